/*
 * Tests the local sample cube through a DataDirector, which changes the layout by pivot, swap,
 * drill, reorder and page change, and through its DataAccess, which is read back after each change
 * to check that members and values moved together. setUp builds a fresh source before every test,
 * so no change carries over from one test to the next. Slices are found by their member values, so
 * the assertions hold wherever a member ends up after a change. A second, relational director over
 * the same source gives the data as flat rows and columns.
 */
package oracle.dss.dataView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import oracle.dss.util.DataAccess;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataDirectorListener;
import oracle.dss.util.DataException;
import oracle.dss.util.WaitDataAvailableEvent;

import org.junit.Before;
import org.junit.Test;

public class LocalDataSourceTest
{
  /**
   * One source per test. The director and access are taken from its cube director once and kept,
   * so every read after a layout change goes through the same DataAccess object.
   */
  private LocalDataSource m_source;
  private DataDirector m_director;
  private DataAccess m_access;

  @Before
  public void setUp()
  {
    m_source = new LocalDataSource();
    m_director = m_source.createCubeDataDirector();
    m_access = m_director.getDataAccess();
  }

  /** The slice of the edge whose members have the given values, layer by layer; -1 if none. */
  private static int findSlice(DataAccess access, int edge, String[] values) throws DataException
  {
    // The loop bound is read again on each pass, so the scan follows the edge's current extent.
    // The first matching slice wins.
    for (int slice = 0; slice < access.getEdgeExtent(edge); slice++)
    {
      boolean same = true;
      for (int layer = 0; layer < values.length; layer++)
        same &= values[layer].equals(access.getMemberMetadata(edge, layer, slice, "value"));
      if (same)
        return slice;
    }
    return -1;
  }

  private Object value(String[] column, String[] row) throws DataException
  {
    // Edge 1 holds the rows and edge 0 the columns, and getValue takes the row slice first. A
    // member that is not found gives -1, which is passed on unchanged.
    return m_access.getValue(findSlice(m_access, 1, row), findSlice(m_access, 0, column), "dataUnformatted");
  }

  @Test
  public void pivotMovesLayerAndValuesFollow() throws DataException
  {
    Object before = value(new String[] {"Y2001"}, new String[] {"EUROPE"});

    // Geography from the rows to the columns, after Time
    assertTrue(m_director.pivot(1, 0, 0, 0, DataDirector.PIVOT_MOVE_AFTER));

    assertEquals(2, m_access.getLayerCount(0));
    assertEquals(0, m_access.getLayerCount(1));
    assertEquals("GEOGRAPHY", m_access.getLayerMetadata(0, 1, "dimName"));
    int column = findSlice(m_access, 0, new String[] {"Y2001", "EUROPE"});
    // With no layer left on the rows, the single row is index 0. The value under Y2001 and EUROPE
    // must equal the one read before the pivot.
    assertEquals(before, m_access.getValue(0, column, "dataUnformatted"));
    // Time spans its four geography slices
    assertEquals(4, m_access.getMemberExtent(0, 0, column));
  }

  @Test
  public void swapEdgesExchangesAllLayers() throws DataException
  {
    Object before = value(new String[] {"Y2001"}, new String[] {"EUROPE"});

    // Whole edges are exchanged, so both layer arguments are -1.
    assertTrue(m_director.pivot(0, 1, -1, -1, DataDirector.PIVOT_SWAP_EDGES));

    assertEquals("GEOGRAPHY", m_access.getLayerMetadata(0, 0, "dimName"));
    assertEquals("TIME", m_access.getLayerMetadata(1, 0, "dimName"));
    // Europe is now passed as the column and 2001 as the row, so the same number is found at the
    // exchanged position.
    assertEquals(before, value(new String[] {"EUROPE"}, new String[] {"Y2001"}));
  }

