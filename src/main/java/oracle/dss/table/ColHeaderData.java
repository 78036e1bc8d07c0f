/*
 * Models a table's column header as a lazily filled list with one item per position on edge 0 of
 * the data access. Header cells are built on demand through the inherited calculateCell path.
 * getCanPivot caches, per column, whether the column may be pivoted, reading layer metadata only
 * when the table supports it.
 */
package oracle.dss.table;

import java.io.Serializable;

import oracle.dss.dataView.Dataview;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;

public class ColHeaderData extends HeaderData implements Serializable
{
   /**
    * Only called internally, for TableSpreadTable
    */
   ColHeaderData(Table table)
   {
      super(table);
      addItems(0,getColumnCount());
   }
   protected boolean isRowHeader()
   {
      return false;
   }
   /**
   * get the column count that this header data is contained within
   */
   public int getColumnCount()
   {
      try
      {
         // If edge 0 is out of range the count falls back to 0, which gives an empty header.
         return dataAccess.getEdgeExtent(0);
      }
      catch (EdgeOutOfRangeException e)
      {
      }
      return 0;
   }

   public int getRowCount()
   {
      return 0;
   }

   protected Object calculateCell(int index)
   {
      // The second argument matters only for row headers, so here the cell is a ColHeaderCell for
      // this column index.
      return calculateCell(index,0);
   }

    protected int getCanPivot(int index) 
    {
        if (m_cacheCanPivot == null)
        {
            // The cache is sized to the column count on first use, and NOT_CACHED marks entries
            // not yet fetched.
            m_cacheCanPivot = new int[getColumnCount()];
            // cache all canPivots with a "not-cached-flag" ( avoid
            // the overhead of a secondary array just for the boolean )
            for (int i=0; i<m_cacheCanPivot.length; i++)
                m_cacheCanPivot[i] = NOT_CACHED;
        }

        if ( m_cacheCanPivot[index] != NOT_CACHED)
            return m_cacheCanPivot[index];
  
        int canPivot = 1;
        // Without metadata support every column gets 1, meaning pivotable, while a 0 blocks
        // dragging that column.
        if (table.isLayerMetaCanPivotSupported()) 
        {
            // Only go to the server if supported.
            try 
            {
                Object vo = ((Dataview)table).getModel().getDataAccess().getLayerMetadata(0,index,"dimCanPivot");
                // Null or non-Integer metadata keeps the default of 1, and logged range errors
                // also leave 1.
                if (vo != null && vo instanceof Integer)
                {
                    canPivot = ((Integer)vo).intValue();
                }
            }
            catch (EdgeOutOfRangeException e) 
            {
                 ((Dataview)table).getErrorHandler().log(
                     "edge out of range when getting LAYER_METADATA_CANPIVOT",
                     this.getClass().getName(),
                     m_method_getCanPivot
                     );
            }
            catch (LayerOutOfRangeException e) 
            {
                 ((Dataview)table).getErrorHandler().log(
                     "layer out of range when getting LAYER_METADATA_CANPIVOT",
                     this.getClass().getName(),
                     m_method_getCanPivot
                     );
            }
        }

        // Defaults are cached as well, so each column is resolved at most once for the life of
        // this model.
        m_cacheCanPivot[index] = canPivot;
        return canPivot;
    }

     private int[] m_cacheCanPivot = null; 
     private static final int NOT_CACHED = -1;
     private static final String m_method_getCanPivot
      = "protected int getCanPivot(int index)";
}
