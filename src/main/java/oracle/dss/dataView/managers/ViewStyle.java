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
 * Colors and font are held by the Appearance base class. Borders, edit colors, graphic image and
 * page breaks are kept in fields here. The property-used flags record which values were set
 * explicitly.
 */
public class ViewStyle extends Appearance implements MergeableXML, Serializable, Cloneable 
{
   protected Color       m_borderColor = Color.black;  
   protected Color       m_borderTopColor = Color.black;  
   protected Color       m_borderLeftColor = Color.black;  
   protected Color       m_borderBottomColor = Color.black;  
   protected Color       m_borderRightColor = Color.black;  

   protected int         m_borderWidth = 1;
   protected int         m_borderTopWidth = 1;
   protected int         m_borderLeftWidth = 1;
   protected int         m_borderBottomWidth = 1;
   protected int         m_borderRightWidth = 1;
   
   /**
    * 0 equals BORDER_STYLE_NOT_USED.
    */
   protected int         m_borderLeftStyle = 0;    
   protected int         m_borderRightStyle = 0;   
   protected int         m_borderTopStyle = 0;     
   protected int         m_borderBottomStyle = 0;  

   protected String      m_fontName;                
   protected int         m_fontSize;
   protected boolean     m_fontBold;
   protected boolean     m_fontItalic;
   
   protected int         m_graphicImageIndex = -1;
   protected String      m_graphicImageTooltip = "";
   protected int         m_cellEditStyle = 2;
   protected Color       m_editBackground = Color.white;
   protected Color       m_editForeground = Color.blue;
   protected Color       m_graphicBarColor = Color.gray;
   protected boolean     m_graphicBarVisible = false;
   protected boolean     m_hPageBreak = false;
   protected boolean     m_vPageBreak = false;
   
   protected Font        m_font = null;
   protected DataviewCommon m_view;

   // Original defaults, cached before custom defaults replace them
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
   
   // custom defaults

   protected int d_background;
   protected int d_foreground;
   protected int d_selectBackground;
   protected int d_selectForeground;
   protected int d_horizontalAlignment;
   protected boolean d_underline;
   protected String d_fontName;                
   protected int d_fontSize;
   protected boolean d_fontBold;
   protected boolean d_fontItalic;

   // Flags for the properties that have been set explicitly; m_bUseCallback
   // is turned off while a copy is being filled in.
   protected BitSet m_propertyUsedFlags;
   protected boolean m_bUseCallback = true;
 
   /* Our common property variables */
   protected static int NumberOfPropertyBits = 37;
   /**
    * This is the comparison target for isAnythingOverridden and must stay empty.
    */
   private static BitSet NoBitsSet = new BitSet();
   private static Font defaultFont = new Font("Dialog", Font.PLAIN, 12);
   private boolean DEBUG = false;
   /* Border styles */
   public static final int   BORDER_STYLE_NOT_USED = 0;
   public static final int   BORDER_STYLE_SOLID = 1;
   public static final int   BORDER_STYLE_DASH = 2;
   public static final int   BORDER_STYLE_DOT = 3;
   public static final int   BORDER_STYLE_DOT_DASH = 4;
   public static final int   BORDER_STYLE_DASH_DOT_DOT = 5;
   public static final int   BORDER_STYLE_DOUBLE = 6;
   public static final int   BORDER_STYLE_NO_LINE = 7;
   protected final static boolean propertyUsed = false;
   protected final static String m_version_2_2_0_11 = "2.2.0.11";

   // Enumerated border style names
   protected final static String border_style_not_used = "BORDER_STYLE_NOT_USED";
   protected final static String border_style_solid = "BORDER_STYLE_SOLID";
   protected final static String border_style_dash = "BORDER_STYLE_DASH";
   protected final static String border_style_dot = "BORDER_STYLE_DOT";
   protected final static String border_style_dot_dash = "BORDER_STYLE_DOT_DASH";
   protected final static String border_style_dash_dot_dot = "BORDER_STYLE_DASH_DOT_DOT";
   protected final static String border_style_double = "BORDER_STYLE_DOUBLE";
   protected final static String border_style_no_line = "BORDER_STYLE_NO_LINE";
   
   public final static String left = "LEFT";
   public final static String center = "CENTER";
   public final static String right = "RIGHT";
   public final static String leading = "LEADING";
   protected final static String top = "TOP";
   protected final static String bottom = "BOTTOM";

   // Cell edit style names
   protected final static String cell_editable = "CELL_EDITABLE";
   protected final static String cell_not_editable = "CELL_NOT_EDITABLE";

