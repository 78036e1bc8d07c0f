package oracle.dss.table.resource;

import java.util.ListResourceBundle;

/**
 * Default locale String resource bundle for the Table RenderKit used for accessibility.
 *
 */
public class TableBundle extends ListResourceBundle
{
  /**
   * The table's resources
   */
  static final Object[][] resources =
    {
      { "No data", "No data" },
      { "Graphic Image",  "{0} contains Graphic Image" },
      { "Bar 1",         "{0} and Graphic bar"},
      { "Bar 2",      "{0} contains Graphic bar"},
      { "is drillable",      "{0} is drillable"},
      { "is collapsable",      "{0} is collapsable"},
      { "horiz break",      "{0} This row is followed by a horizontal page break"},
      { "toolbarformat",      "ToolbarFormat {0}"}
    };

    /**
     * Constructor for table bundle
     */
    public TableBundle()
  {
    super();
  }

  /**
   * Returns the contents array
   */
  protected Object[][] getContents()
  {
    // Returns the shared static array itself, not a copy.
    return resources;
  }

}
