/*
 * Shows a FontPane and a word-wrap check box for editing the text format held in a ViewStyle, and
 * writes the edits back to it. The constructor creates the components in constructPanel and only
 * then copies the ViewStyle's font, style flags, color, alignments and wrap setting into them in
 * _initFontPane, so that order must be kept. While the user edits, propertyChange stores each
 * FontPane change in this panel's fields and fires it again to this panel's own listeners, with
 * alignment values run through the conversion helpers. apply later copies the FontPane's current
 * values into the ViewStyle, calling a setter only where the values differ.
 */
package oracle.dss.gridView.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import oracle.bali.ewt.chooser.font.FontPane;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.util.help.HelpContext;

public class FontPanel extends JPanel implements PropertyChangeListener, HelpContext
{
  /**
   * Name of the event fired when the wrap check box changes; old and new values are the booleans
   * before and after, e.g. false then true when it is selected.
   */
  public static final String PROPERTY_FONTPANEL_WRAP_WORDS = "Wrap Words";
  /**
   * Loaded by updateResourceBundle and read for the wrap check box label, so it must be filled
   * before constructPanel or setLocale reads the WrapWords key.
   */
  private ResourceBundle rBundle = null;
  /*
  * Construct the panel
  */
  public FontPanel(ViewStyle viewStyle)
  {
    m_viewStyle = viewStyle;
    // The components must exist before _initFontPane fills them from m_viewStyle; with these two
    // calls swapped, m_fontPane and m_chkWrapWords would still be null.
    constructPanel();
    _initFontPane();
  }
  public void cleanUp()
  {
    // Removes the listener instance kept by constructPanel; after this, toggling the check box no
    // longer updates m_wrapWordsState or fires PROPERTY_FONTPANEL_WRAP_WORDS.
    m_chkWrapWords.removeItemListener(m_itemListener);
    m_itemListener = null;
  }


  /**
   * converts bali constants to GridView constants
   *
   * @param baliAlignment a bali constant that specifies the alignment
   */
  protected int convertBaliHAlignmentToSwing(int baliAlignment)
  {
    // Only LEFT, RIGHT and LEADING pass through unchanged; any other value, e.g. TRAILING, yields
    // CENTER, the same rule the horizontal switch in _initFontPane applies.
    int swingAlignment = SwingConstants.CENTER;
    switch (baliAlignment)
    {
      case SwingConstants.LEFT:
        swingAlignment = SwingConstants.LEFT;
        break;
      case SwingConstants.RIGHT:
        swingAlignment = SwingConstants.RIGHT;
        break;
      case SwingConstants.LEADING:
        swingAlignment = SwingConstants.LEADING;
        break;
    }
    return swingAlignment;
  }

  protected int convertBaliVAlignmentToSwing(int baliAlignment)
  {
    // Only TOP and BOTTOM pass through; anything else, such as CENTER or an out-of-range 99, gives
    // CENTER.
    int swingAlignment = SwingConstants.CENTER;
    switch (baliAlignment)
    {
      case SwingConstants.TOP:
        swingAlignment = SwingConstants.TOP;
        break;
      case SwingConstants.BOTTOM:
        swingAlignment = SwingConstants.BOTTOM;
    }
    return swingAlignment;
  }

  public String getHelpContextID()
  {
    // Returns the runtime class's fully qualified name, so a subclass reports its own name.
    return getClass().getName();
  }

  public void setHelpContextID(String strHelpContextID)
  {
    m_strHelpContextID = strHelpContextID;
  }

  public void setHelpEnabled(boolean bEnabled)
  {
    m_bHelpEnabled = bEnabled;
  }

  public boolean isHelpEnabled()
  {
    return m_bHelpEnabled;
  }

  public void addNotify()
  {
    super.addNotify();
    // Once the native peer exists, layout is redone and the panel is sized to 500 by 500 pixels,
    // which replaces any size set before it was shown.
    revalidate();
    resize(new Dimension(500, 500));
  }

