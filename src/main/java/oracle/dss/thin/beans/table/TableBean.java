/*
 * Wraps a table object as a UI node of type "table" on top of the grid-view bean. Both
 * constructors and both setTable overloads store the value under the same TABLE_ATTR key, which
 * getTable reads back.
 */
package oracle.dss.thin.beans.table;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.data.BoundValue;
import oracle.dss.thin.beans.BIConstants;
import oracle.dss.thin.beans.gridView.GridViewBean;

public class TableBean extends GridViewBean
{
  public TableBean()
  {
    super("table", null);
  }

  public TableBean(Object table)
  {
    super("table", null);
    setAttributeValue(TABLE_ATTR, table);
  }

  public final void setTable(BoundValue table)
  {
    setAttributeValue(TABLE_ATTR, table);
  }

  public final void setTable(ThinTable table)
  {
    setAttributeValue(TABLE_ATTR, table);
  }

  public final Object getTable()
  {
    return getAttributeValue(TABLE_ATTR);
  }

  /**
   * This is the same key object as BIConstants.TABLE_ATTR, so a lookup by either name finds the
   * value stored here.
   */
  public static final AttributeKey TABLE_ATTR = BIConstants.TABLE_ATTR;
}
