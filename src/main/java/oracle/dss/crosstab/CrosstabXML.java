package oracle.dss.crosstab;

import java.util.Enumeration;
import java.util.Vector;

import oracle.dss.crosstab.managers.CrosstabRuleSizing;
import oracle.dss.dataView.BaseTitleAttributes;
import oracle.dss.dataView.PagingControlAttributes;
import oracle.dss.gridView.GridViewCommon;
import oracle.dss.gridView.GridViewDatabodyAttributes;
import oracle.dss.gridView.GridViewDatabodyStyleManager;
import oracle.dss.gridView.GridViewFormatManager;
import oracle.dss.gridView.GridViewHeaderAttributes;
import oracle.dss.gridView.GridViewHeaderStyleManager;
import oracle.dss.gridView.GridViewXML;
import oracle.dss.gridView.UIFormat;
import oracle.dss.gridView.managers.GridViewDatabodyRuleStyles;
import oracle.dss.gridView.managers.GridViewHeaderRuleStyles;
import oracle.dss.gridView.managers.GridViewRuleFormatter;
import oracle.dss.util.format.BaseViewFormat;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.NoSuchPropertyException;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Adds XML support for Crosstab.
 * The XML tags and values are:

 <table class="txt" border="1" cellspacing="0" cellpadding="2">
 <tr><td> <i>tag name</i> </td> <td> <i>value</i> </td></tr>

 <tr><td><tt>Crosstab</tt></td>		<td>Is the root element of a XML document rendered by the crosstab.</tr>
 <tr><td><tt>version</tt></td> 		<td> built in version of crosstab.</tr>
 <tr><td><tt>autoIndent</tt></td>		<td> value of auto indent.</tr>

 <tr><td><tt>bodyHighlighterVisible</tt></td><td>Specifies whether the body highlighter is visible.</tr>
 <tr><td><tt>columnHighlighterVisible</tt></td><td>Specifies whether the column highlighter is visible.</tr>
 <tr><td><tt>highlighterSize</tt></td>		<td> specifies the size of the column or row highlighter.</tr>
 <tr><td><tt>indentEnabled</tt></td>		<td> enable indentation</tr>
 <tr><td><tt>outline</tt></td>			<td> controls the outline number rendering</tr>
 <tr><td><tt>pivotLabelVisible</tt></td>	<td>control if the pivot labels are visible</tr>
 <tr><td><tt>reorderType</tt></td>		<td>"NO_REORDER", "REORDER_MEASURE_DIMENSION" or "REORDER_ALL_DIMENSIONS"</tr>
 <tr><td><tt>rowHighlighterVisible</tt></td><td>Specifies whether the row highlighter is visible.</tr>
 <tr><td><tt>swapMembersAllowed</tt></td>	<td>Specifies whether members may be swapped.</tr>

 <tr><td><tt>ColumnHeader</tt></td> <td>holds column header data. For details, see GridViewHeaderAttributes.getXML()</tr>
 <tr><td><tt>Databody</tt></td> <td>holds databody property data. For details, see GridViewDatabodyAttributes.getXML()</tr>

 <tr><td><tt>DatabodyStyleManager</tt></td> <td>specifies style information about cells and cell states or <i>view styles</i>.</tr>

 <tr><td><tt>DataviewFootnote</tt></td> <td>contains TitleAttributes defining the attributes of the footnote of the crosstab's data view. For details, see BaseTitleAttributes.getXML()</tr>
 <tr><td><tt>DataviewSubtitle</tt></td> <td>contains TitleAttributes defining the attributes of the subtitle of the crosstab's data view. For details, see BaseTitleAttributes.getXML()</tr>
 <tr><td><tt>DataviewTitle</tt></td> <td>contains TitleAttributes defining the attributes of the title of the crosstab's data view. For details, see BaseTitleAttributes.getXML()</tr>

 <tr> <td><tt>DrillImagesPaths</tt></td> <td>holds the paths / URLs to the drill images</tr>
 <td><td><tt>ImagePath</tt></td> <td>Each ImagePath is specified by an index</tr>
 <td><td><td><tt>index</tt></td> <td>index of the image</tr>
 <td><td><td><tt>path</tt></td> <td>is the image path / URL</tr>

 <tr><td><tt>FormatManager</tt></td> <td>GridViewFormatManager may be exported to XML by using handler specific setXML()/getXML()</tr>

 <tr> <td><tt>GraphicImagesPaths</tt></td> <td>holds the paths / URLs to the separator images</tr>
 <td><td><tt>ImagePath</tt></td> <td>Each GraphicImagePath is specified by an index</tr>
 <td><td><td><tt>index</tt></td> <td>index of the image</tr>
 <td><td><td><tt>path</tt></td> <td>is the image path / URL</tr>

 <tr><td><tt>HeaderStyleManager</tt></td> <td>specifies style information about headers.</tr>

 <tr><td><tt>InvisibleColumns</tt></td><td>space separated list of special columns that are set as invisible.</tr>
 <tr><td><tt>InvisibleRows</tt></td><td>space separated list of special rows that are set as invisible.</tr>

 <tr><td><tt>PageHeader</tt></td><td>contains PagingControlAttributes defining the attributes of the crosstab's page header. For details, see PagingControlAttributes.getXML()</tr>
 <tr><td><tt>RowHeader</tt></td><td>defines the attributes of the crosstab's row header. For details, see GridViewHeaderAttributes.getXML()</tr>

 <tr><td><tt>SizingManager</tt></td> <td>CrosstabSizingManager describing the sizing / layout of the crosstab's data view.
        For details, see CrosstabRuleSizing.getXML()</tr>

 <tr><td><tt>formatCount</tt></td><td>specifies the number of UIFormat instances for the context menu.</tr>
 <tr><td><tt>toolbarFormatCount</tt></td><td>specifies the number of UIFormat instances for the main ui toolbar.</tr>
 <tr><td><tt>UIFormats</tt></td><td>Holds information about the ui formats used in the context menu (popup menu)</tr>
 <td><td><tt>UIFormat</tt></td><td>each format holds information about the drill format,
 description, image and details about custom formats if any. For details, see UIFormat.getObjectNode()</tr>

 <tr><td><tt>ViewFormat</tt></td> <td>BaseViewFormat object containing the attributes of a view format.
 For details, see BaseViewFormat.getXML()</tr>

 <tr><td><tt>manualRowHeaderColumnSizingEnabled</tt></td> <td>enables manual in place sizing of columns of the crosstab's row header.</tr>
 <tr><td><tt>manualColumnHeaderRowSizingEnabled</tt></td> <td>enables manual in place sizing of rows in the crosstab's column header.</tr>
 </table>

 @see CrosstabAttributes
 @see oracle.dss.util.xml.BaseObjectNode
 */

