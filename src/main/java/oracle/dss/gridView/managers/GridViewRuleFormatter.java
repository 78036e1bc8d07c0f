package oracle.dss.gridView.managers;

import java.util.Vector;

import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.ViewFormatHandle;
import oracle.dss.dataView.managers.RuleManager;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.gridView.GridViewCommon;
import oracle.dss.gridView.GridViewFormatManager;
import oracle.dss.rules.ResolutionService;
import oracle.dss.rules.RuleBundle;
import oracle.dss.rules.RuleContext;
import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.DataComponentInfo;
import oracle.dss.util.DataException;
import oracle.dss.util.QDR;
import oracle.dss.util.RowOutOfRangeException;
import oracle.dss.util.WaitData;
import oracle.dss.util.format.BaseViewFormat;
import oracle.dss.util.format.BaseViewFormatHandle;
import oracle.dss.util.xml.ObjectNode;

/**
 * GridViewRuleFormatter formats values in the
 * body of the GridView using formatting rules.
 */
public class GridViewRuleFormatter extends RuleManager implements GridViewFormatManager, Cloneable
{

  /**
   * Constructor.
   */
  public GridViewRuleFormatter() {}

  /**
   * Notifies the GridView that the data source has changed.  This method must be called
   * by the developer after any of the following occurs: a new data source is instated;
   * the parameters of the data source are changed; a new metadata format or
   * data format is set.
   */
  public void dataSourceChanged()
  {
    // Both format kinds are refreshed because one formatter serves headers and body.
    metadataFormatChanged();
    valueFormatChanged();
  }

  /** 
   * Notifies the GridView that the value format has changed.  This method must be called
   * whenever the internal definition of the value format used for a cell is different.
   */
  public void valueFormatChanged()
  {
  }

  /** 
   * Notifies the GridView that the metadata format has changed.  This method must be
   * called whenever the internal definition of the metadata format used for a header
   * is different. 
   */
  public void metadataFormatChanged()
  {
  }

  /**
   * Sets the bundles vector.  The rule bundles specified using this method
   * are run before the UI rule bundle.
   *
   * @param view The GridView.
   * @param v Vector of rule bundles.
   */
  public void setBundles(DataviewCommon view, Vector v)
  {
    super.setBundles(view, v);
    metadataFormatChanged();
    if (view!=null)
    {
      // The view hears dataFormatChanged and then gets a repaint; view may be null, as clone
      // passes it.
      view.dataFormatChanged();
    }
    valueFormatChanged();
    if (view!=null)
    {
      view.repaint();
    }
  }

