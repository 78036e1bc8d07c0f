package oracle.dss.thin.beans.dataView;

import java.beans.BeanInfo;

import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.DataviewDefaultValues;
import oracle.dss.dataView.PagingControlAttributes;
import oracle.dss.dataView.PagingControlXML;
import oracle.dss.dataView.ViewComponent;
import oracle.dss.dataView.managers.Styleable;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.util.xml.ObjectNode;

/**
 * Paging control component of a view; its settings are read and written as XML through
 * PagingControlXML.
 */
public class PagingControl implements ViewComponent, Styleable, PagingControlAttributes
{
  public PagingControl( DataviewCommon view )
  {
    m_view = view;
    // The XML helper is given this instance, so it must be created after the view is stored.
    _pagingControlXML = new PagingControlXML(this);
  }

  /**
   * Return the type of the component that this instance corresponds to.
   * 
   * @return The component id for <tt>PagingControl</tt>.
   */
  public int getID()
  {
    return 3;
  }

  /**
   * Return the component name of this instance.
   * 
   * @return The component name of this instance
   */
  public String getComponentName()
  {
    return "PageHeader";
  }

  /**
   * Return this instance's <tt>BeanInfo</tt> object.
   * 
   * @return null
   */
  public BeanInfo getBeanInfo()
  {
    return null;
  }

  /**
   * Return the <tt>EDGE</tt> value corresponding to this instance.
   * 
   * @return The edge value corresponding to this instance.
   */
  public int getEdge()
  {
    return 2;
  }

  /**
   * Return the view corresponding to this instance
   * 
   * @return The view corresponding to this instance
   */
  public DataviewCommon getView()
  {
    return m_view;
  }
  
  /**
   * Return the view style corresponding to this instance
   * 
   * @return The view style corresponding to this instance
   */
  public ViewStyle getViewStyle()
  {
    // A default style bound to the view is created on first request.
    if( m_viewStyle == null )
    {
      m_viewStyle = new ViewStyle();
      m_viewStyle.setView(m_view);
    }
    
    return m_viewStyle;
  }
  
  /**
   * Set the view style corresponding to this instance
   * 
   * @param newViewStyle The view style corresponding to this instance
   */
  public void setViewStyle( ViewStyle newViewStyle )
  {
    final ViewStyle oldViewStyle = m_viewStyle;
    // The given style is cloned, so later changes to the caller's object do not affect this
    // control; a null argument throws NullPointerException.
    m_viewStyle =(ViewStyle) newViewStyle.clone();
    // The clone is rebound to this control's view.
    m_viewStyle.setView(m_view);
  }
  
  /**
   * Set whether or not the paging control should be interactive.
   * 
   * @param enabled Whether or not the paging control should be
   *                interactive
   */
  public void setEnabled( boolean enabled )
  {
    m_enabled = enabled;
  }

  /** 
   * Return whether or not this paging control is interactive.
   * 
   * @return Whether or not this paging control is interactive          
   */
  public boolean isEnabled()
  {
    return m_enabled;
  }

  /**
   * Set the visibility of this paging control.
   * 
   * @param visible Defines the visibility of this paging control.
   */
  public void setVisible( boolean visible )
  {
    m_visible = visible;
  }

  /** 
   * Return whether or not this paging control is visible.
   * 
   * @return Whether or not this paging control is visible.          
   */
  public boolean isVisible()
  {
    return m_visible;
  }

  /**
   * Set this paging control to do an autosubmit when it is clicked
   * on.
   * 
   * @param autoSubmit Whether or not this paging control is
   *                   autosubmitting.
   */
  public void setAutosubmit( boolean autoSubmit )
  {
    m_autosubmit = autoSubmit;
  }

  /** 
   * Return whether or not this paging control is autosubmitting.
   * 
   * @return Whether or not this paging control is autosubmitting.          
   */
  public boolean isAutosubmit()
  {
    return m_autosubmit;
  }
  
  /**
   * Set the width of this paging control.
   * 
   * @param width The width of this paging control.
   */
  public void setWidth( int width )
  {
    m_width = width;
  }

  /** 
   * Return the width of this paging control.
   * 
   * @return The width of this paging control.          
   */
  public int getWidth()
  {
    return m_width;
  }
  
  /**
   * Specify a user-defined XML encoding for this component.
   * 
   * @param domXML The Document Object Model corresponding to this
   *               component.
   */
  public void setXML(ObjectNode domXML, String xmlStr,int type)
  {
    _pagingControlXML.setXML(domXML, xmlStr, type);
  }
  
  /**
   * Return the Document Object Model XML corresponding to this
   * component.
   * 
   * @return The Document Object Model XML corresponding to this
   *         component.
   */
  public ObjectNode getXML(boolean generate)
  {
    return _pagingControlXML.getXML(generate);
  }

  /**
   * Only the enabled flag and the style are reset; visibility, autosubmit and width keep their
   * values.
   */
  protected void resetToDefault( int mode )
  {
    m_enabled = true;
    
    if( m_viewStyle != null )
    {
      m_viewStyle.resetToDefault(mode);
    }
  }
  
  protected DataviewCommon  m_view;     

  // paging control properties
  protected boolean   m_enabled       = true;
  /**
   * Visibility, autosubmit and width start from the dataview default values.
   */
  protected boolean   m_visible       = DataviewDefaultValues.isPagingControlVisible();
  protected boolean   m_autosubmit    = DataviewDefaultValues.isHTMLPagingControlAutosubmit();
  protected int       m_width         = DataviewDefaultValues.getHTMLPagingControlWidth();

  protected ViewStyle m_viewStyle;
  private PagingControlXML _pagingControlXML;
}
