package oracle.dss.rules;

/**
 * A rule: a Mergeable that is merged into the result of a resolution wherever the rule applies.
 */
public abstract class Rule implements Cloneable
{
  protected Rule(Mergeable fixedMergeable)
  {
    m_fixedMergeable = fixedMergeable;
  }

  /**
   * @return true if the rule applies to the context
   * @throws RuleException if a context value cannot be tested
   */
  public abstract boolean isApplicable(RuleContext context);

  /**
   * @return the Mergeable this rule contributes where it applies
   */
  public Mergeable getFixedMergeable()
  {
    return m_fixedMergeable;
  }

  /**
   * The ID links the rule to the UIFormat that created it.
   */
  public long getID()
  {
    return m_id;
  }

  public void setID(long id)
  {
    m_id = id;
  }

  /**
   * Returns a copy of the rule with its own copy of the Mergeable, so that merging into the
   * copy's Mergeable leaves this rule unchanged.
   */
  public Object clone()
  {
    try
    {
      // super.clone() copies fields shallowly. Without the copy below, the two rules would share
      // one Mergeable.
      Rule rule = (Rule)super.clone();
      if (m_fixedMergeable != null)
        rule.m_fixedMergeable = (Mergeable)m_fixedMergeable.clone();
      return rule;
    }
    catch (CloneNotSupportedException e)
    {
      // Not reached for Rule itself, since it implements Cloneable.
      return null;
    }
  }

  protected Mergeable m_fixedMergeable;
  /**
   * Stays -1 until setID is called.
   */
  protected long m_id = -1L;
}
