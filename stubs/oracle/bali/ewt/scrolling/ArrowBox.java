// Stand-in for the outside Swing toolkit class oracle.bali.ewt.scrolling.ArrowBox: a small working replacement on Swing.
package oracle.bali.ewt.scrolling;

import javax.swing.JScrollPane;

/**
 * A box that scrolls a row of items sideways when they do not fit (no vertical scrolling).
 */
public class ArrowBox extends JScrollPane
{
  public ArrowBox()
  {
    super(VERTICAL_SCROLLBAR_NEVER, HORIZONTAL_SCROLLBAR_AS_NEEDED);
    setBorder(null);
  }

  /** The component the box scrolls, or null. */
  public java.awt.Component getViewportView()
  {
    return getViewport().getView();
  }
}
