package oracle.dss.thin.beans.toolbar;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import oracle.dss.dataView.DataviewCommon;
import oracle.dss.thin.beans.BaseThinBeanUI;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinBeanUI;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.thin.beans.tools.RotateTool;
import oracle.dss.thin.beans.tools.ViewTool;
import oracle.dss.thin.beans.tools.ViewToolListener;
import oracle.dss.thin.beans.tools.ViewTypeTool;
import oracle.dss.util.Utility;

/**
 BIViewToolbar is a container that is designed to house widgets
 designed to control the presentation of data for a data view or a series of
 data views. The toolbar is always tied to a particular data view(s) and is
 only responsible for manipulating the object to which it is attached.
 <p>
 <dl>
 <dt><b>See Also: </b>
 <dd>ThinDataviewCommon
 <dd>ThinBeanUI
 </dl>
**/
public class ViewToolbar extends BaseThinBeanUI
{  
  /**
   Constructs a BIViewToolbar and adds the view type and rotate tools,
   plus the sort and favorite tools when those classes are available.
  **/
  public ViewToolbar ()
  {
    // The bean name is set before any tool is added, so each tool added below picks it up as its
    // toolbar name through addViewTool.
    super ();

    setThinBeanName (m_defaultName);
 
    addViewTool (new ViewTypeTool());
    addViewTool (new RotateTool());

    // Add the SortTool, if available
    try {
      // The sort tool is loaded by name, so the toolbar still builds when that class is absent. A
      // missing class is passed to the error handler and the toolbar goes on without it.
      Class  sort_class = Class.forName("oracle.dss.thin.beans.tools.query.SortTool");
      if (sort_class != null)
      addViewTool((ViewTool)sort_class.newInstance());
    } catch (ClassNotFoundException cnfe) {
      getErrorHandler().error(cnfe, getClass().getName(), "ViewToolbar()");
    } catch (IllegalAccessException iae) {
      getErrorHandler().error(iae, getClass().getName(), "ViewToolbar()");
    } catch (java.lang.InstantiationException ie) {
      getErrorHandler().error(ie, getClass().getName(), "ViewToolbar()");
    }

    // Add the FavoriteTool, if available
    try {
      // The favorite tool is loaded the same way as the sort tool. A failure here does not undo
      // the tools already added.
      Class  sort_class = Class.forName("oracle.dss.thin.beans.tools.query.FavoriteTool");
      if (sort_class != null)
      addViewTool((ViewTool)sort_class.newInstance());
    } catch (ClassNotFoundException cnfe) {
      getErrorHandler().error(cnfe, getClass().getName(), "ViewToolbar()");
    } catch (IllegalAccessException iae) {
      getErrorHandler().error(iae, getClass().getName(), "ViewToolbar()");
    } catch (java.lang.InstantiationException ie) {
      getErrorHandler().error(ie, getClass().getName(), "ViewToolbar()");
    }
  }

  public void setBaseState ()
  {
    // Records the visible tool as the base state. getState reports changes against this value and
    // setState falls back to it.
    m_baseVisibleTool = getVisibleTool ();
  }

  public void setState (String state)
  {
    // A null or empty state restores the base visible tool instead of hiding every tool.
    if (state != null && state.length () > 0)
      setVisibleTool (state);
    else
      setVisibleTool (m_baseVisibleTool);
  }

  public String getState ()
  {
    String tool = getVisibleTool ();
    // Returns null when nothing changed since setBaseState. A caller then only has to store a
    // state that differs from the base.
    boolean different = !Utility.compareObj (tool,m_baseVisibleTool);

    return different ? tool : null;
  }

  public String getCheckpointState ()
  {
    String tool = getVisibleTool ();
    // Same rule as getState, but measured against the last checkpointState call.
    boolean different = !Utility.compareObj (tool,m_checkpointVisibleTool);

    return different ? tool : null;
  }
  
  public void setCheckpointState (String state)
  throws ThinException
  {
    // Unlike setState, an empty string is passed through here. It matches no tool name, so every
    // tool is hidden.
    if (state != null)
      setVisibleTool (state);
    else
      setVisibleTool (m_checkpointVisibleTool);
  }

