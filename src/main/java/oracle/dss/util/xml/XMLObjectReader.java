package oracle.dss.util.xml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds an ObjectNode tree from the XML text that XMLObjectWriter writes, with the JDK's SAX
 * parser. With validation mode on and a DTD set (setDTD), the text is checked against that DTD.
 */
public class XMLObjectReader
{
  /**
   * Exactly one of these is set, depending on the constructor used.
   */
  protected String m_text = null;
  protected InputStream m_stream = null;
  protected boolean m_validate = false;
  protected String m_dtd = null;
  protected String m_rootName = null;

  public XMLObjectReader(String xml)
  {
    m_text = xml;
  }

  public XMLObjectReader(InputStream stream)
  {
    m_stream = stream;
  }

  /**
   * @param validate true to check the text against the DTD given by setDTD
   */
  public void setValidationMode(boolean validate)
  {
    m_validate = validate;
  }

  /**
   * Sets the DTD to validate against (a resource on the class path, declaring the Object,
   * Property and Container elements that XMLObjectWriter writes) and the name the root object
   * must have.
   * @throws BIParseException when the resource is missing or the DTD has a syntax error
   */
  public void setDTD(String resource, String rootName) throws BIParseException
  {
    // Resolved as Class.getResourceAsStream does: relative to this class's package unless the path
    // starts with "/".
    InputStream in = XMLObjectReader.class.getResourceAsStream(resource);
    if (in == null)
      throw new BIParseException("DTD not found: " + resource, -1);
    String dtd;
    try
    {
      dtd = new String(_readAll(in), StandardCharsets.UTF_8);
    }
    catch (IOException e)
    {
      throw new BIParseException(e.getMessage(), -1, e);
    }
    // parse an empty document with the DTD inline, which reports syntax errors of the DTD
    try
    {
      _newParser(false).parse(new InputSource(new StringReader(
        "<!DOCTYPE " + XMLObjectWriter.OBJECT + " [\n" + dtd + "\n]><" + XMLObjectWriter.OBJECT + "/>")),
        new DefaultHandler());
    }
    catch (SAXParseException e)
    {
      throw new BIParseException(e.getMessage(), e.getLineNumber() - 1, e);
    }
    catch (Exception e)
    {
      throw new BIParseException(e.getMessage(), -1, e);
    }
    // Both are stored only after the DTD parsed, so a failing call leaves an earlier DTD in place.
    m_dtd = dtd;
    m_rootName = rootName;
  }

  /**
   * Parses the text.
   * @return the root object
   */
  public ObjectNode readObjectNode() throws BIIOException, BISAXException, BIParseException
  {
    String text;
    try
    {
      // A stream is read to its end and decoded as UTF-8, as XMLObjectWriter writes it. The parser
      // gets characters, so the declaration's encoding is not used.
      text = m_text != null ? m_text : new String(_readAll(m_stream), StandardCharsets.UTF_8);
    }
    catch (IOException e)
    {
      throw new BIIOException(e.getMessage(), e);
    }

    // Validation mode without a DTD parses without validating.
    boolean validate = m_validate && m_dtd != null;
    int lineOffset = 0;
    if (validate)
    {
      // put the DTD in front of the document
      String body = text.trim();
      // An XML declaration must open the document, so it cannot follow the inserted DOCTYPE and is
      // dropped.
      if (body.startsWith("<?xml"))
        body = body.substring(body.indexOf("?>") + 2);
      String prolog = "<!DOCTYPE " + XMLObjectWriter.OBJECT + " [\n" + m_dtd + "\n]>";
      lineOffset = _countLines(prolog);
      text = prolog + body;
    }

    TreeHandler handler = new TreeHandler(validate);
    try
    {
      _newParser(validate).parse(new InputSource(new StringReader(text)), handler);
    }
    catch (SAXParseException e)
    {
      throw new BIParseException(e.getMessage(), e.getLineNumber() - lineOffset, e);
    }
    catch (SAXException e)
    {
      throw new BISAXException(e.getMessage(), e);
    }
    catch (ParserConfigurationException e)
    {
      throw new BISAXException(e.getMessage(), e);
    }
    catch (IOException e)
    {
      throw new BIIOException(e.getMessage(), e);
    }
    if (handler.m_root == null)
      throw new BISAXException("no object in the XML text");
    // Compares the root's name attribute, not its element name.
    if (validate && !m_rootName.equals(handler.m_root.getName()))
      throw new BIParseException("the root object is " + handler.m_root.getName() + ", not " + m_rootName, 1);
    return handler.m_root;
  }

