/*
 * Selection and component-handle helpers for a Table, built on GridViewUtils. Each select method
 * clears the SpreadTable selection and then adds row, column, cell or header selections through
 * the grid's or header's selection manager. It wraps that work in setSelectingCells(true) and
 * setSelectingCells(false) on the table controller. createRangeComponent turns an id plus table
 * ranges into an edge, row or column handle. For several cells it uses a range handle; otherwise
 * it uses a single handle whose index is mapped through the GridView model. The two convert
 * methods expand each inclusive range into one TableEdgeComponentInfo per index.
 */
package oracle.dss.table;

import java.beans.PropertyVetoException;
import java.util.Vector;

import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.grid.GridSelectionManager;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.header.HeaderSelectionManager;
import oracle.bali.ewt.selection.CellRange;
import oracle.bali.ewt.selection.OneDSelection;
import oracle.bali.ewt.selection.TwoDSelection;
import oracle.bali.ewt.table.SpreadTable;
import oracle.bali.share.collection.Range;
import oracle.dss.dataView.ColumnComponentHandle;
import oracle.dss.dataView.ColumnRangeComponentHandle;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.RowComponentHandle;
import oracle.dss.dataView.RowRangeComponentHandle;
import oracle.dss.gridView.GridView;
import oracle.dss.gridView.GridViewUtils;
import oracle.dss.util.ColumnComponentInfo;
import oracle.dss.util.DataComponentInfo;
import oracle.dss.util.EdgeComponentInfo;
import oracle.dss.util.RowComponentInfo;

class TableUtils extends GridViewUtils {
    /**
     * Passes every argument straight to the GridViewUtils version, so Table callers get the same
     * data-cell handle the parent builds.
     */
    static ComponentHandle createDataComponent(Table table, int id, String name, Object value, int x, int y, CellRange[] range, boolean convertExtentToCell) {
        return GridViewUtils.createDataComponent(table, id, name, value, x, y, range, convertExtentToCell);
    }

    /**
     * add true selects every cell and false clears them all, so one method serves both directions.
     */
    static void selectAllCells(boolean add, Grid grid, Table table) {
        // The controller flag stays true for the whole change and is reset after the try block, so
        // it is cleared again after a PropertyVetoException is swallowed.
        table.getTableController().setSelectingCells(true);
        try {
            if (add) {
                ((SpreadTable) table.getTable()).selectAll();
            } else {
                ((SpreadTable) table.getTable()).deselectAll();
            }
        } catch (PropertyVetoException e) {
        }
        table.getTableController().setSelectingCells(false);
    }

    static void selectRow(RowComponentInfo ref, Grid grid, Table table) {
        // Without a grid selection manager nothing is changed, and the controller flag is never
        // set.
        GridSelectionManager gsm = grid.getGridSelectionManager();
        if (gsm == null) {
            return;
        }
        table.getTableController().setSelectingCells(true);
        // Clearing first makes the row replace the current selection instead of adding to it.
        try {
            ((SpreadTable) table.getTable()).deselectAll();
            // The boolean is true here for a whole row and false in the column methods for a whole
            // column.
            gsm.addSelection(new TwoDSelection(ref.getRow(), true));
        } catch (PropertyVetoException e) {
        }
        table.getTableController().setSelectingCells(false);
    }

    /**
     * The rows in the array are added one by one after a single clear. An empty array leaves the
     * table with nothing selected.
     */
    static void selectRows(RowComponentInfo[] ref, Grid grid, Table table) {
        GridSelectionManager gsm = grid.getGridSelectionManager();
        if (gsm == null) {
            return;
        }
        table.getTableController().setSelectingCells(true);
        try {
            ((SpreadTable) table.getTable()).deselectAll();
            // The loop adds each entry's row, so a row listed twice is added twice.
            for (int i = 0; i < ref.length; i++) {
                gsm.addSelection(new TwoDSelection(ref[i].getRow(), true));
            }
        } catch (PropertyVetoException e) {
        }
        table.getTableController().setSelectingCells(false);
    }

