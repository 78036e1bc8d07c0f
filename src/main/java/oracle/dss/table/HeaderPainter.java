package oracle.dss.table;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.io.Serializable;

import oracle.bali.ewt.painter.AbstractPainter;
import oracle.bali.ewt.painter.ImagePainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.painter.TextPainter;
import oracle.bali.ewt.util.ImmInsets;
import oracle.dss.dataView.BaseTitle;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.GridView;
import oracle.dss.gridView.GridViewUtils;
import oracle.dss.gridView.GridViewWrappingTextPainter;

/**
 * Paints the text of a table header cell. Word wrap in the cell style picks the superclass
 * wrapping painter or the truncating painter. A drill image and a graphic image, when present, are
 * drawn to the left of the text first.
 */
public class HeaderPainter extends GridViewWrappingTextPainter implements Serializable {

  // the header with which this painter is associated.
  protected TableHeader header = null;

  // a delegate painter; not assigned by this class.
  protected Painter painter = null;
  

  /**
   * HeaderPainter constructor
   * @param header TableHeader that this painter paints.
   */
  public HeaderPainter(TableHeader header) {
    super();
    this.header = header;

    // One pixel on every side; paint takes these insets off the width and height left after the
    // drill image.
    this.insets = new ImmInsets(1, 1, 1, 1);

    // Both helpers keep a reference back to this painter and are never replaced, so paint and
    // measuring can use them without null checks.
    this.truncPainter = new TruncTextPainter(this);
    this.imagePainter = new GraphicImagePainter(this);
  }

  /**
   * getMinimumSize
   *
   *
   * @param context a context within which to measure
   *
   * @return a minimum size
   *
   * @see oracle.bali.ewt.painter.Painter
   */

  public Dimension getMinimumSize(PaintContext context) {
    Dimension size;
    // The style is null only for a null context; _shouldWrap then falls back to the header's view
    // style.
    ViewStyle style = _convertContextToStyle(context);

    if(_shouldWrap(style)) {
      size = super.getMinimumSize(context);
    } else {
      // use the non-wrapping painter
      size = ((TextPainter)this.truncPainter).getMinimumSize(context);
    }
    return size;
  }

  /**
   * paint
   *
   * @param context paint context
   * @param g graphics object
   * @param x x coordinate
   * @param y y coordinate
   * @param width width of header item
   * @param height height of header item
   */
  public void paint(PaintContext context, Graphics g, int x,
                       int y, int width, int height) {
    Image image = null;
    Dimension preferredSize=null;
    TableHeaderCell cell = null;
    int cellIndex=-1;
    boolean isLeftAligned = true;

    // The "Cell" paint data must be a TableHeaderCell. Its index selects the drill image, the
    // graphic image and the style.
    cell=(TableHeaderCell)context.getPaintData("Cell");
    cellIndex = cell.getIndex();

    Image drillImage = this.header.getDrillImage(cellIndex);
    // Images are left out in print or preview mode, so the text gets the full cell width there.
    if (drillImage !=null && ((GridView)this.header.table).isPrintOrPreviewMode() != true) {
      this.imagePainter.setImage(drillImage);
      preferredSize = ((AbstractPainter)this.imagePainter).getPreferredSize(context);
      if (isLeftAligned) {
	((ImagePainter)this.imagePainter).paint(context, g, x, y, preferredSize.width, height);
	// The drill image sits against the cell edge before any inset. For example, x=10, width=100
	// and a 16 pixel image leave the text starting at 26 with width 84.
	x += preferredSize.width;
	width -= preferredSize.width;
      } else {
	((ImagePainter)this.imagePainter).paint(context, g, x + width - preferredSize.width, y, preferredSize.width, height);
	width -= preferredSize.width;
      }
    }

    x += this.insets.left;
    y += this.insets.top;
    width -= (insets.left + insets.right);
    height -= (insets.top + insets.bottom);
    
    // If drill is set on the header, adjust the location of the 
    // painting origin and subtract from max space available
    image = this.header.getScaledBlankImage();
    // When the scaled blank image is wider than the drill image, the difference is also skipped. A
    // blank of 20 and a drill image of 16 move x by 4 more, so the text starts as if the blank
    // image had been drawn.
    if (image !=null && drillImage != null && ((GridView)this.header.table).isPrintOrPreviewMode() != true) {
      int widthBlank = image.getWidth(null);
      int widthDrillImage = drillImage.getWidth(null);
      int originFactor = widthBlank - widthDrillImage;
      if (originFactor > 0) {
	if (isLeftAligned) {
	  x += originFactor;
	  width -= originFactor;
	} else {
	  width -= originFactor;
	}
      }
    }
     
    // The graphic image comes after the drill and blank offsets. The right inset is added again as
    // a gap between image and text: x=27, a 12 pixel image and an inset of 1 give text at x=40
    // with width reduced by 13.
    image = this.header.getGraphicImage(cellIndex);
    if (image !=null && ((GridView)this.header.table).isPrintOrPreviewMode() != true) {
      imagePainter.setImage(image);
      preferredSize = ((AbstractPainter)this.imagePainter).getPreferredSize(context);
      if (isLeftAligned) {
	((ImagePainter)this.imagePainter).paint(context, g, x, y, preferredSize.width, height);
	int newX = x + preferredSize.width;
	int newWidth = width - preferredSize.width;
	x = newX + insets.right;
	width = newWidth - insets.right;
      } else {
	((ImagePainter)this.imagePainter).paint(context, g, x + width - preferredSize.width, y, preferredSize.width, height);
	x += insets.right;
	width = width - preferredSize.width - insets.right;
      }
    } 
    
    // Uses the same per-index lookup as _convertContextToStyle, so painting and measuring agree on
    // wrapping.
    ViewStyle style = this.header.getStyle(cellIndex);
    if( _shouldWrap(style) ) {
      super.paint(context, g, x, y, width, height);
    } else {
      // use the non-wrapping painter
      ((TextPainter)this.truncPainter).paint(context, g, x, y, width, height);
    }
  }

