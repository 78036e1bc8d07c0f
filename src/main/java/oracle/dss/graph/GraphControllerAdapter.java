/*
 * Routes user input from the graph's perspective (m_pfj) and its paging control into the generic
 * view-event processing inherited from ControllerAdapter, and keeps selection and cursor state in
 * step with it. perspectiveEvent is the single entry point for perspective events. It dispatches
 * by event ID to private handlers that turn each TDGMouseState or KeyState into a ComponentHandle
 * and call processViewMouseEvent, processViewMouseMotionEvent or processViewKeyEvent. It also
 * turns data-condition events into graph alerts plus log entries. Shared fields track the
 * component under the pointer, the selected component ID, the shift key and the resize handle, and
 * setGraphCursor reads them to choose the wait, move, resize or default cursor. The constructor's
 * listener registrations are undone one for one by cleanUp.
 */
package oracle.dss.graph;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.bali.ewt.pivot.PagingComponent;
import oracle.dss.dataView.BaseTitle;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.ControllerAdapter;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewPagingComponent;
import oracle.dss.dataView.DataviewUtils;
import oracle.dss.dataView.PageItemComponentHandle;
import oracle.dss.dataView.ViewComponent;
import oracle.dss.util.DataException;

import tdg.KeyState;
import tdg.Perspective;
import tdg.PerspectiveBase;
import tdg.TDGMouseState;
import tdg.TDGNotEnoughData;
import tdg.draw.IdentObj;
import tdg.event.TDGError;
import tdg.event.TDGErrorListener;
import tdg.event.TDGEvent;
import tdg.event.TDGListener;

/**
 * One object serves as the perspective's event and error listener and as the paging control's key,
 * mouse, motion, focus and paging-property listener, so every callback below shares the same
 * fields.
 */
