/*
 * Keeps the starting values every view shares as protected static final constants, most of them
 * read through public static getters, so views, their own default classes and the XML code compare
 * against one set of values. DataviewXML, for one, starts its drilling flag from d_drillingEnabled
 * and writes the flag only when a view's value differs from it. Nothing here changes at run time.
 */
package oracle.dss.dataView;

import java.awt.Color;

import javax.swing.SwingConstants;

/**
 * The initial and default values shared by every view: its titles, its paging control and its
 * names. The views' own default classes extend this one.
 */
public class DataviewDefaultValues
{
  /**
   * There is no state to set up, because every member is static; an instance only serves
   * subclasses and callers such as DataviewXML.initDefaults that take one as an argument.
   */
  public DataviewDefaultValues()
  {
  }

  /** Drilling is enabled by default. */
  protected static final boolean d_drillingEnabled = true;

  // names
  protected static final String d_name = "Dataview";
  protected static final String d_localName = "Dataview";
  /**
   * The description starts empty, and the local name repeats d_name.
   */
  protected static final String d_description = "";

  public static String getName()
  {
    return d_name;
  }

  public static String getLocalName()
  {
    return d_localName;
  }

  public static String getDescription()
  {
    return d_description;
  }

  // titles (title, subtitle, footnote): empty and so hidden until text is set
  protected static final String d_baseTitleText = "";
  protected static final boolean d_baseTitleVisible = false;
  protected static final boolean d_baseTitleUnderline = false;
  protected static final boolean d_baseTitleSelected = false;
  /**
   * SwingConstants.LEFT, which DataviewUtils.convertHorizAlignToEWT maps to
   * Appearance.JUSTIFY_LEFT.
   */
  protected static final int d_baseTitleHorzAlign = SwingConstants.LEFT;
  protected static final Color d_baseTitleBackground = Color.white;
  protected static final String d_baseTitleFontName = "Dialog";
  protected static final int d_baseTitleFontSize = 12;
  protected static final boolean d_baseTitleFontBold = false;
  protected static final boolean d_baseTitleFontItalic = false;

  public static String getBaseTitleText()
  {
    return d_baseTitleText;
  }

  public static boolean isBaseTitleVisible()
  {
    return d_baseTitleVisible;
  }

  public static boolean isBaseTitleUnderline()
  {
    return d_baseTitleUnderline;
  }

  public static boolean isBaseTitleSelected()
  {
    return d_baseTitleSelected;
  }

  public static int getBaseTitleHorzAlign()
  {
    return d_baseTitleHorzAlign;
  }

  /**
   * Gives the same constant as getBaseTitleHorzAlign, so the two names always read one value and
   * changing d_baseTitleHorzAlign changes both.
   */
  public static int getBaseTitleHorizontalAlignment()
  {
    return d_baseTitleHorzAlign;
  }

  public static Color getBaseTitleBackground()
  {
    return d_baseTitleBackground;
  }

  public static String getBaseTitleFontName()
  {
    return d_baseTitleFontName;
  }

  public static int getBaseTitleFontSize()
  {
    return d_baseTitleFontSize;
  }

  public static boolean isBaseTitleFontBold()
  {
    return d_baseTitleFontBold;
  }

  public static boolean isBaseTitleFontItalic()
  {
    return d_baseTitleFontItalic;
  }

  // paging control
  protected static final boolean d_pagingControlVisible = true;
  /** 0: above the view, 1: below it. */
  protected static final int d_pagingControlPosition = 0;
  /**
   * Starting values for the HTML paging control, read by the same questions DataviewCommon asks a
   * view: isHTMLPagingControlAutosubmit and getHTMLPagingControlWidth.
   */
  protected static final boolean d_HTMLPagingControlAutosubmit = true;
  protected static final int d_HTMLPagingControlWidth = 150;

  public static boolean isPagingControlVisible()
  {
    return d_pagingControlVisible;
  }

  public static int getPagingControlPosition()
  {
    return d_pagingControlPosition;
  }

  public static boolean isHTMLPagingControlAutosubmit()
  {
    return d_HTMLPagingControlAutosubmit;
  }

  public static int getHTMLPagingControlWidth()
  {
    return d_HTMLPagingControlWidth;
  }
}
