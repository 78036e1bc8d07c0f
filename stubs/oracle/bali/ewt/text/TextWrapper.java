// Stand-in for the outside Swing toolkit class oracle.bali.ewt.text.TextWrapper: a small working replacement on Swing.
package oracle.bali.ewt.text;

import java.awt.FontMetrics;
import java.util.Locale;

/**
 * Breaks text into lines that fit a width.
 */
public abstract class TextWrapper
{
  protected TextWrapper()
  {
  }

  /**
   * The lines of the text, each no wider than width where the text allows (a word wider than
   * width keeps a line of its own). Line feeds always end a line.
   */
  public abstract String[] wrapText(String text, FontMetrics metrics, int width, Locale locale);
}
