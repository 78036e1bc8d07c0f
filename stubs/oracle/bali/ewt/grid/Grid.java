// Stand-in for the outside Swing toolkit class oracle.bali.ewt.grid.Grid: a small working replacement on Swing.
package oracle.bali.ewt.grid;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyVetoException;
import java.util.HashSet;

import javax.accessibility.AccessibleContext;
import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.geometry.GeneralGeometryManager;
import oracle.bali.ewt.graphics.Appearance;
import oracle.bali.ewt.grid.bigCell.AbstractBigCell;
import oracle.bali.ewt.grid.bigCell.BigCellTwoDModel;
import oracle.bali.ewt.model.ModelEvent;
import oracle.bali.ewt.model.ArrayTwoDModel;
import oracle.bali.ewt.model.TwoDModel;
import oracle.bali.ewt.model.TwoDModelListener;
import oracle.bali.ewt.painter.BorderPainter;
import oracle.bali.ewt.painter.LinePainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.painter.TextPainter;
import oracle.bali.ewt.scrolling.ScrollUtils;
import oracle.bali.ewt.scrolling.ScrollableComponent;
import oracle.bali.ewt.selection.Cell;
import oracle.bali.ewt.selection.TwoDSelection;
import oracle.bali.ewt.table.TableEvent;
import oracle.bali.ewt.util.ImmInsets;

/**
 * A grid of cells. It paints the visible cells of its TwoDModel: for each cell it asks the
 * appearance manager for the appearance, fills a paint context and calls the border painter and
 * the cell painter. Column widths and row heights live in geometry managers that headers can
 * share. It keeps a selection and a focus cell and hands mouse and key events to its input
 * handler with the cell they concern (mouse coordinates relative to that cell).
 */
public class Grid extends LWComponent implements ScrollableComponent, Scrollable
{
  /** Print flag: paint the focus cell highlight. */
  public static final String DISPLAY_FOCUS_CELL = "Grid.displayFocusCell";

  /** Paint-context key of the bounds (in the grid) of the cell being painted. */
  public static final String KEY_CELL_BOUNDS = "Grid.cellBounds";

  static
  {
    // the look and feel's default cell appearance, which views read and adjust
    if (UIManager.get("Grid.DefaultAppearance") == null)
    {
      Appearance a = new Appearance();
      a.setFont(UIManager.getFont("Table.font"));
      a.setForeground(UIManager.getColor("Table.foreground"));
      a.setBackground(UIManager.getColor("Table.background"));
      a.setSelectForeground(UIManager.getColor("Table.selectionForeground"));
      a.setSelectBackground(UIManager.getColor("Table.selectionBackground"));
      a.setInsets(new ImmInsets(1, 2, 1, 2));
      UIManager.put("Grid.DefaultAppearance", a);
    }
  }

  public Grid(TwoDModel model)
  {
    m_columnGM = new GeneralGeometryManager(0, 80);
    m_rowGM = new GeneralGeometryManager(0, 20);
    _listenToGeometry();
    setOpaque(true);
    setBackground(UIManager.getColor("Table.background"));
    setForeground(UIManager.getColor("Table.foreground"));
    setFont(UIManager.getFont("Table.font"));
    setFocusable(true);
    setLayout(null);
    m_selectionManager = new GeneralGridSelectionManager();
    m_selectionManager.setGrid(this);
    Handler h = new Handler();
    addMouseListener(h);
    addMouseMotionListener(h);
    addKeyListener(h);
    addFocusListener(new FocusAdapter()
    {
      public void focusGained(FocusEvent e) { repaint(); }
      public void focusLost(FocusEvent e) { repaint(); }
    });
    setModel(model);
  }

  // ---------------------------------------------------------------- model

  public TwoDModel getModel()
  {
    return m_model;
  }

