/*
 * Provides the default crosstab text resources as a list resource bundle, where each row pairs a
 * lookup key with a message whose {n} markers are filled in by message formatting.
 */
package oracle.dss.crosstab.resource;

import java.util.ListResourceBundle;

public class CrosstabBundle
extends ListResourceBundle
{

    /**
     * The "AccessibleNameForTable" message expects its arguments in the order column, row, cell
     * value.
     */
    final static Object[][] resources  = {
    // ----- used by code ---------------------------------------------------------
    /*****/                        { "No data",                   "No data"                               }
    /*****/                       ,{"AccessibleNameForTable"      ,"column {0} row {1} cell value {2}"  }
    /*****/                       ,{"Column Handle for"           , "Column Handle for {0}"       }
    /*****/                       ,{"Row Handle for"              , "Row Handle for {0}"           }
    /*****/                       ,{"Pivot Handle for"            , "Pivot Handle for {0}"           }
    /*****/                       ,{"toolbarformat"               , "ToolbarFormat {0}"              }
  };

  /**
   * This returns the shared static array itself, not a copy.
   */
  protected Object[][] getContents()
  {
    return resources;
  }
  
}
