/*
 * Paints one grid cell: an optional per-cell image at the left, an optional bar behind the text
 * sized as a share of the width, then the cell text. The text wraps when the style enables word
 * wrap and otherwise goes to a single-line painter. The helper painters call back to this owner
 * after each line, so drawEnhancedFont adds underline, double underline or strike-through from the
 * cell's ViewStyle. Numbers wider than the cell follow the grid's truncated numeric format: a run
 * of '#' characters, the single-line painter, or the truncating painter. paint reads the
 * "Appearance" and "Cell" paint data, so the context must carry both.
 */
package oracle.dss.gridView;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.io.Serializable;

import oracle.bali.ewt.graphics.Appearance;
import oracle.bali.ewt.painter.AbstractPainter;
import oracle.bali.ewt.painter.ImagePainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.TextPainter;
import oracle.bali.ewt.painter.TruncatingTextPainter;
import oracle.bali.ewt.selection.Cell;
import oracle.bali.ewt.util.ImmInsets;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.managers.ViewStyle;

public class GridViewTextPainter extends GridViewWrappingTextPainter implements Serializable{
    /**
     * Single-line painter used for overflowing numbers when the truncated numeric format is 2; it
     * adds text decorations after each painted line.
     */
    private TruncTextPainter truncPainter;
    /**
     * Single-line painter for text without word wrap and for numbers; it also measures size when
     * wrap is off, and adds decorations after each painted line.
     */
    private EnhancedTextPainter textPainter;
    /**
     * Shared by every cell: paint stores the current cell's image in it before measuring and
     * painting, so it holds only the most recent image.
     */
    private GraphicImagePainter imagePainter;
    /**
     * Only the right value, one pixel, is used, as the gap between the image and the bar or text.
     */
    private ImmInsets insets;
    private GridView gridView;
    /**
     * Method signature passed to the error handler when getSize receives a null context.
     */
    private final static String m_method_getsize = "getSize(PaintContext context, int availableWidth," +
                                                                "int availableHeight)";

    /**
     * The base constructor supplies the default word wrapper; each helper painter gets this object
     * as owner so its paintText can call back into drawEnhancedFont.
     */
    public GridViewTextPainter(GridView g) {
        super();
        gridView = g;
        truncPainter = new TruncTextPainter(this);
        textPainter = new EnhancedTextPainter(this);
        imagePainter = new GraphicImagePainter(this);
        insets = new ImmInsets(1,1,1,1);
    }

    /**
     * Draws only the decoration lines for text already painted with its baseline at y, never the
     * glyphs. Line length is the width of getPaintText's result for the given width, and x shifts
     * by the same alignment rule as the text: width 100, painted width 40 and f 0.5 move x right
     * by 30, and the line spans 40 pixels.
     */
    protected void drawEnhancedFont(PaintContext context, Graphics g, FontMetrics fontMetrics, String s, int x, int y, int width, float f) {
        ViewStyle appear = (ViewStyle)context.getPaintData("Appearance");
        boolean u = appear.isUnderline();
        boolean d = appear.isDoubleUnderline();
        boolean st = appear.isStrikeThrough();

        if(u || d || st) {
            String paintString = getPaintText(context, s, fontMetrics, width);
            int stringWidth = fontMetrics.stringWidth(paintString);
            int x2;
            if(f != 0 && stringWidth < width) {
                x = (int)(x + (width - stringWidth) * f);
            }

            x2 = x + stringWidth;
            // With vertical justification 2, every decoration line moves up 3 pixels.
            if(((Appearance)appear).getVerticalJustify() == 2) {
                y -= 3;
            }
            if(u) {
                g.drawLine(x, y + 2, x2, y + 2);
            } else if(d) {
                g.drawLine(x, y + 2, x2, y + 2);
                g.drawLine(x, y + 4, x2, y + 4);
            }
            // Strike-through runs half the font ascent above the baseline.
            if(st) {
                g.drawLine(x, y - fontMetrics.getAscent()/2, x2, y - fontMetrics.getAscent()/2);
            }
        }
    }

    /**
     * A null context is logged through the grid view's error handler and measures 0 by 0.
     * Otherwise the size comes from the wrapping base when word wrap is on, or from the
     * single-line painter.
     */
    @Override
    public Dimension getSize(PaintContext context, int availableWidth, int availableHeight) {

        if(context == null) {
            ((Dataview)gridView).getErrorHandler().log("invalid paint context",
                                                     this.getClass().getName(), m_method_getsize);
            Dimension size = new Dimension(0,0);
            return size;
        } else if(((ViewStyle)context.getPaintData("Appearance")).isWordWrapEnabled()) {
            return super.getSize(context, availableWidth, availableHeight);
        } else {
            return textPainter.getSize(context, availableWidth, availableHeight);
        }

    }

