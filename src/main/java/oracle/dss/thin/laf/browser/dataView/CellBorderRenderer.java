package oracle.dss.thin.laf.browser.dataView;

import java.io.IOException;

import oracle.cabo.style.CSSStyle;
import oracle.cabo.style.util.CSSUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.laf.browser.BlafRenderer;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.thin.beans.dataView.CellBorderBean;

/**
 *  The CellBorderRenderer class is used to render the borders of overridden
 * view component cells. All the caller needs to provide is the ViewStyle
 * object.
 */
public class CellBorderRenderer extends BlafRenderer
{

  /**
   * Returns "div" element
   */
  protected String      getElementName(RenderingContext context,UINode node)
  {
    return "div";
  }

  /**
   * Generate and set the inline style based on the overriden ViewStyle
   */
  protected void        prerender(RenderingContext context, UINode node) throws IOException
  {
      // A null ViewStyle attribute makes the BorderSide constructors throw; callers must always
      // set it before rendering.
      ViewStyle  viewStyle = (ViewStyle)node.getAttributeValue(context, CellBorderBean.VIEWSTYLE_ATTR);
      
      // border side constants: 1 = top, 4 = bottom, 2 = left, 8 = right
      BorderSide top = new BorderSide( viewStyle, 1 );
      // Side codes are the same flags passed to isBorderStyleUsed in isAnyBorderOverridden, so
      // both methods must agree on 1, 4, 2 and 8.
      BorderSide bottom = new BorderSide( viewStyle, 4 );
      BorderSide left = new BorderSide( viewStyle, 2 );
      BorderSide right = new BorderSide( viewStyle, 8 );

      CSSStyle inlineStyle = null;
      CSSStyle cssStyle = new CSSStyle();

      // When all four sides match, a single shorthand "border" property covers them; otherwise
      // each side gets its own "border-top", "border-bottom" and so on.
      if (top.equals(bottom) && top.equals(left) && top.equals(right))
      {
        // This writes into the fresh cssStyle, so inlineStyle and cssStyle are the same object
        // here.
        inlineStyle = top.getStyle(cssStyle, "");
      }
      else
      {
        cssStyle = top.getStyle(cssStyle, "-top");
        cssStyle = bottom.getStyle(cssStyle, "-bottom");
        cssStyle = left.getStyle(cssStyle, "-left");
        cssStyle = right.getStyle(cssStyle, "-right");
  
        // getStyle returns the same object it was given, so the chained assignments only keep the
        // reference current.
        inlineStyle = cssStyle;
      }
 
      // set the inline style

      if (node instanceof CellBorderBean)
       ((CellBorderBean)node).setInlineStyle(inlineStyle);
  
      // The inline style must be set before the base prerender, which writes the element start and
      // its attributes.
      super.prerender(context, node);
  }

  /**
  * Checks if border properties in the ViewStyle should be used
  */
  public static boolean isAnyBorderOverridden(ViewStyle props)
  {
    // The check looks at border style only; a side with only color or width set does not count,
    // matching getStyle, which ignores color and width when style is unused.
    return (props.isBorderStyleUsed(1) ||
            props.isBorderStyleUsed(4) ||
            props.isBorderStyleUsed(2) ||
            props.isBorderStyleUsed(8));
  }


  /**********************************************************************
    Utility class for handling CSS Border things for one border side.
  *********************************************************************/
  class BorderSide
  {
    /**
    * Constructor which gets all the right information from the ViewStyle
    */
    public BorderSide(ViewStyle props, int border)
    {
      // Each flag records whether the ViewStyle overrides that property for this side; unused
      // properties keep the field defaults below.
      _styleUsed = props.isBorderStyleUsed(border);
      _colorUsed = props.isBorderColorUsed(border);
      _widthUsed = props.isBorderWidthUsed(border);

      if (_colorUsed)
        _color = CSSUtils.getColorValue(props.getBorderColor(border));

      if ( _widthUsed )
        _width = props.getBorderWidth(border);

      if ( _styleUsed )
        _style = getBorderStyle( props.getBorderStyle(border) );
    }

    protected boolean isStyleUsed() { return _styleUsed; }
    protected boolean isWidthUsed() { return _widthUsed; }
    protected boolean isColorUsed() { return _colorUsed; }

