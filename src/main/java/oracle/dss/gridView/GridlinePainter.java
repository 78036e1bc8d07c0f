/*
 * Paints one grid line, horizontal or vertical, either flat in a single color or 3D as two
 * adjacent one-pixel lines in a lightened and a darkened shade of that color. paint saves the
 * Graphics color, picks one of four helpers by the orientation fixed at construction and the 3D
 * flag, then restores the color. Each helper sets its own colors from m_color. Bits of the
 * context's paint state choose a dotted or solid flat line, and whether both 3D lines use the
 * darker shade.
 */
package oracle.dss.gridView;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.bali.ewt.painter.AbstractPainter;
import oracle.bali.ewt.painter.PaintContext;

public class GridlinePainter extends AbstractPainter
{
  /**
   * Chooses rows versus columns; only the constructor sets it.
   */
  protected boolean _horizontal;
  
  /**
   * Replaces the m_3D default taken from GridViewDefaultValues; m_color keeps its default until
   * setColor.
   */
  public GridlinePainter(boolean horizontal, boolean is3D) {
    this._horizontal = horizontal;
    this.m_3D = is3D;
  }
  
  /**
   * A 3D line is two pixels thick (a line plus its second shade one pixel below or to the right),
   * so it needs 2x2; a flat line needs one pixel.
   */
  public Dimension getMinimumSize(PaintContext context) {
    if (this.m_3D) {
      return new Dimension(2, 2);
    }
    return new Dimension(1, 1);
  }
  
  public int getRepaintFlags(PaintContext context) {
    if (this.m_3D) {
      return 4;
    }
    return 1;
  }
  
  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height) {
    // Restored only when non-null, so a null starting color leaves the helper's last color on g.
    Color oldColor = g.getColor();
    if (this._horizontal) {
      if (this.m_3D)
        paintHorizontal3D(context, g, x, y, width, height);
      else
        paintHorizontal(context, g, x, y, width, height);
    } else if (this.m_3D)
      paintVertical3D(context, g, x, y, width, height);
    else
      paintVertical(context, g, x, y, width, height);
    if (oldColor != null) {
      g.setColor(oldColor);
    }
  }
  
  public Color getColor() {
    return this.m_color;
  }
  
  public void setColor(Color color) {
    this.m_color = color;
  }
  
  public boolean is3D() {
    return this.m_3D;
  }
  
  protected void paintHorizontal(PaintContext context, Graphics g, int x, int y, int width, int height) {
    g.setColor(this.m_color);
    // Solid unless bit 0x1 of the paint state is set; only row y is drawn, and height is not read.
    boolean solid = (context.getPaintState() & 0x1) == 0;
    int right = x + width - 1;
    if (!solid)
    {
      // dotted line alternating the grid color with the disabled background
      Color lineColor = g.getColor();
      Color gapColor = context.getPaintUIDefaults().getColor("Grid.disabledBackground");
      // Each pass paints one grid pixel and one gap pixel, e.g. x=10, width 4: right=13, px=10 and
      // 12 give grid pixels 10, 12 and gap pixels 11, 13.
      for (int px = x; px <= right; px += 2)
      {
        g.setColor(lineColor);
        g.drawLine(px, y, px, y);
        g.setColor(gapColor);
        g.drawLine(px + 1, y, px + 1, y);
      }
    } else {
      g.drawLine(x, y, right, y);
    }
  }
  
  protected void paintVertical(PaintContext context, Graphics g, int x, int y, int width, int height) {
    g.setColor(this.m_color);
    // Same rule as paintHorizontal, applied down column x; width is not read.
    boolean solid = (context.getPaintState() & 0x1) == 0;
    int bottom = y + height - 1;
    if (!solid)
    {
      // dotted line alternating the grid color with the disabled background
      Color lineColor = g.getColor();
      Color gapColor = context.getPaintUIDefaults().getColor("Grid.disabledBackground");
      for (int py = y; py <= bottom; py += 2)
      {
        g.setColor(lineColor);
        g.drawLine(x, py, x, py);
        g.setColor(gapColor);
        g.drawLine(x, py + 1, x, py + 1);
      }
    } else {
      g.drawLine(x, y, x, bottom);
    }
  }
  
  protected void paintHorizontal3D(PaintContext context, Graphics g, int x, int y, int width, int height) {
    context.getPaintUIDefaults();
    Color firstColor = null;
    Color secondColor = null;
    Color sharedColor = null;
    // With bit 0x4 set, both lines get the same darker shade; otherwise the first line is
    // lightened and the second darkened.
    if ((context.getPaintState() & 0x4) != 0)
    {
      sharedColor = darker(this.m_color);
      secondColor = sharedColor;
      firstColor = sharedColor;
    }
    else
    {
      secondColor = darker(this.m_color);
      firstColor = brighter(this.m_color);
    }
    Color topColor = firstColor;
    Color bottomColor = secondColor;
    
    int right = x + width - 1;
    
    g.setColor(topColor);
    // The first row stops one pixel short of right, while the second row below spans x to right.
    g.drawLine(x, y, right - 1, y);
    // Moves to the second row, which is why getMinimumSize reports height 2 for 3D.
    y++;
    
    g.setColor(bottomColor);
    g.drawLine(x, y, right, y);
  }
  
  protected void paintVertical3D(PaintContext context, Graphics g, int x, int y, int width, int height) {
    context.getPaintUIDefaults();
    Color firstColor = null;
    Color secondColor = null;
    Color sharedColor = null;
    if ((context.getPaintState() & 0x4) != 0)
    {
      sharedColor = darker(this.m_color);
      secondColor = sharedColor;
      firstColor = sharedColor;
    }
    else
    {
      secondColor = darker(this.m_color);
      firstColor = brighter(this.m_color);
    }
    Color leftColor = firstColor;
    Color rightColor = secondColor;
    
    int bottom = y + height - 1;
    
    g.setColor(leftColor);
    // Mirrors paintHorizontal3D: the left column stops one pixel above bottom, and the next column
    // spans the full height.
    g.drawLine(x, y, x, bottom - 1);
    x++;
    
    g.setColor(rightColor);
    g.drawLine(x, y, x, bottom);
  }
  
  protected Color brighter(Color color)
  {
    float[] hsb = new float[3];
    Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), hsb);
    // Keeps 10% of the saturation and moves brightness 90% of the way to 1, e.g. S=0.5, B=0.4
    // gives S=0.05, B=0.4+0.6*0.9=0.94.
    hsb[1] = ((float)(0.1D * hsb[1]));
    hsb[2] = ((float)(hsb[2] + (1.0F - hsb[2]) * 0.9D));
    return Color.getHSBColor(hsb[0], hsb[1], hsb[2]);
  }
  
  protected Color darker(Color color) {
    float[] hsb = new float[3];
    Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), hsb);
    // Moves saturation halfway to 1 and halves brightness, e.g. S=0.5, B=0.4 gives S=0.75, B=0.2.
    hsb[1] = ((float)(hsb[1] + (1.0F - hsb[1]) * 0.5D));
    hsb[2] *= 0.5F;
    return Color.getHSBColor(hsb[0], hsb[1], hsb[2]);
  }
  
  /**
   * The default grid color is passed to Color(int), so it is read as a packed RGB value, once per
   * instance.
   */
  protected Color m_color = new Color(GridViewDefaultValues.getGridColor());
  protected boolean m_3D = GridViewDefaultValues.isGrid3D();
}
