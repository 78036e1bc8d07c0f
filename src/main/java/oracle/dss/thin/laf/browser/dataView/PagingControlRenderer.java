/*
 * Builds the HTML paging controls for a data view, with one prompt per layer of edge 2, as a Cabo
 * table layout. getPagingControlModel reads each layer's label, the indented labels of the sibling
 * members at the current position, and the current position array from DataAccess into a
 * PagingControlModel. getPagingControlUINode lays that model out in rows of a configured width,
 * showing either drop-down lists or plain text, plus an optional Go button. For each list,
 * generateOnChangeHandler writes JavaScript that either opens a find-member popup or submits the
 * paging event.
 */
package oracle.dss.thin.laf.browser.dataView;

import java.io.IOException;
import java.util.Dictionary;
import java.util.Enumeration;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.NodeUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.Model;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.EventTarget;
import oracle.dss.thin.beans.ThinBean;
import oracle.dss.thin.beans.ThinBeanUI;
import oracle.dss.thin.beans.ThinRuntimeException;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirector;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;

public class PagingControlRenderer 
{
  /**
   * Number of members a drop-down list shows at once; the list-building code in
   * getPagingControlUINode uses the same value, 25, written as a literal.
   */
  public static final int MAX_DISPLAY_MEMBERS = 25;

  protected static final String PARENT_WINDOW_NAME = "ParentWindow";
  protected static final String FIND_MEMBER_FRAME = "FindMemberFrame";
  /**
   * Option value of the separator entries; the onchange script treats picking it the same as
   * picking the "bi_initFM" (more) entry.
   */
  protected static final String SEPARATOR = "*";

