package oracle.dss.crosstab.resource;

/**
 * <code>CrosstabBundle_en_US</code> holds the US English resources;
 * it inherits all of them from <code>CrosstabBundle_en</code>.
 */

public class CrosstabBundle_en_US extends CrosstabBundle_en
{
}
