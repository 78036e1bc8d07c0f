package oracle.dss.dataView;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.EventListener;

import javax.swing.event.EventListenerList;

/**
 * Base of the views' controllers. It listens to the mouse, keys and focus of the view's parts
 * (subclasses turn the events into component handles), tells the ControllerListeners of
 * selection and sizing (a listener can cancel the "-ing" events), passes the raw input with its
 * handle to the view mouse, key and focus listeners, and keeps the cursors the views show.
 * <p>
 * Cursor types: 0 default, 1 crosshair, 2 wait, 3 move, 4 to 11 resize (n, s, e, w, ne, nw,
 * se, sw), 12 text, 13 drill (hand), 14 column resize, 15 row resize, 16 hand.
 */
public class ControllerAdapter implements MouseListener, MouseMotionListener, KeyListener, FocusListener
{
  /**
   * One list holds every listener kind. Its entries alternate between class and listener, which is
   * why each loop steps by two and tests the class at the even index.
   */
  protected EventListenerList listenerList = new EventListenerList();

  /** The view this controller works for. */
  protected Dataview m_view;

  /** The last mouse event received. */
  protected transient MouseEvent mouseEvent = null;

  protected transient Cursor m_defaultCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
  protected transient Cursor m_waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
  protected transient Cursor m_moveCursor = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
  protected transient Cursor m_nResizeCursor = Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR);
  protected transient Cursor m_sResizeCursor = Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR);
  protected transient Cursor m_eResizeCursor = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);
  protected transient Cursor m_wResizeCursor = Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR);
  protected transient Cursor m_neResizeCursor = Cursor.getPredefinedCursor(Cursor.NE_RESIZE_CURSOR);
  protected transient Cursor m_nwResizeCursor = Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR);
  protected transient Cursor m_seResizeCursor = Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR);
  protected transient Cursor m_swResizeCursor = Cursor.getPredefinedCursor(Cursor.SW_RESIZE_CURSOR);

  /**
   * The index in this array is the cursor type, so its order must follow the numbering above.
   * Column resize reuses the east resize cursor, row resize reuses the south one, and types 13 and
   * 16 are both the hand.
   */
  protected transient Cursor[] m_cursors = new Cursor[] {
    m_defaultCursor,
    Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR),
    m_waitCursor,
    m_moveCursor,
    m_nResizeCursor, m_sResizeCursor, m_eResizeCursor, m_wResizeCursor,
    m_neResizeCursor, m_nwResizeCursor, m_seResizeCursor, m_swResizeCursor,
    Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR),
    Cursor.getPredefinedCursor(Cursor.HAND_CURSOR),
    Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR),
    Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR),
    Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)
  };

  /** True while the wait cursor is forced on. */
  protected boolean m_isWaitCursor = false;

  /**
   * Stored only as an Object. This class just keeps it for callers and subclasses.
   */
  protected transient Object m_selectionManager = null;

  public ControllerAdapter(Dataview view)
  {
    m_view = view;
    // A null view is accepted. In that case setRolloverTextManager, changeTitleSelectedState,
    // cleanUp and createComponentFromPageItem skip the view.
    if (view != null)
      view.setController(this);
  }

  //////////////////////////////////////////////////////////////////////
  // managers
  //////////////////////////////////////////////////////////////////////

  public void setSelectionManager(Object manager)
  {
    m_selectionManager = manager;
  }

  public Object getSelectionManager()
  {
    return m_selectionManager;
  }

  /**
   * The rollover text manager is the view's.
   */
  public void setRolloverTextManager(RolloverTextManager manager)
  {
    if (m_view != null)
      m_view.setRolloverTextManager(manager);
  }

  //////////////////////////////////////////////////////////////////////
  // cursors
  //////////////////////////////////////////////////////////////////////

  /**
   * @return the cursor of the type; the default cursor for unknown types
   */
  public Cursor getCursorType(int type)
  {
    // An out-of-range type, such as -1 or 17, gets m_defaultCursor. That field keeps the first
    // default cursor even after setCursorType replaces entry 0.
    if (type < 0 || type >= m_cursors.length)
      return m_defaultCursor;
    return m_cursors[type];
  }

  public void setCursorType(Cursor cursor, int type)
  {
    // The array keeps its 17 entries, so a type outside 0 to 16 is ignored silently.
    if (type >= 0 && type < m_cursors.length)
      m_cursors[type] = cursor;
  }

  public void setWaitCursorForced(boolean waitCursor)
  {
    m_isWaitCursor = waitCursor;
  }

  public boolean isWaitCursorForced()
  {
    return m_isWaitCursor;
  }

  //////////////////////////////////////////////////////////////////////
  // handles
  //////////////////////////////////////////////////////////////////////

  /**
   * @return the handle of a whole component (title, paging control, a header ...)
   */
  public ComponentHandle getNonDataComponent(ViewComponent component)
  {
    if (component == null)
      return null;
    // Uses the component's own ID and name, so the handle names the whole part and carries no
    // place in the data.
    return new NonDataComponentHandle(component.getID(), component.getComponentName(), component);
  }

  /**
   * @return the handle of a page item of the view's paging control
   */
  public ComponentHandle createComponentFromPageItem(Object pageItem)
  {
    // The layer stays -1 when there is no view, paging control or paging component. Otherwise it
    // is the item's index in the paging component.
    int layer = -1;
    DataviewPagingComponent pc = null;
    if (m_view != null && m_view.getPagingControl() != null)
    {
      pc = m_view.getPagingControl().getPagingComponent();
      if (pc != null)
        layer = pc.getIndex(pageItem);
    }
    // A DataviewPageItem's own layer wins over the looked-up index. The handle may still carry a
    // null paging component.
    if (pageItem instanceof DataviewPageItem)
      layer = ((DataviewPageItem)pageItem).getLayer();
    return new PageItemComponentHandle(Dataview.PAGE_ITEM, "PageItem", pc, layer);
  }

  /**
   * Selects or clears the selection of the view's title, subtitle and footnote.
   */
  public void changeTitleSelectedState(boolean selected)
  {
    if (m_view == null)
      return;
    // Past the null-view guard, this assumes the view always returns a title, subtitle and
    // footnote.
    m_view.getDataviewTitle().setSelected(selected);
    m_view.getDataviewSubtitle().setSelected(selected);
    m_view.getDataviewFootnote().setSelected(selected);
  }

  /**
   * @return the last mouse event received
   */
  protected MouseEvent getMouseEvent()
  {
    return mouseEvent;
  }

  //////////////////////////////////////////////////////////////////////
  // controller listeners
  //////////////////////////////////////////////////////////////////////

  public void addControllerListener(ControllerListener l)
  {
    listenerList.add(ControllerListener.class, l);
  }

  public void removeControllerListener(ControllerListener l)
  {
    listenerList.remove(ControllerListener.class, l);
  }

  /**
   * @return false if a listener cancelled the selection
   */
  public boolean fireComponentSelecting(Object source, ComponentHandle handle)
  {
    // All listeners share one event, so a cancel by any of them stays set, and the listeners after
    // it are still called. The result is true when no listener cancels, which includes the case of
    // no listeners at all.
    ControllerEvent e = new ControllerEvent(source, handle);
    Object[] listeners = listenerList.getListenerList();
    for (int i = listeners.length - 2; i >= 0; i -= 2)
      if (listeners[i] == ControllerListener.class)
        ((ControllerListener)listeners[i + 1]).componentSelecting(e);
    return !e.isCanceled();
  }

  public void fireComponentSelected(Object source, ComponentHandle handle)
  {
    // Completed notifications return nothing and cannot be cancelled. The handle may be null,
    // which listeners such as the example's tool bar follower check for.
    ControllerEvent e = new ControllerEvent(source, handle);
    Object[] listeners = listenerList.getListenerList();
    for (int i = listeners.length - 2; i >= 0; i -= 2)
      if (listeners[i] == ControllerListener.class)
        ((ControllerListener)listeners[i + 1]).componentSelected(e);
  }

  /**
   * @return false if a listener cancelled the sizing
   */
  public boolean fireComponentSizing(Object source, ComponentHandle handle)
  {
    ControllerEvent e = new ControllerEvent(source, handle);
    Object[] listeners = listenerList.getListenerList();
    for (int i = listeners.length - 2; i >= 0; i -= 2)
      if (listeners[i] == ControllerListener.class)
        ((ControllerListener)listeners[i + 1]).componentSizing(e);
    return !e.isCanceled();
  }

  public void fireComponentSized(Object source, ComponentHandle handle)
  {
    ControllerEvent e = new ControllerEvent(source, handle);
    Object[] listeners = listenerList.getListenerList();
    for (int i = listeners.length - 2; i >= 0; i -= 2)
      if (listeners[i] == ControllerListener.class)
        ((ControllerListener)listeners[i + 1]).componentSized(e);
  }

  //////////////////////////////////////////////////////////////////////
  // view listeners
  //////////////////////////////////////////////////////////////////////

  public void addViewMouseListener(ViewMouseListener l) { listenerList.add(ViewMouseListener.class, l); }
  public void removeViewMouseListener(ViewMouseListener l) { listenerList.remove(ViewMouseListener.class, l); }
  public void addViewMouseMotionListener(ViewMouseMotionListener l) { listenerList.add(ViewMouseMotionListener.class, l); }
  public void removeViewMouseMotionListener(ViewMouseMotionListener l) { listenerList.remove(ViewMouseMotionListener.class, l); }
  public void addViewKeyListener(ViewKeyListener l) { listenerList.add(ViewKeyListener.class, l); }
  public void removeViewKeyListener(ViewKeyListener l) { listenerList.remove(ViewKeyListener.class, l); }
  public void addViewFocusListener(ViewFocusListener l) { listenerList.add(ViewFocusListener.class, l); }
  public void removeViewFocusListener(ViewFocusListener l) { listenerList.remove(ViewFocusListener.class, l); }

  /**
   * The event is built only when the first listener of the type is found, so no event is made when
   * there are none. Its source is m_view rather than a caller's source, and every listener of that
   * type receives the same event.
   */
  private void fireView(Class type, AWTEvent input, ComponentHandle handle)
  {
    Object[] listeners = listenerList.getListenerList();
    ControllerEvent e = null;
    for (int i = listeners.length - 2; i >= 0; i -= 2)
    {
      if (listeners[i] != type)
        continue;
      if (e == null)
        e = new ControllerEvent(m_view, handle, input);
      EventListener l = (EventListener)listeners[i + 1];
      if (type == ViewMouseListener.class)
        ((ViewMouseListener)l).viewMouseEvent(e);
      else if (type == ViewMouseMotionListener.class)
        ((ViewMouseMotionListener)l).viewMouseMotionEvent(e);
      else if (type == ViewKeyListener.class)
        ((ViewKeyListener)l).viewKeyEvent(e);
      else if (type == ViewFocusListener.class)
        ((ViewFocusListener)l).viewFocusEvent(e);
    }
  }

  protected void processViewMouseEvent(MouseEvent e, ComponentHandle handle)
  {
    // Subclasses call these with the handle they worked out for the input, and the raw event
    // travels with it in the ControllerEvent.
    fireView(ViewMouseListener.class, e, handle);
  }

  protected void processViewMouseMotionEvent(MouseEvent e, ComponentHandle handle)
  {
    fireView(ViewMouseMotionListener.class, e, handle);
  }

  protected void processViewKeyEvent(KeyEvent e, ComponentHandle handle)
  {
    fireView(ViewKeyListener.class, e, handle);
  }

  protected void processViewFocusEvent(FocusEvent e, ComponentHandle handle)
  {
    fireView(ViewFocusListener.class, e, handle);
  }

  /**
   * Stops listening to the view's paging control.
   */
  public void cleanUp()
  {
    // Only the paging control is detached here. The controller stops getting its mouse, motion,
    // focus and key events there.
    if (m_view != null && m_view.getPagingControl() != null)
    {
      Component pc = m_view.getPagingControl();
      pc.removeMouseListener(this);
      pc.removeMouseMotionListener(this);
      pc.removeFocusListener(this);
      pc.removeKeyListener(this);
    }
  }

  //////////////////////////////////////////////////////////////////////
  // AWT listeners: the last mouse event is kept; subclasses handle the rest
  //////////////////////////////////////////////////////////////////////

  public void mouseClicked(MouseEvent e) { mouseEvent = e; }
  public void mousePressed(MouseEvent e) { mouseEvent = e; }
  public void mouseReleased(MouseEvent e) { mouseEvent = e; }
  public void mouseEntered(MouseEvent e) { mouseEvent = e; }
  public void mouseExited(MouseEvent e) { mouseEvent = e; }
  public void mouseDragged(MouseEvent e) { mouseEvent = e; }
  public void mouseMoved(MouseEvent e) { mouseEvent = e; }
  public void keyTyped(KeyEvent e) { }
  public void keyPressed(KeyEvent e) { }
  public void keyReleased(KeyEvent e) { }
  public void focusGained(FocusEvent e) { }
  public void focusLost(FocusEvent e) { }
}
