/*
 * Handles mouse input on databody cells. Both handlers log a negative column or row and stop
 * there; otherwise they do their own work and then pass the event to the base cell handler. A left
 * press on a drill icon reports a drill-out gesture to the model's controller actions. A right
 * press outside the current selection moves the selection and focus to that cell. Mouse moves
 * switch the grid to the drill cursor over a drill icon, keeping the earlier cursor in a field so
 * it can be put back when the pointer leaves.
 */
package oracle.dss.gridView;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.grid.CellInputHandler;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.selection.Cell;
import oracle.bali.ewt.selection.TwoDSelection;
import oracle.dss.dataView.Dataview;

/**
 * CellInputHandler that uses our cursor when there is a drill.
 * 
 * 
 * @see oracle.dss.gridView.GridViewDatabody#isDrillOut
 */
public class GridViewDatabodyInputHandler extends CellInputHandler {

   /**
    * Creates a new GridViewDatabodyInputHandler.
    * 
    * @param gridView
    */
   public GridViewDatabodyInputHandler(GridView gridView) {
      super();
      _gridView = gridView;
   }

   /**
    * Understands mouse button presses.
    * 
    * @param e MouseEvent
    * @param grid
    * @param column
    * @param row
    */
   public void mousePressed(MouseEvent e, Grid grid, int column, int row) {
       
	   // A negative index is logged under this method's name and the event stops here, so the base
	   // handler never sees it.
	   if (column < 0) {
          // we need the rows and columns defined
          String message = "invalid column index";
          ((Dataview)_gridView).getErrorHandler().log(message,this.getClass().getName(),m_method_mousepressed);
          return;
       }

       if (row < 0) {
          // we need the rows and columns defined
          String message = "invalid row index";
          ((Dataview)_gridView).getErrorHandler().log(message,this.getClass().getName(),m_method_mousepressed);
          return;
       }      

      // Only the left button can drill, and the pixel position is passed so isDrillOut can tell
      // whether the press hit the drill icon.
      if (SwingUtilities.isLeftMouseButton(e) && _gridView.getDatabody().isDrillOut(column,row,e.getX(),e.getY())) {
         _gridView.getGridViewModel().getGridViewControllerActions().databodyDrillOutGestureHappened(_gridView,column,row);
      }

      if (SwingUtilities.isRightMouseButton(e)) {
         // A right press inside the existing selection keeps it, so a multi-cell selection
         // survives for the right-click. Outside it, the selection becomes just this cell and
         // focus moves there.
         if (!grid.getSelection().containsCell(column, row)) {
            ((JComponent)grid).requestFocus();
            // If any of these calls is vetoed, the rest of the block is skipped and the press goes
            // on to the base handler.
            try {
               grid.deselectAll();
               TwoDSelection twoDSel = new TwoDSelection(column, row);
               grid.setSelection(twoDSel);
               grid.setFocusCell(new Cell (column,row)); 
            }
            catch (PropertyVetoException ex) {
               // vetoed selection changes are ignored
            }
         }
      }

      // The base handler runs last, after any right-click selection change above.
      super.mousePressed(e, grid, column, row);
   }


   public void mouseMoved(MouseEvent e,
                          Grid g,
                          int column,
                          int row) {

      if (column < 0) {
         // we need the rows and columns defined
         String message = "invalid column index";
         ((Dataview)_gridView).getErrorHandler().log(message,this.getClass().getName(),m_method_mousemoved);
         return;
      }

      if (row < 0) {
         // we need the rows and columns defined
         String message = "invalid row index";
         ((Dataview)_gridView).getErrorHandler().log(message,this.getClass().getName(),m_method_mousemoved);
         return;
      }

      // Both cursors are looked up from the controller on every move.
      Cursor _drillCursor = _gridView.getGridViewController().getCursorType(13);
      Cursor _defaultCursor = _gridView.getGridViewController().getCursorType(0);

      if (_gridView.getDatabody().isDrillOut(column,row,e.getX(),e.getY())) {
         // This check stops the drill cursor itself from being saved while the pointer stays over
         // a drill icon, so gridCursor keeps the cursor from before the drill cursor was shown.
         if (((Component)g).getCursor() != _drillCursor) {
            gridCursor = ((Component)g).getCursor();
            ((Component)g).setCursor(_drillCursor);
         }
      }
      else {  
         // A cursor is restored only if the grid still shows the drill cursor, so a cursor set
         // elsewhere is left alone. With no saved cursor, the controller's default is used.
         if (((Component)g).getCursor() == _drillCursor) {
            if (gridCursor != null) {
               ((Component)g).setCursor(gridCursor);
            }
            else {
               ((Component)g).setCursor(_defaultCursor);
            }
         }
      }

      super.mouseMoved(e, g, column, row);
   }

   // ======================================================
   // // variables
   // ======================================================

   private GridView _gridView = null;

   /**
    * Holds previous value of grid cursor
    */
   private Cursor gridCursor = null;

   /**
    * message string constant
    */
   private static final String m_method_mousepressed = "mousePressed(MouseEvent e, Grid grid, int column, int row)";

   /**
    * message string constant
    */
   private static final String m_method_mousemoved = "mouseMoved(MouseEvent e, Grid grid, int column, int row)";

}
