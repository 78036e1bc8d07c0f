// Stand-in for the outside Swing toolkit class oracle.bali.ewt.pivot.PivotHeader: a small working replacement on Swing.
package oracle.bali.ewt.pivot;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import oracle.bali.ewt.elaf.EWTPivotHeaderUI;
import oracle.bali.ewt.elaf.basic.PivotGrippyPainter;
import oracle.bali.ewt.elaf.oracle.OracleEWTPivotHeaderUI;
import oracle.bali.ewt.geometry.AbstractWrappingGeometryManager;
import oracle.bali.ewt.geometry.GeneralGeometryManager;
import oracle.bali.ewt.graphics.Appearance;
import oracle.bali.ewt.grid.AppearanceManager;
import oracle.bali.ewt.grid.CellInputHandler;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.header.NullInputHandler;
import oracle.bali.ewt.model.OneDModel;
import oracle.bali.ewt.model.TwoDModel;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.table.SpreadTable;
import oracle.bali.ewt.util.ImmInsets;

/**
 * The column (HORIZONTAL) or row (VERTICAL) header of a pivot table: a grid of member cells, one
 * layer (dimension) per row or column, with a strip of pivot handles (the axis labels) beside it.
 * Dragging a handle or a member onto another place of this or another pivot header of the same
 * pivot table raises a pivot (or swap) event on the pivot table; clicking a drill image raises a
 * drill request and a double click a collapse event.
 */
public class PivotHeader extends SpreadTable
{
  public static final int HORIZONTAL = 0;
  public static final int VERTICAL = 1;

  static
  {
    // the look and feel's default member appearance, which views read and adjust
    if (UIManager.get("PivotHeader.DefaultAppearance") == null)
    {
      Appearance a = new Appearance();
      a.setFont(UIManager.getFont("TableHeader.font"));
      a.setForeground(UIManager.getColor("controlText"));
      a.setBackground(UIManager.getColor("control"));
      a.setSelectForeground(UIManager.getColor("Table.selectionForeground"));
      a.setSelectBackground(UIManager.getColor("Table.selectionBackground"));
      a.setInsets(new ImmInsets(1, 2, 1, 2));
      UIManager.put("PivotHeader.DefaultAppearance", a);
    }
  }

  public PivotHeader()
  {
    this(null, HORIZONTAL);
  }

  public PivotHeader(TwoDModel model, int orientation)
  {
    super(model, null, null);
    m_orientation = orientation;
    Grid grid = getGrid();
    if (orientation == HORIZONTAL)
    {
      grid.setRowGeometryManager(new LayerGeometryManager(grid.getRowGeometryManager()));
      getRowHeader().setGeometryManager(grid.getRowGeometryManager());
      setColumnHeaderVisible(false);
    }
    else
    {
      grid.setColumnGeometryManager(new LayerGeometryManager(grid.getColumnGeometryManager()));
      getColumnHeader().setGeometryManager(grid.getColumnGeometryManager());
      setRowHeaderVisible(false);
    }
    getHandleHeader().setItemInputHandler(new NullInputHandler());
    getHandleHeader().setCanResizeItems(true);
    DragHandler dh = new DragHandler();
    grid.addMouseListener(dh);
    grid.addMouseMotionListener(dh);
    getHandleHeader().addMouseListener(dh);
    getHandleHeader().addMouseMotionListener(dh);
    grid.setDefaultInputHandler(new PivotHeaderInputHandler());
  }

  /** The geometry manager along the layers: wraps the plain one the grid had. */
  private static class LayerGeometryManager extends AbstractWrappingGeometryManager
  {
    LayerGeometryManager(GeneralGeometryManager wrapped)
    {
      super(wrapped);
    }

    public void addChangeListener(javax.swing.event.ChangeListener l)
    {
      getWrappedGeometryManager().addChangeListener(l);
    }

    public void removeChangeListener(javax.swing.event.ChangeListener l)
    {
      getWrappedGeometryManager().removeChangeListener(l);
    }
  }

  public int getOrientation()
  {
    return m_orientation;
  }

  protected Grid createGrid(TwoDModel model)
  {
    return createPivotHeaderGrid(model);
  }

