/*
 * Provides the header layer of a crosstab's pivot headers: per-cell styles, drill and graphic
 * image hit testing, and member reordering by drag and drop. getStyle asks the crosstab's header
 * style manager for each cell's style and caches it until propSet or clearCache empties the cache.
 * A member drag passes through getDragIndex, then isSwap, getDropIndex and paintDropFeedback while
 * the pointer moves. These share the drag, drop and swap fields, the reorder row or column kept on
 * the pivot table, and the sibling values and currentIndexUsed flag. Member indices are offset by
 * MAX_DIMENSIONS so the superclass can tell them apart from layer indices.
 */
package oracle.dss.crosstab;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.image.MemoryImageSource;
import java.beans.BeanInfo;
import java.beans.PropertyVetoException;
import java.text.MessageFormat;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.LookAndFeel;
import oracle.bali.ewt.elaf.EWTPivotHeaderUI;
import oracle.bali.ewt.graphics.Appearance;
import oracle.bali.ewt.grid.AppearanceManager;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.grid.bigCell.AbstractBigCell;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.header.HeaderItemInputHandler;
import oracle.bali.ewt.header.NullInputHandler;
import oracle.bali.ewt.model.OneDModel;
import oracle.bali.ewt.model.TwoDModel;
import oracle.bali.ewt.model.TwoDModelListener;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.painter.TextPainter;
import oracle.bali.ewt.pivot.AbstractPivotHeaderCell;
import oracle.bali.ewt.pivot.PivotHeader;
import oracle.bali.ewt.pivot.PivotScrollPaneView;
import oracle.bali.ewt.selection.Cell;
import oracle.bali.ewt.selection.OneDSelection;
import oracle.bali.ewt.table.SpreadTable;
import oracle.bali.ewt.util.ImmInsets;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.dataView.managers.ViewStyleCallback;
import oracle.dss.gridView.GridView;
import oracle.dss.gridView.GridViewHeader;
import oracle.dss.gridView.GridViewHeaderAttributes;
import oracle.dss.gridView.GridViewHeaderXML;
import oracle.dss.util.ComponentInfo;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataComponentInfo;
import oracle.dss.util.DataException;
import oracle.dss.util.EdgeComponentInfo;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.QDR;
import oracle.dss.util.xml.ObjectNode;

/**
 * <code>CrosstabPivotHeader</code> is the base class for the pivot headers of a crosstab.
 */

