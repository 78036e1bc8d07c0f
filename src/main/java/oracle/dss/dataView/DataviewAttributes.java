package oracle.dss.dataView;

/**
 * The settings of a view saved in its XML by DataviewXML.
 */
public interface DataviewAttributes
{
  /**
   * DataviewXML saves this setting, leaving it out when it equals the default.
   */
  public boolean isDrillingEnabled();

  public void setDrillingEnabled(boolean enabled);
}
