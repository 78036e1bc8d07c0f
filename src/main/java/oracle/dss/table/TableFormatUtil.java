/*
 * Turns the current table selection, given as a component handle, into the formatting scope it
 * targets: a list of ConditionElement entries and a discriminator built from QDRs. The constructor
 * fetches the DataAccess from the table's model and runs initFromSelection once. That method
 * branches on the handle type (data cell or range, column or column range, row or row range, page
 * item), adds one condition per edge-0 layer, and then adds one per page-edge layer. Callers read
 * the result through getConditions and getDiscriminator. The private helpers gather distinct
 * column values, look up a dimension's values or layer QDR, and scan a column for its numeric or
 * date bounds.
 */
package oracle.dss.table;

import java.sql.Date;
import java.util.Vector;

import oracle.dss.dataView.ColumnComponentHandle;
import oracle.dss.dataView.ColumnRangeComponentHandle;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.DataRangeComponentHandle;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.PageItemComponentHandle;
import oracle.dss.dataView.RowComponentHandle;
import oracle.dss.dataView.RowRangeComponentHandle;
import oracle.dss.gridView.ConditionElement;
import oracle.dss.gridView.GridViewCommon;
import oracle.dss.rules.discriminator.CompositeDiscriminator;
import oracle.dss.rules.discriminator.Discriminator;
import oracle.dss.rules.discriminator.QDRDiscriminator;
import oracle.dss.util.ColumnComponentInfo;
import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.ComponentInfo;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataComponentInfo;
import oracle.dss.util.DataException;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.MemberListAccess;
import oracle.dss.util.PageItemComponentInfo;
import oracle.dss.util.QDR;
import oracle.dss.util.QDRMember;
import oracle.dss.util.RowComponentInfo;
import oracle.dss.util.RowOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;

public class TableFormatUtil
{
    /**
     * Numeric bounds of a column, written by getMinMaxFromCol; meaningful only after that call
     * returns true.
     */
    private double min_value;
    private double max_value;
    /**
     * Date bounds of a column, written by getMinMaxDateFromCol under the same rule as the numeric
     * bounds.
     */
    private Date minDate;
    private Date maxDate;
    /**
     * Discriminator for a single QDR, or for the first cell or row when several are folded into
     * m_compDisc.
     */
    private QDRDiscriminator m_qdrDisc;
    /**
     * Left-nested chain of composite discriminators, built only when a data range spans several
     * rows or a row range lists several rows; when non-null, getDiscriminator returns it instead
     * of m_qdrDisc.
     */
    private CompositeDiscriminator m_compDisc;
    private GridViewCommon m_table;
    /**
     * Source of every cell, layer and member read in this class; taken from the table's model at
     * construction.
     */
    private DataAccess dataAccess;
    /**
     * When non-null, getDimValues reads a whole column in one call through it instead of row by
     * row.
     */
    private MemberListAccess memberAccess;
    /**
     * One ConditionElement per edge-0 layer in column order (where a branch adds one), followed by
     * one per page-edge layer.
     */
    private Vector m_conditions;
    private ComponentHandle componentHandle;
    /**
     * The QDR last built for the selection; it stays null in the data-range branch that combines
     * per-cell discriminators, and it holds the last row's QDR after a row range.
     */
    private QDR m_qdr;

    /**
     * Metadata type keys passed to DataAccess: a layer's dimension name, a member's value and a
     * member's short label.
     */
    private static final String dimNameType = "dimName";
    private static final String memberNameType = "value";
    private static final String memberLabelType = "shortName";
    private static final String VALUE = "DefaultTableValue";

    public TableFormatUtil(GridViewCommon table, ComponentHandle ch) throws DataException
    {
        m_table = table;
        // The table is cast to DataviewCommon to reach its model, so the object passed in must
        // implement that interface as well.
        dataAccess = ((DataviewCommon)m_table).getModel().getDataAccess();
        componentHandle = ch;
        // Any out-of-range exception thrown while reading the selection leaves the constructor, so
        // no object is returned for a selection that cannot be read.
        initFromSelection();
    }

