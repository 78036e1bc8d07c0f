package oracle.dss.dataView;

import java.awt.Color;
import java.awt.Font;

import oracle.dss.util.xml.ObjectNode;

/**
 * The settings of a title, subtitle or footnote that are saved as XML (see BaseTitleXML),
 * shared by the desktop and the HTML titles.
 */
public interface BaseTitleAttributes extends DataviewTitles
{
  public String getComponentName();

  public void setText(String text);

  /**
   * @return the text as set, with its tokens not yet replaced
   */
  public String getUnParseText();

  public void setVisible(boolean visible);

  public Font getFont();

  public void setFont(Font font);

  /**
   * @return the font as set, before any zoom is applied
   */
  public default Font getUnscaledFont()
  {
    return getFont();
  }

  public boolean isUnderline();

  public void setUnderline(boolean underline);

  public int getHorizontalAlignment();

  public void setHorizontalAlignment(int alignment);

  public Color getForeground();

  public void setForeground(Color color);

  public Color getBackground();

  public void setBackground(Color color);

  /**
   * @return true if the foreground was set since the last reset
   */
  public boolean isForegroundUsed();

  /**
   * @return true if the background was set since the last reset
   */
  public boolean isBackgroundUsed();

  public ObjectNode getXML(boolean allProperties);

  public void setXML(ObjectNode node, String version, int type);

  public void resetToDefault(int reset);
}
