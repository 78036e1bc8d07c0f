/*
 * Builds a Swing panel that edits the title, subtitle and footnote of a graph. Each of the three
 * sections has a visibility check box, a text field, an insert button that puts a substitution
 * token at the caret, and a font button that opens a font dialog. The constructor loads the
 * graph's current state into these controls. Edits are held in panel fields and reach the graph
 * only through apply, while the listener methods report most edits as property change events. Font
 * dialog results arrive as a series of attribute events that are recorded as pending, then applied
 * when the closing "fontDialogCancelled" event comes in.
 */
package oracle.dss.graph.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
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
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.JTextComponent;

import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.dataView.TokenSubstitution;
import oracle.dss.dataView.UIDataview;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.graph.UIGraph;
import oracle.dss.util.gui.FontButton;
import oracle.dss.util.gui.InsertButton;
import oracle.dss.util.gui.ViewTextField;
import oracle.dss.util.help.HelpContext;

/**
 * Panel for the three text sections of a graph. It listens to its own check boxes, insert buttons,
 * font buttons and text fields, and finds the section an event belongs to by comparing the event
 * source against each section's control.
 */
public class Title extends BasePanel
									 implements ActionListener, ItemListener, PropertyChangeListener,
										CaretListener, HelpContext
{
  //event constants
  public static final String PROPERTY_TITLE_VISIBLE = "Title Visible";
  public static final String PROPERTY_SUBTITLE_VISIBLE = "Subtitle Visible";
  public static final String PROPERTY_FOOTNOTE_VISIBLE = "Footnote Visible";
  public static final String PROPERTY_TITLE_TEXT = "Title Text";
  public static final String PROPERTY_SUBTITLE_TEXT = "Subtitle Text";
  public static final String PROPERTY_FOOTNOTE_TEXT = "Footnote Text";

  /**
   * Visibility chosen in the panel for each section. It is seeded from the graph, changed by the
   * check boxes, by caret edits and by token inserts, and written to the graph by apply.
   */
  protected boolean m_showTitle, m_showSubtitle, m_showFootnote;

  protected JCheckBox m_shTitleCBox, m_shSubtitleCBox, m_shFootnoteCBox;

  /**
   * Text fields show the section text with tokens in display form. Their family, style, alignment,
   * color and underline follow the graph font, but their size stays the field's own.
   */
  protected ViewTextField m_TitleTxt;
  protected ViewTextField m_SubtitleTxt;
  protected ViewTextField m_FootnoteTxt;
  /**
   * Scratch reference to the text field of the section whose control fired last; propertyChange
   * and actionPerformed set it before using it.
   */
  protected ViewTextField m_TextArea;

  /**
   * Per-section fonts as apply will write them; a font dialog changes only the copy for its own
   * section.
   */
  protected Font m_TitleFont, m_SubtitleFont, m_FootnoteFont;
  /**
   * Scratch copy of the section font while propertyChange works on it; it is copied back to the
   * section's field at the end of that method.
   */
  protected Font m_Font;

	/**
	 * Rotations are held as font button constants (1 to 3), not as graph values; apply converts
	 * them back before writing.
	 */
	protected int m_textRotation, m_TitleTextRotation, m_SubtitleTextRotation,
												m_FootnoteTextRotation;

  protected FontButton m_TitleFontButton, m_SubtitleFontButton, m_FootnoteFontButton;

	/**
	 * Token insert buttons, one per section, each filled from the token substitution list items.
	 */
	protected InsertButton m_InsertTitle, m_InsertSubtitle, m_InsertFootnote;
	protected InsertButton m_Insert;

	/**
	 * Token substitution of the graph. It converts between stored key strings and displayed token
	 * strings, and supplies the insert list.
	 */
	protected TokenSubstitution m_token;

  public Title(UIGraph figure)
  {
    // Order matters here. The bundle must be loaded before init, because init sets accessible
    // names from it. Init must run before constructPanel, which reads the text fields, fonts and
    // token substitution. The flag lets setLocale do its full work only from this point on.
    super(figure);

    m_bSuperCalled = true;
    super.m_graph = figure;
    updateResourceBundle(((UIDataview) super.m_graph).getLocale());

    init();
    constructPanel();
		// The insert buttons exist only after constructPanel has run, so their locale is set last.
		m_InsertTitle.setLocale(((UIDataview) super.m_graph).getLocale());
		m_InsertSubtitle.setLocale(((UIDataview) super.m_graph).getLocale());
		m_InsertFootnote.setLocale(((UIDataview) super.m_graph).getLocale());
	}

  /**
    * Set the graph to use
    * @param figure graph to use
    */
  public void setGraph(UIGraph figure)
  {
    // After the base class takes the new graph, every control is refreshed from it. The
    // constructor must already have built the components, because initFromGraph only updates
    // existing ones.
    super.setGraph(figure);
    initFromGraph();
  }

	/**
		* Set the color palette to use
		* @param c palette to use
		*/
  public void setColorPalette(Color [][] c)
	{
		// All three font buttons get the same palette array.
		m_TitleFontButton.setColorPalette(c);
    m_SubtitleFontButton.setColorPalette(c);
    m_FootnoteFontButton.setColorPalette(c);
  }

	/**
		* Get the color palette in use
		* @return Color[][] of color palette
		*/
	public Color [][] getColorPalette()
	{
		// Returns the title button's palette, which matches the other two as long as palettes are
		// set only through setColorPalette.
		return m_TitleFontButton.getColorPalette();
	}

	/**
		* Subclasses can override to do clean up
		*/
	public void cleanUp()
  {

  }

  private void init()
  {
    // Visibility and the token substitution are read first, because the three initX methods build
    // their text fields from token strings.
    m_showTitle = super.m_graph.getUITitle().isVisible();
    m_showSubtitle = super.m_graph.getUISubtitle().isVisible();
    m_showFootnote = super.m_graph.getUIFootnote().isVisible();

    m_token =  ((UIDataview) super.m_graph).getTokenSubstitution();

    initTitle();
    initSubtitle();
    initFootnote();
  }

  private void initFromGraph()
  {
    // Reloads all three sections from the current graph into the existing components.
    m_showTitle = super.m_graph.getUITitle().isVisible();
    m_showSubtitle = super.m_graph.getUISubtitle().isVisible();
    m_showFootnote = super.m_graph.getUIFootnote().isVisible();

    m_token =  ((UIDataview) super.m_graph).getTokenSubstitution();
		m_TitleFont = super.m_graph.getUITitle().getFont();
		m_SubtitleFont = super.m_graph.getUISubtitle().getFont();
		m_FootnoteFont = super.m_graph.getUIFootnote().getFont();

		// Caret and action listeners are detached so that refilling the fields and lists causes no
		// caretUpdate or actionPerformed calls on this panel; they are attached again at the end.
		// Item listeners stay attached, so a check box whose state changes still fires its
		// visibility event.
		m_TitleTxt.removeCaretListener(this);
		m_SubtitleTxt.removeCaretListener(this);
		m_FootnoteTxt.removeCaretListener(this);

		m_InsertTitle.removeActionListener(this);		
		m_InsertSubtitle.removeActionListener(this);		
		m_InsertFootnote.removeActionListener(this);		

		// Each insert list gets a fresh model built from the current token list items.
		m_InsertTitle.setModel(new DefaultComboBoxModel(m_token.getListItems()));
		m_shTitleCBox.setSelected(m_showTitle);	
		m_TitleTxt.setText(m_token.getTokenString(super.m_graph.getUITitle().getUnParseText()));
		// The field takes the graph font's name and style but keeps its own current size.
		m_TitleTxt.setFont(new Font(m_TitleFont.getName(), m_TitleFont.getStyle(), m_TitleTxt.getFont().getSize()));
		m_TitleTxt.setHorizontalAlignment(super.m_graph.getUITitle().getHorizontalAlignment());
		m_TitleTxt.setForeground(super.m_graph.getUITitle().getUIGraphFont().getGraphFontColor());
		
		// Moves the caret after the last character, so an insert lands at the end of the loaded
		// text.
		if(m_TitleTxt.getText() != null)
			m_TitleTxt.setCaretPosition(m_TitleTxt.getText().length());

		m_TitleFontButton.setComponentFont(m_TitleFont);
		// A graph style of 4 or more carries underline. It is set on both the font button and the
		// field, and cleared explicitly otherwise so an earlier graph's underline doesn't remain.
		if(super.m_graph.getUITitle().getUIGraphFont().getGraphFontStyle() >= 4)
		{
    	m_TitleFontButton.setUnderlineStyle(true);
			m_TitleTxt.setUnderline(true);
		}
		else
		{
    	m_TitleFontButton.setUnderlineStyle(false);
			m_TitleTxt.setUnderline(false);
		}

		m_TitleFontButton.setPaneHorizontalAlignment(m_TitleTxt.getHorizontalAlignment());
		m_TitleFontButton.setComponentForeground(super.m_graph.getUITitle().getUIGraphFont().getGraphFontColor());

		m_InsertSubtitle.setModel(new DefaultComboBoxModel(m_token.getListItems()));
		m_shSubtitleCBox.setSelected(m_showSubtitle);	
		m_SubtitleTxt.setText(m_token.getTokenString(super.m_graph.getUISubtitle().getUnParseText()));
		m_SubtitleTxt.setFont(new Font(m_SubtitleFont.getName(), m_SubtitleFont.getStyle(), m_SubtitleTxt.getFont().getSize()));
		m_SubtitleTxt.setHorizontalAlignment(super.m_graph.getUISubtitle().getHorizontalAlignment());
		m_SubtitleTxt.setForeground(super.m_graph.getUISubtitle().getUIGraphFont().getGraphFontColor());

		if(m_SubtitleTxt.getText() != null)
			m_SubtitleTxt.setCaretPosition(m_SubtitleTxt.getText().length());

		m_SubtitleFontButton.setComponentFont(m_SubtitleFont);
		if(super.m_graph.getUISubtitle().getUIGraphFont().getGraphFontStyle() >= 4)	
		{
    	m_SubtitleFontButton.setUnderlineStyle(true);
			m_SubtitleTxt.setUnderline(true);
		}
		else
		{
    	m_SubtitleFontButton.setUnderlineStyle(false);
			m_SubtitleTxt.setUnderline(false);
		}

		m_SubtitleFontButton.setPaneHorizontalAlignment(m_SubtitleTxt.getHorizontalAlignment());
		m_SubtitleFontButton.setComponentForeground(super.m_graph.getUISubtitle().getUIGraphFont().getGraphFontColor());

		m_InsertFootnote.setModel(new DefaultComboBoxModel(m_token.getListItems()));
		m_shFootnoteCBox.setSelected(m_showFootnote);	
		m_FootnoteTxt.setText(m_token.getTokenString(super.m_graph.getUIFootnote().getUnParseText()));
		m_FootnoteTxt.setFont(new Font(m_FootnoteFont.getName(), m_FootnoteFont.getStyle(), m_FootnoteTxt.getFont().getSize()));
		m_FootnoteTxt.setHorizontalAlignment(super.m_graph.getUIFootnote().getHorizontalAlignment());
		m_FootnoteTxt.setForeground(super.m_graph.getUIFootnote().getUIGraphFont().getGraphFontColor());

		if(m_FootnoteTxt.getText() != null)
			m_FootnoteTxt.setCaretPosition(m_FootnoteTxt.getText().length());

		m_FootnoteFontButton.setComponentFont(m_FootnoteFont);
		if(super.m_graph.getUIFootnote().getUIGraphFont().getGraphFontStyle() >= 4)
		{	
    	m_FootnoteFontButton.setUnderlineStyle(true);
			m_FootnoteTxt.setUnderline(true);
		}
		else
		{
    	m_FootnoteFontButton.setUnderlineStyle(false);
			m_FootnoteTxt.setUnderline(false);
		}

		m_FootnoteFontButton.setPaneHorizontalAlignment(m_FootnoteTxt.getHorizontalAlignment());
		m_FootnoteFontButton.setComponentForeground(super.m_graph.getUIFootnote().getUIGraphFont().getGraphFontColor());	

	  // Graph rotation 0, 1 or 2 becomes button constant 1, 2 or 3; any other graph value becomes
	  // -1.
	  m_TitleFontButton.setTextRotation(this.convertToFontButtonConstants(super.m_graph.getUITitle().getTextRotation()));
    m_SubtitleFontButton.setTextRotation(this.convertToFontButtonConstants(super.m_graph.getUISubtitle().getTextRotation()));
    m_FootnoteFontButton.setTextRotation(this.convertToFontButtonConstants(super.m_graph.getUIFootnote().getTextRotation()));

		// Caches the button rotation per section; propertyChange updates this cache and apply
		// converts it back.
		m_TitleTextRotation = m_TitleFontButton.getTextRotation();
		m_SubtitleTextRotation = m_SubtitleFontButton.getTextRotation();
		m_FootnoteTextRotation = m_FootnoteFontButton.getTextRotation();

		m_TitleTxt.addCaretListener(this);
		m_SubtitleTxt.addCaretListener(this);
		m_FootnoteTxt.addCaretListener(this);

		m_InsertTitle.addActionListener(this);		
		m_InsertSubtitle.addActionListener(this);		
		m_InsertFootnote.addActionListener(this);		
  }

  private void constructPanel()
  {
		// Button masks passed unchanged to each font button; all three sections use the same
		// values.
		final int  GEB_FONT_STYLE  = 7;
		final int  GEB_TEXT_ALIGNMENT = 14;
		final int  GEB_TEXT_ROTATION = 14;

    // Builds three section blocks stacked vertically in the main panel. Each block is a
    // fixed-height row (check box on the left, insert and font buttons on the right) followed by
    // its text field. Listeners are attached only at the end, after all initial values are set.
    setTitleText (rBundle.getString("titles text"));
    super.m_mainPanel.setLayout(new BoxLayout(super.m_mainPanel, BoxLayout.Y_AXIS));
    super.m_mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 4, 0));

    //title
    JPanel pnlTitleView = new JPanel();
    pnlTitleView.setLayout(new BoxLayout(pnlTitleView, BoxLayout.X_AXIS));
    String strShowTitle = rBundle.getString("Show Title");
    // The localized label carries a mnemonic marker; it is stripped for display and turned into a
    // key code on the next line.
    m_shTitleCBox = new JCheckBox( StringUtils.stripMnemonic( strShowTitle ));
		m_shTitleCBox.setMnemonic( StringUtils.getMnemonicKeyCode( strShowTitle ));
    m_shTitleCBox.setSelected(m_showTitle);
    pnlTitleView.add(m_shTitleCBox);

    JPanel p1 = new JPanel();
    p1.setLayout(new BoxLayout(p1, BoxLayout.X_AXIS));
		m_InsertTitle = new InsertButton(m_token.getListItems());
		// Each insert button gets its own type value: 0 for title, 1 for subtitle, 2 for footnote.
		m_InsertTitle.setType(0);
    String strTF = rBundle.getString("Title Font");
    m_TitleFontButton = new FontButton( StringUtils.stripMnemonic( strTF ));
		m_TitleFontButton.setMnemonic( StringUtils.getMnemonicKeyCode( strTF ));
    String strTFFBDT = rBundle.getString("Title Font For FontButton");
    m_TitleFontButton.setDialogTitle(strTFFBDT);
    m_TitleFontButton.setPaneLocale (((UIDataview) super.m_graph).getLocale());
    m_TitleFontButton.setComponentFont(m_TitleFont);
		// Only sets underline when the graph style has it; the components are new, so there is no
		// else branch here.
		if(super.m_graph.getUITitle().getUIGraphFont().getGraphFontStyle() >= 4)
		{
    	m_TitleFontButton.setUnderlineStyle(true);
			m_TitleTxt.setUnderline(true);
		}
		int iFontAlignment = m_TitleTxt.getHorizontalAlignment();
		m_TitleFontButton.setPaneHorizontalAlignment(iFontAlignment);
		m_TitleFontButton.setStyleButtonMask(GEB_FONT_STYLE);
		m_TitleFontButton.setAlignmentButtonMask(GEB_TEXT_ALIGNMENT);
    m_TitleFontButton.setRotationButtonMask(GEB_TEXT_ROTATION);
  	m_TitleFontButton.setColorComponentMask(1);
    m_TitleFontButton.setComponentForeground(super.m_graph.getUITitle().getUIGraphFont().getGraphFontColor());
    p1.add(Box.createRigidArea(new Dimension(14,0)));
		p1.add(m_InsertTitle);
		p1.add(Box.createRigidArea(new Dimension(6,0)));
    p1.add(m_TitleFontButton);

    // The right-aligned flow panel pushes the insert and font buttons to the right edge of the
    // row.
    JPanel p2 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    p2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    p2.add(p1);
    pnlTitleView.add(p2);
    // The row asks for the full screen width and a fixed 35 pixels. Equal minimum, preferred and
    // maximum sizes stop the vertical BoxLayout from stretching it.
    pnlTitleView.setPreferredSize(new Dimension(super.getToolkit().getScreenSize().width, 35));
    pnlTitleView.setMinimumSize(pnlTitleView.getPreferredSize());
    pnlTitleView.setMaximumSize(pnlTitleView.getPreferredSize());

    //subtitle
    JPanel pnlSTitleView = new JPanel();
    pnlSTitleView.setLayout(new BoxLayout(pnlSTitleView, BoxLayout.X_AXIS));
    String strShowSubtitle = rBundle.getString("Show Subtitle");
    m_shSubtitleCBox = new JCheckBox( StringUtils.stripMnemonic( strShowSubtitle ));
		m_shSubtitleCBox.setMnemonic( StringUtils.getMnemonicKeyCode( strShowSubtitle ));
    m_shSubtitleCBox.setSelected(m_showSubtitle);
    pnlSTitleView.add(m_shSubtitleCBox);

    JPanel p3 = new JPanel();
    p3.setLayout(new BoxLayout(p3, BoxLayout.X_AXIS));
		m_InsertSubtitle = new InsertButton(m_token.getListItems());
		m_InsertSubtitle.setType(1);
    String strSF = rBundle.getString("Subtitle Font");
    m_SubtitleFontButton = new FontButton( StringUtils.stripMnemonic( strSF ));
		m_SubtitleFontButton.setMnemonic( StringUtils.getMnemonicKeyCode( strSF ));
    String strSMFTBDT = rBundle.getString("Subtitle Font For FontButton");
    m_SubtitleFontButton.setDialogTitle(strSMFTBDT);
    m_SubtitleFontButton.setPaneLocale (((UIDataview) super.m_graph).getLocale());
    // Subtitle and footnote buttons get 2-pixel side margins; the title button keeps its default
    // margin.
    m_SubtitleFontButton.setMargin(new Insets(0, 2, 0, 2));
    m_SubtitleFontButton.setComponentFont(m_SubtitleFont);
		if(super.m_graph.getUISubtitle().getUIGraphFont().getGraphFontStyle() >= 4)
		{
    	m_SubtitleFontButton.setUnderlineStyle(true);
			m_SubtitleTxt.setUnderline(true);
		}
		int iSFontAlignment = m_SubtitleTxt.getHorizontalAlignment();
		m_SubtitleFontButton.setPaneHorizontalAlignment(iSFontAlignment);
		m_SubtitleFontButton.setStyleButtonMask(GEB_FONT_STYLE);
		m_SubtitleFontButton.setAlignmentButtonMask(GEB_TEXT_ALIGNMENT);
 		m_SubtitleFontButton.setRotationButtonMask(GEB_TEXT_ROTATION);
  	m_SubtitleFontButton.setColorComponentMask(1);
    m_SubtitleFontButton.setComponentForeground(super.m_graph.getUISubtitle().getUIGraphFont().getGraphFontColor());
    p3.add(Box.createRigidArea(new Dimension(14,0)));
		p3.add(m_InsertSubtitle);
		p3.add(Box.createRigidArea(new Dimension(6,0)));
    p3.add(m_SubtitleFontButton);

    JPanel p4 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    p4.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    p4.add(p3);
    pnlSTitleView.add(p4);
    pnlSTitleView.setPreferredSize(new Dimension(super.getToolkit().getScreenSize().width, 35));
    pnlSTitleView.setMinimumSize(pnlSTitleView.getPreferredSize());
    pnlSTitleView.setMaximumSize(pnlSTitleView.getPreferredSize());

    //footnote
    JPanel pnlFTitleView = new JPanel();
    pnlFTitleView.setLayout(new BoxLayout(pnlFTitleView, BoxLayout.X_AXIS));
    String strShowFootnote = rBundle.getString("Show Footnote");
    m_shFootnoteCBox = new JCheckBox( StringUtils.stripMnemonic( strShowFootnote ));
		m_shFootnoteCBox.setMnemonic( StringUtils.getMnemonicKeyCode( strShowFootnote ));
    m_shFootnoteCBox.setSelected(m_showFootnote);
    pnlFTitleView.add(m_shFootnoteCBox);

    JPanel p5 = new JPanel();
    p5.setLayout(new BoxLayout(p5, BoxLayout.X_AXIS));
		m_InsertFootnote = new InsertButton(m_token.getListItems());
		m_InsertFootnote.setType(2);
    String strFF = rBundle.getString("Footnote Font");
    m_FootnoteFontButton = new FontButton( StringUtils.stripMnemonic( strFF ));
		m_FootnoteFontButton.setMnemonic( StringUtils.getMnemonicKeyCode( strFF ));
    String strFMFTBDT = rBundle.getString("Footnote Font For FontButton");
    m_FootnoteFontButton.setDialogTitle(strFMFTBDT);
    m_FootnoteFontButton.setPaneLocale (((UIDataview) super.m_graph).getLocale());
    m_FootnoteFontButton.setMargin(new Insets(0, 2, 0, 2));
    m_FootnoteFontButton.setComponentFont(m_FootnoteFont);
		if(super.m_graph.getUIFootnote().getUIGraphFont().getGraphFontStyle() >= 4)
		{
    	m_FootnoteFontButton.setUnderlineStyle(true);
			m_FootnoteTxt.setUnderline(true);
		}
		int iFFontAlignment = m_FootnoteTxt.getHorizontalAlignment();
		m_FootnoteFontButton.setPaneHorizontalAlignment(iFFontAlignment);
		m_FootnoteFontButton.setStyleButtonMask(GEB_FONT_STYLE);
		m_FootnoteFontButton.setAlignmentButtonMask(GEB_TEXT_ALIGNMENT);
    m_FootnoteFontButton.setRotationButtonMask(GEB_TEXT_ROTATION);
  	m_FootnoteFontButton.setColorComponentMask(1);
    m_FootnoteFontButton.setComponentForeground(super.m_graph.getUIFootnote().getUIGraphFont().getGraphFontColor());

		// Same rotation setup as in initFromGraph: graph values 0 to 2 become button constants 1
		// to 3, cached per section.
		m_TitleFontButton.setTextRotation(this.convertToFontButtonConstants(super.m_graph.getUITitle().getTextRotation()));
    m_SubtitleFontButton.setTextRotation(this.convertToFontButtonConstants(super.m_graph.getUISubtitle().getTextRotation()));
    m_FootnoteFontButton.setTextRotation(this.convertToFontButtonConstants(super.m_graph.getUIFootnote().getTextRotation()));

    m_TitleTextRotation = m_TitleFontButton.getTextRotation();
    m_SubtitleTextRotation = m_SubtitleFontButton.getTextRotation();
    m_FootnoteTextRotation = m_FootnoteFontButton.getTextRotation();
	
    p5.add(Box.createRigidArea(new Dimension(14,0)));
		p5.add(m_InsertFootnote);
		p5.add(Box.createRigidArea(new Dimension(5,0)));
    p5.add(m_FootnoteFontButton);

    JPanel p6 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    p6.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    p6.add(p5);
    pnlFTitleView.add(p6);
    pnlFTitleView.setPreferredSize(new Dimension(super.getToolkit().getScreenSize().width, 35));
    pnlFTitleView.setMinimumSize(pnlFTitleView.getPreferredSize());
    pnlFTitleView.setMaximumSize(pnlFTitleView.getPreferredSize());
		
		//to set up the button for having the same look in different locales,
		//set all the font button to have the same size as the largest one
		
		FontMetrics tMetrics = super.getToolkit().getFontMetrics(m_TitleFontButton.getFont());
		// Each button's label width is measured in its own font, and the widest plus 22 pixels
		// becomes the width of all three. Example: label widths of 60, 75 and 68 give 75 + 22 = 97
		// pixels for each button.
		int width = tMetrics.stringWidth(m_TitleFontButton.getText());
		FontMetrics sTMetrics = super.getToolkit().getFontMetrics(m_SubtitleFontButton.getFont());
		int sWidth = sTMetrics.stringWidth(m_SubtitleFontButton.getText());
		FontMetrics fTMetrics = super.getToolkit().getFontMetrics(m_FootnoteFontButton.getFont());
		int fWidth = fTMetrics.stringWidth(m_FootnoteFontButton.getText());
		
		int maxWidth = width;
		if(sWidth > maxWidth)
		  maxWidth = sWidth;
		if(fWidth > maxWidth)
		  maxWidth = fWidth;
		
		// Height stays the title button's own preferred height; the subtitle and footnote buttons
		// then copy the title button's final size.
		m_TitleFontButton.setPreferredSize(new Dimension(maxWidth + 22, ((JComponent)m_TitleFontButton).getPreferredSize().height));
		m_TitleFontButton.setMinimumSize(((JComponent)m_TitleFontButton).getPreferredSize());
		m_TitleFontButton.setMaximumSize(((JComponent)m_TitleFontButton).getPreferredSize());
		
		m_SubtitleFontButton.setPreferredSize(((JComponent)m_TitleFontButton).getPreferredSize());
		m_SubtitleFontButton.setMinimumSize(((JComponent)m_TitleFontButton).getPreferredSize());
		m_SubtitleFontButton.setMaximumSize(((JComponent)m_TitleFontButton).getPreferredSize());
		
		m_FootnoteFontButton.setPreferredSize(((JComponent)m_TitleFontButton).getPreferredSize());
		m_FootnoteFontButton.setMinimumSize(((JComponent)m_TitleFontButton).getPreferredSize());
		m_FootnoteFontButton.setMaximumSize(((JComponent)m_TitleFontButton).getPreferredSize());
		
    // Stacking order: title row, title field, a 20-pixel gap, subtitle row and field, a 25-pixel
    // gap, footnote row and field.
    super.m_mainPanel.add(pnlTitleView);
    super.m_mainPanel.add(m_TitleTxt);
    super.m_mainPanel.add(Box.createRigidArea(new Dimension(0,20)));
    super.m_mainPanel.add(pnlSTitleView);
    super.m_mainPanel.add(m_SubtitleTxt);
    super.m_mainPanel.add(Box.createRigidArea(new Dimension(0,25)));
    super.m_mainPanel.add(pnlFTitleView);
    super.m_mainPanel.add(m_FootnoteTxt);

    // Item listeners are attached after the setSelected calls above, so building the panel fires
    // no visibility events.
    m_shTitleCBox.addItemListener(this);
    m_shSubtitleCBox.addItemListener(this);
    m_shFootnoteCBox.addItemListener(this);

		// Insert button listeners; initFromGraph detaches and reattaches these while it refills
		// the lists.
		m_InsertTitle.addActionListener(this);
		m_InsertSubtitle.addActionListener(this);
		m_InsertFootnote.addActionListener(this);

    // Font button property events drive propertyChange.
    m_TitleFontButton.addPropertyChangeListener(this);
    m_SubtitleFontButton.addPropertyChangeListener(this);
    m_FootnoteFontButton.addPropertyChangeListener(this);
  }

  private void updateResourceBundle(Locale locale)
  {
    // A null locale falls back to the JVM default locale; getBundle throws
    // MissingResourceException if no bundle is found.
    if(locale != null)
      rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle", locale);
    else
      rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle");
  }

  public void initTitle()
  {
    // Creates a new title field from the graph's stored text, converted to token display form,
    // sized to screen width and 25 pixels high. m_token must already be set. This method does not
    // add the field to the panel; constructPanel does.
    m_TitleTxt = new ViewTextField(m_token.getTokenString(super.m_graph.getUITitle().getUnParseText()));
		((JTextField)m_TitleTxt).getAccessibleContext().setAccessibleName(rBundle.getString("Title TextField"));

    m_TitleTxt.setPreferredSize(new Dimension(super.getToolkit().getScreenSize().width, 25));
    m_TitleTxt.setMinimumSize(m_TitleTxt.getPreferredSize());
    m_TitleTxt.setMaximumSize(m_TitleTxt.getPreferredSize());
    m_TitleFont = super.m_graph.getUITitle().getFont();
    m_TitleTxt.setFont(new Font(m_TitleFont.getName(), m_TitleFont.getStyle(), m_TitleTxt.getFont().getSize()));
    m_TitleTxt.setHorizontalAlignment(super.m_graph.getUITitle().getHorizontalAlignment());
    m_TitleTxt.setForeground(super.m_graph.getUITitle().getUIGraphFont().getGraphFontColor());

    m_TitleTxt.addCaretListener(this);
  }

  public void initSubtitle()
  {
    // Same steps as initTitle, for the subtitle field.
    m_SubtitleTxt = new ViewTextField(m_token.getTokenString(super.m_graph.getUISubtitle().getUnParseText()));
		((JTextField)m_SubtitleTxt).getAccessibleContext().setAccessibleName(rBundle.getString("Subtitle TextField"));

    m_SubtitleTxt.setPreferredSize(new Dimension(super.getToolkit().getScreenSize().width, 25));
    m_SubtitleTxt.setMinimumSize(m_SubtitleTxt.getPreferredSize());
    m_SubtitleTxt.setMaximumSize(m_SubtitleTxt.getPreferredSize());
   	m_SubtitleFont = super.m_graph.getUISubtitle().getFont();
    m_SubtitleTxt.setFont(new Font(m_SubtitleFont.getName(), m_SubtitleFont.getStyle(), m_SubtitleTxt.getFont().getSize()));
    m_SubtitleTxt.setHorizontalAlignment(super.m_graph.getUISubtitle().getHorizontalAlignment());
    m_SubtitleTxt.setForeground(super.m_graph.getUISubtitle().getUIGraphFont().getGraphFontColor());

    m_SubtitleTxt.addCaretListener(this);
  }

  public void initFootnote()
  {
    // Same steps as initTitle, for the footnote field.
    m_FootnoteTxt = new ViewTextField(m_token.getTokenString(super.m_graph.getUIFootnote().getUnParseText()));
		((JTextField)m_FootnoteTxt).getAccessibleContext().setAccessibleName(rBundle.getString("Footnote TextField"));

    m_FootnoteTxt.setPreferredSize(new Dimension(super.getToolkit().getScreenSize().width, 25));
    m_FootnoteTxt.setMinimumSize(m_FootnoteTxt.getPreferredSize());
    m_FootnoteTxt.setMaximumSize(m_FootnoteTxt.getPreferredSize());
  	m_FootnoteFont = super.m_graph.getUIFootnote().getFont();
    m_FootnoteTxt.setFont(new Font(m_FootnoteFont.getName(), m_FootnoteFont.getStyle(), m_FootnoteTxt.getFont().getSize()));
    m_FootnoteTxt.setHorizontalAlignment(super.m_graph.getUIFootnote().getHorizontalAlignment());
    m_FootnoteTxt.setForeground(super.m_graph.getUIFootnote().getUIGraphFont().getGraphFontColor());

    m_FootnoteTxt.addCaretListener(this);

  }

  public void caretUpdate(CaretEvent e)
  {
    // Runs on every caret move in one of the three fields, including moves caused by setText. A
    // non-empty text that differs from the last one seen is stored. If the section is hidden at
    // that moment, it is made visible, its box is selected and a text event is fired. Example:
    // title hidden, last seen null, user types "Q": "Q" is stored, the title turns visible, and
    // the event carries (null, "Q"). Empty text is never stored.
    if(e.getSource() == m_TitleTxt)
    {
      String nstr = ((JTextComponent)m_TitleTxt).getText();
      if(nstr.length() > 0 && !nstr.equals(m_oldTitle))
      {
        String ostr = m_oldTitle;
      	m_oldTitle = nstr;
    		if(!m_showTitle)
    		{
      		m_showTitle = true;
      		// Selecting the box also runs itemStateChanged, which fires the visibility event.
      		m_shTitleCBox.setSelected(m_showTitle);
    			firePropertyChange(PROPERTY_TITLE_TEXT, ostr, nstr);
    		}
      }
    }
    else if(e.getSource() == m_SubtitleTxt)
    {
    	String nstr = ((JTextComponent)m_SubtitleTxt).getText();
      if(nstr.length() > 0 && !nstr.equals(m_oldSubtitle))
      {
        String ostr = m_oldSubtitle;
      	m_oldSubtitle = nstr;
    		if(!m_showSubtitle)
    		{
      		m_showSubtitle = true;
      		m_shSubtitleCBox.setSelected(m_showSubtitle);
    			firePropertyChange(PROPERTY_SUBTITLE_TEXT, ostr, nstr);
    		}
      }
    }
    else if(e.getSource() == m_FootnoteTxt)
    {
    	String nstr = ((JTextComponent)m_FootnoteTxt).getText();
      if(nstr.length() > 0 && !nstr.equals(m_oldFootnote))
      {
        String ostr = m_oldFootnote;
      	m_oldFootnote = nstr;
    		if(!m_showFootnote)
    		{
       		m_showFootnote = true;
      		m_shFootnoteCBox.setSelected(m_showFootnote);
    			firePropertyChange(PROPERTY_FOOTNOTE_TEXT, ostr, nstr);
    		}
      }
    }
  }

  public void setLocale(Locale l)
  {
    super.setLocale(l);

    // Until the constructor has set the flag, only the base class update runs, because the insert
    // buttons and text fields may not exist yet.
    if(!m_bSuperCalled)
      return;

    // Reloads the bundle for the new locale, then updates the insert buttons and the fields'
    // accessible names. Labels built in constructPanel are not reloaded here.
    updateResourceBundle(l);

		m_InsertTitle.setLocale(l);
		m_InsertSubtitle.setLocale(l);
		m_InsertFootnote.setLocale(l);

		((JTextField)m_TitleTxt).getAccessibleContext().setAccessibleName(rBundle.getString("Title TextField"));
		((JTextField)m_SubtitleTxt).getAccessibleContext().setAccessibleName(rBundle.getString("Subtitle TextField"));
		((JTextField)m_FootnoteTxt).getAccessibleContext().setAccessibleName(rBundle.getString("Footnote TextField"));
  }

	public void propertyChange(PropertyChangeEvent e)
  {
    // The event source selects the working section's text field, font and rotation into the
    // scratch fields. Attribute events only record old and new values and mark a change as pending
    // when the two differ. A "fontDialogCancelled" event with the value false applies each pending
    // change. At the end, the scratch font and rotation are copied back to the source's section.
    if(e.getSource() == m_TitleFontButton)
    {
      m_TextArea = m_TitleTxt;
      m_Font = m_TitleFont;
			m_textRotation = m_TitleTextRotation;
    }
    else if(e.getSource() == m_SubtitleFontButton)
    {
      m_TextArea = m_SubtitleTxt;
      m_Font = m_SubtitleFont;
			m_textRotation = m_SubtitleTextRotation;
    }
    else if(e.getSource() == m_FootnoteFontButton)
    {
      m_TextArea = m_FootnoteTxt;
      m_Font = m_FootnoteFont;
			m_textRotation = m_FootnoteTextRotation;
    }

    String prop = e.getPropertyName();
    if(prop == "fontDialogCancelled")
    {
    	Boolean bCancelled = (Boolean)e.getNewValue();
    	boolean bCanceled = bCancelled.booleanValue();
    	// Each flag is cleared only after its change is applied here; a cancelled dialog leaves
    	// the flags as they are.
    	if(!bCanceled)
    	{
		    if(m_bFontNameChange)
		    {
		      firePropertyChange("fontName", m_oldFontName, m_newFontName);
		      // The stored font takes the new family; the field gets the same family but keeps its
		      // own size.
		      m_Font = new Font(m_newFontName, m_Font.getStyle(), m_Font.getSize());
		      m_TextArea.setFont(new Font(m_newFontName, m_Font.getStyle(), m_TextArea.getFont().getSize()));
		      m_bFontNameChange = false;
		    }
		    if(m_bFontStyleChange)
		    {
					firePropertyChange("fontStyle", m_oldFontStyle, m_newFontStyle);
					// a style value of 4 or more carries the underline flag
					if(m_newFontStyle >= 4)
					{
						m_TextArea.setUnderline(true);
					}
					else
					{
						m_TextArea.setUnderline(false);
					}

					// The button style value is read as bit 1 for bold and bit 2 for italic.
					// Example: a new style of 5 sets underline, since it is 4 or more; it is bold,
					// since 5 & 1 is 1; and it is not italic, since 5 & 2 is 0.
					boolean bBold = false;
					boolean bItalic = false;
					if((m_newFontStyle&1) != 0) 
						bBold = true;
					if((m_newFontStyle&2) != 0)
						bItalic = true;
					
		      // The stored font and the field get only bold and italic; underline is kept on the
		      // field.
		      m_Font = new Font(m_Font.getName(), ViewStyle.fontStyle(bBold, bItalic), m_Font.getSize());
		      m_TextArea.setFont(new Font(m_Font.getName(), 
		      														ViewStyle.fontStyle(bBold, bItalic),
		      														m_TextArea.getFont().getSize()));
		      m_bFontStyleChange = false;
		    }
		    if(m_bFontSizeChange)
		    {
					firePropertyChange("fontSize", m_oldFontSize, m_newFontSize);
		      // Only the stored font changes size; the text field keeps its own size.
		      m_Font = new Font(m_Font.getName(), m_Font.getStyle(), m_newFontSize);
				  m_bFontSizeChange = false;
		    }
		    if(m_bHorizontalAlignmentChange)
		    {
					firePropertyChange("fontHorizontalAlignment", m_oldHAlignment, m_newHAlignment);
		      m_TextArea.setHorizontalAlignment(m_newHAlignment);
				  m_bHorizontalAlignmentChange = false;
		    }
		    if(m_bFontColorChange)
		    {
					firePropertyChange("fontColor", m_oldFontColor, m_newFontColor);
		      m_TextArea.setForeground(m_newFontColor);
				  m_bFontColorChange = false;
		    }
		    if(m_bTextRotationChange)
		    {
      		firePropertyChange("textRotation", m_oldRotation, m_newRotation);
      		// Rotation stays in button constants; apply converts it to the graph value.
      		m_textRotation = m_newRotation;
		    	m_bTextRotationChange = false;
		    }

			  // Repaints once, after all pending changes have been applied.
			  m_TextArea.repaint();
    	}
    }

    // This and the following attribute branches only record values and set pending flags; neither
    // the text field nor the graph changes until the dialog closes without cancel.
    if(prop == "fontHorizontalAlignment")
    {
      Object val = (e.getOldValue());
      Integer ival = (Integer) val;
      m_oldHAlignment = ival.intValue();
     
      val = (e.getNewValue());
      ival = (Integer) val;
      m_newHAlignment = ival.intValue();
 
      if(m_oldHAlignment != m_newHAlignment)
        m_bHorizontalAlignmentChange = true;
    }

    if(prop == "textRotation")
    {
      Object val = (e.getOldValue());
      Integer ival = (Integer) val;
      m_oldRotation = ival.intValue();
     
      val = (e.getNewValue());
      ival = (Integer) val;
      m_newRotation = ival.intValue();
 
      if(m_oldRotation != m_newRotation)
        m_bTextRotationChange = true;
    }

    if(prop == "fontColor")
    {
      m_oldFontColor = (Color) e.getOldValue();
      m_newFontColor = (Color) e.getNewValue();

      if(m_oldFontColor != m_newFontColor)
        m_bFontColorChange = true;
    }
    if(prop == "fontBackgroundColor")
    {
      m_oldFontBackgroundColor = (Color) e.getOldValue();
      m_newFontBackgroundColor = (Color) e.getNewValue();

      if(m_oldFontBackgroundColor != m_newFontBackgroundColor)
        m_bFontBackgroundColorChange = true;
    }
    if(prop == "fontName")
    {
      m_oldFontName = (String) e.getOldValue();
      m_newFontName = (String) e.getNewValue();

      if(m_oldFontName != m_newFontName)
        m_bFontNameChange = true;
    }
    if(prop == "fontStyle")
    {
      Object val = (e.getOldValue());
      Integer ival = (Integer) val;
      m_oldFontStyle = ival.intValue();
     
      val = (e.getNewValue());
      ival = (Integer) val;
      m_newFontStyle = ival.intValue();
 
      if(m_oldFontStyle != m_newFontStyle)
        m_bFontStyleChange = true;
    }
    if(prop == "fontSize")
    {
      Object val = (e.getOldValue());
      Integer ival = (Integer) val;
      m_oldFontSize = ival.intValue();
    
      val = (e.getNewValue());
      ival = (Integer) val;
      m_newFontSize = ival.intValue();

      if(m_oldFontSize != m_newFontSize)
        m_bFontSizeChange = true;
    }

    // Writes the scratch font and rotation back to the section that sent the event. For events
    // from any other source, nothing is written back.
    if(e.getSource() == m_TitleFontButton)
    {
      m_TitleFont = m_Font;
    	m_TitleTextRotation = m_textRotation;
    }
    else if(e.getSource() == m_SubtitleFontButton)
    {
      m_SubtitleFont = m_Font;
    	m_SubtitleTextRotation = m_textRotation;
    }
    else if(e.getSource() == m_FootnoteFontButton)	
    {
      m_FootnoteFont = m_Font;
    	m_FootnoteTextRotation = m_textRotation;
    }
  }

	public void apply()
	{
	  // Writes each section's panel state to the graph: text converted from display form back to
	  // key form with getKeyString, visibility, font, underline, alignment, color and rotation.
	  // Nothing reaches the graph before this call.
	  int style = 0;
		super.m_graph.getUITitle().setText(m_token.getKeyString(m_TitleTxt.getText()));
	  super.m_graph.getUITitle().setVisible(m_showTitle);
    super.m_graph.getUITitle().setFont(m_TitleFont);
    // With underline, the graph style is rebuilt from the font style with underline added. Without
    // it, only the underline value 4 is cleared from the graph's current style. Example: a current
    // graph style of 6 with no underline gives 6 & ~4 = 2.
    if(m_TitleTxt.isUnderline())
    {
      int tstyle = getUnderlineStyle(m_TitleFont);
    	super.m_graph.getUITitle().getUIGraphFont().setGraphFontStyle(tstyle);
    }
    else
    {
    	super.m_graph.getUITitle().getUIGraphFont().setGraphFontStyle(super.m_graph.getUITitle().getUIGraphFont().getGraphFontStyle()&~4);
    }
		super.m_graph.getUITitle().setHorizontalAlignment(m_TitleTxt.getHorizontalAlignment());
    super.m_graph.getUITitle().getUIGraphFont().setGraphFontColor(m_TitleTxt.getForeground());

    // A cached rotation outside 1 to 3 converts to -1, and the graph then keeps its current
    // rotation.
    int iRotate = convertFromFontButtonConstants(m_TitleTextRotation);
  	if(iRotate != -1)
    super.m_graph.getUITitle().setTextRotation(iRotate);

		super.m_graph.getUISubtitle().setText(m_token.getKeyString(m_SubtitleTxt.getText()));
	  super.m_graph.getUISubtitle().setVisible(m_showSubtitle);
    super.m_graph.getUISubtitle().setFont(m_SubtitleFont);
    if(m_SubtitleTxt.isUnderline())
    {
      int tstyle = getUnderlineStyle(m_SubtitleFont);
    	super.m_graph.getUISubtitle().getUIGraphFont().setGraphFontStyle(tstyle);
    }
    else
    {
    	super.m_graph.getUISubtitle().getUIGraphFont().setGraphFontStyle(super.m_graph.getUISubtitle().getUIGraphFont().getGraphFontStyle()&~4);
    }
		super.m_graph.getUISubtitle().setHorizontalAlignment(m_SubtitleTxt.getHorizontalAlignment());
    super.m_graph.getUISubtitle().getUIGraphFont().setGraphFontColor(m_SubtitleTxt.getForeground());

    int iRotateS = convertFromFontButtonConstants(m_SubtitleTextRotation);
  	if(iRotateS != -1)
    super.m_graph.getUISubtitle().setTextRotation(iRotateS);

		super.m_graph.getUIFootnote().setText(m_token.getKeyString(m_FootnoteTxt.getText()));
	  super.m_graph.getUIFootnote().setVisible(m_showFootnote);
    super.m_graph.getUIFootnote().setFont(m_FootnoteFont);
    if(m_FootnoteTxt.isUnderline())
    {
      int tstyle = getUnderlineStyle(m_FootnoteFont);
    	super.m_graph.getUIFootnote().getUIGraphFont().setGraphFontStyle(tstyle);
    }
    else
    {
    	super.m_graph.getUIFootnote().getUIGraphFont().setGraphFontStyle(super.m_graph.getUIFootnote().getUIGraphFont().getGraphFontStyle()&~4);
    }
		super.m_graph.getUIFootnote().setHorizontalAlignment(m_FootnoteTxt.getHorizontalAlignment());
    super.m_graph.getUIFootnote().getUIGraphFont().setGraphFontColor(m_FootnoteTxt.getForeground());

    int iRotateF = convertFromFontButtonConstants(m_FootnoteTextRotation);
  	if(iRotateF != -1)
    super.m_graph.getUIFootnote().setTextRotation(iRotateF);

	}

  // maps a font style to the matching graph font style with underline set
  private int getUnderlineStyle(Font f)
  {
    int style = 0;
    // Font styles 0 (plain), 1 (bold), 2 (italic) and 3 (bold italic) map to 4, 6, 5 and 7. Values
    // 4 to 7 map the same way as the value minus 4, and any other value returns 0. Example: a bold
    // font, style 1, gives 6.
    switch(f.getStyle())
    {
      case 0:
      	style = 4;
      	break;
      case 1:
      	style = 6;
      	break;
      case 2:
      	style = 5;
      	break;
      case 3:
      	style = 7;
      	break;
      case 4:
      	style = 4;
      	break;
      case 5:
      	style = 6;
      	break;
      case 6:
      	style = 5;
      	break;
      case 7:
      	style = 7;
      	break;
      default:
      	break;
    }
    return style;	
  }

	public void actionPerformed(ActionEvent e)
	{
		// Picks the section whose insert button fired. If an item is selected, its token is
		// inserted at that field's caret, a text event is fired, and the section is made visible.
		// Example: field text "ab", caret 1, token T gives "aTb". The setText at the end then runs
		// caretUpdate through the caret listener. Nothing changes when no item is selected.
		if(e.getSource() == m_InsertTitle)
		{
			m_TextArea = m_TitleTxt;
			m_Insert = m_InsertTitle;
		}
		else if(e.getSource() == m_InsertSubtitle)
		{
			m_TextArea = m_SubtitleTxt;
			m_Insert = m_InsertSubtitle;
		}
		else if(e.getSource() == m_InsertFootnote)
		{
			m_TextArea = m_FootnoteTxt;
			m_Insert = m_InsertFootnote;
		}

		String selectedItem = m_Insert.getSelectedItem();

		if(selectedItem != null)
		{
			String ostr = ((JTextComponent)m_TextArea).getText();
			String nstr = ostr.substring(0, ((JTextComponent)m_TextArea).getCaretPosition()) +
    							m_token.getToken(selectedItem) +
    							ostr.substring(((JTextComponent)m_TextArea).getCaretPosition(),
															    ostr.length());

			firePropertyChange(PROPERTY_TITLE_TEXT, ostr, nstr);

			if(e.getSource() == m_InsertTitle)
			{
      		m_showTitle = true;
      		// Selecting the box runs itemStateChanged when its state changes, which fires the
      		// visibility event.
      		m_shTitleCBox.setSelected(m_showTitle);
			}
			else if(e.getSource() == m_InsertSubtitle)
			{
      		m_showSubtitle = true;
      		m_shSubtitleCBox.setSelected(m_showSubtitle);
			}
			else if(e.getSource() == m_InsertFootnote)
			{
       		m_showFootnote = true;
      		m_shFootnoteCBox.setSelected(m_showFootnote);
			}

			((JTextComponent)m_TextArea).setText(nstr);	
		}
	}

  public void itemStateChanged(ItemEvent e)
  {
    // Fires the visibility event for the box that changed, from the previous state to the new one,
    // and stores the new state for apply.
    if(e.getSource() == m_shTitleCBox)
    {
      if(e.getStateChange() == ItemEvent.SELECTED)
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
    if(e.getSource() == m_shSubtitleCBox)
    {
      if(e.getStateChange() == ItemEvent.SELECTED)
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
    if(e.getSource() == m_shFootnoteCBox)
    {
      if(e.getStateChange() == ItemEvent.SELECTED)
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
    // Width and height come from the resource bundle as decimal strings, so each locale can size
    // the panel; a non-numeric value throws NumberFormatException.
    String strPSW = rBundle.getString("TitlePanelWidth");
    int width = Integer.parseInt(strPSW);

    String strPSH = rBundle.getString("TitlePanelHeight");
    int height = Integer.parseInt(strPSH);
      
    return new Dimension(width, height);
  }

  public Dimension getMinimumSize()
  {
    // Minimum equals preferred, so layouts can't shrink the panel below the bundle size.
    return getPreferredSize();
  }

  // the following methods implement HelpContext

  public String getHelpContextID()
  {
    // The ID is the runtime class name, so a subclass reports its own name.
    return (this.getClass().getName());
  }

  public void setHelpContextID (String helpContextID)
  {
    m_strHelpContextID = helpContextID;
  }

  public void setHelpProvider (HelpProvider helpProvider)
  {
    m_helpProvider = helpProvider;
    // The provider is also passed on to the three font buttons.
    m_TitleFontButton.setHelpProvider(helpProvider);
    m_SubtitleFontButton.setHelpProvider(helpProvider);
    m_FootnoteFontButton.setHelpProvider(helpProvider);
  }

  public HelpProvider getHelpProvider()
  {
    return m_helpProvider;
  }

  public void setHelpEnabled(boolean value)
  {
    m_bHelpEnabled = value;
  }

  public boolean isHelpEnabled()
  {
    return(m_bHelpEnabled);
  }

	protected int convertToFontButtonConstants(int rotation)
	{
		// Maps graph rotation 0, 1, 2 to font button constants 1, 2, 3; any other value gives -1.
		int retCt = -1;

		switch(rotation)
		{
			case 0:
				retCt = 1;
			  break;
			case 1:
				retCt = 2;
			  break;
			case 2:
				retCt = 3;
			  break;
		}
		return retCt;
	}

	protected int convertFromFontButtonConstants(int buttonConstant)
	{
		// Inverse of convertToFontButtonConstants: 1, 2, 3 map back to 0, 1, 2, and any other
		// value gives -1, which apply treats as leaving the graph rotation unchanged.
		int retCt = -1;

		switch(buttonConstant)
		{
			case 1:
				retCt = 0;
			  break;
			case 2:
				retCt = 1;
			  break;
			case 3:
				retCt = 2;
			  break;
		}
		return retCt;
	}


  /**
   * Pending-change flags, set by attribute events in propertyChange and cleared when their change
   * is applied; m_bHelpEnabled defaults to false.
   */
  protected boolean m_bFontNameChange = false, m_bFontStyleChange = false,
                m_bFontSizeChange = false, m_bHorizontalAlignmentChange = false,
                m_bFontColorChange = false, m_bFontBackgroundColorChange = false,
                m_bHelpEnabled;

	protected boolean m_bTextRotationChange = false;

  /**
   * Old and new attribute values from the latest font button events, used when the pending changes
   * are applied.
   */
  protected String m_oldFontName, m_newFontName;
  protected int m_oldFontStyle, m_newFontStyle, m_oldFontSize, m_newFontSize,
                m_oldHAlignment, m_newHAlignment;
	protected int m_oldRotation, m_newRotation;
  protected Color m_oldFontColor, m_newFontColor, m_oldFontBackgroundColor,
                  m_newFontBackgroundColor;

  /**
   * Last non-empty text seen by caretUpdate for each section. Each starts as null, so the first
   * non-empty text always counts as new.
   */
  protected String m_oldTitle = null;
  protected String m_oldSubtitle = null;
  protected String m_oldFootnote = null;

  protected HelpProvider m_helpProvider;
  protected String m_strHelpContextID;

	/**
	 * Loaded in the constructor after the field initializers have run; setLocale replaces it.
	 */
	private ResourceBundle rBundle = null;
	
	/**
	 * Starts false. The constructor sets it to true right after the base constructor returns, and
	 * setLocale checks it.
	 */
	private boolean m_bSuperCalled = false;

}
