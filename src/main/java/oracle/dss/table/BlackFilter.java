package oracle.dss.table;

import java.awt.image.RGBImageFilter;

/**
 * Image filter that paints every pixel of an image black, keeping its transparency:
 * gives the arrow of the incremental fetch row from the drill image.
 */
class BlackFilter extends RGBImageFilter
{
  public BlackFilter()
  {
    // the result does not depend on the pixel position
    canFilterIndexColorModel = true;
  }

  public int filterRGB(int x, int y, int rgb)
  {
    // Keeps the alpha byte and zeroes the colour. E.g. 0x80FF8040 becomes 0x80000000, a
    // half-transparent black.
    return rgb & 0xff000000;
  }
}
