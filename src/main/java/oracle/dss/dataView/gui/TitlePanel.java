/*
 * Edits the title, subtitle and footnote of a UIDataview. Each line has a show check box, an
 * insert-token button, a font button and a text field. The constructor loads the resource bundle,
 * reads the three text objects and creates the text fields (init), then lays out the rows and
 * registers the panel as a listener on the controls (constructPanel). Edits stay in the controls
 * and in per-line dirty flags until apply() writes them back: text and visibility every time,
 * formatting only where flagged. Font dialog edits arrive as a series of property events that are
 * stored and applied only when the dialog closes without cancelling, and the panel fires its own
 * property events so listeners can follow changes as they happen.
 */
package oracle.dss.dataView.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.dataView.Footnote;
import oracle.dss.dataView.Subtitle;
import oracle.dss.dataView.Title;
import oracle.dss.dataView.TokenSubstitution;
import oracle.dss.dataView.UIDataview;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.util.gui.FontButton;
import oracle.dss.util.gui.InsertButton;
import oracle.dss.util.gui.ViewTextField;
import oracle.dss.util.help.HelpContext;

public class TitlePanel extends BasePanel
    implements ActionListener, ItemListener, PropertyChangeListener, CaretListener, HelpContext
{
  /**
   * Property names this panel fires through firePropertyChange: the visible names from
   * itemStateChanged, the text names from caretUpdate (the title name also from actionPerformed),
   * and DEFAULT_FORMAT_CHANGED from propertyChange while a line's font flag is set.
   */
  public static final String PROPERTY_TITLE_VISIBLE     = "Title Visible";
  public static final String PROPERTY_SUBTITLE_VISIBLE  = "Subtitle Visible"; 
  public static final String PROPERTY_FOOTNOTE_VISIBLE  = "Footnote Visible"; 
  public static final String PROPERTY_TITLE_TEXT        = "Title Text";
  public static final String PROPERTY_SUBTITLE_TEXT     = "Subtitle Text";
  public static final String PROPERTY_FOOTNOTE_TEXT     = "Footnote Text";
  public static final String DEFAULT_FORMAT_CHANGED     = "DefaultFormatChanged";
 
  /**
   * Pending-change flags for the font button that is currently reporting. propertyChange sets one
   * when the button reports differing old and new values, and clears it once the dialog closes
   * without cancelling and the change has been copied to the text field.
   */
  protected  boolean                     m_bFontNameChange = false;
  protected  boolean                     m_bFontStyleChange = false;
  protected  boolean                     m_bFontSizeChange = false;
  protected  boolean                     m_bHorizontalAlignmentChange = false;

  protected  boolean                     m_bFontColorChange = false;
  protected  boolean                     m_bFontBackgroundColorChange = false;  

  /**
   * Per-line dirty flags. apply() writes a formatting property back to the Title, Subtitle or
   * Footnote only while its flag is true, then clears it; loading from the dataview clears all six
   * for a line, and setTitle, setSubtitle and setFootnote set all six.
   */
  protected  boolean                     m_titleFontChange = false;
  protected  boolean                     m_titleFontAlignmentChange = false;
  protected  boolean                     m_titleFontColorChange = false;
  protected  boolean                     m_titleBackgroundChange = false;
  protected  boolean                     m_titleStrikeThroughChange = false;
  protected  boolean                     m_titleUnderlineChange = false;
  protected  boolean                     m_subtitleFontChange = false;
  protected  boolean                     m_subtitleFontAlignmentChange = false;
  protected  boolean                     m_subtitleFontColorChange = false;
  protected  boolean                     m_subtitleBackgroundChange = false;
  protected  boolean                     m_subtitleStrikeThroughChange = false;
  protected  boolean                     m_subtitleUnderlineChange = false;
  protected  boolean                     m_footnoteFontChange = false;
  protected  boolean                     m_footnoteFontAlignmentChange = false;
  protected  boolean                     m_footnoteFontColorChange = false;
  protected  boolean                     m_footnoteBackgroundChange = false;
  protected  boolean                     m_footnoteStrikeThroughChange = false;
  protected  boolean                     m_footnoteUnderlineChange = false;

  /**
   * Visibility of each line as the panel holds it; itemStateChanged keeps it in step with the
   * check boxes and apply() copies it to the dataview objects.
   */
  protected  boolean                     m_showTitle;
  protected  boolean                     m_showSubtitle;
  protected  boolean                     m_showFootnote;

  /**
   * Help settings stored through the HelpContext methods; the provider is also handed on to the
   * three font buttons.
   */
  protected  boolean                     m_bHelpEnabled;
  protected  String                      m_strHelpContextID;
  protected  HelpProvider                m_helpProvider;

  protected  JCheckBox                   m_shTitleCBox;
  protected  JCheckBox                   m_shSubtitleCBox;
  protected  JCheckBox                   m_shFootnoteCBox;
  
  /**
   * Editable fields for the three lines. They show token display text rather than the stored keys,
   * and they carry the underline, colours and raw alignment that apply() reads back.
   */
  protected  MyViewTextField             m_TitleTxt;
  protected  MyViewTextField             m_SubtitleTxt;
  protected  MyViewTextField             m_FootnoteTxt;
  /**
   * Scratch references to the field, working font and insert button of the line the current event
   * targets; propertyChange and actionPerformed set them at the top and read them later in the
   * same call.
   */
  protected  MyViewTextField             m_TextArea;

  /**
   * Full fonts per line, including the point size chosen in the font dialog. The text fields take
   * only the name and style of these and keep their own size.
   */
  protected  Font                        m_TitleFont;
  protected  Font                        m_SubtitleFont;
  protected  Font                        m_FootnoteFont;
  protected  Font                        m_Font;
  protected  FontButton                  m_TitleFontButton;
  protected  FontButton                  m_SubtitleFontButton;
  protected  FontButton                  m_FootnoteFontButton;

  /**
   * Token pickers; their setType values 0, 1 and 2 follow the same title, subtitle, footnote order
   * as controlIndex in propertyChange.
   */
  protected  InsertButton                m_InsertTitle;
  protected  InsertButton                m_InsertSubtitle;
  protected  InsertButton                m_InsertFootnote;
  protected  InsertButton                m_Insert;

  /**
   * Last old and new values a font button reported, kept between its per-property events and the
   * closing fontDialogCancelled event that applies them.
   */
  protected  String                      m_oldFontName;
  protected  String                      m_newFontName;
  protected  int                         m_oldFontStyle;
  protected  int                         m_newFontStyle;

  protected  int                         m_oldFontSize;
  protected  int                         m_newFontSize;

  protected  int                         m_oldHAlignment;
  protected  int                         m_newHAlignment;

  protected  Color                       m_oldFontColor;
  protected  Color                       m_newFontColor;
  protected  Color                       m_oldFontBackgroundColor;
  protected  Color                       m_newFontBackgroundColor;

  /**
   * Last non-empty text caretUpdate saw in each field, so repeated caret moves over unchanged text
   * do nothing.
   */
  protected  String                      m_oldTitle = null;
  protected  String                      m_oldSubtitle = null;
  protected  String                      m_oldFootnote = null;

  /**
   * Converts between stored key text and the display text shown in the fields (getTokenString when
   * loading, getKeyString in apply), and supplies the items and tokens for the insert buttons.
   */
  protected TokenSubstitution            m_token;

  /**
   * The dataview's three text objects, fetched in init() and again in initFromDataview(); every
   * read and every write in apply() goes through these.
   */
  protected Title                        title;
  protected Subtitle                     subtitle;
  protected Footnote                     footnote;

  /**
   * Bundle for labels, accessible names and the panel size. It must be loaded before init() runs,
   * and the constructor ensures this.
   */
  private ResourceBundle rBundle = null;
  private Locale m_locale = null;
  /**
   * False while the superclass constructor runs, so setLocale only forwards to super.setLocale
   * during that time. Java runs this class's field initializers after super() returns, and they
   * would reset rBundle and m_locale to null anyway.
   */
  private boolean m_bSuperCalled = false;

  /**
   * Text field that remembers the alignment value it was given and maps it onto one Swing accepts,
   * using the owning panel's locale to resolve LEADING.
   */
  static class MyViewTextField extends ViewTextField
  {
     private TitlePanel owner = null;
     /**
      * Raw value passed to setHAlignment, returned unchanged by getHAlignment even when a
      * different value was applied to the field; CENTER until first set.
      */
     private int m_alignment = SwingConstants.CENTER;

      public MyViewTextField(TitlePanel panel, String text)
      {
         super(text);
         owner = panel;
      }
  
      /**
       * LEADING is resolved from the owner's locale: RIGHT for Arabic and Hebrew, LEFT otherwise.
       * Hebrew is checked as both "he" and "iw" because Java's Locale can report either code.
       * Without a locale, LEADING falls through to the range check.
       */
      public void setHAlignment(int alignment)
      {
         m_alignment = alignment;
         
         if (owner.m_locale!=null && alignment==SwingConstants.LEADING)
         {
            String sLang = owner.m_locale.getLanguage();
            
            if (sLang.equals("ar") || sLang.equals("he") || sLang.equals("iw"))
                super.setHorizontalAlignment(SwingConstants.RIGHT);
            else
               super.setHorizontalAlignment(SwingConstants.LEFT);
         }
         else
         {
             // Validate the int arguments for setHorizontalAlignment, LEFT, RIGHT or CENTER
             if ((alignment<SwingConstants.LEFT) || (alignment>SwingConstants.RIGHT))
                alignment = SwingConstants.CENTER;

             // With LEFT = 2, CENTER = 0 and RIGHT = 4, any value outside 2..4 becomes CENTER. For
             // example, TRAILING (11) and LEADING without a locale (10) are both centred, while
             // m_alignment still holds 11 or 10.
             super.setHorizontalAlignment(alignment);
         }

      }
      
      /**
       * Returns the stored raw value, for example 10 for LEADING even while the field shows RIGHT,
       * so apply() writes back what it was given.
       */
      public int getHAlignment()
      {
         return m_alignment;
      }

   }

/**
 * Order matters here. The bundle must be loaded before init() asks it for accessible names, and
 * init() must create the fields, fonts and token substitution before constructPanel() lays them
 * out and reads them.
 */
public TitlePanel(UIDataview dataview)
{
  super(dataview);

  // From here on, setLocale does its full work. The call below finds no controls yet, so its null
  // checks leave it only storing the locale and loading the bundle.
  m_bSuperCalled = true;

  m_dataview = dataview;

  // Without a dataview, the bundle for the default locale is loaded instead.
  if ( m_dataview != null )
      setLocale(m_dataview.getLocale());
  else
      updateResourceBundle(null);

  init();
  constructPanel();
}

/**
 * Rebinds the panel to another dataview and reloads every control from it through
 * initFromDataview. The controls must already exist, which the constructor guarantees.
 */
public void setDataview(UIDataview dataview)
{
  super.setDataview(dataview);
  m_bSuperCalled = true;
  initFromDataview();
}

/**
 * Pushes a format into the title field and its font button and marks all six title flags, so the
 * next apply() writes font, underline, alignment and colours back even where they match. The field
 * keeps its own point size, while the full font goes to m_TitleFont.
 */
public void setTitle(Font font, boolean bUnderline, boolean bStrikeThrough,
                     Color fontColor, Color bGColor)
{
    m_TitleFont = font;
    m_TitleTxt.setFont(new Font(font.getName(), font.getStyle(), m_TitleTxt.getFont().getSize()));
    m_TitleTxt.setForeground(fontColor);
    m_TitleTxt.setBackground(bGColor);
    m_TitleTxt.setUnderline(bUnderline);
    
    m_TitleFontButton.setComponentFont(m_TitleFont);
    m_TitleFontButton.setUnderlineStyle(bUnderline);
    m_TitleFontButton.setComponentForeground(fontColor);
    m_TitleFontButton.setComponentBackground(bGColor);

    // set all title flags to true
    m_titleFontChange = true;
    m_titleFontAlignmentChange = true;
    m_titleFontColorChange = true;
    m_titleBackgroundChange = true;
    m_titleStrikeThroughChange = true;
    m_titleUnderlineChange = true;
}

/**
 * Same as setTitle for the subtitle line: the field and font button are updated, and all six
 * subtitle flags are set for the next apply().
 */
public void setSubtitle(Font font, boolean bUnderline, boolean bStrikeThrough,
                        Color fontColor, Color bGColor)
{
   m_SubtitleFont = font;
   m_SubtitleTxt.setFont(new Font(font.getName(), font.getStyle(), m_SubtitleTxt.getFont().getSize()));
   m_SubtitleTxt.setForeground(fontColor);
   m_SubtitleTxt.setBackground(bGColor);
   m_SubtitleTxt.setUnderline(bUnderline);    

   m_SubtitleFontButton.setComponentFont(m_SubtitleFont);
   m_SubtitleFontButton.setUnderlineStyle(bUnderline);
   m_SubtitleFontButton.setComponentForeground(fontColor);
   m_SubtitleFontButton.setComponentBackground(bGColor);
   
   // set all subtitle flags to true
   m_subtitleFontChange = true;
   m_subtitleFontAlignmentChange = true;
   m_subtitleFontColorChange = true;
   m_subtitleBackgroundChange = true;
   m_subtitleStrikeThroughChange = true;
   m_subtitleUnderlineChange = true;
}

/**
 * Same as setTitle for the footnote line: the field and font button are updated, and all six
 * footnote flags are set for the next apply().
 */
public void setFootnote(Font font, boolean bUnderline, boolean bStrikeThrough,
                        Color fontColor, Color bGColor)
{
   m_FootnoteFont = font;
   m_FootnoteTxt.setFont(new Font(font.getName(), font.getStyle(), m_FootnoteTxt.getFont().getSize()));
   m_FootnoteTxt.setForeground(fontColor);
   m_FootnoteTxt.setBackground(bGColor);
   m_FootnoteTxt.setUnderline(bUnderline);

   m_FootnoteFontButton.setComponentFont(m_FootnoteFont);
   m_FootnoteFontButton.setUnderlineStyle(bUnderline);
   m_FootnoteFontButton.setComponentForeground(fontColor);
   m_FootnoteFontButton.setComponentBackground(bGColor);
   
   // set all footnote flags to true
   m_footnoteFontChange = true;
   m_footnoteFontAlignmentChange = true;
   m_footnoteFontColorChange = true;
   m_footnoteBackgroundChange = true;
   m_footnoteStrikeThroughChange = true;
   m_footnoteUnderlineChange = true;
}

/**
 * Returns the full font, size included, not the field's display font.
 */
public Font getTitleFont()
{
  return m_TitleFont;
}

/**
 * Colours and decorations are read from the field, which holds the edited values until apply()
 * copies them to the dataview.
 */
public Color getTitleForeground()
{
  return m_TitleTxt.getForeground();
}

public Color getTitleBackground()
{
  return m_TitleTxt.getBackground();
}

public boolean isTitleUnderline()
{
  return m_TitleTxt.isUnderline();
}

public boolean isTitleStrikeThrough()
{
  return m_TitleTxt.isStrikeThrough();
}

public Font getSubtitleFont()
{
  return m_SubtitleFont;
}

public Color getSubtitleForeground()
{
  return m_SubtitleTxt.getForeground();
}

public Color getSubtitleBackground()
{
  return m_SubtitleTxt.getBackground();
}

public boolean isSubtitleUnderline()
{
  return m_SubtitleTxt.isUnderline();
}

public boolean isSubtitleStrikeThrough()
{
  return m_SubtitleTxt.isStrikeThrough();
}

public Font getFootnoteFont()
{
  return m_FootnoteFont;
}

public Color getFootnoteForeground()
{
  return m_FootnoteTxt.getForeground();
}

public Color getFootnoteBackground()
{
  return m_FootnoteTxt.getBackground();
}

public boolean isFootnoteUnderline()
{
  return m_FootnoteTxt.isUnderline();
}

public boolean isFootnoteStrikeThrough()
{
  return m_FootnoteTxt.isStrikeThrough();
}

/**
 * One palette is shared by all three font buttons.
 */
public void setColorPalette(Color[][] colors)
{
  m_TitleFontButton.setColorPalette(colors);
  m_SubtitleFontButton.setColorPalette(colors);
  m_FootnoteFontButton.setColorPalette(colors);
}

/**
 * Read from the title button only; it matches the others as long as the palette is set through
 * setColorPalette.
 */
public Color[][] getColorPalette()
{
  return m_TitleFontButton.getColorPalette();
}

//------------------------------------------------------------
// resources necessary to clean up
//------------------------------------------------------------
public void cleanUp()
{

}

/**
 * Reads the three text objects and the token substitution from the dataview, then creates and
 * fills the three text fields. Visibility is taken only from objects that exist; otherwise the
 * flag keeps Java's default of false.
 */
private void init()
{
    title = (Title) m_dataview.getDataviewTitle();
    subtitle = (Subtitle) m_dataview.getDataviewSubtitle();
    footnote = (Footnote) m_dataview.getDataviewFootnote();

    if (title!=null)
       m_showTitle = title.isVisible();

    if (subtitle!=null)
       m_showSubtitle = subtitle.isVisible();

    if (footnote!=null)
       m_showFootnote = footnote.isVisible();

    // token substitution
    m_token = m_dataview.getTokenSubstitution();

    // title section
    initTitle();

    // subtitle section
    initSubtitle();

    // footnote section
    initFootnote();
}

/**
 * Reloads every control from the current dataview without creating new ones, and clears all dirty
 * flags, so the next apply() writes only text, visibility and later edits. Unlike init(), it
 * expects all three text objects to exist.
 */
private void initFromDataview()
{
   title = (Title) m_dataview.getDataviewTitle();
   subtitle = (Subtitle) m_dataview.getDataviewSubtitle();
   footnote = (Footnote) m_dataview.getDataviewFootnote();

   m_showTitle = title.isVisible();
   m_showSubtitle = subtitle.isVisible();
   m_showFootnote = footnote.isVisible();

   // token substitution
   m_token = m_dataview.getTokenSubstitution();

   // title section
   m_TitleFont = title.getUnscaledFont();
   
   m_SubtitleFont = subtitle.getUnscaledFont();

   m_FootnoteFont = footnote.getUnscaledFont();    

   // Listeners are detached while the controls are reloaded, so that setModel() cannot fire
   // actionPerformed() and insert a token, and setText() cannot fire caretUpdate() and show a
   // hidden line. They are reattached at the end.
   m_InsertTitle.removeActionListener(this);
   m_InsertSubtitle.removeActionListener(this);
   m_InsertFootnote.removeActionListener(this);
   m_TitleTxt.removeCaretListener(this);
   m_SubtitleTxt.removeCaretListener(this);
   m_FootnoteTxt.removeCaretListener(this);
   
   m_InsertTitle.setModel(new DefaultComboBoxModel(m_token.getListItems()));

   // The item listeners stay attached, so a changed selection goes through itemStateChanged and
   // sets m_showTitle to the same value.
   m_shTitleCBox.setSelected(m_showTitle);    

   // The stored text is turned into display tokens for editing; apply() turns it back into keys
   // with getKeyString.
   m_TitleTxt.setText(m_token.getTokenString(title.getUnParseText()));
   // Only the name and style come from the dataview font; the field keeps its current size.
   m_TitleTxt.setFont(new Font(m_TitleFont.getName(), m_TitleFont.getStyle(), m_TitleTxt.getFont().getSize()));
   m_TitleTxt.setHAlignment(title.getHorizontalAlignment());
   m_TitleTxt.setForeground(title.getForeground());
   m_TitleTxt.setBackground(title.getBackground());
   m_TitleTxt.setUnderline(title.isUnderline());

   // set the caret position of the title line text to the text length.
   if(m_TitleTxt.getText() != null)
   {
       int textLength = m_TitleTxt.getText().length();
       // Puts the caret at the end, for example 12 for a 12-character title, so the next token
       // insert appends to the text.
       m_TitleTxt.setCaretPosition(textLength);
   }
   
   m_TitleFontButton.setComponentFont(m_TitleFont);
   m_TitleFontButton.setUnderlineStyle(title.isUnderline());
   // The title passes the dataview's alignment while the subtitle and footnote pass the field's
   // stored value; both are the same raw number, because setHAlignment keeps it.
   m_TitleFontButton.setPaneHorizontalAlignment(title.getHorizontalAlignment());
   m_TitleFontButton.setComponentForeground(title.getForeground());
   m_TitleFontButton.setComponentBackground(title.getBackground());
   
   // Freshly loaded values count as unchanged, so apply() will not write them back.
   m_titleFontChange = false;
   m_titleFontAlignmentChange = false;
   m_titleFontColorChange = false;
   m_titleBackgroundChange = false;
   m_titleStrikeThroughChange = false;
   m_titleUnderlineChange = false;
   
   // subtitle section
   m_InsertSubtitle.setModel(new DefaultComboBoxModel(m_token.getListItems()));

   m_shSubtitleCBox.setSelected(m_showSubtitle);

   m_SubtitleTxt.setText(m_token.getTokenString(subtitle.getUnParseText()));
   m_SubtitleTxt.setFont(new Font(m_SubtitleFont.getName(), m_SubtitleFont.getStyle(), m_SubtitleTxt.getFont().getSize()));
   m_SubtitleTxt.setHAlignment(subtitle.getHorizontalAlignment());
   m_SubtitleTxt.setForeground(subtitle.getForeground());
   m_SubtitleTxt.setBackground(subtitle.getBackground());
   m_SubtitleTxt.setUnderline(subtitle.isUnderline());

   // set the caret position of the subtitle line text to the text length.
   if(m_SubtitleTxt.getText() != null)
   {
       int textLength = m_SubtitleTxt.getText().length();
       m_SubtitleTxt.setCaretPosition(textLength);
   }
   
   m_SubtitleFontButton.setComponentFont(m_SubtitleFont);
   m_SubtitleFontButton.setUnderlineStyle(subtitle.isUnderline());
   m_SubtitleFontButton.setPaneHorizontalAlignment(m_SubtitleTxt.getHAlignment());
   m_SubtitleFontButton.setComponentForeground(subtitle.getForeground());
   m_SubtitleFontButton.setComponentBackground(subtitle.getBackground());

   m_subtitleFontChange = false;
   m_subtitleFontAlignmentChange = false;
   m_subtitleFontColorChange = false;
   m_subtitleBackgroundChange = false;
   m_subtitleStrikeThroughChange = false;
   m_subtitleUnderlineChange = false;	

   // footnote section
   m_InsertFootnote.setModel(new DefaultComboBoxModel(m_token.getListItems()));    

   m_shFootnoteCBox.setSelected(m_showFootnote);

   m_FootnoteTxt.setText(m_token.getTokenString(footnote.getUnParseText()));
   m_FootnoteTxt.setFont(new Font(m_FootnoteFont.getName(), m_FootnoteFont.getStyle(), 
                                  m_FootnoteTxt.getFont().getSize()));
   m_FootnoteTxt.setHAlignment(footnote.getHorizontalAlignment());
   m_FootnoteTxt.setForeground(footnote.getForeground());
   m_FootnoteTxt.setBackground(footnote.getBackground());
   m_FootnoteTxt.setUnderline(footnote.isUnderline());

   // set the caret position of the footnote line text to the text length.
   if(m_FootnoteTxt.getText() != null)
   {
       int textLength = m_FootnoteTxt.getText().length();
       m_FootnoteTxt.setCaretPosition(textLength);
   }
   
   m_FootnoteFontButton.setComponentFont(m_FootnoteFont);
   m_FootnoteFontButton.setUnderlineStyle(footnote.isUnderline());
   m_FootnoteFontButton.setPaneHorizontalAlignment(m_FootnoteTxt.getHAlignment());
   m_FootnoteFontButton.setComponentForeground(footnote.getForeground());
   m_FootnoteFontButton.setComponentBackground(footnote.getBackground());

   m_footnoteFontChange = false;
   m_footnoteFontAlignmentChange = false;
   m_footnoteFontColorChange = false;
   m_footnoteBackgroundChange = false;	
   m_footnoteStrikeThroughChange = false;
   m_footnoteUnderlineChange = false;	
   
   // Reattached only after all three lines are loaded; the check box item listeners were never
   // removed.
   m_InsertTitle.addActionListener(this);
   m_InsertSubtitle.addActionListener(this);
   m_InsertFootnote.addActionListener(this);
   m_TitleTxt.addCaretListener(this);
   m_SubtitleTxt.addCaretListener(this);
   m_FootnoteTxt.addCaretListener(this);
}

/**
 * Builds three rows (check box, insert button, font button), each with its text field below, in a
 * vertical box. Deprecation is suppressed for Toolkit.getFontMetrics, which sizes the font
 * buttons. Item listeners are added at the end, so the setSelected calls here trigger no
 * itemStateChanged.
 */
@SuppressWarnings("deprecation")
   private void constructPanel()
{
  // title text
  String resourceText = null;
  int viewType = m_dataview.getViewType();
  
   // 2 is a table, 0 a crosstab, anything else a graph
   if ( viewType == 2 )
       resourceText = (String) rBundle.getString("table titles text");
   else if ( viewType == 0 )
       resourceText = (String) rBundle.getString("crosstab titles text");
   else
       resourceText = (String) rBundle.getString("graph titles text");

  setTitleText(resourceText);

  m_mainPanel.setLayout(new BoxLayout(m_mainPanel,BoxLayout.Y_AXIS));
  m_mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 10,4,0));

  // title section
  JPanel jpnlTitle = new JPanel();
  jpnlTitle.setLayout(new BoxLayout(jpnlTitle,BoxLayout.X_AXIS));
  
  String s = (String) rBundle.getString("Show Title");
  // The bundle string carries a mnemonic marker: stripMnemonic gives the label and
  // getMnemonicKeyCode gives the key.
  m_shTitleCBox = new JCheckBox(StringUtils.stripMnemonic(s));
  m_shTitleCBox.setMnemonic(StringUtils.getMnemonicKeyCode(s));
  m_shTitleCBox.setSelected(m_showTitle);

  jpnlTitle.add(m_shTitleCBox);

  JPanel jpnltmp2 = new JPanel();
  jpnltmp2.setLayout(new BoxLayout(jpnltmp2,BoxLayout.X_AXIS));  
  
  // setType 0 marks the title insert button; the subtitle and footnote buttons get 1 and 2.
  m_InsertTitle = new InsertButton(m_token.getListItems());  
  m_InsertTitle.setLocale(m_locale);
  m_InsertTitle.setType(0);
  s = (String) rBundle.getString("Title Font");
  m_TitleFontButton = new FontButton(StringUtils.stripMnemonic(s));
  m_TitleFontButton.setMnemonic(StringUtils.getMnemonicKeyCode(s));
  s = (String) rBundle.getString("Title Font For FontButton");
  m_TitleFontButton.setDialogTitle(s);
  
  m_TitleFontButton.setPaneLocale(m_dataview.getLocale());
  // m_TitleFont, m_TitleTxt and the token list come from init(), which must have run first.
  m_TitleFontButton.setComponentFont(m_TitleFont);
  m_TitleFontButton.setUnderlineStyle(title.isUnderline());
  m_TitleTxt.setUnderline(title.isUnderline());
  // The field's stored raw alignment from initTitle seeds the font dialog.
  int alignment = m_TitleTxt.getHAlignment();
  m_TitleFontButton.setPaneHorizontalAlignment(alignment);

  // All three font buttons get these same three mask values.
  m_TitleFontButton.setStyleButtonMask(7);
  m_TitleFontButton.setAlignmentButtonMask(30);
  m_TitleFontButton.setColorComponentMask(3);

  m_TitleFontButton.setComponentForeground(title.getForeground());
  m_TitleFontButton.setComponentBackground(title.getBackground());

  jpnltmp2.add(Box.createRigidArea(new Dimension(14, 0)));
  jpnltmp2.add(m_InsertTitle);
  jpnltmp2.add(Box.createRigidArea(new Dimension(6, 0)));  
  jpnltmp2.add(m_TitleFontButton);

  JPanel jpnlt = new JPanel(new FlowLayout(FlowLayout.RIGHT));
  jpnlt.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
  jpnlt.add(jpnltmp2); 

  jpnlTitle.add(jpnlt);

  // Each row is as wide as the screen and fixed at 35 pixels high, so the vertical BoxLayout does
  // not resize it vertically.
  Dimension jboxDemension =  new Dimension(getToolkit().getScreenSize().width,35);

  jpnlTitle.setPreferredSize(jboxDemension);
  jpnlTitle.setMinimumSize(jpnlTitle.getPreferredSize());
  jpnlTitle.setMaximumSize(jpnlTitle.getPreferredSize());

  // subtitle section
  JPanel jpnltmp = new JPanel();
  jpnltmp.setLayout(new BoxLayout(jpnltmp,BoxLayout.X_AXIS));
  
  s = (String) rBundle.getString("Show Subtitle");
  m_shSubtitleCBox = new JCheckBox(StringUtils.stripMnemonic(s));
  m_shSubtitleCBox.setMnemonic(StringUtils.getMnemonicKeyCode(s));
  m_shSubtitleCBox.setSelected(m_showSubtitle);
  
  jpnltmp.add(m_shSubtitleCBox);

  JPanel jpnltmp1 = new JPanel();
  jpnltmp1.setLayout(new BoxLayout(jpnltmp1,BoxLayout.X_AXIS)); 
  
  m_InsertSubtitle = new InsertButton(m_token.getListItems());
  m_InsertSubtitle.setLocale(m_locale);
  m_InsertSubtitle.setType(1);
  s = (String) rBundle.getString("Subtitle Font");    
  m_SubtitleFontButton = new FontButton(StringUtils.stripMnemonic(s));
  m_SubtitleFontButton.setMnemonic(StringUtils.getMnemonicKeyCode(s));   
  s = (String) rBundle.getString("Subtitle Font For FontButton");  
  m_SubtitleFontButton.setDialogTitle(s);
  
  m_SubtitleFontButton.setPaneLocale(m_dataview.getLocale());  
  // The subtitle and footnote buttons get 2-pixel side margins; the title button keeps its
  // default.
  m_SubtitleFontButton.setMargin(new Insets(0,2,0,2));
  m_SubtitleFontButton.setComponentFont(m_SubtitleFont);
  m_SubtitleFontButton.setUnderlineStyle(subtitle.isUnderline());
  m_SubtitleTxt.setUnderline(subtitle.isUnderline());
  alignment = m_SubtitleTxt.getHAlignment();
  m_SubtitleFontButton.setPaneHorizontalAlignment(alignment);

  m_SubtitleFontButton.setStyleButtonMask(7);
  m_SubtitleFontButton.setAlignmentButtonMask(30);
  m_SubtitleFontButton.setColorComponentMask(3);
  m_SubtitleFontButton.setComponentForeground(subtitle.getForeground());
  m_SubtitleFontButton.setComponentBackground(subtitle.getBackground());  

  jpnltmp1.add(Box.createRigidArea(new Dimension(14, 0)));
  jpnltmp1.add(m_InsertSubtitle);
  jpnltmp1.add(Box.createRigidArea(new Dimension(6, 0)));  
  jpnltmp1.add(m_SubtitleFontButton);

  JPanel jpnltmp11 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
  jpnltmp11.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
  jpnltmp11.add(jpnltmp1);

  jpnltmp.add(jpnltmp11);
  
  jpnltmp.setPreferredSize(jboxDemension);
  jpnltmp.setMinimumSize(jpnltmp.getPreferredSize());
  jpnltmp.setMaximumSize(jpnltmp.getPreferredSize());

  // footnote section
  JPanel jpnlfoot = new JPanel();
  jpnlfoot.setLayout(new BoxLayout(jpnlfoot,BoxLayout.X_AXIS));

  s = (String) rBundle.getString("Show Footnote");  
  m_shFootnoteCBox = new JCheckBox(StringUtils.stripMnemonic(s));
  m_shFootnoteCBox.setMnemonic(StringUtils.getMnemonicKeyCode(s));
  m_shFootnoteCBox.setSelected(m_showFootnote);

  jpnlfoot.add(m_shFootnoteCBox);

  JPanel jpnltmp3 = new JPanel();
  jpnltmp3.setLayout(new BoxLayout(jpnltmp3,BoxLayout.X_AXIS));

  m_InsertFootnote = new InsertButton(m_token.getListItems());
  m_InsertFootnote.setLocale(m_locale);
  m_InsertFootnote.setType(2);
  s = (String) rBundle.getString("Footnote Font");
  m_FootnoteFontButton = new FontButton(StringUtils.stripMnemonic(s));
  m_FootnoteFontButton.setMnemonic(StringUtils.getMnemonicKeyCode(s));   
  s = (String) rBundle.getString("Footnote Font For FontButton"); 
  m_FootnoteFontButton.setDialogTitle(s);
  
  m_FootnoteFontButton.setPaneLocale(m_dataview.getLocale());  
  m_FootnoteFontButton.setMargin(new Insets(0,2,0,2));
  m_FootnoteFontButton.setComponentFont(m_FootnoteFont);
  m_FootnoteFontButton.setUnderlineStyle(footnote.isUnderline());
  m_FootnoteTxt.setUnderline(footnote.isUnderline());
  alignment = m_FootnoteTxt.getHAlignment();
  m_FootnoteFontButton.setPaneHorizontalAlignment(alignment);

  m_FootnoteFontButton.setStyleButtonMask(7);
  m_FootnoteFontButton.setAlignmentButtonMask(30);
  m_FootnoteFontButton.setColorComponentMask(3);
  m_FootnoteFontButton.setComponentForeground(footnote.getForeground());  
  m_FootnoteFontButton.setComponentBackground(footnote.getBackground());


  jpnltmp3.add(Box.createRigidArea(new Dimension(14, 0)));
  jpnltmp3.add(m_InsertFootnote);
  // The footnote row uses a 5-pixel gap where the other rows use 6.
  jpnltmp3.add(Box.createRigidArea(new Dimension(5, 0)));  
  jpnltmp3.add(m_FootnoteFontButton);

  JPanel jpnltmp31 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
  jpnltmp31.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));  
  jpnltmp31.add(jpnltmp3);
  jpnlfoot.add(jpnltmp31);

  jpnlfoot.setPreferredSize(jboxDemension);
  jpnlfoot.setMinimumSize(jpnlfoot.getPreferredSize());
  jpnlfoot.setMaximumSize(jpnlfoot.getPreferredSize());

  // Compute the largest button width and make equal
  int w1 = getToolkit().getFontMetrics(m_TitleFontButton.getFont()).stringWidth(m_TitleFontButton.getText());
  int w2 = getToolkit().getFontMetrics(m_SubtitleFontButton.getFont()).stringWidth(m_SubtitleFontButton.getText());
  int w3 = getToolkit().getFontMetrics(m_FootnoteFontButton.getFont()).stringWidth(m_FootnoteFontButton.getText());

  // If the labels measure 60, 72 and 65 pixels, maxW is 72, and every font button becomes 94
  // pixels wide at the title button's height.
  int maxW = w1;
  if(w2>maxW)  maxW=w2;
  if(w3>maxW) maxW=w3;

  // add 22 pixels to the widest text
  m_TitleFontButton.setPreferredSize(new Dimension(maxW+22,
                                                   m_TitleFontButton.getPreferredSize().height));
  
  m_TitleFontButton.setMinimumSize(m_TitleFontButton.getPreferredSize());
  m_TitleFontButton.setMaximumSize(m_TitleFontButton.getPreferredSize());
  
  // The subtitle and footnote buttons copy the title button's size, so all three line up.
  m_SubtitleFontButton.setPreferredSize(m_TitleFontButton.getPreferredSize());
  m_SubtitleFontButton.setMinimumSize(m_TitleFontButton.getPreferredSize());
  m_SubtitleFontButton.setMaximumSize(m_TitleFontButton.getPreferredSize());

  m_FootnoteFontButton.setPreferredSize(m_TitleFontButton.getPreferredSize());
  m_FootnoteFontButton.setMinimumSize(m_TitleFontButton.getPreferredSize());
  m_FootnoteFontButton.setMaximumSize(m_TitleFontButton.getPreferredSize());

  // Order in the main panel: title row and field, a 20-pixel gap, subtitle row and field, a
  // 25-pixel gap, then footnote row and field.
  m_mainPanel.add(jpnlTitle);
  m_mainPanel.add(m_TitleTxt);   

  m_mainPanel.add(Box.createRigidArea(new Dimension(0,20)));
  m_mainPanel.add(jpnltmp);   
  m_mainPanel.add(m_SubtitleTxt);   

  m_mainPanel.add(Box.createRigidArea(new Dimension(0,25)));          
  m_mainPanel.add(jpnlfoot);
  m_mainPanel.add(m_FootnoteTxt);            

  // Caret listeners were attached in initTitle, initSubtitle and initFootnote; the remaining
  // listeners are registered here.
  m_shTitleCBox.addItemListener(this);
  m_shSubtitleCBox.addItemListener(this);
  m_shFootnoteCBox.addItemListener(this);
  m_InsertTitle.addActionListener(this);
  m_InsertSubtitle.addActionListener(this);
  m_InsertFootnote.addActionListener(this);
  m_TitleFontButton.addPropertyChangeListener(this);
  m_SubtitleFontButton.addPropertyChangeListener(this);    
  m_FootnoteFontButton.addPropertyChangeListener(this);
}

