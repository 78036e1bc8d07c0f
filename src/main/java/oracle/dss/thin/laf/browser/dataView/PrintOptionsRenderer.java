/*
 * Renders a print-options dialog as one HTML header tree. render takes the PrintOptions bound to
 * the node, or a new one with a logged message when none is bound, and requires an enclosing form.
 * It then stacks a page-range section, a paper size and orientation table, and, only for grid
 * views that have a model, a rows/columns-per-page table. Control names are a prefix plus the thin
 * bean name, URL-encoded, and each id adds a leading underscore so a prompt can label its control.
 * A script holding init and cancel submit functions goes last, and the tree renders in one call.
 */
package oracle.dss.thin.laf.browser.dataView;

import java.io.IOException;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Locale;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.TipBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.form.RadioButtonBean;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.validate.DecimalValidater;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.ThinRuntimeException;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.thin.beans.dataView.PrintOptions;
import oracle.dss.thin.beans.dataView.PrintOptionsBean;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.thin.beans.gridView.ThinGridView;
import oracle.dss.util.DataAccess;
import oracle.dss.util.EdgeOutOfRangeException;

/**
 * Display print options
 *
 */

public class PrintOptionsRenderer extends ThinDialogRenderer
{
  /**
   * Render the entire component in HTML
   */
  public void render(RenderingContext rc, UINode uiNode) throws IOException
  {
    PrintOptions printOptions = (PrintOptions)uiNode.getAttributeValue(rc, PrintOptionsBean.PRINT_OPTIONS_ATTR);

    // With no options bound, a fresh PrintOptions set to the request locale keeps resource lookups
    // working; the problem is only logged as BIB-19064 and rendering goes on.
    if (printOptions == null)
    {
      printOptions = new PrintOptions();
      printOptions.setLocale(rc.getLocaleContext().getLocale());
      String resourceIdentifier = "19064";
      String value = printOptions.getResourceString(resourceIdentifier);
      // log the error in the error log
      String message = MessageFormat.format("BIB-{0} {1}", new String [] { resourceIdentifier, value });
      rc.getErrorLog().logMessage(message);
    }

    String viewToolFormName = CaboUtils.getParentFormName(rc, uiNode);
    // The submit scripts below need a form name, so without an enclosing form rendering stops with
    // an IOException whose text comes from resource 19069 and names the bean.
    if (viewToolFormName == null)
    {
      String message = MessageFormat.format(printOptions.getResourceString("19069"),
        new String [] { printOptions.getThinBeanName() });
      throw new IOException(message);
    }

    CaboUtils.getURLEncoder(rc);

    ThinDataviewCommon tdv = printOptions.getView();
    // With no view, a new ThinCrosstab is used so the paging model lookup below still gets a model
    // to work from.
    if (tdv == null)
    {
      tdv = new ThinCrosstab();
    }

    PagingControlModel pagingModel = PagingControlRenderer.getPagingControlModel(rc, ((DataviewCommon)tdv).getModel());

    // top-level header
    HeaderBean topHeaderBean = new HeaderBean(printOptions.getResourceString("printOptions"));

    StackLayoutBean topStackLayoutBean = new StackLayoutBean();
    // The 1 by 10 spacer separates every section added to this stack.
    topStackLayoutBean.setSeparator(new SpacerBean(1, 10));
    topHeaderBean.addIndexedChild(topStackLayoutBean);
    // introductory text
    topStackLayoutBean.addIndexedChild(new StyledTextBean(printOptions.getResourceString("printIntro"), "OraInstructionText"));

    UINode printRangeOptionsBean = createPageOptions(rc, viewToolFormName, printOptions, tdv, pagingModel, printOptions.getPrintRange());
    // The What to Print section appears only when createPageOptions returns a node.
    if(printRangeOptionsBean != null)
    {
      // What to Print header
      HeaderBean printRangeHeaderBean = new HeaderBean(printOptions.getResourceString("whatToPrint"));
      printRangeHeaderBean.addIndexedChild(printRangeOptionsBean);
      topStackLayoutBean.addIndexedChild(printRangeHeaderBean);
    }

    // Which Paper Size? header
    HeaderBean whichPaperSizeHeaderBean = new HeaderBean(printOptions.getResourceString("whichPaperSize"));
    UINode printPaperOptionsBean = getPrintPaperOptionsUINode(rc, printOptions);
    whichPaperSizeHeaderBean.addIndexedChild(printPaperOptionsBean);
    topStackLayoutBean.addIndexedChild(whichPaperSizeHeaderBean);

    // Rows/Cols per page header
    HeaderBean rowsColsPerPageHeaderBean = new HeaderBean(printOptions.getResourceString("rowsColsPerPage"));
    UINode rowsColumnsBean = getRowsColumnsNode(rc, printOptions);
    // getRowsColumnsNode returns null unless the view is a ThinGridView with a model, so other
    // views get no rows/columns section.
    if (rowsColumnsBean != null)
    {
      rowsColsPerPageHeaderBean.addIndexedChild(rowsColumnsBean);
      topStackLayoutBean.addIndexedChild(rowsColsPerPageHeaderBean);
    }

    // set up the form script to render here.
    ScriptBean bean = new ScriptBean();
    // Both submit functions are concatenated into one script block, using the event names
    // bi_initPFV and bi_cancel with their event targets.
    StringBuffer script = new StringBuffer();

    // init
    script.append(CaboUtils.getViewToolSubmitFormScript(rc, viewToolFormName,
      printOptions.getThinBeanName(),
      "bi_initPFV", null,
      printOptions.getEventTarget("bi_initPFV")));
    // cancel
    script.append(CaboUtils.getViewToolSubmitFormScript(rc, viewToolFormName,
      printOptions.getThinBeanName(),
      "bi_cancel", null,
      printOptions.getEventTarget("bi_cancel")));

    bean.setText(script.toString());

    // The script is added after every visible section, so it is the last child of the stack.
    topStackLayoutBean.addIndexedChild(bean);

    // Only the top header is rendered directly; the stack and all sections render as its children.
    topHeaderBean.render(rc);
 }

