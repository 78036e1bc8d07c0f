package oracle.dss.crosstab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Font;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;

import oracle.dss.dataView.Title;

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
      title.setFont(font.deriveFont(font.getStyle() ^ Font.BOLD));
      String xml = crosstab.getXML(false);

      assertTrue(crosstab.setXML(xml, false));
      assertTrue(crosstab.setXML(xml, false));
      assertEquals(font.getSize(), title.getUnscaledFont().getSize());
      assertEquals(200, crosstab.getZoomFactor());
      return null;
    });
  }
}