   // Attribute names
   protected final static String NAME_VIEWSTYLE = "ViewStyle";
   public final static String a_background = "background";
   public final static String a_foreground = "foreground";
   public final static String a_underline = "underline";
   public final static String a_fontName = "fontName";
   public final static String a_fontSize = "fontSize";
   public final static String a_fontBold = "fontBold";
   public final static String a_fontItalic = "fontItalic";
   protected final static String a_horizontalAlignment = "horizontalAlignment";
   protected final static String a_selectBackground = "selectBackground";
   protected final static String a_selectForeground = "selectForeground";
   protected final static String a_verticalAlignment = "verticalAlignment";
   protected final static String a_doubleUnderline = "doubleUnderline";
   protected final static String a_strikeThrough = "strikeThrough";
   protected final static String a_wordWrapEnabled = "wordWrapEnabled";
   
   protected final static String a_borderColor = "borderColor";
   
   protected final static String a_borderWidth = "borderWidth";
   
   protected final static String a_borderLeftStyle = "borderLeftStyle";
   protected final static String a_borderRightStyle = "borderRightStyle";
   protected final static String a_borderTopStyle = "borderTopStyle";
   protected final static String a_borderBottomStyle = "borderBottomStyle";
   
   protected final static String a_borderLeftColor = "borderLeftColor";
   protected final static String a_borderRightColor = "borderRightColor";
   protected final static String a_borderTopColor = "borderTopColor";
   protected final static String a_borderBottomColor = "borderBottomColor";
   
   protected final static String a_borderLeftWidth = "borderLeftWidth";
   protected final static String a_borderRightWidth = "borderRightWidth";
   protected final static String a_borderTopWidth = "borderTopWidth";
   protected final static String a_borderBottomWidth = "borderBottomWidth";

   protected final static String a_graphicImageIndex = "graphicImageIndex";
   protected final static String a_graphicImageTooltip = "graphicImageTooltip";

   protected final static String a_cellEditStyle = "cellEditStyle";
   protected final static String a_editBackground = "editBackground";
   protected final static String a_editForeground = "editForeground";
   protected final static String a_graphicBarColor = "graphicBarColor";
   protected final static String a_graphicBarVisible = "graphicBarVisible";
   protected final static String a_hPageBreak = "hPageBreak";
   protected final static String a_vPageBreak = "vPageBreak";

   // Attribute names for the property-used flags

   protected final static String a_backgroundUsed = "backgroundUsed";
   protected final static String a_foregroundUsed = "foregroundUsed";
   protected final static String a_selectBackgroundUsed = "selectBackgroundUsed";
   protected final static String a_selectForegroundUsed = "selectForegroundUsed";
   protected final static String a_horizontalAlignmentUsed = "horizontalAlignmentUsed";
   protected final static String a_verticalAlignmentUsed = "verticalAlignmentUsed";
   protected final static String a_underlineUsed = "underlineUsed";
   protected final static String a_doubleUnderlineUsed = "doubleUnderlineUsed";
   protected final static String a_strikeThroughUsed = "strikeThroughUsed";
   protected final static String a_wordWrapEnabledUsed = "wordWrapEnabledUsed";

   protected final static String a_borderColorUsed = "borderColorUsed";

   protected final static String a_borderWidthUsed = "borderWidthUsed";

   protected final static String a_borderLeftStyleUsed = "borderLeftStyleUsed";
   protected final static String a_borderRightStyleUsed = "borderRightStyleUsed";
   protected final static String a_borderTopStyleUsed = "borderTopStyleUsed";
   protected final static String a_borderBottomStyleUsed = "borderBottomStyleUsed";

   protected final static String a_borderLeftColorUsed = "borderLeftColorUsed";
   protected final static String a_borderRightColorUsed = "borderRightColorUsed";
   protected final static String a_borderTopColorUsed = "borderTopColorUsed";
   protected final static String a_borderBottomColorUsed = "borderBottomColorUsed";

   protected final static String a_borderLeftWidthUsed = "borderLeftWidthUsed";
   protected final static String a_borderRightWidthUsed = "borderRightWidthUsed";
   protected final static String a_borderTopWidthUsed = "borderTopWidthUsed";
   protected final static String a_borderBottomWidthUsed = "borderBottomWidthUsed";

   protected final static String a_fontNameUsed = "fontNameUsed";
   protected final static String a_fontSizeUsed = "fontSizeUsed";
   protected final static String a_fontBoldUsed = "fontBoldUsed";
   protected final static String a_fontItalicUsed = "fontItalicUsed";

   protected final static String a_graphicImageIndexUsed = "graphicImageIndexUsed";
   protected final static String a_graphicImageTooltipUsed = "graphicImageTooltipUsed";

