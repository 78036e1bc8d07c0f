package oracle.dss.gridView;

/**
 * <p>Defines the interface to the data body for the grid view.</p>
 */
public interface GridViewDatabody extends oracle.dss.dataView.managers.Styleable, oracle.dss.dataView.ViewComponent {

   /**
    * Returns the GridViewData.
    * 
    * @return GridViewData the gridView data.
    */
   public GridViewData getGridViewData();

   /**
    * Clears the grid's property caches.
    */
   public void clearCache();

   /**
    * Add a VetoableChangeListener.
    * 
    * @param listener
    */
   public void addVetoableChangeListener(java.beans.VetoableChangeListener listener);

   /**
    * Remove a VetoableChangeListener.
    * 
    * @param listener
    */
   public void removeVetoableChangeListener(java.beans.VetoableChangeListener listener);

   /**
    * Returns the focus cell.
    * 
    * @return the focus cell.
    */
   public oracle.dss.util.ComponentInfo getCellFocus();

   /**
    * Sets the focus cell.
    * 
    * @param component the focus cell.
    */
   public void setCellFocus(oracle.dss.util.ComponentInfo component);

   /**
    * Method to get image for a graphic measure.
    * 
    * @param column
    * @param row
    * 
    * @return The Image object to the graphic measure.
    */
   public java.awt.Image getGraphicImage(int column, int row);

   /**
    * <p>Determines whether drill should be enabled for the specified cell in the databody.</p>
    * 
    * @param column
    * @param row
    * @param mouseX
    * @param mouseY
    * 
    * @return true if click is on drill icon.
    */
   public boolean isDrillOut(int column, int row, int mouseX, int mouseY);
   
   /**
    * Sets the Painter used for the horizontal separator lines in the databody.
    * 
    * @param hsp the horizontal separator Painter
    */
   public void setHorizontalSeparatorPainter(oracle.bali.ewt.painter.Painter hsp);
   
   /**
    * Returns the Painter used for the horizontal separator lines in the databody.
    * 
    * @return the horizontal separator Painter
    */
   public oracle.bali.ewt.painter.Painter getHorizontalSeparatorPainter();
   
   /**
    * Sets the Painter used for the vertical separator lines in the databody.
    * 
    * @param vsp the vertical separator Painter
    */
   public void setVerticalSeparatorPainter(oracle.bali.ewt.painter.Painter vsp);
   
   /**
    * Returns the Painter used for the vertical separator lines in the databody.
    * 
    * @return the vertical separator Painter
    */
   public oracle.bali.ewt.painter.Painter getVerticalSeparatorPainter();
   
   /**
    * Returns the default Appearance for the databody.
    * 
    * @return the default Appearance
    */
   public oracle.bali.ewt.graphics.Appearance getDefaultAppearance();
   
   /**
    * <p>Gets the divider ratio between positive and negative graphic bar markers.</p>
    *
    * @param column
    * @param row
    * 
    * @return divider ratio.
    */
   public float getGraphicBarRatio(int column, int row);

}
