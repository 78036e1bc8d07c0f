package oracle.dss.dataView;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

import oracle.dss.rules.ComponentTypeConverter;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataSource;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.DefaultErrorHandler;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.ErrorHandlerCallback;
import oracle.dss.util.WaitData;
import oracle.dss.util.WaitDataAvailableEvent;
import oracle.dss.util.persistence.AggregateInfo;
import oracle.dss.util.persistence.BIPersistenceException;
import oracle.dss.util.persistence.Persistable;
import oracle.dss.util.persistence.PersistableAttributes;
import oracle.dss.util.xml.BIIOException;
import oracle.dss.util.xml.BIParseException;
import oracle.dss.util.xml.BISAXException;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.XMLObjectReader;
import oracle.dss.util.xml.XMLObjectWriter;

/**
 * Base of the desktop views (the grid views Crosstab and Table, and Graph): a Swing container
 * with the title and subtitle above the view, the footnote below it and the paging control
 * above or below. Subclasses add their own component in the center.
 * <p>
 * A Dataview owns its Model (data source, director and data access) and its controller, the
 * error handler (a default one that writes to the log until one is added), the token
 * substitution for the titles, the rollover text manager, the font cache and the wait data of
 * rows being fetched. It listens to its model and refreshes when data comes.
 */
