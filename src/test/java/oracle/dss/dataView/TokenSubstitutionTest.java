package oracle.dss.dataView;

import static org.junit.Assert.assertEquals;

import oracle.dss.util.xml.ObjectNode;

import org.junit.Test;

public class TokenSubstitutionTest
{
  /**
   * Stubs Dataview's abstract methods so its title and token substitution can be used without any
   * data.
   */
  private static class TestView extends Dataview
  {
    protected void updateResourceBundle() { }
    protected void refreshData() { }
    protected ObjectNode getObjectNode(boolean allProperties) { return null; }
    protected void setXML(ObjectNode node, int reset) { }
    protected DataviewXML getViewXML() { return null; }
    public int getViewType() { return 0; }
    public ComponentHandle getSelectedObject() { return null; }
  }

  /** The title shows its text with the tokens replaced, and keeps the text with its tokens. */
  @Test
  public void titleReplacesTokens()
  {
    TestView view = new TestView();
    // The page number is set first, so getText already shows 3.
    view.getTokenSubstitution().setPageNumber(3);
    Title title = view.getDataviewTitle();
    title.setText("Sales, page &[Page Number]");

    assertEquals("Sales, page 3", title.getText());
    // getUnParseText keeps the text with its tokens, for saving and editing.
    assertEquals("Sales, page &[Page Number]", title.getUnParseText());
  }

  /** Display tokens of an editor turn into stored keys and back. */
  @Test
  public void displayTokensAndKeysConvert()
  {
    TokenSubstitution ts = new TokenSubstitution();
    // getToken gives the display form that an editor shows. getKeyString turns it into the stored
    // key, and getTokenString turns it back.
    String shown = "Page " + ts.getToken(TokenSubstitution.PAGE_NUMBER);
    assertEquals("Page &[Page Number]", ts.getKeyString(shown));
    assertEquals(shown, ts.getTokenString(ts.getKeyString(shown)));
  }
}
