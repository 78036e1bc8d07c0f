package oracle.dss.util.help;

/**
 * A dialog or panel that names its help topic. A help provider (oracle.bali.ewt.help.HelpProvider)
 * given the object as context shows the topic of getHelpContextID().
 */
public interface HelpContext
{
  /**
   * @return the id of the help topic for this object
   */
  public String getHelpContextID();

  /**
   * Sets the id of the help topic this object names.
   */
  public void setHelpContextID(String id);
}
