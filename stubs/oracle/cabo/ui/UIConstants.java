// Stand-in for the outside web page node framework class oracle.cabo.ui.UIConstants: a small working replacement.
package oracle.cabo.ui;

/**
 * The namespace of the framework's own beans and the keys of their attributes.
 */
public class UIConstants
{
  /** Namespace of the framework's beans, and of the context properties it sets. */
  public static final String MARLIN_NAMESPACE = "http://xmlns.oracle.com/uix/ui";

  public static final AttributeKey ID_ATTR = AttributeKey.getAttributeKey("id");
  public static final AttributeKey STYLE_CLASS_ATTR = AttributeKey.getAttributeKey("styleClass");
  public static final AttributeKey INLINE_STYLE_ATTR = AttributeKey.getAttributeKey("inlineStyle");
  public static final AttributeKey SHORT_DESC_ATTR = AttributeKey.getAttributeKey("shortDesc");
  public static final AttributeKey ON_CLICK_ATTR = AttributeKey.getAttributeKey("onClick");
  public static final AttributeKey ON_CHANGE_ATTR = AttributeKey.getAttributeKey("onChange");
  public static final AttributeKey ON_BLUR_ATTR = AttributeKey.getAttributeKey("onBlur");
  public static final AttributeKey DESTINATION_ATTR = AttributeKey.getAttributeKey("destination");
  public static final AttributeKey SOURCE_ATTR = AttributeKey.getAttributeKey("source");
  public static final AttributeKey TEXT_ATTR = AttributeKey.getAttributeKey("text");
  public static final AttributeKey ACCESS_KEY_ATTR = AttributeKey.getAttributeKey("accessKey");
  public static final AttributeKey NAME_ATTR = AttributeKey.getAttributeKey("name");
  public static final AttributeKey VALUE_ATTR = AttributeKey.getAttributeKey("value");
  public static final AttributeKey SELECTED_ATTR = AttributeKey.getAttributeKey("selected");
  public static final AttributeKey SELECTED_INDEX_ATTR = AttributeKey.getAttributeKey("selectedIndex");
  public static final AttributeKey DISABLED_ATTR = AttributeKey.getAttributeKey("disabled");
  public static final AttributeKey MULTIPLE_ATTR = AttributeKey.getAttributeKey("multiple");
  public static final AttributeKey SIZE_ATTR = AttributeKey.getAttributeKey("size");
  public static final AttributeKey COLUMNS_ATTR = AttributeKey.getAttributeKey("columns");
  public static final AttributeKey ROWS_ATTR = AttributeKey.getAttributeKey("rows");
  public static final AttributeKey ON_BLUR_VALIDATER_ATTR = AttributeKey.getAttributeKey("onBlurValidater");
  public static final AttributeKey LABELED_NODE_ID_ATTR = AttributeKey.getAttributeKey("labeledNodeID");
  public static final AttributeKey WIDTH_ATTR = AttributeKey.getAttributeKey("width");
  public static final AttributeKey HEIGHT_ATTR = AttributeKey.getAttributeKey("height");
  public static final AttributeKey H_ALIGN_ATTR = AttributeKey.getAttributeKey("hAlign");
  public static final AttributeKey V_ALIGN_ATTR = AttributeKey.getAttributeKey("vAlign");
  public static final AttributeKey WRAPPING_DISABLED_ATTR = AttributeKey.getAttributeKey("wrappingDisabled");
  public static final AttributeKey ROW_SPAN_ATTR = AttributeKey.getAttributeKey("rowSpan");
  public static final AttributeKey COLUMN_SPAN_ATTR = AttributeKey.getAttributeKey("columnSpan");
  public static final AttributeKey HEADERS_ATTR = AttributeKey.getAttributeKey("headers");
  public static final AttributeKey SUMMARY_ATTR = AttributeKey.getAttributeKey("summary");
  public static final AttributeKey BORDER_WIDTH_ATTR = AttributeKey.getAttributeKey("borderWidth");
  public static final AttributeKey CELL_PADDING_ATTR = AttributeKey.getAttributeKey("cellPadding");
  public static final AttributeKey CELL_SPACING_ATTR = AttributeKey.getAttributeKey("cellSpacing");
  public static final AttributeKey SEPARATOR_ATTR = AttributeKey.getAttributeKey("separator");
  public static final AttributeKey MESSAGE_TYPE_ATTR = AttributeKey.getAttributeKey("messageType");
  public static final AttributeKey MESSAGE_ATTR = AttributeKey.getAttributeKey("message");
  public static final AttributeKey BLOCK_SIZE_ATTR = AttributeKey.getAttributeKey("blockSize");
  public static final AttributeKey MIN_VALUE_ATTR = AttributeKey.getAttributeKey("minValue");
  public static final AttributeKey MAX_VALUE_ATTR = AttributeKey.getAttributeKey("maxValue");
  public static final AttributeKey FORM_SUBMITTED_ATTR = AttributeKey.getAttributeKey("formSubmitted");
  public static final AttributeKey TABLE_FORMAT_ATTR = AttributeKey.getAttributeKey("tableFormat");
  public static final AttributeKey TABLE_DATA_ATTR = AttributeKey.getAttributeKey("tableData");
  public static final AttributeKey TABLE_SELECTION_ATTR = AttributeKey.getAttributeKey("tableSelection");
  public static final AttributeKey PROXIED_ATTR = AttributeKey.getAttributeKey("proxied");
  public static final AttributeKey ALTERNATE_TEXT_ATTR = AttributeKey.getAttributeKey("alternateText");
  public static final AttributeKey COLUMN_HEADER_ATTR = AttributeKey.getAttributeKey("columnHeader");
  public static final AttributeKey COLUMN_FORMAT_ATTR = AttributeKey.getAttributeKey("columnFormat");

  // Local names of the framework's beans
  public static final String TABLE_LAYOUT_NAME = "tableLayout";
  public static final String ROW_LAYOUT_NAME = "rowLayout";
  public static final String CELL_FORMAT_NAME = "cellFormat";
  public static final String FLOW_LAYOUT_NAME = "flowLayout";
  public static final String STACK_LAYOUT_NAME = "stackLayout";
  public static final String HEADER_NAME = "header";
  public static final String CONTENT_FOOTER_NAME = "contentFooter";
  public static final String SPACER_NAME = "spacer";
  public static final String SEPARATOR_NAME = "separator";
  public static final String STYLED_TEXT_NAME = "styledText";
  public static final String IMAGE_NAME = "image";
  public static final String RAW_TEXT_NAME = "rawText";
  public static final String SCRIPT_NAME = "script";
  public static final String TIP_NAME = "tip";
  public static final String MESSAGE_BOX_NAME = "messageBox";
  public static final String CHOICE_NAME = "choice";
  public static final String LIST_NAME = "list";
  public static final String OPTION_NAME = "option";
  public static final String RADIO_BUTTON_NAME = "radioButton";
  public static final String TEXT_INPUT_NAME = "textInput";
  public static final String FORM_VALUE_NAME = "formValue";
  public static final String BUTTON_NAME = "button";
  public static final String LINK_NAME = "link";
  public static final String NAVIGATION_BAR_NAME = "navigationBar";
  public static final String TABLE_NAME = "table";
  public static final String COLUMN_NAME = "column";
}
