package oracle.dss.dataView;

import java.util.StringTokenizer;

import javax.swing.SwingConstants;

import oracle.bali.ewt.graphics.Appearance;
import oracle.dss.dataView.managers.Styleable;
import oracle.dss.dataView.managers.ViewStyle;

/**
 * Helpers shared by the views: zoom scaling, alignment conversion between Swing and the toolkit's
 * Appearance, room for underlines, XML version comparison.
 */
public class DataviewUtils
{
  public DataviewUtils()
  {
  }

  /**
   * @return the value scaled to the zoom factor (a percentage), e.g. 10 at 150 gives 15
   */
  public static int scaleByZoom(int value, int zoomFactor)
  {
    // At the default zoom the value is returned as is, with no float rounding.
    if (zoomFactor == Dataview.DEFAULT_ZOOM_FACTOR)
      return value;
    // Rounds half up: 7 at 150 gives 10.5, then 11.
    return Math.round(value * (float)zoomFactor / Dataview.DEFAULT_ZOOM_FACTOR);
  }

  /**
   * @return the zoomed value brought back to 100%: the reverse of scaleByZoom
   */
  public static int scaleDownByZoom(int value, int zoomFactor)
  {
    // A zero or negative zoom returns the value unchanged instead of dividing by it.
    if (zoomFactor == Dataview.DEFAULT_ZOOM_FACTOR || zoomFactor <= 0)
      return value;
    // A round trip may not return the start value: at 50, 3 becomes 2, and 2 comes back as 4.
    return Math.round(value * (float)Dataview.DEFAULT_ZOOM_FACTOR / zoomFactor);
  }

  /**
   * @return the height with room for an underline (2 pixels) or a double underline (4 pixels)
   * below the baseline
   */
  public static int adjustForEnhancedFont(int height, boolean underline, boolean doubleUnderline)
  {
    // Underline is checked first, so with both flags set only 2 pixels are added.
    if (underline)
      return height + 2;
    if (doubleUnderline)
      return height + 4;
    return height;
  }

  /**
   * @return the Appearance justification for a Swing horizontal alignment
   */
  public static int convertHorizAlignToEWT(int alignment)
  {
    switch (alignment)
    {
      case SwingConstants.LEFT:     return Appearance.JUSTIFY_LEFT;
      case SwingConstants.CENTER:   return Appearance.JUSTIFY_CENTER;
      case SwingConstants.RIGHT:    return Appearance.JUSTIFY_RIGHT;
      case SwingConstants.TRAILING: return Appearance.JUSTIFY_END;
      // LEADING and any unknown value map to JUSTIFY_START.
      default:                      return Appearance.JUSTIFY_START;
    }
  }

  /**
   * @return the Swing horizontal alignment for an Appearance justification
   */
  public static int convertHorizAlignToJava(int justify)
  {
    switch (justify)
    {
      case Appearance.JUSTIFY_LEFT:   return SwingConstants.LEFT;
      case Appearance.JUSTIFY_CENTER: return SwingConstants.CENTER;
      case Appearance.JUSTIFY_RIGHT:  return SwingConstants.RIGHT;
      case Appearance.JUSTIFY_END:    return SwingConstants.TRAILING;
      default:                        return SwingConstants.LEADING;
    }
  }

  /**
   * @return the Appearance justification for a Swing vertical alignment
   */
  public static int convertVertAlignToEWT(int alignment)
  {
    switch (alignment)
    {
      case SwingConstants.TOP:    return Appearance.JUSTIFY_TOP;
      case SwingConstants.BOTTOM: return Appearance.JUSTIFY_BOTTOM;
      // CENTER and any unknown value give JUSTIFY_CENTER.
      default:                    return Appearance.JUSTIFY_CENTER;
    }
  }

  /**
   * @return the Swing vertical alignment for an Appearance justification
   */
  public static int convertVertAlignToJava(int justify)
  {
    switch (justify)
    {
      case Appearance.JUSTIFY_TOP:    return SwingConstants.TOP;
      case Appearance.JUSTIFY_BOTTOM: return SwingConstants.BOTTOM;
      default:                        return SwingConstants.CENTER;
    }
  }

  /**
   * Compares two dotted version strings number by number ("2.2.0.11" is below "2.5.0.5"). An
   * empty or null version stands for the current one and is above every numbered version.
   * @return negative, 0 or positive as v1 is below, equal to or above v2
   */
  public static int compareXMLVersions(String v1, String v2)
  {
    boolean current1 = (v1 == null || v1.length() == 0);
    boolean current2 = (v2 == null || v2.length() == 0);
    // An empty version is above any numbered one: comparing "" with "2.5" gives 1.
    if (current1 || current2)
      return (current1 == current2) ? 0 : (current1 ? 1 : -1);

    StringTokenizer t1 = new StringTokenizer(v1, ".");
    StringTokenizer t2 = new StringTokenizer(v2, ".");
    while (t1.hasMoreTokens() || t2.hasMoreTokens())
    {
      // A missing part counts as 0, so "2.5" equals "2.5.0".
      int n1 = t1.hasMoreTokens() ? parse(t1.nextToken()) : 0;
      int n2 = t2.hasMoreTokens() ? parse(t2.nextToken()) : 0;
      if (n1 != n2)
        return (n1 < n2) ? -1 : 1;
    }
    return 0;
  }

  private static int parse(String s)
  {
    try
    {
      // Spaces around a part are ignored; a part that is not a number counts as 0.
      return Integer.parseInt(s.trim());
    }
    catch (NumberFormatException e)
    {
      return 0;
    }
  }

  /**
   * Gives <code>target</code> a copy of the style of <code>source</code>.
   */
  public static void copyStyleProperties(Styleable target, Styleable source)
  {
    ViewStyle style = source.getViewStyle();
    // A clone, so the two components hold separate style objects.
    if (style != null)
      target.setViewStyle((ViewStyle)style.clone());
  }

  /**
   * Selects the page item (a layer of the page edge) in the view's paging control.
   */
  public static void selectPageItem(Dataview view, int pageItem)
  {
    // A view without a paging control ignores the request.
    if (view.getPagingControl() != null)
      view.getPagingControl().selectPageItem(pageItem);
  }
}
