// Stand-in for the outside Swing toolkit class oracle.bali.ewt.elaf.EWTPivotHeaderUI: a small working replacement on Swing.
package oracle.bali.ewt.elaf;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

import oracle.bali.ewt.graphics.Appearance;

/**
 * Look of pivot headers: the drill images (a triangle pointing right for a member that can be
 * drilled into, pointing down for a drilled one) and the colours of the cell a dimension would be
 * swapped with.
 */
public class EWTPivotHeaderUI extends ComponentUI
{
  public EWTPivotHeaderUI()
  {
  }

  public Image getDrillImage(JComponent header)
  {
    if (s_drill == null)
      s_drill = createTriangle(false);
    return s_drill;
  }

  public Image getDrilledImage(JComponent header)
  {
    if (s_drilled == null)
      s_drilled = createTriangle(true);
    return s_drilled;
  }

  public Color getSwapForegroundColor(JComponent header, Appearance appearance)
  {
    Color c = UIManager.getColor("textHighlightText");
    return (c != null) ? c : Color.white;
  }

  public Color getSwapBackgroundColor(JComponent header, Appearance appearance)
  {
    Color c = UIManager.getColor("textHighlight");
    return (c != null) ? c : Color.blue.darker();
  }

  /** A 9x9 black triangle pointing down (drilled) or right. */
  public static Image createTriangle(boolean down)
  {
    BufferedImage img = new BufferedImage(9, 9, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = img.createGraphics();
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g.setColor(Color.black);
    if (down)
      g.fillPolygon(new int[] {1, 8, 4}, new int[] {2, 2, 7}, 3);
    else
      g.fillPolygon(new int[] {2, 2, 7}, new int[] {1, 8, 4}, 3);
    g.dispose();
    return img;
  }

  private static Image s_drill;
  private static Image s_drilled;
}
