/*
 * Reads one thin-bean request, sends it by its "event" parameter to a handler for rotate, page,
 * drill, export or save, and has the view's model apply the resulting gesture. Each handler reads
 * request parameters, many suffixed with the view's thin bean name. It turns dimension names and
 * member indices into edge, layer and position numbers through the model's DataAccess. The only
 * shared state is m_view, fixed at construction. A DataException is rethrown as a ThinException
 * with a numbered resource code; handlers return 0 once handled and 2 when the export has produced
 * the HTTP response.
 */
package oracle.dss.thin.beans.dataView;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import javax.servlet.http.HttpServletResponse;

import oracle.dss.dataView.DataviewCommon;
import oracle.dss.export.TextExport;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinBean;
import oracle.dss.thin.beans.ThinBeanDialog;
import oracle.dss.thin.beans.ThinBeanUI;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.table.ThinTable;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;

public class ControllerAdapter implements Controller
{
   protected ThinDataviewCommon m_view = null;
   public static final boolean DEBUG = false;
   public static final String SWAP = "swap";
   public static final String MOVE = "move";
   /**
    * The first character of a "move" target: '0' selects pivot type 2 (before), and any other
    * character, including '1', selects pivot type 3 (after).
    */
   public static final char MOVE_BEFORE = '0';
   public static final char MOVE_AFTER = '1';

   public ControllerAdapter( ThinDataviewCommon view )
   {
	   m_view = view;
   }

   /**
    @see oracle.dss.thin.beans.dataView.Controller#handleEvent
   */
   public int handleEvent(QueryParameterProvider provider) throws ThinException
   {
      // Event names are matched exactly; a name matching none of the five falls through to return
      // 1.
      String event = provider.getQueryParameter("event");
      if (event.equals("bi_rotate"))
         return handleRotateEvent(provider);
      if (event.equals("bi_page"))
         return handlePageChangeEvent(provider);
      if (event.equals("bi_drill"))
         return handleDrillEvent(provider);
      if (event.equals("bi_export"))
         return handleExportEvent(provider);
      if (event.equals("bi_save"))
         return handleSaveEvent(provider);
      return 1;
   }

   /**
    Handles bi_page event.
   */
   protected int handlePageChangeEvent(QueryParameterProvider provider) throws ThinException
   {
      try {
        // Edge 2 is the edge whose layers this handler treats as page items; each layer gets one
        // slot, and the last layer is the changed index unless autosubmit picks another.
        DataAccess dataAccess = m_view.getModel().getDataAccess();
        int [] oldIndices = dataAccess.getEdgeCurrentHPos(2);
        int [] newIndices = new int[dataAccess.getLayerCount(2)];
        int actuallyChangedIndex = newIndices.length-1;
        String [] oldLayerSelection = new String[newIndices.length];
      
        for (int i = 0; i < newIndices.length; i++)
        {
           // The parameter for layer i is "bi_" + i + bean name, so layer 1 of a bean "tbl" reads
           // "bi_1tbl"; a missing parameter keeps the current index, and a non-numeric one throws
           // NumberFormatException.
           String newIndex = provider.getQueryParameter("bi_"+Integer.toString(i)+m_view.getThinBeanName());
           if (newIndex != null)
              newIndices[i] = Integer.valueOf(newIndex).intValue();
           else
              newIndices[i] = oldIndices[i];
           // Index -1 means no member in that layer; otherwise the member's "value" is recorded,
           // looked up against the old positions, so it can be compared after the model changes
           // pages.
           if (newIndices[i] == -1)
              oldLayerSelection[i] = null;
           else
              oldLayerSelection[i] = (String) dataAccess.getMemberMetadata(2, oldIndices, i, newIndices[i], "value");
        }
        // With autosubmit, only the first layer whose index differs is reported; old {0,3} and new
        // {0,5} give actuallyChangedIndex 1, and if nothing differs it stays the last layer.
        if( ((DataviewCommon)m_view).isHTMLPagingControlAutosubmit() )
        {
          for (int i = 0; i < newIndices.length; i++)
          {
            if( newIndices[i] != oldIndices[i] )
            {
              actuallyChangedIndex = i;
              break;
            }
          }
        }
  
        if (m_view.getModel().pageChangeHappened(m_view, newIndices, actuallyChangedIndex))
        {
       	 
        	// Positions are reread because the model may settle on positions other than the
        	// requested ones.
        	newIndices = dataAccess.getEdgeCurrentHPos(2);
            for (int i = 0; i < newIndices.length; i++)
            {
              String newLayerSelectionMember = null;
              if (newIndices[i] == -1)
                newLayerSelectionMember = null;
              else
                newLayerSelectionMember = (String) dataAccess.getMemberMetadata(2, newIndices, i, newIndices[i], "value");
              boolean memberChanged = false;
              // Two non-null values compare with equals; otherwise the reference test flags a
              // change only when exactly one side is null.
              if (newLayerSelectionMember != null && oldLayerSelection[i] != null)
              {
                if (!oldLayerSelection[i].equals(newLayerSelectionMember))
                  memberChanged = true;
              }
              else if (newLayerSelectionMember != oldLayerSelection[i])
                memberChanged = true;
              if (memberChanged)
              {
                // Any layer whose member differs from the requested one sets the same inline
                // message with type 1; nothing is returned early, so every layer is checked.
                m_view.setInlineMessage(((ThinBeanUI) m_view).getResourceString("InvalidPageItemsSelected"));
                m_view.setInlineMessageType(1);
              }
            }
            
      	  return 0;   // pages changed during the handler
        }
        else
      	return 0;   // pages not changed during the handler
      } catch (DataException de) {
      	throw new ThinException("19000", ((ThinBeanUI)m_view).getResourceString("19000"), de);
      }
   }
   