   protected final static String a_cellEditStyleUsed = "cellEditStyleUsed";
   protected final static String a_editBackgroundUsed = "editBackgroundUsed";
   protected final static String a_editForegroundUsed = "editForegroundUsed";
   protected final static String a_graphicBarColorUsed = "graphicBarColorUsed";
   protected final static String a_graphicBarVisibleUsed = "graphicBarVisibleUsed";
   protected final static String a_hPageBreakUsed = "hPageBreakUsed";
   protected final static String a_vPageBreakUsed = "vPageBreakUsed";

   protected boolean m_underline;
   protected boolean m_doubleUnderline;
   protected boolean m_strikeThrough;
   protected boolean m_wordWrapEnabled;

   public boolean isAnythingOverridden()
   {
      // BitSet.equals compares only the set bits, so this is true as soon as any property-used
      // flag is set, whatever the BitSet's size.
      return !(m_propertyUsedFlags.equals(NoBitsSet));
   }

    // Return a copy of this object.
    public Object clone() 
    {
       // The constructor gets only the aggregate border color and width plus the four side styles.
       // Per-side widths and colors are copied separately below.
       ViewStyle va = new ViewStyle(
          this.getBackground(), this.getForeground(), this.getFont(), 
          DataviewUtils.convertHorizAlignToJava((this).getHorizontalJustify()),
          DataviewUtils.convertVertAlignToJava((this).getVerticalJustify()),
          m_underline, 
          m_doubleUnderline, 
          m_strikeThrough, 
          m_wordWrapEnabled, 
          m_borderColor,
          m_borderWidth, 
          m_borderLeftStyle,
          m_borderRightStyle,
          m_borderTopStyle,
          m_borderBottomStyle,
          this.getSelectBackground(), 
          this.getSelectForeground());
       // The callback stays off from here to the line that restores it, so the setters below run
       // in copy mode (see the comment on m_bUseCallback).
       va.m_bUseCallback = false;
       // The defaults are copied before any property setter runs on the copy.
       va._copyDefaults(this);
       va.setInsets(this.getInsets());
       va.setReadingDirection(this.getReadingDirection());
       va.setBorderPainter(this.getBorderPainter());
       va.setErrorHandler(this.getErrorHandler());

       // border sides: 1 top, 2 left, 4 bottom, 8 right
       va.setBorderWidth(1,this.getBorderWidth(1));
       va.setBorderWidth(2,this.getBorderWidth(2));
       va.setBorderWidth(4,this.getBorderWidth(4));
       va.setBorderWidth(8,this.getBorderWidth(8));
       va.setBorderColor(1,this.getBorderColor(1));
       va.setBorderColor(2,this.getBorderColor(2));
       va.setBorderColor(4,this.getBorderColor(4));
       va.setBorderColor(8,this.getBorderColor(8));
       va.setGraphicImageIndex(this.getGraphicImageIndex());
       va.setGraphicImageTooltip(this.getGraphicImageTooltip());
       va.setCellEditStyle(this.getCellEditStyle());
       // The edit colors, bar and page-break fields are assigned directly instead of through
       // setters.
       va.m_editBackground = this.m_editBackground;
       va.m_editForeground = this.m_editForeground;
       va.m_graphicBarColor = this.m_graphicBarColor;
       va.m_graphicBarVisible = this.m_graphicBarVisible;
       va.m_hPageBreak = this.m_hPageBreak;
       va.m_vPageBreak = this.m_vPageBreak;

       // Flags are copied last, after every setter above, so the source's flags are the final ones
       // set on the copy. The callback stays off until this is done.
       va.setPropertyUsedFlags(this.getPropertyUsedFlags());
       va.m_bUseCallback = true;
       return va;
    }

