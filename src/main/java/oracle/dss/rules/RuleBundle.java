package oracle.dss.rules;

import java.util.Vector;

/**
 * An ordered list of rules. When rules are resolved, a later rule overrides an earlier one
 * where both apply.
 */
public class RuleBundle implements Cloneable
{
  public RuleBundle()
  {
  }

  /**
   * Adds a rule at the end of the bundle.
   */
  public void addRule(Rule rule)
  {
    // Null rules are dropped, so getRule never yields null to the resolution loop.
    if (rule != null)
      m_rules.addElement(rule);
  }

  public int getCount()
  {
    return m_rules.size();
  }

  public Rule getRule(int index)
  {
    // An index outside 0 to getCount() - 1 throws ArrayIndexOutOfBoundsException.
    return (Rule)m_rules.elementAt(index);
  }

  /**
   * Removes every rule that applies to the context. When <code>mergeable</code> is given, only
   * the applying rules whose Mergeable is of its class are removed; with null every applying
   * rule goes.
   *
   * @throws RuleException if a rule cannot be tested against the context
   */
  public void removeRulesThatApply(RuleContext context, Mergeable mergeable)
  {
    // Walks backwards so that removing element i does not shift the rules still to be visited.
    for (int i = m_rules.size() - 1; i >= 0; i--)
    {
      Rule rule = (Rule)m_rules.elementAt(i);
      // The class must match exactly: a subclass does not count. A rule without a Mergeable is
      // kept.
      if (mergeable != null && (rule.getFixedMergeable() == null ||
          rule.getFixedMergeable().getClass() != mergeable.getClass()))
        continue;
      // If this throws, the rules at higher indices are already removed and stay removed.
      if (rule.isApplicable(context))
        m_rules.removeElementAt(i);
    }
  }

  /**
   * Returns a copy holding copies of the rules, so that neither adding rules to the copy nor
   * merging into its rules changes this bundle.
   */
  public Object clone()
  {
    RuleBundle bundle = new RuleBundle();
    for (int i = 0; i < m_rules.size(); i++)
      bundle.m_rules.addElement(((Rule)m_rules.elementAt(i)).clone());
    return bundle;
  }

  private Vector m_rules = new Vector();
}
