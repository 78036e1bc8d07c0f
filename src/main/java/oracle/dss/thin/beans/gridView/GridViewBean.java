package oracle.dss.thin.beans.gridView;

import oracle.cabo.ui.beans.BaseWebBean;
import oracle.dss.thin.beans.BIConstants;
import oracle.dss.thin.beans.CaboUtils;

/**
 * Base of the page nodes of the grid views (crosstab, table): a node of the thin beans'
 * namespace whose renderer is registered by CaboUtils.registerBIBeanRenderers.
 */
public class GridViewBean extends BaseWebBean
{
  /**
   * @param localName the local name of the node, which selects its renderer
   * @param id the id of the node, or null
   */
  public GridViewBean(String localName, String id)
  {
    super(BIConstants.BI_NAMESPACE, localName, id);
    // Runs on every construction, so a node finds its renderer even if no other bean has
    // registered the renderers yet.
    CaboUtils.registerBIBeanRenderers();
  }
}
