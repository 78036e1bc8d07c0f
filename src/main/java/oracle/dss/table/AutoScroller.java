package oracle.dss.table;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.scrolling.ScrollableComponent;

/**
* A singleton object implementing a Timer which automatically scrolls
* a {@link TableHeader} when activated.  After an initial delay the
* previous or next visible item is scrolled into view on every tick,
* until no further item exists or {@link #cancel} is called.  Timer
* always scrolls the <code>TableHeader</code> horizontally, never vertically.
*/
class AutoScroller implements ActionListener
{
  /**
   * Singleton accessor method
   */
  public static AutoScroller getAutoScroller()
  {
    // Lazy creation with no synchronization; callers are expected to be on the event thread, as
    // the Swing Timer callbacks are.
    if (_sAutoScroller == null)
      _sAutoScroller = new AutoScroller();
    return _sAutoScroller;
  }

  /**
   * Schedule a <code>TableHeader</code> object to automatically scroll
   * when its Timer is started.  Any component which was already scheduled
   * will be replaced by this component until AutoScroller is stopped or is a
   * new one is set.
   *
   * @param scrollee <code>TableHeader</code> which should scroll when started
   * @param decrease When <code>true</code> scroll towards the previous
   *                 items - when <code>false</code> scroll towards the
   *                 next items.
   * @see #cancel
   * @see #cancel(TableHeader)
   */
  public void schedule(TableHeader scrollee, boolean decrease)
  {
    // Only one header can autoscroll at a time; scheduling a second header silently replaces the
    // first.
    _scrollee = scrollee;
    _decrease = decrease;
    _cancel = false;

    // Every call resets to the longer initial delay, so repeated drag-over events keep pushing the
    // first scroll back until the pointer rests at the edge.
    _timer.setDelay(_INITIAL_SCROLLING_DELAY);
    _timer.start();
  }

  /**
   * Callback attached to the Timer object.  This method calls
   * {@link TableHeader#scrollItemIntoView} until the boundary of the
   * scrollable object is met.
   */
  public void actionPerformed(ActionEvent e)
  {
    // A tick already queued before cancel() may still arrive, so the flag makes it a no-op.
    if (_cancel)
      return;

    // Find the item next to the visible area.  If there is none we
    // need to do nothing until we are cancelled.
    Point p = ((ScrollableComponent)_scrollee).getCanvasOrigin();
    if (_decrease)
    {
      // The canvas origin x is zero or negative, so -p.x is the canvas position of the left edge
      // of the visible area.
      _newIndex = ((Header)_scrollee).getGeometryManager().getItemAt(-p.x);
      if (_newIndex != -1)
        _newIndex = ((Header)_scrollee).getPreviousVisibleItem(_newIndex);
    }
    else
    {
      Dimension d = ((ScrollableComponent)_scrollee).getInnerSize();
      // Canvas position of the right visible edge, e.g. origin -300 and inner width 400 give 700.
      int pos = -p.x + d.width;
      _newIndex = ((Header)_scrollee).getGeometryManager().getItemAt(pos);
      if (_newIndex != -1)
        _newIndex = ((Header)_scrollee).getNextVisibleItem(_newIndex);
    }
    // At a boundary the timer is not restarted; it keeps firing at its current delay, and each
    // tick returns here until cancelled.
    if (_newIndex == -1)
      return;

    _scrollee.scrollItemIntoView(_newIndex);

    // Reset our timer until we hit a boundary or are cancelled.
    _timer.setDelay(_REPEAT_SCROLLING_DELAY);
    _timer.restart();
  }

  /**
   * Stop scrolling the <code>TableHeader</code> which was set with
   * {@link #schedule}.
   *
   * @see #cancel(TableHeader)
   */
  public void cancel()
  {
    _cancel = true;
    _timer.stop();
  }

  /**
   * Stop scrolling the passed-in <code>TableHeader</code>.  If any other
   * component was scheduled, it will not be cancelled.
   *
   * @param scrollee <code>TableHeader</code> to stop scrolling.
   *
   * @see #cancel
   */
  public void cancel(TableHeader scrollee)
  {
    // Lets a header being removed stop scrolling only if it still owns the singleton, leaving
    // another header's scroll running.
    if (_scrollee == scrollee)
      cancel();
  }

  /**
   * Get the target <code>TableHeader</code> currently being scrolled.  This
   * method returns <code>null</code> if no component has been scheduled.
   */
  public TableHeader getScrollee()
  {
    return _scrollee;
  }

  /**
   * protected constructor - this is a singleton
   */
  protected AutoScroller()
  {
  }

  protected int getNewIndex()
  {
    return _newIndex;
  }

  protected boolean isCancelled()
  {
    return _cancel;
  }

  /* CLASS DATA MEMBERS ---------------------------------------------------- */

  private static AutoScroller _sAutoScroller;
  // the timer used to scroll a Component
  private Timer _timer = new Timer(_INITIAL_SCROLLING_DELAY, this);
  // The Component being scrolled
  private TableHeader _scrollee;
  // The direction to scroll the Component
  // true means scroll towards the previous items
  // false means scroll towards the next items
  private boolean _decrease;
  // The soft cancel field.  Set to true when there is no component being
  // scrolled.
  private boolean _cancel;
  // The new header index which is in view
  private int _newIndex;

  /**
   * Delays are in milliseconds for the Swing Timer.
   */
  private static final int _INITIAL_SCROLLING_DELAY = 200;
  private static final int _REPEAT_SCROLLING_DELAY = 100;
}
