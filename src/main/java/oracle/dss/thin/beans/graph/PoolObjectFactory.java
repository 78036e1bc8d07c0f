package oracle.dss.thin.beans.graph;

/**
 * Makes and discards the objects that a {@link PoolDispatcher} hands out.
 * The dispatcher calls <b>createInstance()</b> from its creating thread whenever
 * it needs more objects, and <b>cleanup()</b> for each object it no longer keeps.
 */
public interface PoolObjectFactory
{
  /**
   * Creates a new "pool" object.
   * @return the new object
   */
  public Object createInstance();

  /**
   * Releases whatever the given "pool" object holds; the pool drops it afterwards.
   * @param object an object made by <b>createInstance()</b>
   */
  public void cleanup(Object object);
}
