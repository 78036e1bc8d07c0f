package oracle.dss.table;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.beans.BeanInfo;
import java.text.MessageFormat;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.UIManager;

import oracle.bali.ewt.LookAndFeel;
import oracle.bali.ewt.elaf.oracle.OracleEWTPivotHeaderUI;
import oracle.bali.ewt.graphics.Appearance;
import oracle.bali.ewt.grid.AppearanceManager;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.header.GeneralHeaderSelectionManager;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.model.OneDModel;
import oracle.bali.ewt.model.OneDModelListener;
import oracle.bali.ewt.model.TwoDModelListener;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.util.ImmInsets;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.dataView.managers.ViewStyleCallback;
import oracle.dss.gridView.GridView;
import oracle.dss.gridView.GridViewHeader;
import oracle.dss.gridView.GridViewHeaderAttributes;
import oracle.dss.gridView.GridViewHeaderXML;
import oracle.dss.util.ComponentInfo;
import oracle.dss.util.DataComponentInfo;
import oracle.dss.util.EdgeComponentInfo;
import oracle.dss.util.xml.ObjectNode;

/**
 * An abstract class that describes the common capabilities of
 * a column header or row header in a <code>Table</code>.
 */
public abstract class TableHeader extends Header
      implements GridViewHeader, ViewStyleCallback, GridViewHeaderAttributes
{
  /**
   * Compile-time constant; with it false, code guarded by it is never run.
   */
  private static final boolean DEBUG = false;

  /**
   * Creates a TableHeader object.
   * @param model the OneDModel which backs this Header
   * @param orientation the orientation of this Header;
   * 0 (horizontal) if this object is a column header,
   * otherwise it is a row header
   */
  public TableHeader(OneDModel model, int orientation)
  {
    super(model, orientation);
    // Runs before init(), so table is still null here; init() sets the style's view later. The
    // justification picked by getDefaultAppearance depends on the orientation already stored by
    // the super constructor.
    defaultViewStyle = new ViewStyle(table, (Appearance) getDefaultAppearance());
    // Registering this header as the callback routes later edits of the default style through
    // styleChanged.
    defaultViewStyle.setViewStyleCallback(this);
    _viewHeaderXML = new GridViewHeaderXML(this);
  }

  /**
   * INTERNAL ONLY
   * Initializes the internal structures used by this
   * <code>TableHeader</code>.
   * @param table the <code>Table</code> which owns this
   * <code>TableHeader</code>.
   */
  public void init(Table table)
  {
    this.table = table;
    // A null table locale falls back to the default-locale bundle. rBundle must be set before
    // accessible names are built.
    updateResourceBundle(((Dataview)this.table).getLocale());
    // getStyle reads this cache, so no style lookup may happen before init() has run.
    metadataCache = new Hashtable();
    HeaderPainter dp = new HeaderPainter(this);
    setPainter(dp);
    setKeepHeaderCellsVisible(true);
    ham = (HeaderAppMgr) new HeaderAppMgr(table);
    this.setHeaderSelectionManager(new GeneralHeaderSelectionManager(2));
    this.setItemInputHandler(new TableHeaderInputHandler(this.table));
    // Completes the default style built in the constructor, which had no table to use as its view.
    defaultViewStyle.setView(this.table);
  } // init()


  /**
   * INTERNAL ONLY
   * Sets the painter for this <code>Header</code>.
   * @param painter the painter for this <code>Header</code>.
   */
  public void setPainter(Painter painter) { setDefaultPainter(painter); }


  /**
   * INTERNAL ONLY
   * Gets the painter for this <code>Header</code>.
   * @return the painter for this <code>Header</code>.
   */
  public Painter getPainter() { return getDefaultPainter(); }

  /**
   * INTERNAL ONLY
   * Get this header's view style.
   * @return a ViewStyle containing the current attributes of this header
   */
  public ViewStyle getViewStyle() { return defaultViewStyle; }

  /**
   * INTERNAL ONLY
   * Sets the ViewStyle for this header
   * Fires a PropertyChangeEvent. The property name is "ViewStyle".
   * @param ds a ViewStyle object with the new header View Style
   */
  public void setViewStyle (ViewStyle ds)
  {
    // A null style is logged and ignored: the old style, layout and listeners stay unchanged.
    if (ds == null)
    {
      ((Dataview)table).getErrorHandler().log(ERROR_MSG_VIEWSTYLE,
          getClass().getName(), m_method_setviewstyle);
      return;
    }
    // The old style is kept so the differences and the property event can compare old against new.
    ViewStyle oldObject = defaultViewStyle;
    defaultViewStyle = new ViewStyle(table, ds);
    // The callback goes on the new object, so later edits to it reach styleChanged. The style
    // object passed in is not watched.
    defaultViewStyle.setViewStyleCallback(this);
    BitSet bs = ViewStyle.createDifferencesBitSet(oldObject,
        defaultViewStyle);
    // Sizes are updated before the event fires, so listeners see the new layout.
    updateForPropSet(bs);
    table.firePropertyChange(this, "ViewStyle",
                             oldObject, defaultViewStyle);
  }

  /**
   * Internal ONLY
   * This method is used for callback ViewStyle changes
   */
  public void styleChanged (int attr,
                            java.lang.String propName,
                            java.lang.Object oldValue,
                            java.lang.Object newValue)

  {
    // Only attribute ids 0 through 37 are accepted. Others are logged and dropped with no update
    // and no event.
    if (attr < 0 || attr > 37)
    {
      ((Dataview)table).getErrorHandler().log(ERROR_MSG_VIEWSTYLEATTS,
          getClass().getName(), m_method_styleChanged);
      return;
    }
    BitSet bs = ViewStyle.createDifferencesBitSet(attr);
    updateForPropSet(bs);
    table.firePropertyChange(this, propName, oldValue, newValue);
  }

  /**
   * Updates sizes and repaints this header after the view style
   * attributes in the given set have changed.  Subclasses that
   * override this method should call it, since it also refreshes
   * the cached styles.
   */
  protected void updateForPropSet(BitSet bs)
  {
    // Caches are cleared even when bs is null, so cached styles are dropped before the null check.
    propSet();
    if (bs == null)
    {
      ((Dataview)table).getErrorHandler().log(ERROR_MSG_BITSET,
          getClass().getName(), m_method_updateforpropset);
      return;
    }

    // Changes to attributes 3, 4, 6, 8, 18, 26 or 28 change widths. For a column header the column
    // widths are recomputed, for a row header the row header widths.
    if (bs.get(3) ||
        bs.get(4) ||
        bs.get(6) ||
        bs.get(26) ||
        bs.get(28) ||
        bs.get(8) ||
        bs.get(18))
    {
      if (isHorizontal())
        table.updateColumnWidth();
      else
        table.updateRowHeaderWidths();
    }
    // Heights are recomputed for the same attributes plus 1, 5, 7, 16, 25 and 27. A column header
    // updates its header row heights, a row header the row heights.
    if (bs.get(1) ||
        bs.get(3) ||
        bs.get(4) ||
        bs.get(5) ||
        bs.get(6) ||
        bs.get(27) ||
        bs.get(26) ||
        bs.get(28) ||
        bs.get(25) ||
        bs.get(8) ||
        bs.get(7) ||
        bs.get(16) ||
        bs.get(18))
    {
      if (isHorizontal())
        table.updateColumnHeaderRowHeights();
      else
        table.updateRowHeights();
    }
    // Repaint runs for every non-null set, even when no size changed.
    repaint();
  }

  /**
   * INTERNAL ONLY
   * Set the zoom factor for this <code>TableHeader</code>.
   * This method gets called by the <code>Table</code> that contains
   * this <code>TableHeader</code> when the zoom factor of the
   * <code>Table</code> has changed.
   * When the zoom factor has changed the old drill images are no longer
   * of the correct size.  Therefore, we now need a different blank image
   * to draw which is of the correct size.
   * @param i zoom factor
   */
  protected void setZoomFactor(int i)
  {
    // The zoom value is not used. The scaled blank image is rebuilt from the table's current
    // scaled drill images, and the unscaled one is left as it is.
    createBlankImage();
  }

  /**
   * INTERNAL ONLY
   * Indicates if there is a drill indicator for the item specified by
   * <code>index</code>.  The coordinates <code>x</code> and
   * <code>y</code> are checked to determine if the user has
   * clicked inside the drill area.
   * @param index the index of the item to check
   * @param x the x value of the point to test
   * @param y the y value of the point to test
   *
   * @return true if <code>x</code> and <code>y</code> fall inside the
   * drill area
   */
  protected boolean isDrill(int index, int x, int y)
  {
    if (index < 0)
    {
      ((Dataview)table).getErrorHandler().log(ERROR_MSG_INDEX,
          getClass().getName(), m_method_isdrill);
      return false;
    }
    boolean b = false;
    Image drillImage = getDrillImage(index);
    // The blank image marks an item with no drill indicator, so a click there never counts as a
    // drill.
    if (drillImage == blankImage)
    {
      return b;
    }
    // A null image means drilling is disabled, and the result stays false.
    if (drillImage != null)
    {
      int theWidth  = drillImage.getWidth(this);
      int theHeight = drillImage.getHeight(this);
      int startX = 0;
      int endX   = 0;
      int topY   = 0;
      ImmInsets insets = (ImmInsets) ((Appearance) getStyle(index)).getInsets();
      if (true)
      {
        startX = insets.left;
        endX = insets.left + theWidth;
      }
      else
      {
         int itemSize = 0;
         if (isHorizontal())
           itemSize = getItemSize(index);
         else
           itemSize = getWidth();
         startX = itemSize - insets.right - theWidth;
         endX   = itemSize - insets.right;
      }
      topY   = insets.top;
      // Both edges are inclusive. With insets.left 2 and an image 9 wide, x from 2 to 11 hits.
      if (x >= startX && x <= endX && y >= topY && y <= (theHeight + insets.top))
      {
        b = true;
      }
    } // if drill image is not null

    return b;
  } // isDrill


  /**
   *  INTERNAL ONLY
   *  Returns true if the graphics image for the header item specified
   *  by <code>index</code> was clicked by the mouse-click
   *  specified by <code>x</code> and <code>y</code>.
   * @param index the index of the item to check
   * @param x the x value of the point to test
   * @param y the y value of the point to test
   *
   * @return true if <code>x</code> and <code>y</code> fall inside the
   * graphic image area
   */
  protected boolean isDrillOut(int index, int x, int y)
  {
    if (index < 0)
    {
       ((Dataview)table).getErrorHandler().log(ERROR_MSG_INDEX,
           getClass().getName(), m_method_isdrillout);
       return false;
    }

    boolean b = false;
    // The drill area width is reserved in front of the graphic even when the item shows no drill
    // indicator.
    Image unscaledBlankImage = getScaledBlankImage();
    Image graphicImage       = getGraphicImage(index);
    int drillWidth           = 0;
    int drillHeight          = 0;

    if (unscaledBlankImage != null)
    {
      // One pixel of gap follows the drill area. A blank image 11 wide gives drillWidth 12.
      drillWidth  = unscaledBlankImage.getWidth(this) + 1;
      drillHeight = unscaledBlankImage.getHeight(this) + 1;
    }
    ImmInsets insets = (ImmInsets) ((Appearance) getStyle(index)).getInsets();
    int topY = insets.top + drillHeight;
    if (graphicImage != null)
    {
      int theWidth  = graphicImage.getWidth(this);
      int theHeight = graphicImage.getHeight(this);
      int startX    = 0;
      int endX      = 0;
      if (true)
      {
        // With drillWidth 12, insets.left 2 and a graphic 16 wide, x from 14 to 30 hits, both ends
        // inclusive.
        startX = drillWidth + insets.left;
        endX = drillWidth + insets.left + theWidth;
      }
      else
      {
        int itemSize = 0;
        if (isHorizontal())
          itemSize = getItemSize(index);
        else
          itemSize = getWidth();
        startX = itemSize - insets.right - drillWidth - theWidth;
        endX   = itemSize - insets.right - drillWidth;
      }
      int endY = insets.top + theHeight;
      if (x >= startX && x <= endX && y >= insets.top && y <= endY)
      {
        b = true;
      }
    } // if graphic image is not null

    return b;
  }

  /**
   * INTERNAL ONLY
   * Gets the BeanInfo for this header; always <code>null</code>.
   */
  public BeanInfo getBeanInfo()
  {
     return null;
  }

  /**
   * Sets the visibility of the header cells.
   *
   * @param visible a flag indicating the visibility of the header cells
   *
   * The flag is ignored; the header is only repainted.
   */
  public void setKeepHeaderCellsVisible(boolean visible)
  {
    // The flag is ignored. isKeepHeaderCellsVisible always reports true.
    repaint();
  }

  /**
   * Returns a value indicating whether the header cells are visible
   * even if other edges within the table are scrolled out of view.
   *
   * @return <code>true</code> if the header cells are kept visible,
   *         <code>false</code> otherwise
   */
  public boolean isKeepHeaderCellsVisible(){ return true; }

  /**
   * Determines whether this <code>TableHeader</code> represents a
   * column (horizontal) header or a row (vertical) header.
   *
   * @return <code>true</code> if this is a horizontal (column) header;
   *   <code>false</code> if it is a vertical (row) header
   */
  public boolean isHorizontal()
  {
    // Orientation 0 is a column header; every other value is treated as a row header.
    return (getOrientation() == 0);
  } // isHorizontal()


  /**
   * INTERNAL ONLY.
   * Clears the cached header styles.
   */
  public void clearCache()
  {
    if (metadataCache != null)
    {
      metadataCache.clear();
    }
  }

  Image getScaledBlankImage()
  {
    // Built lazily and kept until clearScaledBlankImage or a zoom change replaces it.
    if (blankImage == null)
      createBlankImage();
    return blankImage;
  }

  Image getBlankImage()
  {
    // Built lazily and kept until clearUnscaledBlankImage drops it.
    if (unscaledBlankImage == null)
      createUnscaledBlankImage();
    return unscaledBlankImage;
  }


  /**
   * INTERNAL ONLY
   * Typecasts the default painter to HeaderPainter class object
   */
  private HeaderPainter _getHeaderPainter()
  {
    return (HeaderPainter) getDefaultPainter();
  } // _getHeaderPainter()

  /**
   * INTERNAL ONLY
   * Propagates the changes in metadata.
   */
  protected void propSet()
  {
    /* Clear all entries in the metadata cache, so the styles are
       fetched again. */
    ((TableModel)table.getTableModel()).getGridViewHeaderStyleManager().metadataStyleChanged();
    // The style manager is told first, and then the local cache is emptied, so the next getStyle
    // fetches fresh styles.
    clearCache();
  }

  /**
   * Returns the default <code>Appearance</code> for this visual
   * component.
   * @return the look and feel's default appearance for this component.
   */
  public Appearance getDefaultAppearance()
  {
    Appearance a = (Appearance)UIManager.get("Header.DefaultAppearance");
    a.setForeground(UIManager.getColor(LookAndFeel.CONTROL_TEXT));
    a.setBackground(UIManager.getColor(LookAndFeel.CONTROL));

    // Justify the text according to orientation
    if (isHorizontal())
      a.setHorizontalJustify(3);
    else
      a.setHorizontalJustify(1);

    a.setVerticalJustify(1);
    return a;
  }

  /**
   * Returns the component info for the currently selected header cell
   * within this <code>Header</code>.
   * @return the component info for the selected cell
   */
  public ComponentInfo getCellFocus()
  {
    // A focus item below 0 means nothing has focus, and null is returned.
    if (getFocusItem() > -1)
    {
      int focusItem = getFocusItem();
      int edge;
      // Edge 0 is used for a column header and edge 1 for a row header, the same split as
      // isHorizontal.
      if (isHorizontal())
        edge = 0;
      else
        edge = 1;
      return new TableEdgeComponentInfo(edge, focusItem);
    }

    // just return null if we have no focus item
   return null;
  }

  /**
   * Moves the focus to the item at the depth of the given edge info.
   */
  public void setCellFocus(ComponentInfo info)
  {
    // The edge depth is used as the item index. Any info that is not edge info is ignored.
    if (info instanceof EdgeComponentInfo)
      setFocusItem(((EdgeComponentInfo)info).getDepth());
  }


  /**
   * Get the graphic image with the scaled imagesize for the header item specified
   * by <code>index</code>. Returns <code>null</code> if there is no
   * graphic image for the header cell indicated by <code>index</code>.
   * @param index the index of the item
   * @return the graphic image for the item specified by <code>index</code>
   */
  protected java.awt.Image getGraphicImage(int index)
  {
    return getGraphicImage(index, true);
  }

  /**
   * Get the graphic image asked by <code>scaled</code> for the header item specified
   * by <code>index</code>. Returns <code>null</code> if there is no
   * graphic image for the header cell indicated by <code>index</code>.
   * @param index the index of the item
   * @param scaled indicates whether the returned value should have scaled dimensions
   * @return the graphic image for the item specified by <code>index</code>
   */
  protected java.awt.Image getGraphicImage(int index, boolean scaled)
  {
    if (index < 0)
    {
      ((Dataview)table).getErrorHandler().log(ERROR_MSG_INDEX,
          getClass().getName(), m_method_getGraphicImage);
      return null;
    }
    int i = getStyle(index).getGraphicImageIndex();
    // The style's index must lie in 0 up to, but not including, the table's image count. A
    // negative or too-large index yields null.
    if (i >= 0 && i < ((GridView)table).getGraphicImageCount())
    {
      if (scaled)
        return ((GridView)table).getScaledGraphicImage(i);
      else
        return ((GridView)table).getGraphicImage(i);
    }
    else
      return null;
  }

  /**
   * Get the drill indicator image for the header item specified by
   * <code>index</code>.  The image is one of the following:
   * blank, drill down, or drill up. Always returns scaled image
   * @param index the index of the item
   * @return the drill indicator image for the item specified by <code>index</code>
   */
  protected java.awt.Image getDrillImage(int index)
  {
    return getDrillImage(index, true);
  } // getDrillImage


  /**
   * Get the drill indicator image asked by <code>scaled</code> for the header item specified by
   * <code>index</code>.  The image is one of the following:
   * blank, drill down, or drill up.
   * @param index the index of the item
   * @param scaled indicates whether the returned value should have scaled dimensions
   * @return the drill indicator image for the item specified by <code>index</code>
   */
  protected java.awt.Image getDrillImage(int index, boolean scaled)
  {
    // No drill image when drilling is disabled
    if (!((Dataview)table).isDrillingEnabled())
    {
      // Callers treat null as "no drill indicator", so isDrill returns false in that case.
      return null;
    }

    // Make sure the blank images exist before they are first needed
    if (blankImage == null)
      createBlankImage();
    // Both blank images are created here so that state 0 never returns a null image.
    if (unscaledBlankImage == null)
      createUnscaledBlankImage();


    int state = ((TableHeaderCell)getModel().getData(index)).getDrillState();
    switch(state)
    {
      // State 0 still gets a blank image of drill size, so text and graphics line up with items
      // that do show an indicator.
      case 0:
        if (scaled)
          return blankImage;
        else
          return unscaledBlankImage;
      // Every nonzero state is passed to the table as an image index.
      default:
        if (scaled)
          return ((GridView)table).getScaledDrillImage(state);
        else
          return ((GridView)table).getDrillImage(state);
    }
  } // getDrillImage()

    protected abstract int getEdge();
    protected abstract int getDepth(int i, int j);
    protected abstract int getIndex(int i, int j);




  /**
   * INTERNAL ONLY
   * Get the painter for the table(header)
   */
  protected HeaderPainter getHeaderPainter()
  {
    return (HeaderPainter) getDefaultPainter();
  } // getHeaderPainter()


  /**
   * INTERNAL ONLY
   * Set the item paint state for this header.
   * This indicates if the border is drawn depressed or not.
   * @param state the paint state of the border
   * @param index the index of the item to arm
   */
  protected void setItemPaintState(boolean state, int index)
  {
    // Only one item can be armed at a time; arming another item replaces the previous one.
    headerItem = index;
    armed =state;
  }

  /**
   * INTERNAL ONLY
   *  Compute the border item paint state.
   * @param r the current border item state
   * @param i the index of the item
   */
  protected int getItemPaintState(int r, int i)
  {
    int result = r;
    // Adds bit 2 for the armed item. For example, r = 1 on the armed item gives 3; other items
    // keep r unchanged.
    if (((i == headerItem) && armed))
      result |= 2;

    return result;
  } // getItemPaintState


  /**
   * INTERNAL ONLY
   * Gets the drill image
   */
  Image getDrillImage()
  {
    // A new UI object is created on every call.
    OracleEWTPivotHeaderUI drillUI = (OracleEWTPivotHeaderUI) OracleEWTPivotHeaderUI.createUI(this);
    return drillUI.getDrillImage(this);
  } // getDrillImage


  /**
   * INTERNAL ONLY
   * Gets the drilled image
   */
  Image getDrilledImage()
  {
    OracleEWTPivotHeaderUI drillUI = (OracleEWTPivotHeaderUI) OracleEWTPivotHeaderUI.createUI(this);
    return drillUI.getDrilledImage(this);
  } // getDrilledImage


  ViewStyle getStyle(int i)
  {
    // The cache holds unscaled styles; zoom scaling is applied after the lookup on every call.
    ViewStyle style = (ViewStyle)metadataCache.get(info);
    if (style == null)
    {
      style = ((GridView)table).getGridViewHeaderStyleManager().getMetadataStyle(
        table, getModel().getData(i), defaultViewStyle,
        getEdge(), i, 0);

      // With no metadata style the default style is cached, so the manager is not asked again
      // until the cache is cleared.
      if (style == null)
        style = defaultViewStyle;
      // info is a mutable field, so a clone is stored as the key.
      metadataCache.put(info.clone(), style);
    }

    // Use a scaled style when the table is zoomed
    if  (((GridView)table).getZoomFactor() != Dataview.DEFAULT_ZOOM_FACTOR)
      style = (ViewStyle) style.scaleStyle(style.getFont());
    
    // Apply the reading direction of the table's locale
    int reading = getReadingDirectionForLocale( ((Dataview)table).getLocale() );
    // The reading direction and view are set on the returned object, which may be the cached or
    // the default style itself.
    style.setReadingDirection(reading);

    // Set Table as view of the style
    style.setView(table);
    return style;
  }  // getStyle()

  /**
   * To be called when the ViewStyleManager for the table
   * has changed the metadata cache. This method causes the
   * values for ViewStyle metadata to be recached.
   */
  public void refreshHeaderStyle()
  {
    for (int i = 0; i < getItemCount(); i++)
    {
      // A NullPointerException for one item is swallowed, so the remaining items are still
      // refreshed.
      try{
      setItemAppearance(i, getStyle(i));
      }
      catch (NullPointerException ne)
      {};
    }
  }  

  public void paint(Graphics g)
  {
    if (g == null)
    {
      ((Dataview)table).getErrorHandler().log(ERROR_MSG_GRAPHICS,
          getClass().getName(), m_method_paint);
      return;
    }

    // Item appearances are refreshed from the current styles before painting, so painting uses
    // up-to-date styles.
    for (int i = 0; i < getItemCount(); i++)
    {
      try {
	      setItemAppearance(i, getStyle(i));
      } catch (NullPointerException ne) {};
    }

    // A null Graphics is logged and returns early, so nothing is painted.
    super.paint(g);
  } // paint(Graphics)

  protected void scrollItemIntoView(int index)
  {
    super.scrollItemIntoView(index);
  } // scrollItemIntoView(int)


  protected void resetCursor()
  {
      // nothing to do here; overriding versions change the cursor
  }

  private void createBlankImage()
  {
    int[] pixels = null;
    Image img = ((GridView)table).getScaledDrillImage(1);
    int width = 0;
    int height = 0;
    if (img != null)
    {
      width  = img.getWidth(null);
      height = img.getHeight(null);
    }

    Image img2 = ((GridView)table).getScaledDrillImage(2);
    int width2 = 0;
    int height2 = 0;
    if (img2 != null)
    {
      width2  = img2.getWidth(null);
      height2 = img2.getHeight(null);
    }

    // The blank image takes the larger width and the larger height of drill images 1 and 2. For
    // example, 9x11 and 11x9 give 11x11, that is 121 pixels.
    if (width2 > width)
      width = width2;

    if (height2 > height)
      height = height2;

    // Create a blank image of the right size
    int i = width * height;
    // All pixels are zero, which in the default ARGB color model is fully transparent. If both
    // images are missing, the image is 0x0.
    pixels = new int[i];
    blankImage = createImage(new MemoryImageSource(width, height,
      pixels, 0, width));
  }

  /**
   * Same sizing as createBlankImage, but from the unscaled drill images.
   */
  private void createUnscaledBlankImage()
  {
    // Compute what the blank image dimensions needs to be
    int[] pixels = null;
    Image img = ((GridView)table).getDrillImage(1);
    int width = 0;
    int height = 0;
    if (img != null)
    {
      width  = img.getWidth(null);
      height = img.getHeight(null);
    }

    Image img2 = ((GridView)table).getDrillImage(2);
    int width2 = 0;
    int height2 = 0;
    if (img2 != null)
    {
      width2  = img2.getWidth(null);
      height2 = img2.getHeight(null);
    }

    if (width2 > width)
      width = width2;

    if (height2 > height)
      height = height2;

    // Create a blank image of the right size
    int i = width * height;
    pixels = new int[i];

    unscaledBlankImage = createImage(new MemoryImageSource(width, height,
      pixels, 0, width));
  }

  void clearUnscaledBlankImage()
  { unscaledBlankImage = null;}
  
  void clearScaledBlankImage()
  { blankImage = null;}

  /**
   * Appearances come from getStyle by item index alone; the second index is ignored. The
   * constructor argument is not used.
   */
  private class HeaderAppMgr implements
      AppearanceManager
  {
    public HeaderAppMgr(Table model) { }

    public void updateUI() {}

    public Appearance getCellPaintingAppearance(int i)
    {
      return getCellPaintingAppearance(i,0);
    }

    public Appearance getCellPaintingAppearance(int i, int j)
    {
      return getStyle(i);
    }

    public void setGrid(Grid g) {}

    /**
     * No model listeners are supplied, so model changes reach this manager only through getStyle.
     */
    public TwoDModelListener getTwoDModelListener() { return (TwoDModelListener) null; }

    public OneDModelListener getOneDModelListener() { return (OneDModelListener) null; }

    public ViewStyle getDefaultStyle() { return defaultViewStyle; }

  } // End of HeaderAppMgr

  public void setXML(ObjectNode e, String detailId, int detailIndex)
  {
    _viewHeaderXML.setXML(e, detailId, detailIndex);
  }

  public ObjectNode getXML(boolean needMinimalData)
  {
    return _viewHeaderXML.getXML(needMinimalData);
  }

  /**
   * Resets the given attribute of the default view style to its
   * default value and propagates the change.
   */
  protected void resetToDefault(int c)
  {
    // Only caches are cleared. There is no size update, no repaint and no property event.
    defaultViewStyle.resetToDefault(c);
    propSet();
  } // resetToDefault(int)

  /**
   * Update the resource bundle for the specified locale. If the locale
   * is null, default to the default locale.
   * @param locale the locale to update the resource bundle which
   * corresponds to this locale
   */
  private void updateResourceBundle(Locale locale)
  {
    // getBundle throws MissingResourceException if the bundle cannot be found.
    if (locale != null)
      rBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME, locale);
    else
      rBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
  }  // updateResourceBundle

  /**
   * Tells what the reading direction is of the locale passed in.
   *
   * @param locale the locale to find reading direction
   * @return the reading direction of the locale, either left-to-right
   * or right-to-left
   */
  private int getReadingDirectionForLocale(Locale locale)
  {
    // 1 is left-to-right and 2 is right-to-left. "iw" is the older code that Java's Locale may
    // report for Hebrew, so both codes are checked.
    int readingDirection = 1;
    if (locale == null)
      locale = Locale.getDefault();
    String language = locale.getLanguage();
    if (language.equals("ar") || language.equals("he") ||
        language.equals("iw"))
      readingDirection = 2;
    return readingDirection;
  }

  /**
   * INTERNAL ONLY
   * @return the AccessibleContext for this component
   */
  protected AccessibleHeader  createAccessibleHeader() {
    return new TableAccessibleHeader( this );
  } // createAccessibleHeader


  public static class TableAccessibleHeader extends Header.AccessibleHeader {

    /**
     * Private reference to the TableHeader
     */
    private final TableHeader tableHeader;

    /**
     * Constructor
     */
    public TableAccessibleHeader( TableHeader tableHeader ) {
        super( tableHeader );
        this.tableHeader = tableHeader;
    }


    /**
     * returns a String for the item at the given index
     */
    protected String getAccessibleName( int index, Object item ) {
        // The cell data is cast to String, so it must be a String or null.
        String toReturn = null;
        if ( item instanceof TableHeaderCell ) {
            Object tempItem = ((TableHeaderCell)item).getData();
            toReturn = (String)tempItem;
        }
        else {
           toReturn = super.getAccessibleName( index, item );
        }
        return toReturn;
    } // getAccessibleName(int, Object)

    /**
     * Builds the accessible name, adding graphic, drill and selection information.
     */
    public String getAccessibleName( int index ) {
        Object item = tableHeader.getModel().getData( index );
        String original = getAccessibleName( index, item );

        String toReturn = original;

        // Graphic ?
        if ( tableHeader.getGraphicImage( index ) != null ) {
            // The patterns are applied in order: graphic, then drill state, then selection. Each
            // one wraps the previous text as argument {0}.
            toReturn = MessageFormat.format( tableHeader.rBundle.getString("Graphic Image"), new String[] { toReturn } );
        }

        if ( item instanceof TableHeaderCell ) {
            // DrillState ?
            int ds = ((TableHeaderCell)item).getDrillState();
            // Only drill states 1 and 2 add text; other states leave the name unchanged.
            switch ( ds ) {
                case 1:
                    toReturn = MessageFormat.format( tableHeader.rBundle.getString("is drillable"), new String[] { toReturn } );
                    break;
                case 2:
                    toReturn = MessageFormat.format( tableHeader.rBundle.getString("is collapsable"), new String[] { toReturn } );
                    break;
            } // end switch( ds )
        }

        // Selected ?
        toReturn = getAccessibleNameForTable( index, item, toReturn );

        return toReturn;
    }

  }  // end of TableAccessibleHeader

  public abstract int getRowCount();
  public abstract int getColumnCount();
  public abstract String getComponentName();
  public abstract int getID();

  protected Table table = null;
  /**
   * Transient, so it is not serialized; init() creates it again.
   */
  private transient Hashtable metadataCache = null;
  protected HeaderAppMgr ham = null;
  protected ViewStyle defaultViewStyle = null;
  private Image blankImage = null;           // sized to the scaled drill images
  private Image unscaledBlankImage = null;   // sized to the unscaled drill images

  protected transient DataComponentInfo info = new DataComponentInfo(0, 0);
  protected TableTips  tips = null;               // for tool tips

  protected boolean armed = false;               // indicates if the header is pressed
  protected int headerItem = -1;                 // the header item where the mouse is pressed

  private ResourceBundle rBundle = null;

  private GridViewHeaderXML _viewHeaderXML;      // synthesizes TableHeader from XML or stores XML for TableHeader

  private static final String RESOURCE_BUNDLE_NAME =
    "oracle.dss.table.resource.TableBundle";

  private static final String ERROR_MSG_VIEWSTYLE =
    "invalid ViewStyle";
  private static final String ERROR_MSG_VIEWSTYLEATTS =
    "invalid view style attribute";
  private static final String ERROR_MSG_GRAPHICS =
    "invalid graphics object";
  private static final String ERROR_MSG_INDEX =
    "invalid index";
  private static final String ERROR_MSG_BITSET =
    "invalid bit set";

  private static final String m_method_styleChanged =
    "styleChanged(int attributeId, String attributeName, Object oldValue, Object newValue)";
  private static final String m_method_updateforpropset =
    "updateforPropset (BitSet bs)";
  private static final String m_method_paint =
    "paint (Graphics g)";
  private static final String m_method_isdrillout =
    "isDrillOut(int index, int x, int y)";
  private static final String m_method_isdrill =
    "isDrill(int index, int x, int y)";
  private static final String m_method_getGraphicImage =
    "Image getGraphicImage(int index, boolean scaled)";
 private static final String m_method_setviewstyle =
   "setViewStyle";

} // TableHeader
