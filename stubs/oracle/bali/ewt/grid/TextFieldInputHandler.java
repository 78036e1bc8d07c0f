// Stand-in for the outside Swing toolkit class oracle.bali.ewt.grid.TextFieldInputHandler: a small working replacement on Swing.
package oracle.bali.ewt.grid;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;

import oracle.bali.ewt.table.TableEvent;

/**
 * A cell input handler that edits a cell in a text field laid over it: a double click or typing
 * starts the edit, Enter commits it into the model, Escape cancels it. The grid's spread table
 * tells its edit listeners before (cancelable) and after the edit.
 */
public class TextFieldInputHandler extends CellInputHandler
{
  public TextFieldInputHandler()
  {
  }

  public void startEdit(Grid grid, int column, int row, Object value)
  {
    if (m_field != null)
      commitEdit(m_grid, m_column, m_row);
    TableEvent te = new TableEvent(grid, TableEvent.CELL_EDITING, column, row);
    grid.fireCellEditEvent(te);
    if (te.isCanceled())
      return;
    m_grid = grid;
    m_column = column;
    m_row = row;
    m_original = (value == null) ? "" : value.toString();
    final JTextField field = new JTextField(m_original);
    m_field = field;
    field.setFont(grid.getFont());
    field.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if (m_field == field)
          commitEdit(m_grid, m_column, m_row);
      }
    });
    field.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE && m_field == field)
          cancelEdit(m_grid, m_column, m_row);
      }
    });
    Rectangle r = new Rectangle(grid.getColumnPosition(column), grid.getRowPosition(row),
                                grid.getColumnWidth(column), grid.getRowHeight(row));
    grid.add(field);
    field.setBounds(r);
    field.requestFocusInWindow();
    field.selectAll();
    grid.repaint();
  }

  public boolean isEditing()
  {
    return m_field != null;
  }

  public boolean isDirty(Grid grid, int column, int row)
  {
    return m_field != null && !m_field.getText().equals(m_original);
  }

  /** Puts the edited text into the model and ends the edit; returns the new value. */
  public Object commitEdit(Grid grid, int column, int row)
  {
    if (m_field == null)
      return null;
    String text = m_field.getText();
    _removeField();
    if (grid.getModel() != null)
      grid.getModel().setData(column, row, text);
    grid.fireCellEditEvent(new TableEvent(grid, TableEvent.CELL_EDITED, column, row));
    grid.repaint();
    grid.requestFocusInWindow();
    return text;
  }

  public void cancelEdit(Grid grid, int column, int row)
  {
    _removeField();
    grid.repaint();
    grid.requestFocusInWindow();
  }

  private void _removeField()
  {
    if (m_field != null && m_grid != null)
      m_grid.remove(m_field);
    m_field = null;
  }

  public void mousePressed(MouseEvent e, Grid grid, int column, int row)
  {
    if (m_field != null && (column != m_column || row != m_row))
      commitEdit(m_grid, m_column, m_row);
    super.mousePressed(e, grid, column, row);
  }

  public void mouseClicked(MouseEvent e, Grid grid, int column, int row)
  {
    if (e.getClickCount() == 2 && column >= 0 && row >= 0 && m_field == null)
      startEdit(grid, column, row, grid.getModel().getData(column, row));
  }

  public void mouseMoved(MouseEvent e, Grid grid, int column, int row)
  {
  }

  public void keyTyped(KeyEvent e, Grid grid, int column, int row)
  {
    char ch = e.getKeyChar();
    if (m_field != null || column < 0 || row < 0 || Character.isISOControl(ch))
      return;
    startEdit(grid, column, row, "");
    if (m_field != null)
      m_field.setText(String.valueOf(ch));
  }

  private JTextField m_field;
  private Grid m_grid;
  private int m_column;
  private int m_row;
  private String m_original;
}