/**
 * Loads the panel's bundle for the given locale or for the default one; ResourceBundle.getBundle
 * throws MissingResourceException if no bundle is found.
 */
private void updateResourceBundle(Locale locale)
{
    if( locale != null )
        rBundle = ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle", locale);
    else    
        rBundle = ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle");
}

/**
 * Creates the title field from the token display text and fills it from the Title, then clears the
 * title flags. The field is screen-wide and 25 pixels tall, with minimum and maximum sizes fixing
 * it there.
 */
public void initTitle()
{
  // title section
  int w = getToolkit().getScreenSize().width;
  m_TitleTxt = new MyViewTextField(this, m_token.getTokenString(title.getUnParseText()));
  m_TitleTxt.getAccessibleContext().setAccessibleName(rBundle.getString("Title TextField"));
  m_TitleTxt.setPreferredSize(new Dimension(w,25));
  m_TitleTxt.setMinimumSize(new Dimension(w,25));

  // keep max size of title to its preferred size
  m_TitleTxt.setMaximumSize(m_TitleTxt.getPreferredSize());

  // m_TitleFont keeps the unscaled font with its size; the field takes only the name and style.
  m_TitleFont = title.getUnscaledFont();
  m_TitleTxt.setFont(new Font(m_TitleFont.getName(), m_TitleFont.getStyle(),
                              m_TitleTxt.getFont().getSize()));
  m_TitleTxt.setHAlignment(title.getHorizontalAlignment());
  m_TitleTxt.setForeground(title.getForeground());
  m_TitleTxt.setBackground(title.getBackground());
  // Attached after the text is set, so filling the field does not run caretUpdate.
  m_TitleTxt.addCaretListener(this);

  // set all flags to false
  m_titleFontChange = false;
  m_titleFontAlignmentChange = false;
  m_titleFontColorChange = false;
  m_titleBackgroundChange = false;
  m_titleStrikeThroughChange = false;
  m_titleUnderlineChange = false;
}

