/*
 * Renders a find-member dialog for one edge and layer of a data view. The dialog has a header
 * titled with that layer's long dimension name, a search row whose Go button submits a "bi_search"
 * event, and a table of matching members. render resolves the FindMember, parent form and data
 * access, then calls createSearchArea and createTable to build the body. createTable emits one row
 * per member in the current block, gives each row an onClick submit script, and writes a
 * JavaScript array of the rows' hPos values. generateSelectOnClick depends on that array and on
 * the getSelectedItem function that createTable appends to the same script.
 */
package oracle.dss.thin.laf.browser.dataView;

import java.io.IOException;
import java.text.Format;
import java.text.MessageFormat;
import java.util.Dictionary;
import java.util.Enumeration;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.BaseUINode;
import oracle.cabo.ui.NodeUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.TextNode;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.cabo.ui.beans.layout.ContentFooterBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.beans.table.ColumnBean;
import oracle.cabo.ui.beans.table.SingleSelectionBean;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.beans.table.TableStyle;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.thin.beans.BaseThinBeanUI;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.EventTarget;
import oracle.dss.thin.beans.ThinBean;
import oracle.dss.thin.beans.ThinRuntimeException;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.thin.beans.dataView.FindMember;
import oracle.dss.thin.beans.dataView.FindMemberBean;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;

public class FindMemberRenderer extends ThinDialogRenderer
{
  /**
   * Appended after the hPos array in createTable. It returns the itemArray entry at the table's
   * selected row index, or undefined when getSelectedRow reports no selection (below 0).
   */
  private static final String SELECTED_ITEM_JAVASCRIPT = 
  "function getSelectedItem(tableName, itemArray)" +
  "{" +
    " var proxy = new TableProxy(tableName);" +
    " var selectedRow = proxy.getSelectedRow();" +
    " if (selectedRow > -1) " +
    " {" +
    "   return itemArray[selectedRow];" +
    " }" +
    " return (void 0);" +
  "}";

  protected static final String COLUMN_TEXT= "col";
  /**
   * Suffix added to the FindMember's bean name to form the global JavaScript array name, so a bean
   * named "fm1" yields "fm1_hPos".
   */
  protected static final String HPOS_ARRAY_NAME = "_hPos";
  /**
   * Appended after a parent-form submit; it closes the top window, and returning false stops the
   * click's default action.
   */
  protected static final String CLOSE_WINDOW = "top.close();return false;";

  /**
   * Builds the whole dialog tree and renders it in one call at the end; if the data access is
   * null, nothing is written and no error is raised.
   */
  public void render(RenderingContext rc, UINode node) throws IOException
  {
    FindMember fl = (FindMember) node.getAttributeValue(rc, FindMemberBean.FIND_MEMBER_ATTR);

    // If there is no FindMember, create a new one. Log a message

    if(fl == null)
    {
      // The fallback FindMember takes its locale from the rendering context so its resource
      // strings resolve; BIB-19062 is logged and rendering continues with this default.
      fl = new FindMember();
      ((BaseThinBeanUI) fl).setLocale(rc.getLocaleContext().getLocale());
      String msgID = "19062";
      String msg = ((BaseThinBeanUI) fl).getResourceString(msgID);
      rc.getErrorLog().logMessage(MessageFormat.format("BIB-{0} {1}", new String[]{msgID, msg}));
    }

    // Every button and link in the dialog submits this form, so a missing parent form aborts with
    // resource 19069 naming the bean.
    String parentFormName = CaboUtils.getParentFormName(rc, node);
    if(parentFormName == null)
    {
      throw new IOException(MessageFormat.format(((BaseThinBeanUI) fl).getResourceString("19069"), new String[] {((BaseThinBeanUI)fl).getThinBeanName()}));
    }

    // With no view set, a new ThinCrosstab is used, so dc is not null from here on.
    ThinDataviewCommon dc = fl.getView();
    if (dc == null)
      dc = new ThinCrosstab();

    DataviewCommon actualDC = (DataviewCommon)dc;
    DataAccess da = actualDC.getModel().getDataAccess();
    int edge = fl.getEdge();
    int layer = fl.getLayer();
    try
    { 
      if(da != null)
      {
        // The layer's "dimLongName" metadata is inserted as argument {0} of the "findFormat"
        // resource to give the dialog title.
        String longName = (String) da.getLayerMetadata(edge, layer, "dimLongName");
        Format df = new MessageFormat(((BaseThinBeanUI) fl).getResourceString("findFormat"));
        HeaderBean header = new HeaderBean(df.format(new String[]{longName}));
      
        StackLayoutBean body = new StackLayoutBean();
        // A 1 by 10 spacer separates the search and results sections.
        body.setSeparator(new SpacerBean(1, 10));
      
        HeaderBean header2 = new HeaderBean(((BaseThinBeanUI) fl).getResourceString("search"));
        header2.addIndexedChild(createSearchArea(rc,fl, parentFormName));
        body.addIndexedChild(header2);
      
        HeaderBean header3 = new HeaderBean(((BaseThinBeanUI) fl).getResourceString("results"));
        header3.addIndexedChild(new SpacerBean(1, 10));
        header3.addIndexedChild(createTable(rc, fl, dc, parentFormName));
        body.addIndexedChild(header3);

        header.addIndexedChild(body);
      
        header.render(rc);
      }
    }
    catch (DataException e)
    {
      // A DataException from the metadata lookup or from createTable is wrapped with resource
      // 19475.
      throw new ThinRuntimeException("19475", ((BaseThinBeanUI) fl).getResourceString("19475"), e);
    }
  }

