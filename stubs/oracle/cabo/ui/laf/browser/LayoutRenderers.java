// Part of the stand-in for the outside web page node framework (oracle.cabo.ui.laf.browser): the HTML
// renderers of the layout beans. A small working replacement.
package oracle.cabo.ui.laf.browser;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.io.OutputMethod;

/**
 * Renderers of the layout beans.
 */
final class LayoutRenderers
{
  private LayoutRenderers()
  {
  }

  /** A table whose non-row children get a row (and, unless cells, a cell) of their own. */
  static class TableLayoutRenderer extends BlafRenderer
  {
    protected String getElementName(RenderingContext context, UINode node)
    {
      return "table";
    }

    protected void renderAttributes(RenderingContext context, UINode node) throws IOException
    {
      super.renderAttributes(context, node);
      OutputMethod out = context.getOutputMethod();
      out.writeAttribute("summary", node.getAttributeValue(context, UIConstants.SUMMARY_ATTR));
      out.writeAttribute("width", node.getAttributeValue(context, UIConstants.WIDTH_ATTR));
      out.writeAttribute("border", _intValue(context, node, UIConstants.BORDER_WIDTH_ATTR));
      out.writeAttribute("cellpadding", _intValue(context, node, UIConstants.CELL_PADDING_ATTR));
      out.writeAttribute("cellspacing", _intValue(context, node, UIConstants.CELL_SPACING_ATTR));
    }

