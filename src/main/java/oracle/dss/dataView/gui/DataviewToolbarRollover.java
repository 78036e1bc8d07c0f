package oracle.dss.dataView.gui;

/**
 * A tool bar tool whose buttons can show rollover icons.
 */
public interface DataviewToolbarRollover
{
  /**
   * @param enable true to use the rollover icons, false for the plain ones
   */
  public void setRolloverIconEnabled(boolean enable);
}
