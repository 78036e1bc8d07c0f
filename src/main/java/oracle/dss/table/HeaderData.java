package oracle.dss.table;

import java.io.Serializable;

import oracle.bali.ewt.model.ArrayOneDModel;
import oracle.dss.dataView.Dataview;
import oracle.dss.util.DataAccess;

abstract class HeaderData extends ArrayOneDModel implements Serializable
{
   /**
    * set data method is empty; cached values cannot be changed by the user.
    */
   public void setData(int index,Object data)
   {
   }

   /**
    * @param table Table to grab the Data from
    */
   HeaderData(Table table)
   {
      // Starts with zero items; subclasses add placeholders after construction.
      super(0);
      this.table = table;
      model = table.getTableModel();
      dataAccess = model.getDataAccess();
   }

  /**
   * tells if the HeaderData is to return a RowHeader or ColumnHeader cell from calculation
   */
   protected abstract boolean isRowHeader();
  /**
   * get data from the DataAccess, lazy calculation
   * @param index the column at which the data should be retrieved
   */
   public Object getData(int index)
   {
      if (index < 0)
      {
          ((Dataview)table).getErrorHandler().log(
              "invalid column index",
              this.getClass().getName(),
              m_method_getdata
              );
          return null;
      }
      // Returns null while a cell is being built, so a cell constructor that reads back header
      // data does not recurse endlessly.
      if (isCalculating())
         return null;
      // Stored items stay null unless set, and setData is empty, so each call builds a new cell
      // object.
      Object object = super.getData(index);
      return object != null ? object : calculateCell(index);
   }

   /**
    * notify listeners that the data of all header items has changed
    */
  void invalidateHeader()
  {
    // Event 2003 covers every item from 0 through the current count.
    fireModelEvent(2003, 0, getItemCount());
  }

  /**
   * lazy calculation of the HeaderData
   */
   protected abstract Object calculateCell(int index);

   /**
   * calculate a cell at row/col within the grid
   */
   protected Object calculateCell(int index,int crap)
   {
      // For row headers the cell is built from the second argument instead of index.
      setCalculating(true);
      if (isRowHeader())
      {
         // The calculating flag is not reset if cell construction throws.
         Object w = _setCellSize(crap);
         setCalculating(false);
         return w;
      }
      Object o = _setCellSize(index);
      setCalculating(false);
      return o;
   }

   private Object _setCellSize(int index)
   {
      if (!isRowHeader())
         return new ColHeaderCell(table,index);
      return new RowHeaderCell(table,index);
   }

   protected void setCalculating(boolean value)
   {
      calculating = value;
   }

   protected boolean isCalculating()
   {
      return calculating;
   }

   protected DataAccess dataAccess = null;
   protected TableModel model = null;
   private boolean calculating = false;
   protected Table table = null;

   private static final String m_method_getdata = "getData(int index)";

}
