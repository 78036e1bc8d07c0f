package oracle.dss.crosstab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.FontMetrics;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;

import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.pivot.PivotTable;
import oracle.bali.ewt.table.SpreadTable;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.EdgeComponentHandle;

import org.junit.After;
import org.junit.Test;

/**
 * Column widths are set and auto fitted, and a selection in a header or in the databody
 * gives the component handle of what was selected.
 */
public class CrosstabSizingSelectionTest
{
  private final JFrame m_frame = new JFrame();

  @After
  public void tearDown()
  {
    m_frame.dispose();
  }

  @Test
  public void columnWidthSetAndAutoFit() throws Exception
  {
    CrosstabFixture.onEdt(() -> {
      Crosstab crosstab = CrosstabFixture.show(m_frame);
      PivotTable table = CrosstabFixture.pivotTable(crosstab);

      // auto fit: every column is as wide as its widest value
      SpreadTable body = (SpreadTable)table.getPivotGrid();
      // Every databody cell is measured with its own paint font and must fit within its column's
      // width.
      for (int c = 0; c < body.getGrid().getColumnCount(); c++)
        for (int r = 0; r < body.getGrid().getRowCount(); r++)
        {
          PaintContext pc = body.getGrid().getCellPaintContext(c, r);
          FontMetrics fm = pc.getFontMetrics(pc.getPaintFont());
          assertTrue(table.getColumnWidth(c) >= fm.stringWidth(CrosstabFixture.cellText(crosstab, c, r)));
        }

      // An explicit width replaces the auto fitted one, and both the pivot table and the sizing
      // manager report it.
      crosstab.setColumnWidth(1, 150);
      assertEquals(150, table.getColumnWidth(1));
      assertEquals(150, crosstab.getCrosstabSizingManager().getColumnWidth(1));
      return null;
    });
  }

  /** A double click on the border after a column in the column highlighters auto fits the column. */
  @Test
  public void doubleClickOnColumnBorderAutoFits() throws Exception
  {
    CrosstabFixture.onEdt(() -> {
      Crosstab crosstab = CrosstabFixture.show(m_frame);
      // Q1 2001 (column 2) fits narrower values than 2001 before it
      crosstab.setColumnWidth(2, 10);
      Header header = CrosstabFixture.pivotTable(crosstab).getPivotGrid().getColumnHeader();
      // The right edge of column 2 in header coordinates; border + 1 lands just past it, on the
      // resize border.
      int border = header.getItemPosition(2) + header.getItemSize(2);
      // The first pass sends click count 1 and the second count 2, which together make a double
      // click.
      for (int n = 1; n <= 2; n++)
        for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
          header.dispatchEvent(new MouseEvent(header, id, 0, MouseEvent.BUTTON1_DOWN_MASK,
                                              border + 1, 2, n, false, MouseEvent.BUTTON1));
      int fitted = crosstab.getColumnWidth(2);
      assertTrue(fitted > 10);
      // The width after the double click equals what autoFitColumnWidth computes for the column.
      assertEquals(crosstab.autoFitColumnWidth(2), fitted);
      return null;
    });
  }

  @Test
  public void selectionGivesComponentHandle() throws Exception
  {
    CrosstabFixture.onEdt(() -> {
      Crosstab crosstab = CrosstabFixture.show(m_frame);

      // a data cell: Europe (row 2) in Q1 2001 (column 2)
      CrosstabFixture.click((SpreadTable)CrosstabFixture.pivotTable(crosstab).getPivotGrid(), 2, 2);
      ComponentHandle handle = crosstab.getSelectedObject();
      assertTrue(String.valueOf(handle), handle instanceof DataComponentHandle);
      // The data handle reports the databody row and column that were clicked.
      assertEquals(2, ((DataComponentHandle)handle).getRow());
      assertEquals(2, ((DataComponentHandle)handle).getColumn());

      // a member of the row header: Americas (slice 1 of layer 0 of the row edge)
      CrosstabFixture.click((SpreadTable)crosstab.getCrosstabRowHeader(), 0, 1);
      handle = crosstab.getSelectedObject();
      assertTrue(String.valueOf(handle), handle instanceof EdgeComponentHandle);
      // The handle names edge 1 (rows), depth 0 (the layer) and index 1 (the slice).
      assertEquals(1, ((EdgeComponentHandle)handle).getEdge());
      assertEquals(0, ((EdgeComponentHandle)handle).getDepth());
      assertEquals(1, ((EdgeComponentHandle)handle).getIndex());
      return null;
    });
  }
}
