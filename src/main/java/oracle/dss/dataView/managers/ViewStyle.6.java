package oracle.dss.dataView.managers;

import java.awt.Color;

import oracle.bali.ewt.graphics.Appearance;
import oracle.dss.dataView.CellBorderPainter;

/**
 * Appearance that can be read from a backslash-separated style string, scaled to a view's zoom and
 * compared property by property through a bit set.
 */
public class ViewStyle extends oracle.bali.ewt.graphics.Appearance
   implements oracle.dss.rules.MergeableXML, java.io.Serializable, Cloneable
{
  private boolean DEBUG = false; // A debug flag

  protected int m_borderWidth = 1;
  protected int m_borderTopWidth = 1;
  protected int m_borderLeftWidth = 1;
  protected int m_borderBottomWidth = 1;
  protected int m_borderRightWidth = 1;

  protected oracle.dss.util.ErrorHandler m_eh = null;

  protected ViewStyleCallback m_vsCallback = null;

  protected oracle.dss.dataView.DataviewCommon m_view;  

  protected static java.awt.Color defaultForeground;
  protected static java.awt.Color defaultBackground;
  protected static java.awt.Color defaultSelectForeground;
  protected static java.awt.Color defaultSelectBackground;


  //! Bits in this set indicate which properties are different
  //! from the default value inherited from another style/theme
  protected java.util.BitSet m_propertyUsedFlags;  

  protected boolean m_bUseCallback = true;

  protected static int NumberOfPropertyBits = 37;
  private static  java.awt.Font defaultFont = new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12);

  
  /**
   * Initializes the viewstyle with the input string
   *
   * @param s - input string to initialize from
   */
  public void initWithString(String s)
  {
    // Turned off before any setter runs below.
    m_bUseCallback = false;
    
    // Used flags from earlier settings are discarded before the new string is applied.
    clearUsedBits(); //makes all bits false
     
    // Tokens are separated by backslashes, e.g. b\fs12\ha1 sets bold, size 12 and the ha1
    // alignment. Unknown tokens are ignored.
    java.util.StringTokenizer st = new java.util.StringTokenizer(s, "\\", false);
    
     if(DEBUG)System.err.println("String in iws is "+s);

    String nextProp  = null;

    while(st.hasMoreTokens())
    {
      nextProp = st.nextToken();
      if(DEBUG)System.err.println("iws(): Next token is " + nextProp);
      // A continue inside the switch below skips to the next token rather than leaving the switch.
      if( (nextProp == null) || (nextProp.length() < 1))
	continue;
      //These checks assume that the property name is one character.
       switch (nextProp.charAt(0))
	{
	case 'b':
	  if(nextProp.equals("b") || nextProp.equals("b1"))
	    setFontBold(true);
	    else if(nextProp.equals("b0"))
	      setFontBold(false);
	  break;
	case 'c':
	  if(nextProp.length() < 3)
	    continue;
	  // A color token is 'c', a target letter, then "(r,g,b)": cf(255,0,0) sets the foreground to
	  // red. A malformed or out-of-range color skips the token.
	  java.util.Vector vi = RGBColor(nextProp.substring(2));
	  if (DEBUG)
	    System.err.println("iws(): Got the Vector of Integers");
	  if( (vi == null) || (vi.size() != 3 ))
	    continue;
	  if (DEBUG) System.err.println("iws(): Vector passes test");
	  Color newColor = new Color( ( (Integer)vi.elementAt(0)).intValue(),
				      ( (Integer)vi.elementAt(1)).intValue(),
				      ( (Integer)vi.elementAt(2)).intValue());
	  if(DEBUG)System.err.println("iws(): Casing to see which area to set the color for - character is " 
				      + nextProp.charAt(1));
	  switch(nextProp.charAt(1))
	    {
	    case 'b': setBackground(newColor);
	      break;
	    case 'f': if(DEBUG)System.err.println("Setting Foreground color");
	      setForeground(newColor);
	      break;
	    // The 'l' target sets the border color on all sides (index 15).
	    case 'l': setBorderColor(15, newColor);
	      break;
	    default: 
	    }
	  break;
	case 'f':
	  if(nextProp.length() < 3)continue;
	  switch (nextProp.charAt(1))
	    {
	    case 'f':
	      // At least five characters so the quoted name holds one character. The name is used only
	      // when quoted at both ends, and the quotes are stripped: ff"Dialog" sets Dialog.
	      if(nextProp.length() < 5)
		continue;
	      String fname = nextProp.substring(2);
	      if( (fname.charAt(0) == '"') && (fname.charAt(fname.length()-1) == '"') )
		setFontName(fname.substring(1,fname.length()-1));
	      break;
	    case 's':
	      // fs12 gives size 12. A non-integer size skips the token.
	      String fontSize = nextProp.substring(2);
	      Integer fs = null;
	      try
		{
		  fs = new Integer(fontSize);
		}catch (NumberFormatException nfe){continue;}
	      setFontSize(fs);
	      break;
	    default:
	    }
	  break;
	case 'h':
	  // ha0, ha1 and ha2 map to 2, 0 and 4. Any other ha token changes nothing.
	  if(nextProp.equals("ha0"))
	    setHorizontalAlignment(2); 
	  if(nextProp.equals("ha1"))
	    setHorizontalAlignment(0);
	  if(nextProp.equals("ha2"))
	    setHorizontalAlignment(4);
	  break;
	case 'i':
	  if( nextProp.equals("i") || nextProp.equals("i1"))
	    setFontItalic(true);
	    else if (nextProp.equals ("i0"))
	      setFontItalic(false);
	  break;
	case 'l':
	  // Seven is the shortest form, "ls(" + "s,w" + ")", as in ls(2,1).
	  if((nextProp.length() < 7) /*Minimum length*/ || (nextProp.charAt(1) != 's')
	              || (nextProp.charAt(2) != '(') || (nextProp.charAt(nextProp.length() -1) != ')'))
	                  continue;
	  processLineStyle(nextProp.substring(3,nextProp.length()-1));
	  break;
	case 'u':
	  if (nextProp.equals("u") || nextProp.equals("u1"))
	    setUnderline(true); 
	  else if (nextProp.equals("u0"))
	    setUnderline(false);
	  break;
	case 'v':
	  // va0, va1 and va2 map to 1, 0 and 3.
	  if(nextProp.equals("va0"))
	    setVerticalAlignment(1); 
	  if(nextProp.equals("va1"))
	    setVerticalAlignment(0);
	  if(nextProp.equals("va2"))
	    setVerticalAlignment(3);
	  break;
	default: 
	  break;
	}           

      
    }
     m_bUseCallback = false;
  }
  
  public void clearUsedBits()
  {
    m_propertyUsedFlags = new java.util.BitSet(NumberOfPropertyBits);
  }

  /**
   * Set the view style callback to be used when
   * invoking the callback methods
   *
   * @param callback Instance of a ViewStyleCallback
   */
  public void setViewStyleCallback(ViewStyleCallback callback) 
  {
    m_vsCallback = callback;
  }

  /**
   * Get the view style callback to be used when
   * invoking the callback methods
   *
   * @return Instance of a ViewStyleCallback
   */
  public ViewStyleCallback getViewStyleCallback()
  {
    return m_vsCallback;
  }

  /**
   * Sets the ErrorHandler.  This will override any ErrorHandler
   * on the view which will be used if there is a problem
   * parsing or validating the XML.
   * 
   * @param errorHandler the error handler to use
   * @see #getErrorHandler
   */
  public void setErrorHandler(oracle.dss.util.ErrorHandler errorHandler)
  {
    m_eh = errorHandler;
  }

  /**
   * Gets the ErrorHandler, or null if one has not been set.
   * 
   * @return the error handler associated with this ViewStyle
   * @see #setErrorHandler
   */
  public oracle.dss.util.ErrorHandler getErrorHandler()
  {
    return m_eh;
  }
  
  /**
   * Returns the ErrorHandler.  This will either be the ErrorHandler
   * specifically set on this ViewStyle or the view's ErrorHandler.
   * 
   * @return the error handler associated with this ViewStyle
   */
  private oracle.dss.util.ErrorHandler _getErrorHandler()
  {
    // A handler set on this style takes precedence over the view's. Returns null when neither
    // exists.
    if (m_eh != null)
      return m_eh;
	
    if (m_view != null && m_view.getErrorHandler()!= null)
      return m_view.getErrorHandler();

    return null;
  }

  /**
   * Takes "style,side", e.g. "2,1". Both fields must be integers, style in 0..6 and side in 1..5;
   * otherwise no border style changes.
   */
  private void processLineStyle(String s)
  {
    if(DEBUG)System.err.println("pls: string is " + s);
    if(s == null)
      return;
    if (s.length() < 3)
      return;
    java.util.StringTokenizer pls = new java.util.StringTokenizer(s, ",", false);
    Integer style;
    Integer bWhich; 
    try
      {
	style = new Integer(pls.nextToken());
	bWhich = new Integer(pls.nextToken());
      }catch(java.util.NoSuchElementException nsee)
	{
	  if(DEBUG)System.err.println("pls: No such element exception");
	  return;
	}
      catch (NumberFormatException nfe) 
	{
	  if(DEBUG)System.err.println("pls: Number format exception");
	  return;
	}
    if( (bWhich.intValue() < 1 ) || (bWhich.intValue() > 5))
      return;
    else if( (style.intValue() < 0 ) || (style.intValue() > 6))
      return;    
    // Line index 1 = all sides, 2 = top, 3 = bottom, 4 = left, 5 = right
    switch (bWhich.intValue())
      {
      case 1:
	    setBorderStyle(15, style.intValue());   
	    break;  
      case 2:
	setBorderStyle(1, style.intValue());
	break;
      case 3:
	setBorderStyle(4, style.intValue());
	break;
      case 4:
	setBorderStyle(2, style.intValue());
	break;
      case 5:
	setBorderStyle(8, style.intValue());
      default: 
      }
  }

  /**
   * Parses "(r,g,b)" into a Vector of three Integers, or returns null when the parentheses, a
   * number or a range check fail.
   */
  private java.util.Vector RGBColor(String s)
  {
    if (DEBUG)
      System.err.println("RGBColor, String is : " + s);
    if(s == null)
      return null;
    if (s.length() < 3)
      return null;
    if( (s.charAt(0) != '(') || (s.charAt(s.length()-1) != ')'))
      return null;
   
    String rgbSub = s.substring(1,s.length() -1);
   
    if (DEBUG)
      System.err.println("RGB: About to tokenize " + rgbSub);
    // Delimiters come back as tokens so an empty component can be told from a missing one:
    // "(1,,3)" gives the tokens "1", ",", ",", "3" and parses to 1, 0, 3.
    java.util.StringTokenizer rgb = new java.util.StringTokenizer(rgbSub, ",", true);
    String token = null;
    Integer r = null, g = null, b = null;

    // Missing components default to 0
    if (rgb.hasMoreTokens())
       {
	   try{
	       token = rgb.nextToken();
	       if (token.equals(","))
	           r = new Integer(0);
	       else {
	           r = new Integer(token);
		   if ( (rgb.hasMoreTokens()) && (!rgb.nextToken().equals(",") ) )
		       throw new java.util.NoSuchElementException();
	       }
	   }catch(java.util.NoSuchElementException nfe)
	       {return null; }
	   catch(NumberFormatException nsee)
	       { return null;}
	   if (rgb.hasMoreTokens())
	       {
		   try{
		       token = rgb.nextToken();
		       if (token.equals(","))
		           g = new Integer(0);
		       else {
		           g = new Integer(token);
			   if ( (rgb.hasMoreTokens()) && (!rgb.nextToken().equals(","))  )
			       throw new java.util.NoSuchElementException();
		       }
		   }catch(java.util.NoSuchElementException nfe)
		       {return null; }
		   catch(NumberFormatException nsee)
		       { return null;}
		   if (rgb.hasMoreTokens())
		       {
			   try{
			       token = rgb.nextToken();
			       if (token.equals(","))
			           b = new Integer(0);
			       else {
			           b = new Integer(token);
			       }
			   }catch(java.util.NoSuchElementException nfe)
			       {return null; }
			   catch(NumberFormatException nsee)
			       { return null;}
		       }
		   else
		       b = new Integer(0);
	       }
	   else g = b = new Integer(0);
       }
     else {
      if (DEBUG) 
	System.err.println("RGB: ERROR - NO R, G, or B");
      return null;
     }

    if(DEBUG)System.err.println("RGB Checking to make sure we have non null Integers");
    if( (r == null) ||( g == null) || ( b == null))
      return null;
    if(DEBUG)System.err.println("RGB: making sure they are valid");
    // Each component must lie in 0..255, the range the Color(int, int, int) constructor accepts,
    // so the caller can build the Color without an exception.
    if( (r.intValue() < 0 ) || (r.intValue() > 255 ) )
      return null;
    if( (g.intValue() < 0 ) || (g.intValue() > 255 ) )
      return null;
    if( (b.intValue() < 0 ) || (b.intValue() > 255 ) )
      return null;
    if(DEBUG)System.err.println("RGB putting them in a vecotr and returning");
    java.util.Vector rgbu = new java.util.Vector();
    rgbu.addElement((Object)r);
    rgbu.addElement((Object)g);
    rgbu.addElement((Object)b);
    return rgbu;
  }
   

    /**
     * Returns clone() cast to Appearance.
     */
    public Appearance copy() 
    {
        return (Appearance) clone();
    }
 
    //Uses Appearance.setBorderPainter. See that class for more info.
    protected void setBorder()
    {
        //The boolean parameter indicates if we should set each border separately.
        //Side indices: 1 = top, 2 = left, 4 = bottom, 8 = right, 15 = all.
        CellBorderPainter painter;
	// When all four sides share width and color, one painter built from the all-sides values
	// (index 15) is enough and the flag is false. Border styles are passed per side in both
	// branches.
	if(getBorderWidth(2) == getBorderWidth(1) &&
	   getBorderWidth(2) == getBorderWidth(8) &&
	   getBorderWidth(2) == getBorderWidth(4) && 
	   getBorderColor(2).equals(getBorderColor(1)) &&
	   getBorderColor(2).equals(getBorderColor(8)) &&
	   getBorderColor(2).equals(getBorderColor(4)))
               painter = CellBorderPainter.getPainter(getBorderColor(15),
						      getBorderWidth(15),   
						      getBorderStyle(1),
						      getBorderStyle(2),
						      getBorderStyle(4),
						      getBorderStyle(8),
						      false);
	else 
	  {
	    painter = CellBorderPainter.getPainter(getBorderColor(15),
						   getBorderWidth(15),   
						   getBorderStyle(1),
						   getBorderStyle(2),
						   getBorderStyle(4),
						   getBorderStyle(8),
						   true);
	    // Per-side widths and colors override the all-sides values given to getPainter.
	    painter.setBorderTopLineWidth(getBorderWidth(1));
	    painter.setBorderLeftLineWidth(getBorderWidth(2));
	    painter.setBorderBottomLineWidth(getBorderWidth(4));
	    painter.setBorderRightLineWidth(getBorderWidth(8));
	    painter.setBorderTopColor(getBorderColor(1));
	    painter.setBorderLeftColor(getBorderColor(2));
	    painter.setBorderBottomColor(getBorderColor(4));
	    painter.setBorderRightColor(getBorderColor(8));
	    painter.setBorderSeparateSetting(true);
	  }

        setBorderPainter(painter);
    }
    
    /**
     * Returns a copy with the given font scaled by the view's zoom factor and applied as both the
     * normal and the selected font, with all border widths scaled too. Without a view the copy is
     * returned unscaled.
     */
    public oracle.dss.dataView.managers.ViewStyle scaleStyle (java.awt.Font f)
    {         
	// The copy is scaled, not this style, so this one keeps unscaled values for later zoom
	// changes.
	ViewStyle vs = (ViewStyle)copy();
	   
	//Scale the copy only when attached to a view.
	if ( (m_view != null) )
	{
	    // Callback is off while the copy is changed and turned back on afterwards.
	    vs.m_bUseCallback = false;
	    int iFactor = m_view.getZoomFactor();

	    java.awt.Font font = m_view.scaleFont(f,iFactor);  
	     vs.setFont(font);
	     // Widths are read from this style, which equal the copy's at this point.
	     vs.m_borderWidth = oracle.dss.dataView.DataviewUtils.scaleByZoom(m_borderWidth,iFactor);
	     vs.m_borderTopWidth = oracle.dss.dataView.DataviewUtils.scaleByZoom(m_borderTopWidth,iFactor);
	     vs.m_borderBottomWidth = oracle.dss.dataView.DataviewUtils.scaleByZoom(m_borderBottomWidth,iFactor);
	     vs.m_borderLeftWidth = oracle.dss.dataView.DataviewUtils.scaleByZoom(m_borderLeftWidth,iFactor);
	     vs.m_borderRightWidth = oracle.dss.dataView.DataviewUtils.scaleByZoom(m_borderRightWidth,iFactor);
	     vs.setSelectFont(font);
	     vs.m_bUseCallback = true; 
	}  
	return vs;
    }

    /**
     * Gets the default ViewStyle background color.
     * @return the default ViewStyle background color.
     */
    public static java.awt.Color getDefaultBackground()
    {
	// Read once from UIManager and cached in a static shared by all instances, so later
	// look-and-feel changes are not seen. White is used when the key has no color.
	if(defaultBackground == null)
	    {
		defaultBackground = javax.swing.UIManager.getColor(oracle.bali.ewt.LookAndFeel.CONTROL);
		if(defaultBackground == null)
		    defaultBackground = java.awt.Color.white;
	    }
	return defaultBackground;
    }

    /**
     * Gets the default ViewStyle foreground color.
     * @return the default ViewStyle foreground color.
     */
    public static java.awt.Color getDefaultForeground()
    {
	// Same caching as the background. Black when the key has no color.
	if(defaultForeground == null)
	    {
		defaultForeground = javax.swing.UIManager.getColor(oracle.bali.ewt.LookAndFeel.CONTROL_TEXT);
		if(defaultForeground == null)
		    defaultForeground = java.awt.Color.black;
	    }
	return defaultForeground;
    }

    /**
     * Gets the default selected background color.
     * @return the default ViewStyle selected background color.
     */
    public static java.awt.Color getDefaultSelectBackground()
    {
	// Same caching. Blue when the key has no color.
	if(defaultSelectBackground == null)
	    {
		defaultSelectBackground = javax.swing.UIManager.getColor(oracle.bali.ewt.LookAndFeel.TEXT_HIGHLIGHT);
		if(defaultSelectBackground == null)
		    defaultSelectBackground = java.awt.Color.blue;
	    }
	return defaultSelectBackground;
    }

    /**
     * Gets the default selected foreground color.
     * @return the default ViewStyle selected foreground color.
     */
    public static java.awt.Color getDefaultSelectForeground()
    {
	// Same caching. White when the key has no color.
	if(defaultSelectForeground == null)
	    {
		defaultSelectForeground = javax.swing.UIManager.getColor(oracle.bali.ewt.LookAndFeel.TEXT_HIGHLIGHT_TEXT);
		if(defaultSelectForeground == null)
		    defaultSelectForeground = java.awt.Color.white;
	    }
	return defaultSelectForeground;
    }

    /**
     * Gets the default ViewStyle Font.
     * @return the default ViewStyle Font.
     */
    public static java.awt.Font getDefaultFont()
    {
	return defaultFont;
    }

    /**
     * Gets a bit set containing the style that may be different.
     * @param start The start style
     * @return the bit set
     */
    public static java.util.BitSet createDifferencesBitSet(int start)
    {
	java.util.BitSet bits = new java.util.BitSet(38);
	// Only indices 0..37 are set. Start values such as -1 or 38 give an empty set.
	if(start > -1 && start < 38)
	    bits.set(start);
	return bits;
    }

    /**
     * Gets a bit set containing the style that may be different.
     * @param one the first ViewStyle
     * @param two the second ViewStyle
     * @return the bit set
     */
    public static java.util.BitSet createDifferencesBitSet(oracle.dss.dataView.managers.ViewStyle one,
					  oracle.dss.dataView.managers.ViewStyle two)
    {
	// One bit per property where one and two differ, with a null value on either side handled.
	// Border colors use bits 21..24 and widths 25..28 for sides 1, 2, 4, 8. Border styles use bits
	// 5, 3, 1, 4 for top, left, bottom, right. Bits 2 and 6 are never set here.
	java.util.BitSet diff = new java.util.BitSet(38);

	// Bit 0
	if((one.getBackground() != null &&
	    !one.getBackground().equals(two.getBackground())) ||
	   (one.getBackground() == null &&
	    two.getBackground() != null))
	    {
		diff.set(0);
	    }

	// Bit 21
	if((one.getBorderColor(1) != null &&
	    !one.getBorderColor(1).equals(two.getBorderColor(1))) ||
	   (one.getBorderColor(1) == null &&
	    two.getBorderColor(1) != null))
	    {
		diff.set(21);
	    }
	
	// Bit 22
	if((one.getBorderColor(2) != null &&
	    !one.getBorderColor(2).equals(two.getBorderColor(2))) ||
	   (one.getBorderColor(2) == null &&
	    two.getBorderColor(2) != null))
	    {		
		diff.set(22);		
	    }

	// Bit 23
	if((one.getBorderColor(4) != null &&
	    !one.getBorderColor(4).equals(two.getBorderColor(4))) ||
	   (one.getBorderColor(4) == null &&
	    two.getBorderColor(4) != null))
	    {		
		diff.set(23);		
	    }

	// Bit 24
	if((one.getBorderColor(8) != null &&
	    !one.getBorderColor(8).equals(two.getBorderColor(8))) ||
	   (one.getBorderColor(8) == null &&
	    two.getBorderColor(8) != null))
	    {		
		diff.set(24);		
	    }

	// Bit 25
	if(one.getBorderWidth(1) != two.getBorderWidth(1))
	    {
		diff.set(25);
	    }
	
	// Bit 26
	if(one.getBorderWidth(2) != two.getBorderWidth(2))
	    {
		diff.set(26);
	    }

	// Bit 27
	if(one.getBorderWidth(4) != two.getBorderWidth(4))
	    {
		diff.set(27);
	    }

	// Bit 28
	if(one.getBorderWidth(8) != two.getBorderWidth(8))
	    {
		diff.set(28);
	    }
	
	// Bit 5
	if(one.getBorderStyle(1) != two.getBorderStyle(1))
	    {
		diff.set(5);
	    }
	
        // Bit 3
	if(one.getBorderStyle(2) != two.getBorderStyle(2))
	    {
		diff.set(3);
	    }
	
        // Bit 1
	if(one.getBorderStyle(4) != two.getBorderStyle(4))
	    {
		diff.set(1);
	    }
	
        // Bit 4
	if(one.getBorderStyle(8) != two.getBorderStyle(8))
	    {
		diff.set(4);
	    }
	
        // Bit 7
	if(one.isDoubleUnderline() != two.isDoubleUnderline())
	    {
		diff.set(7);
	    }

        // Bit 8
	if((one.getFont() != null &&
	    !one.getFont().equals(two.getFont())) ||
	   (one.getFont() == null &&
	    two.getFont() != null))
	    {
		diff.set(8);
	    }

        // Bit 9
	if(one.isFontBold() != two.isFontBold())
	    {
		diff.set(9);
	    }

        // Bit 10
	if(one.isFontItalic() != two.isFontItalic())
	    {
		diff.set(10);
	    }

        // Bit 11
	if((one.getFontName() != null &&
	    !one.getFontName().equals(two.getFontName())) ||
	   (one.getFontName() == null &&
	    two.getFontName() != null))
	    {
		diff.set(11);
	    }
	
        // Bit 12
	if(one.getFontSize() != two.getFontSize())
	    {
		diff.set(12);
	    }

        // Bit 13
	if((one.getForeground() != null &&
	    !one.getForeground().equals(two.getForeground())) ||
	   (one.getForeground() == null &&
	    two.getForeground() != null))
	    {
		diff.set(13);
	    }
	
        // Bit 14
	if(one.getHorizontalAlignment() != two.getHorizontalAlignment())
	    {
		diff.set(14);
	    }
	
        // Bit 15
	if(one.isStrikeThrough() != two.isStrikeThrough())
	    {
		diff.set(15);
	    }
	
        // Bit 16
	if(one.isUnderline() != two.isUnderline())
	    {
		diff.set(16);
	    }
	
        // Bit 17
	if(one.getVerticalAlignment() != two.getVerticalAlignment())
	    {
		diff.set(17);
	    }
	
        // Bit 18
	if(one.isWordWrapEnabled() != two.isWordWrapEnabled())
	    {
		diff.set(18);
	    }
	
        // Bit 19
	if((one.getSelectBackground() != null &&
	    !one.getSelectBackground().equals(two.getSelectBackground())) ||
	   (one.getSelectBackground() == null &&
	    two.getSelectBackground() != null))
	    {
		diff.set(19);
	    }

        // Bit 20
	if((one.getSelectForeground() != null &&
	    !one.getSelectForeground().equals(two.getSelectForeground())) ||
	   (one.getSelectForeground() == null &&
	    two.getSelectForeground() != null))
	    {
		diff.set(20);
	    }

	// Bit 29
	if(one.getGraphicImageIndex() != two.getGraphicImageIndex())
	    {
		diff.set(29);
	    }

    
	// Bit 30
	if((one.getGraphicImageTooltip() != null &&
	    !one.getGraphicImageTooltip().equals(two.getGraphicImageTooltip())) ||
	   (one.getGraphicImageTooltip() == null &&
	    two.getGraphicImageTooltip() != null))
	    {
		diff.set(30);
	    }

	// Bit 31
	if(one.getCellEditStyle() != two.getCellEditStyle())
	    {
		diff.set(31);
	    }

	// Bit 32
	if((one.getEditBackground() != null &&			
	    !one.getEditBackground().equals(two.getEditBackground())) ||
	   (one.getEditBackground() == null &&
	    two.getEditBackground() != null))
	    {
		diff.set(32);
	    }

	// Bit 33
	if((one.getEditForeground() != null &&
	    !one.getEditForeground().equals(two.getEditForeground())) ||
	   (one.getEditForeground() == null &&
	    two.getEditForeground() != null))
	    {
		diff.set(33);
	    }

	// Bit 34
	if((one.getGraphicBarColor() != null &&
	    !one.getGraphicBarColor().equals(two.getGraphicBarColor())) ||
	   (one.getGraphicBarColor() == null &&
	    two.getGraphicBarColor() != null))
	    {
		diff.set(34);
	    }

	// Bit 35
	if(one.isGraphicBarVisible() != two.isGraphicBarVisible())
	    {
		diff.set(35);
	    }

    // Bit 36
	if(one.isHPageBreak() != two.isHPageBreak())
	    {
		diff.set(36);
	    }

    // Bit 37
	if(one.isVPageBreak() != two.isVPageBreak())
	    {
		diff.set(37);
	    }
	
	return diff;
    }
}
