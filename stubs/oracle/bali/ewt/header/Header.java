// Stand-in for the outside Swing toolkit class oracle.bali.ewt.header.Header: a small working replacement on Swing.
package oracle.bali.ewt.header;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyVetoException;
import java.util.HashMap;

import javax.accessibility.AccessibleContext;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.geometry.GeneralGeometryManager;
import oracle.bali.ewt.graphics.Appearance;
import oracle.bali.ewt.model.ModelEvent;
import oracle.bali.ewt.model.OneDModel;
import oracle.bali.ewt.model.OneDModelListener;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.painter.TextPainter;
import oracle.bali.ewt.scrolling.ScrollUtils;
import oracle.bali.ewt.scrolling.ScrollableComponent;
import oracle.bali.ewt.selection.OneDSelection;
import oracle.bali.ewt.util.ImmInsets;

/**
 * A row of column headings (HORIZONTAL) or a column of row headings (VERTICAL). Item sizes live in
 * a geometry manager shared with the grid beside it. Paints each item from its OneDModel through
 * the default painter with the item's appearance; a user can resize items by dragging their
 * trailing edge and select them by clicking; mouse events go to the item input handler with
 * coordinates relative to the item.
 */
public class Header extends LWComponent implements ScrollableComponent
{
  public static final int HORIZONTAL = 0;
  public static final int VERTICAL = 1;

  /** Print flag: paint the focus item highlight. */
  public static final String DISPLAY_FOCUS_ITEM = "Header.displayFocusItem";

  /** Paint-context key of the item's appearance. */
  public static final String KEY_APPEARANCE = PaintContext.KEY_APPEARANCE;

  static
  {
    // the look and feel's default item appearance, which views read and adjust
    if (UIManager.get("Header.DefaultAppearance") == null)
    {
      Appearance a = new Appearance();
      a.setFont(UIManager.getFont("TableHeader.font"));
      a.setForeground(UIManager.getColor("TableHeader.foreground"));
      a.setBackground(UIManager.getColor("TableHeader.background"));
      a.setSelectForeground(UIManager.getColor("Table.selectionForeground"));
      a.setSelectBackground(UIManager.getColor("Table.selectionBackground"));
      a.setInsets(new ImmInsets(1, 2, 1, 2));
      UIManager.put("Header.DefaultAppearance", a);
    }
  }

  public Header(OneDModel model, int orientation)
  {
    m_orientation = orientation;
    m_gm = new GeneralGeometryManager(0, (orientation == HORIZONTAL) ? 80 : 20);
    m_gm.addChangeListener(m_geometryListener);
    m_crossSize = (orientation == HORIZONTAL) ? 20 : 80;
    setOpaque(true);
    setBackground(UIManager.getColor("TableHeader.background"));
    setForeground(UIManager.getColor("TableHeader.foreground"));
    setFont(UIManager.getFont("TableHeader.font"));
    Handler h = new Handler();
    addMouseListener(h);
    addMouseMotionListener(h);
    setModel(model);
  }

  public int getOrientation()
  {
    return m_orientation;
  }

  // ---------------------------------------------------------------- model

  public OneDModel getModel()
  {
    return m_model;
  }

  public void setModel(OneDModel model)
  {
    if (m_model != null)
      m_model.removeOneDModelListener(m_modelListener);
    m_model = model;
    if (m_model != null)
      m_model.addOneDModelListener(m_modelListener);
    syncGeometry();
  }

  protected void syncGeometry()
  {
    int n = getItemCount();
    if (m_gm.getItemCount() != n)
      m_gm.setItemCount(n);
    revalidate();
    repaint();
  }

  public int getItemCount()
  {
    return (m_model == null) ? 0 : m_model.getItemCount();
  }

  // ---------------------------------------------------------------- geometry

  public GeneralGeometryManager getGeometryManager()
  {
    return m_gm;
  }

  public void setGeometryManager(GeneralGeometryManager gm)
  {
    m_gm.removeChangeListener(m_geometryListener);
    m_gm = gm;
    m_gm.addChangeListener(m_geometryListener);
    syncGeometry();
  }

  public int getItemSize(int index)
  {
    return m_gm.getItemSize(index);
  }

  public void setItemSize(int index, int size)
  {
    m_gm.setItemSize(index, size);
  }

  public int getItemPosition(int index)
  {
    return m_gm.getItemPosition(index);
  }

  /** The item at the given canvas position along the header, or -1. */
  public int getItemAt(int position)
  {
    return m_gm.getItemAt(position);
  }

