package oracle.dss.crosstab;

import java.awt.Color;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.beans.BeanInfo;
import java.beans.PropertyVetoException;
import java.text.MessageFormat;
import java.util.BitSet;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import oracle.bali.ewt.graphics.Appearance;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.header.NullInputHandler;
import oracle.bali.ewt.model.OneDModel;
import oracle.bali.ewt.model.TwoDModel;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.pivot.PivotGrid;
import oracle.bali.ewt.selection.Cell;
import oracle.bali.ewt.selection.OneDSelection;
import oracle.bali.ewt.util.ImmInsets;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.dataView.managers.ViewStyleCallback;
import oracle.dss.gridView.GridViewAppearanceMgr;
import oracle.dss.gridView.GridViewData;
import oracle.dss.gridView.GridViewDatabody;
import oracle.dss.gridView.GridViewDatabodyAttributes;
import oracle.dss.gridView.GridViewDatabodyInputHandler;
import oracle.dss.gridView.GridViewDatabodyXML;
import oracle.dss.gridView.GridViewTextPainter;
import oracle.dss.util.ComponentInfo;
import oracle.dss.util.DataComponentInfo;
import oracle.dss.util.DataException;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;
import oracle.dss.util.WaitData;
import oracle.dss.util.xml.ObjectNode;

/**
 * This component displays data values. Normally, it is not
 * instantiated directly by the developer.  It will work only when properly
 * associated with a {@link CrosstabModel CrosstabModel} component,
 * which determines the data to be displayed here. An appropriate
 * model can be instantiated by the developer or by the <q> containing </q>
 * {@link Crosstab Crosstab} component.
 *
 * @oc4j-doc.ddkseealso Crosstab
 */

public class CrosstabDatabody extends PivotGrid implements GridViewDatabody, ViewStyleCallback, GridViewDatabodyAttributes
{
	protected Crosstab crosstab = null;

	public static final boolean visible = true;
	public static final String a_visible = "visible";

	/**
	 * The appearance manager.
	 */
	protected GridViewAppearanceMgr appearanceMgr = null;

	/**
	 * If true, the body highlighter is visible.
	 */
	private boolean bodyHighlighter = CrosstabDefaultValues.isBodyHighlighterVisible();

	/**
	 * If true, the row highlighter is visible.
	 */
	private boolean rowHighlighter = CrosstabDefaultValues.isRowHighlighterVisible();

	/**
	 * If true, the column highlighter is visible.
	 */
	private boolean columnHighlighter = CrosstabDefaultValues.isColumnHighlighterVisible();

	/**
	 * The tips of this component.
	 */
	protected CrosstabTips tips = null;

	/**
	 * The Defaultview style.
	 */
	protected ViewStyle defaultViewStyle = null;

   private ResourceBundle gBundle = null;

   private ResourceBundle cBundle = null;

	/**
	 * Method names used in error log messages.
	 */
	private static final String m_method_styleChanged = "styleChanged(int attributeId, String attributeName, Object oldValue, Object newValue)";
	private static final String m_method_updateforpropset = "updateForPropSet(BitSet bs)";
	private static final String m_method_isdrillout = "isDrillOut(int column, int row, int x, int y)";
	private static final String m_method_getgraphicimage = "getGraphicImage(int column, int row)";
   private static final String m_method_getgraphicbarratio = "getGraphicBarRatio(int column, int row)";
	private static final String m_method_setViewStyle = "void setViewStyle(ViewStyle vs)";

  private GridViewDatabodyXML _viewDatabodyXML;

