/*
 * Builds the editable list of conditions for a table's formatting rule and turns the user's edits
 * back into a discriminator. _init takes dataAccess and memberAccess from the grid view's model.
 * It then fills m_conditions from the header layers, from the selected object through
 * TableFormatUtil, from given conditions, or from defaults. It also sets either m_qdrDisc or
 * m_compDisc. actionPerformed opens edit or member dialogs for a row, and editDimensions writes
 * the chosen members back into conditionList. getDiscriminator then reads the rows whose changed
 * flag is set and applies them to whichever discriminator is held.
 */
package oracle.dss.table.gui;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.sql.Date;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import oracle.dss.dataView.EdgeComponentHandle;
import oracle.dss.dataView.PageItemComponentHandle;
import oracle.dss.dataView.UIDataview;
import oracle.dss.gridView.ConditionElement;
import oracle.dss.gridView.UIGridView;
import oracle.dss.gridView.gui.RulesPanel;
import oracle.dss.rules.discriminator.CompositeDiscriminator;
import oracle.dss.rules.discriminator.Discriminator;
import oracle.dss.rules.discriminator.QDRDiscriminator;
import oracle.dss.table.TableFormatUtil;
import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.MemberListAccess;
import oracle.dss.util.QDR;
import oracle.dss.util.QDRMember;
import oracle.dss.util.RowOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;
import oracle.dss.util.help.HelpContext;

/**
 * <p> Rules panel class for UITable.
 * @see oracle.dss.gridView.gui.RulesPanel
 */
public class TableRulesPanel extends RulesPanel implements HelpContext {

  /** Create a Rules panel.*/
  public TableRulesPanel() {
    super();
  }

  /**
   * Create a Rules panel.
   * @param gv the Dataview that the Rules panel is related to
   * @param header used when internal rules pane invoked from header.
   * @param newRules flag passed on to the RulesPanel constructor
   */
  public TableRulesPanel(UIGridView gv, String header, boolean newRules) {
    super(gv, header, newRules);
  }

  /**
   * Create a Rules panel.
   * @param gv the Dataview that the Rules panel is related to
   * @param header used when internal rules pane invoked from header.
   */
  public TableRulesPanel(UIGridView gv, String header) {
    this(gv, header, false);
  }

  public TableRulesPanel(UIGridView condGV, 
			 Discriminator disc,Vector conds, boolean[] measuresEnabled,
			 String fldName, boolean isQDR) {
    super(condGV, disc, conds, measuresEnabled, fldName, isQDR);
  }

  /**
   * Replacing the data access rebuilds the default conditions from the new source. If the list
   * widget exists, it shows them with the first row selected. An out-of-range edge or layer ends
   * this quietly, before the list is updated.
   */
  public void setDataAccess(DataAccess da) {
    super.setDataAccess(da);
    try {
      m_conditions = null;
      setDefaultConditions();
      if (conditionList != null) {
	conditionList.setListData(m_conditions);
	conditionList.setSelectedIndex(0);
      }
    } catch(EdgeOutOfRangeException ex) {
    } catch(LayerOutOfRangeException ex) {
    }
  }

/**
 * Only the edit button is handled. A VALUE row opens the condition edit dialog even when its
 * expression involves dimensions. Any other row opens the member selection dialog for its
 * dimension, with the row's current members.
 */
public void actionPerformed(ActionEvent e) {
    
    // only handle editing
    if (e.getSource() == m_editButton) {
      int index = conditionList.getSelectedIndex();
      // if nothing is selected, do nothing
      if (index == - 1) {
	return;
      }
      // if scalar value handle even if expression evaluates to dims
      if (conditionList.getType(index) == ConditionElement.VALUE) {
	((Dialog)createEditDialog(rBundle.getString("Edit Condition"), conditionList.getDimension(index), index, true)).show();
      } else {
	String dimName = conditionList.getDimension(index);
	Object oData = conditionList.getMemberData(index);
	// a single member is wrapped in a Vector
       	Vector data = new Vector();
	// Null member data is passed on as null rather than as an empty Vector.
	if (oData == null) {
	  data = null;
	} else if (oData instanceof Vector) {
	  data = (Vector)oData;
	} else {
	  data.addElement(oData);
	}
	// No member dialog opens for a row that has no dimension name.
	if (dimName != null) {
	  ((Dialog)createDimensionDialog(rBundle.getString("Select Members"), dimName, data, index, true, true)).show();
	}
      }
    } 
  }

