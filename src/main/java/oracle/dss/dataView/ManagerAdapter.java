/*
 * Gives the tooltip text for a view component. A title returns its own text. Any other handle is
 * answered from the view model's DataAccess, chosen by the kind of handle: a data cell gives its
 * value, a header cell or page item the long name of its member. Anything else, or a read that
 * fails, gives null. getInstance creates one shared instance on first use.
 */
package oracle.dss.dataView;

import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;

/**
 * The default rollover text manager: a data cell shows its formatted value, a header cell or
 * page item the long label of its member, a title its text.
 */
public class ManagerAdapter implements RolloverTextManager, java.io.Serializable
{
  private static ManagerAdapter s_instance = null;

  public ManagerAdapter()
  {
  }

  /**
   * @return the shared default manager
   */
  public static synchronized ManagerAdapter getInstance()
  {
    if (s_instance == null)
      s_instance = new ManagerAdapter();
    return s_instance;
  }

  public String getRolloverText(Dataview view, ComponentHandle handle, int x, int y, int modifiers)
  {
    if (handle == null)
      return null;
    // Titles are checked before the model, so they get their text even when the view has no model
    // or data.
    if (handle.getComponent() instanceof BaseTitle)
      return ((BaseTitle)handle.getComponent()).getText();

    if (view == null || view.getModel() == null)
      return null;
    DataAccess da = view.getModel().getDataAccess();
    if (da == null)
      return null;

    Object value = null;
    try
    {
      if (handle instanceof DataComponentHandle)
      {
        DataComponentHandle h = (DataComponentHandle)handle;
        // The unformatted value is read only when the formatted one is null.
        value = da.getValue(h.getRow(), h.getColumn(), "dataFormatted");
        if (value == null)
          value = da.getValue(h.getRow(), h.getColumn(), "dataUnformatted");
      }
      else if (handle instanceof EdgeComponentHandle)
      {
        EdgeComponentHandle h = (EdgeComponentHandle)handle;
        value = da.getMemberMetadata(h.getEdge(), h.getDepth(), h.getIndex(), "longName");
      }
      else if (handle instanceof PageItemComponentHandle)
      {
        int layer = ((PageItemComponentHandle)handle).getPageItem();
        // Page items read layer `layer` of page edge 2 at that edge's current slice, so the name
        // matches the page on show.
        value = da.getMemberMetadata(2, layer, da.getEdgeCurrentSlice(2), "longName");
      }
    }
    catch (DataException e)
    {
      // Failures are logged rather than rethrown, and no tooltip is shown; view is non-null here
      // because of the check above.
      view.getErrorHandler().log("no rollover text: " + e.getMessage(), getClass().getName(),
                                 "getRolloverText(Dataview view, ComponentHandle handle, int x, int y, int modifiers)");
      return null;
    }
    return (value == null) ? null : value.toString();
  }

  public void dataSourceChanged()
  {
  }

  public Object clone() throws CloneNotSupportedException
  {
    return super.clone();
  }
}
