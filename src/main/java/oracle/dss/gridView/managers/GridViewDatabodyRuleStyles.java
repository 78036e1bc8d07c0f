package oracle.dss.gridView.managers;

import java.util.Vector;

import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.ViewStyleHandle;
import oracle.dss.dataView.managers.RuleManager;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.GridViewCommon;
import oracle.dss.gridView.GridViewDatabodyStyleManager;
import oracle.dss.rules.ResolutionService;
import oracle.dss.rules.RuleBundle;
import oracle.dss.rules.RuleContext;
import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.DataComponentInfo;
import oracle.dss.util.QDR;
import oracle.dss.util.RowOutOfRangeException;
import oracle.dss.util.WaitData;
import oracle.dss.util.xml.ObjectNode;

/**
 * GridViewDatabodyRuleStyles provides rule-based style handling for GridView cell values.
 */
public class GridViewDatabodyRuleStyles extends RuleManager implements GridViewDatabodyStyleManager, Cloneable
{
  /**
   * Constructor.
   */
  public GridViewDatabodyRuleStyles()
  {
  }

  /**
   * Notifies the GridView that the data source has changed.  This method must be called
   * by the developer when the parameters of the data source change.  For example,
   * when a new data source is instated.
   */
  public void dataSourceChanged()
  {
    dataStyleChanged();
  }

  /**
   * Notifies the GridView that the predefined cell style has changed. This method must be 
   * called whenever the internal definition of the predefined style used for a cell is different.
   * Subclasses will need to override this default implementation.
   */
  public void dataStyleChanged()
  {
  }