  /**
   * get font pane
   *
   * @return font pane
   */
  public FontPane getFontPane()
  {
    return m_fontPane;
  }

  /**
   * handle the property change between FontPane and FontPanel
   *
   * @param e event
   */
  public void propertyChange(PropertyChangeEvent e)
  {
    // Alignment events refresh the stored alignment from the pane and are fired again with the new
    // value converted, while the old value is passed on as received.
    String propertyname = e.getPropertyName();
    if (propertyname == "fontHorizontalAlignment")
    {
      m_horizontalAlignment = m_fontPane.getFontHorizontalAlignment();
      // The int form of firePropertyChange sends nothing when old and new are equal, e.g. old LEFT
      // and converted new LEFT.
      this.firePropertyChange(propertyname, ((Integer) e.getOldValue()).intValue(),
        convertBaliHAlignmentToSwing(((Integer) e.getNewValue()).intValue()));
    }
    else if (propertyname == "fontVerticalAlignment")
    {
      m_verticalAlignment = m_fontPane.getFontVerticalAlignment();
      this.firePropertyChange(propertyname, ((Integer) e.getOldValue()).intValue(),
        convertBaliVAlignmentToSwing(((Integer) e.getNewValue()).intValue()));
    }
    else
    {
      // Any other name is fired again with its original values; the four names checked here also
      // refresh the matching stored field first.
      if (propertyname == "fontName")
      {
        m_fontName = m_fontPane.getFontName();
      }
      if (propertyname == "fontSize")
      {
        m_fontsize = m_fontPane.getFontSize();
      }
      if (propertyname == "fontStyle")
      {
        // Keeps isBoldStyle and the other style getters in step with the pane.
        m_fontStyle = m_fontPane.getFontStyle();
      }
      if (propertyname == "fontColor")
      {
        m_foreground = m_fontPane.getFontColor();
      }
      firePropertyChange(propertyname, e.getOldValue(), e.getNewValue());
    }
  }

  /**
   * set style button mask
   *
   * @param mask mask
   */
  public void setStyleButtonMask(int mask)
  {
    // Only stores the mask; the pane already read the field once in constructPanel.
    m_visibleStyle = mask;
  }

  /**
   * set alignment button mask
   *
   * @param mask mask
   */
  public void setAlignmentButtonMask(int mask)
  {
    // Only stored, read by the pane once in constructPanel.
    m_visibleAlignment = mask;
  }

  /**
   * set color component mask
   *
   * @param mask mask
   */
  public void setColorComponentMask(int mask)
  {
    // Only stored, read by the pane once in constructPanel.
    m_visibleColor = mask;
  }

  /**
   * access method for foreground property
   *
   * @return the color of foreground
   */
  public Color getComponentForeground()
  {
    return m_foreground;
  }

  /**
   * set foreground mode
   *
   * @param color color
   */
  public void setComponentForeground(Color color)
  {
    m_foreground = color;
  }

  /**
   * get view font
   *
   * @return font
   */
  public Font getComponentFont()
  {
    // Read from the pane on every call, so a font given to setComponentFont is replaced here by
    // the pane's current font.
    m_font = m_fontPane.getCurrentFont();
    return m_font;
  }

  /**
   * set view font
   *
   * @param f font
   */
  public void setComponentFont(Font f)
  {
    m_font = f;
  }

  /**
   * is underline style
   *
   * @return true if set
   */
  public boolean isUnderlineStyle()
  {
    // Tests bit 4 of the stored flags; the bits used here (1 bold, 2 italic, 4 underline, 8
    // strike-through) are the ones apply sends to the ViewStyle. The result reflects the last
    // fontStyle event or _initFontPane, not a fresh read of the pane.
    if ((this.m_fontStyle & 4) != 0)
      return true;
    else
      return false;
  }

