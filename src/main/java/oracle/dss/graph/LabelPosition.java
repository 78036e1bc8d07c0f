package oracle.dss.graph;

/**
 * A graph component whose labels can be placed.
 */
public interface LabelPosition
{
  public int getLabelPosition();

  public void setLabelPosition(int position);
}