    //@overrides
    protected int paintText(PaintContext context,
                          Graphics g,
                          FontMetrics fontMetrics,
                          String text,
                          int x,
                          int y,
                          int availableWidth,
                          float horizontalAlignment,
                          int maxTextWidth) {

        // The wrapping base's paint calls this for each line. The line is painted by the wrapping
        // base's parent or by the single-line painter, then decorated unless it is only
        // whitespace; the returned x comes from the painter.
        int paintX;
        if(((ViewStyle)context.getPaintData("Appearance")).isWordWrapEnabled()) {
            paintX = super.paintText(context, g, fontMetrics,
                                     text, x, y, availableWidth,
                                     horizontalAlignment,
                                     maxTextWidth);
        } else {
            paintX = textPainter.paintText(context, g, fontMetrics,
                                           text, x, y, availableWidth,
                                           horizontalAlignment,
                                           maxTextWidth);
        }
        // Blank text gets no underline or strike-through.
        if(text.trim().length() == 0) {
            return paintX;
        }
        drawEnhancedFont(context, g, fontMetrics, text, x, y,
                                  availableWidth,
                                  horizontalAlignment);
        return paintX;
    }

    /**
     * Lays out from left to right: image first, then bar, then text. The image step narrows x and
     * availableWidth, so the bar and the text share the space left after it.
     */
    @Override
    public void paint(PaintContext context, Graphics g,
		      int x, int y,
		      int availableWidth, int availableHeight) {
        ViewStyle a = (ViewStyle)context.getPaintData("Appearance");
        Cell cell = (Cell) context.getPaintData("Cell");
        java.awt.Image _graphicBarImage = gridView.getDatabody().getGraphicImage(cell.column, cell.row);

        // In print or preview mode no image is drawn, and the full width stays for the bar and
        // text.
        if (_graphicBarImage != null && !gridView.isPrintOrPreviewMode()) {
            imagePainter.setImage(_graphicBarImage);

            // The image gets its preferred width and the full height; x then moves past it plus
            // the one-pixel right inset, so a 16-pixel image takes 17 pixels from availableWidth.
            Dimension i_size = imagePainter.getPreferredSize(context);
            boolean isLeftJustify = true; // For text painting, image is always left justified

            if (isLeftJustify) {
                imagePainter.paint(context, g, x, y, i_size.width, availableHeight);
                x += i_size.width;
                availableWidth -= i_size.width;
            } else {
                // Paint right aligned image area.
                imagePainter.paint(context, g, x+availableWidth-i_size.width, y, i_size.width, availableHeight);
                availableWidth -= i_size.width;
            }
            x += this.insets.right;
            availableWidth -= this.insets.right;
        }

        if (a.isGraphicBarVisible()) {
            // The databody gives the ratio for this cell; a ratio of 0 or below draws no bar.
            float ratio = gridView.getDatabody().getGraphicBarRatio(cell.column, cell.row);
            if(ratio > 0) {
                // Save original color
                Graphics g1 = g;
                Color old = g1.getColor();
                Color paintBoundColor = null;
                // An explicit bar color from the style wins; otherwise the bar blends background
                // and foreground.
                if(a.isGraphicBarColorUsed() == true) {
                    paintBoundColor = a.getGraphicBarColor();
                } else {
                    paintBoundColor = this.calculateDefaultBarColor(context);
                }

                g1.setColor(paintBoundColor);

                int xGraphicBar = x;
                // The cast truncates: width 100 and ratio 0.25 give a 25-pixel bar.
                int graphicBarWidth = (int) (availableWidth * ratio);

                // Horizontal justification 2 places the bar so it ends at the right edge; with the
                // numbers above it starts at x + 75.
                if(((Appearance)a).getHorizontalJustify() == 2) {
                    xGraphicBar += (availableWidth - graphicBarWidth);
                }

                g1.fillRect(xGraphicBar, y, graphicBarWidth, availableHeight);
                // The caller's color is restored so the text keeps its own color.
                g1.setColor(old);
            }
        }

        FontMetrics fontMetrics = g.getFontMetrics();
        // The raw value, not the display string, decides whether the number overflow rules apply;
        // a null value leaves only the image and bar in the cell.
        final Object data =
            gridView.getGridViewModel().getGridViewDataSource().getRawData(cell.column, cell.row);
        if(data == null) {
            // Nothing to draw
            return;
        }

        if(data instanceof Number) {
            // if the size of the text painter is larger than the available width.
            Dimension dimension = textPainter.getSize(context, availableWidth, availableHeight);
            if(dimension.width > availableWidth) {
                // Add # to textFiller until the stringwidth is >= availableWidth
                if(gridView.getTruncatedNumericDataFormat() == 0) {
                    // The loop stops before a '#' that would reach the width: if each '#' is 7
                    // pixels wide and the width is 30, it builds four, 28 pixels wide. A width of
                    // at most one '#' leaves the string empty.
                    StringBuffer textFiller = new StringBuffer();
                    String textFillerString = textFiller.toString();

                    String pound = "#";

                    while(fontMetrics.stringWidth(textFillerString) +
                           fontMetrics.stringWidth(pound) < availableWidth) {

                        textFiller.append('#');
                        textFillerString = textFiller.toString();

                        if(fontMetrics.stringWidth(textFillerString) >= availableWidth) {
                            break;
                        }

                    }

                    // The '#' run is aligned by hand with the context's interior alignment: a
                    // 15-pixel-high line in a 25-pixel cell with vertical alignment 0.5 moves down
                    // 5.
                    float fh = context.getInteriorAlignmentX();
                    float fv = context.getInteriorAlignmentY();

                    if (fv != 0.0f) {
                        int h = fontMetrics.getHeight();
                        if (h < availableHeight) {
                            y = (int) (y + (availableHeight - h) * fv);
                        }
                    }

                    int leading = fontMetrics.getAscent();
                    int dx = fontMetrics.stringWidth(textFillerString);
                    if (fh != 0.0f) {
                        if (dx < availableWidth) {
                            x = (int) (x + (availableWidth - dx) * fh);
                        }
                    }

                    // The run is drawn at the baseline; y then becomes that baseline so the
                    // decoration lines below use the same offsets as drawEnhancedFont.
                    g.drawString(textFillerString, x, y + leading);
                    y += leading;

                    if(a.getVerticalJustify() == 2)
                      y -= 3;

                    if(a.isUnderline())
                      g.drawLine(x, y + 2, x+dx, y + 2);
                    else if(a.isDoubleUnderline()) {
                      g.drawLine(x, y + 2, x+dx, y + 2);
                      g.drawLine(x, y + 4, x+dx, y + 4);
                    }
                    if(a.isStrikeThrough())
                      g.drawLine(x, y-fontMetrics.getAscent()/2, x+dx, y-fontMetrics.getAscent()/2);
                } else if(gridView.getTruncatedNumericDataFormat() == 1) {
                    // Format 1 paints the value through the single-line painter; format 2 below
                    // uses the truncating painter.
                    textPainter.paint(context, g, x, y, availableWidth, availableHeight);
                } else if(gridView.getTruncatedNumericDataFormat() == 2) {
                    truncPainter.paint(context, g, x, y, availableWidth, availableHeight);
                }
            } else {
                textPainter.paint(context, g, x, y, availableWidth, availableHeight);
            }
        } else if(a.isWordWrapEnabled()) {
            // Non-numeric values wrap when the style asks for it and are otherwise drawn on one
            // line.
            super.paint(context, g, x, y, availableWidth, availableHeight);
        } else {
            textPainter.paint(context, g, x, y, availableWidth, availableHeight);
        }
    }

