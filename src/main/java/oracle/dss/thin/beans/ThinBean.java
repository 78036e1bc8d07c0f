package oracle.dss.thin.beans;

/**
 * A bean of a web page that has a name and handles the events of the requests sent to it.
 * The name is unique on the page: the parameters of the bean's form fields and the "source"
 * parameter of its events carry it.
 */
public interface ThinBean
{
  /**
   * Sets the name of this bean.
   * @param name the name, unique on the page
   */
  public void setThinBeanName(String name);

  /**
   * Returns the name of this bean.
   * @return the name of this bean
   */
  public String getThinBeanName();

  /**
   * Handles the event of a request if it is sent to this bean.
   *
   * @param provider the parameters of the request
   * @return 1 when the event is not for this bean, 0 when it was handled and the page is to
   *         be rendered, 2 when the response has already been written
   * @throws ThinException when the event fails
   */
  public int handleEvent(QueryParameterProvider provider) throws ThinException;
}
