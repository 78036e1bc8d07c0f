package oracle.dss.table;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;

import javax.swing.SwingUtilities;

import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.header.HeaderItemInputHandler;
import oracle.bali.ewt.selection.OneDSelection;
import oracle.dss.dataView.Dataview;
import oracle.dss.gridView.GridView;

/**
 * Handles mouse gestures on table row and column headers: clicks on the incremental fetch row,
 * drill and collapse, drill-out, right-click selection and cursor changes. Every header passed in
 * is cast to TableHeader, so only TableHeader instances may use this handler.
 */
public class TableHeaderInputHandler implements HeaderItemInputHandler {

	public TableHeaderInputHandler(Table table) {
		m_table = table;
		// The model is read once here, so getTableModel() keeps returning the model the table had
		// when this handler was built.
		_tablemodel = m_table.getTableModel();
	}

	public void mouseClicked(MouseEvent event, Header header, int itemIndex) {
	}

	public void mousePressed(MouseEvent event, Header header, int itemIndex) {
		// A negative index means the press was not on an item; it is logged and otherwise ignored.
		if (itemIndex < 0) {
			m_table.getErrorHandler().log("invalid item index", (this.getClass().getName()), m_method_mousepressed);
			return;
		}
		boolean bDrill = false;
		boolean bCollapse = false;
		int type = 0;
		int subtype = 0;
		int rowSubtype = 0;

		// Another handler already acted on this event, so nothing more is done.
		if (event.isConsumed()) return;

		// When visible, the fetch row is the last row, so any index at or past rowCount - 1 counts
		// as a click on it. With 21 rows, index 20 is the fetch row and 20 is passed as the rows
		// in view.
		if (header instanceof RowHeader && m_table.getTable() != null
				&& m_table.isIncrementalFetchEnabled() && m_table.getTable().isIncrementalFetchRowVisible()
				&& itemIndex >= m_table.getTableModel().getTableDataSource().getRowCount() - 1) {
			// it is the incremental row that was clicked on, so fire the event
			// and consume the mouse event
			event.consume();
			m_table.getTableModel().getTableControllerActions().incrementalFetchGestureHappened(
					header,
					m_table.getTableModel().getTableDataSource().getRowCount() - 1,
					m_table.getFetchIncrement());
			return;
		}

		// Any button other than the left one takes the right-click path, including the middle
		// button.
		boolean rightclick = (SwingUtilities.isLeftMouseButton(event) == true ? false : true);
		if (!rightclick) {
			TableHeaderCell node = (TableHeaderCell) header.getModel().getData(itemIndex);
			int drillState = node.getDrillState();
			// Drill state 1 leads to a drill request and 2 to a collapse; any other value does
			// neither.
			if (drillState == 1)
				bDrill = true;
			else if (drillState == 2)
				bCollapse = true;
			// type is the header orientation; the item index goes into the
			// subtype for that orientation.
			if (header.getOrientation() == 0) {
				// Orientation 0 puts the index in subtype and leaves rowSubtype at 0; the other
				// orientation does the reverse.
				type = 0;
				subtype = itemIndex;
			} else {
				type = 1;
				rowSubtype = itemIndex;
			}

			if (((TableHeader) header).isDrill(itemIndex, event.getX(), event.getY())) {
				// A hit on the drill area with no drill or collapse state returns without
				// consuming the event.
				if (!bDrill && !bCollapse) return;
				// do not drill further on drillstate if drill is not enabled on table.
				if (!((Dataview) ((TableHeader) header).table).isDrillingEnabled()) return;
				if (bDrill) {
					((TableHeader) header).table.getTable().fireHeaderCellDrillRequest(type, subtype, rowSubtype);
				} else {
					((TableHeader) header).table.getTable().fireCollapse(type, subtype, rowSubtype);
				}
				event.consume();
			} else {
				// Drill-out does not check isDrillingEnabled and does not consume the event.
				if (((TableHeader) header).isDrillOut(itemIndex, event.getX(), event.getY())) {
					int orientation;
					if (header.getOrientation() == 0)
						orientation = 0;
					else
						orientation = 1;
					getTableModel().getGridViewControllerActions().headerDrillOutGestureHappened(m_table, orientation, itemIndex, 0);

				}
			}
		}

		// DHTML Table like behavior: change the paintstate and repaint the item
		if (rightclick) {
			((TableHeader) header).setItemPaintState(true, itemIndex);
			((TableHeader) header).repaint();

			//adjust the selection on the header
			if (!header.getSelection().contains(itemIndex)) {
				// The selection is replaced only if the right-clicked item is not already
				// selected, so an existing multi-selection holding it is kept. If the change is
				// vetoed, the current selection stays.
				try {
					header.deselectAll();
					header.setSelection(new OneDSelection(itemIndex));
				} catch (PropertyVetoException e1) {
					//on a veto, we can just safely ignore it
				}
			}
		}
	}

	public void mouseDragged(MouseEvent event, Header header, int itemIndex) {
	}

	public void mouseReleased(MouseEvent e, Header header, int itemIndex) {
		// The paint state set on a right-click press is cleared here for any button.
		if (itemIndex < 0) {
			m_table.getErrorHandler().log("invalid item index", (this.getClass().getName()), m_method_mousereleased);
			return;
		}

		// reset the paint state of the item and repaint it
		((TableHeader) header).setItemPaintState(false, itemIndex);
		((TableHeader) header).repaint();
	}

	public void mouseEntered(MouseEvent e, Header header, int itemIndex) {
	}

	public void mouseExited(MouseEvent e, Header header, int itemIndex) {
	}

	public void mouseMoved(MouseEvent e, Header header, int itemIndex) {
		if (itemIndex < 0) {
			m_table.getErrorHandler().log("invalid item index", (this.getClass().getName()), m_method_mousemoved);
			return;
		}
		if (e.isConsumed()) return;

		Cursor cursor = ((TableHeader) header).getCursor();
		Cursor newcursor;
		if (((TableHeader) header).isDrill(itemIndex, e.getX(), e.getY()) || ((TableHeader) header).isDrillOut(itemIndex, e.getX(), e.getY())) {
			newcursor = ((GridView) m_table).getGridViewController().getCursorType(13);
		} else
			// Otherwise, this is default behavior, set arrow cursor.
			newcursor = ((GridView) m_table).getGridViewController().getCursorType(0);

		// Cursors are compared by reference, and the event is consumed only when the cursor
		// actually changes.
		if (cursor != newcursor) {

			((TableHeader) header).setCursor(newcursor);
			e.consume();
		}
	}

	/**
	 * Gets the table model that is associated with this Table instance.
	 * @return the table model that is associated with this Table instance.
	 */
	public TableModel getTableModel() {
		return _tablemodel;
	}

	private TableModel _tablemodel = null;
	protected Table m_table = null;
	protected Cursor headerCursor = null;

	private static final String m_method_mousepressed = "mousePressed (MouseEvent e, Header header, int itemIndex)";
	private static final String m_method_mousereleased = "mouseReleased (MouseEvent e, Header header, int itemIndex)";
	private static final String m_method_mousemoved = "mouseMoved (MouseEvent e, Header header, int itemIndex)";
}
