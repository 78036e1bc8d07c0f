package oracle.dss.graph.gui;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.dss.dataView.UIDataview;
import oracle.dss.graph.GraphTypeAndSubtype;
import oracle.dss.graph.GraphTypeConverter;
import oracle.dss.graph.Subtype;
import oracle.dss.graph.Type;
import oracle.dss.graph.UIGraph;

/**
 * The graph type converter of a graph: offers the graph types as types (bar, line, pie, ...)
 * with their subtypes (clustered, stacked, ...), and converts between a type and subtype and the
 * graph type code of the graph.
 * <p>
 * Each subtype stands for one graph type code. The line subtype "Points" is the absolute line
 * type drawn without data lines; it is the point type of <code>isPointType</code>.
 */
public class GraphTypeConverterAdapter implements GraphTypeConverter
{
    // ids of the types that the conversion treats specially (the type ids are the positions
    // in TYPE_KEYS)
    private static final int BAR  = 0;
    /**
     * Must equal the position of "LINE_VERT" in TYPE_KEYS and of the line row in SUBTYPES.
     */
    private static final int LINE = 3;

    // Per type: its key (names its bundle texts), whether it can be drawn with
    // and without the 3D effect, and its subtypes as {graph type code, key}. The subtype ids are
    // the positions in these lists.
    private static final String[] TYPE_KEYS =
        {"BAR_VERT", "BAR_HORIZ", "AREA_VERT", "LINE_VERT", "PIE", "SCATTER", "POLAR", "STOCK", "BUBBLE"};

    /**
     * Parallel to TYPE_KEYS; it needs one entry per row of SUBTYPES.
     */
    private static final boolean[] SUPPORTS_3D =
        {true, true, true, true, true, false, false, false, false};

    /**
     * Rows follow the order of TYPE_KEYS. Reordering rows or entries changes the type and subtype
     * ids that callers hold. Code 41 appears twice in the line row; only the data-line flag tells
     * the two apart.
     */
    private static final Object[][][] SUBTYPES = {
        // bar
        { {17, "BAR_VERT_CLUST"}, {18, "BAR_VERT_STACK"}, {23, "BAR_VERT_PERCENT"},
          {21, "BAR_VERT_CLUST2Y"}, {22, "BAR_VERT_STACK2Y"},
          {19, "BAR_VERT_CLUST_SPLIT2Y"}, {20, "BAR_VERT_STACK_SPLIT2Y"} },
        // horizontal bar
        { {24, "BAR_HORIZ_CLUST"}, {25, "BAR_HORIZ_STACK"}, {30, "BAR_HORIZ_PERCENT"},
          {28, "BAR_HORIZ_CLUST2Y"}, {29, "BAR_HORIZ_STACK2Y"},
          {26, "BAR_HORIZ_CLUST_SPLIT2Y"}, {27, "BAR_HORIZ_STACK_SPLIT2Y"} },
        // area
        { {31, "AREA_VERT_ABS"}, {32, "AREA_VERT_STACK"}, {35, "AREA_VERT_PERCENT"} },
        // line: the last subtype is the absolute line without data lines
        { {41, "LINE_VERT_ABS"}, {42, "LINE_VERT_STACK"}, {47, "LINE_VERT_PERCENT"},
          {41, "LINE_VERT_POINTS"} },
        // pie
        { {55, "PIE"}, {56, "RING"}, {57, "MULTI_PIE"}, {58, "MULTI_RING"},
          {93, "PIE_BAR"}, {94, "RING_BAR"} },
        // scatter
        { {61, "SCATTER"}, {62, "SCATTER_DUAL_Y"}, {63, "SCATTER_WITH_LABELS"},
          {64, "SCATTER_DUAL_Y_WITH_LABELS"} },
        // polar
        { {65, "POLAR"}, {66, "POLAR_DUAL_Y"} },
        // stock
        { {70, "STOCK_OHLC_CANDLE"}, {71, "STOCK_OHLC_CANDLE_VOLUME"}, {72, "STOCK_OC_CANDLE"},
          {84, "STOCK_OC_CANDLE_VOLUME"}, {83, "STOCK_OHLC_VOLUME"}, {82, "STOCK_HL_VOLUME"},
          {88, "STOCK_HLC_VOLUME"} },
        // bubble
        { {89, "BUBBLE"}, {90, "BUBBLE_WITH_LABELS"}, {91, "BUBBLE_DUAL_Y"},
          {92, "BUBBLE_DUAL_Y_WITH_LABELS"} }
    };

    // the subtype of the line type that stands for the points-only line graph
    private static final int POINTS_SUBTYPE = 3;

