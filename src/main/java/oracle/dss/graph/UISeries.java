package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.util.SeriesOutOfRangeException;

/**
 * The series of the graph as the graph panels see them.
 */
public interface UISeries
{
  /**
   * @return true when the series is drawn against the Y2 axis
   */
  public boolean isAssignedToY2(int series) throws SeriesOutOfRangeException;

  /**
   * Every per-series call takes the series index and may throw SeriesOutOfRangeException.
   */
  public Color getColor(int series) throws SeriesOutOfRangeException;

  public void setColor(Color color, int series) throws SeriesOutOfRangeException;

  public int getMarkerShape(int series) throws SeriesOutOfRangeException;

  public void setMarkerShape(int shape, int series) throws SeriesOutOfRangeException;

  /**
   * The marker type can be read here but has no setter.
   */
  public int getMarkerType(int series) throws SeriesOutOfRangeException;
}
