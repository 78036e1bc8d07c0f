package oracle.dss.thin.laf.browser.dataView;

import java.awt.Color;
import java.awt.Font;
import java.util.Enumeration;

import javax.swing.SwingConstants;

import oracle.cabo.style.CSSStyle;
import oracle.cabo.style.Style;
import oracle.cabo.style.util.CSSUtils;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.ImageBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.dss.dataView.BaseTitleAttributes;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.thin.beans.FileUtils;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;

/************************************************************************
 * This DataviewRenderer class provides helper methods for dataview
 * specific rendering: inline styles from ViewStyle objects, titles,
 * layout of view controls and inline messages.*/

public class DataviewRenderer
{
  // warning, info, and error images:
  protected final static String _INFO_IMAGE = "info.gif";
  protected final static String _WARNING_IMAGE = "warning.gif";
  protected final static String _ERROR_IMAGE = "error.gif";


  /** Returns an inline style for text, cell, view or any combination
   * of the above.
   * @param props the ViewStyle
   * @param genText the generic text flag
   * @param genCell the generic cell flag
   * @param genPg the generic page flag
   */
  public static CSSStyle generateInlineStyle(ViewStyle props,
   boolean genText, boolean genCell, boolean genPg, String fontFamilyFallback)
  {
    // Stays false unless some property is written, so an empty style comes back as null instead of
    // an empty CSSStyle.
    boolean didAttrs = false;

    if (props == null)
    {
      return null;
    }

    CSSStyle cssStyle = new CSSStyle();

    if (genText)
    {
      // do text properties if applicable:

      if (props.isFontNameUsed())
      {
        // A null mapping means the font has no HTML equivalent on this page type, so font-family
        // is left out.
        String mappedFontName = getFontFamily(props.getFontName(),
         genPg, fontFamilyFallback);

        if (mappedFontName != null)
        {
          // if we have a mapped font, set it:

          didAttrs = true;

          cssStyle.setProperty("font-family", mappedFontName);
        }
      }

      if (props.isFontSizeUsed())
      {
        // Sizes of zero or less are skipped, as if font size were not used.
        if (props.getFontSize() > 0)
        {
          didAttrs = true;

          cssStyle.setProperty("font-size",
           new StringBuffer().append(Integer.toString(props.getFontSize()))
            .append("pt").toString());
        }
      }

      // Italic and bold write "normal" when their flag is used but off, so they can override an
      // inherited style.
      if (props.isFontItalicUsed())
      {
        didAttrs = true;

        if (props.isFontItalic())
        {
          cssStyle.setProperty("font-style", "italic");
        }
        else
        {
          cssStyle.setProperty("font-style", "normal");
        }
      }

      if (props.isFontBoldUsed())
      {
        didAttrs = true;

        if (props.isFontBold())
        {
          cssStyle.setProperty("font-weight", "bold");
        }
        else
        {
          cssStyle.setProperty("font-weight", "normal");
        }
      }

      // When underline or strike-through is used but both are false, nothing is written, so an
      // inherited decoration is not cleared.
      if (props.isUnderlineUsed() || props.isStrikeThroughUsed())
      {
        boolean tmpUl = false;
        boolean tmpSth = false;

        // this output block controls whether or not the out-going CSS
        // text decoration style will receive "line through text" and/or
        // "underlined" text.

        if (props.isUnderlineUsed())
        {
          if(props.isUnderline())
          {
            tmpUl = true;
          }
        }

        if (props.isStrikeThroughUsed())
        {
          if(props.isStrikeThrough())
          {
            tmpSth = true;
          }
        }

        if (tmpUl && tmpSth)
        {
          // we have both so let's set it:

          didAttrs = true;

          cssStyle.setProperty("text-decoration",
           "underline line-through");
        }
        else if (tmpUl)
        {
          // we have ONLY underline so we will set it and
          // override anything else:

          didAttrs = true;

          cssStyle.setProperty("text-decoration", "underline");
        }
        else if (tmpSth)
        {
          // we get here if we ONLY have line-through text.  Again,
          // we will override anything else:

          didAttrs = true;

          cssStyle.setProperty("text-decoration", "line-through");
        }
      }

      if (props.isHorizontalAlignmentUsed())
      {
        // Alignment values other than CENTER, LEFT and RIGHT add nothing and do not set didAttrs.
        switch (props.getHorizontalAlignment())
        {
          case SwingConstants.CENTER:
             didAttrs = true;

             cssStyle.setProperty("text-align", "center");
          break;

          case SwingConstants.LEFT:
             didAttrs = true;

             cssStyle.setProperty("text-align", "left");
          break;

          case SwingConstants.RIGHT:
             didAttrs = true;

             cssStyle.setProperty("text-align", "right");
          break;
        }
      }

      if (props.isForegroundUsed())
      {
        Color newColor = props.getForeground();

        if ( newColor != null )
        {
          didAttrs = true;

          cssStyle.setProperty("color",
            CSSUtils.getColorValue(newColor));
        }
      }
    }

    // do cell properties if appropriate:
    if (genCell)
    {
      if (props.isBackgroundUsed())
      {
        Color newColor = props.getBackground();

        if ( newColor != null)
        {
          didAttrs = true;

          cssStyle.setProperty("background-color",
            CSSUtils.getColorValue(newColor));
        }
      }

      if (props.isVerticalAlignmentUsed())
      {
        switch (props.getVerticalAlignment())
        {
          case SwingConstants.CENTER:
             didAttrs = true;

             cssStyle.setProperty("vertical-align", "middle");
          break;

          case SwingConstants.TOP:
             didAttrs = true;

             cssStyle.setProperty("vertical-align", "top");
          break;

          case SwingConstants.BOTTOM:
             didAttrs = true;

             cssStyle.setProperty("vertical-align", "bottom");
          break;
        }
      }
    }

    if (didAttrs)
    {
      // we have a non-empty style so return:

      return cssStyle;
    }
    else
    {
      // either we set nothing or everything is in the default state so
      // we reset to inherit from parent

      return null;
    }
  }

