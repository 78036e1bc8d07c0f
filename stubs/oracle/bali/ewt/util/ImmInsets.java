// Stand-in for the outside Swing toolkit class oracle.bali.ewt.util.ImmInsets: a small working replacement on Swing.
package oracle.bali.ewt.util;

import java.awt.Insets;

/**
 * Immutable insets.
 */
public class ImmInsets
{
  public final int top;
  public final int left;
  public final int bottom;
  public final int right;

  public ImmInsets(int top, int left, int bottom, int right)
  {
    this.top = top;
    this.left = left;
    this.bottom = bottom;
    this.right = right;
  }

  public ImmInsets(Insets insets)
  {
    this(insets.top, insets.left, insets.bottom, insets.right);
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof ImmInsets))
      return false;
    ImmInsets i = (ImmInsets)o;
    return i.top == top && i.left == left && i.bottom == bottom && i.right == right;
  }

  public int hashCode()
  {
    return top + 31 * (left + 31 * (bottom + 31 * right));
  }

  public static final ImmInsets EMPTY_INSETS = new ImmInsets(0, 0, 0, 0);
}
