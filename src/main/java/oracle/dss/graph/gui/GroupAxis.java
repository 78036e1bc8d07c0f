package oracle.dss.graph.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ItemEvent;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.bali.ewt.chooser.color.ColorChoice;
import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.ewt.spinBox.NumericSpinBox;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.dataView.UIDataview;
import oracle.dss.graph.UIGraph;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.gui.FontButton;
import oracle.dss.util.help.HelpContext;

/**
 * Options panel for the group (X) axis: title, axis line and tick-label settings. Skip settings go
 * out as property changes named by the constants below and are written to the graph only in
 * applyAfterCheck.
 */
public class GroupAxis extends BaseAxis implements ChangeListener, HelpContext
{
  protected JRadioButton m_showAll;
  protected JRadioButton m_showAutomatic;
  protected JRadioButton m_showFew;

  protected NumericSpinBox m_startItem;
  protected NumericSpinBox m_interval;

  protected JRadioButton m_startItemLabel;
  protected JLabel m_intervalLabel;

  protected FontButton m_labelFontButton;

  /**
   * Last reported start item (zero-based) and skip interval, so each property change carries the
   * previous value.
   */
  protected int m_oldStartItem;
  protected int m_oldInterval;
  protected boolean m_bHelpEnabled;
  protected HelpProvider m_helpProvider;
  protected String m_strHelpContextID;

  /**
   * Skip mode codes as used throughout: 0 shows all labels, 1 is automatic, 2 is user defined.
   */
  protected int m_oldSkipMode;
  protected int m_newSkipMode;

  public static final String PROPERTY_TICKLABEL_SKIPMODE = "TickLabelSkipMode";
  public static final String PROPERTY_TICKLABEL_SKIPFIRST = "TickLabelSkipFirst";
  public static final String PROPERTY_TICKLABEL_SKIPCOUNT = "TickLabelSkipCount";


