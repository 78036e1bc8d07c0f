package oracle.dss.thin.beans.crosstab;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.data.BoundValue;
import oracle.dss.thin.beans.BIConstants;
import oracle.dss.thin.beans.gridView.GridViewBean;

/**
 * Thin bean whose only own attribute is the crosstab, stored under the key shared through
 * BIConstants.
 */
public class CrosstabBean extends GridViewBean
{
  public CrosstabBean()
  {
    super("crosstab", null);
  }

  /**
   * Takes any Object, unlike the typed setters, so a bound value or a crosstab can be given at
   * construction.
   */
  public CrosstabBean(Object crosstab)
  {
    super("crosstab", null);
    setAttributeValue(CROSSTAB_ATTR, crosstab);
  }

  /**
  Sets the Crosstab attribute to a bound value.
  */
  public final void setCrosstab(BoundValue value)
  {
    setAttributeValue(CROSSTAB_ATTR, value);
  }

  /**
  Sets the Crosstab attribute.
  */
  public final void setCrosstab(ThinCrosstab value)
  {
    setAttributeValue(CROSSTAB_ATTR, value);
  }

  /**
  Returns the Crosstab attribute.
  */
  public final Object getCrosstab()
  {
    return getAttributeValue(CROSSTAB_ATTR);
  }
  
  /** Attribute Key Definitions */
  /** Attribute key for the Crosstab attribute.
  */
  public static final AttributeKey CROSSTAB_ATTR = BIConstants.CROSSTAB_ATTR;



}
