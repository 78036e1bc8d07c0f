package oracle.dss.dataView;

/**
 * Marks a view component filled with one color.
 */
public interface UIFillColor
{
}
