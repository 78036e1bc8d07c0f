package oracle.dss.util.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import oracle.bali.ewt.chooser.color.ColorChoice;
import oracle.bali.ewt.chooser.font.FontPane;
import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.ewt.help.HelpUnavailableException;
import oracle.bali.ewt.model.ArrayTwoDModel;
import oracle.bali.ewt.util.WindowUtils;

/**
 * Button that edits the font of a component (a title, an axis label...) in a modal font dialog.
 * The button keeps the component's font, underline, colours, horizontal alignment and text
 * rotation; the masks choose what the dialog offers.
 * <p>
 * When the dialog closes with OK, the button fires a property change for every value the user
 * changed: "fontName" (String), "fontSize", "fontStyle" (Integer; bits 1 bold, 2 italic,
 * 4 underline, 8 strike-through), "fontHorizontalAlignment" (Integer, a SwingConstants value),
 * "fontColor", "fontBackgroundColor" (Color) and "textRotation" (Integer), and then
 * "fontDialogCancelled" with the new value false. Cancel fires only "fontDialogCancelled" with
 * the new value true. Listeners collect the changes and apply them on the closing event.
 */
public class FontButton extends JButton implements ActionListener
{
  /** Text rotations: automatic, horizontal, 90 and 270 degrees. */
  public static final int ROTATION_AUTOMATIC = 0;
  /**
   * The values index the dialog's rotation buttons and names, and 1 << value is their bit in the
   * rotation mask; for example, 90 degrees is 1 << 2 = 4.
   */
  public static final int ROTATION_0 = 1;
  public static final int ROTATION_90 = 2;
  public static final int ROTATION_270 = 3;

  /**
   * Null until set; getComponentFont then takes the button's own font and keeps it.
   */
  protected Font m_font = null;
  /**
   * Underline and strike-through are kept apart from the font, whose style holds only bold and
   * italic.
   */
  protected boolean m_underline = false;
  protected boolean m_strikeThrough = false;
  protected Color m_componentForeground = Color.black;
  protected Color m_componentBackground = null;
  protected int m_hAlignment = SwingConstants.LEFT;
  protected int m_textRotation = ROTATION_0;

  /** Style bits offered: 1 bold, 2 italic, 4 underline, 8 strike-through. */
  protected int m_styleMask = 15;
  /** Alignments offered, by bit: 1 left, 2 centre, 3 right, 4 leading, 5 trailing. */
  protected int m_alignmentMask = 14;
  /** Colours offered: bit value 1 the font colour, 2 the background colour. */
  protected int m_colorMask = 1;
  /** Rotations offered: bit value 1 &lt;&lt; rotation. */
  protected int m_rotationMask = 0;

  /**
   * Null means each colour choice starts from its own palette.
   */
  protected ArrayTwoDModel m_colorPalette = null;
  protected String m_dialogTitle = null;
  protected Locale m_paneLocale = null;
  protected HelpProvider m_helpProvider = null;

  public FontButton()
  {
    this("");
  }

  public FontButton(String text)
  {
    super(text);
    // a compact button, as wide as its text
    setMargin(new Insets(0, 2, 0, 2));
    addActionListener(this);
  }

  //////////////////////////////////////////////////////////////////////
  // palettes
  //////////////////////////////////////////////////////////////////////

  /**
   * @param colors colours by row and column
   */
  public static ArrayTwoDModel getArrayTwoDModel(Color[][] colors)
  {
    if (colors == null)
      return null;
    return new ArrayTwoDModel(colors);
  }

  /**
   * @return the palette's colours by row and column
   */
  public static Color[][] getColorArray(ArrayTwoDModel model)
  {
    if (model == null)
      return null;
    // The array is rows by columns, but the model's getData takes the column first.
    Color[][] colors = new Color[model.getRowCount()][model.getColumnCount()];
    for (int row = 0; row < colors.length; row++)
      for (int col = 0; col < colors[row].length; col++)
      {
        Object o = model.getData(col, row);
        // Cells that hold no Color come back as null.
        colors[row][col] = (o instanceof Color) ? (Color)o : null;
      }
    return colors;
  }

