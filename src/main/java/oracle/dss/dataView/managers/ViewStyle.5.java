package oracle.dss.dataView.managers;

import java.awt.Color;
import java.io.Serializable;
import java.util.BitSet;
import oracle.bali.ewt.graphics.Appearance;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.rules.MergeableXML;

/**
 * A style property has three layers: the current value (m_), the original value (od_) and the
 * default value (d_). A bit in m_propertyUsedFlags records that the property was set explicitly.
 */
public class ViewStyle extends Appearance implements MergeableXML, Serializable, Cloneable
{
  // -1 means no graphic image
  protected int m_graphicImageIndex    = -1;
  /**
   * The setter rejects null, so this stays non-null unless a subclass assigns the field directly.
   */
  protected String m_graphicImageTooltip = ""; 

  /**
   * The only values setCellEditStyle accepts are 1 and 2. The default must stay within that range.
   */
  protected int m_cellEditStyle = 2;
  protected Color m_editBackground = Color.white;
  protected Color m_editForeground = Color.blue;
  
  protected Color m_graphicBarColor   = Color.gray;
  protected boolean m_graphicBarVisible = false;

  protected boolean m_hPageBreak = false;
  protected boolean m_vPageBreak = false;

  /**
   * This is notified after a value is stored, with the old and new values boxed as objects. When
   * it is null, no setter fires any event.
   */
  protected ViewStyleCallback m_vsCallback = null;

  protected DataviewCommon m_view;

  // tracks which properties have been set
  protected BitSet m_propertyUsedFlags;
  
  // original property values
  protected int od_background;
  protected int od_foreground;
  protected int od_selectBackground;
  protected int od_selectForeground;
  protected int od_horizontalAlignment;
  protected int od_verticalAlignment;
  protected boolean od_underline;
  protected boolean od_doubleUnderline;
  protected boolean od_strikeThrough;
  protected boolean od_wordWrapEnabled;
  protected int od_borderColor;
  protected int od_borderTopColor;
  protected int od_borderLeftColor;
  protected int od_borderBottomColor;
  protected int od_borderRightColor;
  protected int od_borderWidth;
  protected int od_borderTopWidth;
  protected int od_borderLeftWidth;
  protected int od_borderBottomWidth;
  protected int od_borderRightWidth;
  protected int od_borderLeftStyle;
  protected int od_borderRightStyle;
  protected int od_borderTopStyle;
  protected int od_borderBottomStyle;
  protected String od_fontName;
  protected int od_fontSize;
  protected boolean od_fontBold;
  protected boolean od_fontItalic;
  protected int od_graphicImageIndex;
  protected String od_graphicImageTooltip;
  protected int od_cellEditStyle;
  protected int od_editBackground;
  protected int od_editForeground;
  protected int od_graphicBarColor;
  protected boolean od_graphicBarVisible;
  protected boolean od_hPageBreak;
  protected boolean od_vPageBreak;
  
  
  // default values
  
  protected int d_background;
  protected int d_foreground;
  protected int d_selectBackground;
  protected int d_selectForeground;
  protected int d_horizontalAlignment;
  protected int d_verticalAlignment;
  protected boolean d_underline;
  protected boolean d_doubleUnderline;
  protected boolean d_strikeThrough;
  protected boolean d_wordWrapEnabled;
  protected int d_borderColor;
  protected int d_borderTopColor;
  protected int d_borderLeftColor;
  protected int d_borderBottomColor;
  protected int d_borderRightColor;
  protected int d_borderWidth;
  protected int d_borderTopWidth;
  protected int d_borderLeftWidth;
  protected int d_borderBottomWidth;
  protected int d_borderRightWidth;
  protected int d_borderLeftStyle;
  protected int d_borderRightStyle;
  protected int d_borderTopStyle;
  protected int d_borderBottomStyle;
  protected String d_fontName;
  protected int d_fontSize;
  protected boolean d_fontBold;
  protected boolean d_fontItalic;
  protected int d_graphicImageIndex;
  protected String d_graphicImageTooltip;
  protected int d_cellEditStyle;
  protected int d_editBackground;
  protected int d_editForeground;
  protected int d_graphicBarColor;
  protected boolean d_graphicBarVisible;
  protected boolean d_hPageBreak;
  protected boolean d_vPageBreak;
  
