package oracle.dss.dataView.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;

import javax.swing.SwingUtilities;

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
}
