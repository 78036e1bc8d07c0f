package oracle.dss.samples.dataSource;

import oracle.dss.dataView.LocalDataSource;

/**
 * The sample cube laid out with an asymmetric, drillable row edge and a page edge: Geography
 * and Product on the rows, Time on the columns, the measures on the page. A member is drilled
 * only under the outer members it was drilled under, so the rows of one region can show the
 * product categories while the other regions show the product total.
 */
public class AsymmetricDrillablePagingDataSource extends LocalDataSource
{
  public AsymmetricDrillablePagingDataSource()
  {
    super();
    // Drills apply only under the outer members they were made under.
    m_asymmetric = true;
    // Edge order is columns, rows, then page. Within the rows, GEOGRAPHY is outer to PRODUCT.
    m_defaultLayout = new String[][] {{"TIME"}, {"GEOGRAPHY", "PRODUCT"}, {"MEASURES"}};
    // drill keys: outer member values, then the drilled member's value
    m_defaultDrills = new String[] {"Y2001", "WORLD", "AMERICAS/ALL_PRODUCTS"};
  }
}
