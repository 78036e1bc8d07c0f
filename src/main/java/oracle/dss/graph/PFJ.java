package oracle.dss.graph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Dictionary;
import java.util.Hashtable;

import oracle.dss.dataView.ViewComponent;

import tdg.Perspective;
import tdg.PerspectiveBase;
import tdg.draw.IdentObj;

/*
 * Generic charting class. This class is used by other modules of the graph to manipulate the
 * charting library.  All other graph classes will communicate via this class. The PFJ class
 * extends tdg.Perspective & by doing so is a Java Bean component. See tdg.Perspective for more info.
 * 
 */

public class PFJ extends Perspective implements ViewComponent
{
    public PFJ()
    {
        // Also called from calc() before super.calc() so the riser width reflects the current
        // frame and the max bar width.
        super(null, null, false);
	}
	
    /**
     * Calc.
     */
    protected void calc()
	{
	    int riserWidth = calcRiserWidth();
        ((PerspectiveBase)this).setRiserWidth(riserWidth);
        
        // Call the super
        super.calc();
    }
	
	/**
	 * Clean up.
	 */
	protected void cleanUp()
	{
        askForRelease();
	}

    /**
     * get the View component ID
     * @return view component ID
     */
	public int getID()
	{
        return 9;
	}

    /**
     * get the View component name
     * @return view component name
     */
    public String getComponentName()
    {
		return "Graph";
    }
    
    /**
     * Return the Dataview Bean Info.
     * @return the beaninfo for this Perspective.
     */
    public java.beans.BeanInfo getBeanInfo()
    {
        return null;
    }
	
	/**
	 * Paint.
	 * 
	 * @param g the g
	 */	
	public void paint(Graphics g)
	{
		// In print or preview mode the cached offscreen image is drawn instead of rendering live;
		// nothing is drawn if the image could not be created.
		if (!m_printOrPreviewMode) {
			// If this is set we need to paint a message to the screen instead
			// of the chart.
			if (m_lazyDataFetchMessage != null) {
				paintLazyDataFetchMessage(g);
			} else {
				super.paint(g);
			}
		} else {
			if (m_offscreenImage != null) {
				g.drawImage(m_offscreenImage, 0, 0, null);
			}
		}
	}
	
	/**
	 * Sets whether the offscreen image used in print preview is created and painted;
	 * only done on demand so as to save overhead.
     * see printing.
     * 
	 * @param b true if a print preview version of the display surfaces must be created.
	 */
	protected void setPrintOrPreviewMode(boolean b)
	{
		Graphics offscreenGraphics = null;
		
		if (b)
		{
			// Get hold of the Size of this instance.
			Dimension d = this.getSize();
			
			// Create an offscreen image the size of this GraphView if there is none yet.
			if (m_offscreenImage == null)
				m_offscreenImage = this.createImage(d.width, d.height);
			// createImage can return null, for example when the component is not displayable, so
			// painting is skipped in that case.
			if (m_offscreenImage != null) {
				offscreenGraphics = m_offscreenImage.getGraphics();
				offscreenGraphics.setClip(0, 0, d.width, d.height);
				// Render the surfaces!
				paint(offscreenGraphics);
			}
			
			// Update the indicator for print preview
			m_printOrPreviewMode = b;
		} else {
			m_printOrPreviewMode = b;
			// Save times and memory!
			if (offscreenGraphics != null)
				offscreenGraphics.dispose();
			// Dropping the image forces a fresh snapshot the next time preview mode is entered.
			m_offscreenImage = null;
		}
	}
	
