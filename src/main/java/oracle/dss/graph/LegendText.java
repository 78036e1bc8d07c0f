/*
 * Exposes a graph legend's text settings (font, horizontal alignment, autofit size bounds, word
 * wrap and size mode) by reading and writing them live on the rendering perspective object, mostly
 * keyed by the legend text identifier. The fields filled from GraphDefaultValues at construction
 * act only as baselines. getXML writes a property when isDefGen is set or the live value differs
 * from its baseline, and returns null when nothing was written. setXML reads the same property
 * names back through the public setters, so the same validation applies on load. All font work
 * goes to one lazily created GraphFont shared by every font accessor.
 */
package oracle.dss.graph;

import java.awt.Color;
import java.awt.Font;

import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewFont;
import oracle.dss.dataView.DataviewFontAttribute;
import oracle.dss.dataView.FontAttribute;
import oracle.dss.dataView.WordWrapEnabled;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.Perspective;
import tdg.PerspectiveBase;
import tdg.draw.IdentObj;

public class LegendText extends BaseGraphComponent implements FontAttribute, WordWrapEnabled, UILegendText, DataviewFontAttribute
{

    /**
     * Baselines copied from GraphDefaultValues at construction; no setter updates them, so getXML
     * compares live perspective values against the defaults to decide what to serialize.
     */
    protected String  fontTypeface;
    protected Color   fontColor;
    protected int     fontStyle;
    protected int     fontSize;
    protected int     graphProportionalFontSize;
    protected boolean textFittingAutomatic;
    protected int     horizontalAlignment;
    protected int     d_maxAutoFontSize;
    protected int     d_minAutoFontSize;
    protected boolean d_wordWrapEnabled;

    /**
     * Property keys shared by setXML and getXML so a saved node loads back under the same names.
     */
    private static final String maxAutoFontSizeName       = "maxAutoFontSize";
    private static final String minAutoFontSizeName       = "minAutoFontSize";

    /**
     * Created on first use by whichever font accessor runs first; later calls reuse the same
     * instance.
     */
    protected GraphFont         m_font;

    /**
     * Method signatures passed to the error handler as the reporting method's identity.
     */
    private static final String setMaxAutoFontSizeMethod  = "void setMaxAutoFontSize(int size)";
    private static final String setMinAutoFontSizeMethod  = "void setMinAutoFontSize(int size)";


    public LegendText(Graph g)
    {
        super(g);
        // m_pfj is read right after super(g), so the base constructor must leave it set;
        // m_identObj must be assigned before any accessor or GraphFont uses it.
        m_identObj = ((PerspectiveBase) m_pfj).getLegendText();
        initDefaultValues();
    }


    private void initDefaultValues()
    {
        fontTypeface = GraphDefaultValues.getLegendFontTypeface();
        fontColor = GraphDefaultValues.getLegendFontColor();
        fontStyle = GraphDefaultValues.getLegendFontStyle();
        fontSize = GraphDefaultValues.getLegendFontSize();
        horizontalAlignment = GraphDefaultValues.getLegendHorizontalAlignment();
        graphProportionalFontSize = GraphDefaultValues.getLegendGraphProportionalFontSize();
        textFittingAutomatic = GraphDefaultValues.isLegendTextFittingAutomatic();
        d_maxAutoFontSize = GraphDefaultValues.getLegendMaxAutoFontSize();
        d_minAutoFontSize = GraphDefaultValues.getLegendMinAutoFontSize();
        d_wordWrapEnabled = GraphDefaultValues.getLegendWordWrapEnabled();
    }


    /**
     * getUIGraphFont, setFont and getFont repeat this null check, so any of them can create the
     * shared instance.
     */
    public GraphFont getGraphFont()
    {
        if (m_font == null)
            m_font = new GraphFont(m_graph, m_identObj);
        return m_font;
    }


    public DataviewFont getDataviewFont()
    {
        return (DataviewFont) getGraphFont();
    }


    public UIGraphFont getUIGraphFont()
    {
        if (m_font == null)
            m_font = new GraphFont(m_graph, m_identObj);
        return m_font;
    }


    /**
     * Selects the legend entry for series dim1 (dim2 is not used) and reports success only if the
     * perspective's selection afterwards equals the requested identifier; a negative dim1 returns
     * false without touching the selection.
     */
    public boolean selectObject(int dim1, int dim2)
    {
        boolean rc = false;
        if (dim1 >= 0)
        {
            IdentObj obj = new IdentObj(m_identObj);
            obj.setSeriesID(dim1);
            ((Perspective) m_pfj).setSelection(obj);
            rc = obj.equals(((Perspective) m_pfj).getSelectionID());
        }
        return rc;
    }


