package oracle.dss.thin.beans.graph;

import java.awt.Font;
import java.util.Arrays;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.event.EventListenerList;

import oracle.bali.share.collection.ImmutableArray;
import oracle.cabo.style.Style;
import oracle.cabo.style.StyleContext;
import oracle.cabo.style.StyleMap;
import oracle.cabo.style.util.GraphicsUtils;
import oracle.dss.graph.Graph;
import oracle.dss.graph.GraphTypeAndSubtype;
import oracle.dss.graph.GraphTypeConverter;
import oracle.dss.graph.PFJ;
import oracle.dss.graph.gui.GraphTypeConverterAdapter;
import oracle.dss.thin.beans.EventTarget;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.dataView.Controller;
import oracle.dss.thin.beans.dataView.ExportEvent;
import oracle.dss.thin.beans.dataView.SaveEvent;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.thin.beans.dataView.ThinViewListener;
import oracle.dss.util.DataSource;

import tdg.PerspectiveBase;
import tdg.draw.IdentObj;

/**
 * Thin (server-rendered) variant of Graph that adds state-string persistence, imagemap actions,
 * thin view events and XSS style application on top of the base graph.
 */
public class ThinGraph extends Graph implements ThinDataviewCommon
{
  /**
   * Sentinel shared by imagemap lookups for "no series"; a key built with it matches only actions
   * registered with the same sentinel.
   */
  public static final int SERIES_UNDEFINED = -3;
  public static final int GROUP_UNDEFINED = -3;

  /**
   * Values returned by getGraphTypeGroup; resetToDefault compares its argument against POLAR_GROUP
   * and BUBBLE_GROUP.
   */
  public static final int DEFAULT_GROUP = 0;
  public static final int STOCK_GROUP = 1;
  public static final int BUBBLE_GROUP = 2;
  public static final int SCATTER_GROUP = 3;
  public static final int POLAR_GROUP = 4;


  /**
   * A state string has the form "type@subtype@totalMeasures@m0@m1...", and these indices give each
   * field's position between separators.
   */
  protected static final String ELEMENT_SEPARATOR = "@";
  protected static final int TYPE_INDEX = 0;
  protected static final int SUBTYPE_INDEX = 1;
  protected static final int MEASURE_INDEX = 2;

  protected Dictionary m_imagemapActions;
  protected Controller m_Controller;
  protected Hashtable m_eventTargets = new Hashtable();
  protected EventListenerList thinlistenerList = new EventListenerList();

  /**
   * Slot 0 holds the base state and slot 1 holds the checkpoint; every state method passes one of
   * these two indices, so each array needs exactly two entries.
   */
  protected int[] m_baseGraphType = new int[2];
  protected int[] m_baseGraphSubtype= new int[2];
  protected int[] m_baseTotalMeasures = new int[2]; 
  protected int[][] m_baseMeasuresArray = new int[2][];
  private String  m_ThinName = "ThinGraph";

  /**
   * Specifies the export image character encoding.
   */
  protected String m_exportEncoding = null;

  /**
   * Specifies whether external title is visible.
   */
  protected boolean m_externalTitleVisible = false;

  /**
   * Specifies whether external subtitle is visible.
   */
  protected boolean m_externalSubtitleVisible = false;

  /**
   * Specifies whether external footnote is visible.
   */
  protected boolean m_externalFootnoteVisible = false;

  /**
   * Specifies the inline message that will be displayed.
   */
  protected String m_inlineMessage = null;

  /**
   * Specifies the type of inline message.
   */
  protected int m_inlineMessageType = 2;

  /**
   * Parallel to GRAPH_TEXT_STYLES: entry i here is styled by the style named at index i there, so
   * both arrays must keep the same length and order.
   */
  private static final IdentObj[] GRAPH_TEXT_OBJS = {
    new IdentObj(5),
    new IdentObj(4),
    new IdentObj(3),
    new IdentObj(8),
    new IdentObj(10),
    new IdentObj(6),
    new IdentObj(7),
    new IdentObj(9),
    new IdentObj(14),
    new IdentObj(260),
    new IdentObj(270),
    new IdentObj(280),
    new IdentObj(284),
    new IdentObj(288),
    new IdentObj(274),
    new IdentObj(296),
    new IdentObj(297),
    new IdentObj(295)
  };

  private static final String[] GRAPH_TEXT_STYLES = { "BIGraphTitleFont",
                                                      "BIGraphSubtitleFont",
                                                      "BIGraphFootnoteFont",
                                                      "BIGraphO1TitleFont",
                                                      "BIGraphX1TitleFont",
                                                      "BIGraphY1TitleFont",
                                                      "BIGraphY2TitleFont",
                                                      "BIGraphZTitleFont",
                                                      "BIGraphLegendTextFont",
                                                      "BIGraphMarkerTextFont",
                                                      "BIGraphO1TickLabelFont",
                                                      "BIGraphX1TickLabelFont",
                                                      "BIGraphY1TickLabelFont",
                                                      "BIGraphY2TickLabelFont",
                                                      "BIGraphZTickLabelFont",
                                                      "BIGraphPieLabelFont",
                                                      "BIGraphRingTotalLabelFont",
                                                      "BIGraphSliceLabelFont" };

