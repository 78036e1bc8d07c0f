/*
 * Builds and edits a list of per-dimension conditions for a crosstab and turns it into a
 * Discriminator. Each condition is one ConditionElement for a layer dimension, plus a data-value
 * condition placed right after the measure dimension's row. _init picks the starting state from
 * one of four sources: a supplied discriminator (parsed by parseDiscriminator and initFromDisc),
 * the grid selection (through CrosstabFormatUtil), header mode (initHeader) or defaults
 * (setDefaultConditions). getDiscriminator later writes the edited rows back into the shared
 * m_qdrDisc or m_compDisc and joins any value discriminator to the result. The flags m_editable
 * and m_enable, kept in step with the current measure, decide whether the value condition can be
 * used.
 */
package oracle.dss.crosstab.gui;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.event.ListDataListener;

import oracle.dss.crosstab.CrosstabFormatUtil;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.EdgeComponentHandle;
import oracle.dss.dataView.EdgeRangeComponentHandle;
import oracle.dss.dataView.PageItemComponentHandle;
import oracle.dss.dataView.UIDataview;
import oracle.dss.gridView.ConditionElement;
import oracle.dss.gridView.UIGridView;
import oracle.dss.gridView.gui.RulesPanel;
import oracle.dss.rules.discriminator.CompositeDiscriminator;
import oracle.dss.rules.discriminator.Discriminator;
import oracle.dss.rules.discriminator.NumberValueDiscriminator;
import oracle.dss.rules.discriminator.QDRDiscriminator;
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
 * Crosstab version of the rules panel: it keeps the measure dimension, the current single measure
 * member and the discriminators built from the condition rows, and takes help-context and
 * data-access calls on top of the base panel.
 */