	/**
	 * Paint the lazy data fetch message.
	 */
	protected void paintLazyDataFetchMessage(Graphics g)
	{
		Dimension size = getSize();
		g.clearRect(0, 0, size.width, size.height);
		
		Color prevColor = g.getColor();
		Font prevFont = g.getFont();
		
		// Compute the font.
		Font font = null;
		final String fontName = "Dialog"; // portable name
		final int fontStyle = Font.PLAIN;
		final int fontSize = 10; // 10 points
		if (prevFont != null)
		{
			// The current font family and style are kept; only the size is forced to 10.
			font = new Font(prevFont.getName(), prevFont.getStyle(), fontSize);
		} else
		{
			font = new Font(fontName, fontStyle, fontSize);
		}
		g.setColor(Color.black);
		g.setFont(font);
		
		FontMetrics fm = g.getFontMetrics(font);
		int lineheight = fm.getHeight();
		// Center horizontally
		int wordwidth = 0;
		int fromIndex = 0;
		int breakIndex = 0;
		int spaceIndex = 0;
		wordwidth = fm.stringWidth(m_lazyDataFetchMessage);
		int center = (int)(size.width / 2.0);
		int halfWord = (int)(wordwidth / 2.0);
		int startPosition = center - halfWord;
		// The message is clamped to start at least one max-advance from the left edge when it is
		// wider than the component.
		if (startPosition < fm.getMaxAdvance())  // punt
		{
			startPosition = fm.getMaxAdvance();
		}
		// Center vertically
		center = (int)(size.height / 2.0);
		halfWord = (int)(lineheight / 2.0);
		// Baseline of a vertically centred line, clamped below so the text is never cut off at the
		// top.
		int line = center - halfWord + fm.getAscent() + fm.getLeading();
		if (line < (fm.getAscent() + fm.getLeading()))  // punt
		{
			line = fm.getAscent() + fm.getLeading();
		}
		// Draw it baby!
		g.drawString(m_lazyDataFetchMessage, startPosition, line);
		// Reset the context of the graphics object.
		g.setFont(prevFont);
		g.setColor(prevColor);
	}
	
	/**
	 * Sets the message to be painted to the screen instead of the chart.
	 * 
	 * @param s the new lazy data fetch message
	 */
	protected void setLazyDataFetchMessage(String s)
	{
		m_lazyDataFetchMessage = s;
	}
	
	/**
	 * Sets the max bar width.
	 * 
	 * @param width the new max bar width
	 */
	protected void setMaxBarWidth(int width)
	{
		m_maxBarWidth = width;
	}
	
	/**
	 * Calc riser width.
	 * 
	 * @return the int
	 */
	protected int calcRiserWidth()
	{
		int groupWidth = 75;
		// A value of -1 means no maximum bar width, so the fixed 75% is used.
		if (m_maxBarWidth == -1)
			return groupWidth;

		int numGroups = getNumGroups();
		if (numGroups <1)
			return groupWidth;

		int nBarsPerGroup = _getBarCountPerGroup();
		if (nBarsPerGroup <1)
			return groupWidth;

		// Width available to one bar, in the frame's units. For example, a frame 600 wide with 4
		// groups and 3 bars per group gives 600 / 4 / 3 = 50.
		groupWidth = ((PerspectiveBase)this).getRect(((PerspectiveBase)this).getFrame()).width / numGroups / nBarsPerGroup;

		// A slot narrower than 1 pixel would make the division by groupWidth below divide by zero.
		if (groupWidth < 1)
			return 75;
		
		// The maximum bar width expressed as a percentage of the per-bar slot. For example,
		// m_maxBarWidth 20 with a slot of 50 gives floor(100 * 20 / 50) = 40, so risers are 40%.
		// The value is clamped to 1..100 and then capped at 75.
		int adjust = (int)Math.floor(100.0 * ((double)m_maxBarWidth / groupWidth));
		if (adjust > 100)
			adjust = 100;
		else if (adjust < 1)
			adjust = 1;
		// The riser width never exceeds the default of 75%.
		if (adjust < 75)
			return adjust;
		
		return 75;
	} 
	
	/**
	 * Checks if is calculated.
	 * 
	 * @return true, if is calculated
	 */
	protected boolean isCalculated()
	{
		return getChartState() > 0;
	}
	