  /**
   * is strike through style
   *
   * @return true if set
   */
  public boolean isStrikeThroughStyle()
  {
    if ((this.m_fontStyle & 8) != 0)
      return true;
    else
      return false;
  }

  /**
   * is bold style
   *
   * @return true if set
   */
  public boolean isBoldStyle()
  {
    if ((this.m_fontStyle & 1) != 0)
      return true;
    else
      return false;
  }

  /**
   * is italic style
   *
   * @return true if set
   */
  public boolean isItalicStyle()
  {
    if ((this.m_fontStyle & 2) != 0)
      return true;
    else
      return false;
  }

  /**
   * horizontal alignment
   *
   * @return horizontal alignment
   */
  public int getHorizontalAlignment()
  {
    // Holds the value from the last pane alignment event or from _initFontPane;
    // setHorizontalAlignment changes it without updating the pane.
    return m_horizontalAlignment;
  }

  /**
   * set horizontal alignment
   *
   * @param i horizontal alignment
   */
  public void setHorizontalAlignment(int i)
  {
    m_horizontalAlignment = i;
  }

  /**
   * vertical alignment
   *
   * @return vertical alignment
   */
  public int getVerticalAlignment()
  {
    return m_verticalAlignment;
  }

  public boolean getWrapWordsState()
  {
    // Set by the check box item listener and by _initFontPane.
    return this.m_wrapWordsState;
  }

  public String getFontName()
  {
    return m_fontName;
  }

  public int getFontSize()
  {
    return m_fontsize;
  }

  /**
   * vertical alignment
   *
   * @param i vertical alignment
   */
  public void setVerticalAlignment(int i)
  {
    m_verticalAlignment = i;
  }

  public void apply()
  {
    // Each property is written only when it differs from the ViewStyle's current value, so
    // unchanged properties trigger no setter call; e.g. the same font name on both sides leaves
    // the name alone.
    if (!m_viewStyle.getFontName().equals(m_fontPane.getFontName()))
      m_viewStyle.setFontName(m_fontPane.getFontName());
    if (m_viewStyle.getFontSize() != m_fontPane.getFontSize())
      m_viewStyle.setFontSize(m_fontPane.getFontSize());
    // Colors are compared as packed ARGB ints, so two Color objects with the same components count
    // as equal.
    if (m_viewStyle.getForeground().getRGB() != m_fontPane.getFontColor().getRGB())
      m_viewStyle.setForeground(m_fontPane.getFontColor());

    // Style flags are read from the pane, not from m_fontStyle; e.g. flags 5 (1 plus 4) turn bold
    // and underline on and italic and strike-through off.
    int styleFlags = m_fontPane.getFontStyle();
    boolean bIsBoldStyle = ((styleFlags & 1) != 0);
    if (m_viewStyle.isFontBold() != bIsBoldStyle)
      m_viewStyle.setFontBold(bIsBoldStyle);

    boolean bIsItalicStyle = ((styleFlags & 2) != 0);
    if (m_viewStyle.isFontItalic() != bIsItalicStyle)
      m_viewStyle.setFontItalic(bIsItalicStyle);

    boolean bIsUnderlineStyle = ((styleFlags & 4) != 0);
    if (m_viewStyle.isUnderline() != bIsUnderlineStyle)
      m_viewStyle.setUnderline(bIsUnderlineStyle);


    boolean bIsStrikeThroughStyle = ((styleFlags & 8) != 0);
    if (m_viewStyle.isStrikeThrough() != bIsStrikeThroughStyle)
      m_viewStyle.setStrikeThrough(bIsStrikeThroughStyle);


    // Pane alignments go through the same conversion used for events, so an unsupported horizontal
    // value is written as CENTER.
    int swingHorizontalAlignment = convertBaliHAlignmentToSwing(m_fontPane.getFontHorizontalAlignment());
    if (m_viewStyle.getHorizontalAlignment() != swingHorizontalAlignment)
      m_viewStyle.setHorizontalAlignment(swingHorizontalAlignment);
    int swingVerticalAlignment = convertBaliVAlignmentToSwing(m_fontPane.getFontVerticalAlignment());
    if (m_viewStyle.getVerticalAlignment() != swingVerticalAlignment)
      m_viewStyle.setVerticalAlignment(swingVerticalAlignment);
    // Reads the check box itself rather than m_wrapWordsState, so the result still holds after
    // cleanUp has removed the listener.
    if (m_viewStyle.isWordWrapEnabled() != m_chkWrapWords.isSelected())
      m_viewStyle.setWordWrapEnabled(m_chkWrapWords.isSelected());
  }

