/*
 * Builds a servlet test page around a thin grid view. The constructor creates the view through
 * subclass factories, wires a toolbar and the print, printer-friendly and export dialogs to it,
 * registers each bean with m_handler, and lays out tables of action links and view-style choices.
 * Each link carries an event name that initRenderingContext turns into a form submit with this
 * session ("test") as the source. handleEvent dispatches on that name to change the view's
 * properties, data source, titles or style rules. m_currentPage is the shared state that decides
 * which nodes getUINodesVector returns: handleEvent resets it to the view page, and the dialog
 * listeners switch it to their own page on an init event.
 */
package oracle.dss.thin.test;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.RootRenderingContext;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.TextNode;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.dss.dataView.BaseTitleAttributes;
import oracle.dss.dataView.managers.RuleManager;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.DatabodyDrillOutEvent;
import oracle.dss.gridView.GridView;
import oracle.dss.gridView.GridViewDataListenerAdapter;
import oracle.dss.gridView.HeaderDrillOutEvent;
import oracle.dss.rules.DiscriminatorRule;
import oracle.dss.rules.Mergeable;
import oracle.dss.rules.RuleBundle;
import oracle.dss.rules.discriminator.Discriminator;
import oracle.dss.rules.discriminator.QDRDiscriminator;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.EventTarget;
import oracle.dss.thin.beans.EventTargetImpl;
import oracle.dss.thin.beans.InitEvent;
import oracle.dss.thin.beans.InitEventDataObject;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinBeanUI;
import oracle.dss.thin.beans.dataView.BaseTitle;
import oracle.dss.thin.beans.dataView.ExportEvent;
import oracle.dss.thin.beans.dataView.ExportOptions;
import oracle.dss.thin.beans.dataView.ExportOptionsBean;
import oracle.dss.thin.beans.dataView.PrintOptions;
import oracle.dss.thin.beans.dataView.PrintOptionsBean;
import oracle.dss.thin.beans.dataView.PrinterFriendlyView;
import oracle.dss.thin.beans.dataView.PrinterFriendlyViewBean;
import oracle.dss.thin.beans.dataView.SaveEvent;
import oracle.dss.thin.beans.dataView.ThinDataview;
import oracle.dss.thin.beans.dataView.ThinViewListener;
import oracle.dss.thin.beans.gridView.DrillOutCallback;
import oracle.dss.thin.beans.gridView.GridViewBean;
import oracle.dss.thin.beans.gridView.ThinGridView;
import oracle.dss.thin.beans.toolbar.ViewToolbar;
import oracle.dss.thin.beans.toolbar.ViewToolbarBean;
import oracle.dss.thin.beans.tools.ViewToolEvent;
import oracle.dss.thin.beans.tools.ViewTypeChangedEvent;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.Utility;

/**
 * Implements ThinBeanUI so it can be registered with m_handler like the view beans. Most of those
 * interface methods here are empty or return null; only the name, the locale and handleEvent do
 * real work.
 */
public abstract class GridViewTestSession extends TestSession implements ThinBeanUI
{

	// ThinBeanUI methods
	public void setThinBeanName(String name) {}

	/**
	 * This fixed name is the source that EventDataObject puts into every link's submit script and
	 * that the cancel event targets name. handleEvent acts only when the request's source equals
	 * it.
	 */
	public String getThinBeanName()
	{
		return "test";
	}

	public void setLocale(Locale locale) 
  {		
		// Acts only when the new locale differs from the stored one, as judged by
		// Utility.compareObj, so a repeated call with the same locale neither prints nor reaches
		// the handler.
		if (!Utility.compareObj(m_locale, locale))
		{	
			m_locale = locale;
			System.out.println("Setting locale to: " + locale);
			// The locale is forwarded to m_handler only when a handler exists; otherwise it is
			// just stored in m_locale.
			if (m_handler != null)
				m_handler.setLocale(locale);
		}
  }
 
	public Locale getLocale() {return null;}

	public String getResourceString(String key) {return null;}

	public void setBaseState() {}

	public void setState(String state) {}

	public String getState() {return null;}

	public void setEventTarget(String string, EventTarget eventTarget) {}

	public EventTarget getEventTarget(String string) {return null;}

	public void addErrorHandler(ErrorHandler handler) {}

	public void removeErrorHandler() {}

  // thin view methods
  protected abstract ThinGridView createThinGridView();
  protected abstract GridView createGridView();
  /**
   * Called from the constructor with the view that createThinGridView returned. Because both
   * factories run inside this superclass constructor, a subclass's own field initializers and
   * constructor body have not run yet when they are called.
   */
  protected abstract GridViewBean createGridViewBean(ThinGridView view);

	// Constructor

