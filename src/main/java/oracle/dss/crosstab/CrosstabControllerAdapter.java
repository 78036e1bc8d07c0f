package oracle.dss.crosstab;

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
import oracle.bali.ewt.pivot.PagingPivotEvent;
import oracle.bali.ewt.pivot.PagingPivotListener;
import oracle.bali.ewt.pivot.PivotEvent;
import oracle.bali.ewt.pivot.PivotHeaderEvent;
import oracle.bali.ewt.pivot.PivotHeaderResListener;
import oracle.bali.ewt.pivot.PivotListener;
import oracle.bali.ewt.pivot.PivotTable;
import oracle.bali.ewt.scrolling.ScrollableComponent;
import oracle.bali.ewt.selection.Cell;
import oracle.bali.ewt.selection.CellRange;
import oracle.bali.ewt.selection.OneDSelection;
import oracle.bali.ewt.selection.TwoDSelection;
import oracle.bali.ewt.table.SpreadTable;
import oracle.bali.ewt.table.TableEvent;
import oracle.bali.ewt.util.WindowUtils;
import oracle.dss.crosstab.managers.CrosstabRuleSizing;
import oracle.dss.dataView.BaseTitle;
import oracle.dss.dataView.ColumnComponentHandle;
import oracle.dss.dataView.ColumnRangeComponentHandle;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewPagingComponent;
import oracle.dss.dataView.DataviewUtils;
import oracle.dss.dataView.EdgeComponentHandle;
import oracle.dss.dataView.NonDataComponentHandle;
import oracle.dss.dataView.PageItemComponentHandle;
import oracle.dss.dataView.RowComponentHandle;
import oracle.dss.dataView.RowRangeComponentHandle;
import oracle.dss.dataView.ViewComponent;
import oracle.dss.gridView.GridView;
import oracle.dss.gridView.GridViewControllerAdapter;
import oracle.dss.util.ColumnComponentInfo;
import oracle.dss.util.DataException;
import oracle.dss.util.EdgeComponentInfo;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.RowComponentInfo;
import oracle.dss.util.SliceOutOfRangeException;

/**
 * The controller half of the Crosstab display widget.
 * <p>
 * 
 * The interaction of the keyboard and mouse with crosstabs are defined here. Due to
 * the secondary grids it is rather different than most other view controllers.
 * <p>
 * This class also contains the variable for activating verbose logging for use if
 * problems arise with Crosstab.
 * <p>
 */
