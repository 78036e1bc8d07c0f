// Stand-in for the outside web page node framework class oracle.cabo.ui.beans.ScriptBean: a small working replacement.
package oracle.cabo.ui.beans;

import oracle.cabo.ui.UIConstants;

/**
 * A script element: inline script text, or a script file given by its source URI.
 */
public class ScriptBean extends BaseWebBean
{
  public ScriptBean()
  {
    super(UIConstants.MARLIN_NAMESPACE, UIConstants.SCRIPT_NAME, null);
  }

  public void setText(String text)
  {
    setAttributeValue(UIConstants.TEXT_ATTR, text);
  }

  public void setSource(String source)
  {
    setAttributeValue(UIConstants.SOURCE_ATTR, source);
  }
}
