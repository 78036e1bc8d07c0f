package oracle.dss.graph;

import oracle.dss.dataView.Dataview;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.PerspectiveBase;

/**
 * Gives access to the cube's 3D view settings. The live values are held by m_pfj; the fields only
 * hold the defaults that getXML compares against.
 */
public class ThreeDViewMatrix
{
  /**
   * Create a new ThreeDViewMatrix and use the parent graph
   * @param graph the parent graph
   */
  public ThreeDViewMatrix(Graph graph,PFJ pfj)
	{
		m_pfj = pfj;
		m_graph = graph;


		// Field initializers have already run, so these calls replace the literal values below.
		// Nothing is sent to m_pfj here, so the cube keeps whatever values it already holds.
		focusFactor = GraphDefaultValues.get3DViewMatrixFocusFactor();
		isometricProjection = GraphDefaultValues.get3DViewMatrixIsometricProjection();
		lightSourceX = GraphDefaultValues.get3DViewMatrixLightSourceX();
		lightSourceY = GraphDefaultValues.get3DViewMatrixLightSourceY();
		lightSourceZ = GraphDefaultValues.get3DViewMatrixLightSourceZ();
		panX = GraphDefaultValues.get3DViewMatrixPanX();
		panY = GraphDefaultValues.get3DViewMatrixPanY();
		sizeX = GraphDefaultValues.get3DViewMatrixSizeX();
		sizeY = GraphDefaultValues.get3DViewMatrixSizeY();
		sizeZ = GraphDefaultValues.get3DViewMatrixSizeZ();
		squareRisers = GraphDefaultValues.get3DViewMatrixSquareRisers();
		translationX = GraphDefaultValues.get3DViewMatrixTranslationX();
		translationY = GraphDefaultValues.get3DViewMatrixTranslationY();
		translationZ = GraphDefaultValues.get3DViewMatrixTranslationZ();
		viewerX = GraphDefaultValues.get3DViewMatrixViewerX();
		viewerY = GraphDefaultValues.get3DViewMatrixViewerY();
		viewerZ = GraphDefaultValues.get3DViewMatrixViewerZ();
		wallThickX = GraphDefaultValues.get3DViewMatrixWallThickX();
		wallThickY = GraphDefaultValues.get3DViewMatrixWallThickY();
		wallThickZ = GraphDefaultValues.get3DViewMatrixWallThickZ();
		zoomFactor = GraphDefaultValues.get3DViewMatrixZoomFactor();

	}


  /**
   * Get the focus factor of the cube
   * @return A number between 0 and 100
   */
  public double getFocusFactor()
  {
		return ((PerspectiveBase)m_pfj).getCubeFocusFactor();
  }

  /**
   * Sets the focus factor of the cube
   * @param number between 0 and 100
   */
  public void setFocusFactor(double newValue)
  {
    // Both ends are inclusive, so 0 and 100 are stored. A value outside is only logged, and the
    // cube keeps its current one. NaN fails both comparisons and is passed on. The Dataview cast
    // is reached only for a rejected value, and it throws if m_graph is not a Dataview.
    if ((newValue < 0) || (newValue > 100)){
      ((Dataview)m_graph).getErrorHandler().log("invalid focus factor", getClass().getName(), "setFocusFactor(double newValue)");
    } else {
			((PerspectiveBase)m_pfj).setCubeFocusFactor(newValue);
    }
  }

  /**
   * Get whether the cube is displayed isometrically
   * @return whether the cube is displayed isometrically
   */
  public boolean isIsometricProjection()
  {
		return ((PerspectiveBase)m_pfj).getCubeIsometricProjection();
  }

  /**
   * Set the property whether the cube is displayed isometrically
   * @param whether the cube is displayed isometrically
   */
  public void setIsometricProjection(boolean newValue)
  {
		((PerspectiveBase)m_pfj).setCubeIsometricProjection(newValue);
  }

  /**
   * Get the x value of the light source
   * @return the x value of the light source
   */
  public double getLightSourceX()
  {
		return ((PerspectiveBase)m_pfj).getCubeLightSourceX();
  }

