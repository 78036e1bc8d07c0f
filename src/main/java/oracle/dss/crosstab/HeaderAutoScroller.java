/*
 * Scrolls a pivot grid step by step, for example while a header drag is held near an edge.
 * schedule records the grid and the scrolling directions, then starts a Swing timer whose ticks
 * call run. Each tick scrolls one more column and/or row into view and restarts the timer with a
 * shorter delay. A single shared instance holds this state, so each schedule call replaces the
 * previous grid and directions. The grid must sit two parents below a PivotScrollPaneView and
 * three below a JViewport.
 */
package oracle.dss.crosstab;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JViewport;
import javax.swing.Timer;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.pivot.PivotScrollPaneView;

class HeaderAutoScroller implements ActionListener
{
  private final static int _INITIAL_SCROLLING_DELAY = 200;  // ms
  private final static int _REPEAT_SCROLLING_DELAY = 100; // ms
  
  /**
   * Creates the shared instance on the first call; every later call returns that same object.
   */
  public static HeaderAutoScroller getAutoScroller()
  {
    if (_sAutoScroller == null)
      _sAutoScroller = new HeaderAutoScroller();

    return _sAutoScroller;
  }
  
  public void actionPerformed(ActionEvent aEvent) 
  {
    this.run();
  }

  public void schedule(Grid scrollee, boolean scrollHorizontal, boolean scrollHLeadingDirection,
                       boolean scrollVertical, boolean scrollVLeadingDirection)
  {
    // pick up latest parameters
    _scrollee = scrollee;
    _horizontal = scrollHorizontal;
    _vertical = scrollVertical;
    _hDecrease = scrollHLeadingDirection;
    _vDecrease = scrollVLeadingDirection;
    
    _cancel = false;
    
    // While a run is already scheduled, only the parameters are updated, and the next tick uses
    // them without restarting the initial delay.
    if (_scheduled)
      return;
    
    _scheduled = true;
    
    _timer.setDelay(_INITIAL_SCROLLING_DELAY);
    _timer.start();
  }
  
  /**
   * Cancels the scrolling
   */
  public void cancel()
  {
    _timer.stop();
    _scheduled = false;
    // Setting _cancel makes a tick that was already queued do nothing.
    _cancel = true;
  }

  public void cancel(Grid scrollee)
  {
    // Requests for a grid other than the current scrollee are ignored.
    if (_scrollee == scrollee)
      cancel();
  }

  public void run()
  {
    if (!_cancel)
    {
      // adjust live scrolling
      
      // obtain horizontial scrollbar position
      int hPos = ((PivotScrollPaneView)((Component)_scrollee).getParent().getParent()).getX();
      int vPos = ((PivotScrollPaneView)((Component)_scrollee).getParent().getParent()).getY();
      Point scrollbarPos = new Point(hPos, vPos);

      boolean hMoved = false;
      boolean vMoved = false;

      ((LWComponent)_scrollee).freezeRepaints();

      // Repaints stay frozen while both axes scroll, and the finally block unfreezes them even if
      // scrolling throws.
      try
      {
        if (_horizontal)
        {
          int col = -1;
          
          if (_hDecrease)
          {
            // The view's x is zero or negative, so negating it gives the first visible pixel; for
            // example, x = -300 finds the column at pixel 300, and the column before it is
            // scrolled in.
            col = _scrollee.getColumnAt(-scrollbarPos.x);
            if (col != -1)
              col = _scrollee.getPreviousVisibleColumn(col);
          }
          else
          {
            // This is the trailing visible pixel: with x = -300 and a 500-wide viewport it is 800,
            // and the column after the one there is the target.
            int mColAt = -scrollbarPos.x +
              ((JViewport)((Component)_scrollee).getParent().getParent().getParent()).getExtentSize().width;

            col = _scrollee.getColumnAt(mColAt);
            if (col != -1 && col != _scrollee.getColumnCount()-1)
              col = _scrollee.getNextVisibleColumn(col);
          }
          
          if (col !=-1) 
          {
            _scrollee.scrollColumnIntoView(col);
            hMoved = true;
          }
        }
      
        if (_vertical)
        {
          int row = -1;
          
          if (_vDecrease)
          {
            row = _scrollee.getRowAt(-scrollbarPos.y);
            if (row != -1)
              row = _scrollee.getPreviousVisibleRow(row);
          }
          else
          {
            int mRowAt = -scrollbarPos.y +
              ((JViewport)((Component)_scrollee).getParent().getParent().getParent()).getExtentSize().height;

            row = _scrollee.getRowAt(mRowAt);
            if (row != -1 && row != _scrollee.getRowCount()-1)
              row = _scrollee.getNextVisibleRow(row);
          }
          
          if (row != -1)
          {
            _scrollee.scrollRowIntoView(row);
            vMoved = true;
          }
        }
      }
      finally
      {
        ((LWComponent)_scrollee).unfreezeRepaints();
      }

      // Clearing _scheduled makes the next schedule call apply the initial delay again.
      if( !hMoved && !vMoved )
        _scheduled = false;
      else
      {
        _timer.setDelay(_REPEAT_SCROLLING_DELAY);
        _timer.restart();
      }
    }
  }

  private HeaderAutoScroller(){}

  /**
   * Each firing calls actionPerformed and so run.
   */
  private Timer     _timer = new Timer(_INITIAL_SCROLLING_DELAY, this);
  private Grid _scrollee;
  private boolean   _hDecrease;
  private boolean   _vDecrease;
  private boolean   _horizontal;
  private boolean   _vertical;
  private boolean   _cancel;
  private boolean   _scheduled;

  private static HeaderAutoScroller _sAutoScroller = null;
}
