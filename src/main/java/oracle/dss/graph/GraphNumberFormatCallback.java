/*
 * Turns numbers drawn by the charting engine into label text, extending its NumberFormatCallBack.
 * toString asks which kind of label is being drawn. It sends the value to the graph's format
 * manager as an axis, slice or marker text value, with a QDR built from the current series and
 * group. getMarkerTextViewFormat picks the marker text ViewFormat from the graph type, the series'
 * Y2 assignment and the group position. It also stores a matching value type in m_valueType, which
 * toString reads right after that call, so the call must come first.
 */
package oracle.dss.graph;

import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataComponentInfo;
import oracle.dss.util.QDR;
import oracle.dss.util.SeriesOutOfRangeException;

import tdg.NumberFormatCallBack;

/**
 * This class provides number formatting for the graph: axis labels,
 * slice labels and marker text.
 */


public class GraphNumberFormatCallback extends NumberFormatCallBack 
{
    
   

    /**
     * Constructor.
     */
    public GraphNumberFormatCallback(Graph graph)
    {
        // The graph supplies the axes, slice label, marker text settings, graph type and format
        // manager that every formatting call here uses.
        m_graph = graph;
    }
    
    /*
     * This is a convenience method for setting marker text values.
     */
    private ViewFormat _getMarkerTextViewFormat(int textType)
    {
        // The text type selects one of the marker text's view formats; callers in this class pass
        // 0 to 4.
        return m_graph.getMarkerText().getViewFormat(textType);
    }
    
    /**
     * Returns a ViewFormat appropriate to a particular marker text element
     */
    public ViewFormat getMarkerTextViewFormat(int series, int group) {
      // Starts null, so a branch whose inner switch matches no case returns null.
      ViewFormat vf = null;
      int      graphType;

      graphType = m_graph.getGraphType();
      // Reset on every call so no value type from an earlier label survives; it stays -1 in the
      // default branch, when an inner switch matches nothing, or when the series lookup throws.
      m_valueType = -1;

      // Types in the first list always use format 1 with value type 63; types in the second list
      // choose by the series' Y2 assignment.
      switch (graphType) {
        case 0:
        case 1:
        case 2:
        case 4:
        case 5:
        case 6:
        case 7:
        case 9:
        case 10:
        case 12:
        case 13:
        case 14:
        case 17:
        case 18:
        case 23:
        case 24:
        case 25:
        case 30:
        case 31:
        case 32:
        case 35:
        case 36:
        case 37:
        case 40:
        case 41:
        case 42:
        case 47:
        case 48:
        case 49:
        case 54:
        case 67:
        case 68:
        case 70:
        case 72:
        case 73:
        case 76:
        case 79:
        case 93:
        case 94:
        case 102:
          vf = _getMarkerTextViewFormat(1);
          m_valueType = 63;
          break;
              

        case 19:
        case 20:
        case 21:
        case 22:
        case 26:
        case 27:
        case 28:
        case 29:
        case 33:
        case 34:
        case 38:
        case 39:
        case 43:
        case 44:
        case 45:
        case 46:
        case 50:
        case 51:
        case 52:
        case 53:
        case 69:
        case 74:
        case 75:
        case 77:
        case 78:
        case 80:
        case 81:
          try {
            boolean isY2;

            // Folds the series index into the series object range, e.g. series 7 with 3 series
            // objects checks object 1; this needs a nonzero object count. A
            // SeriesOutOfRangeException leaves vf null and m_valueType at -1.
            isY2 = m_graph.getSeries().isAssignedToY2(series % m_graph.getSeriesObjectCount());
            if (isY2) {
              vf = _getMarkerTextViewFormat(2);
              m_valueType = 64;
            } else {
              vf = _getMarkerTextViewFormat(1);
              m_valueType = 63;
            }
          } catch (SeriesOutOfRangeException sore) {
            // NOTE this should never happen
          }
          break;


        case 61: 
        case 65:
          // Groups alternate: group 4 gets format 0 with value type 62 and group 5 gets format 1
          // with 63. A negative odd group gives -1 here, hits the empty default and returns null.
          switch (group % 2) {
            case 0: 
              vf = _getMarkerTextViewFormat(0);
              m_valueType = 62;
              break;

            case 1:
              vf = _getMarkerTextViewFormat(1);
              m_valueType = 63;
              break;
            default:
              break;
          }
          break;


        case 62:
        case 66:
          // Same even/odd split as above, but odd groups choose between format 1 and format 2 by
          // the series' Y2 assignment.
          switch (group % 2) {
            case 0:
              vf = _getMarkerTextViewFormat(0);
              m_valueType = 62;
              break;

            case 1:
              try {
                boolean isY2;

                isY2 = m_graph.getSeries().isAssignedToY2(series % m_graph.getSeriesObjectCount());
                if (isY2) {
                  vf = _getMarkerTextViewFormat(2);
                  m_valueType = 64;
                } else {
                  vf = _getMarkerTextViewFormat(1);
                  m_valueType = 63;
                }
              } catch (SeriesOutOfRangeException sore) {
                // NOTE this should never happen
              }
              break;
          }
          break;

        case 71:
        case 83:
          // Every fifth group, e.g. group 4 or 9, uses format 4 with value type 64; the other four
          // positions use format 1.
          switch (group % 5) {
            case 0:
            case 1:
            case 2:
            case 3:
              vf = _getMarkerTextViewFormat(1);
              m_valueType = 63;
              break;
            case 4:
              vf = _getMarkerTextViewFormat(4);
              m_valueType = 64;
              break;
          }
          break;


        case 82:
          // Groups repeat in threes: group 5 gives 2 here and uses format 4, while groups 3 and 4
          // use format 1.
          switch (group % 3) {
            case 0:
            case 1:
              vf = _getMarkerTextViewFormat(1);
              m_valueType = 63;
              break;
            case 2:
              vf = _getMarkerTextViewFormat(4);
              m_valueType = 64;
              break;
          }
          break;


        case 84:
          switch (group % 3) {
            case 0:
            case 1:
              vf = _getMarkerTextViewFormat(1);
              m_valueType = 63;
              break;
            case 2:
              vf = _getMarkerTextViewFormat(4);
              m_valueType = 64;
              break;
          }
          break;

        case 88:
          // Groups repeat in fours, and the last of each cycle, e.g. group 7, uses format 4.
          switch (group % 4) {
            case 0:
            case 1:
            case 2:
              vf = _getMarkerTextViewFormat(1);
              m_valueType = 63;
              break;
            case 3:
              vf = _getMarkerTextViewFormat(4);
              m_valueType = 64;
              break;
          }
          break;

        case 89:
        case 91:
          // Positions 0 and 2 in each cycle of three use formats 0 and 3; position 1 depends on
          // the graph type.
          switch (group % 3) {
            case 0:
              vf = _getMarkerTextViewFormat(0);
              m_valueType = 62;
              break;
            case 1:
              // Type 89 always takes format 1 here; type 91 checks the series' Y2 assignment as
              // the branches above do.
              if (graphType == 89) {
                vf = _getMarkerTextViewFormat(1);
                m_valueType = 63;
              } else {
                try {
                  boolean isY2;

                  isY2 = m_graph.getSeries().isAssignedToY2(series % m_graph.getSeriesObjectCount());
                  if (isY2) {
                    vf = _getMarkerTextViewFormat(2);
                    m_valueType = 64;
                  } else {
                    vf = _getMarkerTextViewFormat(1);
                    m_valueType = 63;
                  }
                } catch (SeriesOutOfRangeException sore) {
                  // NOTE this should never happen
                }
              }
              break;
            case 2:
              vf = _getMarkerTextViewFormat(3);
              m_valueType = 65;
              break;
          }
          break;

        default:
          // Unknown types get a fresh default ViewFormat rather than null, and the event is only
          // logged.
          vf = new ViewFormat();
          (m_graph).getErrorHandler().log( "Unexpected GraphType", 
              "oracle.dss.graph.GraphNumberFormatCallback", "getMarkerTextViewFormat" );
          break;
      }

      return vf;
    }

