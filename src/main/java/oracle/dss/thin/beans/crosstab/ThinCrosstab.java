/*
 * Presents a crosstab on top of the thin grid view. The constructor wires in a crosstab
 * controller, a model adapter, a rule-based sizing manager, a databody plus row and column pivot
 * headers as subcomponents, and a CrosstabXML helper. XML loading parses a string or stream,
 * optionally validates it against a DTD, clamps the reset level, resets defaults and then hands
 * the node to that helper. Navigation state is kept per axis, where 1 means rows and any other
 * value means columns. Data events clear that state, and outline mode is kept in step between the
 * model and the data director.
 */
package oracle.dss.thin.beans.crosstab;

import java.io.InputStream;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.dss.crosstab.CrosstabAttributes;
import oracle.dss.crosstab.CrosstabSizingManager;
import oracle.dss.crosstab.CrosstabXML;
import oracle.dss.crosstab.managers.CrosstabRuleSizing;
import oracle.dss.dataView.DataviewXML;
import oracle.dss.dataView.LocalDataSource;
import oracle.dss.thin.beans.dataView.Title;
import oracle.dss.thin.beans.gridView.GridViewDatabody;
import oracle.dss.thin.beans.gridView.GridViewHeader;
import oracle.dss.thin.beans.gridView.ThinGridView;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataDirectorException;
import oracle.dss.util.WaitDataAvailableEvent;
import oracle.dss.util.persistence.BIPersistenceException;
import oracle.dss.util.persistence.PersistableAttributes;
import oracle.dss.util.xml.BIIOException;
import oracle.dss.util.xml.BIParseException;
import oracle.dss.util.xml.BISAXException;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.XMLObjectReader;

