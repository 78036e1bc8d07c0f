package oracle.dss.util.format;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.BitSet;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

import oracle.dss.rules.Mergeable;
import oracle.dss.rules.MergeableXML;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * The format of values: how numbers (number, currency or percent, decimal digits, thousand
 * separator, scaling, negative and currency styles) and dates (a date format model) are turned
 * into text.
 * <p>
 * Every setting has a "used" flag. A setter marks its setting used; <code>merge</code> copies
 * only the used settings of another format, so that a format holding a few settings can be
 * merged over a complete one, as format rules are.
 * <p>
 * Number types: 0 number, 1 currency, 2 percent.<br>
 * Negative number formats: 0 (123), 1 -123, 2 123-.<br>
 * Negative currency formats ($ standing for the symbol): 0 ($123), 1 -$123, 2 $-123, 3 $123-,
 * 4 (123$), 5 -123$, 6 123-$, 7 123$-.<br>
 * Positive currency formats: 0, 2, 4, 5 and 10 put the symbol first, the others after the
 * number; 2 and 3 put a space between symbol and number.<br>
 * Scale factors 1 to 5 divide by a thousand, million, billion, trillion and quadrillion and
 * append that scale's mark.<br>
 * A thousand separator of '\u0000' means no grouping.
 */
public class BaseViewFormat implements MergeableXML, Serializable, Cloneable
{
  public static final int NUMBER_TYPE_NUMBER = 0;
  public static final int NUMBER_TYPE_CURRENCY = 1;
  public static final int NUMBER_TYPE_PERCENT = 2;

  /** Custom format strings: a number format model of 9 0 G D , . $ L C U S MI PR FM. */
  public static final int FORMAT_STRING_MODEL = 1;
  /** Custom format strings: a java.text.DecimalFormat pattern. */
  public static final int FORMAT_STRING_DECIMAL_PATTERN = 2;

  public BaseViewFormat()
  {
  }

  /**
   * Creates a format from a custom format string.
   *
   * @throws IllegalArgumentException if the string is not valid for its type
   */
  public BaseViewFormat(String formatString, int type)
  {
    initWithString(formatString, type);
  }

  // ---------------------------------------------------------------- formatting

  /**
   * Formats a Number or a Date; any other value gives its text, and null an empty string.
   */
  public String ObjectToString(Object value)
  {
    if (value == null)
      return "";
    if (value instanceof Number)
      return DoubleToString(new Double(((Number)value).doubleValue()));
    if (value instanceof Date)
      return DateToString((Date)value);
    return value.toString();
  }

  /**
   * Formats a number with the number settings.
   */
  public String DoubleToString(Double value)
  {
    if (value == null)
      return "";
    double x = value.doubleValue();
    if (Double.isNaN(x) || Double.isInfinite(x))
      return value.toString();
    DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(_locale());
    boolean negative = x < 0;
    x = Math.abs(x);
    if (m_numberType == NUMBER_TYPE_PERCENT)
      x = x * 100;
    String mark = "";
    if (m_scaleFactor >= 1 && m_scaleFactor <= 5)
    {
      x = x / Math.pow(1000, m_scaleFactor);
      mark = _scaleDown(m_scaleFactor);
    }
    int decimals = Math.max(m_decimalDigit, 0);
    BigDecimal rounded = new BigDecimal(x).setScale(decimals, BigDecimal.ROUND_HALF_UP);
    if (rounded.signum() == 0)
      negative = false;
    String plain = rounded.toPlainString();
    int point = plain.indexOf('.');
    String integer = point < 0 ? plain : plain.substring(0, point);
    String fraction = point < 0 ? "" : plain.substring(point + 1);

    char separator = getThousandSeparator();
    if (separator != NO_SEPARATOR && integer.length() > 3)
    {
      StringBuffer grouped = new StringBuffer();
      for (int i = 0; i < integer.length(); i++)
      {
        if (i > 0 && (integer.length() - i) % 3 == 0)
          grouped.append(separator);
        grouped.append(integer.charAt(i));
      }
      integer = grouped.toString();
    }
    if (!m_leadingZero && integer.equals("0") && fraction.length() > 0)
      integer = "";
    String number = integer + (fraction.length() > 0 ? symbols.getDecimalSeparator() + fraction : "") + mark;
    if (m_numberType == NUMBER_TYPE_PERCENT)
      number = number + symbols.getPercent();

    if (m_numberType == NUMBER_TYPE_CURRENCY)
    {
      String symbol = getCurrencySymbol();
      if (negative)
        return _apply(NEG_CUR_FORMATS, m_negCurFmt, 1, symbol, number);
      boolean leading = _isLeading(m_posCurFmt);
      String space = (m_posCurFmt == 2 || m_posCurFmt == 3) && symbol.length() > 0 ? " " : "";
      return leading ? symbol + space + number : number + space + symbol;
    }
    if (negative)
      return _apply(NEG_NUM_FORMATS, m_negNumFmt, 1, "", number);
    return number;
  }

