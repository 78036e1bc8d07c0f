/*
 * Renders the toolbar of a rotate tool attached to a crosstab or graph view, where the user can
 * move a dimension to another edge or swap it with one. render reads per-edge layer metadata
 * through getDimNamesAndLabels. It lays out select beans in the order given by a localized layout
 * string, and collects the edge and dimension choices into JavaScript array literals. The toolbar
 * is rendered first, then the shared core script, then a script block that defines those arrays
 * and runs the operation handler so the client fills the selects. Graph views also get
 * measure-selection rows and a tip, using helpers that classify the graph type and supply measure
 * prompts.
 */
package oracle.dss.thin.laf.browser.tools;

import java.io.IOException;
import java.text.Format;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.StringTokenizer;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.BaseUINode;
import oracle.cabo.ui.NodeUtils;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.TipBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.graph.Graph;
import oracle.dss.thin.beans.BaseThinBeanUI;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.ThinBean;
import oracle.dss.thin.beans.ThinRuntimeException;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.beans.gridView.ThinGridView;
import oracle.dss.thin.beans.tools.BaseViewTool;
import oracle.dss.thin.beans.tools.RotateTool;
import oracle.dss.thin.beans.tools.RotateToolBean;
import oracle.dss.util.AbstractMap;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataSource;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.LayoutAccess;
import oracle.dss.util.LayoutContext;
import oracle.dss.util.SliceOutOfRangeException;

/**
 * All fields are static constants, so a single renderer instance keeps no state between render
 * calls.
 */
public class RotateToolRenderer implements Renderer
{
  /**
   * Slot indexes into the three-element row that getDimNamesAndLabels builds for each pivotable
   * layer; METADATA_COUNT is the row length.
   */
  private static final int  NAME_INDEX = 0;
  private static final int  LABEL_INDEX = 1;
  private static final int  FIRSTMEMBER_INDEX = 2;
  private static final int  METADATA_COUNT = 3;
  // edge prefix for a dimension that is alone on its edge
  private static final String ONLY_DIM_ON_EDGE = "9";
  /**
   * Matched exactly and case-sensitively against the pieces of the toolLayout resource once its
   * braces are removed.
   */
  private static final String OPER_TOKEN = "MOVE";
  private static final String SOURCE_TOKEN = "PRODUCT";
  private static final String TARGET_TOKEN = "TO ROWS";
  
