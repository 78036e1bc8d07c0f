package oracle.dss.graph;

import java.awt.Component;
import java.util.StringTokenizer;

import oracle.dss.dataView.Dataview;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.WaitData;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.Perspective;
import tdg.data.in.TDGDataGrid;
import tdg.data.in.TDGDataGridPieBar;

/**
 * Data exchange between the graph and the application
 */

public class DataCallback extends DataFilterImpl implements TDGDataGrid, TDGDataGridPieBar {

	/**
	 * a reference to the GraphModel object
	 */
	protected GraphModel m_graphModel;
	
    protected final static String name = "DataFilter";


    protected final static String a_totalMeasures = "totalMeasures";
	protected final static String a_scatterMeasures ="scatterMeasures";
	protected final static String a_scatterLabelsMeasures= "scatterLabelsMeasures";
	protected final static String a_bubbleMeasures = "bubbleMeasures" ;
	protected final static String a_bubbleLabelsMeasures = "bubbleLabelsMeasures";
	protected final static String a_OHLCVMeasures = "OHLCVMeasures";
	protected final static String a_OHLCMeasures = "OHLCMeasures";
	protected final static String a_HLVMeasures = "HLVMeasures";
	protected final static String a_OCVMeasures = "OCVMeasures" ;
	protected final static String a_OCMeasures = "OCMeasures" ;
	protected final static String a_HLMeasures = "HLMeasures";
	protected final static String a_HLCMeasures= "HLCMeasures";
	protected final static String a_HLCVMeasures = "HLCVMeasures";

	/**
	 * Constructs a new DataCallback object for communicating with the user-supplied Dataview instance.
	 * @param graphModel The GraphModel instance to be assigned to this object.
	 */
	public DataCallback(GraphModel graphModel) {
		// The dirty flag starts set, so the first data request rebuilds the filter state instead
		// of trusting empty caches.
		m_graphModel = graphModel;
		m_isDirtyFlag = true ;
		// The default is kept in d_totalMeasures so getXML can write totalMeasures only when it
		// differs from this value.
		d_totalMeasures =  GraphDefaultValues.getTotalMeasures();
	}

	/**
	 * Returns the label for the specified column.
	 * @param col Number of the column you want to get the label for.
	 */
	public String columnLabel(int col) {
		String result = _getLabel(0, col);
		return result;
	}

	/**
	 * Returns the label for the specified row.
	 * @param row Number of the row you want to get the label for.
	 */
	public String rowLabel(int row) {
		String result = _getLabel(1, row);
		return result;
	}

	/**
	 * Returns the data object, given the supplied row and column.
	 * @param row Row number of the data object you want to get.
	 * @param col Column number of the data object you want to get.
	 */
	public Object getValue(int row, int col) {
		Object oData = null;
		// get the data access values
		int localRow = getDataAccessRow(row);
		int localColumn = getDataAccessColumn(col);
		try {
			// Values are read only when the view supports unformatted data; otherwise null is
			// returned.
			if (((Dataview)m_graphModel.getGraphView()).isDataUnformattedSupported()) {
				WaitData lastWD = ((Dataview)m_graphModel.getGraphView()).getWaitDataForRow(localRow);
				// A row still being fetched returns null and shows the fetch message, so the data
				// source is not queried again for that row.
				if (lastWD != null) {
					// ongoing retrieval
					String msg = lastWD.getCellMessage();
					m_graphModel.getGraphView().getPFJ().setLazyDataFetchMessage(msg);
					((Component)m_graphModel.getGraphView()).repaint();
					return null;
				}
				oData = getDataAccess().getValue(localRow, localColumn, "dataUnformatted");
				
				if (oData instanceof WaitData) {
					WaitData wd = (WaitData) oData;
					((Dataview)m_graphModel.getGraphView()).setWaitDataForRow(localRow, wd);
					String msg = wd.getCellMessage();
					m_graphModel.getGraphView().getPFJ().setLazyDataFetchMessage(msg);
					((Component)m_graphModel.getGraphView()).repaint();
					return null;
				}
			}
		}
		catch(DataException e) {
			// Errors are reported to the handler and the method returns whatever oData held,
			// usually null.
			getErrorHandler().error(e,this.getClass().getName(),"getValue");
		}
		return oData;
	}

	/**
	 * Sets a value for the specified row and column.
	 * @param row Row number of the value you want to set.
	 * @param col Column number of the value you want to set.
	 * @param value Value you want to set.
	 */
	public void setValue(int row, int col, Object value) {
		try {
			// Graph coordinates are mapped to data-access coordinates, as in getValue, before the
			// write.
			getDataAccess().setValue(value,getDataAccessRow(row),getDataAccessColumn(col), "dataUnformatted");
		}
		catch(DataException e) {
			getErrorHandler().error(e,this.getClass().getName(),"setValue");
		}
	}