	/**
	 * @oc4j-doc
	 * Creates a <code>CrosstabDatabody.</code>
	 *
	 * @param crosstab the component that contains this component.
	 * @port.exclude
	 */
	public CrosstabDatabody(Crosstab crosstab)
	{
		// The superclass is built from the model's data source, so the crosstab must already own a
		// model; a crosstab with no model fails here before any field is set.
		super(crosstab.getCrosstabModel().getCrosstabDataSource());
		this.crosstab = crosstab;

      // Resource bundles are loaded before any accessible-name code can run, because the
      // accessible grid and header classes read gBundle and cBundle directly.
      Locale locale = ((Dataview)this.crosstab).getLocale();
		updateResourceBundle(locale);

		// The appearance manager is installed before the default view style is created and
		// applied, since setAppearance at the end of this sequence needs a manager to hold it.
		appearanceMgr = new GridViewAppearanceMgr(this.crosstab, this);
		setAppearanceManager(appearanceMgr);

		setPainter(new GridViewTextPainter(this.crosstab));
		getGrid().setHorizontalSeparatorPainter(new CrosstabGridlinePainter(true,false));
		getGrid().setVerticalSeparatorPainter(new CrosstabGridlinePainter(false,false));

		// The default view style copies the adjusted default appearance and calls back into this
		// databody, so later style edits reach styleChanged.
		defaultViewStyle = new ViewStyle(this.crosstab,getDefaultAppearance());
		defaultViewStyle.setViewStyleCallback(this);
		appearanceMgr.setAppearance(defaultViewStyle);

		GridViewDatabodyInputHandler inputHandler = new GridViewDatabodyInputHandler(crosstab);
		getGrid().setDefaultInputHandler(inputHandler);

      // One handler instance serves both headers; it keeps no per-header state, taking the header
      // from each event instead.
      HandleInputHandler headerHandler = new HandleInputHandler(this);
      getRowHeader().setItemInputHandler(headerHandler);
      getColumnHeader().setItemInputHandler(headerHandler);

    // XML reading and writing are delegated to this helper, which resetToDefault also clears.
    _viewDatabodyXML = new GridViewDatabodyXML(this);
	}

	/**
	 * @oc4j-doc
	 * Returns this component's data.
	 *
	 * @return the data object related to this component
	 */
	public CrosstabData getCrosstabData()
	{
		return (CrosstabData) getModel();
	}

	/**
	 * @oc4j-doc
	 * Returns this component's data.
	 *
	 * @return the data object related to this component
	 */
	public GridViewData getGridViewData()
	{
		return (GridViewData) getModel();
	}

	/**
	 * @oc4j-doc
	 * Returns the unique identifier for this component
	 *
	 * @return The id for this component, <code>9</code>
	 * @port.exclude
	 */
	public int getID()
	{
		return 9;
	}

	/**
	 * @oc4j-doc
	 * Returns the name of the component.
	 *
	 * @return the name of the component
	 * @port.exclude
	 */
	public String getComponentName()
	{
		return crosstab.getNameFromID(9);
	}

	/**
	 * @oc4j-doc
	 * @return <code>null</code>; this component has no <code>BeanInfo </code>
	 * @port.exclude
	 */
	public BeanInfo getBeanInfo()
	{
		return null;
	}

	/**
	 * @oc4j-doc
	 * Sets the painter for this component.
	 *
	 * @param painter the new painter
	 * @port.exclude
	 */
	public void setPainter(Painter painter)
	{
		getGrid().setDefaultPainter(painter);
	}

	/**
	 * @oc4j-doc
	 * Returns the current painter.
	 *
	 * @return the current painter
	 * @port.exclude
	 */
	public Painter getPainter()
	{
		return getGrid().getDefaultPainter();
	}

	/**
	 * @oc4j-doc
	 * Specifies if this component is visible.If set to <code>true,</code> this
	 * component is visible; if set to <code>false,</code> this component is
	 * invisible.If not explicitly set to be invisible, the component is visible.
	 *
	 * @param newValue    True if this component is visible, false otherwise.
	 * @port.exclude
	 */
	public void setVisible(boolean newValue)
	{
		boolean oldValue = isVisible();
		super.setVisible(newValue);
		// The old value is read before the superclass call so the change event carries the true
		// previous state, even when it equals the new one.
		crosstab.firePropertyChange(this, "Visible", new Boolean(oldValue), new Boolean(newValue));
	}

	/**
	 * @oc4j-doc
	 * Determines whether this component is visible.
	 *
	 * @return true if this component is visible, false otherwise.
	 * @port.exclude
	 */
	public boolean isVisible()
	{
		return super.isVisible();
	}

	/**
	 * @oc4j-doc
	 * Returns the current default view style.
	 *
	 * @return The current default view style.
	 * @oc4j-doc.ddkseealso	GridView.getViewStyle
	 * @see	ViewStyle
	 */
	public ViewStyle getViewStyle()
	{
		return defaultViewStyle;
	}

	/**
	 * @oc4j-doc
	 * Sets the default view style.
	 *
	 * @param vs The new default view style.
	 * @oc4j-doc.ddkseealso	GridView.setViewStyle
	 * @see	ViewStyle
	 */
	public void setViewStyle(ViewStyle vs)
	{
		// A null style is logged and ignored, leaving the current default view style in place.
		if (vs == null)
		{
			crosstab.getErrorHandler().log( "invalid ViewStyle", getClass().getName(), m_method_setViewStyle);
			return;
		}
		ViewStyle old = defaultViewStyle;
		// The given style is copied, not kept, so later edits to the caller's object do not reach
		// this databody without another set call.
		defaultViewStyle = new ViewStyle(crosstab,vs);
		defaultViewStyle.setViewStyleCallback(this);
		// Only attributes that differ between the old and new style are flagged, so row heights
		// and column widths are recomputed only when a relevant attribute changed.
		BitSet bs = ViewStyle.createDifferencesBitSet(old, defaultViewStyle);
		updateForPropSet(bs);
		crosstab.firePropertyChange(this,"ViewStyle", old, defaultViewStyle);
	}

