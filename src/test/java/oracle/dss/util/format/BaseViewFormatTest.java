/*
 * Checks that BaseViewFormat turns numbers and dates into text for a fixed locale: default
 * numbers, currency and percent chosen by number type, an Oracle-style number format model, and
 * Oracle-style date patterns.
 */
package oracle.dss.util.format;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.Test;

public class BaseViewFormatTest
{
  @Test
  public void formatsNumbers()
  {
    BaseViewFormat format = new BaseViewFormat();
    format.setLocale(Locale.US);
    // 1234.567 rounds to two fraction digits with comma grouping, giving 1,234.57.
    assertEquals("1,234.57", format.ObjectToString(new Double(1234.567)));
    assertEquals("-1,234.57", format.ObjectToString(new Double(-1234.567)));

    format.setNumberType(1);
    format.setCurrencySymbol("$");
    // The expectations show negative currency format 0 wrapping negatives in parentheses, so -1235
    // gives ($1,235).
    format.setNegCurFmt(0);
    format.setDecimalDigit(0);
    assertEquals("$1,235", format.ObjectToString(new Integer(1235)));
    assertEquals("($1,235)", format.ObjectToString(new Integer(-1235)));

    format.setNumberType(2);
    format.setDecimalDigit(1);
    // 0.125 shown as a percent with one decimal digit gives 12.5%.
    assertEquals("12.5%", format.ObjectToString(new Double(0.125)));
  }

  @Test
  public void formatsNumbersWithAFormatModel()
  {
    // In the model, G is the group separator, D the decimal separator and MI a trailing minus.
    // Under the German locale these become '.' and ',', so -1234.5 gives 1.234,50-.
    BaseViewFormat format = new BaseViewFormat("999G990D00MI", 1);
    format.setLocale(Locale.GERMANY);
    assertEquals("1.234,50-", format.ObjectToString(new Double(-1234.5)));
  }

  @Test
  public void formatsDates()
  {
    BaseViewFormat format = new BaseViewFormat();
    format.setLocale(Locale.US);
    // Calendar months count from zero, hence the constant. Hour 14 with "hh ... am" gives 02 pm.
    java.util.Date date = new GregorianCalendar(2024, Calendar.MARCH, 5, 14, 7).getTime();
    format.setOracleDateFormat("dd-Mon-YYYY hh:mi am");
    assertEquals("05-Mar-2024 02:07 pm", format.DateToString(date));
    // The fm prefix drops zero padding, so March 5 gives 3/5 and not 03/05.
    format.setOracleDateFormat("fmfxmm/dd/YYYY");
    assertEquals("3/5/2024", format.DateToString(date));
    format.setOracleDateFormat("Monthdd, YYYY");
    // Month is padded to the longest month name (nine letters), so March gains four spaces.
    assertEquals("March    05, 2024", format.DateToString(date));
  }
}
