// Stand-in for the outside Swing toolkit class oracle.bali.ewt.text.WordWrapper: a small working replacement on Swing.
package oracle.bali.ewt.text;

import java.awt.FontMetrics;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Breaks text between words (the locale's line break rules).
 */
public class WordWrapper extends TextWrapper
{
  protected WordWrapper()
  {
  }

  public static WordWrapper getTextWrapper()
  {
    return s_instance;
  }

  public String[] wrapText(String text, FontMetrics metrics, int width, Locale locale)
  {
    ArrayList lines = new ArrayList();
    if (text == null)
      return new String[0];
    String[] paragraphs = text.split("\n", -1);
    for (int p = 0; p < paragraphs.length; p++)
      _wrapParagraph(paragraphs[p], metrics, width, locale, lines);
    return (String[])lines.toArray(new String[lines.size()]);
  }

  private static void _wrapParagraph(String text, FontMetrics fm, int width, Locale locale,
                                     ArrayList lines)
  {
    if (fm == null || width <= 0 || fm.stringWidth(text) <= width)
    {
      lines.add(text);
      return;
    }
    BreakIterator bi = BreakIterator.getLineInstance((locale == null) ? Locale.getDefault() : locale);
    bi.setText(text);
    int lineStart = 0;
    int lastBreak = 0;
    for (int end = bi.next(); end != BreakIterator.DONE; end = bi.next())
    {
      if (fm.stringWidth(text.substring(lineStart, end).trim()) <= width)
      {
        lastBreak = end;
        continue;
      }
      if (lastBreak > lineStart)
      {
        // end the line at the last break that fitted
        lines.add(text.substring(lineStart, lastBreak));
        lineStart = lastBreak;
      }
      if (fm.stringWidth(text.substring(lineStart, end).trim()) > width)
      {
        // a word wider than the width gets a line of its own
        lines.add(text.substring(lineStart, end));
        lineStart = end;
      }
      lastBreak = end;
    }
    if (lineStart < text.length())
      lines.add(text.substring(lineStart));
  }

  private static final WordWrapper s_instance = new WordWrapper();
}
