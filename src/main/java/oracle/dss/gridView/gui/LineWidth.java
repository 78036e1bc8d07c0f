package oracle.dss.gridView.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import oracle.bali.ewt.graphics.ImageUtils;

/**
 * This class is a dropdown list with a color renderer for selecting the line width.
 * It can set and get the line width.
 * It can set the line color.
 */
public class LineWidth extends JComboBox
{
  /** the private key listener */
  private KeyListener m_keyListener;

  /**
   * default constructor. Sets up the components within the combobox.
   */
  public LineWidth()
  {
    // Set up the bundle.
    updateResourceBundle(null);

    // Set colors.
    m_cellColor = getBackground();
    // The background captured here is kept only as a field; the renderer paints its own blue or
    // white background.
    m_background = m_cellColor;

    // Create the items in the combo box.
    for (int i=1; i<7; i++)
      addItem((new Integer(i)).toString());

    // Set the number of rows.
    setMaximumRowCount(6);

    // Set up a custom cell renderer.
    CellRenderer nRenderer = new CellRenderer(this);
    // Each item string "1" to "6" is parsed by the renderer to pick images/Line<n>.gif, so items
    // must stay numeric strings.
    setRenderer(nRenderer);

    // Set the size.
    Dimension tPreferredSize = new Dimension(110, 25);
    setPreferredSize(tPreferredSize);
    // Minimum and maximum are pinned to the preferred 110 by 25 so layouts cannot stretch or
    // shrink the box.
    setMinimumSize(getPreferredSize());
    setMaximumSize(getPreferredSize());

    // Add a key listener.
    m_keyListener = new KeyAdapter()
      {
        // Only Enter on key release closes the popup; other keys keep the default combo box
        // handling.
        public void keyReleased( KeyEvent keyEvent )
        { if (keyEvent.getKeyCode() == keyEvent.VK_ENTER)
          {
            // Close the popup when the user presses the enter key.
            hidePopup();
          }
        }
      };
    addKeyListener(m_keyListener);
  }//end constructor LineWidth.

  /** the resource bundle */
  private ResourceBundle rBundle = null;

  /** updates the resource bundle based on the locale
   @param locale the locale object
   */
  private void updateResourceBundle(Locale locale)
  {
    if (locale != null)
      rBundle = ResourceBundle.getBundle("oracle.dss.gridView.gui.resource.GridviewGUIBundle", locale);
    else
      rBundle = ResourceBundle.getBundle("oracle.dss.gridView.gui.resource.GridviewGUIBundle");
  }

  /** filter for filtering the images for color */
  private Filter         _filter      = new Filter(this);

  /** creates icons with appropriate colors
   @param image the image to form
   @return the icon with color
   */
  private Icon _getColorIcon(Image image)
  {
    // adjust the color
    _filter.setColor();

    // Each call builds a new image through the shared filter, so the color in effect is the
    // owner's cell color at render time, not when the box was built.
    Image      fill = _createFilteredImage(image, _filter);
    return new ImageIcon(fill);
  }//end method _getColorIcon

  /**
   @param image the image to filter
   @param filter the filter object
   @return the filtered image
   */
  private static Image _createFilteredImage
  (
    Image image,
    ImageFilter filter
  )
  {
    ImageProducer prod = new FilteredImageSource(image.getSource(), filter);
    return Toolkit.getDefaultToolkit().createImage(prod);
  }//end method _createFilteredImage

  /**
   Sets the locale.
   @param locale the locale object
   */
  public void setLocale(Locale locale)
  {
    super.setLocale(locale);
    updateResourceBundle(locale);
  }

  /**
   *  Get the selected line width.
   *
   *  @return the line width, from 1 to 6
   */
  public int getLineWidth()
  {
    // Since the value is an item in the combo box.
    return getSelectedIndex()+1;
  }

