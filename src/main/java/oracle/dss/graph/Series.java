package oracle.dss.graph;

import java.awt.Color;
import java.util.Enumeration;

import oracle.dss.dataView.Dataview;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.SeriesOutOfRangeException;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.Perspective;
import tdg.PerspectiveBase;
import tdg.draw.IdentObj;

/**
 * The Series class uses the Perspective object to set series
 * properties for a graph.  You can set these properties for all the
 * series or just one series.  This class is commonly used to set or
 * get default series properties, such as SeriesDefaultMarkerShape
 * (for a line graph) and SeriesDefaultLineWidth (for a line graph).
 * You can also use this class to set or get properties for individual
 * series, such as color, marker shape, and assigned to Y2 axis (Y2=Yes
 * or No).
 * <P>
 * Methods are usually set to an integer index of the series for which
 * you are setting properties.  Remember that the first series is 0.
 *
 * @see BaseGraphComponent
 * @see oracle.dss.graph
 */

public class Series extends BaseGraphComponent implements UISeries
{

// protected variables
  protected int[]      color;
  protected int[]      markerShape;
  protected int        markerType;

  protected boolean    assignedToY2All;
  protected boolean    assignedToY2For1;
  protected int        borderColor;
  protected boolean    borderTransparent;
  protected int        pieSliceExplode;
  protected boolean    transparent;

// properties
  protected boolean borderUsingDefaults;
  protected Color   m_defaultBorderColor;
  protected boolean m_defaultBorderTransparent;
  protected int     m_defaultMarkerShape;
  protected int     m_defaultMarkerType;
  protected int     m_defaultLineWidth;
  protected int     m_defaultAssignedToY2;
  protected int     m_defaultFitlineType;
  protected Color   m_defaultColor;

  protected int m_startSeries;
  protected int m_seriesCount;

  /**
   * Constructor for Series.  It sets default values
   * for many properties.
   *
   * @param         graph owner graph object
   */
  public Series( Graph graph )
  { 
    super( graph );
    initDefaultValues();
    m_startSeries = 0;
  }
  
  /* 
   * returns the number of series as searched over 
   * the number of rows or columns
   */
  private int _getNumberOfSeries()
  {
    // The count is the larger of the perspective's series looping count and the row or column
    // count shown as series. If the edge lookup fails, the looping count alone is kept.
    int numSeries = ( (PerspectiveBase) m_pfj).getSeriesLooping();
    try
    {
      // Rows or columns count as series depending on how the graph shows its data.
      int rc = ( m_graph.isDataRowShownAsASeries() ? m_graph.getRowCount() : m_graph.getColumnCount() );
      if ( rc > numSeries ) numSeries = rc;
    }
    catch ( EdgeOutOfRangeException e )
    {
      ( (Dataview) m_graph ).getErrorHandler().log( " edge is out of range ", getClass().getName(), "_getNumberOfSeries()" );
    }
    
    // Each call records the count it found, and setSeriesDefaults compares against it to find the
    // series added since. For example, with 3 counted and 5 rows now shown as series, series 3 and
    // 4 get the defaults.
    m_seriesCount = numSeries;
    return numSeries;
  }
  
  /*
   * get the series identifier
   */ 
  private IdentObj _getID( int series ) throws SeriesOutOfRangeException
  {
    int numSeries = ( (PerspectiveBase) m_pfj).getSeriesLooping();
    // Valid indexes run from 0 up to, but not including, the perspective's looping count, which
    // may be smaller than the row or column count.
    if ( series >= 0 && series < numSeries )
    {
      return ( (PerspectiveBase) m_pfj ).getSeries( series );
    }
    throw new SeriesOutOfRangeException( series, numSeries );
  }
  
  /*
   * get the fit line identifier of the series
   */ 
  private IdentObj _getFitlineID( int series ) throws SeriesOutOfRangeException
  {
    int numSeries = ( (PerspectiveBase) m_pfj).getSeriesLooping();
    if ( series >= 0 && series < numSeries )
    {
      return ( (PerspectiveBase) m_pfj ).getCurveFitLineRiser( series );
    }
    throw new SeriesOutOfRangeException( series, numSeries );
  }

/**
 * initializes the default values.
 */
  private void initDefaultValues()
  {
    markerShape       = GraphDefaultValues.getDefaultSeriesMarkerShape();
    markerType        = GraphDefaultValues.getDefaultSeriesMarkerType();
    assignedToY2All   = GraphDefaultValues.isAssignedToY2All();
    assignedToY2For1  = GraphDefaultValues.isAssignedToY2For1();
    color          = GraphDefaultValues.getDefaultSeriesColor();
    borderColor    = GraphDefaultValues.getSeriesBorderColor();
    borderTransparent = GraphDefaultValues.isSeriesBorderTransparent();
    pieSliceExplode   = GraphDefaultValues.getSeriesPieSliceExplode();
    transparent       = GraphDefaultValues.isSeriesFillTransparent();

    borderUsingDefaults = GraphDefaultValues.isSeriesBorderUsingDefaults();
    m_defaultBorderColor = new Color( GraphDefaultValues.getSeriesDefaultBorderColor() );
    m_defaultBorderTransparent = GraphDefaultValues.isSeriesDefaultBorderTransparent();
    m_defaultMarkerShape = GraphDefaultValues.getSeriesDefaultMarkerShape();
    m_defaultMarkerType  = GraphDefaultValues.getSeriesDefaultMarkerType();
    m_defaultLineWidth     = GraphDefaultValues.getSeriesDefaultLineWidth();
    m_defaultAssignedToY2  = GraphDefaultValues.getSeriesDefaultAssignedToY2();
    m_defaultFitlineType   = GraphDefaultValues.getSeriesDefaultFitlineType();
    
    // an empty default color string means there is no default color
    String defaultColor = GraphDefaultValues.getSeriesDefaultColor();
    // An empty string gives a null default color, which means the palette colors are used.
    Color color = (defaultColor.equals( "" )) ? null : new Color( hexStringToInt( defaultColor ) );
    m_defaultColor = color;
  }
  
