package oracle.dss.crosstab;

import java.awt.Component;
import java.awt.Graphics;
import java.beans.BeanInfo;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.geometry.AbstractWrappingGeometryManager;
import oracle.bali.ewt.geometry.GeneralGeometryManager;
import oracle.bali.ewt.model.TwoDModel;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.PaintContextComponent;
import oracle.bali.ewt.pivot.PivotTable;
import oracle.bali.ewt.table.SpreadTable;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewUtils;
import oracle.dss.gridView.GridView;
import oracle.dss.gridView.GridViewTable;
import oracle.dss.util.Range;

/**
 * Pivot table for the crosstab: a data body with column and row pivot headers, plus a "No data"
 * label that takes the data body's place when the model has no rows or columns.
 */
public class CrosstabPivotTable
  extends PivotTable
  implements GridViewTable
{
  /**
   * The three parts are kept in typed fields as well as passed to the superclass, so the getters
   * below can return them without going through the superclass accessors.
   */
  public CrosstabPivotTable(CrosstabDatabody cellGrid,
                            ColPivotHeader colHeader,
                            RowPivotHeader rowHeader,
                            Crosstab xtab)
  {
    super(cellGrid, colHeader, rowHeader);

    pivotGrid = cellGrid;
    this.colHeader = colHeader;
    this.rowHeader = rowHeader;
    this.crosstab = xtab;

    // by default allow 0 as minimum size
    CrosstabDatabody dbody = getCrosstabDatabody();
    // Some header geometry managers are wrapped, so the minimum-size default is set on the wrapped
    // manager for the row header's columns and the column header's rows.
    CrosstabPivotHeader colPivot = getCrosstabColumnHeader();
    CrosstabPivotHeader rowPivot = getCrosstabRowHeader();

   ((GeneralGeometryManager) dbody.getColumnGeometryManager())
     .setDefaultMinimumItemSize(0);
     ((GeneralGeometryManager) dbody.getRowGeometryManager())
     .setDefaultMinimumItemSize(0);
   ((GeneralGeometryManager)
     ((AbstractWrappingGeometryManager)rowPivot.getColumnGeometryManager()).getWrappedGeometryManager())
     .setDefaultMinimumItemSize(0);
     ((GeneralGeometryManager) rowPivot.getRowGeometryManager())
     .setDefaultMinimumItemSize(0);
     ((GeneralGeometryManager) colPivot.getColumnGeometryManager())
     .setDefaultMinimumItemSize(0);
     ((GeneralGeometryManager) ((AbstractWrappingGeometryManager)
     colPivot.getRowGeometryManager()).getWrappedGeometryManager())
     .setDefaultMinimumItemSize(0);

    // The label is added as a child once here and is only moved by doLayout; it gets zero bounds
    // whenever data is present.
    nodatalabel = new JLabel(this.crosstab.getIntlCrosstabString("No data"), SwingConstants.CENTER);
    nodatalabel.setVerticalAlignment(SwingConstants.CENTER);
    nodatalabel.setOpaque(true);
    add(nodatalabel);

    // Row height caches are sized from the grid model's row count at construction and must be
    // rebuilt whenever that count changes, or the checks below return early.
    clearRowHeightsCache();
  }
  protected CrosstabDatabody getCrosstabDatabody()
  {
    return ((CrosstabDatabody)pivotGrid);
  }
  protected CrosstabPivotHeader getCrosstabColumnHeader()
  {
    return ((CrosstabPivotHeader)colHeader);
  }
  protected CrosstabPivotHeader getCrosstabRowHeader()
  {
    return ((CrosstabPivotHeader)rowHeader);
  }
  public int getID()
  {
    return 21;
  }
  public String getComponentName()
  {
    return "Crosstab";
  }
  public BeanInfo getBeanInfo()
  {
    return(null);
  }
  void redoHighlighters(int size)
  {
    // The selector size is scaled by the crosstab zoom factor, and the same value sets the header
    // strips on the body and both pivot headers so they stay aligned.
    selectorSize = DataviewUtils.scaleByZoom(
      size,
      ((GridView) crosstab).getZoomFactor()
      );

    ((SpreadTable) getPivotGrid()).setColumnHeaderHeight(selectorSize);
    ((SpreadTable) getPivotGrid()).setRowHeaderWidth(selectorSize);
    ((SpreadTable) getColumnPivotHeader()).setRowHeaderWidth(selectorSize);
    ((SpreadTable) getRowPivotHeader()).setColumnHeaderHeight(selectorSize);
  }
  void setReorderRow(int row)
  {
    reorderRow = row;
  }
  int getReorderRow()
  {
    return reorderRow;
  }
  void setReorderCol(int col)
  {
    reorderCol = col;
  }
  int getReorderCol()
  {
    return reorderCol;
  }

  Crosstab getCrosstab()
  {
    return crosstab;
  }

  public void setModels(TwoDModel model,
                        TwoDModel columnHeaderModel,
                        TwoDModel rowHeaderModel)
  {
    super.setModels(model, columnHeaderModel, rowHeaderModel);

    // The model's header visibility is applied only where the crosstab's own flag allows that
    // header.
    if (crosstab.m_colHeaderVisible)
      setColumnPivotHeaderVisible(
        crosstab.getCrosstabModel().isColumnHeaderVisible()
        );

    if (crosstab.m_rowHeaderVisible)
      setRowPivotHeaderVisible(
        crosstab.getCrosstabModel().isRowHeaderVisible()
        );
  }
  /**
   * Runs after the superclass layout so it can take over the bounds the data body was just given.
   */
  public void doLayout()
  {
    super.doLayout();

    // with no data, show the label in place of the data body
    if ((getPivotGrid().getModel().getColumnCount() == 0) ||
        (getPivotGrid().getModel().getRowCount() == 0))
    {
      // The label takes the body's bounds before the body is shrunk to zero; reversing these two
      // lines would give the label an empty rectangle.
      nodatalabel.setBounds(((Component) getPivotGrid()).getBounds());
      ((Component) getPivotGrid()).setBounds(0, 0, 0, 0);
    }
    else
    {
      nodatalabel.setBounds(0, 0, 0, 0);
    }
  }
  public void addNotify()
  {
    super.addNotify();
  }
  public int getType()
  {
    return 0;
  }
  /**
   * Painting is skipped entirely while checkResizeRowHeights has canPaint set to false, so
   * children are never drawn with half-sized rows.
   */
  protected void paintChildren(Graphics g)
  {
    if (canPaint == false)
      return;

    // Visible columns and rows are sized before the children paint, so the first paint already
    // uses the fitted sizes.
    if (crosstab.canResizeWidths)
      checkResizeColumnWidths();

    if (crosstab.canResizeHeights)
    {
      checkResizeRowHeights();
    }

    super.paintChildren(g);
  }

  /* Height adjustment */

  protected void clearRowHeightsCache()
  {
    // For performance, we make a cache of the calculated row heights.
    // We will refer to the cache whenever possible.

    int rows = getGridModel().getRowCount();
    // With zero rows the cache is null instead of an empty array; the resize checks treat null as
    // "nothing to do".
    if (rows != 0)
    {
      m_calculatedRowHeights = new int [rows];
      for (int rowi = 0; rowi < rows; rowi++)
      {
        m_calculatedRowHeights [rowi] = -1;
      }
    }
    else
      m_calculatedRowHeights = null;

    // The running count and total feed the average default row height, so they are reset together
    // with the cache.
    m_calculatedRowCount = 0;
    m_accumulatedCalculatedRowHeight = 0;

    clearSizedRowFlags();
  }

  protected void clearSizedRowFlags()
  {
    int rows = getGridModel().getRowCount();

    if (rows != 0)
    {
      m_sizedRowFlags = new boolean [rows];
      for (int rowi = 0; rowi < rows; rowi++)
      {
        m_sizedRowFlags [rowi] = false;
      }
    }
    else
      m_sizedRowFlags = null;
  }

  protected void clearSizedColumnFlags()
  {
    int cols = getGridModel().getColumnCount();
    if (cols != 0)
    {
      m_sizedColFlags = new boolean [cols];
      for (int coli = 0; coli < cols; coli++)
      {
        m_sizedColFlags [coli] = false;
      }
    }
    else
      m_sizedColFlags = null;
  }

  /**
   * Sizes the rows currently on screen. With auto-fit on, unmeasured rows are measured until the
   * visible height is filled. Rows whose sized flag is still false are then passed to
   * sizeRowHeights.
   */
  protected void checkResizeRowHeights()
  {
    if (m_sizedRowFlags == null)
    {
      // No row flags yet.
      return;
    }

    // we want to bypass the measuring of the rows, if auto-fit row range is set to none.
    boolean bAutoFitRows = (((GridView) crosstab).getAutoFitScope() & 1) > 0
                         ? true : false;

    int rows = getGridModel().getRowCount();
    // A flag array from an older model would index the wrong rows, so nothing is done until the
    // caches are rebuilt.
    if (m_sizedRowFlags.length != rows)
    {
      // The row flags do not match the current model.
      return;
    }

    boolean bUnsizedRowFound = false;
    // Get the first row which intersects the paint region.
    int firstRowOnScreen = getCrosstabDatabody().getFirstRowOnScreen ();

    if (firstRowOnScreen == -1)
    {
      // Nothing is on screen yet.
      return;
    }

    // For example, first row 10 with 5 rows on screen gives last row 14.
    int lastRowOnScreen = getCrosstabDatabody().getOnScreenRowCount () + firstRowOnScreen - 1;

    int firstUnsizedRow = firstRowOnScreen;

    // If the records are all small, then we can not use the row position difference because
    // separator width will create the difference.
    if( bAutoFitRows )
    {
        this.m_bCheckingRowHeights = true;

        int totalSize = 0;
        PaintContext paintContext = ((PaintContextComponent) ((SpreadTable)getPivotGrid()).getGrid ()).getPaintContext();
        int separatorWidth = 0;
        if( ((SpreadTable)getPivotGrid()).getVerticalSeparatorsVisible() )
            separatorWidth = getCrosstabDatabody().getVerticalSeparatorPainter().getPreferredSize(paintContext).width;

        // Heights of the visible rows that are already measured are summed, separators included,
        // until the first unmeasured row is reached.
        for (int rowi = firstRowOnScreen; rowi <= lastRowOnScreen; rowi++)
        {
          if (m_calculatedRowHeights [rowi] == -1)
          {
            bUnsizedRowFound = true;
            firstUnsizedRow = rowi;
            break;
          }
          totalSize += (getRowHeight(rowi) + separatorWidth);
        }

        // Now resize any unsized rows which we found
        if (bUnsizedRowFound == true)
        {
            // block painting until the rows have been resized
            canPaint = false;

            int startRow = firstUnsizedRow;

            int rowStartPos = ((SpreadTable)getPivotGrid()).getGrid().getRowPosition(startRow);
            // This is the pixel extent from the first unsized row to the bottom of the last
            // visible row, separator included. The loop measures rows until totalSize reaches it.
            int rowEndPos = ((SpreadTable)getPivotGrid()).getGrid().getRowPosition(lastRowOnScreen) + getRowHeight(lastRowOnScreen) + separatorWidth - rowStartPos;

            boolean bRequiredSizeAchieved = false;
            boolean bResizeForward = false;

            int row = firstUnsizedRow;
            int startSizedRow = row;
            int endSizedRow = row;
            Range colRange = crosstab.getAutoFitColumnRange ();
            int col1 = colRange.begin;
            int col2 = colRange.end;

            if( col2 < col1 )
            {
                ((Dataview) crosstab).getErrorHandler().log(
                    "invalid column range", getClass().getName(), m_method_checkResizeRowHeights);
                // Painting and the checking flag are restored before returning.
                canPaint = true;
                this.m_bCheckingRowHeights = false;
                return;
            }

            // Resize rows starting at the first unsized visible row until the
            // accumulated height reaches the visible extent. Rows after it are
            // resized first, then rows before the first visible row.
            while (!bRequiredSizeAchieved)
            {
                // resizeRowHeight returns the row's measured height in pixels for the columns col1
                // through col2.
                totalSize += (crosstab.resizeRowHeight(row,col1,col2) + separatorWidth);

                if( totalSize >= rowEndPos)
                    bRequiredSizeAchieved = true; // terminate the while loop
                else
                {
                    // resize as long as there is space.
                    if( bResizeForward == false && (rows - row) > 1 )
                    {
                        // resize forward first
                        row++;
                        endSizedRow = row;
                    }
                    else
                    {
                        // resize backward
                        if( bResizeForward == false )
                            row = firstRowOnScreen - 1;
                        else
                            row--;

                        // Once moving backward, startSizedRow follows the lowest row measured and
                        // endSizedRow keeps the furthest forward row.
                        bResizeForward = true;
                        startSizedRow = row;

                        // no more row to resize.
                        if( row < 0 )
                        {
                            bRequiredSizeAchieved = true;
                            // Row -1 was never measured, so the range to store is clamped back to
                            // row 0.
                            startSizedRow = 0;
                        }
                    }
                }
            }

            if( (((GridView) crosstab).getAutoFitColumnRangeCallback()) != null )
              ((GridView) crosstab).getAutoFitColumnRangeCallback().endAutoFit();

            // cache the row height so that when row is out of view and back in view we can grab the height fast
            // and determine the no of rows which had been resized to get the average height.
            for( row = startSizedRow; row <= endSizedRow; row++ )
            {
                // set height of the resized row
                crosstab.getCrosstabSizingManager().setCalculatedRowHeight(
                row, m_calculatedRowHeights[row]);

                // Add one to the total count, and add the row's height to the total height.
                if (m_accumulatedCalculatedRowHeight < Integer.MAX_VALUE - m_calculatedRowHeights [row])
                {
                  m_calculatedRowCount++;
                  m_accumulatedCalculatedRowHeight += m_calculatedRowHeights [row];
                }
            }

            // Update the remembered default row height to be the average of all the calculated
            // rows' heights. We track the count and total height, and divide to get the average.
            if (m_calculatedRowCount > 0)
            {
              // Integer division. For example, 3 rows totalling 61 pixels give a default of 20.
              int averageHeight = m_accumulatedCalculatedRowHeight / m_calculatedRowCount;
              crosstab.getCrosstabSizingManager().setDefaultRowHeight(averageHeight);
            }

            // The measured range is applied before painting is allowed again.
            crosstab.sizeRowHeights(startSizedRow,endSizedRow);

            // reset the flag to allow all the rows to paint
            canPaint = true;

        }

        this.m_bCheckingRowHeights = false;
    }

    // check the rest of the rows
    bUnsizedRowFound = false;

    // This pass runs whether or not auto-fit is on, and covers visible rows that have not been
    // sized yet.
    for (int rowi = firstRowOnScreen; rowi <= lastRowOnScreen; rowi++)
    {
      if (!m_sizedRowFlags [rowi])
      {
        bUnsizedRowFound = true;
        firstUnsizedRow = rowi;
        break;
      }
    }

    // Now resize any unsized rows which we found
    if (bUnsizedRowFound)
    {
        int lastUnsizedRow = firstUnsizedRow;
        // Searching back from the bottom finds the last unsized row, so one call covers the whole
        // span. Already sized rows inside that span are included too.
        for (int rowi = lastRowOnScreen; rowi >= firstUnsizedRow; rowi--)
        {
          if (!m_sizedRowFlags [rowi])
          {
            lastUnsizedRow = rowi;
            break;
          }
        }

        crosstab.sizeRowHeights(firstUnsizedRow, lastUnsizedRow);
    }
  }

  /**
   * Same pattern as the row pass without measuring: the span from the first to the last unsized
   * visible column goes to sizeColumnWidths.
   */
  protected void checkResizeColumnWidths()
  {
    if (m_sizedColFlags == null)
    {
      // No column flags yet.
      return;
    }

    int cols = getGridModel().getColumnCount();
    if (m_sizedColFlags.length != cols)
    {
      // The column flags do not match the current model.
      return;
    }

    boolean bUnsizedColFound = false;
    // Get the first cell which intersects the paint region.
    int firstColumnOnScreen = getCrosstabDatabody().getFirstColumnOnScreen ();

    if (firstColumnOnScreen == -1)
    {
      // Nothing is on screen yet.
      return;
    }

    int lastColumnOnScreen = getCrosstabDatabody().getOnScreenColumnCount () + firstColumnOnScreen - 1;

    int firstUnsizedColumn = firstColumnOnScreen;

        for (int coli = firstColumnOnScreen; coli <= lastColumnOnScreen; coli++)
        {
          if (!m_sizedColFlags [coli])
          {
            bUnsizedColFound = true;
            firstUnsizedColumn = coli;
            break;
          }
        }

    if (bUnsizedColFound)
    {
        int lastUnsizedColumn = firstUnsizedColumn;
        for (int coli = lastColumnOnScreen; coli >= firstUnsizedColumn; coli--)
        {
          if (!m_sizedColFlags [coli])
          {
            lastUnsizedColumn = coli;
            break;
          }
        }

        crosstab.sizeColumnWidths(firstUnsizedColumn,lastUnsizedColumn);
    }
  }

  /**
   * Freezes this table, its three grids and each attached header strip so a bulk change repaints
   * once. Each call must be paired with unfreezePivotTableRepaints.
   */
  protected void freezePivotTableRepaints()
  {
      freezeRepaints();
      if (getCrosstabDatabody() != null)
      {
          getCrosstabDatabody().freezeRepaints();
          if (((SpreadTable)getCrosstabDatabody()).getColumnHeader() != null)
              ((LWComponent)((SpreadTable)getCrosstabDatabody()).getColumnHeader()).freezeRepaints();
          if (((SpreadTable)getCrosstabDatabody()).getRowHeader() != null)
              ((LWComponent)((SpreadTable)getCrosstabDatabody()).getRowHeader()).freezeRepaints();
      }
      if (getColumnPivotHeader() != null)
      {
          ((LWComponent)getColumnPivotHeader()).freezeRepaints();
          if (((SpreadTable)getColumnPivotHeader()).getRowHeader() != null)
              ((LWComponent)((SpreadTable)getColumnPivotHeader()).getRowHeader()).freezeRepaints();
      }
      if (getRowPivotHeader() != null)
      {
          ((LWComponent)getRowPivotHeader()).freezeRepaints();
          if (((SpreadTable)getRowPivotHeader()).getColumnHeader() != null)
              ((LWComponent)((SpreadTable)getRowPivotHeader()).getColumnHeader()).freezeRepaints();
      }
  }

  /**
   * Unfreezes the same components that freezePivotTableRepaints froze.
   */
  protected void unfreezePivotTableRepaints()
  {
      unfreezeRepaints();
      if (getCrosstabDatabody() != null)
      {
          getCrosstabDatabody().unfreezeRepaints();
          if (((SpreadTable)getCrosstabDatabody()).getColumnHeader() != null)
              ((LWComponent)((SpreadTable)getCrosstabDatabody()).getColumnHeader()).unfreezeRepaints();
          if (((SpreadTable)getCrosstabDatabody()).getRowHeader() != null)
              ((LWComponent)((SpreadTable)getCrosstabDatabody()).getRowHeader()).unfreezeRepaints();
      }
      if (getColumnPivotHeader() != null)
      {
          ((LWComponent)getColumnPivotHeader()).unfreezeRepaints();
          if (((SpreadTable)getColumnPivotHeader()).getRowHeader() != null)
              ((LWComponent)((SpreadTable)getColumnPivotHeader()).getRowHeader()).unfreezeRepaints();
      }
      if (getRowPivotHeader() != null)
      {
          ((LWComponent)getRowPivotHeader()).unfreezeRepaints();
          if (((SpreadTable)getRowPivotHeader()).getColumnHeader() != null)
              ((LWComponent)((SpreadTable)getRowPivotHeader()).getColumnHeader()).unfreezeRepaints();
      }
  }
  protected CrosstabDatabody   pivotGrid = null;
  protected ColPivotHeader     colHeader  = null;
  protected RowPivotHeader     rowHeader = null;
  protected transient Crosstab crosstab;
  protected JLabel             nodatalabel;
  protected CrosstabTips       tips = null;
  protected int                selectorSize = 11;

  /* Height adjustment */

  // Remember the heights of the rows we have calculated previously,
  // so that we don't have to measure them again.
  protected transient int []        m_calculatedRowHeights;

  // Flag in this array to be true if the row has already been sized.
  protected transient boolean []    m_sizedRowFlags;

  // Flag in this array to be true if the column has already been sized.
  protected transient boolean []    m_sizedColFlags;

  // Remember the count of all the calculated rows.
  // We can calculate the average row height dynamically by dividing
  //  m_accumulatedCalculatedRowHeight / m_calculatedRowCount
  protected transient int                 m_calculatedRowCount = 0;
  // Remember the accumulated height of all the calculated rows.
  protected transient int                 m_accumulatedCalculatedRowHeight = 0;

  // True while the row heights are being checked
  protected boolean                       m_bCheckingRowHeights = false;

  // To keep track of when painting is allowed
  protected boolean canPaint = true;

  // to keep track of reordering
  private int reorderCol = -1;
  private int reorderRow = -1;

  private static final String m_method_checkResizeRowHeights = "protected void checkResizeRowHeights()";
}