  /**
   * Formats a date with the date format model; without one, with the locale's default date
   * format.
   */
  public String DateToString(Date date)
  {
    if (date == null)
      return "";
    if (m_oracleDateFormat == null || m_oracleDateFormat.length() == 0)
      return DateFormat.getDateInstance(DateFormat.DEFAULT, _locale()).format(date);
    return new OracleDateFormat(m_oracleDateFormat).format(date, _locale());
  }

  // ---------------------------------------------------------------- custom format strings

  /**
   * Sets the number settings from a custom format string and marks them used.
   *
   * @param formatString the format string
   * @param type FORMAT_STRING_MODEL or FORMAT_STRING_DECIMAL_PATTERN
   * @throws IllegalArgumentException if the string is not valid for its type
   */
  public void initWithString(String formatString, int type)
  {
    if (formatString == null)
      throw new IllegalArgumentException("null format string");
    if (type == FORMAT_STRING_DECIMAL_PATTERN)
      _initWithPattern(formatString);
    else
      _initWithModel(formatString);
  }

  /**
   * @return true if the custom format string is valid for its type
   */
  public boolean validateFormatString(String formatString, int type)
  {
    try
    {
      ((BaseViewFormat)clone()).initWithString(formatString, type);
      return true;
    }
    catch (IllegalArgumentException e)
    {
      return false;
    }
  }

  private void _initWithModel(String model)
  {
    String p = model.trim().toUpperCase();
    int i = 0;
    if (p.startsWith("FM"))
      i = 2;
    String leadingSign = null;
    String leadingCurrency = null;
    if (i < p.length() && p.charAt(i) == 'S')
    {
      leadingSign = "S";
      i++;
    }
    if (i < p.length() && "$LCU".indexOf(p.charAt(i)) >= 0)
      leadingCurrency = String.valueOf(p.charAt(i++));
    if (leadingSign == null && leadingCurrency != null && i < p.length() && p.charAt(i) == 'S')
    {
      leadingSign = "S";
      i++;
    }

    int digits = 0;
    int fractionDigits = 0;
    boolean decimal = false;
    boolean zero = false;
    char separator = NO_SEPARATOR;
    for (; i < p.length(); i++)
    {
      char c = p.charAt(i);
      if (c == '9' || c == '0')
      {
        digits++;
        if (decimal)
          fractionDigits++;
        else if (c == '0')
          zero = true;
      }
      else if (c == 'G' || c == ',')
      {
        if (decimal || digits == 0)
          throw new IllegalArgumentException("misplaced group separator in " + model);
        separator = c == 'G' ? LOCALE_SEPARATOR : ',';
      }
      else if (c == 'D' || c == '.')
      {
        if (decimal)
          throw new IllegalArgumentException("second decimal character in " + model);
        decimal = true;
      }
      else
        break;
    }
    if (digits == 0)
      throw new IllegalArgumentException("no digit in " + model);

    String trailingCurrency = null;
    String trailingSign = null;
    if (leadingCurrency == null && i < p.length() && "$LCU".indexOf(p.charAt(i)) >= 0)
      trailingCurrency = String.valueOf(p.charAt(i++));
    if (leadingSign == null)
    {
      if (p.startsWith("MI", i) || p.startsWith("PR", i))
      {
        trailingSign = p.substring(i, i + 2);
        i += 2;
      }
      else if (i < p.length() && p.charAt(i) == 'S')
      {
        trailingSign = "S";
        i++;
      }
    }
    if (i != p.length())
      throw new IllegalArgumentException("unknown element at '" + p.substring(i) + "' in " + model);

    setDecimalDigit(fractionDigits);
    setLeadingZero(zero);
    setThousandSeparator(separator);
    setScaleFactor(0);
    String currency = leadingCurrency != null ? leadingCurrency : trailingCurrency;
    if (currency != null)
    {
      setNumberType(NUMBER_TYPE_CURRENCY);
      if (currency.equals("$"))
        setCurrencySymbol("$");
      else if (currency.equals("C"))
        setCurrencySymbol(_currency().getCurrencyCode());
      else
      {
        m_currencySymbol = null;
        m_used.set(CURRENCY_SYMBOL);
      }
      boolean leading = leadingCurrency != null;
      setPosCurFmt(leading ? 0 : 1);
      if ("PR".equals(trailingSign))
        setNegCurFmt(leading ? 0 : 4);
      else if (trailingSign != null)
        setNegCurFmt(leading ? 3 : 7);
      else
        setNegCurFmt(leading ? 1 : 5);
    }
    else
    {
      setNumberType(NUMBER_TYPE_NUMBER);
      if ("PR".equals(trailingSign))
        setNegNumFmt(0);
      else if (trailingSign != null)
        setNegNumFmt(2);
      else
        setNegNumFmt(1);
    }
  }