    public boolean isFontSizeAbsolute()
    {
        return ((PerspectiveBase) m_pfj).getFontSizeAbsolute(m_identObj);
    }


    public void setFontSizeAbsolute(boolean absSize)
    {
        ((PerspectiveBase) m_pfj).setFontSizeAbsolute(m_identObj, absSize);
    }


    /**
     * Autofit is one legend-wide perspective setting, not keyed by m_identObj as wrap and
     * alignment are.
     */
    public boolean isTextFittingAutomatic()
    {
        return ((PerspectiveBase) m_pfj).getLegendTextAutofit();
    }


    public void setTextFittingAutomatic(boolean on)
    {
        ((PerspectiveBase) m_pfj).setLegendTextAutofit(on);
    }


    public void setFont(Font font)
    {
        if (m_font == null)
            m_font = new GraphFont(m_graph, m_identObj);
        m_font.setFont(font);
    }


    public Font getFont()
    {
        if (m_font == null)
            m_font = new GraphFont(m_graph, m_identObj);
        return m_font.getFont();
    }


    // In which column position should the text be located.
    public int getHorizontalAlignment()
    {
        // The perspective stores its own justification code, which is converted to the Swing-style
        // value callers use.
        return convertPFJHAlignmentToSwing(((PerspectiveBase) m_pfj).getTextJustHoriz(m_identObj));
    }


    public void setHorizontalAlignment(int a)
    {
        // A result of -1 means the value has no perspective equivalent; it is logged and the
        // current alignment is kept.
        int i = convertSwingHAlignmentToPFJ(a);
        if (i == -1)
        {
            ((Dataview) m_graph).getErrorHandler().log("invalid horizontal aligment", "oracle.dss.graph.LegendText", "setHorizontalAlignment(a)");
        }
        else
        {
            ((PerspectiveBase) m_pfj).setTextJustHoriz(m_identObj, i);
        }
    }


    public int getMaxAutoFontSize()
    {
        // Like autofit itself, the size bounds are legend-wide and not keyed by m_identObj.
        return ((PerspectiveBase) m_pfj).getTextAutofitMax();
    }


    public void setMaxAutoFontSize(int a)
    {
        // Sizes below 1, including 0 and negatives, are logged and ignored rather than clamped.
        if (a < 1)
        {
            ((Dataview) m_graph).getErrorHandler().log("invalid size", getClass().getName(), setMaxAutoFontSizeMethod);
            return;
        }

        ((PerspectiveBase) m_pfj).setTextAutofitMax(a);
    }


    public int getMinAutoFontSize()
    {
        return ((PerspectiveBase) m_pfj).getTextAutofitMin();
    }


    public void setMinAutoFontSize(int a)
    {
        if (a < 1)
        {
            ((Dataview) m_graph).getErrorHandler().log("invalid size", getClass().getName(), setMinAutoFontSizeMethod);
            return;
        }

        ((PerspectiveBase) m_pfj).setTextAutofitMin(a);
    }


    public boolean isWordWrapEnabled()
    {
        return ((PerspectiveBase) m_pfj).getTextWrap(m_identObj);
    }


    public void setWordWrapEnabled(boolean on)
    {
        ((PerspectiveBase) m_pfj).setTextWrap(m_identObj, on);
    }


    protected int convertHorizontalAlignmentToInt(String horizontalAlignment)
    {
        // Any unrecognized string, e.g. "JUSTIFY", falls through to 0, the same result as
        // "CENTER"; a null argument throws NullPointerException at equals.
        int horizontalAlignInt = 0;

        // Inverse of convertHorizontalAlignmentToString; 2, 0 and 4 match SwingConstants LEFT,
        // CENTER and RIGHT, which setXML then hands to setHorizontalAlignment.
        if (horizontalAlignment.equals("LEFT"))
            horizontalAlignInt = 2;
        else if (horizontalAlignment.equals("CENTER"))
            horizontalAlignInt = 0;
        else if (horizontalAlignment.equals("RIGHT"))
            horizontalAlignInt = 4;

        return horizontalAlignInt;
    }


    protected String convertHorizontalAlignmentToString(int horizontalAlignment)
    {
        // Any value other than 0, 2 or 4, e.g. 1, yields the empty string, which getXML would
        // write as is.
        String horizontalAlignString = "";

        switch (horizontalAlignment)
        {
            case 0:
            {
                horizontalAlignString = "CENTER";
                break;
            }
            case 2:
            {
                horizontalAlignString = "LEFT";
                break;
            }
            case 4:
            {
                horizontalAlignString = "RIGHT";
                break;
            }
        }

        return horizontalAlignString;
    }


