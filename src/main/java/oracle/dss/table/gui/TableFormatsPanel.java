package oracle.dss.table.gui;

import java.util.Vector;

import oracle.dss.gridView.UIGridView;
import oracle.dss.gridView.gui.FormatsPanel;
import oracle.dss.gridView.gui.RulesPanel;
import oracle.dss.rules.discriminator.Discriminator;
import oracle.dss.table.UITable;

/**
 * Customizable Data View format panel for UITables. Its rules panel
 * is a TableRulesPanel.
 */
public class TableFormatsPanel extends FormatsPanel  {

  /**
   * Builds the generic formats panel for the table; the rules panel is created lazily by the
   * getRulesPanel overloads.
   */
  public TableFormatsPanel(UITable dv) {
    super(dv);
  }

  /**
   * Releases the cached rules panel as well, so a later getRulesPanel call builds a fresh one
   * instead of reusing a cleaned-up panel.
   */
  public void cleanUp() {
    super.cleanUp();
    if (m_rulesPanel != null) {
      ((RulesPanel)m_rulesPanel).cleanUp();
      m_rulesPanel = null;
    }
  }


  // override Dataview Formats Panel, which will load internal rules
  // pane (this rules pane allows table conditions to be chosen on edge
  // qualifiers)
  protected RulesPanel getRulesPanel(UIGridView gv, String header, boolean isQDR) {
    // One rules panel is kept per formats panel; later calls retarget it with setGridView instead
    // of building another.
    if (m_rulesPanel == null) {
      m_rulesPanel = new TableRulesPanel(gv, header, isQDR);
    }
    else {
      ((RulesPanel)m_rulesPanel).setGridView(gv, header, isQDR);
    }
    return m_rulesPanel;
  }

  protected RulesPanel getRulesPanel(UIGridView gv) {
    return getRulesPanel(gv, null, false);
  }

  protected RulesPanel getRulesPanel(UIGridView gv, String header) {
    return getRulesPanel(gv, header, false);
  }

  protected RulesPanel getRulesPanel(UIGridView gv, Discriminator disc,  Vector conditions, boolean[] isCondArray, String header, boolean isQDR) {
    // A newly built panel is also passed through setGridView, so both paths leave it in the same
    // state.
    if (m_rulesPanel == null) {
      m_rulesPanel = new TableRulesPanel(gv, disc, conditions, isCondArray, header, isQDR);
    }
    ((RulesPanel)m_rulesPanel).setGridView(gv, disc, conditions, isCondArray, header, isQDR);
    return m_rulesPanel;
  }

  private TableRulesPanel m_rulesPanel = null;
}
