package oracle.dss.dataView.managers;
import java.io.Serializable;
import java.util.BitSet;
import javax.swing.SwingConstants;
import oracle.bali.ewt.graphics.Appearance;
import oracle.dss.rules.MergeableXML;
import oracle.dss.util.xml.ObjectNode;

/**
 * Adds XML output to Appearance. A property is written when the caller asks for everything, when
 * it is marked used, or when its value differs from the matching d_ default. Each used flag is
 * written after all the values.
 */
public class ViewStyle extends Appearance implements MergeableXML, Serializable, Cloneable
{
  // Default style values; getXML writes a property when its current value
  // differs from the default held here.
  protected int d_background;
  protected int d_foreground;
  protected int d_selectBackground;
  protected int d_selectForeground;
  protected int d_horizontalAlignment;
  protected int d_verticalAlignment;
  protected boolean d_underline;
  protected boolean d_doubleUnderline;
  protected boolean d_strikeThrough;
  protected boolean d_wordWrapEnabled;
  protected int d_borderTopColor;
  protected int d_borderLeftColor;
  protected int d_borderBottomColor;
  protected int d_borderRightColor;
  protected int d_borderTopWidth;
  protected int d_borderLeftWidth;
  protected int d_borderBottomWidth;
  protected int d_borderRightWidth;
  protected int d_borderLeftStyle;
  protected int d_borderRightStyle;
  protected int d_borderTopStyle;
  protected int d_borderBottomStyle;
  protected String d_fontName;
  protected int d_fontSize;
  protected boolean d_fontBold;
  protected boolean d_fontItalic;
  protected int d_graphicImageIndex;
  protected String d_graphicImageTooltip;
  protected int d_cellEditStyle;
  protected int d_editBackground;
  protected int d_editForeground;
  protected int d_graphicBarColor;
  protected boolean d_graphicBarVisible;
  protected boolean d_hPageBreak;
  protected boolean d_vPageBreak;

  // The bits in m_propertyUsedFlags indicate whether a property is marked as used.
  protected BitSet m_propertyUsedFlags;

  // CellEditStyle values: 1 = editable, 2 = not editable
  static protected String convertCellEditStyleIntToString(int editStyle)
  {
    // Any code other than 1 maps to CELL_NOT_EDITABLE. For example, 0 or -1 is written as
    // CELL_NOT_EDITABLE and reads back as 2.
    String result = "CELL_NOT_EDITABLE";
    switch (editStyle)
    {
    case 1:
      result = "CELL_EDITABLE";
      break;
    case 2:
      result = "CELL_NOT_EDITABLE";
      break;
    }
    return result;
  }

  static protected int convertCellEditStyleStringToInt(String editStyle)
  {
    // Matching is exact and case-sensitive. A null argument throws NullPointerException. Any
    // unknown string returns -1.
    if (editStyle.equals("CELL_EDITABLE"))
      return 1;
    else if (editStyle.equals("CELL_NOT_EDITABLE"))
      return 2;
    else
      return -1;
  }

  // static helper functions
  public static String toHexString(int rgb )
  {
    // The mask drops the alpha byte and keeps only red, green and blue. The digits are lowercase
    // and not zero-padded, so 0x0000FF becomes "#ff" rather than "#0000ff". hexStringToInt still
    // reads that back as 255.
    String colorString = Integer.toHexString( rgb&0xFFFFFF );
    StringBuffer sb = new StringBuffer();
    sb.append("#");
    sb.append(colorString);
    return sb.toString();
  }

  public static int hexStringToInt(String hexcolor)
  {
     // The first character is skipped without checking that it is '#'. For example, "#ff8000"
     // gives 0xFF8000, which is 16744448, with no alpha bits. An empty string throws
     // StringIndexOutOfBoundsException, and non-hex text throws NumberFormatException.
     int intvalue = Integer.parseInt( (String)hexcolor.substring(1), 16 );
     return intvalue;
  }

  // Returns the ViewStyle object as an ObjectNode; the range arguments are ignored
  public ObjectNode getXML( boolean all, int top, int bottom )
  {
      // keepEmpty is false here, so the result is null when nothing would be written.
      return getXML( all );
  }
  
  public ObjectNode getXML( boolean all )
  {
    // This can return null when no property is written; see keepEmpty.
    return getXML( all, false );
  }
  
