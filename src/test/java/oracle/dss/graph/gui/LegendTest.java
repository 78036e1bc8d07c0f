/*
 * Before each test, builds a Legend panel for a graph in a frame on the event thread. Each test
 * changes one control of the panel, calls apply and checks the graph's legend area. One test picks
 * Left in the location combo box, and the other clears the check box that shows the legend. The
 * frame is disposed after each test.
 */
package oracle.dss.graph.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import oracle.dss.dataView.LocalDataSource;
import oracle.dss.graph.Graph;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The legend panel moves or hides the legend.
 */
public class LegendTest
{
  private JFrame m_frame;
  private Graph m_graph;
  private Legend m_panel;

  @Before
  public void setUp() throws Exception
  {
    // invokeAndWait blocks until the runnable has finished, so the fields are set before any test
    // method uses them.
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        m_graph = new Graph(new LocalDataSource());
        m_panel = new Legend(m_graph);
        m_frame = new JFrame("legend");
        m_frame.getContentPane().add(m_panel);
        m_frame.pack();
        m_frame.setVisible(true);
      }
    });
  }

  @Test
  public void applyMovesLegendLeft() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        m_panel.m_locationComboBox.setSelectedItem("Left");
        m_panel.apply();
      }
    });
    // The asserts read the graph's legend area, not the panel, so they show that apply copied the
    // choice into the graph: Left gives placement 0 and position 3.
    assertEquals(0, m_graph.getUILegendArea().getAutomaticPlacement());
    assertEquals(3, m_graph.getUILegendArea().getPosition());
  }

  @Test
  public void applyHidesLegend() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        m_panel.m_shLegendCBox.setSelected(false);
        m_panel.apply();
      }
    });
    assertFalse(m_graph.getUILegendArea().isVisible());
  }

  @After
  public void tearDown() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable() { public void run() { m_frame.dispose(); } });
  }
}
