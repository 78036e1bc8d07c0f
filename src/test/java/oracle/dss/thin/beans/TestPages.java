package oracle.dss.thin.beans;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Locale;

import oracle.cabo.ui.RootRenderingContext;
import oracle.cabo.ui.UINode;

/**
 * Renders nodes of the beans to HTML for tests, as inside a form named "f".
 */
public class TestPages
{
  public static String render(UINode node) throws IOException
  {
    StringWriter out = new StringWriter();
    RootRenderingContext context = new RootRenderingContext(out, Locale.US);
    // This is set before rendering, so the output is produced as if inside the form "f".
    context.setFormName("f");
    node.render(context);
    // The output is flushed so that what the context buffered reaches the StringWriter before it
    // is read.
    context.getOutputMethod().flush();
    return out.toString();
  }
}
