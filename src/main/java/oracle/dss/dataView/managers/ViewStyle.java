package oracle.dss.dataView.managers;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;
import java.util.BitSet;
import javax.swing.SwingConstants;
import oracle.bali.ewt.graphics.Appearance;
import oracle.dss.dataView.CellBorderPainter;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.DataviewUtils;
import oracle.dss.rules.Mergeable;
import oracle.dss.rules.MergeableXML;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Implements MergeableXML so that merge, getXML and setXML let a rule layer combine styles and
 * persist them. Cloneable is served by clone and copy, which build a new instance rather than
 * calling Object.clone.
 */
public class ViewStyle extends Appearance implements MergeableXML, Serializable, Cloneable 
{
   /**
    * Fallback color: getBorderColor returns it for side 15 when the four sides differ, and for a
    * side mask with none of its low four bits set. setBorderColor never writes it; only field
    * initialization and the copy constructor do.
    */
   protected Color       m_borderColor = Color.black;  
   /**
    * Per-side colors, changed together or singly by setBorderColor through the side mask (1 top, 2
    * left, 4 bottom, 8 right). Both field-by-field constructors give all four the same
    * borderTopColor argument when it is non-null.
    */
   protected Color       m_borderTopColor = Color.black;  
   protected Color       m_borderLeftColor = Color.black;  
   protected Color       m_borderBottomColor = Color.black;  
   protected Color       m_borderRightColor = Color.black;  

   /**
    * Fallback width: getBorderWidth(15) returns it when the four side widths differ or are not
    * positive. setBorderWidth never writes it; the copy constructor and scaleStyle do.
    */
   protected int         m_borderWidth = 1;
   protected int         m_borderTopWidth = 1;
   protected int         m_borderLeftWidth = 1;
   protected int         m_borderBottomWidth = 1;
   protected int         m_borderRightWidth = 1;
   
   /**
    * Per-side border styles, using the BORDER_STYLE_ constants; setBorderStyle refuses values
    * outside 0 to 7.
    */
   protected int         m_borderLeftStyle = 0;    
   protected int         m_borderRightStyle = 0;   
   protected int         m_borderTopStyle = 0;     
   protected int         m_borderBottomStyle = 0;  

   /**
    * Font parts from which getFont builds m_font. Every setter that changes one of them nulls
    * m_font, so the next getFont call rebuilds the font from the current parts.
    */
   protected String      m_fontName;                
   protected int         m_fontSize;
   protected boolean     m_fontBold;
   protected boolean     m_fontItalic;
   
   /**
    * The initial values here match the od_ values that initDefaults sets for these properties. A
    * fresh instance therefore equals its defaults, and getXML(false) has nothing to write for
    * them.
    */
   protected int         m_graphicImageIndex = -1;
   protected String      m_graphicImageTooltip = "";
   /**
    * Value 2 is CELL_NOT_EDITABLE and 1 is CELL_EDITABLE, per the public constants;
    * setCellEditStyle accepts only these two values.
    */
   protected int         m_cellEditStyle = 2;
   protected Color       m_editBackground = Color.white;
   protected Color       m_editForeground = Color.blue;
   protected Color       m_graphicBarColor = Color.gray;
   protected boolean     m_graphicBarVisible = false;
   protected boolean     m_hPageBreak = false;
   protected boolean     m_vPageBreak = false;
   
   /**
    * Cache for getFont. Null means the font must be rebuilt from m_fontName, m_fontSize,
    * m_fontBold and m_fontItalic.
    */
   protected Font        m_font = null;
   /**
    * View that supplies the font list for getFont, the fallback error handler for _getErrorHandler
    * and the zoom factor for scaleStyle. It may be null, and each of those paths then behaves
    * differently.
    */
   protected DataviewCommon m_view;

   // Original defaults, cached before custom defaults replace them
   protected int od_background;
   /**
    * Colors in both default tiers are stored as Color.getRGB ints, alpha included, and getXML
    * compares them with getRGB of the current color. An equal Color object created elsewhere
    * therefore still counts as matching its default.
    */
   protected int od_foreground;
   protected int od_selectBackground;
   protected int od_selectForeground;
   /**
    * Alignment defaults use the Java (SwingConstants) numbering returned by
    * getHorizontalAlignment, not the Appearance justify values, so that getXML can compare them
    * directly.
    */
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
   /**
    * Custom defaults: getXML uses them as the baseline for deciding what differs, resetToDefault
    * applies them, and mergeDefaults and the value-taking constructors overwrite them.
    */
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
   /**
    * merge, mergeDefaults, initWithString, resetToDefault, clone and scaleStyle set this flag
    * false while they run setters, and set it back to true when they finish.
    */
   protected boolean m_bUseCallback = true;
 
   /* Our common property variables */
   protected static int NumberOfPropertyBits = 37;
   /**
    * Shared, never-set BitSet that isAnythingOverridden compares against. Every constructor clears
    * bits 0 to 36 of it before doing anything else.
    */
   private static BitSet NoBitsSet = new BitSet();
   /**
    * Fallback font used when an Appearance, a constructor argument or the default constructor
    * supplies no font. initDefaults also takes the od_font values from it.
    */
   private static Font defaultFont = new Font("Dialog", Font.PLAIN, 12);
   /**
    * Switches the System.err tracing in initWithString, processLineStyle and RGBColor; it is an
    * instance field that the class never sets to true.
    */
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
   /**
    * setXML compares incoming versions against this same literal to decide whether to keep the
    * previous used flags.
    */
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
   
   /**
    * Horizontal alignment names that getXML writes and setXML reads, mapped to SwingConstants
    * LEFT, CENTER, RIGHT and LEADING.
    */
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
   /**
    * Property names; getXML and setXML spell the same names as literals, so a change here must be
    * repeated there.
    */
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

   /**
    * Text decoration state that Appearance does not hold. The getters read these fields directly,
    * and createDifferencesBitSet compares them.
    */
   protected boolean m_underline;
   protected boolean m_doubleUnderline;
   protected boolean m_strikeThrough;
   protected boolean m_wordWrapEnabled;

   /**
    * BitSet.equals compares only which bits are set, so this is true as soon as any used bit is
    * set. For example, setUnderline(false) on a fresh style sets bit 4 and makes this true,
    * although the value did not change.
    */
   public boolean isAnythingOverridden()
   {
      return !(m_propertyUsedFlags.equals(NoBitsSet));
   }

    // Return a copy of this object.
    public Object clone() 
    {
       // The Font constructor expects Java alignment values and converts them to Appearance
       // justify values, so the current justify values are first converted back with
       // convertHorizAlignToJava and convertVertAlignToJava. The constructor also fills the custom
       // defaults from these current values, which the next steps replace.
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
       va.m_bUseCallback = false;
       // Must run after construction: it overwrites the od_ and d_ tiers that the constructor
       // derived from the current values, so the copy keeps the source's defaults and getXML on it
       // compares against the same baselines.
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
       // The edit and graphic bar values are assigned directly, bypassing setter validation and
       // used-bit marking.
       va.m_editBackground = this.m_editBackground;
       va.m_editForeground = this.m_editForeground;
       va.m_graphicBarColor = this.m_graphicBarColor;
       va.m_graphicBarVisible = this.m_graphicBarVisible;
       va.m_hPageBreak = this.m_hPageBreak;
       va.m_vPageBreak = this.m_vPageBreak;

       // Runs last because every setter above marked its property as used. setPropertyUsedFlags
       // stores a clone, so the copy and the source do not share one BitSet afterwards.
       va.setPropertyUsedFlags(this.getPropertyUsedFlags());
       va.m_bUseCallback = true;
       return va;
    }

    public ViewStyle()
    {
      for (int i = 0;i < NumberOfPropertyBits; i++)
        NoBitsSet.clear(i);
      // Created before any setter could mark a bit. The default constructor itself uses only
      // superclass setters, so it leaves all flags clear.
      m_propertyUsedFlags = new BitSet(NumberOfPropertyBits);
      // initDefaults reads the static default colors, which look up UIManager on first use and
      // fall back to white, black, blue and white.
      initDefaults();
      super.setBackground(getDefaultBackground());
      super.setForeground(getDefaultForeground());
      super.setSelectBackground(getDefaultSelectBackground());
      super.setSelectForeground(getDefaultSelectForeground());
      // The justify values go straight to the Appearance setter without DataviewUtils conversion,
      // unlike the alignment setters of this class.
      super.setHorizontalJustify(3);
      super.setVerticalJustify(1);

      // At this point initDefaults has made every d_ equal to its od_, so it makes no difference
      // that underline reads the custom default and the other decorations read the original ones.
      m_underline = d_underline;
      m_doubleUnderline = od_doubleUnderline;
      m_strikeThrough = od_strikeThrough;
      m_wordWrapEnabled = od_wordWrapEnabled;

      // m_font starts as the shared default font, while the font parts come from the d_ values
      // that initDefaults took from that same font, so the parts and the cached font agree.
      m_font = defaultFont;
      m_fontName = d_fontName;
      m_fontSize =  d_fontSize;
      m_fontBold = d_fontBold;
      m_fontItalic = d_fontItalic;
      super.setFont(m_font);
      // Builds the initial painter from the field initializers: black, width 1 and style 0 on
      // every side.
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
      // Order matters: init copies the Appearance values and creates empty flags, initDefaults
      // resets both default tiers, and the code below then replaces selected od_ values with the
      // Appearance's non-null values. Those values then count as baseline rather than overrides.
      for (int i = 0;i < NumberOfPropertyBits; i++)
        NoBitsSet.clear(i);
	  init(view, appearance);
      initDefaults();

      // Non-null values of the Appearance overwrite the od_* values, which
      // are then kept for later default checks.

      Color c = appearance.getBackground();
      // Null Appearance colors leave the UIManager-based defaults from initDefaults in place; the
      // current background was still copied as null by init.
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

      // Always replaced, because justify is an int with no null case; the vertical alignment
      // default stays at 0.
      od_horizontalAlignment = DataviewUtils.convertHorizAlignToJava(appearance.getHorizontalJustify());

      c = appearance.getSelectBackground();
      if (c != null)
         od_selectBackground = c.getRGB();

      c = appearance.getSelectForeground();
      if (c != null)
         od_selectForeground = c.getRGB();

      // The d_ tier must be copied again because initDefaults already copied od_ into d_ before
      // these overrides were applied.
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
     // init copies the Appearance part, _copyDefaults copies both default tiers, and the fields
     // below read the source through its getters. The flags are copied as a clone at the end.
     for (int i = 0;i < NumberOfPropertyBits; i++)
        NoBitsSet.clear(i);
     init(view, vstyle);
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

     // Copied after the field assignments, which set no bits; the new style reports the same
     // overridden properties as vstyle.
     setPropertyUsedFlags(vstyle.getPropertyUsedFlags());
     setBorder();
  }

  /**
   * Copies the Appearance colors through the superclass setters, so no used bits are set and no
   * callbacks fire. The remaining Appearance values go through the Appearance setters, which this
   * class does not override.
   */
  protected void init(DataviewCommon view, Appearance appearance)
   {
	  m_view = view;
      super.setForeground(appearance.getForeground());
      super.setBackground(appearance.getBackground());
	  super.setSelectForeground(appearance.getSelectForeground());
	  super.setSelectBackground(appearance.getSelectBackground());
	  m_font = appearance.getFont();
	  // A null Appearance font falls back to defaultFont, so the font parts read below are never
	  // taken from null.
	  if (m_font == null) {
		m_font = defaultFont;
	  }
      super.setFont(m_font);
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

      // Flags start empty; the copy constructor replaces them afterwards with the source's flags.
      m_propertyUsedFlags = new BitSet(NumberOfPropertyBits);
	}

   // Sets the original code defaults, then resets the custom defaults to them.
   protected void initDefaults()
   {
      // Original color defaults come from the lazily cached static defaults. For example, when
      // UIManager has no CONTROL color, od_background becomes Color.white.getRGB(), which is
      // 0xFFFFFFFF, or -1 as an int.
      od_background = this.getDefaultBackground().getRGB();
      od_foreground = this.getDefaultForeground().getRGB();
      od_selectBackground = this.getDefaultSelectBackground().getRGB();
      od_selectForeground = this.getDefaultSelectForeground().getRGB();

      // 0 is SwingConstants.CENTER, the numbering that getHorizontalAlignment and
      // getVerticalAlignment return and that getXML compares with.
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

      od_borderLeftStyle = BORDER_STYLE_NOT_USED;    
      od_borderRightStyle = BORDER_STYLE_NOT_USED;   
      od_borderTopStyle = BORDER_STYLE_NOT_USED;    
      od_borderBottomStyle = BORDER_STYLE_NOT_USED;  

      // Font defaults come from the shared fallback font (Dialog, 12 point, not bold, not italic),
      // the same font that init and the constructors use when given none.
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
      // Must stay last, so that every d_ picks up the od_ values assigned above.
      resetCustomDefaultsToOriginalValues();
  }

