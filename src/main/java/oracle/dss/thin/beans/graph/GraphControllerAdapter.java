package oracle.dss.thin.beans.graph;

import oracle.dss.dataView.Dataview;
import oracle.dss.graph.Graph;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinBean;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.dataView.ControllerAdapter;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataException;
import oracle.dss.util.DataSource;
import oracle.dss.util.LayoutAccess;
import oracle.dss.util.LayoutContext;

/**
 * ControllerAdapter for ThinGraph.
 *
 */
public class GraphControllerAdapter extends ControllerAdapter {
 
    /**
     * Ctor.
     * @param thinObj the <code>ThinGraph</code> object to control
     */
    public GraphControllerAdapter(ThinGraph thinObj) {
        super(thinObj);
    }

    /**
     * Processes the event.
     * @param p the parameter provider (sometimes called, "query parameter provider")
     * @return the RC_XXX result code, where RC_XXX can be any result code.
     * @exception ThinException is thrown if the method fails
     */
    public int handleEvent(QueryParameterProvider p) throws ThinException {
        String sid = p.getQueryParameter( "event" );
        // Only "bi_measrl" is handled here; every other event goes to the superclass.
        if (sid.equals( "bi_measrl" )) {
            return handleMeasureLayoutEvent(p);
        } else {
            return super.handleEvent(p);
        }
    }

    // Rotate
    protected int handleRotateEvent(QueryParameterProvider p) throws ThinException
    {
        // A rotation can move the measures or the time dimension, so the layout is re-checked
        // afterwards.
        int rc = super.handleRotateEvent(p);

        // Make sure the measure layout is correct for the
        //   graph type
        verifyGraphMeasureLayout();

        return rc;
    }

    // Default is to call setMeasures
    protected int handleMeasureLayoutEvent( QueryParameterProvider p) throws ThinException {
        // now check for layout of measure
        // Graph is easy, just set the measure dimension
        Graph g2 = (ThinGraph)m_view;
        // Room for the five measure parameters, "bi_m0" through "bi_m4".
        int [] array = new int[ 5 ];
        // Absent parameters are skipped, so slots are compacted. If only bi_m0 and bi_m2 arrive,
        // array2 is {m0, m2} with cnt 2.
        int cnt = 0;

        // parse the MeasureDimension values
        String sm0 = p.getQueryParameter( "bi_m0" + ((ThinBean)m_view).getThinBeanName() );
        if( sm0 != null ) {
            array[ cnt++ ] = Integer.parseInt( sm0 );
        }
        String sm1 = p.getQueryParameter( "bi_m1" + ((ThinBean)m_view).getThinBeanName() );
        if( sm1 != null ) {
            array[ cnt++ ] = Integer.parseInt( sm1 );
        }
        String sm2 = p.getQueryParameter( "bi_m2" + ((ThinBean)m_view).getThinBeanName() );
        if( sm2 != null ) {
            array[ cnt++ ] = Integer.parseInt( sm2 );
        }
        String sm3 = p.getQueryParameter( "bi_m3" + ((ThinBean)m_view).getThinBeanName() );
        if( sm3 != null ) {
            array[ cnt++ ] = Integer.parseInt( sm3 );
        }
        String sm4 = p.getQueryParameter( "bi_m4" + ((ThinBean)m_view).getThinBeanName() );
        if( sm4 != null ) {
            array[ cnt++ ] = Integer.parseInt( sm4 );
        }
        // With no measure parameters, setMeasures is skipped but the layout is still verified.
        if( cnt > 0 ) {
            int [] array2 = new int[ cnt ];
            System.arraycopy( array, 0, array2, 0, cnt );
            // The "bi_mn" count defaults to the number of measures received.
            int mn = cnt;
            String smn = p.getQueryParameter( "bi_mn" + ((ThinBean)m_view).getThinBeanName() );
            if( smn != null ) {
                mn = Integer.parseInt( smn );
            }
            int mn2 = mn;
            g2.getDataFilter().setMeasures( array2, mn2 );
        }

        // always verify this
        verifyGraphMeasureLayout();

        return 0;
    }

