// Stand-in for the outside Swing toolkit class oracle.bali.ewt.pivot.PivotTransfer: a small working replacement on Swing.
package oracle.bali.ewt.pivot;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * What is dragged in a drag-and-drop pivot: the component and the index of the dragged item.
 * Only moves within this program (a local object flavor).
 */
public class PivotTransfer implements Transferable
{
  public static final DataFlavor DATA_FLAVOR = _createFlavor();

  private static DataFlavor _createFlavor()
  {
    try
    {
      return new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=" + PivotTransfer.class.getName(),
                            "Pivot item", PivotTransfer.class.getClassLoader());
    }
    catch (ClassNotFoundException e)
    {
      throw new IllegalStateException(e.toString());
    }
  }

  private PivotTransfer(Object source, int index)
  {
    m_source = source;
    m_index = index;
  }

  public static Transferable createTransferable(Object source, int index)
  {
    return new PivotTransfer(source, index);
  }

  public Object getSource()
  {
    return m_source;
  }

  public int getIndex()
  {
    return m_index;
  }

  public DataFlavor[] getTransferDataFlavors()
  {
    return new DataFlavor[] {DATA_FLAVOR};
  }

  public boolean isDataFlavorSupported(DataFlavor flavor)
  {
    return DATA_FLAVOR.equals(flavor);
  }

  public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
  {
    if (!isDataFlavorSupported(flavor))
      throw new UnsupportedFlavorException(flavor);
    return this;
  }

  private final Object m_source;
  private final int m_index;
}