  /**
   * Returns a palette that offers the colour too: the colour takes the first empty cell, or a new
   * row is added for it. A palette the host set itself (bPaletteSet) is returned unchanged.
   */
  public static ArrayTwoDModel getNewColorPalette(ArrayTwoDModel palette, Color color,
                                                  boolean bPaletteSet)
  {
    // Returned unchanged when there is no palette or colour, the host set the palette, or the
    // colour is already offered.
    if (palette == null || color == null || bPaletteSet || ColorChoice.isColorInPalette(palette, color))
      return palette;

    // At least one column, so that a palette with no columns still gets a cell for the colour.
    int cols = Math.max(1, palette.getColumnCount());
    int rows = palette.getRowCount();
    for (int row = 0; row < rows; row++)
      for (int col = 0; col < cols; col++)
        if (palette.getData(col, row) == null)
        {
          // The copy leaves the given palette unchanged; for example, with column 1 of row 0
          // empty, the colour goes there.
          ArrayTwoDModel copy = new ArrayTwoDModel(_toArray(palette, cols, rows));
          copy.setData(col, row, color);
          return copy;
        }

    // A full palette gets one more row, with the colour in its first cell and the rest null; for
    // example, 3 full rows of 4 become 4 rows with the colour at column 0, row 3.
    ArrayTwoDModel bigger = new ArrayTwoDModel(_toArray(palette, cols, rows + 1));
    bigger.setData(0, rows, color);
    return bigger;
  }

  private static Object[][] _toArray(ArrayTwoDModel palette, int cols, int rows)
  {
    // Rows past the palette's own rows stay null.
    Object[][] data = new Object[rows][cols];
    for (int row = 0; row < Math.min(rows, palette.getRowCount()); row++)
      for (int col = 0; col < cols; col++)
        data[row][col] = palette.getData(col, row);
    return data;
  }

  public void setColorPalette(Color[][] colors)
  {
    // Null colours clear the palette.
    m_colorPalette = getArrayTwoDModel(colors);
  }

  public void setColorPalette(ArrayTwoDModel palette)
  {
    m_colorPalette = palette;
  }

  public Color[][] getColorPalette()
  {
    // A new array on each call; changing it leaves the palette as it is.
    return getColorArray(m_colorPalette);
  }

  //////////////////////////////////////////////////////////////////////
  // the component's font
  //////////////////////////////////////////////////////////////////////

  public void setComponentFont(Font font)
  {
    m_font = font;
  }

  public Font getComponentFont()
  {
    // Once taken, the button's font is kept, so a later setFont on the button does not change it.
    if (m_font == null)
      m_font = getFont();
    return m_font;
  }

  public void setUnderlineStyle(boolean underline)
  {
    m_underline = underline;
  }

  public boolean isUnderlineStyle()
  {
    return m_underline;
  }

  public void setComponentForeground(Color color)
  {
    m_componentForeground = color;
  }

  public Color getComponentForeground()
  {
    return m_componentForeground;
  }

  public void setComponentBackground(Color color)
  {
    m_componentBackground = color;
  }

  /**
   * A SwingConstants value.
   */
  public void setPaneHorizontalAlignment(int alignment)
  {
    m_hAlignment = alignment;
  }

  public int getPaneHorizontalAlignment()
  {
    return m_hAlignment;
  }

  /**
   * @param rotation ROTATION_AUTOMATIC, ROTATION_0, ROTATION_90 or ROTATION_270
   */
  public void setTextRotation(int rotation)
  {
    // Not range-checked; a value with no matching button in the dialog is kept when the dialog
    // closes.
    m_textRotation = rotation;
  }

  public int getTextRotation()
  {
    return m_textRotation;
  }

  //////////////////////////////////////////////////////////////////////
  // what the dialog offers
  //////////////////////////////////////////////////////////////////////

