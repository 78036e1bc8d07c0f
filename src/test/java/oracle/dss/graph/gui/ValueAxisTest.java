/*
 * Opens a ValueAxis panel for a graph's Y1 axis, clears the automatic maximum check box, enters
 * 5000 and calls apply. It then checks that the Y1 axis is no longer auto-scaled and has 5000 as
 * its maximum.
 */
package oracle.dss.graph.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import oracle.dss.dataView.LocalDataSource;
import oracle.dss.graph.Graph;

import org.junit.After;
import org.junit.Test;

/**
 * The value axis panel sets a fixed maximum.
 */
public class ValueAxisTest
{
  private JFrame m_frame;

  @Test
  public void applySetsFixedMaximum() throws Exception
  {
    final Graph[] graph = new Graph[1];
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        graph[0] = new Graph(new LocalDataSource());
        // the Y1 axis; no message dialogs
        ValueAxis panel = new ValueAxis(graph[0], 46, BaseAxis.NONE);
        m_frame = new JFrame("value axis");
        m_frame.getContentPane().add(panel);
        m_frame.pack();
        m_frame.setVisible(true);

        // Both the cleared box and the typed number are set before apply, so apply reads them
        // together.
        panel.m_maximumBox.setSelected(false);
        panel.m_maximumField.setNumber(Double.valueOf(5000));
        panel.apply();
      }
    });
    assertFalse(graph[0].getUIY1Axis().isAxisMaxAutoScaled());
    // A delta of 0.0 asks for the maximum to come back as exactly 5000.0.
    assertEquals(5000.0, graph[0].getUIY1Axis().getAxisMaxValue(), 0.0);
  }

  @After
  public void tearDown() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable() { public void run() { m_frame.dispose(); } });
  }
}
