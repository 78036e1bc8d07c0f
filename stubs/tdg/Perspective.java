// Stand-in for the outside chart drawing engine class tdg.Perspective: a plain renderer, not the
// engine itself. It draws the data grid it is given as simple bars, lines, areas, points or pies
// (chosen by graph type) with titles, axes, labels and a legend, using the properties kept by
// PerspectiveBase; it remembers where it drew each object, turns mouse and key input into
// TDGEvents carrying the object under the mouse, lets the selected title, legend or frame be
// moved and resized, and draws itself into an image for PNG export.
package tdg;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

import javax.imageio.ImageIO;

import tdg.data.in.TDGDataGrid;
import tdg.draw.IdentObj;
import tdg.draw.VirtualCoords;

public class Perspective extends PerspectiveBase
{
    /**
     * @param dataGrid       the data to draw, or null to give it later (setDataGrid)
     * @param formatCallBack the formatter of drawn numbers, or null for plain numbers
     * @param manualRedraw   true when changes must not repaint by themselves
     */
    public Perspective(TDGDataGrid dataGrid, NumberFormatCallBack formatCallBack, boolean manualRedraw)
    {
        m_grid = dataGrid;
        m_formatCallBack = formatCallBack;
        m_manualRedraw = manualRedraw;
        InputHandler handler = new InputHandler();
        addMouseListener(handler);
        addMouseMotionListener(handler);
        addKeyListener(handler);
    }

    // ------------------------------------------------------------------ layout

    /**
     * Works out the value scales from the data and reports data that cannot be drawn.
     */
    protected void calc()
    {
        int type = getGraphType();
        int groups = getNumGroups();
        int first = firstSeries();
        int last = first + getNumSeries();
        boolean stacked = isStacked(type);
        boolean percent = isPercent(type);
        double[] r1 = {Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY};
        double[] r2 = {Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY};
        boolean allNull = true;
        boolean anyPositive = false;
        int bits = 0;
        m_useY2 = false;
        for (int g = 0; g < groups; g++)
        {
            double[] pos = new double[3];
            double[] neg = new double[3];
            for (int s = first; s < last; s++)
            {
                double v = value(s, g);
                if (Double.isNaN(v))
                {
                    bits |= 4;
                    continue;
                }
                allNull = false;
                if (v < 0)
                    bits |= 2;
                else if (v == 0)
                    bits |= 1;
                else
                    anyPositive = true;
                int axis = onY2(s) ? 2 : 1;
                if (axis == 2)
                    m_useY2 = true;
                if (stacked && seriesKind(s) == BAR)
                {
                    if (v >= 0)
                        pos[axis] += v;
                    else
                        neg[axis] += v;
                }
                else
                    include(axis == 2 ? r2 : r1, v);
            }
            for (int axis = 1; axis <= 2; axis++)
            {
                double[] r = axis == 2 ? r2 : r1;
                if (percent && (pos[axis] != 0 || neg[axis] != 0))
                {
                    double total = pos[axis] - neg[axis];
                    include(r, 100.0 * pos[axis] / total);
                    include(r, 100.0 * neg[axis] / total);
                }
                else if (stacked)
                {
                    if (pos[axis] != 0)
                        include(r, pos[axis]);
                    if (neg[axis] != 0)
                        include(r, neg[axis]);
                }
            }
        }
        m_y1 = scale(r1, ID_Y1_AXIS, getY1MustIncludeZero(), getY1ScaleMinAuto(), dbl("Y1ScaleMin"),
                     getY1ScaleMaxAuto(), dbl("Y1ScaleMax"));
        m_y2 = scale(r2, ID_Y2_AXIS, getY2MustIncludeZero(), getY2ScaleMinAuto(), dbl("Y2ScaleMin"),
                     getY2ScaleMaxAuto(), dbl("Y2ScaleMax"));
        double[] rx = {0, Math.max(1, groups)};
        m_x1 = scale(rx, ID_X1_AXIS, getX1MustIncludeZero(), getX1ScaleMinAuto(), dbl("X1ScaleMin"),
                     getX1ScaleMaxAuto(), dbl("X1ScaleMax"));
        m_chartState = 1;

        // Data the chart cannot draw is reported once per condition.
        int alert = 0;
        Object data = null;
        if (m_grid != null && (getNumTotalSeries() < 1 || groups < 1))
        {
            TDGNotEnoughData ned = new TDGNotEnoughData();
            ned.nNumActualRowsOfData = getNumTotalSeries();
            ned.nNumNeededRowsOfData = 1;
            ned.nNumActualColsOfData = groups;
            ned.nNumNeededColsOfData = 1;
            ned.bEnoughRowsOfData = ned.nNumActualRowsOfData >= 1;
            ned.bEnoughColsOfData = ned.nNumActualColsOfData >= 1;
            alert = 3975;
            data = ned;
        }
        else if (m_grid != null && allNull)
            alert = 3993;
        else if (m_grid != null && isPie(type) && !anyPositive)
            alert = 3992;
        if (alert != m_lastAlert)
        {
            m_lastAlert = alert;
            if (alert != 0)
                firePerspectiveEvent(alert, data, bits);
        }
    }

    /** Lays the chart out without painting it (before printing at another size). */
    public void calcWithoutDrawing()
    {
        calc();
    }

    /** Lets go of the data grid, the formatter and what was drawn. */
    public void askForRelease()
    {
        m_grid = null;
        m_formatCallBack = null;
        m_hits.removeAllElements();
        m_chartState = 0;
    }

    /** Converter between virtual coordinates and the pixels of the component. */
    public VirtualCoords getVC()
    {
        return new VirtualCoords(Math.max(1, getWidth()), Math.max(1, getHeight()));
    }

    /** Places the legend area (virtual coordinates). */
    public void setLegendRect(Rectangle rect)
    {
        setRect(getLegendArea(), rect);
    }

    public double getY1ScaleMinAutoValue() { return autoScale(1)[3]; }
    public double getY1ScaleMaxAutoValue() { return autoScale(1)[4]; }
    public double getY2ScaleMinAutoValue() { return autoScale(2)[3]; }
    public double getY2ScaleMaxAutoValue() { return autoScale(2)[4]; }
    public double getX1ScaleMinAutoValue() { return autoScale(0)[3]; }
    public double getX1ScaleMaxAutoValue() { return autoScale(0)[4]; }