  protected Header createColumnHeader(OneDModel model)
  {
    return createPivotHeaderColumnHeader((model != null) ? model : new CountOneDModel(getGrid().getModel(), true));
  }

  protected Header createRowHeader(OneDModel model)
  {
    return createPivotHeaderRowHeader((model != null) ? model : new CountOneDModel(getGrid().getModel(), false));
  }

  protected PivotHeaderGrid createPivotHeaderGrid(TwoDModel model)
  {
    return new PivotHeaderGrid(this, model);
  }

  protected PivotHeaderHeader createPivotHeaderColumnHeader(OneDModel model)
  {
    return new PivotHeaderHeader(this, model, Header.HORIZONTAL);
  }

  protected PivotHeaderHeader createPivotHeaderRowHeader(OneDModel model)
  {
    return new PivotHeaderHeader(this, model, Header.VERTICAL);
  }

  public void setModels(TwoDModel model, OneDModel columnHeaderModel, OneDModel rowHeaderModel)
  {
    super.setModels(model,
                    (columnHeaderModel != null) ? columnHeaderModel : new CountOneDModel(model, true),
                    (rowHeaderModel != null) ? rowHeaderModel : new CountOneDModel(model, false));
  }

  /** The strip of pivot handles (axis labels): the row header of a column pivot header, the column header of a row pivot header. */
  public Header getHandleHeader()
  {
    return (m_orientation == HORIZONTAL) ? getRowHeader() : getColumnHeader();
  }

  public PivotTable getPivotTable()
  {
    for (Component c = getParent(); c != null; c = c.getParent())
      if (c instanceof PivotTable)
        return (PivotTable)c;
    return null;
  }

  // ---------------------------------------------------------------- settings

  public void setAppearanceManager(AppearanceManager manager)
  {
    getGrid().setAppearanceManager(manager);
  }

  public AppearanceManager getAppearanceManager()
  {
    return getGrid().getAppearanceManager();
  }

  /** The input handler of the member cells. */
  public void setInputHandler(CellInputHandler handler)
  {
    getGrid().setDefaultInputHandler(handler);
  }

  public EWTPivotHeaderUI getPivotHeaderUI()
  {
    return (EWTPivotHeaderUI)OracleEWTPivotHeaderUI.createUI(this);
  }

  public boolean getKeepHeaderCellsVisible()
  {
    return m_keepCellsVisible;
  }

  /** Whether a member spanning several cells keeps its label in view while scrolling. */
  public void setKeepHeaderCellsVisible(boolean keep)
  {
    m_keepCellsVisible = keep;
    repaint();
  }

  public boolean isOutline()
  {
    return m_outline;
  }

  /** Outline form: the layers of a row header are indented in one column. */
  public void setOutline(boolean outline)
  {
    m_outline = outline;
    revalidate();
    repaint();
  }

  public void setAxisLabelModel(OneDModel model)
  {
    getHandleHeader().setModel(model);
  }

  public void setAxisLabelPainter(Painter painter)
  {
    getHandleHeader().setDefaultPainter(painter);
  }

  public boolean isAxisLabelsVisible()
  {
    return (m_orientation == HORIZONTAL) ? isRowHeaderVisible() : isColumnHeaderVisible();
  }

  public void setAxisLabelsVisible(boolean visible)
  {
    if (m_orientation == HORIZONTAL)
      setRowHeaderVisible(visible);
    else
      setColumnHeaderVisible(visible);
    PivotTable pt = getPivotTable();
    if (pt != null)
      pt.revalidateParts();
  }

  // ---------------------------------------------------------------- pivot gesture

  /** The layer (dimension) being dragged, or -1. */
  public int getDragIndex()
  {
    return m_dragIndex;
  }

  private GeneralGeometryManager _layerGM()
  {
    return (m_orientation == HORIZONTAL) ? getGrid().getRowGeometryManager()
                                         : getGrid().getColumnGeometryManager();
  }

  private int _layerPos(Point pt)
  {
    return (m_orientation == HORIZONTAL) ? pt.y : pt.x;
  }

  /**
   * The layer a drag starting at the point moves, or -1. The point is in the coordinates of the
   * grid, or of the handle strip when isRowHeader.
   */
  protected int getDragIndex(Point pt, boolean isRowHeader)
  {
    return _layerGM().getItemAt(_layerPos(pt));
  }

