/*
 * Maps the grid view's display and HTML settings to and from named properties of an XML object
 * node, and can restore them to stored defaults. initDefaults fills the protected d_ fields from
 * GridViewDefaultValues. getObjectNode compares the live attributes with those fields, so unless
 * writeAll is set only changed settings are written. setXML reads each property back and applies
 * it only when the node holds it. resetGridViewXML pushes the d_ values back into the attributes.
 * Until initDefaults runs, the d_ fields hold Java's zero, false and null values, so comparisons
 * and resets use those.
 */
package oracle.dss.gridView;

import java.awt.Color;

import oracle.dss.dataView.DataviewXML;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

public class GridViewXML extends DataviewXML {

  /**
   * Text values for the htmlColumnSizing property; setXML and getObjectNode map them, in this
   * order, to the ints 0, 1 and 2 that the grid view stores.
   */
  public final static String no_column_sizing = "NO_COLUMN_SIZING";
  public final static String absolute_column_sizing = "ABSOLUTE_COLUMN_SIZING";
  public final static String relative_column_sizing = "RELATIVE_COLUMN_SIZING";

  /**
   * Text values for the banding property, mapped in this order to the banding codes 0, 1 and 2 in
   * both reading and writing.
   */
  public final static String no_banding = "NO_BANDING";
  public final static String row_banding = "ROW_BANDING";
  public final static String column_banding = "COLUMN_BANDING";

  /**
   * Keys under which each setting is stored in the object node; setXML and getObjectNode use the
   * same constant for a setting, so one name here keeps both directions in step.
   */
  public final static String a_autoFitRowCount = "autoFitRowCount";
  public final static String a_autoFitColumnCount = "autoFitColumnCount";
  public final static String a_autoFitScope = "autoFitScope";
  public final static String a_backgroundImagePath = "backgroundImagePath";
  public final static String a_hGridVisible = "hGridVisible";
  public final static String a_vGridVisible = "vGridVisible";
  public final static String a_zoomFactor = "zoomFactor";
  public final static String a_cornerComponentColor = "cornerComponentColor";
  public final static String a_cellEditingAllowed = "cellEditingAllowed";
  public final static String a_visible = "visible";
  public final static String a_gridColor = "gridColor";
  public final static String a_hGridColor = "hGridColor";
  public final static String a_vGridColor = "vGridColor";
  public final static String a_grid3D = "grid3D";
  public final static String a_cellMaxHeight = "cellMaxHeight";
  public final static String a_cellMinHeight = "cellMinHeight";
  public final static String a_cellMaxWidth = "cellMaxWidth";
  public final static String a_cellMinWidth = "cellMinWidth";
  public final static String a_enabled = "enabled";
  public final static String a_startRow = "startRow";
  public final static String a_startColumn = "startColumn";
  public final static String a_truncatedNumericDataFormat = "truncatedNumericDataFormat";
  public final static String a_manualRowSizingEnabled = "manualRowSizingEnabled";
  public final static String a_manualColumnSizingEnabled = "manualColumnSizingEnabled";
  public final static String a_columnHeaderVisible = "columnHeaderVisible";
  public final static String a_rowHeaderVisible = "rowHeaderVisible";
  public final static String a_swapAllowed = "swapAllowed";
  public final static String a_index = "index";
  public final static String a_path = "path";
  public final static String a_banding = "banding";
  public final static String a_htmlColumnSizing = "htmlColumnSizing";
  public final static String a_htmlRowBlockSize = "htmlRowBlockSize";
  public final static String a_htmlColumnBlockSize = "htmlColumnBlockSize";
  public final static String a_htmlTableCellPadding = "htmlTableCellPadding";
  public final static String a_htmlTableWidth = "htmlTableWidth";
  public final static String a_htmlTextInputSize = "htmlTextInputSize";

  /**
   * Names for the format count settings; the counts themselves are only restored by
   * resetGridViewXML from d_formatCount and d_toolbarFormatCount.
   */
  public final static String a_toolbarFormatCount = "toolbarFormatCount";
  public final static String a_formatCount = "formatCount";
  public final static String a_UIFormats = "UIFormats";
  


