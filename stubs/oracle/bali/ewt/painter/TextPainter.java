// Stand-in for the outside Swing toolkit class oracle.bali.ewt.painter.TextPainter: a small working replacement on Swing.
package oracle.bali.ewt.painter;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Paints the context's data as one line of text in the paint font and foreground, placed by the
 * context's interior alignment.
 */
public class TextPainter extends AbstractPainter
{
  public TextPainter()
  {
    this(null);
  }

  public TextPainter(String dataKey)
  {
    m_dataKey = dataKey;
  }

  /** The key under which the text is read from the paint context (null: the main data). */
  public String getDataKey()
  {
    return m_dataKey;
  }

  /** The text to paint. */
  protected String getStringData(PaintContext context)
  {
    Object data = context.getPaintData(getDataKey());
    return (data == null) ? null : data.toString();
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return getPreferredSize(context);
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    Font font = context.getPaintFont();
    if (font == null)
      return new Dimension(0, 0);
    FontMetrics fm = context.getFontMetrics(font);
    String text = getStringData(context);
    int width = (text == null) ? 0 : fm.stringWidth(text);
    return new Dimension(width, fm.getHeight());
  }

  public Dimension getSize(PaintContext context, int availableWidth, int availableHeight)
  {
    return getPreferredSize(context);
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    String text = getStringData(context);
    if (text == null)
      return;
    Font font = context.getPaintFont();
    if (font != null)
      g.setFont(font);
    FontMetrics fm = g.getFontMetrics();
    float fv = context.getInteriorAlignmentY();
    int textHeight = fm.getAscent() + fm.getDescent();
    int top = y;
    if (textHeight < height)
      top = y + (int)((height - textHeight) * fv);
    paintText(context, g, fm, text, x, top + fm.getAscent(), width,
              context.getInteriorAlignmentX(), -1);
  }

  /**
   * Draws one line with its baseline at y, shifted inside availableWidth by horizontalAlignment
   * (0 left .. 1 right); maxTextWidth, when not -1, is the width used for the shift instead of the
   * text's own. Returns the x at which the text starts.
   */
  protected int paintText(PaintContext context, Graphics g, FontMetrics fontMetrics, String text,
                          int x, int y, int availableWidth, float horizontalAlignment,
                          int maxTextWidth)
  {
    int textWidth = (maxTextWidth >= 0) ? maxTextWidth : fontMetrics.stringWidth(text);
    int paintX = x;
    if (horizontalAlignment != 0.0f && textWidth < availableWidth)
      paintX = x + (int)((availableWidth - textWidth) * horizontalAlignment);
    g.setColor(context.getPaintForeground());
    g.drawString(text, paintX, y);
    return paintX;
  }

  /**
   * The text as it fits into availableWidth: cut at the end and followed by "..." when it is too
   * wide.
   */
  protected String getPaintText(PaintContext context, String text, FontMetrics fontMetrics,
                                int availableWidth)
  {
    if (text == null || fontMetrics.stringWidth(text) <= availableWidth)
      return text;
    String dots = "...";
    int room = availableWidth - fontMetrics.stringWidth(dots);
    int len = text.length();
    while (len > 0 && fontMetrics.stringWidth(text.substring(0, len)) > room)
      len--;
    return text.substring(0, len) + dots;
  }

  private String m_dataKey;
}
