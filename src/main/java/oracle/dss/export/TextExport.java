package oracle.dss.export;

import java.io.PrintWriter;
import java.util.Vector;

import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataException;
import oracle.dss.util.DataMap;

/**
 * Writes the data of a view as text: comma-separated values (CSV) or tab-delimited text.
 *
 * The text holds the title and subtitle when set, then for each exported page the page's
 * members (when the data has a page edge), the column headers (one line per column layer,
 * after as many empty cells as there are row layers; one line for relational data, whose
 * columns are each a layer) and one line per row (the row headers,
 * then the values), each page followed by an empty line, and last the footnote when set.
 * A header member spanning several slices is written at its first slice only.
 *
 * The pages exported are the current page, all pages or a list of page positions; the data
 * director moves to each page and back to the current one afterwards.
 */
public class TextExport
{
  /**
   * @param dataAccess the data of the view
   * @param dataDirector the director of the data, which changes the page
   * @param out where the text is written
   */
  public TextExport(DataAccess dataAccess, DataDirector dataDirector, PrintWriter out)
  {
    m_dataAccess = dataAccess;
    m_dataDirector = dataDirector;
    m_out = out;
  }

  /**
   * Sets the format: FORMAT_CSV ("csv", the default) or FORMAT_TAB_DELIMITED ("tabdelimited").
   */
  public void setExportFormat(String format)
  {
    m_format = format;
  }

  /**
   * Sets the pages exported: RANGE_CURRENT_PAGE ("pagedim_current", the default), RANGE_ALL_PAGES
   * ("pagedim_all") or RANGE_SELECTED_PAGES ("pagedim_selected", the positions of
   * setExportHPos).
   */
  public void setExportRange(String range)
  {
    m_range = range;
  }

  /**
   * Sets the page positions exported for RANGE_SELECTED_PAGES: int arrays of one member index
   * per page layer.
   */
  public void setExportHPos(Vector hPos)
  {
    m_hPos = hPos;
  }

  public void setExportTitle(String title)
  {
    m_title = title;
  }

  public void setExportSubtitle(String subtitle)
  {
    m_subtitle = subtitle;
  }

  public void setExportFootnote(String footnote)
  {
    m_footnote = footnote;
  }

  /**
   * Writes the text.
   * @throws DataException when the data cannot be read
   */
  public void export() throws DataException
  {
    _writeTextLine(m_title);
    _writeTextLine(m_subtitle);

    int pageLayers = m_dataAccess.getLayerCount(PAGE_EDGE);
    // With no page edge, or with the current-page range or no range, one page is written and the
    // director is not moved. Any other unrecognised range, or selected pages with no positions,
    // writes no page.
    if (pageLayers == 0 || RANGE_CURRENT_PAGE.equals(m_range) || m_range == null)
      _writePage();
    else
    {
      // The current page is remembered before moving, so the finally block can return to it even
      // when a page fails.
      int[] currentHPos = m_dataAccess.getEdgeCurrentHPos(PAGE_EDGE);
      try
      {
        if (RANGE_ALL_PAGES.equals(m_range))
        {
          for (int[] hPos = m_dataAccess.getFirstHPos(PAGE_EDGE); hPos != null;
               hPos = m_dataAccess.getNextHPos(PAGE_EDGE, hPos))
          {
            // The third argument is the index of the last page layer; with 2 page layers it is 1.
            m_dataDirector.changeEdgeCurrentHPos(PAGE_EDGE, hPos, hPos.length - 1);
            _writePage();
          }
        }
        else if (RANGE_SELECTED_PAGES.equals(m_range) && m_hPos != null)
        {
          for (int i = 0; i < m_hPos.size(); i++)
          {
            // Each element must be an int[], or the cast throws.
            int[] hPos = (int[])m_hPos.elementAt(i);
            m_dataDirector.changeEdgeCurrentHPos(PAGE_EDGE, hPos, hPos.length - 1);
            _writePage();
          }
        }
      }
      finally
      {
        // The page is restored only when there was a current position to return to.
        if (currentHPos != null)
          m_dataDirector.changeEdgeCurrentHPos(PAGE_EDGE, currentHPos, currentHPos.length - 1);
      }
    }

    _writeTextLine(m_footnote);
    // The writer is flushed, not closed; the caller owns it.
    m_out.flush();
  }

