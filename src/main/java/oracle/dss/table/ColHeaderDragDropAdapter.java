package oracle.dss.table;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.InputEvent;
import java.io.IOException;

import oracle.bali.ewt.dnd.DragGestureEvent;
import oracle.bali.ewt.dnd.DragGestureListener;
import oracle.bali.ewt.dnd.DragSource;
import oracle.bali.ewt.dnd.DragSourceDragEvent;
import oracle.bali.ewt.dnd.DragSourceDropEvent;
import oracle.bali.ewt.dnd.DragSourceEvent;
import oracle.bali.ewt.dnd.DragSourceListener;
import oracle.bali.ewt.dnd.DropTarget;
import oracle.bali.ewt.dnd.DropTargetDragEvent;
import oracle.bali.ewt.dnd.DropTargetDropEvent;
import oracle.bali.ewt.dnd.DropTargetEvent;
import oracle.bali.ewt.dnd.DropTargetListener;
import oracle.bali.ewt.pivot.PivotTransfer;
import oracle.bali.ewt.scrolling.ScrollableComponent;
import oracle.bali.ewt.util.WindowUtils;
import oracle.bali.share.datatransfer.TransferUtils;
import oracle.dss.dataView.Dataview;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataException;

/**
* Handles DragDrop for column headers of a Table
*/
class ColHeaderDragDropAdapter implements DropTargetListener,DragSourceListener,DragGestureListener
{
    public ColHeaderDragDropAdapter(Table table, ColHeader header) 
    {
      _table = table;
      _spreadTable = _table.getTable();

      _header = header;
      // Action 2 is passed to the gesture recognizer for drags started on this header.
      DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(_header, 2,this);
      new DropTarget(_header, this);
    }

    //***
    //*** Implementation of DropTargetListener interface.
    //***

    public void dragEnter(DropTargetDragEvent e)
    {
      return;
    }
  
    public void dragOver(DropTargetDragEvent e)
    {
        if (!_acceptDrag(e)) {
            // Unsupported flavors or a disabled header reject the drag before any feedback is
            // drawn.
            e.rejectDrag();
            return;
        }

        // Decides between swapping with the item under the pointer and inserting between items,
        // which changes how the index is computed.
        boolean isSwapFeedback = _header.isSwap(e.getLocation());

        // Set the drop feedback on the header.
        _setDropLocation(_getIndex(e.getLocation(), isSwapFeedback),
                          isSwapFeedback);

        // If we are in an autoscrolling gesture, we need to schedule a scroll.
        _header.checkScroller(e);
  }
  
    public void dragScroll(DropTargetDragEvent dtde)
    {
   }

    public void dragExit(DropTargetEvent e)
    {
        // Make sure drop feedback is erased when the cursor leaves.
        _setDropLocation(-1, false);


        // Stop an Auto Scrolling gesture.
        _header.cancelScroller();
    }

    public void dropActionChanged(DropTargetDragEvent e)
    {
    }