  public void setStyleButtonMask(int mask)
  {
    m_styleMask = mask;
  }

  public void setAlignmentButtonMask(int mask)
  {
    m_alignmentMask = mask;
  }

  public void setColorComponentMask(int mask)
  {
    m_colorMask = mask;
  }

  public void setRotationButtonMask(int mask)
  {
    m_rotationMask = mask;
  }

  public void setDialogTitle(String title)
  {
    m_dialogTitle = title;
  }

  /**
   * The locale of the font dialog.
   */
  public void setPaneLocale(Locale locale)
  {
    m_paneLocale = locale;
  }

  /**
   * A help provider adds a Help button to the font dialog.
   */
  public void setHelpProvider(HelpProvider helpProvider)
  {
    m_helpProvider = helpProvider;
  }

  //////////////////////////////////////////////////////////////////////
  // the dialog
  //////////////////////////////////////////////////////////////////////

  /**
   * The button's own press opens the font dialog.
   */
  public void actionPerformed(ActionEvent e)
  {
    // The button is its own listener, so each press opens the dialog.
    if (e.getSource() == this)
      showFontDialog();
  }

  /**
   * Shows the modal font dialog and, when it closes, fires the changes (see the class comment).
   */
  protected void showFontDialog()
  {
    FontDialog dialog = new FontDialog(WindowUtils.getWindow(this));
    dialog.setLocationRelativeTo(this);
    // The dialog is modal, so this returns only once OK, Cancel, Escape or the window frame has
    // hidden it.
    dialog.setVisible(true);
    // The values are read after dispose; the Swing components still hold the user's choices.
    dialog.dispose();

    // Only OK sets isOK; Cancel, Escape and closing the window all count as cancelled. False to
    // true, so the event is not dropped as unchanged.
    if (dialog.isOK())
      applyDialog(dialog);
    else
      firePropertyChange("fontDialogCancelled", Boolean.FALSE, Boolean.TRUE);
  }

  /**
   * Takes the dialog's values and fires a change for each one that differs, then the closing
   * event.
   */
  protected void applyDialog(FontDialog dialog)
  {
    FontPane pane = dialog.m_pane;
    Font oldFont = getComponentFont();
    // The old style is built in the pane's bit layout, so the two compare bit for bit.
    int oldStyle = styleBits(oldFont, m_underline, m_strikeThrough);
    int newStyle = pane.getFontStyle();

    String oldName = oldFont.getName();
    String newName = pane.getFontName();
    int oldSize = oldFont.getSize();
    int newSize = pane.getFontSize();
    int oldAlignment = m_hAlignment;
    int newAlignment = pane.getFontHorizontalAlignment();
    Color oldColor = m_componentForeground;
    Color newColor = dialog.getForegroundColor();
    Color oldBackground = m_componentBackground;
    Color newBackground = dialog.getBackgroundColor();
    int oldRotation = m_textRotation;
    int newRotation = dialog.getRotation();

    // Font takes only bold and italic; for example, style 5 gives a bold font with m_underline
    // set.
    m_font = new Font(newName, newStyle & (Font.BOLD | Font.ITALIC), newSize);
    m_underline = (newStyle & 4) != 0;
    m_strikeThrough = (newStyle & 8) != 0;
    // The state is updated before any event, so listeners that call the getters see the new
    // values.
    m_hAlignment = newAlignment;
    m_componentForeground = newColor;
    m_componentBackground = newBackground;
    m_textRotation = newRotation;

    // Only changed values fire.
    if (!newName.equals(oldName))
      firePropertyChange("fontName", oldName, newName);
    if (newSize != oldSize)
      firePropertyChange("fontSize", Integer.valueOf(oldSize), Integer.valueOf(newSize));
    if (newStyle != oldStyle)
      firePropertyChange("fontStyle", Integer.valueOf(oldStyle), Integer.valueOf(newStyle));
    if (newAlignment != oldAlignment)
      firePropertyChange("fontHorizontalAlignment", Integer.valueOf(oldAlignment),
                         Integer.valueOf(newAlignment));
    // The colours may be null; null equals null.
    if (!_same(oldColor, newColor))
      firePropertyChange("fontColor", oldColor, newColor);
    if (!_same(oldBackground, newBackground))
      firePropertyChange("fontBackgroundColor", oldBackground, newBackground);
    if (newRotation != oldRotation)
      firePropertyChange("textRotation", Integer.valueOf(oldRotation), Integer.valueOf(newRotation));

    // Fired last, after every change, so listeners apply what they collected; true to false, so it
    // is not dropped as unchanged.
    firePropertyChange("fontDialogCancelled", Boolean.TRUE, Boolean.FALSE);
  }

