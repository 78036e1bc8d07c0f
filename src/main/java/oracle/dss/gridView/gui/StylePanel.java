/*
 * Builds a Swing panel where the user picks a named style from a list, previews it on a small mock
 * grid, and pushes it onto the grid view when apply is called. The list renderer drives the
 * preview: painting the selected row copies its UIStyle into the sample labels and, with
 * propertyChnageFlag off, into the attached formats, title and options panels. When those panels
 * report an edit, propertyChange copies their state back into a lazily created custom style, which
 * the save button can store through the CustomObjectManager. m_styleVector and m_UIStyleVector
 * stay index-parallel, and rBundle must be loaded before any layout.
 */
package oracle.dss.gridView.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

import oracle.bali.share.nls.StringUtils;
import oracle.dss.dataView.BaseTitle;
import oracle.dss.dataView.Footnote;
import oracle.dss.dataView.Subtitle;
import oracle.dss.dataView.Title;
import oracle.dss.dataView.UIDataview;
import oracle.dss.dataView.gui.TitlePanel;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.UIGridView;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.help.HelpContext;
import oracle.dss.util.persistence.CustomObjectManager;
import oracle.dss.util.persistence.ObjectBinding;

/**
 * Serves as its own listener for list selection, save-button clicks and property changes from the
 * sub panels. Its life cycle is: the constructor builds the components, setGridView rebuilds them,
 * and cleanUp tears them down.
 */