  // One page: page members, column headers, rows
  private void _writePage() throws DataException
  {
    int pageLayers = m_dataAccess.getLayerCount(PAGE_EDGE);
    if (pageLayers > 0)
    {
      int[] hPos = m_dataAccess.getEdgeCurrentHPos(PAGE_EDGE);
      Vector line = new Vector();
      for (int layer = 0; layer < pageLayers; layer++)
      {
        // A missing position gives an empty cell, so the line keeps one cell per page layer.
        if (hPos == null || hPos[layer] < 0)
          line.addElement("");
        else
          line.addElement(_label(m_dataAccess.getMemberMetadata(PAGE_EDGE, hPos, layer, hPos[layer], LABEL_TYPE),
                                 m_dataAccess.getMemberMetadata(PAGE_EDGE, hPos, layer, hPos[layer], VALUE_TYPE)));
      }
      _writeLine(line);
    }

    int columnLayers = m_dataAccess.getLayerCount(COLUMN_EDGE);
    int rowLayers = m_dataAccess.getLayerCount(ROW_EDGE);
    int columns = m_dataAccess.getEdgeExtent(COLUMN_EDGE);
    int rows = m_dataAccess.getEdgeExtent(ROW_EDGE);

    if (_isRelational(columnLayers))
    {
      // a table: one header line, column i's label being its layer's member (as the table reads it)
      Vector line = new Vector();
      // One empty cell per row layer puts the headers over the value columns. For example, 2 row
      // layers and columns A, B, C in CSV give ",,A,B,C".
      for (int i = 0; i < rowLayers; i++)
        line.addElement("");
      for (int column = 0; column < columns; column++)
        line.addElement(_label(m_dataAccess.getMemberMetadata(COLUMN_EDGE, column, 0, LABEL_TYPE),
                               m_dataAccess.getMemberMetadata(COLUMN_EDGE, column, 0, VALUE_TYPE)));
      _writeLine(line);
    }
    else
    {
      for (int layer = 0; layer < columnLayers; layer++)
      {
        Vector line = new Vector();
        for (int i = 0; i < rowLayers; i++)
          line.addElement("");
        for (int column = 0; column < columns; column++)
          line.addElement(_headerLabel(COLUMN_EDGE, layer, column));
        _writeLine(line);
      }
    }

    // Support for formatted data is checked once per page, not once per cell.
    boolean formatted = _isFormattedSupported();
    for (int row = 0; row < rows; row++)
    {
      Vector line = new Vector();
      for (int layer = 0; layer < rowLayers; layer++)
        line.addElement(_headerLabel(ROW_EDGE, layer, row));
      for (int column = 0; column < columns; column++)
      {
        // The unformatted value is used when there is no formatted one; when both are null the
        // cell is empty.
        Object value = formatted ? m_dataAccess.getValue(row, column, DataMap.DATA_FORMATTED) : null;
        if (value == null)
          value = m_dataAccess.getValue(row, column, DataMap.DATA_UNFORMATTED);
        line.addElement(value == null ? "" : value.toString());
      }
      _writeLine(line);
    }
    // The bare line end leaves an empty line after each page.
    m_out.print(LINE_END);
  }

  // Relational (table) data has a layer per column, not nested layers: the hierarchical position
  // of the last layer's member at slice 0 is that column's own index alone, where nested layers
  // give the positions of the outer members (0 at the first slice).
  private boolean _isRelational(int columnLayers) throws DataException
  {
    // A table of 3 columns has 3 layers and an extent of 3, and its layer-2 member at slice 0 has
    // the hPos {2}. Three nested layers would give an hPos of length 3 instead.
    if (columnLayers < 2 || m_dataAccess.getEdgeExtent(COLUMN_EDGE) != columnLayers)
      return false;
    int[] hPos = m_dataAccess.getMemberHPos(COLUMN_EDGE, columnLayers - 1, 0);
    return hPos != null && hPos.length == 1 && hPos[0] == columnLayers - 1;
  }