  /**
   * Builds a vertical stack of a spacer, the instruction text, another spacer, and one row holding
   * the label, the text input and the Go button.
   */
  protected UINode createSearchArea(RenderingContext rc, FindMember fl, String formName)
  {
    URLEncoder encoder = CaboUtils.getURLEncoder(rc);

    StackLayoutBean search = new StackLayoutBean();
      
    // The same 10 by 1 spacer instance is added twice to the row, after the label and after the
    // input.
    SpacerBean spacer = new SpacerBean(10, 1);
    search.addIndexedChild(new SpacerBean(1, 10));

    search.addIndexedChild(new StyledTextBean(((BaseThinBeanUI) fl).getResourceString("findIntroText"), "OraInstructionText"));
    search.addIndexedChild(new SpacerBean(1, 10));

    RowLayoutBean searchFor = new RowLayoutBean();

    // create label
    StyledTextBean label = new StyledTextBean(((BaseThinBeanUI) fl).getResourceString("searchBy"), "OraPromptText");
    searchFor.addIndexedChild(label);
    searchFor.addIndexedChild(spacer);
      
    // The input is prefilled with the current search string, so a previous query stays visible
    // after the form is resubmitted.
    String searchForName = fl.getSearchString();

    // create text input field
    TextInputBean textInput = new TextInputBean(encoder.encodeParameter("bi_str" + ((BaseThinBeanUI) fl).getThinBeanName()),
                                                searchForName, 25, 1);
    // The element ID is the parameter name with a leading underscore; setLabeledNodeID uses it to
    // tie the prompt label to this input.
    String textInputID = "_bi_str" + ((BaseThinBeanUI)fl).getThinBeanName();
    textInput.setID(textInputID);
    
    // associate text input with label
    label.setLabeledNodeID(textInputID);

    searchFor.addIndexedChild(textInput);
    searchFor.addIndexedChild(spacer);
      
    // search button
    ButtonBean go = new ButtonBean();
    NodeUtils.setTextAndAccessKey(go, ((BaseThinBeanUI) fl).getResourceString("go"));
    CaboUtils.setAccessKeyShortDesc(rc, go, ((BaseThinBeanUI) fl).getResourceString("accessFormat"),
                                           ((BaseThinBeanUI) fl).getResourceString("go"),
                                           ((BaseThinBeanUI) fl).getResourceString("findMemberSearchDesc"));   

    // get event target registered for the search button
    EventTarget et = ((BaseThinBeanUI) fl).getEventTarget("bi_search");

    // Go submits the parent form with the FindMember's name as source and "bi_search" as event,
    // routed through the event target registered under that name.
    go.setOnClick(CaboUtils.getSubmitFormScriptWithEventTarget(rc, false, true, true, formName,
      ((BaseThinBeanUI) fl).getThinBeanName(), "bi_search", null, et));

    searchFor.addIndexedChild(go);

    search.addIndexedChild(searchFor);

    return search;
  }

