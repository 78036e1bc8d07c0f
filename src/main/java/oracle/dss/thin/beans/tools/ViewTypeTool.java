package oracle.dss.thin.beans.tools;

import java.util.Locale;

import oracle.cabo.ui.UINode;
import oracle.dss.graph.GraphTypeConverter;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.thin.beans.graph.ThinGraph;

/**
 * This change object defines the routine to change from one view type to
 * another view type.
 */

public class ViewTypeTool extends BaseViewTool
{
  public ViewTypeTool()
  {
    super();
    
    setThinBeanName (m_defaultName);
  }

  public int handleEvent (QueryParameterProvider provider) throws ThinException
  {

    /*
     * The view type can change as a result of the view toolbar. Check to see
     * this is the target and that it is an expected source.
     */

    String source = provider.getQueryParameter ("source");

    // The event is accepted when it is addressed either to this tool or to its toolbar.
    if (source == null || 
     (!source.equals (getThinBeanName()) && !source.equals(getToolbarName()))) 
    {
      return 1;
    }
     
    /*
     * The event should also match.
     */

    String event = provider.getQueryParameter ("event");
     
    // The event parameter is assumed to be present once the source matches.
    if (event.equals ("bi_viewType") == false)
      return 1;
     
    /*
     * OK, it looks like we have the right event. Extract the view type and change the
     * target dataview.
     */
    return handleViewTypeChangedEvent (provider);
  }

  protected int handleViewTypeChangedEvent (QueryParameterProvider provider)
  {
    /*
    * Read the requested view type for this tool.
    */
    String viewType = provider.getQueryParameter ("bi_vt" + m_thinBeanName);

    // Parameter names carry this tool's bean name as a suffix, for example "bi_vt" + "vtrt". This
    // keeps tools on different toolbars apart.
    if (viewType != null && viewType.equals("graph")) 
    {
      /*
      *	Graph has to take the extra step of query the provider for
      * the graph type as well as the subtype.
      */
      String graphType = provider.getQueryParameter ("bi_gt" + m_thinBeanName);
      String graphSubtype = provider.getQueryParameter ("bi_gst" + m_thinBeanName);
      int gtype, gST;

      try 
      {
        // If either graph number fails to parse, the error is reported and a plain view type event
        // is fired below, with the graph type and subtype left at 0.
        gtype = Integer.parseInt(graphType);
        gST = Integer.parseInt(graphSubtype);
        fireViewToolEvent (new ViewTypeChangedEvent(this, viewType, gtype, gST, provider));
        return 0;
      } catch (NumberFormatException nfe) {
        getErrorHandler().error(nfe, getClass().getName(), "handleViewTypeChangedEvent()");
      }
    }

    /*
    * All of the other view types take this more simple route:
    */
    fireViewToolEvent (new ViewTypeChangedEvent(this, viewType, provider));
    return 0;
  }

  public void setGraphTypeConverter(GraphTypeConverter conv)
  {
    m_graphTypeConverter = conv;
    m_graphTypeConverter.setLocale(getLocale());
  }

  public GraphTypeConverter getGraphTypeConverter()
  {
    return m_graphTypeConverter;
  }
  
  /**
   * Sets the view and picks up its graph type converter when the view is a graph.
   */

  public void setView (ThinDataviewCommon view)
  {
    /* Do standard setup first */
    super.setView(view);
     
    // The converter is cleared first so that switching away from a graph view does not keep the
    // old graph's converter.
    m_graphTypeConverter = null;
     
    if (view != null) 
    {
      if(view instanceof ThinGraph)
      {
        ThinGraph ctview = (ThinGraph)view;
        setGraphTypeConverter(ctview.getGraphTypeConverter());
      }  
    }
  }

  /**
   * Returns the UI node that renders this tool, creating it on first use.
   */

  public UINode getContentUINode()
  {
    if (m_UINode == null)
      m_UINode = new ViewTypeToolBean(this);

    return m_UINode;
  }

  public String getDisplayName()
  {
    return getResourceString ("viewType");
  }

  public void setLocale (Locale loc)
  {
    super.setLocale(loc);
    // Keeps the converter's locale in step with the tool. The converter is null for views that are
    // not graphs.
    if(m_graphTypeConverter != null)
      m_graphTypeConverter.setLocale(loc);
  }
  
  /**
   * FIELDS
   */

  protected String         m_defaultName  = "vtt";
  protected String m_viewType;
  protected GraphTypeConverter m_graphTypeConverter;
  protected UINode               m_UINode;
   
  /**
    The following public values provide a means for the toolbar to obtain the list of available
    view types. */
  public static final String CROSSTAB = "crosstab";
  public static final String TABLE = "table";
  public static final String GRAPH = "graph";
}
