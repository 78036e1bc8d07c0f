package oracle.dss.dataView.managers;

import java.io.Serializable;

import oracle.dss.rules.Mergeable;

/**
 * A column width and a row height that a sizing rule sets for a part of a view. Each is used
 * only when it was set, so merging takes only the set ones.
 */
public class ViewSizing implements Mergeable, Serializable
{
  /**
   * Each value counts only while its matching Used flag is set.
   */
  protected int m_columnWidth = 0;
  protected int m_rowHeight = 0;
  protected boolean m_columnWidthUsed = false;
  protected boolean m_rowHeightUsed = false;

  public ViewSizing()
  {
  }

  /**
   * A sizing with starting values that count as not set (rules merged over it set them).
   */
  public ViewSizing(int columnWidth, int rowHeight)
  {
    // The Used flags stay false, so merging this sizing into another changes nothing.
    m_columnWidth = columnWidth;
    m_rowHeight = rowHeight;
  }

  public int getColumnWidth()
  {
    return m_columnWidth;
  }

  public void setColumnWidth(int width)
  {
    m_columnWidth = width;
    m_columnWidthUsed = true;
  }

  public boolean isColumnWidthUsed()
  {
    return m_columnWidthUsed;
  }

  public int getRowHeight()
  {
    return m_rowHeight;
  }

  public void setRowHeight(int height)
  {
    m_rowHeight = height;
    m_rowHeightUsed = true;
  }

  public boolean isRowHeightUsed()
  {
    return m_rowHeightUsed;
  }

  public void merge(Mergeable from)
  {
    // Mergeables of any other type are ignored.
    if (!(from instanceof ViewSizing))
      return;
    ViewSizing s = (ViewSizing)from;
    // The setters mark the copied values as set here too, so later merges carry them on.
    if (s.isColumnWidthUsed())
      setColumnWidth(s.getColumnWidth());
    if (s.isRowHeightUsed())
      setRowHeight(s.getRowHeight());
  }

  public Object clone()
  {
    try
    {
      // A shallow copy is enough because all fields are primitive.
      return super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      throw new InternalError(e.toString());
    }
  }
}