  /**
   * getStringData
   *
   * @return the string data painted by this painter.
   */
  protected String getStringData(PaintContext context) {
    // the painted text is the data of the header cell
    TableHeaderCell cell = null;
    // The entry under the data key must be a TableHeaderCell whose data is a String, or the casts
    // throw.
    Object object = context.getPaintData(this.getDataKey());
    String labelString = null;
  
    cell=(TableHeaderCell)object;
   
    labelString = (String)cell.getData();
    return labelString;
  }

  /**
   * Draws adornments (underline, double underline, strikethrough) for the
   * text. Leading blanks of the text are skipped by the adornments.
   * @param style the text style
   * @param context the paint context
   * @param g the graphics object to paint into
   * @param fm font metrics for the text being painted
   * @param text the text to be painted (includes leading/trailing spaces)
   * @param x the x coordinate
   * @param y the y coordinate
   * @param w the available painting space
   * @param rowAlign the alignment of the rows
   */
  protected void drawEnhancedFont (ViewStyle style, PaintContext context, Graphics g,
                                   FontMetrics fm, String text, int x, int  y, int w,
                                   float rowAlign) {
    boolean underline = false;
    boolean dblUnderline = false;
    boolean strikeThrough = false;

    // A null style leaves all three flags false, so nothing is drawn.
    if(style != null) {
      underline = style.isUnderline();
      dblUnderline = style.isDoubleUnderline();
      strikeThrough = style.isStrikeThrough();
    }

    // if any bar decorators then draw the bar(s)
    if(underline || dblUnderline || strikeThrough) {
      // need the data item data
      TableHeaderCell cell = null;
      int row = -1;
      cell=(TableHeaderCell)context.getPaintData("Cell");
      row=cell.getIndex();
      // strip the leading spaces from the text 
      // need to know how many were stripped
      // to compute correct x insert
      String trimmedString = GridViewUtils.leftTrim(text);
      // Counts the characters that leftTrim removed, so the bars start after them. For "  Sales",
      // the bars start two space widths in and span the width of "Sales".
      int numberOfLeadingBlanks = text.length() - trimmedString.length();
      int numSpaceWidth = fm.stringWidth(" ");
      int blankWidth = numberOfLeadingBlanks * numSpaceWidth;
      // rowAlign is a fraction of the spare width and applies only when the text is narrower than
      // w. With w=100, text 60 wide and rowAlign 0.5, x moves by 20.
      if (rowAlign != 0.0f) {
        int currWidth = fm.stringWidth(text);
        if ( currWidth < w) {
          int startPos=(int)((w - currWidth)*rowAlign);
            x = x + startPos;
        }
      }

      BaseTitle.drawEnhancedAdornments(fm, g, x + blankWidth, y,
                                       fm.stringWidth(trimmedString), underline, dblUnderline, strikeThrough);
    }
  }