  /**
   * @return the style bits of the font and flags: 1 bold, 2 italic, 4 underline, 8 strike-through
   */
  protected static int styleBits(Font font, boolean underline, boolean strikeThrough)
  {
    // Font.BOLD and Font.ITALIC are bits 1 and 2; for example, a bold italic underlined font gives
    // 3 | 4 = 7.
    int style = font.getStyle() & (Font.BOLD | Font.ITALIC);
    if (underline)
      style |= 4;
    if (strikeThrough)
      style |= 8;
    return style;
  }

  private static boolean _same(Object a, Object b)
  {
    return (a == null) ? (b == null) : a.equals(b);
  }

  /**
   * The font dialog: a font pane with the masks of the button, colour choices and rotation
   * buttons below it, and OK, Cancel and (with a help provider) Help.
   */
  protected class FontDialog extends JDialog implements ActionListener
  {
    protected FontPane m_pane = new FontPane();
    protected ColorChoice m_foreground = null;
    protected ColorChoice m_background = null;
    /**
     * One slot per rotation value; slots for rotations not offered stay null.
     */
    protected JRadioButton[] m_rotations = new JRadioButton[4];
    protected JButton m_ok = new JButton("OK");
    protected JButton m_cancel = new JButton("Cancel");
    protected JButton m_help = new JButton("Help");
    private boolean m_bOK = false;

    protected FontDialog(Window owner)
    {
      // The title comes from the button as the dialog is built; a null title is passed on as it
      // is.
      super(owner, m_dialogTitle, Dialog.ModalityType.APPLICATION_MODAL);
      if (m_paneLocale != null)
      {
        setLocale(m_paneLocale);
        m_pane.setLocale(m_paneLocale);
      }

      // The dialog starts from the button's current values.
      Font font = getComponentFont();
      m_pane.setFontName(font.getName());
      m_pane.setFontSize(font.getSize());
      m_pane.setFontStyle(styleBits(font, m_underline, m_strikeThrough));
      m_pane.setFontHorizontalAlignment(m_hAlignment);
      // A null foreground leaves the pane's own colour.
      if (m_componentForeground != null)
        m_pane.setFontColor(m_componentForeground);
      m_pane.setStyleButtonMask(m_styleMask);
      m_pane.setAlignmentButtonMask(m_alignmentMask);
      // the colours are offered below, with the button's palette
      m_pane.setColorComponentMask(0);

      JPanel extra = new JPanel();
      extra.setLayout(new BoxLayout(extra, BoxLayout.Y_AXIS));
      extra.setOpaque(false);

      JPanel colors = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
      colors.setOpaque(false);
      if ((m_colorMask & 1) != 0)
      {
        m_foreground = _colorChoice(m_componentForeground);
        // Keeps the pane's font colour in step with the choice; a null selection leaves it as it
        // was.
        m_foreground.addPropertyChangeListener("selectedColor", new PropertyChangeListener()
        {
          public void propertyChange(PropertyChangeEvent e)
          {
            if (m_foreground.getSelectedColor() != null)
              m_pane.setFontColor(m_foreground.getSelectedColor());
          }
        });
        _addLabeled(colors, "Color:", m_foreground);
      }
      if ((m_colorMask & 2) != 0)
      {
        m_background = _colorChoice(m_componentBackground);
        m_background.setTransparentAllowed(true);
        _addLabeled(colors, "Background:", m_background);
      }
      // The colour row is added only when a colour is offered.
      if (colors.getComponentCount() > 0)
        extra.add(colors);

      if (m_rotationMask != 0)
      {
        String[] names = { "Automatic", "Horizontal", "Rotate 90\u00b0", "Rotate 270\u00b0" };
        JPanel rotations = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
        rotations.setOpaque(false);
        rotations.add(new JLabel("Text rotation:"));
        ButtonGroup group = new ButtonGroup();
        for (int i = 0; i < m_rotations.length; i++)
        {
          // Only rotations in the mask get a button; for example, mask 12 offers Rotate 90 and
          // Rotate 270.
          if ((m_rotationMask & (1 << i)) == 0)
            continue;
          // When the current rotation is not offered, no button starts selected.
          m_rotations[i] = new JRadioButton(names[i], i == m_textRotation);
          group.add(m_rotations[i]);
          rotations.add(m_rotations[i]);
        }
        extra.add(rotations);
      }
      // The pane gets the extra panel only when it holds something.
      if (extra.getComponentCount() > 0)
        m_pane.setExtraComponent(extra);

      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      // Without a help provider, the Help button is neither shown nor listened to.
      if (m_helpProvider != null)
      {
        buttons.add(m_help);
        m_help.addActionListener(this);
      }
      buttons.add(m_ok);
      buttons.add(m_cancel);
      m_ok.addActionListener(this);
      m_cancel.addActionListener(this);
      // Enter presses OK.
      getRootPane().setDefaultButton(m_ok);
      // Escape anywhere in the dialog acts as Cancel.
      m_cancel.registerKeyboardAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                                      JComponent.WHEN_IN_FOCUSED_WINDOW);

