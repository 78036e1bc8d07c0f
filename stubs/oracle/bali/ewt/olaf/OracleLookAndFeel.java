// Stand-in for the outside Swing toolkit class oracle.bali.ewt.olaf.OracleLookAndFeel: a small working replacement on Swing.
package oracle.bali.ewt.olaf;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * The toolkit's own look and feel. Callers only test whether it is installed; this replacement
 * looks like Metal.
 */
public class OracleLookAndFeel extends MetalLookAndFeel
{
  public OracleLookAndFeel()
  {
  }

  public String getName()
  {
    return "Oracle";
  }

  public String getID()
  {
    return "Oracle";
  }

  public String getDescription()
  {
    return "The toolkit look and feel (Metal based stand-in)";
  }
}
