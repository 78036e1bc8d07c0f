// Stand-in for the outside Swing toolkit class oracle.bali.ewt.selection.Cell: a small working replacement on Swing.
package oracle.bali.ewt.selection;

/**
 * A column and row position in a grid.
 */
public class Cell implements Cloneable, java.io.Serializable
{
  public int column;
  public int row;

  public Cell(int column, int row)
  {
    this.column = column;
    this.row = row;
  }

  public boolean equals(Object o)
  {
    return (o instanceof Cell) && ((Cell)o).column == column && ((Cell)o).row == row;
  }

  public int hashCode()
  {
    return column * 31 + row;
  }

  public String toString()
  {
    return "Cell[" + column + "," + row + "]";
  }
}
