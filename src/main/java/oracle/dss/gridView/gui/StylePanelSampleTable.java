/*
 * A sample JTable that draws every cell with the StylePanel's shared renderer and is skipped by
 * focus traversal.
 */
package oracle.dss.gridView.gui;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

class StylePanelSampleTable extends JTable {

    private final StylePanel panel;
    StylePanelSampleTable( StylePanel panel, TableModel sampleTableModel ) {
        super( sampleTableModel );
        this.panel = panel;
    }
    
    public TableCellRenderer getCellRenderer(int row, int column) {
        // The renderer is read from the panel on every call, so replacing it there changes all
        // cells at the next paint.
        return panel.m_sampleTableCellRender;
    }

    public boolean isFocusTraversable( ) {
        return false;
    }
}
