package oracle.dss.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.beans.BeanInfo;
import java.text.MessageFormat;
import java.util.BitSet;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.UIManager;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.graphics.Appearance;
import oracle.bali.ewt.grid.GeneralGridSelectionManager;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.grid.bigCell.BigCellPainter;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.selection.Cell;
import oracle.bali.ewt.util.ImmInsets;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.dataView.managers.ViewStyleCallback;
import oracle.dss.gridView.GridView;
import oracle.dss.gridView.GridViewAppearanceMgr;
import oracle.dss.gridView.GridViewData;
import oracle.dss.gridView.GridViewDatabody;
import oracle.dss.gridView.GridViewDatabodyAttributes;
import oracle.dss.gridView.GridViewDatabodyXML;
import oracle.dss.gridView.GridViewTextPainter;
import oracle.dss.gridView.GridlinePainter;
import oracle.dss.util.ComponentInfo;
import oracle.dss.util.DataComponentInfo;
import oracle.dss.util.DataException;
import oracle.dss.util.WaitData;
import oracle.dss.util.xml.ObjectNode;

/**
 * The <code>TableDatabody</code> is the configurable grid that
 * displays data.
 */

public class TableDatabody extends Grid implements GridViewDatabody,
                                                   ViewStyleCallback,
                                                   GridViewDatabodyAttributes
{
  // debugging switch
  final private static boolean DEBUG = false;


  /**
   * Constructs a <code>TableDatabody</code>.
   */
  public TableDatabody(TableData tableData)
  {
    // The data model is handed to the grid here, so getTableData and getGridViewData are only
    // casts of getModel and assume it stays a TableData.
    super(tableData);
  }

  /**
   * Initializes this Object.
   */
  public void init(Table table)
  {
    // set table object and resource bundle
    this.table = table;
    // The resource bundle must be loaded before any accessible name is built, since
    // TableAccessibleGrid reads rBundle directly; a null locale falls back to the default bundle.
    updateResourceBundle( ((Dataview)this.table).getLocale() );

    // set appearance manager
    appearanceMgr = new TableAppearanceMgr(this.table, this);
    // appearanceMgr is kept in a field because clearCache, getGraphicImage and resetToDefault call
    // it directly; before init runs it is null and clearCache does nothing.
    setAppearanceManager(appearanceMgr);

    // set painter
    setPainter(new BigCellPainter(new GridViewTextPainter(this.table)));

    // the grid's own separators are hidden; the big cell painter draws them
    setHorizontalSeparatorPainter(new GridlinePainter(true, false));
    // The grid's own separator painters are installed but hidden below, so the only visible lines
    // come from the BigCellPainter set just above.
    setVerticalSeparatorPainter(new GridlinePainter(false, false));
    setHorizontalSeparatorsVisible(false);
    setVerticalSeparatorsVisible(false);
    // These two calls only take effect because the painter is already a BigCellPainter; if they
    // ran before setPainter they would be silently ignored.
    setBigCellHorizontalSeparatorsVisible(true);
    setBigCellVerticalSeparatorsVisible(true);

    // create the default view style
    defaultViewStyle = new ViewStyle(this.table, getDefaultAppearance());
    // The callback must be registered so that changing any single attribute on the view style
    // reaches styleChanged and refreshes the table.
    defaultViewStyle.setViewStyleCallback(this);
    appearanceMgr.setAppearance(defaultViewStyle);

    // set grid selection manager
    setGridSelectionManager( new GeneralGridSelectionManager( 2, 2, 2 ) );

    // turn focus highlight on
    setDrawFocusCellHighlite(true);

    // set default input handler
    setDefaultInputHandler(new TableDatabodyInputHandler(this.table));
  }


  /**
   * Provides access to the data for this databody.
   * @return the <code>TableData</code> object that is managing the data for this databody
   */
  public TableData getTableData()
  {
    // This cast fails with ClassCastException if a model other than TableData was installed.
    return (TableData) getModel();
  }


  /**
   * Provides access to the data for this databody.
   * @return the <code>GridViewData</code> object that is managing the data for this databody
   */
  public GridViewData getGridViewData()
  {
    return (GridViewData) getModel();
  }


  /**
   * Gets the information describing the cell that is being acted upon (such as
   * during a keyboard or mouse event).
   *
   * @return a <code>ComponentInfo</code> object that describes its current focus
   */

  public ComponentInfo getCellFocus()
  {
    // Returns null when no cell has focus. DataComponentInfo takes row first, while Cell below
    // takes column first.
    if (getFocusCell() != null)
      return (ComponentInfo) new DataComponentInfo(getFocusCell().row, getFocusCell().column);

    return null;
  }


  /**
   * Sets the cell focus so that the specified cell will be acted upon.
   *
   * @param cellFocus describes the cell that should receive focus
   */

  public void setCellFocus(ComponentInfo cellFocus)
  {
    // Any other ComponentInfo subtype is ignored and the focus is left unchanged.
    if (cellFocus instanceof DataComponentInfo)
      setFocusCell(new Cell(((DataComponentInfo)cellFocus).getColumn(),
                            ((DataComponentInfo)cellFocus).getRow()));
  }


  /*
   * Gets the visibility of the row separators within the big cells (clusters)
   * in the body of the table.
   *
   * @return <code>true</code> if the row separators within clusters in the
   * table body should be displayed; otherwise <code>false</code>
   */

  public boolean getBigCellHorizontalSeparatorsVisible()
  {
    // Reports false whenever the painter has been replaced by one that is not a BigCellPainter.
    if (getPainter() instanceof BigCellPainter)
      return ((BigCellPainter) getPainter()).getHorizontalSeparatorsVisible();

    return false;
  }


  /**
   * Sets the visibility of row separators within the big cells (clusters) in
   * the body of the table.
   *
   * @param newFlag   <code>true</code> if the separators within clusters
   *                   should be displayed; <code>false</code> otherwise
   */
  public void setBigCellHorizontalSeparatorsVisible(boolean newFlag)
  {
    // With any other painter type the flag is dropped and nothing is repainted.
    if (getPainter() instanceof BigCellPainter)
    {
      ((BigCellPainter) getPainter()).setHorizontalSeparatorsVisible(newFlag);
      this.repaintInterior();
    }
  }


  /*
   * Gets the visibility of the column separators within the big cells (clusters)
   * in the table body.
   *
   * @return <code>true</code> if the column separators within clusters in the
   * table body should be displayed; otherwise <code>false</code>
   */

  public boolean getBigCellVerticalSeparatorsVisible()
  {
    if (getPainter() instanceof BigCellPainter)
      return ((BigCellPainter) getPainter()).getVerticalSeparatorsVisible();

    return false;
  }


  /**
   * Sets the visibility of column separators within the big cells (clusters)
   * in the table body
   *
   * @param newFlag <code>true</code> if the separators within clusters
   *                 should be displayed; <code>false</code> otherwise
   */
  public void setBigCellVerticalSeparatorsVisible(boolean newFlag)
  {
    if (getPainter() instanceof BigCellPainter)
    {
      ((BigCellPainter) getPainter()).setVerticalSeparatorsVisible(newFlag);
      this.repaintInterior();
    }
  }

  // Dataview
  /**
   * Gets the unique identifier for this component.
   * @return an int representing this component.
   */
  public int getID()
  {
    // 9 is this component's ID and must match the value passed to getNameFromID in
    // getComponentName.
    return 9;
  }

  /**
   * Gets the name of this component, which is used in error messages and logging.
   * @return the name of the component
   */
  public String getComponentName()
  {
    return table.getNameFromID(9);
  }


  // Dataview
  /**
   * Gets the <code>BeanInfo</code> for this Bean
   * @return element conforms to the Bean interface
   */
  public BeanInfo getBeanInfo()
  {
    return null;
  }


  /**
   * Sets the display painter for this <code>TableDatabody</code>.
   */
  public void setPainter(Painter painter)
  {
    // setPainter and getPainter just map onto the grid's default painter, so replacing it changes
    // what the big-cell separator methods can see.
    setDefaultPainter(painter);
  }

  /**
   * Gets the display painter fo this <code>TableDatabody</code>.
   */
  public Painter getPainter()
  {
    return getDefaultPainter();
  }


  /**
   * Sets the visibility of this databody.
   *
   * @param newVisible specifies whether the databody is visible.  <code>true</code> means
   *                   the databody will be displayed. <code>false</code> will hide this
   *                   databody.
   */
  public void setVisible(boolean newVisible)
  {
    boolean oldVisible = isVisible();
    super.setVisible(newVisible);
    // The old value is read before super.setVisible runs so that the event carries the true
    // previous state.
    table.firePropertyChange(this, "Visible", new Boolean(oldVisible), new Boolean(newVisible));
  }


  /**
   * Returns the visibility of the <code>TableDatabody</code>
   * which affects whether it is displayed or not.
   *
   * @return <code>true</code> if the <code>Databody</code> is currently visible.
   */
  public boolean isVisible()
  {
    return super.isVisible();
  }


  /**
   * Gets the <code>ViewStyle</code> attribute object that manages an
   * assortment of table attributes that affect its appearance, but not the
   * data. These attributes include wrap mode, fill style, width, height, etc.
   *
   * @return a <code>ViewStyle</code> object that defines an assortment
   *          of appearance attributes for this databody
   */

  public ViewStyle getViewStyle()
  {
    return defaultViewStyle;
  }


  /**
   * Sets the <code>ViewStyle</code> attribute object that manages an
   * assortment of table attributes that affect its appearance, but not the
   * data. These attributes include wrap mode, fill style, width, height, etc.
   *
   * @param viewStyle a <code>ViewStyle</code> object that defines an assortment
   *                   of appearance attributes for this databody
   */

  public void setViewStyle(ViewStyle viewStyle)
  {
    // A null style is logged and ignored, so the current style stays in place.
    if (viewStyle == null)
    {
      ((Dataview)table).getErrorHandler().log("invalid ViewStyle",
                                              getClass().getName(),
                                              "setViewStyle");
      return;
    }

    // keep the old view style
    ViewStyle oldViewStyle = defaultViewStyle;

    // make a copy locally so any changes don't affect the viewStyle that is passed in.
    defaultViewStyle = new ViewStyle(table, viewStyle);
    defaultViewStyle.setViewStyleCallback(this);

    // Only the attributes that differ between the old and new style trigger row-height or
    // column-width recalculation.
    updateForPropSet( ViewStyle.createDifferencesBitSet(oldViewStyle, defaultViewStyle) );

    // used to fire state change events
    table.firePropertyChange(this, "ViewStyle", oldViewStyle, defaultViewStyle);
  }


  // this method will be used to hold common functionality that needs to be executed when property
  // changes occur.
  protected void propSet()
  {
    // update the style information for the table
    table.getTableModel().getGridViewDatabodyStyleManager().dataStyleChanged();

    // flush the appearance cache
    clearCache();
  }




  /**
   * Called through ViewStyleCallback whenever one attribute of defaultViewStyle changes; tag is
   * that attribute's index.
   */
  public void styleChanged(int tag, String name, Object oldObject, Object newObject)
  {
    // Valid tags run from 0 to 37 inclusive, matching the highest bit tested in updateForPropSet.
    if ((tag < 0) || (tag > 37))
    {
      ((Dataview)table).getErrorHandler().log("invalid view style attribute",
                                              getClass().getName(),
                                              m_method_stylechanged);
      return;
    }

    // flush the cache, and fire style event
    updateForPropSet( ViewStyle.createDifferencesBitSet(tag) );
    table.firePropertyChange(this, name, oldObject, newObject);
  }


  /*
    void updateForPropSet(BitSet bs)

    Updates the table depending on the bitset.

    @param BitSet : Bitset that contains the Style differences set
  */
  protected void updateForPropSet(BitSet bs)
  {
    // propSet runs before the null check, so the style manager is notified and the cache is
    // flushed even when the bitset is invalid.
    propSet();

    if (bs == null)
    {
      ((Dataview)table).getErrorHandler().log("invalid bitset",
                                              getClass().getName(),
                                              m_method_updateforpropset);
      return;
    }

    // recalculate row heights and column widths when a size-affecting attribute changes
    else
    {
      // Each set bit is an attribute that can change row height; any one of them causes a full
      // row-height recalculation.
      if ((bs.get(1) == true) ||
          (bs.get(3) == true) ||
          (bs.get(4) == true) ||
          (bs.get(5) == true) ||
          (bs.get(6) == true) ||
          (bs.get(27) == true) ||
          (bs.get(26) == true) ||
          (bs.get(28) == true) ||
          (bs.get(25) == true) ||
          (bs.get(7) == true) ||
          (bs.get(8) == true) ||
          (bs.get(36) == true) ||
          (bs.get(16) == true) ||
          (bs.get(18) == true))
          table.updateRowHeights();

      // This is a narrower set of attributes that affect column width. Bit 37 affects width only
      // and bit 1 affects height only.
      if ((bs.get(3) == true) ||
          (bs.get(4) == true) ||
          (bs.get(6) == true) ||
          (bs.get(26) == true) ||
          (bs.get(28) == true) ||
          (bs.get(8) == true) ||
          (bs.get(37) == true) ||
          (bs.get(18) == true))
          table.updateColumnWidth();
    }

    // edit background / edit foreground
    if ((bs.get(32) == true) ||
        (bs.get(33) == true))
    {
      // This skips the update when called before init has created the appearance manager.
      if (appearanceMgr != null)
      {
        GridViewAppearanceMgr appMgr = (GridViewAppearanceMgr)getAppearanceManager();
        ViewStyle va = appMgr.getAppearance();
        if (bs.get(32) == true)
          va.setEditBackground(defaultViewStyle.getEditBackground());
        if (bs.get(33) == true)
          va.setEditForeground(defaultViewStyle.getEditForeground());
        // The appearance is set back so the manager picks up the new edit colors.
        appMgr.setAppearance(va);
      }
    }

    table.repaint();

    return;
  }


  /**
   * Checks to see if the specified point is on an drill-out image.
   * @return TRUE if the specified point is on an drill-out image.
   */
  public boolean isDrillOut(int column, int row,
                            int x,      int y)
  {
    // check parameters
    if (column < 0)
     {
      ((Dataview)table).getErrorHandler().log("invalid column value",
                                              getClass().getName(),
                                              m_method_isdrillout);
      return false;
    }
    if (row < 0)
    {
      ((Dataview)table).getErrorHandler().log("invalid row value",
                                              getClass().getName(),
                                              m_method_isdrillout);
      return false;
    }

    boolean insideImage = false;
    // getGraphicImage returns null for negative indices, total cells, the incremental-fetch row
    // and rows with pending data, so the point is never on an image in those cases.
    Image image         = getGraphicImage(column, row);
    int width;
    int height;          // image width & height
    int len_x0 = 0;      // distance of x project from the left border of the cell
    int len_x1 = 0;      // distance of x project from the right border of the cell
    ImmInsets insets;    // the 4 internal margins of a cell
    int columnWidth;     // current width of the column


    // check if there is an image to draw
    if (image != null)
    {
      // the cell's appearance supplies the insets
      Appearance tableAppearance = ((GridViewAppearanceMgr)getAppearanceManager()).getCellAppearance(column, row);
      width    = image.getWidth(this);
      height   = image.getHeight(this);
      insets   = tableAppearance.getInsets();

      // if (true), the image is left aligned
      // if (false), the image is right aligned
      if (1 != 0)
      {
        len_x0 = insets.left;
        len_x1 = insets.left + width;
      }
      else
      {
        columnWidth = getColumnWidth(column) ;
        len_x0 = columnWidth - insets.right - width; // coordinates relative to the table object
        len_x1 = columnWidth - insets.right;         // coordinates relative to the table object
      }

      // the point is on the image if it falls within the image bounds
      if ((x >= len_x0) && (x <= len_x1) &&
          (y >= insets.top) && (y <= insets.top + height))
        insideImage = true;
    }

    return insideImage;
  }


  /**
   * Returns the graphic image for the specified cell.
   * If the cell has a dynamic graphic image, then the method returns the scaled
   * graphic image.
   *
   * @param column The column of the specified cell
   * @param row    The row of the specified cell
   * @return The image that is associated with the specified cell. Returns null if
   *          the cell does not have a graphic image.
   * @exclude Protected method, not intended for use by applications
   */

  public Image getGraphicImage(int column, int row)
  {
    // The scaled image is used by default because that is the one drawn in the cell.
    return getGraphicImage(column, row, true);
  }


  /**
   * Returns the graphic image for the specified cell.
   * If the cell has a dynamic graphic image and <code>scaled</code> is TRUE, then
   * the method returns the scaled graphic image.
   *
   * @param column The column of the specified cell
   * @param row    The row of the specified cell
   * @param scaled TRUE to retrieve the scaled image, FALSE for the original image.
   * @return The image that is associated with the specified cell. Returns null if
   *          the cell does not have a graphic image.
   * @exclude Protected method, not intended for use by applications
   */

  public Image getGraphicImage(int column, int row, boolean scaled)
  {
    // check parameters
    if (column < 0)
    {
      ((Dataview)table).getErrorHandler().log("invalid column index",
                                              getClass().getName(),
                                              m_method_getgraphicimage);
      return null;
    }
    if (row < 0)
    {
      ((Dataview)table).getErrorHandler().log("invalid row index",
                                              getClass().getName(),
                                              m_method_getgraphicimage);
      return null;
    }


    // An index of -1 is outside the range check at the end, so any path that leaves it unset
    // returns null.
    int index = -1;

    // if we're displaying a dummy row at the bottom of the table,
    // we won't have data to supply. check for this up here.
    if (table.isIncrementalFetchEnabled() && 
             (   ((table.getTable().isIncrementalFetchRowVisible()) && (row >= getTableData().getRowCount() - 1) )
                || ((table.getTable().isIncrementalFetchRowVisible() == false) && (row >= getTableData().getRowCount()) )
             )
       )
    {
      // no image for the dummy row
    }

    else
    {
      // Table coordinates are mapped to data coordinates before the type lookup, because sorting
      // and grouping can reorder rows and columns.
      int d_col = table.getTableModel().getDataFromTableCol(column);
      int d_row = table.getTableModel().getDataFromTableRow(row);
      
      // calculate the type of the specified cell (detail/grand total/group total)
      int type = getTableData().getGroupSortData(d_col, d_row);
      
      // optimization:If we are in print mode only.
      if (((GridView)table).isPrintOrPreviewMode() == true)
      {
        // get the column subtotal for the specified row
        if (table.getFirstPrintedRow() == row)
        {
          // Type 2 and type 3 are treated as total cells here. The first printed row still gets
          // its image, and its cached height is reset to -1 so it will be measured again.
          if ((type == 2) ||
            (type == 3))
          {
            // invalidate this row's height so it is recalculated
            table.getTable().m_calculatedRowHeights[row] = -1;
          }
  
          index = appearanceMgr.getCellAppearance(column, row).getGraphicImageIndex();
        }
  
        // if row is after a new or continuation page, but isn't the first
        else
        {
          // On rows after the first printed row, total cells get no image.
          if ((type == 2) ||
            (type == 3))
          {
            // No graphic, since we're printing a new or continuation row.
          }
  
          else
            index = appearanceMgr.getCellAppearance(column, row).getGraphicImageIndex();
        }
      }


      // we're on-screen
      else
      {
        // check if there's any pending data.  if so, we can't be displaying any data..
        if (((Dataview)table).getWaitDataForRow(row) != null)
          return null;

        // is this a total cell? (totals do not have graphics)
        if ((type == 2) ||
            (type == 3))
        {
          return null;
        }

        // This point is reached only for rows with no pending data that are not total cells.
        index = appearanceMgr.getCellAppearance(column, row).getGraphicImageIndex();
      }
    }

    // just make sure that the image hasn't been unloaded or something
    if ((index >= 0) &&
       (index < ((GridView)table).getGraphicImageCount()))
    {
      // If scaled=TRUE, then retrieve the scaled image
      if (scaled == true)
        return ((GridView)table).getScaledGraphicImage(index);

      // retrieve the original image
      else
        return ((GridView)table).getGraphicImage(index);
    }

    // couldn't find the image
    return null;
  }




  /**
   * Remove cached objects, such as Appearances and controls.
   * @exclude Protected method, not intended for use by applications
   */
    public void clearCache()
    {
        if (appearanceMgr != null)
            appearanceMgr.clearCache();
    }


  /**
   * Return the Grid's default appearance, modified to have insets of at least 3,
   * a white background, a black foreground if none is set, and left/center justification.
   */
  public Appearance getDefaultAppearance()
  {
    // This changes the shared object returned by UIManager in place, so the modified insets and
    // colors apply to every user of that object.
    Appearance defaultAppearance = (Appearance)UIManager.get("Grid.DefaultAppearance");
    ImmInsets inset = defaultAppearance.getInsets();
    int x1 = 0, x3 = 0, y1 = 0, y3 = 0;

    // Each inset is raised to at least 3 and never lowered. For example, insets of 1, 5, 0, 3
    // become 3, 5, 3, 3.
    if (inset.left < 3) x1 = 3;
    else                x1 = inset.left;
    if (inset.right < 3) x3 = 3;
    else                x3 = inset.right;
    if (inset.top < 3) y1 = 3;
    else                y1 = inset.top;
    if (inset.bottom < 3) y3 = 3;
    else                y3 = inset.bottom;

    // ImmInsets takes its arguments in the order top, left, bottom, right.
    defaultAppearance.setInsets(new ImmInsets(y1, x1, y3, x3));
    defaultAppearance.setBackground(Color.white);
    if (defaultAppearance.getForeground() == null)
        defaultAppearance.setForeground(Color.black);

    defaultAppearance.setHorizontalJustify(2);
    defaultAppearance.setVerticalJustify(1);

    return defaultAppearance;
  }


  /**
   * Used by the GV printing mechanism (and perhaps others).
   * @param column the column
   * @param row    the row
   * @return the current data ratio for the cell
   * @exclude Protected method, not intended for use by applications
   */
  public float getGraphicBarRatio(int column, int row)
  {
    // check parameters
    if (column < 0)
    {
      ((Dataview)table).getErrorHandler().log("invalid column index",
                                              getClass().getName(),
                                              m_method_getgraphicbarratio);
      return 0.0f;
    }
    if (row < 0)
    {
      ((Dataview)table).getErrorHandler().log("invalid row index",
                                              getClass().getName(),
                                              m_method_getgraphicbarratio);
      return 0.0f;
    }

    float currentRowRatio = 0.0f;
    int type;
    int d_col, d_row;
    Object object;

    // the dummy incremental fetch row has no data
    if ((table.isIncrementalFetchEnabled() && (   ((table.getTable().isIncrementalFetchRowVisible()) && (row >= getTableData().getRowCount() - 1) )
                                                 || ((table.getTable().isIncrementalFetchRowVisible() == false) && (row >= getTableData().getRowCount()) )
                                              )
       )
      )
    {
      // no ratio for the dummy row
    }

    else
    {
      try
      {
        d_col = table.getTableModel().getDataFromTableCol(column);
        d_row = table.getTableModel().getDataFromTableRow(row);

        // calculate the type of the specified cell (detail/grand total/group total)
        type = getTableData().getGroupSortData(d_col, d_row);
        object = null;

        // If we are in print mode only
        if (((GridView)table).isPrintOrPreviewMode() == true)
        {
          // Get the column subtotal for the specified row
          if (table.getFirstPrintedRow() == row)
          {
            // is the graphic ratio supported?
            if (((GridView)table).isDataRatioSupported() == true)
           {
              // get the graphic ratio cell value
              object = table.getTableModel().getDataAccess().getValue(d_row, d_col, "dataRatio");
            }
          }

          // if row is after a new or continuation page, but isn't the first
          else
          {
            if ((type == 2) ||
                (type == 3))
            {
              // No bar, since we're printing a new or continuation row.
            }

            // get the graphic ratio cell value
            else if (((GridView)table).isDataRatioSupported() == true)
            {
              object = table.getTableModel().getDataAccess().getValue(d_row, d_col, "dataRatio");
            }
          }
        }

        // we're onscreen
        else
        {
          // check if there's any pending data.  if so, we can't be displaying any data..
          if (((Dataview)table).getWaitDataForRow(row) != null)
            return currentRowRatio;  // 0.0f

          // is graphics supported?
          else if (((GridView)table).isDataRatioSupported() == true)
          {
            // get the graphic ratio cell value
            object = table.getTableModel().getDataAccess().getValue(d_row, d_col, "dataRatio");

            // When the value is not yet available, it is recorded against the row so later calls
            // for that row return 0 early until the data arrives.
            if (object instanceof WaitData)
            {
              // remember the pending data for this row
              ((Dataview)table).setWaitDataForRow(row, (WaitData)object);

              // return 0.0f
              return currentRowRatio;
            }
          }

          // is this a total cell? (totals do not have graphics)
          if ((type == 3) ||
              (type == 2))
          {
            return currentRowRatio;
          }
        }

        // any ratio value?
        if (object instanceof Float)
          currentRowRatio = ((Float) object).floatValue();
      }
      catch (DataException dataException)
      {
        ((Dataview)table).getErrorHandler().error(dataException,
                                                  getClass().getName(),
                                                  "getGraphicBarRatio");
        return 0.0f;
      }
    }

    return currentRowRatio;
  }


    /**
     * @exclude Protected method, not intended for use by applications
     */
   protected Table getTable()
   {
     return table;
   }


    /**
     * Intialize this component using ObjectNode.
     * @exclude Protected method, not intended for use by applications
     */
    public void setXML(ObjectNode componentNode, String componentType, int version)
    {
        _viewDatabodyXML.setXML(componentNode, componentType, version);
    }


    /**
     * Provide XML description for this component.
     * @exclude Protected method, not intended for use by applications
     */
    public ObjectNode getXML(boolean saveData)
    {
        return _viewDatabodyXML.getXML(saveData);
    }


  /**
   * Callback for editing events.
   * @exclude Protected method, not intended for use by applications
   */
  void setCellEditingAllowed(boolean flag)
  {
    // The flag is not stored; the call only repaints so cells redraw in their new editing state.
    this.repaintInterior();
  }


  // the table this databody belongs to
  protected Table                 table            = null;

  // appearance manager that wraps the default view style
  protected GridViewAppearanceMgr appearanceMgr    = null;

  // the tip generator
  protected TableTips             tips             = null;

  // the default view style
  protected ViewStyle             defaultViewStyle = null;

  // The local reference to the resource bundle.
  private ResourceBundle          rBundle          = null;


  protected void resetToDefault(int style)
  {
    // The XML state is reset first, then the view style, and the appearance manager is pointed at
    // the reset style before the cache is flushed.
    _viewDatabodyXML.resetToDefault();
    defaultViewStyle.resetToDefault(style);
    appearanceMgr.setAppearance(defaultViewStyle);
    propSet();
  }


  /**
   * Assigns a new locale value to this component.
   *
   * @param l a new locale value
   *
   * @exclude Protected method, not intended for use by applications
   */
  private void updateResourceBundle(Locale l)
  {
    if (null != l)
    {
      // look for the resource bundle with the new locale.
      rBundle = ResourceBundle.getBundle("oracle.dss.table.resource.TableBundle", l);
    }
    else
    {
      // ok, go with the default locale.
      rBundle = ResourceBundle.getBundle("oracle.dss.table.resource.TableBundle");
    }
  }

  protected AccessibleGrid createAccessibleGrid()
  {
      return new TableAccessibleGrid(this);
  }

  /**
   * This class adds text to each cell's accessible name to describe an image, a graphic bar, or a
   * horizontal page break.
   */
  protected static class TableAccessibleGrid extends Grid.AccessibleGrid
  {
    private final TableDatabody databody;

    public TableAccessibleGrid(TableDatabody databody)
    {
        super(databody);
        this.databody = databody;
    }

    protected String getAccessibleName(int c, int h, Object obj)
    {
        String text = super.getAccessibleName(c, h, obj);

        Image img = databody.getGraphicImage(c, h);
        if (img != null)
            text = MessageFormat.format(databody.rBundle.getString("Graphic Image"), new String[] { text });

        boolean hasBar = false;
        boolean isPropertyPageBreak  = false;
        Appearance appear = ((Grid) databody).getAppearanceManager().getCellPaintingAppearance(c, h);

        if (appear instanceof ViewStyle)
        {
            hasBar = ((ViewStyle) appear).isGraphicBarVisible();
            isPropertyPageBreak = ((ViewStyle) appear).isHPageBreak();
        }

        if (hasBar)
        {
            if (img != null)
                text = MessageFormat.format(databody.rBundle.getString("Bar 1"), new String[] { text });
            else
                text = MessageFormat.format(databody.rBundle.getString("Bar 2"), new String[] { text });
        }

        if (isPropertyPageBreak)
            text = MessageFormat.format(databody.rBundle.getString("horiz break"), new String[] { text });

        return text;
    }
  }


    /***************************************************************
    //
    //                       Private Data
    //
    ***************************************************************/

    private   static final String  m_method_stylechanged = "styleChanged(int attributeId, String attributeName, Object oldValue, Object newValue)";
    private static final String  m_method_updateforpropset        = "updateforpropset(BitSet bs)";
    private static final String  m_method_getgraphicimage         = "getGraphicImage(int column, int row)";
    private static final String  m_method_getgraphicbarratio     = "getGraphicBarRatio(int column, int row)";
    private static final String  m_method_isdrillout              = "isDrillOut(int column, int row, int x, int y)";

    /**
     * This is created during field initialization with a reference to this object, before init has
     * set table.
     */
    private GridViewDatabodyXML _viewDatabodyXML = new GridViewDatabodyXML(this);
}