    public Vector getConditions()
    {
        // Null when the handle was null, because initFromSelection returns before creating the
        // vector; empty when the handle type matched no branch.
        return m_conditions;
    }

    public Discriminator getDiscriminator()
    {
        // Null when no discriminator was built, which happens for a null or unrecognised handle.
        if (m_compDisc != null) return m_compDisc;
        else return m_qdrDisc; 
    } 


    /**
     * Fills m_conditions, m_qdr and the discriminators from componentHandle, and returns false
     * when there is nothing to describe. Edge 0 is read as the column edge, with each layer index
     * equal to a table column, edge 1 as the rows and edge 2 as the page items. So getValue(row,
     * layer) reads one cell.
     */
    private boolean initFromSelection() throws EdgeOutOfRangeException, LayerOutOfRangeException, RowOutOfRangeException, ColumnOutOfRangeException, SliceOutOfRangeException
    {
        // Returns before m_conditions is created, which is why getConditions can return null.
        if (componentHandle == null) return false;

        m_conditions = new Vector();
        if (componentHandle instanceof DataComponentHandle)
        {
            DataComponentInfo comp = (DataComponentInfo)componentHandle.getComponentInfo();
            int row = comp.getRow();
            int col = comp.getColumn();

            // First get all the conditions from layer items
            for (int i = 0; i < dataAccess.getEdgeExtent(0); i++)
            {
                // Each column of the clicked row becomes a condition, and only the clicked column
                // is flagged true. For example, clicking row 4, column 1 of a three-column table
                // yields conditions for columns 0, 1 and 2 with flags false, true and false.
                String dim = dataAccess.getLayerMetadata(0, i, dimNameType).toString(); 
                Object value = dataAccess.getValue(row, i, "dataUnformatted");
                if (i != col)
                    m_conditions.addElement(new ConditionElement(dim, value.toString(), false));
                else
                    m_conditions.addElement(new ConditionElement(dim, value.toString(), true));
            }

            // Get the QDR
            m_qdr = comp.getQDR(dataAccess, 0);
            m_qdrDisc = new QDRDiscriminator(m_qdr, 4);
        }
        // Data range
        else if (componentHandle instanceof DataRangeComponentHandle)
        {
            DataRangeComponentHandle rangeHandle = (DataRangeComponentHandle)componentHandle;
            DataComponentInfo[] compArray = rangeHandle.getLocationList();
            int nLayers = dataAccess.getEdgeExtent(0);
            Vector[] selectedMemberValues = new Vector[nLayers];  // collecting selected layer members 
            Vector rowsSelected = new Vector(); // selected rows
            boolean[] rangeSelection = new boolean[nLayers];  // which of the layers are in the selection
            int singleSelectedColumn = -1;
            // A whole column is a candidate only when the number of locations equals the row count
            // (the edge-1 extent). The loop below drops the candidate as soon as one location lies
            // in another column. With 3 rows, locations (0,1),(1,1),(2,1) keep column 1, while
            // (0,1),(1,2),(2,1) reset it to -1 at the second location, and it stays -1.
            if (compArray.length == dataAccess.getEdgeExtent(1))
                singleSelectedColumn = compArray[0].getColumn();

            // Get all values out
            for (int i = 0; i < compArray.length; i++)
            {
                int row = compArray[i].getRow();
                if (singleSelectedColumn != -1 && compArray[i].getColumn() != singleSelectedColumn)
                    singleSelectedColumn = -1;

                // Adds a row only when it differs from the one added last, so locations must
                // arrive grouped by row; (2,0),(2,1),(3,0) give rowsSelected [2,3].
                if (i == 0 || row != ((Integer)rowsSelected.lastElement()).intValue())
                    rowsSelected.addElement(new Integer(row));

                // The column index is used directly as a layer index, so it must be below nLayers.
                rangeSelection[compArray[i].getColumn()] = true;
            }
            // init selected member values
            for (int j = 0; j < rowsSelected.size(); j++)
            {
                // Builds, for each column, the values seen down the selected rows, skipping a
                // value equal to the previous one. A size above one means the column is not
                // constant over the selection; values A, A, B give [A, B]. Every entry is filled
                // once at least one row was selected.
                int row = ((Integer)rowsSelected.elementAt(j)).intValue();
                for (int k = 0; k < nLayers; k++)
                {
                    dataAccess.getLayerMetadata(0, k, dimNameType).toString();
                    Object value = dataAccess.getValue(row, k, "dataUnformatted");
                    if (selectedMemberValues[k] != null)
                    {
                        if (!value.equals(selectedMemberValues[k].lastElement()))
                            selectedMemberValues[k].addElement(value);
                    }
                    else
                    {
                        selectedMemberValues[k] = new Vector();
                        selectedMemberValues[k].addElement(value);
                    }
                }
            }

            for (int i = 0; i < nLayers; i++)
            {
                String dim = dataAccess.getLayerMetadata(0, i, dimNameType).toString(); 
                // A column with several values gets a MIXED condition carrying the names of all
                // other columns; with only one column there are none, and no condition is added
                // for it. A constant column gets its single value, flagged true only if a selected
                // cell lies in it.
                if (selectedMemberValues[i].size() > 1)
                {
                    // get list of extract dimensions
                    Vector extractDims = new Vector();
                    for (int j = 0; j < nLayers; j++)
                    {
                        if (j != i)
                            extractDims.addElement(dataAccess.getLayerMetadata(0, j, dimNameType).toString());
                    }
                    if (extractDims.size() > 0)
                        m_conditions.addElement(new ConditionElement(dim, extractDims, rangeSelection[i], ConditionElement.MIXED));
                }
                else
                {
                    m_conditions.addElement(new ConditionElement(dim, selectedMemberValues[i].elementAt(0).toString(), rangeSelection[i]));
                }
            }

            // Get the QDR
            // use the column's slice if exactly one whole column is selected
            if (singleSelectedColumn != -1)
            {
                // Takes the edge-0 slice at the column's index and targets it at that column's
                // dimension name.
                m_qdr = dataAccess.getSliceQDR(0, singleSelectedColumn, 0);
                m_qdr.setTarget(new QDRMember(dataAccess.getLayerMetadata(0, singleSelectedColumn, dimNameType).toString()));
                m_qdrDisc = new QDRDiscriminator(m_qdr, 4);
            }
            // if the selection spans several rows, combine the QDRs of all selected cells
            else if (rowsSelected.size() > 1)
            {
                Vector qdrs = new Vector();
                // go through the rows and add the qdrs
                for (int j = 0; j < compArray.length; j++)
                {
                    // Chains one discriminator per selected cell, not per row. The first cell sets
                    // m_qdrDisc, the second wraps both in a composite, and each later cell wraps
                    // the previous composite, so cells d1, d2 and d3 give composite(composite(d1,
                    // d2), d3). m_qdr is not set in this case.
                    if (m_qdrDisc == null)
                        m_qdrDisc = new QDRDiscriminator(compArray[j].getQDR(dataAccess, 0),
                                                         4);
                    else
                    {
                        QDRDiscriminator qdrDisc = new QDRDiscriminator(compArray[j].getQDR(dataAccess, 0),
                                                                        4);
                        if (m_compDisc == null)
                            m_compDisc = new CompositeDiscriminator(m_qdrDisc, qdrDisc,
                                                                    1);
                        else
                            m_compDisc = new CompositeDiscriminator(m_compDisc, qdrDisc,
                                                                    1);
                    }
                }
            }
            // if the selection is only along one row, use dimension names of the selected columns
            else
            {
                // Only one row is involved, so the edge-1 slice of the first location's row stands
                // for the whole selection. The target holds one dimension name per location: a
                // list target when there are several names, a single-name target otherwise.
                m_qdr = dataAccess.getSliceQDR(1, compArray[0].getRow(), 0);
                Vector sliceDims = new Vector();
                for (int j = 0; j < compArray.length; j++)
                    sliceDims.addElement(dataAccess.getLayerMetadata(0, compArray[j].getColumn(), dimNameType).toString());
                if (sliceDims.size() > 1)
                    m_qdr.setTarget(new QDRMember(3, sliceDims));
                else
                    m_qdr.setTarget(new QDRMember(0, sliceDims.elementAt(0)));
                m_qdrDisc = new QDRDiscriminator(m_qdr, 4);
            }
        }
        // Column single
        else if (componentHandle instanceof ColumnComponentHandle)
        {
            ColumnComponentInfo comp = (ColumnComponentInfo)componentHandle.getComponentInfo();
            int nLayers = dataAccess.getEdgeExtent(0);
            int col = comp.getColumn();

            // First get all the conditions from layer items
            for (int i = 0; i < nLayers; i++)
            {
                String dim = dataAccess.getLayerMetadata(0, i, dimNameType).toString(); 
                // Columns other than the selected one get a null value and a false flag, unlike
                // the data-cell case. The selected column gets the distinct values found down the
                // column, or null if that read fails.
                if (i != col)
                {
                    dataAccess.getValue(0, i, "dataUnformatted");
                    m_conditions.addElement(new ConditionElement(dim, (String)null, false));
                }
                else
                {
                    dataAccess.getValue(0, i, "dataUnformatted");
                    m_conditions.addElement(new ConditionElement(dim, getDimValues(i), true));
                }
            }

            // Get the QDR
            m_qdr = comp.getQDR(dataAccess, 0);
            // Aims the column's QDR at the selected column's dimension name.
            m_qdr.setTarget(new QDRMember(dataAccess.getLayerMetadata(0, col, dimNameType).toString()));
            m_qdrDisc = new QDRDiscriminator(m_qdr, 4);
        }
        // Column range
        else if (componentHandle instanceof ColumnRangeComponentHandle)
        {
            ColumnRangeComponentHandle rangeHandle = (ColumnRangeComponentHandle)componentHandle;
            ColumnComponentInfo[] compArray = rangeHandle.getLocationList();
            int nLayers = dataAccess.getEdgeExtent(0);

            boolean[] columnsSelected = new boolean[nLayers];  // which of the layers are in the selection
            for (int i = 0; i < compArray.length; i++)
            {
                columnsSelected[compArray[i].getColumn()] = true;
            }

            Vector sliceDims = new Vector();
            // Applies the same per-column rule as a single column, with every marked column
            // carrying its distinct values and adding its name to sliceDims in column order.
            for (int i = 0; i < nLayers; i++)
            {
                String dim = dataAccess.getLayerMetadata(0, i, dimNameType).toString(); 
                if (!columnsSelected[i])
                {
                    dataAccess.getValue(0, i, "dataUnformatted");
                    m_conditions.addElement(new ConditionElement(dim, (String)null, false));
                }
                else
                {
                    dataAccess.getValue(0, i, "dataUnformatted");
                    m_conditions.addElement(new ConditionElement(dim, getDimValues(i), true));
                    sliceDims.addElement(dim);
                }
            }

            // Get the QDR
            m_qdr = new QDR();
            if (sliceDims instanceof Vector)
                m_qdr.setTarget(new QDRMember(3, sliceDims));
            else
                m_qdr.setTarget(new QDRMember(0, sliceDims));
            m_qdrDisc = new QDRDiscriminator(m_qdr, 4);
        }
        // Row single
        else if (componentHandle instanceof RowComponentHandle)
        {
            RowComponentInfo comp = (RowComponentInfo)componentHandle.getComponentInfo();
            int nLayers = dataAccess.getEdgeExtent(0);
            int row = comp.getRow();

            // get all the values from layer items
            Vector sliceDims = new Vector();
            // Every column is flagged true with this row's value, and every dimension name goes
            // into the target, so the whole row is the scope.
            for (int i = 0; i < nLayers; i++)
            {
                String dim = dataAccess.getLayerMetadata(0, i, dimNameType).toString(); 
                Object value = dataAccess.getValue(row, i, "dataUnformatted");
                sliceDims.addElement(dim);
                m_conditions.addElement(new ConditionElement(dim, value.toString(), true));
            }

            // Get the QDR
            m_qdr = comp.getQDR(dataAccess, 0);
            if (sliceDims.size() > 1)
                m_qdr.setTarget(new QDRMember(3, sliceDims));
            else
                m_qdr.setTarget(new QDRMember(0, sliceDims.elementAt(0)));
            m_qdrDisc = new QDRDiscriminator(m_qdr, 4);
        }
        // Row range
        else if (componentHandle instanceof RowRangeComponentHandle)
        {
            RowRangeComponentHandle rangeHandle = (RowRangeComponentHandle)componentHandle;
            RowComponentInfo[] compArray = rangeHandle.getLocationList();
            int nLayers = dataAccess.getEdgeExtent(0);

            Vector[] selectedMemberValues = new Vector[nLayers];  // collecting selected layer members 
            // Collects each column's values over the listed rows, dropping only a value equal to
            // the one just before it. Non-adjacent repeats are kept, so A, B, A gives [A, B, A],
            // which still counts as mixed.
            for (int i = 0; i < compArray.length; i++)
            {
                int row = compArray[i].getRow();
                for (int j = 0; j < nLayers; j++)
                {
                    dataAccess.getLayerMetadata(0, j, dimNameType).toString();
                    Object value = dataAccess.getValue(row, j, "dataUnformatted");
                    if (selectedMemberValues[j] != null)
                    {
                        if (!value.equals(selectedMemberValues[j].lastElement()))
                            selectedMemberValues[j].addElement(value);
                    }
                    else
                    {
                        selectedMemberValues[j] = new Vector();
                        selectedMemberValues[j].addElement(value);
                    }
                }
            }
            Vector rangeDims = new Vector();
            for (int i = 0; i < nLayers; i++)
            {
                String dim = dataAccess.getLayerMetadata(0, i, dimNameType).toString(); 
                // Follows the same MIXED or single-value rule as the data range, but every column
                // is flagged true and every dimension name joins rangeDims.
                if (selectedMemberValues[i].size() > 1)
                {
                    // get list of extract dimensions
                    Vector extractDims = new Vector();
                    for (int j = 0; j < nLayers; j++)
                    {
                        if (j != i)
                            extractDims.addElement(dataAccess.getLayerMetadata(0, j, dimNameType).toString());
                    }
                    if (extractDims.size() > 0)
                        m_conditions.addElement(new ConditionElement(dim, extractDims, true, ConditionElement.MIXED));
                }
                else
                    m_conditions.addElement(new ConditionElement(dim, selectedMemberValues[i].elementAt(0), true));
                rangeDims.addElement(dim);
            }

            // Builds one QDR per listed row, each targeted at all dimensions. The first becomes
            // m_qdrDisc, and later ones fold into a left-nested composite as in the data range. A
            // one-row list leaves m_compDisc null, so getDiscriminator returns the plain
            // discriminator.
            for (int i = 0; i < compArray.length; i++)
            {
                if (m_qdrDisc == null)
                {
                    m_qdr = compArray[i].getQDR(dataAccess, 0);
                    if (rangeDims.size() > 1)
                        m_qdr.setTarget(new QDRMember(3, rangeDims));
                    else
                        m_qdr.setTarget(new QDRMember(0, rangeDims.elementAt(0)));
                    m_qdrDisc = new QDRDiscriminator(m_qdr, 4);
                }
                else
                {
                    m_qdr = compArray[i].getQDR(dataAccess, 0);
                    if (rangeDims.size() > 1)
                        m_qdr.setTarget(new QDRMember(3, rangeDims));
                    else
                        m_qdr.setTarget(new QDRMember(0, rangeDims.elementAt(0)));
                    QDRDiscriminator qdrDisc = new QDRDiscriminator(m_qdr, 4);
                    if (m_compDisc == null)
                        m_compDisc = new CompositeDiscriminator(m_qdrDisc, qdrDisc,
                                                                1);
                    else
                        m_compDisc = new CompositeDiscriminator(m_compDisc, qdrDisc,
                                                                1);
                }
            }
        }
        // page item
        else if (componentHandle instanceof PageItemComponentHandle)
        {
            int nLayers = dataAccess.getEdgeExtent(0);

            for (int i = 0; i < nLayers; i++)
            {
                String dim = dataAccess.getLayerMetadata(0, i, dimNameType).toString(); 
                // Column conditions here take the short label of member 0 of each edge-0 layer
                // instead of a cell value, all flagged false.
                String value = dataAccess.getMemberMetadata(0, i, 0, memberLabelType).toString();
                m_conditions.addElement(new ConditionElement(dim, value, false)); 
            }

            PageItemComponentInfo pageComp = (PageItemComponentInfo)componentHandle.getComponentInfo();
            // The page item index selects a layer on edge 2, whose dimension name becomes the
            // target.
            String dimName = dataAccess.getLayerMetadata(2, pageComp.getPageItem(), dimNameType).toString();

            m_qdr = pageComp.getQDR(dataAccess, 0);
            m_qdr.setTarget(new QDRMember(dimName));
            m_qdrDisc = new QDRDiscriminator(m_qdr, 4);
        }
        else
            return false;

        // Get the conditions from page items
        for (int i = 0; i < dataAccess.getLayerCount(2); i++)
        {
            // Every branch that reaches this point appends one condition per page-edge layer after
            // the column conditions, using that layer's member at the edge's current slice. Only
            // the page layer picked by a page-item handle is flagged true.
            String dim = dataAccess.getLayerMetadata(2, i, dimNameType).toString();
            int selMember = dataAccess.getEdgeCurrentSlice(2);
            Object value = dataAccess.getMemberMetadata(2, i, selMember, memberNameType);
            if (componentHandle instanceof PageItemComponentHandle
                && ((PageItemComponentInfo)(componentHandle.getComponentInfo())).getPageItem() == i)
                m_conditions.addElement(new ConditionElement(dim, value.toString(), true));
            else
                m_conditions.addElement(new ConditionElement(dim, value.toString(), false));
        }

        return true;
    }