    /**
     * Two sides match on width when neither uses it, or both use it with the same pixel value; an
     * unused width never equals a used one.
     */
    protected boolean widthEquals( BorderSide comp )
    {
      if (comp.isWidthUsed() != this.isWidthUsed())
        return false;
      else if (!this.isWidthUsed())
        return true;
      else if (comp.getRawBorderWidth() != this.getRawBorderWidth())
        return false;
      else
        return true;
    }

    protected boolean colorEquals( BorderSide comp )
    {
      if (comp.isColorUsed() != this.isColorUsed())
        return false;
      else if (!this.isColorUsed())
        return true;
      else if (!comp.getBorderColor().equals(this.getBorderColor()))
        return false;
      else
        return true;
    }

    protected boolean styleEquals( BorderSide comp )
    {
      if (comp.isStyleUsed() != this.isStyleUsed())
        return false;
      else if (!this.isStyleUsed())
        return true;
      else if (!comp.getBorderStyle().equals(this.getBorderStyle()))
        return false;
      else
        return true;
    }

    /**
     * This overloads rather than overrides Object.equals, because the parameter is BorderSide; it
     * only applies when the static type is BorderSide.
     */
    protected boolean equals( BorderSide comp )
    {
       return( widthEquals( comp ) &&
               colorEquals( comp ) &&
               styleEquals( comp ) );
    }

    protected String getBorderColor()
    {
      return _color;
    }

    /**
     * Formats the width in pixels, for example 3 becomes "3px".
     */
    protected String getBorderWidth()
    {
      StringBuffer width_val = new StringBuffer();
      width_val.append(Integer.toString(_width));
      width_val.append("px");

      return width_val.toString();
    }

    protected int getRawBorderWidth()
    {
      return _width;
    }
    
    /**
    * Maps a border style constant value to a CSS border style
    */
    private String getBorderStyle(int borderStyle)
    {
      String style = null;
      
      // Several constants share a CSS keyword: 3 and 4 both give "dotted", 2 and 5 both give
      // "dashed", and any unknown value gives "none".
      switch (borderStyle)
      {
        case 3:
        case 4: 
          style = "dotted";
        break;
  
        case 6:
          style = "double";
        break;
  
        case 1: 
          style = "solid";
        break;
        
        case 2: 
        case 5:
            style = "dashed";
        break;
  
        default:
          style = "none";
        break;
      }
      
      return style;
    }

    /**
     *  Returns the String border style
     */
    protected String getBorderStyle()
    {
      return _style;
    }

    /**
    * Builds the Style given the passed in Style and type (TOP,LEFT,BOTTOM,RIGHT)
    */
    protected CSSStyle getStyle(CSSStyle cssStyle, String type)
    {
      // Color and width only take effect together with a used style. Unused color falls back to
      // black and unused width to 1px, so style 1 alone becomes "solid black 1px".
      if (_styleUsed)
      {
        String theBorder = "";
        String theBorderStyle = getBorderStyle();

        if (_colorUsed)
        {
          theBorderStyle = new StringBuffer().append(theBorderStyle).append(" ").append(getBorderColor()).toString();
        }
        else
        {
          theBorderStyle = new StringBuffer().append(theBorderStyle).append(" black").toString();
        }

        if (_widthUsed)
        {
          theBorder = new StringBuffer().append(theBorderStyle).append(" ").append(getBorderWidth()).toString();
        }
        else
        {
          theBorder = new StringBuffer().append(theBorderStyle).append(" 1px").toString();
        }
        // add the  border style
        cssStyle.setProperty(new StringBuffer().append("border").append(type).toString(), theBorder );
      }
      else
      {
        // if this border side style isn't used, set it to none so that
        // no previous border styles hang around for this side
        cssStyle.setProperty( new StringBuffer().append("border").append(type).toString(), "none" );
      }
      return cssStyle;
    }

    /**
     * A width of 1 matches the "1px" fallback used when width is not overridden.
     */
    private int      _width = 1;
    private String   _style = "none";
    private String   _color = null;
    private boolean  _styleUsed = false;
    private boolean  _colorUsed = false;
    private boolean  _widthUsed = false;
  }
}
