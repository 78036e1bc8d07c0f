package oracle.dss.thin.beans.graph;

import java.util.ArrayList;

/**
 * This object maintains a group of "pool" objects, managing them on behalf of
 * "consumer" objects.
 * Consumer objects request "pool" objects when they need them and release
 * them when they are done using them.  When "pool" objects are requested and
 * there are no "pool" objects available to hand off, new "pool" objects are
 * created.  The <b>PoolObjectFactory</b> is used to create the "pool" objects.
 * The <b>PoolDispatcher</b> follows criteria specifying the maximum "normal"
 * number of "pool" objects to keep as well as criteria specifying the maximum
 * number to keep.  When the "normal" limit is reached, the <b>PoolDispatcher</b>
 * will release "pool" objects when the incoming request queue is empty.
 * To notify the <b>PoolObjectFactory</b> that a given "pool" object can be discarded,
 * the <b>cleanup()</b> method is called.  When a request is made for a "pool"
 * object and there are no available "pool" objects, the <b>PoolDispatcher</b>
 * will determine if more "pool" objects are allowed and how many should be created
 * based on a ratio of the number of incoming requests to the number already created.
 *
 */
public class PoolDispatcher {
	public static final int DEF_INITIAL_SIZE = 5; // default initialize size
	public static final int DEF_NORM_SIZE = 5; // default limit
	public static final int DEF_MAX_SIZE = 149; // default max number
	public static final int DEF_INSTANCE_INCR = 2; // default increment amount
	public static final float DEF_QUEUE_RATIO = 0.50f; // default new instance queue wait size to current instances ratio

	/**
	 * Constructs a PoolDispatcher object using default values.
	 *
	 * @param factory the factory used to create new "pool" objects.
	 * @see oracle.dss.thin.beans.graph.PoolDispatcher#PoolDispatcher(PoolObjectFactory, int, int, int, int, float)
	 */
	public PoolDispatcher(PoolObjectFactory factory) {
		// Uses the defaults with no class loader, so the creating thread keeps the loader it
		// inherits.
		this(factory, DEF_INITIAL_SIZE, DEF_NORM_SIZE, DEF_MAX_SIZE, DEF_INSTANCE_INCR, DEF_QUEUE_RATIO, null);
	}

	/**
	 * Constructs a PoolDispatcher object using default values.
	 *
	 * @param factory the factory used to create new "pool" objects.
	 * @param loader the class loader used by the "pool" instance creating thread
	 * @see oracle.dss.thin.beans.graph.PoolDispatcher#PoolDispatcher(PoolObjectFactory, int, int, int, int, float)
	 */
	public PoolDispatcher(PoolObjectFactory factory, ClassLoader loader) {
		this(factory, DEF_INITIAL_SIZE, DEF_NORM_SIZE, DEF_MAX_SIZE, DEF_INSTANCE_INCR, DEF_QUEUE_RATIO, loader);
	}
		
