/*
 * Checks QDRDiscriminator against cells whose QDR is placed in a RuleContext under "QDR". cell
 * builds a QDR with a Measures member and a Product member. With operator 4, a QDR naming only
 * Measures=Sales matches every Sales cell whatever its product. With operator 3, a cell matches
 * only when its pairs are the same as the discriminator's.
 */
package oracle.dss.rules.discriminator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.dss.rules.RuleContext;
import oracle.dss.util.QDR;

import org.junit.Test;

public class QDRDiscriminatorTest
{
  private static RuleContext cell(String measure, String product)
  {
    // Each cell's QDR has two pairs, so it always names a product as well as a measure.
    QDR qdr = new QDR("Measures");
    qdr.addDimMemberPair("Measures", measure);
    qdr.addDimMemberPair("Product", product);
    RuleContext context = new RuleContext();
    context.put("QDR", qdr);
    return context;
  }

  @Test
  public void containsMatchesEveryCellOfTheMember()
  {
    // This QDR names only Measures=Sales, with no Product pair.
    QDRDiscriminator sales = new QDRDiscriminator(new QDR("Measures", "Measures", "Sales"), 4);
    assertTrue(sales.isApplicable(cell("Sales", "TV")));
    assertTrue(sales.isApplicable(cell("Sales", "Radio")));
    assertFalse(sales.isApplicable(cell("Costs", "TV")));
  }

  @Test
  public void equalMatchesOnlyTheSameQDR()
  {
    QDR qdr = new QDR("Measures");
    qdr.addDimMemberPair("Measures", "Sales");
    qdr.addDimMemberPair("Product", "TV");
    QDRDiscriminator one = new QDRDiscriminator(qdr, 3);
    assertTrue(one.isApplicable(cell("Sales", "TV")));
    assertFalse(one.isApplicable(cell("Sales", "Radio")));
    // The Sales-only QDR fails under operator 3 against Sales/TV, because the cell carries an
    // extra Product pair.
    assertFalse(new QDRDiscriminator(new QDR("Measures", "Measures", "Sales"), 3).isApplicable(cell("Sales", "TV")));
  }
}
