package oracle.dss.table;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.EventListener;

import javax.swing.JTextPane;

import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.pivot.CollapseEvent;
import oracle.bali.ewt.pivot.CollapseListener;
import oracle.bali.ewt.pivot.DrillEvent;
import oracle.bali.ewt.pivot.DrillListener;
import oracle.bali.ewt.pivot.PageItem;
import oracle.bali.ewt.pivot.PagingComponent;
import oracle.bali.ewt.selection.Cell;
import oracle.bali.ewt.selection.OneDSelection;
import oracle.bali.ewt.selection.TwoDSelection;
import oracle.bali.ewt.table.SpreadTable;
import oracle.bali.ewt.table.TableEvent;
import oracle.bali.ewt.util.WindowUtils;
import oracle.dss.dataView.BaseTitle;
import oracle.dss.dataView.ColumnComponentHandle;
import oracle.dss.dataView.ColumnRangeComponentHandle;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewPagingComponent;
import oracle.dss.dataView.DataviewUtils;
import oracle.dss.dataView.NonDataComponentHandle;
import oracle.dss.dataView.PageItemComponentHandle;
import oracle.dss.dataView.RowComponentHandle;
import oracle.dss.dataView.RowRangeComponentHandle;
import oracle.dss.dataView.ViewComponent;
import oracle.dss.gridView.GridView;
import oracle.dss.gridView.GridViewControllerAdapter;
import oracle.dss.table.managers.TableRuleSizing;
import oracle.dss.util.ColumnComponentInfo;
import oracle.dss.util.DataException;
import oracle.dss.util.RowComponentInfo;

/**
 * The controller half of the Table.
 * <p>
 * It listens to the databody, the two headers and the corner of the table,
 * turns mouse, key, focus, selection and resize events into component handles
 * (cells 12, cell ranges 16, data columns 14/19, data rows 15/20, column header
 * cells 10/17, row header cells 11/18, the corner 13), asks the selection manager
 * and the controller listeners before a selection, keeps the sizes the user sets
 * in the sizing manager, and carries header drills to the model.
 */
