/*
 * Builds and renders a full-width table for a toolbar of view tools. The first cell holds a
 * triangle image whose click submits the parent form with either a hide or a show event. Beside it
 * is a stack: its first row names each enabled tool, and each visible tool adds a row below
 * holding its content. A missing toolbar attribute is logged and replaced by an empty default, but
 * a node with no parent form raises an IOException, since every click script submits that form by
 * name.
 */
package oracle.dss.thin.laf.browser.toolbar;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import oracle.cabo.ui.BaseUINode;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.ImageBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SeparatorBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.FileUtils;
import oracle.dss.thin.beans.toolbar.ViewToolbar;
import oracle.dss.thin.beans.toolbar.ViewToolbarBean;
import oracle.dss.thin.beans.tools.ViewTool;

/**
 * Renderer for ViewToolbarBean.
 */
public class ViewToolbarRenderer implements Renderer {

  /**
   * Relative image paths, appended to the image base URI: a plain triangle for left-to-right, a
   * mirrored one for right-to-left, and a drilled one shown while a tool is open.
   */
  protected static final String   DRILL_IMAGE = "bi/drillTriangle.gif";
  protected static final String   DRILL_IMAGE_BIDI = "bi/drillTriangleBiDi.gif";
  protected static final String   DRILLED_IMAGE = "bi/drilledTriangle.gif";