   protected int handleDrillEvent(QueryParameterProvider provider) throws ThinException
   {
      try {
        // bi_edge, bi_layer and bi_slice must be numeric; bi_flag is optional and defaults to
        // preference 0.
        int edge = Integer.valueOf(provider.getQueryParameter("bi_edge")).intValue();
        int layer = Integer.valueOf(provider.getQueryParameter("bi_layer")).intValue();
        int slice = Integer.valueOf(provider.getQueryParameter("bi_slice")).intValue();
        int preference = 0;
        String preferenceString = provider.getQueryParameter("bi_flag");
        if (preferenceString != null)
      	  preference = Integer.parseInt(preferenceString);
      
  
        if (m_view.getModel().drillGestureHappened(m_view, edge, layer, slice, preference))
        {
       	  // Runs only when the model reports the drill took place.
       	  drillAdjustStartSlice(edge, layer, slice);
        }
      } catch (DataException de) {
      	throw new ThinException("19001", ((ThinBeanUI)m_view).getResourceString("19001"), de);
      }
      return 0;
   }
   
   protected void drillAdjustStartSlice(int edge, int layer, int slice) throws DataException
   {
	  // Empty hook; subclasses may override it to reposition the view after a drill.
	  return;
   }
   
   /**
    Handles bi_rotate event.
   */
   protected int handleRotateEvent(QueryParameterProvider provider) throws ThinException
   {
      String fromAxis = provider.getQueryParameter(new StringBuffer().append("bi_from").append(m_view.getThinBeanName()).toString());
      String toAxis = provider.getQueryParameter(new StringBuffer().append("bi_to").append(m_view.getThinBeanName()).toString());
      String operation = provider.getQueryParameter(new StringBuffer().append("bi_op").append(m_view.getThinBeanName()).toString());
      // Without both a source and a target there is no pivot, and the request counts as handled.
      if (fromAxis == null || toAxis == null)
      	return 0;
  
      // All positions start at -1 and any name not found in the loop below stays -1 when passed to
      // the model.
      int pivotType = -1;
      int fromEdge = -1;
      int fromLayer = -1;
      int toEdge = -1;
      int toLayer = -1;
  
      try {
        DataAccess dataAccess = m_view.getModel().getDataAccess();
        boolean viewIsTable = (m_view instanceof ThinTable);
        int numEdgesToSearch = 0;
        if (operation.equals(SWAP))
        {
          // A one-character axis is an edge number, as in "0"; a longer source carries a
          // one-character prefix before the dimension name, and the target is the bare name.
          if (fromAxis.length() == 1)  // Edge[]
          {
            // Pivot type 0 swaps two whole edges given by number; the axis names are cleared so
            // the dimension search below is skipped.
            pivotType = 0;
            toEdge = Integer.parseInt(toAxis);
            toAxis = null;
 
            fromEdge = Integer.parseInt(fromAxis);
            fromAxis = null;
          }
          else
          {
            // Pivot type 1 swaps two dimensions: the source loses its prefix and the target is
            // already a bare name.
            pivotType = 1;
            fromAxis = fromAxis.substring(1);
          }
        }
        else   // operation equals "move"
        {
          fromAxis = fromAxis.substring(1);
          if (toAxis.length() == 1)  // Edge[]
          {
            // Pivot type 4 moves a dimension onto an edge, placing it at layer 0 of that edge.
            pivotType = 4;
            toEdge = Integer.parseInt(toAxis);
            toLayer = 0;
            toAxis = null;
          }
          else
          {
            if (toAxis.charAt(0) == MOVE_BEFORE)
              pivotType = 2;
            else
              pivotType = 3;
            // A target such as "0Region" gives pivot type 2 and the name "Region" once the marker
            // is stripped.
            toAxis = toAxis.substring(1);
          }
        }
        // Look up the edge and layer of the named dimensions; tables skip edge 1
        for (int edge = 0; edge < 3 && (fromAxis != null || toAxis != null); edge++)
        {
           if (viewIsTable && edge == 1)
	         continue;
         // Each name is nulled when found, which ends both loops early once both are resolved;
         // because of the else-if, a single layer can fill only the source, never both.
         int numLayers = dataAccess.getLayerCount(edge);
         for (int layer = 0; layer < numLayers && (fromAxis != null || toAxis != null); layer++)
         {
            String layerName = (String) dataAccess.getLayerMetadata(edge, layer, "dimName");
            if (fromAxis != null && layerName.equals(fromAxis))
            {
               fromEdge = edge;
               fromLayer = layer;
               fromAxis = null;
             
            }
            else if (toAxis != null && layerName.equals(toAxis))
            {
               toEdge = edge;
               toLayer = layer;
               toAxis = null;
            }
         }
        }

        // The model gets the resolved edges and layers plus the pivot type; the handler returns 0
        // whatever the model does.
        m_view.getModel().pivotGestureHappened(m_view, fromEdge, toEdge, fromLayer, toLayer, pivotType);
        return 0;
        
      } catch (DataException de) {
      	throw new ThinException("19009", ((ThinBeanUI)m_view).getResourceString("19009"), de);
      }
   }


