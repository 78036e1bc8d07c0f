/*
 * A fixed 4 by 3 sample grid: column 0 holds the localized labels Row1 to Row4 from the panel's
 * bundle, and all other cells come from StylePanel.sample.
 */
package oracle.dss.gridView.gui;

import javax.swing.table.AbstractTableModel;

class StylePanelSampleTableModel extends AbstractTableModel {
    private final StylePanel panel;
    StylePanelSampleTableModel( StylePanel panel ) {
        this.panel = panel;
    }
    
    public int getColumnCount() {
        return 3;
    }
    
    public int getRowCount() {
        return 4;
    }
    
    public Object getValueAt(int row, int col) {
        // Only column 0 is localized; for example, getValueAt(2, 1) returns
        // StylePanel.sample[2][1], and getValueAt(2, 0) returns the "Row3" text.
        if (row == 0 && col == 0)
            return panel.rBundle.getString("Row1");
        else if (row == 1 && col == 0)
            return panel.rBundle.getString("Row2");
        else if (row == 2 && col == 0)
            return panel.rBundle.getString("Row3");
        else if (row == 3 && col == 0)  
            return panel.rBundle.getString("Row4");
        else
            return StylePanel.sample[row][col];
    }
}
