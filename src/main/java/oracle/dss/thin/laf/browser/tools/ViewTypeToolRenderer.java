/*
 * Renders one row that lets the user switch a data view between crosstab, table and graph, pick a
 * graph type and subtype, and submit the choice with a Go button that raises bi_viewType. The
 * radio matching the current view is checked, with crosstab as the default for a null or
 * unrecognised view. addGraphTypeNode writes the converter's types and subtypes into two parallel
 * JavaScript arrays and makes the type list refill the subtype list through populateChoice.
 * Choosing a type or subtype also checks the graph radio. A missing tool attribute is logged and
 * replaced by a default tool, while a missing parent form raises an IOException.
 */
package oracle.dss.thin.laf.browser.tools;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.NodeUtils;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.RawTextBean;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.form.RadioButtonBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.dss.graph.GraphTypeAndSubtype;
import oracle.dss.graph.GraphTypeConverter;
import oracle.dss.graph.Subtype;
import oracle.dss.graph.Type;
import oracle.dss.graph.gui.GraphTypeConverterAdapter;
import oracle.dss.graph.gui.UIGraphAdapter;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.EventTarget;
import oracle.dss.thin.beans.EventTargetImpl;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.beans.table.ThinTable;
import oracle.dss.thin.beans.tools.ViewTypeTool;
import oracle.dss.thin.beans.tools.ViewTypeToolBean;

/**
 * Renderer for ViewTypeToolBean
 */
public class ViewTypeToolRenderer implements Renderer {

  /**
   * @see Renderer#render
   */
  public void render(RenderingContext context, UINode node) throws IOException {
    // A missing tool is not fatal: a new ViewTypeTool in the request locale stands in, and
    // BIB-19059 is logged.
    ViewTypeTool tool = (ViewTypeTool) node.getAttributeValue(context, ViewTypeToolBean.VIEW_TYPE_TOOL_ATTR);
    if (tool == null) {
      tool = new ViewTypeTool();
      tool.setLocale(context.getLocaleContext().getLocale());
      String errorCode = "19059";
      String errorText = tool.getResourceString(errorCode);
      String message = MessageFormat.format("BIB-{0} {1}", new String[] { errorCode,errorText});
      context.getErrorLog().logMessage(message);
    }
    // The form name is needed for the Go script and the JavaScript element paths; without it the
    // 19069 message is thrown with the bean name.
    String formName = CaboUtils.getParentFormName(context, node);
    if (formName == null) {
      String pattern = tool.getResourceString("19069");
      throw (new IOException(MessageFormat.format(pattern, new String[] {tool.getThinBeanName()})));
    }
    // The view type comes from the view's runtime class; a null view or any other class falls
    // through to crosstab.
    ThinDataviewCommon view = tool.getView();
    String viewType = null;
    if (view != null) {
      if ((view instanceof ThinCrosstab)) {
        viewType = "crosstab";
      }
      else if ((view instanceof ThinTable)) {
        viewType = "table";
      }
      else if ((view instanceof ThinGraph)) {
        viewType = "graph";
      }
    }
    if (viewType == null) {
      viewType = "crosstab";
    }
    URLEncoder encoder = CaboUtils.getURLEncoder(context);
    // All three radios share this encoded name, so they form one group; the bean-name suffix keeps
    // groups of different tools apart.
    String radioName = encoder.encodeParameter("bi_vt" + tool.getThinBeanName());
    boolean verifyMode = CaboUtils.isVerifyMode(context);
    SpacerBean spacer = new SpacerBean(10, 1);

    RowLayoutBean row = new RowLayoutBean();
    StyledTextBean titleText = new StyledTextBean(tool.getResourceString("viewType"), "OraHeaderSubSub");
    CellFormatBean cell = new CellFormatBean();
    cell.setWrappingDisabled(true);
    cell.addIndexedChild(titleText);
    row.addIndexedChild(cell);
    row.addIndexedChild(spacer);
    RadioButtonBean radio = new RadioButtonBean(radioName, tool.getResourceString("crosstab"));
    radio.setValue("crosstab");
    radio.setSelected(viewType.equals("crosstab"));
    cell = new CellFormatBean();
    cell.setWrappingDisabled(true);
    // In verify mode each radio is wrapped between NOVERIFY_BEGIN and NOVERIFY_END comment markers
    // in the markup.
    if (verifyMode)
      cell.addIndexedChild(new RawTextBean("<!-- NOVERIFY_BEGIN-->"));
    cell.addIndexedChild(radio);
    if (verifyMode)
      cell.addIndexedChild(new RawTextBean("<!-- NOVERIFY_END-->"));
    row.addIndexedChild(cell);
    row.addIndexedChild(spacer);

    radio = new RadioButtonBean(radioName, tool.getResourceString("table"));
    radio.setValue("table");
    radio.setSelected(viewType.equals("table"));
    cell = new CellFormatBean();
    cell.setWrappingDisabled(true);
    if (verifyMode)
      cell.addIndexedChild(new RawTextBean("<!-- NOVERIFY_BEGIN-->"));
    cell.addIndexedChild(radio);
    if (verifyMode)
      cell.addIndexedChild(new RawTextBean("<!-- NOVERIFY_END-->"));
    row.addIndexedChild(cell);
    row.addIndexedChild(spacer);

    radio = new RadioButtonBean(radioName, tool.getResourceString("graph"));
    radio.setValue("graph");
    radio.setSelected(viewType.equals("graph"));
    // checks the graph radio button when a graph subtype is picked
    StringBuffer selectGraphScript = new StringBuffer();
    selectGraphScript.append("javascript:document.");
    selectGraphScript.append(formName);
    selectGraphScript.append(".");
    selectGraphScript.append(radioName);
    // Index 2 picks the third radio with this name, which is the graph radio only while the
    // crosstab, table and graph radios are added in this order.
    selectGraphScript.append("[2].checked=true;");
    cell = new CellFormatBean();
    cell.setWrappingDisabled(true);
    if (verifyMode)
      cell.addIndexedChild(new RawTextBean("<!-- NOVERIFY_BEGIN-->"));
    cell.addIndexedChild(radio);
    if (verifyMode)
      cell.addIndexedChild(new RawTextBean("<!-- NOVERIFY_END-->"));
    row.addIndexedChild(cell);
    row.addIndexedChild(new SpacerBean(5, 1));
    // The type and subtype lists sit right after the graph radio, and both run the script that
    // checks it.
    addGraphTypeNode(context, tool, row, formName, selectGraphScript.toString());
    row.addIndexedChild(spacer);

    ButtonBean goButton = new ButtonBean();
    NodeUtils.setTextAndAccessKey(goButton, tool.getResourceString("go"));
    CaboUtils.setAccessKeyShortDesc(context, goButton, tool.getResourceString("accessFormat"), tool.getResourceString("go"), tool.getResourceString("viewTypeDesc"));
    EventTarget eventTarget = tool.getEventTarget("bi_viewType");
    // With no target registered for bi_viewType, the event is aimed at the toolbar by name; with
    // neither, the target stays null.
    if ((eventTarget == null) && (tool.getToolbarName() != null))
      eventTarget = new EventTargetImpl(tool.getToolbarName(), null);
    goButton.setOnClick(CaboUtils.getSubmitFormScriptWithEventTarget(context, false, true, true, formName, tool.getThinBeanName(), "bi_viewType", null, eventTarget));
    row.addIndexedChild(goButton);
    row.render(context);
  }

