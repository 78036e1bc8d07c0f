// Stand-in for the outside Swing toolkit class oracle.bali.ewt.selection.OneDSelection: a small working replacement on Swing.
package oracle.bali.ewt.selection;

import java.util.ArrayList;
import java.util.BitSet;

import oracle.bali.share.collection.Range;

/**
 * A set of selected item indexes (header items, rows or columns).
 */
public class OneDSelection
{
  public OneDSelection()
  {
  }

  public OneDSelection(int item)
  {
    add(item);
  }

  public OneDSelection(OneDSelection copy)
  {
    if (copy != null)
      m_items.or(copy.m_items);
  }

  public void add(int item)
  {
    if (item >= 0)
      m_items.set(item);
  }

  public void add(int from, int to)
  {
    if (from > to)
    {
      int t = from; from = to; to = t;
    }
    if (from >= 0)
      m_items.set(from, to + 1);
  }

  public void add(OneDSelection other)
  {
    if (other != null)
      m_items.or(other.m_items);
  }

  public void remove(int item)
  {
    if (item >= 0)
      m_items.clear(item);
  }

  public boolean contains(int item)
  {
    return item >= 0 && m_items.get(item);
  }

  public boolean isEmpty()
  {
    return m_items.isEmpty();
  }

  public int getItemCount()
  {
    return m_items.cardinality();
  }

  /** The one selected item, or -1 when none or several are selected. */
  public int getSingleItem()
  {
    return (m_items.cardinality() == 1) ? m_items.nextSetBit(0) : -1;
  }

  /** The selected items as ranges of consecutive indexes, in order. */
  public Range[] getRanges()
  {
    ArrayList list = new ArrayList();
    int start = m_items.nextSetBit(0);
    while (start >= 0)
    {
      int end = m_items.nextClearBit(start) - 1;
      list.add(new Range(start, end));
      start = m_items.nextSetBit(end + 1);
    }
    return (Range[])list.toArray(new Range[list.size()]);
  }

  public boolean equals(Object o)
  {
    return (o instanceof OneDSelection) && ((OneDSelection)o).m_items.equals(m_items);
  }

  public int hashCode()
  {
    return m_items.hashCode();
  }

  private final BitSet m_items = new BitSet();
}
