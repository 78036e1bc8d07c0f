package oracle.dss.dataView.managers;

import java.awt.Color;
import java.io.Serializable;
import oracle.bali.ewt.graphics.Appearance;
import oracle.dss.dataView.DataviewUtils;
import oracle.dss.rules.MergeableXML;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * ViewStyle is a subclass of {@link Appearance}.  It represents elements such as 
   background, foreground, width, font name, font size, horizontal and vertical 
   alignment, and so on.
 */
public class ViewStyle extends Appearance implements MergeableXML, Serializable, Cloneable
{
  /**
   * Reads style values from the node in two passes: first the values themselves, then the explicit
   * "...Used" flags, so a flag stored in the XML always wins over whatever the value setters did
   * to it. A property absent from the node leaves the current value and flag unchanged. Always
   * returns true; missing properties are not treated as errors.
   */
  public boolean setXML(ObjectNode node, String version, int type)
  {
    // For XML older than 2.2.0.11, setting a value also marks it as used;
    // for newer XML the previous "used" state is kept.
    boolean oldVersion = DataviewUtils.compareXMLVersions(version, "2.2.0.11") < 0;
    // The node must be a BaseObjectNode or this cast throws ClassCastException. A null node throws
    // NullPointerException here.
    PropertyNode propertynode = ((BaseObjectNode)node).getProperty("background");
    if (propertynode != null)
    {
      // Snapshot the flag before the setter runs, since the setter may change it. For newer XML
      // the snapshot is written back only when the setter actually changed it. Every block below
      // repeats this snapshot, set and restore pattern.
      boolean backgroundUsed = isBackgroundUsed();
      String value = propertynode.getValueAsString();
      // An empty string clears the background to null rather than parsing a color. Only background
      // and editBackground accept an empty value; the other colors pass the string straight to
      // hexStringToInt.
      if (value.equals(""))
        setBackground(null);
      else
        setBackground(new Color(hexStringToInt(value)));
      // For older XML the flag is left as the setter made it.
      if ((!oldVersion) && (backgroundUsed != isBackgroundUsed()))
        setBackgroundUsed(backgroundUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("foreground");
    if (propertynode != null)
    {
      boolean foregroundUsed = isForegroundUsed();
      // Unlike background, an empty string is not special-cased here.
      setForeground(new Color(hexStringToInt(propertynode.getValueAsString())));
      if ((!oldVersion) && (foregroundUsed != isForegroundUsed()))
        setForegroundUsed(foregroundUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("selectBackground");
    if (propertynode != null)
    {
      boolean selectBackgroundUsed = isSelectBackgroundUsed();
      setSelectBackground(new Color(hexStringToInt(propertynode.getValueAsString())));
      if ((!oldVersion) && (selectBackgroundUsed != isSelectBackgroundUsed()))
        setSelectBackgroundUsed(selectBackgroundUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("selectForeground");
    if (propertynode != null)
    {
      boolean selectForegroundUsed = isSelectForegroundUsed();
      setSelectForeground(new Color(hexStringToInt(propertynode.getValueAsString())));
      if ((!oldVersion) && (selectForegroundUsed != isSelectForegroundUsed()))
        setSelectForegroundUsed(selectForegroundUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("horizontalAlignment");
    if (propertynode != null)
    {
      boolean horizontalAlignmentUsed = isHorizontalAlignmentUsed();
      String alignment = propertynode.getValueAsString();
      // Matching is case-sensitive (String.equals). An unrecognized string, such as "left" or
      // "TRAILING", sets nothing, and since the flag is restored, the style is left untouched.
      if (alignment.equals("LEFT"))
        setHorizontalAlignment(2);
      else
      if (alignment.equals("CENTER"))
        setHorizontalAlignment(0);
      else
      if (alignment.equals("RIGHT"))
        setHorizontalAlignment(4);
      else
      if (alignment.equals("LEADING"))
        setHorizontalAlignment(10);
      if ((!oldVersion) && (horizontalAlignmentUsed != isHorizontalAlignmentUsed()))
        setHorizontalAlignmentUsed(horizontalAlignmentUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("verticalAlignment");
    if (propertynode != null)
    {
      boolean verticalAlignmentUsed = isVerticalAlignmentUsed();
      String alignment = propertynode.getValueAsString();
      // Only TOP, CENTER and BOTTOM are recognized, case-sensitively; any other value leaves the
      // vertical alignment unchanged.
      if (alignment.equals("TOP"))
        setVerticalAlignment(1);
      else
      if (alignment.equals("CENTER"))
        setVerticalAlignment(0);
      else
      if (alignment.equals("BOTTOM"))
        setVerticalAlignment(3);
      if ((!oldVersion) && (verticalAlignmentUsed != isVerticalAlignmentUsed()))
        setVerticalAlignmentUsed(verticalAlignmentUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("underline");
    if (propertynode != null)
    {
      boolean underlineUsed = isUnderlineUsed();
      setUnderline(propertynode.getValueAsBoolean());
      if ((!oldVersion) && (underlineUsed != isUnderlineUsed()))
        setUnderlineUsed(underlineUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("doubleUnderline");
    if (propertynode != null)
    {
      boolean doubleUnderlineUsed = isDoubleUnderlineUsed();
      setDoubleUnderline(propertynode.getValueAsBoolean());
      if ((!oldVersion) && (doubleUnderlineUsed != isDoubleUnderlineUsed()))
        setDoubleUnderlineUsed(doubleUnderlineUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("strikeThrough");
    if (propertynode != null)
    {
      boolean strikeThroughUsed = isStrikeThroughUsed();
      setStrikeThrough(propertynode.getValueAsBoolean());
      if ((!oldVersion) && (strikeThroughUsed != isStrikeThroughUsed()))
        setStrikeThroughUsed(strikeThroughUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("wordWrapEnabled");
    if (propertynode != null)
    {
      boolean wordWrapEnabledUsed = isWordWrapEnabledUsed();
      setWordWrapEnabled(propertynode.getValueAsBoolean());
      if ((!oldVersion) && (wordWrapEnabledUsed != isWordWrapEnabledUsed()))
        setWordWrapEnabledUsed(wordWrapEnabledUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderColor");
    if (propertynode != null)
    {
      // The unsuffixed borderColor uses code 15, which is the sum of the side codes 1, 2, 4 and 8
      // used by the per-side properties below. The per-side properties are applied after this one,
      // so their values are set later than any value set here.
      boolean borderColorUsed = isBorderColorUsed(15);
      setBorderColor(15, new Color(hexStringToInt(propertynode.getValueAsString())));
      if ((!oldVersion) && (borderColorUsed != isBorderColorUsed(15)))
        setBorderColorUsed(15, borderColorUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderWidth");
    if (propertynode != null)
    {
      // Code 15 here pairs with the per-side borderLeftWidth/RightWidth/TopWidth/BottomWidth
      // blocks below, which use 2, 8, 1 and 4 and run after this one.
      boolean borderWidthUsed = isBorderWidthUsed(15);
      // The value is used as read, with no range check here.
      setBorderWidth(15, propertynode.getValueAsInteger());
      if ((!oldVersion) && (borderWidthUsed != isBorderWidthUsed(15)))
        setBorderWidthUsed(15, borderWidthUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderLeftStyle");
    if (propertynode != null)
    {
      // Side codes follow the property names: left is 2, right is 8, top is 1 and bottom is 4. The
      // same codes are used for color, width and their "...Used" flags.
      boolean borderStyleUsed = isBorderStyleUsed(2);
      // The raw style string is handed to applyStyleFromNode together with the side code.
      // Interpreting the string is left to that method.
      applyStyleFromNode(2, propertynode.getValueAsString());
      if ((!oldVersion) && (borderStyleUsed != isBorderStyleUsed(2)))
        setBorderStyleUsed(2, borderStyleUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderRightStyle");
    if (propertynode != null)
    {
      boolean borderStyleUsed = isBorderStyleUsed(8);
      applyStyleFromNode(8, propertynode.getValueAsString());
      if ((!oldVersion) && (borderStyleUsed != isBorderStyleUsed(8)))
        setBorderStyleUsed(8, borderStyleUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderTopStyle");
    if (propertynode != null)
    {
      boolean borderStyleUsed = isBorderStyleUsed(1);
      applyStyleFromNode(1, propertynode.getValueAsString());
      if ((!oldVersion) && (borderStyleUsed != isBorderStyleUsed(1)))
        setBorderStyleUsed(1, borderStyleUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderBottomStyle");
    if (propertynode != null)
    {
      boolean borderStyleUsed = isBorderStyleUsed(4);
      applyStyleFromNode(4, propertynode.getValueAsString());
      if ((!oldVersion) && (borderStyleUsed != isBorderStyleUsed(4)))
        setBorderStyleUsed(4, borderStyleUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderLeftColor");
    if (propertynode != null)
    {
      boolean borderColorUsed = isBorderColorUsed(2);
      setBorderColor(2, new Color(hexStringToInt(propertynode.getValueAsString())));
      if ((!oldVersion) && (borderColorUsed != isBorderColorUsed(2)))
        setBorderColorUsed(2, borderColorUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderRightColor");
    if (propertynode != null)
    {
      boolean borderColorUsed = isBorderColorUsed(8);
      setBorderColor(8, new Color(hexStringToInt(propertynode.getValueAsString())));
      if ((!oldVersion) && (borderColorUsed != isBorderColorUsed(8)))
        setBorderColorUsed(8, borderColorUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderTopColor");
    if (propertynode != null)
    {
      boolean borderColorUsed = isBorderColorUsed(1);
      setBorderColor(1, new Color(hexStringToInt(propertynode.getValueAsString())));
      if ((!oldVersion) && (borderColorUsed != isBorderColorUsed(1)))
        setBorderColorUsed(1, borderColorUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderBottomColor");
    if (propertynode != null)
    {
      boolean borderColorUsed = isBorderColorUsed(4);
      setBorderColor(4, new Color(hexStringToInt(propertynode.getValueAsString())));
      if ((!oldVersion) && (borderColorUsed != isBorderColorUsed(4)))
        setBorderColorUsed(4, borderColorUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderLeftWidth");
    if (propertynode != null)
    {
      boolean borderWidthUsed = isBorderWidthUsed(2);
      setBorderWidth(2, propertynode.getValueAsInteger());
      if ((!oldVersion) && (borderWidthUsed != isBorderWidthUsed(2)))
        setBorderWidthUsed(2, borderWidthUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderRightWidth");
    if (propertynode != null)
    {
      boolean borderWidthUsed = isBorderWidthUsed(8);
      setBorderWidth(8, propertynode.getValueAsInteger());
      if ((!oldVersion) && (borderWidthUsed != isBorderWidthUsed(8)))
        setBorderWidthUsed(8, borderWidthUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderTopWidth");
    if (propertynode != null)
    {
      boolean borderWidthUsed = isBorderWidthUsed(1);
      setBorderWidth(1, propertynode.getValueAsInteger());
      if ((!oldVersion) && (borderWidthUsed != isBorderWidthUsed(1)))
        setBorderWidthUsed(1, borderWidthUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderBottomWidth");
    if (propertynode != null)
    {
      boolean borderWidthUsed = isBorderWidthUsed(4);
      setBorderWidth(4, propertynode.getValueAsInteger());
      if ((!oldVersion) && (borderWidthUsed != isBorderWidthUsed(4)))
        setBorderWidthUsed(4, borderWidthUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("fontName");
    if (propertynode != null)
    {
      boolean fontNameUsed = isFontNameUsed();
      setFontName(propertynode.getValueAsString());
      if ((!oldVersion) && (fontNameUsed != isFontNameUsed()))
        setFontNameUsed(fontNameUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("fontSize");
    if (propertynode != null)
    {
      boolean fontSizeUsed = isFontSizeUsed();
      setFontSize(propertynode.getValueAsInteger());
      if ((!oldVersion) && (fontSizeUsed != isFontSizeUsed()))
        setFontSizeUsed(fontSizeUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("fontBold");
    if (propertynode != null)
    {
      boolean fontBoldUsed = isFontBoldUsed();
      setFontBold(propertynode.getValueAsBoolean());
      if ((!oldVersion) && (fontBoldUsed != isFontBoldUsed()))
        setFontBoldUsed(fontBoldUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("fontItalic");
    if (propertynode != null)
    {
      boolean fontItalicUsed = isFontItalicUsed();
      setFontItalic(propertynode.getValueAsBoolean());
      if ((!oldVersion) && (fontItalicUsed != isFontItalicUsed()))
        setFontItalicUsed(fontItalicUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("graphicImageIndex");
    if (propertynode != null)
    {
      boolean graphicImageIndexUsed = isGraphicImageIndexUsed();
      setGraphicImageIndex(propertynode.getValueAsInteger());
      if ((!oldVersion) && (graphicImageIndexUsed != isGraphicImageIndexUsed()))
        setGraphicImageIndexUsed(graphicImageIndexUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("graphicImageTooltip");
    if (propertynode != null)
    {
      boolean graphicImageTooltipUsed = isGraphicImageTooltipUsed();
      setGraphicImageTooltip(propertynode.getValueAsString());
      if ((!oldVersion) && (graphicImageTooltipUsed != isGraphicImageTooltipUsed()))
        setGraphicImageTooltipUsed(graphicImageTooltipUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("cellEditStyle");
    if (propertynode != null)
    {
      boolean cellEditStyleUsed = isCellEditStyleUsed();
      // The stored text is converted to the int form that setCellEditStyle takes.
      setCellEditStyle(convertCellEditStyleStringToInt(propertynode.getValueAsString()));
      if ((!oldVersion) && (cellEditStyleUsed != isCellEditStyleUsed()))
        setCellEditStyleUsed(cellEditStyleUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("editBackground");
    if (propertynode != null)
    {
      boolean editBackgroundUsed = isEditBackgroundUsed();
      // Same rule as background: an empty string stores null instead of a parsed color.
      if (propertynode.getValueAsString().equals(""))
        setEditBackground(null);
      else
        setEditBackground(new Color(hexStringToInt(propertynode.getValueAsString())));
      if ((!oldVersion) && (editBackgroundUsed != isEditBackgroundUsed()))
        setEditBackgroundUsed(editBackgroundUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("editForeground");
    if (propertynode != null)
    {
      boolean editForegroundUsed = isEditForegroundUsed();
      setEditForeground(new Color(hexStringToInt(propertynode.getValueAsString())));
      if ((!oldVersion) && (editForegroundUsed != isEditForegroundUsed()))
        setEditForegroundUsed(editForegroundUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("graphicBarColor");
    if (propertynode != null)
    {
      boolean graphicBarColorUsed = isGraphicBarColorUsed();
      setGraphicBarColor(new Color(hexStringToInt(propertynode.getValueAsString())));
      if ((!oldVersion) && (graphicBarColorUsed != isGraphicBarColorUsed()))
        setGraphicBarColorUsed(graphicBarColorUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("graphicBarVisible");
    if (propertynode != null)
    {
      boolean graphicBarVisibleUsed = isGraphicBarVisibleUsed();
      setGraphicBarVisible(propertynode.getValueAsBoolean());
      if ((!oldVersion) && (graphicBarVisibleUsed != isGraphicBarVisibleUsed()))
        setGraphicBarVisibleUsed(graphicBarVisibleUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("hPageBreak");
    if (propertynode != null)
    {
      boolean hPageBreakUsed = isHPageBreakUsed();
      setHPageBreak(propertynode.getValueAsBoolean());
      if ((!oldVersion) && (hPageBreakUsed != isHPageBreakUsed()))
        setHPageBreakUsed(hPageBreakUsed);
    }
    propertynode = ((BaseObjectNode)node).getProperty("vPageBreak");
    if (propertynode != null)
    {
      boolean vPageBreakUsed = isVPageBreakUsed();
      setVPageBreak(propertynode.getValueAsBoolean());
      if ((!oldVersion) && (vPageBreakUsed != isVPageBreakUsed()))
        setVPageBreakUsed(vPageBreakUsed);
    }



    // Second pass: explicit "...Used" properties, applied for every XML version. It must stay
    // after the value pass, because the value setters may change the flags and would otherwise
    // overwrite what the XML states.
    propertynode = ((BaseObjectNode)node).getProperty("backgroundUsed");
    if (propertynode != null)
    {
      setBackgroundUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("foregroundUsed");
    if (propertynode != null)
    {
      setForegroundUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("selectBackgroundUsed");
    if (propertynode != null)
    {
      setSelectBackgroundUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("selectForegroundUsed");
    if (propertynode != null)
    {
      setSelectForegroundUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("horizontalAlignmentUsed");
    if (propertynode != null)
    {
      setHorizontalAlignmentUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("verticalAlignmentUsed");
    if (propertynode != null)
    {
      setVerticalAlignmentUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("underlineUsed");
    if (propertynode != null)
    {
      setUnderlineUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("doubleUnderlineUsed");
    if (propertynode != null)
    {
      setDoubleUnderlineUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("strikeThroughUsed");
    if (propertynode != null)
    {
      setStrikeThroughUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("wordWrapEnabledUsed");
    if (propertynode != null)
    {
      setWordWrapEnabledUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderColorUsed");
    if (propertynode != null)
    {
      // Code 15 is applied before the per-side flags, so any per-side "...Used" flag in the XML is
      // set after this one.
      setBorderColorUsed(15, propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderWidthUsed");
    if (propertynode != null)
    {
      setBorderWidthUsed(15, propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderLeftStyleUsed");
    if (propertynode != null)
    {
      setBorderStyleUsed(2, propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderRightStyleUsed");
    if (propertynode != null)
    {
      setBorderStyleUsed(8, propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderTopStyleUsed");
    if (propertynode != null)
    {
      setBorderStyleUsed(1, propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderBottomStyleUsed");
    if (propertynode != null)
    {
      setBorderStyleUsed(4, propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderLeftColorUsed");
    if (propertynode != null)
    {
      setBorderColorUsed(2, propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderRightColorUsed");
    if (propertynode != null)
    {
      setBorderColorUsed(8, propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderTopColorUsed");
    if (propertynode != null)
    {
      setBorderColorUsed(1, propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderBottomColorUsed");
    if (propertynode != null)
    {
      setBorderColorUsed(4, propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderLeftWidthUsed");
    if (propertynode != null)
    {
      setBorderWidthUsed(2, propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderRightWidthUsed");
    if (propertynode != null)
    {
      setBorderWidthUsed(8, propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderTopWidthUsed");
    if (propertynode != null)
    {
      setBorderWidthUsed(1, propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("borderBottomWidthUsed");
    if (propertynode != null)
    {
      setBorderWidthUsed(4, propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("fontNameUsed");
    if (propertynode != null)
    {
      setFontNameUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("fontSizeUsed");
    if (propertynode != null)
    {
      setFontSizeUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("fontBoldUsed");
    if (propertynode != null)
    {
      setFontBoldUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("fontItalicUsed");
    if (propertynode != null)
    {
      setFontItalicUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("graphicImageIndexUsed");
    if (propertynode != null)
    {
      setGraphicImageIndexUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("graphicImageTooltipUsed");
    if (propertynode != null)
    {
      setGraphicImageTooltipUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("cellEditStyleUsed");
    if (propertynode != null)
    {
      setCellEditStyleUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("editBackgroundUsed");
    if (propertynode != null)
    {
      setEditBackgroundUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("editForegroundUsed");
    if (propertynode != null)
    {
      setEditForegroundUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("graphicBarColorUsed");
    if (propertynode != null)
    {
      setGraphicBarColorUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("graphicBarVisibleUsed");
    if (propertynode != null)
    {
      setGraphicBarVisibleUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("hPageBreakUsed");
    if (propertynode != null)
    {
      setHPageBreakUsed(propertynode.getValueAsBoolean());
    }
    propertynode = ((BaseObjectNode)node).getProperty("vPageBreakUsed");
    if (propertynode != null)
    {
      setVPageBreakUsed(propertynode.getValueAsBoolean());
    }

    // Reaching here means every present property was applied. Parse failures in the helpers would
    // surface as exceptions, not as a false return.
    return true;
  }
}