    /**
     * Works like selectRow but builds a column-wide TwoDSelection from the info's column index.
     */
    static void selectColumn(ColumnComponentInfo ref, Grid grid, Table table) {
        GridSelectionManager gsm = grid.getGridSelectionManager();
        if (gsm == null) {
            return;
        }
        table.getTableController().setSelectingCells(true);
        try {
            ((SpreadTable) table.getTable()).deselectAll();
            gsm.addSelection(new TwoDSelection(ref.getColumn(), false));
        } catch (PropertyVetoException e) {
        }
        table.getTableController().setSelectingCells(false);
    }

    /**
     * Clears once and then adds one whole-column selection for each entry. An empty array only
     * clears.
     */
    static void selectColumns(ColumnComponentInfo[] ref, Grid grid, Table table) {
        GridSelectionManager gsm = grid.getGridSelectionManager();
        if (gsm == null) {
            return;
        }
        table.getTableController().setSelectingCells(true);
        try {
            ((SpreadTable) table.getTable()).deselectAll();
            for (int i = 0; i < ref.length; i++) {
                gsm.addSelection(new TwoDSelection(ref[i].getColumn(), false));
            }
        } catch (PropertyVetoException e) {
        }
        table.getTableController().setSelectingCells(false);
    }

    /**
     * Each entry becomes a single-cell selection at its column and row. The two null arguments are
     * passed through to TwoDSelection unchanged.
     */
    static void selectCells(DataComponentInfo[] ref, Grid grid, Table table) {
        GridSelectionManager gsm = grid.getGridSelectionManager();
        if (gsm == null) {
            return;
        }
        table.getTableController().setSelectingCells(true);
        try {
            ((SpreadTable) table.getTable()).deselectAll();
            for (int i = 0; i < ref.length; i++) {
                gsm.addSelection(new TwoDSelection(null, null, ref[i].getColumn(), ref[i].getRow()));
            }
        } catch (PropertyVetoException e) {
        }
        table.getTableController().setSelectingCells(false);
    }

    /**
     * Goes through the header's selection manager instead of the grid's. The clear still happens
     * when the info lies on another edge, so a mismatch leaves nothing selected.
     */
    static void selectCell(EdgeComponentInfo ref, int edge, Header header, Table table) {
        HeaderSelectionManager hsm = header.getHeaderSelectionManager();
        if (hsm == null) {
            return;
        }
        table.getTableController().setSelectingCells(true);
        try {
            ((SpreadTable) table.getTable()).deselectAll();
            // Only an info whose edge equals this header's edge is used, and its depth becomes the
            // one-dimensional selection index.
            if (edge == ref.getEdge()) {
                hsm.addSelection(new OneDSelection(ref.getDepth()));
            }
        } catch (PropertyVetoException e) {
        }
        table.getTableController().setSelectingCells(false);
    }

    /**
     * Entries on other edges are skipped. For example, with three infos of which one matches edge,
     * the header ends up with exactly one selected depth.
     */
    static void selectCells(EdgeComponentInfo[] ref, int edge, Header header, Table table) {
        HeaderSelectionManager hsm = header.getHeaderSelectionManager();
        if (hsm == null) {
            return;
        }
        table.getTableController().setSelectingCells(true);
        try {
            ((SpreadTable) table.getTable()).deselectAll();
            for (int i = 0; i < ref.length; i++) {
                if (edge == ref[i].getEdge()) {
                    hsm.addSelection(new OneDSelection(ref[i].getDepth()));
                }
            }
        } catch (PropertyVetoException e) {
        }
        table.getTableController().setSelectingCells(false);
    }

