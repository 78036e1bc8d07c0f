package oracle.dss.dataView.managers;

/**
 * Told by a ViewStyle when one of its properties changes, so that the component drawn with it
 * can repaint or resize.
 */
public interface ViewStyleCallback
{
  /**
   * @param attributeId the number of the property (0 background, 13 foreground, 9 font bold ...)
   * @param attributeName the name of the property
   */
  public void styleChanged(int attributeId, String attributeName, Object oldValue, Object newValue);
}