	/**
	 * Constructs a PoolDispatcher object with the following attributes:
	 *
	 * <p><b>Attributes:</b><ul>
	 * <li>Factory: </li>the object used to create new object instances.
	 * <li>initialize size: </li>the maximum number of instances of the specified object to
	 *	create immediately upon creation of this object.
	 * <li>Limit: </li>the maximum number of instances of the specified class which are
	 *	created.  If the number of instances reaches this value, additional requests for
	 *		<b>get()</b> will wait until an object is available.
	 * <li>Max: </li>when instances are requested using <b>get()</b> and the number
	 * of instances is currently equal to the limit, this is the maximum number of objects to create.
	 * <li>Increment: </li>when instances are requested using <b>get()</b> and the
	 *	number of instance have been created but are all busy, this is the number
	 *	of new instances to create.
	 * <li>Queue Ratio: </li>When the instances requested using <b>get()</b> have been
	 *	created up to the limit, the queue size to object instance size ration must
	 *	exceed this number before additional instances are created.
	 * <li>ClassLoader: </li>used by the thread which creates new pool objects
	 * </ul></p>
	 *
	 * @param m_factory the factory used to create new "pool" objects.
	 * @param m_initSize the initial "pool" object limit
	 * @param m_normSize the normal limit for "pool" object requests
	 * @param m_maxSize the max limit for "pool" object requests
	 * @param m_instIncr the number of "pool" objects to create at a time
	 * @param m_queueRatio the queue size to instance size ratio to keep creating new pool objects
	 * @param loader the class loader used by the "pool" instance creating thread
	 */
	public PoolDispatcher(PoolObjectFactory m_factory, int m_initSize, int m_normSize, int m_maxSize, int m_instIncr, float m_queueRatio, ClassLoader loader) {
		// Sizes are stored unchecked. A queue ratio of 0.5 means that once the normal size is
		// reached, a new batch is requested only when waiting requests exceed half the current
		// instance count.
		this.m_factory = m_factory;
		this.m_initSize = m_initSize;
		this.m_normSize = m_normSize;
		this.m_maxSize = m_maxSize;
		this.m_instIncr = m_instIncr;
		this.m_queueRatio = m_queueRatio;

		// Null out all instance information
		instances = 0;

		// setup pool use
		pool = new ArrayList(m_normSize);

		// start the thread which will create new instances on request
		m_instanceThread = new NewInstanceThread(this, m_factory, loader);

		// generate inital set of pool objects
		requestNewObjects(m_initSize);
		m_instanceThread.start();
	}
   /**
	 * Constructs a PoolDispatcher object with the following attributes:
	 *
	 * <p><b>Attributes:</b><ul>
	 * <li>Factory: </li>the object used to create new object instances.
	 * <li>initialize size: </li>the maximum number of instances of the specified object to
	 *	create immediately upon creation of this object.
	 * <li>Limit: </li>the maximum number of instances of the specified class which are
	 *	created.  If the number of instances reaches this value, additional requests for
	 *		<b>get()</b> will wait until an object is available.
	 * <li>Max: </li>when instances are requested using <b>get()</b> and the number
	 * of instances is currently equal to the limit, this is the maximum number of objects to create.
	 * <li>Increment: </li>when instances are requested using <b>get()</b> and the
	 *	number of instance have been created but are all busy, this is the number
	 *	of new instances to create.
	 * <li>Queue Ratio: </li>When the instances requested using <b>get()</b> have been
	 *	created up to the limit, the queue size to object instance size ration must
	 *	exceed this number before additional instances are created.
	 * </ul></p>
	 *
	 * @param factory the factory used to create new "pool" objects.
	 * @param initSize the initial "pool" object limit
	 * @param normSize the normal limit for "pool" object requests
	 * @param maxSize the max limit for "pool" object requests
	 * @param instIncr the number of "pool" objects to create at a time
	 * @param queueRatio the queue size to instance size ratio to keep creating new pool objects
	 */
	public PoolDispatcher(PoolObjectFactory factory, int initSize, int normSize, int maxSize, int instIncr, float queueRatio) {
		this(factory, initSize, normSize, maxSize, instIncr, queueRatio, null);
	}
	
	/**
	 * Gets a "pool" object and returns it. The caller is expected to
	 * return the object via the <b>release()</b> method when it has finished using it.
	 * Each call to <b>get()</b> places an entry in a queue which will
	 * be taken as a signal to possibly create new instances.
	 */
	public synchronized Object get() {
		Object o = null;
		if(isActive) {
			// This is decremented at the end of get(). While a caller waits, release() sees a
			// non-zero queue and keeps returned objects.
			queue_size++;  // add a request to the queue size for each call to get()
			// If a new instance is needed
			if ((instances < m_maxSize) && (pool.isEmpty()) && ((instances < m_normSize) || ((float)queue_size/instances > m_queueRatio))) {
				// This runs while holding the dispatcher lock. The count rises at once, so other
				// callers do not request a second batch for objects still being created.
				requestNewObjects(m_instIncr);
			}
			try {
				// The loop re-checks the condition after every wake-up. Another waiter may have
				// taken the object, or cleanup() may have made the dispatcher inactive.
				while(isActive && pool.isEmpty()) {
					wait();  // wait until there is an object to return
				}
				// After cleanup() this returns null instead of an object. Callers must handle a
				// null result.
				if(isActive) {
					o = pool.remove(0);
				}
			}
			catch(Exception e) {
				;
			}
			// Runs whether or not an object was obtained, so queue_size counts only callers still
			// inside get().
			queue_size--;
		}
		return o;
	}

