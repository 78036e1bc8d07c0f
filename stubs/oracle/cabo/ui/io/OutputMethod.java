// Stand-in for the outside web page node framework class oracle.cabo.ui.io.OutputMethod: a small working replacement.
package oracle.cabo.ui.io;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

/**
 * Writes HTML: elements, attributes, escaped text, raw text and comments. An element's start tag
 * stays open for attributes until something else is written; elements without content in HTML
 * (br, img, input, ...) get no end tag.
 */
public class OutputMethod
{
  public OutputMethod(Writer out)
  {
    m_out = out;
  }

  public void startElement(String name) throws IOException
  {
    _closeStartTag();
    m_out.write('<');
    m_out.write(name);
    m_startTagOpen = true;
    m_openElements.add(name);
  }

  public void endElement(String name) throws IOException
  {
    _closeStartTag();
    if (!m_openElements.isEmpty())
      m_openElements.remove(m_openElements.size() - 1);
    if (!_isEmptyElement(name))
    {
      m_out.write("</");
      m_out.write(name);
      m_out.write('>');
    }
  }

  /**
   * Writes an attribute of the element just started; a null value writes nothing.
   */
  public void writeAttribute(String name, Object value) throws IOException
  {
    if (value == null)
      return;
    if (!m_startTagOpen)
      throw new IllegalStateException("attribute " + name + " written outside a start tag");
    m_out.write(' ');
    m_out.write(name);
    m_out.write("=\"");
    _escape(value.toString(), true);
    m_out.write('"');
  }

  /**
   * Writes text, escaped for HTML. Inside a script or style element the text is written as it is.
   */
  public void writeText(String text) throws IOException
  {
    if (text == null)
      return;
    _closeStartTag();
    if (_inRawElement())
      m_out.write(text);
    else
      _escape(text, false);
  }

  public void writeRawText(String text) throws IOException
  {
    if (text == null)
      return;
    _closeStartTag();
    m_out.write(text);
  }

  public void writeComment(String comment) throws IOException
  {
    _closeStartTag();
    m_out.write("<!--");
    if (comment != null)
      m_out.write(comment);
    m_out.write("-->");
  }

  public void flush() throws IOException
  {
    _closeStartTag();
    m_out.flush();
  }

  private void _closeStartTag() throws IOException
  {
    if (m_startTagOpen)
    {
      m_out.write('>');
      m_startTagOpen = false;
    }
  }

  private boolean _inRawElement()
  {
    if (m_openElements.isEmpty())
      return false;
    String name = (String)m_openElements.get(m_openElements.size() - 1);
    return "script".equalsIgnoreCase(name) || "style".equalsIgnoreCase(name);
  }

  private static boolean _isEmptyElement(String name)
  {
    for (int i = 0; i < _EMPTY_ELEMENTS.length; i++)
      if (_EMPTY_ELEMENTS[i].equalsIgnoreCase(name))
        return true;
    return false;
  }

  private void _escape(String text, boolean attribute) throws IOException
  {
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '<':
          m_out.write("&lt;");
          break;
        case '>':
          m_out.write("&gt;");
          break;
        case '&':
          m_out.write("&amp;");
          break;
        case '"':
          if (attribute)
            m_out.write("&quot;");
          else
            m_out.write(c);
          break;
        default:
          m_out.write(c);
      }
    }
  }

  private static final String[] _EMPTY_ELEMENTS =
    {"area", "base", "br", "col", "hr", "img", "input", "link", "meta", "param"};

  private final Writer m_out;
  private final ArrayList m_openElements = new ArrayList();
  private boolean m_startTagOpen = false;
}