    // get all values of dimension in column values
    private Vector getDimValues(int column)
    {
        try
        {
            // Returns the column's distinct values in first-seen order over every row of edge 1.
            // Duplicates are found with equals through indexOf, so a column A, B, A, C gives [A,
            // B, C], and the scan grows with the square of the row count. Returns null when an
            // index is out of range.
            Vector vv = new Vector();
            Object[] duplicateMembers = null;
            // Without memberAccess, each row's value is read with getValue instead.
            if (memberAccess != null)
                duplicateMembers = memberAccess.getAllMembers(0, column, "dataUnformatted");
            for (int i = 0; i < dataAccess.getEdgeExtent(1); i++)
            {
                Object member;
                if (duplicateMembers != null && duplicateMembers.length >= i)
                    member = duplicateMembers[i];
                else
                    member = dataAccess.getValue(i, column, "dataUnformatted");
                if (vv.indexOf(member) == -1)
                    vv.addElement(member);
            }
            return vv;
        }
        catch (RowOutOfRangeException e)
        {
            return null;
        }
        catch (ColumnOutOfRangeException e)
        {
            return null;
        }
        catch (EdgeOutOfRangeException e)
        {
            return null;
        }
        catch (LayerOutOfRangeException e)
        {
            return null;
        }
    }

