/*
 * Copies a title's settings to and from an XML ObjectNode and restores default settings, working
 * only through the BaseTitleAttributes interface. setXML applies each property found in the node
 * and leaves absent ones unchanged. getXML writes a property when cache is true or when it differs
 * from the matching d_ default; the colors are the exception, written when their used flag is set.
 * resetToDefault pushes the same d_ defaults back into the title, so those fields are the shared
 * baseline for both.
 */
package oracle.dss.dataView;

import java.awt.Color;
import java.awt.Font;

import javax.swing.SwingConstants;

import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Reads and writes the XML state of a BaseTitleAttributes object and
 * resets it to the default values.
 */
public class BaseTitleXML  
{

   /**
    * BaseTitle passes itself here from its constructor, so every later call reads and changes that
    * live title.
    */
   public BaseTitleXML(BaseTitleAttributes attributes) {
      _baseTitle = attributes;
      
   }

   public void setXML(ObjectNode node, String context, int properties) 
   {
    PropertyNode p;

    if ( (p=((BaseObjectNode)node).getProperty(a_text)) != null ) {
      String s = p.getValueAsString();
      _baseTitle.setText(s);
    }
    // Visibility is applied after the text on purpose: BaseTitle.setText shows the title for
    // non-empty text and hides it for empty text. Applying visible afterwards lets the stored flag
    // win over that side effect.
    if ( (p=((BaseObjectNode)node).getProperty(a_visible)) != null ) {
      boolean b = p.getValueAsBoolean();
      _baseTitle.setVisible(b);
    }
    // getFont returns the zoom-scaled font, and setFont takes the unscaled one, so properties
    // missing from the XML are taken from the unscaled font.
    Font f = _baseTitle.getUnscaledFont();
    // The font starts from the current unscaled font, so a node that carries only some font
    // properties keeps the rest. For example, a bold 12-point Dialog font with only fontSize 14 in
    // the node becomes a bold 14-point Dialog font.
    String fontName = f.getName();
    int    fontSize = f.getSize();
    boolean isBold  = f.isBold();
    boolean isItalic= f.isItalic();
    boolean fontSet = false;
    
    if ( (p=((BaseObjectNode)node).getProperty("fontName")) != null ) {
      fontName = p.getValueAsString();
      fontSet = true;
    }
    if ( (p=((BaseObjectNode)node).getProperty("fontSize")) != null ) {
      fontSize = p.getValueAsInteger();
      fontSet = true;
    }
    if ( (p=((BaseObjectNode)node).getProperty("fontBold")) != null ) {
      isBold = p.getValueAsBoolean();
      fontSet = true;
    }
    if ( (p=((BaseObjectNode)node).getProperty("fontItalic")) != null ) {
      isItalic = p.getValueAsBoolean();
      fontSet = true;
    }
    if (fontSet) {
      /* The font is only set if at least one of the font properties is present */
      _baseTitle.setFont(new Font( fontName, ViewStyle.fontStyle(isBold, isItalic), fontSize));
    }
    
    // Any alignment string other than the four names is ignored and leaves the alignment as it
    // was.
    if ( (p=((BaseObjectNode)node).getProperty(a_horzAlign)) != null ) {
      String s = p.getValueAsString();
      if (s.equals("LEFT")) {
        _baseTitle.setHorizontalAlignment(SwingConstants.LEFT);
      } else if (s.equals("CENTER")) {
        _baseTitle.setHorizontalAlignment(SwingConstants.CENTER);
      } else if (s.equals("RIGHT")) {
        _baseTitle.setHorizontalAlignment(SwingConstants.RIGHT);
      } else if (s.equals("LEADING")) {
        _baseTitle.setHorizontalAlignment(SwingConstants.LEADING);
      } 
    }
    
    if ( (p=((BaseObjectNode)node).getProperty("foreground")) != null ) {
      // The hex string becomes an int for Color(int), which uses only the red, green and blue
      // bits, so the color is always opaque.
      _baseTitle.setForeground(new Color( ViewStyle.hexStringToInt(p.getValueAsString())));
    }
    if ( (p=((BaseObjectNode)node).getProperty("background")) != null ) {
      _baseTitle.setBackground(new Color( ViewStyle.hexStringToInt(p.getValueAsString())));
    }
    if ( (p=((BaseObjectNode)node).getProperty("underline")) != null ) {
      _baseTitle.setUnderline(p.getValueAsBoolean());
    }
   }

