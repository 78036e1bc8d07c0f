/*
 * Provides a property panel for choosing a graph's type and subtype. The panel has a list of types
 * on the left, a scrolling grid of image toggle cells for the chosen type's subtypes on the right,
 * a 3D checkbox and a wrapped description box. The type vector comes from the graph's type
 * converter and is cloned into m_type. refresh maps the converter's current type and subtype ids
 * to indices in m_currentType and m_currentSubtype. Selecting a list row runs refreshCurrentType,
 * which reuses pooled cells to rebuild the grid and fires TYPE_CHANGED and SUBTYPE_CHANGED
 * property changes. The nested cell, button and key classes read and write the outer panel's index
 * fields directly, and apply writes the chosen ids and depth settings back to the graph.
 */
package oracle.dss.graph.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.JToolTip;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.basic.BasicToolTipUI;

import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.ewt.painter.NullPainter;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.painter.PainterComponent;
import oracle.bali.ewt.painter.WrappingTextPainter;
import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.dataView.UIDataview;
import oracle.dss.graph.GraphTypeAndSubtype;
import oracle.dss.graph.Subtype;
import oracle.dss.graph.Type;
import oracle.dss.graph.UIGraph;
import oracle.dss.util.help.HelpContext;

/**
 * This class handles graph type choices.
 */