	/**
	 * Gets the title for the y1 axis (the left axis if the graph type is bar, line, area, or point).
	 */
	public String getY1AxisTitle() {
		return m_graphModel.getGraphView().getY1Title().getText();
	}

	/**
	 * Gets the title for the y2 axis (the right axis if the graph type is bar, line, area, or point).
	 */
	public String getY2AxisTitle() {
		return m_graphModel.getGraphView().getY2Title().getText();
	}

	public String getO1AxisTitle() {
		return m_graphModel.getGraphView().getO1Title().getText();
	}

	/**
	 * Gets the title for the z axis.
	 */
	public String getO2AxisTitle() {
		// The O2 axis title is taken from the view's Z title.
		return m_graphModel.getGraphView().getZTitle().getText();
	}

	/**
	 * Gets the title for the x axis.
	 */
	public String getX1AxisTitle() {
		return m_graphModel.getGraphView().getX1Title().getText();
	}

	/**
	 * Returns the footnote of a graph, if any exists.
	 */
	public String getFootnote() {
		return m_graphModel.getGraphView().getFootnote().getText();
	}

	/**
	 * Returns the graph's title.
	 */
	public String getTitle() {
		return m_graphModel.getGraphView().getTitle().getText();
	}

	public String getSubtitle() {
		return m_graphModel.getGraphView().getSubtitle().getText();
	}
	
	public void setGraphModel(GraphModel graphModel) {
		m_graphModel = graphModel;
	}

	/**
	 * Returns the text of the pie-bar label.
	 */
	public String getPieBarLabel() {
		return m_graphModel.getGraphView().getPieLabel().getText();
	}

	protected void needRec() {
		((Perspective)m_graphModel.getGraphView().getPFJ()).needRecalc();
	}
	
	protected DataAccess getDataAccess() {
		return m_graphModel.getDataAccess();
	}
	
	protected ErrorHandler getErrorHandler() {
		return m_graphModel.getErrorHandler();
	}
	
	/**
	 * Returns the metadata label for the specified index.
	 */
	private String _getLabel(int dimension, int index) {
		String result = null;
		boolean inbounds = true;
		boolean bGrouped = false;
		// see if we should obtain the column headers (groups) or row headers (series).
		boolean bGroups = ((dimension == 0 && m_seriesAreRows) || (dimension == 1 && !m_seriesAreRows)) ? true : false;
		try {
			// check the range of the label requested first, if grouped
			if (bGroups) {
				int nGroupSize = ((Perspective)m_graphModel.getGraphView().getPFJ()).getNumColumnsInGroup();
				if (nGroupSize > 1) {
					bGrouped = true;
					// With grouped columns each label covers nGroupSize data slices, so the label
					// index is scaled to the first slice of its group; for example, index 3 with a
					// group size of 4 reads slice 12.
					index = index * nGroupSize;
					int max = 0;
					if (dimension == 0) {
						max = getColumns() - 1;
					}
					else {
						max = getRows() - 1;
					}
					// A scaled index past the last slice has no data, so the label stays empty
					// instead of reading out of range.
					inbounds = (index <= max) ? true : false;
				}
			}
					
			if (inbounds) {
				int localIndex = (dimension == 0) ? this.getDataAccessColumn(index) : this.getDataAccessRow(index);
				if (((Dataview)m_graphModel.getGraphView()).isMetadataLongLabelSupported()) {
					// Starting from an empty string lets the layer loop append with a space
					// separator only between non-empty parts.
					result = "";
					// add the labels for each layer together
					int nLayerCount = getDataAccess().getLayerCount(dimension);
					if (bGroups && nLayerCount > 1) {
						String layerLabel;
						
						// dont build the label from the bottom layer on grouped data sets
						int layer = 0;
						// On grouped data the innermost layer names the individual slices within a
						// group, so it is left out of the group label.
						int maxLayer = bGrouped ? nLayerCount - 2 : nLayerCount - 1;
					
						// build up the label from each of the layers for this index.	
						while (layer <= maxLayer) {
							layerLabel = null;
							Object labelObj = getDataAccess().getMemberMetadata(dimension, layer, localIndex, "longName");
							if (labelObj != null) {
								layerLabel = labelObj.toString();
							}
							if (layerLabel != null && layerLabel.length() > 0) {
								if (result.length() > 0) {
									result += " " + layerLabel;
								}
								else {
									result += layerLabel;
								}
							}
							// The step is the member's depth rather than one, so a member that
							// spans several layers adds its name once.
							layer += getDataAccess().getMemberDepth(dimension, layer, localIndex);
						}				
					}
					else {
						Object oResult = getDataAccess().getSliceLabel(dimension, localIndex, "longName");
						if (oResult instanceof String) {
							result = (String)oResult;
						}
					}
				}
			}
		}
		catch(DataException e) {
			getErrorHandler().error(e, this.getClass().getName(),"_getLabel");
			result = null;
		}
		// Callers always get a string; a failed lookup, an out-of-range index or a missing label
		// all come back as "".
		return (result != null) ? result : "";
	}
	
	
	
	
	
