// Stand-in for the outside web page node framework class oracle.cabo.ui.beans.table.TableBean: a small working replacement.
package oracle.cabo.ui.beans.table;

import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;

/**
 * A data table: one row per data object of the table data, one column per ColumnBean child. While
 * a row is rendered its data object is the context's current data object, so the columns' nodes
 * can bind to it. With a block size the rows are shown a block at a time with a navigation bar
 * (see NavigationBarBean); with a selection the rows get radio buttons named
 * "&lt;name&gt;:selected" whose value is the row index.
 */
public class TableBean extends BaseWebBean
{
  public TableBean()
  {
    super(UIConstants.MARLIN_NAMESPACE, UIConstants.TABLE_NAME, null);
  }

  public void setName(String name)
  {
    setAttributeValue(UIConstants.NAME_ATTR, name);
  }

  public void setWidth(String width)
  {
    setAttributeValue(UIConstants.WIDTH_ATTR, width);
  }

  public void setSummary(String summary)
  {
    setAttributeValue(UIConstants.SUMMARY_ATTR, summary);
  }

  /**
   * The table's format, for example TableStyle.getRowBandingFormat().
   */
  public void setTableFormat(DictionaryData tableFormat)
  {
    setAttributeValue(UIConstants.TABLE_FORMAT_ATTR, tableFormat);
  }

  /**
   * The text shown when the table has no rows.
   */
  public void setAlternateText(String alternateText)
  {
    setAttributeValue(UIConstants.ALTERNATE_TEXT_ATTR, alternateText);
  }

  public void setTableData(DataObjectList tableData)
  {
    setAttributeValue(UIConstants.TABLE_DATA_ATTR, tableData);
  }

  public void setTableSelection(SingleSelectionBean selection)
  {
    setAttributeValue(UIConstants.TABLE_SELECTION_ATTR, selection);
  }

  /**
   * Whether the table's selection is read in the browser (through the page script's TableProxy).
   */
  public void setProxied(boolean proxied)
  {
    setAttributeValue(UIConstants.PROXIED_ATTR, Boolean.valueOf(proxied));
  }

  public void setBlockSize(int blockSize)
  {
    setAttributeValue(UIConstants.BLOCK_SIZE_ATTR, Integer.valueOf(blockSize));
  }

  /**
   * The number (from 1) of the first record of the table data; the data holds the records of the
   * block shown.
   */
  public void setValue(int value)
  {
    setAttributeValue(UIConstants.VALUE_ATTR, Integer.valueOf(value));
  }

  /**
   * The number of records in all blocks.
   */
  public void setMaxValue(int maxValue)
  {
    setAttributeValue(UIConstants.MAX_VALUE_ATTR, Integer.valueOf(maxValue));
  }

  public void setFormSubmitted(boolean formSubmitted)
  {
    setAttributeValue(UIConstants.FORM_SUBMITTED_ATTR, Boolean.valueOf(formSubmitted));
  }
}
