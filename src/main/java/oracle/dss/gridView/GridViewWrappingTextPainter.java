/*
 * Measures and paints text broken into lines by a TextWrapper, caching the last WrappedText so
 * measuring and painting at the same width reuse it. paint aligns the line block vertically, then
 * hands each line to paintText, which subclasses override to add marks per line. When the next
 * line would pass the bottom edge, the current line is joined with the following one and passed
 * through getPaintText for the available width.
 */
package oracle.dss.gridView;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Locale;

import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.TextPainter;
import oracle.bali.ewt.text.TextWrapper;
import oracle.bali.ewt.text.WordWrapper;
import oracle.bali.ewt.text.WrappedText;

public class GridViewWrappingTextPainter extends TextPainter {

    /**
     * Constructs an instance of <CODE>GridViewWrappingTextPainter</CODE> with
     * no text.  By default, it uses a
     * {@link oracle.bali.ewt.text.WordWrapper}.
     *
     * @see oracle.bali.ewt.text.WordWrapper#getTextWrapper()
     */
    public GridViewWrappingTextPainter()
    {
        this(WordWrapper.getTextWrapper());
    }

    /**
     * Constructs an instance of <CODE>GridViewWrappingTextPainter</CODE> with the
     * specified {@link oracle.bali.ewt.text.TextWrapper}.
     * This can be a {@link oracle.bali.ewt.text.WordWrapper},
     * a {@link oracle.bali.ewt.text.CharacterWrapper}, or
     * a custom text wrapper of your creation.
     *
     * @see oracle.bali.ewt.text.WordWrapper#getTextWrapper()
     * @see oracle.bali.ewt.text.CharacterWrapper#getTextWrapper()
     */
    public GridViewWrappingTextPainter(TextWrapper wrapper)
    {
        _wrapper = wrapper;
    }

    //@overrides
    public Dimension getSize(PaintContext context, int availableWidth, int availableHeight)
    {
        // Width is the full text width for a single line, or all of availableWidth once the text
        // wraps. Height drops the last line's leading, so three lines of height 15 with leading 2
        // give 43. Without a font, metrics or text the size is 0 by 0.
        int width = 0;
        int height = 0;

        Font font = context.getPaintFont();

        if (font != null) {
            FontMetrics fm = context.getFontMetrics(font);

            if (fm != null) {
                String text = getStringData(context);

                if (text != null) {
                    WrappedText wrapping =
                        _getWrappedText(text, availableWidth, fm, context.getPaintLocale());

                    int lineCount = wrapping.getLineCount();
                    width = (lineCount == 1) ? fm.stringWidth(text) : availableWidth;
                    height = lineCount * fm.getHeight() - fm.getLeading();
                }
            }
        }

        Dimension size = new Dimension(width, height);
        return size;
    }

    //@overrides
    public void paint(PaintContext context, Graphics g,
		      int x, int y,
		      int availableWidth, int availableHeight)
    {
        // Null text paints nothing.
        String text = getStringData(context);

        if (text == null)
            return;

        FontMetrics fm = g.getFontMetrics();

        WrappedText wrapping = _getWrappedText(text, availableWidth, fm, context.getPaintLocale());
        int lineCount = wrapping.getLineCount();

        float fh = context.getInteriorAlignmentX();
        float fv = context.getInteriorAlignmentY();

        // bottom is the last pixel row inside the area; painting stops once a baseline moves past
        // it.
        int bottom = y + availableHeight - 1;

        // This block height counts every line's full height, unlike getSize: two 15-pixel lines in
        // a 50-pixel area with vertical alignment 0.5 start 10 pixels lower.
        if (fv != 0.0f) {
            int h = (lineCount * fm.getHeight());

            if (h < availableHeight) {
                y = (int) (y + (availableHeight - h) * fv);
            }
        }

        // y becomes the first baseline, and each later line moves down by one font height.
        int leading = fm.getAscent();
        y += leading;

        int lh = fm.getHeight();

        for (int line = 0; line < lineCount; ++line) {
            text = wrapping.getLine(line);

            // This line is the last one drawn, because the loop breaks after it. Joining it with
            // the next line before getPaintText lets the shown text reach past the wrap point.
            if ((y + lh > bottom) && (line < lineCount - 1)) {
                String next = wrapping.getLine(line + 1);
                StringBuffer sb = new StringBuffer(text);
                sb.append(next);

                text = getPaintText(context, sb.toString(), fm, availableWidth);
            }

            // Goes through the overridable paintText, which is where subclasses add marks to each
            // line.
            paintText(context, g, fm,
                      text,
                      x, y,
                      availableWidth,
                      fh, -1);

            y += lh;

            if (y > bottom)
                break;
        }
    }

    /**
     * Returns the cached wrapping, rebuilt when the text, width or metrics change.
     * @return the WrappedText object
     */
    private synchronized WrappedText _getWrappedText(String text, int width, FontMetrics fm, Locale l)
    {
        // The cache key is the width plus the text and metrics objects compared by identity, so an
        // equal but distinct string or metrics object builds a new wrapping. The method is
        // synchronized so reading and replacing the shared cache happen together.
        WrappedText wrapped = _wrappedText;

        if ((wrapped == null) || (wrapped.getWrapWidth() != width)
            || (wrapped.getText() != text) || (wrapped.getFontMetrics() != fm))
        {
            _wrappedText = wrapped = new WrappedText(text, _wrapper, width, fm, l, false);
        }

        return wrapped;
    }

    /**
     * Set at construction; word wrapping unless another wrapper is passed.
     */
    private TextWrapper _wrapper;
    /**
     * Most recent wrapping, reused while its width, text and metrics match.
     */
    private WrappedText _wrappedText;
}
