package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.Dataview;

import tdg.PerspectiveBase;
import tdg.draw.IdentObj;

/**
 * Base of the grid lines drawn on the 3D panels. One grid direction is drawn on two panels, so
 * the settings go to both chart objects, <code>m_identObj</code> and <code>m_identObj2</code>;
 * they are read from the first.
 */
public abstract class PanelGrid extends BaseGraphComponent
{
  public PanelGrid(Graph graph)
  {
    super(graph);
  }

  /**
   * @return the color of the grid lines
   */
  public Color getColor()
  {
    // Reads from the first panel only; this relies on the setters keeping both panels equal.
    return ((PerspectiveBase)m_pfj).getBorderColor(m_identObj);
  }

  /**
   * Sets the color of the grid lines; a null color is logged and ignored.
   */
  public void setColor(Color color)
  {
    // A null color is only logged. Neither panel changes.
    if (color == null)
    {
      ((Dataview)m_graph).getErrorHandler().log("invalid Color value", getClass().getName(), "setColor(Color color)");
      return;
    }
    ((PerspectiveBase)m_pfj).setBorderColor(m_identObj, color);
    // m_identObj2 is null for a grid drawn on one panel; then only the first panel changes.
    if (m_identObj2 != null)
      ((PerspectiveBase)m_pfj).setBorderColor(m_identObj2, color);
  }

  public boolean isVisible()
  {
    return ((PerspectiveBase)m_pfj).getDisplay(m_identObj);
  }

  public void setVisible(boolean visible)
  {
    ((PerspectiveBase)m_pfj).setDisplay(m_identObj, visible);
    // Shown or hidden on both panels together, so that isVisible, which reads the first panel,
    // stays true for both.
    if (m_identObj2 != null)
      ((PerspectiveBase)m_pfj).setDisplay(m_identObj2, visible);
  }

  /** The second panel the grid is drawn on. */
  protected IdentObj m_identObj2;
}
