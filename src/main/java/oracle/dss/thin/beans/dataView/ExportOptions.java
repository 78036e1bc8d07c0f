package oracle.dss.thin.beans.dataView;

import oracle.cabo.ui.UINode;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.thin.beans.BaseThinBeanUI;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinBeanDialog;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.beans.table.ThinTable;

/**
 * Dialog holding the export format and page range; it takes its error handler from the view it is
 * attached to.
 */
public class ExportOptions extends ThinBeanDialog
{
   protected UINode m_UINode = null;
   protected ThinDataviewCommon m_view = null;
   protected String m_exportRange = "curPage";
   protected String m_format = EXPORT_FORMAT_CSV;
   public static final String EXPORT_FORMAT_CSV = "csv";   // Default is CSV
   public static final String EXPORT_FORMAT_TAB_DELIMITED = "tab";
   protected String m_defaultName = "ext";

   public ExportOptions()
   {
     super();
     ((BaseThinBeanUI) this).setThinBeanName(m_defaultName);
   }

   /*
      Accessor methods
   */
   public void setView( ThinDataviewCommon dataview )
   {
   	m_view = dataview;
   	// The view's handler is adopted only if none is set, so an earlier handler is kept.
   	if( (m_view != null) && (m_errorHandler == null) )
      {
   	  addErrorHandler( ((DataviewCommon) m_view).getErrorHandler() );
      }
   }
   
   /*
      Accessor methods
   */
   public ThinDataviewCommon getView( )
   {
   	return m_view;
   }
   
   /**
    Internal method for events handling. It is mainly intended for ThinBeans.
    It is not normal a developper interaffaire. It could be usefull for multiple
    dialog beans
    @param provider data containing in the query parameter
    @return code define in Controller interface
    @throw ThinException
   */
   public int handleEvent(QueryParameterProvider provider) throws ThinException
   {
      return super.handleEvent(provider);
   }
   
   protected ViewFormat getViewFormat()
   {
   	if( m_view != null )
      {
        if( m_view instanceof ThinCrosstab )
          return ((ThinCrosstab) m_view).getViewFormat();
        else if( m_view instanceof ThinGraph )
          return null;
        else if( m_view instanceof ThinTable )
          return ((ThinTable) m_view).getViewFormat();
   	}
   	return null;
   }
   
   /*
      Accessor methods
   */
   public String getExportFormat()
   {
      return m_format;
   }
   
   public void setExportFormat( String format )
   {
      m_format = format;
   }

   public String getExportRange()
   {
      return m_exportRange;
   }
   
   /**
    * Expected values are curPage, allPages and selPage; the controller ignores other values when
    * setting the exporter range.
    */
   public void setExportRange( String range )
   {
      m_exportRange = range;
   }
}