  /**
   * The ID depends only on whether the panel was opened from a header. For example, it yields
   * oracle.dss.table.gui.TableRulesPanel_Header or ..._Databody, and a subclass gets its own
   * runtime class name in the prefix.
   */
  public String getHelpContextID() {
    if (super.m_header != null) { 
      return this.getClass().getName()+"_"+"Header";
    }
    return this.getClass().getName()+"_"+"Databody";
  }
  
  public void setHelpContextID(String helpID) {
    m_strHelpContextID = helpID;
  }
  
  /**
   * Set if help is enabled for this object.
   * @param helpEnabled true if help is enabled.
   */
  public void setHelpEnabled(boolean helpEnabled) {
    m_bHelpEnabled = helpEnabled;
  }
  
  /**
   * Returns whether help is enabled for this object.
   *@return true if help is enabled, false otherwise
   */
  public boolean isHelpEnabled() {
    return m_bHelpEnabled;
  }

  /**
   * Applies the edits in conditionList to the discriminator the panel holds and returns it. Only
   * rows whose changed flag is set are applied, so untouched rows keep what the discriminator
   * already had. Returns null in default mode, without a grid view, or when neither discriminator
   * is set.
   */
  public Discriminator getDiscriminator() {
    if (m_isDefault)  return null;
    if (m_gridView == null) return null;
    String dimName = null;
    Object data = null;
    Vector dims = new Vector();
    Vector dims2 = new Vector();
    // if it's header discriminator compositediscriminator doesn't make sense
    if (super.m_header == null) {  // not header rules
	if (m_qdrDisc != null) {
	    if (m_qdrDisc.getQDR().getTarget() !=null) {
	      if ( m_qdrDisc.getQDR().getTarget().getType() == 0)
		dims.addElement( m_qdrDisc.getQDR().getTarget().getData());
	      else 
	      dims = (Vector)m_qdrDisc.getQDR().getTarget().getData();
	    }
	  
	} else {
	  dims = new Vector();
	}
	for (int i = 0; i < conditionList.getListSize(); i++) {
	  dimName = conditionList.getDimension(i);
	  if (m_qdrDisc != null) {
	     QDRMember qdrm = m_qdrDisc.getQDR().getDimMember(dimName);
	     if (conditionList.isChanged(i)) { // change the QDR 
		// A deselected row drops its dimension's member from the QDR. It also drops the dimension
		// from the target list unless isDimensionOnEdge(dimName, 2) is true.
		if (!conditionList.isSelected(i)) {    // remove cond for dim
		    if (qdrm != null) 
		       m_qdrDisc.getQDR().removeDimMemberPair(dimName);
		    if (!isDimensionOnEdge(dimName, 2))
		        dims.removeElement(dimName);
		} else { // findout the type of this object 
		    data = conditionList.getMemberData(i);
		    // if data is null: it will keep the condition the same
		    if (data != null) {
		       // Choosing the localized Any entry removes the dimension's member, so the QDR holds
		       // no member for that dimension.
		       if (data.equals(rBundle.getString("Any"))) {
		       m_qdrDisc.getQDR().removeDimMemberPair(dimName);
		       } else {
		        // A Vector of members is stored as a type 3 QDRMember and any other value as a
		        // type 0 one.
		        if (data instanceof Vector) {
			  qdrm = new QDRMember(3, data); 
		        } else {
			  qdrm = new QDRMember(0, data);
		  
		        }
		        m_qdrDisc.getQDR().addDimMemberPair(dimName, qdrm);
		       }
		    }
		    // Dimensions not on edge 2 join the target once; indexOf keeps a name from being added
		    // twice.
		    if (!isDimensionOnEdge(dimName, 2)) {
		      if (dims.indexOf(dimName) == -1)
		        dims.addElement(dimName);
		    }		    
		}
	     }
	  } else if (m_compDisc != null) {
	     // For a composite discriminator the changes are only collected here. Member pairs go to
	     // dims2 and target names to dims, and changeCompDisc applies both after the loop.
	     if (conditionList.isChanged(i)) { // change the QDR 
		if (!conditionList.isSelected(i)) {    // remove cond for dim
		    if (!isDimensionOnEdge(dimName, 2))
		        dims.removeElement(dimName);
		} else { // findout the type of this object 
		    data = conditionList.getMemberData(i);
		    // do not add mixed members to the list of
		    // qdr's members
		    if (conditionList.getType(i) != ConditionElement.MIXED) {
		      QDRMemberPair pair = new QDRMemberPair(dimName, data);
		      dims2.addElement(pair);
		    }
		    if (!isDimensionOnEdge(dimName, 2)) {
		      if (dims.indexOf(dimName) == -1)
		        dims.addElement(dimName);
		    }		    
		}
	     }
	    
	  }
	} // for list elements
	// Rewrites the QDR target from dims, creating it if absent. For example, dims [A] gives a type
	// 0 target with data A, and [A, B] gives a type 3 target holding the Vector. An empty dims
	// leaves the target as it was.
	if (m_compDisc == null && dims.size() > 0) {
	    if (m_qdrDisc.getQDR().getTarget() == null)
		 m_qdrDisc.getQDR().setTarget(new QDRMember());		
	    if (dims.size() > 1 ) {
		m_qdrDisc.getQDR().getTarget().setData(dims);
		m_qdrDisc.getQDR().getTarget().setType(3);	
	    } else {
		m_qdrDisc.getQDR().getTarget().setData(dims.elementAt(0));
		m_qdrDisc.getQDR().getTarget().setType(0);	
	    }
	}
    } else { // header rules
	// Header rules never change the target. Each changed row removes or sets its dimension's
	// member, and nothing is written when m_qdrDisc is null.
	for (int i = 0; i < conditionList.getListSize(); i++) {
	  if (conditionList.isChanged(i)) {
	      dimName = conditionList.getDimension(i);
	      if (!conditionList.isSelected(i)) { 
		  if (m_qdrDisc != null)
		      m_qdrDisc.getQDR().removeDimMemberPair(dimName);
	      } else { // findout the type of this object 
		  data = conditionList.getMemberData(i);
		  if (data != null && m_qdrDisc != null) {
		    QDRMember qdrm;
		    if (data instanceof Vector) {
			qdrm= new QDRMember(3, data); 
		    } else { // scalar
			qdrm = new QDRMember(0, data);
		    }
		    // For a dimension-only QDR, its first dimension is taken out and the new pair added.
		    // That first dimension is then put back with a null member, so it stays in the QDR
		    // without a member.
		    if (m_qdrDisc.getQDR().isDimensionOnlyQDR()) {
			Enumeration enumQDR = m_qdrDisc.getQDR().getDimensions();
			String dimName1 = enumQDR.nextElement().toString();
			m_qdrDisc.getQDR().removeDimMemberPair(dimName1);
			m_qdrDisc.getQDR().addDimMemberPair(dimName, qdrm);
			m_qdrDisc.getQDR().addDimMemberPair(dimName1, (QDRMember)null);
		    } else {
			m_qdrDisc.getQDR().addDimMemberPair(dimName, qdrm);
		    }
		  }
	      }
	  }
	}
    }
    // A composite is updated only for body rules. A QDR discriminator was already edited in place
    // above.
    if (m_compDisc != null) {
      // do not change for header rules
      if (super.m_header == null) {
	changeCompDisc(dims2, dims);
      }
      return m_compDisc;
    }
    else if (m_qdrDisc != null) {
      return m_qdrDisc;
    }
    return null;
  }

