// Stand-in for the outside chart drawing engine interface tdg.data.in.TDGDataGridPieBar: the
// extra text a pie-bar chart asks its data grid for.
package tdg.data.in;

public interface TDGDataGridPieBar
{
    String getPieBarLabel();
}
