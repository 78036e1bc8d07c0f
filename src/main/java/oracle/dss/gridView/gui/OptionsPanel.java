package oracle.dss.gridView.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.bali.ewt.chooser.color.ColorChoice;
import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.dataView.UIDataview;
import oracle.dss.gridView.CrosstabAttribute;
import oracle.dss.gridView.UIGridView;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.gui.FontButton;
import oracle.dss.util.help.HelpContext;

/**
 * Options Panel that provides the GUI for setting the grid line and header
 * options of a grid view.
 */
public class OptionsPanel extends BasePanel implements ItemListener,
													   PropertyChangeListener, 
													   ChangeListener,
													   HelpContext
{

    /**
     * resource bundle for GridViewGUI
     */
    private ResourceBundle rBundle = null;
    
	/**
	 * Cleared by the resize listener after the one initial focus request.
	 */
	boolean isSetFocus = true;
	JPanel horzGridLinesPanel;

	private int oldHorzLineWidth;
	private int oldVertLineWidth;
	protected int m_currentType;
    
	/** The Horizontal Grid line Show Check Box */ 
	protected JCheckBox m_horzBox;
	/** The Vertical Grid line Show Check Box */ 
	protected JCheckBox m_vertBox;
	/** The 3d Grid Check Box */ 
	protected JCheckBox m_3DBox;	
	/** The Horizontal Grid line Color */
	protected ColorChoice m_horzColor;
	
	/** The Vertical Grid line Color */
	protected ColorChoice m_vertColor;
	
    /** The Horizontal label */
    protected JLabel m_horzLabel;

    /** The Vertical label */
    protected JLabel m_vertLabel;
    
	/** The column header check box */
	protected JCheckBox m_columnHeaderBox;
	/** The row header check box */
	protected JCheckBox m_rowHeaderBox;
	/** The row header style label */
	protected JLabel m_rowHeaderStyleLabel;
	/** The samples label */
	protected JLabel m_samplesLabel;
	/** The inline label */
	protected JLabel m_inlineLabel;
	/** The outline label */
	protected JLabel m_outlineLabel;	
	/** The inline JRadioButton */
	protected JRadioButton m_inlineRadioButton;
	/** The outline JRadioButton */
	protected JRadioButton m_outlineRadioButton;	
	/** The JLabel that will contain an image*/
    protected JLabel m_imageButton;
	/** The application name */
	protected String m_applicationName;
	/** Whether or not help is enabled. */
	protected boolean m_bHelpEnabled;
    /** The Error Handler **/
    protected ErrorHandler m_eh = null;
	/** To handle slight differences in the arrangement of objects on the panel */
	protected int m_adjustHeight = 0;	
	/**The help context ID for this particular object */
	protected String m_strHelpContextID;
	
	/** If the horizontal grid lines are shown. */
	public static final String PROPERTY_HORIZONTAL_GRID_VISIBLE = "HorizontalGridVisible";
	/** If the Horizontal Grid line color is changed. */
	public static final String PROPERTY_HORIZONTAL_GRID_COLOR= "HorizontalGridColor";
	/** If the Horizontal Grid line width is changed. */
	public static final String PROPERTY_HORIZONTAL_GRID_LINE_WIDTH ="HorizontalGridLineWidth";
	/** If the vertical grid lines are shown. */
	public static final String PROPERTY_VERTICAL_GRID_VISIBLE ="VerticalGridVisible";
	/** If the Vertical Grid line color is changed. */
	public static final String PROPERTY_VERTICAL_GRID_COLOR ="VerticalGridColor";
	/** If the Vertical Grid line width is changed. */
	public static final String PROPERTY_VERTICAL_GRID_LINE_WIDTH ="VerticalGridLineWidth";
	/** If the 3D Grid Line is on/off. */
	public static final String PROPERTY_3D_GRID_VISIBLE ="3DGridLineVisible";
	/** If the Background Picture is on/off. */
	public static final String PROPERTY_BACKGROUND_VISIBLE="BackgroundPictureVisible";
	/** If the Background Picture Name is changed. */
	public static final String PROPERTY_BACKGROUND_PICTURE_NAME="BackgroundPictureName";
    /** If the Column Header is on/off. */
	public static final String PROPERTY_COLUMN_HEADERS_VISIBLE="ColumnHeadersVisible";
    /** If the Row Header is on/off. */
	public static final String PROPERTY_ROW_HEADERS_VISIBLE="RowHeadersVisible";
    /** If the Row number is on/off. */
	public static final String PROPERTY_ROW_NUMBERS_VISIBLE="RowNumbersVisible";	
	/** If the style of Row Header is Inline/Outline. */
	public static final String PROPERTY_ROW_HEADERS_STYLE="RowHeadersStyle";	
    /** Outline constant **/
    public static final String OUTLINE = "outline";
    /** Inline constant **/
    public static final String INLINE = "inline";
	
	/**
	 * Constructs the options panel.
	 * @param gridView grid view to support this panel.
	 */
	public OptionsPanel(UIGridView gridView)
	{
		super(gridView);
		_initialize(gridView);
	}

	/**
	 * Set full grid view.
	 * @param uiGridView Grid view to set.
	 */
	public void setGridView(UIGridView uiGridView)
	{
		super.setGridView(uiGridView);

		// All child panels are removed before _initialize rebuilds them. Without this, switching
		// grid views would stack a second set of rows under the first.
		super.m_mainPanel.removeAll();
		_initialize(uiGridView);
		super.m_mainPanel.revalidate();
	}
	
    /**
     *Get Grid view 
     */
    public UIGridView getGridView(){
		return super.m_gridView;
    }

    
    /**
     * Sets An error handler object for this panel
     * @param e
     */
    public void setErrorHandler (ErrorHandler e)
    {
        m_eh = e;
    }

	/**
	 * @return Returns the ErrorHandler
	 */
	public ErrorHandler getErrorHandler()
	{
		return m_eh;
	} 

	/**
	  * Clean up method for this panel.
	  */
	 public void cleanUp()
	 {
		 super.cleanUp();
	 }
		 
	/**
	 * Initialize the options panel.
	 * @param gridView grid view to support this panel.
	 */
	private void _initialize(UIGridView gridView)
	{
        // setLocale is overridden to reload rBundle, so the bundle has to be loaded here, before
        // the first getString call below. With no grid view, the default locale is used.
        if (gridView != null)
            setLocale(gridView.getLocale());
		else
		    updateResourceBundle(null);
			
		// view type 2 is the table view, 0 the crosstab view
		String title;
		if (super.m_gridView != null && ((UIDataview)super.m_gridView).getViewType() == 2)
		    title = rBundle.getString("Select options table");
		else
		    title = rBundle.getString("Select options");
			
		setTitleText(title);
		
		super.m_mainPanel.setLayout(new BoxLayout(super.m_mainPanel, BoxLayout.Y_AXIS));
		
		/* 
		 * These are the panels add for each option.
		 * The "panel" objects will provide a uniform area per option,
		 * making it easy to add the standard rigid areas between 
		 * options in the panel.
		 */
		horzGridLinesPanel = new JPanel();
		horzGridLinesPanel.setLayout(new BoxLayout(horzGridLinesPanel, BoxLayout.X_AXIS));
		// Each option row is fixed at 32 pixels high. The screen width is used as the nominal
		// width, and minimum and maximum are pinned so the vertical BoxLayout keeps every row the
		// same height.
		horzGridLinesPanel.setPreferredSize(new Dimension(getToolkit().getScreenSize().width, 32));
		horzGridLinesPanel.setMinimumSize(horzGridLinesPanel.getPreferredSize());
		horzGridLinesPanel.setMaximumSize(horzGridLinesPanel.getPreferredSize());
		String mnemonicText = rBundle.getString("Show Hg lines");
		m_horzBox = new JCheckBox(StringUtils.stripMnemonic(mnemonicText));
        m_horzBox.setMnemonic(StringUtils.getMnemonicKeyCode(mnemonicText));
		
		m_horzColor = new ColorChoice();		
		// Always allow transparent color to be selected
		m_horzColor.setTransparentAllowed(true);

		mnemonicText = rBundle.getString("Color I");
        m_horzLabel = new JLabel(StringUtils.stripMnemonic(mnemonicText));
        m_horzLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(mnemonicText));
        m_horzLabel.setLabelFor(m_horzColor);
		horzGridLinesPanel.add(m_horzBox);
		horzGridLinesPanel.add(m_horzColor);

		JPanel vertGridLinesPanel = new JPanel();
		vertGridLinesPanel.setLayout(new BoxLayout(vertGridLinesPanel, BoxLayout.X_AXIS));
		vertGridLinesPanel.setPreferredSize(new Dimension(getToolkit().getScreenSize().width, 32));
		vertGridLinesPanel.setMinimumSize(vertGridLinesPanel.getPreferredSize());
		vertGridLinesPanel.setMaximumSize(vertGridLinesPanel.getPreferredSize());
        mnemonicText = rBundle.getString("Show Vg lines");
        m_vertBox = new JCheckBox(StringUtils.stripMnemonic(mnemonicText));
        m_vertBox.setMnemonic(StringUtils.getMnemonicKeyCode(mnemonicText));
		
		m_vertColor = new ColorChoice();
		// Always allow transparent color to be selected
		m_vertColor.setTransparentAllowed(true);
	
		mnemonicText = rBundle.getString("Color II");
        m_vertLabel = new JLabel(StringUtils.stripMnemonic(mnemonicText));
        m_vertLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(mnemonicText));
        m_vertLabel.setLabelFor(m_vertColor);
		vertGridLinesPanel.add(m_vertBox);
		vertGridLinesPanel.add(m_vertColor);

		JPanel gridLines3DPanel = new JPanel();
		gridLines3DPanel.setLayout(new BoxLayout(gridLines3DPanel, BoxLayout.X_AXIS));
		gridLines3DPanel.setPreferredSize(new Dimension(getToolkit().getScreenSize().width, 32));
		gridLines3DPanel.setMinimumSize(gridLines3DPanel.getPreferredSize());
		gridLines3DPanel.setMaximumSize(gridLines3DPanel.getPreferredSize());
        mnemonicText = rBundle.getString("3D Gridlines");
        m_3DBox = new JCheckBox(StringUtils.stripMnemonic(mnemonicText));
        m_3DBox.setMnemonic(StringUtils.getMnemonicKeyCode(mnemonicText));
		gridLines3DPanel.add(m_3DBox);

		JPanel columnHeaderPanel = new JPanel();
		columnHeaderPanel.setLayout(new BoxLayout(columnHeaderPanel, BoxLayout.X_AXIS));
		// Header rows are fixed at 22 pixels, shorter than the grid line rows, which also hold a
		// colour chooser.
		columnHeaderPanel.setPreferredSize(new Dimension(getToolkit().getScreenSize().width, 22));
		columnHeaderPanel.setMinimumSize(columnHeaderPanel.getPreferredSize());
		columnHeaderPanel.setMaximumSize(columnHeaderPanel.getPreferredSize());
        mnemonicText = rBundle.getString("Show column");
        m_columnHeaderBox = new JCheckBox(StringUtils.stripMnemonic(mnemonicText));
        m_columnHeaderBox.setMnemonic(StringUtils.getMnemonicKeyCode(mnemonicText));
		columnHeaderPanel.add(m_columnHeaderBox);

		JPanel rowHeaderPanel = new JPanel();
		rowHeaderPanel.setLayout(new BoxLayout(rowHeaderPanel, BoxLayout.X_AXIS));
		rowHeaderPanel.setPreferredSize(new Dimension(getToolkit().getScreenSize().width, 22));
		rowHeaderPanel.setMinimumSize(rowHeaderPanel.getPreferredSize());
		rowHeaderPanel.setMaximumSize(rowHeaderPanel.getPreferredSize());
		if (super.m_gridView != null && 
            ((UIDataview)super.m_gridView).getViewType() == 2) 
        {
            mnemonicText = rBundle.getString("Show row numbers");
        } 
        else 
		{
            mnemonicText = rBundle.getString("Show row");
        }				
		m_rowHeaderBox = new JCheckBox(StringUtils.stripMnemonic(mnemonicText));
        m_rowHeaderBox.setMnemonic(StringUtils.getMnemonicKeyCode(mnemonicText));
		rowHeaderPanel.add(m_rowHeaderBox);

		JPanel rowHeaderStylePanel = new JPanel();
		rowHeaderStylePanel.setLayout(new BoxLayout(rowHeaderStylePanel, BoxLayout.X_AXIS));
        JPanel styleRadioPanel = null;
		JPanel styleSamplePanel = null;
        if (super.m_gridView != null && 
            ((UIDataview)super.m_gridView).getViewType() == 0)
        {
            mnemonicText = rBundle.getString("Row header style");
            m_rowHeaderStyleLabel = new JLabel(StringUtils.stripMnemonic(mnemonicText));
            m_rowHeaderStyleLabel.setMinimumSize(m_rowHeaderStyleLabel.getPreferredSize());			    
            m_rowHeaderStyleLabel.setMaximumSize(m_rowHeaderStyleLabel.getPreferredSize());			  

			styleRadioPanel = new JPanel();			
			styleRadioPanel.setLayout(new BoxLayout(styleRadioPanel, BoxLayout.Y_AXIS));
			styleRadioPanel.add(m_rowHeaderStyleLabel);			
			
			// Add inline Style first
			mnemonicText = rBundle.getString("inline");
			m_inlineRadioButton = new JRadioButton(StringUtils.stripMnemonic(mnemonicText));
			m_inlineRadioButton.setMnemonic(StringUtils.getMnemonicKeyCode(mnemonicText));
			m_inlineRadioButton.setMinimumSize(m_inlineRadioButton.getPreferredSize());			
			m_inlineRadioButton.setMaximumSize(m_inlineRadioButton.getPreferredSize());			
		

			mnemonicText = rBundle.getString("outline");
			m_outlineRadioButton = new JRadioButton(StringUtils.stripMnemonic(mnemonicText));			
			m_outlineRadioButton.setMnemonic(StringUtils.getMnemonicKeyCode(mnemonicText));
			m_outlineRadioButton.setMinimumSize(m_outlineRadioButton.getPreferredSize());			
			m_outlineRadioButton.setMaximumSize(m_outlineRadioButton.getPreferredSize());

			ButtonGroup bgroup = new ButtonGroup();			
			bgroup.add(m_inlineRadioButton);
			bgroup.add(m_outlineRadioButton);
			styleRadioPanel.add(Box.createVerticalStrut(3));	
			styleRadioPanel.add(m_inlineRadioButton);			
			styleRadioPanel.add(m_outlineRadioButton);			
			styleRadioPanel.add(Box.createVerticalGlue());
			
			// Add style Sample Panel
			mnemonicText = rBundle.getString("Samples");
			m_samplesLabel = new JLabel(StringUtils.stripMnemonic(mnemonicText));
			m_samplesLabel.setMinimumSize(m_samplesLabel.getPreferredSize());			
			m_samplesLabel.setMaximumSize(m_samplesLabel.getPreferredSize());			

			// the inline sample is shown initially
			m_imageButton = new JLabel(new ImageIcon(
                    		ImageUtils.getImageResource
									(OptionsPanel.class,	
            		                                 "images/Inline.gif")))
			{
				// The sample image is display only, so it is kept out of keyboard focus traversal.
				public boolean isFocusTraversable()
				{
				  return false;
				}
			};
			m_imageButton.setBackground(this.getBackground());
            m_imageButton.setBorder(null);
				m_imageButton.setRequestFocusEnabled(false);

			styleSamplePanel = new JPanel();
			styleSamplePanel.setLayout(new BoxLayout(styleSamplePanel, BoxLayout.Y_AXIS));
			styleSamplePanel.add(m_samplesLabel);
   			styleSamplePanel.add(Box.createVerticalStrut(3));
			styleSamplePanel.add(m_imageButton);			
			// The sample column is locked to the image's width, so swapping between the inline and
			// outline images does not move the layout.
			styleSamplePanel.setPreferredSize(new Dimension(m_imageButton.getPreferredSize().width,styleSamplePanel.getPreferredSize().height));
			styleSamplePanel.setMinimumSize(styleSamplePanel.getPreferredSize());			
			styleSamplePanel.setMaximumSize(styleSamplePanel.getPreferredSize());			
		
			// The 18 pixel strut indents the style section under the row header check box.
			rowHeaderStylePanel.add(Box.createHorizontalStrut(18));
			rowHeaderStylePanel.add(styleRadioPanel);						
			rowHeaderStylePanel.add(styleSamplePanel);									
			rowHeaderStylePanel.add(Box.createHorizontalGlue());									
			rowHeaderStylePanel.setPreferredSize(new Dimension(getPreferredSize().width,styleSamplePanel.getPreferredSize().height));			
			rowHeaderStylePanel.setMinimumSize(rowHeaderStylePanel.getPreferredSize());
			rowHeaderStylePanel.setMaximumSize(rowHeaderStylePanel.getPreferredSize());
		}
				

		// The check boxes take the base panel label's foreground so all text on the panel matches.
		m_horzBox.setForeground(super.m_label.getForeground());
		m_vertBox.setForeground(super.m_label.getForeground());
		m_3DBox.setForeground(super.m_label.getForeground());		
        m_columnHeaderBox.setForeground(super.m_label.getForeground());
        m_rowHeaderBox.setForeground(super.m_label.getForeground());
        if (super.m_gridView != null && 
            ((UIDataview)super.m_gridView).getViewType() == 0) 
        {
         // These labels are created only for crosstab views, so they are coloured only there.
         m_rowHeaderStyleLabel.setForeground(super.m_label.getForeground());		
		 m_samplesLabel.setForeground(super.m_label.getForeground());			
        }		

		super.m_mainPanel.add(horzGridLinesPanel);
		super.m_mainPanel.add(vertGridLinesPanel);
		super.m_mainPanel.add(gridLines3DPanel);
		super.m_mainPanel.add(Box.createRigidArea(new Dimension(0 ,5)));
		super.m_mainPanel.add(columnHeaderPanel);
        super.m_mainPanel.add(rowHeaderPanel);
		// This first setPreferredSize runs before m_adjustHeight is set for the current view type.
		// It is repeated at 400 and 407 once the value is known, so the later calls are the ones
		// that count.
		super.m_mainPanel.setPreferredSize(this.getPreferredSize());
        if (super.m_gridView != null && 
            ((UIDataview)super.m_gridView).getViewType() == 0)
		{
			// Crosstab view, type 0, is the only one that adds rowHeaderStylePanel, so it keeps
			// the full bundle height.
			m_adjustHeight = 0;
			super.m_mainPanel.setPreferredSize(this.getPreferredSize());			
			super.m_mainPanel.add(Box.createVerticalStrut(5));						
			super.m_mainPanel.add(rowHeaderStylePanel);						
		}
		else
        {  
            // Without the row header style section, getPreferredSize reports 100 pixels less
            // height. For example, a bundle height of 300 gives 200.
            m_adjustHeight = 100;
			super.m_mainPanel.setPreferredSize(this.getPreferredSize());			
        }
			
		// BoxLayout aligns children by alignmentX. Setting every row to left alignment keeps them
		// flush with each other.
		horzGridLinesPanel.setAlignmentX(LEFT_ALIGNMENT);
		vertGridLinesPanel.setAlignmentX(LEFT_ALIGNMENT);
		gridLines3DPanel.setAlignmentX(LEFT_ALIGNMENT);		
		columnHeaderPanel.setAlignmentX(LEFT_ALIGNMENT);
		rowHeaderPanel.setAlignmentX(LEFT_ALIGNMENT);
		if (super.m_gridView != null && 
            ((UIDataview)super.m_gridView).getViewType() == 0)
		{
			rowHeaderStylePanel.setAlignmentX(LEFT_ALIGNMENT);						
		}
			
			
		// Get the maximum size for all the check boxes and the m_rowHeaderStyleLabel
		// To make all the checkboxes/Label in the panel aligned horizontally
		int w1 =  getToolkit().getFontMetrics(m_horzBox.getFont()).stringWidth(m_horzBox.getText());
		int w2 =  getToolkit().getFontMetrics(m_vertBox.getFont()).stringWidth(m_vertBox.getText());
		int w4 = 0;         
        if ((UIDataview)super.m_gridView != null && 
            ((UIDataview)super.m_gridView).getViewType() == 0)
        {
         w4 =  getToolkit().getFontMetrics(m_rowHeaderStyleLabel.getFont()).stringWidth(m_rowHeaderStyleLabel.getText());
	    }
		// Now select the maximum string width
		int maxWidth = w1 ;
		if (w2 > maxWidth)
			maxWidth = w2;		
        if (w4 > maxWidth)
		    maxWidth = w4;
			
		// The check box gets the widest text plus 22 pixels. For example, w1 = 80, w2 = 95 and w4
		// = 0 give maxWidth 95 and a box width of 117. Minimum and maximum are pinned so BoxLayout
		// cannot stretch or shrink it.
		m_vertBox.setPreferredSize (new Dimension(maxWidth + 22,m_vertBox.getPreferredSize().height));
		m_vertBox.setMinimumSize(m_vertBox.getPreferredSize());
		m_vertBox.setMaximumSize (m_vertBox.getPreferredSize());
		// The horizontal check box copies the vertical box's size so both colour choosers line up.
		m_horzBox.setPreferredSize(m_vertBox.getPreferredSize());
		m_horzBox.setMinimumSize(m_vertBox.getPreferredSize());			
		m_horzBox.setMaximumSize (m_vertBox.getPreferredSize());
		
		if (styleRadioPanel != null)		{
			// The radio column uses the same maxWidth, so the sample image lines up under the
			// colour choosers.
			styleRadioPanel.setPreferredSize(new Dimension(maxWidth,rowHeaderStylePanel.getPreferredSize().height));			
			styleRadioPanel.setMinimumSize(styleRadioPanel.getPreferredSize());			
			styleRadioPanel.setMaximumSize(styleRadioPanel.getPreferredSize());			
		}			

		((JComponent)m_vertColor).addPropertyChangeListener(this);

		((JComponent)m_horzColor).addPropertyChangeListener(this);

		m_horzBox.addItemListener(this);
		m_vertBox.addItemListener(this);
		m_3DBox.addItemListener(this);		
		m_columnHeaderBox.addItemListener(this);
		m_rowHeaderBox.addItemListener(this);	
		// Register stateChanged listener
		if ((UIDataview)super.m_gridView != null && 
            ((UIDataview)super.m_gridView).getViewType() == 0)
        {	
			// Only the outline button is listened to. Inline and outline share a ButtonGroup, so
			// choosing inline deselects outline, and stateChanged sees both directions from this
			// one button.
			m_outlineRadioButton.addChangeListener(this);
		}
		_init();
		
		setFocusComponent();

		// Focus goes to the horizontal grid line row on the first resize of the main panel only.
		// isSetFocus is cleared after that, so later resizes leave focus where the user put it.
		super.m_mainPanel.addComponentListener (new ComponentAdapter () 
		{
			public void componentResized( ComponentEvent evt ) 
			{
			        if (isSetFocus) 
				{
				    horzGridLinesPanel.requestFocus();
				    isSetFocus = false;
				}
			}
		});
	}
		
	/**
	 * Method to handle the resource bundle.
	 */
    private void updateResourceBundle(Locale l) 
	{

			// A null locale loads the bundle for the JVM default locale.
			if (l != null)
                  rBundle = ResourceBundle.getBundle("oracle.dss.gridView.gui.resource.GridviewGUIBundle", l);
            else
                rBundle = ResourceBundle.getBundle("oracle.dss.gridView.gui.resource.GridviewGUIBundle");
    }

	/**
	 * Sets the default options for the GUI.
	 */
	private void _init()
	{	
		// With no grid view, the controls keep their construction defaults.
		if (super.m_gridView == null)
			return;

		m_horzBox.setSelected(super.m_gridView.isHGridVisible());	  
        m_vertBox.setSelected(super.m_gridView.isVGridVisible());
		
        Color tempColor;

        // A stored grid colour with alpha 0 is shown as no selection, the transparent choice.
        // apply maps a null selection back to a fully transparent colour, so the value survives a
        // round trip.
        if ((super.m_gridView.getHGridColor()).getAlpha() == 0)
           m_horzColor.setSelectedColor(null);
        else
        {
            tempColor = super.m_gridView.getHGridColor();
            // The grid view's colour is added to the palette when it is missing, so that it can be
            // shown as the selected entry.
            if (ColorChoice.isColorInPalette(m_horzColor.getColorPalette(),tempColor) == false)
               m_horzColor.setColorPalette(FontButton.getNewColorPalette(m_horzColor.getColorPalette(), tempColor, false));
            m_horzColor.setSelectedColor(tempColor);
        }
        if ((super.m_gridView.getVGridColor()).getAlpha() == 0)
           m_vertColor.setSelectedColor(null);
        else
        {
           tempColor = super.m_gridView.getVGridColor();
           if (ColorChoice.isColorInPalette(m_vertColor.getColorPalette(),tempColor) == false)
              m_vertColor.setColorPalette(FontButton.getNewColorPalette(m_vertColor.getColorPalette(), tempColor, false));
           m_vertColor.setSelectedColor(tempColor);
        }
		m_3DBox.setSelected(super.m_gridView.isGrid3D());
	   m_columnHeaderBox.setSelected(super.m_gridView.isColumnHeaderVisible());
       m_rowHeaderBox.setSelected(super.m_gridView.isRowHeaderVisible());	   		
		// set the row header style button state
		if (((UIDataview)super.m_gridView).getViewType() == 0)
		{
			// Inline is set explicitly to the opposite of outline. Deselecting outline through
			// setSelected(false) does not by itself select the other button in the group.
			m_outlineRadioButton.setSelected(((CrosstabAttribute)super.m_gridView).isOutline());
			m_inlineRadioButton.setSelected(!m_outlineRadioButton.isSelected());
		}
	
	}

	/**
	 * Set the locale.
     * @param currentLocale locale to set.
     */
    public void setLocale(Locale currentLocale) 
	{ 
        super.setLocale(currentLocale);
        // The bundle follows the locale, and getPreferredSize and all later text lookups read from
        // it.
        updateResourceBundle(currentLocale);
    }

	/**
	 * Applies the selected GridView options.
	 * @return boolean
	 */
	public boolean apply()
	{
		boolean valid = true;
		super.m_gridView.setHGridVisible(m_horzBox.isSelected());
		super.m_gridView.setVGridVisible(m_vertBox.isSelected());
		super.m_gridView.setGrid3D(m_3DBox.isSelected());
		// A colour is written back only when that line set is shown. Hiding the lines leaves the
		// grid view's stored colour unchanged.
		if (m_horzBox.isSelected()){
		    // A null selection means transparent, so white with alpha 0 is stored. _init reads any
		    // alpha 0 colour back as null.
		    if (m_horzColor.getSelectedColor() == null)
		       super.m_gridView.setHGridColor(new Color(0xFF, 0xFF, 0xFF,0x0));
		    else
		       super.m_gridView.setHGridColor(m_horzColor.getSelectedColor());
		}
		if (m_vertBox.isSelected()){
		   if (m_vertColor.getSelectedColor() == null)
		      super.m_gridView.setVGridColor(new Color(0xFF, 0xFF, 0xFF,0x0));
		   else
		      super.m_gridView.setVGridColor(m_vertColor.getSelectedColor());
		}
		super.m_gridView.setColumnHeaderVisible(m_columnHeaderBox.isSelected());
		super.m_gridView.setRowHeaderVisible(m_rowHeaderBox.isSelected());	
		// apply the state of outline radio button
		if (((UIDataview)super.m_gridView).getViewType() == 0)
        {
			((CrosstabAttribute) super.m_gridView).setOutline(m_outlineRadioButton.isSelected());
        }
		return valid;
	}

	/**
	 * Returns the preferred size.
	 * @return the preferred size.
	 */
	public Dimension getPreferredSize()
	{
		// Width and height come from the resource bundle as decimal strings. A value that is not
		// an integer makes Integer.parseInt throw NumberFormatException.
		int panelWidth = Integer.parseInt (rBundle.getString("OptionsPanelWidth"));
		int panelHeight = Integer.parseInt (rBundle.getString("OptionsPanelHeight"));			
		return new Dimension(panelWidth, panelHeight - m_adjustHeight);
	}

	/**
	 * implement the help context interface method
	 */
	public String getHelpContextID()
	{
        if (super.m_gridView != null && 
            ((UIDataview)super.m_gridView).getViewType() == 2)
        {
            // The help ID is the runtime class name plus a view suffix. For this class and a table
            // view that is "oracle.dss.gridView.gui.OptionsPanel_Table". Any other view type, or a
            // null grid view, gets "_Crosstab".
            return new StringBuffer(this.getClass().getName()).append("_Table").toString();
        } 					
		else
        {
            return new StringBuffer(this.getClass().getName()).append("_Crosstab").toString();
        }
	}
	/**
	 * Setting the help context ID for this frame.
	 */
	 public void setHelpContextID(String id)
	 {
	 	m_strHelpContextID = id;
	 }	
 
	/**
	 *@param String applicationName.
	 */
	public void setApplicationName(String applicationName)
	{
		m_applicationName = applicationName;
	}

    /**
     *@return String m_applicationName.
     */
    public String getApplicationName()
    {
        return m_applicationName;
    }
    
    /**
     * Returns the minimum size.
     * @return the minimum size.
     */
    public Dimension getMinimumSize()
    {
    	// Minimum size equals preferred size, so layouts cannot shrink the panel below its bundle
    	// dimensions.
    	Dimension d = getPreferredSize();
    	return d;
    }

    public void stateChanged (ChangeEvent e)
    {
		// The old and new values are the fixed INLINE and OUTLINE constants, not values read from
		// the grid view. The sample image is swapped to match.
		if (e.getSource() == m_outlineRadioButton) 
		{
            if (m_outlineRadioButton.isSelected())
			{	
				firePropertyChange(PROPERTY_ROW_HEADERS_STYLE,INLINE,OUTLINE);
                // update the sample image

				m_imageButton.setIcon(new ImageIcon(
										ImageUtils.getImageResource
										(OptionsPanel.class,	
            		                      "images/Outline.gif")));
			}
			else
			{
				firePropertyChange(PROPERTY_ROW_HEADERS_STYLE,OUTLINE,INLINE);
				// update the sample image
				
				m_imageButton.setIcon(new ImageIcon(
										ImageUtils.getImageResource
										(OptionsPanel.class,	
            		                      "images/Inline.gif")));
			}
				

		}    	
    }    


	/**
	 * Handles item state changes of the various ItemSelectable objects
	 * on this panel.
	 * @param e item event.
	 */
	public void itemStateChanged(ItemEvent e)
	{
		if (e.getItem() == m_horzBox) 
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
            {
                firePropertyChange(PROPERTY_HORIZONTAL_GRID_VISIBLE,false,true);
			    m_horzColor.setEnabled(true);
				m_3DBox.setEnabled(true);
            }
			else
            {
                firePropertyChange(PROPERTY_HORIZONTAL_GRID_VISIBLE,true,false);
                m_horzColor.setEnabled(false);
				// The 3D option stays enabled while either grid line set is shown. It is disabled
				// only when both are off.
				if (!m_vertBox.isSelected()) {
		 			
					m_3DBox.setEnabled(false);
				}
            }
	    }
		else if (e.getItem() == m_vertBox) 
		{
		    if (e.getStateChange() == ItemEvent.SELECTED)
            {
                firePropertyChange(PROPERTY_VERTICAL_GRID_VISIBLE,false,true);
				m_vertColor.setEnabled(true);
				m_3DBox.setEnabled(true);
            }
			else
            {
                firePropertyChange(PROPERTY_VERTICAL_GRID_VISIBLE,true,false);
				m_vertColor.setEnabled(false);
				// This mirrors the horizontal case. 3D is disabled only when neither line set is
				// selected.
				if (!m_horzBox.isSelected()) {
		 			m_3DBox.setEnabled(false);
				}
		    }
	    }
		else if (e.getItem() == m_3DBox) 
		{
		    if (e.getStateChange() == ItemEvent.SELECTED)
            {
                firePropertyChange(PROPERTY_3D_GRID_VISIBLE,false,true);
            }
			else
            {
                firePropertyChange(PROPERTY_3D_GRID_VISIBLE,true,false);
            }
	    }
		else if (e.getItem() == m_columnHeaderBox) 
		{
		    if (e.getStateChange() == ItemEvent.SELECTED)
            {
                 firePropertyChange(PROPERTY_COLUMN_HEADERS_VISIBLE,false,true);
            }
			else
            {
                firePropertyChange(PROPERTY_COLUMN_HEADERS_VISIBLE,true,false);
		    }   
		}    
		else if (e.getItem() == m_rowHeaderBox) 
		{
		    // Row header style choices are enabled only while row headers are shown.
		    if (e.getStateChange() == ItemEvent.SELECTED)
            {
                firePropertyChange(PROPERTY_ROW_HEADERS_VISIBLE,false,true);
			// The style radio buttons exist only for crosstab views and are null otherwise, hence
			// the checks.
			if (m_inlineRadioButton != null)
				m_inlineRadioButton.setEnabled(true);
			if (m_outlineRadioButton != null)
				m_outlineRadioButton.setEnabled(true);
            }
			else
            {
                firePropertyChange(PROPERTY_ROW_HEADERS_VISIBLE,true,false);
			if (m_inlineRadioButton != null)
				m_inlineRadioButton.setEnabled(false);
			if (m_outlineRadioButton != null)
				m_outlineRadioButton.setEnabled(false);
		    }   
		}    		
	}
	/**
	 * Handles the changes to the grid colors directly from
	 * ColorChoice components.
	 * @param e property change event to check.
	 */
	public void propertyChange(PropertyChangeEvent e)
	{
		// Only the ColorChooser's "selectedColor" changes are passed on, renamed to this panel's
		// grid colour property. Other property changes from the chooser are ignored.
		if ((e.getSource() == m_horzColor) && (e.getPropertyName().equals("selectedColor")))
		{	
			firePropertyChange(PROPERTY_HORIZONTAL_GRID_COLOR,e.getOldValue(),e.getNewValue());
		}			
		else if ((e.getSource() == m_vertColor) && (e.getPropertyName().equals("selectedColor")))
		{
			firePropertyChange(PROPERTY_VERTICAL_GRID_COLOR,e.getOldValue(),e.getNewValue());
		}		
			
	}

	/**
	 * Sets the Help Enabled flag for the OptionsPanel.
	 *
	 * @param bHelpEnabled  a flag to indicate whether to enabled help or not. 
	 */
	public void setHelpEnabled(boolean bHelpEnabled)
	{
		m_bHelpEnabled = bHelpEnabled;
	}

	/**
	 * This method returns the Help Enabled flag of the OptionsPanel.
	 *
	 * @return  the Help Enabled flag.
	 */
	public boolean isHelpEnabled()
	{
		return m_bHelpEnabled;
	}

    /**
     * Sets the horizontal grid line show.
     * @param boolean b.
     */
    public void setHorizontalGridLineShow(boolean b)
	{
		// setSelected fires itemStateChanged when the state changes, so the property events and
		// enabling rules run as they do for a user click.
		m_horzBox.setSelected(b);
    }	
    /**
     * Returns true if the horizontal gridline is shown.
     * @return boolean true if the horizontal gridline is shown.
     */
    public boolean isHorizontalGridLineShow()
	{
		return m_horzBox.isSelected();
	}
	/**
	 * Sets the vertical line show
	 * @param boolean b
	 */
	public void setVerticalGridLineShow(boolean b)
	{		
		m_vertBox.setSelected(b);
	}	
	/**
	 * Returns true if the vertical gridline is shown.
	 * @return boolean true if the vertical gridline is shown.
	 */
	public boolean isVerticalGridLineShow()
	{
		return m_vertBox.isSelected();
	}

}
