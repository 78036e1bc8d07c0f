/*
 * A toolbar toggle that shows and sets word wrapping for the grid component the controller last
 * reported as selected. selectedAction stores the dataview and the component handle, then sets the
 * pressed and enabled state from that component's ViewStyle. While it does so, m_enable is false,
 * so actionPerformed applies nothing. A user click makes actionPerformed apply the new wrap
 * setting to the stored handle. cleanUp detaches the listeners and drops both references.
 */
package oracle.dss.gridView.gui;

import java.awt.Dimension;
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
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.ControllerEvent;
import oracle.dss.dataView.GridViewAttribute;
import oracle.dss.dataView.UIDataview;
import oracle.dss.dataView.gui.DataviewTool;
import oracle.dss.dataView.gui.DataviewToolbarRollover;
import oracle.dss.dataView.gui.ToolBar;
import oracle.dss.dataView.managers.ViewStyle;

/**
 * Toggle button that turns word wrapping on or off in the ViewStyle of the selected grid
 * component. It shows pressed when the selected component wraps its words.
 */
public class WrapTool extends JToggleButton implements DataviewToolbarRollover, DataviewTool, ActionListener
{
    /**
     * Property fired after a wrap change is applied; its old value is always the negation of the
     * new one.
     */
    public static final String PROPERTY_WORD_WRAP = "WordWrap";

    /**
     * Set by selectedAction and read by actionPerformed; it is null whenever the button is
     * disabled.
     */
    ComponentHandle m_selectedComponentHandle = null;
    UIDataview      m_currentDataview         = null;

    private ResourceBundle rBundle = null;

    // false while the button state is set from the selection, so that no format is applied then
    private boolean m_enable = true;

    /**
     * Chooses the icon set and decides whether hovering paints the border as feedback.
     */
    protected boolean m_bRolloverIconEnabled = false;

    private MouseListener m_mouseListener;

    public WrapTool()
    {
        // Disabled until a selection that has a ViewStyle is reported.
        setEnabled(false);
        // This is the non-rollover icon; setRolloverIconEnabled swaps it for another set.
        setIcon(makeImage("images/WrapText_18t.gif"));
        addActionListener(this);
        setBorderPainted(false);

        updateResourceBundle(java.util.Locale.getDefault());
        setToolTipText(rBundle.getString("Wrap Text"));

        // Outside the Oracle look and feel, the button is fixed at 24 by 24 and its border serves
        // as hover feedback.
        if (!(UIManager.getLookAndFeel() instanceof OracleLookAndFeel))
        {
            setPreferredSize(new Dimension(24, 24));
            setMinimumSize(getPreferredSize());
            setMaximumSize(getPreferredSize());

            m_mouseListener = new MouseAdapter()
                              {
                                public void mouseEntered(MouseEvent e)
                                {
                                    // A disabled button overrides the hover border, showing it
                                    // only when selected.
                                    if (!isRolloverIconEnabled())
                                        setBorderPainted(true);
                                    if (!isEnabled())
                                        setBorderPainted(isSelected());
                                }

                                public void mouseExited(MouseEvent e)
                                {
                                    // On exit the border stays only for the pressed state, so a
                                    // selected button keeps its outline.
                                    if (!isRolloverIconEnabled())
                                        setBorderPainted(isSelected());
                                }
                              };
            addMouseListener(m_mouseListener);
        }
    }

    public void setLocale(java.util.Locale l)
    {
        super.setLocale(l);
        // The bundle is reloaded so the tooltip follows the new locale.
        updateResourceBundle(l);
        setToolTipText(rBundle.getString("Wrap Text"));
    }

    public void selectedAction(ControllerEvent e, UIDataview dataview, ToolBar tool)
    {
        if (dataview == null)
            return;
        // The dataview is kept even when the event is null, so a later event can use it.
        m_currentDataview = dataview;
        if (e == null)
            return;

        m_enable = false;
        ViewStyle style = null;
        // A style is looked up only for a live component on a GridViewAttribute dataview; any
        // other case disables the button.
        if (e.getComponentHandle() != null && e.getComponentHandle().getComponent() != null
            && dataview instanceof GridViewAttribute)
            style = ((GridViewAttribute)dataview).getComponentViewStyle(e.getComponentHandle());

        if (style != null)
        {
            m_selectedComponentHandle = e.getComponentHandle();
            setSelected(style.isWordWrapEnabled());
            setEnabled(true);
        }
        else
        {
            m_selectedComponentHandle = null;
            setSelected(false);
            setEnabled(false);
        }
        // The border marks the pressed state, matching the mouse listener's rule.
        setBorderPainted(isSelected());
        m_enable = true;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Ignores clicks while selectedAction is syncing the state.
        if (e == null || !m_enable)
            return;
        if (m_currentDataview instanceof GridViewAttribute && m_selectedComponentHandle != null)
        {
            // A new style that carries only the word wrap setting is applied to the component.
            ViewStyle newStyle = new ViewStyle();
            // The click has already toggled the button, so isSelected gives the wanted new
            // setting, e.g. true after pressing an unpressed button.
            newStyle.setWordWrapEnabled(isSelected());
            ((GridViewAttribute)m_currentDataview).applyViewStyle(m_selectedComponentHandle, newStyle);
            setBorderPainted(isSelected());
            firePropertyChange(PROPERTY_WORD_WRAP, !isSelected(), isSelected());
        }
    }

    public void setRolloverIconEnabled(boolean isRolloverEnabled)
    {
        m_bRolloverIconEnabled = isRolloverEnabled;
        if (m_bRolloverIconEnabled)
        {
            setIcon(makeImage("images/WrapText.gif"));
            setRolloverIcon(makeImage("images/l_WrapText.gif"));
            setRolloverSelectedIcon(makeImage("images/l_WrapText.gif"));
        }
        else
        {
            setIcon(makeImage("images/WrapText_18t.gif"));
            setRolloverIcon(null);
            setRolloverSelectedIcon(null);
        }
        // The disabled icon is a grayed copy of the current icon. The cast holds because every
        // icon set here comes from makeImage.
        setDisabledIcon(new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)getIcon()).getImage())));
    }

    public boolean isRolloverIconEnabled()
    {
        return m_bRolloverIconEnabled;
    }

    /**
     * The button state follows the selection only, through selectedAction.
     */
    public void update()
    {
    }

    public void cleanUp()
    {
        // After cleanup, clicks and hovers no longer reach this tool.
        removeActionListener(this);
        if (m_mouseListener != null)
            removeMouseListener(m_mouseListener);
        m_currentDataview = null;
        m_selectedComponentHandle = null;
    }

    private ImageIcon makeImage(String name)
    {
        // Images are resolved relative to the WrapTool class.
        return new ImageIcon(ImageUtils.getImageResource(WrapTool.class, name));
    }

    private void updateResourceBundle(java.util.Locale locale)
    {
        // A null locale falls back to the default-locale lookup.
        if (locale != null)
            rBundle = ResourceBundle.getBundle("oracle.dss.gridView.gui.resource.GridviewGUIBundle", locale);
        else
            rBundle = ResourceBundle.getBundle("oracle.dss.gridView.gui.resource.GridviewGUIBundle");
    }
}