    /**
     * Verifies the measure layout with respect to the graph type.
     */
    protected void verifyGraphMeasureLayout() throws ThinException
    {
        ThinGraph g2 = (ThinGraph)m_view;
        int group = g2.getGraphTypeGroup();

        // Make sure this graph type is supported
        if (group==0)
        {
            // Group 0 leaves the layout unchanged.
            return;
        }

        DataSource ds = ((Dataview)g2).getDataSource();
        // Only a LayoutContext data source can report where the measures sit.
        if( ds instanceof LayoutContext )
        {
            LayoutContext lc = (LayoutContext)ds;
            LayoutAccess la = lc.createCubeLayoutAccess();
            DataAccess da = ((Dataview)g2).getModel().getDataAccess();
            DataDirector dd = ((Dataview)g2).getModel().getDataDirector();

            // Set the data edge and layer
            int nDataEdge = 0;
            // Data edge is 0 when data rows are shown as series, otherwise 1.
            if (!((Graph)g2).isDataRowShownAsASeries()) {
                nDataEdge = 1;
            }

            try
            {
                int nMeasEdge = la.getMeasureEdge();
                int nMeasLayer = la.getMeasureLayer();

                // A negative edge or layer means no measure dimension was found, so nothing is
                // moved.
                if (nMeasEdge>=0 && nMeasLayer>=0)
                {
                    // move the measures to the correct positions on the edge according to the graph type
                    int nMeasEdgeLayer = da.getLayerCount(nDataEdge);
                    // Measures must sit on the last layer of the data edge. With 3 layers there,
                    // that is layer 2.
                    if( (nMeasEdge != nDataEdge) || (nMeasLayer != (nMeasEdgeLayer-1)) )
                    {
                        // The target is the last layer, or 0 when the data edge has no layers.
                        int nOldEdge = nMeasEdgeLayer!=0 ? (nMeasEdgeLayer-1) : 0;
                        int nOldLayer = nMeasEdgeLayer!=0 ? 3: 4;

                        dd.pivot(nMeasEdge, nDataEdge, nMeasLayer, nOldEdge, nOldLayer);
                    }

                    // for this graph type group, find the time dimension
                    //   on any edge
                    if (group==1)
                    {
                        int nTimeEdge = -1;
                        int nTimeLayer = -1;
                        int nCount = da.getEdgeCount();
                        // Read after the measure pivot, because the pivot can change this edge's
                        // layer count.
                        int nMeasLayerCount = da.getLayerCount(nDataEdge);
                        // Stops at the first time dimension found, searching edges and layers in
                        // order.
                        for (int nIndex=0; nIndex < nCount && nTimeLayer==-1; nIndex++)
                        {
                            int nLayerCount = da.getLayerCount(nIndex);
                            for (int nIndexLayer=0; nIndexLayer < nLayerCount && nTimeLayer==-1; nIndexLayer++)
                            {
                                if( la.isSpecialDimension(nIndex, nIndexLayer, "time") )
                                {
                                    nTimeEdge = nIndex;
                                    nTimeLayer = nIndexLayer;
                                }
                            }
                        }

                        if( nTimeLayer != -1 )
                        {
                            // move the time dimension to the row above the measures
                            if ((nTimeEdge != nDataEdge) || (nTimeLayer != (nMeasLayerCount-2)))
                            {
                                dd.pivot(nTimeEdge, nDataEdge, nTimeLayer, nMeasLayerCount-1, 2);
                            }
                        }
                    }
                }
            }
            catch (DataException e)
            {
                // Data access failures are rethrown as a ThinException with resource code "19009".
                throw new ThinException("19009", g2.getResourceString("19009"), e);
            }
        }
    }

}
