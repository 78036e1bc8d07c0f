package oracle.dss.thin.beans;

import oracle.cabo.ui.AttributeKey;

/**
 * The namespace of the thin beans' page nodes and the keys of their attributes.
 */
public interface BIConstants
{
  /** Namespace of the nodes of the thin beans; their renderers are registered under it. */
  public static final String BI_NAMESPACE = "http://xmlns.oracle.com/bibeans";

  /** The ThinCrosstab of a crosstab node. */
  public static final AttributeKey CROSSTAB_ATTR = AttributeKey.getAttributeKey("crosstab");
  /** The ThinTable of a table node. */
  public static final AttributeKey TABLE_ATTR = AttributeKey.getAttributeKey("thinTable");
  /** The ThinGraph of a graph node. */
  public static final AttributeKey GRAPH_ATTR = AttributeKey.getAttributeKey("graph");
  /** Whether the graph image is kept in memory rather than written to a file. */
  public static final AttributeKey INMEMORY_ATTR = AttributeKey.getAttributeKey("inMemory");
  /** Whether the graph is rendered with its image map. */
  public static final AttributeKey RENDERMAP_ATTR = AttributeKey.getAttributeKey("renderMap");
  /** The ExportOptions of an export options node. */
  public static final AttributeKey EXPORT_OPTIONS_ATTR = AttributeKey.getAttributeKey("exportOptions");
  /** The PrintOptions of a print options node. */
  public static final AttributeKey PRINT_OPTIONS_ATTR = AttributeKey.getAttributeKey("printOptions");
  /** The PrinterFriendlyView of a printer friendly view node. */
  public static final AttributeKey PRINTER_FRIENDLY_VIEW_ATTR = AttributeKey.getAttributeKey("printerFriendlyView");
  /** The FindMember of a find member node. */
  public static final AttributeKey FIND_MEMBER_ATTR = AttributeKey.getAttributeKey("findMember");
  /** The ViewToolbar of a view toolbar node. */
  public static final AttributeKey VIEW_TOOLBAR_ATTR = AttributeKey.getAttributeKey("viewToolbar");
  /** The RotateTool of a rotate tool node. */
  public static final AttributeKey ROTATE_TOOL_ATTR = AttributeKey.getAttributeKey("rotateTool");
  /** The ViewTypeTool of a view type tool node. */
  public static final AttributeKey VIEW_TYPE_TOOL_ATTR = AttributeKey.getAttributeKey("viewTypeTool");
}
