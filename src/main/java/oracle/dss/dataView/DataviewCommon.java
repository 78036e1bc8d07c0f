package oracle.dss.dataView;

import java.awt.Font;

import oracle.dss.util.ErrorHandler;
import oracle.dss.util.WaitData;

/**
 * What the managers (rules, styles, formats, sizes) need from a view, desktop or HTML.
 */
public interface DataviewCommon
{
  public ErrorHandler getErrorHandler();

  public Model getModel();

  public FontList getFontList();

  /**
   * @return the font scaled to the zoom factor (a percentage)
   */
  public Font scaleFont(Font font, int zoomFactor);

  /**
   * A percentage; DataviewUtils.scaleByZoom treats Dataview.DEFAULT_ZOOM_FACTOR as unscaled.
   */
  public int getZoomFactor();

  public WaitData getWaitDataForRow(int row);

  public void setWaitDataForRow(int row, WaitData waitData);

  public boolean isDataUnformattedSupported();

  public boolean isDataViewFormatSupported();

  public boolean isMetadataViewStyleSupported();

  /**
   * DataviewDefaultValues gives 150 as the default width and true as the default autosubmit.
   */
  public int getHTMLPagingControlWidth();

  public boolean isHTMLPagingControlAutosubmit();

  /** The format of the data changed. */
  public void dataFormatChanged();

  /** The style of the data changed. */
  public void dataStyleChanged();

  /** The style of the headers changed. */
  public void metadataStyleChanged();

  public void repaint();
}
