package oracle.dss.graph.gui;

import static org.junit.Assert.assertEquals;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import oracle.dss.dataView.LocalDataSource;
import oracle.dss.graph.Graph;

import org.junit.After;
import org.junit.Test;

/**
 * Choosing another type and subtype in the graph type panel and applying it changes the
 * graph's type.
 */
public class GraphTypeTest
{
  private JFrame m_frame;

  @Test
  public void applyChangesGraphType() throws Exception
  {
    // Holds the type read on the event thread. It is asserted after invokeAndWait returns.
    final int[] type = new int[1];
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        Graph graph = new Graph(new LocalDataSource());
        GraphType panel = new GraphType(graph);
        m_frame = new JFrame("graph type");
        m_frame.getContentPane().add(panel);
        m_frame.pack();
        m_frame.setVisible(true);

        // the line type (4th in the list), then its second subtype: stacked lines
        panel.m_graphTypeList.setSelectedIndex(3);
        ((GraphType.InnerSubTypePanel)panel.m_innerSubTypePanel.elementAt(1)).doSelect();
        panel.apply();
        type[0] = graph.getGraphType();
      }
    });
    // This depends on the order of m_graphTypeList. A new entry before the fourth changes this
    // result.
    assertEquals(42, type[0]);
  }

  @After
  public void tearDown() throws Exception
  {
    // m_frame is set inside the test's Runnable and is disposed on the event thread.
    SwingUtilities.invokeAndWait(new Runnable() { public void run() { m_frame.dispose(); } });
  }
}