 /**
  * Builds a table with prompts in the first column and controls in the second: a paper size row,
  * an orientation row holding portrait, a row holding landscape, and a row holding the orientation
  * tip.
  */
 protected UINode getPrintPaperOptionsUINode(RenderingContext rc, PrintOptions po)
  {
    URLEncoder urlEncoder = CaboUtils.getURLEncoder(rc);

    TableLayoutBean printPaperOptionsBean = new TableLayoutBean();
    printPaperOptionsBean.setWidth("100%");
    printPaperOptionsBean.setCellSpacing(3);
    SpacerBean s = new SpacerBean(1, 1);

    RowLayoutBean paperSizeRowLayoutBean = new RowLayoutBean();
    String paperSize = po.getPrintPaperSize();

    if (paperSize == null)
    {
      // With no stored size, option "1" is selected, which is the second entry in both paper size
      // tables.
      paperSize = "1";
    }

    Locale locale = po.getLocale();

    // The locale comes from the options first, then the rendering context, then the JVM default,
    // so nf and the US check below always have a locale.
    if ((locale == null) && (rc.getLocaleContext() != null))
    {
      locale = rc.getLocaleContext().getLocale();
    }

    if (locale == null)
    {
      locale = Locale.getDefault();
    }

    NumberFormat nf = NumberFormat.getInstance(locale);
    // Only an exact match with en_US uses the fixed inch labels; any other locale, en_CA included,
    // tries the resource patterns first.
    boolean isUSLocale = locale.equals(Locale.US);

    // paper size
    ChoiceBean cb = new ChoiceBean(urlEncoder.encodeParameter(new StringBuffer().append("bi_pps").append(po.getThinBeanName()).toString()));
    // Each option is marked selected by string comparison, so a stored value other than 0, 1 or 2
    // leaves none of them marked.
    cb.addIndexedChild(new OptionBean(getPaperSizeText(po, nf, isUSLocale, 0), "0", paperSize.equals("0")));
    cb.addIndexedChild(new OptionBean(getPaperSizeText(po, nf, isUSLocale, 1), "1", paperSize.equals("1")));
    cb.addIndexedChild(new OptionBean(getPaperSizeText(po, nf, isUSLocale, 2), "2", paperSize.equals("2")));

    // The id differs from the control name by its leading underscore; the prompt's labeled node id
    // points to it.
    String id = new StringBuffer().append("_bi_pps").append(po.getThinBeanName()).toString();

    // first column
    StyledTextBean styledTextBean = new StyledTextBean(po.getResourceString("paperSize"), "OraPromptText");
    styledTextBean.setLabeledNodeID(id);
    cb.setID(id);

    CellFormatBean textBean = new CellFormatBean();
    textBean.setWrappingDisabled(true);
    textBean.addIndexedChild(styledTextBean);

    paperSizeRowLayoutBean.addIndexedChild(textBean);

    // second column
    CellFormatBean choiceBean = new CellFormatBean();
    choiceBean.setWrappingDisabled(true);
    choiceBean.setStyleClass("OraFieldText");
    choiceBean.addIndexedChild(cb);

    paperSizeRowLayoutBean.addIndexedChild(choiceBean);

    printPaperOptionsBean.addRowLayout(paperSizeRowLayoutBean);

    // Orientation
    // need the orientation
    String orientation = po.getPrintPaperOrientation();

    if (orientation == null)
    {
      // With no stored orientation, "0" is used, which selects portrait.
      orientation = "0";
    }

    // Both radio buttons share this name, so they form one group that submits 0 or 1.
    String orientationName = urlEncoder.encodeParameter(new StringBuffer().append("bi_ppo").append(po.getThinBeanName()).toString());
    id = new StringBuffer().append("_bi_ppo").append(po.getThinBeanName()).toString();
    // portrait
    RadioButtonBean portraitButtonBean = new RadioButtonBean(orientationName, po.getResourceString("portrait"));
    portraitButtonBean.setValue("0");
    portraitButtonBean.setSelected(orientation.equals("0"));

    // landscape
    RadioButtonBean landscapeButtonBean = new RadioButtonBean(orientationName, po.getResourceString("landscape"));
    landscapeButtonBean.setValue("1");
    landscapeButtonBean.setSelected(orientation.equals("1"));

    RowLayoutBean orientationRowLayoutBean = new RowLayoutBean();

    styledTextBean = new StyledTextBean(po.getResourceString("orientation"), "OraPromptText");
    // second row, first column
    styledTextBean.setLabeledNodeID(id);
    // Only the portrait button carries the id, so the orientation prompt labels that button.
    portraitButtonBean.setID(id);

    textBean = new CellFormatBean();
    textBean.setWrappingDisabled(true);
    textBean.addIndexedChild(styledTextBean);

    orientationRowLayoutBean.addIndexedChild(textBean);

    // second row, second column
    CellFormatBean rBean = new CellFormatBean();
    rBean.setWrappingDisabled(true);
    rBean.addIndexedChild(portraitButtonBean);

    orientationRowLayoutBean.addIndexedChild(rBean);

    printPaperOptionsBean.addRowLayout(orientationRowLayoutBean);

    // spacer, CellFormatBean(landscapeButtonBean)
    RowLayoutBean currentRowLayoutBean = new RowLayoutBean();
    // The same 1 by 1 spacer instance fills the first column of both this row and the tip row.
    currentRowLayoutBean.addIndexedChild(s);

    rBean = new CellFormatBean();
    rBean.setWrappingDisabled(true);
    rBean.addIndexedChild(landscapeButtonBean);

    currentRowLayoutBean.addIndexedChild(rBean);
    printPaperOptionsBean.addRowLayout(currentRowLayoutBean);

    // spacer, CellFormatBean(new TipBean(po.getResourceString("orientationTip")))
    RowLayoutBean tipRowLayoutBean = new RowLayoutBean();
    tipRowLayoutBean.addIndexedChild(s);

    rBean = new CellFormatBean();
    rBean.setWrappingDisabled(true);
    rBean.addIndexedChild(new TipBean(po.getResourceString("orientationTip")));

    tipRowLayoutBean.addIndexedChild(rBean);

    printPaperOptionsBean.addRowLayout(tipRowLayoutBean);
    return printPaperOptionsBean;
  }

