package oracle.dss.dataView.managers;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;
import java.util.BitSet;
import oracle.bali.ewt.graphics.Appearance;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.DataviewUtils;
import oracle.dss.rules.MergeableXML;

/**
 * A style built on the EWT Appearance. Colors, alignment and font are held by the superclass,
 * while underline, borders and font parts are kept here. Each property has a used flag in
 * m_propertyUsedFlags, a custom default in the d_ fields and an original default in the od_
 * fields.
 */
public class ViewStyle extends Appearance
   implements MergeableXML, Serializable, Cloneable
{
  protected boolean m_underline;
  protected boolean m_doubleUnderline;
  protected boolean m_strikeThrough;
  protected boolean m_wordWrapEnabled;

  /**
   * Borders start black and one unit wide on every side. The constructors keep these colors when
   * given a null border color.
   */
  protected Color m_borderTopColor = Color.black;
  protected Color m_borderLeftColor = Color.black;
  protected Color m_borderBottomColor = Color.black;
  protected Color m_borderRightColor = Color.black;

  protected int m_borderTopWidth = 1;
  protected int m_borderLeftWidth = 1;
  protected int m_borderBottomWidth = 1;
  protected int m_borderRightWidth = 1;

  protected int m_borderLeftStyle;
  protected int m_borderRightStyle;
  protected int m_borderTopStyle;
  protected int m_borderBottomStyle;

  protected String m_fontName;
  protected int m_fontSize;
  protected boolean m_fontBold;
  protected boolean m_fontItalic;

  protected Font m_font = null;

  protected ViewStyleCallback m_vsCallback = null;

  protected DataviewCommon m_view;

  //custom defaults for each style property
  //default values
  protected int od_background;
  protected int od_foreground;
  protected int od_selectBackground;
  protected int od_selectForeground;
  protected int od_horizontalAlignment;
  protected int od_verticalAlignment;
  protected boolean od_underline;
  protected boolean od_doubleUnderline;
  protected boolean od_strikeThrough;
  protected boolean od_wordWrapEnabled;
  protected int od_borderColor;
  protected int od_borderTopColor;
  protected int od_borderLeftColor;
  protected int od_borderBottomColor;
  protected int od_borderRightColor;
  protected int od_borderWidth;
  protected int od_borderTopWidth;
  protected int od_borderLeftWidth;
  protected int od_borderBottomWidth;
  protected int od_borderRightWidth;
  protected int od_borderLeftStyle;
  protected int od_borderRightStyle;
  protected int od_borderTopStyle;
  protected int od_borderBottomStyle;
  protected String od_fontName;
  protected int od_fontSize;
  protected boolean od_fontBold;
  protected boolean od_fontItalic;
  protected int od_graphicImageIndex;
  protected String od_graphicImageTooltip;
  protected int od_cellEditStyle;
  protected int od_editBackground;
  protected int od_editForeground;
  protected int od_graphicBarColor;
  protected boolean od_graphicBarVisible;
  protected boolean od_hPageBreak;
  protected boolean od_vPageBreak;

  //custom default values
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
  protected int d_borderColor;
  protected int d_borderTopColor;
  protected int d_borderLeftColor;
  protected int d_borderBottomColor;
  protected int d_borderRightColor;
  protected int d_borderWidth;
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

  /**
   * Reverts every custom default to its original default. Used flags and the current style values
   * are not touched.
   */
  protected void resetCustomDefaultsToOriginalValues() 
  {
    //reset custom defaults for each style property to their original default values
    d_background = od_background;
    d_foreground = od_foreground;
    d_selectBackground = od_selectBackground;
    d_selectForeground = od_selectForeground;

    d_horizontalAlignment = od_horizontalAlignment;
    d_verticalAlignment = od_verticalAlignment;

    d_underline = od_underline;
    d_doubleUnderline = od_doubleUnderline;
    d_strikeThrough = od_strikeThrough;
    d_wordWrapEnabled = od_wordWrapEnabled;

    d_borderColor = od_borderColor;
    d_borderTopColor = od_borderTopColor;
    d_borderLeftColor = od_borderLeftColor;
    d_borderBottomColor = od_borderBottomColor;
    d_borderRightColor = od_borderRightColor;
    d_borderWidth = od_borderWidth;
    d_borderTopWidth = od_borderTopWidth;
    d_borderLeftWidth = od_borderLeftWidth;
    d_borderBottomWidth = od_borderBottomWidth;
    d_borderRightWidth = od_borderRightWidth;
    d_borderLeftStyle = od_borderLeftStyle;
    d_borderRightStyle = od_borderRightStyle;
    d_borderTopStyle = od_borderTopStyle;
    d_borderBottomStyle = od_borderBottomStyle;

    d_fontName = od_fontName;
    d_fontSize = od_fontSize;
    d_fontBold = od_fontBold;
    d_fontItalic = od_fontItalic;
    d_graphicImageIndex = od_graphicImageIndex;
    d_graphicImageTooltip = od_graphicImageTooltip;
    d_cellEditStyle = od_cellEditStyle;
    d_editBackground = od_editBackground;
    d_editForeground = od_editForeground;
    d_graphicBarColor = od_graphicBarColor;
    d_graphicBarVisible = od_graphicBarVisible;

    d_hPageBreak = od_hPageBreak;
    d_vPageBreak = od_vPageBreak;
  }

  /**
   * Indicates whether each property of the ViewStyle is used.  Properties whose flags are
   * on are marked as already set and do not use the default value.
   */
  protected BitSet m_propertyUsedFlags;

  /**
   * Indicate whether ViewStyleCallback should be used.
   */
  protected boolean m_bUseCallback = true;

  // number of bits of status stored
  protected static int NumberOfPropertyBits = 37;

  // bit set initialized to all false
  private static BitSet NoBitsSet = new BitSet();

  // font used when none is given
  private static Font defaultFont = new Font("Dialog", 0, 12);

  public ViewStyle(Color background, Color foreground, String fontName, int fontSize, 
    boolean fontBold, boolean fontItalic, 
    int horizontalAlignment, int verticalAlignment, 
    boolean underline, boolean doubleUnderline, boolean strikeThrough, 
    boolean wordWrapEnabled, Color borderTopColor, int borderTopWidth, 
    int borderLeftStyle, int borderRightStyle,
    int borderTopStyle, int borderBottomStyle,
    Color selectBackground, Color selectForeground)
  {
    // clear all the bits
    for( int i=0; i < NumberOfPropertyBits; i++ )
    {
      // NoBitsSet is static, so every construction of any style clears the one set that all
      // instances share.
      NoBitsSet.clear( i );
    }

    initDefaults();

    // The superclass setters are called directly because the overriding setters touch
    // m_propertyUsedFlags, which stays null until it is created below. The overriding setters
    // would also mark properties as used and fire callbacks during construction.
    if( background!=null )
      super.setBackground( background );
    if( foreground!=null )
      super.setForeground( foreground );
    if( selectBackground!=null )
      super.setSelectBackground( selectBackground );
    if( selectForeground!=null )
      super.setSelectForeground( selectForeground );

    super.setVerticalJustify( 
      DataviewUtils.convertVertAlignToEWT( verticalAlignment ) );
    super.setHorizontalJustify( 
      DataviewUtils.convertHorizAlignToEWT( horizontalAlignment ) );

    this.m_underline=underline;
    this.m_doubleUnderline=doubleUnderline;
    this.m_strikeThrough=strikeThrough;
    this.m_wordWrapEnabled=wordWrapEnabled;

    // One color and one width are applied to all four sides. A null color keeps the black
    // defaults, but the width is copied either way.
    if( borderTopColor!=null )
    {
      this.m_borderTopColor=borderTopColor;
      this.m_borderLeftColor=borderTopColor;
      this.m_borderBottomColor=borderTopColor;
      this.m_borderRightColor=borderTopColor;
    }
    this.m_borderTopWidth=borderTopWidth;
    this.m_borderLeftWidth=borderTopWidth;
    this.m_borderBottomWidth=borderTopWidth;
    this.m_borderRightWidth=borderTopWidth;

    this.m_borderLeftStyle=borderLeftStyle;
    this.m_borderRightStyle=borderRightStyle;
    this.m_borderTopStyle=borderTopStyle;
    this.m_borderBottomStyle=borderBottomStyle;

    // A null name falls back to the name of the default "Dialog" font. initCustomDefaults below
    // still receives the raw argument, so in that case d_fontName is left unchanged.
    if(fontName!=null)
      this.m_fontName=fontName;
    else
      this.m_fontName = defaultFont.getName();

    this.m_fontSize=fontSize;
    this.m_fontBold=fontBold;
    this.m_fontItalic=fontItalic;

    super.setFont( getFont() );

    // New flags are all false, so no property counts as explicitly set after construction. The 37
    // bits match the count of d_ properties.
    m_propertyUsedFlags = new BitSet( ViewStyle.NumberOfPropertyBits );

    initCustomDefaults(background, foreground, selectBackground, selectForeground, 
      horizontalAlignment, verticalAlignment, 
      underline, doubleUnderline, strikeThrough, wordWrapEnabled, 
      borderTopColor, borderTopWidth, 
      borderLeftStyle, borderRightStyle,
      borderTopStyle, borderBottomStyle,
      fontName, fontSize, fontBold, fontItalic);

    setBorder();
  }

  public ViewStyle(Color background, Color foreground, Font font, 
    int horizontalAlignment, int verticalAlignment, 
    boolean underline, boolean doubleUnderline, boolean strikeThrough, 
    boolean wordWrapEnabled, Color borderTopColor, int borderTopWidth, 
    int borderLeftStyle, int borderRightStyle,
    int borderTopStyle, int borderBottomStyle,
    Color selectBackground, Color selectForeground)
  {
    // clear all the bits
    for( int i=0; i < NumberOfPropertyBits; i++ )
    {
      NoBitsSet.clear( i );
    }

    initDefaults();

    if( background!=null )
      super.setBackground( background );
    if( foreground!=null )
      super.setForeground( foreground );
    if( selectBackground!=null )
      super.setSelectBackground( selectBackground );
    if( selectForeground!=null )
      super.setSelectForeground( selectForeground );

    super.setVerticalJustify( 
      DataviewUtils.convertVertAlignToEWT( verticalAlignment ) );
    super.setHorizontalJustify( 
      DataviewUtils.convertHorizAlignToEWT( horizontalAlignment ) );

    this.m_underline=underline;
    this.m_doubleUnderline=doubleUnderline;
    this.m_strikeThrough=strikeThrough;
    this.m_wordWrapEnabled=wordWrapEnabled;

    if( borderTopColor!=null )
    {
      this.m_borderTopColor=borderTopColor;
      this.m_borderLeftColor=borderTopColor;
      this.m_borderBottomColor=borderTopColor;
      this.m_borderRightColor=borderTopColor;
    }
    this.m_borderTopWidth=borderTopWidth;
    this.m_borderLeftWidth=borderTopWidth;
    this.m_borderBottomWidth=borderTopWidth;
    this.m_borderRightWidth=borderTopWidth;

    this.m_borderLeftStyle=borderLeftStyle;
    this.m_borderRightStyle=borderRightStyle;
    this.m_borderTopStyle=borderTopStyle;
    this.m_borderBottomStyle=borderBottomStyle;

    // A null font means the default 12-point plain "Dialog" font. The name, size, bold and italic
    // fields are then read from whichever font is used, so they always agree with it.
    this.m_font=font;
    if(m_font == null) m_font = defaultFont;
    super.setFont( this.m_font );

    m_fontName=this.m_font.getName();
    m_fontSize=this.m_font.getSize();
    m_fontBold=this.m_font.isBold();
    m_fontItalic=this.m_font.isItalic();

    m_propertyUsedFlags = new BitSet( ViewStyle.NumberOfPropertyBits );

    // Unlike the other constructor, this one passes the resolved font parts. When no font was
    // given, the custom font defaults therefore come from the default font.
    initCustomDefaults(background, foreground, selectBackground, selectForeground, 
      horizontalAlignment, verticalAlignment, 
      underline, doubleUnderline, strikeThrough, wordWrapEnabled, 
      borderTopColor, borderTopWidth, 
      borderLeftStyle, borderRightStyle, 
      borderTopStyle, borderBottomStyle,
      m_fontName, m_fontSize, m_fontBold, m_fontItalic);

    setBorder();
  }

  /**
   * Records the constructor arguments as custom defaults. Colors are stored as packed ARGB ints
   * from getRGB, so opaque black becomes 0xFF000000 (-16777216). A null color leaves the matching
   * d_ value as it was, and a null border color leaves all five border colors unchanged. Widths
   * and styles are always set.
   */
  protected void initCustomDefaults(Color background, Color foreground, Color selectBackground, Color selectForeground,
                                    int horizontalAlignment, int verticalAlignment, 
                                    boolean underline, boolean doubleUnderline, boolean strikeThrough, boolean wordWrapEnabled,
                                    Color borderColor, int borderWidth, 
                                    int borderLeftStyle, int borderRightStyle, 
                                    int borderTopStyle, int borderBottomStyle,
                                    String fontName, int fontSize, 
                                    boolean fontBold, boolean fontItalic)
  {
    if (background != null)
      d_background = background.getRGB();
    if (foreground != null)
      d_foreground = foreground.getRGB();
    if (selectBackground != null)
      d_selectBackground = selectBackground.getRGB();
    if (selectForeground != null)
      d_selectForeground = selectForeground.getRGB();

    d_horizontalAlignment = horizontalAlignment;
    d_verticalAlignment = verticalAlignment;

    d_underline = underline;
    d_doubleUnderline = doubleUnderline;
    d_strikeThrough = strikeThrough;
    d_wordWrapEnabled = wordWrapEnabled;

    if (borderColor != null)
    {
      d_borderColor = borderColor.getRGB();
      d_borderTopColor = borderColor.getRGB();
      d_borderLeftColor = borderColor.getRGB();
      d_borderBottomColor = borderColor.getRGB();
      d_borderRightColor = borderColor.getRGB();
    }
    d_borderWidth = borderWidth;
    d_borderTopWidth = borderWidth;
    d_borderLeftWidth = borderWidth;
    d_borderBottomWidth = borderWidth;
    d_borderRightWidth = borderWidth;

    d_borderLeftStyle = borderLeftStyle;
    d_borderRightStyle = borderRightStyle;
    d_borderTopStyle = borderTopStyle;
    d_borderBottomStyle = borderBottomStyle;

    if (fontName != null) 
      d_fontName = fontName;
    d_fontSize = fontSize;
    d_fontBold = fontBold;
    d_fontItalic = fontItalic;
  }

  /**
   * Determine which properties have been explicitly set.
   * 
   * @return Java BitSet indicating which properties have been set.
   */
  public BitSet getPropertyUsedFlags()
  {
    // Returns the live set, not a copy, so changing it changes which properties this style treats
    // as set.
    return m_propertyUsedFlags;
  }
  /**
   * Set property-used flags.
   * 
   * @param bs Java BitSet.
   */
  public void setPropertyUsedFlags( BitSet bs )
  {
    // Stores a copy so that later changes to the caller's set do not leak in. A null argument
    // throws NullPointerException.
    m_propertyUsedFlags = (BitSet)bs.clone();    
  }
  /**
   * Get the associated View.
   * 
   * @return DataviewCommon View.
   */
  public DataviewCommon getView()
  {
    return m_view;
  }
  /**
   * Set the View.
   * 
   * @param view DataviewCommon View.
   */
  public void setView( DataviewCommon view )
  {
    // Attaching a non-null view drops any error handler. Setting null leaves the handler as it
    // was.
    m_view = view;
    if( m_view != null )
      setErrorHandler( null );
  }
  /**
   * Create ViewStyle from XML description.
   *
   * @param sXML XML String.
   */
  public ViewStyle(String sXML)
  {
    // setBorder runs after parsing so that the border reflects the values read from the XML.
    this();
    initWithString(sXML);
    setBorder();
  }
  public void setBackground(Color newBackground)
  {
    // The flag is set even when the value does not change. Null is accepted here, unlike in the
    // other color setters.
    setBackgroundUsed( true );
    Color oldBackground = super.getBackground();
    // This compares references, so an equal Color held in a new object still counts as a change
    // and notifies the callback.
    if (oldBackground != newBackground)
    {
      super.setBackground(newBackground);
      // The callback codes (0 here, 13 for foreground, 19 and 20 for the select colors) are
      // numbered separately from the used-flag bits (0, 1, 18 and 19).
      if (m_bUseCallback && m_vsCallback != null)
        m_vsCallback.styleChanged(
          0, "Background", oldBackground, newBackground);
    }
  }
  public Color getBackground()
  {
    return super.getBackground();
  }
  public boolean isBackgroundUsed() 
  {
    return m_propertyUsedFlags.get( 0 );
  }
  public void setBackgroundUsed( boolean used )
  {
    if( used )
      m_propertyUsedFlags.set( 0 );
    else
      m_propertyUsedFlags.clear( 0 );
  }
  public void setForeground(Color newForeground)
  {
    // A null color is logged when an error handler exists and is otherwise ignored. Neither the
    // value nor the used flag changes.
    if (newForeground == null)
    {
      if (_getErrorHandler() != null)
        _getErrorHandler().log("invalid foreground color", getClass().toString(), "setForeground");
      return;
    }

    setForegroundUsed( true );
    Color oldForeground = super.getForeground();
    if (oldForeground != newForeground)
    {
      super.setForeground(newForeground);
      if (m_bUseCallback && m_vsCallback != null)
        m_vsCallback.styleChanged(
          13, "Foreground", oldForeground, newForeground);
    }
  }
  public Color getForeground()
  {
    return super.getForeground();
  }
  public boolean isForegroundUsed() 
  {
    return m_propertyUsedFlags.get( 1 );
  }
  public void setForegroundUsed( boolean used )
  {
    if( used )
      m_propertyUsedFlags.set( 1 );
    else
      m_propertyUsedFlags.clear( 1 );
  }
  public void setSelectBackground(Color newSelectBackground)
  {
    if (newSelectBackground == null)
    {
      if (_getErrorHandler() != null)
        _getErrorHandler().log("invalid selectBackground color", getClass().toString(), "setSelectBackground");
      return;
    }

    setSelectBackgroundUsed( true );
    Color oldSelectBackground = super.getSelectBackground();
    if (oldSelectBackground != newSelectBackground)
    {
      super.setSelectBackground(newSelectBackground);
      if (m_bUseCallback && m_vsCallback != null)
        m_vsCallback.styleChanged(
          19, "SelectBackground", oldSelectBackground, newSelectBackground);
    }
  }
  public Color getSelectBackground()
  {
    return super.getSelectBackground();
  }
  public boolean isSelectBackgroundUsed()
  {
    return m_propertyUsedFlags.get( 18 );
  }
  public void setSelectBackgroundUsed( boolean used )
  {
    if( used )
      m_propertyUsedFlags.set( 18 );
    else
      m_propertyUsedFlags.clear( 18 );
  }
  public void setSelectForeground(Color newSelectForeground)
  {
    if (newSelectForeground == null)
    {
      if (_getErrorHandler() != null)
        _getErrorHandler().log("invalid selectForeground color", getClass().toString(), "setSelectForeground");
      return;
    }

    setSelectForegroundUsed( true );
    Color oldSelectForeground = super.getSelectForeground();
    if (oldSelectForeground != newSelectForeground)
    {
      super.setSelectForeground(newSelectForeground);
      if (m_bUseCallback && m_vsCallback != null)
        m_vsCallback.styleChanged(
          20, "SelectForeground", oldSelectForeground, newSelectForeground);
    }
  }
  public Color getSelectForeground()
  {
    return super.getSelectForeground();
  }
  public boolean isSelectForegroundUsed()
  {
    return m_propertyUsedFlags.get( 19 );
  }
  public void setSelectForegroundUsed( boolean used )
  {
    if( used )
      m_propertyUsedFlags.set( 19 );
    else
      m_propertyUsedFlags.clear( 19 );
  }

  public void setHorizontalAlignment(int alignment)
  {
    setHorizontalAlignmentUsed( true );
    // The old value is read back through the EWT conversion, so the comparison is made against the
    // Java form of the current justify setting.
    int oldAlignment = getHorizontalAlignment();
    // alignment 10 always notifies the callback, even when unchanged
    if (oldAlignment != alignment || alignment == 10)
    {
      // The justify setting is rewritten only when the value differs, so an unchanged 10 only
      // fires the callback.
      if (oldAlignment != alignment)
        super.setHorizontalJustify(DataviewUtils.convertHorizAlignToEWT(alignment));
      if (m_bUseCallback && m_vsCallback != null)
        m_vsCallback.styleChanged(
          14, "HorizontalAlignment", new Integer(oldAlignment), new Integer(alignment));
    }
  }
  public int getHorizontalAlignment()
  {
    return DataviewUtils.convertHorizAlignToJava(super.getHorizontalJustify());
  }
  public boolean isHorizontalAlignmentUsed() 
  {
    return m_propertyUsedFlags.get( 2 );
  }
  public void setHorizontalAlignmentUsed( boolean used )
  {
    if( used )
      m_propertyUsedFlags.set( 2 );
    else
      m_propertyUsedFlags.clear( 2 );
  }
  public void setVerticalAlignment(int alignment)
  {
    setVerticalAlignmentUsed( true );
    int oldAlignment = getVerticalAlignment();
    if (oldAlignment != alignment)
    {
      super.setVerticalJustify(DataviewUtils.convertVertAlignToEWT(alignment));
      if (m_bUseCallback && m_vsCallback != null)
        m_vsCallback.styleChanged(
          17, "VerticalAlignment", new Integer(oldAlignment), new Integer(alignment));
    }
  }
  public int getVerticalAlignment()
  {
    return DataviewUtils.convertVertAlignToJava(super.getVerticalJustify());
  }
  public boolean isVerticalAlignmentUsed() 
  {
    return m_propertyUsedFlags.get( 3 );
  }
  public void setVerticalAlignmentUsed( boolean used )
  {
    if( used )
      m_propertyUsedFlags.set( 3 );
    else
      m_propertyUsedFlags.clear( 3 );
  }
  public void setUnderline(boolean underline)
  {
    setUnderlineUsed( true );
    // The used flag is set even when nothing changes, and the callback receives boxed Boolean
    // values.
    if (m_underline != underline)
    {
      boolean oldUnderline = m_underline;
      m_underline = underline;
      if (m_bUseCallback && m_vsCallback != null)
        m_vsCallback.styleChanged(
          16, "Underline", new Boolean(oldUnderline), new Boolean(underline));
    }
  }
  public boolean isUnderline()
  {
    return m_underline;
  }
  public boolean isUnderlineUsed() 
  {
    return m_propertyUsedFlags.get( 4 );
  }
  public void setUnderlineUsed( boolean used )
  {
    if( used )
      m_propertyUsedFlags.set( 4 );
    else
      m_propertyUsedFlags.clear( 4 );
  }
  public void setDoubleUnderline(boolean doubleUnderline)
  {
    setDoubleUnderlineUsed( true );
    if (m_doubleUnderline != doubleUnderline)
    {
      boolean oldDoubleUnderline = m_doubleUnderline;
      m_doubleUnderline = doubleUnderline;
      if (m_bUseCallback && m_vsCallback != null)
        m_vsCallback.styleChanged(
          7, "DoubleUnderline", new Boolean(oldDoubleUnderline), new Boolean(doubleUnderline));
    }
  }
}
