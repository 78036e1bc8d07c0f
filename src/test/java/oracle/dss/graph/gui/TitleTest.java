package oracle.dss.graph.gui;

import static org.junit.Assert.assertEquals;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import oracle.dss.dataView.LocalDataSource;
import oracle.dss.graph.Graph;

import org.junit.After;
import org.junit.Test;

/**
 * The titles panel sets the graph's title text.
 */
public class TitleTest
{
  private JFrame m_frame;

  @Test
  public void applySetsTitleText() throws Exception
  {
    final String[] text = new String[1];
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        Graph graph = new Graph(new LocalDataSource());
        Title panel = new Title(graph);
        m_frame = new JFrame("titles");
        m_frame.getContentPane().add(panel);
        m_frame.pack();
        m_frame.setVisible(true);

        panel.m_TitleTxt.setText("Sales by Region");
        panel.apply();
        text[0] = graph.getUITitle().getText();
      }
    });
    assertEquals("Sales by Region", text[0]);
  }

  @After
  public void tearDown() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable() { public void run() { m_frame.dispose(); } });
  }
}
