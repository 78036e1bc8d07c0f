/*
 * Builds shared dialog pieces for subclasses that supply their own render method.
 * getPagingControlUINode lays out one label per page layer, followed by either the selected member
 * as plain text (read-only) or a multi-select list of that layer's members, wrapping layers into
 * rows. createPageOptions puts three print-range radio buttons in a group above an editable paging
 * control, and uses getPageDimensionNames to fill the button labels. Changing any paging list
 * checks the third radio button.
 */
package oracle.dss.thin.laf.browser.dataView;

import java.io.IOException;
import java.text.Format;
import java.text.MessageFormat;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.ListBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.form.OptionContainerBean;
import oracle.cabo.ui.beans.form.RadioButtonBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.thin.beans.BaseThinBeanUI;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.ThinBeanDialog;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;

public abstract class ThinDialogRenderer implements Renderer {

	public abstract void render(RenderingContext context, UINode node)
	throws java.io.IOException;

	/*
	 * Labels row
	 * List Row
	 */
	protected UINode getPagingControlUINode(RenderingContext context,
	        ThinBeanDialog thinBeanDialog,
	        ThinDataviewCommon view,
	        PagingControlModel model,
	        String onChangeScript,
	        boolean isReadOnly)
	{      
		// An absent model yields this empty table, with no spacer row.
		TableLayoutBean tableBean = new TableLayoutBean();
		RowLayoutBean rowBean = null;
		CellFormatBean labelCellBean = null;   // any label (layer) tag,
		StyledTextBean labelBean = null;      // actual text for each layer tag
		CellFormatBean listCellBean = null;  // used to house the member list for read-only and mutable case
		ListBean listBean = null;
		OptionBean optionBean = null;
	            
		// In case the url needs to be encoded depending on cookies
		URLEncoder encoder = CaboUtils.getURLEncoder(context);
        
		// Retrieve the model axis
		if(model == null) return tableBean;
      
		// The three arrays are indexed in parallel by layer; an hPos entry of -1 means that layer
		// has no selected member.
		String[] axis = model.getLayers();
		String[][] labels = model.getMembers();
		int[] initialSelected = model.getHPos();
	   	int currLabel = 0;
	   
	   	// spacer cells
	   	CellFormatBean spacerCellBean = new CellFormatBean();
	   	spacerCellBean.setWidth("5");
	   	      
	   	CellFormatBean cellSpacerBean = new CellFormatBean();
	   	cellSpacerBean.setWidth("10");
	   	      
	   	int label = 0; 
	    String name = null;
	    String id = null;
	    // Sets how many layers share one row; zero or less puts all layers in a single row. For
	    // example, 5 layers with width 2 give rows of 2, 2 and 1 layers.
	    int width = ((DataviewCommon)view).getHTMLPagingControlWidth();
	    
	    CellFormatBean rowSpacer = new CellFormatBean();
	    rowSpacer.setHeight("10");
	    // A 10-high spacer row always comes before the first layer row.
	    RowLayoutBean row = new RowLayoutBean();
	    row.addIndexedChild(rowSpacer);
	          
	    tableBean.addIndexedChild(row);

	    // Each pass starts a new row with a 30-wide leading spacer and ends when the inner loop
	    // fills the row or runs out of layers.
	    while ((currLabel < axis.length)) 
	    {     
	    	// Iterate through all the entries
	    	rowBean = new RowLayoutBean();
	       
	    	// Add the spacer
	    	CellFormatBean cellBean = new CellFormatBean();
	    	cellBean.setWidth("30"); // manual setting for spacer
	    	rowBean.addIndexedChild(cellBean);
	                               
	        label = 0;
	        // Stops at width layers per row, or at the last layer when width is zero or less.
	        while ((currLabel < axis.length) && 
	        		((width <= 0) || 
	        				((width > 0) && (label < width)))) {
	        	// Create the label and retrieve the resource id
	        	labelBean = new StyledTextBean(axis[currLabel], 
	        			"OraInstructionText");	                      
	        	labelCellBean = new CellFormatBean(); 
	            if(!isReadOnly) labelCellBean.setVAlign("top");
	            labelCellBean.setWrappingDisabled(true);	         
	            labelCellBean.setStyleClass("OraInstructionText");
	            labelCellBean.addIndexedChild(labelBean);
	            rowBean.addIndexedChild(labelCellBean);
 	                               
	            rowBean.addIndexedChild(spacerCellBean);
	                                               	
	        	// The read-only selection grid
	        	if(isReadOnly)
	            {
	        		String selText = null;
	                      
	                // A layer with no selection shows the "null" resource string instead of a
	                // member.
	                if(initialSelected[currLabel] != -1)
	                {
	                    int ord = initialSelected[currLabel];
	                    selText = labels[currLabel][ord];
	                }
	                else 
	                	selText = thinBeanDialog.getResourceString("null");
	                                    
	                StyledTextBean member = new StyledTextBean(selText, "OraInstructionTextStrong");
	                rowBean.addIndexedChild(member);
	            }
	            else
	            // The displayed selection jlist
	            {		                    
	            	// The layer index and bean name make each list's request parameter unique; the
	            	// id, prefixed with an underscore, ties the label to its list through
	            	// setLabeledNodeID.
	            	name = "bi_" + currLabel + thinBeanDialog.getThinBeanName();
	                id = "_bi_" + currLabel + thinBeanDialog.getThinBeanName();
	                            
	                listBean = new ListBean(encoder.encodeParameter(name));
	                listBean.setID(id);
	                labelBean.setLabeledNodeID(id);
	                // Each list shows MAX_DISPLAY_MEMBERS rows and allows several selections.
	                listBean.setSize(MAX_DISPLAY_MEMBERS);
	                listBean.setMultiple(true);
	                
	                if(labels[currLabel] != null)
	                {
	                    for(int y = 0; y < labels[currLabel].length; y++) {
	                    	// When the layer has no selection, every option's text is the "null"
	                    	// resource string, though each value is still the member's index as
	                    	// text.
	                    	if(initialSelected[currLabel] != -1) {
	                            optionBean = new OptionBean(labels[currLabel][y], Integer.toString(y));
	                        }
	                        else {
	                        	optionBean = new OptionBean(thinBeanDialog.getResourceString("null"),
	                        			Integer.toString(y));
	                        }	                
	                        listBean.addOption(optionBean);
	                    }
	                    // Selection and the change script are set only when the layer has a member
	                    // array; the script is what checks the third radio button.
	                    listBean.setSelectedIndex(initialSelected[currLabel]);	              
	                    listBean.setOnChange(onChangeScript);	                    		                    
	                }
	                listCellBean = new CellFormatBean();                       
	                listCellBean.setStyleClass("OraFieldText");
	                listCellBean.addIndexedChild(listBean);
	                rowBean.addIndexedChild(listCellBean);
	            }
	            
	            // Include a gap cell across each row
	            if(label != width - 1)
	            	rowBean.addIndexedChild(cellSpacerBean);                           
	            currLabel++;
	            label++;                                    
	        }

	        tableBean.addRowLayout(rowBean);
	    }
	    return tableBean;
	}