  /** The item under a point of the header, or -1. */
  public int getItemAt(int x, int y)
  {
    return m_gm.getItemAt((m_orientation == HORIZONTAL) ? x : y);
  }

  public int getNextVisibleItem(int index)
  {
    return m_gm.getNextVisibleItem(index);
  }

  public int getPreviousVisibleItem(int index)
  {
    return m_gm.getPreviousVisibleItem(index);
  }

  /** The size across the items: the height of a horizontal header, the width of a vertical one. */
  public int getCrossSize()
  {
    return m_crossSize;
  }

  public void setCrossSize(int size)
  {
    m_crossSize = size;
    revalidate();
    repaint();
  }

  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();
    if (m_orientation == HORIZONTAL)
      return new Dimension(m_gm.getTotalSize(), m_crossSize);
    return new Dimension(m_crossSize, m_gm.getTotalSize());
  }

  public Dimension getMinimumSize()
  {
    if (isMinimumSizeSet())
      return super.getMinimumSize();
    return new Dimension(0, 0);
  }

  public ImmInsets getBorderInsets()
  {
    java.awt.Insets i = getInsets();
    return new ImmInsets(i.top, i.left, i.bottom, i.right);
  }

  // ---------------------------------------------------------------- scrolling

  public Point getCanvasOrigin()
  {
    return ScrollUtils.getCanvasOrigin(this);
  }

  public int getCanvasOriginX()
  {
    return getCanvasOrigin().x;
  }

  public Dimension getCanvasSize()
  {
    return new Dimension(getCanvasWidth(), getCanvasHeight());
  }

  public int getCanvasWidth()
  {
    return (m_orientation == HORIZONTAL) ? m_gm.getTotalSize() : getWidth();
  }

  public int getCanvasHeight()
  {
    return (m_orientation == HORIZONTAL) ? getHeight() : m_gm.getTotalSize();
  }

  public Dimension getInnerSize()
  {
    return ScrollUtils.getInnerSize(this);
  }

  public Point convertOuterToCanvas(int x, int y)
  {
    return new Point(x, y);
  }

  protected void scrollItemIntoView(int index)
  {
    if (index < 0 || index >= getItemCount())
      return;
    scrollRectToVisible(getItemBounds(index));
  }

  public Rectangle getItemBounds(int index)
  {
    if (m_orientation == HORIZONTAL)
      return new Rectangle(getItemPosition(index), 0, getItemSize(index), getHeight());
    return new Rectangle(0, getItemPosition(index), getWidth(), getItemSize(index));
  }

  // ---------------------------------------------------------------- appearance and painting

  public Painter getDefaultPainter()
  {
    return m_defaultPainter;
  }

  public void setDefaultPainter(Painter painter)
  {
    m_defaultPainter = (painter == null) ? new TextPainter() : painter;
    repaint();
  }

  public Appearance getItemAppearance(int index)
  {
    return (Appearance)m_appearances.get(Integer.valueOf(index));
  }

  public void setItemAppearance(int index, Appearance appearance)
  {
    if (appearance == null)
      m_appearances.remove(Integer.valueOf(index));
    else
      m_appearances.put(Integer.valueOf(index), appearance);
  }

  public PaintContext getItemPaintContext(int index)
  {
    PaintContext pc = new PaintContext(this);
    Object data = (m_model == null) ? null : m_model.getData(index);
    pc.setPaintData(data);
    pc.setPaintData("Cell", data);
    pc.setAppearance(getItemAppearance(index));
    int state = 0;
    if (m_selection.contains(index))
      state |= PaintContext.STATE_SELECTED;
    if (index == m_armedItem)
      state |= PaintContext.STATE_ARMED;
    if (index == m_focusItem)
      state |= PaintContext.STATE_FOCUSED;
    pc.setPaintState(state);
    return pc;
  }

  public void setArmedItem(int index)
  {
    if (m_armedItem != index)
    {
      m_armedItem = index;
      repaint();
    }
  }

  /** Paints the inside at once (used during drag feedback). */
  public void paintImmediateInterior()
  {
    paintImmediately(0, 0, getWidth(), getHeight());
  }

  protected void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    int n = Math.min(getItemCount(), m_gm.getItemCount());
    if (n == 0)
      return;
    Rectangle clip = g.getClipBounds();
    if (clip == null)
      clip = new Rectangle(0, 0, getWidth(), getHeight());
    int from = (m_orientation == HORIZONTAL) ? clip.x : clip.y;
    int to = from + ((m_orientation == HORIZONTAL) ? clip.width : clip.height) - 1;
    int i0 = Math.max(0, m_gm.getItemAt(from));
    int i1 = m_gm.getItemAt(to);
    if (i1 < 0)
      i1 = n - 1;
    for (int i = i0; i <= i1 && i < n; i++)
    {
      if (getItemSize(i) <= 0)
        continue;
      Rectangle b = getItemBounds(i);
      paintItem(g, i, b.x, b.y, b.width, b.height);
    }
  }

  /** Space kept free before the contents of an item (for a decoration a subclass paints). */
  protected int getItemLeading(int index)
  {
    return 0;
  }

  /** Paints one item: background, raised edges and contents. */
  protected void paintItem(Graphics g, int index, int x, int y, int w, int h)
  {
    PaintContext pc = getItemPaintContext(index);
    Color bg = pc.getPaintBackground();
    if (bg != null)
    {
      g.setColor(bg);
      g.fillRect(x, y, w, h);
    }
    Color base = (bg == null) ? getBackground() : bg;
    if (base == null)
      base = Color.lightGray;
    g.setColor(base.brighter());
    g.drawLine(x, y, x + w - 1, y);
    g.drawLine(x, y, x, y + h - 1);
    g.setColor(base.darker());
    g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
    g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
    Appearance a = pc.getAppearance();
    int lead = getItemLeading(index);
    int ix = x + 1, iy = y + 1, iw = w - 2 - lead, ih = h - 2;
    if (getComponentOrientation().isLeftToRight())
      ix += lead;
    if (a != null && a.getInsets() != null)
    {
      ImmInsets ai = a.getInsets();
      ix += ai.left; iy += ai.top; iw -= ai.left + ai.right; ih -= ai.top + ai.bottom;
    }
    if (m_defaultPainter != null && iw > 0 && ih > 0)
    {
      Graphics cg = g.create();
      try
      {
        cg.clipRect(x, y, w, h);
        cg.setFont(pc.getPaintFont());
        cg.setColor(pc.getPaintForeground());
        m_defaultPainter.paint(pc, cg, ix, iy, iw, ih);
      }
      finally
      {
        cg.dispose();
      }
    }
    if (index == m_focusItem && isFocusOwner() && !isPaintingForPrint())
    {
      g.setColor(getForeground());
      g.drawRect(x + 1, y + 1, w - 3, h - 3);
    }
  }

  // ---------------------------------------------------------------- selection and focus

  public OneDSelection getSelection()
  {
    return m_selection;
  }

  /** Sets the selection; vetoable-change listeners may refuse it. */
  public void setSelection(OneDSelection selection) throws PropertyVetoException
  {
    OneDSelection old = m_selection;
    OneDSelection sel = (selection == null) ? new OneDSelection() : selection;
    fireVetoableChange("selection", old, sel);
    m_selection = sel;
    repaint();
    firePropertyChange("selection", old, m_selection);
  }

  public void deselectAll() throws PropertyVetoException
  {
    setSelection(new OneDSelection());
  }

  public HeaderSelectionManager getHeaderSelectionManager()
  {
    return m_selectionManager;
  }

  public void setHeaderSelectionManager(HeaderSelectionManager manager)
  {
    m_selectionManager = manager;
    if (manager != null)
      manager.setHeader(this);
  }

  public int getFocusItem()
  {
    return m_focusItem;
  }

  public void setFocusItem(int index)
  {
    int old = m_focusItem;
    m_focusItem = index;
    repaint();
    firePropertyChange("focusItem", old, index);
  }

  // ---------------------------------------------------------------- input

  public HeaderItemInputHandler getItemInputHandler()
  {
    return m_itemInputHandler;
  }

  public void setItemInputHandler(HeaderItemInputHandler handler)
  {
    m_itemInputHandler = handler;
  }

  public void setCanResizeItems(boolean can)
  {
    m_canResize = can;
  }

  /** Whether items may be reordered by dragging; this header never moves items itself. */
  public void setCanMoveItems(boolean can)
  {
    m_canMove = can;
  }

  public HeaderToolTipManager getToolTipManager()
  {
    return m_toolTipManager;
  }

  public void setToolTipManager(HeaderToolTipManager manager)
  {
    m_toolTipManager = manager;
    setToolTipText((manager == null) ? null : "");
  }

  public String getToolTipText(MouseEvent e)
  {
    if (m_toolTipManager == null)
      return null;
    int i = getItemAt((m_orientation == HORIZONTAL) ? e.getX() : e.getY());
    return (i < 0) ? null : m_toolTipManager.getItemToolTipValue(this, i);
  }

  /** Who is told about item resizes (the spread table of this header). */
  public interface ResizeTarget
  {
    /** Before a resize; false stops it. */
    public boolean itemResizing(Header header, int item);

    public void itemResized(Header header, int item);
  }

  public void setResizeTarget(ResizeTarget target)
  {
    m_resizeTarget = target;
  }

  /** Called when the user selects items by clicking; the spread table follows it in the grid. */
  protected void selectionGesture(OneDSelection selection)
  {
    try
    {
      setSelection(selection);
    }
    catch (PropertyVetoException e)
    {
      // a listener refused the selection
    }
  }

  /** A resize ends after every mouse listener has seen the release that ends it. */
  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);
    if (e.getID() == MouseEvent.MOUSE_RELEASED && m_resizing >= 0)
    {
      int item = m_resizing;
      m_resizing = -1;
      m_gm.setResizing(false);
      if (m_resizeTarget != null)
        m_resizeTarget.itemResized(this, item);
    }
  }

  private int _position(MouseEvent e)
  {
    return (m_orientation == HORIZONTAL) ? e.getX() : e.getY();
  }

  /**
   * The item whose trailing edge is grabbed at the position, or -1: the edge is grabbed in the
   * first 4 pixels of the item after it (the item a click there is on), the last item's edge
   * within 3 pixels of it.
   */
  private int _resizeItemAt(int pos)
  {
    if (!m_canResize)
      return -1;
    for (int i = 0; i < m_gm.getItemCount(); i++)
    {
      int end = m_gm.getItemPosition(i) + m_gm.getItemSize(i);
      int from = (i == m_gm.getItemCount() - 1) ? end - 3 : end;
      if (pos >= from && pos <= end + 3 && m_gm.getItemSize(i) > 0)
        return i;
      if (end > pos + 3)
        break;
    }
    return -1;
  }

  private MouseEvent _toItem(MouseEvent e, int item)
  {
    int dx = (m_orientation == HORIZONTAL) ? getItemPosition(item) : 0;
    int dy = (m_orientation == HORIZONTAL) ? 0 : getItemPosition(item);
    return new MouseEvent(this, e.getID(), e.getWhen(), e.getModifiersEx() | e.getModifiers(),
                          e.getX() - dx, e.getY() - dy, e.getXOnScreen(), e.getYOnScreen(),
                          e.getClickCount(), e.isPopupTrigger(), e.getButton());
  }

  private class Handler implements MouseListener, MouseMotionListener
  {
    private boolean _dispatch(MouseEvent e, int item)
    {
      if (m_itemInputHandler == null || item < 0 || item >= getItemCount())
        return false;
      MouseEvent ie = _toItem(e, item);
      switch (e.getID())
      {
        case MouseEvent.MOUSE_PRESSED:  m_itemInputHandler.mousePressed(ie, Header.this, item); break;
        case MouseEvent.MOUSE_RELEASED: m_itemInputHandler.mouseReleased(ie, Header.this, item); break;
        case MouseEvent.MOUSE_CLICKED:  m_itemInputHandler.mouseClicked(ie, Header.this, item); break;
        case MouseEvent.MOUSE_ENTERED:  m_itemInputHandler.mouseEntered(ie, Header.this, item); break;
        case MouseEvent.MOUSE_EXITED:   m_itemInputHandler.mouseExited(ie, Header.this, item); break;
        case MouseEvent.MOUSE_MOVED:    m_itemInputHandler.mouseMoved(ie, Header.this, item); break;
        case MouseEvent.MOUSE_DRAGGED:  m_itemInputHandler.mouseDragged(ie, Header.this, item); break;
        default: break;
      }
      if (ie.isConsumed())
        e.consume();
      return true;
    }

    public void mousePressed(MouseEvent e)
    {
      int pos = _position(e);
      int r = _resizeItemAt(pos);
      if (r >= 0 && SwingUtilities.isLeftMouseButton(e))
      {
        if (m_resizeTarget != null && !m_resizeTarget.itemResizing(Header.this, r))
          return;
        m_resizing = r;
        m_resizeStart = pos;
        m_resizeStartSize = m_gm.getItemSize(r);
        m_gm.setResizing(true);
        return;
      }
      int item = getItemAt(pos);
      m_pressedItem = item;
      _dispatch(e, item);
      if (e.isConsumed() || item < 0 || !SwingUtilities.isLeftMouseButton(e))
        return;
      OneDSelection sel;
      if (e.isShiftDown() && m_focusItem >= 0)
      {
        sel = new OneDSelection();
        sel.add(m_focusItem, item);
      }
      else if ((e.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) != 0)
      {
        sel = new OneDSelection(m_selection);
        if (sel.contains(item))
          sel.remove(item);
        else
          sel.add(item);
      }
      else
        sel = new OneDSelection(item);
      selectionGesture(sel);
      setFocusItem(item);
    }

    public void mouseDragged(MouseEvent e)
    {
      if (m_resizing >= 0)
      {
        int size = m_resizeStartSize + _position(e) - m_resizeStart;
        m_gm.setItemSize(m_resizing, Math.max(m_gm.getDefaultMinimumItemSize(), size));
        return;
      }
      _dispatch(e, (m_pressedItem >= 0) ? m_pressedItem : getItemAt(_position(e)));
    }

    public void mouseReleased(MouseEvent e)
    {
      if (m_resizing >= 0)
        return;
      _dispatch(e, (m_pressedItem >= 0) ? m_pressedItem : getItemAt(_position(e)));
      m_pressedItem = -1;
    }

    public void mouseClicked(MouseEvent e)
    {
      _dispatch(e, getItemAt(_position(e)));
    }

    public void mouseEntered(MouseEvent e)
    {
      _dispatch(e, getItemAt(_position(e)));
    }

    public void mouseExited(MouseEvent e)
    {
      _dispatch(e, getItemAt(_position(e)));
    }

    public void mouseMoved(MouseEvent e)
    {
      int pos = _position(e);
      if (_resizeItemAt(pos) >= 0)
      {
        setCursor(Cursor.getPredefinedCursor((m_orientation == HORIZONTAL)
                    ? Cursor.E_RESIZE_CURSOR : Cursor.S_RESIZE_CURSOR));
        return;
      }
      setCursor(null);
      _dispatch(e, getItemAt(pos));
    }
  }

  // ---------------------------------------------------------------- accessibility

  public AccessibleContext getAccessibleContext()
  {
    if (accessibleContext == null)
      accessibleContext = createAccessibleHeader();
    return accessibleContext;
  }

  protected AccessibleHeader createAccessibleHeader()
  {
    return new AccessibleHeader(this);
  }

  /**
   * Accessibility of a header: its name is that of the focus item.
   */
  public static class AccessibleHeader extends JComponent.AccessibleJComponent
  {
    public AccessibleHeader(Header header)
    {
      header.super();
      m_header = header;
    }

    public String getAccessibleName()
    {
      int f = m_header.getFocusItem();
      if (f < 0 || f >= m_header.getItemCount())
        return super.getAccessibleName();
      return getAccessibleName(f);
    }

    /** The name of an item, with table information. */
    public String getAccessibleName(int index)
    {
      Object item = (m_header.getModel() == null) ? null : m_header.getModel().getData(index);
      return getAccessibleNameForTable(index, item, getAccessibleName(index, item));
    }

    /** The name of an item: its data as text. */
    protected String getAccessibleName(int index, Object item)
    {
      return (item == null) ? "" : item.toString();
    }

    /** Adds table information (such as selection) to an item's name. */
    protected String getAccessibleNameForTable(int index, Object item, String name)
    {
      return name;
    }

    private final Header m_header;
  }

  private final ChangeListener m_geometryListener = new ChangeListener()
  {
    public void stateChanged(ChangeEvent e)
    {
      revalidate();
      repaint();
    }
  };

  private final OneDModelListener m_modelListener = new OneDModelListener()
  {
    public void modelChanged(ModelEvent e)
    {
      syncGeometry();
    }
  };

  private final int m_orientation;
  private OneDModel m_model;
  private GeneralGeometryManager m_gm;
  private int m_crossSize;
  private Painter m_defaultPainter = new TextPainter();
  private final HashMap m_appearances = new HashMap();
  private OneDSelection m_selection = new OneDSelection();
  private HeaderSelectionManager m_selectionManager;
  private int m_focusItem = -1;
  private int m_armedItem = -1;
  private HeaderItemInputHandler m_itemInputHandler;
  private HeaderToolTipManager m_toolTipManager;
  private ResizeTarget m_resizeTarget;
  private boolean m_canResize = true;
  private boolean m_canMove;
  private int m_resizing = -1;
  private int m_resizeStart;
  private int m_resizeStartSize;
  private int m_pressedItem = -1;
}