    private int _getBarCountPerGroup()
	{
		int numBars = 0;
		// Graph types not listed count as zero bars, so calcRiserWidth falls back to 75% for them.
		switch(getGraphType()) {
		case 0:
		case 1:
		case 2:
		case 4:
		case 5:
			numBars = 0;
			break;

		case 17:
		case 19:
		case 21:
		case 24:
		case 26:
		case 28:
			numBars = _getClusteredBarCountPerGroup(true);
			break;

		case 18:
		case 23:
		case 25:
		case 30:
			numBars = _getStackedBarCountPerGroup(true, false, false);
			break;

		case 20:
		case 27:
			numBars = _getStackedBarCountPerGroup(true, true, false);
			break;

		case 22:
		case 29:
			numBars = _getStackedBarCountPerGroup(true, true, true);
			break;

		case 31:
		case 33:
		case 36:
		case 38:
		case 41:
		case 43:
		case 45:
		case 48:
		case 50:
		case 52:
			numBars = _getClusteredBarCountPerGroup(false);
			break;

		case 32:
		case 35:
		case 37:
		case 40:
		case 42:
		case 47:
		case 49:
		case 54:
			numBars = _getStackedBarCountPerGroup(false, false, false);
			break;

		case 34:
		case 39:
		case 46:
		case 53:
			numBars = _getStackedBarCountPerGroup(false, true, true);
			break;

		case 44:
		case 51:
			numBars = _getStackedBarCountPerGroup(false, true, false);
			break;

		case 70:
		case 71:
		case 72:
		case 73:
		case 76:
		case 79:
		case 82:
		case 83:
		case 84:
		case 88:
			numBars = 1;
			break;

		case 74:
		case 77:
		case 80:
			numBars = 1;
			break;

		case 75:
		case 78:
		case 81:
			numBars = 1;
			break;

		case 93:
		case 94:
			numBars = 0;
			break;

		default:
			numBars = 0;
		}
		return numBars;
	}

	/**
	 * Gets the _clustered bar count per group.
	 * 
	 * @param bIncludeBars the b include bars
	 * 
	 * @return the _clustered bar count per group
	 */
	private int _getClusteredBarCountPerGroup(boolean bIncludeBars)
	{
		int numBars = 0;
		boolean includeLines = true;
		if (_isEverySeriesShown())
		{
			includeLines = true;
		} else
		{
			includeLines = false;
		}
		int mSeries = 0;
		int mLastSeries = 0;
		// When some series are scrolled out of view, counting starts at the scroll offset so only
		// the visible window is measured.
		if (includeLines)
		{
			mSeries = 0;
			mLastSeries = getNumSeries()-1;
		} else
		{
			mSeries = ((PerspectiveBase)this).getScrollOffsetSeries();
			mLastSeries = mSeries + getNumSeries() - 1;
		}
		for (int series=mSeries;series<=mLastSeries;series++) 
		{
			int type = ((PerspectiveBase)this).getSeriesType(series);
			// A type 1 series is always counted. A type 0 series is counted only when bIncludeBars
			// is set.
			if ((bIncludeBars && (type == 0)) || ((type == 1)))
			{
				numBars++;
			}
		}
		
		return numBars;
	}
	
	/**
	 * _get stacked bar count per group.
	 * 
	 * @param bIncludeBars the b include bars
	 * @param bNeedDisplayedSeries the b need displayed series
	 * @param bPercent the b percent
	 * 
	 * @return the int
	 */
	private int _getStackedBarCountPerGroup(boolean bIncludeBars, boolean bNeedDisplayedSeries, boolean bPercent)
	{
		int numBars = 0;
		boolean includeLines = true;
		if (_isEverySeriesShown())
		{
			includeLines = true;
		} else
		{
			includeLines = false;
		}
		int mSeries = 0;
		int mLastSeries = 0;
		if (includeLines) 
		{
			mSeries = 0;
			mLastSeries = getNumSeries() - 1;
		} else
		{
			mSeries = ((PerspectiveBase)this).getScrollOffsetSeries();
			mLastSeries = mSeries + getNumSeries() - 1;
		}
		// Without axis separation, or for percent stacking, every matching series shares one
		// stack, so the count is at most 1.
		if (!bNeedDisplayedSeries || bPercent) { // Any one matching series?
			numBars = 0;
			for (int series=mSeries;series<=mLastSeries;series++) 
			{
				int type = ((PerspectiveBase)this).getSeriesType(series);
				if (((bIncludeBars) && (type == 0)) || (type == 1))
				{
					numBars = 1;
					break;
				}
			}
		} else
		{
			// This one's concerned with what kind of axis each displayed
			// bar lies on.
			boolean left = false;
			boolean right = false;
			// Spin thru the displayed series looking for bars on each axis
			for (int series = mSeries; series <= mLastSeries; series++) 
			{
				int type = ((PerspectiveBase)this).getSeriesType(series);
				if (((bIncludeBars) && (type == 0)) || (type == 1))
				{
					// Bars stack separately per axis: assignment 1 is counted as right and
					// anything else as left, giving 2 stacks when both sides are used.
					if (((PerspectiveBase)this).getAxisAssignment(series) == 1)
					{
						right = true;
					} else
					{
						left = true;
					}
				}
			}
			if (left && right)
			{
				numBars = 2;
			} else if (!(left || right))
			{
				numBars = 0;
			} else
			{
				numBars = 1;
			}
		}

		return numBars;
	}