public abstract class CrosstabPivotHeader extends PivotHeader implements GridViewHeader, ViewStyleCallback,
    GridViewHeaderAttributes
{
  /**
   * Constructor
   */
  public CrosstabPivotHeader(Crosstab crosstab, TwoDModel model, int orientation)
  {
    // The superclass stores the orientation here, and isHorizontal, getDefaultAppearance and the
    // adjacent-header choice below all read it, so nothing orientation-dependent may run before
    // this call.
    super(model, orientation);

    this.crosstab = crosstab;
    // The crosstab field is assigned first because this cast reads it; the locale picks the two
    // bundles that supply the patterns for the accessible names built by the nested accessibility
    // classes.
    updateResourceBundle(((Dataview)this.crosstab).getLocale());

    // cache metadata per cell
    metadataCache = new Hashtable();

    // The painter is stored as the grid's default painter rather than in a field, and
    // getHeaderPainter casts that painter back to HeaderPainter, so anything later passed to
    // setPainter must also be a HeaderPainter.
    setPainter(new HeaderPainter(this));

    // The adjacent header is the one across from this header's own layout: the row header for a
    // horizontal header and the column header for a vertical one; only its item input handler is
    // changed below.
    Header adjacentHeader;

    if (isHorizontal())
      adjacentHeader = ((SpreadTable)this).getRowHeader();
    else
      adjacentHeader = ((SpreadTable)this).getColumnHeader();

    setAxisLabelPainter(new EnhancedTextPainter(this));

    // With this on, isDrill and isDrillOut shift the hit point by the part of a cell scrolled out
    // of view before they compare it with the image bounds.
    setKeepHeaderCellsVisible(true);

    // The default style starts from the look-and-feel appearance; registering this header as its
    // callback sends later edits of that style to styleChanged, which resizes and repaints.
    defaultViewStyle = new ViewStyle(crosstab, getDefaultAppearance());
    defaultViewStyle.setViewStyleCallback(this);

    // The appearance manager answers each cell's painting appearance through getStyle and
    // substitutes swap colors for the cell recorded by setSwapCell.
    ham = new HeaderAppMgr(crosstab);
    setAppearanceManager(ham);

    // One listener takes both motion and button events from the grid: drags clear mouseReleased
    // and drive auto scrolling, while release and exit stop the scroller.
    PivotHeaderMotionListener motion = new PivotHeaderMotionListener(this);
    ((Component)((SpreadTable)this).getGrid()).addMouseMotionListener(motion);
    ((Component)((SpreadTable)this).getGrid()).addMouseListener(motion);

    // Wrap up the InputHandler
    setInputHandler(new CrosstabHeaderInputHandler(crosstab));
    // The adjacent header's current item handler is wrapped, not replaced, so its mouse events
    // still reach it after the wrapper applies right-click selection and clears the armed item on
    // release.
    adjacentHeader.setItemInputHandler(new PivotHandleInputHandler(this, adjacentHeader.getItemInputHandler()));

    // getXML and setXML both delegate to this helper, which is bound to this header.
    _viewHeaderXML = new GridViewHeaderXML((GridViewHeader)this);
  } // End of constructor

  public void setPainter(Painter painter)
  {
    ((SpreadTable)this).getGrid().setDefaultPainter(painter);
  } // End of setPainter(Painter painter)

  public Painter getPainter()
  {
    return ((SpreadTable)this).getGrid().getDefaultPainter();
  } // End of getPainter()

  public ViewStyle getViewStyle()
  {
    return defaultViewStyle;
  } // End of getViewStyle()

  /**
   * A null style is only logged; any other style is copied into a new ViewStyle owned by this
   * crosstab, and the attributes that differ from the old one decide which sizes updateForPropSet
   * recomputes.
   */
  public void setViewStyle(ViewStyle style)
  {
    if (style == null)
    {
      ((Dataview)crosstab).getErrorHandler().log("invalid ViewStyle",
                                          getClass().getName(), "setViewStyle");
      return;
    }

    ViewStyle old = defaultViewStyle;
    // The copy is a new object, so the callback must be registered on it again, or later edits to
    // this style would no longer reach styleChanged.
    defaultViewStyle = new ViewStyle(crosstab, style);
    defaultViewStyle.setViewStyleCallback(this);

    BitSet bs = ViewStyle.createDifferencesBitSet(old, defaultViewStyle);
    updateForPropSet(bs);

    // Listeners receive the previous default style and its replacement, both as whole ViewStyle
    // objects.
    crosstab.firePropertyChange(this, "ViewStyle", old, defaultViewStyle);
  } // End of setViewStyle(ViewStyle style)

  public void styleChanged(int attributeId, String attributeName,
                           Object oldValue, Object newValue)
  {
    // Only attribute IDs 0 through 37 inclusive are accepted; any other ID is logged, and no
    // resize, repaint or property change event follows.
    if (attributeId < 0 || attributeId > 37)
    {
      ((Dataview)crosstab).getErrorHandler().log("invalid view style attribute",
                                          getClass().getName(), m_method_styleChanged);
      return;
    }
    // The set has just this attribute's bit, so only the widths or heights tied to that one bit
    // are recomputed below.
    BitSet bs = ViewStyle.createDifferencesBitSet(attributeId);
    updateForPropSet(bs);
    crosstab.firePropertyChange(this, attributeName, oldValue, newValue);
  } // End of styleChanged(int attributeId, String attributeName, Object oldValue, Object newValue)

  /**
   * Callers pass a set of changed style attributes; the bit indices tested below pick which
   * crosstab sizes must be recomputed before the final repaint.
   */
  protected void updateForPropSet(BitSet bs)
  {
    if (bs == null)
    {
      ((Dataview)crosstab).getErrorHandler().log("invalid bit set",
                                          getClass().getName(), m_method_updateforpropset);
      return;
    }

    // propSet runs first so the style manager is notified and the per-cell style cache is emptied;
    // the width and height updates below then read fresh styles from getStyle.
    propSet();

    // These properties affect the header widths
    if (bs.get(3)  ||
        bs.get(4)  ||
        bs.get(6)  ||
        bs.get(26) ||
        bs.get(28) ||
        bs.get(8)  ||
        bs.get(18)    )
    {
      // Width-affecting bits resize the crosstab's column widths for a horizontal header and its
      // row header widths for a vertical one.
      if (isHorizontal())
        crosstab.updateColumnWidth();
      else
        crosstab.updateRowHeaderWidths();
    }

    // These properties affect the header heights and the pivot handle size
    if (bs.get(1)  ||
        bs.get(3)  ||
        bs.get(4)  ||
        bs.get(5)  ||
        bs.get(6)  ||
        bs.get(27) ||
        bs.get(26) ||
        bs.get(28) ||
        bs.get(25) ||
        bs.get(8)  ||
        bs.get(7)  ||
        bs.get(16) ||
        bs.get(18)    )
    {
      // Height-affecting bits resize column header row heights or row heights by orientation, and
      // then the pivot handle size, which is computed after those heights.
      if (isHorizontal())
        crosstab.updateColumnHeaderRowHeights();
      else
        crosstab.updateRowHeights();

      crosstab.updatePivotHandleSize();
    }

    ((Component)crosstab).repaint();
  } // End of updateForPropSet(BitSet bs)

  /**
   * Gets bean information for this component for use with tools and builders.
   * @return a BeanInfo reference
   */
   public BeanInfo getBeanInfo()
   {
     // No BeanInfo is supplied here, so tools calling this get null.
     return(null);
   }

  /**
   * Gets component name
   * @return a String reference
   */
  public abstract String getComponentName();

  /**
   * Gets component identifier
   * @return an integer reference
   */
  public abstract int getID();

  /**
   * Determines if this is a horizontal header
   * @return true if horizontal, false otherwise
   */
  public boolean isHorizontal()
  {
    // Only SwingConstants.HORIZONTAL counts as horizontal; every other orientation value is
    // handled as vertical throughout this class.
    return (getOrientation() == SwingConstants.HORIZONTAL);
  } // End of isHorizontal()

  /**
   * Clears the metadata cache and refreshes the pivot handle style.
   */
  public void clearCache()
  {
    // The cache field is transient, so after deserialization it can be null; the check lets
    // clearCache run then without failing.
    if (metadataCache != null)
      metadataCache.clear();

    // Clearing styles also asks the subclass to refresh the pivot handle style, so handle colors
    // follow the same reset.
    refreshPivotHandleStyle();
  } // End of clearCache()

  /**
   * Created on first request from the unscaled drill images and kept until clearUnscaledBlankImage
   * sets it to null.
   */
  Image getBlankImage()
  {
    if (unscaledBlankImage == null)
      createUnscaledBlankImage();

    return unscaledBlankImage;
  } // End of getBlankImage()

  /**
   * Created on first request from the scaled drill images; setZoomFactor and clearScaledBlankImage
   * are the ways it is rebuilt.
   */
  Image getScaledBlankImage()
  {
    if (blankImage == null)
      createBlankImage();

    return blankImage;
  } // End of getScaledBlankImage()

  protected void propSet()
  {
    // The style manager is told about the change before the local cache is emptied, so the next
    // getStyle call fetches a new style instead of an entry built from stale metadata styles.
    crosstab.getCrosstabModel().getGridViewHeaderStyleManager().metadataStyleChanged();
    clearCache();
  } // End of propSet()

  /**
   * Get default appearance
   */
  public Appearance getDefaultAppearance()
  {
    // The look and feel must install an Appearance under this key, because the next lines call
    // setters on the value without a null check.
    Appearance pa = (Appearance)UIManager.get("PivotHeader.DefaultAppearance");
    pa.setForeground(UIManager.getColor(LookAndFeel.CONTROL_TEXT));
    pa.setBackground(UIManager.getColor(LookAndFeel.CONTROL));
    if (isHorizontal())
      pa.setHorizontalJustify(3);
    else
      pa.setHorizontalJustify(1);
    pa.setVerticalJustify(1);

    return pa;
  } // End of getDefaultAppearance()

  /**
   * Rebuilding the scaled blank image keeps its size equal to the current scaled drill images,
   * which isDrillOut uses to place the graphic image.
   */
  protected void setZoomFactor(int zoomFactor)
  {
    // in case the blankImage image better fit now
    createBlankImage();
  } // End of setZoomFactor(int zoomFactor)

  /**
   * Gets drill image
   * @section report
   */
  protected Image getDrillImage(int column, int row)
  {
    // Uses the scaled images, which are the ones isDrill compares against blankImage by identity.
    return getDrillImage(column, row, true);
  } // End of getDrillImage(int column, int row)

  /**
   * Gets drill image
   * @section report
   */
  protected Image getDrillImage(int column, int row, boolean scaleImage)
  {
    // Negative column or row indices are logged and answered with null; no drill image is chosen
    // for them.
    if (column < 0)
    {
      ((Dataview)crosstab).getErrorHandler().log("invalid column index",
                                          getClass().getName(), m_method_getdrillimage);
      return null;
    }
    if (row < 0)
    {
      ((Dataview)crosstab).getErrorHandler().log("invalid row index",
                                          getClass().getName(), m_method_getdrillimage);
      return null;
    }

    // no drill images when drilling is disabled
    if (!((Dataview)crosstab).isDrillingEnabled())
      return null;

    Image image = null;
    // Both blank images are made ready before the cell is examined, so either scaled or unscaled
    // blank can be returned below without another null check.
    if (blankImage == null)
      createBlankImage();
    if (unscaledBlankImage == null)
      createUnscaledBlankImage();

    // paint a blank image by default if drilling is enabled for this crosstab
    CrosstabHeaderCell hc = (CrosstabHeaderCell)getModel().getData(column, row);
    // A model slot with no header cell gets the blank image of the requested scale, the same as a
    // cell whose drill state is 0.
    if (hc != null)
    {
      int drillState = hc.getDrillState();
      // Drill state 0 maps to the blank image; every other state value is passed to the crosstab,
      // which returns its scaled or unscaled drill image for that state.
      switch (drillState)
      {
        case 0:
          if (scaleImage) 
            image = blankImage;
          else
          {
            image = unscaledBlankImage;
          }
          break;
        default:
          if (scaleImage) 
            image = ((GridView)crosstab).getScaledDrillImage(drillState);
          else
            image = ((GridView)crosstab).getDrillImage(drillState);
          break;
      }
    }
    else                          // paint a blank image
    {
      if (scaleImage)
        image = blankImage;
       else
        image = unscaledBlankImage;
    }        
    return image;
  } // End of getDrillImage(int column, int row, boolean scaleImage)

  /**
   * Checks whether (x, y) occurs inside an expand immage cell
   * @section report
   */
  protected boolean isDrill(int column, int row, int x, int y)
  {
    // Negative indices are logged and treated as no hit.
    if (column < 0)
    {
      ((Dataview)crosstab).getErrorHandler().log("invalid column index",
                                          getClass().getName(), m_method_isdrill);
      return false;
    }
    if (row < 0)
    {
      ((Dataview)crosstab).getErrorHandler().log("invalid row index",
                                          getClass().getName(), m_method_isdrill);
      return false;
    }

    boolean isDrill = false;
    // The scaled variant is requested, so a cell with no drill icon yields the same object as the
    // blankImage field, which the identity test below relies on.
    Image image = getDrillImage(column, row);

    // Cells with drill state 0, or empty model slots, return false here without any geometry work.
    if (image == blankImage)  // if blank image, don't do any further work.
      return isDrill;

    if (image != null)
    {
      // Image.getWidth and getHeight return -1 while the image is still loading; the x range below
      // then ends before it starts and no point can hit.
      int imageWidth = image.getWidth(this);
      int imageHeight = image.getHeight(this);

      // these x,y values were obtained through hit testing in the grid
      // assuming zero based coordinates and account for
      // insets as configured for the given HeaderCell
      ImmInsets insets = ((Appearance)getStyle(column, row)).getInsets();

      boolean leftToRight = true;

      // When header cells are kept visible, a cell scrolled partly off the left or top is drawn
      // starting at the visible edge, so the hidden part is subtracted from the hit point before
      // it is tested against the image bounds.
      if (getKeepHeaderCellsVisible())
      {
        AbstractPivotHeaderCell cell = getCrosstabPivotHeaderCell(column, row);
        if (cell != null && getParent() != null)
        {
          Point pt = getParent().getLocation();
          // The parent's location goes negative when the header is scrolled, so -pt.x is how far
          // the view has moved right in grid coordinates.
          int columnStartPosition = ((SpreadTable)this).getGrid().getColumnPosition(column);

          if (leftToRight)
          {
            // Example: pt.x is -50 and the column starts at 20, so 30 pixels are hidden; a point
            // at x 35 becomes 5 when measured from the visible start.
            if (columnStartPosition < -pt.x)
              x -= (-pt.x - columnStartPosition);
          }
          else
          {
            int colWidth = 0;
            if (!isHorizontal() && isOutline())
              colWidth = ((SpreadTable) this).getColumnWidth(cell.getIndent());
            else
              colWidth = ((SpreadTable) this).getColumnWidth(column);
            int columnEndingPosition = columnStartPosition + colWidth;
            
            if (columnEndingPosition + pt.x > getParent().getParent().getWidth())
              x += (columnEndingPosition + pt.x - getParent().getParent().getWidth());
          }
          // The same correction is applied vertically for a row that starts above the visible
          // area.
          int rowStartPosition = ((SpreadTable)this).getGrid().getRowPosition(row);
          if (rowStartPosition < -pt.y)
            y -= (-pt.y - rowStartPosition);
        }
      }

      int startx = -1;
      int endx = -1;
      if (leftToRight)
      {
        // In left-to-right layout the icon occupies the cell from the left inset to the left inset
        // plus its width.
        startx = insets.left;
        endx = insets.left + imageWidth;
      }
      else
      {
      	int colWidth = 0;
        if (!isHorizontal() && isOutline())
        	colWidth = getWidth();
        else
        	colWidth = ((SpreadTable)this).getColumnWidth(column);

        startx = colWidth - insets.right - imageWidth;
        endx = colWidth - insets.right;
      }
      
      // Both ranges are inclusive: with a left inset of 2, top inset of 1 and a 9 by 9 image, x
      // from 2 to 11 and y from 1 to 10 hit.
      if ((x >= startx && x <= endx) &&
         (y >= insets.top && y <= imageHeight + insets.top))
        isDrill = true;
    }

    return isDrill;
  } // End of isDrill(int column, int row, int x, int y)

  /**
   * Checks whether (x, y) occurs inside an drill out immage cell
   *
   * @section report
   */
   protected boolean isDrillOut(int column, int row, int x, int y)
   {
     // Negative indices are logged and treated as no hit.
     if (column < 0)
     {
       ((Dataview)crosstab).getErrorHandler().log("invalid column index",
                                           getClass().getName(), m_method_isdrillout);
       return false;
     }
     if (row < 0)
     {
       ((Dataview)crosstab).getErrorHandler().log("invalid row index",
                                           getClass().getName(), m_method_isdrillout);
       return false;
     }

     boolean isDrillOut = false;

     // the blank image, sized like the drill images
     Image image = getScaledBlankImage();  

     // the GraphicImage image if i have one
     Image graphicImage = getGraphicImage(column, row); 

     // The graphic image is placed after a slot as wide as the scaled blank image, which itself
     // has the size of the larger scaled drill image.
     int imageWidth = 0;
     int imageHeight = 0;
     // One extra pixel is added to the drill slot in each direction before the graphic image's
     // position is derived from it.
     int headerCellExtraSpace = 1;
     int headerCellIndentationOffset = 0; // this indentation value adjustment is necessary

     if (image != null)
     {
       imageWidth = image.getWidth(this) + headerCellExtraSpace;
       imageHeight = image.getHeight(this) + headerCellExtraSpace;
     }

     // these x,y values were obtained through hit testing in the grid
     // assuming zero based coordinates and account for
     // insets as configured for the given HeaderCell style.
     ViewStyle vs = (ViewStyle)getStyle(column, row);
     ImmInsets insets = vs.getInsets();
     // The graphic image starts after the drill slot; starty is derived as well, but the hit test
     // below measures y from 0.
     int startx = imageWidth;
     int starty = insets.top + imageHeight;
     // Without a graphic image both sizes stay 0, and the test at the end is skipped so the method
     // returns false.
     int width = (graphicImage != null) ? graphicImage.getWidth(this) : 0;
     int height = (graphicImage != null) ? graphicImage.getHeight(this) : 0;

     boolean leftToRight = true;
     
     // The pivot header cell is fetched once and used both for the scroll correction and for the
     // outline indentation below.
     AbstractPivotHeaderCell apc = getCrosstabPivotHeaderCell(column, row);
     
     if (graphicImage != null)
     {
       if (getKeepHeaderCellsVisible())
       {
         if (apc != null)
         {
           if (getParent() != null)
           {
             // returns location of the parent.
             Point pt = getParent().getLocation();
             // The offset starts as the column's position; in a vertical outline header it is the
             // position of the cell's indent column, because the cell's content is laid out from
             // there.
             headerCellIndentationOffset = ((SpreadTable)this).getGrid().getColumnPosition(column);
             
             if ((!isHorizontal()) && isOutline())
               headerCellIndentationOffset = ((SpreadTable)this).getGrid().getColumnPosition(apc.getIndent());
             
             if (leftToRight)
             {
               // As in isDrill, a cell scrolled partly off the left edge has the hidden part
               // subtracted from x.
               if (headerCellIndentationOffset < -pt.x)
                 x -= (-pt.x - headerCellIndentationOffset);
             }
             else
             {
               int colWidth = 0;
               if (!isHorizontal() && isOutline())
                 colWidth = ((SpreadTable) this).getColumnWidth(apc.getIndent());
               else
                 colWidth = ((SpreadTable) this).getColumnWidth(column);
               int columnEndingPosition = colWidth + headerCellIndentationOffset;
               
               if (columnEndingPosition + pt.x > getParent().getParent().getWidth())
                 x += (columnEndingPosition + pt.x - getParent().getParent().getWidth());
             }
             
             // Rows that start above the visible area move y up by the hidden amount.
             int rowStartPosition = ((SpreadTable)this).getGrid().getRowPosition(row);
             if (rowStartPosition < -pt.y)
               y -= (-pt.y - rowStartPosition);
           }
         }
       }
     }

     int startx2 = -1;
     int endx2 = -1;
     int starty2 = 0;
     // The vertical hit range runs from 0 to the graphic image's height, without the top inset.
     int endy2 = height;

     if (graphicImage != null)
     {
       if (leftToRight)
       {
         // In a vertical outline header the indentation offset is added so the range starts at the
         // indented content.
         if (!isHorizontal() && isOutline())  // indentation offset in d_in_d
           startx += headerCellIndentationOffset;

         // Example: a 9 pixel blank image gives a slot of 10, a left inset of 2 starts the range
         // at 12, and a 16 pixel graphic image ends it at 28.
         startx2 = startx + insets.left;
         endx2 = startx + insets.left + width;
       }
       else
       {
         int colWidth = 0;
         if (!isHorizontal() && isOutline())
         {
           if (apc != null)
             colWidth = ((SpreadTable) this).getColumnWidth(apc.getIndent());
           else
             colWidth = ((SpreadTable) this).getColumnWidth(column);
           colWidth += headerCellIndentationOffset;
         }
         else
           colWidth = ((SpreadTable)this).getColumnWidth(column);

         startx2 = colWidth - insets.right - startx - width;
         endx2 = colWidth - insets.right - startx;
       }
       
       // Both bounds are inclusive, so in the example above x from 12 to 28 with y inside the
       // image height counts as a hit.
       if ((x >= startx2 && x <= endx2) &&
           (y >= starty2 && y <= endy2))
         isDrillOut = true;
     }

     return isDrillOut;
   } // End of isDrillOut(int column, int row, int x, int y)

  /**
   * Gets <code>CrosstabPivotHeaderCell<code> from the model
   */
  AbstractPivotHeaderCell getCrosstabPivotHeaderCell(int column, int row)
  {
    // Negative indices are logged and answered with null rather than being passed to the model.
    if (column < 0)
    {
      ((Dataview)crosstab).getErrorHandler().log("invalid column index",
                                          getClass().getName(), m_method_getcrosstabpivotheadercell);
      return null;
    }
    if (row < 0)
    {
      ((Dataview)crosstab).getErrorHandler().log("invalid row index",
                                          getClass().getName(), m_method_getcrosstabpivotheadercell);
      return null;
    }

    Grid grid = ((SpreadTable)this).getGrid();
    TwoDModel model = grid.getModel();
    // The cell is read from the grid's model; anything that is not an AbstractPivotHeaderCell,
    // including null, yields null.
    Object obj = model.getData(column, row);

   if (obj instanceof AbstractPivotHeaderCell)
    {
      AbstractPivotHeaderCell apc = (AbstractPivotHeaderCell)obj;
      return apc;
    }
    else
      return null;
  } // End of getCrosstabPivotHeaderCell(int column, int row)

/**
   * Gets the Graphic Image from the header cell at the given col/row.
   * @section report
   */
  protected Image getGraphicImage(int column, int row)
  {
    // Defaults to the scaled graphic image, the size isDrillOut measures.
    return getGraphicImage(column, row, true);
  } // End of getGraphicImage(int column, int row)

/**
   * Gets the Graphic Image from the header cell at the given col/row.
   * @section report
   */
  protected Image getGraphicImage(int column, int row, boolean scaleImage)
  {
    // Negative indices are logged and answered with null.
    if (column < 0)
    {
      ((Dataview)crosstab).getErrorHandler().log("invalid column index",
                                          getClass().getName(), m_method_getgraphicimage);
      return null;
    }
    if (row < 0)
    {
      ((Dataview)crosstab).getErrorHandler().log("invalid row index",
                                          getClass().getName(), m_method_getgraphicimage);
      return null;
    }

    // The graphic image is chosen by the cell's style, so the per-cell style cache also decides
    // which image a cell shows.
    ViewStyle vs = (ViewStyle)getStyle(column, row);
   int gim = vs.getGraphicImageIndex();
   int giCount = ((GridView)crosstab).getGraphicImageCount();

   // The index must lie in 0 to count minus 1; with 3 graphic images index 3 or -1 gives null, and
   // so does every index when the crosstab has none.
   if (gim >= 0 && gim < giCount)
   {
     if (scaleImage)
       return ((GridView)crosstab).getScaledGraphicImage(gim);
     else
       return ((GridView)crosstab).getGraphicImage(gim);
   }
   else  // invalid GraphicImageIndex
   {
     return null;
   }
  } // End of getGraphicImage(int column, int row, boolean scaleimage)

   /**
    * The edge is passed to every data access call and EdgeComponentInfo built in this class.
    */
   protected abstract int getEdge();
   
  /**
   * Gets the depth of the member at the given cell
   * @section report
   */
  protected abstract int getDepth(int column, int row);

  /**
   * Gets index
   * @section report
   */
  protected abstract int getIndex(int column, int row);

  /**
   * Called from clearCache, so each style reset also refreshes the pivot handle.
   */
  protected abstract void refreshPivotHandleStyle();

  /**
   * Gets header painter
   */
  protected HeaderPainter getHeaderPainter()
  {
    // The cast holds because the constructor installs a HeaderPainter as the grid's default
    // painter.
    return (HeaderPainter)((SpreadTable)this).getGrid().getDefaultPainter();
  } // End of getHeaderPainter()

  /**
   * Starts every drag; a member drag returns an index of at least MAX_DIMENSIONS and records the
   * reorder layer on the pivot table, while anything else falls back to the superclass's layer
   * drag.
   */
  protected int getDragIndex(Point pt, boolean isRowHeader)
  {
    // The reorder row and column are reset first so a drag that falls back to the superclass
    // leaves no member reorder pending; isSwap and getDropIndex test these values for -1.
    crosstab.getPivotTable().setReorderRow(-1);
    crosstab.getPivotTable().setReorderCol(-1);

    // Only reorder type 1 enables member dragging, and drags started on the row header are always
    // layer drags.
    if (crosstab.getReorderType() != 1)
      return super.getDragIndex(pt, isRowHeader);
    
      if (isRowHeader)
      return super.getDragIndex(pt, isRowHeader);

      Grid grid = ((SpreadTable)this).getGrid();

      // An empty grid has no member to drag, so -1 is returned without calling the superclass.
      if (grid.getRowCount() == 0 || grid.getColumnCount() == 0)
        return (-1);

    int col = grid.getColumnAt(pt.x);
    int row = grid.getRowAt(pt.y);

    if ((col == -1) || (row == -1))
      return (super.getDragIndex(pt, isRowHeader));

    // Hits inside a spanning cell are mapped to the big cell's origin, so any point in a spanning
    // member drags the same member.
    AbstractBigCell bc = AbstractBigCell.getBigCell(grid, col, row);
    
    if (bc == null)
      return (super.getDragIndex(pt, isRowHeader));
    
    row = bc.getRow();
    if (isHorizontal())
      col = bc.getColumn();
    else
    {
      // In a vertical outline header the logical column is the cell's column plus its indent, so
      // depth and index are looked up for the indented layer.
      if (isOutline() && bc instanceof AbstractPivotHeaderCell)
      {
        AbstractPivotHeaderCell apc = (AbstractPivotHeaderCell) bc;
        col = apc.getColumn() + apc.getIndent();
      }
      else
        col = bc.getColumn();
    }

    // The member under the pointer is described by edge, depth and index so its QDR can be fetched
    // from the crosstab's data access.
    EdgeComponentInfo eci = new EdgeComponentInfo(getEdge(), getDepth(col, row),
                                                     getIndex(col, row));
    QDR qdr = eci.getQDR(crosstab.getCrosstabModel().getDataAccess(), 0);
    if (qdr == null)
      return (super.getDragIndex(pt, isRowHeader));

    // Only members whose QDR holds a member of the measure dimension are reordered here; for
    // others the drag goes to the superclass.
    if (qdr.getDimMember(qdr.getMeasureDim()) == null)
      return (super.getDragIndex(pt, isRowHeader));

    // Example: a horizontal drag on a member at column 3, row 1 records colDragIndex 3 and reorder
    // row 1 and returns 503.
    if (isHorizontal())
    {
      colDragIndex = col;
      crosstab.getPivotTable().setReorderRow(row);

      return colDragIndex + MAX_DIMENSIONS;
    }
    else
    {
      rowDragIndex = row;
      crosstab.getPivotTable().setReorderCol(col);

      // In outline mode the values of the dragged member's siblings are captured now, because
      // isValidDrop compares against them when a drop is proposed.
      if (isOutline())
        extractAdjacentElements(rowDragIndex, col);

      return rowDragIndex + MAX_DIMENSIONS;
    }
  } // End of getDragIndex(Point pt, boolean isRowHeader)

  /**
   * Turns the pointer position into a member drop slot, offset by MAX_DIMENSIONS, when a member
   * drag started in getDragIndex and the slot passes the parent path and outline checks; otherwise
   * the superclass decides.
   */
  protected int getDropIndex(Point pt, boolean sDrag, boolean isRowHeader)
  {
    if (crosstab.getReorderType() != 1)
      return super.getDropIndex(pt, sDrag, isRowHeader);

    if (sDrag)
      return super.getDropIndex(pt, sDrag, isRowHeader);

    // A reorder row or column of -1 means getDragIndex did not start a member drag on this header,
    // so the superclass handles the drop.
    if (isHorizontal() && crosstab.getPivotTable().getReorderRow() == -1 ||
        !isHorizontal() && crosstab.getPivotTable().getReorderCol() == -1)
      return (super.getDropIndex(pt, sDrag, isRowHeader));

    Grid grid = ((SpreadTable)this).getGrid();

    if (grid.getRowCount() == 0 || grid.getColumnCount() == 0)
      return (super.getDropIndex(pt, sDrag, isRowHeader));

    // A reading direction of 1 is treated as left to right, which decides which half of a cell
    // moves the slot past it.
    boolean leftToRight = ((LWComponent)this).getActualReadingDirection() == 1;

    int col = grid.getColumnAt(pt.x);
    int row = grid.getRowAt(pt.y);

    if ((col == -1) || (row == -1))
      return (super.getDropIndex(pt, sDrag, isRowHeader));

    // The cast assumes every big cell in this grid is a pivot header cell.
    AbstractPivotHeaderCell bc = (AbstractPivotHeaderCell)AbstractBigCell.getBigCell(grid, col, row);
    if (bc == null)
      return (super.getDragIndex(pt, sDrag));

    row = bc.getRow();
    if (isHorizontal())
      col = bc.getColumn();
    else
    {
      if (isOutline() && bc instanceof AbstractPivotHeaderCell)
      {
        AbstractPivotHeaderCell apc = (AbstractPivotHeaderCell) bc;
        col = apc.getColumn() + apc.getIndent();
      }
      else
        col = bc.getColumn();
    }

    EdgeComponentInfo eci = new EdgeComponentInfo(getEdge(), getDepth(col, row),
                                                      getIndex(col, row));
    QDR qdr = eci.getQDR(crosstab.getCrosstabModel().getDataAccess(), 0);
    if (qdr == null)
      return (super.getDropIndex(pt, sDrag, isRowHeader));

    if (qdr.getDimMember(qdr.getMeasureDim()) == null)
      return (super.getDropIndex(pt, sDrag, isRowHeader));

    // -1 stands for no member before the drop slot; checkParentPath and isValidDrop skip the
    // adjacent comparison then.
    int adjacentIndex = -1;

    if (isHorizontal())
    {
      colDropIndex = col;
      // While swapping, the slot stays on the hovered cell itself; only an ordinary drop is moved
      // to a cell boundary.
      if (!swapping)
      {
        int bcc = bc.getColumn();
        int columnStartPosition = ((SpreadTable)this).getGrid().getColumnPosition(bcc);
        Rectangle r = AbstractBigCell.getCellBounds(grid, col, row);

        if (leftToRight)
        {
          // Past the middle of the cell, the slot moves beyond the whole big cell: a member at
          // column 4 spanning 2 columns, with the pointer in its right half, gives slot 6.
          if (pt.x > columnStartPosition + r.width/2)
            colDropIndex += bc.getColumnCount() - 1 + 1;
        }
        else
        {
          if (pt.x < columnStartPosition + r.width/2)
            colDropIndex += bc.getColumnCount() - 1 + 1;
        }

        if (colDropIndex > 0)
        {
          // The member just before the slot is the adjacent one; if it is the dragged member the
          // slot snaps to the drag index, and paintDropFeedback then shows default feedback for
          // this no-op drop.
          adjacentIndex = AbstractBigCell.getBigCell(grid, colDropIndex - 1, row).getColumn();
          if (colDragIndex == adjacentIndex)
            colDropIndex = colDragIndex;
        }
      }

      int cdi = colDropIndex;
      // A slot after the last column is checked against the last column, with no adjacent member,
      // while the slot itself is still returned.
      if (colDropIndex == grid.getColumnCount())
      {
        cdi--;
        adjacentIndex = -1;
      }

      // The dragged member and the slot must share the same parents down to the reorder row, or
      // the drop is left to the superclass.
      if (checkParentPath(swapping, colDragIndex, cdi, adjacentIndex,
                          crosstab.getPivotTable().getReorderRow()))
        return colDropIndex + MAX_DIMENSIONS;
      else
        return (super.getDropIndex(pt, sDrag, isRowHeader));
    }
    else
    {
      rowDropIndex = row;
      if (!swapping)
      {
        int bcr = bc.getRow();
        int rowStartPosition = ((SpreadTable)this).getGrid().getRowPosition(bcr);
        Rectangle r = AbstractBigCell.getCellBounds(grid, col, row);
        // Rows only test the lower half; there is no reading-direction case for vertical slots.
        if (pt.y > rowStartPosition + r.height/2)
        {
          rowDropIndex += bc.getRowCount() - 1 + 1;
        }

        if (rowDropIndex > 0)
        {
          adjacentIndex = AbstractBigCell.getBigCell(grid, col, rowDropIndex - 1).getRow();
          if (rowDragIndex == adjacentIndex)
            rowDropIndex = rowDragIndex;
        }

        // In outline mode the slot must border a cell at the reorder layer, either the cell at the
        // slot or the one above it; otherwise the drop goes to the superclass.
        if (isOutline() && rowDropIndex != grid.getRowCount())
        {
          AbstractPivotHeaderCell ab = (AbstractPivotHeaderCell)AbstractBigCell.getBigCell(grid, col, rowDropIndex);
          if (ab.getIndent() != crosstab.getPivotTable().getReorderCol())
          {
            AbstractPivotHeaderCell a = (AbstractPivotHeaderCell)AbstractBigCell.getBigCell(grid, col, rowDropIndex - 1);
            if (a.getIndent() != crosstab.getPivotTable().getReorderCol())
              return super.getDropIndex(pt, sDrag, isRowHeader);
          }
        }
      }

      // As for columns, a slot past the last row is checked against the last row with no adjacent
      // member.
      int rdi = rowDropIndex;
      if (rowDropIndex == grid.getRowCount())
      {
        rdi--;
        adjacentIndex = -1;
      }
      if (checkParentPath(swapping, rowDragIndex, rdi, adjacentIndex,
                          crosstab.getPivotTable().getReorderCol()))
      {
        // outline mode has an extra case that needs to be validated before reordering.
        if (isOutline() && !swapping)
        {
          // Outline drops at the very end are accepted without the sibling check, since no member
          // follows the slot.
          if (rowDropIndex == grid.getRowCount())
            return rowDropIndex + MAX_DIMENSIONS;
          else
          {
            // Other outline drops also need isValidDrop, which compares the target against the
            // dragged member's recorded neighbors.
            if (isValidDrop(col, rowDragIndex, rdi, adjacentIndex))
              return rowDropIndex + MAX_DIMENSIONS;
          }
        }
        else
        {
          return rowDropIndex + MAX_DIMENSIONS;
        }
      }
    }

    // Every rejected case ends here and lets the superclass compute its own drop index.
    return (super.getDropIndex(pt, sDrag, isRowHeader));
  } // End of getDropIndex(Point pt, boolean sDrag, boolean isRowHeader)

  /**
   * Depends on state from the same drag: prevString and nextString come from
   * extractAdjacentElements, and currentIndexUsed from the checkParentPath call just before this
   * one.
   */
  private boolean isValidDrop(int dimIndex, int dragIndex, int dropIndex, int adjacentIndex)
  {
    DataAccess da = crosstab.getCrosstabModel().getDataAccess();
    try
    {
      String str3 = null;

      Object obj = null;

      // Without metadata value support obj stays null and the drop is rejected below.
      if (crosstab.isMetadataValueSupported())
      {
        // When currentIndexUsed is set the member at the drop slot is compared; otherwise the
        // adjacent member that checkParentPath matched is.
        if (currentIndexUsed)
          obj = da.getMemberMetadata(getEdge(), dimIndex, dropIndex, "value");
        else if (adjacentIndex != -1)
          obj = da.getMemberMetadata(getEdge(), dimIndex, adjacentIndex, "value");
      }

      // With no neighbor values recorded, for example when the dragged member has no siblings with
      // values, no outline drop is allowed.
      if (prevString == null && nextString == null)
        return false;

      if (obj == null)
        return false;

      if (obj != null)
        str3 = obj.toString();

      // For the first sibling only a next value exists; the drop fails when the slot member's
      // value equals it.
      if (prevString == null)
      {
        if (currentIndexUsed && nextString.equals(str3))
          return false;
        else
          return true;
      }

      // For the last sibling only a previous value exists; the drop fails when the adjacent
      // member's value equals it.
      if (nextString == null)
      {
        if (!currentIndexUsed && prevString.equals(str3))
          return false;
        else
          return true;
      }

      // In the middle both checks apply, each tied to which member currentIndexUsed selected.
      if (currentIndexUsed && nextString.equals(str3))
        return false;

      if (!currentIndexUsed && prevString.equals(str3))
        return false;

      return true;
    }
    catch (DataException e)
    {
      // Any data access failure rejects the drop.
      return false;
    }
  } // End of isValidDrop(int dimIndex, int dragIndex, int dropIndex, int adjacentIndex)

  /**
   * Example: siblings with values A, B, C and a drag on B give prev A, drag B, next C; a drag on A
   * gives prev null and next B; a drag on C gives prev B and next null.
   */
  private void extractAdjacentElements(int dragIndexValue, int dimIndex)
  {
    if (crosstab.isMetadataValueSupported())    // don't see metadata attribute values if it is unsupported
    {
      try
      {
        Object obj = null;
        DataAccess da = crosstab.getCrosstabModel().getDataAccess();
        // A dragged member without a value returns before the fields are reset, so they keep
        // whatever the last drag stored.
        obj = da.getMemberMetadata(getEdge(), dimIndex, dragIndexValue, "value");
        if (obj == null)
          return;

        String dragIndex = obj.toString();

        // The dragged member's parent path identifies its siblings, which are read below by
        // position from 0 to the sibling count.
        int hPos[] = crosstab.getCrosstabModel().getDataAccess().getMemberHPos(getEdge(), dimIndex, dragIndexValue);
        int prevIndex = -1;
        int siblingCount = da.getMemberSiblingCount(getEdge(), hPos, dimIndex);
        // The three values are cleared only after the lookups above succeed; a DataException
        // before this point leaves the previous values.
        prevString = null;
        dragString = null;
        nextString = null;

        // Siblings with no value are skipped without touching prevString.
        for(int i = 0; i < siblingCount; i++)
        {
          obj = da.getMemberMetadata(getEdge(), hPos, dimIndex, i, "value");
          if (obj != null)
          {
            String temp = obj.toString();
            if (temp.equals(dragIndex))
            {
              dragString = temp;
              // The loop index is advanced to read the sibling right after the match; when the
              // match is the last sibling nextString stays null.
              i++;
              if (i < siblingCount)
              {
                obj = da.getMemberMetadata(getEdge(), hPos, dimIndex, i, "value");
                if (obj != null)
                  nextString = obj.toString();
                else
                  nextString = null;
              }
              // If no sibling matches, the loop ends with dragString null and prevString holding
              // the last sibling value found.
              return;
            }
            else
            {
              prevString = temp;
            }
          }
        }
      }
      catch (DataException e)
      {
      }
    }
  } // End of extractAdjacentElements(int dragIndexValue, int dimIndex)

  /**
   * The reorder layer given as parentPath serves both as the depth for the parent path lookup and
   * as the count of leading path entries compared; the method also sets currentIndexUsed for
   * isValidDrop.
   */
  private boolean checkParentPath(boolean isSwap, int src, int dest, int adjacentIndex, int parentPath)
  {
    currentIndexUsed = true;
    int pHPos1[] = null;
    int pHPos2[] = null;

    try
    {
      // A lookup failure leaves the path null, which the checks below treat the same as an empty
      // path.
      pHPos1 = crosstab.getCrosstabModel().getDataAccess().getMemberHPos(getEdge(), parentPath, src);
      pHPos2 = crosstab.getCrosstabModel().getDataAccess().getMemberHPos(getEdge(), parentPath, dest);
    }
    catch (DataException e)
    {
    }

    // neither member has a parent path
    if ((pHPos1 == null || pHPos1.length == 0) && (pHPos2 == null || pHPos2.length == 0))
      return true;

    // A source with no parent path next to an adjacent member that also has none is accepted
    // through the adjacent member, so currentIndexUsed becomes false.
    if (!isSwap && (pHPos1 == null || pHPos1.length == 0) && adjacentIndex != -1)
    {
      int adjHPos[] = null;
      try
      {
        adjHPos = crosstab.getCrosstabModel().getDataAccess().getMemberHPos(getEdge(), parentPath, adjacentIndex);
      }
      catch (DataException e)
      {
      }

      if (adjHPos == null || adjHPos.length == 0)
      {
        currentIndexUsed = false;
        return true;
      }
    }

    if ((pHPos1 != null || pHPos1.length != 0) && (pHPos2 == null || pHPos2.length == 0))
    {
      if (!isSwap && adjacentIndex != -1)
      {
        int adjHPos[] = null;
        try
        {
          adjHPos = crosstab.getCrosstabModel().getDataAccess().getMemberHPos(getEdge(), parentPath, adjacentIndex);
        }
        catch (DataException e)
        {
        }

        if (adjHPos == null || adjHPos.length == 0)
        {
          return false;
        }
      }
    }

    boolean same = true;

    // Paths shorter than parentPath reject the drop; otherwise the first parentPath entries are
    // compared. Example: parentPath 2, source 1,4,0 and slot 1,4,2 match and true is returned with
    // currentIndexUsed still set.
    if (pHPos2 != null)
    {
      if (pHPos1.length < parentPath || pHPos2.length < parentPath)
        return false;

      for (int i = 0; i < parentPath; i++)
      {
        if (pHPos1[i] != pHPos2[i])
        {
          same = false;
        }
      }
    }
    else
    {
      same = false;
    }

    // the parents differ: compare the source with the adjacent member
    if (!isSwap && adjacentIndex != -1 && !same)
    {
      // When the slot's parents differ, the source is compared with the adjacent member before the
      // slot instead.
      int adjHPos[] = null;
      same = true;

      try
      {
        adjHPos = crosstab.getCrosstabModel().getDataAccess().getMemberHPos(getEdge(), parentPath, adjacentIndex);
      }
      catch (DataException e)
      {
      }

      // Example: slot path 1,5 differs, but adjacent 1,4 matches source 1,4, so the drop is
      // accepted and currentIndexUsed is cleared.
      if (adjHPos != null && adjHPos.length != 0)
      {
        if (pHPos1.length < parentPath || adjHPos.length < parentPath)
          return false;

        for (int i = 0; i < parentPath; i++)
        {
          if (pHPos1[i] != adjHPos[i])
            same = false;

          // The flag is cleared only when every compared entry matched; with parentPath 0 the loop
          // does not run and the flag stays set.
          if (i == parentPath - 1 && same)
            currentIndexUsed = false;
        }
      }
      else
      {
        // An adjacent member without a parent path cannot vouch for the drop, so it is rejected.
        return false;
      }
    }

    return same;
  } // End of checkParentPath(boolean isSwap, int src, int dest, int adjacentIndex, int parentPath)

  /**
   * Slots below MAX_DIMENSIONS are layer slots painted by the superclass; higher values are member
   * slots painted here as a black bar at the drop boundary.
   */
  protected void paintDropFeedback(Graphics g, int column, boolean isRowHeader)
  {
    // Swap drops and reorder types other than 1 always use the superclass feedback.
    if (crosstab.getReorderType() != 1 ||
        swapping)
    {
      super.paintDropFeedback(g, column, isRowHeader);
      return;
    }

    if (column < MAX_DIMENSIONS)
    {
      // During a member drag, layer feedback is suppressed at the reorder layer and the slot just
      // after it.
      if (getDragIndex() >= MAX_DIMENSIONS)
      {
        int r = crosstab.getPivotTable().getReorderRow();
        if (isHorizontal() && (r == column || r + 1 == column))
          return;

        int c = crosstab.getPivotTable().getReorderCol();
        if (!isHorizontal() && (c == column || c + 1 == column))
          return;
      }
      super.paintDropFeedback(g, column, isRowHeader);
    }
    else
    {
      // The color is saved so the black bar does not leak into later painting; it is restored at
      // the end.
      Color color = g.getColor();
      g.setColor(Color.black);
      if (isHorizontal())
      {
        int c1 = colDragIndex;
        int c2 = colDropIndex;

        // A drop slot equal to the drag index, including the snapped no-op case from getDropIndex,
        // shows the superclass feedback.
        if (c1 == c2)
        {
          super.paintDropFeedback(g, column, isRowHeader);
          return;
        }

        if (colDropIndex == -1)
        {
          super.paintDropFeedback(g, column, isRowHeader);
          return;
        }

        boolean leftToRight = ((LWComponent)this).getActualReadingDirection() == 1;

        // The member column is recovered by removing the offset added in getDropIndex.
        int col = column - MAX_DIMENSIONS;

        int columnCount = getColumnCount();
        int rowStartPosition = ((SpreadTable)this).getGrid().getRowPosition(crosstab.getPivotTable().getReorderRow());
        int columnStartPosition = -1;
        // The bar is moved 2 pixels left to center its 4 pixel width on the boundary: a column
        // starting at 150 gives a bar covering 148 to 151.
        if (col < columnCount)
          columnStartPosition = ((SpreadTable)this).getGrid().getColumnPosition(col) - 2;
        else if (col == columnCount && columnCount != 0)
          columnStartPosition = ((SpreadTable)this).getGrid().getColumnPosition(col - 1) +
                              ((SpreadTable)this).getGrid().getColumnWidth(col - 1) - 2;
        else
          columnStartPosition = 0;

        // In right-to-left layout the bar goes at the right edge of the cell's bounds instead.
        if (!leftToRight)    // positive x-axis, origin(0,0) at bottom right
        {
          if (columnCount != 0)
          {
            if (col == columnCount)
              columnStartPosition = ((SpreadTable)this).getGrid().getColumnPosition(col - 1) - 2;
            else
            {
              Rectangle r = AbstractBigCell.getCellBounds(((SpreadTable)this).getGrid(), col,
                                                          crosstab.getPivotTable().getReorderRow());
              columnStartPosition = r.x + r.width - 2;
            }
          }
          else
          {
            columnStartPosition = 0;
          }
        }

        Rectangle r;
        // The bar's height is taken from the cell at the slot, or from the last cell when the slot
        // is past the end.
        if (col == columnCount)
          r = AbstractBigCell.getCellBounds(((SpreadTable)this).getGrid(), col - 1, crosstab.getPivotTable().getReorderRow());
        else
          r = AbstractBigCell.getCellBounds(((SpreadTable)this).getGrid(), col, crosstab.getPivotTable().getReorderRow());

        g.fillRect(columnStartPosition, rowStartPosition, _PIVOT_FEEDBACK_SIZE, r.height);
      }
      else
      {
        int r1 = rowDragIndex;
        int r2 = rowDropIndex;

        if (r1 == r2)
        {
          super.paintDropFeedback(g, column, isRowHeader);
          return;
        }

        if (rowDropIndex == -1)
        {
          super.paintDropFeedback(g, column, isRowHeader);
          return;
        }

        boolean leftToRight = ((LWComponent)this).getActualReadingDirection() == 1;

        int rowPos = -1;
        int row = column - MAX_DIMENSIONS;

        int rowCount = getRowCount();
        int columnPos = ((SpreadTable)this).getGrid().getColumnPosition(crosstab.getPivotTable().getReorderCol());
        // Outline headers draw the bar from x 0 instead of the reorder column's position.
        if (isOutline())
          columnPos = 0;      // 0,0 point(x,y) for header at row/col/
        int rowStartPosition = -1;

        // Rows follow the column rules: 2 pixels above the row start, or above the end of the last
        // row when the slot is past it.
        if (row < rowCount)
        {
          rowPos = row;
          rowStartPosition = ((SpreadTable)this).getGrid().getRowPosition(rowPos) - 2;
        }
        else if (row == rowCount && rowCount != 0)
        {
          rowPos = row - 1;
          rowStartPosition = ((SpreadTable)this).getGrid().getRowPosition(rowPos) +
                              ((SpreadTable)this).getGrid().getRowHeight(rowPos) - 2;
        }
        else
        {
          rowStartPosition = 0;
        }

        Rectangle r;
        if (row == rowCount)
          r = AbstractBigCell.getCellBounds(((SpreadTable)this).getGrid(),
                                            crosstab.getPivotTable().getReorderCol(),
                                            row - 1);
        else
          r = AbstractBigCell.getCellBounds(((SpreadTable)this).getGrid(),
                                            crosstab.getPivotTable().getReorderCol(),
                                            row);

        // The horizontal bar is as wide as the slot cell and _PIVOT_FEEDBACK_SIZE tall.
        g.fillRect(columnPos, rowStartPosition, r.width, _PIVOT_FEEDBACK_SIZE);
      }

      if (color != null)
        g.setColor(color);
    }
  } // End of paintDropFeedback(Graphics g, int column, boolean isRowHeader)

  /**
   * Called while dragging to decide whether the hovered member would be swapped with the dragged
   * one; a true result records the swap cell for highlighting and sets swapping for getDropIndex
   * and paintDropFeedback.
   */
  protected boolean isSwap(Point pt, boolean isRowHeader)
  {
    // Both values are reset on every call, so a stale highlight disappears as soon as the pointer
    // leaves a swap target.
    swapping = false;
    setSwapCell(null);

    if (crosstab.getReorderType() != 1)
      return super.isSwap(pt, isRowHeader);
 
    if (((PivotHeader)this).getPivotTable() == null)
      return super.isSwap(pt, isRowHeader);

    // Without a member drag recorded by getDragIndex there is nothing to swap.
    if ((isHorizontal() && crosstab.getPivotTable().getReorderRow() == -1) ||
        (!isHorizontal() && crosstab.getPivotTable().getReorderCol() == -1))
      return super.isSwap(pt, isRowHeader);

    Grid grid = ((SpreadTable)this).getGrid();

    if (grid.getRowCount() == 0 || grid.getColumnCount() == 0)
      return super.isSwap(pt, isRowHeader);

    int col = grid.getColumnAt(pt.x);
    int row = grid.getRowAt(pt.y);

    if (isHorizontal())
    {
      // Over the adjacent row header, no item or the reorder layer's own handle is never a swap.
      if (isRowHeader || col == -1)
      {
        int item = ((SpreadTable)this).getRowHeader().getItemAt(pt.x, pt.y);
        if (item == -1)
          return (false);
        else if (crosstab.getPivotTable().getReorderRow() == item)
          return (false);
      }
    }

    if (!isHorizontal())
    {
      // The same rule applies to the column header item when this header is vertical.
      if (isRowHeader || row == -1)
      {
        int item = ((SpreadTable)this).getColumnHeader().getItemAt(pt.x, pt.y);
        if (item == -1)
          return (false);
        else if (crosstab.getPivotTable().getReorderCol() == item)
          return (false);
      }
    }

    if ((col == -1) || (row == -1))
      return super.isSwap(pt, isRowHeader);

    // The cast assumes big cells in this grid are pivot header cells.
    AbstractPivotHeaderCell bc = (AbstractPivotHeaderCell)AbstractBigCell.getBigCell(grid, col, row);
    if (bc == null)
      return (super.isSwap(pt, isRowHeader));

    row = bc.getRow();
    if (isHorizontal())
      col = bc.getColumn();
    else{
      if( isOutline() && bc instanceof AbstractPivotHeaderCell){
        AbstractPivotHeaderCell apc = ( AbstractPivotHeaderCell )bc;
        col = apc.getColumn() + apc.getIndent();
      }else
        col = bc.getColumn();
    }

    EdgeComponentInfo eci = new EdgeComponentInfo(getEdge(), getDepth(col, row), getIndex(col, row));
    QDR qdr = eci.getQDR(crosstab.getCrosstabModel().getDataAccess(), 0);

    // Without a QDR, a vertical outline header still rejects the empty space and the reorder
    // column's own handle before asking the superclass.
    if (qdr == null)
    {
      // In outline mode, check the column header item under the point
      if (!isHorizontal() && isOutline())
      {
        col = ((SpreadTable)this).getColumnHeader().getItemAt(pt.x, pt.y);
        if (col == -1)
          return (false);
        else if (crosstab.getPivotTable().getReorderCol() == col)
          return (false);
        else
          return (super.isSwap(pt, isRowHeader));
      }

      return (super.isSwap(pt, isRowHeader));
    }

    // Members without a measure member in their QDR get the same outline handling as a missing
    // QDR.
    if (qdr.getDimMember(qdr.getMeasureDim()) == null)
    {
      // In outline mode, check the column header item under the point
      if (!isHorizontal() && isOutline())
      {
        col = ((SpreadTable)this).getColumnHeader().getItemAt(pt.x, pt.y);
        if (col == -1)
          return (false);
        else if (crosstab.getPivotTable().getReorderCol() == col)
          return (false);
        else
          return (super.isSwap(pt, isRowHeader));
      }

      return (super.isSwap(pt, isRowHeader));
    }

    // The crosstab can turn swapping off entirely; then no hovered member is a swap target.
    if (!crosstab.isSwapMembersAllowed())
      return false;

    Rectangle r = AbstractBigCell.getCellBounds(grid, col, row);

    if (isHorizontal())
    {
      // Hovering over the dragged member itself is never a swap.
      if (colDragIndex == col)
        return (false);

      int columnStartPosition = ((SpreadTable)this).getGrid().getColumnPosition(col);
      // Only the inner part of a cell swaps, _PIVOT_SIZE pixels away from each edge: a cell at 100
      // with width 80 swaps for x from 106 to 174, while the edges are left to ordinary drops.
      if (pt.x < columnStartPosition + _PIVOT_SIZE)
        return false;

      if (pt.x > columnStartPosition + r.width - _PIVOT_SIZE)
        return false;

      // Swaps are only allowed between members with the same parents down to the reorder row, with
      // no adjacent member involved.
      if (!checkParentPath(true, colDragIndex, col, -1,
                           crosstab.getPivotTable().getReorderRow()))
        return false;
    }
    else
    {
      if (rowDragIndex == row)
        return (false);

      int rowStartPosition = ((SpreadTable)this).getGrid().getRowPosition(row);

      if (pt.y < rowStartPosition + _PIVOT_SIZE)
      {
        return false;
      }

      if (pt.y > rowStartPosition + r.height - _PIVOT_SIZE)
      {
        return false;
      }

      // in outline mode the cell's indent must match the reorder column
      if (isOutline())
      {
        // In outline mode the hovered cell must sit at the same layer as the drag.
        if (bc.getIndent() != crosstab.getPivotTable().getReorderCol())
            return false;
      }

      // A swap across different parents is refused, except that a vertical outline header falls
      // back to the column header item under the pointer.
      if (!checkParentPath(true, rowDragIndex, row, -1,
                crosstab.getPivotTable().getReorderCol()))
      {
        // In outline mode, check the column header item under the point
        if (!isHorizontal() && isOutline())
        {
          col = ((SpreadTable)this).getColumnHeader().getItemAt(pt.x, pt.y);
          if (col == -1)
            return (false);
          else if (crosstab.getPivotTable().getReorderCol() == col)
            return (false);
          else
            return (true);
        }

        return false;
      }
    }

    // Once the mouse is released no swap cell is highlighted, though swapping is still reported.
    if (mouseReleased)
      setSwapCell(null);
    else
      setSwapCell(bc);

    // This flag makes getDropIndex keep the hovered cell as the slot and paintDropFeedback defer
    // to the superclass.
    swapping = true;

    return true;
  } // End of isSwap(Point pt, boolean isRowHeader)

  /**
   * Gets the drill image from the pivot header UI
   */
  Image getDrillImage()
  {
    // Both drill images come from the installed pivot header UI rather than from the crosstab.
    return getPivotHeaderUI().getDrillImage(this);
  } // End of getDrillImage()

  /**
   * Gets the drilled image from the pivot header UI
   */
  Image getDrilledImage()
  {
    return getPivotHeaderUI().getDrilledImage(this);
  } // End of getDrilledImage()

  /**
   * Gets the view style object from the cell at the given col, row.
   * 0, 0 based.
   *
   * @param col int, physical positioning of column but not
   * the logical col
   * @param row int, the row
   * @return object representing the ViewStyle
   */
  ViewStyle getStyle(int col, int row)
  {
    // we ask the offset for the header which is depth for outlines
    if (isOutline() && !isHorizontal())
    {
      // In a vertical outline header the style lookup uses the cell's indent as the column, so
      // every cell at one layer shares the style for that depth.
      CrosstabHeaderCell hc = (CrosstabHeaderCell)getModel().getData(col, row);
      if (hc != null)
        col = hc.getIndent();
    }

    // One key object is reused for every lookup, so it is cloned before being stored; a stored key
    // changed by the next lookup would corrupt the cache.
    info.setRowCol(row, col);
    ViewStyle vs = (ViewStyle)metadataCache.get(info);

    if (vs == null)
    {
      // A cache miss asks the crosstab's style manager with the cell data, default style, edge,
      // depth and index; a null answer falls back to the default style and is cached too.
      vs = ((GridView)crosstab).getGridViewHeaderStyleManager().
             getMetadataStyle(crosstab, ((PivotHeader)this).getModel().getData(col, row),
                              defaultViewStyle, getEdge(),
                              getDepth(col, row),getIndex(col, row));

      if (vs == null)
        vs = defaultViewStyle;

      metadataCache.put(info.clone(), vs);
    }

    // Zoom scaling and the reading direction are applied on every call, after the cache, so cached
    // entries are not themselves scaled.
    if (((GridView)crosstab).getZoomFactor() != Dataview.DEFAULT_ZOOM_FACTOR)
      vs = vs.scaleStyle(vs.getFont());
    // The reading direction comes from the crosstab's locale, with 2 for the right-to-left
    // languages listed in getReadingDirectionForLocale.
    vs.setReadingDirection(getReadingDirectionForLocale(((Dataview)crosstab).getLocale()));
    vs.setView(crosstab);

    return vs;
  } // End of getStyle(int col, int row)

  /**
   * A null cell clears the highlight by setting both coordinates to -1, which matches no cell in
   * getCellPaintingAppearance.
   */
  private void setSwapCell(AbstractPivotHeaderCell bc)
  {
    if (bc == null)
    {
      swapRow = -1;
      swapColumn = -1;
    }
    else
    {
      swapRow = bc.getRow();
      swapColumn = bc.getColumn();
    }
  } // End of setSwapCell(AbstractPivotHeaderCell bc)

  /**
   * Builds an empty image as large as the bigger of the scaled drill images for states 1 and 2, so
   * blank cells keep text aligned with cells showing a drill icon.
   */
  private void createBlankImage()
  {
    Image expandedImage = null;
    expandedImage = ((GridView)crosstab).getScaledDrillImage(1);

    int eWidth = 0;
    int eHeight = 0;

    if (expandedImage != null)
    {
      eWidth = expandedImage.getWidth(null);
      eHeight = expandedImage.getHeight(null);
    }

    Image collapsedImage = ((GridView)crosstab).getScaledDrillImage(2);

    int cWidth = 0;
    int cHeight = 0;

    if (collapsedImage != null)
    {
      cWidth = collapsedImage.getWidth(null);
      cHeight = collapsedImage.getHeight(null);
    }

    int width = 0;
    int height = 0;

    // The width and height are maximized separately: 9 by 9 and 11 by 7 images give an 11 by 9
    // blank image.
    if (cWidth > eWidth)
      width = cWidth;
    else
      width = eWidth;

    if (cHeight > eHeight)
      height = cHeight;
    else
      height = eHeight;

    // The pixel array stays zero-filled, and under the default ARGB color model that makes every
    // pixel fully transparent.
    int pixels[] = new int[width * height];
    MemoryImageSource mis = new MemoryImageSource(width, height, pixels, 0, width);

    blankImage = createImage(mis);
  } // End of createBlankImage()

  /**
   * Same as createBlankImage but sized from the unscaled drill images.
   */
  private void createUnscaledBlankImage()
  {
    Image expandedImage = null;
    expandedImage = ((GridView)crosstab).getDrillImage(1);

    int eWidth = 0;
    int eHeight = 0;

    if (expandedImage != null)
    {
      eWidth = expandedImage.getWidth(null);
      eHeight = expandedImage.getHeight(null);
    }

    Image collapsedImage = ((GridView)crosstab).getDrillImage(2);

    int cWidth = 0;
    int cHeight = 0;

    if (collapsedImage != null)
    {
      cWidth = collapsedImage.getWidth(null);
      cHeight = collapsedImage.getHeight(null);
    }

    int width = 0;
    int height = 0;

    if (cWidth > eWidth)
      width = cWidth;
    else
      width = eWidth;

    if (cHeight > eHeight)
      height = cHeight;
    else
      height = eHeight;

    int pixels[] = new int[width * height];
    MemoryImageSource mis = new MemoryImageSource(width, height, pixels, 0, width);

    unscaledBlankImage = createImage(mis);
  } // End of createUnscaledBlankImage()

  void clearUnscaledBlankImage()
  {
    // The next getBlankImage call then rebuilds the image from the current unscaled drill images.
    unscaledBlankImage = null;
  } // End of clearUnscaledBlankImage()

  void clearScaledBlankImage()
  {
    // The next scaled request rebuilds the image from the current scaled drill images.
    blankImage = null;
  } // End of clearScaledBlankImage()

  public int getColumnCount()
  {
    // Counts come from the pivot header model, not from the grid's geometry.
    return ((PivotHeader)this).getModel().getColumnCount();
  }

  public int getRowCount()
  {
    return ((PivotHeader)this).getModel().getRowCount();
  }

  /**
   * Method to set the xml for the header.
   * @param xmlViewStyleDomInfo Viewstyle xml information.
   * @param edgeAttr Edge attributes in XML for the header.
   * @param depth depth at which the required style has to be obtained.
   */
  public void setXML(ObjectNode xmlViewStyleDomInfo, String edgeAttr, int depth)
  {
    _viewHeaderXML.setXML(xmlViewStyleDomInfo, edgeAttr, depth);
  }

  /**
   * Method to create and return the xml Node objects from the xml file/string set.
   * @param finalXML boolean for whether the header xml has to be considered final. 
   * @return xmlDominfo Viewstyle xml information.
   */
  public ObjectNode getXML(boolean finalXML)
  {
    return (ObjectNode)_viewHeaderXML.getXML(finalXML);
  }

  /**
   * Method that does a reset to default on the Header
   * @param att the ViewStyle defined attribute that needs to be reset.
   */
  protected void resetToDefault(int att)
  {
    // propSet empties the style cache, so the reset attribute is seen by later getStyle calls.
    defaultViewStyle.resetToDefault(att);
    propSet();
  }

  /**
   * Returns the current cell focus, where the row and column of the focused cell represent the index and depth
   */

  public ComponentInfo getCellFocus()
  {
    // Returns null when the grid has no focus cell; otherwise builds an EdgeComponentInfo from the
    // SpreadTable's focus cell.
    Cell cell = null;
    int edge = -1;
    int index = -1;
    int depth = -1;

    //check if there is a cell focus
    cell = ((SpreadTable)this).getGrid().getFocusCell();
    if (cell != null)
    {
      //determine edge (Axis)
      if (isHorizontal())
      {
        // A horizontal header reports edge 0 with the focus row as index and the focus column as
        // depth; a vertical header reports edge 1 with the two swapped.
        edge = 0;
        index = ((SpreadTable)this).getFocusCell().row;
        depth = ((SpreadTable)this).getFocusCell().column;
      }
      else
      {
        edge = 1;
        index = ((SpreadTable)this).getFocusCell().column;
        depth = ((SpreadTable)this).getFocusCell().row;
      }
    }
    else
      return null;

    return new EdgeComponentInfo(edge, index, depth);
  } //End of getCellFocus

  /**
   * Sets the cell focus for a given EdgeComponentInfo where the edge denotes the edge (row/column),
   * the index represents the member index and depth represents the parentdepth.
   */
  public void setCellFocus(ComponentInfo ci)
  {
    EdgeComponentInfo eci;
    int edge = -1;
    int index = -1;
    int depth = -1;

    // Anything other than an EdgeComponentInfo is ignored and the focus is left unchanged.
    if (ci instanceof EdgeComponentInfo)
    {
      eci = (EdgeComponentInfo)ci;
      edge = eci.getEdge();

      // For edge 0 the info's depth becomes the index and its index the depth; other edges keep
      // them as they are, and the pair is handed to the Cell constructor as depth then index.
      if (edge == 0)
      {
        index = eci.getDepth();
        depth = eci.getIndex();
      }

      else
      {
        index = eci.getIndex();
        depth = eci.getDepth();
      }

      ((SpreadTable)this).setFocusCell(new Cell(depth, index));
    }
  }//End of setCellFocus

  /**
   * Decides on each drag event whether the shared auto scroller should run, and in which
   * direction, from how close the pointer is to the visible edge.
   */
  private void _checkScroller(MouseEvent e)
  {
    HeaderAutoScroller scroller = HeaderAutoScroller.getAutoScroller();
    boolean scrollHorizontal = false;
    boolean scrollVertical = false;
    boolean scrollLeft = false;
    boolean scrollUp = false;

    // find the enclosing viewport
    Component parent = ((Component)((SpreadTable)this).getGrid()).getParent();
    // The nearest JViewport ancestor of the grid gives the visible size; without one the scroll
    // pane view's own size is used.
    while (parent != null && !(parent instanceof JViewport))
      parent = parent.getParent();

    // The grid's grandparent is cast to PivotScrollPaneView, and its position converts the event's
    // coordinates to the view's space.
    PivotScrollPaneView view = (PivotScrollPaneView)((Component)((SpreadTable)this).getGrid()).getParent().getParent();

    if (isHorizontal())
    {
      int x = e.getX() + view.getX();
      int width;
      if (parent != null)
        width = ((JViewport)parent).getExtentSize().width;
      else
        width = view.getWidth();

      // scroll when the mouse is within half an average column of the edge
      int columnCount = getColumnCount();
      // The trigger zone is half an average column: 600 pixels over 6 columns gives 50, so x below
      // 50 scrolls left and x within 50 of the right edge scrolls right.
      int threshold = (columnCount == 0 ? 0 :
                       ((SpreadTable)this).getGrid().getColumnGeometryManager().getTotalSize() / columnCount) / 2;
      if (x < threshold)
      {
        scrollHorizontal = true;
        scrollLeft = true;
      }
      else if (x > width - threshold)
      {
        scrollHorizontal = true;
        scrollLeft = false;
      }
    }
    else
    {
      int y = e.getY() + view.getY();
      int height;
      if (parent != null)
        height = ((JViewport)parent).getExtentSize().height;
      else
        height = view.getHeight();

      // scroll when the mouse is within half an average row of the edge
      int rowCount = getRowCount();
      // Rows use the same rule with the average row height; zero rows makes the threshold 0.
      int threshold = (rowCount == 0 ? 0 :
                       ((SpreadTable)this).getGrid().getRowGeometryManager().getTotalSize() / rowCount) / 2;
      if (y < threshold)
      {
        scrollVertical = true;
        scrollUp = true;
      }
      else if (y > height - threshold)
      {
        scrollVertical = true;
        scrollUp = false;
      }
    }

    // Outside both zones any scheduled scrolling is cancelled; otherwise the scroller is scheduled
    // for the grid with the chosen directions.
    if (!scrollVertical && !scrollHorizontal)
      scroller.cancel();
    else
      scroller.schedule(((SpreadTable)this).getGrid(), scrollHorizontal, scrollLeft, scrollVertical, scrollUp);
  } // End of _checkScroller(MouseEvent e)

  /**
   * Writes the owner's mouseReleased flag, which isSwap reads to decide whether to highlight the
   * swap cell.
   */
  private static class PivotHeaderMotionListener extends MouseAdapter implements MouseMotionListener
  {
    private final CrosstabPivotHeader owner;

    private PivotHeaderMotionListener(CrosstabPivotHeader owner)
    {
      this.owner = owner;
    } // End of PivotHeaderMotionListener(CrosstabPivotHeader owner)

    public void mouseDragged(MouseEvent e)
    {
      // A drag means the button is down again, so isSwap may highlight swap targets.
      owner.mouseReleased = false;
      owner._checkScroller(e);
    }

    public void mouseMoved(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
      // Leaving the grid clears any swap highlight and stops auto scrolling.
      owner.setSwapCell(null);
      HeaderAutoScroller.getAutoScroller().cancel();
    }

    public void mouseReleased(MouseEvent e)
    {
      // Release marks the flag so isSwap stops highlighting, and stops auto scrolling.
      owner.mouseReleased = true;
      HeaderAutoScroller.getAutoScroller().cancel();
    }
  } // End of PivotHeaderMotionListener

  /**
   * Serves cell appearances from the outer header's styles; the crosstab passed in is not stored,
   * and the grid and model listener hooks do nothing.
   */
  private class HeaderAppMgr implements AppearanceManager
  {
    public HeaderAppMgr(Crosstab crosstab)
    {
    }

    /**
     * normally, we would have to updateUI each LWComponent that has UI based on currently installed
     * look and feel.
     */
    public void updateUI()
    {
    }

    /**
     * Returns the appearance used to paint the cell; the swap cell gets the swap colors.
     * @param   column   Column of the cell.
     * @param   row      Row of the cell.
     *
     * @return The appearance of the cell.
     */

    public Appearance getCellPaintingAppearance(int column, int row)
    {
      ViewStyle vs = getStyle(column, row);

      // The style is copied before swap colors are applied so the cached style that other cells
      // share stays unchanged.
      if (vs != null && column == swapColumn && row == swapRow)
      {
        Appearance app = vs.copy();
        EWTPivotHeaderUI ui = getPivotHeaderUI();
        Color c = ui.getSwapForegroundColor(CrosstabPivotHeader.this, vs);
        app.setForeground(c);
        app.setSelectForeground(c);
        c = ui.getSwapBackgroundColor(CrosstabPivotHeader.this, vs);
        app.setBackground(c);
        app.setSelectBackground(c);
        return app;
      }

      return vs;
    }

    public void setGrid(Grid grid)
    {
    }

    public TwoDModelListener getTwoDModelListener()
    {
      return null;
    }

    /**
     * Return the default ViewStyle used for this ViewStyleManager.
     *
     * @return The default ViewStyle.
     */
    public ViewStyle getDefaultStyle()
    {
      return defaultViewStyle;
    }
  } // End of HeaderAppMgr

  /**
   * The <code>EnhancedTextPainter<code> class visually indicates the underline or double underline
   * and strike through properties for the text within a cell.
   */
  private static class EnhancedTextPainter extends TextPainter
  {
    private final CrosstabPivotHeader owner;

    public EnhancedTextPainter(CrosstabPivotHeader owner)
    {
      this.owner = owner;
    } // End of EnhancedTextPainter(CrosstabPivotHeader owner)

    protected int paintText(PaintContext context, Graphics g, 
                            FontMetrics fontMetrics, String text,
                            int x, int y, int width, float horizontalJustify, 
                            int verticalJustify)
    {
      // Text is drawn one pixel above the requested y, and the decoration lines use the same
      // shifted y.
      int returnValue = super.paintText(context, g, fontMetrics, text, x, y - 1,
                                        width, horizontalJustify, verticalJustify);
      drawEnhancedFont(context, g, fontMetrics, text, x, y - 1,
                       width, horizontalJustify);
      return returnValue;
    } // End of paintText(PaintContext context, Graphics g,
      //                   FontMetrics fontMetrics, String text, 
      //                   int x, int y, int width, float horizontalJustify,
      //                   int verticalJustify)

    protected void drawEnhancedFont(PaintContext context, Graphics g, 
                                    FontMetrics fontMetrics, String text, 
                                    int x, int y, int width, float horizontalJustify)
    {
      // The cell's style is read from the paint context and decides which lines are drawn.
      ViewStyle vs = (ViewStyle)context.getPaintData(Header.KEY_APPEARANCE);

      // Lines are measured on the text returned by getPaintText for this width, not on the raw
      // string.
      text = getPaintText(context, text, fontMetrics, width);

      // Non-left justification moves x by the free space times the justify fraction: width 100,
      // text 60 and justify 0.5 give x plus 20; text at least as wide as the cell is not moved.
      if (horizontalJustify != 0.0F)   // we don't have to do anything if it is left justified text
      {
        int stringWidth = fontMetrics.stringWidth(text);
        if (stringWidth < width)
        {
          x = (int)(x + (float)(width - stringWidth) * horizontalJustify);
        }
      }

      // For vertical justify 2 every line is moved 3 pixels higher.
      if (vs.getVerticalJustify() == 2)
        y = y - 3;

      if (vs.isUnderline())
         g.drawLine(x, y + 2, x + fontMetrics.stringWidth(text), y + 2);
      else if (vs.isDoubleUnderline())
      {
         g.drawLine(x, y + 2, x + fontMetrics.stringWidth(text), y + 2);
         g.drawLine(x, y + 4, x + fontMetrics.stringWidth(text), y + 4);
      }

      // Strike-through runs half the font ascent above the baseline.
      if (vs.isStrikeThrough())
        g.drawLine(x, y - fontMetrics.getAscent()/2,
                   x + fontMetrics.stringWidth(text), y - fontMetrics.getAscent()/2);
    } // End of drawEnhancedFont(PaintContext context, Graphics g, FontMetrics fontMetrics,
      //                         String text, int x, int y, int width,
      //                         float horizontalJustify)
  } // End of EnhancedTextPainter

  /**
   * Wraps the adjacent header's item handler: events that are not consumed are forwarded to it,
   * right-button presses also select the item, and releases clear the armed item.
   */
  private static class PivotHandleInputHandler extends NullInputHandler
  {
    private HeaderItemInputHandler input;
    private final CrosstabPivotHeader owner;

    protected PivotHandleInputHandler(CrosstabPivotHeader owner, HeaderItemInputHandler hiih)
    {
      this.owner = owner;
      input = hiih;
    } // End of PivotHandleInputHandler(CrosstabPivotHeader owner, HeaderItemInputHandler hiih)

    public void mouseClicked(MouseEvent event, Header source, int item)
    {
      // Forward the event
      if (!event.isConsumed() && input != null)
        input.mouseClicked(event, source, item);
    } // End of mouseClicked(MouseEvent event, Header source, int item)

    public void mouseMoved(MouseEvent event, Header source, int item)
    {
      // Forward the event
      if (!event.isConsumed() && input != null)
        input.mouseMoved(event, source, item);
    } // End of mouseMoved(MouseEvent event, Header source, int item)

    public void mouseEntered(MouseEvent event, Header source, int item)
    {
      // Forward the event
      if (!event.isConsumed() && input != null)
        input.mouseEntered(event, source, item);
    } // End of mouseEntered(MouseEvent event, Header source, int item)

    public void mouseExited(MouseEvent event, Header source, int item)
    {
      // Forward the event
      if (!event.isConsumed() && input != null)
        input.mouseExited(event, source, item);
    } // End of mouseExited(MouseEvent event, Header source, int item)

    public void mouseDragged(MouseEvent event, Header source, int item)
    {
      // Forward the event
      if (!event.isConsumed() && input != null)
        input.mouseDragged(event, source, item);
    } // End of mouseDragged(MouseEvent event, Header source, int item)

    /**
     * The armed item is cleared on every release, even a consumed one, before forwarding.
     */
    public void mouseReleased(MouseEvent event, Header source, int item)
    {
      // Forward the event
      source.setArmedItem(-1);
      if (!event.isConsumed() && input != null)
        input.mouseReleased(event, source, item);
    } // End of mouseReleased(MouseEvent event, Header source, int item)

    public void mousePressed(MouseEvent event, Header source, int item)
    {
      // A right-button press arms the item and, unless it is already selected, replaces the
      // selection with just that item; a vetoed change leaves the selection as it was.
      if (SwingUtilities.isRightMouseButton(event))
      {
        source.setArmedItem(item);
        if (!source.getSelection().contains(item))
        {
          try
          {
            source.deselectAll();
            source.setSelection(new OneDSelection(item));
          }
          catch (PropertyVetoException ex)
          {
          }
        }
      }

      // Forward the event
      if (!event.isConsumed() && input != null)
        input.mousePressed(event, source, item);
    } // End of mousePressed(MouseEvent event, Header source, int item)
  } // End of PivotHandleInputHandler

  /**
   * A null locale loads both bundles for the default locale.
   */
  private void updateResourceBundle(Locale locale)
  {
    if (locale != null){
      gBundle = ResourceBundle.getBundle("oracle.dss.gridView.resource.GridViewBundle", locale);
      cBundle = ResourceBundle.getBundle("oracle.dss.crosstab.resource.CrosstabBundle", locale);
    }else{
      gBundle = ResourceBundle.getBundle("oracle.dss.gridView.resource.GridViewBundle");
      cBundle = ResourceBundle.getBundle("oracle.dss.crosstab.resource.CrosstabBundle");
    }
  } // End of updateResourceBundle(Locale locale)

  /** Creates an <code>PivotheaderGrid<code> */
  protected PivotHeader.PivotHeaderGrid createPivotHeaderGrid(TwoDModel model)
  {
    // The grid is the crosstab subclass so accessibility names can mention graphic images.
    return new CrosstabPivotHeaderGrid(this, model);
  } // End of createPivotHeaderGrid(TwoDModel model)

  public static class CrosstabPivotHeaderGrid extends PivotHeader.PivotHeaderGrid
  {
    private final CrosstabPivotHeader owner;

    public CrosstabPivotHeaderGrid(CrosstabPivotHeader owner, TwoDModel model)
    {
      super(owner, model);
      this.owner = owner;
    } // End of CrosstabPivotHeaderGrid(CrosstabPivotHeader owner, TwoDModel model)

    protected Grid.AccessibleGrid createAccessibleGrid()
    {
      return new CrosstabHeaderAccessibleGrid(this);
    } // End of createAccessibleGrid()

    public static class CrosstabHeaderAccessibleGrid extends PivotHeader.PivotHeaderGrid.PivotHeaderAccessibleGrid
    {
      private final CrosstabPivotHeaderGrid owner;

      public CrosstabHeaderAccessibleGrid(CrosstabPivotHeaderGrid owner)
      {
        super(owner);
        this.owner = owner;
      } // End of CrosstabHeaderAccessibleGrid(CrosstabPivotHeaderGrid owner)

      protected String getAccessibleNameForTable(int row, int col, Object data, String result)
      {
        // The table-level name is passed through unchanged.
        return result;
      }

      protected String getAccessibleName(int row, int col, Object data)
      {
        // The superclass name is kept and wrapped with the bundle's Graphic Image pattern when the
        // owner header reports a graphic image for this position.
        String result = super.getAccessibleName(row, col, data);

        if (owner.owner.getGraphicImage(row, col) != null)
          result = MessageFormat.format(owner.owner.gBundle.getString("Graphic Image"), new String[]{result});

        return result;
      } // End of getAccessibleName(int row, int col, Object data)
    } // End of CrosstabHeaderAccessibleGrid
  } // End of CrosstabPivotHeaderGrid

  /** Creates an <code>PivotheaderColumnHeader<code> */
  protected PivotHeader.PivotHeaderHeader createPivotHeaderColumnHeader(OneDModel model)
  {
    return new CrosstabPivotHeaderHeader(this, model, SwingConstants.HORIZONTAL);
  } // End of createPivotHeaderColumnHeader(OneDModel model)

  /** Creates an <code>PivotheaderRowHeader<code> */
  protected PivotHeader.PivotHeaderHeader createPivotHeaderRowHeader(OneDModel model)
  {
    return new CrosstabPivotHeaderHeader(this, model, SwingConstants.VERTICAL);
  } // End of createPivotHeaderRowHeader(OneDModel model)

  public static class CrosstabPivotHeaderHeader extends PivotHeader.PivotHeaderHeader
  {
    int orientation;
    private final CrosstabPivotHeader owner;

    public CrosstabPivotHeaderHeader(CrosstabPivotHeader owner, OneDModel data, int orientation)
    {
      super(owner, data, orientation);
      this.owner = owner;
      this.orientation = orientation;
    } // End of CrosstabPivotHeaderHeader(CrosstabPivotHeader owner, OneDModel data, int orientation)

    protected Header.AccessibleHeader createAccessibleHeader()
    {
      return new CrossHeaderAccessibleHeader(this);
    } // End of createAccessibleHeader()

    public static class CrossHeaderAccessibleHeader extends PivotHeader.PivotHeaderHeader.PivotHeaderAccessibleHeader
    {
      private final CrosstabPivotHeaderHeader owner;

      public CrossHeaderAccessibleHeader(CrosstabPivotHeaderHeader owner)
      {
        super(owner);
        this.owner = owner;
      } // End of CrossHeaderAccessibleHeader(CrosstabPivotHeaderHeader owner)

      /**
       * Each pivot handle is named with the bundle's Pivot Handle for pattern and the dimension
       * long name from layer metadata; any edge or layer range error leaves the empty name.
       */
      public String getAccessibleName(int itemIndex)
      {
        String accString = "";

        try
        {
          String dimName = null;
          Object qdrAttributeValue = null;

          if (owner.orientation == SwingConstants.HORIZONTAL)
          {
            // A horizontal handle reads layer metadata from edge 1; a missing name becomes an
            // empty string inside the pattern.
            qdrAttributeValue = owner.owner.crosstab.getCrosstabModel().getDataAccess().getLayerMetadata(1, itemIndex, "dimLongName");
            if (qdrAttributeValue != null)
              dimName = qdrAttributeValue.toString();
            else
              dimName = "";
            accString = MessageFormat.format(owner.owner.cBundle.getString("Pivot Handle for"), new String[]{dimName});
          }

          else if (owner.orientation == SwingConstants.VERTICAL)
          {
            // A vertical handle reads layer metadata from edge 0.
            qdrAttributeValue = owner.owner.crosstab.getCrosstabModel().getDataAccess().getLayerMetadata(0, itemIndex, "dimLongName");
            if (qdrAttributeValue != null)
              dimName = qdrAttributeValue.toString();
            else
              dimName = "";
            accString = MessageFormat.format(owner.owner.cBundle.getString("Pivot Handle for"), new String[]{dimName});
          }
        }
        catch (EdgeOutOfRangeException f)
        {}
        catch (LayerOutOfRangeException c)
        {}

        return accString;
      } // End of getAccessibleName(int itemIndex)
    } // End of CrossHeaderAccessibleHeader
  } // End of CrosstabPivotHeaderHeader

  /**
   * Languages ar, he and iw (the older code for Hebrew) give 2; every other language, including
   * the default locale used for null, gives 1.
   */
  private int getReadingDirectionForLocale(Locale locale)
  {
    if (locale == null)
      locale = Locale.getDefault();
    
    String loc = locale.getLanguage();

    if (loc.equals("ar") ||
        loc.equals("he") ||
        loc.equals("iw"))
      return 2;
    else
      return 1;
  } // End of getReadingDirectionForLocale(Locale locale)

  protected Crosstab crosstab = null;
  /**
   * Per-cell styles keyed by cloned DataComponentInfo; it is transient, which is why clearCache
   * checks it for null.
   */
  private transient Hashtable metadataCache = null;
  protected HeaderAppMgr ham = null;
  protected ViewStyle defaultViewStyle = null;
  private Image blankImage = null;
  private Image unscaledBlankImage = null;
  /**
   * The reusable lookup key for getStyle; it is never stored itself, only clones of it are.
   */
  private transient DataComponentInfo info
             = new DataComponentInfo(0, 0);

  protected CrosstabTips tips = null;
  /**
   * Drag and drop indices of the current member drag, without the MAX_DIMENSIONS offset; -1 means
   * none.
   */
  protected int colDropIndex = -1;
  protected int colDragIndex = -1;
  protected int rowDropIndex = -1;
  protected int rowDragIndex = -1;
  /**
   * Grid position of the highlighted swap cell, or -1 when none is highlighted.
   */
  protected int swapRow = -1;
  protected int swapColumn = -1;

  /**
   * Set by checkParentPath to tell isValidDrop whether to compare the member at the drop slot or
   * the adjacent member.
   */
  protected boolean currentIndexUsed = true;

  /**
   * True only after isSwap accepted a swap target, until its next call resets it.
   */
  private boolean swapping = false;
  private boolean mouseReleased = true;

  /**
   * Sibling values around the dragged member, recorded by extractAdjacentElements for isValidDrop.
   */
  private String prevString = null;
  private String dragString = null;
  private String nextString = null;

  /**
   * Thickness of the member drop bar, and the edge margin inside a cell where swapping is not
   * offered.
   */
  private static final int _PIVOT_FEEDBACK_SIZE = 4;
  private static final int _PIVOT_SIZE = 6;
  private ResourceBundle gBundle = null;
  private ResourceBundle cBundle = null;

  /**
   * Offset added to member drag and drop indices, so values below it remain layer indices for the
   * superclass.
   */
  public static final int MAX_DIMENSIONS  = 500;

  /**
   * Method names passed to the crosstab's error handler when these methods log invalid input.
   */
  private static final String m_method_styleChanged = "styleChanged(int attributeId, String attributeName, Object oldValue, Object newValue)";
  private static final String m_method_updateforpropset = "updateForPropSet(BitSet bs)";
  private static final String m_method_getdrillimage = "getDrillImage(int column, int row)";
  private static final String m_method_isdrill = "isDrill(int column, int row, int x, int y)";
  private static final String m_method_isdrillout = "isDrillOut(int column, int row, int x, int y)";
  private static final String m_method_getcrosstabpivotheadercell = "getCrosstabPivotHeaderCell(int column, int row)";
  private static final String m_method_getgraphicimage = "getGraphicImage(int column, int row)";

  private GridViewHeaderXML _viewHeaderXML;
}
