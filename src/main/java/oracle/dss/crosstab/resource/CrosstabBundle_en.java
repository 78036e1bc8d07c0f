package oracle.dss.crosstab.resource;

/**
 * <code>CrosstabBundle_en</code> holds the English resources;
 * it inherits all of them from <code>CrosstabBundle</code>.
 */

public class CrosstabBundle_en extends CrosstabBundle
{
}
