// Stand-in for the outside chart drawing engine class tdg.TDGMouseState: the data object of a
// mouse event sent to the chart's listeners: the AWT event and the chart object under the mouse.
package tdg;

import java.awt.event.MouseEvent;

import tdg.draw.IdentObj;

public class TDGMouseState
{
    public TDGMouseState(MouseEvent mouseEvent, IdentObj identObj)
    {
        m_mouseEvent = mouseEvent;
        m_identObj = identObj;
    }

    public MouseEvent getMouseEvent()
    {
        return m_mouseEvent;
    }

    /**
     * The object under the mouse, or null when the mouse is outside the chart.
     */
    public IdentObj getIdentObj()
    {
        return m_identObj;
    }

    private MouseEvent m_mouseEvent;
    private IdentObj m_identObj;
}