  @Test
  public void drillDownAddsChildrenAndDrillUpRemovesThem() throws DataException
  {
    int rows = m_access.getEdgeExtent(1);
    int europe = findSlice(m_access, 1, new String[] {"EUROPE"});
    assertEquals(new Integer(DataDirector.DRILLSTATE_DRILLABLE), m_access.getMemberMetadata(1, 0, europe, "drillState"));

    assertTrue(m_director.drill(1, 0, europe, DataDirector.DRILL_DOWN));
    // The three children go directly after the parent, UK at europe + 1 through GERMANY at europe
    // + 3, one level down. The parent then reports itself as drilled.
    assertEquals(rows + 3, m_access.getEdgeExtent(1));
    assertEquals("UK", m_access.getMemberMetadata(1, 0, europe + 1, "value"));
    assertEquals("GERMANY", m_access.getMemberMetadata(1, 0, europe + 3, "value"));
    assertEquals(new Integer(2), m_access.getMemberMetadata(1, 0, europe + 1, "hierLevel"));
    assertEquals(new Integer(DataDirector.DRILLSTATE_IS_DRILLED), m_access.getMemberMetadata(1, 0, europe, "drillState"));

    // Drilling up on the same slice removes the children and brings the extent back to the count
    // taken first.
    assertTrue(m_director.drill(1, 0, europe, DataDirector.DRILL_UP));
    assertEquals(rows, m_access.getEdgeExtent(1));
    assertEquals(-1, findSlice(m_access, 1, new String[] {"UK"}));
  }

  @Test
  public void pageChangeChangesValues() throws DataException
  {
    // page layers: Measures (Sales first), Product
    assertArrayEquals(new int[] {0, 0}, m_access.getEdgeCurrentHPos(2));
    Object sales = m_access.getValue(0, 0, "dataUnformatted");

    // Edge 2 is the page edge. The array holds one position per page layer: Measures moves to its
    // second member and Product stays at its first.
    m_director.changeEdgeCurrentHPos(2, new int[] {1, 0}, 0);

    assertArrayEquals(new int[] {1, 0}, m_access.getEdgeCurrentHPos(2));
    // The page edge's current slice confirms that the second measure is COSTS. Cell (0, 0) then
    // holds costs, which the sample data keeps below sales.
    assertEquals("COSTS", m_access.getMemberMetadata(2, 0, m_access.getEdgeCurrentSlice(2), "value"));
    Object costs = m_access.getValue(0, 0, "dataUnformatted");
    assertNotEquals(sales, costs);
    assertTrue(((Number)costs).doubleValue() < ((Number)sales).doubleValue());
  }

  @Test
  public void relationalAccessGivesRowsAndColumnsOfTheSameData() throws DataException
  {
    // Edge 0 has one column per dimension and measure. Edge 1 has one row per combination: 8 × 8 ×
    // 4 = 256 rows.
    DataAccess table = m_source.createRelationalDataDirector().getDataAccess();
    // Time, Geography, Product, then the measures Sales, Costs, Units
    assertEquals(6, table.getEdgeExtent(0));
    assertEquals("Sales", table.getMemberMetadata(0, 3, 0, "longName"));
    // one row per quarter, country and product
    assertEquals(8 * 8 * 4, table.getEdgeExtent(1));

    double total2001 = 0;
    for (int row = 0; row < table.getEdgeExtent(1); row++)
    {
      // Time values ending in 2001 mark the 2001 quarters. Their Sales values in column 3 are
      // summed, and the total must match the cube's Y2001 by WORLD cell within 0.001.
      if (((String)table.getValue(row, 0, "dataUnformatted")).endsWith("2001"))
        total2001 += ((Number)table.getValue(row, 3, "dataUnformatted")).doubleValue();
    }
    Number cube = (Number)value(new String[] {"Y2001"}, new String[] {"WORLD"});
    assertEquals(cube.doubleValue(), total2001, 0.001);
  }

  @Test
  public void reorderMovesAMemberAmongItsSiblingsWithItsValues() throws DataException
  {
    int asia = findSlice(m_access, 1, new String[] {"ASIA"});
    int americas = findSlice(m_access, 1, new String[] {"AMERICAS"});
    Object asiaValue = m_access.getValue(asia, 0, "dataUnformatted");

    // Asia takes the slot Americas held, and Americas shifts down one. Asia's earlier value must
    // follow it to that slot.
    assertTrue(m_director.reorder(1, asia, americas, DataDirector.PIVOT_MOVE_BEFORE));

    assertEquals("ASIA", m_access.getMemberMetadata(1, 0, americas, "value"));
    assertEquals("AMERICAS", m_access.getMemberMetadata(1, 0, americas + 1, "value"));
    assertEquals(asiaValue, m_access.getValue(americas, 0, "dataUnformatted"));
  }