  private static final String GRAPH_DEFAULT_TEXT_STYLE = "DefaultBIGraphFont";
  private static final String FONT_SIZE_PROP = "font-size";
  private static final String FONT_WEIGHT_PROP = "font-weight";
  private static final String FONT_FAMILY_PROP = "font-family";

  private static final String ANTIALIAS_STYLE = "BIGraphAntialiasing";
  private static final String TEXT_ANTIALIAS_PROP = "text-antialias";

  private static final String OLD_ANTIALIAS_KEY = "oldAntialias";
  private static final String OLD_FONTSIZES_KEY = "oldFontSize";
  private static final String OLD_FONTSTYLES_KEY = "oldFontStyle";
  private static final String OLD_FONTNAMES_KEY = "oldFontName";
  private static final String OLD_ERRORFONT_KEY = "oldErrorFont";

  /**
   * Default constructor.
   */
  public ThinGraph()
  {
    // thinInit runs after the superclass constructor so that the PFJ and data filter already exist
    // when the base state is captured.
    super();   
    thinInit();
  }

  /**
   * Constructor.
   * @param ds the data source.
   */
  public ThinGraph(DataSource ds)
  {
    super(ds);
    thinInit();
  }

  /**
   * Constructor.
   * @param ds the data source.
   * @param type the graph type. Specify one of the defined constants in <tt>Graph</tt>.
   */
  public ThinGraph(DataSource ds, int type)
  {
    super(ds, type);
    thinInit();
  }

  /**
   * Resets the component to the default settings of the specified type. 
   * @param type the reset type.
   */
  public void resetToDefault(int type)
  {
    // Imagemap actions are always dropped, but listeners and event targets are only recreated for
    // the polar and bubble reset types.
    super.resetToDefault(type);
    m_imagemapActions = null;
    if (type == POLAR_GROUP || type == BUBBLE_GROUP)
    {
      thinlistenerList = new EventListenerList();
      m_eventTargets = new Hashtable();
    }
  }

  protected void refreshData()
  {
    super.refreshData();

    // once the data is refreshed, the initial inline message 
    // (if any) should no longer be applicable
    setInlineMessage(null);
  }




  public void setThinController(Controller controller)
  {
    m_Controller = controller;
  }

  public Controller getThinController()
  {
    return m_Controller;
  }

  public void setThinBeanName(String beanName)
  {
    m_ThinName = beanName;
  }

  public String getThinBeanName()
  {
    return m_ThinName;
  }


  //
  // State Machine implementation methods
  //
  public void setBaseState()
  {
    // Records the current type, subtype and measures as the base, then copies the same snapshot
    // into the checkpoint slot.
    _setBaseState(0);
    checkpointState();
  }

  private void _setBaseState(int array)
  {
    GraphTypeAndSubtype gt = getGraphTypeConverter().getTypeAndSubtype();
    m_baseGraphType[array] = gt.type;
    m_baseGraphSubtype[array] = gt.subtype;
    m_baseTotalMeasures[array] = getDataFilter().getTotalMeasures();
    int[] m = getDataFilter().getMeasures();
    if (m != null)
    {
      // Copies the array so that later changes to the filter's measures cannot alter the saved
      // snapshot.
      m_baseMeasuresArray[array] = new int[m.length];
      System.arraycopy(m,0,m_baseMeasuresArray[array],0,m.length);
    }
    else
    {
      m_baseMeasuresArray[array] = null;
    }
  }

  public void setState(String stateString)
  {
    _setState(0,stateString);
  }

