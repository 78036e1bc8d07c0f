package oracle.dss.dataView;

/**
 * Marks a view component whose fill color can be transparent.
 */
public interface UITransparentFillColor
{
}
