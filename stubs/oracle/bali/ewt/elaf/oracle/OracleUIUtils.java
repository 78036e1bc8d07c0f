// Stand-in for the outside Swing toolkit class oracle.bali.ewt.elaf.oracle.OracleUIUtils: a small working replacement on Swing.
package oracle.bali.ewt.elaf.oracle;

import java.awt.Image;
import java.awt.image.BufferedImage;

import oracle.bali.ewt.elaf.EWTPivotHeaderUI;

/**
 * Images of the toolkit's own look and feel, by file name.
 */
public class OracleUIUtils
{
  private OracleUIUtils()
  {
  }

  /** The drill triangles are drawn; any other name gives a blank 9x9 placeholder. */
  public static Image getImage(String name)
  {
    String n = (name == null) ? "" : name.toLowerCase();
    if (n.indexOf("drilledtriangle") >= 0)
      return EWTPivotHeaderUI.createTriangle(true);
    if (n.indexOf("triangle") >= 0)
      return EWTPivotHeaderUI.createTriangle(false);
    return new BufferedImage(9, 9, BufferedImage.TYPE_INT_ARGB);
  }
}