  /**
   * Adds one condition per layer on edges 0 and 2, labelled with the layer's first member. Only
   * the layer whose dimension equals the header is marked selected. Its member QDR (slice 0 on
   * edge 0, the current slice on edge 2) gets the header as target; if several layers match, the
   * last one wins. Returns false on a DataException, leaving m_conditions partly filled.
   */
  protected boolean initHeader(String header) {
    int i, j;
    m_conditions = new Vector();
    int[] edgeArray = {0, 2};
    String dimName, rowValue;
    int edgeCurrentSlice;
    QDR qdr = null;
    try {
      for (j = 0; j < edgeArray.length; j++) {
	int layerCount = dataAccess.getLayerCount(edgeArray[j]);

	for (i = 0; i < layerCount; i++) {
	  dimName = (dataAccess.getLayerMetadata(edgeArray[j], i, 
					     "dimName")).toString();
	  rowValue = (dataAccess.getMemberMetadata(edgeArray[j], i, 0, 
					       super.memberLabelType)).toString();

	  if (!dimName.equals(header)) {
	    m_conditions.addElement(new ConditionElement(dimName, rowValue, 
						    false));
	  } else {
	    if (edgeArray[j] == 0)  {
	      qdr = dataAccess.getMemberQDR(edgeArray[j], i, 0, 0);
	    } else {
	      edgeCurrentSlice = dataAccess.getEdgeCurrentSlice(2);
	      qdr = dataAccess.getMemberQDR(edgeArray[j], i, 
				       edgeCurrentSlice, 0);
	    }

	    qdr.setTarget(new QDRMember(header));  
	    m_conditions.addElement(new ConditionElement(dimName, rowValue, 
						    true));
	  }
	}
      }
    } catch(DataException e) {
      return false;
    } 
    // When no layer matches the header, m_qdrDisc is left unchanged.
    if (qdr != null)
      m_qdrDisc = new QDRDiscriminator(qdr, 4);
    return true;
  }

