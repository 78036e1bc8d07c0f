package oracle.dss.dataView;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Map;

import javax.swing.JPanel;

import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.pivot.PagingComponent;
import oracle.bali.ewt.pivot.PagingPivotListener;

/**
 * The row of page items of a paging control. The selected item is the one the user works with;
 * its changes are reported as the "SelectedItem" property.
 */
public class DataviewPagingComponent extends JPanel implements PagingComponent
{
  protected int m_orientation;
  protected Object m_selectedItem = null;
  protected boolean m_swapAllowed = true;

  public DataviewPagingComponent(int orientation)
  {
    // Leading alignment with 6 pixels between items and 2 above and below.
    super(new FlowLayout(FlowLayout.LEADING, 6, 2));
    m_orientation = orientation;
  }

  public int getOrientation()
  {
    return m_orientation;
  }

  /**
   * @return the page item at the index
   */
  public DataviewPageItem getItem(int index)
  {
    // Every child must be a DataviewPageItem; any other component here makes this cast fail.
    return (DataviewPageItem)getComponent(index);
  }

  public int getItemCount()
  {
    return getComponentCount();
  }

  /**
   * @return the index of the item, or -1
   */
  public int getIndex(Object item)
  {
    // Compares by identity, so only the component object itself is found.
    for (int i = 0; i < getComponentCount(); i++)
      if (getComponent(i) == item)
        return i;
    return -1;
  }

  public Object getSelectedItem()
  {
    return m_selectedItem;
  }

  public void setSelectedItem(Object item)
  {
    Object old = m_selectedItem;
    m_selectedItem = item;
    // Swing fires nothing when old and new are equal and not null.
    firePropertyChange("SelectedItem", old, item);
    repaint();
  }

  public void setSwapAllowed(boolean allowed)
  {
    m_swapAllowed = allowed;
  }

  public boolean isSwapAllowed()
  {
    return m_swapAllowed;
  }

  public void addPivotListener(PagingPivotListener l)
  {
    // Kept in the JComponent listener list under the PagingPivotListener class.
    listenerList.add(PagingPivotListener.class, l);
  }

  public void removePivotListener(PagingPivotListener l)
  {
    listenerList.remove(PagingPivotListener.class, l);
  }

  /**
   * @return the bounds the items take when printed at (x, y) within the given size
   */
  public Rectangle getPageBounds(PaintContext context, Map printProperties, int x, int y, int maxWidth, int maxHeight)
  {
    java.awt.Dimension d = getPreferredSize();
    return new Rectangle(x, y, Math.min(maxWidth, d.width), Math.min(maxHeight, d.height));
  }

  /**
   * Prints the items as they are laid out.
   */
  public void printPage(PaintContext context, Map printProperties, Graphics g)
  {
    if (g == null)
      return;
    // A control never shown has no size, so it is laid out at its preferred size first; otherwise
    // nothing would print.
    if (getWidth() == 0 || getHeight() == 0)
    {
      setSize(getPreferredSize());
      doLayout();
    }
    printAll(g);
  }

  public void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    if (m_selectedItem instanceof Component && hasFocus())
    {
      Rectangle r = ((Component)m_selectedItem).getBounds();
      g.setColor(getForeground());
      // One pixel outside the item on every side: drawRect covers width + 1 pixels, so r.width + 1
      // reaches one past the item's right edge.
      g.drawRect(r.x - 1, r.y - 1, r.width + 1, r.height + 1);
    }
  }
}
