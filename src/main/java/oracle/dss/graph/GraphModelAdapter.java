/*
 * Adapts the dataview ModelAdapter for a Graph. Both constructors install rule-based format and
 * style managers and graph defaults. setDataSource also picks a cube or relational data director
 * from the graph's data director type. setSupportedDataLayerFlags then reads which data, metadata
 * and layer metadata types that director supports and sets matching flags on the Graph. The type
 * strings it checks are the same ones that getDataMap, getMetadataMap and getLayerMetadataMap
 * request. The overriding setDataSource dereferences the stored Graph whenever a director factory
 * exists.
 */
package oracle.dss.graph;

import java.util.Vector;

import oracle.dss.dataView.ModelAdapter;
import oracle.dss.graph.managers.GraphRuleFormatter;
import oracle.dss.graph.managers.GraphRuleStyles;
import oracle.dss.util.DataMap;
import oracle.dss.util.DataSource;
import oracle.dss.util.LayerMetadataMap;
import oracle.dss.util.MetadataMap;
import oracle.dss.util.TypeNotSupportedException;

/**
 * <code>GraphModelAdapter</code> ensures that the Dataview subset of Model
 * is identical to that of <code>ModelAdapter</code> while adding Graph specifics.
 */
public class GraphModelAdapter extends ModelAdapter implements GraphModel
{ 

    /**
     * Leaves the data source unset and installs only the managers and defaults, in the same order
     * as the two-argument constructor.
     */
    public GraphModelAdapter(Graph graphView)
    {
        
        m_graphView = graphView;
        setGraphFormatManager(new GraphRuleFormatter());
        setGraphStyleManager(new GraphRuleStyles());
        initDefaults(new GraphDefaultValues());
    }
    /**
     *constructor 
     */
    public GraphModelAdapter(Graph graphView, DataSource dataSource)
    {
        // Calls the base setDataSource rather than the override, because the override reads
        // m_graphView.getDataDirectorType() and the graph reference is only stored on the next
        // line.
        super.setDataSource(dataSource);
        m_graphView = graphView;
        // Goes through setGraphFormatManager so the base class and the graph-specific field get
        // the same formatter instance.
        setGraphFormatManager(new GraphRuleFormatter());
        setGraphStyleManager(new GraphRuleStyles());
        initDefaults(new GraphDefaultValues());
    }
    
    /**
     * Initialize some default (and valid) values for the Graph.
     * 
     */
    protected void initDefaults(GraphDefaultValues defaults)
    {
        // Only forwards to the base class; the narrower parameter type is the sole graph-specific
        // part.
        super.initDefaults(defaults);
    }
    /**
     *  Set new data source and initializes new DataDirector objects
     *  for the new data source.
     *
     */
    public void setDataSource(DataSource newDataSource)
    {
        super.setDataSource(newDataSource);
        
        // Without a factory the new source is stored but the current data director is kept
        // unchanged.
        if (dataDirectorFactory == null)
          return;

        // Type 0 gives a cube director and type 1 a relational one; any other value is only
        // logged, so no director is set for the new source.
        switch (m_graphView.getDataDirectorType())
        {
        case 0:
            setDataDirector(dataDirectorFactory.createCubeDataDirector());
            break;
            
        case 1:
            setDataDirector(dataDirectorFactory.createRelationalDataDirector());
            break;

        default:
            getErrorHandler().log( "Invalid DataDirectorType",
                    getClass().getName(), 
                    "setDataSource" );
            break;
        }

    }

