/*
 * Turns crosstab navigation requests into new start positions for the row or column block, and
 * sets the view's message and disabled-selection state when no move is possible. handleEvent maps
 * four event names to handleNavigateEvent with axis 0 (columns) or 1 (rows) and a direction.
 * handleNavigateEvent reads the navigation argument from the request and passes it to
 * getNewStartSlice, which picks by the argument's prefix: slice counting, a move by layer member
 * (getLayerPosition), or a move by level (getLevelPosition). drillAdjustStartSlice separately
 * moves the start after a drill so the drilled member's children fit the block. Data errors are
 * rethrown as ThinException with code 19008.
 */
package oracle.dss.thin.beans.crosstab;

import java.text.MessageFormat;
import java.util.BitSet;
import java.util.Hashtable;

import oracle.dss.dataView.DataviewCommon;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinBeanUI;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.dataView.ThinDataview;
import oracle.dss.thin.beans.gridView.GridViewControllerAdapter;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;
import oracle.dss.util.EdgeOutOfRangeException;

/**
 * Run time controller adapter for the crosstab bean.
 */
public class CrosstabControllerAdapter extends GridViewControllerAdapter
{
  public static final boolean DEBUG = false;

  /**
   * Constructor for controller adapter.
   * @param view A Crosstab.
   */
  public CrosstabControllerAdapter(ThinCrosstab view)
  {
    super(view);
  }
  /**
   * @param parms provider of the request's query parameters.
   * @return 0 for handled navigation events, otherwise the superclass result
   */
  public int handleEvent(QueryParameterProvider parms) throws ThinException
  {
    String event = parms.getQueryParameter("event");

    // Only the four navigation events are handled here; any other event goes to the superclass,
    // whose result is returned instead of 0.
    if (event.equals("bi_prevcols"))
       handleNavigateEvent(0, false, parms);
    else if (event.equals("bi_nextcols"))
       handleNavigateEvent(0, true, parms);
    else if (event.equals("bi_prevrows"))
       handleNavigateEvent(1, false, parms);
    else if (event.equals("bi_nextrows"))
       handleNavigateEvent(1, true, parms);
    else
      return super.handleEvent(parms);

    return 0;


  }

  /**
   * @param axis 0 for columns, 1 for rows
   * @param forward true to navigate forward
   * @param parms provider of the request's query parameters
   */
  protected void handleNavigateEvent(int axis, boolean forward,  QueryParameterProvider parms) throws ThinException
  {
    String bi_nav;
    ThinCrosstab view = (ThinCrosstab)m_view;
    int startItem;
    int pageSize;
    // Axis 0 reads the column start and column block size; any other axis value takes the row
    // branch.
    if (axis == 0)
    {
      bi_nav = "bi_colnav";
      startItem = view.getStartColumn();
      pageSize = view.getHTMLColumnBlockSize() ;
    } else
    {
      bi_nav = "bi_rownav";
      startItem = view.getStartRow();
      pageSize = view.getHTMLRowBlockSize();
    }
    // The parameter name is the axis prefix followed by the bean's name, such as "bi_colnav" plus
    // that name. Only the first value is used, both as the stored selection and as the navigation
    // argument.
    String[] values = parms.getQueryParameterValues(bi_nav + ((ThinDataview)view).getThinBeanName());
    view.setNavigationSelection(axis, values[0]);

    // The slice and layer paths may leave the start unchanged. When they do, they set a navigation
    // error and disable the selection in the requested direction.
    int newStartPos = getNewStartSlice(view, axis, startItem, pageSize, forward, values[0]);

    // The opposite direction is re-enabled only when the start actually moved. A forward move
    // clears the disabled "previous" selection, and a backward move clears the disabled "next"
    // selection.
    if(newStartPos != startItem)
    {
      if (axis == 0)
        view.setStartColumn(newStartPos);
      else
        view.setStartRow(newStartPos);

      if (forward)
        view.setDisabledPrevNavigationSelection(axis, null);
      else
        view.setDisabledNextNavigationSelection(axis, null);

    }


  }


