/*
 * Before each test, shows a graph of the sample data in a 640 by 480 frame, and disposes of the
 * frame after each test. The tests check that the chart component is laid out and that its data
 * grid holds the values and labels of the data access. They also check that changing the graph
 * type or the title changes both the list of drawn objects and the pixels of the chart image.
 * samePixels supplies the pixel comparison.
 */
package oracle.dss.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JFrame;

import oracle.dss.dataView.LocalDataSource;
import oracle.dss.gridView.gui.GuiTestSupport;
import oracle.dss.util.DataAccess;

import tdg.PerspectiveBase;
import tdg.data.in.TDGDataGrid;
import tdg.draw.IdentObj;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * A Graph of the sample data, shown in a frame. Each test runs on the event thread, where the
 * chart is painted too.
 */
public class GraphTest
{
  private JFrame m_frame;
  private Graph m_graph;

  /**
   * The rule also wraps setUp and tearDown, so the frame is built and disposed on the event
   * thread, like each test.
   */
  @Rule
  public GuiTestSupport onEventThread = new GuiTestSupport();

  @Before
  public void setUp()
  {
    m_graph = new Graph(new LocalDataSource());
    m_frame = new JFrame("graph");
    m_frame.getContentPane().add(m_graph);
    m_frame.setSize(640, 480);
    m_frame.setVisible(true);
  }

  @After
  public void tearDown()
  {
    m_frame.dispose();
  }

  @Test
  public void graphIsShownWithTheChart()
  {
    assertTrue(m_graph.isShowing());
    assertTrue(m_graph.getPFJ().isShowing());
    // A nonzero size shows that the frame's layout gave the chart component space, not just that
    // the component is showing.
    assertTrue(m_graph.getPFJ().getWidth() > 0 && m_graph.getPFJ().getHeight() > 0);
  }

  @Test
  public void chartIsFedTheValuesAndLabelsOfTheDataSource() throws Exception
  {
    DataAccess da = m_graph.getModel().getDataAccess();
    TDGDataGrid grid = m_graph.getPFJ().getDataGrid();
    // Edge 1 of the data access gives the grid's rows and edge 0 gives its columns; the loop below
    // relies on this to compare cell r,c of both directly.
    assertEquals(da.getEdgeExtent(1), grid.getRows());
    assertEquals(da.getEdgeExtent(0), grid.getColumns());
    assertTrue(grid.getRows() > 0 && grid.getColumns() > 0);
    for (int r = 0; r < grid.getRows(); r++)
      for (int c = 0; c < grid.getColumns(); c++)
        assertEquals(da.getValue(r, c, "dataUnformatted"), grid.getValue(r, c));
    assertEquals(da.getSliceLabel(1, 0, "longName"), grid.rowLabel(0));
    assertEquals(da.getSliceLabel(0, grid.getColumns() - 1, "longName"), grid.columnLabel(grid.getColumns() - 1));
    // One series per grid row.
    assertEquals(grid.getRows(), m_graph.getPFJ().getNumTotalSeries());
  }

  @Test
  public void changingTheGraphTypeChangesWhatIsDrawn()
  {
    // Each image is taken before its drawn objects are read, so the image and the object list both
    // belong to the same graph type.
    BufferedImage bars = m_graph.getPFJ().getImage();
    Vector barObjects = m_graph.getPFJ().getDrawnObjects();
    assertTrue(barObjects.contains(((PerspectiveBase)m_graph.getPFJ()).getFrame()));

    // After type 55, the drawn objects must hold the pie frame and no longer the frame, and the
    // image must differ from the bar image.
    m_graph.setGraphType(55);
    assertEquals(55, m_graph.getGraphType());
    BufferedImage pie = m_graph.getPFJ().getImage();
    Vector pieObjects = m_graph.getPFJ().getDrawnObjects();
    assertTrue(pieObjects.contains(((PerspectiveBase)m_graph.getPFJ()).getPieFrame()));
    assertFalse(pieObjects.contains(((PerspectiveBase)m_graph.getPFJ()).getFrame()));
    assertFalse(samePixels(bars, pie));
  }

  @Test
  public void titleTextSetOnTheTitleReachesTheChart()
  {
    IdentObj title = ((PerspectiveBase)m_graph.getPFJ()).getTitle();
    // The title starts out not drawn, so this first rendering gives the baseline image without it.
    m_graph.getPFJ().getImage();
    assertFalse(m_graph.getPFJ().getDrawnObjects().contains(title));
    BufferedImage before = m_graph.getPFJ().getImage();

    m_graph.getTitle().setText("Sales by Region");
    // The title is made visible as well as given text; the asserts below need it to be drawn.
    m_graph.getTitle().setVisible(true);
    assertEquals("Sales by Region", m_graph.getTitle().getText());
    BufferedImage after = m_graph.getPFJ().getImage();
    assertTrue(m_graph.getPFJ().getDrawnObjects().contains(title));
    assertFalse(samePixels(before, after));
  }

  /**
   * Images of different sizes count as different; otherwise the full ARGB arrays are read row by
   * row, with the width as the scan size, and compared.
   */
  private static boolean samePixels(BufferedImage a, BufferedImage b)
  {
    if (a.getWidth() != b.getWidth() || a.getHeight() != b.getHeight())
      return false;
    return Arrays.equals(a.getRGB(0, 0, a.getWidth(), a.getHeight(), null, 0, a.getWidth()),
                         b.getRGB(0, 0, b.getWidth(), b.getHeight(), null, 0, b.getWidth()));
  }
}