    /**
     * @see oracle.cabo.ui.Renderer#render(RenderingContext, UINode)
     */
  public void render(RenderingContext context, UINode node) throws IOException
  {    
    // A null tool means nothing is bound to the node; a localized warning is then logged and shown
    // in place of the toolbar, and nothing else is rendered.
    RotateTool rotateTool = (RotateTool) node.getAttributeValue(context, 
        RotateToolBean.ROTATE_TOOL_ATTR);
    if (rotateTool == null)
    {
      // print warning
      BaseThinBeanUI bi = new RotateTool();
      bi.setLocale(context.getLocaleContext().getLocale());
      String warningNumber = "19058";
      String messageText = bi.getResourceString(warningNumber);
      // The message is the prefix "BIB-", the message number, a space, then the resource text.
      String errorMessage = MessageFormat.format("BIB-{0} {1}", new String[] {warningNumber, messageText});
      context.getErrorLog().logMessage(errorMessage);
      StyledTextBean errorMessageBean = new StyledTextBean();
      errorMessageBean.setText(errorMessage);
      ((BaseUINode) errorMessageBean).render(context);
      return;
    }
    // Without a view, a new ThinCrosstab is used, so theGraph stays null below and crosstab edge
    // labels and before/after formats are chosen.
    ThinDataviewCommon theView = ((BaseViewTool) rotateTool).getView();
    if (theView == null)
    {
      theView = new ThinCrosstab();
    }
    // The encoder turns the raw parameter ids into the form element names that both the posted
    // request and the generated JavaScript use.
    URLEncoder encoder = CaboUtils.getURLEncoder(context);
    
    // One spacer instance is shared and added after every toolbar cell.
    SpacerBean sp = new SpacerBean(10,1);
    // =====================
    // OUTERMOST CONTAINERS
    // =====================
    
    // Create a basic layout for the tool bar to be used for everything:
    // RowLayoutBean.
    RowLayoutBean toolBar = new RowLayoutBean();
    
    // Add the "Rotate" text as the first element of the
    // row layout
    CellFormatBean labelCell = new CellFormatBean();
    // The label cell is built now, but it is inserted at index 0 only just before rendering, after
    // any graph wrapping has replaced toolBar.
    labelCell.setWrappingDisabled(true);
    StyledTextBean rotateLabel = new StyledTextBean(((BaseThinBeanUI) rotateTool).
                                              getResourceString("rotate"), 
                                              "OraHeaderSubSub"); 
    labelCell.addIndexedChild(rotateLabel);
    labelCell.addIndexedChild(sp);
    
    // ==============
    // TOOL BAR BEANS
    // ==============
      
    // parameters for posting
    String idFrm = "bi_from" + ((ThinBean)theView).getThinBeanName();
    // Every id ends with the view's thin bean name, so two rotate tools in one form post distinct
    // parameters.
    String frmFrm = encoder.encodeParameter(idFrm);
    String idTo = "bi_to" + ((ThinBean)theView).getThinBeanName();
    String frmTo = encoder.encodeParameter(idTo);
    String idOp = "bi_op" + ((ThinBean)theView).getThinBeanName();
    String frmOp = encoder.encodeParameter(idOp);
    
    // <select> with the choice of source (from)
    ChoiceBean choiceFrm = new ChoiceBean(frmFrm);
    
    // <select> with the choice of target object
    ChoiceBean choiceTo = new ChoiceBean(frmTo);
    
    // <select> with the choice of operation
    ChoiceBean choiceOp = new ChoiceBean(frmOp);

    // The order of the tool bar comes from the toolLayout resource: the
    // tokens OPER_TOKEN, SOURCE_TOKEN and TARGET_TOKEN mark where the
    // selects go, everything else is rendered as plain prompt text.
    String toolLayout = ((BaseThinBeanUI) rotateTool).
      getResourceString("toolLayout");
    // With "{}" as delimiters the braces are dropped and no empty tokens are returned; a layout
    // such as "{MOVE} {PRODUCT} {TO ROWS}" yields MOVE, " ", PRODUCT, " ", TO ROWS, and the single
    // spaces become prompt-text cells.
    StringTokenizer tokens = new StringTokenizer(toolLayout, "{}");
    while (tokens.hasMoreTokens())
    {
      String token = tokens.nextToken();
      // Each select goes where its token appears; if the layout omits a token, that select never
      // reaches the toolbar even though its options are still built below.
      if (token.equals(OPER_TOKEN))
      {
        CellFormatBean cell = new CellFormatBean();
        cell.setStyleClass("OraFieldText");
        cell.addIndexedChild(choiceOp);
        toolBar.addIndexedChild(cell);
        toolBar.addIndexedChild(sp);
      }
      else if (token.equals(SOURCE_TOKEN))
      {
        CellFormatBean cell = new CellFormatBean();
        cell.setStyleClass("OraFieldText");
        cell.addIndexedChild(choiceFrm);
        toolBar.addIndexedChild(cell);
        toolBar.addIndexedChild(sp);
      }
      else if (token.equals(TARGET_TOKEN))
      {
        CellFormatBean cell = new CellFormatBean();
        cell.setStyleClass("OraFieldText");
        cell.addIndexedChild(choiceTo);
        toolBar.addIndexedChild(cell);
        toolBar.addIndexedChild(sp);
      }
      else
      {
        // plain text, i.e. stuff like "in", "by", "with", that
        // is just part of the toolbar text
        CellFormatBean cell = new CellFormatBean();
        // Any token other than the three markers is shown verbatim as prompt text.
        cell.addIndexedChild(new StyledTextBean(token, 
          "OraPromptText"));
        cell.setStyleClass("OraPromptText");
        cell.setWrappingDisabled(true);
        toolBar.addIndexedChild(cell);
        toolBar.addIndexedChild(sp);
      }
    } 

    // groupForceEdge and groupForceLayer start at -1, so the measure-layer skip in the dimension
    // loop can never match for a crosstab or for a graph without forced measure layout.
    ThinGraph theGraph = null;
    LayoutAccess layout = null;
    boolean groupForceRequired = false;
    int groupForceEdge = -1, groupForceLayer = -1;
    // Graph edges 0 and 1 are labelled groups and series through these indexes; by default edge 1
    // is series, and the two are swapped when data rows are not shown as series.
    int seriesIndex = 1, groupsIndex = 0;
    if (theView instanceof ThinGraph)
    {
      theGraph = (ThinGraph)theView;
      DataSource dataSource = ((Dataview) theGraph).getDataSource();
      // Only a LayoutContext data source gives layout access; otherwise layout stays null and
      // groupForceRequired stays false, which keeps every later use of layout unreached.
      if (dataSource instanceof LayoutContext)
      {
        layout = ((LayoutContext)dataSource).createCubeLayoutAccess();
        // When measures must be laid out, the measure's edge and layer are recorded so that layer
        // is left out of the dimension lists.
        groupForceRequired = isMeasureLayoutRequired(theGraph);
        if (groupForceRequired)
        {
          groupForceEdge = layout.getMeasureEdge();
          groupForceLayer = layout.getMeasureLayer();
        }
      }
      if (!((Graph) theGraph).isDataRowShownAsASeries())
      {
         seriesIndex = 0;
         groupsIndex = 1;
      }
    }

    // Add resource keys for edges 
    String[] edgeNames = new String[3];
    // Per edge index there are three label variants: plain for the source select, "to" for move
    // targets and "with" for swap targets.
    String[] toEdgeNames = new String[3];
    String[] withEdgeNames = new String[3];
    // The page edge label is the same for crosstabs and graphs; only edges 0 and 1 differ.
    edgeNames[2] = ((BaseThinBeanUI) rotateTool).getResourceString("pageEdge");
    toEdgeNames[2] = ((BaseThinBeanUI) rotateTool).getResourceString("to_pageEdge");   
    withEdgeNames[2] = ((BaseThinBeanUI) rotateTool).getResourceString("with_pageEdge");   
    if (theGraph == null)
    {
      edgeNames[0] = ((BaseThinBeanUI) rotateTool).getResourceString("colEdge");
      toEdgeNames[0] = ((BaseThinBeanUI) rotateTool).getResourceString("to_colEdge");
      withEdgeNames[0] = ((BaseThinBeanUI) rotateTool).getResourceString("with_colEdge");
      edgeNames[1] = ((BaseThinBeanUI) rotateTool).getResourceString("rowEdge");
      toEdgeNames[1] = ((BaseThinBeanUI) rotateTool).getResourceString("to_rowEdge");
      withEdgeNames[1] = ((BaseThinBeanUI) rotateTool).getResourceString("with_rowEdge");
    }
    else
    {
      String series = ((BaseThinBeanUI) rotateTool).getResourceString("seriesEdge");
      String toSeries = ((BaseThinBeanUI) rotateTool).getResourceString("to_seriesEdge");
      String withSeries = ((BaseThinBeanUI) rotateTool).getResourceString("with_seriesEdge");
      String groups = ((BaseThinBeanUI) rotateTool).getResourceString("groupsEdge");
      String toGroups = ((BaseThinBeanUI) rotateTool).getResourceString("to_groupsEdge");
      String withGroups = ((BaseThinBeanUI) rotateTool).getResourceString("with_groupsEdge");
      edgeNames[groupsIndex] = groups;
      toEdgeNames [groupsIndex] = toGroups;
      withEdgeNames[groupsIndex] = withGroups;
      edgeNames[seriesIndex] = series;  
      toEdgeNames [seriesIndex] = toSeries;
      withEdgeNames[seriesIndex] = withSeries;
    }
    
    // For the row, column and page edge values: 
    int[] targets = new int[] { 0, 1, 2 };
    
    // Edges skipped by the metadata reader come back as null entries and contribute nothing below.
    String[][][] dimNamesAndAliases = RotateToolRenderer.
        getDimNamesAndLabels(rotateTool, theView);
   
    // Contents of the JavaScript arrays used to populate the
    // select components dynamically.
    StringBuffer entityVals = new StringBuffer(16);
    // The four edge buffers get one quoted entry per listed edge and must stay aligned index for
    // index, as the client pairs values with names by position.
    StringBuffer entityNames = new StringBuffer(64);
    StringBuffer targetEntityNames = new StringBuffer(96);
    StringBuffer withEntityNames = new StringBuffer(96);
    // dimValues, dimNames and wn2 get one entry per listed dimension and stay aligned with each
    // other.
    StringBuffer dimValues = new StringBuffer(256);
    StringBuffer dimNames = new StringBuffer(256);
    // tv2 and tn2 hold before/after placement targets for crosstab dimensions; they are aligned
    // with each other but not with the dimension buffers.
    StringBuffer tv2 = new StringBuffer(256);
    StringBuffer tn2 = new StringBuffer(256);
    StringBuffer wn2 = new StringBuffer(256);
    // reading direction 2 is right to left
    boolean isRightToLeft = context.getLocaleContext()
            .getReadingDirection() == 2;
    // a crosstab can see a relational view 
    boolean viewRelational = rotateTool.isViewRelational();
    // Before/after formats exist only for crosstabs; for graphs they stay null, and they are only
    // read inside theGraph == null branches.
    Format rightFmt = null;
    Format leftFmt = null;
    Format aboveFmt = null;
    Format belowFmt = null;
    Format rightDFmt = null;
    Format leftDFmt = null;
    Format aboveDFmt = null;
    Format belowDFmt = null;
    // The formats ending in D take two arguments, the dimension label and its first member's name;
    // the others take the label alone.
    Format withFmt = new MessageFormat(((BaseThinBeanUI) rotateTool).getResourceString("r_with"));
    Format withDFmt = new MessageFormat(((BaseThinBeanUI) rotateTool).getResourceString("r_with_d"));
    if (theGraph == null)
    {
      // A crosstab can render the following labels:  
      rightFmt = new MessageFormat(((BaseThinBeanUI) rotateTool).getResourceString("r_right"));
      leftFmt = new MessageFormat(((BaseThinBeanUI) rotateTool).getResourceString("r_left"));
      aboveFmt = new MessageFormat(((BaseThinBeanUI) rotateTool).getResourceString("r_above"));
      belowFmt = new MessageFormat(((BaseThinBeanUI) rotateTool).getResourceString("r_below"));
      rightDFmt = new MessageFormat(((BaseThinBeanUI) rotateTool).getResourceString("r_right_d"));
      leftDFmt = new MessageFormat(((BaseThinBeanUI) rotateTool).getResourceString("r_left_d"));
      aboveDFmt = new MessageFormat(((BaseThinBeanUI) rotateTool).getResourceString("r_above_d"));
      belowDFmt = new MessageFormat(((BaseThinBeanUI) rotateTool).getResourceString("r_below_d"));
    }
    Format dimFmt = new MessageFormat(((BaseThinBeanUI) rotateTool).getResourceString("r_dim"));
    Format dimDFmt = new MessageFormat(((BaseThinBeanUI) rotateTool).getResourceString("r_dim_d"));

    // One first-entry flag per buffer group, so each array literal gets commas only between
    // entries.
    boolean isFirst = true, isSecond = true, isThird = true;
    // number of dimensions that can be moved; the move operation
    // is only offered if there is one
    int nonEmptyTargets = 0;
    // Walks edges 0 to 2; the array always has three slots.
    for (int j=0; j<dimNamesAndAliases.length; j++)
    {
      String[][] dimTmp = dimNamesAndAliases[j]; 
      // A null edge adds neither an edge entry nor any dimensions.
      if (dimTmp == null)
      {
        continue;
      }
      // the group edge cannot be used while measures are laid out on it
      if (theGraph == null || !groupForceRequired || j != groupsIndex)
      {
        // For a graph with forced measure layout the groups edge gets no edge entry, but its
        // dimensions are still listed by the inner loop.
        if (isFirst)
        {
          isFirst = false;   
        }
        else
        {
          entityVals.append(',');
          entityNames.append(',');
          targetEntityNames.append(',');
          withEntityNames.append(',');
        }
        // The value is the edge index as a quoted string, for example "1" for edge 1.
        entityVals.append('"');
        entityVals.append(Integer.toString(targets[j]));
        entityVals.append('"');
        // labels (shown to user): 
        entityNames.append('"');
        // An edge with no pivotable layers still gets an entry, with an empty source and swap
        // label; its "to" label is always written, so it stays a move target.
        if (dimTmp.length > 0)
        {
          entityNames.append(CaboUtils.createStringLiteral(edgeNames[j]));
        }
        entityNames.append('"');
        String toEntityName = toEdgeNames[j];
        targetEntityNames.append('"');
        targetEntityNames.append(CaboUtils.
                                              createStringLiteral(toEntityName));
        targetEntityNames.append('"');
        String withEntityName = withEdgeNames[j];
        withEntityNames.append('"');
        if (dimTmp.length > 0)
        {
          withEntityNames.append(CaboUtils.
                                                createStringLiteral(withEntityName));            
        }
        withEntityNames.append('"');
        // Netscape gets the options rendered on the server
        if (CaboUtils.isNetscape(context))
        {
          // When isNetscape is true the options are built on the server; choiceTo receives both
          // the "to" and the "with" label of the edge.
          OptionBean op = new OptionBean(edgeNames[j], "");
          choiceFrm.addIndexedChild(op);
          op = new OptionBean(toEntityName, ""); 
          choiceTo.addIndexedChild(op); 
          op = new OptionBean(withEntityName, ""); 
          choiceTo.addIndexedChild(op); 
        }
      }

      // Formats for placing a dimension before or after another one
      // on the same crosstab edge
      Format beforeFmt = null;
      Format afterFmt = null;
      Format beforeDFmt = null;
      Format afterDFmt = null;
      // For a crosstab, edge 1, and edge 0 of a relational view, place neighbours left or right;
      // other edges use above and below. For example, j = 0 in a non-relational view gives
      // above/below, while j = 1 gives left/right, or right/left when reading right to left.
      if (theGraph == null)
      {
        if (j != 1 && (!viewRelational || j != 0))
        {
          beforeFmt = aboveFmt;
          afterFmt = belowFmt;
          beforeDFmt = aboveDFmt;
          afterDFmt = belowDFmt;
        }
        else if (!isRightToLeft)
        {
          beforeFmt = leftFmt;
          afterFmt = rightFmt;
          beforeDFmt = leftDFmt;
          afterDFmt = rightDFmt;
        }
        else
        {
          beforeFmt = rightFmt;
          afterFmt = leftFmt;
          beforeDFmt = rightDFmt;
          afterDFmt = leftDFmt;
        }
      }

      Object[] nameArr;
      for (int k=0; k<dimTmp.length; k++)
      {
        // Skips the measure layer on the measure edge.
        if (j == groupForceEdge && k == groupForceLayer)
        {
          continue;
        }
        // For graph type group 1 with forced layout, time dimensions are left out; a range
        // exception is ignored, and the layer is then kept.
        if (groupForceRequired && theGraph.getGraphTypeGroup() == 1)
        {
          try
          {
            // time dimensions cannot be rotated here
            if (layout.isSpecialDimension(j, k, "time"))
            {
              continue;
            }
          }
          catch (EdgeOutOfRangeException e)
          {
          }
          catch (LayerOutOfRangeException e)
          {
          }
        }
        String[] elementValst = dimTmp[k];
        // Separator handling shared by the three dimension buffers, which are all appended
        // together below.
        if (isSecond)
          isSecond = false;
        else
        {
          dimValues.append(',');
          dimNames.append(',');
          wn2.append(',');
        }
        // The value is a prefix plus the dimension name. The edge index is the prefix for the page
        // edge, for an edge with more than one layer, for the forced groups edge, or in a
        // relational view; otherwise it is "9". For example, a lone layer Time on edge 0 gives
        // "9Time", and one of two layers on edge 1 gives "1Geography". Only prefixed entries count
        // toward nonEmptyTargets.
        String edgePrefix = ONLY_DIM_ON_EDGE;
        if (j == 2 || dimTmp.length > 1 || groupForceRequired && j == groupsIndex
            || viewRelational)
        {
          edgePrefix = Integer.toString(j);
          nonEmptyTargets++;
        }
        dimValues.append('"');
        dimValues.append(edgePrefix);
        dimValues.append(CaboUtils.createStringLiteral
                           (elementValst[NAME_INDEX]));
        dimValues.append('"');
        String ln = elementValst[LABEL_INDEX]; 
        // The first member slot is null unless getDimNamesAndLabels found one, which happens only
        // on edges 0 and 1 of a non-relational view.
        String lni = elementValst[FIRSTMEMBER_INDEX]; 
        if (lni != null)
        {
          nameArr = new Object[2];
          nameArr[0] = ln;
          nameArr[1] = lni;
        }
        else
        {
          nameArr = new Object[1];
          nameArr[0] = ln;
        }       
        // With a first member known, the D format receives {label, member}; otherwise the plain
        // format receives {label}.
        String dimLabel;
        if (nameArr.length > 1)
           dimLabel = dimDFmt.format(nameArr);
        else
           dimLabel = dimFmt.format(nameArr);
        dimNames.append('"');
        dimNames.append(CaboUtils.
              createStringLiteral(dimLabel));
        dimNames.append('"');     
        String withLabel;
        if (nameArr.length > 1)
           withLabel = withDFmt.format(nameArr);
        else
           withLabel = withFmt.format(nameArr);
        wn2.append('"');
        wn2.append(CaboUtils.createStringLiteral(withLabel));     
        wn2.append('"');        
        // Server-side options for the dimension: the plain label for the source select and the
        // swap label for the target select.
        if (CaboUtils.isNetscape(context))
        {
          OptionBean op = new OptionBean(dimLabel, "");
          choiceFrm.addIndexedChild(op);
          op = new OptionBean(withLabel, ""); 
          choiceTo.addIndexedChild(op); 
        } 
        // Crosstab row and column dimensions can also be moved before
        // or after another dimension on the same edge
        if (theGraph == null && j != 2)
        {           
          if (isThird)         
          {
            isThird = false;
          }
          else
          {
            tv2.append(',');
            tn2.append(',');
          }
          tv2.append('"');
          tv2.append('0');
          tv2.append(CaboUtils.createStringLiteral
                          (elementValst[NAME_INDEX]));
          tv2.append('"');
          String beforeLabel;
          if (nameArr.length > 1)
            beforeLabel = beforeDFmt.format(nameArr);
          else
            beforeLabel = beforeFmt.format(nameArr);
          tn2.append('"');
          tn2.append(CaboUtils.createStringLiteral(beforeLabel));
          tn2.append('"');
          if (CaboUtils.isNetscape(context))
          {           
            choiceTo.addIndexedChild(new OptionBean(beforeLabel, ""));
          }
          if (k == dimTmp.length - 1)
          {
            tv2.append(",\"");
            tv2.append('1');
            tv2.append(CaboUtils.createStringLiteral
                            (elementValst[NAME_INDEX]));
            tv2.append('"');
            String afterLabel;
            if (nameArr.length > 1)
              afterLabel = afterDFmt.format(nameArr);
            else
              afterLabel = afterFmt.format(nameArr);
            tn2.append(",\"");
            tn2.append(CaboUtils.createStringLiteral(afterLabel));
            tn2.append('"');
            if (CaboUtils.isNetscape(context))
            {           
              choiceTo.addIndexedChild(new OptionBean(afterLabel, ""));
            }
          }
        }   
      }     
    }

    // Move is offered only if some dimension got an edge-index prefix; swap is always offered, so
    // option 0 is move when present and swap otherwise.
    if (nonEmptyTargets > 0)
    {
      choiceOp.addIndexedChild(new OptionBean(((BaseThinBeanUI) rotateTool).getResourceString("move"), 
                               "move"));
    }
    choiceOp.addIndexedChild(new OptionBean(((BaseThinBeanUI) rotateTool).getResourceString("swap"), 
                             "swap"));

    // The JavaScript addresses the selects through document.<form>, so the tool cannot render
    // outside a form; the resource message "19069" is formatted with the tool's bean name.
    String parentFormName = CaboUtils.getParentFormName(context, node);
    if (parentFormName == null)
    {
      throw new IOException(MessageFormat.format(
          ((BaseThinBeanUI) rotateTool).getResourceString("19069"), 
                       new String[] {((BaseThinBeanUI) rotateTool).getThinBeanName()}));
    }   

    // Names of the JavaScript arrays holding the identifiers and labels
    // of the edges and dimensions offered in the selects.
    String arrPrefix = parentFormName; 
    // JS array of source edge names (displayed in first select)
    final String frmEdgePfx = arrPrefix + "EdgeNames";
    // JS array of source edge values
    final String frmEdgeVals = arrPrefix + "EdgeVals";
    // JS array of target edge names (displayed in second select)
    final String toEdgePfx = arrPrefix + "TgtEdgeNames";
    // JS array of target edge names for the swap operation
    final String swpEdgePfx = arrPrefix + "SwpEdgeNames";  
    
    // JS array of source dimension values
    final String frm2Pfx = arrPrefix + "DimVals";    
    // JS array of target dimension values
    final String to2Pfx = arrPrefix + "TgtDimVals";
    // JS array of source dimension names
    final String sn2Pfx = arrPrefix + "DimNames";    
    // JS array of target dimension names
    final String tn2Pfx = arrPrefix + "TgtDimNames";  
    // JS array of target dimension names for the swap operation
    final String wn2Pfx = arrPrefix + "SwpDimNames";   
    
    // Form select event handler JS
    StringBuffer jspEvent = new StringBuffer(256);
    // Arguments passed to handleSourceSelectionChange, in order: source select, target select,
    // target dimension names and values, target edge names, edge values, swap dimension names,
    // source dimension values and swap edge names.
    jspEvent.append("handleSourceSelectionChange(document.");
    jspEvent.append(parentFormName);
    jspEvent.append('.');
    jspEvent.append(frmFrm);
    jspEvent.append(",document.");
    jspEvent.append(parentFormName);
    jspEvent.append('.');
    jspEvent.append(frmTo);
    jspEvent.append(',');
    jspEvent.append(tn2Pfx);
    jspEvent.append(',');    
    jspEvent.append(to2Pfx);
    jspEvent.append(',');    
    jspEvent.append(toEdgePfx);
    jspEvent.append(',');    
    jspEvent.append(frmEdgeVals);
    jspEvent.append(',');
    jspEvent.append(wn2Pfx);
    jspEvent.append(',');    
    jspEvent.append(frm2Pfx); 
    jspEvent.append(',');    
    jspEvent.append(swpEdgePfx); 
    jspEvent.append(");");
    choiceFrm.setOnChange(jspEvent.toString());
    
    // Operation event handler JS
    StringBuffer jspMoveEvent = new StringBuffer(256);
    // handleOperationChange gets the operation select, the literal 'swap' (the value of the swap
    // option), both selects, then the source arrays, the target arrays and the swap arrays.
    jspMoveEvent.append("handleOperationChange(document.");
    jspMoveEvent.append(parentFormName);
    jspMoveEvent.append('.');
    jspMoveEvent.append(frmOp);
    jspMoveEvent.append(",'");
    jspMoveEvent.append("swap");
    jspMoveEvent.append("',");
    jspMoveEvent.append("document.");
    jspMoveEvent.append(parentFormName);
    jspMoveEvent.append('.');
    jspMoveEvent.append(frmFrm);
    jspMoveEvent.append(",document.");
    jspMoveEvent.append(parentFormName);
    jspMoveEvent.append('.');
    jspMoveEvent.append(frmTo);
    jspMoveEvent.append(',');
    jspMoveEvent.append(sn2Pfx);
    jspMoveEvent.append(',');    
    jspMoveEvent.append(frm2Pfx);
    jspMoveEvent.append(',');    
    jspMoveEvent.append(frmEdgePfx);
    jspMoveEvent.append(',');
    jspMoveEvent.append(frmEdgeVals);
    jspMoveEvent.append(',');
    jspMoveEvent.append(tn2Pfx);
    jspMoveEvent.append(',');    
    jspMoveEvent.append(to2Pfx); 
    jspMoveEvent.append(',');    
    jspMoveEvent.append(toEdgePfx);
    jspMoveEvent.append(',');
    jspMoveEvent.append(wn2Pfx);
    jspMoveEvent.append(',');
    jspMoveEvent.append(swpEdgePfx);
    jspMoveEvent.append(");");
    // Kept as a string because the same call is also written into the script block to run on page
    // load, and into the resize script.
    String jspMoveEventHandler = jspMoveEvent.toString();
    choiceOp.setOnChange(jspMoveEventHandler);

    // Go button
    ButtonBean go = new ButtonBean();
    // Go submits the parent form with source set to the view's bean name and event bi_rotate; the
    // chosen operation, source and target travel as the encoded select parameters.
    String goLabel = ((BaseThinBeanUI) rotateTool).getResourceString("go");
    NodeUtils.setTextAndAccessKey(go, goLabel);
    CaboUtils.setAccessKeyShortDesc(context, go,
                                    ((BaseThinBeanUI) rotateTool).
                                    getResourceString("accessFormat"),
                                    ((BaseThinBeanUI) rotateTool).
                                    getResourceString("go"),
                                    ((BaseThinBeanUI) rotateTool).
                                    getResourceString("rotateDesc"));
    go.setOnClick(CaboUtils.getOnClickSubmitFormScript(context, parentFormName, 
                                                    null, null, new String[][]{{"source", ((ThinBean)theView).getThinBeanName()}, 
                                                                               {"event", "bi_rotate"}}));
    toolBar.addIndexedChild(go);
    
    // For a crosstab the toolbar row is rendered directly; for a graph, a table holding the
    // toolbar row plus the optional measure and tip rows is rendered.
    UINode renderNode = toolBar;
    
    if (theGraph != null)
    {
      TableLayoutBean layoutTable = new TableLayoutBean();
      renderNode = layoutTable;
      // toolBar is reassigned to the wrapping row, so the label cell inserted at index 0 lands
      // ahead of the original toolbar inside that row.
      RowLayoutBean newtoolBar = new RowLayoutBean();
      newtoolBar.addIndexedChild(toolBar);
      toolBar = newtoolBar;
      layoutTable.addIndexedChild(toolBar);
      SpacerBean tmpSp = new SpacerBean(1,10);
      
      if (groupForceRequired)
      {
        // ils lists the long names of all measures, and currentMeasures is the graph's current
        // measure choice per prompt; both feed the measure selects.
        String[] ils = layout.getMeasures("longName");
        int[] currentMeasures = ((Graph) theGraph).getDataFilter().getMeasures();
        if (ils != null &&
            ils.length > 0)                    
        {
          SpacerBean hsp = new SpacerBean(5,1);
          String[] measureLabels = RotateToolRenderer.getMeasureItemLabels(
                           theGraph, rotateTool);
          
          // Adds a spacer row, then a row with an empty first cell and an inner row that receives
          // the measure prompts, selects and button.
          RowLayoutBean ftr5 = new RowLayoutBean();
          ftr5.addIndexedChild(tmpSp);
          layoutTable.addIndexedChild(ftr5);  
          RowLayoutBean ftr3 = new RowLayoutBean();
          ftr3.addIndexedChild(new CellFormatBean());
          RowLayoutBean ftr4 = new RowLayoutBean();
          ftr3.addIndexedChild(ftr4);
          layoutTable.addIndexedChild(ftr3);
          // one prompt and one measure select per measure item
          for (int msl=0; msl<measureLabels.length && measureLabels[msl] != null; msl++)
          {
            // The loop ends at the first null prompt or after five. Each select is named "bi_m",
            // the index and the bean name, and its options carry measure indexes as values. The
            // selected option is currentMeasures[msl] when that entry exists, else msl; for
            // example, with currentMeasures {2, 0}, prompt 1 selects measure 0 and prompt 2 falls
            // back to measure 2.
            CellFormatBean c2 = new CellFormatBean();
            c2.setStyleClass("OraPromptText");        
            c2.setWrappingDisabled(true);
            c2.addIndexedChild(new StyledTextBean(measureLabels[msl], 
                                      "OraPromptText"));       
            ftr4.addIndexedChild(c2);
            ftr4.addIndexedChild(hsp);
            String unId = encoder.encodeParameter(
              "bi_m" + msl + theGraph.getThinBeanName());
            ChoiceBean choiceBean = new ChoiceBean(unId);
            CellFormatBean cc = new CellFormatBean();
            cc.setStyleClass("OraFieldText");
            cc.addIndexedChild(choiceBean);
            ftr4.addIndexedChild(cc);
            int currentMeasure = msl;
            if (currentMeasures != null && currentMeasures.length > msl)
               currentMeasure = currentMeasures[msl]; 
            for (int msi=0; msi<ils.length; msi++)
            {
               OptionBean op2 = new OptionBean(ils[msi], String.valueOf(msi));
               op2.setSelected(currentMeasure == msi);
               choiceBean.addIndexedChild(op2);
            }     
            ftr4.addIndexedChild(sp);
          }
          // A second Go button submits the form with event bi_measrl, for the measure choices
          // instead of the rotation.
          ButtonBean spinChange =  new ButtonBean();
          String locText = ((BaseThinBeanUI) rotateTool).getResourceString("go");
          NodeUtils.setTextAndAccessKey(spinChange, locText);
          CaboUtils.setAccessKeyShortDesc(context, spinChange,
                                          ((BaseThinBeanUI) rotateTool).getResourceString("accessFormat"),
                                          locText,
                                          ((BaseThinBeanUI) rotateTool).getResourceString("layoutMeasureDesc"));
          spinChange.setOnClick(CaboUtils.getOnClickSubmitFormScript(context, parentFormName,
                                null, null, new String[][]{{"source", ((ThinBean)theView).getThinBeanName()},
                                                           {"event", "bi_measrl"}}));
          ftr4.addIndexedChild(spinChange);
          // Hidden field "bi_mn" plus the bean name carries the number of measures, which is the
          // option count of each measure select.
          FormValueBean forcedCount =
                               new FormValueBean("bi_mn" + theGraph.getThinBeanName(),
                                                 String.valueOf(ils.length));
          ftr4.addIndexedChild(forcedCount);
        }
      }

      // The tip key is "TIP_COMBO" for combination graphs, otherwise "TIP_", then "POINT_" for
      // point graphs, then the graph type string. The lookup comes before any row is added, so a
      // missing resource leaves the table without a tip.
      try
      {  
        String tipKey = "TIP_";
        if (isCombinationGraphType(theGraph))
          tipKey = tipKey + "COMBO"; 
        else
        {
          if (isPointGraphType(theGraph))
            tipKey = tipKey + "POINT_"; 
          tipKey = tipKey + Graph.
                  convertGraphTypeToString(((Graph) theGraph).getGraphType());  
        }
        String tipString = ((BaseThinBeanUI) rotateTool).getResourceString(tipKey);
        
        RowLayoutBean rnewr = new RowLayoutBean();
        rnewr.addIndexedChild(tmpSp);
        layoutTable.addIndexedChild(rnewr); 
        rnewr = new RowLayoutBean();
        rnewr.addIndexedChild(new CellFormatBean());        
        CellFormatBean tipCell = new CellFormatBean();
        rnewr.addIndexedChild(tipCell);
        TipBean tip = new TipBean(tipString);
        tipCell.addIndexedChild(tip);
        layoutTable.addIndexedChild(rnewr);    
      }
      catch (MissingResourceException e)
      {
        // no tip for this graph type
      }
    }
           
    ((BaseMutableUINode) toolBar).addIndexedChild(0, labelCell);
    // The label cell has been inserted, so the rendered tree is final; the scripts below come
    // after it in the page.
    renderNode.render(context);
    
    // The shared core script, when the context supplies one, is emitted before the arrays and
    // handler calls that follow.
    BaseUINode biCoreScriptBean = CaboUtils.getBICoreScriptBean(context);
    if (biCoreScriptBean != null)
    {
      biCoreScriptBean.render(context);
    }

    // The arrays are global variables named after the form, and they must be defined before the
    // handler call at the end of this block runs. That call resets the operation select to option
    // 0 and fills the source and target selects on load.
    context.getOutputMethod().startElement("script");
    StringBuffer jsb = new StringBuffer(1024);
    // render the JS arrays
    jsb.append("var ");
    jsb.append(frmEdgePfx); 
    jsb.append("=new Array(");
    jsb.append(entityNames);
    jsb.append(");var ");
    jsb.append(frmEdgeVals); 
    jsb.append("=new Array(");
    jsb.append(entityVals);
    jsb.append(");var ");
    jsb.append(toEdgePfx);
    jsb.append("=new Array(");
    jsb.append(targetEntityNames);
    jsb.append(");var ");   
    jsb.append(swpEdgePfx);
    jsb.append("=new Array(");
    jsb.append(withEntityNames);
    jsb.append(");var ");      
    jsb.append(frm2Pfx);
    jsb.append("=new Array(");
    jsb.append(dimValues);
    jsb.append(");var ");      
    jsb.append(sn2Pfx);
    jsb.append("=new Array(");
    jsb.append(dimNames);
    jsb.append(");var ");
    jsb.append(to2Pfx);
    jsb.append("=new Array(");
    jsb.append(tv2);
    jsb.append(");var ");
    jsb.append(tn2Pfx);
    jsb.append("=new Array(");
    jsb.append(tn2);
    jsb.append(");var ");
    jsb.append(wn2Pfx);
    jsb.append("=new Array(");
    jsb.append(wn2);
    jsb.append(");document.");
    jsb.append(parentFormName);
    jsb.append('.');
    jsb.append(frmOp);
    jsb.append(".selectedIndex=0;");     
    context.getOutputMethod().writeRawText(jsb.toString());
    // the operation change handler also runs on page load
    context.getOutputMethod().writeRawText(jspMoveEventHandler);  
    context.getOutputMethod().endElement("script");

    // For browsers flagged by isNetscape, a resize script resets the operation and reruns the
    // handler whenever the source select's first option value is empty.
    if (CaboUtils.isNetscape(context))
    {
      final String resizeEvent = "if(document." + parentFormName + '.' 
           + frmFrm 
           + ".options[0].value.length==0){document."
           + parentFormName 
           + '.' + frmOp + ".selectedIndex=0;"
           + jspMoveEventHandler + '}';
      ((BaseUINode) CaboUtils.getBINetscapeResizeScriptBean(context, 
              resizeEvent)).render(context);
    }
  }

