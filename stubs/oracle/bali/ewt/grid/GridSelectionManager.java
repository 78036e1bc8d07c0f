// Stand-in for the outside Swing toolkit class oracle.bali.ewt.grid.GridSelectionManager: a small working replacement on Swing.
package oracle.bali.ewt.grid;

import java.beans.PropertyVetoException;

import oracle.bali.ewt.selection.TwoDSelection;

/**
 * Changes the selection of a grid.
 */
public class GridSelectionManager
{
  public GridSelectionManager()
  {
  }

  public void setGrid(Grid grid)
  {
    m_grid = grid;
  }

  public Grid getGrid()
  {
    return m_grid;
  }

  /** Adds the given cells, rows or columns to the grid's selection. */
  public void addSelection(TwoDSelection selection) throws PropertyVetoException
  {
    if (m_grid == null || selection == null)
      return;
    TwoDSelection sel = new TwoDSelection(m_grid.getSelection());
    sel.add(selection);
    m_grid.setSelection(sel);
  }

  public void setSelection(TwoDSelection selection) throws PropertyVetoException
  {
    if (m_grid != null)
      m_grid.setSelection(selection);
  }

  public void deselectAll() throws PropertyVetoException
  {
    if (m_grid != null)
      m_grid.setSelection(new TwoDSelection());
  }

  private Grid m_grid;
}
