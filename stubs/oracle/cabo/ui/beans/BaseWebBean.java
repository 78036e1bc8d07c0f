// Stand-in for the outside web page node framework class oracle.cabo.ui.beans.BaseWebBean: a small working replacement.
package oracle.cabo.ui.beans;

import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.UIConstants;

/**
 * Base of the web beans: a node with the HTML attributes every bean may carry (id, style class,
 * inline style, short description as tooltip, onclick script, no wrapping).
 */
public class BaseWebBean extends BaseMutableUINode
{
  public BaseWebBean(String namespaceURI, String localName, String id)
  {
    super(namespaceURI, localName);
    if (id != null)
      setID(id);
  }

  public void setID(String id)
  {
    setAttributeValue(UIConstants.ID_ATTR, id);
  }

  public void setStyleClass(String styleClass)
  {
    setAttributeValue(UIConstants.STYLE_CLASS_ATTR, styleClass);
  }

  public void setInlineStyle(CSSStyle inlineStyle)
  {
    setAttributeValue(UIConstants.INLINE_STYLE_ATTR, inlineStyle);
  }

  public void setShortDesc(String shortDesc)
  {
    setAttributeValue(UIConstants.SHORT_DESC_ATTR, shortDesc);
  }

  public void setOnClick(String onClick)
  {
    setAttributeValue(UIConstants.ON_CLICK_ATTR, onClick);
  }

  /**
   * When true the content of the bean is kept on one line.
   */
  public void setWrappingDisabled(boolean wrappingDisabled)
  {
    setAttributeValue(UIConstants.WRAPPING_DISABLED_ATTR, Boolean.valueOf(wrappingDisabled));
  }
}
