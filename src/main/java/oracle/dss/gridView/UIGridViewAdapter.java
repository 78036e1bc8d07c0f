package oracle.dss.gridView;

import java.awt.Color;
import java.awt.Font;
import java.util.Locale;

import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.ControllerListener;
import oracle.dss.dataView.Footnote;
import oracle.dss.dataView.Model;
import oracle.dss.dataView.PagingControl;
import oracle.dss.dataView.Subtitle;
import oracle.dss.dataView.Title;
import oracle.dss.dataView.TokenSubstitution;
import oracle.dss.dataView.FontList;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.util.DefaultErrorHandler;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.WaitData;

/**
 * Holds the grid view settings that the option dialogs edit (grid lines,
 * 3D look, header visibility), away from any view: <code>initFromGridView</code>
 * copies them from a view, <code>applyToGridView</code> copies them to one.
 * An adapter has no components, model, titles, selection, data or sizes of its
 * own: those members return nothing and the notifications do nothing.
 */
public abstract class UIGridViewAdapter implements UIGridView
{
  /**
   * Header visibility and grid lines start at the view defaults, as does the 3D flag through its
   * field; the colors start null.
   */
  public UIGridViewAdapter()
  {
    m_isHGridVisible = GridViewDefaultValues.isHGridVisible();
    m_isVGridVisible = GridViewDefaultValues.isVGridVisible();
    m_isColumnHeaderVisible = GridViewDefaultValues.isColumnHeaderVisible();
    m_isRowHeaderVisible = GridViewDefaultValues.isRowHeaderVisible();
  }

  /**
   * copies the settings of this adapter to a view
   */
  public void applyToGridView(UIGridView view)
  {
    view.setHGridVisible(isHGridVisible());
    view.setVGridVisible(isVGridVisible());
    // The 3D setting replaces the grid line painters, so it goes before the colors.
    view.setGrid3D(isGrid3D());
    // A null color, also copied in by initFromGridView when the view had none, leaves the view's
    // color as it is.
    if (getHGridColor() != null)
      view.setHGridColor(getHGridColor());
    if (getVGridColor() != null)
      view.setVGridColor(getVGridColor());
    view.setColumnHeaderVisible(isColumnHeaderVisible());
    view.setRowHeaderVisible(isRowHeaderVisible());
  }

  /**
   * copies the settings of a view to this adapter
   */
  public void initFromGridView(UIGridView view)
  {
    // The order here does not matter: the adapter's setters only store the values.
    setHGridVisible(view.isHGridVisible());
    setVGridVisible(view.isVGridVisible());
    setGrid3D(view.isGrid3D());
    setHGridColor(view.getHGridColor());
    setVGridColor(view.getVGridColor());
    setColumnHeaderVisible(view.isColumnHeaderVisible());
    setRowHeaderVisible(view.isRowHeaderVisible());
    // Kept so getLocale reports the view's locale after the settings are read.
    m_locale = view.getLocale();
  }

  public boolean isHGridVisible() { return m_isHGridVisible; }
  public void setHGridVisible(boolean visible) { m_isHGridVisible = visible; }

  public boolean isVGridVisible() { return m_isVGridVisible; }
  public void setVGridVisible(boolean visible) { m_isVGridVisible = visible; }

  public Color getHGridColor() { return m_hGridColor; }
  public void setHGridColor(Color color) { m_hGridColor = color; }

  public Color getVGridColor() { return m_vGridColor; }
  public void setVGridColor(Color color) { m_vGridColor = color; }

  public boolean isGrid3D() { return m_isGrid3D; }
  public void setGrid3D(boolean grid3D) { m_isGrid3D = grid3D; }

  public boolean isColumnHeaderVisible() { return m_isColumnHeaderVisible; }
  public void setColumnHeaderVisible(boolean visible) { m_isColumnHeaderVisible = visible; }

