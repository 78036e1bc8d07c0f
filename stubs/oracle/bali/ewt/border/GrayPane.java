// Stand-in for the outside Swing toolkit class oracle.bali.ewt.border.GrayPane: a small working replacement on Swing.
package oracle.bali.ewt.border;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

/**
 * The sunken frame a dialog puts around its content, setting it off from the darker dialog
 * surface and the button bar.
 */
public class GrayPane extends JComponent
{
  public GrayPane(Component content)
  {
    setLayout(new BorderLayout());
    setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(),
                                                 BorderFactory.createEmptyBorder(2, 2, 2, 2)));
    if (content != null)
      add(content, BorderLayout.CENTER);
  }
}