    protected double scaleInUse(int axis, int part, String key)
    {
        return autoScale(axis)[part];
    }

    private double[] autoScale(int axis)
    {
        if (m_chartState == 0)
            calc();
        return axis == 1 ? m_y1 : axis == 2 ? m_y2 : m_x1;
    }

    // ------------------------------------------------------------------ images

    /** The chart drawn at the component's size (400 x 300 while it has none). */
    public BufferedImage getImage()
    {
        Dimension d = getSize();
        if (d.width <= 0 || d.height <= 0)
        {
            d = new Dimension(400, 300);
            setSize(d);
        }
        BufferedImage image = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setClip(0, 0, d.width, d.height);
        paint(g);
        g.dispose();
        return image;
    }

    /** Writes the chart as a PNG image. */
    public void exportToPNG(OutputStream out) throws IOException
    {
        ImageIO.write(getImage(), "png", out);
    }

    // ------------------------------------------------------------------ what was drawn where

    /** The object drawn topmost at pixel x, y in the last painting, or null. */
    public IdentObj getObjectAt(int x, int y)
    {
        for (int i = m_hits.size() - 1; i >= 0; i--)
        {
            Object[] hit = (Object[])m_hits.elementAt(i);
            if (((Shape)hit[1]).contains(x, y))
                return new IdentObj((IdentObj)hit[0]);
        }
        return null;
    }

    /** The objects drawn in the last painting, back to front. */
    public Vector getDrawnObjects()
    {
        Vector v = new Vector();
        for (int i = 0; i < m_hits.size(); i++)
            v.addElement(new IdentObj((IdentObj)((Object[])m_hits.elementAt(i))[0]));
        return v;
    }

    /** Where the object was drawn in the last painting (pixels), or null. */
    public Shape getObjectShape(IdentObj id)
    {
        for (int i = m_hits.size() - 1; i >= 0; i--)
        {
            Object[] hit = (Object[])m_hits.elementAt(i);
            if (hit[0].equals(id))
                return (Shape)hit[1];
        }
        return null;
    }

    private void addHit(IdentObj id, Shape shape)
    {
        m_hits.addElement(new Object[] {id, shape});
    }

    // ------------------------------------------------------------------ painting

    protected void paintComponent(Graphics g0)
    {
        Graphics2D g = (Graphics2D)g0.create();
        try
        {
            paintChart(g, getWidth(), getHeight());
        }
        finally
        {
            g.dispose();
        }
    }

    private void paintChart(Graphics2D g, int w, int h)
    {
        if (m_chartState == 0)
            calc();
        m_hits.removeAllElements();
        m_vc = new VirtualCoords(Math.max(1, w), Math.max(1, h));
        if (getTextAntialiasing())
        {
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        }

        Rectangle all = new Rectangle(0, 0, w, h);
        fillAndBorder(g, getChartBackground(), all, false);
        addHit(getChartBackground(), all);

        int type = getGraphType();
        boolean hasData = m_grid != null && getNumSeries() > 0 && getNumGroups() > 0;
        if (isPie(type))
            drawPies(g, hasData);
        else
            drawAxesChart(g, hasData);
        if (hasData)
            drawLegend(g);

        TDGDataGrid grid = m_grid;
        drawTitle(g, ID_TITLE, text("TitleString", grid == null ? null : grid.getTitle()));
        drawTitle(g, ID_SUBTITLE, text("SubtitleString", grid == null ? null : grid.getSubtitle()));
        drawTitle(g, ID_FOOTNOTE, text("FootnoteString", grid == null ? null : grid.getFootnote()));
        drawSelection(g);
    }

    private void drawTitle(Graphics2D g, int kind, String s)
    {
        IdentObj id = id(kind);
        if (s == null || s.length() == 0 || !getDisplay(id))
            return;
        Rectangle r = m_vc.virtToDest(getRect(id));
        Font f = font(id);
        g.setFont(f);
        FontMetrics fm = g.getFontMetrics();
        int just = getTextJustHoriz(id);
        int x = just == 1 ? r.x : just == 2 ? r.x + r.width - fm.stringWidth(s) : r.x + (r.width - fm.stringWidth(s)) / 2;
        int vjust = getTextJustVert(id);
        int y = vjust == 1 ? r.y + fm.getAscent() : vjust == 2 ? r.y + r.height - fm.getDescent()
            : r.y + (r.height - fm.getHeight()) / 2 + fm.getAscent();
        g.setColor(getFillColor(id));
        g.drawString(s, x, y);
        addHit(id, r);
    }

    // ---- bars, lines, areas and points

