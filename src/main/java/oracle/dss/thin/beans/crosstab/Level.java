package oracle.dss.thin.beans.crosstab;

import java.util.BitSet;
import java.util.Hashtable;

import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;

/**
 * One level of one layer: its name, label, indent and the number of members starting at it. The
 * static helpers walk the slices of an edge layer, record levels per layer, and mark visited
 * slices in fetched. fetchCounts holds how many slices are marked.
 */
public class Level
{
  /**
   *
   * @param name String
   * @param label String
   * @param indent int
   * @param count int
   */
  public Level (String name, String label, int indent, int count)
  {
    m_name = name;
    m_label = label;
    m_indent = indent;
    m_count = count;
  }

  /**
   *
   * @return String
   */
  public String getLabel()
  {
    return m_label;
  }

  /**
   *
   * @return String
   */
  public String getName()
  {
    return m_name;
  }

  /**
   *
   * @return int
   */
  public int getIndent()
  {
    return m_indent;
  }

  /**
   *
   * @param count int
   */
  public void setCount(int count)
  {
    m_count = count;
  }

  /**
   *
   * @return int
   */
  public int getCount()
  {
    return m_count;
  }
  // edge - edge id - ROWS = 1
  // tupleStart = start tuple to check (usually first tuple in layer).
  // tupleEnd = last tuple to check (end of layer).
  // levels - per layer, the level objects keyed by level name.
  /**
   * Fills in the level information for every layer of the edge
   * between the given tuples.
   *
   * @param crosstab ThinCrosstab
   * @param da DataAccess
   * @param edge int
   * @param tupleStart int
   * @param tupleEnd int
   * @param levels Hashtable[]
   * @param fetched BitSet[]
   * @param fetchCounts int[]
   * @throws DataException
   */
  public static void fillNavigationLevelInfo (ThinCrosstab crosstab, DataAccess da, int edge, int tupleStart, int tupleEnd, Hashtable[] levels, BitSet[] fetched, int[] fetchCounts) throws DataException
  {
    int layers = da.getLayerCount(edge);
    // -1 means no member start is expected yet, so the next unfetched slice gets examined.
    int[] nextSlices = new int[layers];

    for (int layer = 0; layer < layers; layer++)
      nextSlices[layer] = -1;

    for (int slice = tupleStart; slice < tupleEnd; slice++)
    {
      for (int layer = 0; layer < layers; layer++)
      {
        // Fetched slices are skipped. If the expected member start was among them, the expectation
        // is dropped so the next unfetched slice is examined.
        if (!fetched[layer].get(slice))
        {
          // Only the slice where a member is expected gets level info, and only when that member
          // starts in this layer.
          if (nextSlices[layer] == -1 || slice == nextSlices[layer])
          {
            if (da.getMemberStartLayer(edge, layer, slice) == layer)
              addMemberLevelInfo(crosstab, da, edge, layer, slice, null, levels);
          }

          // The next check comes after this member's extent. For example, a member starting at
          // slice 4 with extent 3 puts the next check at slice 7, so slices 5 and 6 are only
          // marked.
          nextSlices[layer] = da.getMemberStartSlice(edge, layer, slice) + da.getMemberExtent(edge, layer, slice);
          markSliceAsFetched(layer, slice, fetched, fetchCounts);
        }
        else if (nextSlices[layer] == slice)
          nextSlices[layer] = -1;
      }
    }
  }


