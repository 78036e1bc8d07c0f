package oracle.dss.dataView;

/**
 * Marks a view component whose text can be aligned vertically.
 */
public interface VerticalAlignment
{
}
