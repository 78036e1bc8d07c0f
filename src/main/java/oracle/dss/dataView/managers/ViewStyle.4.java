package oracle.dss.dataView.managers;

import java.awt.Font;
import java.io.Serializable;
import java.util.BitSet;
import oracle.bali.ewt.graphics.Appearance;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.rules.Mergeable;
import oracle.dss.rules.MergeableXML;

public class ViewStyle
  extends Appearance
  implements MergeableXML, Serializable, Cloneable
{
  /**
   * <p>Instance Attributes</p>
   * ========================================================================================
   */

  /**
   * Represents the font name of the style.
   */
  protected String m_fontName;
  /**
   * Represents the font size of the style.
   */
  protected int m_fontSize;
  /**
   * Indicates whether the font of the style is bold.
   */
  protected boolean m_fontBold;
  /**
   * Indicates whether the font of the style is italic.
   */
  protected boolean m_fontItalic;
  /**
   * The current font, which is created from the fontName, fontSize, fontBold and fontItalic.
   */
  protected Font m_font = null;
  
  /**
   * Represents a callback object which can be notified
   * of changes to the style properties.
   */
  protected ViewStyleCallback m_vsCallback = null;

  /**
   * Represents a reference to the parent DataView of this style
   */
  protected DataviewCommon   m_view;
  
  /**
   * default background color as a packed RGB value
   */
  protected int d_background;
  /**
   * default foreground color as a packed RGB value
   */
  protected int d_foreground;
  /**
   * default selected background color as a packed RGB value
   */
  protected int d_selectBackground;
  /**
   * default selected foreground color as a packed RGB value
   */
  protected int d_selectForeground;
  /**
   * default horizontal alignment
   */
  protected int d_horizontalAlignment;
  /**
   * default vertical alignment
   */
  protected int d_verticalAlignment;
  /**
   * default underline flag
   */
  protected boolean d_underline;
  /**
   * default double underline flag
   */
  protected boolean d_doubleUnderline;
  /**
   * default strike-through flag
   */
  protected boolean d_strikeThrough;
  /**
   * default flag used to get Word Wrap property.
   * @see #setWordWrapEnabled
   */
  protected boolean d_wordWrapEnabled;
  /**
   * default border color as a packed RGB value
   */
  protected int d_borderColor;
  /**
   * default top border color as a packed RGB value
   */
  protected int d_borderTopColor;
  /**
   * default left border color as a packed RGB value
   */
  protected int d_borderLeftColor;
  /**
   * default bottom border color as a packed RGB value
   */
  protected int d_borderBottomColor;
  /**
   * default right border color as a packed RGB value
   */
  protected int d_borderRightColor;
  /**
   * default border width
   */
  protected int d_borderWidth;
  /**
   * default top border width
   */
  protected int d_borderTopWidth;
  /**
   * default left border width
   */
  protected int d_borderLeftWidth;
  /**
   * default bottom border width
   */
  protected int d_borderBottomWidth;
  /**
   * default right border width
   */
  protected int d_borderRightWidth;
  /**
   * default left border style
   */
  protected int d_borderLeftStyle;
  /**
   * default right border style
   */
  protected int d_borderRightStyle;
  /**
   * default top border style
   */
  protected int d_borderTopStyle;
  /**
   * default bottom border style
   */
  protected int d_borderBottomStyle;
  /**
   * default font name
   */
  protected String d_fontName;
  /**
   * default font size
   */
  protected int d_fontSize;
  /**
   * default font bold flag
   */
  protected boolean d_fontBold;
  /**
   * default font italic flag
   */
  protected boolean d_fontItalic;
  /**
   * default image index
   */
  protected int d_graphicImageIndex;
  /**
   * default image tooltip
   */
  protected String d_graphicImageTooltip;
  /**
   * default cell edit style
   */
  protected int d_cellEditStyle;
  /**
   * default edit background
   */
  protected int d_editBackground;
  /**
   * default edit foreground
   */
  protected int d_editForeground;
  /**
   * default graphic bar color
   */
  protected int d_graphicBarColor;
  /**
   * default graphic bar visible flag
   */
  
  protected boolean d_graphicBarVisible;
  /**
   * default horizontal page break flag
   */
  protected boolean d_hPageBreak;
  /**
   * default vertical page break flag
   */
  protected boolean d_vPageBreak;
  
  /**
   * A table of the properties currently stored.
   */
  protected BitSet m_propertyUsedFlags;

  /**
   * A flag indicating that the style change method should be called.
   */
  protected boolean m_bUseCallback = true;

  /**
   * ========================================================================================
   */

  /**
   * <p>Instance Methods</p>
   * ========================================================================================
   */
  
  /**
   * Returns the font corresponding to this font name, style, and size
   * in the context of this data view
   */
  public Font getFont()
  {
    // The font is built lazily and cached. Every font setter resets m_font to null when its value
    // actually changes, so the next call rebuilds the font from the current name, style and size.
    if (m_font == null)
    {
      // With a data view, the font is taken from the view's font list rather than constructed
      // here.
      if (m_view != null)
        m_font = m_view.getFontList().getFont(getFontName(), getFontStyle(), getFontSize());
      else
        // without a data view, build the font directly
        m_font = new Font(getFontName(), getFontStyle(), getFontSize());
    }
    return m_font;
  }
  
  
  /**
   * Indicates whether the any of fontStyle attributes (font, fontBold, etc) are used.
   * Note: used flags for the fontStyle attributes are automatically set when the attribute
   * is changed.
   */
  public boolean isFontUsed()
  { return (isFontBoldUsed() || isFontItalicUsed() || isFontNameUsed() || isFontSizeUsed()); }

  /**
   * Changes whether the attribute may be used.<br>
   * Note: setting this method to <code>true</code> does not necessarily cause
   * the attribute to be used. It only causes this attribute to be used if the attribute
   * was previously set.<br>
   * Note: the font used flags are automatically set when the font attributes are changed.
   */
  public void setFontUsed(boolean bUsed)
  { 
    // With true, all four font flags are marked used; with false, all four are cleared.
    // isFontUsed, by contrast, is true if any one of them is set.
    setFontBoldUsed(bUsed);
    setFontItalicUsed(bUsed);
    setFontNameUsed(bUsed);
    setFontSizeUsed(bUsed);	  
  }
  
  /**
   * Sets the font name of this ViewStyle.
   * The fontName string is a valid font name.<br>
   * Note: the fontName used flag is automatically set when the fontName attribute
   * is changed.<br>
   * @param String fontName - the desired new fontName
   */
  public void setFontName(String fontName)
  {
    // A null name is logged, if an error handler exists, and otherwise ignored. The used flag is
    // not set and the cached font is kept.
    if (fontName == null)
    {
      if (_getErrorHandler() != null)
        _getErrorHandler().log("invalid fontName", this.getClass().toString(), "setFontName");
      return;
    }

    // set the used flag
    setFontNameUsed(true);
    
    // we just need to set m_fontName to fontName
    if (!m_fontName.equals(fontName))
    {
      // The old name is captured before overwriting, so the callback receives both the old and the
      // new value.
      String oldName = m_fontName;
      // Clearing the cached font forces getFont to rebuild it with the new name.
      m_font = null;
      m_fontName = fontName;
      
      // When m_bUseCallback is false, as it is during merge and mergeDefaults, the change is
      // applied silently.
      if (m_bUseCallback && m_vsCallback != null)
    	m_vsCallback.styleChanged(11, "FontName", oldName, m_fontName);
    }

    m_fontName = fontName;
  }
  
  /**
   * Returns the fontName of this ViewStyle.
   * @return String representing the fontName of this ViewStyle
   */
  public String getFontName()
  { return m_fontName; }

  /**
   * Indicates whether the fontName style attribute is used.
   */
  public boolean isFontNameUsed()
  { return m_propertyUsedFlags.get(14); }
  
  /**
   * Changes whether the fontName attribute may be used.<br>
   * Note: setting this method to <code>true</code> does not necessarily cause
   * the attribute to be used. It only causes this attribute to be used if the attribute
   * was previously set.<br>
   * Note: the fontName used flag is automatically set when the fontName attribute is changed.
   */
  public void setFontNameUsed(boolean bUsed)
  {
    // Bit 14 of m_propertyUsedFlags holds the used state of fontName. Bits 15, 16 and 17 hold
    // fontSize, fontBold and fontItalic.
    if (bUsed)
      m_propertyUsedFlags.set(14);
    else 
      m_propertyUsedFlags.clear(14);  
  }
  
  /**
   * Sets the font size of this ViewStyle.
   * The fontSize integer is the font size, in points.<br>
   * Note: the fontSize used flag is automatically set when the fontSize attribute
   * is changed.

   * @param int fontSize - the desired new fontSize
   */
  public void setFontSize(int fontSize)
  {
    // Zero and negative sizes are rejected. They are logged if an error handler exists, and the
    // stored size, used flag and cached font stay unchanged.
    if (fontSize <= 0)
    {
      if (getErrorHandler() != null)
        getErrorHandler().log("invalid fontSize",
                              this.getClass().getName(),
                              "public void setFontSize(int fontSize)");
      return;
    }

    // set the used flag
    setFontSizeUsed(true);

    if (m_fontSize != fontSize)
    {
      // The old size is kept so the callback can report the change.
      int oldSize = m_fontSize;
      // Dropping the cached font makes getFont pick up the new size.
      m_font = null;
      m_fontSize = fontSize;
      
      if (m_bUseCallback && m_vsCallback != null)
        m_vsCallback.styleChanged(12, "FontSize", new Integer(oldSize), new Integer(m_fontSize));
    }
  }
  
  /**
   * Returns the fontSize of this ViewStyle.
   * @return int representing the fontSize of this ViewStyle
   */
  public int getFontSize()
  { return m_fontSize; }

  /**
   * Turns the boolean fontBold and fontItalic flags into a java.awt.Font object style attribute
   * @return The java.awt.Font style attributes value
   */
  public static int fontStyle(boolean fontBold, boolean fontItalic)
  {
    // 0x00 is Font.PLAIN. For example, bold and italic gives Font.BOLD | Font.ITALIC = 1 | 2 = 3,
    // and bold only gives 1.
    int fontStyle = 0x00;
    if (fontBold)
      fontStyle |= Font.BOLD;
    if (fontItalic)
      fontStyle |= Font.ITALIC;
    return fontStyle;
  }
  
  /**
   * Returns the fontStyle of this ViewStyle.
   * @return int representing the fontStyle of this ViewStyle, suitable for passing
   * to a java.awt.Font constructor
   */
  public int getFontStyle()
  { return fontStyle(m_fontBold, m_fontItalic); }

  /**
   * Indicates whether the fontSize style attribute is used.
   */
  public boolean isFontSizeUsed()
  { return m_propertyUsedFlags.get(15); }
  
  /**
   * Changes whether the fontSize attribute may be used.<br>
   * Note: setting this method to <code>true</code> does not necessarily cause
   * the attribute to be used. It only causes this attribute to be used if the attribute
   * was previously set.<br>
   * Note: the fontSize used flag is automatically set when the fontSize attribute is changed.
   */
  public void setFontSizeUsed(boolean bUsed)
  {
    if (bUsed)
      m_propertyUsedFlags.set(15);
    else 
      m_propertyUsedFlags.clear(15);
  }
  
  /**
   * Sets the font "is bold" flag of this ViewStyle.
   * The isBold boolean is true if the ViewStyle's font should be bold.<br>
   * Note: the fontBold used flag is automatically set when the fontBold attribute
   * is changed.
   * @param boolean isBold - the desired new value of the font bold flag
   */
  public void setFontBold(boolean isBold)
  {
    // set the used flag
    setFontBoldUsed(true);
    
    // we need to set the Bold flag to isBold
    if (m_fontBold != isBold)
    {
      // The previous value is kept so styleChanged gets both the old and the new value.
      boolean oldBold = m_fontBold;
      // Bold is part of the font style, so the cached font must be rebuilt.
      m_font = null;
      m_fontBold = isBold;

      if (m_bUseCallback && m_vsCallback != null)
        m_vsCallback.styleChanged(9, "FontBold", new Boolean(oldBold), new Boolean(m_fontBold));
    }
  }
  
  /**
   * Returns the isBold flag of this ViewStyle.
   * @return boolean representing true if the font should be bold
   */
  public boolean isFontBold()
  { return m_fontBold; }

  /**
   * Indicates whether the fontBold style attribute is used.
   */
  public boolean isFontBoldUsed()
  { return m_propertyUsedFlags.get(16); }
  
  /**
   * Changes whether the fontBold attribute may be used.<br>
   * Note: setting this method to <code>true</code> does not necessarily cause
   * the attribute to be used. It only causes this attribute to be used if the attribute
   * was previously set.<br>
   * Note: the fontBold used flag is automatically set when the fontBold attribute is changed.
   */
  public void setFontBoldUsed(boolean bUsed)
  {
    if (bUsed)
      m_propertyUsedFlags.set(16);
    else 
      m_propertyUsedFlags.clear(16);
  }
  
  /**
   * Sets the font "is italic" flag of this ViewStyle.
   * The isItalic boolean is true if the ViewStyle's font should be italic.<br>
   * Note: the fontItalic used flag is automatically set when the fontItalic attribute
   * is changed.
   * 
   * @param boolean isItalic - the desired new value of the font italic flag
   */
  public void setFontItalic(boolean isItalic)
  {
    // set the used flag
    setFontItalicUsed(true);
    
    // we need to set the Italic flag to isItalic
    if (m_fontItalic != isItalic)
    {
      // The previous value is kept for the callback.
      boolean oldItalic = m_fontItalic;
      // Italic is part of the font style, so the cached font must be rebuilt.
      m_font = null;
      m_fontItalic = isItalic;
      
      if (m_bUseCallback && m_vsCallback != null)
        m_vsCallback.styleChanged(10, "FontItalic", new Boolean(oldItalic), new Boolean(m_fontItalic));
    }
  }

  /**
   * Returns the isItalic flag of this ViewStyle.
   * @return boolean representing true if the font should be italic
   */
  public boolean isFontItalic()
  { return m_fontItalic; }

  /**
   * Indicates whether the FontIsItalic style attribute is used.
   */
  public boolean isFontItalicUsed()
  { return m_propertyUsedFlags.get(17); }
  
  /**
   * Changes whether the fontItalic attribute may be used.<br>
   * Note: setting this method to <code>true</code> does not necessarily cause
   * the attribute to be used. It only causes this attribute to be used if the attribute
   * was previously set.<br>
   * Note: the fontItalic used flag is automatically set when the fontItalic attribute is changed.
   */
  public void setFontItalicUsed(boolean bUsed)
  {
    if (bUsed)
      m_propertyUsedFlags.set(17);
    else 
      m_propertyUsedFlags.clear(17);
  }

  /**
   * Merges style objects together.  Every style attribute that is used in the Mergeable object
   * is copied to this object; the other attributes of this object are left untouched.
   * @param from The Mergeable object to merge from.  Must be a ViewStyle object.
   */
  public void merge(Mergeable from)
  {
    // Any other Mergeable type is only logged through the error handler, if one exists. This style
    // is left unchanged.
    if (from instanceof ViewStyle)
    {
      ViewStyle vs_from = (ViewStyle)from;
      // Turned off so the setters called below do not send styleChanged for each copied attribute.
      // It is set to true again at the end of the branch, so callbacks are on after a merge even
      // if they were off before it.
      m_bUseCallback = false;

      // Each copy goes through the public setter, which marks the attribute as used in this style.
      // A merged attribute therefore propagates again if this style is merged into another.
      // Attributes unused in vs_from keep this style's value and used flag.
      if (vs_from.isBackgroundUsed())
        setBackground(vs_from.getBackground());
      if (vs_from.isForegroundUsed())
        setForeground(vs_from.getForeground());
      if (vs_from.isHorizontalAlignmentUsed())
        setHorizontalAlignment(vs_from.getHorizontalAlignment());
      if (vs_from.isVerticalAlignmentUsed())
        setVerticalAlignment(vs_from.getVerticalAlignment());
      if ( vs_from.isUnderlineUsed())
        setUnderline(vs_from.isUnderline());
      if ( vs_from.isDoubleUnderlineUsed())
        setDoubleUnderline(vs_from.isDoubleUnderline());
      if ( vs_from.isStrikeThroughUsed())
        setStrikeThrough(vs_from.isStrikeThrough());
      if ( vs_from.isWordWrapEnabledUsed() )
        setWordWrapEnabled(vs_from.isWordWrapEnabled());

      // split out the color attributes (1 = top, 2 = left, 4 = bottom, 8 = right)
      if (vs_from.isBorderColorUsed(1))
        setBorderColor(1, vs_from.getBorderColor(1));
      if (vs_from.isBorderColorUsed(2))
        setBorderColor(2, vs_from.getBorderColor(2));
      if (vs_from.isBorderColorUsed(4))
        setBorderColor(4, vs_from.getBorderColor(4));
      if (vs_from.isBorderColorUsed(8))
        setBorderColor(8, vs_from.getBorderColor(8));

      // split out the width attributes
      if (vs_from.isBorderWidthUsed(1))
        setBorderWidth(1, vs_from.getBorderWidth(1));
      if (vs_from.isBorderWidthUsed(2))
        setBorderWidth(2, vs_from.getBorderWidth(2));
      if (vs_from.isBorderWidthUsed(4))
        setBorderWidth(4, vs_from.getBorderWidth(4));
      if (vs_from.isBorderWidthUsed(8))
        setBorderWidth(8, vs_from.getBorderWidth(8));

      // split out the style attributes
      if (vs_from.isBorderStyleUsed(1))
        setBorderStyle(1, vs_from.getBorderStyle(1));
      if (vs_from.isBorderStyleUsed(2))
        setBorderStyle(2, vs_from.getBorderStyle(2));
      if (vs_from.isBorderStyleUsed(4))
        setBorderStyle(4, vs_from.getBorderStyle(4));
      if (vs_from.isBorderStyleUsed(8))
        setBorderStyle(8, vs_from.getBorderStyle(8));

      // Font attributes are copied one by one, so a style that only sets bold keeps this style's
      // name, size and italic. Each font setter also drops the cached font when its value changes.
      if (vs_from.isFontNameUsed())
        setFontName(vs_from.getFontName());
      if (vs_from.isFontSizeUsed())
        setFontSize(vs_from.getFontSize());
      if (vs_from.isFontBoldUsed())
        setFontBold(vs_from.isFontBold());
      if (vs_from.isFontItalicUsed())
        setFontItalic(vs_from.isFontItalic());

      if (vs_from.isSelectBackgroundUsed())
         setSelectBackground(vs_from.getSelectBackground());
      if (vs_from.isSelectForegroundUsed())
         setSelectForeground(vs_from.getSelectForeground());

      if (vs_from.isGraphicImageIndexUsed())
    	 setGraphicImageIndex(vs_from.getGraphicImageIndex());
      if (vs_from.isGraphicImageTooltipUsed())
         setGraphicImageTooltip(vs_from.getGraphicImageTooltip());
      
      if(vs_from.isCellEditStyleUsed())
        setCellEditStyle(vs_from.getCellEditStyle());
      if(vs_from.isEditBackgroundUsed())
    	setEditBackground(vs_from.getEditBackground());
      if(vs_from.isEditForegroundUsed())
    	setEditForeground(vs_from.getEditForeground());
    
      if (vs_from.isGraphicBarColorUsed())
        setGraphicBarColor(vs_from.getGraphicBarColor());
      if (vs_from.isGraphicBarVisibleUsed())
        setGraphicBarVisible(vs_from.isGraphicBarVisible());      
      
      if (vs_from.isHPageBreakUsed())
        setHPageBreak(vs_from.isHPageBreak());
      if (vs_from.isVPageBreakUsed())
        setVPageBreak(vs_from.isVPageBreak());
      
      
      // Callbacks are re-enabled only on this path. A non-ViewStyle argument never disables them.
      m_bUseCallback = true;
    }
    else if (getErrorHandler() != null)
      getErrorHandler().log("incompatible type Mergeable",
                            this.getClass().getName(),
                            "void merge(Mergeable from)");
  }

    /**
     * Merges default values from another style.  Every attribute used in the given style is
     * stored as a default; attributes that are not used in this object also take that value,
     * without being marked as used.
     * @param vs_from The ViewStyle object to merge from.
     */
    public void mergeDefaults(ViewStyle vs_from)
    {
      // Setters called below would otherwise fire styleChanged for each default applied. Callbacks
      // are switched back on only at the end, and are left on afterwards whatever their state was
      // before the call.
      m_bUseCallback = false;
      if (vs_from.isBackgroundUsed())
      {
        // The stored default is refreshed whenever vs_from uses the attribute, even if this style
        // already uses its own value. Only the current value is left alone in that case.
        d_background = vs_from.getBackground().getRGB();
        if (!isBackgroundUsed())
        {
          setBackground(vs_from.getBackground());
          // setBackground marks the background as used, so the flag is cleared right after. The
          // default then shows through without the attribute counting as set, and a later merge
          // will not copy it on. Every "set, then clear used" pair in this method relies on this
          // order; swapping the two calls would leave the attribute marked as used.
          setBackgroundUsed(false);
        }
      }
      if (vs_from.isForegroundUsed())
      {
        d_foreground = vs_from.getForeground().getRGB();
        if (!isForegroundUsed())
        {
          setForeground(vs_from.getForeground());
          setForegroundUsed(false);
        }
      }
      if (vs_from.isSelectBackgroundUsed())
      {
        d_selectBackground = vs_from.getSelectBackground().getRGB();
        if (!isSelectBackgroundUsed())
        {
          setSelectBackground(vs_from.getSelectBackground());
          setSelectBackgroundUsed(false);
        }
      }
      if (vs_from.isSelectForegroundUsed())
      {
        d_selectForeground = vs_from.getSelectForeground().getRGB();
        if (!isSelectForegroundUsed())
        {
          setSelectForeground(vs_from.getSelectForeground());
          setSelectForegroundUsed(false);
        }
      }
      if (vs_from.isHorizontalAlignmentUsed())
      {
        d_horizontalAlignment = vs_from.getHorizontalAlignment();
        if (!isHorizontalAlignmentUsed())
        {
          setHorizontalAlignment(vs_from.getHorizontalAlignment());
          setHorizontalAlignmentUsed(false);
        }
      }
      if (vs_from.isVerticalAlignmentUsed())
      {
        d_verticalAlignment = vs_from.getVerticalAlignment();
        if (!isVerticalAlignmentUsed())
        {
          setVerticalAlignment(vs_from.getVerticalAlignment());
          setVerticalAlignmentUsed(false);
        }
      }
      if (vs_from.isUnderlineUsed())
      {
        d_underline = vs_from.isUnderline();
        if (!isUnderlineUsed())
        {
          setUnderline(vs_from.isUnderline());
          setUnderlineUsed(false);
        }
      }
      if (vs_from.isDoubleUnderlineUsed())
      {
        d_doubleUnderline = vs_from.isDoubleUnderline();
        if (!isDoubleUnderlineUsed())
        {
          setDoubleUnderline(vs_from.isDoubleUnderline());
          setDoubleUnderlineUsed(false);
        }
      }
      if (vs_from.isStrikeThroughUsed())
      {
        d_strikeThrough = vs_from.isStrikeThrough();
        if (!isStrikeThroughUsed())
        {
          setStrikeThrough(vs_from.isStrikeThrough());
          setStrikeThroughUsed(false);
        }
      }
      if ( vs_from.isWordWrapEnabledUsed() )
      {
        d_wordWrapEnabled = vs_from.isWordWrapEnabled();
        if ( !isWordWrapEnabledUsed() )
        {
          setWordWrapEnabled(vs_from.isWordWrapEnabled());
          setWordWrapEnabledUsed(false);
        }
      }

      // 15 = all borders
      if (vs_from.isBorderColorUsed(15))
      {
        // Colors are stored as packed RGB ints from getRGB, not as Color objects.
        d_borderColor = vs_from.getBorderColor(15).getRGB();
        if (!isBorderColorUsed(15))
        {
          setBorderColor(15, vs_from.getBorderColor(15));
          setBorderColorUsed(15, false);
        }
      }
      // split out the color attributes (1 = top, 2 = left, 4 = bottom, 8 = right)
      if (vs_from.isBorderColorUsed(1))
      {
        d_borderTopColor = vs_from.getBorderColor(1).getRGB();
        if (!isBorderColorUsed(1))
        {
          setBorderColor(1, vs_from.getBorderColor(1));
          setBorderColorUsed(1, false);
        }
      }
      if (vs_from.isBorderColorUsed(2))
      {
        d_borderLeftColor = vs_from.getBorderColor(2).getRGB();
        if (!isBorderColorUsed(2))
        {
          setBorderColor(2, vs_from.getBorderColor(2));
          setBorderColorUsed(2, false);
        }
      }
      if (vs_from.isBorderColorUsed(4))
      {
        d_borderBottomColor = vs_from.getBorderColor(4).getRGB();
        if (!isBorderColorUsed(4))
        {
          setBorderColor(4, vs_from.getBorderColor(4));
          setBorderColorUsed(4, false);
        }
      }
      if (vs_from.isBorderColorUsed(8))
      {
        d_borderRightColor = vs_from.getBorderColor(8).getRGB();
        if (!isBorderColorUsed(8))
        {
          setBorderColor(8, vs_from.getBorderColor(8));
          setBorderColorUsed(8, false);
        }
      }

      // split out the width attributes
      if (vs_from.isBorderWidthUsed(15))
      {
        d_borderWidth = vs_from.getBorderWidth(15);
        if (!isBorderWidthUsed(15))
        {
          setBorderWidth(15, vs_from.getBorderWidth(15));
          setBorderWidthUsed(15, false);
        }
      }
      if (vs_from.isBorderWidthUsed(1))
      {
        d_borderTopWidth = vs_from.getBorderWidth(1);
        if (!isBorderWidthUsed(1))
        {
          setBorderWidth(1, vs_from.getBorderWidth(1));
          setBorderWidthUsed(1, false);
        }
      }
      if (vs_from.isBorderWidthUsed(2))
      {
        d_borderLeftWidth = vs_from.getBorderWidth(2);
        if (!isBorderWidthUsed(2))
        {
          setBorderWidth(2, vs_from.getBorderWidth(2));
          setBorderWidthUsed(2, false);
        }
      }
      if (vs_from.isBorderWidthUsed(4))
      {
        d_borderBottomWidth = vs_from.getBorderWidth(4);
        if (!isBorderWidthUsed(4))
        {
          setBorderWidth(4, vs_from.getBorderWidth(4));
          setBorderWidthUsed(4, false);
        }
      }
      if (vs_from.isBorderWidthUsed(8))
      {
        d_borderRightWidth = vs_from.getBorderWidth(8);
        if (!isBorderWidthUsed(8))
        {
          setBorderWidth(8, vs_from.getBorderWidth(8));
          setBorderWidthUsed(8, false);
        }
      }

      // split out the style attributes
      if (vs_from.isBorderStyleUsed(1))
      {
        d_borderTopStyle = vs_from.getBorderStyle(1);
        if (!isBorderStyleUsed(1))
        {
          setBorderStyle(1, vs_from.getBorderStyle(1));
          setBorderStyleUsed(1, false);
        }
      }
      if (vs_from.isBorderStyleUsed(2))
      {
        d_borderLeftStyle = vs_from.getBorderStyle(2);
        if (!isBorderStyleUsed(2))
        {
          setBorderStyle(2, vs_from.getBorderStyle(2));
          setBorderStyleUsed(2, false);
        }
      }
      if (vs_from.isBorderStyleUsed(4))
      {
        d_borderBottomStyle = vs_from.getBorderStyle(4);
        if (!isBorderStyleUsed(4))
        {
          setBorderStyle(4, vs_from.getBorderStyle(4));
          setBorderStyleUsed(4, false);
        }
      }
      if (vs_from.isBorderStyleUsed(8))
      {
        d_borderRightStyle = vs_from.getBorderStyle(8);
        if (!isBorderStyleUsed(8))
        {
          setBorderStyle(8, vs_from.getBorderStyle(8));
          setBorderStyleUsed(8, false);
        }
      }

      // Font defaults follow the same pattern. Each setter drops the cached font when the value
      // changes, even though the attribute stays marked as unused.
      if (vs_from.isFontNameUsed())
      {
        d_fontName = vs_from.getFontName();
        if (!isFontNameUsed())
        {
          // setFontName ignores a null name after logging it. In that case the used flag cleared
          // on the next line was never set, and d_fontName still holds the null.
          setFontName(vs_from.getFontName());
          setFontNameUsed(false);
        }
      }
      if (vs_from.isFontSizeUsed())
      {
        d_fontSize = vs_from.getFontSize();
        if (!isFontSizeUsed())
        {
          // setFontSize ignores sizes of 0 or less without marking them used, so the current size
          // stays in effect. d_fontSize still records the rejected size.
          setFontSize(vs_from.getFontSize());
          setFontSizeUsed(false);
        }
      }
      if (vs_from.isFontBoldUsed())
      {
        d_fontBold = vs_from.isFontBold();
        if (!isFontBoldUsed())
        {
          setFontBold(vs_from.isFontBold());
          setFontBoldUsed(false);
        }
      }
      if (vs_from.isFontItalicUsed())
      {
        d_fontItalic = vs_from.isFontItalic();
        if (!isFontItalicUsed())
        {
          setFontItalic(vs_from.isFontItalic());
          setFontItalicUsed(false);
        }
      }

      if (vs_from.isGraphicImageIndexUsed())
      {
    	d_graphicImageIndex = vs_from.getGraphicImageIndex();
        if (!isGraphicImageIndexUsed())
        {
          setGraphicImageIndex(vs_from.getGraphicImageIndex());
          setGraphicImageIndexUsed(false);
        }
      }
      if (vs_from.isGraphicImageTooltipUsed())
      {
    	d_graphicImageTooltip = vs_from.getGraphicImageTooltip();
        if (!isGraphicImageTooltipUsed())
        {
          setGraphicImageTooltip(vs_from.getGraphicImageTooltip());
          setGraphicImageTooltipUsed(false);
        }
      }
    
      if(vs_from.isCellEditStyleUsed())
      {
        d_cellEditStyle = vs_from.getCellEditStyle();
        if(!isCellEditStyleUsed())
        {
          setCellEditStyle(vs_from.getCellEditStyle());
          setCellEditStyleUsed(false);
        }
      }
      if(vs_from.isEditBackgroundUsed())
      {
        d_editBackground = vs_from.getEditBackground().getRGB();
        if(!isEditBackgroundUsed())
        {
          setEditBackground(vs_from.getEditBackground());
          setEditBackgroundUsed(false);
        }
      }
      if(vs_from.isEditForegroundUsed())
      {
        d_editForeground = vs_from.getEditForeground().getRGB();
        if(!isEditForegroundUsed())
        {
          setEditForeground(vs_from.getEditForeground());
          setEditForegroundUsed(false);
        }
      }
      
      if (vs_from.isGraphicBarColorUsed())
      {
        d_graphicBarColor = vs_from.getGraphicBarColor().getRGB();
        if (!isGraphicBarColorUsed())
        {
          setGraphicBarColor(vs_from.getGraphicBarColor());
          setGraphicBarColorUsed(false);   
        }
      }
      
      if (vs_from.isGraphicBarVisibleUsed())
      {
        d_graphicBarVisible = vs_from.isGraphicBarVisible();
        if (!isGraphicBarVisibleUsed())
        {
          setGraphicBarVisible(vs_from.isGraphicBarVisible());
          setGraphicBarVisibleUsed(false);   
        }
      }
      
      if (vs_from.isHPageBreakUsed())
      {
        d_hPageBreak = vs_from.isHPageBreak();
        if (!isHPageBreakUsed())
        {
          setHPageBreak(vs_from.isHPageBreak());
          setHPageBreakUsed(false);   
        }
      }
      
      if (vs_from.isVPageBreakUsed())
      {
        d_vPageBreak = vs_from.isVPageBreak();
        if (!isVPageBreakUsed())
        {
          setVPageBreak(vs_from.isVPageBreak());
          setVPageBreakUsed(false);   
        }
      }
      
      m_bUseCallback = true;
    }
}
