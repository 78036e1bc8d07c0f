// Stand-in for the outside Swing toolkit interface oracle.bali.ewt.grid.AppearanceManager: a small working replacement on Swing.
package oracle.bali.ewt.grid;

import oracle.bali.ewt.graphics.Appearance;
import oracle.bali.ewt.model.TwoDModelListener;

/**
 * Gives a grid the appearance of each cell.
 */
public interface AppearanceManager
{
  /** Called when the look and feel changes. */
  public void updateUI();

  public Appearance getCellPaintingAppearance(int column, int row);

  /** Called when the manager is installed on (or removed from, with null) a grid. */
  public void setGrid(Grid grid);

  /** A listener the grid adds to its model, or null. */
  public TwoDModelListener getTwoDModelListener();
}
