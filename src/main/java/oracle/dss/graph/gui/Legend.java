/*
 * Builds and drives a Swing options panel for a graph's legend. The panel has a show checkbox, a
 * location combo, border and background color choosers, and a font button. init reads the legend
 * area and legend text into pending fields. While the user edits, each control change updates
 * those fields and is announced through firePropertyChange, but nothing reaches the graph until
 * apply writes the fields back. The constructor must run init before constructPanel because the
 * widgets are built from what init fills in, and setGraph reruns init and then pushes the fresh
 * values into the existing widgets.
 */
package oracle.dss.graph.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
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
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.bali.ewt.chooser.color.ColorChoice;
import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.ewt.model.ArrayTwoDModel;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.dataView.UIDataview;
import oracle.dss.graph.UIGraph;
import oracle.dss.util.gui.FontButton;
import oracle.dss.util.help.HelpContext;

/**
 * Listens to its own controls: item events from the checkbox, action events from the location
 * combo, and property changes from the font button and both color choosers.
 */
public class Legend extends BasePanel
  implements ActionListener, ItemListener, PropertyChangeListener, HelpContext
{
  /**
   * Combo labels from the resource bundle. There are five, with Automatic at index 0, when
   * m_automaticInList is set; otherwise there are four, in the order Top, Bottom, Right, Left.
   */
  protected String[] m_locationRes = null;

  protected JCheckBox m_shLegendCBox;

  protected JComboBox m_locationComboBox;

  /**
   * Pending visibility; it also decides whether the location combo, color choosers and font button
   * are enabled.
   */
  protected boolean m_showLegend;

  /**
   * Held as a combo index, not a graph location: init and actionPerformed store indexes, and the
   * two convert methods translate when values cross to or from the graph.
   */
  protected int m_legendLocation;

  /**
   * Pending border color, where null (c_Transparent) means a transparent border; it is replaced on
   * each selectedColor event from m_bcbutton and written by apply.
   */
  protected Color m_borderColor;

  /**
   * Pending fill color, where null (c_Transparent) means a transparent fill; it is replaced on
   * each selectedColor event from m_bgcbutton and written by apply.
   */
  protected Color m_backgroundColor;

  /**
   * Pending legend font, taken from the font button only when its dialog is confirmed.
   */
  protected Font m_font;

  protected Color m_fontColor;

  protected ColorChoice m_bcbutton;

  protected ColorChoice m_bgcbutton;

  protected FontButton m_fontbutton;

  /**
   * Row label for the combo; setPerferLen gives it and the two color labels one shared width, and
   * the font row is indented by its width.
   */
  protected JLabel m_locationLabel;

  protected JLabel m_borderColorLabel;

  protected JLabel m_bgroundColorLabel;

  /**
   * Resize listener added to m_mainPanel in constructPanel and removed again in cleanUp.
   */
  protected ComponentAdapter m_componentListener;

  /**
   * Outer panel holding every row; it is revalidated on resize while the legend is shown.
   */
  protected JPanel m_propertiesPanel;

  /**
   * Pending horizontal alignment of the legend text, written by apply.
   */
  protected int m_hAlignment;

  /**
   * Pending underline flag; apply sets or clears bit 0x4 of the graph font style from it.
   */
  protected boolean m_bUnderline;

  /**
   * True while setColorPalette has installed a caller-supplied palette. In that case a chooser
   * selects the closest palette entry, instead of extending the palette to hold the exact color.
   */
  protected boolean m_bColorPaletteSet = false;
  /**
   * Each flag is raised when the font button reports a change to that attribute, and cleared once
   * the change is fired after a confirmed dialog.
   */
  protected boolean m_bFontColorChange = false;
  protected boolean m_bFontNameChange = false;
  protected boolean m_bFontStyleChange = false;
  protected boolean m_bFontSizeChange = false;
  protected boolean m_bHorizontalAlignmentChange = false;

  /**
   * Event names this panel fires; the firePropertyChange calls below use the same strings as
   * literals.
   */
  public static final String PROPERTY_LEGEND_VISIBLE = "Legend Visible";
  public static final String PROPERTY_LEGEND_LOCATION = "Legend Location";
  public static final String PROPERTY_LEGEND_BORDER_COLOR = "Legend Border Color";
  public static final String PROPERTY_LEGEND_BACKGROUND_COLOR = "Legend background color";

  protected boolean m_bHelpEnabled = true;
  protected HelpProvider m_helpProvider;
  protected String m_strHelpContextID;

  /**
   * Background and border colors as read by the last init. setColorPalette reselects these values,
   * not any colors picked since then.
   */
  protected Color m_bgColor;
  protected Color m_bdColor;

  /**
   * Old and new values from the font button's latest event of each kind, held until the dialog is
   * confirmed.
   */
  protected Color m_oldFontColor;
  protected Color m_newFontColor;
  protected String m_oldFontName;
  protected String m_newFontName;
  protected int m_oldFontStyle;
  protected int m_newFontStyle;
  protected int m_oldFontSize;
  protected int m_newFontSize;
  protected int m_oldHAlignment;
  protected int m_newHAlignment;

  /**
   * Graph location value that stands for automatic placement; the combo's Automatic entry maps to
   * it.
   */
  protected static final int LAP_AUTOMATIC = 4;
  /**
   * True when the graph's auto layout is 1 or 2; Automatic then becomes combo index 0 and every
   * other entry shifts down by one.
   */
  protected boolean m_automaticInList = false;
  /**
   * Bundle for all visible text; init reloads it from the graph's locale, and setLocale reloads it
   * from the given one.
   */
  private ResourceBundle rBundle = null;
  // a null color stands for "transparent"
  private static Color c_Transparent = null;

  boolean isSetFocus = true;

  /**
   * Order matters: init loads the bundle and the legend settings that constructPanel then reads to
   * build and preset each widget.
   */
  public Legend(UIGraph graph)
  {
    super(graph);
    this.m_graph = graph;
    init();
    constructPanel();
  }

  /**
   * Installs a palette on the font button and both color choosers. A null array passes null down
   * and clears m_bColorPaletteSet. Each chooser whose initial color is not transparent then has
   * that color selected again. Without a custom palette, the palette is extended to contain the
   * color if needed; with a custom palette, the closest entry is chosen.
   */
  public void setColorPalette(Color[][] colors)
  {
    ArrayTwoDModel palette;
    if (colors != null) {
      palette = FontButton.getArrayTwoDModel(colors);
      this.m_bColorPaletteSet = true;
    } else {
      this.m_bColorPaletteSet = false;
      palette = null;
    }
    this.m_fontbutton.setColorPalette(palette);
    Color firstColor;
    if (this.m_bgColor != null) {
      // Selection is first moved to entry (0,0) of the current palette; then the new palette goes
      // in and the stored color is reselected below.
      firstColor = (Color)this.m_bgcbutton.getColorPalette().getData(0, 0);
      this.m_bgcbutton.setSelectedColor(firstColor);
      this.m_bgcbutton.setColorPalette(palette);
      if (!this.m_bColorPaletteSet)
      {
        // With no custom palette, a color missing from the chooser's palette is added through
        // getNewColorPalette so it can be selected exactly.
        if (!ColorChoice.isColorInPalette(this.m_bgcbutton.getColorPalette(), this.m_bgColor))
        {
          ArrayTwoDModel newPalette = FontButton.getNewColorPalette(this.m_bgcbutton.getColorPalette(), this.m_bgColor, this.m_bColorPaletteSet);
          this.m_bgcbutton.setColorPalette(newPalette);
        }
        this.m_bgcbutton.setSelectedColor(this.m_bgColor);
      }
      else
      {
        // A custom palette is kept as given, so the nearest entry stands in for the color.
        this.m_bgcbutton.setSelectedColor(this.m_bgcbutton.getClosestColor(this.m_bgColor));
      }
    }
    else {
      // Transparent background: only the palette changes, and no selection is made.
      this.m_bgcbutton.setColorPalette(palette);
    }
    // Same steps for the border chooser, driven by m_bdColor.
    if (this.m_bdColor != null) {
      firstColor = (Color)this.m_bcbutton.getColorPalette().getData(0, 0);
      this.m_bcbutton.setSelectedColor(firstColor);
      this.m_bcbutton.setColorPalette(palette);
      if (!this.m_bColorPaletteSet)
      {
        if (!ColorChoice.isColorInPalette(this.m_bcbutton.getColorPalette(), this.m_bdColor))
        {
          ArrayTwoDModel newPalette = FontButton.getNewColorPalette(this.m_bcbutton.getColorPalette(), this.m_bdColor, this.m_bColorPaletteSet);
          this.m_bcbutton.setColorPalette(newPalette);
        }
        this.m_bcbutton.setSelectedColor(this.m_bdColor);
      }
      else {
        this.m_bcbutton.setSelectedColor(this.m_bcbutton.getClosestColor(this.m_bdColor));
      }
    }
    else
    {
      this.m_bcbutton.setColorPalette(palette);
    }
  }

  /**
   * Reads only the border chooser's palette. Extended palettes can differ between the two
   * choosers, because each chooser is extended with its own color.
   */
  public Color[][] getColorPalette()
  {
    return FontButton.getColorArray(this.m_bcbutton.getColorPalette());
  }

  /**
   * Loads the graph GUI bundle for the given locale, or for the default locale when it is null.
   */
  private void updateResourceBundle(Locale locale)
  {
    if (locale != null)
      this.rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle", locale);
    else
      this.rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle");
  }

  /**
   * Swaps the bundle for the given locale. Labels already built keep their text, and the next init
   * reloads the bundle from the graph's locale.
   */
  public void setLocale(Locale locale)
  {
    super.setLocale(locale);
    updateResourceBundle(locale);
  }

  /**
   * Reads the legend state from the graph into the pending fields and rebuilds the location list;
   * it runs from the constructor before constructPanel and again from setGraph.
   */
  private void init()
  {
    updateResourceBundle(((UIDataview)this.m_graph).getLocale());

    // Auto layout 1 or 2 puts Automatic into the combo list.
    if ((this.m_graph.getAutoLayout() == 2) || (this.m_graph.getAutoLayout() == 1))
    {
      this.m_automaticInList = true;
    }
    else
    {
      this.m_automaticInList = false;
    }
    if (this.m_automaticInList)
    {
      this.m_locationRes = new String[5];

      this.m_locationRes[0] = this.rBundle.getString("Automatic");
      this.m_locationRes[1] = this.rBundle.getString("Top");
      this.m_locationRes[2] = this.rBundle.getString("Bottom");
      this.m_locationRes[3] = this.rBundle.getString("Right");
      this.m_locationRes[4] = this.rBundle.getString("Left");
    }
    else {
      this.m_locationRes = new String[4];
      this.m_locationRes[0] = this.rBundle.getString("Top");
      this.m_locationRes[1] = this.rBundle.getString("Bottom");
      this.m_locationRes[2] = this.rBundle.getString("Right");
      this.m_locationRes[3] = this.rBundle.getString("Left");
    }
    // Null during the constructor's call, since constructPanel has not built the combo yet; on
    // later calls the combo receives the rebuilt list.
    if (this.m_locationComboBox != null) {
      this.m_locationComboBox.setModel(new DefaultComboBoxModel(this.m_locationRes));
    }
    // Graph type 102 always starts with the legend off, and the checkbox is disabled for it
    // elsewhere.
    if (this.m_graph.getGraphType() != 102)
      this.m_showLegend = this.m_graph.getUILegendArea().isVisible();
    else {
      this.m_showLegend = false;
    }
    // Automatic placement only counts when Automatic is listed; 4 is the location that maps to
    // combo index 0.
    if ((this.m_automaticInList) && (this.m_graph.getUILegendArea().getAutomaticPlacement() == 1)) {
      this.m_legendLocation = 4;
    }
    else {
      this.m_legendLocation = this.m_graph.getUILegendArea().getPosition();
    }

    // From here on m_legendLocation is a combo index. For example, position 2 becomes index 3 when
    // Automatic is listed and stays 2 when it is not.
    this.m_legendLocation = convertLegendLocationToComboOffset(this.m_legendLocation);

    // A transparent border is recorded as null (c_Transparent) in place of the graph's border
    // color.
    if (!this.m_graph.getUILegendArea().isBorderTransparent())
      this.m_borderColor = this.m_graph.getUILegendArea().getBorderColor();
    else {
      this.m_borderColor = c_Transparent;
    }

    // Snapshot for setColorPalette, since m_borderColor itself changes as the user picks colors.
    this.m_bdColor = this.m_borderColor;

    if (!this.m_graph.getUILegendArea().isFillTransparent())
      this.m_backgroundColor = this.m_graph.getUILegendArea().getFillColor();
    else {
      this.m_backgroundColor = c_Transparent;
    }

    this.m_bgColor = this.m_backgroundColor;

    this.m_fontColor = this.m_graph.getUILegendText().getUIGraphFont().getGraphFontColor();
    int fontStyle = this.m_graph.getUILegendText().getUIGraphFont().getGraphFontStyle();
    // Styles 4 through 7 count as underlined.
    if ((fontStyle == 7) || (fontStyle == 6) || (fontStyle == 5) || (fontStyle == 4))
      this.m_bUnderline = true;
    else {
      this.m_bUnderline = false;
    }

    this.m_hAlignment = this.m_graph.getUILegendText().getHorizontalAlignment();

    this.m_font = this.m_graph.getUILegendText().getFont();
  }

  /**
   * Points the panel at another graph: init reloads every pending field, and then each widget is
   * set to match.
   */
  public void setGraph(UIGraph graph)
  {
    super.setGraph(graph);

    init();

    // Graph type 102 forces the checkbox off and disabled; every other type re-enables it.
    if (this.m_graph.getGraphType() != 102) {
      this.m_shLegendCBox.setSelected(this.m_showLegend);
      this.m_shLegendCBox.setEnabled(true);
    }
    else {
      this.m_shLegendCBox.setSelected(false);
      this.m_shLegendCBox.setEnabled(false);
    }

    // Same select-or-extend step as in constructPanel; a transparent color leaves the chooser's
    // selection untouched.
    if (this.m_backgroundColor != c_Transparent)
    {
      if (!this.m_bColorPaletteSet)
      {
        if (!ColorChoice.isColorInPalette(this.m_bgcbutton.getColorPalette(), this.m_backgroundColor))
        {
          ArrayTwoDModel newPalette = FontButton.getNewColorPalette(this.m_bgcbutton.getColorPalette(), this.m_backgroundColor, this.m_bColorPaletteSet);
          this.m_bgcbutton.setColorPalette(newPalette);
        }
        this.m_bgcbutton.setSelectedColor(this.m_backgroundColor);
      }
      else {
        this.m_bgcbutton.setSelectedColor(this.m_bgcbutton.getClosestColor(this.m_backgroundColor));
      }

    }

    // The color choosers, combo and font button are enabled only while the legend is shown.
    this.m_bgcbutton.setEnabled(this.m_showLegend);

    if (this.m_borderColor != c_Transparent)
    {
      if (!this.m_bColorPaletteSet)
      {
        if (!ColorChoice.isColorInPalette(this.m_bcbutton.getColorPalette(), this.m_borderColor))
        {
          ArrayTwoDModel newPalette = FontButton.getNewColorPalette(this.m_bcbutton.getColorPalette(), this.m_borderColor, this.m_bColorPaletteSet);
          this.m_bcbutton.setColorPalette(newPalette);
        }
        this.m_bcbutton.setSelectedColor(this.m_borderColor);
      }
      else {
        this.m_bcbutton.setSelectedColor(this.m_bcbutton.getClosestColor(this.m_borderColor));
      }
    }

    this.m_bcbutton.setEnabled(this.m_showLegend);

    this.m_locationComboBox.setEnabled(this.m_showLegend);
    // m_legendLocation already holds a combo index, so it is passed on directly.
    this.m_locationComboBox.setSelectedIndex(this.m_legendLocation);

    this.m_fontbutton.setComponentFont(this.m_font);
    this.m_fontbutton.setEnabled(this.m_showLegend);

    // The underline shown on the button follows bit 0x4 of the graph's current font style.
    if ((this.m_graph.getUILegendText().getUIGraphFont().getGraphFontStyle() & 0x4) == 4)
      this.m_fontbutton.setUnderlineStyle(true);
    else {
      this.m_fontbutton.setUnderlineStyle(false);
    }
    this.m_hAlignment = this.m_graph.getUILegendText().getHorizontalAlignment();
    this.m_fontbutton.setPaneHorizontalAlignment(this.m_graph.getUILegendText().getHorizontalAlignment());

    this.m_fontbutton.setComponentForeground(this.m_fontColor);
  }

  /**
   * Builds the widgets, presets them from the pending fields, and sizes every row to a common
   * width so the controls line up. It then registers this panel as a listener on each control.
   */
  private void constructPanel()
  {
    setTitleText(this.rBundle.getString("legend options"));

    // BoxLayout axis 0 lays the main panel out horizontally; the outer panel and rowPanel use axis
    // 1, vertical.
    this.m_mainPanel.setLayout(new BoxLayout(this.m_mainPanel, 0));
    this.m_mainPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));

    JPanel outerPanel = new JPanel();
    outerPanel.setLayout(new BoxLayout(outerPanel, 1));
    outerPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 6));

    String showText = this.rBundle.getString("Show legend");
    // The mnemonic marker is stripped from the bundle text for display and turned into a key code
    // for setMnemonic.
    this.m_shLegendCBox = new JCheckBox(StringUtils.stripMnemonic(showText), this.m_showLegend);
    this.m_shLegendCBox.setMnemonic(StringUtils.getMnemonicKeyCode(showText));

    if (this.m_graph.getGraphType() == 102)
      this.m_shLegendCBox.setEnabled(false);
    else {
      this.m_shLegendCBox.setEnabled(true);
    }
    JPanel showPanel = new JPanel();
    showPanel.setLayout(new BoxLayout(showPanel, 0));
    showPanel.add(this.m_shLegendCBox);

    this.m_shLegendCBox.setAlignmentX(0.0F);
    showPanel.setAlignmentX(0.0F);
    outerPanel.setAlignmentX(0.0F);

    JPanel locationPanel = new JPanel();
    locationPanel.setLayout(new BoxLayout(locationPanel, 0));
    locationPanel.setAlignmentX(0.0F);
    String locationText = this.rBundle.getString("Location");
    this.m_locationLabel = new JLabel(StringUtils.stripMnemonic(locationText));
    this.m_locationLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(locationText));
    this.m_locationLabel.setAlignmentX(0.0F);

    // Built from m_locationRes, which init filled; the preselected index is the combo offset init
    // computed.
    this.m_locationComboBox = new JComboBox(this.m_locationRes);

    this.m_locationComboBox.setAlignmentX(0.0F);
    this.m_locationComboBox.setSelectedIndex(this.m_legendLocation);
    this.m_locationComboBox.setEnabled(this.m_showLegend);
    this.m_locationLabel.setLabelFor(this.m_locationComboBox);

    locationPanel.add(this.m_locationLabel);
    locationPanel.add(Box.createHorizontalStrut(5));
    locationPanel.add(this.m_locationComboBox);

    JPanel borderPanel = new JPanel();
    borderPanel.setLayout(new BoxLayout(borderPanel, 0));
    borderPanel.setAlignmentX(0.0F);
    String borderText = this.rBundle.getString("Border color");
    this.m_borderColorLabel = new JLabel(StringUtils.stripMnemonic(borderText));
    this.m_borderColorLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(borderText));
    this.m_borderColorLabel.setAlignmentX(0.0F);
    borderPanel.add(this.m_borderColorLabel);
    this.m_bcbutton = new ColorChoice();
    this.m_borderColorLabel.setLabelFor(this.m_bcbutton);

    // Border chooser preset: a color is selected or added to the palette as in setColorPalette,
    // while a transparent border selects nothing.
    if (this.m_borderColor != c_Transparent)
    {
      if (!this.m_bColorPaletteSet)
      {
        if (!ColorChoice.isColorInPalette(this.m_bcbutton.getColorPalette(), this.m_borderColor))
        {
          ArrayTwoDModel newPalette = FontButton.getNewColorPalette(this.m_bcbutton.getColorPalette(), this.m_borderColor, this.m_bColorPaletteSet);
          this.m_bcbutton.setColorPalette(newPalette);
        }
        this.m_bcbutton.setSelectedColor(this.m_borderColor);
      }
      else {
        this.m_bcbutton.setSelectedColor(this.m_bcbutton.getClosestColor(this.m_borderColor));
      }
    }

    this.m_bcbutton.setEnabled(this.m_showLegend);
    this.m_bcbutton.setTransparentAllowed(true);
    borderPanel.add(Box.createHorizontalStrut(5));
    borderPanel.add(this.m_bcbutton);

    JPanel backgroundPanel = new JPanel();
    backgroundPanel.setLayout(new BoxLayout(backgroundPanel, 0));
    String backgroundText = this.rBundle.getString("Legend Bg color");
    this.m_bgroundColorLabel = new JLabel(StringUtils.stripMnemonic(backgroundText));
    this.m_bgroundColorLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(backgroundText));
    this.m_bgroundColorLabel.setAlignmentX(0.0F);

    // Needs all three row labels, so it can only run after m_bgroundColorLabel is created above.
    // It equalizes their widths before the row sizes are measured below.
    setPerferLen();
    backgroundPanel.add(this.m_bgroundColorLabel);
    this.m_bgcbutton = new ColorChoice();
    this.m_bgroundColorLabel.setLabelFor(this.m_bgcbutton);

    if (this.m_backgroundColor != c_Transparent)
    {
      if (!this.m_bColorPaletteSet)
      {
        if (!ColorChoice.isColorInPalette(this.m_bgcbutton.getColorPalette(), this.m_backgroundColor))
        {
          ArrayTwoDModel newPalette = FontButton.getNewColorPalette(this.m_bgcbutton.getColorPalette(), this.m_backgroundColor, this.m_bColorPaletteSet);
          this.m_bgcbutton.setColorPalette(newPalette);
        }
        this.m_bgcbutton.setSelectedColor(this.m_backgroundColor);
      }
      else {
        this.m_bgcbutton.setSelectedColor(this.m_bgcbutton.getClosestColor(this.m_backgroundColor));
      }
    }

    this.m_bgcbutton.setEnabled(this.m_showLegend);
    this.m_bgcbutton.setTransparentAllowed(true);
    backgroundPanel.add(Box.createHorizontalStrut(5));
    backgroundPanel.add(this.m_bgcbutton);

    backgroundPanel.setAlignmentX(0.0F);

    Dimension backgroundSize = backgroundPanel.getPreferredSize();
    Dimension borderSize = borderPanel.getPreferredSize();
    Dimension locationSize = locationPanel.getPreferredSize();
    // For example, row widths of 180 for location, 150 for border and 200 for background give a
    // common width of 200.
    int width = 0;

    // widest of the location, border and background rows
    if (locationSize.width >= borderSize.width)
    {
      if (locationSize.width >= backgroundSize.width)
        width = locationSize.width;
      else
        width = backgroundSize.width;
    }
    else {
      if (borderSize.width >= backgroundSize.width)
        width = borderSize.width;
      else {
        width = backgroundSize.width;
      }
    }
    JPanel rowPanel = new JPanel();

    rowPanel.setLayout(new BoxLayout(rowPanel, 1));
    rowPanel.setAlignmentX(0.0F);

    rowPanel.add(Box.createVerticalStrut(5));
    rowPanel.add(showPanel);
    rowPanel.add(Box.createVerticalStrut(10));

    rowPanel.add(locationPanel);
    rowPanel.add(Box.createVerticalStrut(10));

    rowPanel.add(borderPanel);
    rowPanel.add(Box.createVerticalStrut(10));

    rowPanel.add(backgroundPanel);
    rowPanel.add(Box.createVerticalStrut(10));

    // The checkbox row widens the common width if it is wider still; then all four rows are pinned
    // to that width so their controls line up.
    if (width < showPanel.getPreferredSize().width) {
      width = showPanel.getPreferredSize().width;
    }
    showPanel.setPreferredSize(new Dimension(width, showPanel.getPreferredSize().height));
    showPanel.setMaximumSize(showPanel.getPreferredSize());
    showPanel.setMinimumSize(showPanel.getPreferredSize());

    backgroundPanel.setPreferredSize(new Dimension(width, backgroundPanel.getPreferredSize().height));
    backgroundPanel.setMaximumSize(backgroundPanel.getPreferredSize());
    backgroundPanel.setMinimumSize(backgroundPanel.getPreferredSize());

    borderPanel.setPreferredSize(new Dimension(width, borderPanel.getPreferredSize().height));
    borderPanel.setMaximumSize(borderPanel.getPreferredSize());
    borderPanel.setMinimumSize(borderPanel.getPreferredSize());

    locationPanel.setPreferredSize(new Dimension(width, locationPanel.getPreferredSize().height));
    locationPanel.setMaximumSize(locationPanel.getPreferredSize());
    locationPanel.setMinimumSize(locationPanel.getPreferredSize());

    JPanel fontPanel = new JPanel();
    fontPanel.setLayout(new BoxLayout(fontPanel, 0));
    fontPanel.setAlignmentX(0.0F);

    String fontText = this.rBundle.getString("Legend Font");
    this.m_fontbutton = new FontButton(StringUtils.stripMnemonic(fontText));
    this.m_fontbutton.setMnemonic(StringUtils.getMnemonicKeyCode(fontText));

    String fontDialogTitle = this.rBundle.getString("Legend Font For FontButton");
    this.m_fontbutton.setDialogTitle(fontDialogTitle);
    this.m_fontbutton.setPaneLocale(((UIDataview)this.m_graph).getLocale());

    this.m_fontbutton.setAlignmentX(0.0F);

    this.m_font = this.m_graph.getUILegendText().getFont();

    this.m_fontbutton.setComponentFont(this.m_font);
    this.m_fontbutton.setEnabled(this.m_showLegend);
    // Only turns underline on; nothing is set when bit 0x4 is clear.
    if ((this.m_graph.getUILegendText().getUIGraphFont().getGraphFontStyle() & 0x4) == 4) {
      this.m_fontbutton.setUnderlineStyle(true);
    }

    // The common width grows to fit the font button if the button is wider.
    Dimension fontButtonSize = this.m_fontbutton.getPreferredSize();
    if (fontButtonSize.width > width) {
      width = fontButtonSize.width;
    }

    this.m_fontbutton.setMaximumSize(this.m_fontbutton.getPreferredSize());
    this.m_fontbutton.setMinimumSize(this.m_fontbutton.getPreferredSize());

    // indent the font button to line up with the other rows' controls
    fontPanel.add(Box.createHorizontalStrut(this.m_locationLabel.getPreferredSize().width + 5));

    fontPanel.add(this.m_fontbutton);

    // Row width is the indent strut plus the button; for example, a 60-pixel label and a 90-pixel
    // button give 155.
    fontPanel.setPreferredSize(new Dimension(this.m_locationLabel.getPreferredSize().width + 5 + this.m_fontbutton.getPreferredSize().width, fontPanel.getPreferredSize().height));
    fontPanel.setMaximumSize(fontPanel.getPreferredSize());
    fontPanel.setMinimumSize(fontPanel.getPreferredSize());

    if (fontPanel.getPreferredSize().width > width) {
      width = fontPanel.getPreferredSize().width;
    }

    // The title is measured with a separate label so the panel is at least as wide as the title
    // text.
    String titleText = this.rBundle.getString("legend options");
    JLabel titleLabel = new JLabel(titleText);

    int titleWidth = titleLabel.getPreferredSize().width;

    if (titleWidth > width) {
      width = titleWidth;
    }
    int height = 0;

    int titleHeight = titleLabel.getPreferredSize().height;

    // Sums the five row heights and the struts between them in rowPanel (5 + 4 × 10 = 45 pixels);
    // for example, five 20-pixel rows give 145.
    height = 5 + showPanel.getPreferredSize().height + 10 + locationPanel.getPreferredSize().height + 10 + borderPanel.getPreferredSize().height + 10 + backgroundPanel.getPreferredSize().height + 10 + fontPanel.getPreferredSize().height;

    // Adds 20 of padding in each direction, plus the title height and 5. For example, width 200,
    // height 145 and title 16 give 220 × 186. The size is fixed so the outer panel does not
    // stretch.
    outerPanel.setPreferredSize(new Dimension(width + 20, height + 20 + titleHeight + 5));
    outerPanel.setMaximumSize(outerPanel.getPreferredSize());
    outerPanel.setMinimumSize(outerPanel.getPreferredSize());

    // Bit masks handed to the font button; FontButton decides which of its controls they select.
    int styleMask = 7;

    int alignmentMask = 14;

    int colorMask = 1;

    this.m_fontbutton.setStyleButtonMask(styleMask);
    this.m_fontbutton.setAlignmentButtonMask(alignmentMask);
    this.m_fontbutton.setColorComponentMask(colorMask);
    this.m_fontbutton.setComponentForeground(this.m_fontColor);

    this.m_hAlignment = this.m_graph.getUILegendText().getHorizontalAlignment();

    this.m_fontbutton.setPaneHorizontalAlignment(this.m_hAlignment);
    rowPanel.add(fontPanel);

    outerPanel.add(rowPanel);
    this.m_propertiesPanel = outerPanel;
    this.m_mainPanel.add(outerPanel);

    // Listeners are added only after every widget is preset, so none of the presetting above
    // reaches this panel's handlers.
    this.m_shLegendCBox.addItemListener(this);

    this.m_locationComboBox.addActionListener(this);
    this.m_fontbutton.addPropertyChangeListener(this);

    this.m_bcbutton.addPropertyChangeListener(this);
    this.m_bgcbutton.addPropertyChangeListener(this);

    // Revalidates the rows on resize, but only while the legend is shown.
    this.m_componentListener = new ComponentAdapter() {
      public void componentResized(ComponentEvent event) {
        if (!Legend.this.m_showLegend) {
          return;
        }
        Legend.this.m_propertiesPanel.revalidate();
      }
    };
    this.m_mainPanel.addComponentListener(this.m_componentListener);
  }

  /**
   * With the legend shown, focus is requested for the location label. Otherwise the controls are
   * only marked as not taking focus when clicked, and focus is not moved.
   */
  public void setFocusComponent()
  {
    if (this.m_showLegend)
      this.m_locationLabel.requestFocus();
    else {
      this.m_locationComboBox.setRequestFocusEnabled(false);
      this.m_bcbutton.setRequestFocusEnabled(false);
      this.m_bgcbutton.setRequestFocusEnabled(false);
      this.m_fontbutton.setRequestFocusEnabled(false);
    }
  }

  /**
   * Color chooser events are forwarded at once as the legend border and background properties.
   * Font button events only record old and new values and raise a flag. A later
   * fontDialogCancelled event carrying false fires every flagged change and clears its flag.
   */
  public void propertyChange(PropertyChangeEvent event)
  {
    if (event.getSource() == this.m_bcbutton) {
      if (event.getPropertyName().equals("selectedColor")) {
        // Fires before the field is replaced, so listeners receive the previous pending color as
        // the old value.
        firePropertyChange("Legend Border Color", this.m_borderColor, this.m_bcbutton.getSelectedColor());
        this.m_borderColor = this.m_bcbutton.getSelectedColor();
      }
    }
    else if (event.getSource() == this.m_bgcbutton) {
      if (event.getPropertyName().equals("selectedColor")) {
        firePropertyChange("Legend background color", this.m_backgroundColor, this.m_bgcbutton.getSelectedColor());
        this.m_backgroundColor = this.m_bgcbutton.getSelectedColor();
      }
    }
    else if (event.getSource() == this.m_fontbutton) {
      String propertyName = event.getPropertyName();
      // pending font changes are only published once the font dialog is confirmed
      if (propertyName == "fontDialogCancelled")
      {
        // False means the dialog was confirmed.
        boolean cancelled = ((Boolean)event.getNewValue()).booleanValue();
        if (!cancelled) {
          // The font is taken whole from the button; the per-attribute events below only inform
          // listeners.
          this.m_font = this.m_fontbutton.getComponentFont();
          if (this.m_bFontNameChange) {
            firePropertyChange("fontName", this.m_oldFontName, this.m_newFontName);
            this.m_bFontNameChange = false;
          }
          if (this.m_bFontStyleChange) {
            firePropertyChange("fontStyle", this.m_oldFontStyle, this.m_newFontStyle);
            // A new style of 4 or more counts as underlined; for example, 5 sets m_bUnderline and
            // 1 clears it.
            if (this.m_newFontStyle >= 4)
              this.m_bUnderline = true;
            else
              this.m_bUnderline = false;
            this.m_bFontStyleChange = false;
          }
          if (this.m_bFontSizeChange) {
            firePropertyChange("fontSize", this.m_oldFontSize, this.m_newFontSize);

            this.m_bFontSizeChange = false;
          }
          if (this.m_bFontColorChange) {
            firePropertyChange("fontColor", this.m_oldFontColor, this.m_newFontColor);
            this.m_fontColor = this.m_newFontColor;
            this.m_bFontColorChange = false;
          }
          if (this.m_bHorizontalAlignmentChange) {
            firePropertyChange("fontHorizontalAlignment", this.m_oldHAlignment, this.m_newHAlignment);
            this.m_hAlignment = this.m_newHAlignment;
            this.m_bHorizontalAlignmentChange = false;
          }
        }
      }
      if (propertyName == "fontColor") {
        this.m_oldFontColor = ((Color)event.getOldValue());
        this.m_newFontColor = ((Color)event.getNewValue());
        // Color and name values are compared by reference; the flag is raised only when old and
        // new are not the same object.
        if (this.m_oldFontColor != this.m_newFontColor) {
          this.m_bFontColorChange = true;
        }

      }

      if (propertyName == "fontName") {
        this.m_oldFontName = ((String)event.getOldValue());
        this.m_newFontName = ((String)event.getNewValue());
        if (this.m_oldFontName != this.m_newFontName) {
          this.m_bFontNameChange = true;
        }
      }
      if (propertyName == "fontStyle") {
        this.m_oldFontStyle = ((Integer)event.getOldValue()).intValue();
        this.m_newFontStyle = ((Integer)event.getNewValue()).intValue();
        // Style, size and alignment are compared as int values, so repeating the same value raises
        // no flag.
        if (this.m_oldFontStyle != this.m_newFontStyle) {
          this.m_bFontStyleChange = true;
        }
      }
      if (propertyName == "fontSize") {
        this.m_oldFontSize = ((Integer)event.getOldValue()).intValue();
        this.m_newFontSize = ((Integer)event.getNewValue()).intValue();
        if (this.m_oldFontSize != this.m_newFontSize) {
          this.m_bFontSizeChange = true;
        }

      }

      if (propertyName == "fontHorizontalAlignment") {
        this.m_oldHAlignment = ((Integer)event.getOldValue()).intValue();
        this.m_newHAlignment = ((Integer)event.getNewValue()).intValue();
        if (this.m_oldHAlignment != this.m_newHAlignment)
          this.m_bHorizontalAlignmentChange = true;
      }
    }
  }

  /**
   * State 1 is ItemEvent.SELECTED. Turning the checkbox on fires Legend Visible false to true and
   * lets the other controls take focus on click again; turning it off does the reverse. Either
   * way, the controls are then enabled to match.
   */
  public void itemStateChanged(ItemEvent event)
  {
    if (event.getSource() == this.m_shLegendCBox) {
      if (event.getStateChange() == 1) {
        firePropertyChange("Legend Visible", false, true);
        this.m_showLegend = true;

        this.m_locationComboBox.setRequestFocusEnabled(true);
        this.m_bcbutton.setRequestFocusEnabled(true);
        this.m_bgcbutton.setRequestFocusEnabled(true);
        this.m_fontbutton.setRequestFocusEnabled(true);
      } else {
        firePropertyChange("Legend Visible", true, false);
        this.m_showLegend = false;

        this.m_locationComboBox.setRequestFocusEnabled(false);
        this.m_bcbutton.setRequestFocusEnabled(false);
        this.m_bgcbutton.setRequestFocusEnabled(false);
        this.m_fontbutton.setRequestFocusEnabled(false);
      }

      this.m_locationComboBox.setEnabled(this.m_showLegend);
      this.m_bcbutton.setEnabled(this.m_showLegend);
      this.m_bgcbutton.setEnabled(this.m_showLegend);
      this.m_fontbutton.setEnabled(this.m_showLegend);
    }
  }

  /**
   * Fires Legend Location with old and new values as graph locations, then stores the new combo
   * index. For example, with Automatic listed, moving from index 0 to index 2 fires 4 to 1.
   */
  public void actionPerformed(ActionEvent event)
  {
    if (event.getSource() == this.m_locationComboBox) {
      firePropertyChange("Legend Location", convertComboOffsetToLegendLocation(this.m_legendLocation), convertComboOffsetToLegendLocation(this.m_locationComboBox.getSelectedIndex()));

      this.m_legendLocation = this.m_locationComboBox.getSelectedIndex();
    }
  }

  /**
   * Writes every pending field to the graph's legend area and legend text; graph type 102 is left
   * untouched.
   */
  public void apply()
  {
    if (this.m_graph.getGraphType() == 102) {
      return;
    }

    this.m_graph.getUILegendArea().setVisible(this.m_showLegend);

    // Converted back from the combo index, so 4 means Automatic when it is listed.
    int location = convertComboOffsetToLegendLocation(this.m_locationComboBox.getSelectedIndex());

    // Without Automatic listed, only the position is set, and only when it changed. With it
    // listed, index 0 turns automatic placement on, and any other entry turns it off and sets the
    // position.
    if (!this.m_automaticInList) {
      if (location != this.m_graph.getUILegendArea().getPosition()) {
        this.m_graph.getUILegendArea().setPosition(location);
      }
    } else if (location == 4) {
      this.m_graph.getUILegendArea().setAutomaticPlacement(1);
    } else {
      this.m_graph.getUILegendArea().setAutomaticPlacement(0);
      this.m_graph.getUILegendArea().setPosition(location);
    }

    // A null pending color makes the border transparent and leaves its stored color as it was.
    // Otherwise the color is written only if it differs, and transparency is cleared.
    if (this.m_borderColor != c_Transparent)
    {
      if (!this.m_graph.getUILegendArea().getBorderColor().equals(this.m_borderColor)) {
        this.m_graph.getUILegendArea().setBorderColor(this.m_borderColor);
      }

      this.m_graph.getUILegendArea().setBorderTransparent(false);
    }
    else {
      this.m_graph.getUILegendArea().setBorderTransparent(true);
    }

    // Same rule for the fill: null means transparent, and any other color is written only when it
    // differs.
    if (this.m_backgroundColor != c_Transparent)
    {
      if (!this.m_graph.getUILegendArea().getFillColor().equals(this.m_backgroundColor)) {
        this.m_graph.getUILegendArea().setFillColor(this.m_backgroundColor);
      }

      this.m_graph.getUILegendArea().setFillTransparent(false);
    }
    else {
      this.m_graph.getUILegendArea().setFillTransparent(true);
    }

    this.m_graph.getUILegendText().setFont(this.m_font);
    this.m_graph.getUILegendText().getUIGraphFont().setGraphFontColor(this.m_fontColor);

    this.m_graph.getUILegendText().setHorizontalAlignment(this.m_hAlignment);
    // Bit 0x4 is set or cleared on the graph's current style, keeping the other bits. For example,
    // style 6 without underline becomes 6 & ~4 = 2, and style 1 with underline becomes 5.
    if (this.m_bUnderline)
      this.m_graph.getUILegendText().getUIGraphFont().setGraphFontStyle(this.m_graph.getUILegendText().getUIGraphFont().getGraphFontStyle() | 0x4);
    else
      this.m_graph.getUILegendText().getUIGraphFont().setGraphFontStyle(this.m_graph.getUILegendText().getUIGraphFont().getGraphFontStyle() & 0xFFFFFFFB);
  }

  // with "Automatic" in the list, combo index 0 maps to the automatic location (4)
  private int convertComboOffsetToLegendLocation(int value)
  {
    // Identity when Automatic is not listed. When it is, index 0 becomes 4 and every other index
    // drops by one; for example, index 3 gives location 2.
    if (!this.m_automaticInList) {
      return value;
    }
    if (value == 0)
      value = 4;
    else {
      value--;
    }
    return value;
  }

  private int convertLegendLocationToComboOffset(int value)
  {
    // Inverse of convertComboOffsetToLegendLocation: location 4 becomes index 0, and any other
    // location moves up one; for example, location 1 gives index 2.
    if (!this.m_automaticInList) {
      return value;
    }
    if (value == 4)
      value = 0;
    else {
      value++;
    }
    return value;
  }

  /**
   * Maps a font style to a value with bit 0x4 set: 0 and 4 give 4, 1 and 5 give 6, 2 and 6 give 5,
   * and 7 stays 7. Any other style, such as 3, gives 0.
   */
  private int getUnderlineStyle(Font font)
  {
    int style = 0;

    switch (font.getStyle())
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

  // gives the three row labels the width of the widest one
  private void setPerferLen()
  {
    // Widths come from each label's text measured in its own font, not from getPreferredSize, so
    // label insets are not counted.
    int locationWidth = 0;
    int borderWidth = 0;
    int backgroundWidth = 0;
    int maxWidth = 0;
    FontMetrics metrics = getToolkit().getFontMetrics(this.m_locationLabel.getFont());
    locationWidth = metrics.stringWidth(this.m_locationLabel.getText());

    metrics = getToolkit().getFontMetrics(this.m_borderColorLabel.getFont());
    borderWidth = metrics.stringWidth(this.m_borderColorLabel.getText());

    metrics = getToolkit().getFontMetrics(this.m_bgroundColorLabel.getFont());
    backgroundWidth = metrics.stringWidth(this.m_bgroundColorLabel.getText());

    // Takes the largest of the three; for example, widths 50, 80 and 120 give 120 to every label.
    maxWidth = locationWidth;
    maxWidth = borderWidth > maxWidth ? borderWidth : maxWidth;
    maxWidth = maxWidth < backgroundWidth ? backgroundWidth : maxWidth;

    this.m_locationLabel.setPreferredSize(new Dimension(maxWidth, this.m_locationLabel.getPreferredSize().height));
    this.m_locationLabel.setMinimumSize(this.m_locationLabel.getPreferredSize());
    this.m_locationLabel.setMaximumSize(this.m_locationLabel.getPreferredSize());

    this.m_borderColorLabel.setPreferredSize(new Dimension(maxWidth, this.m_borderColorLabel.getPreferredSize().height));
    this.m_borderColorLabel.setMinimumSize(this.m_borderColorLabel.getPreferredSize());
    this.m_borderColorLabel.setMaximumSize(this.m_borderColorLabel.getPreferredSize());

    this.m_bgroundColorLabel.setPreferredSize(new Dimension(maxWidth, this.m_bgroundColorLabel.getPreferredSize().height));
    this.m_bgroundColorLabel.setMinimumSize(this.m_bgroundColorLabel.getPreferredSize());
    this.m_bgroundColorLabel.setMaximumSize(this.m_bgroundColorLabel.getPreferredSize());
  }

  /**
   * Reports the main panel's preferred size as this panel's own.
   */
  public Dimension getPreferredSize()
  {
    int height = this.m_mainPanel.getPreferredSize().height;
    int width = this.m_mainPanel.getPreferredSize().width;

    return new Dimension(width, height);
  }

  /**
   * Minimum equals preferred, so layouts that honor minimum size do not shrink the panel below it.
   */
  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  /**
   * Returns the runtime class name, so each subclass reports its own ID.
   */
  public String getHelpContextID()
  {
    return getClass().getName();
  }

  public void setHelpContextID(String helpContextID)
  {
    this.m_strHelpContextID = helpContextID;
  }

  /**
   * Also forwarded to the font button, which exists once construction has finished.
   */
  public void setHelpProvider(HelpProvider helpProvider)
  {
    this.m_helpProvider = helpProvider;
    this.m_fontbutton.setHelpProvider(helpProvider);
  }

  public HelpProvider getHelpProvider()
  {
    return this.m_helpProvider;
  }

  public void setHelpEnabled(boolean helpEnabled)
  {
    this.m_bHelpEnabled = helpEnabled;
  }

  public boolean isHelpEnabled()
  {
    return this.m_bHelpEnabled;
  }

  /**
   * After the base class cleanup, detaches this panel from the font button and both color
   * choosers, and removes the resize listener from m_mainPanel.
   */
  public void cleanUp()
  {
    super.cleanUp();
    this.m_fontbutton.removePropertyChangeListener(this);
    this.m_bcbutton.removePropertyChangeListener(this);
    this.m_bgcbutton.removePropertyChangeListener(this);
    this.m_mainPanel.removeComponentListener(this.m_componentListener);
    this.m_componentListener = null;
  }
}