      JPanel content = new JPanel(new BorderLayout(0, 6));
      content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
      content.add(m_pane, BorderLayout.CENTER);
      content.add(buttons, BorderLayout.SOUTH);
      setContentPane(content);
      pack();
    }

    private ColorChoice _colorChoice(Color selected)
    {
      ColorChoice choice = new ColorChoice();
      // The palette gets the current colour added, so that it can show as selected.
      if (m_colorPalette != null)
        choice.setColorPalette(getNewColorPalette(m_colorPalette, selected, false));
      else if (selected != null)
        choice.setColorPalette(getNewColorPalette(choice.getColorPalette(), selected, false));
      choice.setSelectedColor(selected);
      return choice;
    }

    private void _addLabeled(JPanel panel, String text, JComponent c)
    {
      JLabel label = new JLabel(text);
      label.setLabelFor(c);
      panel.add(label);
      panel.add(c);
    }

    public void actionPerformed(ActionEvent e)
    {
      // Help keeps the dialog open; when help is unavailable, nothing happens.
      if (e.getSource() == m_help)
      {
        try
        {
          m_helpProvider.showHelp(FontButton.this);
        }
        catch (HelpUnavailableException ex)
        {
        }
        return;
      }
      // Any other source, Cancel or Escape, closes as cancelled.
      m_bOK = (e.getSource() == m_ok);
      // Hiding the dialog lets showFontDialog go on.
      setVisible(false);
    }

    public boolean isOK()
    {
      return m_bOK;
    }

    public Color getForegroundColor()
    {
      // Without a colour choice, the button's own value comes back, so no change fires.
      return (m_foreground != null) ? m_foreground.getSelectedColor() : m_componentForeground;
    }

    public Color getBackgroundColor()
    {
      return (m_background != null) ? m_background.getSelectedColor() : m_componentBackground;
    }

    public int getRotation()
    {
      // With no rotation button selected, the current rotation comes back, so no change fires.
      for (int i = 0; i < m_rotations.length; i++)
        if (m_rotations[i] != null && m_rotations[i].isSelected())
          return i;
      return m_textRotation;
    }
  }
}