  /**
   * Returns null when edge 2 has no layers, when its layer count cannot be read, or when no model
   * can be built; any other failure while building is rethrown as ThinRuntimeException with code
   * 19006.
   */
  public static TableLayoutBean getPagingControlUINode(RenderingContext context, ThinDataviewCommon dataView, Model model, String formName, boolean useChoiceList, ViewStyle viewStyle, boolean inlineTabLabeling, String tabLabelingPattern)
    throws IOException
  {
    URLEncoder encoder = CaboUtils.getURLEncoder(context);

    DataAccess dataAccess = model.getDataAccess();
    boolean autoSubmit = ((DataviewCommon)dataView).isHTMLPagingControlAutosubmit();

    try
    {
      if (dataAccess.getLayerCount(2) == 0)
      {
        return null;
      }
    }
    catch (EdgeOutOfRangeException e)
    {
      return null;
    }

    TableLayoutBean table = null;

    try
    {
      table = new TableLayoutBean();

      // Index i of layers, members and hPos refers to the same layer throughout the loop below.
      PagingControlModel pcModel = getPagingControlModel(context, model);
      if (pcModel == null) {
        return null;
      }
      String[] layers = pcModel.getLayers();
      String[][] members = pcModel.getMembers();
      int[] hPos = pcModel.getHPos();

      SpacerBean hSpacer1 = new SpacerBean(5, 1);
      SpacerBean hSpacer2 = new SpacerBean(10, 1);
      HTMLWebBean lineBreak = new HTMLWebBean("br");

      RowLayoutBean row = null;
      int i = 0;
      int k = 0;
      // A width of zero or less puts every layer in one row; for example, 5 layers at width 2 give
      // rows of 2, 2 and 1 prompts.
      int numElementsPerRow = ((DataviewCommon)dataView).getHTMLPagingControlWidth();
      if (numElementsPerRow <= 0) {
        numElementsPerRow = layers.length;
      }
      CellFormatBean commandBarCell = null;

      boolean goButtonCreated = false;
      // A value of -1 marks that no row has been finished yet; the first row's cell count then
      // becomes the target for padding later rows.
      int lastRowNumChildren = -1;
      while (i < layers.length)
      {
        row = new RowLayoutBean();
        table.addIndexedChild(row);

        if (useChoiceList)
        {
          // Only the first row carries the "PageItems" heading; later rows start with a line-break
          // cell so their prompts sit in the same columns.
          if (i == 0)
          {
            CellFormatBean labelCell = new CellFormatBean();
            ((BaseWebBean)labelCell).setWrappingDisabled(true);
            labelCell.addIndexedChild(new StyledTextBean(((ThinBeanUI)dataView).getResourceString("PageItems"), "OraHeaderSubSub"));
            labelCell.addIndexedChild(hSpacer2);
            row.addIndexedChild(labelCell);
          }
          else
          {
            CellFormatBean fillerCell = new CellFormatBean();
            fillerCell.addIndexedChild(lineBreak);
            row.addIndexedChild(fillerCell);
          }

        }

        // i runs across all rows and advances in the loop header, while k counts the prompts in
        // the current row and is reset for each row.
        for (k = 0; (k < numElementsPerRow) && (i < layers.length); i++)
        {
          StyledTextBean promptText = new StyledTextBean();
          promptText.setText(layers[i]);

          CellFormatBean promptCell = new CellFormatBean();

          CSSStyle promptStyle = DataviewRenderer.generateInlineStyle(viewStyle, true, true, inlineTabLabeling, tabLabelingPattern);

          if (promptStyle != null) {
            promptCell.setInlineStyle(promptStyle);
          }
          promptCell.setStyleClass("OraPromptText");

          ((BaseWebBean)promptCell).setWrappingDisabled(true);

          promptCell.addIndexedChild(promptText);
          row.addIndexedChild(promptCell);
          row.addIndexedChild(hSpacer1);

          if (useChoiceList)
          {
            // The list name combines "bi_", the layer index and the bean name, so lists of
            // different layers and beans do not clash; the same name lets the onchange script find
            // the element through document.form.name.
            String optionListName = encoder.encodeParameter("bi_" + Integer.toString(i) + ((ThinBean)dataView).getThinBeanName());
            ChoiceBean optionList = new ChoiceBean(optionListName);

            // index ends up as the position within the list of the selected option, counting the
            // leading more/separator pair; the script uses it to restore the selection.
            int index = 0;
            if (members[i] != null)
            {
              int numAvailableMembers = members[i].length;
              OptionBean separatorOption = null;
              OptionBean moreMembersOption = null;

              // The "more" and separator entries exist only when a layer has over 25 members and
              // the view has a "bi_initFM" event target.
              if ((numAvailableMembers > 25) && (((ThinBeanUI)dataView).getEventTarget("bi_initFM") != null))
              {
                separatorOption = new OptionBean(((ThinBeanUI)dataView).getResourceString("separator"), "*");
                moreMembersOption = new OptionBean(((ThinBeanUI)dataView).getResourceString("more"), "bi_initFM");
              }

              int memberIndex = 0;

              // show at most 25 members, starting at the current one when it lies beyond the first page
              if (hPos[i] >= 25)
              {
                memberIndex = hPos[i];

                // Clamping keeps a full window of 25 members; for example, with 40 members and a
                // current position of 30, 30+25 exceeds 40, so the list shows members 15 to 39 and
                // the current one lands at offset 15, giving index 2+15=17 after the leading pair.
                if (memberIndex + 25 > numAvailableMembers)
                {
                  memberIndex = numAvailableMembers - 25;
                }

                if (moreMembersOption != null)
                {
                  optionList.addOption(moreMembersOption);
                  optionList.addOption(separatorOption);
                  index += 2;
                }
              }

              int numElementsDisplayed = 0;
              while ((memberIndex + numElementsDisplayed < numAvailableMembers) && (numElementsDisplayed < 25))
              {
                OptionBean memberOption;
                if (hPos[i] != -1)
                {
                  // The option value is the member's absolute position among its siblings, not its
                  // position within the list, so it survives the windowing.
                  memberOption = new OptionBean(members[i][(memberIndex + numElementsDisplayed)], Integer.toString(memberIndex + numElementsDisplayed));
                  if (memberIndex + numElementsDisplayed == hPos[i])
                  {
                    memberOption.setSelected(true);
                    index += numElementsDisplayed;
                  }
                }
                else
                {
                  memberOption = new OptionBean(((ThinBeanUI)dataView).getResourceString("null"), Integer.toString(memberIndex + numElementsDisplayed));
                }
                optionList.addOption(memberOption);

                numElementsDisplayed++;
              }

              // The trailing separator and "more" pair appear only when members remain past the
              // end of the window.
              if ((moreMembersOption != null) && (memberIndex + numElementsDisplayed < numAvailableMembers))
              {
                optionList.addOption(separatorOption);
                optionList.addOption(moreMembersOption);
              }
            }

            // A layer with no current member (-1) gets a disabled list and no handler.
            if (hPos[i] != -1)
              optionList.setOnChange(generateOnChangeHandler(context, formName, (ThinDataviewCommon)dataView, optionListName, i, index, autoSubmit));
            else {
              optionList.setDisabled(true);
            }
            CellFormatBean optionListCell = new CellFormatBean();
            ((BaseWebBean)optionListCell).setStyleClass("OraFieldText");
            optionListCell.setHAlign("left");
            optionListCell.addIndexedChild(optionList);
            row.addIndexedChild(optionListCell);
          }
          else
          {
            // Without choice lists, only the label of the current member is shown, as read-only
            // text.
            if (members[i] != null) {
              int memberIndex = 0;

              if (hPos[i] != -1) {
                memberIndex = hPos[i];
              }

              StyledTextBean memberText = new StyledTextBean();
              memberText.setText(members[i][memberIndex]);

              CellFormatBean memberCell = new CellFormatBean();
              ((BaseWebBean)memberCell).setStyleClass("OraDataText");
              memberCell.setHAlign("left");
              ((BaseWebBean)memberCell).setWrappingDisabled(true);
              memberCell.addIndexedChild(memberText);
              row.addIndexedChild(memberCell);
            }

          }

          row.addIndexedChild(hSpacer2);

          k++;
        }

        // When submit is not automatic, one Go button goes in the first row that reaches this
        // point; every later row gets a line break in that column instead.
        if ((!autoSubmit) && (useChoiceList) && (layers.length > 0))
        {
          if (!goButtonCreated)
          {
            goButtonCreated = true;
            ButtonBean goButton = new ButtonBean();

            NodeUtils.setTextAndAccessKey(goButton, ((ThinBeanUI)dataView).getResourceString("go"));

            CaboUtils.setAccessKeyShortDesc(context, goButton, 
              ((ThinBeanUI)dataView).getResourceString("accessFormat"), 
              ((ThinBeanUI)dataView).getResourceString("go"), 
              ((ThinBeanUI)dataView).getResourceString("pageDesc"));

            // The Go button submits the form with the same source and "bi_page" event that the
            // automatic onchange submit uses.
            goButton.setOnClick(CaboUtils.getOnClickSubmitFormScript(context, formName, null, null, new String[][] { { "source", ((ThinBean)dataView).getThinBeanName() }, { "event", "bi_page" } }));

            commandBarCell = new CellFormatBean();
            commandBarCell.addIndexedChild(goButton);
            row.addIndexedChild(commandBarCell);
          }
          else
          {
            row.addIndexedChild(lineBreak);
          }
        }

        // pad later rows so that every row has as many cells as the first one
        if (lastRowNumChildren == -1)
          lastRowNumChildren = row.getIndexedChildCount();
        else {
          // Rows shorter than the first, such as a final partial row, are filled with line breaks
          // up to the first row's cell count.
          for (int j = row.getIndexedChildCount(); j < lastRowNumChildren; j++)
            row.addIndexedChild(lineBreak);
        }
      }
    }
    catch (Exception e)
    {
      throw new ThinRuntimeException("19006", ((ThinBeanUI)dataView).getResourceString("19006"), e);
    }

    return table;
  }