  // The label of a header member at its first slice, "" at the slices it spans after that
  private String _headerLabel(int edge, int layer, int slice) throws DataException
  {
    // A member starting at slice 0 and spanning 3 slices is labelled at slice 0 and left blank at
    // slices 1 and 2.
    if (m_dataAccess.getMemberStartSlice(edge, layer, slice) != slice)
      return "";
    return _label(m_dataAccess.getMemberMetadata(edge, layer, slice, LABEL_TYPE),
                  m_dataAccess.getMemberMetadata(edge, layer, slice, VALUE_TYPE));
  }

  private static String _label(Object label, Object value)
  {
    // The long name is preferred; the value is the fallback.
    if (label != null)
      return label.toString();
    return (value == null) ? "" : value.toString();
  }

  private boolean _isFormattedSupported()
  {
    DataMap map = (m_dataDirector == null) ? null : m_dataDirector.getSupportedDataMap();
    // containsType gives -1 when the type is not supported.
    return map != null && map.containsType(DataMap.DATA_FORMATTED) != -1;
  }

  private void _writeTextLine(String text)
  {
    // A null or empty text writes no line at all, not an empty one.
    if (text == null || text.length() == 0)
      return;
    Vector line = new Vector();
    line.addElement(text);
    _writeLine(line);
  }

  private void _writeLine(Vector cells)
  {
    // Every format other than tab-delimited writes CSV, null included.
    boolean csv = !FORMAT_TAB_DELIMITED.equals(m_format);
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < cells.size(); i++)
    {
      if (i > 0)
        sb.append(csv ? ',' : '\t');
      // Every cell must already be a String.
      String cell = (String)cells.elementAt(i);
      if (csv)
        sb.append(_csvField(cell));
      else
        sb.append(cell.replace('\t', ' ').replace('\r', ' ').replace('\n', ' '));
    }
    sb.append(LINE_END);
    m_out.print(sb.toString());
  }

  // A CSV field is quoted when it holds a separator, a quote or a line break
  private static String _csvField(String cell)
  {
    // For example, 1,5 becomes "1,5" and a"b becomes "a""b"; plain cells are written as they are.
    if (cell.indexOf(',') < 0 && cell.indexOf('"') < 0 && cell.indexOf('\n') < 0 &&
        cell.indexOf('\r') < 0)
      return cell;
    // The capacity adds room for the two enclosing quotes; doubled quotes grow the buffer beyond
    // that.
    StringBuffer sb = new StringBuffer(cell.length() + 2);
    sb.append('"');
    for (int i = 0; i < cell.length(); i++)
    {
      char c = cell.charAt(i);
      if (c == '"')
        sb.append('"');
      sb.append(c);
    }
    sb.append('"');
    return sb.toString();
  }

  public static final String FORMAT_CSV = "csv";
  public static final String FORMAT_TAB_DELIMITED = "tabdelimited";
  public static final String RANGE_CURRENT_PAGE = "pagedim_current";
  public static final String RANGE_ALL_PAGES = "pagedim_all";
  public static final String RANGE_SELECTED_PAGES = "pagedim_selected";

  private static final int COLUMN_EDGE = 0;
  private static final int ROW_EDGE = 1;
  private static final int PAGE_EDGE = 2;
  private static final String LABEL_TYPE = "longName";
  private static final String VALUE_TYPE = "value";
  /**
   * Lines always end with CR LF, whatever the platform.
   */
  private static final String LINE_END = "\r\n";

  private final DataAccess m_dataAccess;
  private final DataDirector m_dataDirector;
  private final PrintWriter m_out;
  private String m_format = FORMAT_CSV;
  private String m_range = RANGE_CURRENT_PAGE;
  private Vector m_hPos = null;
  private String m_title = null;
  private String m_subtitle = null;
  private String m_footnote = null;
}
