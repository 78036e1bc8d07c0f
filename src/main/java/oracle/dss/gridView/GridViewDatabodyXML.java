/*
 * Reads and writes the databody's visibility and view style as an XML object node named Databody,
 * and resets visibility to its default.
 */
package oracle.dss.gridView;

public class GridViewDatabodyXML {
  
  private GridViewDatabodyAttributes _databody;
  
  public GridViewDatabodyXML(GridViewDatabodyAttributes databody)
  { 
    this._databody = databody;
  }

  public void setXML(oracle.dss.util.xml.ObjectNode node, java.lang.String path, int pathNamesV){
    oracle.dss.util.xml.PropertyNode pnode1;
    // Visibility changes only when the node has the property; if it is missing, the current value
    // stays.
    pnode1 = node.getProperty(this.a_visible);
    if (pnode1 != null)
    {
      _databody.setVisible(pnode1.getValueAsBoolean());
    }
    oracle.dss.util.xml.ObjectNode subnode1 = node.getPropertyValueAsObjectNode("ViewStyle", true);
    if (subnode1 != null)
    {
      _databody.getViewStyle().setXML(subnode1, path, pathNamesV);
    }
  }

  
  
  public oracle.dss.util.xml.ObjectNode getXML(boolean theW)
  {
    oracle.dss.util.xml.ObjectNode nodeToken = new oracle.dss.util.xml.ObjectNode("Databody");

    boolean addIt;

    addIt = false;
    // When theW is false, visibility is written only if it differs from the default; when true, it
    // is always written.
    if ((theW == true) || (this.d_visible != _databody.isVisible()))
    {
        nodeToken.addProperty(this.a_visible,_databody.isVisible()); 
      addIt = true;
    }

    oracle.dss.util.xml.ObjectNode subnode1 = _databody.getViewStyle().
                                              getXML(theW);
    if (subnode1 != null)   
    {
      addIt = true;
            nodeToken.addProperty(subnode1);
    }

    // Returns null when neither visibility nor the view style added anything, so no empty Databody
    // node is produced.
    return (addIt? nodeToken: null);
        }
  public void resetToDefault()
  {
    _databody.setVisible(this.d_visible);
  }

  public static String a_visible = "visible";
  protected boolean d_visible = GridViewDefaultValues.isDatabodyVisible();

}
