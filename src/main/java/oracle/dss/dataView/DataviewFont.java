package oracle.dss.dataView;

/**
 * The font settings of a view component that scales its font with the view (a graph font).
 */
public interface DataviewFont
{
}
