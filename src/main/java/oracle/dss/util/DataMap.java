package oracle.dss.util;

/**
 * The data types (keys of DataAccess.getValue) a view asks for or a DataDirector supports.
 */
public class DataMap extends AbstractMap
{
  /** The raw value of a cell. */
  public static final String DATA_UNFORMATTED = "dataUnformatted";
  /** The value formatted by the data source. */
  public static final String DATA_FORMATTED = "dataFormatted";
  /** The value as a ratio. */
  public static final String DATA_RATIO = "dataRatio";
  /** The id of the view format of the cell. */
  public static final String DATA_VIEWFORMAT = "dataViewFormat";
  /** The id of the view style of the cell. */
  public static final String DATA_VIEWSTYLE = "dataViewStyle";
  /** The group sort value of a relational cell. */
  public static final String DATA_GROUPSORT = "dataGroupSort";

  /**
   * An empty map; types added later take the next positions.
   */
  public DataMap()
  {
    super();
  }

  /**
   * A null type gives an empty map.
   */
  public DataMap(String type)
  {
    super(type);
  }

  /**
   * Nulls and duplicates are dropped, and the order sets the positions: {DATA_FORMATTED,
   * DATA_UNFORMATTED} puts DATA_FORMATTED at 0.
   */
  public DataMap(String[] types)
  {
    super(types);
  }
}
