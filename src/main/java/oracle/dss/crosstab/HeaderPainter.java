package oracle.dss.crosstab;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.io.Serializable;

import oracle.bali.ewt.painter.ImagePainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.painter.TextPainter;
import oracle.bali.ewt.pivot.PivotHeaderPainter;
import oracle.bali.ewt.selection.Cell;
import oracle.bali.ewt.util.ImmInsets;
import oracle.dss.dataView.BaseTitle;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.GridView;
import oracle.dss.gridView.GridViewUtils;
import oracle.dss.gridView.GridViewWrappingTextPainter;

/**
 * A crosstab painter that draws cellular text.  Uses the pivot table implementation
 * @see Crosstab
 * @see CrosstabModel
 */

public class HeaderPainter 
             extends PivotHeaderPainter
             implements Serializable
{
  /**
   * A painter that knows where to aquire its fonts and colors. This is used directly by the
   * crosstab to paint cellular text.
   * @param aHeader The painting interface.
   */
  public HeaderPainter(CrosstabPivotHeader aHeader)
  {
    super(aHeader);
    header = aHeader;
    // One-pixel insets; the right inset is the gap kept between a graphic image and the text.
    insets = new ImmInsets(1, 1, 1, 1);
    setPainter(new ChoicePainter(this));
  }

  public Painter getWrappedPainter()
  {
    return super.getWrappedPainter(null);
  }

  /**
   * Paints underline and strikethrough font style on the data cell text
   * @param style the viewstyle of the cell
   * @param context the paint context
   * @param g the graphics object associated with the text
   * @param fm the fontmetrics object associated with the text
   * @param text the text to be painted
   * @param x default x position of the text
   * @param y the y position of the text
   * @param width the width of the cell
   * @param alignmentFactor the alignment factor of the text (0 is left aligned, 0.5 is center aligned, 1 is right aligned)
   */
  protected void drawEnhancedFont(ViewStyle style, PaintContext context, Graphics g, 
                                FontMetrics fm, String text, int x, int y,
                                int width, float alignmentFactor)
  {
    // draw enhanced font underline/strikethrough
    boolean isUnderline = false;
    boolean isDoubleUnderline = false;
    boolean isStrikeThrough = false;
    if (style != null)
    {
      isUnderline = style.isUnderline();
      isDoubleUnderline = style.isDoubleUnderline();
      isStrikeThrough = style.isStrikeThrough(); 
    }
    if (isUnderline || isDoubleUnderline || isStrikeThrough)
    {
      // account for unmodifiable leading spaces due to indentation
      Cell aCell = (Cell) context.getPaintData("Cell");
      String lTrimText = GridViewUtils.leftTrim(text);
      // The indent width is the number of leading spaces times one space width, e.g. 3 spaces at 4
      // px move the lines right by 12 px.
      int leadingSpaceWidth = (text.length() - lTrimText.length())*fm.stringWidth(" ");
      
      int textWidth = 0;
      // With left alignment the text starts at x; otherwise x moves by the spare width times the
      // factor, e.g. 100 px cell, 60 px text, 0.5 gives x+20.
      if (alignmentFactor != 0)
      {
        textWidth = fm.stringWidth(text);
        if (textWidth < width)
        {
          x = (int)(x + (width - textWidth)*alignmentFactor);
        }
      }
      
      // Only the trimmed text width is decorated, so indentation spaces are not underlined or
      // struck.
      BaseTitle.drawEnhancedAdornments(fm, g, x+leadingSpaceWidth, y,
                                       fm.stringWidth(lTrimText), 
                                       isUnderline, isDoubleUnderline, isStrikeThrough);
    }
  }

  // chooses the according painter based on the requirement to draw cellular images, 
  // text wrapping or standard text.
  private static class ChoicePainter
          extends GridViewWrappingTextPainter
  {
    /**
     * A painter that knows where to aquire its fonts and colors. This is used directly by the
     * crosstab to paint cellular text.
     * @param aHeader The drawing interface
     */
    public ChoicePainter(HeaderPainter aHeader)
    {
      headerPainter = aHeader;
      // to draw text
      textPainter = new EnhancedTextPainter(aHeader, this);
      imagePainter = new GraphicImagePainter(aHeader);
    }

    public Dimension getMinimumSize(PaintContext context)
    {
      ViewStyle style = _convertContextToStyle(context);

      if( _shouldWrap(style))
        return super.getMinimumSize(context);
      return ((TextPainter)textPainter).getMinimumSize(context);    
    }

    /**
     * The main paint loop.
     */
    public void paint(PaintContext context, 
                          Graphics g, 
                          int x, int y, 
                          int width, int height)
    {
      Cell cell = (Cell)context.getPaintData("Cell");

      // Only the true branches below run; the right-side layouts are never used.
      boolean LEFT = true;
      if( LEFT )
      {
        // if this is a drill down image, we must offset the image to account for the direction arrows
        // if not for the image cells there would be no need to offset the image
        Image dirImg = headerPainter.header.getScaledBlankImage();
        Image drilldownImg = headerPainter.header.getDrillImage(cell.column, cell.row);

        if ( dirImg != null && drilldownImg != null && 
             !((GridView)headerPainter.header.crosstab).isPrintOrPreviewMode() )
        {
          // A drill image narrower than the direction image is shifted right by the width
          // difference, so labels with and without the arrow line up.
          int offset = dirImg.getWidth(null) - drilldownImg.getWidth(null); 
          if (offset > 0)
          {
            if (LEFT)
            {
              x += offset;
              width -= offset;
            }
            else
              width -= offset;
          }
        }

        // graphic images are not painted in print or preview mode
        Image img = headerPainter.header.getGraphicImage(cell.column, cell.row);
        if (img != null && !((GridView)headerPainter.header.crosstab).isPrintOrPreviewMode() )
        {
          imagePainter.setImage(img);
          Dimension imgSize = imagePainter.getPreferredSize(context);
          int delta = 0;
          if (LEFT)
          {
            imagePainter.paint(context, g, x, y, imgSize.width, height); 
            x += imgSize.width;
            delta = width - imgSize.width;
          }
          else
          {
            imagePainter.paint(context, g, x + width - imgSize.width, y, 
                               imgSize.width, height); 
            delta = width - imgSize.width;
          }
          // After an image, text starts one inset past it and the width shrinks by the image width
          // plus the inset.
          x += headerPainter.insets.right;
          width = delta - headerPainter.insets.right;
        }

        // The wrap choice uses this cell's style, so cells in one header can mix wrapped and
        // single-line text.
        if( _shouldWrap(headerPainter.header.getStyle(cell.column, cell.row)) )
          super.paint(context, g, x, y, width, height);
        else
          ((TextPainter)textPainter).paint(context, g, x, y, width, height);
      }
    }

    /**
     * The text painting layer. Does text alignment. Independent of parent to
     * avoid extra word wrapping logic.
     */
    protected int paintText(PaintContext context, 
                               Graphics g, FontMetrics fm, 
                               String text, 
                               int x, int y, int width,
                               float alignmentFactor, int alignment)
    {
      ViewStyle style = _convertContextToStyle(context);
      int fontAscentPadding = 0;
      
      if( _shouldWrap(style))
      {
        fontAscentPadding = super.paintText(context, g, fm, text, 
                       x, y, width, alignmentFactor, alignment);
      }
      else
      {
        fontAscentPadding = textPainter.paintText(context, g, fm, text, 
                                             x, y, width, alignmentFactor, alignment);
      }
      
      int ret = fontAscentPadding;
      // draw underline/strikethrough only if there is text
      if (text.trim().length() != 0)
      {
        headerPainter.drawEnhancedFont(style, context, g, fm, text, x, y, width, alignmentFactor);
      }
      return ret;
    }

    /**
     * A null context gives a null style, which _shouldWrap replaces with the header's own style.
     */
    ViewStyle _convertContextToStyle(PaintContext context)
    {
      ViewStyle style = null;
      if( context != null )
      {
        Cell cell = (Cell)context.getPaintData("Cell");
        style = headerPainter.header.getStyle(cell.column, cell.row);
      }
      return style;
    }

    private boolean _shouldWrap(ViewStyle style)
    {
      // the style may be null for rotated label painters
      if( style == null )
      {
        // use the header's style instead
        return headerPainter.header.getViewStyle().isWordWrapEnabled(); 
      }
      return style.isWordWrapEnabled();
    }
    

    // painter to draw textual cells, based on style
    private EnhancedTextPainter textPainter;
    // painter to draw image cells
    private GraphicImagePainter imagePainter;
    
    // composing class we're servicing
    private final HeaderPainter headerPainter;
  } // end of ChoicePainter class

  // paint icons for image cells
  private static class GraphicImagePainter
          extends ImagePainter
  {
    public GraphicImagePainter(HeaderPainter aHeader)
    {
      super(0);  
      headerPainter = aHeader; 
    }
    
    public void setImage(Image img)
    {
      image = img;
    }
    
    protected Image getImageData(PaintContext context)
    {
      return image;
    }
    
    private Image image;
    
    // composing class we're servicing
    private final HeaderPainter headerPainter;
  }
  
  // A text painter that draws the enhanced font
  private static class EnhancedTextPainter
          extends TextPainter
  {
    /**
     * Constructor
     */
    public EnhancedTextPainter(HeaderPainter aHeader, ChoicePainter host)
    {
      super();
      headerPainter = aHeader;
      // The host painter provides the cell style, so each text cell is decorated by its own style.
      hostPainter = null;
      hostPainter = host;
    }
    
    protected int paintText(PaintContext context,  
                               Graphics g, FontMetrics fm, 
                               String text, 
                               int x, int y, int width,
                               float alignmentFactor, int xTrasformToppled)
    {
      ViewStyle style = hostPainter._convertContextToStyle(context);
      // get the baseline padding
      int addYPos = super.paintText(context, g, fm, text, 
                                x, y, width, alignmentFactor, xTrasformToppled);
      // set the proper underline or strikethrough font style
      headerPainter.drawEnhancedFont(style, context, g, fm, text, x, y, width, alignmentFactor);
      
      return addYPos;
    }
    
    ChoicePainter hostPainter = null;
    
    // composing class we're servicing
    private final HeaderPainter headerPainter;
  }
  
  protected CrosstabPivotHeader header = null;
  private ImmInsets insets;
} // end of HeaderPainter class
