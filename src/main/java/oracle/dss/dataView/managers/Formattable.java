package oracle.dss.dataView.managers;

/**
 * A view or view component whose values are formatted with a ViewFormat.
 */
public interface Formattable
{
  /**
   * The format used for these values; setViewFormat replaces it.
   */
  public ViewFormat getViewFormat();

  public void setViewFormat(ViewFormat viewFormat);
}
