/*
 * Builds the Swing options panel for one numeric graph axis, picked by the component ID: X1, Y1 or
 * Y2. Its rows cover minimum, maximum, major increment, baseline, log scale with a base choice,
 * and the tick-label font. The constructor lays out the rows, and _init copies the graph's axis,
 * title and tick-label settings into the controls; setGraph repeats that copy. Typing and toggling
 * fire property-change events through caretUpdate and itemStateChanged. applyAfterCheck runs
 * checkForBadInput, which may show error or yes/no warning dialogs, and writes the controls back
 * to the graph only if the check passes.
 */
package oracle.dss.graph.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ItemEvent;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.PlainDocument;

import oracle.bali.ewt.chooser.color.ColorChoice;
import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.dataView.UIDataview;
import oracle.dss.graph.DataEndPoints;
import oracle.dss.graph.UIGraph;
import oracle.dss.util.gui.FontButton;
import oracle.dss.util.help.HelpContext;

/**
 * Keeps the help provider and enabled flag for HelpContext and hands the provider to both font
 * buttons. Everything else it holds is either a control or a value cached between loading, typing
 * and applying.
 */
public class ValueAxis extends BaseAxis implements HelpContext {
    protected JPanel minimum;
    protected JLabel minimumLabel;
    protected JPanel maximum;
    protected JLabel maximumLabel;
    protected JPanel increment;
    protected JLabel incrementLabel;
    protected JPanel baseline;
    protected JLabel baselineLabel;
    protected DoubleTextField m_minimumField;
    protected DoubleTextField m_maximumField;
    protected DoubleTextField m_incrementField;
    protected DoubleTextField m_baselineField;
    protected JCheckBox m_minimumBox;
    protected JCheckBox m_maximumBox;
    protected JCheckBox m_incrementBox;
    protected JCheckBox m_logarithmicBox;
    protected FontButton m_scaleFontButton;
    protected JComboBox m_logChoice;
    protected JLabel m_base;
    /**
     * Chooses the axis for every switch in the class: 41 routes to the X1 axis, title and tick
     * label, 46 to Y1 and 51 to Y2. Any other value matches no case, so _init fills no axis values
     * and applyAfterCheck writes nothing but still returns true once the checks pass.
     */
    protected int m_componentID;
    /**
     * These hold the last numbers sent as old values in the events caretUpdate fires, and each is
     * replaced right after firing. Only the X1 branch of _init seeds the minimum, maximum and
     * increment from the graph.
     */
    protected double m_oldMinimum;
    protected double m_oldMaximum;
    protected double m_oldIncrement;
    protected double m_oldBaseline;
    /**
     * m_currentLogBase is the base that applyAfterCheck writes to the axis. _setLogChoiceIndex
     * sets it from the graph, and a combo pick sets it through itemStateChanged. m_oldLogBase is
     * the old value reported in the AxisLogarithmicBase event, so each pick reports the change
     * from the previous base.
     */
    protected double m_oldLogBase;
    protected double m_currentLogBase;
    protected boolean m_bHelpEnabled;
    protected HelpProvider m_helpProvider;
    protected String m_strHelpContextID;
    /**
     * Records whether the increment's Automatic box was ticked before ticking the logarithmic box
     * forced it on. Unticking logarithmic restores that state. _init refreshes it from the graph
     * for every axis.
     */
    protected boolean m_incrChecked;
    /**
     * When true, the warnings in checkForBadInput can come back on every apply. When false, the
     * min and max warnings appear only if the field's number differs from the value stored on the
     * axis. For example, a stored minimum of 50 with 50 still in the field raises no minimum
     * warning.
     */
    protected boolean m_repeatWarnings = true;
    /**
     * Snapshot of the axis's stored minimum, maximum and major tick step, taken by
     * _initializeCurrentValues at the start of every check. An auto-scaled bound or step is
     * checked with these numbers, and the no-repeat rule compares the fields against them.
     */
    protected double m_currentMaxValue;
    protected double m_currentMinValue;
    protected double m_currentIncrValue;
    protected double m_currentBaselineValue;
    /**
     * Factor for the "much smaller" and "much greater" warnings: a manual bound triggers one when
     * it lies more than this many data spans outside the data. With the default 10 and data from
     * 100 to 200, a minimum below -900 or a maximum above 1200 warns.
     */
    protected int m_multiplier = 10;
    /**
     * Names of the events this panel fires. caretUpdate and itemStateChanged pass the same strings
     * as literals, so listeners can compare against these constants only while the literals and
     * constants stay equal.
     */
    public static final String PROPERTY_AXIS_MAX_VALUE = "AxisMaxValue";
    public static final String PROPERTY_AXIS_MIN_VALUE = "AxisMinValue";
    public static final String PROPERTY_AXIS_MAJOR_TICK_STEP = "AxisMajorTickStep";
    public static final String PROPERTY_AXIS_AUTO_MAX = "AxisAutoMax";
    public static final String PROPERTY_AXIS_AUTO_MIN = "AxisAutoMin";
    public static final String PROPERTY_AXIS_AUTO_TICK_STEP = "AxisAutoTickStep";
    public static final String PROPERTY_AXIS_LOG_SCALE = "AxisLogScale";
    public static final String PROPERTY_AXIS_LOG_BASE = "AxisLogarithmicBase";