  /**
   * Returns null for any view other than a ThinGridView, or when its model is null. Otherwise it
   * shows two text fields that start at the effective block sizes, where edge 1 gives rows and
   * edge 0 gives columns.
   */
  protected UINode getRowsColumnsNode(RenderingContext rc, PrintOptions po)
  {
    DataviewCommon dv = po.getView();
    if (dv == null || !(dv instanceof ThinGridView))
      return null;

    if (dv.getModel() == null)
      return null;

    ThinGridView gv = (ThinGridView)dv;

    DataAccess da = dv.getModel().getDataAccess();

    URLEncoder urlEncoder = CaboUtils.getURLEncoder(rc);

    TableLayoutBean table = new TableLayoutBean();
    table.setCellSpacing(3);

    int nRowBlockSize = gv.getHTMLRowBlockSize();
    int nColBlockSize = gv.getHTMLColumnBlockSize();

    // A stored print size is used as it stands. Otherwise the grid's HTML block size is used, but
    // 0 or a size over the edge extent becomes the extent: with 40 rows, 0 gives 40, 25 stays 25
    // and 50 gives 40.
    if (po.isPrintRowBlockSizeUsed())
    {
      nRowBlockSize = po.getPrintRowBlockSize();
    }
    else
    {
      try
      {
        int nextent = da.getEdgeExtent(1);

        if ((0 == nRowBlockSize) || (nRowBlockSize > nextent))
        {
          nRowBlockSize =  nextent;
        }
      }
      catch (EdgeOutOfRangeException e)
      {
        // An out-of-range edge is rethrown unchecked as ThinRuntimeException with code 19476 and
        // its resource text.
        throw new ThinRuntimeException("19476", po.getResourceString("19476"), e);
      }
    }

    if (po.isPrintColumnBlockSizeUsed())
    {
      nColBlockSize = po.getPrintColumnBlockSize();
    }
    else
    {
      try
      {
        int nextent = da.getEdgeExtent(0);

        if ((0 == nColBlockSize) || (nColBlockSize > nextent))
        {
          nColBlockSize =  nextent;
        }
      }
      catch (EdgeOutOfRangeException e)
      {
        throw new ThinRuntimeException("19476", po.getResourceString("19476"), e);
      }
    }

    // first column, rows
    StyledTextBean styledTextBean = new StyledTextBean(po.getResourceString("rows"), "OraPromptText");

    TextInputBean inputBean = new TextInputBean(urlEncoder.encodeParameter(new StringBuffer().append("bi_prb").append(po.getThinBeanName()).toString()),
      Integer.toString(nRowBlockSize),
      10, 1);
    // The DecimalValidater checks the entry when the field loses focus.
    inputBean.setOnBlurValidater(new DecimalValidater());

    String id = new StringBuffer().append("_bi_prb").append(po.getThinBeanName()).toString();
    styledTextBean.setLabeledNodeID(id);
    inputBean.setID(id);

    RowLayoutBean rowsRowLayoutBean = new RowLayoutBean();
    CellFormatBean textBean = new CellFormatBean();
    textBean.setStyleClass("OraPromptText");
    textBean.setWrappingDisabled(true);
    textBean.addIndexedChild(styledTextBean);

    rowsRowLayoutBean.addIndexedChild(textBean);

    // The input is added straight to the row, not wrapped in a CellFormatBean as the paper size
    // controls are.
    rowsRowLayoutBean.addIndexedChild(inputBean);

    table.addRowLayout(rowsRowLayoutBean);

    styledTextBean = new StyledTextBean(po.getResourceString("columns"), "OraPromptText");
    inputBean = new TextInputBean(urlEncoder.encodeParameter(new StringBuffer().append("bi_pcb").append(po.getThinBeanName()).toString()),
      Integer.toString(nColBlockSize),
      10, 1);
    inputBean.setOnBlurValidater(new DecimalValidater());

    id = new StringBuffer().append("_bi_pcb").append(po.getThinBeanName()).toString();
    styledTextBean.setLabeledNodeID(id);
    inputBean.setID(id);

    RowLayoutBean colsRowLayoutBean = new RowLayoutBean();
    textBean = new CellFormatBean();
    textBean.setWrappingDisabled(true);
    textBean.setStyleClass("OraPromptText");
    textBean.addIndexedChild(styledTextBean);
    colsRowLayoutBean.addIndexedChild(textBean);

    colsRowLayoutBean.addIndexedChild(inputBean);

    table.addRowLayout(colsRowLayoutBean);

    return table;
  }

