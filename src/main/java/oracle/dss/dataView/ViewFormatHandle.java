package oracle.dss.dataView;

import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.util.format.BaseViewFormat;
import oracle.dss.util.format.BaseViewFormatHandle;

/**
 * A format handle that carries a view's own ViewFormat, preferred by the format manager over
 * the base format.
 */
public class ViewFormatHandle extends BaseViewFormatHandle
{
  protected ViewFormat m_viewFormat;

  /**
   * The view format also serves as the base format.
   */
  public ViewFormatHandle(ViewFormat viewFormat, int runRules)
  {
    super(viewFormat, runRules);
    m_viewFormat = viewFormat;
  }

  /**
   * The base format is passed to the base class. The view format is kept separately.
   */
  public ViewFormatHandle(ViewFormat viewFormat, BaseViewFormat baseFormat, int runRules)
  {
    super(baseFormat, runRules);
    m_viewFormat = viewFormat;
  }

  /**
   * @return the view's format, or null when only a base format is carried
   */
  public BaseViewFormat getViewFormat()
  {
    return m_viewFormat;
  }
}
