package oracle.dss.table;

import oracle.dss.dataView.Dataview;
import oracle.dss.gridView.HeaderCell;
import oracle.dss.util.DataException;

/**
 * This class is the superclass for the model objects associated
 * with <code>Table</code>.
 */
public abstract class TableHeaderCell extends HeaderCell
{

  public TableHeaderCell(Table table, int depth)
  {
    super(table, depth, 1, 0, 1);
    m_model = (TableModel)table.getTableModel();
    m_table = (Table)table;
  }

  /**
   * Returns the value of this cell.
   *
   * An <i>null</i> value should be considered as not holding any
   * meaningful information.
   *
   * @return the object for this cell
   */
  public java.lang.Object getData()
  {
    Object val = null;
    try
    {
      // The cache key is built from the edge and layer of this cell.
      info.setEdgeDepth(getEdge(), m_layer);
      val = m_model.getMetadataCache().get(info);
      // Without long-label support, only an already cached value is returned, or null.
      if (val == null && ((Dataview) m_table).isMetadataLongLabelSupported()
      )  
      {
        Object mdObj    = null;
        mdObj = m_model.getDataAccess().getMemberMetadata(getEdge(),
                                             m_layer, m_slice, "longName");
        // Use an empty label when no metadata is available
        if (mdObj == null)
          mdObj = new String("");


        val = m_model.getGridViewFormatManager().formatMetadataValue(m_table,
            mdObj, getEdge(), m_layer, 0, null);
        m_model.getMetadataCache().put(info.clone(), val);
      }
      return val;
    }
    catch (DataException e)
    {
      // A data failure is reported to the error handler and returns null.
      m_model.getErrorHandler().error(e, getClass().getName(), "getData");
      return null;
    }
  }

  /**
   * INTERNAL ONLY
   * Get the index of this cell
   */
  int getIndex()
  {
      return m_layer;
  }

  protected TableModel m_model = null;
  protected transient TableEdgeComponentInfo info = new TableEdgeComponentInfo(0, 0);
  protected Table m_table = null;
}
