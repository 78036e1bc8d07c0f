package oracle.dss.thin.beans.gridView;

import oracle.dss.dataView.ViewComponent;
import oracle.dss.dataView.managers.Styleable;

/**
 * A header (column or row) of a thin grid view, with the view style of its cells.
 */
public interface GridViewHeader extends ViewComponent, Styleable
{
}
