// Stand-in for the outside web page node framework class oracle.cabo.ui.beans.StyledTextBean: a small working replacement.
package oracle.cabo.ui.beans;

import oracle.cabo.ui.UIConstants;

/**
 * Text in a style class. With a destination it is a link; with a labeled node ID it is the label
 * of that form field. Children (scripts, for example) are written before the text.
 */
public class StyledTextBean extends BaseWebBean
{
  public StyledTextBean()
  {
    super(UIConstants.MARLIN_NAMESPACE, UIConstants.STYLED_TEXT_NAME, null);
  }

  public StyledTextBean(String text, String styleClass)
  {
    this();
    setText(text);
    setStyleClass(styleClass);
  }

  public void setText(String text)
  {
    setAttributeValue(UIConstants.TEXT_ATTR, text);
  }

  public String getText()
  {
    return getStringAttribute(UIConstants.TEXT_ATTR);
  }

  /**
   * The ID of the form field this text labels.
   */
  public void setLabeledNodeID(String id)
  {
    setAttributeValue(UIConstants.LABELED_NODE_ID_ATTR, id);
  }
}
