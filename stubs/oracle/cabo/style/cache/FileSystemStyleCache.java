// Stand-in for the outside web page node framework class oracle.cabo.style.cache.FileSystemStyleCache: a small working replacement.
package oracle.cabo.style.cache;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Hashtable;

import oracle.cabo.style.CSSStyle;
import oracle.cabo.style.StyleContext;
import oracle.cabo.style.StyleMap;
import oracle.cabo.style.StyleProvider;

/**
 * A style provider reading a CSS style sheet from the file system. Rules "Name { ... }" define
 * styles by name, rules ".Name { ... }" styles by class; a rule may list several selectors
 * separated by commas, and later rules add to earlier ones. The sheet is read once per cache.
 */
public class FileSystemStyleCache implements StyleProvider
{
  /**
   * Returns the cache shared by every caller with the same pair of paths.
   * @param targetPath the directory the style sheet is looked up in when sourcePath is relative
   * @param sourcePath the style sheet file
   */
  public static FileSystemStyleCache getSharedCache(String targetPath, String sourcePath)
  {
    String key = targetPath + File.pathSeparator + sourcePath;
    synchronized (s_caches)
    {
      FileSystemStyleCache cache = (FileSystemStyleCache)s_caches.get(key);
      if (cache == null)
      {
        cache = new FileSystemStyleCache(targetPath, sourcePath);
        s_caches.put(key, cache);
      }
      return cache;
    }
  }

  protected FileSystemStyleCache(String targetPath, String sourcePath)
  {
    m_targetPath = targetPath;
    m_sourcePath = sourcePath;
  }

  public synchronized StyleMap getStyleMap(StyleContext context)
  {
    if (m_styleMap == null)
      m_styleMap = _parse(_readSheet());
    return m_styleMap;
  }

  private String _readSheet()
  {
    if (m_sourcePath == null)
      return "";
    File file = new File(m_sourcePath);
    if (!file.isAbsolute() && m_targetPath != null)
      file = new File(m_targetPath, m_sourcePath);
    try
    {
      return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
    catch (IOException e)
    {
      // A missing sheet gives an empty style map.
      return "";
    }
  }

  private static StyleMap _parse(String sheet)
  {
    HashMap byName = new HashMap();
    HashMap byClass = new HashMap();
    String text = sheet.replaceAll("(?s)/\\*.*?\\*/", " ");
    int pos = 0;
    while (true)
    {
      int open = text.indexOf('{', pos);
      if (open < 0)
        break;
      int close = text.indexOf('}', open);
      if (close < 0)
        break;
      String[] selectors = text.substring(pos, open).split(",");
      String[] declarations = text.substring(open + 1, close).split(";");
      for (int i = 0; i < selectors.length; i++)
      {
        String selector = selectors[i].trim();
        if (selector.length() == 0)
          continue;
        HashMap map = byName;
        if (selector.charAt(0) == '.')
        {
          map = byClass;
          selector = selector.substring(1);
        }
        CSSStyle style = (CSSStyle)map.get(selector);
        if (style == null)
        {
          style = new CSSStyle();
          map.put(selector, style);
        }
        for (int j = 0; j < declarations.length; j++)
        {
          int colon = declarations[j].indexOf(':');
          if (colon > 0)
            style.setProperty(declarations[j].substring(0, colon).trim().toLowerCase(),
                              declarations[j].substring(colon + 1).trim());
        }
      }
      pos = close + 1;
    }
    return new StyleMap(byName, byClass);
  }

  private final String m_targetPath;
  private final String m_sourcePath;
  private StyleMap m_styleMap;

  private static final Hashtable s_caches = new Hashtable();
}