  /** Generates an inline style for Netscape text styles (subset)
   * @param props - the ViewStyle.
   */
  public static CSSStyle generateNetscapeTextStyle(ViewStyle props,
   boolean isGenericPage, String fontFamilyFallback)
  {
    // Only text properties are produced; cell properties such as background and vertical alignment
    // are always left out.
    return generateInlineStyle(props, true, false, isGenericPage,
     fontFamilyFallback);
  }

  /** Generates an inline style for IE text styles (subset)
   * @param props - the ViewStyle.
   */
  public static CSSStyle generateIETextStyle(ViewStyle props)
  {
    // Returns a style only when vertical alignment is used, and never sets text properties. An
    // unmatched alignment value gives an empty style rather than null.
    if (props == null)
    {
      return null;
    }

    CSSStyle cssStyle = null;

    if (props.isVerticalAlignmentUsed())
    {
      cssStyle = new CSSStyle();

      switch (props.getVerticalAlignment())
      {
        case SwingConstants.CENTER:
           cssStyle.setProperty("vertical-align", "middle");
        break;

        case SwingConstants.TOP:
           cssStyle.setProperty("vertical-align", "top");
        break;

        case SwingConstants.BOTTOM:
           cssStyle.setProperty("vertical-align", "bottom");
        break;
      }
    }

    return cssStyle;
  }

  /** Generates an inline style by merging two styles (flows the results
   * of the passed in style over the base style)
   * @param props - the inline style.
   * @param initStyle - the base, or not inline, style.
   */
  public static CSSStyle mergeInlineStyles(Style props,
   Style initStyle)
  {
    // didAttrs is never read; the result is null when props has no properties.
    boolean didAttrs = false;

    if (props == null)
    {
      return null;
    }

    CSSStyle resultStyle = null;

    Enumeration enumeration = props.getPropertyNames();

    if ( enumeration.hasMoreElements() )
    {
      // The base style is copied, not changed. Properties from props then overwrite any matching
      // names, so on a conflict the inline value wins.
      resultStyle = copyStyle(initStyle);

      while (enumeration.hasMoreElements())
      {
        String theName = (String)enumeration.nextElement();

        resultStyle.setProperty(theName, props.getProperty(theName));
      }

    }

    return resultStyle;
  }