  /**
   * Copies only the original (od_) and default (d_) snapshots. The current m_ values, the used
   * flags and the callback are not touched. String fields end up shared, which is harmless because
   * strings are immutable.
   */
  private void _copyDefaults(ViewStyle vs)
  {
    od_background = vs.od_background;
    od_foreground = vs.od_foreground;
    od_selectBackground = vs.od_selectBackground;
    od_selectForeground = vs.od_selectForeground;
    od_horizontalAlignment = vs.od_horizontalAlignment;
    od_verticalAlignment = vs.od_verticalAlignment;
    od_underline = vs.od_underline;
    od_doubleUnderline = vs.od_doubleUnderline;
    od_strikeThrough = vs.od_strikeThrough;
    od_wordWrapEnabled = vs.od_wordWrapEnabled;
    od_borderColor = vs.od_borderColor;
    od_borderTopColor = vs.od_borderTopColor;
    od_borderLeftColor = vs.od_borderLeftColor;
    od_borderBottomColor = vs.od_borderBottomColor;
    od_borderRightColor = vs.od_borderRightColor;
    od_borderWidth = vs.od_borderWidth;
    od_borderTopWidth = vs.od_borderTopWidth;
    od_borderLeftWidth = vs.od_borderLeftWidth;
    od_borderBottomWidth = vs.od_borderBottomWidth;
    od_borderRightWidth = vs.od_borderRightWidth;
    od_borderLeftStyle = vs.od_borderLeftStyle;
    od_borderRightStyle = vs.od_borderRightStyle;
    od_borderTopStyle = vs.od_borderTopStyle;
    od_borderBottomStyle = vs.od_borderBottomStyle;
    od_fontName = vs.od_fontName;
    od_fontSize = vs.od_fontSize;
    od_fontBold = vs.od_fontBold;
    od_fontItalic = vs.od_fontItalic;
    od_graphicImageIndex = vs.od_graphicImageIndex;
    od_graphicImageTooltip = vs.od_graphicImageTooltip;
    od_cellEditStyle = vs.od_cellEditStyle;
    od_editBackground = vs.od_editBackground;
    od_editForeground = vs.od_editForeground;
    od_graphicBarColor = vs.od_graphicBarColor;
    od_graphicBarVisible = vs.od_graphicBarVisible;
    od_hPageBreak = vs.od_hPageBreak;
    od_vPageBreak = vs.od_vPageBreak;
        
    d_background = vs.d_background;
    d_foreground = vs.d_foreground;
    d_selectBackground = vs.d_selectBackground;
    d_selectForeground = vs.d_selectForeground;
    d_horizontalAlignment = vs.d_horizontalAlignment;
    d_verticalAlignment = vs.d_verticalAlignment;
    d_underline = vs.d_underline;
    d_doubleUnderline = vs.d_doubleUnderline;
    d_strikeThrough = vs.d_strikeThrough;
    d_wordWrapEnabled = vs.d_wordWrapEnabled;
    d_borderColor = vs.d_borderColor;
    d_borderTopColor = vs.d_borderTopColor;
    d_borderLeftColor = vs.d_borderLeftColor;
    d_borderBottomColor = vs.d_borderBottomColor;
    d_borderRightColor = vs.d_borderRightColor;
    d_borderWidth = vs.d_borderWidth;
    d_borderTopWidth = vs.d_borderTopWidth;
    d_borderLeftWidth = vs.d_borderLeftWidth;
    d_borderBottomWidth = vs.d_borderBottomWidth;
    d_borderRightWidth = vs.d_borderRightWidth;
    d_borderLeftStyle = vs.d_borderLeftStyle;
    d_borderRightStyle = vs.d_borderRightStyle;
    d_borderTopStyle = vs.d_borderTopStyle;
    d_borderBottomStyle = vs.d_borderBottomStyle;
    d_fontName = vs.d_fontName;
    d_fontSize = vs.d_fontSize;
    d_fontBold = vs.d_fontBold;
    d_fontItalic = vs.d_fontItalic;
    d_graphicImageIndex = vs.d_graphicImageIndex;
    d_graphicImageTooltip = vs.d_graphicImageTooltip;
    d_cellEditStyle = vs.d_cellEditStyle;
    d_editBackground = vs.d_editBackground;
    d_editForeground = vs.d_editForeground;
    d_graphicBarColor = vs.d_graphicBarColor;
    d_graphicBarVisible = vs.d_graphicBarVisible;
    d_hPageBreak = vs.d_hPageBreak;
    d_vPageBreak = vs.d_vPageBreak;
  }
  
