package oracle.dss.thin.beans.graph;

/**
 * The Pool of ThinGraphs. This Pool can be used to get access to graphs
 * rather than creating them each time they need to be rendered.
 *
 */
public class GraphPool extends PoolDispatcher {
	
  /**
   * Creates a new Pool object.
   * @param defaultSize The default size of objects to preallocate.
   * @param maxSize     The maximum of objects to be kept in storage.
   * @param timeout     The life-cycle of inactive graphs.
   * @param minTtl      The minimum time-to-live for graphs.
   * @param freePct     The percentage of free graphs to get rid of.
   * @param loader      The classloader used by pooling.
   */
  public GraphPool(int defaultSize, int maxSize, int timeout, int minTtl,
                   float freePct, ClassLoader loader) {
        super(new GraphFactory(), defaultSize, maxSize, timeout, minTtl, 
              freePct, loader);
    }
	  
    /**
     * Creates a new Pool object.
     * @param defaultSize The default size of objects to preallocate.
     * @param maxSize     The maximum of objects to be kept in storage.
     * @param timeout     The life-cycle of inactive graphs.
     * @param minTtl      The minimum time-to-live for graphs.
     * @param freePct     The percentage of free graphs to get rid of.
     */
	public GraphPool(int defaultSize, int maxSize, int timeout, int minTtl, float freePct) {
       super(new GraphFactory(), defaultSize, maxSize, timeout, minTtl, 
              freePct);
	}

	/**
	 * Creates a new Pool of ThinGraphs.
	 */
	public GraphPool() {
		// Preallocates 5 graphs and keeps at most 5, with a timeout of 149, minimum time to live 2
		// and free fraction 0.5.
		this(5, 5, 149, 2, .5f);
	}
	
	/**
	 * Creates a new Pool of ThinGraphs.
	 * @param loader ClassLoader used by pooling.
	 */
	public GraphPool(ClassLoader loader) {
		this(5, 5, 149, 2, .5f, loader);
	}	
	  /**
	   * Retrieves a ThinGraph object from the pool. This graph should be
	   * returned to the pool using one of the {@link
	   * oracle.dss.thin.beans.graph.GraphPool#release release} methods.
	   *
	   * @return a ThinGraph from the pool
	   */
	  public ThinGraph getThinGraph()
	  {
	    // A borrowed graph should go back through release so the pool can reuse it.
	    return (ThinGraph)get();
	  }

	  /**
	   * Returns the graph to the pool of graphs. This object will be reset
	   * to the defaults.
	   */
	  public void release(Object obj)
	  {
	    // The one-argument release always resets the graph before returning it.
	    release(obj, true);
	  }

	  /**
	   * Returns the graph to the pool of graphs. This object is reset
	   * if <code>reset</code> is <code>true</code>. 
	   *
	   * @param reset if <code>true</code>, resets object to defaults
	   */
	  public void release(Object obj, boolean reset)
	  {
	    // Resetting stops the next borrower from inheriting this graph's settings. Passing false
	    // returns it as is.
	    if (reset)
	      ((ThinGraph)obj).resetToDefault(2);

	    super.release(obj);
	  }


	/**
	 * A pool factory
	 */
	private static class GraphFactory implements PoolObjectFactory
	{
	    public Object createInstance() 
	    {
	    	// Each pooled object is a new ThinGraph, so the casts in this class hold.
	    	return new ThinGraph();
	    }

	    /**
	     * Called when the pool discards a graph; delegates to ThinGraph.cleanUp.
	     */
	    public void cleanup(Object object) 
	    {
	    	((ThinGraph)object).cleanUp();
	    }		
	}


}
