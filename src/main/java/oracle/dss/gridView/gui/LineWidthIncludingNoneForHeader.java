/*
 * A fixed-size combo box for picking a grid header line, holding the strings "0" to "9" so that
 * each item's index equals its value. CellRenderer draws value 0 as the localized "None" text and
 * every other value as a GIF image; magenta pixels in the image are recolored through the shared
 * Filter to m_cellColor. The constructor swaps in a Windows, Motif or Metal UI subclass whose
 * popup is MyComboPopup, which opens 130 pixels wide. The resource bundle in rBundle is reloaded
 * by setLocale and read by the renderer through its back-reference.
 */
package oracle.dss.gridView.gui;

import com.sun.java.swing.plaf.motif.MotifComboBoxUI;
import com.sun.java.swing.plaf.windows.WindowsComboBoxUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.RGBImageFilter;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

import oracle.bali.ewt.graphics.ImageUtils;

/**
 *  This is a simple combo box showing line widths.
 *
 */
class LineWidthIncludingNoneForHeader extends JComboBox {
    public LineWidthIncludingNoneForHeader(){
        super();
        superCalled = true;
        updateResourceBundle( null );

        // The cell color starts as the box's own background, so recolored icons blend in until
        // setCellColor is called.
        m_cellColor = getBackground();
        m_background = m_cellColor;

        // Ten items are added in order, so index 3 holds "3"; getLineWidth and setLineWidth rely
        // on this index-equals-value layout.
        for (int i=0;i<=9;i++)
        {   
            addItem(new Integer(i).toString());
        }
        // The renderer keeps a reference to this box so it can read rBundle and call
        // _getColorIcon.
        renderer = new CellRenderer(this);
        setRenderer( renderer );

        // Size the box to fit the "None" label plus some extra room.
        int width = getToolkit().getFontMetrics(getFont()).stringWidth(rBundle.getString("None"));
        // The width is the pixel width of the "None" text plus 25 pixels; for example, text 30
        // pixels wide gives a 55 by 23 box.
        setPreferredSize( new Dimension(width + 25, 23) );
	// Minimum and maximum are pinned to the preferred size, so layout managers can neither stretch
	// nor shrink the box.
	setMinimumSize( getPreferredSize() );
	setMaximumSize( getPreferredSize() );
	// This replaces the UI delegate that the superclass constructor installed, so the fixed-width
	// popup is used.
	setUI( getComboBoxUI() );
    }

    /**
     * Clean up the instance.
     */
    public void cleanUp(){
	// _getColorIcon dereferences _filter, so this must be the last call; rendering an icon cell
	// afterwards would throw NullPointerException.
	removeAllItems();
        setRenderer( null );
        renderer = null;
        _filter = null;
    }

    private ComboBoxUI getComboBoxUI() {
        // The default delegate is created only to test its class; for any other look and feel it
        // is returned unchanged, and the standard popup is kept.
        ComboBoxUI boxUI = ( ComboBoxUI )UIManager.getUI( this );
        if( boxUI instanceof WindowsComboBoxUI )
            return new MyWindowsComboBoxUI( this );
        else if( boxUI instanceof MotifComboBoxUI )
            return new MyMotifComboBoxUI( this );
        else if( boxUI instanceof MetalComboBoxUI )
            return new MyMetalComboBoxUI( this );

        return boxUI;
    }

    /**
     * Updates the resource bundle for the specified locale.
     * @param locale the locale, or <code>null</code> for the default locale
     */
    private void updateResourceBundle(Locale locale) {
        // A null locale falls back to the default-locale lookup.
        if ( locale != null )
            rBundle = ResourceBundle.getBundle("oracle.dss.gridView.gui.resource.GridviewGUIBundle", locale);
        else
            rBundle = ResourceBundle.getBundle("oracle.dss.gridView.gui.resource.GridviewGUIBundle");
    }

    /**
     * The filter's color is refreshed from m_cellColor on every call, so a new setCellColor value
     * shows up the next time a cell is rendered; each call builds a new image.
     */
    private Icon _getColorIcon( Image iconOrig ) {
        // the icons images need to have a background color of r: 255, g: 0, b:255
        // This color will be replaced by the color in the m_cellColor variable.
        _filter.setColor();
        Image icon = _createFilteredImage(iconOrig, _filter);
        return new ImageIcon(icon);
    }

    private static Image _createFilteredImage(Image image,
					     ImageFilter filter) {
	// The image is produced lazily by the toolkit, with each pixel passed through the filter.
	FilteredImageSource srcProducer = new FilteredImageSource
            (image.getSource(), filter);
	return   Toolkit.getDefaultToolkit().createImage(srcProducer);
    }