  /** Copies all of the attributes in a style to a new
   * object.
   * @param sourceStyle - the style to copy values from.
   */
  public static CSSStyle copyStyle(Style sourceStyle)
  {
    CSSStyle initialStyle = new CSSStyle();

    // sourceStyle must be non-null; a null value causes a NullPointerException here.
    Enumeration enumeration = sourceStyle.getPropertyNames();

    while (enumeration.hasMoreElements())
    {
      String theName = (String)enumeration.nextElement();

      initialStyle.setProperty(theName, sourceStyle.getProperty(theName));
    }

    return initialStyle;
  }

  /** Returns the HTML font family, with the fallback family appended (if any)
   * @param fontName - the font name to look up and map.
   */
  public static String getFontFamily(String fontName,
   boolean isGenericPage, String fontFamilyFallback)
  {
    String mappedFontName = mapJavaFontToHTMLFont(fontName,
     isGenericPage);

    // The fallback is added only to a mapped name. For example, "serif" on a generic page with
    // fallback "Arial" gives "serif,Arial".
    if (mappedFontName != null)
    {
      // use fallback:

      if ((fontFamilyFallback != null) &&
       (fontFamilyFallback.length() != 0))
      {
        mappedFontName = new StringBuffer().append(mappedFontName).
         append(",").append(fontFamilyFallback).toString();
      }
    }

    return mappedFontName;
  }

  /** Maps a Java font name to an HTML font type
   * @param inFontName - the font name to map.
   */
  public static String mapJavaFontToHTMLFont(String inFontName,
   boolean isGenericPage)
  {
    // inFontName must be non-null, because equalsIgnoreCase is called on it.
    String result;

    // hand-code well-known strings:

    if (inFontName.equalsIgnoreCase("serif"))
    {
      result = "serif";
    }
    else if (inFontName.equalsIgnoreCase("dialog"))
    {
      result = "sans-serif";
    }
    else if (inFontName.equalsIgnoreCase("dialoginput"))
    {
      result = "monospace";
    }
    else if (inFontName.equalsIgnoreCase("sansserif"))
    {
      result = "sans-serif";
    }
    else if (inFontName.equalsIgnoreCase("monospaced"))
    {
      result = "monospace";
    }
    else
    {
      // we default to the input name:

      return inFontName;
    }

    // For logical Java fonts, an HTML generic family is used only on a generic page; otherwise
    // null tells callers to leave font-family out.
    if (isGenericPage)
    {
      return result;
    }
    else
    {
      return null;
    }
  }

  /** Return a title text cell for viewing.
   * @param titleAttrs - the attributes to use for the cell
   * @param isGenericPage - is this a generic page (important for
   * font).
   * @param fontFamilyFallback
   */
  public static StyledTextBean getTitleText(BaseTitleAttributes titleAttrs,
   boolean isGenericPage, String fontFamilyFallback)
  {
    StyledTextBean textObject = new StyledTextBean();
    textObject.setText(titleAttrs.getText());

    CSSStyle style = new CSSStyle();
    Font font = titleAttrs.getFont();

    String fontName = getFontFamily(font.getName(), isGenericPage,
     fontFamilyFallback);

    if (fontName != null)
    {
      style.setProperty("font-family", fontName);
    }

    // The font size is written whatever its value, unlike generateInlineStyle, which skips sizes
    // of zero or less.
    style.setProperty("font-size", Integer.toString(font.getSize())+"pt");

    // Only true values are written, so a non-italic, non-bold title inherits those properties from
    // its parent.
    if (font.isItalic())
    {
      style.setProperty("font-style", "italic");
    }

    if (font.isBold())
    {
      style.setProperty("font-weight", "bold");
    }

    if (titleAttrs.isUnderline())
    {
      style.setProperty("text-decoration", "underline");
    }

    // set the foreground to the specified color:

    if ( titleAttrs.isForegroundUsed() )
    {
      Color newColor = titleAttrs.getForeground();

      if ( newColor != null )
        style.setProperty("color", CSSUtils.getColorValue(newColor));
    }
    // apply styles:
    textObject.setInlineStyle(style);

    return (textObject);
  }

