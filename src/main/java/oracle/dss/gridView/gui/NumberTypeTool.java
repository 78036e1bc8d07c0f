/*
 * A two-button toolbar, currency and number, that reads and writes the number type of the grid
 * component currently selected. selectedAction records the dataview and component handle from each
 * controller event. It enables the buttons only when the grid has a view format for that
 * component, and selects the button matching getCurrency, where 1 means currency. A click goes to
 * actionPerformed, which calls setCurrency to apply a ViewFormat carrying only the new number type
 * and to fire a "NumberType" property change. Outside the Oracle look and feel,
 * NumberTypeToolMouseAdapter shows button borders on hover.
 */
package oracle.dss.gridView.gui;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.GrayFilter;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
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

public class NumberTypeTool extends JToolBar
    implements DataviewToolbarRollover, DataviewTool, ActionListener
{

  public static final String PROPERTY_NUMBER_TYPE = "NumberType";

  // Constructor(s)

  public NumberTypeTool()
  {
    m_bSuperCalled = true;

    // Both buttons start disabled, with the small _18t icons, until selectedAction finds a
    // formattable component.
    m_currency = new JToggleButton(makeImage("images/CurrencyFormat_18t.gif"));
    m_currency.setMargin(insets0);
    m_currency.setEnabled(false);
    m_currency.addActionListener(this);

    m_number = new JToggleButton(makeImage("images/NumberFormat_18t.gif"));
    m_number.setEnabled(false);
    m_number.setMargin(insets0);
    m_number.addActionListener(this);

    updateResourceBundle( Locale.getDefault() );
    m_currency.setToolTipText(rBundle.getString("Currency"));
    m_number.setToolTipText(rBundle.getString("Number"));

    add(m_currency);
    add(m_number);

    // The toolbar has no border, and button borders stay hidden except to mark the selected
    // button.
    setBorder(null);
    m_number.setBorderPainted(false);
    m_currency.setBorderPainted(false);

    // Only outside the Oracle look and feel are the buttons fixed at 24 by 24 and given the hover
    // adapter; otherwise m_mouseListener stays null, and Swing ignores removing a null listener in
    // cleanUp.
    if ( !(UIManager.getLookAndFeel( ) instanceof OracleLookAndFeel) ){
        m_mouseListener = new  NumberTypeToolMouseAdapter(this);
        m_number.setPreferredSize(   new Dimension(24, 24) );
        m_number.setMinimumSize(   m_number.getPreferredSize( ) );
        m_number.setMaximumSize(   m_number.getPreferredSize( ) );
        m_number.addMouseListener(m_mouseListener);
        m_currency.setPreferredSize(   new Dimension(24, 24) );
        m_currency.setMinimumSize(   m_currency.getPreferredSize( ) );
        m_currency.setMaximumSize(   m_currency.getPreferredSize( ) );
        m_currency.addMouseListener(m_mouseListener);

    }
    
  }

  public void setLocale( Locale locale ) {
      super.setLocale( locale );

      // Skip calls made from the superclass constructor, before this
      // class's constructor has created the buttons.
      if( !m_bSuperCalled )
          return;
      // Only the tooltips depend on the bundle, so they are the only things refreshed.
      updateResourceBundle( locale );
      m_currency.setToolTipText(rBundle.getString("Currency"));
      m_number.setToolTipText(rBundle.getString("Number"));
  }

  public void selectedAction(ControllerEvent event, UIDataview dataview,
                             ToolBar toolBar)
  {
    // A null dataview leaves all state unchanged, while a null event still records the dataview.
    if (dataview == null)
    {
      return;
    }

    m_currentDataview = dataview;

    if (event == null)
    {
      return;
    }

    ComponentHandle handle = event.getComponentHandle();
    // With no selected component, both buttons are disabled and the selection is forgotten.
    if (handle == null || handle.getComponent() == null)
    {
      m_selectedObject = null;
      m_selectedComponentHandle = null;

      m_currency.setEnabled(false);
      m_number.setEnabled(false);
      return;
    }

    Object component = event.getComponentHandle().getComponent();
    // While this is false, actionPerformed ignores events, so updating the buttons here cannot
    // write a format back.
    m_enable = false;

    if (isEnabled(event.getComponentHandle()))
    {
      m_selectedObject = component;
      m_selectedComponentHandle = event.getComponentHandle();

      m_currency.setEnabled(true);
      m_number.setEnabled(true);

      // Any value other than 1, including -1, selects the number button.
      if (getCurrency() == 1)
      {
        m_currency.setSelected(true);
        m_number.setSelected(false);
      }
      else
      {
        m_currency.setSelected(false);
        m_number.setSelected(true);
      }
       
       
       // The painted border marks which of the two buttons is active.
       m_currency.setBorderPainted(m_currency.isSelected() );
       m_number.setBorderPainted(m_number.isSelected() );
    }
    else
    {
      m_currency.setEnabled(false);
      m_number.setEnabled(false);
      m_selectedObject = null;
    }
    m_enable = true;
  }

  public void actionPerformed(ActionEvent ae)
  {
    // Events from any other source change no selection but still resync the borders.
    if (ae != null && m_enable)
    {
      if( ae.getSource() == m_currency) {
        // The format is applied before the buttons are toggled, so the pair always mirrors the
        // value just written.
        setCurrency(1);
        m_currency.setSelected(true);
        m_number.setSelected(false);
      }
      else
      if (ae.getSource() == m_number){
        setCurrency(0);
        m_currency.setSelected(false);
        m_number.setSelected(true);
      }
      m_currency.setBorderPainted(m_currency.isSelected() );
      m_number.setBorderPainted(m_number.isSelected() );
    }
  }

  /**
   * The flag is read by the mouse adapter to decide whether it draws hover borders.
   */
  public void setRolloverIconEnabled(boolean enabled)
  {
      m_bRolloverIconEnabled = enabled;

      if (enabled){
          m_currency.setIcon(makeImage("images/CurrencyFormat.gif"));
          m_number.setIcon(makeImage("images/NumberFormat.gif"));

          m_currency.setRolloverIcon(makeImage("images/l_CurrencyFormat.gif"));
          m_number.setRolloverIcon(makeImage("images/l_NumberFormat.gif"));
      }
      else{
           m_currency.setIcon(makeImage("images/CurrencyFormat_18t.gif"));
           m_number.setIcon(makeImage("images/NumberFormat_18t.gif"));
           m_currency.setRolloverIcon( null );
           m_number.setRolloverIcon( null );


     }

      // The disabled icons are regenerated from whichever icon was just set; the cast holds
      // because makeImage always returns an ImageIcon.
      m_currency.setDisabledIcon(new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)m_currency.getIcon()).getImage())));
      m_number.setDisabledIcon(new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)m_number.getIcon()).getImage())));
  }

  public boolean isRolloverIconEnabled()
  {    
      return m_bRolloverIconEnabled;
  }

  public void update()
  {
  }

  protected JToggleButton m_currency = null;
  protected JToggleButton m_number = null;
  
  private ImageIcon makeImage(String gif)
  {
      // The image is loaded relative to this class, whose Class object is looked up once and
      // cached in numberTypeToolClass.
      return new ImageIcon(ImageUtils.getImageResource((numberTypeToolClass == null ? (numberTypeToolClass = classForName("oracle.dss.gridView.gui.NumberTypeTool")) : numberTypeToolClass), gif));
  } 

  private void updateResourceBundle( Locale locale ) {
      if ( locale != null )
        rBundle = ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle", locale);
      else
        rBundle = ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle");
  }


  /**
     Clean up objects
  */
  public void cleanUp(){
      m_currency.removeActionListener(this);
      m_number.removeActionListener(this);
      m_currency.removeMouseListener(m_mouseListener);
      m_number.removeMouseListener(m_mouseListener);
  }

  private boolean isEnabled(ComponentHandle aHandle)
  {
    // Only grid views carry per-component view formats; every other dataview disables the buttons.
    if (!(m_currentDataview instanceof GridViewAttribute))
    {
      return false;
    }

    GridViewAttribute gridview = (GridViewAttribute)m_currentDataview;
    final Object viewFormat = gridview.
        getComponentViewFormat(aHandle);
    // viewFormat may be null for some component handles.
    if (viewFormat != null)
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  // Returns the number type of the selected component,
  // or -1 if the current dataview is not a grid view.
  private int getCurrency()
  {
    // Otherwise this relies on selectedAction having found a non-null view format for
    // m_selectedComponentHandle; a null format would throw NullPointerException at getNumberType.
    if (!(m_currentDataview instanceof GridViewAttribute))
    {
      return -1;
    }

    GridViewAttribute gridview = (GridViewAttribute)m_currentDataview;
    Object viewFormat
        = gridview.
                                      getComponentViewFormat(
        m_selectedComponentHandle);
    final BaseViewFormat styleFormat = (BaseViewFormat)viewFormat;
    int currency = styleFormat.getNumberType();

    return currency;
  }

  private void setCurrency(int currency)
  {
    if (m_currentDataview instanceof GridViewAttribute)
    {
      // Applies a new format that sets only the number type. oldCurrency is the component's
      // number type before the change.
      ViewFormat viewFormat = new ViewFormat();
      // The old value is read before the format is applied; switching currency to number fires 1
      // then 0, and because equal int values fire no event, re-clicking the active button still
      // applies the format but notifies no one.
      int oldCurrency = getCurrency();
      ((BaseViewFormat)viewFormat).setNumberType(currency);
      ((GridViewAttribute)m_currentDataview).applyViewFormat(m_selectedComponentHandle, viewFormat);
      firePropertyChange(PROPERTY_NUMBER_TYPE, oldCurrency, currency);

    }
  }

  //
  // Looks up a class by name, rethrowing a missing class as NoClassDefFoundError.
  //
  static Class classForName(String name) {
      try {
          return Class.forName(name);
      } catch(ClassNotFoundException ex) {
          throw new NoClassDefFoundError( ex.getMessage() );
      }
  }
  
  private MouseListener m_mouseListener;
  Object m_selectedObject = null;
  ComponentHandle m_selectedComponentHandle = null;
  UIDataview m_currentDataview = null;
  private boolean m_bSuperCalled = false;
  /**
   * One shared zero margin lets the icons fill each button.
   */
  private static final Insets insets0 = new Insets(0, 0, 0, 0);
  private ResourceBundle rBundle = null;
  private boolean m_enable = true;
  protected boolean m_bRolloverIconEnabled = false;

  static Class numberTypeToolClass;
}
