package oracle.dss.thin.test;

import oracle.dss.dataView.LocalDataSource;

/**
 * The sample cube with the layout of a table ("Table Layout" on the test page): the measures
 * on the columns, Geography and Product on the rows and Time on the page, in the cube and in
 * the relational layout alike.
 */
public class LayoutLocalDataSource extends LocalDataSource
{
  public LayoutLocalDataSource()
  {
    super();
    // The array index is the edge (0 columns, 1 rows, 2 page); Geography is the outer row layer.
    m_defaultLayout = new String[][] {{"MEASURES"}, {"GEOGRAPHY", "PRODUCT"}, {"TIME"}};
    m_defaultRelationalPage = new String[] {"TIME"};
  }
}
