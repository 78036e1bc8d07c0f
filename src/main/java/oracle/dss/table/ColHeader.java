package oracle.dss.table;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyVetoException;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.dnd.DropTargetDragEvent;
import oracle.bali.ewt.elaf.EWTPivotHeaderUI;
import oracle.bali.ewt.pivot.PivotHeader;
import oracle.bali.ewt.util.ImmInsets;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.managers.ViewStyle;

public class ColHeader extends TableHeader
{
   public ColHeader(ColHeaderData data)
   {
      super(data,0);
      setCanMoveItems(false);
   }

   /**
   * initialize a subcomponent giving it a reference to it owning Table
   * @param table a Table or TableModelBean
   */
   public void init(Table table) {
      super.init(table);
      // The adapter registers itself as drag source and drop target on this header, so no
      // reference needs to be kept.
      new ColHeaderDragDropAdapter(table,this);
   }

   /**
   * get the ID for this object Implementation of {@link LWComponent}
   */
   public int getID()
   {
      return 10;
   }

   /**
   * gets the name of the component for use in error handling
   */
   public String getComponentName()
   {
      return "ColumnHeader";
   }

   /**
   * returns the ViewStyle of a cell
   */
   ViewStyle getStyle(int index)
   {
      // Records row 0 and column index before the parent looks up the style.
      super.info.setRowCol(0,index);
      ViewStyle style = super.getStyle(index);

      if (_swapItem == -1)
          return style;

      // The style is copied before recoloring so the shared style of other cells stays untouched.
      if (_swapItem == index) {
          ViewStyle tempStyle = (ViewStyle) style.copy();
          PivotHeader pivotHeader = new PivotHeader();
          EWTPivotHeaderUI ui = (EWTPivotHeaderUI) pivotHeader.getPivotHeaderUI();

          // Get dynamic UI colors and set it on my copy of ViewStyle.
          Color color = ui.getSwapForegroundColor(pivotHeader, style);
          tempStyle.setForeground(color);
          tempStyle.setSelectForeground(color);
          color = ui.getSwapBackgroundColor(pivotHeader, style);
          tempStyle.setBackground(color);
          tempStyle.setSelectBackground(color);
          style = tempStyle;
      }

      return style;
   }

     /**
      * for descendent classes to implement their version of getEdge
      */
   protected int getEdge()
   {
      return 0;
   }


   /**
    * Column headers have their depth along rows and their index along columns, the reverse of row
    * headers.
    */
   protected int getDepth(int row, int col) 
   {
      return row;
   }

   protected int getIndex(int row, int col) 
   {
       return col;
   }

    /*
     * Return true only when swapping is allowed and the user drops the
     * pivotable item right on another header item. Checks for this in the
     * following order:
     *
     *      1. Swapping is allowed by the table
     *      2. Index at mouse coordinates be valid
     *      3. Cell corresponding to the valid index be pivotable
     *      4. Mouse coordinates are in the middle of the cell i.e. further
     *         than the pivot size from both of its borders.
     */

    protected boolean isSwap(Point p)
    {

        // A missing spread table means swapping is unavailable.
        TableSpreadTable tst = table.getTable();

        if( (tst==null) || !tst.isSwapAllowed() )
            return false;

        int idx = -1;           // idx of cell at mouse location
        idx = getItemAt(p.x, p.y);

        if ( idx == -1)
            return false;

        int canPivot = getCanPivot(idx);

        if (canPivot == 0)
            return false;

        int cellPos = getItemPosition(idx);
        int cellSize = getItemSize(idx);

        // The cell's outer 10 pixels on each side count as insert zones; e.g. a cell at 100 wide
        // 80 swaps only for x from 110 to 170.
        if (p.x < (cellPos + _PIVOT_SIZE))
            return false;
        else if (p.x > (cellPos + cellSize - (_PIVOT_SIZE)))
            return false;
        else
            return true;

    }