  /**
   * Outside en_US, looks up the resource paperSize0, paperSize1 or paperSize2 as a MessageFormat
   * pattern and fills {0} and {1} with the matching width and height pair, formatted for the
   * locale. For i = 0 that pair is 216 and 297. A null resource falls back to the US label.
   */
  protected String getPaperSizeText(PrintOptions po, NumberFormat nf, boolean isUSLocale, int i)
  {
    if (!isUSLocale)
    {
      String sPrintPaperSizeStringBased = po.getResourceString(new StringBuffer().append("paperSize").append(i).toString());

      if (sPrintPaperSizeStringBased != null)
      {
        return MessageFormat.format(sPrintPaperSizeStringBased, new String [] { nf.format((long)m_IntlPaperSizes[i][0]), nf.format((long)m_IntlPaperSizes[i][1])});
      }
    }

    return m_USPaperSizes[i];
  }

  /**
   * Both arrays are indexed by option value 0 to 2, so they must keep the same order and length as
   * the three options in the paper size choice.
   */
  protected static final String[] m_USPaperSizes = { "Letter (8.5\" x 11\")", "Legal (8.5\" x 14\")", "A4 (8.27\" x 11.69\")"};
  /**
   * Each pair is the matching inch size in millimetres rounded, for example 8.5 by 11 inches
   * becomes 216 by 297.
   */
  protected static final int[][] m_IntlPaperSizes = { {216, 297}, {216, 356}, {210, 297}};
}