  /**
   * Set the x value of the light source
   * @param the x value of the light source
   */
  public void setLightSourceX(double newValue)
  {
    // Same inclusive 0 to 100 check as the other numeric properties. A rejected light position
    // leaves the previous one in place.
    if ((newValue < 0) || (newValue > 100)){
      ((Dataview)m_graph).getErrorHandler().log("invalid Light SourceX", getClass().getName(), "setLightSourceX(double newValue)");
    } else {
			((PerspectiveBase)m_pfj).setCubeLightSourceX(newValue);
    }
  }

  /**
   * Get the y value of the light source
   * @return the y value of the light source
   */
  public double getLightSourceY()
  {
		return ((PerspectiveBase)m_pfj).getCubeLightSourceY();
  }

  /**
   * Set the y value of the light source
   * @param the y value of the light source
   */
  public void setLightSourceY(double newValue)
  {
    // The Y light position also accepts only 0 to 100.
    if ((newValue < 0) || (newValue > 100)){
      ((Dataview)m_graph).getErrorHandler().log("invalid light Source Y", getClass().getName(), "setLightSourceY(double newValue)");
    } else {
			((PerspectiveBase)m_pfj).setCubeLightSourceY(newValue);
    }
  }

  /**
   * Get the z value of the light source
   * @return the z value of the light source
   */
  public double getLightSourceZ()
  {
		return ((PerspectiveBase)m_pfj).getCubeLightSourceZ();
  }

  /**
   * Set the z value of the light source
   * @param the z value of the light source
   */
  public void setLightSourceZ(double newValue)
  {
    // Z is bounded the same way, even at the 100 end.
    if ((newValue < 0) || (newValue > 100)){
      ((Dataview)m_graph).getErrorHandler().log("invalid light Source", getClass().getName(), "setLightSourceZ(double newValue)");
    } else {
			((PerspectiveBase)m_pfj).setCubeLightSourceZ(newValue);
    }
  }

  /**
   * Get the pan x value for the cube
   * @return the pan x value
   */
  public double getPanX()
  {
		return ((PerspectiveBase)m_pfj).getCubePanX();
  }

  /**
   * Set the pan x value for the cube
   * @param the x pan value
   */
  public void setPanX(double newValue)
  {
    // Pan shares the 0 to 100 bound: 100 is accepted, while 100.5 is logged and dropped.
    if ((newValue < 0) || (newValue > 100)){
      ((Dataview)m_graph).getErrorHandler().log("invalid pan value", getClass().getName(), "setPanX(double newValue)");
    } else {
			((PerspectiveBase)m_pfj).setCubePanX(newValue);
    }
  }

  /**
   * Get the y pan value for the cube
   * @return the y pan value
   */
  public double getPanY()
  {
		return ((PerspectiveBase)m_pfj).getCubePanY();
  }

  /**
   * Set the y pan value for the cube
   * @param the y pan value
   */
  public void setPanY(double newValue)
  {
    // Same bound as panX; both pans are checked separately.
    if ((newValue < 0) || (newValue > 100)){
      ((Dataview)m_graph).getErrorHandler().log("invalid pan value", getClass().getName(), "setPanY(double newValue)");
    } else {
			((PerspectiveBase)m_pfj).setCubePanY(newValue);
    }
  }

  /**
   * Get the x size
   * @return x size
   */
  public double getSizeX()
  {
		return ((PerspectiveBase)m_pfj).getCubeSizeX();
  }

  /**
   * Set the size x
   * @param x size
   */
  public void setSizeX(double newValue)
  {
    // Size is limited to 0 to 100 like the other axes, and 0 passes the check.
    if ((newValue < 0) || (newValue > 100)){
      ((Dataview)m_graph).getErrorHandler().log("invalid size", getClass().getName(), "setSizeX(double newValue)");
    } else {
			((PerspectiveBase)m_pfj).setCubeSizeX(newValue);
    }
  }

  /**
   * Get the size y
   * @return size y
   */
  public double getSizeY()
  {
		return ((PerspectiveBase)m_pfj).getCubeSizeY();
  }

  /**
   * Set the size y
   * @param size y
   */
  public void setSizeY(double newValue)
  {
    // Same inclusive range as sizeX.
    if ((newValue < 0) || (newValue > 100)){
      ((Dataview)m_graph).getErrorHandler().log("invalid size", getClass().getName(), "setSizeY(double newValue)");
    } else {
			((PerspectiveBase)m_pfj).setCubeSizeY(newValue);
    }
  }
  /**
   * Get the size z
   * @return size z
   */
  public double getSizeZ()
  {
		return ((PerspectiveBase)m_pfj).getCubeSizeZ();
  }

