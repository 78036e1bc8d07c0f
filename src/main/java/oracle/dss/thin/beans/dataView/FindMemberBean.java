/*
 * Wraps a FindMember object as the single attribute of a UI bean with the "findMember" element
 * name. Each constructor calls CaboUtils.registerBIBeanRenderers first.
 */
package oracle.dss.thin.beans.dataView;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.dss.thin.beans.BIConstants;
import oracle.dss.thin.beans.CaboUtils;

public class FindMemberBean extends BaseWebBean
{
  public FindMemberBean()
  {
    super("http://xmlns.oracle.com/bibeans", "findMember", null);
    CaboUtils.registerBIBeanRenderers();
  }

  public FindMemberBean(Object fm)
  {
    super("http://xmlns.oracle.com/bibeans", "findMember", null);
    CaboUtils.registerBIBeanRenderers();
    setAttributeValue(FIND_MEMBER_ATTR, fm);
  }

  public final void setFindMember(FindMember fm)
  {
    setAttributeValue(FIND_MEMBER_ATTR, fm);
  }

  /**
   * Returns Object because the constructor and both setters store different types under one key.
   */
  public final Object getFindMember()
  {
    return getAttributeValue(FIND_MEMBER_ATTR);
  }

  public final void setFindMember(BoundValue bBean)
  {
    setAttributeValue(FIND_MEMBER_ATTR, bBean );
  }

  public static final AttributeKey FIND_MEMBER_ATTR = BIConstants.FIND_MEMBER_ATTR;
}