  /** Given a title attribute object, do the layout (or not) of that
   * data view object.
   * @param titleAttrs - the attributes to use for the layout
   * @param isGenericPage - is this a generic page (important for
   * font).
   * @param fontFamilyFallback
   * @param width - the width of the title table
   */
  public static TableLayoutBean getTitleTable(BaseTitleAttributes titleAttrs,
   boolean isGenericPage, String fontFamilyFallback, String width)
  {
    // Returns null when the title is not visible; callers must check for null before adding it.
    TableLayoutBean titleTableObject = null;

    if (titleAttrs.isVisible())
    {
      titleTableObject = new TableLayoutBean();

      RowLayoutBean titleRowObject = new RowLayoutBean();
      titleTableObject.addIndexedChild(titleRowObject);

      CellFormatBean titleCellObject = new CellFormatBean();
      titleRowObject.addIndexedChild(titleCellObject);

      // create the title text:

      StyledTextBean titleTextObject = getTitleText(titleAttrs,
       isGenericPage, fontFamilyFallback);

      titleCellObject.addIndexedChild(titleTextObject);

      if (titleAttrs.isBackgroundUsed())
      {
        Color newColor = titleAttrs.getBackground();

        if ( newColor != null)
        {
          CSSStyle style = new CSSStyle();
          style.setProperty("background-color", CSSUtils.getColorValue(newColor));
          titleCellObject.setInlineStyle(style);
        }
      }

      // set the cell alignment

      switch (titleAttrs.getHorizontalAlignment())
      {
        case SwingConstants.CENTER:
          titleCellObject.setHAlign("center");
        break;

        case SwingConstants.LEFT:
          titleCellObject.setHAlign("left");
        break;

        case SwingConstants.RIGHT:
          titleCellObject.setHAlign("right");
        break;
      }
      
      titleTableObject.setWidth(width);
    }

    return titleTableObject;
  }

  public static void layoutTopViewControls(ThinDataviewCommon viewBean, 
                                           MutableUINode node, UINode pageNavControls, 
                                           UINode axisNavControls, UINode drillHistory,
                                           UINode exportContext)
  {
    // does paging come first? (1 = top left)
    if (viewBean.getPagingControlPosition() == 1)
    {
      // layout page navigation controls top_left:
      if (pageNavControls != null)
      {
        layoutUINode(node, pageNavControls);
      }

      // layout axis navigation controls top_left
      if (axisNavControls != null)
      {
        layoutUINode(node, axisNavControls);
      }

      // layout clear separator if page nav or axis nav controls are not null
      if (pageNavControls != null || axisNavControls != null)
      {
        layoutClearSeparator(node, 5);
      }

      // layout drill history if not null
      if (drillHistory != null)
      {
        layoutUINode(node, drillHistory);
        layoutClearSeparator(node, 5);
      }

      // layout export context if not null
      if (exportContext != null)
      {
        layoutUINode(node, exportContext);
        layoutClearSeparator(node, 5);
      }
    }
    else
    {
      // layout drill history if not null
      if (drillHistory != null)
      {
        layoutUINode(node, drillHistory);
        layoutClearSeparator(node, 5);
      }

      // layout export context if not null
      if (exportContext != null)
      {
        layoutUINode(node, exportContext);
        layoutClearSeparator(node, 5);
      }

      // layout page navigation controls:
      if (pageNavControls != null)
      {
        layoutUINode(node, pageNavControls);
      }

      // layout axis navigation controls
      if (axisNavControls != null)
      {
        layoutUINode(node, axisNavControls);
      }

      // layout clear separator if page nav or axis nav controls are not null
      if (pageNavControls != null || axisNavControls != null)
      {
        layoutClearSeparator(node, 5);
      }
    }
  }

  public static void layoutUINode(MutableUINode parent, UINode layoutNode)
  {
    parent.addIndexedChild(layoutNode);
  }