public abstract class Dataview extends JPanel
  implements DataviewCommon, UIDataview, ModelListener, DataviewAttributes, Persistable, ErrorHandlerCallback,
             ComponentTypeConverter
{
  /** The zoom factor (a percentage) at which nothing is scaled. */
  public static final int DEFAULT_ZOOM_FACTOR = 100;

  /** Component IDs shared by every view. */
  public static final int PAGE_HEADER = 3;
  public static final int PAGE_ITEM = 4;
  public static final int PAGING_CONTROL = 5;
  public static final int TITLE = 6;
  public static final int SUBTITLE = 7;
  public static final int FOOTNOTE = 8;

  /** False until this class's constructor has run; subclass overrides called from it check it. */
  protected boolean m_bSuperCalled = false;

  /**
   * A field initializer runs only after the JPanel constructor, and a transient field is null
   * after deserialization. The listener and fire methods therefore check it for null.
   */
  protected transient PropertyChangeSupport boundSupport = new PropertyChangeSupport(this);
  protected EventListenerList listenerList = new EventListenerList();

  protected transient PersistableAttributes m_attrs = null;

  private Model m_model = null;
  private Object m_controller = null;

  protected transient ErrorHandler m_eh = null;
  protected TokenSubstitution m_tokenSubstitution = null;
  protected RolloverTextManager m_rolloverTextManager = null;
  protected FontList m_fontList = new FontList();

  protected Title m_dataviewTitle;
  protected Subtitle m_dataviewSubtitle;
  protected Footnote m_dataviewFootnote;

  /** The paging control; the subclasses create it. */
  protected PagingControl pagingControl = null;
  protected int m_pagingControlPosition = DataviewDefaultValues.getPagingControlPosition();

  /** Panels above and below the view's own component. */
  protected JPanel m_northPanel;
  protected JPanel m_southPanel;

  protected Vector m_subcomponents = new Vector();

  /** Wait data of the rows whose data is still being fetched. */
  protected WaitData[] m_waitDataForRows = null;

  protected boolean m_stopRepaints = false;
  protected boolean m_validate = false;
  protected boolean printOrPreviewMode = false;

  // what the data source supports
  protected boolean m_dataUnformattedSupported = false;
  protected boolean m_dataFormattedSupported = false;
  protected boolean m_dataViewFormatSupported = false;
  protected boolean m_metaLongLabelSupported = false;
  protected boolean m_metaShortLabelSupported = false;
  protected boolean m_metaViewStyleSupported = false;
  protected boolean m_layerMetaLongLabelSupported = false;
  protected boolean m_layerMetaShortLabelSupported = false;

  /**
   * This is assigned only in setLocale, and the constructor never calls it. Until setLocale runs,
   * getIntlString returns keys.
   */
  protected transient ResourceBundle m_dvStrings = null;

  public Dataview()
  {
    // m_model is still null here, so addErrorHandler only stores the handler.
    super(new BorderLayout());
    // The default handler comes first: everything below may log through it.
    addErrorHandler(new DefaultErrorHandler());

    m_dataviewTitle = new Title(this);
    m_dataviewSubtitle = new Subtitle(this);
    m_dataviewFootnote = new Footnote(this);

    m_northPanel = new JPanel();
    m_northPanel.setLayout(new BoxLayout(m_northPanel, BoxLayout.Y_AXIS));
    m_northPanel.setOpaque(false);
    m_southPanel = new JPanel();
    m_southPanel.setLayout(new BoxLayout(m_southPanel, BoxLayout.Y_AXIS));
    m_southPanel.setOpaque(false);
    // Title, then subtitle, top to bottom; positionPagingControl later appends the paging control
    // below them.
    m_northPanel.add(m_dataviewTitle);
    m_northPanel.add(m_dataviewSubtitle);
    m_southPanel.add(m_dataviewFootnote);
    add(m_northPanel, BorderLayout.NORTH);
    add(m_southPanel, BorderLayout.SOUTH);

    // Registered so that getSubcomponent finds them by ID or name.
    addSubcomponent(m_dataviewTitle);
    addSubcomponent(m_dataviewSubtitle);
    addSubcomponent(m_dataviewFootnote);

    m_bSuperCalled = true;
  }

  //////////////////////////////////////////////////////////////////////
  // what subclasses implement
  //////////////////////////////////////////////////////////////////////

  /** Loads the view's strings for its locale. */
  protected abstract void updateResourceBundle();

  /** Shows the data the model has now. */
  protected abstract void refreshData();

  /** @return the view's state as XML */
  protected abstract ObjectNode getObjectNode(boolean allProperties);

  /** Restores the view's state from XML. */
  protected abstract void setXML(ObjectNode node, int reset);

  /** @return the object that reads and writes the view's XML */
  protected abstract DataviewXML getViewXML();

  public abstract int getViewType();

  public abstract ComponentHandle getSelectedObject();

  //////////////////////////////////////////////////////////////////////
  // model and controller
  //////////////////////////////////////////////////////////////////////

  /**
   * Sets the model; this view stops listening to the old one and listens to the new one, which
   * gets the view's error handler.
   */
  public void setModel(Model model)
  {
    // The view detaches from the old model first, so it never gets events from two models.
    if (m_model != null)
      m_model.removeModelListener(this);
    m_model = model;
    if (m_model != null)
    {
      // The model gets the handler before the listener is added, so errors it reports from then on
      // go to the view's handler.
      m_model.setErrorHandler(getErrorHandler());
      m_model.addModelListener(this);
    }
  }

  public Model getModel()
  {
    return m_model;
  }

  public void setController(Object controller)
  {
    m_controller = controller;
  }

  public Object getController()
  {
    return m_controller;
  }

  /**
   * The data source goes to the model, which creates the director for this kind of view.
   */
  public void setDataSource(DataSource dataSource)
  {
    // Without a model, both the data source and the refresh are skipped.
    if (m_model != null)
      m_model.setDataSource(dataSource);
    // no director to bring data: the view shows the model's empty data now
    if (m_model != null && m_model.getDataDirector() == null)
      refreshData();
  }

  public DataSource getDataSource()
  {
    return (m_model != null) ? m_model.getDataSource() : null;
  }

  public void setDataDirector(DataDirector dataDirector)
  {
    if (m_model != null)
      m_model.setDataDirector(dataDirector);
  }

  public DataDirector getDataDirector()
  {
    return (m_model != null) ? m_model.getDataDirector() : null;
  }

  public void addDataListener(DataListener l)
  {
    if (m_model != null)
      m_model.addDataListener(l);
  }

  public void removeDataListener(DataListener l)
  {
    if (m_model != null)
      m_model.removeDataListener(l);
  }

  public void setDrillingEnabled(boolean enabled)
  {
    if (m_model != null)
      m_model.setDrillingEnabled(enabled);
  }

  public boolean isDrillingEnabled()
  {
    // With no model, drilling is reported as enabled.
    return (m_model != null) ? m_model.isDrillingEnabled() : true;
  }

  /**
   * @return true when there is no data to show: no model, no data access, or an empty edge
   */
  public boolean isDataUnavailable()
  {
    if (m_model == null)
      return true;
    DataAccess da = m_model.getDataAccess();
    if (da == null)
      return true;
    try
    {
      // Edge 0 and edge 1 must both have entries; one empty edge already means nothing to show.
      return da.getEdgeExtent(0) == 0 || da.getEdgeExtent(1) == 0;
    }
    catch (EdgeOutOfRangeException e)
    {
      // An edge that does not exist counts as no data rather than an error.
      return true;
    }
  }

  //////////////////////////////////////////////////////////////////////
  // ModelListener
  //////////////////////////////////////////////////////////////////////

  public void modelDataAvailable(DataAvailableEvent e)
  {
    // The event's data access replaces the model's only when the event carries one.
    if (m_model != null && e.getDataAccess() != null)
      m_model.setDataAccess(e.getDataAccess());
    // Clearing before refreshData keeps stale waits from being drawn. It also lets the next
    // setWaitDataForRow size the array from the new row count.
    clearWaitDataForAllRows();
    refreshData();
  }

  public void modelDataChanged(DataChangedEvent e)
  {
    if (m_model != null && e.getDataAccess() != null)
      m_model.setDataAccess(e.getDataAccess());
    refreshData();
  }

  /**
   * Data that rows were waiting for arrived: their wait data is dropped and the view repaints.
   */
  public void modelWaitDataAvailable(WaitDataAvailableEvent e)
  {
    // All rows are cleared, not just the ones the event concerns.
    clearWaitDataForAllRows();
    repaint();
  }

  //////////////////////////////////////////////////////////////////////
  // error handling
  //////////////////////////////////////////////////////////////////////

  /**
   * A null handler is ignored; the handler is also given to the model.
   */
  public void addErrorHandler(ErrorHandler eh)
  {
    if (eh == null)
      return;
    // Replaces the current handler; only one handler is held.
    m_eh = eh;
    if (m_model != null)
      m_model.setErrorHandler(eh);
  }

  /**
   * Goes back to the default handler, which writes to the log.
   */
  public void removeErrorHandler()
  {
    // A fresh default handler is installed rather than null, and it also goes to the model.
    addErrorHandler(new DefaultErrorHandler());
  }

  /**
   * The constructor installs a handler and this class never sets it back to null. The log and
   * error calls in this class use it without a check.
   */
  public ErrorHandler getErrorHandler()
  {
    return m_eh;
  }

  //////////////////////////////////////////////////////////////////////
  // titles and texts
  //////////////////////////////////////////////////////////////////////

  public Title getDataviewTitle()
  {
    return m_dataviewTitle;
  }

  public Subtitle getDataviewSubtitle()
  {
    return m_dataviewSubtitle;
  }

  public Footnote getDataviewFootnote()
  {
    return m_dataviewFootnote;
  }

  public void setTokenSubstitution(TokenSubstitution tokenSubstitution)
  {
    m_tokenSubstitution = tokenSubstitution;
  }

  /**
   * Created on first use for this view, in its locale.
   */
  public TokenSubstitution getTokenSubstitution()
  {
    // Created with the locale current at this moment; later locale changes reach it through
    // setLocale.
    if (m_tokenSubstitution == null)
    {
      m_tokenSubstitution = new TokenSubstitutionAdapter(this);
      m_tokenSubstitution.setLocale(getLocale());
    }
    return m_tokenSubstitution;
  }

  public void setRolloverTextManager(RolloverTextManager manager)
  {
    m_rolloverTextManager = manager;
  }

  /**
   * @return the rollover text manager; the default one until another is set
   */
  public RolloverTextManager getRolloverTextManager()
  {
    if (m_rolloverTextManager == null)
      m_rolloverTextManager = ManagerAdapter.getInstance();
    return m_rolloverTextManager;
  }

  public void setLocale(Locale locale)
  {
    // The superclass is called first, so getLocale below returns the new locale.
    super.setLocale(locale);
    // While the constructor is still running, only the component's locale is set.
    if (!m_bSuperCalled)
      return;
    if (m_tokenSubstitution != null)
      m_tokenSubstitution.setLocale(locale);
    try
    {
      m_dvStrings = ResourceBundle.getBundle("oracle.dss.dataView.resource.DataviewBundle", getLocale());
    }
    catch (MissingResourceException e)
    {
      // A missing bundle leaves m_dvStrings null, and getIntlString then returns keys.
      m_dvStrings = null;
    }
  }

  /**
   * @return the string of the view's bundle, or the key when the bundle lacks it
   */
  public String getIntlString(String key)
  {
    return getIntlString(key, m_dvStrings);
  }

  /**
   * @return the string of the bundle, or the key itself when there is no bundle or no such key
   */
  public String getIntlString(String key, ResourceBundle bundle)
  {
    if (bundle == null)
      return key;
    try
    {
      return bundle.getString(key);
    }
    catch (MissingResourceException e)
    {
      // The missing key is logged on every call, and the key itself is returned as the text.
      getErrorHandler().log("missing resource \"" + key + "\" in " + bundle.getClass().getName(),
                            getClass().getName(), "getIntlString(String key, ResourceBundle bundle)");
    }
    return key;
  }

  //////////////////////////////////////////////////////////////////////
  // fonts and zoom
  //////////////////////////////////////////////////////////////////////

  public FontList getFontList()
  {
    return m_fontList;
  }

  /**
   * @return the font with its size scaled to the zoom factor (a percentage)
   */
  public Font scaleFont(Font font, int zoomFactor)
  {
    // At the unscaled factor, or for a null font, the same font object comes back without a
    // lookup.
    if (font == null || zoomFactor == DEFAULT_ZOOM_FACTOR)
      return font;
    int size = DataviewUtils.scaleByZoom(font.getSize(), zoomFactor);
    // The floor of 1 keeps a strong zoom-out from asking for a font of size 0.
    return m_fontList.getFont(font.getName(), font.getStyle(), Math.max(1, size));
  }

  /**
   * @return the zoom factor (a percentage); the base view is not zoomed
   */
  public int getZoomFactor()
  {
    return DEFAULT_ZOOM_FACTOR;
  }

  //////////////////////////////////////////////////////////////////////
  // paging control
  //////////////////////////////////////////////////////////////////////

  public PagingControl getPagingControl()
  {
    return pagingControl;
  }

  public void setPagingControlVisible(boolean visible)
  {
    if (pagingControl != null)
      pagingControl.setVisible(visible);
  }

  public boolean isPagingControlVisible()
  {
    return pagingControl != null && pagingControl.isVisible();
  }

  /**
   * @param position 0 above the view, 1 below it
   */
  public void setPagingControlPosition(int position)
  {
    // Any other value is logged and ignored; the current position stays.
    if (position != 0 && position != 1)
    {
      getErrorHandler().log("incorrect paging control position", getClass().getName(),
                            "setPagingControlPosition(int position)");
      return;
    }
    positionPagingControl(position);
  }

  public int getPagingControlPosition()
  {
    return m_pagingControlPosition;
  }

  /**
   * Puts the paging control below the subtitle (0) or above the footnote (1).
   */
  protected void positionPagingControl(int position)
  {
    // The position is recorded even while there is no paging control, so getPagingControlPosition
    // reports it.
    m_pagingControlPosition = position;
    if (pagingControl == null)
      return;
    Container parent = pagingControl.getParent();
    // The control is taken from wherever it sits: the north panel, the south panel or this
    // container.
    if (parent != null)
      parent.remove(pagingControl);
    // Index 0 of the south panel puts the control above the footnote; in the north panel it goes
    // after the subtitle.
    if (position == 1)
      m_southPanel.add(pagingControl, 0);
    else
      m_northPanel.add(pagingControl);
    // A subclass may have put the control straight into this container; the panels take their
    // places back.
    add(m_northPanel, BorderLayout.NORTH);
    add(m_southPanel, BorderLayout.SOUTH);
    // The layout changed, so the container is validated again.
    revalidate();
    repaint();
  }

  /**
   * The style of the paging control changed; its items take it.
   */
  protected void updatePagingControlStyles()
  {
    if (pagingControl != null)
      pagingControl.updatePageItems();
  }

  public int getHTMLPagingControlWidth()
  {
    return DataviewDefaultValues.getHTMLPagingControlWidth();
  }

  public boolean isHTMLPagingControlAutosubmit()
  {
    return DataviewDefaultValues.isHTMLPagingControlAutosubmit();
  }

  //////////////////////////////////////////////////////////////////////
  // subcomponents and component IDs
  //////////////////////////////////////////////////////////////////////

  /**
   * Records a part of the view so that it can be found by ID or name.
   */
  protected void addSubcomponent(Object subcomponent)
  {
    m_subcomponents.addElement(subcomponent);
  }

  protected ViewComponent getSubcomponent(int id)
  {
    Enumeration e = m_subcomponents.elements();
    while (e.hasMoreElements())
    {
      Object o = e.nextElement();
      // The first match in insertion order wins; entries that are not ViewComponents are skipped.
      if (o instanceof ViewComponent && ((ViewComponent)o).getID() == id)
        return (ViewComponent)o;
    }
    return null;
  }

  protected ViewComponent getSubcomponent(String name)
  {
    Enumeration e = m_subcomponents.elements();
    while (e.hasMoreElements())
    {
      Object o = e.nextElement();
      // name must not be null.
      if (o instanceof ViewComponent && name.equals(((ViewComponent)o).getComponentName()))
        return (ViewComponent)o;
    }
    return null;
  }

  /**
   * @return the title (6), subtitle (7) or footnote (8); null for other IDs, which subclasses
   * resolve
   */
  public Object getComponentFromID(int id)
  {
    // PAGE_HEADER, PAGE_ITEM and PAGING_CONTROL return null here as well.
    switch (id)
    {
      case TITLE:
        return getDataviewTitle();
      case SUBTITLE:
        return getDataviewSubtitle();
      case FOOTNOTE:
        return getDataviewFootnote();
    }
    return null;
  }

  protected String getNameFromID(int id)
  {
    // IDs without a name here, PAGING_CONTROL among them, return null.
    switch (id)
    {
      case PAGE_HEADER:
        return "PageHeader";
      case PAGE_ITEM:
        return "PageItem";
      case TITLE:
        return "DataviewTitle";
      case SUBTITLE:
        return "DataviewSubtitle";
      case FOOTNOTE:
        return "DataviewFootnote";
    }
    return null;
  }

  /**
   * @return the component ID for a component type word of the rules, or -1
   */
  public int convertComponentTypeToInteger(String componentType)
  {
    // The match is exact and case-sensitive; any other word, or null, gives -1.
    if ("PAGE_HEADER".equals(componentType))
      return PAGE_HEADER;
    return -1;
  }

  public String convertComponentTypeToString(int componentType)
  {
    if (componentType == PAGE_HEADER)
      return "PAGE_HEADER";
    return null;
  }

  //////////////////////////////////////////////////////////////////////
  // controller listeners
  //////////////////////////////////////////////////////////////////////

  public void addControllerListener(ControllerListener l)
  {
    // Listeners go straight to the controller and are not stored here. With a null or other
    // controller nothing happens, and a controller set later does not get earlier listeners.
    if (m_controller instanceof ControllerAdapter)
      ((ControllerAdapter)m_controller).addControllerListener(l);
  }

  public void removeControllerListener(ControllerListener l)
  {
    if (m_controller instanceof ControllerAdapter)
      ((ControllerAdapter)m_controller).removeControllerListener(l);
  }

  //////////////////////////////////////////////////////////////////////
  // property changes and printing
  //////////////////////////////////////////////////////////////////////

  public void addPropertyChangeListener(PropertyChangeListener l)
  {
    // Registered both with JComponent's own support and with boundSupport. The four-argument
    // firePropertyChange reaches listeners only through boundSupport.
    super.addPropertyChangeListener(l);
    if (boundSupport != null)
      boundSupport.addPropertyChangeListener(l);
  }

  public void removePropertyChangeListener(PropertyChangeListener l)
  {
    super.removePropertyChangeListener(l);
    if (boundSupport != null)
      boundSupport.removePropertyChangeListener(l);
  }

  /**
   * Tells the property change listeners of a change of the view.
   */
  protected void firePropertyChange(Object source, String propertyName, Object oldValue, Object newValue)
  {
    // source is not used; the event's source is this view, the owner of boundSupport.
    if (boundSupport != null)
      boundSupport.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * Printing of the view starts: listeners get the "PrintBegin" property change.
   */
  protected void firePrintBegin(Object source)
  {
    // The old value is null, so PropertyChangeSupport always fires, even for the same source
    // twice.
    firePropertyChange(this, "PrintBegin", null, source);
  }

  /**
   * Printing of the view ended: listeners get the "PrintEnd" property change.
   */
  protected void firePrintEnd(Object source)
  {
    firePropertyChange(this, "PrintEnd", null, source);
  }

  protected void setPrintOrPreviewMode(boolean printOrPreview)
  {
    printOrPreviewMode = printOrPreview;
  }

  public boolean isPrintOrPreviewMode()
  {
    return printOrPreviewMode;
  }

  //////////////////////////////////////////////////////////////////////
  // XML
  //////////////////////////////////////////////////////////////////////

  public void setXMLValidated(boolean validate)
  {
    m_validate = validate;
  }

  public boolean isXMLValidated()
  {
    return m_validate;
  }

  /**
   * @return the view's state as XML text; with allProperties false only what differs from the
   * defaults
   */
  public String getXML(boolean allProperties)
  {
    XMLObjectWriter out = new XMLObjectWriter();
    try
    {
      out.setIndentMode(1);
      out.writeObjectNode(getObjectNode(allProperties));
      return out.toString();
    }
    catch (BIIOException e)
    {
      getErrorHandler().error(e, getClass().getName(), "getXML(boolean allProperties)");
    }
    // After the error is reported, null is returned.
    return null;
  }

  /**
   * Restores the view's state from XML text, after a reset of the given kind (0 none, 1 to 4);
   * an invalid reset is logged and taken as 0.
   */
  public boolean setXML(String xml, int reset) throws BIIOException, BISAXException, BIParseException
  {
    // The XML is parsed before any reset. A parse error throws and leaves the view unchanged.
    XMLObjectReader reader = new XMLObjectReader(xml);
    reader.setValidationMode(m_validate);
    ObjectNode node = reader.readObjectNode();
    int mode = reset;
    if (mode < 0 || mode > 4)
    {
      getErrorHandler().log("invalid reset argument", getClass().getName(), "setXML(String xml, int reset)");
      mode = 0;
    }
    // The reset comes first, so the XML is applied on top of the defaults.
    if (mode != 0)
      resetToDefault(mode);
    setXML(node, mode);
    return true;
  }

  public void writeXML(OutputStream stream, boolean allProperties)
  {
    XMLObjectWriter out = new XMLObjectWriter(stream);
    try
    {
      out.setIndentMode(1);
      out.writeObjectNode(getObjectNode(allProperties));
    }
    catch (BIIOException e)
    {
      getErrorHandler().error(e, getClass().getName(), "writeXML(OutputStream stream, boolean allProperties)");
    }
  }

  //////////////////////////////////////////////////////////////////////
  // Persistable
  //////////////////////////////////////////////////////////////////////

  /**
   * @return the saved attributes (the ones set, merged with those given), typed by the view's
   * class and titled by its title
   */
  public PersistableAttributes getPersistableAttributes(PersistableAttributes attrs)
  {
    // The merge goes into a clone, not into m_attrs.
    PersistableAttributes ret = (m_attrs == null) ? new PersistableAttributes() : (PersistableAttributes)m_attrs.clone();
    if (attrs != null)
      ret.merge(attrs);
    String type = getClass().getName();
    // Only the simple class name is kept: "oracle.dss.dataView.Dataview" becomes "Dataview". A
    // name without a dot stays whole, because lastIndexOf gives -1.
    ret.setObjectType(type.substring(type.lastIndexOf('.') + 1));
    ret.setTitle(getDataviewTitle().getText());
    return ret;
  }

  public boolean setXMLAsString(String xml) throws BIPersistenceException
  {
    try
    {
      // With reset 0, the XML is applied over the current state. Every exception, runtime ones
      // included, is wrapped.
      return setXML(xml, 0);
    }
    catch (Exception e)
    {
      throw new BIPersistenceException(e.getMessage(), e);
    }
  }

  public void setPersistableAttributes(PersistableAttributes attrs)
  {
    m_attrs = attrs;
  }

  /**
   * @return the view's state as XML text, only what differs from the defaults
   */
  public String getXMLAsString()
  {
    return getXML(false);
  }

  /**
   * Takes the optional "persistence_errorhandler" and "persistence_locale" entries.
   */
  public void initialize(Hashtable environment)
  {
    if (environment == null)
      return;
    // A Hashtable holds no null values, so a present entry is non-null. It must still be an
    // ErrorHandler or Locale, or the cast throws.
    if (environment.containsKey("persistence_errorhandler"))
      addErrorHandler((ErrorHandler)environment.get("persistence_errorhandler"));
    if (environment.containsKey("persistence_locale"))
      setLocale((Locale)environment.get("persistence_locale"));
  }

  /**
   * @return the data source when it can be saved, or null
   */
  public AggregateInfo[] getPersistableComponents()
  {
    DataSource ds = getDataSource();
    if (ds instanceof Persistable)
      return new AggregateInfo[] { new AggregateInfo((Persistable)ds, 0) };
    return null;
  }

  /**
   * The first component is the data source to show.
   */
  public void setPersistableComponents(AggregateInfo[] components)
  {
    // Only the first entry is used, and only when it is a DataSource; everything else is ignored.
    if (components != null && components.length > 0 && components[0].getPersistable() instanceof DataSource)
      setDataSource((DataSource)components[0].getPersistable());
  }

  /**
   * Resets the view: 1 and 3 the appearance, 2 and 4 also the token substitution and error
   * handler. The XML state and the titles are reset to their defaults.
   */
  public void resetToDefault(int reset)
  {
    if (reset < 0 || reset > 4)
    {
      getErrorHandler().log("invalid reset argument", getClass().getName(), "resetToDefault(int reset)");
      return;
    }
    if (reset == 0)
    {
      getErrorHandler().log("attempt to reset to default with argument of RESET_NONE",
                            getClass().getName(), "resetToDefault(int reset)");
      return;
    }
    // These run before the parts are reset. removeErrorHandler also hands the fresh default
    // handler to the model.
    if (reset == 2 || reset == 4)
    {
      setTokenSubstitution(null);
      removeErrorHandler();
    }
    // The XML state is reset first, then the title, subtitle, footnote and paging control.
    if (getViewXML() != null)
      getViewXML().resetDataviewXML();
    m_dataviewTitle.resetToDefault(reset);
    m_dataviewSubtitle.resetToDefault(reset);
    m_dataviewFootnote.resetToDefault(reset);
    if (pagingControl != null)
      pagingControl.resetToDefault(reset);
  }

  //////////////////////////////////////////////////////////////////////
  // wait data
  //////////////////////////////////////////////////////////////////////

  /**
   * Records that a row waits for its data; the array is sized from the row count the first time.
   */
  public void setWaitDataForRow(int row, WaitData waitData)
  {
    // The array is sized once, from the extent of edge 1 at the first call, and keeps that size
    // until clearWaitDataForAllRows. With no model or data access it has 0 entries.
    if (m_waitDataForRows == null)
    {
      int rows = 0;
      try
      {
        if (m_model != null && m_model.getDataAccess() != null)
          rows = m_model.getDataAccess().getEdgeExtent(1);
      }
      catch (EdgeOutOfRangeException e)
      {
        getErrorHandler().log("edge out of range", getClass().getName(), "setWaitDataForRow");
      }
      m_waitDataForRows = new WaitData[rows];
    }
    // With an extent of 10, rows 0 to 9 are stored; row 10 or a negative row is only logged.
    if (row >= 0 && row < m_waitDataForRows.length)
      m_waitDataForRows[row] = waitData;
    else
      getErrorHandler().log("row index out of range", getClass().getName(), "setWaitDataForRow");
  }

  /**
   * @return the wait data of the row, or null when it does not wait
   */
  public WaitData getWaitDataForRow(int row)
  {
    // Rows outside the array, or any row before the first setWaitDataForRow, give null.
    if (m_waitDataForRows != null && row >= 0 && row < m_waitDataForRows.length)
      return m_waitDataForRows[row];
    return null;
  }

  public void clearWaitDataForAllRows()
  {
    m_waitDataForRows = null;
  }

  //////////////////////////////////////////////////////////////////////
  // what the data source supports
  //////////////////////////////////////////////////////////////////////

  protected void setDataUnformattedSupported(boolean b) { m_dataUnformattedSupported = b; }
  public boolean isDataUnformattedSupported() { return m_dataUnformattedSupported; }
  protected void setDataFormattedSupported(boolean b) { m_dataFormattedSupported = b; }
  protected boolean isDataFormattedSupported() { return m_dataFormattedSupported; }
  protected void setDataViewFormatSupported(boolean b) { m_dataViewFormatSupported = b; }
  public boolean isDataViewFormatSupported() { return m_dataViewFormatSupported; }
  protected void setMetadataLongLabelSupported(boolean b) { m_metaLongLabelSupported = b; }
  public boolean isMetadataLongLabelSupported() { return m_metaLongLabelSupported; }
  protected void setMetadataShortLabelSupported(boolean b) { m_metaShortLabelSupported = b; }
  public boolean isMetadataShortLabelSupported() { return m_metaShortLabelSupported; }
  protected void setMetadataViewStyleSupported(boolean b) { m_metaViewStyleSupported = b; }
  public boolean isMetadataViewStyleSupported() { return m_metaViewStyleSupported; }
  protected void setLayerMetaLongLabelSupported(boolean b) { m_layerMetaLongLabelSupported = b; }
  public boolean isLayerMetaLongLabelSupported() { return m_layerMetaLongLabelSupported; }
  protected void setLayerMetaShortLabelSupported(boolean b) { m_layerMetaShortLabelSupported = b; }
  public boolean isLayerMetaShortLabelSupported() { return m_layerMetaShortLabelSupported; }

  //////////////////////////////////////////////////////////////////////
  // changes reported by the managers
  //////////////////////////////////////////////////////////////////////

  public void dataFormatChanged()
  {
    // Only a repaint; no data is fetched again.
    repaint();
  }

  public void dataStyleChanged()
  {
    repaint();
  }

  public void metadataStyleChanged()
  {
    repaint();
  }

  /**
   * Releases what the view holds: it stops listening to its model.
   */
  public void cleanUp()
  {
    // Only the listener is removed; the model stays set and can be reached through getModel.
    if (m_model != null)
      m_model.removeModelListener(this);
  }
}