  /**
   * Computes the new start slice from navArg. An "s" prefix counts slices, an "l" prefix steps by
   * layer member, and anything else is read as "layer-levelLabel". The edge extent is read first,
   * so an out-of-range edge fails before any parsing.
   */
  protected int getNewStartSlice(ThinCrosstab view, int axis, int startItem, int pageSize,
      boolean forward, String navArg) throws ThinException
  {
    int newStartPos = 0;
    int extent = 0;
    try
    {
      extent = ((DataviewCommon)view).getModel().getDataAccess().getEdgeExtent(axis);
    }catch(EdgeOutOfRangeException e)
    {
      throw new ThinException("19008", ((ThinBeanUI)m_view).getResourceString("19008"), e );
    }
    // Example: navArg "s10" with startItem 20, pageSize 10 and extent 25. Forward gives 30, which
    // is not below 25, so the start becomes 25 - 10 = 15 and the "last" error is set. Backward
    // from 5 gives 5 - 10, which is below 0, so the start clamps to 0 and the "first" error is
    // set.
    if(navArg.startsWith("s"))
    {
      int slices = Integer.valueOf(navArg.substring("s".length()));
      if (forward)
      {
       if ((startItem + slices) < extent)
          newStartPos = startItem + slices;
        else
        {
          // Backs off so the final block is a full page. When the extent is smaller than the page,
          // the value would be negative and is clamped to 0.
          newStartPos = extent - pageSize;
          if(newStartPos < 0)
            newStartPos = 0;

          if (axis == 1)
            view.setNavigationError(axis, ((ThinDataview)view).getResourceString("NAVBAR_ROW_LAST"));
          else
            view.setNavigationError(axis, ((ThinDataview)view).getResourceString("NAVBAR_COLUMN_LAST"));
          view.setDisabledNextNavigationSelection(axis, navArg);
        }
      }
      else
      {
        if ((startItem - slices) >= 0)
          newStartPos = startItem - slices;
        else
        {
          newStartPos = 0;


          if (axis == 1)
            view.setNavigationError(axis,((ThinDataview)view).getResourceString("NAVBAR_ROW_FIRST"));
          else
            view.setNavigationError(axis, ((ThinDataview)view).getResourceString("NAVBAR_COLUMN_FIRST"));
          view.setDisabledPrevNavigationSelection(axis, navArg);

        }
      }
    } // end of Slice navigation
    else if (navArg.startsWith("l"))
    {
      // "l2", for example, steps by members of layer 2.
      int layer = Integer.valueOf(navArg.substring("l".length()));
      newStartPos = getLayerPosition(axis, forward, startItem, layer, extent, navArg);

    }else
    {
      // Here navArg has the form "layer-levelLabel". Its block-size argument is used only to bound
      // the search for the error message when a backward move fails.
      newStartPos = getLevelPosition(axis, forward, startItem, extent, pageSize,  navArg);
    }
    return newStartPos;

  }

