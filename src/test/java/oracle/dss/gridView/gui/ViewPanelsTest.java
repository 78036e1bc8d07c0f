/*
 * Checks that the options panel, the style panel and two toolbar tools write their settings onto a
 * live table or crosstab. Each test gets its component from the GuiTestSupport rule and sets the
 * panel's controls straight through its fields. It then calls apply or clicks a tool button and
 * reads the result back from the component. tearDown disposes the support after every test.
 */
package oracle.dss.gridView.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import oracle.dss.crosstab.Crosstab;
import oracle.dss.dataView.ControllerEvent;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.table.Table;
import oracle.dss.util.format.BaseViewFormat;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;

/**
 * The options panel, the style panel and the toolbar's number type and decimal tools.
 */
public class ViewPanelsTest
{
    /**
     * JUnit applies this rule around each test; it supplies the shown table or crosstab and the
     * cell handles used below.
     */
    @Rule
    public GuiTestSupport m_support = new GuiTestSupport();

    @After
    public void tearDown()
    {
        // Runs after each test, whether the test passed or failed.
        m_support.dispose();
    }

    @Test
    public void optionsPanelTurnsGridLinesAndHeadersOff()
    {
        Table table = m_support.showTable();
        OptionsPanel panel = new OptionsPanel(table);
        // The checkboxes are set through the panel's fields, and apply then writes all four to the
        // table.
        panel.m_horzBox.setSelected(false);
        panel.m_vertBox.setSelected(false);
        panel.m_columnHeaderBox.setSelected(false);
        panel.m_rowHeaderBox.setSelected(false);
        // apply returns true here.
        assertTrue(panel.apply());

        assertFalse(table.isHGridVisible());
        assertFalse(table.isVGridVisible());
        assertFalse(table.isColumnHeaderVisible());
        assertFalse(table.isRowHeaderVisible());

        // Only two of the four boxes are turned back on, and only those two are checked after the
        // second apply; the vertical grid and row header state is not asserted again.
        panel.m_horzBox.setSelected(true);
        panel.m_columnHeaderBox.setSelected(true);
        panel.apply();
        assertTrue(table.isHGridVisible());
        assertTrue(table.isColumnHeaderVisible());
    }

    @Test
    public void stylePanelAppliesPredefinedStyle()
    {
        Crosstab crosstab = m_support.showCrosstab();
        StylePanel panel = new StylePanel(crosstab);
        // The style is appended to the panel's list and then picked as the last entry, so apply
        // uses it and not a style the list already held.
        UIStyle style = new UIStyle("Green", "green", "0", false, true);
        style.getDatabodyStyle().setFontColor(new Color(0, 128, 0));
        style.getDatabodyStyle().setFontSize(15);
        style.getColumnHeaderStyle().setBackgroundColor(Color.orange);
        panel.addStyleToList(style);
        // The last index is size - 1; with three styles already listed the new one sits at index
        // 3.
        panel.m_styleList.setSelectedIndex(panel.m_styleList.getModel().getSize() - 1);
        assertTrue(panel.apply());

        // The databody's font colour shows up as its view style foreground, and the column
        // header's background colour as its view style background.
        assertEquals(new Color(0, 128, 0), crosstab.getDatabody().getViewStyle().getForeground());
        assertEquals(15, crosstab.getDatabody().getViewStyle().getFontSize());
        assertEquals(Color.orange, crosstab.getColumnHeader().getViewStyle().getBackground());
    }

    @Test
    public void numberTypeAndDecimalToolsChangeDataFormat()
    {
        Table table = m_support.showTable();
        DataComponentHandle cell = GuiTestSupport.cell(table, 0, 3);
        // The event names the table and the cell at (0, 3); both tools below are given this same
        // event.
        ControllerEvent event = new ControllerEvent(table, cell);

        NumberTypeTool numberType = new NumberTypeTool();
        // The tool gets the event before its button is clicked, and the number type is then read
        // back from the format of the cell the event names.
        numberType.selectedAction(event, table, null);
        numberType.m_currency.doClick();
        // After the currency button, the cell's format reports number type 1.
        assertEquals(1, ((BaseViewFormat)table.getComponentViewFormat(cell)).getNumberType());

        DecimalTool decimal = new DecimalTool();
        decimal.selectedAction(event, table, null);
        // The starting digit count is read first so the check holds for any default: for example 2
        // becomes 3 after the add button and 2 again after the delete button.
        int digits = ((BaseViewFormat)table.getComponentViewFormat(cell)).getDecimalDigit();
        decimal.m_addDecimal.doClick();
        assertEquals(digits + 1, ((BaseViewFormat)table.getComponentViewFormat(cell)).getDecimalDigit());
        decimal.m_delDecimal.doClick();
        assertEquals(digits, ((BaseViewFormat)table.getComponentViewFormat(cell)).getDecimalDigit());
    }
}