  private void _setState(int array, String stateString)
  {
    // A value of -1 means the field is absent or unparsable; such fields fall back to the saved
    // snapshot further down.
    int type = -1;
    int subtype = -1;
    int totalMeasures = -1;
    int[] measure = null;
    int count = 0;
    if (stateString != null && stateString.length() > 0)
    {
      // returnDelims=true makes each "@" a token of its own, so empty fields still advance index.
      // For example, "@@3@0@2" skips type and subtype and reads 3 measures.
      StringTokenizer tok = new StringTokenizer(stateString, ELEMENT_SEPARATOR, true);
      int index = 0;
      while(tok.hasMoreTokens())
      {
        String next = tok.nextToken();
        if (next.equals(ELEMENT_SEPARATOR))
        {
          // The field index counts the separators seen so far.
          index++;
        }
        else
        {
          if (index == TYPE_INDEX)
          {
            try
            {
              type = Integer.parseInt(next);
            }
            catch (NumberFormatException ex){}
          }
          else if (index == SUBTYPE_INDEX)
          {
            try
            {
              subtype = Integer.parseInt(next);
            }
            catch (NumberFormatException ex){}
          }
          // we read in the measure count and array
          // we may know the count before all the measures are read in
          else if (index == MEASURE_INDEX)
          {
            try
            {
              totalMeasures = Integer.parseInt(next);
            }
            catch (NumberFormatException ex){}
            // The size is capped by the tokens left, counting separators as tokens, so a large
            // count cannot allocate a huge array. With "...@3@0@2" the call sees 4 tokens left and
            // allocates min(3, 5) = 3 slots.
            if (totalMeasures > 0)
              measure = new int[Math.min(totalMeasures, tok.countTokens() + 1)];
          }
          else if (index > MEASURE_INDEX && measure != null)
          {
            // The first measure follows the count field, so field 3 becomes measure 0. Extra
            // fields past the array length are ignored.
            count = index - MEASURE_INDEX - 1;
            if ( (count) < measure.length)
            {
              try
              {
                measure[count] = Integer.parseInt(next);
              }
              catch (NumberFormatException ex) {;}
            }
          }
        }
      }
    }

    // If either the type or the subtype is missing, both are taken from the snapshot, so a valid
    // type is never paired with a base subtype.
    if (type < 0 || subtype < 0)
    {
      type = m_baseGraphType[array];
      subtype = m_baseGraphSubtype[array];
    }
    // apply new graph type and subtype
    GraphTypeAndSubtype cgt = getGraphTypeConverter().getTypeAndSubtype();
    // The type is only set when it differs, which avoids resetting the graph when nothing has
    // changed.
    if (cgt.type != type || cgt.subtype != subtype)
    {
      GraphTypeAndSubtype gt = new GraphTypeAndSubtype(type, subtype);
      getGraphTypeConverter().setTypeAndSubtype(gt);
    }

    // apply new measure selection
    int[] m = null;
    if (totalMeasures > 0 && measure != null)
    {
      // count is the index of the last measure field that was parsed. A trailing value that was
      // skipped or failed to parse leaves a 0 in the array rather than shortening it.
      m = new int[count+1];
      System.arraycopy(measure,0,m,0,m.length);
    }
    else
    {
      m = m_baseMeasuresArray[array];
      totalMeasures = m_baseTotalMeasures[array];
    }

    if (totalMeasures > 0 && m != null)
    {
      // The filter is only touched on a real change; a total of 0 or less leaves the current
      // measures unchanged.
      if (totalMeasures != getDataFilter().getTotalMeasures() || !Arrays.equals(m,getDataFilter().getMeasures()))
      {
        getDataFilter().setMeasures(m, totalMeasures);
      }
    }
  }

  public String getState()
  {
    return _getState(0);
  }

  /**
   * Writes only what differs from the snapshot, and returns null when nothing differs. The output
   * follows the format that _setState parses.
   */
  private String _getState(int array)
  {
    String state = null;
    StringBuffer sb = new StringBuffer(100);

    // get any changes in type and subtype
    GraphTypeAndSubtype gt = getGraphTypeConverter().getTypeAndSubtype();
    if (m_baseGraphType[array] != gt.type || m_baseGraphSubtype[array] != gt.subtype)
    {
      sb.append(String.valueOf(gt.type));
      sb.append(ELEMENT_SEPARATOR);
      sb.append(String.valueOf(gt.subtype));
    }
    
    // if measure selection has changed
    // put separator if only type and subtype is different
    int curTotalMeasures = getDataFilter().getTotalMeasures();
    int[] curMeasures = getDataFilter().getMeasures();

    if (curTotalMeasures != m_baseTotalMeasures[array] || 
        !Arrays.equals(m_baseMeasuresArray[array],curMeasures))
    {
      // When the type did not change, two leading separators keep the count in field 2. For
      // example, a measures-only change gives "@@3@0@2".
      if (sb.length() == 0)
      {
        for (int i=0; i <MEASURE_INDEX - 1; i++)
        {
          sb.append(ELEMENT_SEPARATOR);
        }
      }
      sb.append(ELEMENT_SEPARATOR);
      sb.append(String.valueOf(curTotalMeasures));
      if (curMeasures != null)
      {
        for (int i=0; i < curMeasures.length; i++)
        {
          sb.append(ELEMENT_SEPARATOR);
          sb.append(String.valueOf(curMeasures[i]));
        }
      }
    }

    if (sb.length() > 0)
      state = sb.toString();

    return state;
  }

  public String getCheckpointState()
  {
    return _getState(1);
  }
  public void setCheckpointState(String stateString)
  {
    _setState(1,stateString);
  }
  public void checkpointState()
  {
    _setBaseState(1);
  }

  //
  // Event Handling implementation methods
  //

  /**
   * Associates the given target with the specified url name,
   * replacing any target previously associated with it.
   *
   * @param urlName the name of the url that the target will be associated with
   * @param target an instance of EventTarget
   */
  public void setEventTarget(String urlName, EventTarget target)
  {
    m_eventTargets.put(urlName, target);
  }
  /**
   * Retrieves the target associated with the url name.
   *
   * @param urlName the name of the url
   * @return an EventTarget instance associated with the urlName, or null
   */
  public EventTarget getEventTarget(String urlName)
  {
    // Hashtable throws on a null key, so a null urlName is not allowed here or in setEventTarget.
    if (m_eventTargets.containsKey(urlName))
      return (EventTarget) m_eventTargets.get(urlName);
    else
      return null;
  }



  /**
   * Sets the export image character encoding.
   * 
   * @param   exportEncoding  the export image character encoding.
   * @see     #getExportCharacterEncoding()
   */
  public void setExportCharacterEncoding(String exportEncoding)
  {
    m_exportEncoding = exportEncoding;
  }