    private void drawAxesChart(Graphics2D g, boolean hasData)
    {
        int type = getGraphType();
        boolean horizontal = isHorizontal(type);
        IdentObj frameId = getFrame();
        Rectangle p = m_vc.virtToDest(getRect(frameId));
        int groups = getNumGroups();
        if (hasData)
            makeRoomLeft(g, p, horizontal, groups);
        if (p.width < 2 || p.height < 2)
            return;
        fillAndBorder(g, frameId, p, true);
        addHit(frameId, p);
        if (!hasData)
            return;

        int first = firstSeries();
        int last = first + getNumSeries();
        boolean y2 = m_useY2 && !horizontal;

        drawValueAxis(g, p, horizontal, 1);
        if (y2)
            drawValueAxis(g, p, false, 2);
        drawCategoryAxis(g, p, horizontal, groups);

        // bars
        Vector bars = new Vector();
        for (int s = first; s < last; s++)
            if (seriesKind(s) == BAR)
                bars.addElement(Integer.valueOf(s));
        boolean stacked = isStacked(type);
        boolean percent = isPercent(type);
        double slot = (horizontal ? p.height : p.width) / (double)groups;
        double riser = Math.max(0.05, Math.min(1.0, num("RiserWidth") / 100.0));
        int clusters = stacked ? (y2 ? 2 : 1) : bars.size();
        for (int g2 = 0; g2 < groups; g2++)
        {
            double[] pos = new double[3];
            double[] neg = new double[3];
            double[] total = new double[3];
            if (percent)
                for (int i = 0; i < bars.size(); i++)
                {
                    int s = ((Integer)bars.elementAt(i)).intValue();
                    double v = value(s, g2);
                    if (!Double.isNaN(v))
                        total[onY2(s) ? 2 : 1] += Math.abs(v);
                }
            for (int i = 0; i < bars.size(); i++)
            {
                int s = ((Integer)bars.elementAt(i)).intValue();
                double v = value(s, g2);
                if (Double.isNaN(v))
                    continue;
                int axis = onY2(s) && !horizontal ? 2 : 1;
                if (percent && total[axis] != 0)
                    v = 100.0 * v / total[axis];
                double from = 0;
                double to = v;
                int slotIndex = i;
                if (stacked)
                {
                    from = v >= 0 ? pos[axis] : neg[axis];
                    to = from + v;
                    if (v >= 0)
                        pos[axis] = to;
                    else
                        neg[axis] = to;
                    slotIndex = clusters == 2 ? axis - 1 : 0;
                }
                double width = slot * riser / Math.max(1, clusters);
                double c0 = g2 * slot + slot * (1 - riser) / 2 + slotIndex * width;
                int a = valuePos(p, horizontal, axis, from);
                int b = valuePos(p, horizontal, axis, to);
                Rectangle r;
                if (horizontal)
                    r = new Rectangle(Math.min(a, b), p.y + (int)Math.round(c0), Math.max(1, Math.abs(b - a)),
                                      Math.max(1, (int)Math.round(width)));
                else
                    r = new Rectangle(p.x + (int)Math.round(c0), Math.min(a, b), Math.max(1, (int)Math.round(width)),
                                      Math.max(1, Math.abs(b - a)));
                IdentObj id = new IdentObj(ID_RISER, s, g2);
                fillAndBorder(g, id, r, true);
                addHit(id, r);
                if (getDisplay(getDataText()))
                    drawDataText(g, s, g2, value(s, g2), horizontal ? r.x + r.width + 2 : r.x + r.width / 2,
                                 horizontal ? r.y + r.height / 2 : r.y - 2, horizontal);
            }
        }

        // areas (back to front), then lines and points
        for (int kind = AREA; kind <= POINT; kind++)
            for (int s = kind == AREA ? last - 1 : first; kind == AREA ? s >= first : s < last; s += kind == AREA ? -1 : 1)
                if (seriesKind(s) == kind)
                    drawSeriesLine(g, p, horizontal, s, groups, slot, kind);
    }

    private void drawSeriesLine(Graphics2D g, Rectangle p, boolean horizontal, int s, int groups, double slot, int kind)
    {
        int axis = onY2(s) && !horizontal ? 2 : 1;
        IdentObj sid = getSeries(s);
        Color c = getFillColor(sid);
        Polygon line = new Polygon();
        Vector runs = new Vector();
        for (int g2 = 0; g2 <= groups; g2++)
        {
            double v = g2 < groups ? value(s, g2) : Double.NaN;
            if (Double.isNaN(v))
            {
                if (line.npoints > 0)
                    runs.addElement(line);
                line = new Polygon();
                continue;
            }
            int c0 = (int)Math.round((g2 + 0.5) * slot);
            int vp = valuePos(p, horizontal, axis, v);
            if (horizontal)
                line.addPoint(vp, p.y + c0);
            else
                line.addPoint(p.x + c0, vp);
        }
        int base = valuePos(p, horizontal, axis, Math.max(scaleOf(axis)[0], Math.min(scaleOf(axis)[1], 0)));
        Stroke old = g.getStroke();
        g.setStroke(new BasicStroke(Math.max(1, getLineWidth(sid))));
        for (int i = 0; i < runs.size(); i++)
        {
            Polygon run = (Polygon)runs.elementAt(i);
            if (kind == AREA)
            {
                Polygon area = new Polygon(run.xpoints, run.ypoints, run.npoints);
                if (horizontal)
                {
                    area.addPoint(base, run.ypoints[run.npoints - 1]);
                    area.addPoint(base, run.ypoints[0]);
                }
                else
                {
                    area.addPoint(run.xpoints[run.npoints - 1], base);
                    area.addPoint(run.xpoints[0], base);
                }
                if (!getTransparentFillColor(sid))
                {
                    g.setColor(c);
                    g.fillPolygon(area);
                }
                if (!getTransparentBorderColor(sid))
                {
                    g.setColor(getBorderColor(sid));
                    g.drawPolygon(area);
                }
                addHit(sid, area);
            }
            else if (kind == LINE)
            {
                g.setColor(c);
                g.drawPolyline(run.xpoints, run.ypoints, run.npoints);
            }
        }
        g.setStroke(old);
        if (kind == AREA)
            return;
        int size = Math.max(4, 8 * getMarkerSizeDefault() / 50);
        for (int g2 = 0; g2 < groups; g2++)
        {
            double v = value(s, g2);
            if (Double.isNaN(v))
                continue;
            int c0 = (int)Math.round((g2 + 0.5) * slot);
            int vp = valuePos(p, horizontal, axis, v);
            int x = horizontal ? vp : p.x + c0;
            int y = horizontal ? p.y + c0 : vp;
            IdentObj id = new IdentObj(ID_RISER, s, g2);
            Shape marker = marker(getMarkerShape(id), x, y, size);
            g.setColor(getFillColor(id));
            g.fill(marker);
            addHit(id, marker.getBounds());
            if (getDisplay(getDataText()))
                drawDataText(g, s, g2, v, x, y - size, false);
        }
    }

    private static Shape marker(int shape, int x, int y, int size)
    {
        int h = size / 2;
        switch (shape)
        {
            case 1:
                return new Ellipse2D.Double(x - h, y - h, size, size);
            case 2:
                return new Polygon(new int[] {x, x + h, x, x - h}, new int[] {y - h, y, y + h, y}, 4);
            case 3:
                return new Polygon(new int[] {x, x + h, x - h}, new int[] {y - h, y + h, y + h}, 3);
            case 4:
                return new Polygon(new int[] {x - h, x + h, x}, new int[] {y - h, y - h, y + h}, 3);
            default:
                return new Rectangle(x - h, y - h, size, size);
        }
    }