public class CrosstabXML extends GridViewXML
{
	/**
	 * Written to every exported node, and assumed when an incoming node carries no version.
	 */
	public final static String m_version = "2.4.0.16";

	public final static String a_autoIndent = "autoIndent";
	public final static String a_bodyHighlighterVisible = "bodyHighlighterVisible";
	public final static String a_columnHighlighterVisible = "columnHighlighterVisible";
	public final static String a_cornerComponentColor = "cornerComponentColor";
	public final static String a_highlighterSize = "highlighterSize";
	public final static String a_indentEnabled = "indentEnabled";
	public final static String a_outline = "outline";
	public final static String a_pivotLabelVisible = "pivotLabelVisible";
	public final static String a_reorderType = "reorderType";
	public final static String a_rowHighlighterVisible = "rowHighlighterVisible";
	public final static String a_swapMembersAllowed = "swapMembersAllowed";
	public final static String a_manualRowHeaderColumnSizingEnabled = "manualRowHeaderColumnSizingEnabled";
	public final static String a_manualColumnHeaderRowSizingEnabled = "manualColumnHeaderRowSizingEnabled";


	// Cache corresponding default values
	protected int d_autoIndent;
	protected boolean d_bodyHighlighterVisible;
	protected boolean d_columnHighlighterVisible;
	protected int d_highlighterSize;
	protected boolean d_indentEnabled;
	protected boolean d_outline;
	protected boolean d_pivotLabelVisible;
	protected int d_reorderType;
	protected boolean d_rowHighlighterVisible;
	protected boolean d_swapMembersAllowed;
	protected boolean d_manualRowHeaderColumnSizingEnabled;
	protected boolean d_manualColumnHeaderRowSizingEnabled;


	/**
	 * These literal strings are the XML values for reorder types 0, 1 and 2, in that order.
	 */
	public final static String no_reorder = "NO_REORDER";
    public final static String reorder_measure_dimension = "REORDER_MEASURE_DIMENSION";
    public final static String reorder_all_dimensions = "REORDER_ALL_DIMENSIONS";

	/** Crosstab attributes. */
	private CrosstabAttributes _crosstab;