  /**
   * When false, setters still store the value and set the used flag, but no styleChanged event is
   * sent. This lets a batch of changes be applied quietly.
   */
  protected boolean m_bUseCallback = true;

  /**
   * Sets the index of the graphic image.
   * @param index the index of the selected image
   * @see #getGraphicImageIndex()
   */
  public void setGraphicImageIndex(int index)
  {
    // Unlike the colour and boolean setters, this one does no range check and no change check.
    // Every call marks the property used and fires the callback, even when the index is unchanged.
    setGraphicImageIndexUsed(true);

    int oldValue = m_graphicImageIndex;
    m_graphicImageIndex = index;

    if (m_bUseCallback && m_vsCallback != null)
    {
      // Event ids here run one above the used-flag bit of the same property (bit 28, event 29).
      // Keep both numbers in step when adding or moving a property.
      m_vsCallback.styleChanged(29, "GraphicImageIndex", new Integer(oldValue), new Integer(m_graphicImageIndex));          
    }
  }

  public int getGraphicImageIndex()
  {
    return m_graphicImageIndex;
  }

  public boolean isGraphicImageIndexUsed()
  {
    return m_propertyUsedFlags.get(28);
  }

  public void setGraphicImageIndexUsed(boolean bUsed)
  {
    if (bUsed)
      m_propertyUsedFlags.set(28);
    else
      m_propertyUsedFlags.clear(28);
  }

  public void setGraphicImageTooltip(String tooltip)
  {
    // A null tooltip is logged and dropped. The used flag stays as it was, so
    // m_graphicImageTooltip can never become null through this setter.
    if (tooltip == null)
    {
      if (getErrorHandler() != null)
        getErrorHandler().log("null tooltip", this.getClass().getName(), "void setGraphicImageTooltip(String tooltip)");
      return;
    }
    
    setGraphicImageTooltipUsed(true);

    String oldValue = m_graphicImageTooltip;
    m_graphicImageTooltip = tooltip;
    
    if (m_bUseCallback && m_vsCallback != null)
    {
      // This fires on every accepted call, including when the new text equals the old.
      m_vsCallback.styleChanged(30, "GraphicImageTooltip", oldValue, m_graphicImageTooltip);       
    }
  }
  public String getGraphicImageTooltip ()
  {
    return m_graphicImageTooltip;
  }

  public boolean isGraphicImageTooltipUsed()
  {
    return m_propertyUsedFlags.get(29);
  }

  public void setGraphicImageTooltipUsed(boolean bUsed)
  {
    if (bUsed)
      m_propertyUsedFlags.set(29);
    else
      m_propertyUsedFlags.clear(29);
  }

  /**
   * Sets the cell editor style.
   * @param style The cell editor style (1 or 2).
   * @see #getCellEditStyle
   */
  public void setCellEditStyle (int style)
  {
    // Only styles 1 and 2 are accepted. Anything else is logged and ignored before the used flag
    // is set, so a rejected value leaves the property unused.
    if(style != 1 && style != 2)
    {
      if (getErrorHandler() != null)
        getErrorHandler().log("invalid CellEditStyle", this.getClass().getName(), "void setCellEditStyle(int style)");
      return;
    }

    setCellEditStyleUsed(true);

    int oldValue = m_cellEditStyle;
    m_cellEditStyle = style;

    if (m_bUseCallback && m_vsCallback != null)
    {
      m_vsCallback.styleChanged(31, "CellEditStyle", new Integer(oldValue), new Integer(m_cellEditStyle));          
    }
  }

