/*
 * Shows the graph's page edge controls above the plot and styles each page item through the
 * graph's style manager. The first setVisible(true) builds the paging UI and hooks up any listener
 * saved while no UI existed. It then adds the control to the graph's north region once and styles
 * the items. updatePageItems restyles the items after every base refresh.
 */
package oracle.dss.graph;

import java.awt.Container;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

import oracle.bali.ewt.scrolling.ArrowBox;
import oracle.dss.dataView.DataviewPageItem;
import oracle.dss.dataView.DataviewPagingComponent;
import oracle.dss.dataView.PagingControl;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.util.EdgeOutOfRangeException;

public class GraphPagingControl extends PagingControl
{
  
  public GraphPagingControl(Graph graph, GraphModel gModel)
  {
    super(graph,gModel);
    m_graph = graph;
  }
    
    
  protected void updatePageItemStyles()
  {
    DataviewPagingComponent pagingComponent = getPagingComponent();
    if (pagingComponent != null) {
      // The op value and the current slice of edge 2 go to getMetadataStyle for every level; if
      // the edge lookup throws, -1 is passed instead.
      int op = 2; 
      int curSlice = -1;
      try {
          curSlice = m_graph.getModel().getDataAccess().getEdgeCurrentSlice(2);
      } catch (EdgeOutOfRangeException oore) {
          m_graph.getErrorHandler().log( "edge out of range when getting current page slice",
                    this.getClass().getName(),
                    m_method_updatePageItemStyles ); 
      }
      // Styles one page item per child component, using its level index and selected value.
      for (int level = 0; level < pagingComponent.getComponentCount(); level++) {
        DataviewPageItem pageItem = (DataviewPageItem)pagingComponent.getItem(level);
        ViewStyle ppvs = m_graph.getGraphStyleManager().getMetadataStyle(m_graph,
                         pageItem.getSelectedValue(), getViewStyle(), op, level, curSlice);
        ppvs.setView(m_graph);
        (pageItem).setAppearance(ppvs);
      }
    }
        
  }
    
        
  public void setVisible(boolean onoff)
  {
    // The paging UI is built lazily, and a listener saved by addPagingPropertyListener is attached
    // only at that point.
    if (m_fIsJavaPaging && onoff) {
      if (getPagingComponent() == null ) {
        initUI();
        if (m_propListener != null)
          getPagingComponent().addPropertyChangeListener( m_propListener );
      }
    }

    // The parent check stops repeated setVisible(true) calls from adding the control to the graph
    // twice.
    if (m_fIsJavaPaging && onoff && ((Container)this).getParent() == null) {
       m_graph.add(this,"North");
       // Re-applies the graph's current paging position now that this control is attached.
       m_graph.setPagingControlPosition(m_graph.getPagingControlPosition());
       updatePageItemStyles();
        
       if(m_arrowBox.getViewportView() == null)
          m_arrowBox.setViewportView(m_pc);
    } 
   
    super.setVisible(onoff);
  }
  
  public void updatePageItems()
  {
    super.updatePageItems();
    updatePageItemStyles();
  }
    
    
  protected ArrowBox getArrowBox ( JComponent view ) 
  {
      return new ArrowBox(); 
  }   	
    
  protected void init()
  {}
  void addPagingPropertyListener( PropertyChangeListener listen )
  {
      JComponent pagingComp = getPagingComponent();
      // Only one pending listener is kept, so a second call before the UI exists replaces the
      // first.
      if ( pagingComp != null )
          pagingComp.addPropertyChangeListener( listen );
      else //save pending requests
          m_propListener = listen;
  }
  
  void removePagingPropertyListener( PropertyChangeListener listen )   
  {
      JComponent pagingComp = getPagingComponent();
      // With no UI yet, the pending listener is cleared whichever listener is passed.
      if ( pagingComp != null )
          pagingComp.removePropertyChangeListener( listen );
      else //remove pending requests
          m_propListener = null;
  }   
  
  private  PropertyChangeListener m_propListener = null;
  protected Graph m_graph;
  private static final String m_method_updatePageItemStyles = "protected void updatePageItemStyles()";          
 
}
