// Stand-in for the outside Swing toolkit class oracle.bali.ewt.pivot.PivotTable: a small working replacement on Swing.
package oracle.bali.ewt.pivot;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyVetoException;
import java.util.Map;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.model.TwoDModel;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.selection.TwoDSelection;
import oracle.bali.ewt.table.PrintHelper;
import oracle.bali.ewt.table.SpreadTable;
import oracle.bali.ewt.table.TableEditListener;
import oracle.bali.ewt.table.TableResizeListener;

/**
 * A pivot grid with a column pivot header above it and a row pivot header beside it, in a scroll
 * pane that scrolls the headers with the grid. The headers share the grid's column widths and row
 * heights. Raises pivot and swap events when a dimension is dragged, drill and collapse events for
 * header cells, and resize events of the header layers.
 */
public class PivotTable extends LWComponent
{
  /** Print property keys. */
  public static final String PRINT_RAISED = SpreadTable.PRINT_RAISED;
  public static final String DISPLAY_COLUMN_SELECTORS = "PivotTable.displayColumnSelectors";
  public static final String DISPLAY_ROW_SELECTORS = "PivotTable.displayRowSelectors";
  public static final String DUPLICATE_COLUMN_PIVOT_HEADER = "PivotTable.duplicateColumnPivotHeader";
  public static final String DUPLICATE_ROW_PIVOT_HEADER = "PivotTable.duplicateRowPivotHeader";
  public static final String DUPLICATE_COLUMN_HEADER_DATA = "PivotTable.duplicateColumnHeaderData";
  public static final String DUPLICATE_ROW_HEADER_DATA = "PivotTable.duplicateRowHeaderData";