   public ObjectNode getXML(boolean cache) 
   {
    // The node is named after the title's component name, which each BaseTitle subclass supplies.
    ObjectNode node = (ObjectNode) new ObjectNode(_baseTitle.getComponentName());
    boolean val = false;

    // The raw text, with tokens unsubstituted, is compared and stored, so token substitution runs
    // again after a reload. val records whether any property was added at all.
    if (cache || !d_text.equals(_baseTitle.getUnParseText())) {
      val = true;
      ((BaseObjectNode)node).addProperty( a_text, _baseTitle.getUnParseText() );
    }
    if (cache || d_visible != _baseTitle.isVisible()) {
      val = true;  
      ((BaseObjectNode)node).addProperty( a_visible, _baseTitle.isVisible() );
    }
    // The font values compared and written are the unscaled ones, as setFont takes them.
    if (cache || !d_fontName.equals(_baseTitle.getUnscaledFont().getName())) {
      val = true;
      ((BaseObjectNode)node).addProperty( "fontName",  _baseTitle.getUnscaledFont().getName() );
    }
    if (cache || d_fontSize != _baseTitle.getUnscaledFont().getSize()) {
      val = true;
      ((BaseObjectNode)node).addProperty( "fontSize",  _baseTitle.getUnscaledFont().getSize() );
    }
    if (cache || d_fontBold != _baseTitle.getUnscaledFont().isBold()) {
      val = true;
      ((BaseObjectNode)node).addProperty( "fontBold",  _baseTitle.getUnscaledFont().isBold() );
    }
    if (cache || d_fontItalic != _baseTitle.getUnscaledFont().isItalic()) {
      val = true;
      ((BaseObjectNode)node).addProperty( "fontItalic",  _baseTitle.getUnscaledFont().isItalic() );
    }
    if (cache || d_horzAlign != _baseTitle.getHorizontalAlignment()) {
      val = true;
      int horzAlign =  _baseTitle.getHorizontalAlignment();
      if (horzAlign == SwingConstants.LEFT) {
        ((BaseObjectNode)node).addProperty(a_horzAlign, "LEFT");
      } else if (horzAlign == SwingConstants.CENTER) {
        ((BaseObjectNode)node).addProperty(a_horzAlign, "CENTER");
      } else if (horzAlign == SwingConstants.RIGHT) {
        ((BaseObjectNode)node).addProperty(a_horzAlign, "RIGHT");
      } else if (horzAlign == SwingConstants.LEADING) {
        ((BaseObjectNode)node).addProperty(a_horzAlign, "LEADING");
      }
    }
    
    // A color counts as used once it is set through setForeground or setBackground. Values set
    // during construction go through the superclass and are not counted.
    if (cache || _baseTitle.isForegroundUsed()) {
      val = true;
      ((BaseObjectNode)node).addProperty("foreground",ViewStyle.toHexString( _baseTitle.getForeground().getRGB() ) );
    }
    if (cache || _baseTitle.isBackgroundUsed()) {
      val = true;
      ((BaseObjectNode)node).addProperty("background",ViewStyle.toHexString(_baseTitle.getBackground().getRGB() ));
    }
    if (cache || d_underline != _baseTitle.isUnderline()) {
      val = true;
      ((BaseObjectNode)node).addProperty( "underline", _baseTitle.isUnderline() );
    }

    // A null return means every compared property equals its default, so the caller can leave the
    // title out of the stored XML.
    if (!val)
      return null;
    return (ObjectNode)node;
   }

   public void resetToDefault(int index) {
        /** Reset the title to the original default values. */
        _baseTitle.setText(d_text);
        // As in setXML, visibility comes after the text, because setText changes visibility as a
        // side effect.
        _baseTitle.setVisible(d_visible);
        _baseTitle.setUnderline(d_underline);
        _baseTitle.setHorizontalAlignment(d_horzAlign);
        // On a BaseTitle these calls mark both colors as used; BaseTitle.resetToDefault clears
        // those flags after this method returns.
        _baseTitle.setBackground(d_background);
        _baseTitle.setForeground(d_foreground);
        // The font is rebuilt from the default name, style and size. BaseTitle.setFont rejects a
        // size of zero or less.
        _baseTitle.setFont(new Font(d_fontName, ViewStyle.fontStyle(d_fontBold, d_fontItalic), d_fontSize));
   } 
           /**
            Val visible attribute.
           **/
            public static String a_visible = "visible";

          /**
            Val text attribute.
          **/
          public static String a_text = "text";

          /**
            Val horzAlign attribute.
          **/
          public static String a_horzAlign = "horzAlign"; // horizontal alignment: left, center, right, leading
          
          
          /**
            Val visible default.
          **/
          protected boolean d_visible = DataviewDefaultValues.isBaseTitleVisible();

          /**
            Val text default.
          **/
          protected String d_text = DataviewDefaultValues.getBaseTitleText();
         
          /**
            Val underline 
          **/
          protected boolean d_underline = DataviewDefaultValues.isBaseTitleUnderline();

          /**
            Val font defaults.
          **/
          protected boolean d_fontBold = DataviewDefaultValues.isBaseTitleFontBold();
          protected boolean d_fontItalic = DataviewDefaultValues.isBaseTitleFontItalic();
          protected String  d_fontName = DataviewDefaultValues.getBaseTitleFontName();
          protected int     d_fontSize= DataviewDefaultValues.getBaseTitleFontSize();
        
          /**
            Val horzAlign default.
          **/
          protected int d_horzAlign = DataviewDefaultValues.getBaseTitleHorzAlign();

          /**
            Val background and foreground defaults.
          **/
          protected Color d_background = DataviewDefaultValues.getBaseTitleBackground();
          /**
           * These defaults match the values BaseTitle's constructor applies, so a new title
           * produces no color differences.
           */
          protected Color d_foreground = ViewStyle.getDefaultForeground();

   
   /**
    * This is the title that every read, write and reset in this class acts on.
    */
   private      BaseTitleAttributes _baseTitle;
 

  
}
