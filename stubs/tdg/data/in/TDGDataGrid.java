// Stand-in for the outside chart drawing engine interface tdg.data.in.TDGDataGrid: the data the
// engine draws. Rows are series and columns are groups.
package tdg.data.in;

public interface TDGDataGrid
{
    int getRows();

    int getColumns();

    Object getValue(int row, int col);

    void setValue(int row, int col, Object value);

    String rowLabel(int row);

    String columnLabel(int col);

    String getTitle();

    String getSubtitle();

    String getFootnote();

    String getO1AxisTitle();

    String getO2AxisTitle();

    String getX1AxisTitle();

    String getY1AxisTitle();

    String getY2AxisTitle();
}
