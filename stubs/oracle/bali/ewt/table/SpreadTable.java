// Stand-in for the outside Swing toolkit class oracle.bali.ewt.table.SpreadTable: a small working replacement on Swing.
package oracle.bali.ewt.table;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyVetoException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.geometry.GeneralGeometryManager;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.model.OneDModel;
import oracle.bali.ewt.model.TwoDModel;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.scrolling.ScrollUtils;
import oracle.bali.ewt.selection.Cell;
import oracle.bali.ewt.selection.TwoDSelection;

/**
 * A grid with a column header above and a row header beside it, in a scroll pane; the headers
 * share the grid's column widths and row heights. Embedded in a pivot table it lays out its parts
 * itself without scrolling (the pivot table scrolls them). It tells its edit listeners about cell
 * edits and its resize listeners about column and row resizes, and prints itself page by page.
 */
public class SpreadTable extends LWComponent
  implements Grid.Owner, Header.ResizeTarget
{
  /** Print property keys. */
  public static final String PRINT_RAISED = "SpreadTable.printRaised";
  public static final String DUPLICATE_COLUMN_HEADERS = "SpreadTable.duplicateColumnHeaders";
  public static final String DUPLICATE_ROW_HEADERS = "SpreadTable.duplicateRowHeaders";

  public SpreadTable()
  {
    this(null, null, null);
  }

  public SpreadTable(TwoDModel model, OneDModel columnHeaderModel, OneDModel rowHeaderModel)
  {
    setLayout(null);
    setOpaque(true);
    m_grid = createGrid(model);
    m_columnHeader = createColumnHeader(columnHeaderModel);
    m_rowHeader = createRowHeader(rowHeaderModel);
    _connect();
    m_scrollPane = new JScrollPane();
    m_scrollPane.setOpaque(false);
    m_scrollPane.getViewport().setOpaque(false);
    m_scrollPane.setBorder(null);
    setScrolling(true);
  }

  private void _connect()
  {
    m_columnHeader.setGeometryManager(m_grid.getColumnGeometryManager());
    m_rowHeader.setGeometryManager(m_grid.getRowGeometryManager());
    m_grid.setOwner(this);
    m_columnHeader.setResizeTarget(this);
    m_rowHeader.setResizeTarget(this);
  }

  protected Grid createGrid(TwoDModel model)
  {
    return new Grid(model);
  }

  protected Header createColumnHeader(OneDModel model)
  {
    return new Header(model, Header.HORIZONTAL);
  }

  protected Header createRowHeader(OneDModel model)
  {
    return new Header(model, Header.VERTICAL);
  }

  public void setModels(TwoDModel model, OneDModel columnHeaderModel, OneDModel rowHeaderModel)
  {
    getGrid().setModel(model);
    if (getColumnHeader() != null)
      getColumnHeader().setModel(columnHeaderModel);
    if (getRowHeader() != null)
      getRowHeader().setModel(rowHeaderModel);
    revalidate();
    repaint();
  }

  public Grid getGrid()
  {
    return m_grid;
  }

  public Header getColumnHeader()
  {
    return m_columnHeader;
  }

  public Header getRowHeader()
  {
    return m_rowHeader;
  }

  public TwoDModel getModel()
  {
    return getGrid().getModel();
  }

  public JScrollPane getScrollPane()
  {
    return m_scrollPane;
  }

  // ---------------------------------------------------------------- layout

  /**
   * With scrolling the parts sit in the scroll pane; without it they are children laid out at
   * their full size (column header on top, row header at the left, corner in between).
   */
  public void setScrolling(boolean scrolling)
  {
    m_scrolling = scrolling;
    Component corner = getCornerComponent(ScrollPaneConstants.UPPER_LEFT_CORNER);
    remove(m_scrollPane);
    remove(corner);
    remove(m_columnHeader);
    remove(m_rowHeader);
    remove(m_grid);
    m_scrollPane.setViewportView(null);
    m_scrollPane.setColumnHeaderView(null);
    m_scrollPane.setRowHeaderView(null);
    m_scrollPane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, null);
    if (scrolling)
    {
      m_scrollPane.setViewportView(m_grid);
      if (m_columnHeaderVisible)
        m_scrollPane.setColumnHeaderView(m_columnHeader);
      if (m_rowHeaderVisible)
        m_scrollPane.setRowHeaderView(m_rowHeader);
      m_scrollPane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, corner);
      add(m_scrollPane, 0);
    }
    else
    {
      add(m_grid, 0);
      if (_rowHeaderShown())
        add(m_rowHeader, 0);
      if (_columnHeaderShown())
        add(m_columnHeader, 0);
      add(corner, 0);
    }
    revalidate();
    repaint();
  }

  private boolean _columnHeaderShown()
  {
    return m_columnHeaderVisible;
  }

  private boolean _rowHeaderShown()
  {
    return m_rowHeaderVisible;
  }

  public void doLayout()
  {
    if (m_scrolling)
    {
      m_scrollPane.setBounds(0, 0, getWidth(), getHeight());
      m_scrollPane.validate();
      return;
    }
    int rw = _rowHeaderShown() ? m_rowHeader.getCrossSize() : 0;
    int ch = _columnHeaderShown() ? m_columnHeader.getCrossSize() : 0;
    Dimension gs = m_grid.getPreferredSize();
    int gx = rw, gy = ch;
    getCornerComponent(ScrollPaneConstants.UPPER_LEFT_CORNER).setBounds(gx - rw, gy - ch, rw, ch);
    if (_columnHeaderShown())
      m_columnHeader.setBounds(gx, gy - ch, gs.width, ch);
    if (_rowHeaderShown())
      m_rowHeader.setBounds(gx - rw, gy, rw, gs.height);
    m_grid.setBounds(gx, gy, gs.width, gs.height);
  }

  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();
    if (m_scrolling)
      return m_scrollPane.getPreferredSize();
    Dimension gs = m_grid.getPreferredSize();
    int rw = _rowHeaderShown() ? m_rowHeader.getCrossSize() : 0;
    int ch = _columnHeaderShown() ? m_columnHeader.getCrossSize() : 0;
    return new Dimension(rw + gs.width, ch + gs.height);
  }

  public Dimension getMinimumSize()
  {
    if (isMinimumSizeSet() || !m_scrolling)
      return super.getMinimumSize();
    return new Dimension(0, 0);
  }

  /** The component at a corner (JScrollPane corner keys); a plain one is made on first use. */
  public Component getCornerComponent(String key)
  {
    Component c = (Component)m_corners.get(key);
    if (c == null)
    {
      c = new LWComponent();
      ((LWComponent)c).setOpaque(true);
      c.setBackground(javax.swing.UIManager.getColor("control"));
      m_corners.put(key, c);
    }
    return c;
  }

  public void setCornerComponent(String key, Component c)
  {
    m_corners.put(key, c);
    if (m_scrolling)
      m_scrollPane.setCorner(key, c);
    else if (ScrollPaneConstants.UPPER_LEFT_CORNER.equals(key))
      setScrolling(false);
  }

  public boolean isColumnHeaderVisible()
  {
    return m_columnHeaderVisible;
  }

  public void setColumnHeaderVisible(boolean visible)
  {
    if (m_columnHeaderVisible == visible)
      return;
    m_columnHeaderVisible = visible;
    setScrolling(m_scrolling);
  }

  public boolean isRowHeaderVisible()
  {
    return m_rowHeaderVisible;
  }

  public void setRowHeaderVisible(boolean visible)
  {
    if (m_rowHeaderVisible == visible)
      return;
    m_rowHeaderVisible = visible;
    setScrolling(m_scrolling);
  }

  public int getColumnHeaderHeight()
  {
    return (m_columnHeaderVisible && getColumnHeader() != null) ? getColumnHeader().getCrossSize() : 0;
  }

  public void setColumnHeaderHeight(int height)
  {
    getColumnHeader().setCrossSize(height);
    revalidate();
  }

  public int getRowHeaderWidth()
  {
    return (m_rowHeaderVisible && getRowHeader() != null) ? getRowHeader().getCrossSize() : 0;
  }

  public void setRowHeaderWidth(int width)
  {
    getRowHeader().setCrossSize(width);
    revalidate();
  }

  // ---------------------------------------------------------------- sizes

  public GeneralGeometryManager getColumnGeometryManager()
  {
    return getGrid().getColumnGeometryManager();
  }

  public GeneralGeometryManager getRowGeometryManager()
  {
    return getGrid().getRowGeometryManager();
  }

  public int getColumnWidth(int column)
  {
    return getGrid().getColumnWidth(column);
  }

  public void setColumnWidth(int column, int width)
  {
    getGrid().setColumnWidth(column, width);
  }

  public int getRowHeight(int row)
  {
    return getGrid().getRowHeight(row);
  }

  public void setRowHeight(int row, int height)
  {
    getGrid().setRowHeight(row, height);
  }

  public int getDefaultColumnWidth()
  {
    return getColumnGeometryManager().getDefaultItemSize();
  }

  public void setDefaultColumnWidth(int width)
  {
    getColumnGeometryManager().setDefaultItemSize(width);
  }

  public int getDefaultRowHeight()
  {
    return getRowGeometryManager().getDefaultItemSize();
  }

  public void setDefaultRowHeight(int height)
  {
    getRowGeometryManager().setDefaultItemSize(height);
  }

  public boolean isColumnVisible(int column)
  {
    return getColumnWidth(column) > 0;
  }

  /** Hides a column by giving it width 0, and shows it again at its former width. */
  public void setColumnVisible(int column, boolean visible)
  {
    _setVisible(getColumnGeometryManager(), m_hiddenColumns, column, visible);
  }

  public boolean isRowVisible(int row)
  {
    return getRowHeight(row) > 0;
  }

  public void setRowVisible(int row, boolean visible)
  {
    _setVisible(getRowGeometryManager(), m_hiddenRows, row, visible);
  }

  private void _setVisible(GeneralGeometryManager gm, Map hidden, int index, boolean visible)
  {
    Integer key = Integer.valueOf(index);
    if (visible)
    {
      if (gm.getItemSize(index) > 0)
        return;
      Integer old = (Integer)hidden.remove(key);
      gm.setItemSize(index, (old == null) ? gm.getDefaultItemSize() : old.intValue());
    }
    else
    {
      int size = gm.getItemSize(index);
      if (size <= 0)
        return;
      hidden.put(key, Integer.valueOf(size));
      gm.setItemSize(index, 0);
    }
  }

  // ---------------------------------------------------------------- grid settings

  public Painter getHorizontalSeparatorPainter()
  {
    return getGrid().getHorizontalSeparatorPainter();
  }

  public Painter getVerticalSeparatorPainter()
  {
    return getGrid().getVerticalSeparatorPainter();
  }

  public void setHorizontalSeparatorPainter(Painter painter)
  {
    getGrid().setHorizontalSeparatorPainter(painter);
  }

  public void setVerticalSeparatorPainter(Painter painter)
  {
    getGrid().setVerticalSeparatorPainter(painter);
  }

  public boolean getHorizontalSeparatorsVisible()
  {
    return getGrid().getHorizontalSeparatorsVisible();
  }

  public void setHorizontalSeparatorsVisible(boolean visible)
  {
    getGrid().setHorizontalSeparatorsVisible(visible);
  }

  public boolean getVerticalSeparatorsVisible()
  {
    return getGrid().getVerticalSeparatorsVisible();
  }

  public void setVerticalSeparatorsVisible(boolean visible)
  {
    getGrid().setVerticalSeparatorsVisible(visible);
  }

  public TwoDSelection getSelection()
  {
    return getGrid().getSelection();
  }

  public void setSelection(TwoDSelection selection) throws PropertyVetoException
  {
    getGrid().setSelection(selection);
  }

  public Cell getFocusCell()
  {
    return getGrid().getFocusCell();
  }

  public void setFocusCell(Cell cell)
  {
    getGrid().setFocusCell(cell);
  }

  /** Whether selectAll() may select everything. */
  protected boolean isSelectAllEnabled()
  {
    return true;
  }

  public void selectAll() throws PropertyVetoException
  {
    if (isSelectAllEnabled())
      getGrid().selectAll();
  }

  public void deselectAll() throws PropertyVetoException
  {
    getGrid().deselectAll();
    if (getColumnHeader() != null)
      getColumnHeader().deselectAll();
    if (getRowHeader() != null)
      getRowHeader().deselectAll();
  }

  // ---------------------------------------------------------------- scrolling position

  // The first canvas point seen: the grid may sit inside the viewport's view at an offset (its
  // origin then lies right of or below the viewport's), and is then seen from its own 0
  private Point _visibleOrigin()
  {
    Point o = ScrollUtils.getCanvasOrigin(getGrid());
    return new Point(Math.max(0, -o.x), Math.max(0, -o.y));
  }

  // The last canvas point seen
  private Point _visibleEnd()
  {
    Point o = ScrollUtils.getCanvasOrigin(getGrid());
    Dimension inner = getGrid().getInnerSize();
    return new Point(-o.x + inner.width - 1, -o.y + inner.height - 1);
  }

  private JViewport _viewport()
  {
    return ScrollUtils.getViewport(getGrid());
  }

  public int getFirstRowOnScreen()
  {
    int r = getGrid().getRowAt(_visibleOrigin().y);
    return Math.max(0, r);
  }

  public int getFirstColumnOnScreen()
  {
    int c = getGrid().getColumnAt(_visibleOrigin().x);
    return Math.max(0, c);
  }

  public void setFirstRowOnScreen(int row)
  {
    JViewport vp = _viewport();
    if (vp == null || row < 0)
      return;
    Point p = vp.getViewPosition();
    Point in = SwingUtilities.convertPoint(getGrid(), 0, 0, vp.getView());
    p.y = Math.max(0, Math.min(in.y + getGrid().getRowPosition(row),
                               vp.getView().getHeight() - vp.getExtentSize().height));
    vp.setViewPosition(p);
  }

  public void setFirstColumnOnScreen(int column)
  {
    JViewport vp = _viewport();
    if (vp == null || column < 0)
      return;
    Point p = vp.getViewPosition();
    Point in = SwingUtilities.convertPoint(getGrid(), 0, 0, vp.getView());
    p.x = Math.max(0, Math.min(in.x + getGrid().getColumnPosition(column),
                               vp.getView().getWidth() - vp.getExtentSize().width));
    vp.setViewPosition(p);
  }

  /** The number of rows wholly or partly seen. */
  public int getOnScreenRowCount()
  {
    Grid g = getGrid();
    int first = g.getRowAt(_visibleOrigin().y);
    if (first < 0)
      return 0;
    int last = g.getRowAt(_visibleEnd().y);
    if (last < 0)
      last = g.getRowCount() - 1;
    return Math.max(0, last - first + 1);
  }

  public int getOnScreenColumnCount()
  {
    Grid g = getGrid();
    int first = g.getColumnAt(_visibleOrigin().x);
    if (first < 0)
      return 0;
    int last = g.getColumnAt(_visibleEnd().x);
    if (last < 0)
      last = g.getColumnCount() - 1;
    return Math.max(0, last - first + 1);
  }

  // ---------------------------------------------------------------- events

  public void addEditListener(TableEditListener l)
  {
    listenerList.add(TableEditListener.class, l);
  }

  public void removeEditListener(TableEditListener l)
  {
    listenerList.remove(TableEditListener.class, l);
  }

  public void addResizeListener(TableResizeListener l)
  {
    listenerList.add(TableResizeListener.class, l);
  }

  public void removeResizeListener(TableResizeListener l)
  {
    listenerList.remove(TableResizeListener.class, l);
  }

  /** Passes an edit event of the grid on to the edit listeners, as coming from this table. */
  public void cellEditEvent(TableEvent gridEvent)
  {
    TableEvent e = new TableEvent(this, gridEvent.getID(), gridEvent.getColumn(), gridEvent.getRow());
    Object[] ls = listenerList.getListenerList();
    for (int i = ls.length - 2; i >= 0; i -= 2)
    {
      if (ls[i] == TableEditListener.class)
      {
        if (e.getID() == TableEvent.CELL_EDITING)
          ((TableEditListener)ls[i + 1]).cellEditing(e);
        else
          ((TableEditListener)ls[i + 1]).cellEdited(e);
      }
    }
    if (e.isCanceled())
      gridEvent.cancel();
  }

  /** The grid's selection is about to change: this table's vetoable-change listeners may refuse it. */
  public void selectionChanging(TwoDSelection oldSelection, TwoDSelection newSelection)
    throws PropertyVetoException
  {
    fireVetoableChange("selection", oldSelection, newSelection);
  }

  public boolean focusCellChanging(Grid grid, Cell cell)
  {
    TableEvent e = new TableEvent(this, TableEvent.FOCUS_CELL_CHANGING, cell.column, cell.row);
    Object[] ls = listenerList.getListenerList();
    for (int i = ls.length - 2; i >= 0; i -= 2)
      if (ls[i] == TableResizeListener.class)
        ((TableResizeListener)ls[i + 1]).focusCellChanging(e);
    return !e.isCanceled();
  }

  public void focusCellChanged(Grid grid, Cell cell)
  {
    TableEvent e = new TableEvent(this, TableEvent.FOCUS_CELL_CHANGED, cell.column, cell.row);
    Object[] ls = listenerList.getListenerList();
    for (int i = ls.length - 2; i >= 0; i -= 2)
      if (ls[i] == TableResizeListener.class)
        ((TableResizeListener)ls[i + 1]).focusCellChanged(e);
  }

  public boolean itemResizing(Header header, int item)
  {
    boolean column = (header.getOrientation() == Header.HORIZONTAL);
    TableEvent e = new TableEvent(this, column ? TableEvent.COLUMN_RESIZED : TableEvent.ROW_RESIZED,
                                  column ? item : -1, column ? -1 : item);
    Object[] ls = listenerList.getListenerList();
    for (int i = ls.length - 2; i >= 0; i -= 2)
    {
      if (ls[i] == TableResizeListener.class)
      {
        if (column)
          ((TableResizeListener)ls[i + 1]).columnResizing(e);
        else
          ((TableResizeListener)ls[i + 1]).rowResizing(e);
      }
    }
    return !e.isCanceled();
  }

  public void itemResized(Header header, int item)
  {
    boolean column = (header.getOrientation() == Header.HORIZONTAL);
    TableEvent e = new TableEvent(this, column ? TableEvent.COLUMN_RESIZED : TableEvent.ROW_RESIZED,
                                  column ? item : -1, column ? -1 : item);
    Object[] ls = listenerList.getListenerList();
    for (int i = ls.length - 2; i >= 0; i -= 2)
    {
      if (ls[i] == TableResizeListener.class)
      {
        if (column)
          ((TableResizeListener)ls[i + 1]).columnResized(e);
        else
          ((TableResizeListener)ls[i + 1]).rowResized(e);
      }
    }
  }

  // ---------------------------------------------------------------- printing

  /** The size of the whole table (headers and all cells) when printed. */
  public Dimension getDocumentSize(PaintContext context, Map printProperties)
  {
    return new Dimension(getRowHeaderWidth() + getGrid().getCanvasWidth(),
                         getColumnHeaderHeight() + getGrid().getCanvasHeight());
  }

  /**
   * The part of the document that fits on one page from (startX, startY): whole columns and rows
   * only, at least one of each.
   */
  public Rectangle getPageBounds(PaintContext context, Map printProperties,
                                 int startX, int startY, int maxWidth, int maxHeight)
  {
    int w = PrintHelper.fitItems(getColumnGeometryManager(), getRowHeaderWidth(), startX, maxWidth);
    int h = PrintHelper.fitItems(getRowGeometryManager(), getColumnHeaderHeight(), startY, maxHeight);
    // the printers advance by the extent, which they read from x and y as well as width and height
    return new Rectangle(w, h, w, h);
  }

  /** Paints the whole document (corner, headers and cells) at document coordinates. */
  public void printPage(PaintContext context, Map printProperties, Graphics g)
  {
    int rw = getRowHeaderWidth();
    int ch = getColumnHeaderHeight();
    Grid grid = getGrid();
    PrintHelper.printPart(getCornerComponent(ScrollPaneConstants.UPPER_LEFT_CORNER), g, 0, 0, rw, ch);
    if (ch > 0)
      PrintHelper.printPart(getColumnHeader(), g, rw, 0, grid.getCanvasWidth(), ch);
    if (rw > 0)
      PrintHelper.printPart(getRowHeader(), g, 0, ch, rw, grid.getCanvasHeight());
    PrintHelper.printPart(grid, g, rw, ch, grid.getCanvasWidth(), grid.getCanvasHeight());
  }

  private Grid m_grid;
  private Header m_columnHeader;
  private Header m_rowHeader;
  private final JScrollPane m_scrollPane;
  private boolean m_scrolling = true;
  private boolean m_columnHeaderVisible = true;
  private boolean m_rowHeaderVisible = true;
  private final HashMap m_corners = new HashMap();
  private final HashMap m_hiddenColumns = new HashMap();
  private final HashMap m_hiddenRows = new HashMap();
}