  /**
   * Returns the start slice of the next or previous member at the given layer, or startItem when
   * there is none. In that case it also sets the error message and disables that direction.
   */
  protected int getLayerPosition(int axis, boolean forward, int startItem,
                                int layer, int extent, String navArg) throws ThinException
  {
    try
    {
      ThinCrosstab view = (ThinCrosstab)m_view;
      DataAccess data = ((DataviewCommon)m_view).getModel().getDataAccess();

      int newStartPos = startItem;

      if (forward)
      {
        // The member holding startItem covers slices memberStart through memberStart +
        // memberExtent - 1. For example, start 2 and extent 4 make slice 6 the first candidate,
        // and nothing moves if the edge extent is 6.
        int memberStart = data.getMemberStartSlice(axis, layer, startItem);
        int memberExtent = data.getMemberExtent(axis, layer, startItem);
        if((memberStart + memberExtent) < extent)
        {
          // If the slice right after the current member does not report this layer as its start
          // layer, the loop scans forward for the first slice that does. If none is found, the
          // start stays at startItem.
          if (layer != data.getMemberStartLayer(axis, layer, memberStart + memberExtent))
          {
            for (int i = (memberStart + memberExtent); i < extent; i++)
            {
              if (layer == data.getMemberStartLayer(axis, layer, i))
              {
                newStartPos = i;
                break;
              }
            }
          } else
            newStartPos = memberStart + memberExtent;
        }

        if (newStartPos == startItem)
        {
          int lyrStart = data.getMemberStartLayer(axis, layer, startItem);
          String layerInfo = (String)data.getLayerMetadata(axis, layer, "dimLongName");

          // The current slice starts a member at this layer, so the message names the edge's last
          // member and the dimension. The "only" form is used when that member spans the whole
          // edge.
          if (lyrStart == layer) //at level
          {
            String currentLabel = (String)data.getMemberMetadata(axis, layer, extent -1, "longName");
            String errorString;
            if ( data.getMemberExtent(axis, layer, extent -1) == data.getEdgeExtent(axis))
              errorString = ((ThinDataview)view).getResourceString("NAVBAR_LEVEL_ONLY");
            else
              errorString = ((ThinDataview)view).getResourceString("NAVBAR_LEVEL_LAST");

            view.setNavigationError(axis, MessageFormat.format(errorString, new String[]{ currentLabel, layerInfo}));
            view.setDisabledNextNavigationSelection(axis, navArg);
          }
          else
          {
            view.setNavigationError(axis, MessageFormat.format(((ThinDataview)view).getResourceString("NAVBAR_LEVEL_LAST_GENERIC"), new String[]{layerInfo}));
            view.setDisabledNextNavigationSelection(axis, navArg);
          }
        }
      }
      else //Backward
      {
        int memberStart = data.getMemberStartSlice(axis, layer, startItem);
        int lyrStart = data.getMemberStartLayer(axis, layer, startItem);

        // inside a member at this layer: roll back to that member's start
        if ((memberStart != startItem) && (lyrStart == layer))// not at member start
        {

          newStartPos = memberStart;

        } else
        {
          for (int i = (memberStart -1); i >= 0; i--)
          {
            if (layer == data.getMemberStartLayer(axis, layer, i))
            {
              newStartPos = data.getMemberStartSlice(axis, layer, i);
              break;
            }
          }
        }

        // An unchanged start means there is no earlier member. The message names the current
        // member when it starts at this layer, and otherwise only the dimension.
        if (newStartPos == startItem)
        {
          if(data.getMemberStartLayer(axis, layer, startItem) == layer)
          {
            String currentLabel = (String)data.getMemberMetadata(axis, layer, startItem, "longName");
            String layerInfo = (String)data.getLayerMetadata(axis, layer,"dimLongName");
            String errorString;
            if (data.getMemberExtent(axis, layer, startItem) == data.getEdgeExtent(axis))
               errorString = ((ThinDataview)view).getResourceString("NAVBAR_LEVEL_ONLY");
             else
               errorString = ((ThinDataview)view).getResourceString("NAVBAR_LEVEL_FIRST");

              view.setNavigationError(axis, MessageFormat.format(errorString, new String[]{ currentLabel, layerInfo}));
            view.setDisabledPrevNavigationSelection(axis, navArg);
          }
          else
          {
            String layerInfo = (String)data.getLayerMetadata(axis, layer,"dimLongName");
            view.setNavigationError(axis, MessageFormat.format(((ThinDataview)view).getResourceString("NAVBAR_LEVEL_FIRST_GENERIC"), new String[]{layerInfo}));
            view.setDisabledPrevNavigationSelection(axis, navArg);
          }
        }
      } // end of Backward
      return newStartPos;

    } catch(DataException e)
    {
      throw new ThinException("19008", ((ThinBeanUI)m_view).getResourceString("19008"), e );
    }

  }