	// XML
	
	/**
	 * Set the child XML elements
	 * @param objectNode a reference to the XML object node.
	 */
	protected void setXML(ObjectNode objectNode) {
		PropertyNode propertyNode = null;
	    
	    propertyNode = ((BaseObjectNode) objectNode).getProperty(a_totalMeasures);
	    if (propertyNode != null) {
	    	m_totalMeasures = propertyNode.getValueAsInteger();	
	    }

	    // the second argument is the index of the measures array for the graph category
	    propertyNode = ((BaseObjectNode) objectNode).getProperty(a_scatterMeasures);
	    if (propertyNode != null) {
	    	convertStringtoArray(propertyNode, 0);	
	    }
	    
	    propertyNode = ((BaseObjectNode) objectNode).getProperty(a_scatterLabelsMeasures);
	    if (propertyNode != null) {
	    	convertStringtoArray(propertyNode, 1);	
	    }
	    
		propertyNode = ((BaseObjectNode) objectNode).getProperty(a_bubbleMeasures);
		if (propertyNode != null) {
			convertStringtoArray(propertyNode, 2);
		}
		
		propertyNode = ((BaseObjectNode) objectNode).getProperty(a_bubbleLabelsMeasures);
		if (propertyNode != null) {
			convertStringtoArray(propertyNode, 3);	
		}
		
		propertyNode = ((BaseObjectNode) objectNode).getProperty(a_OHLCVMeasures);
		if (propertyNode != null) {
			convertStringtoArray(propertyNode, 4);	
		}
		
		propertyNode = ((BaseObjectNode) objectNode).getProperty(a_OHLCMeasures);
		if (propertyNode != null) {
			convertStringtoArray(propertyNode, 5);	
		}
		
		propertyNode = ((BaseObjectNode) objectNode).getProperty(a_HLVMeasures);
		if (propertyNode != null) {
			convertStringtoArray(propertyNode, 6);		
		}
		
		propertyNode = ((BaseObjectNode) objectNode).getProperty(a_OCVMeasures);
		if (propertyNode != null) {
			convertStringtoArray(propertyNode, 7);
		}
		
		propertyNode = ((BaseObjectNode) objectNode).getProperty(a_OCMeasures);
		if (propertyNode != null) {
			convertStringtoArray(propertyNode, 8);
		}
		
		propertyNode = ((BaseObjectNode) objectNode).getProperty(a_HLMeasures);
		if (propertyNode != null) {
			convertStringtoArray(propertyNode, 9);
		}
		
		propertyNode = ((BaseObjectNode) objectNode).getProperty(a_HLCMeasures);
		if (propertyNode != null) {
			convertStringtoArray(propertyNode, 10);	
		}
		
		propertyNode = ((BaseObjectNode) objectNode).getProperty(a_HLCVMeasures);
		if (propertyNode != null) {
			convertStringtoArray(propertyNode, 11);	
		}
		
	}

