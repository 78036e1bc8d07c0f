package oracle.dss.thin.beans.dataView;

import java.awt.Color;
import java.awt.Font;
import java.beans.BeanInfo;

import oracle.dss.dataView.BaseTitleAttributes;
import oracle.dss.dataView.BaseTitleXML;
import oracle.dss.dataView.DataviewDefaultValues;
import oracle.dss.dataView.ViewComponent;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.util.xml.ObjectNode;

/**
 * Base class for dataview titles.
 */
public abstract class BaseTitle implements ViewComponent, BaseTitleAttributes
{
   /**
    * Constructs a Dataview title with a supplied string and with default settings for the remaining properties.
    *
    * @param titleText The text to be used in the title.
    * @param dataView The ThinDataview with which the title is to be associated.
    */
   public BaseTitle(String  titleText, ThinDataview dataView)
   {
      // The view reference is stored first because setText and setFont use it to log rejected
      // input; until it is set, bad input is dropped without logging.
      this.dataView = dataView;
      // Setting the text also sets visibility, so the explicit setVisible below must come after it
      // to leave the default in force.
      setText(titleText);
      setFont(new Font(DataviewDefaultValues.getBaseTitleFontName(),
                             ViewStyle.fontStyle(DataviewDefaultValues.isBaseTitleFontBold(), DataviewDefaultValues.isBaseTitleFontItalic()),
                             DataviewDefaultValues.getBaseTitleFontSize()));
      setVisible(DataviewDefaultValues.isBaseTitleVisible());
      setUnderline(DataviewDefaultValues.isBaseTitleUnderline());
      setHorizontalAlignment(DataviewDefaultValues.getBaseTitleHorizontalAlignment());
      setForeground(ViewStyle.getDefaultForeground());
      // setForeground marks the colour as used, so the flag is cleared to record that only the
      // default colour is present.
      m_foregroundUsed=false;
      setBackground(ViewStyle.getDefaultBackground());
      // Same as above for the background: the default colour does not count as a user setting.
      m_backgroundUsed = false;
      // Created last so the XML helper sees a fully initialised title.
      _baseTitleXML = new BaseTitleXML(this);
   }

   /**
    * Sets the visibility of this title.
    *
    * @param visible boolean representing whether the title would be visible or not.
    *
    * @see #isVisible
    */
   public void setVisible(boolean visible)
   {
      m_visible=visible;
   }

   /**
    * Returns a boolean representing whether the title is visible or not.
    *
    * @return boolean representing whether the title is visible or not.
    *
    * @see #setVisible
    */
   public boolean isVisible()
   {
      return m_visible;
   }

   /**
    * Sets the text of the title.
    *
    * @param  text  The text that will be displayed on the title.
    *
    * @see #getText
    */
   public void setText(String  text)
   {
      // A null text is rejected and logged, leaving the previous text and visibility unchanged.
      if (text == null)
      {
         if( dataView != null )
         {
            dataView.getErrorHandler().log(dataView.getIntlString("TITLE_TEXT_NULL"), getClass().getName(), m_method_setText);
         }
         return;
      }

      // Visibility follows the text: a non-empty string shows the title, an empty one hides it,
      // overriding any earlier setVisible call.
      if( text.equals("")==false)
      {
         setVisible(true);
      }
      else
      {
         setVisible(false);
      }
      m_text = text;
   }

   /**
    * Gets parse text of the title
    *
    * @return parse text
    */
   public String getText()
   {
      // Tokens in the stored text are substituted on every read; this requires a non-null view,
      // unlike the setters.
      return dataView.getTokenSubstitution().getParsedString(m_text);
   }

   /**
    * Gets unparse text of the title
    *
    * @return unparse text
    */
   public String getUnParseText()
   {
      // Returns the stored text with tokens left in place, as passed to setText.
      return m_text;
   }

   /**
    * Sets the text font of the title.
    *
    * @param  font  The font to be used to display the title text.
    *
    * @see #getFont
    */
   public void setFont(Font  font)
   {
      // A size of zero or less is rejected and logged, keeping the previous font; a null font
      // throws here.
      if (font.getSize() <= 0)
      {
         if( dataView != null )
         {
            dataView.getErrorHandler().log(m_errorSetFont, getClass().getName(), m_method_setFont);
         }
         return;
      }
      m_font = font;
   }