  /**
   * Snapshot of defaults filled by initDefaults; getObjectNode compares the live grid view against
   * these fields to decide what to write, and resetGridViewXML copies them back into the grid
   * view.
   */
  protected boolean d_manualRowSizingEnabled;
  protected boolean d_manualColumnSizingEnabled;
  protected int d_autoFitRowCount;
  protected int d_autoFitColumnCount;
  protected int d_autoFitScope;
  protected String d_backgroundImagePath;
  protected int d_startRow;
  protected int d_startColumn;
  protected boolean d_hGridVisible;
  protected boolean d_vGridVisible;
  protected int d_zoomFactor;
  /**
   * Held as a packed int from Color.getRGB, so it can be compared with getRGB of the current color
   * and turned back into a Color with new Color(int).
   */
  protected int d_cornerComponentColor;
  protected boolean d_cellEditingAllowed;
  protected boolean d_visible;
  /**
   * Packed RGB default for the grid lines; resetGridViewXML restores it through setGridColor.
   */
  protected int d_gridColor;
  protected boolean d_grid3D;
  protected int d_cellMaxHeight;
  protected int d_cellMinHeight;
  protected int d_cellMaxWidth;
  protected int d_cellMinWidth;
  protected boolean d_enabled;
  /**
   * Holds 0, 1 or 2, the codes that setXML and getObjectNode pair with FILL_WITH_HASHMARKS,
   * TRUNCATE_WITHOUT_ELLIPSIS and TRUNCATE_WITH_ELLIPSIS.
   */
  protected int d_truncatedNumericDataFormat;
  protected boolean d_columnHeaderVisible;
  protected boolean d_rowHeaderVisible;
  protected boolean d_swapAllowed;
  /**
   * Holds the banding code 0, 1 or 2, matching no_banding, row_banding and column_banding.
   */
  protected int d_banding;

  // default values for HTML generation
  protected int d_htmlColumnSizing;
  protected int d_htmlRowBlockSize;
  protected int d_htmlColumnBlockSize;
  /**
   * An Integer rather than an int so that the setting can be null; getObjectNode writes null as an
   * empty string and setXML reads an empty string back as null.
   */
  protected java.lang.Integer d_htmlTableCellPadding;
  /**
   * May be null; as with cell padding, null is written as an empty string and an empty string is
   * read back as null.
   */
  protected java.lang.String d_htmlTableWidth;
  protected int d_htmlTextInputSize;

  protected int d_toolbarFormatCount;
  protected int d_formatCount;

  /**
   * The attributes object that every method here reads from and writes to; the same object is
   * handed to the superclass, which handles the data view settings.
   */
  private GridViewAttributes _gridview;

  /**
   * Creates an instance of this class for the given grid view attributes.
   */
  public GridViewXML( GridViewAttributes attributes ) {
    super( attributes );
    // Kept with its grid view type so the grid-specific getters and setters can be called without
    // a cast.
    _gridview = attributes;
  }

