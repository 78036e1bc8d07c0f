/*
 * Builds the page items token for one view by joining, with ", ", each page-edge layer's current
 * member label. It uses the short name, or the value when there is none. A missing view, model or
 * data access gives an empty string.
 */
package oracle.dss.dataView;

import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;

/**
 * TokenSubstitution for one view: the page items token gives the labels of the members the
 * view's page edge shows, read through the view's model.
 */
public class TokenSubstitutionAdapter extends TokenSubstitution
{
  protected DataviewCommon m_view;

  public TokenSubstitutionAdapter(DataviewCommon view)
  {
    m_view = view;
  }

  protected String getPageItems()
  {
    if (m_view == null || m_view.getModel() == null)
      return "";
    DataAccess da = m_view.getModel().getDataAccess();
    if (da == null)
      return "";
    StringBuffer b = new StringBuffer();
    try
    {
      int layers = da.getLayerCount(2);
      // Every layer is read at the one current slice. For example, layers labelled "East" and "Q1"
      // give "East, Q1".
      int slice = da.getEdgeCurrentSlice(2);
      for (int layer = 0; layer < layers; layer++)
      {
        Object label = da.getMemberMetadata(2, layer, slice, "shortName");
        if (label == null)
          label = da.getMemberMetadata(2, layer, slice, "value");
        // A member with neither label is skipped, so no empty entry or doubled separator appears.
        if (label == null)
          continue;
        if (b.length() > 0)
          b.append(", ");
        b.append(label);
      }
    }
    catch (DataException e)
    {
      // On a data error the labels gathered so far are still returned. The error is logged only
      // when the view has an error handler.
      if (m_view.getErrorHandler() != null)
        m_view.getErrorHandler().log("page items are not available", getClass().getName(), "getPageItems()");
    }
    return b.toString();
  }
}