  /**
   * findNextLevel finds the next slice within the specified layer that has the
   * specified level. This method will add members to the level hashtable as
   * it traverses slices.
   *
   * @param crosstab ThinCrosstab
   * @param da DataAccess
   * @param edge int
   * @param layer int
   * @param tupStart int
   * @param tupleEnd int
   * @param levelName String
   * @param levels Hashtable[]
   * @param fetched BitSet[]
   * @param fetchCounts int[]
   * @param selfInclusive boolean
   * @return int
   * @throws DataException
   */
  public static int findNextLevel (ThinCrosstab crosstab, DataAccess da, int edge, int layer, int tupStart, int tupleEnd, String levelName, Hashtable[] levels, BitSet[] fetched, int fetchCounts[], boolean selfInclusive) throws DataException
  {
    // The search begins at the first slice of the member holding tupStart. That member is recorded
    // and marked across its whole extent before the scan.
    int startSlice = da.getMemberStartSlice(edge, layer, tupStart);

    if (!fetched[layer].get(startSlice))
      addMemberLevelInfo(crosstab, da, edge, layer, startSlice, null, levels);

    int extent = da.getMemberExtent(edge, layer, startSlice);

    // make sure that we mark all these slices as searched properly
    for (int i = startSlice; i < startSlice + extent; i++)
      markSliceAsFetched(layer, i, fetched, fetchCounts);

    // when self-inclusive, the search starts at the given tuple itself
    int nextMemberSlice;
    // When self-inclusive, the scan starts at tupStart, so the member holding it can match. The
    // returned slice is then tupStart rather than the member's start.
    if (selfInclusive)
      nextMemberSlice = tupStart;
    else
      nextMemberSlice = startSlice + extent;

    for (int ptr = nextMemberSlice; ptr < tupleEnd; ptr++)
    {
      if (ptr == nextMemberSlice)
      {
        if (da.getMemberStartLayer(edge, layer, ptr) == layer)
        {
          String level = (String)da.getMemberMetadata(edge, layer, ptr, "level");

          if (!fetched[layer].get(ptr))
          {
            addMemberLevelInfo(crosstab, da, edge, layer, ptr, level, levels);
          }

          // levelName must not be null. A slice with no level never matches, and slices after a
          // match are left unmarked.
          if (level != null && levelName.equals(level))
          {
            markSliceAsFetched(layer, ptr, fetched, fetchCounts);
            return ptr;
          }
        }

        // Slices inside the current member are only marked, and the next check is at the following
        // member's start.
        nextMemberSlice = ptr + da.getMemberExtent(edge, layer, ptr);
      }

      markSliceAsFetched(layer, ptr, fetched, fetchCounts);
    }

    return -1;
  }


// given the item, walk backwards from this start point.

  /**
   *
   * @param crosstab ThinCrosstab
   * @param da DataAccess
   * @param edge int
   * @param layer int
   * @param tupStart int
   * @param levelName String
   * @param levels Hashtable[]
   * @param fetched BitSet[]
   * @param fetchCounts int[]
   * @return int
   * @throws DataException
   */
  public static int findPreviousLevel (ThinCrosstab crosstab, DataAccess da, int edge, int layer, int tupStart, String levelName, Hashtable[] levels, BitSet[] fetched, int fetchCounts[]) throws DataException
  {
    int ptr = 0, firstTupleSliceOfMember = 0, nextTupleSliceOfMember = 0;

    firstTupleSliceOfMember = da.getMemberStartSlice(edge, layer, tupStart);

    if (!fetched[layer].get(firstTupleSliceOfMember))
      addMemberLevelInfo(crosstab, da, edge, layer, firstTupleSliceOfMember, null, levels);

    // make sure we mark all these tuples as fetched so we don't double-check them
    int extent = da.getMemberExtent(edge, layer, firstTupleSliceOfMember);

    for (int i = firstTupleSliceOfMember; i < firstTupleSliceOfMember + extent; i++)
      markSliceAsFetched(layer, i, fetched, fetchCounts);

    // if we are at the zero index already, then we know that we have a miss here
    if (firstTupleSliceOfMember == 0)
      return -1;

    ptr = firstTupleSliceOfMember;
    // Scanning downward, the first slice checked is the start of the member just before the member
    // holding tupStart.
    nextTupleSliceOfMember = da.getMemberStartSlice(edge, layer, firstTupleSliceOfMember - 1);

    do
    {
      if (ptr == nextTupleSliceOfMember)
      {
        int startLayer = da.getMemberStartLayer(edge, layer, ptr);
        int memberStartSlice = da.getMemberStartSlice(edge, layer, ptr);

        if (startLayer == layer)
        {
          String level = (String)da.getMemberMetadata(edge, layer, ptr, "level");

          if (!fetched[layer].get(ptr))
            addMemberLevelInfo(crosstab, da, edge, layer, ptr, level, levels);

          if (level != null && levelName.equals(level))
          {
            markSliceAsFetched(layer, ptr, fetched, fetchCounts);
            // Returns the matching member's start slice, not the slice examined.
            return memberStartSlice;
          }
        }

        markSliceAsFetched(layer, ptr, fetched, fetchCounts);
        ptr = ptr - 1;
        // The next check lands on the start slice of the preceding member, and the slices in
        // between are only marked.
        nextTupleSliceOfMember = (memberStartSlice > 0) ? da.getMemberStartSlice(edge, layer, memberStartSlice - 1) : -1;
      }
      else // skip over what we have already seen before
      {
        markSliceAsFetched(layer, ptr, fetched, fetchCounts);
        ptr = ptr - 1;
      }
    }
    while (ptr >= 0);

    return -1;
  }


