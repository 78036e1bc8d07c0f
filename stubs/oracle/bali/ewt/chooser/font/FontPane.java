// Stand-in for the outside Swing toolkit class oracle.bali.ewt.chooser.font.FontPane: a small working replacement on Swing.
package oracle.bali.ewt.chooser.font;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.font.TextAttribute;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

import oracle.bali.ewt.chooser.color.ColorChoice;

/**
 * Edits a font: name, size, style bits, colour and the horizontal and vertical alignment of the
 * text. Every change, from the user or from a setter, fires a property change named "fontName"
 * (String), "fontSize", "fontStyle", "fontHorizontalAlignment", "fontVerticalAlignment" (Integer)
 * or "fontColor" (Color).
 * <p>
 * Style bits: 1 bold, 2 italic, 4 underline, 8 strike-through; the style button mask shows the
 * buttons of the bits it holds. Alignments are SwingConstants values; the alignment button mask
 * shows, by bit: 1 left, 2 centre, 3 right, 4 leading, 5 trailing (horizontal), 6 top, 7 centre,
 * 8 bottom (vertical). Colour component mask bit 0 (value 1) shows the font colour.
 */
public class FontPane extends JComponent
{
  public FontPane()
  {
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

    // name and size
    JPanel namePanel = _row();
    m_nameCombo = new JComboBox(GraphicsEnvironment.getLocalGraphicsEnvironment()
                                .getAvailableFontFamilyNames());
    m_nameCombo.setSelectedItem(m_fontName);
    m_nameCombo.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        Object item = m_nameCombo.getSelectedItem();
        if (!m_updating && item != null)
          setFontName(item.toString());
      }
    });
    JLabel nameLabel = new JLabel("Font:");
    nameLabel.setLabelFor(m_nameCombo);
    namePanel.add(nameLabel);
    namePanel.add(m_nameCombo);

    m_sizeCombo = new JComboBox(new DefaultComboBoxModel(_SIZES));
    m_sizeCombo.setEditable(true);
    m_sizeCombo.setSelectedItem(String.valueOf(m_fontSize));
    m_sizeCombo.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if (m_updating)
          return;
        try
        {
          int size = Integer.parseInt(String.valueOf(m_sizeCombo.getSelectedItem()).trim());
          if (size > 0)
          {
            setFontSize(size);
            return;
          }
        }
        catch (NumberFormatException ex)
        {
        }
        // not a size: show the current one again
        _updateControls();
      }
    });
    JLabel sizeLabel = new JLabel("Size:");
    sizeLabel.setLabelFor(m_sizeCombo);
    namePanel.add(sizeLabel);
    namePanel.add(m_sizeCombo);
    add(namePanel);

    // style buttons and colour
    m_stylePanel = _row();
    for (int i = 0; i < _STYLE_BITS.length; i++)
    {
      final int bit = _STYLE_BITS[i];
      JToggleButton button = new JToggleButton(_STYLE_NAMES[i]);
      button.setToolTipText(_STYLE_TIPS[i]);
      button.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          if (!m_updating)
            setFontStyle(m_fontStyle ^ bit);
        }
      });
      m_styleButtons[i] = button;
      m_stylePanel.add(button);
    }
    m_colorChoice = new ColorChoice();
    m_colorChoice.setSelectedColor(m_fontColor);
    m_colorChoice.addPropertyChangeListener("selectedColor", new PropertyChangeListener()
    {
      public void propertyChange(PropertyChangeEvent e)
      {
        if (!m_updating)
          setFontColor(m_colorChoice.getSelectedColor());
      }
    });
    m_colorLabel = new JLabel("Color:");
    m_colorLabel.setLabelFor(m_colorChoice);
    m_stylePanel.add(m_colorLabel);
    m_stylePanel.add(m_colorChoice);
    add(m_stylePanel);

    // alignment buttons
    m_alignmentPanel = _row();
    ButtonGroup horizontal = new ButtonGroup();
    ButtonGroup vertical = new ButtonGroup();
    for (int i = 0; i < _ALIGNMENTS.length; i++)
    {
      final int alignment = _ALIGNMENTS[i];
      final boolean isHorizontal = (i < _HORIZONTAL_COUNT);
      JToggleButton button = new JToggleButton(_ALIGNMENT_NAMES[i]);
      button.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          if (m_updating)
            return;
          if (isHorizontal)
            setFontHorizontalAlignment(alignment);
          else
            setFontVerticalAlignment(alignment);
        }
      });
      (isHorizontal ? horizontal : vertical).add(button);
      m_alignmentButtons[i] = button;
      // a gap between the horizontal and the vertical buttons
      if (i == _HORIZONTAL_COUNT)
        m_alignmentPanel.add(Box.createHorizontalStrut(8));
      m_alignmentPanel.add(button);
    }
    add(m_alignmentPanel);

    // the caller's extra component goes here
    m_extraPanel = _row();
    add(m_extraPanel);

    // preview
    m_preview = new JLabel("AaBbYyZz", SwingConstants.CENTER);
    m_preview.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
                                                           BorderFactory.createEmptyBorder(6, 6, 6, 6)));
    m_preview.setAlignmentX(LEFT_ALIGNMENT);
    add(m_preview);

    _updateMasks();
    _updateControls();
  }

  public String getFontName()
  {
    return m_fontName;
  }

  public void setFontName(String name)
  {
    String old = m_fontName;
    m_fontName = name;
    _updateControls();
    firePropertyChange("fontName", old, name);
  }

  public int getFontSize()
  {
    return m_fontSize;
  }

  public void setFontSize(int size)
  {
    int old = m_fontSize;
    m_fontSize = size;
    _updateControls();
    firePropertyChange("fontSize", old, size);
  }

  /**
   * The style bits: 1 bold, 2 italic, 4 underline, 8 strike-through.
   */
  public int getFontStyle()
  {
    return m_fontStyle;
  }

  public void setFontStyle(int style)
  {
    int old = m_fontStyle;
    m_fontStyle = style;
    _updateControls();
    firePropertyChange("fontStyle", old, style);
  }

  public Color getFontColor()
  {
    return m_fontColor;
  }

  public void setFontColor(Color color)
  {
    Color old = m_fontColor;
    m_fontColor = color;
    _updateControls();
    firePropertyChange("fontColor", old, color);
  }

  public int getFontHorizontalAlignment()
  {
    return m_horizontalAlignment;
  }

  public void setFontHorizontalAlignment(int alignment)
  {
    int old = m_horizontalAlignment;
    m_horizontalAlignment = alignment;
    _updateControls();
    firePropertyChange("fontHorizontalAlignment", old, alignment);
  }

  public int getFontVerticalAlignment()
  {
    return m_verticalAlignment;
  }

  public void setFontVerticalAlignment(int alignment)
  {
    int old = m_verticalAlignment;
    m_verticalAlignment = alignment;
    _updateControls();
    firePropertyChange("fontVerticalAlignment", old, alignment);
  }

  /**
   * The font of the name, size and style; underline and strike-through become text attributes.
   */
  public Font getCurrentFont()
  {
    int awtStyle = Font.PLAIN;
    if ((m_fontStyle & 1) != 0)
      awtStyle |= Font.BOLD;
    if ((m_fontStyle & 2) != 0)
      awtStyle |= Font.ITALIC;
    Font font = new Font(m_fontName, awtStyle, m_fontSize);

    if ((m_fontStyle & (4 | 8)) != 0)
    {
      Map attributes = new HashMap();
      if ((m_fontStyle & 4) != 0)
        attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
      if ((m_fontStyle & 8) != 0)
        attributes.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
      font = font.deriveFont(attributes);
    }
    return font;
  }

  /**
   * Which style buttons show (style bits).
   */
  public void setStyleButtonMask(int mask)
  {
    m_styleMask = mask;
    _updateMasks();
  }

  /**
   * Which alignment buttons show (bit per button, see the class comment).
   */
  public void setAlignmentButtonMask(int mask)
  {
    m_alignmentMask = mask;
    _updateMasks();
  }

  /**
   * Whether the font colour shows (bit value 1).
   */
  public void setColorComponentMask(int mask)
  {
    m_colorMask = mask;
    _updateMasks();
  }

  public void setPreviewAreaVisible(boolean visible)
  {
    m_preview.setVisible(visible);
    revalidate();
  }

  /**
   * This pane has no font width control, so the flag changes nothing that shows.
   */
  public void setWidthVisible(boolean visible)
  {
    m_widthVisible = visible;
  }

  /**
   * Shows the component (for example a check box of the caller) below the alignment buttons,
   * replacing any earlier one; null removes it.
   */
  public void setExtraComponent(Component component)
  {
    m_extraPanel.removeAll();
    if (component != null)
      m_extraPanel.add(component);
    revalidate();
    repaint();
  }

  private JPanel _row()
  {
    JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
    panel.setOpaque(false);
    panel.setAlignmentX(LEFT_ALIGNMENT);
    return panel;
  }

  private void _updateMasks()
  {
    boolean anyStyle = false;
    for (int i = 0; i < _STYLE_BITS.length; i++)
    {
      boolean show = (m_styleMask & _STYLE_BITS[i]) != 0;
      m_styleButtons[i].setVisible(show);
      anyStyle |= show;
    }
    boolean showColor = (m_colorMask & 1) != 0;
    m_colorLabel.setVisible(showColor);
    m_colorChoice.setVisible(showColor);
    m_stylePanel.setVisible(anyStyle || showColor);

    boolean anyAlignment = false;
    for (int i = 0; i < _ALIGNMENTS.length; i++)
    {
      boolean show = (m_alignmentMask & (1 << (i + 1))) != 0;
      m_alignmentButtons[i].setVisible(show);
      anyAlignment |= show;
    }
    m_alignmentPanel.setVisible(anyAlignment);
    revalidate();
  }

  /**
   * Shows the current values in the controls without firing anything back.
   */
  private void _updateControls()
  {
    if (m_nameCombo == null)
      return;
    m_updating = true;
    try
    {
      DefaultComboBoxModel names = (DefaultComboBoxModel)m_nameCombo.getModel();
      if (m_fontName != null && names.getIndexOf(m_fontName) < 0)
        names.insertElementAt(m_fontName, 0);
      m_nameCombo.setSelectedItem(m_fontName);
      m_sizeCombo.setSelectedItem(String.valueOf(m_fontSize));

      for (int i = 0; i < _STYLE_BITS.length; i++)
        m_styleButtons[i].setSelected((m_fontStyle & _STYLE_BITS[i]) != 0);

      m_colorChoice.setSelectedColor(m_fontColor);

      for (int i = 0; i < _ALIGNMENTS.length; i++)
      {
        int value = (i < _HORIZONTAL_COUNT) ? m_horizontalAlignment : m_verticalAlignment;
        m_alignmentButtons[i].setSelected(value == _ALIGNMENTS[i]);
      }

      if (m_fontName != null && m_fontSize > 0)
        m_preview.setFont(getCurrentFont());
      m_preview.setForeground(m_fontColor);
    }
    finally
    {
      m_updating = false;
    }
  }

  private static final String[] _SIZES =
  {
    "8", "9", "10", "11", "12", "14", "16", "18", "20", "24", "28", "36", "48", "72"
  };
  private static final int[] _STYLE_BITS = { 1, 2, 4, 8 };
  private static final String[] _STYLE_NAMES = { "B", "I", "U", "S" };
  private static final String[] _STYLE_TIPS = { "Bold", "Italic", "Underline", "Strike-through" };
  private static final int[] _ALIGNMENTS =
  {
    SwingConstants.LEFT, SwingConstants.CENTER, SwingConstants.RIGHT,
    SwingConstants.LEADING, SwingConstants.TRAILING,
    SwingConstants.TOP, SwingConstants.CENTER, SwingConstants.BOTTOM
  };
  private static final String[] _ALIGNMENT_NAMES =
  {
    "Left", "Center", "Right", "Start", "End", "Top", "Middle", "Bottom"
  };
  private static final int _HORIZONTAL_COUNT = 5;

  private String m_fontName = "Dialog";
  private int m_fontSize = 12;
  private int m_fontStyle = 0;
  private Color m_fontColor = Color.black;
  private int m_horizontalAlignment = SwingConstants.LEFT;
  private int m_verticalAlignment = SwingConstants.CENTER;

  private int m_styleMask = 15;
  private int m_alignmentMask = 478;
  private int m_colorMask = 1;
  private boolean m_widthVisible = true;
  private boolean m_updating = false;

  private final JComboBox m_nameCombo;
  private final JComboBox m_sizeCombo;
  private final JToggleButton[] m_styleButtons = new JToggleButton[_STYLE_BITS.length];
  private final JToggleButton[] m_alignmentButtons = new JToggleButton[_ALIGNMENTS.length];
  private final JPanel m_stylePanel;
  private final JPanel m_alignmentPanel;
  private final JPanel m_extraPanel;
  private final ColorChoice m_colorChoice;
  private final JLabel m_colorLabel;
  private final JLabel m_preview;
}