  /** Returns the name, label and first member label of every
   * rotatable layer, per edge.
   * @param rotator the rotate tool
   * @param tt the view (currently ThinCrosstab or ThinGraph)
   */
  private static String[][][] getDimNamesAndLabels
  (RotateTool rotator, ThinDataviewCommon tt)
  {      
    // Start row and start column of a grid view, used as the member position on edges 1 and 0;
    // both stay 0 for other views.
    int horizon = 0;
    int age = 0;
    DataAccess SD = ((DataviewCommon) tt).getModel().getDataAccess();
    DataDirector SDO = ((DataviewCommon) tt).getModel().
     getDataDirector();
    if (tt instanceof ThinGridView)
    { 
      ThinGridView cMe = (ThinGridView)tt;
      horizon = cMe.getStartRow();
      age = cMe.getStartColumn();
    }

    boolean isRelational = rotator.isViewRelational();
    // containsType returns -1 when the metadata type is unsupported; each flag records whether the
    // matching lookup below may be made.
    boolean hasDimLongName = ((AbstractMap) SDO.getSupportedLayerMetadataMap())
       .containsType("dimLongName") != -1;
    boolean hasLongName = ((AbstractMap) SDO.getSupportedMetadataMap())
       .containsType("longName") != -1;
    boolean hasCanPivot = ((AbstractMap) SDO.getSupportedLayerMetadataMap())
       .containsType("dimCanPivot") != -1;
    // Three edge slots; edges that are skipped or beyond the edge count stay null.
    String[][][] strArr = new String[3][][];
    try
    {
      int edgeCount = SD.getEdgeCount();
      // At most three edges are read, even when the data access reports more.
      for (int j=0; j<edgeCount && j<3; j++)
      {
        // relational views skip the row edge; the page edge only
        // counts if the paging control is shown
        if ((!isRelational || j != 1) &&
            (j != 2 || tt.isPagingControlVisible()))
        {
          // The first pass counts pivotable layers; only a layer whose dimCanPivot is an Integer 0
          // is excluded. Without that metadata, every layer counts.
          int eds = SD.getLayerCount(j);
          // how many pivotable layers
          int sz = 0;
          if (hasCanPivot)
          {
            for (int k=0; k<eds; k++)
            {
              Object o = SD.getLayerMetadata(j, k, "dimCanPivot");
              if (o == null || !(o instanceof Integer)
                  || ((Integer) o).intValue() != 0)
              {
                sz++;
              }
            }
          }
          else
          {
            sz = eds;
          }
          // Rows are sized to the count of pivotable layers, and the loop below fills them in
          // layer order, skipping excluded layers.
          strArr[j] = new String[sz][];
          // With no layers the edge keeps an empty array rather than null, so render still adds an
          // edge entry for it.
          if (eds > 0)
          {
            if (j == 2)
            {
              SD.getEdgeCurrentHPos(j);
            }
            // Each row is preallocated with three slots, so the first member slot is null unless
            // filled below.
            for (int k=0; k<sz; k++)
            {
              strArr[j][k] = new String[METADATA_COUNT];
            }
            // pos advances only for taken layers, so the rows are filled in layer order without
            // gaps, exactly sz of them.
            int pos = 0;
            for (int k=0; k<eds; k++)
            {
              Object o;
              // A layer is taken when pivot metadata is absent, null, not an Integer or nonzero;
              // only an Integer 0 excludes it, which is the same test the counting loop above
              // applies.
              if (!hasCanPivot || (o = SD.getLayerMetadata(j, k, "dimCanPivot")) == null
                  || !(o instanceof Integer) || ((Integer) o).intValue() != 0)
              {
                String dimName = SD.getLayerMetadata(j, k, "dimName").toString();
                strArr[j][pos][NAME_INDEX] = dimName;
                String label = dimName;
                // Without dimLongName support, the label falls back to the dimension name.
                if (hasDimLongName)
                {
                  label = SD.getLayerMetadata(j, k, "dimLongName").toString();
                }
                strArr[j][pos][LABEL_INDEX] = label;
                // The first member name is read only on edges 0 and 1, at the grid's start column
                // or row, and only when that member starts at this layer; the page edge never gets
                // one.
                if (!isRelational && hasLongName)
                {
                  // long name of the first visible member of the layer
                  Object firstMember = null;
                  switch (j)
                  {
                    case 0:
                      if (SD.getMemberStartLayer(j, k, age) == k)
                      {
                        firstMember = SD.getMemberMetadata(j, k, age, "longName");
                      }
                      break;
                    case 1:
                      if (SD.getMemberStartLayer(j, k, horizon) == k)
                      {
                        firstMember = SD.getMemberMetadata(j, k, horizon, "longName");
                      }
                      break;
                    default:
                      break;
                  }
                  if (firstMember != null)
                  {
                    strArr[j][pos][FIRSTMEMBER_INDEX] = firstMember.toString();
                  }
                }
                pos++;
              }
            }
          }
        }
      }
      return strArr;
    }
    catch (LayerOutOfRangeException e)
    {
      // Each of the three range exceptions is rethrown unchecked, with the same resource message
      // "19275" and the original as cause.
      String message = ((BaseThinBeanUI) rotator).getResourceString("19275");
      throw new ThinRuntimeException(message, e);
    }
    catch (EdgeOutOfRangeException e)
    {
      String message = ((BaseThinBeanUI) rotator).getResourceString("19275");
      throw new ThinRuntimeException(message, e);
    }
    catch (SliceOutOfRangeException e)
    {
      String message = ((BaseThinBeanUI) rotator).getResourceString("19275");
      throw new ThinRuntimeException(message, e);
    }
  } 
    
