package oracle.dss.rules;

/**
 * Converts component type codes (the COMPONENT_TYPE values of a RuleContext) to names and back,
 * so that a view can name its own component types when rules are saved.
 */
public interface ComponentTypeConverter
{
  /**
   * @return the code of the named component type, or -1 if the name is unknown
   */
  public int convertComponentTypeToInteger(String componentType);

  /**
   * @return the name of the component type code, or null if the code is unknown
   */
  public String convertComponentTypeToString(int componentType);
}