	/**
	 * Releases the given <b>o</b> object and returns it to
	 * the pool of "pool" objects.
	 * If no requests are waiting and more than the "normal" number of objects
	 * exist, <b>o</b> is cleaned up instead of being returned.
	 * If the <b>PoolDispatcher</b> is not active, the <b>PoolObjectFactory</b>
	 * <b>cleanup()</b> method will be called for this object and it will not be
	 * returned to the pool.
	 */
	public synchronized void release(Object o) {
		if(!isActive) {
			m_factory.cleanup(o);
		}
		else {
			// The pool shrinks only when no caller is waiting and more than the normal count
			// exist. Otherwise the object goes back to the pool, and one waiter is woken.
			if (queue_size == 0 && instances > m_normSize) {
				// Nobody wants the object so release it
				// This won't be a problem with other threads using an old
				// instance list because they won't be able to get() one
				instances--;
				// clean up the object so it can be released
				m_factory.cleanup(o);
			}
			else {
				pool.add(o);
				// A single notify is enough, because exactly one object was added.
				notify();
			}
		}
	}

	/**
	 * Calls <b>cleanup()</b> for all outstanding object instances
	 * and performs any needed internal cleanup operations.  If any
	 * threads are waiting on a <b>get()</b> call, they are notified.
	 * This method is called just prior to removing all references
	 * to this object and allowing this object to be garbage collected.
	 */
	public synchronized void cleanup() {
		// Waiters cannot run until this synchronized method returns. By then isActive is false, so
		// they leave get() with null.
		notifyAll();
		isActive = false;
		// This stops the creating thread. Objects it finishes later go through addObjectToPool,
		// which cleans them up because the dispatcher is inactive.
		m_instanceThread.cleanup();
		m_instanceThread = null;
		int size = pool.size();
		instances = 0;
		// Only idle objects in the pool are cleaned up here. Objects held by callers are cleaned
		// up when release() sees the dispatcher inactive.
		while(size > 0) {
			size--; // adjust by one so that last matches array maximum
			Object o = pool.remove(size);
			m_factory.cleanup(o);
		}
	}

	/**
	 * Returns status of the "pool" queue, number of instances, etc.
	 * @return status information
	 */
	public synchronized String dump() {
		return new String(	"Available objects: " + pool.size() +
							"; queue size: " + queue_size +
							"; total objects: " + instances);
	}

	/**
	 * Stores the new object instance in the pool object queue or
	 * calls <b>cleanup()</b> on it if this object is not active.
	 */
	private synchronized void addObjectToPool(Object o) {
		// Called from the creating thread outside that thread's own lock. Taking the dispatcher
		// lock here keeps access to the pool list and isActive serialized with get() and
		// release().
		if(isActive) {
			pool.add(o);
			notify();
		}
		else {
			m_factory.cleanup(o);
		}
	}

	/**
	 * Makes a request to the NewInstanceThread to create new instances.
	 * The number of new instances requested is sent.
	 */
	private void requestNewObjects(int howmany) {
		// instances counts requested objects, including ones not created yet. get() and release()
		// compare against this count, not against the number actually created.
		instances += howmany;
		m_instanceThread.addInstances(howmany);
	}

	/**
	 * Removes requested objects which will not be created from the instance count.
	 */
	private synchronized void discardRequests(int howmany) {
		if(isActive) {
			instances -= howmany;
		}
	}