  void setSeriesDefaults()
  {
    // apply the series defaults to the series added
    // since the series were last counted
    try
    {
      int rc = ( m_graph.isDataRowShownAsASeries() ? m_graph.getRowCount() : m_graph.getColumnCount() );
      // Defaults are reapplied only when the data now has more series than were counted last time;
      // an equal or smaller count leaves everything as it is.
      if ( m_seriesCount < rc )
      {
        // Raising the start index to the old count makes each default setter below touch only the
        // newly added series, so series that existed before keep any per-series values already set
        // on them.
        m_startSeries = m_seriesCount;
    
        // only some of the series will be affected
        setDefaultMarkerType( m_defaultMarkerType );
        setDefaultMarkerShape( m_defaultMarkerShape );
        setDefaultFitlineType( m_defaultFitlineType );
        setDefaultLineWidth( m_defaultLineWidth );
        setDefaultAssignedToY2( m_defaultAssignedToY2 );
        
        // The start index must go back to 0, or later calls to the public default setters would
        // skip the first series.
        m_startSeries = 0;
      }
    }
    catch ( EdgeOutOfRangeException e )
    {
      ( (Dataview) m_graph ).getErrorHandler().log( " edge is out of range ", getClass().getName(), "setSeriesDefaults()" );
    }
  
  }

/**
 * Retrieves an SFX object for the series index.
 *
 * @param   series index of the series
 * @return  SFX for the series index
 */
  public SFX getSFX( int series ) throws SeriesOutOfRangeException
  {
    // Both identifiers are checked, so an index out of range throws before any SFX is built.
    return new SFX( m_graph, _getID( series ), _getFitlineID( series ) );
  }

/**
 * Determines if the series index, corresponding to the dataview
 * rows or columns, is assigned to the y2 axis.
 *
 * @param   series    index for series property
 * @return            true (assigned to y2) or false (not assigned)
 */
  public boolean isAssignedToY2( int series ) throws SeriesOutOfRangeException
  {
    // In the perspective, axis assignment 1 means Y2. Every other value is read as Y1.
    if ( ( (PerspectiveBase) m_pfj ).getAxisAssignment( _getID( series ) ) == 1 )
       return true;
    return false;
  }

/**
 * Applies the axis assignment to a series index, if applicable.
 *
 * @param   assigned  true (assigned to y2) or false (not assigned)
 * @param   series    index for series property
 */
  public void setAssignedToY2( boolean assigned, int series ) throws SeriesOutOfRangeException
  {
    IdentObj lseries = _getID( series );
    if ( assigned )
      ( (PerspectiveBase) m_pfj ).setAxisAssignment( lseries, 1 );
    else
      ( (PerspectiveBase) m_pfj ).setAxisAssignment( lseries, 0 );
  }

/**
 * Retrieves the border color for the series index.
 *
 * @param   series index of series object
 * @return  border color
 */
  public Color getBorderColor( int series ) throws SeriesOutOfRangeException
  {
    return ( (Perspective) m_pfj ).getBorderColor( _getID( series ) );
  }

/**
 * Sets the border color for the series.
 *
 * @param   newColor  new Color object
 * @param   series    index of series
 */
  public void setBorderColor( Color newColor, int series ) throws SeriesOutOfRangeException
  {
    // A null color is logged and ignored, and in that case the series index is not checked.
    if ( newColor == null )
    {
      ( (Dataview) m_graph ).getErrorHandler().log( "invalid Color value", this.getClass().toString(), "setBorderColor( Color newColor)" );
      return;
    }
    ( (Perspective) m_pfj ).setBorderColor( _getID( series ), newColor );
  }

/**
 * Determines if the border color is transparent.
 *
 * @param   series index of series
 * @return  true (border is transparent) or
 * false (the border is not transparent)
 */
  public boolean isBorderTransparent( int series ) throws SeriesOutOfRangeException
  {
    return ( (Perspective) m_pfj ).getTransparentBorderColor( _getID( series ) );
  }

/**
 * Applies a transparency to the border color.
 *
 * @param   transparent  true (border is transparent) or
 * false (the border is not transparent)
 * @param   series index of series for this property
 */
  public void setBorderTransparent( boolean transparent, int series ) throws SeriesOutOfRangeException
  {
    ( (Perspective) m_pfj ).setTransparentBorderColor( _getID( series ), transparent );
  }

/**
 * Retrieves fill color of the series for barlines and markers.
 *
 * @param   series index of series
 * @return                  fill color
 */
  public Color getColor( int series ) throws SeriesOutOfRangeException
  {
    return ( (Perspective) m_pfj ).getFillColor( _getID( series ) );
  }

/**
 * Sets fill color of the series for barlines and markers.
 *
 * @param   newColor    fill color for series index
 * @param   series            index of series to determine the color
 */
  public void setColor( Color newColor, int series )
    throws SeriesOutOfRangeException
  {
    if ( newColor == null )
    {
      ( (Dataview) m_graph ).getErrorHandler().log( "invalid Color value", this.getClass().toString(), "setColor( Color newColor, int series )" );
      return;
    }
    ( (Perspective) m_pfj ).setFillColor( _getID( series ), newColor );
    ( (Perspective) m_pfj ).setFillColor( _getFitlineID( series ), newColor );
  }

/**
 * Retrieves the default border color of all series.
 *
 * @return                border color
 */
  public Color getDefaultBorderColor()
  {
    return ( (PerspectiveBase) m_pfj ).getSeriesDefaultBorderColor();
  }

/**
 * Sets the default border color of all the series.
 *
 * @param   newColor  new Color object
 */
  public void setDefaultBorderColor( Color newColor )
  {
    if ( newColor == null )
    {
      ( (Dataview) m_graph ).getErrorHandler().log( "invalid Color value", this.getClass().toString(), "setDefaultBorderColor( Color newColor )" );
      return;
    }
    ( (PerspectiveBase) m_pfj ).setSeriesDefaultBorderColor( newColor );
    // The field is updated only after a successful set, and getXML compares it with the built-in
    // default.
    m_defaultBorderColor = newColor;
  }

/**
 * Determines if the border color of the series is transparent.
 *
 * @return                true (border is transparent) or
 * false (the border is not transparent)
 */
  public boolean isDefaultBorderTransparent()
  {
    return ( (PerspectiveBase) m_pfj ).getSeriesDefaultTransparentBorderColor();
  }

/**
 * Determines if the border color of the series will be transparent.
 *
 * @param                 transparent transparent indicator
 */
  public void setDefaultBorderTransparent( boolean transparent )
  {
    ( (PerspectiveBase) m_pfj ).setSeriesDefaultTransparentBorderColor( transparent );
    m_defaultBorderTransparent = transparent;
  }

/**
 * Applies the fit line type to a series index, corresponding to the dataview
 * rows or columns.
 *
 * @param                         type        fit line type for series index
 * @param                         series              index of series for this property
 */
  public void setFitlineType( int type, int series )
    throws SeriesOutOfRangeException
  {   
    // Valid fit line types are 0 to 8. A value out of range is logged and ignored, with no
    // exception thrown.
    if ( type < 0 || type > 8 )
    {
      ( (Dataview) m_graph ).getErrorHandler().log( "invalid fit line type", this.getClass().getName(), "setFitlineType (int type, int series)" );
      return;
    }
    // The series range is checked here directly because the fit type is set by index, not by
    // series identifier.
    int numSeries = ( (PerspectiveBase) m_pfj).getSeriesLooping();
    if ( series >= 0 && series < numSeries )
    {
      ( (PerspectiveBase) m_pfj ).setCurveFitType( series, type );
      return;
    }
    throw new SeriesOutOfRangeException( series, numSeries );
  }

/**
 * Retrieves fit line type of the series index
 * corresponding to the dataview rows or columns.
 *
 * @return                  fit line type
 * @param                         series              index
 */
  public int getFitlineType( int series ) throws SeriesOutOfRangeException
  { 
    int numSeries = ( (PerspectiveBase) m_pfj).getSeriesLooping();
    if ( series >= 0 && series < numSeries )
    {
      return ( (PerspectiveBase) m_pfj ).getCurveFitType( series );
    }
    throw new SeriesOutOfRangeException( series, numSeries );
  }

/**
 * Retrieves the line width of the series index.
 *
 * @param                         series              index of series property
 * @return                  line width
 */
  public int getLineWidth( int series ) throws SeriesOutOfRangeException
  {
    return ( (Perspective) m_pfj ).getLineWidth( _getID( series ) );
  }

/**
 * By setting the line width to an unsigned short value for the series index
 * corresponding to the dataview rows or columns, lines will be thicker on the graph.
 *
 * @param                         width                       line width
 * @param                         series              index of series for this property
 */
  public void setLineWidth( int width, int series ) throws SeriesOutOfRangeException
  {
    // A negative width is logged and ignored. In that case the series index is never checked, so
    // no exception is thrown.
    if ( width < 0 )
    {
      ( (Dataview) m_graph ).getErrorHandler().log( "invalid line width", this.getClass().getName(), "setLineWidth (int width, int series)" );
    }
    else
    {
      ( (Perspective) m_pfj ).setLineWidth( _getID( series ), width );
    }
  }

/**
 * Retrieves a marker shape for the series index
 * corresponding to the dataview rows or columns on the line graph.
 *
 * @return                  marker shape
 * @param                         series              index of series
 */
  public int getMarkerShape( int series )
    throws SeriesOutOfRangeException
  {
    return ( (Perspective) m_pfj ).getMarkerShape( _getID( series ) );
  }

/**
 * By selecting an unsigned short to represent the type of marker
 * shape and selecting the series index corresponding to the dataview
 * rows or columns, the selected shape will be displayed on the graph.
 *
 * @param                         shape               marker shape
 * @param                         series              index
 */
  public void setMarkerShape( int shape, int series ) throws SeriesOutOfRangeException
  {
    // Shapes 0 to 6 are accepted. Anything else is logged and ignored before the index is checked.
    if ( shape < 0 || shape > 6 )
    {
      ( (Dataview) m_graph ).getErrorHandler().log( "invalid marker shape", this.getClass().getName(), "setMarkerShape (int shape, int series)" );
    }
    else
    {
      ( (Perspective) m_pfj ).setMarkerShape( _getID( series ), shape );
    }
  }

/**
 * Retrieves the marker type for the series index.
 *
 * @param   series    index for the series
 * @return   marker type
 */
  public int getMarkerType( int series )
    throws SeriesOutOfRangeException
  {
    return ( (PerspectiveBase) m_pfj ).getSeriesType( _getID( series ) );
  }

/**
 * Changes the MarkerType for the series.
 *
 * @param type    new marker type
 * @param series  index for series
 */
  public void setMarkerType( int type, int series )
    throws SeriesOutOfRangeException
  {
    if ( type < 0 || type > 3 )
    {
      ( (Dataview) m_graph ).getErrorHandler().log( "invalid marker type", this.getClass().getName(), "setMarkerType (int type, int series)" );
    }
    else
    {
      ( (PerspectiveBase) m_pfj ).setSeriesType( _getID( series ), type );
      // Marker type 2 turns marker shapes on in the legend and type 0 turns them off. Types 1 and
      // 3 leave the legend setting as it is.
      if ( type == 2 ) 
      {
        m_graph.setMarkerShapeInLegend( true );
      }
      else if ( type == 0 )
      {
        m_graph.setMarkerShapeInLegend( false );
      }
    }
  }

/**
 * Retrieves pie slice extrusion for one series index, expressed as a percentage
 * corresponding to the dataview rows or columns.
 *
 * @return                  percentage of extrusion
 */
  public int getPieSliceExplode( int series )
    throws SeriesOutOfRangeException
  {
    return ( (PerspectiveBase) m_pfj ).getPieSliceDetach( _getID( series ) );
  }

/**
 * Sets the pie slice extrusion of one series
 * corresponding to the dataview rows or columns to a percentage.
 *
 * @param                         explode             percentage of extrusion
 * @param                         series              index
 */
  public void setPieSliceExplode( int explode, int series ) throws SeriesOutOfRangeException
  {
    // The explode value is a percentage from 0 to 100. A value out of range is logged and ignored.
    if ( explode < 0 || explode > 100 )
    {
      ( (Dataview) m_graph ).getErrorHandler().log( "invalid pie slice explode", this.getClass().getName(), "setPieSliceExplode (int explode, int series)" );
    }
    else
    {
      ( (PerspectiveBase) m_pfj ).setPieSliceDetach( _getID( series ), explode );
    }
  }

/**
 * Determines if the fill color is transparent for a series index
 * corresponding to the dataview rows or columns.
 *
 * @return                true (fill is transparent) or false (the fill is not transparent)
 */
  public boolean isTransparent( int series ) throws SeriesOutOfRangeException
  {
    return ( (Perspective) m_pfj ).getTransparentFillColor( _getID( series ) );
  }

/**
 * Applies a transparency to the fill color.
 *
 * @param                         transparent true (fill is transparent) or false (the fill is not transparent)
 */
  public void setTransparent( boolean transparent, int series ) throws SeriesOutOfRangeException
  {
    ( (Perspective) m_pfj ).setTransparentFillColor( _getID( series ), transparent );
    ( (Perspective) m_pfj ).setTransparentFillColor( _getFitlineID( series ), transparent );
  }

/**
 * Determines if you are using series default border values if true, or
 * user specified values if false.
 *
 * @return  true (use default series borders) or false (use user
 * specified values)
 */
  public boolean isBorderUsingDefaults()
  {
    return ( (PerspectiveBase) m_pfj ).getUseSeriesBorderDefaults();
  }

/**
 * If true you use default border values for series,
 * and false means use user specified values.
 *
 * @param                         useDefaults  true: use default border values,
 *                                              false: use user specified values
 */
  public void setBorderUsingDefaults( boolean useDefaults )
  {
    ( (PerspectiveBase) m_pfj ).setUseSeriesBorderDefaults( useDefaults );
  }

/**
 * Sets the default color for each series.
 *
 * @param newColor        new Color object
 */
  public void setDefaultColor( Color newColor )
  {
    // A non-null color fills every series and its fit line. Null clears the default and brings
    // back the graph's color palette.
    if ( newColor != null )
    {
      for ( int i = 0; i < ( (PerspectiveBase) m_pfj ).getSeriesLooping(); i++ )
      {
        ( (Perspective) m_pfj ).setFillColor( ( (PerspectiveBase) m_pfj ).getSeries( i ), newColor );
        ( (Perspective) m_pfj ).setFillColor( ( (PerspectiveBase) m_pfj ).getCurveFitLineRiser( i ), newColor );
      }
    }
    else
    {
      m_graph.setNewColorPalette();
    }

    // Null is stored as well, because getXML writes an empty string to mean there is no default
    // color.
    m_defaultColor = newColor;
  }

/**
 * Returns the series default color, as applied by the user.
 *
 * @return  default color
 */
  public Color getDefaultColor()
  {
    return m_defaultColor;
  }

/**
 * Sets the default marker type of all the series.
 *
 * @param                         type        marker type
 */
  public void setDefaultMarkerType( int type )
  {
    if ( type < 0 || type > 3 ) {
      ( (Dataview) m_graph ).getErrorHandler().log( "invalid marker type", this.getClass().getName(), "setMarkerType (int type, int series)" );
      return;
    }
    // The count is recomputed on every pass of the loop, and each call also updates the stored
    // series count.
    for ( int i = m_startSeries; i < _getNumberOfSeries(); i++ )
      ( (PerspectiveBase) m_pfj ).setSeriesType( ( (PerspectiveBase) m_pfj ).getSeries( i ), type );
    m_defaultMarkerType = type;
  }

/**
 * Retrieves the default marker type for the series.
 *
 * @return                default marker type for the series
 */
  public int getDefaultMarkerType()
  {
    return m_defaultMarkerType;
  }

/**
 * Sets the default marker shape.
 *
 * @param                         shape               default marker shape for the series
 */
  public void setDefaultMarkerShape( int shape )
  {
    // The setter for one series accepts 0 to 6. The default accepts -1 as well, for automatic
    // shapes.
    if ( shape < -1 || shape > 6 )
    {
      ( (Dataview) m_graph ).getErrorHandler().log( "invalid marker shape", this.getClass().getName(), "setDefaultMarkerShape(int markerShape)" );
      return;
    }
    // -1 means automatic shapes. The stored shapes are removed for every series from 0, not just
    // from the start index, so the built-in sequence shows through again.
    if ( shape == -1 )
    {
      // reset each of the markerShapes
      ( (Perspective) m_pfj ).removeMarkerShapes( 0, _getNumberOfSeries() );
    }
    else
    {
      for ( int i = m_startSeries; i < _getNumberOfSeries(); i++ )
        ( (Perspective) m_pfj ).setMarkerShape( ( (PerspectiveBase) m_pfj ).getSeries( i ), shape );
    }
    m_defaultMarkerShape = shape;
  }

/**
 * Returns the default shape for the marker of a series.
 *
 * @return        default marker shape
 */
  public int getDefaultMarkerShape()
  {
    return m_defaultMarkerShape;
  }

/**
 * Sets the default line width.
 *
 * @param                 width               line width
 */
  public void setDefaultLineWidth( int width )
  {
    // reset the linewidths of the series from m_startSeries on
    ( (Perspective) m_pfj ).removeLineWidths( m_startSeries, _getNumberOfSeries() );

    // reset the series default line width
    ( (PerspectiveBase) m_pfj ).setSeriesLineWidthDefault( width );
    m_defaultLineWidth = width;
  }

/**
 * Retrieves the default line width.
 *
 * @return                line width
 */
  public int getDefaultLineWidth()
  {
    return m_defaultLineWidth;
  }

/**
 * Sets the default setting to whether a series
 * corresponding to the dataview rows or columns is assigned to the Y1 or Y2 axis.
 * Y2 is used most commonly for display of multiple units of measure.
 * <p><br>Possible <code>int</code> argument values and their associated
 * names are:<ul>
 * <li>0; DY2_FALSE</li>
 * <li>1; DY2_TRUE</li>
 * <li>2; DY2_AUTO_ASSIGN</li></ul>
 *
 * @param        yesNo      value for assigned to Y2 axis
 */
  public void setDefaultAssignedToY2( int yesNo )
  {

    // Accepted values are 0 (Y1), 1 (Y2) and 2 (automatic). Anything else is logged and ignored.
    if ( yesNo < 0 || yesNo > 2 )
    {
      ( (Dataview) m_graph ).getErrorHandler().log( "invalid value for AssignedToY2", this.getClass().getName(), "setDefaultAssignedToY2(int assignedToY2)" );
      return;
    }

    // automatically set to y2
    if ( yesNo == 2 )
    {
      boolean yValue = false;
      for ( int i = m_startSeries; i < _getNumberOfSeries(); i++ )
      {   
        // Auto-assign puts only the series at index 1 on Y2 and every other series on Y1. When the
        // loop starts past 1, as it does for newly added series, all of them go to Y1.
        if ( i == 1 ) yValue = true;
        else yValue = false;
        ( (PerspectiveBase) m_pfj ).setAxisAssignment( ( (PerspectiveBase) m_pfj ).getSeries( i ), ( ( yValue ) ? 1 : 0 ) );
      }
    }
    else
    {
      boolean y2 = ( ( yesNo == 1 ) ? true : false );
      for ( int i = m_startSeries; i < _getNumberOfSeries(); i++ )
        ( (PerspectiveBase) m_pfj ).setAxisAssignment( ( (PerspectiveBase) m_pfj ).getSeries( i ), ( ( y2 ) ? 1 : 0 ) );
    }
    m_defaultAssignedToY2 = yesNo;
  }

/**
 * Retrieves whether all the series are assigned to the Y1 or Y2 axis
 * as a default value.
 *
 * @return DY2_AUTO_ASSIGN    for all series assigned from 1
 * within the axis
 * @return DY2_TRUE           for all set to Y2 and
 * @return DY2_FALSE for all series set to Y1 axis.
 */
  public int getDefaultAssignedToY2()
  {
    return m_defaultAssignedToY2;
  }

/**
 * Sets the default fit line type for all series.
 *
 * @param                         type                type of fit line for series property
 */
  public void setDefaultFitlineType( int type )
  {
    if ( type < 0 || type > 8 )
    {
      ( (Dataview) m_graph ).getErrorHandler().log( "invalid fit line type", this.getClass().getName(), "setDefaultFitlineType(int type)" );
      return;
    }
    for ( int i = m_startSeries; i < _getNumberOfSeries(); i++ )
      ( (PerspectiveBase) m_pfj ).setCurveFitType( ( (PerspectiveBase) m_pfj ).getSeries( i ), type );
    m_defaultFitlineType = type;
  }

/**
 * Returns the default fit line type for every series.
 *
 * @return                fit line type value
 */
  public int getDefaultFitlineType()
  {
    return m_defaultFitlineType;
  }