  /**
   * Adds the level of the member at the given slice to the level table of
   * the layer, or counts the member if its level is already known.
   *
   * @param crosstab ThinCrosstab
   * @param da DataAccess
   * @param edge int
   * @param layer int
   * @param slice int
   * @param levelName String
   * @param levels Hashtable[]
   * @throws DataException
   */
  public static void addMemberLevelInfo (ThinCrosstab crosstab, DataAccess da, int edge, int layer, int slice, String levelName, Hashtable[] levels) throws DataException
  {
    // A null levelName means it is read from the slice's metadata. A slice without level metadata
    // adds nothing.
    if (levelName == null)
      levelName = (String)da.getMemberMetadata(edge, layer, slice, "level");

    if (levelName != null)
    {
      Level l = (Level)levels[layer].get(levelName);

      int startSlice = da.getMemberStartSlice(edge, layer, slice);

      if (l == null)
      {
        // get the indent for the layer member
        Integer indent = null;

        // hierLevel takes precedence over relIndent. One of the two flags must be set, since a
        // null indent cannot be unboxed for the int parameter.
        if (crosstab.isMetadataIndentSupported())
          indent = (Integer)da.getMemberMetadata(edge, layer, slice, "hierLevel");
        else if (crosstab.isMetadataRelIndentSupported())
          indent = (Integer)da.getMemberMetadata(edge, layer, slice, "relIndent");

        Level level2Set = null;

        // A member spanning several slices is counted only at its start slice, so it adds 1 once
        // however many of its slices are visited.
        if (startSlice == slice)
          level2Set = new Level(levelName, (String)da.getMemberMetadata(edge, layer, slice, "levelLabel"), indent, 1);
        else // the member starts at an earlier slice, so it is not counted here
          level2Set = new Level(levelName, (String)da.getMemberMetadata(edge, layer, slice, "levelLabel"), indent, 0);

        levels[layer].put(levelName, level2Set);
      }
      else // count another member starting at this level
      {
        if (startSlice == slice)
          l.setCount(l.getCount() + 1);
      }
    }
  }

  /**
   *
   * @param layer int
   * @param slice int
   * @param fetched BitSet[]
   * @param fetchCounts int[]
   */
  public static void markSliceAsFetched (int layer, int slice, BitSet[] fetched, int[] fetchCounts)
  {
    // fetchCounts rises only on a slice's first marking, so it matches the number of set bits as
    // long as all marking goes through here.
    if (!fetched[layer].get(slice))
    {
      fetched[layer].set(slice);
      // increment the number of fetched slices by 1
      fetchCounts[layer]++;
    }
  }

  // Instance Variables
  /**
   * The name of the level, taken from the 'level' metadata of the slice.
   */
  public String m_name;

  /**
   * The label of the level, taken from the 'levelLabel' metadata.
   */
  public String m_label;

  /**
   * The indent value of the level
   */
  public int m_indent; // the indent

  /**
   * The number of members available at this level
   */
  public int m_count;  // the number of members at this level
}