	/**
	 * This thread is used to generate new instances of the pool objects.
	 * When a request is made for new objects, the <b>addInstances</b>
	 * method is called.  The <b>run()</b> method of this thread waits
	 * for the <b>m_newInstances</b> value to become non-zero.  Once
	 * greater than zero, the thread loops over creating object instances
	 * until the <b>m_newInstances</b> count has been reached.  Once
	 * reached, the thread waits again until <b>cleanup</b> is called,
	 * which will shut down the thread, or <b>addInstances</b> is called,
	 * which will start the process again.
	 *
	 */
    private static class NewInstanceThread
      extends Thread
    {
      /**
       * There is one creating thread per dispatcher. The creating thread does the factory calls,
       * so callers of get() are never blocked while the factory runs.
       */
      NewInstanceThread(PoolDispatcher dispatcher, PoolObjectFactory factory, ClassLoader loader) {
        m_dispatcher = dispatcher;
        m_factory = factory;
        m_loader = loader;
      }

      synchronized void addInstances(int instances) {
        // Counts add up, so requests made while a batch is being created are picked up on the next
        // pass.
        m_newInstances += instances;
        notify();
      }

      synchronized void cleanup() {
        doExit = true;
        notify();
      }

      public void run() {
          // adjust the context class loader of the creating thread
          if(m_loader != null) {
              try {
                  // A SecurityException is ignored. Creation then proceeds with the inherited
                  // context loader.
                  Thread.currentThread().setContextClassLoader(m_loader);
              }
              catch(SecurityException e) {
                  ; // ignore
              }
          }
        boolean isInterrupted = false;
        while(!isInterrupted) {
          try {
            int newInstanceCount = 0;
            synchronized(this) {
              // The count is taken and reset under the lock. Objects are then created outside it,
              // so addInstances() and cleanup() are not blocked during creation.
              newInstanceCount = m_newInstances; // get the current count
              m_newInstances = 0; // clear the count
              if(newInstanceCount == 0 && !doExit) { // wait for new instances to be requested
                // A single wait without a loop is acceptable here. The outer loop re-reads the
                // count, so an early wake-up only causes one extra pass.
                wait();
              }
              if(doExit) {
                return;
              }
            }
            // doExit is checked before each creation, so cleanup() stops a batch partway through.
            for(int index = 0; index < newInstanceCount && !doExit; index++) {
              Object o;
              try {
                o = m_factory.createInstance();
              }
              catch(Exception e) {
                // objects of this batch that will not be created are no longer counted
                m_dispatcher.discardRequests(newInstanceCount - index);
                throw e;
              }
              m_dispatcher.addObjectToPool(o);
            }
          }
          catch(InterruptedException ie) {
            isInterrupted = true; // make sure thread exits when interrupted
          }
          catch(Exception e) {
            // Other exceptions, including ones from createInstance, are printed, and the thread
            // keeps serving later requests. The rest of that batch is not created and is no
            // longer counted.
            e.printStackTrace();
          }
        }
      }

      private int m_newInstances = 0;
      private PoolDispatcher m_dispatcher;  // reference to the pool dispatcher
      private PoolObjectFactory m_factory;  // factory used to create the instances
      private boolean doExit = false;       // flag to signal loop exit
      private ClassLoader m_loader;
    }

	private ArrayList pool = null; // the queue used to store the pool objects
	private int queue_size = 0; // the number of requests waiting for pool objects
	private int instances; // the number of pools objects which have been created
	private boolean isActive = true; // flag to indicate if pool is active
	private NewInstanceThread m_instanceThread; // thread which creates new objects when requested
	private PoolObjectFactory m_factory; // the object used to create new pool objects
    private int m_initSize; // the initial size
    private int m_normSize; // the "normal" limit for allocation of new objects
    private int m_maxSize; // the maximum allowed size for allocating new objects
    private int m_instIncr; // the maximum increment for allocating new objects
    private float m_queueRatio; // the ratio of queue size to # objects allocated to create new objects
}