  /**
   * Edge 0 layers get a condition with null data. Edge 2 layers get the value of their first
   * member, and a layer without members is skipped. m_qdrDisc is replaced by one over an empty QDR
   * only if no edge or layer exception escapes first.
   */
  protected void setDefaultConditions() throws EdgeOutOfRangeException, 
    LayerOutOfRangeException {
    int i, j;
    int[] edgeArray = {0, 2};
    String dimName;
    int layerCount;
    m_conditions = new Vector();
    for (j = 0; j < edgeArray.length; j++) {
      layerCount = dataAccess.getLayerCount(edgeArray[j]);
      for (i = 0; i < layerCount; i++) {
	dimName = (dataAccess.getLayerMetadata(edgeArray[j], i, 
					   "dimName")).toString();
	if (j == 0) m_conditions.addElement(new ConditionElement(dimName, (String)null, false)); 
	else {
	  try {
            Object mem = dataAccess.getMemberMetadata(edgeArray[j], 
						   i, 0, "value");
	    m_conditions.addElement(new ConditionElement(dimName, mem.toString(), false)); 
	  } catch (SliceOutOfRangeException ex) {
	    // if no members, just skip
	  }
	}
      }
    }
    m_qdrDisc = new QDRDiscriminator(new QDR(), 4); 
  }


  /**
   * Replaces the row with a condition holding the chosen members, keeping its dimension and
   * selected flag. A null dims leaves the row as it was.
   */
  protected void editDimensions(Vector dims, int listIndex) {
    if (dims == null)
      return;
    conditionList.getMemberData(listIndex);
    String dimName = conditionList.getDimension(listIndex);
    conditionList.setElementAt(new ConditionElement(dimName, dims, conditionList.isSelected(listIndex)), 
			   listIndex);
  }