  /**
   * Parses navArg "layer-levelLabel", for example "1-Year", into layer 1 and label "Year". It then
   * searches with the view's cached per-layer level tables, bit sets and scan counts, which the
   * Level search methods take and may fill. A result of -1 means not found, and the method then
   * returns startItem.
   */
  protected int getLevelPosition(int axis, boolean forward, int startItem,
    int extent, int pageSize, String navArg) throws ThinException
  {
    try
    {
      int layer = Integer.valueOf(navArg.substring(0, navArg.indexOf('-')));
      String levelLabel = navArg.substring(navArg.indexOf('-')+1);
      ThinCrosstab view  = (ThinCrosstab) m_view;
      DataAccess data = ((DataviewCommon)m_view).getModel().getDataAccess();

      Hashtable levels[] = null;
      BitSet levelBits[] = null;
      int[] scanCnt = null;

      int offset = -1;

      levels = view.getNavigationLevelInfo(axis);
      levelBits = view.getNavigationLevelInfoBitSet(axis);
      scanCnt = view.getNavigationScanCount(axis);

      if (forward)
      {
        offset = Level.findNextLevel(view, data, axis, layer, startItem, extent, levelLabel, levels, levelBits, scanCnt, false);

        if (offset == -1)
        {
          view.setDisabledNextNavigationSelection(axis, navArg);

          // A specific message is used only when the member at startItem is itself at the
          // requested level. Otherwise the generic message names just the level's label.
          if (levelLabel.equals((String)data.getMemberMetadata(axis, layer, startItem, "level")))
          {
            boolean isLastScan = false;
            // The scan is complete when the layer's scan count equals the edge extent. Only then
            // can the level count show whether this is the only member at that level.
            if (extent == view.getNavigationScanCount(axis)[layer])
              isLastScan = true;

            String errorString = ((ThinBeanUI)m_view).getResourceString("NAVBAR_LEVEL_LAST");
            if (isLastScan)
            {
              Level level = (Level)levels[layer].get(levelLabel);
              if(level != null)
              {
                // A count of 1 switches to the "only" message. Any other count, or a missing
                // level, keeps the "last" message.
                switch(level.getCount())
                {
                  case 1://only level to last scan
                    {
                     errorString = ((ThinBeanUI)m_view).getResourceString("NAVBAR_LEVEL_ONLY");
                    }
                    case 0:
                    {
                      // do nothing
                    }
                }//end switch
              }//end level != null
            }//end isLastScan
            setKnownLevelNavigationError(data,axis, layer, startItem, errorString);
          }//end level at start matches requested level
          else
          {
              setUnknownLevelNavigationError(axis, levelLabel, levels, layer, ((ThinBeanUI)m_view).getResourceString("NAVBAR_LEVEL_LAST_GENERIC"));
          }
        }//offset == -1
      }//forward
      else
      {
        offset = Level.findPreviousLevel(view, data, axis, layer, startItem,  levelLabel, levels, levelBits, scanCnt);

        if (offset == -1)
        {
          view.setDisabledPrevNavigationSelection(axis, navArg);

          // Backward failed, so the code looks for the first member of the level within the
          // current block. The block runs from startItem up to min(startItem + pageSize, extent);
          // for example, 40 + 20 with extent 50 gives 50. The member found is named in the
          // message.
          int nextOffset = startItem + pageSize;
          if (nextOffset > extent)
            nextOffset = extent;

          int firstOffset = Level.findNextLevel(view, data, axis, layer, startItem, nextOffset, levelLabel, levels, levelBits, scanCnt, true);

          if (firstOffset != -1)
          {

             String errorString = ((ThinBeanUI)m_view).getResourceString("NAVBAR_LEVEL_FIRST");

            boolean isLastScan = false;
            if (extent == view.getNavigationScanCount(axis)[layer])
              isLastScan = true;
            if (isLastScan)
            {
              Level level = (Level)levels[layer].get(levelLabel);
              if(level != null)
              {
                switch(level.getCount())
                {
                  case 1://only level to last scan
                    {
                     errorString = ((ThinBeanUI)m_view).getResourceString("NAVBAR_LEVEL_ONLY");
                    }
                    case 0:
                    {
                      // do nothing
                    }
                }//end switch
              }//end level != null
            }//end isLastScan
            setKnownLevelNavigationError(data, axis, layer, firstOffset, errorString);
          }
          else
          {
            setUnknownLevelNavigationError(axis, levelLabel, levels, layer, ((ThinBeanUI)m_view).getResourceString("NAVBAR_LEVEL_FIRST_GENERIC"));
          }

        }//end negative
      }//end Backward

      // -1 from either search means no move, so the caller sees startItem and skips updating the
      // view.
      if (offset == -1)
        offset = startItem;
      return offset;
    } catch(DataException e)
    {
      throw new ThinException("19008", ((ThinBeanUI)m_view).getResourceString("19008"), e );
    }
  }

