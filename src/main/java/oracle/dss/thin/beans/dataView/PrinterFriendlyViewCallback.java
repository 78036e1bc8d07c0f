package oracle.dss.thin.beans.dataView;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

/**
 * Renders each page of a printer friendly view in place of the view node alone, for example to
 * add a heading to every printed page.
 */
public interface PrinterFriendlyViewCallback
{
  /**
   * Renders one printed page of the view.
   *
   * @param context the rendering context
   * @param view the printer friendly view
   * @param viewNode the node of the view, at the page being printed
   * @throws IOException when the page cannot be written
   */
  public void renderViewPage(RenderingContext context, PrinterFriendlyView view, UINode viewNode)
    throws IOException;
}
