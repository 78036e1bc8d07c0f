package oracle.dss.graph;

import java.awt.Polygon;

import oracle.dss.dataView.ComponentHandle;

/**
 * One area of the imagemap of a graph image: the part of the graph drawn there, the polygon it
 * covers in the image and its tooltips.
 */
public class ImagemapComponent
{
  public ImagemapComponent(ComponentHandle handle, Polygon placement, String[] tooltips)
  {
    // The handle, polygon and tooltip array are kept as given, not copied.
    m_handle = handle;
    m_placement = placement;
    m_tooltips = tooltips;
  }

  public ComponentHandle getComponentHandle()
  {
    return m_handle;
  }

  public Polygon getPlacement()
  {
    return m_placement;
  }

  public String[] getTooltips()
  {
    // Returns the stored array itself, so changes to it show in this area.
    return m_tooltips;
  }

  private ComponentHandle m_handle;
  private Polygon m_placement;
  private String[] m_tooltips;
}
