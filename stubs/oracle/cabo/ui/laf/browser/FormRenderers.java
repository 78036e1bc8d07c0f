// Part of the stand-in for the outside web page node framework (oracle.cabo.ui.laf.browser): the HTML
// renderers of the form field beans. A small working replacement.
package oracle.cabo.ui.laf.browser;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.validate.DecimalValidater;

/**
 * Renderers of form fields.
 */
final class FormRenderers
{
  private FormRenderers()
  {
  }

  /** A select element of a ChoiceBean or ListBean, with its options. */
  static class OptionContainerRenderer extends BlafRenderer
  {
    public void render(RenderingContext context, UINode node) throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      out.startElement("select");
      renderCommonAttributes(context, node, true);
      out.writeAttribute("name", node.getAttributeValue(context, UIConstants.NAME_ATTR));
      out.writeAttribute("size", node.getAttributeValue(context, UIConstants.SIZE_ATTR));
      if (Boolean.TRUE.equals(node.getAttributeValue(context, UIConstants.MULTIPLE_ATTR)))
        out.writeAttribute("multiple", "multiple");
      if (Boolean.TRUE.equals(node.getAttributeValue(context, UIConstants.DISABLED_ATTR)))
        out.writeAttribute("disabled", "disabled");
      out.writeAttribute("onchange", node.getAttributeValue(context, UIConstants.ON_CHANGE_ATTR));

      Object selectedIndex = node.getAttributeValue(context, UIConstants.SELECTED_INDEX_ATTR);
      int selected = (selectedIndex instanceof Integer) ? ((Integer)selectedIndex).intValue() : -1;
      int count = node.getIndexedChildCount(context);
      for (int i = 0; i < count; i++)
      {
        UINode child = node.getIndexedChild(context, i);
        if (child instanceof OptionBean)
          _renderOption(context, child, i == selected);
        else if (child != null)
          child.render(context);
      }
      out.endElement("select");
    }
  }

  /** An option outside a select container. */
  static class OptionRenderer extends BlafRenderer
  {
    public void render(RenderingContext context, UINode node) throws IOException
    {
      _renderOption(context, node, false);
    }
  }

  /** A radio button in a label with its text. */
  static class RadioButtonRenderer extends BlafRenderer
  {
    public void render(RenderingContext context, UINode node) throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      out.startElement("label");
      out.writeAttribute("class", node.getAttributeValue(context, UIConstants.STYLE_CLASS_ATTR));
      out.startElement("input");
      out.writeAttribute("type", "radio");
      out.writeAttribute("id", node.getAttributeValue(context, UIConstants.ID_ATTR));
      out.writeAttribute("name", node.getAttributeValue(context, UIConstants.NAME_ATTR));
      out.writeAttribute("value", node.getAttributeValue(context, UIConstants.VALUE_ATTR));
      if (Boolean.TRUE.equals(node.getAttributeValue(context, UIConstants.SELECTED_ATTR)))
        out.writeAttribute("checked", "checked");
      out.writeAttribute("title", node.getAttributeValue(context, UIConstants.SHORT_DESC_ATTR));
      out.writeAttribute("onclick", node.getAttributeValue(context, UIConstants.ON_CLICK_ATTR));
      out.endElement("input");
      Object text = node.getAttributeValue(context, UIConstants.TEXT_ATTR);
      if (text != null)
        out.writeText(text.toString());
      out.endElement("label");
    }
  }

  /** A text field, or a text area when the bean has more than one row. */
  static class TextInputRenderer extends BlafRenderer
  {
    public void render(RenderingContext context, UINode node) throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      Object rows = node.getAttributeValue(context, UIConstants.ROWS_ATTR);
      boolean area = (rows instanceof Integer) && ((Integer)rows).intValue() > 1;
      Object text = node.getAttributeValue(context, UIConstants.TEXT_ATTR);
      String element = area ? "textarea" : "input";

      out.startElement(element);
      renderCommonAttributes(context, node, true);
      if (node.getAttributeValue(context, UIConstants.STYLE_CLASS_ATTR) == null)
        out.writeAttribute("class", "OraFieldText");
      out.writeAttribute("name", node.getAttributeValue(context, UIConstants.NAME_ATTR));
      Object columns = node.getAttributeValue(context, UIConstants.COLUMNS_ATTR);
      if (area)
      {
        out.writeAttribute("rows", rows);
        out.writeAttribute("cols", columns);
      }
      else
      {
        out.writeAttribute("type", "text");
        out.writeAttribute("size", columns);
        out.writeAttribute("value", text);
      }
      Object validater = node.getAttributeValue(context, UIConstants.ON_BLUR_VALIDATER_ATTR);
      if (validater instanceof DecimalValidater)
        out.writeAttribute("onblur", ((DecimalValidater)validater).getValidationScript());
      if (area && text != null)
        out.writeText(text.toString());
      out.endElement(element);
    }
  }

  /** A hidden field. */
  static class FormValueRenderer extends BlafRenderer
  {
    public void render(RenderingContext context, UINode node) throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      out.startElement("input");
      out.writeAttribute("type", "hidden");
      out.writeAttribute("name", node.getAttributeValue(context, UIConstants.NAME_ATTR));
      out.writeAttribute("value", node.getAttributeValue(context, UIConstants.VALUE_ATTR));
      out.endElement("input");
    }
  }

  private static void _renderOption(RenderingContext context, UINode option, boolean selected)
    throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.startElement("option");
    out.writeAttribute("value", option.getAttributeValue(context, UIConstants.VALUE_ATTR));
    if (selected || Boolean.TRUE.equals(option.getAttributeValue(context, UIConstants.SELECTED_ATTR)))
      out.writeAttribute("selected", "selected");
    Object text = option.getAttributeValue(context, UIConstants.TEXT_ATTR);
    if (text != null)
      out.writeText(text.toString());
    out.endElement("option");
  }
}
