// Stand-in for the outside Swing toolkit class oracle.bali.ewt.pivot.PivotScrollPaneView: a small working replacement on Swing.
package oracle.bali.ewt.pivot;

import java.awt.Component;
import java.awt.Dimension;

import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

/**
 * What a pivot table's scroll pane shows in one place: the pivot grid (CENTER), the column pivot
 * header (orientation 0) or the row pivot header (orientation 1), moved by the offset that keeps
 * it in line with the grid.
 */
public class PivotScrollPaneView extends JComponent implements Scrollable
{
  public static final int CENTER = -1;

  public PivotScrollPaneView(PivotTable table, int orientation, Component content)
  {
    m_table = table;
    m_orientation = orientation;
    m_content = content;
    setLayout(null);
    add(content);
  }

  public PivotTable getPivotTable()
  {
    return m_table;
  }

  /** 0 for the column header view, 1 for the row header view, CENTER for the grid. */
  public int getOrientation()
  {
    return m_orientation;
  }

  private java.awt.Point _offset()
  {
    return m_table.getViewOffset(m_orientation);
  }

  /** The content gets its preferred size; the grid also fills the space left free in the view. */
  public void doLayout()
  {
    java.awt.Point o = _offset();
    Dimension d = m_content.getPreferredSize();
    if (m_orientation == CENTER)
    {
      d.width = Math.max(d.width, getWidth() - o.x);
      d.height = Math.max(d.height, getHeight() - o.y);
    }
    m_content.setBounds(o.x, o.y, d.width, d.height);
  }

  public Dimension getPreferredScrollableViewportSize()
  {
    return getPreferredSize();
  }

  public int getScrollableUnitIncrement(Rectangle visible, int orientation, int direction)
  {
    return 20;
  }

  public int getScrollableBlockIncrement(Rectangle visible, int orientation, int direction)
  {
    return (orientation == SwingConstants.VERTICAL) ? visible.height : visible.width;
  }

  public boolean getScrollableTracksViewportWidth()
  {
    return (getParent() instanceof JViewport) && getParent().getWidth() > getPreferredSize().width;
  }

  public boolean getScrollableTracksViewportHeight()
  {
    return (getParent() instanceof JViewport) && getParent().getHeight() > getPreferredSize().height;
  }

  public Dimension getPreferredSize()
  {
    java.awt.Point o = _offset();
    Dimension d = m_content.isVisible() ? m_content.getPreferredSize() : new Dimension();
    return new Dimension(o.x + d.width, o.y + d.height);
  }

  private final PivotTable m_table;
  private final int m_orientation;
  private final Component m_content;
}
