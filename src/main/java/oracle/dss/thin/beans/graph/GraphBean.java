package oracle.dss.thin.beans.graph;

import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.dss.thin.beans.BIConstants;
import oracle.dss.thin.beans.CaboUtils;

/**
 * A JavaBean that renders a Graph.
 *
 */
public class GraphBean extends BaseWebBean {
  
  /**
   * The default constructor.
   */
  public GraphBean()
  {
    // The namespace and local name select the renderer. Registration runs on every construction.
    super("http://xmlns.oracle.com/bibeans", "graph", null);
    CaboUtils.registerBIBeanRenderers();
  }
  
  /**
   * A constructor which takes the Graph to render.
   * @param bvalue the Graph to render
   */
  public GraphBean(Object bvalue) {
    super("http://xmlns.oracle.com/bibeans", "graph", null);
    CaboUtils.registerBIBeanRenderers();
    // The value may be a ThinGraph or a BoundValue; both go under GRAPH_ATTR.
    setAttributeValue(GRAPH_ATTR, bvalue);
  }

  /**
   * Sets the Value Binding which to render.
   * @param valueBinding the binding
   */ 
  public final void setGraph(BoundValue valueBinding) 
  {
    setAttributeValue(GRAPH_ATTR, valueBinding);
  }

  /**
   * Sets the ThinGraph to render.
   * @param graph The ThinGraph
   */ 
  public final void setGraph(ThinGraph graph) 
  {
    setAttributeValue(GRAPH_ATTR, graph);
  }

  /**
   * Sets a data binding expression which resolves to the Graph
   * to render.
   * @param expr The EL expression 
   */ 
  public final void setGraphBinding(String expr)
  {
    // Replaces any graph or binding set earlier, because all graph setters share GRAPH_ATTR.
    setAttributeValue(GRAPH_ATTR, new DataBoundValue(expr));
  }

  /**
   * Sets a binding expression which resolves to the Graph to render.
   * @param attrExpr The expression to get the attribute value
   * @param attrName The attribute name
   * @param expr     The expression to get the row set
   */
  public final void setGraphBinding(String attrExpr, String attrName, String expr)
  {
    // Replaces any graph or binding set earlier, because all graph setters share GRAPH_ATTR.
    setAttributeValue(GRAPH_ATTR, new DataBoundValue(attrExpr, attrName, expr));
  }

  /**
   * Get the graph property.
   * Note that this method retrieves the value of the attribute, not the value
   * of the underlying property.  Therefore, any property value bindings will
   * not be resolved.
   * @return the graph
   */
  public final Object getGraph() 
  {
    // May return a ThinGraph, a BoundValue or a DataBoundValue, whichever was set last.
    return getAttributeValue(GRAPH_ATTR);
  }

  /**
   * Sets the url from which the image can be requested by the browser.
   * @param source the url from which the image can be requested by the browser
   */
  public final void setImageSource(String source)
  {
    setAttributeValue(UIConstants.SOURCE_ATTR, source);
  }

  /**
   * Gets the url from which the image can be requested by the browser.
   * @return the url from which the image can be requested by the browser
   */
  public final Object getImageSource()
  {
    return getAttributeValue(UIConstants.SOURCE_ATTR);
  }

  /**
   * Sets whether the imagemap is rendered.
   * @param renderImagemap <code>true</code> if you want the imagemap of
   *        this graph to be rendered; <code>false</code> otherwise
   */
  public final void setRenderImagemap(boolean renderImagemap)
  {
    // Stored as a Boolean object, which is why the getter returns Object and may return null if
    // never set.
    setAttributeValue(RENDERMAP_ATTR, BooleanUtils.getBoolean(renderImagemap));
  }

  /**
   * Gets whether the imagemap is rendered. 
   * @return <code>true</code> if you want the imagemap of
   *        this graph to be rendered; <code>false</code> otherwise
   */
  public final Object getRenderImagemap()
  {
    return getAttributeValue(RENDERMAP_ATTR);
  }

  /**
   * Sets whether to save the image in memory.
   * @param saveInMemory <code>true</code> if the image is saved in memory
   */
  public final void setSaveInMemory(boolean saveInMemory)
  {
    // Stored as a Boolean object, which is why the getter returns Object and may return null if
    // never set.
    setAttributeValue(INMEMORY_ATTR, BooleanUtils.getBoolean(saveInMemory));
  }

  /**
   * Gets whether the image is saved in memory.
   * @return <code>true</code> if the image is saved in memory
   */
  public final Object getSaveInMemory()
  {
    return getAttributeValue(INMEMORY_ATTR);
  }

  /**
   * Property key for the Graph property
   */
  public static final AttributeKey GRAPH_ATTR = BIConstants.GRAPH_ATTR;

  /**
   * Property key for the "render imagemap" property.
   */
  public static final AttributeKey RENDERMAP_ATTR = BIConstants.RENDERMAP_ATTR;

  /**
   * Property key for the "save the image in memory" property
   */
  public static final AttributeKey INMEMORY_ATTR = BIConstants.INMEMORY_ATTR;

  /**
   * The ID prefix to be added on the ThinGraph name for the graph image
   */
  public static final String GRAPH_IMAGE = "img_";
}