  public ObjectNode getXML( boolean all, boolean keepEmpty )
  {
    // Note: if all is true, output all values.
    //       if all is false, only output values that are marked used or differ from their defaults.
    ObjectNode node = new ObjectNode("ViewStyle");

    // check for any properties
    boolean foundUsedProperty = false;
    
    // handle background
    if( all || isBackgroundUsed() ||  (getBackground() != null && (getBackground().getRGB() != d_background)) )
    {
      // A null background is written as an empty string. That only happens when all is true or the
      // background is marked used, because a null background never counts as differing from the
      // default.
      if(getBackground() == null)
         node.addProperty( "background", "" );
      else
         node.addProperty( "background", toHexString(getBackground().getRGB()) );
      foundUsedProperty = true;
    }
    
    // handle foreground
    if( all || isForegroundUsed() || (getForeground().getRGB() != d_foreground) )
    {
      // The foreground must not be null here, since it is dereferenced without a check. The same
      // holds for selectBackground, selectForeground, the border colors and graphicBarColor.
      node.addProperty( "foreground", toHexString(getForeground().getRGB()) );
      foundUsedProperty = true;
    }
    
    // handle selectBackground
    if( all || isSelectBackgroundUsed() || (getSelectBackground().getRGB() != d_selectBackground) )
    {
        node.addProperty( "selectBackground", toHexString(getSelectBackground().getRGB()) );
        foundUsedProperty = true;
    }
    
    // handle selectForeground
    if( all || isSelectForegroundUsed() || (getSelectForeground().getRGB() != d_selectForeground) )
    {
      node.addProperty( "selectForeground", toHexString(getSelectForeground().getRGB()) );
      foundUsedProperty = true;
    }

    // handle horizontalAlignment
    if( all || isHorizontalAlignmentUsed() || (getHorizontalAlignment() != d_horizontalAlignment) )
    {
      // An alignment value not listed below adds no property, but foundUsedProperty is still set.
      // The node can therefore be returned without a horizontalAlignment entry.
      int align = getHorizontalAlignment();
      if( align == SwingConstants.LEFT)
        node.addProperty( "horizontalAlignment" , "LEFT");
      else if( align == SwingConstants.CENTER)
        node.addProperty( "horizontalAlignment" , "CENTER");
      else if( align == SwingConstants.RIGHT)
        node.addProperty( "horizontalAlignment" , "RIGHT");
      else if( align == SwingConstants.LEADING)
        node.addProperty( "horizontalAlignment" , "LEADING");
      foundUsedProperty = true;
    }

    // handle verticalAlignment
    if( all || isVerticalAlignmentUsed() || (getVerticalAlignment() != d_verticalAlignment) )
    {
      // A vertical alignment other than TOP, CENTER or BOTTOM adds nothing, yet still counts as a
      // found property.
      int valign = getVerticalAlignment();
      if( valign == SwingConstants.TOP )
        node.addProperty( "verticalAlignment" , "TOP");
      else if( valign == SwingConstants.CENTER )
        node.addProperty( "verticalAlignment" , "CENTER");
      else if( valign == SwingConstants.BOTTOM )
        node.addProperty( "verticalAlignment" , "BOTTOM");
      foundUsedProperty = true;
    }

    // handle underline
    if( all || isUnderlineUsed() || isUnderline() != d_underline )
    {
      node.addProperty( "underline", isUnderline() );
      foundUsedProperty = true;
    }
    
    // handle doubleUnderline
    if( all || isDoubleUnderlineUsed() || isDoubleUnderline() != d_doubleUnderline )
    {
      node.addProperty( "doubleUnderline", isDoubleUnderline() );
      foundUsedProperty = true;
    }

    // handle strikeThrough
    if( all || isStrikeThroughUsed() || isStrikeThrough() != d_strikeThrough )
    {
      node.addProperty( "strikeThrough", isStrikeThrough() );
      foundUsedProperty = true;
    }
    
    // handle wordWrapEnabled
    if( all || isWordWrapEnabledUsed() || isWordWrapEnabled() != d_wordWrapEnabled )
    {
      node.addProperty( "wordWrapEnabled", isWordWrapEnabled() );
      foundUsedProperty = true;
    }
    
    // border sides: 1 = top, 2 = left, 4 = bottom, 8 = right

    // handle border style
    if( all || isBorderStyleUsed(2) || (getBorderStyle(2) != d_borderLeftStyle) )
    {
      // Sides are written in the order left, right, top, bottom, not in bit order. This ordering
      // holds for style, color, width and their used flags.
      addStyleToNode(node, getBorderStyle(2), "borderLeftStyle"  );
      foundUsedProperty = true;
    }
    if( all || isBorderStyleUsed(8) || (getBorderStyle(8) != d_borderRightStyle) )
    {
      addStyleToNode( node, getBorderStyle(8), "borderRightStyle" );
      foundUsedProperty = true;
    }
    if( all || isBorderStyleUsed(1) || (getBorderStyle(1) != d_borderTopStyle) )
    {
      addStyleToNode( node, getBorderStyle(1), "borderTopStyle" );    
      foundUsedProperty = true;
    }
    if( all || isBorderStyleUsed(4) || (getBorderStyle(4) != d_borderBottomStyle) )
    {
      addStyleToNode( node, getBorderStyle(4), "borderBottomStyle" );    
      foundUsedProperty = true;
    }
  
    // handle border color  
    if( all || isBorderColorUsed(2) || (getBorderColor(2).getRGB() != d_borderLeftColor) )
    {
      node.addProperty( "borderLeftColor", toHexString(getBorderColor(2).getRGB()));
      foundUsedProperty = true;
    }

    if( all || isBorderColorUsed(8) || (getBorderColor(8).getRGB() != d_borderRightColor) )
    {
      node.addProperty( "borderRightColor", toHexString(getBorderColor(8).getRGB()));
      foundUsedProperty = true;
    }

    if( all || isBorderColorUsed(1) || (getBorderColor(1).getRGB() != d_borderTopColor) )
    {
      node.addProperty( "borderTopColor", toHexString(getBorderColor(1).getRGB()));
      foundUsedProperty = true;
    }

    if( all || isBorderColorUsed(4) || (getBorderColor(4).getRGB() != d_borderBottomColor) )
    {
      node.addProperty( "borderBottomColor", toHexString(getBorderColor(4).getRGB()));
      foundUsedProperty = true;
    }

    // handle border width
    if( all || isBorderWidthUsed(2) || (getBorderWidth(2) != d_borderLeftWidth) )
    {
      node.addProperty( "borderLeftWidth", getBorderWidth(2) );
      foundUsedProperty = true;
    }
    if( all || isBorderWidthUsed(8) || (getBorderWidth(8) != d_borderRightWidth) )
    {
      node.addProperty( "borderRightWidth", getBorderWidth(8) );
      foundUsedProperty = true;
    }
    if( all || isBorderWidthUsed(1) || (getBorderWidth(1) != d_borderTopWidth) )
    {
      node.addProperty( "borderTopWidth", getBorderWidth(1) );
      foundUsedProperty = true;
    }
    if( all || isBorderWidthUsed(4) || (getBorderWidth(4) != d_borderBottomWidth) )
    {
      node.addProperty( "borderBottomWidth", getBorderWidth(4) );
      foundUsedProperty = true;
    }
     
    // handle font name
    if( all || isFontNameUsed() || !getFontName().equals(d_fontName) )
    {
      // getFontName() must be non-null, because equals is called on it. A null d_fontName always
      // counts as differing, so the font name is then always written.
      node.addProperty( "fontName", getFontName() );
      foundUsedProperty = true;
    }
    
    // handle font size
    if( all || isFontSizeUsed() || getFontSize() != d_fontSize)
    {
      node.addProperty( "fontSize", getFontSize() );
      foundUsedProperty = true;
    }
    
    // handle font bold
    if( all || isFontBoldUsed() || isFontBold() != d_fontBold )
    {
      node.addProperty( "fontBold", isFontBold() );
      foundUsedProperty = true;
    }
    
    // handle font italic
    if( all || isFontItalicUsed() || isFontItalic() != d_fontItalic )
    {
      node.addProperty( "fontItalic", isFontItalic() );
      foundUsedProperty = true;
    }

    // handle graphic image index
    if( all || isGraphicImageIndexUsed() || getGraphicImageIndex() != d_graphicImageIndex )
    {
      node.addProperty( "graphicImageIndex", getGraphicImageIndex() );
      foundUsedProperty = true;
    }

    // handle graphic image tooltip
    if( all || isGraphicImageTooltipUsed() || !getGraphicImageTooltip().equals(d_graphicImageTooltip) )
    {
      // getGraphicImageTooltip() must be non-null for the equals call. A null default forces the
      // tooltip to be written.
      node.addProperty( "graphicImageTooltip", getGraphicImageTooltip() );
      foundUsedProperty = true;
    }

    // handle cell edit style
    if( all || isCellEditStyleUsed() || getCellEditStyle() != d_cellEditStyle )
    {
      // The code is stored as a string. Any value other than 1 is written as CELL_NOT_EDITABLE, so
      // it will not read back as the same number.
      node.addProperty( "cellEditStyle", convertCellEditStyleIntToString(getCellEditStyle()) );
      foundUsedProperty = true;
    }
    
    // handle edit background
    if( all || isEditBackgroundUsed() || ((getEditBackground() != null) && (getEditBackground().getRGB() != d_editBackground )) )
    {
      // As with background, a null edit color is written as an empty string only when all is true
      // or the flag is set.
      if (getEditBackground() == null)
         node.addProperty( "editBackground", "" );
      else
         node.addProperty( "editBackground", toHexString(getEditBackground().getRGB()) );
      foundUsedProperty = true;
    }
    
    // handle edit foreground
    if( all || isEditForegroundUsed() || ((getEditForeground() != null) && (getEditForeground().getRGB() != d_editForeground)) )
    {
      if (getEditForeground() == null)
         node.addProperty( "editForeground", "" );
      else
         node.addProperty( "editForeground", toHexString(getEditForeground().getRGB()) );
      foundUsedProperty = true;
    }

    // handle graphic bar color
    if( all || isGraphicBarColorUsed() || (getGraphicBarColor().getRGB() != d_graphicBarColor) )
    {
      node.addProperty( "graphicBarColor", toHexString(getGraphicBarColor().getRGB()) );
      foundUsedProperty = true;
    }

    // handle graphic bar visible
    if( all || isGraphicBarVisibleUsed() || (isGraphicBarVisible() != d_graphicBarVisible) )
    {
      node.addProperty( "graphicBarVisible", isGraphicBarVisible() );
      foundUsedProperty = true;
    }

    // handle hPageBreak
    if( all || isHPageBreakUsed() || (isHPageBreak() != d_hPageBreak) )
    {
      node.addProperty( "hPageBreak", isHPageBreak() );
      foundUsedProperty = true;
    }
    
    // handle vPageBreak
    if( all || isVPageBreakUsed() || (isVPageBreak() != d_vPageBreak) )
    {
      node.addProperty( "vPageBreak", isVPageBreak() );
      foundUsedProperty = true;
    }
    
    // check for "used" flags    
    if( all || isBackgroundUsed() )
    {
      // When all is false, a used flag is written only when it is set, so it always appears as
      // true. Only when all is true do false flags appear in the output.
      node.addProperty( "backgroundUsed", isBackgroundUsed() );
      foundUsedProperty = true;
    }
    if( all || isForegroundUsed() )
    {
      node.addProperty( "foregroundUsed", isForegroundUsed() );
      foundUsedProperty = true;
    }
    if( all || isSelectBackgroundUsed() )
    {
      // This reads bit 18 of m_propertyUsedFlags directly rather than through the accessor.
      // m_propertyUsedFlags must be non-null here.
      node.addProperty( "selectBackgroundUsed", m_propertyUsedFlags.get( 18 ) );
      foundUsedProperty = true;
    }
    if( all || isSelectForegroundUsed() )
    {
      // This reads bit 19 of m_propertyUsedFlags directly. The written value is that raw bit.
      node.addProperty( "selectForegroundUsed", m_propertyUsedFlags.get( 19 ) );
      foundUsedProperty = true;
    }
    if( all || isHorizontalAlignmentUsed() )
    {
      node.addProperty( "horizontalAlignmentUsed", isHorizontalAlignmentUsed() );
      foundUsedProperty = true;
    }
    if( all || isVerticalAlignmentUsed() )
    {
      node.addProperty( "verticalAlignmentUsed", isVerticalAlignmentUsed() );
      foundUsedProperty = true;
    }
    if( all || isUnderlineUsed() )
    {
      node.addProperty( "underlineUsed", isUnderlineUsed() );
      foundUsedProperty = true;
    }
    if( all || isDoubleUnderlineUsed() )
    {
      node.addProperty( "doubleUnderlineUsed", isDoubleUnderlineUsed() );
      foundUsedProperty = true;
    }
    if( all || isStrikeThroughUsed() )
    {
      node.addProperty( "strikeThroughUsed", isStrikeThroughUsed() );
      foundUsedProperty = true;
    }
    if( all || isWordWrapEnabledUsed() )
    {
      node.addProperty( "wordWrapEnabledUsed", isWordWrapEnabledUsed() );
      foundUsedProperty = true;
    }
    if( all || isBorderStyleUsed(2) )
    {
      node.addProperty( "borderLeftStyleUsed", isBorderStyleUsed(2) );    
      foundUsedProperty = true;
    }
    if( all || isBorderStyleUsed(8) )
    {
      node.addProperty( "borderRightStyleUsed", isBorderStyleUsed(8) );    
      foundUsedProperty = true;
    }
    if( all || isBorderStyleUsed(1) )
    {
      node.addProperty( "borderTopStyleUsed", isBorderStyleUsed(1) );             
      foundUsedProperty = true;
    }    
    if( all || isBorderStyleUsed(4) )
    {
      node.addProperty( "borderBottomStyleUsed", isBorderStyleUsed(4) );    
      foundUsedProperty = true;
    }
  
    if( all || isBorderColorUsed(2) )
    { 
      node.addProperty( "borderLeftColorUsed", isBorderColorUsed(2) );  
      foundUsedProperty = true;
    }

    if( all || isBorderColorUsed(8) )
    {
      node.addProperty( "borderRightColorUsed", isBorderColorUsed(8) );
      foundUsedProperty = true;
    }
    
    if( all || isBorderColorUsed(1) )
    {
      node.addProperty( "borderTopColorUsed", isBorderColorUsed(1) );
      foundUsedProperty = true;
    }
    
    if( all || isBorderColorUsed(4) )
    {
      node.addProperty( "borderBottomColorUsed", isBorderColorUsed(4) );
      foundUsedProperty = true;
    }

    if( all || isBorderWidthUsed(2) )
    {
      node.addProperty( "borderLeftWidthUsed", isBorderWidthUsed(2) );
      foundUsedProperty = true;
    }

    if( all || isBorderWidthUsed(8) )
    {
      node.addProperty( "borderRightWidthUsed", isBorderWidthUsed(8) );
      foundUsedProperty = true;
    }

    if( all || isBorderWidthUsed(1) )
    {
      node.addProperty( "borderTopWidthUsed", isBorderWidthUsed(1) );
      foundUsedProperty = true;
    }

    if( all || isBorderWidthUsed(4) )
    {
      node.addProperty( "borderBottomWidthUsed", isBorderWidthUsed(4) );
      foundUsedProperty = true;
    }
    
    if( all || isFontNameUsed())
    {
      node.addProperty( "fontNameUsed", isFontNameUsed() );
      foundUsedProperty = true;
    }
    
    if( all || isFontSizeUsed())
    {
      node.addProperty( "fontSizeUsed", isFontSizeUsed() );
      foundUsedProperty = true;
    }
    
    if( all || isFontBoldUsed())
    {
      node.addProperty( "fontBoldUsed", isFontBoldUsed() );
      foundUsedProperty = true;
    }
    
    if( all || isFontItalicUsed())
    {
      node.addProperty( "fontItalicUsed", isFontItalicUsed() );
      foundUsedProperty = true;
    }

    if( all || isGraphicImageIndexUsed())
    {
      node.addProperty( "graphicImageIndexUsed", isGraphicImageIndexUsed() );
      foundUsedProperty = true;
    }

    if( all || isGraphicImageTooltipUsed())
    {
      node.addProperty( "graphicImageTooltipUsed", isGraphicImageTooltipUsed() );
      foundUsedProperty = true;
    }

    if( all || isCellEditStyleUsed())
    {
      node.addProperty( "cellEditStyleUsed", isCellEditStyleUsed() );
      foundUsedProperty = true;
    }

    if( all || isEditBackgroundUsed() )
    {
      node.addProperty( "editBackgroundUsed", isEditBackgroundUsed() );
      foundUsedProperty = true;
    }

    if( all || isEditForegroundUsed() )
    {
      node.addProperty( "editForegroundUsed", isEditForegroundUsed() );
      foundUsedProperty = true;
    }

    if( all || isGraphicBarColorUsed() )
    {
      node.addProperty( "graphicBarColorUsed", isGraphicBarColorUsed() );
      foundUsedProperty = true;
    }

    if( all || isGraphicBarVisibleUsed() )
    {
      node.addProperty( "graphicBarVisibleUsed", isGraphicBarVisibleUsed() );
      foundUsedProperty = true;
    }

    if( all || isHPageBreakUsed() )
    {
      node.addProperty( "hPageBreakUsed", isHPageBreakUsed() );
      foundUsedProperty = true;
    }

    if( all || isVPageBreakUsed() )
    {
      node.addProperty( "vPageBreakUsed", isVPageBreakUsed() );
      foundUsedProperty = true;
    }

    // return ObjectNode if not empty
    if( foundUsedProperty )
      return node;
    // unless the caller specified not to keep empty nodes
    else if(!keepEmpty)
      return null;
    else
      return node ;
  }
}
