// Part of the stand-in for the outside web page node framework (oracle.cabo.ui.laf.browser): the HTML
// renderer of the data table bean. A small working replacement.
package oracle.cabo.ui.laf.browser;

import java.io.IOException;
import java.util.ArrayList;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.table.ColumnBean;
import oracle.cabo.ui.beans.table.SingleSelectionBean;
import oracle.cabo.ui.beans.table.TableStyle;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.io.OutputMethod;

/**
 * Renders a TableBean: a navigation bar when its records do not fit in one block, then a table
 * with a header row (the selection column, then each column's header) and one row per data
 * object, during which that object is the context's current data object.
 */
class TableRenderer extends BlafRenderer
{
  public void render(RenderingContext context, UINode node) throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    Object name = node.getAttributeValue(context, UIConstants.NAME_ATTR);

    Object blockSize = node.getAttributeValue(context, UIConstants.BLOCK_SIZE_ATTR);
    Object maxValue = node.getAttributeValue(context, UIConstants.MAX_VALUE_ATTR);
    if (blockSize instanceof Integer && maxValue instanceof Integer &&
        ((Integer)maxValue).intValue() > ((Integer)blockSize).intValue())
    {
      Object value = node.getAttributeValue(context, UIConstants.VALUE_ATTR);
      NavRenderers.renderBar(context, name, ((Integer)blockSize).intValue(),
                             (value instanceof Integer) ? ((Integer)value).intValue() : 1,
                             1, ((Integer)maxValue).intValue(),
                             !Boolean.FALSE.equals(node.getAttributeValue(context, UIConstants.FORM_SUBMITTED_ATTR)));
    }

    Object selection = node.getAttributeValue(context, UIConstants.TABLE_SELECTION_ATTR);
    SingleSelectionBean single = (selection instanceof SingleSelectionBean) ? (SingleSelectionBean)selection : null;
    if (single != null)
      BrowserRenderers.renderPageScript(context);

    Object format = node.getAttributeValue(context, UIConstants.TABLE_FORMAT_ATTR);
    boolean banding = (format instanceof DictionaryData) &&
      "rowBanding".equals(((DictionaryData)format).get(TableStyle.TABLE_BANDING_KEY));

    // the columns
    int childCount = node.getIndexedChildCount(context);
    ArrayList columns = new ArrayList();
    for (int i = 0; i < childCount; i++)
    {
      UINode child = node.getIndexedChild(context, i);
      if (child instanceof ColumnBean)
        columns.add(child);
    }

    out.startElement("table");
    renderCommonAttributes(context, node, true);
    if (node.getAttributeValue(context, UIConstants.STYLE_CLASS_ATTR) == null)
      out.writeAttribute("class", "OraTable");
    out.writeAttribute("summary", node.getAttributeValue(context, UIConstants.SUMMARY_ATTR));
    out.writeAttribute("width", node.getAttributeValue(context, UIConstants.WIDTH_ATTR));
    out.writeAttribute("border", "1");
    out.writeAttribute("cellpadding", "2");
    out.writeAttribute("cellspacing", "0");

    // header row
    out.startElement("tr");
    if (single != null)
    {
      _startHeaderCell(out, null);
      out.writeText(single.getText());
      out.endElement("th");
    }
    for (int c = 0; c < columns.size(); c++)
    {
      UINode column = (UINode)columns.get(c);
      Object columnFormat = column.getAttributeValue(context, UIConstants.COLUMN_FORMAT_ATTR);
      _startHeaderCell(out, (columnFormat instanceof DictionaryData) ?
                            ((DictionaryData)columnFormat).get("width") : null);
      Object header = column.getAttributeValue(context, UIConstants.COLUMN_HEADER_ATTR);
      if (header instanceof UINode)
        ((UINode)header).render(context);
      else if (header != null)
        out.writeText(header.toString());
      out.endElement("th");
    }
    out.endElement("tr");

    // data rows
    Object data = node.getAttributeValue(context, UIConstants.TABLE_DATA_ATTR);
    int rows = (data instanceof DataObjectList) ? ((DataObjectList)data).getLength() : 0;
    int columnCount = columns.size() + ((single != null) ? 1 : 0);
    if (rows == 0)
    {
      out.startElement("tr");
      out.startElement("td");
      out.writeAttribute("class", "OraTableCellText");
      if (columnCount > 1)
        out.writeAttribute("colspan", Integer.valueOf(columnCount));
      Object alternateText = node.getAttributeValue(context, UIConstants.ALTERNATE_TEXT_ATTR);
      if (alternateText != null)
        out.writeText(alternateText.toString());
      out.endElement("td");
      out.endElement("tr");
    }

    DataObject oldCurrent = context.getCurrentDataObject();
    try
    {
      for (int r = 0; r < rows; r++)
      {
        context.setCurrentDataObject(((DataObjectList)data).getItem(r));
        String cellClass = (banding && (r % 2) == 1) ? "OraTableCellTextBand" : "OraTableCellText";
        out.startElement("tr");
        if (single != null)
        {
          out.startElement("td");
          out.writeAttribute("class", cellClass);
          out.writeAttribute("align", "center");
          out.startElement("input");
          out.writeAttribute("type", "radio");
          out.writeAttribute("name", name + ":selected");
          out.writeAttribute("value", Integer.toString(r));
          if (r == single.getSelectedIndex())
            out.writeAttribute("checked", "checked");
          out.endElement("input");
          out.endElement("td");
        }
        for (int c = 0; c < columns.size(); c++)
        {
          out.startElement("td");
          out.writeAttribute("class", cellClass);
          renderIndexedChildren(context, (UINode)columns.get(c));
          out.endElement("td");
        }
        out.endElement("tr");
      }
    }
    finally
    {
      context.setCurrentDataObject(oldCurrent);
    }
    out.endElement("table");
  }

  private static void _startHeaderCell(OutputMethod out, Object width) throws IOException
  {
    out.startElement("th");
    out.writeAttribute("class", "OraTableColumnHeader");
    out.writeAttribute("width", width);
  }
}
