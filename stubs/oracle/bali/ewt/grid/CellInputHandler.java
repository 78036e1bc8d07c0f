// Stand-in for the outside Swing toolkit class oracle.bali.ewt.grid.CellInputHandler: a small working replacement on Swing.
package oracle.bali.ewt.grid;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;

import oracle.bali.ewt.selection.Cell;
import oracle.bali.ewt.selection.CellRange;
import oracle.bali.ewt.selection.TwoDSelection;

/**
 * Handles the mouse and keys of a grid cell: a press selects the cell (shift extends from the focus
 * cell, control adds) and makes it the focus cell; arrow keys move the focus cell.
 */
public class CellInputHandler
{
  public CellInputHandler()
  {
  }

  public void mousePressed(MouseEvent e, Grid grid, int column, int row)
  {
    if (column < 0 || row < 0)
      return;
    try
    {
      _press(e, grid, column, row);
    }
    catch (PropertyVetoException ex)
    {
      // a listener refused the selection
    }
  }

  private void _press(MouseEvent e, Grid grid, int column, int row) throws PropertyVetoException
  {
    grid.requestFocusInWindow();
    Cell focus = grid.getFocusCell();
    if (e.isShiftDown() && focus != null)
    {
      TwoDSelection sel = new TwoDSelection();
      sel.addCellRange(new CellRange(focus, new Cell(column, row)));
      grid.setSelection(sel);
      return;
    }
    if ((e.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) != 0)
    {
      TwoDSelection sel = new TwoDSelection(grid.getSelection());
      sel.add(new TwoDSelection(column, row));
      grid.setSelection(sel);
    }
    else if (!grid.getSelection().containsCell(column, row) || !javax.swing.SwingUtilities.isRightMouseButton(e))
    {
      grid.setSelection(new TwoDSelection(column, row));
    }
    grid.setFocusCell(new Cell(column, row));
  }

  public void mouseReleased(MouseEvent e, Grid grid, int column, int row)
  {
  }

  public void mouseClicked(MouseEvent e, Grid grid, int column, int row)
  {
  }

  public void mouseEntered(MouseEvent e, Grid grid, int column, int row)
  {
  }

  public void mouseExited(MouseEvent e, Grid grid, int column, int row)
  {
  }

  public void mouseMoved(MouseEvent e, Grid grid, int column, int row)
  {
  }

  public void mouseDragged(MouseEvent e, Grid grid, int column, int row)
  {
    Cell focus = grid.getFocusCell();
    if (focus == null || column < 0 || row < 0)
      return;
    TwoDSelection sel = new TwoDSelection();
    sel.addCellRange(new CellRange(focus, new Cell(column, row)));
    try
    {
      grid.setSelection(sel);
    }
    catch (PropertyVetoException ex)
    {
      // a listener refused the selection
    }
  }

  public void keyPressed(KeyEvent e, Grid grid, int column, int row)
  {
    int c = column, r = row;
    switch (e.getKeyCode())
    {
      case KeyEvent.VK_LEFT:  c = grid.getPreviousVisibleColumn(column); break;
      case KeyEvent.VK_RIGHT: c = grid.getNextVisibleColumn(column); break;
      case KeyEvent.VK_UP:    r = grid.getPreviousVisibleRow(row); break;
      case KeyEvent.VK_DOWN:  r = grid.getNextVisibleRow(row); break;
      default: return;
    }
    if (c < 0 || r < 0)
      return;
    e.consume();
    try
    {
      grid.setSelection(new TwoDSelection(c, r));
    }
    catch (PropertyVetoException ex)
    {
      return;
    }
    grid.setFocusCell(new Cell(c, r));
    grid.scrollColumnIntoView(c);
    grid.scrollRowIntoView(r);
  }

  public void keyReleased(KeyEvent e, Grid grid, int column, int row)
  {
  }

  public void keyTyped(KeyEvent e, Grid grid, int column, int row)
  {
  }
}