  /**
   * Registers the default style for the specified cell.
   * The resulting style for the cell is determined both by information in the
   * data source and by rules registered using the <code>setBundles</code> and
   * <code>setUIBundle</code> methods.
   *
   * @param initStyle The default cell style.
   * @param row The row of the cell.
   * @param column The column of the cell.
   * @param view The GridView.
   * @param data The data being displayed in the cell.
   * @param pageHPos The page dimension positions of item under consideration. Even indexes reference
   * the dimension, and odd indexes reference the member.
   * @return The style for the specified cell.
   */
  public ViewStyle getDataStyle(GridViewCommon view, Object data, ViewStyle initStyle, int row, int column, int[] pageHPos)
  {
    // A row already marked as waiting yields no style, so nothing is resolved until its data
    // arrives.
    if ( ((DataviewCommon)view).getWaitDataForRow(row)!=null )
    {
      return null;
    }

    //  Retrieves the ViewStyle from the the DataAccess model if the data access model specifies
    //  that we should use it. Only if the run rules flag is set will any rules be run.
    if (view.isDataViewStyleSupported())
    {
      Object obj = null;
      try
      {
        // An out-of-range row or column is only logged; obj stays null and the rules still run
        // below.
        obj = ((DataviewCommon)view).getModel().getDataAccess().getValue(row, column, "dataViewStyle");
      }
      catch(ColumnOutOfRangeException e)
      {
        ((DataviewCommon)view).getErrorHandler().log("column out of range", getClass().getName(), m_method_getDataStyle);
      }
      catch(RowOutOfRangeException e)
      {
        ((DataviewCommon)view).getErrorHandler().log("row out of range", getClass().getName(), m_method_getDataStyle);
      }
      ViewStyleHandle vsh=null;
      if (obj!=null)
      {
        // first, assume value is correct ViewStyleHandle
        if (obj instanceof ViewStyleHandle)
        {
          vsh = (ViewStyleHandle)obj;
        }
        else if (obj instanceof WaitData) {
            ((DataviewCommon)view).setWaitDataForRow(row, (WaitData)obj);
            // A WaitData value marks the whole row as waiting, so later calls for any cell in that
            // row return null at once.
            return null;
        }
        else {
            // otherwise, go on to bundle and ui bundle
            ((DataviewCommon)view).getErrorHandler().log("object not ViewStyleHandle type", getClass().getName(), m_method_getDataStyle);
        }
      }
      if (vsh!=null)
      {
        if (vsh.getViewStyle()!=null)
        {
          // The handle's style is merged into a clone so the caller's shared default style is
          // never altered; initStyle must be non-null here or this throws.
          initStyle = (ViewStyle)initStyle.clone();
          initStyle.merge(vsh.getViewStyle());
        }
        // 0: use the handle's style without running any rules
        if (vsh.getRunRulesForViewStyle() == 0)
        {
          // Any nonzero flag falls through, so the rules run on top of the merged style.
          return initStyle;
        }
      }
    }
    // dinfo is one reused instance, so each call overwrites the position of the last; concurrent
    // calls would share it.
    dinfo.setRowCol(row, column);
    RuleContext ctx = new RuleContext();

    // Anything that is neither a Number nor a Date, null included, is keyed as a string value.
    String theKey;
    if( data instanceof Number )
      theKey = "NUMBER_VALUE";
    else if( data instanceof java.util.Date )
      theKey = "DATE_VALUE";
    else 
      theKey = "STRING_VALUE";
    ctx.put("POSITION", dinfo);
    // 9 marks the context as a data body cell, as opposed to the header codes used elsewhere.
    ctx.put("COMPONENT_TYPE", new Integer(9));
    if(data != null)
      ctx.put(theKey, data);
    //place dimension in the context for the data cells
    if (((DataviewCommon)view).getModel().getDataAccess() != null) {
      // A null QDR is simply left out of the context rather than stored as null.
      QDR qdr = dinfo.getQDR(((DataviewCommon)view).getModel().getDataAccess(), 1);
      if (qdr != null) {
        ctx.put("QDR", qdr);
      }
    }
    ViewStyle bundleStyle5=initStyle;
    Vector v;
    // Checked only after the handle branch, so a null default with a style-bearing handle fails
    // earlier on clone.
    if (initStyle==null)
    {
      return null;
    }

    try
    {
      // Ordinary bundles run first and their result feeds the UI bundle, so UI rules override
      // them.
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
      // A resolver result that is not a ViewStyle gives no style at all rather than the default.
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
    // Both this manager and the view are told of the change so cached styles are rebuilt; view may
    // be null, as clone passes it.
    super.setBundles(view, v);
    dataStyleChanged();
    if (view!=null)
    {
      view.dataStyleChanged();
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
    // Same notification order as setBundles: this manager first, then the view if one is given.
    super.setUIBundle(view, bundle);
    dataStyleChanged();
    if (view!=null)
    {
      view.dataStyleChanged();
    }
  }

  /**
   * Retrieves an XML ObjectNode that represents the current state of the object.
   * @param editable If true, then save the changeable state of an object.
   * @return ObjectNode The XML ObjectNode that represents the current state of the object.
   */
   public ObjectNode getXML(boolean editable, DataviewCommon common)
   {
     return getXML(editable, DATABODY_STYLE_MANAGER_NAME, common);
   }

  /**
   * Returns a new GridViewDatabodyRuleStyles with the same rule bundles.
   * The UI bundle is cloned; the bundles vector is shared.
   *
   * @return A clone of this GridViewDatabodyRuleStyles.
   */
  public Object clone()
    throws CloneNotSupportedException
  {
    GridViewDatabodyRuleStyles bundleStyle5 = new GridViewDatabodyRuleStyles();
    // The bundles vector is passed as is, so the clone and the original share it and edits to one
    // show in both.
    bundleStyle5.setBundles(null, m_bundles);
    if (getUIBundle()!=null)
    {
      // UI Bundle...
      bundleStyle5.setUIBundle(null, (RuleBundle)getUIBundle().clone());
    }
    else
    {
      bundleStyle5.setUIBundle(null, (RuleBundle)null);
    }
    return bundleStyle5;
  }


  protected transient DataComponentInfo dinfo = new DataComponentInfo(0,0);
  public static final String DATABODY_STYLE_MANAGER_NAME = "DatabodyStyleManager";
  private static final String m_method_getDataStyle = "ViewStyle getDataStyle(GridViewCommon view, Object data, ViewStyle initStyle, int row, int column, int[] pageHPos)";
}
