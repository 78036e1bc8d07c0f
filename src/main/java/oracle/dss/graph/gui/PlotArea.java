package oracle.dss.graph.gui;

import com.sun.java.swing.plaf.motif.MotifLookAndFeel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.metal.MetalLookAndFeel;

import oracle.bali.ewt.border.GrayPane;
import oracle.bali.ewt.button.DialogButtonBar;
import oracle.bali.ewt.chooser.color.ColorChoice;
import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.ewt.help.HelpUnavailableException;
import oracle.bali.ewt.model.ArrayTwoDModel;
import oracle.bali.ewt.olaf.ColorScheme;
import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.dataView.UIDataview;
import oracle.dss.graph.UIGraph;
import oracle.dss.gridView.gui.LineWidth;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.SeriesOutOfRangeException;
import oracle.dss.util.gui.FontButton;
import oracle.dss.util.help.HelpContext;

/**
 * Panel for editing the plot area options of a graph: background and border
 * colors, grid lines, data labels, data tips, data markers and series.
 **/
public class PlotArea
  extends BasePanel
  implements ActionListener, ItemListener, PropertyChangeListener, HelpContext
{
  /**
   * Constructs a PlotArea object for the given graph.
   *
   * @param uiGraph the UIGraph object used to get information from and update
   *  to the visible graph.
   **/
  public PlotArea(UIGraph uiGraph)
  {
     super(uiGraph);

     // initialize plot area
     _initialize(uiGraph,0);
  }

  /**
   * Constructs a PlotArea object for the given graph.
   *
   * @param uiGraph the UIGraph object used to get information from and update
   *  to the visible graph.
   * @param selectedIndex the series or data row which is selected in the
   * data tree.
   **/
  public PlotArea(UIGraph uiGraph, int selectedIndex)
  {
    super(uiGraph);

    // initialize plot area
    _initialize(uiGraph,selectedIndex);
  }

  /**
   * Sets the graph displayed in the PlotArea.
   *
   * @param uiGraph the UIGraph object used to get information from and update
   *  to the visible graph.
   **/
  public void setGraph(UIGraph uiGraph)
  {
    super.setGraph(uiGraph);

    // revert to default selections
    m_currentType = m_graph.getGraphType();
    m_tooltipType = m_graph.getMarkerTooltipType();
    m_backgroundLabel.setEnabled(true);
    m_backgroundColor.setEnabled(true);
    m_borderLabel.setEnabled(true);
    m_borderColor.setEnabled(true);
    m_horzBox.setSelected(true);
    m_horzBox.setEnabled(true);
    m_horzLineWidth.setEnabled(true);
    m_horzColor.setEnabled(true);
    m_vertBox.setSelected(true);
    m_vertBox.setEnabled(true);
    m_vertLineWidth.setEnabled(true);
    m_vertColor.setEnabled(true);
    m_vertLabel.setEnabled(true);
    m_horzLabel.setEnabled(true);
    m_dataLabelBox.setSelected(true);
    m_dataLabelBox.setEnabled(true);
    m_dataLabelOption.setEnabled(true);

    // Since names are not fixed here, we need to set visual cues for
    // accessibility
    String dataLabelText =
      MessageFormat.format(rBundle.getString("PlotArea Show labels"),
                                             new String[]{_getDataLabelString()});
    m_dataLabelBox.setText(StringUtils.stripMnemonic(dataLabelText));
    m_dataLabelBox.setMnemonic(StringUtils.getMnemonicKeyCode(dataLabelText));

    String dataTipsText = 
      MessageFormat.format(rBundle.getString("Show tips"),
                                             new String[]{_getDataLabelString()});
    m_dataTipsBox.setText(StringUtils.stripMnemonic(dataTipsText));
    m_dataTipsBox.setMnemonic(StringUtils.getMnemonicKeyCode(dataTipsText));

    String horzText;
    // Types 65 and 67 use a different pair of grid line texts.
    if (m_currentType == 65 || m_currentType == 67)
       horzText = rBundle.getString("Show Cg lines");
    else
       horzText = rBundle.getString("Show Hg lines");
    m_horzBox.setText(StringUtils.stripMnemonic(horzText));
    m_horzBox.setMnemonic(StringUtils.getMnemonicKeyCode(horzText));

    String vertText;
    if (m_currentType == 65 || m_currentType == 67)
       vertText = rBundle.getString("Show Rg lines");
    else
       vertText = rBundle.getString("Show Vg lines");
    m_vertBox.setText(StringUtils.stripMnemonic(vertText));
    m_vertBox.setMnemonic(StringUtils.getMnemonicKeyCode(vertText));

    if (_isDataMarkerSupported())
    {
      // The marker row keeps its height when the box is missing: a 19-pixel spacer replaces a
      // 4-pixel spacer plus the check box.
      m_dataMarkerPanel.removeAll();
      m_dataMarkerPanel.add(Box.createRigidArea(new Dimension(0,4)));
      m_dataMarkerPanel.add(m_dataMarkerBox);
    }
    else
    {
      m_dataMarkerPanel.removeAll();
      m_dataMarkerPanel.add(Box.createRigidArea(new Dimension(0,19)));
    }

    sizeComponents();

    // init the plot area
    _init();
    // Type 12 has no series options, so the series label and list are hidden.
    if (uiGraph.getGraphType() == 12)
    {
      m_seriesLabel.setVisible(false);
      m_series.setVisible(false);
    }
    else
    {
      m_seriesLabel.setVisible(true);
      // The series panel is hidden while it switches graphs and its size is fixed, then shown
      // again.
      m_series.setVisible(false);
      m_series.setGraph(uiGraph);
      m_series.setMaximumSize(m_series.getPreferredSize());
      m_series.setVisible(true);
    }
    // Cached option panels are dropped so they are rebuilt for the new graph the next time they
    // open.
    m_dataLabel = null;
    m_dataTip = null;
    m_dataMarkerBox.setSelected(m_graph.isMarkerDisplayed());
  }

  /**
   * Sets the ErrorHandler object for class PlotArea.
   * 
   * @param eh the ErrorHandler used for logging, updateProperty, and
   * hasPropertyChanged methods.
   **/
  public void setErrorHandler(ErrorHandler eh)
  {
    m_eh = eh;
  }

  /**
   * Sets the selected series as specified by the series index.
   *
   * @param newSelectedSeries series index of the series.
   **/
  public void setSelectedSeries(int newSelectedSeries)
  {
    if(m_series!=null)
      m_series.setSelectedSeries(newSelectedSeries);
  }

  /**
   * Returns the selected series.
   *
   * @return the selected series.
   **/
  public int getSelectedSeries()
  {
    if(m_series!=null)
       return m_series.getSelectedSeries();
    else
       return -1;
  }

  /**
   * Returns the error handler for the Plot Area object.
   *
   * @return the error handler used by the Plot Area.
   **/
  public ErrorHandler getErrorHandler()
  {
    return m_eh;
  }


  /**
   * Sets the color palette object which stores the color choices for the
   * PlotArea.
   *
   * @param colorPalette the color palette used by PlotArea.
   * @see ArrayTwoDModel
   **/
  public void setColorPalette(Color[][] colorPalette)
  {
    // set the color palette used by the plot area object
    if (colorPalette != null)
    {
      m_colorPalette = FontButton.getArrayTwoDModel(colorPalette);
      m_bColorPaletteSet = true;
    }
    else
    {
      m_bColorPaletteSet = false;
      m_colorPalette = null;
    }

    if (m_bgColor != null)
    {
      m_backgroundColor.
      setSelectedColor((Color)m_backgroundColor.getColorPalette().getData(0,0));
      m_backgroundColor.setColorPalette(m_colorPalette);

      if (m_bColorPaletteSet == false)
      {
        if (ColorChoice.isColorInPalette(m_backgroundColor.getColorPalette(),
                                                                  m_bgColor) == false)
        {
          m_backgroundColor.setColorPalette(
            FontButton.getNewColorPalette(m_backgroundColor.getColorPalette(),m_bgColor, m_bColorPaletteSet));
        }

         m_backgroundColor.setSelectedColor(m_bgColor);
      }
      else
        m_backgroundColor.setSelectedColor(m_backgroundColor.getClosestColor(m_bgColor));
    }
    else
    {
      m_backgroundColor.setColorPalette(m_colorPalette);
    }

    if (m_bdColor != null)
    {
      m_borderColor.
      setSelectedColor((Color)m_borderColor.getColorPalette().getData(0,0));
      m_borderColor.setColorPalette(m_colorPalette);

      if (m_bColorPaletteSet == false)
      {
        if (ColorChoice.isColorInPalette(m_borderColor.getColorPalette(), m_bdColor) == false)
        {
          m_borderColor.
          setColorPalette(FontButton.getNewColorPalette(m_borderColor.getColorPalette(),
                                                                             m_bdColor,
                                                                             m_bColorPaletteSet));
        }

        m_borderColor.setSelectedColor(m_bdColor);
      }
      else
        m_borderColor.setSelectedColor(m_borderColor.getClosestColor(m_bdColor));
    }
    else
    {
      m_borderColor.setColorPalette(m_colorPalette);
    }


    // for horizontal graphs the horizontal and vertical controls are swapped
    ColorChoice yColorChoice, oColorChoice;
    if (m_graph.isHorizontal() == false)
    {
      yColorChoice = m_horzColor;
      oColorChoice = m_vertColor;
    }
    else
    {
      yColorChoice = m_vertColor;
      oColorChoice = m_horzColor;
    }

    if (m_yColor != null)
    {
      yColorChoice.setSelectedColor((Color)yColorChoice.getColorPalette().getData(0,0));
      yColorChoice.setColorPalette(m_colorPalette);


      if (!m_bColorPaletteSet)
      {
        if (ColorChoice.isColorInPalette(yColorChoice.getColorPalette(), m_yColor) == false) 
        {
          yColorChoice.setColorPalette(FontButton.getNewColorPalette(yColorChoice.getColorPalette(),m_yColor, m_bColorPaletteSet));
        }

        yColorChoice.setSelectedColor(m_yColor);
      }
      else
        yColorChoice.setSelectedColor(yColorChoice.getClosestColor(m_yColor));  
    }
    else
    {
      yColorChoice.setColorPalette(m_colorPalette);
    }

    if (m_oColor != null)
    {
      oColorChoice.setSelectedColor((Color)oColorChoice.getColorPalette().getData(0,0));
      oColorChoice.setColorPalette(m_colorPalette);

      if (m_bColorPaletteSet == false)
      {
        if (ColorChoice.isColorInPalette(oColorChoice.getColorPalette(),m_oColor) == false)
        {
          oColorChoice.setColorPalette(FontButton.getNewColorPalette(oColorChoice.getColorPalette(),m_oColor, m_bColorPaletteSet));
        }

        oColorChoice.setSelectedColor(m_oColor);
      }
      else
        oColorChoice.setSelectedColor(oColorChoice.getClosestColor(m_oColor));
    }
    else
    {
      oColorChoice.setColorPalette(m_colorPalette);
    }

    { 	
      // Unlike the other controls, m_series is used without a null check, so this method must not
      // be called after cleanUp.
      m_series.setColorPalette(m_colorPalette);
    }

    if (m_dataLabel != null)
    {
      m_dataLabel.getFontButton().setColorPalette(m_colorPalette);
    }
  }
  
  /**
   * Returns the color palette object stored in the PlotArea object.
   *
   * @return a 2D array representing the color palette.
   * @see ArrayTwoDModel
   **/
  public Color[][] getColorPalette()
  {
    // return the color palette for the plot area panel
    return FontButton.getColorArray(m_backgroundColor.getColorPalette());
  }


  /**
   *
   * Cleans up the references used by PlotArea object.
   *
   **/
  public void cleanUp()
  {
    // clean up by removing listeners and references
    super.cleanUp();
    // Listeners and child references are released, so the panel cannot be used afterward.
    m_mainPanel.removeComponentListener(m_componentListener);
    m_componentListener = null;

    m_mainPanel.remove(m_series);
    m_series.cleanUp();
    m_series = null;
    m_dataTip = null;
    m_dataLabel = null;

    m_horzGridLinesPanel.remove(m_horzLineWidth);
    m_horzLineWidth.cleanUp();
    m_horzLineWidth = null;

    m_vertGridLinesPanel.remove(m_vertLineWidth);
    m_vertLineWidth.cleanUp();
    m_vertLineWidth = null;
  }


  /**
   *
   * Constructs the components for the PlotArea object.
   *
   **/
  private void _initialize(UIGraph uiGraph, int selectedIndex)
  {
    // set the OLAF title and set the layout of the plot area panel
    updateResourceBundle((((UIDataview)uiGraph).getLocale()));
    setTitleText(rBundle.getString("plot area options"));
    m_mainPanel.setLayout(new BoxLayout(m_mainPanel, BoxLayout.Y_AXIS));
    m_currentType = m_graph.getGraphType();
    m_tooltipType = m_graph.getMarkerTooltipType();
    // The pie label position starts at 1; _init overrides it for pie graphs.
    m_textType = 1;

    // create the background color panel/label/box
    m_backgroundColorPanel = new JPanel();

    m_backgroundColorPanel.setLayout(new BoxLayout(m_backgroundColorPanel, BoxLayout.X_AXIS));

    String bgLabelText=rBundle.getString("PlotArea Bg color");
    m_backgroundLabel = new JLabel(StringUtils.stripMnemonic(bgLabelText));
    m_backgroundLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(bgLabelText));
    m_backgroundColor = new ColorChoice();
    m_backgroundLabel.setLabelFor(m_backgroundColor);

    m_backgroundColorPanel.add(m_backgroundLabel);
    m_backgroundColorPanel.add(m_backgroundColor);

    // create the border color panel/label/box
    m_borderColorPanel = new JPanel();

    m_borderColorPanel.setLayout(new BoxLayout(m_borderColorPanel, BoxLayout.X_AXIS));

    String borderLabelText=rBundle.getString("PlotArea Br color");
    m_borderLabel = new JLabel(StringUtils.stripMnemonic(borderLabelText));
    m_borderLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(borderLabelText));
    m_borderColor = new ColorChoice();
    m_borderColor.setTransparentAllowed(true);
    m_borderLabel.setLabelFor(m_borderColor);

    m_borderColorPanel.add(m_borderLabel);
    m_borderColorPanel.add(m_borderColor);

    // create the horizontal grid lines panel, checkbox, line width, color choice, and label
    m_horzGridLinesPanel = new JPanel();

    m_horzGridLinesPanel.setLayout(new BoxLayout(m_horzGridLinesPanel, BoxLayout.X_AXIS));

    String horzBoxText;
    if (m_currentType == 65 || m_currentType == 67)
       horzBoxText = rBundle.getString("Show Cg lines");
    else
       horzBoxText = rBundle.getString("Show Hg lines");
    m_horzBox = new JCheckBox(StringUtils.stripMnemonic(horzBoxText));
    m_horzBox.setMnemonic(StringUtils.getMnemonicKeyCode(horzBoxText));
    m_horzLineWidth = new LineWidth(); //Use default label

    m_horzColor = new ColorChoice();
    String horzLabelText = rBundle.getString("Color I");
    m_horzLabel = new JLabel(StringUtils.stripMnemonic(horzLabelText));
    m_horzLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(horzLabelText));
    m_horzLabel.setLabelFor(m_horzColor);

    m_horzGridLinesPanel.add(m_horzBox);
    m_horzGridLinesPanel.add(m_horzLineWidth);

    m_horzGridLinesPanel.add(Box.createRigidArea(new Dimension(8,0)));

    m_horzGridLinesPanel.add(m_horzLabel);
    m_horzGridLinesPanel.add(Box.createRigidArea(new Dimension(4,0)));
    m_horzGridLinesPanel.add(m_horzColor);

    // create the vertical grid lines panel, checkbox, line width, color choice, and label
    m_vertGridLinesPanel = new JPanel();

    m_vertGridLinesPanel.setLayout(new BoxLayout(m_vertGridLinesPanel, BoxLayout.X_AXIS));

    String vertBoxText;
    if (m_currentType == 65 || m_currentType == 67)
       vertBoxText = rBundle.getString("Show Rg lines");
    else
       vertBoxText = rBundle.getString("Show Vg lines");
    m_vertBox = new JCheckBox(StringUtils.stripMnemonic(vertBoxText));
    m_vertBox.setMnemonic(StringUtils.getMnemonicKeyCode(vertBoxText));

    m_vertLineWidth = new LineWidth();

    m_vertColor = new ColorChoice();
    String vertLabelText = rBundle.getString("Color II");
    m_vertLabel = new JLabel(StringUtils.stripMnemonic(vertLabelText));
    m_vertLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(vertLabelText));
    m_vertLabel.setLabelFor(m_vertColor);

    m_vertGridLinesPanel.add(m_vertBox);
    m_vertGridLinesPanel.add(m_vertLineWidth);

    m_vertGridLinesPanel.add(Box.createRigidArea(new Dimension(8,0)));

    m_vertGridLinesPanel.add(m_vertLabel);
    m_vertGridLinesPanel.add(Box.createRigidArea(new Dimension(4,0)));
    m_vertGridLinesPanel.add(m_vertColor);

    // create the data labels panel, checkbox, and button
    m_dataLabelsPanel = new JPanel();

    m_dataLabelsPanel.setLayout(new BoxLayout(m_dataLabelsPanel, BoxLayout.X_AXIS));

    // Since names are not fixed here, we need to set visual cues for
    // accessibility
    String dataLabelBoxText =
      MessageFormat.format(rBundle.getString("PlotArea Show labels"),
                                             new String[]{_getDataLabelString()});
    m_dataLabelBox = new JCheckBox(StringUtils.stripMnemonic(dataLabelBoxText));
    m_dataLabelBox.setMnemonic(StringUtils.getMnemonicKeyCode(dataLabelBoxText));

    String dataLabelOptionText = rBundle.getString("Options I");
    m_dataLabelOption = new JButton(StringUtils.stripMnemonic(dataLabelOptionText));
    m_dataLabelOption.setMnemonic(StringUtils.getMnemonicKeyCode(dataLabelOptionText));

    m_dataLabelsPanel.add(m_dataLabelBox);

    m_dataLabelsPanel.add(Box.createRigidArea(new Dimension(8,0)));

    m_dataLabelsPanel.add(m_dataLabelOption);

    // create the data tips panel, checkbox, and button
    m_dataTipsPanel = new JPanel();

    m_dataTipsPanel.setLayout(new BoxLayout(m_dataTipsPanel, BoxLayout.X_AXIS));

    // Since names are not fixed here, we need to set visual cues for
    // accessibility
    String dataTipsBoxText = 
      MessageFormat.format(rBundle.getString("Show tips"),
                                             new String[]{_getDataLabelString()});
    m_dataTipsBox = new JCheckBox(StringUtils.stripMnemonic(dataTipsBoxText));
    m_dataTipsBox.setMnemonic(StringUtils.getMnemonicKeyCode(dataTipsBoxText));

    String dataTipsOptionText = rBundle.getString("Options II");
    m_dataTipsOption = new JButton(StringUtils.stripMnemonic(dataTipsOptionText));
    m_dataTipsOption.setMnemonic(StringUtils.getMnemonicKeyCode(dataTipsOptionText));

    m_dataTipsPanel.add(m_dataTipsBox);

    m_dataTipsPanel.add(Box.createRigidArea(new Dimension(8,0)));

    m_dataTipsPanel.add(m_dataTipsOption);

    // create the data marker panel and checkbox, if data markers are supported
    String dataMarkerText = rBundle.getString("Show data marker");
    m_dataMarkerBox = new JCheckBox(StringUtils.stripMnemonic(dataMarkerText));
    m_dataMarkerBox.setMnemonic(StringUtils.getMnemonicKeyCode(dataMarkerText));
    m_dataMarkerPanel = new JPanel();
    m_dataMarkerPanel.setLayout(new BoxLayout(m_dataMarkerPanel, BoxLayout.X_AXIS));

    if (_isDataMarkerSupported())
    {
      m_dataMarkerPanel.removeAll();
      m_dataMarkerPanel.add(Box.createRigidArea(new Dimension(0,4)));
      m_dataMarkerPanel.add(m_dataMarkerBox);
    }
    else
    {
      m_dataMarkerPanel.removeAll();
      m_dataMarkerPanel.add(Box.createRigidArea(new Dimension(0,19)));
    }

    // create the series/items panel/box
    String seriesText = rBundle.getString("items options");
    m_seriesLabel = new JLabel(StringUtils.stripMnemonic(seriesText));
    m_seriesLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(seriesText));

    m_series = new Series(uiGraph, selectedIndex, StringUtils.stripMnemonic(seriesText));
    m_seriesLabel.setLabelFor(m_series);
    m_horzBox.setForeground(m_label.getForeground());
    m_vertBox.setForeground(m_label.getForeground());
    m_dataLabelBox.setForeground(m_label.getForeground());
    m_dataLabelOption.setForeground(m_label.getForeground());
    m_dataTipsBox.setForeground(m_label.getForeground());
    m_dataTipsOption.setForeground(m_label.getForeground());
    m_series.setForeground(m_label.getForeground());

    // add the components to the plot area panel
    m_mainPanel.add(m_backgroundColorPanel);
    m_mainPanel.add(Box.createRigidArea(new Dimension(0,4)));
    m_mainPanel.add(m_borderColorPanel);
    m_mainPanel.add(Box.createRigidArea(new Dimension(0,4)));
    m_mainPanel.add(m_horzGridLinesPanel);
    m_mainPanel.add(m_vertGridLinesPanel);
    m_mainPanel.add(Box.createRigidArea(new Dimension(0,10)));
    m_mainPanel.add(m_dataLabelsPanel);
    m_mainPanel.add(Box.createRigidArea(new Dimension(0,4)));
    m_mainPanel.add(m_dataTipsPanel);
    m_mainPanel.add(Box.createRigidArea(new Dimension(0,4)));
    m_mainPanel.add(m_dataMarkerPanel);
    m_mainPanel.add(Box.createRigidArea(new Dimension(0,4)));
    m_mainPanel.add(m_seriesLabel);
    m_mainPanel.add(Box.createRigidArea(new Dimension(0,3)));
    if (m_series != null)
    {
      m_mainPanel.add(m_series);
    }
    m_mainPanel.add(Box.createVerticalGlue());

    if (uiGraph.getGraphType() == 12)
    {
      m_seriesLabel.setVisible(false);
      m_series.setVisible(false);
    }

    m_backgroundColorPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    m_borderColorPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    m_horzGridLinesPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    m_vertGridLinesPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    m_dataLabelsPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    m_dataTipsPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    m_dataMarkerPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    m_seriesLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
    m_series.setAlignmentX(Component.LEFT_ALIGNMENT);

    sizeComponents();

    // add listeners to the plot area components and initialize
    m_dataTipsOption.addActionListener(this);
    m_dataLabelOption.addActionListener(this);

    m_backgroundColor.addPropertyChangeListener(this);
    m_borderColor.addPropertyChangeListener(this);
    m_vertColor.addPropertyChangeListener(this);
    m_horzColor.addPropertyChangeListener(this);

    m_horzBox.addItemListener(this);
    m_horzLineWidth.addItemListener(this);
    m_vertBox.addItemListener(this);
    m_vertLineWidth.addItemListener(this);
    m_dataLabelBox.addItemListener(this);
    m_dataTipsBox.addItemListener(this);
    m_dataMarkerBox.addItemListener(this);
    _init();

    m_dataTip = null;
    m_dataLabel = null;
    m_componentListener = new ComponentAdapter()
    {
      public void componentResized(ComponentEvent e)
      {
	 // Pie alignments are recomputed whenever the main panel is resized.
	 createPieAlignments();
      }
    };
    m_mainPanel.addComponentListener(m_componentListener);
  }

 
  /**
   *
   * Gets the resource bundle for the given locale, or for the default
   * locale if none is given.
   *
   **/
  private void updateResourceBundle(Locale locale)
  {
    if (locale != null)
      rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle",locale);
    else
      rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle");
  }


  /**
   *
   * Returns the name of the data items of the current graph type, for use
   * in the labels of the panel.
   *
   * @return a String representing the available data label string
   **/
  private String _getDataLabelString()
  {
    String dataLabelString = "";

    // An unlisted type gives an empty name, so the formatted labels show no item word.
    switch (m_currentType)
    {
      case 0:
      case 17:
      case 18:
      case 19:
      case 20:
      case 21:
      case 22:
      case 23:
      case 24:
      case 25:
      case 26:
      case 27:
      case 28:
      case 29:
      case 30:
      case 102:
         dataLabelString += rBundle.getString("bars");
         break;
      case 4:
         dataLabelString += rBundle.getString("cubes");
         break;
      case 6:
      case 31:
      case 32:
      case 33:
      case 34:
      case 35:
         dataLabelString += rBundle.getString("areas");
         break;
      case 7:
         dataLabelString += rBundle.getString("ribbons");
         break;
      case 12:
         dataLabelString += rBundle.getString("surface");
         break;
      case 41:
      case 42:
      case 43:
      case 44:
      case 45:
      case 46:
      case 47:
         // For these types the word depends on whether data lines are drawn.
         if (m_graph.isLineDataLineDisplayed())
           dataLabelString += rBundle.getString("lines");
         else
           dataLabelString += rBundle.getString("points");
         break;
      case 55:
      case 57:
      case 93:
         dataLabelString += rBundle.getString("pie slices");
         break;
      case 56:
      case 58:
      case 94:
         dataLabelString += rBundle.getString("ring slices");
         break;
      case 61:
      case 62:
      case 65:
      case 67:
         dataLabelString += rBundle.getString("points");
         break;
      case 70:
      case 71:
      case 76:
      case 88:
         dataLabelString += rBundle.getString("stock markers");
         break;
      case 89:
      case 91:
         dataLabelString += rBundle.getString("bubbles");
         break;
      default:
    }

    return (dataLabelString);
  }


  /**
   *
   * Returns whether data labels can be centered for the current graph type.
   *
   * @return a boolean, whether or not data labels in the center are supported
   **/
  private boolean _isDataLabelInTheCenterSupported()
  {
    boolean inCenter = false;

    switch (m_currentType)
    {
      case 18:
      case 19:
      case 20:
      case 21:
      case 22:
      case 23:
      case 24:
      case 25:
      case 26:
      case 27:
      case 28:
      case 29:
      case 30:
      case 55:
      case 56:
      case 57:
      case 58:
      case 59:
      case 60:
      case 70:
      case 71:
      case 72:
      case 73:
      case 74:
      case 75:
      case 76:
      case 77:
      case 78:
      case 79:
      case 80:
      case 81:
      case 82:
      case 83:
      case 84:
      case 88:
      case 93:
      case 94:
      case 102:
         inCenter = true;
         break;
      // Type 17 may center its labels only when no series has a marker type.
      case 17:
         // Disable the dataLabel center option if any series has a marker type
         inCenter = _isCombinationType() ? false : true;
         break;
      default:
    }

    return (inCenter);
  }


  /**
   *
   * Returns whether any series of the graph has a marker type set.
   *
   * @return a boolean, whether or not the type is a combination type
   **/
  private boolean _isCombinationType()
  {
    try
    {
      // Return true as soon as we find a series with a marker type.
      for (int seriesIdx = 0; seriesIdx < m_graph.getSeriesObjectCount(); seriesIdx++)
      {
        // Any nonzero marker type on any series marks the graph as a combination.
        if (m_graph.getUISeries().getMarkerType(seriesIdx)!=0)
          return true;
      }

      return false;
    }
    catch (SeriesOutOfRangeException exc)
    {
        // nothing to do
    }

    return false;
  }


  /**
   *
   * Returns whether the current graph type is a pie type.
   *
   * @return a boolean, whether or not the graph is a pie type
   **/
  private boolean _isPie()
  {
    // Pie types are the ranges 55–60 and 93–94.
    if ((m_currentType >= 55 &&
        m_currentType <= 60) ||
        (m_currentType >= 93 &&
         m_currentType <= 94))
      return (true);
    else
      return (false);
  }

  /**
   *
   * Returns whether the current graph type shows percent values.
   *
   * @return a boolean, whether or not the graph is a percent type
   **/
  private boolean _isPercentGraph()
  {
    if (_isPie() ||
        m_currentType == 35 ||
        m_currentType == 23 ||
        m_currentType == 47 ||
        m_currentType == 40 ||
        m_currentType == 30 ||
        m_currentType == 54)
       return true;
    else
       return false;
  }
 

  /**
   *
   * Returns whether the current graph type is three-dimensional.
   *
   * @return a boolean, whether or not the graph is a three-dimension type
   **/
  private boolean _isThreeD()
  {
    // Types 0–14 are three-dimensional and use floor colors with grid options disabled.
    if (m_currentType >= 0 &&
        m_currentType <= 14)
      return (true);
    else
      return (false);
  }


  /**
   *
   * A helper routine for getting information from the graph and updating
   * the plot area options.
   *
   **/
  private void _init()
  {
    // set the options based on the object type selected
    if (_isThreeD())
    {
      Color c = m_graph.getUI3DFloor().getFillColor();
      m_bgColor = c;
 
      if (m_bColorPaletteSet == false)
      {
        if (ColorChoice.isColorInPalette(m_backgroundColor.getColorPalette(), c) == false)
        {
          m_backgroundColor.setColorPalette(
              FontButton.getNewColorPalette(m_backgroundColor.getColorPalette(),
                                                                       c,m_bColorPaletteSet));
        }

        m_backgroundColor.setSelectedColor(c);
      }
      else
        m_backgroundColor.setSelectedColor(m_backgroundColor.getClosestColor(c));

      if (m_graph.getUI3DFloor().isBorderTransparent() == false)
      {
        c = m_graph.getUI3DFloor().getBorderColor();
        m_bColor = c;

        if (m_bColorPaletteSet == false)
        {
          if (ColorChoice.isColorInPalette(m_borderColor.getColorPalette(), c) == false)
          {
            m_borderColor.setColorPalette(
                FontButton.getNewColorPalette(m_borderColor.getColorPalette(),
                                                                       c,m_bColorPaletteSet));
          }

          m_borderColor.setSelectedColor(c);
        }
        else
          m_borderColor.setSelectedColor(m_borderColor.getClosestColor(c));
      }
      else
      {
        m_bColor = c_Transparent;
      }
  
      // m_bdColor keeps the border color that setColorPalette reselects; m_bColor is updated by
      // the border color events and then applied.
      m_bdColor = m_bColor;
  
      m_horzBox.setSelected(false);
      m_horzBox.setEnabled(false);
      m_horzLineWidth.setEnabled(false);
      m_horzColor.setEnabled(false);
      m_vertBox.setEnabled(false);
      m_vertLineWidth.setEnabled(false);
      m_vertColor.setEnabled(false);
      m_vertLabel.setEnabled(false);
      m_horzLabel.setEnabled(false);
      m_dataLabelBox.setSelected(false);
      m_dataLabelBox.setEnabled(false);
    }
    else if (_isPie())
    {
      Color c = m_graph.getUIPieFrame().getFillColor();
      m_bgColor = c;

      if (m_bColorPaletteSet == false)
      {
        if (ColorChoice.isColorInPalette(m_backgroundColor.getColorPalette(), c) == false)
        {
          m_backgroundColor.setColorPalette(
              FontButton.getNewColorPalette(m_backgroundColor.getColorPalette(),
                                                                       c,m_bColorPaletteSet));
        }

        m_backgroundColor.setSelectedColor(c);
      }
      else
      {
        m_backgroundColor.setSelectedColor(m_backgroundColor.getClosestColor(c));
      }

      if (m_graph.getUIPieFrame().isBorderTransparent() == false)
      {
        c = m_graph.getUIPieFrame().getBorderColor();
        m_bColor = c;

        if (m_bColorPaletteSet == false)
        {
          if (ColorChoice.isColorInPalette(m_borderColor.getColorPalette(), c) == false)
          {
            m_borderColor.setColorPalette(
                FontButton.getNewColorPalette(m_borderColor.getColorPalette(),
                                                                       c, m_bColorPaletteSet));
          }

          m_borderColor.setSelectedColor(c);
        }
        else  
        {
          m_borderColor.setSelectedColor(m_borderColor.getClosestColor(c));
        }
      }
      else
      {
        m_bColor = c_Transparent;
      }
      
      m_bdColor = m_bColor;

      m_horzBox.setEnabled(false);
      m_horzBox.setSelected(false);
      m_horzLineWidth.setEnabled(false);
      m_horzColor.setEnabled(false);
      m_vertBox.setEnabled(false);
      m_vertBox.setSelected(false);
      m_vertLineWidth.setEnabled(false);
      m_vertColor.setEnabled(false);
      m_vertLabel.setEnabled(false);
      m_horzLabel.setEnabled(false);

      // Label positions above 0 mean the pie labels are shown.
      if (m_graph.getUISlice().getLabelPosition() > 0)
        m_dataLabelBox.setSelected(true);
      else
        m_dataLabelBox.setSelected(false);

      // when no label position is set, default to the first one
      m_textType = m_graph.getUISlice().getLabelPosition();
      if (m_textType == 0)
        m_textType++;
    }
    else
    {
      Color c = m_graph.getUIPlotArea().getFillColor();
      m_bgColor = c;

      if (m_bColorPaletteSet == false)
      {
        if (ColorChoice.isColorInPalette(m_backgroundColor.getColorPalette(), c) == false)
        {
          m_backgroundColor.setColorPalette(
              FontButton.getNewColorPalette(m_backgroundColor.getColorPalette(),
                                                                       c, m_bColorPaletteSet));
        }

        m_backgroundColor.setSelectedColor(c);
      }
      else  
      {
        m_backgroundColor.setSelectedColor(m_backgroundColor.getClosestColor(c));
      }

      if (m_graph.getUIPlotArea().isBorderTransparent() == false)
      {
        c = m_graph.getUIPlotArea().getBorderColor();
        m_bColor = c;

        if (m_bColorPaletteSet == false)
        {
          if (ColorChoice.isColorInPalette(m_borderColor.getColorPalette(), c) == false)
          {
            m_borderColor.setColorPalette(
                FontButton.getNewColorPalette(m_borderColor.getColorPalette(),
                                                                       c, m_bColorPaletteSet));
          }

          m_borderColor.setSelectedColor(c);
        }
        else  
        {
          m_borderColor.setSelectedColor(m_borderColor.getClosestColor(c));
        }
      }
      else
      {
        m_bColor = c_Transparent;
      }

      m_bdColor = m_bColor;

      // for horizontal graphs the horizontal and vertical controls are swapped
      AbstractButton yBox, oBox;
      ColorChoice yColorChoice, oColorChoice;
      LineWidth yLineWidth, oLineWidth;
      if (m_graph.isHorizontal() == false)
      {
        yBox = m_horzBox;
        oBox = m_vertBox;
        yColorChoice = m_horzColor;
        oColorChoice = m_vertColor;
        yLineWidth = m_horzLineWidth;
        oLineWidth = m_vertLineWidth;
      }
      else
      {
        yBox = m_vertBox;
        oBox = m_horzBox;
        yColorChoice = m_vertColor;
        oColorChoice = m_horzColor;
        yLineWidth = m_vertLineWidth;
        oLineWidth = m_horzLineWidth;
      }

      yBox.setSelected(m_graph.getUIY1MajorTick().isVisible());

      c = m_graph.getUIY1MajorTick().getLineColor();

      if (m_bColorPaletteSet == false)
      {
        if (ColorChoice.isColorInPalette(yColorChoice.getColorPalette(), c) == false)
        {
          yColorChoice.setColorPalette(FontButton.getNewColorPalette(yColorChoice.getColorPalette(),
                                                                            c, m_bColorPaletteSet));
        }

        yColorChoice.setSelectedColor(c);
      }
      else  
      {
        yColorChoice.setSelectedColor(yColorChoice.getClosestColor(c));
      }

      m_yColor = c; 
      yLineWidth.setCellColor(yColorChoice.getSelectedColor());
      yLineWidth.setLineWidth(m_graph.getUIY1MajorTick().getLineWidth());

      // Types 61–66 and 89–92 read the other axis grid from the X1 axis; all other types read it
      // from O1. apply writes both, so either one stays in sync.
      if ((m_currentType >= 61 &&
          m_currentType <= 64) ||
          (m_currentType >= 89 &&
          m_currentType <= 92) ||
          (m_currentType >= 65 &&
	  m_currentType <= 66)
         )
      {
        oBox.setSelected(m_graph.getUIX1MajorTick().isVisible());

        c = m_graph.getUIX1MajorTick().getLineColor();

        oLineWidth.setLineWidth(m_graph.getUIX1MajorTick().getLineWidth());
      }
      else
      {
        oBox.setSelected(m_graph.getUIO1MajorTick().isVisible());

        c = m_graph.getUIO1MajorTick().getLineColor();

        oLineWidth.setLineWidth(m_graph.getUIO1MajorTick().getLineWidth());
      }

      if (m_bColorPaletteSet == false)
      {
        if (ColorChoice.isColorInPalette(oColorChoice.getColorPalette(), c) == false)
        {
          oColorChoice.setColorPalette(FontButton.getNewColorPalette(oColorChoice.getColorPalette(),
                                                                            c, m_bColorPaletteSet));
        }

        oColorChoice.setSelectedColor(c);
      }
      else  
      {
        oColorChoice.setSelectedColor(oColorChoice.getClosestColor(c));
      }

      m_oColor = c;
      oLineWidth.setCellColor(oColorChoice.getSelectedColor());
      m_dataLabelBox.setSelected(m_graph.getUIMarkerText().isVisible());
      // Types 65 and 66 never enable line width, and types 67–69 allow it only on the other-axis
      // side; itemStateChanged repeats these rules when the boxes are checked.
      if (m_currentType == 65 ||
          m_currentType == 66)
      {
        yLineWidth.setEnabled(false);
        oLineWidth.setEnabled(false);
      }
      else if (m_currentType >= 67 &&
               m_currentType <= 69)
      {
        yLineWidth.setEnabled(false);
        oLineWidth.setEnabled(oBox.isSelected());
      }
      else
      {
        yLineWidth.setEnabled(yBox.isSelected());
        oLineWidth.setEnabled(oBox.isSelected());
      }

      // For types 40 and 35, all background, border and grid controls are disabled after they have
      // been filled in.
      if (m_graph.getGraphType() == 40 ||
          m_graph.getGraphType() == 35)
      {
        m_backgroundLabel.setEnabled(false);
	m_backgroundColor.setEnabled(false);
        m_borderLabel.setEnabled(false);
        m_borderColor.setEnabled(false);
        m_horzBox.setEnabled(false);
        m_horzLineWidth.setEnabled(false);
        m_horzColor.setEnabled(false);
        m_vertBox.setEnabled(false);
        m_vertLineWidth.setEnabled(false);
        m_vertColor.setEnabled(false);
        m_vertLabel.setEnabled(false);
        m_horzLabel.setEnabled(false);
      }
    }

    // Any nonzero tooltip mask counts as tips shown.
    if (m_tooltipType>0)
    {
      m_dataTipsBox.setSelected(true);
    }
    else
    {
      m_dataTipsBox.setSelected(false); 
    }

    // These baselines are the old values for the next property change events, so they must be read
    // after the controls are filled in.
    m_oldBackgroundColor = m_backgroundColor.getSelectedColor();

    m_oldHorzColor = m_horzColor.getSelectedColor();

    m_oldHorzLineWidth = m_horzLineWidth.getLineWidth();

    m_oldVertColor = m_vertColor.getSelectedColor();

    m_oldVertLineWidth = m_vertLineWidth.getLineWidth();
    m_dataMarkerBox.setSelected(m_graph.isMarkerDisplayed());
  }

  /**
   * Set size of components
   */
  protected void sizeComponents()
  {
    Dimension d = null;

    // The screen width is used as a preferred width that the box layout then narrows, and height
    // is held fixed through the min and max sizes.
    m_backgroundColorPanel.setPreferredSize(new Dimension(getToolkit().getScreenSize().width, 35));
    m_backgroundColorPanel.setMinimumSize(m_backgroundColorPanel.getPreferredSize());
    m_backgroundColorPanel.setMaximumSize(m_backgroundColorPanel.getPreferredSize());
    m_borderColorPanel.setPreferredSize(new Dimension(getToolkit().getScreenSize().width, 35));
    m_borderColorPanel.setMinimumSize(m_borderColorPanel.getPreferredSize());
    m_borderColorPanel.setMaximumSize(m_borderColorPanel.getPreferredSize());
    m_horzGridLinesPanel.setPreferredSize(new Dimension(getToolkit().getScreenSize().width, 32));
    m_horzGridLinesPanel.setMinimumSize(m_horzGridLinesPanel.getPreferredSize());
    m_horzGridLinesPanel.setMaximumSize(m_horzGridLinesPanel.getPreferredSize());
    m_vertGridLinesPanel.setPreferredSize(new Dimension(getToolkit().getScreenSize().width, 32));
    m_vertGridLinesPanel.setMinimumSize(m_vertGridLinesPanel.getPreferredSize());
    m_vertGridLinesPanel.setMaximumSize(m_vertGridLinesPanel.getPreferredSize());


    // find the preferred width of each component
    int checkBoxWidth    =   getToolkit().getFontMetrics(m_horzBox.getFont()).stringWidth(m_horzBox.getText());
    int checkBoxWidth2   =   getToolkit().getFontMetrics(m_vertBox.getFont()).stringWidth(m_vertBox.getText());
    int labelWidth =  getToolkit().getFontMetrics(m_backgroundLabel.getFont()).stringWidth(m_backgroundLabel.getText());

    // swap values to the larger number
    if (checkBoxWidth2 > checkBoxWidth)
      checkBoxWidth = checkBoxWidth2;

    if (labelWidth > checkBoxWidth)
      checkBoxWidth = labelWidth;

    // The 22 pixels of extra width leave room for the check box icon and its gap beside the
    // measured text.
    m_vertBox.setPreferredSize(new Dimension(checkBoxWidth+22, m_vertBox.getPreferredSize().height));
    m_vertBox.setMinimumSize(m_vertBox.getPreferredSize());
    m_vertBox.setMaximumSize(m_vertBox.getPreferredSize());

    // set all components labels/checkBoxes to the same size
    d = m_vertBox.getPreferredSize();
    m_horzBox.setPreferredSize(d);
    m_horzBox.setMinimumSize(d);
    m_horzBox.setMaximumSize(d);

    d = m_vertBox.getPreferredSize();
    m_backgroundLabel.setPreferredSize(d);
    m_backgroundLabel.setMinimumSize(d);
    m_backgroundLabel.setMaximumSize(d);

    d = m_vertBox.getPreferredSize();
    m_borderLabel.setPreferredSize(d);
    m_borderLabel.setMinimumSize(d);
    m_borderLabel.setMaximumSize(d);

    // width of the label column found above
    int columnWidth = checkBoxWidth;

    // find the preferred width of each component
    checkBoxWidth   =   getToolkit().getFontMetrics(m_dataLabelBox.getFont()).stringWidth(m_dataLabelBox.getText());
    checkBoxWidth2  =   getToolkit().getFontMetrics(m_dataTipsBox.getFont()).stringWidth(m_dataTipsBox.getText());

    labelWidth = getToolkit().getFontMetrics(m_horzLabel.getFont()).stringWidth(m_horzLabel.getText());

    int lineWidth     = m_horzLineWidth.getPreferredSize().width;
    // The data label and tips boxes are at least as wide as the label column plus a line width
    // control, so their buttons line up with the color choices.
    int rightW        = lineWidth     + columnWidth;

    // swap values to the larger number
    if (checkBoxWidth2 > checkBoxWidth)
      checkBoxWidth = checkBoxWidth2;

    if (checkBoxWidth < rightW)
      checkBoxWidth = rightW;

    m_dataLabelBox.setPreferredSize(new Dimension(checkBoxWidth+22, m_dataLabelBox.getPreferredSize().height));
    m_dataLabelBox.setMinimumSize(m_dataLabelBox.getPreferredSize());
    m_dataLabelBox.setMaximumSize(m_dataLabelBox.getPreferredSize());

    // set all components to the same size
    d = m_dataLabelBox.getPreferredSize();
    m_dataTipsBox.setPreferredSize(d);
    m_dataTipsBox.setMinimumSize(d);
    m_dataTipsBox.setMaximumSize(d);
  }