  /**
   * @see Renderer#render
   */
  public void render(RenderingContext context, UINode node) throws IOException {
    // Without a toolbar, rendering goes on with a fresh ViewToolbar in the request locale, so
    // resource strings still resolve; only the BIB-19057 message is logged.
    ViewToolbar toolbar = (ViewToolbar)node.getAttributeValue(context, ViewToolbarBean.VIEW_TOOLBAR_ATTR);
    if (toolbar == null) {
      toolbar = new ViewToolbar();
      toolbar.setLocale(context.getLocaleContext().getLocale());
      String errorCode = "19057";
      String errorText = toolbar.getResourceString(errorCode);
      String message = MessageFormat.format("BIB-{0} {1}",
        new String[] {errorCode, errorText});
      context.getErrorLog().logMessage(message);
    }
    // The form name is required because each generated click script submits that form; without it
    // the 19069 pattern is formatted with the bean name and thrown.
    String formName = CaboUtils.getParentFormName(context, node);
    if (formName == null) {
      String pattern = toolbar.getResourceString("19069");
      throw (new IOException(MessageFormat.format(pattern, new String[] {toolbar.getThinBeanName()})));
    }
    Vector viewTools = toolbar.getViewTools();
    TableLayoutBean table = new TableLayoutBean();
    table.setWidth("100%");
    // One cell instance is added after the title and again after every tool cell, giving 10-pixel
    // gaps between entries.
    CellFormatBean spacerCell = new CellFormatBean();
    spacerCell.setWidth("10");

    RowLayoutBean mainRow = new RowLayoutBean();
    String onClickScript = null;
    BaseWebBean toggleImage = null;
    // While a tool is open, the triangle collapses the tools with a bi_hideTools event; otherwise
    // it opens one with bi_showTool.
    if (toolbar.getVisibleTool() != null) {
      toggleImage = new ImageBean(FileUtils.getImageBaseURI(context) + DRILLED_IMAGE);
      toggleImage.setShortDesc(toolbar.getResourceString("hideTools"));
      onClickScript = CaboUtils.getSubmitFormScriptWithEventTarget(context, false, true, true, formName, toolbar.getThinBeanName(), "bi_hideTools", null, toolbar.getEventTarget("bi_hideTools"));
    }
    else {
      // right-to-left reading direction uses the mirrored triangle
      if (context.getLocaleContext().getReadingDirection() == 2) {
        toggleImage = new ImageBean(FileUtils.getImageBaseURI(context) + DRILL_IMAGE_BIDI);
      }
      else {
        toggleImage = new ImageBean(FileUtils.getImageBaseURI(context) + DRILL_IMAGE);
      }      
      toggleImage.setShortDesc(toolbar.getResourceString("showTools"));
      String lastVisibleTool = toolbar.getLastVisibleTool();
      // With no remembered tool, the first tool in the list is reopened; if the list is also empty
      // or null, the parameter value stays null.
      if ((lastVisibleTool == null) && (viewTools != null && viewTools.size() > 0))
        lastVisibleTool = ((ViewTool)viewTools.elementAt(0)).getThinBeanName();
      // A single name/value pair, e.g. {{"bi_tool", "tool1"}}, sent with the show event.
      String[][] showParams = new String[1][2];
      showParams[0][0] = "bi_tool";
      showParams[0][1] = lastVisibleTool;
      onClickScript = CaboUtils.getSubmitFormScriptWithEventTarget(context, false, true, true, formName, toolbar.getThinBeanName(), "bi_showTool", showParams, toolbar.getEventTarget("bi_showTool"));
    }

    toggleImage.setOnClick(onClickScript);
    CellFormatBean toggleCell = new CellFormatBean();
    toggleCell.setWidth("10");
    toggleCell.setVAlign("top");
    toggleCell.addIndexedChild(toggleImage);
    mainRow.addIndexedChild(toggleCell);

    StackLayoutBean stack = new StackLayoutBean();
    // The shared separator is drawn between the stack's rows, so between the tools row and each
    // content row.
    stack.setSeparator(SeparatorBean.sharedInstance());

    RowLayoutBean toolsRow = new RowLayoutBean();
    CellFormatBean titleCell = new CellFormatBean();
    titleCell.setWrappingDisabled(true);
    titleCell.setStyleClass("OraHeaderSubSub");
    titleCell.addIndexedChild(new StyledTextBean(toolbar.getResourceString("tools"), "OraHeaderSubSub"));
    toolsRow.addIndexedChild(titleCell);
    toolsRow.addIndexedChild(spacerCell);
    stack.addIndexedChild(toolsRow);

    int visibleToolCount = 0;
    if (viewTools != null) {
      for (Enumeration toolEnum = viewTools.elements(); toolEnum.hasMoreElements(); ) {
        ViewTool tool = (ViewTool)toolEnum.nextElement();
        // Disabled tools get no cell at all.
        if (tool.isEnabled()) {
          StyledTextBean toolText = new StyledTextBean();
          toolText.setText(tool.getDisplayName());
          CellFormatBean toolCell = new CellFormatBean();
          toolCell.setWrappingDisabled(true);
          // A tool's own destination is used as is; only when it has none is a form-submit script
          // built that names the tool in bi_tool.
          String destination = tool.getDestination();
          if (destination == null) {
            String toolName = tool.getThinBeanName();
            String[][] toolParams = new String[1][2];
            toolParams[0][0] = "bi_tool";
            toolParams[0][1] = toolName;
            destination = CaboUtils.getSubmitFormScriptWithEventTarget(context, true, false, true, formName, toolbar.getThinBeanName(), "bi_showTool", toolParams, toolbar.getEventTarget("bi_showTool"));
          }
          String styleClass = null;
          // The open tool is shown as selected text with no link, and its content node becomes a
          // new stack row below the tools row.
          if (tool.isVisible()) {
            styleClass = "OraGlobalButtonTextSelected";
            visibleToolCount++;
            RowLayoutBean contentRow = new RowLayoutBean();
            contentRow.addIndexedChild(tool.getContentUINode());
            stack.addIndexedChild(contentRow);
          }
          else {
            styleClass = "OraGlobalButtonText";
            // Closed tools become links that open them through the destination computed above.
            toolText.setAttributeValue(UIConstants.DESTINATION_ATTR, destination);
          }

          toolText.setStyleClass(styleClass);
          toolCell.setWrappingDisabled(true);
          toolCell.addIndexedChild(toolText);
          toolsRow.addIndexedChild(toolCell);
          toolsRow.addIndexedChild(spacerCell);
        }
      }
    }
    
    CellFormatBean stackCell = new CellFormatBean();
    // The stack cell takes all width left after the 10-pixel toggle cell.
    stackCell.setWidth("100%");
    stackCell.addIndexedChild(stack);
    mainRow.addIndexedChild(stackCell);
    table.addIndexedChild(mainRow);

    // A 5-pixel empty row under the toolbar.
    CellFormatBean gapCell = new CellFormatBean();
    gapCell.setHeight("5");
    RowLayoutBean gapRow = new RowLayoutBean();
    gapRow.addIndexedChild(gapCell);
    table.addIndexedChild(gapRow);
    ((BaseUINode)table).render(context);
  }
}