  protected int convertMarkerShapeToInt( String value )
  {
    // An unknown name gives -1, which setDefaultMarkerShape takes as automatic and setMarkerShape
    // rejects and logs.
    if ( value.equals( "MS_NONE" ) )
      return 0;
    else if ( value.equals( "MS_CIRCLE" ) )
      return 2;
    else if ( value.equals( "MS_DIAMOND" ) )
      return 3;
    else if ( value.equals( "MS_PLUS" ) )
      return 4;
    else if ( value.equals( "MS_SQUARE" ) )
      return 1;
    else if ( value.equals( "MS_TRIANGLE_DOWN" ) )
      return 5;
    else if ( value.equals( "MS_TRIANGLE_UP" ) )
      return 6;
    else return -1;
  }

  protected int convertMarkerTypeToInt( String value )
  {
    // An unknown name gives -1, which the marker type setters reject and log.
    if ( value.equals( "MT_DEFAULT" ) )
      return 0;
    else if ( value.equals( "MT_BAR" ) )
      return 1;
    else if ( value.equals( "MT_MARKER" ) )
      return 2;
    else if ( value.equals( "MT_AREA" ) )
      return 3;
    else return -1;
  }

  protected int convertFitlineTypeToInt( String value )
  {
    // An unknown name quietly becomes 0, with no fit line. Only 0, 1, 5 and 8 have names, out of
    // the 0 to 8 range that the setters accept.
    int type = 0;

    if ( value.equals( "FT_NONE" ) )
      type = 0;
    else if ( value.equals( "FT_LINEAR" ) )
      type = 1;
    else if ( value.equals( "FT_LOGARITHMIC" ) )
      type = 5;
    else if ( value.equals( "FT_EXPONENTIAL" ) )
      type = 8;

    return type;
  }

