package oracle.dss.gridView;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.io.Serializable;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.event.Cancelable;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.grid.TextFieldInputHandler;
import oracle.bali.ewt.selection.Cell;
import oracle.bali.ewt.selection.TwoDSelection;
import oracle.bali.ewt.table.TableEditListener;
import oracle.bali.ewt.table.TableEvent;
import oracle.dss.dataView.Dataview;
import oracle.dss.util.DataException;
import oracle.dss.util.WaitData;

/**
 * An edit handler that supports startEdit, commitEdit, and
 * cancelEdit.
 * <p>
 * @see WaitData
 */
public class GridViewEdit extends TextFieldInputHandler
        implements TableEditListener, Serializable
{
  // reference to gridview for meta data access
  protected GridView gridView = null;

  protected GridViewEdit(GridView view)
  {
    super();
    gridView = view;
  }

  /**
   * Called when an edit session should start.
   */
  public void startEdit(Grid grid, int col, int row, Object value)
  {
    /*
     * Verify that the column index is valid.
     */
    if (col < 0)
    {
      // A negative index means the event was not on a real cell. It is logged and the edit does
      // not start.
      Dataview dataview = (Dataview) gridView;
      dataview.getErrorHandler().log( "invalid column index",
               this.getClass().getName(),
               m_method_startedit);
      return;
    }

    /*
     * Verify that the row index is valid.
     */
    if (row < 0)
    {
      Dataview dataview = (Dataview) gridView;
      dataview.getErrorHandler().log( "invalid row index",
               this.getClass().getName(),
               m_method_startedit);
      return;
    }

    // A row whose data is still loading shows its wait message in place of a value, so the user
    // never edits the placeholder.
    int dataRow = gridView.getGridViewModel().getDataFromTableRow(row);
    if (((Dataview) gridView).getWaitDataForRow(dataRow) != null)
    {
      // Data for this row is still loading; show its message.
      value = ((Dataview) gridView).getWaitDataForRow(dataRow).getCellMessage();
    }
    else
    {
      // Edit the unformatted value when it is supported.
      if (((Dataview) gridView).isDataUnformattedSupported())
      {
        try
        {
          // The editor shows the raw value, not the formatted text. If getValue throws, the error
          // is reported and the value that was passed in is kept.
          value =
            gridView.getGridViewModel().getDataAccess().getValue(
              gridView.getGridViewModel().getDataFromTableRow(row),
              gridView.getGridViewModel().getDataFromTableCol(col),
              "dataUnformatted");
        }
        catch(DataException e)
        {
          ((Dataview)gridView).getErrorHandler().error(e,getClass().getName(),"startEdit");
        }

        // A value that is still loading is registered for the row and replaced by its message.
        if (value instanceof WaitData)
        {
          WaitData waitData = (WaitData) value;
          ((Dataview) gridView).setWaitDataForRow(dataRow, waitData);
          value = waitData.getCellMessage();
        }
      }
    }

    super.startEdit(grid, col, row, value);
  }
  
  /**
   * Called when an edit session should be canceled.
   */
  public void cancelEdit(Grid grid, int col, int row)
  {
    /*
     * Verify that the column index is valid.
     */
    if (col < 0)
    {
      Dataview dataview = (Dataview) gridView;
      dataview.getErrorHandler().log("invalid column index",this.getClass().getName(), m_method_canceledit);
      return;
    }

    /*
     * Verify that the row index is valid.
     */
    if (row < 0)
    {
      Dataview dataview = (Dataview) gridView;
      dataview.getErrorHandler().log("invalid row index",this.getClass().getName(), m_method_canceledit);
      return;
    }

    super.cancelEdit(grid, col, row);
  }
  
  /**
   * Called when the mouse is clicked
   */
  public void mouseClicked(MouseEvent mouseEvent,
                           Grid grid,
                           int col,
                           int row)
  {
    /*
     * Verify that the column index is valid.
     */
    if (col < 0)
    {
      Dataview dataview = (Dataview) gridView;
      dataview.getErrorHandler().log("invalid column index",this.getClass().getName(), m_method_mouseclicked);
      return;
    }

    /*
     * Verify that the row index is valid.
     */
    if (row < 0)
    {
      Dataview dataview = (Dataview) gridView;
      dataview.getErrorHandler().log("invalid row index",this.getClass().getName(), m_method_mouseclicked);
      return;
    }

    // A double click opens the cell editor. The superclass still gets the event afterwards.
    if (mouseEvent.getClickCount() > 1)
    {
      grid.startCellEdit(col, row);
    }
    
    super.mouseClicked(mouseEvent, grid, col, row);
  }

  /**
   * Called when a key is typed
   */
  public void keyTyped(KeyEvent e, Grid grid, int col, int row)
  {
    /*
     * Verify that the column index is valid.
     */
    if (col < 0)
    {
      Dataview dataview = (Dataview) gridView;
      dataview.getErrorHandler().log("invalid column index",this.getClass().getName(), m_method_keytyped);
      return;
    }

    /*
     * Verify that the row index is valid.
     */
    if (row < 0)
    {
      Dataview dataview = (Dataview) gridView;
      dataview.getErrorHandler().log("invalid row index",this.getClass().getName(), m_method_keytyped);
      return;
    }

    // Only these navigation and commit keys reach the superclass. Any other typed character is
    // dropped, so typing does not start an edit.
    if (e.getKeyChar() == KeyEvent.VK_TAB
        || e.getKeyChar() == KeyEvent.VK_ESCAPE
        || e.getKeyChar() == KeyEvent.VK_ENTER
        || e.getKeyChar() == '\r')
    {
      super.keyTyped(e, grid, col, row);
    }
  }

  protected boolean blockEdit = false;

  /**
   * Called when a mouse is pressed.
   */
  public void mousePressed(MouseEvent mouseEvent,
                           Grid grid,
                           int col,
                           int row)
  {
    /*
     * Verify that the column index is valid.
     */
    if (col < 0)
    {
      Dataview dataview = (Dataview) gridView;
      dataview.getErrorHandler().log("invalid column index",this.getClass().getName(), m_method_mousepressed);
      return;
    }

    /*
     * Verify that the row index is valid.
     */
    if (row < 0)
    {
      Dataview dataview = (Dataview) gridView;
      dataview.getErrorHandler().log("invalid row index",this.getClass().getName(), m_method_mousepressed);
      return;
    }

    // drillout interactivity
    boolean drilledOut = false;
    // A left click on a drill target is passed on as a drill-out gesture and does not go through
    // normal press handling.
    if ( SwingUtilities.isLeftMouseButton(mouseEvent)
     && gridView.getDatabody().isDrillOut(col,row,mouseEvent.getX(),mouseEvent.getY()) )
    {
      // click interpreted as drill request
      gridView.getGridViewModel().getGridViewControllerActions().databodyDrillOutGestureHappened(gridView,col,row);
      drilledOut = true;
    }

    // context menu interactivity
    if ( SwingUtilities.isRightMouseButton(mouseEvent) )
    {
      // Right-clicking a cell that is not selected selects just that cell first. The context menu
      // then acts on the cell that was clicked.
      if(!grid.getSelection().containsCell(col,row)){
        ((JComponent)grid).requestFocus();
        try
        {
          grid.deselectAll();
          grid.setSelection(new TwoDSelection(col,row));
          grid.setFocusCell(new Cell(col, row));
        }
        catch (PropertyVetoException ex)
        {
          // selection change vetoed; keep the current selection
        }        
      }
    }

    // pass the press on without letting it start an edit
    if ( drilledOut == false )           
    {            
      // While blockEdit is true, cellEditing cancels any edit request. The superclass's press
      // handling therefore cannot open an editor, and editing is left to the double click.
      blockEdit = true;
  
      super.mousePressed(mouseEvent, grid, col, row);
        
      // If super.mousePressed throws, this line is never reached and blockEdit stays true. Every
      // later edit would then be cancelled.
      blockEdit = false;
    }
  }

  private Cursor gridCursor = null;

  /**
   * Called when a mouse is moved.
   */
  public void mouseMoved(MouseEvent e, Grid grid, int col, int row)
  {
    /*
     * Verify that the column index is valid.
     */
    if (col < 0)
    {
      Dataview dataview = (Dataview) gridView;
      dataview.getErrorHandler().log("invalid column index",this.getClass().getName(), m_method_mousemoved);
      return;
    }

    /*
     * Verify that the row index is valid.
     */
    if (row < 0)
    {
      Dataview dataview = (Dataview) gridView;
      dataview.getErrorHandler().log("invalid row index",this.getClass().getName(), m_method_mousemoved);
      return;
    }

    // drill interactivity
    Cursor drillCursor = gridView.getGridViewController().getCursorType(13);
    Cursor defaultCursor = gridView.getGridViewController().getCursorType(Cursor.DEFAULT_CURSOR);
    if ( gridView.getDatabody().isDrillOut(col,row,e.getX(),e.getY()) )
    {
      // The cursor in use is saved before switching to the drill cursor, so it can be put back
      // when the mouse leaves the drill area.
      if (((Component)grid).getCursor() != drillCursor)
      {
        gridCursor = ((Component)grid).getCursor();
        ((Component)grid).setCursor(drillCursor);
      }
    }
    else
    {
      // switch back cursor
      if (((Component)grid).getCursor() == drillCursor)
      {
        // If no cursor was saved, the default cursor is used.
        if (gridCursor != null)
          ((Component)grid).setCursor(gridCursor);
        else
          ((Component)grid).setCursor(defaultCursor);
      }
    }
    super.mouseMoved(e, grid, col, row);
  }

  public void cellEdited(TableEvent tableEvent)
  {
  }

  public void cellEditing(TableEvent tableEvent)
  { 
    // An edit request that arrives during mousePressed is cancelled (see blockEdit).
    if (blockEdit == true)
    {
       ((Cancelable)tableEvent).cancel();
    }
    else
    {              
      // veto edit request ?
      GridViewSelectionManager selectionManager =
                gridView.getGridViewController().getGridViewSelectionManager();
      // The selection manager can veto an edit. Table coordinates are converted to data
      // coordinates before the check.
      if ( selectionManager.canEditCell(
                  gridView.getGridViewModel().getDataFromTableRow(tableEvent.getCell().row),
                  gridView.getGridViewModel().getDataFromTableCol(tableEvent.getCell().column) ) == false )
      {
        // cancel edit
        ((Cancelable)tableEvent).cancel();
      }
    }
  }

  public Object commitEdit(Grid grid, int col, int row)
  {
    /*
     * Verify that the column index is valid.
     */
    if (col < 0)
    {
      Dataview dataview = (Dataview) gridView;
      dataview.getErrorHandler().log("invalid column index",this.getClass().getName(), m_method_commitedit);
      return null;
    }

    /*
     * Verify that the row index is valid.
     */
    if (row < 0)
    {
      Dataview dataview = (Dataview) gridView;
      dataview.getErrorHandler().log("invalid row index",this.getClass().getName(), m_method_commitedit);
      return null;
    }

    // flush cache if need to
    if ( isDirty(grid, col, row) )
      gridView.getDatabody().clearCache();

    return super.commitEdit(grid, col, row);
  }

  private static final String m_method_startedit =
      "startEdit(Grid grid, int column, int row, Object data)";
    
  private static final String m_method_canceledit =
      "cancelEdit(Grid grid, int column, int row)";

  private static final String m_method_mouseclicked =
      "mouseClicked(MouseEvent mouseEvent, Grid grid, int column, int row) ";

  private static final String m_method_keytyped =
      "keyTyped(KeyEvent e, Grid grid, int column, int row)";

  private static final String m_method_mousepressed =
      "mousePressed(MouseEvent mouseEvent, Grid grid, int column, int row)";

  private static final String m_method_mousemoved =
      "mouseMoved(MouseEvent e, Grid grid, int column, int row)";

  private static final String m_method_commitedit =
      "commitEdit(Grid grid, int column, int row)";
}
