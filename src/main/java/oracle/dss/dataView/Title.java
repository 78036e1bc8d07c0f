package oracle.dss.dataView;

/**
 * The title of a desktop view (component ID 6, "DataviewTitle").
 */
public class Title extends BaseTitle
{
  /**
   * Creates a title with empty text.
   */
  public Title(Dataview dataView)
  {
    this("", dataView);
  }

  public Title(String text, Dataview dataView)
  {
    super(text, dataView);
  }

  /**
   * The component ID that identifies the title among the view's components.
   */
  public int getID()
  {
    return 6;
  }

  public String getComponentName()
  {
    return "DataviewTitle";
  }
}
