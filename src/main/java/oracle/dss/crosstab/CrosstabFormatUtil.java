/*
 * Builds, for one selected crosstab component, a QDR-based discriminator plus an ordered Vector of
 * ConditionElements that records each dimension's member status, as input for a formatting
 * condition. The constructor reads the DataAccess from the view's model and calls setQDR once.
 * That method picks a branch by the handle's component ID or runtime type, fills m_qdr and
 * m_conditions, and records the measure dimension, the measure member and where its condition
 * sits. Range selections go through MergeQDR, which folds the selected slices of an edge into
 * per-layer member lists and reports whether the layers disagree; when they do, processMixedQDR
 * and printVariesMembers replace the single QDR with a composite of per-cell QDRs and mark the
 * mixed dimensions. Numeric cell values gathered by the min/max helpers land in shared fields and
 * become a default value condition at the end of setQDR.
 */
package oracle.dss.crosstab;

import java.util.Enumeration;
import java.util.Vector;

import oracle.dss.dataView.ColumnComponentHandle;
import oracle.dss.dataView.ColumnRangeComponentHandle;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.DataRangeComponentHandle;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.EdgeComponentHandle;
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
import oracle.dss.util.EdgeComponentInfo;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.MemberListAccess;
import oracle.dss.util.PageItemComponentInfo;
import oracle.dss.util.QDR;
import oracle.dss.util.QDRMember;
import oracle.dss.util.RowComponentInfo;
import oracle.dss.util.RowOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;

/**
 * All state is computed once in the constructor, because setQDR is private and called only from
 * there; the getters just return that state.
 */
public class CrosstabFormatUtil {
    /**
     * Taken from the view's model in the constructor; every metadata and cell value lookup in this
     * class goes through it.
     */
    private DataAccess dataAccess;
    private GridViewCommon m_crosstab;
    private ComponentHandle componentHandle;

    public CrosstabFormatUtil(GridViewCommon cs, ComponentHandle component) {
        m_crosstab = cs;
        componentHandle = component;
        // The cast requires the GridViewCommon passed in to also implement DataviewCommon,
        // otherwise a ClassCastException escapes the constructor.
        dataAccess = ((DataviewCommon)m_crosstab).getModel().getDataAccess();

        // A DataException from setQDR is dropped, so the object keeps whatever conditions and
        // discriminator were built before the failure.
        try {
            setQDR();
        } catch(DataException e) {
        }
    }

    /**
     * A QDRDiscriminator takes priority; the composite one is only built for mixed range
     * selections, where m_qdrDisc stays null. Both can be null, for example when setQDR returned
     * false early.
     */
    public Discriminator getDiscriminator() {
        if (m_qdrDisc != null)
            return m_qdrDisc;
        else
            return m_compDisc;
    }

    /**
     * Null when the handle was null, since setQDR creates the Vector only after that check.
     */
    public Vector getConditions() {
        return m_conditions;
    }

    public String getMeasureMember() {
        return m_measureMember;
    }

    /**
     * Position in getConditions() of the measure dimension's condition, or -1 when none was seen;
     * the default value condition is inserted right after it.
     */
    public int getMeasureIndex() {
        return m_measureIndex;
    }

