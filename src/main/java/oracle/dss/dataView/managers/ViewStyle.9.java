package oracle.dss.dataView.managers;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;
import java.util.BitSet;
import oracle.bali.ewt.graphics.Appearance;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.rules.MergeableXML;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;

public class ViewStyle extends Appearance
    implements MergeableXML, Serializable, Cloneable
{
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

	// An out-of-range value changes nothing and only logs, and it logs only when an error handler
	// is present.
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

    // If any setter below throws, m_bUseCallback is left false, because it is set back to true
    // only at the end of this method and no finally block restores it.
    m_bUseCallback = false; //ignore the callback	

  	if ((reset==1)||(reset==2))
  		resetCustomDefaultsToOriginalValues();
    // Colors are kept as packed RGB ints and rebuilt here with new Color(int), which ignores the
    // top byte and makes the color opaque. For example, 0xFF0000 becomes opaque red.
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
    // The all-border default goes first and each side's own default follows, so the per-side
    // values are the last ones set for color and width.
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
    // This runs after every setter above, so no setter call comes after the used bits are cleared.
    clearUsedBits();

    m_bUseCallback = true;	
  }
  	/**
  	 * This writes border style codes 0 to 7 as names. Any other code adds no property, so that
  	 * border style is left out of the node. Keep this mapping in step with applyStyleFromNode.
  	 */
  	private void addStyleToNode(ObjectNode node, int style, String propName)
  	{
		// Code 0 (NOT_USED) and code 7 (NO_LINE) are separate values and are written as different
		// names.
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
  	
  	/**
  	 * This reads back the names written by addStyleToNode and applies them to every side in the
  	 * bits mask, e.g. TOP_BORDER | LEFT_BORDER. An unknown name leaves the border style unchanged,
  	 * and a null style throws NullPointerException.
  	 */
  	private void applyStyleFromNode(int bits, String style)
  	{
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
   * The all-side border color.
   */
  protected Color m_borderColor = Color.black;   

  /**
   * The top border color.
   */

  protected java.awt.Color m_borderTopColor = java.awt.Color.black;   

  /**
   * The left border color.
   */

  protected java.awt.Color m_borderLeftColor = java.awt.Color.black;   

  /**
   * The bottom border color.
   */

  protected java.awt.Color m_borderBottomColor = java.awt.Color.black;   

  /**
   * The right border color.
   */

  protected java.awt.Color m_borderRightColor = java.awt.Color.black;   

  /**
   * The all-side border thickness setting.
   */
  protected int m_borderWidth = 1;   

  /**
   * The top border thickness.
   */

  protected int m_borderTopWidth = 1;   

  /**
   * The left border thickness.
   */

  protected int m_borderLeftWidth = 1;   

  /**
   * The bottom border thickness.
   */

  protected int m_borderBottomWidth = 1;   

  /**
   * The right border thickness.
   */

  protected int m_borderRightWidth = 1;   

  /**
   * The left border style.
   */

  protected int m_borderLeftStyle = 0;   

  /**
   * The right border style.
   */

  protected int m_borderRightStyle = 0;   

  /**
   * The top border style.
   */

  protected int m_borderTopStyle = 0;   

  /**
   * The bottom border style.
   */

  protected int m_borderBottomStyle = 0;   

  /**
   * The current font name.
   */

  protected String m_fontName;   

  /**
   * The font size.
   */

  protected int m_fontSize;   

  /**
   * A flag indicating whether the font is bold.
   */
  protected boolean m_fontBold;   

  /**
   * A flag indicating whether the font is italic.
   */
  protected boolean m_fontItalic;   

  /**
   * The index into the graphic image array; -1 if no image.
   */   
  protected int m_graphicImageIndex = -1;

  /**
	* The tooltip stored for the graphic image
	*/
  protected String m_graphicImageTooltip = "";

  /**
   * The cell editing style.
   */

  protected int m_cellEditStyle = 2;   

  /**
   * The cell editing background.
   */

  protected java.awt.Color m_editBackground = java.awt.Color.white;   

  /**
   * The cell editing foreground.
   */

  protected java.awt.Color m_editForeground = java.awt.Color.blue;   

  /**
   * The color of the bars in the data cells.
   */   
  protected Color m_graphicBarColor = Color.gray;

  /**
   * Whether or not the bar is visible in a graphics cell.
   */
  protected boolean m_graphicBarVisible = false;
     
  /**
   * A flag indicating whether a page break exists horizontally.
   */
  protected boolean m_hPageBreak = false;   

  /**
   * A flag indicating whether a page break exists vertically.
   */
  protected boolean m_vPageBreak = false;   

  /**
   * Used for logging error messages.
   */
  protected ErrorHandler m_eh = null;   

  protected java.awt.Font m_font = null;
  
  protected oracle.dss.dataView.managers.ViewStyleCallback m_vsCallback = null;
  
	protected DataviewCommon m_view;
	
  
	/**
	 * These static colors are shared by every ViewStyle instance, so changing one affects all of
	 * them.
	 */
	protected static java.awt.Color defaultForeground;

	protected static java.awt.Color defaultBackground;

	protected static java.awt.Color defaultSelectForeground;

	protected static java.awt.Color defaultSelectBackground;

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

	/**
	 * The d_ fields are the values resetToDefault applies. Colors among them are packed RGB ints,
	 * not Color objects.
	 */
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

		
  // was the property explicitly set
  protected BitSet m_propertyUsedFlags;
  
  /**
   * Whether the callback is used; resetToDefault turns it off while it resets.
   */
  protected boolean m_bUseCallback = true;
  
  /**
   * This must equal the highest property bit index plus one. VPageBreakPropertyBit is 36, so the
   * value is 37. Update it whenever a bit is added.
   */
  protected static int NumberOfPropertyBits = 37;
  private static BitSet NoBitsSet = new BitSet();
  /**
   * Style 0 is Font.PLAIN, so this is plain Dialog at 12 points.
   */
  private static Font defaultFont = new Font("Dialog", 0, 12);
  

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
     * This is one past the last public property id: VPAGEBREAK is 37, so the value is 38. The ids
     * run from 0 to 37, and FONT has no matching property bit.
     */
    protected static final int VIEWSTYLE_END = 38;

    /**
     * Each side is a single bit so that sides can be combined with OR. ALL_BORDERS, 0xF, is the OR
     * of all four sides.
     */
    public static final int TOP_BORDER    = 0x1;
    public static final int LEFT_BORDER   = 0x2;
    public static final int BOTTOM_BORDER = 0x4;
    public static final int RIGHT_BORDER  = 0x8;
    public static final int ALL_BORDERS   = 0xF;

    /**
     * m_cellEditStyle starts at 2, so a new style is CELL_NOT_EDITABLE until it is changed.
     */
    public static final int CELL_EDITABLE = 1;
    public static final int CELL_NOT_EDITABLE = 2;
    
    /**
     * These strings identify the calling method in log entries. Some are bare names and some are
     * full signatures, and each is passed as it stands.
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
    
  	/**
  	 * This string is passed to ErrorHandler.log as the method identifier when a RESET_NONE reset
  	 * is logged.
  	 */
  	private static final String m_method_resetToDefault = "void resetToDefault(int reset)";

}
