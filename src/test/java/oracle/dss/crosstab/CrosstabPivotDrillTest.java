package oracle.dss.crosstab;

import static org.junit.Assert.assertEquals;

import javax.swing.JFrame;

import oracle.bali.ewt.pivot.PivotHeader;
import oracle.bali.ewt.pivot.PivotTable;
import oracle.bali.ewt.table.SpreadTable;
import oracle.dss.util.DataAccess;

import org.junit.After;
import org.junit.Test;

/**
 * The pivot and swap gestures of the pivot table move dimensions between the edges; a drill
 * on a header member shows its children and a collapse hides them.
 */
public class CrosstabPivotDrillTest
{
  private final JFrame m_frame = new JFrame();

  @After
  public void tearDown()
  {
    m_frame.dispose();
  }

  /**
   * Edge 0 is the column edge and edge 1 the row edge; layer is the header's depth.
   */
  private static String dimension(Crosstab crosstab, int edge, int layer) throws Exception
  {
    return (String)crosstab.getCrosstabModel().getDataAccess().getLayerMetadata(edge, layer, "dimName");
  }

  @Test
  public void pivotMovesDimensionToOtherEdge() throws Exception
  {
    CrosstabFixture.onEdt(() -> {
      Crosstab crosstab = CrosstabFixture.show(m_frame);
      PivotTable table = CrosstabFixture.pivotTable(crosstab);
      // drag Time (layer 0 of the column header) after Geography on the row header
      table.firePivotEvent(crosstab.getCrosstabColumnHeader(), 0, crosstab.getCrosstabRowHeader(), 1);

      // After the pivot the column edge has no layers left, and the row edge holds Geography then
      // Time.
      DataAccess da = crosstab.getCrosstabModel().getDataAccess();
      assertEquals(0, da.getLayerCount(0));
      assertEquals(2, da.getLayerCount(1));
      assertEquals("GEOGRAPHY", dimension(crosstab, 1, 0));
      assertEquals("TIME", dimension(crosstab, 1, 1));
      // the row header now has a column per dimension: the regions, then the years
      assertEquals(2, ((PivotHeader)crosstab.getCrosstabRowHeader()).getModel().getColumnCount());
      // Column 1 of the row header is the Time layer; row 0 pairs the first region with the first
      // year.
      assertEquals("2000", CrosstabFixture.rowLabel(crosstab, 1, 0));
      return null;
    });
  }

  @Test
  public void swapExchangesDimensions() throws Exception
  {
    CrosstabFixture.onEdt(() -> {
      Crosstab crosstab = CrosstabFixture.show(m_frame);
      // Swapping layer 0 of the columns with layer 0 of the rows puts Time on the rows and
      // Geography on the columns.
      CrosstabFixture.pivotTable(crosstab).fireSwapEvent(crosstab.getCrosstabColumnHeader(), 0,
                                                         crosstab.getCrosstabRowHeader(), 0);
      assertEquals("GEOGRAPHY", dimension(crosstab, 0, 0));
      assertEquals("TIME", dimension(crosstab, 1, 0));
      assertEquals("World", CrosstabFixture.columnLabel(crosstab, 0, 0));
      assertEquals("2000", CrosstabFixture.rowLabel(crosstab, 0, 0));
      return null;
    });
  }

  @Test
  public void swapOnOneHeaderExchangesTwoMembers() throws Exception
  {
    CrosstabFixture.onEdt(() -> {
      Crosstab crosstab = CrosstabFixture.show(m_frame);
      // The default row order is required here: Americas at row 1, Europe at row 2.
      assertEquals("Americas", CrosstabFixture.rowLabel(crosstab, 0, 1));
      // a member drag is offset by 500: Americas (row 1) onto Europe (row 2)
      CrosstabFixture.pivotTable(crosstab).fireSwapEvent(crosstab.getCrosstabRowHeader(), 501,
                                                         crosstab.getCrosstabRowHeader(), 502);
      assertEquals("Europe", CrosstabFixture.rowLabel(crosstab, 0, 1));
      assertEquals("Americas", CrosstabFixture.rowLabel(crosstab, 0, 2));
      return null;
    });
  }

  @Test
  public void drillShowsChildrenAndCollapseHidesThem() throws Exception
  {
    CrosstabFixture.onEdt(() -> {
      Crosstab crosstab = CrosstabFixture.show(m_frame);
      DataAccess da = crosstab.getCrosstabModel().getDataAccess();
      // Four row slices before the drill.
      assertEquals(4, da.getEdgeExtent(1));

      // a click on the drill image of Americas (row 1 of the row header) drills it
      SpreadTable rowHeader = (SpreadTable)crosstab.getCrosstabRowHeader();
      // (4, 4) lies near the cell's top-left corner, where the drill image is painted.
      CrosstabFixture.click(rowHeader, 0, 1, 4, 4, 1);
      da = crosstab.getCrosstabModel().getDataAccess();
      // Americas has three children, inserted right after it: 4 + 3 = 7 rows, and Europe moves
      // from row 2 to row 5.
      assertEquals(7, da.getEdgeExtent(1));
      assertEquals("Americas", CrosstabFixture.rowLabel(crosstab, 0, 1));
      assertEquals("United States", CrosstabFixture.rowLabel(crosstab, 0, 2));
      assertEquals("Europe", CrosstabFixture.rowLabel(crosstab, 0, 5));

      // a double click on it collapses it again
      CrosstabFixture.click(rowHeader, 0, 1, 40, 8, 2);
      da = crosstab.getCrosstabModel().getDataAccess();
      assertEquals(4, da.getEdgeExtent(1));
      // After the collapse Europe is back at row 2.
      assertEquals("Europe", CrosstabFixture.rowLabel(crosstab, 0, 2));
      return null;
    });
  }
}
