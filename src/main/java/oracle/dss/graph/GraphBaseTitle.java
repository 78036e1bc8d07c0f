package oracle.dss.graph;

import java.awt.Font;
import java.util.ResourceBundle;

import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewFont;
import oracle.dss.dataView.DataviewFontAttribute;

import tdg.Perspective;
import tdg.PerspectiveBase;

public abstract class GraphBaseTitle extends BaseGraphComponent implements UITitle, Visible, DataviewFontAttribute 
{ 
    public GraphBaseTitle(Graph pGraph) 
    {
        super(pGraph);
        // The bundle is loaded at construction; call updateResourceBundle again after the graph's
        // locale changes.
        updateResourceBundle();
    }

    /**
     * Returns an object representing the font this title 
     * uses in the graph.
     * <p>
     */
    public GraphFont getGraphFont() 
    {
        // The font object is created lazily. Every font accessor creates and shares this one
        // instance, so a font set through one accessor is seen by the others.
        if (m_font == null)
            m_font = new GraphFont(m_graph, m_identObj);
        return m_font;
    }

    public DataviewFont getDataviewFont() 
    {
        return getGraphFont();
    }

    /**
     * Returns an object representing the font this title 
     * uses in the graph.
     * <p>
     */
    public UIGraphFont getUIGraphFont() 
    {
        if (m_font == null)
            m_font = new GraphFont(m_graph, m_identObj);
        return m_font;
     
    }

/**
   * Selects this title and reports whether the selection took effect.
   * This is not a part of public API, user shouldn't
   * call this method directly.
   */
    public boolean selectObject(int x, int y) 
    {
        ((Perspective)m_pfj).setSelection(m_identObj);
        // The selection request can be refused, so success is judged by reading the current
        // selection back and comparing it with this title's ident.
        if (m_identObj.equals(((Perspective)m_pfj).getSelectionID())) 
            return true;            
        else
            return false;          
    }
            
    /** 
     * Sets the font used by the title 
     */
    public void setFont(java.awt.Font ft) 
    {
        if (m_font == null)
            m_font = new GraphFont(m_graph, m_identObj);    
        m_font.setFont(ft);
    }

    /** 
     * Gets the font used by the title.
     * you can use the setFont(Font) method to set a new font for the title. 
     */
    public java.awt.Font getFont() 
    {
        if (m_font == null)
            m_font = new GraphFont(m_graph, m_identObj);
        return m_font.getFont();
    }

    /**
     * Determines whether the font size is absoulte or not.
     * <p>
     */
    public boolean isFontSizeAbsolute() 
    {
        return ((PerspectiveBase)m_pfj).getFontSizeAbsolute(m_identObj);
    }

    /**
     * Sets the font size to absolute or not.
     * <p>
     */
    public void setFontSizeAbsolute(boolean rAbsolute) 
    {
        ((PerspectiveBase)m_pfj).setFontSizeAbsolute(m_identObj, rAbsolute);
    }

    /**
     * Returns the horizontal alignment being used 
     * by the text of the title
     */
    public int getHorizontalAlignment() 
    {
        // The stored justification is converted, so callers always get Swing alignment constants.
        return convertPFJHAlignmentToSwing(((PerspectiveBase)m_pfj).getTextJustHoriz(m_identObj));
    }

    /**
     * Sets the horizontal alignment to be used 
     * by the text of the title
     */
    public void setHorizontalAlignment(int hAlign) 
    {
        // A result of -1 marks a Swing value with no mapping; it is logged and the stored
        // alignment is left unchanged.
        if (convertSwingHAlignmentToPFJ(hAlign) == -1)
            ((Dataview)m_graph).getErrorHandler().log("invalid horizontal aligment"/*NLS-STRING*/, getClass().getName(), "setHorizontalAlignment(a)"/*NLS-STRING*/);
        else
            ((PerspectiveBase)m_pfj).setTextJustHoriz(m_identObj, convertSwingHAlignmentToPFJ(hAlign));
    }