  /**
   * Builds the results table for the current block of rows. It also builds the script holding the
   * hPos array and getSelectedItem, plus the Select and Cancel footer when the FindMember is in
   * popup paging mode.
   */
  protected UINode createTable(RenderingContext rc, FindMember fl, ThinDataviewCommon dc,  String formName) throws DataException
  {
    // Starts as the FindMember's own name and becomes the view's name when dc is non-null; it is
    // the page event source unless an event target overrides it.
    String dcUniqueName = fl.getThinBeanName();
    String hPosFromDC = null;

    if(dc != null)
    {
      dcUniqueName = ((ThinBean) dc).getThinBeanName();
    }

    DataviewCommon actualDC = (DataviewCommon)dc;
    DataAccess da = actualDC.getModel().getDataAccess();

    // Get hpos from model only if da is valid and the
    // edge is the page edge

    if(da != null && fl.getEdge() == 2)
    {
      // For the page edge, pages[layer] is the view's current hPos. For example, pages {3, 7} with
      // layer 1 gives "7", which preselects the row whose hPos is "7". A shorter array leaves
      // hPosFromDC null, and then no row is preselected.
      int[] pages = da.getEdgeCurrentHPos(fl.getEdge());
      if(pages != null && pages.length > fl.getLayer())
      {
        hPosFromDC = Integer.toString(pages[fl.getLayer()]);
      }
    }

    StackLayoutBean l = new StackLayoutBean();

    TableBean findTable = new TableBean();  
    findTable.setName(((BaseThinBeanUI) fl).getThinBeanName());    
    findTable.setWidth("100%");
    findTable.setTableFormat(TableStyle.getRowBandingFormat());
    findTable.setSummary(((BaseThinBeanUI)fl).getResourceString("findMemberTableDesc"));
      
    ColumnBean pageColumn = new ColumnBean();
    pageColumn.setColumnHeader(new TextNode(((BaseThinBeanUI) fl).getResourceString("member")));
    pageColumn.setColumnFormat(new DictionaryData("width", "100%"));

    // Each row's link text comes from the row's "longName" key, and its onClick comes from the
    // ON_CLICK_ATTR key that the loop below puts into each row's DictionaryData.
    LinkBean pageBean = new LinkBean();
    pageBean.setTextBinding("longName");
    pageBean.setAttributeValue(UIConstants.ON_CLICK_ATTR, new DataBoundValue(UIConstants.ON_CLICK_ATTR));

    pageColumn.addIndexedChild(pageBean);
    findTable.addIndexedChild(pageColumn);
      
    findTable.setAlternateText(((BaseThinBeanUI) fl).getResourceString("noItems"));
      
    DataObjectList dataModel = fl.getModel();    

    int blockSize = fl.getRowBlockSize();
    // A null model counts as zero rows, so the loop never runs and the noItems alternate text
    // shows.
    int rowCount = (dataModel != null) ? dataModel.getLength() : 0;

    int rows = rowCount;
    int start = fl.getStartRow();
    // Paging applies only with a positive block size and more rows than one block; start is
    // 1-based. For example, rowCount 25, blockSize 10 and start 21 give rows = min(10, 5) = 5,
    // showing model items 20 to 24.
    boolean paging = (blockSize > 0 && rowCount > blockSize);
    if (paging)
    {
      // adjust row count to correctly reflect the actual number of rows in the block.
      // Use Math.min to make sure this this block of rows does not extend 
      // past the end of the rows.
      rows = Math.min(blockSize, rowCount - start + 1);
      findTable.setBlockSize(blockSize);
      findTable.setValue(start);
      findTable.setMaxValue(rowCount);
      findTable.setFormSubmitted(true);
    }

    // The script opens by declaring a global array sized to the rows shown, such as "var
    // fm1_hPos=new Array(5);".
    String hPosArrayName = fl.getThinBeanName() + HPOS_ARRAY_NAME;
    StringBuffer js = new StringBuffer();
    js.append("var ");
    js.append(hPosArrayName);
    js.append("=new Array(");
    js.append(rows);
    js.append(");");
      
    DataObject[] data = new DataObject[rows];
   
    DictionaryData dd = null;
    Object value = null;
    Object val = null;
    int selectIndex = -1;
    
    // add hpos elements to array for each available page
    // row numbers used by ThinTable start at 1 rather than 0.
    for (int i=0; i < rows; i++)
    {
      // Model indexes are 0-based while start is 1-based, hence the minus one. Items must be
      // DictionaryData because the row's onClick script is stored into them.
      dd = (DictionaryData)dataModel.getItem(start + i - 1);
      data[i] = dd;  // used for the data in the table
      
      // If several rows match the view's current hPos, the last one becomes the initial selection.
      value = dd.selectValue(rc, "hPos").toString();
      if (value != null && value.equals(hPosFromDC))
      {
        selectIndex = i;
      }

      StringBuffer onClickJS = new StringBuffer();
      
      // In popup mode a row click submits a "bi_page" event to the "ParentWindow" target and
      // closes the popup.
      if (fl.isPagingControlPopup())
      {
        // create an html parameter array with the thinbean target for paging and hpos
        // and then add the paging event destination and paging event parameters
      
        EventTarget et = ((BaseThinBeanUI) fl).getEventTarget("bi_page");
        String target = dcUniqueName;
        String dest = "";
        Dictionary extraParams = null;
        int extraSize = 0;
        if (et != null)
        {
          // A registered "bi_page" target overrides the source and destination; absent values fall
          // back to dcUniqueName and an empty destination.
          target = (et.getThinBeanTarget() != null) ? et.getThinBeanTarget() :
                                                      dcUniqueName;
          dest = (et.getDestination() != null) ? et.getDestination() :
                                                 "";
          extraParams = et.getExtraEventParameters(); 
          extraSize = (extraParams != null) ? extraParams.size() : 0;
        }
        // Three fixed parameters plus one slot per extra parameter, so two extras give five
        // entries.
        String[][] htmlParams = new String[extraSize + 3][2];
        htmlParams[0] = new String[] {"source", target};
        htmlParams[1] = new String[] {"event", "bi_page"};      
     
        // The parameter name joins layer and target, so layer 1 with target "ct1" gives "bi_1ct1",
        // carrying this row's hPos.
        String dimName = "bi_" + fl.getLayer() + target;
        htmlParams[2] = new String[] {dimName, value.toString()};

        if (extraParams != null)
        {
          String key = null;
          String paramValue = null;
          int paramCount = 0;
          Enumeration keys = extraParams.keys();
          while (keys.hasMoreElements())
          {
            key = (String)keys.nextElement();
            paramValue = (String)extraParams.get(key);
          
            if (paramValue != null)
            {
              htmlParams[paramCount + 3] = new String[] {key, paramValue};
            }
            
            // paramCount advances for every key, so each extra keeps the slot matching its
            // position in the enumeration.
            paramCount++;
          }
        }
      
        // get JavaScript to submit the form to the top level window
        onClickJS.append(CaboUtils.getSubmitFormScript(rc, false, false, true, formName, dest, "ParentWindow", htmlParams, null, true)); 
        
        // submit parent form, then close window
        onClickJS.append(';');
        onClickJS.append(CLOSE_WINDOW);
      }
      else
      {
        // html parameters - used when setting the selection on the 
        // binned outer dataviewer
        String[][] htmlParams = { { "bi_edge", Integer.toString(fl.getEdge()) },
                                  { "bi_layer", Integer.toString(fl.getLayer()) },
                                  { "bi_slice", value.toString() } };

        onClickJS.append(CaboUtils.getSubmitFormScriptWithEventTarget(rc, false, true, true, formName, ((BaseThinBeanUI)fl).getThinBeanName(), "bi_select",
                         htmlParams, ((BaseThinBeanUI)fl).getEventTarget("bi_select")));

      }
      // set the onClick listener JavaScript
      dd.put(UIConstants.ON_CLICK_ATTR, onClickJS.toString());

      // Adds one entry per row, such as fm1_hPos[0]="7"; the index matches the table row index
      // read by getSelectedRow.
      js.append(hPosArrayName);
      js.append("[");
      js.append(i);
      js.append("]=");
      js.append("\"");
      js.append(value);
      js.append("\";");
    }

    findTable.setTableData(new ArrayDataSet(data));
   
    // An index of -1 leaves no row preselected.
    SingleSelectionBean selectedPage = new SingleSelectionBean(selectIndex, "");

    // paging control uses a proxied binding which
    // tracks the changes in selectedPage
    findTable.setProxied(true);
    findTable.setTableSelection(selectedPage);
      
    l.addIndexedChild(findTable);

    if (fl.isPagingControlPopup())
    {
      // add select and cancel buttons to the page
      ButtonBean select = new ButtonBean();
      NodeUtils.setTextAndAccessKey(select, ((BaseThinBeanUI) fl).getResourceString("select"));
      CaboUtils.setAccessKeyShortDesc(rc, select, ((BaseThinBeanUI) fl).getResourceString("accessFormat"),
                                             ((BaseThinBeanUI) fl).getResourceString("select"),
                                             ((BaseThinBeanUI) fl).getResourceString("findMemberSelectDesc"));

      // The select button is always enabled; a missing selection is
      // reported to the user when it is clicked.

      select.setOnClick(generateSelectOnClick(rc, formName, fl, dcUniqueName, hPosArrayName));

      ButtonBean cancel = new ButtonBean();
      NodeUtils.setTextAndAccessKey(cancel, ((BaseThinBeanUI) fl).getResourceString("cancel"));
      CaboUtils.setAccessKeyShortDesc(rc, cancel, ((BaseThinBeanUI) fl).getResourceString("accessFormat"),
                                             ((BaseThinBeanUI) fl).getResourceString("cancel"),
                                             ((BaseThinBeanUI) fl).getResourceString("findMemberCancelDesc"));

      // The cancel script depends on the opener page defining viewForm and oldViewFormAction.
      StringBuffer cancelJS = new StringBuffer();

      // Cancel restores the opener's original view form action,
      // then closes the window.
      cancelJS.append("top.opener.viewForm.action = top.opener.oldViewFormAction; ");
      cancelJS.append(CLOSE_WINDOW);

      cancel.setOnClick(cancelJS.toString());

      ContentFooterBean footer = new ContentFooterBean();

      // Buttons are laid out Cancel, then a spacer, then Select.
      RowLayoutBean rlb = new RowLayoutBean();
      rlb.addIndexedChild(cancel);
      rlb.addIndexedChild(new SpacerBean(10, 10));
      rlb.addIndexedChild(select);

      footer.addIndexedChild(rlb);
      l.addIndexedChild(footer);
    }

    // create a getSelectedItem() JavaScript to return the hPos of the selected row
    js.append(SELECTED_ITEM_JAVASCRIPT);
    
    ScriptBean script = new ScriptBean();
    script.setText(js.toString());
    l.addIndexedChild(script);

    return l;
  }

