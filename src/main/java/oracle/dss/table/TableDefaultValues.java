package oracle.dss.table;

import oracle.dss.gridView.GridViewDefaultValues;

/**
 * This class has static methods that return application level default
 * values of the Table properties, in addition to those of a grid view.
 */
public class TableDefaultValues extends GridViewDefaultValues
{
  /**
   * The default value of the <code>incrementalFetchEnabled</code> property:
   * the whole data is shown without a fetch row.
   */
  public static boolean isIncrementalFetchEnabled()
  {
    return d_incrementalFetchEnabled;
  }

  /**
   * The static getters read these fields directly, so a subclass that hides a field does not
   * change what the getter returns; it must hide the getter as well.
   */
  protected static final boolean d_incrementalFetchEnabled = false;

  /**
   * The default value of the <code>fetchMessage</code> property, the text of the
   * incremental fetch row.
   */
  public static String getFetchMessage()
  {
    return d_fetchMessage;
  }

  protected static final String d_fetchMessage = "Click here to fetch more rows";

  /**
   * The default value of the <code>fetchIncrement</code> property, the number of
   * rows asked for at each incremental fetch.
   */
  public static int getFetchIncrement()
  {
    return d_fetchIncrement;
  }

  protected static final int d_fetchIncrement = 25;

  /**
   * The default preferred width of the row header column, in pixels;
   * -1 means none, so the calculated or default width is used.
   */
  public static int getSizingMgrPrefRowHeaderColWidth()
  {
    return d_sizingMgrPrefRowHeaderColWidth;
  }

  /**
   * -1 marks that no size is set; any value of 0 or more would be used in place of the calculated
   * size.
   */
  protected static final int d_sizingMgrPrefRowHeaderColWidth = -1;

  /**
   * The default preferred height of the column header row, in pixels;
   * -1 means none, so the calculated or default height is used.
   */
  public static int getSizingMgrPrefColHeaderRowHeight()
  {
    return d_sizingMgrPrefColHeaderRowHeight;
  }

  protected static final int d_sizingMgrPrefColHeaderRowHeight = -1;
}