  /** Returns true if the measures of the graph must be laid out
    * explicitly, i.e. for every graph type group other than 0.
    * @param graph the graph
    * @return true if a measure layout is required
    */
  private static boolean isMeasureLayoutRequired(ThinGraph graph)
  {
    // Any nonzero group requires it, including groups getMeasureItemLabels has no prompts for;
    // there the measure row is still built but holds no selects.
    return graph.getGraphTypeGroup() != 0;
  }    
    
  /** Returns true if the graph is a point graph.
    * @param graph the graph
    * @return true for a point graph.
    */
  private static boolean isPointGraphType(ThinGraph graph)
  {
    // Only the type half of the type and subtype pair is compared.
    final int graphType = graph.getGraphTypeConverter().getTypeAndSubtype().type;
    final boolean pointGraphType;
    switch (graphType)
    {
      case 4:
        pointGraphType = true;
        break;
      default:
        pointGraphType = false;
     }
   return pointGraphType;
  }

  /** Returns true if the graph is a combination graph.
    * @param graph the graph
    * @return true for a combination graph.
    */
  private static boolean isCombinationGraphType(ThinGraph graph)
  {
    // Like isPointGraphType, this tests only the type half, against a different value.
    final int graphType = graph.getGraphTypeConverter().getTypeAndSubtype().type;
    final boolean combination;
    switch (graphType)
    {
      case 7:
        combination = true;
        break;
      default:
        combination = false;
     }
   return combination;
  }
    