   /**
    Handles bi_export event.
   */
   protected int handleExportEvent(QueryParameterProvider provider) throws ThinException
   {
      // The origin suffix picks which form's fields to read; without it the names are plain
      // "bi_pr" and "bi_exf", and a missing range falls back to "curPage".
      String origin = provider.getQueryParameter("bi_origin");
      if (origin == null)
     	 origin = new String("");

      String exportRange = provider.getQueryParameter(new StringBuffer().append("bi_pr").append(origin).toString());
      String exportFormat = provider.getQueryParameter(new StringBuffer().append("bi_exf").append(origin).toString());
      Vector exportHPos = null;
      
      if (exportRange == null)
        exportRange = "curPage";
        
   	  // selected pages: collect the chosen page positions
      if (exportRange.equals("selPage"))
      {
        DataAccess dataAccess = m_view.getModel().getDataAccess();
        // With no DataAccess, exportHPos stays null even for "selPage".
        if( dataAccess != null )
        {
          try {
            int n = dataAccess.getLayerCount(2);
            exportHPos = new Vector();
            int[] indices = new int[n];
            // Fills exportHPos with the selected page positions, one index per page layer,
            // starting from layer 0.
            ThinBeanDialog._buildHPosData(provider, origin, exportHPos, n, 0, indices);
          } catch (DataException de) {
      	    throw new ThinException("19003", ((ThinBeanUI)m_view).getResourceString("19003"), de);
          } 
        }
      }
      // Listeners can take over: unconsumed events get the default export and return 2; a consumed
      // event with a finished response returns 2; a consumed event without one returns 0 and fires
      // no exported event.
      ExportEvent exportEvent = (ExportEvent) new ExportEvent(m_view, exportFormat, exportRange, exportHPos, provider);
      m_view.fireExportingEvent(exportEvent);
      if (!exportEvent.isConsumed()) // if not consumed, need to do the default export
      {
        export(exportEvent);
        m_view.fireExportedEvent(exportEvent);
        return 2;
      }
      else if (exportEvent.isResponseDone())  // if consumed, then listener needs to notify if response has been printed
      {
      	m_view.fireExportedEvent(exportEvent);
        return 2;
      }
      else
        return 0;
   }

   /**
    Gets the TextExport object to be used for this view.
   */
   protected TextExport createTextExport(PrintWriter pw)
   {
      // Overridable so subclasses can supply another exporter; it writes straight to the given
      // writer.
      return new TextExport( m_view.getModel().getDataAccess(), m_view.getModel().getDataDirector(), pw );
   }
   