  /**
   * Set the size z
   * @param size z
   */
  public void setSizeZ(double newValue)
  {
    // Same inclusive range as sizeX.
    if ((newValue < 0) || (newValue > 100)){
      ((Dataview)m_graph).getErrorHandler().log("invalid size", getClass().getName(), "setSizeZ(double newValue)");
    } else {
			((PerspectiveBase)m_pfj).setCubeSizeZ(newValue);
    }
  }

  /**
   * Get square risers
	* @return Square Risers
   */
  public boolean isSquareRisers()
  {
		return ((PerspectiveBase)m_pfj).getCubeSquareRisers();
  }

  /**
   * Set square risers
   * @param square risers
   */
  public void setSquareRisers(boolean newValue)
  {
		((PerspectiveBase)m_pfj).setCubeSquareRisers(newValue);
  }

  /**
   * Get the x translation value
   * @return x translation value
   */
  public double getTranslationX()
  {
		return ((PerspectiveBase)m_pfj).getCubeTranslationX();
  }

  /**
   * Set the x translation value
   * @param newValue
   */
  public void setTranslationX(double newValue)
  {
    // Translation uses the same bounds, and a rejected value keeps the cube's current one.
    if ((newValue < 0) || (newValue > 100)){
      ((Dataview)m_graph).getErrorHandler().log("invalid translation", getClass().getName(), "setTranslationX(double newValue)");
    } else {
			((PerspectiveBase)m_pfj).setCubeTranslationX(newValue);
    }
  }

  /**
   * Get the y translation value
   * @return  translation value
   */
  public double getTranslationY()
  {
		return ((PerspectiveBase)m_pfj).getCubeTranslationY();
  }

  /**
   * Set the y translation value
   * @param newValue the new value
   */
  public void setTranslationY(double newValue)
  {
    // Same 0 to 100 rule as translationX.
    if ((newValue < 0) || (newValue > 100)){
      ((Dataview)m_graph).getErrorHandler().log("invalid translation", getClass().getName(), "setTranslationY(double newValue)");
    } else {
			((PerspectiveBase)m_pfj).setCubeTranslationY(newValue);
    }
  }

  /**
   * Get the z translation value
   * @return z  translation value
   */
  public double getTranslationZ()
  {
		return ((PerspectiveBase)m_pfj).getCubeTranslationZ();
  }

  /**
   * Set the z translation value
   * @param newValue the new value
   */
  public void setTranslationZ(double newValue)
  {
    // Same 0 to 100 rule as translationX.
    if ((newValue < 0) || (newValue > 100)){
      ((Dataview)m_graph).getErrorHandler().log("invalid translation", getClass().getName(), "setTranslationZ(double newValue)");
    } else {
			((PerspectiveBase)m_pfj).setCubeTranslationZ(newValue);
    }
  }

  /**
   * Get the x viewer value
   * @return x viewer value
   */
  public double getViewerX()
  {
		return ((PerspectiveBase)m_pfj).getCubeViewerX();
  }

  /**
   * Set the x viewer value
   * @param newValue the new value
   */
  public void setViewerX(double newValue)
  {
    // Viewer position values must also lie within 0 to 100.
    if ((newValue < 0) || (newValue > 100)){
      ((Dataview)m_graph).getErrorHandler().log("invalid ViewerX", getClass().getName(), "setViewerX(double newValue)");
    } else {
			((PerspectiveBase)m_pfj).setCubeViewerX(newValue);
    }
  }

  /**
   * Get the y viewer value
   * @return y viewer value
   */
  public double getViewerY()
  {
		return ((PerspectiveBase)m_pfj).getCubeViewerY();
  }

  /**
   * Set the y viewer value
   * @param the y viewer value
   */
  public void setViewerY(double newValue)
  {
    // Same inclusive range as viewerX.
    if ((newValue < 0) || (newValue > 100)){
      ((Dataview)m_graph).getErrorHandler().log("invalid ViewerY", getClass().getName(), "setViewerY(double newValue)");
    } else {
			((PerspectiveBase)m_pfj).setCubeViewerY(newValue);
    }
  }

  /**
   * Get the Z viewer value
   * @return z viewer value
   */
  public double getViewerZ()
  {
		return ((PerspectiveBase)m_pfj).getCubeViewerZ();
  }