  public void setModel(TwoDModel model)
  {
    if (m_model != null)
    {
      m_model.removeTwoDModelListener(m_modelListener);
      if (m_appearanceManager != null && m_appearanceManager.getTwoDModelListener() != null)
        m_model.removeTwoDModelListener(m_appearanceManager.getTwoDModelListener());
    }
    // no model: an empty one, so that the model's counts can always be read
    m_model = (model != null) ? model : new ArrayTwoDModel(0, 0);
    if (m_model != null)
    {
      m_model.addTwoDModelListener(m_modelListener);
      if (m_appearanceManager != null && m_appearanceManager.getTwoDModelListener() != null)
        m_model.addTwoDModelListener(m_appearanceManager.getTwoDModelListener());
    }
    syncGeometry();
  }

  /** Makes the geometry managers hold one item per model column and row. */
  protected void syncGeometry()
  {
    int cols = (m_model == null) ? 0 : m_model.getColumnCount();
    int rows = (m_model == null) ? 0 : m_model.getRowCount();
    if (m_columnGM.getItemCount() != cols)
      m_columnGM.setItemCount(cols);
    if (m_rowGM.getItemCount() != rows)
      m_rowGM.setItemCount(rows);
    revalidate();
    repaint();
  }

  public int getColumnCount()
  {
    return (m_model == null) ? 0 : m_model.getColumnCount();
  }

  public int getRowCount()
  {
    return (m_model == null) ? 0 : m_model.getRowCount();
  }

  // ---------------------------------------------------------------- geometry

  public GeneralGeometryManager getColumnGeometryManager()
  {
    return m_columnGM;
  }

  public void setColumnGeometryManager(GeneralGeometryManager gm)
  {
    if (m_columnGM != null)
      m_columnGM.removeChangeListener(m_geometryListener);
    m_columnGM = gm;
    _listenToGeometry();
    syncGeometry();
  }

  public GeneralGeometryManager getRowGeometryManager()
  {
    return m_rowGM;
  }

  public void setRowGeometryManager(GeneralGeometryManager gm)
  {
    if (m_rowGM != null)
      m_rowGM.removeChangeListener(m_geometryListener);
    m_rowGM = gm;
    _listenToGeometry();
    syncGeometry();
  }

  private void _listenToGeometry()
  {
    m_columnGM.removeChangeListener(m_geometryListener);
    m_columnGM.addChangeListener(m_geometryListener);
    m_rowGM.removeChangeListener(m_geometryListener);
    m_rowGM.addChangeListener(m_geometryListener);
  }

  public int getColumnWidth(int column)
  {
    return m_columnGM.getItemSize(column);
  }

  public void setColumnWidth(int column, int width)
  {
    m_columnGM.setItemSize(column, width);
  }

  public int getRowHeight(int row)
  {
    return m_rowGM.getItemSize(row);
  }

  public void setRowHeight(int row, int height)
  {
    m_rowGM.setItemSize(row, height);
  }

  public int getColumnPosition(int column)
  {
    return m_columnGM.getItemPosition(column);
  }

  public int getRowPosition(int row)
  {
    return m_rowGM.getItemPosition(row);
  }

  /** The column at canvas x, or -1. */
  public int getColumnAt(int x)
  {
    return m_columnGM.getItemAt(x);
  }

  /** The row at canvas y, or -1. */
  public int getRowAt(int y)
  {
    return m_rowGM.getItemAt(y);
  }

  public int getNextVisibleColumn(int column)
  {
    return m_columnGM.getNextVisibleItem(column);
  }

  public int getPreviousVisibleColumn(int column)
  {
    return m_columnGM.getPreviousVisibleItem(column);
  }

  public int getNextVisibleRow(int row)
  {
    return m_rowGM.getNextVisibleItem(row);
  }

  public int getPreviousVisibleRow(int row)
  {
    return m_rowGM.getPreviousVisibleItem(row);
  }