    protected void renderContent(RenderingContext context, UINode node) throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      int count = node.getIndexedChildCount(context);
      for (int i = 0; i < count; i++)
      {
        UINode child = node.getIndexedChild(context, i);
        if (child == null)
          continue;
        if (child instanceof RowLayoutBean)
          child.render(context);
        else
        {
          out.startElement("tr");
          if (!(child instanceof CellFormatBean))
            out.startElement("td");
          child.render(context);
          if (!(child instanceof CellFormatBean))
            out.endElement("td");
          out.endElement("tr");
        }
      }
    }
  }

  /**
   * A table row whose non-cell children get a cell of their own; outside a table layout it is
   * written as a table of one row.
   */
  static class RowLayoutRenderer extends BlafRenderer
  {
    public void render(RenderingContext context, UINode node) throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      boolean inTable = context.getRenderedAncestor(1) instanceof TableLayoutBean;
      if (!inTable)
        _startLayoutTable(out);

      out.startElement("tr");
      renderCommonAttributes(context, node, true);
      out.writeAttribute("align", node.getAttributeValue(context, UIConstants.H_ALIGN_ATTR));

      int count = node.getIndexedChildCount(context);
      for (int i = 0; i < count; i++)
      {
        UINode child = node.getIndexedChild(context, i);
        if (child == null)
          continue;
        if (child instanceof CellFormatBean)
          child.render(context);
        else
        {
          out.startElement("td");
          child.render(context);
          out.endElement("td");
        }
      }
      out.endElement("tr");

      if (!inTable)
        out.endElement("table");
    }
  }

  /** A table cell; outside a row it is written as a table of one cell. */
  static class CellFormatRenderer extends BlafRenderer
  {
    public void render(RenderingContext context, UINode node) throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      UINode parent = context.getRenderedAncestor(1);
      boolean inRow = (parent instanceof RowLayoutBean) || (parent instanceof TableLayoutBean);
      if (!inRow)
      {
        _startLayoutTable(out);
        out.startElement("tr");
      }
      super.render(context, node);
      if (!inRow)
      {
        out.endElement("tr");
        out.endElement("table");
      }
    }

    protected String getElementName(RenderingContext context, UINode node)
    {
      return "td";
    }

    protected void renderAttributes(RenderingContext context, UINode node) throws IOException
    {
      super.renderAttributes(context, node);
      OutputMethod out = context.getOutputMethod();
      Object columnSpan = node.getAttributeValue(context, UIConstants.COLUMN_SPAN_ATTR);
      if (columnSpan instanceof Integer && ((Integer)columnSpan).intValue() > 1)
        out.writeAttribute("colspan", columnSpan);
      Object rowSpan = node.getAttributeValue(context, UIConstants.ROW_SPAN_ATTR);
      if (rowSpan instanceof Integer && ((Integer)rowSpan).intValue() > 1)
        out.writeAttribute("rowspan", rowSpan);
      out.writeAttribute("align", node.getAttributeValue(context, UIConstants.H_ALIGN_ATTR));
      out.writeAttribute("valign", node.getAttributeValue(context, UIConstants.V_ALIGN_ATTR));
      out.writeAttribute("width", node.getAttributeValue(context, UIConstants.WIDTH_ATTR));
      out.writeAttribute("height", node.getAttributeValue(context, UIConstants.HEIGHT_ATTR));
      out.writeAttribute("headers", node.getAttributeValue(context, UIConstants.HEADERS_ATTR));
    }
  }

  /** Children one below the other, with the separator node between two of them. */
  static class StackLayoutRenderer extends BlafRenderer
  {
    protected String getElementName(RenderingContext context, UINode node)
    {
      return "div";
    }

    protected void renderContent(RenderingContext context, UINode node) throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      Object separator = node.getAttributeValue(context, UIConstants.SEPARATOR_ATTR);
      int count = node.getIndexedChildCount(context);
      boolean first = true;
      for (int i = 0; i < count; i++)
      {
        UINode child = node.getIndexedChild(context, i);
        if (child == null)
          continue;
        if (!first && separator instanceof UINode)
        {
          out.startElement("div");
          ((UINode)separator).render(context);
          out.endElement("div");
        }
        first = false;
        out.startElement("div");
        child.render(context);
        out.endElement("div");
      }
    }
  }

  /** A heading (h2, h3 or h4 by how deep headers nest) followed by the children. */
  static class HeaderRenderer extends BlafRenderer
  {
    protected String getElementName(RenderingContext context, UINode node)
    {
      return "div";
    }

    protected void renderContent(RenderingContext context, UINode node) throws IOException
    {
      int depth = 0;
      for (int i = 1; context.getRenderedAncestor(i) != null; i++)
        if (context.getRenderedAncestor(i) instanceof HeaderBean)
          depth++;
      String element = (depth == 0) ? "h2" : (depth == 1) ? "h3" : "h4";
      String styleClass = (depth == 0) ? "OraHeader" : (depth == 1) ? "OraHeaderSub" : "OraHeaderSubSub";

      OutputMethod out = context.getOutputMethod();
      Object text = node.getAttributeValue(context, UIConstants.TEXT_ATTR);
      if (text != null)
      {
        out.startElement(element);
        out.writeAttribute("class", styleClass);
        out.writeText(text.toString());
        out.endElement(element);
      }
      renderIndexedChildren(context, node);
    }
  }

  /** The children under a rule. */
  static class ContentFooterRenderer extends BlafRenderer
  {
    protected String getElementName(RenderingContext context, UINode node)
    {
      return "div";
    }

    protected void renderContent(RenderingContext context, UINode node) throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      out.startElement("hr");
      out.endElement("hr");
      renderIndexedChildren(context, node);
    }
  }

  /** An empty inline block of the given size. */
  static class SpacerRenderer extends BlafRenderer
  {
    public void render(RenderingContext context, UINode node) throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      out.startElement("span");
      out.writeAttribute("style", "display:inline-block;width:" +
                         _intValue(context, node, UIConstants.WIDTH_ATTR) + "px;height:" +
                         _intValue(context, node, UIConstants.HEIGHT_ATTR) + "px");
      out.endElement("span");
    }
  }

  /** A horizontal rule. */
  static class SeparatorRenderer extends BlafRenderer
  {
    protected String getElementName(RenderingContext context, UINode node)
    {
      return "hr";
    }
  }

  private static void _startLayoutTable(OutputMethod out) throws IOException
  {
    out.startElement("table");
    out.writeAttribute("border", "0");
    out.writeAttribute("cellpadding", "0");
    out.writeAttribute("cellspacing", "0");
  }

  // An int attribute, 0 when not set
  private static Integer _intValue(RenderingContext context, UINode node,
                                   oracle.cabo.ui.AttributeKey key)
  {
    Object value = node.getAttributeValue(context, key);
    return (value instanceof Integer) ? (Integer)value : Integer.valueOf(0);
  }
}
