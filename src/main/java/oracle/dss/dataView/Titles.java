package oracle.dss.dataView;

/**
 * Marks the titles of a view (title, subtitle, footnote, axis titles).
 */
public interface Titles
{
}
