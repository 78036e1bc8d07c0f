/*
 * Databody component of a crosstab, with fixed ID 9 and its name looked up from the crosstab by
 * that ID. It holds a visible flag that defaults to true and a ViewStyle bound to the crosstab. It
 * passes XML reading, writing and reset to a GridViewDatabodyXML built around itself. The
 * constructor also loads the GridView resource bundle for the crosstab's locale, or for the
 * default locale when that is null.
 */
package oracle.dss.thin.beans.crosstab;

import java.beans.BeanInfo;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.GridViewDatabodyAttributes;
import oracle.dss.gridView.GridViewDatabodyXML;
import oracle.dss.thin.beans.dataView.ThinDataview;
import oracle.dss.thin.beans.gridView.GridViewDatabody;
import oracle.dss.util.xml.ObjectNode;

public class CrosstabDatabody implements GridViewDatabody, GridViewDatabodyAttributes
{
  /**
   * Constructor for crosstab databody object.
   */
  public CrosstabDatabody(ThinCrosstab beanCrosstab)
  {
    crosstab = beanCrosstab;
    // crosstab must be assigned first, because the bundle lookup and ViewStyle.setView both read
    // it.
    updateResourceBundle(((ThinDataview) crosstab).getLocale());
    viewStyle = new ViewStyle();
    viewStyle.setView(crosstab);
    _viewDatabodyXML = new GridViewDatabodyXML(this);
  }

  /**
   * Returns ID of the databody component, always 9.
   */
  public int getID()
  {
    return 9;
  }

  /**
   * Returns the component name of the databody component.
   */
  public String getComponentName()
  {
    return crosstab.getNameFromID(9);
  }

  /**
   * Returns BeanInfo for databody component (null).
   */
  public BeanInfo getBeanInfo()
  {
    return null;
  }

  /**
   * Sets visible state of the databody.
   */
  public void setVisible(boolean state)
  {
    m_visible = state;
  }

  /**
   * Returns visible state of the databody.
   */
  public boolean isVisible()
  {
    return m_visible;
  }

  /**
   * Returns the viewStyle of the databody.
   */
  public ViewStyle getViewStyle()
  {
    return viewStyle;
  }

  public void setViewStyle(ViewStyle style)
  {
    // Stores a new ViewStyle built from the crosstab and the given style, not the passed instance
    // itself.
    viewStyle = new ViewStyle(crosstab, style);
  }

  public void setXML(ObjectNode node, String propertyName, int propertyType)
  {
    _viewDatabodyXML.setXML(node, propertyName, propertyType);
  }

  public ObjectNode getXML(boolean forceOutput)
  {
    return _viewDatabodyXML.getXML(forceOutput);
  }

  /**
   * Resets the XML state first, then the style for the given setting type.
   */
  protected void resetToDefault(int settingType)
  {
    _viewDatabodyXML.resetToDefault();
    viewStyle.resetToDefault(settingType);
  }
  
  private void updateResourceBundle(Locale locale)
  {
     if (locale != null)
       rBundle = ResourceBundle.
                 getBundle("oracle.dss.gridView.resource.GridViewBundle", locale);
     else rBundle = ResourceBundle.
                      getBundle("oracle.dss.gridView.resource.GridViewBundle");
   }

  protected ThinCrosstab crosstab = null;
  protected ViewStyle viewStyle = null;
  private ResourceBundle rBundle = null;

  protected boolean m_visible = true;

  private GridViewDatabodyXML _viewDatabodyXML;
}