  public Rectangle getCellBounds(int column, int row)
  {
    return new Rectangle(getColumnPosition(column), getRowPosition(row),
                         getColumnWidth(column), getRowHeight(row));
  }

  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();
    return new Dimension(m_columnGM.getTotalSize(), m_rowGM.getTotalSize());
  }

  public Dimension getMinimumSize()
  {
    if (isMinimumSizeSet())
      return super.getMinimumSize();
    return new Dimension(0, 0);
  }

  // ---------------------------------------------------------------- scrolling

  public Point getCanvasOrigin()
  {
    return ScrollUtils.getCanvasOrigin(this);
  }

  public int getCanvasWidth()
  {
    return m_columnGM.getTotalSize();
  }

  public int getCanvasHeight()
  {
    return m_rowGM.getTotalSize();
  }

  public Dimension getInnerSize()
  {
    return ScrollUtils.getInnerSize(this);
  }

  public Point convertOuterToCanvas(int x, int y)
  {
    return new Point(x, y);
  }

  // Scrollable: in a viewport the grid fills the space its cells leave free.

  public Dimension getPreferredScrollableViewportSize()
  {
    return getPreferredSize();
  }

  public int getScrollableUnitIncrement(Rectangle visible, int orientation, int direction)
  {
    return (orientation == javax.swing.SwingConstants.VERTICAL)
             ? Math.max(1, m_rowGM.getDefaultItemSize()) : Math.max(1, m_columnGM.getDefaultItemSize());
  }

  public int getScrollableBlockIncrement(Rectangle visible, int orientation, int direction)
  {
    return (orientation == javax.swing.SwingConstants.VERTICAL) ? visible.height : visible.width;
  }

  public boolean getScrollableTracksViewportWidth()
  {
    return (getParent() instanceof JViewport)
           && getParent().getWidth() > getPreferredSize().width;
  }

  public boolean getScrollableTracksViewportHeight()
  {
    return (getParent() instanceof JViewport)
           && getParent().getHeight() > getPreferredSize().height;
  }

  public void scrollColumnIntoView(int column)
  {
    if (column < 0 || column >= getColumnCount())
      return;
    Rectangle vis = getVisibleRect();
    scrollRectToVisible(new Rectangle(getColumnPosition(column), vis.y,
                                      getColumnWidth(column), Math.max(1, vis.height)));
  }

  public void scrollRowIntoView(int row)
  {
    if (row < 0 || row >= getRowCount())
      return;
    Rectangle vis = getVisibleRect();
    scrollRectToVisible(new Rectangle(vis.x, getRowPosition(row),
                                      Math.max(1, vis.width), getRowHeight(row)));
  }

  public void scrollCellIntoView(int column, int row)
  {
    scrollColumnIntoView(column);
    scrollRowIntoView(row);
  }

  // ---------------------------------------------------------------- painting

  public AppearanceManager getAppearanceManager()
  {
    return m_appearanceManager;
  }

  public void setAppearanceManager(AppearanceManager manager)
  {
    if (m_appearanceManager != null)
    {
      if (m_model != null && m_appearanceManager.getTwoDModelListener() != null)
        m_model.removeTwoDModelListener(m_appearanceManager.getTwoDModelListener());
      m_appearanceManager.setGrid(null);
    }
    m_appearanceManager = manager;
    if (manager != null)
    {
      manager.setGrid(this);
      if (m_model != null && manager.getTwoDModelListener() != null)
        m_model.addTwoDModelListener(manager.getTwoDModelListener());
    }
    repaint();
  }

  public Painter getDefaultPainter()
  {
    return m_defaultPainter;
  }

  public void setDefaultPainter(Painter painter)
  {
    m_defaultPainter = (painter == null) ? new TextPainter() : painter;
    repaint();
  }

  public Painter getHorizontalSeparatorPainter()
  {
    return m_hSeparatorPainter;
  }

  public void setHorizontalSeparatorPainter(Painter painter)
  {
    m_hSeparatorPainter = painter;
    repaint();
  }

  public Painter getVerticalSeparatorPainter()
  {
    return m_vSeparatorPainter;
  }

  public void setVerticalSeparatorPainter(Painter painter)
  {
    m_vSeparatorPainter = painter;
    repaint();
  }

  public boolean getHorizontalSeparatorsVisible()
  {
    return m_hSeparatorsVisible;
  }

  public void setHorizontalSeparatorsVisible(boolean visible)
  {
    m_hSeparatorsVisible = visible;
    repaint();
  }

  public boolean getVerticalSeparatorsVisible()
  {
    return m_vSeparatorsVisible;
  }

  public void setVerticalSeparatorsVisible(boolean visible)
  {
    m_vSeparatorsVisible = visible;
    repaint();
  }

  public void setDrawFocusCellHighlite(boolean draw)
  {
    m_drawFocus = draw;
    repaint();
  }

  /** The appearance a cell is painted with. */
  protected Appearance getCellAppearance(int column, int row)
  {
    Appearance a = null;
    if (m_appearanceManager != null)
      a = m_appearanceManager.getCellPaintingAppearance(column, row);
    return a;
  }

  /** A paint context filled in for the given cell: data, "Cell", appearance and state. */
  public PaintContext getCellPaintContext(int column, int row)
  {
    PaintContext pc = new PaintContext(this);
    pc.setPaintData((m_model == null) ? null : m_model.getData(column, row));
    pc.setPaintData("Cell", new Cell(column, row));
    pc.setAppearance(getCellAppearance(column, row));
    int state = 0;
    if (m_selection.containsCell(column, row))
      state |= PaintContext.STATE_SELECTED;
    if (m_focusCell != null && m_focusCell.column == column && m_focusCell.row == row)
      state |= PaintContext.STATE_FOCUSED;
    pc.setPaintState(state);
    return pc;
  }

  /** Repaints the cells (the whole inside of the grid). */
  public void repaintInterior()
  {
    repaint();
  }

  protected void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    if (m_model == null)
      return;
    Rectangle clip = g.getClipBounds();
    if (clip == null)
      clip = new Rectangle(0, 0, getWidth(), getHeight());
    int cols = Math.min(getColumnCount(), m_columnGM.getItemCount());
    int rows = Math.min(getRowCount(), m_rowGM.getItemCount());
    int c0 = Math.max(0, m_columnGM.getItemAt(clip.x));
    int r0 = Math.max(0, m_rowGM.getItemAt(clip.y));
    int c1 = m_columnGM.getItemAt(clip.x + clip.width - 1);
    int r1 = m_rowGM.getItemAt(clip.y + clip.height - 1);
    if (c1 < 0) c1 = cols - 1;
    if (r1 < 0) r1 = rows - 1;
    boolean big = (m_model instanceof BigCellTwoDModel);
    HashSet done = big ? new HashSet() : null;
    for (int r = r0; r <= r1; r++)
    {
      if (getRowHeight(r) <= 0)
        continue;
      for (int c = c0; c <= c1; c++)
      {
        if (getColumnWidth(c) <= 0)
          continue;
        if (big)
        {
          m_model.getData(c, r);    // lets a model that builds its big cells on demand build this one
          AbstractBigCell bc = ((BigCellTwoDModel)m_model).getBigCell(c, r);
          if (bc != null)
          {
            Cell origin = new Cell(bc.getColumn(), bc.getRow());
            if (!done.add(origin))
              continue;
            Rectangle b = AbstractBigCell.getCellBounds(this, c, r);
            paintCell(g, bc.getColumn(), bc.getRow(), b.x, b.y, b.width, b.height);
            continue;
          }
        }
        paintCell(g, c, r, getColumnPosition(c), getRowPosition(r),
                  getColumnWidth(c), getRowHeight(r));
      }
    }
    if (m_drawFocus && m_focusCell != null && isFocusOwner() && !isPaintingForPrint()
        && m_focusCell.column < cols && m_focusCell.row < rows)
    {
      Rectangle b = getCellBounds(m_focusCell.column, m_focusCell.row);
      g.setColor(getForeground());
      g.drawRect(b.x, b.y, b.width - 2, b.height - 2);
    }
  }

  /** Paints one cell: background, border, separators and contents. */
  protected void paintCell(Graphics g, int column, int row, int x, int y, int w, int h)
  {
    PaintContext pc = getCellPaintContext(column, row);
    pc.setPaintData(KEY_CELL_BOUNDS, new Rectangle(x, y, w, h));
    int hSep = 0, vSep = 0;
    if (m_hSeparatorsVisible && m_hSeparatorPainter != null)
      hSep = m_hSeparatorPainter.getMinimumSize(pc).height;
    if (m_vSeparatorsVisible && m_vSeparatorPainter != null)
      vSep = m_vSeparatorPainter.getMinimumSize(pc).width;
    int cw = w - vSep, ch = h - hSep;
    Color bg = pc.getPaintBackground();
    if (bg != null)
    {
      g.setColor(bg);
      g.fillRect(x, y, cw, ch);
    }
    Appearance a = pc.getAppearance();
    // the contents take the whole item: a separator is drawn over its trailing edge, as the
    // views size items to their contents without counting the separators
    int ix = x, iy = y, iw = w, ih = h;
    if (a != null)
    {
      BorderPainter bp = a.getBorderPainter();
      if (bp != null)
      {
        bp.paint(pc, g, x, y, cw, ch);
        ImmInsets bi = bp.getInsets(pc);
        ix += bi.left; iy += bi.top; iw -= bi.left + bi.right; ih -= bi.top + bi.bottom;
      }
      ImmInsets ai = a.getInsets();
      if (ai != null)
      {
        ix += ai.left; iy += ai.top; iw -= ai.left + ai.right; ih -= ai.top + ai.bottom;
      }
    }
    Painter painter = getCellPainter(column, row);
    if (painter != null && iw > 0 && ih > 0)
    {
      Graphics cg = g.create();
      try
      {
        cg.clipRect(x, y, cw, ch);
        cg.setFont(pc.getPaintFont());
        cg.setColor(pc.getPaintForeground());
        painter.paint(pc, cg, ix, iy, iw, ih);
      }
      finally
      {
        cg.dispose();
      }
    }
    if (hSep > 0)
      m_hSeparatorPainter.paint(pc, g, x, y + h - hSep, w, hSep);
    if (vSep > 0)
      m_vSeparatorPainter.paint(pc, g, x + w - vSep, y, vSep, h);
  }

  /** The painter of a cell: the default painter. */
  protected Painter getCellPainter(int column, int row)
  {
    return m_defaultPainter;
  }

  // ---------------------------------------------------------------- selection and focus

  public TwoDSelection getSelection()
  {
    return m_selection;
  }

  /** Sets the selection; vetoable-change listeners of the grid and of its owner may refuse it. */
  public void setSelection(TwoDSelection selection) throws PropertyVetoException
  {
    TwoDSelection old = m_selection;
    TwoDSelection sel = (selection == null) ? new TwoDSelection() : selection;
    fireVetoableChange("selection", old, sel);
    if (m_owner != null)
      m_owner.selectionChanging(old, sel);
    m_selection = sel;
    repaint();
    firePropertyChange("selection", old, sel);
  }

  public void selectAll() throws PropertyVetoException
  {
    TwoDSelection sel = new TwoDSelection();
    if (getRowCount() > 0)
      sel.getRowSelection().add(0, getRowCount() - 1);
    setSelection(sel);
  }

  public void deselectAll() throws PropertyVetoException
  {
    setSelection(new TwoDSelection());
  }

  public GridSelectionManager getGridSelectionManager()
  {
    return m_selectionManager;
  }

  public void setGridSelectionManager(GridSelectionManager manager)
  {
    m_selectionManager = manager;
    if (manager != null)
      manager.setGrid(this);
  }

  public Cell getFocusCell()
  {
    return m_focusCell;
  }

  /** Moves the focus cell; the owner's listeners may cancel the move. */
  public void setFocusCell(Cell cell)
  {
    Cell old = m_focusCell;
    Cell now = (cell == null) ? null : new Cell(cell.column, cell.row);
    if (now == null ? old == null : now.equals(old))
      return;
    if (m_owner != null && now != null && !m_owner.focusCellChanging(this, now))
      return;
    m_focusCell = now;
    repaint();
    firePropertyChange("focusCell", old, m_focusCell);
    if (m_owner != null && now != null)
      m_owner.focusCellChanged(this, now);
  }

  // ---------------------------------------------------------------- input

  public void setDefaultInputHandler(CellInputHandler handler)
  {
    if (m_inputHandler instanceof TextFieldInputHandler
        && ((TextFieldInputHandler)m_inputHandler).isEditing() && m_focusCell != null)
      ((TextFieldInputHandler)m_inputHandler).cancelEdit(this, m_focusCell.column, m_focusCell.row);
    m_inputHandler = (handler == null) ? new CellInputHandler() : handler;
  }

  /** Starts editing the cell when the input handler can edit. */
  public void startCellEdit(int column, int row)
  {
    if (m_inputHandler instanceof TextFieldInputHandler && m_model != null)
    {
      scrollCellIntoView(column, row);
      ((TextFieldInputHandler)m_inputHandler).startEdit(this, column, row,
                                                         m_model.getData(column, row));
    }
  }

  /** Hands an edit event to whoever listens for edits (the owner of this grid). */
  public void fireCellEditEvent(TableEvent e)
  {
    if (m_owner != null)
      m_owner.cellEditEvent(e);
  }

  /** The component (spread table) that passes this grid's changes on to its listeners. */
  public interface Owner
  {
    public void cellEditEvent(TableEvent e);

    public void selectionChanging(TwoDSelection oldSelection, TwoDSelection newSelection)
      throws PropertyVetoException;

    /** False stops the move. */
    public boolean focusCellChanging(Grid grid, Cell cell);

    public void focusCellChanged(Grid grid, Cell cell);
  }

  public Owner getOwner()
  {
    return m_owner;
  }

  public void setOwner(Owner owner)
  {
    m_owner = owner;
  }

  public GridToolTipManager getToolTipManager()
  {
    return m_toolTipManager;
  }

  public void setToolTipManager(GridToolTipManager manager)
  {
    m_toolTipManager = manager;
    setToolTipText((manager == null) ? null : "");
  }

  public String getToolTipText(MouseEvent e)
  {
    if (m_toolTipManager == null)
      return null;
    int c = getColumnAt(e.getX());
    int r = getRowAt(e.getY());
    if (c < 0 || r < 0)
      return null;
    return m_toolTipManager.getCellToolTipValue(this, c, r);
  }

  private MouseEvent _toCell(MouseEvent e, int column, int row)
  {
    return new MouseEvent(this, e.getID(), e.getWhen(), e.getModifiersEx() | e.getModifiers(),
                          e.getX() - getColumnPosition(column), e.getY() - getRowPosition(row),
                          e.getXOnScreen(), e.getYOnScreen(), e.getClickCount(),
                          e.isPopupTrigger(), e.getButton());
  }

  private class Handler implements MouseListener, MouseMotionListener, KeyListener
  {
    private boolean _dispatch(MouseEvent e)
    {
      int c = getColumnAt(e.getX());
      int r = getRowAt(e.getY());
      if (c < 0 || r < 0 || c >= getColumnCount() || r >= getRowCount())
        return false;
      MouseEvent ce = _toCell(e, c, r);
      switch (e.getID())
      {
        case MouseEvent.MOUSE_PRESSED:  m_inputHandler.mousePressed(ce, Grid.this, c, r); break;
        case MouseEvent.MOUSE_RELEASED: m_inputHandler.mouseReleased(ce, Grid.this, c, r); break;
        case MouseEvent.MOUSE_CLICKED:  m_inputHandler.mouseClicked(ce, Grid.this, c, r); break;
        case MouseEvent.MOUSE_ENTERED:  m_inputHandler.mouseEntered(ce, Grid.this, c, r); break;
        case MouseEvent.MOUSE_EXITED:   m_inputHandler.mouseExited(ce, Grid.this, c, r); break;
        case MouseEvent.MOUSE_MOVED:    m_inputHandler.mouseMoved(ce, Grid.this, c, r); break;
        case MouseEvent.MOUSE_DRAGGED:  m_inputHandler.mouseDragged(ce, Grid.this, c, r); break;
        default: break;
      }
      if (ce.isConsumed())
        e.consume();
      return true;
    }

    public void mousePressed(MouseEvent e)
    {
      if (!_dispatch(e))
        requestFocusInWindow();
    }

    public void mouseReleased(MouseEvent e) { _dispatch(e); }
    public void mouseClicked(MouseEvent e) { _dispatch(e); }
    public void mouseEntered(MouseEvent e) { _dispatch(e); }
    public void mouseExited(MouseEvent e) { }
    public void mouseMoved(MouseEvent e)
    {
      if (!_dispatch(e))
        setCursor(null);
    }
    public void mouseDragged(MouseEvent e) { _dispatch(e); }

    public void keyPressed(KeyEvent e)
    {
      if (m_focusCell == null && getRowCount() > 0 && getColumnCount() > 0)
      {
        // the first key in a grid without a focus cell puts the focus on the first cell
        setFocusCell(new Cell(Math.max(0, getNextVisibleColumn(-1)), Math.max(0, getNextVisibleRow(-1))));
        return;
      }
      if (m_focusCell != null)
        m_inputHandler.keyPressed(e, Grid.this, m_focusCell.column, m_focusCell.row);
    }

    public void keyReleased(KeyEvent e)
    {
      if (m_focusCell != null)
        m_inputHandler.keyReleased(e, Grid.this, m_focusCell.column, m_focusCell.row);
    }

    public void keyTyped(KeyEvent e)
    {
      if (m_focusCell != null)
        m_inputHandler.keyTyped(e, Grid.this, m_focusCell.column, m_focusCell.row);
    }
  }

  // ---------------------------------------------------------------- accessibility

  public AccessibleContext getAccessibleContext()
  {
    if (accessibleContext == null)
      accessibleContext = createAccessibleGrid();
    return accessibleContext;
  }

  protected AccessibleGrid createAccessibleGrid()
  {
    return new AccessibleGrid(this);
  }

  /**
   * Accessibility of a grid: its name is that of the focus cell.
   */
  public static class AccessibleGrid extends JComponent.AccessibleJComponent
  {
    public AccessibleGrid(Grid grid)
    {
      grid.super();
      m_grid = grid;
    }

    public String getAccessibleName()
    {
      Cell f = m_grid.getFocusCell();
      if (f == null || m_grid.getModel() == null)
        return super.getAccessibleName();
      Object value = m_grid.getModel().getData(f.column, f.row);
      return getAccessibleNameForTable(f.column, f.row, value,
                                       getAccessibleName(f.column, f.row, value));
    }

    /** The name of one cell: its data as text. */
    protected String getAccessibleName(int column, int row, Object value)
    {
      return (value == null) ? "" : value.toString();
    }

    /** Adds table information (such as selection) to a cell's name. */
    protected String getAccessibleNameForTable(int column, int row, Object value, String name)
    {
      return name;
    }

    private final Grid m_grid;
  }

  private final ChangeListener m_geometryListener = new ChangeListener()
  {
    public void stateChanged(ChangeEvent e)
    {
      revalidate();
      repaint();
    }
  };

  private final TwoDModelListener m_modelListener = new TwoDModelListener()
  {
    public void modelChanged(ModelEvent e)
    {
      syncGeometry();
    }
  };

  private TwoDModel m_model;
  private GeneralGeometryManager m_columnGM;
  private GeneralGeometryManager m_rowGM;
  private AppearanceManager m_appearanceManager;
  private Painter m_defaultPainter = new TextPainter();
  private Painter m_hSeparatorPainter = new LinePainter(Color.lightGray);
  private Painter m_vSeparatorPainter = new LinePainter(Color.lightGray);
  private boolean m_hSeparatorsVisible = true;
  private boolean m_vSeparatorsVisible = true;
  private boolean m_drawFocus = true;
  private TwoDSelection m_selection = new TwoDSelection();
  private GridSelectionManager m_selectionManager;
  private Cell m_focusCell;
  private CellInputHandler m_inputHandler = new CellInputHandler();
  private GridToolTipManager m_toolTipManager;
  private Owner m_owner;
}
