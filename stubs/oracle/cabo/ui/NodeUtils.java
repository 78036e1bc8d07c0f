// Stand-in for the outside web page node framework class oracle.cabo.ui.NodeUtils: a small working replacement.
package oracle.cabo.ui;

/**
 * Helpers on nodes.
 */
public class NodeUtils
{
  private NodeUtils()
  {
  }

  /**
   * Sets the text and the access key of a node from a label whose access key is marked with a
   * leading '&amp;', as in "&amp;Go"; "&amp;&amp;" stands for a plain '&amp;'. A label without
   * marker sets the text only.
   */
  public static void setTextAndAccessKey(MutableUINode node, String textWithAccessKey)
  {
    if (textWithAccessKey == null)
    {
      node.setAttributeValue(UIConstants.TEXT_ATTR, null);
      return;
    }

    StringBuffer text = new StringBuffer(textWithAccessKey.length());
    Character accessKey = null;
    int length = textWithAccessKey.length();
    for (int i = 0; i < length; i++)
    {
      char c = textWithAccessKey.charAt(i);
      if (c == '&' && i + 1 < length)
      {
        char next = textWithAccessKey.charAt(++i);
        if (next != '&' && accessKey == null)
          accessKey = Character.valueOf(next);
        text.append(next);
      }
      else
        text.append(c);
    }

    node.setAttributeValue(UIConstants.TEXT_ATTR, text.toString());
    node.setAttributeValue(UIConstants.ACCESS_KEY_ATTR, accessKey);
  }
}
