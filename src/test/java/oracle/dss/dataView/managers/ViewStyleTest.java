/*
 * Tests that merging one ViewStyle into another overwrites only the properties set on the second
 * style. It also tests that the merged result survives being turned into XML text and parsed back.
 * The second test chains merge, getXML, XMLObjectWriter, XMLObjectReader and setXML, so a break in
 * any one of these steps fails it.
 */
package oracle.dss.dataView.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.XMLObjectReader;
import oracle.dss.util.xml.XMLObjectWriter;

import org.junit.Test;

public class ViewStyleTest
{
  /** A style merged with another keeps the second's set properties and the rest of the first. */
  @Test
  public void mergeTakesSetPropertiesOfSecond() throws Exception
  {
    ViewStyle first = new ViewStyle();
    first.setBackground(Color.red);
    first.setFontSize(14);
    first.setUnderline(true);

    ViewStyle second = new ViewStyle();
    second.setBackground(Color.green);
    second.setForeground(Color.blue);

    // merge changes first in place; second set only background and foreground, so red becomes
    // green, while font size 14 and underline from first must remain.
    first.merge(second);

    assertEquals(Color.green, first.getBackground());
    assertEquals(Color.blue, first.getForeground());
    assertEquals(14, first.getFontSize());
    assertTrue(first.isUnderline());
  }

  /** The merged style survives its XML written as text and parsed back. */
  @Test
  public void mergedStyleSurvivesXmlRoundTrip() throws Exception
  {
    ViewStyle first = new ViewStyle();
    first.setBackground(Color.red);
    first.setFontSize(14);
    ViewStyle second = new ViewStyle();
    second.setForeground(Color.blue);
    first.merge(second);

    XMLObjectWriter writer = new XMLObjectWriter();
    writer.writeObjectNode(first.getXML(false));
    // Writing the node to a string and reading it back tests the text form, not just the in-memory
    // ObjectNode.
    ObjectNode node = new XMLObjectReader(writer.toString()).readObjectNode();

    ViewStyle read = new ViewStyle();
    // setXML returns true when it accepted the node; the empty string and 0 are passed as they
    // stand.
    assertTrue(read.setXML(node, "", 0));
    assertEquals(Color.red, read.getBackground());
    assertEquals(Color.blue, read.getForeground());
    assertEquals(14, read.getFontSize());
    // The used flags tell which properties were carried: foreground came in through the merge, and
    // underline was set on neither style, so it stays unused.
    assertTrue(read.isForegroundUsed());
    assertFalse(read.isUnderlineUsed());
  }
}