	/**
	 * Checks if is every series shown.
	 * 
	 * @return true, if is every series shown
	 */
	private boolean _isEverySeriesShown()
	{
		boolean everySeries = true;
		// A viewable-series count of 0 is treated the same as showing every series.
		if (((PerspectiveBase)this).getViewableSeries() == 0 || ((PerspectiveBase)this).getViewableSeries() >= getNumTotalSeries())
		{
			everySeries =  true;
		} else
		{
			everySeries = false;
		}
		return everySeries;
	}
    
    public void setFontName(IdentObj io, String name)
    {
        super.setFontName(io, name);

        // Records which IdentObjs had font properties set explicitly while recording is on. The
        // maps are created lazily, and restoreDefaults clears them.
        if (m_fRecordUseBits)
        {
            if (m_FontNameUseBits == null)
            {
                m_FontNameUseBits = new Hashtable();
            }
    
            m_FontNameUseBits.put(io, Boolean.TRUE);
        }
    }

    public void setFontSize(IdentObj io, int size)
    {
        super.setFontSize(io, size);

        if (m_fRecordUseBits)
        {
            if (m_FontSizeUseBits == null)
            {
                m_FontSizeUseBits = new Hashtable();
            }
    
            m_FontSizeUseBits.put(io, Boolean.TRUE);
        }
    }
    
    public void setFontStyle(IdentObj io, int style)
    {
        super.setFontStyle(io, style);

        if (m_fRecordUseBits)
        {
            if (m_FontStyleUseBits == null)
            {
                m_FontStyleUseBits = new Hashtable();
            }
    
            m_FontStyleUseBits.put(io, Boolean.TRUE);
        }
    }
    
    public void setTextAntialiasing(boolean bAntialiasing)
    {
        super.setTextAntialiasing(bAntialiasing);

        if (m_fRecordUseBits)
        {
            m_fTextAntialiasingUsed = true;
        }
    }
    
    public void restoreDefaults()
    {
        super.restoreDefaults();

        m_FontNameUseBits =  null;
        m_FontStyleUseBits =  null;
        m_FontSizeUseBits =  null;
        m_fTextAntialiasingUsed =  false;
    }

    public void setRecordUseBits(boolean record)
    {
       m_fRecordUseBits = record;
    }

    public boolean getRecordUseBits()
    {
       return m_fRecordUseBits;
    }
    
    public boolean isFontNameUsed(IdentObj io)
    {
        boolean used = false;

        if (m_FontNameUseBits != null)
            used = m_FontNameUseBits.get(io) != null;

        return used;
    }

    public boolean isFontSizeUsed(IdentObj io)
    {
        boolean used = false;

        if (m_FontSizeUseBits != null)
            used = m_FontSizeUseBits.get(io) != null;

        return used;
    }

    public boolean isFontStyleUsed(IdentObj io)
    {
        boolean used = false;

        if (m_FontStyleUseBits != null)
            used = m_FontStyleUseBits.get(io) != null;

        return used;
    }

    public boolean isTextAntialiasingUsed()
    {
        return m_fTextAntialiasingUsed;
    }
    
    private Dictionary m_FontNameUseBits = null;
    private Dictionary m_FontStyleUseBits = null;
    private Dictionary m_FontSizeUseBits = null;
    private boolean m_fTextAntialiasingUsed = false;
    private boolean m_fRecordUseBits = true;

	protected java.awt.Image m_offscreenImage = null;
	protected boolean m_printOrPreviewMode = false;
	protected String m_lazyDataFetchMessage = null;
	protected int m_maxBarWidth = GraphDefaultValues.getMaxBarWidth();
}
