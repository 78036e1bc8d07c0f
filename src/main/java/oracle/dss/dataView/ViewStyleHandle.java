package oracle.dss.dataView;

import oracle.dss.rules.Mergeable;

/**
 * A style together with how the rules are run for it: the style managers hand it back from the
 * data source's style information.
 */
public class ViewStyleHandle
{
  /** Do not run the rules for this style. */
  public static final int RUN_RULES_NONE = 0;
  /** Run the rules and merge their result over this style. */
  public static final int RUN_RULES_MERGE = 1;

  protected Mergeable m_viewStyle;
  protected int m_runRules;

  /**
   * runRules is stored as given; only RUN_RULES_NONE and RUN_RULES_MERGE are defined.
   */
  public ViewStyleHandle(Mergeable viewStyle, int runRules)
  {
    m_viewStyle = viewStyle;
    m_runRules = runRules;
  }

  public Mergeable getViewStyle()
  {
    return m_viewStyle;
  }

  public int getRunRulesForViewStyle()
  {
    return m_runRules;
  }
}
