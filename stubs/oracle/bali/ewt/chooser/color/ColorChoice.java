// Stand-in for the outside Swing toolkit class oracle.bali.ewt.chooser.color.ColorChoice: a small working replacement on Swing.
package oracle.bali.ewt.chooser.color;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;

import oracle.bali.ewt.model.ArrayTwoDModel;

/**
 * A drop-down colour chooser: it shows the selected colour and, when clicked (or on Space, Enter or
 * Down), a palette of colours to pick from. The palette is a two-dimensional model of Colors
 * (column, row). A null selection means no colour; when transparency is allowed the palette
 * offers it as "Transparent". Changes of the selection fire the bound property "selectedColor".
 */
public class ColorChoice extends JComponent
{
  public ColorChoice()
  {
    setFocusable(true);
    setBorder(BorderFactory.createCompoundBorder(UIManager.getBorder("TextField.border"),
                                                 BorderFactory.createEmptyBorder(1, 1, 1, 1)));
    addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        if (isEnabled())
        {
          requestFocus();
          _showPalette();
        }
      }
    });
    addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        int code = e.getKeyCode();
        if (isEnabled() && (code == KeyEvent.VK_SPACE || code == KeyEvent.VK_ENTER ||
                            code == KeyEvent.VK_DOWN))
        {
          _showPalette();
          e.consume();
        }
      }
    });
    addFocusListener(new FocusAdapter()
    {
      public void focusGained(FocusEvent e)
      {
        repaint();
      }

      public void focusLost(FocusEvent e)
      {
        repaint();
      }
    });
  }

  /**
   * Whether the colour is one of the palette's colours. No colour (null) needs no palette entry.
   */
  public static boolean isColorInPalette(ArrayTwoDModel palette, Color color)
  {
    if (color == null)
      return true;
    if (palette == null)
      return false;
    for (int row = 0; row < palette.getRowCount(); row++)
      for (int col = 0; col < palette.getColumnCount(); col++)
        if (color.equals(palette.getData(col, row)))
          return true;
    return false;
  }

  /**
   * The palette colour nearest to the colour (by red, green and blue distance); null for null.
   */
  public Color getClosestColor(Color color)
  {
    if (color == null)
      return null;

    ArrayTwoDModel palette = getColorPalette();
    Color closest = null;
    long best = Long.MAX_VALUE;
    for (int row = 0; row < palette.getRowCount(); row++)
    {
      for (int col = 0; col < palette.getColumnCount(); col++)
      {
        Object o = palette.getData(col, row);
        if (!(o instanceof Color))
          continue;
        Color c = (Color)o;
        long dr = c.getRed() - color.getRed();
        long dg = c.getGreen() - color.getGreen();
        long db = c.getBlue() - color.getBlue();
        long d = dr * dr + dg * dg + db * db;
        if (d < best)
        {
          best = d;
          closest = c;
        }
      }
    }
    return closest;
  }

  /**
   * The palette offered; the default palette when none was set.
   */
  public ArrayTwoDModel getColorPalette()
  {
    if (m_palette == null)
      m_palette = _createDefaultPalette();
    return m_palette;
  }

  /**
   * Sets the palette offered; null brings back the default palette. The selection is kept.
   */
  public void setColorPalette(ArrayTwoDModel palette)
  {
    m_palette = palette;
    repaint();
  }

  public Color getSelectedColor()
  {
    return m_selectedColor;
  }

  /**
   * Selects the colour (null for none) and fires "selectedColor" when it changed.
   */
  public void setSelectedColor(Color color)
  {
    Color old = m_selectedColor;
    m_selectedColor = color;
    repaint();
    firePropertyChange("selectedColor", old, color);
  }

  /**
   * Whether the palette offers "Transparent" (no colour).
   */
  public void setTransparentAllowed(boolean allowed)
  {
    m_transparentAllowed = allowed;
  }

  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();
    Insets in = getInsets();
    return new Dimension(_SWATCH_WIDTH + _ARROW_WIDTH + 6 + in.left + in.right,
                         _SWATCH_HEIGHT + 4 + in.top + in.bottom);
  }

  public Dimension getMinimumSize()
  {
    if (isMinimumSizeSet())
      return super.getMinimumSize();
    return getPreferredSize();
  }

  public Dimension getMaximumSize()
  {
    if (isMaximumSizeSet())
      return super.getMaximumSize();
    return getPreferredSize();
  }

  protected void paintComponent(Graphics g)
  {
    Insets in = getInsets();
    int x = in.left;
    int y = in.top;
    int w = getWidth() - in.left - in.right;
    int h = getHeight() - in.top - in.bottom;

    g.setColor(isEnabled() ? UIManager.getColor("TextField.background")
                           : UIManager.getColor("control"));
    g.fillRect(x, y, w, h);

    // the swatch
    int sw = w - _ARROW_WIDTH - 4;
    _paintSwatch(g, m_selectedColor, x + 2, y + 2, sw, h - 4, m_transparentAllowed);

    // the arrow
    int ax = x + w - _ARROW_WIDTH + 2;
    int ay = y + h / 2 - 2;
    g.setColor(isEnabled() ? getForeground() : UIManager.getColor("textInactiveText"));
    for (int i = 0; i < 4; i++)
      g.drawLine(ax + i, ay + i, ax + 6 - i, ay + i);

    if (hasFocus())
    {
      g.setColor(UIManager.getColor("Focus.color") != null ? UIManager.getColor("Focus.color")
                                                            : Color.black);
      g.drawRect(x, y, w - 1, h - 1);
    }
  }

  /**
   * Paints a colour cell; no colour shows empty, or crossed out where it means transparent.
   */
  private static void _paintSwatch(Graphics g, Color color, int x, int y, int w, int h,
                                   boolean transparent)
  {
    if (w <= 0 || h <= 0)
      return;
    if (color != null)
    {
      g.setColor(color);
      g.fillRect(x, y, w, h);
    }
    else if (transparent)
    {
      g.setColor(Color.white);
      g.fillRect(x, y, w, h);
      g.setColor(Color.red);
      g.drawLine(x, y + h - 1, x + w - 1, y);
    }
    g.setColor(Color.gray);
    g.drawRect(x, y, w - 1, h - 1);
  }

  private void _showPalette()
  {
    final JPopupMenu popup = new JPopupMenu();
    popup.setLayout(new BorderLayout());
    final ArrayTwoDModel palette = getColorPalette();

    JComponent cells = new JComponent()
    {
      public Dimension getPreferredSize()
      {
        return new Dimension(palette.getColumnCount() * _CELL + 2,
                             palette.getRowCount() * _CELL + 2);
      }

      protected void paintComponent(Graphics g)
      {
        for (int row = 0; row < palette.getRowCount(); row++)
        {
          for (int col = 0; col < palette.getColumnCount(); col++)
          {
            Object o = palette.getData(col, row);
            if (!(o instanceof Color))
              continue;
            int x = 1 + col * _CELL;
            int y = 1 + row * _CELL;
            _paintSwatch(g, (Color)o, x + 2, y + 2, _CELL - 4, _CELL - 4, false);
            if (o.equals(m_selectedColor))
            {
              g.setColor(Color.black);
              g.drawRect(x, y, _CELL - 1, _CELL - 1);
            }
          }
        }
      }
    };
    cells.addMouseListener(new MouseAdapter()
    {
      public void mouseReleased(MouseEvent e)
      {
        int col = (e.getX() - 1) / _CELL;
        int row = (e.getY() - 1) / _CELL;
        if (col < 0 || row < 0 || col >= palette.getColumnCount() || row >= palette.getRowCount())
          return;
        Object o = palette.getData(col, row);
        if (o instanceof Color)
        {
          popup.setVisible(false);
          setSelectedColor((Color)o);
        }
      }
    });
    popup.add(cells, BorderLayout.CENTER);

    if (m_transparentAllowed)
    {
      JButton none = new JButton("Transparent");
      none.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          popup.setVisible(false);
          setSelectedColor(null);
        }
      });
      popup.add(none, BorderLayout.SOUTH);
    }

    popup.show(this, 0, getHeight());
  }

  /**
   * 8 columns by 5 rows: grays, full colours, dark colours, light colours and pale colours.
   */
  private static ArrayTwoDModel _createDefaultPalette()
  {
    int[][] rgb =
    {
      { 0x000000, 0x333333, 0x666666, 0x808080, 0x999999, 0xC0C0C0, 0xE0E0E0, 0xFFFFFF },
      { 0xFF0000, 0xFF9900, 0xFFFF00, 0x00FF00, 0x00FFFF, 0x0000FF, 0x9900FF, 0xFF00FF },
      { 0x800000, 0x996633, 0x808000, 0x008000, 0x008080, 0x000080, 0x660099, 0x800080 },
      { 0xFF6666, 0xFFCC66, 0xFFFF99, 0x99FF99, 0x99FFFF, 0x6699FF, 0xCC99FF, 0xFF99CC },
      { 0xFFCCCC, 0xFFE5CC, 0xFFFFCC, 0xCCFFCC, 0xCCFFFF, 0xCCE5FF, 0xE5CCFF, 0xFFCCE5 },
    };
    ArrayTwoDModel model = new ArrayTwoDModel(rgb[0].length, rgb.length);
    for (int row = 0; row < rgb.length; row++)
      for (int col = 0; col < rgb[row].length; col++)
        model.setData(col, row, new Color(rgb[row][col]));
    return model;
  }

  private static final int _SWATCH_WIDTH = 30;
  private static final int _SWATCH_HEIGHT = 14;
  private static final int _ARROW_WIDTH = 11;
  private static final int _CELL = 18;

  private ArrayTwoDModel m_palette;
  private Color m_selectedColor;
  private boolean m_transparentAllowed = false;
}
