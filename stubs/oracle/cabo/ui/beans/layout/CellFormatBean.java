// Stand-in for the outside web page node framework class oracle.cabo.ui.beans.layout.CellFormatBean: a small working replacement.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * A cell of a layout row, holding its children.
 */
public class CellFormatBean extends BaseWebBean
{
  public CellFormatBean()
  {
    super(UIConstants.MARLIN_NAMESPACE, UIConstants.CELL_FORMAT_NAME, null);
  }

  public CellFormatBean(int columnSpan, int rowSpan)
  {
    this();
    setColumnSpan(columnSpan);
    setRowSpan(rowSpan);
  }

  public void setColumnSpan(int columnSpan)
  {
    setAttributeValue(UIConstants.COLUMN_SPAN_ATTR, Integer.valueOf(columnSpan));
  }

  /**
   * The number of columns the cell spans, 1 when not set.
   */
  public int getColumnSpan()
  {
    return getIntAttribute(UIConstants.COLUMN_SPAN_ATTR, 1);
  }

  public void setRowSpan(int rowSpan)
  {
    setAttributeValue(UIConstants.ROW_SPAN_ATTR, Integer.valueOf(rowSpan));
  }

  /**
   * The number of rows the cell spans, 1 when not set.
   */
  public int getRowSpan()
  {
    return getIntAttribute(UIConstants.ROW_SPAN_ATTR, 1);
  }

  public void setHAlign(String hAlign)
  {
    setAttributeValue(UIConstants.H_ALIGN_ATTR, hAlign);
  }

  public void setVAlign(String vAlign)
  {
    setAttributeValue(UIConstants.V_ALIGN_ATTR, vAlign);
  }

  public void setWidth(String width)
  {
    setAttributeValue(UIConstants.WIDTH_ATTR, width);
  }

  public void setHeight(String height)
  {
    setAttributeValue(UIConstants.HEIGHT_ATTR, height);
  }

  /**
   * The IDs of the header cells this cell belongs to (the HTML headers attribute).
   */
  public void setHeaders(String headers)
  {
    setAttributeValue(UIConstants.HEADERS_ATTR, headers);
  }
}
