/*
 * Holds print settings for a dataview as plain properties: the page range, a vector of positions,
 * paper size and orientation codes, and row and column block sizes. Each block size has its own
 * flag recording whether it is used. setView takes the view's error handler when none is set, and
 * handleEvent leaves events to the superclass.
 */
package oracle.dss.thin.beans.dataView;

import java.util.Vector;

import oracle.dss.dataView.DataviewCommon;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinBeanDialog;
import oracle.dss.thin.beans.ThinException;

public class PrintOptions extends ThinBeanDialog
{
  public PrintOptions()
  {
    super();
    // Field initializers have run by now, so the name set here is "pt".
    this.setThinBeanName(m_defaultName);
  }

  public int handleEvent(QueryParameterProvider qpp) throws ThinException
  {
    return super.handleEvent(qpp);
  }

  public void setView(ThinDataviewCommon view)
  {
    m_view = view;

    // Only the first view's handler is added, because later calls see m_errorHandler already set.
    if ( (view != null) && (m_errorHandler == null) )
    {
      addErrorHandler(((DataviewCommon) m_view).getErrorHandler());
    }
  }

  public ThinDataviewCommon getView()
  {
    return m_view;
  }

  public String getPrintRange()
  {
    return m_pageRange;
  }

  public void setPrintRange( String range )
  {
    m_pageRange = range;
  }

  public Vector getPrintHPos()
  {
    return m_printHPos;
  }

  public void setPrintHPos(Vector pos)
  {
    m_printHPos = pos;
  }

  public String getPrintPaperSize()
  {
    return m_paperSize;
  }

  public void setPrintPaperSize(String size)
  {
    m_paperSize = size;
  }

  public String getPrintPaperOrientation()
  {
    return m_orientation;
  }

  public void setPrintPaperOrientation(String orientation)
  {
    m_orientation = orientation;
  }

  public void setPrintRowBlockSize( int size )
  {
    m_rowBlockSize = size;
    // Setting a size always marks it used, so to keep a size but leave it unused, clear the flag
    // after this call.
    setPrintRowBlockSizeUsed(true);
  }

  public int getPrintRowBlockSize()
  {
    return m_rowBlockSize;
  }

  public void setPrintColumnBlockSize( int size )
  {
    m_colBlockSize = size;
    // Marks the column size used, the same way as for rows.
    setPrintColumnBlockSizeUsed(true);
  }

  public int getPrintColumnBlockSize()
  {
    return m_colBlockSize;
  }

  public void setPrintRowBlockSizeUsed( boolean big )
  {
    m_bRowSizeUsed = big;
  }

  public boolean isPrintRowBlockSizeUsed()
  {
    return m_bRowSizeUsed;
  }

  public void setPrintColumnBlockSizeUsed( boolean big )
  {
    m_bColSizeUsed = big;
  }

  public boolean isPrintColumnBlockSizeUsed()
  {
    return m_bColSizeUsed;
  }

  protected String m_defaultName = "pt";

  protected ThinDataviewCommon m_view         = null;
  /**
   * Printing covers "curPage" until another range is set.
   */
  protected String m_pageRange                = "curPage";
  protected Vector m_printHPos                = null;
  protected String m_paperSize                = PRINT_PAPER_SIZE_LETTER;
  protected String m_orientation              = PRINT_PAPER_ORIENTATION_PORTRAIT;
  /**
   * Both block sizes start at 0, with their used flags false until a setter runs.
   */
  protected int m_rowBlockSize                = 0;
  protected int m_colBlockSize                = 0;
  protected boolean m_bRowSizeUsed            = false;
  protected boolean m_bColSizeUsed            = false;

  /**
   * Paper size codes are strings, and m_paperSize defaults to the letter code.
   */
  public static final String PRINT_PAPER_SIZE_LETTER      = "0";
  public static final String PRINT_PAPER_SIZE_LEGAL       = "1";
  public static final String PRINT_PAPER_SIZE_A4          = "2";
  public static final String PRINT_PAPER_SIZE_FOLIO       = "3";

  /**
   * Orientation codes are strings, and m_orientation defaults to portrait.
   */
  public static final String PRINT_PAPER_ORIENTATION_PORTRAIT  = "0";
  public static final String PRINT_PAPER_ORIENTATION_LANDSCAPE = "1";
}