  /**
   * Initialize default values.
   */
  protected void initDefaults(GridViewDefaultValues def) {
    // Superclass defaults are filled first so that the grid view values set below are not replaced
    // by them.
    super.initDefaults(def);

    d_manualRowSizingEnabled = GridViewDefaultValues.isManualRowSizingEnabled();
    d_manualColumnSizingEnabled = GridViewDefaultValues.isManualColumnSizingEnabled();
    // d_drillingEnabled is inherited rather than declared here, and unlike the other defaults it
    // is read from the def instance instead of a static GridViewDefaultValues method.
    d_drillingEnabled = def.isDrillingEnabled();
    d_autoFitRowCount = GridViewDefaultValues.getAutoFitRowCount();
    d_autoFitColumnCount = GridViewDefaultValues.getAutoFitColumnCount();
    d_autoFitScope = GridViewDefaultValues.getAutoFitScope();
    d_backgroundImagePath = GridViewDefaultValues.getBackgroundImagePath();
    d_startRow = GridViewDefaultValues.getStartRow();
    d_startColumn = GridViewDefaultValues.getStartColumn();
    d_hGridVisible = GridViewDefaultValues.isHGridVisible();
    d_vGridVisible = GridViewDefaultValues.isVGridVisible();
    d_zoomFactor = GridViewDefaultValues.getZoomFactor();
    d_cornerComponentColor = GridViewDefaultValues.getCornerComponentColor();
    d_cellEditingAllowed = GridViewDefaultValues.isCellEditingAllowed();
    d_visible = GridViewDefaultValues.isVisible();
    d_gridColor = GridViewDefaultValues.getGridColor();
    d_grid3D = GridViewDefaultValues.isGrid3D();
    d_cellMaxHeight = GridViewDefaultValues.getCellMaxHeight();
    d_cellMinHeight = GridViewDefaultValues.getCellMinHeight();
    d_cellMaxWidth = GridViewDefaultValues.getCellMaxWidth();
    d_cellMinWidth = GridViewDefaultValues.getCellMinWidth();
    d_enabled = GridViewDefaultValues.isEnabled();
    d_truncatedNumericDataFormat = GridViewDefaultValues.getTruncatedNumericDataFormat();
    d_columnHeaderVisible = GridViewDefaultValues.isColumnHeaderVisible();
    d_rowHeaderVisible = GridViewDefaultValues.isRowHeaderVisible();
    d_swapAllowed = GridViewDefaultValues.isSwapAllowed();
    d_banding = GridViewDefaultValues.getBanding();

    // default values for HTML generation
    d_htmlColumnSizing = GridViewDefaultValues.getHTMLColumnSizing();
    d_htmlRowBlockSize = GridViewDefaultValues.getHTMLRowBlockSize();
    d_htmlColumnBlockSize = GridViewDefaultValues.getHTMLColumnBlockSize();
    // May be null; getObjectNode and resetGridViewXML both handle a null default for padding and
    // width.
    d_htmlTableCellPadding = GridViewDefaultValues.getHTMLTableCellPadding();
    d_htmlTableWidth = GridViewDefaultValues.getHTMLTableWidth();
    d_htmlTextInputSize = GridViewDefaultValues.getHTMLTextInputSize();

    // These counts are not written by getObjectNode; they only feed resetGridViewXML.
    d_formatCount = GridViewDefaultValues.getUIFormatCount();
    d_toolbarFormatCount = GridViewDefaultValues.getToolbarUIFormatCount();

  }