  public void checkpointState ()
  {
    m_checkpointVisibleTool = getVisibleTool ();
  }

  /**** PUBLIC METHODS ****/

  /**
   Sets the DataView associated with this toolbar object.
  **/
  public void setView (ThinDataviewCommon view)
  {
    m_view = view;
    // Adopts the view's error handler only if this toolbar has none yet, so an existing handler is
    // kept.
    if (view != null && m_errorHandler == null)
      addErrorHandler (((DataviewCommon) view).getErrorHandler ());

    // Passes the view on to every tool, so the tools always act on the same view as the toolbar.
    if (m_viewTools != null)
    {
      Enumeration elements = m_viewTools.elements ();

      while (elements.hasMoreElements ())
        ((ViewTool) (elements.nextElement ())).setView (view);
    }
  }

  /**
   Returns the DataView associated with this toolbar object.
  **/
  public ThinDataviewCommon getView ()
  {
    return m_view;
  }

  /**
   Adds a ViewToolListener to the view toolbar.
  **/
  public void addViewToolListener (ViewToolListener listener)
  {
    if (m_listeners == null)
      m_listeners = new Vector ();

    // A listener is stored once here and then registered with every current tool. Tools added
    // later get it in addViewTool.
    if (!m_listeners.contains (listener))
      m_listeners.addElement (listener);

    if (m_viewTools != null)
    {
      Enumeration elements = m_viewTools.elements ();

      while (elements.hasMoreElements ())
        ((ViewTool) (elements.nextElement ())).addViewToolListener (listener);
    }
  }

  /**
   Removes a ViewToolListener from the view toolbar.
  **/
  public void removeViewToolListener (ViewToolListener listener)
  {
    if (m_listeners != null)
      m_listeners.removeElement (listener);

    if (m_viewTools != null)
    {
      Enumeration elements = m_viewTools.elements ();

      while (elements.hasMoreElements ())
        ((ViewTool) (elements.nextElement ())).removeViewToolListener (listener);
    }
  }
  
    /**
    Sets the BaseThinBean's name.
    @param name a String representing this bean's name.
  **/
  public void setThinBeanName (String name)
  {
    super.setThinBeanName (name);  
  
    // Tools carry the toolbar name inside their own names, so each tool is renamed with the
    // toolbar.
    if (m_viewTools != null) {
      Enumeration e = m_viewTools.elements();
      while (e.hasMoreElements())
        ((ViewTool) e.nextElement()).setToolbarName (name);
    }   
  }

  /**
   This handles a QueryParameterProvider passed to it.  It parses this object for events 
   that can take place on the toolbar, most notably checking to see which tool is
   currently active.
  **/
  public int handleEvent (QueryParameterProvider provider) throws ThinException
  {
    String source = provider.getQueryParameter ("source");

    // Returns 1 when the event is not for this toolbar and 0 when it was handled, which is the
    // convention used by all tools here.
    if (source != null && getThinBeanName().equals(source))
    {
      /*
       * Check if it is being sent to one of the associated tool form elements or sent from a dataview
       * intended for a particular toolbar.
       */
      String event = provider.getQueryParameter("event");

      // The event parameter is assumed to be present once the source matches this toolbar.
      if (event.equals("bi_showTool"))
        return handleShowToolEvent (provider);
      else if (event.equals("bi_hideTools"))
        return handleHideToolsEvent ();
      else 
        return handleViewToolEvent (provider);
    }
    else
      return 1;
  }

  /**
   Hides all tools on the toolbar.
  **/
  protected int handleHideToolsEvent ()
  {
    if (m_viewTools != null)
    {
      Enumeration eTools = m_viewTools.elements ();

      while (eTools.hasMoreElements ())
        ((ViewTool) eTools.nextElement()).setVisible(false);
        
      return 0;
    }
    else
      return 0;
  }

  /**
   Sets the current visible tool to the parameter passed in.
  **/
  protected int handleShowToolEvent (QueryParameterProvider provider)
  {
      String toolName = provider.getQueryParameter("bi_tool");
      setVisibleTool (toolName);
      
      return 0;
  }
   
