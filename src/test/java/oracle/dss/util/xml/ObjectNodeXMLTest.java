/*
 * Builds a tree of ObjectNode properties, writes it with XMLObjectWriter, parses the text back
 * with XMLObjectReader, and checks that each value survives. It also checks that malformed XML and
 * reading an absent property's value raise their exceptions. tree() builds the fixture and check()
 * asserts on it, so the two must change together.
 */
package oracle.dss.util.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Enumeration;

import org.junit.Test;

public class ObjectNodeXMLTest
{
  private static ObjectNode tree()
  {
    ObjectNode root = new ObjectNode("Crosstab");
    // Holds angle brackets, an ampersand, quotes and a newline, so the round trip tests escaping
    // of XML-special text.
    root.addProperty("Title", "Sales <2024> & \"Costs\"\nline two");
    root.addProperty("Width", 120);
    root.addProperty("Ratio", 0.25);
    root.addProperty("Visible", true);
    // check() expects this property to exist after parsing, with a null string value.
    root.addProperty("Empty", (String)null);

    ObjectNode header = new ObjectNode("ColumnHeader");
    header.addProperty("Font", "Dialog");
    // This property is added without a name, and check() finds it by the child node's own name,
    // ColumnHeader.
    root.addProperty(header);

    ObjectNode disc = new ObjectNode("NumValDisc");
    disc.addProperty("num", 5);
    // check() shows that the two-argument getPropertyValueAsObjectNode("disc", true) returns a
    // holder whose value is this node. The one-argument form returns NumValDisc directly.
    root.addProperty("disc", disc);

    ContainerNode bundle = new ContainerNode("ColBundle");
    bundle.addProperty("Count", 2);
    for (int i = 0; i < 2; i++)
    {
      ObjectNode rule = new ObjectNode("SizingDiscRule");
      rule.addProperty("ColW", 10 * (i + 1));
      // check() expects ColW 10 and then 20, so contained objects must come back in the order they
      // were added.
      bundle.addContainedObject(rule);
    }
    root.addContainer(bundle);
    return root;
  }

  private static void check(ObjectNode root)
  {
    assertEquals("Crosstab", root.getName());
    assertEquals("Sales <2024> & \"Costs\"\nline two", root.getProperty("Title").getValueAsString());
    assertEquals(120, root.getProperty("Width").getValueAsInteger());
    assertEquals(0.25, root.getProperty("Ratio").getValueAsDouble(), 0.0);
    assertTrue(root.getProperty("Visible").getValueAsBoolean());
    assertNotNull(root.getProperty("Empty"));
    assertNull(root.getProperty("Empty").getValueAsString());

    ObjectNode header = root.getPropertyValueAsObjectNode("ColumnHeader", true);
    assertEquals("ColumnHeader", header.getName());
    assertEquals("Dialog", header.getProperty("Font").getValueAsString());

    ObjectNode holder = root.getPropertyValueAsObjectNode("disc", true);
    ObjectNode disc = holder.getPropertyValueAsObjectNode();
    assertEquals("NumValDisc", disc.getName());
    assertEquals(5, disc.getProperty("num").getValueAsInteger());
    assertEquals("NumValDisc", root.getPropertyValueAsObjectNode("disc").getName());

    ContainerNode bundle = root.getContainer("ColBundle");
    assertEquals(2, bundle.getProperty("Count").getValueAsInteger());
    Enumeration e = bundle.getContainedObject("SizingDiscRule");
    assertEquals(10, ((ObjectNode)e.nextElement()).getProperty("ColW").getValueAsInteger());
    assertEquals(20, ((ObjectNode)e.nextElement()).getProperty("ColW").getValueAsInteger());
    assertFalse(e.hasMoreElements());
    // A container that was never added gives null rather than an exception.
    assertNull(root.getContainer("RowBundle"));
  }

  @Test
  public void treeSurvivesWriteAndParse() throws Exception
  {
    XMLObjectWriter writer = new XMLObjectWriter();
    writer.setIndentMode(1);
    writer.writeObjectNode(tree());
    // The writer's text output is the only link between writing and reading here.
    check(new XMLObjectReader(writer.toString()).readObjectNode());
  }

  @Test(expected = BIParseException.class)
  public void brokenTextIsAParseError() throws Exception
  {
    // The Property element is never closed before </Object>, so the text is not well formed.
    new XMLObjectReader("<Object name=\"x\"><Property name=\"a\"></Object>").readObjectNode();
  }

  @Test(expected = NoSuchPropertyException.class)
  public void missingPropertyValueIsReported() throws Exception
  {
    // Reading the value of a property that was never added throws NoSuchPropertyException.
    new ObjectNode("x").getPropertyValueAsString("absent");
  }
}