	/**
	 * Creates an instance of the CrosstabXML class.
	 */
	public CrosstabXML(CrosstabAttributes pCJA)
	{
		super(pCJA);
		// Kept as the concrete type so crosstab-only setters can be called without casting. The
		// superclass receives the same object.
		_crosstab = pCJA;
		// Defaults must be cached before any export, since getObjectNode compares against them.
		initDefaults(new CrosstabDefaultValues());
	}

	/**
	 * This caches the defaults that getObjectNode compares against and that resetCrosstabXML
	 * restores. It runs from the constructor and again on reset modes 1 and 2.
	 */
	protected void initDefaults(CrosstabDefaultValues pDfts)
	{
		super.initDefaults(pDfts);
		d_autoIndent = CrosstabDefaultValues.getAutoIndent();
		d_bodyHighlighterVisible = CrosstabDefaultValues.isBodyHighlighterVisible();
		d_columnHighlighterVisible = CrosstabDefaultValues.isColumnHighlighterVisible();
		d_highlighterSize = CrosstabDefaultValues.getHighlighterSize();
		d_indentEnabled = CrosstabDefaultValues.isIndentEnabled();
		d_outline = CrosstabDefaultValues.isOutline();
		d_pivotLabelVisible = CrosstabDefaultValues.isPivotLabelVisible();
		d_reorderType = CrosstabDefaultValues.getReorderType();
		d_rowHighlighterVisible = CrosstabDefaultValues.isRowHighlighterVisible();
		d_swapMembersAllowed = CrosstabDefaultValues.isSwapMembersAllowed();
		d_manualRowHeaderColumnSizingEnabled = CrosstabDefaultValues.isManualRowHeaderColumnSizingEnabled();
		d_manualColumnHeaderRowSizingEnabled = CrosstabDefaultValues.isManualColumnHeaderRowSizingEnabled();
	}