public class CrosstabControllerAdapter
    extends GridViewControllerAdapter
    implements CrosstabController,  CollapseListener, DrillListener,
        PivotListener, PivotHeaderResListener, PagingPivotListener
{
  // turn on "verbose" logging
  private static final boolean DEBUG = false;

  /**
   * String for ErrorLogger.
   */
  private final static String m_method__getDepth_DrillEvent
      = "int _getDepth(DrillEvent e)";
  /**
   * String for ErrorLogger.
   */
  private final static String m_method__getDepth_CollapseEvent
      = "int _getDepth(CollapseEvent e)";

  /**
   * Inits this adapter. 
   * <p>
   * Registers this adapter as a listener on the pivot table and its grids,
   * and installs the sizing manager and tool tip managers.
   * <p>
   * @param view the parent dataview object
   */
  public CrosstabControllerAdapter(Crosstab view)
  {
    super(view);

    this.crosstab = (Crosstab)view;

    // Each listener registered here has a matching removal in cleanUp. A component added here
    // without a matching removal there stays attached to this adapter.
    CrosstabPivotTable pivotTable = (CrosstabPivotTable)(crosstab.getPivotTable());

    ((PivotTable)pivotTable).addDrillListener(this);
    ((PivotTable)pivotTable).addCollapseListener(this);
    ((PivotTable)pivotTable).addPivotListener(this);
    ((PivotTable)pivotTable).addPivotHeaderResListener(this);
    ((Component)((SpreadTable)pivotTable.getCrosstabDatabody()).getGrid()).addFocusListener(this);
    
    // used in this class
    ((Component)((PivotTable)pivotTable).getPivotGrid()).addMouseMotionListener(this);
    ((Component)((SpreadTable)((PivotTable)pivotTable).getPivotGrid()).
                  getGrid()).addMouseMotionListener(this);
    ((Component)((SpreadTable)((PivotTable)pivotTable).getPivotGrid()).
                getColumnHeader()).addMouseMotionListener(this);
    ((Component)((SpreadTable)((PivotTable)pivotTable).getPivotGrid()).
              getRowHeader()).addMouseMotionListener(this);
    ((SpreadTable)((PivotTable)pivotTable).getPivotGrid()).
              getCornerComponent("UPPER_LEFT_CORNER").addMouseMotionListener(this);
    
    ((Component)((SpreadTable)crosstab.getCrosstabRowHeader()).
                             getGrid()).addMouseMotionListener(this);
    ((Component)((SpreadTable)crosstab.getCrosstabColumnHeader()).
                             getGrid()).addMouseMotionListener(this);
    ((Component)((SpreadTable)crosstab.getCrosstabRowHeader()).
                getColumnHeader()).addMouseMotionListener(this);
    ((Component)((SpreadTable)crosstab.getCrosstabColumnHeader()).
              getRowHeader()).addMouseMotionListener(this);               

    ((Component)((PivotTable)pivotTable).getPivotGrid()).addMouseListener(this);
    ((Component)((SpreadTable)((PivotTable)pivotTable).getPivotGrid()).
                  getGrid()).addMouseListener(this);
    ((Component)((SpreadTable)((PivotTable)pivotTable).getPivotGrid()).
                getColumnHeader()).addMouseListener(this);
    ((Component)((SpreadTable)((PivotTable)pivotTable).getPivotGrid()).
              getRowHeader()).addMouseListener(this);
    ((SpreadTable)((PivotTable)pivotTable).getPivotGrid()).
              getCornerComponent("UPPER_LEFT_CORNER").addMouseListener(this);

    ((Component)((SpreadTable)crosstab.getCrosstabRowHeader()).getGrid()).addMouseListener(this);
    ((Component)((SpreadTable)crosstab.getCrosstabColumnHeader()).getGrid()).addMouseListener(this);
    ((Component)((SpreadTable)crosstab.getCrosstabRowHeader()).getColumnHeader()).addMouseListener(this);
    ((Component)((SpreadTable)crosstab.getCrosstabColumnHeader()).getRowHeader()).addMouseListener(this);

    ((Component)((PivotTable)pivotTable).getPivotGrid()).addKeyListener(this);
    ((Component)((SpreadTable)((PivotTable)pivotTable).getPivotGrid()).
                  getGrid()).addKeyListener(this);
    ((Component)((SpreadTable)((PivotTable)pivotTable).getPivotGrid()).
                getColumnHeader()).addKeyListener(this);
    ((Component)((SpreadTable)((PivotTable)pivotTable).getPivotGrid()).
              getRowHeader()).addKeyListener(this);
    ((SpreadTable)((PivotTable)pivotTable).getPivotGrid()).
              getCornerComponent("UPPER_LEFT_CORNER").addKeyListener(this);
    
    ((Component)((SpreadTable)crosstab.getCrosstabRowHeader()).getGrid()).addKeyListener(this);
    ((Component)((SpreadTable)crosstab.getCrosstabColumnHeader()).getGrid()).addKeyListener(this);
    ((Component)((SpreadTable)crosstab.getCrosstabRowHeader()).getColumnHeader()).addKeyListener(this);
    ((Component)((SpreadTable)crosstab.getCrosstabColumnHeader()).getRowHeader()).addKeyListener(this);

    // This must run before the resize handlers use crosstabSizingManager. It also triggers
    // doSizing on the crosstab.
    setCrosstabSizingManager(new CrosstabRuleSizing(crosstab));

    ((PagingComponent)((Dataview)crosstab).getPagingControl().getPagingComponent()).
      addPivotListener(this);

    ((SpreadTable)crosstab.getCrosstabDatabody()).getGrid().
      setToolTipManager(new CrosstabTips(crosstab, this, 12));

    ((SpreadTable)crosstab.getCrosstabRowHeader()).getGrid().
      setToolTipManager(new CrosstabTips(crosstab, this, 11));

    ((SpreadTable)crosstab.getCrosstabColumnHeader()).getGrid().
      setToolTipManager(new CrosstabTips(crosstab, this, 10));

    ((SpreadTable)crosstab.getCrosstabDatabody()).getRowHeader().
      setToolTipManager(new CrosstabTips(crosstab, this, 22));

    ((SpreadTable)crosstab.getCrosstabDatabody()).getColumnHeader().
      setToolTipManager(new CrosstabTips(crosstab, this, 23));

    ((SpreadTable)crosstab.getCrosstabRowHeader()).getColumnHeader().
      setToolTipManager(new CrosstabTips(crosstab, this, 24));

    ((SpreadTable)crosstab.getCrosstabColumnHeader()).getRowHeader().
     setToolTipManager(new CrosstabTips(crosstab, this, 25));

  }

  /**
   * Collapse request. {@link oracle.bali.ewt.pivot.CollapseListener}
   * <p>
   * 
   * Called from the collapse request. This is the same as the drill 
   * request, but for the inverse action. 
   * <p>
   * 
   * @param e {@link oracle.bali.ewt.pivot.CollapseEvent}
   */
  public void collapse(CollapseEvent e)
  {
    // The drill flag is raised for every collapse, including when drilling is disabled or the
    // selection is vetoed.
    m_bDrill = true;

    int edge = 0;
    int pos = 0;
    int member = 0;
    Cell c = null;

    OneDSelection rowSelection_otherGrid;

    // Orientation 0 gives edge 0, with the row as depth and the column as member. Otherwise the
    // edge is 1, with the column (or the outline layer) as depth and the row as member. For
    // example, a horizontal header cell at column 3, row 1 gives edge 0, pos 1, member 3.
    edge = _getEdge(e);
    pos = _getDepth(e);
    member = _getIndex(e);

    int selectedObj = 0;

    if (e.getOrientation() == 1)
    {
      rowSelection_otherGrid =
        ((PivotTable)crosstab.getPivotTable()).getSelection().
        getRowSelection().getColumnSelection();
      selectedObj = 11;
    }
    else
    {
      rowSelection_otherGrid
        = ((PivotTable)crosstab.getPivotTable()).getSelection().
            getColumnSelection().getRowSelection();
      selectedObj = 10;
    }
    // pos is tested against the layer selection of the header that raised the event. If that whole
    // layer is already selected, the selection is kept and only the focus cell moves.
    if (!rowSelection_otherGrid.contains(pos))
    {
      EdgeComponentInfo foo = new EdgeComponentInfo(edge, pos, member);
      EdgeComponentHandle bar = new EdgeComponentHandle(selectedObj,
       crosstab.getNameFromID(selectedObj), e.getPivotHeader(), foo);
      // fireComponentSelecting may refuse. In that case neither the selection nor the focus cell
      // changes, but the drill forwarding below still runs.
      if (fireComponentSelecting(crosstab, bar))
      {
        CrosstabUtils.selectCell(foo, edge, 
        ((SpreadTable)e.getPivotHeader()).getGrid(),crosstab);
        ((SpreadTable)e.getPivotHeader()).getGrid().
          setFocusCell(new Cell(e.getColumn(), e.getRow()));
        setSelectedObject(bar, true);
      } /* fire component selecting */
    }
    else
    {
      ((SpreadTable)e.getPivotHeader()).getGrid().
        setFocusCell(new Cell(e.getColumn(), e.getRow()));
    }

    //
    // fire an event to the model/app
    //

    if (!crosstab.getCrosstabModel().isDrillingEnabled())
    {
      // The selection and focus changes above happen even when drilling is disabled. Only the
      // forwarding to the model is skipped.
      return;
    }

    // Drills are forwarded only when metadata drill is supported. The member's "drillState" value
    // must be an Integer, and it is passed on with the fired drill event. Any DataException goes
    // to the error handler and no event is fired.
    if (((GridView)crosstab).isMetadataDrillSupported())
    {
      int state;
      try
      {
        state = ((Integer)crosstab.getCrosstabModel().getDataAccess().
        getMemberMetadata(edge, pos, member, "drillState")).intValue();
        if (crosstab.getCrosstabModel().getControllerActions().
            canDrill(crosstab, edge, pos, member, 0))
          (((PivotTable)crosstab.getPivotTable())).fireDrillEvent(
              e.getOrientation(), e.getColumn(), e.getRow(), new Integer(state));
      }
      catch (DataException ex)
      {
        ((Dataview)crosstab).getErrorHandler().
          error(ex, this.getClass().getName(), "collapse");
      }
    }
  }


  /**
   * Drill request from within a row or column header. {@link oracle.bali.ewt.pivot.DrillListener}
   * This adapts <code>DrillEvent</code> to
   * {@link oracle.dss.dataView.ControllerActions}. A header could be either in rows or
   * columns or within a multi-category. DrillEvent normalizes the different types.
   * Locates an <code>EdgeComponentHandle</code> for the drill selection location.
   * <p>
   * Also calls {@link oracle.dss.crosstab.CrosstabUtils#selectCell(oracle.dss.util.EdgeComponentInfo, int, oracle.bali.ewt.grid.Grid, oracle.dss.crosstab.Crosstab)}
   * for the drill point.
   * <p>
   * @param e the event
   */
  public void headerCellDrillRequest(DrillEvent e)
  {
    // Called when the user selects a header cell and chooses drill.
    m_bDrill = true;

    // This follows the same sequence as collapse: select the header cell, move the focus, then
    // forward a drill event through the drill state metadata. Changes to one should be mirrored in
    // the other.
    int edge = 0;
    int pos = 0;
    int member = 0;
    Cell c = null;

    OneDSelection rowSelection_otherGrid;

    edge = _getEdge(e);
    pos = _getDepth(e);
    member = _getIndex(e);

    int selectedObj = 0;

    if (e.getOrientation() == 1)
    {
      rowSelection_otherGrid = ((PivotTable)crosstab.getPivotTable()).getSelection().
        getRowSelection().getColumnSelection();
      selectedObj = 11;
    }
    else
    {
      rowSelection_otherGrid = ((PivotTable)crosstab.getPivotTable()).getSelection().
        getColumnSelection().getRowSelection();
      selectedObj = 10;
    }

    if (!rowSelection_otherGrid.contains(pos))
    {
      EdgeComponentInfo foo = new EdgeComponentInfo(edge, pos, member);
      EdgeComponentHandle bar = new EdgeComponentHandle(selectedObj,
       crosstab.getNameFromID(selectedObj),e.getPivotHeader(), foo);
      if (fireComponentSelecting(crosstab, bar))
      {
        CrosstabUtils.selectCell(foo, edge, ((SpreadTable)e.getPivotHeader()).getGrid(),crosstab);
        // move the focus to the drilled header cell
        ((SpreadTable)e.getPivotHeader()).getGrid().
          setFocusCell(new Cell(e.getColumn(), e.getRow()));
        setSelectedObject(bar, true);
      }
    }
    else
    {
      // move the focus to the drilled header cell
      ((SpreadTable)e.getPivotHeader()).getGrid().
        setFocusCell(new Cell(e.getColumn(), e.getRow()));
    }

    if (!crosstab.getCrosstabModel().isDrillingEnabled())
    {
      return;
    }

    if (((GridView)crosstab).isMetadataDrillSupported())
    {
      int state;
      try
      {
        state = ((Integer)crosstab.getCrosstabModel().getDataAccess().getMemberMetadata(edge,
                      pos, member, "drillState")).intValue();
          
        if (crosstab.getCrosstabModel().getControllerActions().canDrill(crosstab, edge, pos, member, 0))
          (((PivotTable)crosstab.getPivotTable())).fireDrillEvent(e.getOrientation(), 
                e.getColumn(), e.getRow(), new Integer(state));
      }
      catch (DataException ex)
      {
        ((Dataview)crosstab).getErrorHandler().
        error(ex, this.getClass().getName(), "headerCellDrillRequest");
      }
    }

  }


  /**
   * Pivot event. {@link oracle.bali.ewt.pivot.PivotListener}.
   * <p>
   * Sets a "wait" cursor for the duration.
   * Through the ControllerActions, moves a pivoted item on the source edge to the
   * destination edge.
   * Fires a pivotGestureHappened event, unless the person pivots to the same
   * position, in which case nothing happens.
   * <p>
   * @param e the pivot happened event
   */
  public void pivot(PivotEvent e)
  {
    try
    {
      int sourceIndex = e.getSourceIndex();
      int destinationIndex = e.getDestinationIndex();
      int numberOfChildren = 0;
      int pivotType = 2;
      int sameEdge = 0;

      // indices of 500 and above denote reordering within an edge
      if (((_getDestEdge(e) == _getSourceEdge(e)) && (e.getSourceIndex() >= 500) && 
            (e.getDestinationIndex() >= 500)))
      {
        if (sourceIndex < destinationIndex)
        {
          destinationIndex++;
        }

        // reorderDimensions takes its indices from the event and removes the 500 offset itself, so
        // the local index adjustments above do not reach it.
        reorderDimensions(e);  // this is reordering
        return; 
      }
      else if (e.getSourceIndex() >= 500)
      {
        // A drag that starts on a reorder handle (index 500 or more) and ends elsewhere takes its
        // real source index from the pivot table's reorder column or reorder row.
        if (_getSourceEdge(e) == 1)
        {
          sourceIndex = crosstab.getPivotTable().getReorderCol();
        }
        else
        {
          sourceIndex = crosstab.getPivotTable().getReorderRow();
        }
        if ( _getSourceEdge(e) == _getDestEdge(e)) 
        {
          // Inside one edge, a destination after the source is lowered by one. For example, a
          // source of 1 dropped at 3 becomes 2. If the two indices are then equal, the item would
          // land where it already is, so the method returns without firing.
          if (sourceIndex < destinationIndex)
          {
            destinationIndex--;
          }
          if (sourceIndex == destinationIndex)
          {
            sameEdge = 1;
          }
        }
      }

      if (sameEdge == 1)
        return;

      int destEdge = _getDestEdge(e);

      int destIndex = destinationIndex;
      // When the source and destination header are the same, the pivot type depends only on drag
      // direction, using the raw event indices: moving forward pastes after (3), and moving
      // backward pastes before (2).
      if (e.getDestinationPivotHeader() == e.getSourcePivotHeader())
      {
        if (e.getDestinationIndex() > e.getSourceIndex())
          pivotType = 3;
        else
          pivotType = 2;
      }
      else
      {
        // Between different headers, the drop index is measured against the layer count of the
        // destination edge. With 3 layers, a drop at 3 becomes index 2 with paste after (3), and a
        // drop at 1 stays 1 with paste before (2). Only an edge with no layers and a drop at 0
        // uses type 4.
        int nSlices = crosstab.getCrosstabModel().getDataAccess().getLayerCount(destEdge); 
        if (destinationIndex == 0 && nSlices == 0)
        {
          // there is no "last position" if the edge has no layers,
          // so the item is simply stacked onto the edge
          pivotType = 4;
        }
        else if (destinationIndex >= nSlices)
        {
          destIndex = destinationIndex - 1;
          pivotType = 3; /* paste after */
        }
        else
        {
          pivotType = 2; /* paste before */
        }
      }

      setCursor(WindowUtils.getWindow(crosstab), getCursorType(2)); 

      // pivotGestureHappened is called only when canPivot accepts the same arguments.
      if (crosstab.getCrosstabModel().getControllerActions().canPivot(crosstab, _getSourceEdge(e), 
            destEdge, sourceIndex, 
            destIndex, pivotType))
      {
        crosstab.getCrosstabModel().getControllerActions().pivotGestureHappened(crosstab, 
                _getSourceEdge(e), destEdge,
                sourceIndex, destIndex, pivotType);
      }
    }
    catch (DataException ex)
    {
      ((Dataview)crosstab).getErrorHandler().
        error(ex, this.getClass().getName(), "pivot");
    }
    finally
    {
      // This finally block covers every exit from the try, including the early returns above. The
      // cursor is reset to type 0 even on paths that never set the wait cursor.
      setCursor(WindowUtils.getWindow(crosstab), getCursorType(0));               
    }
  }
  /**
   * Swaps dimension layers. {@link oracle.bali.ewt.pivot.PivotListener}
   * <p>
   * Sets a "wait" cursor for the duration.
   * Through the DataDirector, swaps the inner layers based at the position 
   * found.
   * Fires a pivotGestureHappened event, unless the person pivots to the same
   * position, in which case nothing happens.
   * <p>
   * @param e the pivot happened event
   */
  public void swap(PivotEvent e)
  {
    int sourceIndex = e.getSourceIndex();
    int destinationIndex = e.getDestinationIndex();

    // Both indices at 500 or more on the same edge mean a reorder within the edge. It goes
    // straight to the DataDirector with type 1 and skips canPivot. For example, 502 becomes
    // position 2.
    if (( (_getDestEdge(e) == _getSourceEdge(e)) && (e.getSourceIndex() >= 500) && 
          (e.getDestinationIndex() >= 500)))
    {
      if (_getDestEdge(e) == 1)
      {
        crosstab.getPivotTable().getReorderCol();
      }
      else
      {
        crosstab.getPivotTable().getReorderRow();
      }
      // reordering indices are offset by 500
      sourceIndex = sourceIndex - 500;
      destinationIndex = destinationIndex - 500;
      try 
      {
      // The cursor is set inside the try so that the finally block always restores it.
      setCursor(WindowUtils.getWindow(crosstab), getCursorType(2)); 
      crosstab.getCrosstabModel().getDataDirector().
        reorder(_getSourceEdge(e), sourceIndex, destinationIndex, 
                1);
      }
      catch (DataException ex)
      {
        ((Dataview)crosstab).getErrorHandler().
          error(ex, this.getClass().getName(), "swap");
      }
      finally
      {
         setCursor(WindowUtils.getWindow(crosstab), getCursorType(0)); 
      }
      return;
    }
    else if (e.getSourceIndex() >= 500)
    {
      // Unlike pivot, swap does not shift the destination index. Only an exact match on the same
      // edge is skipped.
      if (_getSourceEdge(e) == 1)
      {
        sourceIndex = crosstab.getPivotTable().getReorderCol();
      }
      else
      {
        sourceIndex = crosstab.getPivotTable().getReorderRow();
      }
      if ((_getSourceEdge(e) == _getDestEdge(e)) && (sourceIndex == destinationIndex))
        return;
    }
    
    try
    {
      setCursor(WindowUtils.getWindow(crosstab), getCursorType(2)); 
      // Swaps always pass pivot type 1, whatever the indices.
      if (crosstab.getCrosstabModel().getControllerActions().canPivot(crosstab, _getSourceEdge(e),
                _getDestEdge(e), sourceIndex,
                destinationIndex, 1))
      {
        crosstab.getCrosstabModel().getControllerActions().pivotGestureHappened(crosstab,
                _getSourceEdge(e),
                _getDestEdge(e), sourceIndex, destinationIndex, 
                1);
      }
    }
    catch (DataException ex)
    {
      ((Dataview)crosstab).getErrorHandler().
        error(ex, this.getClass().getName(), "swap");
    }
    finally
    {
      setCursor(WindowUtils.getWindow(crosstab), getCursorType(0)); 
    }
  }


  /**
   * Pivot event for paged data.
   * <p>
   * Delegates to {@link #pivot(oracle.bali.ewt.pivot.PivotEvent)}. 
   * <p>
   * @param e the paged pivot event
   */
  public void pivot(PagingPivotEvent e)
  {
    // The paging event is rewrapped so the edge and index rules of pivot apply. When the source is
    // a DataviewPagingComponent, _getSourceEdge reports edge 2.
    PivotEvent pivotEvent = new PivotEvent(e.getSource(), e.getID(),
                                           e.getDestination(),
                                           e.getSourceIndex(),
                                           e.getDestinationIndex());
    pivot(pivotEvent);
  }


  /**
   * Swap event for paged data.
   * <p>
   * Delegates to {@link #swap(oracle.bali.ewt.pivot.PivotEvent)}. 
   * <p>
   * @param e the paged swap event
   */
  public void swap(PagingPivotEvent e)
  {
    PivotEvent pivotEvent = new PivotEvent(e.getSource(), e.getID(),
                                           e.getDestination(),
                                           e.getSourceIndex(),
                                           e.getDestinationIndex());
    swap(pivotEvent);
  }


  /**
   * Drill event. {@link DrillListener}
   * Forwards the request to the application if drilling is enabled.
   * Fires a drillGestureHappened event.
   * <p>
   * 
   * @param e the drill happened event
   */
  public void headerCellDrill(DrillEvent e)
  {
    // When drilling is disabled, the method returns before the wait cursor is set.
    if (!crosstab.getCrosstabModel().isDrillingEnabled())
    {
      return;
    }

    try
    {
      setCursor(WindowUtils.getWindow(crosstab), getCursorType(2)); 
      crosstab.getCrosstabModel().getControllerActions().drillGestureHappened(crosstab, 
        _getEdge(e), _getDepth(e), _getIndex(e), 0);
    }

    catch(DataException ex)
    {
      ((Dataview)crosstab).getErrorHandler().
        error(ex, this.getClass().getName(), "headerCellDrill");
    }
    finally
    {
      setCursor(WindowUtils.getWindow(crosstab), getCursorType(0)); 
    }
  }

  /**
   * Focus has changed for a cell. {@link oracle.bali.ewt.table.TableListener}
   * <p>
   * This is the focus re-assuring the view that the focus has come from a mouse
   * or keyboard event, and has been detected by event controller. Calls 
   * {@link oracle.dss.dataView.ControllerAdapter#processViewFocusEvent(java.awt.event.FocusEvent, oracle.dss.dataView.ComponentHandle)}.
   * <p>
   * @param e the table event
   */
  public void focusCellChanged(TableEvent e)
  {
    // Row header handles are built on edge 1 with the column as depth and the row as member.
    // Column header handles are built on edge 0 with the row as depth and the column as member.
    // This matches _getDepth and _getIndex.
    if (e.getSource() == crosstab.getCrosstabRowHeader())
    {
      processViewFocusEvent(new FocusEvent((Component)e.getSource(),
        FocusEvent.FOCUS_GAINED),
        new EdgeComponentHandle(11,
        crosstab.getNameFromID(11),
        e.getSource(), 1, e.getColumn(), e.getRow()));
    }
    else if (e.getSource() == crosstab.getCrosstabColumnHeader())
    {
      processViewFocusEvent(new FocusEvent((Component)e.getSource(), FocusEvent.FOCUS_GAINED),
        new EdgeComponentHandle(10,
        crosstab.getNameFromID(10),
        e.getSource(), 0, e.getRow(), e.getColumn()));
    }
    else
    {
      // Any other source is treated as the databody, and the focus event is attributed to the
      // pivot grid.
      processViewFocusEvent(new FocusEvent
        (((PivotTable)(crosstab.getPivotTable())).getPivotGrid(),
         FocusEvent.FOCUS_GAINED),
         CrosstabUtils.createDataComponent(crosstab,
         12, crosstab.getNameFromID(12),
         e.getSource(), e.getRow(), e.getColumn(), null, false));
    }
  }

  /**
   * Back channel for inner header column resizing. Fires the
   * Sizing Event.
   * <p>
   * 
   * @param e the header event
   */
  public void headerColumnResizing(PivotHeaderEvent e)
  {
    // A true result lets the resize continue. Otherwise the header event is cancelled.
    if (fireSizingEvent(new EdgeComponentHandle(10,
                             crosstab.getNameFromID(10),
                                 e.getSource(), 0, e.getRow(),
                            e.getColumn())))
    {
      return;
    }

    e.cancel();
  }

  /**
   * Back channel for inner header column resized.
   * <p>
   * Sets the new size where needed. Fires Sized Event. 
   * <p>
   * 
   * @param e the header event
   */
  public void headerColumnResized(PivotHeaderEvent e)
  {
    fireSizedEvent();

    SpreadTable rowHeader;

    // Orientation 0 reads the width from the column header, otherwise from the row header.
    if (e.getOrientation() == 0)
    {
      rowHeader = crosstab.getCrosstabColumnHeader();
    }
    else
    {
      rowHeader = crosstab.getCrosstabRowHeader();
    }
        
    // The width goes through scaleDownByZoom with the current zoom factor before it is stored in
    // the sizing manager.
    crosstabSizingManager.setPreferredRowHeaderColumnWidth(e.getColumn(),
      DataviewUtils.scaleDownByZoom(rowHeader.getColumnWidth(e.getColumn()),(((GridView)crosstab).getZoomFactor())));
  }

  /**
   * Back channel for inner header row resizing. Fires the
   * Sizing Event.
   * <p>
   * 
   * @param e the header event
   */
  public void headerRowResizing(PivotHeaderEvent e)
  {
    if (fireSizingEvent(new EdgeComponentHandle(11,
                             crosstab.getNameFromID(11),
                                 e.getSource(), 1, e.getColumn(),
                            e.getRow())))
    {
      return;
    }

    e.cancel();
  }

  /**
   * Back channel for inner header row resized.
   * <p>
   * Sets the new size where needed. Fires Sized Event.
   * <p>
   * 
   * @param e the header event
   */
  public void headerRowResized(PivotHeaderEvent e)
  {
    fireSizedEvent();

    SpreadTable colHeader;

    // Orientation 0 reads the height from the column header, otherwise from the row header.
    if (e.getOrientation() == 0)
    {
      colHeader = crosstab.getCrosstabColumnHeader();
    }
    else
    {
      colHeader = crosstab.getCrosstabRowHeader();
    }

    crosstabSizingManager.setPreferredColumnHeaderRowHeight(e.getRow(),
        DataviewUtils.scaleDownByZoom(colHeader.getRowHeight(e.getRow()),(((GridView)crosstab).getZoomFactor())));
  }

  /**
   * Vetoable property change event.
   * <p>
   * Does the right thing to sync up the ControllerManager selection.
   * Changes selection upon pagers change.
   * <p>
   * 
   * @param e the change event
   */
  public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException
  {
    Object src = e.getSource();

    if (src instanceof DataviewPagingComponent)
    {
      // Paging changes are checked only while inSetSelectedObject is set. At other times they are
      // accepted as they are.
      if (!inSetSelectedObject) return;

      if (e.getPropertyName() == "selectedIndex")
      {
        PagingComponent pagingcomp = (DataviewPagingComponent)e.getSource();
        PagingComponent pagingcompWrapper = (PagingComponent)pagingcomp;
        // An index of -1 means no item is selected, and the change is accepted without checks.
        int position = pagingcompWrapper.getIndex(pagingcompWrapper.getSelectedItem());
        PageItemComponentHandle bar = new PageItemComponentHandle(4, 
                                         "PageItem", pagingcomp, position);
        // if we have a -1 (no value) we just return
        if (position == -1)
          return;
          
        // The permission checks run before the selecting event is fired, and setSelectedObject
        // runs last, so state changes only after every check has passed. Any failure vetoes the
        // change, and the paging component keeps its old index.
        if (!gridViewSelectionManager.canSelectComponents(crosstab) ||
            !gridViewSelectionManager.canSelectComponent(crosstab, bar) ||
            !fireComponentSelecting(crosstab, bar) ||
            !setSelectedObject(bar, false))
        {
          throw new PropertyVetoException("Crosstab", e);
        }
      }
    }
    // The adapter listens for selections on the secondary grids in
    // addition to the databody, so the handle has to match the grid
    // the selection came from.
    else if (e.getPropertyName().equals("selection"))
    {
      // selectingCells is true while unselectGridView clears the pivot table. Selection changes
      // made then are accepted here without any checks.
      if (selectingCells)
      {
        // we're apparently doing this somewhere else
        return;
      }

      SpreadTable table = (SpreadTable)e.getSource();
      TwoDSelection sel = (TwoDSelection)e.getNewValue();

      // Clearing the selection is always accepted.
      if (sel.isEmpty())
      {
        return;
      }
      
      if (table == crosstab.getCrosstabColumnHeader())
      {
        // In the column header, a selected grid row is a whole layer and becomes handle 25. A
        // plain cell becomes an edge 0 handle, with the row as depth and the column as member. The
        // cell case does not consult canSelectComponents.
        OneDSelection colSelection = sel.getRowSelection(); // not a typo :)
        if (colSelection.isEmpty())
        {
          Cell c = sel.getSingleCell();
          EdgeComponentHandle bar = new EdgeComponentHandle(
            10,
            crosstab.getNameFromID(10),
            (Component)crosstab.getCrosstabColumnHeader(),
            0, c.row, c.column);
          if (gridViewSelectionManager.canSelectComponent(crosstab, bar) &&
              fireComponentSelecting(crosstab, bar) && setSelectedObject(bar, true))
          {
            return;
          }
        }
        else
        {
          int index = colSelection.getSingleItem();
          RowComponentHandle bar = new RowComponentHandle(
            25,
            crosstab.getNameFromID(25),
            crosstab.getCrosstabColumnHeader(), index);
          if (gridViewSelectionManager.canSelectComponents(crosstab) &&
              gridViewSelectionManager.canSelectComponent(crosstab, bar) &&
              fireComponentSelecting(crosstab, bar) && setSelectedObject(bar, true))
          {
            return;
          }
        }
        // This is reached whenever a check or listener refused. The veto keeps the grid's previous
        // selection.
        throw new PropertyVetoException("Crosstab", e);
      }
      else if (table == crosstab.getCrosstabRowHeader())
      {
        // In the row header, a selected grid column is a whole layer and becomes handle 24. A cell
        // becomes an edge 1 handle, with the column as depth and the row as member.
        OneDSelection rowSelection = sel.getColumnSelection(); // not a typo :)
        if (rowSelection.isEmpty())
        {
          Cell c = sel.getSingleCell();
          EdgeComponentHandle bar = new EdgeComponentHandle(
            11,
            crosstab.getNameFromID(11),
            (Component)crosstab.getCrosstabRowHeader(),
            1, c.column, c.row);
          if (gridViewSelectionManager.canSelectComponent(crosstab, bar) &&
              fireComponentSelecting(crosstab, bar) && setSelectedObject(bar, true))
          {
            return;
          }
        }
        else
        {
          int index = rowSelection.getSingleItem();
          ColumnComponentHandle bar = new ColumnComponentHandle(
            24,
            crosstab.getNameFromID(24),
            crosstab.getCrosstabRowHeader(), index);
          if (gridViewSelectionManager.canSelectComponents(crosstab) &&
            gridViewSelectionManager.canSelectComponent(crosstab, bar) &&
            fireComponentSelecting(crosstab, bar) && setSelectedObject(bar, true))
          {
            return;
          }
        }
        throw new PropertyVetoException("Crosstab", e);
      }
      else if (table == crosstab.getCrosstabDatabody())
      {
        // In the databody, a column selection is handled first, so if both are present, the row
        // selection is ignored.
        OneDSelection colSelection = sel.getColumnSelection();
        OneDSelection rowSelection = sel.getRowSelection();

        if (!colSelection.isEmpty()) /* column selection */
        {
          ComponentHandle bar = CrosstabUtils.createColumnRangeComponent(crosstab,
            14, crosstab.getNameFromID(14),
               crosstab.getCrosstabDatabody(), colSelection.getSingleItem(),
                       colSelection.getRanges(), true);

          if (gridViewSelectionManager.canSelectComponents(crosstab) && 
              gridViewSelectionManager.canSelectComponent(crosstab, bar))
          {
            // Every column in the range must pass canSelectColumn after mapping with
            // getDataFromTableCol. One refusal vetoes the whole range.
            if (bar instanceof ColumnRangeComponentHandle)
            {
              boolean selectOK = true;
              ColumnComponentInfo [] colArray =
                 ((ColumnRangeComponentHandle)bar).getLocationList();
              for (int i=0; i < colArray.length; i++)
              {
                if (!gridViewSelectionManager.canSelectColumn(
                     crosstab.getCrosstabModel().getDataFromTableCol(colArray[i].getColumn())))
                {
                  selectOK = false;
                  break;
                }
              }
              if (selectOK && fireComponentSelecting(crosstab, bar)
                  && setSelectedObject(bar, true))
              {
                return;
              }
            }
            else if (bar instanceof ColumnComponentHandle)
            {
              if (gridViewSelectionManager.canSelectColumn(
                   crosstab.getCrosstabModel().getDataFromTableCol(((ColumnComponentHandle)bar).getColumn())) &&
                  fireComponentSelecting(crosstab, bar) && setSelectedObject(bar, true))
              {
                return;
              }
            }
          }
          throw new PropertyVetoException("Crosstab", e);
        }
        else if (!rowSelection.isEmpty()) /* row selection */
        {
          ComponentHandle bar = CrosstabUtils.createRowRangeComponent(crosstab,
           15, crosstab.getNameFromID(15),
             crosstab.getCrosstabDatabody(),
                     rowSelection.getSingleItem(),
                        rowSelection.getRanges(), true);
          if (gridViewSelectionManager.canSelectComponents(crosstab) && 
              gridViewSelectionManager.canSelectComponent(crosstab, bar))
          {
            // Every row in the range must pass canSelectRow after mapping with
            // getDataFromTableRow. One refusal vetoes the whole range.
            if (bar instanceof RowRangeComponentHandle)
            {
              boolean selectOK = true;
              RowComponentInfo [] rowArray =
                ((RowRangeComponentHandle)bar).getLocationList();
              for (int i=0; i < rowArray.length; i++)
              {
                if (!gridViewSelectionManager.canSelectRow(
                   crosstab.getCrosstabModel().getDataFromTableRow(rowArray[i].getRow())))
                {
                  selectOK = false;
                  break;
                }
              }
              if (selectOK && fireComponentSelecting(crosstab, bar)
                  && setSelectedObject(bar, true))
              {
                return;
              }
            }
            else if (bar instanceof RowComponentHandle)
            {
              if (gridViewSelectionManager.canSelectRow(
                   crosstab.getCrosstabModel().getDataFromTableRow(((RowComponentHandle)bar).getRow())) &&
                  fireComponentSelecting(crosstab, bar) && setSelectedObject(bar, true))
              {
                return;
              }
            }
          }
          throw new PropertyVetoException("Crosstab", e);
        }
        else /* cell selection */
        {
          ComponentHandle bar = CrosstabUtils.createDataComponent(crosstab,
            12, crosstab.getNameFromID(12), crosstab.getCrosstabDatabody(), 
            sel.getSingleCell().row, sel.getSingleCell().column, sel.getCellRanges(),
                 true);
          if (gridViewSelectionManager.canSelectComponents(crosstab) && 
              gridViewSelectionManager.canSelectComponent(crosstab, bar))
          {
            // check for last one
            boolean selectOK = false;
            if (bar instanceof DataComponentHandle)  // this single cell
            {
              selectOK = gridViewSelectionManager.canSelectCell(
                   crosstab.getCrosstabModel().getDataFromTableRow(((DataComponentHandle)bar).getRow()),
                   crosstab.getCrosstabModel().getDataFromTableCol(((DataComponentHandle)bar).getColumn()));
            }
            else // this set
            {
              CellRange [] cr = sel.getCellRanges();
              // For a multi-range selection, only the upper limit of the last range is tested with
              // canSelectCell. If the ranges end at row 4, column 7, only that cell decides; other
              // cells in the set are not checked.
              Cell c = cr[cr.length-1].getUpperLimit();
              selectOK = gridViewSelectionManager.canSelectCell(
                   crosstab.getCrosstabModel().getDataFromTableRow(c.row),
                   crosstab.getCrosstabModel().getDataFromTableCol(c.column));
            }
            if (selectOK && fireComponentSelecting(crosstab, bar))
            {
              // During a click-drag, the selecting event is still fired and the change accepted,
              // but setSelectedObject is not called.
              if (!clickDragSelection)
              {
                setSelectedObject(bar, true);
              }
              return;
            }
          }
          throw new PropertyVetoException("Crosstab", e);
        }
      }
    }
  }

  /**
   * Sizes the column.
   * <p>
   * Sets the new preferred column width. Also calls the superclass to
   * do its work.
   * <p>
   * 
   * @param e the table event
   */
  public void columnResized(TableEvent e)
  {
    // The superclass runs first. The preferred width is then read back from the databody and
    // stored through the zoom conversion.
    super.columnResized(e);

    SpreadTable table = (SpreadTable)crosstab.getCrosstabDatabody();

    crosstabSizingManager.setPreferredColumnWidth(e.getColumn(),
        DataviewUtils.scaleDownByZoom(table.getColumnWidth(e.getColumn()),(((GridView)crosstab).getZoomFactor())));
  }

  /**
   * Resizes a row.
   * <p>
   * Sets the new preferred row height. Also calls the superclass to
   * do its work.
   * <p>
   * 
   * @param e the table event
   */
  public void rowResized(TableEvent e)
  {
    // The superclass runs first. The preferred height is then read back from the databody and
    // stored through the zoom conversion.
    super.rowResized(e);

    SpreadTable table = (SpreadTable)crosstab.getCrosstabDatabody();

    crosstabSizingManager.setPreferredRowHeight(e.getRow(),
       DataviewUtils.scaleDownByZoom(table.getRowHeight(e.getRow()),(((GridView)crosstab).getZoomFactor())));
  }

  /**
   * Mouse clicked.
   * Auto-fits a column or row when a highlighter is clicked during a resize,
   * then passes the event on to the view.
   *
   * @param e the mouse click
   */
  public void mouseClicked( MouseEvent e )
  {
      mouseEvent = e;
      // The handle is resolved before the enabled test, so processViewMouseEvent receives it even
      // when the crosstab is disabled.
      ComponentHandle bar = getComponentFromGrid(e.getSource(), e.getX(), e.getY(), false);

      if (((Component)crosstab).isEnabled())
      {
        // A highlighter clicked AUTOFIT_CLICKS times during a resize auto-fits the previous index.
        // Highlighter item 3 fits column 2. inResize is then cleared so later clicks do not refit.
        if ((bar.getID() == 23) &&
            inResize && (e.getClickCount() == AUTOFIT_CLICKS))
        {
          ColumnComponentHandle h = (ColumnComponentHandle)bar;
  
          ((GridView)crosstab).autoFitColumnWidth(h.getColumn()-1);
          inResize = false;
          e.consume();
        }

        if ((bar.getID() == 22) &&
            inResize && (e.getClickCount() == AUTOFIT_CLICKS))
        {
          RowComponentHandle h = (RowComponentHandle)bar;

          ((GridView)crosstab).autoFitRowHeight(h.getRow()-1);
          inResize = false;
          e.consume();
        }
      }    

      processViewMouseEvent(e, bar);
  }

  /**
   * Mouse pressed.
   * <p>
   * If in data corner, requests the focus and calls <code>selectAll()</code> on grid.
   * <p>
   * Calls the superclass.
   * <p>
   * 
   * @param e the mouse event
   */
  public void mousePressed(MouseEvent e)
  {
    mouseEvent = e;
    ComponentHandle bar 
      = getComponentFromGrid(e.getSource(), e.getX(), e.getY(), false);
    
    // A disabled crosstab passes the press straight to the superclass and skips the corner
    // handling.
    if (!((Component)crosstab).isEnabled()) 
    {
      super.mousePressed(e);
      return;
    }
    
    // If in data corner, calls selectAll() on grid.
    if (bar.getID() == 13)
    {
      ((PivotTable)crosstab.getPivotTable()).requestFocus();
      // Select-all needs both databody headers visible and select-all enabled. A veto from
      // selectAll is ignored, and the press is still consumed.
      if ((((SpreadTable)crosstab.getCrosstabDatabody()).isColumnHeaderVisible()) &&
          (((SpreadTable)crosstab.getCrosstabDatabody()).isRowHeaderVisible()))
      {
        if (crosstab.getCrosstabDatabody().isSelectAllEnabled())
        {
          try
          {
            ((SpreadTable)crosstab.getCrosstabDatabody()).getGrid().selectAll();
          }
          catch (PropertyVetoException baz)
          {
          }
          
        }
      }
      e.consume();
    }
    // The superclass runs on every press, including a consumed corner press.
    super.mousePressed(e);
  }

  /**
   * This sets the sizing manager for all of the fragments of
   * a crosstab. This is public so a user can do this themselves.
   * @param csm the sizing manager
   */
  public void setCrosstabSizingManager(CrosstabSizingManager csm)
  {
    // The base class and this class keep the same manager. Equal-sized rows and columns are turned
    // off so per-item sizes apply, and doSizing applies them at once, including during
    // construction.
    setGridViewSizingManager(csm);

    crosstabSizingManager = csm;

    ((PivotTable)crosstab.getPivotTable()).setEqualSizedColumns(false);
    ((PivotTable)crosstab.getPivotTable()).setEqualSizedRows(false);

    crosstab.doSizing();
  }

  /**
   * Returns the current sizing manager.
   *
   * @return manager the sizing manager
   */
  public CrosstabSizingManager getCrosstabSizingManager()
  {
    return crosstabSizingManager;
  }

  /**
   * Drill, collapse and pivot listeners must be removed to avoid memory leaks.
   * <p>
   * All grid listeners are removed from Crosstab.
   */
  public void cleanUp()
  {
    super.cleanUp();

    CrosstabPivotTable pivotTable =
                       (CrosstabPivotTable)(crosstab.getPivotTable());

    ((PivotTable)pivotTable).removeDrillListener(this);
    ((PivotTable)pivotTable).removeCollapseListener(this);
    ((PivotTable)pivotTable).removePivotListener(this);
    ((PivotTable)pivotTable).removePivotHeaderResListener(this);
    ((Component)((SpreadTable)pivotTable.getCrosstabDatabody()).
                   getGrid()).removeFocusListener(this);

    // used in this class
    ((Component)((PivotTable)pivotTable).getPivotGrid()).removeMouseMotionListener(this);
    ((Component)((SpreadTable)((PivotTable)pivotTable).getPivotGrid()).
                  getGrid()).removeMouseMotionListener(this);
    ((Component)((SpreadTable)((PivotTable)pivotTable).getPivotGrid()).
                getColumnHeader()).removeMouseMotionListener(this);
    ((Component)((SpreadTable)((PivotTable)pivotTable).getPivotGrid()).
              getRowHeader()).removeMouseMotionListener(this);
    ((SpreadTable)((PivotTable)pivotTable).getPivotGrid()).
              getCornerComponent("UPPER_LEFT_CORNER").removeMouseMotionListener(this);

    ((Component)((SpreadTable)crosstab.getCrosstabRowHeader()).
                             getGrid()).removeMouseMotionListener(this);
    ((Component)((SpreadTable)crosstab.getCrosstabColumnHeader()).
                             getGrid()).removeMouseMotionListener(this);
    ((Component)((SpreadTable)crosstab.getCrosstabRowHeader()).
                getColumnHeader()).removeMouseMotionListener(this);
    ((Component)((SpreadTable)crosstab.getCrosstabColumnHeader()).
              getRowHeader()).removeMouseMotionListener(this);

    ((Component)((PivotTable)pivotTable).getPivotGrid()).removeMouseListener(this);
    ((Component)((SpreadTable)((PivotTable)pivotTable).getPivotGrid()).
                  getGrid()).removeMouseListener(this);
    ((Component)((SpreadTable)((PivotTable)pivotTable).getPivotGrid()).
                getColumnHeader()).removeMouseListener(this);
    ((Component)((SpreadTable)((PivotTable)pivotTable).getPivotGrid()).
              getRowHeader()).removeMouseListener(this);
    ((SpreadTable)((PivotTable)pivotTable).getPivotGrid()).
              getCornerComponent("UPPER_LEFT_CORNER").removeMouseListener(this);

    ((Component)((SpreadTable)crosstab.getCrosstabRowHeader()).getGrid()).removeMouseListener(this);
    ((Component)((SpreadTable)crosstab.getCrosstabColumnHeader()).getGrid()).removeMouseListener(this);
    ((Component)((SpreadTable)crosstab.getCrosstabRowHeader()).getColumnHeader()).removeMouseListener(this);
    ((Component)((SpreadTable)crosstab.getCrosstabColumnHeader()).getRowHeader()).removeMouseListener(this);

    ((Component)((PivotTable)pivotTable).getPivotGrid()).removeKeyListener(this);
    ((Component)((SpreadTable)((PivotTable)pivotTable).getPivotGrid()).
                  getGrid()).removeKeyListener(this);
    ((Component)((SpreadTable)((PivotTable)pivotTable).getPivotGrid()).
                getColumnHeader()).removeKeyListener(this);
    ((Component)((SpreadTable)((PivotTable)pivotTable).getPivotGrid()).
              getRowHeader()).removeKeyListener(this);
    ((SpreadTable)((PivotTable)pivotTable).getPivotGrid()).
              getCornerComponent("UPPER_LEFT_CORNER").removeKeyListener(this);
    
    ((Component)((SpreadTable)crosstab.getCrosstabRowHeader()).getGrid()).removeKeyListener(this);
    ((Component)((SpreadTable)crosstab.getCrosstabColumnHeader()).getGrid()).removeKeyListener(this);
    ((Component)((SpreadTable)crosstab.getCrosstabRowHeader()).getColumnHeader()).removeKeyListener(this);
    ((Component)((SpreadTable)crosstab.getCrosstabColumnHeader()).getRowHeader()).removeKeyListener(this);
  } // end cleanUp

  /**
   * Returns a clone of this controller for the given view,
   * with the same listeners.
   */
  public Object cloneForNewView(Crosstab d)
  {
    CrosstabControllerAdapter cloned = new CrosstabControllerAdapter(d);
    // Clone listeners
    Object[] listeners = listenerList.getListenerList();
    // The listener list holds class and listener pairs, so it is walked in steps of two. The clone
    // shares the same listener objects.
    for (int i = 0; i < listeners.length; i += 2)
      cloned.listenerList.add((Class)listeners[i], 
      (EventListener)listeners[i + 1]);
    return cloned;
  }

  /////////////////////////// Begin Protected //////////////////

  /**
   * Fires the sizing event. Called by the header column/row resizing backchannels.
   * <p>
   * @param h the component
   */
  protected boolean fireSizingEvent(ComponentHandle h)
  {
    // The handle is stored before listeners are asked, and it stays stored even if they refuse.
    sizingComponent = h;

    if (fireComponentSizing(crosstab, h))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * Fires Sized Event.
   */
  protected void fireSizedEvent()
  {
    super.fireSizedEvent();
  }

  /**
   * Returns the mouse event.
   * <p>
   *
   * @return mouseEvent the mouse event
   */
  protected MouseEvent getMouseEvent()
  {
    return super.getMouseEvent();
  }

  /**
   * Takes a source which could be either a grid or a header.
   * Returns a ComponentHandle for it.
   * Cell component handles are returned for grids, and cell selections,
   * row/column grabbers, and highlighters for headers.
   * Coordinates are specified.
   * <p>
   * 
   * @param src the source
   * @param x the x location
   * @param y the y location
   * @return ComponentHandle found
   */
  protected ComponentHandle getComponentFromGrid(Object src, int x, int y, boolean fireCheck)
  {

    int row = 0;
    int column = -1;
    int pivotDimension = -1;
    int pivotEdge = -1;
    Grid grid = null;

    ComponentHandle bar = null;
    PageItem pageItem = null;

    if (src instanceof PageItem)
    {
      bar = createComponentFromPageItem(src);
    }

    else if ((src instanceof Grid) || (src instanceof CrosstabDatabody))
    {
      if (src instanceof Grid)
        grid = (Grid)src;
      else 
        grid = ((CrosstabDatabody)src).getGrid();

      // Mouse coordinates are in the outer component's space and must be converted to canvas space
      // before the row and column lookup.
      Point gridPoint = ((ScrollableComponent)grid).convertOuterToCanvas(x, y);

      column = grid.getColumnAt(gridPoint.x);
      row = grid.getRowAt(gridPoint.y);

      // In a row header grid, a row of -1 (outside any row) yields the header's own non-data
      // handle. Otherwise the handle carries the column as depth and the row as member.
      if (((Component)grid).getParent() instanceof RowPivotHeader)
      {
        if (row == -1)
        {
          return getNonDataComponent((ViewComponent)((Component)grid).getParent());
        }
        else
        {
          return new EdgeComponentHandle(11,
            crosstab.getNameFromID(11),
            ((Component)grid).getParent(),
            1, column, row);
        }                 
      }
      else if (((Component)grid).getParent() instanceof ColPivotHeader)
      {
        // In a column header grid, a column of -1 yields the header's non-data handle. Otherwise
        // the row is the depth and the column the member.
        if (column == -1)
        {
          return getNonDataComponent((ViewComponent)((Component)grid).getParent());
        }
        else
        {
          return new EdgeComponentHandle(10,
            crosstab.getNameFromID(10),
            ((Component)grid).getParent(),
            0, row, column);
        }                 
      }
      else if (row == -1 || column == -1)
      {
        return getNonDataComponent((ViewComponent)((Component)grid).getParent());
      }

      else
      {
        // A hit inside a row or column that is already selected as a whole returns the current
        // selected object. A press inside that selection then reports the selection itself, not a
        // single cell.
        if (((PivotTable)crosstab.getPivotTable()).getSelection().
            getGridSelection().getRowSelection().contains(row))
        {
          return ((GridView)crosstab).getSelectedObject();
        }
        
        if (((PivotTable)crosstab.getPivotTable()).getSelection().
                getGridSelection().getColumnSelection().contains(column))
        {
          return ((GridView)crosstab).getSelectedObject();
        }
        
        // The hit cell is passed as the handle source. fireCheck is forwarded, and the current
        // grid cell ranges are attached.
        bar = CrosstabUtils.createDataComponent(crosstab, 12, 
                   crosstab.getNameFromID(12), new Cell(column, row), 
                    row, column, ((PivotTable)crosstab.getPivotTable()).getSelection().
                    getGridSelection().getCellRanges(), fireCheck);
        return bar;
      }
    }

    else if ((src instanceof Header))
    {
      bar = _createComponentFromHighlighter(((Header)src), x, y);
    }
    else if (src == ((SpreadTable)((PivotTable)crosstab.getPivotTable()).
                       getPivotGrid()).getCornerComponent("UPPER_LEFT_CORNER"))
    {
      bar = new NonDataComponentHandle(13,
                              crosstab.getNameFromID(13),
                              crosstab);
    }
    else if (src instanceof ViewComponent)
    {
      bar = getNonDataComponent(((ViewComponent)src));
    }
    else if (src instanceof JTextPane)
    {
      // Text in a title resolves to the title's own handle. Any other text pane falls back to the
      // generic handle 21.
      JTextPane b = (JTextPane)src;
      Container parent = b.getParent();
      if (parent instanceof BaseTitle)
      {
        src = parent;
        bar = getNonDataComponent(((ViewComponent)src));
      }
      else
      {
        bar = new NonDataComponentHandle(21, "Crosstab", src);
      }
    }
    else
    {
      bar = new NonDataComponentHandle(21, "Crosstab", src);
    }
    return (bar);
  }

  /**
   * Takes a source which could be a grid or a highlighter.
   * Returns a ComponentHandle for it.
   * Cell component handles are returned for grids, and cell selections,
   * row/column grabbers, and highlighters for headers.
   * Coordinates are unspecified, and must be implied from elsewhere.
   * GroupBy, if true, indicates to group selection by positioning the
   * index in the upper-left corner of a cell range.
   * <p>
   * 
   * @param src the source
   * @param groupBy the grouping indicator
   * @return ComponentHandle found
   */
  protected ComponentHandle getComponentFromGrid(Object src, boolean groupBy)
  {

    int row = 0;
    int column = 0;
    int pivotDimension = 0;
    int pivotEdge = 0;
    Grid grid = null;

    ComponentHandle bar = null;
    PageItem pageItem = null;

    if (src instanceof PageItem)
    {
      bar = createComponentFromPageItem(src);
    }
    else if (src instanceof Grid)
    {
      grid = (Grid)src;
      
      // This overload has no coordinates, so the grid's focus cell is used. With no focus cell,
      // both indices stay -1 and a non-data handle is returned.
      row = -1;
      column = -1;

      if (grid.getFocusCell() != null)
      {
        column = grid.getFocusCell().column;
        row = grid.getFocusCell().row;
      }

      if (((Component)grid).getParent() instanceof RowPivotHeader)
      {
        if (row == -1)
        {
          return getNonDataComponent((ViewComponent)((Component)grid).getParent());
        }
        else
        {
          return new EdgeComponentHandle(11,
            crosstab.getNameFromID(11),
            ((Component)grid).getParent(),
            1, column, row);
        }                 
      }
      else if (((Component)grid).getParent() instanceof ColPivotHeader)
      {
        if (column == -1)
        {
          return getNonDataComponent((ViewComponent)((Component)grid).getParent());
        }
        else
        {
          return new EdgeComponentHandle(10,
            crosstab.getNameFromID(10),
            ((Component)grid).getParent(),
            0, row, column);
        }                 
      }
      else 
      {
        if (row == -1 || column == -1)
        {
          return getNonDataComponent((ViewComponent)((Component)grid).getParent());
        }
  
        bar = CrosstabUtils.createDataComponent(crosstab, 12, 
                crosstab.getNameFromID(12), new Cell(column, row), 
                 row, column, (((PivotTable)crosstab.getPivotTable()).getSelection().
                  getGridSelection().getCellRanges()), groupBy);
        return bar;
      }
    }

    else if ((src instanceof Header))
    {
      bar = _createComponentFromHighlighter(((Header)src), -1, -1);
    }
    else if (src == ((SpreadTable)((PivotTable)crosstab.getPivotTable()).
                       getPivotGrid()).getCornerComponent("UPPER_LEFT_CORNER"))
    {
      bar = new NonDataComponentHandle(13,
                              crosstab.getNameFromID(13),
                              crosstab);
    }
    else if (src instanceof ViewComponent)
    {
      return getNonDataComponent(((ViewComponent)src));
    }
    else if (src instanceof JTextPane)
    {
      JTextPane b = (JTextPane)src;
      Container parent = b.getParent();
      if (parent instanceof BaseTitle)
      {
        src = parent;
        bar = getNonDataComponent(((ViewComponent)src));
      }
      else
      {
        bar = new NonDataComponentHandle(21, "Crosstab", src);
      }
    }
    else
    {
      bar = new NonDataComponentHandle(21, "Crosstab", src);
    }
    return (bar);
  }


  /**
   * Unselects anything that is selected for this GridView type.
   * <p>
   * This calls the method to unselect the pivot table.<br>
   */
  protected void unselectGridView()
  {
    // The previous flag value is saved and restored rather than reset to false, so a call made
    // while the flag is already set leaves it set for the outer caller.
    boolean sC = selectingCells;
    setSelectingCells(true);
    CrosstabUtils.unselectPivotTable(crosstab);
    setSelectingCells(sC);
  }

  //*************************** End Protected ********************

 

  /////////////////////////// Begin Private ///////////////////

  /**
   * Takes a pivot event that indicates row/column reordering, and asks for
   * a repositioning of those elements whithin the dimension.
   * Note that the pivot must be contained within the same row/column for this
   * to be called.
   *
   * @param e the the pivot event
   */
  private void reorderDimensions(PivotEvent e)
  {
    int edge = 0;
    int type = 0;
    // reordering indices are offset by 500
    int from = e.getSourceIndex() - 500;
    int to = e.getDestinationIndex() - 500;

    if (_getDestEdge(e) == 1)
    {
      edge = 1;
      type = crosstab.getPivotTable().getReorderCol();
      int layers;
      try 
      {
        layers = crosstab.getCrosstabModel().getDataAccess().getEdgeExtent(edge);
        int pivotType = 2; // insert before
        // A drop at or past the edge extent is turned into "insert after the last position". With
        // an extent of 5, a target of 5 becomes 4 with type 3, and any smaller target keeps type
        // 2.
        if (to >= layers)
        {
          to--; 
          pivotType = 3; // insert after the last position
        }
        setCursor(WindowUtils.getWindow(crosstab), getCursorType(2)); 
        crosstab.getCrosstabModel().getDataDirector().reorder(edge, from, to, pivotType);
      }
      catch (DataException ex)
      {
        ((Dataview)crosstab).getErrorHandler().
          error(ex, this.getClass().getName(), "reorderDimensions");
      }
      finally
      {
        setCursor(WindowUtils.getWindow(crosstab), getCursorType(0)); 
      }
    }
    // The two edges are tested separately, so a reorder whose destination edge is 2 does nothing.
    if (_getDestEdge(e) == 0)
    {
      edge = 0;
      type = crosstab.getPivotTable().getReorderRow();
      int layers;
      try 
      {
        layers = crosstab.getCrosstabModel().getDataAccess().getEdgeExtent(edge);
        int pivotType = 2; // insert before
        if (to >= layers)
        {
         to--; 
         pivotType = 3; // insert after the last position
        }
        setCursor(WindowUtils.getWindow(crosstab), getCursorType(2)); 
        crosstab.getCrosstabModel().getDataDirector().reorder(edge, from, to, pivotType);
      }
      catch (DataException ex)
      {
        ((Dataview)crosstab).getErrorHandler().
          error(ex, this.getClass().getName(), "reorderDimensions");
         }
        finally
        {
          setCursor(WindowUtils.getWindow(crosstab), getCursorType(0)); 
        }
    }
  }

  /**
   * Create a component from the highlighter or grabber.
   * Note that we are differentiating between the secondary header
   * highlighters and grabbers.
   * <p>
   * 
   * @param src the header
   * @param x the x location
   * @param y the y location
   * @return ComponentHandle found
   */
  ComponentHandle _createComponentFromHighlighter(Header src, int x, int y)
  {
    // The class name alone decides the handle kind. A name containing "Grid" gives the highlighter
    // IDs 23 and 22, and any other name gives the grabber IDs 24 and 25.
    int startSecondaryGrid = (src.getClass().getName()).indexOf("Grid");
    ComponentHandle bar = null;

    boolean primaryGrid = (startSecondaryGrid != -1);

    if (src.getOrientation() == 0)
    {
      // For orientation 0 the item under the point is a column, otherwise a row. The
      // coordinate-less overload passes -1, -1.
      int column = src.getItemAt(x, y);
      bar = new ColumnComponentHandle((primaryGrid ? 23 : 24), 
         (primaryGrid ? "ColumnHighlighter" : "RowGrabber"), src, column);
    }
    else /*vertical */
    {
      int row = src.getItemAt(x, y);
      bar = new RowComponentHandle((primaryGrid ? 22 : 25), 
            (primaryGrid ? "RowHighlighter" : "ColumnGrabber"), src, row);
    }
    
    return bar;
  }
  
  /**
   * Returns the edge of the drill event.
   * <p>
   * 
   * @param e the drill event
   * @return the edge
   */
  private int _getEdge(DrillEvent e)
  {
      return (e.getOrientation() == 0 ? 0 : 1);
  }

  /**
   * The collapse original edge. {@link #_getEdge(DrillEvent)}
   * <p>
   * @param e the collapse event
   * @return the edge
   */
  private int _getEdge(CollapseEvent e)
  {
      return (e.getOrientation() == 0 ? 0 : 1);
  }

  /**
   * The pivot original edge. 
   * <p>
   * @param e the pivut event
   * @return the edge
   */
  private int _getSourceEdge(PivotEvent e)
  {
    // The component type is checked first: the paging component gives 2, a column pivot header 0,
    // and a row pivot header 1. Only other sources fall back to header orientation, where 0 gives
    // 0 and anything else gives 1.
    if (e.getSource() instanceof DataviewPagingComponent)
    {
      // page edge
      return 2; 
    }
    else if (e.getSource() instanceof ColPivotHeader)
    {
      return 0;
    }
    else if (e.getSource() instanceof RowPivotHeader)
    {
      return 1;
    }
    else return (e.getSourcePivotHeader().getOrientation() == 
      0 ? 0 : 1);
  }

  /**
   * The pivot destination edge.  {@link #_getSourceEdge(PivotEvent)}
   * <p>
   * @param e the pivot event
   * @return the edge
   */
  private int _getDestEdge(PivotEvent e)
  {
    // This uses the same mapping as _getSourceEdge, applied to the drop target.
    if (e.getDestination() instanceof DataviewPagingComponent)
    {
      // page edge
      return 2; 
    }
    else if (e.getDestination() instanceof ColPivotHeader)
    {
      return 0;
    }
    else if (e.getDestination() instanceof RowPivotHeader)
    {
      return 1;
    }
    else return (e.getDestinationPivotHeader().getOrientation() == 
      0 ? 0 : 1);
  }

  /**
   * Returns the depth of the drill component.
   * <p>
   * The position within this edge is found as the row number of the drill
   * component for horizontal edges.
   * <p>
   * 
   * In outline case,the depth needs to be calculated explicitly.
   * 
   * @param e the drill event
   * @return the depth of the source
   */
  private int _getDepth(DrillEvent e)
  {
    // On horizontal edges, the depth is the row. On vertical edges it is the column, except in
    // outline mode, where the data access supplies the layer for the row. If that lookup fails,
    // the error is logged and the column is used.
    if (e.getOrientation() == 0)
    {
      return e.getRow();
    }
    else
    {
      // Only initialized and used in Outline case
      if (crosstab.isOutline())
      {
        int depth = e.getColumn();
        try
        {
          depth = ((Dataview)crosstab).getModel().getDataAccess()
            .getSliceOutlineLayer(1, e.getRow());
        }
        catch (EdgeOutOfRangeException ee)
        {
          ((Dataview)crosstab).getErrorHandler()
            .log("edge out of range",
          this.getClass().getName(),
          m_method__getDepth_DrillEvent);
        }
        catch (SliceOutOfRangeException se)
        {
          ((Dataview)crosstab).getErrorHandler()
            .log("slice out of range",
          this.getClass().getName(),
          m_method__getDepth_DrillEvent);
        }
    
        return depth;
      }
      else
      {
        return e.getColumn();
      }
    }
  }

  /**
   * The CollapseEvent equilvalent to {@link #_getDepth(DrillEvent)}.
   * <p>
   * @param e the collapse event
   * @return the depth
   */
  private int _getDepth(CollapseEvent e)
  {
    // This uses the same rules as the DrillEvent overload, so the two must stay in step.
    if (e.getOrientation() == 0)
    {
      return e.getRow();
    }
    else
    {
    // Only initialized and used in Outline case
      if (crosstab.isOutline())
      {
        int depth = e.getColumn();
        try
        {
          depth = ((Dataview)crosstab).getModel().getDataAccess()
            .getSliceOutlineLayer(1, e.getRow());
        }
        catch (EdgeOutOfRangeException ee)
        {
          ((Dataview)crosstab).getErrorHandler()
            .log("edge out of range",
          this.getClass().getName(),
          m_method__getDepth_CollapseEvent );
        }
        catch (SliceOutOfRangeException se)
        {
          ((Dataview)crosstab).getErrorHandler()
            .log("slice out of range",
          this.getClass().getName(),
          m_method__getDepth_CollapseEvent);
        }
    
        return depth;
      }
      else
      {
        return e.getColumn();
      }
    }
  }

  /**
   * Returns the member index.
   * <p>
   * 
   * @param e the drill event
   * @return the index of the event source
   */
  private int _getIndex(DrillEvent e)
  {
    // The member index is the column on horizontal edges and the row on vertical ones, the reverse
    // of _getDepth.
    return (e.getOrientation() == 0 ? e.getColumn() : e.getRow());
  }

  /**
   * 
   * Returns the member index.
   * <p>
   * 
   * @param e the collapse event
   * @return the event source index
   */
  private int _getIndex(CollapseEvent e)
  {
    return (e.getOrientation() == 0 ? e.getColumn() : e.getRow());
  }

  ///////////////////////////// End Private ////////////////////


  ////////////////////////// Begin Fields ///////////////////


  // the sizing manager for the crosstab fragments
  protected CrosstabSizingManager crosstabSizingManager = null;

  // associated Crosstab
  private Crosstab crosstab = null;

  // what click the user performed on the grid (single, double,
  // triple)
  private int whichclick = 1;

  ////////////////////////// End Fields ////////////////////////////


}
// _EOF
