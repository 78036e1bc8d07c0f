/*
 * Drives TitlePanel against real Table and Crosstab views on the Swing event thread, setting its
 * package-visible controls or feeding it property-change events, then calling apply and asserting
 * what the view's title holds. The cases cover writing text and font, loading a hidden title from
 * another view with setDataview, and choosing a font style for a view zoomed to 200.
 */
package oracle.dss.dataView.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeEvent;

import javax.swing.SwingUtilities;

import oracle.dss.crosstab.Crosstab;
import oracle.dss.dataView.Title;
import oracle.dss.table.Table;

import org.junit.Test;

public class TitlePanelTest
{
  /**
   * Title text and font set in the titles panel show on the table's title after apply.
   */
  @Test
  public void applySetsTitleTextAndFont() throws Exception
  {
    // invokeAndWait blocks until run finishes and rethrows what it throws wrapped in
    // InvocationTargetException, so a failed assertion inside still fails the test.
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        Table table = new Table();
        table.resetToDefault();
        TitlePanel panel = new TitlePanel(table);

        Font font = new Font("Serif", Font.BOLD, 20);
        panel.m_TitleTxt.setText("Quarterly Sales");
        panel.m_shTitleCBox.setSelected(true);
        // The second argument is what the later isUnderline check reads; the yellow background is
        // set but never asserted.
        panel.setTitle(font, true, false, Color.blue, Color.yellow);
        assertTrue(panel.apply());

        Title title = table.getDataviewTitle();
        assertTrue(title.isVisible());
        assertEquals("Quarterly Sales", title.getText());
        assertEquals("Serif", title.getFont().getName());
        assertEquals(Font.BOLD, title.getFont().getStyle());
        assertEquals(20, title.getFont().getSize());
        assertTrue(title.isUnderline());
        assertEquals(Color.blue, title.getForeground());
      }
    });
  }

  /**
   * A hidden title with text stays hidden when the panel is loaded from another view and applied.
   */
  @Test
  public void setDataviewKeepsAHiddenTitleHidden() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        TitlePanel panel = new TitlePanel(new Table());
        Table table = new Table();
        table.resetToDefault();
        table.getDataviewTitle().setText("Quarterly Sales");
        table.getDataviewTitle().setVisible(false);

        // The panel was built on a different table, so apply must write to this table and keep its
        // title hidden even though the title has text.
        panel.setDataview(table);
        assertTrue(panel.apply());

        assertFalse(table.getDataviewTitle().isVisible());
      }
    });
  }

  /**
   * A font style chosen in the panel for a zoomed view's title keeps the title's own size.
   */
  @Test
  public void fontStyleOnAZoomedViewKeepsTheTitleSize() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        Crosstab crosstab = new Crosstab();
        crosstab.resetToDefault();
        crosstab.setZoomFactor(200);
        Title title = (Title)crosstab.getDataviewTitle();
        // The size is read before the panel exists; the final check needs this unscaled size
        // unchanged, not one doubled by the 200 zoom.
        int size = title.getUnscaledFont().getSize();
        TitlePanel panel = new TitlePanel(crosstab);

        // The style change and then fontDialogCancelled going from true to false are sent in this
        // order, with the font button as source, before apply writes the result.
        panel.propertyChange(new PropertyChangeEvent(panel.m_TitleFontButton, "fontStyle", 0, Font.BOLD));
        panel.propertyChange(new PropertyChangeEvent(panel.m_TitleFontButton, "fontDialogCancelled",
                                                     Boolean.TRUE, Boolean.FALSE));
        assertTrue(panel.apply());

        assertEquals(Font.BOLD, title.getUnscaledFont().getStyle());
        assertEquals(size, title.getUnscaledFont().getSize());
      }
    });
  }
}
