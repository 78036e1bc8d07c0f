package oracle.dss.dataView;

/**
 * Marks the stock markers of a graph.
 */
public interface UIStockMarker
{
}