    /**
     * Checks the type of data the DataMap and MetadataMap can pass out,
     * and sets the flags in the Graph class.
     */
    protected void setSupportedDataLayerFlags()
    {
        // All three lists come from the current data director, so one must already be set when
        // this runs.
        Vector dataTypeVector = getDataDirector().getSupportedDataMap();
        Vector metaTypeVector = getDataDirector().getSupportedMetadataMap();
        Vector layerTypeVector = getDataDirector().getSupportedLayerMetadataMap();

        // A null list is only traced here; the checks below then treat it as supporting no type.
        if (dataTypeVector == null)
            (m_graphView).getErrorHandler().trace( "Current DataSource has a null DataMap",
                this.getClass().getName(),
                m_method_setsupporteddatalayerflags);
        if (metaTypeVector == null)
            (m_graphView).getErrorHandler().trace( "Current DataSource has a null MetadataMap",
                this.getClass().getName(),
                m_method_setsupporteddatalayerflags);
        if (layerTypeVector == null)
            (m_graphView).getErrorHandler().trace( "Current DataSource has a null LayerMetadataMap",
                this.getClass().getName(),
                m_method_setsupporteddatalayerflags);
        // The null test comes first so contains is never called on a null list; missing
        // unformatted data or long labels are reported through error(), while the optional types
        // below are only traced.
        boolean isSupported = ( dataTypeVector != null && dataTypeVector.contains("dataUnformatted") );
        if ( !isSupported )
           (m_graphView).getErrorHandler().error(
                new TypeNotSupportedException("DataMap", "DATA_UNFORMATTED" ), 
                getClass().getName(), 
                m_method_setsupporteddatalayerflags );
        m_graphView.setDataUnformattedSupported(true);

        isSupported = ( metaTypeVector != null && metaTypeVector.contains("longName") );
        if ( !isSupported )
            (m_graphView).getErrorHandler().error(
                new TypeNotSupportedException("MetadataMap", "METADATA_LONGLABEL"), 
                getClass().getName(), 
                m_method_setsupporteddatalayerflags );
        m_graphView.setMetadataLongLabelSupported(true);
        
        isSupported = ( metaTypeVector != null && metaTypeVector.contains("shortName") );
        // Short label, view style and both layer label flags follow the lookup result, e.g. a
        // metadata list holding only longName and viewStyle sets the short label flag false and
        // the view style flag true.
        m_graphView.setMetadataShortLabelSupported(isSupported);
        if ( !isSupported )
            (m_graphView).getErrorHandler().trace(
                "Current DataSource does not support requested type: MetadataMap.METADATA_SHORTLABEL", 
                getClass().getName(), 
                m_method_setsupporteddatalayerflags );
        
        isSupported = ( metaTypeVector != null && metaTypeVector.contains("viewStyle") );
        m_graphView.setMetadataViewStyleSupported(isSupported);
        if ( !isSupported )
            (m_graphView).getErrorHandler().trace(
                "Current DataSource does not support requested type: MetadataMap.METADATA_VIEWSTYLE", 
                getClass().getName(), 
                m_method_setsupporteddatalayerflags );
         
        isSupported = ( layerTypeVector != null && layerTypeVector.contains("dimShortName") );
        m_graphView.setLayerMetaShortLabelSupported(isSupported);
        if ( !isSupported )
            (m_graphView).getErrorHandler().trace(
                "Current DataSource does not support requested type: LayerMetadata.LAYER_METADATA_SHORTLABEL", 
                getClass().getName(), 
                m_method_setsupporteddatalayerflags );
        
        isSupported = ( layerTypeVector != null && layerTypeVector.contains("dimLongName"));
        m_graphView.setLayerMetaLongLabelSupported(isSupported);
        if ( !isSupported )
           (m_graphView).getErrorHandler().trace(
                "Current DataSource does not support requested type: LayerMetadata.LAYER_METADATA_LONGLABEL", 
                getClass().getName(), 
                m_method_setsupporteddatalayerflags );
    }
    //*******************************************************************
    // Metadata Layers
    //*******************************************************************
    public DataMap getDataMap()
    {
        // Requests only unformatted values, the same type setSupportedDataLayerFlags checks for
        // with dataUnformatted.
        return new DataMap("dataUnformatted");
    }


    /**
     * The position is not consulted, so every layer position asks for the same long name, short
     * name and view style metadata.
     */
    public MetadataMap getMetadataMap(int position)
    {
        return new MetadataMap(new String[] {
                "longName",
                "shortName",
                "viewStyle" }); 
    }

    /**
     * As with getMetadataMap, every position gets the same two dimension label types.
     */
    public LayerMetadataMap getLayerMetadataMap(int position)
    {
        return new LayerMetadataMap(new String[] { 
                "dimLongName",
                "dimShortName" });
    }
    
    
      public GraphFormatManager getGraphFormatManager()
    {
        return m_graphFormatManager;
    }

    /**
     * This is low level interface for custom format manager where 
     * developers can do their own data value formatting.
     */
    public void setGraphFormatManager( 
        GraphFormatManager formatManager )
    {
        // The base class receives the same manager, so the base format manager and
        // m_graphFormatManager stay the same object.
        super.setFormatManager( formatManager );
        m_graphFormatManager = formatManager;
    }
    
    public GraphStyleManager getGraphStyleManager()
    {
        return m_graphStyleManager;
    }
     /**
     * This is low level interface for custom style manager where 
     * developers can do their own styling.
     */
    public void setGraphStyleManager( 
        GraphStyleManager styleManager )
    {
        // Unlike setGraphFormatManager, nothing is passed to the base class.
        m_graphStyleManager = styleManager;
    }
    
    /**
     * Method to return <code>GraphModel</code>'s corresponding graph.
     * @return Graph - corresponding graph
     *@see oracle.dss.graph.Graph
     */
    public Graph getGraphView()
    {
        return m_graphView;
    }
    
   //***********************************************************************
    // Class Data Members
    //***********************************************************************
    protected GraphFormatManager m_graphFormatManager = null;
    protected GraphStyleManager  m_graphStyleManager  = null;
    /**
     * Set by both constructors and not reassigned in this class; setDataSource and
     * setSupportedDataLayerFlags dereference it.
     */
    protected Graph m_graphView;

    //***********************************************************************
    // Private Static Data Members
    //***********************************************************************

    private static final String m_method_setsupporteddatalayerflags = 
          "setSupportedDataLayerFlags ()"; 
}

// End of GraphModelAdapter.java
