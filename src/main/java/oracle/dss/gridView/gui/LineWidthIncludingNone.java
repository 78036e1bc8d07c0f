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
import javax.swing.UIManager;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

import oracle.bali.ewt.graphics.ImageUtils;

/**
 * This class is a dropdown list with a color renderer for selecting the line width.
 * It can set and get the line width.
 * It can set the line color.
 */
class LineWidthIncludingNone extends JComboBox
{
  /**
   * default constructor. Sets up the components within the combobox.
   */
  public LineWidthIncludingNone()
  {
    super();
    // Set after super() returns; setLocale checks it to skip work when the superclass constructor
    // calls it before this class's fields exist.
    superCalled = true;

    // Set up the bundle.
    updateResourceBundle(null);

    // Set colors.
    m_cellColor = getBackground();
    m_background = m_cellColor;

    // Item index equals the value returned by getLineWidth, 0 for none through 9 for double, so
    // the list order must match the renderer's mapping.
    for (int i=0; i<=9; i++)
      addItem((new Integer(i)).toString());

    // Set up a custom cell renderer.
    renderer = new CellRenderer(this);
    setRenderer(renderer);

    // Set the size.
    int iStringWidth = (getToolkit().getFontMetrics(getFont())).stringWidth(rBundle.getString("None"));
    // Width is the localized "None" text plus 25 pixels, leaving room for the arrow button; for a
    // 40 pixel string the box is 65 by 25.
    Dimension tPreferredSize = new Dimension(iStringWidth + 25, 25);
    setPreferredSize(tPreferredSize);
    setMinimumSize(getPreferredSize());
    setMaximumSize(getPreferredSize());

    // Install a UI whose popup has a fixed width.
    setUI(getComboBoxUI());
  }//end constructor.

  public void cleanUp()
  {
    removeAllItems();
    setRenderer(null);
    renderer = null;
    _filter = null;
  }

  private ComboBoxUI getComboBoxUI(){
      // Only the Windows, Motif and Metal look and feels get the fixed-width popup; any other UI
      // is installed unchanged.
      ComboBoxUI ui = (ComboBoxUI)UIManager.getUI(this);
      if(ui instanceof WindowsComboBoxUI){
           return new MyWindowsComboBoxUI(this);
      }

      if(ui instanceof MotifComboBoxUI){
           return new MyMotifComboBoxUI(this);
       }

       if(ui instanceof MetalComboBoxUI){
           return new MyMetalComboBoxUI(this);
       }

       return ui;
  }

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
  private Filter    _filter      = new Filter(this);

  /** this is the item renderer */
  private CellRenderer renderer;

  /** flag to catch the call from setLocale before the constructor completes */
  private boolean      superCalled = false;

  /** creates icons with appropriate colors
   @param image the image to form
   @return the icon with color
   */
  private Icon _getColorIcon(Image image)
  {
    // adjust the color
    _filter.setColor();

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

    // The superclass constructor may call setLocale(...) before this class's
    // fields are initialized; skip the work until this constructor has started.
    if (!superCalled)
      return;

    // The bundle is reloaded before measuring so the new size uses the text of the new locale.
    updateResourceBundle(locale);
    // Change the size to accommodate the locale change.
    int iStringWidth = (getToolkit().getFontMetrics(getFont())).stringWidth(rBundle.getString("None"));
    // The height here is 23, while the constructor uses 25.
    setPreferredSize(new Dimension(iStringWidth + 25, 23));
    setMinimumSize(getPreferredSize());
    setMaximumSize(getPreferredSize());
  }

  /**
   *  Get the selected line width.
   *
   *  @return 0 -> none
   *          1 to 4 -> thickness 1 to 4
   *          5 -> dotted
   *          6 -> dashed
   *          7 -> dash dot
   *          8 -> dash dot dot
   *          9 -> double
   */
  public int getLineWidth()
  {
    // Since the value is an item in the combo box.
    return getSelectedIndex();
  }

  /**
   *  Set the selected line width.
   *
   *  @param n the item index, as returned by getLineWidth
   */
  public void setLineWidth(int n)
  {
    // Index is passed straight through; values outside 0 to 9 reach setSelectedIndex unchecked.
    setSelectedIndex(n);
  }

  /**
   * Set the color to use.
   *
   * @param   c the  color
   */
  public void setCellColor(Color c)
  {
    m_cellColor=c;
  }

  protected Color m_cellColor;
  protected Color m_background;

  /////////////////////////////////////////////////////////////////////////
  // CELL RENDERER OBJECT
  /////////////////////////////////////////////////////////////////////////
  static class CellRenderer extends JLabel implements ListCellRenderer
  {
    final private LineWidthIncludingNone owner;
    public CellRenderer(LineWidthIncludingNone owner_)
    {
      owner = owner_;
      setOpaque(true);
    }//end constructor CellRenderer.

