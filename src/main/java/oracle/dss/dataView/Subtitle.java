package oracle.dss.dataView;

/**
 * The subtitle of a desktop view (component ID 7, "DataviewSubtitle").
 */
public class Subtitle extends BaseTitle
{
  /**
   * Creates a subtitle with empty text.
   */
  public Subtitle(Dataview dataView)
  {
    this("", dataView);
  }

  public Subtitle(String text, Dataview dataView)
  {
    super(text, dataView);
  }

  /**
   * The component ID that identifies the subtitle among the view's components.
   */
  public int getID()
  {
    return 7;
  }

  public String getComponentName()
  {
    return "DataviewSubtitle";
  }
}