	/**
	 * This method is called when any dynamic property is set on this view style.
	 */
  protected void propSet()
  {
		crosstab.getCrosstabModel().getGridViewDatabodyStyleManager().dataStyleChanged();
    clearCache();  // clear individual cell cache
  }

	/**
	 * @oc4j-doc
	 * Called when the view style changes.
	 *
	 * @param attributeId  An attribute ID.
	 * @param attributeName  The attribute name.
	 * @param oldValue  The old value.
	 * @param newValue  The new value.
   *
	 * @oc4j-doc.ddkseealso updateForPropSet
	 */
	public void styleChanged(int attributeId, String attributeName, Object oldValue, Object newValue)
	{
		// Attribute ids outside 0 to 37 are logged and dropped with no update or event; 37 is the
		// highest bit tested in updateForPropSet.
		if (attributeId < 0 || attributeId > 37)
		{
			crosstab.getErrorHandler().log( "invalid view style attribute", getClass().getName(), m_method_styleChanged);
			return;
		}
		BitSet bs = ViewStyle.createDifferencesBitSet(attributeId);
		updateForPropSet(bs);
		crosstab.firePropertyChange(this,attributeName, oldValue, newValue);
	}

	/**
	 * This method is called when any dynamic property is set on this view style.
	 *
	 * @oc4j-doc.ddkseealso styleChanged
	 */
	protected void updateForPropSet(BitSet bs)
	{
		// A null bit set is logged and nothing is updated or repainted.
		if (bs == null)
		{
			crosstab.getErrorHandler().log( "invalid bit set", getClass().getName(), m_method_updateforpropset);
			return;
		}
		// Style caches are cleared first so the row height and column width passes below measure
		// cells with the new attributes.
		propSet();
		// attributes that affect row heights
		if (bs.get(1)
  		|| bs.get(3)
		  || bs.get(4)
		  || bs.get(5)
		  || bs.get(6)
		  || bs.get(27)
		  || bs.get(26)
		  || bs.get(28)
		  || bs.get(25)
		  || bs.get(7)
		  || bs.get(8)
		  || bs.get(36)
		  || bs.get(16)
  		|| bs.get(18))
    {
  		crosstab.updateRowHeights();
    }
		// attributes that affect column widths
		if (bs.get(3)
  		|| bs.get(4)
		  || bs.get(6)
		  || bs.get(26)
		  || bs.get(28)
		  || bs.get(8)
		  || bs.get(37)
  		|| bs.get(18))
    {
  		crosstab.updateColumnWidth();
    }
		// edit background and edit foreground
		if (bs.get(32)
  		|| bs.get(33))
    {
       // Edit colours are copied from the default style onto the manager's current appearance and
       // then set again, so the change takes effect even when the two are different objects.
       if(appearanceMgr != null)
       {
        GridViewAppearanceMgr gvAppearanceMgr = (GridViewAppearanceMgr) getAppearanceManager();
        ViewStyle vs = (ViewStyle)gvAppearanceMgr.getAppearance();
        if (bs.get(32))
          vs.setEditBackground(defaultViewStyle.getEditBackground());
        if (bs.get(33))
          vs.setEditForeground(defaultViewStyle.getEditForeground());
        gvAppearanceMgr.setAppearance(vs);
      }
    }
		// Repaint runs for every non-null bit set, including one with no bits set.
		crosstab.repaint();
	}

