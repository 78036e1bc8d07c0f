package oracle.dss.rules;

import java.util.Hashtable;

/**
 * The values that describe the thing rules are resolved for: a cell or a header. Rules test
 * these values to decide whether they apply.
 */
public class RuleContext
{
  /** Position of the cell (a DataComponentInfo or EdgeComponentInfo). */
  public static final String POSITION = "POSITION";
  /** Integer code of the kind of component (9 data body, 10 column header, 11 row header, 3 page header). */
  public static final String COMPONENT_TYPE = "COMPONENT_TYPE";
  /** The cell's value when it is a Number. */
  public static final String NUMBER_VALUE = "NUMBER_VALUE";
  /** The cell's value when it is a Date. */
  public static final String DATE_VALUE = "DATE_VALUE";
  /** The cell's value otherwise. */
  public static final String STRING_VALUE = "STRING_VALUE";
  /** The QDR of the cell. */
  public static final String QDR = "QDR";
  /** For a header, the QDR of the dimension of its layer. */
  public static final String DIMENSIONQDR = "DIMENSIONQDR";

  public RuleContext()
  {
  }

  /**
   * Sets a value; a null value removes the key.
   */
  public void put(String key, Object value)
  {
    // Hashtable rejects null values, so null means removal. get then returns null, as for a key
    // never put. A null key throws NullPointerException.
    if (value == null)
      m_values.remove(key);
    else
      m_values.put(key, value);
  }

  /**
   * @return the value of the key, or null if it was not put
   */
  public Object get(String key)
  {
    return m_values.get(key);
  }

  /**
   * Hashtable is synchronized.
   */
  private Hashtable m_values = new Hashtable();
}
