// Stand-in for the outside web page node framework class oracle.cabo.ui.beans.RawTextBean: a small working replacement.
package oracle.cabo.ui.beans;

import oracle.cabo.ui.UIConstants;

/**
 * Text written to the page as it is, without escaping.
 */
public class RawTextBean extends BaseWebBean
{
  public RawTextBean(String text)
  {
    super(UIConstants.MARLIN_NAMESPACE, UIConstants.RAW_TEXT_NAME, null);
    setText(text);
  }

  public void setText(String text)
  {
    setAttributeValue(UIConstants.TEXT_ATTR, text);
  }
}
