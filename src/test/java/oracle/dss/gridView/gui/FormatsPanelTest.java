/*
 * Builds conditional formats through the formats panel's new-format dialog and checks which cells
 * of a shown view get the format's foreground color. The crosstab test combines a measure
 * condition with a greater-than-value condition. The table test puts a member condition on the
 * first column. The third test turns a format off again. The expected cells are worked out on
 * their own from the data access and compared with each cell's view style, so cells that should
 * match and cells that should not are both checked.
 */
package oracle.dss.gridView.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import oracle.dss.crosstab.Crosstab;
import oracle.dss.crosstab.gui.CrosstabFormatsPanel;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.table.Table;
import oracle.dss.table.gui.TableFormatsPanel;
import oracle.dss.util.DataAccess;
import oracle.dss.util.dimensionList.DimensionListPanel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;

/**
 * A format defined in the formats panel, with a condition of its rules panel, applied to the
 * view styles exactly the cells that meet the condition.
 */
public class FormatsPanelTest
{
    @Rule
    public GuiTestSupport m_support = new GuiTestSupport();

    @After
    public void tearDown()
    {
        // Disposes of the window the support opened.
        m_support.dispose();
    }

    @Test
    public void crosstabValuesGreaterThanNumberShownInRed() throws Exception
    {
        Crosstab crosstab = m_support.showCrosstabWithMeasureRows();
        DataAccess data = GuiTestSupport.data(crosstab);
        int rows = data.getEdgeExtent(1);
        int columns = data.getEdgeExtent(0);
        // The measure dimension and the measure of cell 0,0 decide which measure the condition
        // targets.
        String measureDim = data.getValueQDR(0, 0, DataAccess.QDR_WITH_PAGE).getMeasureDim();
        String measure = (String)data.getValueQDR(0, 0, DataAccess.QDR_WITH_PAGE).getDimMember(measureDim).getData();
        // the cells of the measure, and the middle of their values: some are above it, some not
        boolean[] ofMeasure = new boolean[rows * columns];
        double[] values = new double[rows * columns];
        Vector measureValues = new Vector();
        for (int r = 0; r < rows; r++)
        {
            for (int c = 0; c < columns; c++)
            {
                // The cells are stored flat at index r * columns + c; with 3 columns, cell 2,1 is
                // at index 7.
                values[r * columns + c] = ((Number)data.getValue(r, c, "dataUnformatted")).doubleValue();
                ofMeasure[r * columns + c] = measure.equals(data.getValueQDR(r, c, DataAccess.QDR_WITH_PAGE).getDimMember(measureDim).getData());
                if (ofMeasure[r * columns + c])
                    measureValues.addElement(Double.valueOf(values[r * columns + c]));
            }
        }
        Object[] sorted = measureValues.toArray();
        Arrays.sort(sorted);
        // The middle element of the sorted measure values becomes the threshold: index 2 of 5
        // values, index 3 of 6. Only values strictly above it are expected red, so the threshold
        // value itself stays unformatted.
        double threshold = ((Double)sorted[sorted.length / 2]).doubleValue();

        FormatsPanel panel = new CrosstabFormatsPanel(crosstab);
        FormatsPanel.PanelDialog dialog = panel.createNewFormatDialog();
        RulesPanel rules = dialog.m_rulesPanel;
        // m_measureIndex is the condition list row of the measure; the value condition goes on the
        // row right after it.
        int measureRow = rules.m_measureIndex;

        // the measure row: on, with the measure picked in the member dialog
        rules.conditionList.setSelected(true, measureRow);
        // The member dialog is built directly and its OK button is clicked, so the picked measure
        // is stored the way the rules panel stores a choice.
        RulesPanel.DimensionDialog members = rules.createDimensionDialog("Members", measureDim, null, measureRow, false, false);
        Vector pick = new Vector();
        pick.addElement(measure);
        ((DimensionListPanel)GuiTestSupport.find(members.getContentPane(), DimensionListPanel.class).firstElement()).setSelectedItems(pick);
        GuiTestSupport.click(members.getContentPane(), "OK");

        // the value row: greater than the threshold, then checked
        RulesPanel.EditDialog condition = rules.createEditDialog("Condition", measure, measureRow + 1, false);
        // Controls are found by type in depth-first order, so this relies on the dialog's layout:
        // the second combo box sets the comparison and the first text field holds the threshold.
        Vector combos = GuiTestSupport.find(condition.getContentPane(), JComboBox.class);
        ((JComboBox)combos.elementAt(1)).setSelectedIndex(3);
        ((JTextField)GuiTestSupport.find(condition.getContentPane(), JTextField.class).firstElement()).setText(String.valueOf(threshold));
        GuiTestSupport.click(condition.getContentPane(), "OK");
        // The value row is switched on only after its edit dialog has been confirmed.
        rules.conditionList.setSelected(true, measureRow + 1);

        dialog.m_fontPanel.getFontPane().setFontColor(Color.red);
        // OK adds the new format to the panel, and apply then pushes the formats to the crosstab,
        // returning true.
        dialog.m_okButton.doClick();
        assertTrue(panel.apply());

        int red = 0;
        for (int r = 0; r < rows; r++)
        {
            for (int c = 0; c < columns; c++)
            {
                ViewStyle style = crosstab.getComponentViewStyle(GuiTestSupport.cell(crosstab, r, c));
                // A cell is expected red only when it belongs to the picked measure and its value
                // is strictly above the threshold.
                boolean match = ofMeasure[r * columns + c] && values[r * columns + c] > threshold;
                // The message names the cell, so a failure shows which cell was wrong.
                assertEquals("cell " + r + "," + c, match, Color.red.equals(style.getForeground()));
                if (match)
                    red++;
            }
        }
        // At least one red cell shows that the condition matched something, not just that nothing
        // turned red.
        assertTrue(red > 0);
        // Exactly the one created format is stored on the crosstab.
        assertEquals(1, crosstab.getUIFormats().size());
    }

