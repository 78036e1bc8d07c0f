package oracle.dss.thin.beans;

import java.util.Vector;

/**
 * Base of the dialog beans (print options, printer friendly view, export options, find member).
 * A dialog is opened by its init event, which it passes on to its ThinBeanDialogListeners so
 * that the page can show it; its renderer writes one script function per event of the dialog
 * (see CaboUtils.getViewToolSubmitFormScript), which generateOnClickSubmit calls.
 */
public class ThinBeanDialog extends BaseThinBeanUI
{
  public ThinBeanDialog()
  {
    super();
  }

  /**
   * Handles the init event of this dialog: the listeners are told, and 0 is returned. Events of
   * other beans, and other events, return 1.
   */
  public int handleEvent(QueryParameterProvider provider) throws ThinException
  {
    String source = provider.getQueryParameter("source");
    // A bean without a name never matches, so it handles no events.
    if (source != null && source.equals(getThinBeanName()))
    {
      String event = provider.getQueryParameter("event");
      if (INIT_EVENT.equals(event))
      {
        // An exception from a listener propagates out of handleEvent.
        fireInitEvent(new InitEvent(this, provider));
        return 0;
      }
    }
    return 1;
  }

  public void addThinBeanDialogListener(ThinBeanDialogListener listener)
  {
    // Null and already registered listeners are ignored, so each listener is told once.
    if (listener != null && !m_dialogListeners.contains(listener))
      m_dialogListeners.addElement(listener);
  }

  public void removeThinBeanDialogListener(ThinBeanDialogListener listener)
  {
    m_dialogListeners.removeElement(listener);
  }

  /**
   * Tells the listeners that the dialog was opened.
   */
  protected void fireInitEvent(InitEvent event)
  {
    // Listeners are called on a copy, so one that adds or removes listeners while handling does
    // not change this loop.
    Vector listeners = (Vector)m_dialogListeners.clone();
    for (int i = 0; i < listeners.size(); i++)
      ((ThinBeanDialogListener)listeners.elementAt(i)).handleInitEvent(event);
  }

  /**
   * Returns the onclick script of a button that sends an event of this dialog, such as
   * "bi_export" or "bi_cancel": it calls the function that the dialog's renderer writes for
   * that event, which submits the dialog's form fields to the event's target.
   * @param event the name of the event
   * @return the script
   */
  public String generateOnClickSubmit(String event)
  {
    // The event must be the one given to getViewToolSubmitFormScript for this bean. Example: bean
    // "print1" and event "bi_cancel" give "return _biSubmit_print1_bi_cancel();".
    return "return " + CaboUtils._getViewToolFunctionName(getThinBeanName(), event) + "();";
  }

  /**
   * Collects the page positions chosen in the dialog's page lists, see _buildHPosData.
   */
  public void buildHPosData(QueryParameterProvider provider, String origin, Vector hPos,
                            int layerCount, int layer, int[] indices)
  {
    _buildHPosData(provider, origin, hPos, layerCount, layer, indices);
  }

  /**
   * Collects the page positions chosen in a dialog's page lists. The list of layer i is the
   * request parameter "bi_" + i + origin, with one value (a member index) per chosen member;
   * every combination of the chosen members of the layers from <code>layer</code> on is added
   * to hPos as an int array of layerCount indexes, the layers before <code>layer</code> taken
   * from indices. A layer with no chosen member adds nothing.
   *
   * @param provider the request parameters
   * @param origin the name of the dialog whose lists were submitted
   * @param hPos receives the positions
   * @param layerCount the number of layers of the page edge
   * @param layer the first layer to combine
   * @param indices the positions being built (at least layerCount long)
   */
  public static void _buildHPosData(QueryParameterProvider provider, String origin, Vector hPos,
                                    int layerCount, int layer, int[] indices)
  {
    // A layer past the last one, or a layerCount of 0, adds nothing.
    if (layer >= layerCount)
      return;
    // Example: layer 1 of the dialog "exp" reads "bi_1exp". The parameter is read again for every
    // combination of the earlier layers.
    String[] values = provider.getQueryParameterValues("bi_" + layer + origin);
    if (values == null)
      return;
    for (int i = 0; i < values.length; i++)
    {
      // A value that is not a number throws NumberFormatException.
      indices[layer] = Integer.parseInt(values[i]);
      if (layer == layerCount - 1)
        hPos.addElement(indices.clone());
      else
        _buildHPosData(provider, origin, hPos, layerCount, layer + 1, indices);
    }
  }

  /** The event that opens a dialog. */
  public static final String INIT_EVENT = "bi_init";

  protected Vector m_dialogListeners = new Vector();
}
