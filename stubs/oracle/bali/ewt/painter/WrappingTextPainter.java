// Stand-in for the outside Swing toolkit class oracle.bali.ewt.painter.WrappingTextPainter: a small working replacement on Swing.
package oracle.bali.ewt.painter;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import oracle.bali.ewt.text.TextWrapper;
import oracle.bali.ewt.text.WrappedText;

/**
 * A text painter that breaks its text into lines with a text wrapper to fit the width it paints
 * in. When the lines do not all fit the height, the last line that fits is cut and ends with
 * "...".
 */
public class WrappingTextPainter extends TextPainter
{
  public WrappingTextPainter(TextWrapper wrapper)
  {
    m_wrapper = wrapper;
  }

  /**
   * The width of the text on one line when it fits, else the available width, and the height of
   * all its lines.
   */
  public Dimension getSize(PaintContext context, int availableWidth, int availableHeight)
  {
    Font font = context.getPaintFont();
    String text = getStringData(context);
    if (font == null || text == null)
      return new Dimension(0, 0);

    FontMetrics fm = context.getFontMetrics(font);
    WrappedText wrapped = new WrappedText(text, m_wrapper, availableWidth, fm,
                                          context.getPaintLocale(), false);
    int lineCount = wrapped.getLineCount();
    int width = (lineCount == 1) ? fm.stringWidth(text) : availableWidth;
    return new Dimension(width, lineCount * fm.getHeight() - fm.getLeading());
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

    WrappedText wrapped = new WrappedText(text, m_wrapper, width, fm, context.getPaintLocale(),
                                          false);
    int lineCount = wrapped.getLineCount();
    float fh = context.getInteriorAlignmentX();
    float fv = context.getInteriorAlignmentY();
    int lh = fm.getHeight();
    int bottom = y + height;

    int textHeight = lineCount * lh;
    if (fv != 0.0f && textHeight < height)
      y += (int)((height - textHeight) * fv);
    y += fm.getAscent();

    for (int line = 0; line < lineCount; line++)
    {
      String s = wrapped.getLine(line);
      // the next line would not fit: join the rest to this one and cut it with "..."
      boolean last = (y - fm.getAscent() + 2 * lh > bottom) && (line < lineCount - 1);
      if (last)
      {
        StringBuffer sb = new StringBuffer(s);
        for (int i = line + 1; i < lineCount; i++)
          sb.append(' ').append(wrapped.getLine(i));
        s = getPaintText(context, sb.toString(), fm, width);
      }
      paintText(context, g, fm, s, x, y, width, fh, -1);
      if (last)
        break;
      y += lh;
    }
  }

  private final TextWrapper m_wrapper;
}
