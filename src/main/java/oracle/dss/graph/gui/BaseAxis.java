package oracle.dss.graph.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import oracle.bali.ewt.chooser.color.ColorChoice;
import oracle.bali.ewt.model.ArrayTwoDModel;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.dataView.TokenSubstitution;
import oracle.dss.dataView.UIDataview;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.graph.UIGraph;
import oracle.dss.gridView.gui.LineWidth;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.gui.FontButton;
import oracle.dss.util.gui.InsertButton;
import oracle.dss.util.gui.ViewTextField;

/**
 * Base class for
 * Axis layout panels which have the following capabilitys:
 * <ul>
 * <li>enter a title
 * <li>enter a line width
 * <li>choose an axis color
 * <li>insert tokens into the axis title
 * <li>choose fonts, alignment, color and rotation for the axis title
 * </ul>
 * <p>
 * Changes are reported as property change events with the following names:
 * <ul>
 * <li>"AxisColor"
 * <li>"AxisTitle"
 * <li>"LineWidth"
 * <li>"AxisVisible"
 * <li>"fontHorizontalAlignment"
 * <li>"fontColor"
 * <li>"fontBackgroundColor"
 * <li>"fontName"
 * <li>"fontStyle"
 * <li>"fontSize"
 * <li>"textRotation"
 * </ul>
 */