  /*
  * Set the grid view properties from an ObjectNode
  *
  * @param node The ObjectNode containing the properties to set into the grid view
  */
  public void setXML( ObjectNode node ) {
    // The superclass applies its own properties first; each property below is applied only if the
    // node holds it, so a partial node changes only the settings it names.
    super.setXML(node);

    // start row
    PropertyNode prop = ((BaseObjectNode)node).getProperty(a_startRow);
    if ( prop != null ) {
        _gridview.setStartRow(prop.getValueAsInteger());
    }
    // start column
    prop = ((BaseObjectNode)node).getProperty(a_startColumn);
    if ( prop != null ) {
        _gridview.setStartColumn(prop.getValueAsInteger());
    }
    // autoFitColumnCount
    prop = ((BaseObjectNode)node).getProperty(a_autoFitColumnCount);
    if ( prop != null ) {
        _gridview.setAutoFitColumnCount(prop.getValueAsInteger());
    }
    // autoFitRowCount
    prop = ((BaseObjectNode)node).getProperty(a_autoFitRowCount);
    if ( prop != null ) {
        _gridview.setAutoFitRowCount(prop.getValueAsInteger());
    }
    // autoFitScope
    prop = ((BaseObjectNode)node).getProperty(a_autoFitScope);
    if ( prop != null ) {
        // The stored text is turned into the int scope by GridView.convertAutoFitScopeToInt, the
        // counterpart of convertAutoFitScopeToString used when writing.
        _gridview.setAutoFitScope(GridView.convertAutoFitScopeToInt(prop.getValueAsString()));
    }
    prop = ((BaseObjectNode)node).getProperty(a_backgroundImagePath);
    if ( prop != null ) {
        _gridview.setBackgroundImagePath(prop.getValueAsString());
    }
    prop=((BaseObjectNode)node).getProperty(a_hGridVisible);
    if ( prop != null ) {
        _gridview.setHGridVisible(prop.getValueAsBoolean()); 
    }
    prop=((BaseObjectNode)node).getProperty(a_vGridVisible);
    if ( prop != null ) {
        _gridview.setVGridVisible(prop.getValueAsBoolean());
    }
    prop=((BaseObjectNode)node).getProperty(a_cornerComponentColor);
    if (prop != null) {
        // Colors are stored as hex text; GridView.hexStringToInt gives the int for new Color(int),
        // matching the GridView.toHexString of getRGB written by getObjectNode.
        _gridview.setCornerComponentColor(new Color(GridView.hexStringToInt(prop.getValueAsString())));
    }
    prop=((BaseObjectNode)node).getProperty(a_cellEditingAllowed);
    if ( prop !=null ) {
        _gridview.setCellEditingAllowed(prop.getValueAsBoolean());
    }
    prop=((BaseObjectNode)node).getProperty(a_swapAllowed);
    if ( prop != null ) {
        _gridview.setSwapAllowed(prop.getValueAsBoolean());
    }
    prop=((BaseObjectNode)node).getProperty(a_visible);
    if ( prop != null ) {
        _gridview.setVisible(prop.getValueAsBoolean());
    }
    prop=((BaseObjectNode)node).getProperty(a_grid3D);
    if ( prop != null ) {
        _gridview.setGrid3D(prop.getValueAsBoolean());
    }
    prop=((BaseObjectNode)node).getProperty(a_cellMaxHeight);
    if ( prop != null ) {
        _gridview.setCellMaxHeight(prop.getValueAsInteger());
    }
    prop=((BaseObjectNode)node).getProperty(a_cellMinHeight);
    if ( prop != null ) {
        _gridview.setCellMinHeight(prop.getValueAsInteger());
    }
    prop=((BaseObjectNode)node).getProperty(a_cellMaxWidth);
    if (prop != null) {
        _gridview.setCellMaxWidth(prop.getValueAsInteger());
    }
    prop=((BaseObjectNode)node).getProperty(a_cellMinWidth);
    if (prop != null) {
        _gridview.setCellMinWidth(prop.getValueAsInteger());
    }
    prop=((BaseObjectNode)node).getProperty(a_manualRowSizingEnabled);
    if ( prop != null ) {
        _gridview.setManualRowSizingEnabled( prop.getValueAsBoolean());
    }
    prop=((BaseObjectNode)node).getProperty(a_manualColumnSizingEnabled);
    if ( prop != null ) {
       _gridview.setManualColumnSizingEnabled(prop.getValueAsBoolean() );
    }
    prop=((BaseObjectNode)node).getProperty(a_truncatedNumericDataFormat);
    if (prop != null ) {
        // Matching is exact and case sensitive: "TRUNCATE_WITH_ELLIPSIS" sets 2, while an unknown
        // string such as "truncate_with_ellipsis" matches no branch and leaves the current format
        // unchanged.
        String str = prop.getValueAsString();
        if(str.equals("FILL_WITH_HASHMARKS")){
          _gridview.setTruncatedNumericDataFormat(0);
        }else if(str.equals("TRUNCATE_WITHOUT_ELLIPSIS")){
          _gridview.setTruncatedNumericDataFormat(1);
        }else if(str.equals("TRUNCATE_WITH_ELLIPSIS")){
          _gridview.setTruncatedNumericDataFormat(2);
        }
    }
    prop = ((BaseObjectNode)node).getProperty(a_enabled);
    if ( prop != null ) {
        _gridview.setEnabled(prop.getValueAsBoolean());
    }
    prop=((BaseObjectNode)node).getProperty(a_gridColor);
    if (prop != null) {
        _gridview.setGridColor(new Color(GridView.hexStringToInt(prop.getValueAsString())));
    }
    prop=((BaseObjectNode)node).getProperty(a_hGridColor);
    if (prop != null) {
        _gridview.setHGridColor(new Color(GridView.hexStringToInt(prop.getValueAsString())));
    }
    prop=((BaseObjectNode)node).getProperty(a_vGridColor);
    if (prop != null) {
        _gridview.setVGridColor(new Color(GridView.hexStringToInt(prop.getValueAsString())));
    }
    prop=((BaseObjectNode)node).getProperty(a_columnHeaderVisible);
    if ( prop != null ) {
        _gridview.setColumnHeaderVisible(prop.getValueAsBoolean());
    }
    prop=((BaseObjectNode)node).getProperty(a_rowHeaderVisible);
    if ( prop != null ) {
        _gridview.setRowHeaderVisible(prop.getValueAsBoolean());
    }
    prop=((BaseObjectNode)node).getProperty(a_banding);
    if ( prop != null ) {
        String str = prop.getValueAsString();
        // Unlike the truncation format, an unrecognized banding string falls through to the
        // initial 0, so a value such as "DIAGONAL" sets no banding.
        int intValue = 0;
        if (str.equals(no_banding)) intValue = 0;
        else if (str.equals(row_banding)) intValue = 1;
        else if (str.equals(column_banding)) intValue = 2;
        _gridview.setBanding(intValue);
    }

   // initialize HTML table structure properties
   prop = ((BaseObjectNode)node).getProperty(a_htmlColumnSizing);
   if ( prop != null ) {
        String str = prop.getValueAsString();
        // As with banding, text matching none of the three constants falls back to 0, the same
        // code as NO_COLUMN_SIZING.
        int intValue = 0;
        if(str.equals(no_column_sizing)) intValue = 0;
        else if (str.equals(absolute_column_sizing)) intValue = 1;
        else if (str.equals(relative_column_sizing)) intValue = 2;
        _gridview.setHTMLColumnSizing(intValue);
    }

   prop = ((BaseObjectNode)node).getProperty(a_htmlColumnBlockSize);
   if ( prop != null ) {
        _gridview.setHTMLColumnBlockSize(prop.getValueAsInteger());
    }

   prop = ((BaseObjectNode)node).getProperty(a_htmlRowBlockSize);
   if ( prop != null ) {
        _gridview.setHTMLRowBlockSize(prop.getValueAsInteger());
    }

   prop = ((BaseObjectNode)node).getProperty(a_htmlTableCellPadding);
   if ( prop != null ) {
        // An empty value clears the padding to null; otherwise the value is read as an integer, so
        // "4" becomes Integer 4.
        String value = prop.getValueAsString();
        if ((value == null) || (value.length() == 0))
             _gridview.setHTMLTableCellPadding(null);
        else
             _gridview.setHTMLTableCellPadding(new Integer(prop.getValueAsInteger()));
    }
    prop = ((BaseObjectNode)node).getProperty(a_htmlTableWidth);
   if ( prop != null ) {
        // Width stays as text, so a value such as "100%" passes through unchanged; only empty text
        // becomes null.
        String value = prop.getValueAsString();
        if ((value == null) || (value.length() == 0))
             _gridview.setHTMLTableWidth(null);
        else
             _gridview.setHTMLTableWidth(value);
    }
   prop = ((BaseObjectNode)node).getProperty(a_htmlTextInputSize);
   if ( prop != null ) {
        _gridview.setHTMLTextInputSize(prop.getValueAsInteger());
    }
  }
  /*
  * Writes the grid view properties into the given ObjectNode.
  * 
  * @param writeAll Identify all properties to be written or just properties 
  * that are not default values.
  * @return The ObjectNode containing the grid view properties
  */
  public ObjectNode getObjectNode(ObjectNode node, boolean writeAll) {
    // The superclass writes its properties into the same node first; the node passed in is filled
    // and then returned.
    super.getObjectNode(node, writeAll);

    // start row
    if(writeAll || _gridview.getStartRow() != d_startRow)
        ((BaseObjectNode)node).addProperty(a_startRow,_gridview.getStartRow());

    // start column
    if(writeAll || _gridview.getStartColumn() != d_startColumn)
        ((BaseObjectNode)node).addProperty(a_startColumn,_gridview.getStartColumn());

    // autoFitColumnCount
    if(writeAll || _gridview.getAutoFitColumnCount() != d_autoFitColumnCount)
        ((BaseObjectNode)node).addProperty(a_autoFitColumnCount,_gridview.getAutoFitColumnCount());

    // autoFitRowCount
    if(writeAll || _gridview.getAutoFitRowCount() != d_autoFitRowCount)
        ((BaseObjectNode)node).addProperty(a_autoFitRowCount,_gridview.getAutoFitRowCount());

    // autoFitScope
    if(writeAll || _gridview.getAutoFitScope() != d_autoFitScope)
        ((BaseObjectNode)node).addProperty(a_autoFitScope,GridView.convertAutoFitScopeToString(_gridview.getAutoFitScope()));

    // backgroundImagePath
    if(writeAll || _gridview.getBackgroundImagePath() != d_backgroundImagePath )
        ((BaseObjectNode)node).addProperty(a_backgroundImagePath,_gridview.getBackgroundImagePath());

    // hGridVisible
    if( writeAll || _gridview.isHGridVisible() != d_hGridVisible )
        ((BaseObjectNode)node).addProperty(a_hGridVisible,_gridview.isHGridVisible());

    // vGridVisible
    if( writeAll || _gridview.isVGridVisible() != d_vGridVisible )
        ((BaseObjectNode)node).addProperty(a_vGridVisible,_gridview.isVGridVisible());

    // A null corner color is never written, even with writeAll; otherwise its getRGB value is
    // compared to the packed default and written as hex text.
    if( (_gridview.getCornerComponentColor() != null) && (writeAll || (_gridview.getCornerComponentColor().getRGB() != d_cornerComponentColor)) )
        ((BaseObjectNode)node).addProperty(a_cornerComponentColor,GridView.toHexString(_gridview.getCornerComponentColor().getRGB()));

    if( writeAll || _gridview.isCellEditingAllowed() != d_cellEditingAllowed )
        ((BaseObjectNode)node).addProperty(a_cellEditingAllowed, _gridview.isCellEditingAllowed());

    if( writeAll || _gridview.isSwapAllowed() != d_swapAllowed )
        ((BaseObjectNode)node).addProperty(a_swapAllowed, _gridview.isSwapAllowed());

    if( writeAll || _gridview.isVisible() != d_visible)
        ((BaseObjectNode)node).addProperty(a_visible, _gridview.isVisible());

    // Both the horizontal and the vertical grid color are compared against the single d_gridColor
    // default; no separate per-direction defaults exist. A null color is not written, even with
    // writeAll.
    if((_gridview.getHGridColor() != null) && (writeAll || _gridview.getHGridColor().getRGB() != d_gridColor))
        ((BaseObjectNode)node).addProperty(a_hGridColor, GridView.toHexString(_gridview.getHGridColor().getRGB()));
        if((_gridview.getVGridColor() != null) && (writeAll || _gridview.getVGridColor().getRGB() != d_gridColor))
            ((BaseObjectNode)node).addProperty(a_vGridColor, GridView.toHexString(_gridview.getVGridColor().getRGB()));

    if(writeAll || _gridview.isGrid3D() != d_grid3D )
        ((BaseObjectNode)node).addProperty(a_grid3D, _gridview.isGrid3D());

    if(writeAll || _gridview.getCellMaxHeight() != d_cellMaxHeight )
        ((BaseObjectNode)node).addProperty(a_cellMaxHeight, _gridview.getCellMaxHeight());

    if( writeAll || _gridview.getCellMinHeight() != d_cellMinHeight )
        ((BaseObjectNode)node).addProperty(a_cellMinHeight, _gridview.getCellMinHeight());

    if(writeAll || _gridview.getCellMaxWidth() != d_cellMaxWidth)
        ((BaseObjectNode)node).addProperty(a_cellMaxWidth, _gridview.getCellMaxWidth());

    if( writeAll || _gridview.getCellMinWidth() != d_cellMinWidth )
        ((BaseObjectNode)node).addProperty(a_cellMinWidth, _gridview.getCellMinWidth());

    if( writeAll || _gridview.isManualRowSizingEnabled() != d_manualRowSizingEnabled )
        ((BaseObjectNode)node).addProperty(a_manualRowSizingEnabled, _gridview.isManualRowSizingEnabled());

    if( writeAll || _gridview.isManualColumnSizingEnabled() != d_manualColumnSizingEnabled )
        ((BaseObjectNode)node).addProperty(a_manualColumnSizingEnabled, _gridview.isManualColumnSizingEnabled());

    if( writeAll || _gridview.isEnabled() != d_enabled )
        ((BaseObjectNode)node).addProperty(a_enabled, _gridview.isEnabled());

    // Only codes 0 to 2 have a text form, so any other code writes nothing even when writeAll is
    // set.
    if( writeAll || _gridview.getTruncatedNumericDataFormat() != d_truncatedNumericDataFormat){
      int trunc = _gridview.getTruncatedNumericDataFormat();
      if(trunc == 0 )
        ((BaseObjectNode)node).addProperty(a_truncatedNumericDataFormat, "FILL_WITH_HASHMARKS");
      else if(trunc == 1 )
        ((BaseObjectNode)node).addProperty(a_truncatedNumericDataFormat, "TRUNCATE_WITHOUT_ELLIPSIS");
      else if( trunc == 2 )
        ((BaseObjectNode)node).addProperty(a_truncatedNumericDataFormat, "TRUNCATE_WITH_ELLIPSIS");
    }


    if( writeAll || _gridview.isColumnHeaderVisible() != d_columnHeaderVisible )
        ((BaseObjectNode)node).addProperty(a_columnHeaderVisible, _gridview.isColumnHeaderVisible());

    if( writeAll || _gridview.isRowHeaderVisible() != d_rowHeaderVisible )
        ((BaseObjectNode)node).addProperty(a_rowHeaderVisible, _gridview.isRowHeaderVisible());

    // The switch starts from no_banding, so a code outside 0 to 2 is written as NO_BANDING, which
    // setXML reads back as 0.
    if( writeAll || _gridview.getBanding() != d_banding ) {
        String value = no_banding;
        switch (_gridview.getBanding()) {
          case 0: value = no_banding;break;
          case 1: value = row_banding;break;
          case 2: value = column_banding;break;
        }
        ((BaseObjectNode)node).addProperty(a_banding, value);
    }

    // write HTML table structure properties
    if( writeAll || _gridview.getHTMLColumnSizing() != d_htmlColumnSizing ) {
      // As with banding, a code outside 0 to 2 keeps the initial no_column_sizing text.
      String value = no_column_sizing;
      switch (_gridview.getHTMLColumnSizing()) {
        case 0: value = no_column_sizing;break;
        case 1: value = absolute_column_sizing;break;
        case 2: value = relative_column_sizing;break;
      }
      ((BaseObjectNode)node).addProperty(a_htmlColumnSizing, value);

    }

    if( writeAll || _gridview.getHTMLColumnBlockSize() != d_htmlColumnBlockSize )
      ((BaseObjectNode)node).addProperty(a_htmlColumnBlockSize, _gridview.getHTMLColumnBlockSize());

      
    if( writeAll || _gridview.getHTMLRowBlockSize() != d_htmlRowBlockSize )
      ((BaseObjectNode)node).addProperty(a_htmlRowBlockSize, _gridview.getHTMLRowBlockSize());


    // The padding counts as changed when exactly one of current and default is null, or when both
    // are set with different int values; a current null against a default of 2 writes an empty
    // string, which setXML turns back into null.
    if(writeAll || (_gridview.getHTMLTableCellPadding() != null && d_htmlTableCellPadding == null) ||
        (_gridview.getHTMLTableCellPadding() == null && d_htmlTableCellPadding != null) ||
        (_gridview.getHTMLTableCellPadding() != null && d_htmlTableCellPadding != null &&
             _gridview.getHTMLTableCellPadding().intValue() != d_htmlTableCellPadding.intValue()))
    {
      if (_gridview.getHTMLTableCellPadding() == null)
        ((BaseObjectNode)node).addProperty(a_htmlTableCellPadding, "");
      else
        ((BaseObjectNode)node).addProperty(a_htmlTableCellPadding, _gridview.getHTMLTableCellPadding().intValue());
    }


    // Same null-aware test as for padding, but set widths are compared with equals, so "100%" and
    // "100%" count as equal even as distinct String objects.
    if(writeAll || (_gridview.getHTMLTableWidth() != null && d_htmlTableWidth == null) ||
        (_gridview.getHTMLTableWidth() == null && d_htmlTableWidth != null) ||
        ((_gridview.getHTMLTableWidth() != null && d_htmlTableWidth != null) &&
            !(_gridview.getHTMLTableWidth().equals(d_htmlTableWidth))))
    {
      if (_gridview.getHTMLTableWidth() == null)
        ((BaseObjectNode)node).addProperty(a_htmlTableWidth, "");
      else
        ((BaseObjectNode)node).addProperty(a_htmlTableWidth, _gridview.getHTMLTableWidth());
    }


    if( writeAll || _gridview.getHTMLTextInputSize() != d_htmlTextInputSize )
      ((BaseObjectNode)node).addProperty(a_htmlTextInputSize, _gridview.getHTMLTextInputSize());

    // The returned node is the same object that was passed in.
    return node;
  }