  public static void layoutUINode(TableLayoutBean target, UINode layoutNode)
  {
    layoutUINode(target, layoutNode, null);
  }

  public static void layoutUINode(TableLayoutBean target, UINode layoutNode, String align)
  {
    if (layoutNode != null)
    {
      RowLayoutBean       layoutRow = new RowLayoutBean();

      if (align != null)
        layoutRow.setHAlign(align);

      CellFormatBean      layoutCell = createCellFormatBean(1, 1);
      // An empty headers value keeps the layout cell from being tied to any data header cell.
      layoutCell.setHeaders(""); // we don't know which header row
      layoutCell.addIndexedChild(layoutNode);

      layoutRow.addIndexedChild(layoutCell);
      target.addIndexedChild(layoutRow);
    }
  }

  public static void layoutClearSeparator(MutableUINode parent, int height)
  {
    // Spacer alternative

    SpacerBean verticalSpacer = new SpacerBean();
    verticalSpacer.setHeight(height);

    TableLayoutBean clearSeparatorTable = new TableLayoutBean();
    RowLayoutBean   clearSeparatorRow = new RowLayoutBean();

    clearSeparatorTable.addIndexedChild(clearSeparatorRow);
    clearSeparatorRow.addIndexedChild(verticalSpacer);
    parent.addIndexedChild(clearSeparatorTable);
  }

  public static void layoutClearSeparator(TableLayoutBean target, int height)
  {
    RowLayoutBean       clearSeparatorRow = new RowLayoutBean();

    CellFormatBean      clearSeparatorCell = createCellFormatBean(1, 1);
    clearSeparatorCell.setHeaders(""); // it's outside the headers
    clearSeparatorCell.addIndexedChild(new SpacerBean(1, height));

    clearSeparatorRow.addIndexedChild(clearSeparatorCell);
    target.addIndexedChild(clearSeparatorRow);
  }

  public static CellFormatBean createCellFormatBean(int colSpan, int rowSpan)
  {
    CellFormatBean cell = new CellFormatBean();

    // Spans of 1 or less leave the attribute unset, so the cell keeps its default single span.
    if (rowSpan>1)
      cell.setRowSpan(rowSpan);

    if (colSpan>1)
      cell.setColumnSpan(colSpan);

    return cell;
  }

  /**  Get inline message bean
   */
  public static MutableUINode getInlineMessage(RenderingContext context, ThinDataviewCommon viewBean)
  {
      String message = viewBean.getInlineMessage();
      String image = null;
      String textStyle = null;
      MutableUINode inlineMessageTable = null;
      // A message type other than 0, 1 or 2 leaves image and textStyle null, so the image URL ends
      // in "null".
      if (message != null)
      {
        // message types: 0 = error, 1 = warning, 2 = information
        if (viewBean.getInlineMessageType() == 0)
        {
          image = _ERROR_IMAGE;
          textStyle = "OraInlineErrorText";
        }
        else if (viewBean.getInlineMessageType() == 1)
        {
          image = _WARNING_IMAGE;
          textStyle = "OraInlineInfoText";
        }
        else if (viewBean.getInlineMessageType() == 2)
        {
          image = _INFO_IMAGE;
          textStyle = "OraInlineInfoText";
        }

        // layout table
        inlineMessageTable = new TableLayoutBean();

        // layout row
        RowLayoutBean inlineMessageRow = new RowLayoutBean();
        inlineMessageTable.addIndexedChild(inlineMessageRow);

        // layout the image
        BaseWebBean warnImage = new ImageBean(FileUtils.getImageBaseURI(context) +
                                                             image);
        // The message is also the image's short description, so it can be read even without the
        // image.
        warnImage.setShortDesc(message);
        inlineMessageRow.addIndexedChild(warnImage);

        // layout a spacer
        inlineMessageRow.addIndexedChild(new SpacerBean(5, 1));

        // message text
        BaseWebBean warnText = new StyledTextBean(message, textStyle);
        inlineMessageRow.addIndexedChild(warnText);

        // reset the message content
        viewBean.setInlineMessage(null);

      }
      return inlineMessageTable;
  }

}