  /**
   * Set the z viewer value
   * @param the z viewer value
   */
  public void setViewerZ(double newValue)
  {
    // Same inclusive range as viewerX.
    if ((newValue < 0) || (newValue > 100)){
      ((Dataview)m_graph).getErrorHandler().log("invalid ViewerZ", getClass().getName(), "setViewerZ(double newValue)");
    } else {
			((PerspectiveBase)m_pfj).setCubeViewerZ(newValue);
    }
  }

  /**
   * Get the x wall thickness
   * @return the x wall thickness
   */
  public double getWallThickX()
  {
		return ((PerspectiveBase)m_pfj).getCubeWallThickX();
  }

  /**
   * Set the x wall thickness
   * @param the wall thickness
   */
  public void setWallThickX(double newValue)
  {
    // Wall thickness is checked against 0 to 100; 0 is allowed.
    if ((newValue < 0) || (newValue > 100)){
      ((Dataview)m_graph).getErrorHandler().log("invalid wall thickness", getClass().getName(), "setWallThickX(double newValue)");
    } else {
			((PerspectiveBase)m_pfj).setCubeWallThickX(newValue);
    }
  }
  
  /**
   * Get the wall thickness y
   * @return the wall thickness y
   */
  public double getWallThickY()
  {
		return ((PerspectiveBase)m_pfj).getCubeWallThickY();
  }

  /**
   * Set the wall thickness y
   * @param the wall thickness y
   */
  public void setWallThickY(double newValue)
  {
    // Same inclusive range as wallThickX.
    if ((newValue < 0) || (newValue > 100)){
      ((Dataview)m_graph).getErrorHandler().log("invalid wall thickness", getClass().getName(), "setWallThickY(double newValue)");
    } else {
			((PerspectiveBase)m_pfj).setCubeWallThickY(newValue);
    }
  }

  /**
   * Get the wall thickness z
   * @return the wall thickness z
   */
  public double getWallThickZ()
  {
		return ((PerspectiveBase)m_pfj).getCubeWallThickZ();
  }

  /**
   * Set the wall thickness z
   * @param the wall thickness z
   */
  public void setWallThickZ(double newValue)
  {
    // Same inclusive range as wallThickX.
    if ((newValue < 0) || (newValue > 100)){
      ((Dataview)m_graph).getErrorHandler().log("invalid wall thickness", getClass().getName(), "setWallThickZ(double newValue)");
    } else {
			((PerspectiveBase)m_pfj).setCubeWallThickZ(newValue);
    }
  }

  /**
   * Get the zoom factor
   * @return the zoom factor
   */
  public double getZoomFactor()
  {
		return ((PerspectiveBase)m_pfj).getCubeZoomFactor();
  }

  /**
   * Set the zoom factor
   * @param the zoom factor
   */
  public void setZoomFactor(double newValue)
  {
    // Zoom is limited to 0 to 100 like focus, and out-of-range values are only logged.
    if ((newValue < 0) || (newValue > 100)){
      ((Dataview)m_graph).getErrorHandler().log("invalid zoom factor", getClass().getName(), "setZoomFactor(double newValue)");
    } else {
			((PerspectiveBase)m_pfj).setCubeZoomFactor(newValue);
    }
  }