	/**
	 * @oc4j-doc
	 * Indicates whether the specified cell location contains the drill-out location.
	 *
	 * @param column The column number.
	 * @param row    The row number.
	 * @param x      The x location.
	 * @param y      The y location.
	 *
	 * @return <code>True</code> if the drill-out location (x,y) is located within
	 * the speicified cell.
	 */
	public boolean isDrillOut(int column, int row, int x, int y)
	{
		// Negative indices are logged and treated as no drill-out; indices past the end are not
		// checked here.
		if ( column < 0 )
		{
			crosstab.getErrorHandler().log( "invalid column index", getClass().getName(), m_method_isdrillout);
			return false;
		}
		if ( row < 0 )
		{
			crosstab.getErrorHandler().log( "invalid row index", getClass().getName(), m_method_isdrillout);
			return false;
		}
		boolean result = false;
		Image image = getGraphicImage(column, row);
		int startX = 0;
		int endX   = 0;
		// Without a graphic image there is nothing to hit, so the result stays false.
		if ( image != null )
		{
			int width = image.getWidth(this);
			int height = image.getHeight(this);
			GridViewAppearanceMgr gvAppearanceMgr = (GridViewAppearanceMgr) getAppearanceManager();
			Appearance appearance = (Appearance)gvAppearanceMgr.getCellAppearance(column, row);
			ImmInsets bodyInsets = appearance.getInsets();
			// the image is always placed as in a left-to-right layout
			if( true )
			{
				startX = bodyInsets.left;
				endX   = bodyInsets.left + width;
			}
			else
			{
				int columnWidth = getColumnWidth(column);
				startX = columnWidth - bodyInsets.right - width;
				endX   = columnWidth - bodyInsets.right;
			}
			result = (x >= startX && x <= endX) && (y >= bodyInsets.top && y <= bodyInsets.top + height);
		}
		return result;
	}

	/**
	 * @oc4j-doc
	 * Returns a resized graphic image contained within the cell speified at
	 * (columnIndex, rowIndex).
	 *
	 * @param column  the column index
	 * @param row     the row index
	 * @return The graphic image for the specified cell.
	 */
	public Image getGraphicImage(int column, int row)
	{
		return getGraphicImage(column,row,true);
	}

	/**
	 * @oc4j-doc
	 * Returns a resized or unresized graphic image contained within the cell speified at
	 * (columnIndex, rowIndex).
	 *
	 * @param column  the column index
	 * @param row     the row index
	 * @param resize  true if image should be resized else false.
   *
	 * @return The graphic image for the specified cell.
	 */
	public Image getGraphicImage(int column, int row, boolean resize)
	{
		if ( column < 0 )
		{
			crosstab.getErrorHandler().log( "invalid column index", getClass().getName(), m_method_getgraphicimage);
			return null;
		}
		if ( row < 0 )
		{
			crosstab.getErrorHandler().log( "invalid row index", getClass().getName(), m_method_getgraphicimage);
			return null;
		}
    	// While a row is still waiting for data no image is returned, so callers see the same null
    	// as for a cell with no graphic.
    	if( crosstab.getWaitDataForRow( row ) != null ) {
			return null;
		}
		ViewStyle appearance = appearanceMgr.getCellAppearance(column, row);
		int graphicIndex = appearance.getGraphicImageIndex();
		// An image index outside the crosstab's image list, including a negative "no image" value,
		// yields null rather than an exception.
		if( graphicIndex < 0 || graphicIndex >= crosstab.getGraphicImageCount() )
		{
			return null;
		}
		else
		{
		    if (resize)
    			return crosstab.getScaledGraphicImage(graphicIndex);
          else
      			return crosstab.getGraphicImage(graphicIndex);
		}
	}

	/**
	 * @oc4j-doc
	 * Clears the cache of cell appearances.
	 */
	public void clearCache()
	{
		// The null check matters during construction, before the appearance manager is assigned.
		if(appearanceMgr != null)
        	appearanceMgr.clearCache();
	}

	/**
	 * @oc4j-doc
	 * Returns the cell location of the focus cell.
	 *
	 * @return the <code>DataComponentInfo</code> describing the cell
	 * location of the focus cell, or <code>null</code> if there is no
	 * focus cell.
	 * @port.exclude
	 */
	public ComponentInfo getCellFocus()
	{
		// DataComponentInfo takes row first and column second, the reverse of Cell.
		if (getFocusCell() != null)
			return new DataComponentInfo(getFocusCell().row,getFocusCell().column);
		else
			return null;
	}

	/**
	 * @oc4j-doc
	 * Sets the cell location of the focus cell.
	 *
	 * @param  info - the <code>DataComponentInfo</code> describing the
	 *  cell location to which the focus cell is set
	 * @port.exclude
	 */
	public void setCellFocus(ComponentInfo info)
	{
		// Anything other than a DataComponentInfo, including null, is ignored and the focus is
		// unchanged.
		if (info instanceof DataComponentInfo)
			setFocusCell(new Cell(((DataComponentInfo) info).getColumn(),((DataComponentInfo) info).getRow()));
	}

