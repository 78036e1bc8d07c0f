package oracle.dss.rules;

/**
 * An object whose settings can be merged into another of its kind, such as a style, a format
 * or a size. Rules carry a Mergeable; resolving rules merges the Mergeable of every rule that
 * applies into a copy of a starting value.
 */
public interface Mergeable extends Cloneable
{
  /**
   * Copies into this object the settings that are used in <code>from</code>; the other
   * settings of this object are left as they are.
   *
   * @param from the object to merge from
   */
  public void merge(Mergeable from);

  /**
   * Returns a copy of this object, so that merging into the copy leaves this one unchanged.
   */
  public Object clone();
}
