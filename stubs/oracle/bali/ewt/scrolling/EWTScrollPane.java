// Stand-in for the outside Swing toolkit class oracle.bali.ewt.scrolling.EWTScrollPane: a small working replacement on Swing.
package oracle.bali.ewt.scrolling;

import javax.swing.JScrollPane;

/**
 * The toolkit's scroll pane.
 */
public class EWTScrollPane extends JScrollPane
{
  public EWTScrollPane()
  {
  }
}