    public void drop(DropTargetDropEvent e)
    {
        // The drop is accepted before the transfer is read; dropComplete later reports whether
        // anything actually happened.
        e.acceptDrop(1);

        // Feedback and autoscroll are cleared first so they go away even when the transfer fails.
        _setDropLocation(-1, false);
        _header.cancelScroller();

        // Grab the transfer from the event.
        Transferable transferable = e.getTransferable();
        Object object = null;
        try {
            object = transferable.getTransferData(PivotTransfer.DATA_FLAVOR);
        } catch (UnsupportedFlavorException ex) {
            object = null;
        } catch (IOException ex) {
            object = null;
        }


        boolean success = false;
        // Any other payload ends the drop with success false.
        if (object != null && object instanceof PivotTransfer) {
            PivotTransfer pivotTransfer = (PivotTransfer)object;
            Object source = pivotTransfer.getSource();
            int sourceIndex = pivotTransfer.getIndex();
            boolean isSwap = _header.isSwap(e.getLocation());
            ColHeader headerComponent = _header;
            int destIndex = _getIndex(e.getLocation(), isSwap);

            if (source == headerComponent) {// Handle a move drag.
                // Dropping an item on itself does nothing.
                if (sourceIndex != destIndex) {
                    DataDirector director = _table.getTableModel()
                                     .getDataDirector();
                    if ( isSwap) {
                        int startItem, endItem;
                        // The swap reorder expects the smaller index first, so the two indices are
                        // ordered.
                        if (sourceIndex < destIndex) {
                            startItem = sourceIndex;
                            endItem = destIndex;
                        } else {
                            startItem = destIndex;
                            endItem = sourceIndex;
                        }
                      try {
                        setCursor(
                          WindowUtils.getWindow(_table),
                          _table.getTableController().getCursorType(2));
                        // A wait cursor is shown across the whole window during the server round
                        // trip; finally restores it even when reorder throws.
                        director.reorder(0, startItem, endItem, 1);
                      }
                      catch (DataException ex) {
                        ((Dataview)_table).getErrorHandler()
                            .error(ex, this.getClass().getName(), "drop");
                      }
                      finally {
                          setCursor(
                            WindowUtils.getWindow(_table),
                            _table.getTableController().getCursorType(0));
                      }
                   } else {
                        try {
			    setCursor(
                              WindowUtils.getWindow(_table),
                              _table.getTableController().getCursorType(2));

			    // A move passes the insertion point as destination, where destIndex may equal the
			    // item count to mean after the last item.
			    director.reorder(0, sourceIndex,
                                             destIndex, 2);

			}
                        catch (DataException ex) {
				((Dataview)_table).getErrorHandler()
				    .error(ex, this.getClass().getName(), "drop");
                        }
			finally {
		            setCursor(
		                          WindowUtils.getWindow(_table),
		                          _table.getTableController().getCursorType(0));
			}
                    }
                }
            } else {  // It is an external/cross component drag.

                // Fire the pivot or swap event with the drag source and
                // drop target info.
                if (!isSwap) {
                    // Drags from another component are not reordered here; listeners receive a
                    // pivot or swap event instead.
                    _spreadTable.firePivotEvent(source,sourceIndex,headerComponent,destIndex);
                } else {
                    _spreadTable.fireSwapEvent(source,sourceIndex,headerComponent,destIndex);
                }
            }
            success = true;
        }
        e.dropComplete(success);
    }


    //***
    //*** Implementation of DragGestureListener interface.
    //***

    public void dragGestureRecognized(DragGestureEvent event) {

        // A press on a resize border starts a column resize, not a drag.
        if (_header.getGeometryManager().isResizing())
            return;

        if (_header.getItemCount ()==0)
            return;

        Point location = event.getDragOrigin();

        int index = _header.getItemAt(location.x,location.y);
        if (index == -1) {
            return;
        }

        if (!_canPivot(index))
            return;

        // Set the y component to the negated number of pixels from the top
        // of the cell and the x to the offset of the cell's left edge from
        // the drag origin.
        location.x = _header.getItemPosition(index) - location.x;
        location.y = -location.y;

        Image image = null;

        // Indicate a column is being dragged.
        _header.setDragItem(index,true);

        event.startDrag(
            null,
            image,
            location,
            PivotTransfer.createTransferable(_header, index),
            this);

        // Consume the triggering input event.
        Object[] events = event.toArray();
        // Consumes only the last event of the gesture, so the header does not also treat the press
        // as a click or selection.
        Object lastEvent = events[events.length-1];
        if (lastEvent instanceof InputEvent)
            ((InputEvent)lastEvent).consume();
    }


    //***
    //*** Implementation of DragSourceListener interface.
    //***

    public void dragEnter(DragSourceDragEvent e)
    {
      return;
    }

    public void dragOver(DragSourceDragEvent e)
    {
      return;
    }

    public void dropActionChanged(DragSourceDragEvent e)
    {
      return;
    }

    public void dragExit(DragSourceEvent e)
    {
        return;
    }

