package oracle.dss.dataView.gui;

import java.awt.Frame;

/**
 * Shows the print preview of a dialog's views (the page setup dialog's Print Preview button).
 */
public interface PreviewDialogProvider
{
  /**
   * @param f the frame the preview dialog is centred over
   */
  public void showPreviewDialog(Frame f);
}
