/*
 * Builds tooltip text for a table's grid cells and header items. Each lookup wraps the hovered
 * cell or item in a component handle and asks the table's rollover text manager for text, passing
 * the x, y and modifiers of the controller's current mouse event. The inherited compId picks the
 * case: 12 serves cells, 10 and 11 serve header items, and any other id yields null.
 */
package oracle.dss.table;

import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.header.Header;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.Dataview;
import oracle.dss.gridView.GridViewTips;

class TableTips extends GridViewTips {
    /**
     * The table and controller are kept in this class's own fields as well, because both lookups
     * read the controller's mouse event.
     */
    public TableTips(Table table, TableControllerAdapter controller, int compId) {
        super(table, controller, compId);
        this.table = table;
        this.controller = controller;
    }

    public String getCellToolTipValue(Grid grid, int row, int col) {
        String toolTip = null;
        String cmd;

        switch (compId) {
            case 12:
                cmd = table.getNameFromID(compId);
                // The handle takes the column before the row, the reverse of this method's
                // parameters.
                DataComponentHandle dataHandle = new DataComponentHandle(compId, cmd, (Grid)grid, col, row);
                toolTip =
                    ((Dataview) table).getRolloverTextManager().getRolloverText(
                        table,
                        dataHandle,
                        controller.getMouseEvent().getX(),
                        controller.getMouseEvent().getY(),
                        controller.getMouseEvent().getModifiers());
                return toolTip;
            default:
                return null;
        }
    }
    
    public String getItemToolTipValue(Header header, int itemIndex) {
        String toolTip = null;
        TableEdgeComponentHandle edgeHandle;

        // Ids 10 and 11 differ only in the 0 or 1 passed to the edge handle.
        switch (compId) {
            case 10:
                edgeHandle = new TableEdgeComponentHandle(compId, table.getNameFromID(compId), header, 0, itemIndex);
                break;
            case 11:
                edgeHandle = new TableEdgeComponentHandle(compId, table.getNameFromID(compId), header, 1, itemIndex);
                break;
            default:
                return null;
        }
        toolTip =
            ((Dataview) table).getRolloverTextManager().getRolloverText(
                table,
                edgeHandle,
                controller.getMouseEvent().getX(),
                controller.getMouseEvent().getY(),
                controller.getMouseEvent().getModifiers());
        return toolTip;

    }
    
    protected Table table;
    protected TableControllerAdapter controller;

}