    public void dragDropEnd(DragSourceDropEvent e)
    {
        // Remove drag feedback.
        _header.setDragItem(-1, e.getDropSuccess());
    }

    /**
     * Determine whether a DropTargetDragEvent contains a DataFlavor that
     * can be handled by this adapter.
     */
  
    private boolean _acceptDrag(DropTargetDragEvent e)
    {
      // If the target isn't enabled then we don't want any events.
      if (!_header.isEnabled())
        return false;

      // Try to get a DataFlavor that fits one we support now...
      DataFlavor[] flavors = e.getCurrentDataFlavors();
      if (flavors == null)
        return false;

      for (int i = 0; i < flavors.length; ++i) {
        if (TransferUtils.supportsDataFlavor(flavors[i],PivotTransfer.DATA_FLAVOR))
          return true;
      }
  
      return false;
    }
  
    /**
     * Updates the drop marker on the Header.
     *
     * @param start where the drop marker would be rendered at
     * @param swap whether the drop is a swap
     */

    void _setDropLocation(int start, boolean swap)
    {
        _header.setDropLocation(start, swap);
    }

    /**
     * Compute the index at the table header's coordinates
     */
    private int _getIndex(Point p, boolean swap)
    {
        int index = -1;
        // reading direction 1 is right to left
        boolean isRTL = (_spreadTable.getActualReadingDirection() == 1);
        Point location =
              ((ScrollableComponent )_header).convertOuterToCanvas(p.x, p.y);
        index = _header.getItemAt(location.x, location.y);
        int itemCount = _header.getItemCount ();

        // handle insertion point for moving; a swap uses the item index
        if (!swap && index == -1) {
            // Location is on or off the end of the header.
            // Treat this as the last item.
            if (itemCount == 0) {
                // Empty header - set item position to 0;
                index = 0;
            }
            else  {
                index = (_getPrevPivotableIndex(itemCount -1) + 1);
            }
        }
        else if (!swap){
            // Snaps onto the nearest pivotable item at or before the pointer; if there is none,
            // the drop goes to the start.
            int prev = _getPrevPivotableIndex(index);

            // Make sure we don't point to a non canPivot item.
            if (prev == -1)
                index = 0;
            else {
                index = prev;
                int pos = _header.getItemPosition(index);
                int left = pos;
                int right = left + _header.getItemSize(index);
                /*
                 * If the point is to the right of the midpoint, move one
                 * cell further.
                 */
                 if (isRTL) {
                     if (location.x > left + (right-left)/2)
                            index++;
                 }
                 else {
                     // Over the right half of the cell in left-to-right layout, the insert point
                     // moves one cell further; e.g. a cell at 100 with width 60 increments for x
                     // above 130.
                     if (location.x > left + (right-left)/2)
                            index++;
                 }

            }
        }

        return index;
    }

    /**
     * Returns whether the item at the given index can pivot.
     */
    private boolean _canPivot(int index)
    {
        boolean canPivot = true;
        if (_header.getCanPivot(index) == 0)
            canPivot = false;

        return canPivot;
    }

 /*
  * Utility method for searching backward (to the left) for the first
  * item that can pivot.
  */

    private int _getPrevPivotableIndex(int idx)
    {

        // Returns -1 when no item at or before idx can pivot.
        for (int i = idx; i >=0; i--) {
            if (_canPivot(i))
                return i;
        }
        return -1;
    }
/*
 *  Sets the cursor on a component and all of its descendants.
 */
    private void setCursor(Component comp, Cursor cursor)
    {
      // Walks the whole window tree recursively because a child's own cursor would otherwise
      // override the window's cursor.
      comp.setCursor(cursor);
      if (comp instanceof Container) {
        Container c = (Container)comp;
        for (int i=0; i<c.getComponentCount(); i++)
          setCursor(c.getComponent(i), cursor);
      }
    }

  /*
   * instance data members
   */
  private ColHeader _header;
  private TableSpreadTable _spreadTable;
  private Table _table;
}
