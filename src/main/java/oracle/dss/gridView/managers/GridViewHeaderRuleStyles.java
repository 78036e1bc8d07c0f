package oracle.dss.gridView.managers;

import java.util.Enumeration;
import java.util.Vector;

import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.ViewStyleHandle;
import oracle.dss.dataView.managers.RuleManager;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.GridViewCommon;
import oracle.dss.gridView.GridViewHeaderStyleManager;
import oracle.dss.rules.ResolutionService;
import oracle.dss.rules.RuleBundle;
import oracle.dss.rules.RuleContext;
import oracle.dss.util.EdgeComponentInfo;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.QDR;
import oracle.dss.util.QDRMember;
import oracle.dss.util.SliceOutOfRangeException;
import oracle.dss.util.xml.ObjectNode;

/**
 * GridViewHeaderRuleStyles provides rule-based style handling for GridView headers.
 */
public class GridViewHeaderRuleStyles extends RuleManager implements GridViewHeaderStyleManager, Cloneable
{
  /**
   * Constructor.
   */
  public GridViewHeaderRuleStyles(){}

  /**
   * Notifies the GridView that the data source has changed.  This method must be called
   * by the developer when the parameters of the data source change.  For example,
   * when a new data source is instated.
   */
  public void dataSourceChanged()
  {
    metadataStyleChanged();
  }

  /** 
   * Notifies the GridView that the metadata style has changed.  This method must be called
   * whenever the internal definition of the metadata style was changed.  Subclasses
   * will need to override this default implementation.
   */
  public void metadataStyleChanged()
  {
  }

  /** 
   * Registers the metadata style for the specified cell.
   * The resulting style for the cell is the combination of the predefined
   * metadata style and rules you have specified using the <code>setBundles</code> and
   * <code>setUIBundle</code> methods.
   *
   * @param initStyle The default cell style.
   * @param edge The edge (row or column) of the cell.
   * @param depth The depth of the cell.
   * @param index The index of the cell.
   * @param view The GridView.
   * @param metadata The metadata.
   * @return The style for the specified cell.
   */
  public ViewStyle getMetadataStyle(GridViewCommon view, java.lang.Object metadata, ViewStyle initStyle, int edge, int depth, int index)
  {
    //  Retrieves the ViewStyle from the the DataAccess model if the data access model specifies 
    //  that we should use it. Only if the run rules flag is set will any rules be run.
    if (((DataviewCommon)view).isMetadataViewStyleSupported())
    {
      Object obj = null;
      try
      {
        // Range failures are only logged; obj stays null and rule resolution continues.
        obj = ((DataviewCommon)view).getModel().getDataAccess().getMemberMetadata(edge, depth, index, "viewStyle");
      }
      catch(EdgeOutOfRangeException e)
      {
        ((DataviewCommon)view).getErrorHandler().log("edge out of range", getClass().getName(), m_method_getMetadataStyle);
      }
      catch(LayerOutOfRangeException e)
      {
        ((DataviewCommon)view).getErrorHandler().log("layer out of range", getClass().getName(), m_method_getMetadataStyle);
      }
      catch(SliceOutOfRangeException e)
      {
        ((DataviewCommon)view).getErrorHandler().log("slice out of range", getClass().getName(), m_method_getMetadataStyle);
      }
      ViewStyleHandle vsh=null;
      if (obj!=null)
      {
        // first, assume value is correct ViewStyleHandle
        if (obj instanceof ViewStyleHandle)
        {
          vsh = (ViewStyleHandle)obj;
        }
        else
        {
          // otherwise, go on to bundle and ui bundle
          ((DataviewCommon)view).getErrorHandler().log("object not ViewStyleHandle type", getClass().getName(), m_method_getMetadataStyle);
        }
      }
      // Unlike the data body, a header has no WaitData case; any other type is logged and ignored.
      if (vsh!=null)
      {
        if (vsh.getViewStyle()!=null)
        {
          // Cloning keeps the caller's default style intact; initStyle must be non-null here or
          // this throws.
          initStyle = (ViewStyle)initStyle.clone();
          initStyle.merge(vsh.getViewStyle());
        }
        // 0: use the handle's style without running any rules
        if (vsh.getRunRulesForViewStyle() == 0)
        {
          // A zero flag returns the merged style and skips every rule bundle.
          return initStyle;
        }
      }
    }

    // einfo is a single shared instance overwritten on every call.
    einfo.setEdgeDepthIndex(edge, depth, index);
    RuleContext ctx = new RuleContext();

    String theKey;
    if( metadata instanceof Number )
      theKey = "NUMBER_VALUE";
    else if( metadata instanceof java.util.Date )
      theKey = "DATE_VALUE";
    else 
      theKey = "STRING_VALUE";
    ctx.put("POSITION", einfo);
    if(metadata != null)
      ctx.put(theKey, metadata);
    //place dimension and dimension Qdrs in the context for the header cells
    if (((DataviewCommon)view).getModel().getDataAccess() != null) {
      String dimName = null;
      try {
        // Layer 0 of the given edge and depth is asked for; its first dimension becomes the QDR
        // target below.
        QDR dimensionQDR = ((DataviewCommon)view).getModel().getDataAccess().getLayerQDR(edge,depth,0);
        if (dimensionQDR != null) {
          ctx.put("DIMENSIONQDR", dimensionQDR);
          Enumeration enum1 = dimensionQDR.getDimensions();
          if (enum1.hasMoreElements()) {
            // Only the first dimension is used; with none, the target is left unset.
            dimName = enum1.nextElement().toString();
          }
        }
      } catch (EdgeOutOfRangeException rve) {
        ((DataviewCommon)view).getErrorHandler().log("edge out of range when getting layer QDR", getClass().getName(), m_method_getMetadataStyle);
      } catch (LayerOutOfRangeException toe) {
        ((DataviewCommon)view).getErrorHandler().log("layer out of range when getting layer QDR", getClass().getName(), m_method_getMetadataStyle);
      }
      QDR qdr = einfo.getQDR(((DataviewCommon)view).getModel().getDataAccess(), 1);
      if (qdr != null) {
        //set the target to be the actual dimension that we are looking at
        if (dimName != null) {
          QDRMember qdrm = new QDRMember(dimName);
          // Retargets the cell's QDR to the header's dimension so rules match on that dimension.
          qdr.setTarget(qdrm);
        }
        ctx.put("QDR", qdr);
      }
    }

    // component type depends on the edge of the header
    if (edge == 0)
    {
      ctx.put("COMPONENT_TYPE", new Integer(10));
    }
    else if (edge == 1)
    {
      ctx.put("COMPONENT_TYPE", new Integer(11));
    }
    else if (edge == 2)
    {
      ctx.put("COMPONENT_TYPE", new Integer(3));
    }
    ViewStyle bundleStyle5=initStyle;
    Vector v;
    if (initStyle==null)
    {
      return null;
    }

    try
    {
      // Bundles first, then the UI bundle on their result, so UI rules take precedence.
      v = m_bundles;
      if(v != null)
        bundleStyle5 = (ViewStyle)ResolutionService.resolveRules( ctx, initStyle, v);
      initStyle = bundleStyle5;

      if (m_uiBundle!=null && initStyle!=null)
      {
        bundleStyle5 = (ViewStyle)ResolutionService.resolveRules( ctx, initStyle, m_uiBundle);
      }
    }
    catch(ClassCastException ce)
    {
      // A non-ViewStyle result from the resolver discards the style entirely.
      return null;
    }

    if (bundleStyle5==null)
    {
      return null;
    }

    return bundleStyle5;
  }

