package oracle.dss.graph;

import oracle.dss.dataView.DataviewAttributes;
import oracle.dss.dataView.DataviewXML;

/**
 * <p>The GraphXML class provides methods to get and set the XML for
 * a Graph.
 */
public class GraphXML extends DataviewXML {

    /**
     * Create and initialize a new GraphXML object for the given attributes.
     */
    public GraphXML(DataviewAttributes graph) {
        super(graph);
        // Calls the overridable initDefaults from the constructor, so a subclass override runs
        // before that subclass's own fields are initialised.
        initDefaults(new GraphDefaultValues());
    }

    /**
     * Initializes the data members from the given <code>GraphDefaultValues</code>.
     */
    protected void initDefaults(GraphDefaultValues gXMLDefaultValues){
        //call the DataviewXML method initDefaults:
        super.initDefaults(gXMLDefaultValues);
        //nothing else to initialize
    }

    /**
     * Reinitializes the defaults when <code>attributes</code> is 1 or 2;
     * other values are ignored.
     */
     public void resetGraphXML(int attributes){
        switch(attributes) {
        case 1:
        // Cases 1 and 2 share one branch; the empty default lets all other values pass unchanged.
        case 2:
            initDefaults(new GraphDefaultValues());
        default:
        }
    }
     

}
