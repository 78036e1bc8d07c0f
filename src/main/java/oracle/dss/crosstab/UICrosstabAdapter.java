package oracle.dss.crosstab;

import oracle.dss.gridView.CrosstabAttribute;
import oracle.dss.gridView.UIGridViewAdapter;

/**
 * The UICrosstabAdapter class is an adapter class which provides a flexible mechanism for
 * initializing and applying persistence to Crosstab components.  It contains
 * <code>setter/getter</code> pairs for every crosstab attribute
 * required to build a Crosstab object.
 *
 * @see  UICrosstab
 */
public class UICrosstabAdapter extends UIGridViewAdapter implements UICrosstab
{
    /**
     * Constructs an empty, default UICrosstabAdapter object.
     */
    public UICrosstabAdapter()
    {
        super();
        // All defaults are set here, so the copy constructor starts from defaults before it
        // overwrites them.
        _initDefaults();
    }

    /**
     * Constructs a UICrosstabAdapter object initialized from the specified
     * UICrosstab object.
     *
     * @param crosstab a UICrosstab object on which to base a newly constructed
     * UICrosstabAdapter object.
     */
    public UICrosstabAdapter( UICrosstab crosstab )
    {
        this();
        // Runs after this() so the values read from the crosstab replace the defaults.
        initFromCrosstab( crosstab );
    }

    /**
     * Initializes all variables with their default values.
     */
    private void _initDefaults()
    {
        m_isOutline        = CrosstabDefaultValues.isOutline();
    }

    //_________________________________________________________________________
    /**
     * Specifies whether to draw the headers as outline. This boolean indicates
     * whether to draw the view headers as outline. As a result, headers will
     * displays one column for all dimensions and the captions of their elements.
     *
     * @param outline a boolean indicating whether to render headers as outline.
     * Setting the value to true instructs to set headers as outline.
     *
     */
    @Override
    public void setOutline( boolean outline )
    {
        m_isOutline = outline;
    }

    /**
     * Returns a boolean indicating whether headers are drawn as outline.
     * <p>
     * @return indicates whether the bean headers are presented in mode outline.
     *
     * @see #setOutline(boolean)
     */
    @Override
    public boolean isOutline()
    {
        return m_isOutline;
    }

    //_________________________________________________________________________
    /**
     * Returns the view type.
     *
     * @return the crosstab type which is always <code>0</code>.
     */
    @Override
    public int getViewType()
    {
        // A value of 0 identifies a crosstab view.
        return 0;
    }

    //_________________________________________________________________________
    /**
     * Serializes the attributes of this UICrosstabAdapter object to
     * the specified UICrosstab object, discarding any
     * values previously set in that UICrosstab.
     *
     * @param crosstab a UICrosstab object to which to serialize
     * the attributes of this UICrosstabAdapter.
     *
     * @see #initFromCrosstab(UICrosstab)
     */
    @Override
    public void applyToCrosstab( UICrosstab crosstab )
    {
        // The grid view attributes are applied first and the outline flag afterwards. The argument
        // must also implement CrosstabAttribute, or the cast throws ClassCastException.
        super.applyToGridView(crosstab);

        ((CrosstabAttribute) crosstab).setOutline( isOutline() );
    }

    //_________________________________________________________________________
    /**
     * Initializes the attributes of this UICrosstabAdapter
     * object from the specified UICrosstab object, discarding
     * any values previously set in this UICrosstabAdapter.
     * <P>
     * @param crosstab a UICrosstab object from which to
     * initialize this UICrosstabAdapter.
     *
     * @see #applyToCrosstab(UICrosstab)
     */
    @Override
    public void initFromCrosstab( UICrosstab crosstab )
    {
        // The grid view attributes are read first. The crosstab must implement CrosstabAttribute
        // for the outline flag to be read.
        super.initFromGridView(crosstab);

        setOutline( ((CrosstabAttribute) crosstab).isOutline() );
    }

    //----------------------------------------
    // private data members
    //----------------------------------------
    private boolean                    m_isOutline;
}