  private static SAXParser _newParser(boolean validate)
    throws ParserConfigurationException, SAXException
  {
    SAXParserFactory factory = SAXParserFactory.newInstance();
    // With namespaces off, element names arrive in qName exactly as written.
    factory.setValidating(validate);
    factory.setNamespaceAware(false);
    return factory.newSAXParser();
  }

  private static byte[] _readAll(InputStream in) throws IOException
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    int n;
    while ((n = in.read(buf)) > 0)
      out.write(buf, 0, n);
    return out.toByteArray();
  }

  private static int _countLines(String s)
  {
    int n = 0;
    for (int i = 0; i < s.length(); i++)
      if (s.charAt(i) == '\n')
        n++;
    return n;
  }

  /**
   * Builds the tree from the SAX events.
   */
  private static class TreeHandler extends DefaultHandler
  {
    ObjectNode m_root = null;
    // the open nodes: ObjectNode, ContainerNode, or a String[] {name} for an open property
    Stack m_open = new Stack();
    boolean m_validate;

    TreeHandler(boolean validate)
    {
      m_validate = validate;
    }

    public void startElement(String uri, String localName, String qName, Attributes atts)
      throws SAXException
    {
      // A missing name attribute gives a node with a null name.
      String name = atts.getValue(XMLObjectWriter.NAME);
      Object parent = m_open.isEmpty() ? null : m_open.peek();
      if (XMLObjectWriter.OBJECT.equals(qName))
      {
        ObjectNode node = new ObjectNode(name);
        // Objects are attached to their parent at the start tag, so their order follows the
        // document.
        if (parent == null)
        {
          if (m_root != null)
            throw new SAXException("more than one root object");
          m_root = node;
        }
        else if (parent instanceof ContainerNode)
          ((ContainerNode)parent).addContainedObject(node);
        else if (parent instanceof PropertyHolder)
          ((PropertyHolder)parent).m_value = node;
        else
          throw new SAXException("Object inside Object must be in a Property or Container");
        m_open.push(node);
      }
      else if (XMLObjectWriter.PROPERTY.equals(qName))
      {
        if (!(parent instanceof BaseObjectNode))
          throw new SAXException("Property outside an Object or Container");
        // The property is added to its owner only at its end tag, once a nested Object has been
        // able to set its value.
        m_open.push(new PropertyHolder(name, atts.getValue(XMLObjectWriter.VALUE)));
      }
      else if (XMLObjectWriter.CONTAINER.equals(qName))
      {
        if (!(parent instanceof ObjectNode))
          throw new SAXException("Container outside an Object");
        ContainerNode node = new ContainerNode(name);
        ((ObjectNode)parent).addContainer(node);
        m_open.push(node);
      }
      else
        throw new SAXException("unknown element " + qName);
    }

    public void endElement(String uri, String localName, String qName)
    {
      Object done = m_open.pop();
      if (done instanceof PropertyHolder)
      {
        PropertyHolder h = (PropertyHolder)done;
        // The entry below a property is always an Object or Container, as startElement checks.
        BaseObjectNode owner = (BaseObjectNode)m_open.peek();
        // An object value takes the place of the value attribute.
        if (h.m_value != null)
          owner.addProperty(h.m_name, h.m_value);
        else
          owner.addProperty(h.m_name, h.m_text);
      }
    }

    /**
     * Recoverable errors, validity errors among them, stop the parse only when validating.
     * DefaultHandler.fatalError still throws for text that is not well formed.
     */
    public void error(SAXParseException e) throws SAXException
    {
      // validation errors count
      if (m_validate)
        throw e;
    }
  }

  /**
   * A property being read: its name, text value, or object value.
   */
  private static class PropertyHolder
  {
    String m_name;
    String m_text;
    ObjectNode m_value = null;

    PropertyHolder(String name, String text)
    {
      m_name = name;
      m_text = text;
    }
  }
}
