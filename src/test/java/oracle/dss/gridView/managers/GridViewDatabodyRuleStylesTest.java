package oracle.dss.gridView.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;
import java.util.Vector;

import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.rules.DiscriminatorRule;
import oracle.dss.rules.RuleBundle;
import oracle.dss.rules.discriminator.QDRDiscriminator;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.util.DataAccess;

import org.junit.Test;

public class GridViewDatabodyRuleStylesTest
{
  // A cell rule made as the web test page makes it (the cell's QDR with flag 0, set operator 4)
  // styles that cell, with the data on a page (Sales, All Products), and leaves the others
  @Test
  public void cellRuleStylesMatchingCellOnPagedData() throws Exception
  {
    ThinCrosstab crosstab = new ThinCrosstab();
    crosstab.resetToDefault(2);
    DataAccess data = crosstab.getModel().getDataAccess();
    // The page edge holds two layers, which the cell's QDR must also carry for the rule to match.
    assertEquals(2, data.getLayerCount(2));

    ViewStyle red = new ViewStyle();
    red.setBackground(Color.red);
    RuleBundle bundle = new RuleBundle();
    // The rule's QDR is taken from the cell at row 1, column 2.
    bundle.addRule(new DiscriminatorRule(new QDRDiscriminator(data.getValueQDR(1, 2, 0), 4), red));
    Vector bundles = new Vector();
    bundles.addElement(bundle);
    GridViewDatabodyRuleStyles styles = (GridViewDatabodyRuleStyles)crosstab.getGridViewDatabodyStyleManager();
    styles.setBundles(crosstab, bundles);

    ViewStyle plain = new ViewStyle();
    plain.setBackground(Color.white);
    // The same row and column as the rule's QDR give red over the plain white. Column 3 of the
    // same row must not.
    assertEquals(Color.red,
      styles.getDataStyle(crosstab, data.getValue(1, 2, "unformatted"), plain, 1, 2, null).getBackground());
    assertNotEquals(Color.red,
      styles.getDataStyle(crosstab, data.getValue(1, 3, "unformatted"), plain, 1, 3, null).getBackground());
  }
}