  private void _initWithPattern(String pattern)
  {
    DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(_locale()));
    setDecimalDigit(format.getMaximumFractionDigits());
    setLeadingZero(format.getMinimumIntegerDigits() > 0);
    setThousandSeparator(format.isGroupingUsed() ? LOCALE_SEPARATOR : NO_SEPARATOR);
    setScaleFactor(0);
    if (pattern.indexOf('\u00A4') >= 0)
    {
      setNumberType(NUMBER_TYPE_CURRENCY);
      m_currencySymbol = null;
      m_used.set(CURRENCY_SYMBOL);
      setPosCurFmt(format.getPositivePrefix().length() > 0 ? 0 : 1);
    }
    else if (format.getMultiplier() == 100)
      setNumberType(NUMBER_TYPE_PERCENT);
    else
      setNumberType(NUMBER_TYPE_NUMBER);
  }

  // ---------------------------------------------------------------- merging, copying

  /**
   * Copies the used settings of another BaseViewFormat into this one.
   */
  public void merge(Mergeable from)
  {
    if (!(from instanceof BaseViewFormat))
    {
      if (m_errorHandler != null)
        m_errorHandler.log("incompatible type Mergeable", getClass().getName(), "merge(Mergeable from)");
      return;
    }
    BaseViewFormat f = (BaseViewFormat)from;
    for (int i = 0; i < SETTING_COUNT; i++)
    {
      if (f.m_used.get(i))
      {
        _copy(f, i);
        m_used.set(i);
      }
    }
  }

  public Object clone()
  {
    try
    {
      BaseViewFormat f = (BaseViewFormat)super.clone();
      f.m_used = (BitSet)m_used.clone();
      f.m_scaleDown = (String[])m_scaleDown.clone();
      return f;
    }
    catch (CloneNotSupportedException e)
    {
      return null;
    }
  }

  private void _copy(BaseViewFormat f, int setting)
  {
    switch (setting)
    {
      case NUMBER_TYPE: m_numberType = f.m_numberType; break;
      case DECIMAL_DIGIT: m_decimalDigit = f.m_decimalDigit; break;
      case LEADING_ZERO: m_leadingZero = f.m_leadingZero; break;
      case POS_NUM_FMT: break;
      case NEG_NUM_FMT: m_negNumFmt = f.m_negNumFmt; break;
      case POS_CUR_FMT: m_posCurFmt = f.m_posCurFmt; break;
      case NEG_CUR_FMT: m_negCurFmt = f.m_negCurFmt; break;
      case SCALE_FACTOR: m_scaleFactor = f.m_scaleFactor; break;
      case THOUSAND_SEPARATOR: m_thousandSeparator = f.m_thousandSeparator; break;
      case CURRENCY_SYMBOL: m_currencySymbol = f.m_currencySymbol; break;
      case SCALE_DOWN_THOUSANDS: m_scaleDown[0] = f.m_scaleDown[0]; break;
      case SCALE_DOWN_MILLIONS: m_scaleDown[1] = f.m_scaleDown[1]; break;
      case SCALE_DOWN_BILLIONS: m_scaleDown[2] = f.m_scaleDown[2]; break;
      case SCALE_DOWN_TRILLIONS: m_scaleDown[3] = f.m_scaleDown[3]; break;
      case SCALE_DOWN_QUADRILLIONS: m_scaleDown[4] = f.m_scaleDown[4]; break;
      case DATE_FORMAT: m_oracleDateFormat = f.m_oracleDateFormat; break;
    }
  }

  // ---------------------------------------------------------------- XML

  /**
   * Returns the XML of the format: the used settings, or every setting with its used flag when
   * <code>allProperties</code> is true.
   *
   * @return the node, or null if no setting is used and <code>allProperties</code> is false
   */
  public ObjectNode getXML(boolean allProperties)
  {
    if (!allProperties && m_used.isEmpty())
      return null;
    ObjectNode node = new ObjectNode(XML_NAME);
    for (int i = 0; i < SETTING_COUNT; i++)
    {
      if (!allProperties && !m_used.get(i))
        continue;
      String name = SETTING_NAMES[i];
      switch (i)
      {
        case NUMBER_TYPE: node.addProperty(name, m_numberType); break;
        case DECIMAL_DIGIT: node.addProperty(name, m_decimalDigit); break;
        case LEADING_ZERO: node.addProperty(name, m_leadingZero); break;
        case POS_NUM_FMT: node.addProperty(name, 0); break;
        case NEG_NUM_FMT: node.addProperty(name, m_negNumFmt); break;
        case POS_CUR_FMT: node.addProperty(name, m_posCurFmt); break;
        case NEG_CUR_FMT: node.addProperty(name, m_negCurFmt); break;
        case SCALE_FACTOR: node.addProperty(name, m_scaleFactor); break;
        case THOUSAND_SEPARATOR: node.addProperty(name, (int)m_thousandSeparator); break;
        case CURRENCY_SYMBOL:
          if (m_currencySymbol != null)
            node.addProperty(name, m_currencySymbol);
          else if (!allProperties)
            node.addProperty(name + "Used", true);
          break;
        case DATE_FORMAT: node.addProperty(name, m_oracleDateFormat); break;
        default: node.addProperty(name, m_scaleDown[i - SCALE_DOWN_THOUSANDS]); break;
      }
      if (allProperties)
        node.addProperty(name + "Used", m_used.get(i));
    }
    return node;
  }

  /**
   * Reads the settings written by <code>getXML</code>; a setting missing from the node is left
   * as it is.
   */
  public boolean setXML(ObjectNode node, String version, int type)
  {
    if (node == null)
      return false;
    BaseObjectNode n = (BaseObjectNode)node;
    for (int i = 0; i < SETTING_COUNT; i++)
    {
      String name = SETTING_NAMES[i];
      PropertyNode p = n.getProperty(name);
      if (p != null)
      {
        switch (i)
        {
          case NUMBER_TYPE: m_numberType = p.getValueAsInteger(); break;
          case DECIMAL_DIGIT: m_decimalDigit = p.getValueAsInteger(); break;
          case LEADING_ZERO: m_leadingZero = p.getValueAsBoolean(); break;
          case POS_NUM_FMT: break;
          case NEG_NUM_FMT: m_negNumFmt = p.getValueAsInteger(); break;
          case POS_CUR_FMT: m_posCurFmt = p.getValueAsInteger(); break;
          case NEG_CUR_FMT: m_negCurFmt = p.getValueAsInteger(); break;
          case SCALE_FACTOR: m_scaleFactor = p.getValueAsInteger(); break;
          case THOUSAND_SEPARATOR: m_thousandSeparator = (char)p.getValueAsInteger(); break;
          case CURRENCY_SYMBOL: m_currencySymbol = p.getValueAsString(); break;
          case DATE_FORMAT: m_oracleDateFormat = p.getValueAsString(); break;
          default: m_scaleDown[i - SCALE_DOWN_THOUSANDS] = p.getValueAsString(); break;
        }
        m_used.set(i);
      }
      else if (i == CURRENCY_SYMBOL && n.getProperty(name + "Used") != null)
      {
        m_currencySymbol = null;
      }
      PropertyNode used = n.getProperty(name + "Used");
      if (used != null)
        m_used.set(i, used.getValueAsBoolean());
    }
    return true;
  }

  // ---------------------------------------------------------------- settings

  public Locale getLocale()
  {
    return m_locale;
  }

  /**
   * Sets the locale whose symbols (decimal and grouping characters, currency, month and day
   * names) are used. Without one the default locale is used.
   */
  public void setLocale(Locale locale)
  {
    m_locale = locale;
  }

  public void setErrorHandler(ErrorHandler errorHandler)
  {
    m_errorHandler = errorHandler;
  }

  public int getNumberType()
  {
    return m_numberType;
  }

  public void setNumberType(int numberType)
  {
    m_numberType = numberType;
    m_used.set(NUMBER_TYPE);
  }

  public void setNumberTypeUsed(boolean used)
  {
    m_used.set(NUMBER_TYPE, used);
  }

  /**
   * @return true if numbers are shown as percentages
   */
  public boolean isPercentUsed()
  {
    return m_numberType == NUMBER_TYPE_PERCENT;
  }

  public int getDecimalDigit()
  {
    return m_decimalDigit;
  }

  public void setDecimalDigit(int decimalDigit)
  {
    m_decimalDigit = decimalDigit;
    m_used.set(DECIMAL_DIGIT);
  }

  public void setDecimalDigitUsed(boolean used)
  {
    m_used.set(DECIMAL_DIGIT, used);
  }

  /**
   * Sets whether a number below one shows a zero before the decimal character.
   */
  public void setLeadingZero(boolean leadingZero)
  {
    m_leadingZero = leadingZero;
    m_used.set(LEADING_ZERO);
  }

  public void setLeadingZeroUsed(boolean used)
  {
    m_used.set(LEADING_ZERO, used);
  }

  public void setPosNumFmtUsed(boolean used)
  {
    m_used.set(POS_NUM_FMT, used);
  }

  public int getNegNumFmt()
  {
    return m_negNumFmt;
  }

  public void setNegNumFmt(int negNumFmt)
  {
    m_negNumFmt = negNumFmt;
    m_used.set(NEG_NUM_FMT);
  }

  public void setNegNumFmtUsed(boolean used)
  {
    m_used.set(NEG_NUM_FMT, used);
  }

  public int getPosCurFmt()
  {
    return m_posCurFmt;
  }

  public void setPosCurFmt(int posCurFmt)
  {
    m_posCurFmt = posCurFmt;
    m_used.set(POS_CUR_FMT);
  }

  public void setPosCurFmtUsed(boolean used)
  {
    m_used.set(POS_CUR_FMT, used);
  }

  public int getNegCurFmt()
  {
    return m_negCurFmt;
  }

  public void setNegCurFmt(int negCurFmt)
  {
    m_negCurFmt = negCurFmt;
    m_used.set(NEG_CUR_FMT);
  }

  public void setNegCurFmtUsed(boolean used)
  {
    m_used.set(NEG_CUR_FMT, used);
  }

  public int getScaleFactor()
  {
    return m_scaleFactor;
  }

  public void setScaleFactor(int scaleFactor)
  {
    m_scaleFactor = scaleFactor;
    m_used.set(SCALE_FACTOR);
  }

  public boolean isScaleFactorUsed()
  {
    return m_used.get(SCALE_FACTOR);
  }

  public void setScaleFactorUsed(boolean used)
  {
    m_used.set(SCALE_FACTOR, used);
  }

  /**
   * @return the grouping character, '\u0000' for none; unless one was set, the locale's
   */
  public char getThousandSeparator()
  {
    if (m_thousandSeparator == LOCALE_SEPARATOR)
      return DecimalFormatSymbols.getInstance(_locale()).getGroupingSeparator();
    return m_thousandSeparator;
  }

  public void setThousandSeparator(char thousandSeparator)
  {
    m_thousandSeparator = thousandSeparator;
    m_used.set(THOUSAND_SEPARATOR);
  }

  public boolean isThousandSeparatorUsed()
  {
    return m_used.get(THOUSAND_SEPARATOR);
  }

  public void setThousandSeparatorUsed(boolean used)
  {
    m_used.set(THOUSAND_SEPARATOR, used);
  }

  /**
   * @return the currency symbol; unless one was set, the locale's. An empty symbol shows none.
   */
  public String getCurrencySymbol()
  {
    if (m_currencySymbol == null)
      return DecimalFormatSymbols.getInstance(_locale()).getCurrencySymbol();
    return m_currencySymbol;
  }

  public void setCurrencySymbol(String currencySymbol)
  {
    m_currencySymbol = currencySymbol;
    m_used.set(CURRENCY_SYMBOL);
  }

  public void setCurrencySymbolUsed(boolean used)
  {
    m_used.set(CURRENCY_SYMBOL, used);
  }

  public String getScaleDownThousands() { return m_scaleDown[0]; }
  public String getScaleDownMillions() { return m_scaleDown[1]; }
  public String getScaleDownBillions() { return m_scaleDown[2]; }
  public String getScaleDownTrillions() { return m_scaleDown[3]; }
  public String getScaleDownQuadrillions() { return m_scaleDown[4]; }

  /** Sets the mark shown after numbers scaled down by a thousand. */
  public void setScaleDownThousands(String mark) { _setScaleDown(0, mark); }
  public void setScaleDownMillions(String mark) { _setScaleDown(1, mark); }
  public void setScaleDownBillions(String mark) { _setScaleDown(2, mark); }
  public void setScaleDownTrillions(String mark) { _setScaleDown(3, mark); }
  public void setScaleDownQuadrillions(String mark) { _setScaleDown(4, mark); }

  public boolean isScaleDownThousandsUsed() { return m_used.get(SCALE_DOWN_THOUSANDS); }
  public boolean isScaleDownMillionsUsed() { return m_used.get(SCALE_DOWN_MILLIONS); }
  public boolean isScaleDownBillionsUsed() { return m_used.get(SCALE_DOWN_BILLIONS); }
  public boolean isScaleDownTrillionsUsed() { return m_used.get(SCALE_DOWN_TRILLIONS); }
  public boolean isScaleDownQuadrillionsUsed() { return m_used.get(SCALE_DOWN_QUADRILLIONS); }

  public void setScaleDownThousandsUsed(boolean used) { m_used.set(SCALE_DOWN_THOUSANDS, used); }
  public void setScaleDownMillionsUsed(boolean used) { m_used.set(SCALE_DOWN_MILLIONS, used); }
  public void setScaleDownBillionsUsed(boolean used) { m_used.set(SCALE_DOWN_BILLIONS, used); }
  public void setScaleDownTrillionsUsed(boolean used) { m_used.set(SCALE_DOWN_TRILLIONS, used); }
  public void setScaleDownQuadrillionsUsed(boolean used) { m_used.set(SCALE_DOWN_QUADRILLIONS, used); }

  /**
   * @return the date format model, "" when dates use the locale's default format
   */
  public String getOracleDateFormat()
  {
    return m_oracleDateFormat;
  }

  /**
   * Sets the date format model (see OracleDateFormat for its elements); "" or null selects the
   * locale's default format. A model that is not valid is logged and not taken.
   */
  public void setOracleDateFormat(String format)
  {
    if (format == null)
      format = "";
    try
    {
      if (format.length() > 0)
        new OracleDateFormat(format);
    }
    catch (IllegalArgumentException e)
    {
      if (m_errorHandler != null)
        m_errorHandler.log(e.getMessage(), getClass().getName(), "setOracleDateFormat(String format)");
      return;
    }
    m_oracleDateFormat = format;
    m_used.set(DATE_FORMAT);
  }

  // ---------------------------------------------------------------- helpers

  private Locale _locale()
  {
    return m_locale != null ? m_locale : Locale.getDefault();
  }

  private Currency _currency()
  {
    try
    {
      return Currency.getInstance(_locale());
    }
    catch (IllegalArgumentException e)
    {
      return Currency.getInstance(Locale.US);
    }
  }

  private void _setScaleDown(int index, String mark)
  {
    m_scaleDown[index] = mark;
    m_used.set(SCALE_DOWN_THOUSANDS + index);
  }

  private String _scaleDown(int scaleFactor)
  {
    String mark = m_scaleDown[scaleFactor - 1];
    return mark == null ? "" : mark;
  }

  private static boolean _isLeading(int posCurFmt)
  {
    return posCurFmt == 0 || posCurFmt == 2 || posCurFmt == 4 || posCurFmt == 5 || posCurFmt == 10;
  }

  /**
   * Fills a pattern: '$' is replaced by the symbol and 'n' by the number.
   */
  private static String _apply(String[] patterns, int index, int fallback, String symbol, String number)
  {
    String pattern = patterns[index >= 0 && index < patterns.length ? index : fallback];
    StringBuffer out = new StringBuffer();
    for (int i = 0; i < pattern.length(); i++)
    {
      char c = pattern.charAt(i);
      if (c == '$')
        out.append(symbol);
      else if (c == 'n')
        out.append(number);
      else
        out.append(c);
    }
    return out.toString();
  }

  private static final String[] NEG_NUM_FORMATS = { "(n)", "-n", "n-" };
  private static final String[] NEG_CUR_FORMATS = { "($n)", "-$n", "$-n", "$n-", "(n$)", "-n$", "n-$", "n$-" };

  private static final char NO_SEPARATOR = '\u0000';
  /** Stands for the locale's grouping character until a separator is set. */
  private static final char LOCALE_SEPARATOR = '\uffff';

  // settings, as indexes of the used flags
  private static final int NUMBER_TYPE = 0;
  private static final int DECIMAL_DIGIT = 1;
  private static final int LEADING_ZERO = 2;
  private static final int POS_NUM_FMT = 3;
  private static final int NEG_NUM_FMT = 4;
  private static final int POS_CUR_FMT = 5;
  private static final int NEG_CUR_FMT = 6;
  private static final int SCALE_FACTOR = 7;
  private static final int THOUSAND_SEPARATOR = 8;
  private static final int CURRENCY_SYMBOL = 9;
  private static final int DATE_FORMAT = 10;
  private static final int SCALE_DOWN_THOUSANDS = 11;
  private static final int SCALE_DOWN_MILLIONS = 12;
  private static final int SCALE_DOWN_BILLIONS = 13;
  private static final int SCALE_DOWN_TRILLIONS = 14;
  private static final int SCALE_DOWN_QUADRILLIONS = 15;
  private static final int SETTING_COUNT = 16;

  private static final String[] SETTING_NAMES = { "numberType", "decimalDigit", "leadingZero",
    "posNumFmt", "negNumFmt", "posCurFmt", "negCurFmt", "scaleFactor", "thousandSeparator",
    "currencySymbol", "dateFormat", "scaleDownThousands", "scaleDownMillions", "scaleDownBillions",
    "scaleDownTrillions", "scaleDownQuadrillions" };

  private static final String XML_NAME = "ViewFormat";

  private int m_numberType = NUMBER_TYPE_NUMBER;
  private int m_decimalDigit = 2;
  private boolean m_leadingZero = true;
  private int m_negNumFmt = 1;
  private int m_posCurFmt = 0;
  private int m_negCurFmt = 1;
  private int m_scaleFactor = 0;
  private char m_thousandSeparator = LOCALE_SEPARATOR;
  private String m_currencySymbol = null;
  private String[] m_scaleDown = { "", "", "", "", "" };
  private String m_oracleDateFormat = "";
  private Locale m_locale = null;
  private transient ErrorHandler m_errorHandler = null;
  private BitSet m_used = new BitSet(SETTING_COUNT);
}
