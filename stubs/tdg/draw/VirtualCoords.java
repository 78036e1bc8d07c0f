// Stand-in for the outside chart drawing engine's virtual coordinate converter (returned by
// tdg.Perspective.getVC()): maps the engine's virtual space, -16000..16000 on both axes with y
// growing upwards, to the pixels of the component or image being drawn.
package tdg.draw;

import java.awt.Rectangle;

public class VirtualCoords
{
    public static final int MIN = -16000;
    public static final int SPAN = 32000;

    public VirtualCoords(int destWidth, int destHeight)
    {
        m_width = destWidth;
        m_height = destHeight;
    }

    public int virtToDestX(int x)
    {
        return (int)Math.round((x - MIN) * (double)m_width / SPAN);
    }

    public int virtToDestY(int y)
    {
        return (int)Math.round((MIN + SPAN - y) * (double)m_height / SPAN);
    }

    public int virtToDestWidth(int w)
    {
        return (int)Math.round(w * (double)m_width / SPAN);
    }

    public int virtToDestHeight(int h)
    {
        return (int)Math.round(h * (double)m_height / SPAN);
    }

    public int destToVirtWidth(int w)
    {
        return m_width <= 0 ? 0 : (int)Math.round(w * (double)SPAN / m_width);
    }

    public int destToVirtHeight(int h)
    {
        return m_height <= 0 ? 0 : (int)Math.round(h * (double)SPAN / m_height);
    }

    /**
     * Converts a virtual rectangle (x, y = lower edge) to a pixel rectangle (x, y = top edge).
     */
    public Rectangle virtToDest(Rectangle r)
    {
        int x = virtToDestX(r.x);
        int y = virtToDestY(r.y + r.height);
        return new Rectangle(x, y, virtToDestX(r.x + r.width) - x, virtToDestY(r.y) - y);
    }

    /**
     * Converts a pixel rectangle (x, y = top edge) to a virtual rectangle (x, y = lower edge).
     */
    public Rectangle destToVirt(Rectangle r)
    {
        int x = MIN + destToVirtWidth(r.x);
        int top = MIN + SPAN - destToVirtHeight(r.y);
        int h = destToVirtHeight(r.height);
        return new Rectangle(x, top - h, destToVirtWidth(r.width), h);
    }

    private int m_width;
    private int m_height;
}
