package oracle.dss.rules.discriminator;

import oracle.dss.rules.RuleContext;

/**
 * Decides whether a rule applies to a context.
 */
public interface Discriminator
{
  /**
   * @return true if the context matches
   * @throws oracle.dss.rules.RuleException if a context value cannot be tested
   */
  public boolean isApplicable(RuleContext context);
}