	public GridViewTestSession(TestServlet servlet)
	{	
		super(servlet);

    // All setup runs in one try block. If any step throws, the stack trace is printed and every
    // field assigned after the failing step keeps its null default.
    try
    {

			// Each later step binds to this view, so it must be created first; any exception from
			// the factory skips the rest of the setup.
			m_gridView = createThinGridView();
      servlet.getErrorHandler().trace("Creating a ThinGridView",getClass().getName(),"GridViewTestSession()");
      // The listeners below reach the trace output through ((ThinGridView)
      // source).getErrorHandler(), so the handler attached here is the one they write to.
      m_gridView.addErrorHandler( servlet.getErrorHandler() );
			m_handler.registerThinBean(m_gridView);

      m_gridViewBean = createGridViewBean(m_gridView);

			// Drill-out events are only traced, not acted on. The header trace labels the event's
			// depth as "layer" and its index as "slice", matching the Layer/Slice inputs in the
			// header rows below.
			m_gridView.addGridViewDataListener(new GridViewDataListenerAdapter() 
      {
        public void viewHeaderDrillOut(HeaderDrillOutEvent event) 
        {
          ((ThinGridView)event.getSource()).getErrorHandler().trace("Header Drill Out " +" edge=" + event.getEdge() +
            " layer=" + event.getDepth() + " slice=" +event.getIndex(), getClass().getName(),"viewHeaderDrillOut()");
        };
        public void viewDatabodyDrillOut(DatabodyDrillOutEvent event) 
        {
          ((ThinGridView)event.getSource()).getErrorHandler().trace("Databody Drill Out " + " row=" + event.getRow()
            + " col=" + event.getColumn(), getClass().getName(),"viewDatabodyDrillOut()");
        }

      });

			// The toolbar is bound to the grid view before it is wrapped in its bean, then
			// registered under the name "ViewToolbar".
			ViewToolbar toolbar = new oracle.dss.thin.beans.toolbar.ViewToolbar();
			toolbar.setView(m_gridView);
			toolbar.setThinBeanName("ViewToolbar");
			m_toolbarBean = new ViewToolbarBean(toolbar);
			m_handler.registerThinBean(toolbar);

			// Every tool the toolbar holds is registered too. Each element is cast to ThinBeanUI,
			// so a tool of any other type would throw ClassCastException here and end the setup.
			Enumeration tools = toolbar.getViewTools().elements();
			while (tools.hasMoreElements())
					m_handler.registerThinBean((ThinBeanUI)tools.nextElement());
			
			// Only ViewTypeChangedEvent is traced; any other tool event is ignored by this
			// listener.
			toolbar.addViewToolListener(new oracle.dss.thin.beans.tools.ViewToolListener() {
			    public void handleViewToolEvent(ViewToolEvent e) {
					if (e instanceof ViewTypeChangedEvent) {
						    ((ThinGridView)e.getSource()).getErrorHandler().trace("View Changed to " + ((ViewTypeChangedEvent)e).getViewType(), getClass().getName(),"handleViewToolEvent()");
						}
			    }
			});

			// The print dialog edits options for the same grid view and is wrapped in
			// PrintOptionsBean for the print page.
			PrintOptions print = new PrintOptions();
			print.setView(m_gridView);
			m_handler.registerThinBean(print);
			m_printOptionsBean = new PrintOptionsBean(print);

			// Set up printing
			print.setThinBeanName("print");
			// Applying the print options sends bi_initPFV to the bean named "printerFriendly".
			// Cancel sends bi_cancel to "test", the name this session answers to, so handleEvent
			// receives it, matches no branch and only sets the page back to "view".
			print.setEventTarget("bi_initPFV", new EventTargetImpl("printerFriendly",null));
			print.setEventTarget("bi_cancel", new EventTargetImpl("test",null));
			// When the print dialog receives its init event, the page switches to "print", and
			// getUINodesVector then returns the print options and its two buttons.
			print.addThinBeanDialogListener(new oracle.dss.thin.beans.ThinBeanDialogListener() {
			    public void handleInitEvent(InitEvent evt) {
				m_currentPage = "print";
			    }
			});
			m_handler.registerThinBean(print);

			// The Apply and Cancel buttons carry submit scripts that print generates for the two
			// event names set as targets above, so those names must match.
			m_printOk = new ButtonBean("Apply");
			m_printOk.setOnClick(print.generateOnClickSubmit("bi_initPFV"));
			m_printCancel = new ButtonBean("Cancel");
			m_printCancel.setOnClick(print.generateOnClickSubmit("bi_cancel"));

			// The printer-friendly bean gets the name that bi_initPFV targets. Its init listener
			// switches the page so that only this bean is rendered.
			PrinterFriendlyView printerFriendly = new PrinterFriendlyView();
			printerFriendly.setThinBeanName("printerFriendly");
			printerFriendly.setView(m_gridView);
			printerFriendly.addThinBeanDialogListener(new oracle.dss.thin.beans.ThinBeanDialogListener() {
			    public void handleInitEvent(InitEvent evt) {
				m_currentPage = "printerFriendly";
			    }
			});
			m_printerFriendlyBean = new PrinterFriendlyViewBean(printerFriendly);
			m_handler.registerThinBean(printerFriendly);

			// m_status and m_state are filled at the end of each handled event with the view's XML
			// and its state string.
			m_status = new StyledTextBean();
			m_state = new StyledTextBean();

			// The export dialog sends bi_export to the grid view's own thin bean name, so the view
			// itself performs the export. Cancel, as with printing, goes back to "test".
			ExportOptions option = new ExportOptions();
			option.setView(m_gridView);
			option.setThinBeanName("export");
			option.setEventTarget("bi_export", new EventTargetImpl(((ThinDataview)m_gridView).getThinBeanName(),null));
			option.setEventTarget("bi_cancel", new EventTargetImpl("test",null));
			m_exportBean = new ExportOptionsBean(option);
			m_handler.registerThinBean(option);

			// On the export dialog's init event, the page switches to "export" and the export
			// options with their two buttons are shown.
			option.addThinBeanDialogListener(new oracle.dss.thin.beans.ThinBeanDialogListener() {
			    public void handleInitEvent(InitEvent evt) {
				m_currentPage = "export";
			    }
			});
			// These buttons' submit scripts come from the export options bean for the two events
			// registered on it above.
			m_exportOk = new ButtonBean("Apply");
			m_exportOk.setOnClick(option.generateOnClickSubmit("bi_export"));
			m_exportCancel = new ButtonBean("Cancel");
			m_exportCancel.setOnClick(option.generateOnClickSubmit("bi_cancel"));

			((ThinDataview)m_gridView).addThinViewListener(new ThinViewListener () {
				// The listener methods only trace the export and save steps; none of them changes
				// the view.
				public void viewExporting(ExportEvent e) {((ThinGridView)e.getSource()).getErrorHandler().trace("View Exporting", getClass().getName(),"ViewExporting()"); };
				public void viewExported(ExportEvent e) {((ThinGridView)e.getSource()).getErrorHandler().trace("View Exported", getClass().getName(),"ViewExported()"); };
				public void saveConfirmationRequested(SaveEvent e) {((ThinGridView)e.getSource()).getErrorHandler().trace("SaveConfirmationRequested", getClass().getName(),"SaveConfirmationRequested()"); };
				public void saved(SaveEvent e) {((ThinGridView)e.getSource()).getErrorHandler().trace("saved", getClass().getName(),"saved()"); };
				public void saving(SaveEvent e) {((ThinGridView)e.getSource()).getErrorHandler().trace("saving", getClass().getName(),"saving()"); };
			});

			// The onClick values are bound by namespace and name to the data objects that
			// initRenderingContext registers. Save must use the same names there, or the buttons
			// get no script. The empty third argument is the select key those objects receive.
			m_saveButtonBean = new ButtonBean("Save");
			m_saveButtonBean.setAttributeValue(UIConstants.ON_CLICK_ATTR, new DataBoundValue("MyNamespace", "MySaveDataObject", ""));
			m_exportButtonBean = new ButtonBean("Export");
			m_exportButtonBean.setAttributeValue(UIConstants.ON_CLICK_ATTR, new DataBoundValue("MyNamespace", "MyExportDataObject", ""));
			m_printButtonBean = new ButtonBean("Print");
			m_printButtonBean.setAttributeValue(UIConstants.ON_CLICK_ATTR, new DataBoundValue("MyNamespace", "MyPrintDataObject", ""));

			// Registers this session with m_handler like the other thin beans; handleEvent is
			// where the requests whose source is "test" are processed.
			m_handler.registerThinBean(this);
      
      // The controls are split over two tables, both shown on the view page with cell padding 3.
      m_buttonsTable = new TableLayoutBean(); 
      m_buttonsTable.setCellPadding(3);
      m_buttonsTable1 = new TableLayoutBean(); 
      m_buttonsTable1.setCellPadding(3);

      // Actions
      
      {
        // Each link's second argument is the event name that handleEvent compares against, so
        // renaming one side without the other leaves that link doing nothing beyond refreshing the
        // status text.
        RowLayoutBean row = new RowLayoutBean();
        row.addIndexedChild( new StyledTextBean( "Actions", "OraHeaderSubSub") );
        row.addIndexedChild( createLink("Reset", "reset") );
        row.addIndexedChild( createLink("Apply Thick XML", "applyThickXML"));
        row.addIndexedChild( createLink("Print", "print"));
        row.addIndexedChild( createLink("Set DrillOutCallback", "setDrillOutCallback"));
        row.addIndexedChild( createLink("Clear DrillOutCallback", "clearDrillOutCallback"));
        row.addIndexedChild( createLink("Set state", "setState"));
        // The "_state" text input is read by the setState branch of handleEvent when the "Set
        // state" link is clicked.
        row.addIndexedChild( new TextInputBean("_state", ""));
        
        m_buttonsTable.addIndexedChild( row );
      }
      // DataSource
      {
        // Each of these links selects a data source in handleEvent. "default" sets a null data
        // source, and "logout" matches no branch there.
        RowLayoutBean row = new RowLayoutBean();
        row.addIndexedChild( new StyledTextBean( "DataSource", "OraHeaderSubSub") );
        row.addIndexedChild( createLink("default", "nullDS") );
        row.addIndexedChild( createLink("Asymmetric", "asymDS"));
        row.addIndexedChild( createLink("Outline Mode", "outlineDS"));
        row.addIndexedChild( createLink("Table Layout", "relLayoutDS"));
        row.addIndexedChild( createLink("OLAPI", "olapiDS"));
        row.addIndexedChild( createLink("logout", "logout"));
        m_buttonsTable.addIndexedChild( row );
      }
      // Properties

      {
          RowLayoutBean row = new RowLayoutBean();
          row.addIndexedChild( new StyledTextBean( "Properties", "OraHeaderSubSub") );
          // The Enabled, Visible and DrillEnabled links flip the current value each time they are
          // clicked; they do not set a fixed value.
          row.addIndexedChild( createLink("Enabled", "enabled"));
          row.addIndexedChild( createLink("Visible", "visible"));
          row.addIndexedChild( createLink("Outline", "outline"));
          row.addIndexedChild( createLink("DrillEnabled", "drillEnabled"));
          row.addIndexedChild( createLink("Corner Component Color", "cornerColor"));
          row.addIndexedChild( createLink("viewFormat", "viewFormat"));
          m_buttonsTable.addIndexedChild( row );
      }
      
      // Position

      {
          RowLayoutBean row = new RowLayoutBean();
          // Start row and column values of 0, 3 and 100 are passed to the view unchanged; no range
          // check is made here.
          row.addIndexedChild( createLink("Start Row 0", "startRow0"));
          row.addIndexedChild( createLink("Start Row 3", "startRow3"));
          row.addIndexedChild( createLink("Start Row 100", "startRow100"));
          row.addIndexedChild( createLink("Start Col 0", "startCol0"));
          row.addIndexedChild( createLink("Start Col 3", "startCol3"));
          row.addIndexedChild( createLink("Start Col 100", "startCol100"));
          m_buttonsTable.addIndexedChild( row );
      }
      // Block Size

      {
          RowLayoutBean row = new RowLayoutBean();
          // The block-size links set 0, 1 or 5 for rows or columns, and the padding links set 3 or
          // 6.
          row.addIndexedChild( createLink("CellPadding=3", "padding3"));
          row.addIndexedChild( createLink("CellPadding=6", "padding6"));
          row.addIndexedChild( createLink("row blk size 0", "rowSize0"));
          row.addIndexedChild( createLink("row blk size 1", "rowSize1"));
          row.addIndexedChild( createLink("row blk size 5", "rowSize5"));
          row.addIndexedChild( createLink("col blk size 0", "colSize0"));
          row.addIndexedChild( createLink("col blk size 1", "colSize1"));
          row.addIndexedChild( createLink("col blk size 5", "colSize5"));
          m_buttonsTable.addIndexedChild( row );
      }
      // CELL BANDING

      {
        // Banding and column sizing share one row; handleEvent maps the three sizing links to 0, 2
        // and 1, in that order.
        RowLayoutBean row = new RowLayoutBean();
        row.addIndexedChild( createLink("no banding", "noBanding"));
        row.addIndexedChild( createLink("row banding", "rowBanding"));
        row.addIndexedChild( createLink("col banding", "columnBanding"));
        row.addIndexedChild( createLink("Default Sizing", "defaultSizing"));
        row.addIndexedChild( createLink("Rel Sizing", "relativeSizing"));
        row.addIndexedChild( createLink("Abs Sizing", "absoluteSizing"));
        m_buttonsTable.addIndexedChild( row );
      }

      //COL WIDTH

      {
          RowLayoutBean row = new RowLayoutBean();
          // Widths are passed as strings, so percentages such as "25%" and plain numbers such as
          // "300" reach setHTMLTableWidth as written.
          row.addIndexedChild( createLink("Col Width=25%", "width25%"));
          row.addIndexedChild( createLink("Col Width=50%", "width50%"));
          row.addIndexedChild( createLink("Col Width=100%", "width100%"));
          row.addIndexedChild( createLink("Col Width=300", "width300"));
          row.addIndexedChild( createLink("Col Width=600", "width600"));
          row.addIndexedChild( createLink("Col Width=900", "width900"));
          m_buttonsTable.addIndexedChild( row );
      }

      // Titles

      {
        RowLayoutBean row = new RowLayoutBean();
        row.addIndexedChild( new StyledTextBean( "Titles", "OraHeaderSubSub") );
        // The option values here are the exact strings getTitle compares against. The "<null>"
        // option submits the string "null", which matches none of them, so the title links then
        // change nothing.
        ChoiceBean choice = new ChoiceBean("titleType");
        choice.addIndexedChild( new OptionBean("<null>", "null"));
        choice.addIndexedChild( new OptionBean("Title", "title"));
        choice.addIndexedChild( new OptionBean("Subtitle", "subtitle"));
        choice.addIndexedChild( new OptionBean("Footnote", "footnote"));
        row.addIndexedChild( choice );
        row.addIndexedChild( createLink("visible", "titleVisible"));
        row.addIndexedChild( createLink("no text", "titleNoText"));
        row.addIndexedChild( createLink("set text", "titleText"));
        row.addIndexedChild( createLink("set dynamic text", "titleDynamicText"));
        row.addIndexedChild( createLink("viewStyle", "titleViewStyle"));
        m_buttonsTable1.addIndexedChild( row );
      }

     // PAGING CONTROL

      {
        RowLayoutBean row = new RowLayoutBean();
        row.addIndexedChild( new StyledTextBean( "Paging Control", "OraHeaderSubSub") );
        // Each paging link works on the view's paging control; Visible, Enabled and Autosubmit
        // flip the current value on every click.
        row.addIndexedChild( createLink("Visible", "pagingVisible"));
        row.addIndexedChild( createLink("Enabled", "pagingEnabled"));
        row.addIndexedChild( createLink("Autosubmit", "pagingAutosubmit"));
        row.addIndexedChild( createLink("ViewStyle", "pagingControlViewStyle"));
        row.addIndexedChild( createLink("Width 0", "pagingWidth0"));
        row.addIndexedChild( createLink("Width 2", "pagingWidth2"));
        row.addIndexedChild( createLink("Width 3", "pagingWidth3"));
        row.addIndexedChild( createLink("Width 10", "pagingWidth10"));
        m_buttonsTable1.addIndexedChild( row );
      }

      // DataBody

      {
        RowLayoutBean row = new RowLayoutBean();
        row.addIndexedChild( new StyledTextBean( "Databody", "OraHeaderSubSub") );
        row.addIndexedChild( createLink("default", "databodyDefault"));
        row.addIndexedChild( createLink("visible", "databodyVisible"));
        row.addIndexedChild( createLink("hgrid", "databodyHGrid"));
        row.addIndexedChild( createLink("vgrid", "databodyVGrid"));
        row.addIndexedChild( createLink("gridcolor", "databodyGridColor"));
        row.addIndexedChild( createLink("viewStyle", "databodyViewStyle"));
        // "apply viewStyle to cell" adds a style rule for the single data cell at the row and
        // column typed into the "_row" and "_col" inputs that follow.
        row.addIndexedChild( createLink("apply viewStyle to cell", "databodyCellViewStyle"));
        row.addIndexedChild( new TextNode( "Row" ) );
        // The "_row" and "_col" inputs default to "0"; handleEvent parses them with
        // Integer.valueOf.
        row.addIndexedChild( new TextInputBean("_row", "0"));
        row.addIndexedChild( new TextNode( "Col" ) );
        row.addIndexedChild( new TextInputBean("_col", "0"));
        m_buttonsTable1.addIndexedChild( row );
      }

      // Row Header

      {
        RowLayoutBean row = new RowLayoutBean();
        row.addIndexedChild( new StyledTextBean( "Row Header", "OraHeaderSubSub") );
        row.addIndexedChild( createLink("default", "rowHeaderDefault"));
        row.addIndexedChild( createLink("visible", "rowHeaderVisible"));
        row.addIndexedChild( createLink("viewStyle", "rowHeaderViewStyle"));
        // The Layer and Slice inputs pick one row-header member; the cell rule is built from edge
        // 1, that layer and that slice.
        row.addIndexedChild( createLink("apply viewStyle to cell", "rowHeaderCellViewStyle"));
        row.addIndexedChild( new TextNode( "Layer" ) );
        row.addIndexedChild( new TextInputBean("_rowLayer", "0"));
        row.addIndexedChild( new TextNode( "Slice" ) );
        row.addIndexedChild( new TextInputBean("_rowSlice", "0"));
        m_buttonsTable1.addIndexedChild( row );
      }

      // Column Header

      {
        RowLayoutBean row = new RowLayoutBean();
        row.addIndexedChild( new StyledTextBean( "Column Header", "OraHeaderSubSub") );
        row.addIndexedChild( createLink("default", "colHeaderDefault"));
        row.addIndexedChild( createLink("visible", "colHeaderVisible"));
        row.addIndexedChild( createLink("viewStyle", "colHeaderViewStyle"));
        // The same as the row header, but the rule's member is looked up on edge 0 with the
        // "_colLayer" and "_colSlice" values.
        row.addIndexedChild( createLink("apply viewStyle to cell", "colHeaderCellViewStyle"));
        row.addIndexedChild( new TextNode( "Layer" ) );
        row.addIndexedChild( new TextInputBean("_colLayer", "0"));
        row.addIndexedChild( new TextNode( "Slice" ) );
        row.addIndexedChild( new TextInputBean("_colSlice", "0"));
        m_buttonsTable1.addIndexedChild( row );
      }

      // Remove Rules

      {
          RowLayoutBean row = new RowLayoutBean();
          row.addIndexedChild( new StyledTextBean( "Remove Rules", "OraHeaderSubSub") );
          // Each link empties one of the view's rule managers by setting an empty bundle vector,
          // which drops every rule that createRule added to it.
          row.addIndexedChild( createLink("Databody Style", "clearDatabodyStyleRules"));
          row.addIndexedChild( createLink("Databody Format", "clearFormatRules"));
          row.addIndexedChild( createLink("Header Style", "clearHeaderStyleRules"));
          m_buttonsTable1.addIndexedChild( row );
      }

      // Holds the choices that getViewStyle reads. Each ChoiceBean's name must equal the query
      // parameter that getViewStyle asks for, and each "<null>" option submits the string "null",
      // which means the property is not set.
      m_viewStyleTable = new TableLayoutBean();

      m_viewStyleTable.setCellPadding(3);
      // Title/ViewStyle
      {
        RowLayoutBean row = new RowLayoutBean();
        row.addIndexedChild( new StyledTextBean( "ViewStyle Definition", "OraHeaderSubSub") );
        m_viewStyleTable.addIndexedChild( row );
      }

      {
        RowLayoutBean row = new RowLayoutBean();
        {
          row.addIndexedChild( new TextNode( "Font Size" ) );
          // Font sizes are submitted as digit strings and parsed with Integer.valueOf in
          // getViewStyle.
          ChoiceBean choice = new ChoiceBean("fontSize");
          choice.addIndexedChild( new OptionBean("<null>", "null"));
          choice.addIndexedChild( new OptionBean("2", "2"));
          choice.addIndexedChild( new OptionBean("4", "4"));
          choice.addIndexedChild( new OptionBean("8", "8"));
          choice.addIndexedChild( new OptionBean("16", "16"));
          choice.addIndexedChild( new OptionBean("32", "32"));
          choice.addIndexedChild( new OptionBean("64", "64"));
          row.addIndexedChild( choice );
        }

        {
          row.addIndexedChild( new TextNode( "Font Name" ) );
          ChoiceBean choice = new ChoiceBean("fontName");
          choice.addIndexedChild( new OptionBean("<null>", "null"));
          choice.addIndexedChild( new OptionBean("monospaced", "monospaced"));
          choice.addIndexedChild( new OptionBean("dialog", "dialog"));
          choice.addIndexedChild( new OptionBean("serif", "serif"));
          choice.addIndexedChild( new OptionBean("sansserif", "sansserif"));
          choice.addIndexedChild( new OptionBean("arial", "arial"));
          row.addIndexedChild( choice );
        }

        {
          row.addIndexedChild( new TextNode( "Font Italic" ) );
          // For each true/false choice, getViewStyle treats "true" as true and any other value
          // except "null" as false.
          ChoiceBean choice = new ChoiceBean("fontItalic");
          choice.addIndexedChild( new OptionBean("<null>", "null"));
          choice.addIndexedChild( new OptionBean("True", "true"));
          choice.addIndexedChild( new OptionBean("False", "false"));
          row.addIndexedChild( choice );
        }

        {
          row.addIndexedChild( new TextNode( "Font Bold" ) );
          ChoiceBean choice = new ChoiceBean("fontBold");
          choice.addIndexedChild( new OptionBean("<null>", "null"));
          choice.addIndexedChild( new OptionBean("True", "true"));
          choice.addIndexedChild( new OptionBean("False", "false"));
          row.addIndexedChild( choice );
        }
        m_viewStyleTable.addIndexedChild( row );
      }
      {
        RowLayoutBean row = new RowLayoutBean();

        {
          row.addIndexedChild( new TextNode( "Underline" ) );
          ChoiceBean choice = new ChoiceBean("underline");
          choice.addIndexedChild( new OptionBean("<null>", "null"));
          choice.addIndexedChild( new OptionBean("True", "true"));
          choice.addIndexedChild( new OptionBean("False", "false"));
          row.addIndexedChild( choice );
        }

        {
          row.addIndexedChild( new TextNode( "StrikeThrough" ) );
          ChoiceBean choice = new ChoiceBean("strikethrough");
          choice.addIndexedChild( new OptionBean("<null>", "null"));
          choice.addIndexedChild( new OptionBean("True", "true"));
          choice.addIndexedChild( new OptionBean("False", "false"));
          row.addIndexedChild( choice );
        }

        {
          row.addIndexedChild( new TextNode( "WordWrap" ) );
          ChoiceBean choice = new ChoiceBean("wordWrap");
          choice.addIndexedChild( new OptionBean("<null>", "null"));
          choice.addIndexedChild( new OptionBean("True", "true"));
          choice.addIndexedChild( new OptionBean("False", "false"));
          row.addIndexedChild( choice );
        }
        m_viewStyleTable.addIndexedChild( row );
      }
      {
        RowLayoutBean row = new RowLayoutBean();
        {
          row.addIndexedChild( new TextNode( "Editable" ) );
          ChoiceBean choice = new ChoiceBean("editable");
          choice.addIndexedChild( new OptionBean("<null>", "null"));
          choice.addIndexedChild( new OptionBean("True", "true"));
          choice.addIndexedChild( new OptionBean("False", "false"));
          row.addIndexedChild( choice );
        }
        {
          row.addIndexedChild( new TextNode( "GraphicImage" ) );
          // Choosing True here also sets the view's graphic image path at index 0 while the style
          // is built, not only the style.
          ChoiceBean choice = new ChoiceBean("graphicImage");
          choice.addIndexedChild( new OptionBean("<null>", "null"));
          choice.addIndexedChild( new OptionBean("True", "true"));
          choice.addIndexedChild( new OptionBean("False", "false"));
          row.addIndexedChild( choice );
        }
        {
          row.addIndexedChild( new TextNode( "GraphicImageTooltip" ) );
          ChoiceBean choice = new ChoiceBean("graphicImageTooltip");
          choice.addIndexedChild( new OptionBean("<null>", "null"));
          choice.addIndexedChild( new OptionBean("True", "true"));
          choice.addIndexedChild( new OptionBean("False", "false"));
          row.addIndexedChild( choice );
        }
        m_viewStyleTable.addIndexedChild( row );
      }

      {
        RowLayoutBean row = new RowLayoutBean();

        {
          row.addIndexedChild( new TextNode( "Horizontal Alignment" ) );
          // getViewStyle matches these values case-sensitively, and a value it does not recognize
          // leaves the alignment unset.
          ChoiceBean choice = new ChoiceBean("hAlign");
          choice.addIndexedChild( new OptionBean("<null>", "null"));
          choice.addIndexedChild( new OptionBean("Right", "right"));
          choice.addIndexedChild( new OptionBean("Center", "center"));
          choice.addIndexedChild( new OptionBean("Left", "left"));
          row.addIndexedChild( choice );
        }

        {
          row.addIndexedChild( new TextNode( "Vertical Alignment" ) );
          ChoiceBean choice = new ChoiceBean("vAlign");
          choice.addIndexedChild( new OptionBean("<null>", "null"));
          choice.addIndexedChild( new OptionBean("Top", "top"));
          choice.addIndexedChild( new OptionBean("Center", "center"));
          choice.addIndexedChild( new OptionBean("Bottom", "bottom"));
          row.addIndexedChild( choice );
        }

        {
          row.addIndexedChild( new TextNode( "Background" ) );
          // The color values are capitalized ("Red", "Yellow", "Green") because getViewStyle
          // compares them exactly.
          ChoiceBean choice = new ChoiceBean("background");
          choice.addIndexedChild( new OptionBean("<null>", "null"));
          choice.addIndexedChild( new OptionBean("Red", "Red"));
          choice.addIndexedChild( new OptionBean("Yellow", "Yellow"));
          choice.addIndexedChild( new OptionBean("Green", "Green"));
          row.addIndexedChild( choice );
        }

        {
          row.addIndexedChild( new TextNode( "Foreground" ) );
          ChoiceBean choice = new ChoiceBean("foreground");
          choice.addIndexedChild( new OptionBean("<null>", "null"));
          choice.addIndexedChild( new OptionBean("Red", "Red"));
          choice.addIndexedChild( new OptionBean("Yellow", "Yellow"));
          choice.addIndexedChild( new OptionBean("Green", "Green"));
          row.addIndexedChild( choice );
        }
        m_viewStyleTable.addIndexedChild( row );
      }

      {
        RowLayoutBean row = new RowLayoutBean();

        {
          row.addIndexedChild( new TextNode( "Border Type" ) );
          // The border type picks the side flags that the style, width and color choices below all
          // apply to. With "<null>", the side stays 0 and that value is still passed to the border
          // setters.
          ChoiceBean choice = new ChoiceBean("borderType");
          choice.addIndexedChild( new OptionBean("<null>", "null"));
          choice.addIndexedChild( new OptionBean("all", "all"));
          choice.addIndexedChild( new OptionBean("top", "top"));
          choice.addIndexedChild( new OptionBean("bottom", "bottom"));
          choice.addIndexedChild( new OptionBean("right", "right"));
          choice.addIndexedChild( new OptionBean("left", "left"));
          row.addIndexedChild( choice );
          }

          {
            row.addIndexedChild( new TextNode( "BorderStyle" ) );
            ChoiceBean choice = new ChoiceBean("borderStyle");
            choice.addIndexedChild( new OptionBean("<null>", "null"));
            choice.addIndexedChild( new OptionBean("no-line", "no-line"));
            choice.addIndexedChild( new OptionBean("solid", "solid"));
            choice.addIndexedChild( new OptionBean("dash", "dash"));
            row.addIndexedChild( choice );
          }

          {
            row.addIndexedChild( new TextNode( "BorderWidth" ) );
            // Border widths are parsed with Integer.valueOf, so "2" becomes a width of 2 for the
            // chosen side.
            ChoiceBean choice = new ChoiceBean("borderWidth");
            choice.addIndexedChild( new OptionBean("<null>", "null"));
            choice.addIndexedChild( new OptionBean("0", "0"));
            choice.addIndexedChild( new OptionBean("1", "1"));
            choice.addIndexedChild( new OptionBean("2", "2"));
            choice.addIndexedChild( new OptionBean("3", "3"));
            row.addIndexedChild( choice );
          }

          {
            row.addIndexedChild( new TextNode( "BorderColor" ) );
            ChoiceBean choice = new ChoiceBean("borderColor");
            choice.addIndexedChild( new OptionBean("<null>", "null"));
            choice.addIndexedChild( new OptionBean("Red", "Red"));
            choice.addIndexedChild( new OptionBean("Yellow", "Yellow"));
            choice.addIndexedChild( new OptionBean("Green", "Green"));
            row.addIndexedChild( choice );
          }
          m_viewStyleTable.addIndexedChild( row );
        }
    }
		catch (Throwable e)
    {
      e.printStackTrace();
    }
	}