	/**
	 * Returns the default appearance, which is used before any styles are set.
	 *
	 * @return the default appearance.
	 */
	public Appearance getDefaultAppearance()
	{
		// The shared look-and-feel appearance object is changed in place; these settings are not
		// limited to this databody.
		Appearance appear = (Appearance) UIManager.get("Grid.DefaultAppearance");
		ImmInsets insets = appear.getInsets();
		int left = insets.left;
		int right = insets.right;
		int top = insets.top;
		int bottom = insets.bottom;
		// Each inset is raised to at least 3 pixels; larger insets are kept, so insets of 1,5,0,2
		// become 3,5,3,3.
		if (left < 3)
			left = 3;
		if (right < 3)
			right = 3;
		if (top < 3)
			top = 3;
		if (bottom < 3)
			bottom = 3;
		appear.setInsets(new ImmInsets(top,left,bottom,right));
		// The background is always forced to white, but the foreground is only filled in when the
		// look and feel gives none.
		appear.setBackground(Color.white);
		if (appear.getForeground() == null)
			appear.setForeground(Color.black);
		appear.setHorizontalJustify(2);
		appear.setVerticalJustify(1);
		return appear;
	}

	/**
	 * Indicates whether all cells in the databody can be selected using the Select all menu.
	 * <p>
	 * The databody is not selectable if the body highlighter for the
	 * grid view is hidden.
	 * <p>
	 *
	 * @see #setBodyHighlighterVisible(boolean)
	 * @return true if <code>selectAll</code> operation is allowed.
	 */
	protected boolean isSelectAllEnabled()
	{
		// Select all follows the body highlighter flag alone.
		if( bodyHighlighter == false )
				return false;
		return true;
	}

   /**
	 * Returns the graphic bar ratio of the specified cell.
	 * <p>
	 * @param column The column number.
	 * @param row The row number.
	 * @return the ratio.
	 */
	public float getGraphicBarRatio(int column, int row)
	{
		if ( column < 0 )
		{
			crosstab.getErrorHandler().log( "invalid column index", getClass().getName(), m_method_getgraphicbarratio);
			return 0.0f;
		}
		if ( row < 0 )
		{
			crosstab.getErrorHandler().log( "invalid row index", getClass().getName(), m_method_getgraphicbarratio);
			return 0.0f;
		}
		CrosstabModel crosstabModel = crosstab.getCrosstabModel();
		float result = 0.0f;
		try
		{
		    // Table coordinates are mapped to data coordinates before the lookup, and the
		    // wait-data check and record below use the data row.
		    int col = crosstabModel.getDataFromTableCol(column);
		    int rw = crosstabModel.getDataFromTableRow(row);
		    // A row still waiting for data yields 0 without a new query.
		    if( crosstab.getWaitDataForRow( rw ) != null ) {
            return 0.0f;
            }
		    if (!crosstab.isDataRatioSupported() )
			    return 0.0f;
		    // Get this cell's graphic path data
		    Object graphicData = crosstabModel.getDataAccess().getValue(rw, col, "dataRatio");
			// Only a Float is used as the ratio; any other value type leaves 0.
			if (graphicData instanceof Float)
			{
				result = ((Float) graphicData).floatValue();
			}
            else if ( graphicData instanceof WaitData )
            {
                // A WaitData value is stored for the row so later image and ratio calls for that
                // row return early until the data arrives.
                crosstab.setWaitDataForRow( rw, ( WaitData ) graphicData );
                return 0.0f;
            }
		}
		catch (DataException e)
		{
			// Data errors are reported and the ratio stays 0.
			crosstab.getErrorHandler().error( e, getClass().getName(), m_method_getgraphicbarratio);
		}
		return result;
	}

	public void setXML(ObjectNode ee, String fileVersion, int membership)
	{
    _viewDatabodyXML.setXML(ee, fileVersion, membership);
	}


	public ObjectNode getXML(boolean descendants)
	{
    return _viewDatabodyXML.getXML(descendants);
	}


	void setBodyHighlighterVisible(boolean value)
	{
		bodyHighlighter = value;
		// Only the interior is repainted; the flag is read through isSelectAllEnabled.
		repaintInterior();
	}

	boolean isBodyHighlighterVisible( )
	{
		return bodyHighlighter;
	}

	/**
	 * Initializes the highlighter state of the spreadtable.
	 */
	void setColumnHighlighterVisible(boolean value)
	{
		// The column header visibility is changed first, and the flag follows, so both always
		// match after this call.
		setColumnHeaderVisible(value);
		columnHighlighter = value;
	}

	/**
	 * Indicates whether the column highlighter is visible.
	 *
	 * @return <code>true</code> if the column hightlighter is visible,
	 *  otherwise <code>false</code>
	 */
	boolean isColumnHighlighterVisible( )
	{
		return columnHighlighter;
	}