  /**
   * Returns null when the current positions of edge 2 cannot be read; otherwise each array has one
   * entry per position in that array.
   */
  public static PagingControlModel getPagingControlModel(RenderingContext context, Model model)
  {
    String[] layers = (String[])null;
    String[][] members = (String[][])null;
    int[] hPos = (int[])null;

    DataAccess dataAccess = model.getDataAccess();
    DataDirector dataDirector = model.getDataDirector();

    try {
      // hPos holds one current member position per layer of edge 2; -1 means the layer has no
      // current member.
      hPos = dataAccess.getEdgeCurrentHPos(2);
    }
    catch (EdgeOutOfRangeException e) {
      context.getErrorLog().logError(e);
    }

    if (hPos == null) {
      return null;
    }
    int numLayers = -1;

    if (hPos != null) {
      numLayers = hPos.length;
    }
    // Indentation depth comes from "relIndent" metadata when supported, otherwise from
    // "hierLevel"; containsType returns -1 for an unsupported type.
    String levelMetadataType = "relIndent";

    if (dataDirector.getSupportedMetadataMap().containsType("relIndent") == -1) {
      levelMetadataType = "hierLevel";
    }
    // Layers and members fall back to empty labels when long-name metadata is not supported.
    boolean obtainingLayerLongName = true;
    if (dataDirector.getSupportedLayerMetadataMap().containsType("dimLongName") == -1) {
      obtainingLayerLongName = false;
    }
    boolean obtainingMemberLongName = true;
    if (dataDirector.getSupportedMetadataMap().containsType("longName") == -1) {
      obtainingMemberLongName = false;
    }
    layers = new String[numLayers];
    members = new String[numLayers][];

    for (int i = 0; i < numLayers; i++)
    {
      Integer level = null;
      try
      {
        String layerLongName;
        if (obtainingLayerLongName) {
          layerLongName = dataAccess.getLayerMetadata(2, i, "dimLongName").toString();
        }
        else layerLongName = new String("");

        layers[i] = layerLongName;

        if (hPos[i] != -1)
        {
          // Despite its name, this is the number of siblings of the current member at layer i, and
          // the layer's list holds all of them.
          int currentHPos = dataAccess.getMemberSiblingCount(2, hPos, i);
          members[i] = new String[currentHPos];

          String memberLongName = new String();

          for (int j = 0; j < currentHPos; j++)
          {
            // indent the member by its level using non-breaking spaces
            String indentString = "";
            try
            {
              // A level of 2 prefixes two non-breaking spaces; metadata that is not an Integer is
              // ignored and gives no indent.
              level = (Integer)dataAccess.getMemberMetadata(2, hPos, i, j, levelMetadataType);
              if (level != null) {
                for (int k = 0; k < level.intValue(); k++)
                  indentString = indentString + '\u00A0';
              }
            }
            catch (ClassCastException classCastException) {
            }

            if (obtainingMemberLongName) {
              memberLongName = dataAccess.getMemberMetadata(2, hPos, i, j, "longName").toString();
            }
            else {
              memberLongName = "";
            }

            members[i][j] = new String(indentString + memberLongName);
          }
        } else {
          members[i] = ((String[])null);
        }
      }
      catch (SliceOutOfRangeException e) {
        context.getErrorLog().logError(e);
      }
      catch (LayerOutOfRangeException e) {
        context.getErrorLog().logError(e);
      } catch (EdgeOutOfRangeException e) {
        context.getErrorLog().logError(e);
      }
    }
    PagingControlModel pcModel = new PagingControlModel(layers, members, hPos);
    return pcModel;
  }