  public int getCellEditStyle()
  {
    return m_cellEditStyle;
  }

  public boolean isCellEditStyleUsed()
  {
    return m_propertyUsedFlags.get(30);
  }

  public void setCellEditStyleUsed(boolean bUsed)
  {
    if (bUsed)
      m_propertyUsedFlags.set(30);
    else
      m_propertyUsedFlags.clear(30);
  }


  /**
   * Sets the background color used in the cell editor.
   * @param color the new background color
   * @see #getEditBackground()
   */
  public void setEditBackground(Color color)
  {
    // The used flag is set before the change test. Re-applying the current colour still marks the
    // property as used without firing an event.
    setEditBackgroundUsed(true);
    
    // The comparison is by reference. A distinct Color object with the same RGB value counts as a
    // change and fires the callback.
    if(m_editBackground != color)
    {
      Color oldValue = m_editBackground;
      m_editBackground = color;

      if (m_bUseCallback && m_vsCallback != null)
      {
        m_vsCallback.styleChanged(32, "EditBackground", oldValue, color);          
      }

    }
  }

  public Color getEditBackground()
  {
    return m_editBackground;
  }

  public boolean isEditBackgroundUsed()
  {
    return m_propertyUsedFlags.get(31);
  }

  public void setEditBackgroundUsed(boolean bUsed)
  {
    if (bUsed)
      m_propertyUsedFlags.set(31);
    else
      m_propertyUsedFlags.clear(31);
  }

  /**
   * Sets the foreground color used in the cell editor.
   * @param color the new foreground color
   * @see #getEditForeground()
   */
  public void setEditForeground(Color color)
  {
    // Null is rejected here, but it is only logged when a view is attached. Without m_view the
    // call returns silently.
    if(color == null)
    {
      if(m_view != null)
        m_view.getErrorHandler().log("invalid Color value", this.getClass().toString(), "setEditForeground(Color foreground)");
      return;
    }

    setEditForegroundUsed(true);
    
    // This is a reference comparison, as in setEditBackground.
    if(m_editForeground != color)
    {
      Color oldValue = m_editForeground;
      m_editForeground = color;

      if (m_bUseCallback && m_vsCallback != null)
      {
        m_vsCallback.styleChanged(33, "EditForeground", oldValue, color);          
      }

    }
  }

  public Color getEditForeground()
  {
    return m_editForeground;
  }

  public boolean isEditForegroundUsed()
  {
    return m_propertyUsedFlags.get(32);
  }

  public void setEditForegroundUsed(boolean bUsed)
  {
    if (bUsed)
      m_propertyUsedFlags.set(32);
    else
      m_propertyUsedFlags.clear(32);
  }

  /**
   * Sets the color of the graphic bar.
   * @param color the new graphic bar color.
   * @see #getGraphicBarColor()
   */
  public void setGraphicBarColor(Color color)
  {
    if(color == null)
    {
      if(m_view != null)
        m_view.getErrorHandler().log("invalid Color value", this.getClass().toString(), "setGraphicBarColor(Color color)");
      return;
    }

    setGraphicBarColorUsed(true);
    
    if(m_graphicBarColor != color)
    {
      Color oldColor = m_graphicBarColor;
      m_graphicBarColor = color;

      if (m_bUseCallback && m_vsCallback != null)
      {
        m_vsCallback.styleChanged(34, "GraphicBarColor", oldColor, color);
      }
    }
  }

  public Color getGraphicBarColor()
  {
    return m_graphicBarColor;
  }

  public boolean isGraphicBarColorUsed()
  {
    return m_propertyUsedFlags.get(33);
  }

  public void setGraphicBarColorUsed(boolean bUsed)
  {
    if (bUsed)
      m_propertyUsedFlags.set(33);
    else
      m_propertyUsedFlags.clear(33);
  }
  
