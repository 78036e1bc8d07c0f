package oracle.dss.gridView;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.bali.ewt.graphics.Appearance;
import oracle.bali.ewt.grid.AppearanceManager;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.model.ModelEvent;
import oracle.bali.ewt.model.TwoDModelListener;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.util.DataAccess;

/**
 * The appearance manager of a grid view databody: it gives each cell its
 * ViewStyle, which is the databody's style run through the view's databody
 * style manager (the data's own view style and the rules).  Cell styles are
 * cached until <code>clearCache</code> or a change of the grid's model; the
 * style a cell is painted with is scaled by the view's zoom factor.
 */
public class GridViewAppearanceMgr implements AppearanceManager, Serializable
{
  /**
   * @param view the grid view
   * @param databody the databody whose cells this manager styles
   */
  public GridViewAppearanceMgr(GridView view, GridViewDatabody databody)
  {
    gridView = view;
    m_databody = databody;
  }

  /**
   * sets the style of the databody, which every cell style starts from
   */
  public void setAppearance(ViewStyle appearance)
  {
    m_appearance = appearance;
    // The cached cell styles were built from the old style, so they are dropped before the repaint
    // shows the new one.
    clearCache();
    if (m_grid != null)
      m_grid.repaint();
  }

  /**
   * @return the style of the databody: its current default style, which
   * <code>setViewStyle</code> replaces
   */
  public ViewStyle getAppearance()
  {
    // The databody's own style wins; the one given to setAppearance is used only while the
    // databody has none.
    if (m_databody != null && m_databody.getViewStyle() != null)
      return m_databody.getViewStyle();
    return m_appearance;
  }

  /**
   * forgets the cached cell styles
   */
  public void clearCache()
  {
    if (m_cache != null)
      m_cache.clear();
  }

  /**
   * @param column the table column
   * @param row the table row
   * @return the unscaled style of a cell
   */
  public ViewStyle getCellAppearance(int column, int row)
  {
    // The cache is transient, so after deserialization it is null and is made here on first use.
    if (m_cache == null)
      m_cache = new Hashtable();

    // Row in the high 32 bits, column in the low 32; the mask stops a negative column from filling
    // the high half with ones. Row 2, column 5 gives 0x0000000200000005.
    Long key = new Long((((long)row) << 32) | (column & 0xffffffffL));
    ViewStyle style = (ViewStyle)m_cache.get(key);
    if (style != null)
      return style;

    style = _getDataStyle(column, row);
    if (style == null)
    {
      // No style from the manager (for instance a row still waiting for its data): the
      // databody's style is used and nothing is cached, so the cell is asked again later.
      return getAppearance();
    }

    m_cache.put(key, style);
    return style;
  }

  /**
   * @return the style a cell is painted with: its style, scaled when the view is zoomed
   */
  public Appearance getCellPaintingAppearance(int column, int row)
  {
    ViewStyle style = getCellAppearance(column, row);
    // Only unscaled styles are cached and the scaled one is made anew on each call, so cached
    // styles stay right when the zoom changes.
    if (style != null && gridView != null && gridView.getZoomFactor() != Dataview.DEFAULT_ZOOM_FACTOR)
      style = style.scaleStyle(style.getFont());
    return style;
  }

  /**
   * the look and feel changed: the cell styles are worked out again
   */
  public void updateUI()
  {
    clearCache();
  }

  public void setGrid(Grid grid)
  {
    m_grid = grid;
  }

  /**
   * @return a listener that forgets the cell styles when the grid's model changes
   */
  public TwoDModelListener getTwoDModelListener()
  {
    // Made once, so the same listener can later be removed from the model it was added to.
    if (m_modelListener == null)
    {
      m_modelListener = new TwoDModelListener()
      {
        public void modelChanged(ModelEvent e)
        {
          clearCache();
        }
      };
    }
    return m_modelListener;
  }

  // the style of a cell from the databody style manager, or null
  private ViewStyle _getDataStyle(int column, int row)
  {
    ViewStyle appearance = getAppearance();
    if (appearance == null || gridView == null)
      return null;

    GridViewModel model = gridView.getGridViewModel();
    if (model == null)
      return null;

    GridViewDatabodyStyleManager manager = model.getGridViewDatabodyStyleManager();
    if (manager == null)
      return null;

    Object data = null;
    if (m_databody != null && m_databody.getGridViewData() != null)
      data = m_databody.getGridViewData().getRawData(column, row);

    // Stays null when there is no data access or reading the page position throws.
    int[] pageHPos = null;
    try
    {
      DataAccess dataAccess = model.getDataAccess();
      if (dataAccess != null)
        pageHPos = dataAccess.getEdgeCurrentHPos(2);
    }
    catch (Exception e)
    {
      // no page edge: the rules get no page position
    }

    // The manager works in data coordinates and takes the row first, so both table indexes are
    // mapped through the model.
    ViewStyle style = manager.getDataStyle(gridView, data, appearance,
      model.getDataFromTableRow(row), model.getDataFromTableCol(column), pageHPos);
    // The databody's own style, when returned unchanged, is not bound to the view.
    if (style != null && style != appearance)
      style.setView(gridView);
    return style;
  }

  /**
   * the view whose cells are styled
   */
  protected GridView gridView = null;

  protected GridViewDatabody m_databody = null;
  protected ViewStyle m_appearance = null;
  protected transient Grid m_grid = null;
  protected transient Hashtable m_cache = new Hashtable();
  private transient TwoDModelListener m_modelListener = null;
}
