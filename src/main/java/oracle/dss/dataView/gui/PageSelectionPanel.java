package oracle.dss.dataView.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import oracle.bali.share.nls.StringUtils;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataException;
import oracle.dss.util.LayerMetadataMap;
import oracle.dss.util.MetadataMap;

/**
 * Panel that picks which logical pages of a view (positions of its page edge) an operation
 * works on: the current page, all pages, or the combinations of the page members selected in
 * one list per page edge layer. Subclasses set m_dataAccess and m_dataDirector, then call
 * constructPanel and _init.
 */
public class PageSelectionPanel extends JPanel implements ActionListener
{
  /** The page edge. */
  protected static final int PAGE_EDGE = 2;

  protected DataAccess m_dataAccess = null;
  protected DataDirector m_dataDirector = null;

  protected Locale m_locale = null;
  protected String m_translatedText;
  protected String m_applicationName;

  /** Number of page edge layers; 0 when the view has no page edge. */
  protected int m_layerCount = 0;
  /** Number of logical pages (positions of the page edge). */
  protected int m_pageCount = 1;

  protected JRadioButton m_CurrentSelectionsButton;
  protected JRadioButton m_All28Button;
  protected JRadioButton m_SelectedCombinationsButton;
  protected JButton m_SelectAllButton;
  protected JButton m_DeselectAllButton;

  /** One list of members per page edge layer. */
  protected JList[] m_layerLists = new JList[0];
  protected JPanel m_layersPanel;
  protected JPanel m_selectButtonsPanel;
  /** The selected member indexes (Integers) of each layer, made by buildExportVectorArray. */
  protected Vector[] m_exportVectors = null;

  private ResourceBundle m_pageBundle = null;

  public PageSelectionPanel()
  {
    super();
  }

