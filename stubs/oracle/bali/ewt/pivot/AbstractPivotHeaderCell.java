// Stand-in for the outside Swing toolkit class oracle.bali.ewt.pivot.AbstractPivotHeaderCell: a small working replacement on Swing.
package oracle.bali.ewt.pivot;

import oracle.bali.ewt.grid.bigCell.AbstractBigCell;

/**
 * A big cell of a pivot header; in outline form it is indented by getIndent() columns.
 */
public abstract class AbstractPivotHeaderCell extends AbstractBigCell
{
  protected AbstractPivotHeaderCell()
  {
  }

  protected AbstractPivotHeaderCell(int column, int row, int columnCount, int rowCount)
  {
    super(column, row, columnCount, rowCount);
  }

  public int getIndent()
  {
    return m_indent;
  }

  public void setIndent(int indent)
  {
    m_indent = indent;
  }

  private int m_indent;
}
