// Stand-in for the outside web page node framework interface oracle.cabo.style.StyleContext: a small working replacement.
package oracle.cabo.style;

import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.nls.LocaleContext;

/**
 * What styles are looked up for (locale and browser), with properties by (namespace, key) that
 * code applying styles may keep between applying and restoring them.
 */
public interface StyleContext
{
  public LocaleContext getLocaleContext();

  public Agent getAgent();

  public Object getProperty(String namespace, Object key);

  public void setProperty(String namespace, Object key, Object value);
}