    /**
     * Set up QDR
     * @return true if qdr is set;
     *         Otherwise, false
     * @exception EdgeOutOfRangeException if edge is out of range
     */
    private boolean setQDR()
                throws EdgeOutOfRangeException,
                       LayerOutOfRangeException,
                       ColumnOutOfRangeException,
                       RowOutOfRangeException,
                       SliceOutOfRangeException {

        if (dataAccess != null) {
            try {
                // The measure dimension name is read from the value QDR at (0,0,0); out-of-range
                // errors here just leave it null.
                QDR qdr = dataAccess.getValueQDR(0,0,0);
                if (qdr != null) {
                    m_measureDim = qdr.getMeasureDim();
                }
                // An empty name is normalised to null so later equals checks against it never
                // match.
                if (m_measureDim!= null && m_measureDim.equals(""))
                    m_measureDim = null;
            } catch (RowOutOfRangeException row) {
            }
            catch (ColumnOutOfRangeException col) {
            }
        }
        // Without a handle nothing is described and m_conditions stays null.
        if (componentHandle == null)
            return false;

        // Every branch below appends to this Vector in order, and m_measureIndex points into it,
        // so insertion order matters.
        m_conditions = new Vector();
        int componentID = componentHandle.getID();
        int i,j;
        int edgeCount;
        int layerCount;
        int edgeExtent;
        String dimension = null;
        String member = null;
        // Set only when a numeric minimum and maximum were collected; it gates the range condition
        // at the end.
        boolean minMaxSet = false;

        /*
         * Components 24 and 25 and page items target a whole dimension
         */
        if (componentID == 25 ||
            componentID == 24 ||
            (componentHandle instanceof PageItemComponentHandle))
        {
            // The row or column number held by the info is used as a layer index on edge 0 or 1,
            // not as a slice.
            ComponentInfo cmpInfo = componentHandle.getComponentInfo();
            if ((componentHandle instanceof RowComponentHandle)) {
                dimension = dataAccess.getLayerMetadata(
                                    0,
                                    ((RowComponentInfo)cmpInfo).getRow(),
                                    dimNameType).toString();
                // getLayerQDR on the same edge and layer gives the QDR that is then retargeted at
                // the whole dimension.
                m_qdr = dataAccess.getLayerQDR(0,
                                    ((RowComponentInfo)cmpInfo).getRow(),
                                    0);
            }
            else if ((componentHandle instanceof ColumnComponentHandle)) {
                dimension = dataAccess.getLayerMetadata(
                                    1,
                                    ((ColumnComponentInfo)cmpInfo).getColumn(),
                                    dimNameType).toString();
                m_qdr = dataAccess.getLayerQDR(1,
                                    ((ColumnComponentInfo)cmpInfo).getColumn(),
                                    0);
            }
            else {
                // Page items read their dimension name from edge 2, but their QDR comes from the
                // component info itself.
                dimension = dataAccess.getLayerMetadata(
                                    2,
                                    ((PageItemComponentInfo)cmpInfo).getPageItem(),
                                    dimNameType).toString();

                m_qdr = cmpInfo.getQDR(dataAccess, 0);
            }

            // Target the whole dimension
            m_qdr.setTarget(new QDRMember(dimension));
            m_measureMember = null;

            // The targeted dimension comes first, selected, listing all its members from
            // getDimMembers; every other layer's dimension follows as an unselected condition with
            // no member.
            m_conditions.addElement(new ConditionElement(dimension, getDimMembers(dimension, memberNameType), true));

            // This branch returns before the page-edge loop and the default value step at the end
            // of setQDR, so page dimensions appear here only through this loop, with no member.
            edgeCount = dataAccess.getEdgeCount();
            for (i=0; i<edgeCount; i++) {
                layerCount = dataAccess.getLayerCount(i);
                for (j=0; j<layerCount; j++) {
                    String layerDim = dataAccess.getLayerMetadata(i, j, dimNameType).toString();
                    if (!layerDim.equals(dimension))
                        m_conditions.addElement(new ConditionElement(layerDim, (String)null, false));
                }
            }
            if (m_qdr != null) {
                // The same constant 4 is passed to every QDRDiscriminator built in this class.
                m_qdrDisc = new QDRDiscriminator(m_qdr, 4);
                return true;
            }
            else
                return false;
        }

        // An edge header targets its layer's dimension while keeping the members its QDR fixes;
        // like the branch above it returns early and adds no default value condition.
        if (componentHandle instanceof EdgeComponentHandle) {
            EdgeComponentInfo edgeData = (EdgeComponentInfo)componentHandle.getComponentInfo();
            // getDepth() serves as the layer index on the header's edge.
            dimension = dataAccess.getLayerMetadata(edgeData.getEdge(), edgeData.getDepth(), dimNameType).toString();
            m_qdr = edgeData.getQDR(dataAccess, 0);
            m_qdr.setTarget(new QDRMember(dimension));
            m_measureMember = null;

            edgeCount = dataAccess.getEdgeCount();
            for (i = 0; i < edgeCount; i++) {
                layerCount = dataAccess.getLayerCount(i);
                for (j=0; j<layerCount; j++) {
                    dimension = dataAccess.getLayerMetadata(i, j, dimNameType).toString();
                    // Page items get the current page member
                    if (i != 2) {
                        // Dimensions fixed in the header's QDR become selected conditions with
                        // that member; unfixed ones get an unselected condition with no member.
                        if (m_qdr.getDimMember(dimension) != null)
                            m_conditions.addElement(new ConditionElement(dimension,
                                            (Object)m_qdr.getDimMember(dimension).getData(), true));
                        else
                            m_conditions.addElement(new ConditionElement(dimension, (String)null, false));
                    }
                    else {
                        // On edge 2 the member at the current page slice is used, unselected,
                        // whatever the QDR holds.
                        member = dataAccess.getMemberMetadata(i, j, dataAccess.getEdgeCurrentSlice(i), memberNameType).toString();
                        m_conditions.addElement(new ConditionElement(dimension, member, false));
                    }
                }
            }
            m_qdrDisc = new QDRDiscriminator(m_qdr, 4);
            return true;
        }
        else if (componentHandle instanceof DataComponentHandle ||
            componentHandle instanceof RowComponentHandle ||
            componentHandle instanceof ColumnComponentHandle) {
            // Single cells and single row or column headers carry a full QDR in their component
            // info; a null QDR makes the method report failure.
            ComponentInfo cmpInfo = componentHandle.getComponentInfo();
            m_qdr = cmpInfo.getQDR(dataAccess, 0);
            if (m_qdr != null) {
                m_qdrDisc = new QDRDiscriminator(m_qdr, 4);
                edgeCount = -1;
                // edgeCount is reused as an edge number: a row header lists all members of edge
                // 0's dimensions and a column header those of edge 1, each added before the QDR's
                // own members.
                if ((componentHandle instanceof RowComponentHandle))
                    edgeCount = 0;
                else if ((componentHandle instanceof ColumnComponentHandle))
                    edgeCount = 1;
                if (edgeCount != -1)
                    addVariesMemberOnEdge(edgeCount);

                // Add the QDR's members into Vector of ConditionElements
                for (Enumeration e = m_qdr.getDimensions(); e.hasMoreElements();) {
                    // Dimensions whose QDR member has no data get no condition.
                    dimension = e.nextElement().toString();
                    QDRMember mem = m_qdr.getDimMember(dimension);
                    if (mem != null && mem.getData() != null)
                        m_conditions.addElement(new ConditionElement(dimension, (Object)mem.getData(), true));

                    // A type 0 member supplies the measure member name; m_measureIndex then points
                    // at the last condition added.
                    if (dimension.equals(m_measureDim)) {
                        if (mem.getType() == 0)
                            m_measureMember = (String)mem.getData();
                        m_measureIndex = m_conditions.size()-1;
                    }
                }

                // Get the minimum and maximum value for the QDR
                if ((componentHandle instanceof DataComponentHandle)) {
                    // A single cell's numeric value is both the minimum and the maximum; a
                    // non-number means no range condition.
                    Object data = dataAccess.getValue(((DataComponentInfo)cmpInfo).getRow(),
                            ((DataComponentInfo)cmpInfo).getColumn(), "dataUnformatted");
                    if (data instanceof Number) {
                        minValue = ((Number)data).doubleValue();
                        maxValue = ((Number)data).doubleValue();
                        minMaxSet = true;
                    }
                    else
                        minMaxSet = false;
                }
                else if ((componentHandle instanceof RowComponentHandle))
                    minMaxSet = getMinMaxFromRow(new int[] {((RowComponentInfo)cmpInfo).getRow()});
                else if ((componentHandle instanceof ColumnComponentHandle))
                    minMaxSet = getMinMaxFromCol(new int[] {((ColumnComponentInfo)cmpInfo).getColumn()});
            }
            else
                return false;
        }
        else if (componentHandle instanceof DataRangeComponentHandle) {
            // Each entry is one selected cell; the cells need not form a rectangle.
            DataComponentInfo[] cellInfo = ((DataRangeComponentHandle)componentHandle).getLocationList();
            if (cellInfo == null)
                return false;
            boolean rowMerged;
            boolean colMerged;
            boolean mixRange = false;
            // Columns lie along edge 0 and rows along edge 1, so the grid is sized [edge 1
            // extent][edge 0 extent] and indexed [row][col], matching getValue(row, col).
            edgeExtent = dataAccess.getEdgeExtent(0);
            int edgeCount1 = dataAccess.getEdgeExtent(1);
            Vector rows = new Vector();
            Vector columns = new Vector();
            boolean[][] isBlankCell = new boolean[edgeCount1][edgeExtent];
            for (i = 0; i < cellInfo.length; i++) {
                int rowIndex = cellInfo[i].getRow();
                int colIndex = cellInfo[i].getColumn();
                // Despite its name the grid marks selected cells; it is read back below to find
                // gaps.
                isBlankCell[rowIndex][colIndex] = true;
                boolean found = false;
                // columns and rows are kept ascending without duplicates by inserting before the
                // first larger value; e.g. columns 3, 1, 3 give [1, 3].
                for (j = 0; j < columns.size(); j++) {
                    if (((Integer)columns.elementAt(j)).intValue() > colIndex) {
                        columns.insertElementAt(new Integer(colIndex), j);
                        found = true;
                        break;
                    }
                    else if (((Integer)columns.elementAt(j)).intValue() == colIndex) {
                        found = true;
                        break;
                    }
                }
                if (!found)
                    columns.addElement(new Integer(colIndex));

                // Add row number to vector
                found = false;
                for (j = 0; j < rows.size(); j++) {
                    if (((Integer)rows.elementAt(j)).intValue() > rowIndex) {
                        rows.insertElementAt(new Integer(rowIndex), j);
                        found = true;
                        break;
                    }
                    else if (((Integer)rows.elementAt(j)).intValue() == rowIndex) {
                        found = true;
                        break;
                    }
                }
                if (!found)
                    rows.addElement(new Integer(rowIndex));
            }
            // Every pair of a selected row and a selected column is checked, and one unmarked pair
            // sets mixRange. For cells (0,0) and (1,1), rows [0,1] and columns [0,1] include
            // (0,1), which is unmarked, so the range is mixed.
            int[] rowLocs = new int[rows.size()];
            int[] colLocs = new int[columns.size()];
            for (i = 0; i < rows.size(); i++) {
                rowLocs[i] = ((Integer)rows.elementAt(i)).intValue();
                for (j = 0; j < columns.size(); j++) {
                    if (i == 0)
                        colLocs[j] = ((Integer)columns.elementAt(j)).intValue();
                    // colLocs is filled during the first row pass, which happens before any read
                    // of it.
                    if (!isBlankCell[rowLocs[i]][colLocs[j]])
                        mixRange = true;
                }
            }
            // Column layers merge on edge 0 before row layers on edge 1; both append to
            // m_conditions in that order and may add members to m_qdr.
            colMerged = MergeQDR(0, colLocs, mixRange);
            rowMerged = MergeQDR(1, rowLocs, mixRange);
            // A gapped or partitioned selection cannot be expressed as one QDR, so the
            // discriminator becomes the composite of each cell's own QDR and the MIXED conditions
            // are relabelled.
            if (colMerged || rowMerged || mixRange) {
                processMixedQDR(cellInfo);
                printVariesMembers();
            }
            else
                m_qdrDisc = new QDRDiscriminator(m_qdr, 4);

            // Values are gathered only once a measure member is known; the first cell seeds both
            // bounds, and any non-numeric value or failure clears minMaxSet.
            if (m_measureMember != null) {
                try {
                    Object data;
                    data = dataAccess.getValue(cellInfo[0].getRow(), cellInfo[0].getColumn(),
                            "dataUnformatted");
                    minMaxSet = true;
                    if (data instanceof Number) {
                        maxValue = ((Number)data).doubleValue();
                        minValue = maxValue;
                        for (i = 1; i < cellInfo.length; i++) {
                            data = dataAccess.getValue(cellInfo[i].getRow(), cellInfo[i].getColumn(),
                                    "dataUnformatted");
                            if (data instanceof Number) {
                                double dValue = ((Number)data).doubleValue();
                                if (dValue > maxValue)
                                    maxValue = dValue;
                                if (dValue < minValue)
                                    minValue = dValue;
                            }
                            else {
                                minMaxSet = false;
                                break;
                            }
                        }
                    }
                    else
                        minMaxSet = false;
                } catch (Exception e){
                    minMaxSet = false;
                }
            }
        }
        // User selects a column range
        else if (componentHandle instanceof ColumnRangeComponentHandle) {
            // MergeQDR treats the first and last entries as the lowest and highest selected
            // slices, so the locations are expected in ascending order.
            ColumnComponentInfo[] colInfo = ((ColumnRangeComponentHandle)componentHandle).getLocationList();
            // Whole columns or rows leave no gaps, so mixRange stays false for this call.
            boolean mixRange = false;
            if (colInfo == null)
                return false;
            int startCol = colInfo[0].getColumn();
            int endCol = colInfo[colInfo.length-1].getColumn();
            int[] indexes = new int[colInfo.length];
            for (i=0; i<colInfo.length; i++)
                indexes[i] = colInfo[i].getColumn();

            // Column layers sit on edge 0; after the merge each dimension on edge 1 is listed with
            // all its members.
            if (MergeQDR(0, indexes, mixRange)) {
                processMixedQDR(colInfo);
                printVariesMembers();
            }
            else
                m_qdrDisc = new QDRDiscriminator(m_qdr, 4);
            addVariesMemberOnEdge(1);
            if (m_measureMember != null)
                minMaxSet = getMinMaxFromCol(indexes);
        }
        else if (componentHandle instanceof RowRangeComponentHandle) {
            RowComponentInfo[] rowInfo = ((RowRangeComponentHandle)componentHandle).getLocationList();
            boolean mixRange = false;
            if (rowInfo == null)
                return false;
            int startRow = rowInfo[0].getRow();
            int endRow = rowInfo[rowInfo.length-1].getRow();
            int[] indexes = new int[rowInfo.length];
            for (i=0; i<rowInfo.length; i++)
                indexes[i] = rowInfo[i].getRow();
            // Row layers sit on edge 1; after the merge each dimension on edge 0 is listed with
            // all its members.
            if (MergeQDR(1, indexes, mixRange)) {
                processMixedQDR(rowInfo);
                printVariesMembers();
            }
            else
                m_qdrDisc = new QDRDiscriminator(m_qdr, 4);
            addVariesMemberOnEdge(0);
            if (m_measureMember != null)
                minMaxSet = getMinMaxFromRow(indexes);
        }
        else
            return false;
        // Process the page edge to display members on  page dimensions
        for (i = 0; i < dataAccess.getLayerCount(2); i++) {
            // Each page layer adds one unselected condition with the member at the current page
            // slice, and can move m_measureIndex when the measure lives on the page edge.
            dimension = dataAccess.getLayerMetadata(2, i, dimNameType).toString();
            member = dataAccess.getMemberMetadata(2, i, dataAccess.getEdgeCurrentSlice(2), memberNameType).toString();
            m_conditions.addElement(new ConditionElement(dimension, member, false));
            if (dimension.equals(m_measureDim))
                m_measureIndex = m_conditions.size()-1;
        }
        // Hands the final m_qdr to the plain discriminator again; in mixed cases m_qdrDisc is null
        // and the composite is left as is.
        if (m_qdrDisc != null)
            m_qdrDisc.setQDR(m_qdr);
        // Create Default value for range condition
        if (m_measureMember != null && minMaxSet == true) {
            // With a measure member and a collected range, a condition is inserted right after the
            // measure's: type 5 with both bounds when they differ, type 0 with one value when
            // equal (cells 3 and 7 give 3..7, a single 4 gives 4). Otherwise a DefaultValue
            // condition goes to the same slot if a measure dimension exists, which is position 0
            // while m_measureIndex is -1.
            if (minValue != maxValue) {
                m_conditions.insertElementAt(new ConditionElement(m_measureMember, 5, new Double(minValue), new Double(maxValue), false), m_measureIndex+1);
            }
            else
                m_conditions.insertElementAt(new ConditionElement(m_measureMember, 0, new Double(minValue), null, false), m_measureIndex+1);
        }
        else if (m_measureDim != null)
            m_conditions.insertElementAt(new ConditionElement(DEFAULT_VALUE, false), m_measureIndex+1);
        // True means a discriminator and conditions were built for one of the handled component
        // kinds.
        return true;
    }