    /**
     * The id picks one of four handle kinds, and any other id gives null. Within each kind the
     * order of checks matters. If convertExtentToCell is set and oneCellOnly(range) is false, a
     * range handle with a fixed id is built. Otherwise exactly one Range maps its lower limit
     * through the model. In every other case the edge argument itself is mapped as the table
     * index.
     */
    protected static ComponentHandle createRangeComponent(Table table, int id, String name, Object value, int edge, Range[] range, boolean convertExtentToCell) {
        if (id == 10) {
            if (!oneCellOnly(range) && convertExtentToCell) {
                // The range handle takes id 17 and its name from the table, not the id and name
                // passed in, and lists every column edge cell.
                return new TableEdgeRangeComponentHandle(17, table.getNameFromID(17), value, convertColEdgeRangesToCells(range));
            }
            if (convertExtentToCell && range != null && range.length == 1) {
                // The 0 passed here matches the 0 that convertColEdgeRangesToCells gives each
                // column edge info, and the 1 below matches the row version.
                return new TableEdgeComponentHandle(id, name, value, 0, ((GridView) table).getGridViewModel().getDataFromTableCol(range[0].getLowerLimit()));
            }
            // Reached when conversion is off or range is not a single entry, so edge is treated as
            // a table column index.
            return new TableEdgeComponentHandle(id, name, value, 0, ((GridView) table).getGridViewModel().getDataFromTableCol(edge));
        }
        if (id == 11) {
            if (!oneCellOnly(range) && convertExtentToCell) {
                // As for id 10, but for rows: id 18 and row edge cells from
                // convertRowEdgeRangesToCells.
                return new TableEdgeRangeComponentHandle(18, table.getNameFromID(18), value, convertRowEdgeRangesToCells(range));
            }
            if (convertExtentToCell && range != null && range.length == 1) {
                return new TableEdgeComponentHandle(id, name, value, 1, ((GridView) table).getGridViewModel().getDataFromTableRow(range[0].getLowerLimit()));
            }
            return new TableEdgeComponentHandle(id, name, value, 1, ((GridView) table).getGridViewModel().getDataFromTableRow(edge));
        } else if (id == 14) {
            if (!oneCellOnly(range) && convertExtentToCell) {
                // Data column ranges are expanded by the inherited convertDataColRangesToCells
                // into a handle with id 19.
                return new ColumnRangeComponentHandle(19, table.getNameFromID(19), value, convertDataColRangesToCells(range));
            }
            if (convertExtentToCell && range != null && range.length == 1) {
                return new ColumnComponentHandle(id, name, value, ((GridView) table).getGridViewModel().getDataFromTableCol(range[0].getLowerLimit()));
            }
            return new ColumnComponentHandle(id, name, value, ((GridView) table).getGridViewModel().getDataFromTableCol(edge));
        } else if (id == 15) {
            if (!oneCellOnly(range) && convertExtentToCell) {
                // Data row ranges use id 20 and the inherited convertDataRowRangesToCells.
                return new RowRangeComponentHandle(20, table.getNameFromID(20), value, convertDataRowRangesToCells(range));
            }
            if (convertExtentToCell && range != null && range.length == 1) {
                return new RowComponentHandle(id, name, value, ((GridView) table).getGridViewModel().getDataFromTableRow(range[0].getLowerLimit()));
            }
            return new RowComponentHandle(id, name, value, ((GridView) table).getGridViewModel().getDataFromTableRow(edge));
        } else {
            return null;
        }
    }

    /**
     * Bounds are inclusive and ranges are expanded in array order. For example, [2,4] and [7,7]
     * give four infos for indexes 2, 3, 4 and 7. Overlapping ranges give duplicate infos, and a
     * range whose lower limit is above its upper limit adds none.
     */
    protected static TableEdgeComponentInfo[] convertRowEdgeRangesToCells(Range[] range) {
        Vector v = new Vector();
        for (int i = 0; i < range.length; i++) {
            int lower = range[i].getLowerLimit();
            int upper = range[i].getUpperLimit();
            for (int j = lower; j <= upper; j++) {
                v.addElement(new TableEdgeComponentInfo(1, j));
            }
        }
        // The Vector is copied into an array of exactly its size, so an empty range array gives an
        // empty array.
        TableEdgeComponentInfo[] cells = new TableEdgeComponentInfo[v.size()];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = (TableEdgeComponentInfo) v.elementAt(i);
        }
        return cells;
    }

    /**
     * Same expansion as the row version, but each info gets 0 as its first argument instead of 1.
     * For example, a single range [5,6] gives two infos for indexes 5 and 6.
     */
    protected static TableEdgeComponentInfo[] convertColEdgeRangesToCells(Range[] range) {
        Vector v = new Vector();
        for (int i = 0; i < range.length; i++) {
            int lower = range[i].getLowerLimit();
            int upper = range[i].getUpperLimit();
            for (int j = lower; j <= upper; j++) {
                v.addElement(new TableEdgeComponentInfo(0, j));
            }
        }
        TableEdgeComponentInfo[] cells = new TableEdgeComponentInfo[v.size()];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = (TableEdgeComponentInfo) v.elementAt(i);
        }
        return cells;
    }
}