    public ViewStyle()
    {
      // NoBitsSet is static and shared by every instance. Clearing bits 0 to
      // NumberOfPropertyBits-1 keeps it empty, so isAnythingOverridden compares against no flags.
      for (int i = 0;i < NumberOfPropertyBits; i++)
        NoBitsSet.clear(i);
      // The flag set must exist before anything asks isAnythingOverridden or copies flags.
      m_propertyUsedFlags = new BitSet(NumberOfPropertyBits);
      initDefaults();
      // initDefaults has run by now, so the getDefault* colors match the od_* values just stored.
      super.setBackground(getDefaultBackground());
      super.setForeground(getDefaultForeground());
      super.setSelectBackground(getDefaultSelectBackground());
      super.setSelectForeground(getDefaultSelectForeground());
      super.setHorizontalJustify(3);
      super.setVerticalJustify(1);

      m_underline = d_underline;
      // There are no custom defaults for double underline, strike-through or word wrap, so these
      // come straight from the od_* values.
      m_doubleUnderline = od_doubleUnderline;
      m_strikeThrough = od_strikeThrough;
      m_wordWrapEnabled = od_wordWrapEnabled;

      // m_font is the shared static default font. Font is immutable, so sharing it is harmless.
      // Name, size and style come from the custom defaults, which initDefaults has just reset.
      m_font = defaultFont;
      m_fontName = d_fontName;
      m_fontSize =  d_fontSize;
      m_fontBold = d_fontBold;
      m_fontItalic = d_fontItalic;
      super.setFont(m_font);
      setBorder();
    }
	/**
     * Builds a ViewStyle from an Appearance; any non-null values stored in
     * the Appearance become the defaults of the new ViewStyle.
     * @param view view to which this ViewStyle is assigned
     * @param appearance Appearance object used to set default properties in this ViewStyle
     */
   public ViewStyle(DataviewCommon view, Appearance appearance)
   {
      for (int i = 0;i < NumberOfPropertyBits; i++)
        NoBitsSet.clear(i);
	  init(view, appearance);
      // initDefaults must run after init and before the reads below. Run later, it would overwrite
      // the od_* values taken from the Appearance with the code defaults.
      initDefaults();

      // Non-null values of the Appearance overwrite the od_* values, which
      // are then kept for later default checks.

      Color c = appearance.getBackground();
      // A null color keeps the code default that initDefaults set. The same holds for the font and
      // the other colors below.
      if (c != null)
      	od_background = c.getRGB();

      Font f = appearance.getFont();
      if (f != null)
      {
         od_fontBold = f.isBold();
         od_fontItalic = f.isItalic();
         od_fontName = f.getName();
         od_fontSize = f.getSize();
      }

      c = appearance.getForeground();
      if (c != null)
         od_foreground = c.getRGB();

      // Alignment has no null check and always replaces the code default, converted to the Java
      // constant.
      od_horizontalAlignment = DataviewUtils.convertHorizAlignToJava(appearance.getHorizontalJustify());

      c = appearance.getSelectBackground();
      if (c != null)
         od_selectBackground = c.getRGB();

      c = appearance.getSelectForeground();
      if (c != null)
         od_selectForeground = c.getRGB();

      // The custom defaults start equal to the Appearance-based originals. Vertical alignment and
      // underline are not copied here.
      d_background = od_background;
      d_fontBold = od_fontBold;
      d_fontItalic = od_fontItalic;
      d_fontName = od_fontName;
      d_fontSize = od_fontSize;
      d_foreground = od_foreground;
      d_horizontalAlignment = od_horizontalAlignment;
      d_selectBackground = od_selectBackground;
      d_selectForeground = od_selectForeground;
      setBorder();
   }
	
   /**
    * Builds a copy of an existing ViewStyle for the given view.
    */
  public ViewStyle(DataviewCommon view, ViewStyle vstyle)
  {
     for (int i = 0;i < NumberOfPropertyBits; i++)
        NoBitsSet.clear(i);
     init(view, vstyle);
     // This constructor never calls initDefaults. The od_* and d_* values come only from the
     // source ViewStyle.
     _copyDefaults(vstyle);
     m_doubleUnderline = vstyle.isDoubleUnderline();
     m_strikeThrough = vstyle.isStrikeThrough();
     m_underline = vstyle.isUnderline();
     m_wordWrapEnabled = vstyle.isWordWrapEnabled();
     m_graphicImageIndex = vstyle.getGraphicImageIndex();
     m_graphicImageTooltip = vstyle.getGraphicImageTooltip();
     m_cellEditStyle = vstyle.getCellEditStyle();
     m_editBackground = vstyle.getEditBackground();
     m_editForeground = vstyle.getEditForeground();
     m_graphicBarColor = vstyle.getGraphicBarColor();
     m_graphicBarVisible = vstyle.isGraphicBarVisible();
     m_hPageBreak = vstyle.isHPageBreak();
     m_vPageBreak = vstyle.isVPageBreak();
     // border sides: 15 all, 1 top, 2 left, 4 bottom, 8 right
     m_borderWidth = vstyle.getBorderWidth(15);
     m_borderTopWidth = vstyle.getBorderWidth(1);
     m_borderLeftWidth = vstyle.getBorderWidth(2);
     m_borderBottomWidth = vstyle.getBorderWidth(4);
     m_borderRightWidth = vstyle.getBorderWidth(8);
     m_borderColor = vstyle.getBorderColor(15);
     m_borderTopColor = vstyle.getBorderColor(1);
     m_borderLeftColor = vstyle.getBorderColor(2);
     m_borderBottomColor = vstyle.getBorderColor(4);
     m_borderRightColor = vstyle.getBorderColor(8);
     m_borderTopStyle = vstyle.getBorderStyle(1);
     m_borderLeftStyle = vstyle.getBorderStyle(2);
     m_borderBottomStyle = vstyle.getBorderStyle(4);
     m_borderRightStyle = vstyle.getBorderStyle(8);

     // This must follow init, which leaves a fresh empty flag set. Otherwise the source's flags
     // would be lost.
     setPropertyUsedFlags(vstyle.getPropertyUsedFlags());
     setBorder();
  }

