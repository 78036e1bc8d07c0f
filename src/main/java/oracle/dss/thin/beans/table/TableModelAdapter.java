/*
 * Supplies the thin table's model. It picks a relational data director when a data source is set,
 * tells the table whether that director supports group sorting, and advertises fixed sets of
 * metadata and data flags. A typed copy of the table is kept here, in addition to the superclass's
 * reference, for table-only calls such as setDataGroupsortSupported.
 */
package oracle.dss.thin.beans.table;

import java.util.Vector;

import oracle.dss.dataView.ModelAdapter;
import oracle.dss.thin.beans.dataView.ThinDataview;
import oracle.dss.thin.beans.gridView.GridViewModelAdapter;
import oracle.dss.util.DataMap;
import oracle.dss.util.DataSource;
import oracle.dss.util.LayerMetadataMap;
import oracle.dss.util.MetadataMap;

public class TableModelAdapter extends GridViewModelAdapter implements TableModel
{

  public TableModelAdapter(ThinTable table)
  {
    super(table);
    this.table = table;
  }


  /************************MODEL TO CONTROLLER INTERFACE*******************************/


  public void setDataSource(DataSource dataSource)
  {
    super.setDataSource(dataSource);
    // Replaces the director with a relational one only when a factory is present. With no factory,
    // the director is left as the superclass call set it.
    if (dataDirectorFactory != null)
    {
      // set Relational data director
      setDataDirector(dataDirectorFactory.createRelationalDataDirector());
    }
  }

  protected void setSupportedDataLayerFlags()
  {
    // set rest of flags
    super.setSupportedDataLayerFlags();

    // set supported flags in table
    Vector supportedmaps = getDataDirector().getSupportedDataMap();
    // A null list is read as no support. For example, a director whose list holds only
    // "dataFormatted" also gives false, and the message below is logged.
    boolean b=false;
    if (supportedmaps!=null)
      b=supportedmaps.contains("dataGroupSort");
    table.setDataGroupsortSupported(b);
    if (!b)
    {
      table.getErrorHandler().log("Current DataSource does not support requested type: DataMap.DATA_GROUPSORT",
                                  getClass().getName(), m_method_setsupporteddatalayerflags);
    }
  }

  public LayerMetadataMap getLayerMetadataMap(int axis)
  {

    // The axis is ignored: every axis gets the same three dimension-name flags, in a new map on
    // each call.
    String[] supportedMetadataFlags = new String[]{"dimName", "dimLongName", "dimShortName"};
    return new LayerMetadataMap(supportedMetadataFlags);
  }

  public MetadataMap getMetadataMap(int zone)
  {
    // The same flags are returned for every zone.
    String[] supportedMetadataFlags = new String[]
                                      {
                                      "longName"
                                      , "shortName"
                                      , "drillState"
                                      , "viewStyle"
                                      };

    return new MetadataMap(supportedMetadataFlags);
  }

  public DataMap getDataMap()
  {
    // A fresh map with six fixed flags on every call. "dataGroupSort" is listed whether or not the
    // director supports it; the table's group-sort flag records actual support.
    String[] supportedDataFlags = new String[]
                                  {
                                  "dataUnformatted"
                                  , "dataFormatted"
                                  , "dataViewFormat"
                                  , "dataViewStyle"
                                  , "dataRatio"
                                  , "dataGroupSort"
                                  };

    return new DataMap(supportedDataFlags);
  }

  protected ThinTable table = null;

  /**
   * Method label passed to the error handler's log call in setSupportedDataLayerFlags.
   */
  private static final String m_method_setsupporteddatalayerflags = "setSupportedDataLayerFlags ()";
}