  /** The layer boundary (0..layer count) nearest to the point, where a dragged layer would go. */
  protected int getDropIndex(Point pt, boolean sDrag, boolean isRowHeader)
  {
    GeneralGeometryManager gm = _layerGM();
    int p = _layerPos(pt);
    int i = gm.getItemAt(p);
    if (i < 0)
      return (p < 0) ? 0 : gm.getItemCount();
    return (p - gm.getItemPosition(i) > gm.getItemSize(i) / 2) ? i + 1 : i;
  }

  /** True when the point is in the middle of a layer: the dragged layer would change places with it. */
  protected boolean isSwap(Point pt, boolean isRowHeader)
  {
    GeneralGeometryManager gm = _layerGM();
    int p = _layerPos(pt);
    int i = gm.getItemAt(p);
    if (i < 0)
      return false;
    int off = p - gm.getItemPosition(i);
    int size = gm.getItemSize(i);
    return off > size / 4 && off < size * 3 / 4;
  }

  /** Paints the drop place: a bar at a layer boundary, or a box round the layer to swap with. */
  protected void paintDropFeedback(Graphics g, int index, boolean isRowHeader)
  {
    Component c = isRowHeader ? (Component)getHandleHeader() : (Component)getGrid();
    GeneralGeometryManager gm = _layerGM();
    Color old = g.getColor();
    g.setColor(Color.black);
    if (m_feedbackSwap)
    {
      if (index >= 0 && index < gm.getItemCount())
      {
        int p = gm.getItemPosition(index), s = gm.getItemSize(index);
        if (m_orientation == HORIZONTAL)
        {
          g.drawRect(0, p, c.getWidth() - 1, s - 1);
          g.drawRect(1, p + 1, c.getWidth() - 3, s - 3);
        }
        else
        {
          g.drawRect(p, 0, s - 1, c.getHeight() - 1);
          g.drawRect(p + 1, 1, s - 3, c.getHeight() - 3);
        }
      }
    }
    else
    {
      int p = gm.getItemPosition(Math.max(0, Math.min(index, gm.getItemCount())));
      if (m_orientation == HORIZONTAL)
        g.fillRect(0, Math.max(0, p - 1), c.getWidth(), 3);
      else
        g.fillRect(Math.max(0, p - 1), 0, 3, c.getHeight());
    }
    g.setColor(old);
  }

  /** The drill image painted before the label of the member at (column, row); null for none. */
  protected Image getDrillImage(int column, int row)
  {
    return null;
  }

  /** Whether the member at (column, row), at x/y inside its cell, is the drill image. */
  protected boolean isDrill(int column, int row, int x, int y)
  {
    return false;
  }

  void paintFeedback(Graphics g, boolean onHandles)
  {
    if (m_feedbackIndex >= 0 && m_feedbackOnHandles == onHandles)
      paintDropFeedback(g, m_feedbackIndex, onHandles);
  }

  private void _setFeedback(int index, boolean onHandles, boolean swap)
  {
    if (index == m_feedbackIndex && onHandles == m_feedbackOnHandles && swap == m_feedbackSwap)
      return;
    m_feedbackIndex = index;
    m_feedbackOnHandles = onHandles;
    m_feedbackSwap = swap;
    getGrid().repaint();
    getHandleHeader().repaint();
  }

  /** Where the mouse is during a pivot drag: a pivot header (grid or handles) or a paging component. */
  private static class Target
  {
    PivotHeader header;
    boolean onHandles;
    Point point;
    PagingComponent paging;
    int pagingIndex;
  }