    /**
     * Creates the converter of a graph. The names of the types follow the graph's locale.
     */
    public GraphTypeConverterAdapter(UIGraph graph)
    {
        m_graph = graph;
        // Builds m_types now; getTypes returns null until setLocale has run.
        setLocale(((UIDataview)graph).getLocale());
    }

    /**
     * @return the type and subtype of the graph's graph type; the first subtype of the bar type
     *         for a graph type that no subtype stands for
     */
    public GraphTypeAndSubtype getTypeAndSubtype()
    {
        int graphType = m_graph.getGraphType();
        // The first match wins. Code 41 is found as subtype 0 before the points entry, so the
        // points case must be decided below.
        for (int t = 0; t < SUBTYPES.length; t++)
        {
            for (int st = 0; st < SUBTYPES[t].length; st++)
            {
                if (_code(t, st) == graphType)
                {
                    // the absolute line without data lines is the points subtype
                    if (t == LINE && st == 0 && !m_graph.isLineDataLineDisplayed())
                        st = POINTS_SUBTYPE;
                    return new GraphTypeAndSubtype(t, st);
                }
            }
        }
        // A code that no subtype stands for falls back to clustered vertical bar, so the result is
        // never null.
        return new GraphTypeAndSubtype(BAR, 0);
    }

    /**
     * Gives the graph the graph type of the type and subtype. Unknown types or subtypes are
     * ignored.
     */
    public void setTypeAndSubtype(GraphTypeAndSubtype typeAndSubtype)
    {
        if (typeAndSubtype == null)
            return;
        int t = typeAndSubtype.type;
        int st = typeAndSubtype.subtype;
        // Out-of-range ids are ignored, leaving the graph type and the data-line flag unchanged.
        if (t < 0 || t >= SUBTYPES.length || st < 0 || st >= SUBTYPES[t].length)
            return;

        // Both absolute line and points set code 41; the data-line flag below is what separates
        // them.
        m_graph.setGraphType(_code(t, st));
        // Only line subtypes touch the flag. Other types keep whatever data-line setting was there
        // before.
        if (t == LINE)
            m_graph.setLineDataLineDisplayed(st != POINTS_SUBTYPE);
    }

    /**
     * @return true when the graph is the line graph that shows points only
     */
    public boolean isPointType()
    {
        // Recomputed from the graph on each call, so it follows type changes made elsewhere.
        GraphTypeAndSubtype ts = getTypeAndSubtype();
        return ts.type == LINE && ts.subtype == POINTS_SUBTYPE;
    }

    /**
     * @return the types (Type) with their subtypes (Subtype), named in the locale last set
     */
    public Vector getTypes()
    {
        // Returns the stored Vector itself, not a copy.
        return m_types;
    }

    /**
     * Names the types and subtypes in the given locale (the default locale for null).
     */
    public void setLocale(Locale locale)
    {
        // Every key needs "Type ", "Subtype " and "Description " entries in this bundle. A missing
        // one makes getString throw MissingResourceException.
        ResourceBundle bundle = (locale != null)
            ? ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle", locale)
            : ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle");

        Vector types = new Vector();
        for (int t = 0; t < SUBTYPES.length; t++)
        {
            Vector subtypes = new Vector();
            for (int st = 0; st < SUBTYPES[t].length; st++)
            {
                String key = (String)SUBTYPES[t][st][1];
                // For the key BAR_VERT_CLUST this reads "Subtype BAR_VERT_CLUST" and "Description
                // BAR_VERT_CLUST". It uses images/BAR_VERT_CLUST.gif and
                // images/BAR_VERT_CLUST_2D.gif.
                subtypes.addElement(new Subtype(st, bundle.getString("Subtype " + key),
                                                bundle.getString("Description " + key),
                                                "images/" + key + ".gif",
                                                "images/" + key + "_2D.gif"));
            }
            // The type's icon comes from its first subtype's key, for example
            // images/S_BAR_VERT_CLUST.gif.
            types.addElement(new Type(t, bundle.getString("Type " + TYPE_KEYS[t]),
                                      "images/S_" + SUBTYPES[t][0][1] + ".gif", subtypes,
                                      SUPPORTS_3D[t], true));
        }
        // Assigned only after the whole list is built, so if a lookup throws, the previous list
        // stays in place.
        m_types = types;
    }

    private static int _code(int type, int subtype)
    {
        // Element 0 of each subtype entry is an Integer code; element 1 is its key.
        return ((Integer)SUBTYPES[type][subtype][0]).intValue();
    }

    protected UIGraph m_graph;
    protected Vector m_types;
}
