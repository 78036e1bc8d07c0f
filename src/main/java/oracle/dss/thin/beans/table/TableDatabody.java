/*
 * Represents the data area of a thin table as a grid-view component with ID 9. It holds its own
 * visibility and view style, and hands XML save and load to a GridViewDatabodyXML helper. The
 * constructor needs a non-null table: it reads the table's locale to load the table resource
 * bundle, binds a fresh ViewStyle to the table, and builds the XML helper last. ThinTable creates
 * one instance and resets it through resetToDefault at the table's reset level.
 */
package oracle.dss.thin.beans.table;

import java.beans.BeanInfo;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.GridViewDatabodyAttributes;
import oracle.dss.gridView.GridViewDatabodyXML;
import oracle.dss.thin.beans.dataView.ThinDataview;
import oracle.dss.thin.beans.gridView.GridViewDatabody;
import oracle.dss.util.xml.ObjectNode;

public class TableDatabody implements GridViewDatabody, GridViewDatabodyAttributes
{

  private static final boolean DEBUG = false;
  
  public TableDatabody(ThinTable table)
  {
    this.table = table;
    updateResourceBundle(((ThinDataview)this.table).getLocale());
    viewStyle = new ViewStyle();
    viewStyle.setView(table);
    _viewDatabodyXML = new GridViewDatabodyXML( this);
  }

  public int getID()
  {
    return 9;
  }

  public String getComponentName()
  {
    // ThinTable resolves only ID 21 itself and asks its superclass first. The name for 9 is
    // therefore whatever the grid-view lookup returns, or null.
    return table.getNameFromID(9);
  }

  public BeanInfo getBeanInfo()
  {
    return(null);
  }

  public void setVisible(boolean visible)
  {
    m_visible=visible;
  }

  public boolean isVisible()
  {
    return(m_visible);
  }

  public ViewStyle getViewStyle()
  {
    return viewStyle; //implementation only
  }

  public void setViewStyle(ViewStyle viewStyle)
  {


    // Stores a new ViewStyle built from the table and the given style, so the field never refers
    // to the caller's object.
    this.viewStyle = new ViewStyle(table, viewStyle);

  }

  //////////////////////////////////////////////////////////////////////////////

  ////                   Persistence Methods                                ////

  //////////////////////////////////////////////////////////////////////////////

  public void setXML(ObjectNode objectNode, String uri, int resetAttrs)
  {
    _viewDatabodyXML.setXML(objectNode, uri, resetAttrs);
  }

  public ObjectNode getXML(boolean idrefs_for_shared_objects)
  {
    return _viewDatabodyXML.getXML(idrefs_for_shared_objects);
  }

  protected void resetToDefault(int reset)
  {
    // Resets the XML helper first, then the view style at the same level. The header counterpart
    // resets only its style.
    _viewDatabodyXML.resetToDefault();
    viewStyle.resetToDefault(reset);
  }

  //////////////////////////////////////////////////////////////////////////////

  ////                          Resource bundle                             ////

  //////////////////////////////////////////////////////////////////////////////

  private void updateResourceBundle(Locale locale)
  {
    // A null locale falls back to ResourceBundle's default-locale lookup. A missing bundle throws
    // MissingResourceException, which is not caught here and so fails the constructor.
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

  /**
   * Starts true, so a new data body is shown until setVisible(false) is called.
   */
  protected boolean m_visible=true;
  
  private GridViewDatabodyXML _viewDatabodyXML;

}
