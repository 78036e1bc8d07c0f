package oracle.dss.crosstab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.table.SpreadTable;
import oracle.dss.dataView.DataviewPageItem;
import oracle.dss.dataView.DataviewPagingComponent;
import oracle.dss.dataView.managers.ViewStyle;

import org.junit.After;
import org.junit.Test;

/**
 * The crosstab shows the sample data with its column, row and page headers, and another page
 * item shows other values.
 */
public class CrosstabDisplayTest
{
  private final JFrame m_frame = new JFrame();

  @After
  public void tearDown()
  {
    // Disposing the frame after each test releases its window so frames do not pile up.
    m_frame.dispose();
  }

  @Test
  public void showsHeadersValuesAndPages() throws Exception
  {
    CrosstabFixture.onEdt(() -> {
      Crosstab crosstab = CrosstabFixture.show(m_frame);
      crosstab.setPagingControlVisible(true);

      // columns: the years, 2001 drilled into its quarters; rows: the world and its regions
      assertEquals("2000", CrosstabFixture.columnLabel(crosstab, 0, 0));
      assertEquals("2001", CrosstabFixture.columnLabel(crosstab, 1, 0));
      assertEquals("Q1 2001", CrosstabFixture.columnLabel(crosstab, 2, 0));
      assertEquals("World", CrosstabFixture.rowLabel(crosstab, 0, 0));
      assertEquals("Europe", CrosstabFixture.rowLabel(crosstab, 0, 2));

      // the databody shows the values of the data source (Sales of All Products)
      Object value = crosstab.getCrosstabModel().getDataAccess().getValue(2, 3, "dataUnformatted");
      // %,.2f groups thousands and keeps two decimals; for example, 1234567.5 becomes
      // "1,234,567.50" in an English locale.
      assertEquals(String.format("%,.2f", ((Number)value).doubleValue()),
                   CrosstabFixture.cellText(crosstab, 3, 2));

      // the page edge: measures and products
      DataviewPagingComponent pages = crosstab.getPagingControl().getPagingComponent();
      assertTrue(crosstab.getPagingControl().isShowing());
      assertEquals(2, pages.getItemCount());
      assertEquals("Sales", pages.getItem(0).getSelectedValue());
      assertEquals("All Products", pages.getItem(1).getSelectedValue());

      // The text is taken before switching measures, so the final assert shows the databody
      // changed.
      String before = CrosstabFixture.cellText(crosstab, 3, 2);
      DataviewPageItem measures = pages.getItem(0);
      // Index 1 of the measure choice is Costs, as the next assert checks.
      measures.getChoice().setSelectedIndex(1);
      assertEquals("Costs", crosstab.getPagingControl().getPagingComponent().getItem(0).getSelectedValue());
      assertNotEquals(before, CrosstabFixture.cellText(crosstab, 3, 2));
      return null;
    });
  }

  /** A style set on the databody of the shown crosstab paints its cells. */
  @Test
  public void databodyStyleIsPainted() throws Exception
  {
    CrosstabFixture.onEdt(() -> {
      Crosstab crosstab = CrosstabFixture.show(m_frame);
      ViewStyle style = new ViewStyle(crosstab, crosstab.getDatabody().getViewStyle());
      style.setBackground(Color.yellow);
      crosstab.getDatabody().setViewStyle(style);

      Grid grid = ((SpreadTable)crosstab.getCrosstabDatabody()).getGrid();
      // The grid is painted into an offscreen image so that pixel colors can be read back.
      BufferedImage image = new BufferedImage(grid.getWidth(), grid.getHeight(), BufferedImage.TYPE_INT_RGB);
      Graphics g = image.getGraphics();
      grid.paint(g);
      g.dispose();
      Rectangle cell = grid.getCellBounds(2, 2);
      // The sample point is two pixels inside the cell, away from its edges.
      assertEquals(Color.yellow.getRGB(), image.getRGB(cell.x + 2, cell.y + 2));
      return null;
    });
  }
}
