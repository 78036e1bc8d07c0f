package oracle.dss.dataView;

/**
 * The footnote of a desktop view (component ID 8, "DataviewFootnote").
 */
public class Footnote extends BaseTitle
{
  public Footnote(Dataview dataView)
  {
    this("", dataView);
  }

  public Footnote(String text, Dataview dataView)
  {
    super(text, dataView);
  }

  public int getID()
  {
    // Fixed ID 8 marks this title as the footnote among the view's components.
    return 8;
  }

  public String getComponentName()
  {
    return "DataviewFootnote";
  }
}
