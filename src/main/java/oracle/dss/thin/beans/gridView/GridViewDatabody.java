package oracle.dss.thin.beans.gridView;

import oracle.dss.dataView.ViewComponent;
import oracle.dss.dataView.managers.Styleable;

/**
 * The data body of a thin grid view, with the view style of its cells.
 */
public interface GridViewDatabody extends ViewComponent, Styleable
{
}