public class TableControllerAdapter extends GridViewControllerAdapter
  implements TableController, DrillListener, CollapseListener
{
  /**
   * Registers this adapter on the parts of the table and installs the
   * sizing manager and the tool tip managers.
   *
   * @param table the table this adapter controls
   */
  public TableControllerAdapter(Table table)
  {
    super(table);
    // Set before _getParts and setTableSizingManager below, which both read this field.
    this.table = table;

    TableSpreadTable spreadTable = table.getTable();
    Component[] parts = _getParts();
    for (int i = 0; i < parts.length; i++)
    {
      // The corner gets mouse and key listeners too, so a press on it reaches mousePressed as
      // component 13.
      parts[i].addMouseListener(this);
      parts[i].addMouseMotionListener(this);
      parts[i].addKeyListener(this);
    }
    // Focus listeners go on the three grid parts only, not the corner; cleanUp removes exactly
    // these.
    table.getTableDatabody().addFocusListener(this);
    table.getTableColumnHeader().addFocusListener(this);
    table.getTableRowHeader().addFocusListener(this);

    spreadTable.addDrillListener(this);
    spreadTable.addCollapseListener(this);

    // setTableSizingManager calls table.doSizing, so the table is sized while it is still being
    // built.
    setTableSizingManager(new TableRuleSizing(table));

    // The last argument is the component ID of each part: 12 cells, 10 column header, 11 row
    // header.
    table.getTableDatabody().setToolTipManager(new TableTips(table, this, 12));
    table.getTableColumnHeader().setToolTipManager(new TableTips(table, this, 10));
    table.getTableRowHeader().setToolTipManager(new TableTips(table, this, 11));
  }

  // the components whose mouse and key events the controller handles
  private Component[] _getParts()
  {
    // The constructor and cleanUp both use this list, so listeners are removed from the same parts
    // they were added to.
    return new Component[] {
      table.getTableDatabody(),
      table.getTableColumnHeader(),
      table.getTableRowHeader(),
      ((SpreadTable)table.getTable()).getCornerComponent("UPPER_LEFT_CORNER")
    };
  }

  /**
   * Sets the sizing manager of the table and sizes the table with it.
   *
   * @param manager the sizing manager
   */
  public void setTableSizingManager(TableSizingManager manager)
  {
    // The grid view manager and the field are set before doSizing, which sizes with the new
    // manager.
    setGridViewSizingManager(manager);
    tableSizingManager = manager;
    table.doSizing();
  }

  public TableSizingManager getTableSizingManager()
  {
    return tableSizingManager;
  }

  /**
   * Returns a controller for another table, with the listeners of this one.
   */
  public Object cloneForNewView(Table newTable)
  {
    // The copy registers on the parts of the new table and gets its own TableRuleSizing; only the
    // listeners of this adapter are carried over.
    TableControllerAdapter cloned = new TableControllerAdapter(newTable);
    Object[] listeners = listenerList.getListenerList();
    // The list holds pairs, a listener class and then the listener, so it is walked two entries at
    // a time.
    for (int i = 0; i < listeners.length; i += 2)
      cloned.listenerList.add((Class)listeners[i], (EventListener)listeners[i + 1]);
    return cloned;
  }

  /**
   * Removes the listeners this adapter added to the table.
   */
  public void cleanUp()
  {
    // Mirrors the constructor; a listener added there must also be removed here, or the old table
    // keeps calling this adapter.
    super.cleanUp();

    Component[] parts = _getParts();
    for (int i = 0; i < parts.length; i++)
    {
      parts[i].removeMouseListener(this);
      parts[i].removeMouseMotionListener(this);
      parts[i].removeKeyListener(this);
    }
    table.getTableDatabody().removeFocusListener(this);
    table.getTableColumnHeader().removeFocusListener(this);
    table.getTableRowHeader().removeFocusListener(this);

    table.getTable().removeDrillListener(this);
    table.getTable().removeCollapseListener(this);
  }

  /**
   * The focus cell of the databody moved: the view focus listeners are told
   * about the new cell.
   */
  public void focusCellChanged(TableEvent e)
  {
    // A focus cell move is reported as a cell handle (12) with no selection, not as a selection
    // change.
    processViewFocusEvent(new FocusEvent(table.getTableDatabody(), FocusEvent.FOCUS_GAINED),
      TableUtils.createDataComponent(table, 12, table.getNameFromID(12),
        table.getTableDatabody(), e.getRow(), e.getColumn(), null, false));
  }

  /**
   * A selection of the databody, of a header or of the paging control is about to
   * change.  The selection manager and the controller listeners may refuse it;
   * otherwise the handle of the new selection becomes the selected object.
   */
  public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException
  {
    Object src = e.getSource();

    if (src instanceof DataviewPagingComponent)
    {
      // Paging changes are checked only while inSetSelectedObject is set; at other times they go
      // through unchecked.
      if (!inSetSelectedObject)
        return;

      if ("selectedIndex".equals(e.getPropertyName()))
      {
        PagingComponent pagingComponent = (PagingComponent)src;
        int position = pagingComponent.getIndex(pagingComponent.getSelectedItem());
        // The selected item is not in the paging control, so there is nothing to check.
        if (position == -1)
          return;

        PageItemComponentHandle handle = new PageItemComponentHandle(4, "PageItem", src, position);
        // The checks run in order and stop at the first refusal; throwing the veto keeps the old
        // page.
        if (!gridViewSelectionManager.canSelectComponents(table) ||
            !gridViewSelectionManager.canSelectComponent(table, handle) ||
            !fireComponentSelecting(table, handle) ||
            !setSelectedObject(handle, false))
        {
          throw new PropertyVetoException("Table", e);
        }
      }
      return;
    }

    // Only the selection property can be refused; any other property change goes through.
    if (!"selection".equals(e.getPropertyName()))
      return;

    // the view changes the selection itself (selectObject, unselect)
    if (selectingCells)
      return;

    if (src == table.getTableColumnHeader() || src == table.getTableRowHeader())
    {
      OneDSelection sel = (OneDSelection)e.getNewValue();
      // Clearing a header selection is never refused.
      if (sel == null || sel.isEmpty())
        return;

      boolean column = (src == table.getTableColumnHeader());
      int id = column ? 10 : 11;
      ComponentHandle handle = TableUtils.createRangeComponent(table, id, table.getNameFromID(id),
        src, sel.getSingleItem(), sel.getRanges(), true);

      if (gridViewSelectionManager.canSelectComponents(table) &&
          gridViewSelectionManager.canSelectComponent(table, handle) &&
          fireComponentSelecting(table, handle) && setSelectedObject(handle, true))
      {
        return;
      }
      throw new PropertyVetoException("Table", e);
    }

    if (src == table.getTableDatabody())
    {
      TwoDSelection sel = (TwoDSelection)e.getNewValue();
      if (sel == null || sel.isEmpty())
        return;

      OneDSelection colSelection = sel.getColumnSelection();
      OneDSelection rowSelection = sel.getRowSelection();

      // Whole columns (14) are checked before whole rows (15); a plain cell selection (12) comes
      // last.
      if (!colSelection.isEmpty())
      {
        ComponentHandle handle = TableUtils.createRangeComponent(table, 14, table.getNameFromID(14),
          src, colSelection.getSingleItem(), colSelection.getRanges(), true);
        // _canSelectColumns asks about every column of a range, so one refused column refuses all
        // of them.
        if (gridViewSelectionManager.canSelectComponents(table) &&
            gridViewSelectionManager.canSelectComponent(table, handle) &&
            _canSelectColumns(handle) &&
            fireComponentSelecting(table, handle) && setSelectedObject(handle, true))
        {
          return;
        }
        throw new PropertyVetoException("Table", e);
      }
      else if (!rowSelection.isEmpty())
      {
        ComponentHandle handle = TableUtils.createRangeComponent(table, 15, table.getNameFromID(15),
          src, rowSelection.getSingleItem(), rowSelection.getRanges(), true);
        if (gridViewSelectionManager.canSelectComponents(table) &&
            gridViewSelectionManager.canSelectComponent(table, handle) &&
            _canSelectRows(handle) &&
            fireComponentSelecting(table, handle) && setSelectedObject(handle, true))
        {
          return;
        }
        throw new PropertyVetoException("Table", e);
      }
      else
      {
        Cell cell = sel.getSingleCell();
        ComponentHandle handle = TableUtils.createDataComponent(table, 12, table.getNameFromID(12),
          src, cell.row, cell.column, sel.getCellRanges(), true);
        if (gridViewSelectionManager.canSelectComponents(table) &&
            gridViewSelectionManager.canSelectComponent(table, handle))
        {
          // the last cell of the selection decides for a range
          Cell last = cell;
          // For a range, the upper limit of the last range is checked; with no ranges, the single
          // cell is checked.
          if (sel.getCellRanges() != null && sel.getCellRanges().length > 0)
            last = sel.getCellRanges()[sel.getCellRanges().length - 1].getUpperLimit();
          // Table row and column are turned into data indexes before the manager is asked.
          if (gridViewSelectionManager.canSelectCell(
                table.getTableModel().getDataFromTableRow(last.row),
                table.getTableModel().getDataFromTableCol(last.column)) &&
              fireComponentSelecting(table, handle))
          {
            // a click and drag selection is set when the mouse is released
            if (!clickDragSelection)
              setSelectedObject(handle, true);
            // During a click and drag the change is let through but not yet stored as the selected
            // object.
            return;
          }
        }
        throw new PropertyVetoException("Table", e);
      }
    }
  }

  // every column of a column handle may be selected
  private boolean _canSelectColumns(ComponentHandle handle)
  {
    // A range handle is checked column by column; an empty range is accepted.
    if (handle instanceof ColumnRangeComponentHandle)
    {
      ColumnComponentInfo[] columns = ((ColumnRangeComponentHandle)handle).getLocationList();
      for (int i = 0; i < columns.length; i++)
        if (!gridViewSelectionManager.canSelectColumn(columns[i].getColumn()))
          return false;
      return true;
    }
    if (handle instanceof ColumnComponentHandle)
      return gridViewSelectionManager.canSelectColumn(((ColumnComponentHandle)handle).getColumn());
    // Any other kind of handle is never refused here.
    return true;
  }

  // every row of a row handle may be selected
  private boolean _canSelectRows(ComponentHandle handle)
  {
    if (handle instanceof RowRangeComponentHandle)
    {
      RowComponentInfo[] rows = ((RowRangeComponentHandle)handle).getLocationList();
      for (int i = 0; i < rows.length; i++)
        if (!gridViewSelectionManager.canSelectRow(rows[i].getRow()))
          return false;
      return true;
    }
    if (handle instanceof RowComponentHandle)
      return gridViewSelectionManager.canSelectRow(((RowComponentHandle)handle).getRow());
    // Any other kind of handle is never refused here.
    return true;
  }

  /**
   * A column was resized by the user: its width (at the default zoom) becomes
   * the preferred width of the column.
   */
  public void columnResized(TableEvent e)
  {
    super.columnResized(e);

    // A negative column is ignored, as is every resize when no sizing manager is set; the size is
    // stored free of the current zoom.
    if (e.getColumn() >= 0 && tableSizingManager != null)
      tableSizingManager.setPreferredColumnWidth(e.getColumn(),
        DataviewUtils.scaleDownByZoom(((SpreadTable)table.getTable()).getColumnWidth(e.getColumn()),
                                      table.getZoomFactor()));
  }

  /**
   * A row was resized by the user: its height (at the default zoom) becomes
   * the preferred height of the row.
   */
  public void rowResized(TableEvent e)
  {
    super.rowResized(e);

    // A negative row is ignored, as is every resize when no sizing manager is set; the size is
    // stored free of the current zoom.
    if (e.getRow() >= 0 && tableSizingManager != null)
      tableSizingManager.setPreferredRowHeight(e.getRow(),
        DataviewUtils.scaleDownByZoom(((SpreadTable)table.getTable()).getRowHeight(e.getRow()),
                                      table.getZoomFactor()));
  }

  /**
   * A double click on the border of a column (or row) header item, the place where
   * the item is resized, autofits the column (or row).
   */
  public void mouseClicked(MouseEvent e)
  {
    mouseEvent = e;
    ComponentHandle handle = getComponentFromGrid(e.getSource(), e.getX(), e.getY(), false);

    // Only a disabled table, or a click count other than AUTOFIT_CLICKS, skips the autofit check.
    if (table.isEnabled() && e.getClickCount() == AUTOFIT_CLICKS)
    {
      if (e.getSource() == table.getTableColumnHeader())
      {
        int column = _getBorderItem(table.getTableColumnHeader(), e.getX());
        // When a resize is under way, the click is consumed and inResize is cleared even if no
        // border item is found.
        if (inResize || column >= 0)
        {
          if (column >= 0)
            ((GridView)table).autoFitColumnWidth(column);
          inResize = false;
          e.consume();
        }
      }
      else if (e.getSource() == table.getTableRowHeader())
      {
        int row = _getBorderItem(table.getTableRowHeader(), e.getY());
        if (inResize || row >= 0)
        {
          if (row >= 0)
            ((GridView)table).autoFitRowHeight(row);
          inResize = false;
          e.consume();
        }
      }
    }

    // The view mouse listeners receive every click, including those that autofit.
    processViewMouseEvent(e, handle);
  }

  // the item whose trailing border is within 3 pixels of the position, or -1
  private int _getBorderItem(Header header, int position)
  {
    // Example: position 100 probes 97 and 103; item 2 at 97 and item 3 at 103 give 2, while the
    // same item at both probes gives -1.
    int before = header.getItemAt(position - 3);
    int after = header.getItemAt(position + 3);
    return (before >= 0 && before != after) ? before : -1;
  }

  /**
   * A press on the corner selects all the cells; otherwise as for a grid view.
   */
  public void mousePressed(MouseEvent e)
  {
    mouseEvent = e;
    ComponentHandle handle = getComponentFromGrid(e.getSource(), e.getX(), e.getY(), false);

    // Focus moves to the databody before all its cells are selected.
    if (table.isEnabled() && handle.getID() == 13)
    {
      table.getTableDatabody().requestFocus();
      TableUtils.selectAllCells(true, table.getTableDatabody(), table);
    }
    // The grid view handling runs for corner presses as well.
    super.mousePressed(e);
  }

  /**
   * A drill or collapse was asked on a header cell: the cell is selected and,
   * if the model allows it, the drill goes on.
   */
  public void headerCellDrillRequest(DrillEvent e)
  {
    _drillRequest(e.getOrientation(), e.getColumn(), e.getRow());
  }

  public void collapse(CollapseEvent e)
  {
    _drillRequest(e.getOrientation(), e.getColumn(), e.getRow());
  }

  private void _drillRequest(int orientation, int column, int row)
  {
    // Set on every request, whether or not a drill follows.
    m_bDrill = true;

    // Orientation 0 means the column edge (0); any other value means the row edge (1).
    int edge = (orientation == 0) ? 0 : 1;
    int index = (orientation == 0) ? column : row;
    int id = (edge == 0) ? 10 : 11;
    Object header = (edge == 0) ? (Object)table.getTableColumnHeader() : (Object)table.getTableRowHeader();

    TableEdgeComponentHandle handle = new TableEdgeComponentHandle(id, table.getNameFromID(id),
      header, edge, table.getTableModel().getDataFromTableCol(index));
    // For rows, the handle is rebuilt from the data row index.
    if (edge == 1)
      handle = new TableEdgeComponentHandle(id, table.getNameFromID(id), header, edge,
        table.getTableModel().getDataFromTableRow(index));
    // The header cell is selected even when drilling is off; a listener that refuses stops only
    // the selection, not the drill.
    if (fireComponentSelecting(table, handle))
      setSelectedObject(handle, true);

    if (!table.getTableModel().isDrillingEnabled() || !((GridView)table).isMetadataDrillSupported())
      return;

    try
    {
      // The drill state of the member at the handle's depth travels with the drill event.
      Object state = table.getTableModel().getDataAccess().getMemberMetadata(edge, handle.getDepth(), 0, "drillState");
      // The controller actions may refuse the drill; data errors go to the error handler and are
      // not thrown on.
      if (table.getTableModel().getControllerActions().canDrill(table, edge, handle.getDepth(), 0, 0))
        table.getTable().fireDrillEvent(orientation, column, row, state);
    }
    catch (DataException ex)
    {
      ((Dataview)table).getErrorHandler().error(ex, getClass().getName(), "headerCellDrillRequest");
    }
  }

  /**
   * Drills the header member through the model, with a wait cursor.
   */
  public void headerCellDrill(DrillEvent e)
  {
    if (!table.getTableModel().isDrillingEnabled())
      return;

    int edge = (e.getOrientation() == 0) ? 0 : 1;
    // The table column or row is turned into a data index for the model.
    int index = (edge == 0) ? table.getTableModel().getDataFromTableCol(e.getColumn())
                            : table.getTableModel().getDataFromTableRow(e.getRow());
    try
    {
      // The finally block restores cursor type 0 even when the drill throws.
      setCursor(WindowUtils.getWindow(table), getCursorType(2));
      table.getTableModel().getControllerActions().drillGestureHappened(table, edge, index, 0, 0);
    }
    catch (DataException ex)
    {
      ((Dataview)table).getErrorHandler().error(ex, getClass().getName(), "headerCellDrill");
    }
    finally
    {
      setCursor(WindowUtils.getWindow(table), getCursorType(0));
    }
  }

  /**
   * Fires the sizing event of a component about to be resized.
   */
  protected boolean fireSizingEvent(ComponentHandle handle)
  {
    // Remembered even when a listener refuses the sizing.
    sizingComponent = handle;
    return fireComponentSizing(table, handle);
  }

  protected MouseEvent getMouseEvent()
  {
    return super.getMouseEvent();
  }

  /**
   * Returns the handle of the component at a mouse location of a source:
   * a cell of the databody, an item of a header, the corner, a page item,
   * a title or another part of the view.
   */
  protected ComponentHandle getComponentFromGrid(Object src, int x, int y, boolean createSelection)
  {
    if (src instanceof PageItem)
      return createComponentFromPageItem(src);

    if (src instanceof Grid)
    {
      Grid grid = (Grid)src;
      // Outer coordinates are turned into canvas coordinates, so cells that have been scrolled are
      // found.
      Point p = grid.convertOuterToCanvas(x, y);
      int column = grid.getColumnAt(p.x);
      int row = grid.getRowAt(p.y);
      // A point outside every cell gives the databody itself (9).
      if (row < 0 || column < 0)
        return new NonDataComponentHandle(9, table.getNameFromID(9), src);

      TwoDSelection sel = grid.getSelection();
      // within a selected row or column the selection is the component
      if ((sel.getRowSelection().contains(row) || sel.getColumnSelection().contains(column))
          && getSelectedObject() != null)
        return getSelectedObject();

      // The component is the cell itself, given as column and then row.
      return TableUtils.createDataComponent(table, 12, table.getNameFromID(12), new Cell(column, row),
        row, column, sel.getCellRanges(), createSelection);
    }

    if (src instanceof Header)
    {
      Header header = (Header)src;
      // An item of -1 gives the handle of the header itself.
      int item = header.getItemAt(x, y);
      return _createHeaderComponent(header, item, createSelection);
    }

    // The corner is tested after the databody and the headers, so their handles come first.
    if (src == ((SpreadTable)table.getTable()).getCornerComponent("UPPER_LEFT_CORNER"))
      return new NonDataComponentHandle(13, table.getNameFromID(13), table);

    return _getOtherComponent(src);
  }

  /**
   * Returns the handle of the component of a source without a location: the
   * focus cell of the databody or the selection of a header.
   */
  protected ComponentHandle getComponentFromGrid(Object src, boolean createSelection)
  {
    if (src instanceof PageItem)
      return createComponentFromPageItem(src);

    if (src instanceof Grid)
    {
      Grid grid = (Grid)src;
      Cell focus = grid.getFocusCell();
      // With no focus cell, the databody itself (9) is returned.
      if (focus == null)
        return new NonDataComponentHandle(9, table.getNameFromID(9), src);

      return TableUtils.createDataComponent(table, 12, table.getNameFromID(12), new Cell(focus.column, focus.row),
        focus.row, focus.column, grid.getSelection().getCellRanges(), createSelection);
    }

    if (src instanceof Header)
    {
      Header header = (Header)src;
      OneDSelection sel = header.getSelection();
      // Only a non-empty selection gives an item; otherwise the handle is the header itself.
      int item = (sel == null || sel.isEmpty()) ? -1 : sel.getSingleItem();
      return _createHeaderComponent(header, item, createSelection);
    }

    if (src == ((SpreadTable)table.getTable()).getCornerComponent("UPPER_LEFT_CORNER"))
      return new NonDataComponentHandle(13, table.getNameFromID(13), table);

    return _getOtherComponent(src);
  }

  // the handle of a header item, or of the header itself when there is no item
  private ComponentHandle _createHeaderComponent(Header header, int item, boolean createSelection)
  {
    int id = (header == table.getTableColumnHeader()) ? 10 : 11;
    if (item < 0)
      return new NonDataComponentHandle(id, table.getNameFromID(id), header);

    OneDSelection sel = header.getSelection();
    // An item inside the selection stands for all the selected ranges; any other item stands only
    // for itself.
    if (createSelection && sel != null && sel.contains(item))
      return TableUtils.createRangeComponent(table, id, table.getNameFromID(id), header, item, sel.getRanges(), true);

    return TableUtils.createRangeComponent(table, id, table.getNameFromID(id), header, item, null, false);
  }

  // titles, the paging control and anything else
  private ComponentHandle _getOtherComponent(Object src)
  {
    if (src instanceof ViewComponent)
      return getNonDataComponent((ViewComponent)src);

    if (src instanceof JTextPane)
    {
      // A title's text is a JTextPane inside the BaseTitle, so the handle is the title's.
      Container parent = ((JTextPane)src).getParent();
      if (parent instanceof BaseTitle)
        return getNonDataComponent((ViewComponent)parent);
    }
    // Anything not recognised becomes the table handle.
    return new NonDataComponentHandle(Table.TABLE, Table.TABLE_NAME, src);
  }

  /**
   * Unselects the cells and the header items of the table.
   */
  protected void unselectGridView()
  {
    // While selectingCells is set, vetoableChange lets these changes through; the old value is
    // restored so a nested call keeps its state.
    boolean wasSelecting = selectingCells;
    setSelectingCells(true);
    TableUtils.selectAllCells(false, table.getTableDatabody(), table);
    try
    {
      table.getTableColumnHeader().deselectAll();
      table.getTableRowHeader().deselectAll();
    }
    catch (PropertyVetoException e)
    {
      // the selecting flag is set, so the controller does not refuse it
    }
    setSelectingCells(wasSelecting);
  }

  // the sizing manager of the table
  protected TableSizingManager tableSizingManager = null;

  // the table this adapter controls
  private Table table = null;
}