/**
 * Same as initTitle for the subtitle: the field is created and filled, the caret listener is
 * attached and the subtitle flags are cleared.
 */
public void initSubtitle()
{
  // subitle section
  int w = getToolkit().getScreenSize().width;
  m_SubtitleTxt = new MyViewTextField(this, m_token.getTokenString(subtitle.getUnParseText()));
  m_SubtitleTxt.getAccessibleContext().setAccessibleName(rBundle.getString("Subtitle TextField"));
  m_SubtitleTxt.setPreferredSize(new Dimension(w,25));

  // keep min and max size of subtitle to its preferred size
  m_SubtitleTxt.setMinimumSize(m_SubtitleTxt.getPreferredSize());
  m_SubtitleTxt.setMaximumSize(m_SubtitleTxt.getPreferredSize());  

  m_SubtitleFont = subtitle.getUnscaledFont();
  m_SubtitleTxt.setFont(new Font(m_SubtitleFont.getName(), m_SubtitleFont.getStyle(), 
                                 m_SubtitleTxt.getFont().getSize()));
  m_SubtitleTxt.setHAlignment(subtitle.getHorizontalAlignment());
  m_SubtitleTxt.setForeground(subtitle.getForeground());
  m_SubtitleTxt.setBackground(subtitle.getBackground());
  m_SubtitleTxt.addCaretListener(this);

  m_subtitleFontChange = false;
  m_subtitleFontAlignmentChange = false;
  m_subtitleFontColorChange = false;
  m_subtitleBackgroundChange = false;
  m_subtitleStrikeThroughChange = false;
  m_subtitleUnderlineChange = false;	
}

