// Stand-in for the outside Swing toolkit class oracle.bali.share.util.BooleanUtils: a small working replacement on Swing.
package oracle.bali.share.util;

/**
 * Boolean helpers.
 */
public class BooleanUtils
{
  private BooleanUtils()
  {
  }

  /**
   * The shared Boolean object for the value.
   */
  public static Boolean getBoolean(boolean value)
  {
    return value ? Boolean.TRUE : Boolean.FALSE;
  }
}