    // Public Methods

    public void setLocale( Locale locale ) {
        super.setLocale( locale );

        // Skip calls made from the superclass constructor, before this
        // class's constructor has set up the resource bundle.
        if( !superCalled )
            return;
        // The bundle is reloaded and the box resized, because the "None" text can have a different
        // width in another language.
        updateResourceBundle( locale );

        // Size the box to fit the "None" label plus some extra room.
        int width = getToolkit().getFontMetrics(getFont()).stringWidth(rBundle.getString("None"));
        setPreferredSize( new Dimension(width + 25, 23) );
	setMinimumSize( getPreferredSize() );
	setMaximumSize( getPreferredSize() );
    }

    /**
     * This returns -1 when nothing is selected; values 5 to 9 stand for the dot, dash, dash-dot,
     * dash-dot-dot and double images rather than thicker lines.
     */
    public int getLineWidth() {
        return getSelectedIndex();
    }
    public void setLineWidth(int width) {
        // -1 clears the selection; JComboBox throws IllegalArgumentException for values below -1
        // or above 9.
        setSelectedIndex(width);
    }

    /**
     * Set the default background cell color.
     */
    public void setCellColor(Color color) {
        // No repaint is triggered here; the color is picked up when the next icon is built.
        m_cellColor = color;
    }

    // ===================================================== Inner Classes

    /**
     * This class is a ColorFilter for generating the color icons.
     * It changes all of the pixels in an image from one color into another.
     */
    private static class Filter
	extends RGBImageFilter {
	// Instance Members

	final private int _sCOLOR;
	/**
	 * The replacement ARGB value; a null cell color gives 0, which is fully transparent.
	 */
	private int _color;
        private final LineWidthIncludingNoneForHeader header;

	// Constructor(s)

	public Filter(LineWidthIncludingNoneForHeader header) {
            this.header = header;
	    // Opaque magenta, 0xFFFF00FF from getRGB; only pixels equal to this exact value, including
	    // full alpha, are replaced.
	    _sCOLOR = (new Color(255, 0, 255)).getRGB();
	    // Since filterRGB ignores x and y, indexed GIFs can be recolored by filtering their
	    // palette entries instead of every pixel.
	    canFilterIndexColorModel = true;
	}

	// Public Methods

	public void setColor() {
            // The header's color is read at call time, not stored at construction.
            final Color color = header.m_cellColor;
	    _color = (color == null) ? 0 : color.getRGB();
	}

	public int filterRGB(int x, int y, int argb) {
	    if ((argb == _sCOLOR))
		return _color;
	    else
		return argb;
	}
    }

    static class CellRenderer extends JLabel
	implements ListCellRenderer {

        public CellRenderer(LineWidthIncludingNoneForHeader header) {
            this.header = header;
            // JLabel is non-opaque by default; without this line the selection background would
            // not be painted.
            setOpaque(true);
        }

        public Component getListCellRendererComponent(
            JList list,
            Object value,            // value to display
            int index,               // cell index
            boolean isSelected,      // is the cell selected
            boolean cellHasFocus)    // the list and the cell have the focus
        {
            // A null value arrives when the box has no selection; the cell is blanked.
            if (value == null) {
                setText("");
                setIcon(null);
                return this;
            }

            int line = 0;
            try {
                // A string that does not parse as an integer blanks the cell instead of throwing.
                line = new Integer((String)value).intValue();
            }
            catch (Exception e) {
                setText("");
                setIcon(null);
                return this;
            }
	    if ( isSelected ) {
		setBackground(list.getSelectionBackground());
		setForeground(list.getSelectionForeground());
	    } else {
		setBackground(list.getBackground());
		setForeground(list.getForeground());
	    }

	    String filename;
        filename = "";

        // Values 1 to 4 use "images/Line<n>.gif"; for example, 3 gives "images/Line3.gif", while 7
        // is remapped below to "images/dashDot.gif".
        filename = "images/Line"+line+".gif";
        if (line == 5)
        filename = "images/dot.gif";
        else
        if (line == 6)
        filename = "images/dash.gif";
        else   
        if (line == 7)
        filename = "images/dashDot.gif"; 
        else
        if (line == 8)
        filename = "images/dashDotDot.gif";
        else
        if (line == 9)
        filename = "images/double.gif";

        // The same label is reused for every cell, so text and icon left over from the previous
        // cell are cleared first.
        setText( "" );
        setIcon( null );
      
        if (line == 0){    
            setText( header.rBundle.getString("None") );        
        }
        else {
            // The image is loaded relative to this class, whose Class object is looked up once and
            // cached in lineWidthClass.
            setIcon( header._getColorIcon( ImageUtils.getImageResource((lineWidthClass == null) ? (lineWidthClass = classForName("oracle.dss.gridView.gui.LineWidthIncludingNoneForHeader")):(lineWidthClass), filename) ) );
        }
        
         // the accessibility name for the cell
        if (line==0)
             getAccessibleContext().setAccessibleName(header.rBundle.getString("LineWidthNone"));

        else if (line==1)
             getAccessibleContext().setAccessibleName(header.rBundle.getString("LineWidth1"));

        else if (line==2)
             getAccessibleContext().setAccessibleName(header.rBundle.getString("LineWidth2"));

        else if (line==3)
             getAccessibleContext().setAccessibleName(header.rBundle.getString("LineWidth3"));

        else if (line==4)
             getAccessibleContext().setAccessibleName(header.rBundle.getString("LineWidth4"));
        
        else if (line==5)
             getAccessibleContext().setAccessibleName(header.rBundle.getString("LineWidthDottedLine"));


        // Fixed cell width
	    setMinimumSize( new Dimension(115, getMinimumSize().height) );
	    // Every cell is 115 pixels wide, while each height keeps the label's own computed value.
	    setPreferredSize( new Dimension(115, getPreferredSize().height) );
	    setMaximumSize( new Dimension(115, getMaximumSize().height) );

	    return this;
	}
        private final LineWidthIncludingNoneForHeader header;
    //
    // Looks up a class by name, rethrowing a missing class as NoClassDefFoundError.
    //
    static Class lineWidthClass;
    /**
     * Turns a checked ClassNotFoundException into an unchecked NoClassDefFoundError, so callers
     * can use it inline in expressions.
     */
    static Class classForName(String name) {
    	try {
    		return Class.forName(name);
	    } catch(ClassNotFoundException ex) {
	    	throw new NoClassDefFoundError( ex.getMessage() );
	    }
    }
}
    