    private void drawDataText(Graphics2D g, int s, int g2, double v, int x, int y, boolean leftAligned)
    {
        IdentObj id = new IdentObj(ID_DATA_TEXT, s, g2);
        String text = format(v, 3, NumberFormatCallBack.NO_AXIS, 0, 0, 0, s, g2);
        g.setFont(font(id));
        FontMetrics fm = g.getFontMetrics();
        int tx = leftAligned ? x : x - fm.stringWidth(text) / 2;
        int ty = leftAligned ? y + fm.getAscent() / 2 : y;
        g.setColor(getFillColor(id));
        g.drawString(text, tx, ty);
        addHit(id, new Rectangle(tx, ty - fm.getAscent(), fm.stringWidth(text), fm.getHeight()));
    }

    /**
     * Moves the left edge of the frame p so that the labels and the axis title drawn left of it
     * fit between it and the left edge of the chart, or a legend placed at the left.
     */
    private void makeRoomLeft(Graphics2D g, Rectangle p, boolean horizontal, int groups)
    {
        IdentObj label = horizontal ? getO1Label() : id(ID_Y1_LABEL);
        int room = 4;
        if (getDisplay(label))
        {
            g.setFont(font(label));
            FontMetrics fm = g.getFontMetrics();
            double[] sc = scaleOf(1);
            int count = horizontal ? groups : (int)Math.round((sc[1] - sc[0]) / sc[2]) + 1;
            for (int i = 0; i < count; i++)
            {
                String s = horizontal ? m_grid.columnLabel(i)
                    : format(sc[0] + i * sc[2], 0, NumberFormatCallBack.Y1, sc[0], sc[1], sc[2], -1, -1);
                room = Math.max(room, (s == null ? 0 : fm.stringWidth(s)) + 8);
            }
        }
        String title = horizontal ? text("O1TitleString", m_grid.getO1AxisTitle())
            : text("Y1TitleString", m_grid.getY1AxisTitle());
        IdentObj titleId = id(horizontal ? ID_O1_TITLE : ID_Y1_TITLE);
        if (title != null && title.length() > 0 && getDisplay(titleId))
        {
            g.setFont(font(titleId));
            room += g.getFontMetrics().getHeight();
        }
        int left = 0;
        IdentObj area = getLegendArea();
        if (getDisplay(area))
        {
            Rectangle l = m_vc.virtToDest(getRect(area));
            if (l.x + l.width < p.x + p.width / 2 && l.y < p.y + p.height && l.y + l.height > p.y)
                left = l.x + l.width;
        }
        int shift = left + room - p.x;
        if (shift > 0)
        {
            p.x += shift;
            p.width -= shift;
        }
    }

    /** Value gridlines, labels, axis line and title of axis 1 (Y1) or 2 (Y2). */
    private void drawValueAxis(Graphics2D g, Rectangle p, boolean horizontal, int axis)
    {
        double[] sc = scaleOf(axis);
        IdentObj label = id(axis == 2 ? ID_Y2_LABEL : ID_Y1_LABEL);
        IdentObj grid = id(axis == 2 ? ID_Y2_MAJOR_GRID : ID_Y1_MAJOR_GRID);
        IdentObj line = id(axis == 2 ? ID_Y2_AXIS_LINE : ID_Y1_AXIS_LINE);
        IdentObj zero = id(axis == 2 ? ID_Y2_ZERO_LINE : ID_Y1_ZERO_LINE);
        g.setFont(font(label));
        FontMetrics fm = g.getFontMetrics();
        int widest = 0;
        int ticks = (int)Math.round((sc[1] - sc[0]) / sc[2]);
        for (int i = 0; i <= ticks; i++)
        {
            double v = sc[0] + i * sc[2];
            int pos = valuePos(p, horizontal, axis, v);
            if (getDisplay(grid))
            {
                g.setColor(getBorderColor(grid));
                if (horizontal)
                    g.drawLine(pos, p.y, pos, p.y + p.height);
                else
                    g.drawLine(p.x, pos, p.x + p.width, pos);
            }
            if (!getDisplay(label) || (i == 0 && getExcludeMinLabel(label)) || (i == ticks && getExcludeMaxLabel(label)))
                continue;
            String s = format(v, 0, axis == 2 ? NumberFormatCallBack.Y2 : NumberFormatCallBack.Y1, sc[0], sc[1], sc[2], -1, -1);
            int sw = fm.stringWidth(s);
            widest = Math.max(widest, sw);
            Rectangle box;
            if (horizontal)
                box = new Rectangle(pos - sw / 2, p.y + p.height + 2, sw, fm.getHeight());
            else if (axis == 2)
                box = new Rectangle(p.x + p.width + 4, pos - fm.getHeight() / 2, sw, fm.getHeight());
            else
                box = new Rectangle(p.x - 4 - sw, pos - fm.getHeight() / 2, sw, fm.getHeight());
            g.setColor(getFillColor(label));
            g.drawString(s, box.x, box.y + fm.getAscent());
            addHit(new IdentObj(label.getObjectID(), -1, i), box);
        }
        if (sc[0] < 0 && sc[1] > 0 && getDisplay(zero))
        {
            int pos = valuePos(p, horizontal, axis, 0);
            g.setColor(getBorderColor(zero));
            if (horizontal)
                g.drawLine(pos, p.y, pos, p.y + p.height);
            else
                g.drawLine(p.x, pos, p.x + p.width, pos);
        }
        if (getDisplay(line))
        {
            Rectangle lr = horizontal ? new Rectangle(p.x, p.y + p.height, p.width, 1)
                : new Rectangle(axis == 2 ? p.x + p.width : p.x, p.y, 1, p.height);
            drawLine(g, line, lr);
        }
        // axis title
        int titleKind = axis == 2 ? ID_Y2_TITLE : ID_Y1_TITLE;
        TDGDataGrid dg = m_grid;
        String title = axis == 2 ? text("Y2TitleString", dg == null ? null : dg.getY2AxisTitle())
            : text("Y1TitleString", dg == null ? null : dg.getY1AxisTitle());
        if (horizontal)
            drawAxisTitle(g, titleKind, title, p.x + p.width / 2, p.y + p.height + fm.getHeight() + 4, false);
        else if (axis == 2)
            drawAxisTitle(g, titleKind, title, p.x + p.width + widest + 8, p.y + p.height / 2, true);
        else
            drawAxisTitle(g, titleKind, title, p.x - widest - 8, p.y + p.height / 2, true);
    }