  protected void init(DataviewCommon view, Appearance appearance)
   {
	  m_view = view;
      super.setForeground(appearance.getForeground());
      super.setBackground(appearance.getBackground());
	  super.setSelectForeground(appearance.getSelectForeground());
	  super.setSelectBackground(appearance.getSelectBackground());
	  m_font = appearance.getFont();
	  // A null font falls back to the shared default. The fields below then read "Dialog", size
	  // 12, not bold, not italic.
	  if (m_font == null) {
		m_font = defaultFont;
	  }
      // The base Appearance font and m_font are set to the same object.
      super.setFont(m_font);
      // The font fields are taken from the font actually applied, not from the Appearance, so they
      // are never read from null.
      m_fontName = m_font.getName();
      m_fontSize =  m_font.getSize();
      m_fontBold = m_font.isBold();
      m_fontItalic = m_font.isItalic();
	  (this).setSelectFont(appearance.getSelectFont());
	  (this).setHorizontalJustify(appearance.getHorizontalJustify());
      (this).setVerticalJustify(appearance.getVerticalJustify());
	  (this).setInsets(appearance.getInsets());
	  (this).setReadingDirection(appearance.getReadingDirection());
	  (this).setBorderPainter(appearance.getBorderPainter());

      // The flag set is replaced at the very end of init, so any flag the setters above may have
      // recorded is dropped. Callers that want flags must set them after init.
      m_propertyUsedFlags = new BitSet(NumberOfPropertyBits);
	}

   // Sets the original code defaults, then resets the custom defaults to them.
   protected void initDefaults()
   {
      // Colors are kept as packed ARGB ints from getRGB. For example, Color.black gives
      // 0xFF000000, which is -16777216.
      od_background = this.getDefaultBackground().getRGB();
      od_foreground = this.getDefaultForeground().getRGB();
      od_selectBackground = this.getDefaultSelectBackground().getRGB();
      od_selectForeground = this.getDefaultSelectForeground().getRGB();

      od_horizontalAlignment = 0;
      od_verticalAlignment = 0;
 
      od_underline = false;
      od_doubleUnderline = false;
      od_strikeThrough = false;
      od_wordWrapEnabled = false;

      // border colors default to black
      od_borderColor = Color.black.getRGB();
      od_borderTopColor = Color.black.getRGB();
      od_borderLeftColor = Color.black.getRGB();
      od_borderBottomColor = Color.black.getRGB();
      od_borderRightColor = Color.black.getRGB();

      od_borderWidth = 1;
      od_borderTopWidth = 1;
      od_borderLeftWidth = 1;
      od_borderBottomWidth = 1;
      od_borderRightWidth = 1;

      // These match the initial value 0 of the m_border*Style fields.
      od_borderLeftStyle = BORDER_STYLE_NOT_USED;    
      od_borderRightStyle = BORDER_STYLE_NOT_USED;   
      od_borderTopStyle = BORDER_STYLE_NOT_USED;    
      od_borderBottomStyle = BORDER_STYLE_NOT_USED;  

      // The code-default font values are taken from the static default font: "Dialog", 12, plain.
      od_fontName = defaultFont.getName();               
      od_fontSize = defaultFont.getSize();
      od_fontBold = defaultFont.isBold();
      od_fontItalic = defaultFont.isItalic();
   
      od_graphicImageIndex = -1;
      od_graphicImageTooltip = "";
      od_cellEditStyle = 2;
      od_editBackground = Color.white.getRGB();
      od_editForeground = Color.blue.getRGB();
      od_graphicBarColor = Color.gray.getRGB();
      od_graphicBarVisible = false;
      od_hPageBreak = false;
      od_vPageBreak = false;
      // This must come last so the custom defaults pick up the od_* values just assigned.
      resetCustomDefaultsToOriginalValues();
  }

   
}