  /**
   * Returns a ViewFormat that describes the format information for the cell located at (row, column) in the GridView.
   * The resulting ViewFormat for the cell is the combination of the predefined
   * value format and rules set with the <code>setBundles</code> and <code>setUIBundle</code> methods. 
   *
   * @param view The GridView.
   * @param row The row number of the cell whose format is being determined.
   * @param column The column number of the cell whose format is being determined.
   * @return The ViewFormat for this cell.
   */
  public ViewFormat getDataCellViewFormat(GridViewCommon view, int row, int column)
  {
    java.lang.Object data = null;
    // A waiting row gives no format until its data arrives.
    if ( ((DataviewCommon)view).getWaitDataForRow(row)!=null )
    {
      return null;
    }
    
    // The view's base format is the starting point; it is cloned before merging so the shared one
    // stays unchanged.
    ViewFormat vf = view.getViewFormat();
    //  Retrieves the ViewFormat from the the DataAccess model if the data access model specifies 
    //  that we should use it. Only if the run rules flag is set will any rules be run.
    if (((DataviewCommon)view).isDataViewFormatSupported())
    {
      Object obj = null;
      try
      {
        obj = ((DataviewCommon)view).getModel().getDataAccess().getValue(row, column, "dataViewFormat");
      }
      catch(ColumnOutOfRangeException e)
      {
        ((DataviewCommon)view).getErrorHandler().log("column out of range", getClass().getName(), m_method_getDataCellViewFormat);
      }
      catch(RowOutOfRangeException e)
      {
        ((DataviewCommon)view).getErrorHandler().log("row out of range", getClass().getName(), m_method_getDataCellViewFormat);
      }
      BaseViewFormatHandle vfh=null;
      BaseViewFormat vfs = null;
      if (obj!=null)
      {
        // first, assume value is correct ViewFormatHandle
        if (obj instanceof ViewFormatHandle)
        {
          // A handle's own ViewFormat is preferred; its base format is the fallback when that is
          // null.
          vfh = (ViewFormatHandle)obj;
          vfs = ((ViewFormatHandle)obj).getViewFormat();
          if (vfs==null)
          {
            vfs = ((ViewFormatHandle)obj).getBaseViewFormat();
          }
        }
        else if (obj instanceof BaseViewFormatHandle)
        {
          vfh = (BaseViewFormatHandle)obj;
          vfs = vfh.getBaseViewFormat();
        }
        else if (obj instanceof WaitData)
        {
          ((DataviewCommon)view).setWaitDataForRow(row, (WaitData)obj);
          // WaitData marks the row waiting, so all its cells return null until it is cleared.
          return null;
        }
        else
        {
          // otherwise, go on to bundle and ui bundle
          ((DataviewCommon)view).getErrorHandler().log("object not ViewFormatHandle type", getClass().getName(), m_method_getDataCellViewFormat);
        }
      }
      if (vfh!=null)
      {
        if (vfs!=null)
        {
          vf = (ViewFormat)vf.clone();
          vf.merge(vfs);
        }
        // 0: use the handle's format without running any rules
        if (vfh.getRunRulesForViewFormat() == 0)
        {
          // A zero flag returns the merged format without running rules.
          return vf;
        }
      }
    }

    if (((DataviewCommon)view).isDataUnformattedSupported())
    {
      try
      {
        // Rules are matched on the unformatted value; with this unsupported, data stays null and
        // the method returns null below.
        data = ((DataviewCommon)view).getModel().getDataAccess().getValue(row, column, "dataUnformatted");
      }
      catch(DataException e)
      {
        ((DataviewCommon)view).getErrorHandler().error(e, getClass().getName(), "getDataCellViewFormat");
      }
      if (data==null)
      {
        // A missing unformatted value means there is no format to resolve.
        return null;
      }
      if (data instanceof WaitData)
      {
        ((DataviewCommon)view).setWaitDataForRow(row, (WaitData)data);
        return null;
      }
    }
    dinfo.setRowCol(row, column);
    RuleContext ctx = new RuleContext();

    String theKey;
    // Only numbers and dates take formats; any other value returns null.
    if( data instanceof Number )
      theKey = "NUMBER_VALUE";
    else if( data instanceof java.util.Date )
      theKey = "DATE_VALUE";
    else 
      return null;

    ctx.put("POSITION", dinfo);
    ctx.put(theKey, data);
    ctx.put("COMPONENT_TYPE", new Integer(9));
    // Unlike the style managers, the data access is not checked for null before the QDR is built.
    QDR qdr = dinfo.getQDR(((DataviewCommon)view).getModel().getDataAccess(), 1);
    if (qdr != null) {
      ctx.put("QDR", qdr);
    }

    ViewFormat bundleFormat5=vf;
    Vector v;

    try
    {
      v = m_bundles;
      if(v != null)
        bundleFormat5 = (ViewFormat)ResolutionService.resolveRules( ctx, vf, v);
      vf = bundleFormat5;

      // UI rules run on the bundles' result, so they win on conflicts.
      if (m_uiBundle!=null && vf!=null)
      {
        bundleFormat5 = (ViewFormat)ResolutionService.resolveRules( ctx, vf, m_uiBundle);
      }
    }
    catch(ClassCastException ce)
    {
      ((DataviewCommon)view).getErrorHandler().error(ce, getClass().getName(), "getDataCellViewFormat");
    }


    // A null result is logged and still returned to the caller.
    if (bundleFormat5==null)
    {
      ((DataviewCommon)view).getErrorHandler().log("Error in resolving rules", getClass().getName(), "getDataCellViewFormat");
    }

    return bundleFormat5;
  }

