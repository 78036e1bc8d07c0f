/*
 * A title component for a dataview footnote, reporting id 8 and starting with empty content.
 */
package oracle.dss.thin.beans.dataView;

public class Footnote extends BaseTitle
{
  public Footnote(String content, ThinDataview view)
  {
    super(content, view);
  }

  public Footnote(ThinDataview view)
  {
    this("", view);
  }

  public int getID()
  {
    return 8;
  }
  
  public String getComponentName()
  {
    return "DataviewFootnote";
  }
}
