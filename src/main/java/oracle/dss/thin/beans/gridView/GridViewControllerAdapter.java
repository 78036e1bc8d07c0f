package oracle.dss.thin.beans.gridView;

import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.dataView.ControllerAdapter;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;

/**
 * Handles the events of a thin grid view: the drill-out events of its header members
 * (bi_headerDrill with bi_edge, bi_layer, bi_slice) and data cells (bi_dataDrill with bi_row,
 * bi_col), which reach the view's GridViewDataListeners, and the events of every view.
 */
public class GridViewControllerAdapter extends ControllerAdapter
{
  public GridViewControllerAdapter(ThinGridView view)
  {
    super((ThinDataviewCommon)view);
  }

  public int handleEvent(QueryParameterProvider provider) throws ThinException
  {
    String event = provider.getQueryParameter("event");
    // The drill-out events are checked first; any other event goes to the handling common to all
    // views.
    if ("bi_headerDrill".equals(event))
      return handleHeaderDrillOutEvent(provider);
    if ("bi_dataDrill".equals(event))
      return handleDataDrillOutEvent(provider);
    return super.handleEvent(provider);
  }

  /**
   * Handles bi_headerDrill.
   */
  protected int handleHeaderDrillOutEvent(QueryParameterProvider provider)
  {
    // Integer.parseInt throws an unchecked NumberFormatException when a parameter is missing or
    // not a number; it does not become a ThinException.
    int edge = Integer.parseInt(provider.getQueryParameter("bi_edge"));
    int layer = Integer.parseInt(provider.getQueryParameter("bi_layer"));
    int slice = Integer.parseInt(provider.getQueryParameter("bi_slice"));
    ((GridViewModel)m_view.getModel()).headerDrillOutGestureHappened(m_view, edge, layer, slice);
    // 0: handled, and the page is to be rendered.
    return 0;
  }

  /**
   * Handles bi_dataDrill.
   */
  protected int handleDataDrillOutEvent(QueryParameterProvider provider)
  {
    int row = Integer.parseInt(provider.getQueryParameter("bi_row"));
    // The model takes the column before the row, the reverse of the order the parameters are read
    // in.
    int col = Integer.parseInt(provider.getQueryParameter("bi_col"));
    ((GridViewModel)m_view.getModel()).databodyDrillOutGestureHappened(m_view, col, row);
    return 0;
  }
}
