/*
 * Wraps one frame drawing object, chosen by the IdentObj given at construction, and forwards
 * selection, border, fill and rectangle reads and writes to the Perspective renderer held in
 * m_pfj. A fill color write is not limited to this object: it goes to the pie frame, frame, frame
 * side and frame bottom, and also to the cube floor and walls depending on XML load state and the
 * 3D floor's sharing flag. Rectangles have their y shifted by the height on the way in and out, so
 * a rectangle read and written back lands where it was. The SFX helper is created lazily.
 */
package oracle.dss.graph;

import java.awt.Color;
import java.awt.Rectangle;

import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewUtils;

import tdg.Perspective;
import tdg.PerspectiveBase;
import tdg.draw.IdentObj;

/**
 * Base class for frame <code>GraphComponent</code> objects.
 */
public abstract class BaseFrame extends BaseGraphComponent
  implements Border, Fill, Rect
{
  // <code>SFX</code> member variable
  protected SFX m_sfx;

  /**
   * Constructor
   * @param graph <code>Graph</code> to which the component belongs
   * @param identObj identifier for the Frame object
   */
  public BaseFrame(Graph graph, IdentObj identObj)
  {
    super(graph);
    // Every accessor below addresses the renderer through m_identObj, so it is fixed here at
    // construction.
    m_identObj = identObj;
  }

  /**
   * Returns the <code>SFX</code> object
   * @return <code>SFX</code>
   */
  public SFX getSFX()
  {
    // Built on the first call and reused afterwards, bound to the graph and this frame's
    // identifier.
    if (m_sfx == null)
    {
      m_sfx = new SFX(m_graph, m_identObj);
    }
    return m_sfx;
  }
  
  public boolean selectObject(int x, int y)
  {
    ((Perspective) m_pfj).setSelection(m_identObj);

    // Selection is requested and then read back, so the result is true only if the renderer
    // actually made this frame the selection; x and y are not used.
    if (m_identObj.equals(((Perspective) m_pfj).getSelectionID()))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  public Color getBorderColor()
  {
    return ((Perspective) m_pfj).getBorderColor(m_identObj);
  }

  public void setBorderColor(Color color)
  {
    // A null color is logged to the graph's error handler and ignored, leaving every fill and
    // border color as it was.
    if (color == null)
    {
      ((Dataview)m_graph).getErrorHandler().log("invalid Color value", 
        this.getClass().toString(), "setBorderColor( Color newColor)"); //$NON-NLS-1$
      return;
    }

    ((Perspective) m_pfj).setBorderColor(m_identObj, color);
  }

  public boolean isBorderTransparent()
  {
    return ((Perspective) m_pfj).getTransparentBorderColor(m_identObj);
  }

  public void setBorderTransparent(boolean val)
  {
    ((Perspective) m_pfj).setTransparentBorderColor(m_identObj, val);
  }

  public Color getFillColor()
  {
    return ((Perspective) m_pfj).getFillColor(m_identObj);
  }

  public void setFillColor(Color color)
  {
    if (color == null)
    {
      ((Dataview)m_graph).getErrorHandler().log("invalid Color value", 
        this.getClass().toString(), "setFillColor( Color newColor)"); //$NON-NLS-1$
      return;
    }

    ((Perspective) m_pfj).setFillColor(((PerspectiveBase)m_pfj).getPieFrame(), color);
    ((Perspective) m_pfj).setFillColor(((PerspectiveBase)m_pfj).getFrame(), color);
    ((Perspective) m_pfj).setFillColor(((PerspectiveBase)m_pfj).getFrameSide(), color);
    ((Perspective) m_pfj).setFillColor(((PerspectiveBase)m_pfj).getFrameBottom(), color);
    
    if (m_graph.m_settingXML && (DataviewUtils.compareXMLVersions(m_graph.m_fromXMLVersion, "2.5.0.5") <= 0))
    {
    	Color fillColor = new Color(204, 204, 204);
        ((Perspective) m_pfj).setFillColor(((PerspectiveBase)m_pfj).getCubeFloor(), fillColor);
    	((Perspective) m_pfj).setFillColor(((PerspectiveBase)m_pfj).getCubeLeftWall(), fillColor);
    	((Perspective) m_pfj).setFillColor(((PerspectiveBase)m_pfj).getCubeRightWall(), fillColor);
    }
    else if (m_graph.get3DFloor().isSharePanelProperties())
    {
    	((Perspective) m_pfj).setFillColor(((PerspectiveBase)m_pfj).getCubeFloor(), color);
    	((Perspective) m_pfj).setFillColor(((PerspectiveBase)m_pfj).getCubeLeftWall(), color);
    	((Perspective) m_pfj).setFillColor(((PerspectiveBase)m_pfj).getCubeRightWall(), color);
    }
    else
    {
        ((Perspective) m_pfj).setFillColor(((PerspectiveBase)m_pfj).getCubeFloor(), color);	
    }    
  }

  public boolean isFillTransparent()
  {
    return ((Perspective) m_pfj).getTransparentFillColor(m_identObj);
  }

  public void setFillTransparent(boolean val)
  {
    ((Perspective) m_pfj).setTransparentFillColor(m_identObj, val);
  }

  /**
   * Returns the coordinates, width, and height of the frame
   * @return <code>Rectangle</code>
   */
  public Rectangle getRect()
  {
    // the tdg layer measures y differently, so flip it
    Rectangle r = new Rectangle(((PerspectiveBase) m_pfj).getRect(m_identObj));
    // Example: a renderer rectangle with y=500 and height=200 is returned with y=700; setRect
    // subtracts the height again.
    r.y += r.height;
    return r;
  }

  /**
   * Sets the coordinates, width, and height of the frame
   * @param r The new <code>Rectangle</code>
   */
  public void setRect(Rectangle r)
  {
    // Both sides must be at least 100; otherwise nothing is stored and each short side logs its
    // own error, so a 50x50 rectangle logs two messages. On success the caller's Rectangle has its
    // y changed in place.
    if (r.width >= 100 && r.height >= 100)
    {
      // the tdg layer measures y differently, so flip it
      r.y -= r.height;
      ((PerspectiveBase) m_pfj).setRect(m_identObj, r);
      // An explicitly set rectangle switches the graph's frame sizing to manual.
      m_graph.setFrameSizeAutomatic(false);
    }
    else
    {
      if (r.width < 100)
        ((Dataview)m_graph).getErrorHandler().log("Rectangle width too small", this.getClass().getName(), "setRect");
      if (r.height < 100)
        ((Dataview)m_graph).getErrorHandler().log("Rectangle height too small", this.getClass().getName(), "setRect");
    }
  }
}
