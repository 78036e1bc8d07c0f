/*
 * Tooltip manager for both grid cells and header items. It stores the grid view, controller
 * adapter and component id it was built with, and returns null for every cell and header item
 * request.
 */
package oracle.dss.gridView;

import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.grid.GridToolTipManager;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.header.HeaderToolTipManager;

public class GridViewTips implements GridToolTipManager, HeaderToolTipManager{

    protected String displayText;
    protected GridView gridView;

    protected GridViewControllerAdapter controller;
    protected int compId;

    public GridViewTips(GridView g, GridViewControllerAdapter controller, int compId) {
        gridView = g;
        this.controller = controller;
        this.compId = compId;
    }

    @Override
    public String getCellToolTipValue(Grid grid, int row, int column)
    {
        return null;
    }

    @Override
    public String getItemToolTipValue(Header header, int paramInt) {
        return null;
    }
}
