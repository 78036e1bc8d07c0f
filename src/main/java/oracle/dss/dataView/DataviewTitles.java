package oracle.dss.dataView;

/**
 * Title, subtitle or footnote of a view, as its hosts read it.
 */
public interface DataviewTitles
{
  /**
   * Text as set; the default from DataviewDefaultValues is empty.
   */
  public String getText();

  public boolean isVisible();
}
