package oracle.dss.graph;

import java.awt.Font;

import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewFont;
import oracle.dss.dataView.DataviewFontAttribute;

import tdg.Perspective;
import tdg.PerspectiveBase;

/**
 * Base of the axis titles (O1, X1, Y1, Y2 and Z). As with the graph titles, the text the user set
 * (with its tokens) is kept in <code>m_text</code>; the chart gets the token-substituted text, and
 * every other property lives in the chart.
 */
public abstract class BaseAxisTitle extends BaseGraphComponent implements UITitle, Visible, DataviewFontAttribute
{
  public BaseAxisTitle(Graph graph)
  {
    super(graph);
  }

  /**
   * Sets the text of the title; tokens in it are replaced when it is shown.
   */
  public abstract void setText(String text);

  /**
   * @return the text with its tokens replaced
   */
  public String getText()
  {
    // Tokens are replaced on every call, so the text follows the current data.
    return ((Dataview)m_graph).getTokenSubstitution().getParsedString(m_text);
  }

  /**
   * @return the text as it was set, tokens included
   */
  public String getUnParseText()
  {
    return m_text;
  }

  /**
   * @return the font of the title in the graph; created on first use
   */
  public GraphFont getGraphFont()
  {
    // The font is created once, so getGraphFont, getUIGraphFont and getDataviewFont all return the
    // same object.
    if (m_font == null)
      m_font = new GraphFont(m_graph, m_identObj);
    return m_font;
  }

  public UIGraphFont getUIGraphFont()
  {
    return getGraphFont();
  }

  public DataviewFont getDataviewFont()
  {
    return getGraphFont();
  }

  /**
   * @return the font of the title
   */
  public Font getFont()
  {
    return getGraphFont().getFont();
  }

  /**
   * Sets the font of the title (name, style and size).
   */
  public void setFont(Font font)
  {
    getGraphFont().setFont(font);
  }

  /**
   * Selects the title in the chart.
   * @return true when the chart took the selection
   */
  public boolean selectObject(int x, int y)
  {
    ((Perspective)m_pfj).setSelection(m_identObj);
    // The chart may refuse the selection; comparing the selection ID tells whether it took.
    return m_identObj.equals(((Perspective)m_pfj).getSelectionID());
  }

  public boolean isVisible()
  {
    return ((PerspectiveBase)m_pfj).getDisplay(m_identObj);
  }

  public void setVisible(boolean visible)
  {
    ((PerspectiveBase)m_pfj).setDisplay(m_identObj, visible);
  }

  public boolean isFontSizeAbsolute()
  {
    return ((PerspectiveBase)m_pfj).getFontSizeAbsolute(m_identObj);
  }

  public void setFontSizeAbsolute(boolean absolute)
  {
    ((PerspectiveBase)m_pfj).setFontSizeAbsolute(m_identObj, absolute);
  }

  /**
   * @return the SwingConstants horizontal alignment of the text
   */
  public int getHorizontalAlignment()
  {
    return convertPFJHAlignmentToSwing(((PerspectiveBase)m_pfj).getTextJustHoriz(m_identObj));
  }

  /**
   * Sets the SwingConstants horizontal alignment (CENTER, LEFT or RIGHT); other values are logged
   * and ignored.
   */
  public void setHorizontalAlignment(int alignment)
  {
    int pfj = convertSwingHAlignmentToPFJ(alignment);
    // -1 marks a value that has no chart equivalent; it is logged rather than thrown.
    if (pfj == -1)
      ((Dataview)m_graph).getErrorHandler().log("invalid horizontal aligment", getClass().getName(), "setHorizontalAlignment(int alignment)");
    else
      ((PerspectiveBase)m_pfj).setTextJustHoriz(m_identObj, pfj);
  }

  /**
   * @return 0 horizontal, 1 rotated 90 degrees, 2 rotated 270 degrees
   */
  public int getTextRotation()
  {
    return ((PerspectiveBase)m_pfj).getTextRotation(m_identObj);
  }

  /**
   * Sets the rotation (0, 1 or 2, see getTextRotation); the graph then aligns the title to its
   * axis again. Other values are logged and ignored.
   */
  public void setTextRotation(int rotation)
  {
    // Only 0 to 2 are accepted; see getTextRotation.
    if (rotation >= 0 && rotation <= 2)
    {
      ((PerspectiveBase)m_pfj).setTextRotation(m_identObj, rotation);
      // The vertical alignment is recomputed for the axis, so an alignment set before the rotation
      // may be replaced.
      m_graph.autoSetAxisTitleVerticalAlignment(m_identObj.getObjectID());
    }
    else
      ((Dataview)m_graph).getErrorHandler().log("invalid value for TextRotation", getClass().getName(), "setTextRotation(int rotation)");
  }

  public boolean isWordWrapEnabled()
  {
    return ((PerspectiveBase)m_pfj).getTextWrap(m_identObj);
  }

  public void setWordWrapEnabled(boolean enabled)
  {
    ((PerspectiveBase)m_pfj).setTextWrap(m_identObj, enabled);
  }

  /**
   * @return the XML name of a rotation: TR_HORIZ, TR_HORIZ_ROTATE_90, TR_HORIZ_ROTATE_270 ("" for
   * others)
   */
  protected String convertTextRotationToString(int rotation)
  {
    switch (rotation)
    {
      // These names must match the ones convertTextRotationToInt reads.
      case 0:
        return "TR_HORIZ";
      case 1:
        return "TR_HORIZ_ROTATE_90";
      case 2:
        return "TR_HORIZ_ROTATE_270";
      default:
        return "";
    }
  }

  /**
   * Inverse of convertTextRotationToString; unknown names give 0.
   */
  protected int convertTextRotationToInt(String rotation)
  {
    if ("TR_HORIZ_ROTATE_90".equals(rotation))
      return 1;
    if ("TR_HORIZ_ROTATE_270".equals(rotation))
      return 2;
    // "TR_HORIZ", null and unknown names all give 0. For example, 1 becomes "TR_HORIZ_ROTATE_90"
    // and then 1 again, but 5 becomes "" and then 0.
    return 0;
  }

  /** Default of word wrapping, set by the subclasses for the XML comparison. */
  protected boolean wordWrapEnabled;
  /** The text as set, tokens included. */
  protected String m_text;
  /** Created on first use. */
  protected GraphFont m_font;
}