    @Test
    public void tableRowsWithColumnValueShownInRed() throws Exception
    {
        Table table = m_support.showTable();
        DataAccess data = GuiTestSupport.data(table);

        FormatsPanel panel = new TableFormatsPanel(table);
        FormatsPanel.PanelDialog dialog = panel.createNewFormatDialog();
        RulesPanel rules = dialog.m_rulesPanel;
        // the condition of the first column: the value of its first row
        String dimension = rules.conditionList.getDimension(0);
        // Row 0's value of the first column becomes the member picked for the condition.
        Object value = data.getValue(0, 0, "dataUnformatted");
        rules.conditionList.setSelected(true, 0);
        RulesPanel.DimensionDialog members = rules.createDimensionDialog("Members", dimension, null, 0, false, true);
        Vector pick = new Vector();
        pick.addElement(value);
        ((DimensionListPanel)GuiTestSupport.find(members.getContentPane(), DimensionListPanel.class).firstElement()).setSelectedItems(pick);
        GuiTestSupport.click(members.getContentPane(), "OK");

        dialog.m_fontPanel.getFontPane().setFontColor(Color.red);
        dialog.m_okButton.doClick();
        assertTrue(panel.apply());

        int red = 0;
        for (int r = 0; r < data.getEdgeExtent(1); r++)
        {
            // Row r is expected red when its first-column value equals the picked value of row 0.
            boolean match = value.equals(data.getValue(r, 0, "dataUnformatted"));
            ViewStyle style = table.getComponentViewStyle(GuiTestSupport.cell(table, r, 0));
            assertEquals("row " + r, match, Color.red.equals(style.getForeground()));
            if (match)
                red++;
        }
        // Row 0 always matches itself, and a count below the number of rows shows that the
        // condition did not format every row.
        assertTrue(red > 0 && red < data.getEdgeExtent(1));
    }

    @Test
    public void formatTurnedOffLeavesTheView() throws Exception
    {
        Crosstab crosstab = m_support.showCrosstab();
        FormatsPanel panel = new CrosstabFormatsPanel(crosstab);
        FormatsPanel.PanelDialog dialog = panel.createNewFormatDialog();
        dialog.m_fontPanel.getFontPane().setFontColor(Color.blue);
        dialog.m_okButton.doClick();
        // With no condition switched on, the format reaches cell 0,0, as the blue check shows.
        panel.apply();
        assertEquals(Color.blue, crosstab.getComponentViewStyle(GuiTestSupport.cell(crosstab, 0, 0)).getForeground());

        // the new format is the selected row of the list: its check box turns it off
        panel.m_myListModel.toggleSelection(panel.m_itemList.getSelectedIndex());
        // Applying again after the toggle must take the blue away, yet the format stays stored:
        // one format is still counted.
        panel.apply();
        assertTrue(!Color.blue.equals(crosstab.getComponentViewStyle(GuiTestSupport.cell(crosstab, 0, 0)).getForeground()));
        assertEquals(1, crosstab.getUIFormats().size());
    }
}