  /**
   * Gets the export image character encoding.
   * 
   * @return  the export image character encoding.
   * @see     #setExportCharacterEncoding(java.lang.String)
   */
  public String getExportCharacterEncoding()
  {
    return (m_exportEncoding);
  }


  /**
   * Sets whether or not the external graph title will be visible.
   * 
   * @param   externalTitleVisible  whether the external graph title is visible.
   * @see     #isExternalTitleVisible()
   */
  public void setExternalTitleVisible(boolean externalTitleVisible)
  {
    m_externalTitleVisible = externalTitleVisible;
  }

  /**
   * Gets whether the external graph title is visible or not.
   * 
   * @return  whether the external graph title is visible.
   * @see     #setExternalTitleVisible(boolean)
   */
  public boolean isExternalTitleVisible()
  {
    return (m_externalTitleVisible);   
  }

  /**
   * Sets whether or not the external subtitle will be visible.
   * 
   * @param   externalSubtitleVisible  whether the external subtitle is visible.
   * @see     #isExternalSubtitleVisible()
   */
  public void setExternalSubtitleVisible(boolean externalSubtitleVisible)
  {
    m_externalSubtitleVisible = externalSubtitleVisible;   
  }

  /**
   * Gets whether the external subtitle is visible or not.
   * 
   * @return  whether the external subtitle is visible.
   * @see     #setExternalSubtitleVisible(boolean)
   */
  public boolean isExternalSubtitleVisible()
  {
    return (m_externalSubtitleVisible);
  }

  /**
   * Sets whether or not the external graph footnote will be visible.
   * 
   * @param   externalFootnoteVisible  whether the external footnote is visible.
   * @see     #isExternalFootnoteVisible()
   */
  public void setExternalFootnoteVisible(boolean externalFootnoteVisible)
  {
      m_externalFootnoteVisible = externalFootnoteVisible;      
  }

  /**
   * Gets whether the external graph footnote is visible or not.
   * 
   * @return  whether the external graph footnote is visible.
   * @see     #setExternalFootnoteVisible(boolean)
   */
  public boolean isExternalFootnoteVisible()
  {
      return (m_externalFootnoteVisible);  
  }


  /**
   * Sets the DataView Inline Message type. 
   * When an inline message is specified, this property determines the 
   * display style.
   * 
   * @param   inlineMessageType   inline message display style.
   * @see     #getInlineMessageType()
   */
  public void setInlineMessageType(int inlineMessageType)
  {
    m_inlineMessageType = inlineMessageType;
  }



  /**
   * Gets the DataView inline message type.
   * 
   * @return  the DataView inline message type.
   * @see     #setInlineMessageType(int)
   */
  public int getInlineMessageType()
  {
    return m_inlineMessageType;
  }


  /**
   * Sets the DataView inline message, to be displayed within the view area.
   * When the inline message does not apply, this property should be set to null (value is null by default).
   * Note that this property is reset when the data is refreshed.
   * 
   * @param inlineMessage the message to be displayed.
   * @see #getInlineMessage()
   * @see #setInlineMessageType(int)
   */
  public void setInlineMessage(String inlineMessage)
  {
    m_inlineMessage = inlineMessage;
  }


  /**
   * Gets the DataView inline message.
   * 
   * @return the inline message.
   * @see #setInlineMessage(java.lang.String)
   * @see #setInlineMessageType(int)
   */
  public String getInlineMessage()
  {
    return m_inlineMessage;
  }


  /**
   * Handles a browser event
   *
   * @param  theEvent the name of the calling parameter to be handled.
   * @return an integer value indicating whether the event was handled or not.
   */
  public int handleEvent(QueryParameterProvider theEvent) throws ThinException
  {
     int ret = 1;
     String eventSource = theEvent.getQueryParameter("source");

     // Only events whose "source" parameter names this bean are passed to the controller. All
     // others return 1.
     if (eventSource != null && getThinBeanName().equals(eventSource))
     {
       ret = getThinController().handleEvent(theEvent);
     }

     return ret;

  }

  static Class thinViewListenerClass;