  /**
   * Every value goes through its setter, so an out-of-range number in the XML is logged and
   * skipped rather than stored. A missing property leaves the current value alone. The properties
   * are independent of each other; their order only affects the order of log entries.
   */
  protected void setXML(ObjectNode xmlObjectNode)
  {
    PropertyNode prop = ((BaseObjectNode)xmlObjectNode).getProperty("focusFactor");
    if ( prop != null )  setFocusFactor ( prop.getValueAsDouble() );

    prop = ((BaseObjectNode)xmlObjectNode).getProperty("isometricProjection");
    if ( prop != null )  setIsometricProjection( prop.getValueAsBoolean() );

    prop = ((BaseObjectNode)xmlObjectNode).getProperty("lightSourceX");
    if ( prop != null )  setLightSourceX ( prop.getValueAsDouble() );

    prop = ((BaseObjectNode)xmlObjectNode).getProperty("lightSourceY");
    if ( prop != null )  setLightSourceY ( prop.getValueAsDouble() );

    prop = ((BaseObjectNode)xmlObjectNode).getProperty("lightSourceZ");
    if ( prop != null )  setLightSourceZ ( prop.getValueAsDouble() );

    prop = ((BaseObjectNode)xmlObjectNode).getProperty("panX");
    if ( prop != null )  setPanX ( prop.getValueAsDouble() );

    prop = ((BaseObjectNode)xmlObjectNode).getProperty("panY");
    if ( prop != null )  setPanY ( prop.getValueAsDouble() );

    prop = ((BaseObjectNode)xmlObjectNode).getProperty("sizeX");
    if ( prop != null )  setSizeX ( prop.getValueAsDouble() );

    prop = ((BaseObjectNode)xmlObjectNode).getProperty("sizeY");
    if ( prop != null )  setSizeY ( prop.getValueAsDouble() );

    prop = ((BaseObjectNode)xmlObjectNode).getProperty("sizeZ");
    if ( prop != null )  setSizeZ ( prop.getValueAsDouble() );

    prop = ((BaseObjectNode)xmlObjectNode).getProperty("squareRisers");
    if ( prop != null )  setSquareRisers( prop.getValueAsBoolean() );

    prop = ((BaseObjectNode)xmlObjectNode).getProperty("translationX");
    if ( prop != null )  setTranslationX ( prop.getValueAsDouble() );
    
    prop = ((BaseObjectNode)xmlObjectNode).getProperty("translationY");
    if ( prop != null )  setTranslationY ( prop.getValueAsDouble() );

    prop = ((BaseObjectNode)xmlObjectNode).getProperty("translationZ");
    if ( prop != null )  setTranslationZ ( prop.getValueAsDouble() );

    prop = ((BaseObjectNode)xmlObjectNode).getProperty("viewerX");
    if ( prop != null )  setViewerX ( prop.getValueAsDouble() );

    prop = ((BaseObjectNode)xmlObjectNode).getProperty("viewerY");
    if ( prop != null )  setViewerY ( prop.getValueAsDouble() );
    
    prop = ((BaseObjectNode)xmlObjectNode).getProperty("viewerZ");
    if ( prop != null )  setViewerZ ( prop.getValueAsDouble() );

    prop = ((BaseObjectNode)xmlObjectNode).getProperty("wallThickX");
    if ( prop != null )  setWallThickX ( prop.getValueAsDouble() );

    prop = ((BaseObjectNode)xmlObjectNode).getProperty("wallThickY");
    if ( prop != null )  setWallThickY ( prop.getValueAsDouble() );

    prop = ((BaseObjectNode)xmlObjectNode).getProperty("wallThickZ");
    if ( prop != null )  setWallThickZ ( prop.getValueAsDouble() );

    prop = ((BaseObjectNode)xmlObjectNode).getProperty("zoomFactor");
    if ( prop != null )  setZoomFactor ( prop.getValueAsDouble() );



  }
 