    /**
     * Merges the selected slices of an edge into the QDR and the conditions.
     * @return true if the selection spans members that differ between layers
     */
    private boolean MergeQDR(int edge, int[] indexes, boolean mixRange)
                throws EdgeOutOfRangeException,
                       LayerOutOfRangeException,
                       SliceOutOfRangeException {
        // indexes are selected slice positions on the edge; memberVector[i] collects the distinct
        // members of layer i that the selection touches, or stays null when that layer has no
        // consistent set.
        int memberCount = indexes.length;
        int startLayer;
        int endLayer;
        int i, j;
        Vector[] memberVector;
        Vector tmpVector;
        Vector returnVector;
        boolean horizontalPartition = false;
        boolean tmpBool;
        // partitionLayer marks the layer just below the one where two outer members were found to
        // cover different inner sets; that layer gets no member list.
        int partitionLayer = -1;
        int position = -1;
        Object value;
        String dimension;
        int endIndex;
        int startSlice;

        startLayer = 0;
        // All layers of the edge are scanned, from layer 0 to the last.
        endLayer = dataAccess.getLayerCount(edge);


        memberVector = new Vector[endLayer];
            for (i = startLayer; i < endLayer; i++) {
                // Each layer restarts from the first selected slice and then jumps from member to
                // member, visiting only members that hold a selected slice.
                position = indexes[0];
                returnVector = null;
                j = 0;
                while (j <= memberCount-1) {
                    // startSlice..endIndex is the span of the layer-i member holding position; a
                    // member starting at slice 4 with extent 3 spans 4..6.
                    startSlice = dataAccess.getMemberStartSlice(edge, i, position);
                    // Get end position for first member
                    endIndex = startSlice + dataAccess.getMemberExtent(edge, i, startSlice)-1;
                    // If member is not on current layer, do not care
                    if (dataAccess.getMemberStartLayer(edge, i, startSlice) == i) {
                        // Reached only when the member starts on layer i, so spans covered by a
                        // member of another layer are passed over.
                        value = dataAccess.getMemberMetadata(edge, i, startSlice, memberNameType);
                        // new selection lands in the same member
                        if (indexes[0] >= startSlice && indexes[memberCount-1] <= endIndex) {
                            // When the first and last selected slices both fall inside this
                            // member, the layer has exactly one member and its scan stops.
                            memberVector[i] = new Vector();
                            memberVector[i].addElement(value);
                            break;
                        }
                        // The partition layer keeps a null list so it ends up MIXED.
                        if (partitionLayer != i && memberVector[i] == null)
                            memberVector[i] = new Vector();

                        // Not on last layer
                        if (i != endLayer - 1) {
                            // Each outer member's set of selected inner members is compared with
                            // the first one's. With outer members A and B, if both hold x and y
                            // the layers stay independent and list A, B and x, y; if B held only
                            // x, the sets differ and the selection is partitioned.
                            tmpVector = getAllMembers(edge, i+1, startSlice, endIndex, indexes);
                            if (returnVector == null) {
                                returnVector = tmpVector;
                                if (partitionLayer != i)
                                    memberVector[i].addElement(value);
                            }
                            else {
                                tmpBool = equalVector(returnVector, tmpVector);
                                if (tmpBool == false) {
                                    // indicate another layer for mixed members
                                    partitionLayer = i+1;
                                    // The current layer's list survives only if it already holds
                                    // this member, and lower-numbered layers listing several
                                    // members are set to null, which later turns them into MIXED
                                    // conditions; the scan of this layer then ends.
                                    if (memberVector[i] != null && memberVector[i].indexOf(value) == -1)
                                        memberVector[i] = null;
                                    for (int k = 0; k < i; k++) {
                                        if (memberVector[k] != null && memberVector[k].size() > 1)
                                            memberVector[k] = null;
                                    }
                                    horizontalPartition = true;
                                    break;
                                }
                                else {
                                    if (partitionLayer != i)
                                        if (memberVector[i].indexOf(value) == -1)
                                            memberVector[i].addElement(value);
                                }
                            }
                        }
                        else {
                            // On the last layer members are simply collected without duplicates.
                            if (memberVector[i] != null && memberVector[i].indexOf(value) == -1)
                                memberVector[i].addElement(value);
                        }
                    }
                    // Move to the first selected slice past the current member
                    int next;
                    // Advances to the first selected slice past this member's end, or ends the
                    // layer when none remain; with indexes [1,2,5] and a member spanning 0..3, the
                    // next position is 5.
                    for (next = j+1; next <= memberCount-1; next++) {
                        if (indexes[next] > endIndex) {
                            position = indexes[next];
                            j = next;
                            break;
                        }
                    }
                    if (next > memberCount-1)
                        break;
                }
            }
        // Process added members
       if (horizontalPartition) {
           // In the partitioned case every layer gets a condition: a null list becomes MIXED,
           // otherwise the collected members. m_qdr is not changed on this path.
           for (i = 0; i < memberVector.length; i++){
               dimension = dataAccess.getLayerMetadata(edge, i, dimNameType).toString();
               if (memberVector[i] == null) {
                   m_conditions.addElement(new ConditionElement(dimension, (Vector)null, true, ConditionElement.MIXED));
               }
               else {
                   m_conditions.addElement(new ConditionElement(dimension, memberVector[i], true));
                   if (dimension.equals(m_measureDim) && memberVector[i].size() == 1)
                       m_measureMember = (String)memberVector[i].elementAt(0);
               }
               if (dimension.equals(m_measureDim))
                   m_measureIndex = m_conditions.size()-1;
           }
           return horizontalPartition;
        }
        else {
            // Without a partition each collected layer is written both to m_qdr and to
            // m_conditions; layers left null get no condition at all.
            for (i = 0; i < memberVector.length; i++) {
                boolean hasUniqueValue;
                if (memberVector[i] != null) {
                    hasUniqueValue = true;
                    dimension = dataAccess.getLayerMetadata(edge, i, dimNameType).toString();
                    Vector values = new Vector();
                    for (j = 0; j < memberVector[i].size(); j++) {
                        // Members are cast to String, so member metadata must be Strings; a layer
                        // is kept only if some member is not the same String object as the
                        // one-space literal.
                        String memberValue = (String)memberVector[i].elementAt(j);
                        // Any member other than the blank one makes the layer a condition
                        if (memberValue != " ")
                            hasUniqueValue = false;
                        values.addElement(memberValue);
                    }
                    if (hasUniqueValue == false) {
                        if (values.size() > 1) {
                            // Several members become a type 3 list QDRMember unless the range has
                            // gaps, in which case only a MIXED condition is added and m_qdr is
                            // left alone.
                            if (mixRange == false) {
                                m_qdr.addDimMemberPair(dimension, new QDRMember(3, values));
                                m_conditions.addElement(new ConditionElement(dimension, values, true));
                            }
                            else
                                m_conditions.addElement(new ConditionElement(dimension, (Vector)null, true, ConditionElement.MIXED));
                        }
                        else {
                            // A single non-null member is fixed in m_qdr and, for the measure
                            // dimension, becomes the measure member.
                            if (values.elementAt(0) != null) {
                                m_qdr.addDimMemberPair(dimension, new QDRMember(values.elementAt(0).toString()));
                                m_conditions.addElement(new ConditionElement(dimension, values.elementAt(0).toString(), true));
                                if (dimension.equals(m_measureDim))
                                    m_measureMember = (String)values.elementAt(0).toString();
                            }
                        }
                        if (dimension.equals(m_measureDim))
                            m_measureIndex = m_conditions.size()-1;
                    }
                }
            }
            // Always false here, so callers build a plain QDRDiscriminator unless the cell range
            // itself had gaps.
            return horizontalPartition;
        }
    }


