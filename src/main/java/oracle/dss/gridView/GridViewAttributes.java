/*
 * Declares most of a grid view's settings as getter and setter pairs: visibility and enabling, the
 * start row and column, autofit counts and scope, grid lines and colors, cell size limits, header
 * visibility, banding, the HTML output options, zoom, image paths, hidden rows and columns, and UI
 * formats. Several members have the same signatures as members of GridViewCommon and UIGridView,
 * so a class that implements more than one of these interfaces needs only one method for each.
 */
package oracle.dss.gridView;

import java.awt.Color;
import java.util.Vector;

import oracle.dss.dataView.DataviewAttributes;

/**
 * The information about a grid view that is part of its saved (XML) state.
 */
public interface GridViewAttributes extends DataviewAttributes
{
  public boolean isVisible();

  public void setVisible(boolean visible);

  public boolean isEnabled();

  public void setEnabled(boolean enabled);

  public int getStartRow();

  public void setStartRow(int row);

  public int getStartColumn();

  public void setStartColumn(int column);

  public int getAutoFitRowCount();

  public void setAutoFitRowCount(int count);

  public int getAutoFitColumnCount();

  public void setAutoFitColumnCount(int count);

  public int getAutoFitScope();

  public void setAutoFitScope(int scope);

  public String getBackgroundImagePath();

  public void setBackgroundImagePath(String path);

  public boolean isHGridVisible();

  public void setHGridVisible(boolean visible);

  public boolean isVGridVisible();

  public void setVGridVisible(boolean visible);

  /**
   * The only color setter here without a getter of the same name; the horizontal and vertical
   * colors each have both.
   */
  public void setGridColor(Color color);

  public Color getHGridColor();

  public void setHGridColor(Color color);

  public Color getVGridColor();

  public void setVGridColor(Color color);

  /**
   * UIGridViewAdapter.applyToGridView calls this before the two color setters, and skips a color
   * that is null.
   */
  public boolean isGrid3D();

  public void setGrid3D(boolean grid3D);

  public Color getCornerComponentColor();

  public void setCornerComponentColor(Color color);

  public boolean isCellEditingAllowed();

  public void setCellEditingAllowed(boolean allowed);

  public boolean isSwapAllowed();

  public void setSwapAllowed(boolean allowed);

  /**
   * GridViewCommon also declares these four limits; UIGridViewAdapter answers them with the
   * GridViewDefaultValues limits.
   */
  public int getCellMaxHeight();

  public void setCellMaxHeight(int height);

  public int getCellMinHeight();

  public void setCellMinHeight(int height);

  public int getCellMaxWidth();

  public void setCellMaxWidth(int width);

  public int getCellMinWidth();

  public void setCellMinWidth(int width);

  public boolean isManualRowSizingEnabled();

  public void setManualRowSizingEnabled(boolean enabled);

  public boolean isManualColumnSizingEnabled();

  public void setManualColumnSizingEnabled(boolean enabled);

  public int getTruncatedNumericDataFormat();

  public void setTruncatedNumericDataFormat(int format);

  public boolean isColumnHeaderVisible();

  public void setColumnHeaderVisible(boolean visible);

  public boolean isRowHeaderVisible();

  public void setRowHeaderVisible(boolean visible);

  public int getBanding();

  public void setBanding(int banding);

  public int getHTMLColumnSizing();

  public void setHTMLColumnSizing(int sizing);

  public int getHTMLRowBlockSize();

  public void setHTMLRowBlockSize(int size);

  public int getHTMLColumnBlockSize();

  public void setHTMLColumnBlockSize(int size);

  /**
   * An Integer rather than an int, so the padding can be null.
   */
  public Integer getHTMLTableCellPadding();

  public void setHTMLTableCellPadding(Integer padding);

  public String getHTMLTableWidth();

  public void setHTMLTableWidth(String width);

  public int getHTMLTextInputSize();

  public void setHTMLTextInputSize(int size);

  /**
   * GridViewAppearanceMgr scales a cell style only when the view's zoom factor differs from
   * Dataview.DEFAULT_ZOOM_FACTOR.
   */
  public int getZoomFactor();

  public void setZoomFactor(int factor);

  public int getDrillImageCount();

  public String getDrillImagePath(int index);

  public void setDrillImagePath(int index, String path);

  public int getGraphicImageCount();

  public String getGraphicImagePath(int index);

  public void setGraphicImagePath(int index, String path);

  /**
   * Read-only here; setRowOrColumnVisible is the way this interface offers to hide rows or
   * columns.
   */
  public Vector getInvisibleColumn();

  public Vector getInvisibleRow();

  /**
   * hides the columns (or rows) whose indexes a space separated string lists
   */
  public void setRowOrColumnVisible(boolean column, String numbers);

  public int getUIFormatCount();

  public void setUIFormatCount(int count);

  public int getToolbarUIFormatCount();

  public void setToolbarUIFormatCount(int count);

  public Vector getUIFormats();

  public void setUIFormats(Vector formats);
}
