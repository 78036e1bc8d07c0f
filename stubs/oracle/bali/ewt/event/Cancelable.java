// Stand-in for the outside Swing toolkit interface oracle.bali.ewt.event.Cancelable: a small working replacement on Swing.
package oracle.bali.ewt.event;

/**
 * An event whose action a listener can stop.
 */
public interface Cancelable
{
  public void cancel();

  public boolean isCanceled();
}
