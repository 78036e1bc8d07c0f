/*
 * Declares the accessors a Table provides for its saved state. They cover a lookup of
 * subcomponents by component ID, get and set pairs for the format, databody style, header style
 * and sizing managers, and a read-only view format. They also cover get and set pairs for the
 * incremental fetch settings: whether it is enabled, its message and the number of rows per fetch.
 */
package oracle.dss.table;

import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.gridView.GridViewAttributes;
import oracle.dss.gridView.GridViewDatabodyStyleManager;
import oracle.dss.gridView.GridViewFormatManager;
import oracle.dss.gridView.GridViewHeaderStyleManager;

/**
 * The information about a Table that is part of its saved (XML) state.
 *
 * @see oracle.dss.table.Table
 */
public interface TableAttributes extends GridViewAttributes
{
  /**
   * @return the subcomponent for a component ID (9 databody, 10 column header, 11 row header ...)
   */
  public Object getComponentFromID(int id);

  public GridViewFormatManager getGridViewFormatManager();

  public void setGridViewFormatManager(GridViewFormatManager formatManager);

  public GridViewDatabodyStyleManager getGridViewDatabodyStyleManager();

  public void setGridViewDatabodyStyleManager(GridViewDatabodyStyleManager styleManager);

  public GridViewHeaderStyleManager getGridViewHeaderStyleManager();

  public void setGridViewHeaderStyleManager(GridViewHeaderStyleManager styleManager);

  public TableSizingManager getTableSizingManager();

  public void setTableSizingManager(TableSizingManager sizingManager);

  public ViewFormat getViewFormat();

  public boolean isIncrementalFetchEnabled();

  public void setIncrementalFetchEnabled(boolean enabled);

  public String getFetchMessage();

  public void setFetchMessage(String message);

  public int getFetchIncrement();

  public void setFetchIncrement(int increment);
}
