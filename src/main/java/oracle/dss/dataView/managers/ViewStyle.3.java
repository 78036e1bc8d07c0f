package oracle.dss.dataView.managers;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;
import java.util.BitSet;
import oracle.bali.ewt.graphics.Appearance;
import oracle.dss.rules.MergeableXML;

/*
 * Holds the border, font and text style properties of a view and, for each of them,
 * a flag telling whether the property has been set.
 */
public class ViewStyle extends Appearance
    implements MergeableXML, Serializable, Cloneable
{



    protected  boolean m_doubleUnderline;

    protected  boolean m_strikeThrough;

    protected  boolean m_wordWrapEnabled;

    /**
     * Each side starts black with width 1 and style 0 until a setter changes it.
     */
    protected Color m_borderColor=Color.black;
    protected Color m_borderTopColor=Color.black;
    protected Color m_borderLeftColor=Color.black;
    protected Color m_borderBottomColor=Color.black;
    protected Color m_borderRightColor=Color.black;
    protected int m_borderWidth=1;
    protected int m_borderTopWidth=1;
    protected int m_borderLeftWidth=1;
    protected int m_borderBottomWidth=1;
    protected int m_borderRightWidth=1;
    protected int m_borderLeftStyle=0;
    protected int m_borderRightStyle=0;
    protected int m_borderTopStyle=0;
    protected int m_borderBottomStyle=0;

    protected Font m_font=null;

    protected ViewStyleCallback m_vsCallback=null;
    /**
     * Each property has one bit recording whether it was set. 5 is double underline, 6 is
     * strike-through and 7 is word wrap. Border colors use 20 to 23 and widths use 24 to 27, both
     * in top, left, bottom, right order. Border styles use 12 top, 10 left, 13 bottom and 11
     * right, which is not in side order.
     */
    protected java.util.BitSet m_propertyUsedFlags;
    protected boolean m_bUseCallback=true;

    /**
     * Returns true if double underline is set
     */
    public boolean isDoubleUnderline()
    {
        return m_doubleUnderline;
    }


    public boolean isDoubleUnderlineUsed()
    {
        return m_propertyUsedFlags.get(5);
    }
    public void setDoubleUnderlineUsed(boolean used)
    {
        if(used)
            m_propertyUsedFlags.set(5);
        else
            m_propertyUsedFlags.clear(5);
    }

    /**
     * The used bit is set even when the value is unchanged. The callback fires only on a real
     * change, and only while m_bUseCallback is true and a callback is present.
     */
    public void setStrikeThrough(boolean strikeThrough)
    {
        setStrikeThroughUsed(true);
        if (m_strikeThrough != strikeThrough)
        {
             // Kept so the callback receives the value from before the assignment.
             boolean m_strikeThrough_old = m_strikeThrough;
            m_strikeThrough = strikeThrough;

            // Clearing m_bUseCallback silences notification, but the field is still updated.
            if (m_bUseCallback && (m_vsCallback != null))
                ((ViewStyleCallback)m_vsCallback).styleChanged(15, "StrikeThrough", new Boolean (m_strikeThrough_old), new Boolean (strikeThrough));
        }
    }

    /**
     * Returns true if strikeThrough is set
     */
    public boolean isStrikeThrough()
    {
        return m_strikeThrough;
    }

    public boolean isStrikeThroughUsed()
    {
        return m_propertyUsedFlags.get(6);
    }
    public void setStrikeThroughUsed(boolean used)
    {
         if(used)
            m_propertyUsedFlags.set(6);
         else
            m_propertyUsedFlags.clear(6);
    }

    /**
    * Set whether or not text wraps at the right margin of its container.
    *
    * @param wordWrapEnabled
    *   true to enable word wrapping.
    *   false to disable word wrapping.
    */
    public void setWordWrapEnabled(boolean wordWrapEnabled)
    {
        // This marks the property as used even when word wrap is already in the requested state.
        setWordWrapEnabledUsed(true);
        if (m_wordWrapEnabled != wordWrapEnabled)
        {
             boolean m_wordWrapEnabled_old = m_wordWrapEnabled;
            m_wordWrapEnabled = wordWrapEnabled;
            if (m_bUseCallback && (m_vsCallback != null))
                ((ViewStyleCallback)m_vsCallback).styleChanged(18, "WordWrapEnabled", new Boolean (m_wordWrapEnabled_old), new Boolean (wordWrapEnabled));
        }
    }

    /**
     * Returns true if word wrap is enabled.
     */
    public boolean isWordWrapEnabled()
    {
        return m_wordWrapEnabled;
    }

    public boolean isWordWrapEnabledUsed()
    {
        return m_propertyUsedFlags.get(7);
    }
    public void setWordWrapEnabledUsed(boolean used)
    {
        if(used)
            m_propertyUsedFlags.set(7);
        else
            m_propertyUsedFlags.clear(7);
    }

    // side is a bit mask: 1 top, 2 left, 4 bottom, 8 right
    public void setBorderColor(int side, Color borderColor)
    {
        boolean change = false;
        if (borderColor == null)
        {
            // Without an error handler, invalid input is dropped silently and the method simply
            // returns.
            if (_getErrorHandler() != null) _getErrorHandler().log("invalid borderColor color", this.getClass().toString(), "setBorderColor");
            return;
        }
        if ((side & 0xf) == 0)
        {
            if (_getErrorHandler() != null) _getErrorHandler().log("invalid input side", this.getClass().getName(), "setBorderColor(int side,Color borderColor)");
            return;
        }
        // The used bits are set before any comparison, so setting a side to its current value
        // still marks it used.
        setBorderColorUsed(side,true);

        // Old values are captured before any side is written, so each callback can report the
        // before and after for its own side.
        Color Bottom = m_borderBottomColor;
        Color Left = m_borderLeftColor;
        Color Right = m_borderRightColor;
        Color Top = m_borderTopColor;

        if (((side & 1) != 0) && (m_borderTopColor != borderColor))
        {
            m_borderTopColor = borderColor;
            change = true;
        }
        if (((side & 2) != 0) && (m_borderLeftColor != borderColor))
        {
            m_borderLeftColor = borderColor;
            change = true;
        }
        if (((side & 4) != 0) && (m_borderBottomColor != borderColor))
        {
            m_borderBottomColor = borderColor;
            change = true;
        }
        if (((side & 8) != 0) && (m_borderRightColor != borderColor))
        {
            m_borderRightColor = borderColor;
            change = true;
        }
        if (change)
        {
            // setBorder runs once for the whole call, before any notification. The callbacks then
            // fire per changed side in the order bottom, left, right, top.
            setBorder();
            // Change events for colors use ids 21 to 24, one above the used-flag bits 20 to 23 for
            // the same sides.
            if (Bottom != m_borderBottomColor && m_bUseCallback && (m_vsCallback != null))
                ((ViewStyleCallback)m_vsCallback).styleChanged(23, "BorderBottomColor", Bottom, m_borderBottomColor);
            if (Left != m_borderLeftColor && m_bUseCallback && (m_vsCallback != null))
                ((ViewStyleCallback)m_vsCallback).styleChanged(22, "BorderLeftColor", Left, m_borderLeftColor);
            if (Right != m_borderRightColor && m_bUseCallback && (m_vsCallback != null))
                ((ViewStyleCallback)m_vsCallback).styleChanged(24, "BorderRightColor", Right, m_borderRightColor);
            if (Top != m_borderTopColor && m_bUseCallback && (m_vsCallback != null))
                ((ViewStyleCallback)m_vsCallback).styleChanged(21, "BorderTopColor", Top, m_borderTopColor);
        }
    }

    public Color getBorderColor(int side)
    {
        if ((side & 0xf) == 0)
        {
            if (_getErrorHandler() != null) _getErrorHandler().log("invalid input side", this.getClass().getName(), "getBorderColor(int side)");
            return m_borderColor;
        }
        // 15 asks for all four sides. The shared color is returned only when all four are equal by
        // value; otherwise the separate m_borderColor is returned. Any other mask with several
        // bits returns the first side found in the order top, left, bottom, right. For example, 6
        // returns left.
        if (side == 15)
        {
            if(m_borderTopColor != null && m_borderTopColor.equals(m_borderLeftColor) && m_borderTopColor.equals(m_borderRightColor) && m_borderTopColor.equals(m_borderBottomColor) )
                return m_borderTopColor;
            else
                return m_borderColor;
        }
        if ((side & 1) != 0)
            return m_borderTopColor;
        if ((side & 2) != 0)
            return m_borderLeftColor;
        if ((side & 4) != 0)
            return m_borderBottomColor;
        if ((side & 8) != 0)
            return m_borderRightColor;
        return m_borderTopColor;
    }

    public boolean isBorderColorUsed(int side)
    {
        if ((side & 0xf) == 0)
        {
            if (_getErrorHandler() != null) _getErrorHandler().log("invalid input side", this.getClass().getName(), "isBorderColorUsed(int side)");
            return m_propertyUsedFlags.get(20);
        }
        // With all four sides, this is true only when every side's used bit is set. Mixed bits and
        // all-clear bits both give false.
        if (side == 15)
        {
            if(m_propertyUsedFlags.get(20) == m_propertyUsedFlags.get(21)
                    && m_propertyUsedFlags.get(20) == m_propertyUsedFlags.get(22)
                        && m_propertyUsedFlags.get(20) == m_propertyUsedFlags.get(23))
                return m_propertyUsedFlags.get(20);
            else
                return false;
        }
        if ((side & 1) != 0)
            return m_propertyUsedFlags.get(20);
        if ((side & 2) != 0)
            return m_propertyUsedFlags.get(21);
        if ((side & 4) != 0)
            return m_propertyUsedFlags.get(22);
        if ((side & 8) != 0)
            return m_propertyUsedFlags.get(23);
        return m_propertyUsedFlags.get(20);
    }
    /**
     * Each side bit in the mask sets or clears its own flag, so 15 updates all four at once.
     */
    public void setBorderColorUsed(int side, boolean used)
    {
        if ((side & 0xf) == 0)
        {
            if (_getErrorHandler() != null) _getErrorHandler().log("invalid input side", this.getClass().getName(), "setBorderColorUsed(int side,boolean used)");
            return;
        }
        if ((side & 1) != 0)
        {
            if(used)
                m_propertyUsedFlags.set(20);
            else
                m_propertyUsedFlags.clear(20);
        }
        if ((side & 2) != 0)
        {
            if(used)
                m_propertyUsedFlags.set(21);
            else
                m_propertyUsedFlags.clear(21);
        }
        if ((side & 4) != 0)
        {
            if(used)
                m_propertyUsedFlags.set(22);
            else
                m_propertyUsedFlags.clear(22);
        }
        if ((side & 8) != 0)
        {
            if(used)
                m_propertyUsedFlags.set(23);
            else
                m_propertyUsedFlags.clear(23);
        }
    }
    /**
     * Widths are not range checked, so zero and negative values are stored. For example, with all
     * widths at 1, setBorderWidth(3, 2) sets top and left to 2 and marks bits 24 and 25. It calls
     * setBorder once and notifies LeftWidth, then TopWidth.
     */
    public void setBorderWidth(int side, int borderWidth)
    {
        boolean change = false;
        if ((side & 0xf) == 0)
        {
            if (_getErrorHandler() != null) _getErrorHandler().log("invalid input side", this.getClass().getName(), "setBorderWidth(int side,Width borderWidth)");
            return;
        }
        setBorderWidthUsed(side,true);
        int Bottom = m_borderBottomWidth;
        int Left = m_borderLeftWidth;
        int Right = m_borderRightWidth;
        int Top = m_borderTopWidth;
        if (((side & 1) != 0) && (m_borderTopWidth != borderWidth))
        {
            m_borderTopWidth = borderWidth;
            change = true;
        }
        if (((side & 2) != 0) && (m_borderLeftWidth != borderWidth))
        {
            m_borderLeftWidth = borderWidth;
            change = true;
        }
        if (((side & 4) != 0) && (m_borderBottomWidth != borderWidth))
        {
            m_borderBottomWidth = borderWidth;
            change = true;
        }
        if (((side & 8) != 0) && (m_borderRightWidth != borderWidth))
        {
            m_borderRightWidth = borderWidth;
            change = true;
        }

        if (change)
        {
            setBorder();
            // Change events for widths use ids 25 to 28, one above the used-flag bits 24 to 27.
            if (Bottom != m_borderBottomWidth && m_bUseCallback && (m_vsCallback != null))
                ((ViewStyleCallback)m_vsCallback).styleChanged(27, "BorderBottomWidth", new Integer (Bottom), new Integer (m_borderBottomWidth));
            if (Left != m_borderLeftWidth && m_bUseCallback && (m_vsCallback != null))
                ((ViewStyleCallback)m_vsCallback).styleChanged(26, "BorderLeftWidth", new Integer (Left), new Integer (m_borderLeftWidth));
            if (Right != m_borderRightWidth && m_bUseCallback && (m_vsCallback != null))
                ((ViewStyleCallback)m_vsCallback).styleChanged(28, "BorderRightWidth", new Integer (Right), new Integer (m_borderRightWidth));
            if (Top != m_borderTopWidth && m_bUseCallback && (m_vsCallback != null))
                ((ViewStyleCallback)m_vsCallback).styleChanged(25, "BorderTopWidth", new Integer (Top), new Integer (m_borderTopWidth));
        }
    }

    public int getBorderWidth(int side)
    {
        // An invalid side returns the top width, whereas getBorderColor falls back to
        // m_borderColor in the same case.
        if ((side & 0xf) == 0)
        {
            if (_getErrorHandler() != null) _getErrorHandler().log("invalid input side", this.getClass().getName(), "getBorderWidth(int side)");
            return m_borderTopWidth;
        }
        // A shared width is returned only when all four sides match and are above zero. Otherwise
        // m_borderWidth is returned, so four zero widths give m_borderWidth, 1 by default.
        if (side == 15)
        {
            if(m_borderTopWidth == m_borderLeftWidth  && m_borderTopWidth == m_borderRightWidth  && m_borderTopWidth == m_borderBottomWidth && m_borderTopWidth > 0)
                return m_borderTopWidth;
            else
                return m_borderWidth;
        }
        if ((side & 1) != 0)
            return m_borderTopWidth;
        if ((side & 2) != 0)
            return m_borderLeftWidth;
        if ((side & 4) != 0)
            return m_borderBottomWidth;
        if ((side & 8) != 0)
            return m_borderRightWidth;
        return m_borderTopWidth;
    }
    public boolean isBorderWidthUsed(int side)
    {
        if ((side & 0xf) == 0)
        {
            if (_getErrorHandler() != null) _getErrorHandler().log("invalid input side", this.getClass().getName(), "isBorderWidthUsed(int side)");
            return m_propertyUsedFlags.get(24);
        }
        if (side == 15)
        {
            if(m_propertyUsedFlags.get(24) == m_propertyUsedFlags.get(25)
                    && m_propertyUsedFlags.get(24) == m_propertyUsedFlags.get(26)
                        && m_propertyUsedFlags.get(24) == m_propertyUsedFlags.get(27))
                return m_propertyUsedFlags.get(24);
            else
                return false;
        }
        if ((side & 1) != 0)
            return m_propertyUsedFlags.get(24);
        if ((side & 2) != 0)
            return m_propertyUsedFlags.get(25);
        if ((side & 4) != 0)
            return m_propertyUsedFlags.get(26);
        if ((side & 8) != 0)
            return m_propertyUsedFlags.get(27);

        return m_propertyUsedFlags.get(24);
    }
    /**
     * The same mask rule applies as for colors, using bits 24 to 27.
     */
    public void setBorderWidthUsed(int side, boolean used)
    {
        if ((side & 0xf) == 0)
        {
            if (_getErrorHandler() != null) _getErrorHandler().log("invalid input side", this.getClass().getName(), "setBorderWidthUsed(int side,boolean used)");
            return;
        }
        if ((side & 1) != 0)
        {
            if(used)
                m_propertyUsedFlags.set(24);
            else
                m_propertyUsedFlags.clear(24);
        }
        if ((side & 2) != 0)
        {
            if(used)
                m_propertyUsedFlags.set(25);
            else
                m_propertyUsedFlags.clear(25);
        }
        if ((side & 4) != 0)
        {
            if(used)
                m_propertyUsedFlags.set(26);
            else
                m_propertyUsedFlags.clear(26);
        }
        if ((side & 8) != 0)
        {
            if(used)
                m_propertyUsedFlags.set(27);
            else
                m_propertyUsedFlags.clear(27);
        }
    }
    public void setBorderStyle(int side, int borderStyle)
    {
        boolean change = false;
        // The style must be in 0 to 7. It is checked before the side, so a bad style returns
        // without marking any side used.
        if (borderStyle < 0 || borderStyle > 7)
        {
            if (_getErrorHandler() != null) _getErrorHandler().log("invalid input borderStyle", this.getClass().getName(), "setBorderStyle(int side,int borderStyle)");
            return;
        }
        if ((side & 0xf) == 0)
        {
            if (_getErrorHandler() != null) _getErrorHandler().log("invalid input side", this.getClass().getName(), "setBorderStyle(int side,Style borderStyle)");
            return;
        }
        setBorderStyleUsed(side,true);
        int Bottom = m_borderBottomStyle;
        int Left = m_borderLeftStyle;
        int Right = m_borderRightStyle;
        int Top = m_borderTopStyle;
        if (((side & 1) != 0) && (m_borderTopStyle != borderStyle))
        {
            m_borderTopStyle = borderStyle;
            change = true;
        }
        if (((side & 2) != 0) && (m_borderLeftStyle != borderStyle))
        {
            m_borderLeftStyle = borderStyle;
            change = true;
        }
        if (((side & 4) != 0) && (m_borderBottomStyle != borderStyle))
        {
            m_borderBottomStyle = borderStyle;
            change = true;
        }
        if (((side & 8) != 0) && (m_borderRightStyle != borderStyle))
        {
            m_borderRightStyle = borderStyle;
            change = true;
        }

        if (change)
        {
            setBorder();
            // Change events for styles use ids 1, 3, 4 and 5, which have no link to the style
            // used-flag bits.
            if (Bottom != m_borderBottomStyle && m_bUseCallback && (m_vsCallback != null))
                ((ViewStyleCallback)m_vsCallback).styleChanged(1, "BorderBottomStyle", new Integer (Bottom), new Integer (m_borderBottomStyle));
            if (Left != m_borderLeftStyle && m_bUseCallback && (m_vsCallback != null))
                ((ViewStyleCallback)m_vsCallback).styleChanged(3, "BorderLeftStyle", new Integer (Left), new Integer (m_borderLeftStyle));
            if (Right != m_borderRightStyle && m_bUseCallback && (m_vsCallback != null))
                ((ViewStyleCallback)m_vsCallback).styleChanged(4, "BorderRightStyle", new Integer (Right), new Integer (m_borderRightStyle));
            if (Top != m_borderTopStyle && m_bUseCallback && (m_vsCallback != null))
                ((ViewStyleCallback)m_vsCallback).styleChanged(5, "BorderTopStyle", new Integer (Top), new Integer (m_borderTopStyle));
        }

    }

    /**
     * There is no all-sides case here. Side 15 returns the top style like any mask that includes
     * bit 1.
     */
    public int getBorderStyle(int side)
    {
        if ((side & 0xf) == 0)
        {
            if (_getErrorHandler() != null) _getErrorHandler().log("invalid input side", this.getClass().getName(), "getBorderStyle(int side)");
            return m_borderTopStyle;
        }
        if ((side & 1) != 0)
            return m_borderTopStyle;
        if ((side & 2) != 0)
            return m_borderLeftStyle;
        if ((side & 4) != 0)
            return m_borderBottomStyle;
        if ((side & 8) != 0)
            return m_borderRightStyle;
        return m_borderTopStyle;
    }

    public boolean isBorderStyleUsed(int side)
    {
        if ((side & 0xf) == 0)
        {
            if (_getErrorHandler() != null) _getErrorHandler().log("invalid input side", this.getClass().getName(), "isBorderStyleUsed(int side)");
            return m_propertyUsedFlags.get(12);
        }
        if ((side & 1) != 0)
            return m_propertyUsedFlags.get(12);
        if ((side & 2) != 0)
            return m_propertyUsedFlags.get(10);
        if ((side & 4) != 0)
            return m_propertyUsedFlags.get(13);
        if ((side & 8) != 0)
            return m_propertyUsedFlags.get(11);
        return m_propertyUsedFlags.get(12);
    }

    /**
     * Side bits map to used flags as 1 to 12, 2 to 10, 4 to 13 and 8 to 11. isBorderStyleUsed must
     * read the same bits, so change both together.
     */
    public void setBorderStyleUsed(int side, boolean used)
    {
        if ((side & 0xf) == 0)
        {
            if (_getErrorHandler() != null) _getErrorHandler().log("invalid input side", this.getClass().getName(), "setBorderStyleUsed(int side,boolean used)");
            return;
        }
        if ((side & 1) != 0)
        {
            if(used)
                m_propertyUsedFlags.set(12);
            else
                m_propertyUsedFlags.clear(12);
        }
        if ((side & 2) != 0)
        {
            if(used)
                m_propertyUsedFlags.set(10);
            else
                m_propertyUsedFlags.clear(10);
        }
        if ((side & 4) != 0)
        {
            if(used)
                m_propertyUsedFlags.set(13);
            else
                m_propertyUsedFlags.clear(13);
        }
        if ((side & 8) != 0)
        {
            if(used)
                m_propertyUsedFlags.set(11);
            else
                m_propertyUsedFlags.clear(11);
        }
    }

    /**
     * A null font is logged and ignored and marks nothing as used. Otherwise the name, size, bold
     * and italic parts are copied out one by one before m_font is cleared.
     */
    public void setFont(Font font)
    {
        if (font == null)
        {
            if (_getErrorHandler() != null) _getErrorHandler().log("invalid font", this.getClass().toString(), "setFont");
            return;
        }
        setFontUsed(true);

       if (m_font != font)
        {
            Font font_old = m_font;
            setFontName(font.getName());
            setFontSize(font.getSize());
            setFontBold(font.isBold());
            setFontItalic(font.isItalic());
            // m_font is left null, not set to the new font. A later call therefore passes the
            // reference check for any font. The old value sent to the callback is whatever m_font
            // held, which is null after this method has run once.
            m_font = null;
            if (m_bUseCallback && (m_vsCallback != null))
                ((ViewStyleCallback)m_vsCallback).styleChanged(8, "Font", font_old, font );
        }
    }

    }
