/*
 * Static helpers that expand selection ranges into one info object per covered cell, row or
 * column, test whether a selection covers a single cell, and choose between a range handle and a
 * single data handle.
 */
package oracle.dss.gridView;

import java.util.Vector;

import oracle.bali.ewt.selection.Cell;
import oracle.bali.ewt.selection.CellRange;
import oracle.bali.share.collection.Range;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.DataRangeComponentHandle;
import oracle.dss.dataView.DataviewUtils;
import oracle.dss.util.ColumnComponentInfo;
import oracle.dss.util.DataComponentInfo;
import oracle.dss.util.RowComponentInfo;

/* Grid view helpers for trimming text and turning selected ranges into
 * component handles and component infos.
 */
public class GridViewUtils extends DataviewUtils{

    /**
     * Drops every leading character whose code is at or below the space, which includes tabs and
     * control characters, and keeps trailing ones: "  x " becomes "x ". The string comes back
     * unchanged when nothing is dropped, and a null argument throws.
     */
    public static String leftTrim(String s) {
        int n = s.length(); // length of str
        int i = 0; // index for str

        char chr[]= s.toCharArray();

        while ( i < n && chr[i] <= ' ' ) // removes any space
            i++;

        if (i > 0) // if we have space
            s = s.substring(i, n);

        return s;
    }

     /**
      * Null counts as one cell and more than one range as not. A single range counts when its
      * lower and upper cells are equal by equals; a non-null array must hold at least one range.
      */
     static protected boolean oneCellOnly(CellRange[] ranges) {
         if(ranges == null)
           return true;
         if(ranges.length > 1)
           return false;
         if(ranges[0].getLowerLimit().equals(ranges[0].getUpperLimit()))
           return true;
         return false;
     }

     /**
      * Expands each range row by row, with columns inner, into one DataComponentInfo per cell
      * built from row then column: a range from (0,0) to (1,1) yields (0,0), (0,1), (1,0), (1,1).
      * Overlapping ranges give duplicates.
      */
     static protected DataComponentInfo[] convertRangesToCells(CellRange[] ranges){
         Vector v = new Vector();
         for(int i=0; i < ranges.length; i++){
           Cell lower = ranges[i].getLowerLimit();
           Cell upper = ranges[i].getUpperLimit();
           for(int h=lower.row; h <= upper.row; h++){
             for(int v1 = lower.column; v1 <= upper.column; v1++){
               v.addElement(new DataComponentInfo(h, v1));
             }
           }
         }
         DataComponentInfo[] cells = new DataComponentInfo[v.size()];
         for(int i=0; i < cells.length; i++)
           cells[i] = (DataComponentInfo)v.elementAt(i);
         return cells;
     }

    /**
     * A static selection with title 12 that is not one cell becomes a range handle under id 16
     * listing every selected cell. Otherwise a static selection of exactly one range is resolved
     * from that range's lower cell, and any other case from row and col, each converted through
     * the model's table-row and table-column lookups.
     */
    static protected ComponentHandle createDataComponent(GridView gv, int title, String titleLabel, Object labels,
                                                               int row, int col, CellRange[] cells, boolean isStatic) {
        if (title == 12 && !GridViewUtils.oneCellOnly(cells) && isStatic == true) {
            return new DataRangeComponentHandle(16, gv.getNameFromID(16), labels, convertRangesToCells(cells));
        }
        else if (isStatic == true && cells != null && cells.length == 1) {
                    return new DataComponentHandle(title, titleLabel, labels, gv.getGridViewModel().getDataFromTableRow(cells[0].getLowerLimit().row), gv.getGridViewModel().getDataFromTableCol(cells[0].getLowerLimit().column));
        }
        else
            return new DataComponentHandle(title, titleLabel, labels, gv.getGridViewModel().getDataFromTableRow(row), gv.getGridViewModel().getDataFromTableCol(col));
    }

  /**
   * One ColumnComponentInfo per index from lower to upper inclusive, in range order: ranges 2-3
   * and 5-5 give 2, 3, 5.
   */
  static protected ColumnComponentInfo[] convertDataColRangesToCells(Range[] ranges){
        Vector v = new Vector();
        for(int i=0; i < ranges.length; i++){
          int lower = ranges[i].getLowerLimit();
          int upper = ranges[i].getUpperLimit();
          for(int v1 = lower; v1 <= upper; v1++){
            v.addElement(new ColumnComponentInfo(v1));
          }
        }
        ColumnComponentInfo[] cells = new ColumnComponentInfo[v.size()];
        for(int i=0; i < cells.length; i++)
          cells[i] = (ColumnComponentInfo)v.elementAt(i);
        return cells;
    }

    /**
     * Row counterpart of the column expansion, in the same order and keeping duplicates from
     * overlapping ranges.
     */
    static protected RowComponentInfo[] convertDataRowRangesToCells(Range[] ranges){
        Vector v = new Vector();

        for(int i=0; i < ranges.length; i++){
          int lower = ranges[i].getLowerLimit();
          int upper = ranges[i].getUpperLimit();
          for(int h = lower; h <= upper; h++) {
            v.addElement(new RowComponentInfo(h));
          }
        }
        RowComponentInfo[] cells = new RowComponentInfo[v.size()];
        for(int i=0; i < cells.length; i++)
          cells[i] = (RowComponentInfo)v.elementAt(i);
        return cells;
    }

     /**
      * Integer form of the single-cell test: one range whose lower and upper limits are the same
      * index.
      */
     static protected boolean oneCellOnly(Range[] ranges) {
         if(ranges == null)
           return true;
         if(ranges.length > 1)
           return false;
         if(ranges[0].getLowerLimit() == ranges[0].getUpperLimit())
           return true;
         return false;
     }
}