  /**
   * An unknown name falls back to auto-assign (2), the same as DY2_AUTO_ASSIGN.
   */
  protected int convertAssignedToY2ToInt( String value )
  {
    if ( value.equals( "DY2_AUTO_ASSIGN" ) )
      return 2;
    else if ( value.equals( "DY2_TRUE" ) )
      return 1;
    else if ( value.equals( "DY2_FALSE" ) )
      return 0;
    else
      return 2;

  }

  protected String convertMarkerShapeToString( int shape )
  {
    // Codes that are not listed fall back to the first name. Any fit line type outside 0, 1, 5 and
    // 8 is saved as FT_NONE, so it does not survive a save and reload.
    String result = "MS_NONE";

    switch ( shape )
    {
      case 0:
        result = "MS_NONE";
        break; 
      case -1:
        result = "MS_AUTOMATIC";
        break;
      case 2:
        result = "MS_CIRCLE";
        break;
      case 3:
        result = "MS_DIAMOND";
        break;
      case 4:
        result = "MS_PLUS";
        break;
      case 1:
        result = "MS_SQUARE";
        break;
      case 5:
        result = "MS_TRIANGLE_DOWN";
        break;
      case 6:
        result = "MS_TRIANGLE_UP";
        break;
    }
    return result;

  }

