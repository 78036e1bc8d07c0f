// Stand-in for the outside Swing toolkit interface oracle.bali.ewt.header.HeaderToolTipManager: a small working replacement on Swing.
package oracle.bali.ewt.header;

/**
 * Gives the tooltip text of a header item.
 */
public interface HeaderToolTipManager
{
  public String getItemToolTipValue(Header header, int item);
}
