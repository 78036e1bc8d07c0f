package oracle.dss.gridView.gui;

import java.awt.Component;
import java.awt.Container;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import oracle.dss.crosstab.Crosstab;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.LocalDataSource;
import oracle.dss.gridView.GridView;
import oracle.dss.table.Table;
import oracle.dss.util.DataAccess;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

/**
 * Shows the views in a window and finds components in the dialogs, for the panel tests. As a
 * rule of a test class it runs each test, with its After methods, on the event thread.
 */
public class GuiTestSupport implements TestRule
{
    /**
     * Holds only the last frame shown, so dispose closes only the most recent view's window.
     */
    private JFrame m_frame;

    /**
     * Runs the test and its After methods on the event thread so that Swing components are only
     * touched there.
     */
    public Statement apply(final Statement base, Description description)
    {
        return new Statement()
        {
            public void evaluate() throws Throwable
            {
                // The test's throwable is caught inside the runnable and rethrown here. JUnit then
                // sees the original failure rather than the InvocationTargetException that
                // invokeAndWait would wrap it in.
                final Throwable[] error = new Throwable[1];
                SwingUtilities.invokeAndWait(() -> {
                    try { base.evaluate(); } catch (Throwable t) { error[0] = t; }
                });
                if (error[0] != null)
                    throw error[0];
            }
        };
    }

    Crosstab showCrosstab()
    {
        return showCrosstab(new LocalDataSource());
    }

    /** A crosstab of the sample data with the measures on the rows, before the geography. */
    Crosstab showCrosstabWithMeasureRows()
    {
        return showCrosstab(new MeasureRowsSource());
    }

    /** The sample data laid out with the measures on the rows. */
    static class MeasureRowsSource extends LocalDataSource
    {
        MeasureRowsSource()
        {
            // Set in the constructor, so the layout is in place before a crosstab is given this
            // source. The second group puts MEASURES ahead of GEOGRAPHY.
            m_defaultLayout = new String[][] {{"TIME"}, {"MEASURES", "GEOGRAPHY"}, {"PRODUCT"}};
        }
    }

    private Crosstab showCrosstab(LocalDataSource source)
    {
        Crosstab crosstab = new Crosstab();
        crosstab.setDataSource(source);
        show(crosstab);
        return crosstab;
    }

    Table showTable()
    {
        Table table = new Table();
        table.setDataSource(new LocalDataSource());
        show(table);
        return table;
    }

    private void show(GridView view)
    {
        // Each call makes a new frame. Showing it lays out the view before the test reads or
        // clicks it.
        m_frame = new JFrame();
        m_frame.getContentPane().add(view);
        m_frame.setSize(700, 500);
        m_frame.setVisible(true);
    }

    void dispose()
    {
        // Does nothing if no view was shown.
        if (m_frame != null)
            m_frame.dispose();
    }

    static DataComponentHandle cell(GridView view, int row, int column)
    {
        return new DataComponentHandle(0, null, view, row, column);
    }

    static DataAccess data(GridView view)
    {
        return view.getModel().getDataAccess();
    }

    /** The components of a class inside a container, in depth-first order. */
    static Vector find(Container container, Class type)
    {
        Vector found = new Vector();
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++)
        {
            if (type.isInstance(children[i]))
                found.addElement(children[i]);
            // Recurses into matched containers too, so nested matches are kept. A parent comes
            // before its children.
            if (children[i] instanceof Container)
                found.addAll(find((Container)children[i], type));
        }
        return found;
    }

    /** Clicks the button with the text inside a container. */
    static void click(Container container, String text)
    {
        Vector buttons = find(container, AbstractButton.class);
        for (int i = 0; i < buttons.size(); i++)
        {
            AbstractButton button = (AbstractButton)buttons.elementAt(i);
            // The first match in depth-first order wins. A button with null text never matches,
            // and no match fails the test.
            if (text.equals(button.getText()))
            {
                button.doClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }
}