    /** Group labels, axis line and title of the ordinal axis. */
    private void drawCategoryAxis(Graphics2D g, Rectangle p, boolean horizontal, int groups)
    {
        IdentObj label = getO1Label();
        g.setFont(font(label));
        FontMetrics fm = g.getFontMetrics();
        double slot = (horizontal ? p.height : p.width) / (double)groups;
        int widest = 0;
        if (getDisplay(label))
        {
            int skip = Math.max(0, getSkipCount(label));
            int end = Integer.MIN_VALUE;
            for (int g2 = Math.max(0, getSkipBegin(label)); g2 < groups; g2 += skip + 1)
            {
                String s = m_grid.columnLabel(g2);
                if (s == null || s.length() == 0)
                    continue;
                int sw = fm.stringWidth(s);
                int c = (int)Math.round((g2 + 0.5) * slot);
                Rectangle box = horizontal ? new Rectangle(p.x - 4 - sw, p.y + c - fm.getHeight() / 2, sw, fm.getHeight())
                    : new Rectangle(p.x + c - sw / 2, p.y + p.height + 3, sw, fm.getHeight());
                int start = horizontal ? box.y : box.x;
                if (start < end)
                    continue;
                end = (horizontal ? box.y + box.height : box.x + box.width) + 4;
                widest = Math.max(widest, sw);
                g.setColor(getFillColor(label));
                g.drawString(s, box.x, box.y + fm.getAscent());
                addHit(new IdentObj(ID_O1_LABEL, -1, g2), box);
            }
        }
        IdentObj line = getO1AxisLine();
        if (getDisplay(line))
            drawLine(g, line, horizontal ? new Rectangle(p.x, p.y, 1, p.height) : new Rectangle(p.x, p.y + p.height, p.width, 1));
        IdentObj grid = getO1MajorGrid();
        if (getDisplay(grid))
        {
            g.setColor(getBorderColor(grid));
            for (int g2 = 1; g2 < groups; g2++)
            {
                int c = (int)Math.round(g2 * slot);
                if (horizontal)
                    g.drawLine(p.x, p.y + c, p.x + p.width, p.y + c);
                else
                    g.drawLine(p.x + c, p.y, p.x + c, p.y + p.height);
            }
        }
        String title = text("O1TitleString", m_grid.getO1AxisTitle());
        if (horizontal)
            drawAxisTitle(g, ID_O1_TITLE, title, p.x - widest - 8, p.y + p.height / 2, true);
        else
            drawAxisTitle(g, ID_O1_TITLE, title, p.x + p.width / 2, p.y + p.height + fm.getHeight() + 6, false);
    }

    /** Draws an axis title centred on x, y (turned upright when vertical). */
    private void drawAxisTitle(Graphics2D g, int kind, String s, int x, int y, boolean vertical)
    {
        IdentObj id = id(kind);
        if (s == null || s.length() == 0 || !getDisplay(id))
            return;
        g.setFont(font(id));
        FontMetrics fm = g.getFontMetrics();
        int sw = fm.stringWidth(s);
        g.setColor(getFillColor(id));
        if (vertical)
        {
            AffineTransform old = g.getTransform();
            int cx = kind == ID_Y2_TITLE ? x + fm.getAscent() : x - fm.getDescent();
            g.rotate(-Math.PI / 2, cx, y);
            g.drawString(s, cx - sw / 2, y);
            g.setTransform(old);
            addHit(id, new Rectangle(cx - fm.getAscent(), y - sw / 2, fm.getHeight(), sw));
        }
        else
        {
            g.drawString(s, x - sw / 2, y + fm.getAscent());
            addHit(id, new Rectangle(x - sw / 2, y, sw, fm.getHeight()));
        }
    }

    private void drawLine(Graphics2D g, IdentObj id, Rectangle r)
    {
        Stroke old = g.getStroke();
        g.setStroke(new BasicStroke(Math.max(1, getLineWidth(id))));
        g.setColor(getBorderColor(id));
        g.drawLine(r.x, r.y, r.x + r.width - 1, r.y + r.height - 1);
        g.setStroke(old);
        addHit(id, new Rectangle(r.x - 2, r.y - 2, r.width + 4, r.height + 4));
    }

    // ---- pies