	/**
	 * Specifies whether the row highlighter is visible.
	 *
	 * @param value <code>true</code> indicates the row highlighter is
	 *  visible, <code>false</code> indicates it is not
	 */
	void setRowHighlighterVisible(boolean value)
	{
		setRowHeaderVisible(value);
		rowHighlighter = value;
		// Row header visibility changes the width beside the body, so layout is redone; the column
		// setter does not do this.
		doLayout();
	}

	/**
	 * Indicates whether the row highlighter is visible.
	 *
	 * @return <code>true</code> if the row hightlighter is visible,
	 *  otherwise <code>false</code>
	 */
	boolean isRowHighlighterVisible( )
	{
		return rowHighlighter;
	}

 	/**
	 * Called when cell editing is allowed or disallowed; repaints the interior of this component.
	 *
	 * @param enableEditing the new editing enabled/disabled flag
	 */
	void setCellEditingAllowed(boolean enableEditing)
	{
        repaintInterior();
	}


    /**
     * On a right click this arms the pressed header item and makes it the only selection unless it
     * is already selected, so a menu opened there applies to it.
     */
    private static class HandleInputHandler extends NullInputHandler {
        private final CrosstabDatabody databody;

        private HandleInputHandler(CrosstabDatabody databody) {
            this.databody = databody;
        }

        public void mousePressed(MouseEvent e, Header header, int clickIndex) {
            if (SwingUtilities.isRightMouseButton(e)) {
                header.setArmedItem(clickIndex);
                if(!header.getSelection().contains(clickIndex)) {
                    try {
                        header.deselectAll();
                        header.setSelection(new OneDSelection(clickIndex));
                    }
                    catch (PropertyVetoException pve) {}
                }
            }
        }

        public void mouseReleased(MouseEvent e, Header header, int clickIndex) {
            // Releasing any button clears the armed item.
            header.setArmedItem(-1);
        }
    }

  protected void resetToDefault(int attributeId)
  {
    ///////////////////////////////////////////////////
    // reset xml
    ///////////////////////////////////////////////////
    _viewDatabodyXML.resetToDefault();

    ///////////////////////////////////////////////////
    // reset to defaults
    ///////////////////////////////////////////////////
    defaultViewStyle.resetToDefault(attributeId);
    // The reset style is set again so the manager picks up the changes before the model is told.
    appearanceMgr.setAppearance(defaultViewStyle);

    ///////////////////////////////////////////////////
    // inform the datamodel
    ///////////////////////////////////////////////////
    propSet(); // this must happen after changing model appearance objects

  }


   /**
 	* @param locale - the <code>Locale</code> to set for the resource
    *                 bundle.
 	*/
   private void updateResourceBundle(Locale locale)
   {
       // With no locale the bundles come from the JVM default locale.
       if(locale != null)
       {
           gBundle = ResourceBundle.getBundle("oracle.dss.gridView.resource.GridViewBundle", locale);
           cBundle = ResourceBundle.getBundle("oracle.dss.crosstab.resource.CrosstabBundle", locale);
       }
       else
       {
           gBundle = ResourceBundle.getBundle("oracle.dss.gridView.resource.GridViewBundle");
           cBundle = ResourceBundle.getBundle("oracle.dss.crosstab.resource.CrosstabBundle");
       }
   }

   /**
 	* The <code>createPivotGridGrid</code> method creates a
 	* <code>CrosstabPivotGridGrid</code> object when a
 	* <code>PivotGridGrid</code> object is required.
 	*
 	* @param model - the <code>TwoDModel</code> providing the data
 	*                for the grid
 	* @return a <code>CrosstabPivotGridGrid</code> object
 	*/
    protected PivotGrid.PivotGridGrid createPivotGridGrid(TwoDModel model)
   {
    	return new CrosstabPivotGridGrid(this,model);
   }

   /**
    * An extension of <code>PivotGridGrid</code> that generates a
    * <i>CrosstabGrid</i>.
    */
    public static class CrosstabPivotGridGrid extends PivotGrid.PivotGridGrid
    {
        private final CrosstabDatabody databody;

        /**
         * The <code>CrosstabPivotGridGrid</code> constructor creates a
         * <i>PivotGridGrid</i> object when a
         * <code>CrosstabPivotGridGrid</code> object is required.
         *
         * @param databody - a <code>CrosstabDatabody</code> object
         *                   describing a <i>crosstab</i> databody
         * @param model - the <code>TwoDModel</code> providing the data
         *                for the grid
         */
        public CrosstabPivotGridGrid(CrosstabDatabody databody, TwoDModel model)
       {
        	super(databody, model);
            this.databody = databody;
       }

