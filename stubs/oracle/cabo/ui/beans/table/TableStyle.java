// Stand-in for the outside web page node framework class oracle.cabo.ui.beans.table.TableStyle: a small working replacement.
package oracle.cabo.ui.beans.table;

import oracle.cabo.ui.data.DictionaryData;

/**
 * Table formats.
 */
public class TableStyle
{
  /** Key of a table format giving the banding: "rowBanding" or "none". */
  public static final String TABLE_BANDING_KEY = "tableBanding";

  private TableStyle()
  {
  }

  /**
   * The format that shades every other row.
   */
  public static DictionaryData getRowBandingFormat()
  {
    return new DictionaryData(TABLE_BANDING_KEY, "rowBanding");
  }
}
