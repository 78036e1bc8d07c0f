/*
 * Adds no entries of its own, so en_US lookups resolve through the inherited GridViewBundle_en
 * contents.
 */
package oracle.dss.gridView.resource;

public class GridViewBundle_en_US extends GridViewBundle_en {
}
