/*
 * Base for a thin table's row and column headers. Like the data body, it keeps visibility and a
 * table-bound view style and hands XML persistence to a helper, here GridViewHeaderXML. Subclasses
 * supply the component ID and name. The orientation is stored at construction and read only by
 * isHorizontal.
 */
package oracle.dss.thin.beans.table;

import java.beans.BeanInfo;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.GridViewHeaderAttributes;
import oracle.dss.gridView.GridViewHeaderXML;
import oracle.dss.thin.beans.dataView.ThinDataview;
import oracle.dss.thin.beans.gridView.GridViewHeader;
import oracle.dss.util.xml.ObjectNode;

public abstract class TableHeader implements GridViewHeader, GridViewHeaderAttributes
{

  private static final boolean DEBUG = false;
  
  public TableHeader(ThinTable table,int orientation)
  {
    this.table = table;
    // The locale comes from the table, so the table must be non-null. A missing bundle throws
    // MissingResourceException out of this constructor, since updateResourceBundle does not catch
    // it.
    updateResourceBundle(((ThinDataview)this.table).getLocale());

    viewStyle = new ViewStyle();
    viewStyle.setView(table);
    m_orientation=orientation;
    // Built last, after the table, style and orientation fields are set, and given this header as
    // its owner.
    _viewHeaderXML = new GridViewHeaderXML(this);
  }

  public abstract int getID();
  public abstract String getComponentName();

  public ViewStyle getViewStyle()
  {
    return viewStyle; //implementation only
  }

  public void setViewStyle(ViewStyle viewStyle)
  {
    // Wraps the given style in a new ViewStyle bound to this header's table rather than keeping
    // the caller's object.
    this.viewStyle = new ViewStyle(table, viewStyle);
  }

  public void setVisible(boolean visible)
  {
    m_visible=visible;
  }

  public boolean isVisible()
  {
    return(m_visible);
  }

  public BeanInfo getBeanInfo()
  {
    return(null);
  }

  public boolean isHorizontal()
  {
    // Only orientation 0 counts as horizontal. Any other value, negative ones included, reads as
    // not horizontal.
    return m_orientation==0;
  }


  //////////////////////////////////////////////////////////////////////////////

  ////                   Persistence Methods                                ////

  //////////////////////////////////////////////////////////////////////////////

  public void setXML(ObjectNode objectNode, String uri, int resetAttrs)
  {
    _viewHeaderXML.setXML(objectNode, uri, resetAttrs);
  }

  public ObjectNode getXML(boolean idrefs_for_shared_objects)
  {
    return _viewHeaderXML.getXML(idrefs_for_shared_objects);
  }

  protected void resetToDefault(int reset)
  {
    // Unlike the data body, only the view style is reset here; the XML helper is left as it is.
    viewStyle.resetToDefault(reset);
  }

  //////////////////////////////////////////////////////////////////////////////

  ////                          Resource bundle                             ////

  //////////////////////////////////////////////////////////////////////////////

  private void updateResourceBundle(Locale locale)
  {
    // A null locale uses the default-locale lookup of ResourceBundle instead of a specific one.
    if (locale != null)
    {
      String fname = "oracle.dss.table.resource.TableBundle";
      rBundle = ResourceBundle.getBundle(fname, locale);
    }
    else
    {
      String fname = "oracle.dss.table.resource.TableBundle";
      rBundle = ResourceBundle.getBundle(fname);
    }
  }

  //////////////////////////////////////////////////////////////////////////////

  ////                          Instance data                               ////

  //////////////////////////////////////////////////////////////////////////////

  protected ThinTable table=null;

  protected ViewStyle viewStyle=null;

  private ResourceBundle rBundle=null;

  protected int m_orientation;

  /**
   * Starts true, so a new header is shown until setVisible(false) is called.
   */
  protected boolean m_visible=true;
  
  private GridViewHeaderXML _viewHeaderXML;

}