/**
 * Same as initTitle for the footnote: the field is created and filled, the caret listener is
 * attached and the footnote flags are cleared.
 */
public void initFootnote()
{
  // footnote section
  int w = getToolkit().getScreenSize().width;
  m_FootnoteTxt = new MyViewTextField(this,m_token.getTokenString(footnote.getUnParseText()));
  m_FootnoteTxt.getAccessibleContext().setAccessibleName(rBundle.getString("Footnote TextField"));
  m_FootnoteTxt.setPreferredSize(new Dimension(w,25));

  // keep min and max size of footnote to its preferred size
  m_FootnoteTxt.setMinimumSize(m_FootnoteTxt.getPreferredSize());
  m_FootnoteTxt.setMaximumSize(m_FootnoteTxt.getPreferredSize());

  m_FootnoteFont = footnote.getUnscaledFont();
  m_FootnoteTxt.setFont(new Font(m_FootnoteFont.getName(), m_FootnoteFont.getStyle(),
                                 m_FootnoteTxt.getFont().getSize()));
  m_FootnoteTxt.setHAlignment(footnote.getHorizontalAlignment());
  m_FootnoteTxt.setForeground(footnote.getForeground());
  m_FootnoteTxt.setBackground(footnote.getBackground());
  m_FootnoteTxt.addCaretListener(this);

  m_footnoteFontChange = false;
  m_footnoteFontAlignmentChange = false;
  m_footnoteFontColorChange = false;
  m_footnoteBackgroundChange = false;
  m_footnoteStrikeThroughChange = false;
  m_footnoteUnderlineChange = false;	
}

