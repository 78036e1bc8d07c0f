/*
 * Builds a live preview of cell or header formatting: a one-column table of sample values, drawn
 * by a custom renderer, that follows edits made in the sibling format panels passed to the
 * constructors. tableInit stores those panels, registers this object as their
 * PropertyChangeListener, loads resource bundles, fills the sample data, captures the starting
 * border, color, font and alignment values, and builds the layout. processEvent then routes each
 * property change, by event source and property name, to a setter that changes the shared renderer
 * or the working ViewFormat, and repaints the table. The renderer reads the owner's panels and
 * formatter again at paint time, so panel state and the formatter are shared between the two
 * classes. Flags from the rules panel choose whether a setting shows the panel's current value or
 * the value captured at construction. cleanUp detaches the renderer and drops the panel
 * references.
 */
package oracle.dss.gridView.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Date;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.plaf.ColorUIResource;
import javax.swing.table.TableCellRenderer;

import oracle.dss.dataView.BorderPainter;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.util.format.BaseViewFormat;
import oracle.dss.util.gui.ViewLabel;

/**
 * Every panel given to a constructor except the rules panel is cast to JComponent when this
 * listener is added, so those panels must be Swing components for tableInit to succeed.
 */
public class SamplePanel
        extends JPanel
        implements PropertyChangeListener {
    /**
     * Current column font with its style reduced to the plain, bold and italic bits;
     * adjustRowHeight sizes rows from it and leaves the row height alone while it is null.
     */
    protected Font m_font = null;
    protected FontPanel m_fontPanel = null;
    protected FormatGeneralPanel m_generalPanel = null;
    protected HeaderFormatGeneralPanel m_headerGeneralPanel = null;
    protected NumberFormatPanel m_numberPanel = null;
    protected DatePanel m_datePanel = null;
    protected RulesPanel m_rulesPanel = null;
    /**
     * The preview table is created in tableInit and set to null by cleanUp, so no setter or
     * property event may run after cleanUp.
     */
    private sampleTable sample = null;
    /**
     * One renderer paints every row; each setter changes it and then installs it again on column 0
     * so the table paints with the new settings.
     */
    private myRenderer m_Renderer = null;

    /**
     * Title shown above the preview; setLocale reloads its text from the bundle key "SampleTitle".
     */
    private JLabel m_label;
    /**
     * Twelve column labels for the header preview; updateResourceData puts each one into the
     * bundle's "Header" pattern as argument {0}.
     */
    final private static String[] MySampleHeaderData = {
            " A",
            " B",
            " C",
            " D",
            " E",
            " F",
            " G",
            " H",
            " I",
            " J",
            " K",
            " L",};

    /**
     * Table model data: 36 rows of one column, which is three times the twelve sample entries.
     * updateResourceData overwrites every row with a java.sql.Date or a String, and the renderer
     * parses any row that is not a Date as an int.
     */
    private Object data[][] = {
            {"1234"},
            {"9012"},
            {"3456"},
            {"4567"},
            {"5678"},
            {"6789"},
            {"7890"},
            {"8901"},
            {"2345"},
            {"1234"},
            {"2345"},
            {"3456"},
            {"1234"},
            {"9012"},
            {"3456"},
            {"4567"},
            {"5678"},
            {"6789"},
            {"7890"},
            {"8901"},
            {"2345"},
            {"1234"},
            {"2345"},
            {"3456"},
            {"1234"},
            {"9012"},
            {"3456"},
            {"4567"},
            {"5678"},
            {"6789"},
            {"7890"},
            {"8901"},
            {"2345"},
            {"1234"},
            {"2345"},
            {"3456"},};

    /**
     * Working formatter used by the renderer. tableInit clones it from the number panel and then
     * from the date panel, so when both panels are present the date panel's copy is kept. Several
     * number-type changes replace it with a new ViewFormat.
     */
    private ViewFormat m_viewFormat = null;
    /**
     * rBundle supplies the title, the header pattern and the preferred panel size; rDataviewBundle
     * supplies the scale suffix strings.
     */
    private ResourceBundle rBundle = null;
    private ResourceBundle rDataviewBundle = null;

    private JPanel northPanel = new JPanel();
    private JPanel eastPanel = new JPanel();
    private JPanel westPanel = new JPanel();
    /**
     * Holds the preview table inside the outer bordered panel; cleanUp removes the table from it.
     */
    private JPanel m_tmpPanel;

    /**
     * Number type last set on m_viewFormat (0, 1 or 2). setNegativeFormat uses it to choose
     * between the number and currency negative formats, and sets neither for any other value.
     */
    private int m_numType = 0;

    /**
     * Separator taken from the number panel's group separator, or ',' when there is no number
     * panel; it is applied whenever the thousands separator is switched on.
     */
    private char m_thousandSeparator = (char) 0;
    /**
     * Character 0, applied in place of the separator whenever the thousands separator is switched
     * off.
     */
    private char m_noThousandSeparator = (char) 0;
    /**
     * These eleven flags mirror the rules panel's format elements 0 to 10. True shows the panel's
     * current value for that aspect, and false restores the value captured when the preview was
     * built.
     */
    private boolean m_backgroundRule = true;
    private boolean m_dataBarsRule = true;
    private boolean m_bordersRule = true;
    private boolean m_fontNameRule = true;
    private boolean m_fontStyleRule = true;
    private boolean m_fontSizeRule = true;
    private boolean m_fontColorRule = true;
    private boolean m_fontAlignmentRule = true;
    private boolean m_wordWrapRule = true;
    private boolean m_numberFormatRule = true;
    private boolean m_dateFormatRule = true;

    /**
     * Set when horizontal alignment code 10 was chosen, so setLocale can resolve left or right
     * again for a new reading direction.
     */
    private boolean m_leadingAlignment = false;

    /**
     * The m_init fields are snapshots taken in tableInit. The rules branch of processEvent and
     * setFontRules restore them when a rule is turned off.
     */
    private Color m_initBackground = Color.white;
    private Color m_initForegroundColor = Color.black;
    private int m_initHAlignment = 0;
    private int m_initVAlignment = 0;
    private boolean m_initIsNegRed = false;
    private String m_initDateFormat = null;
    /**
     * Last format received through a DateFormatChanged event; it stays null until such an event
     * arrives, and turning the date rule on applies whatever it holds.
     */
    private String m_newDateFormat = null;
    private int m_initLeftWidth = 0;
    private int m_initRightWidth = 0;
    private int m_initTopWidth = 0;
    private int m_initBottomWidth = 0;
    private Color m_initLeftColor = Color.black;
    private Color m_initRightColor = Color.black;
    private Color m_initTopColor = Color.black;
    private Color m_initBottomColor = Color.black;
    private Font m_initFont = null;
    private boolean m_initUnderline = false;
    private boolean m_initStrikeThrough = false;

    /**
     * Each constructor sets this before calling tableInit. Until then setLocale only updates the
     * superclass, because the bundles, label and renderer it would touch do not exist yet.
     */
    private boolean m_bSuperCalled = false;

    /**
     * Twelve numeric strings with one negative entry, so negative formatting and the red-negative
     * option show up in the preview.
     */
    private static String[] SampleNumberData = {
            "1234",
            "9012",
            "3456",
            "-4567",
            "5678",
            "6789",
            "7890",
            "8901",
            "2345",
            "1234",
            "2345",
            "3456"};

    /**
     * Twelve dates in year-month-day form; updateResourceData turns each into a java.sql.Date
     * through Date.valueOf.
     */
    private static String[] SampleDateData = {
            "2001-3-2",
            "2000-4-5",
            "1999-6-7",
            "1998-11-9",
            "2001-4-22",
            "2000-7-3",
            "2001-8-24",
            "1998-4-9",
            "2003-2-2",
            "2000-6-15",
            "2002-12-4",
            "1998-8-5",};

    /**
     * Mixes numbers and dates for previews that have both a number panel and a date panel; the
     * renderer chooses number or date formatting per cell.
     */
    private static String[] SampleNumberDateData = {
            "1234",
            "9012",
            "3456",
            "-4567",
            "2003-2-2",
            "2000-6-15",
            "2002-12-4",
            "1998-8-5",
            "5678",
            "6789",
            "7890",
            "8901",};


    /**
     * PANEL_GAP spaces the layout, CELL_HEIGHT_GAP is added to the font size to get the row
     * height, EMPTY_BORDER_GAP pads the table border and the renderer, and CELL_SIDE_GAP is the
     * renderer's horizontal inset.
     */
    private static final int PANEL_GAP = 10;
    private static final Color OUTER_GAP_COLOR = Color.white;
    private static final int CELL_HEIGHT_GAP = 10;
    private static final int EMPTY_BORDER_GAP = 2;
    private static final int CELL_SIDE_GAP = 4;
    private static final int CELL_VERTICAL_GAP = 2;

    /**
     * Preview for data cells with number formatting only; the sample rows are the numeric set.
     */
    public SamplePanel(FormatGeneralPanel fmtpane, FontPanel fontPan,
                       NumberFormatPanel fmtpanen, RulesPanel rulePan) {
        m_bSuperCalled = true;
        tableInit(fmtpane, null, fontPan, fmtpanen, null, rulePan);
    }

    /**
     * Preview for data cells with both number and date panels; the sample rows mix numbers and
     * dates, and the date panel's formatter is the one used.
     */
    public SamplePanel(FormatGeneralPanel fmtpane, FontPanel fontPan,
                       NumberFormatPanel fmtpanen, DatePanel datePanel,
                       RulesPanel rulePan) {
        m_bSuperCalled = true;
        tableInit(fmtpane, null, fontPan, fmtpanen, datePanel, rulePan);
    }

    /**
     * Preview for data cells with date formatting only; the sample rows are dates.
     */
    public SamplePanel(FormatGeneralPanel fmtpane, FontPanel fontPan,
                       DatePanel datePanel, RulesPanel rulePan) {
        m_bSuperCalled = true;
        tableInit(fmtpane, null, fontPan, null, datePanel, rulePan);
    }

    /**
     * Preview for header cells. No number or date panel is given, so m_viewFormat stays null and
     * cells show the formatted label text as it is.
     */
    public SamplePanel(HeaderFormatGeneralPanel fmtpane, FontPanel fontPan,
                       RulesPanel rulePan) {
        m_bSuperCalled = true;
        tableInit(null, fmtpane, fontPan, null, null, rulePan);
    }

    /**
     * Applies a horizontal alignment to the renderer. Code 10 is resolved into LEFT or RIGHT so
     * the renderer only ever receives a concrete Swing constant for it.
     */
    private void setColumnHAlignment(int alignType) {
        m_Renderer.setHAlignment(alignType);
        // Cleared on every call, so picking any explicit alignment stops setLocale from resolving
        // the alignment again.
        m_leadingAlignment = false;
        // 10 is the "leading" alignment, resolved from the locale's reading direction
        if (alignType == 10) {
            m_leadingAlignment = true;
            if (_isLeftHeading()) {
                m_Renderer.setHAlignment(SwingConstants.LEFT);
            } else {
                m_Renderer.setHAlignment(SwingConstants.RIGHT);
            }
        }
        // Installing the changed renderer again on column 0 makes the table use the new settings;
        // every renderer setter in this class ends this way.
        sample.getColumnModel().getColumn(0).setCellRenderer(m_Renderer);
    }

    /**
     * Returns true when text reads left to right. The locale comes from the component, then from
     * the working formatter, then from the JVM default. Only the language codes "ar", "he" and
     * "iw" count as right to left; for example a he locale returns false, and setColumnHAlignment
     * then aligns the column right.
     */
    private boolean _isLeftHeading() {
        Locale locale = null;
        // Any exception from the superclass lookup leaves locale null, so the fallbacks below
        // decide instead.
        try {
            locale = super.getLocale();
        } catch (Exception e) {
        }

        if (locale == null) {
            if (m_viewFormat != null) {
                locale = ((BaseViewFormat) m_viewFormat).getLocale();
            } else {
                locale = Locale.getDefault();
            }
        }

        if (locale == null) {
            return false;
        }

        String language = locale.getLanguage();
        if (language.equals("ar") || language.equals("he") || language.equals("iw")) {
            return false;
        }

        return true;
    }

    private void setColumnVAlignment(int alignType) {
        m_Renderer.setVAlignment(alignType);
        sample.getColumnModel().getColumn(0).setCellRenderer(m_Renderer);
    }

    /**
     * style & 3 keeps only the BOLD (1) and ITALIC (2) bits; for example style 7 becomes 3, bold
     * italic. Underline and strikethrough come from the font panel, not from the style value. Row
     * height is not recalculated here.
     */
    private void setColumnFont(String name, int style, int size) {
        m_font = new Font(name, style & 3, size);
        m_Renderer.setFont(m_font, m_fontPanel.isUnderlineStyle(), m_fontPanel.isStrikeThroughStyle());
        sample.getColumnModel().getColumn(0).setCellRenderer(m_Renderer);
    }

    /**
     * The new Font carries only the name, the masked style and the size of the given font, and it
     * replaces m_font.
     */
    private void setColumnFont(Font font) {
        m_font = new Font(font.getName(), font.getStyle() & 3, font.getSize());
        m_Renderer.setFont(m_font, m_fontPanel.isUnderlineStyle(), m_fontPanel.isStrikeThroughStyle());
        sample.getColumnModel().getColumn(0).setCellRenderer(m_Renderer);
    }


    /**
     * Rebuilds the column font from the snapshot m_initFont and the initial underline and
     * strikethrough flags. Each enabled rule overrides its part with the font panel's current
     * value. For example, with an initial Dialog bold 12 font, only the size rule on and the panel
     * set to 16, the result is Dialog bold 16. The style is not masked here, and m_font, which
     * adjustRowHeight reads, is left unchanged.
     */
    private void setFontRules() {
        int size = m_initFont.getSize();
        int style = m_initFont.getStyle();
        String name = m_initFont.getName();
        boolean underline = m_initUnderline;
        boolean strikeThrough = m_initStrikeThrough;
        int defHeight = 0;
        int topWidth = 0;
        int bottomWidth = 0;

        if (m_fontSizeRule) {
            size = m_fontPanel.getFontSize();
        }

        if (m_fontStyleRule) {
            style = m_fontPanel.getFontPane().getFontStyle();
            underline = m_fontPanel.isUnderlineStyle();
            strikeThrough = m_fontPanel.isStrikeThroughStyle();
        }

        if (m_fontNameRule) {
            name = m_fontPanel.getFontName();
        }

        Font newFont = new Font(name, style, size);

        m_Renderer.setFont(newFont, underline, strikeThrough);
        sample.getColumnModel().getColumn(0).setCellRenderer(m_Renderer);

        if (m_generalPanel != null) {
            topWidth = m_generalPanel.getTopWidth();
            bottomWidth = m_generalPanel.getBottomWidth();
        } else if (m_headerGeneralPanel != null) {
            topWidth = m_headerGeneralPanel.getTopWidth();
            bottomWidth = m_headerGeneralPanel.getBottomWidth();
        }

        // A border width of 5 or more counts as 1 pixel, the same cap the renderer uses when it
        // paints. For example top 2 and bottom 7 give 2 + 1 = 3 extra pixels of row height.
        if (topWidth < 5) {
            defHeight = topWidth;
        } else {
            defHeight = 1;
        }

        if (bottomWidth < 5) {
            defHeight += bottomWidth;
        } else {
            defHeight += 1;
        }

        adjustRowHeight(defHeight);

    }

    /**
     * Colors the table itself, not the renderer, so the background applies behind every row at
     * once.
     */
    private void setColumnBackground(Color color) {
        sample.setBackground(color);
    }

    private void setColumnForeground(Color color) {
        m_Renderer.setForeground(color);
        sample.getColumnModel().getColumn(0).setCellRenderer(m_Renderer);
    }

    /**
     * Also reapplies the data bar color from m_generalPanel, so this method relies on the general
     * panel being present.
     */
    private void setDataBarsVisible(boolean flag) {
        m_Renderer.setDataBarsVisible(flag);
        setDataBarsColor(m_generalPanel.getDataBarColor());
        sample.getColumnModel().getColumn(0).setCellRenderer(m_Renderer);
    }

    /**
     * A null color falls back to light gray, so the renderer always has a color to fill bars with.
     */
    private void setDataBarsColor(Color color) {
        if (color == null) {
            color = Color.lightGray;
        }

        m_Renderer.setDataBarsColor(color);
        sample.getColumnModel().getColumn(0).setCellRenderer(m_Renderer);
    }

    /**
     * Sets the same width on all four sides and takes the outline style from whichever general
     * panel exists. The row height is recalculated from the panel's current top and bottom widths,
     * not from lineWidth.
     */
    private void setBordersOutlineWidth(int lineWidth) {
        m_Renderer.setOutlineWidth(lineWidth);
        int topWidth = 0;
        int bottomWidth = 0;
        int defHeight = 0;

        if (m_generalPanel != null) {
            m_Renderer.setOutlineStyle(m_generalPanel.getOutlineStyle());
            topWidth = m_generalPanel.getTopWidth();
            bottomWidth = m_generalPanel.getBottomWidth();
        } else if (m_headerGeneralPanel != null) {
            m_Renderer.setOutlineStyle(m_headerGeneralPanel.getOutlineStyle());
            topWidth = m_headerGeneralPanel.getTopWidth();
            bottomWidth = m_headerGeneralPanel.getBottomWidth();
        }

        if (topWidth < 5) {
            defHeight = topWidth;
        } else {
            defHeight = 1;
        }

        if (bottomWidth < 5) {
            defHeight += bottomWidth;
        } else {
            defHeight += 1;
        }

        adjustRowHeight(defHeight);
        sample.getColumnModel().getColumn(0).setCellRenderer(m_Renderer);
    }

    private void setBordersOutlineColor(Color color) {
        m_Renderer.setOutlineColor(color);
        sample.getColumnModel().getColumn(0).setCellRenderer(m_Renderer);
    }

    /**
     * Only the left width and style change; side widths do not affect row height, so there is no
     * adjustRowHeight call here or in the right-side setter.
     */
    private void setBordersLeftLineWidth(int lineWidth) {
        m_Renderer.setLeftWidth(lineWidth);

        if (m_generalPanel != null) {
            m_Renderer.setLeftStyle(m_generalPanel.getLeftStyle());
        } else if (m_headerGeneralPanel != null) {
            m_Renderer.setLeftStyle(m_headerGeneralPanel.getLeftStyle());
        }

        sample.getColumnModel().getColumn(0).setCellRenderer(m_Renderer);
    }

    private void setBordersLeftLineColor(Color color) {
        m_Renderer.setLeftColor(color);
        sample.getColumnModel().getColumn(0).setCellRenderer(m_Renderer);
    }

    private void setBordersRightLineWidth(int lineWidth) {
        m_Renderer.setRightWidth(lineWidth);

        if (m_generalPanel != null) {
            m_Renderer.setRightStyle(m_generalPanel.getRightStyle());
        } else if (m_headerGeneralPanel != null) {
            m_Renderer.setRightStyle(m_headerGeneralPanel.getRightStyle());
        }

        sample.getColumnModel().getColumn(0).setCellRenderer(m_Renderer);
    }

    private void setBordersRightLineColor(Color color) {
        m_Renderer.setRightColor(color);
        sample.getColumnModel().getColumn(0).setCellRenderer(m_Renderer);
    }

    /**
     * Row height follows the panel's top and bottom widths at the time of the call; when rules
     * restore the initial widths, the last adjustRowHeight call made decides the final height.
     */
    private void setBordersTopLineWidth(int lineWidth) {
        m_Renderer.setTopWidth(lineWidth);
        int topWidth = 0;
        int bottomWidth = 0;
        int defHeight = 0;
        if (m_generalPanel != null) {
            m_Renderer.setTopStyle(m_generalPanel.getTopStyle());
            topWidth = m_generalPanel.getTopWidth();
            bottomWidth = m_generalPanel.getBottomWidth();
        } else if (m_headerGeneralPanel != null) {
            m_Renderer.setTopStyle(m_headerGeneralPanel.getTopStyle());
            topWidth = m_headerGeneralPanel.getTopWidth();
            bottomWidth = m_headerGeneralPanel.getBottomWidth();
        }

        if (topWidth < 5) {
            defHeight = topWidth;
        } else {
            defHeight = 1;
        }

        if (bottomWidth < 5) {
            defHeight += bottomWidth;
        } else {
            defHeight += 1;
        }

        adjustRowHeight(defHeight);
        sample.getColumnModel().getColumn(0).setCellRenderer(m_Renderer);
    }

    private void setBordersTopLineColor(Color color) {
        m_Renderer.setTopColor(color);
        sample.getColumnModel().getColumn(0).setCellRenderer(m_Renderer);
    }

    /**
     * Same as the top setter, but for the bottom line, with the bottom style read from the panel.
     */
    private void setBordersBottomLineWidth(int lineWidth) {
        m_Renderer.setBottomWidth(lineWidth);
        int bottomWidth = 0;
        int topWidth = 0;
        int defHeight = 0;
        if (m_generalPanel != null) {
            m_Renderer.setBottomStyle(m_generalPanel.getBottomStyle());
            topWidth = m_generalPanel.getTopWidth();
            bottomWidth = m_generalPanel.getBottomWidth();
        } else if (m_headerGeneralPanel != null) {
            m_Renderer.setBottomStyle(m_headerGeneralPanel.getBottomStyle());
            topWidth = m_headerGeneralPanel.getTopWidth();
            bottomWidth = m_headerGeneralPanel.getBottomWidth();
        }

        if (topWidth < 5) {
            defHeight = topWidth;
        } else {
            defHeight = 1;
        }

        if (bottomWidth < 5) {
            defHeight += bottomWidth;
        } else {
            defHeight += 1;
        }

        adjustRowHeight(defHeight);
        sample.getColumnModel().getColumn(0).setCellRenderer(m_Renderer);
    }

    private void setBordersBottomLineColor(Color color) {
        m_Renderer.setBottomColor(color);
        sample.getColumnModel().getColumn(0).setCellRenderer(m_Renderer);
    }

    private void setWordWrap(boolean flag) {

    }

    /**
     * Changes the working formatter in place, so m_viewFormat must already exist, which means a
     * number or date panel was supplied.
     */
    private void setDecimalPlaces(int places) {
        ((BaseViewFormat) m_viewFormat).setDecimalDigit(places);
    }

    /**
     * Switches the flag and also the separator character itself: the number panel's separator when
     * on, character 0 when off.
     */
    private void setThousandSeparator(boolean flag) {
        ((BaseViewFormat) m_viewFormat).setThousandSeparatorUsed(flag);
        if (flag == false) {
            ((BaseViewFormat) m_viewFormat).setThousandSeparator(m_noThousandSeparator);
        } else {
            ((BaseViewFormat) m_viewFormat).setThousandSeparator(m_thousandSeparator);
        }
    }

    /**
     * Off sets the scale factor to 0. On takes the factor from the number panel and passes it to
     * setScaleSign, which also updates the suffix.
     */
    private void setScale(boolean flag) {
        ((BaseViewFormat) m_viewFormat).setScaleFactorUsed(flag);
        if (flag == false) {
            ((BaseViewFormat) m_viewFormat).setScaleFactor(0);
        } else {
            int factor = m_numberPanel.getScaleFactor();
            setScaleSign(factor);
        }
    }

    /**
     * Stores the factor, then sets that factor's suffix according to the panel's show-scale-mark
     * option.
     */
    private void setScaleSign(int factor) {
        ((BaseViewFormat) m_viewFormat).setScaleFactor(factor);
        boolean flag = m_numberPanel.isShowScaleMark();
        setScaleSignMarker(flag);
    }

    /**
     * Sets only the suffix for the current scale factor (1 to 5): the bundle string when flag is
     * true, an empty string otherwise. For example factor 2 with flag true sets the millions
     * suffix from the bundle key "M". For factor 0 or any other value no suffix is changed.
     */
    private void setScaleSignMarker(boolean flag) {
        switch (((BaseViewFormat) m_viewFormat).getScaleFactor()) {
            case 1:
                if (flag) {
                    ((BaseViewFormat) m_viewFormat).setScaleDownThousands(rDataviewBundle.getString("K"));
                } else {
                    ((BaseViewFormat) m_viewFormat).setScaleDownThousands("");
                }

                break;
            case 2:
                if (flag) {
                    ((BaseViewFormat) m_viewFormat).setScaleDownMillions(rDataviewBundle.getString("M"));
                } else {
                    ((BaseViewFormat) m_viewFormat).setScaleDownMillions("");
                }

                break;
            case 3:
                if (flag) {
                    ((BaseViewFormat) m_viewFormat).setScaleDownBillions(rDataviewBundle.getString("B"));
                } else {
                    ((BaseViewFormat) m_viewFormat).setScaleDownBillions("");
                }

                break;
            case 4:
                if (flag) {
                    ((BaseViewFormat) m_viewFormat).setScaleDownTrillions(rDataviewBundle.getString("T"));
                } else {
                    ((BaseViewFormat) m_viewFormat).setScaleDownTrillions("");
                }

                break;
            case 5:
                if (flag) {
                    ((BaseViewFormat) m_viewFormat).setScaleDownQuadrillions(rDataviewBundle.getString("Q"));
                } else {
                    ((BaseViewFormat) m_viewFormat).setScaleDownQuadrillions("");
                }

                break;
        }
    }

    /**
     * Type 0 updates the number negative format and type 1 the currency negative format. The
     * renderer's red-negative switch follows the number panel in every case.
     */
    private void setNegativeFormat(int format) {
        if (m_numType == 0) {
            ((BaseViewFormat) m_viewFormat).setNegNumFmt(format);
        } else if (m_numType == 1) {
            ((BaseViewFormat) m_viewFormat).setNegCurFmt(format);
        }

        m_Renderer.setNegativeRed(m_numberPanel.isNegativeRed());
    }

    /**
     * Applies a format type from the number panel. Types 0, 1 and 3 build a new ViewFormat with
     * this component's locale. Types 2 and 4 change the existing formatter, so it must not be
     * null. Type 5 builds from the custom pattern. Any other value is ignored.
     */
    private void setNumberFormatType(int type) {
        switch (type) {
            case 0:
                m_viewFormat = new ViewFormat();
                ((BaseViewFormat) m_viewFormat).setLocale(super.getLocale());
                break;
            case 1:
                m_viewFormat = new ViewFormat(m_numberPanel.getDefaultFormat(), 1);
                ((BaseViewFormat) m_viewFormat).setLocale(super.getLocale());
                break;
            // Number type 0; m_numType is set before setNegativeFormat runs so the number negative
            // format is the one chosen.
            case 2:
                ((BaseViewFormat) m_viewFormat).setNumberType(0);
                m_numType = 0;
                setDecimalPlaces(m_numberPanel.getDecimalPlaces());
                setThousandSeparator(m_numberPanel.isShowThousandSeparator());
                setScale(m_numberPanel.isScale());
                setNegativeFormat(m_numberPanel.getNegativeFormat());
                break;
            // Currency type 1. setCurrencySymbolUsed runs first because, through setDollarSign, it
            // sets the symbol and the currency type before the remaining options are applied.
            case 3:
                m_viewFormat = new ViewFormat();
                ((BaseViewFormat) m_viewFormat).setLocale(super.getLocale());
                ((BaseViewFormat) m_viewFormat).setNumberType(1);
                m_numType = 1;
                setCurrencySymbolUsed(m_numberPanel.isShowCurrencySymbol());
                setDecimalPlaces(m_numberPanel.getDecimalPlaces());
                setThousandSeparator(m_numberPanel.isShowThousandSeparator());
                setScale(m_numberPanel.isScale());
                setNegativeFormat(m_numberPanel.getNegativeFormat());
                break;
            // Number type 2 takes only the decimal places; separator, scale and negative format
            // are left as the formatter already has them.
            case 4:
                ((BaseViewFormat) m_viewFormat).setNumberType(2);
                m_numType = 2;
                setDecimalPlaces(m_numberPanel.getDecimalPlaces());
                break;
            case 5:
                setNumberCustomType(m_numberPanel.getCurrentCustomPatternString());
                break;
            default:
        }
    }

    /**
     * If any exception is thrown, it is swallowed. When construction itself fails, the previous
     * formatter stays; when only setLocale fails, the new formatter stays without the locale.
     */
    private void setNumberCustomType(String fmt) {
        try {
            m_viewFormat = new ViewFormat(fmt, 1);
            ((BaseViewFormat) m_viewFormat).setLocale(super.getLocale());
        } catch (Exception ex) {
        }
    }

    /**
     * Installs the given symbol, marks the symbol as used and switches to currency type 1 whatever
     * string is passed, then repaints.
     */
    private void setDollarSign(String dollarSign) {
        ((BaseViewFormat) m_viewFormat).setCurrencySymbol(dollarSign);
        ((BaseViewFormat) m_viewFormat).setCurrencySymbolUsed(true);
        ((BaseViewFormat) m_viewFormat).setNumberType(1);
        m_numType = 1;
        sample.repaint();
    }

    private void setPositiveFormat(int posValue) {
        ((BaseViewFormat) m_viewFormat).setPosCurFmt(posValue);
        sample.repaint();
    }

    /**
     * The flag set first is replaced by setDollarSign, which marks the symbol as used in both
     * branches; the branches differ only in the symbol they install.
     */
    private void setCurrencySymbolUsed(boolean flag) {
        ((BaseViewFormat) m_viewFormat).setCurrencySymbolUsed(flag);
        if (flag) {
            setDollarSign(m_numberPanel.getDollarSign());
        } else {
            setDollarSign("");
        }

        sample.repaint();
    }

    /**
     * The renderer formats Date cells through this formatter, so the new format shows at the next
     * repaint.
     */
    private void setDateFormatChanged(String format) {
        ((BaseViewFormat) m_viewFormat).setOracleDateFormat(format);
    }

    /**
     * Wraps the table in a 1-pixel black line on the top, left and right (none at the bottom)
     * around padding equal to each panel width plus 2. Row height is the font size + 10 +
     * defHeight; for example font 12, top 1 and bottom 7 give defHeight 2 and a 24-pixel row. The
     * padding uses the raw widths, while defHeight uses capped ones.
     */
    private void adjustRowHeight(int defHeight) {
        int topWidth = 0;
        int leftWidth = 0;
        int bottomWidth = 0;
        int rightWidth = 0;
        if (m_generalPanel != null) {
            topWidth = m_generalPanel.getTopWidth();
            leftWidth = m_generalPanel.getLeftWidth();
            bottomWidth = m_generalPanel.getBottomWidth();
            rightWidth = m_generalPanel.getRightWidth();
        } else if (m_headerGeneralPanel != null) {
            topWidth = m_headerGeneralPanel.getTopWidth();
            leftWidth = m_headerGeneralPanel.getLeftWidth();
            bottomWidth = m_headerGeneralPanel.getBottomWidth();
            rightWidth = m_headerGeneralPanel.getRightWidth();
        }

        sample.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createMatteBorder(1, 1, 0, 1, Color.black),
                BorderFactory.createEmptyBorder(topWidth + EMPTY_BORDER_GAP, leftWidth + EMPTY_BORDER_GAP,
                        bottomWidth + EMPTY_BORDER_GAP, rightWidth + EMPTY_BORDER_GAP)));

        if (m_font != null) {
            sample.setRowHeight(m_font.getSize() + CELL_HEIGHT_GAP + defHeight);
        }
    }

    /**
     * The superclass is updated first so getLocale answers with the new locale. Reloading the
     * bundles also rewrites the sample data and header labels. After that, the formatter locale,
     * any leading alignment and the title follow the new locale.
     */
    public void setLocale(Locale locale) {
        super.setLocale(locale);
        if (!m_bSuperCalled) {
            return;
        }
        updateResourceBundle(locale);

        if (m_viewFormat != null) {
            ((BaseViewFormat) m_viewFormat).setLocale(locale);
        }

        if (m_leadingAlignment) {
            setColumnHAlignment(10);
        }

        m_label.setText(rBundle.getString("SampleTitle"));
    }

    /**
     * Detaches the renderer before dropping it and removes the table from its holder before
     * clearing the reference. This panel is removed as a listener only from the general or header
     * panel; the font, number, date and rules panels keep it registered.
     */
    public void cleanUp() {
        sample.getColumnModel().getColumn(0).setCellRenderer(null);
        m_Renderer = null;
        m_tmpPanel.remove(sample);
        sample = null;
        m_fontPanel = null;
        if (m_generalPanel != null) {
            ((JComponent) m_generalPanel).removePropertyChangeListener(this);
        }
        m_generalPanel = null;
        if (m_headerGeneralPanel != null) {
            ((JComponent) m_headerGeneralPanel).removePropertyChangeListener(this);
        }
        m_headerGeneralPanel = null;
        m_numberPanel = null;
        m_datePanel = null;
        m_rulesPanel = null;
    }

    /**
     * Order matters here: the panel fields are set first because updateResourceBundle picks sample
     * data by which panels exist; the bundles load before anything reads rBundle; the renderer is
     * created before the table, and the table before any setter that installs the renderer on it.
     */
    private void tableInit(FormatGeneralPanel fmtpane,
                           HeaderFormatGeneralPanel headerfmtpane,
                           FontPanel fontPan,
                           NumberFormatPanel fmtpanen,
                           DatePanel datePan,
                           RulesPanel rulePan) {
    m_generalPanel         = fmtpane;
    m_headerGeneralPanel   = headerfmtpane;
    m_fontPanel            = fontPan;
    m_numberPanel          = fmtpanen;
    m_datePanel            = datePan;
    m_rulesPanel           = rulePan;

    // Only one general panel is listened to, and the cell panel is preferred over the header
    // panel.
    if (m_generalPanel != null) {
      ((JComponent) m_generalPanel).addPropertyChangeListener(this);
    } else if (m_headerGeneralPanel != null) {
      ((JComponent) m_headerGeneralPanel).addPropertyChangeListener(this);
    }

    ((JComponent) m_fontPanel).addPropertyChangeListener(this);
    // The font and rules panels are always registered without a null check, so both must be
    // supplied.
    m_rulesPanel.addPropertyChangeListener(this);

    // The bundle locale comes from the number panel's formatter when one exists, otherwise from
    // the date panel's, otherwise the default locale is used. Header previews always use the
    // default.
    if (m_generalPanel != null) {
      if (m_numberPanel != null && m_datePanel != null) {
        updateResourceBundle(((BaseViewFormat) fmtpanen.getViewFormat()).getLocale());
        ((JComponent) m_numberPanel).addPropertyChangeListener(this);
        ((JComponent) m_datePanel).addPropertyChangeListener(this);
      } else if (m_numberPanel != null) {
        updateResourceBundle(((BaseViewFormat) fmtpanen.getViewFormat()).getLocale());
        ((JComponent) m_numberPanel).addPropertyChangeListener(this);
      } else if (m_datePanel != null) {
        updateResourceBundle(((BaseViewFormat) datePan.getViewFormat()).getLocale());
        ((JComponent) m_datePanel).addPropertyChangeListener(this);
      } else {
        updateResourceBundle(null);
      }
    } else if (m_headerGeneralPanel != null) {
      updateResourceBundle(null);
    }

    m_thousandSeparator = ',';
    if(fmtpanen!=null) {
      m_thousandSeparator = fmtpanen.getGroupSeparator();
    }

    m_Renderer = new myRenderer(this);

    this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    String colNames[] = {""};
    // By this point data already holds the sample values written by updateResourceBundle; the
    // empty column name gives the single column a blank title.
    sample = new sampleTable(this, data, colNames);
    sample.setColumnSelectionAllowed(false);
    sample.setRowSelectionAllowed(false);
    sample.setCellSelectionEnabled(false);
    sample.setRequestFocusEnabled(false);
    this.setRequestFocusEnabled(false);

    northPanel.setBackground(OUTER_GAP_COLOR);
    westPanel.setBackground(OUTER_GAP_COLOR);
    eastPanel.setBackground(OUTER_GAP_COLOR);

    // With no intercell spacing or row margin, the borders painted by the renderer meet between
    // rows.
    sample.setIntercellSpacing(new Dimension(0, 0));

    sample.setRowMargin(0);

    // The starting values are captured before they are applied, so the rules branch can restore
    // them later. Data bar color is set before visibility, and setDataBarsVisible reads the color
    // again.
    if (m_generalPanel != null) {
      m_initBackground = m_generalPanel.getBackgroundColor();
      setColumnBackground(m_initBackground);

      m_initLeftWidth   = m_generalPanel.getLeftWidth();
      m_initRightWidth  = m_generalPanel.getRightWidth();
      m_initTopWidth    = m_generalPanel.getTopWidth();
      m_initBottomWidth = m_generalPanel.getBottomWidth();
      m_initLeftColor   = m_generalPanel.getLeftColor();
      m_initRightColor  = m_generalPanel.getRightColor();
      m_initTopColor    = m_generalPanel.getTopColor();
      m_initBottomColor = m_generalPanel.getBottomColor();

      setBordersLeftLineWidth(m_initLeftWidth);
      setBordersRightLineWidth(m_initRightWidth);
      setBordersTopLineWidth(m_initTopWidth);
      setBordersBottomLineWidth(m_initBottomWidth);
      setBordersLeftLineColor(m_initLeftColor);
      setBordersRightLineColor(m_initRightColor);
      setBordersTopLineColor(m_initTopColor);
      setBordersBottomLineColor(m_initBottomColor);
      sample.setGridColor(Color.lightGray);
      sample.setShowGrid(true);
      setDataBarsColor(m_generalPanel.getDataBarColor());
      setDataBarsVisible(m_generalPanel.isShowDataBar());
    }

    // Header previews capture and apply the same border values but have no data bars.
    if (m_headerGeneralPanel != null) {
      m_initBackground = m_headerGeneralPanel.getBackgroundColor();
      setColumnBackground(m_initBackground);

      m_initLeftWidth   = m_headerGeneralPanel.getLeftWidth();
      m_initRightWidth  = m_headerGeneralPanel.getRightWidth();
      m_initTopWidth    = m_headerGeneralPanel.getTopWidth();
      m_initBottomWidth = m_headerGeneralPanel.getBottomWidth();
      m_initLeftColor   = m_headerGeneralPanel.getLeftColor();
      m_initRightColor  = m_headerGeneralPanel.getRightColor();
      m_initTopColor    = m_headerGeneralPanel.getTopColor();
      m_initBottomColor = m_headerGeneralPanel.getBottomColor();

      setBordersLeftLineWidth(m_initLeftWidth);
      setBordersRightLineWidth(m_initRightWidth);
      setBordersTopLineWidth(m_initTopWidth);
      setBordersBottomLineWidth(m_initBottomWidth);
      setBordersLeftLineColor(m_initLeftColor);
      setBordersRightLineColor(m_initRightColor);
      setBordersTopLineColor(m_initTopColor);
      setBordersBottomLineColor(m_initBottomColor);
      sample.setGridColor(Color.lightGray);
      sample.setShowGrid(true);
    }

    // Snapshots the starting font, decorations, colors and alignments that the rules branch
    // restores when a font rule is turned off.
    if (fontPan != null) {
      m_font = m_fontPanel.getComponentFont();
      m_initFont      = m_font;
      m_initUnderline = m_fontPanel.isUnderlineStyle();
      m_initStrikeThrough = m_fontPanel.isStrikeThroughStyle();
      setColumnFont(m_font);


      int topWidth = 0;
      int bottomWidth = 0;

      if (m_generalPanel != null) {
        topWidth    = m_generalPanel.getTopWidth();
        bottomWidth = m_generalPanel.getBottomWidth();

        // Same capped sum as elsewhere, kept in bottomWidth: for example top 6 and bottom 3 give
        // top 1 and bottom 1 + 3 = 4.
        if (topWidth >= 5) {
          topWidth = 1;
        }

        if (bottomWidth < 5) {
          bottomWidth += topWidth;
        } else {
          bottomWidth = topWidth + 1;
        }

        adjustRowHeight(bottomWidth);
      } else if (m_headerGeneralPanel != null) {
        topWidth    = m_headerGeneralPanel.getTopWidth();
        bottomWidth = m_headerGeneralPanel.getBottomWidth();
        if (topWidth >= 5) {
          topWidth = 1;
        }

        if (bottomWidth < 5) {
          bottomWidth += topWidth;
        } else {
          bottomWidth = topWidth + 1;
        }

        adjustRowHeight(bottomWidth);
      } else {
        adjustRowHeight(0);
      }

      m_initForegroundColor = m_fontPanel.getComponentForeground();
      // Swing replaces ColorUIResource values when the look and feel is installed again, so a
      // plain Color copy keeps the captured foreground as an explicit setting.
      if (m_initForegroundColor instanceof ColorUIResource) {
        m_initForegroundColor = new Color(m_initForegroundColor.getRGB());
      }
      setColumnForeground(m_initForegroundColor);

      // The captured alignment can be the leading code 10, which setColumnHAlignment resolves.
      m_initHAlignment = m_fontPanel.getHorizontalAlignment();
      setColumnHAlignment(m_initHAlignment);

      m_initVAlignment = m_fontPanel.getVerticalAlignment();
      setColumnVAlignment(m_initVAlignment);
    }

    // Works on a clone of the number panel's formatter rather than the instance it returns, and
    // reads the starting number type from it.
    if(fmtpanen!=null) {
      m_viewFormat   = (ViewFormat) m_numberPanel.getViewFormat().clone();
      m_numType      = ((BaseViewFormat) m_viewFormat).getNumberType();
      setNegativeFormat(m_numberPanel.getNegativeFormat());
    }

    // When both panels exist this clone replaces the number one, while m_numType keeps the number
    // panel's type.
    if(datePan!=null) {
      m_viewFormat     = (ViewFormat) datePan.getViewFormat().clone();
      m_initDateFormat = ((BaseViewFormat) m_viewFormat).getOracleDateFormat();
    }

    // Rules panel elements 0 to 10 map in order to background, data bars, borders, font name, font
    // style, font size, font color, alignment, word wrap, number format and date format.
    if(rulePan != null) {
      m_backgroundRule = m_rulesPanel.isFormatElementSelected(0);
      m_dataBarsRule = m_rulesPanel.isFormatElementSelected(1);
      m_bordersRule = m_rulesPanel.isFormatElementSelected(2);
      m_fontNameRule = m_rulesPanel.isFormatElementSelected(3);
      m_fontStyleRule = m_rulesPanel.isFormatElementSelected(4);
      m_fontSizeRule = m_rulesPanel.isFormatElementSelected(5);
      m_fontColorRule = m_rulesPanel.isFormatElementSelected(6);
      m_fontAlignmentRule = m_rulesPanel.isFormatElementSelected(7);
      m_wordWrapRule = m_rulesPanel.isFormatElementSelected(8);
      m_numberFormatRule = m_rulesPanel.isFormatElementSelected(9);
      m_dateFormatRule = m_rulesPanel.isFormatElementSelected(10);
    }

    m_label = new JLabel(rBundle.getString("SampleTitle"));
    m_label.setAlignmentX(Component.LEFT_ALIGNMENT);
    m_label.setBackground(null);
    m_label.setForeground(Color.white);

    // The outer panel has a fixed size equal to its preferred size, so the vertical BoxLayout
    // neither stretches nor shrinks it.
    JPanel outerPanel = new JPanel();
    outerPanel.setLayout(new BoxLayout(outerPanel, BoxLayout.X_AXIS));
    outerPanel.setBackground(Color.white);
    outerPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    outerPanel.setBorder(BorderFactory.createLineBorder(Color.black, 1));

    m_tmpPanel = new JPanel();
    m_tmpPanel.setLayout(new BoxLayout(m_tmpPanel, BoxLayout.X_AXIS));
    m_tmpPanel.add(sample);
    m_tmpPanel.setBorder(BorderFactory.createEmptyBorder(5, PANEL_GAP * 2,
            0, PANEL_GAP * 2));
    // Derived from this panel's preferred size: the width loses 20 + 20 for the holder's side
    // borders and 2 for the outer line border, and the height loses 5 for the top border, the
    // label height and 3 for the strut. For example a width of 300 from the bundle gives 258.
    sample.setPreferredSize(new Dimension(this.getPreferredSize().width
            - PANEL_GAP * 2 - PANEL_GAP * 2 - 2,
            this.getPreferredSize().height - PANEL_GAP / 2 -
            m_label.getPreferredSize().height - 3));

    outerPanel.add(m_tmpPanel);

    outerPanel.setMinimumSize(outerPanel.getPreferredSize());
    outerPanel.setMaximumSize(outerPanel.getPreferredSize());

    // Vertical stack: a 20-pixel strut, the title, a 3-pixel strut, the bordered preview, and glue
    // that takes up any extra height.
    this.add(Box.createVerticalStrut(PANEL_GAP * 2));
    this.add(m_label);
    this.add(Box.createVerticalStrut(3));
    this.add(outerPanel);
    this.add(Box.createVerticalGlue());

    this.setBackground(null);
  }

    /**
     * Keeps keyboard focus out of the preview; the table does the same.
     */
    public boolean isFocusTraversable() {
        return false;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        processEvent(evt);
    }

    /**
     * This overloads Component.processEvent rather than overriding it, because the parameter type
     * differs. Font panel events are handled first; the remaining sources go through one else-if
     * chain. Property names are matched exactly, including case, and the table repaints after
     * every event.
     */
    public void processEvent(PropertyChangeEvent event) {
        String reason = event.getPropertyName();

        if (event.getSource() == m_fontPanel) {
            // The font color is applied whatever the font color rule says.
            if (reason.equals("fontColor")) {
                setColumnForeground((Color) event.getNewValue());
            } else if (reason.equals("fontSize")) {
                // A font edit turns on the matching rule locally without notifying the rules
                // panel.
                m_fontSizeRule = true;
                int newSize = ((Integer) event.getNewValue()).intValue();
                // The new size is combined with the panel's current name and style; only a size
                // change affects row height here, so only this branch calls adjustRowHeight.
                Font oldFont = m_fontPanel.getComponentFont();

                m_font = new Font(oldFont.getName(), oldFont.getStyle(),
                        newSize);
                setColumnFont(m_font);

                int defHeight = 0;
                int topWidth = 0;
                int bottomWidth = 0;
                if (m_generalPanel != null) {
                    topWidth = m_generalPanel.getTopWidth();
                    bottomWidth = m_generalPanel.getBottomWidth();
                } else if (m_headerGeneralPanel != null) {
                    topWidth = m_headerGeneralPanel.getTopWidth();
                    bottomWidth = m_headerGeneralPanel.getBottomWidth();
                }

                if (topWidth < 5) {
                    defHeight = topWidth;
                } else {
                    defHeight = 1;
                }

                if (bottomWidth < 5) {
                    defHeight += bottomWidth;
                } else {
                    defHeight += 1;
                }

                adjustRowHeight(defHeight);
            } else if (reason.equals("fontStyle")) {
                m_fontStyleRule = true;
                int newStyle = ((Integer) event.getNewValue()).intValue();
                Font oldFont = m_fontPanel.getComponentFont();

                m_font = new Font(oldFont.getName(), newStyle, oldFont.getSize());
                setColumnFont(m_font);
            } else if (reason.equals("fontName")) {
                m_fontNameRule = true;
                String newName = (String) event.getNewValue();
                Font oldFont = m_fontPanel.getComponentFont();

                m_font = new Font(newName, oldFont.getStyle(), oldFont.getSize());
                setColumnFont(m_font);
            } else if (reason.equals("fontHorizontalAlignment")) {
                // When the alignment rule was off, the preview shows the initial alignment. The
                // other axis is also taken from the panel so that both axes are current once the
                // rule is on.
                setColumnHAlignment(((Integer) event.getNewValue()).intValue());
                if (!m_fontAlignmentRule) {
                    setColumnVAlignment(m_fontPanel.getVerticalAlignment());
                }

                m_fontAlignmentRule = true;
            } else if (reason.equals("fontVerticalAlignment")) {
                setColumnVAlignment(((Integer) event.getNewValue()).intValue());
                if (!m_fontAlignmentRule) {
                    setColumnHAlignment(m_fontPanel.getHorizontalAlignment());
                }

                m_fontAlignmentRule = true;
            }
        }

        // The rules panel also sends "BackgroundColor", so events are told apart by source before
        // their names are compared.
        if (event.getSource() == m_generalPanel ||
                event.getSource() == m_headerGeneralPanel) {
            if (reason.equals("BackgroundColor")) {
                setColumnBackground((Color) event.getNewValue());
            } else if (reason.equals("DataBarsVisible")) {
                setDataBarsVisible(((Boolean) event.getNewValue()).booleanValue());
            } else if (reason.equals("DataBarsColor")) {
                setDataBarsColor((Color) event.getNewValue());
            } else if (reason.equals("OutLineWidth")) {
                setBordersOutlineWidth(((Integer) event.getNewValue()).intValue());
            } else if (reason.equals("OutlineColor")) {
                setBordersOutlineColor((Color) event.getNewValue());
            } else if (reason.equals("LeftLineWidth")) {
                setBordersLeftLineWidth(((Integer) event.getNewValue()).intValue());
            } else if (reason.equals("LeftLineColor")) {
                setBordersLeftLineColor((Color) event.getNewValue());
            } else if (reason.equals("RightLineWidth")) {
                setBordersRightLineWidth(((Integer) event.getNewValue()).intValue());
            } else if (reason.equals("RightLineColor")) {
                setBordersRightLineColor((Color) event.getNewValue());
            } else if (reason.equals("TopLineWidth")) {
                setBordersTopLineWidth(((Integer) event.getNewValue()).intValue());
            } else if (reason.equals("TopLineColor")) {
                setBordersTopLineColor((Color) event.getNewValue());
            } else if (reason.equals("BottomLineWidth")) {
                setBordersBottomLineWidth(((Integer) event.getNewValue()).intValue());
            } else if (reason.equals("BottomLineColor")) {
                setBordersBottomLineColor((Color) event.getNewValue());
            }
        } else if (event.getSource() == m_numberPanel) {
            if (reason.equals("DecimalPlaces")) {
                setDecimalPlaces(((Integer) event.getNewValue()).intValue());
            } else if (reason.equals("ThousandSeparator")) {
                setThousandSeparator(((Boolean) event.getNewValue()).booleanValue());
            } else if (reason.equals("Scale")) {
                setScale(((Boolean) event.getNewValue()).booleanValue());
            } else if (reason.equals("ScaleFactor")) {
                setScaleSign(((Integer) event.getNewValue()).intValue());
            } else if (reason.equals("ScaleSign")) {
                setScaleSignMarker(((Boolean) event.getNewValue()).booleanValue());
            } else if (reason.equals("NegativeNumberTypeChange")) {
                setNegativeFormat(m_numberPanel.getNegativeFormat());
            } else if (reason.equals("TypeChange")) {
                // Red negatives are enabled only for types 2 and 3, the number and currency types
                // in setNumberFormatType, and switched off for the others.
                int type = ((Integer) event.getNewValue()).intValue();

                setNumberFormatType(type);
                if (type == 2 || type == 3) {
                    m_Renderer.setNegativeRed(m_numberPanel.isNegativeRed());
                } else {
                    m_Renderer.setNegativeRed(false);
                }
            } else if (reason.equals("CustomTypeChange")) {
                setNumberCustomType((String) event.getNewValue());
            } else if (reason.equals("DollarSign")) {
                setDollarSign((String) event.getNewValue());
            } else if (reason.equals("PositiveFormat")) {
                setPositiveFormat(((Integer) event.getNewValue()).intValue());
            } else if (reason.equals("CurrencySymbolUsed")) {
                setCurrencySymbolUsed(((Boolean) event.getNewValue()).booleanValue());
            }
        } else if (event.getSource() == m_datePanel) {
            if (reason.equals("DateFormatChanged")) {
                // Kept so that turning the date rule on again can apply this format.
                m_newDateFormat = (String) event.getNewValue();
                setDateFormatChanged(m_newDateFormat);
            }
        } else if (event.getSource() == m_rulesPanel) {
            // Each rule applies the panel's current value when switched on and the captured
            // initial value when switched off.
            if (reason.equals("BackgroundColor")) {
                m_backgroundRule = ((Boolean) event.getNewValue()).booleanValue();
                if (m_backgroundRule) {
                    if (m_generalPanel != null) {
                        setColumnBackground(m_generalPanel.getBackgroundColor());
                    } else if (m_headerGeneralPanel != null) {
                        setColumnBackground(m_headerGeneralPanel.getBackgroundColor());
                    }
                } else {
                    setColumnBackground(m_initBackground);
                }
            } else if (reason.equals("Databars")) {
                m_dataBarsRule = ((Boolean) event.getNewValue()).booleanValue();
                // The data bars rule drives visibility directly; this also reads the bar color
                // from the general panel.
                setDataBarsVisible(m_dataBarsRule);
            } else if (reason.equals("Borders")) {
                m_bordersRule = ((Boolean) event.getNewValue()).booleanValue();
                int topWidth = 0;
                int bottomWidth = 0;

                int defHeight = 0;
                // Each width setter recalculates the row height on its own. The explicit call
                // after them repeats the same capped sum so the final height comes from the
                // panel's top and bottom widths.
                if (m_bordersRule) {
                    if (m_generalPanel != null) {
                        topWidth = m_generalPanel.getTopWidth();
                        bottomWidth = m_generalPanel.getBottomWidth();
                        setBordersLeftLineWidth(m_generalPanel.getLeftWidth());
                        setBordersRightLineWidth(m_generalPanel.getRightWidth());
                        setBordersTopLineWidth(topWidth);
                        setBordersBottomLineWidth(bottomWidth);
                        setBordersLeftLineColor(m_generalPanel.getLeftColor());
                        setBordersRightLineColor(m_generalPanel.getRightColor());
                        setBordersTopLineColor(m_generalPanel.getTopColor());
                        setBordersBottomLineColor(m_generalPanel.getBottomColor());

                        if (topWidth < 5) {
                            defHeight = topWidth;
                        } else {
                            defHeight = 1;
                        }

                        if (bottomWidth < 5) {
                            defHeight += bottomWidth;
                        } else {
                            defHeight += 1;
                        }

                        adjustRowHeight(defHeight);
                    } else if (m_headerGeneralPanel != null) {
                        topWidth = m_headerGeneralPanel.getTopWidth();
                        bottomWidth = m_headerGeneralPanel.getBottomWidth();
                        setBordersLeftLineWidth(m_headerGeneralPanel.getLeftWidth());
                        setBordersRightLineWidth(m_headerGeneralPanel.getRightWidth());
                        setBordersTopLineWidth(topWidth);
                        setBordersBottomLineWidth(bottomWidth);
                        setBordersLeftLineColor(m_headerGeneralPanel.getLeftColor());
                        setBordersRightLineColor(m_headerGeneralPanel.getRightColor());
                        setBordersTopLineColor(m_headerGeneralPanel.getTopColor());
                        setBordersBottomLineColor(m_headerGeneralPanel.getBottomColor());

                        if (topWidth < 5) {
                            defHeight = topWidth;
                        } else {
                            defHeight = 1;
                        }

                        if (bottomWidth < 5) {
                            defHeight += bottomWidth;
                        } else {
                            defHeight += 1;
                        }

                        adjustRowHeight(defHeight);
                    }
                } else {
                    // Restores the snapshot values. topWidth is reused below to hold the capped
                    // initial sum that sets the final row height.
                    setBordersLeftLineWidth(m_initLeftWidth);
                    setBordersRightLineWidth(m_initRightWidth);
                    setBordersTopLineWidth(m_initTopWidth);
                    setBordersBottomLineWidth(m_initBottomWidth);

                    setBordersLeftLineColor(m_initLeftColor);
                    setBordersRightLineColor(m_initRightColor);
                    setBordersTopLineColor(m_initTopColor);
                    setBordersBottomLineColor(m_initBottomColor);

                    if (m_initTopWidth < 5) {
                        topWidth = m_initTopWidth;
                    } else {
                        topWidth = 1;
                    }

                    if (m_initBottomWidth < 5) {
                        topWidth += m_initBottomWidth;
                    } else {
                        topWidth += 1;
                    }

                    adjustRowHeight(topWidth);
                }
            } else if (reason.equals("FontName")) {
                m_fontNameRule = ((Boolean) event.getNewValue()).booleanValue();
                setFontRules();
            } else if (reason.equals("FontStyle")) {
                m_fontStyleRule = ((Boolean) event.getNewValue()).booleanValue();
                setFontRules();
            } else if (reason.equals("FontSize")) {
                m_fontSizeRule = ((Boolean) event.getNewValue()).booleanValue();
                setFontRules();
            } else if (reason.equals("FontColor")) {
                m_fontColorRule = ((Boolean) event.getNewValue()).booleanValue();
                if (m_fontColorRule) {
                    setColumnForeground(m_fontPanel.getComponentForeground());
                } else {
                    setColumnForeground(m_initForegroundColor);
                }
            } else if (reason.equals("FontAlignment")) {
                m_fontAlignmentRule =
                        ((Boolean) event.getNewValue()).booleanValue();
                if (m_fontAlignmentRule) {
                    setColumnHAlignment(m_fontPanel.getHorizontalAlignment());
                    setColumnVAlignment(m_fontPanel.getVerticalAlignment());
                } else {
                    setColumnHAlignment(m_initHAlignment);
                    setColumnVAlignment(m_initVAlignment);
                }
            } else if (reason.equals("WordWrap")) {
                m_wordWrapRule =
                        ((Boolean) event.getNewValue()).booleanValue();
            } else if (reason.equals("NumberFormat")) {
                m_numberFormatRule =
                        ((Boolean) event.getNewValue()).booleanValue();
                // On applies the panel's current format type again. Off takes a new clone of the
                // number panel's formatter and reapplies the separator character that matches its
                // separator flag.
                if (m_numberFormatRule) {
                    setNumberFormatType(m_numberPanel.getFormatType());
                } else {
                    m_viewFormat = (ViewFormat) m_numberPanel.
                            getViewFormat().clone();
                    if (((BaseViewFormat) m_viewFormat).isThousandSeparatorUsed() == true) {
                        ((BaseViewFormat) m_viewFormat).setThousandSeparator(m_thousandSeparator);
                    } else {
                        ((BaseViewFormat) m_viewFormat).setThousandSeparator(m_noThousandSeparator);
                    }
                }

            } else if (reason.equals("DateFormat")) {
                m_dateFormatRule =
                        ((Boolean) event.getNewValue()).booleanValue();
                // On applies the last format received from the date panel, which may still be
                // null; off applies the format captured at construction.
                if (m_dateFormatRule) {
                    setDateFormatChanged(m_newDateFormat);
                } else {
                    setDateFormatChanged(m_initDateFormat);
                }
            }
        }
        sample.repaint();
    }

    /**
     * Width and height are integers read from rBundle, so rBundle must be loaded first. tableInit
     * loads it before sizing the table from this method, and a non-numeric entry throws
     * NumberFormatException.
     */
    public Dimension getPreferredSize() {
        int preferredWidth = Integer.parseInt(rBundle.getString("SamplePanelWidth"));
        int preferredHeight =
                Integer.parseInt(rBundle.getString("SamplePanelHeight"));
        Dimension dimen = null;

        dimen = new Dimension(preferredWidth, preferredHeight);

        return dimen;
    }

    /**
     * A null locale loads the bundles for the default locale. Loading always ends by rebuilding
     * the sample data, whose header labels depend on rBundle.
     */
    private void updateResourceBundle(Locale locale) {
        if (locale != null) {
            rBundle = ResourceBundle.getBundle("oracle.dss.gridView.gui.resource.GridviewGUIBundle",
                    locale);
            rDataviewBundle = ResourceBundle.getBundle("oracle.dss.dataView.resource.DataviewBundle",
                    locale);
        } else {
            rBundle = ResourceBundle.getBundle("oracle.dss.gridView.gui.resource.GridviewGUIBundle");
            rDataviewBundle = ResourceBundle.
                    getBundle("oracle.dss.dataView.resource.DataviewBundle");
        }
        updateResourceData();
    }

    /**
     * Builds 36 entries (12 × 3) by cycling a twelve-entry source with i % 12; for example entry
     * 13 takes source index 1. When neither a general nor a header panel exists, the entries stay
     * null.
     */
    private void updateResourceData() {
        String format = null;
        String[] tmpData = new String[MySampleHeaderData.length * 3];
        int i;

        if (m_generalPanel != null) {
            // A cell preview without number or date panels also falls into the last branch and
            // shows dates.
            if (m_datePanel != null && m_numberPanel != null) {
                for (i = 0; i < tmpData.length; i++) {
                    tmpData[i] = SampleNumberDateData[i % SampleNumberDateData.length];
                }
            } else if (m_numberPanel != null) {
                for (i = 0; i < tmpData.length; i++) {
                    tmpData[i] = SampleNumberData[i % SampleNumberData.length];
                }
            } else {
                for (i = 0; i < tmpData.length; i++) {
                    tmpData[i] = SampleDateData[i % SampleDateData.length];
                }
            }
        } else if (m_headerGeneralPanel != null) {
            String[] tmpString = new String[1];

            for (i = 0; i < tmpData.length; i++) {
                // The header pattern is formatted with the label as argument {0}; for example
                // entry 13 uses label " B".
                format = new String(rBundle.getString("Header"));
                tmpString[0] = MySampleHeaderData[i % MySampleHeaderData.length];
                tmpData[i] = MessageFormat.format(format, tmpString);
            }
        }

        // entries that parse as dates are stored as dates, the rest as text
        for (i = 0; i < data.length; i++) {
            try {
                // Date.valueOf throws IllegalArgumentException for a string that is not a date,
                // such as a number or a header label, and for null.
                data[i][0] = Date.valueOf(tmpData[i]);
            } catch (Exception ex) {
                // Rows stored as text are later parsed as integers by the renderer whenever a
                // formatter exists, so every such row must then hold an integer string.
                data[i][0] = tmpData[i];
            }
        }
    }

    /**
     * A single ViewLabel painted once per cell. On top of the normal label painting it draws
     * per-side borders, data bars, underline and strikethrough, and it reads its owner's panels
     * and formatter at paint time.
     */
    private static class myRenderer
            extends ViewLabel
            implements TableCellRenderer {
        private Color leftLineColor;
        private int leftLineWidth;
        private int leftLineStyle;
        private Color rightLineColor;
        private int rightLineWidth;
        private int rightLineStyle;
        private Color topLineColor;
        private int topLineWidth;
        private int topLineStyle;
        private Color bottomLineColor;
        private int bottomLineWidth;
        private int bottomLineStyle;
        /**
         * Bars are visible by default; the owner sets the real value during tableInit for
         * general-panel previews.
         */
        private boolean isGraphicBarVisible;
        private String myValue;
        /**
         * Row and column of the cell last prepared by getTableCellRendererComponent;
         * paintComponent uses them to size the data bar, so painting relies on JTable preparing
         * each cell just before painting it.
         */
        private int myRow;
        private int myCol;
        private Color graphicBarsColor;
        /**
         * Set by every width and color setter and never cleared, so after any border setter runs,
         * every cell takes the custom painting path.
         */
        private boolean hasBorders;
        private int fontSize;
        private String fontName;
        private int fontStyle;
        /**
         * Base text color, restored at the start of every cell so a red negative does not carry
         * over to later cells.
         */
        private Color foregroundColor;
        private boolean negRed;

        /**
         * The preview that owns this renderer; paint code reads its panels, data, table and
         * formatter.
         */
        private final SamplePanel owner;

        public myRenderer(SamplePanel dss) {
            super();

            owner = dss;

            leftLineColor = Color.black;
            leftLineWidth = 0;
            leftLineStyle = 0;

            rightLineColor = Color.black;
            rightLineWidth = 0;
            rightLineStyle = 0;

            topLineColor = Color.black;
            topLineWidth = 0;
            topLineStyle = 0;

            bottomLineColor = Color.black;
            bottomLineWidth = 0;
            bottomLineStyle = 0;

            isGraphicBarVisible = true;

            myValue = "";

            myRow = 0;
            myCol = 0;
            graphicBarsColor = Color.blue;
            hasBorders = false;

            fontSize = 10;
            fontName = "";
            fontStyle = 0;
            negRed = false;
        }

        public void setNegativeRed(boolean flag) {
            negRed = flag;
        }

        /**
         * Underline and strikethrough are kept on the label as separate flags; paintComponent
         * draws them itself.
         */
        public void setFont(Font font, boolean underline, boolean strikeThrough) {
            super.setFont(font);
            super.setUnderline(underline);
            super.setStrikeThrough(strikeThrough);

            fontName = font.getName();
            fontSize = font.getSize();
            fontStyle = font.getStyle();
        }

        /**
         * Records the base color as well as applying it; the red-negative path calls the
         * superclass directly so this record stays unchanged.
         */
        public void setForeground(Color color) {
            foregroundColor = color;
            super.setForeground(color);
        }

        public void setAlignment(int alignment1, int alignment2) {
            super.setVerticalAlignment(alignment2);
            super.setHorizontalAlignment(alignment1);
        }

        public void setHAlignment(int alignment) {
            super.setHorizontalAlignment(alignment);
        }

        public void setVAlignment(int alignment) {
            super.setVerticalAlignment(alignment);
        }

        /**
         * Unlike the outline style setter, this also turns on border painting.
         */
        public void setOutlineWidth(int width) {
            hasBorders = true;
            leftLineWidth = width;
            rightLineWidth = width;
            topLineWidth = width;
            bottomLineWidth = width;
        }

        public void setOutlineStyle(int style) {
            leftLineStyle = style;
            rightLineStyle = style;
            topLineStyle = style;
            bottomLineStyle = style;
        }

        public void setOutlineColor(Color color) {
            hasBorders = true;
            leftLineColor = color;
            rightLineColor = color;
            topLineColor = color;
            bottomLineColor = color;
        }

        public void setLeftWidth(int width) {
            hasBorders = true;
            leftLineWidth = width;
        }

        public void setLeftStyle(int style) {
            leftLineStyle = style;
        }

        public void setLeftColor(Color color) {
            hasBorders = true;
            leftLineColor = color;
        }

        public void setRightWidth(int width) {
            hasBorders = true;
            rightLineWidth = width;
        }

        public void setRightStyle(int style) {
            rightLineStyle = style;
        }

        public void setRightColor(Color color) {
            hasBorders = true;
            rightLineColor = color;
        }

        public void setTopWidth(int width) {
            hasBorders = true;
            topLineWidth = width;
        }

        public void setTopStyle(int style) {
            topLineStyle = style;
        }

        public void setTopColor(Color color) {
            hasBorders = true;
            topLineColor = color;
        }

        public void setBottomWidth(int width) {
            hasBorders = true;
            bottomLineWidth = width;
        }

        public void setBottomStyle(int style) {
            bottomLineStyle = style;
        }

        public void setBottomColor(Color color) {
            hasBorders = true;
            bottomLineColor = color;
        }

        public void setDataBarsVisible(boolean visible) {
            isGraphicBarVisible = visible;
        }

        public void setDataBarsColor(Color color) {
            graphicBarsColor = color;
        }

        /**
         * Finds where the text starts for the current alignment, then draws only the adornments;
         * the text itself is painted by ViewLabel. LEFT and other values keep x. CENTER adds half
         * the spare width, for example width 100 and text 40 give x + 30. RIGHT places the text
         * flush with the right edge.
         */
        protected void drawAlignedString(Graphics g, String s,
                                         int x, int y, int width, int height) {
            int strWidth = super.m_fm.stringWidth(s);

            if (super.getHorizontalAlignment() != SwingConstants.LEFT) {
                if (super.getHorizontalAlignment() == SwingConstants.CENTER) {
                    x += (width - strWidth) / 2;
                } else if (super.getHorizontalAlignment() ==
                        SwingConstants.RIGHT) {
                    x = x + width - strWidth;
                }
            }

            drawEnhancedAdornments(super.m_fm, g,
                    x, y + super.m_baseline,
                    strWidth,
                    super.isUnderline(),
                    super.isDoubleUnderline(),
                    super.isStrikeThrough());
        }

        /**
         * Adjusts y for vertical alignment, down 2 for BOTTOM and up 1 for TOP. The underline goes
         * 2 pixels below the baseline and the strikethrough half the ascent above it.
         */
        protected void drawEnhancedAdornments(FontMetrics fm, Graphics g,
                                              int x, int y, int width,
                                              boolean underline,
                                              boolean doubleUnderline,
                                              boolean strikeThrough) {
            if (super.getVerticalAlignment() == SwingConstants.BOTTOM) {
                y += 2;
            }

            if (super.getVerticalAlignment() == SwingConstants.TOP) {
                y -= 1;
            }

            if (underline) {
                g.drawLine(x, y + 2, x + width, y + 2);
            }

            if (strikeThrough) {
                g.drawLine(x, y - fm.getAscent() / 2,
                        x + width, y - fm.getAscent() / 2);
            }
        }

        /**
         * Takes the custom path only when something extra has to be drawn. The steps are: refresh
         * the font metrics, read the live border widths from the owner's panel, paint the borders,
         * paint the data bar, replace the border with padding that fits inside the lines, draw the
         * adornments, and finally let the superclass paint the text inside the new insets.
         */
        public void paintComponent(Graphics g) {
            if (super.isUnderline() ||
                    super.isDoubleUnderline() ||
                    super.isStrikeThrough() ||
                    isGraphicBarVisible ||
                    hasBorders) {
                String text = super.getText();
                Border border = super.getBorder();
                Insets insets = null;
                int topWidth = 0;
                int leftWidth = 0;
                int bottomWidth = 0;
                int rightWidth = 0;
                float r = 0;

                if (border != null) {
                    insets = border.getBorderInsets(this);
                } else {
                    insets = new Insets(0, 0, 0, 0);
                }

                // Metrics and baseline are refreshed from the current font because font setters
                // may have changed it; drawAlignedString and drawEnhancedAdornments depend on
                // both.
                super.m_fm = this.getToolkit().getFontMetrics(this.getFont());
                super.m_baseline = super.m_fm.getMaxAscent();

                int x = insets.left;
                int y = insets.top;

                if (owner.m_generalPanel != null) {
                    leftWidth = owner.m_generalPanel.getLeftWidth();
                    rightWidth = owner.m_generalPanel.getRightWidth();
                    topWidth = owner.m_generalPanel.getTopWidth();
                    bottomWidth = owner.m_generalPanel.getBottomWidth();
                } else if (owner.m_headerGeneralPanel != null) {
                    leftWidth = owner.m_headerGeneralPanel.getLeftWidth();
                    rightWidth = owner.m_headerGeneralPanel.getRightWidth();
                    topWidth = owner.m_headerGeneralPanel.getTopWidth();
                    bottomWidth = owner.m_headerGeneralPanel.getBottomWidth();
                }

                if (hasBorders) {
                    // The cell border set for each cell gives insets.left = 4, so the lines start
                    // at x = 2 and span the width minus 4 and the row height minus 1. Widths of 5
                    // or more are drawn as 1, matching the row-height sum.
                    BorderPainter.paintBorder(g,
                            x - CELL_SIDE_GAP + 2,
                            y,
                            this.getWidth() - 2 - 2,
                            owner.sample.getRowHeight() - 2 + 1,
                            0, Color.white,
                            topLineStyle,
                            bottomLineStyle,
                            leftLineStyle,
                            rightLineStyle,
                            topLineWidth >= 5 ? 1 : topLineWidth,
                            bottomLineWidth >= 5 ? 1 : bottomLineWidth,
                            leftLineWidth >= 5 ? 1 : leftLineWidth,
                            rightLineWidth >= 5 ? 1 : rightLineWidth,
                            topLineColor, bottomLineColor,
                            leftLineColor, rightLineColor);
                }

                // Bars are drawn only for cell previews without a date panel, because the ratio
                // parses every row as an integer and date strings would not parse.
                if (isGraphicBarVisible && owner.m_datePanel == null &&
                        owner.m_generalPanel != null) {
                    r = getGraphicBarRatio(myCol, myRow);
                    // Only a positive ratio draws a bar, so zero and negative values such as -4567
                    // show none.
                    if (r > 0) {
                        Color oldColor = g.getColor();

                        g.setColor(graphicBarsColor);

                        // Bar area: the cell width minus 8, plus 1, minus the capped left and
                        // right widths; the height is the cell height minus 5 minus the capped top
                        // and bottom widths. For example width 200 with 1-pixel sides gives 191,
                        // and a ratio of 0.5 gives a 95-pixel bar.
                        int startX = x;
                        int tmpWidth = this.getWidth() - CELL_SIDE_GAP * 2;
                        int newWidth = tmpWidth + 1 - (leftWidth < 5 ?
                                leftWidth : 1) -
                                (rightWidth < 5 ? rightWidth : 1);
                        int defWidth = this.getHeight() - EMPTY_BORDER_GAP * 2 - 1 -
                                (topWidth < 5 ? topWidth : 1) -
                                (bottomWidth < 5 ? bottomWidth : 1);
                        int width = (int) (newWidth * r);

                        // Right-aligned cells grow the bar from the right: continuing the example,
                        // startX moves by 191 - 95 - 1 = 95.
                        if (super.getHorizontalAlignment() == SwingConstants.RIGHT) {
                            startX += newWidth - width - 1;
                        }

                        g.fillRect(startX + (leftWidth < 5 ? leftWidth : 1),
                                y + EMPTY_BORDER_GAP + (topWidth < 5 ? topWidth : 1),
                                width, defWidth);
                        g.setColor(oldColor);
                    }
                }

                // Replaces the border so the superclass lays the text out inside the painted
                // lines: capped top, capped left + 4, capped bottom + 4, capped right + 4. The
                // next cell resets the border in getTableCellRendererComponent.
                this.setBorder(BorderFactory.createEmptyBorder(
                        topWidth >= 5 ? 1 : topWidth,
                        (leftWidth >= 5 ? 1 : leftWidth) + CELL_SIDE_GAP,
                        (bottomWidth >= 5 ? 1 : bottomWidth) +
                                EMPTY_BORDER_GAP + EMPTY_BORDER_GAP,
                        (rightWidth >= 5 ? 1 : rightWidth) + CELL_SIDE_GAP));

                border = super.getBorder();
                if (border != null) {
                    insets = border.getBorderInsets(this);
                } else {
                    insets = new Insets(0, 0, 0, 0);
                }

                int w = this.getWidth() - insets.right - insets.left;
                int h = this.getHeight() - insets.bottom - insets.top;
                // The text block is centered vertically in the space left after the new insets;
                // drawAlignedString adds the baseline to this value.
                int center_y = insets.top + (h - super.m_fm.getHeight()) / 2;

                drawAlignedString(g, text, insets.left, center_y,
                        w, super.m_baseline);
            }

            super.paintComponent(g);
        }

        /**
         * Scans all 36 rows for the largest value, starting from 0, then divides the cell's value
         * by it; for example with 9012 as the maximum and 4567 in the cell the ratio is about
         * 0.507. If no value is positive, the float division gives NaN or negative infinity, which
         * the caller's positive test rejects. Any row that does not parse throws
         * NumberFormatException.
         */
        private float getGraphicBarRatio(int col, int row) {
            int maxValue = 0;
            int i;
            int value;

            for (i = 0; i < owner.data.length; i++) {
                value = new Integer(owner.data[i][0].toString()).intValue();
                if (value > maxValue) {
                    maxValue = value;
                }
            }

            value = new Integer(owner.data[row][col].toString()).intValue();
            return (float) value / (float) maxValue;
        }

        /**
         * Resets the side padding and the base color for each cell before formatting. With a
         * formatter, non-Date values are parsed as int and formatted through a clone of the shared
         * formatter, and Date values use the shared formatter directly. Selection and focus flags
         * are not used, since the table disables selection.
         */
        public Component getTableCellRendererComponent(JTable table,
                Object value,
                boolean isSelected,
                boolean hasFocus,
                int row, int column) {
            this.setBorder(BorderFactory.createEmptyBorder(0, CELL_SIDE_GAP,
                    0,
                    CELL_SIDE_GAP));
            setForeground(foregroundColor);
            if (value != null) {
                if (owner.m_viewFormat != null) {
                    if (!(value instanceof Date)) {
                        int tmpValue = new Integer(value.toString()).intValue();

                        if (tmpValue < 0 && negRed) {
                            // Calling the superclass leaves foregroundColor unchanged, so the next
                            // cell starts from the base color again.
                            super.setForeground(Color.red);
                        }

                        myValue = ((ViewFormat) owner.m_viewFormat.clone()).
                                DoubleToString(new Double((double) tmpValue));
                    } else {
                        myValue = ((BaseViewFormat) owner.m_viewFormat).
                                DateToString((Date) value);
                    }
                } else {
                    // Header previews take this path because no number or date formatter exists
                    // for them.
                    myValue = value.toString();
                }

                super.setText(myValue);
            } else {
                myValue = "";
                super.setText(myValue);
            }

            // Remembered for paintComponent, which runs after this method returns for the same
            // cell.
            myRow = row;
            myCol = column;

            return this;
        }
    }

    /**
     * Plain JTable over the owner's data with one column; its cells never take keyboard focus or
     * open an editor.
     */
    private static class sampleTable
            extends JTable {
        private final SamplePanel owner;

        public sampleTable(SamplePanel dss, Object[][] tableData,
                           Object[] columnNames) {
            super(tableData, columnNames);
            owner = dss;
        }

        public boolean isFocusTraversable() {
            return false;
        }

        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }
    }
}
