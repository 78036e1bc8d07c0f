// Stand-in for the outside web page node framework class oracle.cabo.ui.beans.layout.TableLayoutBean: a small working replacement.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * A layout table. Its children are rows (RowLayoutBean); any other child gets a row and a cell of
 * its own.
 */
public class TableLayoutBean extends BaseWebBean
{
  public TableLayoutBean()
  {
    super(UIConstants.MARLIN_NAMESPACE, UIConstants.TABLE_LAYOUT_NAME, null);
  }

  public void addRowLayout(RowLayoutBean row)
  {
    addIndexedChild(row);
  }

  public void setSummary(String summary)
  {
    setAttributeValue(UIConstants.SUMMARY_ATTR, summary);
  }

  public void setWidth(String width)
  {
    setAttributeValue(UIConstants.WIDTH_ATTR, width);
  }

  public void setBorderWidth(int borderWidth)
  {
    setAttributeValue(UIConstants.BORDER_WIDTH_ATTR, Integer.valueOf(borderWidth));
  }

  public void setCellPadding(int cellPadding)
  {
    setAttributeValue(UIConstants.CELL_PADDING_ATTR, Integer.valueOf(cellPadding));
  }

  public void setCellSpacing(int cellSpacing)
  {
    setAttributeValue(UIConstants.CELL_SPACING_ATTR, Integer.valueOf(cellSpacing));
  }
}
