package oracle.dss.dataView.managers;

/**
 * A view component drawn with a ViewStyle.
 */
public interface Styleable
{
  /**
   * The style this component is drawn with; setViewStyle replaces it.
   */
  public ViewStyle getViewStyle();

  public void setViewStyle(ViewStyle viewStyle);
}
