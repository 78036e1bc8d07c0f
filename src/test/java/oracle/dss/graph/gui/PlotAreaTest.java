/*
 * Opens a PlotArea panel for a graph, picks yellow in its background color control and calls
 * apply. It then checks that the fill color of the graph's plot area is yellow, so the panel's
 * background choice must end up in that fill color.
 */
package oracle.dss.graph.gui;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import oracle.dss.dataView.LocalDataSource;
import oracle.dss.graph.Graph;

import org.junit.After;
import org.junit.Test;

/**
 * The plot area panel changes a colour.
 */
public class PlotAreaTest
{
  private JFrame m_frame;

  @Test
  public void applyChangesBackgroundColor() throws Exception
  {
    // A one-element array carries the graph out of the runnable, so that the assert runs on the
    // test thread.
    final Graph[] graph = new Graph[1];
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        graph[0] = new Graph(new LocalDataSource());
        PlotArea panel = new PlotArea(graph[0]);
        m_frame = new JFrame("plot area");
        m_frame.getContentPane().add(panel);
        m_frame.pack();
        m_frame.setVisible(true);

        panel.m_backgroundColor.setSelectedColor(Color.yellow);
        panel.apply();
      }
    });
    assertEquals(Color.yellow, graph[0].getUIPlotArea().getFillColor());
  }

  @After
  public void tearDown() throws Exception
  {
    // Disposes the frame on the event thread after the test.
    SwingUtilities.invokeAndWait(new Runnable() { public void run() { m_frame.dispose(); } });
  }
}