  /**
   * Builds the Select button's script. It reads the selected row's hPos via getSelectedItem, using
   * the table name (the FindMember's bean name) and the hPos array. With no selection it alerts
   * the noItems text and returns; otherwise it submits a "bi_page" event to "ParentWindow" and
   * closes the window. thinBeanName is the fallback source.
   */
  protected String generateSelectOnClick(RenderingContext rc, String formName, FindMember fl, String thinBeanName, String hPosArrayName)
  {

    StringBuffer cancelJS = new StringBuffer();
    cancelJS.append("var selectedItem = getSelectedItem('");
    // createStringLiteral escapes the name so it fits inside the single-quoted JavaScript
    // argument.
    cancelJS.append(CaboUtils.createStringLiteral(((BaseThinBeanUI) fl).getThinBeanName()));
    cancelJS.append("', ");   
    cancelJS.append(hPosArrayName);
    cancelJS.append(");");

    // if no selection is made then display an error message
    cancelJS.append("if (selectedItem == (void 0))");
    cancelJS.append("{");
    String errorMsg = ((BaseThinBeanUI) fl).getResourceString("noItems");
    cancelJS.append("alert('" + CaboUtils.createStringLiteral(errorMsg) + "'); return; }");
    
    // create an html parameter array with the thinbean target for paging and hpos and 
    // then add the paging event destination and paging event parameters
    
    EventTarget et = ((BaseThinBeanUI) fl).getEventTarget("bi_page");
    String target = thinBeanName;
    String dest = "";
    Dictionary extraParams = null;
    if (et != null)
    {
      target = (et.getThinBeanTarget() != null) ? et.getThinBeanTarget() :
                                                  thinBeanName;
      dest = (et.getDestination() != null) ? et.getDestination() :
                                             "";
      extraParams = et.getExtraEventParameters(); 
    }
    // These values are JavaScript expressions, not plain strings: literals are quoted, and
    // selectedItem stays bare so the hPos is read at click time.
    String[][] htmlParams = new String[3][2];
    String key = null;
    String value = null;

    // string values for HTML params are surrounded with single quotes

    value = CaboUtils.createStringLiteral(target);
    htmlParams[0] = new String[] {"source", "'" + value + "'"};

    value = CaboUtils.createStringLiteral("bi_page");
    htmlParams[1] = new String[] {"event", "'" + value + "'"};

    // Uses the same parameter name as the per-row links, so the server receives the page choice in
    // the same form either way.
    String dimName = "bi_" + fl.getLayer() + target;
    htmlParams[2] = new String[] {dimName, "selectedItem"}; // don't quote selectedItem

    String[][] paramArray = null;

    if (extraParams != null)
    {
      // Extras go in a separate array passed as given, unquoted, rather than being appended to
      // htmlParams as the per-row links do.
      paramArray = new String[extraParams.size()][2];
      int paramCount = 0;
      Enumeration keys = extraParams.keys();
      while (keys.hasMoreElements())
      {
        key = (String)keys.nextElement();
        value = (String)extraParams.get(key);
          
        if (value != null)
        {
          paramArray[paramCount] = new String[] {key, value};
        }
            
        paramCount++;
      }
    }

    // get JavaScript to submit the form to the top level window   
    cancelJS.append(CaboUtils.getSubmitFormScript(rc, false, false, true, formName, dest, "ParentWindow", htmlParams, paramArray, false)); 
        
    // submit parent form, then close window
    cancelJS.append(';');
    cancelJS.append(CLOSE_WINDOW);

    return cancelJS.toString();
  }
}