public class CrosstabRulesPanel extends RulesPanel implements ActionListener, 
  PropertyChangeListener, ListDataListener, HelpContext
{
  public CrosstabRulesPanel()
  {
    super();
  }

  /**
   * Delegates with no header and table mode off, so the panel works on the n-D data body.
   */
  public CrosstabRulesPanel(UIGridView gridView)
  {
    this(gridView, null, false);
  }

  public CrosstabRulesPanel(UIGridView gridView, String header) 
  {
    this(gridView, header, false);
  }

  public CrosstabRulesPanel(UIGridView gridView, String header, boolean table) 
  {
    super(gridView, header, table);
  }

  public CrosstabRulesPanel(UIGridView gridView, Discriminator disc, 
    Vector conditions, boolean[] types, String header, boolean table) 
  {
    super(gridView, disc, conditions, types, header, table);
  }

  /**
   * After the base class stores the data access, the whole discriminator state is rebuilt from the
   * new data. Any out-of-range exception is swallowed, so the fields reset before it are left as
   * they are.
   */
  public void setDataAccess(DataAccess da)
  {
    super.setDataAccess(da);
    try {
      // The QDR of the first cell (edge indices 0,0,0) supplies the measure dimension used for the
      // whole panel.
      QDR qdr = dataAccess.getValueQDR(0,0,0);
      if (qdr != null)
        m_measureDim = qdr.getMeasureDim();
      // An empty measure dimension name is treated the same as having none.
      if (m_measureDim != null && m_measureDim.equals(""))
        m_measureDim = null;
      // Without a measure dimension there is no data-value condition to edit.
      if (m_measureDim == null)
        m_editable = false;
      m_valueDisc = null;
      m_conditions = null;
      m_currentMeasure = null;
      m_compDisc = null;
      m_valueDiscSet = false;
      m_qdr = new QDR();
      m_qdrDisc = null;
      // setDefaultConditions fills m_conditions and m_qdrDisc, so it must run before the list is
      // given the new data.
      setDefaultConditions();
      if (conditionList != null)
      {
        conditionList.setListData(m_conditions);
        conditionList.setSelectedIndex(0);
      }
    } catch (EdgeOutOfRangeException exc) {
    } catch (LayerOutOfRangeException exc) {
    } catch (RowOutOfRangeException exc) {
    } catch (ColumnOutOfRangeException exc) { }
  }

  /**
   * <code>actionPerformed</code> handles button events in the rules panel.
   */
  public void actionPerformed(ActionEvent e)
  {
    // Only the edit button is handled; events from any other source do nothing.
    if (e.getSource() == m_editButton)
    {
      int index = conditionList.getSelectedIndex();
      if (index == -1)
        return;
      // A data-value row opens the condition editor for the current measure; any other row opens
      // member selection for that row's dimension.
      if (conditionList.getType(index) == ConditionElement.VALUE)
      {
        Dialog dialog = (Dialog)createEditDialog(rBundle.getString("Edit Condition"),
                                         m_currentMeasure, index, true);
        dialog.show();
      }
      else
      {
        String dimName = conditionList.getDimension(index);
        Object data = conditionList.getMemberData(index);
        // Member data is brought into the form the dialog takes: null stays null, a Vector is
        // passed as is, and a single member is wrapped in a one-element Vector.
        Vector elements = new Vector();
        if (data == null)
          elements = null;
        else if (data instanceof Vector)
          elements = (Vector)data;
        else
          elements.addElement(data);
        // Rows without a dimension name, such as value text, get no member dialog.
        if (dimName != null)
        {
          Dialog dialog = (Dialog)createDimensionDialog(rBundle.getString("Select Members"),
                                                dimName, elements, index, true,
                                                m_isTable);
          dialog.show();
        }
      }
    }
  }

  /**
   * <code>getDiscriminator</code> returns a <code>Discriminator</code> based
   * on the current settings of controls in the Rules Panel.
   */
  public Discriminator getDiscriminator()
  {
    // Default mode or missing data gives no discriminator at all.
    if (m_isDefault || dataAccess == null)
      return null;
    Discriminator disc = null;
    // Collects QDRMemberPair updates, which are applied to every QDR inside m_compDisc by
    // changeCompDisc after the loop.
    Vector members = new Vector();
    if (super.m_header == null)   //n-D databody
    {
      for (int i=0;i<conditionList.getListSize();i++)
      {
        // The data-value condition is not a dimension, so it is handled in the else branch below.
        if (conditionList.getType(i) != ConditionElement.VALUE)
        {
          String dimName = conditionList.getDimension(i);
          // With a plain QDR discriminator, its QDR is edited in place and only changed rows
          // count. A deselected row or an "Any" choice removes the dimension. Otherwise the member
          // gets the data with type 3 for a list or type 0 for a single member.
          if (m_qdrDisc != null)
          {
            QDRMember member = m_qdrDisc.getQDR().getDimMember(dimName);
            if (conditionList.isChanged(i))
            {
              if (!conditionList.isSelected(i))
              {
                if (member != null)
                  m_qdrDisc.getQDR().removeDimMemberPair(dimName);
              }
              else
              {
                Object data = conditionList.getMemberData(i);
                if (data != null)
                {
                  if (data.equals(rBundle.getString("Any")))
                    m_qdrDisc.getQDR().removeDimMemberPair(dimName);
                  else
                  {
                    if (member == null)
                      member = new QDRMember();
                    member.setData(data);
                    if (data instanceof Vector)
                      member.setType(3);
                    else
                      member.setType(0);
                    // An existing member was already updated by setData above, so only a newly
                    // created member has to be added to the QDR.
                    if (m_qdrDisc.getQDR().getDimMember(dimName) == null)
                      m_qdrDisc.getQDR().addDimMemberPair(dimName, member);
                  }
                }
              }
            }
          }
          else if (m_compDisc != null)
          {
            // For a composite discriminator, a deselected row becomes a pair with type 1, which
            // changeCompDisc turns into removing the dimension. A selected, changed, non-mixed row
            // becomes a pair whose type is inferred from its data. Mixed rows are left untouched.
            if (!conditionList.isSelected(i))
            {
              QDRMemberPair qdrPair = new QDRMemberPair(dimName, (String)null);
              qdrPair.setType(1);
              members.addElement(qdrPair);
            }
            else
            {
              Object data = conditionList.getMemberData(i);
              if (conditionList.getType(i) != ConditionElement.MIXED)
              {
                if (conditionList.isChanged(i))
                  members.addElement(new QDRMemberPair(dimName, data)); 
              }
            }
          }
        }
        else
        {
          // The data-value row rebuilds m_valueDisc from its Vector data only when it is selected
          // and value conditions are enabled; otherwise the value discriminator is cleared.
          if (conditionList.isSelected(i) && m_enable)
          {
            if (conditionList.isSelected(i))
            {
              Object data = conditionList.getMemberData(i);
              if (data != null && (data instanceof Vector))
                m_valueDisc = getValueDiscriminator((Vector)data);
            }
          }
          else
            m_valueDisc = null;
        }
      }
    }
    else   //header
    {
      // In header mode every change goes straight into m_qdrDisc, which initHeader or _init must
      // have set.
      Object data = null;
      for (int i=0;i<conditionList.getListSize();i++)
      {
        String dimName = conditionList.getDimension(i);
        if (conditionList.isChanged(i))
        {
          if (conditionList.isSelected(i))
          {
            data = conditionList.getMemberData(i);
            if (data != null)
            {
              if (data.equals(rBundle.getString("Any")))
                m_qdrDisc.getQDR().removeDimMemberPair(dimName);
              else
              {
                Object memdata = null;
                QDRMember member;
                if (data instanceof Vector)
                  member = new QDRMember(3, data);
                else
                  member = new QDRMember(0, data);
                // A dimension not yet in the QDR is added. If the QDR holds dimensions only, the
                // first one is removed, the new pair is added, and that dimension is added back
                // with a null member.
                if (m_qdrDisc.getQDR().getDimMember(dimName) == null)
                {
                  if (m_qdrDisc.getQDR().isDimensionOnlyQDR())
                  {
                    Enumeration dimensions = m_qdrDisc.getQDR().getDimensions();
                    String otherDim = dimensions.nextElement().toString();
                    m_qdrDisc.getQDR().removeDimMemberPair(otherDim);
                    m_qdrDisc.getQDR().addDimMemberPair(dimName, member);
                    m_qdrDisc.getQDR().addDimMemberPair(otherDim, 
                      (String)null);
                  }
                  else
                    m_qdrDisc.getQDR().addDimMemberPair(dimName, member);
                }
                else
                {
                  // An existing member is updated in place, taking the data and type worked out in
                  // the temporary member.
                  m_qdrDisc.getQDR().getDimMember(dimName).setData(member.getData());
                  m_qdrDisc.getQDR().getDimMember(dimName).setType(member.getType());
                }
              }
            }
          }
          else
            m_qdrDisc.getQDR().removeDimMemberPair(dimName);
        }
      }
    }
    // a composite discriminator is rebuilt from the changed members,
    // otherwise the QDR discriminator is used
    if (m_compDisc != null)      //n-D data 
    {
      // The collected pairs are applied before the composite is returned, so the result reflects
      // this call's edits.
      changeCompDisc(members);
      disc = m_compDisc;
    }
    else if (m_qdrDisc != null)   //header or simple n-D data
      disc = m_qdrDisc;
    // A value discriminator is attached with operator 0 only when there is a base discriminator; a
    // value condition alone returns null.
    if (m_valueDisc != null && disc != null)
    {
      disc = new CompositeDiscriminator(disc, m_valueDisc, 0);
    }
    return disc;
  }

  /**
   * <code>setConditions</code> sets the current conditions and derives
   * the measure state from them.
   */
  public void setConditions(Vector conditions)
  {
    // After the base stores the list, the body case finds the measure row, records its index and
    // works out whether the data-value condition can be used.
    super.setConditions(conditions);
    if (super.m_header == null)  //body
    {
      if (m_measureDim != null)
      {
        // The measure row becomes the current measure only when it holds one plain member that is
        // not "Any" or mixed. A deselected measure row disables the value condition even when it
        // has a measure.
        for (int i=0;i<conditions.size();i++)
        {
          ConditionElement element = 
            (ConditionElement)conditions.elementAt(i);
          if (element.getType() != ConditionElement.VALUE)
          {
            Object data = element.getData();
            String dim =  element.getDimension();
            if (dim != null && dim.equals(m_measureDim))
            {
              m_measureIndex = i;
              if (data != null && !(data instanceof Vector) && 
                  !data.equals(rBundle.getString("Any")) &&
                  element.getType() != ConditionElement.MIXED)
              {
                m_currentMeasure = (String)data;
                m_editable = true;
                m_enable = true;
              }
              else
                m_currentMeasure = null;
              if (!element.isSelected())
                m_enable = false;
            }
          }
        }
      }
      // The value condition is expected at the position right after the measure row, where
      // setDefaultConditions inserts it.
      if (m_measureIndex != -1)
      {
        ConditionElement element = 
          (ConditionElement)conditions.elementAt(m_measureIndex+1);
        if (element != null)
        {
          Object dList = element.getData();
          if (dList instanceof Vector)
            m_valueDisc = getValueDiscriminator((Vector)dList); 
        }
        // Setting m_valueDiscSet here makes parseDiscriminator ignore value discriminators later,
        // because _init calls setConditions before initFromDisc.
        if (m_valueDisc == null)
          m_enable = false;
        else
          m_valueDiscSet = true;
      }
      // With no single measure member, the value condition can be neither edited nor enabled,
      // overriding the flags set above.
      if (m_currentMeasure == null)
      {
        m_editable = false;
        m_enable = false;
      }
    }
  }

  /**
   * <code>getHelpContextID</code> returns the help context ID for
   * the current context of the rules panel.  The help context is 
   * based on whether the panel is in header mode.
   */
  public String getHelpContextID()
  {
    // The ID comes only from the runtime class name and the mode, for example
    // "oracle.dss.crosstab.gui.CrosstabRulesPanel_Header" when a header is set.
    if (super.m_header != null) 
      return this.getClass().getName() +  "_" + "Header";
    return this.getClass().getName() + "_" +  "Databody";
  }

  /**
   * <code>setHelpContextID</code> sets the help context ID for this panel.
   */
  public void setHelpContextID(String helpContextID)
  {
    // Stores the ID in m_strHelpContextID; getHelpContextID builds its result without this field.
    m_strHelpContextID = helpContextID; 
  }

  /**
   * <code>setHelpEnabled</code> is used to indicate whether a help 
   * button appears on the dialog in which this component is contained. 
   */
  public void setHelpEnabled(boolean helpOn)           
  {
    m_bHelpEnabled = helpOn;
  }
  
  /**
   * <code>isHelpEnabled</code> returns <code>true</code> if help
   * is enabled for this component. False otherwise.
   */
  public boolean isHelpEnabled()
  {
    return m_bHelpEnabled;
  }


  /**
   * <code>setDefaultConditions</code> sets the conditions to the
   * default values for an n-D crosstab.
   */
  protected void setDefaultConditions() throws EdgeOutOfRangeException,
    LayerOutOfRangeException 
  {
    // Adds one unselected "Any" condition per layer, in edge then layer order, and records where
    // the measure dimension falls. Example: edge 0 has layer Measures (the measure dimension) and
    // edge 1 has Geography and Time. The list becomes Measures, DefaultValue, Geography, Time,
    // with m_measureIndex 0.
    m_conditions = new Vector();
    for (int i=0;i<this.dataAccess.getEdgeCount();i++)
    {
      int count = dataAccess.getLayerCount(i);
      for (int layer=0;layer<count;layer++)
      {
        Object obj = dataAccess.getLayerMetadata(i,layer,"dimName");
        String dim = null;
        if (obj != null)
          dim = obj.toString();
        m_conditions.addElement(new ConditionElement(dim, 
          rBundle.getString("Any"), false)); 
        if (m_measureDim != null && dim.equals(m_measureDim))
          m_measureIndex = m_conditions.size()-1;
      }
    }
    // Starts from an empty QDR in a QDR discriminator with set operator 4, matching the all-"Any"
    // rows.
    m_qdr = new QDR();
    m_qdrDisc = new QDRDiscriminator(m_qdr, 4);
    if (m_measureDim != null)
    {
      String str = rBundle.getString("DefaultValue");   
      // Inserting at m_measureIndex+1 keeps the value row directly after the measure row, where
      // setConditions and editDimensions look for it.
      m_conditions.insertElementAt(new ConditionElement(str, false), 
        m_measureIndex+1);
    }
    // Defaults never begin with a usable value condition.
    m_editable = false;
    m_enable = false;
  }

  /**
   * <code>initHeader</code> used for initialization when in header mode.
   */
  protected boolean initHeader(String header)
  {
    // setup default discriminator rules
    m_conditions = new Vector();
    // The header dimension's own row comes first, selected and holding all its member values; the
    // loop adds every other dimension as an unselected "Any" row.
    m_conditions.addElement(new ConditionElement(header, 
                            getDimMembers(header, "value"), true)); 
    try
    {
      for (int i=0;i<dataAccess.getEdgeCount();i++)
      {
        int count = dataAccess.getLayerCount(i);
        for (int layer=0;layer<count;layer++)
        {
          Object obj = dataAccess.getLayerMetadata(i,layer,"dimName");
          String dim = null;
          if (obj != null)
            dim = obj.toString();
          if (!dim.equals(header))
          {
            m_conditions.addElement(new ConditionElement(dim, 
                                    rBundle.getString("Any"), false));
          }
          else
            m_qdr = dataAccess.getLayerQDR(i, layer, 0);
        }
      }
    } catch (EdgeOutOfRangeException exc) {
      // On an out-of-range error the partly built condition list is kept and false is returned;
      // the QDR discriminator is not created.
      return false;
    } catch (LayerOutOfRangeException exc) {
      return false;
    }
    m_valueDisc = null;
    // m_qdr is null here only if getLayerQDR returned null, because _init sets it to a new QDR
    // beforehand.
    if (m_qdr == null)
      return false;
    // The header dimension becomes the QDR target before the discriminator (set operator 4) is
    // built around it.
    m_qdr.setTarget(new QDRMember(header));
    m_qdrDisc = new QDRDiscriminator(m_qdr, 4);
    return true;
  }

  /**
   * <code>getMemberLabel</code> gets a String for display in the rules panel
   * from an actual member.  Members and dimensions can have labels that
   * are different from the actual values.  This gets the appropriately
   * formatted member name based on the settings in the rule panel.
   */
  protected String getMemberLabel(String dim, String memberData)
  {
    // Looks for the dimension's layer, then for the member whose "value" matches. It returns that
    // member's label of the configured label type, or memberData when no label, layer or member is
    // found, or on an out-of-range error.
    if (dim == null)
      return null;
    try
    {
      for (int i=0;i<dataAccess.getEdgeCount();i++)
      {
        int layerCount = dataAccess.getLayerCount(i);
        int mbCount = dataAccess.getEdgeExtent(i);
        for (int layer=0;layer<layerCount;layer++)
        {
          Object obj = dataAccess.getLayerMetadata(i,layer,"dimName");
          String dimName = null;
          if (obj != null)
            dimName = obj.toString();
          if (dim.equals(dimName))
          {
            // j steps by each member's extent, so a member spanning several slices is visited
            // once. Example: extents 2 and 3 on an edge of extent 5 give j = 0, 2, 5, and the loop
            // stops on equality.
            for (int j=0;j!=mbCount;j+=dataAccess.getMemberExtent(i,layer,j))
            {
              int startLayer = dataAccess.getMemberStartLayer(i, layer, j);
              // if hierarchies are used check to see if this member
              // shares its label with another and pick only one
              if (startLayer == layer)
              {
                obj = dataAccess.getMemberMetadata(i,layer,j,"value");
                String value = null;
                if (obj != null)
                  value = obj.toString();
                if (value != null && value.equals(memberData))
                {
                  // use the label of the configured member label type
                  obj = dataAccess.getMemberMetadata(i,layer,j,
                                                     super.memberLabelType);
                  String memberName = null;
                  if (obj != null)
                    memberName = obj.toString();
                  if (memberName == null)
                    return memberData;
                  else
                    return memberName;
                }
              }
            }
          }
        }
      }
    } catch (EdgeOutOfRangeException exc) {
    } catch (LayerOutOfRangeException exc) {
    } catch (SliceOutOfRangeException exc) { }
    return memberData;
  }

  /**
   * <code>printCondition</code> from a ConditionElement, the string is put in
   * a displayable format. Names are used instead of ids and particular wordings
   * are used to represent certain criteria.
   */
  protected String printCondition(ConditionElement ce)
  {
    // FIXED rows print "Label: member" or "Label: Any". LIST rows print a comma-separated member
    // list. VALUE rows use the Vector [measure, operator, value, second value]. Example: [Sales,
    // ">", 100] prints the Sales label followed by "> 100". Other types leave str null.
    String str = null;
    String dim = (String)ce.getDimension();
    if (ce.getType() == ConditionElement.FIXED)
    {
      if (ce.getData() != null)
      {
        str = getLayerLabel(dim) + ": " + 
              getMemberLabel(dim, ce.getData().toString());
      }
      else
        str = getLayerLabel(dim) + ": " + rBundle.getString("Any");
    }
    else if (ce.getType() == ConditionElement.LIST)
    {
      str = getLayerLabel(dim) + ": ";
      Vector values = (Vector)ce.getData();
      if (values != null)
      {
        for (int j=0;j<values.size();j++)
        {
          if (j != 0)
            str += ", ";
          String memberName = 
            getMemberLabel(dim, values.elementAt(j).toString());
          str += memberName;
        }
      }
    }
    else if (ce.getType() == ConditionElement.VALUE)
    {
      // Null data or the "DefaultValue" key both print the localized default-value text.
      if ((ce.getData() == null) || ce.getData().equals("DefaultValue"))
        str = rBundle.getString("DefaultValue");
      else if (ce.getData() instanceof Vector)
      {
        Vector nums = (Vector)ce.getData();
        String label = getMemberLabel(m_measureDim, nums.elementAt(0).toString());
        String opStr = nums.elementAt(1).toString();
        // A "BT" operator fills the two bounds into the localized "between" pattern instead of
        // printing operator and single value.
        if (opStr.equals("BT"))
        {
          String args[] = new String[2];
          args[0] = nums.elementAt(2).toString();
          args[1] = nums.elementAt(3).toString();
          opStr = MessageFormat.format(rBundle.getString("between"), args);
          str = label + " " + opStr;
        }
        else
          str = label + " " + opStr + " " + nums.elementAt(2).toString();
      }
      else
        str = (String)ce.getData();
    }
    else if (ce.getType() == ConditionElement.MIXED)
    {
      // A MIXED row's Vector holds dimension names, whose labels are joined and placed into the
      // localized "Mixed" pattern.
      str = "";
      if (ce.getData() instanceof Vector)
      {
        for (int i=0;i<((Vector)ce.getData()).size();i++)
        {
          if (i != 0)
            str += ", ";
          str += getLayerLabel((String)((Vector)ce.getData()).elementAt(i));
        }
        str = getLayerLabel(dim) + ": " + 
              MessageFormat.format(rBundle.getString("Mixed"),
                                   new String[] {str});
      }
    }
    return str;
  }

  /**
   * <code>editDimensions</code> changes (or sets) the values of a dimension in
   * the rules panel.  The dimension to select members from is given by
   * selectedIndex and the members are given by values.
   */
  protected void editDimensions(Vector values, int selectedIndex)
  {
    // A null list changes nothing. Otherwise the row is replaced with a new element that keeps its
    // selection state.
    if (values == null)
      return;
    Object currData = conditionList.getMemberData(selectedIndex);
    String measName = conditionList.getDimension(selectedIndex);
    // update member list
    conditionList.setElementAt(new ConditionElement(measName, values, 
                               conditionList.isSelected(selectedIndex)), 
                               selectedIndex);
    // Only the measure row needs more work, because the value condition depends on the measure
    // having exactly one member. An empty list matches neither branch below and leaves the value
    // state as it was.
    if (m_measureDim != null && measName.equals(m_measureDim))
    {
      Object valueVec;
      valueVec = conditionList.getMemberData(m_measureIndex+1);
      // if more than one member is selected for Measure Row, don't allow
      // Data Value criterion
      if (values.size() > 1)
      {
        // More than one measure member makes a data-value condition ambiguous, so it is deselected
        // and cleared.
        conditionList.setSelected(false, m_measureIndex+1);
        m_valueDisc = null;
        m_editable = false;
        m_enable = false;
        m_currentMeasure = null;
      }
      // one member means the Data Value criterion can be used
      if (values.size() == 1)
      {
        // The single measure is written into slot 0 of the value row's Vector, and the row is
        // rebuilt unselected so its printed text names the new measure.
        m_currentMeasure = (String)values.elementAt(0);
        if (valueVec instanceof Vector)
        {
          ((Vector)valueVec).setElementAt(m_currentMeasure, 0);
          ConditionElement ce = new ConditionElement((Vector)valueVec, false);
          conditionList.setElementAt(ce, m_measureIndex + 1);
        }
        // The value condition is enabled only while the measure row itself is selected.
        m_enable = conditionList.isSelected(selectedIndex);
        m_editable = true;
      }
    }
  }

  /**
   * <code>initFromSelection</code> initialize using information from the
   * grid selection.
   */
  private void initFromSelection() throws DataException
  {
    // With no selection, defaults are used. The selection goes through CrosstabFormatUtil in
    // header mode, or when it is not one of IDs 24/25 and not an edge, edge-range or page-item
    // handle; anything else also gets defaults.
    ComponentHandle ch = 
      ((oracle.dss.dataView.UIDataview)m_gridView).getSelectedObject();
    if (ch == null)
      setDefaultConditions();
    else if (super.m_header != null || (ch.getID() != 25 && 
             ch.getID() != 24 && 
             !(ch instanceof oracle.dss.dataView.EdgeComponentHandle) && 
             !(ch instanceof oracle.dss.dataView.EdgeRangeComponentHandle) &&
             !(ch instanceof oracle.dss.dataView.PageItemComponentHandle))) 
    {
      // The helper takes the discriminator, conditions, measure member and measure index for the
      // selected object.
      CrosstabFormatUtil cfu = new CrosstabFormatUtil(m_gridView,
        ((oracle.dss.dataView.UIDataview)m_gridView).getSelectedObject());
      if (cfu.getDiscriminator() instanceof CompositeDiscriminator)
        m_compDisc = (CompositeDiscriminator)cfu.getDiscriminator();
      else
        m_qdrDisc = (QDRDiscriminator)cfu.getDiscriminator();
      m_currentMeasure = cfu.getMeasureMember();
      m_conditions = cfu.getConditions();
      m_measureIndex = cfu.getMeasureIndex();
      // Returning with no conditions leaves m_conditions null, so the empty check at the end of
      // _init installs defaults.
      if (m_conditions == null)
        return;
      // A known measure member enables the value condition. Otherwise it is disabled only if a
      // measure dimension exists, and the flags are left alone when there is none.
      if (m_currentMeasure != null)
      {
        m_enable = true;
        m_editable = true;
      }
      else if (m_measureDim != null)
      {
        m_enable = false;
        m_editable = false;
      }
    }
    else
      setDefaultConditions();
  }

  /**
   * <code>_init</code> initializes the panel.
   */
  protected void _init(Discriminator disc, Vector conditionsVec)
  {
    // default to nothing for value
    m_valueDisc = null;
    // Every discriminator field is reset so that nothing from an earlier setup leaks into this
    // one.
    m_compDisc = null;
    m_valueDiscSet = false;
    m_qdr = new QDR();
    m_qdrDisc = null;
    if ((m_gridView != null))
    {
      dataAccess = m_gridView.getModel().getDataAccess();
      // When the data source also offers member lists, getDimMembers reads members from it instead
      // of walking the edges.
      if (m_gridView.getModel().getDataSource() instanceof MemberListAccess)
        memberAccess = 
          (MemberListAccess)m_gridView.getModel().getDataSource();
      if (dataAccess == null)
        m_isDefault = true;
      // The resource bundle follows the grid's locale and must be loaded before any rBundle lookup
      // below.
      updateResourceBundle(m_gridView.getLocale());
      // get measure dimension for comparison with dimension item selection
      if (dataAccess != null)
      {
        // Same measure-dimension detection as setDataAccess, with an empty name treated as none.
        try 
        {
          // get the measure dimension for comparison
          QDR qdr = dataAccess.getValueQDR(0,0,0);
          if (qdr != null)
            m_measureDim = qdr.getMeasureDim();
          if (m_measureDim != null && m_measureDim.equals(""))
            m_measureDim = null;
          if (m_measureDim == null)
            m_editable = false;
        } catch (RowOutOfRangeException exc) {
        } catch (ColumnOutOfRangeException exc) { }
      }
    }
    else
    {
      updateResourceBundle(null);
      m_isDefault = true;
    }
    // Without a grid or data access the panel stays in default mode and builds no conditions.
    if (m_isDefault)    // if no m_gridView or dataAccess, use defaults
      return;
    try
    {
      if (super.m_header != null)
      {
        // if no conditions are passed in use grid selection
        if (conditionsVec == null)
        {
          // In header mode with no conditions given, an edge or page-item selection is read from
          // the grid; any other selection gets the header defaults.
          if ((((UIDataview)m_gridView).getSelectedObject() instanceof 
               EdgeComponentHandle) || 
              (((UIDataview)m_gridView).getSelectedObject() instanceof 
               PageItemComponentHandle))
            initFromSelection();
          else
            initHeader(super.m_header);
        }
        else
        {
          // Given conditions are applied first. The discriminator is then stored as a QDR
          // discriminator or, for any other type, as a composite.
          setConditions(conditionsVec);
          if (disc instanceof QDRDiscriminator)
            m_qdrDisc = (QDRDiscriminator)disc;
          else
            m_compDisc = (CompositeDiscriminator)disc;
        }
      }
      else   // not header
      {
        if (disc == null)   // wasn't passed in from outside of RP
          initFromSelection();
        else
        {
          // setConditions must run before initFromDisc: it sets m_conditions, so initFromDisc
          // keeps those rows, and it may set m_valueDiscSet, so parsing skips value
          // discriminators.
          if (conditionsVec != null)
          {
            setConditions(conditionsVec);
          }
          initFromDisc(disc);
        }
      }
    } catch (DataException exc) {
      // On a data error the panel falls back to defaults, and to full default mode if even those
      // fail.
      try
      {
        // if there is an error, create default disc and conds
        setDefaultConditions();
      } catch (DataException exc2) {
        m_isDefault = true;
      }
    }
    // A final guard makes sure the panel never shows an empty condition list while it has data.
    if (m_conditions == null || m_conditions.size() == 0)
    {
      try
      {
        // if there are no conditions, create default disc and conds
        setDefaultConditions();
      } catch (DataException exc) {
        m_isDefault = true;
      }
    }
  }
  
  /**
   * <code>initFromDisc</code> initializes a QDR in the rules panel from a
   * QDRDiscriminator
   */
  private void initFromDisc(Discriminator disc)
  {
    // A discriminator that cannot be parsed puts the panel in default mode.
    if (!parseDiscriminator(disc))   //parse into m_qdrDisc/m_compDisc
    {
      m_isDefault = true;
      return;
    }
    // now m_compDisc is valid, m_qdrDisc might be.  If both are
    // non-null the only one to be considered is m_compDisc
    if (m_compDisc != null)
      m_qdrDisc = null;

    // only use QDR from qdrDisc, if null, then nd-conds from above
    if (m_conditions != null)         // take existing values
      ;
    else
    {
      // Rows can be rebuilt from a single QDR discriminator only; a composite without given
      // conditions falls back to default mode.
      if (m_qdrDisc == null)      //not 2-d qdr disc
      {
        m_isDefault = true;
        return;
      }
      m_qdr = m_qdrDisc.getQDR();        // take QDR
      m_conditions = new Vector();       //make list with existing values
      Enumeration dimensions = m_qdr.getDimensions();
      // One row is made per QDR dimension; dimensions on edge 2 start unselected and all others
      // start selected.
      while (dimensions.hasMoreElements())
      {
        String dimName = dimensions.nextElement().toString();
        QDRMember qdrMember = m_qdr.getDimMember(dimName);
        Object dimData = qdrMember.getData();
        // A member of type 1 is expanded into the list of all that dimension's member values.
        if (qdrMember.getType() == 1)
          dimData = getDimMembers(dimName, "value");
        if (isDimensionOnEdge(dimName, 2))
          m_conditions.addElement(new ConditionElement(dimName, dimData, false));
        else
          m_conditions.addElement(new ConditionElement(dimName, dimData, true));
      }
      // The value row is appended at the end of the list, after all dimension rows.
      if (m_valueDisc != null && m_measureDim != null)    // measure condition
      {
        QDRMember qdrMember = m_qdr.getDimMember(m_measureDim);
        // The value condition needs exactly one measure member, which is QDR member type 0.
        if (qdrMember != null && qdrMember.getType() == 0)
        {
          m_currentMeasure = (String)qdrMember.getData();
          String measureRow = (String)qdrMember.getData();
          // A composite value discriminator is read as a range: the left and right numbers become
          // the bounds, with operator 5. A single one supplies its own operator and number.
          if (m_valueDisc instanceof CompositeDiscriminator)   //range
          {
            double valNum = ((NumberValueDiscriminator)
              (((CompositeDiscriminator)m_valueDisc).getLeft())).getNumber();
            double valNum2 = ((NumberValueDiscriminator)
              (((CompositeDiscriminator)m_valueDisc).getRight())).getNumber();
            m_conditions.addElement(new ConditionElement(measureRow, 
              5, new Double(valNum), new Double(valNum2), 
              true));
          }
          else      //simple
          {
            int choice = 
              ((NumberValueDiscriminator)m_valueDisc).getRelOperator();
            double valNum = ((NumberValueDiscriminator)m_valueDisc).getNumber();
            m_conditions.addElement(new ConditionElement(measureRow, choice, 
              new Double(valNum), null, true));
          }
        }
        else
        {
          // Without a single measure member the value row falls back to the default text,
          // disabled.
          if (m_measureDim != null)      //no measure row
          {
            m_editable = false;
            m_enable = false;
            m_conditions.addElement(new ConditionElement(rBundle.getString("DefaultValue"), 
                                    false));
          }
        }
      }
      else                // no measure condition
      {
        // With a measure dimension but no value discriminator, a default value row is still
        // appended so the list keeps its value entry.
        if (m_measureDim != null)      //no measure row
        {
          m_editable = false;
          m_conditions.addElement(new ConditionElement(rBundle.getString("DefaultValue"), 
                                  false));
        }
      }
    }
  }
    
  /**
   * <code>getAllMembers</code> get each member name given the edge, layer,
   * the start index of the member and end index of the member.  
   */
  private Vector getAllMembers(int edge, int layer, int startIndex, 
    int endIndex, int indexVec[]) throws EdgeOutOfRangeException,
    SliceOutOfRangeException, LayerOutOfRangeException
  {
    // Walks members from startIndex to endIndex inclusive, stepping by extent. It collects the
    // "value" of each member that starts at this layer and whose span holds any index in indexVec.
    // Example: extents 2 and 3 from index 0, endIndex 4 and indexVec {3}: the member at 0 spans
    // 0–1 and is skipped, and the member at 2 spans 2–4 and is collected.
    Vector memvec = new Vector();
    int mbrStart = startIndex;
    int mbrEnd = endIndex;

    while (mbrStart <= mbrEnd)
    {
      int i = mbrStart;
      // pos is the first index past this member, so the member spans i to pos-1.
      int pos = mbrStart + dataAccess.getMemberExtent(edge, layer, i);
      mbrStart = pos;

      boolean memberInView = false;
      for (int k=0; k<indexVec.length;k++)
      {
        if (indexVec[k] >= i && indexVec[k] <= pos -1)
        {
          memberInView = true;
          break;
        }
      }

      if (memberInView && dataAccess.getMemberStartLayer(edge,layer,i)
        == layer)
      {
        memvec.addElement(dataAccess.getMemberMetadata(edge, layer, 
                                                  i, "value"));
      }
    }
    return memvec;
  }

  /**
   * <code>getDimMembers</code> ordered list of members from a dimension
   */
  private Vector getDimMembers(String dim, String memberType)
  {
    // Returns the member values of the named dimension, or null when the name is null, no members
    // are found or an out-of-range error occurs.
    if (dim == null)
      return null;
    try
    {
      Vector memberValues = new Vector();
      for (int i=0;i<dataAccess.getEdgeCount();i++)
      {
        int layerCount = dataAccess.getLayerCount(i);
        int mbrCount = dataAccess.getEdgeExtent(i);
        for (int layer=0;layer<layerCount;layer++)
        {
          Object obj = dataAccess.getLayerMetadata(i,layer,"dimName");
          String dimName = null;
          if (obj != null)
          {
            dimName = obj.toString();
          }
          if (dimName != null && dim.equals(dimName))
          {
            // When member lists are available, the first matching layer answers at once, which can
            // return an empty Vector rather than null.
            if (memberAccess != null)
            {
              Object memObjs[] = memberAccess.getAllMembers(i,layer,"value");
              for (int j=0; j<memObjs.length; j++)
                memberValues.addElement(memObjs[j]);
              return memberValues;
            }
            else
            {
              // Members are walked by extent and those starting on another layer are skipped.
              // Duplicate names are dropped, and matches from several layers or edges are
              // combined.
              for (int j=0;j!=mbrCount;j+=dataAccess.getMemberExtent(i,layer,j))
              {
                if (dataAccess.getMemberStartLayer(i,layer,j) != layer)
                  continue;
                obj = dataAccess.getMemberMetadata(i,layer,j,memberType);
                String valueName = null;
                if (obj != null)
                  valueName = obj.toString();
                if (valueName != null)
                {
                  if (memberValues.indexOf(valueName) == -1)
                    memberValues.addElement(valueName);
                }
              }
            }
          }
        }
      }
      if (memberValues.size() > 0)
        return memberValues;
      return null;
    } catch (EdgeOutOfRangeException exc) {
    } catch (LayerOutOfRangeException exc) {
    } catch (SliceOutOfRangeException exc) { }
    return null;
  }
  
  /**
   * <code>parseDiscriminator</code> parses a Discriminator object to
   * load a QDRDiscriminator or CompositeDiscriminator into the panel.  If
   * a Discriminator is passed in other than one of these two types, then
   * the panel will be in the default mode.
   */
  private boolean parseDiscriminator(Discriminator disc)
  {
    // Walks the discriminator tree recursively, left before right. QDR discriminators are joined
    // into m_compDisc with operator 0, and number-value discriminators into m_valueDisc. Example:
    // Composite(Composite(Q1,Q2),V) puts Q1 in m_qdrDisc, makes m_compDisc Composite(Q1,Q2) and
    // puts V in m_valueDisc.
    if (disc == null)
      return false;
    else if (disc instanceof QDRDiscriminator)         // normal projection
    {
      // The first QDR discriminator stays in m_qdrDisc even after a second one creates the
      // composite; initFromDisc drops it then.
      if (m_qdrDisc == null)
        m_qdrDisc = (QDRDiscriminator)disc;
      else if (m_compDisc == null)
        m_compDisc = new CompositeDiscriminator(m_qdrDisc, disc, 0);
      else
        m_compDisc = new CompositeDiscriminator(m_compDisc, disc, 0);
    }
    else if (disc instanceof NumberValueDiscriminator)   // value discriminator
    {
      // Value discriminators are ignored when setConditions has already built m_valueDisc. Two of
      // them combine into the composite that initFromDisc reads as a range.
      if (!m_valueDiscSet)
      {
        if (m_valueDisc == null)
          m_valueDisc = disc;
        else
          m_valueDisc = new CompositeDiscriminator(m_valueDisc, disc, 0);
      }
    }
    else if (disc instanceof CompositeDiscriminator &&
      parseDiscriminator(((CompositeDiscriminator)disc).getLeft()) &&
      parseDiscriminator(((CompositeDiscriminator)disc).getRight()))
      ;   
    else //if none of these then it can't be handled
      return false;
    // Anything parsed before a failure stays in the fields even though false is returned.
    return true;
  }

  /** 
   * Class QDRMemberPair holds a dimension, its member data and the
   * QDR member type used when updating the composite discriminator.
   */
  private class QDRMemberPair
  {
    /**
     * Carries one dimension update from getDiscriminator to changeCompDisc.
     */
    public QDRMemberPair(String dimension, Object data)
    {
      m_dim = dimension;
      m_data = data;
    }

    public int getType()
    {
      // Type -1 means "not set": String data gives single-member type 0, and any other data,
      // including null, gives list type 3.
      if (m_type == -1)
      {
        if (m_data instanceof String)
          return 0;
        return 3;
      }
      return m_type;
    }
    
    public void setType(int type)
    {
      m_type = type;
    }

    public void setData(Object data)
    {
      m_data = data;
    }

    public Object getData()
    {
      return m_data;
    }

    public String getDimension()
    {
      return m_dim;
    }
    /**
     * Starts at -1 so getType infers the type unless setType was called, as it is for removals
     * with type 1.
     */
    private int m_type = -1;
    private String m_dim = null;
    private Object m_data = null;
  }

  /**
   * <code>changeCompDisc</code> applies the changed member pairs to each
   * QDRDiscriminator in the composite discriminator and rebuilds it as an
   * OR of those QDRDiscriminators.
   */
  private void changeCompDisc(Vector qdrMemPairs)
  {
    // Walks down the left side of the composite, taking the right child at each level and finally
    // the leftmost leaf. Example: Composite(Composite(Q1,Q2),Q3) visits Q3, Q2 and Q1 and yields
    // Composite(Composite(Q3,Q2),Q1).
    if (m_compDisc == null)
      return;
    CompositeDiscriminator compDisc = m_compDisc;
    Discriminator disc = null;
    Discriminator rightDisc = compDisc.getRight();
    while (rightDisc != null)
    {
      // Children that are not QDR discriminators are left out of the rebuilt result.
      if (rightDisc instanceof QDRDiscriminator)
      {
        QDR qdr = ((QDRDiscriminator)rightDisc).getQDR();
        for (int i=0;i<qdrMemPairs.size();i++)  //update qdr
        {
          QDRMemberPair qdrMem = (QDRMemberPair)qdrMemPairs.elementAt(i);
          String dim = qdrMem.getDimension();
          QDRMember qdrMember = qdr.getDimMember(dim);
          // A dimension missing from this QDR is added first so the update has a member to write
          // into.
          if (qdrMember == null)
          {
            qdrMember = new QDRMember();
            qdr.addDimMemberPair(dim, qdrMember);
          }
          qdrMember.setData(qdrMem.getData());
          qdrMember.setType(qdrMem.getType());
          // Type 1 marks a deselected row; the pair is removed right after being set, so the QDR
          // no longer restricts that dimension.
          if (qdrMember.getType() == 1)
            qdr.removeDimMemberPair(dim);
        }
        ((QDRDiscriminator)rightDisc).setSetOperator(4);
        if (disc == null)
          disc = rightDisc;
        else
          disc = new CompositeDiscriminator(disc, rightDisc, 1);
      }
      // compDisc is null only after the leftmost leaf has been processed, which ends the walk.
      if (compDisc == null)
        break;
      if (compDisc.getLeft() instanceof CompositeDiscriminator)
      {
        compDisc = (CompositeDiscriminator)compDisc.getLeft();
        rightDisc = compDisc.getRight();
        continue;
      }
      // The left child is not a composite, so it is the last leaf; clearing compDisc makes the
      // next pass stop after handling it.
      rightDisc = compDisc.getLeft();
      compDisc = null;
    }
    // If no QDR discriminator was found, m_compDisc becomes null.
    m_compDisc = (CompositeDiscriminator)disc;
  }

  /**
   * Working QDR: initHeader and initFromDisc load it, and setDefaultConditions replaces it with an
   * empty one.
   */
  private QDR m_qdr = new QDR();
  /**
   * Composite of QDR discriminators for multi-selection bodies; when set, it takes priority over
   * m_qdrDisc in getDiscriminator.
   */
  private CompositeDiscriminator m_compDisc = null;
  /**
   * Data-value discriminator, a single number condition or a composite range, attached to the
   * result of getDiscriminator.
   */
  private Discriminator m_valueDisc = null;
  /**
   * True once setConditions has built the value discriminator, so parseDiscriminator does not add
   * value discriminators from outside.
   */
  private boolean m_valueDiscSet = false;
  /**
   * Single QDR discriminator, used in header mode and for plain body rules.
   */
  private QDRDiscriminator m_qdrDisc = null;
  /**
   * Help context ID stored by setHelpContextID.
   */
  protected String m_strHelpContextID = null;
  /** help enabled */
  protected boolean              m_bHelpEnabled = false;
}
