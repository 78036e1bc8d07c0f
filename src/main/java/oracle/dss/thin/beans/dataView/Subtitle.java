package oracle.dss.thin.beans.dataView;

/**
 * The subtitle for the dataview.
 *
 */
public class Subtitle extends BaseTitle {
    /**
     * Constructor. Creates an empty subtitle for the indicated dataview.
     * @param dv the dataview this subtitle belongs to
     */
     public Subtitle(ThinDataview dv) {
          // Delegates with empty text; the title text is never null here.
          this("", dv);
     }

     /**
      * Creates a subtitle for the indicated dataview.
      * @param text the text of the title
      * @param dv the dataview this subtitle belongs to
      */
     public Subtitle(String text, ThinDataview dv) {
          super(text, dv);
     }

    /**
     * Returns the ID which identifies this title. A title is uniquely
     * identified by the ID.
     *
     * @return the id identifying the title type
     */
     public int getID()
     {
          // 7 marks the subtitle; Title returns 6, so the two must stay distinct.
          return 7;
     }

     /**
      * Returns the BI bean name identifying this component.
      * @return "DataviewSubtitle"
      */
     public String getComponentName() {
          return "DataviewSubtitle";
     }
}
