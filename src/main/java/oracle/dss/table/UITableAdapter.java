/*
 * Grid-view UI adapter for tables: it reports view type 2 and copies settings to or from a UITable
 * through the grid-view methods.
 */
package oracle.dss.table;

import oracle.dss.gridView.UIGridViewAdapter;

public class UITableAdapter extends UIGridViewAdapter implements UITable
{
	public UITableAdapter()
	{
	}

	public UITableAdapter(UITable view)
	{
		this();

		initFromTable(view);
	}

	public int getViewType()
  	{
    	return 2;
  	}
  public void applyToTable(UITable view)
	{
		super.applyToGridView(view);
		
	}

	public void initFromTable(UITable view)
	{
		super.initFromGridView(view);
		
	}
}
