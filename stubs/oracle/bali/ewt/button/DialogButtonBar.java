// Stand-in for the outside Swing toolkit class oracle.bali.ewt.button.DialogButtonBar: a small working replacement on Swing.
package oracle.bali.ewt.button;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * The row of buttons at the bottom of a dialog. Each button is added with one of the CONSTRAINT_*
 * objects that says its role; all buttons get the width of the widest one. The help button
 * (CONSTRAINT_HELP) sits alone at the left, the others are right aligned in the order added.
 */
public class DialogButtonBar extends JComponent
{
  public DialogButtonBar()
  {
    setLayout(new BarLayout());
  }

  /** Role of a button that does not finish the dialog. */
  public static final Object CONSTRAINT_NULL = "null";
  /** Role of the help button. */
  public static final Object CONSTRAINT_HELP = "help";
  /** Role of the button that finishes the dialog (OK). */
  public static final Object CONSTRAINT_FINISH = "finish";
  /** Role of the button that cancels the dialog. */
  public static final Object CONSTRAINT_CANCEL = "cancel";
  /** Role of a "yes" button. */
  public static final Object CONSTRAINT_YES = "yes";
  /** Role of a "no" button. */
  public static final Object CONSTRAINT_NO = "no";

  /**
   * The gap between two buttons.
   */
  private static final int _GAP = 6;

  /**
   * The layout of the bar: the buttons get the size of the largest one; the help buttons sit at
   * the left, the others are right aligned in the order they were added, a gap between two.
   */
  public static class BarLayout implements LayoutManager2
  {
    public void addLayoutComponent(Component comp, Object constraints)
    {
      if (constraints == CONSTRAINT_HELP)
        m_help.add(comp);
    }

    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
      m_help.remove(comp);
    }

    public Dimension preferredLayoutSize(Container parent)
    {
      return _size(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
      return _size(parent, false);
    }

    public Dimension maximumLayoutSize(Container target)
    {
      Dimension d = preferredLayoutSize(target);
      return new Dimension(Integer.MAX_VALUE, d.height);
    }

    public float getLayoutAlignmentX(Container target)
    {
      return 0.5f;
    }

    public float getLayoutAlignmentY(Container target)
    {
      return 0.5f;
    }

    public void invalidateLayout(Container target)
    {
    }

    public void layoutContainer(Container parent)
    {
      Insets in = parent.getInsets();
      Dimension cell = _cellSize(parent, true);
      int height = parent.getHeight() - in.top - in.bottom;
      int y = in.top + Math.max(0, (height - cell.height) / 2);

      // help buttons from the left
      int x = in.left;
      List others = new ArrayList();
      for (int i = 0; i < parent.getComponentCount(); i++)
      {
        Component c = parent.getComponent(i);
        if (!c.isVisible())
          continue;
        if (m_help.contains(c))
        {
          c.setBounds(x, y, cell.width, cell.height);
          x += cell.width + _GAP;
        }
        else
          others.add(c);
      }

      // the others right aligned, in the order added
      int n = others.size();
      x = parent.getWidth() - in.right - n * cell.width - Math.max(0, n - 1) * _GAP;
      for (int i = 0; i < n; i++)
      {
        ((Component)others.get(i)).setBounds(x, y, cell.width, cell.height);
        x += cell.width + _GAP;
      }
    }

    private Dimension _size(Container parent, boolean preferred)
    {
      Insets in = parent.getInsets();
      Dimension cell = _cellSize(parent, preferred);
      int n = 0;
      for (int i = 0; i < parent.getComponentCount(); i++)
        if (parent.getComponent(i).isVisible())
          n++;
      // a gap more between the help buttons and the others
      int width = n * cell.width + n * _GAP;
      return new Dimension(width + in.left + in.right, cell.height + in.top + in.bottom);
    }

    private Dimension _cellSize(Container parent, boolean preferred)
    {
      int w = 0, h = 0;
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

    private final List m_help = new ArrayList();
  }
}
