package oracle.dss.util;

/**
 * The member metadata types (keys of DataAccess.getMemberMetadata) a view asks for or a
 * DataDirector supports.
 */
public class MetadataMap extends AbstractMap
{
  /** The member's unique value (its id). */
  public static final String METADATA_VALUE = "value";
  /** The member's long label. */
  public static final String METADATA_LONGLABEL = "longName";
  /** The member's short label. */
  public static final String METADATA_SHORTLABEL = "shortName";
  /** The member's level in its hierarchy (Integer, 0 = top). */
  public static final String METADATA_INDENT = "hierLevel";
  /** The member's level relative to the top shown member (Integer). */
  public static final String METADATA_REL_INDENT = "relIndent";
  /** The member's drill state (Integer, DataDirector.DRILLSTATE_...). */
  public static final String METADATA_DRILLSTATE = "drillState";
  /** The id of the view style of the member. */
  public static final String METADATA_VIEWSTYLE = "viewStyle";
  /** The member's level name. */
  public static final String METADATA_LEVEL = "level";
  /** The member's level label. */
  public static final String METADATA_LEVEL_LABEL = "levelLabel";

  /**
   * The constant values are the member metadata keys. DimensionListPanel repeats "value" as its
   * VALUE constant and LayoutAccess.getMeasures names "longName", so a renamed key must change in
   * those places too.
   */
  public MetadataMap()
  {
    super();
  }

  public MetadataMap(String type)
  {
    super(type);
  }

  public MetadataMap(String[] types)
  {
    super(types);
  }
}
