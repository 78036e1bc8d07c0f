/*
 * Exposes the title of the X1 axis as an axis-title component keyed by the identity fetched in the
 * constructor. setText keeps the given text in m_text and sends a token-substituted copy to the
 * perspective object. The protected fields hold defaults, and getXML compares the current values
 * against them and writes only what differs unless copyAll is set. setXML restores a saved node
 * through the setters and applies the font last.
 */
package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.TokenSubstitution;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

public class X1Title extends BaseAxisTitle
{
  protected boolean visible;
  protected String text;
  protected int horizontalAlignment;
  protected String fontTypeface;
  protected Color fontColor;
  protected int fontStyle;
  protected int fontSize;
  protected int graphProportionalFontSize;
  protected int textRotation;

  @SuppressWarnings("unchecked")
  public X1Title(Graph grph)
  {
      super(grph);
      m_identObj = ((tdg.PerspectiveBase)m_pfj).getX1Title();
      // The text starts empty, and only setText changes it and the perspective's title string.
      m_text = "";
      m_graph = grph;

      initDefaultValues();
  }

  // Initialize default values.
  private void initDefaultValues() {
    visible = GraphDefaultValues.isX1TitleVisible();
    text = GraphDefaultValues.getX1TitleText();
    horizontalAlignment = GraphDefaultValues.getX1TitleHorizontalAlignment();
    fontTypeface = GraphDefaultValues.getX1TitleFontTypeface();
    fontColor = GraphDefaultValues.getX1TitleFontColor();
    fontStyle = GraphDefaultValues.getX1TitleFontStyle();
    fontSize = GraphDefaultValues.getX1TitleFontSize();
    textRotation = GraphDefaultValues.getX1TitleTextRotation();
    // wordWrapEnabled is not declared in this class, so this default goes into the inherited
    // field.
    wordWrapEnabled = GraphDefaultValues.isX1TitleWordWrapEnabled();
    graphProportionalFontSize = GraphDefaultValues.getX1TitleGraphProportionalFontSize();
  }

  @SuppressWarnings("unchecked")
    public void setText(String text)
  {
     // Null text is logged and ignored, which leaves both m_text and the displayed title
     // unchanged.
     if ((text == null))
     {
      ((oracle.dss.dataView.Dataview)m_graph).getErrorHandler().log("invalid text", getClass().toString(), "setText");
       return;
     }
     m_text = text;
     // The graph's TokenSubstitution parses the text before the title string is set, while m_text
     // keeps the text exactly as it was passed in.
     TokenSubstitution ts = ((oracle.dss.dataView.Dataview)m_graph).getTokenSubstitution();
     ((tdg.PerspectiveBase)m_pfj).setX1TitleString(ts.getParsedString(text));
  }

  protected void setXML(oracle.dss.util.xml.ObjectNode node)
 {
    PropertyNode prop;
    prop = ((BaseObjectNode)node).getProperty("text");
    if (prop != null)
    {
       setText(((PropertyNode)prop).getValueAsString());
    }
    prop = ((BaseObjectNode)node).getProperty("visible");
    if (prop != null)
    {
       setVisible(((PropertyNode)prop).getValueAsBoolean());
    }
    prop = ((BaseObjectNode)node).getProperty("fontSizeAbsolute");
    if (prop != null)
    {
       setFontSizeAbsolute(((PropertyNode)prop).getValueAsBoolean());
    }
    prop = ((BaseObjectNode)node).getProperty("horizontalAlignment");
    if (prop != null)
    {
       setHorizontalAlignment(convertHorizontalAlignmentToInt(((PropertyNode)prop).getValueAsString()));
    }
    prop = ((BaseObjectNode)node).getProperty("textRotation");
    if (prop != null)
    {
       // Here rotation names go through convertTextRotationToInt instead of being matched inline
       // as in X1TickLabel.
       setTextRotation(convertTextRotationToInt(((PropertyNode)prop).getValueAsString()));
    }
    prop = ((BaseObjectNode)node).getProperty("wordWrapEnabled");
    if (prop != null)
    {
       setWordWrapEnabled(((PropertyNode)prop).getValueAsBoolean());
    }
    ObjectNode objNode = node.getPropertyValueAsObjectNode("GraphFont", true);
    if(objNode != null)
       getGraphFont().setXML(objNode);
 }

 protected oracle.dss.util.xml.ObjectNode getXML(boolean copyAll)
 {
    ObjectNode thisNode = new ObjectNode("X1Title");
    boolean changed = false;

    // The text is compared and written using getUnParseText, not read back from the perspective's
    // title string.
    if (copyAll || !text.equals(getUnParseText()))
    {
       ((BaseObjectNode)thisNode).addProperty("text", getUnParseText());
       changed = true;
    }
    if(copyAll || visible != isVisible())
    {
       ((BaseObjectNode)thisNode).addProperty("visible", ((boolean)isVisible()));
       changed = true;
    }
    if(copyAll || m_graph.fontsizeabsolute != isFontSizeAbsolute())
    {
       ((BaseObjectNode)thisNode).addProperty("fontSizeAbsolute", ((boolean)isFontSizeAbsolute()));
       changed = true;
    }
    if(copyAll || horizontalAlignment != getHorizontalAlignment())
    {
       ((BaseObjectNode)thisNode).addProperty("horizontalAlignment", convertHorizontalAlignmentToString(getHorizontalAlignment()));
       changed = true;
    }
    if(copyAll || getTextRotation() != textRotation)
    {
       ((BaseObjectNode)thisNode).addProperty("textRotation", convertTextRotationToString(getTextRotation()));
       changed = true;
    }
    if(copyAll || wordWrapEnabled != isWordWrapEnabled())
    {
       ((BaseObjectNode)thisNode).addProperty("wordWrapEnabled", ((boolean)isWordWrapEnabled()));
       changed = true;
    }
    // The font node is added after the plain properties, and fontColor is passed as is because it
    // is already a Color here.
    ObjectNode xmlFont = getGraphFont().getXML(fontTypeface, fontStyle, fontSize,
                fontColor, graphProportionalFontSize, copyAll);
    if (xmlFont != null)
    {
      thisNode.addProperty(xmlFont);
      changed = true;
    }
    return(changed ? thisNode : null);
  }
}