  /**
   * Listener for property changes; while it is null, no setter reports anything. Clones and copies
   * start with it null, because neither clone nor the copy constructor copies it.
   */
  protected ViewStyleCallback m_vsCallback = null;
  /**
   * Remaining custom-default fields, declared here alongside the callback; they follow the same
   * RGB-int and Java-alignment conventions as the ones above.
   */
  protected int d_verticalAlignment;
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
   * Called by initDefaults and by resetToDefault(1) and resetToDefault(2). Afterwards every custom
   * default equals its original default, so getXML(false) writes only used properties and values
   * that differ from the originals.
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
   * Null colors are skipped, so the superclass keeps its current values and initCustomDefaults
   * keeps the od_ defaults for them. Alignments arrive in Java numbering and are converted for the
   * Appearance. The single borderTopColor and borderTopWidth are applied to all four sides, while
   * the fallbacks m_borderColor and m_borderWidth keep their initial values.
   */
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
      NoBitsSet.clear( i );
    }

    // Runs first so that both default tiers exist before initCustomDefaults overwrites the custom
    // tier with the arguments.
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
    // Width is stored without any range check, so 0 or a negative argument reaches every side
    // unchanged.
    this.m_borderTopWidth=borderTopWidth;
    this.m_borderLeftWidth=borderTopWidth;
    this.m_borderBottomWidth=borderTopWidth;
    this.m_borderRightWidth=borderTopWidth;

    this.m_borderLeftStyle=borderLeftStyle;
    this.m_borderRightStyle=borderRightStyle;
    this.m_borderTopStyle=borderTopStyle;
    this.m_borderBottomStyle=borderBottomStyle;

    // A null name falls back to the default font name for the current value. initCustomDefaults
    // receives the original null and keeps d_fontName as od_fontName, which is that same name.
    if(fontName!=null)
      this.m_fontName=fontName;
    else
      this.m_fontName = defaultFont.getName();

    this.m_fontSize=fontSize;
    this.m_fontBold=fontBold;
    this.m_fontItalic=fontItalic;

    // m_font is still null and no view is attached, so getFont builds new Font(m_fontName, style,
    // m_fontSize). For example, bold and italic give style 1 | 2 = 3.
    super.setFont( getFont() );

    // The fields above were assigned directly, so the new flags start empty and a freshly built
    // style reports nothing as overridden.
    m_propertyUsedFlags = new BitSet( ViewStyle.NumberOfPropertyBits );

    // Makes the constructor arguments the custom defaults, so getXML(false) treats them as
    // baseline rather than as changes.
    initCustomDefaults(background, foreground, selectBackground, selectForeground, 
      horizontalAlignment, verticalAlignment, 
      underline, doubleUnderline, strikeThrough, wordWrapEnabled, 
      borderTopColor, borderTopWidth, 
      borderLeftStyle, borderRightStyle,
      borderTopStyle, borderBottomStyle,
      fontName, fontSize, fontBold, fontItalic);

    setBorder();
  }

  /**
   * Same as the font-name constructor, except that the font parts are read from the Font, or from
   * defaultFont when the Font is null, and those derived parts are passed on as custom defaults.
   */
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

    // Here m_font is set before the parts are derived from it, so the cache and the parts agree
    // without calling getFont.
    this.m_font=font;
    if(m_font == null) m_font = defaultFont;
    super.setFont( this.m_font );

    m_fontName=this.m_font.getName();
    m_fontSize=this.m_font.getSize();
    m_fontBold=this.m_font.isBold();
    m_fontItalic=this.m_font.isItalic();

    m_propertyUsedFlags = new BitSet( ViewStyle.NumberOfPropertyBits );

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
   * Null colors leave their custom defaults as they are (normally the od_ values), and a null font
   * name keeps d_fontName. All other arguments overwrite unconditionally. The single border color
   * and width become the shared default and all four per-side defaults.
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
    // Returns the live BitSet rather than a copy, so changes a caller makes to it alter this
    // style's used state until clearUsedBits or setPropertyUsedFlags replaces it.
    return m_propertyUsedFlags;
  }
  /**
   * Set property-used flags.
   * 
   * @param bs Java BitSet.
   */
  public void setPropertyUsedFlags( BitSet bs )
  {
    // Stores a clone, so later changes to bs do not reach this style; a null bs throws
    // NullPointerException.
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
    // Attaching a view discards this style's own handler, so _getErrorHandler falls back to the
    // view's handler. Detaching with null leaves the handler as it was.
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
    // Starts from the default-constructor state and then applies the parsed tokens. Parsing clears
    // all used bits first, so only the properties named in the string end up marked.
    this();
    initWithString(sXML);
    setBorder();
  }
  /**
   * Marks the property as used even when the value does not change. Unlike the other color setters
   * it accepts null, which setXML relies on for an empty background value. Comparison is by
   * reference, so an equal but distinct Color still counts as a change and is reported.
   */
  public void setBackground(Color newBackground)
  {
    setBackgroundUsed( true );
    Color oldBackground = super.getBackground();
    if (oldBackground != newBackground)
    {
      super.setBackground(newBackground);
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
    // Bit 0 is BackgroundPropertyBit; the used-flag indices differ from the change ids passed to
    // the callback.
    return m_propertyUsedFlags.get( 0 );
  }
  public void setBackgroundUsed( boolean used )
  {
    if( used )
      m_propertyUsedFlags.set( 0 );
    else
      m_propertyUsedFlags.clear( 0 );
  }
  /**
   * A null color is logged through _getErrorHandler (this style's handler, else the view's) and
   * ignored without marking the property used. Callback id 13 is FOREGROUND.
   */
  public void setForeground(Color newForeground)
  {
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
  /**
   * Used bit 18, but callback id 19 (SELECTBACKGROUND); the two numbering schemes do not line up
   * here. Null input is logged and ignored.
   */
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
  /**
   * Used bit 19, callback id 20 (SELECTFOREGROUND); null input is logged and ignored.
   */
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

  /**
   * Takes Java alignment values and stores them converted to Appearance justify values. For
   * example, calling it with 2 (LEFT) when it is already LEFT marks the property used and reports
   * nothing, while 10 (LEADING) is reported even when unchanged, with old and new both 10.
   */
  public void setHorizontalAlignment(int alignment)
  {
    setHorizontalAlignmentUsed( true );
    int oldAlignment = getHorizontalAlignment();
    // alignment 10 always notifies the callback, even when unchanged
    if (oldAlignment != alignment || alignment == 10)
    {
      if (oldAlignment != alignment)
        super.setHorizontalJustify(DataviewUtils.convertHorizAlignToEWT(alignment));
      if (m_bUseCallback && m_vsCallback != null)
        m_vsCallback.styleChanged(
          14, "HorizontalAlignment", new Integer(oldAlignment), new Integer(alignment));
    }
  }
  /**
   * Converts the stored justify value back to Java numbering, so the value read back depends on
   * the DataviewUtils conversion in both directions.
   */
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
  /**
   * Uses the same conversion pattern as horizontal alignment, but without the special LEADING
   * case; used bit 3, callback id 17.
   */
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
  /**
   * Used bit 4, callback id 16 (UNDERLINE). The value is a plain field, so no painter or font
   * rebuild is needed.
   */
  public void setUnderline(boolean underline)
  {
    setUnderlineUsed( true );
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
  /**
   * Used bit 5, callback id 7 (DOUBLEUNDERLINE).
   */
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

    /**
     * Returns true if double underline is set
     */
    public boolean isDoubleUnderline()
    {
        return m_doubleUnderline;
    }


    public boolean isDoubleUnderlineUsed()
    {
        return m_propertyUsedFlags.get(5);
    }
    public void setDoubleUnderlineUsed(boolean used)
    {
        if(used)
            m_propertyUsedFlags.set(5);
        else
            m_propertyUsedFlags.clear(5);
    }

    /**
     * Used bit 6, callback id 15 (STRIKETHROUGH).
     */
    public void setStrikeThrough(boolean strikeThrough)
    {
        setStrikeThroughUsed(true);
        if (m_strikeThrough != strikeThrough)
        {
             boolean m_strikeThrough_old = m_strikeThrough;
            m_strikeThrough = strikeThrough;

            if (m_bUseCallback && (m_vsCallback != null))
                ((ViewStyleCallback)m_vsCallback).styleChanged(15, "StrikeThrough", new Boolean (m_strikeThrough_old), new Boolean (strikeThrough));
        }
    }

    /**
     * Returns true if strikeThrough is set
     */
    public boolean isStrikeThrough()
    {
        return m_strikeThrough;
    }

    public boolean isStrikeThroughUsed()
    {
        return m_propertyUsedFlags.get(6);
    }
    public void setStrikeThroughUsed(boolean used)
    {
         if(used)
            m_propertyUsedFlags.set(6);
         else
            m_propertyUsedFlags.clear(6);
    }

    /**
    * Set whether or not text wraps at the right margin of its container.
    *
    * @param wordWrapEnabled
    *   true to enable word wrapping.
    *   false to disable word wrapping.
    */
    public void setWordWrapEnabled(boolean wordWrapEnabled)
    {
        // Used bit 7, callback id 18 (WORDWRAPENABLED); the used bit is set even when the value is
        // unchanged.
        setWordWrapEnabledUsed(true);
        if (m_wordWrapEnabled != wordWrapEnabled)
        {
             boolean m_wordWrapEnabled_old = m_wordWrapEnabled;
            m_wordWrapEnabled = wordWrapEnabled;
            if (m_bUseCallback && (m_vsCallback != null))
                ((ViewStyleCallback)m_vsCallback).styleChanged(18, "WordWrapEnabled", new Boolean (m_wordWrapEnabled_old), new Boolean (wordWrapEnabled));
        }
    }

    /**
     * Returns true if word wrap is enabled.
     */
    public boolean isWordWrapEnabled()
    {
        return m_wordWrapEnabled;
    }

    public boolean isWordWrapEnabledUsed()
    {
        return m_propertyUsedFlags.get(7);
    }
    public void setWordWrapEnabledUsed(boolean used)
    {
        if(used)
            m_propertyUsedFlags.set(7);
        else
            m_propertyUsedFlags.clear(7);
    }

    // side is a bit mask: 1 top, 2 left, 4 bottom, 8 right
    public void setBorderColor(int side, Color borderColor)
    {
        // A null color is logged and ignored. So is a mask with none of its low four bits set;
        // higher bits are ignored, so 0x11 acts as top only. The used bit of each masked side is
        // set even when its color is unchanged.
        boolean change = false;
        if (borderColor == null)
        {
            if (_getErrorHandler() != null) _getErrorHandler().log("invalid borderColor color", this.getClass().toString(), "setBorderColor");
            return;
        }
        if ((side & 0xf) == 0)
        {
            if (_getErrorHandler() != null) _getErrorHandler().log("invalid input side", this.getClass().getName(), "setBorderColor(int side,Color borderColor)");
            return;
        }
        setBorderColorUsed(side,true);

        // The old colors are kept so that, after all masked sides are updated, each side that
        // actually changed gets its own notification, in the order bottom, left, right, top.
        Color Bottom = m_borderBottomColor;
        Color Left = m_borderLeftColor;
        Color Right = m_borderRightColor;
        Color Top = m_borderTopColor;

        if (((side & 1) != 0) && (m_borderTopColor != borderColor))
        {
            m_borderTopColor = borderColor;
            change = true;
        }
        if (((side & 2) != 0) && (m_borderLeftColor != borderColor))
        {
            m_borderLeftColor = borderColor;
            change = true;
        }
        if (((side & 4) != 0) && (m_borderBottomColor != borderColor))
        {
            m_borderBottomColor = borderColor;
            change = true;
        }
        if (((side & 8) != 0) && (m_borderRightColor != borderColor))
        {
            m_borderRightColor = borderColor;
            change = true;
        }
        // setBorder runs once for the whole call, not once per side, and before the notifications,
        // so a listener already sees the rebuilt painter.
        if (change)
        {
            setBorder();
            if (Bottom != m_borderBottomColor && m_bUseCallback && (m_vsCallback != null))
                ((ViewStyleCallback)m_vsCallback).styleChanged(23, "BorderBottomColor", Bottom, m_borderBottomColor);
            if (Left != m_borderLeftColor && m_bUseCallback && (m_vsCallback != null))
                ((ViewStyleCallback)m_vsCallback).styleChanged(22, "BorderLeftColor", Left, m_borderLeftColor);
            if (Right != m_borderRightColor && m_bUseCallback && (m_vsCallback != null))
                ((ViewStyleCallback)m_vsCallback).styleChanged(24, "BorderRightColor", Right, m_borderRightColor);
            if (Top != m_borderTopColor && m_bUseCallback && (m_vsCallback != null))
                ((ViewStyleCallback)m_vsCallback).styleChanged(21, "BorderTopColor", Top, m_borderTopColor);
        }
    }

    /**
     * For side 15 it returns the top color when all four sides are equal by equals, and otherwise
     * the fallback m_borderColor. For any other mask the lowest set bit wins; for example, 6 (left
     * and bottom) returns the left color.
     */
    public Color getBorderColor(int side)
    {
        if ((side & 0xf) == 0)
        {
            if (_getErrorHandler() != null) _getErrorHandler().log("invalid input side", this.getClass().getName(), "getBorderColor(int side)");
            return m_borderColor;
        }
        if (side == 15)
        {
            if(m_borderTopColor != null && m_borderTopColor.equals(m_borderLeftColor) && m_borderTopColor.equals(m_borderRightColor) && m_borderTopColor.equals(m_borderBottomColor) )
                return m_borderTopColor;
            else
                return m_borderColor;
        }
        if ((side & 1) != 0)
            return m_borderTopColor;
        if ((side & 2) != 0)
            return m_borderLeftColor;
        if ((side & 4) != 0)
            return m_borderBottomColor;
        if ((side & 8) != 0)
            return m_borderRightColor;
        return m_borderTopColor;
    }

    /**
     * Side bits 20 to 23 are top, left, bottom and right. For side 15 the result is true only when
     * all four are set; a mix of set and clear bits gives false, as do four clear bits.
     */
    public boolean isBorderColorUsed(int side)
    {
        if ((side & 0xf) == 0)
        {
            if (_getErrorHandler() != null) _getErrorHandler().log("invalid input side", this.getClass().getName(), "isBorderColorUsed(int side)");
            return m_propertyUsedFlags.get(20);
        }
        if (side == 15)
        {
            if(m_propertyUsedFlags.get(20) == m_propertyUsedFlags.get(21)
                    && m_propertyUsedFlags.get(20) == m_propertyUsedFlags.get(22)
                        && m_propertyUsedFlags.get(20) == m_propertyUsedFlags.get(23))
                return m_propertyUsedFlags.get(20);
            else
                return false;
        }
        if ((side & 1) != 0)
            return m_propertyUsedFlags.get(20);
        if ((side & 2) != 0)
            return m_propertyUsedFlags.get(21);
        if ((side & 4) != 0)
            return m_propertyUsedFlags.get(22);
        if ((side & 8) != 0)
            return m_propertyUsedFlags.get(23);
        return m_propertyUsedFlags.get(20);
    }
    /**
     * Sets or clears the bit of each masked side independently, so side 15 changes all four bits
     * and 5 changes top and bottom.
     */
    public void setBorderColorUsed(int side, boolean used)
    {
        if ((side & 0xf) == 0)
        {
            if (_getErrorHandler() != null) _getErrorHandler().log("invalid input side", this.getClass().getName(), "setBorderColorUsed(int side,boolean used)");
            return;
        }
        if ((side & 1) != 0)
        {
            if(used)
                m_propertyUsedFlags.set(20);
            else
                m_propertyUsedFlags.clear(20);
        }
        if ((side & 2) != 0)
        {
            if(used)
                m_propertyUsedFlags.set(21);
            else
                m_propertyUsedFlags.clear(21);
        }
        if ((side & 4) != 0)
        {
            if(used)
                m_propertyUsedFlags.set(22);
            else
                m_propertyUsedFlags.clear(22);
        }
        if ((side & 8) != 0)
        {
            if(used)
                m_propertyUsedFlags.set(23);
            else
                m_propertyUsedFlags.clear(23);
        }
    }
    /**
     * There is no range check on the width. Used bits 24 to 27 and callback ids 25 to 28 follow
     * the same top, left, bottom, right order as the colors, and old values are kept so that each
     * changed side is reported once.
     */
    public void setBorderWidth(int side, int borderWidth)
    {
        boolean change = false;
        if ((side & 0xf) == 0)
        {
            if (_getErrorHandler() != null) _getErrorHandler().log("invalid input side", this.getClass().getName(), "setBorderWidth(int side,Width borderWidth)");
            return;
        }
        setBorderWidthUsed(side,true);
        int Bottom = m_borderBottomWidth;
        int Left = m_borderLeftWidth;
        int Right = m_borderRightWidth;
        int Top = m_borderTopWidth;
        if (((side & 1) != 0) && (m_borderTopWidth != borderWidth))
        {
            m_borderTopWidth = borderWidth;
            change = true;
        }
        if (((side & 2) != 0) && (m_borderLeftWidth != borderWidth))
        {
            m_borderLeftWidth = borderWidth;
            change = true;
        }
        if (((side & 4) != 0) && (m_borderBottomWidth != borderWidth))
        {
            m_borderBottomWidth = borderWidth;
            change = true;
        }
        if (((side & 8) != 0) && (m_borderRightWidth != borderWidth))
        {
            m_borderRightWidth = borderWidth;
            change = true;
        }

        if (change)
        {
            setBorder();
            if (Bottom != m_borderBottomWidth && m_bUseCallback && (m_vsCallback != null))
                ((ViewStyleCallback)m_vsCallback).styleChanged(27, "BorderBottomWidth", new Integer (Bottom), new Integer (m_borderBottomWidth));
            if (Left != m_borderLeftWidth && m_bUseCallback && (m_vsCallback != null))
                ((ViewStyleCallback)m_vsCallback).styleChanged(26, "BorderLeftWidth", new Integer (Left), new Integer (m_borderLeftWidth));
            if (Right != m_borderRightWidth && m_bUseCallback && (m_vsCallback != null))
                ((ViewStyleCallback)m_vsCallback).styleChanged(28, "BorderRightWidth", new Integer (Right), new Integer (m_borderRightWidth));
            if (Top != m_borderTopWidth && m_bUseCallback && (m_vsCallback != null))
                ((ViewStyleCallback)m_vsCallback).styleChanged(25, "BorderTopWidth", new Integer (Top), new Integer (m_borderTopWidth));
        }
    }

    /**
     * For side 15 all four widths must be equal and above 0; otherwise m_borderWidth is returned.
     * For example, 3,3,3,3 gives 3. A mask with no valid bits is logged and returns the top width,
     * not the fallback.
     */
    public int getBorderWidth(int side)
    {
        if ((side & 0xf) == 0)
        {
            if (_getErrorHandler() != null) _getErrorHandler().log("invalid input side", this.getClass().getName(), "getBorderWidth(int side)");
            return m_borderTopWidth;
        }
        if (side == 15)
        {
            if(m_borderTopWidth == m_borderLeftWidth  && m_borderTopWidth == m_borderRightWidth  && m_borderTopWidth == m_borderBottomWidth && m_borderTopWidth > 0)
                return m_borderTopWidth;
            else
                return m_borderWidth;
        }
        if ((side & 1) != 0)
            return m_borderTopWidth;
        if ((side & 2) != 0)
            return m_borderLeftWidth;
        if ((side & 4) != 0)
            return m_borderBottomWidth;
        if ((side & 8) != 0)
            return m_borderRightWidth;
        return m_borderTopWidth;
    }
    /**
     * Uses the side-15 rule of isBorderColorUsed, applied to width bits 24 to 27.
     */
    public boolean isBorderWidthUsed(int side)
    {
        if ((side & 0xf) == 0)
        {
            if (_getErrorHandler() != null) _getErrorHandler().log("invalid input side", this.getClass().getName(), "isBorderWidthUsed(int side)");
            return m_propertyUsedFlags.get(24);
        }
        if (side == 15)
        {
            if(m_propertyUsedFlags.get(24) == m_propertyUsedFlags.get(25)
                    && m_propertyUsedFlags.get(24) == m_propertyUsedFlags.get(26)
                        && m_propertyUsedFlags.get(24) == m_propertyUsedFlags.get(27))
                return m_propertyUsedFlags.get(24);
            else
                return false;
        }
        if ((side & 1) != 0)
            return m_propertyUsedFlags.get(24);
        if ((side & 2) != 0)
            return m_propertyUsedFlags.get(25);
        if ((side & 4) != 0)
            return m_propertyUsedFlags.get(26);
        if ((side & 8) != 0)
            return m_propertyUsedFlags.get(27);

        return m_propertyUsedFlags.get(24);
    }
    public void setBorderWidthUsed(int side, boolean used)
    {
        if ((side & 0xf) == 0)
        {
            if (_getErrorHandler() != null) _getErrorHandler().log("invalid input side", this.getClass().getName(), "setBorderWidthUsed(int side,boolean used)");
            return;
        }
        if ((side & 1) != 0)
        {
            if(used)
                m_propertyUsedFlags.set(24);
            else
                m_propertyUsedFlags.clear(24);
        }
        if ((side & 2) != 0)
        {
            if(used)
                m_propertyUsedFlags.set(25);
            else
                m_propertyUsedFlags.clear(25);
        }
        if ((side & 4) != 0)
        {
            if(used)
                m_propertyUsedFlags.set(26);
            else
                m_propertyUsedFlags.clear(26);
        }
        if ((side & 8) != 0)
        {
            if(used)
                m_propertyUsedFlags.set(27);
            else
                m_propertyUsedFlags.clear(27);
        }
    }
    /**
     * The style is checked for the range 0 to 7 before the side mask. Used bits are not in side
     * order: top uses bit 12, left 10, bottom 13 and right 11. The callback ids are 1 bottom, 3
     * left, 4 right and 5 top.
     */
    public void setBorderStyle(int side, int borderStyle)
    {
        boolean change = false;
        if (borderStyle < 0 || borderStyle > 7)
        {
            if (_getErrorHandler() != null) _getErrorHandler().log("invalid input borderStyle", this.getClass().getName(), "setBorderStyle(int side,int borderStyle)");
            return;
        }
        if ((side & 0xf) == 0)
        {
            if (_getErrorHandler() != null) _getErrorHandler().log("invalid input side", this.getClass().getName(), "setBorderStyle(int side,Style borderStyle)");
            return;
        }
        setBorderStyleUsed(side,true);
        int Bottom = m_borderBottomStyle;
        int Left = m_borderLeftStyle;
        int Right = m_borderRightStyle;
        int Top = m_borderTopStyle;
        if (((side & 1) != 0) && (m_borderTopStyle != borderStyle))
        {
            m_borderTopStyle = borderStyle;
            change = true;
        }
        if (((side & 2) != 0) && (m_borderLeftStyle != borderStyle))
        {
            m_borderLeftStyle = borderStyle;
            change = true;
        }
        if (((side & 4) != 0) && (m_borderBottomStyle != borderStyle))
        {
            m_borderBottomStyle = borderStyle;
            change = true;
        }
        if (((side & 8) != 0) && (m_borderRightStyle != borderStyle))
        {
            m_borderRightStyle = borderStyle;
            change = true;
        }

        if (change)
        {
            setBorder();
            if (Bottom != m_borderBottomStyle && m_bUseCallback && (m_vsCallback != null))
                ((ViewStyleCallback)m_vsCallback).styleChanged(1, "BorderBottomStyle", new Integer (Bottom), new Integer (m_borderBottomStyle));
            if (Left != m_borderLeftStyle && m_bUseCallback && (m_vsCallback != null))
                ((ViewStyleCallback)m_vsCallback).styleChanged(3, "BorderLeftStyle", new Integer (Left), new Integer (m_borderLeftStyle));
            if (Right != m_borderRightStyle && m_bUseCallback && (m_vsCallback != null))
                ((ViewStyleCallback)m_vsCallback).styleChanged(4, "BorderRightStyle", new Integer (Right), new Integer (m_borderRightStyle));
            if (Top != m_borderTopStyle && m_bUseCallback && (m_vsCallback != null))
                ((ViewStyleCallback)m_vsCallback).styleChanged(5, "BorderTopStyle", new Integer (Top), new Integer (m_borderTopStyle));
        }

    }

    /**
     * There is no side-15 case: 15 has the top bit, so it returns the top style, as does an
     * invalid mask after being logged.
     */
    public int getBorderStyle(int side)
    {
        if ((side & 0xf) == 0)
        {
            if (_getErrorHandler() != null) _getErrorHandler().log("invalid input side", this.getClass().getName(), "getBorderStyle(int side)");
            return m_borderTopStyle;
        }
        if ((side & 1) != 0)
            return m_borderTopStyle;
        if ((side & 2) != 0)
            return m_borderLeftStyle;
        if ((side & 4) != 0)
            return m_borderBottomStyle;
        if ((side & 8) != 0)
            return m_borderRightStyle;
        return m_borderTopStyle;
    }

    /**
     * Side 15 reports only the top style bit (12), not whether all four sides are used.
     */
    public boolean isBorderStyleUsed(int side)
    {
        if ((side & 0xf) == 0)
        {
            if (_getErrorHandler() != null) _getErrorHandler().log("invalid input side", this.getClass().getName(), "isBorderStyleUsed(int side)");
            return m_propertyUsedFlags.get(12);
        }
        if ((side & 1) != 0)
            return m_propertyUsedFlags.get(12);
        if ((side & 2) != 0)
            return m_propertyUsedFlags.get(10);
        if ((side & 4) != 0)
            return m_propertyUsedFlags.get(13);
        if ((side & 8) != 0)
            return m_propertyUsedFlags.get(11);
        return m_propertyUsedFlags.get(12);
    }

    public void setBorderStyleUsed(int side, boolean used)
    {
        if ((side & 0xf) == 0)
        {
            if (_getErrorHandler() != null) _getErrorHandler().log("invalid input side", this.getClass().getName(), "setBorderStyleUsed(int side,boolean used)");
            return;
        }
        if ((side & 1) != 0)
        {
            if(used)
                m_propertyUsedFlags.set(12);
            else
                m_propertyUsedFlags.clear(12);
        }
        if ((side & 2) != 0)
        {
            if(used)
                m_propertyUsedFlags.set(10);
            else
                m_propertyUsedFlags.clear(10);
        }
        if ((side & 4) != 0)
        {
            if(used)
                m_propertyUsedFlags.set(13);
            else
                m_propertyUsedFlags.clear(13);
        }
        if ((side & 8) != 0)
        {
            if(used)
                m_propertyUsedFlags.set(11);
            else
                m_propertyUsedFlags.clear(11);
        }
    }

    /**
     * Null is logged and ignored. A different Font reference is split into its parts through the
     * part setters, each of which reports its own change, and is then followed by one FONT (id 8)
     * report. All four font used bits are set even when the same Font is passed again.
     */
    public void setFont(Font font)
    {
        if (font == null)
        {
            if (_getErrorHandler() != null) _getErrorHandler().log("invalid font", this.getClass().toString(), "setFont");
            return;
        }
        setFontUsed(true);

       if (m_font != font)
        {
            Font font_old = m_font;
            setFontName(font.getName());
            setFontSize(font.getSize());
            setFontBold(font.isBold());
            setFontItalic(font.isItalic());
            // The cache is cleared rather than set to the given font, so getFont later rebuilds it
            // from the parts (through the view's font list when a view is attached), which may
            // give a different instance. The parts also keep their old values where setFontSize
            // rejects the font's size.
            m_font = null;
            if (m_bUseCallback && (m_vsCallback != null))
                ((ViewStyleCallback)m_vsCallback).styleChanged(8, "Font", font_old, font );
        }
    }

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
    // With a view, the font comes from the view's font list; without one, new Font(name, style,
    // size) is built. For example, name Dialog, bold, not italic and size 12 give new
    // Font("Dialog", 1, 12). The result stays cached until a font part changes.
    if (m_font == null)
    {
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
    // Changes all four font part bits together; there is no separate whole-font bit.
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
    // Null is logged through _getErrorHandler and ignored without marking used. The name is
    // compared by value, unlike the colors, so an equal string causes no cache reset and no
    // report.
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
      String oldName = m_fontName;
      m_font = null;
      m_fontName = fontName;
      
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
    // Sizes of 0 or below are rejected before the used bit is set. This setter logs through
    // getErrorHandler, which returns only this style's own handler and never the view's.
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

    // The cache is reset only on a real change, so setting the same size keeps the built font.
    if (m_fontSize != fontSize)
    {
      int oldSize = m_fontSize;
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
    // Combines the flags as java.awt.Font style bits: neither gives 0 (PLAIN), bold gives 1,
    // italic gives 2, and both give 3.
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
      // The cached font is dropped so that getFont applies the new bold flag; the same applies to
      // italic below.
      boolean oldBold = m_fontBold;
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
      boolean oldItalic = m_fontItalic;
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
    // Only properties used in the source are copied, through the setters, so each becomes used
    // here too, while everything else keeps its value and used state. Callbacks stay off
    // throughout. Any other Mergeable is logged through getErrorHandler and ignored.
    if (from instanceof ViewStyle)
    {
      ViewStyle vs_from = (ViewStyle)from;
      m_bUseCallback = false;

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

      // The font is merged part by part, so a source that changed only its size leaves this
      // style's name, bold and italic alone.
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
      // For each property used in vs_from, its value becomes this style's custom default. When the
      // property is not used here, the value is also applied and its used bit cleared again, so it
      // shows without counting as overridden. For example, a source with bold used makes
      // d_fontBold true, and an unused bold here turns bold but stays unmarked.
      m_bUseCallback = false;
      if (vs_from.isBackgroundUsed())
      {
        // The getRGB call assumes the source background is non-null; setBackground alone of the
        // color setters accepts null.
        d_background = vs_from.getBackground().getRGB();
        if (!isBackgroundUsed())
        {
          setBackground(vs_from.getBackground());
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
        // isBorderColorUsed(15) is true only when all four of the source's side bits are set, and
        // getBorderColor(15) then yields the shared color or, when the sides differ, the source's
        // fallback m_borderColor.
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
        // The side-15 width value follows the getBorderWidth rule: the common width when all four
        // are equal and positive, otherwise the source's m_borderWidth.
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
        // Styles have no side-15 block; each side records its own default and applies it only
        // where that side is unused here.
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

      if (vs_from.isFontNameUsed())
      {
        d_fontName = vs_from.getFontName();
        if (!isFontNameUsed())
        {
          setFontName(vs_from.getFontName());
          setFontNameUsed(false);
        }
      }
      if (vs_from.isFontSizeUsed())
      {
        d_fontSize = vs_from.getFontSize();
        if (!isFontSizeUsed())
        {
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
  
  /**
   * Copies every od_ and d_ field from vs, so clone and the copy constructor keep the source's
   * baselines. Strings are shared by reference, which is harmless because they are immutable.
   */
  private void _copyDefaults(ViewStyle vs)
  {
    od_background = vs.od_background;
    od_foreground = vs.od_foreground;
    od_selectBackground = vs.od_selectBackground;
    od_selectForeground = vs.od_selectForeground;
    od_horizontalAlignment = vs.od_horizontalAlignment;
    od_verticalAlignment = vs.od_verticalAlignment;
    od_underline = vs.od_underline;
    od_doubleUnderline = vs.od_doubleUnderline;
    od_strikeThrough = vs.od_strikeThrough;
    od_wordWrapEnabled = vs.od_wordWrapEnabled;
    od_borderColor = vs.od_borderColor;
    od_borderTopColor = vs.od_borderTopColor;
    od_borderLeftColor = vs.od_borderLeftColor;
    od_borderBottomColor = vs.od_borderBottomColor;
    od_borderRightColor = vs.od_borderRightColor;
    od_borderWidth = vs.od_borderWidth;
    od_borderTopWidth = vs.od_borderTopWidth;
    od_borderLeftWidth = vs.od_borderLeftWidth;
    od_borderBottomWidth = vs.od_borderBottomWidth;
    od_borderRightWidth = vs.od_borderRightWidth;
    od_borderLeftStyle = vs.od_borderLeftStyle;
    od_borderRightStyle = vs.od_borderRightStyle;
    od_borderTopStyle = vs.od_borderTopStyle;
    od_borderBottomStyle = vs.od_borderBottomStyle;
    od_fontName = vs.od_fontName;
    od_fontSize = vs.od_fontSize;
    od_fontBold = vs.od_fontBold;
    od_fontItalic = vs.od_fontItalic;
    od_graphicImageIndex = vs.od_graphicImageIndex;
    od_graphicImageTooltip = vs.od_graphicImageTooltip;
    od_cellEditStyle = vs.od_cellEditStyle;
    od_editBackground = vs.od_editBackground;
    od_editForeground = vs.od_editForeground;
    od_graphicBarColor = vs.od_graphicBarColor;
    od_graphicBarVisible = vs.od_graphicBarVisible;
    od_hPageBreak = vs.od_hPageBreak;
    od_vPageBreak = vs.od_vPageBreak;
        
    d_background = vs.d_background;
    d_foreground = vs.d_foreground;
    d_selectBackground = vs.d_selectBackground;
    d_selectForeground = vs.d_selectForeground;
    d_horizontalAlignment = vs.d_horizontalAlignment;
    d_verticalAlignment = vs.d_verticalAlignment;
    d_underline = vs.d_underline;
    d_doubleUnderline = vs.d_doubleUnderline;
    d_strikeThrough = vs.d_strikeThrough;
    d_wordWrapEnabled = vs.d_wordWrapEnabled;
    d_borderColor = vs.d_borderColor;
    d_borderTopColor = vs.d_borderTopColor;
    d_borderLeftColor = vs.d_borderLeftColor;
    d_borderBottomColor = vs.d_borderBottomColor;
    d_borderRightColor = vs.d_borderRightColor;
    d_borderWidth = vs.d_borderWidth;
    d_borderTopWidth = vs.d_borderTopWidth;
    d_borderLeftWidth = vs.d_borderLeftWidth;
    d_borderBottomWidth = vs.d_borderBottomWidth;
    d_borderRightWidth = vs.d_borderRightWidth;
    d_borderLeftStyle = vs.d_borderLeftStyle;
    d_borderRightStyle = vs.d_borderRightStyle;
    d_borderTopStyle = vs.d_borderTopStyle;
    d_borderBottomStyle = vs.d_borderBottomStyle;
    d_fontName = vs.d_fontName;
    d_fontSize = vs.d_fontSize;
    d_fontBold = vs.d_fontBold;
    d_fontItalic = vs.d_fontItalic;
    d_graphicImageIndex = vs.d_graphicImageIndex;
    d_graphicImageTooltip = vs.d_graphicImageTooltip;
    d_cellEditStyle = vs.d_cellEditStyle;
    d_editBackground = vs.d_editBackground;
    d_editForeground = vs.d_editForeground;
    d_graphicBarColor = vs.d_graphicBarColor;
    d_graphicBarVisible = vs.d_graphicBarVisible;
    d_hPageBreak = vs.d_hPageBreak;
    d_vPageBreak = vs.d_vPageBreak;
  }

  /**
   * Sets the index of the graphic image.
   * @param index the index of the selected image
   * @see #getGraphicImageIndex()
   */
  public void setGraphicImageIndex(int index)
  {
    // Accepts any index without a range check, and reports under id 29 even when the value is
    // unchanged, because there is no comparison with the old value; used bit 28.
    setGraphicImageIndexUsed(true);

    int oldValue = m_graphicImageIndex;
    m_graphicImageIndex = index;

    if (m_bUseCallback && m_vsCallback != null)
    {
      m_vsCallback.styleChanged(29, "GraphicImageIndex", new Integer(oldValue), new Integer(m_graphicImageIndex));          
    }
  }

  public int getGraphicImageIndex()
  {
    return m_graphicImageIndex;
  }

  public boolean isGraphicImageIndexUsed()
  {
    return m_propertyUsedFlags.get(28);
  }

  public void setGraphicImageIndexUsed(boolean bUsed)
  {
    if (bUsed)
      m_propertyUsedFlags.set(28);
    else
      m_propertyUsedFlags.clear(28);
  }

  public void setGraphicImageTooltip(String tooltip)
  {
    // Null is logged through getErrorHandler and ignored. Otherwise the change is reported under
    // id 30 on every call, changed or not; used bit 29.
    if (tooltip == null)
    {
      if (getErrorHandler() != null)
        getErrorHandler().log("null tooltip", this.getClass().getName(), "void setGraphicImageTooltip(String tooltip)");
      return;
    }
    
    setGraphicImageTooltipUsed(true);

    String oldValue = m_graphicImageTooltip;
    m_graphicImageTooltip = tooltip;
    
    if (m_bUseCallback && m_vsCallback != null)
    {
      m_vsCallback.styleChanged(30, "GraphicImageTooltip", oldValue, m_graphicImageTooltip);       
    }
  }
  public String getGraphicImageTooltip ()
  {
    return m_graphicImageTooltip;
  }

  public boolean isGraphicImageTooltipUsed()
  {
    return m_propertyUsedFlags.get(29);
  }

  public void setGraphicImageTooltipUsed(boolean bUsed)
  {
    if (bUsed)
      m_propertyUsedFlags.set(29);
    else
      m_propertyUsedFlags.clear(29);
  }

  /**
   * Sets the cell editor style.
   * @param style The cell editor style (1 or 2).
   * @see #getCellEditStyle
   */
  public void setCellEditStyle (int style)
  {
    // Only 1 (CELL_EDITABLE) and 2 (CELL_NOT_EDITABLE) are accepted. setXML passes -1 for unknown
    // names, which is logged here and leaves both the value and the used bit untouched.
    if(style != 1 && style != 2)
    {
      if (getErrorHandler() != null)
        getErrorHandler().log("invalid CellEditStyle", this.getClass().getName(), "void setCellEditStyle(int style)");
      return;
    }

    setCellEditStyleUsed(true);

    int oldValue = m_cellEditStyle;
    m_cellEditStyle = style;

    if (m_bUseCallback && m_vsCallback != null)
    {
      m_vsCallback.styleChanged(31, "CellEditStyle", new Integer(oldValue), new Integer(m_cellEditStyle));          
    }
  }

  public int getCellEditStyle()
  {
    return m_cellEditStyle;
  }

  public boolean isCellEditStyleUsed()
  {
    return m_propertyUsedFlags.get(30);
  }

  public void setCellEditStyleUsed(boolean bUsed)
  {
    if (bUsed)
      m_propertyUsedFlags.set(30);
    else
      m_propertyUsedFlags.clear(30);
  }


  /**
   * Sets the background color used in the cell editor.
   * @param color the new background color
   * @see #getEditBackground()
   */
  public void setEditBackground(Color color)
  {
    // Accepts null, which setXML passes for an empty editBackground value; getXML then writes an
    // empty string back. Used bit 31, callback id 32.
    setEditBackgroundUsed(true);
    
    if(m_editBackground != color)
    {
      Color oldValue = m_editBackground;
      m_editBackground = color;

      if (m_bUseCallback && m_vsCallback != null)
      {
        m_vsCallback.styleChanged(32, "EditBackground", oldValue, color);          
      }

    }
  }

  public Color getEditBackground()
  {
    return m_editBackground;
  }

  public boolean isEditBackgroundUsed()
  {
    return m_propertyUsedFlags.get(31);
  }

  public void setEditBackgroundUsed(boolean bUsed)
  {
    if (bUsed)
      m_propertyUsedFlags.set(31);
    else
      m_propertyUsedFlags.clear(31);
  }

  /**
   * Sets the foreground color used in the cell editor.
   * @param color the new foreground color
   * @see #getEditForeground()
   */
  public void setEditForeground(Color color)
  {
    // Null is logged through the view's handler when a view is attached, instead of through this
    // style's own handler, and then ignored.
    if(color == null)
    {
      if(m_view != null)
        m_view.getErrorHandler().log("invalid Color value", this.getClass().toString(), "setEditForeground(Color foreground)");
      return;
    }

    setEditForegroundUsed(true);
    
    if(m_editForeground != color)
    {
      Color oldValue = m_editForeground;
      m_editForeground = color;

      if (m_bUseCallback && m_vsCallback != null)
      {
        m_vsCallback.styleChanged(33, "EditForeground", oldValue, color);          
      }

    }
  }

  public Color getEditForeground()
  {
    return m_editForeground;
  }

  public boolean isEditForegroundUsed()
  {
    return m_propertyUsedFlags.get(32);
  }

  public void setEditForegroundUsed(boolean bUsed)
  {
    if (bUsed)
      m_propertyUsedFlags.set(32);
    else
      m_propertyUsedFlags.clear(32);
  }

  /**
   * Sets the color of the graphic bar.
   * @param color the new graphic bar color.
   * @see #getGraphicBarColor()
   */
  public void setGraphicBarColor(Color color)
  {
    if(color == null)
    {
      if(m_view != null)
        m_view.getErrorHandler().log("invalid Color value", this.getClass().toString(), "setGraphicBarColor(Color color)");
      return;
    }

    // Used bit 33, callback id 34; the comparison is by reference, like the other colors.
    setGraphicBarColorUsed(true);
    
    if(m_graphicBarColor != color)
    {
      Color oldColor = m_graphicBarColor;
      m_graphicBarColor = color;

      if (m_bUseCallback && m_vsCallback != null)
      {
        m_vsCallback.styleChanged(34, "GraphicBarColor", oldColor, color);
      }
    }
  }

  public Color getGraphicBarColor()
  {
    return m_graphicBarColor;
  }

  public boolean isGraphicBarColorUsed()
  {
    return m_propertyUsedFlags.get(33);
  }

  public void setGraphicBarColorUsed(boolean bUsed)
  {
    if (bUsed)
      m_propertyUsedFlags.set(33);
    else
      m_propertyUsedFlags.clear(33);
  }
  
  /**
   * Sets a flag indicating whether the graphic bar is visible.
   * @param visible whether the graphic bar is visible.
   * @see #isGraphicBarVisible()
   */
  public void setGraphicBarVisible(boolean visible)
  {
    // Used bit 34, callback id 35.
    setGraphicBarVisibleUsed(true);
    
    if(m_graphicBarVisible != visible)
    {
      boolean oldFlag = m_graphicBarVisible;
      m_graphicBarVisible = visible;
    
      if (m_bUseCallback && m_vsCallback != null)
      {
        m_vsCallback.styleChanged(35, "GraphicBarVisible", new Boolean(oldFlag), new Boolean(visible));          
      }
    }
  }
  public boolean isGraphicBarVisible()
  {
    return m_graphicBarVisible;
  }
  
  public boolean isGraphicBarVisibleUsed()
  {
    return m_propertyUsedFlags.get(34);
  }

  public void setGraphicBarVisibleUsed(boolean bUsed)
  {
    if (bUsed)
      m_propertyUsedFlags.set(34);
    else
      m_propertyUsedFlags.clear(34);
  }

  /**
   * Sets the horizontal page break flag.
   * @param hPageBreak the new horizontal page break flag.
   * @see #isHPageBreak()
   */
  public void setHPageBreak(boolean hPageBreak)
  {
    // Used bit 35, callback id 36; the vertical flag below uses bit 36 and id 37.
    setHPageBreakUsed(true);
    
    if(m_hPageBreak != hPageBreak)
    {
      boolean oldValue = m_hPageBreak;
      m_hPageBreak = hPageBreak;

      if(m_bUseCallback && m_vsCallback != null)
      {
        m_vsCallback.styleChanged(36, "HPageBreak", new Boolean(oldValue), new Boolean(hPageBreak));          
      }
    }
  }

  public boolean isHPageBreak()
  {
    return m_hPageBreak;
  }

  /**
   * Sets the vertical page break flag.
   * @param vPageBreak the new vertical page break flag.
   * @see #isVPageBreak()
   */
  public void setVPageBreak(boolean vPageBreak)
  {
    setVPageBreakUsed(true);
    
    if(m_vPageBreak != vPageBreak)
    {
      boolean oldValue = m_vPageBreak;
      m_vPageBreak = vPageBreak;

      if (m_bUseCallback && m_vsCallback != null)
      {
        m_vsCallback.styleChanged(37, "VPageBreak", new Boolean(oldValue), new Boolean(vPageBreak));          
      }
    }
  }

  public boolean isVPageBreak()
  {
    return m_vPageBreak;
  }

  public boolean isHPageBreakUsed()
  {
    return m_propertyUsedFlags.get(35);
  }

  public void setHPageBreakUsed(boolean bUsed)
  {
    if (bUsed)
      m_propertyUsedFlags.set(35);
    else
      m_propertyUsedFlags.clear(35);
  }

  public boolean isVPageBreakUsed()
  {
    return m_propertyUsedFlags.get(36);
  }

  public void setVPageBreakUsed(boolean bUsed)
  {
    if (bUsed)
      m_propertyUsedFlags.set(36);
    else
      m_propertyUsedFlags.clear(36);
  }

  public boolean equals(Object o)
  {
    // Two styles are equal only when their used flags match exactly and createDifferencesBitSet
    // finds no difference. A non-ViewStyle argument is turned into false through the caught
    // ClassCastException.
    if(o == null)
      return false;

    //two ViewStyles are equal if their used flags match and no property differs

    ViewStyle other = null;

    try
    {
      other = (ViewStyle)o;
    }
    catch(ClassCastException ex)
    {
      return false;
    }

    if(m_propertyUsedFlags.equals(other.m_propertyUsedFlags) == false)
      return false;

    // BitSet.size() is the allocated capacity, at least the 38 bits requested, and bits beyond the
    // last set one read as false, so the loop covers all 38 change ids.
    BitSet differences = createDifferencesBitSet(this, other);
    for(int i = 0; i < differences.size(); i++)
    {
      if(differences.get(i))
        return false;
    }

    return true;
  }

  /**
   * This style's own handler. getErrorHandler returns only this one, while _getErrorHandler falls
   * back to the view's handler.
   */
  protected oracle.dss.util.ErrorHandler m_eh = null;  

  /**
   * Shared across all instances and filled from UIManager on first use by the getDefault methods.
   * Once set, they are never looked up again.
   */
  protected static java.awt.Color defaultForeground;
  protected static java.awt.Color defaultBackground;
  protected static java.awt.Color defaultSelectForeground;
  protected static java.awt.Color defaultSelectBackground;

  
  /**
   * Initializes the viewstyle with the input string
   *
   * @param s - input string to initialize from
   */
  public void initWithString(String s)
  {
    // Tokens are separated by single backslashes, and the first character of a token picks the
    // property. For example, b\cb(255,0,0)\fs14 sets bold, a red background and size 14. Callbacks
    // are off throughout, and the used bits are cleared first, so only parsed properties end up
    // marked.
    m_bUseCallback = false;
    
    clearUsedBits(); //makes all bits false
     
    // The Java literal "\\" is one backslash. StringTokenizer skips runs of delimiters, so no
    // token comes back empty.
    java.util.StringTokenizer st = new java.util.StringTokenizer(s, "\\", false);
    
     if(DEBUG)System.err.println("String in iws is "+s);

    String nextProp  = null;

    while(st.hasMoreTokens())
    {
      nextProp = st.nextToken();
      if(DEBUG)System.err.println("iws(): Next token is " + nextProp);
      if( (nextProp == null) || (nextProp.length() < 1))
	continue;
      //These checks assume that the property name is one character.
       switch (nextProp.charAt(0))
	{
	case 'b':
	  // A bare b or b1 sets bold and b0 clears it; any other b token is ignored. The i and u
	  // tokens below follow the same pattern.
	  if(nextProp.equals("b") || nextProp.equals("b1"))
	    setFontBold(true);
	    else if(nextProp.equals("b0"))
	      setFontBold(false);
	  break;
	case 'c':
	  // The continue statements inside this switch continue the token loop, so a malformed token
	  // is skipped silently.
	  if(nextProp.length() < 3)
	    continue;
	  // Drops the two-letter prefix; for example, cb(255,0,0) passes (255,0,0) to RGBColor.
	  java.util.Vector vi = RGBColor(nextProp.substring(2));
	  if (DEBUG)
	    System.err.println("iws(): Got the Vector of Integers");
	  if( (vi == null) || (vi.size() != 3 ))
	    continue;
	  if (DEBUG) System.err.println("iws(): Vector passes test");
	  Color newColor = new Color( ( (Integer)vi.elementAt(0)).intValue(),
				      ( (Integer)vi.elementAt(1)).intValue(),
				      ( (Integer)vi.elementAt(2)).intValue());
	  if(DEBUG)System.err.println("iws(): Casing to see which area to set the color for - character is " 
				      + nextProp.charAt(1));
	  // The second letter picks the target: b background, f foreground and l all four border
	  // colors. Any other letter discards the color.
	  switch(nextProp.charAt(1))
	    {
	    case 'b': setBackground(newColor);
	      break;
	    case 'f': if(DEBUG)System.err.println("Setting Foreground color");
	      setForeground(newColor);
	      break;
	    case 'l': setBorderColor(15, newColor);
	      break;
	    default: 
	    }
	  break;
	case 'f':
	  if(nextProp.length() < 3)continue;
	  switch (nextProp.charAt(1))
	    {
	    case 'f':
	      // The name must be in double quotes with at least one character between them, so ff"x"
	      // is the shortest accepted token. An unquoted name is ignored.
	      if(nextProp.length() < 5)
		continue;
	      String fname = nextProp.substring(2);
	      if( (fname.charAt(0) == '"') && (fname.charAt(fname.length()-1) == '"') )
		setFontName(fname.substring(1,fname.length()-1));
	      break;
	    case 's':
	      // A non-numeric size skips the token. The parsed Integer is unboxed for setFontSize,
	      // which also rejects 0 or below.
	      String fontSize = nextProp.substring(2);
	      Integer fs = null;
	      try
		{
		  fs = new Integer(fontSize);
		}catch (NumberFormatException nfe){continue;}
	      setFontSize(fs);
	      break;
	    default:
	    }
	  break;
	case 'h':
	  // ha0, ha1 and ha2 map to 2 (LEFT), 0 (CENTER) and 4 (RIGHT), the same Swing values that
	  // setXML uses for those names.
	  if(nextProp.equals("ha0"))
	    setHorizontalAlignment(2); 
	  if(nextProp.equals("ha1"))
	    setHorizontalAlignment(0);
	  if(nextProp.equals("ha2"))
	    setHorizontalAlignment(4);
	  break;
	case 'i':
	  if( nextProp.equals("i") || nextProp.equals("i1"))
	    setFontItalic(true);
	    else if (nextProp.equals ("i0"))
	      setFontItalic(false);
	  break;
	case 'l':
	  // The token must look like ls(...); ls(1,1) is the shortest at 7 characters. Only the text
	  // between the parentheses is passed on.
	  if((nextProp.length() < 7) /*Minimum length*/ || (nextProp.charAt(1) != 's')
	              || (nextProp.charAt(2) != '(') || (nextProp.charAt(nextProp.length() -1) != ')'))
	                  continue;
	  processLineStyle(nextProp.substring(3,nextProp.length()-1));
	  break;
	case 'u':
	  if (nextProp.equals("u") || nextProp.equals("u1"))
	    setUnderline(true); 
	  else if (nextProp.equals("u0"))
	    setUnderline(false);
	  break;
	case 'v':
	  // va0, va1 and va2 map to 1 (TOP), 0 (CENTER) and 3 (BOTTOM), matching setXML's vertical
	  // names.
	  if(nextProp.equals("va0"))
	    setVerticalAlignment(1); 
	  if(nextProp.equals("va1"))
	    setVerticalAlignment(0);
	  if(nextProp.equals("va2"))
	    setVerticalAlignment(3);
	  break;
	default: 
	  break;
	}           

      
    }
     m_bUseCallback = true;
  }
  
  public void clearUsedBits()
  {
    // Replaces the BitSet instead of clearing it, so a set obtained earlier from
    // getPropertyUsedFlags no longer tracks this style.
    m_propertyUsedFlags = new java.util.BitSet(NumberOfPropertyBits);
  }

  /**
   * Set the view style callback to be used when
   * invoking the callback methods
   *
   * @param callback Instance of a ViewStyleCallback
   */
  public void setViewStyleCallback(ViewStyleCallback callback) 
  {
    // Clone, copy and the copy constructor do not carry this over, so each new instance needs its
    // own callback.
    m_vsCallback = callback;
  }

  /**
   * Get the view style callback to be used when
   * invoking the callback methods
   *
   * @return Instance of a ViewStyleCallback
   */
  public ViewStyleCallback getViewStyleCallback()
  {
    return m_vsCallback;
  }

  /**
   * Sets the ErrorHandler.  This will override any ErrorHandler
   * on the view which will be used if there is a problem
   * parsing or validating the XML.
   * 
   * @param errorHandler the error handler to use
   * @see #getErrorHandler
   */
  public void setErrorHandler(oracle.dss.util.ErrorHandler errorHandler)
  {
    m_eh = errorHandler;
  }

  /**
   * Gets the ErrorHandler, or null if one has not been set.
   * 
   * @return the error handler associated with this ViewStyle
   * @see #setErrorHandler
   */
  public oracle.dss.util.ErrorHandler getErrorHandler()
  {
    return m_eh;
  }
  
  /**
   * Returns the ErrorHandler.  This will either be the ErrorHandler
   * specifically set on this ViewStyle or the view's ErrorHandler.
   * 
   * @return the error handler associated with this ViewStyle
   */
  private oracle.dss.util.ErrorHandler _getErrorHandler()
  {
    // Lookup order: this style's handler, then the view's handler, then null, which means errors
    // go unlogged. The color, font-name, font and border setters use this lookup; most others use
    // getErrorHandler.
    if (m_eh != null)
      return m_eh;
	
    if (m_view != null && m_view.getErrorHandler()!= null)
      return m_view.getErrorHandler();

    return null;
  }

  /**
   * Expects "style,which". For example, "1,2" applies style 1 (solid) to the top side, and tokens
   * after the second are ignored.
   */
  private void processLineStyle(String s)
  {
    if(DEBUG)System.err.println("pls: string is " + s);
    if(s == null)
      return;
    if (s.length() < 3)
      return;
    java.util.StringTokenizer pls = new java.util.StringTokenizer(s, ",", false);
    Integer style;
    Integer bWhich; 
    try
      {
	style = new Integer(pls.nextToken());
	bWhich = new Integer(pls.nextToken());
      }catch(java.util.NoSuchElementException nsee)
	{
	  if(DEBUG)System.err.println("pls: No such element exception");
	  return;
	}
      catch (NumberFormatException nfe) 
	{
	  if(DEBUG)System.err.println("pls: Number format exception");
	  return;
	}
    // which must be 1 to 5 and style 0 to 6, so style 7 (NO_LINE) cannot be set through this token
    // although setBorderStyle accepts it.
    if( (bWhich.intValue() < 1 ) || (bWhich.intValue() > 5))
      return;
    else if( (style.intValue() < 0 ) || (style.intValue() > 6))
      return;    
    // Line index 1 = all sides, 2 = top, 3 = bottom, 4 = left, 5 = right
    switch (bWhich.intValue())
      {
      case 1:
	    setBorderStyle(15, style.intValue());   
	    break;  
      case 2:
	setBorderStyle(1, style.intValue());
	break;
      case 3:
	setBorderStyle(4, style.intValue());
	break;
      case 4:
	setBorderStyle(2, style.intValue());
	break;
      case 5:
	setBorderStyle(8, style.intValue());
      default: 
      }
  }

  /**
   * Parses "(r,g,b)" into three Integers, or returns null for bad input. Because delimiters come
   * back as tokens, an empty component reads as 0: "(,5,)" gives 0,5,0, and "(7)" gives 7,0,0.
   * Text after the third component is ignored, so "(1,2,3,4)" gives 1,2,3.
   */
  private java.util.Vector RGBColor(String s)
  {
    if (DEBUG)
      System.err.println("RGBColor, String is : " + s);
    if(s == null)
      return null;
    if (s.length() < 3)
      return null;
    if( (s.charAt(0) != '(') || (s.charAt(s.length()-1) != ')'))
      return null;
   
    String rgbSub = s.substring(1,s.length() -1);
   
    if (DEBUG)
      System.err.println("RGB: About to tokenize " + rgbSub);
    // Returning the commas as tokens is what lets an empty slot be recognised, when a comma
    // arrives where a number was expected.
    java.util.StringTokenizer rgb = new java.util.StringTokenizer(rgbSub, ",", true);
    String token = null;
    Integer r = null, g = null, b = null;

    // Missing components default to 0
    if (rgb.hasMoreTokens())
       {
	   try{
	       token = rgb.nextToken();
	       if (token.equals(","))
	           r = new Integer(0);
	       else {
	           // Integer parsing does not trim, so " 1" throws NumberFormatException and the whole
	           // color is rejected.
	           r = new Integer(token);
		   // After a number, the next token must be a comma; anything else is treated like missing
		   // input and yields null.
		   if ( (rgb.hasMoreTokens()) && (!rgb.nextToken().equals(",") ) )
		       throw new java.util.NoSuchElementException();
	       }
	   }catch(java.util.NoSuchElementException nfe)
	       {return null; }
	   catch(NumberFormatException nsee)
	       { return null;}
	   if (rgb.hasMoreTokens())
	       {
		   try{
		       token = rgb.nextToken();
		       if (token.equals(","))
		           g = new Integer(0);
		       else {
		           g = new Integer(token);
			   if ( (rgb.hasMoreTokens()) && (!rgb.nextToken().equals(","))  )
			       throw new java.util.NoSuchElementException();
		       }
		   }catch(java.util.NoSuchElementException nfe)
		       {return null; }
		   catch(NumberFormatException nsee)
		       { return null;}
		   if (rgb.hasMoreTokens())
		       {
			   try{
			       token = rgb.nextToken();
			       if (token.equals(","))
			           b = new Integer(0);
			       else {
			           b = new Integer(token);
			       }
			   }catch(java.util.NoSuchElementException nfe)
			       {return null; }
			   catch(NumberFormatException nsee)
			       { return null;}
		       }
		   else
		       b = new Integer(0);
	       }
	   else g = b = new Integer(0);
       }
     else {
      if (DEBUG) 
	System.err.println("RGB: ERROR - NO R, G, or B");
      return null;
     }

    if(DEBUG)System.err.println("RGB Checking to make sure we have non null Integers");
    if( (r == null) ||( g == null) || ( b == null))
      return null;
    if(DEBUG)System.err.println("RGB: making sure they are valid");
    // Each component must be 0 to 255, the range new Color(int, int, int) accepts; 256 yields null
    // instead of an exception later.
    if( (r.intValue() < 0 ) || (r.intValue() > 255 ) )
      return null;
    if( (g.intValue() < 0 ) || (g.intValue() > 255 ) )
      return null;
    if( (b.intValue() < 0 ) || (b.intValue() > 255 ) )
      return null;
    if(DEBUG)System.err.println("RGB putting them in a vecotr and returning");
    java.util.Vector rgbu = new java.util.Vector();
    rgbu.addElement((Object)r);
    rgbu.addElement((Object)g);
    rgbu.addElement((Object)b);
    return rgbu;
  }
   

    public Appearance copy() 
    {
        // Goes through clone, so the copy gets fresh, unshared used flags and no callback.
        return (Appearance) clone();
    }
 
    //Uses Appearance.setBorderPainter. See that class for more info.
    protected void setBorder()
    {
        //The boolean parameter indicates if we should set each border separately.
        //Side indices: 1 = top, 2 = left, 4 = bottom, 8 = right, 15 = all.
        CellBorderPainter painter;
	// When all four widths and colors match, one shared color and width go to the painter with
	// separate settings off. Otherwise, for example with a top width of 2 and other widths of 1,
	// each side's width and color are set on the painter individually. Styles are always passed
	// per side in top, left, bottom, right order.
	if(getBorderWidth(2) == getBorderWidth(1) &&
	   getBorderWidth(2) == getBorderWidth(8) &&
	   getBorderWidth(2) == getBorderWidth(4) && 
	   getBorderColor(2).equals(getBorderColor(1)) &&
	   getBorderColor(2).equals(getBorderColor(8)) &&
	   getBorderColor(2).equals(getBorderColor(4)))
               painter = CellBorderPainter.getPainter(getBorderColor(15),
						      getBorderWidth(15),   
						      getBorderStyle(1),
						      getBorderStyle(2),
						      getBorderStyle(4),
						      getBorderStyle(8),
						      false);
	else 
	  {
	    // The shared arguments are still passed here; the per-side calls that follow override them
	    // for each side.
	    painter = CellBorderPainter.getPainter(getBorderColor(15),
						   getBorderWidth(15),   
						   getBorderStyle(1),
						   getBorderStyle(2),
						   getBorderStyle(4),
						   getBorderStyle(8),
						   true);
	    painter.setBorderTopLineWidth(getBorderWidth(1));
	    painter.setBorderLeftLineWidth(getBorderWidth(2));
	    painter.setBorderBottomLineWidth(getBorderWidth(4));
	    painter.setBorderRightLineWidth(getBorderWidth(8));
	    painter.setBorderTopColor(getBorderColor(1));
	    painter.setBorderLeftColor(getBorderColor(2));
	    painter.setBorderBottomColor(getBorderColor(4));
	    painter.setBorderRightColor(getBorderColor(8));
	    painter.setBorderSeparateSetting(true);
	  }

        setBorderPainter(painter);
    }
    
    public oracle.dss.dataView.managers.ViewStyle scaleStyle (java.awt.Font f)
    {         
	// Always scales a copy, leaving this style unchanged. Without a view the copy is returned
	// unscaled.
	ViewStyle vs = (ViewStyle)copy();
	   
	//Scale the copy only when attached to a view.
	if ( (m_view != null) )
	{
	    vs.m_bUseCallback = false;
	    int iFactor = m_view.getZoomFactor();

	    // Scales the font passed in, not this style's own font, by the view's zoom factor. setFont
	    // on the copy also marks its four font bits as used.
	    java.awt.Font font = m_view.scaleFont(f,iFactor);  
	     vs.setFont(font);
	     // Widths are assigned to the copy's fields directly, rather than through setBorderWidth,
	     // so they set no used bits and fire nothing.
	     vs.m_borderWidth = oracle.dss.dataView.DataviewUtils.scaleByZoom(m_borderWidth,iFactor);
	     vs.m_borderTopWidth = oracle.dss.dataView.DataviewUtils.scaleByZoom(m_borderTopWidth,iFactor);
	     vs.m_borderBottomWidth = oracle.dss.dataView.DataviewUtils.scaleByZoom(m_borderBottomWidth,iFactor);
	     vs.m_borderLeftWidth = oracle.dss.dataView.DataviewUtils.scaleByZoom(m_borderLeftWidth,iFactor);
	     vs.m_borderRightWidth = oracle.dss.dataView.DataviewUtils.scaleByZoom(m_borderRightWidth,iFactor);
	     vs.setSelectFont(font);
	     vs.m_bUseCallback = true; 
	}  
	return vs;
    }

    /**
     * Gets the default ViewStyle background color.
     * @return the default ViewStyle background color.
     */
    public static java.awt.Color getDefaultBackground()
    {
	// Looked up from UIManager on the first call only; if the look and feel has no value, white is
	// used. The three getters below follow the same pattern with black, blue and white.
	if(defaultBackground == null)
	    {
		defaultBackground = javax.swing.UIManager.getColor(oracle.bali.ewt.LookAndFeel.CONTROL);
		if(defaultBackground == null)
		    defaultBackground = java.awt.Color.white;
	    }
	return defaultBackground;
    }

    /**
     * Gets the default ViewStyle foreground color.
     * @return the default ViewStyle foreground color.
     */
    public static java.awt.Color getDefaultForeground()
    {
	if(defaultForeground == null)
	    {
		defaultForeground = javax.swing.UIManager.getColor(oracle.bali.ewt.LookAndFeel.CONTROL_TEXT);
		if(defaultForeground == null)
		    defaultForeground = java.awt.Color.black;
	    }
	return defaultForeground;
    }

    /**
     * Gets the default selected background color.
     * @return the default ViewStyle selected background color.
     */
    public static java.awt.Color getDefaultSelectBackground()
    {
	if(defaultSelectBackground == null)
	    {
		defaultSelectBackground = javax.swing.UIManager.getColor(oracle.bali.ewt.LookAndFeel.TEXT_HIGHLIGHT);
		if(defaultSelectBackground == null)
		    defaultSelectBackground = java.awt.Color.blue;
	    }
	return defaultSelectBackground;
    }

    /**
     * Gets the default selected foreground color.
     * @return the default ViewStyle selected foreground color.
     */
    public static java.awt.Color getDefaultSelectForeground()
    {
	if(defaultSelectForeground == null)
	    {
		defaultSelectForeground = javax.swing.UIManager.getColor(oracle.bali.ewt.LookAndFeel.TEXT_HIGHLIGHT_TEXT);
		if(defaultSelectForeground == null)
		    defaultSelectForeground = java.awt.Color.white;
	    }
	return defaultSelectForeground;
    }

    /**
     * Gets the default ViewStyle Font.
     * @return the default ViewStyle Font.
     */
    public static java.awt.Font getDefaultFont()
    {
	// Returns the shared Font; Font objects cannot be changed, so callers cannot alter the
	// default.
	return defaultFont;
    }

    /**
     * Gets a bit set containing the style that may be different.
     * @param start The start style
     * @return the bit set
     */
    public static java.util.BitSet createDifferencesBitSet(int start)
    {
	// Returns a set with only the given change id set, for example {8} (FONT) for start 8. Ids
	// outside 0 to 37 give an empty set.
	java.util.BitSet bits = new java.util.BitSet(38);
	if(start > -1 && start < 38)
	    bits.set(start);
	return bits;
    }

    /**
     * Gets a bit set containing the style that may be different.
     * @param one the first ViewStyle
     * @param two the second ViewStyle
     * @return the bit set
     */
    public static java.util.BitSet createDifferencesBitSet(oracle.dss.dataView.managers.ViewStyle one,
					  oracle.dss.dataView.managers.ViewStyle two)
    {
	// Bits are indexed by the public change ids (BACKGROUND 0 to VPAGEBREAK 37), not by used-flag
	// positions. Object values count as different when one is null and the other is not, or when
	// equals fails, while both null counts as equal. Borders are compared per side under ids 21 to
	// 28 and 1, 3, 4, 5, so BORDERCOLOR (2) and BORDERWIDTH (6) are never set.
	java.util.BitSet diff = new java.util.BitSet(38);

	// Bit 0
	if((one.getBackground() != null &&
	    !one.getBackground().equals(two.getBackground())) ||
	   (one.getBackground() == null &&
	    two.getBackground() != null))
	    {
		diff.set(0);
	    }

	// Bit 21
	if((one.getBorderColor(1) != null &&
	    !one.getBorderColor(1).equals(two.getBorderColor(1))) ||
	   (one.getBorderColor(1) == null &&
	    two.getBorderColor(1) != null))
	    {
		diff.set(21);
	    }
	
	// Bit 22
	if((one.getBorderColor(2) != null &&
	    !one.getBorderColor(2).equals(two.getBorderColor(2))) ||
	   (one.getBorderColor(2) == null &&
	    two.getBorderColor(2) != null))
	    {		
		diff.set(22);		
	    }

	// Bit 23
	if((one.getBorderColor(4) != null &&
	    !one.getBorderColor(4).equals(two.getBorderColor(4))) ||
	   (one.getBorderColor(4) == null &&
	    two.getBorderColor(4) != null))
	    {		
		diff.set(23);		
	    }

	// Bit 24
	if((one.getBorderColor(8) != null &&
	    !one.getBorderColor(8).equals(two.getBorderColor(8))) ||
	   (one.getBorderColor(8) == null &&
	    two.getBorderColor(8) != null))
	    {		
		diff.set(24);		
	    }

	// Bit 25
	if(one.getBorderWidth(1) != two.getBorderWidth(1))
	    {
		diff.set(25);
	    }
	
	// Bit 26
	if(one.getBorderWidth(2) != two.getBorderWidth(2))
	    {
		diff.set(26);
	    }

	// Bit 27
	if(one.getBorderWidth(4) != two.getBorderWidth(4))
	    {
		diff.set(27);
	    }

	// Bit 28
	if(one.getBorderWidth(8) != two.getBorderWidth(8))
	    {
		diff.set(28);
	    }
	
	// Bit 5
	if(one.getBorderStyle(1) != two.getBorderStyle(1))
	    {
		diff.set(5);
	    }
	
        // Bit 3
	if(one.getBorderStyle(2) != two.getBorderStyle(2))
	    {
		diff.set(3);
	    }
	
        // Bit 1
	if(one.getBorderStyle(4) != two.getBorderStyle(4))
	    {
		diff.set(1);
	    }
	
        // Bit 4
	if(one.getBorderStyle(8) != two.getBorderStyle(8))
	    {
		diff.set(4);
	    }
	
        // Bit 7
	if(one.isDoubleUnderline() != two.isDoubleUnderline())
	    {
		diff.set(7);
	    }

        // Bit 8
	if((one.getFont() != null &&
	    !one.getFont().equals(two.getFont())) ||
	   (one.getFont() == null &&
	    two.getFont() != null))
	    {
		diff.set(8);
	    }

        // Bit 9
	if(one.isFontBold() != two.isFontBold())
	    {
		diff.set(9);
	    }

        // Bit 10
	if(one.isFontItalic() != two.isFontItalic())
	    {
		diff.set(10);
	    }

        // Bit 11
	if((one.getFontName() != null &&
	    !one.getFontName().equals(two.getFontName())) ||
	   (one.getFontName() == null &&
	    two.getFontName() != null))
	    {
		diff.set(11);
	    }
	
        // Bit 12
	if(one.getFontSize() != two.getFontSize())
	    {
		diff.set(12);
	    }

        // Bit 13
	if((one.getForeground() != null &&
	    !one.getForeground().equals(two.getForeground())) ||
	   (one.getForeground() == null &&
	    two.getForeground() != null))
	    {
		diff.set(13);
	    }
	
        // Bit 14
	if(one.getHorizontalAlignment() != two.getHorizontalAlignment())
	    {
		diff.set(14);
	    }
	
        // Bit 15
	if(one.isStrikeThrough() != two.isStrikeThrough())
	    {
		diff.set(15);
	    }
	
        // Bit 16
	if(one.isUnderline() != two.isUnderline())
	    {
		diff.set(16);
	    }
	
        // Bit 17
	if(one.getVerticalAlignment() != two.getVerticalAlignment())
	    {
		diff.set(17);
	    }
	
        // Bit 18
	if(one.isWordWrapEnabled() != two.isWordWrapEnabled())
	    {
		diff.set(18);
	    }
	
        // Bit 19
	if((one.getSelectBackground() != null &&
	    !one.getSelectBackground().equals(two.getSelectBackground())) ||
	   (one.getSelectBackground() == null &&
	    two.getSelectBackground() != null))
	    {
		diff.set(19);
	    }

        // Bit 20
	if((one.getSelectForeground() != null &&
	    !one.getSelectForeground().equals(two.getSelectForeground())) ||
	   (one.getSelectForeground() == null &&
	    two.getSelectForeground() != null))
	    {
		diff.set(20);
	    }

	// Bit 29
	if(one.getGraphicImageIndex() != two.getGraphicImageIndex())
	    {
		diff.set(29);
	    }

    
	// Bit 30
	if((one.getGraphicImageTooltip() != null &&
	    !one.getGraphicImageTooltip().equals(two.getGraphicImageTooltip())) ||
	   (one.getGraphicImageTooltip() == null &&
	    two.getGraphicImageTooltip() != null))
	    {
		diff.set(30);
	    }

	// Bit 31
	if(one.getCellEditStyle() != two.getCellEditStyle())
	    {
		diff.set(31);
	    }

	// Bit 32
	if((one.getEditBackground() != null &&			
	    !one.getEditBackground().equals(two.getEditBackground())) ||
	   (one.getEditBackground() == null &&
	    two.getEditBackground() != null))
	    {
		diff.set(32);
	    }

	// Bit 33
	if((one.getEditForeground() != null &&
	    !one.getEditForeground().equals(two.getEditForeground())) ||
	   (one.getEditForeground() == null &&
	    two.getEditForeground() != null))
	    {
		diff.set(33);
	    }

	// Bit 34
	if((one.getGraphicBarColor() != null &&
	    !one.getGraphicBarColor().equals(two.getGraphicBarColor())) ||
	   (one.getGraphicBarColor() == null &&
	    two.getGraphicBarColor() != null))
	    {
		diff.set(34);
	    }

	// Bit 35
	if(one.isGraphicBarVisible() != two.isGraphicBarVisible())
	    {
		diff.set(35);
	    }

    // Bit 36
	if(one.isHPageBreak() != two.isHPageBreak())
	    {
		diff.set(36);
	    }

    // Bit 37
	if(one.isVPageBreak() != two.isVPageBreak())
	    {
		diff.set(37);
	    }
	
	return diff;
    }
  public boolean setXML(ObjectNode node, String version, int type)
  {
    // For XML older than 2.2.0.11, setting a value also marks it as used;
    // for newer XML the previous "used" state is kept.
    boolean oldVersion = DataviewUtils.compareXMLVersions(version, "2.2.0.11") < 0;
    PropertyNode propertynode = ((BaseObjectNode)node).getProperty("background");
    if (propertynode != null)
    {
      boolean backgroundUsed = isBackgroundUsed();
      String value = propertynode.getValueAsString();
      // An empty value sets a null background, matching getXML, which writes an empty string for a
      // null background.
      if (value.equals(""))
        setBackground(null);
      else
        setBackground(new Color(hexStringToInt(value)));
      if ((!oldVersion) && (backgroundUsed != isBackgroundUsed()))
        setBackgroundUsed(backgroundUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("foreground");
    if (propertynode != null)
    {
      boolean foregroundUsed = isForegroundUsed();
      // hexStringToInt drops the first character, so "#ff0000" becomes 0xff0000. new Color(int)
      // ignores any alpha bits, so the color read back is always opaque.
      setForeground(new Color(hexStringToInt(propertynode.getValueAsString())));
      if ((!oldVersion) && (foregroundUsed != isForegroundUsed()))
        setForegroundUsed(foregroundUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("selectBackground");
    if (propertynode != null)
    {
      boolean selectBackgroundUsed = isSelectBackgroundUsed();
      setSelectBackground(new Color(hexStringToInt(propertynode.getValueAsString())));
      if ((!oldVersion) && (selectBackgroundUsed != isSelectBackgroundUsed()))
        setSelectBackgroundUsed(selectBackgroundUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("selectForeground");
    if (propertynode != null)
    {
      boolean selectForegroundUsed = isSelectForegroundUsed();
      setSelectForeground(new Color(hexStringToInt(propertynode.getValueAsString())));
      if ((!oldVersion) && (selectForegroundUsed != isSelectForegroundUsed()))
        setSelectForegroundUsed(selectForegroundUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("horizontalAlignment");
    if (propertynode != null)
    {
      boolean horizontalAlignmentUsed = isHorizontalAlignmentUsed();
      String alignment = propertynode.getValueAsString();
      // An unrecognised name calls no setter, so neither the value nor the used bit changes, and
      // the restore check finds nothing to undo.
      if (alignment.equals("LEFT"))
        setHorizontalAlignment(2);
      else
      if (alignment.equals("CENTER"))
        setHorizontalAlignment(0);
      else
      if (alignment.equals("RIGHT"))
        setHorizontalAlignment(4);
      else
      if (alignment.equals("LEADING"))
        setHorizontalAlignment(10);
      if ((!oldVersion) && (horizontalAlignmentUsed != isHorizontalAlignmentUsed()))
        setHorizontalAlignmentUsed(horizontalAlignmentUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("verticalAlignment");
    if (propertynode != null)
    {
      boolean verticalAlignmentUsed = isVerticalAlignmentUsed();
      String alignment = propertynode.getValueAsString();
      if (alignment.equals("TOP"))
        setVerticalAlignment(1);
      else
      if (alignment.equals("CENTER"))
        setVerticalAlignment(0);
      else
      if (alignment.equals("BOTTOM"))
        setVerticalAlignment(3);
      if ((!oldVersion) && (verticalAlignmentUsed != isVerticalAlignmentUsed()))
        setVerticalAlignmentUsed(verticalAlignmentUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("underline");
    if (propertynode != null)
    {
      boolean underlineUsed = isUnderlineUsed();
      setUnderline(propertynode.getValueAsBoolean());
      if ((!oldVersion) && (underlineUsed != isUnderlineUsed()))
        setUnderlineUsed(underlineUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("doubleUnderline");
    if (propertynode != null)
    {
      boolean doubleUnderlineUsed = isDoubleUnderlineUsed();
      setDoubleUnderline(propertynode.getValueAsBoolean());
      if ((!oldVersion) && (doubleUnderlineUsed != isDoubleUnderlineUsed()))
        setDoubleUnderlineUsed(doubleUnderlineUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("strikeThrough");
    if (propertynode != null)
    {
      boolean strikeThroughUsed = isStrikeThroughUsed();
      setStrikeThrough(propertynode.getValueAsBoolean());
      if ((!oldVersion) && (strikeThroughUsed != isStrikeThroughUsed()))
        setStrikeThroughUsed(strikeThroughUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("wordWrapEnabled");
    if (propertynode != null)
    {
      boolean wordWrapEnabledUsed = isWordWrapEnabledUsed();
      setWordWrapEnabled(propertynode.getValueAsBoolean());
      if ((!oldVersion) && (wordWrapEnabledUsed != isWordWrapEnabledUsed()))
        setWordWrapEnabledUsed(wordWrapEnabledUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderColor");
    if (propertynode != null)
    {
      boolean borderColorUsed = isBorderColorUsed(15);
      // Side 15 writes all four side colors. The used state is saved and restored through the
      // side-15 view, which reads true only when all four bits are set.
      setBorderColor(15, new Color(hexStringToInt(propertynode.getValueAsString())));
      if ((!oldVersion) && (borderColorUsed != isBorderColorUsed(15)))
        setBorderColorUsed(15, borderColorUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderWidth");
    if (propertynode != null)
    {
      boolean borderWidthUsed = isBorderWidthUsed(15);
      setBorderWidth(15, propertynode.getValueAsInteger());
      if ((!oldVersion) && (borderWidthUsed != isBorderWidthUsed(15)))
        setBorderWidthUsed(15, borderWidthUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderLeftStyle");
    if (propertynode != null)
    {
      boolean borderStyleUsed = isBorderStyleUsed(2);
      // Style names are matched exactly by applyStyleFromNode; an unknown name leaves the style
      // untouched.
      applyStyleFromNode(2, propertynode.getValueAsString());
      if ((!oldVersion) && (borderStyleUsed != isBorderStyleUsed(2)))
        setBorderStyleUsed(2, borderStyleUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderRightStyle");
    if (propertynode != null)
    {
      boolean borderStyleUsed = isBorderStyleUsed(8);
      applyStyleFromNode(8, propertynode.getValueAsString());
      if ((!oldVersion) && (borderStyleUsed != isBorderStyleUsed(8)))
        setBorderStyleUsed(8, borderStyleUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderTopStyle");
    if (propertynode != null)
    {
      boolean borderStyleUsed = isBorderStyleUsed(1);
      applyStyleFromNode(1, propertynode.getValueAsString());
      if ((!oldVersion) && (borderStyleUsed != isBorderStyleUsed(1)))
        setBorderStyleUsed(1, borderStyleUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderBottomStyle");
    if (propertynode != null)
    {
      boolean borderStyleUsed = isBorderStyleUsed(4);
      applyStyleFromNode(4, propertynode.getValueAsString());
      if ((!oldVersion) && (borderStyleUsed != isBorderStyleUsed(4)))
        setBorderStyleUsed(4, borderStyleUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderLeftColor");
    if (propertynode != null)
    {
      boolean borderColorUsed = isBorderColorUsed(2);
      setBorderColor(2, new Color(hexStringToInt(propertynode.getValueAsString())));
      if ((!oldVersion) && (borderColorUsed != isBorderColorUsed(2)))
        setBorderColorUsed(2, borderColorUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderRightColor");
    if (propertynode != null)
    {
      boolean borderColorUsed = isBorderColorUsed(8);
      setBorderColor(8, new Color(hexStringToInt(propertynode.getValueAsString())));
      if ((!oldVersion) && (borderColorUsed != isBorderColorUsed(8)))
        setBorderColorUsed(8, borderColorUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderTopColor");
    if (propertynode != null)
    {
      boolean borderColorUsed = isBorderColorUsed(1);
      setBorderColor(1, new Color(hexStringToInt(propertynode.getValueAsString())));
      if ((!oldVersion) && (borderColorUsed != isBorderColorUsed(1)))
        setBorderColorUsed(1, borderColorUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderBottomColor");
    if (propertynode != null)
    {
      boolean borderColorUsed = isBorderColorUsed(4);
      setBorderColor(4, new Color(hexStringToInt(propertynode.getValueAsString())));
      if ((!oldVersion) && (borderColorUsed != isBorderColorUsed(4)))
        setBorderColorUsed(4, borderColorUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderLeftWidth");
    if (propertynode != null)
    {
      boolean borderWidthUsed = isBorderWidthUsed(2);
      setBorderWidth(2, propertynode.getValueAsInteger());
      if ((!oldVersion) && (borderWidthUsed != isBorderWidthUsed(2)))
        setBorderWidthUsed(2, borderWidthUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderRightWidth");
    if (propertynode != null)
    {
      boolean borderWidthUsed = isBorderWidthUsed(8);
      setBorderWidth(8, propertynode.getValueAsInteger());
      if ((!oldVersion) && (borderWidthUsed != isBorderWidthUsed(8)))
        setBorderWidthUsed(8, borderWidthUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderTopWidth");
    if (propertynode != null)
    {
      boolean borderWidthUsed = isBorderWidthUsed(1);
      setBorderWidth(1, propertynode.getValueAsInteger());
      if ((!oldVersion) && (borderWidthUsed != isBorderWidthUsed(1)))
        setBorderWidthUsed(1, borderWidthUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderBottomWidth");
    if (propertynode != null)
    {
      boolean borderWidthUsed = isBorderWidthUsed(4);
      setBorderWidth(4, propertynode.getValueAsInteger());
      if ((!oldVersion) && (borderWidthUsed != isBorderWidthUsed(4)))
        setBorderWidthUsed(4, borderWidthUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("fontName");
    if (propertynode != null)
    {
      boolean fontNameUsed = isFontNameUsed();
      setFontName(propertynode.getValueAsString());
      if ((!oldVersion) && (fontNameUsed != isFontNameUsed()))
        setFontNameUsed(fontNameUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("fontSize");
    if (propertynode != null)
    {
      boolean fontSizeUsed = isFontSizeUsed();
      setFontSize(propertynode.getValueAsInteger());
      if ((!oldVersion) && (fontSizeUsed != isFontSizeUsed()))
        setFontSizeUsed(fontSizeUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("fontBold");
    if (propertynode != null)
    {
      boolean fontBoldUsed = isFontBoldUsed();
      setFontBold(propertynode.getValueAsBoolean());
      if ((!oldVersion) && (fontBoldUsed != isFontBoldUsed()))
        setFontBoldUsed(fontBoldUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("fontItalic");
    if (propertynode != null)
    {
      boolean fontItalicUsed = isFontItalicUsed();
      setFontItalic(propertynode.getValueAsBoolean());
      if ((!oldVersion) && (fontItalicUsed != isFontItalicUsed()))
        setFontItalicUsed(fontItalicUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("graphicImageIndex");
    if (propertynode != null)
    {
      boolean graphicImageIndexUsed = isGraphicImageIndexUsed();
      setGraphicImageIndex(propertynode.getValueAsInteger());
      if ((!oldVersion) && (graphicImageIndexUsed != isGraphicImageIndexUsed()))
        setGraphicImageIndexUsed(graphicImageIndexUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("graphicImageTooltip");
    if (propertynode != null)
    {
      boolean graphicImageTooltipUsed = isGraphicImageTooltipUsed();
      setGraphicImageTooltip(propertynode.getValueAsString());
      if ((!oldVersion) && (graphicImageTooltipUsed != isGraphicImageTooltipUsed()))
        setGraphicImageTooltipUsed(graphicImageTooltipUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("cellEditStyle");
    if (propertynode != null)
    {
      boolean cellEditStyleUsed = isCellEditStyleUsed();
      // Unknown names convert to -1, which setCellEditStyle logs and rejects.
      setCellEditStyle(convertCellEditStyleStringToInt(propertynode.getValueAsString()));
      if ((!oldVersion) && (cellEditStyleUsed != isCellEditStyleUsed()))
        setCellEditStyleUsed(cellEditStyleUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("editBackground");
    if (propertynode != null)
    {
      boolean editBackgroundUsed = isEditBackgroundUsed();
      // An empty value means null, which setEditBackground accepts, matching getXML's empty-string
      // output.
      if (propertynode.getValueAsString().equals(""))
        setEditBackground(null);
      else
        setEditBackground(new Color(hexStringToInt(propertynode.getValueAsString())));
      if ((!oldVersion) && (editBackgroundUsed != isEditBackgroundUsed()))
        setEditBackgroundUsed(editBackgroundUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("editForeground");
    if (propertynode != null)
    {
      boolean editForegroundUsed = isEditForegroundUsed();
      setEditForeground(new Color(hexStringToInt(propertynode.getValueAsString())));
      if ((!oldVersion) && (editForegroundUsed != isEditForegroundUsed()))
        setEditForegroundUsed(editForegroundUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("graphicBarColor");
    if (propertynode != null)
    {
      boolean graphicBarColorUsed = isGraphicBarColorUsed();
      setGraphicBarColor(new Color(hexStringToInt(propertynode.getValueAsString())));
      if ((!oldVersion) && (graphicBarColorUsed != isGraphicBarColorUsed()))
        setGraphicBarColorUsed(graphicBarColorUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("graphicBarVisible");
    if (propertynode != null)
    {
      boolean graphicBarVisibleUsed = isGraphicBarVisibleUsed();
      setGraphicBarVisible(propertynode.getValueAsBoolean());
      if ((!oldVersion) && (graphicBarVisibleUsed != isGraphicBarVisibleUsed()))
        setGraphicBarVisibleUsed(graphicBarVisibleUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("hPageBreak");
    if (propertynode != null)
    {
      boolean hPageBreakUsed = isHPageBreakUsed();
      setHPageBreak(propertynode.getValueAsBoolean());
      if ((!oldVersion) && (hPageBreakUsed != isHPageBreakUsed()))
        setHPageBreakUsed(hPageBreakUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("vPageBreak");
    if (propertynode != null)
    {
      boolean vPageBreakUsed = isVPageBreakUsed();
      setVPageBreak(propertynode.getValueAsBoolean());
      if ((!oldVersion) && (vPageBreakUsed != isVPageBreakUsed()))
        setVPageBreakUsed(vPageBreakUsed);
    }



    // Second pass: explicit used flags saved by getXML replace whatever the value setters above
    // left behind.
    propertynode = ((BaseObjectNode)node).getProperty("backgroundUsed");
    if (propertynode != null)
    {
      setBackgroundUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("foregroundUsed");
    if (propertynode != null)
    {
      setForegroundUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("selectBackgroundUsed");
    if (propertynode != null)
    {
      setSelectBackgroundUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("selectForegroundUsed");
    if (propertynode != null)
    {
      setSelectForegroundUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("horizontalAlignmentUsed");
    if (propertynode != null)
    {
      setHorizontalAlignmentUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("verticalAlignmentUsed");
    if (propertynode != null)
    {
      setVerticalAlignmentUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("underlineUsed");
    if (propertynode != null)
    {
      setUnderlineUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("doubleUnderlineUsed");
    if (propertynode != null)
    {
      setDoubleUnderlineUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("strikeThroughUsed");
    if (propertynode != null)
    {
      setStrikeThroughUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("wordWrapEnabledUsed");
    if (propertynode != null)
    {
      setWordWrapEnabledUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderColorUsed");
    if (propertynode != null)
    {
      // The single borderColorUsed flag sets or clears all four side bits; the per-side properties
      // further down may then adjust individual sides.
      setBorderColorUsed(15, propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderWidthUsed");
    if (propertynode != null)
    {
      setBorderWidthUsed(15, propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderLeftStyleUsed");
    if (propertynode != null)
    {
      setBorderStyleUsed(2, propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderRightStyleUsed");
    if (propertynode != null)
    {
      setBorderStyleUsed(8, propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderTopStyleUsed");
    if (propertynode != null)
    {
      setBorderStyleUsed(1, propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderBottomStyleUsed");
    if (propertynode != null)
    {
      setBorderStyleUsed(4, propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderLeftColorUsed");
    if (propertynode != null)
    {
      setBorderColorUsed(2, propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderRightColorUsed");
    if (propertynode != null)
    {
      setBorderColorUsed(8, propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderTopColorUsed");
    if (propertynode != null)
    {
      setBorderColorUsed(1, propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderBottomColorUsed");
    if (propertynode != null)
    {
      setBorderColorUsed(4, propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderLeftWidthUsed");
    if (propertynode != null)
    {
      setBorderWidthUsed(2, propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderRightWidthUsed");
    if (propertynode != null)
    {
      setBorderWidthUsed(8, propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderTopWidthUsed");
    if (propertynode != null)
    {
      setBorderWidthUsed(1, propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderBottomWidthUsed");
    if (propertynode != null)
    {
      setBorderWidthUsed(4, propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("fontNameUsed");
    if (propertynode != null)
    {
      setFontNameUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("fontSizeUsed");
    if (propertynode != null)
    {
      setFontSizeUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("fontBoldUsed");
    if (propertynode != null)
    {
      setFontBoldUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("fontItalicUsed");
    if (propertynode != null)
    {
      setFontItalicUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("graphicImageIndexUsed");
    if (propertynode != null)
    {
      setGraphicImageIndexUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("graphicImageTooltipUsed");
    if (propertynode != null)
    {
      setGraphicImageTooltipUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("cellEditStyleUsed");
    if (propertynode != null)
    {
      setCellEditStyleUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("editBackgroundUsed");
    if (propertynode != null)
    {
      setEditBackgroundUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("editForegroundUsed");
    if (propertynode != null)
    {
      setEditForegroundUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("graphicBarColorUsed");
    if (propertynode != null)
    {
      setGraphicBarColorUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("graphicBarVisibleUsed");
    if (propertynode != null)
    {
      setGraphicBarVisibleUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("hPageBreakUsed");
    if (propertynode != null)
    {
      setHPageBreakUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("vPageBreakUsed");
    if (propertynode != null)
    {
      setVPageBreakUsed(propertynode.getValueAsBoolean());
    }

    return true;
  }

  // CellEditStyle values: 1 = editable, 2 = not editable
  static protected String convertCellEditStyleIntToString(int editStyle)
  {
    // Any value other than 1 falls through to CELL_NOT_EDITABLE, so getXML always writes one of
    // the two names.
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
    // Inverse of the method above. Unknown names give -1 so that setCellEditStyle rejects them,
    // and a null name throws NullPointerException.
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
    // Masks off the alpha byte and does not pad with zeros. For example, opaque blue 0xFF0000FF
    // becomes "#ff", and black becomes "#0"; hexStringToInt reads both back to the same color.
    String colorString = Integer.toHexString( rgb&0xFFFFFF );
    StringBuffer sb = new StringBuffer();
    sb.append("#");
    sb.append(colorString);
    return sb.toString();
  }

  public static int hexStringToInt(String hexcolor)
  {
     // Skips the first character without checking that it is '#'. Non-hex text throws
     // NumberFormatException, and an empty string throws from substring.
     int intvalue = Integer.parseInt( (String)hexcolor.substring(1), 16 );
     return intvalue;
  }

  // Returns the ViewStyle object as an ObjectNode; the range arguments are ignored
  public ObjectNode getXML( boolean all, int top, int bottom )
  {
      return getXML( all );
  }
  
  public ObjectNode getXML( boolean all )
  {
    return getXML( all, false );
  }
  
  /**
   * A property is written when all is true, when it is used, or when it differs from its custom
   * default. Used flags follow, and they are written only when set unless all is true. If nothing
   * was written, the result is null, unless keepEmpty asks for the empty node.
   */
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
      if(getBackground() == null)
         node.addProperty( "background", "" );
      else
         node.addProperty( "background", toHexString(getBackground().getRGB()) );
      foundUsedProperty = true;
    }
    
    // handle foreground
    if( all || isForegroundUsed() || (getForeground().getRGB() != d_foreground) )
    {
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
      int align = getHorizontalAlignment();
      // An alignment other than these four Swing values writes no property but still counts as
      // found, so the node is returned even if nothing else was written.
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
      node.addProperty( "graphicImageTooltip", getGraphicImageTooltip() );
      foundUsedProperty = true;
    }

    // handle cell edit style
    if( all || isCellEditStyleUsed() || getCellEditStyle() != d_cellEditStyle )
    {
      // Written by name, CELL_EDITABLE or CELL_NOT_EDITABLE, which setXML converts back.
      node.addProperty( "cellEditStyle", convertCellEditStyleIntToString(getCellEditStyle()) );
      foundUsedProperty = true;
    }
    
    // handle edit background
    if( all || isEditBackgroundUsed() || ((getEditBackground() != null) && (getEditBackground().getRGB() != d_editBackground )) )
    {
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
      // Reads bit 18 directly, which is the same bit isSelectBackgroundUsed reads.
      node.addProperty( "selectBackgroundUsed", m_propertyUsedFlags.get( 18 ) );
      foundUsedProperty = true;
    }
    if( all || isSelectForegroundUsed() )
    {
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
// property bit indices
  private static final int BackgroundPropertyBit           = 0;
  private static final int ForegroundPropertyBit           = 1;
  private static final int HorizontalAlignmentPropertyBit  = 2;
  private static final int VerticalAlignmentPropertyBit    = 3;
  private static final int UnderlinePropertyBit            = 4;
  private static final int DoubleUnderlinePropertyBit      = 5;
  private static final int StrikeThroughPropertyBit        = 6;
  private static final int WordWrapEnabledPropertyBit      = 7;
  private static final int BorderColorPropertyBit          = 8;
  private static final int BorderWidthPropertyBit          = 9;
  private static final int BorderLeftStylePropertyBit      = 10;
  private static final int BorderRightStylePropertyBit     = 11;
  private static final int BorderTopStylePropertyBit       = 12;
  private static final int BorderBottomStylePropertyBit    = 13;
  private static final int FontNamePropertyBit             = 14;
  private static final int FontSizePropertyBit             = 15;
  private static final int FontBoldPropertyBit             = 16;
  private static final int FontItalicPropertyBit           = 17;
  private static final int SelectBackgroundPropertyBit     = 18;
  private static final int SelectForegroundPropertyBit     = 19;
  private static final int BorderTopColorPropertyBit       = 20;
  private static final int BorderLeftColorPropertyBit      = 21;
  private static final int BorderBottomColorPropertyBit    = 22;
  private static final int BorderRightColorPropertyBit     = 23;
  private static final int BorderTopWidthPropertyBit       = 24;
  private static final int BorderLeftWidthPropertyBit      = 25;
  private static final int BorderBottomWidthPropertyBit    = 26;
  private static final int BorderRightWidthPropertyBit     = 27;
  private static final int GraphicImageIndexPropertyBit    = 28;
  private static final int GraphicImageTooltipPropertyBit  = 29;
  private static final int CellEditStylePropertyBit        = 30;
  private static final int EditBackgroundPropertyBit       = 31;
  private static final int EditForegroundPropertyBit       = 32;
  private static final int GraphicBarColorPropertyBit      = 33;
  private static final int GraphicBarVisiblePropertyBit    = 34;
  private static final int HPageBreakPropertyBit           = 35;
  private static final int VPageBreakPropertyBit           = 36;

  
  	/**
	* Resets the style to its default values. Valid reset values are 0 to 4;
	* 0 only logs a warning, 1 and 2 also reset the custom defaults first.
	*/

  public void resetToDefault(int reset){

	// Accepted modes are 0 to 4; anything else is logged through getErrorHandler (this style's own
	// handler) and ignored.
	if(reset<0 || reset>4){
	    ErrorHandler eh = getErrorHandler();
	    if (eh != null) eh.log("invalid reset parameter",this.getClass().getName(),"void resetToDefault(int reset)");
	    return;
	}

//if the attempt is to reset to none simply log a warning message and take no further action
	if(reset==0){

		ErrorHandler eh = getErrorHandler();
		if(eh != null)  eh.log("attempt to reset to default with RESET_NONE parameter", getClass().getName(), m_method_resetToDefault);
		return;
	}

    // Callbacks stay off while each property is set to its custom default, and clearUsedBits at
    // the end undoes the used bits those setters marked. Modes 1 and 2 first reset the custom
    // defaults to the originals, while 3 and 4 apply the current custom defaults.
    m_bUseCallback = false; //ignore the callback	

  	if ((reset==1)||(reset==2))
  		resetCustomDefaultsToOriginalValues();
    // New Color objects never match the stored reference, so every color setter sees a change and,
    // for borders, runs setBorder.
    setBackground(new Color(d_background));
    setFontBold(d_fontBold);
    setFontItalic(d_fontItalic);
    setFontName(d_fontName);
    setFontSize(d_fontSize);
    setForeground(new Color(d_foreground));
    setHorizontalAlignment(d_horizontalAlignment);
    setUnderline(d_underline);
    setVerticalAlignment(d_verticalAlignment);
    setDoubleUnderline(d_doubleUnderline);
    setStrikeThrough(d_strikeThrough);
    setWordWrapEnabled(d_wordWrapEnabled);
    // The all-sides color is applied first, so the per-side defaults that follow win. For example,
    // a black d_borderColor and a red d_borderLeftColor leave the left side red and the others
    // black.
    setBorderColor(ALL_BORDERS,new Color(d_borderColor));
    setBorderColor(TOP_BORDER,new Color(d_borderTopColor));
    setBorderColor(LEFT_BORDER,new Color(d_borderLeftColor));
    setBorderColor(BOTTOM_BORDER,new Color(d_borderBottomColor));
    setBorderColor(RIGHT_BORDER,new Color(d_borderRightColor));
    setBorderWidth(ALL_BORDERS,d_borderWidth);
    setBorderWidth(TOP_BORDER,d_borderTopWidth);
    setBorderWidth(LEFT_BORDER,d_borderLeftWidth);
    setBorderWidth(BOTTOM_BORDER,d_borderBottomWidth);
    setBorderWidth(RIGHT_BORDER,d_borderRightWidth);
    // Styles have no all-sides default, so each side gets its own default.
    setBorderStyle(LEFT_BORDER,d_borderLeftStyle);
    setBorderStyle(RIGHT_BORDER,d_borderRightStyle);
    setBorderStyle(TOP_BORDER,d_borderTopStyle);
    setBorderStyle(BOTTOM_BORDER,d_borderBottomStyle);
    setGraphicImageIndex(d_graphicImageIndex);
    setGraphicImageTooltip(d_graphicImageTooltip);
    setCellEditStyle(d_cellEditStyle);
    setEditBackground(new Color(d_editBackground));
    setEditForeground(new Color(d_editForeground));
    setSelectBackground(new Color(d_selectBackground));
    setSelectForeground(new Color(d_selectForeground));
    setGraphicBarColor(new Color(d_graphicBarColor));
    setGraphicBarVisible(d_graphicBarVisible);
    setHPageBreak(d_hPageBreak);
    setVPageBreak(d_vPageBreak);
    // Must follow the setters, because each of them marked its property as used; afterwards the
    // style reports nothing overridden.
    clearUsedBits();

    m_bUseCallback = true;	
  }
  	private void addStyleToNode(ObjectNode node, int style, String propName)
  	{
		// Writes the BORDER_STYLE_ name for codes 0 to 7; any other code adds no property.
		if(style == 0)
			((BaseObjectNode)node).addProperty(propName, "BORDER_STYLE_NOT_USED");
		else if(style == 1)
			((BaseObjectNode)node).addProperty(propName, "BORDER_STYLE_SOLID");
		else if(style == 2)
			((BaseObjectNode)node).addProperty(propName, "BORDER_STYLE_DASH");
		else if(style == 3)
			((BaseObjectNode)node).addProperty(propName, "BORDER_STYLE_DOT");
		else if(style == 4)
			((BaseObjectNode)node).addProperty(propName, "BORDER_STYLE_DOT_DASH");
		else if(style == 5)
			((BaseObjectNode)node).addProperty(propName, "BORDER_STYLE_DASH_DOT_DOT");
		else if(style == 6)
			((BaseObjectNode)node).addProperty(propName, "BORDER_STYLE_DOUBLE");
		else if(style == 7)
			((BaseObjectNode)node).addProperty(propName, "BORDER_STYLE_NO_LINE");
  	}
  	
  	private void applyStyleFromNode(int bits, String style)
  	{
  		// Exact, case-sensitive names; an unknown name calls no setter, so the style and its used
  		// bit stay as they were.
  		if(style.equals("BORDER_STYLE_NOT_USED"))
  			setBorderStyle(bits,0);
  		else if(style.equals("BORDER_STYLE_SOLID"))
  			setBorderStyle(bits,1);
  		else if(style.equals("BORDER_STYLE_DASH"))
  			setBorderStyle(bits,2);
  		else if(style.equals("BORDER_STYLE_DOT"))
  			setBorderStyle(bits,3);
  		else if(style.equals("BORDER_STYLE_DOT_DASH"))
  			setBorderStyle(bits,4);
  		else if(style.equals("BORDER_STYLE_DASH_DOT_DOT"))
  			setBorderStyle(bits,5);
  		else if(style.equals("BORDER_STYLE_DOUBLE"))
  			setBorderStyle(bits,6);
  		else if(style.equals("BORDER_STYLE_NO_LINE"))
  			setBorderStyle(bits,7);
  	}
  

    /**
     * Change ids passed as the first argument of styleChanged and used as bit positions by
     * createDifferencesBitSet. Setters report borders per side, so BORDERCOLOR and BORDERWIDTH are
     * not passed by any setter in this class.
     */
    public static final int BACKGROUND = 0;
    public static final int BORDERBOTTOMSTYLE = 1;
    public static final int BORDERCOLOR = 2;
    public static final int BORDERLEFTSTYLE = 3;
    public static final int BORDERRIGHTSTYLE = 4;
    public static final int BORDERTOPSTYLE = 5;
    public static final int BORDERWIDTH = 6;
    public static final int DOUBLEUNDERLINE = 7;
    public static final int FONT = 8;
    public static final int FONTBOLD = 9;
    public static final int FONTITALIC = 10;
    public static final int FONTNAME = 11;
    public static final int FONTSIZE = 12;
    public static final int FOREGROUND = 13;
    public static final int HORIZONTALALIGNMENT = 14;
    public static final int STRIKETHROUGH = 15;
    public static final int UNDERLINE = 16;
    public static final int VERTICALALIGNMENT = 17;
    public static final int WORDWRAPENABLED = 18;
    public static final int SELECTBACKGROUND = 19;
    public static final int SELECTFOREGROUND = 20;
    public static final int BORDERTOPCOLOR = 21;
    public static final int BORDERLEFTCOLOR = 22;
    public static final int BORDERBOTTOMCOLOR = 23;
    public static final int BORDERRIGHTCOLOR = 24;
    public static final int BORDERTOPWIDTH = 25;
    public static final int BORDERLEFTWIDTH = 26;
    public static final int BORDERBOTTOMWIDTH = 27;
    public static final int BORDERRIGHTWIDTH = 28;
    public static final int GRAPHICIMAGEINDEX = 29;
    public static final int GRAPHICIMAGETOOLTIP = 30;
    public static final int CELLEDITSTYLE = 31;
    public static final int EDITBACKGROUND = 32;
    public static final int EDITFOREGROUND = 33;
    public static final int GRAPHICBARCOLOR = 34;
    public static final int GRAPHICBARVISIBLE = 35;
    public static final int HPAGEBREAK = 36;
    public static final int VPAGEBREAK = 37;
   
    /**
     * Number of change ids, matching the 38-bit sets created by createDifferencesBitSet.
     */
    protected static final int VIEWSTYLE_END = 38;

    /**
     * Side masks for the border methods. They can be OR-ed together, and 0xF addresses all four
     * sides at once.
     */
    public static final int TOP_BORDER    = 0x1;
    public static final int LEFT_BORDER   = 0x2;
    public static final int BOTTOM_BORDER = 0x4;
    public static final int RIGHT_BORDER  = 0x8;
    public static final int ALL_BORDERS   = 0xF;

    /**
     * The only values setCellEditStyle accepts.
     */
    public static final int CELL_EDITABLE = 1;
    public static final int CELL_NOT_EDITABLE = 2;
    
    /**
     * Method names passed to error handler log calls; resetToDefault passes
     * m_method_resetToDefault when it logs reset mode 0.
     */
    private static final String m_method_setBackground = "setBackground";
    private static final String m_method_setForeground = "setForeground";
    private static final String m_method_setSelectBackground = "setSelectBackground";
    private static final String m_method_setSelectForeground = "setSelectForeground";
    private static final String m_method_setBorderColor = "setBorderColor";
    private static final String m_method_setFont = "setFont";
    private static final String m_method_setFontName = "setFontName";
    private static final String m_method_setFontSize = "public void setFontSize(int fontSize)";

    private static final String m_method_merge = "void merge(Mergeable from)";

    private static final String m_method_setEditForeground = "setEditForeground(Color foreground)";
    private static final String m_method_setGraphicBarColor = "setGraphicBarColor(Color color)";
    
    private static final String m_method_setCellEditStyle = "void setCellEditStyle(int style)";

    private static final String m_method_setGraphicImageTooltip = "void setGraphicImageTooltip(String tooltip)";
    
  	private static final String m_method_resetToDefault = "void resetToDefault(int reset)";
}
