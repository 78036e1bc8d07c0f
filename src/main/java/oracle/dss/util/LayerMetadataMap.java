package oracle.dss.util;

/**
 * The layer metadata types (keys of DataAccess.getLayerMetadata) a view asks for or a
 * DataDirector supports.
 */
public class LayerMetadataMap extends AbstractMap
{
  /** The dimension's name. */
  public static final String LAYER_METADATA_NAME = "dimName";
  /** The dimension's long label. */
  public static final String LAYER_METADATA_LONGLABEL = "dimLongName";
  /** The dimension's short label. */
  public static final String LAYER_METADATA_SHORTLABEL = "dimShortName";
  /** Whether the dimension may be pivoted (Integer: 1 yes, 0 no). */
  public static final String LAYER_METADATA_CANPIVOT = "dimCanPivot";

  /**
   * The constant values are the layer metadata keys. DimensionListPanel repeats "dimName" and
   * "dimShortName" in its own constants, so a renamed key must change there too.
   */
  public LayerMetadataMap()
  {
    super();
  }

  public LayerMetadataMap(String type)
  {
    super(type);
  }

  public LayerMetadataMap(String[] types)
  {
    super(types);
  }
}
