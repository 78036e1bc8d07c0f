package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.Dataview;

import tdg.Perspective;
import tdg.PerspectiveBase;
import tdg.draw.IdentObj;

/**
 * Base class for the 3D panel <code>GraphComponents</code>.
 */
public abstract class Base3DPanel extends BaseGraphComponent implements Border, Fill
{
  /**
   * Identifiers of the two other panels that share this panel's properties
   */
  protected IdentObj          m_identObj2;
  /**
   * m_identObj2 and m_identObj3 receive border and fill changes only while m_arePanelsTreatedAsOne
   * is true; every getter reads m_identObj alone.
   */
  protected IdentObj          m_identObj3;

  //indicates whether all three 3D panels treated as one.
  protected boolean           m_arePanelsTreatedAsOne    = true;

  // <code>SFX</code> member variable
  protected SFX               m_sfx;

  /**
   * Constructor
   * @param graph <code>Graph</code> to which the component belongs
   */
  public Base3DPanel(Graph graph)
  {
    super(graph);
  }

  /**
   * Returns the <code>SFX</code> object
   * @return <code>SFX</code>
   */
  public SFX getSFX()
  {
    // Created on first request and reused afterwards, always bound to m_identObj.
    if (m_sfx == null)
    {
      m_sfx = new SFX(m_graph, m_identObj);
    }

    return m_sfx;
  }
  
  /**
   * Returns true only when the perspective reports m_identObj as its selection after the request;
   * x and y are not used.
   */
  public boolean selectObject(int x, int y)
  {
    ((Perspective) m_pfj).setSelection(m_identObj);

    if (m_identObj.equals(((Perspective) m_pfj).getSelectionID()))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * Gets the color of the border
   * @return border color
   */
  public Color getBorderColor()
  {
    return ((Perspective) m_pfj).getBorderColor(m_identObj);
  }

  /**
   * Sets the color of the border
   * @param color The <code>Color</code> of the border.
   */
  public void setBorderColor(Color color)
  {
    // A null color is logged and ignored, so none of the panels change.
    if (color == null)
    {
      ((Dataview)m_graph).getErrorHandler().log("invalid Color value", 
        this.getClass().toString(), "setBorderColor( Color newColor)"); //$NON-NLS-1$
      return;
    }

    ((Perspective) m_pfj).setBorderColor(m_identObj, color);
    
    // If sharedPanelProperties is true, all 3 panels show the same properties
    if (m_arePanelsTreatedAsOne)
    {
      ((Perspective) m_pfj).setBorderColor(m_identObj2, color);
      ((Perspective) m_pfj).setBorderColor(m_identObj3, color);
    }
  }

  /**
   * Gets the transparency of the border
   * @return transparency of the border
   */
  public boolean isBorderTransparent()
  {
    return ((Perspective) m_pfj).getTransparentBorderColor(m_identObj);
  }

  /**
   * Sets the transparency of the border
   * @param transparent
   */
  public void setBorderTransparent(boolean transparent)
  {
    ((Perspective) m_pfj).setTransparentBorderColor(m_identObj, transparent);

    // If sharedPanelProperties is true, all 3 panels show the same properties
    if (m_arePanelsTreatedAsOne)
    {
      ((Perspective) m_pfj).setTransparentBorderColor(m_identObj2, transparent);
      ((Perspective) m_pfj).setTransparentBorderColor(m_identObj3, transparent);
    }
  }

  /**
   * Gets the fill color
   * @return fill color
   */
  public Color getFillColor()
  {
    return ((Perspective) m_pfj).getFillColor(m_identObj);
  }

  /**
   * Sets the fill color
   * @param color fill color
   */
  public void setFillColor(Color color)
  {
    // A null color is logged and ignored, so neither the panels nor the frame objects change.
    if (color == null)
    {
      ((Dataview)m_graph).getErrorHandler().log("invalid Color value", 
        this.getClass().toString(), "setFillColor( Color newColor)"); //$NON-NLS-1$
      return;
    }

    ((Perspective) m_pfj).setFillColor(m_identObj, color);

    // If sharedPanelProperties is true, all 3 panels show the same properties
    if (m_arePanelsTreatedAsOne)
    {
      ((Perspective) m_pfj).setFillColor(m_identObj2, color);
      ((Perspective) m_pfj).setFillColor(m_identObj3, color);
    }
    
    // Outside XML loading, the fill color also goes to the pie frame, frame, frame side and frame
    // bottom. While XML is being applied, only the panels change, so the frame objects keep their
    // own values.
    if (!m_graph.m_settingXML)
    {
      ((Perspective) m_pfj).setFillColor(((PerspectiveBase)m_pfj).getPieFrame(), color);
      ((Perspective) m_pfj).setFillColor(((PerspectiveBase)m_pfj).getFrame(), color);
      ((Perspective) m_pfj).setFillColor(((PerspectiveBase)m_pfj).getFrameSide(), color);
      ((Perspective) m_pfj).setFillColor(((PerspectiveBase)m_pfj).getFrameBottom(), color);
    }
  }

  /**
   * Gets the transparency of the fill color
   * @return transparency of the fill color
   */
  public boolean isFillTransparent()
  {
    return ((Perspective) m_pfj).getTransparentFillColor(m_identObj);
  }

  /**
   * Sets the transparency of the fill color
   * @param transparent
   */
  public void setFillTransparent(boolean transparent)
  {
    ((Perspective) m_pfj).setTransparentFillColor(m_identObj, transparent);

    // If sharedPanelProperties is true, all 3 panels show the same properties
    if (m_arePanelsTreatedAsOne)
    {
      ((Perspective) m_pfj).setTransparentFillColor(m_identObj2, transparent);
      ((Perspective) m_pfj).setTransparentFillColor(m_identObj3, transparent);
    }
  }

  /**
   * Indicates if the 3D panel shares its properties with the other 3D panels.
   * For example, if true, then when you change the border color of
   * one 3D panel, the border color of the other panels will automatically change. 
   * @return <code>boolean</code> True if the 3D panel shares its properties with the other 3D panels,
   * otherwise false.
   */
  public boolean isSharePanelProperties()
  {
    return m_arePanelsTreatedAsOne;
  }

  /**
   * This only changes how later setters behave. Colors already set on the other two panels are not
   * synchronized.
   */
  public void setSharePanelProperties(boolean sharePanelProperties)
  {
    m_arePanelsTreatedAsOne = sharePanelProperties;    
  }    
}
