package oracle.dss.dataView;

import oracle.dss.rules.RuleBundle;

/**
 * A manager that keeps a bundle of rules made through a view's user interface.
 */
public interface UIBundle
{
  public RuleBundle getUIBundle();

  /**
   * Takes the bundle together with the view its rules were made through.
   */
  public void setUIBundle(DataviewCommon view, RuleBundle bundle);
}
