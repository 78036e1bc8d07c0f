package oracle.dss.util;

/**
 * Implemented by data sources that can list all members of a layer, not only those
 * currently laid out.
 */
public interface MemberListAccess
{
  /**
   * @return the metadata of the type (e.g. "value") of every member of the layer
   */
  public Object[] getAllMembers(int edge, int layer, String type)
    throws EdgeOutOfRangeException, LayerOutOfRangeException;
}