  /**
   * Adds the graph type list, the subtype list, and the scripts that link them to the row. The
   * type list's onchange runs onChangeScript followed by a repopulation call, while the subtype
   * list's onchange runs onChangeScript alone.
   */
  protected void addGraphTypeNode(RenderingContext context, ViewTypeTool tool, RowLayoutBean row, String formName, String onChangeScript)
  {
    URLEncoder encoder = CaboUtils.getURLEncoder(context);
    String typeChoiceName = encoder.encodeParameter("bi_gt" + tool.getThinBeanName());
    String subtypeChoiceName = encoder.encodeParameter("bi_gst" + tool.getThinBeanName());
    boolean netscape = CaboUtils.isNetscape(context);
    ChoiceBean typeChoice = new ChoiceBean(typeChoiceName);
    ChoiceBean subtypeChoice = new ChoiceBean(subtypeChoiceName);

    subtypeChoice.setOnChange(onChangeScript);
    // The converter is taken from the tool, then from a graph view, then built new; a new one is
    // stored on the tool so later renders reuse it.
    GraphTypeConverter converter = tool.getGraphTypeConverter();
    if (converter == null) {
      ThinDataviewCommon view = tool.getView();
      if ((view != null) && ((view instanceof ThinGraph)))
        converter = ((ThinGraph)view).getGraphTypeConverter();
    }
    if (converter == null) {
      converter = new GraphTypeConverterAdapter(new UIGraphAdapter());
      tool.setGraphTypeConverter(converter);
    }
    // Holds the current selection: its type id picks the selected type option, and its subtype is
    // passed to populateChoice.
    GraphTypeAndSubtype typeAndSubtype = converter.getTypeAndSubtype();
    // Array names are prefixed with the bean name so two tools on one page do not share JavaScript
    // variables.
    String namesVar = tool.getThinBeanName() + "graphTypeNames";
    String valuesVar = tool.getThinBeanName() + "graphTypeValues";

    // JavaScript arrays holding subtype names and ids per graph type
    StringBuffer namesBuffer = new StringBuffer();
    StringBuffer valuesBuffer = new StringBuffer();
    Vector types = converter.getTypes();
    int typeCount = 0;
    if (types != null) {
      for (Enumeration typeEnum = types.elements(); typeEnum.hasMoreElements(); ) {
        Type type = (Type)typeEnum.nextElement();
        // The option's position equals typeCount, which is also its array index; this lets the
        // selectedIndex of the type list address the arrays.
        OptionBean typeOption = new OptionBean(type.name, Integer.toString(type.id));
        typeOption.setSelected(type.id == typeAndSubtype.type);
        typeChoice.addIndexedChild(typeOption);
        // For a type at index 0 with subtypes "A" (id 5) and "B" (id 6), this builds names[0] =
        // new Array("A","B"); and values[0] = new Array("5","6"); using the prefixed variable
        // names.
        namesBuffer.append(namesVar);
        namesBuffer.append('[');
        namesBuffer.append(typeCount);
        namesBuffer.append(']');
        namesBuffer.append(" = new Array(");
        valuesBuffer.append(valuesVar);
        valuesBuffer.append('[');
        valuesBuffer.append(typeCount);
        valuesBuffer.append(']');
        valuesBuffer.append(" = new Array(");
        Vector subtypes = type.subtypes;
        if (subtypes != null) {
          int subtypeCount = 0;
          for (Enumeration subtypeEnum = subtypes.elements(); subtypeEnum.hasMoreElements(); ) {
            Subtype subtype = (Subtype)subtypeEnum.nextElement();
            // On Netscape the subtype list is pre-filled with empty-valued options, one per
            // subtype of every type; the load script below detects the empty first value and
            // repopulates.
            if (netscape) {
              OptionBean subtypeOption = new OptionBean(subtype.name, "");
              subtypeChoice.addOption(subtypeOption);
            }
            // Commas go between elements only, never before the first one.
            if (subtypeCount > 0) {
              namesBuffer.append(',');
              valuesBuffer.append(',');
            }
            namesBuffer.append('"');
            namesBuffer.append(CaboUtils.createStringLiteral(subtype.name));
            namesBuffer.append('"');
            valuesBuffer.append('"');
            valuesBuffer.append(Integer.toString(subtype.id));
            valuesBuffer.append('"');
            subtypeCount++;
          }
        }
        namesBuffer.append(");");
        valuesBuffer.append(");");
        typeCount++;
      }
    }
    // Yields, for form f,
    // populateChoice(document.f.<subtype>,names[document.f.<type>.selectedIndex],values[document.f.<type>.selectedIndex],"<subtype>");
    // so the subtype list shows the entries of whichever type is chosen.
    StringBuffer populateScript = new StringBuffer();
    populateScript.append("populateChoice(");
    populateScript.append("document.");
    populateScript.append(formName);
    populateScript.append('.');
    populateScript.append(subtypeChoiceName);
    populateScript.append(',');
    populateScript.append(namesVar);
    populateScript.append("[document.");
    populateScript.append(formName);
    populateScript.append('.');
    populateScript.append(typeChoiceName);
    populateScript.append(".selectedIndex],");
    populateScript.append(valuesVar);
    populateScript.append("[document.");
    populateScript.append(formName);
    populateScript.append('.');
    populateScript.append(typeChoiceName);
    populateScript.append(".selectedIndex]");
    populateScript.append(",");
    populateScript.append("\"");
    populateScript.append(typeAndSubtype.subtype);
    populateScript.append("\");");
    typeChoice.setOnChange(onChangeScript + populateScript.toString());

    // Declares both arrays sized to the type count, fills them, then calls populateScript once so
    // the subtype list is filled when the page is rendered.
    StringBuffer arrayScript = new StringBuffer(256);
    arrayScript.append("var ");
    arrayScript.append(namesVar);
    arrayScript.append("=new Array(");
    arrayScript.append(typeCount);
    arrayScript.append(");");
    arrayScript.append(namesBuffer);
    arrayScript.append("var ");
    arrayScript.append(valuesVar);
    arrayScript.append("=new Array(");
    arrayScript.append(typeCount);
    arrayScript.append(");");
    arrayScript.append(valuesBuffer);
    arrayScript.append(populateScript);

    CellFormatBean cell = new CellFormatBean();
    cell.setStyleClass("OraFieldText");
    cell.addIndexedChild(typeChoice);
    row.addIndexedChild(cell);
    row.addIndexedChild(new SpacerBean(5, 1));
    cell = new CellFormatBean();
    cell.setStyleClass("OraFieldText");
    cell.addIndexedChild(subtypeChoice);
    row.addIndexedChild(cell);
    // The core script bean, when present, is added ahead of the array script that calls
    // populateChoice.
    ScriptBean coreScript = CaboUtils.getBICoreScriptBean(context);
    if (coreScript != null) {
      row.addIndexedChild(coreScript);
    }
    // This script is added after both list cells in the row.
    ScriptBean arrayScriptBean = new ScriptBean();
    arrayScriptBean.setText(arrayScript.toString());
    row.addIndexedChild(arrayScriptBean);
    // If the first subtype option still has an empty value after loading, the placeholders remain,
    // so the same populate call is run again.
    if (netscape) {
      // fill the subtype choice once the page has loaded if it is still empty
      StringBuffer resizeScript = new StringBuffer(256);
      resizeScript.append("if(document.");
      resizeScript.append(formName);
      resizeScript.append('.');
      resizeScript.append(subtypeChoiceName);
      resizeScript.append(".options[0].value.length==0){");
      resizeScript.append(populateScript.toString());
      resizeScript.append('}');
      row.addIndexedChild(CaboUtils.getBINetscapeResizeScriptBean(context, resizeScript.toString()));
    }
  }
}