  /**
   * Builds the range buttons, the layer lists' panel and the select buttons.
   * @param top space above the range buttons, in pixels
   */
  protected void constructPanel(int top)
  {
    // The bundle is loaded here on first use, for m_locale (the default locale when null).
    if (m_pageBundle == null)
      updateResourceBundle(m_locale);

    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    // The caller's top space is added to the 6-pixel margin.
    setBorder(BorderFactory.createEmptyBorder(top + 6, 8, 6, 8));

    // m_translatedText is reused for every label and holds the last text read.
    m_translatedText = m_pageBundle.getString("Print range");
    JLabel rangeLabel = new JLabel(m_translatedText);
    rangeLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
    add(rangeLabel);

    m_CurrentSelectionsButton = _radio("Current page");
    m_All28Button = _radio("All pages");
    m_SelectedCombinationsButton = _radio("Selected pages");
    ButtonGroup group = new ButtonGroup();
    group.add(m_CurrentSelectionsButton);
    group.add(m_All28Button);
    group.add(m_SelectedCombinationsButton);
    add(m_CurrentSelectionsButton);
    add(m_All28Button);
    add(m_SelectedCombinationsButton);

    // the member lists follow the "selected pages" button
    m_SelectedCombinationsButton.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        // This fires on both select and deselect, so picking another range button disables the
        // lists again.
        _enableLists();
      }
    });

    // One row holds a column per layer, all of equal width.
    m_layersPanel = new JPanel(new GridLayout(1, 0, 6, 0));
    m_layersPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    m_layersPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 2, 0));
    add(m_layersPanel);

    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    m_selectButtonsPanel = buttons;
    buttons.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
    buttons.setAlignmentX(Component.LEFT_ALIGNMENT);
    m_translatedText = m_pageBundle.getString("Select All");
    m_SelectAllButton = new JButton(StringUtils.stripMnemonic(m_translatedText));
    m_SelectAllButton.setMnemonic(StringUtils.getMnemonicKeyCode(m_translatedText));
    m_SelectAllButton.addActionListener(this);
    m_translatedText = m_pageBundle.getString("Deselect All");
    m_DeselectAllButton = new JButton(StringUtils.stripMnemonic(m_translatedText));
    m_DeselectAllButton.setMnemonic(StringUtils.getMnemonicKeyCode(m_translatedText));
    m_DeselectAllButton.addActionListener(this);
    buttons.add(m_SelectAllButton);
    buttons.add(Box.createHorizontalStrut(6));
    buttons.add(m_DeselectAllButton);
    add(buttons);
  }

  private JRadioButton _radio(String key)
  {
    m_translatedText = m_pageBundle.getString(key);
    JRadioButton button = new JRadioButton(StringUtils.stripMnemonic(m_translatedText));
    button.setMnemonic(StringUtils.getMnemonicKeyCode(m_translatedText));
    button.setAlignmentX(Component.LEFT_ALIGNMENT);
    return button;
  }

  /**
   * Reads the page edge: its layers and their members (under the current page) fill the lists,
   * and the logical pages are counted. Without a page edge, or with a single page, only the
   * current page can be picked. The current page is selected.
   */
  protected void _init()
  {
    // Fields are reset so a repeated _init rebuilds the lists from scratch.
    m_layerCount = 0;
    m_pageCount = 1;
    m_layersPanel.removeAll();
    m_layerLists = new JList[0];

    try
    {
      // Edge index 2 exists only when there are more than two edges. A view with only rows and
      // columns has no page edge.
      if (m_dataAccess != null && m_dataAccess.getEdgeCount() > PAGE_EDGE)
      {
        m_layerCount = m_dataAccess.getLayerCount(PAGE_EDGE);
        m_pageCount = _countPages();

        // Each layer lists the siblings of the current page's member in that layer. The lists of
        // inner layers therefore show only the members under the current outer members.
        int[] current = m_dataAccess.getEdgeCurrentHPos(PAGE_EDGE);
        m_layerLists = new JList[m_layerCount];
        for (int layer = 0; layer < m_layerCount; layer++)
        {
          int count = m_dataAccess.getMemberSiblingCount(PAGE_EDGE, current, layer);
          Vector labels = new Vector();
          for (int i = 0; i < count; i++)
          {
            Object label = m_dataAccess.getMemberMetadata(PAGE_EDGE, current, layer, i,
                                                          MetadataMap.METADATA_LONGLABEL);
            // A member without a label gets an empty string, so list indexes stay equal to member
            // indexes.
            labels.addElement((label != null) ? label.toString() : "");
          }
          JList list = new JList(labels);
          list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
          list.setVisibleRowCount(4);
          m_layerLists[layer] = list;

          Object name = m_dataAccess.getLayerMetadata(PAGE_EDGE, layer,
                                                      LayerMetadataMap.LAYER_METADATA_LONGLABEL);
          JPanel column = new JPanel(new BorderLayout(0, 2));
          JLabel label = new JLabel((name != null) ? name.toString() : "");
          label.setLabelFor(list);
          column.add(label, BorderLayout.NORTH);
          JScrollPane scroll = new JScrollPane(list);
          scroll.setPreferredSize(new Dimension(120, 80));
          column.add(scroll, BorderLayout.CENTER);
          m_layersPanel.add(column);
        }
      }
    }
    catch (DataException e)
    {
      // the page edge cannot be read: only the current page can be picked
      m_layerCount = 0;
      m_pageCount = 1;
      // This also drops the lists of any layers read before the failure.
      m_layersPanel.removeAll();
      m_layerLists = new JList[0];
    }

    // The bundle text is a pattern that takes the page count as argument 0. The mnemonic set when
    // the button was made is kept.
    m_All28Button.setText(StringUtils.stripMnemonic(
      MessageFormat.format(m_pageBundle.getString("All pages"), new Object[] { Integer.valueOf(m_pageCount) })));

    // With one page, both all pages and the selected pages would be just the current page.
    boolean severalPages = (m_layerCount != 0) && (m_pageCount != 1);
    m_All28Button.setEnabled(severalPages);
    m_SelectedCombinationsButton.setEnabled(severalPages);
    m_layersPanel.setVisible(m_layerCount != 0);
    m_selectButtonsPanel.setVisible(m_layerCount != 0);

    m_CurrentSelectionsButton.setSelected(true);
    // _enableLists is called directly, since the item listener fires only when the selected-pages
    // button changes state.
    _enableLists();
    revalidate();
  }

  /**
   * @return the number of positions of the page edge
   */
  private int _countPages() throws DataException
  {
    int count = 0;
    int[] hPos = m_dataAccess.getFirstHPos(PAGE_EDGE);
    while (hPos != null)
    {
      count++;
      hPos = m_dataAccess.getNextHPos(PAGE_EDGE, hPos);
    }
    // An edge with no positions still counts as one page.
    return Math.max(count, 1);
  }

  private void _enableLists()
  {
    boolean enabled = m_SelectedCombinationsButton.isSelected();
    for (int i = 0; i < m_layerLists.length; i++)
      m_layerLists[i].setEnabled(enabled);
    m_SelectAllButton.setEnabled(enabled);
    m_DeselectAllButton.setEnabled(enabled);
  }

  /**
   * @return true when every layer list has a selected member
   */
  protected boolean isAllLayersSelected()
  {
    // With no layer lists this returns true, while buildExportVectorArray returns false.
    for (int i = 0; i < m_layerLists.length; i++)
    {
      if (m_layerLists[i].isSelectionEmpty())
        return false;
    }
    return true;
  }

  /**
   * Keeps the selected member indexes of each layer in m_exportVectors.
   * @return false when a layer has none selected (or there is no layer)
   */
  protected boolean buildExportVectorArray()
  {
    if (m_layerLists.length == 0)
      return false;

    m_exportVectors = new Vector[m_layerLists.length];
    for (int layer = 0; layer < m_layerLists.length; layer++)
    {
      int[] selected = m_layerLists[layer].getSelectedIndices();
      // By then m_exportVectors has been replaced and holds null for this layer and the later
      // ones.
      if (selected.length == 0)
        return false;
      m_exportVectors[layer] = new Vector();
      for (int i = 0; i < selected.length; i++)
        m_exportVectors[layer].addElement(Integer.valueOf(selected[i]));
    }
    return true;
  }

  /**
   * @return the page edge positions (int[], one member index per layer) of every combination of
   * the selected members, outer layer first; empty before buildExportVectorArray
   */
  protected Vector buildListExportHPos()
  {
    Vector result = new Vector();
    if (m_exportVectors == null || m_exportVectors.length == 0)
      return result;
    // For example, members {0, 2} selected in layer 0 and {1} in layer 1 give [0, 1] and [2, 1].
    // The count is the product of the selection sizes.
    _combine(0, new int[m_exportVectors.length], result);
    return result;
  }

  private void _combine(int layer, int[] hPos, Vector result)
  {
    if (layer == hPos.length)
    {
      // hPos is reused through the recursion, so each finished combination is copied.
      result.addElement(hPos.clone());
      return;
    }
    for (int i = 0; i < m_exportVectors[layer].size(); i++)
    {
      hPos[layer] = ((Integer)m_exportVectors[layer].elementAt(i)).intValue();
      _combine(layer + 1, hPos, result);
    }
  }

  protected void selectAllMembers()
  {
    for (int i = 0; i < m_layerLists.length; i++)
    {
      int size = m_layerLists[i].getModel().getSize();
      // An empty list is skipped, since an interval from 0 to -1 is no selection.
      if (size > 0)
        m_layerLists[i].setSelectionInterval(0, size - 1);
    }
  }

  protected void deselectAllMembers()
  {
    for (int i = 0; i < m_layerLists.length; i++)
      m_layerLists[i].clearSelection();
  }

  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == m_SelectAllButton)
      selectAllMembers();
    else if (e.getSource() == m_DeselectAllButton)
      deselectAllMembers();
  }

  /**
   * Loads the panel's texts for the locale (the default locale for null).
   */
  protected void updateResourceBundle(Locale l)
  {
    // The locale is kept so constructPanel can load the bundle for the same locale.
    m_locale = l;
    if (l != null)
      m_pageBundle = ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle", l);
    else
      m_pageBundle = ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle");
  }
}