  public GroupAxis(UIGraph graph)
  {
    super(graph);

    updateResourceBundle(((UIDataview)graph).getLocale());

    setTitleText(rBundle.getString("X-Axis options"));

    m_showAxis.setText(StringUtils.stripMnemonic(rBundle.getString("Show X-Axis Title")));
    m_showAxis.setMnemonic((int)StringUtils.getMnemonicKeyCode(rBundle.getString("Show X-Axis Title")));

    m_lineLabel.setText(rBundle.getString("X-Axis line options"));
    m_optionsLabel.setText(rBundle.getString("X-Axis labels"));

    // handle the title font button
    m_fontButton.setText(StringUtils.stripMnemonic(rBundle.getString("X-Title Font")));
    m_fontButton.setMnemonic((int)StringUtils.getMnemonicKeyCode(rBundle.getString("X-Title Font")));
    m_fontButton.setDialogTitle(rBundle.getString("X-Title Font For FontButton"));

    m_showAutomatic  = new JRadioButton(StringUtils.stripMnemonic(rBundle.getString("Auto axis labels")));
    m_showAutomatic.setMnemonic((int)StringUtils.getMnemonicKeyCode(rBundle.getString("Auto axis labels")));
    m_showAll  = new JRadioButton(StringUtils.stripMnemonic(rBundle.getString("Show axis labels")));
    m_showAll.setMnemonic((int)StringUtils.getMnemonicKeyCode(rBundle.getString("Show axis labels")));
    m_showFew  = new JRadioButton(StringUtils.stripMnemonic(rBundle.getString("Axis Show labels")));
    m_showFew.setMnemonic((int)StringUtils.getMnemonicKeyCode(rBundle.getString("Axis Show labels")));
    // Outer choice between showing all labels and showing a subset. The automatic and start-item
    // buttons form a second group (g2) nested under the subset choice.
    ButtonGroup g = new ButtonGroup();
    g.add(m_showAll);
    g.add(m_showFew);
    // setup the indented panel for the showAutomatic radio button
    JPanel showAutomaticPanel = new JPanel();
    // The 17 pixel indent places the automatic option under the subset option.
    showAutomaticPanel.setBorder(BorderFactory.createEmptyBorder(0, 17, 0, 0));
    showAutomaticPanel.setLayout(new BoxLayout(showAutomaticPanel,BoxLayout.X_AXIS));
    showAutomaticPanel.add(m_showAutomatic);

    JPanel showOptionsPanel = new JPanel();
    showOptionsPanel.setBorder(BorderFactory.createEmptyBorder(0, 17, 0, 0));
    showOptionsPanel.setLayout(new BoxLayout(showOptionsPanel,BoxLayout.X_AXIS));

    int max = 0;
    try
    {
      if (m_graph.isDataRowShownAsASeries())
      {
        max = m_graph.getColumnCount();
      }
      else
      {
        max = m_graph.getRowCount();
      }
    }
    catch(EdgeOutOfRangeException ee)
    {
      // ignored; max falls back to 1 below
    }
    // An empty graph or an edge error gives 1 item, so both spin boxes still have a non-empty
    // range (start 1..1, interval 0..0).
    if (max == 0) max = 1;

    m_startItemLabel = new JRadioButton(StringUtils.stripMnemonic(rBundle.getString("Starting with")));
    m_startItemLabel.setMnemonic((int)StringUtils.getMnemonicKeyCode(rBundle.getString("Starting with")));
    showOptionsPanel.add(m_startItemLabel);

    // The start item is shown one-based, 1..max, while the graph stores it zero-based.
    m_startItem = new NumericSpinBox(1, max);
    showOptionsPanel.add(javax.swing.Box.createRigidArea(new Dimension(9,0)));
    showOptionsPanel.add(m_startItem);
    showOptionsPanel.setPreferredSize(new Dimension(this.getToolkit().getScreenSize().width, 30));
    showOptionsPanel.setMinimumSize(showOptionsPanel.getPreferredSize());
    showOptionsPanel.setMaximumSize(showOptionsPanel.getPreferredSize());

    // handle the label font button
    m_labelFontButton = new FontButton(StringUtils.stripMnemonic(rBundle.getString("X-Axis Label")));
    m_labelFontButton.setMnemonic((int)StringUtils.getMnemonicKeyCode(rBundle.getString("X-Axis Label")));
    m_labelFontButton.setDialogTitle(rBundle.getString("X-Axis Label For FontButton"));
    m_labelFontButton.setPaneLocale(((UIDataview)graph).getLocale());
    JPanel labelFontButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 5));
    labelFontButtonPanel.add(m_labelFontButton);
    initFontButton(m_labelFontButton);


    JPanel intervalPanel = new JPanel();
    // This panel is indented 34 pixels, which is 17 more than the start-item panel. The extra 17
    // pixels given to the start radio button make up the difference, so both spin boxes line up.
    // For example, with hMax 80 both spin boxes start at 34 + 80 + 9 = 123 pixels.
    intervalPanel.setBorder(BorderFactory.createEmptyBorder(0, 34, 0, 0));
    intervalPanel.setLayout(new BoxLayout(intervalPanel,BoxLayout.X_AXIS));
    m_intervalLabel = new JLabel(StringUtils.stripMnemonic(rBundle.getString("Ticks to skip")));
    m_intervalLabel.setDisplayedMnemonic((int)StringUtils.getMnemonicKeyCode(rBundle.getString("Ticks to skip")));
    intervalPanel.add(m_intervalLabel);
    // Limited to max - 1 here, but _init raises the maximum to max.
    m_interval = new NumericSpinBox(0, max-1);
    m_intervalLabel.setLabelFor(m_interval);
    intervalPanel.add(javax.swing.Box.createRigidArea(new Dimension(9,0)));
    intervalPanel.add(m_interval);
    intervalPanel.setPreferredSize(new Dimension(this.getToolkit().getScreenSize().width, 31));
    intervalPanel.setMinimumSize(intervalPanel.getPreferredSize());
    intervalPanel.setMaximumSize(intervalPanel.getPreferredSize());

    // Both labels get the width of the wider text so the two rows align.
    FontMetrics fmStarting = this.getToolkit().getFontMetrics(m_startItemLabel.getFont());
    FontMetrics fmToSkip = this.getToolkit().getFontMetrics(m_intervalLabel.getFont());
    int startWidth = fmStarting.stringWidth(m_startItemLabel.getText());
    int skipWidth = fmToSkip.stringWidth(m_intervalLabel.getText());
    int hMax = startWidth;
    if (skipWidth > hMax) hMax = skipWidth;
    m_startItemLabel.setPreferredSize(new Dimension(hMax + 17, m_startItemLabel.getPreferredSize().height));
    m_startItemLabel.setMinimumSize(m_startItemLabel.getPreferredSize());
    m_startItemLabel.setMaximumSize(m_startItemLabel.getPreferredSize());
    m_intervalLabel.setPreferredSize(new Dimension(hMax, m_intervalLabel.getPreferredSize().height));
    m_intervalLabel.setMinimumSize(new Dimension(hMax, m_intervalLabel.getPreferredSize().height));
    m_intervalLabel.setMaximumSize(new Dimension(hMax, m_intervalLabel.getPreferredSize().height));

    // use the same foreground as the other labels
    m_showAutomatic.setForeground(m_label.getForeground());
    m_showAll.setForeground(m_label.getForeground());
    m_showFew.setForeground(m_label.getForeground());
    m_labelFontButton.setForeground(m_label.getForeground());

    // create and add components to the panel's content pane
    ButtonGroup g2 = new ButtonGroup();
    g2.add(m_showAutomatic);
    g2.add(m_startItemLabel);
    m_mainPanel.add(m_showAll);
    m_mainPanel.add(m_showFew);
    m_mainPanel.add(showAutomaticPanel);
    m_mainPanel.add(showOptionsPanel);
    m_mainPanel.add(intervalPanel);
    m_mainPanel.add(labelFontButtonPanel);
    m_mainPanel.add(javax.swing.Box.createGlue());


    showAutomaticPanel.setAlignmentX(LEFT_ALIGNMENT);
    m_showAll.setAlignmentX(LEFT_ALIGNMENT);
    m_showFew.setAlignmentX(LEFT_ALIGNMENT);
    showOptionsPanel.setAlignmentX(LEFT_ALIGNMENT);
    intervalPanel.setAlignmentX(LEFT_ALIGNMENT);
    labelFontButtonPanel.setAlignmentX(LEFT_ALIGNMENT);

    // set listeners
    m_showAutomatic.addItemListener(this);
    m_showAll.addItemListener(this);
    m_showFew.addItemListener(this);

    m_showAutomatic.addItemListener(this);
    m_startItemLabel.addItemListener(this);

    // intial settings of controls
    _init();

    m_labelFontButton.addPropertyChangeListener(this);
    m_interval.addChangeListener(this);
    m_startItem.addChangeListener(this);
  }

  public void setGraph(UIGraph graph)
  {
    // Refreshes the font button's rotation mask before reloading, because the mask depends on
    // whether the new graph is horizontal.
    super.setGraph(graph);
    initFontButton(m_labelFontButton);
    _init();
  }

  public void cleanUp()
  {
    super.cleanUp();
  }

  /**
   * Update the color palette used in this panel
   */
  public void setColorPalette(Color[][] colorPalette)
  {
    super.setColorPalette(colorPalette);
    // Passes on the palette as stored by the base class.
    m_labelFontButton.setColorPalette(super.m_colorPalette);
  }

  private void _init()
  {
    m_font = m_graph.getUIO1Title().getFont();
    m_oldAxisColor = m_graph.getUIO1Axis().getLineColor();
    m_oldAxisTitle = m_token.getTokenString(m_graph.getUIO1Title().getUnParseText());
    m_oldLineWidth = m_graph.getUIO1Axis().getLineWidth();

    m_oldStartItem = m_graph.getUIO1TickLabel().getTickLabelSkipFirst();
    m_oldInterval = m_graph.getUIO1TickLabel().getTickLabelSkipCount();
    // Seeds the current mode from the graph so the first radio event reports the correct old mode.
    m_newSkipMode = m_graph.getUIO1TickLabel().getTickLabelSkipMode();
    // init the component with the data graph's properties

    m_axisTitle.setText(m_token.getTokenString(m_graph.getUIO1Title().getUnParseText()));

    if (m_axisTitle.getText() != null)
    {
      m_axisTitle.setCaretPosition(m_axisTitle.getText().length());
    }

    m_showAxis.setSelected(m_graph.getUIO1Title().isVisible());

    m_axisTitle.setHorizontalAlignment(m_graph.getUIO1Title().getHorizontalAlignment());

    m_fontButton.setComponentFont(m_graph.getUIO1Title().getFont());
    // A style value of 4 or more is treated as underlined. applyAfterCheck sets or clears bit 4,
    // for example turning style 5 into 1 when underline is off.
    if(m_graph.getUIO1Title().getUIGraphFont().getGraphFontStyle() >= 4)
    {
      m_fontButton.setUnderlineStyle(true);
      m_axisTitle.setUnderline(true);
    }
    else
    {
      m_fontButton.setUnderlineStyle(false);
      m_axisTitle.setUnderline(false);
    }
    m_fontButton.setPaneHorizontalAlignment(m_graph.getUIO1Title().getHorizontalAlignment());
    m_fontButton.setComponentForeground(m_graph.getUIO1Title().getUIGraphFont().getGraphFontColor());
    int tempTR = convertToFontButtonConstants(m_graph.getUIO1Title().getTextRotation());
    // on a horizontal graph, rotation 1 is shown as rotation 2 on the FontButton
    if ((tempTR == 1) &&
        (m_graph.isHorizontal()))
    {
      tempTR = 2;
    }
    m_fontButton.setTextRotation(tempTR);

    m_axisTitle.setForeground(m_fontButton.getComponentForeground());
    Font tempFont = m_fontButton.getComponentFont();
    m_axisTitle.setFont(new Font(tempFont.getName(), tempFont.getStyle(), m_axisTitle.getFont().getSize()));

    Color aAxisColor = m_graph.getUIO1Axis().getLineColor();

    if (!m_bColorPaletteSet)
    {
      // update the color palette/choice if it isn't set explicitly
      if (!ColorChoice.isColorInPalette(m_colorButton.getColorPalette(), aAxisColor))
      {
        m_colorButton.setColorPalette(FontButton.getNewColorPalette(
          m_colorButton.getColorPalette(),
          aAxisColor,
          m_bColorPaletteSet));
      }
      m_colorButton.setSelectedColor(aAxisColor);
    }
    else
    {
      // if the color palette is set explicitly, use the palette to locate the color selected
      m_colorButton.setSelectedColor(m_colorButton.getClosestColor(aAxisColor));
    }

    m_lColor = aAxisColor;

    m_lineWidth.setCellColor(m_colorButton.getSelectedColor());
    m_lineWidth.setLineWidth(m_graph.getUIO1Axis().getLineWidth());

    // skip mode 1 is automatic, 0 shows all labels, anything else is user defined
    if (m_graph.getUIO1TickLabel().getTickLabelSkipMode() == 1)
    {
      m_showFew.setSelected(true);
      m_showAutomatic.setSelected(true);
    }
    else if (m_graph.getUIO1TickLabel().getTickLabelSkipMode() == 0)
    {
      m_showAll.setSelected(true);
      m_showFew.setSelected(false);
    }
    else
    {
      m_showFew.setSelected(true);
      m_startItemLabel.setSelected(true);
    }
    int max = 0;
    try
    {
      if (m_graph.isDataRowShownAsASeries())
      {
        max = m_graph.getColumnCount();
      }
      else
      {
        max = m_graph.getRowCount();
      }
    }
    catch(EdgeOutOfRangeException ee)
    {
      // ignored; max falls back to 1 below
    }
    if (max == 0) max = 1;
    // limit the spin boxes to the number of items in the data graph
    m_interval.setMaximum(max);
    m_startItem.setMaximum(max);

    // the start item spin box counts from 1
    int skipFirst = m_graph.getUIO1TickLabel().getTickLabelSkipFirst() + 1;
    if (skipFirst > max) skipFirst = max;
    m_startItem.setIntValue(skipFirst);
    int skipCount = m_graph.getUIO1TickLabel().getTickLabelSkipCount();
    if (skipCount > max) skipCount = max;
    m_interval.setIntValue(skipCount);


    // call UIGraphTickLabel methods to get the data graph's tick label properties
    // and initialize the corresponding label settings on the component
    m_labelFontButton.setComponentFont(m_graph.getUIO1TickLabel().getFont());
    if(m_graph.getUIO1TickLabel().getUIGraphFont().getGraphFontStyle() >= 4)
    {
      m_labelFontButton.setUnderlineStyle(true);
    }
    else
    {
      m_labelFontButton.setUnderlineStyle(false);
    }
    m_labelFontButton.setComponentForeground(m_graph.getUIO1TickLabel().getUIGraphFont().getGraphFontColor());
    int automaticTextRotation = m_graph.getUIO1TickLabel().getAutomaticRotation();
    // Outside horizontal graphs, automatic rotation 1 or 2 is shown as a fixed rotation of 0.
    if ((!isGraphHorizontal()) &&
        ((automaticTextRotation == 1) ||
         (automaticTextRotation == 2)))
    {
      // outside horizontal graphs, automatic rotation shows as rotation 0
      m_labelFontButton.setTextRotation(0);
    }
    else
    {
      m_labelFontButton.setTextRotation(convertToFontButtonConstants(m_graph.getUIO1TickLabel().getTextRotation()));
    }

    // graph types 67 to 69 have the title and line components disabled
    if ((m_graph.getGraphType() >= 67) && (m_graph.getGraphType() <= 69))
    {
      m_lineWidth.setEnabled(false);
      m_axisLineLabel1.setEnabled(false);
      m_showAxis.setSelected(false);
      m_showAxis.setEnabled(false);
      m_insert.setEnabled(false);
      m_fontButton.setEnabled(false);
      m_axisTitle.setEnabled(false);
    }
    // graph types 0 to 14 have the line components disabled
    else if ((m_graph.getGraphType() >= 0) && (m_graph.getGraphType() <= 14))
    {
      m_lineWidth.setEnabled(false);
      m_colorButton.setEnabled(false);
      m_axisLineLabel1.setEnabled(false);
      m_lineLabel.setEnabled(false);
      m_axisLineLabel2.setEnabled(false);
    }
    else
    {
      m_lineWidth.setEnabled(true);
      m_colorButton.setEnabled(true);
      m_axisLineLabel1.setEnabled(true);
      m_lineLabel.setEnabled(true);
      m_axisLineLabel2.setEnabled(true);
      m_showAxis.setEnabled(true);
      m_insert.setEnabled(true);
      m_fontButton.setEnabled(true);
      m_axisTitle.setEnabled(true);
    }
  }

    /**
     * Returns the preferred size of this panel, read from the resource bundle
     */
    public Dimension getPreferredSize()
    {
      // Both values must be integer strings in the bundle, or parseInt throws
      // NumberFormatException. The height gets an extra 30 pixels.
      int axisDialogWidth = Integer.parseInt(rBundle.getString("AxisPanelWidth"));
      int groupAxisDialogHeight = Integer.parseInt(rBundle.getString("GroupAxisPanelHeight"));
      return new Dimension(axisDialogWidth, ((30) + groupAxisDialogHeight));
    }

  public void stateChanged(ChangeEvent e)
    {
      if (e.getSource()==m_startItem)
      {
        // Converts back to the zero-based value the graph stores, so spin box value 3 is reported
        // as 2.
        int i = m_startItem.getIntValue() - 1;
        firePropertyChange(PROPERTY_TICKLABEL_SKIPFIRST, m_oldStartItem, i);
        m_oldStartItem = i;
      }
      else if (e.getSource()==m_interval)
      {
        int i = m_interval.getIntValue();
        firePropertyChange(PROPERTY_TICKLABEL_SKIPCOUNT, m_oldInterval, i);
        m_oldInterval = i;

      }
    }

  /**
   * Method called when an ItemEvent occurs.
   * @param e ItemEvent
   */
  public void itemStateChanged(ItemEvent e)
  {
    super.itemStateChanged(e);

    // Deselection events are ignored, so only the newly selected button drives the mode.
    if (e.getStateChange() == ItemEvent.SELECTED)
    {
      // determine which checkbox or radio button triggered the event
      if (e.getSource() == m_showAll)
      {
        m_showAutomatic.setEnabled(false);
        m_startItem.setEnabled(false);
        m_startItemLabel.setEnabled(false);
        m_interval.setEnabled(false);
        m_intervalLabel.setEnabled(false);
        m_oldSkipMode = m_newSkipMode;
        m_newSkipMode = 0;
        firePropertyChange(PROPERTY_TICKLABEL_SKIPMODE, m_oldSkipMode, m_newSkipMode);
      }
      else if (e.getSource() == m_showFew)
      {
        m_showAutomatic.setEnabled(true);
        m_startItem.setEnabled(true);
        m_startItemLabel.setEnabled(true);
        m_interval.setEnabled(true);
        m_intervalLabel.setEnabled(true);
        // Selecting the subset option falls back to automatic. If automatic was already selected
        // in its group, this produces no further event.
        m_showAutomatic.setSelected(true);
        m_oldSkipMode = m_newSkipMode;
        m_newSkipMode = 1;
        firePropertyChange(PROPERTY_TICKLABEL_SKIPMODE, m_oldSkipMode, m_newSkipMode);
      }
      // The sources are distinct buttons, so at most one of these branches runs per event.
      if (e.getSource() == m_showAutomatic)
      {

        m_startItem.setEnabled(false);
        m_interval.setEnabled(false);
        m_oldSkipMode = m_newSkipMode;
        m_newSkipMode = 1;
        firePropertyChange(PROPERTY_TICKLABEL_SKIPMODE, m_oldSkipMode, m_newSkipMode);
      }
      if (e.getSource() == m_startItemLabel)
      {
        m_startItem.setEnabled(true);
        m_interval.setEnabled(true);
        m_oldSkipMode = m_newSkipMode;
        m_newSkipMode = 2;
        firePropertyChange(PROPERTY_TICKLABEL_SKIPMODE, m_oldSkipMode, m_newSkipMode);
      }
    }
  }

  public void apply()
  {
    // The result of the input check is dropped here. Callers that need to know whether anything
    // was applied use applyAfterCheck.
    applyAfterCheck();
  }

  public boolean applyAfterCheck()
  {
    // On failed input nothing is written to the graph.
    if (!checkForBadInput())
    {
      return false;
    }

    // apply gui control settings to the corresponding properties
    // for the data graph's UIO1Title component, except for graph types 67 to 69
    if ((m_graph.getGraphType() < 67) || (m_graph.getGraphType() > 69))
    {
      m_graph.getUIO1Title().setText(m_token.getKeyString(m_axisTitle.getText()));
      m_graph.getUIO1Title().setVisible(m_showAxis.isSelected());
      m_graph.getUIO1Title().setFont(m_fontButton.getComponentFont());

      if(m_fontButton.isUnderlineStyle())
      {
        m_graph.getUIO1Title().getUIGraphFont().setGraphFontStyle(
          ((m_graph.getUIO1Title().getUIGraphFont().getGraphFontStyle()) | 4));
      }
      else
      {
        m_graph.getUIO1Title().getUIGraphFont().setGraphFontStyle(
          ((m_graph.getUIO1Title().getUIGraphFont().getGraphFontStyle()) & ~4));
      }
      m_graph.getUIO1Title().setHorizontalAlignment(m_fontButton.getPaneHorizontalAlignment());
      m_graph.getUIO1Title().getUIGraphFont().setGraphFontColor(m_fontButton.getComponentForeground());
      int graphTR = convertFromFontButtonConstants(m_fontButton.getTextRotation());
      // -1 leaves the title rotation as it is.
      if (graphTR != -1)
      {
        m_graph.getUIO1Title().setTextRotation(graphTR);
      }

      m_graph.getUIO1Axis().setLineWidth(m_lineWidth.getLineWidth());
    }

    m_graph.getUIO1Axis().setLineColor(m_colorButton.getSelectedColor());

    // call UIGraphLabel methods to apply tick label properties
    if (m_startItemLabel.isSelected())
    {
      m_graph.getUIO1TickLabel().setTickLabelSkipCount(m_interval.getIntValue());
      m_graph.getUIO1TickLabel().setTickLabelSkipFirst(m_startItem.getIntValue() - 1);
    }
    // Show-all wins even if the start-item button is still selected in its own group, since that
    // group is not cleared.
    if (m_showAll.isSelected())
    {
      m_graph.getUIO1TickLabel().setTickLabelSkipMode(0);
    }
    else if (m_showAutomatic.isSelected())
    {
      m_graph.getUIO1TickLabel().setTickLabelSkipMode(1);
    }
    else
    {
      m_graph.getUIO1TickLabel().setTickLabelSkipMode(2);
    }
    m_graph.getUIO1TickLabel().setFont(m_labelFontButton.getComponentFont());
    if(m_labelFontButton.isUnderlineStyle())
    {
      m_graph.getUIO1TickLabel().getUIGraphFont().setGraphFontStyle(
        ((m_graph.getUIO1TickLabel().getUIGraphFont().getGraphFontStyle()) | 4));
    }
    else
    {
      m_graph.getUIO1TickLabel().getUIGraphFont().setGraphFontStyle(
        ((m_graph.getUIO1TickLabel().getUIGraphFont().getGraphFontStyle()) & ~4));
    }
    m_graph.getUIO1TickLabel().getUIGraphFont().setGraphFontColor(m_labelFontButton.getComponentForeground());
    int fontButtonTR = convertFromFontButtonConstants(m_labelFontButton.getTextRotation());
    // -1 means automatic: a fixed rotation of 0 with automatic rotation 2.
    if (fontButtonTR == -1)
    {
      m_graph.getUIO1TickLabel().setTextRotation(0);
      m_graph.getUIO1TickLabel().setAutomaticRotation(2);
    }
    else
    {
      // reset automatic rotation unless the graph is horizontal
      if (!isGraphHorizontal())
      {
        m_graph.getUIO1TickLabel().setAutomaticRotation(0);
      }
      m_graph.getUIO1TickLabel().setTextRotation(fontButtonTR);
    }
    return true;
  }

  public String getHelpContextID()
  {
    // The value is always the class name, whatever setHelpContextID stored.
    return getClass().getName();
  }

  public void setHelpContextID(String strHelpContextID)
  {
    m_strHelpContextID = strHelpContextID;
  }

  public void setHelpProvider(HelpProvider helpProvider)
  {
    m_helpProvider = helpProvider;

    // Both font buttons share the panel's help provider.
    m_labelFontButton.setHelpProvider(helpProvider);
    m_fontButton.setHelpProvider(helpProvider);
  }

  public HelpProvider getHelpProvider()
    {
      return m_helpProvider;
    }

  public void setHelpEnabled(boolean bHelpEnabled)
  {
    m_bHelpEnabled = bHelpEnabled;
  }

  public boolean isHelpEnabled()
  {
    return m_bHelpEnabled;
  }

  /**
   * Initializes/updates the properties of the rotation button on the title fontButton
   */
  protected void initTitleFontButton(FontButton fontButton)
  {
    super.initTitleFontButton(fontButton);

    if (isGraphHorizontal())
    {
      fontButton.setRotationButtonMask(12);
    }
    else
    {
      fontButton.setRotationButtonMask(0);
    }
  }

  /**
   * Initializes/updates the properties of the rotation button on the fontButton
   */
  protected void initFontButton(FontButton fontButton)
  {
    super.initFontButton(fontButton);
    // widen the rotation options when the graph is not horizontal
    if (!isGraphHorizontal())
    {
      fontButton.setRotationButtonMask(15);
    }
  }

  protected boolean checkForBadInput()
  {
    // User-defined skipping requires start item <= interval + 1 (one-based). For example, interval
    // 2 allows start items 1 to 3, and 4 is rejected.
    if (m_showFew.isSelected() &&
        m_startItemLabel.isSelected() &&
        m_startItem.getIntValue() > m_interval.getIntValue() + 1)
    {
      int errTypes = m_errorTypes;

      // Only with error type 65535 is the user shown a modal error and the input rejected.
      // Otherwise the problem is logged, if a handler exists, and the input is accepted.
      if (errTypes == 65535)
      {
        Object args[] = new Object[2];
        args[0] = Integer.toString(m_interval.getIntValue());
        args[1] = Integer.toString(m_interval.getIntValue() + 1);
        String s1 = MessageFormat.format(rBundle.getString("Large starting tick mark"), args);
        JOptionPane pane = new JOptionPane(s1, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, new ImageIcon(ImageUtils.getImageResource(GroupAxis.class, "images/stop.gif")));
        pane.getAccessibleContext().setAccessibleName(s1);
        JDialog dialog = pane.createDialog(this, m_applicationName);
        dialog.show();
        return false;
      }
      else
      {
        if (m_eh != null)
        {
          m_eh.log("Starting tick mark is greater than the number of tick marks to skip + 1",
            this.getClass().getName(), "checkForBadInput");
        }
      }
    }
    return true;
  }
}