  /**
   * This method receives the data value for the given cell and the ViewFormat resulting from running the rules and
   * returns the data value as a formatted String.
   *
   * @param view The view.
   * @param o Object whose value is to be formatted.
   * @param column The column number of the cell whose data is being formatted.
   * @param row The row number of the cell whose data is being formatted.
   * @param pageHPos Array of integer values that specify where on the page axis the value is located.
   * @param vf The value format resulting from running the rules.
   * @return The formatted value, as an Object.
   */
  public java.lang.Object formatDataValue(DataviewCommon view, java.lang.Object o, int column, int row, int[] pageHPos, ViewFormat vf)
  {
    // Null values are not formatted; null comes straight back.
    if (o==null)
    {
      return null;
    }
    if ( view.getWaitDataForRow(row)!=null )
    {
      // For a waiting row the raw value is shown unformatted.
      return o;
    }
    
    //  Retrieves the ViewFormat from the the DataAccess model if the data access model specifies 
    //  that we should use it. Only if the run rules flag is set will any rules be run.
    if (view.isDataViewFormatSupported())
    {
      Object obj = null;
      try
      {
        obj = view.getModel().getDataAccess().getValue(row, column, "dataViewFormat");
      }
      catch(ColumnOutOfRangeException e)
      {
        view.getErrorHandler().log("column out of range", getClass().getName(), m_method_formatDataValue);
      }
      catch(RowOutOfRangeException e)
      {
        view.getErrorHandler().log("row out of range", getClass().getName(), m_method_formatDataValue);
      }
      BaseViewFormatHandle vfh=null;
      BaseViewFormat vfs = null;
      if (obj!=null)
      {
        // first, assume value is correct ViewFormatHandle
        if (obj instanceof ViewFormatHandle)
        {
          vfh = (ViewFormatHandle)obj;
          vfs = ((ViewFormatHandle)obj).getViewFormat();
          if (vfs==null)
          {
            vfs = ((ViewFormatHandle)obj).getBaseViewFormat();
          }
        }
        else if (obj instanceof BaseViewFormatHandle)
        {
          vfh = (BaseViewFormatHandle)obj;
          vfs = vfh.getBaseViewFormat();
        }
        else if (obj instanceof WaitData)
        {
          view.setWaitDataForRow(row, (WaitData)obj);
          // The wait message is shown in place of the value.
          return ((WaitData)obj).getCellMessage();
        }
        else
        {
          // otherwise, go on to bundle and ui bundle
          view.getErrorHandler().log("object not ViewFormatHandle type", getClass().getName(), m_method_formatDataValue);
        }
      }
      if (vfh!=null)
      {
        if (vfs!=null)
        {
          // Merging into a clone keeps the passed-in format unaltered; vf must be non-null here.
          vf = (ViewFormat)vf.clone();
          vf.merge(vfs);
        }
        // 0: use the handle's format without running any rules
        if (vfh.getRunRulesForViewFormat() == 0)
        {
          // A zero flag formats with the merged format alone, skipping the rules.
          return vf.ObjectToString(o);
        }
      }
    }
    dinfo.setRowCol(row, column);
    RuleContext ctx = new RuleContext();

    String theKey;
    // Values other than numbers and dates are returned as they came, unformatted.
    if( o instanceof Number )
      theKey = "NUMBER_VALUE";
    else if( o instanceof java.util.Date )
      theKey = "DATE_VALUE";
    else 
      return o;

    ctx.put("COMPONENT_TYPE", new Integer(9));
    ctx.put("POSITION", dinfo);
    ctx.put(theKey, o);
    //now place qdr in the context
    QDR qdr = dinfo.getQDR(view.getModel().getDataAccess(), 1);
    if (qdr != null) {
      ctx.put("QDR", qdr);
    }

    ViewFormat bundleFormat5=null;
    Vector v;
    bundleFormat5 = vf;
    try
    {
      v = m_bundles;
      if (v!=null)
      {
        bundleFormat5 = (ViewFormat)ResolutionService.resolveRules( ctx, vf, v);
      }
      vf = bundleFormat5;
      if (m_uiBundle!=null && vf!=null)
      {
        bundleFormat5 = (ViewFormat)ResolutionService.resolveRules( ctx, vf, m_uiBundle);
      }
    }
    catch(ClassCastException ce)
    {
      // If resolving fails by a bad cast, the raw value is shown.
      return o;
    }

    if (bundleFormat5==null)
    {
      return o;
    }

    if (bundleFormat5==null)
    {
      return o;
    }
    // Rules resolved, the value is formatted with the final format.
    return bundleFormat5.ObjectToString(o);
  }