     protected void paintOverChildren(Graphics g)
     {
        final String m_method = m_method_paintoverchildren;
         // check for parameters, assert g != null
         if (g == null)
         {
             ((Dataview)table).getErrorHandler().log(
                 "invalid Graphics object",
                 this.getClass().toString(),
                 m_method);
             return;
         }

         // During a swap the highlighted target cell is the feedback, so no insertion bar is
         // drawn.
         if(_swapping && _swapItem != -1) {
             return;
         }

         // if dropIndex is not in the valid range then don't paint pivot
         // feedback
         if (_dropIndex < 0) 
         {
            return;
         }

         // Setting Insets
         ImmInsets borderInsets = getBorderInsets();
         Rectangle r = new Rectangle(borderInsets.left,borderInsets.top,
         getWidth()-(borderInsets.left+borderInsets.right),
         getHeight()-(borderInsets.top+borderInsets.bottom));

         Dimension  region = getCanvasSize();

         // reading direction 1 is right to left
         boolean isRTL = (getActualReadingDirection() == 1);
         Color previousColor = g.getColor();
         g.setColor(Color.black);
         int x=0;
         int itemCount = getItemCount();

         // A drop index equal to the item count means after the last item, so x is that item's
         // right edge.
         if(_dropIndex < itemCount) {
             // If the drop index is less than the item count, paint before that item.
             // may also be the 'before first' position.
             x = getItemPosition(_dropIndex);
         } else if(_dropIndex == itemCount) {
           if (itemCount == 0) {
               x = 0;
           }
           else {
             x = getItemPosition(_dropIndex-1) + getItemSize(_dropIndex-1);
           }
         }

         int dx=0;
         if (isRTL) {
             // The bar is centered on the boundary in right-to-left layout; e.g. x 120 gives dx
             // 118.
             dx = x - _PIVOT_FEEDBACK_SIZE/2;
         } else  {
             // offset so that the cross-hatch not under the header items
             if (itemCount != 0) {

                 // In left-to-right layout the bar is centered on the computed boundary.
                 if (_dropIndex == itemCount)
                     dx = x -
                          _PIVOT_FEEDBACK_SIZE/2;
                 else
                     dx = x
                          - _PIVOT_FEEDBACK_SIZE/2;
                      }
         }

         // Clamps the 5-pixel bar inside the bordered area so it is never clipped.
         if ( dx < r.x )
             dx = r.x;
         if ((dx + _PIVOT_FEEDBACK_SIZE) > r.width)
             dx = r.width - _PIVOT_FEEDBACK_SIZE;
         // Limits the bar to the canvas height when the header rows are shorter than the
         // component.
         if (region.height < r.height && itemCount != 0)
             r.height = region.height;

         // paint pivot feedback spanning all the rows for 5 pixels
         g.fillRect(dx,r.y,_PIVOT_FEEDBACK_SIZE,r.height);

         // Restores the caller's color so later painting is unaffected.
         if (previousColor != null)
             g.setColor(previousColor);
    
    }


    /**
    * Returns the pivotable state of a cell.
    */

    protected int getCanPivot(int index)
    {
        // Models other than ColHeaderData treat every item as pivotable.
        int oldCanPivot = 1;
        if (getModel() instanceof ColHeaderData)
            oldCanPivot = ((ColHeaderData)getModel()).getCanPivot(index);
        return oldCanPivot;
    }

     /**
     * Called while Dnd is in progress.  Sets the index at which the
     * the item would be dropped.
     */

