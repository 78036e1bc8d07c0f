package oracle.dss.dataView.gui;

import java.awt.Container;

import oracle.bali.ewt.button.DialogButtonBar;

/**
 * Lays out the button row of a dialog, as DialogButtonBar does: the buttons get the width and
 * height of the largest one; the buttons added with DialogButtonBar.CONSTRAINT_HELP sit at the
 * left, the others are right aligned in the order they were added.
 */
public class DataviewDialogBarLayout extends DialogButtonBar.BarLayout
{
  /**
   * @param container the container this layout lays out
   */
  public DataviewDialogBarLayout(Container container)
  {
  }
}