  /**
   * Fires an SaveConfirmationRequested event.
   *
   * @param event a SaveEvent object that specifies the view information.
   * @see oracle.dss.thin.beans.dataView.ThinViewListener
   */
  public void fireSaveConfirmationRequestedEvent(SaveEvent event)
  {
    Object[] listeners = thinlistenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = listeners.length-2; i>=0; i-=2) {
	    // The class is resolved lazily and cached in a shared static field. EventListenerList
	    // stores class/listener pairs, so listeners sit at odd indices.
	    if (listeners[i]==(thinViewListenerClass == null ? 
                         (thinViewListenerClass = classForName("oracle.dss.thin.beans.dataView.ThinViewListener")) : 
                         thinViewListenerClass)) {
        ((ThinViewListener)listeners[i+1]).saveConfirmationRequested(event);
      }
    }
  }

  /**
   * Fires a SaveEvent event.
   *
   * @param event a SaveEvent object that specifies the view information.
   * @see oracle.dss.thin.beans.dataView.ThinViewListener
   */
  public void fireSavedEvent(SaveEvent event)
  {
    Object[] listeners = thinlistenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = listeners.length-2; i>=0; i-=2) {
	    if (listeners[i]==(thinViewListenerClass == null ? 
                         (thinViewListenerClass = classForName("oracle.dss.thin.beans.dataView.ThinViewListener")) : 
                         thinViewListenerClass)) {
          ((ThinViewListener)listeners[i+1]).saved(event);
      }
    }
  }

  /**
   * Fires a SaveEvent event.
   *
   * @param event a SaveEvent object that specifies the view information.
   * @see oracle.dss.thin.beans.dataView.ThinViewListener
   */
  public void fireSavingEvent(SaveEvent event)
  {
    Object[] listeners = thinlistenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = listeners.length-2; i>=0; i-=2) {
	    if (listeners[i]==(thinViewListenerClass == null ? 
                         (thinViewListenerClass = classForName("oracle.dss.thin.beans.dataView.ThinViewListener")) : 
                         thinViewListenerClass)) {
        ((ThinViewListener)listeners[i+1]).saving(event);
      }
    }
  }


  /**
   * Fires an ExportEvent. This event is fired when a export will be performed.
   *
   * @param event an ExportEvent object that specifies the view information.
   * @see oracle.dss.thin.beans.dataView.ThinViewListener
   */
  public void fireExportingEvent(ExportEvent event)
  {
    Object[] listeners = thinlistenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = listeners.length-2; i>=0; i-=2) {
	    if (listeners[i]==(thinViewListenerClass == null ? 
                         (thinViewListenerClass = classForName("oracle.dss.thin.beans.dataView.ThinViewListener")) : 
                         thinViewListenerClass)) {
        ((ThinViewListener)listeners[i+1]).viewExporting(event);
      }
    }
  }

  /** 
   * Fires an ExportEvent.  This event is fired after an export is performed.
   * 
   * @param event an ExportEvent object that specifies the view information.
   * @see oracle.dss.thin.beans.dataView.ThinViewListener
   */
  public void fireExportedEvent(ExportEvent event)
  {
    Object[] listeners = thinlistenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = listeners.length-2; i>=0; i-=2) {
	    if (listeners[i]==(thinViewListenerClass == null ? 
                         (thinViewListenerClass = classForName("oracle.dss.thin.beans.dataView.ThinViewListener")) : 
                         thinViewListenerClass)) {
        ((ThinViewListener)listeners[i+1]).viewExported(event);
      }
    }
  }


  /**
   * Adds the specified thin view listener to the view to receive events.
   * 
   * @param listener the ThinViewListener to add.
   * @see oracle.dss.thin.beans.dataView.ThinViewListener
   */
  public void addThinViewListener(ThinViewListener listener)
  {
    thinlistenerList.add(thinViewListenerClass == null ? 
                         (thinViewListenerClass = classForName("oracle.dss.thin.beans.dataView.ThinViewListener")) : 
                         thinViewListenerClass,listener);
  }


  /**
   * Removes the specified ThinViewListener from the graph.
   * 
   * @param listener the ThinViewListener to remove.
   */
  public void removeThinViewListener(ThinViewListener listener)
  {
    thinlistenerList.remove(thinViewListenerClass == null ? 
                         (thinViewListenerClass = classForName("oracle.dss.thin.beans.dataView.ThinViewListener")) : 
                         thinViewListenerClass,listener);
  }

  /*
   * Initialize ThinGraph.
   */
  protected void thinInit()
  {
    ((PerspectiveBase)getPFJ()).setManualRedraw(true);
    // Redraws are made manual first, and the state baseline is captured last, once the controller
    // is in place.
    setLegendScrollbarPresence(0);

    setThinController(new GraphControllerAdapter(this));

    setBaseState();
  }



  /**
   * Convenience overload that wraps a bare link in an ImagemapAction holding only an HREF.
   */
  public void setImagemapAction(int componentID, int series, int group, String link)
  {
    ImagemapAction action = new ImagemapAction();
    action.setHREF(link);
    setImagemapAction(componentID, series, group, action);
  }
  /**
   * Sets the ImagemapAction for a component.
   * Passing a null action removes the action for that component.
   *
   * @param componentID  points to the current component (such as series and group)
   * @param series the current series
   * @param group the current group
   * @param action the specified component action.
   */
  public void setImagemapAction(int componentID, int series, int group, ImagemapAction action)
  {
    if (m_imagemapActions == null)
    {
      m_imagemapActions = new Hashtable();
    }

    // Keys compare by value through _ComponentInfo.equals and hashCode, so a newly built key finds
    // an entry that was stored earlier.
    _ComponentInfo info = new _ComponentInfo(componentID, series, group);

    if (action != null)
      m_imagemapActions.put(info, action);
    else
      m_imagemapActions.remove(info);
  }


  /**
   * Gets the ImagemapAction for a component, falling back to less
   * specific actions when no exact match is defined.
   */
  public ImagemapAction getImagemapAction(int componentID, int series, int group)
  {
    ImagemapAction refImagemapInfo = null;
    if (m_imagemapActions != null)
    {
      // Lookup order runs from most to least specific: exact match, then component 64 with series
      // and group, then series only, then group only, then the component with neither. The first
      // hit wins.
      _ComponentInfo ci = new _ComponentInfo(componentID, series, group);

      refImagemapInfo = (ImagemapAction) m_imagemapActions.get(ci);
      if (refImagemapInfo != null)
        return refImagemapInfo;

      // look for an action with series and group (componentID = 64)
      if (!(series == SERIES_UNDEFINED || group == GROUP_UNDEFINED))
      {
        ci = new _ComponentInfo(64, series, group);
        refImagemapInfo = (ImagemapAction) m_imagemapActions.get(ci);
        if (refImagemapInfo != null)
          return refImagemapInfo;
      }
      // look for an action with series only
      if (series != SERIES_UNDEFINED)
      {
        ci = new _ComponentInfo(64, series, GROUP_UNDEFINED);
        refImagemapInfo = (ImagemapAction) m_imagemapActions.get(ci);
        if (refImagemapInfo != null)
          return refImagemapInfo;
      }
      // look for an action with group only
      if (group != GROUP_UNDEFINED)
      {
        ci = new _ComponentInfo(64, SERIES_UNDEFINED, group);
        refImagemapInfo = (ImagemapAction) m_imagemapActions.get(ci);
        if (refImagemapInfo != null)
          return refImagemapInfo;
      }
      // look for an action with componentID (series and group is undefined)
      if (componentID != 64)
      {
        ci = new _ComponentInfo(componentID, SERIES_UNDEFINED, GROUP_UNDEFINED);
        refImagemapInfo = (ImagemapAction) m_imagemapActions.get(ci);
        if (refImagemapInfo != null)
          return refImagemapInfo;
      }
    }

    return refImagemapInfo;
  }

  /**
   * Determines whether there are any ImagemapActions defined for this view.
   * 
   * @return  true if the view contains ImagemapActions for any of its elements, false otherwise.
   */
  public boolean hasImagemapActions()
  {
    return (!(m_imagemapActions == null || m_imagemapActions.isEmpty()));
  }

  /**
   * Gets the graph type converter, creating a
   * GraphTypeConverterAdapter if none has been set.
   */

  public GraphTypeConverter getGraphTypeConverter()
  {
    GraphTypeConverter gtc = super.getGraphTypeConverter();
    if(gtc == null)
    {
      gtc = new GraphTypeConverterAdapter(this);
      setGraphTypeConverter(gtc);
    }
    return gtc;
  }


  public void applyXSS(StyleContext context, StyleMap styleMap)
  {
    // don't record use bits while applying styles
    PFJ pfj = getPFJ();
    // Use bits are switched off so that style-driven settings are not marked as user-set. The
    // original flag is put back at the end.
    boolean recordUseBits = pfj.getRecordUseBits();
    pfj.setRecordUseBits(false);

    // antialiasing
    Style antialias = styleMap.getStyleByName( context, ANTIALIAS_STYLE );
    if (antialias != null)
    {
      Boolean bAntiAlias = (Boolean) antialias.getParsedProperty( Style.TEXT_ANTIALIAS_KEY);
      // The antialiasing setting is only overridden if it has not already been set explicitly. The
      // previous value is saved for restorePreXSSDefaults.
      if (bAntiAlias != null && !pfj.isTextAntialiasingUsed())
      {
        context.setProperty( "http://xmlns.oracle.com/bibeans", OLD_ANTIALIAS_KEY, Boolean.valueOf(isTextAntialiasing()));
        setTextAntialiasing(bAntiAlias);
      }
    }

    Style fontStyle;
    Integer fontPropertySize;
    Object fontPropertyWeight;
    Object fontPropertyStyle;
    // Entries stay null for objects this pass did not change, and restorePreXSSDefaults skips
    // those null entries.
    String[] oldFontNames = new String[GRAPH_TEXT_OBJS.length];
    Integer[] oldFontSizes = new Integer[GRAPH_TEXT_OBJS.length];
    Integer[] oldFontStyles = new Integer[GRAPH_TEXT_OBJS.length];

    for (int i = 0; i < GRAPH_TEXT_OBJS.length; i++)
    {
      // check for existence of the style before attempting for properties
      fontStyle = styleMap.getStyleByName( context, GRAPH_TEXT_STYLES[i]);
      if (fontStyle == null)
        continue;

      // font-family
      // we only get here if property hasn't been set
      // so we have to somehow save away the old value in case we have to restore
      ImmutableArray fonts = (ImmutableArray) fontStyle.getParsedProperty( Style.FONT_FAMILIES_KEY);
      // A style never overrides a font the user has already set.
      if (fonts  != null && fonts.size() > 0 && !pfj.isFontNameUsed(GRAPH_TEXT_OBJS[i]))
      {    
        oldFontNames[i] = ((PerspectiveBase)pfj).getFontName(GRAPH_TEXT_OBJS[i]);
        String sFontName = null;
        for(int j = 0; j < fonts.size(); j++)
        {
          sFontName = (String)fonts.get(j);

          // The first installed family is chosen; if none is installed, the last family listed is
          // used.
          if(j+1 == fonts.size() ||
              GraphicsUtils.isFontName(null, sFontName))
          {
            break;
          }
        }
        pfj.setFontName(GRAPH_TEXT_OBJS[i], sFontName );       
      }

      // font-size
      fontPropertySize = (Integer) fontStyle.getParsedProperty( Style.FONT_SIZE_KEY );
      if (fontPropertySize != null && !pfj.isFontSizeUsed(GRAPH_TEXT_OBJS[i]))
      {
        oldFontSizes[i] = new Integer (((PerspectiveBase)pfj).getFontSize(GRAPH_TEXT_OBJS[i]));
        pfj.setFontSize(GRAPH_TEXT_OBJS[i], fontPropertySize);
      }

      // font-style and font-weight
      // it's tricky to map between constant values (font-style, font-weight) and PFJ values
      // we have to save the old PFJ values in order to correctly restore
      fontPropertyWeight = fontStyle.getParsedProperty( Style.FONT_WEIGHT_KEY);
      fontPropertyStyle = fontStyle.getParsedProperty( Style.FONT_STYLE_KEY);
      if ((fontPropertyWeight != null || fontPropertyStyle != null) 
         && !pfj.isFontStyleUsed(GRAPH_TEXT_OBJS[i]))
      {
        boolean italic = false;
        int fontStyleConstant = 0;

        if(fontPropertyStyle != null && fontPropertyStyle == Style.ITALIC_FONT_STYLE)
        {
          italic = true;
        }
        // PFJ style values: 1 = italic, 2 = bold, 3 = bold italic
        if(fontPropertyWeight != null && fontPropertyWeight == Style.BOLD_FONT_WEIGHT)
        {
          if(italic)
            fontStyleConstant = 3;
          else
            fontStyleConstant = 2;
        }
        else if(italic)
        {
          fontStyleConstant = 1;
        }
        // save away font-style
        oldFontStyles[i] = new Integer(((PerspectiveBase)pfj).getFontStyle(GRAPH_TEXT_OBJS[i]));
        // set font-style in pfj
        pfj.setFontStyle(GRAPH_TEXT_OBJS[i], fontStyleConstant);
      }
    }

    // These arrays are always stored, even when empty, so restorePreXSSDefaults finds all three
    // and walks them together.
    context.setProperty( "http://xmlns.oracle.com/bibeans", OLD_FONTNAMES_KEY, oldFontNames);
    context.setProperty( "http://xmlns.oracle.com/bibeans", OLD_FONTSIZES_KEY, oldFontSizes);
    context.setProperty( "http://xmlns.oracle.com/bibeans", OLD_FONTSTYLES_KEY, oldFontStyles);

    // only apply the default style when the error font is still the default one
    Font errorFont = _createDefaultDataErrorFont();

    // The error font is only styled while it still equals the default, so a font set by the user
    // is kept.
    if (errorFont.equals(getDataErrorFont()))
    {
      fontStyle = styleMap.getStyleByName( context, GRAPH_DEFAULT_TEXT_STYLE);
      if (fontStyle != null)
      {
        context.setProperty( "http://xmlns.oracle.com/bibeans", OLD_ERRORFONT_KEY, errorFont);
        ImmutableArray dataErrorFamilies = (ImmutableArray) fontStyle.getParsedProperty( Style.FONT_FAMILIES_KEY);
        String sDataErrorFamily = errorFont.getName();
        int iDataErrorSize = errorFont.getSize();
        int iDataErrorStyle = errorFont.getStyle();
        if (dataErrorFamilies  != null && dataErrorFamilies.size() > 0)
        {
          for (int i = 0; i < dataErrorFamilies.size(); i++)
          {
            sDataErrorFamily = (String)dataErrorFamilies.get(i);
            if (i+1 == dataErrorFamilies.size() ||
                GraphicsUtils.isFontName(null, sDataErrorFamily))
            {
              break;
            }
          }
        }
        fontPropertySize = (Integer) fontStyle.getParsedProperty( Style.FONT_SIZE_KEY );
        if(fontPropertySize != null)
          iDataErrorSize = fontPropertySize.intValue();

        // font assign for Font(String name,int style,int size)
        // font-style and font-weight

        fontPropertyWeight = fontStyle.getParsedProperty( Style.FONT_WEIGHT_KEY);
        fontPropertyStyle = fontStyle.getParsedProperty( Style.FONT_STYLE_KEY);
        if(fontPropertyStyle != null)
        {
          // An explicit font-style replaces the old italic bit. Bold is then added to it and never
          // cleared.
          if(fontPropertyStyle == Style.ITALIC_FONT_STYLE)
            iDataErrorStyle = java.awt.Font.ITALIC;
          else
            iDataErrorStyle = java.awt.Font.PLAIN;
        }
        if(fontPropertyWeight != null)
        {
          if(fontPropertyWeight == Style.BOLD_FONT_WEIGHT)
            iDataErrorStyle = iDataErrorStyle | java.awt.Font.BOLD;
        }

        setDataErrorFont(new Font(sDataErrorFamily,iDataErrorStyle, iDataErrorSize));
      }
    }

    // restore flag
    pfj.setRecordUseBits(recordUseBits);
  }

  public void restorePreXSSDefaults(StyleContext context)
  {
    // don't record use bits while restoring styles
    PFJ pfj = getPFJ();
    boolean recordUseBits = pfj.getRecordUseBits();
    pfj.setRecordUseBits(false);

    Boolean antiAlias = (Boolean)context.getProperty("http://xmlns.oracle.com/bibeans", OLD_ANTIALIAS_KEY);

    if (antiAlias != null)
      setTextAntialiasing(antiAlias.booleanValue());

    String[] oldFontNames = ( String[])context.getProperty("http://xmlns.oracle.com/bibeans", OLD_FONTNAMES_KEY);
    Integer[] oldFontStyles = (Integer[])context.getProperty("http://xmlns.oracle.com/bibeans", OLD_FONTSTYLES_KEY);
    Integer[] oldFontSizes = (Integer[])context.getProperty("http://xmlns.oracle.com/bibeans", OLD_FONTSIZES_KEY);
    // Fonts are restored only when all three saved arrays exist. Each one is indexed in parallel
    // with GRAPH_TEXT_OBJS.
    if (oldFontNames != null && oldFontSizes != null && oldFontStyles != null)
    {
      for (int i = 0; i < GRAPH_TEXT_OBJS.length; i++)
      {
        if (oldFontNames[i] != null)
        {
          pfj.setFontName(GRAPH_TEXT_OBJS[i], oldFontNames[i]);
        }
        if (oldFontSizes[i] != null)
        {
          pfj.setFontSize(GRAPH_TEXT_OBJS[i], oldFontSizes[i]);
        }
        if (oldFontStyles[i] != null)
        {
          pfj.setFontStyle(GRAPH_TEXT_OBJS[i], oldFontStyles[i]);
        }
      }
    }

    Font errorFont = (Font)context.getProperty("http://xmlns.oracle.com/bibeans", OLD_ERRORFONT_KEY);
    if (errorFont != null)
      setDataErrorFont(errorFont);

    pfj.setRecordUseBits(recordUseBits);
  }

  /**
   * Thin graphs never use the Java paging control.
   */

  protected boolean isJavaPagingControl()
  {
    return false;
  }

  public String getResourceString(String key)
  {
    Locale loc = getLocale();
    ResourceBundle rb = null;
    // Falls back to the key itself when the bundle has no entry for it.
    String returnString = key;

    if (loc != null)
    {
      rb = ResourceBundle.getBundle("oracle.dss.thin.resource.ThinBeansBundle", loc);
    } 
    else 
    {
      rb = ResourceBundle.getBundle("oracle.dss.thin.resource.ThinBeansBundle");
    }

    if (rb != null) 
    {
      try 
      {
        returnString = rb.getString(key);
      } 
      catch (MissingResourceException e) 
      {
      }
    }
    return returnString;
  }

  public int getGraphTypeGroup()
  {
    int group = DEFAULT_GROUP;
    int type = getGraphType();
    switch(type)
    {
      case 61:
      case 62:
      case 63:
      case 64:
        group = SCATTER_GROUP;
        break;
      case 65:
      case 66:
        group = POLAR_GROUP;
        break;
      case 89:
      case 90:
      case 91:
      case 92:
        group = BUBBLE_GROUP;
        break;
      case 70:
      case 71:
      case 72:
      case 73:
      case 74:
      case 75:
      case 76:
      case 77:
      case 78:
      case 79:
      case 80:
      case 81:
      case 82:
      case 83:
      case 84:
      case 88:
        group = STOCK_GROUP;
        break;
      default:
    }
    return group;
  }

  // resolves a class by name, turning a missing class into NoClassDefFoundError
  static Class classForName(String pClassName)
  {
     Class theClass = null;
     try
     {
        theClass = Class.forName(pClassName);
     }
     catch (ClassNotFoundException e)
     {
        // Turns the checked exception into an Error so that the field initialisers and listener
        // code need no throws clause.
        throw new NoClassDefFoundError(e.getMessage()); 
     }
     return theClass;
  } // classForName

  // class used to key unique identifying properties
  private static class _ComponentInfo
  {
    private int m_componentID;
    private int m_series;
    private int m_group;

    private _ComponentInfo(int componentID, int series, int group)
    {
      m_componentID = componentID;
      m_series = series;
      m_group = group;
    }

    public boolean equals(Object object)
    {
      if ( !(object instanceof _ComponentInfo))
      {
        return false;
      }
      if (object == this)
      {
        return true;
      }
      _ComponentInfo crit = (_ComponentInfo) object;
      if (m_componentID != crit.m_componentID)
      {
        return false;
      }
      if (m_series != crit.m_series)
      {
        return false;
      }
      if (m_group != crit.m_group)
      {
        return false;
      }
      return true;
    }

    /**
     * Hashcode is the sum of componentID, series, and group.
     */
    public int hashCode()
    {
      // Equal keys give equal sums, as equals requires. Different keys can share a sum, for
      // example (64,1,2) and (64,2,1), which costs only extra equals checks.
      return m_componentID + m_series + m_group;
    }
  }
  // class _ComponentInfo
}
