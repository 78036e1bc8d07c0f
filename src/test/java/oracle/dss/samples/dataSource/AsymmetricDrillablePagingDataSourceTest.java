/*
 * Tests the asymmetric drillable paging sample through the DataDirector it creates and that
 * director's DataAccess. setUp builds a fresh director before each test, so a drill or outline
 * mode does not carry over into the next test. rows() turns the row edge into one string of
 * outer/inner member values, which lets a whole layout be compared at once. One test drills a
 * single region's product total, and the other switches on outline mode.
 */
package oracle.dss.samples.dataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataException;

import org.junit.Before;
import org.junit.Test;

public class AsymmetricDrillablePagingDataSourceTest
{
  /**
   * Drills and outline mode go through the director, and reads go through the access taken from
   * that same director, so the reads show its changes.
   */
  private DataDirector m_director;
  private DataAccess m_access;

  @Before
  public void setUp()
  {
    // A new data source is built for each test.
    m_director = new AsymmetricDrillablePagingDataSource().createCubeDataDirector();
    m_access = m_director.getDataAccess();
  }

  /** The member values of each row slice, outer and inner layer joined with "/". */
  private String rows() throws DataException
  {
    StringBuffer rows = new StringBuffer();
    // Edge 1 is the row edge; layer 0 gives the region and layer 1 the product.
    for (int slice = 0; slice < m_access.getEdgeExtent(1); slice++)
    {
      rows.append(m_access.getMemberMetadata(1, 0, slice, "value")).append('/');
      rows.append(m_access.getMemberMetadata(1, 1, slice, "value")).append(' ');
    }
    // trim drops the space left after the last slice.
    return rows.toString().trim();
  }

  @Test
  public void drillingAProductShowsItsChildrenUnderThatRegionOnly() throws DataException
  {
    // Before any drill there are six row slices, and only AMERICAS shows products below its total.
    assertEquals("WORLD/ALL_PRODUCTS AMERICAS/ALL_PRODUCTS AMERICAS/HARDWARE AMERICAS/SOFTWARE "
                 + "EUROPE/ALL_PRODUCTS ASIA/ALL_PRODUCTS", rows());

    // Drills edge 1, layer 1, slice 4, which is EUROPE/ALL_PRODUCTS in the layout above (0 WORLD,
    // 1 and 2 and 3 AMERICAS, 4 EUROPE).
    assertTrue(m_director.drill(1, 1, 4, DataDirector.DRILL_DEFAULT));

    assertEquals("WORLD/ALL_PRODUCTS AMERICAS/ALL_PRODUCTS AMERICAS/HARDWARE AMERICAS/SOFTWARE "
                 + "EUROPE/ALL_PRODUCTS EUROPE/HARDWARE EUROPE/SOFTWARE ASIA/ALL_PRODUCTS", rows());
    // After the drill, slice 7 is ASIA/ALL_PRODUCTS, and its product can still be drilled.
    assertEquals(new Integer(DataDirector.DRILLSTATE_DRILLABLE), m_access.getMemberMetadata(1, 1, 7, "drillState"));
  }

  @Test
  public void outlineGivesEachMemberASliceOfItsOwn() throws DataException
  {
    // In outline mode each member gets a row slice of its own.
    m_director.setOutline(true);

    // World, then its product total; Americas, then its three product rows; ...
    assertEquals(10, m_access.getEdgeExtent(1));
    // Counting gives 0 WORLD, 1 its total, 2 AMERICAS, 3 to 5 its products, 6 EUROPE, 7 its total,
    // 8 ASIA and 9 its total, so slice 4 is HARDWARE at outline layer 1.
    assertEquals("AMERICAS", m_access.getMemberMetadata(1, 0, 2, "value"));
    assertEquals(0, m_access.getSliceOutlineLayer(1, 2));
    assertEquals("HARDWARE", m_access.getMemberMetadata(1, 0, 4, "value"));
    assertEquals(1, m_access.getSliceOutlineLayer(1, 4));
    // the region's own slice holds its total over all products
    assertEquals(m_access.getValue(3, 0, "dataUnformatted"), m_access.getValue(2, 0, "dataUnformatted"));
  }
}