        /**
         * The <code>createAccessibleGrid</code> method creates a
         * <code>CrosstabAccessibleGrid</code> object when an
         * <code>AccessibleGrid</code> object is required.
         *
         * @return a <code>CrosstabAccessibleGrid</code> object describing
         *         the contents of the grid
         */
        protected Grid.AccessibleGrid createAccessibleGrid()
       {
        	return new CrosstabAccessibleGrid(this);
       }

        /**
         * The <code>CrosstabAccessibleGrid</code> class extends
         * <code>AccessibleGrid</code> by changing the name of a
         * <i>crosstab</i> grid's contents.
         */
        protected static class CrosstabAccessibleGrid extends Grid.AccessibleGrid
        {
            private final CrosstabPivotGridGrid grid;

            /**
             * The <code>CrosstabAccessibleGrid</code> constructor creates
             * an object describing the contents of a <i>crosstab</i>
             * grid.
             *
             * @param grid - a <code>CrosstabPivotGridGrid</code> object
             *               describing the grid to which this object
             *               belongs
             */
            public CrosstabAccessibleGrid(CrosstabPivotGridGrid grid)
           {
            	super(grid);
                this.grid = grid;
           }

            /**
             * The <code>getAccessibleNameForTable</code> method
             * constructs the <i>accessibleName</i> property for a
             * <i>crosstab</i> grid if the specified role is
             * <code>AccessibleRole.TABLE</code>.
             *
             * @param column - the column location of the table
             * @param row - the row location of the table
             * @param value - the contents of the cell (cell value)
             * @param label - the cell label
             * @return a string describing the <i>accessibleName</i>
             *         property of the <code>Accessible</code> context
             *         for the grid
             */
            protected String getAccessibleNameForTable(int column, int row, Object value, String label)
           {
                String name = "";
                try
                {
                    // Slice labels come from edge 0 for columns and edge 1 for rows. An
                    // out-of-range edge or slice leaves the name empty rather than failing.
                    name = MessageFormat.format(grid.databody.cBundle.getString("AccessibleNameForTable"), new String[]{(String) grid.databody.crosstab.getCrosstabModel().getDataAccess().getSliceLabel(0, column, "longName"),(String) grid.databody.crosstab.getCrosstabModel().getDataAccess().getSliceLabel(1, row, "longName"), label});
                }
                catch(EdgeOutOfRangeException e)
                {
                }
                catch(SliceOutOfRangeException e)
                {
                }
            	return (name);
           }

            /**
             * The <code>getAccessibleName</code> method expands the
             * value of the <i>accessibleName</i> property with the
             * graphic image, graphic bar and page break of the
             * specified cell.
             *
             * @param column - the column location of the table
             * @param row - the row location of the table
             * @param value - the contents of the cell (cell value)
             * @return a string describing the <i>accessibleName</i>
             *         property of the <code>Accessible</code> context
             *         for the grid
             */
            protected String getAccessibleName(int column, int row, Object value)
           {
                // The base name is wrapped once for each feature present, in the order image, bar,
                // then page break, so later wrappers enclose the earlier text.
                String accessibleName = super.getAccessibleName(column, row, value);
            	Image img = grid.databody.getGraphicImage(column, row);
            	if (img != null)
            	{
            		accessibleName = MessageFormat.format(grid.databody.gBundle.getString("Graphic Image"), new String[]{accessibleName});
            	}
            	ViewStyle appearance;
            	boolean isHorizontalBar = false;
            	boolean isHorizontalBreak = false;
            	appearance = ((GridViewAppearanceMgr) grid.getAppearanceManager()).getCellAppearance(column, row);
            	if (appearance instanceof ViewStyle)
            	{
            		isHorizontalBar = ((ViewStyle)appearance).isGraphicBarVisible();
            		isHorizontalBreak = ((ViewStyle)appearance).isHPageBreak();
            	}

                if (isHorizontalBar)
            	{
            		if( img != null){
            			// The bar text has two forms, chosen by whether an image was already
            			// described.
            			accessibleName = MessageFormat.format(grid.databody.gBundle.getString("Bar 1"), new String[]{accessibleName});
            		} else {
            			accessibleName = MessageFormat.format(grid.databody.gBundle.getString("Bar 2"), new String[]{accessibleName});
            		}
            	}
            	if (isHorizontalBreak)
            	{
            		accessibleName = MessageFormat.format(grid.databody.gBundle.getString("horiz break"), new String[]{accessibleName});
            	}
            	return (accessibleName);
           }
       }
   }

