package oracle.dss.util.format;

/**
 * A format that a data source gives for a cell (its "dataViewFormat" value), with a flag that
 * says whether the view's format rules still run on top of it.
 */
public class BaseViewFormatHandle
{
  public BaseViewFormatHandle()
  {
  }

  /**
   * @param format the cell's format
   * @param runRules 0 to use the format without running any rules, any other value to run the
   *        rules after merging the format
   */
  public BaseViewFormatHandle(BaseViewFormat format, int runRules)
  {
    // A null format is kept as given.
    m_format = format;
    m_runRules = runRules;
  }

  public BaseViewFormat getBaseViewFormat()
  {
    return m_format;
  }

  /**
   * @return 0 to use the format without running any rules, any other value to run them
   */
  public int getRunRulesForViewFormat()
  {
    return m_runRules;
  }

  private BaseViewFormat m_format;
  /**
   * Defaults to 1, so a handle built without arguments runs the rules; its format stays null.
   */
  private int m_runRules = 1;
}
