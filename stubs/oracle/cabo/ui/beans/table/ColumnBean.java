// Stand-in for the outside web page node framework class oracle.cabo.ui.beans.table.ColumnBean: a small working replacement.
package oracle.cabo.ui.beans.table;

import oracle.cabo.ui.UINode;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.DictionaryData;

/**
 * A column of a TableBean: its header node and the nodes rendered in each of its cells.
 */
public class ColumnBean extends BaseWebBean
{
  public ColumnBean()
  {
    super(UIConstants.MARLIN_NAMESPACE, UIConstants.COLUMN_NAME, null);
  }

  public void setColumnHeader(UINode header)
  {
    setAttributeValue(UIConstants.COLUMN_HEADER_ATTR, header);
  }

  /**
   * The column's format; its "width" entry gives the column width.
   */
  public void setColumnFormat(DictionaryData format)
  {
    setAttributeValue(UIConstants.COLUMN_FORMAT_ATTR, format);
  }
}