    /**
     * Builds the four number rows and the log row into m_mainPanel, then registers listeners. The
     * order matters. Item listeners are added before _init, so a box that _init ticks runs
     * itemStateChanged at once, locking the field and firing its Auto event. The font-button
     * listener and the caret listeners are attached only after _init has filled the controls.
     */
    public ValueAxis(UIGraph uiGraph, int componentID) {
        super(uiGraph);
        // The resource bundle has to be loaded for the graph's locale before any label text below
        // is fetched from rBundle.
        this.updateResourceBundle(((UIDataview) uiGraph).getLocale());
        this.m_optionsLabel.setText(this.rBundle.getString("axis scale"));
        this.minimum = new JPanel();
        // BoxLayout axis 0 is X_AXIS, so each row places its label, gaps, field and Automatic box
        // left to right.
        this.minimum.setLayout(new BoxLayout(this.minimum, 0));
        this.minimumLabel = new JLabel(StringUtils.stripMnemonic(this.rBundle
                .getString("Minimum")));
        this.minimumLabel
                .setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(this.rBundle
                        .getString("Minimum")));
        this.minimum.add(this.minimumLabel);
        this.minimum.add(Box.createRigidArea(new Dimension(5, 0)));
        this.m_minimumField = new DoubleTextField(this, ((UIDataview) uiGraph)
                .getLocale());
        this.minimumLabel.setLabelFor(this.m_minimumField);
        this.minimumLabel.getAccessibleContext().setAccessibleName(
                this.rBundle.getString("Minimum ADA"));
        this.minimum.add(Box.createRigidArea(new Dimension(5, 0)));
        // Making the minimum, preferred and maximum sizes equal pins each number field to 110 by
        // 20 pixels, so BoxLayout can't stretch it across the row.
        this.m_minimumField.setPreferredSize(new Dimension(110, 20));
        this.m_minimumField.setMinimumSize(this.m_minimumField
                .getPreferredSize());
        this.m_minimumField.setMaximumSize(this.m_minimumField
                .getPreferredSize());
        this.minimum.add(this.m_minimumField);
        this.minimum.add(Box.createRigidArea(new Dimension(5, 0)));
        final int flush_left = 0;
        // Width of the label, gaps and field in the minimum row. The log row uses it later to
        // place the base combo. It reads the minimum label's natural width here, before the label
        // widths are equalized further down. Example: a 50-pixel label gives 50 + 5 + 110 + 5 =
        // 170.
        final int numberFieldWidth1 = this.minimumLabel.getPreferredSize().width
                + 5 + this.m_minimumField.getPreferredSize().width + 5;
        this.m_minimumBox = new JCheckBox(StringUtils.stripMnemonic(this.rBundle
                .getString("Automatic 1")));
        this.m_minimumBox.setMnemonic(StringUtils.getMnemonicKeyCode(this.rBundle
                .getString("Automatic 1")));
        this.m_minimumBox.getAccessibleContext().setAccessibleName(
                this.rBundle.getString("Automatic 1 ADA"));
        this.m_minimumBox.setForeground(this.m_label.getForeground());
        this.minimum.add(this.m_minimumBox);
        // Each row is as wide as the screen and 35 pixels high, with all three sizes equal. The
        // vertical main panel therefore stacks fixed-height rows instead of sharing spare height
        // among them, and the glue added last takes what remains.
        this.minimum.setPreferredSize(new Dimension(this.getToolkit()
                .getScreenSize().width, 35));
        this.minimum.setMinimumSize(this.minimum.getPreferredSize());
        this.minimum.setMaximumSize(this.minimum.getPreferredSize());
        this.maximum = new JPanel();
        this.maximum.setLayout(new BoxLayout(this.maximum, 0));
        this.maximumLabel = new JLabel(StringUtils.stripMnemonic(this.rBundle
                .getString("Maximum")));
        this.maximumLabel
                .setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(this.rBundle
                        .getString("Maximum")));
        this.maximum.add(this.maximumLabel);
        // One 10-pixel gap equals the two 5-pixel gaps that the minimum, increment and baseline
        // rows put between label and field. Together with the equal label widths, this makes all
        // four fields start at the same x position.
        this.maximum.add(Box.createRigidArea(new Dimension(10, 0)));
        this.m_maximumField = new DoubleTextField(this, ((UIDataview) uiGraph)
                .getLocale());
        this.maximumLabel.setLabelFor(this.m_maximumField);
        this.maximumLabel.getAccessibleContext().setAccessibleName(
                this.rBundle.getString("Maximum ADA"));
        this.m_maximumField.setPreferredSize(new Dimension(110, 20));
        this.m_maximumField.setMinimumSize(this.m_maximumField
                .getPreferredSize());
        this.m_maximumField.setMaximumSize(this.m_maximumField
                .getPreferredSize());
        this.maximum.add(this.m_maximumField);
        this.maximum.add(Box.createRigidArea(new Dimension(5, 0)));
        this.m_maximumBox = new JCheckBox(StringUtils.stripMnemonic(this.rBundle
                .getString("Automatic 2")));
        this.m_maximumBox.setMnemonic(StringUtils.getMnemonicKeyCode(this.rBundle
                .getString("Automatic 2")));
        this.m_maximumBox.getAccessibleContext().setAccessibleName(
                this.rBundle.getString("Automatic 2 ADA"));
        this.m_maximumBox.setForeground(this.m_label.getForeground());
        this.maximum.add(this.m_maximumBox);
        this.maximum.setPreferredSize(new Dimension(this.getToolkit()
                .getScreenSize().width, 35));
        this.maximum.setMinimumSize(this.maximum.getPreferredSize());
        this.maximum.setMaximumSize(this.maximum.getPreferredSize());
        this.increment = new JPanel();
        this.increment.setLayout(new BoxLayout(this.increment, 0));
        this.incrementLabel = new JLabel(StringUtils.stripMnemonic(this.rBundle
                .getString("Increment")));
        this.incrementLabel
                .setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(this.rBundle
                        .getString("Increment")));
        this.increment.add(this.incrementLabel);
        this.increment.add(Box.createRigidArea(new Dimension(5, 0)));
        this.m_incrementField = new DoubleTextField(this, ((UIDataview) uiGraph)
                .getLocale());
        this.incrementLabel.setLabelFor(this.m_incrementField);
        this.incrementLabel.getAccessibleContext().setAccessibleName(
                this.rBundle.getString("Increment ADA"));
        this.increment.add(Box.createRigidArea(new Dimension(5, 0)));
        this.m_incrementField.setPreferredSize(new Dimension(110, 20));
        this.m_incrementField.setMinimumSize(this.m_incrementField
                .getPreferredSize());
        this.m_incrementField.setMaximumSize(this.m_incrementField
                .getPreferredSize());
        this.increment.add(this.m_incrementField);
        this.increment.add(Box.createRigidArea(new Dimension(5, 0)));
        this.m_incrementBox = new JCheckBox(StringUtils.stripMnemonic(this.rBundle
                .getString("Automatic 3")));
        this.m_incrementBox.setMnemonic(StringUtils.getMnemonicKeyCode(this.rBundle
                .getString("Automatic 3")));
        this.m_incrementBox.getAccessibleContext().setAccessibleName(
                this.rBundle.getString("Automatic 3 ADA"));
        this.m_incrementBox.setForeground(this.m_label.getForeground());
        this.increment.add(this.m_incrementBox);
        this.increment.setPreferredSize(new Dimension(this.getToolkit()
                .getScreenSize().width, 35));
        this.increment.setMinimumSize(this.increment.getPreferredSize());
        this.increment.setMaximumSize(this.increment.getPreferredSize());
        this.baseline = new JPanel();
        this.baseline.setLayout(new BoxLayout(this.baseline, 0));
        this.baselineLabel = new JLabel(StringUtils.stripMnemonic(this.rBundle
                .getString("Baseline value")));
        this.baselineLabel
                .setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(this.rBundle
                        .getString("Baseline value")));
        this.baseline.add(this.baselineLabel);
        this.baseline.add(Box.createRigidArea(new Dimension(5, 0)));
        this.m_baselineField = new DoubleTextField(this, ((UIDataview) uiGraph)
                .getLocale());
        this.baselineLabel.setLabelFor(this.m_baselineField);
        this.baselineLabel.getAccessibleContext().setAccessibleName(
                this.rBundle.getString("Baseline ADA"));
        this.baseline.add(Box.createRigidArea(new Dimension(5, 0)));
        this.m_baselineField.setPreferredSize(new Dimension(110, 20));
        this.m_baselineField.setMinimumSize(this.m_baselineField
                .getPreferredSize());
        this.m_baselineField.setMaximumSize(this.m_baselineField
                .getPreferredSize());
        // The baseline row has no Automatic box. Its field is the only source of the baseline
        // value that applyAfterCheck writes, and checkForBadInput rejects it empty for baseline
        // graph types.
        this.baseline.add(this.m_baselineField);
        this.baseline.setPreferredSize(new Dimension(this.getToolkit()
                .getScreenSize().width, 35));
        this.baseline.setMinimumSize(this.baseline.getPreferredSize());
        this.baseline.setMaximumSize(this.baseline.getPreferredSize());
        // Measures the four label texts, each in its own font, and keeps the widest. All four
        // labels then get that width so the fields line up in one column. Example: widths of 52,
        // 60, 48 and 71 pixels make every label 71 pixels wide.
        FontMetrics fm = this.getToolkit().getFontMetrics(
                this.minimumLabel.getFont());
        int labelWidth = fm.stringWidth(this.minimumLabel.getText());
        fm = this.getToolkit().getFontMetrics(this.maximumLabel.getFont());
        int tempWidth = fm.stringWidth(this.maximumLabel.getText());
        if (tempWidth > labelWidth) {
            labelWidth = tempWidth;
        }
        fm = this.getToolkit().getFontMetrics(this.incrementLabel.getFont());
        tempWidth = fm.stringWidth(this.incrementLabel.getText());
        if (tempWidth > labelWidth) {
            labelWidth = tempWidth;
        }
        fm = this.getToolkit().getFontMetrics(this.baselineLabel.getFont());
        tempWidth = fm.stringWidth(this.baselineLabel.getText());
        if (tempWidth > labelWidth) {
            labelWidth = tempWidth;
        }
        this.minimumLabel.setPreferredSize(new Dimension(labelWidth,
                this.minimumLabel.getPreferredSize().height));
        this.minimumLabel.setMinimumSize(this.minimumLabel.getPreferredSize());
        this.minimumLabel.setMaximumSize(this.minimumLabel.getPreferredSize());
        this.maximumLabel.setPreferredSize(this.minimumLabel.getPreferredSize());
        this.maximumLabel.setMinimumSize(this.minimumLabel.getPreferredSize());
        this.maximumLabel.setMaximumSize(this.minimumLabel.getPreferredSize());
        this.incrementLabel.setPreferredSize(this.minimumLabel
                .getPreferredSize());
        this.incrementLabel.setMinimumSize(this.minimumLabel
                .getPreferredSize());
        this.incrementLabel.setMaximumSize(this.minimumLabel
                .getPreferredSize());
        this.baselineLabel.setPreferredSize(this.minimumLabel
                .getPreferredSize());
        this.baselineLabel.setMinimumSize(this.minimumLabel
                .getPreferredSize());
        this.baselineLabel.setMaximumSize(this.minimumLabel
                .getPreferredSize());
        // Edits the tick-label font for the selected axis. Its text, mnemonic and dialog title are
        // set per axis in _init, and applyAfterCheck copies its font, underline, color and
        // rotation to the axis tick label.
        this.m_scaleFontButton = new FontButton();
        this.m_scaleFontButton.setPaneLocale(((UIDataview) uiGraph)
                .getLocale());
        this.initFontButton(this.m_scaleFontButton);
        this.m_scaleFontButton.setForeground(this.m_label.getForeground());
        JPanel p2_Font = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        p2_Font.add(this.m_scaleFontButton);
        final JPanel logHolder = new JPanel();
        logHolder.setLayout(new BoxLayout(logHolder, BoxLayout.X_AXIS));
        this.m_logarithmicBox = new JCheckBox(StringUtils.stripMnemonic(this.rBundle
                .getString("Logarithmic scale")));
        this.m_logarithmicBox
                .setMnemonic(StringUtils.getMnemonicKeyCode(this.rBundle
                        .getString("Logarithmic scale")));
        this.m_logarithmicBox.setForeground(this.m_label.getForeground());
        // By position, the entries stand for the bases 2, e and 10. itemStateChanged maps indexes
        // to bases and _setLogChoiceIndex maps bases to indexes in this same order, so reordering
        // the entries means changing both.
        String[] s = {this.rBundle.getString("2"), this.rBundle.getString("NaturalLog"),
                this.rBundle.getString("10")};
        m_logChoice = new JComboBox(s);
        m_logChoice.setPreferredSize(new Dimension(50, 25));
        m_logChoice.setMinimumSize(m_logChoice.getPreferredSize());
        m_logChoice.setMaximumSize(m_logChoice.getPreferredSize());
        m_base = new JLabel(
                StringUtils.stripMnemonic(this.rBundle.getString("Base")));
        m_base.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(this.rBundle
                .getString("Base")));
        m_base.setLabelFor(m_logChoice);
        logHolder.add(this.m_logarithmicBox);
        // Gap between the Logarithmic box and the Base label. Box width + gap + Base width + 3
        // adds up to numberFieldWidth1 + 10, so the combo starts at that x. Example: 170 - 110
        // (box) - 30 (label) - 3 + 10 = 37 pixels. A negative result, such as from a long
        // translated box label, is clamped to 1 so the rigid area never gets a negative width.
        int rigidLen = numberFieldWidth1 -
        this.m_logarithmicBox.getPreferredSize().width -
        m_base.getPreferredSize().width - 3 + 10;
        if (rigidLen < 0){
            rigidLen = 1;
        }
        logHolder.add(Box.createRigidArea(new Dimension(rigidLen, 0)));
        logHolder.add(m_base);
        logHolder.add(Box.createRigidArea(new Dimension(3, 0)));
        logHolder.add(m_logChoice);
        logHolder.add(p2_Font);
        logHolder.setPreferredSize(new Dimension(this.getToolkit().getScreenSize().width, 35));
        logHolder.setMinimumSize(logHolder.getPreferredSize());
        logHolder.setMaximumSize(logHolder.getPreferredSize());
        // Every row gets X alignment 0.0, so all of them line up on their left edges in
        // m_mainPanel.
        this.minimum.setAlignmentX(0.0F);
        this.maximum.setAlignmentX(0.0F);
        this.increment.setAlignmentX(0.0F);
        this.baseline.setAlignmentX(0.0F);
        logHolder.setAlignmentX(0.0F);
        this.m_mainPanel.add(this.minimum);
        this.m_mainPanel.add(this.maximum);
        this.m_mainPanel.add(this.increment);
        this.m_mainPanel.add(this.baseline);
        // Hides the baseline row for graph types that isBaselineGraph doesn't list. _init sets the
        // same visibility again, so a later setGraph can show or hide the row for a new type.
        if (!isBaselineGraph()) {
            this.baseline.setVisible(false);
        }
        this.m_mainPanel.add(logHolder);
        this.m_mainPanel.add(Box.createGlue());
        // Must be stored before _init, whose switch reads it. Otherwise every axis branch would be
        // skipped during construction.
        this.m_componentID = componentID;
        this.m_minimumBox.addItemListener(this);
        this.m_maximumBox.addItemListener(this);
        this.m_incrementBox.addItemListener(this);
        this.m_logarithmicBox.addItemListener(this);
        this.m_logChoice.addItemListener(this);
        this._init();
        this.m_scaleFontButton.addPropertyChangeListener(this);
        this.m_minimumField.addCaretListener(this);
        this.m_maximumField.addCaretListener(this);
        this.m_incrementField.addCaretListener(this);
        this.m_baselineField.addCaretListener(this);
    }

    /**
     * Same panel with an explicit error mode. m_errorTypes is assigned after construction
     * finishes; only checkForBadInput reads it, so the first load of the graph is not affected by
     * the order.
     */
    public ValueAxis(UIGraph uiGraph, int componentID, int errorTypes) {
        this(uiGraph, componentID);
        this.m_errorTypes = errorTypes;
    }

    /**
     * Rereads every control from the new graph through _init, including baseline visibility and
     * the enabled states, so the panel can be reused without rebuilding. Unlike during
     * construction, the caret listeners are already attached at this point.
     */
    public void setGraph(UIGraph graph) {
        super.setGraph(graph);
        this._init();
    }

    /**
     * The superclass handles the palette first. The inherited m_colorPalette field is then passed
     * to the scale font button, so its color chooser matches the rest of the panel.
     */
    public void setColorPalette(Color[][] colors) {
        super.setColorPalette(colors);
        this.m_scaleFontButton.setColorPalette(this.m_colorPalette);
    }

    public void setRepeatWarnings(boolean repeatWarnings) {
        this.m_repeatWarnings = repeatWarnings;
    }

    public boolean isRepeatWarnings() {
        return this.m_repeatWarnings;
    }

    /**
     * Selects the combo entry that matches the stored base by its relation to e. Below e selects
     * index 0 (base 2), exactly e selects 1, and above e selects 2 (base 10). A stored base of 3
     * therefore shows as 10 and 1.5 shows as 2. A NaN base matches no branch, so the selection
     * stays as it was.
     */
    private void _setLogChoiceIndex(double logBase) {
        if (logBase < Math.E) {
            m_logChoice.setSelectedIndex(0);
        } else if (logBase == Math.E) {
            m_logChoice.setSelectedIndex(1);
        } else if (logBase > Math.E) {
            m_logChoice.setSelectedIndex(2);
        }
        // Changing the selection can run itemStateChanged, which stores the entry's base and fires
        // an event; for a stored base of 3 that is 10. These two lines run afterwards and restore
        // the exact stored base. Apply then writes back the axis's own base unless the user picks
        // a new entry.
        m_currentLogBase = logBase;
        m_oldLogBase = m_currentLogBase;
    }

    /**
     * For graph types 23, 30, 35 and 47, _init fixes the scale at 0 to 100 with locked controls,
     * and applyAfterCheck skips the Y1 scale writes. Every other type returns false.
     */
    private boolean isPercentGraph() {
        boolean returnVal = false;
        switch (this.m_graph.getGraphType()) {
            case 23:
            case 30:
            case 35:
            case 47:
                returnVal = true;
                break;
        }
        return returnVal;
    }

    /**
     * Graph types in this list show the baseline row, must have a non-empty baseline in
     * checkForBadInput and get their Y1 or Y2 baseline written on apply. Each call reads the
     * graph's current type, so the result follows a type change.
     */
    private boolean isBaselineGraph() {
        boolean bRet = false;
        switch(this.m_graph.getGraphType())
        {
        case 17:
        case 19:
        case 21:
        case 24:
        case 26:
        case 28:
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
            bRet = true;
            break;
        }
        return bRet;
    }

    /**
     * Copies the selected axis's settings from the graph into every control. All inputs are
     * re-enabled first, so a panel reused through setGraph doesn't keep locks set for an earlier
     * graph type. The switch fills the title, line, scale and tick-label controls per axis. The
     * tail then applies overrides: log scale forces an automatic increment, percent graphs fix the
     * range, and type 102 locks min and max.
     */
    private void _init() {
        this.baseline.setVisible(isBaselineGraph());
        this.m_minimumField.setEnabled(true);
        this.m_maximumField.setEnabled(true);
        this.m_incrementField.setEnabled(true);
        this.m_baselineField.setEnabled(true);
        this.m_minimumBox.setEnabled(true);
        this.m_maximumBox.setEnabled(true);
        this.m_logarithmicBox.setEnabled(true);
        this.m_logChoice.setEnabled(true);
        this.m_incrementBox.setEnabled(true);
        switch (this.m_componentID) {
            case 41 :
                this.setTitleText(this.rBundle.getString("X-Axis options"));
                this.m_showAxis.setText(StringUtils.stripMnemonic(this.rBundle.getString("Show X-Axis Title")));
                this.m_showAxis.setMnemonic(StringUtils.getMnemonicKeyCode(this.rBundle.getString("Show X-Axis Title")));
                this.m_lineLabel.setText(this.rBundle.getString("X-Axis line options"));
                this.m_fontButton.setText(StringUtils.stripMnemonic(this.rBundle.getString("X-Title Font")));
                this.m_fontButton.setMnemonic(StringUtils.getMnemonicKeyCode(this.rBundle.getString("X-Title Font")));
                this.m_fontButton.setDialogTitle(this.rBundle.getString("X-Title Font For FontButton"));
                this.m_fontButton.setRotationButtonMask(0);
                this.m_scaleFontButton.setText(StringUtils.stripMnemonic(this.rBundle.getString("X-Axis Label")));
                this.m_scaleFontButton.setMnemonic(StringUtils.getMnemonicKeyCode(this.rBundle.getString("X-Axis Label")));
                this.m_scaleFontButton.setDialogTitle(this.rBundle.getString("X-Axis Label For FontButton"));
                // m_font, m_oldAxisColor, m_oldAxisTitle and m_oldLineWidth keep the values found
                // at load time for the inherited code, and a stored line width of 0 is kept as 1.
                // Only this X1 branch seeds m_oldMinimum, m_oldMaximum and m_oldIncrement, which
                // caretUpdate reports as old values.
                this.m_font = this.m_graph.getUIX1Title().getFont();
                this.m_oldAxisColor = this.m_graph.getUIX1Axis().getLineColor();
                this.m_oldAxisTitle = this.m_token.getTokenString(this.m_graph.getUIX1Title().getUnParseText());
                this.m_oldLineWidth = this.m_graph.getUIX1Axis().getLineWidth();
                if (this.m_oldLineWidth == 0) {
                    this.m_oldLineWidth = 1;
                }
                this.m_oldMinimum = this.m_graph.getUIX1Axis().getAxisMinValue();
                this.m_oldMaximum = this.m_graph.getUIX1Axis().getAxisMaxValue();
                this.m_oldIncrement = this.m_graph.getUIX1Axis().getMajorTickStep();
                this.m_axisTitle.setText(this.m_token.getTokenString(this.m_graph.getUIX1Title().getUnParseText()));
                if (this.m_axisTitle.getText() != null) {
                    this.m_axisTitle.setCaretPosition(this.m_axisTitle.getText().length());
                }
                this.m_showAxis.setSelected(this.m_graph.getUIX1Title().isVisible());
                this.m_fontButton.setComponentFont(this.m_graph.getUIX1Title().getFont());
                // A graph font style of 4 or more is read as underlined, and applyAfterCheck sets
                // or clears the 4 bit to match the button. Reading and writing must therefore
                // agree on that bit.
                if (this.m_graph.getUIX1Title().getUIGraphFont().getGraphFontStyle() >= 4) {
                    this.m_fontButton.setUnderlineStyle(true);
                    this.m_axisTitle.setUnderline(true);
                } else {
                    this.m_fontButton.setUnderlineStyle(false);
                    this.m_axisTitle.setUnderline(false);
                }
                this.m_axisTitle.setHorizontalAlignment(this.m_graph.getUIX1Title().getHorizontalAlignment());
                this.m_fontButton.setPaneHorizontalAlignment(this.m_graph.getUIX1Title().getHorizontalAlignment());
                this.m_fontButton.setComponentForeground(this.m_graph.getUIX1Title().getUIGraphFont().getGraphFontColor());
                this.m_fontButton.setTextRotation(this.convertToFontButtonConstants(this.m_graph.getUIX1Title().getTextRotation()));
                Color axisColor = this.m_graph.getUIX1Axis().getLineColor();
                // When m_bColorPaletteSet is false, the axis color is added to the button's
                // palette if missing and then selected exactly. When it is true, the closest
                // palette color is selected instead. Because apply writes the selected color,
                // applying can then replace an off-palette axis color with its nearest palette
                // entry.
                if (!this.m_bColorPaletteSet) {
                    if (!ColorChoice.isColorInPalette(this.m_colorButton.getColorPalette(), axisColor)) {
                        this.m_colorButton.setColorPalette(FontButton.getNewColorPalette(this.m_colorButton.getColorPalette(), axisColor, this.m_bColorPaletteSet));
                    }

                    this.m_colorButton.setSelectedColor(axisColor);
                } else {
                    this.m_colorButton.setSelectedColor(this.m_colorButton.getClosestColor(axisColor));
                }

                this.m_lColor = axisColor;
                this.m_lineWidth.setLineWidth(this.m_graph.getUIX1Axis().getLineWidth());
                this.m_minimumBox.setSelected(this.m_graph.getUIX1Axis().isAxisMinAutoScaled());
                this.m_maximumBox.setSelected(this.m_graph.getUIX1Axis().isAxisMaxAutoScaled());
                this.m_incrementBox.setSelected(this.m_graph.getUIX1Axis().isMajorTickStepAutomatic());
                this.m_incrChecked = this.m_incrementBox.isSelected();
                // With Automatic ticked, the field shows the axis's auto value; otherwise it shows
                // the stored manual value. itemStateChanged swaps between the same two values when
                // the box is toggled later.
                if (this.m_minimumBox.isSelected()) {
                    this.m_minimumField.setNumber(new Double(this.m_graph.getUIX1Axis().getAxisMinAutoValue()));
                } else {
                    this.m_minimumField.setNumber(new Double(this.m_graph.getUIX1Axis().getAxisMinValue()));
                }

                if (this.m_maximumBox.isSelected()) {
                    this.m_maximumField.setNumber(new Double(this.m_graph.getUIX1Axis().getAxisMaxAutoValue()));
                } else {
                    this.m_maximumField.setNumber(new Double(this.m_graph.getUIX1Axis().getAxisMaxValue()));
                }

                this.m_incrementField.setNumber(new Double(this.m_graph.getUIX1Axis().getMajorTickStep()));
                this.m_logarithmicBox.setSelected(this.m_graph.getUIX1Axis().isScaledLogarithmic());
                this.m_scaleFontButton.setComponentFont(this.m_graph.getUIDataX1TickLabel().getFont());
                this.m_scaleFontButton.setTextRotation(this.convertToFontButtonConstants(this.m_graph.getUIDataX1TickLabel().getTextRotation()));
                if (this.m_graph.getUIDataX1TickLabel().getUIGraphFont().getGraphFontStyle() >= 4) {
                    this.m_scaleFontButton.setUnderlineStyle(true);
                } else {
                    this.m_scaleFontButton.setUnderlineStyle(false);
                }

                this.m_scaleFontButton.setComponentForeground(this.m_graph.getUIDataX1TickLabel().getUIGraphFont().getGraphFontColor());


                _setLogChoiceIndex(this.m_graph.getUIX1Axis().getLogarithmicBase());
                // Graph types 65 and 66 untick and disable the title controls and the line width,
                // and applyAfterCheck skips the title and line-width writes for them; the color
                // button stays enabled. Types 55 to 58, 93 and 94 disable only the line width,
                // color and line labels.
                if (this.m_graph.getGraphType() != 65 && this.m_graph.getGraphType() != 66) {
                    if ((this.m_graph.getGraphType() != 55 && this.m_graph.getGraphType() != 56 && this.m_graph.getGraphType() != 57 && this.m_graph.getGraphType() != 58)&& this.m_graph.getGraphType() != 93 && this.m_graph.getGraphType() != 94) {
                        this.m_lineWidth.setEnabled(true);
                        this.m_axisLineLabel1.setEnabled(true);
                        this.m_showAxis.setEnabled(true);
                        this.m_insert.setEnabled(true);
                        this.m_fontButton.setEnabled(true);
                        this.m_axisTitle.setEnabled(true);
                    } else {
                        this.m_lineWidth.setEnabled(false);
                        this.m_colorButton.setEnabled(false);
                        this.m_axisLineLabel1.setEnabled(false);
                        this.m_lineLabel.setEnabled(false);
                        this.m_axisLineLabel2.setEnabled(false);
                    }
                } else {
                    this.m_lineWidth.setEnabled(false);
                    this.m_axisLineLabel1.setEnabled(false);
                    this.m_showAxis.setSelected(false);
                    this.m_showAxis.setEnabled(false);
                    this.m_insert.setEnabled(false);
                    this.m_fontButton.setEnabled(false);
                    this.m_axisTitle.setEnabled(false);
                }
                break;
            case 46 :
                this.setTitleText(this.rBundle.getString("Y1-Axis options"));
                this.m_showAxis.setText(StringUtils.stripMnemonic(this.rBundle.getString("Show Y1-Axis Title")));
                this.m_showAxis.setMnemonic(StringUtils.getMnemonicKeyCode(this.rBundle.getString("Show Y1-Axis Title")));
                this.m_lineLabel.setText(StringUtils.stripMnemonic(this.rBundle.getString("Y1-Axis line options")));
                this.m_fontButton.setText(StringUtils.stripMnemonic(this.rBundle.getString("Y1-Title Font")));
                this.m_fontButton.setMnemonic(StringUtils.getMnemonicKeyCode(this.rBundle.getString("Y1-Title Font")));
                this.m_fontButton.setDialogTitle(this.rBundle.getString("Y1-Title Font For FontButton"));
                this.m_scaleFontButton.setText(StringUtils.stripMnemonic(this.rBundle.getString("Y1-Axis Label Font")));
                this.m_scaleFontButton.setMnemonic(StringUtils.getMnemonicKeyCode(this.rBundle.getString("Y1-Axis Label Font")));
                this.m_scaleFontButton.setDialogTitle(this.rBundle.getString("Y1-Axis Label Font For FontButton"));
                this.m_font = this.m_graph.getUIY1Title().getFont();
                this.m_oldAxisColor = this.m_graph.getUIY1Axis().getLineColor();
                this.m_oldAxisTitle = this.m_token.getTokenString(this.m_graph.getUIY1Title().getUnParseText());
                this.m_oldLineWidth = this.m_graph.getUIY1Axis().getLineWidth();
                if (this.m_oldLineWidth == 0) {
                    this.m_oldLineWidth = 1;
                }

                this.m_axisTitle.setText(this.m_token.getTokenString(this.m_graph.getUIY1Title().getUnParseText()));
                if (this.m_axisTitle.getText() != null) {
                    this.m_axisTitle.setCaretPosition(this.m_axisTitle.getText().length());
                }

                this.m_showAxis.setSelected(this.m_graph.getUIY1Title().isVisible());
                this.m_fontButton.setComponentFont(this.m_graph.getUIY1Title().getFont());
                if (this.m_graph.getUIY1Title().getUIGraphFont().getGraphFontStyle() >= 4) {
                    this.m_fontButton.setUnderlineStyle(true);
                    this.m_axisTitle.setUnderline(true);
                } else {
                    this.m_fontButton.setUnderlineStyle(false);
                    this.m_axisTitle.setUnderline(false);
                }

                this.m_axisTitle.setHorizontalAlignment(this.m_graph.getUIY1Title().getHorizontalAlignment());
                this.m_fontButton.setPaneHorizontalAlignment(this.m_graph.getUIY1Title().getHorizontalAlignment());
                this.m_fontButton.setComponentForeground(this.m_graph.getUIY1Title().getUIGraphFont().getGraphFontColor());
                this.m_fontButton.setTextRotation(this.convertToFontButtonConstants(this.m_graph.getUIY1Title().getTextRotation()));
                this.m_lineWidth.setLineWidth(this.m_graph.getUIY1Axis().getLineWidth());
                axisColor = this.m_graph.getUIY1Axis().getLineColor();
                if (!this.m_bColorPaletteSet) {
                    if (!ColorChoice.isColorInPalette(this.m_colorButton.getColorPalette(), axisColor)) {
                        this.m_colorButton.setColorPalette(FontButton.getNewColorPalette(this.m_colorButton.getColorPalette(), axisColor, this.m_bColorPaletteSet));
                    }

                    this.m_colorButton.setSelectedColor(axisColor);
                } else {
                    this.m_colorButton.setSelectedColor(this.m_colorButton.getClosestColor(axisColor));
                }

                this.m_lColor = axisColor;
                // Unlike X1, both Y axes load the baseline field here. The increment field gets
                // the stored tick step whether or not Automatic is ticked.
                this.m_incrementField.setNumber(new Double(this.m_graph.getUIY1Axis().getMajorTickStep()));
                this.m_baselineField.setNumber(new Double(this.m_graph.getUIY1Baseline().getValue()));
                this.m_minimumBox.setSelected(this.m_graph.getUIY1Axis().isAxisMinAutoScaled());
                this.m_maximumBox.setSelected(this.m_graph.getUIY1Axis().isAxisMaxAutoScaled());
                this.m_incrementBox.setSelected(this.m_graph.getUIY1Axis().isMajorTickStepAutomatic());
                this.m_incrChecked = this.m_incrementBox.isSelected();
                if (this.m_minimumBox.isSelected()) {
                    this.m_minimumField.setNumber(new Double(this.m_graph.getUIY1Axis().getAxisMinAutoValue()));
                } else {
                    this.m_minimumField.setNumber(new Double(this.m_graph.getUIY1Axis().getAxisMinValue()));
                }

                if (this.m_maximumBox.isSelected()) {
                    this.m_maximumField.setNumber(new Double(this.m_graph.getUIY1Axis().getAxisMaxAutoValue()));
                } else {
                    this.m_maximumField.setNumber(new Double(this.m_graph.getUIY1Axis().getAxisMaxValue()));
                }

                // Type 102 keeps the log box unticked and disabled along with the base combo.
                // applyAfterCheck's Y2 branch stops before the log settings for that type.
                if (this.m_graph.getGraphType() != 102) {
                    this.m_logarithmicBox.setEnabled(true);
                    this.m_logarithmicBox.setSelected(this.m_graph.getUIY1Axis().isScaledLogarithmic());
                } else {
                    this.m_logarithmicBox.setSelected(false);
                    this.m_logarithmicBox.setEnabled(false);
                    this.m_logChoice.setEnabled(false);
                }

                this.m_scaleFontButton.setComponentFont(this.m_graph.getUIDataY1TickLabel().getFont());
                if (this.m_graph.getUIDataY1TickLabel().getUIGraphFont().getGraphFontStyle() >= 4) {
                    this.m_scaleFontButton.setUnderlineStyle(true);
                } else {
                    this.m_scaleFontButton.setUnderlineStyle(false);
                }

                this.m_scaleFontButton.setComponentForeground(this.m_graph.getUIDataY1TickLabel().getUIGraphFont().getGraphFontColor());
                this.m_scaleFontButton.setTextRotation(this.convertToFontButtonConstants(this.m_graph.getUIDataY1TickLabel().getTextRotation()));
                _setLogChoiceIndex(this.m_graph.getUIY1Axis().getLogarithmicBase());
                // For Y1, graph types 0 to 14, 55 to 58, 93 and 94 disable the line width, color
                // and line labels. All other types enable them again, which undoes locks left by
                // an earlier graph after setGraph.
                if ((this.m_graph.getGraphType() >= 0 && this.m_graph.getGraphType() <= 14) || this.m_graph.getGraphType() == 55 || this.m_graph.getGraphType() == 56 || this.m_graph.getGraphType() == 57 || this.m_graph.getGraphType() == 58 || this.m_graph.getGraphType() == 93 || this.m_graph.getGraphType() == 94) {
                    this.m_lineWidth.setEnabled(false);
                    this.m_colorButton.setEnabled(false);
                    this.m_axisLineLabel1.setEnabled(false);
                    this.m_lineLabel.setEnabled(false);
                    this.m_axisLineLabel2.setEnabled(false);
                } else {
                    this.m_lineWidth.setEnabled(true);
                    this.m_colorButton.setEnabled(true);
                    this.m_axisLineLabel1.setEnabled(true);
                    this.m_lineLabel.setEnabled(true);
                    this.m_axisLineLabel2.setEnabled(true);
                }
                break;
            case 51 :
                this.setTitleText(this.rBundle.getString("Y2-Axis options"));
                this.m_showAxis.setText(StringUtils.stripMnemonic(this.rBundle.getString("Show Y2-Axis Title")));
                this.m_showAxis.setMnemonic(StringUtils.getMnemonicKeyCode(this.rBundle.getString("Show Y2-Axis Title")));
                this.m_lineLabel.setText(StringUtils.stripMnemonic(this.rBundle.getString("Y2-Axis line options")));
                this.m_fontButton.setText(StringUtils.stripMnemonic(this.rBundle.getString("Y2-Title Font")));
                this.m_fontButton.setMnemonic(StringUtils.getMnemonicKeyCode(this.rBundle.getString("Y2-Title Font")));
                this.m_fontButton.setDialogTitle(this.rBundle.getString("Y2-Title Font For FontButton"));
                this.m_scaleFontButton.setText(StringUtils.stripMnemonic(this.rBundle.getString("Y2-Axis Label Font")));
                this.m_scaleFontButton.setMnemonic(StringUtils.getMnemonicKeyCode(this.rBundle.getString("Y2-Axis Label Font")));
                this.m_scaleFontButton.setDialogTitle(this.rBundle.getString("Y2-Axis Label Font For FontButton"));
                this.m_font = this.m_graph.getUIY2Title().getFont();
                this.m_oldAxisColor = this.m_graph.getUIY2Axis().getLineColor();
                this.m_oldAxisTitle = this.m_token.getTokenString(this.m_graph.getUIY2Title().getUnParseText());
                this.m_oldLineWidth = this.m_graph.getUIY2Axis().getLineWidth();
                if (this.m_oldLineWidth == 0) {
                    this.m_oldLineWidth = 1;
                }

                this.m_axisTitle.setText(this.m_token.getTokenString(this.m_graph.getUIY2Title().getUnParseText()));
                if (this.m_axisTitle.getText() != null) {
                    this.m_axisTitle.setCaretPosition(this.m_axisTitle.getText().length());
                }

                this.m_showAxis.setSelected(this.m_graph.getUIY2Title().isVisible());
                this.m_fontButton.setComponentFont(this.m_graph.getUIY2Title().getFont());
                if (this.m_graph.getUIY2Title().getUIGraphFont().getGraphFontStyle() >= 4) {
                    this.m_fontButton.setUnderlineStyle(true);
                    this.m_axisTitle.setUnderline(true);
                } else {
                    this.m_fontButton.setUnderlineStyle(false);
                    this.m_axisTitle.setUnderline(false);
                }

                this.m_axisTitle.setHorizontalAlignment(this.m_graph.getUIY2Title().getHorizontalAlignment());
                this.m_fontButton.setPaneHorizontalAlignment(this.m_graph.getUIY2Title().getHorizontalAlignment());
                this.m_fontButton.setComponentForeground(this.m_graph.getUIY2Title().getUIGraphFont().getGraphFontColor());
                this.m_fontButton.setTextRotation(this.convertToFontButtonConstants(this.m_graph.getUIY2Title().getTextRotation()));
                this.m_lineWidth.setLineWidth(this.m_graph.getUIY2Axis().getLineWidth());
                axisColor = this.m_graph.getUIY2Axis().getLineColor();
                if (!this.m_bColorPaletteSet) {
                    if (!ColorChoice.isColorInPalette(this.m_colorButton.getColorPalette(), axisColor)) {
                        this.m_colorButton.setColorPalette(FontButton.getNewColorPalette(this.m_colorButton.getColorPalette(), axisColor, this.m_bColorPaletteSet));
                    }

                    this.m_colorButton.setSelectedColor(axisColor);
                } else {
                    this.m_colorButton.setSelectedColor(this.m_colorButton.getClosestColor(axisColor));
                }

                this.m_lColor = axisColor;
                this.m_incrementField.setNumber(new Double(this.m_graph.getUIY2Axis().getMajorTickStep()));
                this.m_baselineField.setNumber(new Double(this.m_graph.getUIY2Baseline().getValue()));
                this.m_minimumBox.setSelected(this.m_graph.getUIY2Axis().isAxisMinAutoScaled());
                this.m_maximumBox.setSelected(this.m_graph.getUIY2Axis().isAxisMaxAutoScaled());
                this.m_incrementBox.setSelected(this.m_graph.getUIY2Axis().isMajorTickStepAutomatic());
                if (this.m_minimumBox.isSelected()) {
                    this.m_minimumField.setNumber(new Double(this.m_graph.getUIY2Axis().getAxisMinAutoValue()));
                } else {
                    this.m_minimumField.setNumber(new Double(this.m_graph.getUIY2Axis().getAxisMinValue()));
                }

                if (this.m_maximumBox.isSelected()) {
                    this.m_maximumField.setNumber(new Double(this.m_graph.getUIY2Axis().getAxisMaxAutoValue()));
                } else {
                    this.m_maximumField.setNumber(new Double(this.m_graph.getUIY2Axis().getAxisMaxValue()));
                }

                this.m_incrChecked = this.m_incrementBox.isSelected();
                _setLogChoiceIndex(this.m_graph.getUIY2Axis().getLogarithmicBase());
                if (this.m_graph.getGraphType() != 102) {
                    this.m_logarithmicBox.setEnabled(true);
                    this.m_logarithmicBox.setSelected(this.m_graph.getUIY2Axis().isScaledLogarithmic());
                } else {
                    this.m_logarithmicBox.setSelected(false);
                    this.m_logarithmicBox.setEnabled(false);
                    this.m_logChoice.setEnabled(false);
                }

                this.m_scaleFontButton.setComponentFont(this.m_graph.getUIDataY2TickLabel().getFont());
                if (this.m_graph.getUIDataY2TickLabel().getUIGraphFont().getGraphFontStyle() >= 4) {
                    this.m_scaleFontButton.setUnderlineStyle(true);
                } else {
                    this.m_scaleFontButton.setUnderlineStyle(false);
                }

                this.m_scaleFontButton.setComponentForeground(this.m_graph.getUIDataY2TickLabel().getUIGraphFont().getGraphFontColor());
                this.m_scaleFontButton.setTextRotation(this.convertToFontButtonConstants(this.m_graph.getUIDataY2TickLabel().getTextRotation()));
        }

        // The line-width sample takes the selected line color. The title text field takes the
        // title font's name and style but keeps its own point size, so a large title font doesn't
        // resize the field.
        this.m_lineWidth.setCellColor(this.m_colorButton.getSelectedColor());
        this.m_axisTitle.setForeground(this.m_fontButton.getComponentForeground());
        Font font = this.m_fontButton.getComponentFont();
        this.m_axisTitle.setFont(new Font(font.getName(), font.getStyle(), this.m_axisTitle.getFont().getSize()));
        // Log scale forces an automatic increment, the same rule itemStateChanged applies when the
        // box is ticked. This also covers a box that was already ticked when setGraph reloads,
        // because setSelected(true) on a ticked box fires no item event.
        if (this.m_logarithmicBox.isSelected()) {
            this.m_incrementBox.setSelected(true);
            this.m_incrementBox.setEnabled(false);
        }

        // Percent graph types get a fixed range of 0.00 to 100.00 with a step of 20.00, and every
        // scale control is locked. This overrides the axis values read above. The text is set as
        // given rather than formatted for the locale.
        if (this.isPercentGraph()) {
            this.m_minimumField.setText("0.00");
            this.m_minimumField.setEnabled(false);
            this.m_maximumField.setText("100.00");
            this.m_maximumField.setEnabled(false);
            this.m_incrementField.setText("20.00");
            this.m_incrementField.setEnabled(false);
            this.m_minimumBox.setSelected(true);
            this.m_minimumBox.setEnabled(false);
            this.m_maximumBox.setSelected(true);
            this.m_maximumBox.setEnabled(false);
            this.m_logarithmicBox.setSelected(false);
            this.m_logarithmicBox.setEnabled(false);
            this.m_logChoice.setEnabled(false);
            this.m_incrementBox.setSelected(true);
            this.m_incrementBox.setEnabled(false);
        }

        // Type 102 makes min and max read-only and grey with the panel background, and their
        // Automatic boxes are disabled in whatever state they are in. applyAfterCheck's Y2 branch
        // also skips the min and max writes for this type.
        if (this.m_graph.getGraphType() == 102) {
            this.m_minimumBox.setEnabled(false);
            this.m_maximumBox.setEnabled(false);
            this.m_minimumField.setEnabled(false);
            this.m_maximumField.setEnabled(false);
            this.m_minimumField.setEditable(false);
            this.m_minimumField.setBackground(this.getBackground());
            this.m_maximumField.setEditable(false);
            this.m_maximumField.setBackground(this.getBackground());
        }

    }

    /**
     * Runs the same check-then-write as applyAfterCheck but drops the result, so a caller can't
     * tell whether a dialog stopped the write. Callers that need to know call applyAfterCheck.
     */
    public void apply() {
        this.applyAfterCheck();
    }

    /**
     * Returns false and leaves the graph untouched when checkForBadInput rejects the form.
     * Otherwise it writes the controls into the axis chosen by m_componentID and returns true.
     * Title, line, tick-label and scale settings are written in one pass. Some graph types skip
     * parts: 65 and 66 on X1, percent types on Y1, and 102 on Y2.
     */
    public boolean applyAfterCheck() {
        if (!this.checkForBadInput()) {
            return false;
        } else {
            switch (this.m_componentID) {
                case 41 :
                    if (this.m_graph.getGraphType() != 65 && this.m_graph.getGraphType() != 66) {
                        this.m_graph.getUIX1Title().setText(this.m_token.getKeyString(this.m_axisTitle.getText()));
                        this.m_graph.getUIX1Title().setVisible(this.m_showAxis.isSelected());
                        this.m_graph.getUIX1Title().setFont(this.m_fontButton.getComponentFont());
                        if (this.m_fontButton.isUnderlineStyle()) {
                            this.m_graph.getUIX1Title().getUIGraphFont().setGraphFontStyle(this.m_graph.getUIX1Title().getUIGraphFont().getGraphFontStyle() | 4);
                        } else {
                            this.m_graph.getUIX1Title().getUIGraphFont().setGraphFontStyle(this.m_graph.getUIX1Title().getUIGraphFont().getGraphFontStyle() & ~4);
                        }

                        // A result of -1 leaves the title's rotation unchanged. The tick-label
                        // rotation below is written without this guard.
                        int angle = this.convertFromFontButtonConstants(this.m_fontButton.getTextRotation());
                        if (angle != -1) {
                            this.m_graph.getUIX1Title().setTextRotation(angle);
                        }

                        this.m_graph.getUIX1Title().setHorizontalAlignment(this.m_fontButton.getPaneHorizontalAlignment());
                        this.m_graph.getUIX1Title().getUIGraphFont().setGraphFontColor(this.m_fontButton.getComponentForeground());
                        this.m_graph.getUIX1Axis().setLineWidth(this.m_lineWidth.getLineWidth());
                    }

                    this.m_graph.getUIX1Axis().setLineColor(this.m_colorButton.getSelectedColor());
                    this.m_graph.getUIX1Axis().setMajorTickStepAutomatic(this.m_incrementBox.isSelected());
                    // Collects which scale settings differ from the form. Bit 1 marks the max auto
                    // flag, 2 the min auto flag, 4 the manual min and 8 the manual max. The
                    // minimum is marked whenever it is manual and parses, but the maximum only
                    // when it also differs from the stored one. Example: unticking max auto and
                    // typing 500 over a stored 400 gives 1 | 8 = 9, so only those two setters run.
                    Double aMin = null;
                    Double aMax = null;
                    boolean anyChanges = false;
                    int needsChanging = 0;
                    if(m_graph.getUIX1Axis().isAxisMaxAutoScaled() != m_maximumBox.isSelected()){
                        anyChanges = true;
                        needsChanging |= 1;
                    }
                    if(m_graph.getUIX1Axis().isAxisMinAutoScaled() != m_minimumBox.isSelected()){
                        anyChanges = true;
                        needsChanging |= 2;
                    }
                    aMin = m_minimumField.getNumber();
                    if(!m_minimumBox.isSelected() && aMin != null){
                        anyChanges = true;
                        needsChanging |= 4;
                    }
                    aMax = m_maximumField.getNumber();
                    if(!m_maximumBox.isSelected() && aMax != null && m_graph.getUIX1Axis().getAxisMaxValue() != aMax.doubleValue()){
                        anyChanges = true;
                        needsChanging |= 8;
                    }
                    // The flag and value setters run between beginAxisChanges and endAxisChanges,
                    // auto flags before values. When no bit is set, the whole bracket is skipped.
                    if(anyChanges){
                        m_graph.beginAxisChanges();
                        if((needsChanging & 1) != 0){
                            m_graph.getUIX1Axis().setAxisMaxAutoScaled(m_maximumBox.isSelected());
                        }
                        if((needsChanging & 2) != 0){
                            m_graph.getUIX1Axis().setAxisMinAutoScaled(m_minimumBox.isSelected());
                        }
                        if((needsChanging & 4) != 0){
                            m_graph.getUIX1Axis().setAxisMinValue(aMin);
                        }
                        if((needsChanging & 8) != 0){
                            m_graph.getUIX1Axis().setAxisMaxValue(aMax);
                        }
                        m_graph.endAxisChanges();
                    }
                    // A manual increment is written only when its field parses. With Automatic
                    // ticked, only the automatic flag set above is written and the stored step is
                    // left as it is.
                    if(!m_incrementBox.isSelected()){
                        Double val = m_incrementField.getNumber();
                        if(val != null)
                            m_graph.getUIX1Axis().setMajorTickStep(val);
                    }
                    this.m_graph.getUIX1Axis().setScaledLogarithmic(this.m_logarithmicBox.isSelected());
                    this.m_graph.getUIDataX1TickLabel().setFont(this.m_scaleFontButton.getComponentFont());
                    if (this.m_scaleFontButton.isUnderlineStyle()) {
                        this.m_graph.getUIDataX1TickLabel().getUIGraphFont().setGraphFontStyle(this.m_graph.getUIDataX1TickLabel().getUIGraphFont().getGraphFontStyle() | 4);
                    } else {
                        this.m_graph.getUIDataX1TickLabel().getUIGraphFont().setGraphFontStyle(this.m_graph.getUIDataX1TickLabel().getUIGraphFont().getGraphFontStyle() & ~4);
                    }

                    this.m_graph.getUIDataX1TickLabel().getUIGraphFont().setGraphFontColor(this.m_scaleFontButton.getComponentForeground());
                    this.m_graph.getUIDataX1TickLabel().setTextRotation(this.convertFromFontButtonConstants(this.m_scaleFontButton.getTextRotation()));
                    this.m_graph.getUIX1Axis().setLogarithmicBase(this.m_currentLogBase);
                    break;
                case 46 :
                    this.m_graph.getUIY1Title().setText(this.m_token.getKeyString(this.m_axisTitle.getText()));
                    this.m_graph.getUIY1Title().setVisible(this.m_showAxis.isSelected());
                    this.m_graph.getUIY1Title().setFont(this.m_fontButton.getComponentFont());
                    if (this.m_fontButton.isUnderlineStyle()) {
                        this.m_graph.getUIY1Title().getUIGraphFont().setGraphFontStyle(this.m_graph.getUIY1Title().getUIGraphFont().getGraphFontStyle() | 4);
                    } else {
                        this.m_graph.getUIY1Title().getUIGraphFont().setGraphFontStyle(this.m_graph.getUIY1Title().getUIGraphFont().getGraphFontStyle() & ~4);
                    }

                    this.m_graph.getUIY1Title().setHorizontalAlignment(this.m_fontButton.getPaneHorizontalAlignment());
                    this.m_graph.getUIY1Title().getUIGraphFont().setGraphFontColor(this.m_fontButton.getComponentForeground());
                    int angle = this.convertFromFontButtonConstants(this.m_fontButton.getTextRotation());
                    if (angle != -1) {
                        this.m_graph.getUIY1Title().setTextRotation(angle);
                    }

                    this.m_graph.getUIY1Axis().setLineWidth(this.m_lineWidth.getLineWidth());
                    this.m_graph.getUIY1Axis().setLineColor(this.m_colorButton.getSelectedColor());
                    this.m_graph.getUIDataY1TickLabel().setFont(this.m_scaleFontButton.getComponentFont());
                    if (this.m_scaleFontButton.isUnderlineStyle()) {
                        this.m_graph.getUIDataY1TickLabel().getUIGraphFont().setGraphFontStyle(this.m_graph.getUIDataY1TickLabel().getUIGraphFont().getGraphFontStyle() | 4);
                    } else {
                        this.m_graph.getUIDataY1TickLabel().getUIGraphFont().setGraphFontStyle(this.m_graph.getUIDataY1TickLabel().getUIGraphFont().getGraphFontStyle() & ~4);
                    }

                    this.m_graph.getUIDataY1TickLabel().getUIGraphFont().setGraphFontColor(this.m_scaleFontButton.getComponentForeground());
                    this.m_graph.getUIDataY1TickLabel().setTextRotation(this.convertFromFontButtonConstants(this.m_scaleFontButton.getTextRotation()));
                    // For percent graph types, every Y1 scale write is skipped: auto step, bounds,
                    // baseline and log settings. The graph keeps its own values behind the fixed
                    // fields that _init shows.
                    if (!this.isPercentGraph()) {
                        this.m_graph.getUIY1Axis().setMajorTickStepAutomatic(this.m_incrementBox.isSelected());
                        anyChanges = false;
                        needsChanging = 0;
                        if(m_graph.getUIY1Axis().isAxisMaxAutoScaled() != m_maximumBox.isSelected()){
                            anyChanges = true;
                            needsChanging |= 1;
                        }
                        if(m_graph.getUIY1Axis().isAxisMinAutoScaled() != m_minimumBox.isSelected()){
                            anyChanges = true;
                            needsChanging |= 2;
                        }
                        aMin = m_minimumField.getNumber();
                        if(!m_minimumBox.isSelected() && aMin != null){
                            anyChanges = true;
                            needsChanging |= 4;
                        }
                        aMax = m_maximumField.getNumber();
                        if(!m_maximumBox.isSelected() && aMax != null && m_graph.getUIY1Axis().getAxisMaxValue() != aMax.doubleValue()){
                            anyChanges = true;
                            needsChanging |= 8;
                        }
                        if(anyChanges){
                            m_graph.beginAxisChanges();
                            if((needsChanging & 1) != 0){
                                m_graph.getUIY1Axis().setAxisMaxAutoScaled(m_maximumBox.isSelected());
                            }
                            if((needsChanging & 2) != 0){
                                m_graph.getUIY1Axis().setAxisMinAutoScaled(m_minimumBox.isSelected());
                            }
                            if((needsChanging & 4) != 0){
                                m_graph.getUIY1Axis().setAxisMinValue(aMin);
                            }
                            if((needsChanging & 8) != 0){
                                m_graph.getUIY1Axis().setAxisMaxValue(aMax);
                            }
                            m_graph.endAxisChanges();
                        }
                        if(!m_incrementBox.isSelected()){
                            Double val = m_incrementField.getNumber();
                            if(val != null){
                                m_graph.getUIY1Axis().setMajorTickStep(val);
                            }
                        }
                        // The baseline is written only for baseline graph types and only when its
                        // field parses. For other types, the value in the hidden row is ignored.
                        Double val = m_baselineField.getNumber();
                        if(val != null && isBaselineGraph()){
                            m_graph.getUIY1Baseline().setValue(val);
                        }
                        m_graph.getUIY1Axis().setScaledLogarithmic(m_logarithmicBox.isSelected());
                        m_graph.getUIY1Axis().setLogarithmicBase(m_currentLogBase);
                    }
                    break;
                case 51 :
                    this.m_graph.getUIY2Title().setText(this.m_token.getKeyString(this.m_axisTitle.getText()));
                    this.m_graph.getUIY2Title().setVisible(this.m_showAxis.isSelected());
                    this.m_graph.getUIY2Title().setFont(this.m_fontButton.getComponentFont());
                    if (this.m_fontButton.isUnderlineStyle()) {
                        this.m_graph.getUIY2Title().getUIGraphFont().setGraphFontStyle(this.m_graph.getUIY2Title().getUIGraphFont().getGraphFontStyle() | 4);
                    } else {
                        this.m_graph.getUIY2Title().getUIGraphFont().setGraphFontStyle(this.m_graph.getUIY2Title().getUIGraphFont().getGraphFontStyle() & ~4);
                    }

                    this.m_graph.getUIY2Title().setHorizontalAlignment(this.m_fontButton.getPaneHorizontalAlignment());
                    this.m_graph.getUIY2Title().getUIGraphFont().setGraphFontColor(this.m_fontButton.getComponentForeground());
                    angle = this.convertFromFontButtonConstants(this.m_fontButton.getTextRotation());
                    if (angle != -1) {
                        this.m_graph.getUIY2Title().setTextRotation(angle);
                    }

                    this.m_graph.getUIY2Axis().setLineWidth(this.m_lineWidth.getLineWidth());
                    this.m_graph.getUIY2Axis().setLineColor(this.m_colorButton.getSelectedColor());
                    this.m_graph.getUIDataY2TickLabel().setFont(this.m_scaleFontButton.getComponentFont());
                    if (this.m_scaleFontButton.isUnderlineStyle()) {
                        this.m_graph.getUIDataY2TickLabel().getUIGraphFont().setGraphFontStyle(this.m_graph.getUIDataY2TickLabel().getUIGraphFont().getGraphFontStyle() | 4);
                    } else {
                        this.m_graph.getUIDataY2TickLabel().getUIGraphFont().setGraphFontStyle(this.m_graph.getUIDataY2TickLabel().getUIGraphFont().getGraphFontStyle() & ~4);
                    }

                    this.m_graph.getUIDataY2TickLabel().getUIGraphFont().setGraphFontColor(this.m_scaleFontButton.getComponentForeground());
                    this.m_graph.getUIDataY2TickLabel().setTextRotation(this.convertFromFontButtonConstants(this.m_scaleFontButton.getTextRotation()));
                    this.m_graph.getUIY2Axis().setMajorTickStepAutomatic(this.m_incrementBox.isSelected());
                    if (!this.m_incrementBox.isSelected()) {
                        Double inc = null;
                        inc = this.m_incrementField.getNumber();
                        if (inc != null) {
                            this.m_graph.getUIY2Axis().setMajorTickStep(inc);
                        }
                    }

                    Double basNum = null;
                    basNum = this.m_baselineField.getNumber();
                    if (basNum != null && this.isBaselineGraph()) {
                        this.m_graph.getUIY2Baseline().setValue(basNum);
                    }

                    // For type 102, the Y2 branch stops here after the step and baseline. Its
                    // bounds, auto flags and log settings are not written.
                    if (this.m_graph.getGraphType() == 102) {
                        break;
                    }

                    anyChanges = false;
                    needsChanging = 0;
                    if(m_graph.getUIY2Axis().isAxisMaxAutoScaled() != m_maximumBox.isSelected()){
                        anyChanges = true;
                        needsChanging |= 1;
                    }
                    if(m_graph.getUIY2Axis().isAxisMinAutoScaled() != m_minimumBox.isSelected()){
                        anyChanges = true;
                        needsChanging |= 2;
                    }
                    aMin = m_minimumField.getNumber();
                    if(!m_minimumBox.isSelected() && aMin != null){
                        anyChanges = true;
                        needsChanging |= 4;
                    }
                    aMax = m_maximumField.getNumber();
                    if(!m_maximumBox.isSelected() && aMax != null && m_graph.getUIY2Axis().getAxisMaxValue() != aMax.doubleValue()){
                        anyChanges = true;
                        needsChanging |= 8;
                    }
                    if(anyChanges){
                        m_graph.beginAxisChanges();
                        if((needsChanging & 1) != 0){
                            m_graph.getUIY2Axis().setAxisMaxAutoScaled(m_maximumBox.isSelected());
                        }
                        if((needsChanging & 2) != 0){
                            m_graph.getUIY2Axis().setAxisMinAutoScaled(m_minimumBox.isSelected());
                        }
                        if((needsChanging & 4) != 0){
                            m_graph.getUIY2Axis().setAxisMinValue(aMin);
                        }
                        if((needsChanging & 8) != 0){
                            m_graph.getUIY2Axis().setAxisMaxValue(aMax);
                        }
                        m_graph.endAxisChanges();
                    }
                    m_graph.getUIY2Axis().setLogarithmicBase(m_currentLogBase);
                    m_graph.getUIY2Axis().setScaledLogarithmic(m_logarithmicBox.isSelected());
                    break;
            }

            return true;
        }
    }

    /**
     * Fires AxisMinValue, AxisMaxValue or AxisMajorTickStep as the matching field is edited, using
     * the last fired number as the old value. Text is parsed with Double's own syntax rather than
     * the field's locale format. Text it rejects fires nothing, such as empty text, a lone '-' or
     * a comma decimal separator. Equal old and new values fire no event, so caret moves without an
     * edit stay silent. The baseline field fires nothing here.
     */
    public void caretUpdate(CaretEvent ce) {
        super.caretUpdate(ce);
        Double val;
        double nVal;
        if (ce.getSource() == this.m_minimumField) {
            val = null;

            try {
                val = new Double(this.m_minimumField.getText());
            } catch (NumberFormatException e) {
                ;
            }

            if (val != null) {
                nVal = val.doubleValue();
                this.firePropertyChange("AxisMinValue", this.m_oldMinimum, nVal);
                // Storing the new value makes it the next event's old value. Example: typing 1 and
                // then 2 fires 1 as the new value and then 12 with 1 as the old value.
                this.m_oldMinimum = nVal;
            }
        } else if (ce.getSource() == this.m_maximumField) {
            val = null;

            try {
                val = new Double(this.m_maximumField.getText());
            } catch (NumberFormatException e) {
                ;
            }

            if (val != null) {
                nVal = val.doubleValue();
                this.firePropertyChange("AxisMaxValue", this.m_oldMaximum, nVal);
                this.m_oldMaximum = nVal;
            }
        } else if (ce.getSource() == this.m_incrementField) {
            val = null;

            try {
                val = new Double(this.m_incrementField.getText());
            } catch (NumberFormatException e) {
                ;
            }

            if (val != null) {
                nVal = val.doubleValue();
                this.firePropertyChange("AxisMajorTickStep", this.m_oldIncrement, nVal);
                this.m_oldIncrement = nVal;
            }
        }

    }

    /**
     * State change 1 is ItemEvent.SELECTED and 2 is DESELECTED. Ticking an Automatic box locks its
     * field and loads the axis's auto value. Unticking unlocks the field and reloads the stored
     * manual value, discarding anything typed. Each toggle fires the matching Auto event with the
     * old and new booleans.
     */
    public void itemStateChanged(ItemEvent ie) {
        super.itemStateChanged(ie);
        if (ie.getStateChange() == 1) {
            if (ie.getSource() == this.m_minimumBox) {
                this.m_minimumField.setEnabled(false);
                this.m_minimumField.setEditable(false);
                this.m_minimumField.setBackground(this.getBackground());
                switch (this.m_componentID) {
                    case 41 :
                        this.m_minimumField.setNumber(new Double(this.m_graph.getUIX1Axis().getAxisMinAutoValue()));
                        break;
                    case 46 :
                        this.m_minimumField.setNumber(new Double(this.m_graph.getUIY1Axis().getAxisMinAutoValue()));
                        break;
                    case 51 :
                        this.m_minimumField.setNumber(new Double(this.m_graph.getUIY2Axis().getAxisMinAutoValue()));
                }

                this.firePropertyChange("AxisAutoMin", false, true);
            } else if (ie.getSource() == this.m_maximumBox) {
                this.m_maximumField.setEnabled(false);
                this.m_maximumField.setEditable(false);
                this.m_maximumField.setBackground(this.getBackground());
                switch (this.m_componentID) {
                    case 41 :
                        this.m_maximumField.setNumber(new Double(this.m_graph.getUIX1Axis().getAxisMaxAutoValue()));
                        break;
                    case 46 :
                        this.m_maximumField.setNumber(new Double(this.m_graph.getUIY1Axis().getAxisMaxAutoValue()));
                        break;
                    case 51 :
                        this.m_maximumField.setNumber(new Double(this.m_graph.getUIY2Axis().getAxisMaxAutoValue()));
                }

                this.firePropertyChange("AxisAutoMax", false, true);
            } else if (ie.getSource() == this.m_incrementBox) {
                this.m_incrementField.setEnabled(false);
                this.m_incrementField.setEditable(false);
                this.m_incrementField.setBackground(this.getBackground());
                this.firePropertyChange("AxisAutoTickStep", false, true);
            } else if (ie.getSource() == this.m_logarithmicBox) {
                // The increment box's state is saved before it is forced on, so unticking log
                // scale can restore it. Forcing the box on runs this method again for the
                // increment box, which locks the increment field and fires AxisAutoTickStep before
                // AxisLogScale is fired here.
                this.m_incrChecked = this.m_incrementBox.isSelected();
                this.m_incrementBox.setSelected(true);
                this.m_incrementBox.setEnabled(false);
                this.firePropertyChange("AxisLogScale", false, true);
                this.m_logChoice.setEnabled(true);
                this.m_base.setEnabled(true);
            } else if (ie.getSource() == this.m_logChoice) {
                int index = this.m_logChoice.getSelectedIndex();
                double base = 10.0D;
                switch (index) {
                    case 0 :
                        base = 2.0D;
                        break;
                    case 1 :
                        base = Math.E;
                        break;
                    case 2 :
                        base = 10.0D;
                }

                this.m_currentLogBase = base;
                this.firePropertyChange("AxisLogarithmicBase", this.m_oldLogBase, this.m_currentLogBase);
                this.m_oldLogBase = this.m_currentLogBase;
            }
        } else if (ie.getStateChange() == 2) {
            if (ie.getSource() == this.m_minimumBox) {
                this.m_minimumField.setEnabled(true);
                this.m_minimumField.setEditable(true);
                this.m_minimumField.setBackground(Color.white);
                switch (this.m_componentID) {
                    case 41 :
                        this.m_minimumField.setNumber(new Double(this.m_graph.getUIX1Axis().getAxisMinValue()));
                        break;
                    case 46 :
                        this.m_minimumField.setNumber(new Double(this.m_graph.getUIY1Axis().getAxisMinValue()));
                        break;
                    case 51 :
                        this.m_minimumField.setNumber(new Double(this.m_graph.getUIY2Axis().getAxisMinValue()));
                }

                this.firePropertyChange("AxisAutoMin", true, false);
            } else if (ie.getSource() == this.m_maximumBox) {
                this.m_maximumField.setEnabled(true);
                this.m_maximumField.setEditable(true);
                this.m_maximumField.setBackground(Color.white);
                switch (this.m_componentID) {
                    case 41 :
                        this.m_maximumField.setNumber(new Double(this.m_graph.getUIX1Axis().getAxisMaxValue()));
                        break;
                    case 46 :
                        this.m_maximumField.setNumber(new Double(this.m_graph.getUIY1Axis().getAxisMaxValue()));
                        break;
                    case 51 :
                        this.m_maximumField.setNumber(new Double(this.m_graph.getUIY2Axis().getAxisMaxValue()));
                }

                this.firePropertyChange("AxisAutoMax", true, false);
            } else if (ie.getSource() == this.m_incrementBox) {
                this.m_incrementField.setEnabled(true);
                this.m_incrementField.setEditable(true);
                this.m_incrementField.setBackground(Color.white);
                this.firePropertyChange("AxisAutoTickStep", true, false);
            } else if (ie.getSource() == this.m_logarithmicBox) {
                // Restores the increment box as saved when log scale was ticked. Restoring an
                // unticked state runs this method for the increment box, which unlocks its field
                // and fires AxisAutoTickStep.
                this.m_incrementBox.setSelected(this.m_incrChecked);
                this.m_incrementBox.setEnabled(true);
                this.firePropertyChange("AxisLogScale", true, false);
                this.m_logChoice.setEnabled(false);
                this.m_base.setEnabled(false);
            }
        }

    }

    /**
     * Built from the runtime class name, so a subclass reports its own name.
     */
    public String getHelpContextID() {
        return this.getClass().getName();
    }

    public void setHelpContextID(String strContextID) {
        this.m_strHelpContextID = strContextID;
    }

    /**
     * The provider is passed to both font buttons so their dialogs use the same help as this
     * panel.
     */
    public void setHelpProvider(HelpProvider helpProvider) {
        this.m_helpProvider = helpProvider;
        this.m_scaleFontButton.setHelpProvider(helpProvider);
        this.m_fontButton.setHelpProvider(helpProvider);
    }

    public HelpProvider getHelpProvider() {
        return this.m_helpProvider;
    }

    public void setHelpEnabled(boolean bEnabled) {
        this.m_bHelpEnabled = bEnabled;
    }

    public boolean isHelpEnabled() {
        return this.m_bHelpEnabled;
    }

    /**
     * Sets the factor used by the "much smaller" and "much greater" warnings. A value of 0 makes
     * them fire for any manual bound outside the data. Example: min 99 with data from 100 to 200
     * gives 99 - 100 = -1, which is below 0.
     */
    public void setMaxMultiplier(int multiplier) {
        this.m_multiplier = multiplier;
    }

    public int getMaxMultiplier() {
        return this.m_multiplier;
    }

    /**
     * Removes the listeners, takes the number fields out of their rows and labels, lets each field
     * release its document and drops the references before the superclass cleans up. The panel
     * can't be used afterwards, because _init, apply and the checks all reach the nulled fields.
     */
    public void cleanUp() {
        this.m_minimumBox.removeItemListener(this);
        this.m_maximumBox.removeItemListener(this);
        this.m_incrementBox.removeItemListener(this);
        this.m_logarithmicBox.removeItemListener(this);
        this.m_logChoice.removeItemListener(this);
        this.m_scaleFontButton.removePropertyChangeListener(this);
        this.m_minimumField.removeCaretListener(this);
        this.m_maximumField.removeCaretListener(this);
        this.m_incrementField.removeCaretListener(this);
        this.m_baselineField.removeCaretListener(this);
        this.minimum.remove(this.m_minimumField);
        this.minimumLabel.setLabelFor(null);
        this.m_minimumField.cleanUp();
        this.m_minimumField = null;
        this.maximum.remove(this.m_maximumField);
        this.maximumLabel.setLabelFor(null);
        this.m_maximumField.cleanUp();
        this.m_maximumField = null;
        this.increment.remove(this.m_incrementField);
        this.incrementLabel.setLabelFor(null);
        this.m_incrementField.cleanUp();
        this.m_incrementField = null;
        this.baseline.remove(this.m_baselineField);
        this.baselineLabel.setLabelFor(null);
        this.m_baselineField.cleanUp();
        this.m_baselineField = null;
        super.cleanUp();
    }

    /**
     * Checks the form in a fixed order and returns false at the first rejected value, usually
     * after a dialog and after moving focus to the field. A return of true lets apply write.
     * Empty-field checks reject in every error mode, while several range checks only log and let
     * the input through when their dialog is turned off.
     */
    protected boolean checkForBadInput() {
        // Takes the snapshot first, because auto-scaled bounds are checked with the stored values
        // and the no-repeat warning rule compares against them.
        _initializeCurrentValues();
        boolean logScale = m_logarithmicBox.isSelected();
        boolean minAuto = m_minimumBox.isSelected();
        boolean maxAuto = m_maximumBox.isSelected();
        boolean autoIncr = m_incrementBox.isSelected();
        boolean bothAutoTemp = false;
        boolean showMsg = false;
        boolean showWarn = false;
        boolean showLogMessage = false;
        // 65535 shows both error and warning dialogs, 1 only errors and 2 only warnings. 4 shows
        // dialogs only for max-versus-min, log-scale minimum and increment errors. Any other value
        // shows no dialog, and errors are logged through m_eh if one is set.
        if (this.m_errorTypes == 65535) {
            showMsg = true;
            showWarn = true;
        } else if (this.m_errorTypes == 1) {
            showMsg = true;
        } else if (this.m_errorTypes == 2) {
            showWarn = true;
        } else if (this.m_errorTypes == 4) {
            showLogMessage = true;
        }

        // getNumber gives null only for empty text. Text that can't be parsed reads as 0 and
        // passes these emptiness checks.
        if (m_baselineField.getNumber() == null && isBaselineGraph()) {
            if (showMsg) {
                String msg = rBundle.getString("Baseline value can't be empty");
                ImageIcon icon = new ImageIcon(ImageUtils.getImageResource(ValueAxis.class, "images/stop.gif"));
                JOptionPane dlg = new JOptionPane(msg, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, icon);
                dlg.getAccessibleContext().setAccessibleName(msg);
                dlg.createDialog(this, this.m_applicationName).show();
            } else if (this.m_eh != null) {
                this.m_eh.log(rBundle.getString("Baseline value can't be empty"),
                        this.getClass().getName(), "checkForBadInput");
            }
            return false;
        }
        // Emptiness matters only for a manual bound or step. An empty field behind a ticked
        // Automatic box passes because the stored axis value stands in for it.
        if (m_minimumField.getNumber() == null && !minAuto) {
            if (showMsg) {
                String msg = rBundle.getString("Min value can't be empty");
                ImageIcon icon = new ImageIcon(ImageUtils.getImageResource(ValueAxis.class, "images/stop.gif"));
                JOptionPane dlg = new JOptionPane(msg, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, icon);
                dlg.getAccessibleContext().setAccessibleName(msg);
                dlg.createDialog(this, this.m_applicationName).show();
            } else if (this.m_eh != null) {
                this.m_eh.log(rBundle.getString("min value can't be empty"),
                        this.getClass().getName(), "checkForBadInput");
            }
            return false;
        }
        if (m_maximumField.getNumber() == null && !maxAuto) {
            if (showMsg) {
                String msg = rBundle.getString("Max value can't be empty");
                ImageIcon icon = new ImageIcon(ImageUtils.getImageResource(ValueAxis.class, "images/stop.gif"));
                JOptionPane dlg = new JOptionPane(msg, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, icon);
                dlg.getAccessibleContext().setAccessibleName(msg);
                dlg.createDialog(this, this.m_applicationName).show();
            } else if (this.m_eh != null) {
                this.m_eh.log(rBundle.getString("Max value can't be empty"),
                        this.getClass().getName(), "checkForBadInput");
            }
            return false;
        }
        if (m_incrementField.getNumber() == null && !autoIncr) {
            if (showMsg) {
                String msg = rBundle.getString("Increment value can't be empty");
                ImageIcon icon = new ImageIcon(ImageUtils.getImageResource(ValueAxis.class, "images/stop.gif"));
                JOptionPane dlg = new JOptionPane(msg, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, icon);
                dlg.getAccessibleContext().setAccessibleName(msg);
                dlg.createDialog(this, this.m_applicationName).show();
            } else if (this.m_eh != null) {
                this.m_eh.log(rBundle.getString("Increment value can't be empty"),
                        this.getClass().getName(), "checkForBadInput");
            }
            return false;
        }
        // Auto-scaled bounds and steps are replaced by the axis's stored values from the snapshot,
        // not by the auto values the fields display.
        double min = 0.0D;
        double max = 0.0D;
        double incr = 0.0D;
        if (!minAuto)
            min = ((Double) m_minimumField.getNumber()).doubleValue();
        else {
            min = m_currentMinValue;
        }
        if (!maxAuto)
            max = ((Double) m_maximumField.getNumber()).doubleValue();
        else {
            max = m_currentMaxValue;
        }
        if (!autoIncr)
            incr = ((Double) m_incrementField.getNumber()).doubleValue();
        else {
            incr = m_currentIncrValue;
        }
        // A range that doesn't increase is accepted outright when both bounds are automatic, and
        // then no later check runs. Otherwise the manual bound is reported. A manual max gives the
        // "max must exceed min" error, and focus ends on min if both bounds are manual. A manual
        // min with an auto max gives the "min must be below max" error. With neither showMsg nor
        // showLogMessage set, this only logs and the checks go on.
        if (max <= min) {
            if (minAuto && maxAuto) {
                bothAutoTemp = true;
            } else {
                ImageIcon icon = new ImageIcon(
                        ImageUtils.getImageResource(ValueAxis.class, "images/stop.gif"));
                if (!maxAuto) {
                    if (!showMsg && !showLogMessage) {
                        if (this.m_eh != null) {
                            this.m_eh
                                    .log("Maximum value must be greater than minimum value.", this.getClass().getName(), "checkForBadInput");
                        }
                    } else {
                        String msg = rBundle
                                .getString("Max must be greater than min");
                        JOptionPane dlg = new JOptionPane(msg,
                                JOptionPane.ERROR_MESSAGE,
                                JOptionPane.DEFAULT_OPTION, icon);
                        dlg.getAccessibleContext().setAccessibleName(msg);
                        dlg.createDialog(this, this.m_applicationName).show();
                        this.m_maximumField.selectAll();
                        this.m_maximumField.requestFocus();
                        if (!minAuto) {
                            this.m_minimumField.selectAll();
                            this.m_minimumField.requestFocus();
                        }
                        return false;
                    }
                } else if (!minAuto) {
                    if (!showMsg && !showLogMessage) {
                        if (this.m_eh != null) {
                            this.m_eh
                                    .log("Minimum value must be less than maximum value.", this.getClass().getName(), "checkForBadInput");
                        }
                    } else {
                        String msg = rBundle
                                .getString("Min must be less than max");
                        JOptionPane dlg = new JOptionPane(msg,
                                JOptionPane.ERROR_MESSAGE,
                                JOptionPane.DEFAULT_OPTION, icon);
                        dlg.getAccessibleContext().setAccessibleName(msg);
                        dlg.createDialog(this, this.m_applicationName).show();
                        this.m_minimumField.selectAll();
                        this.m_minimumField.requestFocus();
                        return false;
                    }
                }
            }
        }
        if (bothAutoTemp) {
            return true;
        }
        // Data end points are fetched only when errors or warnings may be shown. If dep stays
        // null, every check against the data range below is skipped and the data values stay at 0.
        DataEndPoints dep = null;
        double minDataVal = 0.0D;
        double maxDataVal = 0.0D;
        if (showMsg == true || showWarn == true) {
            switch (this.m_componentID) {
                case 41 :
                    dep = this.m_graph.getUIX1Axis().getDataEndPoints();
                    break;
                case 46 :
                    dep = this.m_graph.getUIY1Axis().getDataEndPoints();
                    break;
                case 51 :
                    dep = this.m_graph.getUIY2Axis().getDataEndPoints();
            }

            if (dep != null) {
                minDataVal = dep.minimum;
                maxDataVal = dep.maximum;
            }
        }

        if (!minAuto) {
            // Check for Min greater than maxDataValue
            if (showMsg && dep != null) {
                // A manual minimum at or above the largest data value is an error. Example: min
                // 250 with data up to 200 is rejected, and so is min 200, because the test is >=.
                if (min >= maxDataVal) {
                    String[] args = {Double.toString(min),
                            Double.toString(maxDataVal)};
                    String msg = MessageFormat.format(rBundle
                            .getString("Min greater than maxDataValue"), (Object[]) args);
                    JOptionPane dlg = new JOptionPane(msg,
                            JOptionPane.ERROR_MESSAGE,
                            JOptionPane.DEFAULT_OPTION, new ImageIcon(
                                    ImageUtils.getImageResource(ValueAxis.class, "images/stop.gif")));
                    dlg.getAccessibleContext().setAccessibleName(msg);
                    dlg.createDialog(this, this.m_applicationName).show();
                    this.m_minimumField.selectAll();
                    this.m_minimumField.requestFocus();
                    return false;
                }
            }

            // Check for Min greater than minDataValue
            if (showWarn && dep != null) {
                // Warns when a manual minimum lies above the smallest data value. Example: min 120
                // with data starting at 100 warns. With m_repeatWarnings false, the warning
                // appears only while the field differs from the stored axis minimum.
                if( min > minDataVal && (m_repeatWarnings || (!m_repeatWarnings && m_currentMinValue != m_minimumField.getNumber().doubleValue()) ))
                {
                    String[] args = {Double.toString(min),
                            Double.toString(minDataVal)};
                    String msg = MessageFormat
                            .format(
                                    rBundle.getString("Min greater than minDataValue"), (Object[]) args);
                    JOptionPane dlg = new JOptionPane(msg,
                            JOptionPane.WARNING_MESSAGE,
                            JOptionPane.YES_NO_OPTION, new ImageIcon(
                                    ImageUtils.getImageResource(ValueAxis.class, "images/Warn.gif")));
                    dlg.getAccessibleContext().setAccessibleName(msg);
                    dlg.createDialog(this, this.m_applicationName).show();
                    // The dialog is YES_NO. A closed dialog (null) or a value equal to
                    // NO_OPTION stops the apply and returns focus to the field.
                    Object choice = dlg.getValue();
                    if (choice == null
                            || ((Integer) choice).intValue() == JOptionPane.NO_OPTION) {
                        this.m_minimumField.selectAll();
                        this.m_minimumField.requestFocus();
                        return false;
                    }
                }
            }
            if (showWarn && dep != null) {
                //Check for Base line less the min
                if(isBaselineGraph() && ((Number)m_baselineField.getNumber()).doubleValue() != 0)
                {
                    // Baseline warnings skip a baseline of exactly 0. Example: a baseline of 20
                    // with min 50 raises a yes/no warning, and choosing No or closing the dialog
                    // puts focus back on the baseline field.
                    if(((Number)m_baselineField.getNumber()).doubleValue() < min)
                    {
                        String[] args = { Double.toString(min), Double.toString(minDataVal)};
                        String msg = MessageFormat.format(rBundle.getString("Base line less than min"), (Object[])args);
                        JOptionPane dlg = new JOptionPane(msg, JOptionPane.WARNING_MESSAGE, JOptionPane.YES_NO_OPTION, new ImageIcon(ImageUtils.getImageResource(ValueAxis.class, "images/Warn.gif")));
                        dlg.getAccessibleContext().setAccessibleName(msg);
                        dlg.createDialog(this, this.m_applicationName).show();
                        Object choice = dlg.getValue();
                        if(choice == null || ((Integer)choice).intValue() == JOptionPane.NO_OPTION)
                        {
                            this.m_baselineField.selectAll();
                            this.m_baselineField.requestFocus();
                            return false;
                        }
                    }
                }
            }

            // Check min much smaller than minDataValue
            if (!logScale && showWarn && dep != null) {
                // The right side is m_multiplier data spans below zero. Example: with data from
                // 100 to 200 and multiplier 10, min -950 gives -1050 < -1000 and warns, while min
                // 0 gives -100 and does not. This check is skipped on a log scale.
                if (((min - minDataVal) < (m_multiplier * (minDataVal - maxDataVal)))
                        && (m_repeatWarnings == true || (m_repeatWarnings == false
                                && m_currentMinValue != m_minimumField
                                .getNumber().doubleValue()))) {
                    String[] args = {Double.toString(min),
                            Double.toString(minDataVal)};
                    String msg = MessageFormat
                            .format(
                                    rBundle.getString("Min is much smaller than minDataValue"), (Object[]) args);
                    JOptionPane dlg = new JOptionPane(msg,
                            JOptionPane.WARNING_MESSAGE,
                            JOptionPane.YES_NO_OPTION, new ImageIcon(
                                    ImageUtils.getImageResource(ValueAxis.class, "images/Warn.gif")));
                    dlg.getAccessibleContext().setAccessibleName(msg);
                    dlg.createDialog(this, this.m_applicationName).show();
                    Object choice = dlg.getValue();
                    if (choice == null
                            || ((Integer) choice).intValue() == JOptionPane.NO_OPTION) {
                        this.m_minimumField.selectAll();
                        this.m_minimumField.requestFocus();
                        return false;
                    }
                }
            }

        } // End if(!minAuto)

        // On a log scale, a manual minimum of 0 or below is an error when showMsg or
        // showLogMessage is set. Otherwise it is only logged and the checks go on.
        if (logScale) {
            if (!minAuto && min <= 0.0D) {
                if (showMsg || showLogMessage) {
                    String msg = rBundle
                            .getString("Min must be greater than zero for log");
                    JOptionPane dlg = new JOptionPane(msg,
                            JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION,
                            new ImageIcon(ImageUtils.getImageResource(ValueAxis.class, "images/stop.gif")));
                    dlg.getAccessibleContext().setAccessibleName(msg);
                    dlg.createDialog(this, this.m_applicationName).show();
                    this.m_minimumField.selectAll();
                    this.m_minimumField.requestFocus();
                    return false;
                } else if (this.m_eh != null) {
                    this.m_eh
                            .log("Minimum value must be greater than zero for logarithmic scale.", this.getClass().getName(), "checkForBadInput");
                }
            }

            //Check base line < 0; for log scale
            if(isBaselineGraph() && showWarn && dep != null)
            {
                // A negative baseline on a log axis gets a yes/no warning, while 0 passes. The
                // empty check above has already ensured a number is present for baseline graphs.
                if(m_baselineField.getNumber() < 0)
                {
                    String msg = rBundle.getString("Base line log warning");
                    JOptionPane dlg = new JOptionPane(msg, JOptionPane.WARNING_MESSAGE, JOptionPane.YES_NO_OPTION, new ImageIcon(ImageUtils.getImageResource(ValueAxis.class, "images/Warn.gif")));
                    dlg.getAccessibleContext().setAccessibleName(msg);
                    dlg.createDialog(this, this.m_applicationName).show();
                    Object choice = dlg.getValue();
                    if(choice == null || ((Integer)choice).intValue() == JOptionPane.NO_OPTION)
                    {
                        this.m_baselineField.selectAll();
                        this.m_baselineField.requestFocus();
                        return false;
                    }
                }
            }
        }

        if (!maxAuto) {
            // Check max much greater than maxDataValue
            if (!logScale && showWarn && dep != null) {
                // Mirrors the minimum test. Example: with data from 100 to 200 and multiplier 10,
                // max 1300 gives 1100 > 1000 and warns; any max up to 1200 doesn't.
                if ((max - maxDataVal) > (m_multiplier * (maxDataVal - minDataVal))
                        && (m_repeatWarnings == true || (m_repeatWarnings == false
                                && m_currentMaxValue != m_maximumField
                                .getNumber().doubleValue()))) {
                    String[] args = {Double.toString(max),
                            Double.toString(maxDataVal)};
                    String msg = MessageFormat
                            .format(
                                    rBundle.getString("Max is much greater than maxDataValue"), (Object[]) args);
                    JOptionPane dlg = new JOptionPane(msg,
                            JOptionPane.WARNING_MESSAGE,
                            JOptionPane.YES_NO_OPTION, new ImageIcon(
                                    ImageUtils.getImageResource(ValueAxis.class, "images/Warn.gif")));
                    dlg.getAccessibleContext().setAccessibleName(msg);
                    dlg.createDialog(this, this.m_applicationName).show();
                    Object choice = dlg.getValue();
                    if (choice == null
                            || ((Integer) choice).intValue() == JOptionPane.NO_OPTION) {
                        this.m_maximumField.selectAll();
                        this.m_maximumField.requestFocus();
                        return false;
                    }
                }
            }

            // Warns when a manual maximum cuts below the largest data value, for example max 180
            // with data up to 200. The no-repeat rule works as it does for the minimum.
            if (showWarn && dep != null) {
                // Check for Max less than maxDataValue
                if (max < maxDataVal && (m_repeatWarnings || (!m_repeatWarnings && m_currentMaxValue != m_maximumField.getNumber().doubleValue()) )) {
                    String[] args = {Double.toString(max),
                            Double.toString(maxDataVal)};
                    String msg = MessageFormat.format(rBundle
                            .getString("Max is less than maxDataValue"), (Object[]) args);
                    JOptionPane dlg = new JOptionPane(msg,
                            JOptionPane.WARNING_MESSAGE,
                            JOptionPane.YES_NO_OPTION, new ImageIcon(
                                    ImageUtils.getImageResource(ValueAxis.class, "images/Warn.gif")));
                    dlg.getAccessibleContext().setAccessibleName(msg);
                    dlg.createDialog(this, this.m_applicationName).show();
                    Object choice = dlg.getValue();
                    if (choice == null
                            || ((Integer) choice).intValue() == JOptionPane.NO_OPTION) {
                        this.m_maximumField.selectAll();
                        this.m_maximumField.requestFocus();
                        return false;
                    }
                }

                //Check for Base line greater the max
                if(isBaselineGraph() && ((Number)m_baselineField.getNumber()).doubleValue() != 0)
                {
                    // A baseline above a manual maximum warns, for example 300 with max 250. A
                    // baseline of 0 is again skipped by the test above.
                    if(((Number)m_baselineField.getNumber()).doubleValue() > max)
                    {
                        String[] args = { Double.toString(max), Double.toString(maxDataVal)};
                        String msg = MessageFormat.format(rBundle.getString("Base line greater than max"), (Object[])args);
                        JOptionPane dlg = new JOptionPane(msg, JOptionPane.WARNING_MESSAGE, JOptionPane.YES_NO_OPTION, new ImageIcon(ImageUtils.getImageResource(ValueAxis.class, "images/Warn.gif")));
                        dlg.getAccessibleContext().setAccessibleName(msg);
                        dlg.createDialog(this, this.m_applicationName).show();
                        Object choice = dlg.getValue();
                        if(choice == null || ((Integer)choice).intValue() == JOptionPane.NO_OPTION)
                        {
                            this.m_baselineField.selectAll();
                            this.m_baselineField.requestFocus();
                            return false;
                        }
                    }
                }
            }

        } // End if(!maxAuto)

        // A manual step of 0 or less is an error, and so is a step wider than max - min, for
        // example 60 with min 0 and max 50. When neither showMsg nor showLogMessage is set, both
        // only log and the checks go on.
        if (!autoIncr) {
            // Check incr <= 0
            if (incr <= 0.0D) {
                if (showMsg || showLogMessage) {
                    String msg = rBundle
                            .getString("Increment value must be greater than zero.");
                    JOptionPane dlg = new JOptionPane(msg,
                            JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION,
                            new ImageIcon(ImageUtils.getImageResource(ValueAxis.class, "images/stop.gif")));
                    dlg.getAccessibleContext().setAccessibleName(msg);
                    dlg.createDialog(this, this.m_applicationName).show();
                    this.m_incrementField.selectAll();
                    this.m_incrementField.requestFocus();
                    return false;
                } else if (this.m_eh != null) {
                    this.m_eh.log("Increment value must be greater than zero.", this.getClass()
                            .getName(), "checkForBadInput");
                }
            }

            // Check incr not greater than max - min
            if (incr > (max - min) && !m_incrementBox.isSelected()) {
                if (showMsg || showLogMessage) {
                    String msg = rBundle
                            .getString("Incr must not be greater than max-min");
                    JOptionPane dlg = new JOptionPane(msg,
                            JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION,
                            new ImageIcon(ImageUtils.getImageResource(ValueAxis.class, "images/stop.gif")));
                    dlg.getAccessibleContext().setAccessibleName(msg);
                    dlg.createDialog(this, this.m_applicationName).show();
                    this.m_incrementField.selectAll();
                    this.m_incrementField.requestFocus();
                    return false;
                } else if (this.m_eh != null) {
                    this.m_eh
                            .log("Increment value must not be greater than the difference between the maximum and the minimum.", this.getClass().getName(), "checkForBadInput");
                }
            }

        }
        if (!autoIncr) {
            // Smallest and largest allowed increments for the axis range
            double tmpIncr = 0.0D;
            double maxRange = 0.0D;
            boolean hasDataEndPoints = true;

            // For a range at or above zero, the span runs from min to the data maximum when max is
            // automatic, except for type 102, which uses max. Otherwise it runs from min to max,
            // and tmpIncr is 1% of the span. Example: manual 0 to 500 gives tmpIncr 5 and maxRange
            // 500, so a step of 2 is too small. An automatic max with no data end points turns
            // both checks off.
            if ((max > 0.0D) && (min >= 0.0D)) {
                if (maxAuto && dep != null
                        && m_graph.getGraphType() != 102) {
                    tmpIncr = (maxDataVal - min) / 100.0D;
                    maxRange = maxDataVal - min;
                } else if (maxAuto && dep == null) {
                    hasDataEndPoints = false;
                } else if (!maxAuto
                        || m_graph.getGraphType() == 102) {
                    tmpIncr = (max - min) / 100.0D;
                    maxRange = max - min;
                }
            } else if ((max <= 0.0D) && (min < 0.0D)) {
                // For a range at or below zero, the negation turns the span positive. Example:
                // manual -400 to -100 gives tmpIncr -((-400 + 100) / 100) = 3 and maxRange 300. An
                // automatic min uses the data minimum in place of min.
                if (minAuto && dep != null) {
                    tmpIncr = -((minDataVal - max) / 100.0D);
                    maxRange = -(minDataVal - max);
                } else if (minAuto && dep == null) {
                    hasDataEndPoints = false;
                } else if (!minAuto) {
                    tmpIncr = -((min - max) / 100.0D);
                    maxRange = max - min;
                }
            } else {
                // For a range crossing zero, each automatic bound is replaced by its data end
                // point. Example: an automatic max with data up to 300 and min -100 gives a span
                // of 400 and tmpIncr 4. With both bounds manual, the span is max - min and the
                // checks run even without data end points.
                if (dep == null) {
                    hasDataEndPoints = false;
                }
                if (maxAuto && minAuto && dep != null) {
                    tmpIncr = (maxDataVal - minDataVal) / 100.0D;
                    maxRange = maxDataVal - minDataVal;
                } else if (maxAuto || minAuto) {
                    if (maxAuto && dep != null) {
                        tmpIncr = (maxDataVal - min) / 100.0D;
                        maxRange = maxDataVal - min;
                    } else if (minAuto && dep != null) {
                        tmpIncr = (max - minDataVal) / 100.0D;
                        maxRange = max - minDataVal;
                    }
                } else {
                    tmpIncr = (max - min) / 100.0D;
                    maxRange = max - min;
                    hasDataEndPoints = true;
                }
            }

            // Both errors need showMsg, and each message shows the limit that was broken. In the 0
            // to 500 example, the too-small error shows 5 and the too-large error shows 500.
            if ((incr < tmpIncr) && showMsg && hasDataEndPoints) {
                String[] args = {Double.toString(tmpIncr)};
                String msg = MessageFormat.format(rBundle
                        .getString("Too small increment"), (Object[]) args);
                JOptionPane dlg = new JOptionPane(msg,
                        JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION,
                        new ImageIcon(ImageUtils.getImageResource(ValueAxis.class, "images/stop.gif")));
                dlg.getAccessibleContext().setAccessibleName(msg);
                dlg.createDialog(this, this.m_applicationName).show();
                this.m_incrementField.selectAll();
                this.m_incrementField.requestFocus();
                return false;
            } else if ((incr > maxRange) && showMsg && hasDataEndPoints) {
                String[] args = {Double.toString(maxRange)};
                String msg = MessageFormat.format(rBundle
                        .getString("Too large increment"), (Object[]) args);
                JOptionPane dlg = new JOptionPane(msg,
                        JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION,
                        new ImageIcon(ImageUtils.getImageResource(ValueAxis.class, "images/stop.gif")));
                dlg.getAccessibleContext().setAccessibleName(msg);
                dlg.createDialog(this, this.m_applicationName).show();
                this.m_incrementField.selectAll();
                this.m_incrementField.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the stored min, max and major tick step of the selected axis. For an unknown component
     * ID, the previous snapshot stays in place.
     */
    private void _initializeCurrentValues() {
        switch (this.m_componentID) {
            case 41 :
                this.m_currentMinValue = this.m_graph.getUIX1Axis()
                        .getAxisMinValue();
                m_currentMaxValue = this.m_graph.getUIX1Axis()
                        .getAxisMaxValue();
                m_currentIncrValue = this.m_graph.getUIX1Axis()
                        .getMajorTickStep();
                break;
            case 46 :
                this.m_currentMinValue = this.m_graph.getUIY1Axis()
                        .getAxisMinValue();
                m_currentMaxValue = this.m_graph.getUIY1Axis()
                        .getAxisMaxValue();
                m_currentIncrValue = this.m_graph.getUIY1Axis()
                        .getMajorTickStep();
                break;
            case 51 :
                this.m_currentMinValue = this.m_graph.getUIY2Axis()
                        .getAxisMinValue();
                m_currentMaxValue = this.m_graph.getUIY2Axis()
                        .getAxisMaxValue();
                m_currentIncrValue = this.m_graph.getUIY2Axis()
                        .getMajorTickStep();
                break;

        }

    }

    /**
     * Horizontal graphs and graph types 0 to 14 get rotation mask 0 on the title font button, and
     * every other graph gets mask 12. Because && binds tighter than ||, the type range is tested
     * as one condition. For the X1 title, _init sets mask 0 separately.
     */
    protected void initTitleFontButton(FontButton fontButton) {
        super.initTitleFontButton(fontButton);
        if (this.isGraphHorizontal()
                || this.m_graph.getGraphType() >= 0
                && this.m_graph.getGraphType() <= 14) {
            fontButton.setRotationButtonMask(0);
        } else {
            fontButton.setRotationButtonMask(12);
        }

    }

    /**
     * Holds one number in the given locale. m_format formats what is shown, and a
     * NumberLocaleDocument installed as the field's document filters typing.
     */
    protected static class DoubleTextField extends JTextField {
        DecimalFormat m_format = null;
        NumberLocaleDocument m_document = null;
        public DoubleTextField(ValueAxis valueAxis, Locale loc) {

            // Shows at least two and at most 19 fraction digits without grouping, so a formatted
            // value parses back whole in getNumber. Example: with '.' as the separator, 20 becomes
            // 20.00 and 1234.5 becomes 1234.50.
            m_format = (DecimalFormat) NumberFormat.getInstance(loc);
            m_format.setMinimumFractionDigits(2);
            m_format.setMaximumFractionDigits(19);
            m_format.setGroupingUsed(false);
            m_document = new NumberLocaleDocument(valueAxis, this, loc);
            this.setDocument(m_document);
        }

        /**
         * Returns null only for empty text, which the checks treat as missing. A lone minus sign
         * or decimal separator, the partial input the document lets through, reads as 0.0. So does
         * text the format can't parse to its end, for example "12.5a" where '.' is the separator.
         * Anything else returns the parsed value.
         */
        public Double getNumber() {
            Double num = null;
            String val = getText();
            if (val != null && !val.equals("")) {
                if (val.length() == 1) {
                    char minus = m_format.getDecimalFormatSymbols()
                            .getMinusSign();
                    char dec = m_format.getDecimalFormatSymbols()
                            .getDecimalSeparator();
                    if (val.charAt(0) == minus || val.charAt(0) == dec)
                        return new Double(0.0);
                }
                ParsePosition ppos = new ParsePosition(0);
                Number n = m_format.parse(val, ppos);
                if (ppos.getIndex() != val.length())
                    return new Double(0.0);
                num = new Double(n.doubleValue());
            }

            return num;
        }

        /**
         * Formats through m_format, so the text uses the locale's decimal separator. d must not be
         * null.
         */
        public void setNumber(Double d) {
            setText(m_format.format(d.doubleValue()));
        }

        /**
         * Installs a fresh empty document before clearing the number document, so later typing no
         * longer goes through a document whose field reference is null.
         */
        public void cleanUp() {
            this.setDocument(new DefaultStyledDocument());
            m_document.cleanUp();
            m_document = null;
            m_format = null;
        }
    }

    /**
     * Accepts an insertion only when the resulting text still parses as a number in the locale, so
     * typed or pasted text that wouldn't parse is dropped. Like the field's display format, its
     * own format parses without grouping.
     */
    protected static class NumberLocaleDocument extends PlainDocument {
        private DecimalFormat m_format;
        private JTextField m_text;
        private char Minus;
        private char Dec;

        public NumberLocaleDocument(ValueAxis valueAxis, JTextField text, Locale loc)
        {
            super();
            this.m_text = text;
            this.m_format = (DecimalFormat) NumberFormat.getNumberInstance(loc);
            this.Minus = this.m_format.getDecimalFormatSymbols().getMinusSign();
            this.Dec = this.m_format.getDecimalFormatSymbols().getDecimalSeparator();
            this.m_format.setGroupingUsed(false);
        }

        public void insertString(int offs, String str, AttributeSet a)
            throws BadLocationException {
            try {
                // A lone minus sign or decimal separator typed into an empty field is let through
                // even though it doesn't parse on its own, so input such as -5 or .5 can be
                // started.
                if (this.m_text.getText().length() == 0 && offs == 0 && str.length() == 1 && (str.charAt(0) == this.Minus || str.charAt(0) == this.Dec)) {
                    super.insertString(offs, str, a);
                } else {
                    // Builds the text as it would look after the insertion and keeps the insertion
                    // if the parse consumes all of it. Otherwise the parse must stop exactly one
                    // character short, the inserted string must be ".", and the text must not
                    // contain '.' yet (char code 46). Example: typing '.' after "12" where the
                    // parser stops before the '.'.
                    StringBuffer temp = new StringBuffer(this.m_text.getText());
                    temp.insert(offs, str);
                    ParsePosition ppos = new ParsePosition(0);
                    this.m_format.parse(temp.toString(), ppos);
                    if (ppos.getIndex() != temp.length()) {
                        if (ppos.getIndex() == temp.length() - 1 && str.equals(".") && this.m_text.getText().indexOf(46) == -1)
                            super.insertString(offs, str, a);
                    } else {
                        super.insertString(offs, str, a);
                    }

                }
            } catch (Exception e) {
                // Any exception, including BadLocationException for a bad offset, drops the
                // insertion silently, so the keystroke appears to be ignored.
                ;
            }
        }

        /**
         * Clears the format and field references. A later insertString then hits these nulls, and
         * its catch turns that into a dropped insertion.
         */
        public void cleanUp() {
            this.m_format = null;
            this.m_text = null;
        }
    }
}