    private void drawPies(Graphics2D g, boolean hasData)
    {
        int type = getGraphType();
        IdentObj frameId = getPieFrame();
        Rectangle p = m_vc.virtToDest(getRect(frameId));
        if (p.width < 2 || p.height < 2)
            return;
        fillAndBorder(g, frameId, p, true);
        addHit(frameId, p);
        if (!hasData)
            return;
        int groups = Math.min(getNumGroups(), 12);
        int cols = (int)Math.ceil(Math.sqrt(groups));
        int rows = (groups + cols - 1) / cols;
        int first = firstSeries();
        int last = first + getNumSeries();
        IdentObj pieLabel = getPieLabel();
        g.setFont(font(pieLabel));
        int labelHeight = g.getFontMetrics().getHeight();
        for (int g2 = 0; g2 < groups; g2++)
        {
            Rectangle cell = new Rectangle(p.x + (g2 % cols) * p.width / cols, p.y + (g2 / cols) * p.height / rows,
                                           p.width / cols, p.height / rows);
            int d = (int)Math.min(cell.width * 0.55, cell.height - 3 * labelHeight - 8);
            if (d < 4)
                continue;
            int cx = cell.x + cell.width / 2;
            int cy = cell.y + (cell.height - labelHeight - 4) / 2;
            double total = 0;
            for (int s = first; s < last; s++)
                if (value(s, g2) > 0)
                    total += value(s, g2);
            double start = 90;
            for (int s = first; s < last && total > 0; s++)
            {
                double v = value(s, g2);
                if (!(v > 0))
                    continue;
                double extent = 360.0 * v / total;
                IdentObj id = new IdentObj(ID_RISER, s, g2);
                double mid = Math.toRadians(start + extent / 2);
                double detach = d / 2.0 * Math.max(0, Math.min(100, getPieSliceDetach(id))) / 100.0;
                double ox = Math.cos(mid) * detach;
                double oy = -Math.sin(mid) * detach;
                Arc2D arc = new Arc2D.Double(cx - d / 2.0 + ox, cy - d / 2.0 + oy, d, d, start, extent, Arc2D.PIE);
                if (!getTransparentFillColor(id))
                {
                    g.setColor(getFillColor(id));
                    g.fill(arc);
                }
                if (!getTransparentBorderColor(id))
                {
                    g.setColor(getBorderColor(id));
                    g.draw(arc);
                }
                addHit(id, arc);
                if (getPieFeelerTextDisplay() != 0)
                    drawSliceLabel(g, s, g2, v, total, cx + ox + Math.cos(mid) * d * 0.62, cy + oy - Math.sin(mid) * d * 0.62,
                                   Math.cos(mid) >= 0);
                start += extent;
            }
            if (isRing(type))
            {
                int hole = d / 2;
                Ellipse2D inner = new Ellipse2D.Double(cx - hole / 2.0, cy - hole / 2.0, hole, hole);
                g.setColor(getTransparentFillColor(frameId) ? getFillColor(getChartBackground()) : getFillColor(frameId));
                g.fill(inner);
                IdentObj ring = new IdentObj(ID_PIE_RING_LABEL, -1, g2);
                if (getDisplay(ring))
                {
                    String s = format(total, 2, NumberFormatCallBack.NO_AXIS, 0, 0, 0, -1, g2);
                    g.setFont(font(ring));
                    FontMetrics fm = g.getFontMetrics();
                    g.setColor(getFillColor(ring));
                    g.drawString(s, cx - fm.stringWidth(s) / 2, cy + fm.getAscent() / 2);
                    addHit(ring, new Rectangle(cx - fm.stringWidth(s) / 2, cy - fm.getAscent() / 2, fm.stringWidth(s), fm.getHeight()));
                }
            }
            IdentObj label = new IdentObj(ID_PIE_LABEL, -1, g2);
            String name = m_grid.columnLabel(g2);
            if (name != null && name.length() > 0 && getDisplay(label))
            {
                g.setFont(font(label));
                FontMetrics fm = g.getFontMetrics();
                int x = cx - fm.stringWidth(name) / 2;
                int y = cy + d / 2 + 4;
                g.setColor(getFillColor(label));
                g.drawString(name, x, y + fm.getAscent());
                addHit(label, new Rectangle(x, y, fm.stringWidth(name), fm.getHeight()));
            }
        }
    }

    /** Slice text: 0 value, 1 percent, 2 series name, 3 series name and percent. */
    private void drawSliceLabel(Graphics2D g, int s, int g2, double v, double total, double x, double y, boolean right)
    {
        IdentObj id = new IdentObj(ID_PIE_SLICE_LABEL, s, g2);
        if (!getDisplay(id))
            return;
        int kind = getPieLabelDisplay();
        String percent = format(100.0 * v / total, 1, NumberFormatCallBack.NO_AXIS, 0, 0, 0, s, g2) + "%";
        String text;
        if (kind == 0)
            text = format(v, 1, NumberFormatCallBack.NO_AXIS, 0, 0, 0, s, g2);
        else if (kind == 2)
            text = m_grid.rowLabel(s);
        else if (kind == 3)
            text = m_grid.rowLabel(s) + " " + percent;
        else
            text = percent;
        if (text == null)
            return;
        g.setFont(font(id));
        FontMetrics fm = g.getFontMetrics();
        int tx = right ? (int)x : (int)x - fm.stringWidth(text);
        int ty = (int)y + fm.getAscent() / 2;
        g.setColor(getFillColor(id));
        g.drawString(text, tx, ty);
        addHit(id, new Rectangle(tx, ty - fm.getAscent(), fm.stringWidth(text), fm.getHeight()));
    }

    // ---- legend

    private void drawLegend(Graphics2D g)
    {
        IdentObj area = getLegendArea();
        if (!getDisplay(area))
            return;
        Rectangle r = m_vc.virtToDest(getRect(area));
        if (r.width < 4 || r.height < 4)
            return;
        fillAndBorder(g, area, r, true);
        addHit(area, r);
        Shape oldClip = g.getClip();
        g.clipRect(r.x, r.y, r.width, r.height);
        IdentObj textId = getLegendText();
        g.setFont(font(textId));
        FontMetrics fm = g.getFontMetrics();
        int box = Math.max(6, fm.getAscent() - 2);
        boolean across = r.width >= r.height;
        int x = r.x + 6;
        int y = r.y + Math.max(2, across ? (r.height - fm.getHeight()) / 2 : 4);
        int first = firstSeries();
        int last = first + getNumSeries();
        for (int s = first; s < last; s++)
        {
            String name = m_grid.rowLabel(s);
            if (name == null)
                name = "";
            int width = box + 4 + fm.stringWidth(name) + 12;
            if (across && x + width > r.x + r.width && x > r.x + 6)
            {
                x = r.x + 6;
                y += fm.getHeight() + 2;
            }
            IdentObj marker = new IdentObj(ID_LEGEND_MARKER, s, -1);
            Rectangle m = new Rectangle(x, y + (fm.getHeight() - box) / 2, box, box);
            g.setColor(getFillColor(getSeries(s)));
            g.fill(m);
            g.setColor(getBorderColor(getSeries(s)));
            g.draw(m);
            addHit(marker, m);
            IdentObj text = new IdentObj(ID_LEGEND_TEXT, s, -1);
            g.setColor(getFillColor(text));
            g.drawString(name, x + box + 4, y + fm.getAscent());
            addHit(text, new Rectangle(x + box + 4, y, fm.stringWidth(name), fm.getHeight()));
            if (across)
                x += width;
            else
                y += fm.getHeight() + 2;
        }
        g.setClip(oldClip);
    }

    // ---- selection

