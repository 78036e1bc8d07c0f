// Stand-in for the outside Swing toolkit interface oracle.bali.ewt.painter.PaintContextComponent: a small working replacement on Swing.
package oracle.bali.ewt.painter;

/**
 * A component that offers the paint context its painters use.
 */
public interface PaintContextComponent
{
  public PaintContext getPaintContext();
}
