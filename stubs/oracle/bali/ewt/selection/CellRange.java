// Stand-in for the outside Swing toolkit class oracle.bali.ewt.selection.CellRange: a small working replacement on Swing.
package oracle.bali.ewt.selection;

/**
 * A rectangle of cells from the lower (top left) to the upper (bottom right) limit, inclusive,
 * spanned from an anchor cell (the first one given) to the other.
 */
public class CellRange
{
  public CellRange(Cell a, Cell b)
  {
    m_lower = new Cell(Math.min(a.column, b.column), Math.min(a.row, b.row));
    m_upper = new Cell(Math.max(a.column, b.column), Math.max(a.row, b.row));
    m_anchor = new Cell(a.column, a.row);
  }

  Cell getAnchor()
  {
    return m_anchor;
  }

  public Cell getLowerLimit()
  {
    return m_lower;
  }

  public Cell getUpperLimit()
  {
    return m_upper;
  }

  public boolean contains(int column, int row)
  {
    return column >= m_lower.column && column <= m_upper.column
           && row >= m_lower.row && row <= m_upper.row;
  }

  private final Cell m_lower;
  private final Cell m_upper;
  private final Cell m_anchor;
}
