package oracle.dss.thin.beans.dataView;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.thin.beans.CaboUtils;

/**
 * This is a class for display border mechanism.
 *
 * The component of display border is dependent on view style.
 */
public class CellBorderBean extends BaseWebBean
{
    /** constructor */
    public CellBorderBean()
    {
        // The namespace must match getNamespaceURI so the registered renderers find this bean.
        super("http://xmlns.oracle.com/bibeans", "cellBorder" , null);
        // Registers the renderers on each construction so the cellBorder node can be rendered.
        CaboUtils.registerBIBeanRenderers();
    }

    /**
     * The view style is kept as a bean attribute under VIEWSTYLE_ATTR rather than in a field.
     */
    public CellBorderBean(ViewStyle viewstyle)
    {
        this();
        setViewStyle(viewstyle);
    }

    public String getNamespaceURI() { return "http://xmlns.oracle.com/bibeans"; }

    /**
     * Returns current border and cell view style.
     *
     * @return current border and cell view style.
     */
    public ViewStyle getViewStyle()
    {
        return (ViewStyle)getAttributeValue(VIEWSTYLE_ATTR);
    }

    /**
     * Sets the bar border and cell view style
     *
     * @param viewstyle border and cell view style.
     */
    public void setViewStyle(ViewStyle viewstyle)
    {
        setAttributeValue(VIEWSTYLE_ATTR, viewstyle);
    }

    /** Key for view style attribute */
    public static final AttributeKey VIEWSTYLE_ATTR = AttributeKey.getAttributeKey("viewstyle");
}
