package oracle.dss.dataView;

/**
 * Handle of a graph component that belongs to one group (an ordinal axis label ...).
 */
public class GroupComponentHandle extends ComponentHandle
{
  protected int m_group;

  public GroupComponentHandle(int id, String name, Object component, int group)
  {
    super(id, name, component);
    // Index of the group, kept as given without checks.
    m_group = group;
  }

  public int getGroup()
  {
    return m_group;
  }
}