   protected void export(ExportEvent exportEvent) throws ThinException
   {
      ThinDataviewCommon thinDataview = (ThinDataviewCommon) exportEvent.getSource();
      String exportFormat = exportEvent.getExportFormat();
      String exportRange = exportEvent.getExportRange();
      Vector exportHPos = exportEvent.getExportHPos();
      HttpServletResponse response = exportEvent.getQueryParameterProvider().getHttpServletResponse();
      // A null encoding leaves the charset off the content type; formats other than CSV and
      // tab-delimited get neither a content type nor a Content-Disposition header.
      String exportCharacterEncoding = thinDataview.getExportCharacterEncoding();
      // Set response MIME type
      if (exportFormat.equals(ExportOptions.EXPORT_FORMAT_CSV))
      {
        if( exportCharacterEncoding == null )
        {
          response.setContentType("text/csv");
        }
        else
        {
          response.setContentType("text/csv;charset="+exportCharacterEncoding);
        }
        response.setHeader("Content-Disposition", "inline; filename="+((ThinBean)thinDataview).getThinBeanName()+".csv");
      }
      else if (exportFormat.equals(ExportOptions.EXPORT_FORMAT_TAB_DELIMITED))
      {
        if( exportCharacterEncoding == null )
        {
          response.setContentType("text/tab-separated-values");
        }
        else
        {
          response.setContentType("text/tab-separated-values;charset="+exportCharacterEncoding);
        }
        response.setHeader("Content-Disposition", "inline; filename="+((ThinBean)thinDataview).getThinBeanName()+".txt");
      }
      // Create the text exporter on the response writer
      TextExport textExport = null;
      try {
        // The content type is set before getWriter because the servlet response picks the writer's
        // character encoding at that call.
        textExport = createTextExport(response.getWriter());
      } catch (IOException ioe) {
        throw new ThinException( "19010", ((ThinBeanUI)m_view).getResourceString( "19010" ), ioe );
      }
      // Set the parameters
      if (exportFormat.equals(ExportOptions.EXPORT_FORMAT_CSV))
      {
        textExport.setExportFormat("csv");
      }
      else if (exportFormat.equals(ExportOptions.EXPORT_FORMAT_TAB_DELIMITED))
      {
        textExport.setExportFormat("tabdelimited");
      }
      // A range other than the three known values leaves the exporter's range unset.
      if (exportRange.equals("allPages"))
      {
        textExport.setExportRange("pagedim_all");
      }
      else if (exportRange.equals("curPage"))
      {
        textExport.setExportRange("pagedim_current");
      }
      else if (exportRange.equals("selPage"))
      {
        textExport.setExportRange("pagedim_selected");
        // Only the selected-pages range passes page positions to the exporter.
        textExport.setExportHPos(exportHPos);
      }
      // Export the title when it is visible
      if (m_view.isExternalTitleVisible() || m_view.getDataviewTitle().isVisible())
      {
        // The title is included when either the external title or the title component is visible;
        // getText supplies the text.
        textExport.setExportTitle(m_view.getDataviewTitle().getText());
      }
      // Export the subtitle when it is visible
      if (m_view.isExternalSubtitleVisible() || m_view.getDataviewSubtitle().isVisible())
      {
        textExport.setExportSubtitle(m_view.getDataviewSubtitle().getText());
      }
      // Export the footnote when it is visible
      if (m_view.isExternalFootnoteVisible() || m_view.getDataviewFootnote().isVisible())
        textExport.setExportFootnote(m_view.getDataviewFootnote().getText());
      // Export
      try {
        // Any exception from the export itself is reported as code 19004.
        textExport.export();
      } catch (Exception e) {
        String subError = "19004";
        throw new ThinException( subError, ((ThinBeanUI)m_view).getResourceString( subError ), e );
      }
   }

   protected int handleSaveEvent(QueryParameterProvider provider) throws ThinException
   {
      PersistenceUtils p_util = null;
      try {
         // The persistence helper is loaded by class name when the event arrives; any failure to
         // load, create or cast it becomes error 19002.
         p_util = (PersistenceUtils) Class.forName("oracle.dss.thin.beans.persistence.PersistenceUtilsAdapter").newInstance();
      }
      catch (Exception e)
      {
         throw new ThinException( "19002", ((ThinBeanUI)m_view).getResourceString("19002"), e);
      }
      // The result code comes from the helper unchanged.
      return p_util.handleSaveEvent(provider, m_view);
   }
}