     void setDropLocation(int index, boolean swapDrop)
     {
        /**
         * Next, we only want to update the header if the drop location
         * has actually changed.
         */
        if (_dropIndex != index || _swapping != swapDrop) {

            // Swap highlighting is shown only for a real index other than the dragged item;
            // otherwise it is cleared.
            setSwapItem(swapDrop ? ((index == -1) ? -1 :
                                    (index == _dragIndex ? -1 : index)) : -1);

            _swapping = swapDrop;

            // Both branches store the index and repaint; the first only nulls out drops right
            // before or after the dragged item, which would not move it.
            if (index != -1 && _dragIndex != -1 &&
	        (!_swapping || _dragIndex == index)) {

                 // A drop next to the dragged item is not a valid location.

                if (_dragIndex != -1  && (_dragIndex == index ||
                                          _dragIndex == index-1))
                    index = -1;
                _dropIndex = index;
                repaintFeedback();
            }
            else {
                _dropIndex = index;
                repaintFeedback();
            }
         }
    }


    void setSwapItem(int index) {
        _swapItem = index;
    }

     /**
     * Sets the column being dragged.  This is used when we are rendering
     * the headers to know where drop feedback should be displayed.
     */

    void setDragItem(int index, boolean dropSuccess)
    {
        try {
            // Selection is cleared only after a successful drop that ended an earlier drag, since
            // the reorder changes what the selected indices mean.
            if (_dragIndex != -1 && dropSuccess)
                deselectAll();
            _dragIndex = index;
        }
        catch (PropertyVetoException e) { // ignore
        }
        repaintFeedback();
    }

    /**
    * get an image of the header item at the given index
    */     
    Image getDragImage(int indx)
    {
        Dimension d = getSize();
        // Returns null when the component has no peer yet, so callers must handle null.
        Image image = createImage(getItemSize(indx), d.height);

        if (image != null) {

            Graphics g = image.getGraphics();
            // Shifts painting so the chosen item lands at the image origin.
            g.translate(-getItemPosition(indx), 0);
            paint(g);
        }

        return image;
    }   
    private void repaintFeedback()
    {
        paintImmediateInterior();
    }


    /**
     * handle case where cells are in multiple rows or columns
     */
    public int getColumnCount()
    {
        return getItemCount();
    }
  
    /**
     * number of rows
     */
    public int getRowCount() 
    {
      return 1;
    }
  
    public void removeNotify() {

       // Stops an autoscroll aimed at this header before it leaves the hierarchy, so the timer
       // does not keep scrolling a detached component.
       AutoScroller.getAutoScroller().cancel(this);
       super.removeNotify();
    }
    
    protected void cancelScroller() {
        AutoScroller.getAutoScroller().cancel();
    }

    protected void checkScroller(DropTargetDragEvent e) {
        _checkScroller( AutoScroller.getAutoScroller(), e);
    }

    private void _checkScroller(AutoScroller scroller, DropTargetDragEvent e)
    {
        Point l = e.getLocation();
        // Converts the drag point from canvas to viewport coordinates.
        l.translate(getCanvasOriginX(), 0);

        int edgeFuzz = 0;
        int mostRight = 0;

        mostRight = getInnerSize().width;

        // For DnD only, arrange for the edge zone to be half of one
        // average header width. Otherwise it can be empty or tiny.
        if (getItemCount()==0)
            return;
        // Edge zone is half the average item width; e.g. 5 items totaling 500 give 50 pixels.
        edgeFuzz = (getGeometryManager().getTotalSize()/getItemCount())/2;

        // Start autoscrolling if we are close to the left edge or
        // close to the right edge.
        if (l.x < edgeFuzz) {
            scroller.schedule(this, /*decrease=*/true);
        }
        else if (l.x > mostRight - edgeFuzz) {
            scroller.schedule(this, /*decrease=*/false);
        }
        else {
            scroller.cancel();
        }
    }   
  
    int _dropIndex = -1;
    int _dragIndex = -1;   // Could be one of mulitiple dragged indices.
    boolean _swapping = false;
    int _swapItem = -1;
    // Indicates the amount of column header to highlight.
    private static final int _PIVOT_FEEDBACK_SIZE = 5;
    private static final int _PIVOT_SIZE = 10;

    private static final String m_method_paintoverchildren
    = "paintOverChildren (Graphics g)";          
}