	/**
	 * Returns an ObjectNode with the current properties
	 * @param override When true, the child XML elements are added, regardless of their values.
	 */
	protected ObjectNode getXML(boolean override) {
		ObjectNode objectNode = new ObjectNode(name);	
		boolean atLeastOneChild = false;
		
		// Properties are written only when they differ from the defaults or when override is set;
		// a node with no properties is returned as null.
		if (override || m_totalMeasures != d_totalMeasures) {
	    	((BaseObjectNode)objectNode).addProperty(a_totalMeasures, m_totalMeasures);
			atLeastOneChild = true;
		}
	    	
	    if (override || m_measuresArrays[0] != null ) {
	    	String str = convertArrayToStr(m_measuresArrays[0]);
			((BaseObjectNode)objectNode).addProperty(a_scatterMeasures, str);
			atLeastOneChild = true;	
	    }
		if (override || m_measuresArrays[1] != null) {
			String str = convertArrayToStr(m_measuresArrays[1]);
			((BaseObjectNode)objectNode).addProperty(a_scatterLabelsMeasures, str);
			atLeastOneChild = true;
		}	
		if (override || m_measuresArrays[2] != null) {
			String str = convertArrayToStr(m_measuresArrays[2]);
			((BaseObjectNode)objectNode).addProperty(a_bubbleMeasures, str);
			atLeastOneChild = true;
		}
	    if (override || m_measuresArrays[3] != null) {
			String str = convertArrayToStr(m_measuresArrays[3]);
			((BaseObjectNode)objectNode).addProperty(a_bubbleLabelsMeasures, str);
			atLeastOneChild = true;
	    }
	    if (override || m_measuresArrays[4] != null) {
			String str = convertArrayToStr(m_measuresArrays[4]);
			((BaseObjectNode)objectNode).addProperty(a_OHLCVMeasures, str);
			atLeastOneChild = true;
	    }
	    if (override || m_measuresArrays[5] != null) {
			String str = convertArrayToStr(m_measuresArrays[5]);
			((BaseObjectNode)objectNode).addProperty(a_OHLCMeasures, str);
			atLeastOneChild = true;
	    }
	    if (override || m_measuresArrays[6] != null) {
			String str = convertArrayToStr(m_measuresArrays[6]);
			((BaseObjectNode)objectNode).addProperty(a_HLVMeasures, str);
			atLeastOneChild = true;
	    }
	    if (override || m_measuresArrays[7] != null) {
			String str = convertArrayToStr(m_measuresArrays[7]);
			((BaseObjectNode)objectNode).addProperty(a_OCVMeasures, str);
			atLeastOneChild = true;
	    }
	    if (override || m_measuresArrays[8] != null) {
			String str = convertArrayToStr(m_measuresArrays[8]);
			((BaseObjectNode)objectNode).addProperty(a_OCMeasures, str);
			atLeastOneChild = true;
	    }
	    if (override || m_measuresArrays[9] != null) {
			String str = convertArrayToStr(m_measuresArrays[9]);
			((BaseObjectNode)objectNode).addProperty(a_HLMeasures, str);
			atLeastOneChild = true;
	    }
	    if (override || m_measuresArrays[10] != null) {
			String str = convertArrayToStr(m_measuresArrays[10]);
			((BaseObjectNode)objectNode).addProperty(a_HLCMeasures, str);
			atLeastOneChild = true;
	    }
	    if (override || m_measuresArrays[11] != null) {
			String str = convertArrayToStr(m_measuresArrays[11]);
	    	((BaseObjectNode)objectNode).addProperty(a_HLCVMeasures, str);
			atLeastOneChild = true;
	    }
		
    	return (atLeastOneChild?objectNode:null);
	}
	
	private String convertArrayToStr(int[] measures) {
		if (measures == null) 
			return "";
		StringBuffer sb = new StringBuffer();
		int numMeasures = measures.length;
		// Values are separated by single spaces with no trailing space, so {1,4,7} becomes "1 4
		// 7".
		for (int i = 0; i < numMeasures; i++) {
			sb.append(measures[i]);
			if (numMeasures - 1 != i) {
				sb.append(" ");
			}
		}
		return sb.toString(); 
	}

	private void convertStringtoArray(PropertyNode propertyNode, int category) {
		String measures = propertyNode.getValueAsString();
		int groupSize = getGroupSize(category);
	    
		// A missing value leaves the current array unchanged, while an empty string clears it and
		// turns the filter off if this is the active category.
		if (measures == null) return;
		if (measures.equals("")) 
		{
			m_measuresArrays[category] = null;
			if (m_graphCategory == category) {
				m_currentArray = null;
				m_filterOn = false;
			}
			return;
		}
	    
	    // The array is sized to the category's group size; any extra tokens are only counted. A
	    // token that is not a number makes parseInt throw NumberFormatException.
	    int[] mRM = new int[groupSize];
	
		StringTokenizer st = new StringTokenizer(measures, " ",false);
		int i = 0;
		while (st.hasMoreTokens())
		{
			int measure = Integer.parseInt(st.nextToken());
			// extra tokens are only counted, so the size check below can report them
			if (i < groupSize) {
				mRM[i] = measure;
			}
			i++;
		}
		// The array is stored only when the count equals the group size and does not exceed
		// m_totalMeasures; otherwise the problem is logged and the previous array is kept.
		if (i != groupSize) {
			getErrorHandler().log("array size is not equal to the Group size", getClass().getName(), "setXML(ObjectNode node)");
		} else if (i > m_totalMeasures) {
			getErrorHandler().log("measure array size is greater than the total number of measures", getClass().getName(), "setXML(ObjectNode node)");
		} else {
			m_measuresArrays[category] = mRM;
			if (m_graphCategory == category) {
				// The active filter is updated only when the parsed category is the graph's
				// current category.
				m_currentArray = m_measuresArrays[m_graphCategory];
				m_filterOn = true;
			}
		}
	}



}
