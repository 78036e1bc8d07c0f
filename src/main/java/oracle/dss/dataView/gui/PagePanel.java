package oracle.dss.dataView.gui;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.border.BorderAdapter;
import oracle.bali.ewt.painter.SeparatorBorderPainter;

/**
 * The layout of a page of a property dialog (the views' and the graph's BasePanel): a title
 * label, a separator line and the main panel in which the page places its controls.
 */
abstract public class PagePanel extends JPanel
{
  protected JPanel m_mainPanel;
  protected JLabel m_label;

  public PagePanel()
  {
    super();

    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    // This gives a 10-pixel margin on every side.
    setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

    // the title label
    m_label = new JLabel();
    // A vertical BoxLayout lines up children by their alignmentX. The title, separator and main
    // panel all use LEFT_ALIGNMENT so they share the left edge.
    m_label.setAlignmentX(LEFT_ALIGNMENT);
    add(m_label);

    // There are 3 pixels between the title and the line, and 6 below the line.
    add(Box.createRigidArea(new Dimension(0, 3)));
    add(createSeparator());
    add(Box.createRigidArea(new Dimension(0, 6)));

    // the page's controls go in the main panel
    m_mainPanel = new JPanel();
    m_mainPanel.setAlignmentX(LEFT_ALIGNMENT);
    add(m_mainPanel);

    // keeps title, separator and main panel packed at the top
    add(Box.createGlue());
  }

  /**
   * @return a horizontal line as wide as the panel
   */
  public LWComponent createSeparator()
  {
    LWComponent separator = new LWComponent();
    separator.setBorder(new BorderAdapter(new SeparatorBorderPainter(1, false, 0)));
    // as wide as the screen, so that the box layout stretches it across the panel
    separator.setPreferredSize(new Dimension(getToolkit().getScreenSize().width, 2));
    // Minimum, preferred and maximum are the same, so the line stays 2 pixels high.
    separator.setMinimumSize(separator.getPreferredSize());
    separator.setMaximumSize(separator.getPreferredSize());
    separator.setAlignmentX(LEFT_ALIGNMENT);
    return separator;
  }

  /**
   * Sets the text of the title label.
   */
  public void setTitleText(String titleText)
  {
    m_label.setText(titleText);
    m_label.setHorizontalAlignment(SwingConstants.LEFT);
  }
}