public class GraphControllerAdapter extends ControllerAdapter implements
  GraphController, TDGListener, PropertyChangeListener, TDGErrorListener
{
  /**
   * Creates the controller and registers it with the graph's perspective
   * and paging control.
   */
    public GraphControllerAdapter(Graph graph, GraphModel model)
    {
      // The graph and model fields are assigned before any listener is registered, because every
      // callback reads m_graph and m_model.
      super(graph);
      m_graph = graph;
      m_model = model;

      // listen to the perspective for events.
      m_pfj = (PFJ) m_graph.getPFJ();
      ((PerspectiveBase)m_pfj).addPerspectiveListener( this );
      ((PerspectiveBase)m_pfj).addErrorListener( this );
      // The resize-handle flag starts cleared, so setGraphCursor shows only move or default
      // cursors until a resize-handle event (3976) sets it.
      m_isCursorOnResizeHandle = false;
      ((Component)m_pfj).addFocusListener(this);

      // listen to the paging control for events.
      ((Dataview)m_graph).getPagingControl().addKeyListener( this );
      ((Dataview)m_graph).getPagingControl().addMouseListener(this);
      ((Dataview)m_graph).getPagingControl().addMouseMotionListener(this);
      ((Dataview)m_graph).getPagingControl().addFocusListener(this);
      ((GraphPagingControl)((Dataview)m_graph).getPagingControl()).addPagingPropertyListener(this);
    }

  // methods for overriding ControllerAdapter
    public void             mousePressed(MouseEvent e){

        // The raw event is kept in the shared mouseEvent field before processing; every mouse
        // handler below does the same, so the field always holds the latest event, whichever path
        // delivered it.
        mouseEvent=e;

         // This override handles presses whose source is a ViewComponent. Presses reported by the
         // perspective arrive through _mousePressed instead, which never changes the selection.
         ComponentHandle compHandle=getNonDataComponent((ViewComponent) e.getSource());

         // components 6, 7 and 8 are selected directly on press
         if(compHandle.getID() == 6 || compHandle.getID() == 7  || compHandle.getID() == 8 )
         { setSelectedObject( compHandle ); }

         // The selection is set before processing, so the view processing below runs with the new
         // selection already stored.
         processViewMouseEvent(e,compHandle);
    }



  /**
   * Returns boolean stating true if component handle's component type
   * is one which can be moved.
   */
   private boolean _isMovableSubcomponent(int nComponentType)
   {

      // The accepted IDs (0, 1, 2, 16, 27, 29) are exactly the ones _updatePlacementFlags clears a
      // default-placement flag for.
      switch(nComponentType)
      {
        case 0:
        case 1:
        case 2:
        case 16:
        case 27:
        case 29:
          return true;
        default:
          return false;
      }

   }

  /**
   * Private method for TDG Events listed below.
   */
   private void _mouseMoved(TDGEvent event){

    // The perspective's mouse events carry a TDGMouseState as their data object; any other type
    // makes this cast throw ClassCastException.
    TDGMouseState tds = (TDGMouseState)event.getDataObject();

    // get the identification object here...

    ComponentHandle ch = ((Graph)m_graph).getGraphComponentHandle(tds);

    // Records the component under the pointer. _afterSelect compares it with the selected ID to
    // decide whether to refresh the cursor, and setWaitCursorForced reuses it.
    m_currentComponentHandle = ch.getID();

    // The cursor is updated before the motion is processed, using the component ID just stored.
    this.setGraphCursor(m_currentComponentHandle);

    mouseEvent=tds.getMouseEvent();

       processViewMouseMotionEvent(tds.getMouseEvent(),ch);
 }


  private void _mousePressed(TDGEvent event){

    // Unlike mousePressed, this path does not touch the selection; the perspective's selection
    // event 3959 is handled separately by _afterSelect.
    TDGMouseState tds = (TDGMouseState)event.getDataObject();

    // get the identification object here...
    ComponentHandle ch = ((Graph)m_graph).getGraphComponentHandle(tds);
    mouseEvent=tds.getMouseEvent();
    processViewMouseEvent(tds.getMouseEvent(),ch);
 }

  private void _mouseDragged(TDGEvent event){

        // Each drag step clears the default-placement flag of the currently selected component,
        // not of ch (the component under the pointer), before the motion is processed.
        TDGMouseState tds = (TDGMouseState)event.getDataObject();

       // get the identification object here...
    ComponentHandle ch = ((Graph)m_graph).getGraphComponentHandle(tds);

       // the dragged component no longer uses its default placement
       _updatePlacementFlags();
       mouseEvent=tds.getMouseEvent();
       processViewMouseMotionEvent(tds.getMouseEvent(),ch);
 }

   /**
    * Processes a click. On a double click with drilling enabled, drills on
    * the clicked component: up when shift is held, down otherwise.
    */
   private void _mouseClicked(TDGEvent event)
   {
      // The click is processed normally first; the drill check below only adds behaviour on top of
      // it.
      TDGMouseState tds = (TDGMouseState)event.getDataObject();
      ComponentHandle ch = ((Graph)m_graph).getGraphComponentHandle(tds);
      mouseEvent = tds.getMouseEvent();
      processViewMouseEvent(tds.getMouseEvent(),ch);

      // check for double click, if present and drilling is enabled, drill
      if( tds.getMouseEvent().getClickCount() == 2 && m_model.isDrillingEnabled())
      {
         // getDrillParameters yields at least three ints, passed as the first three arguments of
         // canDrill and drillGestureHappened; null means the clicked component has nothing to
         // drill.
         int[] drillParams =
         ((Graph)m_graph).getDrillParameters(ch);
         if( drillParams == null )
         {
            // drill parameters was not found for the component that was last
            // clicked on
            return;
         }

         try
         {
            boolean drillOneLevel = false;
            int drillType;
            // m_shiftKey is true only when the last key pressed was Shift itself and no key has
            // been released since. Example: holding Shift and then pressing Ctrl clears it, so the
            // double click drills down.
            if( m_shiftKey == true )
            {
               // drill up one level
               drillType = 2;
            }
            else
            {
              drillType = 1;
            }

            // canDrill is asked first, so a drill the model refuses never reaches
            // drillGestureHappened.
            if( m_model.getControllerActions().canDrill(
               m_graph, drillParams[0],
               drillParams[1],drillParams[2], drillType) == true )
            {
               m_model.getControllerActions().drillGestureHappened(
                  m_graph, drillParams[0],drillParams[1],
                  drillParams[2], drillType);
            }
         }
         catch(DataException e)
         {
            ((Dataview)m_graph).getErrorHandler().error( e,
               getClass().getName(), "_mouseClicked" );
         }
      }
   }

  /**
   * Releases are forwarded unchanged with the handle of the component under the pointer.
   */
  private void _mouseReleased(TDGEvent event){

        TDGMouseState tds = (TDGMouseState)event.getDataObject();

       // get the identification object here...
    ComponentHandle ch = ((Graph)m_graph).getGraphComponentHandle(tds);

    mouseEvent=tds.getMouseEvent();

           processViewMouseEvent(tds.getMouseEvent(),ch);


      }

  /**
   * Enter and exit events follow the same pattern: resolve the handle, store the raw event, then
   * process it.
   */
  private void _mouseEntered(TDGEvent event){


       TDGMouseState tds = (TDGMouseState)event.getDataObject();

       // get the identification object here...
    ComponentHandle ch = ((Graph)m_graph).getGraphComponentHandle(tds);

    mouseEvent=tds.getMouseEvent();

           processViewMouseEvent(tds.getMouseEvent(),ch);
  }

  private void _mouseExited(TDGEvent event){

       TDGMouseState tds = (TDGMouseState)event.getDataObject();

       // get the identification object here...
    ComponentHandle ch = ((Graph)m_graph).getGraphComponentHandle(tds);

    mouseEvent=tds.getMouseEvent();

           processViewMouseEvent(tds.getMouseEvent(),ch);
 }

  private void _keyTyped(TDGEvent event){

     // Key events carry a KeyState; they are passed with a null component handle because they are
     // not tied to a graph component.
     KeyState ks = (KeyState)event.getDataObject();
     processViewKeyEvent(ks.getKeyEvent(),null);

 }

  private void _keyPressed(TDGEvent event){

     KeyState ks = (KeyState)event.getDataObject();
         // Any key other than Shift clears the flag. Example: pressing Shift then A leaves
         // m_shiftKey false.
         if (ks.getKeyEvent().getKeyCode()==KeyEvent.VK_SHIFT)
            m_shiftKey = true;
         else
            m_shiftKey = false;
         processViewKeyEvent(ks.getKeyEvent(),null);
  }

  private void _keyReleased(TDGEvent event){

         KeyState ks = (KeyState)event.getDataObject();
         // Every release clears the flag, whichever key is released.
         m_shiftKey = false;
         processViewKeyEvent(ks.getKeyEvent(),null);
 }

  private void _afterSelect(TDGEvent event){

         // Clearing through setSelectedObject(null) runs its final branch:
         // m_selectedComponentHandle becomes 64 and the paging selection is cleared. Then the
         // graph's own selection is read back.
         setSelectedObject(null);

         event.getDataObject();
         // This reads the graph's selection, which can differ from this controller's
         // m_selectedObject that was just set to null.
         ComponentHandle ch = m_graph.getSelectedObject();

         // 64 means no component is selected
         if(ch == null)
           m_selectedComponentHandle = 64;
         else
          m_selectedComponentHandle = ch.getID();

           // The cursor is refreshed only when the pointer is over the newly selected component.
           // Example: with the pointer over component 16 and 16 selected, setGraphCursor(16) can
           // show the move cursor.
           if(m_currentComponentHandle ==
             m_selectedComponentHandle)
              this.setGraphCursor(m_selectedComponentHandle);

         // The listener notification is sent even when ch is null, which reports that nothing is
         // selected.
         fireComponentSelected(m_graph, ch);
  }

  private void _updatePlacementFlags()
  {
    ComponentHandle ch = m_graph.getSelectedObject();
    // -1 matches no branch below, so with nothing selected no flag changes.
    int type = -1;
    if( ch != null )
         {
      type = ch.getID();
         }
    // IDs 27 and 29 both switch off automatic frame sizing.
    if( type == 29 || type == 27)
    {
                  m_graph.setFrameSizeAutomatic(false);
    }
    else if( type == 16)
    {
           // For the legend (16), dragging makes its rectangle no longer the default.
           m_graph.getLegendArea().setRectDefault(false);
    }
    else if( type == 0)
    {
      // check its the title
      if (m_graph.getTitle() instanceof GraphTitle)
      {
         ((GraphTitle)m_graph.getTitle()).setRectDefault(false);
      }
    }
    else if( type == 1)
    {
      // Each title-like branch changes the flag only when the object is the graph-specific class;
      // any other BaseTitle subclass is left as it is.
      if (m_graph.getSubtitle() instanceof GraphSubtitle )
      {
         ((GraphSubtitle)m_graph.getSubtitle()).setRectDefault(false);
      }
    }
    else if( type == 2)
    {
      if(m_graph.getFootnote() instanceof GraphFootnote)
         ((GraphFootnote)m_graph.getFootnote()).setRectDefault(false);
    }
  }

  private void _resizeHandle(){

       // The flag is set first and cleared only by the default branch, so it ends true exactly
       // when the value names a known handle.
       m_isCursorOnResizeHandle = true;

       // m_resizeCursorValue comes from event 3976. Values 4 to 11 each pick one of eight
       // directional cursors; any other value leaves the cursor unchanged.
       switch(m_resizeCursorValue)
       {

          case 5:
            ((Component)m_pfj).setCursor(m_seResizeCursor);
            break;
          case 6:
            ((Component)m_pfj).setCursor(m_nwResizeCursor);
            break;
          case 4:
            ((Component)m_pfj).setCursor(m_swResizeCursor);
            break;
          case 7:
            ((Component)m_pfj).setCursor(m_neResizeCursor);
            break;
          case 10:
            ((Component)m_pfj).setCursor(m_wResizeCursor);
                break;
          case 11:
            ((Component)m_pfj).setCursor(m_eResizeCursor);
            break;
          case 8:
            ((Component)m_pfj).setCursor(m_nResizeCursor);
            break;
          case 9:
            ((Component)m_pfj).setCursor(m_sResizeCursor);
            break;
          default:
            m_isCursorOnResizeHandle = false;
       }
    }

  private void _notEnoughData(TDGEvent event)
  {
     // Event 3975 carries a TDGNotEnoughData with row and column flags and counts.
     TDGNotEnoughData insufError =
      (TDGNotEnoughData)(event.getDataObject());

     // 3: rows and columns, 2: rows, 1: columns
     int sevcase = -1;
     // Both missing gives 3, rows only gives 2, and columns only gives 1. Example: enough rows but
     // too few columns gives 1. If both are enough, the value stays -1 and the case is only
     // logged.
     if ((insufError.bEnoughRowsOfData == false)
       && (insufError.bEnoughColsOfData == false))
       sevcase = 3;
     else if (insufError.bEnoughRowsOfData == false)
       sevcase = 2;
     else if (insufError.bEnoughColsOfData == false)
       sevcase = 1;
     else
       ((Dataview)m_graph).getErrorHandler().log(
         "unknown insufficient data condition",
         getClass().getName(),
         "_notEnoughData(TDGEvent event)" );

     // The record is built and passed to the graph in every case, including sevcase -1, with
     // actual and required counts copied as reported.
     NotEnoughData notEnoughData = new NotEnoughData();
     notEnoughData.insufficientDataCondition = sevcase;
     notEnoughData.actualColumnCount = insufError.nNumActualColsOfData;
     notEnoughData.requiredColumnCount = insufError.nNumNeededColsOfData;
     notEnoughData.actualRowCount = insufError.nNumActualRowsOfData;
     notEnoughData.requiredRowCount = insufError.nNumNeededRowsOfData;
     ((Graph)m_graph).notEnoughData(notEnoughData);

  }


 /**
  * setSelectedObject
  *
  */
 public void         setSelectedObject( ComponentHandle selectedObject )
 {

     // The selection is stored first, so getSelectedObject already returns it when the listeners
     // fired below are notified.
     m_selectedObject = selectedObject;

     // prevent propertyChange from causing recursive setSelectedObject calls
     // related to page items
    _m_selectingPageItem = true;

     // Title selection is cleared before the branches below, which mark only the newly chosen
     // title.
     changeTitleSelectedState(false);

    // For a title, the perspective's own object selection is cleared with a null IdentObj, so a
    // graph object and a title are not shown as selected together.
    if( m_selectedObject != null && m_selectedObject.getComponent() instanceof BaseTitle )
    {
      // sets the title selected
      ((BaseTitle)m_selectedObject.getComponent()).setSelected(true);
      ((Perspective) m_pfj).setSelection( (IdentObj) null);
      // fires the event
              fireComponentSelected(m_graph, m_selectedObject);
    }
else if ( m_selectedObject instanceof PageItemComponentHandle)
    {
      // For a page item, the graph's objects are updated through DataviewUtils and the perspective
      // selection is cleared, as in the title case.
      PageItemComponentHandle selPageItemComponentHandle =
        (PageItemComponentHandle)m_selectedObject;

      // fix up graph object selections
      DataviewUtils.selectPageItem(m_graph,
        selPageItemComponentHandle.getPageItem());
      ((Perspective) m_pfj).setSelection( (IdentObj) null);
              // Only the title and page-item branches notify listeners here; the last branch fires
              // nothing.
              fireComponentSelected(m_graph, m_selectedObject);

    }
    else
    {
      // not a title nor a page item, so need to reset title handle
      m_selectedComponentHandle= 64;
      // clear the paging selection
      if( ((Dataview)m_graph).getPagingControl().getPagingComponent() != null )
      {
        ((PagingComponent)
      ((Dataview)m_graph).getPagingControl().getPagingComponent()).
    setSelectedItem(null);
      }
    }
      // Resetting the guard lets later paging changes reach propertyChange again.
      _m_selectingPageItem = false;
 }

 /**
  * return the last selected component
  *
  */
 public ComponentHandle  getSelectedObject()
 {
    // Returns this controller's stored selection, which _afterSelect sets to null before it reads
    // the graph's selection.
    return m_selectedObject;
 }


  /**
   * Sets the cursor for the given type, also updating the perspective's
   * cursor if it currently shows that type.
   */
  public void setCursorType(Cursor c, int type)
  {
    // The perspective's cursor is replaced only when it currently shows the old cursor for this
    // type, so a new cursor appears at once while the pointer is over such a component.
    Cursor cur = ((Component)m_pfj).getCursor();

    if (cur != null && cur.equals(getCursorType(type)))

      ((Component)m_pfj).setCursor(c);

    // Types outside 0 to 16 are logged and not stored in the superclass.
    if (type < 0 ||
      type > 16)

      ((Dataview)m_graph).getErrorHandler().log("invalid cursor type",
        getClass().getName(),
        "setCursorType(Cursor c, int type)" );
    else

      super.setCursorType(c, type);
  }

  public void setWaitCursorForced( boolean isWaitCursor )
  {
    // After the wait state is forced on or off, the cursor is recomputed for the component last
    // seen under the pointer.
    super.setWaitCursorForced(isWaitCursor);

    // set the appropriate cursor
    setGraphCursor( m_currentComponentHandle );
  }

  /**
   * Handles paging control selection events.
   */
  public void propertyChange( PropertyChangeEvent event )
  {
    /**
     * prevents a recursive setSelectedObject call while a page item
     * is being selected
     */
    if(!_m_selectingPageItem)
    {
      // Here I handle a paging property change for paging only control
      if( event.getSource() instanceof DataviewPagingComponent &&
          event.getPropertyName() == "selectedIndex" )
      {
        // Only selectedIndex changes from a DataviewPagingComponent are handled; all other
        // property changes are ignored.
        DataviewPagingComponent dvPagingComp =
              (DataviewPagingComponent)event.getSource();
        // An index of -1 means the selected item is not in the component, so nothing is selected.
        int idx = dvPagingComp.getIndex(dvPagingComp.getSelectedItem());
        if(idx != -1)
        {
            // The handle uses ID 4 and the name "PageItem" and records the component and index, so
            // the graph's selection can identify the page item.
            PageItemComponentHandle ch = new PageItemComponentHandle(
                          4,
                      "PageItem",
                      dvPagingComp,
                      idx);
          // call set selected object which processes things correctly
          ((Graph)m_graph).selectObject(ch);
           }
      }
    }
  }

  /**
   * This method does the appropriate processing to ensure that the correct
   * cursor is set. If the mouse is on a resizable handle, the appropriate
   * resize cursor is used. Next, if the mouse is on a movable
   * subcomponent, the move cursor is used. Otherwise, default cursor is
   * just used.
   *
   */
  public void setGraphCursor(int check){

   // The wait cursor overrides every other rule, whatever the mouse mode or component.
   if (m_isWaitCursor)
   {
      if(!((Component)m_pfj).getCursor().equals(m_waitCursor))
        ((Component)m_pfj).setCursor(m_waitCursor);
      return;
   }

   // only object editing mode uses the move and resize cursors
   if (m_graph.getMouseActions() !=  1){

    // When the default cursor is already shown, it is not set again.
    if( ((Component)m_pfj).getCursor() != null &&
      ((Component)m_pfj).getCursor().equals(m_defaultCursor) )
      return;

    ((Component)m_pfj).setCursor(m_defaultCursor);

    return;
   }

   // see if the selected component is the same as
   // the one we are trying to set the cursor on
   if( check == m_selectedComponentHandle )
   {
    // check to see if its one of subcomponents of the graph
    if (this._isMovableSubcomponent(check))
    {
     // Check to see if mouse mode indicates moving will apply.
     if(m_graph.isMouseMovingEnabled())
     {

         // the mouse is over a resize handle
         if (this.m_isCursorOnResizeHandle){
             // A resize handle takes precedence over the move cursor.
             this._resizeHandle();
             return;
         }
         else{

           // only set the cursor when its not already.

           if(!((Component)m_pfj).getCursor().equals(m_moveCursor))
                ((Component)m_pfj).setCursor(m_moveCursor);
         }
     }
   }
   else {

                // A selected component that cannot be moved gets the default cursor.
                if(!((Component)m_pfj).getCursor().equals(m_defaultCursor))
                  ((Component)m_pfj).setCursor(m_defaultCursor);

   }

    } else{

        // Over an unselected component, a pending resize handle still wins; otherwise the default
        // cursor is set.
        if (m_isCursorOnResizeHandle){
            this._resizeHandle();
            return;
        }
        else {
                ((Component)m_pfj).setCursor(m_defaultCursor);
        }
   }

   // Every path that did not return clears the handle flag, so a stale handle is not reused until
   // a new 3976 event arrives. When the component is selected and movable but moving is disabled,
   // the cursor is left as it is and only this flag changes.
   m_isCursorOnResizeHandle = false;

  }

   // Handle ERROR condition.

   public void errorEvent( TDGError TDGErrorEvent )
   {
    // Only error ID 3978 is acted on, by logging; every other error ID is ignored.
    switch( TDGErrorEvent.getID())
    {
        case 3978:
        {
            ((Dataview)m_graph).getErrorHandler().log(
              "No Image has been specified as the texture.",
               getClass().getName(), "errorEvent(tdg.event.TDGError event)");
         }
    }
   }

   // Handle TDG Events.
  private final static String m_method_perspectiveEvent="public void perspectiveEvent( TDGEvent event )";
   /**
    * All perspective events enter here. The useCase text is computed first because three of the
    * data-condition messages include it.
    */
   public void perspectiveEvent( TDGEvent event )
   {
        // Events whose source is not this graph's perspective are ignored after the useCase text
        // is built.
        Object eventSource = event.getSource();

        // describe the kinds of values reported: 2 negative, 1 zero, 4 null
        int bitSet = event.getBitSet();
        String useCase = null;
        // Combined cases are tested before single ones. Example: a bitSet of 3 gives "negative and
        // zero", and 5 gives "zero and null". When bits 1, 2 and 4 are all clear, useCase stays
        // null.
        if ((bitSet & 2) > 0 &&
            (bitSet & 1) > 0 && (bitSet &
            4) > 0)
            useCase  = "null, negative and zero";
         else if ((bitSet & 2) > 0 && (bitSet &
            1) > 0)
            useCase  = "negative and zero";
         else if ((bitSet & 2) > 0 && (bitSet &
            4) > 0)
            useCase  = "negative and null";
         else if ((bitSet & 1) > 0 && (bitSet &
            4) > 0)
            useCase  = "zero and null";
         else if ((bitSet & 1) > 0)
            useCase  = "zero";
         else if ((bitSet & 4) > 0)
            useCase  = "null";
         else if ((bitSet & 2) > 0)
            useCase  = "negative";

        // trap the events (if pertaining to the viewer of course)
        if (eventSource==m_pfj)
        {
          // Each event ID maps to one handler; IDs with no case are ignored.
          switch (event.getID())
          {
               case 3959:
                  // fire sel change event to control observers
                  _afterSelect(event);
                  break;

               // tdg events for Graph
               // Press
               case 3965:
                  _mousePressed(event);
                  break;
               // Drag
               case 3966:
                  _mouseDragged(event);
                  break;
               // Release
               case 3967:
                  _mouseReleased(event);
                  break;
               // Move
               case 3968:
                  _mouseMoved(event);
                  break;
               case 3969:
                  _keyPressed(event);
                  break;
               case 3970:
                  _keyReleased(event);
                  break;

               case 3971:
                  _keyTyped(event);
                  break;

               case 3972:
                  _mouseExited(event);
                  break;
               case 3973:
                  _mouseEntered(event);
                  break;
               case 3974:
                  _mouseClicked(event);
                  break;
                case 3975:
                  _notEnoughData(event);
                  break;

                // resize handle selected
               case 3976:
                  // Event 3976 carries an Integer naming the handle. It is stored so that
                  // setGraphCursor can reapply it through _resizeHandle later.
                  m_resizeCursorValue = ((Integer)event.getDataObject()).intValue();
                  _resizeHandle();

                    break;
                    case 3980:
                        // Each data-condition event raises an alert code on the graph and logs a
                        // message. Only 3992, 3994 and 3996 include the useCase text.
                        m_graph.processAlertEvent(4);
                        ((Dataview)m_graph).getErrorHandler().log("inappropriate data: stock high less than low",
                                getClass().getName(), m_method_perspectiveEvent);
                        break;
                    case 3984:
                        m_graph.processAlertEvent(5);
                        ((Dataview)m_graph).getErrorHandler().log("inappropriate data: stock open or close not between high and low",
                                getClass().getName(), m_method_perspectiveEvent);
                        break;
                    case 3985:
                        m_graph.processAlertEvent(3);
                        ((Dataview)m_graph).getErrorHandler().log("inappropriate data: partial group",
                                getClass().getName(), m_method_perspectiveEvent);
                        break;
                    case 3992:
                        m_graph.processAlertEvent(6);
                        ((Dataview)m_graph).getErrorHandler().log("inappropriate data: all values are " + useCase,
                                getClass().getName(), m_method_perspectiveEvent);
                        break;
                    case 3993:
                        m_graph.processAlertEvent(7);
                        ((Dataview)m_graph).getErrorHandler().log("inappropriate data: all data null",
                                getClass().getName(), m_method_perspectiveEvent);
                        break;
                    case 3994:
                        m_graph.processAlertEvent(8);
                        ((Dataview)m_graph).getErrorHandler().log("inappropriate data: partial data " + useCase,
                                getClass().getName(), m_method_perspectiveEvent);
                        break;
                    case 3995:
                        m_graph.processAlertEvent(9);
                        ((Dataview)m_graph).getErrorHandler().log("inappropriate data: partial data is null",
                                getClass().getName(), m_method_perspectiveEvent);
                        break;
                    case 3996:
                        m_graph.processAlertEvent(10);
                        ((Dataview)m_graph).getErrorHandler().log("inappropriate data: all axis data " + useCase,
                                getClass().getName(), m_method_perspectiveEvent);
                        break;
                    case 3997:
                        m_graph.processAlertEvent(11);
                        ((Dataview)m_graph).getErrorHandler().log("inappropriate data: axis data is null",
                                getClass().getName(), m_method_perspectiveEvent);
                        break;
                  }

             }
      }

      public void cleanUp()
      {
        // The superclass is cleaned up first, then each listener added in the constructor is
        // removed from the same object it was added to.
        super.cleanUp();
        ((Dataview)m_graph).getPagingControl().removeKeyListener( this );
        ((Dataview)m_graph).getPagingControl().removeMouseListener( this );
        ((Dataview)m_graph).getPagingControl().removeMouseMotionListener( this );
        ((Dataview)m_graph).getPagingControl().removeFocusListener( this );
        ((GraphPagingControl)((Dataview)m_graph).getPagingControl()).
            removePagingPropertyListener(this);
        ((Component)m_pfj).removeFocusListener(this);
        ((PerspectiveBase)m_pfj).removePerspectiveListener(this);
        ((PerspectiveBase)m_pfj).removeErrorListener(this);
      }



   // protected fields in subclass.
  protected                    Graph             m_graph    = null;

   /**
    * The model supplies the drilling switch and the controller actions used by _mouseClicked.
    */
   protected                   GraphModel    m_model = null;

  /**
   * The perspective is used both as a PerspectiveBase for listeners and as a Component for cursors
   * and focus.
   */
  protected PFJ        m_pfj=null;
   /**
    * 64 stands for "no component selected"; _afterSelect and setSelectedObject reset it to this
    * value.
    */
   protected int       m_selectedComponentHandle=64;
   /**
    * This is the ID of the component last under the pointer, set by _mouseMoved only.
    */
   protected int       m_currentComponentHandle;
   /**
    * True while the pointer is on a resize handle; set by _resizeHandle and cleared at the end of
    * setGraphCursor.
    */
   protected boolean   m_isCursorOnResizeHandle;
   /**
    * This handle code comes from the latest 3976 event and is read by _resizeHandle.
    */
   protected   int     m_resizeCursorValue;

   /**
    * The last object passed to setSelectedObject; it may be null.
    */
   protected ComponentHandle m_selectedObject = null;

     /**
      * True only while setSelectedObject runs; it makes propertyChange skip paging events raised
      * during that call.
      */
     private boolean _m_selectingPageItem = false;

  /**
   * Read by _mouseClicked to choose drill up over drill down.
   */
  private boolean      m_shiftKey=false;



}