public class GraphType extends BasePanel
   implements ListSelectionListener, HelpContext {

  // members
  private ResourceBundle rBundle = null;

  /**
   * Label of the type list; setFocusComponent focuses it, and cleanUp clears its labelFor link
   * before the list is dropped.
   */
  private JLabel 			m_graphTypeLabel;
  boolean isSetFocus = true;

  /**
   * Shows the names of m_type in the same order, so a row index is also an index into m_type, and
   * CellRenderer relies on this to find the row's icon.
   */
  protected JList                	m_graphTypeList;
  /**
   * Wrapping-text box for the current subtype's description; when the painted text is truncated,
   * its painter gives it a multi-line tooltip built from m_toolTip.
   */
  protected MyPainterButton 			m_subtypeDescriptionLabel;
  protected JPanel	        		m_subtypeDescriptionLabelPanel;
  /**
   * Holds the InnerSubTypePanel cells of the current type in a left-aligned FlowLayout;
   * refreshCurrentType empties and refills it, and _adjustScrollBar sets its preferred height.
   */
  protected JPanel				m_graphSubtypeListPanel;
  protected JPanel				m_graphSubtypePanel;
  protected JCheckBox           m_3DEffect;
  /**
   * Subtype at m_currentType and m_currentSubtype, set by _setupSubtype.
   */
  protected Subtype 				m_subtype;

  /**
   * Vector of Type objects, each with its own subtypes vector; both index fields below point into
   * it, not at type or subtype ids.
   */
  protected Vector 				m_type;
  /**
   * Pool of toggle buttons kept in step with m_innerSubTypePanel: element i is the button inside
   * cell i, and i is also the subtype index within the current type. Both pools only grow.
   */
  protected Vector 				m_imageButton;
  protected Vector 				m_innerSubTypePanel;
  /**
   * Makes the pooled buttons mutually exclusive, so selecting one deselects the previous and its
   * cell restores its colours.
   */
  protected ButtonGroup 			m_group;
  /**
   * Indices into m_type and into that type's subtypes; getTypeIndex and getSubtypeIndex translate
   * converter ids into them, and apply translates them back.
   */
  protected int 					m_currentType;
  protected int 					m_currentSubtype;
  /**
   * Set while code calls setSelected on the checkbox, so the item listener does not start a second
   * grid rebuild.
   */
  protected boolean 				m_bIgnore3DEffectChanges = false;


  protected JScrollPane 			m_graphTypeScrollPane;
  protected JScrollPane 			m_graphSubtypeScrollPane;
  /**
   * isThreeD is the 3D choice read by apply; isThreeDSetting is true only while the checkbox
   * listener runs refreshCurrentType, so that call does not push isThreeD back onto the checkbox.
   */
  protected boolean isThreeD = false;
  protected boolean isThreeDSetting = false;

  // store tool tip text for checking to add hard returns if needed
  protected String 				m_toolTip = null;


  protected boolean 				m_bHelpEnabled = true;
  protected HelpProvider 			m_helpProvider;
  protected String 				m_strHelpContextID;

  /**
   * Listeners are held in fields so cleanUp can remove the same instances.
   */
  protected ComponentAdapter 			m_componentListener;
  protected ItemListener 				m_itemListener;

  protected CellRenderer          m_cellRenderer = null;
  /**
   * Alt-key stroke registered on the subtype panel; kept so cleanUp can unregister it.
   */
  protected KeyStroke             m_keyStroke = null;

  /**
   * Property names passed to firePropertyChange: TYPE_CHANGED and SUBTYPE_CHANGED carry old and
   * new indices, and DOUBLE_CLICK goes from false to true on a double click in a subtype cell.
   */
  public static final String DOUBLE_CLICK    = "DoubleClickHappend";
  public static final String SUBTYPE_CHANGED = "SubtypeChanged";
  public static final String TYPE_CHANGED    = "TypeChanged";

  /**
   * Creates a new GraphType panel.
   *
   * @param graph The UIGraph used for this Property Pane.
   */
  public GraphType(UIGraph graph)
  {
	  super(graph);
	  // The cast requires the graph to also be a UIDataview; otherwise a ClassCastException is
	  // thrown here.
	  updateResourceBundle(((UIDataview) graph).getLocale());

	  // A converter must exist before _initialiseGraphTypeList reads the type vector from it, so a
	  // default adapter is installed when none is set.
	  if (super.m_graph.getGraphTypeConverter() == null)
		  super.m_graph.setGraphTypeConverter(new GraphTypeConverterAdapter(super.m_graph));

	  // set panel title
	  setTitleText(rBundle.getString("create graph type"));

	  // set layout
	  super.m_mainPanel.setLayout(new BorderLayout(10, 0));

	  // left side

	  // display and make editable graph type
	  _initialiseGraphTypeList();
	  m_graphTypeScrollPane = new JScrollPane(m_graphTypeList);
	  // The list's natural width is used for preferred, minimum and maximum size, which fixes the
	  // column width; the height of -1 is left to BorderLayout, which stretches the WEST component
	  // vertically.
	  Dimension tmpDimension = new Dimension(
			  m_graphTypeScrollPane.getPreferredSize().width, -1);
	  m_graphTypeScrollPane.setPreferredSize(tmpDimension);
	  m_graphTypeScrollPane.setMaximumSize(tmpDimension);
	  m_graphTypeScrollPane.setMinimumSize(tmpDimension);

	  // right side

	  // display and make editable subtype
	  _initialiseGraphSubtypeListPanel();
	  m_graphSubtypeScrollPane = new JScrollPane(m_graphSubtypeListPanel);
      // Cells wrap into rows instead of scrolling sideways; _adjustScrollBar sizes the panel to
      // the viewport width and to the row count.
      m_graphSubtypeScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

	  // set up 3D Effect button
	  String st = rBundle.getString("3D Effect");
	  // The resource text carries a mnemonic marker: it is stripped for display, and the key code
	  // is taken from it.
	  m_3DEffect = new JCheckBox(StringUtils.stripMnemonic(st));
	  m_3DEffect.setMnemonic(StringUtils.getMnemonicKeyCode(st));
	  m_3DEffect.setForeground(super.m_label.getForeground());

	  // The checkbox starts checked only when both depth radius and depth angle are positive; for
	  // example, the 15 and 45 written by apply give a checked box. The listener is not attached
	  // yet, so this causes no rebuild.
	  if (super.m_graph.getDepthRadius() > 0 &&
			  super.m_graph.getDepthAngle() > 0) {
		  m_3DEffect.setSelected(true);
		  isThreeD = true;
	  }
	  else
		  m_3DEffect.setSelected(false);

	  // The listener saves both scroll positions, rebuilds the cells with 3D or flat images, then
	  // restores the positions, because refreshCurrentType always scrolls back to 0.
	  m_itemListener = new ItemListener () {
		  public void itemStateChanged (ItemEvent event) {
			  int vertScrollValue = 0;
			  int horizScrollValue = 0;

			  if (m_graphSubtypeScrollPane.getVerticalScrollBar() != null) {
				  vertScrollValue = m_graphSubtypeScrollPane.
				  getVerticalScrollBar().getValue();
			  }

			  if (m_graphSubtypeScrollPane.getHorizontalScrollBar() != null) {
				  horizScrollValue = m_graphSubtypeScrollPane.
				  getHorizontalScrollBar().getValue();
			  }

			  // Programmatic changes made by refreshCurrentType are skipped, as is the whole
			  // scroll restore.
			  if (!m_bIgnore3DEffectChanges) {

				  Type type = (Type) m_type.elementAt(m_currentType);
				  isThreeD = m_3DEffect.isSelected();
				  isThreeDSetting = true;
				  refreshCurrentType();
				  isThreeDSetting = false;

				  if (m_graphSubtypeScrollPane.getVerticalScrollBar() != null) {
					  m_graphSubtypeScrollPane.getVerticalScrollBar().setValue(
							  vertScrollValue);
				  }

				  if (m_graphSubtypeScrollPane.getHorizontalScrollBar() != null) {
					  m_graphSubtypeScrollPane.getHorizontalScrollBar().setValue(
							  horizScrollValue);
				  }
			  }
		  }
	  };
	  m_3DEffect.addItemListener(m_itemListener);

	  // The painter starts empty; _setupSubtype fills in text through MyPainterButton.setText.
	  m_subtypeDescriptionLabel = new MyPainterButton(this,
			  new MyWrappingTextPainter(this,
					  WordWrapper.getTextWrapper(), "")
	  );

	  m_subtypeDescriptionLabelPanel = new JPanel();
	  // Only the heights are pinned, 100 for the titled panel and 80 for the painter inside it;
	  // each width is taken from the component's own current size.
	  m_subtypeDescriptionLabelPanel.setBorder(new TitledBorder(
			  rBundle.getString("Description")));
	  m_subtypeDescriptionLabelPanel.setMinimumSize(new Dimension(
			  m_subtypeDescriptionLabelPanel.getMinimumSize().width, 100));
	  m_subtypeDescriptionLabelPanel.setMaximumSize(new Dimension(
			  m_subtypeDescriptionLabelPanel.getMaximumSize().width, 100));
	  m_subtypeDescriptionLabelPanel.setPreferredSize(new Dimension(
			  m_subtypeDescriptionLabelPanel.getPreferredSize().width, 100));
	  m_subtypeDescriptionLabelPanel.setLayout(new BoxLayout(
			  m_subtypeDescriptionLabelPanel, BoxLayout.X_AXIS));
	  ((JComponent)m_subtypeDescriptionLabel).
	  setMinimumSize(new Dimension(
	  		  m_subtypeDescriptionLabelPanel.getMinimumSize().width,
			  80));
	  ((JComponent)m_subtypeDescriptionLabel).
	  setMaximumSize(new Dimension(
	  		  m_subtypeDescriptionLabelPanel.getMaximumSize().width,
			  80));
	  ((JComponent)m_subtypeDescriptionLabel).
	  setPreferredSize(new Dimension(
	  		  m_subtypeDescriptionLabelPanel.getPreferredSize().width,
			  80));
	  m_subtypeDescriptionLabelPanel.add(m_subtypeDescriptionLabel);

	  m_graphSubtypePanel = new JPanel();
	  // Stacks grid, checkbox and description vertically; all three get the same alignmentX
	  // because a Y_AXIS BoxLayout lines children up by that value.
	  m_graphSubtypePanel.setLayout(new BoxLayout(m_graphSubtypePanel, BoxLayout.Y_AXIS));
	  m_graphSubtypePanel.add(m_graphSubtypeScrollPane);
	  m_graphSubtypePanel.add(m_3DEffect);
	  m_graphSubtypePanel.add(m_subtypeDescriptionLabelPanel);
	  m_graphSubtypeScrollPane.setAlignmentX(RIGHT_ALIGNMENT);
	  m_3DEffect.setAlignmentX(RIGHT_ALIGNMENT);
	  m_subtypeDescriptionLabelPanel.setAlignmentX(RIGHT_ALIGNMENT);

	  // add graph type picker to panel
	  JPanel tmpPanel = new JPanel();
	  tmpPanel.setLayout(new BorderLayout());
	  tmpPanel.add(m_graphTypeScrollPane, BorderLayout.CENTER);
	  String s =  rBundle.getString("Graph type");
	  m_graphTypeLabel = new JLabel(StringUtils.stripMnemonic(s));
      m_graphTypeLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(s));
	  // Links the mnemonic to the list, so the Alt key focuses the type list.
	  m_graphTypeLabel.setLabelFor(m_graphTypeList);
	  tmpPanel.add(m_graphTypeLabel, BorderLayout.NORTH);
	  JPanel tmpPanel2 = new JPanel();
	  tmpPanel2.setLayout(new BorderLayout());
	  tmpPanel2.add(m_graphSubtypePanel, BorderLayout.CENTER);
	  String zs =  rBundle.getString("Graph sub type");
	  // This label only shows the mnemonic; the key itself is handled by the keyboard action
	  // registered in _initialiseGraphSubtypeListPanel, which selects the current subtype cell.
	  JLabel graphSubtypeLabel = new JLabel(StringUtils.stripMnemonic(zs));
      graphSubtypeLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(zs));
	  tmpPanel2.add(graphSubtypeLabel, BorderLayout.NORTH);

	  // add to panel
	  super.m_mainPanel.add(tmpPanel, BorderLayout.WEST);
	  super.m_mainPanel.add(tmpPanel2, BorderLayout.CENTER);

	  m_componentListener = new ComponentAdapter () {
		  public void componentResized (ComponentEvent event) {
			  // The number of cells per row depends on the viewport width, so the grid height is
			  // recomputed on every resize.
			  _adjustScrollBar();
		  }
	  };

	  super.m_mainPanel.addComponentListener(m_componentListener);

	  // update panel with settings for the Graph
	  refresh();
  }


  /**
   * Sets the UIGraph to be used for these property pages.
   *
   * @param graph The UIGraph we're going to work with.
   */
  public void setGraph(UIGraph graph)
  {
    // Reloads types and indices from the new graph first, then sets the checkbox from the new
    // graph's depth values; if the checkbox state changes, its listener rebuilds the cells with
    // the other image set.
    super.setGraph(graph);

    refresh();

    if (super.m_graph.getDepthRadius() > 0 &&
        super.m_graph.getDepthAngle() > 0) {
      m_3DEffect.setSelected(true);
    } else {
      m_3DEffect.setSelected(false);
    }
  }

  /**
   * Cleans up GraphType.GraphType.
   */
  public void cleanUp() {
  	// Listeners are removed before their fields are nulled; after this, m_graphTypeList is null,
  	// so refresh and refreshCurrentType must not be called again.
  	super.cleanUp();

    super.m_mainPanel.removeComponentListener(m_componentListener);
    m_componentListener = null;

    m_3DEffect.removeItemListener(m_itemListener);
    m_itemListener = null;

    m_graphTypeLabel.setLabelFor(null);
    m_cellRenderer.cleanUp();
    m_cellRenderer = null;

    m_graphTypeScrollPane.setViewportView(null);

    m_graphTypeList.removeListSelectionListener(this);
    m_graphTypeList.setCellRenderer(null);

    m_graphTypeList = null;

    m_graphSubtypeListPanel.unregisterKeyboardAction(m_keyStroke);

    // Pops element 0 from both pools on each pass; the loop tests only m_innerSubTypePanel because
    // the two pools are always grown together and stay the same size.
    while (m_innerSubTypePanel.size() > 0) {
      JNoTabToggleButton panel =
        (JNoTabToggleButton) m_imageButton.elementAt(0);
      m_imageButton.removeElementAt(0);
      m_group.remove(panel);
      panel.cleanUp();
      panel = null;

      InnerSubTypePanel panel2 =
        (InnerSubTypePanel) m_innerSubTypePanel.elementAt(0);
      m_graphSubtypeListPanel.remove(panel2);
      m_innerSubTypePanel.removeElementAt(0);
      panel2.cleanUp();
      panel2 = null;
    }

    m_subtypeDescriptionLabelPanel.remove(m_subtypeDescriptionLabel);
    m_subtypeDescriptionLabel.cleanUp();
    m_subtypeDescriptionLabel = null;
  }

  /**
   * A null locale falls back to the default locale; getBundle throws MissingResourceException when
   * no bundle is found.
   */
  private void updateResourceBundle(Locale locale)
  {
	  // localize text
	  if (locale != null) {
		  rBundle = ResourceBundle.getBundle(
		  "oracle.dss.graph.gui.resource.GraphGUIBundle", locale);
	  } else {
		  rBundle = ResourceBundle.getBundle(
		  "oracle.dss.graph.gui.resource.GraphGUIBundle");
	  }
  }

  /**
   * Both indices must already be valid for the current m_type. This updates the description text
   * and tooltip source, then recomputes the grid height. Called from refresh, refreshCurrentType
   * and cell selection.
   */
  private void _setupSubtype()
  {
    m_subtype = (Subtype) ((Type) m_type.elementAt(m_currentType)).subtypes.elementAt(m_currentSubtype);
    m_subtypeDescriptionLabel.setText(m_subtype.description);
    m_toolTip = m_subtype.description;

    _adjustScrollBar();
  }

  private void _initialiseGraphTypeList()
  {
    // Vector.clone copies only the vector, so the Type objects are shared with the converter while
    // later changes to the converter's vector itself do not reach m_type.
    m_type = (Vector) super.m_graph.getGraphTypeConverter().getTypes().clone();
    Vector aVector = new Vector();
    for (int i = 0; i < m_type.size(); i++) {
      aVector.addElement(((Type) m_type.elementAt(i)).name);
    }

    m_graphTypeList = new JList();
    m_graphTypeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    m_graphTypeList.setListData(aVector);
    // Row height is a bundled icon's height plus 5; for example, a 20-pixel icon gives 25-pixel
    // rows, so type icons fit without clipping.
    m_graphTypeList.setFixedCellHeight(_getImageIcon("images/S_BAR_VERT_CLUST.gif").getIconHeight() + 5);
    m_cellRenderer = new CellRenderer(this);
    m_graphTypeList.setCellRenderer(m_cellRenderer);
  }

  /**
   * A single JLabel is reconfigured and returned for every row.
   */
  static class CellRenderer extends JLabel implements ListCellRenderer {
    protected Color highlightColor;
	private final GraphType graphType;

    public CellRenderer(GraphType g) {
		this.graphType = g;
        highlightColor = new Color(0, 0, 128);

        setOpaque(true);
    }

    public Component getListCellRendererComponent(
         JList     list,
         Object    value,            // value to display
         int       index,            // cell index
         boolean   isSelected,       // is the cell selected
         boolean   cellHasFocus)     // the list and the cell have the focus
    {
        String s = value.toString();
        setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        setText(s);
        // The icon is found by row index in m_type and a new ImageIcon is loaded on each render
        // call.
        setIcon(graphType._getImageIcon(((Type) graphType.m_type.elementAt(index)).fileName));

        // Fixed navy and white colours are used instead of the list's own selection colours.
        if (isSelected) {
            setBackground(highlightColor);
            setForeground(Color.white);
		 } else {
            setBackground(Color.white);
            setForeground(Color.black);
		 }
        return this;
    }

	public void cleanUp() {
        setIcon(null);
	}
  }

  private void _initialiseGraphSubtypeListPanel()
  {
    m_graphSubtypeListPanel = new JPanel();

    // Alt plus the mnemonic of the subtype label fires GraphSubtypeKeyListener whenever the window
    // has focus, even if the grid itself does not.
    m_keyStroke = KeyStroke.getKeyStroke(StringUtils.getMnemonicKeyCode(rBundle.getString("Graph sub type")),
                                                                  Event.ALT_MASK);
    m_graphSubtypeListPanel.registerKeyboardAction(new GraphSubtypeKeyListener(), m_keyStroke, WHEN_IN_FOCUSED_WINDOW);

    m_graphSubtypeListPanel.setBackground(Color.white);
    m_graphSubtypeListPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    m_graphSubtypeListPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));

    // m_type must hold at least one type, or elementAt(0) throws. The loop keeps the largest
    // subtype count; for example, types with 3, 7 and 5 subtypes create 7 pooled cells.
    int nSubtypes = ((Type) m_type.elementAt(0)).subtypes.size();

    for (int i = 1; i < m_type.size(); i++) {
      if (((Type) m_type.elementAt(i)).subtypes.size() > nSubtypes) {
        nSubtypes = ((Type) m_type.elementAt(i)).subtypes.size();
      }
    }

    m_imageButton = new Vector();
    m_group = new ButtonGroup();
    m_innerSubTypePanel = new Vector();

    // The cells are created up front so that switching types reuses them; refreshCurrentType adds
    // more only if a later m_type has a larger type.
    for (int i = 0; i < nSubtypes; i++) {
      m_imageButton.addElement(new JNoTabToggleButton(this));
      m_group.add((JNoTabToggleButton) m_imageButton.elementAt(i));
      m_innerSubTypePanel.addElement(new InnerSubTypePanel(this,
              (JNoTabToggleButton) m_imageButton.elementAt(i)));
    }
  }

  private ImageIcon _getImageIcon(String filename) {
    // The image is loaded as a resource relative to the GraphType class.
    return new ImageIcon(ImageUtils.getImageResource(GraphType.class, filename));
  }

  class GraphSubtypeKeyListener implements ActionListener {
      /**
       * Selects and focuses the cell of the current subtype, and scrolls it into view.
       */
      public void actionPerformed(ActionEvent e) {
          ((InnerSubTypePanel) m_innerSubTypePanel.elementAt(m_currentSubtype)).
                  doSelect();
      }
  }

  /**
   * Uses the first pooled cell as the size of every cell, and the FlowLayout gaps for spacing. Its
   * overridden getHeight is computed from icon size and font, so it is non-zero even before
   * layout.
   */
  final void _adjustScrollBar() {
    // set maximum scrollbar state
    int i = ((Type) m_type.elementAt(m_currentType)).subtypes.size();
    // Fallback height of one cell per row, kept when no column count can be computed.
    int maxHeight = i * (((FlowLayout) m_graphSubtypeListPanel.getLayout()).
                   getVgap() + ((InnerSubTypePanel)
                   m_innerSubTypePanel.elementAt(0)).getHeight());
    int width = m_graphSubtypeScrollPane.getViewport().getWidth();
    int itemWidth1 = ((InnerSubTypePanel) m_innerSubTypePanel.elementAt(0)).getWidth();
    int itemWidth2 = ((InnerSubTypePanel) m_innerSubTypePanel.elementAt(0)).getHeight();
    double column = 1;
    int horizGap = ((FlowLayout) m_graphSubtypeListPanel.getLayout()).getHgap();

    if (itemWidth1 != 0) {
        // Integer division gives whole columns; for example, a viewport 330 wide with hgap 5 and
        // cells 100 wide gives 326 / 105 = 3 columns. Before layout the width is 0, so column
        // stays 1.
        column = (int) Math.floor((width - horizGap + 1) / (itemWidth1 + horizGap));
    }

    // With 7 subtypes and 3 columns, ceil(7 / 3.0) = 3 rows, so the height is 3 × (vgap + cell
    // height). A viewport narrower than one cell yields 0 columns and keeps the fallback.
    if (column != 0) {
        double row = Math.ceil(i / column);
        maxHeight = (int) row * (((FlowLayout) m_graphSubtypeListPanel.getLayout()).
                    getVgap() + ((InnerSubTypePanel) m_innerSubTypePanel.elementAt(0)).
                    getHeight());
    }

    // The preferred width equals the viewport width, so the FlowLayout wraps the cells instead of
    // widening the panel.
    m_graphSubtypeListPanel.setPreferredSize(new Dimension(width, maxHeight));
    m_graphSubtypeScrollPane.invalidate();
    m_graphSubtypeScrollPane.validate();
  }

  /**
   * Returns the index of the current graph type.
   * @return the index of the current graph type.
   **/
  public int getCurrentType() {
    // An index into the type list and m_type, not the type's id.
    return m_currentType;
  }

  /**
   * Returns the index of the current graph subtype.
   * @return the index of the current graph subtype.
   **/
  public int getCurrentSubtype() {
    // An index into the current type's subtypes vector, not the subtype's id.
    return m_currentSubtype;
  }

  /**
   * Refreshes the panel with settings from the UIGraph pointed to
   * by this Property Pane instance.
   */
  public void refresh()
  {
    // Re-installs a default converter if it was cleared since construction.
    if (super.m_graph.getGraphTypeConverter() == null) {
      super.m_graph.setGraphTypeConverter(new GraphTypeConverterAdapter(super.m_graph));
    }

    // The listener is detached while the list is cleared and refilled, so those changes do not
    // rebuild the grid with stale indices.
    m_graphTypeList.removeListSelectionListener(this);
    m_graphTypeList.clearSelection();

    m_type = (Vector) super.m_graph.getGraphTypeConverter().getTypes().clone();

    Vector aVector = new Vector();
    for (int i = 0; i < m_type.size(); i++) {
      aVector.addElement(((Type) m_type.elementAt(i)).name);
    }

    m_graphTypeList.setListData(aVector);
    m_graphTypeList.addListSelectionListener(this);

    // Converter ids are mapped to indices, and an id that is not found maps to 0, the first entry.
    m_currentType = getTypeIndex(
      super.m_graph.getGraphTypeConverter().getTypeAndSubtype().type);
    m_currentSubtype = getSubtypeIndex(m_currentType,
      super.m_graph.getGraphTypeConverter().getTypeAndSubtype().subtype);

    // The selection was cleared above, so this always fires valueChanged. refreshCurrentType then
    // finds the selected index equal to m_currentType, keeps the subtype read from the converter
    // and rebuilds the grid.
    m_graphTypeList.setSelectedIndex(m_currentType);
    _setupSubtype();

    repaint();
  }

  /**
   * Linear search for the first Type whose id matches; returns 0 when there is no match.
   */
  protected int getTypeIndex(int aType) {

    int nTypes = m_type.size();
    for (int i = 0; i < nTypes; i++) {
      if (aType == ((Type) m_type.elementAt(i)).id) {
        return i;
      }
    }
    return 0;
  }

  /**
   * aType is an index into m_type, not a type id; the subtype is looked up by id and defaults to
   * 0.
   */
  protected int getSubtypeIndex(int aType, int aSubtype) {

    Type type = (Type) m_type.elementAt(aType);

    int nSubtypes = type.subtypes.size();
    for (int i = 0; i < nSubtypes; i++) {
      if (aSubtype == ((Subtype) type.subtypes.elementAt(i)).id) {
        return i;
      }
    }
    return 0;
  }

  // called by UDV on tab
  public void setFocusComponent() {
    m_graphTypeLabel.requestFocus();
  }

  // receives a list selection event
  public void valueChanged(ListSelectionEvent event) {
    // Only events from the type list trigger a rebuild.
    if (event.getSource() == m_graphTypeList) {
      refreshCurrentType();
    }
  }

  protected void refreshCurrentType() {

    int vertScrollValue = 0;
    int horizScrollValue = 0;

    // Cells are detached first and re-added below for the current type, even when the type is
    // unchanged.
    m_graphSubtypeListPanel.removeAll();

    if (m_currentType != m_graphTypeList.getSelectedIndex()) {
      int oldType = m_currentType;
      int oldSubtype = m_currentSubtype;

      m_currentType = m_graphTypeList.getSelectedIndex();

      // A cleared selection gives -1, so the old type is restored. setSelectedIndex then re-enters
      // this method through valueChanged, and the events below carry equal old and new values,
      // which Component.firePropertyChange does not deliver.
      if (m_currentType == -1) {
        m_currentType = oldType;
        m_graphTypeList.setSelectedIndex(m_currentType);
      } else {
        // A newly chosen type always starts at its first subtype.
        m_currentSubtype = 0;
      }

      firePropertyChange(TYPE_CHANGED, oldType, m_currentType);
      firePropertyChange(SUBTYPE_CHANGED, oldSubtype, m_currentSubtype);
    }

    Type type = (Type) m_type.elementAt(m_currentType);

    // Three cases: a type with both modes enables the checkbox and shows isThreeD, unless the
    // checkbox itself started this call; a 3D-only type forces it checked and disabled; a
    // flat-only type forces it unchecked and disabled. isThreeD is left unchanged, and a type
    // supporting neither mode leaves the checkbox alone.
    if (type.supports3D && type.supportsNon3D) {

      // enable and check m_3DEffect

      m_3DEffect.setEnabled(true);
      m_bIgnore3DEffectChanges = true;

      if (!isThreeDSetting) {
        if (isThreeD) {
          m_3DEffect.setSelected(true);
        } else {
          m_3DEffect.setSelected(false);
        }
      }

      m_bIgnore3DEffectChanges = false;

    } else if (type.supports3D && !type.supportsNon3D) {

      m_3DEffect.setEnabled(false);
      m_bIgnore3DEffectChanges = true;
      m_3DEffect.setSelected(true);
      m_bIgnore3DEffectChanges = false;

    } else if (!type.supports3D && type.supportsNon3D) {

      m_3DEffect.setEnabled(false);
      m_bIgnore3DEffectChanges = true;
      m_3DEffect.setSelected(false);
      m_bIgnore3DEffectChanges = false;

    }

    // and add panels on this type
    int numberSubtype = ((Type) m_type.elementAt(m_currentType)).
                        subtypes.size();
    // create more panels if this type has more subtypes than there are panels
    if (numberSubtype > m_innerSubTypePanel.size()) {
      // Grows both pools together, and adds each new button to the group, when this type has more
      // subtypes than there are cells.
      for (int j = m_innerSubTypePanel.size(); j < numberSubtype; j++) {
        m_imageButton.addElement(new JNoTabToggleButton(this));
        m_group.add((JNoTabToggleButton) m_imageButton.elementAt(j));
        m_innerSubTypePanel.addElement(new InnerSubTypePanel(this,
          (JNoTabToggleButton) m_imageButton.elementAt(j)));
      }
    }

    // updatePanel picks 3D or flat images from the checkbox state, so the checkbox must be settled
    // above before this loop runs.
    for (int i = 0; i < ((Type) m_type.elementAt(m_currentType)).subtypes.size(); i++) {
      ((InnerSubTypePanel) m_innerSubTypePanel.elementAt(i)).updatePanel((Subtype)
        ((Type) m_type.elementAt(m_currentType)).subtypes.elementAt(i));
      m_graphSubtypeListPanel.add((InnerSubTypePanel) m_innerSubTypePanel.
                                  elementAt(i));
    }

    // Runs after the cells are added so the grid height is computed for the current type's subtype
    // count.
    _setupSubtype();

    // Scrolls back to the top; the checkbox listener restores its saved position afterwards.
    if (m_graphSubtypeScrollPane.getVerticalScrollBar() != null) {
      m_graphSubtypeScrollPane.getVerticalScrollBar().setValue(0);
    }

    if (m_graphSubtypeScrollPane.getHorizontalScrollBar() != null) {
      m_graphSubtypeScrollPane.getHorizontalScrollBar().setValue(0);
    }

    // Cells are reused across types, so the button at this index may already be selected. If it is
    // not, doClick selects it and fires the cell's itemStateChanged, which highlights it and fires
    // SUBTYPE_CHANGED.
    if (!((JNoTabToggleButton) m_imageButton.elementAt(m_currentSubtype)).
        isSelected()) {
      ((JNoTabToggleButton) m_imageButton.elementAt(m_currentSubtype)).
      doClick();
    }

    repaint();
  }

  public void setLocale(Locale loc) {
    // Only the bundle is reloaded here; texts already placed in components keep their earlier
    // strings.
    super.setLocale(loc);

    updateResourceBundle(loc);
  }


  public void apply()
  {
    // Indices are turned back into ids for the converter.
    Type type = ((Type) m_type.elementAt(m_currentType));
    int t = type.id;
    int st = ((Subtype) type.subtypes.elementAt(m_currentSubtype)).id;

    super.m_graph.getGraphTypeConverter().setTypeAndSubtype(new GraphTypeAndSubtype(t, st));

    // The constructor and setGraph treat a graph as 3D only when both radius and angle are
    // positive, so writing radius 15 and angle 45 reads back as checked, while radius 0 reads back
    // as unchecked whatever the angle.
    if (isThreeD) {
      super.m_graph.setDepthRadius(15);
      super.m_graph.setDepthAngle(45);
      super.m_graph.setPieDepth(30);
      super.m_graph.setPieTilt(10);
    } else {
      super.m_graph.setDepthRadius(0);
      super.m_graph.setPieDepth(0);
      super.m_graph.setPieTilt(0);
    }
  }

  public Dimension getPreferredSize() {
    // The size comes from two bundle keys parsed as integers; a non-numeric value throws
    // NumberFormatException.
    int width = Integer.parseInt(rBundle.getString("GraphTypePanelWidth"));
    int height = Integer.parseInt(rBundle.getString("GraphTypePanelHeight"));
    return new Dimension( width, height );
  }

  public Dimension getMinimumSize() {
    // The minimum equals the preferred size, so layouts cannot shrink the panel below the bundle's
    // dimensions.
    return getPreferredSize();
  }

	public String getHelpContextID()
	{
     	// Returns the fully qualified class name.
     	return this.getClass().getName();
    }

    public void setHelpContextID(String s)
    {
            m_strHelpContextID = s;
    }

    public void setHelpProvider(HelpProvider helpprovider)
    {
            m_helpProvider = helpprovider;
    }

    public HelpProvider getHelpProvider()
    {
            return m_helpProvider;
    }

    public void setHelpEnabled(boolean flag)
    {
            m_bHelpEnabled = flag;
    }

    public boolean isHelpEnabled()
    {
            return m_bHelpEnabled;
    }


	/**
	 * JToolTip with multi line support.
	 */
	static class MultiLineToolTip extends JToolTip {
        private final GraphType graphType;

        MultiLineToolTip(GraphType g) {
			this.graphType = g;

			// MUST SET UP OUR OWN UI!
			if (!(UIManager.getLookAndFeel() instanceof oracle.bali.ewt.olaf.OracleLookAndFeel))
			setUI(new MultiLineToolTipUI(g));
		}
	};




	/**
	 * getPreferredSize splits the tip text into strs, and paint draws those same lines, so paint
	 * relies on a prior size query. Font metrics come from the panel's toolkit.
	 */
	static class MultiLineToolTipUI extends BasicToolTipUI {
		private String[] strs;
        private int maxWidth;
        private final GraphType graphType;

        MultiLineToolTipUI(GraphType g) {
			this.graphType = g;
            maxWidth = 0;
		}


		public void paint(Graphics g, JComponent c) {
			FontMetrics metrics = ((JComponent)graphType).getToolkit().getFontMetrics(g.getFont());
			Dimension size = c.getSize();
			g.setColor(c.getBackground());
			g.fillRect(0, 0, size.width,size.height);
			g.setColor(c.getForeground());
			if (strs != null) {
			for (int i=0; i < strs.length; i++) {
				// Each line sits at x 3 and its baseline at font height × (line number), so with a
				// 15-pixel font the lines sit at 15, 30, 45.
				g.drawString(strs[i], 3, (metrics.getHeight()) * (i+1));
			}
			}
		}

		/**
		 * For example, 3 lines with a 15-pixel font and a widest line of 120 give 126 × 49. Empty
		 * or null text yields no lines, so one line of height is used and strs is null, so nothing
		 * is drawn.
		 */
		public Dimension getPreferredSize(JComponent c) {
			FontMetrics metrics = ((JComponent)graphType).
									getToolkit().getFontMetrics(c.getFont());
			String tipText = ((JToolTip)c).getTipText();
            if (tipText == null) {
                tipText = "";
            }

			BufferedReader br = new BufferedReader(new  StringReader(tipText));
			String line;
			int maxWidth = 0;
            Vector v = new Vector();
            try {
                while ((line = br.readLine()) != null  ) {
                int width = SwingUtilities.computeStringWidth(metrics,line);
                maxWidth = (maxWidth < width)? width : maxWidth;
                v.addElement(line);
                }
            }
			catch (IOException ex) {
                ex.printStackTrace();
            }
            int lines=v.size();

            if(lines >= 1) {
				strs = new String[lines];
				int n = 0;
				for(Enumeration e = v.elements() ; e.hasMoreElements() ;) {
					strs[n++] = (String) e.nextElement();
				}
			}
			else {
				lines = 1;
				strs = null;
			}
			int height = (metrics.getHeight()) * lines ;
            this.maxWidth = maxWidth;
            return new Dimension(maxWidth + 6, height + 4);
		}
	}




	/**
	 * Holds the description text itself; the text passed to the constructor is not stored, and
	 * text starts empty until setText supplies it.
	 */
	static class MyWrappingTextPainter extends WrappingTextPainter {
		String text;
        private final GraphType graphType;

        public MyWrappingTextPainter(GraphType g, oracle.bali.ewt.text.TextWrapper wrapper,
									 String text) {
			super(wrapper);
			this.graphType = g;

			this.text = "";
        }

        public void setText(String text) {
			// A null argument throws NullPointerException here.
			this.text = new String(text);
		}

		protected String getStringData(oracle.bali.ewt.painter.PaintContext paintContext) {
			return new String(text);
		}

		protected int paintText(oracle.bali.ewt.painter.PaintContext paintContext, java.awt.Graphics graphics,
							 java.awt.FontMetrics fontMetrics, String s, int i, int j, int k, float f, int l) {
			// A drawn string ending in "..." means the painter truncated the description, so the
			// full m_toolTip is offered as a tooltip. m_toolTip must be non-null, which
			// _setupSubtype ensures once a subtype is chosen.
			if(s.endsWith("..."))
			{
				// text was truncated: show it in full as a tooltip broken into lines
				StringBuffer tipText = new StringBuffer(graphType.m_toolTip);
                int len = tipText.length(), point = 1;

				// Roughly every 20 characters, the scan moves forward to the next space and
				// inserts a newline before it, so each tooltip line runs at least about 20
				// characters; MultiLineToolTipUI then splits at these newlines.
				for (int curPos = 20; curPos < len; curPos += 20) {
                    int spacePos = 0;
                    for (spacePos = curPos + point - 1;
                         (spacePos < len) && tipText.charAt(spacePos) != ' ';
                         spacePos++);

					if (spacePos < len) {
						tipText = tipText.insert(spacePos, '\n');
			  		}
					curPos = spacePos;
					point++;
				}

                ((JComponent)graphType.m_subtypeDescriptionLabel).
					setToolTipText(tipText.toString());
			}
			else {
				((JComponent)graphType.m_subtypeDescriptionLabel).
					setToolTipText(null);
			}

            return super.paintText(paintContext, graphics, fontMetrics,
                                   s, i, j, k, f, l);
		}
  } // end of MyWrappingTextPainter


	/**
	 * Component that paints the description; setText re-sets the same painter so the component
	 * picks up the new text, then repaints and revalidates.
	 */
	static class MyPainterButton extends PainterComponent {

		Painter _painter;
        private final GraphType graphType;

        public MyPainterButton(GraphType g, Painter painter) {
            super(painter);
			this.graphType = g;

			_painter = painter;
			((JComponent) this).setAlignmentX(Component.LEFT_ALIGNMENT);
			((JComponent) this).setAlignmentY(Component.TOP_ALIGNMENT);
        }

		public void setText(String text) {
            ((MyWrappingTextPainter)_painter).setText(text);
            super.setPainter(_painter);
			repaint();
			validate();
		}

		public JToolTip createToolTip()
		{
			// Returning MultiLineToolTip lets the newline-split description show as several lines.
			JToolTip toolTip = new MultiLineToolTip(graphType);
			toolTip.setComponent(this);
			return toolTip;
		}

		public void cleanUp() {
			// A NullPainter replaces the text painter so the component no longer references it.
			super.setPainter(new NullPainter());
			_painter = null;
		}
	} // end of - MyPainterButton


	/**
	 * Not focus-traversable, so Tab skips the subtype name labels.
	 */
	static class NoTabMultiLineLabel extends MultiLineLabel {
        private final GraphType graphType;

        NoTabMultiLineLabel(GraphType g) {
			this.graphType = g;
        }

        public boolean isFocusTraversable() {
			return false;
		}
	}


  /**
   * A JToggleButton that doesn't get focus when Tab.
   */
  static class JNoTabToggleButton extends JToggleButton {
    /**
     * Starts false; InnerSubTypePanel sets it true only while this button is selected, so Tab
     * stops only at the selected subtype.
     */
    protected boolean m_focusTraversable;
	private final GraphType graphType;

    JNoTabToggleButton(GraphType g) {
      super();
	  this.graphType = g;

      m_focusTraversable = false; //by default, we don't traverse the button
     }

    /**
     * Check if the button gets focus.
     */
    public boolean isFocusTraversable() {
	  return m_focusTraversable;
    }

    /**
     * Set the button availble for getting focus or not.
     */
    public void setFocusTraversable(boolean focusTraversable) {
	  m_focusTraversable = focusTraversable;
    }

	public AccessibleContext getAccessibleContext() {
		if (accessibleContext == null) {
			// Created lazily on first request; cleanUp clears it, so a later call builds a new
			// one.
			accessibleContext = new AccessibleJNoTabToggleButton(this);
		}
		return accessibleContext;
	}

	public void cleanUp() {
		accessibleContext = null;
	}


	/**
	 * The accessible context for this button.
	 */
	protected static class AccessibleJNoTabToggleButton
									extends AccessibleJToggleButton {
       	private final JNoTabToggleButton toggleButton;

        protected AccessibleJNoTabToggleButton(JNoTabToggleButton toggleButton) {
			// AccessibleJToggleButton is an inner class of JToggleButton, so its constructor must
			// be called with the enclosing button instance as qualifier.
			toggleButton.super();
			this.toggleButton = toggleButton;
        }

		 /**
		  * Gets the role of this object.
		  *
		  * @return An instance of AccessibleRole describing the role of the
          *         object.
		  */
        public AccessibleRole getAccessibleRole() {
			return AccessibleRole.UNKNOWN;
		}
	}  // End of the inner class AccessibleJNoTabToggleButton
  }


  /**
   * One subtype cell: the icon toggle button on top, the wrapped name in the middle, and a spacer
   * panel at the bottom. It listens to its own button's item events and updates the outer panel's
   * current subtype.
   */
  static class InnerSubTypePanel extends JPanel
    implements ItemListener {

	protected MultiLineLabel label;
	protected JNoTabToggleButton toggleButton;
	protected JPanel bottomPanel = new JPanel();
	protected JPanel buttonPanel = new JPanel();
	protected Color highlightColor = new Color(0, 0, 128);
	protected Color oldBackgroundColor;
    protected Color oldForegroundColor;
	protected InnerMouseAdapter mouse = null;
	protected InnerKeyAdapter keyAdapter = null;
    private final GraphType graphType;

    public InnerSubTypePanel(GraphType m_g, JNoTabToggleButton button) {
      super();
      this.graphType = m_g;

      this.setLayout(new BorderLayout());
      this.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      this.setBackground(Color.white);
      bottomPanel.setBackground(Color.white);
      toggleButton = button;
      toggleButton.setBackground(Color.white);
      toggleButton.setBorder(UIManager.getBorder("Label.border"));
      buttonPanel.setLayout(new BorderLayout());
      buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
      buttonPanel.setBackground(Color.white);
      buttonPanel.add(toggleButton);
      label = new NoTabMultiLineLabel(m_g);
      label.setTextWrapper(WordWrapper.getTextWrapper());
      label.setAlignment(3);

      // remember the colours restored on deselection
      oldBackgroundColor = this.getBackground();
      oldForegroundColor = label.getForeground();

      this.add(buttonPanel, BorderLayout.NORTH);
      this.add(label, BorderLayout.CENTER);
      this.add(bottomPanel, BorderLayout.SOUTH);
      // this.getHeight is overridden, so the height comes from the icon size and the font rather
      // than from layout; it needs label, which is set above. The width is pinned at 100.
      Dimension d = new Dimension(100, this.getHeight());
      this.setMinimumSize(d);
      this.setMaximumSize(d);
      this.setPreferredSize(d);
      toggleButton.addItemListener(this);
      mouse = new InnerMouseAdapter(this);

      this.addMouseListener(mouse);
      toggleButton.addMouseListener(mouse);

      keyAdapter = new InnerKeyAdapter(this);

	  this.addKeyListener(keyAdapter);
      toggleButton.addKeyListener(keyAdapter);
    }

	/**
	 * A constant variable, so it is already 80 when the constructor calls getHeight.
	 */
	private final int IconSize = 80;

    public int getHeight() {
      // 80 plus two text lines plus 20; for example, a 15-pixel font gives 80 + 30 + 20 = 130. It
      // reports this value whatever bounds the layout assigns, and _adjustScrollBar uses it as the
      // row height.
      return IconSize + (this.getToolkit().getFontMetrics(label.getFont()).getHeight() * 2 + 5 + 5 + 10);
    }

    public void itemStateChanged(ItemEvent evt) {

      if (evt.getSource() == toggleButton) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {

          this.setBackground(highlightColor);
          buttonPanel.setBackground(highlightColor);
          bottomPanel.setBackground(Color.white);
		  label.setForeground(Color.white);
	  	  toggleButton.setFocusTraversable(true);

		  // The first selected button in the pool gives the new subtype index; ButtonGroup keeps
		  // at most one selected, and pool index equals subtype index.
		  for (int i = 0; i < graphType.m_imageButton.size(); i++) {
			if (((JNoTabToggleButton) graphType.m_imageButton.elementAt(i)).isSelected()) {
				int oldSubtype = graphType.m_currentSubtype;
				graphType.m_currentSubtype = i;

				graphType.firePropertyChange(graphType.SUBTYPE_CHANGED,
                    oldSubtype, graphType.m_currentSubtype);

                break;
			}
		  }

          graphType._setupSubtype();

        } else {

          // Deselection comes from the ButtonGroup when another cell is selected, so only one cell
          // stays highlighted.
          this.setBackground(oldBackgroundColor);
          buttonPanel.setBackground(oldBackgroundColor);
          label.setForeground(oldForegroundColor);
		  toggleButton.setFocusTraversable(false);
        }
      }
    }

    public void doSelect() {
	  	// setSelected fires itemStateChanged only if the button was not already selected; the
	  	// highlight is also applied directly so it shows in both cases.
	  	toggleButton.requestFocus();
		toggleButton.setSelected(true);
        this.setBackground(highlightColor);
        buttonPanel.setBackground(highlightColor);
		label.setForeground(Color.white);
        bottomPanel.setBackground(Color.white);
        scrollRectToVisible(new Rectangle(0, 0, getSize().width, getSize().height));
    }

    public void updatePanel(Subtype type) {

      ImageIcon image;

      // The checkbox, not isThreeD, decides between the 3D and flat image files.
      if (graphType.m_3DEffect.isSelected()) {
        image = graphType._getImageIcon(type.fileName);
      } else {
        image = graphType._getImageIcon(type.non_3D_fileName);
      }

	  // The button is sized to the icon plus 5 in width and 10 in height.
	  Dimension d = new Dimension(image.getIconWidth() + 5,
            image.getIconHeight() + 10);
	  toggleButton.setIcon(image);
      toggleButton.setMinimumSize(d);
      toggleButton.setMaximumSize(d);
      toggleButton.setPreferredSize(d);
      toggleButton.getAccessibleContext().setAccessibleName(
		new StringBuffer().append(StringUtils.stripMnemonic(graphType.rBundle.getString("Graph sub type"))).
        append(type.name).append(graphType.rBundle.getString("Description")).append(type.description).toString());
      label.setText(type.name);
      ((JComponent)label).setToolTipText(type.name);

	  // If the name fits within icon width + 20, the spacer is one text line high; otherwise it
	  // has zero height and the wrapped name uses that room. For example, a 60-pixel icon sets the
	  // limit to 80, so a 70-pixel name gets the spacer.
	  if (getToolkit().getFontMetrics(label.getFont()).stringWidth(label.getText()) <=
		  image.getIconWidth() + 20) {
	  	Dimension d2 = new Dimension(image.getIconWidth() + 20,
        	                            getToolkit().getFontMetrics(label.getFont()).getHeight());
		bottomPanel.setMinimumSize(d2);
		bottomPanel.setMaximumSize(d2);
		bottomPanel.setPreferredSize(d2);
      }
    	else {
	  		Dimension d2 = new Dimension(image.getIconWidth() + 20, 0);
			bottomPanel.setMinimumSize(d2);
			bottomPanel.setMaximumSize(d2);
			bottomPanel.setPreferredSize(d2);
    	}
    }

	/**
	 * Detaches listeners, icon and button; the caller removes this cell from the grid and the
	 * button from the group.
	 */
	public void cleanUp() {
		this.remove(label);
		label = null;
		toggleButton.setIcon(null);
		toggleButton.removeItemListener(this);
		this.removeKeyListener(keyAdapter);
		toggleButton.removeKeyListener(keyAdapter);
		keyAdapter = null;
		toggleButton.removeMouseListener(mouse);
		this.removeMouseListener(mouse);
		mouse = null;
		buttonPanel.remove(toggleButton);
		toggleButton.cleanUp();
		toggleButton = null;
	}

	static class InnerMouseAdapter extends MouseAdapter {
		private final InnerSubTypePanel subTypePanel;

		InnerMouseAdapter(InnerSubTypePanel subTypePanel) {
			this.subTypePanel = subTypePanel;
		}

        public void mousePressed (MouseEvent evt) {
            // A press selects the cell immediately; the listener is on both the panel and its
            // button, so either one responds.
            subTypePanel.doSelect();
        }

		public void mouseClicked (MouseEvent evt) {
			// A second click fires DOUBLE_CLICK from false to true; the click that started it has
			// already selected the cell through mousePressed.
			if (evt.getClickCount() >= 2) {
			subTypePanel.graphType.firePropertyChange(
                subTypePanel.graphType.DOUBLE_CLICK,
                false, true);
            }
		}
	}

	static class InnerKeyAdapter extends KeyAdapter {
		private final InnerSubTypePanel subTypePanel;

		InnerKeyAdapter(InnerSubTypePanel subTypePanel) {
			this.subTypePanel = subTypePanel;
		}

        public void keyPressed (KeyEvent evt) {

           // Left and Up, like Right and Down, move one subtype in list order rather than one row
           // in the grid.
           if (evt.getKeyCode() == KeyEvent.VK_LEFT || evt.getKeyCode() == KeyEvent.VK_UP) {
                if (subTypePanel.graphType.m_currentSubtype > 0) {
                        // For example, at subtype 2, Left sets the field to 1 before doSelect. The
                        // cell's own event then sees old and new both equal to 1 and sends
                        // nothing, so only the explicit 2 to 1 event below is delivered.
                        subTypePanel.graphType.m_currentSubtype--;
                		((InnerSubTypePanel) subTypePanel.graphType.m_innerSubTypePanel.
                    	elementAt(subTypePanel.graphType.m_currentSubtype)).doSelect();
         	    	subTypePanel.graphType.firePropertyChange(
                        subTypePanel.graphType.SUBTYPE_CHANGED,
                    	     subTypePanel.graphType.m_currentSubtype + 1,
                              subTypePanel.graphType.m_currentSubtype);
                }
           }
           else if (evt.getKeyCode() == KeyEvent.VK_RIGHT || evt.getKeyCode() == KeyEvent.VK_DOWN) {
                    int nSubtype = ((Type) subTypePanel.graphType.m_type.
                    			elementAt(subTypePanel.graphType.m_currentType)).subtypes.size();

                    // Stops at the current type's last subtype; the index is raised before
                    // doSelect for the same reason as above.
                    if (subTypePanel.graphType.m_currentSubtype < (nSubtype - 1)) {
                        subTypePanel.graphType.m_currentSubtype++;
                    ((InnerSubTypePanel) subTypePanel.graphType.
						m_innerSubTypePanel.
                    elementAt(subTypePanel.graphType.m_currentSubtype)).
							doSelect();
                    subTypePanel.graphType.firePropertyChange(
                       subTypePanel.graphType.SUBTYPE_CHANGED,
                       subTypePanel.graphType.m_currentSubtype - 1,
                       subTypePanel.graphType.m_currentSubtype);
                    }
           }
        }
    }
  } // end of - InnerSubTypePanel
}