public abstract class BaseAxis extends BasePanel
        implements PropertyChangeListener, ItemListener, ActionListener,
            CaretListener  
{   
   /**
     * Constructs a <code>BaseAxis</code> with a specific <code>UIGraph</code>.
     *
     * @param graph the <code>UIGraph</code>
     */
    public BaseAxis(UIGraph graph)
    {   
        super(graph);
        // Records that the superclass constructor has returned, so setLocale, which that
        // constructor can call before rBundle exists, knows it may now update the bundle.
        m_bSuperCalled = true;
        // Pick up locale local
        updateResourceBundle(((UIDataview)graph).getLocale());
        // Use a box layout with y axis. 
        m_mainPanel.setLayout(new BoxLayout(m_mainPanel, BoxLayout.Y_AXIS));
        // Set up
        m_showAxis = new JCheckBox();
        m_token = ((UIDataview)graph).getTokenSubstitution();
        m_insert = new InsertButton(m_token.getListItems());
        m_fontButton = new FontButton();
        initTitleFontButton(m_fontButton);
        m_fontButton.setPaneLocale(((UIDataview)graph).getLocale());
        m_insert.setLocale(((UIDataview)graph).getLocale());
        
        m_showAxis.setForeground(m_label.getForeground());
        m_insert.setForeground(m_label.getForeground());
        m_fontButton.setForeground(m_label.getForeground());
        
        JPanel axisPanel = new JPanel();
        axisPanel.setLayout(new BoxLayout(axisPanel, BoxLayout.X_AXIS));
        axisPanel.add(m_showAxis);
        
        JPanel titlePanel = new JPanel();
        titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.X_AXIS));
        titlePanel.add(Box.createRigidArea(new Dimension(14,0)));
        titlePanel.add(m_insert);
        titlePanel.add(Box.createRigidArea(new Dimension(5,0)));
        titlePanel.add(m_fontButton);

        JPanel ftBtnpanel = new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0));
        ftBtnpanel.add(titlePanel);
        axisPanel.add(ftBtnpanel);
        // The screen width is used as a width no layout will reach, so with equal minimum and
        // maximum the row is held at a fixed height and stretches across the panel.
        axisPanel.setPreferredSize(new Dimension(getToolkit().getScreenSize().width,35)); 
        axisPanel.setMinimumSize(axisPanel.getPreferredSize());
        axisPanel.setMaximumSize(axisPanel.getPreferredSize());
        m_axisTitle = new ViewTextField();
        m_lineLabel = new JLabel();
        m_optionsLabel = new JLabel();

        // Set attributes
        m_axisTitle.setPreferredSize(new Dimension(getToolkit().getScreenSize().width,25)); 
        m_axisTitle.setMinimumSize(m_axisTitle.getPreferredSize());
        m_axisTitle.setMaximumSize(m_axisTitle.getPreferredSize());
        
        
        axisLinePanel = new JPanel();
        axisLinePanel.setLayout(new BoxLayout(axisLinePanel, BoxLayout.X_AXIS));

        m_axisLineLabel1 = new JLabel(StringUtils.stripMnemonic(rBundle.getString("Line thickness")));
        m_axisLineLabel1.setDisplayedMnemonic(
            StringUtils.getMnemonicKeyCode(rBundle.getString("Line thickness")));
        // Add axisLineLabel1 
        axisLinePanel.add(m_axisLineLabel1);
        axisLinePanel.add(Box.createRigidArea(new Dimension(5,0)));
        // Set up line weight comboBox
        m_lineWidth = new LineWidth(); 
        m_lineWidth.setForeground(m_label.getForeground());
        m_axisLineLabel1.setLabelFor(m_lineWidth);
        // Add line weight comboBox
        axisLinePanel.add(m_lineWidth);
        // Set up axisLine Label
        axisLinePanel.add(Box.createRigidArea(new Dimension(25,0)));
        m_axisLineLabel2 = new JLabel(StringUtils.stripMnemonic(rBundle.getString("Line color")));
        m_axisLineLabel2.setDisplayedMnemonic(
            StringUtils.getMnemonicKeyCode(rBundle.getString("Line color")));
        axisLinePanel.add(m_axisLineLabel2);
        axisLinePanel.add(Box.createRigidArea(new Dimension(5,0)));
        // Set up colorButton
        m_colorButton = new ColorChoice();
        m_axisLineLabel2.setLabelFor(m_colorButton);
        axisLinePanel.add(m_colorButton);
        // Give axis line panel dimension
        axisLinePanel.setPreferredSize(new Dimension(getToolkit().getScreenSize().width,31));
        axisLinePanel.setMinimumSize(axisLinePanel.getPreferredSize());
        axisLinePanel.setMaximumSize(axisLinePanel.getPreferredSize());
        // Add all the pieces to the main panel
        m_mainPanel.add(axisPanel);
        m_mainPanel.add(m_axisTitle);
        m_mainPanel.add(Box.createRigidArea(new Dimension(0,10)));
        m_mainPanel.add(createSeparator()); 	
        m_mainPanel.add(Box.createRigidArea(new Dimension(0,2)));
        m_mainPanel.add(m_lineLabel);
        m_mainPanel.add(Box.createRigidArea(new Dimension(0,4)));
        m_mainPanel.add(axisLinePanel);
        m_mainPanel.add(Box.createRigidArea(new Dimension(0,10)));
        m_mainPanel.add(createSeparator());
        m_mainPanel.add(Box.createRigidArea(new Dimension(0,2)));
        m_mainPanel.add(m_optionsLabel);
        m_mainPanel.add(Box.createRigidArea(new Dimension(0,8)));
        
        // Set alignment
        axisPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        m_axisTitle.setAlignmentX(Component.LEFT_ALIGNMENT);
        m_lineLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        axisLinePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        m_optionsLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

        // Add listeners
        m_fontButton.addPropertyChangeListener(this);
        m_colorButton.addPropertyChangeListener(this);
        m_lineWidth.addItemListener(this);
        m_showAxis.addItemListener(this);
        m_axisTitle.addCaretListener(this);
        m_insert.addActionListener(this);

        m_applicationName = rBundle.getString("Graph"); 

        // In the constructor this field is still null, so nothing is removed here; the check
        // guards against registering two resize listeners.
        if (m_componentListener != null)
        {
            m_mainPanel.removeComponentListener(m_componentListener);
        }
        m_componentListener = new ComponentAdapter() 
            {
                public void componentResized(ComponentEvent ce)
                {
                    Dimension size = m_mainPanel.getSize();
                    // On resize the title field takes the panel's usable width, as given by
                    // getSafeSize, while keeping its preferred height.
                    Dimension safe_size = getSafeSize(size);
                    Dimension psize = m_axisTitle.getPreferredSize();
                    psize.width = safe_size.width;
                    m_axisTitle.setPreferredSize(psize);
                    m_axisTitle.revalidate();
                }
            };
        m_mainPanel.addComponentListener(m_componentListener);  
    }


   /**
    * Set the graph for the gui
    * @param graph the <code>UIGraph</code> property value
    */
    public void setGraph(UIGraph graph)
    {
        super.setGraph(graph);
        m_token = ((UIDataview)graph).getTokenSubstitution();
        // The listener is detached while the model is replaced so the swap does not fire
        // actionPerformed and insert a token into the title.
        m_insert.removeActionListener(this);
        m_insert.setModel(new DefaultComboBoxModel(m_token.getListItems()));
        m_insert.addActionListener(this);
        // Alignment choices depend on the graph type, so the font button is set up again for the
        // new graph.
        initTitleFontButton(m_fontButton);
    }

   /**
    * Set the color palette for use in the line color button as well as in the
    * embedded instance of the <code>FontButton</code> class for the axis title
    * @param colorMap <code>Color[][]</code>
    */
    public void setColorPalette(Color[][] colorMap)
    {
        // Set the colorpalette appropriately.  
        // If it is null, reset the flag
        if(colorMap == null)
        {
            m_bColorPaletteSet = false;
            m_colorPalette = null;
        }
        else
        {
            m_colorPalette = FontButton.getArrayTwoDModel(colorMap);
            m_bColorPaletteSet = true;
        }
        m_fontButton.setColorPalette(m_colorPalette);
        //if this color isnt in the palette and no palette was supplied,
        //use a constructed palette.
        if(m_lColor != null)
        {
            // Resets the selection to the first palette cell before the palette is swapped, so the
            // button is never left pointing at a color the new palette may lack.
            m_colorButton.setSelectedColor((Color)(m_colorButton.getColorPalette().getData(0,0)));
            //First set the color palette to the new palette.
            m_colorButton.setColorPalette(m_colorPalette);
            // Without a supplied palette the exact line color is kept, adding it to the palette
            // when it is missing; with a supplied palette the nearest palette entry is chosen.
            if(!m_bColorPaletteSet)
            {
                //No palette supplied, so we need to construct a palette from the one we have.
                if(ColorChoice.isColorInPalette(m_colorButton.getColorPalette(), m_lColor) == false)
                {
                	m_colorButton.setColorPalette(FontButton.getNewColorPalette(m_colorButton.getColorPalette(), m_lColor, m_bColorPaletteSet));
                }
                m_colorButton.setSelectedColor(m_lColor); 
            }
            else
            {
                //Look for closest
                m_colorButton.setSelectedColor(m_colorButton.getClosestColor(m_lColor));
            }
        }
        // Applied again after the branch, so the button always ends with m_colorPalette, replacing
        // any palette built above to hold m_lColor.
        m_colorButton.setColorPalette(m_colorPalette);
    }
    
   /**
    * Get the color palette
    * @return Color[][] the palette of the line color button
    */
    public Color[][] getColorPalette()
    {
        ArrayTwoDModel model = m_colorButton.getColorPalette();
        return FontButton.getColorArray(model);
    }

   /**
    * Set the focus of this panel
    * @debug Set the focus to the first component on this panel
    */ 
    public void setFocusComponent()
    {
        m_axisLineLabel1.requestFocus();
    }

   /**
    * Set the application name to be used in messages written to the
    * log and user messages that appear on this panel
    * @param applicationName <code>String</code> name
    */
    public void setApplicationName(String applicationName)
    {
        m_applicationName = applicationName;
    }

   /**
    * Get the application name to be used in messages written to the
    * log and user messages that appear on this panel
    * @return <code>String</code> name
    */ 
    public String getApplicationName()
    {
        return m_applicationName;
    }

   /**
    * Sets the <code>ErrorHandler</code> to be used when writing warnings,
    * errors and exceptions to the log and, when appropiate, to the user
    * interface.  
    * @param eh <code>ErrorHandler</code>
    */
    public void setErrorHandler(ErrorHandler eh)
    {
        m_eh = eh;
    }

   /**
    * Gets the <code>ErrorHandler</code> to be used when writing warnings,
    * errors and exceptions to the log and, when appropiate, to the user
    * interface.  
    * @return ErrorHandler 
    */
    public ErrorHandler getErrorHandler()
    {
        return m_eh;
    }

   /**
    * Update resource bundle
    * @param locale Locale
    */
    protected void updateResourceBundle(java.util.Locale locale)
    {
        // Pick up locale local
        if (locale != null)
        {
            // The bundle and the number format follow the given locale, or the default locale when
            // it is null.
            rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle",locale);
            m_numFormat = NumberFormat.getNumberInstance(locale);
        } 
        else
        {
            rBundle=ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle");
            m_numFormat = NumberFormat.getNumberInstance();
        }
        // Numbers are always formatted with exactly two fraction digits, for example 1.5 becomes
        // 1.50.
        m_numFormat.setMinimumFractionDigits(2);
        m_numFormat.setMaximumFractionDigits(2);
    }

   /**
    * Method to query for chart orientation
    * @return boolean for chart orientation	
    */
    protected boolean isGraphHorizontal()
    {
        // Check chart type
        switch (m_graph.getGraphType())
        {
        // These graph type codes are treated as horizontal; any other code, including one added
        // later, is reported as vertical.
        case 24:
        case 25:
        case 26:
        case 27:
        case 28:
        case 29:
        case 30:
        case 36:
        case 37:
        case 38:
        case 39:
        case 40:
        case 48:
        case 49:
        case 50:
        case 51:
        case 52:
        case 53:
        case 54:
            return true;
        }

        // Nothing matched. Assume for now that it is vertical
        return false;
    }

    protected void initTitleFontButton(FontButton fontButton)
    {
        int styleButtonInitializationSetting = 7; 
        int colorComponentInitializationSetting = 1;
        
        // Graph types above 14 get alignment mask 14; all others get 0.
        if(m_graph.getGraphType() > 14)
        {
            fontButton.setAlignmentButtonMask(14);
        }
        else
        {
            fontButton.setAlignmentButtonMask(0);
        }
        fontButton.setStyleButtonMask(styleButtonInitializationSetting);
        fontButton.setColorComponentMask(colorComponentInitializationSetting);

    }
    protected void initFontButton(FontButton fontButton)
    {
        int styleButtonInitializationSetting = 7; 
        int colorComponentInitializationSetting = 1; 
        int rotationComponentInitializationSetting = 14;

        fontButton.setStyleButtonMask(styleButtonInitializationSetting);
        fontButton.setAlignmentButtonMask(0);
        fontButton.setColorComponentMask(colorComponentInitializationSetting);
        fontButton.setRotationButtonMask(rotationComponentInitializationSetting);
    }   
    /**
     * Maps 0, 1 and 2 to the font button's 1, 2 and 3; any other value maps to 0.
     */
    protected int convertToFontButtonConstants(int constant) 
    {   
        int button_const = 0;
        switch (constant) 
        {   	 	
        case 0:
            button_const = 1;	
            break;  
        case 1:
            button_const = 2;	
            break;	
        case 2:
            button_const = 3;	
            break;  	
        }
        return button_const;
    }			
    /**
     * Inverse of convertToFontButtonConstants: 1, 2 and 3 map back to 0, 1 and 2, and any other
     * value gives -1.
     */
    protected int convertFromFontButtonConstants(int fbConstant) 
    {   
        int external_const = -1;
        switch (fbConstant) 
        {   	 	
        case 1:
            external_const = 0;	
            break;  
        case 2:
            external_const = 1;	
            break;	
        case 3:
            external_const = 2;	
            break;  	
        }
        return external_const;
    }   
    /**
     * Only 0, 2 and 4 pass through unchanged; every other value becomes 0.
     */
    protected int convertBaliHAlignmentToSwing(int hAlignment)
    {
        int swingAlignment = 0;
        switch (hAlignment)
        {
        case 0: 
			swingAlignment = 0;
            break;
        case 2:
            swingAlignment = 2;
            break;
        case 4:
            swingAlignment = 4;
            break;
        default:
            break;
        }
        return swingAlignment;
    }
    /**
     * Only 0, 2 and 4 pass through unchanged; every other value becomes 0.
     */
    protected int convertSwingHAlignmentToBali(int swingAlignment)
    {
        int baliHAlignment = 0;
        if (swingAlignment == 2)
        {
            baliHAlignment = 2;
        }
        if (swingAlignment == 0)
        {
            baliHAlignment = 0;
        }
        if (swingAlignment == 4)
        {
            baliHAlignment = 4;
        }
        return baliHAlignment;
    }
    public void setLocale(Locale l) 
    {
        super.setLocale(l);
        // The following method is called from the base class constructor,
        // and the variable rBundle is not yet defined.
        if (!m_bSuperCalled)
        {
            return;
        }
        updateResourceBundle(l);
        m_insert.setLocale(l);
    }
	 
   /**
    * Returns the preferred size for this <code>Component</code>.
    * @return a <code>Dimension</code> object containing the preferred
    *    size for this component
    */
   public Dimension getPreferredSize()
   {
      // Width and height come from the resource bundle, so each locale can size the panel; a
      // missing key or a non-integer value throws at layout time.
      int width = 
         Integer.parseInt(rBundle.getString("AxisPanelWidth")); //$NON-NLS-1$
      int height = 
         Integer.parseInt(rBundle.getString("AxisPanelHeight")); //$NON-NLS-1$
      return new Dimension(width, height);
   }

   /**
    * Returns the minimum size for this <code>Component</code>.
    * @return the <code>Dimension</code> for the preferred size
    */
    public Dimension getMinimumSize()
    {
        return getPreferredSize();
    }

    public void caretUpdate(CaretEvent e)
    {   
        if (e.getSource() == m_axisTitle)
        {   
            String newTitle = ((ViewTextField)m_axisTitle).getText();
            // m_oldAxisTitle has no initializer, so it must be set to a non-null value before the
            // first caret event, or this throws NullPointerException.
            if (!m_oldAxisTitle.equals(newTitle)) 
            {
                // Any edit to the title also ticks the show-axis box, which in turn fires
                // AxisVisible when the box was clear.
                m_showAxis.setSelected(true);
                firePropertyChange(PROPERTY_AXIS_TITLE, m_oldAxisTitle, newTitle);
                m_oldAxisTitle = newTitle;
            }
        }
    }
   /**
    * Fires the property change event to the 
    * application for <code>m_showAxis</code> and 
    * <code>m_lineWidth</code>
    */
	 
    public void itemStateChanged(ItemEvent ie)
    {
        if (ie.getStateChange() == ItemEvent.SELECTED)
        {
            if (ie.getSource() == m_showAxis) 
            {
                // The event's old and new values are fixed booleans rather than stored state.
                firePropertyChange(PROPERTY_AXIS_VISIBLE, false, true);
            }
            else if (ie.getSource() == m_lineWidth) 
            {
                // The selected index, not a pixel width, is what gets reported as LineWidth.
                int lw = m_lineWidth.getSelectedIndex();
                firePropertyChange(PROPERTY_LINE_WIDTH, m_oldLineWidth, lw);
                m_oldLineWidth = lw;
            }
        }
        else if (ie.getStateChange() == ItemEvent.DESELECTED)
        {
            if (ie.getSource() == m_showAxis)
            {
                firePropertyChange(PROPERTY_AXIS_VISIBLE, true, false);
            }
        }
    }
	 
   /**
    * Invoked when property value changes.
    * A color change of the line color button is fired at once as
    * "AxisColor". Font changes are recorded with their old and new values
    * and fired when the font dialog is closed without being cancelled; if
    * they came from the font button, the axis title field is updated too.
    * @param pce PropertyChangeEvent
    */
    public void propertyChange(PropertyChangeEvent pce)
    {
        int colorSource = -1, fontSource = -1;
        if (pce.getSource() == m_colorButton)
        {
            colorSource = 1;
        }
        if (pce.getSource() == m_fontButton)
        {
            fontSource = 1;
        }
        if (colorSource == 1)
        {
            if (pce.getPropertyName().equals("selectedColor"))
            {
                Color newColor = m_colorButton.getSelectedColor();
                // The line width list is redrawn in the newly chosen line color before the change
                // is fired.
                m_lineWidth.setCellColor(newColor);
                firePropertyChange(PROPERTY_AXIS_COLOR, m_oldAxisColor, newColor);
                m_oldAxisColor = newColor;
            }
            // Color button events end here so they never reach the font handling below.
            return;
        }
        String propName =  pce.getPropertyName();
        // Property names are compared with == rather than equals, so this only matches when the
        // source fires the same interned literal; a name built at run time would not match.
        if (propName == "fontDialogCancelled")
        {
            // Test for new font OK or Canceled			
            boolean newBtnState = ((Boolean)pce.getNewValue()).booleanValue();	
            if (!newBtnState)
            {
                // Pending font changes are sent only when the dialog closes with
                // fontDialogCancelled set to false; each flag is cleared after firing so a later
                // close does not resend it.
                if (m_bFontNameChange)
                {
                    // Send property change events to axis panel instance
                    firePropertyChange("fontName", m_oldFontName, m_newFontName);
                    if (fontSource == 1)
                    {
                        // Keeps the stored style and the title field's current size and swaps in
                        // only the new name.
                        m_font = new Font(m_newFontName, m_font.getStyle(), m_axisTitle.getFont().getSize());	
                        m_axisTitle.setFont(m_font);
                    }
                    m_bFontNameChange = false;
                }
                if (m_bFontStyleChange)
                {
                    firePropertyChange("fontStyle", m_oldFontStyle, m_newFontStyle);
                    if (fontSource == 1)
                    {	
                        // A style value of 4 or more is treated as underlined; only bits 1 (bold)
                        // and 2 (italic) go into the displayed Font, so for example style 5 shows
                        // bold and underlined.
                        if (m_newFontStyle >= 4)
                        {
                            m_axisTitle.setUnderline(true);
                        }
                        else
                        {
                            m_axisTitle.setUnderline(false);
                        }
                        boolean bold = false;			
                        boolean italic = false;
                        if ((m_newFontStyle & 1) != 0)
                        {
                            bold = true;
                        } 	
                        if ((m_newFontStyle & 2) != 0)
                        {
                            italic = true;
                        } 	
                        // m_font keeps the full style value, underline bit included, while the
                        // title field gets a Font built from bold and italic only.
                        m_font = new Font(m_font.getName(), m_newFontStyle, m_axisTitle.getFont().getSize());	
                        m_axisTitle.setFont(new Font(m_font.getName(), ViewStyle.fontStyle(bold, italic), m_axisTitle.getFont().getSize()));
                    }
                    m_bFontStyleChange = false;
                }
                if (m_bFontSizeChange)
                {
                    firePropertyChange("fontSize", m_oldFontSize, m_newFontSize);
                    m_bFontSizeChange = false;
                }
                if (m_bHorizontalAlignmentChange)
                {
                    firePropertyChange("fontHorizontalAlignment", m_oldHAlignment, m_newHAlignment);
                    if (fontSource == 1)
                    {
                        m_axisTitle.setHorizontalAlignment(m_newHAlignment);
                    }
                    m_bHorizontalAlignmentChange = false;
                }
                if (m_bFontColorChange)
                {
                    firePropertyChange("fontColor", m_oldFontColor, m_newFontColor);
                    if (fontSource == 1)
                    {
                        m_axisTitle.setForeground(m_newFontColor);
                    }
                    m_bFontColorChange = false;
                }
                if (m_bFontBackgroundColorChange)
                {
                    firePropertyChange("fontBackgroundColor", m_oldFontBackgroundColor, m_newFontBackgroundColor);
                    if (fontSource == 1)
                    {
                        m_axisTitle.setBackground(m_newFontBackgroundColor);
                    }
                    m_bFontBackgroundColorChange = false;
                }
                if (m_bTextRotationChange)
                {
                    firePropertyChange("textRotation", m_oldRotation, m_newRotation);
                    m_bTextRotationChange = false;
                }
                // Repaints once after all pending changes are applied rather than once per change.
                m_axisTitle.repaint();
            }				
        }
        // These branches run for every event, including the dialog-close event above, and only
        // record old and new values; nothing is fired until the dialog closes without cancelling.
        if (propName == "fontHorizontalAlignment")
        {
            Integer oldProp = (Integer)pce.getOldValue();
            Integer newProp = (Integer)pce.getNewValue();
            m_oldHAlignment = oldProp.intValue();
            m_newHAlignment = newProp.intValue();
            if (m_oldHAlignment != m_newHAlignment)
            {
                m_bHorizontalAlignmentChange = true;
            }
        }
        if (propName == "fontColor")
        {
            m_oldFontColor = (Color)pce.getOldValue();
            m_newFontColor = (Color)pce.getNewValue();
            // Compares references, so an equal but distinct Color instance still counts as a
            // change.
            if (m_oldFontColor != m_newFontColor)
            {
                m_bFontColorChange = true;
            }
        }
        if (propName == "fontBackgroundColor")
        {
            m_oldFontBackgroundColor = (Color)pce.getOldValue();
            m_newFontBackgroundColor = (Color)pce.getNewValue();
            if (m_oldFontBackgroundColor != m_newFontBackgroundColor)
            {
                m_bFontBackgroundColorChange = true;
            }
        }	 	
        if (propName == "fontName")
        {
            m_oldFontName = (String)pce.getOldValue();
            m_newFontName = (String)pce.getNewValue();
            // Compares String references, so equal names held in different objects still set the
            // change flag.
            if (m_oldFontName != m_newFontName)
            {
                m_bFontNameChange = true;
            }
        }
        if (propName == "fontStyle")
        {
            m_oldFontStyle = ((Integer)pce.getOldValue()).intValue();
            m_newFontStyle = ((Integer)pce.getNewValue()).intValue();

            if (m_oldFontStyle != m_newFontStyle)
            {
                m_bFontStyleChange = true;
            }
        }
        if (propName == "fontSize")
        {
            m_oldFontSize = ((Integer)pce.getOldValue()).intValue();
            m_newFontSize = ((Integer)pce.getNewValue()).intValue();

            if (m_oldFontSize != m_newFontSize)
            {
                m_bFontSizeChange = true;
            }
        }
        if (propName == "textRotation")
        {
            Integer oldRotation = (Integer)pce.getOldValue();
            Integer newRotation = (Integer)pce.getNewValue();
            m_oldRotation = oldRotation.intValue();
            m_newRotation = newRotation.intValue();
            if (m_oldRotation != m_newRotation)
            {
                m_bTextRotationChange = true;
            }
        }
    }

   /**
    * Sets a bit mask of errors for which user messages will be shown on the panel
    * @param errors <code>int</code>
    */
    public void setErrorTypes(int errors)
    {
        m_errorTypes = errors;
    }

   /**
    * Gets the bit mask of errors for which user messages will be shown on the panel
    * @return int
    */
    public int getErrorTypes()
    {
        return m_errorTypes;
    }
    public void actionPerformed(ActionEvent ae)
    {
        if (ae.getSource() == m_insert)
        {
            // Handle InsertToken
            String token = m_insert.getSelectedItem();
            if (token != null)
            {
                String tokenStr =m_token.getToken(token);
                String oldTitle = m_axisTitle.getText();
                // The token goes in at the caret. For example, title "Sales" with the caret at 2
                // becomes "Sa" plus token plus "les".
                int pos = m_axisTitle.getCaretPosition();
                StringBuffer sb = new StringBuffer(oldTitle.substring(0, pos));
                sb.append(tokenStr);
                sb.append(oldTitle.substring(pos, oldTitle.length()));
                String newTitle = sb.toString();
                // The event is fired before setText, and setText then moves the caret, so
                // caretUpdate may fire AxisTitle a second time with the same new text.
                firePropertyChange(PROPERTY_AXIS_TITLE, oldTitle, newTitle);
                m_axisTitle.setText(newTitle);
            }
        }	
    }
	public void cleanUp()
	{
        // Axis line panel
        m_axisLineLabel1.setLabelFor(null);
        // Listeners are removed before the fields are cleared so no further events reach this
        // panel; m_lineWidth is null afterwards, so only cleanUp may run after this point.
        axisLinePanel.remove(m_lineWidth);
        m_lineWidth.removeItemListener(this);
        m_lineWidth.cleanUp();
        m_lineWidth = null;
        m_fontButton.removePropertyChangeListener(this);
        m_colorButton.removePropertyChangeListener(this);
        m_showAxis.removeItemListener(this);
        m_axisTitle.removeCaretListener(this);
        m_insert.removeActionListener(this);
        m_mainPanel.removeComponentListener(m_componentListener);
        m_componentListener = null;
        super.cleanUp();
	}

	protected ResourceBundle rBundle=null;
	boolean	isSetFocus= true;
	private boolean m_bSuperCalled = false;
	protected JCheckBox m_showAxis;
    protected InsertButton m_insert;
    protected FontButton m_fontButton;
    protected ViewTextField m_axisTitle;
    protected JLabel m_lineLabel;
	protected JLabel m_optionsLabel;
	protected JLabel m_axisLineLabel1;
	protected LineWidth m_lineWidth;
	protected ColorChoice m_colorButton;

    protected int m_alignment;
    protected Font m_font;
    protected Color m_oldAxisColor;
    protected String m_oldAxisTitle;
    protected int m_oldLineWidth;

    protected JLabel m_axisLineLabel2;

	protected boolean m_bFontNameChange = false;
    protected boolean m_bFontStyleChange = false;
    protected boolean m_bFontSizeChange = false;
    protected boolean m_bHorizontalAlignmentChange = false;
    protected boolean m_bFontColorChange = false;
    protected boolean m_bFontBackgroundColorChange = false;
    protected boolean m_bTextRotationChange = false;
	protected boolean m_bColorPaletteSet = false;
    protected ComponentAdapter m_componentListener = null;
    protected JPanel axisLinePanel = null;

	// Use the array of colors
    protected ArrayTwoDModel m_colorPalette = null;
    protected String m_oldFontName;
    protected String m_newFontName;
    protected String m_applicationName;

    protected int m_oldFontStyle;
    protected int m_newFontStyle;
    protected int m_oldFontSize;
    protected int m_newFontSize;
    protected int m_oldHAlignment;
    protected int m_newHAlignment;
    protected int m_oldRotation;
    protected int m_newRotation;

    protected int  m_errorTypes = ALL_ERRORS_AND_WARNINGS;
    protected ErrorHandler m_eh = null;

    protected Color m_oldFontColor;
    protected Color m_newFontColor;
    protected Color m_oldFontBackgroundColor;
    protected Color m_newFontBackgroundColor;
    protected Color m_lColor;
	
	protected TokenSubstitution m_token;
    protected NumberFormat m_numFormat;

	public static final String PROPERTY_LINE_WIDTH = "LineWidth";
	public static final String PROPERTY_AXIS_COLOR = "AxisColor";
	public static final String PROPERTY_AXIS_TITLE = "AxisTitle";
	public static final String PROPERTY_AXIS_VISIBLE = "AxisVisible";
    public static final int ALL_ERRORS_AND_WARNINGS    = 0xFFFF;
    public static final int   NONE      = 0x0;
    public static final int   ALL_ERRORS      = 0x1;
    public static final int   WARNINGS  = 0x2;
    public static final int   NON_DATA_ERRORS = 0x4;
    
}