  public boolean isRowHeaderVisible() { return m_isRowHeaderVisible; }
  public void setRowHeaderVisible(boolean visible) { m_isRowHeaderVisible = visible; }

  /**
   * the locale of the view the settings were read from, else the default locale
   */
  public Locale getLocale()
  {
    // Before initFromGridView, or when the view had no locale, the default locale is used.
    return (m_locale != null) ? m_locale : Locale.getDefault();
  }

  // An adapter has no components of its own.
  public Model getModel() { return null; }
  public PagingControl getPagingControl() { return null; }
  public GridViewDatabody getDatabody() { return null; }
  public GridViewHeader getColumnHeader() { return null; }
  public GridViewHeader getRowHeader() { return null; }
  public Title getDataviewTitle() { return null; }
  public Subtitle getDataviewSubtitle() { return null; }
  public Footnote getDataviewFootnote() { return null; }
  public TokenSubstitution getTokenSubstitution() { return null; }
  public ComponentHandle getSelectedObject() { return null; }

  // Nothing is ever selected in an adapter, so there is nothing to report.
  public void addControllerListener(ControllerListener l) { }
  public void removeControllerListener(ControllerListener l) { }

  // An adapter shows no data: it is not zoomed, has no formats, waits for no rows and
  // supports no data types; it has the default cell size limits.
  public ErrorHandler getErrorHandler() { return m_errorHandler; }
  public FontList getFontList() { return m_fontList; }
  /**
   * No zoom, so fonts are returned unscaled whatever zoomFactor is given.
   */
  public Font scaleFont(Font font, int zoomFactor) { return font; }
  /**
   * Reports the default zoom factor whatever the view the settings were read from used.
   */
  public int getZoomFactor() { return GridViewDefaultValues.getZoomFactor(); }
  /**
   * The wait data passed to setWaitDataForRow is dropped, so every row reports none.
   */
  public WaitData getWaitDataForRow(int row) { return null; }
  public void setWaitDataForRow(int row, WaitData waitData) { }
  public boolean isDataUnformattedSupported() { return false; }
  public boolean isDataViewFormatSupported() { return false; }
  public boolean isMetadataViewStyleSupported() { return false; }
  public boolean isDataViewStyleSupported() { return false; }
  public int getHTMLPagingControlWidth() { return 0; }
  public boolean isHTMLPagingControlAutosubmit() { return false; }
  public ViewFormat getViewFormat() { return null; }
  public Object getComponentFromID(int id) { return null; }
  /**
   * Fixed at the GridViewDefaultValues limits; the adapter keeps no cell size limits of its own.
   */
  public int getCellMaxHeight() { return GridViewDefaultValues.getCellMaxHeight(); }
  public int getCellMinHeight() { return GridViewDefaultValues.getCellMinHeight(); }
  public int getCellMaxWidth() { return GridViewDefaultValues.getCellMaxWidth(); }
  public int getCellMinWidth() { return GridViewDefaultValues.getCellMinWidth(); }

  // Nothing is shown, so there is nothing to size, format or repaint.
  public void doSizing() { }
  public void updateSizes(int type) { }
  public void dataFormatChanged() { }
  public void dataStyleChanged() { }
  public void metadataStyleChanged() { }
  public void repaint() { }
  public void setDefaultCornerComponentColor(Color color) { }

  protected boolean m_isHGridVisible;
  protected boolean m_isVGridVisible;
  protected Color m_hGridColor = null;
  /**
   * Null means no color was set; applyToGridView then leaves the view's color alone.
   */
  protected Color m_vGridColor = null;
  protected boolean m_isGrid3D = GridViewDefaultValues.isGrid3D();
  protected boolean m_isColumnHeaderVisible;
  protected boolean m_isRowHeaderVisible;
  protected Locale m_locale = null;
  /**
   * Each adapter gets its own error handler and font list, made when the adapter is created.
   */
  private transient ErrorHandler m_errorHandler = new DefaultErrorHandler();
  private FontList m_fontList = new FontList();
}
