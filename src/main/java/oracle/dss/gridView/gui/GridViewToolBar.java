/*
 * Builds the grid view's formatting toolbar: font name and size, then bold, italic and underline,
 * then horizontal alignment and wrap, then number type and decimals, then font and fill colors,
 * with a separator between groups. The toolbar registers itself as a property change listener on
 * every tool, so each tool's changes reach ToolBar's handling. Selection events are filtered here
 * before ToolBar sees them.
 */
package oracle.dss.gridView.gui;

import javax.swing.JComponent;

import oracle.dss.dataView.ControllerEvent;
import oracle.dss.dataView.gui.BoldFontTool;
import oracle.dss.dataView.gui.FillColorTool;
import oracle.dss.dataView.gui.FontColorTool;
import oracle.dss.dataView.gui.FontNameTool;
import oracle.dss.dataView.gui.FontSizeTool;
import oracle.dss.dataView.gui.FontUnderLineTool;
import oracle.dss.dataView.gui.HorizontalAlignmentTool;
import oracle.dss.dataView.gui.ItalicFontTool;
import oracle.dss.dataView.gui.ToolBar;
import oracle.dss.gridView.UIGridView;

public class GridViewToolBar extends ToolBar
{

    /**
     * instantiate a ToolBar object
     *
     * @param uigridview  the UIGridView(gridview) object
     */
    public GridViewToolBar(UIGridView uigridview)
    {
        // The view goes to ToolBar before the tools are created and added.
        super(uigridview);
        initialize();
    }

    public GridViewToolBar()
    {
        // Adds the same tools as the other constructor, with no view passed to ToolBar.
        initialize();
    }

    public void setSelectedObject(ControllerEvent ct)
    {
 	// A selection whose component handle has ID 13 is dropped, so ToolBar never sees it; a null
 	// handle or any other ID is passed on to ToolBar.
 	if(ct.getComponentHandle() != null && ct.getComponentHandle().getID() == 13)
	{	   
	    return;      
	}
        else
	{
	    super.setSelectedObject(ct);
	}
    }

    /**
     * Each tool is created, wired to this toolbar as its listener and added; the order of the add
     * calls is the order the tools appear in.
     */
    private void initialize()
    {
        JComponent jcomponent = new FontNameTool();
        jcomponent.addPropertyChangeListener(this);
        add(jcomponent);
        jcomponent = new FontSizeTool();
        jcomponent.addPropertyChangeListener(this);
        add(jcomponent);
        addToolBarSeparator();

        jcomponent = new BoldFontTool();
        jcomponent.addPropertyChangeListener(this);
        add(jcomponent);

        jcomponent = new ItalicFontTool();
        jcomponent.addPropertyChangeListener(this);
        add(jcomponent);

        jcomponent = new FontUnderLineTool();
        jcomponent.addPropertyChangeListener(this);
        add(jcomponent);
        addToolBarSeparator();

        jcomponent = new HorizontalAlignmentTool();
        jcomponent.addPropertyChangeListener(this);
        add(jcomponent);

        // WrapTool, NumberTypeTool and DecimalTool are not imported, so they resolve from this
        // package, not from oracle.dss.dataView.gui.
        jcomponent = new WrapTool();
        jcomponent.addPropertyChangeListener(this);
        add(jcomponent);
        addToolBarSeparator();

        jcomponent = new NumberTypeTool();
        jcomponent.addPropertyChangeListener(this);
        add(jcomponent);

        jcomponent = new DecimalTool();
        jcomponent.addPropertyChangeListener(this);
        add(jcomponent);
        addToolBarSeparator();

        jcomponent = new FontColorTool();
        jcomponent.addPropertyChangeListener(this);
        add(jcomponent);

	jcomponent = new FillColorTool();
        jcomponent.addPropertyChangeListener(this);
        add(jcomponent);
    }
}