  protected String convertMarkerTypeToString( int type )
  {
    String result = "MT_DEFAULT";

    switch ( type )
    {
      case 3:
        result = "MT_AREA";
        break;
      case 1:
        result = "MT_BAR";
        break;
      case 0:
        result = "MT_DEFAULT";
        break;
      case 2:
        result = "MT_MARKER";
        break;
    }
    return result;

  }

  /**
   * Only fit line types 0, 1, 5 and 8 have names. Any other valid type is written as FT_NONE.
   */
  protected String convertFitlineTypeToString( int type )
  {
    String result = "FT_NONE";

    switch ( type )
    {
      case 0:
        result = "FT_NONE";
        break;
      case 1:
        result = "FT_LINEAR";
        break;
      case 5:
        result = "FT_LOGARITHMIC";
        break;
      case 8:
        result = "FT_EXPONENTIAL";
        break;
    }
    return result;
  }

  protected String convertAssignedToY2ToString( int assignedToY2 )
  {
    String result = "DY2_AUTO_ASSIGN";
    switch ( assignedToY2 )
    {

      case 0:
        result = "DY2_FALSE";
        break;
      case 1:
        result = "DY2_TRUE";
        break;
      case 2:
        result = "DY2_AUTO_ASSIGN";
        break;
    }
    return result;
  }
  protected ContainerNode getXML( boolean writeDefaults )
  {

    boolean changed = false;
    ContainerNode seriesItems = new ContainerNode( "SeriesItems" );

    // Without writeDefaults, only values that differ from the built-in defaults are written, so
    // the saved XML stays small. If nothing differs anywhere, null is returned.
    if ( ( writeDefaults ) || ( m_defaultBorderColor.getRGB() != GraphDefaultValues.getSeriesDefaultBorderColor() ) )
    {
      seriesItems.addProperty( "defaultBorderColor", toHexString( getDefaultBorderColor().getRGB() ) );
      changed = true;
    }

    if ( ( writeDefaults ) || ( m_defaultBorderTransparent != GraphDefaultValues.isSeriesDefaultBorderTransparent() ) )
    {
      seriesItems.addProperty( "defaultBorderTransparent", isDefaultBorderTransparent() );
      changed = true;
    }

    // This compares the value read from the graph with the field set at construction, not with
    // GraphDefaultValues.
    if ( ( writeDefaults ) || ( borderUsingDefaults != isBorderUsingDefaults() ) )
    {
      seriesItems.addProperty( "borderUsingDefaults", isBorderUsingDefaults() );
      changed = true;
    }

    // an empty default color string means there is no default color
    String defaultColor = GraphDefaultValues.getSeriesDefaultColor();
    // The built-in default color is rebuilt here in the same way as at construction, so that null
    // can be compared with null.
    Color color = (defaultColor.equals( "" )) ? null : new Color( hexStringToInt( defaultColor ) );
    if ( ( writeDefaults ) ||
         ( color == null && getDefaultColor() != null ) ||
       ( color != null && ( getDefaultColor() == null || !color.equals( getDefaultColor() ) ) ) )
    { 
      // An empty value marks a cleared default, and setXML reads it back as null.
      if ( getDefaultColor() == null )
        seriesItems.addProperty( "defaultColor", "" );
      else
        seriesItems.addProperty( "defaultColor", toHexString( getDefaultColor().getRGB() ) );
      changed = true;
    }


    if ( ( writeDefaults ) || ( m_defaultMarkerShape != GraphDefaultValues.getSeriesDefaultMarkerShape() ) )
    {
      seriesItems.addProperty( "defaultMarkerShape", convertMarkerShapeToString( m_defaultMarkerShape ) );
      changed = true;
    }

    if ( ( writeDefaults ) || ( m_defaultMarkerType != GraphDefaultValues.getSeriesDefaultMarkerType() ) )
    {
      seriesItems.addProperty( "defaultMarkerType", convertMarkerTypeToString( m_defaultMarkerType ) );
      changed = true;
    }

    if ( ( writeDefaults ) || ( m_defaultLineWidth != GraphDefaultValues.getSeriesDefaultLineWidth() ) )
    {
      seriesItems.addProperty( "defaultLineWidth", m_defaultLineWidth );
      changed = true;
    }

    if ( ( writeDefaults ) || ( m_defaultAssignedToY2 != GraphDefaultValues.getSeriesDefaultAssignedToY2() ) )
    {
      seriesItems.addProperty( "defaultAssignedToY2", convertAssignedToY2ToString( m_defaultAssignedToY2 ) );
      changed = true;
    }

    if ( ( writeDefaults ) || ( m_defaultFitlineType != GraphDefaultValues.getSeriesDefaultFitlineType() ) )
    {
      seriesItems.addProperty( "defaultFitlineType", convertFitlineTypeToString( m_defaultFitlineType ) );
      changed = true;
    }

    ContainerNode obj = null;
    for ( int i = 0; i < ( (PerspectiveBase) m_pfj ).getSeriesLooping(); i++ )
    {
      boolean seriesItemChanged = false;
      ObjectNode series = new ObjectNode( "Series" );
      series.addProperty( "id", i );
      SFX sfx;
      try
      {
        sfx = getSFX( i );
        // A null result from the SFX means it has nothing to save.
        obj = sfx.getXML( writeDefaults );
        if ( obj != null )
        {
          series.addContainer( obj );
          seriesItemChanged = true;
        }

        if ( ( writeDefaults ) || ( ( getMarkerType( i ) != m_defaultMarkerType ) ) )
        {
          series.addProperty( "markerType", convertMarkerTypeToString( getMarkerType( i ) ) );
          seriesItemChanged = true;
        }

        int markerShape = getMarkerShape( i );
        if ( ( writeDefaults ) ||
             ( ( m_defaultMarkerShape == -1 ) && ( markerShape != this.markerShape[ i % 6 ] ) ) ||
             ( ( m_defaultMarkerShape != -1 ) && ( m_defaultMarkerShape != markerShape ) ) )
        {
          series.addProperty( "markerShape", convertMarkerShapeToString( markerShape ) );
          seriesItemChanged = true;
        }

        int lineWidth = getLineWidth( i );
        if ( ( writeDefaults ) ||
             ( ( m_defaultLineWidth != lineWidth ) ) )
        {
          series.addProperty( "lineWidth", lineWidth );
          seriesItemChanged = true;
        }

        // With writeDefaults the Y2 flag is always written. It does not mark the series as
        // changed, although the other properties written here already do.
        if ( writeDefaults )
        {
          series.addProperty( "assignedToY2", isAssignedToY2( i ) );
        }
        else if ( m_defaultAssignedToY2 == 2 )
        {
          // In auto-assign mode only series 1 goes to Y2, so series 1 is compared with its own
          // default flag and every other series with the flag for all series. A property is
          // written only where the series differs from its flag.
          if ( ( ( i != 1 ) && ( isAssignedToY2( i ) != assignedToY2All ) ) || ( ( i == 1 ) && ( isAssignedToY2( i ) != assignedToY2For1 ) ) )
          {
            series.addProperty( "assignedToY2", isAssignedToY2( i ) );
            seriesItemChanged = true;
          }
        }
        else if ( ( m_defaultAssignedToY2 == 1 ) != isAssignedToY2( i ) )
        {
          series.addProperty( "assignedToY2", isAssignedToY2( i ) );
          seriesItemChanged = true;
        }

        // Built-in fill colors repeat every 30 series. For example, series 31 is compared with
        // entry 1.
        int iColor = i % 30;
        if ( ( writeDefaults ) ||
             ( ( ( m_defaultColor == null ) && ( getColor( i ).getRGB() != this.color[ iColor ] ) ) ||
             ( ( m_defaultColor != null ) && ( m_defaultColor != getColor( i ) ) ) ) )
        {
          series.addProperty( "color", toHexString( getColor( i ).getRGB() ) );
          seriesItemChanged = true;
        }

        // Border color and transparency for each series are saved only when series borders do not
        // use the defaults.
        if ( writeDefaults || ( ( !isBorderUsingDefaults() ) && ( borderColor != getBorderColor( i ).getRGB() ) ) )
        {
          series.addProperty( "borderColor", toHexString( getBorderColor( i ).getRGB() ) );
          seriesItemChanged = true;
        }

        if ( writeDefaults || ( ( !isBorderUsingDefaults() ) && ( borderTransparent != isBorderTransparent( i ) ) ) )
        {
          series.addProperty( "borderTransparent", isBorderTransparent( i ) );
          seriesItemChanged = true;
        }

        if ( ( writeDefaults ) || ( m_defaultFitlineType != getFitlineType( i ) ) )
        {
          series.addProperty( "fitlineType", convertFitlineTypeToString( getFitlineType( i ) ) );
          seriesItemChanged = true;
        }

        if ( ( writeDefaults ) || ( pieSliceExplode != getPieSliceExplode( i ) ) )
        {
          series.addProperty( "pieSliceExplode", getPieSliceExplode( i ) );
          seriesItemChanged = true;
        }

        if ( ( writeDefaults ) || ( ( transparent != isTransparent( i ) ) ) )
        {
          series.addProperty( "transparent", isTransparent( i ) );
          seriesItemChanged = true;
        }

        if ( seriesItemChanged )
        {
          seriesItems.addContainedObject( series );
          changed = true;
        }
      }
      catch ( SeriesOutOfRangeException e )
      {
        ( (Dataview) m_graph ).getErrorHandler().log( " series is out of range ", getClass().getName(), "getXML()" );
      }
    }

    // A null return means nothing differs from the defaults, so the whole element can be left out.
    if ( changed )
      return seriesItems;
    else return null;

  }