    static class MyWindowsComboBoxUI extends WindowsComboBoxUI
    {        
        MyWindowsComboBoxUI( LineWidthIncludingNoneForHeader header ) {
            this.header = header;
        }

        /**
         * BasicComboBoxUI calls this during installUI, after the protected comboBox field has been
         * set, so comboBox is not null here.
         */
        protected ComboPopup createPopup( ) {
             return new MyComboPopup( header, comboBox );
        }

        private final LineWidthIncludingNoneForHeader header;
    }

    static class MyMetalComboBoxUI extends MetalComboBoxUI
    {
        MyMetalComboBoxUI( LineWidthIncludingNoneForHeader header ) {
            this.header = header;
        }

        protected ComboPopup createPopup( ) {
             return new MyComboPopup( header, comboBox );
        }
        private final LineWidthIncludingNoneForHeader header;
    }

    static class MyMotifComboBoxUI extends MotifComboBoxUI
    {
        MyMotifComboBoxUI( LineWidthIncludingNoneForHeader header ) {
            this.header = header;
        }

        protected ComboPopup createPopup( ) {
             return new MyComboPopup( header, comboBox );
        }
        private final LineWidthIncludingNoneForHeader header;
    }


    static class MyComboPopup extends BasicComboPopup
    {
        JComboBox  comboBox;


        public MyComboPopup( LineWidthIncludingNoneForHeader header, JComboBox comboBox ) {
            super(comboBox);
            this.header = header;
            this.comboBox = comboBox;
        }

        /**
         * Overrides the popup to be 130 pixels wide regardless of the box's own width.
         */
        public void show() {
            Dimension size = comboBox.getSize();

            // The height fits the box's maximum row count, so longer lists scroll.
            size.setSize( 130, getPopupHeightForRowCount( comboBox.getMaximumRowCount() ) );
            scroller.setMaximumSize( size );
            scroller.setPreferredSize( size );
            scroller.setMinimumSize( size );

            // The bounds start directly below the box, at y equal to its height, and
            // computePopupBounds adjusts them to fit on screen.
            Rectangle popupBounds = computePopupBounds(0, comboBox.getBounds().height, size.width, size.height );

            setLightWeightPopupEnabled( comboBox.isLightWeightPopupEnabled() );
            show( comboBox, popupBounds.x, popupBounds.y );
        }

        private final LineWidthIncludingNoneForHeader header;
    }

    // Instance Members

    private ResourceBundle rBundle = null;
    /**
     * Field initializers run after super() returns, so the filter and superCalled are already set
     * before the constructor body runs.
     */
    private Filter _filter = new Filter(this);
    private CellRenderer renderer;

    private boolean superCalled = false;
    
    /**
     * Read by Filter.setColor each time an icon is built.
     */
    protected Color m_cellColor;
    protected Color m_background;
}
