/*
 * Builds a vertical form for one ViewStyle: a format name row, a background section (color, data
 * bar visibility and color) and a borders section (an outline row plus left/top and right/bottom
 * rows, each with a width combo and a color choice). The constructor loads the resource bundle,
 * _initialize creates and wires the controls, then _init copies the style into them while _flag is
 * false. Afterwards itemStateChanged and propertyChange re-fire each edit as one of the PROPERTY_*
 * panel properties and keep the outline controls and the four side controls in step. apply writes
 * the controls back to a given style, touching only values that differ, and cleanUp detaches
 * listeners and disposes of the width combos at the end of the panel's life.
 */
package oracle.dss.gridView.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import oracle.bali.ewt.chooser.color.ColorChoice;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.gui.FontButton;
import oracle.dss.util.help.HelpContext;

/**
 * Panel that edits the general settings of a ViewStyle: format name,
 * background, data bars and borders.
 */
public class FormatGeneralPanel extends JPanel 
        implements ItemListener, PropertyChangeListener, HelpContext
{

  /**
   * Creates a new FormatGeneralPanel to edit the ViewStyle's general style and
   * border style.
   * @param style a viewStyle to edit.
   */
  public FormatGeneralPanel( ViewStyle style )
  {
    // Must be set before the setLocale call below, because that call loads rBundle only when this
    // flag is true, and every rBundle.getString in _initialize needs the bundle. A setLocale that
    // arrives before the constructor body runs stops after storing the locale; a bundle loaded
    // that early would be reset anyway by the rBundle = null field initializer, which runs after
    // the superclass constructor.
    m_bSuperCalled = true;
    // Null selects Locale.getDefault() for m_locale and for the component, then loads the
    // default-locale bundle; the null path skips updateTextUsingCorrectLocale, which could not run
    // yet because no label exists before _initialize.
    this.setLocale(null);
    _initialize( style );
  }

  public void setErrorHandler(ErrorHandler handler)
  {
    m_eh = handler;
  }

  public ErrorHandler getErrorHandler()
  {
    return m_eh;
  }

  /**
   * Creates the child components, registers this panel as their listener, measures the label
   * columns, and only then loads the style through _init. Listeners are in place before _init, so
   * events raised while loading reach this panel; itemStateChanged drops them because _flag is
   * false at that point.
   */
  private void _initialize(ViewStyle style )
  {
    // Used only for the _init call at the end of this method; apply writes to whatever style it is
    // passed, not to this field.
    m_gridViewStyle = style;

    // Rows are stacked top to bottom; each row pins its minimum, preferred and maximum size below,
    // so BoxLayout cannot stretch a row vertically.
    this.setLayout(
            new BoxLayout(this,javax.swing.BoxLayout.Y_AXIS));
    this.setBorder(
            new EmptyBorder(10, 10, 10, 10));
    JPanel formatnamePanel = new JPanel();
    formatnamePanel.setLayout(
            new javax.swing.BoxLayout(formatnamePanel, javax.swing.BoxLayout.X_AXIS));
    // The row is as wide as the screen so it can always fill the panel horizontally, while the 22
    // px height repeated as minimum and maximum keeps it from growing; the other rows follow the
    // same pattern with heights 26, 80 and 110.
    formatnamePanel.setPreferredSize(new Dimension(((this.getToolkit().getScreenSize()).width),22));
    formatnamePanel.setMinimumSize(formatnamePanel.getPreferredSize());
    formatnamePanel.setMaximumSize(formatnamePanel.getPreferredSize());
    
    // Bundle captions carry a mnemonic marker: StringUtils strips it for the visible text and
    // yields its key code, and setLabelFor makes that key move focus to the text field.
    String nlsString = rBundle.getString("Format name");
    m_formatNameTextField = 
      new JTextField();
    m_formatNameLabel = new JLabel(StringUtils.stripMnemonic(nlsString));
    m_formatNameLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(nlsString)); 
    m_formatNameLabel.setLabelFor(m_formatNameTextField);

    formatnamePanel.add(m_formatNameLabel);
    formatnamePanel.add(m_formatNameTextField);

    //Creates background panel
    m_backgroundPanel = new JPanel();
    m_backgroundPanel.setBorder( 
      new TitledBorder(new LineBorder(new Color(150,150,150)), rBundle.getString("Background")));
    m_backgroundPanel.setLayout(new BoxLayout(m_backgroundPanel, BoxLayout.Y_AXIS));
    m_backgroundPanel.setPreferredSize(new Dimension(((this.getToolkit().getScreenSize()).width),80));
    m_backgroundPanel.setMinimumSize(m_backgroundPanel.getPreferredSize());
    m_backgroundPanel.setMaximumSize(m_backgroundPanel.getPreferredSize());
    //creates background color panel
    backgroundColorPanel = new JPanel();
    backgroundColorPanel.setLayout(new BoxLayout(backgroundColorPanel, BoxLayout.X_AXIS));
    backgroundColorPanel.setPreferredSize(new Dimension(((this.getToolkit().getScreenSize()).width),26));
    backgroundColorPanel.setMinimumSize(backgroundColorPanel.getPreferredSize());
    backgroundColorPanel.setMaximumSize(backgroundColorPanel.getPreferredSize());
    
    
    // Define m_backgroundcolorchoice
    nlsString = rBundle.getString("Color");
    m_backgroundColorChoice = 
      new ColorChoice();
    // Only the background choice allows a transparent selection; the data bar and border color
    // choices keep the ColorChoice default.
    m_backgroundColorChoice.setTransparentAllowed(true);
    m_backgroundColorLabel = new JLabel(StringUtils.stripMnemonic(nlsString));
    m_backgroundColorLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(nlsString));
    m_backgroundColorLabel.setLabelFor(m_backgroundColorChoice);
    
    // sets focus 
    m_componentAdapter = new ResizeFocusAdapter(this);
    // The adapter reacts to this row's resize events by moving focus to the background color
    // choice once; cleanUp removes it again.
    backgroundColorPanel.addComponentListener(m_componentAdapter);
    
	//add components
    backgroundColorPanel.add(Box.createHorizontalStrut(15));
    backgroundColorPanel.add(m_backgroundColorLabel);
    backgroundColorPanel.add(m_backgroundColorChoice);
    
    //data bars panel
    JPanel dataBarPanel = new JPanel();
    dataBarPanel.setLayout(new BoxLayout(dataBarPanel, BoxLayout.X_AXIS));
    dataBarPanel.setPreferredSize(new Dimension((this.getToolkit().getScreenSize()).width,26));
    dataBarPanel.setMinimumSize(dataBarPanel.getPreferredSize());
    dataBarPanel.setMaximumSize(dataBarPanel.getPreferredSize());
    
    nlsString = rBundle.getString("Show data bars");
    m_dataBarCheckBox = 
      new JCheckBox(StringUtils.stripMnemonic(nlsString));
    m_dataBarCheckBox.setMnemonic(StringUtils.getMnemonicKeyCode(nlsString));
    
    nlsString = rBundle.getString("Data bar color");
    m_dataBarColorChoice = 
      new ColorChoice();
    // The label is bound to the color choice, so its mnemonic focuses the color rather than the
    // check box, which has its own mnemonic.
    m_dataBarColorLabel = new JLabel(StringUtils.stripMnemonic(nlsString));
    m_dataBarColorLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(nlsString));
    m_dataBarColorLabel.setLabelFor(m_dataBarColorChoice);
    
    dataBarPanel.add(Box.createHorizontalStrut(15));
    dataBarPanel.add(m_dataBarCheckBox);
    dataBarPanel.add(Box.createHorizontalStrut(15));
    dataBarPanel.add(m_dataBarColorLabel);
    dataBarPanel.add(m_dataBarColorChoice);
    
    // The background section holds two rows: the color row and the data bar row.
    m_backgroundPanel.add(backgroundColorPanel);
    m_backgroundPanel.add(dataBarPanel);
    // Borders part
    
    m_bordersPanel = new JPanel();
    m_bordersPanel.setBorder( 
      new TitledBorder(new LineBorder(new Color(150,150,150)), rBundle.getString("Borders")));
    m_bordersPanel.setLayout(new BoxLayout(m_bordersPanel, BoxLayout.Y_AXIS));
    m_bordersPanel.setPreferredSize(new Dimension(((this.getToolkit().getScreenSize()).width),110));
    m_bordersPanel.setMinimumSize(m_bordersPanel.getPreferredSize());
    m_bordersPanel.setMaximumSize(m_bordersPanel.getPreferredSize());
    
    bordersOutlinePanel = new JPanel();
    bordersOutlinePanel.setLayout(new BoxLayout(bordersOutlinePanel, BoxLayout.X_AXIS));
    bordersOutlinePanel.setPreferredSize(new Dimension((this.getToolkit().getScreenSize()).width,26));
    bordersOutlinePanel.setMinimumSize(bordersOutlinePanel.getPreferredSize());
    bordersOutlinePanel.setMaximumSize(bordersOutlinePanel.getPreferredSize());
    
    // Each border row pairs a label with a LineWidthIncludingNone width combo and a ColorChoice;
    // the label is bound to the width combo, so its mnemonic focuses the width, not the color.
    nlsString = rBundle.getString("Outline");
     m_outlineColorChoice = 
          new ColorChoice();
    m_outlineWidth = 
          new LineWidthIncludingNone();
    // m_locale already holds the locale set by the constructor's setLocale call;
    // updateTextUsingCorrectLocale passes the new locale to these combos whenever it changes
    // later.
    m_outlineWidth.setLocale( m_locale );
    m_outlineWidth.setBackground( Color.white );
    m_outlineLabel = new JLabel(StringUtils.stripMnemonic(nlsString));
    m_outlineLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(nlsString));
    m_outlineLabel.setLabelFor(m_outlineWidth);
    
    bordersOutlinePanel.add(Box.createHorizontalStrut(15));
    bordersOutlinePanel.add(m_outlineLabel);
    bordersOutlinePanel.add(Box.createHorizontalStrut(5));
    bordersOutlinePanel.add(m_outlineWidth);
    bordersOutlinePanel.add(Box.createHorizontalStrut(5));
    bordersOutlinePanel.add(m_outlineColorChoice);
    
    // Left and top share a row, as do right and bottom, so the outline, left and right labels form
    // a first column and the top and bottom labels a second column.
    bordersLeftAndTopPanel = new JPanel();
    bordersLeftAndTopPanel.setLayout(new BoxLayout(bordersLeftAndTopPanel, BoxLayout.X_AXIS));
    bordersLeftAndTopPanel.setPreferredSize(new Dimension((this.getToolkit().getScreenSize()).width,26));
    bordersLeftAndTopPanel.setMinimumSize(bordersLeftAndTopPanel.getPreferredSize());
    bordersLeftAndTopPanel.setMaximumSize(bordersLeftAndTopPanel.getPreferredSize());
    
    nlsString = rBundle.getString("Left");
    m_leftColorChoice = new ColorChoice();
    m_leftWidth = new LineWidthIncludingNone();
    m_leftWidth.setLocale( m_locale );
    m_leftWidth.setBackground(Color.white);
    m_leftLabel = new JLabel(StringUtils.stripMnemonic(nlsString));
    m_leftLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(nlsString));
    m_leftLabel.setLabelFor(m_leftWidth);
    
    nlsString = rBundle.getString("Top");
    m_topColorChoice = new ColorChoice();
    m_topWidth = new LineWidthIncludingNone();
    m_topWidth.setLocale( m_locale );
    m_topWidth.setBackground(Color.white);
    m_topLabel = new JLabel(StringUtils.stripMnemonic(nlsString));
    m_topLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(nlsString));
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
    bordersRightAndBottomPanel.setPreferredSize(new Dimension((this.getToolkit().getScreenSize()).width,26));
    bordersRightAndBottomPanel.setMinimumSize(bordersRightAndBottomPanel.getPreferredSize());
    bordersRightAndBottomPanel.setMaximumSize(bordersRightAndBottomPanel.getPreferredSize());
    
    nlsString = rBundle.getString("Right");
    m_rightColorChoice = new ColorChoice();
    m_rightWidth = new LineWidthIncludingNone();
    m_rightWidth.setLocale( m_locale );
    m_rightWidth.setBackground(Color.white);
    m_rightLabel = new JLabel(StringUtils.stripMnemonic(nlsString));
    m_rightLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(nlsString));
    m_rightLabel.setLabelFor(m_rightWidth);
    
    nlsString = rBundle.getString("Bottom");
    m_bottomColorChoice = new ColorChoice();
    m_bottomWidth = new LineWidthIncludingNone();
    m_bottomWidth.setLocale( m_locale );
    m_bottomWidth.setBackground(Color.white);
    m_bottomLabel = new JLabel(StringUtils.stripMnemonic(nlsString));
    m_bottomLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(nlsString));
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
    
    // Final stacking order: name row, background section, borders section, separated by 5, 10 and
    // 10 px struts.
    this.add(Box.createVerticalStrut(5));
    this.add(formatnamePanel);
    this.add(Box.createVerticalStrut(10));
    this.add(m_backgroundPanel);
    this.add(Box.createVerticalStrut(10));
    this.add(m_bordersPanel);
    
    // Sizes the first label column to its widest text so the width combos after outline, left and
    // right start at the same x. Example: text widths of 46, 24 and 31 px give maxsize 46, and all
    // three labels are pinned to 46 px while keeping their own heights.
    int outlinesize = (this.getToolkit().getFontMetrics(m_outlineLabel.getFont())).stringWidth(m_outlineLabel.getText()); 
    int leftsize = (this.getToolkit().getFontMetrics(m_leftLabel.getFont())).stringWidth(m_leftLabel.getText());
    int rightsize = (this.getToolkit().getFontMetrics(m_rightLabel.getFont())).stringWidth(m_rightLabel.getText());
    int maxsize = outlinesize;
    if (leftsize  >  maxsize)
    {
      maxsize = leftsize;
    }
    if (rightsize  >  maxsize)
    {
      maxsize = rightsize;
    }
    
    m_outlineLabel.setPreferredSize(new Dimension(maxsize, m_outlineLabel.getPreferredSize().height));
    m_outlineLabel.setMinimumSize(m_outlineLabel.getPreferredSize());
    m_outlineLabel.setMaximumSize(m_outlineLabel.getPreferredSize());
    m_leftLabel.setPreferredSize(new Dimension(maxsize, m_leftLabel.getPreferredSize().height));
    m_leftLabel.setMinimumSize(m_leftLabel.getPreferredSize());
    m_leftLabel.setMaximumSize(m_leftLabel.getPreferredSize());
    m_rightLabel.setPreferredSize(new Dimension(maxsize, m_rightLabel.getPreferredSize().height));
    m_rightLabel.setMinimumSize(m_rightLabel.getPreferredSize());
    m_rightLabel.setMaximumSize(m_rightLabel.getPreferredSize());
                            
    // The second column gets the same treatment: top and bottom labels are pinned to the wider of
    // their two text widths, aligning the combos that follow them.
    int topsize = (this.getToolkit().getFontMetrics(m_topLabel.getFont())).stringWidth(m_topLabel.getText());
    int bottomsize = (this.getToolkit().getFontMetrics(m_bottomLabel.getFont())).stringWidth(m_bottomLabel.getText());
    maxsize = topsize;
    if (bottomsize  > maxsize)
    {
      maxsize = bottomsize;
    }
    m_topLabel.setPreferredSize(new Dimension(maxsize, m_topLabel.getPreferredSize().height));
    m_topLabel.setMinimumSize( new Dimension(maxsize, m_topLabel.getPreferredSize().height));
    m_topLabel.setMaximumSize(new Dimension(maxsize, m_topLabel.getPreferredSize().height));
    m_bottomLabel.setPreferredSize(new Dimension(maxsize, m_bottomLabel.getPreferredSize().height));
    m_bottomLabel.setMinimumSize(new Dimension(maxsize, m_bottomLabel.getPreferredSize().height));
    m_bottomLabel.setMaximumSize(new Dimension(maxsize, m_bottomLabel.getPreferredSize().height));

    
    // Item listeners for the check box and the width combo boxes, property change listeners for the color choices.
    m_dataBarCheckBox.addItemListener(this);
    m_backgroundColorChoice.addPropertyChangeListener(this);
    m_dataBarColorChoice.addPropertyChangeListener(this);
    m_outlineColorChoice.addPropertyChangeListener(this);
    // Width combos report through itemStateChanged and color choices through propertyChange;
    // propertyChange has no _flag check, so the colors selected by _init below also pass through
    // it and are re-fired.
    m_outlineWidth.addItemListener(this);
    m_leftColorChoice.addPropertyChangeListener(this);
    m_leftWidth.addItemListener(this);
    m_rightColorChoice.addPropertyChangeListener(this);
    m_rightWidth.addItemListener(this);
    m_topColorChoice.addPropertyChangeListener(this);
    m_topWidth.addItemListener(this);
    m_bottomColorChoice.addPropertyChangeListener(this);
    m_bottomWidth.addItemListener(this);
    
    // While _flag is false, itemStateChanged ignores the check box and width combo events raised
    // by _init, so no width property fires, the old-width fields stay at -1 and no outline or side
    // syncing happens; _flag is restored once loading ends.
    _flag = false;
    _init(m_gridViewStyle);
    _flag = true;
  }

    /**
   * Get the help context id
   */
  public String getHelpContextID()
  {
    // Derived from the runtime class name, so a subclass reports its own name; the value passed to
    // setHelpContextID is stored in m_strHelpContextID.
    return this.getClass().getName();
  }

  /**
   * set the help context id
   * @param helpContextID for context help.
   */
  public void setHelpContextID(String helpContextID)
  {
    m_strHelpContextID = helpContextID;
  }

  /**
   * update current resource bundle to correct locale's 
   * when locale is changed
   * @param newlocale new locale
   */
  protected void updateResourceBundle(Locale newlocale)
  {
    // Only a non-null locale refreshes the visible captions; null reloads the bundle for the JVM
    // default locale and leaves the labels as they are. getBundle throws MissingResourceException
    // if no bundle of that name can be found.
    if(newlocale != null)
    {
      rBundle = ResourceBundle.getBundle("oracle.dss.gridView.gui.resource.GridviewGUIBundle",newlocale);
      updateTextUsingCorrectLocale();
    }
    else
    {
      rBundle = ResourceBundle.getBundle("oracle.dss.gridView.gui.resource.GridviewGUIBundle");
    }
  }

  /**
   * Re-reads every caption from rBundle, so it has to run after rBundle has been replaced and only
   * once _initialize has created the labels. The titled borders are replaced rather than edited.
   * New texts change label widths, so both label columns are measured again, and the width combos
   * get this.getLocale(), which setLocale has already set to the new locale.
   */
  private void updateTextUsingCorrectLocale()
  {
    m_formatNameLabel.setText(StringUtils.stripMnemonic(rBundle.getString("Format name")));
    m_backgroundPanel.setBorder(
      new TitledBorder(new LineBorder(new Color(150, 150, 150)), rBundle.getString("Background")));
    m_bordersPanel.setBorder(
      new TitledBorder(new LineBorder(new Color(150, 150, 150)), rBundle.getString("Borders")));
    String nlsString = rBundle.getString("Color");
    m_backgroundColorLabel.setText(StringUtils.stripMnemonic(nlsString));
    m_backgroundColorLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(nlsString));
    nlsString = rBundle.getString("Show data bars");
    m_dataBarCheckBox.setText(StringUtils.stripMnemonic(nlsString));
    m_dataBarCheckBox.setMnemonic(StringUtils.getMnemonicKeyCode(nlsString));
    nlsString = rBundle.getString("Data bar color");
    m_dataBarColorLabel.setText(StringUtils.stripMnemonic(nlsString));
    m_dataBarColorLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(nlsString));
    nlsString = rBundle.getString("Outline");
    m_outlineLabel.setText(StringUtils.stripMnemonic(nlsString));
    m_outlineLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(nlsString));
    nlsString = rBundle.getString("Left");
    m_leftLabel.setText(StringUtils.stripMnemonic(nlsString));
    m_leftLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(nlsString));
    nlsString = rBundle.getString("Top");
    m_topLabel.setText(StringUtils.stripMnemonic(nlsString));
    m_topLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(nlsString));
    nlsString = rBundle.getString("Right");
    m_rightLabel.setText(StringUtils.stripMnemonic(nlsString));
    m_rightLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(nlsString));
    nlsString = rBundle.getString("Bottom");
    m_bottomLabel.setText(StringUtils.stripMnemonic(nlsString));
    m_bottomLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(nlsString));

    // Relayout the 3 columns
    int outlinesize = (this.getToolkit().getFontMetrics(m_outlineLabel.getFont())).stringWidth(m_outlineLabel.getText()); 
    int leftsize = (this.getToolkit().getFontMetrics(m_leftLabel.getFont())).stringWidth(m_leftLabel.getText());
    int rightsize = (this.getToolkit().getFontMetrics(m_rightLabel.getFont())).stringWidth(m_rightLabel.getText());
    // Same widest-text rule as in _initialize, applied to the new captions.
    int maxsize = outlinesize;
    if (leftsize  >  maxsize)
    {
      maxsize = leftsize;
    }
    if (rightsize  >  maxsize)
    {
      maxsize = rightsize;
    }
    m_outlineLabel.setPreferredSize(new Dimension(maxsize, m_outlineLabel.getPreferredSize().height));
    m_outlineLabel.setMinimumSize(m_outlineLabel.getPreferredSize());
    m_outlineLabel.setMaximumSize(m_outlineLabel.getPreferredSize());
    m_leftLabel.setPreferredSize(new Dimension(maxsize, m_leftLabel.getPreferredSize().height));
    m_leftLabel.setMinimumSize(m_leftLabel.getPreferredSize());
    m_leftLabel.setMaximumSize(m_leftLabel.getPreferredSize());
    m_rightLabel.setPreferredSize(new Dimension(maxsize, m_rightLabel.getPreferredSize().height));
    m_rightLabel.setMinimumSize(m_rightLabel.getPreferredSize());
    m_rightLabel.setMaximumSize(m_rightLabel.getPreferredSize());
                            
    int topsize = (this.getToolkit().getFontMetrics(m_topLabel.getFont())).stringWidth(m_topLabel.getText());
    int bottomsize = (this.getToolkit().getFontMetrics(m_bottomLabel.getFont())).stringWidth(m_bottomLabel.getText());
    maxsize = topsize;
    if (bottomsize  > maxsize)
    {
      maxsize = bottomsize;
    }
    m_topLabel.setPreferredSize(new Dimension(maxsize, m_topLabel.getPreferredSize().height));
    m_topLabel.setMinimumSize(new Dimension(maxsize, m_topLabel.getPreferredSize().height));
    m_topLabel.setMaximumSize(new Dimension(maxsize, m_topLabel.getPreferredSize().height));
    m_bottomLabel.setPreferredSize(new Dimension(maxsize, m_bottomLabel.getPreferredSize().height));
    m_bottomLabel.setMinimumSize(new Dimension(maxsize, m_bottomLabel.getPreferredSize().height));
    m_bottomLabel.setMaximumSize(new Dimension(maxsize, m_bottomLabel.getPreferredSize().height));
    
    // Update width ComboBox related data based on new Locale
    m_outlineWidth.setLocale( this.getLocale() );
    m_leftWidth.setLocale( this.getLocale() );
    m_rightWidth.setLocale( this.getLocale() );
    m_topWidth.setLocale( this.getLocale() );
    m_bottomWidth.setLocale( this.getLocale() );
  }

    /*******************************************************
   *******************************************************
	called in _initialize() to initialize the values of the components
	according to the GridView
   *******************************************************
   **********************************************************/

  private void _init( ViewStyle style )
  {
    // A null style leaves every control at its constructed default and all side change flags
    // false.
    if ( style == null )
       return;

    Color tempColor = null;
    
    // Fill background color
    tempColor = style.getBackground();
    // A color missing from the palette is added through a new palette from
    // FontButton.getNewColorPalette before it is selected, so the choice can show the style's
    // exact color; the same step repeats for every color loaded below.
    if ( !ColorChoice.isColorInPalette( m_backgroundColorChoice.getColorPalette(), tempColor ) )
      m_backgroundColorChoice.setColorPalette(
          FontButton.getNewColorPalette(m_backgroundColorChoice.getColorPalette(),tempColor, false));
    m_backgroundColorChoice.setSelectedColor(tempColor);

    // Data bars
    tempColor = style.getGraphicBarColor();
    if ( !ColorChoice.isColorInPalette( m_dataBarColorChoice.getColorPalette(), tempColor ) )
      m_dataBarColorChoice.setColorPalette(
          FontButton.getNewColorPalette(m_dataBarColorChoice.getColorPalette(),tempColor,false));
    m_dataBarColorChoice.setSelectedColor(tempColor);
    
    // This runs while _flag is false, so itemStateChanged does not react and the data bar color
    // choice keeps its enabled state even when visible is false.
    boolean visible = style.isGraphicBarVisible();
    m_dataBarCheckBox.setSelected(visible);
    
    //
    // Borders
    // Sides: 1 top, 2 left, 4 bottom, 8 right, 15 all four.
    // Border styles 0, 3, 2, 4, 5, 6 map to width combo entries 0, 5, 6, 7, 8, 9;
    // any other style uses the border width.
    //
    
    // Left line
    tempColor = style.getBorderColor(2);
    if ( !ColorChoice.isColorInPalette( m_leftColorChoice.getColorPalette(), tempColor ) )
      m_leftColorChoice.setColorPalette(
        FontButton.getNewColorPalette(m_leftColorChoice.getColorPalette(),tempColor,false));
    m_leftColorChoice.setSelectedColor(tempColor);
    
    // Worked case: a left border with style 4 selects entry 7. A style outside 0 and 2 to 6, for
    // example style 1 with width 2, falls to the last branch and takes the border width instead.
    if (style.getBorderStyle(2) == 0)
    {
      m_leftWidth.setLineWidth(0);
    }
    else if (style.getBorderStyle(2) == 3)
    {
      m_leftWidth.setLineWidth(5);
    }
    else if (style.getBorderStyle(2) == 2)
    {
      m_leftWidth.setLineWidth(6);
    }
    else if (style.getBorderStyle(2) == 4)
    {
      m_leftWidth.setLineWidth(7);
    }
    else if (style.getBorderStyle(2) == 5)
    {
      m_leftWidth.setLineWidth(8);
    }
    else if (style.getBorderStyle(2) == 6)
    {
      m_leftWidth.setLineWidth(9);        
    }
    else
    {
      // The entry here comes from the style's width, and the side is marked changed, so apply will
      // write border style 1 for it when its entry is 1 to 4; without the flag apply would update
      // only the width.
      m_leftWidth.setLineWidth(style.getBorderWidth(2));
      m_leftLineWidthChanged = true;
    }

    // Right line
    tempColor = style.getBorderColor(8);
    if ( !ColorChoice.isColorInPalette( m_rightColorChoice.getColorPalette(), tempColor ) )
      m_rightColorChoice.setColorPalette(
        FontButton.getNewColorPalette(m_rightColorChoice.getColorPalette(),tempColor,false));
    m_rightColorChoice.setSelectedColor(tempColor);
    // Right side (code 8), with the same style-to-entry mapping as the left side.
    if (style.getBorderStyle(8) == 0)
    {
      m_rightWidth.setLineWidth(0);
    }
    else if (style.getBorderStyle(8) == 3)
    {
      m_rightWidth.setLineWidth(5);
    }
    else if (style.getBorderStyle(8) == 2)
    {
      m_rightWidth.setLineWidth(6);

    }
    else if (style.getBorderStyle(8) == 4)
    {
      m_rightWidth.setLineWidth(7);

    }
    else if (style.getBorderStyle(8) == 5)
    {
      m_rightWidth.setLineWidth(8);

    }
    else if (style.getBorderStyle(8) == 6)
    {
      m_rightWidth.setLineWidth(9);  
    }
    else
    {
      m_rightWidth.setLineWidth(style.getBorderWidth(8));
      m_rightLineWidthChanged = true;
    }

    // Top line
    tempColor = style.getBorderColor(1);
    if ( !ColorChoice.isColorInPalette( m_topColorChoice.getColorPalette(), tempColor ) )
      m_topColorChoice.setColorPalette(
        FontButton.getNewColorPalette(m_topColorChoice.getColorPalette(),tempColor,false));
    m_topColorChoice.setSelectedColor(tempColor);
    // Top side (code 1), same mapping.
    if (style.getBorderStyle(1) == 0)
    {
      m_topWidth.setLineWidth(0);
    }
    else if (style.getBorderStyle(1) == 3)
    {
      m_topWidth.setLineWidth(5);
    }
    else if (style.getBorderStyle(1) == 2)
    {
      m_topWidth.setLineWidth(6);
    }
    else if (style.getBorderStyle(1) == 4)
    {
      m_topWidth.setLineWidth(7);
    }
    else if (style.getBorderStyle(1) == 5)
    {
      m_topWidth.setLineWidth(8);
    }
    else if (style.getBorderStyle(1) == 6)
    {
      m_topWidth.setLineWidth(9);
    }		
    else
    {
      m_topWidth.setLineWidth(style.getBorderWidth(1));
      m_topLineWidthChanged = true;
    }

    // Bottom line
    tempColor = style.getBorderColor(4);
    if ( !ColorChoice.isColorInPalette( m_bottomColorChoice.getColorPalette(), tempColor ) )
    {
      m_bottomColorChoice.setColorPalette(
        FontButton.getNewColorPalette(
          m_bottomColorChoice.getColorPalette(),tempColor,false));
    }
    m_bottomColorChoice.setSelectedColor(tempColor);
    // Bottom side (code 4), same mapping.
    if (style.getBorderStyle(4) == 0)
    {
      m_bottomWidth.setLineWidth(0);
    }
    else if (style.getBorderStyle(4) == 3)
    {
      m_bottomWidth.setLineWidth(5);
    }
    else if (style.getBorderStyle(4) == 2)
    {
      m_bottomWidth.setLineWidth(6);
    }
    else if (style.getBorderStyle(4) == 4)
    {
      m_bottomWidth.setLineWidth(7);
    }
    else if (style.getBorderStyle(4) == 5)
    {
      m_bottomWidth.setLineWidth(8);
    }
    else if (style.getBorderStyle(4) == 6)
    {
      m_bottomWidth.setLineWidth(9);
    }		
    else
    {
      m_bottomWidth.setLineWidth(style.getBorderWidth(4));
      m_bottomLineWidthChanged = true;
    }

    // Outline width color
    if ( m_leftWidth.getLineWidth() == m_rightWidth.getLineWidth() &&
            m_rightWidth.getLineWidth() == m_topWidth.getLineWidth() &&
            m_topWidth.getLineWidth() == m_bottomWidth.getLineWidth() )
    {
      // Set outline width
      if (style.getBorderStyle(15) == 0)
      {
        // Only reached when all four sides ended on the same width; the outline entry then comes
        // from the all-sides value (code 15) through the same style-to-entry mapping, with the
        // border width used for any other style.
        m_outlineWidth.setLineWidth(0);
      }
      else if (style.getBorderStyle(15) == 3)
      {
        m_outlineWidth.setLineWidth(5);
      }
      else if (style.getBorderStyle(15) == 2)
      {
        m_outlineWidth.setLineWidth(6);
      }
      else if (style.getBorderStyle(15) == 4)
      {
        m_outlineWidth.setLineWidth(7);
      }
      else if (style.getBorderStyle(15) == 5)
      {
        m_outlineWidth.setLineWidth(8);
      }
      else if (style.getBorderStyle(15) == 6)
      {
        m_outlineWidth.setLineWidth(9);
      }

      else
      {
        m_outlineWidth.setLineWidth(style.getBorderWidth(15));
      }

    }
    else
    {
      // -1 marks that the sides have no common width; oldOutlineWidth also starts at -1, and the
      // side handlers use the same marker after a divergence.
      m_outlineWidth.setLineWidth(-1);
    }
    
    // Set outline color
    if ( m_leftColorChoice.getSelectedColor() == m_rightColorChoice.getSelectedColor() &&
            m_rightColorChoice.getSelectedColor() == m_topColorChoice.getSelectedColor() &&
            m_topColorChoice.getSelectedColor() == m_bottomColorChoice.getSelectedColor() )
    {
      // The four side selections are compared by reference; when they match, the outline takes the
      // style's top border color (code 1).
      tempColor = style.getBorderColor(1);
    
      if ( !ColorChoice.isColorInPalette( m_outlineColorChoice.getColorPalette(), tempColor ) )
      {
        m_outlineColorChoice.setColorPalette(
          FontButton.getNewColorPalette(
            m_outlineColorChoice.getColorPalette(),tempColor,false));
      }
      m_outlineColorChoice.setSelectedColor(tempColor);
    }
    else
    {
      // A null outline color means the sides do not share one; apply then skips the all-sides
      // color, and propertyChange only resets the outline combo's cell color to black.
      m_outlineColorChoice.setSelectedColor(null);
    }
  }

  
  /**
   * Stores the locale (null becomes the JVM default), passes it to the superclass, and, once the
   * constructor body has begun, reloads the bundle. The original argument, not m_locale, goes to
   * updateResourceBundle, so a null call reloads the default bundle without relabelling the
   * controls.
   */
  public void setLocale(java.util.Locale newlocale)
  {
    if(newlocale != null)
    {
      m_locale = newlocale;
    }
    else
    {
      m_locale = java.util.Locale.getDefault();
    }
    super.setLocale(m_locale);
    if(!m_bSuperCalled)
    {
      return;
    }
    updateResourceBundle(newlocale);
  }

  /**
   * Sets the format name.
   * @param name A format name to set.
   */
  public void setFormatName(String name)
  {
    m_formatNameTextField.setText(name);
  }

  /**
   * Sets the format name.
   * @param name A format name to set.
   * @param enabled enabled A boolean value that indicates whether users can edit a
   * format name or not.
   */
  public void setFormatName(String name, boolean enabled)
  {
    // Disabling the field keeps the name visible while stopping edits; getFormatName still returns
    // the text.
    m_formatNameTextField.setText(name);
    m_formatNameTextField.setEnabled(enabled);
  }

  /**
   * Returns the format name.
   * @return the format name.
   */
  public String getFormatName()
  {
    return m_formatNameTextField.getText();
  }
  
  /**
   * Sets the background color of the current format.
   * @param color A color that the background uses.
   */
  public void setBackgroundColor(Color color)
  {
    // A null color skips the palette check and is selected as is; getBackgroundColor then returns
    // null, which apply writes as a cleared background.
    if(color != null)
      if (!ColorChoice.isColorInPalette(m_backgroundColorChoice.getColorPalette(),color))
      {
        m_backgroundColorChoice.setColorPalette(
          FontButton.getNewColorPalette(
            m_backgroundColorChoice.getColorPalette(),color, false));
      }
    m_backgroundColorChoice.setSelectedColor(color);
  }

  /**
   * Returns the background color.
   * @return the background color.
   */
  public Color getBackgroundColor()
  {
    return m_backgroundColorChoice.getSelectedColor();
  }

  /**
   * Sets the color of data bar.
   * @param color A color that the data bar uses.
   */
  public void setDataBarColor(Color color)
  {
    // Same handling as setBackgroundColor; a null selection makes apply clear the style's graphic
    // bar color.
    if(color != null)
      if (!ColorChoice.isColorInPalette(m_dataBarColorChoice.getColorPalette(),color))
      {
        m_dataBarColorChoice.setColorPalette(
          FontButton.getNewColorPalette(
            m_dataBarColorChoice.getColorPalette(),color, false));
      }
    m_dataBarColorChoice.setSelectedColor(color);
  }

  /**
   * Gets the color of data bar.
   * @return the color of data bar.
   */
  public Color getDataBarColor()
  {
    return m_dataBarColorChoice.getSelectedColor();
  }

  /**
   * Sets the data bar visible or not.
   * @param visible A boolean value that indicates whether the data bar is visible or not.
   */
  public void setShowDataBar(boolean visible)
  {
    m_dataBarCheckBox.setSelected(visible);
  }

  /**
   * Returns the data bar visible or not.
   * @return true if the data bar is visible.
   */
  public boolean isShowDataBar()
  {
    return m_dataBarCheckBox.isSelected();
  }
  
  /**
   * Sets the outline width.
   * @param width An integer that indicates the outline width.
   */
  public void setOutlineWidth(int width)
  {
    // The width is used directly as a combo index: per apply, 0 is none, 1 to 4 are thicknesses
    // and 5 to 9 patterned styles. JComboBox throws IllegalArgumentException for an index below -1
    // or past the last entry. Selecting raises item events, so itemStateChanged copies the entry
    // to all four sides.
    m_outlineWidth.setSelectedIndex(width);
  }

  /**
   * Returns the outline width.
   * @return an integer that indicates the outline width.
   */
  public int getOutlineWidth()
  {
    // Returns the raw entry index, not a pixel thickness; -1 means no selection.
    return m_outlineWidth.getSelectedIndex();
  }

  /**
   * Maps a ViewStyle border style to a combo entry: 0 to 0, 3 to 5, 2 to 6, 4 to 7, 5 to 8, 6 to
   * 9. Style 1 and any other value leave the selection unchanged, since a plain line's entry
   * depends on its width, which the width setters choose.
   */
  private void setOutlineStyle(
    JComboBox box,
    int style)
  {
    if (0 == style)
      box.setSelectedIndex(0);
    if (3 == style)
      box.setSelectedIndex(5);
    if (2 == style)
      box.setSelectedIndex(6);	
    if (4 == style)
      box.setSelectedIndex(7);
    if (5 == style)
      box.setSelectedIndex(8);	
    if (6 == style)
      box.setSelectedIndex(9);			
  }
  
  /**
   * Inverse of the private setOutlineStyle. Every other index, including the thickness entries 1
   * to 4 and -1 for no selection, yields 1. Example: entry 7 gives style 4, entry 3 gives style 1.
   */
  private int getOutlineStyle(JComboBox box)
  {
    if (box.getSelectedIndex()==0)
      return 0;
    if (box.getSelectedIndex()==5)
      return 3;	
    if (box.getSelectedIndex()==6)
      return 2;	
    if (box.getSelectedIndex()==7)
      return 4;	
    if (box.getSelectedIndex()==8)
      return 5;	
    if (box.getSelectedIndex()==9)
      return 6;	
    return 1;	
  }

  /**
   * Sets the outline style.
   * @param style An integer that indicates outline style.
   */
  public void setOutlineStyle(int style)
  {
    setOutlineStyle(m_outlineWidth,style);
  }

  /**
   * Returns the outline style.
   * @return an integer that indicates the outline style.
   */
  public int getOutlineStyle()
  {
    return getOutlineStyle(m_outlineWidth);
  }

  /**
   * Sets the outline color.
   * @param color A color that the outline uses.
   */
  public void setOutlineColor(Color color)
  {
    if(color != null)
      if (!ColorChoice.isColorInPalette(m_outlineColorChoice.getColorPalette(),color))
      {
        m_outlineColorChoice.setColorPalette(
          FontButton.getNewColorPalette(m_outlineColorChoice.getColorPalette(),color, false));
      }
    // The selection passes through propertyChange, so a non-null color is also copied to all four
    // side choices; a null color copies nothing and apply ignores it.
    m_outlineColorChoice.setSelectedColor(color);
  }

  /**
   * Returns the outline color.
   * @return the outline color.
   */
  public Color getOutlineColor()
  {
    return m_outlineColorChoice.getSelectedColor();
  }
  
  /**
   * Sets the top outline width.
   * @param width An integer that indicates the top outline width.
   */
  public void setTopWidth(int width)
  {
    // Selecting the entry raises the combo's item events, which itemStateChanged handles like a
    // user choice, including resetting the outline width when the two differ.
    m_topWidth.setSelectedIndex(width);
  }

  /**
   * Returns the top outline width.
   * @return an integer that indicates the top outline width.
   */
  public int getTopWidth()
  {
    return m_topWidth.getSelectedIndex();
  }

  /**
   * Sets the top outline style.
   * @param style An integer that indicates top outline style.
   */
  public void setTopStyle(int style)
  {
    // Style 1 leaves the top combo unchanged; set its thickness with setTopWidth instead.
    setOutlineStyle(m_topWidth, style);
  }

  /**
   * Returns the top outline style.
   * @return an integer that indicates the top outline style.
   */
  public int getTopStyle()
  {
    return getOutlineStyle(m_topWidth);
  }

  /**
   * Sets the left side outline width.
   * @param width An integer that indicates the left side outline width of the current format.
   */
  public void setLeftWidth(int width)
  {
    m_leftWidth.setSelectedIndex(width);
  }

  /**
   * Returns the left side outline width.
   * @return an integer that indicates the left side outline width.
   */
  public int getLeftWidth()
  {
    return m_leftWidth.getSelectedIndex();
  }

  /**
   * Sets the left side outline style.
   * @param style an integer that indicates the left side outline style.
   */
  public void setLeftStyle(int style)
  {
    setOutlineStyle(m_leftWidth, style);
  }

  /**
   * Returns the left side outline style.
   * @return an integer that indicates the left side outline style.
   */
  public int getLeftStyle()
  {
    return getOutlineStyle(m_leftWidth);
  }

  /**
   * Sets the bottom outline width.
   * @param width An integer that indicates the bottom outline width of the current format.
   */
  public void setBottomWidth(int width)
  {
    m_bottomWidth.setSelectedIndex(width);
  }

  /**
   * Returns the bottom outline width.
   * @return an integer that indicates the bottom outline width of the current format.
   */
  public int getBottomWidth()
  {
    return m_bottomWidth.getSelectedIndex();
  }

  /**
   * Sets the bottom outline style.
   * @param style an integer that indicates the bottom outline style of the current format.
   */
  public void setBottomStyle(int style)
  {
    setOutlineStyle(m_bottomWidth, style);
  }

  /**
   * Returns the bottom outline style.
   * @return an integer that indicates the bottom outline style of the current format.
   */
  public int getBottomStyle()
  {
    return getOutlineStyle(m_bottomWidth);
  }

  /**
   * Sets the right outline width.
   * @param width An integer that indicates the right outline width of the current format.
   */
  public void setRightWidth(int width)
  {
    m_rightWidth.setSelectedIndex(width);
  }

  /**
   * Returns the right outline width.
   * @return an integer that indicates the right outline width of the current format.
   */
  public int getRightWidth()
  {
    return m_rightWidth.getSelectedIndex();
  }
  
  /**
   * Sets the right outline style.
   * @param style an integer that indicates the right outline style.
   */
  public void setRightStyle(int style)
  {
    setOutlineStyle(m_rightWidth, style);
  }

  /**
   * Returns the right outline style.
   * @return an integer that indicates the right outline style.
   */
  public int getRightStyle()
  {
    return getOutlineStyle(m_rightWidth);
  }

  /**
   * Sets the top outline color.
   * @param color A color that the top outline uses.
   */
  public void setTopColor(Color color)
  {
    if(color != null)
      if (!ColorChoice.isColorInPalette(m_topColorChoice.getColorPalette(),color))
      {
        m_topColorChoice.setColorPalette(
          FontButton.getNewColorPalette(m_topColorChoice.getColorPalette(),color, false));
      }
    // The top choice's change passes through propertyChange, which fires PROPERTY_TOP_LINE_COLOR
    // and clears the outline color unless this is the same Color object.
    m_topColorChoice.setSelectedColor(color);
  }

  /**
   * Returns the top outline color.
   * @return the top outline color.
   */
  public Color getTopColor()
  {
    return m_topColorChoice.getSelectedColor();
  }

  /**
   * Sets the left outline color.
   * @param color A color that the left outline uses.
   */
  public void setLeftColor(Color color)
  {
    if(color != null)
      if (!ColorChoice.isColorInPalette(m_leftColorChoice.getColorPalette(),color))
      {
        m_leftColorChoice.setColorPalette(
          FontButton.getNewColorPalette(m_leftColorChoice.getColorPalette(),color, false));
      }
    m_leftColorChoice.setSelectedColor(color);
  }

  /**
   * Returns the left outline color.
   * @return the left outline color.
   */
  public Color getLeftColor()
  {
    return m_leftColorChoice.getSelectedColor();
  }

  /**
   * Sets the bottom outline color.
   * @param color A color that the bottom outline uses.
   */
  public void setBottomColor(Color color)
  {
    if(color != null)
      if (!ColorChoice.isColorInPalette(m_bottomColorChoice.getColorPalette(),color))
      {
        m_bottomColorChoice.setColorPalette(
          FontButton.getNewColorPalette(m_bottomColorChoice.getColorPalette(),color, false));
      }
    m_bottomColorChoice.setSelectedColor(color);
  }

  /**
   * Returns the bottom outline color.
   * @return the bottom outline color.
   */
  public Color getBottomColor()
  {
    return m_bottomColorChoice.getSelectedColor();
  }
  
  /**
   * Sets the right outline color.
   * @param color A color that the right outline uses.
   */
  public void setRightColor(Color color)
  {
    if(color != null)
      if (!ColorChoice.isColorInPalette(m_rightColorChoice.getColorPalette(),color))
      {
        m_rightColorChoice.setColorPalette(
          FontButton.getNewColorPalette(m_rightColorChoice.getColorPalette(),color, false));
      }
    m_rightColorChoice.setSelectedColor(color);
  }
  
  /**
   * Returns the right outline color.
   * @return the outline color.
   */
  public Color getRightColor()
  {
    return m_rightColorChoice.getSelectedColor();
  }
  
  /**
   * Applies style changes to the ViewStyle format.
   * @param gridViewStyle A ViewStyle format that is to be edited.
   * @return true if successes.
   */
  public boolean apply(ViewStyle gridViewStyle)
  {
    // A null target changes nothing; the method has no path that returns false.
    if (gridViewStyle==null) return true;
    Color background= m_backgroundColorChoice.getSelectedColor();
    Color dataBarColor = m_dataBarColorChoice.getSelectedColor();


    // Three cases limit writes to real changes: clear when the control is empty, set when the
    // style had no color, replace when both exist but their RGB values differ. Equal RGB, or both
    // null, leaves the style untouched.
    if(gridViewStyle.getBackground() != null && background == null ) 
    {
      gridViewStyle.setBackground(null);	
    }
    else if (gridViewStyle.getBackground() == null && background != null )
    {	
      gridViewStyle.setBackground(m_backgroundColorChoice.getSelectedColor());
    }
    else if (gridViewStyle.getBackground() != null && background != null &&
                  gridViewStyle.getBackground().getRGB() != background.getRGB())
    {
      gridViewStyle.setBackground(background);
    }
    
    // The graphic bar color follows the same three-case rule as the background.
    if(gridViewStyle.getGraphicBarColor() != null && dataBarColor == null )
    {	
      gridViewStyle.setGraphicBarColor(null);
    }	
    else if (gridViewStyle.getGraphicBarColor() == null && dataBarColor != null)
    {
      gridViewStyle.setGraphicBarColor(dataBarColor);	
    }	
    else if (gridViewStyle.getGraphicBarColor() != null && dataBarColor != null &&
                 gridViewStyle.getGraphicBarColor().getRGB() != dataBarColor.getRGB())
    {
      gridViewStyle.setGraphicBarColor(dataBarColor);
    }	
    
    // Visibility is written only when it differs from the check box.
    if(gridViewStyle.isGraphicBarVisible() !=
                    m_dataBarCheckBox.isSelected())
    {
      gridViewStyle.setGraphicBarVisible(m_dataBarCheckBox.isSelected());
    }
    
    // Outline (all four sides)
    if(m_outlineColorChoice.getSelectedColor() != null)
    {
      // Runs only for a non-null outline color, that is when all sides share one; the all-sides
      // color (code 15) is replaced only when its RGB differs.
      if(gridViewStyle.getBorderColor(15).getRGB() !=
                    m_outlineColorChoice.getSelectedColor().getRGB())	
      {
        gridViewStyle.setBorderColor(15,
              m_outlineColorChoice.getSelectedColor());
      }
    }
    
    //setBorderStyle
    if (m_outlineWidth.getSelectedIndex() > 0 && m_outlineWidth.getSelectedIndex() < 5)
    {
      // Entries 1 to 4 are thicknesses, and the index itself is the width written for code 15.
      // Style 1 is also written only when m_outlineWidthChanged is set. Example: the user picks
      // entry 3, giving width 3 and style 1.
      int thickness = m_outlineWidth.getSelectedIndex();
      if (gridViewStyle.getBorderWidth(15) != thickness)
        gridViewStyle.setBorderWidth(15, thickness);	
      if (m_outlineWidthChanged)	
      {	
        if(gridViewStyle.getBorderStyle(15) != 1)	
          gridViewStyle.setBorderStyle(15, 1);		
      }		  
    }
    else if (m_outlineWidth.getSelectedIndex() == 0 )
    {	
      // Entry 0 is none: only the style becomes 0, and the stored width is kept.
      if(gridViewStyle.getBorderStyle(15) != 0)		
        gridViewStyle.setBorderStyle(15, 0);
    }
    else if (m_outlineWidth.getSelectedIndex() >= 5)
    {
      // Entries 5 to 9 select the patterned styles 3, 2, 4, 5 and 6, and the width is forced to 1.
      // Example: entry 8 gives style 5 and width 1. A negative entry (no common outline) matches
      // no branch, so the code 15 values stay as they were.
      if (m_outlineWidth.getSelectedIndex() == 5)
      {
        if(gridViewStyle.getBorderStyle(15) != 3)	
          gridViewStyle.setBorderStyle(15, 3);		
      }			
      else if (m_outlineWidth.getSelectedIndex() == 6)
      {
        if(gridViewStyle.getBorderStyle(15) != 2)	
          gridViewStyle.setBorderStyle(15, 2);		
      }
      else if (m_outlineWidth.getSelectedIndex() == 7)
      {
        if(gridViewStyle.getBorderStyle(15) != 4)	
          gridViewStyle.setBorderStyle(15, 4);		
      }
      else  if (m_outlineWidth.getSelectedIndex() == 8)
      {
        if(gridViewStyle.getBorderStyle(15) != 5)	
          gridViewStyle.setBorderStyle(15, 5);		
      }
      else if (m_outlineWidth.getSelectedIndex() == 9)
      {
        if(gridViewStyle.getBorderStyle(15) != 6)	
          gridViewStyle.setBorderStyle(15, 6);				
      }		 
      if (gridViewStyle.getBorderWidth(15) != 1)
        gridViewStyle.setBorderWidth(15, 1);  	
    }
    	
  
    // Left line:
    if(m_leftColorChoice.getSelectedColor() != null)
    {
      // Each side follows the outline rules with its own code and change flag; the sides are
      // written after the code 15 block, so a side's own values are the last ones written for it.
      if(gridViewStyle.getBorderColor(2).getRGB() !=
                    m_leftColorChoice.getSelectedColor().getRGB())	
      {
        gridViewStyle.setBorderColor(2,
                    m_leftColorChoice.getSelectedColor());
      }
    }
    
  //setBorderStyle
    if (m_leftWidth.getSelectedIndex() > 0 && m_leftWidth.getSelectedIndex() < 5)
    {
      // Example: left entry 2 gives border width 2 for code 2, plus style 1 if the left side is
      // marked changed.
      int thickness = m_leftWidth.getSelectedIndex();
      if (gridViewStyle.getBorderWidth(2) != thickness)
        gridViewStyle.setBorderWidth(2, thickness);		
      // True after a user width change on this side, after an outline change copied to it, or when
      // _init loaded it from a plain width; otherwise a thickness entry updates the width and
      // leaves the style alone.
      if (m_leftLineWidthChanged)	
      {	
        if(gridViewStyle.getBorderStyle(2) != 1)	
          gridViewStyle.setBorderStyle(2, 1);		
      }			  
    }
    else if (m_leftWidth.getSelectedIndex() == 0 )
    {		
      if(gridViewStyle.getBorderStyle(2) != 0)
        gridViewStyle.setBorderStyle(2, 0);
    }
    else if (m_leftWidth.getSelectedIndex() >= 5)
    {
      if (m_leftWidth.getSelectedIndex() == 5)
      {
        if(gridViewStyle.getBorderStyle(2) != 3)	
          gridViewStyle.setBorderStyle(2, 3);		
      }			
      else if (m_leftWidth.getSelectedIndex() == 6)
      {
        if(gridViewStyle.getBorderStyle(2) != 2)	
          gridViewStyle.setBorderStyle(2, 2);		
      }
      else if (m_leftWidth.getSelectedIndex() == 7)
      {
        if(gridViewStyle.getBorderStyle(2) != 4)	
          gridViewStyle.setBorderStyle(2, 4);		
      }
      else  if (m_leftWidth.getSelectedIndex() == 8)
      {
        if(gridViewStyle.getBorderStyle(2) != 5)	
          gridViewStyle.setBorderStyle(2, 5);		
      }
      else if (m_leftWidth.getSelectedIndex() == 9)
      {
        if(gridViewStyle.getBorderStyle(2) != 6)	
          gridViewStyle.setBorderStyle(2, 6);				
      }		 
      // Patterned entries always carry width 1, as for the outline.
      if (gridViewStyle.getBorderWidth(2) != 1)
        gridViewStyle.setBorderWidth(2, 1);  
    }


    // Top line
    if(m_topColorChoice.getSelectedColor() != null)
    {
      // Top side (code 1), same rules as the left side.
      if(gridViewStyle.getBorderColor(1).getRGB() !=
                    m_topColorChoice.getSelectedColor().getRGB())	
      {
        gridViewStyle.setBorderColor(1,
                    m_topColorChoice.getSelectedColor());
      }
    }
    
    //setBorderStyle
    if (m_topWidth.getSelectedIndex() > 0 && m_topWidth.getSelectedIndex() < 5)
    {
      int thickness = m_topWidth.getSelectedIndex();
      if (gridViewStyle.getBorderWidth(1) != thickness)
        gridViewStyle.setBorderWidth(1, thickness);		
      if (m_topLineWidthChanged)	
      {	
        if(gridViewStyle.getBorderStyle(1) != 1)	
          gridViewStyle.setBorderStyle(1, 1);		
      }			  
    }
    else if (m_topWidth.getSelectedIndex() == 0 )
    {	
      if(gridViewStyle.getBorderStyle(1) != 0)
        gridViewStyle.setBorderStyle(1, 0);
    }
    else if (m_topWidth.getSelectedIndex() >= 5)
    {
      if (m_topWidth.getSelectedIndex() == 5)
      {
        if(gridViewStyle.getBorderStyle(1) != 3)	
          gridViewStyle.setBorderStyle(1, 3);		
      }			
      else if (m_topWidth.getSelectedIndex() == 6)
      {
        if(gridViewStyle.getBorderStyle(1) != 2)	
          gridViewStyle.setBorderStyle(1, 2);		
      }
      else if (m_topWidth.getSelectedIndex() == 7)
      {
        if(gridViewStyle.getBorderStyle(1) != 4)	
          gridViewStyle.setBorderStyle(1, 4);		
      }
      else  if (m_topWidth.getSelectedIndex() == 8)
      {
        if(gridViewStyle.getBorderStyle(1) != 5)	
          gridViewStyle.setBorderStyle(1, 5);		
      }
      else if (m_topWidth.getSelectedIndex() == 9)
      {
        if(gridViewStyle.getBorderStyle(1) != 6)	
          gridViewStyle.setBorderStyle(1, 6);				
      }		 
      if (gridViewStyle.getBorderWidth(1) != 1)
        gridViewStyle.setBorderWidth(1, 1);  	
    }
    
 

    // Bottom line
    if(m_bottomColorChoice.getSelectedColor() != null)
    {
      // Bottom side (code 4), same rules.
      if(gridViewStyle.getBorderColor(4).getRGB() !=
                    m_bottomColorChoice.getSelectedColor().getRGB())	
      {
        gridViewStyle.setBorderColor(4,
                    m_bottomColorChoice.getSelectedColor());
      }
    }
    
    //setBorderStyle
    if (m_bottomWidth.getSelectedIndex() > 0 && m_bottomWidth.getSelectedIndex() < 5)
    {
      int thickness = m_bottomWidth.getSelectedIndex();
      if (gridViewStyle.getBorderWidth(4) != thickness)
        gridViewStyle.setBorderWidth(4, thickness);		
      if (m_bottomLineWidthChanged)	
      {	
        if(gridViewStyle.getBorderStyle(4) != 1)	
          gridViewStyle.setBorderStyle(4, 1);		
      }			  
    }
    else if (m_bottomWidth.getSelectedIndex() == 0 )
    {	
      if(gridViewStyle.getBorderStyle(4) != 0)
        gridViewStyle.setBorderStyle(4, 0);
    }
    else if (m_bottomWidth.getSelectedIndex() >= 5)
    {
      if (m_bottomWidth.getSelectedIndex() == 5)
      {
        if(gridViewStyle.getBorderStyle(4) != 3)	
          gridViewStyle.setBorderStyle(4, 3);		
      }			
      else if (m_bottomWidth.getSelectedIndex() == 6)
      {
        if(gridViewStyle.getBorderStyle(4) != 2)	
          gridViewStyle.setBorderStyle(4, 2);		
      }
      else if (m_bottomWidth.getSelectedIndex() == 7)
      {
        if(gridViewStyle.getBorderStyle(4) != 4)	
          gridViewStyle.setBorderStyle(4, 4);		
      }
      else  if (m_bottomWidth.getSelectedIndex() == 8)
      {
        if(gridViewStyle.getBorderStyle(4) != 5)	
          gridViewStyle.setBorderStyle(4, 5);		
      }
      else if (m_bottomWidth.getSelectedIndex() == 9)
      {
        if(gridViewStyle.getBorderStyle(4) != 6)	
          gridViewStyle.setBorderStyle(4, 6);				
      }		 
      if (gridViewStyle.getBorderWidth(4) != 1)
        gridViewStyle.setBorderWidth(4, 1);  	
    }
    
   
   
    // Right line
    if(m_rightColorChoice.getSelectedColor() != null)
    {
      // Right side (code 8), same rules.
      if(gridViewStyle.getBorderColor(8).getRGB() !=
                    m_rightColorChoice.getSelectedColor().getRGB())	
      {
        gridViewStyle.setBorderColor(8,
                    m_rightColorChoice.getSelectedColor());
      }
    }
    
    //setBorderStyle
    if (m_rightWidth.getSelectedIndex() > 0 && m_rightWidth.getSelectedIndex() < 5)
    {
      int thickness = m_rightWidth.getSelectedIndex();
      if (gridViewStyle.getBorderWidth(8) != thickness)
        gridViewStyle.setBorderWidth(8, thickness);		
      if (m_rightLineWidthChanged)	
      {	
        if(gridViewStyle.getBorderStyle(8) != 1)	
          gridViewStyle.setBorderStyle(8, 1);		
      }			  
    }
    else if (m_rightWidth.getSelectedIndex() == 0 )
    {	
      if(gridViewStyle.getBorderStyle(8) != 0)
        gridViewStyle.setBorderStyle(8, 0);
    }
    else if (m_rightWidth.getSelectedIndex() >= 5)
    {
      if (m_rightWidth.getSelectedIndex() == 5)
      {
        if(gridViewStyle.getBorderStyle(8) != 3)	
          gridViewStyle.setBorderStyle(8, 3);		
      }			
      else if (m_rightWidth.getSelectedIndex() == 6)
      {
        if(gridViewStyle.getBorderStyle(8) != 2)	
          gridViewStyle.setBorderStyle(8, 2);		
      }
      else if (m_rightWidth.getSelectedIndex() == 7)
      {
        if(gridViewStyle.getBorderStyle(8) != 4)	
          gridViewStyle.setBorderStyle(8, 4);		
      }
      else  if (m_rightWidth.getSelectedIndex() == 8)
      {
        if(gridViewStyle.getBorderStyle(8) != 5)	
          gridViewStyle.setBorderStyle(8, 5);		
      }
      else if (m_rightWidth.getSelectedIndex() == 9)
      {
        if(gridViewStyle.getBorderStyle(8) != 6)	
          gridViewStyle.setBorderStyle(8, 6);				
      }		 
      if (gridViewStyle.getBorderWidth(8) != 1)
        gridViewStyle.setBorderWidth(8, 1);  	
    }
    return true;
  }
  
  
  /**
   * Both dimensions come from bundle entries, so each locale can size the panel; a non-numeric
   * value throws NumberFormatException and a missing key MissingResourceException.
   */
  public Dimension getPreferredSize()
  { 
    int width =  Integer.parseInt(rBundle.getString("FormatGeneralPanelWidth"));
    int height =  Integer.parseInt(rBundle.getString("FormatGeneralPanelHeight"));
    return new Dimension (width, height);
  }
  
  /**
   * Sets the name of the application calling the dialog.
   * @param name The name of the application calling the dialog.
   */
  public void setApplicationName(String name)
  {
    m_applicationName = name;
  }

  /**
   * Returns the name of the application calling the dialog.
   * @return the name of the application calling the dialog.
   */
  public String getApplicationName()
  {
    return this.m_applicationName;
  }
  
  /**
   * Equal to the preferred size, so layouts cannot shrink the panel below the bundle dimensions.
   */
  public Dimension getMinimumSize()
  {
    return this.getPreferredSize();
  }


 
  /**
   * Handles item events from the data bar check box and the five width combos, and does nothing
   * while _flag is false (during _init and after cleanUp). A JComboBox fires two item events per
   * change, a deselect and then a select; comparing against the stored old width lets only the
   * first of them act, so each change fires one property.
   */
  public void itemStateChanged(ItemEvent e)
  {

    if(!_flag)
      return;
    // For a check box the event item is the box itself; the combos are identified by source
    // instead, since their item is the selected entry.
    if(e.getItem() == m_dataBarCheckBox)

    {
      // The data bar color choice is enabled only while bars are shown, and the property carries
      // Boolean old and new values.
      if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED)
      {
        firePropertyChange(PROPERTY_DATA_BARS_VISIBLE,false,true);

        // Change the enabled state of data bar color choice
        m_dataBarColorChoice.setEnabled(true);
      }
      else
      {
        firePropertyChange(PROPERTY_DATA_BARS_VISIBLE,true,false);

        // Change the enabled state of data bar color choice
        m_dataBarColorChoice.setEnabled(false);
      }
    } 
    else if (e.getSource() == m_outlineWidth)
    {
      if(oldOutlineWidth != m_outlineWidth.getLineWidth())
      { 
        // A negative index (no common outline, as set after a side diverges) is not pushed to the
        // sides.
        if (m_outlineWidth.getSelectedIndex() >= 0 )
        {
          firePropertyChange(PROPERTY_OUTLINE_WIDTH,new Integer(oldOutlineWidth), new Integer(m_outlineWidth.getLineWidth()));
          oldOutlineWidth = m_outlineWidth.getLineWidth();
          // Copying the entry to the four sides raises their item events; each side whose width
          // changes fires its own width property and marks itself changed, and then finds itself
          // equal to the outline, so it leaves the outline alone.
          m_topWidth.setSelectedIndex(m_outlineWidth.getSelectedIndex());
          m_leftWidth.setSelectedIndex(m_outlineWidth.getSelectedIndex());
          m_bottomWidth.setSelectedIndex(m_outlineWidth.getSelectedIndex());
          m_rightWidth.setSelectedIndex(m_outlineWidth.getSelectedIndex());
          // Lets apply write style 1 for a thickness entry on code 15.
          m_outlineWidthChanged = true;
        }
      }
    }
    else if (e.getSource() == m_leftWidth)
    {
      // A side that differs from the outline sets the outline combo and oldOutlineWidth to -1, so
      // selecting the previous outline value again counts as a change. Example: outline 2, left
      // set to 3, outline becomes -1; choosing 2 on the outline then fires and pushes 2 to all
      // four sides.
      if(oldLeftLineWidth != m_leftWidth.getLineWidth())
      {
        firePropertyChange(PROPERTY_LEFT_LINE_WIDTH, new Integer(oldLeftLineWidth), new Integer(m_leftWidth.getLineWidth()));
          oldLeftLineWidth = m_leftWidth.getLineWidth();
          m_leftLineWidthChanged = true; 
        if (m_leftWidth.getLineWidth() != m_outlineWidth.getLineWidth())
        {
          // The -1 check avoids selecting the outline again when it already shows no common width.
          if (m_outlineWidth.getLineWidth() != -1)
          m_outlineWidth.setLineWidth(-1);
          oldOutlineWidth = -1;
        }
      }
    }
    else if (e.getSource() == m_rightWidth) 
    {
      // Same handling as the left side, for the right width combo.
      if(oldRightLineWidth != m_rightWidth.getLineWidth())
      {
        firePropertyChange(PROPERTY_RIGHT_LINE_WIDTH,new Integer(oldRightLineWidth), new Integer(m_rightWidth.getLineWidth()));
        oldRightLineWidth = m_rightWidth.getLineWidth();
        m_rightLineWidthChanged = true;  
        if (m_rightWidth.getLineWidth() != m_outlineWidth.getLineWidth())
        {
          if (m_outlineWidth.getLineWidth() != -1)
            m_outlineWidth.setLineWidth(-1);
          oldOutlineWidth = -1;
        }
      }
      }
    else if (e.getSource() == m_topWidth) 
    {
      // Same handling as the left side, for the top width combo.
      if(oldTopLineWidth != m_topWidth.getLineWidth())
      { 
        firePropertyChange(PROPERTY_TOP_LINE_WIDTH,new Integer(oldTopLineWidth), new Integer(m_topWidth.getLineWidth()));
          oldTopLineWidth = m_topWidth.getLineWidth();
          m_topLineWidthChanged = true;  
        
        if (m_topWidth.getLineWidth() != m_outlineWidth.getLineWidth())
        {
          if (m_outlineWidth.getLineWidth() != -1)
          m_outlineWidth.setLineWidth(-1);
          oldOutlineWidth = -1;
        }
      }
    }
    else if (e.getSource() == m_bottomWidth)
    {
      // Same handling as the left side, for the bottom width combo.
      if(oldBottomLineWidth != m_bottomWidth.getLineWidth())
      {
        firePropertyChange(PROPERTY_BOTTOM_LINE_WIDTH,new Integer(oldBottomLineWidth), new Integer(m_bottomWidth.getLineWidth()));
        oldBottomLineWidth = m_bottomWidth.getLineWidth();
        m_bottomLineWidthChanged = true;  
        if (m_bottomWidth.getLineWidth() != m_outlineWidth.getLineWidth())
        {
          if (m_outlineWidth.getLineWidth() !=-1)
          m_outlineWidth.setLineWidth(-1);
          oldOutlineWidth = -1;
        }
      }
    }

  }
 
  /**
   * Reacts only to "selectedColor" changes of the seven color choices and re-fires each as a panel
   * property. It keeps the outline and side colors linked: a non-null outline color is copied to
   * every side, and a side that stops matching the outline clears it. There is no _flag check, so
   * selections made by _init and by the color setters are re-fired too.
   */
  public void propertyChange( PropertyChangeEvent event )
  { 
    // For background color
    if ( event.getSource() == m_backgroundColorChoice && event.getPropertyName().equals("selectedColor") )
    {
      firePropertyChange( PROPERTY_BACKGROUND_COLOR, event.getOldValue(), event.getNewValue());
    }
    // For data bar color
    else if ( event.getSource() == m_dataBarColorChoice && event.getPropertyName().equals("selectedColor") )
    {
      firePropertyChange( PROPERTY_DATA_BARS_COLOR, event.getOldValue(), event.getNewValue());
    }

    // For outline color
    // A non-null selection is propagated to the four side color choices and the outline width combo;
    // a null selection only resets the width combo's cell color.
    else if ( event.getSource() == m_outlineColorChoice && event.getPropertyName().equals("selectedColor") )
    {
      // A null outline color comes from a side mismatch or from setOutlineColor(null), and it is
      // not copied to the sides.
      if (m_outlineColorChoice.getSelectedColor() != null)
      {
        firePropertyChange( PROPERTY_OUTLINE_COLOR,event.getOldValue(), event.getNewValue());
        // Each side assignment re-enters this method through that side's branch; the side then
        // holds the same Color object as the outline, so it does not clear the outline.
        m_topColorChoice.setSelectedColor(m_outlineColorChoice.getSelectedColor());
        m_leftColorChoice.setSelectedColor(m_outlineColorChoice.getSelectedColor());
        m_bottomColorChoice.setSelectedColor(m_outlineColorChoice.getSelectedColor());
        m_rightColorChoice.setSelectedColor(m_outlineColorChoice.getSelectedColor());
        // The width combo draws its entries in the chosen color, and the repaint shows it at once.
        m_outlineWidth.setCellColor(m_outlineColorChoice.getSelectedColor());
        m_outlineWidth.repaint();
      }
      else
      {
        // Black is the cell color while there is no common outline color; no property is fired for
        // the cleared outline.
        m_outlineWidth.setCellColor(Color.black);
      }
    }
    // For left color
    // The selection is propagated to the width comboBox; the outline color is cleared
    // when it no longer matches.
    
    else if ( event.getSource() == m_leftColorChoice && event.getPropertyName().equals("selectedColor"))
    {
      
        firePropertyChange( PROPERTY_LEFT_LINE_COLOR, event.getOldValue(), event.getNewValue());
        m_leftWidth.setCellColor(m_leftColorChoice.getSelectedColor());
        m_leftWidth.repaint();
        // Reference comparison: the outline is cleared unless the side holds the very same Color
        // object, as it does after a copy from the outline. Clearing it re-enters this method
        // through the outline branch, which sets the outline combo's cell color to black.
        if (m_leftColorChoice.getSelectedColor() != m_outlineColorChoice.getSelectedColor())
        {
          if (m_outlineColorChoice.getSelectedColor() != null)
            m_outlineColorChoice.setSelectedColor(null);
        }
    }

    // For right color
    else if ( event.getSource() == m_rightColorChoice && event.getPropertyName().equals("selectedColor"))
    {
      
        // Same handling as the left side, for the right color choice.
        firePropertyChange( PROPERTY_RIGHT_LINE_COLOR, event.getOldValue(), event.getNewValue());
      m_rightWidth.setCellColor(m_rightColorChoice.getSelectedColor());
      m_rightWidth.repaint();
      if (m_rightColorChoice.getSelectedColor() != m_outlineColorChoice.getSelectedColor())
      {
        if (m_outlineColorChoice.getSelectedColor() != null)
          m_outlineColorChoice.setSelectedColor(null);
      }
    }

    // For top color
    else if ( event.getSource() == m_topColorChoice && event.getPropertyName().equals("selectedColor") )
    {
        // Same handling as the left side, for the top color choice.
        firePropertyChange( PROPERTY_TOP_LINE_COLOR, event.getOldValue(), event.getNewValue());
        m_topWidth.setCellColor(m_topColorChoice.getSelectedColor());
        m_topWidth.repaint();
        if (m_topColorChoice.getSelectedColor() != m_outlineColorChoice.getSelectedColor()) 
        {
          if (m_outlineColorChoice.getSelectedColor() != null)
            m_outlineColorChoice.setSelectedColor(null);
        }
    }

    // For bottom color
    else if ( event.getSource() == m_bottomColorChoice && event.getPropertyName().equals("selectedColor") )
    {
        // Same handling as the left side, for the bottom color choice.
        firePropertyChange( PROPERTY_BOTTOM_LINE_COLOR, event.getOldValue(), event.getNewValue());
        m_bottomWidth.setCellColor(m_bottomColorChoice.getSelectedColor());
        m_bottomWidth.repaint();
        if (m_bottomColorChoice.getSelectedColor() != m_outlineColorChoice.getSelectedColor()) 
        {
          if (m_outlineColorChoice.getSelectedColor() != null)
            m_outlineColorChoice.setSelectedColor(null);
        }
    }
  }

  /**
   * Sets whether this Component render help Icon.
   * @param enabled boolean indicates this Component render help Icon if true or not if false.
   */
  public void setHelpEnabled(boolean enabled)
  {
    m_bHelpEnabled = enabled;
  }

  /**
   * Returns the help enable flag.
   * @return the help enable flag.
   */
  public boolean isHelpEnabled()
  {
    return m_bHelpEnabled;
  }
  
  /**
   * Detaches the focus adapter and disposes of the five width combos. _flag is cleared first, so
   * item events raised during removal are ignored. Afterwards, any method that reaches a width
   * combo throws NullPointerException, so the panel must not be used again; the color choices keep
   * this panel as their listener.
   */
  public void cleanUp()
  {
    _flag = false;
    
    backgroundColorPanel.removeComponentListener(m_componentAdapter);
    m_componentAdapter = null;
    
    bordersOutlinePanel.remove(m_outlineWidth);
    // Clears the label link so the label no longer refers to the removed combo.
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
  
  //************data field*******************//
  
  private java.util.ResourceBundle rBundle = null;
  /**
   * Package access so ResizeFocusAdapter can read it and clear it; it stays true until the first
   * resize of the background color row has moved focus.
   */
  boolean isSetFocus = true;
  private String m_applicationName;
  private JLabel m_formatNameLabel;
  private JTextField m_formatNameTextField;
  
  /**
   * Package access so ResizeFocusAdapter can request focus on it.
   */
  ColorChoice m_backgroundColorChoice;
  private ColorChoice m_dataBarColorChoice;
  private JCheckBox m_dataBarCheckBox;
  private ColorChoice  m_outlineColorChoice;
  /**
   * Shared control for all four sides: its entry is copied to each side, and it is set to -1 when
   * a side diverges.
   */
  private LineWidthIncludingNone m_outlineWidth;
  private JLabel m_outlineLabel;
  private ColorChoice  m_leftColorChoice;
  private LineWidthIncludingNone m_leftWidth;
  private JLabel m_leftLabel;
  private ColorChoice  m_rightColorChoice;
  private LineWidthIncludingNone m_rightWidth;
  private JLabel m_rightLabel;
  private ColorChoice  m_topColorChoice;
  private LineWidthIncludingNone m_topWidth;
  private JLabel m_topLabel;
  private ColorChoice  m_bottomColorChoice;
  private LineWidthIncludingNone m_bottomWidth;
  private JLabel m_bottomLabel;

  private JLabel m_backgroundColorLabel;
  private JLabel m_dataBarColorLabel;

  private JPanel m_backgroundPanel;
  private JPanel m_bordersPanel;

  /**
   * The last width reported in a property change for each combo, used to skip the duplicate item
   * event of a single change; -1 before the first handled event and, for the outline, after a side
   * diverges.
   */
  private int oldOutlineWidth = -1;
  private int oldLeftLineWidth = -1;
  private int oldRightLineWidth= -1;
  private int oldTopLineWidth = -1;
  private int oldBottomLineWidth = -1;

  /**
   * Set by a user width change, by an outline change copied to the sides, or (for a side) by
   * _init's plain-width branch; nothing here resets them. apply writes border style 1 for entries
   * 1 to 4 only when a flag is set.
   */
  private boolean m_outlineWidthChanged = false;
  private boolean m_leftLineWidthChanged = false;
  private boolean m_rightLineWidthChanged = false;
  private boolean m_topLineWidthChanged = false;
  private boolean m_bottomLineWidthChanged = false;

  private ViewStyle m_gridViewStyle = null;
  /**
   * The locale given to the width combos in _initialize; setLocale never stores null here, using
   * the JVM default instead.
   */
  private java.util.Locale m_locale = null;
  /**
   * Kept so cleanUp can remove the adapter from the background color row.
   */
  private ComponentAdapter m_componentAdapter;
  
  /**
   * The row panels are kept as fields so cleanUp can remove the adapter and the width combos from
   * them.
   */
  private JPanel backgroundColorPanel;
  private JPanel bordersOutlinePanel;
  private JPanel bordersLeftAndTopPanel;
  private JPanel bordersRightAndBottomPanel;
  
  //false while the components are being initialized; events are ignored then.
  private boolean _flag = true;
  //set once the constructor runs, so setLocale can update the resource bundle.
  private boolean m_bSuperCalled = false;

  ///////////////////////////////////////////////////
  // HelpContext interface
  //////////////////////////////////////////////////////
  protected String m_strHelpContextID;
  protected boolean m_bHelpEnabled;
  protected ErrorHandler m_eh = null;

  //////////////////////////////////////////////////////
  // static constants
  ///////////////////////////////////////////////////
  /**
   * Indicates the backgound color modifies
   */
  public static final String PROPERTY_BACKGROUND_COLOR = "BackgroundColor";

  /**
   * Indicates the data bars visibility modifies
   */
  public static final String PROPERTY_DATA_BARS_VISIBLE = "DataBarsVisible";

  /**
   * Indicates the data bar color changes
   */
  public static final String PROPERTY_DATA_BARS_COLOR = "DataBarsColor";

  /**
   * Indicates the outline width modifies
   */
  public static final String PROPERTY_OUTLINE_WIDTH = "OutLineWidth";

  /**
   * Indicates the outline color modifies
   */
  public static final String PROPERTY_OUTLINE_COLOR = "OutlineColor";

  /**
   * Indicates the left line width modifies
   */
  public static final String PROPERTY_LEFT_LINE_WIDTH = "LeftLineWidth";

  /**
   * Indicates the left line color modifies
   */
  public static final String PROPERTY_LEFT_LINE_COLOR = "LeftLineColor";

  /**
   * Indicates the top line width modifies
   */
  public static final String PROPERTY_TOP_LINE_WIDTH = "TopLineWidth";

  /**
   * Indicates the top line color modifies
   */
  public static final String PROPERTY_TOP_LINE_COLOR = "TopLineColor";

   /**
   * Indicates the right line width modifies
   */
  public static final String PROPERTY_RIGHT_LINE_WIDTH = "RightLineWidth";

  /**
   * Indicates the right line color modifies
   */
  public static final String PROPERTY_RIGHT_LINE_COLOR = "RightLineColor";

  /**
   * Indicates the bottom line width modifies
   */
   public static final String PROPERTY_BOTTOM_LINE_WIDTH = "BottomLineWidth";

  /**
   * Indicates the bottom line color modifies
   */
  public static final String PROPERTY_BOTTOM_LINE_COLOR = "BottomLineColor";
}