  /**
   * Returns the onchange script for one choice list; the result is empty when submit is not
   * automatic and the view has no "bi_initFM" target.
   */
  protected static String generateOnChangeHandler(RenderingContext context, String formName, ThinDataviewCommon dataView, String choiceName, int pos, int index, boolean autoSubmit)
  {
    StringBuffer sb = new StringBuffer();

    StringBuffer onClickBuffer = new StringBuffer();

    // Plain submit of the "bi_page" event with the bean name as source, used when the selection is
    // an ordinary member.
    String onChangeSubmitFormScript = CaboUtils.getSubmitFormScript(context, false, false, true, formName, null, null, new String[][] { { "source", ((ThinBean)dataView).getThinBeanName() }, { "event", "bi_page" } }, null, true);

    EventTarget eventTarget = ((ThinBeanUI)dataView).getEventTarget("bi_initFM");
    if (eventTarget != null)
    {
      String thinBeanTarget = eventTarget.getDestination();

      // A missing destination becomes an empty string, which is used both as the popup window name
      // and as the form target.
      if (thinBeanTarget == null)
      {
        thinBeanTarget = "";
      }

      // The find-member request names the target bean as source, the "bi_initFM" event and the
      // layer index pos.
      String[][] eventParams = new String[3][2];
      eventParams[0] = new String[] { "source", eventTarget.getThinBeanTarget() };
      eventParams[1] = new String[] { "event", "bi_initFM" };
      eventParams[2] = new String[] { "bi_layer", Integer.toString(pos) };

      Dictionary eventParameters = eventTarget.getExtraEventParameters();
      String[][] extraEventParams = (String[][])null;
      // Extra parameters are copied in key order; an entry with a null value leaves its row unset,
      // though the position still advances.
      if (eventParameters != null) {
        extraEventParams = new String[eventParameters.size()][2];
        int i = 0;
        Enumeration keys = eventParameters.keys();
        while (keys.hasMoreElements()) {
          String key = (String)keys.nextElement();
          String value = (String)eventParameters.get(key);
          if (value != null) {
            extraEventParams[i] = new String[] { key, value };
          }
          i++;
        }
      }
      // This submit goes to the FindMemberFrame frame that the script writes into the popup below.
      String findMemberOnChangeSubmitFormScript = CaboUtils.getSubmitFormScript(context, false, false, true, formName, thinBeanTarget, "FindMemberFrame", eventParams, extraEventParams, true);

      // selecting "more" or the separator restores the selection and opens the find member dialog
      onClickBuffer.append("top.name = '").append("ParentWindow").append("';");
      // The script reads the value of the chosen option to tell the more or separator entries
      // apart from members.
      onClickBuffer.append("var choice = document.").append(formName).append(".").append(choiceName).append(";");

      onClickBuffer.append("var selectedItem = choice.options[choice.selectedIndex].value;");
      onClickBuffer.append("if (selectedItem == '").append("bi_initFM").append("' || selectedItem == '").append("*").append("') {");

      // Resetting selectedIndex to index puts the list back on the current member, so the more or
      // separator entry does not stay shown.
      onClickBuffer.append("document.").append(formName).append(".").append(choiceName).append(".selectedIndex=").append(index).append(";");

      // The form and its original action are saved on the top window, whose name is set to
      // ParentWindow above.
      onClickBuffer.append("top.viewForm = document.").append(formName).append("; top.oldViewFormAction = document.").append(formName).append(".action; ");

      // Opens a 750 by 550 dialog through an openWindow function that the page must provide.
      onClickBuffer.append("var popupWindow = openWindow(top, '").append(thinBeanTarget).append("', '', {width:750, height:550}, true, 'dialog', '');");

      // A one-frame frameset named FindMemberFrame is written into the popup so that the
      // find-member submit has a frame to load into.
      onClickBuffer.append("popupWindow.document.open();");
      onClickBuffer.append("popupWindow.document.write('");
      onClickBuffer.append("<HTML>");
      onClickBuffer.append("<FRAMESET ROWS=\"100%,*\" BORDER=0>");
      onClickBuffer.append("<FRAME SRC=\"\" NAME=\"").append("FindMemberFrame").append("\"></FRAMESET></HTML>');");
      onClickBuffer.append("popupWindow.document.close();");

      onClickBuffer.append(findMemberOnChangeSubmitFormScript);
      onClickBuffer.append("}");
    }

    // With automatic submit, member choices submit the paging event, in the else branch when the
    // find-member check exists and on their own otherwise.
    if (autoSubmit)
    {
      if (eventTarget != null)
        onClickBuffer.append(" else {");
      onClickBuffer.append(onChangeSubmitFormScript);
      if (eventTarget != null) {
        onClickBuffer.append("}");
      }
    }
    sb.append(onClickBuffer);

    return sb.toString();
  }
}