	/*
	 * Builds the print range radio buttons and the paging control
	 */   	
	protected UINode createPageOptions(RenderingContext context,
	        String formName,
	        ThinBeanDialog thinBeanDialog,
	        ThinDataviewCommon thinDataviewCommon,
	        PagingControlModel pcm,
	        String printRange)
	{
		StackLayoutBean stack = new StackLayoutBean();

		URLEncoder encoder = CaboUtils.getURLEncoder(context);

		// Each pattern is formatted with a single argument, the joined dimension names.
		Format curPage = new MessageFormat(thinBeanDialog.getResourceString("currentPage"));
		Format allPages = new MessageFormat(thinBeanDialog.getResourceString("allPages"));
		Format selPage = new MessageFormat(thinBeanDialog.getResourceString("selectedPages"));

		// Retrieve dimension names
		String groupName = encoder.encodeParameter("bi_pr" + thinBeanDialog.getThinBeanName());
		String dimensionNames = getPageDimensionNames(thinBeanDialog, pcm);

		RadioButtonBean bean = null;

		// Without dimension names the method returns null and builds nothing.
		if(dimensionNames != null)
		{
			String[] args = new String[1];
			args[0] = dimensionNames;
                        
			// Each button starts checked when printRange equals its value; printRange must be
			// non-null, since equals is called on it.
			bean = new RadioButtonBean(groupName, curPage.format(args), 
	        		printRange.equals("curPage"));
	        	bean.setValue("curPage");
	        	stack.addIndexedChild(bean);

	        	bean = new RadioButtonBean(groupName, allPages.format(args), 
	        		printRange.equals("allPages"));
	        	bean.setValue("allPages");
	        	stack.addIndexedChild(bean);

	        	bean = new RadioButtonBean(groupName, selPage.format(args), 
	        		printRange.equals("selPage"));
	        	bean.setValue("selPage");
	        	stack.addIndexedChild(bean);
            
	        	// Construct the onclick javascript
	        	StringBuffer sb = new StringBuffer();
	        	// Builds a script such as "javascript:document.f.g[2].checked=true;", which checks
	        	// the third button, selPage, in form f's group g.
	        	sb.append("javascript:document.");
	        	sb.append(formName);
	        	sb.append(".");
	        	sb.append(groupName);
	        	sb.append("[2].checked=true;");
            
	        	// Add paging options
	        	UINode pagingControl = this.getPagingControlUINode(context, thinBeanDialog, thinDataviewCommon, 
	        	pcm, sb.toString(), false);
	        	stack.addIndexedChild(pagingControl);
		}
		else
			return null;
		
		return stack;
	}
	
	   	/*
	   	 * Helper method to return a String list of the
	   	 * selected Dimension in the PagingControl
	   	 * 
	   	 */
	   	protected String getPageDimensionNames(ThinBeanDialog thinBeanDialog,
	   			PagingControlModel pcm)
	    {
	        if(pcm != null)
	        {
	        	// Both separators come from the dialog's resources.
	        	String comma = thinBeanDialog.getResourceString("comma");
	            String and = thinBeanDialog.getResourceString("and");

	            // Retrieve axis
	            String[] axis = pcm.getLayers();

	            // Retrieve axis length
	            if((axis != null) && (axis.length > 0))
	            {
	            	StringBuffer sb = new StringBuffer();
	            	
	            	// Concatenate the dimension names 
	    	        for(int i = 0, length = axis.length; i < length; i++) {
	                    sb.append(axis[i]);
	                    // Joins the names with the comma string and puts the "and" string before
	                    // the last one. For three layers A, B and C, the result is A, then comma,
	                    // B, then and, C. A single layer gives just its name.
	                    if(i< length - 2)
	                        sb.append(comma);
	                    else if(i == (length - 2))
	                	    sb.append(and);
                    }
                    return sb.toString();
	            }
	        }
	        // Returns null when there is no model or it has no layers.
	        return null;
	    }
	   	
	/**
	 * Visible row count for each member list; static and not final, so it is shared by all
	 * instances.
	 */
	protected static int MAX_DISPLAY_MEMBERS = 5;
}