  /**
   * Using XML, sets the series properties of graphs. The XML that you use
   * as input for this method can be saved out by the client
   * application and reloaded again.
   *
   * @param        node              ContainerNode of XML
   * @see          ContainerNode
   * @see          SFX
   */
  protected void setXML( ContainerNode node )
  {
    PropertyNode property;
    property = node.getProperty( "defaultBorderColor" );
    if ( property != null )
    {
      setDefaultBorderColor( new Color( hexStringToInt( property.getValueAsString() ) ) );
    }

    property = node.getProperty( "defaultBorderTransparent" );
    if ( property != null )
    {
      setDefaultBorderTransparent( property.getValueAsBoolean() );
    }

    property = node.getProperty( "borderUsingDefaults" );
    if ( property != null )
    {
      setBorderUsingDefaults( property.getValueAsBoolean() );
    }

    property = node.getProperty( "defaultColor" );
    if ( property != null )
    {
      // An empty string becomes null, which makes setDefaultColor restore the palette.
      Color color = (property.getValueAsString().equals( "" )) ? null : new Color( hexStringToInt( property.getValueAsString() ) );
      setDefaultColor( color );
    }

    // Defaults are applied before the per-series values so that the per-series values are not
    // overwritten by the defaults.
    property = node.getProperty( "defaultMarkerShape" );
    if ( property != null )
    {
      setDefaultMarkerShape( convertMarkerShapeToInt( property.getValueAsString() ) );
    }

    property = node.getProperty( "defaultMarkerType" );
    if ( property != null )
    {
      setDefaultMarkerType( convertMarkerTypeToInt( property.getValueAsString() ) );
    }

    property = node.getProperty( "defaultLineWidth" );
    if ( property != null )
    {
      setDefaultLineWidth( property.getValueAsInteger() );
    }

    property = node.getProperty( "defaultAssignedToY2" );
    if ( property != null )
    {
      setDefaultAssignedToY2( convertAssignedToY2ToInt( property.getValueAsString() ) );
    }

    property = node.getProperty( "defaultFitlineType" );
    if ( property != null )
    {
      setDefaultFitlineType( convertFitlineTypeToInt( property.getValueAsString() ) );
    }

    // Each contained object is expected to be a Series node. A node with no id is skipped
    // completely, including its SFX.
    for ( Enumeration e = node.getContainedObject(); e.hasMoreElements();)
    {
      ObjectNode series = (ObjectNode) e.nextElement();

      property = series.getProperty( "id" );
      // An out-of-range id stops applying that node's remaining properties but does not stop the
      // loop over the other series.
      try
      {
        if ( property != null )
        {
          int id = property.getValueAsInteger();
          ContainerNode sfx = series.getContainer( "SFX" );
          if ( sfx != null )
          {
            getSFX( id ).setXML( sfx );
          }


          property = series.getProperty( "markerType" );
          if ( property != null )
          {
            setMarkerType( convertMarkerTypeToInt( property.getValueAsString() ), id );
          }

          property = series.getProperty( "markerShape" );
          if ( property != null )
          {
            setMarkerShape( convertMarkerShapeToInt( property.getValueAsString() ), id );
          }

          property = series.getProperty( "lineWidth" );
          if ( property != null )
          {
            setLineWidth( property.getValueAsInteger(), id );
          }

          property = series.getProperty( "assignedToY2" );
          if ( property != null )
          {
            setAssignedToY2( property.getValueAsBoolean(), id );
          }

          property = series.getProperty( "color" );
          if ( property != null )
          {
            setColor( new Color( hexStringToInt( property.getValueAsString() ) ), id );
          }

          property = series.getProperty( "borderColor" );
          if ( property != null )
          {
            setBorderColor( new Color( hexStringToInt( property.getValueAsString() ) ), id );
          }

          property = series.getProperty( "borderTransparent" );
          if ( property != null )
          {
            setBorderTransparent( property.getValueAsBoolean(), id );
          }

          property = series.getProperty( "fitlineType" );
          if ( property != null )
          {
            setFitlineType( convertFitlineTypeToInt( property.getValueAsString() ), id );
          }

          property = series.getProperty( "pieSliceExplode" );
          if ( property != null )
          {
            setPieSliceExplode( property.getValueAsInteger(), id );
          }

          property = series.getProperty( "transparent" );
          if ( property != null )
          {
            setTransparent( property.getValueAsBoolean(), id );
          }
        }
      }
      catch ( SeriesOutOfRangeException ex )
      {
        ( (Dataview) m_graph ).getErrorHandler().log( " series is out of range ", getClass().getName(), "setXML(ContainerNode node)" );
      }

    }
  }
}  // end of class Series
