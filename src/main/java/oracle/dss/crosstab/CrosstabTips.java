/*
 * Produces rollover text for crosstab cells and header items. Each method rejects negative indexes
 * by logging through the crosstab's error handler and returning null. It then builds a component
 * handle chosen by compId, and asks the crosstab's rollover text manager for text, passing the
 * handle and the controller's current mouse event position and modifiers. Null comes back when
 * compId matches no case or no mouse event is available.
 */
package oracle.dss.crosstab;

import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.header.Header;
import oracle.dss.dataView.ColumnComponentHandle;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.EdgeComponentHandle;
import oracle.dss.dataView.RowComponentHandle;
import oracle.dss.gridView.GridViewTips;

/* Classes which involve tips */

class CrosstabTips extends GridViewTips
{
  public CrosstabTips(Crosstab xtab,
                      CrosstabControllerAdapter controller, int compId)
  {
    super(xtab, controller, compId);
    crosstab = xtab;
    this.controller = controller;
  }
  /**
   * returns the rollover text for a cell
   */
  public String getCellToolTipValue(Grid grid, int column, int row)
  {
    // A negative column or row is logged with the method-name constant and yields null before any
    // handle is built.
    if (column < 0)
    {
      ((Dataview) crosstab).getErrorHandler().log(
      "invalid column index", getClass().getName(), m_method_getcelltooltipvalue);
      return null;
    }
    else if (row < 0)
    {
      ((Dataview) crosstab).getErrorHandler().log(
      "invalid row index", getClass().getName(), m_method_getcelltooltipvalue);
      return null;
    }
    else
    {
      ComponentHandle ch;
     // Rollover text needs the mouse position, so without a controller or a current mouse event
     // there is no tip.
     if (controller == null || controller.getMouseEvent() == null)
       return null;

       switch (compId)
        {
          // Cases 10 and 11 both build edge handles but differ in the edge value (0 versus 1) and
          // in argument order: case 10 passes row then column, case 11 passes column then row.
          case 10:
          {
            ch = new EdgeComponentHandle(compId,
              crosstab.getNameFromID(compId),
              grid,
              0,
              row, column);
            break;
          }
          case 11:
          {
            ch = new EdgeComponentHandle(compId,
              crosstab.getNameFromID(compId),
              grid,
              1,
              column, row);
            break;
          }
          case 12:
          {
            ch = new DataComponentHandle(compId,
              crosstab.getNameFromID(compId),
              grid,
              row, column);
            break;
          }

          // Any compId other than 10, 11 or 12 gets no cell tip.
          default:
            return null;
        }

      return ((Dataview) crosstab).getRolloverTextManager().getRolloverText(
        crosstab, ch,
        controller.getMouseEvent().getX(), controller.getMouseEvent().getY(),
        controller.getMouseEvent().getModifiers());
    }
  }
  /**
   * returns the rollover text for a header item
   */
  public String getItemToolTipValue(Header header, int i)
  {
    if (i < 0)
    {
      ((Dataview) crosstab).getErrorHandler().log(
      "invalid index", getClass().getName(), m_method_getitemtooltipvalue);
      return null;
    }
    else
    {
      ComponentHandle ch;

      // Each header id from 22 to 25 maps to a fixed name and handle type; other ids return null.
      switch (compId)
      {
        case 22:
        {
          ch = new RowComponentHandle(compId,
            "RowHighlighter",
            header,
            i);
          break;
        }
        case 23:
        {
          ch = new ColumnComponentHandle(compId,
            "ColumnHighlighter",
            header,
            i);
          break;
        }
        case 24:
        {
          ch = new ColumnComponentHandle(compId,
            "RowGrabber",
            header,
            i);
          break;
        }
        case 25:
        {
          ch = new RowComponentHandle(compId,
            "ColumnGrabber",
            header,
            i);
          break;
        }

        default:
          return null;
      }

      // Unlike the cell method, the mouse event is checked only after the handle is built, with
      // the same null result.
      if (controller == null || controller.getMouseEvent() == null)
        return null;

      return ((Dataview) crosstab).getRolloverTextManager().getRolloverText(
        crosstab, ch,
        controller.getMouseEvent().getX(), controller.getMouseEvent().getY(),
        controller.getMouseEvent().getModifiers());
    }
  }

  protected Crosstab                   crosstab;
  protected CrosstabControllerAdapter  controller;

  /**
   * These strings are passed as the method name when an index error is logged.
   */
  private static final String m_method_getcelltooltipvalue =
    "getCellToolTipValue(Grid grid, int column, int row)";
  private static final String m_method_getitemtooltipvalue =
    "getItemToolTipValue(Header header, int index)";
}