//------------------------------------------------------------
// CaretListener interface
//------------------------------------------------------------
public void caretUpdate(CaretEvent ce)
{
   // Runs on every caret move or edit in the three fields. A hidden line is made visible as soon
   // as its field holds non-empty text that differs from the last text seen; for example, typing
   // "Q" into an empty, hidden title ticks the title box. caretUpdate never hides a line when a
   // field is emptied.
   String newText;

   if ( ce.getSource() == m_TitleTxt )
   {
      newText = m_TitleTxt.getText();
      if ( newText.length()>0 && newText.equals(m_oldTitle)==false)
      {
         // Recorded even when the line is already visible, so later caret moves over the same text
         // are ignored.
         m_oldTitle = newText;
         if (m_showTitle == false)
         {
            m_showTitle = true;
            // When this changes the box, itemStateChanged runs and raises PROPERTY_TITLE_VISIBLE.
            m_shTitleCBox.setSelected(m_showTitle);
            firePropertyChange(PROPERTY_TITLE_TEXT, m_oldTitle, newText);
         }
      }
   }
   else if ( ce.getSource() == m_SubtitleTxt )
   {
      newText = m_SubtitleTxt.getText();
      if ( newText.length()>0 && newText.equals(m_oldSubtitle)==false)
      {
         m_oldSubtitle = newText;
         if (m_showSubtitle == false)
         {
            m_showSubtitle = true;
            m_shSubtitleCBox.setSelected(m_showSubtitle);
            firePropertyChange(PROPERTY_SUBTITLE_TEXT, m_oldSubtitle, newText);
         }
      }
   }
   else if ( ce.getSource() == m_FootnoteTxt )
   {
      newText = m_FootnoteTxt.getText();
      if ( newText.length()>0 && newText.equals(m_oldFootnote)==false)
      {
         m_oldFootnote = newText;
         if (m_showFootnote == false)
         {
            m_showFootnote = true;
            m_shFootnoteCBox.setSelected(m_showFootnote);
            firePropertyChange(PROPERTY_FOOTNOTE_TEXT, m_oldFootnote, newText);
         }
      }
   }

}