    // get all values of a dimension name
    private Vector getDimValues(String dim, String hier)
    {
        if (dim == null)
            return null;
        try
        {
            // Searches every edge and layer for the first layer named dim. On the page edge (2) it
            // returns the value of each member at slice 0, on edge 0 it returns the column's
            // distinct values, and on any other edge it returns only member 0's value. Returns
            // null when dim is null or no layer matches.
            Vector vv = new Vector();
            int layer = -1;
            int axis = -1;
            for (int i = 0; i < dataAccess.getEdgeCount(); i++)
            {
                int l = dataAccess.getLayerCount(i);
                for (int j = 0; j < l; j++)
                {
                    String curdim = dataAccess.getLayerMetadata(i, j, dimNameType).toString();
                    if (curdim != null && dim.equals(curdim))
                    {
                        if (i == 2)
                        {
                            int nMembers = dataAccess.getMemberExtent(i, j, 0);
                            for (int k = 0; k < nMembers; k++)
                                vv.addElement(dataAccess.getMemberMetadata(i, j, k, memberNameType));
                            return vv;
                        }
                        else if (i == 0)
                        {
                            return getDimValues(j);
                        }
                        else
                        {
                            vv.addElement(dataAccess.getMemberMetadata(i, j, 0, memberNameType));
                            return vv;
                        }
                    }
                }
            }
            return null;
        }
        catch (EdgeOutOfRangeException e)
        {
        }
        catch (LayerOutOfRangeException e)
        {
        }
        catch (SliceOutOfRangeException e)
        {
        }

        // Reached only after one of the out-of-range exceptions above was caught.
        return null;
    }