   /**
    * Returns the text font.
    *
    * @return Font  The font used to display the title text.
    *
    * @see #setFont
    */
   public Font getFont()
   {
      return m_font;
   }

   /**
    * Sets the text style of the title.
    *
    * @param  underline boolean indicating whether the text shall be underlined.
    *
    * @see #isUnderline
    */
   public void setUnderline(boolean underline)
   {
      m_underline=underline;
   }

   /**
    * Indicates whether the font of the title has been set to underline.
    *
    * @return boolean indicating whether the title text is underlined or not.
    *
    * @see #setUnderline
    */
   public boolean isUnderline()
   {
      return m_underline;
   }

   /** Sets the horizontal alignment for the title. Returns nothing.
    * @param horizontalAlignment The alignment for the title.
    * @see #getHorizontalAlignment */
   public void setHorizontalAlignment(int horizontalAlignment)
   {
      m_hAlign = horizontalAlignment;
   }

   /** Returns the horizontal alignment for the title. Returns an int.
    * @see #setHorizontalAlignment */
   public int getHorizontalAlignment()
   {
      return m_hAlign;
   }

   /**
    * for setting/getting Background Color
    */
   public Color getBackground()
   {
      return m_background;
   }
   public void setBackground(Color background)
   {
      // Any explicit call, even with the default colour, marks the background as used.
      m_background = background;
      m_backgroundUsed = true;
   }

   /**
    * for setting/getting Foreground Color
    */
   public Color getForeground()
   {
      return m_foreground;
   }
   public void setForeground(Color foreground)
   {
      // Any explicit call marks the foreground as used.
      m_foreground = foreground;
      m_foregroundUsed = true;
   }

   /**
    * Returns bean information about properties. Null means no information.
    *
    * @return BeanInfo : bean information.
    */
   public BeanInfo getBeanInfo()
   {
      return null;
   }

   /**
    * Returns a string describing this base title.
    *
    * @return This title's class name as a string.
    */
   public String toString()
   {
      return getClass().getName();
   }

   /** Returns a string that is the name of the object. */
   public abstract String getComponentName();

   /** Set the state of this BaseTitle to the state specified in the given UINode. */
   public void setXML(ObjectNode is, String resolver, int resolutionLevel)
   {
      _baseTitleXML.setXML(is, resolver, resolutionLevel);
   }

   /** Return an UINode representing the current state of this BaseTitle. */
   public ObjectNode getXML(boolean includeDefaultChildren)
   {
     return _baseTitleXML.getXML(includeDefaultChildren);
   }

   /**
    * After the XML helper resets the properties, both colour flags are cleared so the colours
    * count as defaults again.
    */
   public void resetToDefault(int flags)
   {
     _baseTitleXML.resetToDefault(flags);
     m_foregroundUsed=false;
     m_backgroundUsed = false;
    }


   public boolean isForegroundUsed()
   {
     return m_foregroundUsed;
   }

   public boolean isBackgroundUsed()
   {
     return m_backgroundUsed;
   }

   /**
    * Returns the ID of this title.
    */
   public abstract int getID();

   protected ThinDataview  dataView        = null;  // reference back to ThinDataview component
   protected String                m_text;        // unparsed title text
   protected boolean               m_visible;
   protected java.awt.Font         m_font;        // font that is used to display the string
   protected boolean               m_underline;
   protected int                   m_hAlign;

   protected java.awt.Color          m_background;
   protected java.awt.Color          m_foreground;

   /**
    * True only after setForeground is called outside construction or reset; package-private so
    * same-package code can read it directly.
    */
   boolean               m_foregroundUsed;
   boolean               m_backgroundUsed;
   protected static final String   m_errorSetFont       = "Font size is less or equal to 0";
   protected static final String   m_method_setText     = "setText";
   protected static final String   m_method_setFont     = "setFont";

   private BaseTitleXML _baseTitleXML = null;
}
