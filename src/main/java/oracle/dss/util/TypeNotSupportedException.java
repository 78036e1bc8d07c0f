package oracle.dss.util;

/**
 * Thrown when a map (DataMap, MetadataMap, LayerMetadataMap) asks for a type that the
 * data source does not supply.
 */
public class TypeNotSupportedException extends DataException
{
  protected String m_mapName = null;
  protected String m_type = null;

  public TypeNotSupportedException(String message)
  {
    super(message);
  }

  /**
   * @param mapName the name of the map that asked for the type, e.g. "DataMap"
   * @param type    the type that is not supported, e.g. "DATA_UNFORMATTED"
   */
  public TypeNotSupportedException(String mapName, String type)
  {
    // Example: "DataMap" and "DATA_UNFORMATTED" give "DATA_UNFORMATTED is not supported by
    // DataMap". The one-argument constructor leaves both fields null.
    super(type + " is not supported by " + mapName);
    m_mapName = mapName;
    m_type = type;
  }
}