  /**
   * Sets a flag indicating whether the graphic bar is visible.
   * @param visible whether the graphic bar is visible.
   * @see #isGraphicBarVisible()
   */
  public void setGraphicBarVisible(boolean visible)
  {
    // The used flag is recorded even when the value does not change. Only the event is suppressed
    // in that case.
    setGraphicBarVisibleUsed(true);
    
    if(m_graphicBarVisible != visible)
    {
      boolean oldFlag = m_graphicBarVisible;
      m_graphicBarVisible = visible;
    
      if (m_bUseCallback && m_vsCallback != null)
      {
        m_vsCallback.styleChanged(35, "GraphicBarVisible", new Boolean(oldFlag), new Boolean(visible));          
      }
    }
  }
  public boolean isGraphicBarVisible()
  {
    return m_graphicBarVisible;
  }
  
  public boolean isGraphicBarVisibleUsed()
  {
    return m_propertyUsedFlags.get(34);
  }

  public void setGraphicBarVisibleUsed(boolean bUsed)
  {
    if (bUsed)
      m_propertyUsedFlags.set(34);
    else
      m_propertyUsedFlags.clear(34);
  }

  /**
   * Sets the horizontal page break flag.
   * @param hPageBreak the new horizontal page break flag.
   * @see #isHPageBreak()
   */
  public void setHPageBreak(boolean hPageBreak)
  {
    // This follows the same pattern as the other boolean setters: always mark used, notify only on
    // an actual change.
    setHPageBreakUsed(true);
    
    if(m_hPageBreak != hPageBreak)
    {
      boolean oldValue = m_hPageBreak;
      m_hPageBreak = hPageBreak;

      if(m_bUseCallback && m_vsCallback != null)
      {
        m_vsCallback.styleChanged(36, "HPageBreak", new Boolean(oldValue), new Boolean(hPageBreak));          
      }
    }
  }

  public boolean isHPageBreak()
  {
    return m_hPageBreak;
  }

  /**
   * Sets the vertical page break flag.
   * @param vPageBreak the new vertical page break flag.
   * @see #isVPageBreak()
   */
  public void setVPageBreak(boolean vPageBreak)
  {
    setVPageBreakUsed(true);
    
    if(m_vPageBreak != vPageBreak)
    {
      boolean oldValue = m_vPageBreak;
      m_vPageBreak = vPageBreak;

      if (m_bUseCallback && m_vsCallback != null)
      {
        m_vsCallback.styleChanged(37, "VPageBreak", new Boolean(oldValue), new Boolean(vPageBreak));          
      }
    }
  }

  public boolean isVPageBreak()
  {
    return m_vPageBreak;
  }

  public boolean isHPageBreakUsed()
  {
    return m_propertyUsedFlags.get(35);
  }

  public void setHPageBreakUsed(boolean bUsed)
  {
    if (bUsed)
      m_propertyUsedFlags.set(35);
    else
      m_propertyUsedFlags.clear(35);
  }

  public boolean isVPageBreakUsed()
  {
    return m_propertyUsedFlags.get(36);
  }

  public void setVPageBreakUsed(boolean bUsed)
  {
    if (bUsed)
      m_propertyUsedFlags.set(36);
    else
      m_propertyUsedFlags.clear(36);
  }

  public boolean equals(Object o)
  {
    if(o == null)
      return false;

    //two ViewStyles are equal if their used flags match and no property differs

    ViewStyle other = null;

    // Any object that is not a ViewStyle (or a subclass) makes the cast fail and yields false
    // rather than an exception.
    try
    {
      other = (ViewStyle)o;
    }
    catch(ClassCastException ex)
    {
      return false;
    }

    // Styles are unequal when one has explicitly set a property the other has not, even if the
    // stored values agree.
    if(m_propertyUsedFlags.equals(other.m_propertyUsedFlags) == false)
      return false;

    BitSet differences = createDifferencesBitSet(this, other);
    // BitSet.size() is the allocated capacity in bits, never less than the highest set bit plus
    // one, so this loop reaches every difference the helper reports. Any single set bit makes the
    // two styles unequal.
    for(int i = 0; i < differences.size(); i++)
    {
      if(differences.get(i))
        return false;
    }

    return true;
  }

}
