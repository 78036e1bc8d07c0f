/*
 * Supplies the default table of grid view message patterns, keyed by short strings, where each
 * pattern carries a {0} placeholder to be filled in when formatted.
 */
package oracle.dss.gridView.resource;

import java.util.ListResourceBundle;

public class GridViewBundle extends ListResourceBundle
{
  static final Object[][] resources = {

    { "Graphic Image",   "{0} contains Graphic Image" },
    { "Bar 1",           "{0} and Graphic bar" },
    { "Bar 2",           "{0} contains Graphic bar" },
    { "horiz break",     "{0} This row is followed by a horizontal page break" }
  };

  /**
   * This method should be overridden by locale specific resources
   */
  protected Object[][] getContents()
  {
     // Returns the shared static array itself, so every lookup reads the same key-pattern pairs.
     return resources;
  }
}
