/*
 * Checks that ResolutionService.resolveRules merges the formats of rule bundles into an initial
 * format for a given RuleContext. bundle wraps one rule in a RuleBundle, and number builds a
 * context holding one value. One test shows a discriminator deciding whether a rule's format is
 * used, and that the format passed in keeps its values. The other shows that with two bundles the
 * later one overrides the settings it sets and leaves the rest from the earlier one.
 */
package oracle.dss.rules;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import oracle.dss.rules.discriminator.NumberValueDiscriminator;
import oracle.dss.util.format.BaseViewFormat;

import org.junit.Test;

public class ResolutionServiceTest
{
  private static RuleBundle bundle(Rule rule)
  {
    RuleBundle bundle = new RuleBundle();
    bundle.addRule(rule);
    return bundle;
  }

  private static RuleContext number(double value)
  {
    RuleContext context = new RuleContext();
    // The value is stored under "NUMBER_VALUE", the key the number discriminators in these tests
    // read from the context.
    context.put("NUMBER_VALUE", new Double(value));
    return context;
  }

  @Test
  public void valueRuleAppliesOnlyToMatchingContext()
  {
    BaseViewFormat currency = new BaseViewFormat();
    currency.setNumberType(1);
    // With this discriminator the value 150 matches and 50 does not, as the two assertions below
    // show.
    RuleBundle rules = bundle(new DiscriminatorRule(new NumberValueDiscriminator(100, 3), currency));
    BaseViewFormat initial = new BaseViewFormat();

    assertEquals(1, ((BaseViewFormat)ResolutionService.resolveRules(number(150), initial, rules)).getNumberType());
    assertEquals(0, ((BaseViewFormat)ResolutionService.resolveRules(number(50), initial, rules)).getNumberType());
    // The format passed in still has number type 0 after both calls, so resolveRules leaves it
    // unchanged.
    assertEquals(0, initial.getNumberType());
  }

  @Test
  public void laterBundleWins()
  {
    BaseViewFormat first = new BaseViewFormat();
    first.setDecimalDigit(1);
    first.setNumberType(2);
    BaseViewFormat second = new BaseViewFormat();
    second.setDecimalDigit(4);
    Vector bundles = new Vector();
    // Both rules have a null discriminator, and both apply to the context number(1).
    bundles.addElement(bundle(new DiscriminatorRule(null, first)));
    bundles.addElement(bundle(new DiscriminatorRule(null, second)));

    BaseViewFormat result = (BaseViewFormat)ResolutionService.resolveRules(number(1), new BaseViewFormat(), bundles);
    // The decimal digits come from the second bundle (4 over 1); the number type 2 survives from
    // the first because the second never sets it.
    assertEquals(4, result.getDecimalDigit());
    assertEquals(2, result.getNumberType());
  }
}