  private Target _findTarget(MouseEvent e)
  {
    Point screen = e.getLocationOnScreen();
    PivotTable table = getPivotTable();
    PivotHeader[] headers = (table == null) ? new PivotHeader[] {this}
        : new PivotHeader[] {table.getColumnPivotHeader(), table.getRowPivotHeader()};
    for (int i = 0; i < headers.length; i++)
    {
      PivotHeader h = headers[i];
      if (h == null || !h.isShowing())
        continue;
      Component[] parts = {h.getGrid(), h.getHandleHeader()};
      for (int j = 0; j < parts.length; j++)
      {
        Component part = parts[j];
        if (!part.isShowing())
          continue;
        Point p = new Point(screen);
        SwingUtilities.convertPointFromScreen(p, part);
        if (part.contains(p) && _visible(part, p))
        {
          Target t = new Target();
          t.header = h;
          t.onHandles = (j == 1);
          t.point = p;
          return t;
        }
      }
    }
    Window w = SwingUtilities.getWindowAncestor(this);
    if (w != null)
    {
      Point p = new Point(screen);
      SwingUtilities.convertPointFromScreen(p, w);
      Component c = SwingUtilities.getDeepestComponentAt(w, p.x, p.y);
      Component child = null;
      for (; c != null; child = c, c = c.getParent())
      {
        if (c instanceof PagingComponent)
        {
          Target t = new Target();
          t.paging = (PagingComponent)c;
          int n = ((Container)c).getComponentCount();
          t.pagingIndex = n;
          for (int k = 0; k < n; k++)
            if (((Container)c).getComponent(k) == child)
              t.pagingIndex = k;
          return t;
        }
      }
    }
    return null;
  }

  /** Whether the point of the part is inside what its viewport shows. */
  private static boolean _visible(Component part, Point p)
  {
    javax.swing.JComponent jc = (javax.swing.JComponent)part;
    return jc.getVisibleRect().contains(p);
  }

  private class DragHandler implements MouseListener, MouseMotionListener
  {
    public void mousePressed(MouseEvent e)
    {
      m_dragging = false;
      m_dragIndex = -1;
      if (e.isConsumed() || !SwingUtilities.isLeftMouseButton(e))
        return;
      m_dragOnHandles = (e.getComponent() != getGrid());
      m_pressPoint = e.getPoint();
      m_dragIndex = getDragIndex(e.getPoint(), m_dragOnHandles);
    }

    public void mouseDragged(MouseEvent e)
    {
      if (m_dragIndex < 0 || m_pressPoint == null)
        return;
      if (!m_dragging)
      {
        if (Math.abs(e.getX() - m_pressPoint.x) + Math.abs(e.getY() - m_pressPoint.y) < 6)
          return;
        if (getHandleHeader().getGeometryManager().isResizing())
          return;
        m_dragging = true;
        e.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
      }
      Target t = _findTarget(e);
      _clearAllFeedback(t == null ? null : t.header);
      if (t != null && t.header != null)
      {
        boolean swap = _swapAllowed() && t.header.isSwap(t.point, t.onHandles);
        int idx = swap ? t.header.getDragIndex(t.point, t.onHandles)
                       : t.header.getDropIndex(t.point, t.header == PivotHeader.this, t.onHandles);
        t.header._setFeedback(idx, t.onHandles, swap);
      }
    }

    public void mouseReleased(MouseEvent e)
    {
      if (!m_dragging)
      {
        m_dragIndex = -1;
        return;
      }
      m_dragging = false;
      e.getComponent().setCursor(null);
      Target t = _findTarget(e);
      _clearAllFeedback(null);
      int source = m_dragIndex;
      m_dragIndex = -1;
      PivotTable table = getPivotTable();
      if (t == null || table == null)
        return;
      if (t.paging != null)
      {
        table.firePivotEvent(PivotHeader.this, source, t.paging, t.pagingIndex);
        return;
      }
      boolean swap = _swapAllowed() && t.header.isSwap(t.point, t.onHandles);
      if (swap)
      {
        int dest = t.header.getDragIndex(t.point, t.onHandles);
        if (dest >= 0)
          table.fireSwapEvent(PivotHeader.this, source, t.header, dest);
      }
      else
      {
        int dest = t.header.getDropIndex(t.point, t.header == PivotHeader.this, t.onHandles);
        if (dest >= 0)
          table.firePivotEvent(PivotHeader.this, source, t.header, dest);
      }
    }

    public void mouseClicked(MouseEvent e) { }
    public void mouseEntered(MouseEvent e) { }
    public void mouseExited(MouseEvent e) { }
    public void mouseMoved(MouseEvent e) { }
  }

  private boolean _swapAllowed()
  {
    PivotTable table = getPivotTable();
    return table == null || table.isSwapAllowed();
  }

