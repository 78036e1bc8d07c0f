package oracle.dss.gridView.resource;

/**
 * <code>GridViewBundle_en</code> holds the English resources;
 * it inherits all of them from <code>GridViewBundle</code>.
 */
public class GridViewBundle_en extends GridViewBundle
{
}
