package oracle.dss.dataView;

/**
 * A view component whose text is drawn with a DataviewFont.
 */
public interface DataviewFontAttribute
{
  /**
   * Gives the component's font settings, which scale with the view.
   */
  public DataviewFont getDataviewFont();
}
