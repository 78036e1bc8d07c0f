package oracle.dss.dataView;

import java.awt.Font;
import java.io.Serializable;
import java.util.Hashtable;

/**
 * A cache of fonts: a view and its styles ask it for a font by name, style and size and so share
 * one Font object per combination instead of making new ones on every paint.
 */
public class FontList implements Serializable
{
  protected Hashtable m_fonts = new Hashtable();

  public FontList()
  {
  }

  /**
   * @return the font of that name, style (Font.PLAIN, BOLD, ITALIC) and point size
   */
  public Font getFont(String name, int style, int size)
  {
    // The key joins name, style and size, e.g. "Dialog-1-12" for bold 12-point Dialog.
    String key = name + "-" + style + "-" + size;
    Font font = (Font)m_fonts.get(key);
    if (font == null)
    {
      // Created once per key and kept for the life of the list; entries are never removed.
      font = new Font(name, style, size);
      m_fonts.put(key, font);
    }
    return font;
  }
}
