package oracle.dss.dataView;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;

import oracle.bali.ewt.scrolling.ArrowBox;
import oracle.dss.dataView.managers.Styleable;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;
import oracle.dss.util.xml.ObjectNode;

/**
 * The paging control of a desktop view: one page item per layer of the page edge (edge 2),
 * each offering the members of its layer. Choosing a member asks the model to show that page.
 * The items sit in a scrolling box so that many layers fit.
 */
public class PagingControl extends JPanel implements ViewComponent, Styleable, PagingControlAttributes
{
  protected Dataview m_view;
  protected Model m_model;
  protected DataviewPagingComponent m_pc = null;
  protected ArrowBox m_arrowBox = null;
  /** True for the Swing paging component (always, on the desktop). */
  protected boolean m_fIsJavaPaging = true;
  /**
   * Stored only; changing it rebuilds the page items.
   */
  protected int m_zoomFactor = Dataview.DEFAULT_ZOOM_FACTOR;
  protected ViewStyle m_viewStyle;
  protected PagingControlXML m_pagingControlXML;
  /**
   * True while the items are rebuilt, so choice events raised during the build are not taken as
   * page changes.
   */
  private boolean m_updating = false;

  public PagingControl(Dataview view, Model model)
  {
    super(new BorderLayout());
    m_view = view;
    m_model = model;
    m_viewStyle = new ViewStyle();
    m_viewStyle.setView(view);
    m_pagingControlXML = new PagingControlXML(this);
    // init runs inside the constructor, so an override runs before the subclass's own field
    // initializers.
    init();
  }

  /**
   * Builds the paging component; subclasses that build it later override this.
   */
  protected void init()
  {
    initUI();
  }

  protected void initUI()
  {
    m_pc = new DataviewPagingComponent(0);
    m_arrowBox = getArrowBox(m_pc);
    // getArrowBox already sets the view; this only fills in a box an override returned without
    // one.
    if (m_arrowBox.getViewport().getView() == null)
      m_arrowBox.setViewportView(m_pc);
    add(m_arrowBox, BorderLayout.CENTER);
  }

  /**
   * @return the scrolling box that holds the page items
   */
  protected ArrowBox getArrowBox(JComponent view)
  {
    ArrowBox box = new ArrowBox();
    box.setViewportView(view);
    return box;
  }

  public DataviewPagingComponent getPagingComponent()
  {
    return m_pc;
  }

  public void setModel(Model model)
  {
    m_model = model;
    updatePageItems();
  }

  protected Model getModel()
  {
    // The view's model wins; the model given here is used only when the view has none.
    return (m_view != null && m_view.getModel() != null) ? m_view.getModel() : m_model;
  }

  /**
   * Builds the page items again from the page edge of the model's data.
   */
  public void updatePageItems()
  {
    if (m_pc == null)
      return;
    m_updating = true;
    try
    {
      // Old items go first, so an early return leaves the control empty.
      m_pc.removeAll();
      Model model = getModel();
      DataAccess da = (model != null) ? model.getDataAccess() : null;
      // The finally block still relays out the emptied component.
      if (da == null)
        return;
      int layers = da.getLayerCount(2);
      int slice = da.getEdgeCurrentSlice(2);
      int[] current = da.getEdgeCurrentHPos(2);
      for (int layer = 0; layer < layers; layer++)
      {
        Object name = da.getLayerMetadata(2, layer, "dimLongName");
        // Falls back to dimName; with neither, the label is an empty string.
        if (name == null)
          name = da.getLayerMetadata(2, layer, "dimName");
        // Siblings are counted under the current position, so each layer lists the members under
        // the current page's higher layers.
        int count = da.getMemberSiblingCount(2, current, layer);
        Vector members = new Vector();
        for (int i = 0; i < count; i++)
          members.addElement(da.getMemberMetadata(2, current, layer, i, "longName"));
        // -1 selects nothing when the current position has no entry for this layer.
        int selected = (current != null && layer < current.length) ? current[layer] : -1;
        final DataviewPageItem item = new DataviewPageItem(layer, (name == null) ? "" : name.toString(),
                                                           members.toArray(), selected);
        item.getChoice().addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            pageItemChanged(item);
          }
        });
        item.setAppearance(getViewStyle());
        m_pc.add(item);
      }
    }
    catch (DataException e)
    {
      // Only logged; items built before the failure remain.
      m_view.getErrorHandler().log("page edge not available", getClass().getName(), "updatePageItems()");
    }
    finally
    {
      // Runs on early return and on error alike, so the flag never stays set.
      m_updating = false;
      m_pc.revalidate();
      m_pc.repaint();
    }
  }

  /**
   * The user chose another member of a page item: the model shows that page.
   */
  protected void pageItemChanged(DataviewPageItem item)
  {
    // Ignores events raised while the items are being rebuilt.
    if (m_updating)
      return;
    Model model = getModel();
    if (model == null || model.getDataAccess() == null)
      return;
    try
    {
      int[] hPos = model.getDataAccess().getEdgeCurrentHPos(2);
      if (hPos == null || item.getLayer() >= hPos.length || item.getSelectedIndex() < 0)
        return;
      // The change is made on a copy, never on the array the access returned.
      hPos = (int[])hPos.clone();
      hPos[item.getLayer()] = item.getSelectedIndex();
      // Example: hPos {3,0,2}, index 5 chosen on layer 1 gives {3,5,2}, and the model uses layers
      // 0 to 1.
      model.pageChangeHappened(m_view, hPos, item.getLayer());
    }
    catch (DataException e)
    {
      m_view.getErrorHandler().error(e, getClass().getName(), "pageItemChanged(DataviewPageItem item)");
    }
  }

  /**
   * Selects the page item of a layer of the page edge.
   */
  public void selectPageItem(int layer)
  {
    // An index outside the built items is ignored.
    if (m_pc != null && layer >= 0 && layer < m_pc.getItemCount())
      m_pc.setSelectedItem(m_pc.getItem(layer));
  }

  public void setZoomFactor(int zoomFactor)
  {
    m_zoomFactor = zoomFactor;
    updatePageItems();
  }

  public int getZoomFactor()
  {
    return m_zoomFactor;
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    if (m_pc != null)
    {
      m_pc.setEnabled(enabled);
      // Each item's choice is switched too, not only the container.
      for (int i = 0; i < m_pc.getItemCount(); i++)
        m_pc.getItem(i).getChoice().setEnabled(enabled);
    }
  }

  // Styleable

  public ViewStyle getViewStyle()
  {
    return m_viewStyle;
  }

  public void setViewStyle(ViewStyle style)
  {
    m_viewStyle = style;
    // A null style is accepted; the items are still rebuilt.
    if (m_viewStyle != null)
      m_viewStyle.setView(m_view);
    updatePageItems();
  }

  // ViewComponent

  public int getID()
  {
    return Dataview.PAGING_CONTROL;
  }

  public String getComponentName()
  {
    // Used by PagingControlXML as the name of the saved node.
    return "PageHeader";
  }

  // XML

  public ObjectNode getXML(boolean allProperties)
  {
    return m_pagingControlXML.getXML(allProperties);
  }

  public void setXML(ObjectNode node, String version, int type)
  {
    m_pagingControlXML.setXML(node, version, type);
  }

  public void resetToDefault(int reset)
  {
    m_pagingControlXML.resetToDefault(reset);
    if (m_viewStyle != null)
      m_viewStyle.resetToDefault(reset);
  }
}
