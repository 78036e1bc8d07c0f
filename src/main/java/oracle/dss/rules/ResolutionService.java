package oracle.dss.rules;

import java.util.Vector;

/**
 * Resolves rules: starting from a copy of an initial value, the Mergeable of every rule that
 * applies to a context is merged in, bundle after bundle and rule after rule, so that later
 * rules and later bundles win.
 */
public class ResolutionService
{
  private ResolutionService()
  {
  }

  /**
   * Resolves the rules of one bundle.
   *
   * @return the resolved copy of <code>initial</code>, or null if <code>initial</code> is null
   *         or a rule could not be tested
   */
  public static Mergeable resolveRules(RuleContext context, Mergeable initial, RuleBundle bundle)
  {
    // A null bundle is skipped by the loop, so the result is then an unchanged copy of initial.
    Vector bundles = new Vector(1);
    bundles.addElement(bundle);
    return resolveRules(context, initial, bundles);
  }

  /**
   * Resolves the rules of a Vector of RuleBundles, in order.
   *
   * @return the resolved copy of <code>initial</code>, or null if <code>initial</code> is null
   *         or a rule could not be tested
   */
  public static Mergeable resolveRules(RuleContext context, Mergeable initial, Vector bundles)
  {
    if (initial == null)
      return null;
    // The merges below change result in place, so resolution works on a copy and initial is never
    // changed.
    Mergeable result = (Mergeable)initial.clone();
    if (bundles == null)
      return result;
    try
    {
      for (int b = 0; b < bundles.size(); b++)
      {
        RuleBundle bundle = (RuleBundle)bundles.elementAt(b);
        if (bundle == null)
          continue;
        for (int r = 0; r < bundle.getCount(); r++)
        {
          Rule rule = bundle.getRule(r);
          // A rule without a Mergeable is skipped before it is tested, so it can never throw a
          // RuleException.
          if (rule.getFixedMergeable() != null && rule.isApplicable(context))
            result.merge(rule.getFixedMergeable());
        }
      }
    }
    catch (RuleException e)
    {
      // One rule that cannot be tested discards everything merged so far; no partial result is
      // returned.
      return null;
    }
    return result;
  }
}
