// Stand-in for the outside Swing toolkit class oracle.bali.share.datatransfer.TransferUtils: a small working replacement on Swing.
package oracle.bali.share.datatransfer;

import java.awt.datatransfer.DataFlavor;

/**
 * Data transfer helpers.
 */
public class TransferUtils
{
  private TransferUtils()
  {
  }

  /** Whether data offered in the given flavor can be read as the wanted flavor. */
  public static boolean supportsDataFlavor(DataFlavor offered, DataFlavor wanted)
  {
    return offered != null && offered.equals(wanted);
  }
}