  /**
   * Returns the metadata value for the given cell as a String.
   * The ViewFormat is not used; a null value is logged and yields an empty String.
   *
   * @param view The GridViewCommon object.
   * @param o Object whose value is to be formatted.
   * @param edge Edge to which the value to be formatted belongs.
   * @param depth Depth of the edge to which the value to be formatted belongs.
   * @param index Index of the edge to which the value to be formatted belongs.
   * @param vf The value format resulting from running the rules.
   * @return The formatted value, as a String.
   */
  public String formatMetadataValue(GridViewCommon view, java.lang.Object o, int edge, int depth, int index, ViewFormat vf)
  {
    // vf is ignored; headers show the value's toString form, and null shows as an empty string
    // after a log entry.
    if (o!=null)
    {
      return o.toString();
    }
    else
    {
      ((DataviewCommon)view).getErrorHandler().log("Metadata value is null", getClass().getName(), "formatMetadataValue");
    }
    return "";
  }

  /**
   * Retrieves an XML ObjectNode that represents the current state of the object.
   * @param editable If true, then save the changeable state of an object.
   * @return ObjectNode The XML ObjectNode that represents the current state of the object.
   */
   public ObjectNode getXML(boolean editable, DataviewCommon common)
   {
     return getXML(editable, "FormatManager", common);
   }

  /**
   * Returns a new GridViewRuleFormatter with the same rule bundles.
   * The UI bundle is cloned; the bundles vector is shared.
   *
   * @return A clone of the GridViewRuleFormatter.
   */
  public Object clone()
    throws CloneNotSupportedException
  {
    GridViewRuleFormatter formatter = new GridViewRuleFormatter();
    // The clone shares the bundles vector; the UI bundle alone is cloned.
    formatter.setBundles(null, m_bundles);
    if (getUIBundle()!=null)
    {
      formatter.setUIBundle(null, (RuleBundle)getUIBundle().clone());
    }
    else
    {
      formatter.setUIBundle(null, (RuleBundle)null);
    }
    return formatter;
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
    // Notifications match setBundles: format refresh, then repaint of the view if given.
    super.setUIBundle(view, bundle);
    metadataFormatChanged();
    if (view!=null)
    {
      view.dataFormatChanged();
    }
    valueFormatChanged();
    if (view!=null)
    {
      view.repaint();
    }
  }


  /**
   * dinfo is reused by every call and overwritten each time.
   */
  protected transient DataComponentInfo dinfo = new DataComponentInfo(0,0);

  private static final String m_method_formatDataValue = "Object formatDataValue(DataviewCommon view, Object data, int column, int row, int[] pageHPos, ViewFormat vf)";
  private static final String m_method_getDataCellViewFormat = "ViewFormat getDataCellViewFormat(GridViewCommon view, int row, int column)";
}