	// event handler
	protected BaseTitle getTitle(QueryParameterProvider manager) {
    
    // Returns null for the "<null>" choice or any other value; handleEvent then leaves the title
    // events without effect.
    String titletype = manager.getQueryParameter("titleType");

    // The three title objects come from the view's dataview accessors. Only the three exact values
    // match, compared case-sensitively.
    if ( titletype.equals("title") )
      return (BaseTitle)((ThinDataview)m_gridView).getDataviewTitle();
    else if ( titletype.equals("subtitle") )
      return (BaseTitle)((ThinDataview)m_gridView).getDataviewSubtitle();
    else if ( titletype.equals("footnote") )
      return (BaseTitle)((ThinDataview)m_gridView).getDataviewFootnote();
    else 
      return null;
  }

  /**
   * Returns 0 after processing a request whose source is "test", and 1 for any other source, which
   * is left untouched. The event name comes from the link that was clicked, and the chain below
   * runs at most one branch.
   */
  public int handleEvent(QueryParameterProvider manager)
      throws oracle.dss.thin.beans.ThinException
	{
		// The null check comes first, so requests without a source parameter are skipped and
		// return 1.
		String name = manager.getQueryParameter("source");
		if (name != null && getThinBeanName().equals(name))
		{
			String event = manager.getQueryParameter("event");
			// Every processed event returns to the view page first. This is how the print and
			// export Cancel buttons, which target "test", bring the view back.
			m_currentPage = "view";

      // Every title event name begins with "title", so this single check covers all five title
      // branches below. When the guard is true, none of them run.
      if( event.startsWith("title") && getTitle(manager) == null )
      {
        // No title is chosen, so the title actions change nothing.
      }
      else if( event.equals("titleVisible") )
      {
        // getTitle is called twice here; both calls read the same titleType parameter and return
        // the same title, so each click flips its visibility.
        getTitle(manager).setVisible(!getTitle(manager).isVisible());
      }
      else if( event.equals("titleNoText") )
      {
        getTitle(manager).setText("");
      }
      else if( event.equals("titleText") )
      {
        getTitle(manager).setText("Title");
      }
      else if( event.equals("titleDynamicText") )
      {
        getTitle(manager).setText("__D&M__");
      }
      else if( event.equals("titleViewStyle") )
      {
        // Builds a style from the current choices, then copies only the font and the properties
        // the style marks as used onto the title.
        setTitleStyle(getTitle(manager),getViewStyle(manager));
      }
			else if( event.equals("reset") )
      {
				// The argument 2 is passed as written to resetToDefault.
				m_gridView.resetToDefault(2);
      }
      else if( event.equals("viewFormat") )
      {
        // A new ViewFormat with number type 1 replaces the view's format each time this is
        // clicked.
        ViewFormat format = new ViewFormat();
        format.setNumberType( 1 );
        m_gridView.setViewFormat( format );
      }
			else if( event.equals("print") )
			{
				// Switches straight to the print page without an init event; the print dialog's
				// own init listener sets the same value.
				m_currentPage = "print";
          
			}
			else if( event.equals("enabled") )
      {
				// Each click inverts the current value, so two clicks restore the starting state.
				m_gridView.setEnabled(!m_gridView.isEnabled());
      }
			else if( event.equals("drillEnabled") )
      {
				((ThinDataview)m_gridView).setDrillingEnabled(!((ThinDataview)m_gridView).isDrillingEnabled());
      }
			else if( event.equals("cornerColor") )
      {
				m_gridView.setCornerComponentColor(java.awt.Color.red);
      }
      else if (event.equals("nullDS"))
      {
      		((ThinDataview)m_gridView).setDataSource(null);
      }
      else if (event.equals("asymDS"))
      {
			// The data source class is loaded by name. If it cannot be found or created, the trace
			// is printed and the previous data source stays in place.
			try
			{
				((ThinDataview)m_gridView).setDataSource((oracle.dss.util.DataSource)Class.forName("oracle.dss.samples.dataSource.AsymmetricDrillablePagingDataSource").newInstance());
			}
			catch (Exception e)
			{
			e.printStackTrace();
			}
      }
      else if (event.equals("outlineDS"))
      {
        ((ThinDataview)m_gridView).setDataSource(new AsymLocalDataSource());
      }
      else if (event.equals("relLayoutDS"))
      {
			 ((ThinDataview)m_gridView).setDataSource(new LayoutLocalDataSource());
      }
      else if( event.equals("padding3") )
      {
        // Passes the padding as an Integer object, not an int.
        m_gridView.setHTMLTableCellPadding(new Integer(3));
      }
      else if( event.equals("padding6") )
      {
        m_gridView.setHTMLTableCellPadding(new Integer(6));
      }
      else if( event.equals("visible") )
      {
				m_gridView.setVisible(!m_gridView.isVisible());
      }
      else if( event.equals("startRow0") )
      {
        // The start row and start column setters are given 0, 3 or 100 directly; what happens past
        // the data's end is decided by the view.
        m_gridView.setStartRow(0);
      }
      else if( event.equals("startRow3") )
      {
        m_gridView.setStartRow(3);
      }
      else if( event.equals("startRow100") )
      {
        m_gridView.setStartRow(100);
      }
      else if( event.equals("startCol0") )
      {
        m_gridView.setStartColumn(0);
      }
      else if( event.equals("startCol3") )
      {
        m_gridView.setStartColumn(3);
      }
      else if( event.equals("startCol100") )
      {
        m_gridView.setStartColumn(100);
      }
      else if (event.equals("setState") )
      {
        // The "_state" input is passed as typed, including an empty string when it was left blank.
        String state = manager.getQueryParameter("_state");
        m_gridView.setState(state);
      }
      else if (event.equals("databodyHGrid"))
      {
				m_gridView.setHGridVisible(!m_gridView.isHGridVisible());
      }
      else if (event.equals("databodyVGrid"))
      {
				m_gridView.setVGridVisible(!m_gridView.isVGridVisible());
      }
      else if (event.equals("databodyGridColor"))
      {
				m_gridView.setGridColor(java.awt.Color.red);
      }
      else if (event.equals("databodyDefault"))
      {
        // A fresh ViewStyle replaces whatever style the databody had, which is how "default"
        // undoes an earlier viewStyle click.
        m_gridView.getDatabody().setViewStyle(new ViewStyle());
      }
      else if (event.equals("databodyViewStyle"))
      {
        m_gridView.getDatabody().setViewStyle(getViewStyle(manager));
      }
      else if (event.equals("databodyCellViewStyle"))
      {
        // Both inputs must hold integers. Integer.valueOf throws NumberFormatException otherwise,
        // and these two lines sit outside the try below, so that exception leaves handleEvent.
        int row = Integer.valueOf(manager.getQueryParameter("_row"));
        int col = Integer.valueOf(manager.getQueryParameter("_col"));
				try 
				{  
          // The rule is keyed to the cell's QDR from the data access at the typed row and column.
          // createRule appends it as a new bundle, so repeated clicks pile up rules until
          // "Databody Style" clears them.
          createRule((RuleManager)(m_gridView.getGridViewDatabodyStyleManager()),
            new QDRDiscriminator(((ThinDataview)m_gridView).getModel().getDataAccess().getValueQDR(row,col,0),4),
            getViewStyle(manager));
				} 
        catch (Throwable ex) 
				{
          ex.printStackTrace();
        }
      }
      else if (event.equals("rowHeaderDefault"))
      {
        m_gridView.getRowHeader().setViewStyle(new ViewStyle());
      }
      else if (event.equals("rowHeaderViewStyle"))
      {
        m_gridView.getRowHeader().setViewStyle(getViewStyle(manager));
      }
      else if (event.equals("rowHeaderCellViewStyle"))
      {
        // Same parsing as for the databody cell; a non-numeric layer or slice throws before the
        // try.
        int layer = Integer.valueOf(manager.getQueryParameter("_rowLayer"));
        int slice = Integer.valueOf(manager.getQueryParameter("_rowSlice"));

				try
        {
          // edge 1: row header
          createRule((RuleManager)(m_gridView.getGridViewHeaderStyleManager()),
            new QDRDiscriminator(((ThinDataview)m_gridView).getModel().getDataAccess().getMemberQDR(1,layer,slice,0),4),
            getViewStyle(manager));

        }
        catch (Throwable ex)
				{
          ex.printStackTrace();
        }
        	          
      }
      else if (event.equals("colHeaderDefault"))
      {
        m_gridView.getColumnHeader().setViewStyle(new ViewStyle());
      }
      else if (event.equals("colHeaderViewStyle"))
      {
        m_gridView.getColumnHeader().setViewStyle(getViewStyle(manager));
      }
      else if (event.equals("colHeaderCellViewStyle"))
      {
        int layer = Integer.valueOf(manager.getQueryParameter("_colLayer"));
        int slice = Integer.valueOf(manager.getQueryParameter("_colSlice"));

				try 
        {
          // edge 0: column header
          createRule((RuleManager)(m_gridView.getGridViewHeaderStyleManager()),
            new QDRDiscriminator(((ThinDataview)m_gridView).getModel().getDataAccess().getMemberQDR(0,layer,slice,0),4),
            getViewStyle(manager));
        } 
        catch (Throwable ex) 
        {
          ex.printStackTrace();
        }
      }
      else if (event.equals("setDrillOutCallback"))
      {
        // The callback builds a drill-out URI from the indices it is given. For example, a header
        // drill on edge 1 at depth 0, index 2 yields the query "edge=1&layer=0&slice=2", and a
        // data cell at row 4, column 7 yields "row=4&column=7".
        m_gridView.setDrillOutCallback(new DrillOutCallback(){
            public String getHeaderDrillOutURI(ThinGridView gridView, int edge, int depth, int index){
              return "http://drillout.example?edge=" + edge + "&layer=" + depth + "&slice=" + index;
            }
            public String getDataDrillOutURI(ThinGridView gridView, int row, int column){
              return "http://drillout.example?row=" + row + "&column=" + column;
            }

        });
      }
      else if (event.equals("clearDrillOutCallback"))
      {
        // Passing null removes the callback set by the previous branch.
        m_gridView.setDrillOutCallback(null);
      }
      else if( event.equals("pagingVisible") )
      {
        ((ThinDataview)m_gridView).setPagingControlVisible(!((ThinDataview)m_gridView).isPagingControlVisible());
      }
      else if( event.equals("pagingEnabled") )
      {
        ((ThinDataview)m_gridView).getPagingControl().setEnabled(!((ThinDataview)m_gridView).getPagingControl().isEnabled());
      }
      else if( event.equals("pagingAutosubmit") )
      {
        ((ThinDataview)m_gridView).getPagingControl().setAutosubmit(!((ThinDataview)m_gridView).getPagingControl().isAutosubmit());
      }
      else if (event.equals("pagingWidth0"))
      {
        ((ThinDataview)m_gridView).setHTMLPagingControlWidth(0);
      }
      else if (event.equals("pagingWidth2"))
      {
        ((ThinDataview)m_gridView).setHTMLPagingControlWidth(2);
      }
      else if (event.equals("pagingWidth3"))
      {
        ((ThinDataview)m_gridView).setHTMLPagingControlWidth(3);
      }
      else if (event.equals("pagingWidth10"))
      {
        ((ThinDataview)m_gridView).setHTMLPagingControlWidth(10);
      }
      else if (event.equals("pagingControlViewStyle"))
      {
        ((ThinDataview)m_gridView).getPagingControl().setViewStyle(getViewStyle(manager));
      }
      else if (event.equals("rowSize0"))
      {
        // Row and column block sizes are set to the fixed values 0, 1 or 5 named by the link.
        m_gridView.setHTMLRowBlockSize(0);
      }
      else if (event.equals("rowSize1"))
      {
        m_gridView.setHTMLRowBlockSize(1);
      }
      else if (event.equals("rowSize5"))
      {
        m_gridView.setHTMLRowBlockSize(5);
      }
      else if (event.equals("colSize0"))
      {
        m_gridView.setHTMLColumnBlockSize(0);
      }
      else if (event.equals("colSize1"))
      {
        m_gridView.setHTMLColumnBlockSize(1);
      }
      else if (event.equals("colSize5"))
      {
        m_gridView.setHTMLColumnBlockSize(5);
      }
      else if (event.equals("noBanding"))
      {
        // The three banding links pass 0, 1 and 2 in the order they appear in the row.
        m_gridView.setBanding(0);
      }
      else if (event.equals("rowBanding"))
      {
        m_gridView.setBanding(1);
      }
      else if (event.equals("columnBanding"))
      {
        m_gridView.setBanding(2);
      }
      else if (event.equals("width25%"))
      {
        // The width strings are forwarded unchanged, so percent widths keep their "%" suffix.
        m_gridView.setHTMLTableWidth("25%");
      }
      else if (event.equals("width50%"))
      {
        m_gridView.setHTMLTableWidth("50%");
      }
      else if (event.equals("width100%"))
      {
        m_gridView.setHTMLTableWidth("100%");
      }
      else if (event.equals("width300"))
      {
        m_gridView.setHTMLTableWidth("300");
      }
      else if (event.equals("width600"))
      {
        m_gridView.setHTMLTableWidth("600");
      }
      else if (event.equals("width900"))
      {
        m_gridView.setHTMLTableWidth("900");
      }
      else if (event.equals("defaultSizing"))
      {
        // Note the mapping: "relativeSizing" passes 2 and "absoluteSizing" passes 1.
        m_gridView.setHTMLColumnSizing(0);
      }
      else if (event.equals("relativeSizing"))
      {
        m_gridView.setHTMLColumnSizing(2);
      }
      else if (event.equals("absoluteSizing"))
      {
        m_gridView.setHTMLColumnSizing(1);
      }
			else if (event.equals("clearDatabodyStyleRules"))
			{
        // Replacing the bundles with an empty Vector removes every databody style rule, including
        // all rules added by the cell branch.
        m_gridView.getGridViewDatabodyStyleManager().setBundles(m_gridView, new Vector());
			}
			else if (event.equals("clearHeaderStyleRules"))
			{
        m_gridView.getGridViewHeaderStyleManager().setBundles(m_gridView, new Vector());
			}
			else if (event.equals("clearFormatRules"))
			{
        m_gridView.getGridViewFormatManager().setBundles(m_gridView, new Vector());
			}

			// Runs after every processed event, including event names that matched no branch.
			// m_status receives the view's XML from getXML(false) and m_state the view's state
			// string, and both are shown on the view page.
			m_status.setText(((ThinDataview)m_gridView).getXML(false));
			m_state.setText(m_gridView.getState());
			((ThinDataview)m_gridView).getErrorHandler().trace("XML Size = " + m_status.getText().length(), getClass().getName(),"handleEvent()");

			// A processed event always returns 0, even if a branch printed an exception.
			return 0;
		}
		// Reached when the source is absent or names another bean.
		return 1;
	}


