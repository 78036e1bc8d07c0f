// Stand-in for the outside Swing toolkit class oracle.bali.share.nls.StringUtils: a small working replacement on Swing.
package oracle.bali.share.nls;

import java.awt.event.KeyEvent;

/**
 * Mnemonic markers in translated strings. A '&' marks the character after it as the mnemonic
 * ("&Help" shows "Help" with mnemonic H); "&&" stands for one literal '&'.
 */
public class StringUtils
{
  private StringUtils()
  {
  }

  /**
   * The text without its mnemonic marker ("&&" becomes "&").
   */
  public static String stripMnemonic(String text)
  {
    if (text == null || text.indexOf(MNEMONIC_MARKER) < 0)
      return text;

    StringBuffer sb = new StringBuffer(text.length());
    int len = text.length();
    for (int i = 0; i < len; i++)
    {
      char c = text.charAt(i);
      if (c == MNEMONIC_MARKER && i + 1 < len)
      {
        // keep the next character, whatever it is (a second '&' is the literal one)
        i++;
        c = text.charAt(i);
      }
      else if (c == MNEMONIC_MARKER)
      {
        // a marker at the very end marks nothing
        continue;
      }
      sb.append(c);
    }
    return sb.toString();
  }

  /**
   * The key code of the character marked as mnemonic, or KeyEvent.VK_UNDEFINED when the text
   * marks none.
   */
  public static int getMnemonicKeyCode(String text)
  {
    int index = getMnemonicIndex(text);
    if (index < 0)
      return KeyEvent.VK_UNDEFINED;

    char c = Character.toUpperCase(text.charAt(index + 1));
    // VK_A..VK_Z and VK_0..VK_9 are the characters themselves
    if ((c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9'))
      return c;
    return KeyEvent.getExtendedKeyCodeForChar(c);
  }

  /**
   * The index of the marker that introduces the mnemonic, or -1.
   */
  private static int getMnemonicIndex(String text)
  {
    if (text == null)
      return -1;

    int len = text.length();
    for (int i = 0; i < len - 1; i++)
    {
      if (text.charAt(i) == MNEMONIC_MARKER)
      {
        if (text.charAt(i + 1) != MNEMONIC_MARKER)
          return i;
        // skip the literal "&&"
        i++;
      }
    }
    return -1;
  }

  private static final char MNEMONIC_MARKER = '&';
}
