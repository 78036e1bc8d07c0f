// Stand-in for the outside Swing toolkit class oracle.bali.ewt.pivot.PivotGrid: a small working replacement on Swing.
package oracle.bali.ewt.pivot;

import java.awt.Component;

import oracle.bali.ewt.grid.AppearanceManager;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.model.OneDModel;
import oracle.bali.ewt.model.TwoDModel;
import oracle.bali.ewt.table.SpreadTable;

/**
 * The data body of a pivot table: a spread table whose headers are thin selector strips (hidden
 * until asked for), one item per column and per row of the grid.
 */
public class PivotGrid extends SpreadTable
{
  public PivotGrid(TwoDModel model)
  {
    super(model, null, null);
    setColumnHeaderVisible(false);
    setRowHeaderVisible(false);
    getColumnHeader().setCrossSize(8);
    getRowHeader().setCrossSize(8);
  }

  protected Grid createGrid(TwoDModel model)
  {
    return createPivotGridGrid(model);
  }

  protected Header createColumnHeader(OneDModel model)
  {
    return createPivotGridColumnHeader((model != null) ? model : new CountOneDModel(getGrid().getModel(), true));
  }

  protected Header createRowHeader(OneDModel model)
  {
    return createPivotGridRowHeader((model != null) ? model : new CountOneDModel(getGrid().getModel(), false));
  }

  protected PivotGridGrid createPivotGridGrid(TwoDModel model)
  {
    return new PivotGridGrid(this, model);
  }

  protected PivotGridHeader createPivotGridColumnHeader(OneDModel model)
  {
    return new PivotGridHeader(this, model, Header.HORIZONTAL);
  }

  protected PivotGridHeader createPivotGridRowHeader(OneDModel model)
  {
    return new PivotGridHeader(this, model, Header.VERTICAL);
  }

  public void setModels(TwoDModel model, OneDModel columnHeaderModel, OneDModel rowHeaderModel)
  {
    super.setModels(model,
                    (columnHeaderModel != null) ? columnHeaderModel : new CountOneDModel(model, true),
                    (rowHeaderModel != null) ? rowHeaderModel : new CountOneDModel(model, false));
  }

  public AppearanceManager getAppearanceManager()
  {
    return getGrid().getAppearanceManager();
  }

  public void setAppearanceManager(AppearanceManager manager)
  {
    getGrid().setAppearanceManager(manager);
  }

  /** Repaints all cells. */
  public void repaintInterior()
  {
    getGrid().repaintInterior();
  }

  /** The pivot table this grid is part of, or null. */
  public PivotTable getPivotTable()
  {
    for (Component c = getParent(); c != null; c = c.getParent())
      if (c instanceof PivotTable)
        return (PivotTable)c;
    return null;
  }

  /**
   * The grid of a pivot grid.
   */
  public static class PivotGridGrid extends Grid
  {
    public PivotGridGrid(PivotGrid owner, TwoDModel model)
    {
      super(model);
      m_pivotGrid = owner;
    }

    public PivotGrid getPivotGrid()
    {
      return m_pivotGrid;
    }

    private final PivotGrid m_pivotGrid;
  }

  /**
   * A selector strip of a pivot grid.
   */
  public static class PivotGridHeader extends Header
  {
    public PivotGridHeader(PivotGrid owner, OneDModel model, int orientation)
    {
      super(model, orientation);
      m_pivotGrid = owner;
    }

    public PivotGrid getPivotGrid()
    {
      return m_pivotGrid;
    }

    private final PivotGrid m_pivotGrid;
  }
}