  /**
   * Sets table mode and takes data and member access from the grid view's model. Without a grid
   * view or data access the panel stays in default mode, and no conditions or discriminator are
   * built.
   */
  protected void _init(Discriminator disc, Vector conditions) {
    m_isTable = true;
    if (m_gridView != null) {
      dataAccess = m_gridView.getModel().getDataAccess();
      // get the member access here
      if (m_gridView.getModel().getDataSource() instanceof 
	  MemberListAccess) {
	memberAccess = (MemberListAccess)m_gridView.getModel().getDataSource();
      }
      if (dataAccess == null) 
	m_isDefault = true;
      // update resource bundle
      updateResourceBundle(m_gridView.getLocale());
    } else {
      updateResourceBundle(null);
      m_isDefault = true;
    }
    if (m_isDefault) return;
    // A header panel with no given conditions uses the header layers, unless the selection is an
    // edge or page item handle, in which case it uses the selection. Given conditions are used as
    // they are. disc is stored as a QDRDiscriminator if it is one, otherwise cast to
    // CompositeDiscriminator.
    if (super.m_header != null) {
      if (conditions == null) { 
         // header + selection event
        if (!(((UIDataview)m_gridView).getSelectedObject() instanceof EdgeComponentHandle) &&
	    !(((UIDataview)m_gridView).getSelectedObject() instanceof PageItemComponentHandle)) {
	    initHeader(super.m_header);
	} else {
	    initFromSelection();
	}
      } else {  
	// init from generating conditions
	setConditions(conditions);
	if (disc instanceof QDRDiscriminator)
	    m_qdrDisc = (QDRDiscriminator)disc;
	else 
	    m_compDisc = (CompositeDiscriminator) disc;
      }
    } else { 
      // selection event
      if (disc == null) {
	initFromSelection();
      } else {
	if (conditions != null)
	setConditions(conditions);
	if (disc instanceof QDRDiscriminator)
	    m_qdrDisc = (QDRDiscriminator)disc;
	else 
	    m_compDisc = (CompositeDiscriminator) disc;
      }
    }
    // Any path that leaves no conditions falls back to the defaults. If those throw too, the panel
    // switches to default mode.
    if (m_conditions == null || m_conditions.size() == 0) {
      try {
	setDefaultConditions();
      } catch(DataException e) {
	m_isDefault = true;
      }
    }
  }
  
  /**
   * TableFormatUtil derives conditions and discriminator from the selected object. Anything that
   * is not a QDRDiscriminator is cast to CompositeDiscriminator. Returns false when no conditions
   * result or a DataException is thrown, and the discriminator field may already be set by then.
   */
  private boolean initFromSelection() {
    TableFormatUtil tfu;
    try { 
      tfu = new TableFormatUtil(m_gridView, 
				((UIDataview)m_gridView).getSelectedObject());
      m_conditions = tfu.getConditions();
      if (tfu.getDiscriminator() instanceof QDRDiscriminator)
	      m_qdrDisc = (QDRDiscriminator)tfu.getDiscriminator();
      else
	      m_compDisc = (CompositeDiscriminator)tfu.getDiscriminator();
      if (m_conditions == null || m_conditions.size() == 0) {
	return false;
      }
    } catch (DataException e) {
	return false;
    }
    return true;
  }
  
  /**
   * Collects the distinct unformatted values of a layer, over an index range of edge 1's extent.
   * Each value comes from memberAccess's edge 0 member array when that array is long enough, and
   * from dataAccess.getValue otherwise. Duplicates are dropped by equals in first-seen order:
   * values X, Y, X give [X, Y]. Any range exception returns null.
   */
  private Vector getDimValues(int layIdx) {
    int index;
    Vector v = new Vector();
    Object tmp;
    Object[] mems = null;
    try {  
      // get all members directly from memberAccess
      // if possible
      if (memberAccess != null) {
	mems = memberAccess.getAllMembers(0, layIdx,
					  "dataUnformatted");
      }
      for (index = 0; index < dataAccess.getEdgeExtent(1); index++) {
	if (mems != null && mems.length > index) {
	  tmp = mems[index];
	} else {
	  tmp = dataAccess.getValue(index, layIdx, "dataUnformatted");
	}
        if (v.indexOf(tmp) == -1) {
	  v.addElement(tmp);
	  
	}
      }
    } catch (RowOutOfRangeException e) {
      return null;
    } catch (ColumnOutOfRangeException e) {
      return null;
    } catch (EdgeOutOfRangeException e) {
      return null;
    } catch (LayerOutOfRangeException e) {
      return null;
    }
    return v;
  }
    
    
  /**
   * Finds the first layer on any edge named dimName and returns its values. On edge 2 that is
   * every member's value. On edge 0 it is the distinct data values from getDimValues(int), which
   * may be null. On other edges it is only the first member's value. Returns null when no layer
   * matches or a range exception is thrown.
   */
  private Vector getDimValues(String dimName, String columnName) {
    if (dimName == null) return null;
    int index, layerSlice, lIndex;
    Vector v = new Vector();
    try {
      index = -1; layerSlice = -1;
      for (int j = 0; j < dataAccess.getEdgeCount(); j++) {
	int layerCount = dataAccess.getLayerCount(j);
	for (int i = 0; i < layerCount; i++) {
	  String dName = (dataAccess.getLayerMetadata(j, i, 
						  "dimName")).toString();
	  if (dName != null && dimName.equals(dName)) {
	    if (j == 2) {
	      int rowCount = dataAccess.getMemberExtent(j, i, 0);
	      for (lIndex = 0; lIndex < rowCount; lIndex++) {  
		v.addElement(dataAccess.getMemberMetadata(j, i, lIndex, "value"));
	      }
	      return v;
	    } else if (j == 0) {
	      
	      return getDimValues(i);	    
	    } else {
	      v.addElement(dataAccess.getMemberMetadata(j, i, 0, "value"));
	      return v;
	    }
	  }
	}    
      }
    } catch (EdgeOutOfRangeException e) { }
    catch (LayerOutOfRangeException e) { } 
    catch (SliceOutOfRangeException e) { }
    return null;
    
  }

