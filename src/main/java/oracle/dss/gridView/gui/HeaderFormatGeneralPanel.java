/*
 * Swing panel that edits a grid header format: a format name, an optional dimension picker, a
 * background color and five border rows (outline, then left, top, right and bottom), each row
 * pairing a line-width combo with a color choice. Construction loads the resource bundle through
 * setLocale and builds the layout in _initialize. _init then fills the dimension list from the
 * grid's DataAccess and seeds every control from the given ViewStyle while _flag suppresses item
 * events. User edits come in through itemStateChanged and propertyChange, which re-fire them as
 * this panel's named properties and keep the outline row and the four side rows in step. apply
 * writes the selections back to a ViewStyle, and cleanUp detaches the width combos and must be the
 * last call.
 */
package oracle.dss.gridView.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import oracle.bali.ewt.chooser.color.ColorChoice;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.dataView.ColumnComponentHandle;
import oracle.dss.dataView.EdgeComponentHandle;
import oracle.dss.dataView.PageItemComponentHandle;
import oracle.dss.dataView.RowComponentHandle;
import oracle.dss.dataView.UIDataview;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.UIGridView;
import oracle.dss.util.DataAccess;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.gui.FontButton;
import oracle.dss.util.help.HelpContext;

/**
 * Panel for editing the background and border format of grid headers.
 */
public class HeaderFormatGeneralPanel extends JPanel implements ItemListener, PropertyChangeListener, HelpContext
{
  /**
   * setLocale loads this through updateResourceBundle before _initialize runs. Every label text,
   * border title and the panel's preferred size are read from it, so it must be non-null before
   * the UI is built or measured.
   */
  private ResourceBundle rBundle = null;
  /**
   * One-shot flag for the resize listener. The first componentResized event on the background
   * color row moves focus to the background color choice and clears this flag, so later resizes
   * leave focus where the user put it.
   */
  boolean isSetFocus = true;

  private String m_applicationName;

  private JLabel m_formatNameLabel;
  private JTextField m_formatNameTextField;

  /**
   * This is the only color choice that allows a transparent selection, which _initialize sets.
   * apply treats a null selection here as clearing the view style background.
   */
  ColorChoice m_backgroundColorChoice;
  private JLabel m_dimensionLabel;
  /**
   * Holds one entry per row layer, then per column layer (view type 0 only), then per page layer.
   * Entries show the short dimension name, while m_dimensionVector holds the full name at the same
   * index.
   */
  private JComboBox m_dimensionComboBox;
  
  private ColorChoice m_outlineColorChoice;
  /**
   * The selected index of each width combo encodes both width and style. Entry 0 means no border
   * and entries 1 to 4 are widths equal to the index. Entries 5 to 9 stand for style codes 3, 2,
   * 4, 5 and 6, drawn at width 1 in apply. The outline combo uses -1 when the sides disagree.
   */
  private LineWidthIncludingNoneForHeader m_outlineWidth;
  private JLabel m_outlineLabel;
  
  private ColorChoice m_leftColorChoice;
  private LineWidthIncludingNoneForHeader m_leftWidth;
  private JLabel m_leftLabel;

  private ColorChoice m_rightColorChoice;
  private LineWidthIncludingNoneForHeader m_rightWidth;
  private JLabel m_rightLabel;

  private ColorChoice m_topColorChoice;
  private LineWidthIncludingNoneForHeader m_topWidth;
  private JLabel m_topLabel;

  private ColorChoice m_bottomColorChoice;
  private LineWidthIncludingNoneForHeader m_bottomWidth;
  private JLabel m_bottomLabel;
  
  private JLabel m_backgroundColorLabel;
  private JLabel m_dataBarColorLabel;
  private JPanel m_backgroundPanel;
  private JPanel m_bordersPanel;

  private JPanel m_dimensionPanel;
  
  /**
   * Last line width that itemStateChanged reported for each width combo, starting at -1. A
   * property change fires only when the current width differs from this value. Swing sends a
   * deselect and a select ItemEvent for one change, so without this check each change would be
   * reported twice.
   */
  private int oldOutlineWidth = -1;
  private int oldLeftLineWidth = -1;
  private int oldRightLineWidth = -1;
  private int oldTopLineWidth = -1;
  private int oldBottomLineWidth = -1;
  /**
   * Set by itemStateChanged when a combo's width changes, and by _init for a side whose stored
   * style is none of the mapped codes. apply reads these flags only for entries 1 to 4, where they
   * decide whether border style 1 is written along with the width.
   */
  private boolean m_outlineWidthChanged = false;
  private boolean m_leftLineWidthChanged = false;
  private boolean m_rightLineWidthChanged = false;
  private boolean m_topLineWidthChanged = false;
  private boolean m_bottomLineWidthChanged = false;
  /**
   * Read only in _initialize to decide whether the dimension row is added. The combo is still
   * built and filled by _init when the row is hidden, so the dimension accessors keep working.
   */
  private boolean m_bHeaderControlVisible = true;

  private UIGridView m_gridView;
  /**
   * Full dimension names kept parallel to the combo's entries, index for index.
   * setSelectedDimension, getSelectedDimension and the HeaderDimension event translate between
   * displayed short names and full names through this shared index.
   */
  private Vector m_dimensionVector = new Vector();
  /**
   * Gate for itemStateChanged. It is false while _init seeds the controls and after cleanUp, so
   * programmatic selections made then neither fire property changes nor cascade between the
   * outline and side combos.
   */
  private boolean _flag = true;
  private ViewStyle  m_gridViewStyle = null;
    
  /**
   * Locale resolved by setLocale, which substitutes the default locale for null. _initialize
   * passes it to each width combo as that combo is created.
   */
  private Locale m_locale = null; 

  private JPanel backgroundColorPanel;
  private JPanel bordersOutlinePanel;
  private JPanel bordersLeftAndTopPanel;
  private JPanel bordersRightAndBottomPanel;
  private ComponentAdapter m_componentAdapter;
  /**
   * Each constructor sets this first. setLocale loads the resource bundle only once it is true and
   * returns right after updating the component locale otherwise.
   */
  private boolean m_bSuperCalled = false;




  /**
   * Builds the panel with the dimension row shown. m_gridView must be stored before _initialize
   * because _init reads the grid's model and selection while seeding the controls.
   */
  public HeaderFormatGeneralPanel(ViewStyle gridViewStyle,UIGridView gridView)
  {
    m_bSuperCalled = true;
    m_gridView = gridView;
    // null resolves to the default locale. Because m_bSuperCalled is already true, this call also
    // loads the default resource bundle that _initialize reads on the very next line.
    this.setLocale(null);
    _initialize(gridViewStyle);
  }
  
  /**
   * Constructor: Initializes instance of the panel.  If the boolean is true, the dimension selection
   * will be available to aid a user in zeroing in on which dimension to set cell format on.
   * @param gridViewStyle
   * @param gridView
   * @param headerControlVisible
   */
  public HeaderFormatGeneralPanel(ViewStyle gridViewStyle, UIGridView gridView, boolean headerControlVisible)
  {
    // Same order as the other constructor. The header-control choice must be stored before
    // _initialize, because that is where the dimension row is added or left out.
    m_bSuperCalled = true;
    m_gridView = gridView;
    this.m_bHeaderControlVisible = headerControlVisible;
    this.setLocale(null);
    _initialize(gridViewStyle);
  }

  /**
   * Sets the error handler.
   *
   * @param eh the error handler
   * @see #getErrorHandler
   */
  public void setErrorHandler( ErrorHandler eh )
  {
    m_eh = eh;
  }
  
  /**
   * Gets the error handler.
   *
   * @return the error handler
   * @see #setErrorHandler( ErrorHandler )
   */
  public ErrorHandler getErrorHandler()
  {
    return( m_eh );
  }
 
   

  /**
   * Builds the rows from top to bottom: name, optional dimension, background, then the borders
   * group with its outline, left/top and right/bottom rows. Each row's preferred width is the
   * screen width and its minimum and maximum equal its preferred size, so the vertical BoxLayout
   * never stretches a row's height. Listeners are attached after layout, and the dimension combo's
   * listener only after _init has filled the combo.
   */
  private void _initialize(ViewStyle gridViewStyle)
  {
	JPanel panel;
    this.m_gridViewStyle = gridViewStyle;
  	
    this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    this.setBorder(new EmptyBorder(10,10,10,10));
    
    panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    // The screen width serves as a width no container exceeds. Making the minimum and maximum
    // equal fixes the height at 22.
    panel.setPreferredSize( new Dimension(getToolkit().getScreenSize().width,22));
    panel.setMinimumSize(panel.getPreferredSize());
    panel.setMaximumSize(panel.getPreferredSize());
    // Each label shows the bundle text passed through StringUtils.stripMnemonic and takes its
    // mnemonic from getMnemonicKeyCode of the same raw text. The same pattern repeats for every
    // label below and again in updateTextUsingCorrectLocale.
    String formatNameText = rBundle.getString("Format name");
    
    m_formatNameTextField = new JTextField();

    m_formatNameLabel = new JLabel(StringUtils.stripMnemonic(formatNameText));
    m_formatNameLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(formatNameText));
    // With setLabelFor, the label's mnemonic moves keyboard focus to the text field, and assistive
    // tools read the label as the field's name.
    m_formatNameLabel.setLabelFor(m_formatNameTextField);
    panel.add(m_formatNameLabel);
    panel.add(Box.createHorizontalStrut(5));
    panel.add(m_formatNameTextField);

    m_dimensionPanel = new JPanel();
    m_dimensionPanel.setLayout(new BoxLayout(m_dimensionPanel, BoxLayout.X_AXIS));
    m_dimensionPanel.setPreferredSize( new Dimension(getToolkit().getScreenSize().width,26));
    m_dimensionPanel.setMinimumSize(m_dimensionPanel.getPreferredSize());
    m_dimensionPanel.setMaximumSize(m_dimensionPanel.getPreferredSize());
    String dimensionText = rBundle.getString("Format headers for");
    