	// Misc methods

	public UINode createLink(String text, String name)
	{
		// Each link is bound to the "EventGen" data object, and its name becomes the select key.
		// EventDataObject receives that key and builds a submit with source "test" and event set
		// to it, which is how the name reaches handleEvent.
		LinkBean link = new LinkBean();
		link.setText(text);
		// Binding only works after initRenderingContext has registered "EventGen" under
		// "MyNamespace" on the rendering context.
		link.setAttributeValue(UIConstants.ON_CLICK_ATTR, new DataBoundValue("MyNamespace", "EventGen", name));
		return link;
	}

  // Setters
  public void setTitleStyle( BaseTitleAttributes title, ViewStyle style)
  {
    // The font is copied without any used check, while horizontal alignment, underline, background
    // and foreground are copied only when the style flags them as used. For example, a style with
    // only a red background changes the title's font and background, and leaves its alignment
    // alone. Border and vertical alignment settings are not copied to the title.
    title.setFont(style.getFont());

    if( style.isHorizontalAlignmentUsed())
      title.setHorizontalAlignment(style.getHorizontalAlignment());
    if( style.isUnderlineUsed())
      title.setUnderline(style.isUnderline());
    if( style.isBackgroundUsed())
      title.setBackground(style.getBackground());
    if( style.isForegroundUsed())
      title.setForeground(style.getForeground());

  }

