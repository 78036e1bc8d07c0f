/*
 * Carries one export request, holding its format, page range, optional selected page positions and
 * request provider, from the export handler to exporting listeners. A listener calls consume() to
 * stop the default export and responseDone() once it has written the response itself. The handler
 * reads both flags after firing the event to decide whether to export and what code to return.
 */
package oracle.dss.thin.beans.dataView;

import java.util.EventObject;
import java.util.Vector;

import oracle.dss.thin.beans.QueryParameterProvider;

public class ExportEvent extends EventObject
{
   protected String m_exportFormat = null;
   protected String m_exportRange = null;
   protected Vector m_exportHPos = null;
   protected QueryParameterProvider m_provider = null;
   protected boolean m_consumed = false;   // has an exporting listener serviced the event
   protected boolean m_responseDone = false;   // has an exporting listener done the response
   
   public ExportEvent(Object source, String exportFormat, String exportRange, Vector exportHPos, QueryParameterProvider provider)
   {
      super(source);
      m_exportFormat = exportFormat;
      m_exportRange = exportRange;
      m_exportHPos = exportHPos;
      m_provider = provider;
   }
   
   public String getExportFormat()
   {
      return m_exportFormat;
   }
   
   public String getExportRange()
   {
      return m_exportRange;
   }
   
   public Vector getExportHPos()
   {
      return m_exportHPos;
   }
   
   public QueryParameterProvider getQueryParameterProvider()
   {
      return m_provider;
   }
   
   public String toString()
   {
      StringBuffer sb = new StringBuffer();
      sb.append("ExportEvent [").append("Source: ").append(getSource());
      sb.append(", Export format: ").append(m_exportFormat);
      sb.append(", Page range: ").append(m_exportRange);
      sb.append(", Export H Pos: ");
      // A null position list leaves nothing after the label.
      if (m_exportHPos != null)
      {
         for (int i=0; i<m_exportHPos.size(); i++)
         {
            // Each element must be an int[]; elements {0,2} and {1,3} render as "[0,2] [1,3] ".
            int [] nextHPos = (int []) m_exportHPos.elementAt(i);
            sb.append("[");
            for (int j=0; j<nextHPos.length; j++)
            {
               sb.append(nextHPos[j]);
               if (j < (nextHPos.length - 1))
                  sb.append(",");
            }
            sb.append("] ");
         }
      }
      sb.append("]");
      return sb.toString();
   }
   
   /**
    * Stops the default export; the handler checks this after the exporting listeners return.
    */
   public void consume()
   {
      m_consumed = true;
   }
   
   public boolean isConsumed()
   {
   	return m_consumed;
   }
   
   public void responseDone()
   {
   	m_responseDone = true;
   }
   
   public boolean isResponseDone()
   {
   	return m_responseDone;
   }
}