  /**
   * Formats errorStr with the long name and level label of the member at index as arguments {0}
   * and {1}. The result is stored as the axis's navigation error.
   */
  protected void setKnownLevelNavigationError(DataAccess data, int axis, int layer, int index, String errorStr) throws DataException
  {
    String memberLabel = (String)data.getMemberMetadata(axis, layer, index, "longName");
    String levelLabel = (String)data.getMemberMetadata(axis, layer, index, "levelLabel");
    ((ThinCrosstab)m_view).setNavigationError(axis, MessageFormat.format(errorStr, new String[]{ memberLabel, levelLabel}));
  }

  /**
   * Looks up the level by name in that layer's table and uses its label as the only message
   * argument.
   */
  protected void setUnknownLevelNavigationError(int axis, String levelName, Hashtable[] levels, int layer,  String errorStr) throws DataException
  {
    Level level = (Level)levels[layer].get(levelName);
    ((ThinCrosstab)m_view).setNavigationError(axis, MessageFormat.format(errorStr, new String[]{level.getLabel()}));
  }

  /**
   * Adjust the start slice when the user drills down on a single member, so that
   * the drilled member and its children fit the given block size.
   */
  protected void drillAdjustStartSlice(int edge, int layer, int member) throws DataException
  {

      ThinCrosstab view = (ThinCrosstab)m_view;
      int blockSize;
      // Edge 1 is rows; any other edge uses the column block size.
      if(edge == 1)
        blockSize = view.getHTMLRowBlockSize();
      else
        blockSize = view.getHTMLColumnBlockSize();

      if(blockSize <= 0)  return;  // no adjustment needed

      DataAccess data = ((ThinDataview)view).getModel().getDataAccess();
      Integer drillState = (Integer) data.getMemberMetadata(edge, layer, member,"drillState");
      if(drillState == null) return;  // no drill state info at that member

      if(drillState.intValue() != 2) // only adjust for drill state 2
        return;

      int startPos = edge == 1 ? view.getStartRow() : view.getStartColumn();
      int extent = data.getEdgeExtent(edge);
      // Indentation is read from "hierLevel" when the view supports metadata indent, and otherwise
      // from "relIndent". The same key is used for the drilled member and for the scan below.
      String levelInfoKey = view.isMetadataIndentSupported() ?
                            "hierLevel" : "relIndent";
      Integer drilleeIndent = (Integer) data.getMemberMetadata(edge, layer, member, levelInfoKey);

      // now try to calculate new startSlice, so that the resulting block fits the given size
      int last;
      int topLimit;

      // topLimit = min(extent, member + blockSize) bounds the scan, so it never looks past one
      // block after the drilled member.
      if(extent > (member + blockSize))
        topLimit = member + blockSize;
      else
        topLimit = extent; 
     
      // skip past the members indented deeper than the drilled member
      for(last = member + data.getMemberExtent(edge, layer, member); last < topLimit; last++)
      {
        // The scan stops at the first member indented no deeper than the drilled member. At that
        // point, last is one past the drilled member's descendants, unless topLimit was reached
        // first.
        Integer memberIndent = (Integer) data.getMemberMetadata(edge, layer, last,levelInfoKey);
        if(memberIndent.intValue() <= drilleeIndent.intValue())
            break;
      }
      
      int newStartSlice = startPos;
      
      // Example: startPos 0, blockSize 10, member 6, descendants ending at slice 12, so last is
      // 13, which is below topLimit 16. 13 - 0 exceeds 10, so diff = 13 - 10 = 3. Since 6 > 3, the
      // start moves by 3 to slice 3, and the block 3..12 holds the member and its children. With
      // member 2, the start would be 2 instead.
      if((last < topLimit) || (last == extent))
      {
        if((last - startPos) > blockSize)  // adjust the start slice
        {
          int diff = last - (startPos + blockSize);
          // The smaller change in block size the better
          // So choose the minimum number of shifting positions
          // [member-startSlice] vs [last - blockSize - startSlice]
          if((member - startPos) > diff)
             newStartSlice = startPos + diff;
          else
             newStartSlice = member; 
        }
      }
      else // end of the drilled members not found within the block, start at the drilled member
      {
        // The descendants reach at least topLimit, so they cannot all fit after the current start;
        // the block starts at the drilled member.
        newStartSlice = member;
      }
      // The start is written back even when it is unchanged.
      if (edge == 1)
        view.setStartRow(newStartSlice);
      else
        view.setStartColumn(newStartSlice);
  } // drillAdjustStartSlice

}