    /**
     * Returns the text associated with the title
     */
    public String getText() 
    {
        // Tokens are substituted on every call, so the result can change while m_text stays the
        // same. Use getUnParseText for the raw value.
        return ((Dataview)m_graph).getTokenSubstitution().getParsedString(m_text);
    }

    /**
     * Returns the stored text without token substitution; this is null until a subclass sets it.
     */
    public String getUnParseText()
    {
       return m_text;
    }


    /**
     * Sets the text for the title
     */
    public abstract void setText(String text);
                
    /**
     * Returns the text rotation being used by the title
     */
    public int getTextRotation() 
    {
        return ((PerspectiveBase)m_pfj).getTextRotation(m_identObj);
    }

    /**
     * Sets the text rotation to be used by the title
     */
    public void setTextRotation(int rotate) 
    {
        // Only 0, 1 and 2 are accepted, the same codes the rotation string helpers map. Any other
        // value is logged and ignored.
        if (rotate >= 0 && rotate <= 2)
        { 
            ((PerspectiveBase)m_pfj).setTextRotation(m_identObj, rotate);
            // This runs after the rotation is stored, so the axis title's vertical alignment is
            // recomputed from the new rotation.
            m_graph.autoSetAxisTitleVerticalAlignment( m_identObj.getObjectID() );
        } 
        else
        {
            ((Dataview)m_graph).getErrorHandler().log("invalid value for TextRotation"/*NLS-STRING*/, getClass().getName(), "setTextRotation(int rotate)"/*NLS-STRING*/);
        } 
    }

    /**
     * Returns whether the object is visible or not
     */
    public boolean isVisible() 
    {
        return  ((PerspectiveBase)m_pfj).getDisplay(m_identObj);
    }

	public void setVisible( boolean visible )
	{
		((PerspectiveBase)m_pfj).setDisplay(m_identObj, visible);
	} 

    /*-------------------------------------------------------------
    **   Locale methods
    **-------------------------------------------------------------*/

    public void updateResourceBundle()
    {
        // When there is no graph, the bundle is loaded for the default locale instead of the
        // graph's locale.
        if (m_graph != null)
           rBundle = ResourceBundle.getBundle("oracle.dss.graph.resource.GraphBundle", ((Dataview)m_graph).getLocale()/*#JL*/);
        else
           rBundle = ResourceBundle.getBundle("oracle.dss.graph.resource.GraphBundle"/*NON-NLS*/);
    }

    /*------------------------------------------------------------
     * text rotation conversion helpers
     */

    protected String convertTextRotationToString(int tr)
    {
        String tempTR = ""/*NON-NLS*/;
        // A code outside 0 to 2 yields the empty string rather than an error.
        switch (tr)
        {
            case 0: tempTR = "TR_HORIZ"/*NON-NLS*/;
                                             break;

            case 1: tempTR = "TR_HORIZ_ROTATE_90"/*NON-NLS*/;
                                     break;

            case 2: tempTR = "TR_HORIZ_ROTATE_270"/*NON-NLS*/;
                                     break;
        }
        return tempTR;
    }

    protected int convertTextRotationToInt(String tr)
    {
        int tempTR = 0;

        // A null string throws NullPointerException. Any unrecognised string falls through to 0,
        // so "TR_HORIZ" and unknown names give the same result.
        if (tr.equals("TR_HORIZ"/*NON-NLS*/))
            tempTR = 0;
        else
        if (tr.equals("TR_HORIZ_ROTATE_90"/*NON-NLS*/))
            tempTR = 1;
        else
        if (tr.equals("TR_HORIZ_ROTATE_270"/*NON-NLS*/))
            tempTR = 2;
        return tempTR;
    }

    /*----------------------------------------------------------------------
    **                        data members
    **----------------------------------------------------------------------*/
    protected ResourceBundle rBundle = null;
    /**
     * This is null until a font accessor or setFont first runs.
     */
    protected GraphFont m_font;
    /**
     * This holds the raw text, which may contain substitution tokens.
     */
    protected String m_text;
}
