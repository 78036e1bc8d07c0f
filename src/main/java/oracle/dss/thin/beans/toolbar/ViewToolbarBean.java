package oracle.dss.thin.beans.toolbar;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.dss.thin.beans.BIConstants;
import oracle.dss.thin.beans.CaboUtils;

/**
The BIViewToolbarBean class provides a NodeUI representation for the
BIToolbar model-object class.  The BIToolbarBean class adds the
resources necessary to load and change the current model-object
associated with its resulting DHTML form element.
@see ViewToolbar
*/
public class ViewToolbarBean extends BaseWebBean
{
  /**
  BIViewToolbarBean constructor --- initialize the superclass with
  the base attributes appropriate to a BaseWebBean and
  initialize the additional attributes required of a
  BIViewToolbarBean.
  */
  public ViewToolbarBean()
  {
    // The namespace and local name identify this bean to the registered renderers. Registration is
    // repeated on each construction.
    super ("http://xmlns.oracle.com/bibeans", "viewToolbar", null);
    CaboUtils.registerBIBeanRenderers();
  }


  /**
  Constructs a BIViewToolbarBean bound to the given view toolbar model.
  */
  public ViewToolbarBean(Object model)
  {
    super ("http://xmlns.oracle.com/bibeans", "viewToolbar", null);
    CaboUtils.registerBIBeanRenderers();

    // The model is stored untyped, so a ViewToolbar or any other object is accepted here.
    setAttributeValue(VIEW_TOOLBAR_ATTR, model);
  }

  //////////////////////////////////////////////////////////////
  //
  // BIViewToolbar-specific accessors and mutators
  //
  /**
  Set the BIViewToolbar for this BIViewToolbarBean as a model object.
  @param tl the ViewToolbar instance to associate with this
  BIViewToolbarBean.
  @see ViewToolbar
  @see #getViewToolbar
  */
  public final void setViewToolbar(ViewToolbar tl)
  {
    setAttributeValue(VIEW_TOOLBAR_ATTR, tl);
  }

  /**
  Get the Viewtoolbar object currently associated with this instance.
  @return the associated ViewToolbar instance or null is none is
  associated currently.
  @see #setViewToolbar
  */
  public final Object getViewToolbar()
  {
    // Returns Object because the attribute may hold a ViewToolbar or whatever else was stored,
    // such as the model from the constructor.
    return getAttributeValue(VIEW_TOOLBAR_ATTR);
  }

  /**
  Set or change the BIViewToolbar associated with this BIViewToolbarBean
  via an expressions.
  @param value the BoundValue expression that binds this bean's
  BIViewToolbar attribute to.
  @see #setViewToolbar
  @see ViewToolbar
  */
  public final void setViewToolbar(BoundValue value)
  {
    setAttributeValue(VIEW_TOOLBAR_ATTR, value);
  }

  //////////////////////////////////////////////////////////////
  //
  // BIBaseBean class's constants
  //

  /**
  Logical key for the view toolbar attribute of this BIViewToolbarBean.
  This attribute is available from an instance of BIViewToolbarBean to
  be used to associate a particular BIViewToolbar with the
  BIViewToolbarBean.
  @see ViewToolbar
  */
  public static final AttributeKey VIEW_TOOLBAR_ATTR = BIConstants.VIEW_TOOLBAR_ATTR;
}
