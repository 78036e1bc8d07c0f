package oracle.dss.util;

/**
 * Identifies a part of a data view by its position in the data (a cell, a header member, a
 * row, a column, a page item). Component infos are used as Hashtable keys, so equal positions
 * give equal infos with equal hash codes, and a clone equals its original.
 */
public abstract class ComponentInfo implements Cloneable
{
  /**
   * @param flags DataAccess.QDR_WITH_PAGE or DataAccess.QDR_WITHOUT_PAGE
   * @return the QDR of the position, null when the data access cannot give it
   */
  public abstract QDR getQDR(DataAccess dataAccess, int flags);

  public Object clone()
  {
    try
    {
      // A field-by-field copy; the int positions of the subclasses are copied, so the clone equals
      // the original.
      return super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      // Cannot happen because this class implements Cloneable; an unchecked error spares callers a
      // catch.
      throw new InternalError(e.toString());
    }
  }
}
