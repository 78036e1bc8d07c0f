/*
 * Lists the members of one layer of an edge from the view's data access, optionally filtered by a
 * search string, and tracks which row the paged list starts on. handleEvent acts only on events
 * whose source is this bean's name: init reads edge and layer and rebuilds the list, search stores
 * the typed text and rebuilds, and goto moves the start row. createModel builds one row per
 * member, holding its long name, value and index, and sets the start row to the block that holds
 * the view's current member. The result is cached in m_model, and getModel builds it on first use.
 */
package oracle.dss.thin.beans.dataView;

import java.util.Vector;

import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataSet;
import oracle.cabo.ui.data.DictionaryData;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.Model;
import oracle.dss.thin.beans.EventTargetImpl;
import oracle.dss.thin.beans.InitEvent;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinBean;
import oracle.dss.thin.beans.ThinBeanDialog;
import oracle.dss.thin.beans.ThinBeanUI;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;

public class FindMember extends ThinBeanDialog
{
  /**
   * Field initializers run right after super(), so m_defaultName is already "dmft" when it is used
   * here.
   */
  public FindMember() {
    super();
    this.setThinBeanName(m_defaultName);
  }

  /**
   * setView runs first so the view's error handler is in place, and the name is set before the
   * check below reads it.
   */
  public FindMember(String id, ThinDataviewCommon td)
  {
    super();

    setView(td);
    this.setThinBeanName(id);

    // Both directions are wired only when both beans have names: the view sends bi_initFM to this
    // bean, and this bean sends bi_page back to the view.
    if(td != null && getThinBeanName() != null && ((ThinBean)td).getThinBeanName() != null)
    {
      ((ThinBeanUI)td).setEventTarget("bi_initFM", new EventTargetImpl(getThinBeanName(), null));
      setEventTarget("bi_page", new EventTargetImpl(((ThinBean)td).getThinBeanName(), null));
    }
  }

  protected String m_defaultName = "dmft";

  public void setView(ThinDataviewCommon view)
  {
    m_view = view;

    // The view's handler is added only while none is set, so a later setView keeps the first
    // handler.
    if ( (view != null) && (m_errorHandler == null) )
    {
      addErrorHandler(((DataviewCommon) m_view).getErrorHandler());
    }
  }

  public ThinDataviewCommon getView()
  {
    return m_view;
  }

  public void setThinBeanName(String name)
  {
    super.setThinBeanName(name);
  }

  public int handleEvent(QueryParameterProvider qpp) throws ThinException
  {
    final String source = qpp.getQueryParameter("source");
    // Returns 0 when the event was handled here and 1 when it was not meant for this bean or is an
    // unknown event.
    if(source != null && (this.getThinBeanName().equals(source)))
    {
      final String event = qpp.getQueryParameter("event");

      if(event.equals("bi_initFM"))
        return handleInitEvent(qpp);
      else if(event.equals("bi_search"))
        return handleSearchEvent(qpp);
      else if(event.equals("goto"))
        return handleNavigateEvent(qpp);
      else
        return 1;
    }

    return 1;
  }

  protected int handleInitEvent(QueryParameterProvider qpp) throws ThinException
  {
    final String edge = qpp.getQueryParameter("bi_edge");
    final String layer = qpp.getQueryParameter("bi_layer");

    try
    {
      // Empty or missing values keep the current edge and layer. A non-numeric value is logged and
      // raised as ThinException 19450.
      if(edge != null && edge.length() > 0)
        this.setEdge(Integer.parseInt(edge));
      if(layer != null && layer.length() > 0)
        this.setLayer(Integer.parseInt(layer));
      // The search text is cleared so the rebuilt list holds every sibling in the layer.
      setSearchString(null);
    }
    catch(NumberFormatException ex)
    {
      getErrorHandler().log(ex.toString(), this.getClass().getName(), "handleInitEvent");
      throw new ThinException("19450", getResourceString("19450"), ex);
    }

    try
    {
      m_model = createModel();
    }
    catch(DataException ex)
    {
      getErrorHandler().log(ex.toString(), this.getClass().getName(), "handleInitEvent");
      throw new ThinException("19450", getResourceString("19450"), ex);
    }

    // Listeners are notified only after the new model is in place.
    this.fireInitEvent(new InitEvent(this, qpp));
    return 0;
  }

  protected int handleSearchEvent(QueryParameterProvider qpp) throws ThinException
  {
    // look at the origin to see which text box was used in the search
    String origin = qpp.getQueryParameter("bi_origin");
    if(origin == null || origin.length() == 0) // defaults to 'this'
      origin = getThinBeanName();

    // The text box's parameter name joins "bi_str" with the origin, so origin "dmft" reads
    // "bi_strdmft".
    String searchPrefix = "bi_str" + origin;
    // A missing parameter stores null, which createModel treats like an empty search and lists
    // every member.
    setSearchString(qpp.getQueryParameter(searchPrefix));

    try
    {
      m_model = createModel();
    }
    catch(DataException ex)
    {
      getErrorHandler().log(ex.toString(), this.getClass().getName(), "handleSearchEvent");
      throw new ThinException("19451", getResourceString("19451"), ex);
    }

    return 0;
  }

  /**
   * Only the start row changes, and the cached model is not rebuilt.
   */
  protected int handleNavigateEvent(QueryParameterProvider qpp)
  {
    final String destination = qpp.getQueryParameter("value");
    if(destination != null)
      setStartRow(Integer.valueOf(destination).intValue());

    return 0;
  }

  public int getLayer()
  {
    return m_layer;
  }

  public void setLayer(int layer)
  {
    m_layer = layer;
  }

