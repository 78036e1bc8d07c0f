package oracle.dss.gridView;

import oracle.bali.ewt.model.TwoDModel;

/**
 * Two-dimensional model for the grid that also gives raw values and a cache that can be cleared.
 */
public interface GridViewData extends TwoDModel {

   /**
    * Returns the raw-data for a given column, row
    *
    * @param col  the column index
    * @param row  thw row index
    *
    * @return the raw-data at (col,row)
    */
   public Object getRawData(int col, int row);

   /**
    * Clear the cache.
    */
   public void clearCache();

}
