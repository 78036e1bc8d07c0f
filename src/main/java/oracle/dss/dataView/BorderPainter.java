package oracle.dss.dataView;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * Draws the four sides of a cell border, each with its own line style, width and color. Line
 * styles are those of ViewStyle: 0 not used and 7 no line (nothing drawn), 1 solid, 2 dash,
 * 3 dot, 4 dot dash, 5 dash dot dot, 6 double.
 */
public class BorderPainter
{
  public BorderPainter()
  {
  }

  /**
   * @param inset distance of the border from the edges of the rectangle
   * @param background color between the two lines of a double border
   */
  public static void paintBorder(Graphics g, int x, int y, int width, int height, int inset, Color background,
                                 int topStyle, int bottomStyle, int leftStyle, int rightStyle,
                                 int topWidth, int bottomWidth, int leftWidth, int rightWidth,
                                 Color topColor, Color bottomColor, Color leftColor, Color rightColor)
  {
    int x1 = x + inset;
    int y1 = y + inset;
    // The -1 puts the right and bottom sides on the last pixel inside the rectangle; x 10, width
    // 20 and inset 2 give x1 12 and x2 27.
    int x2 = x + width - 1 - inset;
    int y2 = y + height - 1 - inset;
    Color save = g.getColor();
    // The last two arguments point into the cell, so a wider top line grows down, a bottom one up,
    // a left one right and a right one left.
    drawSide(g, x1, y1, x2, y1, topStyle, topWidth, topColor, background, 0, 1);
    drawSide(g, x1, y2, x2, y2, bottomStyle, bottomWidth, bottomColor, background, 0, -1);
    drawSide(g, x1, y1, x1, y2, leftStyle, leftWidth, leftColor, background, 1, 0);
    drawSide(g, x2, y1, x2, y2, rightStyle, rightWidth, rightColor, background, -1, 0);
    // Restores the caller's color, which drawSide changes.
    g.setColor(save);
  }

  /**
   * Draws one side from (xa, ya) to (xb, yb); (dx, dy) points into the cell, the direction in
   * which wider lines grow.
   */
  protected static void drawSide(Graphics g, int xa, int ya, int xb, int yb, int style, int width, Color color,
                                 Color background, int dx, int dy)
  {
    // Styles 0 and 7 and widths of zero or less draw nothing and take no room (see
    // CellBorderPainter.side).
    if (style == 0 || style == 7 || width <= 0)
      return;
    // A null color is drawn in black.
    g.setColor(color == null ? Color.black : color);
    if (style == 6)
    {
      // two lines with a gap of one line width between them
      int w = Math.max(1, width);
      drawLines(g, xa, ya, xb, yb, w, dx, dy, null);
      drawLines(g, xa + dx * 2 * w, ya + dy * 2 * w, xb + dx * 2 * w, yb + dy * 2 * w, w, dx, dy, null);
      return;
    }
    // Style 1 and any unknown style keep a null dash and are drawn solid.
    float[] dash = null;
    switch (style)
    {
      case 2: dash = new float[] { 6, 3 }; break;
      case 3: dash = new float[] { 1, 2 }; break;
      case 4: dash = new float[] { 1, 2, 6, 2 }; break;
      case 5: dash = new float[] { 6, 2, 1, 2, 1, 2 }; break;
    }
    drawLines(g, xa, ya, xb, yb, width, dx, dy, dash);
  }

  private static void drawLines(Graphics g, int xa, int ya, int xb, int yb, int width, int dx, int dy, float[] dash)
  {
    Stroke old = null;
    // Dashes need a Graphics2D. A plain Graphics draws every style solid.
    if (dash != null && g instanceof Graphics2D)
    {
      old = ((Graphics2D)g).getStroke();
      ((Graphics2D)g).setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, dash, 0));
    }
    // A width of n draws n one-pixel lines, each one step further into the cell.
    for (int i = 0; i < width; i++)
      g.drawLine(xa + dx * i, ya + dy * i, xb + dx * i, yb + dy * i);
    if (old != null)
      ((Graphics2D)g).setStroke(old);
  }
}