  public int getEdge()
  {
    return m_edge;
  }

  public void setEdge(int edge)
  {
    m_edge = edge;
  }

  public int getStartRow()
  {
    return m_startRow;
  }

  public void setStartRow(int start)
  {
    m_startRow = start;
  }

  public int getRowBlockSize()
  {
    return m_blockSize;
  }

  public void setRowBlockSize(int block)
  {
    m_blockSize = block;
  }

  public void setSearchString(String value)
  {
    m_searchString = value;
  }

  public String getSearchString()
  {
    return m_searchString;
  }

  public DataSet getModel() throws DataException
  {
    // May still be null, because createModel returns null when it finds no rows.
    if(m_model == null)
      m_model = createModel();

    return m_model;
  }

  public void setPagingControlPopup(boolean isPopup)
  {
    m_bPopup = isPopup;
  }

  public boolean isPagingControlPopup()
  {
    return m_bPopup;
  }

  protected DataSet createModel() throws DataException
  {
    // The start row is reset to 1 and stays there unless the current member is found below.
    m_startRow = 1;
    int[] currentPos = null;
    int currentID = -1;
    // search flags passed to findMember
    int searchCriteria = 130;
    final DataAccess access = getDataAccess();

    DictionaryData[] dataArray = null;

    if(access != null)
    {
      // Edge 2 starts from the edge's current position, and any other edge starts from its first
      // position.
      if(m_edge == 2)
        currentPos = access.getEdgeCurrentHPos(m_edge);
      else
        currentPos = access.getFirstHPos(m_edge);

      // Nothing is built unless the layer index falls inside the position array.
      if(currentPos != null && currentPos.length > m_layer)
      {
        // The layer's original index is kept so the current member can be found in the result.
        final int currentVal = currentPos[m_layer];
        int pos = -1;

        if(m_searchString != null && m_searchString.length() != 0)
        {
          pos = 0;
          final Vector v = new Vector();
          // The position array is overwritten at m_layer so each search starts at the layer's
          // first member.
          currentPos[m_layer] = 0;

          int count = 0;
          // Each call searches from currentPos[m_layer], and a hit moves that to pos + 1. For
          // example, hits at 3 and 7 give searches from 0, 4 and 8, and the last returns -1.
          while(pos != -1)
          {
            pos = access.findMember( m_edge,
                                     currentPos,
                                     m_layer,
                                     m_searchString,
                                     "longName",
                                     searchCriteria);

            if(pos != -1)
            {
              final DictionaryData memData = new DictionaryData();
              Object info = access.getMemberMetadata(m_edge, currentPos, m_layer, pos, "longName");
              memData.put("longName", info == null ? null : info.toString());
              info = access.getMemberMetadata(m_edge, currentPos, m_layer, pos, "value");
              memData.put("value", info == null ? null : info.toString());

              final String index = Integer.toString(pos);
              memData.put(HPOS_INDEX, index);

              v.addElement(memData);
              currentPos[m_layer] = pos + 1;

              // currentID counts matches, not member indexes, so if the current member 7 is the
              // second hit, currentID is 1.
              if(pos == currentVal)
                currentID = count;

              count++;
            }
          }

          // With no hits dataArray stays null and the method returns null.
          if(v.size() > 0)
          {
            dataArray = new DictionaryData[v.size()];
            v.copyInto(dataArray);
          }
        }
        else
        {
          // Without a search, every sibling is listed and each row's number equals the member
          // index.
          final int count = access.getMemberSiblingCount(m_edge, currentPos, m_layer);
          dataArray = new DictionaryData[count];

          for(int i = 0; i < count; i++)
          {
            dataArray[i] = new DictionaryData();
            Object info = access.getMemberMetadata(m_edge, currentPos, m_layer, i, "longName");
            dataArray[i].put("longName", info == null ? null : info.toString());
            info = access.getMemberMetadata(m_edge, currentPos, m_layer, i, "value");
            dataArray[i].put("value", info == null ? null : info.toString());

            final String index = Integer.toString(i);
            dataArray[i].put(HPOS_INDEX, index);

            if(currentVal == i)
              currentID = i;
          }
        }

        // A current member that is not in the list leaves the start row at 1.
        if(currentID != -1)
        {
          // The block size is tested before the modulo, so a block size of 0 never reaches it. For
          // example, currentID 60 with block size 25 gives 60 - 10 + 1 = 51.
          if(currentID >= m_blockSize && m_blockSize > 0)
          {
            int start = (currentID - (currentID%m_blockSize)) + 1;
            setStartRow(start);
          }
          else
          {
            setStartRow(1);
          }
        }
      }
    }

    if(dataArray != null)
      return new ArrayDataSet(dataArray);
    else
      return null;
  }

  /**
   * Returns null when there is no view or the view has no model, so createModel then yields null.
   */
  public DataAccess getDataAccess()
  {
    if(m_view != null)
    {
      Model m = ((DataviewCommon) m_view).getModel();
      if(m != null)
        return m.getDataAccess();
    }
    return null;
  }

  /**
   * Holds the cached list from createModel, and events replace it.
   */
  protected DataSet m_model = null;
  protected int m_layer = 0;
  /**
   * Edge 2 is the default and selects the current-position branch in createModel.
   */
  protected int m_edge = 2;
  protected int m_startRow = 1;
  protected int m_blockSize = 25;
  protected String m_searchString = null;
  protected boolean m_bPopup = true;
  protected ThinDataviewCommon m_view = null;

  /**
   * Key under which each row stores the member's index in its layer as a string.
   */
  public static final String HPOS_INDEX = "hPos";
}