public class StylePanel extends BasePanel implements ItemListener, PropertyChangeListener,
        ChangeListener, ActionListener, HelpContext, ListSelectionListener {

  // initialization
  public StylePanel(UIGridView ggv) {
    // Field initializers, including m_sampleTableCellRender, run as soon as super(ggv) returns, so
    // the renderer already exists when _initialize reads and sets its crosstab flag.
    super(ggv);

    _initialize(ggv);
  }

  // re-init
  public void setGridView(UIGridView view) {
    // Existing list entries survive the rebuild, because _initialize never clears m_styleVector or
    // m_UIStyleVector; it only recreates the components and wraps the same name vector in a new
    // JList.
    super.setGridView(view);
    super.m_mainPanel.removeAll();
    _initialize(view);

  }

  public UIGridView getGridView() {
    return super.m_gridView;
  }

  public void setErrorHandler(ErrorHandler errorHandler) {
    m_eh = errorHandler;
  }

  public ErrorHandler getErrorHandler() {
    return m_eh;
  }

  /**
   * Detaches the sample labels, the focus listener, the list renderer and the table cell renderer,
   * then drops their references. After this the panel cannot be updated again: updateSampleTable
   * and the font setters dereference fields that are now null.
   */
  public void cleanUp() {
    super.cleanUp();
    titlePanel.remove(m_titleButton);
    m_titleButton = null;
    subtitlePanel.remove(m_subtitleButton);
    m_subtitleButton = null;
    footnotePanel.remove(m_footnoteButton);
    m_footnoteButton = null;
    tmpPagePanel.remove(m_pageButton);
    m_pageButton = null;

    m_sampleTableHeaderPanel.removeAll();
    m_sampleTableHeaderButton01 = null;
    m_sampleTableHeaderButton1 = null;
    m_sampleTableHeaderButton2 = null;

    sampleTableHighlighterPanel.removeAll();
    m_sampleTableHighlighterButton01 = null;
    m_sampleTableHighlighterButton1 = null;
    m_sampleTableHighlighterButton2 = null;

    m_styleList.removeFocusListener(m_focusListener);
    m_focusListener = null;

    m_samplePanel.removeAll();

    m_dataModel = null;
    m_sampleTable = null;

    m_styleList.setCellRenderer(null);
    m_styleListCellRenderer = null;
    superRightPanel.remove(rightPanel);

    rightPanel.removeAll();
    rightPanel = null;

    m_sampleTableCellRender.cleanUp();
    m_sampleTableCellRender = null;
    m_titlePanel = null;
    m_formatsPanel = null;
    m_optionsPanel = null;
  }

  /**
   * Builds the whole component tree, with the style list and save button on the left and the
   * preview on the right. The order of steps matters. The bundle is loaded first because
   * getPreferredSize and every label text read it. The renderer's crosstab flag is set next,
   * because isCrosstab then decides widths, column counts and which header strips are added.
   */
  private void _initialize(UIGridView view) {
    super.m_mainPanel.removeAll();
    // With a view, the overridden setLocale records the locale and reloads rBundle for it. Without
    // a view, the bundle for the JVM default locale is loaded.
    if (view != null) {
      setLocale(view.getLocale());
    } else
      updateResourceBundle(null);

    // The view type comes from the inherited m_gridView, not from the argument. Type 2 gives the
    // plain table preview (three data columns, no highlighter strip); every other type gives the
    // crosstab preview.
    if (((UIDataview) super.m_gridView).getViewType() == 2)
      m_sampleTableCellRender.setCrosstab(false);
    else
      m_sampleTableCellRender.setCrosstab(true);

    super.m_mainPanel.setLayout(new BoxLayout(super.m_mainPanel, BoxLayout.Y_AXIS));

    String str = rBundle.getString("base title");

    // Table mode uses a separate bundle key for the panel title; both keys must exist, or
    // getString throws MissingResourceException.
    if (!isCrosstab())
      str = rBundle.getString("base title table");

    setTitleText(str);

    // Every width derives from the bundle's StylePanelWidth. The right column is fixed at 265
    // pixels and the left column takes the rest: for example, a width of 600 leaves 335 for the
    // list and its label.
    int titleWidth = getPreferredSize().width;
    JPanel _tmpPanel = new JPanel();
    _tmpPanel.setLayout(new BoxLayout(_tmpPanel, BoxLayout.X_AXIS));
    _tmpPanel.setPreferredSize(new Dimension(titleWidth, 297));
    _tmpPanel.setAlignmentY(Component.TOP_ALIGNMENT);

    // rightPanel gets the same preferred, minimum and maximum size, so BoxLayout neither stretches
    // nor shrinks the preview when the dialog is resized.
    rightPanel = new JPanel() {
    };
    rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.Y_AXIS));
    rightPanel.setPreferredSize(new Dimension(265, 275));
    rightPanel.setMinimumSize(new Dimension(265, 275));
    rightPanel.setMaximumSize(new Dimension(265, 275));
    CompoundBorder cb = new CompoundBorder(BorderFactory.createRaisedBevelBorder(),
            BorderFactory.createEtchedBorder());
    rightPanel.setBorder(cb);

    // add style labels
    JPanel _leftTmpPanel = new JPanel();
    _leftTmpPanel.setLayout(new BoxLayout(_leftTmpPanel, BoxLayout.Y_AXIS));
    // The left column stacks a 22-pixel label, a 245-pixel list holder, a 5-pixel strut and a
    // 25-pixel button. That totals 297, the same height as _tmpPanel and superRightPanel, so both
    // columns end level.
    _leftTmpPanel.setPreferredSize(new Dimension(titleWidth - rightPanel.getPreferredSize().width,
            297));

    String str2 = rBundle.getString("style");
    JLabel label = new JLabel(StringUtils.stripMnemonic(str2));
    label.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(str2));
    label.setPreferredSize(new Dimension(titleWidth - rightPanel.getPreferredSize().width, 22));

    // right thin panel for style label
    JPanel _rightThinLabelTmpPanel = new JPanel();
    // This strip is 22 pixels high, the same as the style label, so the preview box starts at the
    // same vertical offset as the list on the left.
    _rightThinLabelTmpPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    _rightThinLabelTmpPanel.setPreferredSize(new Dimension(rightPanel.getPreferredSize().width, 22));

    String styleStr3 = rBundle.getString("styleSample");
    JLabel tmplabelForStyle = new JLabel(StringUtils.stripMnemonic(styleStr3));
    _rightThinLabelTmpPanel.add(tmplabelForStyle);
    // end right thin panel

    m_styleList = new JList(m_styleVector);
    // The JList wraps m_styleVector. Each later change to that vector is followed by setListData,
    // so the list rebuilds its model and repaints.
    label.setLabelFor(m_styleList);
    // select the first style when the list gains focus with nothing selected
    m_focusListener = new FocusListener() {
      public void focusGained(FocusEvent e) {
        try {
          // Selecting index 0 fires valueChanged, and the next paint lets the renderer preview
          // that style; an empty list is left with no selection.
          if (m_styleList.getSelectedIndex() == -1 && m_styleVector.size() > 0)
            m_styleList.setSelectedIndex(0);
        } catch (Exception ex) {
        }
      }

      public void focusLost(FocusEvent e) {
      }
    };
    m_styleList.addFocusListener(m_focusListener);

    m_styleList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    m_styleList.setBorder(BorderFactory.createEtchedBorder());
    // The renderer keeps a reference to this panel because painting the selected row is what
    // refreshes the preview and the sub panels.
    m_styleListCellRenderer = (ListCellRenderer) new StyleListCellRenderer(this);
    m_styleList.setCellRenderer(m_styleListCellRenderer);
    // valueChanged keeps the save button enabled only while a savable custom style is selected.
    m_styleList.addListSelectionListener(this);

    String styleStr = rBundle.getString("save style as");
    m_saveStyleButton = new JButton(StringUtils.stripMnemonic(styleStr));
    m_saveStyleButton.setMnemonic(StringUtils.getMnemonicKeyCode(styleStr));
    // Add the list to a scroller, and the scroller and button to a panel.

    JPanel scrollPaneHolderPanel = new JPanel();
    scrollPaneHolderPanel.setLayout(new BoxLayout(scrollPaneHolderPanel, BoxLayout.X_AXIS));
    scrollPaneHolderPanel.setPreferredSize(new Dimension(_leftTmpPanel.getPreferredSize().width,
            245));
    scrollPaneHolderPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

    scrollPaneType = new JScrollPane(m_styleList);
    scrollPaneType.setPreferredSize(new Dimension(scrollPaneHolderPanel.getPreferredSize().width,
            245));
    scrollPaneType.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
    scrollPaneType.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    scrollPaneHolderPanel.add(scrollPaneType);

    // The save button and the list holder are made equally wide, using the larger of the two. For
    // example, a 140-pixel button beside a 335-pixel holder is widened to 335; a 360-pixel button
    // would widen the holder to 360 instead.
    int maxW = m_saveStyleButton.getPreferredSize().width;
    if (maxW >= scrollPaneHolderPanel.getPreferredSize().width)
      scrollPaneHolderPanel.setPreferredSize(new Dimension(maxW, scrollPaneHolderPanel
              .getPreferredSize().height));
    else
      maxW = scrollPaneHolderPanel.getPreferredSize().width;

    m_saveStyleButton.setPreferredSize(new Dimension(maxW, 25));
    m_saveStyleButton.setAlignmentX(Component.LEFT_ALIGNMENT);
    m_saveStyleButton.setMargin(new Insets(0, 0, 0, 0));
    // Saving starts disabled. Only valueChanged or setCustomObjectManager turn it on, and only
    // once a CustomObjectManager is present.
    m_saveStyleButton.setEnabled(false);
    m_saveStyleButton.addActionListener(this);

    _leftTmpPanel.add(label);
    _leftTmpPanel.add(scrollPaneHolderPanel);
    _leftTmpPanel.add(Box.createVerticalStrut(5));
    _leftTmpPanel.add(m_saveStyleButton);
    // end panel

    // sample panel
    titlePanel = new JPanel();
    // The preview rows are 35 (title), 25 (subtitle), 30 (page control), a 5-pixel strut, 142
    // (sample grid) and 30 (footnote). That is 267 pixels inside the 275-pixel bordered right
    // panel.
    titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.X_AXIS));
    titlePanel.setPreferredSize(new Dimension(rightPanel.getPreferredSize().width, 35));
    titlePanel.setMinimumSize(titlePanel.getPreferredSize());
    titlePanel.setMaximumSize(titlePanel.getPreferredSize());
    titlePanel.setBorder(null);

    String str5 = rBundle.getString("sample title");
    // These preview labels have fixed sizes, so a larger font is clipped inside its row rather
    // than resizing the preview; _init also caps their font sizes.
    m_titleButton = new JButtonSupportUnderlineAndStrikeThrough(this, str5);
    m_titleButton.setPreferredSize(new Dimension(titlePanel.getPreferredSize().width, 35));
    m_titleButton.setMinimumSize(m_titleButton.getPreferredSize());
    m_titleButton.setMaximumSize(m_titleButton.getPreferredSize());
    m_titleButton.setBorder(null);
    titlePanel.add(m_titleButton);

    subtitlePanel = new JPanel();
    subtitlePanel.setLayout(new BoxLayout(subtitlePanel, BoxLayout.X_AXIS));
    subtitlePanel.setPreferredSize(new Dimension(titlePanel.getPreferredSize().width, 25));
    subtitlePanel.setMinimumSize(subtitlePanel.getPreferredSize());
    subtitlePanel.setMaximumSize(subtitlePanel.getPreferredSize());
    subtitlePanel.setBorder(null);

    String str6 = rBundle.getString("sample subtitle");
    m_subtitleButton = new JButtonSupportUnderlineAndStrikeThrough(this, str6);
    m_subtitleButton.setPreferredSize(new Dimension(titlePanel.getPreferredSize().width, 25));
    m_subtitleButton.setMinimumSize(m_subtitleButton.getPreferredSize());
    m_subtitleButton.setMaximumSize(m_subtitleButton.getPreferredSize());
    m_subtitleButton.setBorder(null);
    subtitlePanel.add(m_subtitleButton);

    // paging control
    JPanel panelForPageControl = new JPanel();
    // The page-control row is a 5-pixel strut, an 80-pixel caption and a 170-pixel white bordered
    // box holding the page label, 255 pixels in all.
    panelForPageControl.setLayout(new BoxLayout(panelForPageControl, BoxLayout.X_AXIS));
    panelForPageControl.setPreferredSize(new Dimension(titlePanel.getPreferredSize().width, 30));
    panelForPageControl.setMinimumSize(panelForPageControl.getPreferredSize());
    panelForPageControl.setMaximumSize(panelForPageControl.getPreferredSize());
    panelForPageControl.setBorder(null);

    String pageItemString = rBundle.getString("Page Items");
    JComponent itemLabel = new JLabel(pageItemString);
    itemLabel.setPreferredSize(new Dimension(80, 30));
    itemLabel.setMinimumSize(itemLabel.getPreferredSize());
    itemLabel.setMaximumSize(itemLabel.getPreferredSize());
    itemLabel.setBorder(null);
    // bound panel
    JPanel panelForPageControlBoud = new JPanel();
    panelForPageControlBoud.setLayout(new BoxLayout(panelForPageControlBoud, BoxLayout.X_AXIS));
    panelForPageControlBoud.setPreferredSize(new Dimension(170, 30));
    panelForPageControlBoud.setMinimumSize(panelForPageControlBoud.getPreferredSize());
    panelForPageControlBoud.setMaximumSize(panelForPageControlBoud.getPreferredSize());
    panelForPageControlBoud.setBorder(BorderFactory.createEtchedBorder());
    panelForPageControlBoud.setBackground(Color.white);

    tmpPagePanel = new JPanel();
    tmpPagePanel.setLayout(new BoxLayout(tmpPagePanel, BoxLayout.X_AXIS));
    tmpPagePanel.setPreferredSize(new Dimension(80, 30));
    tmpPagePanel.setMinimumSize(tmpPagePanel.getPreferredSize());
    tmpPagePanel.setMaximumSize(tmpPagePanel.getPreferredSize());
    // tmpPagePanel carries the page-control background. setSamplePageControlBackground colours
    // this panel rather than the label.
    tmpPagePanel.setBackground(new Color(210, 210, 210));

    String str7 = rBundle.getString("Page");
    m_pageButton = new JButtonSupportUnderlineAndStrikeThrough(this, str7);
    // Clearing the label's background makes Swing report its parent's colour instead, so the
    // opaque label paints in tmpPagePanel's grey or in the style's colour.
    m_pageButton.setBackground(null);
    m_pageButton.setPreferredSize(new Dimension(80, 30));
    m_pageButton.setMinimumSize(m_pageButton.getPreferredSize());
    m_pageButton.setMaximumSize(m_pageButton.getPreferredSize());
    m_pageButton.setBorder(BorderFactory.createEtchedBorder());

    tmpPagePanel.add(m_pageButton);
    panelForPageControlBoud.add(tmpPagePanel);

    panelForPageControl.add(Box.createHorizontalStrut(5));
    panelForPageControl.add(itemLabel);
    panelForPageControl.add(panelForPageControlBoud);

    m_samplePanel = new JPanel();
    m_samplePanel.setLayout(new BoxLayout(m_samplePanel, BoxLayout.Y_AXIS));
    m_samplePanel.setBorder(BorderFactory.createLoweredBevelBorder());
    // The sample box is 142 pixels high and as wide as the title row. It holds the header button
    // row, the optional highlighter strip and the JTable, stacked vertically.
    Dimension d = new Dimension(titlePanel.getPreferredSize().width, 142);
    m_samplePanel.setPreferredSize(d);
    m_samplePanel.setMaximumSize(d);
    m_samplePanel.setMinimumSize(d);
    m_samplePanel.setBackground(Color.white);

    m_sampleTableHeaderPanel = new JPanel();
    m_sampleTableHeaderPanel.setLayout(new BoxLayout(m_sampleTableHeaderPanel, BoxLayout.X_AXIS));
    Dimension d1 = new Dimension(titlePanel.getPreferredSize().width, 24);
    m_sampleTableHeaderPanel.setPreferredSize(d1);
    m_sampleTableHeaderPanel.setMaximumSize(d1);
    m_sampleTableHeaderPanel.setMinimumSize(d1);
    // The header row background is the column header colour. Cells whose own background is null
    // pick it up from this panel.
    m_sampleTableHeaderPanel.setBackground(new Color(210, 210, 210));

    // The first header cell is a disabled, empty corner. It is 70 wide in crosstab mode and 85 in
    // table mode, so the crosstab row totals 70+13+85+85 = 253 and the table row 85+85+85 = 255.
    m_sampleTableHeaderButton0 = new JButton("");
    m_sampleTableHeaderButton0.setEnabled(false);
    Dimension d0 = new Dimension(70, 24);
    if (!isCrosstab())
      d0 = new Dimension(85, 24);
    m_sampleTableHeaderButton0.setPreferredSize(d0);
    m_sampleTableHeaderButton0.setMaximumSize(d0);
    m_sampleTableHeaderButton0.setMinimumSize(d0);

    m_sampleTableHeaderButton01 = new JButtonSupportUnderlineAndStrikeThrough(this, "");
    // A null background makes each header cell inherit m_sampleTableHeaderPanel's colour.
    // setSampleTableColumnHeaderBackground relies on this, because it colours only the panel.
    m_sampleTableHeaderButton01.setBackground(null);
    Dimension d01 = new Dimension(13, 24);
    m_sampleTableHeaderButton01.setPreferredSize(d01);
    m_sampleTableHeaderButton01.setMaximumSize(d01);
    m_sampleTableHeaderButton01.setMinimumSize(d01);

    String str0 = rBundle.getString("Sales");
    m_sampleTableHeaderButton1 = new JButtonSupportUnderlineAndStrikeThrough(this, str0);
    m_sampleTableHeaderButton1.setBackground(null);
    Dimension d2 = new Dimension(85, 24);
    m_sampleTableHeaderButton1.setPreferredSize(d2);
    m_sampleTableHeaderButton1.setMaximumSize(d2);
    m_sampleTableHeaderButton1.setMinimumSize(d2);

    String strl = rBundle.getString("Quota");
    m_sampleTableHeaderButton2 = new JButtonSupportUnderlineAndStrikeThrough(this, strl);
    m_sampleTableHeaderButton2.setBackground(null);
    m_sampleTableHeaderButton2.setPreferredSize(d2);
    m_sampleTableHeaderButton2.setMaximumSize(d2);
    m_sampleTableHeaderButton2.setMinimumSize(d2);

    m_sampleTableHeaderButton0.setBorder(BorderFactory.createEtchedBorder());
    m_sampleTableHeaderButton01.setBorder(BorderFactory.createEtchedBorder());
    m_sampleTableHeaderButton1.setBorder(BorderFactory.createEtchedBorder());
    m_sampleTableHeaderButton2.setBorder(BorderFactory.createEtchedBorder());

    m_sampleTableHeaderPanel.add(m_sampleTableHeaderButton0);

    // The 13-pixel spacer cell appears only in crosstab mode, where it lines up with the 13-pixel
    // grey strip that the cell renderer adds beside column 0.
    if (isCrosstab()) {
      m_sampleTableHeaderPanel.add(m_sampleTableHeaderButton01);
    }

    m_sampleTableHeaderPanel.add(m_sampleTableHeaderButton1);
    m_sampleTableHeaderPanel.add(m_sampleTableHeaderButton2);

    // The 12-pixel highlighter strip is added only in crosstab mode. Its first cell takes the row
    // header background in setSampleTableRowHeaderBackground.
    sampleTableHighlighterPanel = new JPanel();
    sampleTableHighlighterPanel.setLayout(new BoxLayout(sampleTableHighlighterPanel,
            BoxLayout.X_AXIS));
    Dimension d2_1 = new Dimension(titlePanel.getPreferredSize().width, 12);
    sampleTableHighlighterPanel.setPreferredSize(d2_1);
    sampleTableHighlighterPanel.setMaximumSize(d2_1);
    sampleTableHighlighterPanel.setMinimumSize(d2_1);
    sampleTableHighlighterPanel.setBackground(new Color(210, 210, 210));

    m_sampleTableHighlighterButton0 = new JButton("");
    m_sampleTableHighlighterButton0.setEnabled(false);
    Dimension d2_2 = new Dimension(70, 12);
    m_sampleTableHighlighterButton0.setPreferredSize(d2_2);
    m_sampleTableHighlighterButton0.setMaximumSize(d2_2);
    m_sampleTableHighlighterButton0.setMinimumSize(d2_2);
    m_sampleTableHighlighterButton01 = new JButtonSupportUnderlineAndStrikeThrough(this, "");
    Dimension d2_3 = new Dimension(13, 12);
    m_sampleTableHighlighterButton01.setPreferredSize(d2_3);
    m_sampleTableHighlighterButton01.setMaximumSize(d2_3);
    m_sampleTableHighlighterButton01.setMinimumSize(d2_3);
    m_sampleTableHighlighterButton1 = new JButtonSupportUnderlineAndStrikeThrough(this, "");
    Dimension d2_4 = new Dimension(85, 12);
    m_sampleTableHighlighterButton1.setPreferredSize(d2_4);
    m_sampleTableHighlighterButton1.setMaximumSize(d2_4);
    m_sampleTableHighlighterButton1.setMinimumSize(d2_4);

    m_sampleTableHighlighterButton2 = new JButtonSupportUnderlineAndStrikeThrough(this, "");
    m_sampleTableHighlighterButton2.setPreferredSize(d2_4);
    m_sampleTableHighlighterButton2.setMaximumSize(d2_4);
    m_sampleTableHighlighterButton2.setMinimumSize(d2_4);

    m_sampleTableHighlighterButton0.setBorder(BorderFactory.createEtchedBorder());
    m_sampleTableHighlighterButton01.setBorder(BorderFactory.createEtchedBorder());
    m_sampleTableHighlighterButton1.setBorder(BorderFactory.createEtchedBorder());
    m_sampleTableHighlighterButton2.setBorder(BorderFactory.createEtchedBorder());
    sampleTableHighlighterPanel.add(m_sampleTableHighlighterButton0);
    sampleTableHighlighterPanel.add(m_sampleTableHighlighterButton01);
    sampleTableHighlighterPanel.add(m_sampleTableHighlighterButton1);
    sampleTableHighlighterPanel.add(m_sampleTableHighlighterButton2);

    // The model serves the static sample array read-only in effect. Every cell reports editable,
    // but setValueAt stores nothing.
    m_dataModel = new AbstractTableModel() {
      // In crosstab mode every column is named Sales. In table mode column 0 is Sales, column 1 is
      // Quota, and column 2 falls to the default branch, which returns the first sample row's
      // third value.
      public String getColumnName(int col) {

        if (isCrosstab())
          return rBundle.getString("Sales");

        switch (col) {
        case 0:
          return rBundle.getString("Sales");

        case 1:
          return rBundle.getString("Quota");
        default:
          return sample[0][col].toString();
        }

      }

      // Always four rows, one per entry in sample.
      public int getRowCount() {
        return sample.length;
      }

      // Crosstab mode shows only the row label and the first figure of each sample row; table mode
      // shows all three values.
      public int getColumnCount() {
        if (isCrosstab())
          return 2;
        return 3;
      }

      public Object getValueAt(int row, int col) {
        return sample[row][col];
      }

      public boolean isCellEditable(int row, int col) {
        return true;
      }

      // Edits only fire a cell-update event, so the table repaints the unchanged value from
      // sample.
      public void setValueAt(Object value, int row, int col) {
        fireTableCellUpdated(row, col);
      }
    };

    // The table goes straight into m_samplePanel, not into a JScrollPane, so Swing shows no
    // JTableHeader; the button row above takes that role.
    m_sampleTable = new JTable(m_dataModel) {
    };

    // The table is 110 pixels high in crosstab mode and 122 in table mode. The 12-pixel difference
    // matches the highlighter strip that only crosstab mode adds above it.
    if (isCrosstab())
      m_sampleTable.setPreferredSize(new Dimension(titlePanel.getPreferredSize().width, 110));
    else
      m_sampleTable.setPreferredSize(new Dimension(titlePanel.getPreferredSize().width, 122));

    m_sampleTable.setMaximumSize(m_sampleTable.getPreferredSize());
    m_sampleTable.setMinimumSize(m_sampleTable.getPreferredSize());

    m_samplePanel.add(m_sampleTableHeaderPanel);

    if (isCrosstab())
      m_samplePanel.add(sampleTableHighlighterPanel);

    m_samplePanel.add(m_sampleTable);

    footnotePanel = new JPanel();
    footnotePanel.setLayout(new BoxLayout(footnotePanel, BoxLayout.X_AXIS));
    footnotePanel.setPreferredSize(new Dimension(titlePanel.getPreferredSize().width, 30));
    footnotePanel.setMinimumSize(footnotePanel.getPreferredSize());
    footnotePanel.setMaximumSize(footnotePanel.getPreferredSize());
    footnotePanel.setBorder(null);

    String str8 = rBundle.getString("sample footnote");
    m_footnoteButton = new JButtonSupportUnderlineAndStrikeThrough(this, str8);
    m_footnoteButton.setPreferredSize(new Dimension(titlePanel.getPreferredSize().width, 30));
    m_footnoteButton.setMinimumSize(m_footnoteButton.getPreferredSize());
    m_footnoteButton.setMaximumSize(m_footnoteButton.getPreferredSize());
    m_footnoteButton.setBorder(null);
    footnotePanel.add(m_footnoteButton);
    // end sample panel

    rightPanel.add(titlePanel);
    rightPanel.add(subtitlePanel);
    rightPanel.add(panelForPageControl);
    rightPanel.add(Box.createVerticalStrut(5));
    rightPanel.add(m_samplePanel);
    rightPanel.add(footnotePanel);

    // padding a style label to superRightPanel
    // to make its style label aligned to top of rightPanel

    superRightPanel = new JPanel();
    // superRightPanel is 275 + 22 = 297 pixels high: the preview box plus the 22-pixel caption
    // strip above it.
    superRightPanel.setLayout(new BoxLayout(superRightPanel, BoxLayout.Y_AXIS));
    superRightPanel.setPreferredSize(new Dimension(rightPanel.getPreferredSize().width, rightPanel
            .getPreferredSize().height
            + _rightThinLabelTmpPanel.getPreferredSize().height));

    superRightPanel.add(_rightThinLabelTmpPanel);
    _rightThinLabelTmpPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    superRightPanel.add(rightPanel);
    rightPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    // end padding style label

    _tmpPanel.add(_leftTmpPanel);
    // A 15-pixel strut separates the columns, and another pads the right edge.
    _tmpPanel.add(Box.createHorizontalStrut(15));
    _tmpPanel.add(superRightPanel);
    _tmpPanel.add(Box.createHorizontalStrut(15));

    super.m_mainPanel.add(_tmpPanel);

    // 25 matches the cell renderer's initial row height. The row header and databody font setters
    // later replace it with the height the renderer computes.
    m_sampleTable.setRowHeight(25);

    // _init needs the sample labels and the renderer to exist, so it runs only after the component
    // tree is complete.
    _init();

  }

  /**
   * A null locale loads the bundle for the JVM default locale. getBundle throws
   * MissingResourceException if no bundle of that base name can be found.
   */
  private void updateResourceBundle(Locale nloc) {

    if (nloc != null) {
      rBundle = ResourceBundle.getBundle("oracle.dss.gridView.gui.resource.GridviewGUIBundle", nloc);
    } else {

      rBundle = ResourceBundle.getBundle("oracle.dss.gridView.gui.resource.GridviewGUIBundle");
    }

  }

  /**
   * Caps the preview font sizes so a large style cannot overflow its fixed row. For example, a
   * 36-point title is drawn at 30, a subtitle at most 24, and the footnote and page control at
   * most 27. The column headers get 200, which effectively lifts the cap. Finally it previews a
   * freshly constructed UIStyle.
   */
  private void _init() {

    m_titleButton.setFontSizeLimit(30);
    m_titleButton.setHorizontalAlignment(SwingConstants.CENTER);

    m_subtitleButton.setFontSizeLimit(24);
    m_subtitleButton.setHorizontalAlignment(SwingConstants.CENTER);

    m_footnoteButton.setFontSizeLimit(27);
    m_footnoteButton.setHorizontalAlignment(SwingConstants.LEFT);

    m_pageButton.setFontSizeLimit(27);

    m_sampleTableHeaderButton1.setFontSizeLimit(200);
    m_sampleTableHeaderButton2.setFontSizeLimit(200);

    updateSampleTable(new UIStyle());
  }

  /**
   * Each title font setter rebuilds the Font and keeps the two attributes it does not change.
   * updateSampleTable calls name, then size, then style: Serif, then 14, then BOLD gives Serif
   * bold 14, clamped by the label's 30-point cap.
   */
  private void setSampleTitleFontSize(int size) {

    m_titleButton.setFont(new Font(m_titleButton.getFont().getName(),
            m_titleButton.getFont().getStyle(), size));
  }

  private void setSampleTitleFontName(String name) {
    // A null name keeps the current font; likewise a null colour below leaves the current colour
    // in place.
    if (name == null)
      return;
    m_titleButton.setFont(new Font(name, m_titleButton.getFont().getStyle(), m_titleButton.getFont()
            .getSize()));
  }

  private void setSampleTitleFontStyle(int style) {
    m_titleButton.setFont(new Font(m_titleButton.getFont().getName(), style, m_titleButton.getFont()
            .getSize()));
  }

  private void setSampleTitleFont(Font font) {
    m_titleButton.setFont(font);
  }

  private void setSampleTitleFontColor(Color c) {
    if (c == null)
      return;
    m_titleButton.setForeground(c);
  }

  private void setSampleTitleBackground(Color c) {
    if (c == null)
      return;
    m_titleButton.setBackground(c);
  }

  private void setSampleTitleUnderline(boolean on) {
    // The underline and strike-through flags only take effect when the label next paints itself.
    m_titleButton.setUnderline(on);
  }

  private void setSampleTitleStrikeThrough(boolean on) {
    m_titleButton.setStrikeThrough(on);
  }

  /**
   * The subtitle setters follow the title pattern, with the label capping sizes at 24.
   */
  private void setSampleSubtitleFontSize(int size) {

    m_subtitleButton.setFont(new Font(m_subtitleButton.getFont().getName(), m_subtitleButton
            .getFont().getStyle(), size));
  }

  private void setSampleSubtitleFontName(String name) {
    if (name == null)
      return;
    m_subtitleButton.setFont(new Font(name, m_subtitleButton.getFont().getStyle(), m_subtitleButton
            .getFont().getSize()));
  }

  private void setSampleSubtitleFontStyle(int style) {
    m_subtitleButton.setFont(new Font(m_subtitleButton.getFont().getName(), style,
            m_subtitleButton.getFont().getSize()));
  }

  private void setSampleSubtitleFont(Font font) {
    m_subtitleButton.setFont(font);
  }

  private void setSampleSubtitleFontColor(Color c) {
    if (c == null)
      return;

    m_subtitleButton.setForeground(c);
  }

  private void setSampleSubtitleBackground(Color c) {
    if (c == null)
      return;

    m_subtitleButton.setBackground(c);
  }

  private void setSampleSubtitleUnderline(boolean on) {

    m_subtitleButton.setUnderline(on);
  }

  private void setSampleSubtitleStrikeThrough(boolean on) {
    m_subtitleButton.setStrikeThrough(on);

  }

  /**
   * The footnote setters follow the same pattern; the label is left-aligned and capped at 27
   * points.
   */
  private void setSampleFootnoteFontSize(int size) {

    m_footnoteButton.setFont(new Font(m_footnoteButton.getFont().getName(), m_footnoteButton
            .getFont().getStyle(), size));
  }

  private void setSampleFootnoteFontName(String name) {
    if (name == null)
      return;
    m_footnoteButton.setFont(new Font(name, m_footnoteButton.getFont().getStyle(), m_footnoteButton
            .getFont().getSize()));
  }

  private void setSampleFootnoteFontStyle(int style) {
    m_footnoteButton.setFont(new Font(m_footnoteButton.getFont().getName(), style,
            m_footnoteButton.getFont().getSize()));
  }

  private void setSampleFootnoteFont(Font font) {
    m_footnoteButton.setFont(font);
  }

  private void setSampleFootnoteFontColor(Color c) {
    if (c == null)
      return;
    m_footnoteButton.setForeground(c);
  }

  private void setSampleFootnoteBackground(Color c) {
    if (c == null)
      return;
    m_footnoteButton.setBackground(c);
  }

  private void setSampleFootnoteUnderline(boolean on) {
    m_footnoteButton.setUnderline(on);
  }

  private void setSampleFootnoteStrikeThrough(boolean on) {
    m_footnoteButton.setStrikeThrough(on);
  }

  /**
   * The page-control setters style the label inside tmpPagePanel, capped at 27 points.
   */
  private void setSamplePageControlFontSize(int size) {
    m_pageButton.setFont(new Font(m_pageButton.getFont().getName(), m_pageButton.getFont()
            .getStyle(), size));
  }

  private void setSamplePageControlFontName(String name) {
    if (name == null)
      return;
    m_pageButton.setFont(new Font(name, m_pageButton.getFont().getStyle(), m_pageButton.getFont()
            .getSize()));
  }

  private void setSamplePageControlFontStyle(int style) {
    m_pageButton.setFont(new Font(m_pageButton.getFont().getName(), style, m_pageButton.getFont()
            .getSize()));
  }

  private void setSamplePageControlFont(Font font) {
    m_pageButton.setFont(font);
  }

  private void setSamplePageControlFontColor(Color c) {
    if (c == null)
      return;
    m_pageButton.setForeground(c);

  }

  private void setSamplePageControlBackground(Color c) {
    // The colour goes to tmpPagePanel. The label, whose background is null, shows it through
    // inheritance.
    if (c == null)
      return;

    tmpPagePanel.setBackground(c);
  }

  private void setSamplePageControlUnderline(boolean on) {
    m_pageButton.setUnderline(on);
  }

  private void setSamplePageControlStrikeThrough(boolean on) {
    m_pageButton.setStrikeThrough(on);
  }

  /**
   * Keeps each header cell's width and sets only its height. The row panel gets the same height,
   * and revalidate lets BoxLayout lay out the new fixed sizes. For example, a font 18 pixels high
   * gives 22-pixel header cells.
   */
  private void updateSampleTableColumnHeaderHeight(int height) {

    m_sampleTableHeaderButton0.setPreferredSize(new Dimension(m_sampleTableHeaderButton0
            .getPreferredSize().width, height));
    m_sampleTableHeaderButton0.setMaximumSize(new Dimension(m_sampleTableHeaderButton0
            .getPreferredSize().width, height));
    m_sampleTableHeaderButton0.setMinimumSize(new Dimension(m_sampleTableHeaderButton0
            .getPreferredSize().width, height));

    m_sampleTableHeaderButton01.setPreferredSize(new Dimension(m_sampleTableHeaderButton01
            .getPreferredSize().width, height));
    m_sampleTableHeaderButton01.setMaximumSize(new Dimension(m_sampleTableHeaderButton01
            .getPreferredSize().width, height));
    m_sampleTableHeaderButton01.setMinimumSize(new Dimension(m_sampleTableHeaderButton01
            .getPreferredSize().width, height));

    m_sampleTableHeaderButton1.setPreferredSize(new Dimension(m_sampleTableHeaderButton1
            .getPreferredSize().width, height));
    m_sampleTableHeaderButton1.setMaximumSize(new Dimension(m_sampleTableHeaderButton1
            .getPreferredSize().width, height));
    m_sampleTableHeaderButton1.setMinimumSize(new Dimension(m_sampleTableHeaderButton1
            .getPreferredSize().width, height));

    m_sampleTableHeaderButton2.setPreferredSize(new Dimension(m_sampleTableHeaderButton1
            .getPreferredSize().width, height));
    m_sampleTableHeaderButton2.setMaximumSize(new Dimension(m_sampleTableHeaderButton1
            .getPreferredSize().width, height));
    m_sampleTableHeaderButton2.setMinimumSize(new Dimension(m_sampleTableHeaderButton1
            .getPreferredSize().width, height));

    m_sampleTableHeaderPanel.setPreferredSize(new Dimension(m_sampleTableHeaderPanel
            .getPreferredSize().width, height));
    m_sampleTableHeaderPanel.setMaximumSize(new Dimension(m_sampleTableHeaderPanel
            .getPreferredSize().width, height));
    m_sampleTableHeaderPanel.setMinimumSize(new Dimension(m_sampleTableHeaderPanel
            .getPreferredSize().width, height));
    m_sampleTableHeaderPanel.revalidate();
  }

  /**
   * Both data header cells take the new size, using the first cell's name and style. The row then
   * grows or shrinks to the font's line height plus 4.
   */
  private void setSampleTableColumnHeaderFontSize(int size) {

    m_sampleTableHeaderButton1.setFont(new Font(m_sampleTableHeaderButton1.getFont().getName(),
            m_sampleTableHeaderButton1.getFont().getStyle(), size));
    m_sampleTableHeaderButton2.setFont(new Font(m_sampleTableHeaderButton1.getFont().getName(),
            m_sampleTableHeaderButton1.getFont().getStyle(), size));

    updateSampleTableColumnHeaderHeight(getToolkit().getFontMetrics(
            m_sampleTableHeaderButton1.getFont()).getHeight() + 4);
  }

  /**
   * The new name is applied to both data header cells, and the header row height is recomputed
   * from the resulting font.
   */
  private void setSampleTableColumnHeaderFontName(String name) {

    m_sampleTableHeaderButton1.setFont(new Font(name, m_sampleTableHeaderButton1.getFont()
            .getStyle(), m_sampleTableHeaderButton1.getFont().getSize()));
    m_sampleTableHeaderButton2.setFont(new Font(name, m_sampleTableHeaderButton1.getFont()
            .getStyle(), m_sampleTableHeaderButton1.getFont().getSize()));
    updateSampleTableColumnHeaderHeight(getToolkit().getFontMetrics(
            m_sampleTableHeaderButton1.getFont()).getHeight() + 4);
  }

  /**
   * The new style is applied to both data header cells, and the header height is recomputed from
   * the font metrics.
   */
  private void setSampleTableColumnHeaderFontStyle(int style) {

    m_sampleTableHeaderButton1.setFont(new Font(m_sampleTableHeaderButton1.getFont().getName(),
            style, m_sampleTableHeaderButton1.getFont().getSize()));
    m_sampleTableHeaderButton2.setFont(new Font(m_sampleTableHeaderButton1.getFont().getName(),
            style, m_sampleTableHeaderButton1.getFont().getSize()));
    updateSampleTableColumnHeaderHeight(getToolkit().getFontMetrics(
            m_sampleTableHeaderButton1.getFont()).getHeight() + 2);

  }

  /**
   * Assigns the same font to both data header cells. Their labels clamp it to the 200-point cap
   * set in _init.
   */
  private void setSampleTableColumnHeaderFont(Font font) {
    m_sampleTableHeaderButton1.setFont(font);
    m_sampleTableHeaderButton2.setFont(font);
    updateSampleTableColumnHeaderHeight(getToolkit().getFontMetrics(
            m_sampleTableHeaderButton1.getFont()).getHeight() + 4);
  }

  private void setSampleTableColumnHeaderFontColor(Color c) {
    // A null colour leaves both header cells unchanged.
    if (c == null)
      return;
    m_sampleTableHeaderButton1.setForeground(c);
    m_sampleTableHeaderButton2.setForeground(c);

  }

  private void setSampleTableColumnHeaderBackground(Color c) {
    // Colours only the header row panel. The 01, 1 and 2 header cells show it because their own
    // backgrounds are null.
    if (c == null)
      return;
    m_sampleTableHeaderPanel.setBackground(c);
  }

  private void setSampleTableColumnHeaderUnderline(boolean on) {
    m_sampleTableHeaderButton1.setUnderline(on);
    m_sampleTableHeaderButton2.setUnderline(on);
  }

  private void setSampleTableColumnHeaderStrikeThrough(boolean on) {
    m_sampleTableHeaderButton1.setStrikeThrough(on);
    m_sampleTableHeaderButton2.setStrikeThrough(on);
  }

  /**
   * Row header fonts are kept by the cell renderer, which recomputes its row height from them. The
   * table's row height is then copied from the renderer, so a taller font makes every sample row
   * taller.
   */
  private void setSampleTableRowHeaderFontSize(int size) {
    m_sampleTableCellRender.setHeaderFont(new Font(m_sampleTableCellRender.getHeaderFont()
            .getName(), m_sampleTableCellRender.getHeaderFont().getStyle(), size));
    m_sampleTable.setRowHeight(m_sampleTableCellRender.getRowHeight());

  }

  private void setSampleTableRowHeaderFontName(String name) {
    // A null name leaves the row header font and the row height unchanged.
    if (name == null)
      return;
    m_sampleTableCellRender.setHeaderFont(new Font(name, m_sampleTableCellRender.getHeaderFont()
            .getStyle(), m_sampleTableCellRender.getHeaderFont().getSize()));
    m_sampleTable.setRowHeight(m_sampleTableCellRender.getRowHeight());
  }

  private void setSampleTableRowHeaderFontStyle(int style) {
    m_sampleTableCellRender.setHeaderFont(new Font(
            m_sampleTableCellRender.getHeaderFont().getName(), style, m_sampleTableCellRender
                    .getHeaderFont().getSize()));
    m_sampleTable.setRowHeight(m_sampleTableCellRender.getRowHeight());
  }

  private void setSampleTabelRowHeaderFont(Font font) {
    m_sampleTableCellRender.setHeaderFont(font);
    m_sampleTable.setRowHeight(m_sampleTableCellRender.getRowHeight());
  }

  private void setSampleTableRowHeaderFontColor(Color c) {
    if (c == null)
      return;
    m_sampleTableCellRender.setHeaderFontColor(c);

  }

  private void setSampleTableRowHeaderBackground(Color c) {
    // The row header colour goes to the highlighter strip's first cell and to the renderer's
    // header background.
    if (c == null)
      return;
    m_sampleTableHighlighterButton0.setBackground(c);
    m_sampleTableCellRender.setHeaderBackground(c);

  }

  private void setSampleTableRowHeaderUnderline(boolean on) {
    m_sampleTableCellRender.setHeaderUnderline(on);
  }

  private void setSampleTableRowHeaderStrikeThrough(boolean on) {
    m_sampleTableCellRender.setHeaderStrikeThrough(on);
  }

  /**
   * The databody setters mirror the row header ones: the renderer stores the font, and the table
   * row height follows the taller of the two fonts.
   */
  private void setSampleTableDatabodyFontSize(int size) {
    m_sampleTableCellRender.setDatabodyFont(new Font(m_sampleTableCellRender.getDatabodyFont()
            .getName(), m_sampleTableCellRender.getDatabodyFont().getStyle(), size));
    m_sampleTable.setRowHeight(m_sampleTableCellRender.getRowHeight());
  }

  private void setSampleTableDatabodyFontName(String name) {
    if (name == null)
      return;
    m_sampleTableCellRender.setDatabodyFont(new Font(name, m_sampleTableCellRender
            .getDatabodyFont().getStyle(), m_sampleTableCellRender.getDatabodyFont().getSize()));
    m_sampleTable.setRowHeight(m_sampleTableCellRender.getRowHeight());
  }

  private void setSampleTableDatabodyFontStyle(int style) {
    m_sampleTableCellRender.setDatabodyFont(new Font(m_sampleTableCellRender.getDatabodyFont()
            .getName(), style, m_sampleTableCellRender.getDatabodyFont().getSize()));
    m_sampleTable.setRowHeight(m_sampleTableCellRender.getRowHeight());
  }

  private void setSampleTabelDatabodyFont(Font font) {
    m_sampleTableCellRender.setDatabodyFont(font);
    m_sampleTable.setRowHeight(m_sampleTableCellRender.getRowHeight());
  }

  private void setSampleTableDatabodyFontColor(Color c) {
    if (c == null)
      return;
    m_sampleTableCellRender.setDatabodyFontColor(c);

  }

  private void setSampleTableDatabodyBackground(Color c) {
    if (c == null)
      return;

    m_sampleTableCellRender.setDatabodyBackground(c);

  }

  private void setSampleTableDatabodyUnderline(boolean on) {
    m_sampleTableCellRender.setDatabodyUnderline(on);
  }

  private void setSampleTableDatabodyStrikeThrough(boolean on) {
    m_sampleTableCellRender.setDatabodyStrikeThrough(on);
  }

  /**
   * The gridline flags act directly on the sample JTable's vertical and horizontal lines.
   */
  private void setSampleTableVerticalGridLineShow(boolean on) {
    m_sampleTable.setShowVerticalLines(on);
  }

  private void setSampleTableHorizontalGridLineShow(boolean on) {
    m_sampleTable.setShowHorizontalLines(on);
  }

  /**
   * Passing null makes _initialize reload the bundle for the default locale rather than the view's
   * locale before rebuilding the layout.
   */
  private void setCrosstab(boolean crosstab) {
    m_sampleTableCellRender.setCrosstab(crosstab);
    _initialize(null);
  }

  private boolean isCrosstab() {
    // The cell renderer holds the crosstab flag, so the layout, the table model and the renderer
    // all read one value.
    return m_sampleTableCellRender.isCrosstab();
  }

  /**
   * Copies each non-null part of the style into the preview. A null part leaves that area as it
   * was, while the gridline flags are always applied.
   */
  private void updateSampleTable(UIStyle uis) {

    if (uis.getTitleStyle() != null) {
      setSampleTitleFontName(uis.getTitleStyle().getFontName());
      setSampleTitleFontSize(uis.getTitleStyle().getFontSize());
      setSampleTitleFontStyle(uis.getTitleStyle().getFontStyle());
      setSampleTitleFontColor(uis.getTitleStyle().getFontColor());
      setSampleTitleBackground(uis.getTitleStyle().getBackgroundColor());
      setSampleTitleStrikeThrough(uis.getTitleStyle().isStrikeThrough());
      setSampleTitleUnderline(uis.getTitleStyle().isUnderline());
    }

    if (uis.getSubtitleStyle() != null) {
      setSampleSubtitleFontName(uis.getSubtitleStyle().getFontName());
      setSampleSubtitleFontSize(uis.getSubtitleStyle().getFontSize());
      setSampleSubtitleFontStyle(uis.getSubtitleStyle().getFontStyle());
      setSampleSubtitleFontColor(uis.getSubtitleStyle().getFontColor());
      setSampleSubtitleBackground(uis.getSubtitleStyle().getBackgroundColor());
      setSampleSubtitleStrikeThrough(uis.getSubtitleStyle().isStrikeThrough());
      setSampleSubtitleUnderline(uis.getSubtitleStyle().isUnderline());
    }

    if (uis.getFootnoteStyle() != null) {
      setSampleFootnoteFontName(uis.getFootnoteStyle().getFontName());
      setSampleFootnoteFontSize(uis.getFootnoteStyle().getFontSize());
      setSampleFootnoteFontStyle(uis.getFootnoteStyle().getFontStyle());
      setSampleFootnoteFontColor(uis.getFootnoteStyle().getFontColor());
      setSampleFootnoteBackground(uis.getFootnoteStyle().getBackgroundColor());
      setSampleFootnoteStrikeThrough(uis.getFootnoteStyle().isStrikeThrough());
      setSampleFootnoteUnderline(uis.getFootnoteStyle().isUnderline());
    }

    if (uis.getPageControlStyle() != null) {
      setSamplePageControlFontName(uis.getPageControlStyle().getFontName());
      setSamplePageControlFontSize(uis.getPageControlStyle().getFontSize());
      setSamplePageControlFontStyle(uis.getPageControlStyle().getFontStyle());
      setSamplePageControlFontColor(uis.getPageControlStyle().getFontColor());
      setSamplePageControlBackground(uis.getPageControlStyle().getBackgroundColor());
      setSamplePageControlStrikeThrough(uis.getPageControlStyle().isStrikeThrough());
      setSamplePageControlUnderline(uis.getPageControlStyle().isUnderline());
    }

    if (uis.getRowHeaderStyle() != null) {
      // code update rowHeaderStyle
      setSampleTableRowHeaderFontName(uis.getRowHeaderStyle().getFontName());
      setSampleTableRowHeaderFontSize(uis.getRowHeaderStyle().getFontSize());
      setSampleTableRowHeaderFontStyle(uis.getRowHeaderStyle().getFontStyle());
      setSampleTableRowHeaderFontColor(uis.getRowHeaderStyle().getFontColor());
      setSampleTableRowHeaderBackground(uis.getRowHeaderStyle().getBackgroundColor());
      setSampleTableRowHeaderStrikeThrough(uis.getRowHeaderStyle().isStrikeThrough());
      setSampleTableRowHeaderUnderline(uis.getRowHeaderStyle().isUnderline());

    }

    if (uis.getColumnHeaderStyle() != null) {
      // coding to update column header style
      setSampleTableColumnHeaderFontName(uis.getColumnHeaderStyle().getFontName());
      setSampleTableColumnHeaderFontSize(uis.getColumnHeaderStyle().getFontSize());
      setSampleTableColumnHeaderFontStyle(uis.getColumnHeaderStyle().getFontStyle());
      setSampleTableColumnHeaderFontColor(uis.getColumnHeaderStyle().getFontColor());
      setSampleTableColumnHeaderBackground(uis.getColumnHeaderStyle().getBackgroundColor());
      setSampleTableColumnHeaderStrikeThrough(uis.getColumnHeaderStyle().isStrikeThrough());
      setSampleTableColumnHeaderUnderline(uis.getColumnHeaderStyle().isUnderline());
    }

    if (uis.getDatabodyStyle() != null) {
      setSampleTableDatabodyFontName(uis.getDatabodyStyle().getFontName());
      setSampleTableDatabodyFontSize(uis.getDatabodyStyle().getFontSize());
      setSampleTableDatabodyFontStyle(uis.getDatabodyStyle().getFontStyle());
      setSampleTableDatabodyFontColor(uis.getDatabodyStyle().getFontColor());
      setSampleTableDatabodyBackground(uis.getDatabodyStyle().getBackgroundColor());
      setSampleTableDatabodyStrikeThrough(uis.getDatabodyStyle().isStrikeThrough());
      setSampleTableDatabodyUnderline(uis.getDatabodyStyle().isUnderline());
    }

    setSampleTableVerticalGridLineShow(uis.isVerticalGridlines());
    setSampleTableHorizontalGridLineShow(uis.isHorizontalGridlines());

  }

  /**
   * Pushes the style into whichever sub panels are attached, skipping null parts.
   * propertyChnageFlag is off meanwhile, so change events those panels fire in response are
   * ignored by propertyChange. Without that, selecting a style would rewrite the custom style and
   * move the selection to it. The flag is turned back on at the end.
   */
  private void updateSubPanels(UIStyle uis) {

    propertyChnageFlag = false;

    // update formats panel
    if (m_formatsPanel != null) {
      // Each Font is built from the stored name, style and size. The formats panel's default view
      // styles are modified in place.
      ViewStyle vs = m_formatsPanel.getDefaultPageControlViewStyle();
      if (uis.getPageControlStyle() != null) {
        String name1 = uis.getPageControlStyle().getFontName();
        int style1 = uis.getPageControlStyle().getFontStyle();
        int size1 = uis.getPageControlStyle().getFontSize();
        Font font1 = new Font(name1, style1, size1);
        Color fcolor1 = uis.getPageControlStyle().getFontColor();
        Color bcolor1 = uis.getPageControlStyle().getBackgroundColor();
        boolean underline1 = uis.getPageControlStyle().isUnderline();
        boolean strikethrough1 = uis.getPageControlStyle().isStrikeThrough();
        vs.setFont(font1);
        vs.setForeground(fcolor1);
        vs.setBackground(bcolor1);
        vs.setUnderline(underline1);
        vs.setStrikeThrough(strikethrough1);
      }

      if (uis.getRowHeaderStyle() != null) {
        ViewStyle vs2 = m_formatsPanel.getDefaultRowHeaderViewStyle();
        String javaFontName = uis.getRowHeaderStyle().getFontName();
        int javaStyle = uis.getRowHeaderStyle().getFontStyle();
        int fontSize = uis.getRowHeaderStyle().getFontSize();
        Font font = new Font(javaFontName, javaStyle, fontSize);
        Color fColor = uis.getRowHeaderStyle().getFontColor();
        Color bColor = uis.getRowHeaderStyle().getBackgroundColor();
        boolean isUnderline = uis.getRowHeaderStyle().isUnderline();
        boolean isStrikeThrough = uis.getRowHeaderStyle().isStrikeThrough();
        vs2.setFont(font);
        vs2.setForeground(fColor);
        vs2.setBackground(bColor);
        vs2.setUnderline(isUnderline);
        vs2.setStrikeThrough(isStrikeThrough);

      }

      if (uis.getColumnHeaderStyle() != null) {
        ViewStyle vs3 = m_formatsPanel.getDefaultColumnHeaderViewStyle();
        String javaFontName = uis.getColumnHeaderStyle().getFontName();
        int javaStyle = uis.getColumnHeaderStyle().getFontStyle();
        int fontSize = uis.getColumnHeaderStyle().getFontSize();
        Font font = new Font(javaFontName, javaStyle, fontSize);
        Color fColor = uis.getColumnHeaderStyle().getFontColor();
        Color bColor = uis.getColumnHeaderStyle().getBackgroundColor();
        boolean isUnderline = uis.getColumnHeaderStyle().isUnderline();
        boolean isStrikeThrough = uis.getColumnHeaderStyle().isStrikeThrough();
        vs3.setFont(font);
        vs3.setForeground(fColor);
        vs3.setBackground(bColor);
        vs3.setUnderline(isUnderline);
        vs3.setStrikeThrough(isStrikeThrough);

      }

      if (uis.getDatabodyStyle() != null) {
        ViewStyle vs3 = m_formatsPanel.getDefaultDatabodyViewStyle();
        String javaFontName = uis.getDatabodyStyle().getFontName();
        int javaStyle = uis.getDatabodyStyle().getFontStyle();
        int fontSize = uis.getDatabodyStyle().getFontSize();
        Font font = new Font(javaFontName, javaStyle, fontSize);
        Color fColor = uis.getDatabodyStyle().getFontColor();
        Color bColor = uis.getDatabodyStyle().getBackgroundColor();
        boolean isUnderline = uis.getDatabodyStyle().isUnderline();
        boolean isStrikeThrough = uis.getDatabodyStyle().isStrikeThrough();
        vs3.setFont(font);
        vs3.setForeground(fColor);
        vs3.setBackground(bColor);
        vs3.setUnderline(isUnderline);
        vs3.setStrikeThrough(isStrikeThrough);

      }
    }

    // update titles panel.
    if (m_titlePanel != null) {
      // The title panel receives font, underline, strike-through and both colours together for
      // each of title, subtitle and footnote.
      if (uis.getTitleStyle() != null) {
        String javaFontName = uis.getTitleStyle().getFontName();
        int javaStyle = uis.getTitleStyle().getFontStyle();
        int fontSize = uis.getTitleStyle().getFontSize();
        Font font = new Font(javaFontName, javaStyle, fontSize);
        Color fColor = uis.getTitleStyle().getFontColor();
        Color bColor = uis.getTitleStyle().getBackgroundColor();
        boolean isUnderline = uis.getTitleStyle().isUnderline();
        boolean isStrikeThrough = uis.getTitleStyle().isStrikeThrough();
        m_titlePanel.setTitle(font, isUnderline, isStrikeThrough, fColor, bColor);
      }

      if (uis.getSubtitleStyle() != null) {
        String javaFontName = uis.getSubtitleStyle().getFontName();
        int javaStyle = uis.getSubtitleStyle().getFontStyle();
        int fontSize = uis.getSubtitleStyle().getFontSize();
        Font font = new Font(javaFontName, javaStyle, fontSize);
        Color fColor = uis.getSubtitleStyle().getFontColor();
        Color bColor = uis.getSubtitleStyle().getBackgroundColor();
        boolean isUnderline = uis.getSubtitleStyle().isUnderline();
        boolean isStrikeThrough = uis.getSubtitleStyle().isStrikeThrough();
        m_titlePanel.setSubtitle(font, isUnderline, isStrikeThrough, fColor, bColor);
      }

      if (uis.getFootnoteStyle() != null) {
        String javaFontName = uis.getFootnoteStyle().getFontName();
        int javaStyle = uis.getFootnoteStyle().getFontStyle();
        int fontSize = uis.getFootnoteStyle().getFontSize();
        Font font = new Font(javaFontName, javaStyle, fontSize);
        Color fColor = uis.getFootnoteStyle().getFontColor();
        Color bColor = uis.getFootnoteStyle().getBackgroundColor();
        boolean isUnderline = uis.getFootnoteStyle().isUnderline();
        boolean isStrikeThrough = uis.getFootnoteStyle().isStrikeThrough();
        m_titlePanel.setFootnote(font, isUnderline, isStrikeThrough, fColor, bColor);
      }

    }

    // update options panel
    if (m_optionsPanel != null) {
      // The options panel gets the two gridline flags.
      m_optionsPanel.setVerticalGridLineShow(uis.isVerticalGridlines());
      m_optionsPanel.setHorizontalGridLineShow(uis.isHorizontalGridlines());
    }

    propertyChnageFlag = true;

  }

  /**
   * Copies the reverse way: the current state of the formats, title and options panels goes into
   * uis. uis must already have non-null page control, header, databody, title, subtitle and
   * footnote parts for every attached panel, because their setters are called directly.
   */
  private void updateCustomStyle(UIStyle uis) {
    // update formats panel
    if (m_formatsPanel != null) {
      ViewStyle vs = m_formatsPanel.getDefaultPageControlViewStyle();
      Font f = vs.getFont();
      Color cc = vs.getForeground();
      Color bc = vs.getBackground();
      boolean isUnderline = vs.isUnderline();
      boolean isStrikethrough = vs.isStrikeThrough();

      uis.getPageControlStyle().setFontName(f.getName());
      uis.getPageControlStyle().setFontSize(f.getSize());
      uis.getPageControlStyle().setFontStyle(f.getStyle());
      uis.getPageControlStyle().setFontColor(cc);
      uis.getPageControlStyle().setBackgroundColor(bc);
      uis.getPageControlStyle().setStrikeThrough(isStrikethrough);
      uis.getPageControlStyle().setUnderline(isUnderline);

      vs = m_formatsPanel.getDefaultRowHeaderViewStyle();
      Font f_rowHeader = vs.getFont();
      Color cc_rowHeader = vs.getForeground();
      Color bc_rowHeader = vs.getBackground();
      boolean isUnderline_rowHeader = vs.isUnderline();
      boolean isStrikethrough_rowHeader = vs.isStrikeThrough();

      uis.getRowHeaderStyle().setFontName(f_rowHeader.getName());
      uis.getRowHeaderStyle().setFontSize(f_rowHeader.getSize());
      uis.getRowHeaderStyle().setFontStyle(f_rowHeader.getStyle());
      uis.getRowHeaderStyle().setFontColor(cc_rowHeader);
      uis.getRowHeaderStyle().setBackgroundColor(bc_rowHeader);
      uis.getRowHeaderStyle().setStrikeThrough(isStrikethrough_rowHeader);
      uis.getRowHeaderStyle().setUnderline(isUnderline_rowHeader);

      vs = m_formatsPanel.getDefaultColumnHeaderViewStyle();
      Font f_ColumnHeader = vs.getFont();
      Color cc_ColumnHeader = vs.getForeground();
      Color bc_ColumnHeader = vs.getBackground();
      boolean isUnderline_ColumnHeader = vs.isUnderline();
      boolean isStrikethrough_ColumnHeader = vs.isStrikeThrough();

      uis.getColumnHeaderStyle().setFontName(f_ColumnHeader.getName());
      uis.getColumnHeaderStyle().setFontSize(f_ColumnHeader.getSize());
      uis.getColumnHeaderStyle().setFontStyle(f_ColumnHeader.getStyle());
      uis.getColumnHeaderStyle().setFontColor(cc_ColumnHeader);
      uis.getColumnHeaderStyle().setBackgroundColor(bc_ColumnHeader);
      uis.getColumnHeaderStyle().setStrikeThrough(isStrikethrough_ColumnHeader);
      uis.getColumnHeaderStyle().setUnderline(isUnderline_ColumnHeader);

      vs = m_formatsPanel.getDefaultDatabodyViewStyle();
      Font f_Databody = vs.getFont();
      Color cc_Databody = vs.getForeground();
      Color bc_Databody = vs.getBackground();
      boolean isUnderline_Databody = vs.isUnderline();
      boolean isStrikethrough_Databody = vs.isStrikeThrough();

      uis.getDatabodyStyle().setFontName(f_Databody.getName());
      uis.getDatabodyStyle().setFontSize(f_Databody.getSize());
      uis.getDatabodyStyle().setFontStyle(f_Databody.getStyle());
      uis.getDatabodyStyle().setFontColor(cc_Databody);
      uis.getDatabodyStyle().setBackgroundColor(bc_Databody);
      uis.getDatabodyStyle().setStrikeThrough(isStrikethrough_Databody);
      uis.getDatabodyStyle().setUnderline(isUnderline_Databody);

    }

    // Font name, size and style are read separately from the title panel's fonts, so uis stores
    // them as primitive parts, like every other UIStyle section.
    if (m_titlePanel != null) {
      String javaFontName = m_titlePanel.getTitleFont().getName();
      int javaStyle = m_titlePanel.getTitleFont().getStyle();
      int fontSize = m_titlePanel.getTitleFont().getSize();

      Color fColor = m_titlePanel.getTitleForeground();
      Color bColor = m_titlePanel.getTitleBackground();
      boolean isUnderline = m_titlePanel.isTitleUnderline();
      uis.getTitleStyle().setFontName(javaFontName);
      uis.getTitleStyle().setFontSize(fontSize);
      uis.getTitleStyle().setFontStyle(javaStyle);
      uis.getTitleStyle().setFontColor(fColor);
      uis.getTitleStyle().setBackgroundColor(bColor);
      uis.getTitleStyle().setUnderline(isUnderline);

      javaFontName = m_titlePanel.getSubtitleFont().getName();
      javaStyle = m_titlePanel.getSubtitleFont().getStyle();
      fontSize = m_titlePanel.getSubtitleFont().getSize();
      fColor = m_titlePanel.getSubtitleForeground();
      bColor = m_titlePanel.getSubtitleBackground();
      isUnderline = m_titlePanel.isSubtitleUnderline();
      uis.getSubtitleStyle().setFontName(javaFontName);
      uis.getSubtitleStyle().setFontSize(fontSize);
      uis.getSubtitleStyle().setFontStyle(javaStyle);
      uis.getSubtitleStyle().setFontColor(fColor);
      uis.getSubtitleStyle().setBackgroundColor(bColor);
      uis.getSubtitleStyle().setUnderline(isUnderline);

      javaFontName = m_titlePanel.getFootnoteFont().getName();
      javaStyle = m_titlePanel.getFootnoteFont().getStyle();
      fontSize = m_titlePanel.getFootnoteFont().getSize();
      fColor = m_titlePanel.getFootnoteForeground();
      bColor = m_titlePanel.getFootnoteBackground();
      isUnderline = m_titlePanel.isFootnoteUnderline();
      uis.getFootnoteStyle().setFontName(javaFontName);
      uis.getFootnoteStyle().setFontSize(fontSize);
      uis.getFootnoteStyle().setFontStyle(javaStyle);
      uis.getFootnoteStyle().setFontColor(fColor);
      uis.getFootnoteStyle().setBackgroundColor(bColor);
      uis.getFootnoteStyle().setUnderline(isUnderline);
    }

    if (m_optionsPanel != null) {
      // The gridline flags are read from the options panel only when one is attached; otherwise
      // the style keeps its previous values.
      boolean b = m_optionsPanel.isVerticalGridLineShow();
      uis.setVerticalGridlines(b);
      b = m_optionsPanel.isHorizontalGridLineShow();
      uis.setHorizontalGridlines(b);
    }

  }

  public void setLocale(Locale nloc) {
    // Reloads rBundle for the new locale. Texts already placed on components change only when
    // _initialize runs again.
    super.setLocale(nloc);
    updateResourceBundle(nloc);
  }

  public String getHelpContextID() {
    // The help id is the runtime class name, so a subclass reports its own name.
    return this.getClass().getName();
  }

  public void setHelpContextID(String contextID) {
    m_strHelpContextID = contextID;
  }

  /**
   * Returns false when nothing is selected, when the selection index is past m_UIStyleVector, or
   * when the entry's style is null. Otherwise every part of the style goes onto the grid view:
   * paging control, row header, column header and databody view styles, then title, subtitle and
   * footnote, then gridlines. Each of those parts must be non-null.
   */
  public boolean apply() {

    if (m_styleList.getSelectedIndex() < 0)
      return false;

    if (m_styleList.getSelectedIndex() >= m_UIStyleVector.size())
      return false;

    UIStyle uis = ((Style) m_UIStyleVector.elementAt(m_styleList.getSelectedIndex())).style;
    if (uis == null)
      return false;

    // Each section builds a Font from the stored name, style and size, then sets font, colours and
    // the two line flags on the view's ViewStyle.
    ViewStyle vs = super.m_gridView.getPagingControl().getViewStyle();
    String javaFontName = uis.getPageControlStyle().getFontName();
    int javaStyle = uis.getPageControlStyle().getFontStyle();
    int fontSize = uis.getPageControlStyle().getFontSize();
    Font font = new Font(javaFontName, javaStyle, fontSize);
    Color fColor = uis.getPageControlStyle().getFontColor();
    Color bColor = uis.getPageControlStyle().getBackgroundColor();
    boolean isUnderline = uis.getPageControlStyle().isUnderline();
    boolean isStrikeThrough = uis.getPageControlStyle().isStrikeThrough();
    vs.setFont(font);
    vs.setForeground(fColor);
    vs.setBackground(bColor);
    vs.setUnderline(isUnderline);
    vs.setStrikeThrough(isStrikeThrough);

    vs = super.m_gridView.getRowHeader().getViewStyle();
    javaFontName = uis.getRowHeaderStyle().getFontName();
    javaStyle = uis.getRowHeaderStyle().getFontStyle();
    fontSize = uis.getRowHeaderStyle().getFontSize();
    font = new Font(javaFontName, javaStyle, fontSize);
    fColor = uis.getRowHeaderStyle().getFontColor();
    bColor = uis.getRowHeaderStyle().getBackgroundColor();
    isUnderline = uis.getRowHeaderStyle().isUnderline();
    isStrikeThrough = uis.getRowHeaderStyle().isStrikeThrough();
    vs.setFont(font);
    vs.setForeground(fColor);
    vs.setBackground(bColor);
    vs.setUnderline(isUnderline);
    vs.setStrikeThrough(isStrikeThrough);

    vs = super.m_gridView.getColumnHeader().getViewStyle();
    javaFontName = uis.getColumnHeaderStyle().getFontName();
    javaStyle = uis.getColumnHeaderStyle().getFontStyle();
    fontSize = uis.getColumnHeaderStyle().getFontSize();
    font = new Font(javaFontName, javaStyle, fontSize);
    fColor = uis.getColumnHeaderStyle().getFontColor();
    bColor = uis.getColumnHeaderStyle().getBackgroundColor();
    isUnderline = uis.getColumnHeaderStyle().isUnderline();
    isStrikeThrough = uis.getColumnHeaderStyle().isStrikeThrough();
    vs.setFont(font);
    vs.setForeground(fColor);
    vs.setBackground(bColor);
    vs.setUnderline(isUnderline);
    vs.setStrikeThrough(isStrikeThrough);

    vs = super.m_gridView.getDatabody().getViewStyle();
    javaFontName = uis.getDatabodyStyle().getFontName();
    javaStyle = uis.getDatabodyStyle().getFontStyle();
    fontSize = uis.getDatabodyStyle().getFontSize();
    font = new Font(javaFontName, javaStyle, fontSize);
    fColor = uis.getDatabodyStyle().getFontColor();
    bColor = uis.getDatabodyStyle().getBackgroundColor();
    isUnderline = uis.getDatabodyStyle().isUnderline();
    isStrikeThrough = uis.getDatabodyStyle().isStrikeThrough();
    vs.setFont(font);
    vs.setForeground(fColor);
    vs.setBackground(bColor);
    vs.setUnderline(isUnderline);
    vs.setStrikeThrough(isStrikeThrough);

    // The casts throw ClassCastException if the view returns a different BaseTitle subtype. Titles
    // receive font, underline and both colours.
    BaseTitle title = (Title) ((UIDataview) super.m_gridView).getDataviewTitle();
    javaFontName = uis.getTitleStyle().getFontName();
    javaStyle = uis.getTitleStyle().getFontStyle();
    fontSize = uis.getTitleStyle().getFontSize();
    font = new Font(javaFontName, javaStyle, fontSize);
    fColor = uis.getTitleStyle().getFontColor();
    bColor = uis.getTitleStyle().getBackgroundColor();
    isUnderline = uis.getTitleStyle().isUnderline();
    title.setFont(font);
    title.setUnderline(isUnderline);
    title.setForeground(fColor);
    title.setBackground(bColor);

    BaseTitle subtitle = ((Subtitle) ((UIDataview) super.m_gridView).getDataviewSubtitle());
    javaFontName = uis.getSubtitleStyle().getFontName();
    javaStyle = uis.getSubtitleStyle().getFontStyle();
    fontSize = uis.getSubtitleStyle().getFontSize();
    font = new Font(javaFontName, javaStyle, fontSize);
    fColor = uis.getSubtitleStyle().getFontColor();
    bColor = uis.getSubtitleStyle().getBackgroundColor();
    isUnderline = uis.getSubtitleStyle().isUnderline();
    subtitle.setFont(font);
    subtitle.setUnderline(isUnderline);
    subtitle.setForeground(fColor);
    subtitle.setBackground(bColor);

    BaseTitle footnote = ((Footnote) ((UIDataview) super.m_gridView).getDataviewFootnote());
    javaFontName = uis.getFootnoteStyle().getFontName();
    javaStyle = uis.getFootnoteStyle().getFontStyle();
    fontSize = uis.getFootnoteStyle().getFontSize();
    font = new Font(javaFontName, javaStyle, fontSize);
    fColor = uis.getFootnoteStyle().getFontColor();
    bColor = uis.getFootnoteStyle().getBackgroundColor();
    isUnderline = uis.getFootnoteStyle().isUnderline();
    footnote.setFont(font);
    footnote.setUnderline(isUnderline);
    footnote.setForeground(fColor);
    footnote.setBackground(bColor);

    boolean b = uis.isVerticalGridlines();
    super.m_gridView.setHGridVisible(b);
    b = uis.isHorizontalGridlines();
    super.m_gridView.setVGridVisible(b);

    return true;
  }

  /**
   * Renders list rows as a label on a panel. Rendering the selected row also previews its style,
   * so the preview follows the selection through ordinary list painting.
   */
  static class StyleListCellRenderer extends JPanel implements ListCellRenderer {
    private JLabel m_label;
    private final StylePanel stylePanel;

    public StyleListCellRenderer(StylePanel stylePanel) {
      this.stylePanel = stylePanel;
      m_label = new JLabel();
      setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
      add(m_label);
    }

    /**
     * Each row is as wide as its text plus 20 pixels and 18 pixels high; for example, a name
     * measuring 60 pixels gives an 80 by 18 row. value must be a String.
     */
    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
      setPreferredSize(new Dimension(getToolkit().getFontMetrics(m_label.getFont()).stringWidth(
              (String) value) + 20, 18));

      // This runs every time the selected row is painted, not only when the selection changes.
      // index looks up m_UIStyleVector, so that vector must stay parallel to the name vector shown
      // in the list.
      if (isSelected) {
        setBackground(list.getSelectionBackground());
        m_label.setForeground(list.getSelectionForeground());

        // rendering the selected style refreshes the sample and the sub panels
        stylePanel.updateSampleTable(((Style) stylePanel.m_UIStyleVector.elementAt(index)).style);

        // Turning the flag off keeps events that the sub panels fire while being updated from
        // reaching propertyChange and rewriting the custom style.
        stylePanel.propertyChnageFlag = false;
        stylePanel.updateSubPanels(((Style) stylePanel.m_UIStyleVector.elementAt(index)).style);
        stylePanel.propertyChnageFlag = true;

      } else {
        setBackground(list.getBackground());
        m_label.setForeground(list.getForeground());
      }

      m_label.setText((String) value);
      // The accessible name follows the visible text, so screen readers announce the style name.
      getAccessibleContext().setAccessibleName((String) value);
      return this;
    }
  }

  /**
   * Pairs a UIStyle with a type. Type 0 is given by the public addStyleToList; type 1 is given to
   * styles loaded from the CustomObjectManager and to the custom style. actionPerformed counts and
   * prunes only type 1 entries.
   */
  class Style {
    public Style(UIStyle s, int type) {
      style = s;
      this.type = type;
    }

    UIStyle style;
    int type = 0;
  };

  public void stateChanged(ChangeEvent e) {
  }

  public void itemStateChanged(ItemEvent e) {
  }

  /**
   * The button is enabled only when a row is selected, a CustomObjectManager is set, and the
   * selected entry is the very m_customStyle object, compared by identity.
   */
  public void valueChanged(ListSelectionEvent e) {
    if (m_styleList.getSelectedIndex() < 0) {
      m_saveStyleButton.setEnabled(false);
    } else {
      if (getCustomObjectManager() == null)
        m_saveStyleButton.setEnabled(false);
      else {
        if (((Style) m_UIStyleVector.elementAt(m_styleList.getSelectedIndex())).style == m_customStyle)
          m_saveStyleButton.setEnabled(true);
        else
          m_saveStyleButton.setEnabled(false);
      }
    }
  }

  /**
   * The formats and title panels' DefaultFormatChanged events and the options panel's gridline
   * events are handled the same way. The custom style is created if it is missing, refilled from
   * all attached panels and selected. Events arriving while propertyChnageFlag is off, or from
   * other sources or properties, are ignored.
   */
  public void propertyChange(PropertyChangeEvent pce) {
    if (propertyChnageFlag == false)
      return;

    if (pce.getSource() == getFormatsPanel()
            && pce.getPropertyName().equals("DefaultFormatChanged")) {
      // The custom style is created on the first edit, named from the StyleCustom bundle text and
      // appended as a type 1 entry, so it sits at the end of both vectors.
      if (m_customStyle == null) {
        m_customStyle = new UIStyle("1", "1", "1", false, false);
        m_customStyle.setName(rBundle.getString("StyleCustom"));
        addStyleToList(m_customStyle, 1);
      }

      updateCustomStyle(m_customStyle);

      // Searches by identity for the custom style's index. It falls back to 0 if the entry is
      // missing.
      int j = 0;
      for (int i = 0; i < m_UIStyleVector.size(); i++) {
        UIStyle uist = ((Style) m_UIStyleVector.elementAt(i)).style;
        if (uist == m_customStyle) {
          j = i;
          break;
        }
      }
      // Selecting the custom row fires valueChanged, which enables saving, and the renderer
      // previews the edited style.
      m_styleList.setSelectedIndex(j);
      return;
    }

    if (pce.getSource() == getTitlePanel() && pce.getPropertyName().equals("DefaultFormatChanged")) {
      // Same path as for the formats panel: create the custom style if absent, refill it from
      // every attached panel, and select it.
      if (m_customStyle == null) {

        m_customStyle = new UIStyle("1", "1", "1", false, false);
        m_customStyle.setName(rBundle.getString("StyleCustom"));
        addStyleToList(m_customStyle, 1);
      }

      updateCustomStyle(m_customStyle);

      int j = 0;
      for (int i = 0; i < m_UIStyleVector.size(); i++) {
        UIStyle uist = ((Style) m_UIStyleVector.elementAt(i)).style;
        if (uist == m_customStyle) {
          j = i;
          break;
        }
      }

      m_styleList.setSelectedIndex(j);
      return;

    }

    if (pce.getSource() == getOptionsPanel()
      && (pce.getPropertyName().equals("HorizontalGridVisible") ||
          pce.getPropertyName().equals("VerticalGridVisible"))){
      // Gridline toggles also turn the selection into the custom style, so the preview shows the
      // edited flags.
      if (m_customStyle == null) {

        m_customStyle = new UIStyle("1", "1", "1", false, false);
        m_customStyle.setName(rBundle.getString("StyleCustom"));
        addStyleToList(m_customStyle, 1);
      }

      updateCustomStyle(m_customStyle);

      int j = 0;
      for (int i = 0; i < m_UIStyleVector.size(); i++) {
        UIStyle uist = ((Style) m_UIStyleVector.elementAt(i)).style;
        if (uist == m_customStyle) {
          j = i;
          break;
        }
      }

      m_styleList.setSelectedIndex(j);
      return;

    }


  }

  public void setHelpEnabled(boolean enabled) {
    m_bHelpEnabled = enabled;

  }

  /**
   * Stores the selected style under the type name "Style". A non-null binding means it was stored.
   * The list is then reconciled with the store, and the entry is renamed to its stored label.
   */
  public void actionPerformed(ActionEvent ae) {
    if (ae.getSource() == m_saveStyleButton) {
      if (m_styleList.getSelectedValue() == null)
        return;

      // saveObjectByType receives the UIStyle itself. A null binding leaves the list and
      // m_customStyle unchanged.
      ObjectBinding bObj = m_customObjectManager.saveObjectByType("Style",
              ((Style) m_UIStyleVector.elementAt(m_styleList.getSelectedIndex())).style);

      // Only the name is removed first, leaving the custom Style entry at the end of
      // m_UIStyleVector; appending the label later pairs it with that entry again. Trace: names
      // [A,B,Custom] and styles [a,b,c] become [A,B] and [a,b,c], then [A,B,Saved] and [a,b,c].
      if (bObj != null) {

        // 1. remove "custom" from the list
        m_styleVector.removeElement(rBundle.getString("StyleCustom"));

        // Check if any items have been deleted.
        Vector localVector = m_customObjectManager.listAllObjects("Style");
        if (localVector != null) {
          // Counts the type 1 entries, which still include the just-saved one. If the count
          // differs from the number of stored styles, some entry has been deleted from the store,
          // and its row is pruned.
          int customStyles = m_UIStyleVector.size();

          for (int i = 0; i < m_UIStyleVector.size(); i++) {
            if (((Style) m_UIStyleVector.elementAt(i)).type == 0) // default
              customStyles--; // doesn't count
          }

          if (customStyles != localVector.size()) {
            // The loop is bounded by the shorter name vector, so the trailing saved entry is never
            // examined. A removal does not advance i, because the next entry has shifted into
            // place.
            for (int i = 0; i < m_styleVector.size();) {
              if (((Style) m_UIStyleVector.elementAt(i)).type == 1) {
                int j = 0;
                for (; j < localVector.size(); j++) {
                  if (((ObjectBinding) localVector.elementAt(j)).getLabelName().equals(
                          (String) m_styleVector.elementAt(i)))
                    break;
                }
                // A type 1 row whose name matches no stored label name is removed from both
                // vectors by removeStyleFromList.
                if (j == localVector.size())
                  removeStyleFromList(i);
                else
                  i++;
              } else {
                i++;
              }
            }
          }
        }

        // 2. refresh list box
        m_styleVector.addElement(bObj.getLabelName());
        // setListData refreshes the list. setSelectedValue selects the new label and scrolls to
        // it, and m_customStyle is then cleared so the next edit creates a fresh custom entry.
        m_styleList.setListData(m_styleVector);

        m_styleList.setSelectedValue(bObj.getLabelName(), true);

        // 3. set m_customStyle to null;
        m_customStyle = null;
      }
    }
  }

  public boolean isHelpEnabled() {
    return m_bHelpEnabled;
  }

  /**
   * Public entry point for built-in styles, which are tagged as type 0 and never pruned by the
   * save reconciliation.
   */
  public void addStyleToList(UIStyle s) {
    addStyleToList(s, 0);
  }

  /**
   * A null style is ignored. Otherwise the Style entry and its name are appended together, keeping
   * both vectors parallel, and the list is refreshed.
   */
  private void addStyleToList(UIStyle s, int type) {
    if (s == null)
      return;

    m_UIStyleVector.addElement(new Style(s, type));
    m_styleVector.addElement(s.getName());
    m_styleList.setListData(m_styleVector);

  }

  /**
   * Indexes at or beyond the end are ignored, but a negative index reaches Vector.removeElementAt,
   * which throws ArrayIndexOutOfBoundsException. Both vectors lose the same position.
   */
  public void removeStyleFromList(int index) {
    if (index >= m_UIStyleVector.size())
      return;
    m_UIStyleVector.removeElementAt(index);
    m_styleVector.removeElementAt(index);
    m_styleList.setListData(m_styleVector);
  }

  /**
   * A null manager disables saving. A non-null one appends every stored style as a type 1 entry.
   */
  public void setCustomObjectManager(CustomObjectManager com) {
    this.m_customObjectManager = com;

    // update list with all persistent styles
    if (com == null) {
      m_saveStyleButton.setEnabled(false);
    } else { // not null

      // The custom style is taken to be the last entry. It is removed, the stored styles are
      // appended, and it is added back so it stays at the end of the list.
      if (m_customStyle != null) { // modified
        removeStyleFromList(m_UIStyleVector.size() - 1);

        m_saveStyleButton.setEnabled(true);

        Vector localVector = com.listAllObjects("Style");
        if (localVector != null) {
          for (int i = 0; i < localVector.size(); i++) {
            UIStyle uis = (UIStyle) ((ObjectBinding) localVector.elementAt(i)).getObject();
            String name = ((ObjectBinding) localVector.elementAt(i)).getLabelName();
            // Stored label names are cut after their last slash for display, so a label such as
            // "folder/Blue" appears as "Blue"; a label without a slash is used whole.
            if (name.indexOf("/") != -1)
              uis.setName(name.substring(name.lastIndexOf("/") + 1, name.length()));
            else
              uis.setName(name);
            addStyleToList(uis, 1);
          }
        }
        addStyleToList(m_customStyle, 1);
      } else {
        Vector localVector = com.listAllObjects("Style");
        if (localVector != null) {
          for (int i = 0; i < localVector.size(); i++) {
            UIStyle uis = (UIStyle) ((ObjectBinding) localVector.elementAt(i)).getObject();
            String name = ((ObjectBinding) localVector.elementAt(i)).getLabelName();
            if (name.indexOf("/") != -1)
              uis.setName(name.substring(name.lastIndexOf("/") + 1, name.length()));
            else
              uis.setName(name);
            addStyleToList(uis, 1);
          }
        }
      }
    }
  }

  public CustomObjectManager getCustomObjectManager() {
    return m_customObjectManager;
  }

  /**
   * Both sizes are parsed from the bundle on every call. Non-numeric text throws
   * NumberFormatException, and a missing key throws MissingResourceException.
   */
  public Dimension getPreferredSize() {
    int _width = Integer.parseInt(rBundle.getString("StylePanelWidth"));
    int _height = Integer.parseInt(rBundle.getString("StylePanelHeight"));

    return new Dimension(_width, _height);
  }

  public void setApplicationName(String applicationName) {
    m_applicationName = applicationName;
  }

  public String getApplicationName() {
    return m_applicationName;
  }

  /**
   * The minimum equals the preferred size, so layouts cannot squeeze the panel below the bundle's
   * dimensions.
   */
  public Dimension getMinimumSize() {
    return getPreferredSize();
  }

  /**
   * The listener moves from the old panel to the new one, so only the attached formats panel can
   * trigger custom-style updates; null detaches it. The options and title setters below work the
   * same way.
   */
  public void setFormatsPanel(FormatsPanel formatsPanel) {
    if (m_formatsPanel != null)
      m_formatsPanel.removePropertyChangeListener(this);

    m_formatsPanel = formatsPanel;
    if (m_formatsPanel != null)
      m_formatsPanel.addPropertyChangeListener(this);

  }

  public void setOptionsPanel(OptionsPanel optionsPanel) {
    if (m_optionsPanel != null)
      m_optionsPanel.removePropertyChangeListener(this);

    m_optionsPanel = optionsPanel;
    if (m_optionsPanel != null)
      m_optionsPanel.addPropertyChangeListener(this);
  }

  public void setTitlePanel(TitlePanel titlePanel) {
    if (m_titlePanel != null)
      m_titlePanel.removePropertyChangeListener(this);

    m_titlePanel = titlePanel;
    if (m_titlePanel != null)
      m_titlePanel.addPropertyChangeListener(this);
  }

  public FormatsPanel getFormatsPanel() {
    return m_formatsPanel;
  }

  public OptionsPanel getOptionsPanel() {
    return m_optionsPanel;
  }

  public TitlePanel getTitlePanel() {
    return m_titlePanel;
  }

  /**
   * rBundle is loaded by updateResourceBundle and read by getPreferredSize, the labels and the
   * table model. It must not be null when any of them run.
   */
  ResourceBundle rBundle = null; // the resource bundle
  private boolean isSetFocus = true;

  /**
   * Initialized with the instance, so it exists before _initialize. It holds the crosstab flag and
   * the row header and databody styling, and supplies the sample row height.
   */
  SampleTableCellRender m_sampleTableCellRender = new SampleTableCellRender(this);
  /**
   * While false, propertyChange ignores every event. updateSubPanels and the list renderer switch
   * it off while they push a style into the sub panels.
   */
  private boolean propertyChnageFlag = true;

  // - data member section --------------------------------------------------

  protected String m_applicationName;

  // used to determine if help is enabled.
  protected boolean m_bHelpEnabled;

  // graphical/display members
  protected ErrorHandler m_eh = null;

  // layout style
  protected JPanel m_samplePanel;
  protected JTable m_sampleTable;
  protected JList m_styleList;
  /**
   * Display names of the list rows. Index i always pairs with the Style entry at index i in
   * m_UIStyleVector.
   */
  protected Vector m_styleVector = new Vector();
  /**
   * Style entries, parallel to m_styleVector. The renderer, apply and valueChanged all index it
   * with the list's selection index.
   */
  protected Vector m_UIStyleVector = new Vector();
  protected JButton m_saveStyleButton;
  protected JPanel m_sampleTableHeaderPanel;
  protected JButtonSupportUnderlineAndStrikeThrough m_titleButton;
  protected JButtonSupportUnderlineAndStrikeThrough m_subtitleButton;
  protected JButtonSupportUnderlineAndStrikeThrough m_footnoteButton;
  protected JButtonSupportUnderlineAndStrikeThrough m_pageButton;
  protected JButton m_sampleTableHeaderButton0;
  protected JButtonSupportUnderlineAndStrikeThrough m_sampleTableHeaderButton01;
  protected JButtonSupportUnderlineAndStrikeThrough m_sampleTableHeaderButton1;
  protected JButtonSupportUnderlineAndStrikeThrough m_sampleTableHeaderButton2;
  protected JButton m_sampleTableHighlighterButton0;
  protected JButtonSupportUnderlineAndStrikeThrough m_sampleTableHighlighterButton01;
  protected JButtonSupportUnderlineAndStrikeThrough m_sampleTableHighlighterButton1;
  protected JButtonSupportUnderlineAndStrikeThrough m_sampleTableHighlighterButton2;
  protected JPanel titlePanel;
  protected JPanel subtitlePanel;
  protected JPanel footnotePanel;
  protected JPanel tmpPagePanel;
  protected JPanel sampleTableHighlighterPanel;

  protected JScrollPane scrollPaneType;
  protected FormatsPanel m_formatsPanel;
  protected OptionsPanel m_optionsPanel;
  protected TitlePanel m_titlePanel;

  protected CustomObjectManager m_customObjectManager = null;
  /**
   * The style that edits in the sub panels write into. It is null until the first edit and reset
   * to null after a successful save.
   */
  protected UIStyle m_customStyle = null;
  protected String m_strHelpContextID;
  private FocusListener m_focusListener;
  private AbstractTableModel m_dataModel;
  private ListCellRenderer m_styleListCellRenderer;
  private JPanel rightPanel;

  private JPanel superRightPanel;

  /**
   * Four rows of a label and two figures. Crosstab mode shows the first two columns and table mode
   * all three.
   */
  protected static final Object[][] sample = new Object[][] {
          new Object[] { "Total product", "412,112.00", "675,032.00" },
          new Object[] { "Total audio", "247,120.00", "984,288.00" },
          new Object[] { "Total TV", "16,016.00", "596,344.00" },
          new Object[] { "Received", "583,892.25", "509,064.00" }, };

  /**
   * An opaque label that can draw its own underline and strike-through lines and caps its font
   * size at a limit, 30 by default. The panel uses it for every preview element and the cell
   * renderer uses it for cell text.
   */
  static class JButtonSupportUnderlineAndStrikeThrough extends JLabel {
    private int _sizeLimit;
    private boolean _isUnderline;
    private boolean _isStrikeThrough;
    private final StylePanel stylePanel;

    public JButtonSupportUnderlineAndStrikeThrough(StylePanel stylePanel, String text){
      super(text);
      this.stylePanel = stylePanel;
      _sizeLimit = 30; //default max = 30;
      setOpaque(true);
    }

    public JButtonSupportUnderlineAndStrikeThrough(StylePanel stylePanel) {
      this.stylePanel = stylePanel;
      _sizeLimit = 30; //default max = 30;
      setOpaque(true);
    }

    /**
     * Returning false keeps the preview labels out of the keyboard focus cycle.
     */
    public boolean isFocusTraversable() {
      return false;
    }

    public void setUnderline(boolean on) {
      _isUnderline = on;
    }

    public void setStrikeThrough(boolean on) {
      _isStrikeThrough = on;
    }

    public boolean isUnderline() {
      return _isUnderline;
    }

    public boolean isStrikeThrough() {
      return _isStrikeThrough;
    }

    /**
     * Sizes above the cap are lowered to it before the font is rebuilt with the current name and
     * style.
     */
    public void setFontSize(int size) {
      if (size > _sizeLimit)
        size = _sizeLimit;
      setFont(new Font(getFont().getName(), getFont().getStyle(), size));
    }

    /**
     * Every font passes through this clamp. With a 24-point cap, a 36-point font is stored at 24
     * while keeping its name and style. font must be non-null, because its size is read first.
     */
    public void setFont(Font font) {
      int size = font.getSize();
      if (font.getSize() > _sizeLimit)
        size = _sizeLimit;
      super.setFont(new Font(font.getName(), font.getStyle(), size));
    }

    // fonts larger than max are shrunk to max
    public void setFontSizeLimit(int max) {
      // Only fonts set after this call are affected; the current font keeps its size until the
      // next setFont.
      _sizeLimit = max;
    }

    /**
     * Draws the lines over the painted text, within the area left after the border insets. Worked
     * example with no border, a 265 by 35 label, centred alignment, text 100 wide and a font 20
     * high: x starts at 82. The underline is at (35+20)/2 - 4 = 23, and the strike-through at 17.
     */
    public void paintComponent(Graphics g) {
      super.paintComponent(g);
      if ((isUnderline() == true) || (isStrikeThrough() == true)) {
        int lineOffset, x1, y1, w, h;
        String _text = getText();
        Border border = getBorder();
        Insets insets;
        if (border != null)
          insets = border.getBorderInsets(this);
        else
          insets = new Insets(0, 0, 0, 0);

        // Widths come from the label's current font metrics, so the lines match the text as drawn
        // after any size clamp.
        FontMetrics fm = getToolkit().getFontMetrics(getFont());
        lineOffset = fm.getMaxAscent();
        x1 = insets.left;
        y1 = insets.top;
        w = getWidth() - insets.right - insets.left;
        h = getHeight() - insets.bottom - insets.top;

        y1 = insets.top + (h - fm.getHeight()) / 2;
        int width = fm.stringWidth(_text);
        x1 = insets.left;
        // RIGHT aligns the line's end with the inner right edge and CENTER centres it. Any other
        // alignment, including JLabel's default LEADING, starts at the left inset.
        if (getHorizontalAlignment() == SwingConstants.RIGHT) {
          x1 = x1 + w - width;
        } else if (getHorizontalAlignment() == SwingConstants.CENTER) {
          x1 += (w - width) / 2;
        }
        // The underline sits 4 pixels above the bottom of a text line centred in the inner height.
        if (isUnderline() == true)
          g.drawLine(x1,
                     insets.top + (h + fm.getHeight()) / 2 - 4,
                     x1 + width,
                     insets.top + (h + fm.getHeight()) / 2 - 4);

        // The strike-through runs across the vertical middle of the inner area.
        if (isStrikeThrough() == true)
          g.drawLine(x1, insets.top + h / 2, x1 + width, insets.top + h / 2);
      }
    }

  }

  /**
   * A reusable cell panel that holds the header and databody styling for sample cells. It also
   * derives the sample row height from the two fonts and carries the preview's crosstab flag.
   */
  static class SampleTableCellRender extends JPanel implements TableCellRenderer {

    private Color defaultColor = null;
    private JButtonSupportUnderlineAndStrikeThrough textButton;
    private JPanel panel;
    private int _height;
    private Font _headerFont;
    private Font _databodyFont;
    private Color _headerFontColor;
    private Color _databodyFontColor;
    private Color _headerBackground;
    private Color _databodyBackground;
    private boolean _headerUnderline;
    private boolean _databodyUnderline;
    private boolean _headerStrikeThrough;
    private boolean _databodyStrikeThrough;
    private boolean _isCrosstab;
    private final StylePanel stylePanel;

    public SampleTableCellRender(StylePanel stylePanel) {
      this.stylePanel = stylePanel;
      panel = new JPanel();
      _height = 25;

      // Starting values: both fonts plain 16, black text, a grey header and a white body, no line
      // decorations, crosstab mode, and a row height of 25 until a font setter recomputes it.
      _headerFont = new Font("", Font.PLAIN, 16);
      _databodyFont = new Font("", Font.PLAIN, 16);
      _headerFontColor = new Color(0, 0, 0);
      _databodyFontColor = new Color(0, 0, 0);
      _headerBackground = new Color(205, 205, 205);
      _databodyBackground = Color.white;
      _headerUnderline = false;
      _databodyUnderline = false;
      _headerStrikeThrough = false;
      _databodyStrikeThrough = false;
      _isCrosstab = true;

      textButton = new JButtonSupportUnderlineAndStrikeThrough(stylePanel);

    }

    /**
     * The same panel is rebuilt for every cell. removeAll clears the previous cell's children
     * before the text label, and for column 0 the grey strip, is added again.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int col) {

      removeAll();
      setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
      setPreferredSize(new Dimension(84, getRowHeight()));
      setMaximumSize(getPreferredSize());
      setMinimumSize(getPreferredSize());
      setBorder(null);

      // Column 0 gets 70 pixels of text in crosstab mode, leaving room for the 13-pixel strip; all
      // other columns, and column 0 in table mode, get 84.
      int textButtonWidth = 84;
      if (col == 0)
        textButtonWidth = 70;

      if (!isCrosstab())
        textButtonWidth = 84;

      textButton.setPreferredSize(new Dimension(textButtonWidth, getRowHeight()));
      textButton.setMaximumSize(textButton.getPreferredSize());
      textButton.setMinimumSize(textButton.getPreferredSize());
      textButton.setText((String) value);
      add(textButton);

      // Column 0 always gets the etched border, the grey strip and the header styling; other
      // columns get the databody styling and no border.
      if (col == 0) {
        textButton.setBorder(BorderFactory.createEtchedBorder());

        panel.setPreferredSize(new Dimension(13, getRowHeight()));
        panel.setMaximumSize(panel.getPreferredSize());
        panel.setMinimumSize(panel.getPreferredSize());
        panel.setBorder(BorderFactory.createEtchedBorder());
        panel.setBackground(new Color(205, 205, 205));
        add(panel);

        textButton.setFont(_headerFont);
        textButton.setForeground(_headerFontColor);
        textButton.setBackground(_headerBackground);
        textButton.setUnderline(_headerUnderline);
        textButton.setStrikeThrough(_headerStrikeThrough);
      } else {
        textButton.setFont(_databodyFont);
        textButton.setForeground(_databodyFontColor);
        textButton.setBackground(_databodyBackground);
        textButton.setUnderline(_databodyUnderline);
        textButton.setStrikeThrough(_databodyStrikeThrough);
        textButton.setBorder(null);
      }
      return this;
    }

    /**
     * After this the renderer has no text label; getTableCellRendererComponent must not be called
     * again.
     */
    public void cleanUp() {
      remove(textButton);
      textButton = null;
    }

    boolean isCrosstab() {
      return _isCrosstab;
    }

    void setCrosstab(boolean on) {
      _isCrosstab = on;
    }

    void setHeaderUnderline(boolean on) {
      _headerUnderline = on;
    }

    boolean isHeaderUnderline() {
      return _headerUnderline;
    }

    void setDatabodyUnderline(boolean on) {
      _databodyUnderline = on;
    }

    boolean isDatabodyUnderline() {
      return _databodyUnderline;
    }

    void setHeaderStrikeThrough(boolean on) {
      _headerStrikeThrough = on;
    }

    boolean isHeaderStrikeThrough() {
      return _headerStrikeThrough;
    }

    void setDatabodyStrikeThrough(boolean on) {
      _databodyStrikeThrough = on;
    }

    boolean isDatabodyStrikeThrough() {
      return _databodyStrikeThrough;
    }

    void setHeaderBackground(Color color) {
      _headerBackground = color;
    }

    Color getHeaderBackground() {
      return _headerBackground;
    }

    void setDatabodyBackground(Color color) {
      _databodyBackground = color;
    }

    Color getDatabodyBackground() {
      return _databodyBackground;
    }

    void setHeaderFontColor(Color color) {
      _headerFontColor = color;
    }

    Color getHeaderFontColor() {
      return _headerFontColor;
    }

    void setDatabodyFontColor(Color color) {
      _databodyFontColor = color;
    }

    Color getDatabodyFontColor() {
      return _databodyFontColor;
    }

    void setHeaderFont(Font font) {
      // A null font is ignored, so the header font and the row height stay as they were.
      if (font == null)
        return;
      _headerFont = font;
      updateHeight();
    }

    Font getHeaderFont() {
      return _headerFont;
    }

    void setDatabodyFont(Font font) {
      if (font == null)
        return;

      _databodyFont = font;
      updateHeight();
    }

    Font getDatabodyFont() {
      return _databodyFont;
    }

    // row height is the taller of the header and databody font heights plus padding
    void updateHeight() {
      // Each font contributes its line height plus 4, and the larger value wins. For example, a
      // header font 19 high and a body font 22 high give 23 and 26, so rows become 26.
      int h = getToolkit().getFontMetrics(_headerFont).getHeight() + 4;
      int str_h = getToolkit().getFontMetrics(_databodyFont).getHeight() + 4;

      _height = str_h;
      if (h > _height)
        _height = h;
    }

    /**
     * Read by the StylePanel font setters to resize the sample table's rows, and by
     * getTableCellRendererComponent to size each cell.
     */
    int getRowHeight() {
      return _height;
    }

  }

}