  /**
   * Builds a new ViewStyle from the view-style choice parameters, which are expected in every
   * request that calls this. The string "null" and values that are not recognized leave a property
   * unset.
   */
  public ViewStyle getViewStyle( QueryParameterProvider manager)
  {
    ViewStyle style = new ViewStyle();

    // "16" is parsed by Integer.valueOf and set as a font size of 16.
    String  fontSize = manager.getQueryParameter("fontSize");
    if( !fontSize.equals("null"))
      style.setFontSize(Integer.valueOf(fontSize));

    String  fontName = manager.getQueryParameter("fontName");
    if( !fontName.equals("null"))
      style.setFontName(fontName);

    String  fontItalic = manager.getQueryParameter("fontItalic");
    // Only the exact string "true" gives true; "false" or any other value except "null" gives
    // false.
    if( !fontItalic.equals("null"))
      style.setFontItalic(fontItalic.equals("true"));

    String  fontBold = manager.getQueryParameter("fontBold");
    if( !fontBold.equals("null"))
      style.setFontBold(fontBold.equals("true"));
    
    String  underline = manager.getQueryParameter("underline");
    if( !underline.equals("null"))
      style.setUnderline(underline.equals("true"));
    
    String  strikethrough = manager.getQueryParameter("strikethrough");
    if( !strikethrough.equals("null"))
      style.setStrikeThrough(strikethrough.equals("true"));
    
    String  wordWrap = manager.getQueryParameter("wordWrap");
    if( !wordWrap.equals("null"))
      style.setWordWrapEnabled(wordWrap.equals("true"));
    
    String  editable = manager.getQueryParameter("editable");
    if( !editable.equals("null"))
    {
      // "true" maps to cell edit style 1 and any other value to 2.
      if ( editable.equals("true") )
        style.setCellEditStyle(1);
      else
        style.setCellEditStyle(2);
    }

    String  graphicImage = manager.getQueryParameter("graphicImage");
    if( !graphicImage.equals("null"))
    {
      // Besides setting the style's image index, this changes the grid view itself by setting
      // image path 0, so the effect outlasts the returned style.
      if ( graphicImage.equals("true") )
      {
        m_gridView.setGraphicImagePath(0, "bi/info.gif");
        style.setGraphicImageIndex(0);
      }
    }

    String  graphicImageTooltip = manager.getQueryParameter("graphicImageTooltip");
    if( !graphicImageTooltip.equals("null"))
    {
      if ( graphicImageTooltip.equals("true"))
      {
        // Only "true" adds the fixed tooltip text; "false" leaves the tooltip unset.
        style.setGraphicImageTooltip("Wow");
      }
    }

    // No "null" check is needed for the alignments and colors: an unmatched value, "null"
    // included, falls through every comparison.
    String  hAlign = manager.getQueryParameter("hAlign");
    if( hAlign.equals("right"))
      style.setHorizontalAlignment(4);
    else if( hAlign.equals("left"))
      style.setHorizontalAlignment(2);
    else if( hAlign.equals("center"))
      style.setHorizontalAlignment(0);
    
    String  vAlign = manager.getQueryParameter("vAlign");
    if( vAlign.equals("top"))
      style.setVerticalAlignment(1);
    else if( vAlign.equals("bottom"))
      style.setVerticalAlignment(3);
    else if( vAlign.equals("center"))
      style.setVerticalAlignment(0);

    String  background = manager.getQueryParameter("background");
    if( background.equals("Red"))
      style.setBackground(java.awt.Color.red);
    else if( background.equals("Yellow"))
      style.setBackground(java.awt.Color.yellow);
    else if( background.equals("Green"))
      style.setBackground(java.awt.Color.green);
    
    String  foreground = manager.getQueryParameter("foreground");
    if( foreground.equals("Red"))
      style.setForeground(java.awt.Color.red);
    else if( foreground.equals("Yellow"))
      style.setForeground(java.awt.Color.yellow);
    else if( foreground.equals("Green"))
      style.setForeground(java.awt.Color.green);

    // border side bit flags; 15 selects all four sides
    String  borderType = manager.getQueryParameter("borderType");
    // For example, borderType "top" gives side 1, and borderStyle "solid" then calls
    // setBorderStyle(1, 1).
    int side = 0;
    if( borderType.equals("all"))
      side = 15;
    else if( borderType.equals("top"))
      side = 1;
    else if( borderType.equals("bottom"))
      side = 4;
    else if( borderType.equals("right"))
      side = 8;
    else if( borderType.equals("left"))
      side = 2;

    // Each border setter below receives the same side value, so one request can style only the
    // sides chosen in borderType.
    String  borderStyle = manager.getQueryParameter("borderStyle");
    if( borderStyle.equals("no-line"))
      style.setBorderStyle(side, 7); 
    else if( borderStyle.equals("solid"))
      style.setBorderStyle(side, 1); 
    else if( borderStyle.equals("dash"))
      style.setBorderStyle(side, 2); 

    // "3" becomes setBorderWidth(side, 3).
    String  borderWidth = manager.getQueryParameter("borderWidth");
    if( !borderWidth.equals("null"))
      style.setBorderWidth(side, Integer.valueOf(borderWidth).intValue());

    String  borderColor = manager.getQueryParameter("borderColor");
    if( borderColor.equals("Red"))
      style.setBorderColor(side, java.awt.Color.red); 
    else if( borderColor.equals("Yellow"))
      style.setBorderColor(side, java.awt.Color.yellow); 
    else if( borderColor.equals("Green"))
      style.setBorderColor(side, java.awt.Color.green); 

    return style;
  }

