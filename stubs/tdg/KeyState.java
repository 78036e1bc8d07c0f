// Stand-in for the outside chart drawing engine class tdg.KeyState: the data object of a key
// event sent to the chart's listeners.
package tdg;

import java.awt.event.KeyEvent;

public class KeyState
{
    public KeyState(KeyEvent keyEvent)
    {
        m_keyEvent = keyEvent;
    }

    public KeyEvent getKeyEvent()
    {
        return m_keyEvent;
    }

    private KeyEvent m_keyEvent;
}