  /**
   * Writes only properties whose live value differs from its default, unless force is set. Doubles
   * are compared exactly, so a live 39.30000001 against a default of 39.3 is written.
   */
  protected ObjectNode getXML(boolean force)
  {
    ObjectNode objectnode = new ObjectNode("ThreeDViewMatrix");
    boolean objectWrite = false;
   
    // The getter reads from m_pfj, so this compares the cube's live value. With a default of 50,
    // setFocusFactor(70) makes focusFactor appear, while setFocusFactor(150) is rejected and
    // nothing is written.
    if ( force || (focusFactor != getFocusFactor()) )
    {
      ((BaseObjectNode)objectnode).addProperty("focusFactor", getFocusFactor());
      objectWrite = true;
    }
    
    // Booleans have no range check, so any change from the default is written.
    if ( force || (isometricProjection != isIsometricProjection()) )
    {
      ((BaseObjectNode)objectnode).addProperty("isometricProjection", isIsometricProjection());
      objectWrite = true;
    }
    
    if ( force || (lightSourceX != getLightSourceX()) )
    {
      ((BaseObjectNode)objectnode).addProperty("lightSourceX", getLightSourceX());
      objectWrite = true;
    }
    
    if ( force || (lightSourceY != getLightSourceY()) )
    {
      ((BaseObjectNode)objectnode).addProperty("lightSourceY", getLightSourceY());
      objectWrite = true;
    }
    
    if ( force || (lightSourceZ != getLightSourceZ()) )
    {
      ((BaseObjectNode)objectnode).addProperty("lightSourceZ", getLightSourceZ());
      objectWrite = true;
    }
    
    if ( force || (panX != getPanX()) )
    {
      ((BaseObjectNode)objectnode).addProperty("panX", getPanX());
      objectWrite = true;
    }
    
    if ( force || (panY != getPanY()) )
    {
      ((BaseObjectNode)objectnode).addProperty("panY", getPanY());
      objectWrite = true;
    }
    
    if ( force || (sizeX != getSizeX()) )
    {
      ((BaseObjectNode)objectnode).addProperty("sizeX", getSizeX());
      objectWrite = true;
    }
    
    if ( force || (sizeY != getSizeY()) )
    {
      ((BaseObjectNode)objectnode).addProperty("sizeY", getSizeY());
      objectWrite = true;
    }
    
    if ( force || (sizeZ != getSizeZ()) )
    {
      ((BaseObjectNode)objectnode).addProperty("sizeZ", getSizeZ());
      objectWrite = true;
    }
    
    // squareRisers, like isometricProjection, has no range check, so any change from the default
    // is written.
    if ( force || (squareRisers != isSquareRisers()) )
    {
      ((BaseObjectNode)objectnode).addProperty("squareRisers", isSquareRisers());
      objectWrite = true;
    }
    
    if ( force || (translationX != getTranslationX()) )
    {
      ((BaseObjectNode)objectnode).addProperty("translationX", getTranslationX());
      objectWrite = true;
    }
      
    if ( force || (translationY != getTranslationY()) )
    {
      ((BaseObjectNode)objectnode).addProperty("translationY", getTranslationY());
      objectWrite = true;
    }
    
    if ( force || (translationZ != getTranslationZ()) )
    {
      ((BaseObjectNode)objectnode).addProperty("translationZ", getTranslationZ());
      objectWrite = true;
    }
    
    if ( force || (viewerX != getViewerX()) )
    {
      ((BaseObjectNode)objectnode).addProperty("viewerX", getViewerX());
      objectWrite = true;
    }
    
    if ( force || (viewerY != getViewerY()) )
    {
      ((BaseObjectNode)objectnode).addProperty("viewerY", getViewerY());
      objectWrite = true;
    }
    
      
    if ( force || (viewerZ != getViewerZ()) )
    {
      ((BaseObjectNode)objectnode).addProperty("viewerZ", getViewerZ());
      objectWrite = true;
    }
    
    if ( force || (wallThickX != getWallThickX()) )
    {
      ((BaseObjectNode)objectnode).addProperty("wallThickX", getWallThickX());
      objectWrite = true;
    }
    
    if ( force || (wallThickY != getWallThickY()) )
    {
      ((BaseObjectNode)objectnode).addProperty("wallThickY", getWallThickY());
      objectWrite = true;
    }
    
    if ( force || (wallThickZ != getWallThickZ()) )
    {
      ((BaseObjectNode)objectnode).addProperty("wallThickZ", getWallThickZ());
      objectWrite = true;
    }
    
    // Last property; an all-default cube leaves objectWrite false.
    if ( force || (zoomFactor != getZoomFactor()) )
    {
      ((BaseObjectNode)objectnode).addProperty("zoomFactor", getZoomFactor());
      objectWrite = true;
    }
    
    // Null means every property matches its default; callers must allow for that.
    if ( objectWrite )
      return objectnode;
    else
      return null;
  }




	/**
	 * Used only to reach the error handler when a setter rejects a value.
	 */
	private Graph m_graph;
	/**
	 * Must be a PerspectiveBase, because every accessor casts it.
	 */
	protected PFJ m_pfj;


	// Default Values
	protected double focusFactor = 50;
	protected boolean isometricProjection = false;
	protected double lightSourceX = 0;
	protected double lightSourceY = 40;
	protected double lightSourceZ = 100;
	protected double panX = 39.3;
	protected double panY = 60.7;
	protected double sizeX = 30;
	protected double sizeY = 25;
	protected double sizeZ = 30;
	protected boolean squareRisers = true;
	protected double translationX = 65;
	protected double translationY = 42.5;
	protected double translationZ = 50;
	protected double viewerX = 50;
	protected double viewerY = 49;
	protected double viewerZ = 36.8;
	protected double wallThickX = 20;
	protected double wallThickY = 20;
	protected double wallThickZ = 20;
	protected double zoomFactor = 50;
}