  /**
   * Returns the first member's label from the first layer whose dimension is dimName. DV is
   * returned when no layer matches or a range exception is thrown.
   */
  protected String getMemberLabel(String dimName, String DV) {
    if (dimName == null) return null;
    String label = null;
    try {
      for (int i = 0; i < dataAccess.getEdgeCount(); i++) {
	int layerCount = dataAccess.getLayerCount(i);
	int edgeExtent = dataAccess.getEdgeExtent(i);
	for (int j = 0; j < layerCount; j++) {
	  String name0 = (dataAccess.getLayerMetadata(i, j, "dimName")).toString();
	  
	  if (dimName.equals(name0)) {
	    label = (dataAccess.getMemberMetadata(i, j, 0, 
						  super.memberLabelType)).toString();
	    if (label != null)
	      return label;
	    else return dimName;
	  } 
	}
      }
    } catch(EdgeOutOfRangeException e) {
    } catch(LayerOutOfRangeException e) {
    } catch(SliceOutOfRangeException e) {
    }
    return DV;
  } 

  /**
   * Formats a condition as label then data. FIXED shows its value, or the localized Any when the
   * data is null. LIST joins its members with comma and space, for example Region: East, West.
   * MIXED wraps the joined list in the Mixed resource pattern, and is empty when the data is not a
   * Vector. Any other type yields null.
   */
  protected String printCondition(ConditionElement condition) {
    String output = null;
    String dimName = condition.getDimension();
    if ( condition.getType() == ConditionElement.FIXED) {
      if (condition.getData() == null) 
	output = getLayerLabel(dimName) + ": " + rBundle.getString("Any");
      else
	output = getLayerLabel(dimName) + ": " + condition.getData();
    }
    else if ( condition.getType() == ConditionElement.LIST) {
      output = getLayerLabel(dimName) + ": ";
      Vector data = (Vector)(condition.getData());
      if (data != null) {
	for (int i = 0; i < data.size(); i++) {
	  if (i != 0) output += ", ";
	  output += data.elementAt(i).toString();
	}
      }
    } 
    else if (condition.getType() == ConditionElement.MIXED) {
      output = "";
      // we only deal with fixed elements
      if (condition.getData() instanceof Vector) {
	for (int i = 0; i < ((Vector)(condition.getData())).size(); i++) {
	  if (i != 0) output += ", ";
	  output += ((Vector)(condition.getData())).elementAt(i).toString();
	}
	output = getLayerLabel(dimName) + ": " + MessageFormat.format(rBundle.getString("Mixed"), 
						      new Object[] {output});
      }
    }
    return output;
  }
  // returns the QDR of the edge 0 layer whose dimension name matches
  private QDR getLayerQDR(String layerName) {
    int i;
    try {
      // Only slice 0 of the matching layer is asked for. Returns null when no layer matches or a
      // range exception is thrown.
      for (i = 0; i < dataAccess.getLayerCount(0); i++) { 
	if  (dataAccess.getLayerMetadata(0, i, 
				     "dimName").toString().equals(layerName)) {
	  return dataAccess.getLayerQDR(0, i, 0);
	}
      }
    } catch(LayerOutOfRangeException ex) {
    } catch(EdgeOutOfRangeException ex) {
    }
    return null;
  }
  protected java.lang.String m_strHelpContextID;