	  /**
	   * Restores crosstab state from a Crosstab node. Every property and child node is optional,
	   * and anything absent keeps its current value. The superclass state is read first.
	   */
	  public void setXML(ObjectNode pNode, int level)
	  {
		super.setXML(pNode);

		// determine the version of the XML
		String thisVersion = m_version;		// assume latest version
		PropertyNode pFileVersion =
			((BaseObjectNode) pNode).getProperty("version");
		if (pFileVersion != null)
		{
			thisVersion = pFileVersion.getValueAsString();
		}

		PropertyNode pProperty;

		pProperty = ((BaseObjectNode)pNode).getProperty(a_manualRowHeaderColumnSizingEnabled);
		if (pProperty != null)
			_crosstab.setManualRowHeaderColumnSizingEnabled(
				pProperty.getValueAsBoolean());

		pProperty = ((BaseObjectNode)pNode).getProperty(a_manualColumnHeaderRowSizingEnabled);
		if (pProperty != null)
			_crosstab.setManualColumnHeaderRowSizingEnabled(
				pProperty.getValueAsBoolean());

		pProperty = ((BaseObjectNode)pNode).getProperty(a_autoIndent);
		if (pProperty != null)
			_crosstab.setAutoIndent(pProperty.getValueAsInteger());

		pProperty = ((BaseObjectNode)pNode).getProperty(a_bodyHighlighterVisible);
		if (pProperty != null)
			_crosstab.setBodyHighlighterVisible(pProperty.getValueAsBoolean());

		pProperty = ((BaseObjectNode)pNode).getProperty(a_columnHighlighterVisible);
		if (pProperty != null)
			_crosstab.setColumnHighlighterVisible(pProperty.getValueAsBoolean());

		pProperty = ((BaseObjectNode)pNode).getProperty(a_highlighterSize);
		if (pProperty != null)
			_crosstab.setHighlighterSize(pProperty.getValueAsInteger());

		pProperty = ((BaseObjectNode)pNode).getProperty(a_indentEnabled);
		if (pProperty != null)
			_crosstab.setIndentEnabled(pProperty.getValueAsBoolean());

		pProperty = ((BaseObjectNode)pNode).getProperty(a_outline);
		if (pProperty != null)
			_crosstab.setOutline(pProperty.getValueAsBoolean());

		pProperty = ((BaseObjectNode)pNode).getProperty(a_pivotLabelVisible);
		if (pProperty != null)
			_crosstab.setPivotLabelVisible(pProperty.getValueAsBoolean());

		pProperty = ((BaseObjectNode)pNode).getProperty(a_reorderType);
		if (pProperty != null)
		{
			String reorderStr = pProperty.getValueAsString();
			// The reorder type is stored as text and mapped to 0, 1 or 2, matching getObjectNode.
			// A string that matches none of the three leaves the current reorder type unchanged.
			if (reorderStr.equals(no_reorder))
				_crosstab.setReorderType(0);
			else
				if (reorderStr.equals(reorder_measure_dimension))
					_crosstab.setReorderType(1);
				else
					if (reorderStr.equals(reorder_all_dimensions))
						_crosstab.setReorderType(2);
		}
		pProperty = ((BaseObjectNode)pNode).getProperty(a_rowHighlighterVisible);
		if (pProperty != null)
			_crosstab.setRowHighlighterVisible(pProperty.getValueAsBoolean());

		pProperty = ((BaseObjectNode)pNode).getProperty(a_swapMembersAllowed);
		if (pProperty != null)
			_crosstab.setSwapMembersAllowed(pProperty.getValueAsBoolean());

		// Column Header
		ObjectNode childNode = pNode.getPropertyValueAsObjectNode("ColumnHeader", true);
		if (childNode != null)
		{
			// Component ID 10 is read and written as a GridViewHeaderAttributes under
			// ColumnHeader. getObjectNode must use the same ID, or the header settings would come
			// back in the wrong component.
			GridViewHeaderAttributes tNode = (GridViewHeaderAttributes) _crosstab.getComponentFromID(10);
			tNode.setXML(childNode, thisVersion, level);
		}

		// Databody
		childNode = pNode.getPropertyValueAsObjectNode("Databody", true);
		if (childNode != null)
		{
			GridViewDatabodyAttributes tNode = (GridViewDatabodyAttributes) _crosstab.getComponentFromID(9);
			tNode.setXML(childNode, thisVersion, level);
		}

		// DatabodyStyleManager
		ContainerNode	tContainer =
			pNode.getContainer("DatabodyStyleManager");
		if (tContainer != null)
		{
			// A missing style manager is replaced with a rule-based one so the stored styles have
			// somewhere to go. A manager of any other type is left in place, and the container is
			// then ignored.
			if(_crosstab.getGridViewDatabodyStyleManager() == null)
				_crosstab.setGridViewDatabodyStyleManager(new GridViewDatabodyRuleStyles());

			if(_crosstab.getGridViewDatabodyStyleManager() instanceof GridViewDatabodyRuleStyles)
			{
				((GridViewDatabodyRuleStyles)(_crosstab.getGridViewDatabodyStyleManager())).setXML(tContainer, (GridViewCommon) _crosstab, thisVersion, level);
			}
		}
		// DataviewFootnote
		childNode = pNode.getPropertyValueAsObjectNode("DataviewFootnote", true);
		if (childNode != null)
		{
			BaseTitleAttributes tNode = (BaseTitleAttributes) _crosstab.getComponentFromID(8);
			tNode.setXML(childNode, thisVersion, level);
		}

		// DataviewSubtitle
		childNode = pNode.getPropertyValueAsObjectNode("DataviewSubtitle", true);
		if (childNode != null)
		{
			BaseTitleAttributes tNode = (BaseTitleAttributes) _crosstab.getComponentFromID(7);
			tNode.setXML(childNode, thisVersion, level);
		}

		// DataviewTitle
		childNode = pNode.getPropertyValueAsObjectNode("DataviewTitle", true);
		if (childNode != null)
		{
			BaseTitleAttributes tNode = (BaseTitleAttributes) _crosstab.getComponentFromID(6);
			tNode.setXML(childNode, thisVersion, level);
		}

		// DrillImagesPaths
		tContainer = pNode.getContainer("DrillImagesPaths");
		if (tContainer != null)
		{
			Enumeration tEnum = tContainer.getContainedObject("ImagePath");
			ObjectNode dObject;

			while (tEnum.hasMoreElements())
			{
				dObject = (ObjectNode) tEnum.nextElement();
				// Only entries whose path is non-empty are applied. The stored index is used
				// as-is, so the index values in the file decide which slots are filled.
				PropertyNode dProperty = ((BaseObjectNode) dObject).getProperty("index");
				String dPath = ((BaseObjectNode) dObject).getProperty("path").getValueAsString();
				if ( dPath != null && dPath.length() > 0)
					_crosstab.setDrillImagePath(dProperty.getValueAsInteger(), dPath);
			}
		}

		// FormatManager
		tContainer = pNode.getContainer("FormatManager");
		if (tContainer != null)
		{
			// As with the style managers, a null format manager is created on demand. Only a
			// GridViewRuleFormatter can read the FormatManager container.
			if(_crosstab.getGridViewFormatManager() == null)
				_crosstab.setGridViewFormatManager(new GridViewRuleFormatter());

			if(_crosstab.getGridViewFormatManager() instanceof GridViewRuleFormatter)
			{
				((GridViewRuleFormatter) _crosstab.getGridViewFormatManager()).setXML(tContainer, (GridViewCommon) _crosstab, thisVersion, level);
			}
		}

		// GraphicImagesPaths
		tContainer = pNode.getContainer("GraphicImagesPaths");
		if (tContainer != null)
		{
			Enumeration tEnum = tContainer.getContainedObject("ImagePath");
			ObjectNode dObject;

			while (tEnum.hasMoreElements())
			{
				dObject = (ObjectNode) tEnum.nextElement();

				PropertyNode dProperty = ((BaseObjectNode) dObject).getProperty("index");
				String dPath = ((BaseObjectNode) dObject).getProperty("path").getValueAsString();
				if ( dPath != null && dPath.length() > 0)
					_crosstab.setGraphicImagePath(dProperty.getValueAsInteger(), dPath);
			}
		}

		// HeaderStyleManager
		tContainer = pNode.getContainer("HeaderStyleManager");
		if (tContainer != null)
		{
			if(_crosstab.getGridViewHeaderStyleManager() == null)
				_crosstab.setGridViewHeaderStyleManager(new GridViewHeaderRuleStyles());

			if(_crosstab.getGridViewHeaderStyleManager() instanceof GridViewHeaderRuleStyles)
			{
				((GridViewHeaderRuleStyles)(_crosstab.getGridViewHeaderStyleManager())).setXML(tContainer, (GridViewCommon) _crosstab, thisVersion, level);
			}
		}

		// InvisibleColumns
		try
		{
			// Each list is read in its own try block, so a file with rows but no columns still
			// restores the rows. Columns are flagged with true and rows with false.
			String columnInfo =
				((BaseObjectNode)pNode).getPropertyValueAsString("InvisibleColumns");
			_crosstab.setRowOrColumnVisible(
				true, columnInfo);
		}
		catch (NoSuchPropertyException ex)
		{
			// Continue on exception
		}
		try
		{
			// InvisibleRows
			String rowInfo =
				((BaseObjectNode)pNode).getPropertyValueAsString("InvisibleRows");
			_crosstab.setRowOrColumnVisible(false, rowInfo);
		}
		catch (NoSuchPropertyException ex)
		{
			// Continue on exception
		}

		// PageHeader
		childNode = pNode.getPropertyValueAsObjectNode("PageHeader", true);
		if (childNode != null)
		{
			PagingControlAttributes tNode = (PagingControlAttributes) _crosstab.getComponentFromID(5);
			tNode.setXML(childNode, thisVersion, level);
		}

		// RowHeader
		childNode = pNode.getPropertyValueAsObjectNode("RowHeader", true);
		if (childNode != null)
		{
			// Component ID 11 holds the row header. It must stay paired with RowHeader in
			// getObjectNode.
			GridViewHeaderAttributes tNode = (GridViewHeaderAttributes) _crosstab.getComponentFromID(11);
			tNode.setXML(childNode, thisVersion, level);
		}

		// SizingManager
		childNode = pNode.getPropertyValueAsObjectNode("SizingManager", true);
		if (childNode != null)
		{
			// The sizing manager is built around this crosstab when absent. A non-rule sizing
			// manager causes the SizingManager node to be ignored.
			if(_crosstab.getCrosstabSizingManager() == null)
				_crosstab.setCrosstabSizingManager(new CrosstabRuleSizing((GridViewCommon) _crosstab));

			if(_crosstab.getCrosstabSizingManager() instanceof CrosstabRuleSizing)
			{
				((CrosstabRuleSizing)(_crosstab.getCrosstabSizingManager())).setXML(childNode);
			}
		}

		// formatCount
		pProperty = ((BaseObjectNode)pNode).getProperty("formatCount");
		if (pProperty != null)
			_crosstab.setUIFormatCount(pProperty.getValueAsInteger());

		// toolbarFormatCount
		pProperty = ((BaseObjectNode)pNode).getProperty("toolbarFormatCount");
		if (pProperty != null)
			_crosstab.setToolbarUIFormatCount(pProperty.getValueAsInteger());

		// UIFormats
		tContainer =
			pNode.getContainer("UIFormats");
		if (tContainer != null)
		{
			// Every contained object is read as a UIFormat, whatever its tag. The whole list is
			// then replaced, so any previous formats are discarded even when the container is
			// empty.
			Enumeration tEnum = tContainer.getContainedObject();
			Vector tmp = new Vector();
			ObjectNode dObject;
			while (tEnum.hasMoreElements())
			{
				dObject = (ObjectNode) tEnum.nextElement();
				UIFormat tFormat = new UIFormat();
				tFormat.setXML(dObject);
				tmp.addElement(tFormat);
			}
			_crosstab.setUIFormats(tmp);
		}

		// ViewFormat
		if (_crosstab.getViewFormat() != null)
		{
			childNode = pNode.getPropertyValueAsObjectNode("ViewFormat", true);

			if (childNode != null)
				((BaseViewFormat)_crosstab.getViewFormat()).setXML(childNode, thisVersion, level);
		}
	}


