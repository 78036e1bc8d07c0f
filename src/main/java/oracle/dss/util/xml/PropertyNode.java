package oracle.dss.util.xml;

/**
 * A named value of an object node: text (numbers and booleans are kept in their text form)
 * or an ObjectNode. A property may have no value (null).
 */
public class PropertyNode extends BaseNode
{
  protected String m_value = null;
  protected ObjectNode m_objectValue = null;

  public PropertyNode(String name, String value)
  {
    super(name);
    m_value = value;
  }

  public PropertyNode(String name, ObjectNode value)
  {
    super(name);
    m_objectValue = value;
  }

  /**
   * @return the text value, null when there is none (or the value is an ObjectNode)
   */
  public String getValueAsString()
  {
    return m_value;
  }

  public int getValueAsInteger()
  {
    // Surrounding spaces are allowed. Text that is not a number throws, and so does a property
    // without text, since trim() is called on it.
    return Integer.parseInt(m_value.trim());
  }

  public long getValueAsLong()
  {
    return Long.parseLong(m_value.trim());
  }

  public double getValueAsDouble()
  {
    return Double.parseDouble(m_value.trim());
  }

  /**
   * @return true when the text value is "true" (any case)
   */
  public boolean getValueAsBoolean()
  {
    // Unlike the numeric getters, this one never throws; no text or any other text gives false.
    return m_value != null && m_value.trim().equalsIgnoreCase("true");
  }

  /**
   * @return the ObjectNode value, null when the value is text
   */
  public ObjectNode getValueAsObjectNode()
  {
    return m_objectValue;
  }
}
