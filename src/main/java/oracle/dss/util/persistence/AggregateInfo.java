package oracle.dss.util.persistence;

/**
 * A persistable component that another Persistable contains, with its position among the
 * owner's components.
 */
public class AggregateInfo
{
  protected Persistable m_persistable = null;
  protected int m_index = 0;

  /**
   * Stores both values as given; nothing checks the index against the owner's component count.
   */
  public AggregateInfo(Persistable persistable, int index)
  {
    m_persistable = persistable;
    m_index = index;
  }

  public Persistable getPersistable()
  {
    return m_persistable;
  }

  public int getIndex()
  {
    return m_index;
  }
}