/**
 * Forwards to super.setLocale first. Once construction has passed super(), it also stores the
 * locale, reloads the bundle and pushes the locale and accessible names to whichever controls
 * already exist. The null checks cover the constructor's call, which comes before any control is
 * built.
 */
public void setLocale(Locale locale) 
{
    super.setLocale(locale);

    if( m_bSuperCalled == false )
        return;

    // MyViewTextField reads m_locale to resolve LEADING; existing fields are not realigned until
    // their setHAlignment runs again.
    m_locale = locale;

    // set locale for resource bundle
    updateResourceBundle(locale);    
    
    // set locale for button
    if( this.m_InsertTitle != null ) 
        this.m_InsertTitle.setLocale(m_locale);

    if( this.m_InsertSubtitle != null ) 
        this.m_InsertSubtitle.setLocale(m_locale);

    if( this.m_InsertFootnote != null ) 
        this.m_InsertFootnote.setLocale(m_locale);

    if (this.m_TitleFontButton != null )
       this.m_TitleFontButton.setPaneLocale(locale);

    if (this.m_SubtitleFontButton != null )
       this.m_SubtitleFontButton.setPaneLocale(locale);

    if (this.m_FootnoteFontButton != null )
       this.m_FootnoteFontButton.setPaneLocale(locale);

    // set AccessibleName for title TextField
    if( m_TitleTxt != null )
    {
       String resourceText = (String) rBundle.getString("Title TextField");
       m_TitleTxt.getAccessibleContext().setAccessibleName(resourceText);
    }
    
    if( m_SubtitleTxt != null )
    {
       String resourceText = (String) rBundle.getString("Subtitle TextField");
       m_SubtitleTxt.getAccessibleContext().setAccessibleName(resourceText);
    }

    if( m_FootnoteTxt != null )
    {
       String resourceText = (String) rBundle.getString("Footnote TextField");
       m_FootnoteTxt.getAccessibleContext().setAccessibleName(resourceText);
    }
}