  /**
   * Sets the bundles vector.  The rule bundles specified using this method
   * are run before the UI rule bundle.
   *
   * @param view The GridView.
   * @param v A <code>Vector</code> of rule bundles.
   */
  public void setBundles(DataviewCommon view, Vector v)
  {
    // The view is notified of a metadata change only, since these rules style headers.
    super.setBundles(view, v);
    metadataStyleChanged();
    if (view!=null)
    {
      view.metadataStyleChanged();
    }
  }

  /**
   * Sets the single UI bundle.  This rule bundle is run after
   * the bundles specified in setBundles and is intended to
   * run rules tied to user interface elements.
   *
   * @param view The GridView.
   * @param bundle The rule bundle.
   */
  public void setUIBundle(DataviewCommon view, RuleBundle bundle)
  {
    super.setUIBundle(view, bundle);
    metadataStyleChanged();
    if (view!=null)
    {
      view.metadataStyleChanged();
    }
  }

  /**
   * Retrieves an XML ObjectNode that represents the current state of the object.
   * @param editable If true, then save the changeable state of an object.
   * @return ObjectNode The XML ObjectNode that represents the current state of the object.
   */
  public ObjectNode getXML(boolean editable, DataviewCommon common)
   {
     return getXML(editable, HEADER_STYLE_MANAGER_NAME, common);
   }

  /**
   * Returns a new GridViewHeaderRuleStyles with the same rule bundles.
   * The UI bundle is cloned; the bundles vector is shared.
   *
   * @return A clone of this GridViewHeaderRuleStyles.
   */
  public Object clone()
    throws CloneNotSupportedException
  {
    GridViewHeaderRuleStyles bundleStyle5 = new GridViewHeaderRuleStyles();
    // The clone shares the bundles vector with the original; only the UI bundle is deep-copied.
    bundleStyle5.setBundles(null, m_bundles);
    if (getUIBundle()!=null)
    {
      bundleStyle5.setUIBundle(null, (RuleBundle)getUIBundle().clone());
    }
    else
    {
      bundleStyle5.setUIBundle(null, (RuleBundle)null);
    }
    return bundleStyle5;
  }

  protected transient EdgeComponentInfo einfo = new EdgeComponentInfo(0,0,0);
  public static final String HEADER_STYLE_MANAGER_NAME = "HeaderStyleManager";
  private static final String m_method_getMetadataStyle = "ViewStyle getMetadataStyle(GridViewCommon view, Object metaData, ViewStyle initStyle, int edge, int depth, int index)";
}
