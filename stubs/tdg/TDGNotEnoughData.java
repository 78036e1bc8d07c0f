// Stand-in for the outside chart drawing engine class tdg.TDGNotEnoughData: the data object of
// the "not enough data" event: how many rows and columns the chart has and needs.
package tdg;

public class TDGNotEnoughData
{
    public boolean bEnoughRowsOfData = true;
    public boolean bEnoughColsOfData = true;
    public int nNumActualRowsOfData;
    public int nNumNeededRowsOfData;
    public int nNumActualColsOfData;
    public int nNumNeededColsOfData;
}
