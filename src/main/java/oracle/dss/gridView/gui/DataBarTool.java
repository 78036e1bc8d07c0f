/*
 * Drives a toggle button that shows and switches whether a grid view's data body draws graphic
 * bars. Each time the toolbar selection changes, selectedAction receives the current dataview. For
 * a UIGridView it copies isGraphicBarVisible into the button's selected state, enables the button
 * and keeps the view. Any other view disables and clears the button. A click runs actionPerformed,
 * which writes the selected state back to the view style and fires PROPERTY_DATABAR_VISIBLE.
 * update re-reads the kept view.
 */
package oracle.dss.gridView.gui;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ResourceBundle;

import javax.swing.GrayFilter;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.olaf.OracleLookAndFeel;
import oracle.dss.dataView.ControllerEvent;
import oracle.dss.dataView.GridViewAttribute;
import oracle.dss.dataView.UIDataview;
import oracle.dss.dataView.gui.DataviewTool;
import oracle.dss.dataView.gui.DataviewToolbarRollover;
import oracle.dss.dataView.gui.ToolBar;
import oracle.dss.gridView.UIGridView;

public class DataBarTool extends JToggleButton implements DataviewToolbarRollover, DataviewTool, ActionListener
{
    /**
     * Property name fired after a click; the old value is always the inverse of the new selected
     * state.
     */
    public static final String PROPERTY_DATABAR_VISIBLE = "DataBarVisible";

    /**
     * Set by selectedAction only when it receives a UIGridView and cleared otherwise;
     * actionPerformed and update read it.
     */
    Object   m_currentDataView = null;

    private static final Insets insets0 = new Insets(0, 0, 0, 0);

    private ResourceBundle rBundle = null;

    /**
     * Held false while selectedAction changes the selection, so actionPerformed ignores any action
     * event that arrives in that window.
     */
    private boolean m_enable       = true;
    
    /**
     * When true, rollover icons give the hover feedback and the mouse listener no longer paints
     * the border.
     */
    protected boolean m_bRolloverIconEnabled = false;

    private MouseListener m_mouseListener;
    
    public DataBarTool ()
    {
        // Stays disabled until selectedAction receives a grid view.
        setEnabled (false);

        setIcon (makeImage("images/GridLines_18t.gif"));

        this.addActionListener (this);
        
        setBorderPainted(false);

        // The bundle must be loaded before the tooltip lookup below; setLocale reloads it later.
        updateResourceBundle (java.util.Locale.getDefault());
        
        setToolTipText(rBundle.getString("DataBar"));
        
        // Under Oracle look and feel this block is skipped, so the size stays unfixed and
        // m_mouseListener stays null.
        if ( !(UIManager.getLookAndFeel() instanceof OracleLookAndFeel) )
        {
            setPreferredSize (new Dimension(24, 24));
            setMinimumSize   (getPreferredSize());
            setMaximumSize   (getPreferredSize());
            
            m_mouseListener = new MouseAdapter ()
                              {
                                public void mouseEntered (MouseEvent e)
                                {
                                    // Without rollover icons, the border alone marks the button
                                    // under the mouse.
                                    if( !isRolloverIconEnabled() )
                                        setBorderPainted(true);

                                    // Runs after the line above, so a disabled button shows a
                                    // border only when it is selected.
                                    if( !isEnabled() )
                                        setBorderPainted(isSelected());
                                }

                                public void mouseExited (MouseEvent e)
                                {
                                    // On exit the border goes back to marking the selected state.
                                    if( !isRolloverIconEnabled() )
                                        setBorderPainted(isSelected());
                                }
                              };

            addMouseListener(m_mouseListener);
        }
    }
    
    public void setLocale(java.util.Locale l)
    {
        super.setLocale(l);
        
        updateResourceBundle (l);
        
        setToolTipText(rBundle.getString("DataBar"));
    }

    public  void    selectedAction(ControllerEvent e,  UIDataview dataview, ToolBar tool) 
    {
        m_enable = false;
        
        if( dataview instanceof UIGridView )
        {
            // The selection mirrors the model's current graphic bar setting, so the button is in
            // sync before it is enabled.
            setSelected (((UIGridView) dataview).getDatabody().getViewStyle().isGraphicBarVisible());
            
            setEnabled (true);
            
            setBorderPainted(isSelected());
            
            m_currentDataView = dataview;
        }
        else
        {
            m_currentDataView = null;

            setSelected (false);

            setEnabled (false);

            setBorderPainted(isSelected());
        }
                
        m_enable = true;
    }
    
    public void actionPerformed (ActionEvent e)
    {
        if ( e == null || !m_enable )
            return;

        if( m_currentDataView instanceof GridViewAttribute )
        {
            ( (UIGridView) m_currentDataView).getDatabody().getViewStyle().setGraphicBarVisible(isSelected());

            setBorderPainted(isSelected());
            
            // Old and new values come from the same selected state, e.g. selecting the button
            // reports false to true.
            firePropertyChange (PROPERTY_DATABAR_VISIBLE, !isSelected(), isSelected());
        }
    }
    
    public void setRolloverIconEnabled (boolean isRolloverEnabled)
    {
        m_bRolloverIconEnabled = isRolloverEnabled;

        if (m_bRolloverIconEnabled)
        {
            setIcon (makeImage("images/GridLines.gif"));

            setRolloverIcon(makeImage("images/l_GridLines.gif"));

            setRolloverSelectedIcon(makeImage("images/l_GridLines.gif"));
            
        }
        else
        {
            setIcon (makeImage("images/GridLines_18t.gif"));
            
            setRolloverIcon(null);
            
            setRolloverSelectedIcon (null);
        }

        // The disabled icon is a grayed copy of whichever normal icon was just set, so it is
        // rebuilt on every call.
        setDisabledIcon(new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)getIcon()).getImage())));
    }

    public boolean isRolloverIconEnabled ()
    {
        return m_bRolloverIconEnabled;
    }

    /**
     * Re-reads the kept view's graphic bar state; if no view is kept, the button is left as it is.
     */
    public void update ()
    {
        if( m_currentDataView == null )
            return;
            
        if( m_currentDataView instanceof UIGridView )
        {
            setEnabled(true);
                
            setSelected(((UIGridView) m_currentDataView).getDatabody().getViewStyle().isGraphicBarVisible());
        }
        else 
        {
            setSelected(false);
                
            setEnabled(false);
        }
    }
    
    private ImageIcon makeImage(String name)
    {
        // Images are resolved relative to this class, whose Class object is looked up once and
        // cached in dataBarToolClass.
        return new ImageIcon(ImageUtils.getImageResource(dataBarToolClass == null ? (dataBarToolClass = loadClass("oracle.dss.gridView.gui.DataBarTool")) : dataBarToolClass,name));
    }
    
    private void updateResourceBundle(java.util.Locale locale)
    {
        // A null locale falls back to the bundle for the default locale.
        if( null != locale )
            rBundle = java.util.ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle", locale);

        else
            rBundle = java.util.ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle");
    }
    
    /**
     * Detaches the listeners added in the constructor; under Oracle look and feel m_mouseListener
     * is null, and AWT ignores removing a null listener.
     */
    public void cleanUp ()
    {
        removeActionListener(this);
        
        removeMouseListener(m_mouseListener);
    }

    static Class loadClass (String s)
    {
        try
        {
            // A missing class is rethrown as the unchecked NoClassDefFoundError, so callers such
            // as makeImage need no catch.
            return Class.forName(s);
        }
        catch (ClassNotFoundException exception)
        {
            throw new NoClassDefFoundError (exception.getMessage());
        }
    }

    static Class dataBarToolClass;
}