  /**
   * Adds one rule to the manager and keeps the rules it already has. For example, a manager
   * holding two bundles holds three afterwards. An identical call adds a duplicate bundle. Any
   * Throwable is printed and swallowed.
   */
  public void createRule( RuleManager manager, 
                          Discriminator discriminator,
                          Mergeable mergeable)
  {
    try {
      // A manager with no bundles yet returns null here, so a new Vector is started in that case.
      Vector bundles = manager.getBundles( );
      if (bundles == null)
        bundles = new Vector();

      RuleBundle bundle = new RuleBundle();
      // The discriminator selects where the rule applies, and the mergeable (a ViewStyle in every
      // call from handleEvent) is what is applied there.
      DiscriminatorRule rule = new DiscriminatorRule(discriminator, mergeable);
      bundle.addRule( rule );
      bundles.addElement( bundle );
      // The grid view is passed as the first argument for every manager, because each manager used
      // here belongs to m_gridView.
      manager.setBundles( m_gridView, bundles );
    } catch (Throwable ex) {
    	ex.printStackTrace();
    }
  }

	/**
	 * Registers the data objects that the links and buttons built in the constructor bind to. It
	 * must run on each rendering context before the page renders, or those onClick bindings find
	 * nothing. The context is cast to RootRenderingContext, so it must be one.
	 */
	public void initRenderingContext(ServletRenderingContext context)
	{
		// create data object
		Hashtable ht = new Hashtable();
    ht.put("name1","value1");
    ht.put("name2","value2");
    
		new EventTargetImpl(null,null,"MyBean",ht);
		((RootRenderingContext)context).setDataObject("MyNamespace", "MyExportDataObject", new InitEventDataObject(new EventTargetImpl("export", null)));
		((RootRenderingContext)context).setDataObject("MyNamespace", "EventGen", new EventDataObject());
		((RootRenderingContext)context).setDataObject("MyNamespace", "MyPrintDataObject", new InitEventDataObject(new EventTargetImpl("print", null)));
		// Save posts bi_save with the view as source; the view answers with its XML.
		((RootRenderingContext)context).setDataObject("MyNamespace", "MySaveDataObject", new DataObject()
		{
			public Object selectValue(RenderingContext rc, Object select)
			{
				return CaboUtils.getSubmitFormScriptWithEventTarget(rc, false, true, true, CaboUtils.getParentFormName(rc), ((ThinDataview)m_gridView).getThinBeanName(), "bi_save", null, null);
			}
		});
	}

