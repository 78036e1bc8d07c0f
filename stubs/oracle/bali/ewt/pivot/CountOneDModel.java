// Helper of the stand-in for the outside Swing toolkit package oracle.bali.ewt.pivot: a small working replacement on Swing.
package oracle.bali.ewt.pivot;

import oracle.bali.ewt.model.ArrayOneDModel;
import oracle.bali.ewt.model.ModelEvent;
import oracle.bali.ewt.model.TwoDModel;
import oracle.bali.ewt.model.TwoDModelListener;

/**
 * A one-dimensional model with one empty item per column (or row) of a two-dimensional model,
 * following its changes: the default model of the headers beside a pivot grid.
 */
class CountOneDModel extends ArrayOneDModel implements TwoDModelListener
{
  CountOneDModel(TwoDModel model, boolean columns)
  {
    m_model = model;
    m_columns = columns;
    if (model != null)
      model.addTwoDModelListener(this);
    _sync();
  }

  public void modelChanged(ModelEvent e)
  {
    _sync();
  }

  private void _sync()
  {
    int n = (m_model == null) ? 0 : (m_columns ? m_model.getColumnCount() : m_model.getRowCount());
    int have = getItemCount();
    if (n > have)
      addItems(have, n - have);
    else if (n < have)
      removeItems(n, have - n);
  }

  private final TwoDModel m_model;
  private final boolean m_columns;
}