  public void setLocale(Locale locale)
  {
    // The locale is stored and the bundle reloaded before relabeling; the null checks let this run
    // before constructPanel has created the pane and check box.
    super.setLocale(locale);
    this.m_locale = locale;
    updateResourceBundle(locale);
    if (m_fontPane != null)
    {
      m_fontPane.setLocale(locale);
    }
    if (m_chkWrapWords != null)
    {
      m_chkWrapWords.setText(StringUtils.stripMnemonic(rBundle.getString("WrapWords")));
    }
    this.revalidate();
  }


  private void constructPanel()
  {
    // m_locale is still null during construction, so the default locale's bundle is used and the
    // pane's locale is left unset until setLocale is called.
    updateResourceBundle(m_locale);
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    setBorder(new EmptyBorder(10, 10, 10, 10));
    m_fontPane = new FontPane();
    // The pane is set up before it is added: masks from the fields, no preview area and no width
    // control.
    m_fontPane.setStyleButtonMask(m_visibleStyle);
    m_fontPane.setAlignmentButtonMask(m_visibleAlignment);
    m_fontPane.setColorComponentMask(m_visibleColor);
    m_fontPane.setPreviewAreaVisible(false);
    m_fontPane.setWidthVisible(false);
    if (m_locale != null)
      m_fontPane.setLocale(m_locale);
    add(m_fontPane);
    m_fontPane.setAlignmentX(LEFT_ALIGNMENT);
    // From here on this panel hears every pane change, which keeps the stored fields and the
    // events fired again in step.
    m_fontPane.addPropertyChangeListener(this);
    // The raw bundle text keeps its mnemonic marker: the label gets the stripped text and
    // setMnemonic gets the key code taken from the same string.
    m_translatedText = rBundle.getString("WrapWords");
    m_chkWrapWords = new JCheckBox(StringUtils.stripMnemonic(m_translatedText));
    m_chkWrapWords.setMnemonic(StringUtils.getMnemonicKeyCode(m_translatedText));
    // Kept in a field so cleanUp can remove the same instance; each toggle updates
    // m_wrapWordsState and fires the wrap event, e.g. selecting fires false to true.
    m_itemListener = new ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        if (e.getStateChange() == ItemEvent.SELECTED)
        {
          m_wrapWordsState = true;
          firePropertyChange(PROPERTY_FONTPANEL_WRAP_WORDS, false, true);
        }
        else
        {
          m_wrapWordsState = false;
          firePropertyChange(PROPERTY_FONTPANEL_WRAP_WORDS, true, false);
        }
      }
    };
    m_chkWrapWords.addItemListener(m_itemListener);
    // The check box sits inside the FontPane's layout rather than being added to this panel
    // directly.
    m_fontPane.setExtraComponent(m_chkWrapWords);
    m_chkWrapWords.setAlignmentX(LEFT_ALIGNMENT);
    // Glue below the pane takes up spare height so the content stays at the top.
    add(Box.createVerticalGlue());
  }

  private void _initFontPane()
  {
    // Name and size go to both the pane and the fields, so the getters match before any event
    // arrives.
    m_fontName = m_viewStyle.getFontName();
    m_fontPane.setFontName(m_fontName);
    m_fontsize = m_viewStyle.getFontSize();
    m_fontPane.setFontSize(m_fontsize);
    // Builds the pane's flag set: bold (1) and italic (2) are set when getFontStyle shares a bit
    // with 9 or 0xa, and underline (4) and strike-through (8) come from their own getters; e.g.
    // getFontStyle 1 with underline on gives flags 5.
    int styleFlags = 0;
    int encoding = 0;
    int fontStyle = m_viewStyle.getFontStyle();
    if ((fontStyle & 9) != 0)
      styleFlags |= 1;
    if ((fontStyle & 0xa) != 0)
      styleFlags |= 2;
    if (m_viewStyle.isUnderline())
      styleFlags |= 4;
    if (m_viewStyle.isStrikeThrough())
      styleFlags |= 8;
    m_fontPane.setFontStyle(styleFlags);
    m_fontStyle = styleFlags;
    m_foreground = m_viewStyle.getForeground();
    m_fontPane.setFontColor(m_foreground);
    m_horizontalAlignment = m_viewStyle.getHorizontalAlignment();
    m_verticalAlignment = m_viewStyle.getVerticalAlignment();

    // any alignment other than left, right or leading falls back to center
    switch (m_horizontalAlignment)
    {
      case SwingConstants.LEFT:
      case SwingConstants.RIGHT:
      case SwingConstants.LEADING:
        break;
      default:
        m_horizontalAlignment = SwingConstants.CENTER;
        break;
    }
    // The pane receives the adjusted value, which is also what getHorizontalAlignment reports
    // until the next event.
    m_fontPane.setFontHorizontalAlignment(m_horizontalAlignment);

    switch (m_verticalAlignment)
    {
      case SwingConstants.TOP:
      case SwingConstants.BOTTOM:
        break;
      default:
        m_verticalAlignment = SwingConstants.CENTER;
        break;
    }
    m_fontPane.setFontVerticalAlignment(m_verticalAlignment);
    // setSelected(true) on the initially unselected box fires an item event, so the listener runs
    // too; the explicit assignments also cover the false case, where no event fires.
    if (m_viewStyle.isWordWrapEnabled())
    {
      m_chkWrapWords.setSelected(true);
      m_wrapWordsState = true;
    }
    else
    {
      m_chkWrapWords.setSelected(false);
      m_wrapWordsState = false;
    }
  }

  private void updateResourceBundle(Locale locale)
  {
    // A null locale loads the bundle for the JVM's default locale.
    if (locale != null)
    {
      rBundle = ResourceBundle.getBundle("oracle.dss.gridView.gui.resource.GridviewGUIBundle", locale);
    }
    else
    {
      rBundle = ResourceBundle.getBundle("oracle.dss.gridView.gui.resource.GridviewGUIBundle");
    }
  }

  protected String m_translatedText;
  /**
   * Its selection is what apply copies into the ViewStyle's word wrap.
   */
  protected JCheckBox m_chkWrapWords;
  protected boolean m_wrapWordsState;

  protected String m_fontName;
  protected int m_fontStyle;
  protected ViewStyle m_viewStyle;
  protected JButton m_fontButton;
  protected Font m_font = null;
  //int horizontal and vertical alignment
  protected int m_horizontalAlignment;
  protected int m_verticalAlignment;
  //FontPane
  protected FontPane m_fontPane = null;
  protected boolean m_underline = false;
  protected int m_fontsize;
  protected Color m_foreground = Color.black;
  /**
   * Default button masks for the FontPane; only constructPanel reads these fields.
   */
  protected int m_visibleStyle = 15; //default button mask
  protected int m_visibleAlignment = 478; //default button mask
  protected int m_visibleColor = 1; //default button mask
  protected Locale m_locale = null;
  protected String m_strHelpContextID;
  protected boolean m_bHelpEnabled;
  public static final String PROPERTY_CANCELLED = "fontDialogCancelled";
  private String m_dialogTitle = "";
  private ItemListener m_itemListener;

  private boolean panelShow = false;

}
