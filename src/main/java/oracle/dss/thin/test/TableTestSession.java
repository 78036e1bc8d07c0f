/*
 * Specializes the grid view test session for a table: the three factory methods supply a
 * ThinTable, a Table and a TableBean that wraps the given view, and handleEvent adds toggles for
 * showing or hiding the table's databody, row header and column header. createThinGridView also
 * keeps the table it creates in m_table, which handleEvent relies on.
 */
package oracle.dss.thin.test;

import oracle.dss.gridView.GridView;
import oracle.dss.table.Table;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.gridView.GridViewBean;
import oracle.dss.thin.beans.gridView.ThinGridView;
import oracle.dss.thin.beans.table.TableBean;
import oracle.dss.thin.beans.table.TableDatabody;
import oracle.dss.thin.beans.table.TableHeader;
import oracle.dss.thin.beans.table.ThinTable;

public class TableTestSession extends GridViewTestSession
{
	/**
	 * Set only by createThinGridView, so it is null until that method has run.
	 */
	protected ThinTable m_table;

	protected ThinGridView createThinGridView()
	{
		System.out.println("Creating a Thin Table");
		m_table = new ThinTable();
		return m_table;
	}

	protected GridView createGridView()
	{
		return new Table();
	}

	protected GridViewBean createGridViewBean(ThinGridView view)
	{
		// The cast expects the ThinTable that createThinGridView returns.
		return new TableBean((ThinTable)view);
	}

	public TableTestSession(TestServlet servlet)
	{
		super(servlet);
	}
	
	public int handleEvent(QueryParameterProvider provider)
		throws ThinException
	{
		String source = provider.getQueryParameter("source");
		// Requests whose source is missing or names another bean are left alone and answered with
		// 1.
		if ( source != null && getThinBeanName().equals(source) )
		{
			String event = provider.getQueryParameter("event");
			m_currentPage = "view";
			// Each known event flips the current visibility of one part of the table; any other
			// event goes to the superclass, whose result is passed back unchanged.
			if ( event.equals("databodyVisible") )
				((TableDatabody)m_table.getDatabody()).setVisible(!((TableDatabody)m_table.getDatabody()).isVisible());
			else if ( event.equals("rowHeaderVisible") )
				((TableHeader)m_table.getRowHeader()).setVisible(!((TableHeader)m_table.getRowHeader()).isVisible());
			else if ( event.equals("colHeaderVisible") )
				((TableHeader)m_table.getColumnHeader()).setVisible(!((TableHeader)m_table.getColumnHeader()).isVisible());
			else
				return super.handleEvent(provider);
			return 0;
		}
		return 1;
	}
}
