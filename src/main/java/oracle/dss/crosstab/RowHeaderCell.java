package oracle.dss.crosstab;

import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;

/**
 *  The RowHeaderCell class extend the functionality of the default CellRef
 *  class to represent the members of the rows in the view. As opposed to
 *  the base class, it reverses the meaning of row and column; ie, the row
 *  returns the slice and the column return the position.
 *  <P>
 *  <ul>
 *  <li>When the view is not outlined, this cell provides its indent on its
 *  text to render the hierarchy. This operation requires that at least
 *  the relIndent or hierLevel metadata be supported.
 *  Should none of them be supported, no indent is added to the value.
 *  <li>When the view is outlined, no indent is added to the text and the
 *  position of the header cell is 0; the layer is taken from the outline
 *  layer of the slice.
 *  </ul>
 *  <p>
 */
public class RowHeaderCell extends CrosstabHeaderCell
{

  /**
   *  Constructor of the cell. For performance optimization, all attributes
   *  of the object are set by the caller and must be valid before using the
   *  class.
   */
  public RowHeaderCell(Crosstab atab, int lay, int dep, int s, int ext)
  {
    super(atab, lay, dep, s, ext);
    m_crosstab = atab;
    m_model = m_crosstab.getCrosstabModel();
    // The constructor stores the incoming layer as the header column before the outline branch,
    // because in outline mode m_layer is replaced by the slice's outline layer and the column is
    // forced to 0.
    m_position = m_layer;
    if (m_model.isOutline())
    {
      try{
          // If the outline layer lookup throws, the error is only logged and m_layer keeps the
          // value passed by the caller.
          m_layer = m_model.getDataAccess().getSliceOutlineLayer(getEdge(), m_slice);
      } catch (EdgeOutOfRangeException ex1) {
          m_model.getErrorHandler().log("edge out of range", this.getClass().getName(), m_rowHeaderCell);
      } catch (SliceOutOfRangeException ex2) {
          m_model.getErrorHandler().log("slice out of range", this.getClass().getName(), m_rowHeaderCell);
      }
      // This line runs even when the lookup failed, so outline cells always report column 0.
      m_position = 0; //outline provides its own handling of levels.
    }
  }

  /**
   *  Get the position related to the row header, which is the layer.
   */
  public int getColumn()
  {
    // Rows and columns are swapped compared with the base cell: the column is the layer position
    // and the row is the slice.
    return m_position;
  }

  /**
   *  Get the slice related to the row header;
   */
  public int getRow()
  {
    return m_slice;
  }

  /**
   *  Get the number of columns (the depth) spanned by the cell.
   */
  public int getColumnCount()
  {
    return m_depth;
  }

  /**
   *  Get the number of rows (the extent) spanned by the cell.
   */
  public int getRowCount()
  {
    return m_extent;
  }

  /**
   *  Get the edge from where the data are taken.
   */
  protected int getEdge()
  {
    // Edge 1 is the row edge; applyIndent receives this edge when it looks up member metadata.
    return 1;
  }

  /**
   *  Apply indentation to the given text.
   *  @param text the text to modify.
   *  @param edge the edge from where the text is coming
   *  @param layer the row in the array model
   *  @param slice the index of the value in the resource
   *  @return modified text.
   */
  protected String applyIndent(String text, int edge, int layer, int slice)
  throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
  {
    String ret = text;
    // Outline mode never indents, even when indenting is enabled, because the outline handles its
    // own levels.
    if (!m_model.isIndentEnabled() || m_model.isOutline())
      return ret;
    Object metadata = null;

    // relIndent takes priority over hierLevel, and if neither is supported, metadata stays null
    // and the text is returned unchanged.
    if (((Crosstab)m_crosstab).isMetadataRelIndentSupported())
      metadata = m_model.getDataAccess().getMemberMetadata(edge, m_layer, m_slice, "relIndent");
    else if (((Crosstab)m_crosstab).isMetadataIndentSupported())
      metadata = m_model.getDataAccess().getMemberMetadata(edge, m_layer, m_slice, "hierLevel");

    // Only Integer metadata produces an indent; any other type, or null, leaves the text
    // unchanged.
    if (metadata != null && metadata instanceof Integer)
    {
      int level = ((Integer)metadata).intValue();
      StringBuffer sb = new StringBuffer();
      // The number of spaces is level times the auto indent; for example, level 2 with an auto
      // indent of 3 adds 6 spaces. A zero or negative product adds none.
      for (int i = 0; i < level*m_model.getAutoIndent(); i++)
        sb.append(INDENT_UNIT);
      sb.append(text);
      ret = sb.toString();
    }
    return ret;
  }

//****************************************************************************************************************
//
// privates
//
//****************************************************************************************************************
  
  private int m_position = 0;
  
  /**
   * INDENT_UNIT is one shared static buffer that every cell appends, so it must hold exactly one
   * space.
   */
  protected static final StringBuffer INDENT_UNIT = new StringBuffer(" ");
  
  private static final String m_rowHeaderCell = "RowHeaderCell(CrosstabModel model, int layer, int depth, int slice, int extent)";

  protected Crosstab m_crosstab = null;
  
}
