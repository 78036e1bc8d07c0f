/*
 * Builds a test page with three views, a crosstab, a table and a graph, plus a find member dialog
 * and a view toolbar. Each is registered with m_handler and wrapped in a bean for rendering. The
 * toolbar starts on the crosstab, and its listener switches both the toolbar's view and m_bean
 * when the view type changes. getUINodes reads m_bean and m_findMemberOpen, which the event
 * handlers set, so each render shows whatever the last request chose.
 */
package oracle.dss.thin.test;

import java.util.Locale;

import oracle.cabo.ui.UINode;
import oracle.dss.graph.GraphTypeAndSubtype;
import oracle.dss.graph.gui.GraphTypeConverterAdapter;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.crosstab.CrosstabBean;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.thin.beans.dataView.FindMember;
import oracle.dss.thin.beans.dataView.FindMemberBean;
import oracle.dss.thin.beans.graph.GraphBean;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.beans.table.TableBean;
import oracle.dss.thin.beans.table.ThinTable;
import oracle.dss.thin.beans.toolbar.ViewToolbar;
import oracle.dss.thin.beans.toolbar.ViewToolbarBean;
import oracle.dss.thin.beans.tools.ViewToolEvent;
import oracle.dss.thin.beans.tools.ViewToolListener;
import oracle.dss.thin.beans.tools.ViewTypeChangedEvent;
import oracle.dss.util.DataSource;
import oracle.dss.util.Utility;

public class ViewTypeToolTestSession extends TestSession
{
	protected UINode m_bean;
	protected ViewToolbarBean m_viewToolbarBean;
	protected ViewToolbar m_toolbar;
	protected CrosstabBean m_crosstabBean;
	protected ThinCrosstab m_crosstab;
	protected TableBean m_tableBean;
	protected ThinTable m_table;
	protected GraphBean m_graphBean;
	protected ThinGraph m_graph;
	protected FindMemberBean m_findMemberBean;
	protected boolean m_findMemberOpen;
	
	/**
	 * Failures here are printed and not rethrown. If a step in the outer block throws, every field
	 * it had not yet reached stays null. If a data source cannot be loaded, its view is still
	 * built, just without that data source.
	 */
	public ViewTypeToolTestSession(TestServlet servlet)
	{
		super(servlet);
		
		try
		{
			m_crosstab = new ThinCrosstab();
			m_crosstab.setPagingControlVisible(true);
			try
			{
				// The data source class is loaded by name through reflection and must have a
				// no-argument constructor and implement DataSource, or the cast or the creation
				// throws.
				m_crosstab.setDataSource( (DataSource) Class.forName("oracle.dss.samples.dataSource.AsymmetricDrillablePagingDataSource").newInstance() );
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			m_crosstab.setThinBeanName("ct");
			// Registered before the crosstab, so that it sees every request: the dialog is open
			// while the requests are its own (bi_initFM, bi_search, goto); any other, as the bi_page
			// of a chosen member, closes it.
			FindMember findMember = new FindMember("fm", m_crosstab)
			{
				public int handleEvent(QueryParameterProvider provider) throws ThinException
				{
					int result = super.handleEvent(provider);
					// A result of 0 means the dialog handled the request and stays open; any other
					// result marks it closed for the next getUINodes call.
					m_findMemberOpen = (result == 0);
					return result;
				}
			};
			m_handler.registerThinBean(findMember);
			m_findMemberBean = new FindMemberBean(findMember);
			m_handler.registerThinBean(m_crosstab);
			m_crosstabBean = new CrosstabBean(m_crosstab);
			// The crosstab is the view shown first, in step with the toolbar being set to it
			// below.
			m_bean = m_crosstabBean;
			
			m_table = new ThinTable();
			m_table.setPagingControlVisible(true);
			m_table.setDataSource(new LayoutLocalDataSource());
			m_table.setThinBeanName("tb");
			m_handler.registerThinBean(m_table);
			m_tableBean = new TableBean(m_table);
			
			m_graph = new ThinGraph();
			m_graph.setPagingControlVisible(true);
			try
			{
				m_graph.setDataSource( (DataSource) Class.forName("oracle.dss.samples.dataSource.AsymmetricDrillablePagingDataSource").newInstance() );
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			m_graph.setThinBeanName("gr");
			
			// A converter is supplied only when the graph has none, because the listener calls
			// setTypeAndSubtype on it when switching to the graph.
			if ( m_graph.getGraphTypeConverter() == null )
				m_graph.setGraphTypeConverter(new GraphTypeConverterAdapter(m_graph));
			
			m_handler.registerThinBean(m_graph);
			m_graphBean = new GraphBean(m_graph);
			
			m_toolbar = new ViewToolbar();
			m_toolbar.setView(m_crosstab);
			m_handler.registerThinBean(m_toolbar);
			m_viewToolbarBean = new ViewToolbarBean(m_toolbar);
			// View type changes picked on the toolbar arrive here and decide which bean getUINodes
			// returns at index 1.
			m_toolbar.addViewToolListener(new TestViewToolListener());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public UINode[] getUINodes()
	{
		// Index 0 is the toolbar and index 1 the current view, which the listener may replace
		// between requests; the find member dialog, while open, is index 2.
		UINode[] array = new UINode[3];
		array[0] = m_viewToolbarBean;
		array[1] = m_bean;
		array[2] = m_findMemberOpen ? m_findMemberBean : null;
		return array;
	}
	
	/**
	 * Only the toolbar receives the new locale, and only when Utility.compareObj finds it
	 * different from m_locale.
	 */
	public void setLocale(Locale locale)
	{
		if ( !Utility.compareObj(m_locale,locale) )
		{
			System.out.println("Setting locale to: " + locale);
			if ( m_toolbar != null )
			{
				m_toolbar.setLocale(locale);
			}
		}
	}
	
	/**
	 * Every event is cast to ViewTypeChangedEvent. A null or unrecognized view type changes
	 * nothing. A known type rebinds the toolbar to that view and makes its bean the current one.
	 */
	protected class TestViewToolListener implements ViewToolListener
	{
		public void handleViewToolEvent(ViewToolEvent event)
		{
			System.out.println(event);
			ViewTypeChangedEvent typeChanged = (ViewTypeChangedEvent)event;
			String viewType = typeChanged.getViewType();
			System.out.println("New view type: " + viewType);
			if ( viewType == null )
			{
				return;
			}
			else if ( viewType.equals("crosstab") )
			{
				m_toolbar.setView(m_crosstab);
				m_bean = m_crosstabBean;
			}
			else if ( viewType.equals("table") )
			{
				m_toolbar.setView(m_table);
				m_bean = m_tableBean;
			}
			else if ( viewType.equals("graph") )
			{
				// Before the graph is shown, the graph type and subtype carried by the event are
				// applied through the converter and then read back for the log line.
				m_graph.getGraphTypeConverter().setTypeAndSubtype(new GraphTypeAndSubtype(typeChanged.getGraphType(),typeChanged.getGraphSubtype()));
				System.out.println("Set the graph type and subtype to: "
						+ "Type: " + m_graph.getGraphTypeConverter().getTypeAndSubtype().type 
						+ "; Subtype: " + m_graph.getGraphTypeConverter().getTypeAndSubtype().subtype );
				
				
				m_toolbar.setView(m_graph);
				m_bean = m_graphBean;
			}
		}
	}
}