  private void _clearAllFeedback(PivotHeader except)
  {
    PivotTable table = getPivotTable();
    PivotHeader[] headers = (table == null) ? new PivotHeader[] {this}
        : new PivotHeader[] {table.getColumnPivotHeader(), table.getRowPivotHeader()};
    for (int i = 0; i < headers.length; i++)
      if (headers[i] != null && headers[i] != except)
        headers[i]._setFeedback(-1, false, false);
  }

  // ---------------------------------------------------------------- resizes of layers

  public boolean itemResizing(Header header, int item)
  {
    PivotTable table = getPivotTable();
    if (table == null || header != getHandleHeader())
      return super.itemResizing(header, item);
    return table.firePivotHeaderResEvent(this, item, true);
  }

  public void itemResized(Header header, int item)
  {
    PivotTable table = getPivotTable();
    if (table == null || header != getHandleHeader())
    {
      super.itemResized(header, item);
      return;
    }
    table.firePivotHeaderResEvent(this, item, false);
  }

  /**
   * The member grid of a pivot header; paints the drop feedback of a pivot drag.
   */
  public static class PivotHeaderGrid extends Grid
  {
    public PivotHeaderGrid(PivotHeader owner, TwoDModel model)
    {
      super(model);
      m_owner = owner;
    }

    public PivotHeader getPivotHeader()
    {
      return m_owner;
    }

    protected void paintComponent(Graphics g)
    {
      super.paintComponent(g);
      if (m_owner != null)
        m_owner.paintFeedback(g, false);
    }

    /**
     * Accessibility of the member grid.
     */
    public static class PivotHeaderAccessibleGrid extends Grid.AccessibleGrid
    {
      public PivotHeaderAccessibleGrid(PivotHeaderGrid grid)
      {
        super(grid);
      }
    }

    private final PivotHeader m_owner;
  }

  /**
   * A header beside the member grid; the handle strip paints a grip before each label and the drop
   * feedback of a pivot drag.
   */
  public static class PivotHeaderHeader extends Header
  {
    public PivotHeaderHeader(PivotHeader owner, OneDModel model, int orientation)
    {
      super(model, orientation);
      m_owner = owner;
    }

    public PivotHeader getPivotHeader()
    {
      return m_owner;
    }

    protected int getItemLeading(int index)
    {
      if (m_owner == null || m_owner.getHandleHeader() != this)
        return 0;
      boolean vertical = (getOrientation() == Header.VERTICAL);
      return PivotGrippyPainter.getPainter(!vertical)
               .getMinimumSize(getItemPaintContext(index)).width + 3;
    }

    protected void paintItem(Graphics g, int index, int x, int y, int w, int h)
    {
      super.paintItem(g, index, x, y, w, h);
      if (m_owner != null && m_owner.getHandleHeader() == this)
      {
        PaintContext pc = getItemPaintContext(index);
        boolean vertical = (getOrientation() == Header.VERTICAL);
        Painter grip = PivotGrippyPainter.getPainter(!vertical);
        Dimension d = grip.getMinimumSize(pc);
        if (getComponentOrientation().isLeftToRight())
          grip.paint(pc, g, x + 2, y + 2, d.width, Math.max(d.height, h - 4));
        else
          grip.paint(pc, g, x + w - 2 - d.width, y + 2, d.width, Math.max(d.height, h - 4));
      }
    }

    protected void paintComponent(Graphics g)
    {
      super.paintComponent(g);
      if (m_owner != null && m_owner.getHandleHeader() == this)
        m_owner.paintFeedback(g, true);
    }

    /**
     * Accessibility of a pivot header's header.
     */
    public static class PivotHeaderAccessibleHeader extends Header.AccessibleHeader
    {
      public PivotHeaderAccessibleHeader(PivotHeaderHeader header)
      {
        super(header);
      }
    }

    private final PivotHeader m_owner;
  }

  private int m_orientation;
  private boolean m_keepCellsVisible;
  private boolean m_outline;
  private int m_dragIndex = -1;
  private boolean m_dragOnHandles;
  private boolean m_dragging;
  private Point m_pressPoint;
  private int m_feedbackIndex = -1;
  private boolean m_feedbackOnHandles;
  private boolean m_feedbackSwap;
}
