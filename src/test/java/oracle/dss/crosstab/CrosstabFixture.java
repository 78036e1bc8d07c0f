package oracle.dss.crosstab;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.pivot.PivotTable;
import oracle.bali.ewt.table.SpreadTable;

/**
 * A Crosstab on the sample data, shown in a frame, and the few look-ups the crosstab tests share.
 */
class CrosstabFixture
{
  /**
   * Runs on the event thread: callers wrap it in onEdt. resetToDefault gives the sample data that
   * the tests' labels and counts rely on. Making the frame visible and validating it lays out the
   * headers and databody, so cell bounds and painted text exist before any click or look-up.
   */
  static Crosstab show(JFrame frame)
  {
    Crosstab crosstab = new Crosstab();
    crosstab.resetToDefault();
    frame.getContentPane().add(crosstab);
    frame.setSize(900, 500);
    frame.setVisible(true);
    frame.validate();
    return crosstab;
  }

  /** Runs c on the event thread; what it throws (a failed assertion too) is thrown here. */
  static <T> T onEdt(Callable<T> c) throws Exception
  {
    // invokeAndWait would wrap a throw in an InvocationTargetException. Catching it inside the
    // task and rethrowing it here keeps the original type, so an AssertionError fails the test as
    // itself.
    AtomicReference<T> result = new AtomicReference<T>();
    AtomicReference<Throwable> error = new AtomicReference<Throwable>();
    SwingUtilities.invokeAndWait(() -> {
      try { result.set(c.call()); } catch (Throwable t) { error.set(t); }
    });
    // Errors are checked first, so assertion failures are not cast to Exception.
    if (error.get() instanceof Error)
      throw (Error)error.get();
    if (error.get() != null)
      throw (Exception)error.get();
    return result.get();
  }

  static PivotTable pivotTable(Crosstab crosstab)
  {
    return (PivotTable)crosstab.getPivotTable();
  }

  /** The label the column header paints at a column (slice) and row (layer). */
  static String columnLabel(Crosstab crosstab, int column, int row)
  {
    return paintedText(((SpreadTable)crosstab.getCrosstabColumnHeader()).getGrid(), column, row);
  }

  /** The label the row header paints at a column (layer) and row (slice), without its indent. */
  static String rowLabel(Crosstab crosstab, int column, int row)
  {
    return paintedText(((SpreadTable)crosstab.getCrosstabRowHeader()).getGrid(), column, row);
  }

  /** The text a grid's painters show for a cell. */
  static String paintedText(Grid grid, int column, int row)
  {
    // String.valueOf turns null paint data into "null" rather than throwing. trim drops the
    // surrounding blanks, which is how a row label loses its indent.
    return String.valueOf(grid.getCellPaintContext(column, row).getPaintData(null)).trim();
  }

  /** The text the databody shows in a cell. */
  static String cellText(Crosstab crosstab, int column, int row)
  {
    return paintedText(((SpreadTable)pivotTable(crosstab).getPivotGrid()).getGrid(), column, row);
  }

  /** Presses and releases the mouse in the middle of a cell of a header's or the databody's grid. */
  static void click(SpreadTable table, int column, int row)
  {
    Rectangle r = table.getGrid().getCellBounds(column, row);
    // A single click at the centre of the cell, away from any drill image at its corner.
    click(table, column, row, r.width / 2, r.height / 2, 1);
  }

  /** Presses and releases the mouse clickCount times at (dx, dy) inside a cell of a grid. */
  static void click(SpreadTable table, int column, int row, int dx, int dy, int clickCount)
  {
    Grid grid = table.getGrid();
    Rectangle r = grid.getCellBounds(column, row);
    // dx and dy are measured from the cell's top-left corner, in grid coordinates.
    Point p = new Point(r.x + dx, r.y + dy);
    long now = System.currentTimeMillis();
    // Each pass n sends click count n, so two passes are seen as a double click. All events share
    // one timestamp and are dispatched synchronously.
    for (int n = 1; n <= clickCount; n++)
      for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
        ((Component)grid).dispatchEvent(new MouseEvent(grid, id, now, MouseEvent.BUTTON1_DOWN_MASK,
                                                        p.x, p.y, n, false, MouseEvent.BUTTON1));
  }
}
