package oracle.dss.table;

import java.io.Serializable;

import oracle.dss.util.EdgeOutOfRangeException;

/**
 * RowHeaderData is the class used for encapsulating
 * the data items used in a row header. It is
 * associated with a data source.
 */
public class RowHeaderData extends HeaderData implements Serializable {
  RowHeaderData(Table table) {
    super(table);
    // Adds one item per row when built; an empty or missing edge adds none.
    addItems(0, getRowCount());
  }

  /**
   * Returns true if this a row header
   */
  protected boolean isRowHeader() {
    return true;
  }

  public int getRowCount() {
    int count;

    try {
      count = dataAccess.getEdgeExtent(1);
    }
    catch (EdgeOutOfRangeException ex) {
      count = 0;
    }

    return count;
  }

  public int getColumnCount() {
    return 0;
  }

  protected Object calculateCell(int index) {
    // A row's index is passed as the second argument, with 0 as the first.
    return calculateCell(0, index);
  }
}
