/*
 * Renders an export dialog as a header holding intro text, a csv/tab format chooser, an optional
 * page-range section built from the view's paging model, and a script block for the export and
 * cancel form submissions, then renders that tree. The node must sit inside a form, since the
 * submit scripts target the parent form by name. Missing export options are logged and replaced
 * with defaults so rendering can still proceed.
 */
package oracle.dss.thin.laf.browser.dataView;

import java.io.IOException;
import java.text.MessageFormat;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.thin.beans.BaseThinBeanUI;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.thin.beans.dataView.ExportOptions;
import oracle.dss.thin.beans.dataView.ExportOptionsBean;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;

public class ExportOptionsRenderer extends ThinDialogRenderer {

    public void render(RenderingContext rc, UINode node) throws IOException {

        // getting ExportOptions object from ExportOptionsBean
        ExportOptions exportOptions = (ExportOptions) node.getAttributeValue(rc,
                ExportOptionsBean.EXPORT_OPTIONS_ATTR);
    	// With no options attribute, a fresh ExportOptions is used and message 19065 is logged
    	// with a "BIB-" prefix, but rendering goes on rather than failing.
    	if (exportOptions == null)
    	{
    		exportOptions = new ExportOptions();
    		((BaseThinBeanUI)exportOptions).setLocale(rc.getLocaleContext().getLocale());
    		String msgKey = "19065";
	    	String msg = ((BaseThinBeanUI)exportOptions).getResourceString(msgKey);
	    	rc.getErrorLog().logMessage(MessageFormat.format("BIB-{0} {1}", new String[]{msgKey, msg}));
    	}
        String parentFormName = CaboUtils.getParentFormName(rc, node);
        // Without an enclosing form the submit scripts have no target, so rendering stops with an
        // IOException whose message names this bean.
        if (parentFormName == null) {
            String msg = MessageFormat.format(exportOptions.getResourceString("19069"), new String[]{
            		exportOptions.getThinBeanName()
            });
            throw new IOException(msg);
        }

        CaboUtils.getURLEncoder(rc);
        ThinDataviewCommon dataview = exportOptions.getView();
        if (dataview == null) {
            // fall back to an empty crosstab when no view is attached
            dataview = new ThinCrosstab();
        }

        // The paging model comes from the view's data model and drives the page-range controls
        // below.
        PagingControlModel pagingModel = PagingControlRenderer.getPagingControlModel(rc,
                ((DataviewCommon) dataview).getModel());

        HeaderBean exportBox = new HeaderBean(exportOptions.getResourceString("exportOptions"));
        StackLayoutBean stack = new StackLayoutBean();
        // Each stacked section is separated by a 1 by 10 spacer.
        stack.setSeparator(new SpacerBean(1, 10));
        exportBox.addIndexedChild(stack);

        // Preface label
        StyledTextBean styledTextBean = new StyledTextBean(exportOptions.getResourceString("exportIntro"),
                "OraInstructionText");
        stack.addIndexedChild(styledTextBean);

        HeaderBean renderingGroup = new HeaderBean(exportOptions.getResourceString("whatFormat"));
        UINode formatNode = this.getExportFormatUINode(rc, exportOptions);
        renderingGroup.addIndexedChild(formatNode);
        stack.addIndexedChild(renderingGroup);

        // page options
        {
        UINode pageOptionsNode = this.createPageOptions(rc, parentFormName, exportOptions, dataview, pagingModel, 
        		exportOptions.getExportRange());
        // When createPageOptions returns null, the whole "what to export" header is left out
        // rather than shown empty.
        if (pageOptionsNode != null)
        {
	        renderingGroup = new HeaderBean(exportOptions.getResourceString("whatToExport"));
	        renderingGroup.addIndexedChild(pageOptionsNode);
	        stack.addIndexedChild(renderingGroup);
        }}

        // The bi_export and bi_cancel submit scripts are concatenated into one script, each
        // posting the parent form with this bean's name and that event's target.
        StringBuffer subscript = new StringBuffer();
        subscript.append(CaboUtils.getViewToolSubmitFormScript(rc, parentFormName, exportOptions.getThinBeanName(),
                "bi_export", null, 
                ((BaseThinBeanUI)exportOptions).getEventTarget("bi_export")));
        subscript.append(CaboUtils.getViewToolSubmitFormScript(rc, parentFormName, exportOptions.getThinBeanName(),
                "bi_cancel", null, 
				((BaseThinBeanUI)exportOptions).getEventTarget("bi_cancel")));
        ScriptBean script = new ScriptBean();
        script.setText(subscript.toString());
        stack.addIndexedChild(script);

        // render the exportBox
        exportBox.render(rc);
    }

    /**
     * Builds a two-option choice list where the option equal to the current format is preselected;
     * a null format counts as "csv". For "tab" only the second option is selected, while an
     * unlisted value such as "xls" selects neither.
     */
    protected UINode getExportFormatUINode(RenderingContext rc, ExportOptions exportOptions) {
        ChoiceBean chooser = null;
        OptionBean option = null;
        URLEncoder encoder = CaboUtils.getURLEncoder(rc);

        String strFormat = exportOptions.getExportFormat();
        if (strFormat == null) {
            strFormat = "csv"; // default
        }
        // The parameter name joins "bi_exf" with the bean name, so a bean named "ct1" posts its
        // choice as the encoded form of "bi_exfct1".
        String formatAttr = encoder.encodeParameter("bi_exf" +
                exportOptions.getThinBeanName());
        chooser = new ChoiceBean(formatAttr);
        chooser.addIndexedChild(new OptionBean(exportOptions.getResourceString("csvFormat"),
                "csv", strFormat.equals("csv")));
        chooser.addIndexedChild(new OptionBean(exportOptions.getResourceString("tabFormat"),
                "tab", strFormat.equals("tab")));
    
        // The chooser is wrapped in a single styled cell of a row layout so it picks up the
        // OraFieldText class.
        RowLayoutBean newLayout = new RowLayoutBean();
        CellFormatBean cell = new CellFormatBean();
        cell.setStyleClass("OraFieldText");
        cell.addIndexedChild(chooser);
        newLayout.addIndexedChild(cell);

        return newLayout;
    }
}
