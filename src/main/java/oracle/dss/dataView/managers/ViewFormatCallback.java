package oracle.dss.dataView.managers;

/**
 * Told by a ViewFormat when one of its settings changes, so that the values formatted with it
 * are formatted again.
 */
public interface ViewFormatCallback
{
  /**
   * attributeId is one of ViewFormat's attribute numbers; for MERGED the old value is null and the
   * new value is the merged format.
   */
  public void formatChanged(int attributeId, String attributeName, Object oldValue, Object newValue);
}
