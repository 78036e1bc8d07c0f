// Stand-in for the outside Swing toolkit class oracle.bali.ewt.header.HeaderSelectionManager: a small working replacement on Swing.
package oracle.bali.ewt.header;

import java.beans.PropertyVetoException;

import oracle.bali.ewt.selection.OneDSelection;

/**
 * Changes the selection of a header.
 */
public class HeaderSelectionManager
{
  public HeaderSelectionManager()
  {
  }

  public void setHeader(Header header)
  {
    m_header = header;
  }

  public Header getHeader()
  {
    return m_header;
  }

  /** Adds the given items to the header's selection. */
  public void addSelection(OneDSelection selection) throws PropertyVetoException
  {
    if (m_header == null || selection == null)
      return;
    OneDSelection sel = new OneDSelection(m_header.getSelection());
    sel.add(selection);
    m_header.setSelection(sel);
  }

  public void deselectAll() throws PropertyVetoException
  {
    if (m_header != null)
      m_header.setSelection(new OneDSelection());
  }

  private Header m_header;
}