	/**
	 * Builds the Crosstab node. When getAll is false, values equal to their defaults are left out,
	 * and setXML reads any missing entry as unchanged.
	 */
	public ObjectNode getObjectNode(boolean getAll)
	{
		// The version is written before the superclass properties so setXML can find it on the
		// root node.
		ObjectNode	result = new ObjectNode("Crosstab");
		((BaseObjectNode)result).addProperty("version", m_version);

		// Properties inherited from GridViewXML are added to the same root node before the
		// crosstab-specific ones.
		super.getObjectNode(result, getAll);

		// Scalar properties are written only when they differ from the cached defaults, unless
		// getAll is true. A file that omits them therefore relies on setXML leaving those values
		// untouched.
		if (getAll || _crosstab.isManualRowHeaderColumnSizingEnabled() != d_manualRowHeaderColumnSizingEnabled)
			((BaseObjectNode)result).addProperty(a_manualRowHeaderColumnSizingEnabled, _crosstab.isManualRowHeaderColumnSizingEnabled());
		if (getAll || _crosstab.isManualColumnHeaderRowSizingEnabled() != d_manualColumnHeaderRowSizingEnabled)
			((BaseObjectNode)result).addProperty(a_manualColumnHeaderRowSizingEnabled, _crosstab.isManualColumnHeaderRowSizingEnabled());
		if (getAll || _crosstab.getAutoIndent() != d_autoIndent)
			((BaseObjectNode)result).addProperty(a_autoIndent, _crosstab.getAutoIndent());
		if (getAll || _crosstab.isBodyHighlighterVisible() != d_bodyHighlighterVisible)
			((BaseObjectNode)result).addProperty(a_bodyHighlighterVisible, _crosstab.isBodyHighlighterVisible());
		if (getAll || _crosstab.isColumnHighlighterVisible() != d_columnHighlighterVisible)
			((BaseObjectNode)result).addProperty(a_columnHighlighterVisible, _crosstab.isColumnHighlighterVisible());
		if (getAll || _crosstab.getHighlighterSize() != d_highlighterSize)
			((BaseObjectNode)result).addProperty(a_highlighterSize, _crosstab.getHighlighterSize());
		if (getAll || _crosstab.isIndentEnabled() != d_indentEnabled)
			((BaseObjectNode)result).addProperty(a_indentEnabled, _crosstab.isIndentEnabled());
		if (getAll || _crosstab.isOutline() != d_outline)
			((BaseObjectNode)result).addProperty(a_outline, _crosstab.isOutline());
		if (getAll || _crosstab.isPivotLabelVisible() != d_pivotLabelVisible)
			((BaseObjectNode)result).addProperty(a_pivotLabelVisible, _crosstab.isPivotLabelVisible());
		if (getAll || _crosstab.getReorderType() != d_reorderType)
		{
			int val = _crosstab.getReorderType();
			// This is the reverse of the mapping in setXML. A reorder type other than 0, 1 or 2
			// writes no reorderType property, even when getAll is true.
			if (val == 0)
				((BaseObjectNode)result).addProperty(a_reorderType, no_reorder);
			else
				if (val == 1)
					((BaseObjectNode)result).addProperty(a_reorderType, reorder_measure_dimension);
				else
					if (val == 2)
						((BaseObjectNode)result).addProperty(a_reorderType, reorder_all_dimensions);
		}
		if (getAll || _crosstab.isRowHighlighterVisible() != d_rowHighlighterVisible)
			((BaseObjectNode)result).addProperty(a_rowHighlighterVisible, _crosstab.isRowHighlighterVisible());
		if (getAll || _crosstab.isSwapMembersAllowed() != d_swapMembersAllowed)
			((BaseObjectNode)result).addProperty(a_swapMembersAllowed, _crosstab.isSwapMembersAllowed());

		// ColumnHeader
		ObjectNode	tObjNode =
			((GridViewHeaderAttributes) _crosstab.getComponentFromID(10)).getXML(getAll);
		if (tObjNode != null)
		{
			result.addProperty(tObjNode);
		}

		// Databody
		tObjNode =
			((GridViewDatabodyAttributes) _crosstab.getComponentFromID(9)).getXML(getAll);
		if (tObjNode != null)
			result.addProperty(tObjNode);

		// DatabodyStyleManager
		GridViewDatabodyStyleManager manager = _crosstab.getGridViewDatabodyStyleManager();
		if (manager != null && manager instanceof GridViewDatabodyRuleStyles)
		{
			tObjNode =
				((GridViewDatabodyRuleStyles)manager).getXML(getAll, (GridViewCommon) _crosstab);
			if (tObjNode != null)
				result.addProperty(tObjNode);
		}

		// DataviewFootnote
		tObjNode =
			((BaseTitleAttributes) _crosstab.getComponentFromID(8)).getXML(getAll);
		if (tObjNode != null)
		{
			result.addProperty(tObjNode);
		}

		// DataviewSubtitle
		tObjNode =
			((BaseTitleAttributes) _crosstab.getComponentFromID(7)).getXML(getAll);
		if (tObjNode != null)
		{
			result.addProperty(tObjNode);
		}

		// DataviewTitle
		tObjNode =
			((BaseTitleAttributes) _crosstab.getComponentFromID(6)).getXML(getAll);
		if (tObjNode != null)
		{
			result.addProperty(tObjNode);
		}

		// DrillImagesPaths
		 ContainerNode tCont = new ContainerNode("DrillImagesPaths");
		 ObjectNode tObj;
		 boolean added;
		 int i,ct;

		 added = false;
		 ct = _crosstab.getDrillImageCount();
		 // Drill image paths are written from index 1 upward, so an entry stored at index 0 is
		 // never exported. Each written entry carries its own index, which setXML passes straight
		 // back to setDrillImagePath, so gaps left by empty paths survive a round trip.
		 for(i=1;i<ct;i++)
		 {
			 tObj = new ObjectNode("ImagePath");
			 if (tObj != null)
			 {
				String path = _crosstab.getDrillImagePath( i );
				if ( path != null && path.length() > 0)
				{
					((BaseObjectNode)tObj).addProperty("index", i);
					((BaseObjectNode)tObj).addProperty("path", path);
					added = true;
					tCont.addContainedObject(tObj);
				}
			}
		 }
		if (added)
			result.addContainer(tCont);

		// FormatManager
		GridViewFormatManager fManager = _crosstab.getGridViewFormatManager();
		if (fManager != null && fManager instanceof GridViewRuleFormatter)
		{
			tObjNode = ((GridViewRuleFormatter)fManager).getXML(getAll, (GridViewCommon) _crosstab);
			if (tObjNode != null)
				result.addProperty(tObjNode);
		}

		// GraphicImagesPaths
		tCont = new ContainerNode("GraphicImagesPaths");
		added = false;
		ct = _crosstab.getGraphicImageCount();
		// Unlike the drill images, graphic image paths start at index 0. Entries with a null or
		// empty path are skipped, and the container is added only when at least one entry was
		// written.
		for(i=0;i<ct;i++)
		{
			tObj = new ObjectNode("ImagePath");
			if (tObj != null)
			{
				String path = _crosstab.getGraphicImagePath( i );
				if ( path != null && path.length() > 0)
				{
					((BaseObjectNode)tObj).addProperty("index", i);
					((BaseObjectNode)tObj).addProperty("path", path);
					added = true;
					tCont.addContainedObject(tObj);
				}
			}
		}
		if (added)
			result.addContainer(tCont);

		// HeaderStyleManager
		GridViewHeaderStyleManager headerManager = _crosstab.getGridViewHeaderStyleManager();
		if (headerManager != null && headerManager instanceof GridViewHeaderRuleStyles)
		{
			tObjNode =
				((GridViewHeaderRuleStyles)headerManager).getXML(getAll, (GridViewCommon) _crosstab);
			if (tObjNode != null)
				result.addProperty(tObjNode);
		}

		// InvisibleColumns
		ct = _crosstab.getInvisibleColumn() == null ? 0 : _crosstab.getInvisibleColumn().size();
		if (ct > 0)
		{
			int dCol;
			String columnInfo = "";

			for(i=0;i<ct;i++)
			{
				dCol = ( (Integer)(_crosstab.getInvisibleColumn().elementAt(i))).intValue();
				// Add the data
				if (columnInfo == "")
					columnInfo = columnInfo + dCol;
				else
				{
					columnInfo = columnInfo + " ";
					columnInfo = columnInfo + dCol;
				}

			}
			result.addProperty(
				"InvisibleColumns", columnInfo, false);

		}

		// InvisibleRows
		ct = _crosstab.getInvisibleRow() == null ? 0 : _crosstab.getInvisibleRow().size();
		if (ct > 0)
		{
			int dRow;
			String rowInfo = "";
			for(i=0;i<ct;i++)
			{
				dRow = ( (Integer)( _crosstab.getInvisibleRow().elementAt(i))).intValue();
				if (rowInfo == "")
					rowInfo = rowInfo+dRow;
				else
				{
					rowInfo = rowInfo + " ";
					rowInfo = rowInfo+dRow;
				}
			}
			result.addProperty(
				"InvisibleRows", rowInfo, false);

		}

		// PageHeader (PagingControl)
		tObjNode =
			((PagingControlAttributes) _crosstab.getComponentFromID(5)).getXML(getAll);
		if (tObjNode != null)
		{
			result.addProperty(tObjNode);
		}

		// RowHeader
		tObjNode =
			((GridViewHeaderAttributes) _crosstab.getComponentFromID(11)).getXML(getAll);
		if (tObjNode != null)
		{
			result.addProperty(tObjNode);
		}

		// SizingManager
		CrosstabSizingManager sizingManager = _crosstab.getCrosstabSizingManager();
		if (sizingManager != null && sizingManager instanceof CrosstabRuleSizing)
		{
			tObjNode =
				((CrosstabRuleSizing)sizingManager).getXML(getAll);
			if (tObjNode != null)
				result.addProperty(tObjNode);
		}

		// formatCount
		if(_crosstab.getUIFormatCount() != d_formatCount )
			((BaseObjectNode)result).addProperty("formatCount", _crosstab.getUIFormatCount());

		// toolbarFormatCount
		if(_crosstab.getToolbarUIFormatCount() != d_toolbarFormatCount )
			((BaseObjectNode)result).addProperty("toolbarFormatCount", _crosstab.getToolbarUIFormatCount());

			// UIFormats
			Vector tmpFormats = _crosstab.getUIFormats();
			// The UIFormats container is written whenever the vector is non-null, even when it is
			// empty. On reading, an empty container clears the list.
			if (tmpFormats != null)
			{
				ContainerNode tContainer = new ContainerNode("UIFormats");
				int count = tmpFormats.size();
				ObjectNode tObjectNode ;
				for (i=0 ; i<count; i++)
				{
					tObjectNode = ((UIFormat)tmpFormats.elementAt(i)).getObjectNode();
					if (tObjectNode != null)
						tContainer.addContainedObject(tObjectNode);
				}
				result.addContainer(tContainer);
			}

		// ViewFormat
		if (_crosstab.getViewFormat() != null)
		{
			tObjNode = ((BaseViewFormat)_crosstab.getViewFormat()).getXML(getAll);
			if (tObjNode != null)
				result.addProperty(tObjNode);
		}


		return result;
	}
	/** @exclude */
	public void resetCrosstabXML(int resetProperties)
	{
		// Only reset modes 1 and 2 reload the cached defaults from a new CrosstabDefaultValues.
		// Any other value reapplies whatever defaults are already cached, then the crosstab is
		// reset to them either way.
		if (resetProperties == 1
		|| 	resetProperties == 2 )
		{
			initDefaults(new CrosstabDefaultValues());
		}
		_crosstab.setManualRowHeaderColumnSizingEnabled(d_manualRowHeaderColumnSizingEnabled);
		_crosstab.setManualColumnHeaderRowSizingEnabled(d_manualColumnHeaderRowSizingEnabled);
		_crosstab.setAutoIndent(d_autoIndent);
		_crosstab.setBodyHighlighterVisible(d_bodyHighlighterVisible);
		_crosstab.setColumnHighlighterVisible(d_columnHighlighterVisible);
		_crosstab.setHighlighterSize(d_highlighterSize);
		_crosstab.setIndentEnabled(d_indentEnabled);
		_crosstab.setOutline(d_outline);
		_crosstab.setPivotLabelVisible(d_pivotLabelVisible);
		_crosstab.setReorderType(d_reorderType);
		_crosstab.setRowHighlighterVisible(d_rowHighlighterVisible);
		_crosstab.setSwapMembersAllowed(d_swapMembersAllowed);
		// d_zoomFactor is inherited from GridViewXML, so the zoom factor is reset together with
		// the crosstab's own properties.
		_crosstab.setZoomFactor(d_zoomFactor);
	}
}
