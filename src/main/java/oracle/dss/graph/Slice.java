package oracle.dss.graph;

import oracle.dss.dataView.Dataview;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.PerspectiveBase;
import tdg.draw.IdentObj;

/**
 * Defines and manages the major attributes of slices in a Pie graph.
 */
public class Slice extends BaseDataComponent implements LabelPosition
{

  /**
   * Holds the default label position, used only as the comparison baseline in getXML; the live
   * value is kept by the renderer.
   */
  protected int labelPosition = GraphDefaultValues.getLabelPosition();

  public Slice(Graph g, IdentObj ident)
  {
    super(g, ident);
  }

  /**
   * This method returns the label position of all the Pie Slices in this pie graph.
   *
   * @return int The label display mode.
   */
  public int getLabelPosition()
  {
    // The position is read from the renderer for the whole pie, so every Slice instance reports
    // the same value.
    return ((PerspectiveBase)m_pfj).getPieFeelerTextDisplay();
  }

  /**
   * This method determines how the label of all the Pie Slices of this pie graph will be
   * displayed.
   *
   * @param position The new label display mode (0 to 3).
   */
  public void setLabelPosition( int position)
  {
    // Values 0 to 3 are accepted; anything else is logged and the current position stays.
    if( ( position < 0 ) || (position > 3) )
    {
      ((Dataview)m_graph).getErrorHandler().log("invalid label position",
                                "oracle.dss.graph.Slice",
                                "setLabelPosition(int position)");
    }else ((PerspectiveBase)m_pfj).setPieFeelerTextDisplay( position );
  }


  protected String convertLabelPositionToString(int position)
  {
    // Unknown ints are written as the outside-with-feeler name, which reads back as 1.
    String s = "LP_OUTSIDE_WITH_FEELER";

    switch (position)
    {
      case 0 : s = "LP_NO_LABELS";             break;
      case 1 : s = "LP_OUTSIDE_WITH_FEELER";   break;
      case 2 : s = "LP_OUTSIDE_WITHOUT_FEELER";break;
      case 3 : s = "LP_INSIDE";                break;
      default: s = "LP_OUTSIDE_WITH_FEELER";   break;
    }

    return s;
  }

  protected int convertLabelPositionToInt(String s)
  {
    // An unknown name gives -1, which setLabelPosition rejects with a log message, leaving the
    // position unchanged.
    int intval = -1;

    if (s.equals("LP_NO_LABELS"))
      intval = 0;
    else if (s.equals("LP_OUTSIDE_WITH_FEELER"))
      intval = 1;
    else if (s.equals("LP_OUTSIDE_WITHOUT_FEELER"))
      intval = 2;
    else if (s.equals("LP_INSIDE"))
      intval = 3;

    return intval;
  }




  /**
   * The protected method is for the import export mechanism to set this bean with
   * the information containined in the ObjectNode
   * @param objNode The ObjectNode containning the configuration information for this bean.
   */
  protected void setXML(ObjectNode objNode)
  {
    // the labelPosition may be absent
    PropertyNode pnode = objNode.getProperty("labelPosition");
    // A null value from getValueAsString would throw in convertLabelPositionToInt, since it calls
    // equals on the string.
    if (pnode != null)
      this.setLabelPosition(this.convertLabelPositionToInt(pnode.getValueAsString()));
  }


  /**
   * The protected method is for the import export mechanism to store the information
   * this bean into the ObjectNode
   * @param preserveOverride if true, preserve override information
   * @return An ObjectNode of the slice attributes
   */
  protected ObjectNode getXML(boolean preserveOverride)
  {
    ObjectNode columnNode = new ObjectNode("Slice");
    boolean somethingChanged = false;

    // The live position is compared with the default so that only a changed value is exported,
    // unless preserveOverride forces it.
    if ( preserveOverride || this.labelPosition != this.getLabelPosition())
    {
      columnNode.addProperty("labelPosition",
                    convertLabelPositionToString(this.getLabelPosition()));
      somethingChanged = true;
    }

    if (somethingChanged)
      return columnNode;
    else
      return null;
  }
}
