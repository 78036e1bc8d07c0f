package oracle.dss.util.xml;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

/**
 * Writes an ObjectNode tree as XML text (UTF-8):
 * <pre>
 * &lt;Object name="..."&gt;
 *   &lt;Property name="..." value="..."/&gt;
 *   &lt;Property name="..."&gt;&lt;Object name="..."&gt;...&lt;/Object&gt;&lt;/Property&gt;
 *   &lt;Container name="..."&gt;
 *     &lt;Property .../&gt; ... &lt;Object ...&gt;...&lt;/Object&gt; ...
 *   &lt;/Container&gt;
 * &lt;/Object&gt;
 * </pre>
 * A property without value has no value attribute. Made with the no-argument constructor, the
 * writer keeps the text, which toString() returns; otherwise it writes to the stream.
 */
public class XMLObjectWriter
{
  /**
   * XMLObjectReader accepts exactly these element and attribute names.
   */
  static final String OBJECT = "Object";
  static final String PROPERTY = "Property";
  static final String CONTAINER = "Container";
  static final String NAME = "name";
  static final String VALUE = "value";

  protected StringWriter m_stringWriter = null;
  protected OutputStream m_stream = null;
  protected int m_indentMode = 0;

  public XMLObjectWriter()
  {
    m_stringWriter = new StringWriter();
  }

  public XMLObjectWriter(OutputStream stream)
  {
    m_stream = stream;
  }

  /**
   * @param mode 0 writes everything on one line, 1 puts each element on its own line,
   *             indented by two spaces per level
   */
  public void setIndentMode(int mode)
  {
    m_indentMode = mode;
  }

  /**
   * Writes the tree as one XML document.
   */
  public void writeObjectNode(ObjectNode node) throws BIIOException
  {
    StringBuffer buf = new StringBuffer();
    // The declaration names UTF-8, the encoding used for streams and expected by XMLObjectReader.
    buf.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    _newLine(buf);
    _writeNode(buf, node, 0);
    try
    {
      // Each call appends a whole document, declaration included, because the string writer is
      // never cleared.
      if (m_stringWriter != null)
      {
        m_stringWriter.write(buf.toString());
      }
      else
      {
        // The stream is flushed, not closed; closing it is left to the caller.
        Writer w = new OutputStreamWriter(m_stream, StandardCharsets.UTF_8);
        w.write(buf.toString());
        w.flush();
      }
    }
    catch (IOException e)
    {
      throw new BIIOException(e.getMessage(), e);
    }
  }

  /**
   * @return the text written so far (when no stream was given)
   */
  public String toString()
  {
    return m_stringWriter != null ? m_stringWriter.toString() : super.toString();
  }

  // an object holds containers and a container holds objects: each is written as its tag with
  // its name, its properties and the nodes it holds
  private void _writeNode(StringBuffer buf, BaseObjectNode node, int level)
  {
    String tag = (node instanceof ObjectNode) ? OBJECT : CONTAINER;
    Enumeration held = (node instanceof ObjectNode) ? ((ObjectNode)node).getContainers()
                                                    : ((ContainerNode)node).getContainedObject();
    _indent(buf, level);
    buf.append('<').append(tag);
    _attribute(buf, NAME, node.getName());
    // A node with no properties and no held nodes is written as a self-closing element.
    if (!node.getProperties().hasMoreElements() && !held.hasMoreElements())
    {
      buf.append("/>");
      _newLine(buf);
      return;
    }
    buf.append('>');
    _newLine(buf);
    // Properties come before held nodes, and the reader keeps each kind in document order.
    _writeProperties(buf, node, level + 1);
    while (held.hasMoreElements())
      _writeNode(buf, (BaseObjectNode)held.nextElement(), level + 1);
    _end(buf, tag, level);
  }

  private void _writeProperties(StringBuffer buf, BaseObjectNode node, int level)
  {
    for (Enumeration e = node.getProperties(); e.hasMoreElements(); )
    {
      PropertyNode p = (PropertyNode)e.nextElement();
      _indent(buf, level);
      buf.append('<').append(PROPERTY);
      _attribute(buf, NAME, p.getName());
      // An object value is written as a nested Object with its own name attribute and is read back
      // as the property's value.
      if (p.getValueAsObjectNode() != null)
      {
        buf.append('>');
        _newLine(buf);
        _writeNode(buf, p.getValueAsObjectNode(), level + 1);
        _end(buf, PROPERTY, level);
      }
      else
      {
        // Without text the value attribute is left out, and the property reads back with null
        // text. An empty string is written as value="" instead.
        if (p.getValueAsString() != null)
          _attribute(buf, VALUE, p.getValueAsString());
        buf.append("/>");
        _newLine(buf);
      }
    }
  }

  private void _end(StringBuffer buf, String tag, int level)
  {
    _indent(buf, level);
    buf.append("</").append(tag).append('>');
    _newLine(buf);
  }

  private void _attribute(StringBuffer buf, String name, String value)
  {
    // A null value drops the attribute, so a null name reads back as null.
    if (value == null)
      return;
    buf.append(' ').append(name).append("=\"");
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      switch (c)
      {
        case '&':  buf.append("&amp;"); break;
        case '<':  buf.append("&lt;"); break;
        case '>':  buf.append("&gt;"); break;
        case '"':  buf.append("&quot;"); break;
        // kept as character references, or the parser would turn them into spaces
        case '\n': buf.append("&#10;"); break;
        case '\r': buf.append("&#13;"); break;
        case '\t': buf.append("&#9;"); break;
        default:   buf.append(c);
      }
    }
    buf.append('"');
  }

  private void _indent(StringBuffer buf, int level)
  {
    // Only mode 1 adds whitespace; any other mode writes everything on one line.
    if (m_indentMode == 1)
    {
      for (int i = 0; i < level; i++)
        buf.append("  ");
    }
  }

  private void _newLine(StringBuffer buf)
  {
    if (m_indentMode == 1)
      buf.append('\n');
  }
}