    m_dimensionComboBox = new JComboBox();
    m_dimensionLabel = new JLabel(StringUtils.stripMnemonic(dimensionText));
    m_dimensionLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(dimensionText));
    m_dimensionLabel.setLabelFor(m_dimensionComboBox);
    // Both labels get the width of the wider text so the name field and the dimension combo start
    // at the same x position. For example, texts measuring 70 and 110 pixels both become 110 by
    // 26. Only the text width is measured; no insets or icon are added.
    int formatNameLabelWidth = getToolkit().getFontMetrics(m_formatNameLabel.getFont()).stringWidth(m_formatNameLabel.getText());
    int dimensionLabelWidth  = getToolkit().getFontMetrics(m_dimensionLabel.getFont()).stringWidth(m_dimensionLabel.getText());
    if (dimensionLabelWidth > formatNameLabelWidth)
    {
      m_dimensionLabel.setPreferredSize(new Dimension(dimensionLabelWidth,26));
      m_dimensionLabel.setMinimumSize(m_dimensionLabel.getPreferredSize());
      m_dimensionLabel.setMaximumSize(m_dimensionLabel.getPreferredSize());
      m_formatNameLabel.setPreferredSize(new Dimension(dimensionLabelWidth,26));
      m_formatNameLabel.setMinimumSize(m_formatNameLabel.getPreferredSize());
      m_formatNameLabel.setMaximumSize(m_formatNameLabel.getPreferredSize());
    }
    else
    {
      m_dimensionLabel.setPreferredSize(new Dimension(formatNameLabelWidth,26));
      m_dimensionLabel.setMinimumSize(m_dimensionLabel.getPreferredSize());
      m_dimensionLabel.setMaximumSize(m_dimensionLabel.getPreferredSize());
      m_formatNameLabel.setPreferredSize(new Dimension(formatNameLabelWidth,26));
      m_formatNameLabel.setMinimumSize(m_formatNameLabel.getPreferredSize());
      m_formatNameLabel.setMaximumSize(m_formatNameLabel.getPreferredSize());
    }
    
    m_dimensionPanel.add(m_dimensionLabel);
    m_dimensionPanel.add(Box.createHorizontalStrut(5));
    m_dimensionPanel.add(m_dimensionComboBox);

    m_backgroundPanel = new JPanel();
    // A gray line border with a localized title frames the background section.
    // updateTextUsingCorrectLocale replaces this border, and the borders-group border, when the
    // locale changes.
    m_backgroundPanel.setBorder(new TitledBorder(new LineBorder(new Color(150,150,150)),
      rBundle.getString("Background")));
    m_backgroundPanel.setLayout(new BoxLayout(m_backgroundPanel, BoxLayout.Y_AXIS));
    // Height 54 holds the one 26-pixel color row inside the titled border.
    m_backgroundPanel.setPreferredSize( new Dimension(getToolkit().getScreenSize().width,54));
    m_backgroundPanel.setMinimumSize(m_backgroundPanel.getPreferredSize());
    m_backgroundPanel.setMaximumSize(m_backgroundPanel.getPreferredSize());


	backgroundColorPanel = new JPanel();
    backgroundColorPanel.setLayout(new BoxLayout(backgroundColorPanel, BoxLayout.X_AXIS));
    backgroundColorPanel.setPreferredSize( new Dimension(getToolkit().getScreenSize().width,26));
    backgroundColorPanel.setMinimumSize(backgroundColorPanel.getPreferredSize());
    backgroundColorPanel.setMaximumSize(backgroundColorPanel.getPreferredSize());

    String colorText = rBundle.getString("Color");
    
    m_backgroundColorChoice = new ColorChoice();
    m_backgroundColorChoice.setTransparentAllowed(true);
    m_backgroundColorLabel = new JLabel(StringUtils.stripMnemonic(colorText));
    m_backgroundColorLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(colorText));
    m_backgroundColorLabel.setLabelFor(m_backgroundColorChoice);
    
    // Give the background color choice the focus the first time the panel is laid out.
	m_componentAdapter = new ComponentAdapter()
                  {
                    public void componentResized(ComponentEvent e)
                    {
                      if (isSetFocus == true)
                      {
                        m_backgroundColorChoice.requestFocus();
                        isSetFocus = false;
                      }
                    }
                  };
    // The listener is registered on the row panel rather than on the color choice. cleanUp removes
    // it through the stored m_componentAdapter reference, which is why the adapter is kept in a
    // field.
    backgroundColorPanel.addComponentListener(m_componentAdapter);

    backgroundColorPanel.add(Box.createHorizontalStrut(15));
    backgroundColorPanel.add(m_backgroundColorLabel);

    backgroundColorPanel.add(m_backgroundColorChoice);
    m_backgroundPanel.add(backgroundColorPanel);

    m_bordersPanel = new JPanel();
    m_bordersPanel.setBorder(new TitledBorder(new LineBorder(new Color(150,150,150)),
      rBundle.getString("Borders")));
    m_bordersPanel.setLayout(new BoxLayout(m_bordersPanel, BoxLayout.Y_AXIS));
    // Height 110 holds the three 26-pixel border rows and the 5-pixel gap below the outline row
    // inside the titled border.
    m_bordersPanel.setPreferredSize( new Dimension(getToolkit().getScreenSize().width,110));
    m_bordersPanel.setMinimumSize(m_bordersPanel.getPreferredSize());
    m_bordersPanel.setMaximumSize(m_bordersPanel.getPreferredSize());

	bordersOutlinePanel = new JPanel();
    bordersOutlinePanel.setLayout(new BoxLayout(bordersOutlinePanel, BoxLayout.X_AXIS));
    bordersOutlinePanel.setPreferredSize( new Dimension(getToolkit().getScreenSize().width,26));
    bordersOutlinePanel.setMinimumSize(bordersOutlinePanel.getPreferredSize());
    bordersOutlinePanel.setMaximumSize(bordersOutlinePanel.getPreferredSize());

    String outlineText = rBundle.getString("Outline");
    
    m_outlineColorChoice = new ColorChoice();

    m_outlineWidth = new LineWidthIncludingNoneForHeader();
    // Each width combo gets the locale resolved by setLocale and a white background.
    // updateTextUsingCorrectLocale later passes the component locale to them again.
    m_outlineWidth.setLocale(m_locale);
    m_outlineWidth.setBackground(Color.white);

    m_outlineLabel = new JLabel(StringUtils.stripMnemonic(outlineText));
    m_outlineLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(outlineText));
    m_outlineLabel.setLabelFor(m_outlineWidth);

    bordersOutlinePanel.add(Box.createHorizontalStrut(15));
    bordersOutlinePanel.add(m_outlineLabel);
    bordersOutlinePanel.add(Box.createHorizontalStrut(5));
    bordersOutlinePanel.add(m_outlineWidth);
    bordersOutlinePanel.add(Box.createHorizontalStrut(5));
    bordersOutlinePanel.add(m_outlineColorChoice);

	bordersLeftAndTopPanel = new JPanel();
    bordersLeftAndTopPanel.setLayout(new BoxLayout(bordersLeftAndTopPanel, BoxLayout.X_AXIS));
    bordersLeftAndTopPanel.setPreferredSize( new Dimension(getToolkit().getScreenSize().width,26));
    bordersLeftAndTopPanel.setMinimumSize(bordersLeftAndTopPanel.getPreferredSize());
    bordersLeftAndTopPanel.setMaximumSize(bordersLeftAndTopPanel.getPreferredSize());

    String leftText = rBundle.getString("Left");
    
    m_leftColorChoice = new ColorChoice();

    m_leftWidth = new LineWidthIncludingNoneForHeader();
    m_leftWidth.setLocale(m_locale);
    m_leftWidth.setBackground(Color.white);

    m_leftLabel = new JLabel(StringUtils.stripMnemonic(leftText));
    m_leftLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(leftText));
    m_leftLabel.setLabelFor(m_leftWidth);
    
    String topText = rBundle.getString("Top");
    
    m_topColorChoice  = new ColorChoice();

    m_topWidth = new LineWidthIncludingNoneForHeader();
    m_topWidth.setLocale(m_locale);
    m_topWidth.setBackground(Color.white);

    m_topLabel = new JLabel(StringUtils.stripMnemonic(topText));
    m_topLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(topText));
    m_topLabel.setLabelFor(m_topWidth);

    bordersLeftAndTopPanel.add(Box.createHorizontalStrut(15));
    bordersLeftAndTopPanel.add(m_leftLabel);
    bordersLeftAndTopPanel.add(Box.createHorizontalStrut(5));
    bordersLeftAndTopPanel.add(m_leftWidth);
    bordersLeftAndTopPanel.add(Box.createHorizontalStrut(5));
    bordersLeftAndTopPanel.add(m_leftColorChoice);
    bordersLeftAndTopPanel.add(Box.createHorizontalStrut(15));
    bordersLeftAndTopPanel.add(m_topLabel);
    bordersLeftAndTopPanel.add(Box.createHorizontalStrut(5));
    bordersLeftAndTopPanel.add(m_topWidth);
    bordersLeftAndTopPanel.add(Box.createHorizontalStrut(5));
    bordersLeftAndTopPanel.add(m_topColorChoice);

	bordersRightAndBottomPanel = new JPanel();
    bordersRightAndBottomPanel.setLayout(new BoxLayout(bordersRightAndBottomPanel, BoxLayout.X_AXIS));
    bordersRightAndBottomPanel.setPreferredSize( new Dimension(getToolkit().getScreenSize().width,26));
    bordersRightAndBottomPanel.setMinimumSize(bordersRightAndBottomPanel.getPreferredSize());
    bordersRightAndBottomPanel.setMaximumSize(bordersRightAndBottomPanel.getPreferredSize());

    String rightText = rBundle.getString("Right");
    
    m_rightColorChoice = new ColorChoice();

    m_rightWidth = new LineWidthIncludingNoneForHeader();
    m_rightWidth.setLocale(m_locale);
    m_rightWidth.setBackground(Color.white);

    m_rightLabel = new JLabel(StringUtils.stripMnemonic(rightText));
    m_rightLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(rightText));
    m_rightLabel.setLabelFor(m_rightWidth);        
    
    String bottomText = rBundle.getString("Bottom");
    
    m_bottomColorChoice  = new ColorChoice();
    m_bottomWidth = new LineWidthIncludingNoneForHeader();
    m_bottomWidth.setLocale(m_locale);
    m_bottomWidth.setBackground(Color.white);
    // Only the bottom combo is pinned to the outline combo's maximum size, so its preferred,
    // minimum and maximum sizes all match that value.
    m_bottomWidth.setPreferredSize(m_outlineWidth.getMaximumSize());
    m_bottomWidth.setMinimumSize(m_outlineWidth.getMaximumSize());
    m_bottomWidth.setMaximumSize(m_outlineWidth.getMaximumSize());

    m_bottomLabel = new JLabel(StringUtils.stripMnemonic(bottomText));
    m_bottomLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(bottomText));
    m_bottomLabel.setLabelFor(m_bottomWidth);        
    
    bordersRightAndBottomPanel.add(Box.createHorizontalStrut(15));
    bordersRightAndBottomPanel.add(m_rightLabel);
    bordersRightAndBottomPanel.add(Box.createHorizontalStrut(5));
    bordersRightAndBottomPanel.add(m_rightWidth);
    bordersRightAndBottomPanel.add(Box.createHorizontalStrut(5));
    bordersRightAndBottomPanel.add(m_rightColorChoice);
    bordersRightAndBottomPanel.add(Box.createHorizontalStrut(15));
    bordersRightAndBottomPanel.add(m_bottomLabel);
    bordersRightAndBottomPanel.add(Box.createHorizontalStrut(5));
    bordersRightAndBottomPanel.add(m_bottomWidth);
    bordersRightAndBottomPanel.add(Box.createHorizontalStrut(5));
    bordersRightAndBottomPanel.add(m_bottomColorChoice);

    m_bordersPanel.add(bordersOutlinePanel);
    m_bordersPanel.add(Box.createVerticalStrut(5));
    m_bordersPanel.add(bordersLeftAndTopPanel);
    m_bordersPanel.add(bordersRightAndBottomPanel);

    this.add(Box.createVerticalStrut(5));
    this.add(panel);
    this.add(Box.createVerticalStrut(5));
    if (m_bHeaderControlVisible == true)
    {
      this.add(m_dimensionPanel);
    }
    this.add(Box.createVerticalStrut(10));
    this.add(m_backgroundPanel);
    this.add(Box.createVerticalStrut(10));
    this.add(m_bordersPanel);


    
  // determine which left label is the longest.
  FontMetrics fontMetrics = getToolkit().getFontMetrics(m_outlineLabel.getFont());
  // The outline, left and right labels sit first in their rows, so they form one column across the
  // three border rows and get the width of the widest text. For example, widths 48, 30 and 36 give
  // all three labels 48; their heights keep their own preferred values.
  int longestLabelWidth = fontMetrics.stringWidth(m_outlineLabel.getText());
  fontMetrics = getToolkit().getFontMetrics(m_leftLabel.getFont());
  int label2width = fontMetrics.stringWidth(m_leftLabel.getText());
  fontMetrics = getToolkit().getFontMetrics(m_rightLabel.getFont());
  int label3width = fontMetrics.stringWidth(m_rightLabel.getText());
  if (label2width > longestLabelWidth)
    longestLabelWidth = label2width;
  if (label3width > longestLabelWidth)
    longestLabelWidth = label3width;
  // adjust outline, left and right label widths to the longest width.
  m_outlineLabel.setPreferredSize(new Dimension(longestLabelWidth,
                                                m_outlineLabel.getPreferredSize().height));
  m_outlineLabel.setMinimumSize(m_outlineLabel.getPreferredSize());
  m_outlineLabel.setMaximumSize(m_outlineLabel.getPreferredSize());

  m_leftLabel.setPreferredSize(new Dimension(longestLabelWidth,
                                             m_leftLabel.getPreferredSize().height));
  m_leftLabel.setMinimumSize(m_leftLabel.getPreferredSize());
  m_leftLabel.setMaximumSize(m_leftLabel.getPreferredSize());

  m_rightLabel.setPreferredSize(new Dimension(longestLabelWidth,
                                             m_rightLabel.getPreferredSize().height));
  m_rightLabel.setMinimumSize(m_rightLabel.getPreferredSize());
  m_rightLabel.setMaximumSize(m_rightLabel.getPreferredSize());

  // determine which top label is the longest.
  fontMetrics = getToolkit().getFontMetrics(m_topLabel.getFont());
  // The top and bottom labels form the second column of the left/top and right/bottom rows, so
  // both get the wider of their two text widths and the combos after them line up.
  int topWidth = fontMetrics.stringWidth(m_topLabel.getText());
  fontMetrics = getToolkit().getFontMetrics(m_bottomLabel.getFont());
  int bottomWidth = fontMetrics.stringWidth(m_bottomLabel.getText());
  if(bottomWidth > topWidth)
    topWidth = bottomWidth;

  // adjust Top and Bottom label widths to the longest width.
  m_topLabel.setPreferredSize(new Dimension(topWidth,
                                            m_topLabel.getPreferredSize().height));
  m_topLabel.setMinimumSize(new Dimension(topWidth,
                                            m_topLabel.getPreferredSize().height));
  m_topLabel.setMaximumSize(new Dimension(topWidth,
                                            m_topLabel.getPreferredSize().height));

  m_bottomLabel.setPreferredSize(new Dimension(topWidth,
                                            m_bottomLabel.getPreferredSize().height));
  m_bottomLabel.setMinimumSize(new Dimension(topWidth,
                                            m_bottomLabel.getPreferredSize().height));
  m_bottomLabel.setMaximumSize(new Dimension(topWidth,
                                            m_bottomLabel.getPreferredSize().height));


    // Color choices report through propertyChange and width combos through itemStateChanged. Both
    // are attached before _init, so the color seeding in _init also passes through propertyChange,
    // which has no _flag gate.
    m_backgroundColorChoice.addPropertyChangeListener(this);

    m_outlineColorChoice.addPropertyChangeListener(this);
    m_outlineWidth.addItemListener(this);

    m_leftColorChoice.addPropertyChangeListener(this);
    m_leftWidth.addItemListener(this);

    m_rightColorChoice.addPropertyChangeListener(this);
    m_rightWidth.addItemListener(this);

    m_topColorChoice.addPropertyChangeListener(this);
    m_topWidth.addItemListener(this);

    m_bottomColorChoice.addPropertyChangeListener(this);
    m_bottomWidth.addItemListener(this);

    // _flag is false only around _init, so item events raised while the widths are seeded are
    // dropped. The dimension combo's listener is added afterwards, so filling and preselecting it
    // fires no HeaderDimension event.
    _flag = false;
    _init(m_gridViewStyle);
    _flag = true;

    m_dimensionComboBox.addItemListener(this);
  }
  /**
   * Loads the grid view bundle for the given locale and relabels the controls. With null it loads
   * the default-locale bundle without relabelling; the constructors take this path before any
   * label exists.
   */
  protected void updateResourceBundle(Locale locale )
  {
    if( locale != null )
    {
      rBundle = ResourceBundle.getBundle("oracle.dss.gridView.gui.resource.GridviewGUIBundle", locale);
      updateTextUsingCorrectLocale();
    }
    else
      rBundle = ResourceBundle.getBundle("oracle.dss.gridView.gui.resource.GridviewGUIBundle");
  }
  /**
   * Re-reads every label and border title from the current bundle, repeats the column-width
   * equalization done in _initialize, and passes this panel's locale to the five width combos. It
   * needs the controls built by _initialize and the width combos not yet cleared by cleanUp, since
   * every field is dereferenced.
   */
  private void updateTextUsingCorrectLocale()
  {
    m_formatNameLabel.setText(StringUtils.stripMnemonic(rBundle.getString("Format name")));
    
    String dimensionText = rBundle.getString("Format headers for");
    m_dimensionLabel.setText(StringUtils.stripMnemonic(dimensionText));
    m_dimensionLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(dimensionText));
    
    //Give both labels the width of the wider one so that the GUI doesn't look ragged.
    int formatNameLabelWidth = getToolkit().getFontMetrics(m_formatNameLabel.getFont()).stringWidth(m_formatNameLabel.getText());
    int dimensionLabelWidth  = getToolkit().getFontMetrics(m_dimensionLabel.getFont()).stringWidth(m_dimensionLabel.getText());
    m_dimensionLabel.setPreferredSize(new Dimension(Math.max(dimensionLabelWidth, formatNameLabelWidth),26));
    m_dimensionLabel.setMinimumSize(m_dimensionLabel.getPreferredSize());
    m_dimensionLabel.setMaximumSize(m_dimensionLabel.getPreferredSize());
    
    m_formatNameLabel.setPreferredSize(new Dimension(Math.max(dimensionLabelWidth, formatNameLabelWidth),26));
    m_formatNameLabel.setMinimumSize(m_formatNameLabel.getPreferredSize());
    m_formatNameLabel.setMaximumSize(m_formatNameLabel.getPreferredSize());
    
    String colorText = rBundle.getString("Color");
    m_backgroundColorLabel.setText(StringUtils.stripMnemonic(colorText));
    m_backgroundColorLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(colorText));
    
    m_backgroundPanel.setBorder(new TitledBorder(new LineBorder(new Color(150,150,150)),
      rBundle.getString("Background")));
    m_bordersPanel.setBorder(new TitledBorder(new LineBorder(new Color(150,150,150)),
      rBundle.getString("Borders")));
    String outlineText = rBundle.getString("Outline");
    m_outlineLabel.setText(StringUtils.stripMnemonic(outlineText));
    m_outlineLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(outlineText));
    String leftText = rBundle.getString("Left");
    m_leftLabel.setText(StringUtils.stripMnemonic(leftText));
    m_leftLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(leftText));
    String topText = rBundle.getString("Top");
    m_topLabel.setText(StringUtils.stripMnemonic(topText));
    m_topLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(topText));
    String rightText = rBundle.getString("Right");
    m_rightLabel.setText(StringUtils.stripMnemonic(rightText));
    m_rightLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(rightText));
    String bottomText = rBundle.getString("Bottom");
    m_bottomLabel.setText(StringUtils.stripMnemonic(bottomText));
    m_bottomLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(bottomText));

      // determine which left label is the longest.
  FontMetrics fontMetrics = getToolkit().getFontMetrics(m_outlineLabel.getFont());
  int longestLabelWidth = fontMetrics.stringWidth(m_outlineLabel.getText());
  fontMetrics = getToolkit().getFontMetrics(m_leftLabel.getFont());
  int label2width = fontMetrics.stringWidth(m_leftLabel.getText());
  fontMetrics = getToolkit().getFontMetrics(m_rightLabel.getFont());
  int label3width = fontMetrics.stringWidth(m_rightLabel.getText());
  if (label2width > longestLabelWidth)
    longestLabelWidth = label2width;
  if (label3width > longestLabelWidth)
    longestLabelWidth = label3width;
  // adjust outline, left and right label widths to the longest width.
  m_outlineLabel.setPreferredSize(new Dimension(longestLabelWidth,
                                                m_outlineLabel.getPreferredSize().height));
  m_outlineLabel.setMinimumSize(m_outlineLabel.getPreferredSize());
  m_outlineLabel.setMaximumSize(m_outlineLabel.getPreferredSize());

  m_leftLabel.setPreferredSize(new Dimension(longestLabelWidth,
                                             m_leftLabel.getPreferredSize().height));
  m_leftLabel.setMinimumSize(m_leftLabel.getPreferredSize());
  m_leftLabel.setMaximumSize(m_leftLabel.getPreferredSize());

  m_rightLabel.setPreferredSize(new Dimension(longestLabelWidth,
                                             m_rightLabel.getPreferredSize().height));
  m_rightLabel.setMinimumSize(m_rightLabel.getPreferredSize());
  m_rightLabel.setMaximumSize(m_rightLabel.getPreferredSize());

  // determine which top label is the longest.
  fontMetrics = getToolkit().getFontMetrics(m_topLabel.getFont());
  int topWidth = fontMetrics.stringWidth(m_topLabel.getText());
  fontMetrics = getToolkit().getFontMetrics(m_bottomLabel.getFont());
  int bottomWidth = fontMetrics.stringWidth(m_bottomLabel.getText());
  if(bottomWidth > topWidth)
    topWidth = bottomWidth;

  // adjust Top and Bottom label widths to the longest width.
  m_topLabel.setPreferredSize(new Dimension(topWidth,
                                            m_topLabel.getPreferredSize().height));
  m_topLabel.setMinimumSize(new Dimension(topWidth,
                                            m_topLabel.getPreferredSize().height));
  m_topLabel.setMaximumSize(new Dimension(topWidth,
                                            m_topLabel.getPreferredSize().height));

  m_bottomLabel.setPreferredSize(new Dimension(topWidth,
                                            m_bottomLabel.getPreferredSize().height));
  m_bottomLabel.setMinimumSize(new Dimension(topWidth,
                                            m_bottomLabel.getPreferredSize().height));
  m_bottomLabel.setMaximumSize(new Dimension(topWidth,
                                            m_bottomLabel.getPreferredSize().height));

    
    // The combos receive the component locale set by setLocale, not the raw argument, so they
    // follow the same fallback to the default locale.
    m_outlineWidth.setLocale(this.getLocale());
    m_leftWidth.setLocale(this.getLocale());
    m_rightWidth.setLocale(this.getLocale());      
    m_topWidth.setLocale(this.getLocale());      
    m_bottomWidth.setLocale(this.getLocale());      
  }
  /**
   * Fills the dimension combo from DataAccess edges 0, 1 (view type 0 only) and 2, preselects the
   * dimension of the grid's selected header, then loads the background and border colors and
   * widths from gridViewStyle. Any exception while reading metadata ends the dimension part
   * silently. The style part then runs regardless, unless gridViewStyle is null. Without a grid
   * view the combo stays empty.
   */
  private void _init(ViewStyle gridViewStyle)
  { 
    Color newColor;

    if (m_gridView != null)
    {
      DataAccess da = m_gridView.getModel().getDataAccess();
      int layerCount = 0;
      Object _rowHeaderName = null;
      Object _columnHeaderName = null;
      String dimName = null;
      
      try
      {
        // Loop through all the rows, adding each as an item into the dimension combo box.
        layerCount = da.getLayerCount(0);
        for (int index = 0; index < layerCount; index++)
        {
          // The combo shows dimShortName when it is present and otherwise falls back to dimName.
          // When a layer has no dimName, dimName keeps the previous layer's value, so that name
          // can repeat in both the combo and the vector.
          Object name = da.getLayerMetadata(0, index, "dimShortName");
          Object fullName = da.getLayerMetadata(0, index, "dimName");
          if (fullName != null)
            dimName = fullName.toString();
          if(name != null)
             m_dimensionComboBox.addItem(name.toString());
          else
            m_dimensionComboBox.addItem(dimName);
          // An element is added for every layer, whether or not a name was found, so the vector
          // stays exactly as long as the combo and the indices line up.
          m_dimensionVector.addElement(dimName);
        }

        // Loop through all the columns, adding each as an item into the dimension combo box.
        if (((UIDataview) m_gridView).getViewType() == 0)
        {
          // Column layers are listed only for view type 0. For any other view type, edge 1 adds no
          // entries, and the page entries follow the row entries directly.
          layerCount = da.getLayerCount(1);
          for (int index = 0; index < layerCount; index++)
          {
            Object name = da.getLayerMetadata(1, index, "dimShortName");
            Object fullName = da.getLayerMetadata(1, index, "dimName");
            if (fullName != null)
              dimName = fullName.toString();

            if(name != null)
               m_dimensionComboBox.addItem(name.toString());
            else
              m_dimensionComboBox.addItem(dimName);
            m_dimensionVector.addElement(dimName);
          }
        }

        // Loop through all the pages, adding each as an item into the dimension combo box.
        layerCount = da.getLayerCount(2);
        for (int index = 0; index < layerCount; index++)
        {
          Object name = da.getLayerMetadata(2, index, "dimShortName");
          Object fullName = da.getLayerMetadata(2, index, "dimName");
          if (fullName != null)
            dimName = fullName.toString();

          if(name != null)
            m_dimensionComboBox.addItem(name.toString());
          else
            m_dimensionComboBox.addItem(dimName);
          m_dimensionVector.addElement(dimName);
        }
      
        // Select the dimension that matches the header the user has currently selected, if any.
        Object curSelectedObj = null; 
      
        // If we have a selected obj which is a page item component handle
        if (((UIDataview) m_gridView).getSelectedObject() instanceof PageItemComponentHandle)
        {
          // A selected page item is looked up on edge 2 with the handle's page item index,
          // matching the page entries added above.
          try
          {
            // Get a handle to the selected object or null based on whether one exists or not.
            curSelectedObj = da.getLayerMetadata(2, 
                ((PageItemComponentHandle)((UIDataview) m_gridView).getSelectedObject()).getPageItem(), "dimShortName");
                
            // setSelectedItem looks for the short name among the displayed entries. On this
            // uneditable combo, a name not in the list leaves the current selection, the first
            // entry added, unchanged. The same holds in the row, column and edge branches below,
            // whose failures are also swallowed.
            if(curSelectedObj != null)
              m_dimensionComboBox.setSelectedItem(curSelectedObj.toString());
          }
          catch (Exception e)
          {
            //Do nothing
          }
        }
        else if (((UIDataview) m_gridView).getViewType() == 0)
        {
          if (((UIDataview) m_gridView).getSelectedObject() instanceof RowComponentHandle)
          {
            try
            {
              // Handles named DataRow are skipped, so selecting a data row leaves the default
              // dimension selected; the column branch does the same for DataColumn.
              if (!((RowComponentHandle)((UIDataview) m_gridView).getSelectedObject()).getName().equals("DataRow"))
              {
                // Get a handle to the selected object or null based on whether one exists or not.
                curSelectedObj = da.getLayerMetadata(0, 
                  ((RowComponentHandle)((UIDataview) m_gridView).getSelectedObject()).getRow(),"dimShortName");
                if(curSelectedObj != null)
                  m_dimensionComboBox.setSelectedItem(curSelectedObj.toString());                
              }
            }
            catch (Exception e)
            {
              //Do nothing...
            }
          }
          else if (((UIDataview) m_gridView).getSelectedObject() instanceof ColumnComponentHandle)
          {
            try
            {
            if (!((ColumnComponentHandle)((UIDataview) m_gridView).getSelectedObject()).getName().equals("DataColumn"))
            {
              curSelectedObj = da.getLayerMetadata(1, 
                  ((ColumnComponentHandle)((UIDataview) m_gridView).getSelectedObject()).getColumn(), "dimShortName");
                if(curSelectedObj != null)
                  m_dimensionComboBox.setSelectedItem(curSelectedObj.toString());                
            }
            }
            catch (Exception e)
            {
              //Do nothing...
            }
          }
          else if (((UIDataview) m_gridView).getSelectedObject() instanceof EdgeComponentHandle)
          {
            // An edge handle carries its own edge and depth, which are used directly as the
            // DataAccess edge and layer index.
            try
            {
              // Get a handle to the selected object or null based on whether one exists or not.
              curSelectedObj = da.getLayerMetadata(((EdgeComponentHandle)((UIDataview) m_gridView).getSelectedObject()).getEdge(), 
                  ((EdgeComponentHandle)((UIDataview) m_gridView).getSelectedObject()).getDepth(), "dimShortName");
                  if(curSelectedObj != null)
                    m_dimensionComboBox.setSelectedItem(curSelectedObj.toString());                
            }
            catch (Exception e)
            {
              //Do nothing...
            }
          }
        }
        else
        {
          // For a view type other than 0, no column edge was listed, so a selected column handle
          // is looked up on edge 0 with its column index.
          if (((UIDataview) m_gridView).getSelectedObject() instanceof ColumnComponentHandle)
          {
            try
            {
              curSelectedObj = da.getLayerMetadata(0, 
                  ((ColumnComponentHandle)((UIDataview) m_gridView).getSelectedObject()).getColumn(), "dimShortName");
              if(curSelectedObj != null)
                m_dimensionComboBox.setSelectedItem(curSelectedObj.toString());                
            }
            catch (Exception e)
            {
              //Do nothing...
            }
          }
        }
      }
      catch (Exception e)
      {
        //Do nothing.
      }  
    }

    // With no style, only the dimension list is filled, and every color and width control keeps
    // its initial state.
    if (gridViewStyle == null)
      return;
    newColor = gridViewStyle.getBackground();

    // A color missing from the palette is first added through FontButton.getNewColorPalette, so
    // setSelectedColor has a swatch to select. The same step comes before every color set in this
    // class.
    if(!m_backgroundColorChoice.isColorInPalette(m_backgroundColorChoice.getColorPalette(), newColor))
      m_backgroundColorChoice.setColorPalette(FontButton.getNewColorPalette(m_backgroundColorChoice.getColorPalette(), newColor,false));

    m_backgroundColorChoice.setSelectedColor(newColor);

	// The outline color, read with code 15, is set before the four sides. If its change reaches
	// propertyChange, it copies the outline color to every side; the side colors set next then
	// replace that copy, and a differing side clears the outline color.
	newColor = gridViewStyle.getBorderColor(15);

    if(!m_outlineColorChoice.isColorInPalette(m_outlineColorChoice.getColorPalette(), newColor))
      m_outlineColorChoice.setColorPalette(FontButton.getNewColorPalette(m_outlineColorChoice.getColorPalette(), newColor,false));

    m_outlineColorChoice.setSelectedColor(newColor);

	newColor = gridViewStyle.getBorderColor(2);

    if (!m_leftColorChoice.isColorInPalette(m_leftColorChoice.getColorPalette(), newColor))
      m_leftColorChoice.setColorPalette(FontButton.getNewColorPalette(m_leftColorChoice.getColorPalette(), newColor, false));

    // After the color, the left width entry is chosen from the style read with code 2. Style codes
    // 0, 3, 2, 4, 5 and 6 map to entries 0, 5, 6, 7, 8 and 9, the inverse of getOutlineStyle.
    m_leftColorChoice.setSelectedColor(newColor);
    
    // Map the border style to the entry of the line width combo box.
    if(gridViewStyle.getBorderStyle(2) == 0)
      m_leftWidth.setLineWidth(0);
    else if (gridViewStyle.getBorderStyle(2) == 3)
      m_leftWidth.setLineWidth(5);
    else if (gridViewStyle.getBorderStyle(2) == 2)
      m_leftWidth.setLineWidth(6);
    else if (gridViewStyle.getBorderStyle(2) == 4)
      m_leftWidth.setLineWidth(7);
    else if (gridViewStyle.getBorderStyle(2) == 5)
      m_leftWidth.setLineWidth(8);
    else if (gridViewStyle.getBorderStyle(2) == 6)
      m_leftWidth.setLineWidth(9);
    else
    {
    // Any other style counts as a plain width, and the stored width becomes the entry; for
    // example, width 2 selects entry 2. The changed flag then makes apply write border style 1
    // together with that width.
    m_leftWidth.setLineWidth(gridViewStyle.getBorderWidth(2));
    m_leftLineWidthChanged = true;
    }

	newColor = gridViewStyle.getBorderColor(8);

    if (!m_rightColorChoice.isColorInPalette(m_rightColorChoice.getColorPalette(), newColor))
      m_rightColorChoice.setColorPalette(FontButton.getNewColorPalette(m_rightColorChoice.getColorPalette(), newColor, false));

    // Right uses code 8, top code 1 and bottom code 4, each following the same color-then-width
    // steps and the same fallback as left.
    m_rightColorChoice.setSelectedColor(newColor);

    if(gridViewStyle.getBorderStyle(8) == 0)
      m_rightWidth.setLineWidth(0);
    else if (gridViewStyle.getBorderStyle(8) == 3)
      m_rightWidth.setLineWidth(5);
    else if (gridViewStyle.getBorderStyle(8) == 2)
      m_rightWidth.setLineWidth(6);
    else if (gridViewStyle.getBorderStyle(8) == 4)
      m_rightWidth.setLineWidth(7);
    else if (gridViewStyle.getBorderStyle(8) == 5)
      m_rightWidth.setLineWidth(8);
    else if (gridViewStyle.getBorderStyle(8) == 6)
      m_rightWidth.setLineWidth(9);
    else
    {
    m_rightWidth.setLineWidth(gridViewStyle.getBorderWidth(8));
    m_rightLineWidthChanged = true;
    }

	newColor = gridViewStyle.getBorderColor(1);

    if (!m_topColorChoice.isColorInPalette(m_topColorChoice.getColorPalette(), newColor))
      m_topColorChoice.setColorPalette(FontButton.getNewColorPalette(m_topColorChoice.getColorPalette(), newColor, false));

    m_topColorChoice.setSelectedColor(newColor);

    if(gridViewStyle.getBorderStyle(1) == 0)
      m_topWidth.setLineWidth(0);
    else if (gridViewStyle.getBorderStyle(1) == 3)
      m_topWidth.setLineWidth(5);
    else if (gridViewStyle.getBorderStyle(1) == 2)
      m_topWidth.setLineWidth(6);
    else if (gridViewStyle.getBorderStyle(1) == 4)
      m_topWidth.setLineWidth(7);
    else if (gridViewStyle.getBorderStyle(1) == 5)
      m_topWidth.setLineWidth(8);
    else if (gridViewStyle.getBorderStyle(1) == 6)
      m_topWidth.setLineWidth(9);
    else
    {
    m_topWidth.setLineWidth(gridViewStyle.getBorderWidth(1));
    m_topLineWidthChanged = true;
    }

	newColor = gridViewStyle.getBorderColor(4);

    if (!m_bottomColorChoice.isColorInPalette(m_bottomColorChoice.getColorPalette(), newColor))
      m_bottomColorChoice.setColorPalette(FontButton.getNewColorPalette(m_bottomColorChoice.getColorPalette(), newColor, false));

    m_bottomColorChoice.setSelectedColor(newColor);

    if(gridViewStyle.getBorderStyle(4) == 0)
      m_bottomWidth.setLineWidth(0);
    else if (gridViewStyle.getBorderStyle(4) == 3)
      m_bottomWidth.setLineWidth(5);
    else if (gridViewStyle.getBorderStyle(4) == 2)
      m_bottomWidth.setLineWidth(6);
    else if (gridViewStyle.getBorderStyle(4) == 4)
      m_bottomWidth.setLineWidth(7);
    else if (gridViewStyle.getBorderStyle(4) == 5)
      m_bottomWidth.setLineWidth(8);
    else if (gridViewStyle.getBorderStyle(4) == 6)
      m_bottomWidth.setLineWidth(9);
    else
    {
    m_bottomWidth.setLineWidth(gridViewStyle.getBorderWidth(4));
    m_bottomLineWidthChanged = true;
    }
    
    // The outline entry is derived only when all four sides ended on the same entry, using the
    // code 15 style with the same mapping. Otherwise it is set to -1, the mixed state that
    // itemStateChanged checks for and that apply skips.
    if(m_leftWidth.getLineWidth() == m_rightWidth.getLineWidth() &&
       m_rightWidth.getLineWidth() == m_topWidth.getLineWidth() &&
       m_topWidth.getLineWidth() == m_bottomWidth.getLineWidth())
    {
      if(gridViewStyle.getBorderStyle(15) == 0)
        m_outlineWidth.setLineWidth(0);
      else if (gridViewStyle.getBorderStyle(15) == 3)
        m_outlineWidth.setLineWidth(5);
      else if (gridViewStyle.getBorderStyle(15) == 2)
        m_outlineWidth.setLineWidth(6);
      else if (gridViewStyle.getBorderStyle(15) == 4)
        m_outlineWidth.setLineWidth(7);
      else if (gridViewStyle.getBorderStyle(15) == 5)
        m_outlineWidth.setLineWidth(8);
      else if (gridViewStyle.getBorderStyle(15) == 6)
        m_outlineWidth.setLineWidth(9);
      else
        m_outlineWidth.setLineWidth(gridViewStyle.getBorderWidth(15));
    }
    else
      m_outlineWidth.setLineWidth(-1);
  }
  
  /**
   * Resolves null to the default locale for this component but passes the original argument to
   * updateResourceBundle. So null loads the default bundle without relabelling, while a real
   * locale relabels every control. Until a constructor sets m_bSuperCalled, the bundle is not
   * touched.
   */
  public void setLocale( Locale locale )
  {
    if( locale != null )
    {
      this.m_locale = locale;
    }
    else
      this.m_locale = Locale.getDefault();
    super.setLocale( this.m_locale );
    if( m_bSuperCalled == false )
      return;


    updateResourceBundle(locale);
  }


  /*
   * Sets the name of the format in the text field.
   */  
  public void setFormatName(String name)
  {
    m_formatNameTextField.setText(name);
  }

  /*
   * Sets the name and the enabled state for this panel's text field.  
   * False will disable the text field.
   */  
  public void setFormatName(String name, boolean enabled)
  {
    // Disabling only blocks editing. getFormatName still returns whatever text was set.
    m_formatNameTextField.setText(name);
    m_formatNameTextField.setEnabled(enabled);
  }

  /*
   * Returns the name of the format in the text field.
   */  
  public String getFormatName()
  {
    return(m_formatNameTextField.getText());
  }

  /**
   * A null color skips the palette step and is passed straight to setSelectedColor; apply then
   * treats that as no background.
   */
  public void setBackgroundColor(Color color)
  {
    if (color != null)
    {
      if(!m_backgroundColorChoice.isColorInPalette(m_backgroundColorChoice.getColorPalette(), color))
        m_backgroundColorChoice.setColorPalette(FontButton.getNewColorPalette(m_backgroundColorChoice.getColorPalette(), color,false));
    }        
    m_backgroundColorChoice.setSelectedColor(color);
  }

  public Color getBackgroundColor()
  {
    return(m_backgroundColorChoice.getSelectedColor());  
  }

  /**
   * Selects the given dimension, or the first one if it is not in the list.
   */

  public void setSelectedDimension(String selectedDimension)
  {
    int index;
    
    // Matches against the full names in m_dimensionVector, not the displayed short names. An
    // unknown or null name falls back to entry 0, which requires the combo to hold at least one
    // entry, or Swing rejects the index.
    index = m_dimensionVector.indexOf(selectedDimension);
    if(index >= 0)
      m_dimensionComboBox.setSelectedIndex(index);
    else
      m_dimensionComboBox.setSelectedIndex(0);
  }

  /**
   * Retrieve the currently selected Dimension
   */

  public String getSelectedDimension()
  {
    // Requires a selection, because the combo's selected index addresses the vector directly and
    // -1 has no element. The result is the full dimension name, which can be null if no dimName
    // had been read up to that layer.
    return (String)m_dimensionVector.elementAt(m_dimensionComboBox.getSelectedIndex());
  }

  /**
   * Takes the raw combo entry: 0 is none, 1 to 4 are widths, and 5 to 9 are the style entries that
   * getOutlineStyle maps. Each width getter returns the same raw entry, so a style entry reads
   * back as 5 to 9 rather than as a width.
   */
  public void setOutlineWidth(int value)
  {
    m_outlineWidth.setSelectedIndex(value);    
  }  

  public int getOutlineWidth()
  {
    return(m_outlineWidth.getSelectedIndex());
  }

  /**
   * Inverse of getOutlineStyle for codes 0, 3, 2, 4, 5 and 6; for example, code 4 selects entry 7.
   * Any other code, including 1, leaves the current selection unchanged, so a width chosen
   * separately survives.
   */
  private void setOutlineStyle(JComboBox outlineCombo, int lineStyle)
  {
    if (lineStyle == 0)
      outlineCombo.setSelectedIndex(0);
    if (lineStyle == 3)
      outlineCombo.setSelectedIndex(5);
    if (lineStyle == 2)
      outlineCombo.setSelectedIndex(6);
    if (lineStyle == 4)
      outlineCombo.setSelectedIndex(7);
    if (lineStyle == 5)
      outlineCombo.setSelectedIndex(8);
    if (lineStyle == 6)
      outlineCombo.setSelectedIndex(9);
  }

  /**
   * Maps the selected entry back to a style code. Entry 0 gives 0, entries 5 to 9 give 3, 2, 4, 5
   * and 6, and every other entry, including widths 1 to 4 and -1 for no selection, gives 1. For
   * example, entry 6 returns 2.
   */
  private int getOutlineStyle(JComboBox outlineCombo)
  {
    if(outlineCombo.getSelectedIndex() == 0) 
      return(0);
    if(outlineCombo.getSelectedIndex() == 5)
      return(3);
    if(outlineCombo.getSelectedIndex() == 6)
      return(2);
    if(outlineCombo.getSelectedIndex() == 7)
      return(4);
    if(outlineCombo.getSelectedIndex() == 8)
      return(5);
    if(outlineCombo.getSelectedIndex() == 9)
      return(6);
    else 
      return(1);
  }

	/**
	 * Get the name of the help context that you wish to invoke
	 * on in your container.
	 * @return the name of the help context id
	 */
	public String getHelpContextID()
	{
	   // Uses the runtime class, so a subclass reports its own fully qualified name.
	   return getClass().getName();
	}

	/**
	 * Set the name of the help context that you wish to invoke
	 * on in your container.
	 * @param helpContextID the name of the help context id
	 */
	public void setHelpContextID( String helpContextID )
	{
	   m_strHelpContextID = helpContextID;
	}

  /**
   * Each border's public style setter and getter delegates to the private pair above, passing that
   * border's combo.
   */
  public void setOutlineStyle(int value)
  {
    setOutlineStyle(m_outlineWidth, value);
  }

  public int getOutlineStyle()
  {
    return(getOutlineStyle(m_outlineWidth));
  }
  
  /**
   * A non-null color set here also goes through propertyChange if the choice reports it as a
   * selectedColor change, and that handler copies the outline color to all four sides.
   */
  public void setOutlineColor(Color color)
  {
    if (color != null)
    {
      if(!m_outlineColorChoice.isColorInPalette(m_outlineColorChoice.getColorPalette(), color))
        m_outlineColorChoice.setColorPalette(FontButton.getNewColorPalette(m_outlineColorChoice.getColorPalette(), color, false));
      }
    m_outlineColorChoice.setSelectedColor(color);
  }

  public Color getOutlineColor()
  {
    return(m_outlineColorChoice.getSelectedColor());    
  }
  
  public void setTopWidth(int value)
  { 
    m_topWidth.setSelectedIndex(value);    
  }  

  public int getTopWidth()
  {
    return(m_topWidth.getSelectedIndex());
  }

  public void setTopStyle(int value)
  {
    setOutlineStyle(m_topWidth, value);
  }

  public int getTopStyle()
  {
    return(getOutlineStyle(m_topWidth));
  }
  
  public void setLeftWidth(int value)
  {
    m_leftWidth.setSelectedIndex(value);    
  }  

  public int getLeftWidth()
  {
    return(m_leftWidth.getSelectedIndex());
  }

  public void setLeftStyle(int value)
  {
    setOutlineStyle(m_leftWidth, value);
  }

  public int getLeftStyle()
  {
    return(getOutlineStyle(m_leftWidth));
  }
  
  public void setBottomWidth(int value)
  { 
    m_bottomWidth.setSelectedIndex(value);    
  }  
  
  public int getBottomWidth()
  {
    return(m_bottomWidth.getSelectedIndex());
  }

  public void setBottomStyle(int value)
  {
    setOutlineStyle(m_bottomWidth, value);
  }

  public int getBottomStyle()
  {
    return(getOutlineStyle(m_bottomWidth));
  }
  
  public void setRightWidth(int value)
  {
    m_rightWidth.setSelectedIndex(value);    
  }  

  public int getRightWidth()
  {
    return(m_rightWidth.getSelectedIndex());
  }

  public void setRightStyle(int value)
  {
    setOutlineStyle(m_rightWidth, value);
  }

  public int getRightStyle()
  {
    return(getOutlineStyle(m_rightWidth));
  }
  
  public void setTopColor(Color color)
  {
    if (color != null)
    {
      if(!m_topColorChoice.isColorInPalette(m_topColorChoice.getColorPalette(), color))
        m_topColorChoice.setColorPalette(FontButton.getNewColorPalette(m_topColorChoice.getColorPalette(), color, false));
      }
    m_topColorChoice.setSelectedColor(color);
  }

  public Color getTopColor()
  {
    return(m_topColorChoice.getSelectedColor());    
  }

  public void setLeftColor(Color color)
  {
    if (color != null)
    {
      if(!m_leftColorChoice.isColorInPalette(m_leftColorChoice.getColorPalette(), color))
        m_leftColorChoice.setColorPalette(FontButton.getNewColorPalette(m_leftColorChoice.getColorPalette(), color, false));
      }
    m_leftColorChoice.setSelectedColor(color);
  }

  public Color getLeftColor()
  {
    return(m_leftColorChoice.getSelectedColor());    
  }


  public void setBottomColor(Color color)
  {
    if (color != null)
    {
    if(!m_bottomColorChoice.isColorInPalette(m_bottomColorChoice.getColorPalette(), color))
      m_bottomColorChoice.setColorPalette(FontButton.getNewColorPalette(m_bottomColorChoice.getColorPalette(), color, false));
    }
    m_bottomColorChoice.setSelectedColor(color);
  }

  public Color getBottomColor()
  {
    return(m_bottomColorChoice.getSelectedColor());
  }

  public void setRightColor(Color color)
  {
    if (color != null)
    {
      if(!m_rightColorChoice.isColorInPalette(m_rightColorChoice.getColorPalette(), color))
        m_rightColorChoice.setColorPalette(FontButton.getNewColorPalette(m_rightColorChoice.getColorPalette(), color, false));
    }
    m_rightColorChoice.setSelectedColor(color);
  }

  public Color getRightColor()
  {
    return(m_rightColorChoice.getSelectedColor());    
  }

  /**
   * Writes the panel's selections into viewStyle and touches each property only when it differs
   * from the stored value. The sections run in order: background, outline (code 15), left (2), top
   * (1), bottom (4), right (8). Each border applies its color and then its width entry. It returns
   * true in every case, including a null viewStyle, which is left untouched.
   */
  public boolean apply(ViewStyle viewStyle)
  {
  	Color newColor;
    //Only apply if we have a valid viewstyle
	if (viewStyle == null)
      return(true);

    // The background handles every null combination. It clears the style background when the panel
    // has none, sets it when the style had none, and otherwise sets it only when the RGB values
    // differ.
    newColor = m_backgroundColorChoice.getSelectedColor();

    //Apply Background
    if ((viewStyle.getBackground() != null) && (newColor == null))
      viewStyle.setBackground(null);
    else if ((viewStyle.getBackground() == null) && (newColor != null))
      viewStyle.setBackground(m_backgroundColorChoice.getSelectedColor());
    else if((viewStyle.getBackground() != null) && (newColor != null))
    {
      if(viewStyle.getBackground().getRGB() != newColor.getRGB())
        viewStyle.setBackground(newColor);
    }

    //Apply Outline Color
    if(m_outlineColorChoice.getSelectedColor() != null)
    {
      // A null outline color, the state propertyChange leaves when the sides differ, keeps the
      // stored outline color. Otherwise colors are compared by RGB, so an equal color held in a
      // different object causes no write.
      if(viewStyle.getBorderColor(15).getRGB() != m_outlineColorChoice.getSelectedColor().getRGB())
        viewStyle.setBorderColor(15, m_outlineColorChoice.getSelectedColor());
    }

    //Apply Outline Style
    if((m_outlineWidth.getSelectedIndex() > 0) && (m_outlineWidth.getSelectedIndex() < 5))
    {
      // Entries 1 to 4 are written as the border width. Style 1 is written only when the changed
      // flag is set, so a width the user never touched keeps whatever style the view already had.
      if(viewStyle.getBorderWidth(15) != m_outlineWidth.getSelectedIndex())
        viewStyle.setBorderWidth(15, m_outlineWidth.getSelectedIndex());
      if(m_outlineWidthChanged)
      {
        if (viewStyle.getBorderStyle(15) != 1)
          viewStyle.setBorderStyle(15, 1);
      }
    }
    else if((m_outlineWidth.getSelectedIndex() == 0) && (viewStyle.getBorderStyle(15) != 0))
    {
      // Entry 0 means no border. Style 0 is written, and the stored width is left as it was.
      viewStyle.setBorderStyle(15, 0);
    }
    else if(m_outlineWidth.getSelectedIndex() >= 5)
    {
      // Entries 5 to 9 write style codes 3, 2, 4, 5 and 6 and always force width 1; for example,
      // entry 6 writes style 2 and width 1. Entry -1, the mixed outline state, matches no branch
      // and changes nothing for that border.
      if((m_outlineWidth.getSelectedIndex() == 5)&&(viewStyle.getBorderStyle(15) != 3))
          viewStyle.setBorderStyle(15, 3);
      else if((m_outlineWidth.getSelectedIndex() == 6)&&(viewStyle.getBorderStyle(15) != 2))
          viewStyle.setBorderStyle(15, 2);
      else if((m_outlineWidth.getSelectedIndex() == 7)&&(viewStyle.getBorderStyle(15) != 4))
          viewStyle.setBorderStyle(15, 4);
      else if((m_outlineWidth.getSelectedIndex() == 8)&&(viewStyle.getBorderStyle(15) != 5))
          viewStyle.setBorderStyle(15, 5);
      else if((m_outlineWidth.getSelectedIndex() == 9)&&(viewStyle.getBorderStyle(15) != 6))
          viewStyle.setBorderStyle(15, 6);

      if(viewStyle.getBorderWidth(15) != 1)
          viewStyle.setBorderWidth(15, 1);
    }

    //Apply Left Color
    if(m_leftColorChoice.getSelectedColor() != null)
    {
      // Left repeats the outline's color and width logic with code 2 and its own changed flag.
      // Top, bottom and right follow below with codes 1, 4 and 8.
      if(viewStyle.getBorderColor(2).getRGB() != m_leftColorChoice.getSelectedColor().getRGB())
        viewStyle.setBorderColor(2, m_leftColorChoice.getSelectedColor());
    }
    
    //Apply Left Style
    if((m_leftWidth.getSelectedIndex() > 0)&&(m_leftWidth.getSelectedIndex() < 5))
    {
      if(viewStyle.getBorderWidth(2) != m_leftWidth.getSelectedIndex())
        viewStyle.setBorderWidth(2, m_leftWidth.getSelectedIndex());
      if(m_leftLineWidthChanged)
      {
        if (viewStyle.getBorderStyle(2) != 1)
          viewStyle.setBorderStyle(2, 1);
      }
    }
    else if((m_leftWidth.getSelectedIndex() == 0) && (viewStyle.getBorderStyle(2) != 0))
    {
      viewStyle.setBorderStyle(2, 0);
    }
    else if (m_leftWidth.getSelectedIndex() >= 5)
    {
      if((m_leftWidth.getSelectedIndex() == 5)&&(viewStyle.getBorderStyle(2) != 3))
          viewStyle.setBorderStyle(2, 3);
      else if((m_leftWidth.getSelectedIndex() == 6)&&(viewStyle.getBorderStyle(2) != 2))
          viewStyle.setBorderStyle(2, 2);
      else if((m_leftWidth.getSelectedIndex() == 7)&&(viewStyle.getBorderStyle(2) != 4))
          viewStyle.setBorderStyle(2, 4);
      else if((m_leftWidth.getSelectedIndex() == 8)&&(viewStyle.getBorderStyle(2) != 5))
          viewStyle.setBorderStyle(2, 5);
      else if((m_leftWidth.getSelectedIndex() == 9)&&(viewStyle.getBorderStyle(2) != 6))
          viewStyle.setBorderStyle(2, 6);
      if(viewStyle.getBorderWidth(2) != 1)
          viewStyle.setBorderWidth(2, 1);
    }

    //Apply Top Color
    if(m_topColorChoice.getSelectedColor() != null)
    {
      // The top color uses code 1; as with the outline, a null selection leaves it unchanged and
      // equal RGB values skip the write.
      if(viewStyle.getBorderColor(1).getRGB() != m_topColorChoice.getSelectedColor().getRGB())
        viewStyle.setBorderColor(1, m_topColorChoice.getSelectedColor());
    }
    
    //Apply Top Style
    if((m_topWidth.getSelectedIndex() > 0)&&(m_topWidth.getSelectedIndex() < 5))
    {
      if(viewStyle.getBorderWidth(1) != m_topWidth.getSelectedIndex())
        viewStyle.setBorderWidth(1, m_topWidth.getSelectedIndex());
      if(m_topLineWidthChanged)
      {
        if (viewStyle.getBorderStyle(1) != 1)
          viewStyle.setBorderStyle(1, 1);
      }
    }
    else if((m_topWidth.getSelectedIndex() == 0) && (viewStyle.getBorderStyle(1) != 0))
    {
      viewStyle.setBorderStyle(1, 0);
    }
    else if (m_topWidth.getSelectedIndex() >= 5)
    {
      if((m_topWidth.getSelectedIndex() == 5)&&(viewStyle.getBorderStyle(1) != 3))
          viewStyle.setBorderStyle(1, 3);
      else if((m_topWidth.getSelectedIndex() == 6)&&(viewStyle.getBorderStyle(1) != 2))
          viewStyle.setBorderStyle(1, 2);
      else if((m_topWidth.getSelectedIndex() == 7)&&(viewStyle.getBorderStyle(1) != 4))
          viewStyle.setBorderStyle(1, 4);
      else if((m_topWidth.getSelectedIndex() == 8)&&(viewStyle.getBorderStyle(1) != 5))
          viewStyle.setBorderStyle(1, 5);
      else if((m_topWidth.getSelectedIndex() == 9)&&(viewStyle.getBorderStyle(1) != 6))
          viewStyle.setBorderStyle(1, 6);

      if(viewStyle.getBorderWidth(1) != 1)
          viewStyle.setBorderWidth(1, 1);
    }

    //Apply Bottom Color
    if(m_bottomColorChoice.getSelectedColor() != null)
    {
      if(viewStyle.getBorderColor(4).getRGB() != m_bottomColorChoice.getSelectedColor().getRGB())
        viewStyle.setBorderColor(4, m_bottomColorChoice.getSelectedColor());
    }

    //Apply Bottom Style
    if((m_bottomWidth.getSelectedIndex() > 0)&&(m_bottomWidth.getSelectedIndex() < 5))
    {
      if(viewStyle.getBorderWidth(4) != m_bottomWidth.getSelectedIndex())
        viewStyle.setBorderWidth(4, m_bottomWidth.getSelectedIndex());
      if(m_bottomLineWidthChanged)
      {
        if(viewStyle.getBorderStyle(4) != 1)
          viewStyle.setBorderStyle(4, 1);
      }
    }
    else if((m_bottomWidth.getSelectedIndex() == 0) && (viewStyle.getBorderStyle(4) != 0))
    {
      viewStyle.setBorderStyle(4, 0);
    }
    else if (m_bottomWidth.getSelectedIndex() >= 5)
    {
      if((m_bottomWidth.getSelectedIndex() == 5)&&(viewStyle.getBorderStyle(4) != 3))
          viewStyle.setBorderStyle(4, 3);
      else if((m_bottomWidth.getSelectedIndex() == 6)&&(viewStyle.getBorderStyle(4) != 2))
          viewStyle.setBorderStyle(4, 2);
      else if((m_bottomWidth.getSelectedIndex() == 7)&&(viewStyle.getBorderStyle(4) != 4))
          viewStyle.setBorderStyle(4, 4);
      else if((m_bottomWidth.getSelectedIndex() == 8)&&(viewStyle.getBorderStyle(4) != 5))
          viewStyle.setBorderStyle(4, 5);
      else if((m_bottomWidth.getSelectedIndex() == 9)&&(viewStyle.getBorderStyle(4) != 6))
          viewStyle.setBorderStyle(4, 6);

      if(viewStyle.getBorderWidth(4) != 1)
          viewStyle.setBorderWidth(4, 1);
    }

    //Apply Right Color
    if(m_rightColorChoice.getSelectedColor() != null)
    {
      if(viewStyle.getBorderColor(8).getRGB() != m_rightColorChoice.getSelectedColor().getRGB())
        viewStyle.setBorderColor(8, m_rightColorChoice.getSelectedColor());
    }

    //Apply Right Style
    if((m_rightWidth.getSelectedIndex() > 0)&&(m_rightWidth.getSelectedIndex() < 5))
    {
      if(viewStyle.getBorderWidth(8) != m_rightWidth.getSelectedIndex())
        viewStyle.setBorderWidth(8, m_rightWidth.getSelectedIndex());
      if(m_rightLineWidthChanged)
      {
        if (viewStyle.getBorderStyle(8) != 1)
          viewStyle.setBorderStyle(8, 1);
      }
    }
    else if((m_rightWidth.getSelectedIndex() == 0) && (viewStyle.getBorderStyle(8) != 0))
    {
      viewStyle.setBorderStyle(8, 0);
    }
    else if (m_rightWidth.getSelectedIndex() >= 5)
    {
      if((m_rightWidth.getSelectedIndex() == 5)&&(viewStyle.getBorderStyle(8) != 3))
          viewStyle.setBorderStyle(8, 3);
      else if((m_rightWidth.getSelectedIndex() == 6)&&(viewStyle.getBorderStyle(8) != 2))
          viewStyle.setBorderStyle(8, 2);
      else if((m_rightWidth.getSelectedIndex() == 7)&&(viewStyle.getBorderStyle(8) != 4))
          viewStyle.setBorderStyle(8, 4);
      else if((m_rightWidth.getSelectedIndex() == 8)&&(viewStyle.getBorderStyle(8) != 5))
          viewStyle.setBorderStyle(8, 5);
      else if((m_rightWidth.getSelectedIndex() == 9)&&(viewStyle.getBorderStyle(8) != 6))
          viewStyle.setBorderStyle(8, 6);

      if(viewStyle.getBorderWidth(8) != 1)
          viewStyle.setBorderWidth(8, 1);
    }

    // No path reports failure; callers get true whether or not anything was written.
    return(true);
  }

  public Dimension getPreferredSize()
  {
    int panelWidth;
    int panelHeight;
    
    // The size comes from the numeric bundle entries FormatGeneralPanelWidth and
    // FormatGeneralPanelHeight, so each locale's bundle can size the panel. A non-numeric value
    // makes parseInt throw NumberFormatException, and the bundle must already be loaded.
    panelWidth  = Integer.parseInt(rBundle.getString("FormatGeneralPanelWidth"));
    panelHeight = Integer.parseInt(rBundle.getString("FormatGeneralPanelHeight"));
    
    return (new Dimension(panelWidth, panelHeight));
  }
  
  /**
   * Set the application name.
   */
  public void setApplicationName( String applicationName )
  {
    m_applicationName = applicationName;
  }

  /**
   * Get the application name.
   */
  public String getApplicationName()
  {
    return m_applicationName;
  }

  /**
   * Minimum equals preferred, so layouts that honour minimum sizes cannot shrink the panel below
   * the size from the bundle.
   */
  public Dimension getMinimumSize()
  {
    return(getPreferredSize());
  }

  /**
   * Turns dimension and width combo changes into this panel's property change events and keeps the
   * outline and side combos consistent. A chosen outline entry is copied to all four sides, and a
   * side that then differs clears the outline selection. Nothing happens while _flag is false.
   */
  public void itemStateChanged(ItemEvent e)
  {
    if(_flag == false) 
      return;
    if (e.getSource() == m_dimensionComboBox)
    {

      // The new value is the full dimension name at the selected index, not the displayed short
      // name, and the old value is always null.
      firePropertyChange(PROPERTY_HEADER_DIMENSION, null, (String) m_dimensionVector.elementAt( m_dimensionComboBox.getSelectedIndex() ));
    }
    else if(e.getSource() == this.m_outlineWidth)
    {
      if(oldOutlineWidth != m_outlineWidth.getLineWidth())
      {
        // A negative index is the cleared, mixed state. No event fires, and oldOutlineWidth resets
        // to -1, so picking the previous outline width again is still reported as a change.
        if(m_outlineWidth.getSelectedIndex() >= 0)
        {
        firePropertyChange(PROPERTY_OUTLINE_WIDTH, new Integer(oldOutlineWidth), new Integer(this.m_outlineWidth.getLineWidth()));
        oldOutlineWidth = m_outlineWidth.getLineWidth();

        // Each side receives the outline entry, which re-enters this method for every side whose
        // selection actually changes. Because the side then matches the outline, the side branch
        // does not clear the outline in the middle of the cascade.
        m_topWidth.setSelectedIndex(m_outlineWidth.getSelectedIndex());
        m_leftWidth.setSelectedIndex(m_outlineWidth.getSelectedIndex());
        m_bottomWidth.setSelectedIndex(m_outlineWidth.getSelectedIndex());
        m_rightWidth.setSelectedIndex(m_outlineWidth.getSelectedIndex());
        m_outlineWidthChanged = true;
        }
        else
          oldOutlineWidth = -1;
      }
    }
    else if(e.getSource() == this.m_leftWidth)
    {
      if(oldLeftLineWidth != m_leftWidth.getLineWidth())
      {
      firePropertyChange(PROPERTY_LEFT_LINE_WIDTH, new Integer(oldLeftLineWidth), new Integer(m_leftWidth.getLineWidth()));
      oldLeftLineWidth = m_leftWidth.getLineWidth();
      m_leftLineWidthChanged = true;
      // A side that now differs from an outline that is not already -1 clears the outline
      // selection. apply then skips the outline width instead of writing one value over differing
      // sides.
      if(m_outlineWidth.getSelectedIndex() != m_leftWidth.getSelectedIndex() && m_outlineWidth.getLineWidth()!=-1)
        m_outlineWidth.setSelectedIndex(-1);
      }
    }
    else if(e.getSource() == this.m_rightWidth)
    {
      // Right, top and bottom follow the same steps as left, each with its own last-width field,
      // changed flag and property name.
      if(oldRightLineWidth != m_rightWidth.getLineWidth())
      {
      firePropertyChange(PROPERTY_RIGHT_LINE_WIDTH, new Integer(oldRightLineWidth), new Integer(m_rightWidth.getLineWidth()));
      oldRightLineWidth = m_rightWidth.getLineWidth();
      m_rightLineWidthChanged = true;
      if(m_outlineWidth.getSelectedIndex() != m_rightWidth.getSelectedIndex() && m_outlineWidth.getLineWidth()!=-1)
        m_outlineWidth.setSelectedIndex(-1);
      }
    }
    else if(e.getSource() == this.m_topWidth)
    {
      if(oldTopLineWidth != m_topWidth.getLineWidth())
      {
      firePropertyChange(PROPERTY_TOP_LINE_WIDTH, new Integer(oldTopLineWidth), new Integer(m_topWidth.getLineWidth()));
      oldTopLineWidth = m_topWidth.getLineWidth();
      m_topLineWidthChanged = true;
      if(m_outlineWidth.getSelectedIndex() != m_topWidth.getSelectedIndex() && m_outlineWidth.getLineWidth()!=-1)
        m_outlineWidth.setSelectedIndex(-1);
      }
    }
    else if(e.getSource() == this.m_bottomWidth)
    {
      if(oldBottomLineWidth != m_bottomWidth.getLineWidth())
      {
      firePropertyChange(PROPERTY_BOTTOM_LINE_WIDTH, new Integer(oldBottomLineWidth), new Integer(m_bottomWidth.getLineWidth()));
      oldBottomLineWidth = m_bottomWidth.getLineWidth();
      m_bottomLineWidthChanged = true;
      if(m_outlineWidth.getSelectedIndex() != m_bottomWidth.getSelectedIndex() && m_outlineWidth.getLineWidth()!=-1)
        m_outlineWidth.setSelectedIndex(-1);
      }
    }
  } 


  /**
   * Relays selectedColor changes of the six color choices as this panel's properties and updates
   * the preview color drawn in the matching width combo. It is not gated by _flag, so it also runs
   * while _init and the public color setters select colors.
   */
  public void propertyChange(PropertyChangeEvent e)
  {
    if((e.getSource() == this.m_backgroundColorChoice) && e.getPropertyName().equals("selectedColor"))
    {
      firePropertyChange(PROPERTY_BACKGROUND_COLOR, e.getOldValue(), e.getNewValue());
    }
    else if((e.getSource() == this.m_outlineColorChoice) && e.getPropertyName().equals("selectedColor"))
    {
      // A non-null outline color is pushed to all four side choices. A null one, the mixed state,
      // only resets the outline combo's drawing color to black and fires no event.
      if(m_outlineColorChoice.getSelectedColor() != null)
      {
        firePropertyChange(PROPERTY_OUTLINE_COLOR, e.getOldValue(), e.getNewValue());
        this.m_outlineWidth.setCellColor(m_outlineColorChoice.getSelectedColor());
        this.m_topColorChoice.setSelectedColor(m_outlineColorChoice.getSelectedColor());                
        this.m_leftColorChoice.setSelectedColor(m_outlineColorChoice.getSelectedColor());
        this.m_bottomColorChoice.setSelectedColor(m_outlineColorChoice.getSelectedColor());
        this.m_rightColorChoice.setSelectedColor(m_outlineColorChoice.getSelectedColor());
        this.m_outlineWidth.repaint();
      }
      else
        this.m_outlineWidth.setCellColor(Color.black);
    }
    else if((e.getSource() == this.m_leftColorChoice) && e.getPropertyName().equals("selectedColor"))
    {
      firePropertyChange(PROPERTY_LEFT_LINE_COLOR, e.getOldValue(), e.getNewValue());
      this.m_leftWidth.setCellColor(m_leftColorChoice.getSelectedColor());
      this.m_leftWidth.repaint();
      // Colors are compared by reference. When a side's color object is not the outline's, a
      // non-null outline color is cleared to null; if the choice reports that change, this method
      // is re-entered and takes the null outline path.
      if(m_leftColorChoice.getSelectedColor() != m_outlineColorChoice.getSelectedColor())
      {
        if(m_outlineColorChoice.getSelectedColor() != null)
          m_outlineColorChoice.setSelectedColor(null);
      }      
    }
    else if((e.getSource() == this.m_rightColorChoice) && e.getPropertyName().equals("selectedColor"))
    {
      firePropertyChange(PROPERTY_RIGHT_LINE_COLOR, e.getOldValue(), e.getNewValue());
      this.m_rightWidth.setCellColor(m_rightColorChoice.getSelectedColor());
      this.m_rightWidth.repaint();
      if(m_rightColorChoice.getSelectedColor() != m_outlineColorChoice.getSelectedColor())
      {
        if(m_outlineColorChoice.getSelectedColor() != null)
          m_outlineColorChoice.setSelectedColor(null);
      }      
    }
    else if((e.getSource() == this.m_topColorChoice) && e.getPropertyName().equals("selectedColor"))
    {
      firePropertyChange(PROPERTY_TOP_LINE_COLOR, e.getOldValue(), e.getNewValue());
      this.m_topWidth.setCellColor(m_topColorChoice.getSelectedColor());
      this.m_topWidth.repaint();
      if(m_topColorChoice.getSelectedColor() != m_outlineColorChoice.getSelectedColor())
      {
        if(m_outlineColorChoice.getSelectedColor() != null)
          m_outlineColorChoice.setSelectedColor(null);
      }      
    }
    else if((e.getSource() == this.m_bottomColorChoice) && e.getPropertyName().equals("selectedColor"))
    {
      firePropertyChange(PROPERTY_BOTTOM_LINE_COLOR, e.getOldValue(), e.getNewValue());
      this.m_bottomWidth.setCellColor(m_bottomColorChoice.getSelectedColor());
      this.m_bottomWidth.repaint();
      if(m_bottomColorChoice.getSelectedColor() != m_outlineColorChoice.getSelectedColor())
      {
        if(m_outlineColorChoice.getSelectedColor() != null)
          m_outlineColorChoice.setSelectedColor(null);
      }            
    }
  } 
  
	/*
	 * Set whether or not help is enabled for this panel.
	 */
	public void setHelpEnabled( boolean bEnable )
  {
    this.m_bHelpEnabled = bEnable;
  }
	
	/*
	 * Get whether or not help is enabled for this panel.
	 */
	public boolean isHelpEnabled()
  {
    return this.m_bHelpEnabled;
  }
  
  /**
   * Tears the panel down. _flag false silences itemStateChanged, the focus listener is detached,
   * and each width combo is removed from its row, unlinked from its label, cleaned up and nulled.
   * Call it last: apply, the width and style accessors, and updateTextUsingCorrectLocale all
   * dereference the nulled combos.
   */
  public void cleanUp()
  {
	  _flag= false;
	  backgroundColorPanel.removeComponentListener(m_componentAdapter);
	  m_componentAdapter = null;
  	  bordersOutlinePanel.remove(m_outlineWidth);
	  m_outlineLabel.setLabelFor(null);
	  m_outlineWidth.cleanUp();
	  m_outlineWidth = null;
	  bordersLeftAndTopPanel.remove(m_leftWidth);
	  m_leftLabel.setLabelFor(null);
	  m_leftWidth.cleanUp();
	  m_leftWidth = null;
	  bordersRightAndBottomPanel.remove(m_rightWidth);
	  m_rightLabel.setLabelFor(null);
	  m_rightWidth.cleanUp();
	  m_rightWidth = null;
	  bordersLeftAndTopPanel.remove(m_topWidth);
	  m_topLabel.setLabelFor(null);
	  m_topWidth.cleanUp();
	  m_topWidth = null;
	  bordersRightAndBottomPanel.remove(m_bottomWidth);
	  m_bottomLabel.setLabelFor(null);
	  m_bottomWidth.cleanUp();
	  m_bottomWidth = null;
  }

  protected boolean m_bHelpEnabled;
  protected ErrorHandler m_eh = null;


  /**
   * Property names fired through firePropertyChange by itemStateChanged and propertyChange to
   * listeners registered on this panel. Color properties carry the choice's old and new colors,
   * width properties carry Integer line widths, and HeaderDimension carries the full dimension
   * name.
   */
  public static final String PROPERTY_BACKGROUND_COLOR = "BackgroundColor";
  public static final String PROPERTY_HEADER_DIMENSION = "HeaderDimension";
  public static final String PROPERTY_OUTLINE_WIDTH = "OutLineWidth";
  public static final String PROPERTY_OUTLINE_COLOR = "OutlineColor";
  public static final String PROPERTY_LEFT_LINE_WIDTH = "LeftLineWidth";
  public static final String PROPERTY_LEFT_LINE_COLOR = "LeftLineColor";
  public static final String PROPERTY_TOP_LINE_WIDTH = "TopLineWidth";
  public static final String PROPERTY_TOP_LINE_COLOR = "TopLineColor";
  public static final String PROPERTY_RIGHT_LINE_WIDTH = "RightLineWidth";
  public static final String PROPERTY_RIGHT_LINE_COLOR = "RightLineColor";
  public static final String PROPERTY_BOTTOM_LINE_WIDTH = "BottomLineWidth";
  public static final String PROPERTY_BOTTOM_LINE_COLOR = "BottomLineColor";
  
  protected String m_strHelpContextID;
}