    // get a dimension's QDR
    private QDR getLayerQDR(String dim)
    {
        try
        {
            // Looks only at edge-0 layers and returns the slice-0 layer QDR of the first one whose
            // name equals dim; returns null when none matches or an index is out of range.
            for (int layer = 0; layer < dataAccess.getLayerCount(0); layer++)
            {
                if (dataAccess.getLayerMetadata(0, layer, dimNameType).toString().equals(dim))
                    return dataAccess.getLayerQDR(0, layer, 0);
            }
        }
        catch (LayerOutOfRangeException e)
        {
        }
        catch (EdgeOutOfRangeException e)
        {
        }
        return null;
    }

    private boolean getMinMaxFromCol(int col)
    {
        try
        {
            // Scans the column into min_value and max_value, and returns true only when every row
            // holds a Number.
            Object o = dataAccess.getValue(0, col, "dataUnformatted");
            if ((o instanceof Number) == false)
            {
                return false;
            }
            // Both bounds start at row 0's value, so a later value can raise the max or lower the
            // min but not both, which is why else-if suffices. For example, 5, 9, 2 moves the max
            // from 5 to 9 and then the min from 5 to 2.
            max_value = ((Number)o).doubleValue();
            min_value = ((Number)o).doubleValue();
            for (int i = 1; i < dataAccess.getEdgeExtent(1); i++)
            {
                o = dataAccess.getValue(i, col, "dataUnformatted");
                // A non-number stops the scan with false, leaving the fields as far as the scan
                // got, so callers must check the result before reading them.
                if ((o instanceof Number) == false)
                {
                    return false;
                }
                double v = ((Number)o).doubleValue();
                if (v > max_value)
                    max_value = v;
                else if (v < min_value)
                    min_value = v;
            }
            return true;
        }
        catch (RowOutOfRangeException e)
        {
            return false;
        }
        catch (ColumnOutOfRangeException e)
        {
            return false;
        }
        catch (EdgeOutOfRangeException e)
        {
            return false;
        }
    }

    private boolean getMinMaxDateFromCol(int col)
    {
        try
        {
            // Performs the same scan as getMinMaxFromCol for java.sql.Date values, ordered with
            // after and before; the bounds are the stored Date objects themselves.
            Object o = dataAccess.getValue(0, col, "dataUnformatted");
            if ((o instanceof Date) == false)
            {
                return false;
            }
            maxDate = ((Date)o);
            minDate = ((Date)o);
            for (int i = 1; i < dataAccess.getEdgeExtent(1); i++)
            {
                o = dataAccess.getValue(i, col, "dataUnformatted");
                if ((o instanceof Date) == false)
                {
                    return false;
                }
                // A date equal to a current bound changes neither bound.
                if (((Date)o).after(maxDate))
                    maxDate = ((Date)o);
                else if (((Date)o).before(minDate))
                    minDate = ((Date)o);
            }
            return true;
        }
        catch (RowOutOfRangeException e)
        {
            return false;
        }
        catch (ColumnOutOfRangeException e)
        {
            return false;
        }
        catch (EdgeOutOfRangeException e)
        {
            return false;
        }
    }
}