  /**
   * Text made only of whitespace gets no adornments from this method, whichever painter drew it.
   */
  protected int paintText(PaintContext context, Graphics g, FontMetrics fm, 
                          String text, int x, int  y, int w, 
                          float rowAlign, int alignment) {
    int lineCount = 1;
    ViewStyle style = _convertContextToStyle(context);
    if( _shouldWrap(style) ) {
      lineCount = super.paintText(context, g, fm, text,x,y,w,
                                  rowAlign,alignment);
    } else {
      // use the non-wrapping painter
      lineCount = this.truncPainter.paintText(context, g, fm, text, x, y, w, rowAlign, alignment);
    }

    // Make sure that text isn't a blank string
    if (text.trim().length() == 0)
      return lineCount;

    drawEnhancedFont(style, context, g, fm, text, x, y, w, rowAlign);

    return lineCount;
  }

  /**
   * Returns null only for a null context. Otherwise the context must carry a "Cell" entry. It is
   * also used by TruncTextPainter.
   */
  ViewStyle _convertContextToStyle(PaintContext context) {
    ViewStyle style = null;

    // If the incoming context is null, then we can't do much,
    // so just simply return null for the style.
    if(context != null) {
      TableHeaderCell cell = null;
      int cellIndex = -1;
      cell=(TableHeaderCell)context.getPaintData("Cell");
      cellIndex=cell.getIndex();
      style = header.getStyle(cellIndex);
    }

    return style;
  }

  /**
   * A null style falls back to the header's view style, which must then be non-null.
   */
  private boolean _shouldWrap(ViewStyle style) {
    boolean retVal = false;

    // false means don't wrap.
    // if the incomming style is null, use a default.
    if(style == null) {
      style = header.getViewStyle();
      if(style.isWordWrapEnabled()) {
        retVal = true;
      }
    } else {
      if(style.isWordWrapEnabled()) {
        retVal = true;
      }
    }

    return retVal;
  }

  private ImmInsets insets;

  /**
   * The non-wrapping painter. On every paintText call it draws adornments through the owner after
   * the text.
   */
  private static class TruncTextPainter
      extends TextPainter {

    public TruncTextPainter(HeaderPainter hpainter) {
      super();
      this.owner = hpainter;
    }

    protected int paintText(PaintContext context, Graphics g, FontMetrics fm, 
                            String text, int x, int  y, int w, 
                            float rowAlign, int alignment) {
      // The style is fetched before the text is drawn, using the same "Cell" entry the owner
      // reads.
      ViewStyle style = this.owner._convertContextToStyle(context);
      int lineCount = super.paintText(context, g, fm, text, x, y, w, rowAlign, alignment);
      this.owner.drawEnhancedFont(style, context, g, fm, text, x, y, w, rowAlign);
      return lineCount;
    }

    /**
     * getStringData
     *
     * @return the string value of the model for this painter.
     */
    protected String getStringData(PaintContext context) {
      // the painted text is the data of the header cell
      Object object = context.getPaintData(this.getDataKey());
      String labelString = null;
    
      TableHeaderCell hc=(TableHeaderCell)object;
      labelString=(String)hc.getData();
      return labelString;
    }

    // The owning painter, used for the style lookup and the adornment drawing.
    private final HeaderPainter owner;
  }

  private TruncTextPainter truncPainter;

  /**
   * Holds one image at a time. The drill image and the graphic image share it, so paint calls
   * setImage right before each measure and paint.
   */
  private static class GraphicImagePainter 
    extends ImagePainter {

    public GraphicImagePainter(HeaderPainter hpainter) {
      super(0);
      this.owner = hpainter;
    }
    public void setImage(Image _image) {
      this.image = _image;
    }

    protected Image getImageData(PaintContext context) {
      return this.image;
    }
    private Image image;

    // Don't actually use the painter for anything except generic access
    private final HeaderPainter owner;
  }

  private GraphicImagePainter imagePainter;
}
