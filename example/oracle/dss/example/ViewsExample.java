package oracle.dss.example;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import oracle.dss.crosstab.Crosstab;
import oracle.dss.dataView.ControllerEvent;
import oracle.dss.dataView.ControllerListenerAdapter;
import oracle.dss.dataView.LocalDataSource;
import oracle.dss.dataView.UIDataview;
import oracle.dss.dataView.gui.ToolBar;
import oracle.dss.graph.Graph;
import oracle.dss.table.Table;

/**
 * Desktop example: a window with a Crosstab, a Table and a Graph of the built-in sample data,
 * and the tool bar above them. The tool bar acts on the view in which a component was selected
 * last. Start with <code>mvn compile exec:java</code> under a display.
 */
public class ViewsExample
{
  private ToolBar m_toolBar;

  public static void main(String[] args)
  {
    // The views are Swing components, so they are built and shown on the event dispatch thread.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        new ViewsExample().show();
      }
    });
  }

  /**
   * Builds the views and the tool bar and shows them in a window.
   */
  public JFrame show()
  {
    // resetToDefault installs the sample data source (LocalDataSource) in the grid views
    Crosstab crosstab = new Crosstab();
    crosstab.resetToDefault();
    // the reset hides the paging control; the sample data has measures and products on the
    // page edge
    crosstab.setPagingControlVisible(true);
    Table table = new Table();
    table.resetToDefault();
    Graph graph = new Graph(new LocalDataSource());

    m_toolBar = new ToolBar(crosstab);
    m_toolBar.addComDataviewTools();

    // listeners are added after resetToDefault, which replaces the views' controllers
    follow(crosstab);
    follow(table);
    follow(graph);

    JSplitPane bottom = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, table, graph);
    bottom.setResizeWeight(0.5);
    JSplitPane views = new JSplitPane(JSplitPane.VERTICAL_SPLIT, crosstab, bottom);
    views.setResizeWeight(0.5);

    JFrame frame = new JFrame("Crosstab, Table and Graph of the sample data");
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.getContentPane().add(m_toolBar, BorderLayout.NORTH);
    frame.getContentPane().add(views, BorderLayout.CENTER);
    frame.setSize(1200, 850);
    frame.setVisible(true);
    // A proportional divider location takes effect only once the split pane has a size, so these
    // two calls come after the frame is shown.
    bottom.setDividerLocation(0.5);
    views.setDividerLocation(0.5);
    return frame;
  }

  /**
   * Points the tool bar at the view when one of its components is selected.
   */
  private void follow(UIDataview view)
  {
    view.addControllerListener(new ControllerListenerAdapter()
    {
      public void componentSelected(ControllerEvent e)
      {
        // Only a selection that names a component moves the tool bar, and only when it points at
        // another view, so clicking again in the current view leaves the tool bar as it is.
        if (e.getComponentHandle() != null && m_toolBar.getDataView() != e.getSource())
          m_toolBar.setDataView((UIDataview)e.getSource());
      }
    });
  }
}
