/*
 * Provides a two-button toolbar that adds or removes one decimal digit in the number format of the
 * component selected in a grid view. selectedAction keeps the dataview and the selected component
 * handle. It enables the buttons only when the dataview returns a view format for that handle, and
 * it disables the remove button when the current digit count is zero or less. A click goes through
 * actionPerformed to addDecimal or delDecimal. Each reads the current format, applies a fresh
 * ViewFormat with the count moved by one to the same handle, and fires PROPERTY_DECIMAL_DIGIT.
 * cleanUp detaches the listeners added in the constructor.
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
import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.UIManager;

import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.olaf.OracleLookAndFeel;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.ControllerEvent;
import oracle.dss.dataView.GridViewAttribute;
import oracle.dss.dataView.UIDataview;
import oracle.dss.dataView.gui.DataviewTool;
import oracle.dss.dataView.gui.DataviewToolbarRollover;
import oracle.dss.dataView.gui.ToolBar;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.util.format.BaseViewFormat;

public class DecimalTool extends JToolBar implements DataviewToolbarRollover, DataviewTool, ActionListener
{
    /**
     * Property name fired after each digit change; the values differ by one.
     */
    public static final String PROPERTY_DECIMAL_DIGIT = "DecimalDigit";

    /**
     * m_selectedComponentHandle is the target that getDecimal, addDecimal and delDecimal read and
     * write formats for, and m_currentDataview is the view they query.
     */
    Object          m_selectedObject          = null;
    ComponentHandle m_selectedComponentHandle = null;
    UIDataview      m_currentDataview         = null;

    private static final Insets insets0 = new Insets(0, 0, 0, 0);


    protected JButton m_addDecimal      = null;
    protected JButton m_delDecimal      = null;

    private ResourceBundle rBundle = null;

    /**
     * False while selectedAction adjusts the buttons, so actionPerformed ignores action events
     * during that window.
     */
    private boolean m_enable       = true;
    
    /**
     * When true, rollover icons replace the hover border painted by the mouse listener.
     */
    protected boolean m_bRolloverIconEnabled = false;

    private MouseListener m_mouseListener;
    
    /**
     * This value will be false to begin with, until the super constructor
     * has been called. After that the value will be true. setLocale may be
     * called while the super constructor runs, before the buttons exist.
     */
    private boolean m_bSuperCalled = false;

    public DecimalTool ()
    {
        super();

        /**
         * This value will be true once super constructor is called.
         */
        m_bSuperCalled = true;

        // Both buttons start disabled until a formattable selection arrives; this toolbar listens
        // to both and tells them apart by event source.
        m_addDecimal = new JButton(makeImage("images/DecimalRight_18t.gif"));
        m_addDecimal.setMargin (insets0);
        m_addDecimal.setEnabled (false);
        m_addDecimal.addActionListener(this);

        m_delDecimal = new JButton(makeImage("images/DecimalLeft_18t.gif"));
        m_delDecimal.setEnabled (false);
        m_delDecimal.setMargin (insets0);
        m_delDecimal.addActionListener(this);

        // The bundle must exist before the tooltip lookups below.
        updateResourceBundle (java.util.Locale.getDefault());
        
        m_addDecimal.setToolTipText(rBundle.getString("AddDecimal"));
        m_delDecimal.setToolTipText(rBundle.getString("DelDecimal"));

        add (m_addDecimal);
        add (m_delDecimal);
        
        setBorder(null);

        m_addDecimal.setBorderPainted(false);
        m_delDecimal.setBorderPainted(false);


        // A single listener is shared by both buttons, so it works on the event source instead of
        // a fixed field; under Oracle look and feel it stays null.
        if ( !(UIManager.getLookAndFeel() instanceof OracleLookAndFeel) )
        {
            m_mouseListener = new MouseAdapter ()
                              {
                                public void mouseEntered (MouseEvent e)
                                {
                                    if( !isRolloverIconEnabled() )
                                        ((JButton) e.getSource()).setBorderPainted(true);

                                    if( !((JButton) e.getSource()).isEnabled() )
                                        setBorderPainted(((JButton) e.getSource()).isSelected());

                                }

                                public void mouseExited (MouseEvent e)
                                {
                                    // On exit, a button's border goes back to marking its selected
                                    // state.
                                    if( !isRolloverIconEnabled() )
                                        ((JButton) e.getSource()).setBorderPainted(((JButton) e.getSource()).isSelected());
                                }
                              };

            m_addDecimal.setPreferredSize (new Dimension(24, 24));
            m_addDecimal.setMinimumSize   (m_addDecimal.getPreferredSize());
            m_addDecimal.setMaximumSize   (m_addDecimal.getPreferredSize());
            m_addDecimal.addMouseListener(m_mouseListener);

            m_delDecimal.setPreferredSize (new Dimension(24, 24));
            m_delDecimal.setMinimumSize   (m_delDecimal.getPreferredSize());
            m_delDecimal.setMaximumSize   (m_delDecimal.getPreferredSize());
            m_delDecimal.addMouseListener(m_mouseListener);
        }
    }
    
    public void setLocale(java.util.Locale l)
    {
        super.setLocale(l);

	/**
         * If the super constructor has not been called yet, then return
         */
	if (!m_bSuperCalled)
	    return;

        // Once the buttons exist, reload the bundle for the new locale and reapply both tooltips.
        updateResourceBundle (l);
        
        m_addDecimal.setToolTipText(rBundle.getString("AddDecimal"));
        m_delDecimal.setToolTipText(rBundle.getString("DelDecimal"));
    }

    public  void    selectedAction(ControllerEvent e,  UIDataview dataview, ToolBar tool)
    {
        // A null dataview leaves every field and button unchanged.
        if( dataview == null )
            return;

        // The dataview is kept even when the event is null, because isEnabled and getDecimal query
        // it.
        m_currentDataview = dataview;

        if( e == null )
            return;
            
        // With nothing selected, the selection is cleared and neither button can act.
        if( e.getComponentHandle() == null || e.getComponentHandle().getComponent() == null )
        {
            m_selectedObject          = null;
            m_selectedComponentHandle = null;

            m_addDecimal.setEnabled (false);
            m_delDecimal.setEnabled (false);
            return;
        }

        Object selectedObject = e.getComponentHandle().getComponent();

        m_enable = false;

        // isEnabled checks the new event's handle; the stored handle is replaced only when this
        // test passes.
        if( isEnabled(e.getComponentHandle()) )
        {
            m_selectedObject          = selectedObject;
            m_selectedComponentHandle = e.getComponentHandle();

            m_addDecimal.setEnabled (true);
            m_delDecimal.setEnabled (true);

            m_addDecimal.setEnabled (true);
            // getDecimal reads the newly stored handle; e.g. a format with 2 digits leaves both
            // buttons enabled, while 0 digits disables only the remove button.
            if( getDecimal() <= 0 )
                m_delDecimal.setEnabled (false);
            else
                m_delDecimal.setEnabled (true);
        }
        else
        {
            m_addDecimal.setEnabled (false);
            m_delDecimal.setEnabled (false);

            m_selectedObject = null;
        }

        m_enable = true;
    }

    public void actionPerformed (ActionEvent e)
    {
        if ( e == null || !m_enable )
            return;

        // Routes the click by source; events from any other source do nothing.
        if( e.getSource() == m_addDecimal )
            addDecimal();
        else if( e.getSource() == m_delDecimal )
            delDecimal();
    }

    public void setRolloverIconEnabled (boolean isRolloverEnabled)
    {
        m_bRolloverIconEnabled = isRolloverEnabled;

        if (m_bRolloverIconEnabled)
        {
            m_addDecimal.setIcon(makeImage("images/DecimalRight.gif"));

            m_delDecimal.setIcon(makeImage("images/DecimalLeft.gif"));

            m_addDecimal.setRolloverIcon(makeImage("images/l_DecimalRight.gif"));

            m_delDecimal.setRolloverIcon(makeImage("images/l_DecimalLeft.gif"));
        }
        else
        {
            m_addDecimal.setIcon(makeImage("images/DecimalRight_18t.gif"));

            m_delDecimal.setIcon(makeImage("images/DecimalLeft_18t.gif"));

            m_addDecimal.setRolloverIcon(null);

            m_delDecimal.setRolloverIcon(null);
        }

        // Disabled icons are grayed copies of the icons just set, so they follow the rollover
        // choice.
        m_addDecimal.setDisabledIcon(new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)m_addDecimal.getIcon()).getImage())));
        m_delDecimal.setDisabledIcon(new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)m_delDecimal.getIcon()).getImage())));
    }

    public boolean isRolloverIconEnabled ()
    {
        return m_bRolloverIconEnabled;
    }

    /**
     * Nothing is refreshed here; button state changes only through selectedAction and the digit
     * actions.
     */
    public void update ()
    {
    }

    private ImageIcon makeImage(String name)
    {
        return new ImageIcon(ImageUtils.getImageResource(decimalToolClass == null ? (decimalToolClass = loadClass("oracle.dss.gridView.gui.DecimalTool")) : decimalToolClass,name));
    }

    private void updateResourceBundle(java.util.Locale locale)
    {
        if( null != locale )
            rBundle = java.util.ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle", locale);

        else
            rBundle = java.util.ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle");
    }

    public void cleanUp ()
    {
        m_delDecimal.removeActionListener(this);
        m_addDecimal.removeActionListener(this);

        m_delDecimal.removeMouseListener(m_mouseListener);
        m_addDecimal.removeMouseListener(m_mouseListener);
    }

    private boolean isEnabled (ComponentHandle ch)
    {
        // Returns true only for a GridViewAttribute dataview that yields a non-null format for the
        // handle.
        boolean bEnabled = false;

        if( m_currentDataview instanceof GridViewAttribute )
        {
            BaseViewFormat format = (BaseViewFormat) ((GridViewAttribute) m_currentDataview).getComponentViewFormat(ch);

            if( format != null )
                bEnabled = true;
        }

        return bEnabled;
    }

    private int getDecimal()
    {
        // Stays -1 if the dataview is not a GridViewAttribute, which the caller treats like zero
        // and disables removal.
        int iDec = -1;

        if( m_currentDataview instanceof GridViewAttribute )
        {
            BaseViewFormat format = (BaseViewFormat) ((GridViewAttribute) m_currentDataview).getComponentViewFormat(m_selectedComponentHandle);

            iDec   = format.getDecimalDigit();
        }

        return iDec;
    }

    private void addDecimal ()
    {
        // If the dataview is not a GridViewAttribute, a click does nothing.
        if( m_currentDataview instanceof GridViewAttribute )
        {
            ViewFormat newFormat = new ViewFormat();

            BaseViewFormat format    = (BaseViewFormat) ((GridViewAttribute) m_currentDataview).getComponentViewFormat(m_selectedComponentHandle);

            // e.g. 0 digits becomes 1, so the remove button is re-enabled below.
            newFormat.setDecimalDigit(format.getDecimalDigit() + 1);

            if( m_delDecimal.isEnabled() == false )
                m_delDecimal.setEnabled(true);

            ((GridViewAttribute) m_currentDataview).applyViewFormat(m_selectedComponentHandle, newFormat);
            
            firePropertyChange(PROPERTY_DECIMAL_DIGIT, format.getDecimalDigit() - 1, format.getDecimalDigit());
        }
    }

    private void delDecimal ()
    {
        if( m_currentDataview instanceof GridViewAttribute )
        {
            // The new ViewFormat carries the count lowered by one and is applied to the same
            // handle.
            ViewFormat newFormat = new ViewFormat();

            BaseViewFormat format    = (BaseViewFormat) ((GridViewAttribute) m_currentDataview).getComponentViewFormat(m_selectedComponentHandle);

            newFormat.setDecimalDigit(format.getDecimalDigit() - 1);

            // e.g. 1 digit becomes 0 and the remove button is disabled, so repeated clicks stop at
            // zero.
            if( newFormat.getDecimalDigit() <= 0 )
                m_delDecimal.setEnabled(false);

            ((GridViewAttribute) m_currentDataview).applyViewFormat(m_selectedComponentHandle, newFormat);
            
			firePropertyChange(PROPERTY_DECIMAL_DIGIT, format.getDecimalDigit() + 1, format.getDecimalDigit());
        }
    }

    static Class loadClass (String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException exception)
        {
            // A missing class is rethrown as the unchecked NoClassDefFoundError, so makeImage
            // needs no catch.
            throw new NoClassDefFoundError (exception.getMessage());
        }
    }

    static Class decimalToolClass;
}