    private void drawSelection(Graphics2D g)
    {
        m_handles = null;
        if (m_selection == null)
            return;
        g.setColor(Color.black);
        if (isMovable(m_selection.getObjectID()))
        {
            Rectangle r = m_vc.virtToDest(getRect(m_selection));
            m_handles = handles(r);
            for (int i = 0; i < m_handles.length; i++)
            {
                g.setColor(Color.white);
                g.fill(m_handles[i]);
                g.setColor(Color.black);
                g.draw(m_handles[i]);
            }
            return;
        }
        Stroke old = g.getStroke();
        g.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] {2f, 2f}, 0f));
        for (int i = 0; i < m_hits.size(); i++)
        {
            Object[] hit = (Object[])m_hits.elementAt(i);
            if (selects((IdentObj)hit[0]))
                g.draw(((Shape)hit[1]).getBounds());
        }
        g.setStroke(old);
    }

    /** True when the object is the selection or part of it (a riser of a selected series). */
    private boolean selects(IdentObj id)
    {
        if (id.equals(m_selection))
            return true;
        return id.getObjectID() == m_selection.getObjectID() && m_selection.getGroupID() < 0
            && (m_selection.getSeriesID() < 0 ? id.getSeriesID() < 0 : id.getSeriesID() == m_selection.getSeriesID());
    }

    private static boolean isMovable(int kind)
    {
        return kind == ID_TITLE || kind == ID_SUBTITLE || kind == ID_FOOTNOTE || kind == ID_LEGEND_AREA
            || kind == ID_FRAME || kind == ID_PIE_FRAME;
    }

    /** Handles sw, se, nw, ne, n, s, w, e (codes 4 to 11 in this order). */
    private static Rectangle[] handles(Rectangle r)
    {
        int[][] at = {{0, 2}, {2, 2}, {0, 0}, {2, 0}, {1, 0}, {1, 2}, {0, 1}, {2, 1}};
        Rectangle[] hs = new Rectangle[at.length];
        for (int i = 0; i < at.length; i++)
            hs[i] = new Rectangle(r.x + at[i][0] * r.width / 2 - 3, r.y + at[i][1] * r.height / 2 - 3, 6, 6);
        return hs;
    }

    private int handleAt(Point pt)
    {
        if (m_handles != null)
            for (int i = 0; i < m_handles.length; i++)
                if (m_handles[i].contains(pt))
                    return i + 4;
        return 0;
    }

    // ---- helpers

    private void fillAndBorder(Graphics2D g, IdentObj id, Shape shape, boolean border)
    {
        if (!getTransparentFillColor(id))
        {
            g.setColor(getFillColor(id));
            g.fill(shape);
        }
        if (border && !getTransparentBorderColor(id))
        {
            Stroke old = g.getStroke();
            g.setStroke(new BasicStroke(Math.max(1, getLineWidth(id))));
            g.setColor(getBorderColor(id));
            g.draw(shape);
            g.setStroke(old);
        }
    }

    private Font font(IdentObj id)
    {
        int bits = getFontStyle(id);
        int style = ((bits & 2) != 0 ? Font.BOLD : 0) | ((bits & 1) != 0 ? Font.ITALIC : 0);
        return new Font(getFontName(id), style, Math.max(1, getFontSize(id)));
    }

    /** The text given to the chart, else the one the data grid gives. */
    private String text(String key, String fromGrid)
    {
        String s = str(key);
        return s != null ? s : fromGrid;
    }

    private String format(double v, int labelType, int axis, double min, double max, double step, int s, int g)
    {
        NumberFormatCallBack f = m_formatCallBack != null ? m_formatCallBack : PLAIN_FORMAT;
        return f.format(v, labelType, axis, min, max, step, s, g);
    }

    /** The value of series s in group g, NaN when there is none. */
    private double value(int s, int g)
    {
        if (m_grid == null)
            return Double.NaN;
        Object v = m_grid.getValue(s, g * Math.max(1, getNumColumnsInGroup()));
        return v instanceof Number ? ((Number)v).doubleValue() : Double.NaN;
    }

    private int firstSeries()
    {
        int viewable = getViewableSeries();
        return (viewable > 0 && viewable < getNumTotalSeries()) ? Math.max(0, getScrollOffsetSeries()) : 0;
    }

    private boolean onY2(int s)
    {
        return getAxisAssignment(s) == 1;
    }

    private int seriesKind(int s)
    {
        switch (getSeriesType(s))
        {
            case 1: return BAR;
            case 2: return LINE;
            case 3: return AREA;
            default: return kindOf(getGraphType());
        }
    }

    private double[] scaleOf(int axis)
    {
        return axis == 2 ? m_y2 : m_y1;
    }

    /** Pixel position of value v along the value axis of plot area p. */
    private int valuePos(Rectangle p, boolean horizontal, int axis, double v)
    {
        double[] sc = scaleOf(axis);
        double f = (v - sc[0]) / (sc[1] - sc[0]);
        if (getAxisDescending(id(axis == 2 ? ID_Y2_AXIS : ID_Y1_AXIS)))
            f = 1 - f;
        return horizontal ? p.x + (int)Math.round(f * p.width) : p.y + p.height - (int)Math.round(f * p.height);
    }

    private static void include(double[] range, double v)
    {
        range[0] = Math.min(range[0], v);
        range[1] = Math.max(range[1], v);
    }

    /**
     * Scale of an axis as {min, max, step, auto min, auto max}: rounded limits around the data,
     * unless the axis was given its own.
     */
    private double[] scale(double[] range, int axisKind, boolean includeZero, boolean minAuto, double min,
                           boolean maxAuto, double max)
    {
        double lo = range[0] > range[1] ? 0 : range[0];
        double hi = range[0] > range[1] ? 1 : range[1];
        if (includeZero)
        {
            lo = Math.min(lo, 0);
            hi = Math.max(hi, 0);
        }
        if (hi - lo <= 0)
            hi = lo + Math.max(1, Math.abs(lo));
        double rough = (hi - lo) / 5;
        double mag = Math.pow(10, Math.floor(Math.log10(rough)));
        double norm = rough / mag;
        double step = (norm < 1.5 ? 1 : norm < 3 ? 2 : norm < 7 ? 5 : 10) * mag;
        double autoMin = Math.floor(lo / step) * step;
        double autoMax = Math.ceil(hi / step) * step;
        double smin = minAuto ? autoMin : min;
        double smax = maxAuto ? autoMax : max;
        if (smax <= smin)
            smax = smin + step;
        IdentObj axis = id(axisKind);
        double kept = idDbl(axis, "GridStep");
        if (!getGridStepAuto(axis) && kept > 0 && (smax - smin) / kept <= 100)
            step = kept;
        else if ((smax - smin) / step > 100)
            step = (smax - smin) / 10;
        return new double[] {smin, smax, step, autoMin, autoMax};
    }

    private static boolean isPie(int type)
    {
        return (type >= 55 && type <= 60) || type == 93 || type == 94;
    }

    private static boolean isRing(int type)
    {
        return type == 56 || type == 58 || type == 94;
    }

    private static boolean isHorizontal(int type)
    {
        return type >= 24 && type <= 30;
    }

    private static boolean isStacked(int type)
    {
        switch (type)
        {
            case 18: case 20: case 22: case 23: case 25: case 27: case 29: case 30:
                return true;
            default:
                return false;
        }
    }

    private static boolean isPercent(int type)
    {
        return type == 23 || type == 30;
    }

    /** How series of a graph type are drawn. */
    private static int kindOf(int type)
    {
        if (type == 6 || (type >= 31 && type <= 40))
            return AREA;
        if (type == 7 || (type >= 41 && type <= 54) || (type >= 70 && type <= 88))
            return LINE;
        if (type >= 61 && type <= 69)
            return POINT;
        return BAR;
    }

    // ------------------------------------------------------------------ input

    /** Turns mouse and key input into TDGEvents, and moves or resizes the selected object. */
    private class InputHandler implements MouseListener, MouseMotionListener, KeyListener
    {
        public void mousePressed(MouseEvent e)
        {
            requestFocusInWindow();
            IdentObj obj = getObjectAt(e.getX(), e.getY());
            m_dragStart = e.getPoint();
            m_dragHandle = handleAt(e.getPoint());
            boolean changed = false;
            if (m_dragHandle == 0 && obj != null && !obj.equals(m_selection))
            {
                m_selection = new IdentObj(obj);
                changed = true;
            }
            m_dragObject = null;
            if (m_selection != null && isMovable(m_selection.getObjectID())
                && (m_dragHandle != 0 || m_selection.equals(obj)))
            {
                m_dragObject = new IdentObj(m_selection);
                m_dragRect = getVC().virtToDest(getRect(m_dragObject));
            }
            firePerspectiveEvent(3965, new TDGMouseState(e, obj), 0);
            if (changed)
            {
                repaint();
                firePerspectiveEvent(3959, getSelectionID(), 0);
            }
        }

        public void mouseDragged(MouseEvent e)
        {
            if (m_dragObject != null)
            {
                int dx = e.getX() - m_dragStart.x;
                int dy = e.getY() - m_dragStart.y;
                VirtualCoords vc = getVC();
                if (m_dragHandle == 0)
                {
                    // moved: the virtual size stays as it is
                    Rectangle v = getRect(m_dragObject);
                    Rectangle from = vc.destToVirt(m_dragRect);
                    Rectangle to = vc.destToVirt(new Rectangle(m_dragRect.x + dx, m_dragRect.y + dy,
                                                               m_dragRect.width, m_dragRect.height));
                    m_dragRect.translate(dx, dy);
                    m_dragStart = e.getPoint();
                    v.translate(to.x - from.x, to.y - from.y);
                    setRect(m_dragObject, v);
                    dx = dy = 0;
                }
                Rectangle r = new Rectangle(m_dragRect);
                switch (m_dragHandle)
                {
                    case 4: r.x += dx; r.width -= dx; r.height += dy; break;
                    case 5: r.width += dx; r.height += dy; break;
                    case 6: r.x += dx; r.width -= dx; r.y += dy; r.height -= dy; break;
                    case 7: r.width += dx; r.y += dy; r.height -= dy; break;
                    case 8: r.y += dy; r.height -= dy; break;
                    case 9: r.height += dy; break;
                    case 10: r.x += dx; r.width -= dx; break;
                    case 11: r.width += dx; break;
                }
                if (m_dragHandle != 0 && r.width >= 8 && r.height >= 8)
                    setRect(m_dragObject, vc.destToVirt(r));
            }
            firePerspectiveEvent(3966, new TDGMouseState(e, getObjectAt(e.getX(), e.getY())), 0);
        }

        public void mouseReleased(MouseEvent e)
        {
            m_dragObject = null;
            firePerspectiveEvent(3967, new TDGMouseState(e, getObjectAt(e.getX(), e.getY())), 0);
        }

        public void mouseClicked(MouseEvent e)
        {
            firePerspectiveEvent(3974, new TDGMouseState(e, getObjectAt(e.getX(), e.getY())), 0);
        }

        public void mouseMoved(MouseEvent e)
        {
            // The handle under the mouse, 0 when it leaves one.
            int handle = handleAt(e.getPoint());
            if (handle != m_overHandle)
            {
                m_overHandle = handle;
                firePerspectiveEvent(3976, Integer.valueOf(handle), 0);
            }
            firePerspectiveEvent(3968, new TDGMouseState(e, getObjectAt(e.getX(), e.getY())), 0);
        }

        public void mouseEntered(MouseEvent e)
        {
            firePerspectiveEvent(3973, new TDGMouseState(e, getObjectAt(e.getX(), e.getY())), 0);
        }

        public void mouseExited(MouseEvent e)
        {
            firePerspectiveEvent(3972, new TDGMouseState(e, null), 0);
        }

        public void keyPressed(KeyEvent e)
        {
            firePerspectiveEvent(3969, new KeyState(e), 0);
        }

        public void keyReleased(KeyEvent e)
        {
            firePerspectiveEvent(3970, new KeyState(e), 0);
        }

        public void keyTyped(KeyEvent e)
        {
            firePerspectiveEvent(3971, new KeyState(e), 0);
        }
    }

    private static final int BAR = 0;
    private static final int AREA = 1;
    private static final int LINE = 2;
    private static final int POINT = 3;
    private static final NumberFormatCallBack PLAIN_FORMAT = new NumberFormatCallBack();

    private VirtualCoords m_vc = new VirtualCoords(1, 1);
    /** What was drawn where in the last painting: {IdentObj, Shape}, back to front. */
    private Vector m_hits = new Vector();
    private double[] m_y1 = {0, 1, 0.2, 0, 1};
    private double[] m_y2 = {0, 1, 0.2, 0, 1};
    private double[] m_x1 = {0, 1, 0.2, 0, 1};
    private boolean m_useY2;
    private int m_lastAlert;
    private Rectangle[] m_handles;
    private int m_overHandle;
    private IdentObj m_dragObject;
    private int m_dragHandle;
    private Point m_dragStart;
    private Rectangle m_dragRect;
}
