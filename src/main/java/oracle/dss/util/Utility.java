package oracle.dss.util;

/**
 * Small helpers shared by the components.
 */
public class Utility
{
  /**
   * @return true when both objects are null, or equal
   */
  public static boolean compareObj(Object o1, Object o2)
  {
    if (o1 == null)
      return o2 == null;
    // With o1 not null, o1's equals alone decides.
    return o1.equals(o2);
  }
}