  /** Returns the prompts for the measure selects of the graph.
    * @param graph the graph
    * @param rotateTool the tool supplying the resources
    * @return an array of labels, terminated by null if not full. 
    */
  private static String[] getMeasureItemLabels(ThinGraph graph, RotateTool rotateTool)
  {
    // Five slots, the most any case fills; unused slots stay null, which ends the prompt loop in
    // render.
    String[] measureLabels = new String[5];
    int q = 0;
    final int graphTypeGroup = graph.getGraphTypeGroup();
    final int graphType = ((Graph) graph).getGraphType();
    switch (graphTypeGroup)
    {
      // Group 1 prompts depend on the exact graph type; a type not listed leaves the array all
      // null.
      case 1:
      {
        String open = rotateTool.getResourceString("r_open");
        String close = rotateTool.getResourceString("r_close");
        String high = rotateTool.getResourceString("r_high");
        String low = rotateTool.getResourceString("r_low");
        String volume = rotateTool.getResourceString("r_volume");
        switch (graphType)
        {
          case 70:
          case 79:
          case 80:
          case 81:
            measureLabels[q++] = open;
            measureLabels[q++] = high;
            measureLabels[q++] = low;
            measureLabels[q++] = close;
            break;
          case 71:
          case 83:
            measureLabels[q++] = open;
            measureLabels[q++] = high;
            measureLabels[q++] = low;
            measureLabels[q++] = close;
            measureLabels[q++] = volume;
            break;
          case 72:
            measureLabels[q++] = open;
            measureLabels[q++] = close;
            break;
          case 73:
          case 74:
          case 75:
            measureLabels[q++] = high;
            measureLabels[q++] = low;
            break;
          case 76:
          case 77:
          case 78:
            measureLabels[q++] = high;
            measureLabels[q++] = low;
            measureLabels[q++] = close;
            break;
          case 82:
            measureLabels[q++] = high;
            measureLabels[q++] = low;
            measureLabels[q++] = volume;
            break;
          case 84:
            measureLabels[q++] = open;
            measureLabels[q++] = close;
            measureLabels[q++] = volume;
            break;
          case 88:
            measureLabels[q++] = high;
            measureLabels[q++] = low;
            measureLabels[q++] = close;
            measureLabels[q++] = volume;
            break;
          default:
            break;
        }
        break;
      }
      // Groups 2 and 3 always get x and y prompts; group 2 adds size, and four graph types add
      // labels, so at most four are filled.
      case 2:
      case 3:
        measureLabels[q++] = rotateTool.getResourceString("r_xaxis");
        measureLabels[q++] = rotateTool.getResourceString("r_yaxis");
        if (graphTypeGroup == 2)
          measureLabels[q++] = rotateTool.getResourceString("r_size");
        if (graphType == 63 || graphType == 64 || graphType == 90 || graphType == 92)
          measureLabels[q++] = rotateTool.getResourceString("r_labels");
        break;
      // Group 4 gets exactly two prompts.
      case 4:
        measureLabels[q++] = rotateTool.getResourceString("r_angle");
        measureLabels[q++] = rotateTool.getResourceString("r_distance");
        break;
      default:
        break;
    }
    return measureLabels;
  }
}
