package oracle.dss.dataView;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.Border;

import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.util.xml.ObjectNode;

/**                                                                             
 * Class that represents a Base title (used in Header, Footer, Page
 * Title, GraphTitle, etc.                                                       
 */

public abstract class BaseTitle extends JLabel
                                implements DataviewTitles, ViewComponent,
                                           Serializable, BaseTitleAttributes
{
	/* The parent Dataview */
	protected Dataview dataView = null; 

	/* Variable on whether the Base Title is underlined or not */
	protected boolean m_underline = DataviewDefaultValues.isBaseTitleUnderline();

	/* The horizontal alignment of the Base Title */
	protected int m_horzAlign = DataviewDefaultValues.getBaseTitleHorzAlign();

	/* Font of the Base Title */
	protected Font m_font;

	/** Whether user set the background for this component. */
	protected boolean          b_bg = false;
	/** Whether user set the foreground for this component. */
	protected boolean          b_fg = false;

   /* FontMetrics and baseline */
    protected FontMetrics fm;
    protected int baseline;
    /* constrainWidth refers to Maximum available width on the drawing surface
    * This value is used to calculate the row break-back logic
    * initialized to -1, full line implies no restrictions
    */
    protected int constrainWidth = -1;

	/* Zoom factor of the Base Title */
	protected int zoomFactor = Dataview.DEFAULT_ZOOM_FACTOR;

   /**
    * Text of the Base Title (unparsed).
    */
	protected String m_text = DataviewDefaultValues.getBaseTitleText();
    protected static final String m_errorMsg = "Text is null";
    protected static final String m_errorBG = "Background is null";
    protected static final String m_errorFG = "Foreground is null";
    protected static final String m_errorSetFont = "Font size is less or equal to 0";
	protected static final String m_errorSetZoom = "Zoom factor is negative";
	protected static final String m_errorSetHA = "Invalid value for Horizontal Alignment";

    protected static final String m_method_setText = "setText";
    protected static final String m_method_setBG = "setBackground";
    protected static final String m_method_setFG = "setForeground";
    protected static final String m_method_setFont = "setFont";
	protected static final String m_method_setZoomFactor = "setZoomFactor";
	protected static final String m_method_setHA = "setHorizontalAlignment";

	//Color for focus
    private Color focusColor = UIManager.getColor("Button.focus");

    // Indicates if data view is selected or not.
    private boolean selected =  DataviewDefaultValues.isBaseTitleSelected();

    private BaseTitleXML _baseTitleXML;


/**
 * BaseTitle constructor - sets the displayed text to "text"
 * and the initial background, foreground, and alignment
 * settings
 * @param text The text to display for this BaseTitle object
 */
public BaseTitle(String text, Dataview dataView) {
	super();
    
    this.dataView = dataView;
    // The super setters are called directly, so defaults set during construction do not mark b_bg
    // or b_fg. Because of that, getXML does not save them as user-chosen colors.
    super.setVisible(DataviewDefaultValues.isBaseTitleVisible());
    super.setForeground(ViewStyle.getDefaultForeground());
    super.setBackground(DataviewDefaultValues.getBaseTitleBackground());
    super.setHorizontalAlignment(DataviewDefaultValues.getBaseTitleHorizontalAlignment());
    // register our self with the ToolTipManager since we use tooltips
    ToolTipManager.sharedInstance().registerComponent(this);

    // The font has to be in place before setText, because a visibility or text change can trigger
    // validation and sizing that measure it.
    super.setFont(initializeFont());

	// Calls the overridden setText: empty text hides the title, and m_text holds the raw, unparsed
	// string.
	setText(text);
    setOpaque(true);

    _baseTitleXML = new BaseTitleXML(this);
}

/**
 * Indicates whether this Component can be traversed using
 * Tab or Shift-Tab keyboard focus traversal.
 * @return Returns <code>false</code>
 */
public boolean isFocusTraversable() {
	return false;
}


/**
 * Makes this component visible or invisible and revalidates the
 * parent Dataview when the visibility changes.
 * @param v set to <code>true</code> to make this component visible,
     <code>false</code> to make it invisible
 * @see #isVisible
 */
public void setVisible(boolean v) {
	// Validation runs only when visibility actually changes, so repeated calls with the same value
	// cost nothing.
	if (isVisible() != v) {
		super.setVisible(v);

		if (dataView != null) {
			/** Tell the parent bands that we have changed */
			((Container)dataView).validate();
		}
	}
}


/**
 * Returns whether this component should be visible when its parent is visible.
 * @return <tt>true</tt> if the component is visible,
 *         <tt>false</tt> otherwise
 * @see #setVisible
 */
public boolean isVisible() {
	return super.isVisible();
}


/*******************************************************************************
 * Method to Set and Get the Text for BaseTitle
 * The following is a partial list of the options:
 *
 * - set/getText
 *******************************************************************************/
/**
 * Sets the string for this BaseTitle
 * Uses the Dataview's token substitution to replace any special
 * tokens before continuing.
 * @param m_text the desired string for this BaseTitle
 */
public void setText(String m_text) {
	// Null text is logged, or ignored when there is no Dataview, and the current text is kept.
	if (m_text == null) {
		if (dataView != null)
			dataView.getErrorHandler().log(m_errorMsg, getClass().getName(), m_method_setText);
		return;
	}
	// An empty string hides the title, and any other string shows it, even when the text itself
	// does not change.
	if (!m_text.equals("")) {
		this.setVisible(true);
	}
	else {
		this.setVisible(false);
	}

	if (dataView != null) {
		String prevText = getText();
		// The label stores the substituted text; m_text keeps the raw text with its tokens, so
		// getText can parse it again later.
		String parsedText = dataView.getTokenSubstitution().getParsedString(m_text);
		// Only set the text and invalidate if the text has actually changed
		if ( prevText != null && !prevText.equals(parsedText) || prevText == null && parsedText != null ) {
    		super.setText( parsedText );
    		this.m_text = m_text;
    		invalidate();

    		/** Tell the parent bands that we have changed */
    		((Container)dataView).validate();
    		repaint();
		}
	}
	else {
	    super.setText(m_text);
		this.m_text = m_text;
	}
}


/**
 * Returns the text string for this BaseTitle
 * Uses the Dataview's token substitution to replace any special
 * tokens before returning.
 * @return the text string for this BaseTitle
 */
public String getText() {
	if (dataView == null) {
		return super.getText();
	}
	else {
		return dataView.getTokenSubstitution().getParsedString(m_text);
	}
}


/**
 * Returns the raw text string for this base title.
 * @return the text string for this base title
 */
public String getUnParseText() {
	return m_text;
}


/**
 * Sets the background color for this BaseTitle
 * @param color the color for the background of the BaseTitle
 */
public void setBackground(Color color) {
	if (color == null) {
		if (dataView != null)
			dataView.getErrorHandler().log(m_errorBG, getClass().getName(), m_method_setBG);
		return;
	}
	else {
		super.setBackground(color);
		b_bg = true;
	}
}


/**
 * Sets the foreground color for this BaseTitle
 * @param color the color for the foreground of the BaseTitle
 */
public void setForeground(Color color) {
	if (color == null) {
		if (dataView != null)
			dataView.getErrorHandler().log(m_errorFG, getClass().getName(), m_method_setFG);
		return;
	}
	else {
		super.setForeground(color);
		b_fg = true;
	}
}


/**
 * Method that sets the font of the Base Title. This method is used
 * to set the font to the Base Title based on the font reference
 * passed to the method.  The font passed is the actual font and
 * will be scaled based on the zoom factor.
 * <p>The following is a partial list of the options:
 * <ul>
 * <li>Font Name
 * <li>Font Style
 * <li>Font Size
 * </ul>
 *
 * @param m_font The font to be set to the Base Title
 */
public void setFont(Font m_font) {
	// Throws on null. A size of zero or less is logged and ignored, and the current font is kept.
	if (m_font.getSize() <= 0) {
		if (dataView != null)
			dataView.getErrorHandler().log(m_errorSetFont, getClass().getName(), m_method_setFont);
		return;
	}
	else {
		this.m_font = m_font;
        super.setFont(m_font);
	}
}


/**
 * Returns the Font of the Base Title
 * @return font the Font of the Base Title
 */
public Font getFont() {
    // The stored font is unscaled; the Dataview scales it by zoomFactor on each call. Because
    // setFont stores the font it is given, passing getFont() back in would scale it twice.
    Font unscaledFont = getUnscaledFont();
	if (dataView != null)
		return dataView.scaleFont(unscaledFont, zoomFactor);
	else
		return unscaledFont;
}


/**
 * Returns the Font of the Base Title without scaling.
 * @return font the Font of the Base Title
 */
public Font getUnscaledFont() {
	return super.getFont();
}


/**
 * Sets whether the text on this BaseTitle is underlined.
 * @param m_underline set to <code>true</code> to underline the text,
 *     <code>false</code> to not one
 */
public void setUnderline(boolean m_underline) {
    if (this.m_underline != m_underline) {
    	this.m_underline = m_underline;
    	invalidate();
    	repaint();
	}
}


/**
 * Whether this BaseTitle has underlined text or not
 * @return <code>true</code> if the text is underlined, <code>false</code> otherwise
 */
public boolean isUnderline() {
	return m_underline;
}


/**
 * Sets the horizontal alignment of the text on this BaseTitle.
 * Valid alignments are:
 * 1. SwingConstants.LEFT
 * 2. SwingConstants.CENTER
 * 3. SwingConstants.RIGHT
 * 4. SwingConstants.LEADING
 * @param alignment the horizontal alignment of the text on the BaseTitle
 */
public void setHorizontalAlignment(int alignment) {
    // Alignments outside these four, such as TRAILING, are rejected. The XML layer writes and
    // reads only these four names.
    if (alignment != SwingConstants.RIGHT && alignment != SwingConstants.LEFT
        && alignment != SwingConstants.CENTER && alignment != SwingConstants.LEADING) {
		if (dataView != null)
			dataView.getErrorHandler().log(m_errorSetHA, getClass().getName(), m_method_setHA);
		return;
	}
    else {
       super.setHorizontalAlignment(alignment);
    }
}


/**
 * Returns the horizontal alignment of the BaseTitle.
 * @return alignment the horizontal alignment of the BaseTitle.
 */
public int getHorizontalAlignment() {
	return super.getHorizontalAlignment();
}


/**
 * Returns whether the border is opaque.
 * @return always <code>false</code>
 */
public boolean isBorderOpaque() {
  return false;
}


  /**
    Implementation of XML getBeanInfo.
  **/
  public java.beans.BeanInfo getBeanInfo() {
    return null;
  }


	/*******************************************************************************
	 * Mouse Events
	 *******************************************************************************/
	/**
	 * Returns the text to be used for the current data tip
	 * Called by the ToolTipManager (the ToolTipManager is registered
	 * when the BaseTitle is created - see the BaseTitle constructor)
	 * When this method returns null, the ToolTipManager hides the data tip
	 * @param event the MouseEvent that initiated the data tip behavior
	 */
	public String getToolTipText(MouseEvent event) {
		// Shows no tip if there is no Dataview. The tooltip is registered in the constructor regardless
		// of whether one was given.
		if (dataView == null)
			return null;
		return dataView.getRolloverTextManager().getRolloverText(dataView,
			new NonDataComponentHandle(
				((ViewComponent)this).getID(),
				((ViewComponent)this).getComponentName(),
			    (ViewComponent)this),
			event.getX(), event.getY(), event.getModifiers());
	}


/**
 * Returns the preferred size of this BaseTitle
 * @return preferredSize a Dimension object that represents the
 *		preferredSize of the BaseTitle object
 */
public Dimension getPreferredSize() {
	/** Preferred size from the superclass, adjusted for enhancements */
	Dimension preferredSize = adjustForEnhancements(super.getPreferredSize());

	/**
      Compute size based on text.
	*/
	String lines = getText();

	// Nobody home, so nothing to show.
	if ( lines == null )
		return preferredSize;

	Border border = getBorder();
	Insets borders;

	// Determine the size of the borders, if any.
	if ( border != null )
		borders = border.getBorderInsets( this );
	else
		borders = new Insets( 0, 0, 0, 0 );

	// Line-at-a-time processing.
	StringTokenizer st = new StringTokenizer( lines, "\r\n" );
	// Empty lines are not counted, because StringTokenizer merges the CR and LF separators, so
	// "a\r\n\r\nb" gives two rows.
	int t = st.countTokens();

	// Keeps track of rows lost due to wrapping.
	int     extraRows    = 0;
    // Keeps track of the widest line, limited to the available width.
    int maxLineWidth = 0;

	// Get the font from the text and the font metrics.
	fm = getToolkit().getFontMetrics( getFont() );

	for ( int index = 0; index < t; index++ ) {
		int currentWidth = fm.stringWidth( st.nextToken() );
        /** Rows may be longer than the available width */
if (dataView != null && dataView.isPrintOrPreviewMode()) {
        // When printing or previewing, the title's own bounds are the width limit. Before layout
        // sets those bounds the width is 0, and 0 turns wrapping off.
        constrainWidth = getBounds().width;
}
else {
        // The width limit is the grandparent's width, so this title must sit two levels below a
        // container when it is not printing; a missing parent or grandparent throws here.
        constrainWidth = getParent().getParent().getBounds().width;
}
		// Wrapping only when the width is non-zero avoids division by zero. A line 250 pixels wide
		// with constrainWidth 100 adds 250/100 = 2 extra rows, and the 50 pixels left over become
		// the last row to be measured.
		if ( currentWidth > constrainWidth && constrainWidth != 0) {
           /** Calculate Number of lines needed to display currentWidth */
			extraRows += (currentWidth / constrainWidth);
			currentWidth = currentWidth%constrainWidth; // becomes last line
			maxLineWidth = constrainWidth;
		}
		if ( currentWidth > maxLineWidth )
			maxLineWidth = currentWidth;
	}

	// Vertical extent.
	int height = ( t + extraRows ) * fm.getHeight();

	// Font metrics.
	fm = null;

	// Return the result.
	return adjustForEnhancements( new Dimension( maxLineWidth + borders.left + borders.right, height + borders.top + borders.bottom ) );
}


/**
 * Draws the Base Title: fills the background, wraps each line of text
 * to the available width, centers the resulting lines vertically and
 * draws them with the current alignment. Paints the focus rectangle
 * when selected.
 * @param graphics The graphics context
 */
public void paintComponent(Graphics graphics) {
	String lines = getText();
 
	Border border = getBorder();
	Insets borders;

	// Determine the size of the borders, if any.
	if ( border != null )
		borders = border.getBorderInsets( this );
	else
		borders = new Insets( 0, 0, 0, 0 );
		
	// Font metrics to compute final alignment and establish baseline.
	fm = getToolkit().getFontMetrics( getFont() );
	baseline = fm.getMaxAscent();

	// Cached parts of the state used while painting.
	int    x     = borders.left;
	int    y     = borders.top;
	int    width = getWidth() - borders.right - borders.left;
	int    height= getHeight() - borders.bottom - borders.top;

	// Clear the background to keep things clean.
	Color  save  = graphics.getColor();

	graphics.setColor( getBackground() );
	graphics.fillRect( 0, 0, getWidth(), getHeight() );
	graphics.setColor( save );

	/** Only draw text if some is set */
	if ( lines != null ) {
		StringTokenizer st = new StringTokenizer( lines, "\r\n" );
		String []       lineStrings   = new String[ st.countTokens() ];
		int             lineStringIdx = 0;
		
		while ( st.hasMoreTokens() ) {
			lineStrings[ lineStringIdx++ ] = st.nextToken();
		}

		/** Build blocks of un-broken lines or block components. */
		Vector          blocks = new Vector();

		// Block generation loop.  Each block consists of one splittable
		// text component which was split at line breaks.
		for ( int  segmentIdx = 0; y <= height && segmentIdx < lineStrings.length; ) {
			String currentString = lineStrings[ segmentIdx++ ];
			int    txtIdx        = 0;

			// A single text component broken until it's vertically exhausted.
			for ( int currentWidth = 0; y <= height && txtIdx != -1; y += fm.getHeight() ) {
				// Skip past spaces between words.
				while (    txtIdx < currentString.length()
						&& currentString.charAt( txtIdx ) == ' '
						&& ++txtIdx < currentString.length() ) {}

				// Find a line's worth of text.
				String backup = null;
				int    next;

				// Grows the candidate one word at a time, keeping the longest prefix that fits in
				// width. indexOf returning -1 ends the search once the rest of the string fits.
				for ( int backupIdx = next = txtIdx; backupIdx >= txtIdx ; ++backupIdx ) {
					// Find the next space character.
					backupIdx = currentString.indexOf( ' ', backupIdx );

					String sub;

					// Grab to the end or space character delimited chunks.
					if ( backupIdx == -1 )
						sub = currentString.substring( txtIdx );
					else
						sub = currentString.substring( txtIdx, backupIdx );

					// Measure the string and accept or reject on the width
					// as appropriate and compute a new index.
					if ( fm.stringWidth( sub ) <= width ) {
						next   = backupIdx;
						backup = sub;
					} else
						break;

					if ( backupIdx == -1 )
						break;
				}

				int c;

				// Didn't make a single word fit.  Break characters until we fit.
				if ( backup == null ) {
					currentWidth = 0;

					for ( c = txtIdx; c < currentString.length(); ++c ) {
						int nextWidth = fm.charWidth( currentString.charAt( c ) );

						// Too big, so break here.
						if ( currentWidth + nextWidth > width )
							break;

						currentWidth += nextWidth;
					}

					blocks.addElement( currentString.substring( txtIdx, c ) );

					// c equal to the length means the string is used up. The outer loop ends only
					// when txtIdx is -1, so an empty row may still be emitted.
					txtIdx  = c;
					currentWidth = 0;
				} else {
					blocks.addElement( backup );
					txtIdx = next;
				}
			}
		}

		// Compute a vertically centered rendering offset.
		y = borders.top + ( height - ( blocks.size() * fm.getHeight() ) ) / 2;

		// If there are more rows than fit, the text is anchored at the top rather than moved above
		// the border.
		if ( y < borders.top )
			y = borders.top;

		// Actual rendering loop.
		for ( int blockIdx = 0; blockIdx < blocks.size(); ++blockIdx ) {
			// paint block and advance position.
			drawAlignedString( graphics, (String)blocks.elementAt( blockIdx ), x, y, width, false );

			// Advance position.
			y += fm.getHeight();

			if ( y > height )
				break;
		}

		// Rendering state cleanup.
		fm = null;
		Object o = null;
	}
    
    if (isSelected()) {
		paintFocus(graphics, new Rectangle(borders.left, borders.top, width, height));
	}                                  
}


/**
 * Draws an underline, double underline and/or strike through for text
 * starting at x with baseline y and the given length.
 * @param fm Font metrics of the text
 * @param g Graphics context
 * @param underline Draw an underline or not.
 * @param doubleUnderline Draw a double underline or not.
 * @param strikeThrough Draw a strikethrough or not.
 */
public static void drawEnhancedAdornments(FontMetrics fm, Graphics g, int x, int y, int length, boolean underline, boolean doubleUnderline, boolean strikeThrough) {
	/** Draw any enhancements */
	if (underline) {
		// An underline sits 2 pixels below the baseline; a double underline adds a second line 2
		// pixels lower. Single underline takes precedence over double.
		g.drawLine( x, y + 2, x + length, y + 2);
	} else
		if (doubleUnderline) {
			g.drawLine( x, y + 2, x + length, y + 2);
			g.drawLine( x, y + 2 + 2, x + length, y + 2 + 2);
		}
	if (strikeThrough) {
		g.drawLine( x, y - fm.getAscent()/2, x + length, y - fm.getAscent()/2);
	}
}


/**
 * Sets the zoom factor for the Base Title
 * The zoom factor is used to scale the font size for the Base Title
 * @param factor the percentage at which to zoom the Base Title.
    */
public void setZoomFactor(int factor) {
	// Zero is accepted; only negative factors are logged and rejected.
	if (factor < 0) {
		if (dataView != null)
			dataView.getErrorHandler().log(m_errorSetZoom,getClass().getName(), m_method_setZoomFactor);
		return;
	}
	else {
		this.zoomFactor = factor;
    	invalidate();
		repaint();
	}
}


/**
 * Sets this BaseTitle to be selected or not.
 */
public void setSelected(boolean selected) {
	if (selected != isSelected()) {
    	this.selected = selected;
		repaint();
	}
}


/**
 * Is this BaseTitle selected
 */
public boolean isSelected() {
	return selected;
}


public String toString() {
	return getClass().getName();
}



   public abstract String getComponentName();

   public abstract int getID();

    /**
      Returns if the foreground color has been setup since reset has
      been called. See BaseTitleAttributes.
    **/
    public boolean isForegroundUsed()
    {
      return b_fg;
    }

    /**
      Returns if the background color has been setup since reset has
      been called.  See BaseTitleAttributes.
    **/
    public boolean isBackgroundUsed()
    {
      return b_bg;
    }

	/**
	 * Paints a rectangle around this component to signify focus.
	 * @param gr The graphics context to use for drawing the focus.
	 * @param rect The rectangle that defines the bounding box of focus.
	 */
	protected void paintFocus(Graphics gr, Rectangle rect) {
		Color save = gr.getColor();
		gr.setColor(focusColor);
		gr.drawRect(rect.x, rect.y, rect.width - 1, rect.height - 1);
		gr.setColor(save);
	}




/**
 * drawAlignedString-- Method to handle multi-line BaseTitles.
 * Aligns a String based on the horizontal alignment.
 */
protected void drawAlignedString( Graphics g, String str, int x, int y, int width, boolean measureOnly) {
	int w = fm.stringWidth(str);

   /**
     Right-to-left languages: draw leading text from the right
   **/
   if (dataView != null && dataView.getLocale() != null &&
	 getHorizontalAlignment() == SwingConstants.LEADING) {
	  // The language comes from this component's locale, although the check above tests the
	  // Dataview's locale.
	  String lang = getLocale().getLanguage();
	  if (lang.equals("ar") || lang.equals("he") || lang.equals("iw")) {
		 // For Arabic or Hebrew, leading alignment pushes the text to the right edge: with width
		 // 200 and text width 80, x moves by 120.
		 x += (width - w);
	  }
	}

	if (getHorizontalAlignment() == SwingConstants.CENTER)
		x += (width - w)/2;
	else if (getHorizontalAlignment() == SwingConstants.RIGHT)
		x += (width - w);
	if (!measureOnly) {
		g.drawString( str, x, y + baseline);
	}

	// Draw any enhancements
	drawEnhancedAdornments(fm, g, x, y + baseline, w, isUnderline(), false, false);
}


/**
 * Calculates the required height of the text including any
 *          enhancements.
 */
protected Dimension adjustForEnhancements(Dimension size) {
	Dimension s = new Dimension(size);
	// Only the height grows to make room for the underline; the width is unchanged.
	s.setSize(size.width, DataviewUtils.adjustForEnhancedFont(size.height, isUnderline(), false));
	return s;
}

                                  
   public  void setXML(ObjectNode node, String context, int properties) {
     _baseTitleXML.setXML(node, context, properties);
   }

   public ObjectNode getXML(boolean cache) {
      return _baseTitleXML.getXML(cache);
   }

   public void resetToDefault(int index) {
      _baseTitleXML.resetToDefault(index);
      // Cleared after the reset, because the reset calls setBackground and setForeground, which
      // would otherwise mark the colors as user-set.
      b_bg = false;
      b_fg = false;
   }

	protected Font initializeFont() {
		/*
		 * Use the view's FontList when there is a view; otherwise
		 * create the default font directly.
		 */
		if (dataView != null) {
				m_font = dataView.getFontList().getFont( DataviewDefaultValues.getBaseTitleFontName(), ViewStyle.fontStyle(DataviewDefaultValues.isBaseTitleFontBold(), DataviewDefaultValues.isBaseTitleFontItalic()), DataviewDefaultValues.getBaseTitleFontSize());
		} else {
				m_font = new Font(DataviewDefaultValues.getBaseTitleFontName(), ViewStyle.fontStyle(DataviewDefaultValues.isBaseTitleFontBold(), DataviewDefaultValues.isBaseTitleFontItalic()), DataviewDefaultValues.getBaseTitleFontSize());
		}
		return m_font;
  }


}