    /**
     * Each property is applied only when present; absent ones leave the perspective's current
     * value unchanged.
     */
    protected void setXML(ObjectNode node)
    {
        PropertyNode tfAuto = ((BaseObjectNode) node).getProperty("textFittingAutomatic");
        if (tfAuto != null)
            setTextFittingAutomatic(tfAuto.getValueAsBoolean());
        PropertyNode fsa = ((BaseObjectNode) node).getProperty("fontSizeAbsolute");
        if (fsa != null)
            setFontSizeAbsolute(fsa.getValueAsBoolean());
        PropertyNode ha = ((BaseObjectNode) node).getProperty("horizontalAlignment");
        if (ha != null)
        {
            String horizontalAlignmentString = ha.getValueAsString();
            // The saved name is turned back into its Swing-style number before
            // setHorizontalAlignment converts it for the perspective.
            int horizontalAlignmentInt = convertHorizontalAlignmentToInt(horizontalAlignmentString);

            setHorizontalAlignment(horizontalAlignmentInt);
        }
        PropertyNode max = ((BaseObjectNode) node).getProperty(maxAutoFontSizeName);
        if (max != null)
            setMaxAutoFontSize(max.getValueAsInteger());
        PropertyNode min = ((BaseObjectNode) node).getProperty(minAutoFontSizeName);
        if (min != null)
            setMinAutoFontSize(min.getValueAsInteger());
        PropertyNode wrap = ((BaseObjectNode) node).getProperty("wordWrapEnabled");
        if (wrap != null)
            setWordWrapEnabled(wrap.getValueAsBoolean());

        ObjectNode graphFontBaseObjectNode = node.getPropertyValueAsObjectNode("GraphFont", true);
        if (graphFontBaseObjectNode != null)
        {
            // Goes through getGraphFont so loaded font settings land on the same shared instance
            // that getXML later reads.
            GraphFont gFont = (GraphFont) getGraphFont();
            gFont.setXML(graphFontBaseObjectNode);
        }
    }


    /**
     * Example: with isDefGen false, a default of word wrap off and the perspective now wrapping,
     * only wordWrapEnabled is added, plus a font node if GraphFont reports one.
     */
    protected ObjectNode getXML(boolean isDefGen)
    {
        String currentHorizontalAlignment = "";
        ObjectNode node = new ObjectNode("LegendText");

        boolean isLegendNode = false;
        if (isDefGen || isTextFittingAutomatic() != textFittingAutomatic)
        {
            ((BaseObjectNode) node).addProperty("textFittingAutomatic", isTextFittingAutomatic());
            isLegendNode = true;
        }

        // The baseline for size mode is the graph's fontsizeabsolute field rather than a default
        // held here.
        if (isDefGen || m_graph.fontsizeabsolute != isFontSizeAbsolute())
        {
            ((BaseObjectNode) node).addProperty("fontSizeAbsolute", isFontSizeAbsolute());
            isLegendNode = true;
        }

        // Both sides are in the Swing-style form returned by getHorizontalAlignment, so the stored
        // default must use that form as well.
        if (isDefGen || horizontalAlignment != getHorizontalAlignment())
        {
            currentHorizontalAlignment = convertHorizontalAlignmentToString(getHorizontalAlignment());
            ((BaseObjectNode) node).addProperty("horizontalAlignment", (String) currentHorizontalAlignment);
            isLegendNode = true;
        }

        if (isDefGen || d_maxAutoFontSize != getMaxAutoFontSize())
        {
            ((BaseObjectNode) node).addProperty(maxAutoFontSizeName, getMaxAutoFontSize());
            isLegendNode = true;
        }

        if (isDefGen || d_minAutoFontSize != getMinAutoFontSize())
        {
            ((BaseObjectNode) node).addProperty(minAutoFontSizeName, getMinAutoFontSize());
            isLegendNode = true;
        }

        if (isDefGen || d_wordWrapEnabled != isWordWrapEnabled())
        {
            ((BaseObjectNode) node).addProperty("wordWrapEnabled", isWordWrapEnabled());
            isLegendNode = true;
        }

        // GraphFont decides its own differences against the baselines passed in; a non-null result
        // counts as content.
        ObjectNode fontXML = getGraphFont().getXML(fontTypeface, fontStyle, fontSize, fontColor, graphProportionalFontSize, isDefGen);
        if (fontXML != null)
        {
            node.addProperty(fontXML);
            isLegendNode = true;
        }

        // Null tells the caller there is nothing to persist, so no LegendText element needs to be
        // written.
        return (isLegendNode ? node : null);
    }
}