/**
  * Set the Locale for this panel.
*/
  public void setLocale(Locale locale)
  {
    super.setLocale(locale);
    updateResourceBundle(locale);
  }
  
  /**
   *
   * Applies plot area option changes to the graph.
   *
   **/
  public void apply()
  {
    // apply the ui selections to the graph
    if (m_dataLabel != null)
      m_dataLabel.apply();

    if (_isThreeD())
    {
      // share the panel properties while the floor is updated
      boolean bOld = m_graph.getUI3DFloor().isSharePanelProperties();
      m_graph.getUI3DFloor().setSharePanelProperties(true);
      m_graph.getUI3DFloor().setFillColor(m_backgroundColor.getSelectedColor());

      // c_Transparent is null, so a null m_bColor stands for a transparent border; this reference
      // comparison is what chooses transparency.
      if (m_bColor != c_Transparent)
      {
        if (m_graph.getUI3DFloor().getBorderColor().equals(m_bColor) == false)
          m_graph.getUI3DFloor().setBorderColor(m_bColor);

        m_graph.getUI3DFloor().setBorderTransparent(false);
      }
      else
         m_graph.getUI3DFloor().setBorderTransparent(true);
	
      m_graph.getUI3DFloor().setSharePanelProperties(bOld);
    }
    else if (_isPie())
    {
      m_graph.getUIPieFrame().setFillColor(m_backgroundColor.getSelectedColor());

      if (m_bColor != c_Transparent)
      {
        if (m_graph.getUIPieFrame().getBorderColor().equals(m_bColor) == false)
          m_graph.getUIPieFrame().setBorderColor(m_bColor);

        m_graph.getUIPieFrame().setBorderTransparent(false);
      }
      else
         m_graph.getUIPieFrame().setBorderTransparent(true);

      // A pie label position of 0 means hidden, so the check box maps to either the remembered
      // position (1 or higher) or 0.
      if (m_dataLabelBox.isSelected())
        m_graph.getUISlice().setLabelPosition(m_textType);
      else
        m_graph.getUISlice().setLabelPosition(0); 

    }
    else
    {
      m_graph.getUIPlotArea().setFillColor(m_backgroundColor.getSelectedColor());

      if (m_bColor != c_Transparent)
      {
        if (m_graph.getUIPlotArea().getBorderColor().equals(m_bColor) == false)
          m_graph.getUIPlotArea().setBorderColor(m_bColor);

        m_graph.getUIPlotArea().setBorderTransparent(false);
      }
      else
         m_graph.getUIPlotArea().setBorderTransparent(true);

      // for horizontal graphs the horizontal and vertical controls are swapped
      AbstractButton yBox, oBox;
      ColorChoice yColorChoice, oColorChoice;
      LineWidth yLineWidth, oLineWidth;

      if (m_graph.isHorizontal() == false)
      {
        yBox = m_horzBox;
        oBox = m_vertBox;
        yColorChoice = m_horzColor;
        oColorChoice = m_vertColor;
        yLineWidth = m_horzLineWidth;
        oLineWidth = m_vertLineWidth;
      }
      else
      {
        yBox = m_vertBox;
        oBox = m_horzBox;
        yColorChoice = m_vertColor;
        oColorChoice = m_horzColor;
        yLineWidth = m_vertLineWidth;
        oLineWidth = m_horzLineWidth;
      }

      m_graph.getUIY1MajorTick().setVisible(yBox.isSelected());
      m_graph.getUIY1MajorTick().setLineWidth(yLineWidth.getLineWidth());
      m_graph.getUIY1MajorTick().setLineColor(yColorChoice.getSelectedColor());

      m_graph.getUIY2MajorTick().setVisible(yBox.isSelected());
      m_graph.getUIY2MajorTick().setLineWidth(yLineWidth.getLineWidth());
      m_graph.getUIY2MajorTick().setLineColor(yColorChoice.getSelectedColor());

      m_graph.getUIX1MajorTick().setVisible(oBox.isSelected());
      m_graph.getUIX1MajorTick().setLineWidth(oLineWidth.getLineWidth());
      m_graph.getUIX1MajorTick().setLineColor(oColorChoice.getSelectedColor());

      m_graph.getUIO1MajorTick().setVisible(oBox.isSelected());
      m_graph.getUIO1MajorTick().setLineWidth(oLineWidth.getLineWidth());
      m_graph.getUIO1MajorTick().setLineColor(oColorChoice.getSelectedColor());

      m_graph.getUIMarkerText().setVisible(m_dataLabelBox.isSelected());

    }

    if (m_dataTipsBox.isSelected())
    {
      if (m_dataTip != null)
        m_dataTip.apply();
      else
      {
        // show the value when no tooltip content is chosen
        if (m_tooltipType==0)
           m_tooltipType|=1;
      }
      m_graph.setMarkerTooltipType(m_tooltipType);
    }
    else
    {
      m_graph.setMarkerTooltipType(0);
    }

    m_series.apply();

    if (_isDataMarkerSupported())
      m_graph.setMarkerDisplayed(m_dataMarkerBox.isSelected());
  }


  /**
   *
   * Returns the preferred size for the PlotArea panel.
   *
   * @return the default preferred size for PlotArea panel.
   **/
  public Dimension getPreferredSize()
  {
    // return the preferred size
    int width = Integer.parseInt(rBundle.getString("PlotAreaPanelWidth"));
    int height = Integer.parseInt(rBundle.getString("PlotAreaPanelHeight"));
    return new Dimension(width, height);
  }


  /**
   *
   * Returns the minimum size for the PlotArea panel.
   *
   * @return the preferred size for the PlotArea panel.
   **/
  public Dimension getMinimumSize()
  {
    // return the minimum size of the panel
    return getPreferredSize();
  }

  /**
  * Set the HelpProvider for this <code>plotAreaPanel</code>
  */
   public void setHelpProvider(HelpProvider helpProvider) {
       m_helpProvider = helpProvider;
  }
  
  /**
   * Get the HelpProvider for this <code>plotAreaPanel</code>
   */
   public HelpProvider getHelpProvider() {
       return m_helpProvider;
  }


  // ********************************************************************
  // ActionListener
  // ********************************************************************

  /**
   *
   * Invoked when a plot area box/option has been pressed.
   *
   * @param evt the action event.
   **/
  public void actionPerformed(ActionEvent evt)
  {
    // check type of action based on type of object currently selected
    if (evt.getSource() == m_dataLabelOption)
    {
      // the data label options button was clicked on, bring up dialog with
      // options
      if (m_dataLabel == null)
        m_dataLabel = new DataLabel(this);
      m_dataLabel.setHelpProvider(getHelpProvider());
      PanelDialog dialog = createPanelDialog(rBundle.getString("Data Label Options"), true, m_dataLabel,m_bHelpEnabled);
      dialog.show();
      dialog.dispose();
      dialog = null;
    }
    else if (evt.getSource() == m_dataTipsOption)
    {
      // the data tips option button was clicked on, bring up dialog with
      // options
      if (m_dataTip == null)
        m_dataTip = new DataTip(this);
      m_dataTip.setHelpProvider(getHelpProvider());
      PanelDialog dialog = createPanelDialog(rBundle.getString("Data Tip Options"), true, m_dataTip,m_bHelpEnabled);
      // Opening the tip options while the mask is empty checks the value box and sets bit 1. This
      // happens before show, so Cancel restores the state captured when the dialog was built, not
      // this default.
      if (m_tooltipType==0)
      {
         m_dataTip.value.setSelected(true);
         m_tooltipType|=1;
      }
      dialog.show();
      dialog.dispose();
      dialog = null;
    }
  }


  // ********************************************************************
  // ItemListener
  // ********************************************************************

  /**
   *
   * Updates the plot area options when a check box or line width
   * selection changes.
   *
   * @param evt the item event.
   **/
  public void itemStateChanged(ItemEvent evt)
  {
    if (evt.getStateChange() == ItemEvent.SELECTED)
    {
      if (evt.getSource() == m_horzBox)
      {
        firePropertyChange(PROPERTY_HORIZONTAL_GRID_VISIBLE, false, true);
        // This must match the rule in _init: types 65 and 66 never get a line width, and for 67–69
        // only the other-axis control, which is horizontal on horizontal graphs, gets one.
        if (m_currentType != 65 && m_currentType != 66 &&
            (m_graph.isHorizontal() || m_currentType < 67 || m_currentType > 69))
          m_horzLineWidth.setEnabled(true);
        else
          m_horzLineWidth.setEnabled(false);
        m_horzLabel.setEnabled(true);
        m_horzColor.setEnabled(true);
      }
      else if (evt.getSource() == m_vertBox)
      {
        firePropertyChange(PROPERTY_VERTICAL_GRID_VISIBLE, false, true);
        if (m_currentType != 65 && m_currentType != 66 &&
            (!m_graph.isHorizontal() || m_currentType < 67 || m_currentType > 69))
          m_vertLineWidth.setEnabled(true);
        else
          m_vertLineWidth.setEnabled(false);
        m_vertLabel.setEnabled(true);
        m_vertColor.setEnabled(true);
      }
      else if (evt.getSource() == m_horzLineWidth)
      {
        int lineWidth = m_horzLineWidth.getLineWidth();
        firePropertyChange(PROPERTY_HORIZONTAL_GRID_LINE_WIDTH, m_oldHorzLineWidth, lineWidth);
        m_oldHorzLineWidth = lineWidth;
      }
      else if (evt.getSource() == m_vertLineWidth)
      {
        int lineWidth = m_vertLineWidth.getLineWidth();
        firePropertyChange(PROPERTY_VERTICAL_GRID_LINE_WIDTH, m_oldVertLineWidth, lineWidth);
        m_oldVertLineWidth = lineWidth;
      }
      else if (evt.getSource() == m_dataLabelBox)
      {
        firePropertyChange(PROPERTY_DATA_LABEL_VISIBLE, false, true);
        m_dataLabelOption.setEnabled(true);
      }
      else if (evt.getSource() == m_dataTipsBox)
      {
        firePropertyChange(PROPERTY_DATA_TIPS_VISIBLE, false, true);
        m_dataTipsOption.setEnabled(true);
      }
      else if (evt.getSource() == m_dataMarkerBox)
      {
        firePropertyChange(PROPERTY_DATA_MARKER_VISIBLE, false, true);
        m_series.setDataMarkerEnabled(true);
      }
    }
    else if (evt.getStateChange() == ItemEvent.DESELECTED)
    {
      if (evt.getSource() == m_horzBox)
      {
        firePropertyChange(PROPERTY_HORIZONTAL_GRID_VISIBLE, true, false);
        m_horzLineWidth.setEnabled(false);
        m_horzLabel.setEnabled(false);
        m_horzColor.setEnabled(false);
      }
      else if (evt.getSource() == m_vertBox)
      {
        firePropertyChange(PROPERTY_VERTICAL_GRID_VISIBLE, true, false);
        m_vertLineWidth.setEnabled(false);
        m_vertLabel.setEnabled(false);
        m_vertColor.setEnabled(false);
      }
      else if (evt.getSource() == m_dataLabelBox)
      {
        firePropertyChange(PROPERTY_DATA_LABEL_VISIBLE, true, false);
        m_dataLabelOption.setEnabled(false);
      }
      else if (evt.getSource() == m_dataTipsBox)
      {
        firePropertyChange(PROPERTY_DATA_TIPS_VISIBLE, true, false);
        m_dataTipsOption.setEnabled(false);
      }
      else if (evt.getSource() == m_dataMarkerBox)
      {
        firePropertyChange(PROPERTY_DATA_MARKER_VISIBLE, true, false);
        m_series.setDataMarkerEnabled(false);
      }
    }
  }


  // ********************************************************************
  // PropertyChangeListener
  // ********************************************************************

  /**
   *
   * Passes on color changes of the color choices.
   *
   * @param evt the property change event.
   **/
  public void propertyChange(PropertyChangeEvent evt)
  {
    if (evt.getPropertyName().equals("selectedColor"))
    {
      if (evt.getSource() == m_backgroundColor)
      {
        Color selectedColor = m_backgroundColor.getSelectedColor();
        firePropertyChange(PROPERTY_BACKGROUND_COLOR, m_oldBackgroundColor, selectedColor);
        m_oldBackgroundColor = selectedColor;
      }

      // This is a separate if, not part of the else chain; background and border never share a
      // source, so the chain behaves the same either way.
      if (evt.getSource() == m_borderColor)
      {
        Color selectedColor = m_borderColor.getSelectedColor();
        // m_bColor acts as both the old value for the event and the border that apply writes, so
        // it must be updated here.
        firePropertyChange(PROPERTY_BORDER_COLOR, m_bColor, selectedColor);
        m_bColor = selectedColor;
      }
      else if (evt.getSource() == m_horzColor)
      {
        Color selectedColor = m_horzColor.getSelectedColor();
        m_horzLineWidth.setCellColor(selectedColor);
        firePropertyChange(PROPERTY_HORIZONTAL_GRID_COLOR, m_oldHorzColor, selectedColor);
        m_oldHorzColor = selectedColor;
      }
      else if (evt.getSource() == m_vertColor)
      {
        Color selectedColor = m_vertColor.getSelectedColor();
        m_vertLineWidth.setCellColor(selectedColor);
        firePropertyChange(PROPERTY_VERTICAL_GRID_COLOR, m_oldVertColor, selectedColor);
        m_oldVertColor = selectedColor;
      }
    }
  }


  // ********************************************************************
  // HelpContext
  // ********************************************************************

  /**
   * Returns the help context ID for the current graph type.
   */
  public String getHelpContextID()
  {
    String helpID;

    switch (m_currentType)
    {
      case 17:
        helpID = "E";
        break;
      case 19:
      case 20:
      case 21:
      case 26:
      case 27:
      case 28:
      case 33:
      case 34:
        helpID = "G";
        break;
      case 41:
      case 42:
      case 47:
        helpID = "D";
        break;
      case 43:
      case 45:
        if (m_graph.isLineDataLineDisplayed())
          helpID = "F";
        else
          helpID = "C";
        break;
      case 44:
        helpID = "F";
        break;
      case 61:
      case 65:
      case 67:
      case 89:
        helpID = "B";
        break;
      case 62:
      case 91:
        helpID = "C";
        break;
      case 102:
        helpID = "H";
        // falls through to the default topic
      default:
        helpID = "A";
        break;
    }

    // The ID is the class name plus a one-letter suffix; because case 102 falls through to the
    // default, graph type 102 always ends up with suffix "A", never "H".
    return getClass().getName() + "_" + helpID;
  }

  public void setHelpContextID(String helpContextID)
  {
    m_strHelpContextID = helpContextID;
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
   * Moves the focus to the first component of the panel.
   */
  public void setFocusComponent()
  {
    m_backgroundLabel.requestFocus();
  }


  /**
   *
   * Creates a popup panel with details about the selected Panel Dialog.
   *
   * @return pd the panel dialog object created and passed into the modal dialog.
   **/
  private PanelDialog createPanelDialog(String title, boolean modal, JPanel m_Panel, boolean bHelpEnabled)
  {
    PanelDialog pd = null;

    Container parent = this;
    while(parent!=null)
    {
      if(parent instanceof Dialog)
      {
        pd = new PanelDialog(this, (Dialog)parent, title, modal, m_Panel,bHelpEnabled);
        break;
      }
      else if(parent instanceof Frame)
      {
        pd = new PanelDialog(this, (Frame)parent, title, modal, m_Panel,bHelpEnabled);
        break;
      }
      // The search climbs window ancestors until it finds a Dialog or Frame owner; if there is
      // none, the dialog has no owner.
      parent = SwingUtilities.getWindowAncestor(parent);
    }
    if(parent == null)
    {
      pd = new PanelDialog(this, (Frame)null, title, modal, m_Panel,bHelpEnabled);
    }

    return pd;
  }


  /**
   *
   * Dialog which shows an options panel of the plot area with OK, Cancel
   * and Help buttons.
   **/
  static class PanelDialog extends JDialog
      implements ActionListener, HelpContext
  {
    private boolean m_bHelpEnabled = true;
    /**
     * The buttons for the dialog.
     */
    private JButton okButton;
    private JButton cancelButton;
    private JButton helpButton;
    protected JPanel m_panel;
    protected String m_strHelpContextID;

    /**
     * The border for the panel.
     */
    private final Border _sBorder = new EmptyBorder(6, 6, 8, 5);

    /**
     * The border the buttons.
     */
    private final Border _sBorderButtons = new EmptyBorder(8, 10, 0, 10);

    /**
     * Variables to store the values on cancel.
     */
    private boolean value;
    private boolean percent;
    private boolean series;
    private boolean group;
    private int dataLabelPosition;
    private Color dataLabelcolor;
    private boolean dataLabelUnderLine;
    private Font dataLabelFont;
    private int dataLabelTextType;
    final PlotArea plotArea;

    /**
     * Constructs a PanelDialog object using the passed in values.
     **/
    public PanelDialog(PlotArea parent, Frame frame, 
                       String title, boolean modal, JPanel m_Panel,
                       boolean bHelpEnabled)
    {
      super(frame);
      this.plotArea = parent;
      m_bHelpEnabled = true;
      this._initDialog(title, modal, m_Panel,bHelpEnabled);
    }


    /**
     * Constructs a PanelDialog object using the passed in values.
     **/
    public PanelDialog(PlotArea parent, Dialog dialog, 
                       String title, boolean modal, JPanel m_Panel,
                       boolean bHelpEnabled)
    {
      super(dialog);
      this.plotArea = parent;
      m_bHelpEnabled = true;
      this._initDialog(title, modal, m_Panel,bHelpEnabled);
    }

    private void _initDialog(String title, boolean modal, JPanel m_Panel, boolean bHelpEnabled)
    {
      m_bHelpEnabled = bHelpEnabled;
      setTitle(title);
      setModal(modal);

      try 
      {
        m_panel = m_Panel;

        // Values captured here at construction are what Cancel restores, so they reflect the
        // panel's state when the dialog was built.
        if (m_Panel instanceof DataTip)
        {
          value = ((DataTip) m_Panel).value.isSelected();
          percent = ((DataTip) m_Panel).percent.isSelected();
          series = ((DataTip) m_Panel).item.isSelected();
          group = ((DataTip) m_Panel).group.isSelected();
        }

        if (m_Panel instanceof DataLabel)
        {
          dataLabelPosition = ((DataLabel) m_Panel).position.getSelectedIndex();
          dataLabelcolor = ((DataLabel) m_Panel).fontButton.getComponentForeground();
          dataLabelUnderLine = ((DataLabel) m_Panel).fontButton.isUnderlineStyle();
          // The font is copied field by field so the cancel snapshot does not share the object
          // held by the font button.
          dataLabelFont =
            new Font(((DataLabel) m_Panel).fontButton.getComponentFont().getName(),
                ((DataLabel) m_Panel).fontButton.getComponentFont().getStyle(),
                ((DataLabel) m_Panel).fontButton.getComponentFont().getSize());
          dataLabelTextType = ((DataLabel) m_Panel).textType;

        }

        init();
        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = getSize();

        // Only the centering size is clamped to the screen; the dialog keeps its packed size.
        if(dialogSize.height > screenSize.height)
          dialogSize.height = screenSize.height;
        if(dialogSize.width > screenSize.width)
          dialogSize.width = screenSize.width;

        // init reset these to -1 and they are set here after pack; anything that reads them before
        // this sees -1.
        plotArea.m_initialWidth = this.getWidth();
        plotArea.m_initialHeight = this.getHeight();

        setLocation((screenSize.width - dialogSize.width)/2, (screenSize.height - dialogSize.height)/2);
        addWindowListener(new WindowAdapter()
          {
            public void windowClosed(WindowEvent e)
            {
              // nothing to do
            }
            public void windowClosing(WindowEvent e)
            {
              // nothing to do
            }
          });
        m_Panel = null;

      } catch(Exception ex) {
        if (plotArea.m_eh != null)
          plotArea.m_eh.log("Error initiating panel dialog",this.getClass().getName(),"PanelDialog");
        else 
          ex.printStackTrace();
      }
    }

    public String getHelpContextID() 
    {
      if (m_panel instanceof DataLabel)
      {
        if (plotArea._isPie()) 
          return "oracle.dss.graph.gui.PlotArea.DataLabelOptionDialog_A";
        else
          return "oracle.dss.graph.gui.PlotArea.DataLabelOptionDialog_B";
      }
      else  if (m_panel instanceof DataTip)
         return "oracle.dss.graph.gui.PlotArea.DataTipOptionDialog";
      else
         return getClass().getName();
    }

  public void setHelpContextID(String helpContextID) 
  {
       m_strHelpContextID = helpContextID;
  }

  public void setHelpEnabled(boolean bHelpEnabled) 
  {
       m_bHelpEnabled = bHelpEnabled;
  }
    
  public boolean isHelpEnabled() 
  {
       return  m_bHelpEnabled;
  }
    
    /**
     * Initalize the panel.
     * @exception Exception if initalization cannot be performed.
     */
    private void init()
            throws Exception
    {
      plotArea.m_initialWidth = -1;
      plotArea.m_initialHeight = -1;

      JComponent ct = (JComponent)(((JDialog)this).getContentPane());
      ct.setLayout(new BoxLayout(ct, BoxLayout.Y_AXIS));
      ct.setBorder(_sBorder);
      ct.setBackground(UIManager.getColor(ColorScheme.DARK_LOOK));
      GrayPane grayPane = new GrayPane(m_panel);
      ct.add(grayPane);

      DialogButtonBar buttonBar = new DialogButtonBar();
      buttonBar.setBorder(_sBorderButtons);

      if (m_bHelpEnabled)
      {
         String strHelp = plotArea.rBundle.getString("Help");
         helpButton = new JButton(StringUtils.stripMnemonic(strHelp));
         helpButton.setMnemonic(StringUtils.getMnemonicKeyCode(strHelp));
         buttonBar.add(helpButton, DialogButtonBar.CONSTRAINT_CANCEL);
         helpButton.addActionListener(this);
      }

      JPanel panel = new JPanel();
      okButton = new JButton(plotArea.rBundle.getString("OK"));
      buttonBar.add(okButton, DialogButtonBar.CONSTRAINT_NULL);
      okButton.addActionListener(this);
      ((JDialog)this).getRootPane().setDefaultButton(okButton);

      cancelButton = new JButton(plotArea.rBundle.getString("Cancel"));
      buttonBar.add(cancelButton, DialogButtonBar.CONSTRAINT_FINISH);
      cancelButton.addActionListener(this);
      cancelButton.registerKeyboardAction(this,(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0)),JComponent.WHEN_IN_FOCUSED_WINDOW);

      ((JDialog)this).getContentPane().add(buttonBar);
      this.setResizable(true);

      addComponentListener(new ComponentAdapter(){
        public void componentResized(ComponentEvent e){
          // The buttons are capped at their preferred size on each resize so the box layout does
          // not stretch them.
          okButton.setMaximumSize(okButton.getPreferredSize());
          cancelButton.setMaximumSize(cancelButton.getPreferredSize());
          if (helpButton != null)
            helpButton.setMaximumSize(helpButton.getPreferredSize());
        }
      });
    }

    // ********************************************************************
    // ActionListener
    // ********************************************************************

    /**
     * Updates the graph when the action occurs within the PanelDialog object.
     *
     * @param evt the action event.
     */
    public void actionPerformed(ActionEvent evt)
    {
      // close the dialog on a cancel or if the OK button is pressed on
      // OK, update
      if (evt.getSource() == cancelButton)
      {
        // cancel button was clicked on, restore the previous values
        this.setVisible(false);

        // The owner is repainted after hiding so any preview drawn under the dialog is cleared.
        this.getParent().repaint();

        resetValues();
      }
      else if (evt.getSource() == okButton)
      {
        this.setVisible(false);

        // OK applies only the data tip panel here; data label changes are applied later in
        // PlotArea.apply through m_dataLabel.
        if (m_panel instanceof DataTip)
        {
          // ok button was clicked on, apply the data tip selections
          plotArea.m_dataTip.apply();
        }

      }
      else if (evt.getSource() == helpButton)
      {
        try
        {
          if (plotArea.getHelpProvider() != null)
            plotArea.getHelpProvider().showHelp(this);
        }
        catch (HelpUnavailableException e)
        {
        }
      }
    }

    /**
     * Resets the values on the panel.
     */
    public void resetValues()
    {
      if (m_panel instanceof DataTip)
      {
        ((DataTip) m_panel).value.setSelected(value);
        ((DataTip) m_panel).percent.setSelected(percent);
        ((DataTip) m_panel).item.setSelected(series);
        ((DataTip) m_panel).group.setSelected(group);
      }

      if (m_panel instanceof DataLabel)
      {
        ((DataLabel) m_panel).position.setSelectedIndex(dataLabelPosition);
        ((DataLabel) m_panel).fontButton.setComponentForeground(dataLabelcolor);
        ((DataLabel) m_panel).fontButton.setUnderlineStyle(dataLabelUnderLine);
        ((DataLabel) m_panel).fontButton.setComponentFont(dataLabelFont);
        // Text types 0 to 3 map to value, percent, item and item-plus-percent; other values leave
        // the radio group unchanged.
        if (dataLabelTextType == 0)
          ((DataLabel) m_panel).value.setSelected(true);
        else if (dataLabelTextType == 1)
          ((DataLabel) m_panel).percent.setSelected(true);
        else if (dataLabelTextType == 2)
          ((DataLabel) m_panel).item.setSelected(true);
        else if (dataLabelTextType == 3)
          ((DataLabel) m_panel).itemPercent.setSelected(true);
      }
    }
  }


  // ********************************************************************
  // ResourceBundle
  // ********************************************************************

  /**
   * The resource bundle for the panel.
   */
  private ResourceBundle rBundle = null;

  boolean isSetFocus = true;

  /**
   * The HelpProvider
  */
  protected  HelpProvider m_helpProvider;

  // ********************************************************************
  // Members
  // ********************************************************************

  /**
   * The instance variables for the class.
   */
  protected int m_currentType;
  protected JLabel m_backgroundLabel, m_borderLabel, m_seriesLabel, m_horzLabel, m_vertLabel;
  protected ColorChoice  m_backgroundColor, m_borderColor;
  protected JCheckBox m_horzBox, m_vertBox, m_dataLabelBox, m_dataTipsBox,m_dataMarkerBox;
  protected LineWidth m_horzLineWidth,m_vertLineWidth;
  protected ColorChoice m_horzColor, m_vertColor;
  protected JButton m_dataLabelOption, m_dataTipsOption;
  protected Series m_series;
  protected Color m_oldBackgroundColor;
  protected Color m_bColor;
  protected Color m_bgColor;
  protected Color m_yColor;
  protected Color m_oColor;
  protected Color m_bdColor;
  protected Color m_oldHorzColor;
  protected int m_oldHorzLineWidth;
  protected Color m_oldVertColor;
  protected int m_oldVertLineWidth;
  protected int m_tooltipType;
  protected int m_textType;

  protected DataTip m_dataTip;
  protected DataLabel m_dataLabel;
  protected ComponentAdapter m_componentListener;

  // color palette
  protected ArrayTwoDModel m_colorPalette = null;
  protected boolean m_bColorPaletteSet = false;

  /**
   * Indicates whether help is enabled.
   */
  protected boolean m_bHelpEnabled;

  /**
   * The error handler used by the plot area to log errors
   */
  protected ErrorHandler m_eh = null;
  protected String m_strHelpContextID;

  // panel references
  protected JPanel m_backgroundColorPanel, m_borderColorPanel, m_horzGridLinesPanel,
                   m_vertGridLinesPanel, m_dataLabelsPanel, m_dataTipsPanel;
  protected JPanel m_dataMarkerPanel;

  // default color of transparent
  private static Color c_Transparent = null;

  // initial width and height
  int m_initialWidth = -1, m_initialHeight = -1;

  /** 
   * Property name for background color.
   */
  public static final String PROPERTY_BACKGROUND_COLOR           = "BackgroundColor";

  /**
   * Property name for border color.
   */
  public static final String PROPERTY_BORDER_COLOR               = "BorderColor";

  /**
   * Property name for horizontal grid visible.
   */
  public static final String PROPERTY_HORIZONTAL_GRID_VISIBLE    = "HorizontalGridVisible";

  /**
   * Property name for horizontal grid color.
   */
  public static final String PROPERTY_HORIZONTAL_GRID_COLOR      = "HorizontalGridColor";

  /**
   * Property name for horizontal grid line width.
   */
  public static final String PROPERTY_HORIZONTAL_GRID_LINE_WIDTH = "HorizontalGridLineWidth";

  /**
   * Property name for vertical grid visible.
   */
  public static final String PROPERTY_VERTICAL_GRID_VISIBLE      = "VerticalGridVisible";

  /**
   * Property name for vertical grid color.
   */
  public static final String PROPERTY_VERTICAL_GRID_COLOR        = "VerticalGridColor";

  /**
   * Property name for vertical grid line width.
   */
  public static final String PROPERTY_VERTICAL_GRID_LINE_WIDTH   = "VerticalGridLineWidth";

  /**
   * Property name for data label positions.
   */
  public static final String PROPERTY_DATA_LABEL_POSITION        = "DataLabelPosition";

  /**
   * Property name for data label visible.
   */
  public static final String PROPERTY_DATA_LABEL_VISIBLE         = "DataLabelVisible";

  /**
   * Property name for data labels text.
   */
  public static final String PROPERTY_DATA_LABEL_TEXT            = "DataLabelText";

  /**
   * Property name for data tips visible.
   */
  public static final String PROPERTY_DATA_TIPS_VISIBLE          = "DataTipsVisible";

  /**
   * Property name for data marker visible.
   */
  public static final String PROPERTY_DATA_MARKER_VISIBLE        = "DataMarkerVisible"; 

  /**
   * Property name for data tips text.
   */
  public static final String PROPERTY_DATA_TIPS_TEXT             = "DataTipsText";


 /**
  * Identifier for color column in Series.
  */
  public static final int COLOR_COLUMN                           = 0x01;

  /**
  * Identifier for line column in Series.
  */
  public static final int LINE_COLUMN                      = 0x02;

  /**
  * Identifier for marker shape column in Series.
  */
  public static final int MARKER_SHAPE_COLUMN              = 0x04;

  /**
  * Identifier for YAxis column in Series.
  */
  public static final int YAXIS_COLUMN                     = 0x10;
  /**
  * Identifier for marker type column in Series.
  */
  public static final int MARKER_TYPE_COLUMN                 = 0x20;

  /**
  * Identifier for fit line column in Series.
  */
  public static final int FITLINE_COLUMN                     = 0x40;


  /**
   *
   * Panel with the data label options of the plot area.
   **/
  static class DataLabel extends JPanel implements ItemListener, PropertyChangeListener
  {
    /**
     * The description label of the panel.
     */
    MultiLineLabel label;
    /**
      * The radio buttons for the label text
      */
    JRadioButton value, percent, item, itemPercent;
    JComboBox position;
    FontButton fontButton;
    int oldPosition;
    int textType, height;

    /**
     * The help provider for the panel
     */
    protected  HelpProvider m_helpProvider;

    /**
     * True if font name is changed in the font button.
     */
    protected boolean m_bFontNameChange;

    /**
     * True if font style is changed in the font button.
     */
    protected boolean m_bFontStyleChange;

    /**
     * True if font size is changed in the font button.
     */
    protected boolean m_bFontSizeChange;

    /**
     * True if font color is changed in the font button.
     */
    protected boolean m_bFontColorChange;

    /**
     * The previous font name of the font button.
     */
    protected String m_oldFontName;

    /**
     * The current font name of the font button.
     */
    protected String m_newFontName;

    /**
     * The previous font style of the font button.
     */
    protected int m_oldFontStyle;

    /**
     * The current font style of the font button.
     */
    protected int m_newFontStyle;

    /**
     * The previous font size of the font button.
     */
    protected int m_oldFontSize;

    /**
     * The current font size of the font button.
     */
    protected int m_newFontSize;

    /**
     * The previous font color of the font button.
     */
    protected Color m_oldFontColor;

    /**
     * The current font color of the font button.
     */
    protected Color m_newFontColor;

    /**
     * The previous label text type.
     */
    protected int m_oldTextType;

    private final PlotArea plotArea;
    /**
     * Constructs a DataLabel object using the passed in values.
     * @param parent the plot area which owns the panel.
     */
    public DataLabel(PlotArea parent)
    {
      plotArea = parent;
      m_bFontNameChange = false;
      m_bFontStyleChange = false;
      m_bFontSizeChange = false;
      m_bFontColorChange = false;

      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

      // create the label and the box
      label = new MultiLineLabel();
      label.setTextWrapper(WordWrapper.getTextWrapper());
      if (parent._isPie())
         label.setPreferredSize(new Dimension(getToolkit().getScreenSize().width, 33));
      else
         label.setPreferredSize(new Dimension(getToolkit().getScreenSize().width, 15));

      label.setMaximumSize(new Dimension(getToolkit().getScreenSize().width, 30));
      label.setMinimumSize(label.getPreferredSize());

      String valueText = plotArea.rBundle.getString("Value");
      value= new JRadioButton(StringUtils.stripMnemonic(valueText));
      value.setMnemonic(StringUtils.getMnemonicKeyCode(valueText));
      String percentText = plotArea.rBundle.getString("Per_Value");
      percent= new JRadioButton(StringUtils.stripMnemonic(percentText));
      percent.setMnemonic(StringUtils.getMnemonicKeyCode(percentText));
      String itemText = plotArea.rBundle.getString("Item Label");
      item = new JRadioButton(StringUtils.stripMnemonic(itemText));
      item.setMnemonic(StringUtils.getMnemonicKeyCode(itemText));
      String itemPercentText = plotArea.rBundle.getString("Item Label and % Value");
      itemPercent = new JRadioButton(StringUtils.stripMnemonic(itemPercentText));
      itemPercent.setMnemonic(StringUtils.getMnemonicKeyCode(itemPercentText));

      String labelPositions[] = null;
      if (parent._isPie())
      {
        label.setText(MessageFormat.format(plotArea.rBundle.getString("data labels infomation"), 
                                         new String[]{parent._getDataLabelString()}));
        labelPositions = new String[] {
                                      plotArea.rBundle.getString("Outside with line"),
                                      plotArea.rBundle.getString("Outside Pie Slice"),
                                      plotArea.rBundle.getString("Inside Pie Slice")
                                      };
        height = Integer.parseInt(plotArea.rBundle.getString("DataLabelPanelHeightForPie"));
        // Extra height is added for the Motif and Metal look and feels, which render taller.
        if ((UIManager.getLookAndFeel()) instanceof MotifLookAndFeel)
           height+=30;
        else if ((UIManager.getLookAndFeel()) instanceof MetalLookAndFeel)
           height+=10;
      }
      else
      {
        label.setText(MessageFormat.format(plotArea.rBundle.getString("Display data values"), 
                                         new String[]{parent._getDataLabelString()}));
        labelPositions = new String[] {
                                      MessageFormat.format(plotArea.rBundle.getString("Above"),
                                                           new String[]{parent._getDataLabelString()}),
                                      MessageFormat.format(plotArea.rBundle.getString("Centered"),
                                                           new String[]{parent._getDataLabelString()})
                                      };
        height = Integer.parseInt(plotArea.rBundle.getString("DataLabelPanelHeight"));
      }
      position = new JComboBox(labelPositions);

      String buttonLabel = plotArea.rBundle.getString("Data Label Font");
      fontButton = new FontButton(StringUtils.stripMnemonic(buttonLabel));
      // A custom palette is passed on only when one was set; otherwise the font button keeps its
      // own.
      if (plotArea.m_bColorPaletteSet)
        fontButton.setColorPalette(plotArea.m_colorPalette);

      fontButton.setMnemonic(StringUtils.getMnemonicKeyCode(buttonLabel));
      String fontTitle = plotArea.rBundle.getString("Data Label Font For FontButton");
      fontButton.setDialogTitle(fontTitle);
      fontButton.setPaneLocale(((UIDataview)(parent.m_graph)).getLocale());

      int styleMask = 7;
      int colorMask = 1;

      fontButton.setStyleButtonMask(styleMask);
      fontButton.setAlignmentButtonMask(0);
      fontButton.setColorComponentMask(colorMask);


      JPanel rightPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      rightPanel.add(fontButton);

      // add the components to the single values panel
      add(label);
      add(Box.createRigidArea(new Dimension(0, 3)));
      add(parent.createSeparator());
      add(Box.createRigidArea(new Dimension(0, 6)));
      
      if (parent._isPie())
      {
        add(new JLabel(plotArea.rBundle.getString("Show")));
        add(value);
        add(percent);
        add(item);
        add(itemPercent);
        add(Box.createRigidArea(new Dimension(0, 6)));
      
        ButtonGroup group = new ButtonGroup();
        group.add(value);
        group.add(percent);
        group.add(item);
        group.add(itemPercent);
      }

      String locationText = plotArea.rBundle.getString("labels location");
      JLabel jl = new JLabel(StringUtils.stripMnemonic(locationText));
      jl.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(locationText));
      jl.setLabelFor(position);
      add(jl);
      add(Box.createRigidArea(new Dimension(0, 3)));
      add(position);
      add(Box.createRigidArea(new Dimension(0, 5)));
      add(rightPanel);
      add(Box.createVerticalGlue());

      // Where centering is not supported the location choice is disabled, and _init forces index
      // 0.
      if (!parent._isDataLabelInTheCenterSupported())
      {
        jl.setEnabled(false);
        position.setEnabled(false);
      }

      // align the components
      label.setAlignmentX(Component.LEFT_ALIGNMENT);
      value.setAlignmentX(Component.LEFT_ALIGNMENT);
      percent.setAlignmentX(Component.LEFT_ALIGNMENT);
      item.setAlignmentX(Component.LEFT_ALIGNMENT);
      itemPercent.setAlignmentX(Component.LEFT_ALIGNMENT);
      position.setAlignmentX(Component.LEFT_ALIGNMENT);
      rightPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

      // add listeners and initialize
      position.addItemListener(this);
      fontButton.addPropertyChangeListener(this);
      value.addItemListener(this);
      percent.addItemListener(this);
      item.addItemListener(this);
      itemPercent.addItemListener(this);

      _init();
    }

    /**
     *
     * A helper routine for getting information from the graph and updating
     * the dataLabel options.
     *
     **/
    private void _init()
    {
      // set the options based on the object type selected
      if (plotArea._isPie())
      {
        oldPosition = plotArea.m_textType;
        // For pie graphs m_textType is 1-based, so position 1 selects combo index 0.
        position.setSelectedIndex(oldPosition-1);

        textType = plotArea.m_graph.getUISliceLabel().getTextType();
        m_oldTextType = textType;
        switch (textType)
        {
          case 3:
            itemPercent.setSelected(true);
            break;
          case 2:
            item.setSelected(true);
            break;
          case 0:
            value.setSelected(true);
            break;
          case 1:
            percent.setSelected(true);
            break;
        }
 
        fontButton.setComponentFont(plotArea.m_graph.getUISliceLabel().getFont());
 
	// Graph font styles of 4 or more are taken to include the underline bit.
	if (plotArea.m_graph.getUISliceLabel().getUIGraphFont().getGraphFontStyle() >= 4)
           fontButton.setUnderlineStyle(true);

        fontButton.setComponentForeground(plotArea.m_graph.getUISliceLabel().getUIGraphFont().getGraphFontColor());
      }
      else
      {
        // The stored marker text place is shifted down by 1; a place of 1 becomes 0 ("above"), and
        // any other value is shown as "centered".
        oldPosition = plotArea.m_graph.getUIMarkerText().getMarkerTextPlace() - 1;
	if(!plotArea._isDataLabelInTheCenterSupported())
	   position.setSelectedIndex(0);
	else if (oldPosition == 0)  //original is above
	   position.setSelectedIndex(oldPosition);
	else			//original is centered
	   position.setSelectedIndex(1);
        fontButton.setComponentFont(plotArea.m_graph.getUIMarkerText().getFont());

	if (plotArea.m_graph.getUIMarkerText().getUIGraphFont().getGraphFontStyle() >= 4)
           fontButton.setUnderlineStyle(true);

        fontButton.setComponentForeground(plotArea.m_graph.getUIMarkerText().getUIGraphFont().getGraphFontColor());
      }
    }

    /**
     *
     * Applies data label option changes to the graph.
     *
     **/
    public void apply()
    {
      if (plotArea._isPie())
      {
        plotArea.m_textType = position.getSelectedIndex() + 1;

        plotArea.m_graph.getUISliceLabel().setFont(fontButton.getComponentFont());
        // Bit 4 of the graph font style carries underline; it is OR-ed in or masked out so the
        // other style bits are kept.
        if (fontButton.isUnderlineStyle())
           plotArea.m_graph.getUISliceLabel().getUIGraphFont().setGraphFontStyle(plotArea.m_graph.getUISliceLabel().getUIGraphFont().getGraphFontStyle() | 4);
        else
           plotArea.m_graph.getUISliceLabel().getUIGraphFont().setGraphFontStyle(plotArea.m_graph.getUISliceLabel().getUIGraphFont().getGraphFontStyle() & ~4);

        plotArea.m_graph.getUISliceLabel().getUIGraphFont().setGraphFontColor(fontButton.getComponentForeground());
      }
      else
      {
	// The marker text place is written only when the center option is supported: "above" maps to
	// place 1, "centered" to place 4. If unsupported, the graph's place is left unchanged.
	if(plotArea._isDataLabelInTheCenterSupported())
           if(position.getSelectedIndex() == 0)// above
        	  plotArea.m_graph.getUIMarkerText().setMarkerTextPlace(1);	
	   else
	 	  plotArea.m_graph.getUIMarkerText().setMarkerTextPlace(4); //center
        plotArea.m_graph.getUIMarkerText().setFont(fontButton.getComponentFont());

        if (fontButton.isUnderlineStyle())
           plotArea.m_graph.getUIMarkerText().getUIGraphFont().setGraphFontStyle(plotArea.m_graph.getUIMarkerText().getUIGraphFont().getGraphFontStyle() | 4);
        else
           plotArea.m_graph.getUIMarkerText().getUIGraphFont().setGraphFontStyle(plotArea.m_graph.getUIMarkerText().getUIGraphFont().getGraphFontStyle() & ~4);
	plotArea.m_graph.getUIMarkerText().getUIGraphFont().setGraphFontColor(fontButton.getComponentForeground());
      }
      // The text type goes to the slice label for every graph type. Non-pie panels never set
      // textType, so it stays at its default of 0.
      plotArea.m_graph.getUISliceLabel().setTextType(textType);
    }


    /**
     *
     * Updates the data label options when a selection
     * is made in a radio button or the combo box.
     *
     * @param evt the item event.
     **/
    public void itemStateChanged(ItemEvent evt)
    {
      int cnst = 0;
      if (evt.getStateChange()==ItemEvent.SELECTED)
      {
        // check type of selected item based on type of object currently selected
        if (evt.getSource() == position)
        {
          // position combobox was selected
          cnst = position.getSelectedIndex();
  	  // The event value differs from what apply stores: for pie graphs, index 0 gives 1; otherwise
  	  // index 0 gives 2.
  	  if(plotArea._isPie())
            cnst++;  //no center option for pie
	  else
            cnst += 2;
          firePropertyChange(PROPERTY_DATA_LABEL_POSITION, oldPosition, cnst);
          oldPosition = cnst;
        }
        else if (evt.getSource() == value)
        {
          // value button was selected
          textType = 0;
          firePropertyChange(PROPERTY_DATA_LABEL_TEXT, m_oldTextType, textType);
          m_oldTextType = textType;
        }
        else if (evt.getSource() == percent)
        {
          // percent button was selected
          textType = 1;
          firePropertyChange(PROPERTY_DATA_LABEL_TEXT, m_oldTextType, textType);
          m_oldTextType = textType;
        }
        else if (evt.getSource() == item)
        {
          // item button was selected
          textType = 2;
          firePropertyChange(PROPERTY_DATA_LABEL_TEXT, m_oldTextType, textType);
          m_oldTextType = textType;
        }
        else if (evt.getSource() == itemPercent)
        {
          // itemPercent button was selected
          textType = 3;
          firePropertyChange(PROPERTY_DATA_LABEL_TEXT, m_oldTextType, textType);
          m_oldTextType = textType;
        }
      }
    }

    /** 
     * Update FontButton listener method.
     */
    public void propertyChange (PropertyChangeEvent e) 
    { 
      String propertyName = e.getPropertyName();
      // These names are compared with ==, so only interned strings match, such as the literals the
      // font button uses. Pending changes are passed on only when the font dialog closes without
      // being cancelled.
      if (propertyName == "fontDialogCancelled" && !((Boolean)e.getNewValue()).booleanValue())
      {
         if (m_bFontNameChange == true)
         {
	    firePropertyChange("fontName", m_oldFontName, m_newFontName);
            m_bFontNameChange = false;
         }
         if (m_bFontStyleChange == true)
         {
            firePropertyChange("fontStyle", m_oldFontStyle, m_newFontStyle);
            m_bFontStyleChange = false;
         }
         if (m_bFontSizeChange == true)
         {
            firePropertyChange("fontSize", m_oldFontSize, m_newFontSize);
            m_bFontSizeChange = false;
         }
         if (m_bFontColorChange == true)
         {
            firePropertyChange("fontColor", m_oldFontColor, m_newFontColor);
            m_bFontColorChange = false;
         }
      }
      if (propertyName == "fontColor")
      {
        m_oldFontColor = ((Color)e.getOldValue());
        m_newFontColor = ((Color)e.getNewValue());
        // Colors are compared by reference, so an equal color in a new object still counts as a
        // change.
        if (m_oldFontColor != m_newFontColor)
           m_bFontColorChange = true;
      }
      if (propertyName == "fontName")
      {
        m_oldFontName = ((String)e.getOldValue());
        m_newFontName = ((String)e.getNewValue());
        // Font names are compared by reference, so an equal name in a different String instance
        // still counts as a change.
        if (m_oldFontName != m_newFontName)
           m_bFontNameChange = true;
      }
      if (propertyName == "fontStyle")
      {
        m_oldFontStyle = ((Integer)e.getOldValue()).intValue();
        m_newFontStyle = ((Integer)e.getNewValue()).intValue();
        if (m_oldFontStyle != m_newFontStyle)
           m_bFontStyleChange = true;
      }
      if (propertyName == "fontSize")
      {
        m_oldFontSize = ((Integer)e.getOldValue()).intValue();
        m_newFontSize = ((Integer)e.getNewValue()).intValue();
        if (m_oldFontSize != m_newFontSize)
           m_bFontSizeChange = true;
      }
   }

    /**
     * Returns the preferred size of the panel.
     * @return The size to use for the component.
     */
    public Dimension getPreferredSize()
    {
      int width = Integer.parseInt(plotArea.rBundle.getString("DataLabelPanelWidth"));
      return new Dimension(width, height);
    }

    /**
     * Returns the minimum size of the panel.
     * @return The size to use for the component.
     */
    public Dimension getMinimumSize()
    {
      return getPreferredSize();
    }

    /*
     * Get fontbutton
     */
    public FontButton getFontButton()
    {
      return fontButton;
    }

   /**
    * Sets the HelpProvider used in this panel and its font button.
    */
   public void setHelpProvider(HelpProvider helpProvider) {
       m_helpProvider = helpProvider;
        fontButton.setHelpProvider(helpProvider);
   }

   /**
    * Returns the HelpProvider used in this panel.
    */
   public HelpProvider getHelpProvider() {
       return m_helpProvider;
   }
  }


  /**
   *
   * Panel with the data tip options of the plot area.
   **/
  static class DataTip extends JPanel implements ItemListener
  {
    MultiLineLabel      label;
    JCheckBox value, percent, item,group;
    protected  HelpProvider m_helpProvider;

    private final PlotArea plotArea;

  /**
   * Constructs a DataTip object using the passed in values.
   * @param parent the plot area which owns the panel.
   */
    public DataTip(PlotArea parent)
    {
      plotArea = parent;
      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

      // create the label and the box
      label = new MultiLineLabel();
      label.setTextWrapper(WordWrapper.getTextWrapper());
      label.setText(MessageFormat.format(plotArea.rBundle.getString("displayed information"), 
                                         new String[]{parent._getDataLabelString()}));
  
      //Use an additional panel for indentation
      JPanel checkboxPanel = new JPanel();
      checkboxPanel.setLayout(new BoxLayout(checkboxPanel, BoxLayout.Y_AXIS));
      checkboxPanel.setBorder(BorderFactory.createEmptyBorder(0, 24, 0, 0));

      String valueText = plotArea.rBundle.getString("Value");
      value = new JCheckBox(StringUtils.stripMnemonic(valueText));
      value.setMnemonic(StringUtils.getMnemonicKeyCode(valueText));
      String percentText = plotArea.rBundle.getString("Percent");
      percent = new JCheckBox(StringUtils.stripMnemonic(percentText));
      percent.setMnemonic(StringUtils.getMnemonicKeyCode(percentText));
      String itemText = plotArea.rBundle.getString("Item Label");
      item = new JCheckBox(StringUtils.stripMnemonic(itemText));
      item.setMnemonic(StringUtils.getMnemonicKeyCode(itemText));
      String groupText = plotArea.rBundle.getString("Group Label");
      group = new JCheckBox(StringUtils.stripMnemonic(groupText));
      group.setMnemonic(StringUtils.getMnemonicKeyCode(groupText));

     // add components
      checkboxPanel.add(item);
      checkboxPanel.add(group);
      checkboxPanel.add(value);
      checkboxPanel.add(percent);
 
      value.setAlignmentX(Component.LEFT_ALIGNMENT);
      percent.setAlignmentX(Component.LEFT_ALIGNMENT);
      item.setAlignmentX(Component.LEFT_ALIGNMENT);
      group.setAlignmentX(Component.LEFT_ALIGNMENT);

      // add the components to the single values panel
      add(label);
      label.setPreferredSize(new Dimension(getToolkit().getScreenSize().width, 33));
      label.setMinimumSize(label.getPreferredSize());
      label.setMaximumSize(label.getPreferredSize());
      add(Box.createRigidArea(new Dimension(0, 3)));
      add(parent.createSeparator());
      add(Box.createRigidArea(new Dimension(0, 5)));
      add(new JLabel(plotArea.rBundle.getString("Show")));
      add(checkboxPanel);
      add(Box.createVerticalGlue());
  
      // align the components
      label.setAlignmentX(Component.LEFT_ALIGNMENT);
      checkboxPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
      // add listeners and initialize
      value.addItemListener(this);
      percent.addItemListener(this);
      item.addItemListener(this);
      group.addItemListener(this);

      _init();
    }


  /**
   * The tooltip type is a bit mask: 1 shows the value, 4 the percent, and 8 the series or group
   * label. For example, 13 (1|4|8) selects all three, and 0 means no data tip.
   */
  public void _init()
  {
    // tooltip type bits: 1 value, 4 percent, 8 series/group label
    if (plotArea._isPercentGraph())
    {
       if ((4&plotArea.m_tooltipType)==4 )
          percent.setSelected(true);
    }
    else
    {
       percent.setEnabled(false);
    }

    if ((1&plotArea.m_tooltipType)==1 )
       value.setSelected(true);
    if ((8&plotArea.m_tooltipType)==8  )
    { 
       // Bit 8 is shared by the item and group boxes, so which of the two is checked comes from
       // the graph's separate series and group tooltip label types.
       if (plotArea.m_graph.getSeriesTooltipLabelType() != 0)
         item.setSelected(true);
       if (plotArea.m_graph.getGroupTooltipLabelType() != 0)
         group.setSelected(true);
    }

    boolean bGroupByRow = plotArea.m_graph.isDataRowShownAsASeries(); 
    // Which flag is passed for the item box and which for the group box depends on whether data
    // rows are shown as series, so the two calls pass opposite values.
    if (!plotArea.m_graph.isGroupSeriesTooltipSupported(bGroupByRow?1:0))
       item.setEnabled(false);

    if (!plotArea.m_graph.isGroupSeriesTooltipSupported(bGroupByRow?0:1))
       group.setEnabled(false);

  }

  public void setHelpProvider(HelpProvider helpProvider) 
  {
    m_helpProvider = helpProvider;
  }
  
  public HelpProvider getHelpProvider() 
  {
     return m_helpProvider;
  }

  public void apply()
  {
    int type = 0;
    if (value.isSelected())
      type|=1;
    // A box that is checked but disabled adds no bit, so a percent choice left over from a percent
    // graph type is dropped for other types.
    if (percent.isEnabled() && percent.isSelected())
      type|=4;

    // Item and group both set bit 8, so clearing either one in itemStateChanged clears the bit for
    // both, even though apply sets each label type separately.
    if (item.isEnabled() && item.isSelected() )
    {
       type|=8;
       plotArea.m_graph.setSeriesTooltipLabelType(1);
    }
    else
       plotArea.m_graph.setSeriesTooltipLabelType(0);

    if (group.isEnabled() && group.isSelected() )
    {
       type|=8;
       plotArea.m_graph.setGroupTooltipLabelType(1);
    }
    else
       plotArea.m_graph.setGroupTooltipLabelType(0);

    plotArea.m_tooltipType = type;
    // An empty selection turns the data tips check box off, which fires its DESELECTED event and
    // disables the options button.
    if (plotArea.m_tooltipType==0)
          plotArea.m_dataTipsBox.setSelected(false);
  }

  /**
   *
   * Updates the data tip options when a check box
   * selection changes.
   *
   * @param evt the item event.
   **/
  public void itemStateChanged(ItemEvent evt)
  {
    // Each event fires the old and new mask but does not store it; plotArea.m_tooltipType changes
    // only in apply, so successive events all compare against the mask from when the dialog was
    // opened.
    int newType = 0;
    if (evt.getStateChange()==ItemEvent.SELECTED)
    {
      // check type of selected item based on type of object currently selected
      if (evt.getSource() == value)
      {
        // value checkbox was selected
        newType = plotArea.m_tooltipType|1;
        firePropertyChange(PROPERTY_DATA_TIPS_TEXT, plotArea.m_tooltipType, newType);
      }
      else if (evt.getSource() == percent)
      {
        // percent checkbox was selected
        newType = plotArea.m_tooltipType|4;
        firePropertyChange(PROPERTY_DATA_TIPS_TEXT, plotArea.m_tooltipType, newType);
      }
      else if (evt.getSource() == item)
      {
        // item checkbox was selected
        newType = plotArea.m_tooltipType|8;
        firePropertyChange(PROPERTY_DATA_TIPS_TEXT, plotArea.m_tooltipType, newType);
      }
      else if (evt.getSource() == group)
      {
        // group checkbox was selected
        newType = plotArea.m_tooltipType|8;
        firePropertyChange(PROPERTY_DATA_TIPS_TEXT, plotArea.m_tooltipType, newType);
      }
    }
    if (evt.getStateChange()==ItemEvent.DESELECTED)
    {
      // check type of selected item based on type of object currently selected
      if (evt.getSource() == value)
      {
        // value checkbox was deselected
        newType = plotArea.m_tooltipType&(~1);
        firePropertyChange(PROPERTY_DATA_TIPS_TEXT, plotArea.m_tooltipType, newType);
      }
      else if (evt.getSource() == percent)
      {
        // percent checkbox was deselected
        newType = plotArea.m_tooltipType&(~4);
        firePropertyChange(PROPERTY_DATA_TIPS_TEXT, plotArea.m_tooltipType, newType);
      }
      else if (evt.getSource() == item)
      {
        // item checkbox was deselected
        newType = plotArea.m_tooltipType&(~8);
        firePropertyChange(PROPERTY_DATA_TIPS_TEXT, plotArea.m_tooltipType, newType);
      }
      else if (evt.getSource() == group)
      {
        // group checkbox was deselected
        newType = plotArea.m_tooltipType&(~8);
        firePropertyChange(PROPERTY_DATA_TIPS_TEXT, plotArea.m_tooltipType, newType);
      }
    }
  }


  /**
   * Returns the preferred size of the panel.
   * @return The size to use for the component.
   */
  public Dimension getPreferredSize()
  {
    int width = Integer.parseInt(plotArea.rBundle.getString("DataTipPanelWidth"));
    int height = Integer.parseInt(plotArea.rBundle.getString("DataTipPanelHeight"));
    if ((UIManager.getLookAndFeel()) instanceof MotifLookAndFeel)
       height+=30;
    else if ((UIManager.getLookAndFeel()) instanceof MetalLookAndFeel)
       height+=10;
    return new Dimension(width,height);
  }


  /**
   * Returns the minimum size of the panel.
   * @return The size to use for the component.
   */
  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }
  }

  /**
   * Checks if data marker supported by graph
   * @return true if data marker supported for graph type
   */
  private boolean _isDataMarkerSupported()
  {
    // Marker support is reported for combination graphs, type 102, types 41–54 that are not point
    // types, and types 67–69.
    if (!_isCombinationType() &&
        m_graph.getGraphType() != 102 &&
        (m_graph.getGraphType() < 41 ||
         m_graph.getGraphType() > 54 ||
         m_graph.getGraphTypeConverter().isPointType()) &&
        (m_graph.getGraphType() < 67 ||
         m_graph.getGraphType() > 69))
      return false;
    else
      return true;
  }

}