 /**
  * Reset the values to their original values
  */
  public void resetGridViewXML() {
    // Pushes each grid view default back into the attributes; colors are rebuilt from their packed
    // ints with new Color, and the grid color goes through setGridColor alone rather than the
    // separate horizontal and vertical setters. Drilling and other superclass defaults are not set
    // by this method.
    _gridview.setAutoFitRowCount(d_autoFitRowCount );
    _gridview.setAutoFitColumnCount(d_autoFitColumnCount );
    _gridview.setAutoFitScope(d_autoFitScope );
    _gridview.setBackgroundImagePath( d_backgroundImagePath );
    _gridview.setHGridVisible( d_hGridVisible );
    _gridview.setVGridVisible(d_vGridVisible );
    _gridview.setCellEditingAllowed(d_cellEditingAllowed );
    _gridview.setVisible(d_visible );
    _gridview.setGridColor(new Color(d_gridColor ));
    _gridview.setGrid3D(d_grid3D );
    _gridview.setCellMaxHeight(d_cellMaxHeight );
    _gridview.setCellMinHeight(d_cellMinHeight );
    _gridview.setCellMaxWidth(d_cellMaxWidth );
    _gridview.setCellMinWidth(d_cellMinWidth );
    _gridview.setManualRowSizingEnabled(d_manualRowSizingEnabled );
    _gridview.setManualColumnSizingEnabled(d_manualColumnSizingEnabled );
    _gridview.setEnabled(d_enabled );
    _gridview.setTruncatedNumericDataFormat(d_truncatedNumericDataFormat );
    _gridview.setStartRow(d_startRow );
    _gridview.setStartColumn(d_startColumn );
    _gridview.setCornerComponentColor(new Color(d_cornerComponentColor) );
    _gridview.setSwapAllowed(d_swapAllowed );
    _gridview.setColumnHeaderVisible(d_columnHeaderVisible );
    _gridview.setRowHeaderVisible(d_rowHeaderVisible );
    _gridview.setBanding(d_banding);

    // reset HTML table structure properties
    _gridview.setHTMLColumnSizing(d_htmlColumnSizing);
    _gridview.setHTMLColumnBlockSize(d_htmlColumnBlockSize);
    _gridview.setHTMLRowBlockSize(d_htmlRowBlockSize);
    // Padding and width are passed as they are, so a null default sets null.
    _gridview.setHTMLTableCellPadding(d_htmlTableCellPadding);
    _gridview.setHTMLTableWidth(d_htmlTableWidth);
    _gridview.setHTMLTextInputSize(d_htmlTextInputSize);


    // The format counts are restored here, though getObjectNode and setXML do not carry them.
    _gridview.setUIFormatCount(d_formatCount);
    _gridview.setToolbarUIFormatCount(d_toolbarFormatCount);
  }
  /**
  * Sets the default Corner Component color 
  *
  * @param color - The default corner component color.
  */
  public void setDefaultCornerComponentColor(Color color)
  {
    // Changes only the stored default used by getObjectNode's comparison and by resetGridViewXML,
    // not the current corner color; a null color throws NullPointerException at getRGB.
    d_cornerComponentColor = color.getRGB();
  }


}

//end public class GridViewXML
