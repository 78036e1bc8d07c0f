package oracle.dss.table;

import oracle.dss.gridView.UIGridView;

/**
 * The Table as the format and option dialogs see it.
 */
public interface UITable extends UIGridView
{
}
