package oracle.dss.gridView;

import java.awt.Color;

import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.managers.ViewFormat;

/**
 * What the managers (sizing, format, style) need of a grid view, whether it is a
 * Swing view (<code>GridView</code>) or a thin bean.
 */
public interface GridViewCommon extends DataviewCommon
{
  /**
   * sizes the rows and columns from the sizing manager
   */
  public void doSizing();

  /**
   * updates sizes of one kind: 0 row heights, 1 column widths,
   * 2 column header row heights, 3 row header column widths
   */
  public void updateSizes(int type);

  /**
   * UIGridViewAdapter answers these four with the GridViewDefaultValues limits.
   */
  public int getCellMaxHeight();

  public int getCellMinHeight();

  public int getCellMaxWidth();

  public int getCellMinWidth();

  /**
   * @return the subcomponent for a component ID, or null
   */
  public Object getComponentFromID(int id);

  /**
   * May return null: UIGridViewAdapter has no ViewFormat, so callers must allow for it.
   */
  public ViewFormat getViewFormat();

  /**
   * @return true if the view style of each data cell is read from the data source
   */
  public boolean isDataViewStyleSupported();

  public void setDefaultCornerComponentColor(Color color);
}