    /**
     * Averages each channel of the paint background and foreground with integer division:
     * (255,255,255) and (0,0,0) give (127,127,127).
     */
    private Color calculateDefaultBarColor(PaintContext context) {
        Color b = context.getPaintBackground();
        Color f = context.getPaintForeground();

        int r = b.getRed();
        int g = b.getGreen();
        int bl = b.getBlue();

        int rf = f.getRed();
        int gf = f.getGreen();
        int blf = f.getBlue();

        return new Color((r+rf)/2, (g+gf)/2, (bl+blf)/2);
    }

    /**
     * Static nested TextPainter that keeps its owner explicitly and calls back to it after each
     * painted line so decorations follow the text.
     */
    static private class EnhancedTextPainter extends TextPainter {
        private final GridViewTextPainter owner;

        public EnhancedTextPainter (GridViewTextPainter owner) {
            super();
            this.owner = owner;
        }
        //@override
        protected int paintText(PaintContext context,
                              Graphics g,
                              FontMetrics fontMetrics,
                              String text,
                              int x,
                              int y,
                              int availableWidth,
                              float horizontalAlignment,
                              int maxTextWidth) {
            int paintX = super.paintText(context, g, fontMetrics,
                                         text, x, y, availableWidth,
                                         horizontalAlignment,
                                         maxTextWidth);
            owner.drawEnhancedFont(context, g, fontMetrics, text, x, y,
                                  availableWidth,
                                  horizontalAlignment);
            return paintX;
        }
    }

    /**
     * Truncating counterpart of EnhancedTextPainter with the same owner callback after each
     * painted line.
     */
    static private class TruncTextPainter extends TruncatingTextPainter {
        private final GridViewTextPainter owner;

        public TruncTextPainter(GridViewTextPainter owner) {
            super();
            this.owner = owner;
        }
        //@override
        protected int paintText(PaintContext context,
                              Graphics g,
                              FontMetrics fontMetrics,
                              String text,
                              int x,
                              int y,
                              int availableWidth,
                              float horizontalAlignment,
                              int maxTextWidth) {
            int paintX = super.paintText(context, g, fontMetrics,
                                         text, x, y, availableWidth,
                                         horizontalAlignment,
                                         maxTextWidth);
            owner.drawEnhancedFont(context, g, fontMetrics, text, x, y,
                                  availableWidth,
                                  horizontalAlignment);
            return paintX;
        }
    }

    /**
     * getImageData returns whatever setImage stored last, which may be null, so setImage has to
     * come before getPreferredSize and paint.
     */
    private static class GraphicImagePainter extends ImagePainter {
        private Image image;
        private final GridViewTextPainter owner;

        public GraphicImagePainter(GridViewTextPainter owner) {
            super(0);
            this.owner = owner;
        }

        public void setImage(Image pImage) {
            image = pImage;
        }

        // @override
        protected Image getImageData(PaintContext context) {
            return image;
        }
    }
}