public class ThinCrosstab extends ThinGridView
  implements CrosstabAttributes
{
  private static final boolean DEBUG = false;
  /**
   * Plain flags with getters and setters; resetToDefault does not touch them, so they survive any
   * reset level.
   */
  private boolean manualRowHeaderColumnSizingEnabled;
  private boolean manualColumnHeaderRowSizingEnabled;
  private boolean columnHighlighterVisible;
  private boolean bodyHighlighterVisible;
  private int highlighterSize;
  private boolean pivotLabelVisible;
  private int reorderType;
  private boolean rowHighlighterVisible;
  private boolean swapMembers;

  /**
   * The parts are built in a fixed order: resource bundle, controller, model, sizing manager, null
   * data source, then the databody and the two headers, which are registered as subcomponents, and
   * last the XML helper. resetToDefault later swaps the model and data source but resets these
   * subcomponents and the helper in place rather than recreating them.
   */
  public ThinCrosstab()
  {
    updateResourceBundle();

    setController(new CrosstabControllerAdapter(this));

    setCrosstabModel(new CrosstabModelAdapter(this));
    // getCrosstabSizingManager casts this field to CrosstabSizingManager, and
    // setCrosstabSizingManager has an empty body, so this assignment is what that cast relies on.
    this.m_gridViewSizingManager = new CrosstabRuleSizing(this);

    setDataSource(null);

    this.m_databody = new CrosstabDatabody(this);
    this.m_rowHeader = new RowPivotHeader(this);
    this.m_colHeader = new ColPivotHeader(this);
    addSubcomponent(this.m_databody);
    addSubcomponent(this.m_rowHeader);
    addSubcomponent(this.m_colHeader);

    this._crosstabXML = new CrosstabXML(this);
  }

  public CrosstabSizingManager getCrosstabSizingManager() {
    return ((CrosstabSizingManager)this.m_gridViewSizingManager);
  }

  /**
   * Uses the component locale when one is set and the default locale otherwise. If the bundle is
   * missing, the stack trace is printed and localStrings becomes null, and that null is what
   * getIntlCrosstabString then passes to getIntlString.
   */
  protected void updateResourceBundle()
  {
    try {
      if (getLocale() != null)
        this.localStrings = ResourceBundle.getBundle("oracle.dss.crosstab.resource.CrosstabBundle", getLocale());
      else
        this.localStrings = ResourceBundle.getBundle("oracle.dss.crosstab.resource.CrosstabBundle");
    }
    catch (MissingResourceException e) {
      e.printStackTrace();
      this.localStrings = null;
    }
  }

  /**
   * Once the superclass has handled the data, the data director's outline mode is forced to match
   * the model's. A failure is only logged, so the two can stay apart until the next data event.
   */
  public void modelDataAvailable(DataAvailableEvent data) {
    super.modelDataAvailable(data);

    if (isOutline() != getDataDirector().isOutline())
      try {
        getDataDirector().setOutline(isOutline());
      } catch (DataDirectorException e) {
        getErrorHandler().log("Failed to set outline mode on the current datasource.", getClass().getName(), "modelDataAvailable()");
      }
  }

  public void setCrosstabModel(CrosstabModel model)
  {
    setModel(model);
  }

  public CrosstabModel getCrosstabModel()
  {
    return (CrosstabModel)getModel();
  }

  public void setLocale(Locale locale) {
    super.setLocale(locale);
    updateResourceBundle();
  }

  protected CrosstabDatabody getCrosstabDatabody()
  {
    return this.m_databody;
  }

  public GridViewDatabody getDatabody()
  {
    return getCrosstabDatabody();
  }

  protected CrosstabPivotHeader getCrosstabColumnHeader()
  {
    return this.m_colHeader;
  }

  protected CrosstabPivotHeader getCrosstabRowHeader()
  {
    return this.m_rowHeader;
  }

  public GridViewHeader getColumnHeader()
  {
    return getCrosstabColumnHeader();
  }

  public GridViewHeader getRowHeader()
  {
    return getCrosstabRowHeader();
  }

  public void setIndentEnabled(boolean indentEnabled)
  {
    ((CrosstabModel)getModel()).setIndentEnabled(indentEnabled);
  }

  public boolean isIndentEnabled() {
    return ((CrosstabModel)getModel()).isIndentEnabled();
  }

  /**
   * A negative value is logged but still passed to the model. For example, -2 writes a log entry
   * and the model still receives -2.
   */
  public void setAutoIndent(int spaces) {
    if (spaces < 0) {
      getErrorHandler().log("invalid number of spaces", getClass().getName(), "setAutoIndent (int i)");
    }

    ((CrosstabModel)getModel()).setAutoIndent(spaces);
  }

  public int getAutoIndent()
  {
    return ((CrosstabModel)getModel()).getAutoIndent();
  }

  protected String getIntlCrosstabString(String key)
  {
    return getIntlString(key, this.localStrings);
  }

  /**
   * Acts only when the value changes. The model is updated first and the data director second. If
   * the director refuses, the model keeps the new value and modelDataAvailable re-attempts the
   * sync on the next data arrival.
   */
  public void setOutline(boolean outline) {
    CrosstabModel model = (CrosstabModel)getModel();

    if (isOutline() != outline) {
      model.setOutline(outline);

      try {
        getDataDirector().setOutline(outline);
      } catch (DataDirectorException e) {
        getErrorHandler().log("Failed to set outline mode on the current datasource", getClass().getName(), "setOutline()");
      }
    }
  }

  public boolean isOutline() {
    CrosstabModel model = (CrosstabModel)getModel();

    return model.isOutline();
  }

  /**
   * The superclass is asked first. Only when it returns null does ID 21 resolve to this crosstab
   * itself; any other unknown ID stays null.
   */
  public Object getComponentFromID(int s)
  {
    Object ob = super.getComponentFromID(s);

    if (ob != null) return ob;

    switch (s)
    {
    case 21:
      ob = this;
    }

    return ob;
  }

  /**
   * Mirrors getComponentFromID: a superclass name wins, ID 21 falls back to the name "Crosstab",
   * and other IDs give null.
   */
  protected String getNameFromID(int s)
  {
    String name = super.getNameFromID(s);

    if (name != null) return name;

    switch (s)
    {
    case 21:
      name = "Crosstab";
    }

    return name;
  }

  /**
   * The lite flag is passed unchanged to the XML helper, which builds the node.
   */
  protected ObjectNode getObjectNode(boolean lite)
  {
    return this._crosstabXML.getObjectNode(lite);
  }
  protected void setXML(ObjectNode con, int reset) {
    this._crosstabXML.setXML(con, reset);
  }

  protected DataviewXML getViewXML() {
    return this._crosstabXML;
  }

  /**
   * Axis 1 selects the row field; any other value, including the 0 that refreshColumnNavigator
   * uses, selects the column field.
   */
  public void setNavigationSelection(int axis, String sel) {
    if (axis == 1) this.m_rowSelection = sel; else
      this.m_colSelection = sel;
  }

  public String getNavigationSelection(int axis)
  {
    if (axis == 1) return this.m_rowSelection;

    return this.m_colSelection;
  }

  public void setDisabledNextNavigationSelection(int axis, String sel) {
    if (axis == 1) this.m_disabledNextRowSelection = sel; else
      this.m_disabledNextColSelection = sel;
  }

  public String getDisabledNextNavigationSelection(int axis)
  {
    if (axis == 1) return this.m_disabledNextRowSelection;

    return this.m_disabledNextColSelection;
  }

  public void setDisabledPrevNavigationSelection(int axis, String sel) {
    if (axis == 1) this.m_disabledPrevRowSelection = sel; else
      this.m_disabledPrevColSelection = sel;
  }

  public String getDisabledPrevNavigationSelection(int axis)
  {
    if (axis == 1) return this.m_disabledPrevRowSelection;

    return this.m_disabledPrevColSelection;
  }

  /**
   * Row-only setting with no column counterpart and no per-axis accessor. It defaults to 5, and
   * refreshNavigator leaves it as it is.
   */
  public void setRowNavigationMiddleIncrement(int increment)
  {
    this.m_rowNavigationMiddleIncrement = increment;
  }

  public int getRowNavigationMiddleIncrement() {
    return this.m_rowNavigationMiddleIncrement;
  }

  public void setRowNavigationScanExtent(int extent) {
    this.m_rowNavigationScanExtent = extent;
  }

  public int getRowNavigationScanExtent() {
    return this.m_rowNavigationScanExtent;
  }

  public void setColumnNavigationScanExtent(int extent) {
    this.m_columnNavigationScanExtent = extent;
  }

  public int getColumnNavigationScanExtent() {
    return this.m_columnNavigationScanExtent;
  }

  /**
   * Per-axis form of the two extent setters above; it writes the same fields.
   */
  public void setNavigationScanExtent(int axis, int extent) {
    if (axis == 1) this.m_rowNavigationScanExtent = extent; else
      this.m_columnNavigationScanExtent = extent;
  }

  public int getNavigationScanExtent(int axis)
  {
    if (axis == 1) return this.m_rowNavigationScanExtent;

    return this.m_columnNavigationScanExtent;
  }

  public void setNavigationError(int axis, String error) {
    if (axis == 1) this.m_rowNavigationError = error; else
      this.m_columnNavigationError = error;
  }

  public String getNavigationError(int axis)
  {
    if (axis == 1) return this.m_rowNavigationError;

    return this.m_columnNavigationError;
  }

  public Hashtable[] getNavigationLevelInfo(int axis)
  {
    if (axis == 1) return this.m_rowNavigationLevelInfo;

    return this.m_columnNavigationLevelInfo;
  }

  public void setNavigationLevelInfo(int axis, Hashtable[] levelinfo)
  {
    if (axis == 1) this.m_rowNavigationLevelInfo = levelinfo; else
      this.m_columnNavigationLevelInfo = levelinfo;
  }

  public BitSet[] getNavigationLevelInfoBitSet(int axis)
  {
    if (axis == 1) return this.m_rowNavigationLevelInfoBitSet;

    return this.m_columnNavigationLevelInfoBitSet;
  }

  public void setNavigationLevelInfoBitSet(int axis, BitSet[] levelinfo)
  {
    if (axis == 1) this.m_rowNavigationLevelInfoBitSet = levelinfo; else
      this.m_columnNavigationLevelInfoBitSet = levelinfo;
  }

  public int[] getNavigationScanCount(int axis)
  {
    if (axis == 1) return this.m_rowNavigationScanCount;

    return this.m_columnNavigationScanCount;
  }

  public void setNavigationScanCount(int axis, int[] scancount)
  {
    if (axis == 1) this.m_rowNavigationScanCount = scancount; else
      this.m_columnNavigationScanCount = scancount;
  }

  /**
   * A full data arrival refreshes both axes, columns first and then rows.
   */
  protected void refreshData(DataAvailableEvent dae) {
    super.refreshData(dae);
    refreshColumnNavigator();
    refreshRowNavigator();
  }

  /**
   * A change event refreshes only the axes it marks dirty, so a row-only change keeps the column
   * navigator state.
   */
  protected void refreshData(DataChangedEvent dce) {
    super.refreshData(dce);

    if (dce.isRowDirty()) refreshRowNavigator();
    if (dce.isColumnDirty()) refreshColumnNavigator();
  }

  protected void refreshColumnNavigator() {
    refreshNavigator(0);
  }
  protected void refreshRowNavigator() {
    refreshNavigator(1);
  }

  /**
   * Clears the derived navigation state for one axis: the disabled next and previous selections,
   * the level info in both forms, the error and the scan counts. The current selection, the scan
   * extent and the middle increment are kept.
   */
  protected void refreshNavigator(int axis) {
    setDisabledNextNavigationSelection(axis, null);
    setDisabledPrevNavigationSelection(axis, null);

    setNavigationLevelInfo(axis, null);
    setNavigationLevelInfoBitSet(axis, null);
    setNavigationError(axis, null);
    setNavigationScanCount(axis, null);
  }

  /**
   * Applies the string with reset level 0, so nothing is reset first. Any exception, including a
   * runtime one, is rethrown wrapped as BIPersistenceException with the same message.
   */
  public boolean setXMLAsString(String con) throws BIPersistenceException {
    try {
      return setXML(con, 0);
    } catch (Exception e) {
      throw new BIPersistenceException(e.getMessage(), e);
    }
  }

  public void modelWaitDataAvailable(WaitDataAvailableEvent arg1)
  {
  }

  public int getViewType()
  {
    return 0;
  }

  /**
   * Starts from a clone of the stored attributes, or a fresh object when there are none, and
   * merges the caller's attributes into it. The object type, title and version are set after the
   * merge, so attrsIn cannot override them. The title cast expects getDataviewTitle to return a
   * Title.
   */
  public PersistableAttributes getPersistableAttributes(PersistableAttributes attrsIn) {
    PersistableAttributes pa = (this.m_attrs == null) ? new PersistableAttributes() : (PersistableAttributes)this.m_attrs.clone();
    if (attrsIn != null) pa.merge(attrsIn);
    pa.setObjectType("Crosstab");
    pa.setTitle(((Title)getDataviewTitle()).getText());
    pa.setObjectTypeVersion(1);

    return pa;
  }

  /**
   * The document is parsed before the reset level is checked, so a parse exception leaves the
   * current state unchanged. A DTD syntax error is only logged and reading goes on. A reset
   * outside 0..4 is logged and treated as 0; for example 7 leads to no reset and a plain apply.
   * The method returns true whenever it does not throw.
   */
  public boolean setXML(String con, int reset)
    throws BIIOException, BISAXException, BIParseException
  {
    XMLObjectReader reader = new XMLObjectReader(con);

    if (this.m_validate) {
      reader.setValidationMode(true);
      try {
        reader.setDTD("/oracle/dss/crosstab/Crosstab.dtd", "Crosstab");
      } catch (BIParseException e) {
        getErrorHandler().log("Syntax error in DTD in line number " + e.getLineNumber(), getClass().getName(), "setXML(String xmlString, int reset)");
      }

    }

    ObjectNode obj = reader.readObjectNode();

    int r = reset;

    if ((r < 0) || (r > 4)) {
      getErrorHandler().log("invalid reset argument", getClass().getName(), "setXML(String xmlString, int reset)");
      r = 0;
    }

    if (r != 0) resetToDefault(r);
    setXML(obj, r);

    return true;
  }

  /**
   * Same sequence as setXML(String, int), but it reads from a stream; only the method name in the
   * log entries differs.
   */
  public boolean readXML(InputStream con, int reset)
    throws BIIOException, BISAXException, BIParseException
  {
    XMLObjectReader reader = new XMLObjectReader(con);

    if (this.m_validate) {
      reader.setValidationMode(true);
      try {
        reader.setDTD("/oracle/dss/crosstab/Crosstab.dtd", "Crosstab");
      } catch (BIParseException e) {
        getErrorHandler().log("Syntax error in DTD in line number " + e.getLineNumber(), getClass().getName(), "readXML(InputStream stream, int reset)");
      }

    }

    ObjectNode obj = reader.readObjectNode();

    int r = reset;

    if ((r < 0) || (r > 4)) {
      getErrorHandler().log("invalid reset argument", getClass().getName(), "readXML(InputStream stream, int reset)");

      r = 0;
    }

    if (r != 0) resetToDefault(r);
    setXML(obj, r);

    return true;
  }

  /**
   * Levels outside 0..4 and level 0 are logged and do nothing. Any other level first resets the
   * superclass. Levels 2 and 4 also install a fresh model adapter and a new LocalDataSource, and
   * then the XML helper, databody, row header and column header are reset, in that order.
   */
  public void resetToDefault(int r)
  {
    if ((r < 0) || (r > 4)) {
      getErrorHandler().log("invalid reset argument", getClass().getName(), "resetToDefault(int reset)");

      return;
    }

    if (r == 0) {
      getErrorHandler().log("attempt to reset to default with argument of RESET_NONE", getClass().getName(), "resetToDefault(int reset)");

      return;
    }

    super.resetToDefault(r);

    if ((r == 4) || (r == 2)) {
      setCrosstabModel(new CrosstabModelAdapter(this));
      setDataSource(new LocalDataSource());
    }
    this._crosstabXML.resetCrosstabXML(r);

    getCrosstabDatabody().resetToDefault(r);
    getCrosstabRowHeader().resetToDefault(r);
    getCrosstabColumnHeader().resetToDefault(r);
  }

  /**
   * Header visibility is not stored here; it is read from and written to the column and row header
   * subcomponents.
   */
  public boolean isColumnHeaderVisible()
  {
    return getCrosstabColumnHeader().isVisible();
  }

  public void setColumnHeaderVisible(boolean b)
  {
    getCrosstabColumnHeader().setVisible(b);
  }

  public boolean isRowHeaderVisible()
  {
    return getCrosstabRowHeader().isVisible();
  }

  public void setRowHeaderVisible(boolean b)
  {
    getCrosstabRowHeader().setVisible(b);
  }

  /**
   * These metadata capability flags can only be set through protected setters and start as false.
   */
  protected void setMetadataValueSupported(boolean b)
  {
    this.m_metaValueSupported = b;
  }

  public boolean isMetadataValueSupported() {
    return this.m_metaValueSupported;
  }

  protected void setMetadataIndentSupported(boolean b)
  {
    this.m_metaIndentSupported = b;
  }

  public boolean isMetadataIndentSupported() {
    return this.m_metaIndentSupported;
  }

  protected void setMetadataRelIndentSupported(boolean b)
  {
    this.m_metaRelIndentSupported = b;
  }

  public boolean isMetadataRelIndentSupported() {
    return this.m_metaRelIndentSupported;
  }

  public boolean isManualRowHeaderColumnSizingEnabled()
  {
    return this.manualRowHeaderColumnSizingEnabled;
  }

  public void setManualRowHeaderColumnSizingEnabled(boolean manualRowHeaderColumnSizingEnabled) {
    this.manualRowHeaderColumnSizingEnabled = manualRowHeaderColumnSizingEnabled;
  }

  public boolean isManualColumnHeaderRowSizingEnabled() {
    return this.manualColumnHeaderRowSizingEnabled;
  }

  public void setManualColumnHeaderRowSizingEnabled(boolean manualColumnHeaderRowSizingEnabled) {
    this.manualColumnHeaderRowSizingEnabled = manualColumnHeaderRowSizingEnabled;
  }

  public boolean isBodyHighlighterVisible() {
    return this.bodyHighlighterVisible;
  }

  public void setBodyHighlighterVisible(boolean bodyHighlighterVisible) {
    this.bodyHighlighterVisible = bodyHighlighterVisible;
  }

  public boolean isColumnHighlighterVisible() {
    return this.columnHighlighterVisible;
  }

  public void setColumnHighlighterVisible(boolean columnHighlighterVisible) {
    this.columnHighlighterVisible = columnHighlighterVisible;
  }

  public int getHighlighterSize() {
    return this.highlighterSize;
  }

  public void setHighlighterSize(int highlighterSize) {
    this.highlighterSize = highlighterSize;
  }

  public boolean isPivotLabelVisible() {
    return this.pivotLabelVisible;
  }

  public void setPivotLabelVisible(boolean pivotLabelVisible) {
    this.pivotLabelVisible = pivotLabelVisible;
  }

  public int getReorderType() {
    return this.reorderType;
  }

  public void setReorderType(int reorderType) {
    this.reorderType = reorderType;
  }

  public boolean isRowHighlighterVisible() {
    return this.rowHighlighterVisible;
  }

  public void setRowHighlighterVisible(boolean rowHighlighterVisible) {
    this.rowHighlighterVisible = rowHighlighterVisible;
  }

  public boolean isSwapMembersAllowed() {
    return this.swapMembers;
  }

  public void setSwapMembersAllowed(boolean swapMembers) {
    this.swapMembers = swapMembers;
  }

  public void setCrosstabSizingManager(CrosstabSizingManager sm)
  {
  }

  private ResourceBundle localStrings = null;
  protected boolean m_metaValueSupported = false;

  protected boolean m_metaIndentSupported = false;

  protected boolean m_metaRelIndentSupported = false;

  /**
   * Set once in the constructor. They are held as the concrete header types, but
   * getCrosstabRowHeader and getCrosstabColumnHeader return them as CrosstabPivotHeader.
   */
  protected CrosstabDatabody m_databody = null;
  protected ColPivotHeader m_colHeader = null;
  protected RowPivotHeader m_rowHeader = null;

  /**
   * Current navigation selection for each axis. refreshNavigator keeps these, unlike the disabled
   * next and previous selections below.
   */
  protected String m_rowSelection = null;
  protected String m_colSelection = null;
  protected String m_disabledNextRowSelection = null;
  protected String m_disabledNextColSelection = null;

  protected String m_disabledPrevRowSelection = null;
  protected String m_disabledPrevColSelection = null;

  /**
   * Level info per axis; refreshNavigator sets both forms back to null.
   */
  protected Hashtable[] m_columnNavigationLevelInfo = null;

  protected Hashtable[] m_rowNavigationLevelInfo = null;

  protected BitSet[] m_columnNavigationLevelInfoBitSet = null;

  protected BitSet[] m_rowNavigationLevelInfoBitSet = null;

  protected String m_columnNavigationError = null;

  protected String m_rowNavigationError = null;

  /**
   * Default scan extents are 50 for rows and 20 for columns, and they are only changed through the
   * setters.
   */
  protected int m_rowNavigationScanExtent = 50;

  protected int m_columnNavigationScanExtent = 20;

  /**
   * Scan counts per axis, cleared to null whenever that axis's navigator is refreshed.
   */
  protected int[] m_rowNavigationScanCount = null;

  protected int[] m_columnNavigationScanCount = null;

  private int m_rowNavigationMiddleIncrement = 5;
  private static final String m_method_setautoindent = "setAutoIndent (int i)";
  /**
   * Created last in the constructor. It serves getObjectNode, setXML(ObjectNode, int) and
   * getViewXML, and resetToDefault resets it in place.
   */
  private CrosstabXML _crosstabXML;
}