  public PivotTable(PivotGrid pivotGrid, PivotHeader columnPivotHeader, PivotHeader rowPivotHeader)
  {
    setLayout(null);
    setOpaque(true);
    m_pivotGrid = pivotGrid;
    m_columnPivotHeader = columnPivotHeader;
    m_rowPivotHeader = rowPivotHeader;
    pivotGrid.setScrolling(false);
    columnPivotHeader.setScrolling(false);
    rowPivotHeader.setScrolling(false);
    _shareGeometry();

    m_centerView = new PivotScrollPaneView(this, PivotScrollPaneView.CENTER, pivotGrid);
    m_columnView = new PivotScrollPaneView(this, 0, columnPivotHeader);
    m_rowView = new PivotScrollPaneView(this, 1, rowPivotHeader);
    m_scrollPane = new JScrollPane(m_centerView);
    m_scrollPane.setOpaque(false);
    m_scrollPane.getViewport().setOpaque(false);
    m_scrollPane.setBorder(null);
    m_scrollPane.setColumnHeaderView(m_columnView);
    m_scrollPane.setRowHeaderView(m_rowView);
    LWComponent corner = new LWComponent();
    corner.setOpaque(true);
    corner.setBackground(UIManager.getColor("control"));
    m_corner = corner;
    m_scrollPane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, m_corner);
    add(m_scrollPane);
  }

  /** The headers' grids use the data grid's column widths and row heights. */
  private void _shareGeometry()
  {
    Grid data = m_pivotGrid.getGrid();
    m_columnPivotHeader.getGrid().setColumnGeometryManager(data.getColumnGeometryManager());
    m_columnPivotHeader.getColumnHeader().setGeometryManager(data.getColumnGeometryManager());
    m_rowPivotHeader.getGrid().setRowGeometryManager(data.getRowGeometryManager());
    m_rowPivotHeader.getRowHeader().setGeometryManager(data.getRowGeometryManager());
  }

  public PivotGrid getPivotGrid()
  {
    return m_pivotGrid;
  }

  public PivotHeader getColumnPivotHeader()
  {
    return m_columnPivotHeader;
  }

  public PivotHeader getRowPivotHeader()
  {
    return m_rowPivotHeader;
  }

  /** The column pivot header for orientation 0, the row pivot header for 1. */
  public PivotHeader getPivotHeader(int orientation)
  {
    return (orientation == PivotHeader.HORIZONTAL) ? m_columnPivotHeader : m_rowPivotHeader;
  }

  public TwoDModel getGridModel()
  {
    return m_pivotGrid.getModel();
  }

  public void setModels(TwoDModel model, TwoDModel columnHeaderModel, TwoDModel rowHeaderModel)
  {
    m_pivotGrid.setModels(model, null, null);
    m_columnPivotHeader.getGrid().setModel(columnHeaderModel);
    m_rowPivotHeader.getGrid().setModel(rowHeaderModel);
    revalidateParts();
  }

  // ---------------------------------------------------------------- layout

  public void doLayout()
  {
    m_scrollPane.setBounds(0, 0, getWidth(), getHeight());
    m_scrollPane.validate();
  }

  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();
    return m_scrollPane.getPreferredSize();
  }

  /** Lays out the scroll pane and its views again after a size change of a part. */
  public void revalidateParts()
  {
    m_centerView.revalidate();
    m_columnView.revalidate();
    m_rowView.revalidate();
    revalidate();
    repaint();
  }

  private int _pivotGridLeft()
  {
    return m_pivotGrid.getRowHeaderWidth();
  }

  private int _pivotGridTop()
  {
    return m_pivotGrid.getColumnHeaderHeight();
  }

  /** Where the part shown in a view starts, so that the grids stay in line. */
  Point getViewOffset(int orientation)
  {
    int left = Math.max(_pivotGridLeft(), m_columnPivotHeader.getRowHeaderWidth());
    int top = Math.max(_pivotGridTop(), m_rowPivotHeader.getColumnHeaderHeight());
    if (orientation == PivotScrollPaneView.CENTER)
      return new Point(left - _pivotGridLeft(), top - _pivotGridTop());
    if (orientation == PivotHeader.HORIZONTAL)
      return new Point(left - m_columnPivotHeader.getRowHeaderWidth(), 0);
    return new Point(0, top - m_rowPivotHeader.getColumnHeaderHeight());
  }

  public Component getCornerComponent()
  {
    return m_corner;
  }

  public void setCornerComponent(Component c)
  {
    m_corner = c;
    m_scrollPane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, c);
  }

  public boolean isColumnPivotHeaderVisible()
  {
    return m_columnPivotHeaderVisible;
  }

  public void setColumnPivotHeaderVisible(boolean visible)
  {
    m_columnPivotHeaderVisible = visible;
    m_scrollPane.setColumnHeaderView(visible ? m_columnView : null);
    revalidateParts();
  }

  public boolean isRowPivotHeaderVisible()
  {
    return m_rowPivotHeaderVisible;
  }

  public void setRowPivotHeaderVisible(boolean visible)
  {
    m_rowPivotHeaderVisible = visible;
    m_scrollPane.setRowHeaderView(visible ? m_rowView : null);
    revalidateParts();
  }

  /** The width of the strip of row selectors beside the grid. */
  public int getColumnSelectorWidth()
  {
    return m_pivotGrid.getRowHeader().getCrossSize();
  }

  public void setColumnSelectorWidth(int width)
  {
    m_pivotGrid.setRowHeaderWidth(width);
    revalidateParts();
  }

  /** The height of the strip of column selectors above the grid. */
  public int getRowSelectorHeight()
  {
    return m_pivotGrid.getColumnHeader().getCrossSize();
  }

  public void setRowSelectorHeight(int height)
  {
    m_pivotGrid.setColumnHeaderHeight(height);
    revalidateParts();
  }

  public boolean isSwapAllowed()
  {
    return m_swapAllowed;
  }

  /** Whether dropping a dragged dimension onto another one swaps the two (else it is inserted). */
  public void setSwapAllowed(boolean allowed)
  {
    m_swapAllowed = allowed;
  }

  // ---------------------------------------------------------------- sizes

  public int getColumnWidth(int column)
  {
    return m_pivotGrid.getColumnWidth(column);
  }

  public void setColumnWidth(int column, int width)
  {
    m_pivotGrid.setColumnWidth(column, width);
  }

  public int getRowHeight(int row)
  {
    return m_pivotGrid.getRowHeight(row);
  }

  public void setRowHeight(int row, int height)
  {
    m_pivotGrid.setRowHeight(row, height);
  }

  public void setDefaultColumnWidth(int width)
  {
    m_pivotGrid.setDefaultColumnWidth(width);
  }

  public void setDefaultRowHeight(int height)
  {
    m_pivotGrid.setDefaultRowHeight(height);
  }

  public boolean getEqualSizedColumns()
  {
    return m_equalColumns;
  }

  /** All columns take the default width (individual widths are dropped). */
  public void setEqualSizedColumns(boolean equal)
  {
    m_equalColumns = equal;
    if (equal)
      m_pivotGrid.getColumnGeometryManager().resetItemSizes();
  }

  public boolean getEqualSizedRows()
  {
    return m_equalRows;
  }

  public void setEqualSizedRows(boolean equal)
  {
    m_equalRows = equal;
    if (equal)
      m_pivotGrid.getRowGeometryManager().resetItemSizes();
  }

  public int getFirstRowOnScreen()
  {
    return m_pivotGrid.getFirstRowOnScreen();
  }

  public void setFirstRowOnScreen(int row)
  {
    m_pivotGrid.setFirstRowOnScreen(row);
  }

  public int getFirstColumnOnScreen()
  {
    return m_pivotGrid.getFirstColumnOnScreen();
  }

  public void setFirstColumnOnScreen(int column)
  {
    m_pivotGrid.setFirstColumnOnScreen(column);
  }

  // ---------------------------------------------------------------- selection

  public PivotTableSelection getSelection()
  {
    return new PivotTableSelection(m_pivotGrid.getSelection(),
                                   m_rowPivotHeader.getSelection(),
                                   m_columnPivotHeader.getSelection());
  }

  public void setSelection(PivotTableSelection selection) throws PropertyVetoException
  {
    m_pivotGrid.setSelection(selection.getGridSelection());
    m_rowPivotHeader.setSelection(selection.getRowSelection());
    m_columnPivotHeader.setSelection(selection.getColumnSelection());
  }

  // ---------------------------------------------------------------- listeners and events

  public void addEditListener(TableEditListener l)
  {
    m_pivotGrid.addEditListener(l);
  }

  public void removeEditListener(TableEditListener l)
  {
    m_pivotGrid.removeEditListener(l);
  }

  /** Resizes and focus moves in the grid and in both pivot headers. */
  public void addResizeListener(TableResizeListener l)
  {
    m_pivotGrid.addResizeListener(l);
    m_columnPivotHeader.addResizeListener(l);
    m_rowPivotHeader.addResizeListener(l);
  }

  public void removeResizeListener(TableResizeListener l)
  {
    m_pivotGrid.removeResizeListener(l);
    m_columnPivotHeader.removeResizeListener(l);
    m_rowPivotHeader.removeResizeListener(l);
  }

  public void addPivotListener(PivotListener l)
  {
    listenerList.add(PivotListener.class, l);
  }

  public void removePivotListener(PivotListener l)
  {
    listenerList.remove(PivotListener.class, l);
  }

  public void addDrillListener(DrillListener l)
  {
    listenerList.add(DrillListener.class, l);
  }

  public void removeDrillListener(DrillListener l)
  {
    listenerList.remove(DrillListener.class, l);
  }

  public void addCollapseListener(CollapseListener l)
  {
    listenerList.add(CollapseListener.class, l);
  }

  public void removeCollapseListener(CollapseListener l)
  {
    listenerList.remove(CollapseListener.class, l);
  }

  public void addPivotHeaderResListener(PivotHeaderResListener l)
  {
    listenerList.add(PivotHeaderResListener.class, l);
  }

  public void removePivotHeaderResListener(PivotHeaderResListener l)
  {
    listenerList.remove(PivotHeaderResListener.class, l);
  }

  /** Tells the pivot listeners that a dimension was moved. */
  public void firePivotEvent(Object source, int sourceIndex, Object destination, int destinationIndex)
  {
    PivotEvent e = new PivotEvent(source, PivotEvent.PIVOT, destination, sourceIndex, destinationIndex);
    Object[] ls = listenerList.getListenerList();
    for (int i = ls.length - 2; i >= 0; i -= 2)
      if (ls[i] == PivotListener.class)
        ((PivotListener)ls[i + 1]).pivot(e);
  }

  /** Tells the pivot listeners that two dimensions changed places. */
  public void fireSwapEvent(Object source, int sourceIndex, Object destination, int destinationIndex)
  {
    PivotEvent e = new PivotEvent(source, PivotEvent.SWAP, destination, sourceIndex, destinationIndex);
    Object[] ls = listenerList.getListenerList();
    for (int i = ls.length - 2; i >= 0; i -= 2)
      if (ls[i] == PivotListener.class)
        ((PivotListener)ls[i + 1]).swap(e);
  }

  /** Tells the drill listeners to drill the header cell (info: what the caller attaches). */
  public void fireDrillEvent(int orientation, int column, int row, Object info)
  {
    DrillEvent e = new DrillEvent(this, DrillEvent.DRILL, orientation, column, row, info);
    Object[] ls = listenerList.getListenerList();
    for (int i = ls.length - 2; i >= 0; i -= 2)
      if (ls[i] == DrillListener.class)
        ((DrillListener)ls[i + 1]).headerCellDrill(e);
  }

  /** Tells the drill listeners that the user asked to drill the header cell. */
  public void fireHeaderCellDrillRequest(int orientation, int column, int row)
  {
    DrillEvent e = new DrillEvent(this, DrillEvent.DRILL_REQUEST, orientation, column, row, null);
    Object[] ls = listenerList.getListenerList();
    for (int i = ls.length - 2; i >= 0; i -= 2)
      if (ls[i] == DrillListener.class)
        ((DrillListener)ls[i + 1]).headerCellDrillRequest(e);
  }

  /** Tells the collapse listeners that the user asked to collapse the header cell. */
  public void fireCollapse(int orientation, int column, int row)
  {
    CollapseEvent e = new CollapseEvent(this, 2001, orientation, column, row);
    Object[] ls = listenerList.getListenerList();
    for (int i = ls.length - 2; i >= 0; i -= 2)
      if (ls[i] == CollapseListener.class)
        ((CollapseListener)ls[i + 1]).collapse(e);
  }

  /**
   * Tells the resize listeners that a layer of a pivot header is being (before) or was resized:
   * a row of the column pivot header, a column of the row pivot header. Returns false when a
   * listener canceled it.
   */
  boolean firePivotHeaderResEvent(PivotHeader header, int item, boolean before)
  {
    boolean rows = (header.getOrientation() == PivotHeader.HORIZONTAL);
    PivotHeaderEvent e = new PivotHeaderEvent(this,
        rows ? (before ? PivotHeaderEvent.ROW_RESIZING : PivotHeaderEvent.ROW_RESIZED)
             : (before ? PivotHeaderEvent.COLUMN_RESIZING : PivotHeaderEvent.COLUMN_RESIZED),
        header.getOrientation(), rows ? -1 : item, rows ? item : -1, header);
    Object[] ls = listenerList.getListenerList();
    for (int i = ls.length - 2; i >= 0; i -= 2)
    {
      if (ls[i] != PivotHeaderResListener.class)
        continue;
      PivotHeaderResListener l = (PivotHeaderResListener)ls[i + 1];
      if (rows)
      {
        if (before) l.headerRowResizing(e); else l.headerRowResized(e);
      }
      else
      {
        if (before) l.headerColumnResizing(e); else l.headerColumnResized(e);
      }
    }
    return !e.isCanceled();
  }

  // ---------------------------------------------------------------- printing

  private static void _print(Component c, Graphics g, int x, int y, int w, int h)
  {
    if (c != null)
      PrintHelper.printPart(c, g, x, y, w, h);
  }

  private Dimension _part(PivotScrollPaneView view, boolean shown)
  {
    return shown ? view.getPreferredSize() : new Dimension(0, 0);
  }

  /** The size of the whole table: pivot headers and all cells. */
  public Dimension getDocumentSize(PaintContext context, Map printProperties)
  {
    Dimension r = _part(m_rowView, m_rowPivotHeaderVisible);
    Dimension c = _part(m_columnView, m_columnPivotHeaderVisible);
    Dimension g = m_centerView.getPreferredSize();
    return new Dimension(r.width + g.width, c.height + g.height);
  }

  /** The extent from (startX, startY) that fits on a page: whole columns and rows, at least one. */
  public Rectangle getPageBounds(PaintContext context, Map printProperties,
                                 int startX, int startY, int maxWidth, int maxHeight)
  {
    Dimension r = _part(m_rowView, m_rowPivotHeaderVisible);
    Dimension c = _part(m_columnView, m_columnPivotHeaderVisible);
    Point o = getViewOffset(PivotScrollPaneView.CENTER);
    int left = r.width + o.x + m_pivotGrid.getRowHeaderWidth();
    int top = c.height + o.y + m_pivotGrid.getColumnHeaderHeight();
    int w = PrintHelper.fitItems(m_pivotGrid.getColumnGeometryManager(), left, startX, maxWidth);
    int h = PrintHelper.fitItems(m_pivotGrid.getRowGeometryManager(), top, startY, maxHeight);
    // the printers advance by the extent, which they read from x and y as well as width and height
    return new Rectangle(w, h, w, h);
  }

  /** Paints the whole document at document coordinates. */
  public void printPage(PaintContext context, Map printProperties, Graphics g)
  {
    Dimension r = _part(m_rowView, m_rowPivotHeaderVisible);
    Dimension c = _part(m_columnView, m_columnPivotHeaderVisible);
    Dimension d = m_centerView.getPreferredSize();
    _print(m_corner, g, 0, 0, r.width, c.height);
    if (m_columnPivotHeaderVisible)
      _print(m_columnView, g, r.width, 0, c.width, c.height);
    if (m_rowPivotHeaderVisible)
      _print(m_rowView, g, 0, c.height, r.width, r.height);
    _print(m_centerView, g, r.width, c.height, d.width, d.height);
  }

  private final PivotGrid m_pivotGrid;
  private final PivotHeader m_columnPivotHeader;
  private final PivotHeader m_rowPivotHeader;
  private final PivotScrollPaneView m_centerView;
  private final PivotScrollPaneView m_columnView;
  private final PivotScrollPaneView m_rowView;
  private final JScrollPane m_scrollPane;
  private Component m_corner;
  private boolean m_columnPivotHeaderVisible = true;
  private boolean m_rowPivotHeaderVisible = true;
  private boolean m_swapAllowed = true;
  private boolean m_equalColumns;
  private boolean m_equalRows;
}
