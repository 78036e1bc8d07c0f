package oracle.dss.thin.beans.tools;

import oracle.cabo.ui.UINode;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.thin.beans.table.ThinTable;

/**
          BIRotateTool.
  */

public class RotateTool extends BaseViewTool
{
  public RotateTool()
  {
    super();
    init();
  } 
  
  /**
    Constructs a rotate tool tied to the ThinDataviewCommon passed in.
    @see oracle.dss.thin.beans.dataView.ThinDataviewCommon
    @see ViewTool#setView
    */
  public RotateTool(ThinDataviewCommon view)
  {    
    super(view);
    init();
  }
  
  /**
    Performs the initialization necessary to the rotate tool no matter what constructor is invoked
  */
  protected void init()
  {
    // The name is set after super() so this class's field initializer has already run and
    // m_defaultName holds "rt".
    setThinBeanName(m_defaultName);
  }
  /**** IBIRotateTool METHODS ****/
 
  public void setView(ThinDataviewCommon view)
  {
    super.setView(view);

    // Any ThinTable counts as relational. Every other view, including null, is treated as
    // cross-tab.
    m_fRelational = (view instanceof ThinTable);
  }  
  
  /**
    Rotate doesn't register to listen to any events, so there is no need to handle.
  */
  public int handleEvent(QueryParameterProvider provider) throws ThinException
  {
    // Always returns 1, meaning the event was not handled.
    return 1;
  }
  /**
   * Determine whether this is to be relational (otherwise, cross-tab)
   */
  public boolean isViewRelational()
  {
    return m_fRelational;
  }

  /**
    Returns the UI node that renders this tool, creating it on first use.
  */
  public UINode getContentUINode()
  {
    // The bean is created lazily and reused, so every call returns the same node bound to this
    // tool.
    if (m_UINode == null)
      m_UINode = new RotateToolBean(this);
    
    return m_UINode;
  }
  
  /**** LOCAL METHODS ****/
  
  public String getDisplayName()
  {
    return getResourceString("rotate");
  }
  /**
   * Local data.
   */
  
  protected String        m_defaultName  = "rt";
  protected boolean       m_fRelational;
  protected UINode               m_UINode = null;
}