  /**
   * Conversion function for numbers occurring on the graph.
   *
   * Depending on the label type, the value is formatted as an axis label,
   * a slice label or marker text.<br>
   *
   * For an unknown label type, values between 0 and 1 (exclusive of 0)
   * are shown as a percentage.
   */
  @Override
  public java.lang.String toString(double dVal) {
    boolean fPercentFormat = false;
    String str = null, baseStr = null, percentStr = null;
    ViewFormat vf = null;
    int    label_type;
    boolean fHTMLLabels;

    label_type = getLabelType();
    // When data rows are shown as series, row follows the series and column the group; otherwise
    // the two are swapped for the QDR lookups below.
    fHTMLLabels = m_graph.isDataRowShownAsASeries();
    GraphFormatManager fm = m_graph.getGraphFormatManager();

    switch (label_type) {
      case 0:
      {
        int        axisId;
        BaseDataAxis axis;

        // If none of the axis tests matches, the Y1 axis and id 67 serve as the fallback.
        if (isY1AxisLabel()) {
          axisId = 67;
          axis = (BaseDataAxis)m_graph.getY1Axis();
          vf = ((BaseDataAxis)m_graph.getY1Axis()).getViewFormat();
        } else if (isY2AxisLabel()) {
          axisId = 68;
          axis = (BaseDataAxis)m_graph.getY2Axis();
          vf = ((BaseDataAxis)m_graph.getY2Axis()).getViewFormat();
        } else if (isX1AxisLabel()) {
          axisId = 66;
          axis = (BaseDataAxis)m_graph.getX1Axis();
          vf = ((BaseDataAxis)m_graph.getX1Axis()).getViewFormat();
        } else {
          axisId = 67;
          axis = (BaseDataAxis)m_graph.getY1Axis();
          vf = ((BaseDataAxis)m_graph.getY1Axis()).getViewFormat();
        }
 
        double dAxisMax  = getAxisMax();
        double dAxisMin  = getAxisMin();
        double dAxisStep = getAxisStep();
        boolean isDivLabel = false;
        int type = m_graph.getGraphType();
        // These six graph types pass isDivLabel true to formatAxisValue; the same set turns on
        // percent formatting for marker text in case 3.
        if ( type == 23 ||
             type == 30 ||
             type == 35 || 
             type == 40 ||  
             type == 47 ||
             type == 54 ) 
            isDivLabel = true;
        // Log scaling and base come from the axis chosen above, so they match the view format
        // taken from it.
        boolean logScaling = axis.isScaledLogarithmic();
        double logBase = axis.getLogarithmicBase();

        return fm.formatAxisValue(dVal, vf, dAxisMax, dAxisMin, dAxisStep, axisId, 
                                   isDivLabel, logScaling, logBase);
      }
      
      
      case 1:
      {
        int valueType = m_graph.getSliceLabel().getTextType();
        // Slice text types 1 and 3 are formatted as percent, and type 3 also gets a leading space.
        if (1 == valueType || 
            3 == valueType ) 
            fPercentFormat = true;
        vf = m_graph.getSliceLabel().getViewFormat();
        int  row = fHTMLLabels ? this.getSeries() : this.getGroup();
        int  column = fHTMLLabels ? this.getGroup() : this.getSeries();
        DataAccess da = m_graph.getGraphModel().getDataAccess();
        DataComponentInfo dci = new DataComponentInfo( row, column );
        QDR qdr = dci.getQDR( da, 1 );
        str = fm.formatPieValue(dVal, vf, fPercentFormat, qdr, false) ;
        if( valueType == 3 )
            str = " " + str ;
        return str ;
      }
      
      case 2:
        // Passes neither percent formatting nor a QDR, unlike case 1.
        return fm.formatPieValue(dVal, m_graph.getSliceLabel().getViewFormat(), false, null, false);
      
      case 3:
      {
        int type = m_graph.getGraphType();
        if (type == 23 ||
           type == 30 ||
           type == 35 ||
           type == 40 ||
           type == 47 ||
           type == 54 ) 
            fPercentFormat = true;
        // Must run before formatDataValue reads m_valueType, because this call sets that field.
        vf = getMarkerTextViewFormat( this.getSeries(), this.getGroup() );
        int  row = fHTMLLabels ? this.getSeries() : this.getGroup();
        int  column = fHTMLLabels ? this.getGroup() : this.getSeries();
        DataAccess da = m_graph.getGraphModel().getDataAccess();
        DataComponentInfo dci = new DataComponentInfo( row, column );
        QDR qdr = dci.getQDR( da, 1 );
        return fm.formatDataValue(dVal, vf, m_valueType, column, row,
                                  fPercentFormat, qdr, false);
      }
      
      case 4:  
      {   
        int  row = fHTMLLabels ? this.getSeries() : this.getGroup();
        int  column = fHTMLLabels ? this.getGroup() : this.getSeries();
        DataAccess da = m_graph.getGraphModel().getDataAccess();
        DataComponentInfo dci = new DataComponentInfo( row, column );
        QDR qdr = dci.getQDR( da, 1 );
        int type = m_graph.getGraphType();
        // Types 55 to 60 and any type of 93 or above use the pie formatter with the slice label
        // format; all other types use the marker text format. fPercentFormat is always false in
        // this case.
        if ( (type >= 55 && type <= 60) || type >= 93 || type >= 94 ) 
            return fm.formatPieValue(dVal, m_graph.getSliceLabel().getViewFormat(), 
                                     fPercentFormat, qdr, true);
        // Java evaluates arguments left to right, so getMarkerTextViewFormat updates m_valueType
        // before the next argument reads it.
        return fm.formatDataValue(dVal, getMarkerTextViewFormat( this.getSeries(), this.getGroup() ),
                                  m_valueType, column, row, fPercentFormat, qdr, true);
      }
      
      default:
      {
        // Values above 1 or exactly 0 print as plain doubles. The rest become a rounded percent:
        // 0.256 gives 25.6 + 0.5, truncated to 26%, and 1.0 gives 100%. Negative values also take
        // this path: -0.5 gives (int)(-49.5), which is -49%.
        str = "BadLabelType";

        // In the extreme cases this method adds % strings.
        if (((dVal > 1.0) || (dVal == 0.0))) { 

             // Default case (no formatting).
             str = (new Double(dVal)).toString();
        } else {
             str = new Integer((int)((dVal * 100) + 0.5)).toString() + "%";
        }
      }
    }

    return str;
  }
    
    
    
    
    
    //***********************************************************************
    // Class information
    //***********************************************************************

   

    private static final String  m_method_toString = "public String toString( double dVal )";           

    //***********************************************************************
    // Class Data Members
    //***********************************************************************
    protected Graph m_graph;
    /**
     * Value type from the latest getMarkerTextViewFormat call, passed on to formatDataValue; it is
     * -1 when no branch set one.
     */
    protected int m_valueType;


}


//  End of GraphNumberFormatCallback.java
