/*
 * Parses a date format model into a list of elements once, in the constructor, and then renders
 * any number of dates from that list. Parsing goes left to right: separators and quoted text
 * become literal elements, and any other text is matched without regard to case against the token
 * table. format builds a calendar and symbols for the locale, then walks the elements with a fill
 * flag that FM toggles, handing each token to _element. _element reads calendar fields and shapes
 * them through the padding and case helpers.
 */
package oracle.dss.util.format;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Vector;

/**
 * Formats dates with a date format model made of the elements the date panel offers (YYYY, MM,
 * DD, Mon, Month, Day, HH24, MI, AM, ...), separators (space - / , . ; :) and "quoted text".
 * Element case sets the case of words: MONTH gives JANUARY, Month January, month january.
 * FM switches fill mode (no padding of numbers and names) on and off; FX is accepted and has no
 * effect on output.
 */
class OracleDateFormat
{
  /**
   * Parses the model.
   *
   * @throws IllegalArgumentException if the model holds text that is not an element, a
   *         separator or quoted text
   */
  OracleDateFormat(String model)
  {
    // Separators are tested before quotes and tokens, and any text that fits none of the three
    // stops parsing with an exception.
    int i = 0;
    while (i < model.length())
    {
      char c = model.charAt(i);
      if (SEPARATORS.indexOf(c) >= 0)
      {
        m_elements.addElement(new Element(null, String.valueOf(c)));
        i++;
        continue;
      }
      if (c == '"')
      {
        // The next quote always closes the text, so a quote can't appear inside it; "" adds an
        // empty literal.
        int end = model.indexOf('"', i + 1);
        if (end < 0)
          throw new IllegalArgumentException("unclosed quoted text in " + model);
        m_elements.addElement(new Element(null, model.substring(i + 1, end)));
        i = end + 1;
        continue;
      }
      String token = null;
      // The first table entry that matches wins, so the longest-first order decides: "HH24" is
      // taken before "HH", and "SSSSS" before "SS".
      for (int t = 0; t < TOKENS.length; t++)
      {
        if (model.regionMatches(true, i, TOKENS[t], 0, TOKENS[t].length()))
        {
          token = TOKENS[t];
          break;
        }
      }
      if (token == null)
        throw new IllegalArgumentException("unknown date format element at '" + model.substring(i) + "'");
      // The token is kept in its table form for the checks in _element, and the text as written so
      // that _case can copy its case; "Mon" gives token MON and text "Mon".
      m_elements.addElement(new Element(token, model.substring(i, i + token.length())));
      i += token.length();
    }
  }

  String format(Date date, Locale locale)
  {
    if (locale == null)
      locale = Locale.getDefault();
    // The calendar takes the default time zone; the locale only sets its week rules, and the names
    // come from the symbols.
    GregorianCalendar cal = new GregorianCalendar(locale);
    cal.setTime(date);
    DateFormatSymbols symbols = DateFormatSymbols.getInstance(locale);
    // Fill starts on and each FM flips it: on 5 March "FMDD-MM" gives "5-3" and "FMDD-FMMM" gives
    // "5-03".
    boolean fill = true;
    StringBuffer out = new StringBuffer();
    for (int i = 0; i < m_elements.size(); i++)
    {
      Element e = (Element)m_elements.elementAt(i);
      if (e.token == null)
      {
        out.append(e.text);
        continue;
      }
      if (e.token.equals("FM"))
      {
        fill = !fill;
        continue;
      }
      if (e.token.equals("FX"))
        continue;
      out.append(_element(e, cal, symbols, fill));
    }
    return out.toString();
  }

