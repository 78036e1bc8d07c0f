package oracle.dss.table;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;

import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

import oracle.bali.ewt.elaf.oracle.OracleUIUtils;
import oracle.bali.ewt.graphics.Appearance;
import oracle.bali.ewt.graphics.ImageUtils;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.GridView;

/**
 * The row header has one column, and its rows are its items. When incremental fetch is on, rows at
 * or past the last data row get their own image and style.
 */
public class RowHeader extends TableHeader {

  /**
   * This constructor creates a new Row Header
   * with the specified model.
   * @param model The data of the row header
   */
  public RowHeader(RowHeaderData model) {
    super(model, 1);
    // Row header items cannot be moved.
    setCanMoveItems(false);
  }

  /**
   * Returns an int value that identifies the Row Headers
   */
  public int getID() {
    return 11;
  }

  /**
   * Returns the name of the component that this class paints
   */
  public String getComponentName() {
    return "RowHeader";
  }

  protected int getEdge() {
    return 1;
  }

  /**
   * Along this edge, the column gives the depth and the row gives the position.
   */
  protected int getDepth(int row, int col) {
    return col;
  }

  protected int getIndex(int row, int col) {
    return row;
  }

  public int getColumnCount() {
    return 1;
  }

  public int getRowCount() {
    return getItemCount();
  }

  protected Image getGraphicImage(int row) {
    // Any index at or past the data source's row count minus one counts as the fetch row. With 50
    // rows, indices 49 and up get the arrow.
    if ( (table.getTable() != null) && (table.isIncrementalFetchEnabled()) && (table.getTable().isIncrementalFetchRowVisible()) && row >= table.getTableModel().getTableDataSource().getRowCount()-1 ) {
      // Built on first use, then reused for every later fetch row.
      if (incrementalFetchArrow == null)
        incrementalFetchArrow = createIncrementalFetchImage();
      return incrementalFetchArrow;
    } else
      return super.getGraphicImage(row);
  }

  /*
   * If this is the incremental fetch row, then return the incremental fetch row style, else delegate
   * to the superclass.
   */
  ViewStyle getStyle(int index) {
    ViewStyle vs = null;
    // Must stay the same test as in getGraphicImage so the fetch row's image and style agree.
    if ( (table.getTable() != null) && (table.isIncrementalFetchEnabled()) && (table.getTable().isIncrementalFetchRowVisible()) && index >= table.getTableModel().getTableDataSource().getRowCount()-1 ) {
      if (incrementalFetchRowStyle == null)
        incrementalFetchRowStyle = createIncrementalFetchStyle();
      vs = incrementalFetchRowStyle; 

      // The cached style is changed on every call; the default background is copied in only when
      // the default style has a font.
      if (defaultViewStyle.getFont() != null) {
        Color bg = defaultViewStyle.getBackground();
        if (bg != null)
          vs.setBackground(bg);
      }
    }

    // If vs is non-null, then we have determined that it must be drawn

    if (vs != null) {
      // When zoomed, the scaled style is returned in place of the cached one.
      if (((GridView)table).getZoomFactor() != Dataview.DEFAULT_ZOOM_FACTOR) {
        vs = vs.scaleStyle(vs.getFont());
      }
      return vs;
    } else {
      info.setRowCol(index, 0);
      return super.getStyle(index);
    }
  }

  /*
   * The header for the incremental fetch row is not explicit, there is no cell for
   * this header. This function creates a style which will be used for this header.
   */
  private ViewStyle createIncrementalFetchStyle() {
    // "Header.DefaultAppearance" must be registered whenever the default style lacks a font or a
    // background.
    Appearance appr = (Appearance)UIManager.get("Header.DefaultAppearance");
    Font font = defaultViewStyle.getFont();

    // Take the font that has been set otherwise use the default
    // If it is not italic, then recreate it so that it will be italic
    if ( font == null ) {
      font = appr.getFont();
      if ( font == null ) font = ((Dataview)table).getFontList().getFont("Serif",Font.ITALIC,12);
    }
    // Any font chosen above is forced to italic, keeping its name and size.
    if ( !font.isItalic() )
      font = ((Dataview)table).getFontList().getFont(font.getName(), Font.ITALIC, font.getSize());

    // Take the background color that has been set otherwise use the default
    Color bg = defaultViewStyle.getBackground();
    if ( bg == null ) {
      bg = appr.getBackground();
      if ( bg == null ) bg = new ColorUIResource(204,204,204);
    }
    // Create a new style to be used for this header    
    ViewStyle vs = new ViewStyle(bg, Color.black, font, 
                                 0,
                                 0,
                                 false, 
                                 false, 
                                 false, 
                                 false, 
                                 Color.gray,
                                 0, 
                                 7, 
                                 7, 
                                 7, 
                                 7, 
                                 bg,
                                 Color.black);
    // Binds the new style to this table.
    vs.setView(table);
    return vs;
  }

  /*
   * The header for the incremental fetch row is not explicit, there is no cell for
   * this header. This function creates a image which will be used for this header.
   */
  private Image createIncrementalFetchImage() {
    // The arrow image is passed through BlackFilter.
    Image imgUp = OracleUIUtils.getImage("drilledTriangle.gif");
    imgUp = ImageUtils.createFilteredImage(imgUp, new BlackFilter());
    return imgUp;
  }

  // The following style is used to draw the incremental fetch style.
  protected ViewStyle incrementalFetchRowStyle = null;

  // The following image is used to draw the incremental fetch row
  protected Image incrementalFetchArrow = null;
}
