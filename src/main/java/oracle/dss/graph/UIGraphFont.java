package oracle.dss.graph;

import java.awt.Color;
import java.awt.Font;

import oracle.dss.dataView.DataviewFont;

/**
 * The font of a graph component as the graph panels see it: typeface, style, size and color.
 * The style is a bit set, 4 being underline.
 */
public interface UIGraphFont extends DataviewFont
{
  public Color getGraphFontColor();

  public void setGraphFontColor(Color color);

  public int getGraphFontSize();

  public void setGraphFontSize(int size);

  public int getGraphFontStyle();

  /**
   * Underline is 4, which lies outside java.awt.Font's style bits (BOLD 1, ITALIC 2). The graph
   * style and the Font style are therefore not the same value.
   */
  public void setGraphFontStyle(int style);

  public String getGraphFontTypeface();

  public void setGraphFontTypeface(String name);

  public Font getFont();

  public void setFont(Font font);
}
