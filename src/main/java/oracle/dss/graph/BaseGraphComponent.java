package oracle.dss.graph;

import tdg.draw.IdentObj;

/**
 * Base of the graph components (titles, axes, labels, legend, frames, series ...). A component
 * keeps no state of its own: it reads and writes the properties of one chart object, named by
 * <code>m_identObj</code>, in the graph's PFJ. It also converts between the Swing alignment
 * constants the API uses and the chart's justification codes, and between colors and the hex
 * strings of the XML.
 */
public abstract class BaseGraphComponent
{
  /**
   * @param graph the graph the component belongs to
   */
  public BaseGraphComponent(Graph graph)
  {
    m_graph = graph;
    // A null graph leaves m_pfj null; such a component has no chart to read or write.
    if (graph != null)
      m_pfj = graph.getPFJ();
  }

  //////////////////////////////////////////////////////////////////////
  // alignment conversions
  //////////////////////////////////////////////////////////////////////

  /**
   * @param alignment a chart horizontal justification: 0 center, 1 left, 2 right
   * @return the SwingConstants value: CENTER 0, LEFT 2, RIGHT 4 (CENTER for unknown codes)
   */
  protected int convertPFJHAlignmentToSwing(int alignment)
  {
    switch (alignment)
    {
      case 1:
        return 2;
      case 2:
        return 4;
      default:
        // Unknown codes fall back to CENTER rather than failing, so the Swing side always gets one
        // of the three constants.
        return 0;
    }
  }

  /**
   * @param alignment a SwingConstants value: CENTER 0, LEFT 2, RIGHT 4
   * @return the chart justification (0 center, 1 left, 2 right), or -1 for other values
   */
  protected int convertSwingHAlignmentToPFJ(int alignment)
  {
    switch (alignment)
    {
      case 0:
        return 0;
      case 2:
        return 1;
      case 4:
        return 2;
      default:
        // Any other Swing value gives -1, e.g. TOP (1) passed as a horizontal alignment.
        return -1;
    }
  }

  /**
   * @param alignment a chart vertical justification: 0 center, 1 top, 2 bottom
   * @return the SwingConstants value: CENTER 0, TOP 1, BOTTOM 3 (CENTER for unknown codes)
   */
  protected int convertPFJVAlignmentToSwing(int alignment)
  {
    switch (alignment)
    {
      case 1:
        return 1;
      case 2:
        return 3;
      default:
        return 0;
    }
  }

  /**
   * @param alignment a SwingConstants value: CENTER 0, TOP 1, BOTTOM 3
   * @return the chart justification (0 center, 1 top, 2 bottom), or -1 for other values
   */
  protected int convertSwingVAlignmentToPFJ(int alignment)
  {
    switch (alignment)
    {
      case 0:
        return 0;
      case 1:
        return 1;
      case 3:
        return 2;
      default:
        // Any other Swing value gives -1, e.g. LEFT (2) passed as a vertical alignment.
        return -1;
    }
  }

  /**
   * Maps the XML names LEFT, CENTER, RIGHT to SwingConstants values (2, 0, 4); other names give
   * CENTER.
   */
  protected int convertHorizontalAlignmentToInt(String alignment)
  {
    if ("LEFT".equals(alignment))
      return 2;
    if ("RIGHT".equals(alignment))
      return 4;
    // The comparison is exact, so null, lower case or padded names also give CENTER.
    return 0;
  }

  /**
   * Inverse of convertHorizontalAlignmentToInt; other values give "".
   */
  protected String convertHorizontalAlignmentToString(int alignment)
  {
    switch (alignment)
    {
      case 0:
        return "CENTER";
      case 2:
        return "LEFT";
      case 4:
        return "RIGHT";
      default:
        // Codes with no XML name, such as -1 from convertSwingHAlignmentToPFJ, give "".
        return "";
    }
  }

  //////////////////////////////////////////////////////////////////////
  // colors in XML
  //////////////////////////////////////////////////////////////////////

  /**
   * @param rgb a color as from Color.getRGB (the alpha byte is dropped)
   * @return the color as six upper case hex digits, e.g. "FF0000" for red
   */
  public static String toHexString(int rgb)
  {
    // The mask drops the alpha byte, so 0xFF00FF00 gives "00FF00". Integer.toHexString drops
    // leading zeros and the loop puts them back: 0x0000FF gives "FF", padded to "0000FF".
    String s = Integer.toHexString(rgb & 0xFFFFFF).toUpperCase();
    while (s.length() < 6)
      s = "0" + s;
    return s;
  }

  /**
   * Inverse of toHexString; a leading "#" is allowed.
   */
  public static int hexStringToInt(String hex)
  {
    if (hex.startsWith("#"))
      hex = hex.substring(1);
    // Parsed as a long so that eight digits with the top bit set (e.g. "FF000000") do not
    // overflow; the cast keeps the low 32 bits. Six digits leave the alpha byte 0. Null throws
    // NullPointerException; empty or non-hex text throws NumberFormatException.
    return (int)(Long.parseLong(hex, 16) & 0xFFFFFFFFL);
  }

  /** The graph the component belongs to. */
  protected Graph m_graph;
  /** The graph's chart, which holds the component's properties. */
  protected PFJ m_pfj;
  /** The chart object the component stands for. */
  protected IdentObj m_identObj;
}
