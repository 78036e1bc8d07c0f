package oracle.dss.gridView.gui;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.border.BorderAdapter;
import oracle.bali.ewt.painter.SeparatorBorderPainter;
import oracle.dss.gridView.UIGridView;

//
// BasePanel class
//
// The BasePanel contains a label, separator line and a main panel in which the
// property dialog will place different page.
// Abstract method: apply is implemented by each page of the property dialog.
//
abstract public class BasePanel extends JPanel {

    protected UIGridView m_gridView;
    protected JPanel     m_mainPanel;
    protected JLabel     m_label;
    
    public BasePanel (UIGridView gridView)
    {
        super();
        
        // set the BoxLayout
        setLayout (new BoxLayout(this, BoxLayout.Y_AXIS));
        
        // set empty border
        setBorder(BorderFactory.createEmptyBorder (10, 10, 10, 10));
        
        // gridview object
        m_gridView = gridView;
        
        // create the title label
        m_label = new JLabel ();
        // BoxLayout Y_AXIS aligns children by alignmentX, so every child must be LEFT_ALIGNMENT or
        // they drift apart.
        m_label.setAlignmentX(LEFT_ALIGNMENT);
        add (m_label);
        
        add (Box.createRigidArea(new Dimension(0, 3)));
        
        // add horizontal separator
        add (createSeparator());
        
        // Fixed vertical gaps: 3 pixels between title and separator, 6 between separator and the
        // main panel.
        add (Box.createRigidArea(new Dimension(0, 6)));
        
        // create the main panel
        m_mainPanel = new JPanel ();
        m_mainPanel.setAlignmentX(LEFT_ALIGNMENT);
        add (m_mainPanel);
    
        // Glue absorbs extra height so the title, separator and main panel stay packed at the top.
        add (Box.createGlue());
    }
    
    /**
     * Each page writes its settings back here; the returned flag reports the outcome to the
     * dialog.
     */
    abstract public boolean apply ();
    
    public LWComponent createSeparator()
    {
        // add horizontal separator
        LWComponent horizontalSeparator = new LWComponent ();
        horizontalSeparator.setBorder(new BorderAdapter(new SeparatorBorderPainter(1,
                                                                                   false,
                                                                                   0)));
        // Width is the whole screen width and max equals preferred, so BoxLayout stretches the
        // line to the panel's width; height is fixed at 2 pixels.
        horizontalSeparator.setPreferredSize (new Dimension(getToolkit().getScreenSize().width, 2));
        horizontalSeparator.setMinimumSize   (horizontalSeparator.getPreferredSize());
        horizontalSeparator.setMaximumSize   (horizontalSeparator.getPreferredSize());
        horizontalSeparator.setAlignmentX(LEFT_ALIGNMENT);

        return horizontalSeparator;
    }
    
    // set the title label
    public void setTitleText (String titleText)
    {
        m_label.setText(titleText);
        // Left alignment is set with every title change, so the label text always hugs the left
        // edge.
        m_label.setHorizontalAlignment (SwingConstants.LEFT);
    }
    
    public void setGridView(UIGridView gridView)
    {
        // A null argument is ignored, so the current grid view is kept; use cleanUp to drop the
        // reference.
        if (gridView != null)
            m_gridView = gridView;
    }
    
    /**
     * Empty by default; pages may override it to pick which control gets focus.
     */
    public void setFocusComponent()
    {
    }
    
    public void cleanUp()
    {
        // remove reference to gridview object
        m_gridView = null;
    }
}
