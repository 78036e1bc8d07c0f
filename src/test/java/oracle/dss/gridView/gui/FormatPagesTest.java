/*
 * Each test shows a table of the sample data and edits one cell's ViewStyle or ViewFormat through
 * a format page. It then applies the result to that cell alone with applyViewStyle or
 * applyViewFormat. The style pages work on a clone of the cell's style. The number and date pages
 * start from the cell's format and hand back the edited format. Each test reads the cell back from
 * the table, and the style tests also check a neighbouring cell.
 */
package oracle.dss.gridView.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import oracle.dss.table.Table;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.util.format.BaseViewFormat;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;

/**
 * The font, number, date and general pages change the ViewStyle or ViewFormat of the selected
 * cell, the way a host applies them: the page edits the cell's style or format, the host applies
 * it to the selection.
 */
public class FormatPagesTest
{
    @Rule
    public GuiTestSupport m_support = new GuiTestSupport();

    @After
    public void tearDown()
    {
        // Disposes of the frame that showTable opened, if there is one.
        m_support.dispose();
    }

    @Test
    public void fontPanelMakesSelectedCellBoldAndGreen()
    {
        Table table = m_support.showTable();
        DataComponentHandle cell = GuiTestSupport.cell(table, 1, 1);
        // The page edits a clone, so the table's style changes only through applyViewStyle, as a
        // host would apply it.
        ViewStyle style = (ViewStyle)table.getComponentViewStyle(cell).clone();
        FontPanel page = new FontPanel(style);
        page.getFontPane().setFontStyle(1);
        page.getFontPane().setFontColor(Color.green);
        // The font page's apply writes its choices into the style it was built with; the style is
        // then passed to the table.
        page.apply();
        table.applyViewStyle(cell, style);

        assertTrue(table.getComponentViewStyle(cell).isFontBold());
        assertEquals(Color.green, table.getComponentViewStyle(cell).getForeground());
        // Cell 0,0 must not turn bold, which shows that the change did not spread beyond the
        // selected cell.
        assertFalse(table.getComponentViewStyle(GuiTestSupport.cell(table, 0, 0)).isFontBold());
    }

    @Test
    public void generalPanelSetsBackgroundOfSelectedCell()
    {
        Table table = m_support.showTable();
        DataComponentHandle cell = GuiTestSupport.cell(table, 0, 1);
        ViewStyle style = (ViewStyle)table.getComponentViewStyle(cell).clone();
        FormatGeneralPanel page = new FormatGeneralPanel(style);
        page.setBackgroundColor(Color.yellow);
        page.apply(style);
        table.applyViewStyle(cell, style);

        assertEquals(Color.yellow, table.getComponentViewStyle(cell).getBackground());
        // Cell 1,0 must not turn yellow, for the same reason.
        assertFalse(Color.yellow.equals(table.getComponentViewStyle(GuiTestSupport.cell(table, 1, 0)).getBackground()));
    }

    @Test
    public void numberPanelSetsDecimalPlacesOfSelectedCell()
    {
        Table table = m_support.showTable();
        DataComponentHandle cell = GuiTestSupport.cell(table, 1, 3);
        NumberFormatPanel page = new NumberFormatPanel(table.getComponentViewFormat(cell));
        page.setFormatType(2);
        page.setDecimalPlaces(3);
        // apply returns the format to use, and that returned value is what the table receives.
        ViewFormat format = page.apply();
        table.applyViewFormat(cell, format);

        // With format type 2 and 3 places, the cell's format must report 3 decimal digits.
        assertEquals(3, ((BaseViewFormat)table.getComponentViewFormat(cell)).getDecimalDigit());
    }

    @Test
    public void datePanelSetsDateFormatOfSelectedCell()
    {
        Table table = m_support.showTable();
        DataComponentHandle cell = GuiTestSupport.cell(table, 0, 3);
        DatePanel page = new DatePanel(table.getComponentViewFormat(cell));
        page.setCategoryType(DatePanel.CATEGORIES_OFFSET_DATE);
        // The second entry of the date list; the pattern it yields is read from the page below
        // rather than assumed.
        page.m_DateList.setSelectedIndex(1);
        page.apply();
        String pattern = ((BaseViewFormat)page.getViewFormat()).getOracleDateFormat();
        assertNotNull(pattern);
        table.applyViewFormat(cell, page.getViewFormat());

        // The table must report the same pattern that the page produced.
        assertEquals(pattern, ((BaseViewFormat)table.getComponentViewFormat(cell)).getOracleDateFormat());
    }
}
