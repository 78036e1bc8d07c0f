/*
 * Drives the Title panel against fresh graphs on the event thread. One test types a title and
 * checks that apply copies it to the graph's title. The other test checks that apply gives back
 * the font style the title already had. The results leave the runnables through one-element arrays
 * and are asserted on the test thread.
 */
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
        // The text is read from the graph, not the panel, so the assert shows that apply carried
        // it over.
        text[0] = graph.getUITitle().getText();
      }
    });
    assertEquals("Sales by Region", text[0]);
  }

  /** Apply keeps an underlined title bold (style 6), and bold and italic (style 7). */
  @Test
  public void applyKeepsUnderlinedFontStyle() throws Exception
  {
    final int[] style = new int[2];
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        // This frame is never shown; it exists so that tearDown has a frame to dispose.
        m_frame = new JFrame("titles");
        for (int i = 0; i < 2; i++)
        {
          Graph graph = new Graph(new LocalDataSource());
          // 6 + i gives the two styles 6 and 7, one per fresh graph; the panel is built after the
          // style is set, so it starts from that style.
          graph.getUITitle().getUIGraphFont().setGraphFontStyle(6 + i);
          Title panel = new Title(graph);
          // apply is called with no control changed, so any change of style could only come from
          // apply itself.
          panel.apply();
          style[i] = graph.getUITitle().getUIGraphFont().getGraphFontStyle();
        }
      }
    });
    assertEquals(6, style[0]);
    assertEquals(7, style[1]);
  }

  @After
  public void tearDown() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable() { public void run() { m_frame.dispose(); } });
  }
}
