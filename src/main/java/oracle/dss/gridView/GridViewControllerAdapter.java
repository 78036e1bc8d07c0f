package oracle.dss.gridView;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import javax.swing.JComponent;

import oracle.bali.ewt.event.Cancelable;
import oracle.bali.ewt.pivot.PagingComponent;
import oracle.bali.ewt.table.TableEvent;
import oracle.bali.ewt.table.TableResizeListener;
import oracle.bali.ewt.util.WindowUtils;
import oracle.dss.dataView.BaseTitle;
import oracle.dss.dataView.ColumnComponentHandle;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.ControllerAdapter;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.EdgeComponentHandle;
import oracle.dss.dataView.ManagerAdapter;
import oracle.dss.dataView.NonDataComponentHandle;
import oracle.dss.dataView.RowComponentHandle;
import oracle.dss.dataView.ViewKeyListener;
import oracle.dss.dataView.ViewMouseMotionListener;
import oracle.dss.util.DataComponentInfo;

/**
 * Controller for a grid view. It listens to the table, the three grid regions and the paging
 * control, turns raw AWT events into component handles and selection, sizing and view events.
 * Subclasses map event sources to handles and veto property changes.
 */
public abstract class GridViewControllerAdapter extends ControllerAdapter implements GridViewController, TableResizeListener, VetoableChangeListener,
      Cloneable
{
   private static final boolean DEBUG = false;

   /**
    * used to set up the number of mouse clicks it will take to auto-size / fit
    */
   protected int AUTOFIT_CLICKS = 2;

   /**
    * used for the selection model
    */
   protected GridViewSelectionManager gridViewSelectionManager = null;

   /**
    * used for the sizing model
    */
   protected GridViewSizingManager gridViewSizingManager = null;

   // ======================================================
   // // variables
   // ======================================================

   private GridView gridView = null;

   /**
    * the component that the sizing events will deal with
    */
   transient protected ComponentHandle sizingComponent = null;

   /**
    * flag for if we're resizing right now
    */
   protected boolean resizing = false;

   /**
    * flag for if we've last been resizing.
    */
   protected boolean inResize = false;
   
   private DataComponentInfo wasCell = null;
   

   /**
    * inditicates if we are inside the setSelectedObject method (ie. to diff. between a selection event
    * generated from the grid, and one from my calling the setSelectedObject method)
    */
   protected boolean inSetSelectedObject = false;

   /**
    * the handle of the currently selected component.
    */
   transient protected ComponentHandle selectedObject = null;

   /**
    * Tells if the last mouse press was on a component that should be
    * selected when the mouse is released.
    */
   protected boolean clickDragSelection = false;

   /**
    * flag for whether cells are being selected
    */
   protected boolean selectingCells = false;

   /**
    * number of listeners on the viewKeyListeners (optimization)
    */
   protected int viewKeyListenerCount = 0;

   /**
    * number of listeners on the viewMouseMotionListeners (optimization)
    */
   protected int viewMouseMotionListenerCount = 0;

   // when set, mouseReleased does not select the click-drag component
   protected boolean m_bDrill = false;

   /**
    * Cached on first use by the listener add and remove methods, so the class lookup runs once per
    * JVM rather than on every registration.
    */
   static Class viewMouseMotionListenerClass;
   static Class viewKeyListenerClass;
   
   // ======================================================
   // // constructors
   // ======================================================

   public GridViewControllerAdapter( GridView gridView )
   {
      // The superclass is constructed first; listeners are attached only after the gridView field
      // is set, because callbacks use it.
      super( gridView );

      this.gridView = gridView;

      GridViewTable theTable = gridView.getGridViewTable();
      // The same instance vetoes changes from the databody, row header and column header;
      // vetoableChange must tell them apart by event source.
      gridView.getDatabody().addVetoableChangeListener( this );
      gridView.getRowHeader().addVetoableChangeListener( this );
      gridView.getColumnHeader().addVetoableChangeListener( this );

      // add the resize listener to the grid
      theTable.addResizeListener( this );

      // add the mouse listener to the grid
      theTable.addMouseMotionListener( this );
      theTable.addMouseListener( this );
      // cleanUp removes these table and region listeners, but not the paging-control listeners
      // added below.
      theTable.addKeyListener( this );

      // add listeners to the paging control.
      ((Dataview)gridView).getPagingControl().addMouseListener( this );
      ((Dataview)gridView).getPagingControl().addMouseMotionListener( this );
      ((Dataview)gridView).getPagingControl().addFocusListener( this );
      // added keyListener to the page item for page item navigation support
      ((Dataview)gridView).getPagingControl().addKeyListener( this );
      ((JComponent)((Dataview)gridView).getPagingControl().getPagingComponent()).addVetoableChangeListener(this);

      // add the selection manager to begin with
      setGridViewSelectionManager( new oracle.dss.gridView.managers.GridViewSelectionService() );

      // Rollover Text support for Grid View
      setRolloverTextManager( ManagerAdapter.getInstance() );
   }

   // ======================================================
   // // methods
   // ======================================================


      /**
      * Sets the graphics cursor to either a "wait" cursor, or the default cursor.
      * @param waitCursor boolean specifying whether to display the "wait" cursor or revert back to the default cursor.
      */
      public void setWaitCursorForced( boolean waitCursor )
      {
          // Passing 2 gives the wait cursor and 0 the default. The cursor is applied to the whole
          // window tree, not only the grid.
          super.setWaitCursorForced( waitCursor );
          if( waitCursor )
          {
              // wait cursor
              setCursor( WindowUtils.getWindow( gridView ), getCursorType( 2 ) );
          }
          else
          {
              // default cursor
              setCursor( WindowUtils.getWindow( gridView ), getCursorType( 0 ) );
          }
      }

   /**
    * A focusCellChanging event occurred. This is called right before the old
    * selected object will lose its focus.
    * 
    * @param e  the event that occurred.
    */
   public void focusCellChanging( TableEvent e )
   {
      // does nothing
   }

   /**
    * A focusCellChanged event occurred. This is called right after the new
    * selected object becomes the focus cell.
    * 
    * @param e  the event that occurred.
    */
   public abstract void focusCellChanged( oracle.bali.ewt.table.TableEvent e );

   /**
    * 
    * @param e  the event that occurred.
    * 
    */
   public abstract void vetoableChange( PropertyChangeEvent e ) throws PropertyVetoException;

   /**
    * A columnResizing event occurred. This is called right before the column
    * has actually been re-sized
    * 
    * @param e  the event that occurred.
    */
   public void columnResizing( TableEvent e )
   {
      // this is a column resizing event
      resizing = true;

      // get a component that describes the sizee (column title).
      ComponentHandle i = new ColumnComponentHandle( 14, gridView.getNameFromID( 14 ),
            e.getSource(), e.getColumn() );

      // if the sizing event is not allowed, veto it.
      if ( !fireSizingEvent( i ) )
      {
         ( ( Cancelable )e ).cancel();
         // Cleared again because the table will not send columnResized for a cancelled resize, so
         // the flag would otherwise stay set until the next mouse release.
         resizing = false;
      }
   }

   /**
    * A columnResized event occurred. This is called after the column has been
    * re-sized.
    * 
    * @param e  the event that occurred.
    */
   public void columnResized( TableEvent e )
   {
      // Clears the flag before firing, so that listeners of the sized event see that resizing has
      // finished. fireSizedEvent fires nothing unless a subclass set sizingComponent.
      resizing = false;
      fireSizedEvent();
   }

   /**
    * A rowResizing event occurred. This is called right before the row has
    * actually been re-sized
    * 
    * @param e the event that occurred.
    */
   public void rowResizing( TableEvent e )
   {
      // this a row resizing event
      resizing = true;

      // get a component that describes the sizee (row title).
      ComponentHandle i = new RowComponentHandle( 15, gridView.getNameFromID( 15 ),
            e.getSource(), e.getRow() );

      // if the sizing event is not allowed, veto it.
      if ( !fireSizingEvent( i ) )
      {
         ( ( Cancelable )e ).cancel();
         // Cleared for the same reason as in columnResizing: a cancelled row resize gets no
         // rowResized call.
         resizing = false;
      }
   }

   /**
    * A rowResized event occurred. This is called after the row has been
    * re-sized.
    * 
    * @param e  the event that occurred.
    */
   public void rowResized( TableEvent e )
   {
      resizing = false;
      fireSizedEvent();
   }

   /*****************************************************************************************************************************
    * begin MouseMotionListener Interface
    *****************************************************************************************************************************/

   /**
    * Invoked when a mouse button is pressed on a component and then dragged.
    * Avoids calls to getComponentFromGrid if there are no motion listeners.
    * 
    * @param e  the event that occurred.
    */
   public void mouseDragged( MouseEvent e )
   {
      mouseEvent = e;

      // With no view motion listeners, the hit test is skipped, which saves work on every mouse
      // move. The event is still stored for getMouseEvent.
      if ( viewMouseMotionListenerCount == 0 )
      {
         return;
      }

      processViewMouseMotionEvent( e, getComponentFromGrid( e.getSource(), e.getX(), e.getY(), false ) );
   }

   /**
    * Invoked when the mouse button has been moved on a component (with no
    * buttons no down).
    * 
    * @param e  the event that occurred.
    */
   public void mouseMoved( MouseEvent e )
   {
      mouseEvent = e;

      if ( viewMouseMotionListenerCount == 0 )
      {
         return;
      }

      processViewMouseMotionEvent( e, getComponentFromGrid( e.getSource(), e.getX(), e.getY(), false ) );
   }

   /*****************************************************************************************************************************
    * end MouseMotionListener Interface
    *****************************************************************************************************************************/

   /*****************************************************************************************************************************
    * begin MousListener Interface
    *****************************************************************************************************************************/

   /**
    * Invoked when the mouse enters a component
    * 
    * @param e  the event that occurred.
    */
   public void mouseEntered( MouseEvent e )
   {
      mouseEvent = e;
      processViewMouseEvent( e, getComponentFromGrid( e.getSource(), e.getX(), e.getY(), false ) );
   }

   /**
    * Invoked when the mouse exists a component
    * 
    * @param e  the event that occurred.
    */
   public void mouseExited( MouseEvent e )
   {
      mouseEvent = e;
      processViewMouseEvent( e, getComponentFromGrid( e.getSource(), e.getX(), e.getY(), false ) );
   }

   /**
    * Invoked when a key has been typed.
    * 
    * @param e  the event that occurred.
    */
   public void keyTyped( KeyEvent e )
   {
      // Same shortcut as for motion: key events are dropped when no view key listener is
      // registered.
      if ( viewKeyListenerCount == 0 )
      {
         return;
      }

      processViewKeyEvent( e, getComponentFromGrid( e.getSource(), false ) );
   }

   /*****************************************************************************************************************************
    * end MousListener Interface
    *****************************************************************************************************************************/

   /**
    * Returns the current Object instance that is selected.
    * 
    * @return Object the instance that is selected.
    */
   public ComponentHandle getSelectedObject()
   {
      return selectedObject;
   }

   /**
    * Sets the selection manager to use for the control.
    * 
    * @param manager  the selection manager to use for the control
    */
   public void setGridViewSelectionManager( GridViewSelectionManager manager )
   {
      // Sets both the base manager and the typed field, so the superclass and this class always
      // share the same manager instance.
      setSelectionManager( manager );
      gridViewSelectionManager = manager;
   }

   /**
    * Returns the selection manager being used by the controller.
    * 
    * @return the selection manager being used by the controller.
    */
   public GridViewSelectionManager getGridViewSelectionManager()
   {
      return gridViewSelectionManager;
   }

   /**
    * Returns the sizing manager being used by the controller.
    * 
    * @return the sizing manager being used by the controller.
    */
   public GridViewSizingManager getGridViewSizingManager()
   {
      return gridViewSizingManager;
   }

   /**
    * Sets the sizing manager to use for the control.
    * 
    * @param manager  the sizing manager to use for the control.
    */
   protected void setGridViewSizingManager( GridViewSizingManager manager )
   {
      gridViewSizingManager = manager;
   }

   /**
    * Fire a component sized event.
    * 
    * @param theSource  the source of the sized event.
    * @param component  the component handle.
    */
   public void fireComponentSized( Object theSource, ComponentHandle component )
   {
      super.fireComponentSized( theSource, component );
   }

   /**
    * Understands mouse click presses. We don't cancel them explicitly so
    * sub-components can handle them also.
    * 
    * @param e  the event that occurred.
    */
   public void mousePressed( MouseEvent e )
   {
      mouseEvent = e;
      // The view event is sent before the enabled check, so a disabled grid still reports presses
      // to view listeners but changes no selection.
      ComponentHandle handle = getComponentFromGrid( e.getSource(), e.getX(), e.getY(), false );
      processViewMouseEvent( e, handle );

      if ( !( ( Component )gridView ).isEnabled() )
      {
         return;
      }

      clickDragSelection = false;

      // if the object is not a "special" object and selecting it is allowed,
      // request focus for the source component.
      if ( !isSpecialSelectedObject( handle ) )
      {
         // Focus is requested only when a selecting listener allows it. Special objects such as
         // cells, rows and columns never request focus here.
         if ( fireComponentSelecting( gridView, handle ) )
          ((Component)(e.getSource())).requestFocus();
      }


      // check if this is a click+drag selection; the component is then
      // selected in mouseReleased.
      if(
        (handle.getID() == 12)
     || (handle.getID() == 16)
      || (handle.getID() == 14 || handle.getID() == 19)
      || (handle.getID() == 15 || handle.getID() == 20)
      )
      {
         // For handle IDs 12, 16, 14, 19, 15 and 20, selection is deferred until mouseReleased, so
         // that a drag from this point can still act on it.
         clickDragSelection = true;
      }
   }

   /**
    * Understands mouse up (or click releases). We don't cancel them
    * explicitly so sub-components can handle them.
    * 
    * @param e  the event that occurred.
    */
   public void mouseReleased( MouseEvent e )
   {

      // remember whether we just finished a resize operation
      inResize = resizing;
      // inResize keeps whether this release ended a resize, for code that runs after the resizing
      // flag has been cleared.
      resizing = false;
      mouseEvent = e;

      ComponentHandle handle = getComponentFromGrid( e.getSource(), e.getX(), e.getY(), false );

      if ( !( ( Component )gridView ).isEnabled() )
      {
         // already got the handle, now try to process it.
         processViewMouseEvent( e, handle );
         return;
			}

      // For a handle with ID 13, the handle is looked up again with selection info and selected
      // without the mouse flag.
      if ( handle.getID() == 13 )
      {
         // This is the same hit test as above, but with createSelection set to true.
         handle = getComponentFromGrid( e.getSource(), e.getX(), e.getY(), true );

         // then set the selectedObject.
         setSelectedObject( handle, false );
      }

      // When mouseReleased selects the component, it passes true for the mouse flag, unlike the
      // other selection paths.
      if ( clickDragSelection )
      {
         // skip the selection if m_bDrill has been set
         if ( !m_bDrill && 
        ( (handle.getID() == 12)
       || (handle.getID() == 16)
       || (handle.getID() == 14 || handle.getID() == 19)
       || (handle.getID() == 15 || handle.getID() == 20) ))
         {
            // set the focus component fist.
            handle = getComponentFromGrid( e.getSource(), e.getX(), e.getY(), true );

            // then set the selectedObject.
            setSelectedObject( handle, true );
         }
      }

      // Both flags are reset on every enabled release, so a drill or drag state never carries over
      // to the next click.
      clickDragSelection = false;
      m_bDrill = false;

      // now we can try and process it.
      processViewMouseEvent( e, handle );
   }

   /*****************************************************************************************************************************
    * begin keyListener Interface
    *****************************************************************************************************************************/

   public void keyPressed( KeyEvent e )
   {
      if ( viewKeyListenerCount == 0 )
      {
         return;
      }

      processViewKeyEvent( e, getComponentFromGrid( e.getSource(), false ) );
   }

   public void keyReleased( KeyEvent e )
   {
      if ( viewKeyListenerCount == 0 )
      {
         return;
      }

      processViewKeyEvent( e, getComponentFromGrid( e.getSource(), false ) );
   }

   /*****************************************************************************************************************************
    * end keyListener Interface
    *****************************************************************************************************************************/

   /**
    * Sets whether we are selecting cells or not.
    * 
    * @param flag  true to set cell selecting on, false for off.
    */
   public void setSelectingCells( boolean flag )
   {
      selectingCells = flag;
   }
   
   public boolean setSelectedObject(ComponentHandle componentToSelect, boolean mouseEvent)
   {
      // Set while selecting, so handlers can tell a programmatic selection from one made on the
      // grid. It is not reset if any call below throws.
      inSetSelectedObject = true; 
      selectedObject = componentToSelect;
       
      // if the selected object is a page item handle then we should unselect the gridView 
      // and delegate to the page item code.  
      if (componentToSelect instanceof oracle.dss.dataView.PageItemComponentHandle) {
         // Choosing a page item clears the grid selection, so the grid and the paging control
         // never both show a selection.
         unselectGridView();
         oracle.dss.dataView.PageItemComponentHandle pichandle = (oracle.dss.dataView.PageItemComponentHandle)componentToSelect; 
         oracle.dss.dataView.DataviewUtils.selectPageItem(gridView,pichandle.getPageItem());
      } else {
         // clear the selected page item unless a non-data component is selected
         if (!(componentToSelect instanceof NonDataComponentHandle))
            ((PagingComponent)((Dataview)gridView).getPagingControl().getPagingComponent()).setSelectedItem(null);
         
         // Passing null means nothing is selected, so the grid is cleared.
         if( componentToSelect == null)
            unselectGridView();
        
      }
      // Clears the selected state of titles before a title may be marked again just below.
      changeTitleSelectedState(false);
      
      if (selectedObject != null && selectedObject.getComponent() instanceof BaseTitle)
      {
          unselectGridView();// get rid of the other cell's selection while title is clicked
          ((BaseTitle)(selectedObject.getComponent())).setSelected(true);
      }
       
      fireComponentSelected(gridView,componentToSelect);
      inSetSelectedObject = false;
      // Always returns true; no path here refuses a selection.
      return true;
   }
   
   /**
    * Adds a ViewMouseMotionListener to the editor.
    * 
    * @param listener the ViewMouseMotionListener to be added.
    * @see oracle.dss.dataView.ViewMouseAdapter
    */
   public void addViewMouseMotionListener( ViewMouseMotionListener listener )
   {
      super.addViewMouseMotionListener( listener );
      // Counts only listeners registered under the ViewMouseMotionListener class, so the count
      // matches what the motion shortcuts check.
      viewMouseMotionListenerCount = listenerList.getListenerCount( viewMouseMotionListenerClass != null ? viewMouseMotionListenerClass : ( viewMouseMotionListenerClass = loadClass( "oracle.dss.dataView.ViewMouseMotionListener" ) ) );
   }
   
   /**
    * Removes a ViewMouseMotionListener from the editor.
    * 
    * @param listener the ViewMouseMotionListener to be removed.
    * @see oracle.dss.dataView.ViewMouseAdapter
    */
   public void removeViewMouseMotionListener( ViewMouseMotionListener listener )
   {
      super.removeViewMouseMotionListener( listener );
      viewMouseMotionListenerCount = listenerList.getListenerCount( viewMouseMotionListenerClass != null ? viewMouseMotionListenerClass : ( viewMouseMotionListenerClass = loadClass( "oracle.dss.dataView.ViewMouseMotionListener" ) ) );
   }
   
   /**
    * Adds a ViewKeyListener to the editor.
    * 
    * @param listener the ViewKeyListener to be added.
    * @see oracle.dss.dataView.ViewKeyAdapter
    */
   public void addViewKeyListener( ViewKeyListener listener )
   {
      super.addViewKeyListener( listener );
      // Refreshed after every add and remove, so keyPressed, keyReleased and keyTyped can skip
      // their work when the count is 0.
      viewKeyListenerCount = listenerList.getListenerCount( viewKeyListenerClass != null ? viewKeyListenerClass : ( viewKeyListenerClass = loadClass( "oracle.dss.dataView.ViewKeyListener" ) ) );
   }
   
   /**
    * Removes a ViewKeyListener from the editor.
    * 
    * @param listener the ViewKeyListener to be removed.
    * @see oracle.dss.dataView.ViewKeyAdapter
    */
   public void removeViewKeyListener( ViewKeyListener listener )
   {
      super.removeViewKeyListener( listener );
      viewKeyListenerCount = listenerList.getListenerCount( viewKeyListenerClass != null ? viewKeyListenerClass : ( viewKeyListenerClass = loadClass( "oracle.dss.dataView.ViewKeyListener" ) ) );
   }

   public void cleanUp()
   {
      super.cleanUp();
      GridViewTable theTable = gridView.getGridViewTable();
      gridView.getDatabody().removeVetoableChangeListener( this );
      gridView.getRowHeader().removeVetoableChangeListener( this );
      gridView.getColumnHeader().removeVetoableChangeListener( this );

      // remove the resize listener from the grid
      theTable.removeResizeListener( this );

      // remove the mouse listeners from the grid
      theTable.removeMouseMotionListener( this );
      theTable.removeMouseListener( this );
      theTable.removeKeyListener( this );
   }

   /**
    * Invoked when a component gains the keyboard focus.
    * 
    * @param e  the event that occurred.
    */
   public void focusGained( FocusEvent e )
   {

      // get the componentHandle of the selection we just made.
      ComponentHandle handle = getComponentFromGrid( e.getSource(), false );

      // A disabled grid still forwards focus events, but the selection is left unchanged.
      if ( !( ( Component )gridView ).isEnabled() )
      {
         // already got the handle, now try to process it.
         processViewFocusEvent( e, handle );
         return;
      }

      // Temporary focus changes, such as a popup or window switch, leave the selection as it is.
      if ( !e.isTemporary() )
      {
         // for these components we need the complete selection information.
         if ( ( handle.getID() == 12 ) || ( handle.getID() == 16 ) || ( handle.getID() == 10 )
               || ( handle.getID() == 17 ) || ( handle.getID() == 11 ) || ( handle.getID() == 18 )
               || ( handle.getID() == 14 || handle.getID() == 19 )
               || ( handle.getID() == 15 || handle.getID() == 20 ) )
         {
            handle = getComponentFromGrid( e.getSource(), true );
         }

         // ID 12 is not selected on focus gain; handles with that ID are selected only from the
         // mouse path.
         if ( handle.getID() != 12 )
         {
            // set the selected object
            setSelectedObject( handle, isSpecialSelectedObject( handle ) );
         }
      }

      // now we try to process the focus event
      processViewFocusEvent( e, handle );
   }

   /**
    * Invoked when a component loses the keyboard focus.
    * 
    * @param e  the event that occurred.
    */
   public void focusLost( FocusEvent e )
   {

      ComponentHandle handle = getComponentFromGrid( e.getSource(), false );

      if ( !( ( Component )gridView ).isEnabled() )
      {
         // already got the handle, now try to process it.
         processViewFocusEvent( e, handle );
         return;
      }

      if ( !e.isTemporary() )
      {
         // On a permanent focus loss, titles are unselected but the stored selectedObject is kept.
         changeTitleSelectedState( false );
      }

      // now we try to process the focus event
      processViewFocusEvent( e, handle );
   }

   /**
    * Fires a selection event that indicates all members under the component
    * that generated the mouse event are to be selected.
    */
   protected void fireSelectedEvent()
   {
      // Both the component-wide and the per-object checks must pass before the selected event
      // fires.
      if ( gridViewSelectionManager.canSelectComponents( gridView ) )
      {
         if ( gridViewSelectionManager.canSelectComponent( gridView, selectedObject ) )
         {
            fireComponentSelected( gridView, selectedObject );
         }
      }
   }

   /**
    * Fires a sizing event that indicates the currently selected object is to
    * be re-sized.
    */
   protected abstract boolean fireSizingEvent( ComponentHandle handle );

   /**
    * Fires a sized event that indicates the currently sized object has been
    * re-sized.
    */
   protected void fireSizedEvent()
   {
      if ( sizingComponent != null )
      {
         fireComponentSized( gridView, sizingComponent );
      }
      // Cleared even when it was already null, so each sizing component is reported at most once.
      sizingComponent = null;
   }

   /**
    * Returns a MouseEvent.
    * @return a MouseEvent.
    */
   protected MouseEvent getMouseEvent()
   {
      return super.getMouseEvent();
   }

   /**
    * Returns the handle of the grid component for the given event source.
    */
   protected abstract ComponentHandle getComponentFromGrid( Object source, boolean createSelection );

   /**
    * Returns the handle of the grid component at the given mouse location.
    */
   protected abstract ComponentHandle getComponentFromGrid( Object source, int mouseX, int mouseY, boolean createSelection );

   /**
    * Determines whether or not the object given is a "special" object.
    */
   protected boolean isSpecialSelectedObject( ComponentHandle selObj )
   {

      // A null handle counts as not special, so callers need not null-check first.
      if ( selObj == null )
      {
         return false;
      }

      if ( selObj instanceof DataComponentHandle )
      {

         switch ( selObj.getID() )
         {
         case 12:
            return true;

         default:
            return false;

         }
      }
      else  if ( selObj instanceof EdgeComponentHandle )
      {

         switch ( selObj.getID() )
         {
         case 10:
         case 11:
            return true;
         default:
            return false;
         }
      }
      else if ( selObj instanceof RowComponentHandle || selObj instanceof ColumnComponentHandle )
      {
         return true;
      }

      return false;
   }

   /**
    * Sets the cursor on the component and, recursively, on every descendant, because children with
    * their own cursor would otherwise override it.
    */
   protected void setCursor( Component comp, Cursor cursor )
   {
      comp.setCursor( cursor );
      if ( comp instanceof Container )
      {
         Container cont = ( Container )comp;
         for ( int i = 0; i < cont.getComponentCount(); i++ )
         {
            setCursor( cont.getComponent( i ), cursor ); // recursive call
         }
      }
   }

   /**
    * Unselect the grids view (cells, rows, columns).
    */
   protected abstract void unselectGridView();

   /**
    * helper method to get a Class object for a specified class name.
    *
    * @param name  the specified class name.
    * @return the class object.
    */
   static Class loadClass(String name)
   {
      try
      {
         return Class.forName(name);
      }
      catch (ClassNotFoundException e)
      {
         // A missing listener interface is treated as a broken deployment, not a recoverable
         // error.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

}
