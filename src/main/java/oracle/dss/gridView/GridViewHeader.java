package oracle.dss.gridView;

import java.beans.VetoableChangeListener;

import oracle.dss.dataView.ViewComponent;
import oracle.dss.dataView.managers.Styleable;

/**
 * A header (column or row) of a grid view.
 */
public interface GridViewHeader extends GridViewHeaderAttributes, Styleable, ViewComponent
{
  /**
   * clears the cached labels and styles
   */
  public void clearCache();

  /**
   * A listener may veto a property change of the header by throwing PropertyVetoException.
   */
  public void addVetoableChangeListener(VetoableChangeListener l);

  public void removeVetoableChangeListener(VetoableChangeListener l);
}