  /**
   *  Set the selected line width.
   *
   *  @param n the line width, from 1 to 6; 0 selects the first item
   */
  public void setLineWidth(int n)
  {
    // Negative values are ignored and leave the selection unchanged; values above 6 reach
    // setSelectedIndex with an index past the last item.
    if (n > 0)
      // Items start at one.
      setSelectedIndex(n-1);
    else if (n == 0)
      setSelectedIndex(0);
  }

  /**
   * Set the color to use.
   *
   * @param   c the  color
   */
  public void setCellColor(Color c)
  {
    // Takes effect on the next repaint, since icons are recolored each time a cell is rendered.
    m_cellColor=c;
  }

  /**
   * Clear the listeners.
   */
  public void cleanUp()
  {
    // After this the box has no renderer and no filter, so it must not be shown or rendered again.
    removeKeyListener(m_keyListener);
    m_keyListener = null;
    setRenderer(null);
    _filter = null;
  }

  protected Color m_cellColor;
  protected Color m_background;

  /////////////////////////////////////////////////////////////////////////
  // CELL RENDERER OBJECT
  /////////////////////////////////////////////////////////////////////////
  static class CellRenderer extends JLabel implements ListCellRenderer
  {
    final private LineWidth owner;
    public CellRenderer(LineWidth owner_)
    {
      owner = owner_;
      setOpaque(true);
    }//end constructor CellRenderer.

    public Component getListCellRendererComponent(JList list,Object value,int index,boolean isSelected,boolean cellHasFocus)
    {
      if (isSelected)
        setBackground(Color.blue);
      else
        setBackground(Color.white);

      String sValue = "";
      // The cast and parse assume every item is a numeric string; a null or non-numeric item
      // throws here.
      int iValue = (new Integer((String)value)).intValue();
      setText("");
      String sImagePath = "images/Line" + iValue + ".gif";
      // The class is looked up by name once and cached in a static field shared by all renderers.
      Image image = ImageUtils.getImageResource(lineWidthClass == null ? lineWidthClass = classForName("oracle.dss.gridView.gui.LineWidth"): lineWidthClass, sImagePath);
      Icon imageIcon = owner._getColorIcon (image);
      setIcon(imageIcon);

      // Only the width is forced to 100; the height comes from the icon.
      this.setMinimumSize(new Dimension(100, this.getMinimumSize().height));
      this.setPreferredSize(new Dimension(100, this.getPreferredSize().height));
      this.setMaximumSize(new Dimension(100, this.getMaximumSize().height));

      return this;
    }//end method getListCellRendererComponent.

    static Class lineWidthClass;
    static Class classForName(String name)
    {
      try
      {
        return Class.forName(name);
      }
      catch (ClassNotFoundException e)
      {
        // A missing class is rethrown as an Error, so callers need not handle a checked exception.
        throw new NoClassDefFoundError(e.getMessage());
      }
    }//end method classForName.
  }//end class CellRenderer.

  private static class Filter extends RGBImageFilter
  {
    private int               _color;
    private final int         _sCOLOR;
    final private LineWidth owner;

  /**
   * the constructor
   */
  public Filter(LineWidth owner_)
  {
    owner = owner_;
      _sCOLOR = (new Color(255, 0, 255)).getRGB(); // magenta
      // Recoloring depends only on the pixel value, so indexed images can be filtered through
      // their palette.
      canFilterIndexColorModel = true;
    }//end constructor Filter.

  /**
   * set the color from the owner's cell color
   */
  public void setColor()
  {
    Color col = owner.m_cellColor;
    // A null cell color maps to 0, which makes the marked pixels fully transparent.
    _color = (col == null)?0:col.getRGB();
  }//end method setColor.

  /**
   * filter line color
   * @param x the x coordinate
   * @param y the y coordinate
   * @param rgb the rgb color
   */
  public int filterRGB(int x, int y, int rgb)
  {
    // Only exact opaque magenta pixels take the line color; every other pixel, including
    // anti-aliased edges, passes through unchanged.
    if (rgb == this._sCOLOR)
      return _color;
    else
      return rgb;
  }//end method filterRGB.
  }//end class Filter.

}//end class LineWidth.