    public Component getListCellRendererComponent(JList list,Object value,int index,boolean isSelected,boolean cellHasFocus)
    {
      // Null and non-numeric values render as an empty cell with no icon instead of throwing.
      if (value == null)
      { setText("");
        setIcon(null);
        return this;
      }

      int iValue = 0;
      try
      { iValue = (new Integer((String)value)).intValue();
      }
      catch (Exception e)
      { setText("");
        setIcon(null);
        return this;
      }

      // Colors come from the list so selection follows the current look and feel.
      if (isSelected)
      {
        setBackground(list.getSelectionBackground());
        setForeground(list.getSelectionForeground());
      }
      else
      {
        setBackground(list.getBackground());
        setForeground(list.getForeground());
      }

      String sValue = "";
      String sImagePath = "images/Line" + iValue + ".gif";

      // Items 5 to 9 are line styles with their own images; 1 to 4 use images/Line<n>.gif.
      if (iValue == 5)
        sImagePath = "images/dot.gif";
      else if (iValue == 6)
        sImagePath = "images/dash.gif";
      else if (iValue == 7)
        sImagePath = "images/dashDot.gif";
      else if (iValue == 8)
        sImagePath = "images/dashDotDot.gif";
      else if (iValue == 9)
        sImagePath = "images/double.gif";

      // Text and icon are cleared first because the same label is reused for every cell.
      setText("");
      setIcon(null);

      // Item 0 shows the localized "None" text instead of an image, so it needs no filtering.
      if (iValue == 0)
        setText(owner.rBundle.getString("None"));

      else
      { Image image = ImageUtils.getImageResource(lineWidthIncludingNoneClass == null ? lineWidthIncludingNoneClass = classForName("oracle.dss.gridView.gui.LineWidthIncludingNone"): lineWidthIncludingNoneClass, sImagePath);
        Icon imageIcon = owner._getColorIcon (image);
        setIcon(imageIcon);
      }

      // Items 6 to 9 get no accessible name here and keep whatever name the reused label last had.
      if (iValue == 0)
        getAccessibleContext().setAccessibleName(owner.rBundle.getString("LineWidthNone"));
      else if (iValue == 5)
        getAccessibleContext().setAccessibleName(owner.rBundle.getString("LineWidthDottedLine"));
      else
      {
        switch (iValue)
        {
          case 1:
            getAccessibleContext().setAccessibleName(owner.rBundle.getString("LineWidth1"));
            break;

          case 2:
            getAccessibleContext().setAccessibleName(owner.rBundle.getString("LineWidth2"));
            break;

          case 3:
            getAccessibleContext().setAccessibleName(owner.rBundle.getString("LineWidth3"));
            break;

          case 4:
            getAccessibleContext().setAccessibleName(owner.rBundle.getString("LineWidth4"));
            break;
        }
      }

      // Width is forced to 115 while the height follows the content.
      this.setMinimumSize(new Dimension(115, this.getMinimumSize().height));
      this.setPreferredSize(new Dimension(115, this.getPreferredSize().height));
      this.setMaximumSize(new Dimension(115, this.getMaximumSize().height));
      return this;
    }//end method getListCellRendererComponent.

    static Class lineWidthIncludingNoneClass;
    static Class classForName(String name)
    {
      try
      {
        return Class.forName(name);
      }
      catch (ClassNotFoundException e)
      {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }//end method classForName.

  }//end CellRenderer class.

  private static class Filter extends RGBImageFilter
  {
    private int               _color;
    private final int         _sCOLOR;
    final private LineWidthIncludingNone owner;

  /**
   * the constructor
   */
  public Filter(LineWidthIncludingNone owner_)
  {
    owner = owner_;
      _sCOLOR = (new Color(255, 0, 255)).getRGB(); // magenta
      canFilterIndexColorModel = true;
    }//end constructor Filter.

  /**
   * set the color from the owner's cell color
   */
  public void setColor()
  {
    Color col = owner.m_cellColor;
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
    if (rgb == this._sCOLOR)
      return _color;
    else
      return rgb;
    }//end method filterRGB.

  }//end class Filter.

  static class MyWindowsComboBoxUI extends WindowsComboBoxUI
  {
      final private LineWidthIncludingNone owner;
      MyWindowsComboBoxUI(LineWidthIncludingNone owner_)
      { owner = owner_;
      }

      protected ComboPopup createPopup()
      { return new MyComboPopup(owner, comboBox);
      }//end method createPopup
  }//end class MyWindowsComboBoxUI.

  static class MyMetalComboBoxUI extends MetalComboBoxUI
  {
      final private LineWidthIncludingNone owner;
      MyMetalComboBoxUI(LineWidthIncludingNone owner_)
      { owner = owner_;
      }

      protected ComboPopup createPopup()
      { return new MyComboPopup(owner, comboBox);
      }//end method createPopup
  }//end class MyMetalComboBoxUI.

  static class MyMotifComboBoxUI extends MotifComboBoxUI
  {
      final private LineWidthIncludingNone owner;
      MyMotifComboBoxUI(LineWidthIncludingNone owner_)
      { owner = owner_;
      }

      protected ComboPopup createPopup()
      { return new MyComboPopup(owner, comboBox);
      }//end method createPopup
  }//end class MyMotifComboBoxUI.

  static class MyComboPopup extends BasicComboPopup
  {
      JComboBox comboBox;
      final private LineWidthIncludingNone owner;
      public MyComboPopup(LineWidthIncludingNone owner_, JComboBox comboBox_) { super(comboBox_); owner = owner_; comboBox = comboBox_; }

      public void show() {
          // Give the popup a fixed width and a height fitting the maximum row
          // count, so the list fits in one scrollable region without a
          // horizontal scroll bar.
          Dimension size = comboBox.getSize();
          // Width is fixed at 130, wider than the 115 pixel cells, whatever the combo box width;
          // height fits the maximum row count.
          size.setSize(130, getPopupHeightForRowCount(comboBox.getMaximumRowCount()));
          scroller.setMaximumSize(size);
          scroller.setPreferredSize(size);
          scroller.setMinimumSize(size);
          // The popup is placed just below the combo box, starting at its left edge.
          Rectangle popupBounds = computePopupBounds(0, comboBox.getBounds().height, size.width,
            size.height);
          // Copies the combo box's lightweight setting so the popup uses the same heavyweight or
          // lightweight mode.
          setLightWeightPopupEnabled(comboBox.isLightWeightPopupEnabled());
          show(comboBox, popupBounds.x, popupBounds.y);
      }
  }//end class MyComboPopup.
}//end class LineWidthIncludingNone.
