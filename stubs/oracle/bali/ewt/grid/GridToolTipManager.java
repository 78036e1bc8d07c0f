// Stand-in for the outside Swing toolkit interface oracle.bali.ewt.grid.GridToolTipManager: a small working replacement on Swing.
package oracle.bali.ewt.grid;

/**
 * Gives the tooltip text of a grid cell.
 */
public interface GridToolTipManager
{
  public String getCellToolTipValue(Grid grid, int column, int row);
}
