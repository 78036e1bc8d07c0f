package oracle.dss.gridView;

import java.awt.Container;

import oracle.bali.ewt.pivot.PagingComponent;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewPageItem;
import oracle.dss.dataView.DataviewPagingComponent;
import oracle.dss.dataView.PagingControl;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.util.EdgeOutOfRangeException;

/**
 * The GridView paging control.
 */
public class GridViewPagingControl extends PagingControl
{
  /**
   * @param gridView The view for which this paging control is displayed
   * @param model the model of the view
   */
  public GridViewPagingControl(
    GridView gridView,
    GridViewModel model)
  {
    super(gridView,
      model);
    m_gridView = gridView;
  }

  /**
   * Updates the styles of individual paging item. This includes setting the
   * appearances of the paging items.
   */
  protected void updatePageItemStyles()
  {
    // the page edge
    int nFocusEdge = 2;
    // Edge 2 is the page edge, so the styles here are requested for page-edge metadata.
    DataviewPagingComponent pageComponent = getPagingComponent();
    int nCurrentSlice = -1;
    ViewStyle style;

    try
    {
      // If the edge lookup fails, nCurrentSlice stays at -1 and the style manager receives -1 as
      // the current slice.
      nCurrentSlice =
        ((Dataview)m_gridView).getModel().getDataAccess().getEdgeCurrentSlice(
          nFocusEdge);
    }
    catch (EdgeOutOfRangeException eoorx)
    {
      ((Dataview)m_gridView).getErrorHandler().log(
        "edge out of range when getting current page slice",
        getClass().getName(),
        m_method_updatePageItemStyles);
    }

    // update appearance of each page item
    for (int i = 0; i < ((Container)pageComponent).getComponentCount(); i++)
    {
      // The page component is assumed to be both an AWT Container, for the item count, and a
      // PagingComponent, for item access. Each item must be a DataviewPageItem.
      DataviewPageItem item = (DataviewPageItem)((PagingComponent)pageComponent).getItem(i);
      style =
        ((GridViewHeaderStyleManager)(m_gridView.getGridViewHeaderStyleManager())).getMetadataStyle(
          m_gridView,
          item.getSelectedValue(),
          getViewStyle(),
          nFocusEdge,
          i,
          nCurrentSlice);
      // The style is rescaled only when the view is zoomed away from the default factor.
      if (m_zoomFactor != Dataview.DEFAULT_ZOOM_FACTOR)
        style = style.scaleStyle(style.getFont());
      style.setView(m_gridView);
      item.setAppearance(style);
    }
  }

  /**
   * Updates the page item labels
   */
  public void updatePageItems()
  {
    super.updatePageItems();
    // Styles are applied after the base class refreshes the items, so they reach the current set
    // of page items.
    updatePageItemStyles();
  }

  /** Reference to the GridView associated with this paging control.
   */
  protected GridView m_gridView;

  /** Method name for updatePageItemStyles. */
  private static final String m_method_updatePageItemStyles =
    "protected void updatePageItemStyles()";
}
