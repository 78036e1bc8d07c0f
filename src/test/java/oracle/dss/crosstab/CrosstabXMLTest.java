/*
 * Each test builds a crosstab through CrosstabFixture, changes settings, writes them with
 * getXML(false), reads that XML back with setXML and asserts the settings came through. Two frames
 * let the source and the restored crosstab exist at once, and tearDown disposes both after every
 * test. The cases cover plain settings with the title, a zoomed title font read back twice, and a
 * format whose discriminator object names an absent class.
 */
package oracle.dss.crosstab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;

import oracle.dss.dataView.Title;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.UIFormat;
import oracle.dss.rules.discriminator.NumberValueDiscriminator;

/**
 * The XML of a crosstab restores its settings on a fresh crosstab.
 */
public class CrosstabXMLTest
{
  private final JFrame m_frame = new JFrame();
  private final JFrame m_frame2 = new JFrame();

  @After
  public void tearDown()
  {
    m_frame.dispose();
    m_frame2.dispose();
  }

  @Test
  public void getXMLThenSetXMLRestoresSettings() throws Exception
  {
    CrosstabFixture.onEdt(() -> {
      Crosstab crosstab = CrosstabFixture.show(m_frame);
      crosstab.setAutoIndent(7);
      crosstab.setOutline(true);
      crosstab.setPivotLabelVisible(true);
      crosstab.setReorderType(Crosstab.REORDER_ALL_DIMENSIONS);
      crosstab.setHGridVisible(false);
      crosstab.getDataviewTitle().setText("Sales by region");
      crosstab.getDataviewTitle().setVisible(true);
      String xml = crosstab.getXML(false);

      Crosstab restored = CrosstabFixture.show(m_frame2);
      // The fresh crosstab must start without outline, so the true seen after setXML can only come
      // from the XML.
      assertFalse(restored.isOutline());
      assertTrue(restored.setXML(xml, false));

      assertEquals(7, restored.getAutoIndent());
      assertTrue(restored.isOutline());
      assertTrue(restored.isPivotLabelVisible());
      assertEquals(Crosstab.REORDER_ALL_DIMENSIONS, restored.getReorderType());
      assertFalse(restored.isHGridVisible());
      assertEquals("Sales by region", restored.getDataviewTitle().getText());
      assertTrue(restored.getDataviewTitle().isVisible());
      return null;
    });
  }

  @Test
  public void zoomedTitleKeepsItsFontSizeThroughXML() throws Exception
  {
    CrosstabFixture.onEdt(() -> {
      Crosstab crosstab = CrosstabFixture.show(m_frame);
      crosstab.setZoomFactor(200);
      Title title = (Title)crosstab.getDataviewTitle();
      Font font = title.getUnscaledFont();
      // XOR flips only the bold bit: a plain font (style 0) becomes bold (1) and a bold one
      // becomes plain, so the XML always carries a changed style at the same size.
      title.setFont(font.deriveFont(font.getStyle() ^ Font.BOLD));
      String xml = crosstab.getXML(false);

      assertTrue(crosstab.setXML(xml, false));
      // Applying the same XML a second time catches scaling that compounds: at zoom 200, storing a
      // zoomed size as the unscaled one would make the size checked below differ from the
      // original.
      assertTrue(crosstab.setXML(xml, false));
      assertEquals(font.getSize(), title.getUnscaledFont().getSize());
      assertEquals(200, crosstab.getZoomFactor());
      return null;
    });
  }

  @Test
  public void formatWithAnUnknownDiscriminatorClassKeepsItsStyle() throws Exception
  {
    CrosstabFixture.onEdt(() -> {
      Crosstab crosstab = CrosstabFixture.show(m_frame);
      ViewStyle style = new ViewStyle();
      style.setForeground(Color.red);
      Vector formats = new Vector();
      formats.addElement(new UIFormat("Red", 1, 3, 2, new NumberValueDiscriminator(5, 1), style, null,
                                      null, false, -1, null));
      crosstab.setUIFormats(formats);
      // Renames the discriminator object and adds a type naming a class that does not exist, so
      // that discriminator cannot be built on read; the asserts still require the format's name
      // and red foreground to survive.
      String xml = crosstab.getXML(false).replace("<Object name=\"NumValDisc\">",
          "<Object name=\"CustomDisc\"><Property name=\"type\" value=\"no.such.Discriminator\"/>");

      Crosstab restored = CrosstabFixture.show(m_frame2);
      assertTrue(restored.setXML(xml, false));
      UIFormat format = (UIFormat)restored.getUIFormats().elementAt(0);
      assertEquals("Red", format.getName());
      assertEquals(Color.red, format.getViewStyle().getForeground());
      return null;
    });
  }
}
