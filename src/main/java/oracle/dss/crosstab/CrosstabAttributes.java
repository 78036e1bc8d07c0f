package oracle.dss.crosstab;

import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.gridView.GridViewAttributes;
import oracle.dss.gridView.GridViewDatabodyStyleManager;
import oracle.dss.gridView.GridViewFormatManager;
import oracle.dss.gridView.GridViewHeaderStyleManager;

/**
The information about a Crosstab that is part of its serializable state.
@see oracle.dss.crosstab.Crosstab
*/
public interface CrosstabAttributes extends GridViewAttributes
{
 /** Get the object associated with the id. */
  public Object getComponentFromID(int id);

  /** Get the GridViewFormatManager associated with this instance. */
  public GridViewFormatManager getGridViewFormatManager();

  /** Get the GridViewDatabodyStyleManager associated with this instance. */
  public GridViewDatabodyStyleManager getGridViewDatabodyStyleManager();

  /** Get the GridViewHeaderStyleManager associated with this instance. */
  public GridViewHeaderStyleManager getGridViewHeaderStyleManager();

  /** Get the CrosstabSizingManager associated with this instance. */
  public CrosstabSizingManager getCrosstabSizingManager();

  /** Get the ViewFormat that the CrosstabData uses to build strings for display. */
  public ViewFormat getViewFormat();

  /** Is the user allowed to change the row header column sizes manually? */
  public boolean isManualRowHeaderColumnSizingEnabled();

  /** Is the user allowed to change the column header row sizes manually? */
  public boolean isManualColumnHeaderRowSizingEnabled();

  /**
 * Indicate whether or not auto-indenting of row headers is to occur. 
 * auto-indenting is only performed if indenting is desired by the user. 
 *
 * <blockquote><pre>
 *   AUTO_INDENT_NONE    = 0 # No auto-indenting of row headers    #
 *   AUTO_INDENT_PARENT  = 1 # Indent based on parent-child        #
 *   AUTO_INDENT_MEMBERS = 2 # Indent based on dimension levels    #
 * </pre></blockquote>
 */
  public int getAutoIndent();

  /** Is the body highlighter visible? */
  public boolean isBodyHighlighterVisible();

  /** Is the column highlighter visible? */
  public boolean isColumnHighlighterVisible();

  /** The size of the column or row highlighters as a percentage of the parent window. */
  public int getHighlighterSize();

  /**
   * @deprecated Use getAutoIndent to indicate indentation in headers 
   */
  public boolean isIndentEnabled();

  /** Is outlining enabled or disabled? */
  public boolean isOutline();

  /** Is the pivot label visible? */
  public boolean isPivotLabelVisible();

  /**
   * Get the manner in which the user can reorder the headers dynamically. The rules for dynamic reordering are dependent on the axis that is being reordered.
   * @see #setReorderType
   */
  public int getReorderType();

  /** Is the row highlighter visible? */
  public boolean isRowHighlighterVisible();

  /** Is the user allowed to swap members and dimensions? */
  public boolean isSwapMembersAllowed();

  /** Set the GridViewFormatManager for this instance. */
  public void setGridViewFormatManager(GridViewFormatManager formatManager);

  /** Set the GridViewDatabodyStyleManager for this instance. */
  public void setGridViewDatabodyStyleManager(GridViewDatabodyStyleManager styleManager);

  /** Set the GridViewHeaderStyleManager for this instance. */
  public void setGridViewHeaderStyleManager(GridViewHeaderStyleManager styleManager);

  /** Set the CrosstabSizingManager for this instance. */
  public void setCrosstabSizingManager(CrosstabSizingManager sizingManager);

  /**
   * Set the ViewFormat that the CrosstabData uses to build strings for display.
   */
  public void setViewFormat(ViewFormat viewFormat);

  /** Should the user have the ability to change the row header column sizes? */
  public void setManualRowHeaderColumnSizingEnabled(boolean enabled);

  /** Should the user have the ability to change the column header row sizes? */
  public void setManualColumnHeaderRowSizingEnabled(boolean enabled);

  /**
   * Set whether or not auto-indenting of row headers is to occur. 
   * auto-indenting is only performed if indenting is desired by the user. 
   *
   * <blockquote><pre>
   *   AUTO_INDENT_NONE    = 0 # No auto-indenting of row headers    #
   *   AUTO_INDENT_PARENT  = 1 # Indent based on parent-child        #
   *   AUTO_INDENT_MEMBERS = 2 # Indent based on dimension levels    #
   * </pre></blockquote>
   */
  public void setAutoIndent(int autoIndent);

  /** Show or hide the body highlighter. */
  public void setBodyHighlighterVisible(boolean visible);

  /** Show or hide the column highlighter. */
  public void setColumnHighlighterVisible(boolean visible);

  /** The size of the column or row highlighters as a percentage of the parent window. */
  public void setHighlighterSize(int size);

  /**
   * @deprecated Use setAutoIndent to indicate indentation in headers 
   */
  public void setIndentEnabled(boolean indent);

  /** Enable or disable data cell outlining in the Crosstab. */
  public void setOutline(boolean outline);

  /** Show or hide the pivot label. */
  public void setPivotLabelVisible(boolean visible);

  /**
   * Set the manner in which the user can reorder the headers dynamically. The rules for dynamic reordering are dependent on the axis that is being reordered.
   * @see #getReorderType
   */
  public void setReorderType(int reorderType);

  /** Show or hide the row highlighter. */
  public void setRowHighlighterVisible(boolean visible);

  /** Should the user have the ability to swap members and dimensions? */
  public void setSwapMembersAllowed(boolean allowed);
}
