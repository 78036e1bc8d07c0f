/*
 * Checks CompositeDiscriminator, which joins two number discriminators with an operator code: 0 in
 * the first test and 1 in the second. The helper number puts a value into a RuleContext under
 * "NUMBER_VALUE". The assertions show the code 0 acting as AND and the code 1 acting as OR.
 */
package oracle.dss.rules.discriminator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.dss.rules.RuleContext;

import org.junit.Test;

public class CompositeDiscriminatorTest
{
  private static RuleContext number(double value)
  {
    RuleContext context = new RuleContext();
    context.put("NUMBER_VALUE", new Double(value));
    return context;
  }

  @Test
  public void andMatchesWhereBothMatch()
  {
    // between 10 and 20: >= 10 AND <= 20
    Discriminator between = new CompositeDiscriminator(new NumberValueDiscriminator(10, 4),
                                                       new NumberValueDiscriminator(20, 2), 0);
    // The bounds 10 and 20 both match, so both ends of the range are included; 9 and 21, one step
    // outside, do not match.
    assertTrue(between.isApplicable(number(10)));
    assertTrue(between.isApplicable(number(20)));
    assertFalse(between.isApplicable(number(21)));
    assertFalse(between.isApplicable(number(9)));
  }

  @Test
  public void orMatchesWhereEitherMatches()
  {
    // 5 satisfies the first part and 25 the second, while 15 satisfies neither, so only 15 is
    // rejected.
    Discriminator outside = new CompositeDiscriminator(new NumberValueDiscriminator(10, 1),
                                                       new NumberValueDiscriminator(20, 3), 1);
    assertTrue(outside.isApplicable(number(5)));
    assertTrue(outside.isApplicable(number(25)));
    assertFalse(outside.isApplicable(number(15)));
  }
}