	// Java beans stuff and event handling
	public class EventDataObject implements DataObject
  {
		/**
		 * The select key passed in is the event name given to createLink, cast to String. The
		 * script submits the parent form with source "test" and that event, which handleEvent then
		 * reads.
		 */
		public Object selectValue(RenderingContext context, Object event)
		{
			return CaboUtils.getSubmitFormScriptWithEventTarget(context, false, true, true, CaboUtils.getParentFormName(context), "test", (String )event, null, null);
		}
	}

	/**
	 * Returns the nodes that compose this bean.
	 *
	 * @return all the nodes that compose this bean
	 */
	public UINode[] getUINodes()
	{
		// Copies the vector for the current page into an array in the same order, so the nodes
		// render in the order getUINodesVector adds them.
		Vector v = getUINodesVector();
		UINode[] nodes = new UINode[v.size()];
		for (int i = 0; i < v.size(); i++)
			nodes[i] = (UINode)v.elementAt(i);
		return nodes;
	}

	/**
	 * @return all the nodes that compose this bean
	 */
	public Vector getUINodesVector()
	{
		// A new vector is built on each call from m_currentPage, so switching the page only needs
		// that field to change.
		Vector nodes = new Vector();

        // The view page shows the toolbar, the grid, the three control tables, the XML and state
        // text, and the Export, Save and Print buttons, in that order.
        if (m_currentPage.equals("view"))
        {
			nodes.addElement(m_toolbarBean);
			nodes.addElement(m_gridViewBean);
			nodes.addElement(m_buttonsTable);
			nodes.addElement(m_buttonsTable1);
			nodes.addElement(m_viewStyleTable);
			nodes.addElement(m_status);
			nodes.addElement(m_state);
			nodes.addElement(m_exportButtonBean);
			nodes.addElement(m_saveButtonBean);
			nodes.addElement(m_printButtonBean);
        }
        else if (m_currentPage.equals("print"))
        {
			nodes.addElement(m_printOptionsBean);
			nodes.addElement(m_printOk);
			nodes.addElement(m_printCancel);
        }
        else if (m_currentPage.equals("printerFriendly"))
        {
			nodes.addElement(m_printerFriendlyBean);
        }
        else if (m_currentPage.equals("export"))
        {
			nodes.addElement(m_exportBean);
			nodes.addElement(m_exportOk);
			nodes.addElement(m_exportCancel);
        }

        // A page name other than the four handled above gives an empty vector.
        return nodes;
    }