    /**
     * Chains a QDRDiscriminator for each component into a left-nested CompositeDiscriminator with
     * code 1, so three cells give Composite(Composite(d0, d1), d2). With a single entry no
     * composite is built and m_compDisc becomes null. Only m_compDisc is written, and
     * getDiscriminator returns it because the range branches calling this leave m_qdrDisc null.
     */
    private void processMixedQDR(ComponentInfo[] cmpInfo) {
        if (cmpInfo == null)
            return;
        Discriminator dis = (Discriminator)new QDRDiscriminator(((ComponentInfo)cmpInfo[0]).getQDR(dataAccess, 0), 4);
        CompositeDiscriminator compDis = null;
        for (int i = 1; i < cmpInfo.length; i++) {
            compDis = new CompositeDiscriminator(dis,
                                   new QDRDiscriminator(((ComponentInfo)cmpInfo[i]).getQDR(dataAccess, 0), 4),
                                   1);
            dis = compDis;
        }
        m_compDisc = compDis;
    }


    /**
     * Element-wise equals test on two member lists in the same order, used by MergeQDR to compare
     * inner member sets. A null on either side counts as a mismatch, so two lists both holding
     * null at the same spot are unequal.
     */
    private boolean equalVector(Vector v1, Vector v2) {
        Object member1, member2;

        if (v1.size() != v2.size())
            return false;
        for (int i = 0; i < v1.size(); i++) {
            member1 = v1.elementAt(i);
            member2 = v2.elementAt(i);
            if (member1 == null || member2 == null || !member1.equals(member2)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Walks one layer from startIndex to endIndex one member at a time, stepping by the extent
     * read at each position, and returns in slice order the members that start on that layer and
     * contain at least one selected slice. For members spanning 0..1 and 2..3 with selection [1],
     * only the first is returned.
     */
    private Vector getAllMembers(int edge, int layer, int startIndex, int endIndex, int[] selectPos)
                throws EdgeOutOfRangeException,
                       SliceOutOfRangeException,
                       LayerOutOfRangeException {
        Vector returnValue;
        int position;
        int startSlice, endSlice;

        boolean belongMember = false;
        returnValue = new Vector();
        position = startIndex;
        while (position <= endIndex) {
            startSlice = position;
            endSlice = position + dataAccess.getMemberExtent(edge, layer, position) - 1;
            belongMember = false;
            for (int i = 0; i < selectPos.length; i++) {
                if (selectPos[i] >= startSlice && selectPos[i] <= endSlice)
                    belongMember = true;
            }
            if (belongMember && dataAccess.getMemberStartLayer(edge, layer, position) == layer) {
                returnValue.addElement(dataAccess.getMemberMetadata(edge, layer, position, memberNameType));
            }
            position = endSlice + 1;
        }
        return returnValue;
    }


    /**
     * Lists the members of the named dimension by looking for its layers on every edge. When
     * memberAccess is set, the first matching layer's full list is returned at once; otherwise
     * every member starting on each matching layer is collected in slice order without duplicates.
     * Returns null for a null name, when nothing was found, or on an out-of-range exception.
     */
    private Vector getDimMembers(String dimension, String memberType) {

        if (dimension == null)
            return null;

        try {
            Vector values = new Vector();
            int edgeCount = dataAccess.getEdgeCount();
            for (int i = 0; i < edgeCount; i++) {
                int layerCount = dataAccess.getLayerCount(i);
                int edgeExtent = dataAccess.getEdgeExtent(i);
                for (int j=0; j< layerCount; j++) {
                    String dimName = dataAccess.getLayerMetadata(i, j, dimNameType).toString();
                    if (dimName != null && dimension.equals(dimName)) {
                        if (memberAccess != null) {
                            Object[] members = memberAccess.getAllMembers(i, j, memberNameType);
                            for (int k = 0; k<members.length; k++)
                                values.addElement(members[k]);
                            return values;
                        }
                        else {
                            for (int pos = 0; pos != edgeExtent; pos += dataAccess.getMemberExtent(i, j, pos)) {
                                if (dataAccess.getMemberStartLayer(i, j, pos) == j) {
                                    String member = dataAccess.getMemberMetadata(i, j, pos, memberType).toString();
                                    if (member != null &&
                                        values.indexOf(member) == -1)
                                        values.addElement(member);
                                }
                            }
                        }
                    }
                }
            }
            if (values.size()>0)
                return values;
            else
                return null;
        }
        catch(EdgeOutOfRangeException e) {}
        catch(LayerOutOfRangeException e) {}
        catch(SliceOutOfRangeException e) {}
        return null;
    }


    /**
     *  Change VARIES Members as [DIM, MEMBER] status
     */
    private void printVariesMembers() {

        // Rewrites each MIXED condition so its member list names the other MIXED dimensions: with
        // MIXED conditions on A and B, A's lists [B] and B's lists [A]. A lone MIXED condition is
        // left as it was.
        if (m_conditions == null)
            return;

        // Find out those members on varies dimensions
        Vector vdims = new Vector();
        ConditionElement cond;
        String dim;
        for (int i = 0; i < m_conditions.size(); i++) {
            cond = (ConditionElement)m_conditions.elementAt(i);
            if (cond != null) {
                dim = cond.getDimension();
                if (cond.getType() == ConditionElement.MIXED) {
                    vdims.addElement(dim);
                }
            }
        }
        for (int i = 0; i < m_conditions.size(); i++) {
            cond = (ConditionElement)m_conditions.elementAt(i);
            if (cond.getType() == ConditionElement.MIXED) {
                dim = cond.getDimension();
                Vector v = new Vector();
                for (int j = 0; j < vdims.size(); j++) {
                    String tmpDim = (String)vdims.elementAt(j);
                    if (!dim.equals(tmpDim))
                        v.addElement(tmpDim);
                }
                if (v.size() > 0) {
                    // Replacement happens in place, so positions and m_measureIndex stay valid.
                    m_conditions.setElementAt(new ConditionElement(dim, v, cond.isSelected(),
                                            ConditionElement.MIXED), i);
                }
            }
        }
    }

    /*
     * Add varies members on the specified edge
     * @param edge Edge to add
     */
    private  void addVariesMemberOnEdge(int edge) {
        // Adds one selected condition per layer of the edge listing every member of its dimension;
        // for the measure dimension a single member becomes the measure member and m_measureIndex
        // moves to the last condition. Out-of-range errors end the loop, keeping what was added.
        try {
            int layerCount;
            String dimension;
            Vector returnValue = new Vector();
            layerCount = dataAccess.getLayerCount(edge);
            for (int i = 0; i < layerCount; i++) {
                dimension = dataAccess.getLayerMetadata(edge, i, dimNameType).toString();
                returnValue = getDimMembers(dimension, memberNameType);
                if (returnValue != null) {
                    m_conditions.addElement(new ConditionElement(dimension, returnValue, true));
                }
                if (dimension.equals(m_measureDim)) {
                    if (returnValue != null && returnValue.size() == 1)
                        m_measureMember = (String)returnValue.elementAt(0).toString();

                    m_measureIndex = m_conditions.size()-1;
                }
            }
        } catch(EdgeOutOfRangeException oute) {
        }
        catch(LayerOutOfRangeException le) {
        }

    }

    /**
     * Get minimum and maximum value  according to the row vector
     */
    private boolean getMinMaxFromRow(int[] indexes) {
        // Writes minValue and maxValue for the given rows by scanning each column from 0 up to the
        // extent of edge 0, seeding both bounds from the first row's first cell. Returns false at
        // the first non-numeric value or out-of-range index, leaving the fields partly updated;
        // values 2, 9, 5 give 2..9.
        Object value;
        int dMembers;

        // Get the minimum and maximum value for the QDR
        try {
            value = dataAccess.getValue(indexes[0], 0, "dataUnformatted");
            if (value instanceof Number) {
                maxValue = ((Number)value).doubleValue();
                minValue = maxValue;
                double dValue;
                for (int i = 0; i < indexes.length; i++) {
                    dMembers = dataAccess.getEdgeExtent(0);
                    for (int j = 0; j < dMembers; j++) {
                        value = dataAccess.getValue(indexes[i], j, "dataUnformatted");
                        if (value instanceof Number) {
                            dValue = ((Number)value).doubleValue();
                            // else if suffices, since min never exceeds max, so a value above max
                            // cannot also be below min.
                            if (dValue > maxValue)
                                maxValue = dValue;
                            else if (dValue < minValue)
                                minValue = dValue;
                        }
                        else
                            return false;
                    }
                }
            }
            else
                return false;
        } catch(RowOutOfRangeException roe) {
            return false;
        }
        catch(ColumnOutOfRangeException coe) {
            return false;
        } catch(EdgeOutOfRangeException eoe) {
            return false;
        }
        return true;
    }


    /**
     *  Checks if the specified dimension exists on the edge
     */
    private boolean isDimensionOnEdge(String dimension, int edge) {
        // Compares each layer's dimension name on the edge with equals; false when not found or
        // when the edge or a layer is out of range.
        try {
            int layerCount = dataAccess.getLayerCount(edge);
            for (int i=0; i<layerCount; i++) {
                if (dataAccess.getLayerMetadata(edge, i, dimNameType).equals(dimension))
                    return true;
            }
            return false;
        } catch(EdgeOutOfRangeException e){}
        catch(LayerOutOfRangeException le) {}
        return false;
    }

    /**
     * Get minimum and maximum value  according to the column vector
     */
    private boolean getMinMaxFromCol(int[] indexes) {
        // Mirror of getMinMaxFromRow: each listed column is scanned over every row from 0 up to
        // the extent of edge 1, with the same seeding, early false and partial updates.
        Object value;
        int dMembers;
        double dValue;
        // Get the minimum and maximum value for the QDR
        try {
            value = dataAccess.getValue(0, indexes[0], "dataUnformatted");
            if (value instanceof Number) {
                maxValue = ((Number)value).doubleValue();
                minValue = maxValue;
                for (int i = 0; i < indexes.length; i++) {
                    dMembers = dataAccess.getEdgeExtent(1);
                    for (int j = 0; j < dMembers; j++) {
                        value = dataAccess.getValue(j, indexes[i], "dataUnformatted");
                        if (value instanceof Number) {
                            dValue = ((Number)value).doubleValue();
                            if (dValue > maxValue)
                                maxValue = dValue;
                            else if (dValue < minValue)
                                minValue = dValue;
                        }
                        else
                            return false;
                    }
                }
            }
            else
                return false;
        } catch(RowOutOfRangeException roe) {
            return false;
        }
        catch(ColumnOutOfRangeException coe) {
            return false;
        } catch(EdgeOutOfRangeException eoe) {
            return false;
        }
        return true;
    }


    /**
     * Set by the non-mixed branches; when present it hides m_compDisc in getDiscriminator.
     */
    private QDRDiscriminator m_qdrDisc = null;
    /**
     * Starts empty; the range branches never replace it, so there it holds only members added by
     * MergeQDR.
     */
    private QDR m_qdr = new QDR();
    private CompositeDiscriminator m_compDisc = null;
    /**
     * Shared results of the min/max helpers; meaningful only while setQDR's minMaxSet is true.
     */
    private double minValue = 0.0;
    private double maxValue = 0.0;
    private Vector m_conditions;
    /**
     * When non-null, getDimMembers takes member lists from it instead of walking slices.
     */
    private MemberListAccess memberAccess;
    /**
     * Measure dimension name from the first cell's QDR, or null; compared with layer names to find
     * the measure's condition.
     */
    private String m_measureDim = null;
    private String m_measureMember = null;
    private int m_measureIndex = -1;
    /**
     * Type keys passed to getLayerMetadata and getMemberMetadata to ask for dimension names and
     * member values.
     */
    private static final String dimNameType = "dimName";
    private static final String memberNameType = "value";
    private static final String MemSep = ", ";
    /**
     * Label of the condition inserted when a measure dimension exists but no numeric range was
     * collected.
     */
    private static final String DEFAULT_VALUE = "DefaultValue";
}
