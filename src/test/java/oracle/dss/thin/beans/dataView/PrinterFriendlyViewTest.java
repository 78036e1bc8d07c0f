/*
 * Sends a bi_initPFV event to a PrinterFriendlyView attached to a crosstab. The print options in
 * the request must end up on the view, and a registered dialog listener must receive the init
 * event. The rendered printer-friendly page must then contain the crosstab's data.
 */
package oracle.dss.thin.beans.dataView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import oracle.dss.thin.beans.InitEvent;
import oracle.dss.thin.beans.TestPages;
import oracle.dss.thin.beans.TestQueryParameterProvider;
import oracle.dss.thin.beans.ThinBeanDialogListener;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;

import org.junit.Test;

public class PrinterFriendlyViewTest
{
  // Bi_initPFV takes the print options of the print dialog (bi_origin) and opens the
  // printer-friendly page, which shows the view's data
  @Test
  public void testInitEventGivesPrinterFriendlyPage() throws Exception
  {
    ThinCrosstab crosstab = new ThinCrosstab();
    crosstab.setThinBeanName("ct");
    crosstab.resetToDefault(2);
    PrinterFriendlyView pfv = new PrinterFriendlyView();
    pfv.setThinBeanName("pfv");
    pfv.setView(crosstab);
    // A one-element array lets the anonymous listener record the event, because the local it
    // writes to has to be final.
    final InitEvent[] opened = new InitEvent[1];
    pfv.addThinBeanDialogListener(new ThinBeanDialogListener()
    {
      public void handleInitEvent(InitEvent event)
      {
        opened[0] = event;
      }
    });

    // The option parameters end in the origin "print", not in the bean name "pfv". The values "2"
    // and "1" come back unchanged from the paper size and orientation getters below.
    int result = pfv.handleEvent(new TestQueryParameterProvider(
      "source", "pfv", "event", "bi_initPFV", "bi_origin", "print",
      "bi_prprint", "curPage", "bi_ppsprint", "2", "bi_ppoprint", "1"));

    assertEquals(0, result);
    assertTrue(opened[0] != null);
    assertEquals("2", pfv.getPrintPaperSize());
    assertEquals("1", pfv.getPrintPaperOrientation());

    String html = TestPages.render(new PrinterFriendlyViewBean(pfv));
    // World's first value, 120290.0 in the CSV export, appears here with grouping and two
    // decimals.
    assertTrue(html.contains("<span>World</span>"));
    assertTrue(html.contains("<span>120,290.00</span>"));
  }
}
