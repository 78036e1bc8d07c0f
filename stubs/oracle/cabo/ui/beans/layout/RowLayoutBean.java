// Stand-in for the outside web page node framework class oracle.cabo.ui.beans.layout.RowLayoutBean: a small working replacement.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * A row of a layout table. Its children are cells (CellFormatBean); any other child gets a cell
 * of its own. A row outside a TableLayoutBean is written as a one-row table.
 */
public class RowLayoutBean extends BaseWebBean
{
  public RowLayoutBean()
  {
    super(UIConstants.MARLIN_NAMESPACE, UIConstants.ROW_LAYOUT_NAME, null);
  }

  public void setHAlign(String hAlign)
  {
    setAttributeValue(UIConstants.H_ALIGN_ATTR, hAlign);
  }
}
