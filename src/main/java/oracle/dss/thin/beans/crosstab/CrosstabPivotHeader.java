package oracle.dss.thin.beans.crosstab;

import java.beans.BeanInfo;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.GridViewHeaderAttributes;
import oracle.dss.gridView.GridViewHeaderXML;
import oracle.dss.thin.beans.dataView.ThinDataview;
import oracle.dss.thin.beans.gridView.GridViewHeader;
import oracle.dss.util.xml.ObjectNode;

/**
 * Subclasses supply getID and getComponentName. XML persistence is delegated to a
 * GridViewHeaderXML bound to this header.
 */
public abstract class CrosstabPivotHeader implements GridViewHeader, GridViewHeaderAttributes
{
  /**
   *
   * @param crosstab ThinCrosstab
   * @param orientation int
   */
  public CrosstabPivotHeader (ThinCrosstab crosstab, int orientation)
  {
    this.crosstab = crosstab;
    // The crosstab must be assigned before this call, since its locale picks the resource bundle.
    updateResourceBundle(((ThinDataview) this.crosstab).getLocale());

    // this will use the default style and the crosstab model
    viewStyle = new ViewStyle();
    viewStyle.setView(crosstab);
    // Orientation 0 means horizontal, and any other value is vertical.
    this.m_orientation = orientation;

    // This is created last and handed this header, so the XML helper gets a header whose crosstab,
    // style and orientation are already set.
    _viewHeaderXML = new GridViewHeaderXML(this);
  }


  /**
   * Returns a reference to the mutable ViewStyle object for this header.
   *
   * @see setViewStyle */
  public ViewStyle getViewStyle () { return viewStyle; }


  /**
   * Sets a the viewStyle for this <code>CrosstabPivotHeader</code>.
   *
   * @see getViewStyle
   * @see ViewStyle */
  public void setViewStyle (ViewStyle viewStyle)
  {
    // store a copy of the given ViewStyle
    this.viewStyle = new ViewStyle(crosstab, viewStyle);
  }

  /**
   * Sets the visibility of this pivot header. Initial value is <em>true</em>.
   * @see #isVisible
   */
  public void setVisible(boolean b){ m_visible = b;}


  /**
   * Returns whether this pivot header is visible.
   * @see #setVisible
   */
  public boolean isVisible(){ return m_visible;}


  /**
   * Returns the BeanInfo object associated with this class.
   */
  public BeanInfo getBeanInfo(){ return null; }

  /**
   * Returns the ID that corresponds to this pivot cell.
   */
  abstract public int getID();

  /**
   * Returns the name associated with this pivot cell.
   */
  abstract public String getComponentName();

  /**
   * Returns the natural orientation (horizontal or vertical) associated with
   * this pivot cell.
   * @see isHorizontal
   * @return boolean True=Horizontal orientation, false=Vertical orientation.
   */
  public boolean isHorizontal(){ return m_orientation == 0;}


  //
  // Methods to support GridViewHeaderAttributes interface.
  //
   /**
   * Sets the XML-persisted values of this header.
   * @param node ObjectNode representing persisted XML version of the header.
   * @param model String
   * @param dim Specifies the dimension index of the header.
   */
  public void setXML(ObjectNode node, String model, int dim)
  {
    _viewHeaderXML.setXML(node, model, dim);
  }

  /**
   * Generates and returns the ObjectNode representation of the
   * persisted header settings.
   * @param type boolean
   * @return Returns the ObjectNode representation of header.
   */
  public ObjectNode getXML(boolean type)
  {
    return _viewHeaderXML.getXML(type);
  }

  //
  // INTERNAL METHODS
  //

  /**
   * Resets this <code>CrosstabPivotHeader</code> ViewStyle to the default
   * attributes.
   * @see getViewStyle()
   */
  protected void resetToDefault (int orientation)
  {
    // This uses the orientation argument, not m_orientation, so the caller chooses which default
    // is applied.
    viewStyle.resetToDefault(orientation);
  }

  // parent thinCrosstab
  protected ThinCrosstab crosstab = null;

  // The viewStyle object for this header
  protected ViewStyle viewStyle = null;

  // for NLS
  private ResourceBundle rBundle = null;

  private void updateResourceBundle (Locale locale)
  {
    // A null locale uses the bundle for the default locale.
    if (locale != null)
      rBundle = ResourceBundle.getBundle("oracle.dss.gridView.resource.GridViewBundle", locale);
    else
      rBundle = ResourceBundle.getBundle("oracle.dss.gridView.resource.GridViewBundle");
  }


    /**
   * Flag specifying the orientation of the header; 0 is horizontal.
   * @see isHorizontal
   */
  protected int m_orientation;

  protected boolean m_visible = true;

  private GridViewHeaderXML _viewHeaderXML;

}