	// Data members
	protected GridView m_thickGridView = null;
	/**
	 * The single view that every listener, dialog and handleEvent branch works on; it is set by
	 * createThinGridView in the constructor.
	 */
	protected ThinGridView m_gridView = null;
	protected GridViewBean m_gridViewBean = null;
	protected ViewToolbarBean m_toolbarBean = null;
	protected ExportOptionsBean m_exportBean = null;
	protected ButtonBean    m_exportOk = null;
	protected ButtonBean    m_exportCancel = null;
	protected ButtonBean	m_exportButtonBean = null;
	protected ButtonBean	m_initExportButtonBean = null;
	protected ButtonBean	m_saveButtonBean = null;
	protected ButtonBean	m_printButtonBean = null;
	/**
	 * Holds the view's XML after each processed event; its length is what the trace in handleEvent
	 * reports.
	 */
	protected StyledTextBean	m_status = null;
	protected StyledTextBean	m_state = null;
	protected PrintOptionsBean	m_printOptionsBean = null;
	protected PrinterFriendlyViewBean	m_printerFriendlyBean = null;
	protected ButtonBean    m_printOk = null;
  protected ButtonBean    m_printCancel = null;
  /**
   * m_buttonsTable holds the action, data source, property, position, block size, banding and
   * width rows, and m_buttonsTable1 the title, paging, databody, header and rule-removal rows.
   */
  protected TableLayoutBean m_buttonsTable;
  protected TableLayoutBean m_buttonsTable1;
  protected TableLayoutBean m_viewStyleTable;
  protected ButtonBean      m_pagingEnabled;

    protected String m_currentPage = "view";  // One of "view", "print", "printerFriendly", "export"
}