  @Test
  public void relationalReorderMovesAColumn() throws DataException
  {
    DataDirector director = m_source.createRelationalDataDirector();
    DataAccess table = director.getDataAccess();
    // Sales is column 3. Row 5 is simply a row whose value is followed through the move.
    Object sales = table.getValue(5, 3, "dataUnformatted");

    // Sales before Time, as a table header drag asks for it
    assertTrue(director.reorder(0, 3, 0, DataDirector.PIVOT_MOVE_BEFORE));

    // Moving column 3 before column 0 shifts Time to index 1 and carries row 5's Sales value to
    // column 0.
    assertEquals("SALES", table.getLayerMetadata(0, 0, "dimName"));
    assertEquals("TIME", table.getLayerMetadata(0, 1, "dimName"));
    assertEquals(sales, table.getValue(5, 0, "dataUnformatted"));
  }

  @Test
  public void setValueChangesCellAndTheTotalsAboveIt() throws DataException
  {
    int column = findSlice(m_access, 0, new String[] {"Q1_2001"});
    // Americas is drilled first so that USA appears on the rows. The slices are looked up after
    // the drill because the drill shifts the rows below it.
    m_director.drill(1, 0, findSlice(m_access, 1, new String[] {"AMERICAS"}), DataDirector.DRILL_DOWN);
    int usa = findSlice(m_access, 1, new String[] {"USA"});
    int americas = findSlice(m_access, 1, new String[] {"AMERICAS"});
    int world = findSlice(m_access, 1, new String[] {"WORLD"});
    double cell = ((Number)m_access.getValue(usa, column, "dataUnformatted")).doubleValue();
    double region = ((Number)m_access.getValue(americas, column, "dataUnformatted")).doubleValue();
    double total = ((Number)m_access.getValue(world, column, "dataUnformatted")).doubleValue();

    // setValue takes text, so cell + 50 is passed as a decimal string. The added 50 must also
    // reach the Americas and World totals. Text that is not a number is refused with false.
    assertTrue(m_access.setValue("" + (cell + 50), usa, column, "dataUnformatted"));

    assertEquals(cell + 50, ((Number)m_access.getValue(usa, column, "dataUnformatted")).doubleValue(), 0.001);
    assertEquals(region + 50, ((Number)m_access.getValue(americas, column, "dataUnformatted")).doubleValue(), 0.001);
    assertEquals(total + 50, ((Number)m_access.getValue(world, column, "dataUnformatted")).doubleValue(), 0.001);
    assertFalse(m_access.setValue("not a number", usa, column, "dataUnformatted"));
  }

  @Test
  public void listenersHearOfNewAndChangedData() throws DataException
  {
    final Vector events = new Vector();
    m_director.addDataDirectorListener(new DataDirectorListener()
    {
      public void dataAvailable(DataAvailableEvent e) { events.addElement(e); }
      public void dataChanged(DataChangedEvent e) { events.addElement(e); }
      public void waitDataAvailable(WaitDataAvailableEvent e) { }
    });
    // Registering a listener sends one DataAvailableEvent at once, and it carries the same
    // DataAccess.
    assertEquals(1, events.size());
    assertTrue(events.elementAt(0) instanceof DataAvailableEvent);
    assertEquals(m_access, ((DataAvailableEvent)events.elementAt(0)).getDataAccess());

    // Swapping edges 0 and 1 sends one LAYOUT_CHANGED event with both rows and columns dirty.
    // waitDataAvailable records nothing, so only the other two kinds are counted.
    m_director.swap(0, 1);

    assertEquals(2, events.size());
    DataChangedEvent changed = (DataChangedEvent)events.elementAt(1);
    assertEquals(DataChangedEvent.LAYOUT_CHANGED, changed.getType());
    assertTrue(changed.isRowDirty() && changed.isColumnDirty());
    assertEquals("TIME", m_access.getLayerMetadata(1, 0, "dimName"));
  }
}