  private static String _element(Element e, GregorianCalendar cal, DateFormatSymbols symbols, boolean fill)
  {
    // YEAR is the year within the era, so BC years are positive and only the era field tells them
    // apart.
    int year = cal.get(Calendar.YEAR);
    boolean bc = cal.get(Calendar.ERA) == GregorianCalendar.BC;
    int month = cal.get(Calendar.MONTH);
    int hour24 = cal.get(Calendar.HOUR_OF_DAY);
    String t = e.token;
    if (t.equals("YYYY") || t.equals("RRRR"))
      return _number(year, 4, fill);
    // 44 BC gives "-0044" with fill on; an AD year gets a space in that spot instead.
    if (t.equals("SYYYY"))
      return (bc ? "-" : (fill ? " " : "")) + _number(year, 4, fill);
    if (t.equals("YYY"))
      return _number(year % 1000, 3, fill);
    if (t.equals("YY") || t.equals("RR"))
      return _number(year % 100, 2, fill);
    if (t.equals("Y"))
      return _number(year % 10, 1, fill);
    // Only the last three digits are padded, whatever the fill flag says: 2026 gives "2,026" and 5
    // gives "0,005".
    if (t.equals("Y,YYY"))
      return (year / 1000) + "," + _number(year % 1000, 3, true);
    if (t.equals("YEAR") || t.equals("SYEAR"))
      return (t.equals("SYEAR") && bc ? "-" : "") + _case(_spellYear(year), e.text);
    // The tokens here are I, IY, IYY and IYYY; the token length sets the width, and the ISO year
    // is cut to that many digits, so IY for 2026 gives 26.
    if (t.startsWith("I") && !t.equals("IW"))
    {
      int isoYear = _isoWeekYear(cal);
      int width = t.equals("I") ? 1 : t.length() == 2 ? 2 : t.length() == 3 ? 3 : 4;
      return _number(isoYear % (int)Math.pow(10, width), width, fill);
    }
    if (t.equals("IW"))
      return _number(_isoWeek(cal), 2, fill);
    // Weeks are counted in 7-day blocks from the first of the year, not in calendar weeks: day 8
    // gives (8-1)/7+1 = 2. W does the same within the month.
    if (t.equals("WW"))
      return _number((cal.get(Calendar.DAY_OF_YEAR) - 1) / 7 + 1, 2, fill);
    if (t.equals("W"))
      return _number((cal.get(Calendar.DAY_OF_MONTH) - 1) / 7 + 1, 1, fill);
    if (t.equals("Q"))
      return String.valueOf(month / 3 + 1);
    if (t.equals("MM"))
      return _number(month + 1, 2, fill);
    if (t.equals("MON"))
      return _case(symbols.getShortMonths()[month], e.text);
    // With fill on, the name is padded with spaces to the longest month name in the locale.
    if (t.equals("MONTH"))
      return _pad(_case(symbols.getMonths()[month], e.text), _longest(symbols.getMonths()), fill);
    if (t.equals("RM"))
      return _case(ROMAN[month], e.text);
    if (t.equals("DD"))
      return _number(cal.get(Calendar.DAY_OF_MONTH), 2, fill);
    if (t.equals("DDD"))
      return _number(cal.get(Calendar.DAY_OF_YEAR), 3, fill);
    // This is Calendar's numbering, 1 for Sunday through 7 for Saturday, whatever the locale's
    // first day of the week.
    if (t.equals("D"))
      return String.valueOf(cal.get(Calendar.DAY_OF_WEEK));
    if (t.equals("DAY"))
      return _pad(_case(symbols.getWeekdays()[cal.get(Calendar.DAY_OF_WEEK)], e.text), _longest(symbols.getWeekdays()), fill);
    if (t.equals("DY"))
      return _case(symbols.getShortWeekdays()[cal.get(Calendar.DAY_OF_WEEK)], e.text);
    if (t.equals("J"))
    {
      // Adding the zone and DST offsets gives the local day; floorDiv keeps dates before 1970 on
      // the right day. 2440588 is the Julian day number of 1 January 1970.
      long days = Math.floorDiv(cal.getTimeInMillis() + cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET), 86400000L);
      return _number((int)(days + 2440588L), 7, fill);
    }
    // Hours 0 and 12 give 12, and 13 gives 1.
    if (t.equals("HH") || t.equals("HH12"))
      return _number(hour24 % 12 == 0 ? 12 : hour24 % 12, 2, fill);
    if (t.equals("HH24"))
      return _number(hour24, 2, fill);
    if (t.equals("MI"))
      return _number(cal.get(Calendar.MINUTE), 2, fill);
    if (t.equals("SS"))
      return _number(cal.get(Calendar.SECOND), 2, fill);
    // Seconds past midnight: 13:05:09 gives 46800 + 300 + 9 = 47109.
    if (t.equals("SSSSS"))
      return _number(hour24 * 3600 + cal.get(Calendar.MINUTE) * 60 + cal.get(Calendar.SECOND), 5, fill);
    // The element as written only sets the case; the marker comes from the hour, so "PM" at 09:00
    // prints "AM".
    if (t.equals("AM") || t.equals("PM"))
      return _case(hour24 < 12 ? "AM" : "PM", e.text);
    if (t.equals("A.M.") || t.equals("P.M."))
      return _case(hour24 < 12 ? "A.M." : "P.M.", e.text);
    if (t.equals("AD") || t.equals("BC"))
      return _case(bc ? "BC" : "AD", e.text);
    if (t.equals("A.D.") || t.equals("B.C."))
      return _case(bc ? "B.C." : "A.D.", e.text);
    // The century rounds up, so 2000 gives 20 and 2001 gives 21.
    if (t.equals("CC") || t.equals("SCC"))
      return (t.equals("SCC") && bc ? "-" : "") + _number((year + 99) / 100, 2, fill);
    if (t.equals("E") || t.equals("EE"))
      return symbols.getEras()[cal.get(Calendar.ERA)];
    return "";
  }

  private static int _isoWeekYear(GregorianCalendar cal)
  {
    GregorianCalendar iso = _isoCalendar(cal);
    return iso.getWeekYear();
  }

  private static int _isoWeek(GregorianCalendar cal)
  {
    return _isoCalendar(cal).get(Calendar.WEEK_OF_YEAR);
  }

  private static GregorianCalendar _isoCalendar(GregorianCalendar cal)
  {
    // ISO weeks start on Monday, and week 1 is the first week with at least four days. A separate
    // calendar keeps the caller's week rules unchanged. Example: Friday 1 January 2027 falls in
    // week 53 of ISO year 2026.
    GregorianCalendar iso = new GregorianCalendar(cal.getTimeZone());
    iso.setFirstDayOfWeek(Calendar.MONDAY);
    iso.setMinimalDaysInFirstWeek(4);
    iso.setTimeInMillis(cal.getTimeInMillis());
    return iso;
  }

  private static String _number(int value, int width, boolean fill)
  {
    // The sign is dropped and a longer value is never cut; padding to the width happens only with
    // fill on.
    String s = String.valueOf(Math.abs(value));
    if (fill)
      while (s.length() < width)
        s = "0" + s;
    return s;
  }

  private static String _pad(String s, int width, boolean fill)
  {
    if (fill)
      while (s.length() < width)
        s = s + " ";
    return s;
  }

  private static int _longest(String[] names)
  {
    // Null entries are skipped; month and weekday tables can hold empty or unused slots.
    int max = 0;
    for (int i = 0; i < names.length; i++)
      if (names[i] != null && names[i].length() > max)
        max = names[i].length();
    return max;
  }

  /**
   * Gives the word the case of the element as written: all lower, all upper (first two letters
   * upper), or capitalized.
   */
  private static String _case(String word, String written)
  {
    // The text is never empty, since only tokens reach here. Dots are removed before the second
    // letter is tested, so "A.M." counts as upper and "A.m." as capitalized.
    char first = written.charAt(0);
    if (Character.isLowerCase(first))
      return word.toLowerCase();
    String letters = written.replace(".", "");
    if (letters.length() > 1 && Character.isUpperCase(letters.charAt(1)))
      return word.toUpperCase();
    if (word.length() == 0)
      return word;
    return Character.toUpperCase(word.charAt(0)) + word.substring(1).toLowerCase();
  }

  /**
   * Spells a year in English the way years are read: 1998 NINETEEN NINETY-EIGHT, 2005 TWO
   * THOUSAND FIVE, 2026 TWENTY TWENTY-SIX.
   */
  private static String _spellYear(int year)
  {
    // A year with no hundreds part, such as 44, is spelled as a plain number. The other cases:
    // 2000 gives TWO THOUSAND, 1900 gives NINETEEN HUNDRED, and 1905 gives NINETEEN FIVE.
    int high = year / 100;
    int low = year % 100;
    if (high == 0)
      return _spell(low);
    if (high % 10 == 0 && low < 10)
      return _spell(high / 10) + " THOUSAND" + (low > 0 ? " " + _spell(low) : "");
    if (low == 0)
      return _spell(high) + " HUNDRED";
    return _spell(high) + " " + _spell(low);
  }

  private static String _spell(int n)
  {
    // n must be 0 to 99; 0 gives an empty string, which the callers skip or never reach.
    if (n < 20)
      return UNITS[n];
    return TENS[n / 10] + (n % 10 != 0 ? "-" + UNITS[n % 10] : "");
  }

  private static class Element
  {
    Element(String token, String text)
    {
      this.token = token;
      this.text = text;
    }
    String token;   // null for literal text
    String text;
  }

  // longest first, so that the longest element at a position is taken
  private static final String[] TOKENS = {
    "SYYYY", "SYEAR", "SSSSS", "Y,YYY", "MONTH",
    "YYYY", "YEAR", "RRRR", "IYYY", "HH24", "HH12", "A.D.", "B.C.", "A.M.", "P.M.",
    "YYY", "IYY", "SCC", "DDD", "DAY", "MON",
    "YY", "RR", "IY", "IW", "HH", "MI", "MM", "SS", "DD", "DY", "WW", "CC",
    "AD", "BC", "AM", "PM", "RM", "FM", "FX", "EE",
    "Y", "Q", "W", "D", "J", "I", "E" };

  private static final String SEPARATORS = " -/,.;:";

  private static final String[] ROMAN = { "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X", "XI", "XII" };

  private static final String[] UNITS = { "", "ONE", "TWO", "THREE", "FOUR", "FIVE", "SIX", "SEVEN",
    "EIGHT", "NINE", "TEN", "ELEVEN", "TWELVE", "THIRTEEN", "FOURTEEN", "FIFTEEN", "SIXTEEN",
    "SEVENTEEN", "EIGHTEEN", "NINETEEN" };

  private static final String[] TENS = { "", "", "TWENTY", "THIRTY", "FORTY", "FIFTY", "SIXTY",
    "SEVENTY", "EIGHTY", "NINETY" };

  /**
   * Elements kept in model order; only the constructor adds to this list.
   */
  private Vector m_elements = new Vector();
}
