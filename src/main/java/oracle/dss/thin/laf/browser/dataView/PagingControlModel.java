/*
 * Holds the layers, members and hPos arrays passed to its constructor, and its getters return
 * those same references; the public fields are never copied.
 */
package oracle.dss.thin.laf.browser.dataView;

public class PagingControlModel
{
  public String[] m_layers;
  public String[][] m_members;
  public int[] m_hPos;

  public PagingControlModel(String[] layers, String[][] members, int[] hPos)
  {
    m_layers = layers;
    m_members = members;
    m_hPos = hPos;
  }

  public String[] getLayers()
  {
    return m_layers;
  }

  public String[][] getMembers()
  {
    return m_members;
  }

  public int[] getHPos()
  {
    return m_hPos;
  }
}
