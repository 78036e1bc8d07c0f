/*
 * Checks QDR in three ways. Equality and the hash code ignore the order in which dimension-member
 * pairs are added but not the members themselves. A QDR, including a null member and a member
 * list, survives a round trip through XML text. isDimensionOnlyQDR is false when the QDR is empty,
 * true when its only pair has a null member, and false again once a real member is added.
 */
package oracle.dss.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.XMLObjectReader;
import oracle.dss.util.xml.XMLObjectWriter;

import org.junit.Test;

public class QDRTest
{
  /**
   * Builds three pairs, one of them a two-month member list, with Geography as the target. A new
   * instance on every call lets the tests change what they get.
   */
  private static QDR sample()
  {
    QDR qdr = new QDR("Measures");
    qdr.addDimMemberPair("Measures", "Sales");
    qdr.addDimMemberPair("Geography", "Boston");
    Vector months = new Vector();
    months.addElement("Jan");
    months.addElement("Feb");
    qdr.addDimMemberPair("Time", new QDRMember(QDRMember.MEMBER_LIST, months));
    qdr.setTarget(new QDRMember("Geography"));
    return qdr;
  }

  @Test
  public void equalityIgnoresPairOrder()
  {
    // Holds the same pairs in reverse order, using separate but equal member objects, so equality
    // must compare contents.
    QDR other = new QDR("Measures");
    Vector months = new Vector();
    months.addElement("Jan");
    months.addElement("Feb");
    other.addDimMemberPair("Time", new QDRMember(QDRMember.MEMBER_LIST, months));
    other.addDimMemberPair("Geography", "Boston");
    other.addDimMemberPair("Measures", "Sales");
    other.setTarget(new QDRMember("Geography"));

    assertEquals(sample(), other);
    assertEquals(sample().hashCode(), other.hashCode());

    // A second Geography pair with another member makes the two QDRs unequal.
    other.addDimMemberPair("Geography", "Denver");
    assertNotEquals(sample(), other);
  }

  @Test
  public void xmlFormRoundTrip() throws Exception
  {
    QDR qdr = sample();
    // A pair with a null member must be written and read back as null for Product.
    qdr.addDimMemberPair("Product", (QDRMember)null);

    // through the XML text too, as the views save it
    ObjectNode disc = new ObjectNode("QDRDisc");
    // The QDR's container sits in a Holder property of an enclosing object and passes through
    // XMLObjectWriter text and XMLObjectReader.
    ObjectNode holder = new ObjectNode("Holder");
    holder.addContainer(qdr.getXML());
    disc.addProperty(holder);
    XMLObjectWriter writer = new XMLObjectWriter();
    writer.writeObjectNode(disc);
    ObjectNode read = new XMLObjectReader(writer.toString()).readObjectNode();
    // The container is found by its name, QDR, inside the Holder property that was read back.
    ContainerNode node = read.getPropertyValueAsObjectNode("Holder", true).getContainer("QDR");

    // The copy starts empty, so everything it holds comes from setXML.
    QDR copy = new QDR();
    copy.setXML(node);
    assertEquals(qdr, copy);
    assertEquals("Measures", copy.getMeasureDim());
    assertEquals("Sales", copy.getDimMember("Measures").getData());
    assertNull(copy.getDimMember("Product"));
    assertEquals(QDRMember.MEMBER_LIST, copy.getDimMember("Time").getType());
  }

  @Test
  public void dimensionOnlyQDR()
  {
    QDR qdr = new QDR();
    // An empty QDR is not dimension-only.
    assertFalse(qdr.isDimensionOnlyQDR());
    qdr.addDimMemberPair("Geography", (String)null);
    // A single dimension with a null member makes the QDR dimension-only. A pair with a real
    // member then ends that.
    assertTrue(qdr.isDimensionOnlyQDR());
    qdr.addDimMemberPair("Time", "Jan");
    assertFalse(qdr.isDimensionOnlyQDR());
  }
}
