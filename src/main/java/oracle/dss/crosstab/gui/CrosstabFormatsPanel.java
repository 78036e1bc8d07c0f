package oracle.dss.crosstab.gui;

import java.util.Vector;

import oracle.dss.crosstab.UICrosstab;
import oracle.dss.gridView.UIGridView;
import oracle.dss.gridView.gui.FormatsPanel;
import oracle.dss.gridView.gui.RulesPanel;
import oracle.dss.rules.discriminator.Discriminator;

/**
 * Formats panel for a crosstab, using a <code>CrosstabRulesPanel</code>
 * as its rules panel.
 */
public class CrosstabFormatsPanel extends FormatsPanel
{

  /**
   *  Constructor.
   */
  public CrosstabFormatsPanel(UICrosstab crosstab)
  {
      super(crosstab);
  }

  /**
   *  Clean up this panel and release its rules panel.
   */
  @Override
  public void cleanUp()
  {
    super.cleanUp();

    // The null check lets cleanUp be called more than once. Clearing the field makes the next
    // getRulesPanel call create a new panel.
    if (m_rulesPanel != null)
    {
      m_rulesPanel.cleanUp();
      m_rulesPanel = null;
    }
  }

//****************************************************************************************************************
//
// Rules panel access
//
//****************************************************************************************************************


  /**
   *  Get the rules panel, creating it or setting its gridView.
   */
  @Override
  protected RulesPanel getRulesPanel(UIGridView gridView, String dimname, boolean discard)
  {
    // A single rules panel is reused: it is created once and re-targeted on later calls rather
    // than recreated.
    if (m_rulesPanel == null)
      m_rulesPanel = new CrosstabRulesPanel(gridView, dimname, discard);
    else
      m_rulesPanel.setGridView(gridView, dimname, discard);
    return m_rulesPanel;
  }


  /**
   *  Get the rules panel, creating it or setting its gridView.
   */
  @Override
  protected RulesPanel getRulesPanel(UIGridView gridView)
  {
    // Both shorter overloads delegate to the three-argument form with discard set to false; this
    // one also passes a null dimension name.
    return getRulesPanel(gridView, null, false);
  }

  /**
   *  Get the rules panel, creating it or setting its gridView.
   */
  @Override
  protected RulesPanel getRulesPanel(UIGridView gridView, String disc)
  {
   return getRulesPanel(gridView, disc, false);
  }

   /**
   *  Get the rules panel, creating it or setting its gridView.
   */
  @Override
  protected RulesPanel getRulesPanel(UIGridView gridView, Discriminator disc
      , Vector discriminatorKeys, boolean[] mask, String cat, boolean dup)
  {
    // This overload follows the same create-or-reuse rule, using the discriminator settings
    // instead.
    if (m_rulesPanel == null)
      m_rulesPanel = new CrosstabRulesPanel(gridView, disc, discriminatorKeys, mask, cat, dup);
    else
      m_rulesPanel.setGridView(gridView, disc, discriminatorKeys, mask, cat, dup);
    return m_rulesPanel;
  }


//****************************************************************************************************************
//
// Private members
//
//****************************************************************************************************************

private CrosstabRulesPanel m_rulesPanel = null;

}