    /**
    * The <code>createPivotGridColumnHeader</code> method creates a
    * <code>CrosstabPivotGridHeader</code> object when a column
    * <code>PivotGridHeader</code> object is required.
    *
    * @param model - the <code>OneDModel</code> providing the data
    *                for the column header
    * @return a <code>CrosstabPivotGridHeader</code> object
    */
    protected PivotGrid.PivotGridHeader createPivotGridColumnHeader(OneDModel model)
   {
    	return new CrosstabPivotGridHeader(this,model,0);
   }

   /**
    * The <code>createPivotGridRowHeader</code> method creates a
    * <code>CrosstabPivotGridHeader</code> object when a row
    * <code>PivotGridHeader</code> object is required.
    *
    * @param model - the <code>OneDModel</code> providing the data
    *                for the row header
    * @return a <code>CrosstabPivotGridHeader</code> object
    */
    protected PivotGrid.PivotGridHeader createPivotGridRowHeader(OneDModel model)
   {
    	return new CrosstabPivotGridHeader(this,model,1);
   }

   /**
    * An extension of <code>PivotGridHeader</code> that generates a
    * <i>CrosstabPivotGridHeader</i>.
    */
    public static class CrosstabPivotGridHeader extends PivotGrid.PivotGridHeader
    {
        private final CrosstabDatabody databody;

        /**
         * The value 0 marks a column header and 1 a row header, matching the constructor arguments
         * used in createPivotGridColumnHeader and createPivotGridRowHeader.
         */
        int orientation;

        /**
         * The <code>CrosstabPivotGridHeader</code> constructor creates
         * an object describing a header for a <i>crosstab</i> grid.
         *
         * @param databody - the <code>CrosstabDatabody</code> object
         *                   for the grid
         * @param model - the <code>OneDModel</code> providing the data
         *                for the grid
         * @param orientation - the orientation of the header (row or
         *                      column)
         */
        public CrosstabPivotGridHeader(CrosstabDatabody databody, OneDModel model, int orientation)
       {
        	super(databody, model, orientation);
            this.databody = databody;
            this.orientation = orientation;
       }

        /**
         * The <code>createAccessibleHeader</code> method creates a
         * <code>CrosstabAccessibleHeader</code> object when an
         * <code>AccessibleHeader</code> object is required.
         *
         * @return a <code>CrosstabAccessibleHeader</code> object
         *         describing the contents of the header
         */
        protected Header.AccessibleHeader createAccessibleHeader()
       {
        	return new CrosstabAccessibleHeader(this);
       }

        /**
         * The <code>CrosstabAccessibleHeader</code> class extends
         * <code>AccessibleHeader</code> by changing the name of a
         * <i>crosstab</i> header's contents.
         */
        public static class CrosstabAccessibleHeader extends Header.AccessibleHeader
        {
            private final CrosstabPivotGridHeader header;

            /**
             * The <code>CrosstabAccessibleHeader</code> constructor
             * creates an object describing the contents of a
             * <i>crosstab</i> header.
             *
             * @param gridHeader - the <code>CrosstabPivotGridHeader</code>
             *                     object for the header
             */
            public CrosstabAccessibleHeader(CrosstabPivotGridHeader gridHeader)
           {
            	super(gridHeader);
                header = gridHeader;
           }

            /**
             * The <code>getAccessibleName</code> method returns the
             * <i>accessibleName</i> property of the specified row or
             * column handle.
             *
             * @param item - the index of the row or column for the
             *               accessible name
             * @return a string describing the <i>accessibleName</i>
             *         property for such a column or row
             */
            public String getAccessibleName(int item)
           {
                String label = "";
                try
                {
                    // Any other orientation falls back to the base accessible name. An
                    // out-of-range edge or slice leaves the label empty.
                    if(header.orientation == 0)
                    {
                        label = MessageFormat.format(header.databody.cBundle.getString("Column Handle for"), new String[]{(String)header.databody.crosstab.getCrosstabModel().getDataAccess().getSliceLabel(0, item, "longName")});
                    }
                    else if(header.orientation == 1)
                    {
                        label = MessageFormat.format(header.databody.cBundle.getString("Row Handle for"), new String[]{(String)header.databody.crosstab.getCrosstabModel().getDataAccess().getSliceLabel(1, item, "longName")});
                    }
                    else
                    {
                        label = super.getAccessibleName(item);
                    }
                }
                catch(EdgeOutOfRangeException e)
                {
                }
                catch(SliceOutOfRangeException e)
                {
                }
            	return (label);
           }
       }
   }
}