  protected boolean m_bHelpEnabled;
  private double min_value, max_value;
  private Date minDate, maxDate;
  private static final String VALUE = "DefaultTableValue";
  // either qdrDisc/compDisc will be set
  private QDRDiscriminator m_qdrDisc;
  private CompositeDiscriminator m_compDisc;

  /**
   * Carries one dimension's chosen data from getDiscriminator to changeCompDisc, with the
   * QDRMember type already chosen: 3 for a Vector, 0 otherwise.
   */
  class QDRMemberPair {
    public QDRMemberPair(String n, Object d) {
	dimension = n;
	data = d;
	if (data instanceof Vector) 
	  {
	  type = 3;
	  }	
	else {
	    type = 0;
	  }
    }
    public int type = -1;
    public String dimension = null;
    public Object data = null;
  }

  // Only QDR discriminators in the composite are updated
  private void changeCompDisc(Vector qdrmps, Vector dims) {
    // Nothing is done when there are neither member pairs nor target dimensions.
    if (m_compDisc == null) return;
    if (qdrmps.size() == 0 && dims.size() ==0) return;
    int i;
    // Walks the left-leaning composite chain. At each composite its right child is visited, then
    // the walk moves left, and the final left leaf is visited last.
    CompositeDiscriminator ntemp = m_compDisc;
    Discriminator temp = ntemp.getRight();
    Discriminator head = null;
    while (temp != null) {
      if (temp instanceof QDRDiscriminator) {
        QDR qdr = ((QDRDiscriminator)temp).getQDR();
	// Each pair is written into this QDR, creating a member when the dimension has none yet.
	for (i = 0; i < qdrmps.size(); i++) {
	  String dimName = ((QDRMemberPair) (qdrmps.elementAt(i))).dimension;
	  QDRMember qdrm = qdr.getDimMember(dimName);
	  if (qdrm  == null) {
	     qdrm = new QDRMember();
	     qdr.addDimMemberPair(dimName, qdrm);
	  }
	  qdrm.setData(((QDRMemberPair) qdrmps.elementAt(i)).data);
	  qdrm.setType(((QDRMemberPair) (qdrmps.elementAt(i))).type); 
	  if ( qdrm.getType() == 1) {
	    qdr.removeDimMemberPair(dimName);
	  } 
	}
	if (dims.size() > 1) {
	  // Several dimensions are stored as the dims Vector under type 3, a single one as its name under type 0.
	  qdr.setTarget(new QDRMember(3, dims));
	}
	else if (dims.size() == 1) qdr.setTarget(new QDRMember(0, dims.elementAt(0)));
	((QDRDiscriminator)temp).setSetOperator(4);	
	// Visited QDR discriminators are joined into new composites with operator 1 in visit order, so
	// QDRs A, B, C give ((A, B), C).
	if (head == null) head = temp;
        else head = new CompositeDiscriminator(head, temp, 1);
      } 
      // After the left leaf has been visited ntemp is null, which ends the walk.
      if ( ntemp == null) break;
      if ( ntemp.getLeft() instanceof CompositeDiscriminator) {
	ntemp = (CompositeDiscriminator)ntemp.getLeft();
	temp = ntemp.getRight();
      } else {
	temp = ntemp.getLeft();
	ntemp = null;
      }
    } 
    // If the chain contained at most one QDRDiscriminator, it was updated in place and the
    // composite is kept.
    if (head instanceof CompositeDiscriminator) m_compDisc = (CompositeDiscriminator)head;
  }

}
