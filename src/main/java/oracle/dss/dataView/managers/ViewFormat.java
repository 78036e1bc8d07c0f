package oracle.dss.dataView.managers;

import oracle.dss.dataView.DataviewCommon;
import oracle.dss.rules.Mergeable;
import oracle.dss.util.format.BaseViewFormat;

/**
 * The format of a view's values (numbers and dates), bound to its view: the view's error handler
 * is used, and the callback (the view or a graph component) is told of every change so that it
 * formats its values again.
 */
public class ViewFormat extends BaseViewFormat
{
  /** Attribute numbers passed to the callback. */
  public static final int NUMBER_TYPE = 0;
  public static final int DECIMAL_DIGIT = 1;
  public static final int THOUSAND_SEPARATOR = 2;
  public static final int CURRENCY_SYMBOL = 3;
  public static final int SCALE_FACTOR = 4;
  public static final int NEG_NUM_FMT = 5;
  public static final int DATE_FORMAT = 6;
  public static final int MERGED = 7;

  /**
   * The view and the callback are transient, so a deserialized format has neither until they are
   * set again.
   */
  protected transient Object m_view = null;
  protected transient ViewFormatCallback m_callback = null;

  public ViewFormat()
  {
    super();
  }

  public ViewFormat(String formatString, int type)
  {
    super(formatString, type);
  }

  /**
   * Binds the format to its view (a desktop or HTML view); the view's error handler is used.
   */
  public void setView(Object view)
  {
    m_view = view;
    // The error handler is replaced only when the view has one; otherwise the current one stays.
    if (view instanceof DataviewCommon && ((DataviewCommon)view).getErrorHandler() != null)
      setErrorHandler(((DataviewCommon)view).getErrorHandler());
  }

  public Object getView()
  {
    return m_view;
  }

  public void setViewFormatCallback(ViewFormatCallback callback)
  {
    m_callback = callback;
  }

  public ViewFormatCallback getViewFormatCallback()
  {
    return m_callback;
  }

  protected void fireFormatChanged(int attributeId, String name, Object oldValue, Object newValue)
  {
    // The callback fires only when the value really changed, compared with equals. For example,
    // setDecimalDigit(2) when the digit is already 2 tells nothing.
    if (m_callback != null && (oldValue == null ? newValue != null : !oldValue.equals(newValue)))
      m_callback.formatChanged(attributeId, name, oldValue, newValue);
  }

  public void setNumberType(int numberType)
  {
    int old = getNumberType();
    super.setNumberType(numberType);
    // The new value is read back after the set, so the callback gets what was stored, not the
    // argument.
    fireFormatChanged(NUMBER_TYPE, "NumberType", Integer.valueOf(old), Integer.valueOf(getNumberType()));
  }

  public void setDecimalDigit(int decimalDigit)
  {
    int old = getDecimalDigit();
    super.setDecimalDigit(decimalDigit);
    fireFormatChanged(DECIMAL_DIGIT, "DecimalDigit", Integer.valueOf(old), Integer.valueOf(getDecimalDigit()));
  }

  public void setThousandSeparator(char separator)
  {
    char old = getThousandSeparator();
    super.setThousandSeparator(separator);
    fireFormatChanged(THOUSAND_SEPARATOR, "ThousandSeparator", Character.valueOf(old), Character.valueOf(getThousandSeparator()));
  }

  public void setCurrencySymbol(String symbol)
  {
    String old = getCurrencySymbol();
    super.setCurrencySymbol(symbol);
    fireFormatChanged(CURRENCY_SYMBOL, "CurrencySymbol", old, getCurrencySymbol());
  }

  public void setScaleFactor(int scaleFactor)
  {
    int old = getScaleFactor();
    super.setScaleFactor(scaleFactor);
    fireFormatChanged(SCALE_FACTOR, "ScaleFactor", Integer.valueOf(old), Integer.valueOf(getScaleFactor()));
  }

  public void setNegNumFmt(int negNumFmt)
  {
    int old = getNegNumFmt();
    super.setNegNumFmt(negNumFmt);
    fireFormatChanged(NEG_NUM_FMT, "NegNumFmt", Integer.valueOf(old), Integer.valueOf(getNegNumFmt()));
  }

  public void setOracleDateFormat(String format)
  {
    String old = getOracleDateFormat();
    super.setOracleDateFormat(format);
    fireFormatChanged(DATE_FORMAT, "OracleDateFormat", old, getOracleDateFormat());
  }

  /**
   * Takes the used settings of another format; the callback is told once.
   */
  public void merge(Mergeable from)
  {
    // The callback is detached while the base merge runs its setters, so they do not each fire.
    // The finally block restores it even when the merge throws, but then MERGED is not sent.
    ViewFormatCallback callback = m_callback;
    m_callback = null;
    try
    {
      super.merge(from);
    }
    finally
    {
      m_callback = callback;
    }
    if (m_callback != null)
      m_callback.formatChanged(MERGED, "Merge", null, from);
  }

  /**
   * The copy is bound to the same view but to no callback: its holder sets its own (as the graph
   * labels do), and a copy made while rules are resolved must not tell the view of its changes.
   */
  public Object clone()
  {
    ViewFormat copy = (ViewFormat)super.clone();
    copy.m_callback = null;
    return copy;
  }
}
