// Stand-in for the outside web page node framework class oracle.cabo.ui.html.HTMLWebBean: a small working replacement.
package oracle.cabo.ui.html;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.io.OutputMethod;

/**
 * A plain HTML element with the attributes given and its children. A "form" element with a
 * name makes that name the rendering context's form name while its children are rendered.
 */
public class HTMLWebBean extends BaseMutableUINode
{
  public HTMLWebBean(String elementName)
  {
    super(null, elementName);
  }

  public void setHTMLAttributeValue(String name, Object value)
  {
    if (value == null)
      m_htmlAttributes.remove(name);
    else
      m_htmlAttributes.put(name, value);
  }

  public void render(RenderingContext context) throws IOException
  {
    context.pushRenderedNode(this);
    String oldFormName = context.getFormName();
    try
    {
      String element = getLocalName();
      OutputMethod out = context.getOutputMethod();
      out.startElement(element);
      Iterator entries = m_htmlAttributes.entrySet().iterator();
      while (entries.hasNext())
      {
        Map.Entry entry = (Map.Entry)entries.next();
        out.writeAttribute((String)entry.getKey(), entry.getValue());
      }

      if ("form".equalsIgnoreCase(element) && m_htmlAttributes.get("name") != null)
        context.setFormName(m_htmlAttributes.get("name").toString());

      int count = getIndexedChildCount(context);
      for (int i = 0; i < count; i++)
      {
        UINode child = getIndexedChild(context, i);
        if (child != null)
          child.render(context);
      }
      out.endElement(element);
    }
    finally
    {
      context.setFormName(oldFormName);
      context.popRenderedNode();
    }
  }

  private final LinkedHashMap m_htmlAttributes = new LinkedHashMap();
}
