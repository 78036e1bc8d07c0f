package oracle.dss.rules;

import oracle.dss.rules.discriminator.Discriminator;

/**
 * A rule that applies wherever its discriminator matches the context. A rule without a
 * discriminator applies everywhere.
 */
public class DiscriminatorRule extends Rule
{
  public DiscriminatorRule(Discriminator discriminator, Mergeable mergeable)
  {
    super(mergeable);
    m_discriminator = discriminator;
  }

  public Discriminator getDiscriminator()
  {
    return m_discriminator;
  }

  public boolean isApplicable(RuleContext context)
  {
    if (m_discriminator == null)
      return true;
    // The context is passed on as it is; the discriminator decides how a null context is handled.
    return m_discriminator.isApplicable(context);
  }

  /**
   * This field is set only in the constructor, so a rule's scope does not change.
   */
  private Discriminator m_discriminator;
}
