package oracle.dss.table;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIManager;

import oracle.bali.ewt.graphics.Appearance;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.GridViewAppearanceMgr;

/**
 * This class provides an appearance manger used by the table databody portion of a
 * table. It makes sure the appearance contains the correct auxiliary/overriding
 * fonts used for specific cells.
 */
public class TableAppearanceMgr extends GridViewAppearanceMgr {

  /**
   * This constructor initialized the appearance manger
   * @param table The table 
   * @param databody The databody for which this
   * appearance manger is providing appearance information.
   */
  public TableAppearanceMgr(Table table, TableDatabody databody) {
    super(table, databody);
    this.table = table;
    this.tableDatabody = databody;
  }

  /**
   * This method returns the appearance to be used for painting
   * the given cell within the grid.
   * @param column The column index
   * @param row    The row index.
   * @return The returned appearance has the fonts and colors appropriate
   * for this cell.
   */
  public Appearance getCellPaintingAppearance(int column, int row) {
    // Grid coordinates are mapped to data coordinates before the fetch row test.
    int col = gridView.getGridViewModel().getDataFromTableCol(column);
    int rowIdx = gridView.getGridViewModel().getDataFromTableRow(row);
    ViewStyle vs = null;

    // Same fetch row test as RowHeader, applied to the mapped data row.
    if ((table.getTable() != null) && (table.isIncrementalFetchEnabled()) && (table.getTable().isIncrementalFetchRowVisible()) && rowIdx >= table.getTableModel().getTableDataSource().getRowCount()-1) {
      if (incrementalFetchRowStyle == null)
        incrementalFetchRowStyle = createIncrementalFetchStyle();
      vs = incrementalFetchRowStyle; 

      // If the default style contains a font value, then draw the incremental fetch row 
      // in italics. If it doesn't, then defer to the UI manager to get the font.
      if (tableDatabody.getViewStyle().getFont() != null) {
        Font dfltFont = tableDatabody.getViewStyle().getFont();
        if (dfltFont != null) {
          Font style = dfltFont;

          if ( !dfltFont.isItalic() )
            style = new Font(dfltFont.getName(), Font.ITALIC, dfltFont.getSize());
          vs.setFont(style);
          vs.setSelectFont(style);
        }
      }
    }
   
    // If vs is non-null, then we have determined that it must be drawn

    if (vs != null) {
      ViewStyle newVS = vs;
      // When zoomed, a scaled style is returned in place of the cached one.
      if (gridView.getZoomFactor() != Dataview.DEFAULT_ZOOM_FACTOR) {
        newVS = vs.scaleStyle(vs.getFont());
      }
      return newVS;
    }
    else {
      return super.getCellPaintingAppearance(column, row);
    }
  }

  /*
   * The incremental fetch row is not explicit, there is no cell for this row. This 
   * function creates a style which will be used for this row.
  */
  private ViewStyle createIncrementalFetchStyle() {
    // "Grid.DefaultAppearance" must be registered when the databody style has no font.
    Font dfltFont = tableDatabody.getViewStyle().getFont();
    if ( dfltFont == null ) { 
      Appearance appearance = (Appearance)UIManager.get("Grid.DefaultAppearance");
      dfltFont = appearance.getFont();
      if ( dfltFont == null ) dfltFont = table.getFontList().getFont("Serif",Font.ITALIC,12);
    }
    Font style = dfltFont;
    if ( !dfltFont.isItalic() )
      style = (table.getFontList().getFont(dfltFont.getName(), Font.ITALIC, dfltFont.getSize()));

    ViewStyle vs = new ViewStyle(Color.white, Color.black, style, 
                           2,
                           0,
                           false, 
                           false, 
                           false, 
                           false, 
                           Color.white,
                           0, 
                           7, 
                           7, 
                           7, 
                           7, 
                           Color.white,
                           Color.black);
    vs.setEditBackground(Color.white);
    vs.setEditBackground(Color.black);
    vs.setView(table);
    ((Appearance)vs).setSelectFont(vs.getFont());
    return vs;
  }

  // This is the view using this appearance manager
  protected Table table = null;

  // The following object is associated with the databody
  protected TableDatabody tableDatabody = null;

  // The following style is used to render the incremental fetch row
  protected ViewStyle incrementalFetchRowStyle = null;
}
