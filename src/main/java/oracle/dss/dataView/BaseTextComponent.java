package oracle.dss.dataView;

import javax.swing.JTextPane;

/**
 * A block of styled text printed above a view (for instance a common title shared by several
 * printed views).
 */
public class BaseTextComponent extends JTextPane
{
  public BaseTextComponent()
  {
    // Not opaque, so the view behind shows through wherever no text is drawn.
    setOpaque(false);
  }

  public BaseTextComponent(String text)
  {
    this();
    setText(text);
  }
}
