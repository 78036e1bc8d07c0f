package oracle.dss.thin.beans.tools;

import java.util.Enumeration;
import java.util.Vector;

import oracle.cabo.ui.UINode;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.Model;
import oracle.dss.thin.beans.BaseThinBeanUI;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataSource;

/**
          BIBaseViewTool will remain abstract.  It implements the majority of the
          IBIViewTool and IBIToolContent interface for convenience.  It is up to the subclass
          to override the appropriate methods if more functionality is necessary. 
*/
public abstract class BaseViewTool extends BaseThinBeanUI implements ViewTool
{ 
   /**
     Constructs a BaseViewTool
     */
  public BaseViewTool()
  {
    super();
  }
  /**
   Constructs a BaseViewTool tied to the view passed in.
   @see ViewTool#setView
   */
  public BaseViewTool(ThinDataviewCommon view)
  {
    this();
    setView(view);
  }
  
  /**** IBIViewTool METHODS ****/
  /**
   Sets the view this toolbar is to function on.
   */
  public void setView(ThinDataviewCommon view)
  {
    m_view = view;
    
    // Adopts the view's error handler only when none is set, so a handler that is already set is
    // never replaced.
    if (view != null && m_errorHandler == null)
      this.addErrorHandler(((DataviewCommon) view).getErrorHandler());
  }
  /**
   Returns the BIBaseView object associated with this ViewTool.
   */
  public ThinDataviewCommon getView()
  {
    return m_view;
  }
  /**
   Returns the DataAccess for this ViewTool.  It will return null if no DataAccess is set.
   */
  public DataAccess getDataAccess()
  {
    DataAccess dataAccess = null;
    
    if (m_view != null)
    {
      // The three getters below return null when there is no view or the view has no model.
      Model model = ((DataviewCommon) m_view).getModel();
      if (model != null)
        dataAccess = model.getDataAccess();
    }
    
    return dataAccess;
  }
  /**
   Returns the DataDirector.  It will return null if no DataDirector is set.
   */
  public DataDirector getDataDirector()
  {
    DataDirector dd = null;
    
    if (m_view != null)
    {
      Model model = ((DataviewCommon) m_view).getModel();
      if (model != null)
        dd = model.getDataDirector();
    }
    
    return dd;
  }
  /**
   Returns the DataSource object associated with this ViewTool.
   */
  public DataSource getDataSource()
  {
    DataSource ds = null;
    
    if (m_view != null)
    {
      Model model = ((DataviewCommon) m_view).getModel();
      if (model != null)
        ds = model.getDataSource();
    }
    
    return ds;
  }
  /**
   Adds a ViewToolListener to the ViewTool.
   */
  public void addViewToolListener(ViewToolListener listener)
  {
    if(m_listeners == null)
      m_listeners = new Vector();
    // Duplicate listeners are ignored, so each one is called at most once per event.
    if(!m_listeners.contains(listener))
      m_listeners.addElement(listener);
  }
  /**
   Removes a ViewToolListener from the ViewTool.
   */
  public void removeViewToolListener(ViewToolListener listener)
  {
    if(m_listeners != null)
      m_listeners.removeElement(listener);
  }
  
  /**** IBIToolContent METHODS ****/
  
  /**
   Returns the display name of the ToolBean.
   */
  public String getDisplayName()
  {
    return m_displayName;
  }
  /**
   Sets the display name of the tool.
   */
  public void setDisplayName(String name)
  {
    m_displayName = name;
  }
  /**
   Returns the boolean value indicating whether the ToolBean is visible.
   */
  public boolean isVisible()
  {
    return m_bVisible;
  }
  /**
   Sets the visibility of the Toolbean.
   */
  public void setVisible(boolean visible)
  {
    m_bVisible = visible;
  }
  /**
   Returns the boolean value indicating whether the ToolBean is enabled.
   */
  public boolean isEnabled()
  {
    return m_bEnabled;
  }
  /**
   Sets whether the form elements on this ToolBean are disabled or not.
   */
  public void setEnabled(boolean enable)
  {
    m_bEnabled = enable;
  }
  /**
   Returns a string naming the ToolHolder destination for the ToolContent.
   */
  public String getDestination()
  {
    return m_destination;
  }
  /**
   Sets the string naming the ToolHolder destination for the ToolContent.
   */
  public void setDestination(String dest)
  {
    m_destination = dest;
  }

  public String getToolbarName()
  {
    return m_toolbarName;
  }

  /**
   Sets the toolbar name and renames the tool so that its name is
   prefixed by the new toolbar name instead of the old one.
   */
  public void setToolbarName(String value)
  {
    /* Get the currently assigned last name */
    String lastName = m_toolbarName;        // currently assigned toolbar name
    // The tool name is the toolbar name followed by the tool's own suffix. With no previous
    // toolbar name, the new name is prepended, for example "vt" + "rt" gives "vtrt".
    m_toolbarName = value;                 // update current name to new state
    String sToolName = value + m_thinBeanName;  // default new name

    /*
     * If an existing name exists, process old name to isolate
     * the toolbar name.
     */

    if (m_thinBeanName != null && lastName != null && lastName.length() > 0) {
      // This swaps the old toolbar prefix for the new one. For example, old "vt" with name "vtrt"
      // and new "tb2" gives "tb2" + "rt" = "tb2rt".
      int uscore = m_thinBeanName.indexOf(lastName);  // find toolbar name in tool name

      if (uscore > -1) {
        sToolName = m_toolbarName;
        sToolName += m_thinBeanName.substring(uscore +
          lastName.length(), m_thinBeanName.length());
      }
    }
    setThinBeanName(sToolName);
  }

  
  /**** LOCAL METHODS ****/
    /**
      For subclasses with modal dialogs or popups to fire the view tool event.
      */
  protected void fireViewToolEvent(ViewToolEvent event)
  {
    Vector listeners = null;
    
    if(m_listeners != null) {
      // Dispatch works on a copy, so listeners may add or remove listeners while an event is being
      // delivered.
      synchronized (this) { listeners = (Vector) m_listeners.clone(); }
      Enumeration elements = listeners.elements();
      
      while (elements.hasMoreElements()) {
        ViewToolListener listener = (ViewToolListener) (elements.nextElement());
        listener.handleViewToolEvent(event);
      }
    }
  }

  public abstract UINode getContentUINode();

  /**
   Local storage.
   */
  protected ThinDataviewCommon m_view;
  protected String       m_displayName;
  protected boolean      m_bVisible = false;
  protected boolean      m_bEnabled = true;
  protected String       m_destination;
  protected Vector       m_listeners;
  protected String       m_toolbarName;
}
