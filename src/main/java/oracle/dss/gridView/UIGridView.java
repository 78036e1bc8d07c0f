package oracle.dss.gridView;

import java.awt.Color;

import oracle.dss.dataView.Model;
import oracle.dss.dataView.PagingControl;
import oracle.dss.dataView.UIDataview;

/**
 * The grid view as the format and option dialogs see it; the rules panels also
 * hand it to the format utilities as a <code>GridViewCommon</code>.
 */
public interface UIGridView extends UIDataview, GridViewCommon
{
  /**
   * An implementation may have no model, paging control, databody or headers; UIGridViewAdapter
   * returns null for all of them.
   */
  public Model getModel();

  public PagingControl getPagingControl();

  public GridViewDatabody getDatabody();

  public GridViewHeader getColumnHeader();

  public GridViewHeader getRowHeader();

  public boolean isHGridVisible();

  public void setHGridVisible(boolean visible);

  public boolean isVGridVisible();

  public void setVGridVisible(boolean visible);

  public Color getHGridColor();

  public void setHGridColor(Color color);

  public Color getVGridColor();

  public void setVGridColor(Color color);

  /**
   * UIGridViewAdapter.applyToGridView calls setGrid3D before it sets the grid colors.
   */
  public boolean isGrid3D();

  public void setGrid3D(boolean grid3D);

  public boolean isColumnHeaderVisible();

  public void setColumnHeaderVisible(boolean visible);

  public boolean isRowHeaderVisible();

  public void setRowHeaderVisible(boolean visible);
}
