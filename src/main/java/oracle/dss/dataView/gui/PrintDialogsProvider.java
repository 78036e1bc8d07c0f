package oracle.dss.dataView.gui;

import java.awt.Frame;

/**
 * Shows the print and page setup dialogs of the views a preview shows (the preview dialog's
 * Print and Page Setup buttons).
 */
public interface PrintDialogsProvider
{
  /**
   * Prints the views, after the system print dialog where that is asked for.
   * @param f the frame the dialog is centred over
   */
  public void showPrintDialog(Frame f);

  /**
   * @param f the frame the dialog is centred over
   */
  public void showPageSetupDialog(Frame f);
}