  /**
   Finds the appropriate tool by name and lets it handle the event.
  **/
  protected int handleViewToolEvent (QueryParameterProvider provider) throws ThinException
  {
    // Routes by the bi_origin parameter to the tool whose bean name matches exactly. The first
    // match wins.
    String toolName = provider.getQueryParameter ("bi_origin");
    
    if (m_viewTools != null && toolName != null)
    {
      Enumeration eTools = m_viewTools.elements ();
      
      while (eTools.hasMoreElements ())
      {
        ViewTool tool = (ViewTool) eTools.nextElement ();
        String nodeName = tool.getThinBeanName();

        if (toolName.equals(nodeName))
          return tool.handleEvent (provider);
      }
    }

    return 1;
  }

  /**
   Sets the visible tool on the current toolbar
  **/
  public void setVisibleTool (String name)
  {
    if (m_viewTools != null && name != null) 
    {
      Enumeration eTools = m_viewTools.elements ();

      while (eTools.hasMoreElements ())
      {
        ViewTool tool = (ViewTool) eTools.nextElement ();
        // Only tools whose name equals the given name stay visible, so a name that matches nothing
        // hides all tools.
        tool.setVisible (name.equals(tool.getThinBeanName()));
      }
    }

    // Recorded even when no tool matched or the name is null, so this can differ from
    // getVisibleTool.
    m_lastVisibleTool = name;
  }
  
  /**
   Returns the currently visible tool's name.
  **/
  public String getVisibleTool ()
  {   
    if (m_viewTools != null)
    {
      Enumeration eTools = m_viewTools.elements ();
      
      while (eTools.hasMoreElements ())
      {
        // Returns the first visible tool in insertion order. Returns null when none is visible.
        ViewTool tool = (ViewTool) eTools.nextElement ();
        if (tool.isVisible())
          return tool.getThinBeanName();
      }
    }
    
    return null;
  }
  
  /**
   Returns the last visible tool. This may be different than the current tool.
  **/
  public String getLastVisibleTool ()
  {   
    return m_lastVisibleTool;
  }
  
  /**
   Adds a view tool to the toolbar's current set of tools.
  **/
  public void addViewTool (ViewTool tool)
  {
    if (m_viewTools == null)
      m_viewTools = new Vector ();
    
    if (tool != null)
    {
      // A tool that is already present is not added twice. It is still re-synced below with the
      // current view, locale, toolbar name and listeners.
      if (!m_viewTools.contains (tool))
        m_viewTools.addElement (tool);

      tool.setView (m_view);
      ((ThinBeanUI)tool).setLocale (m_locale);
      tool.setToolbarName (getThinBeanName());

      if (m_listeners != null)
      {
        Enumeration elements = m_listeners.elements ();

        while (elements.hasMoreElements ())
          tool.addViewToolListener ((ViewToolListener) (elements.nextElement ()));
      }
    }
  }
  
  /**
   Removes a view tool from the toolbar.
  **/
  public void removeViewTool (ViewTool tool)
  {
    if (m_viewTools != null)
    {
      m_viewTools.removeElement (tool);
      // Clearing the toolbar name renames the tool through setToolbarName.
      tool.setToolbarName(null);
    }
  } 
  
  /**
   Returns the Vector of tools that are used by this Toolbar.
  **/
  public Vector getViewTools ()
  {
    // This is the toolbar's own Vector, so changes to it bypass addViewTool's syncing. It is null
    // until a tool is added.
    return m_viewTools;
  }
  
  /**
   Sets the locale of the toolbar and of its view tools.
  **/
  public void setLocale (Locale loc)
  {
    super.setLocale (loc);
    
    if (m_viewTools != null)
    {
      Enumeration e = m_viewTools.elements ();
      while (e.hasMoreElements ())
        ((ViewTool) e.nextElement ()).setLocale (loc);
    }
  }

  /**
   Local storage
  **/
  protected String                 m_defaultName  = "vt";
  protected ThinDataviewCommon  m_view;
  protected Vector                 m_listeners;
  protected Vector                 m_viewTools;
  protected String                 m_baseVisibleTool;
  protected String                 m_checkpointVisibleTool;
  protected String                 m_lastVisibleTool;
}
