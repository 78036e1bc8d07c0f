package oracle.dss.thin.beans.dataView;

/**
 * The title for the dataview.
 *
 */
public class Title extends BaseTitle {
    /**
     * Constructor. Creates an empty title for the indicated dataview.
     * @param dv the dataview this title belongs to
     */
     public Title(ThinDataview dv) {
          // Delegates with empty text; the title text is never null here.
          this("", dv);
     }

     /**
      * Creates a title for the indicated dataview.
      * @param text the text of the title
      * @param dv the dataview this title belongs to
      */
     public Title(String text, ThinDataview dv) {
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
          // 6 marks the title; Subtitle returns 7, so the two must stay distinct.
          return 6;
     }

     /**
      * Returns the BI bean name identifying this component.
      * @return "DataviewTitle"
      */
     public String getComponentName() {
          return "DataviewTitle";
     }
}