//------------------------------------------------------------
// PropertyChange interface
//------------------------------------------------------------
public void propertyChange(PropertyChangeEvent e)
{
   // Font buttons report each edit as its own property event and finish with fontDialogCancelled.
   // The edits are stored in the m_old/m_new fields and pending flags, and only a closing event
   // whose new value is false applies them to the field of the line whose button sent it.
   // controlIndex 0, 1 or 2 picks which line's dirty flags are set.
   int controlIndex = 0;  // title

   // Selects the target field and the line's current full font as the working copy m_Font; an
   // event from any other source leaves them as the previous call set them.
   if ( e.getSource() == m_TitleFontButton )
   {
      m_TextArea = m_TitleTxt;
      m_Font     = m_TitleFont;
      controlIndex = 0; // title index 
   }
   else if ( e.getSource() == m_SubtitleFontButton )
   {
      m_TextArea = m_SubtitleTxt;
      m_Font     = m_SubtitleFont;
      controlIndex = 1; // subtitle index
   }
   else if ( e.getSource() == m_FootnoteFontButton )
   {
      m_TextArea = m_FootnoteTxt;
      m_Font     = m_FootnoteFont;      
      controlIndex = 2; // footnote index
   }

   String name = e.getPropertyName();

   // Pending changes are applied in a fixed order (name, style, size, alignment, colour,
   // background), each rebuilding m_Font from the previous step, so a new name and a new size from
   // one dialog session combine.
   if(name == "fontDialogCancelled")
   {
       Boolean bCancelled = (Boolean)e.getNewValue();
       if( ! bCancelled.booleanValue() )
       {
           // process all changes for title, subtitle and footnote
           if (m_bFontNameChange == true)
           {
               firePropertyChange("fontName", m_oldFontName, m_newFontName);
               
               // m_Font takes the new name with its current style and size; the field gets the
               // same name and style at its own size.
               m_Font = new Font(m_newFontName, m_Font.getStyle(), m_Font.getSize());                  
               m_TextArea.setFont(new Font(m_newFontName, m_Font.getStyle(), 
                                 m_TextArea.getFont().getSize()));              

               m_bFontNameChange = false;

               // set default change
               if (controlIndex == 0)
                  m_titleFontChange = true;
               else if (controlIndex == 1)
                  m_subtitleFontChange = true;
               else
                  m_footnoteFontChange = true;               
           }
           
           if (m_bFontStyleChange == true)
           {
               firePropertyChange("fontStyle", m_oldFontStyle, m_newFontStyle);
               
               // underline and strike through
               boolean bOld = m_TextArea.isStrikeThrough();

               // strike through
               if((m_newFontStyle & 8) != 0)
                  m_TextArea.setStrikeThrough(true);
               else 
                  m_TextArea.setStrikeThrough(false);

               // The strike-through dirty flag is set only if the field's value actually flipped.
               if (bOld != m_TextArea.isStrikeThrough())
               {
                  // set default change
                  if (controlIndex == 0)
                     m_titleStrikeThroughChange = true;
                  else if (controlIndex == 1)
                     m_subtitleStrikeThroughChange = true;
                  else
                     m_footnoteStrikeThroughChange = true;               	   
               }

               // Underline is handled the same way, from bit 4.
               bOld = m_TextArea.isUnderline();

               // underline
               if((m_newFontStyle & 4) != 0)
                  m_TextArea.setUnderline(true);
               else 
                  m_TextArea.setUnderline(false); 

               if (bOld != m_TextArea.isUnderline())
               {
                  // set default change
                  if (controlIndex == 0)
                     m_titleUnderlineChange = true;
                  else if (controlIndex == 1)
                     m_subtitleUnderlineChange = true;
                  else
                     m_footnoteUnderlineChange = true;               	   
               }

               // bold and italic
               boolean isBold = false;
               boolean isItalic = false;

               // Example: a reported style of 13 (8 + 4 + 1) turns on strike-through and underline
               // and gives isBold true and isItalic false. Only bold and italic then go through
               // ViewStyle.fontStyle to build the new font style.
               if((m_newFontStyle & Font.BOLD) != 0)
                  isBold = true;
               if((m_newFontStyle & Font.ITALIC) != 0)
                  isItalic = true;

               // m_newFontStyle is overwritten with the bold/italic-only style, so from here it no
               // longer holds the decoration bits.
               m_newFontStyle = ViewStyle.fontStyle(isBold, isItalic);
               m_Font = new Font(m_Font.getName(), m_newFontStyle, m_Font.getSize());
               m_TextArea.setFont(new Font(m_Font.getName(), m_newFontStyle, 
                                  m_TextArea.getFont().getSize()));

               m_bFontStyleChange = false;

               // set default change
               if (controlIndex == 0)
                  m_titleFontChange = true;
               else if (controlIndex == 1)
                  m_subtitleFontChange = true;
               else
                  m_footnoteFontChange = true;               
           }

           if (m_bFontSizeChange == true)
           {
               firePropertyChange("fontSize", m_oldFontSize, m_newFontSize);				
               
               // The new size goes into m_Font only; the field keeps its own size, so a size
               // change does not show in the field.
               m_Font = new Font(m_Font.getName(), m_Font.getStyle(), m_newFontSize);                  
               m_TextArea.setFont(new Font(m_Font.getName(), m_Font.getStyle(), 
                                  m_TextArea.getFont().getSize()));   

               m_bFontSizeChange = false;

               // set default change
               if (controlIndex == 0)
                  m_titleFontChange = true;
               else if (controlIndex == 1)
                  m_subtitleFontChange = true;
               else
                  m_footnoteFontChange = true;               
           }

           if (m_bHorizontalAlignmentChange == true)
           {
               firePropertyChange("fontHorizontalAlignment", m_oldHAlignment, m_newHAlignment);
               // The raw value goes to the field; MyViewTextField.setHAlignment maps it for
               // display and keeps it for apply().
               m_TextArea.setHAlignment(m_newHAlignment);
               m_bHorizontalAlignmentChange = false;

               // set default change
               if (controlIndex == 0)
                  m_titleFontAlignmentChange = true;
               else if (controlIndex == 1)
                  m_subtitleFontAlignmentChange = true;
               else
                  m_footnoteFontAlignmentChange = true;               
           }

           if (m_bFontColorChange == true)
           {
               firePropertyChange("fontColor", m_oldFontColor, m_newFontColor);

               m_TextArea.setForeground(m_newFontColor);

               m_bFontColorChange = false;

               // set default change
               if (controlIndex == 0)
                  m_titleFontColorChange = true;
               else if (controlIndex == 1)
                  m_subtitleFontColorChange = true;
               else
                  m_footnoteFontColorChange = true;               
           }

           if (m_bFontBackgroundColorChange == true)
           {
               firePropertyChange("background", m_oldFontBackgroundColor, m_newFontBackgroundColor);

               m_TextArea.setBackground(m_newFontBackgroundColor);

               m_bFontBackgroundColorChange = false;

               // set default change
               if (controlIndex == 0)
                  m_titleBackgroundChange = true;
               else if (controlIndex == 1)
                  m_subtitleBackgroundChange = true;
               else
                  m_footnoteBackgroundChange = true;               
           }
           
           // One repaint after all pending changes have been applied to the field.
           m_TextArea.repaint();
       }
   }

   // record the changes reported by the font button
   if(name == "fontHorizontalAlignment")
   {
       // Recording step: each per-property event only stores the old and new values and raises a
       // pending flag when they differ. Nothing is shown until the dialog closes.
       Integer oldValue = (Integer)e.getOldValue();
       Integer newValue = (Integer)e.getNewValue();

       m_oldHAlignment = oldValue.intValue();
       m_newHAlignment = newValue.intValue();

       if(m_oldHAlignment != m_newHAlignment)
       {
           m_bHorizontalAlignmentChange = true;
       }
   }    
   
   if(name == "fontColor")
   {
           m_oldFontColor = (Color)e.getOldValue();
           m_newFontColor = (Color)e.getNewValue();

           if(m_oldFontColor != m_newFontColor)
           {
               m_bFontColorChange = true;
           }
   }
   if(name == "fontBackgroundColor")
   {
           m_oldFontBackgroundColor = (Color)e.getOldValue();
           m_newFontBackgroundColor = (Color)e.getNewValue();

           if(m_oldFontBackgroundColor != m_newFontBackgroundColor)
           {
               m_bFontBackgroundColorChange = true;
           }
   }
   if(name == "fontName")
   {
       m_oldFontName = (String)e.getOldValue();
       m_newFontName = (String)e.getNewValue();

       if(m_oldFontName != m_newFontName)
       {
           m_bFontNameChange = true;
       }
   }
   if(name == "fontStyle")
   {
       m_oldFontStyle = ((Integer)e.getOldValue()).intValue();
       m_newFontStyle = ((Integer)e.getNewValue()).intValue();

       if(m_oldFontStyle != m_newFontStyle)
       {
           m_bFontStyleChange = true;
       }
   }
   if (name == "fontSize")
   {
       m_oldFontSize = ((Integer)e.getOldValue()).intValue();
       m_newFontSize = ((Integer)e.getNewValue()).intValue();				 

       if(m_oldFontSize != m_newFontSize)
       {
           m_bFontSizeChange = true;
       }
   }    
   
   // Runs for every event from a font button. The working m_Font is written back to that line's
   // font, and DEFAULT_FORMAT_CHANGED (old 0, new 1) is raised whenever the line's font flag is
   // set, including on later events before apply() clears it.
   if ( e.getSource() == m_TitleFontButton )
   {
      m_TitleFont = m_Font;

      // notify listeners that the default format changed
      if (m_titleFontChange == true)
      {
         firePropertyChange(DEFAULT_FORMAT_CHANGED, 0, 1);
      }
   }
   else if ( e.getSource() == m_SubtitleFontButton )
   {
      m_SubtitleFont = m_Font;
      
      if (m_subtitleFontChange == true)
      {
         firePropertyChange(DEFAULT_FORMAT_CHANGED, 0, 1);
      }
   }
   else if ( e.getSource() == m_FootnoteFontButton )
   {
      m_FootnoteFont = m_Font;
      
      if (m_footnoteFontChange == true)
      {
         firePropertyChange(DEFAULT_FORMAT_CHANGED, 0, 1);
      }
   }
}

/**
 * Writes the panel's state into the three dataview objects. Text and visibility are written every
 * time, with the text turned from display tokens back into keys. Each formatting property is
 * written only when its dirty flag is set, and the flag is then cleared, so a second apply() with
 * no edits in between rewrites only text and visibility. Always returns true.
 */
