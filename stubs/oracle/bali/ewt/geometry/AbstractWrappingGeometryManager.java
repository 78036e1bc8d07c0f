// Stand-in for the outside Swing toolkit class oracle.bali.ewt.geometry.AbstractWrappingGeometryManager: a small working replacement on Swing.
package oracle.bali.ewt.geometry;

/**
 * A geometry manager that hands every call to a wrapped one (e.g. a pivot header whose columns
 * follow the grid below it).
 */
public abstract class AbstractWrappingGeometryManager extends GeneralGeometryManager
{
  protected AbstractWrappingGeometryManager(GeneralGeometryManager wrapped)
  {
    m_wrapped = wrapped;
  }

  public GeneralGeometryManager getWrappedGeometryManager()
  {
    return m_wrapped;
  }

  public int getItemCount() { return m_wrapped.getItemCount(); }
  public void setItemCount(int count) { if (m_wrapped != null) m_wrapped.setItemCount(count); }
  public int getDefaultItemSize() { return m_wrapped.getDefaultItemSize(); }
  public void setDefaultItemSize(int size) { m_wrapped.setDefaultItemSize(size); }
  public int getDefaultMinimumItemSize() { return m_wrapped.getDefaultMinimumItemSize(); }
  public void setDefaultMinimumItemSize(int size) { m_wrapped.setDefaultMinimumItemSize(size); }
  public int getItemSize(int index) { return m_wrapped.getItemSize(index); }
  public void setItemSize(int index, int size) { m_wrapped.setItemSize(index, size); }
  public void resetItemSizes() { m_wrapped.resetItemSizes(); }
  public int getItemPosition(int index) { return m_wrapped.getItemPosition(index); }
  public int getItemAt(int position) { return m_wrapped.getItemAt(position); }
  public int getTotalSize() { return m_wrapped.getTotalSize(); }
  public boolean isResizing() { return m_wrapped.isResizing(); }
  public void setResizing(boolean r) { m_wrapped.setResizing(r); }

  private GeneralGeometryManager m_wrapped;
}
