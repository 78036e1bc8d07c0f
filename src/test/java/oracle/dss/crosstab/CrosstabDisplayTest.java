package oracle.dss.crosstab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JFrame;

import oracle.dss.dataView.DataviewPageItem;
import oracle.dss.dataView.DataviewPagingComponent;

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
      assertEquals(String.format("%,.2f", ((Number)value).doubleValue()),
                   CrosstabFixture.cellText(crosstab, 3, 2));

      // the page edge: measures and products
      DataviewPagingComponent pages = crosstab.getPagingControl().getPagingComponent();
      assertTrue(crosstab.getPagingControl().isShowing());
      assertEquals(2, pages.getItemCount());
      assertEquals("Sales", pages.getItem(0).getSelectedValue());
      assertEquals("All Products", pages.getItem(1).getSelectedValue());

      String before = CrosstabFixture.cellText(crosstab, 3, 2);
      DataviewPageItem measures = pages.getItem(0);
      measures.getChoice().setSelectedIndex(1);
      assertEquals("Costs", crosstab.getPagingControl().getPagingComponent().getItem(0).getSelectedValue());
      assertNotEquals(before, CrosstabFixture.cellText(crosstab, 3, 2));
      return null;
    });
  }
}