public boolean apply()
{
  int controlIndex = 0;  // title

  String str = m_TitleTxt.getText();
  title.setText(m_token.getKeyString(str));
  title.setVisible(m_showTitle);
  
  // process title
  if (m_titleFontChange == true)
  {
      // The full font, size included, goes to the Title; the field's own font is never written
      // back.
      title.setFont(m_TitleFont);
      m_titleFontChange = false;  // reset title owned version
  }

  if (m_titleUnderlineChange == true)
  {
      // Underline, alignment and colours are taken from the field, which propertyChange and
      // setTitle keep current.
      title.setUnderline(m_TitleTxt.isUnderline());
      m_titleUnderlineChange = false;  // reset title owned version
  }
  
  if (m_titleFontAlignmentChange == true)
  {
      // Writes the stored raw value, for example LEADING rather than the LEFT or RIGHT shown in
      // the field.
      title.setHorizontalAlignment(m_TitleTxt.getHAlignment());      
      m_titleFontAlignmentChange = false; // reset title owned version
  }
        
  if (m_titleFontColorChange == true)
  {
      title.setForeground(m_TitleTxt.getForeground());
      
      m_titleFontColorChange = false; // reset foreground version
  }
  if (m_titleBackgroundChange == true)
  {
      title.setBackground(m_TitleTxt.getBackground());
      m_titleBackgroundChange = false; // reset background version
  }  
  
  // process subtitle
  str = m_SubtitleTxt.getText();
  // The subtitle and footnote follow the same rule: text and visibility every time, formatting
  // only when flagged.
  subtitle.setText(m_token.getKeyString(str));
  subtitle.setVisible(m_showSubtitle);
  
  if (m_subtitleFontChange == true)
  {
      subtitle.setFont(m_SubtitleFont);
      m_subtitleFontChange = false;  // reset subtitle owned version
  }
  
  if (m_subtitleUnderlineChange == true)
  {
      subtitle.setUnderline(m_SubtitleTxt.isUnderline());
      
      m_subtitleUnderlineChange = false; 
  }	
  
  if (m_subtitleFontAlignmentChange == true)
  {
      subtitle.setHorizontalAlignment(m_SubtitleTxt.getHAlignment());    			  
      m_subtitleFontAlignmentChange = false; // reset subtitle owned version
  }
  
  if (m_subtitleFontColorChange == true)
  {
      subtitle.setForeground(m_SubtitleTxt.getForeground());
      
      m_subtitleFontColorChange = false; // reset foreground version
  }
  
  if (m_subtitleBackgroundChange == true)
  {
      subtitle.setBackground(m_SubtitleTxt.getBackground());
      
      m_subtitleBackgroundChange = false; // reset background version
  }
  
  // process footnote
  str = m_FootnoteTxt.getText();
  footnote.setText(m_token.getKeyString(str));
  footnote.setVisible(m_showFootnote);    
  
  if (m_footnoteFontChange == true)
  {
      footnote.setFont(m_FootnoteFont);
      m_footnoteFontChange = false;  // reset footnote owned version
  }
  if (m_footnoteUnderlineChange == true)
  {
      footnote.setUnderline(m_FootnoteTxt.isUnderline());
      
      m_footnoteUnderlineChange = false; // reset underline version
  }	
  
  if (m_footnoteFontAlignmentChange == true)
  {
      footnote.setHorizontalAlignment(m_FootnoteTxt.getHAlignment());
      m_footnoteFontAlignmentChange = false; // reset footnote owned version
  }
  
  if (m_footnoteFontColorChange == true)
  {
      footnote.setForeground(m_FootnoteTxt.getForeground());
      
      m_footnoteFontColorChange = false; // reset foreground version
  }
  if (m_footnoteBackgroundChange == true)
  {
      footnote.setBackground(m_FootnoteTxt.getBackground());
      m_footnoteBackgroundChange = false; // reset background version
  }

  return true;  
}
//------------------------------------------------------------
// ActionListener interface
//------------------------------------------------------------
public void actionPerformed(ActionEvent evt)
{
  // Inserts the token for the chosen item at the caret of the matching field and makes that line
  // visible. Example: with field text "Sales for ", caret at 10 and chosen token T, the result is
  // "Sales for T"; with the caret at 0 it is "TSales for ".
  if ( evt.getSource() == m_InsertTitle )
  {
      m_TextArea = m_TitleTxt;
      m_Insert   = m_InsertTitle;
  }
  else if ( evt.getSource() == m_InsertSubtitle )
  {
      m_TextArea = m_SubtitleTxt;
      m_Insert   = m_InsertSubtitle;
  }
  else if ( evt.getSource() == m_InsertFootnote )
  {
      m_TextArea = m_FootnoteTxt;
      m_Insert   = m_InsertFootnote;
  }

  // A null selection leaves the text and visibility unchanged.
  String str = m_Insert.getSelectedItem();

  if (str != null)
  {
      // save the initial text
      String oldText = m_TextArea.getText();
      // Built from the text before the caret, the token, and the text after the caret; Swing keeps
      // the caret position within the text length.
      String tokenString = oldText.substring(0, m_TextArea.getCaretPosition())
                           + (m_token.getToken(str)
                           + oldText.substring(m_TextArea.getCaretPosition(),
                           oldText.length()));

      firePropertyChange(PROPERTY_TITLE_TEXT, oldText, tokenString);
      if (evt.getSource() == m_InsertTitle)
      {
         // Shows the line; if the box was cleared, setSelected also runs itemStateChanged.
         m_showTitle = true;
         m_shTitleCBox.setSelected(m_showTitle);         
      }
      else if (evt.getSource() == m_InsertSubtitle)
      {
         m_showSubtitle = true;
         m_shSubtitleCBox.setSelected(m_showSubtitle);         
      }
      else if (evt.getSource() == m_InsertFootnote)
      {
         m_showFootnote = true;
         m_shFootnoteCBox.setSelected(m_showFootnote);         
      }
      // The field is replaced last, after visibility is set, and its caret listener then sees the
      // new text.
      m_TextArea.setText(tokenString);
  }
}
//------------------------------------------------------------
// ItemListener interface
//------------------------------------------------------------
public void itemStateChanged(ItemEvent itemEvent)
{
  // Keeps m_showTitle, m_showSubtitle and m_showFootnote equal to their check boxes and raises the
  // matching visible property with the old and new state. It also runs when other methods call
  // setSelected and the box state changes.
  if ( itemEvent.getSource() == m_shTitleCBox )
  {
    if ( itemEvent.getStateChange() == ItemEvent.SELECTED )
    {
      firePropertyChange(PROPERTY_TITLE_VISIBLE, false, true);
      m_showTitle = true;
    }
    else
    {
      firePropertyChange(PROPERTY_TITLE_VISIBLE, true, false);
      m_showTitle = false;
    }
  }
  if ( itemEvent.getSource() == m_shSubtitleCBox )
  {
    if ( itemEvent.getStateChange() == ItemEvent.SELECTED )
    {
      firePropertyChange(PROPERTY_SUBTITLE_VISIBLE, false, true);
      m_showSubtitle = true;
    }
    else
    {
      firePropertyChange(PROPERTY_SUBTITLE_VISIBLE, true, false);
      m_showSubtitle = false;
    }
  }
  if ( itemEvent.getSource() == m_shFootnoteCBox )
  {
    if ( itemEvent.getStateChange() == ItemEvent.SELECTED )
    {
      firePropertyChange(PROPERTY_FOOTNOTE_VISIBLE, false, true);
      m_showFootnote = true;
    }
    else
    {
      firePropertyChange(PROPERTY_FOOTNOTE_VISIBLE, true, false);
      m_showFootnote = false;
    }
  }
}

public Dimension getPreferredSize()
{
   // The size comes from the bundle, not from the layout; Integer.parseInt throws
   // NumberFormatException if either entry is not a whole number.
   int width  = Integer.parseInt(rBundle.getString("TitlePanelWidth"));
   int height = Integer.parseInt(rBundle.getString("TitlePanelHeight"));

   return new Dimension(width, height);
}


public Dimension getMinimumSize()
{
    // The minimum equals the preferred size, so layouts that honour it do not shrink the panel
    // below the bundle size.
    Dimension d = getPreferredSize();
    return d;
}

//------------------------------------------------------------
// HelpContext interface 
//------------------------------------------------------------
public String getHelpContextID()
{
   // The ID is the runtime class name plus a view-type suffix, for example
   // "oracle.dss.dataView.gui.TitlePanel_Table" for view type 2. A subclass gets its own class
   // name, and without a dataview the graph suffix is used.
   if ( m_dataview != null && m_dataview.getViewType() == 2 )
       return this.getClass().getName() + "_Table";
   else if ( m_dataview != null && m_dataview.getViewType() == 0 )
       return this.getClass().getName() + "_Crosstab";
   else
       return this.getClass().getName() + "_Graph";
}

//------------------------------------------------------------
// HelpContext interface 
//------------------------------------------------------------
public void setHelpContextID(String id)
{
   m_strHelpContextID = id;
}

//------------------------------------------------------------
// HelpContext interface 
//------------------------------------------------------------
public void setHelpProvider(HelpProvider provider)
{
   m_helpProvider = provider;
   // Passed on to the three font buttons, which exist once the constructor has finished.
   m_TitleFontButton.setHelpProvider(provider);
   m_SubtitleFontButton.setHelpProvider(provider);
   m_FootnoteFontButton.setHelpProvider(provider);
}

//------------------------------------------------------------
// HelpContext interface 
//------------------------------------------------------------
public HelpProvider getHelpProvider()
{
   return m_helpProvider;
}

//------------------------------------------------------------
// HelpContext interface 
//------------------------------------------------------------
public void setHelpEnabled(boolean bEnabled)
{
   m_bHelpEnabled = bEnabled;
}

//------------------------------------------------------------
// HelpContext interface 
//------------------------------------------------------------
public boolean isHelpEnabled()
{
   return m_bHelpEnabled;
}

} //->TitlePanel
