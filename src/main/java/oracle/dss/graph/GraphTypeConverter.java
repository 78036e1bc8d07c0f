package oracle.dss.graph;

import java.util.Locale;
import java.util.Vector;

/**
 * Converts between the graph type of a graph and the types and subtypes the graph type panel,
 * the view type tool and the web graph offer.
 */
public interface GraphTypeConverter
{
  /**
   * @return the type and subtype of the graph's current graph type
   */
  public GraphTypeAndSubtype getTypeAndSubtype();

  /**
   * Gives the graph the graph type of this type and subtype.
   */
  public void setTypeAndSubtype(GraphTypeAndSubtype typeAndSubtype);

  /**
   * @return the offered types (Type objects with their Subtype lists)
   */
  public Vector getTypes();

  /**
   * @return true when the current graph type is the point type (a line graph drawn without
   * data lines)
   */
  public boolean isPointType();

  /**
   * Sets the locale of the type and subtype names.
   */
  public void setLocale(Locale locale);
}
