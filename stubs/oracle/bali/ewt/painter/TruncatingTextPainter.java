// Stand-in for the outside Swing toolkit class oracle.bali.ewt.painter.TruncatingTextPainter: a small working replacement on Swing.
package oracle.bali.ewt.painter;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A text painter that cuts text that does not fit and ends it with "...".
 */
public class TruncatingTextPainter extends TextPainter
{
  public TruncatingTextPainter()
  {
  }

  public TruncatingTextPainter(String dataKey)
  {
    super(dataKey);
  }

  /** Truncated text can shrink to the dots. */
  public Dimension getMinimumSize(PaintContext context)
  {
    Font font = context.getPaintFont();
    if (font == null)
      return new Dimension(0, 0);
    FontMetrics fm = context.getFontMetrics(font);
    return new Dimension(fm.stringWidth("..."), fm.getHeight());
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
    text = getPaintText(context, text, fm, width);
    float fv = context.getInteriorAlignmentY();
    int textHeight = fm.getAscent() + fm.getDescent();
    int top = y;
    if (textHeight < height)
      top = y + (int)((height - textHeight) * fv);
    paintText(context, g, fm, text, x, top + fm.getAscent(), width,
              context.getInteriorAlignmentX(), -1);
  }
}
