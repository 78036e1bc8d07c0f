package oracle.dss.dataView.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Vector;

import oracle.bali.ewt.button.DialogButtonBar;

/**
 * Lays out the button row of a dialog, as DialogButtonBar does: the buttons get the width and
 * height of the largest one; the buttons added with DialogButtonBar.CONSTRAINT_HELP sit at the
 * left, the others are right aligned in the order they were added.
 */
public class DataviewDialogBarLayout implements LayoutManager2
{
  /** Gap between two buttons. */
  protected static final int GAP = 6;

  protected Container m_container;
  protected Vector m_helpButtons = new Vector();

  /**
   * @param container the container this layout lays out
   */
  public DataviewDialogBarLayout(Container container)
  {
    m_container = container;
  }

  public void addLayoutComponent(Component comp, Object constraints)
  {
    if (constraints == DialogButtonBar.CONSTRAINT_HELP)
      m_helpButtons.addElement(comp);
  }

  public void addLayoutComponent(String name, Component comp)
  {
  }

  public void removeLayoutComponent(Component comp)
  {
    m_helpButtons.removeElement(comp);
  }

  public Dimension preferredLayoutSize(Container parent)
  {
    return layoutSize(parent, true);
  }

  public Dimension minimumLayoutSize(Container parent)
  {
    return layoutSize(parent, false);
  }

  public Dimension maximumLayoutSize(Container parent)
  {
    return new Dimension(Integer.MAX_VALUE, preferredLayoutSize(parent).height);
  }

  public float getLayoutAlignmentX(Container parent)
  {
    return 0.5f;
  }

  public float getLayoutAlignmentY(Container parent)
  {
    return 0.5f;
  }

  public void invalidateLayout(Container parent)
  {
  }

  public void layoutContainer(Container parent)
  {
    Insets in = parent.getInsets();
    Dimension cell = cellSize(parent, true);
    int height = parent.getHeight() - in.top - in.bottom;
    int y = in.top + Math.max(0, (height - cell.height) / 2);

    // help buttons from the left edge
    int x = in.left;
    Vector others = new Vector();
    for (int i = 0; i < parent.getComponentCount(); i++)
    {
      Component c = parent.getComponent(i);
      if (!c.isVisible())
        continue;
      if (m_helpButtons.contains(c))
      {
        c.setBounds(x, y, cell.width, cell.height);
        x += cell.width + GAP;
      }
      else
        others.addElement(c);
    }

    // the others against the right edge, in the order added
    int n = others.size();
    x = parent.getWidth() - in.right - n * cell.width - Math.max(0, n - 1) * GAP;
    for (int i = 0; i < n; i++)
    {
      ((Component)others.elementAt(i)).setBounds(x, y, cell.width, cell.height);
      x += cell.width + GAP;
    }
  }

  /**
   * The buttons side by side with a gap between them and a wider one after the help buttons.
   */
  protected Dimension layoutSize(Container parent, boolean preferred)
  {
    Insets in = parent.getInsets();
    Dimension cell = cellSize(parent, preferred);
    int n = 0;
    for (int i = 0; i < parent.getComponentCount(); i++)
      if (parent.getComponent(i).isVisible())
        n++;
    int width = n * cell.width + n * GAP;
    return new Dimension(width + in.left + in.right, cell.height + in.top + in.bottom);
  }

  /**
   * The size of the largest visible button.
   */
  protected Dimension cellSize(Container parent, boolean preferred)
  {
    int w = 0;
    int h = 0;
    for (int i = 0; i < parent.getComponentCount(); i++)
    {
      Component c = parent.getComponent(i);
      if (!c.isVisible())
        continue;
      Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
      w = Math.max(w, d.width);
      h = Math.max(h, d.height);
    }
    return new Dimension(w, h);
  }
}
