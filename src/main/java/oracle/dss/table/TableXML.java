/*
 * Reads and writes a table's saved settings as an XML object tree, on top of the grid-view
 * serializer. setXML walks a table node and hands each sub-component its own child node, together
 * with the version it found (or m_version) and the flags. It applies table-level properties
 * straight to the TableAttributes held in _table. getObjectNode builds the reverse tree, writing
 * each value always when important is true, or otherwise only when it differs from the cached
 * defaults in the d_ fields. initDefaults fills those fields, and resetTableXML pushes them back
 * onto the table.
 */
package oracle.dss.table;

import java.util.Enumeration;
import java.util.Vector;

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
import oracle.dss.table.managers.TableRuleSizing;
import oracle.dss.util.format.BaseViewFormat;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.NoSuchPropertyException;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

public class TableXML extends GridViewXML
{
	/**
	 * Always written as the "version" property of a saved node, and used by setXML as the version
	 * when a loaded node carries none.
	 */
	public static final String m_version = "2.4.0.16";


	// incremental fetch attributes
	public static final String a_incrementalFetchEnabled	= "incrementalFetchEnabled";
	public static final String a_fetchMessage				= "fetchMessage";
	public static final String a_fetchIncrement				= "fetchIncrement";

	/**
	 * Cached defaults for the incremental-fetch settings, filled by initDefaults. getObjectNode
	 * compares against them to decide what to save, and resetTableXML writes them back onto the
	 * table.
	 */
	protected boolean d_incrementalFetchEnabled;
	protected String d_fetchMessage;
	protected int d_fetchIncrement;

	/**
	 * The same table object that is passed to the superclass, kept with its table-specific type so
	 * the fetch, image-path and sizing calls can be made on it.
	 */
	private TableAttributes _table;

	public TableXML(TableAttributes table)
	{
		super(table);
		_table = table;

		// Filling the defaults here means getObjectNode and resetTableXML have values to compare
		// against and restore from as soon as the object exists.
		initDefaults(new TableDefaultValues());
	}

	/**
	 * The superclass fills its own defaults first; then the three fetch defaults are copied from
	 * TableDefaultValues' static getters.
	 */
	protected void initDefaults(TableDefaultValues tableDefaults)
	{
		super.initDefaults(tableDefaults);

		d_incrementalFetchEnabled = TableDefaultValues.isIncrementalFetchEnabled();
		d_fetchMessage = TableDefaultValues.getFetchMessage();
		d_fetchIncrement = TableDefaultValues.getFetchIncrement();
	}

	/**
	 * Every section is optional: a missing property, child node or container leaves that part of
	 * the table unchanged. flags is only passed on to the sub-components and managers.
	 */
	public void setXML(ObjectNode tableNode, int flags)
	{
		// An unversioned node is read as if it had the current m_version, so sub-components
		// receive a non-null version either way.
		String version = null;
		PropertyNode pn = tableNode.getProperty("version");
		if (pn != null)
		{
			version = pn.getValueAsString();
		}
		else version = m_version;

		super.setXML(tableNode);

		pn = tableNode.getProperty(a_incrementalFetchEnabled);
		if (pn != null)
		{
			_table.setIncrementalFetchEnabled(pn.getValueAsBoolean());
		}
		pn = tableNode.getProperty(a_fetchMessage);
		if (pn != null)
		{
			_table.setFetchMessage(pn.getValueAsString());
		}
		pn = tableNode.getProperty(a_fetchIncrement);
		if (pn != null)
		{
			_table.setFetchIncrement(pn.getValueAsInteger());
		}

    ObjectNode child = tableNode.getPropertyValueAsObjectNode("ColumnHeader", true);
    if (child != null)
    {
     	// 10: column header
     	((GridViewHeaderAttributes)_table.getComponentFromID(10)).setXML(child, version, flags);
    }
    child = tableNode.getPropertyValueAsObjectNode("Databody", true);
    if (child != null)
    {
     	// 9: databody
     	((GridViewDatabodyAttributes)_table.getComponentFromID(9)).setXML(child, version, flags);
    }
		// When the table has no databody style manager, a GridViewDatabodyRuleStyles is installed.
		// If a manager of another type is already set, the container is ignored.
		ContainerNode child1 = tableNode.getContainer("DatabodyStyleManager");
		if (child1 != null)
		{
			if (null == _table.getGridViewDatabodyStyleManager())
				_table.setGridViewDatabodyStyleManager(new GridViewDatabodyRuleStyles());

			if (_table.getGridViewDatabodyStyleManager() instanceof GridViewDatabodyRuleStyles)
			{
				((GridViewDatabodyRuleStyles)_table.getGridViewDatabodyStyleManager()).setXML((ContainerNode)child1, (GridViewCommon)_table, version, flags);
			}
		}
    child = tableNode.getPropertyValueAsObjectNode("DataviewFootnote", true);
    if (child != null)
    {
     	// 8: footnote
     	((BaseTitleAttributes)_table.getComponentFromID(8)).setXML(child, version, flags);
    }
    child = tableNode.getPropertyValueAsObjectNode("DataviewSubtitle", true);
    if (child != null)
    {
     	// 7: subtitle
     	((BaseTitleAttributes)_table.getComponentFromID(7)).setXML(child, version, flags);
    }
    child = tableNode.getPropertyValueAsObjectNode("DataviewTitle", true);
    if (child != null)
    {
     	// 6: title
     	((BaseTitleAttributes)_table.getComponentFromID(6)).setXML(child, version, flags);
    }

		//DrillImagePaths
		ContainerNode cnDrill = tableNode.getContainer("DrillImagesPaths");
		if(null != cnDrill)
		{
			BaseObjectNode drillImage = null;

			// Each ImagePath entry carries an index and a path. Entries whose path is null or
			// empty are skipped and never reach setDrillImagePath.
			Enumeration e = cnDrill.getContainedObject("ImagePath");
			while(e.hasMoreElements())
			{
				drillImage = (ObjectNode)e.nextElement();

				pn = drillImage.getProperty("index");
				String temp = drillImage.getProperty("path").getValueAsString();
        if (null != temp && temp.length() > 0)
        {
	        int index = pn.getValueAsInteger();
	        _table.setDrillImagePath(index, temp);
	      }
			}
		}

		// Same pattern as the style managers: a GridViewRuleFormatter is created when none is set,
		// and only a rule formatter reads the container.
		ContainerNode child3 = tableNode.getContainer("FormatManager");
		if (child3 != null)
		{
		  if (null == _table.getGridViewFormatManager())
        _table.setGridViewFormatManager(new GridViewRuleFormatter());

      if (_table.getGridViewFormatManager() instanceof GridViewRuleFormatter)
      	((GridViewRuleFormatter)_table.getGridViewFormatManager()).setXML((ContainerNode)child3, (GridViewCommon)_table, version, flags);

		}

		ContainerNode cnGraphic = tableNode.getContainer("GraphicImagesPaths");
		if(null != cnGraphic)
		{
			BaseObjectNode GraphicImage = null;

			// Graphic paths use the same ImagePath layout as drill paths; empty paths are skipped
			// here as well.
			Enumeration e = cnGraphic.getContainedObject("ImagePath");
			while(e.hasMoreElements())
			{
				GraphicImage = (ObjectNode)e.nextElement();

				pn = GraphicImage.getProperty("index");
				String temp = GraphicImage.getProperty("path").getValueAsString();
        if (null != temp && temp.length() > 0)
        {
		    	int i = pn.getValueAsInteger();
				  _table.setGraphicImagePath(i,temp);
        }
			}
		}

		// A header style manager is created only when absent; an existing non-rule manager leaves
		// the container unread.
		ContainerNode child2 = tableNode.getContainer("HeaderStyleManager");
		if (child2 != null)
		{
			if (null == _table.getGridViewHeaderStyleManager())
				_table.setGridViewHeaderStyleManager(new GridViewHeaderRuleStyles());

			if (_table.getGridViewHeaderStyleManager() instanceof GridViewHeaderRuleStyles)
				((GridViewHeaderRuleStyles)_table.getGridViewHeaderStyleManager()).setXML((ContainerNode)child2, (GridViewCommon)_table, version, flags);

		}
		// Each list is read in its own try block, so a missing "InvisibleColumns" does not skip
		// reading "InvisibleRows".
		try
		{
			String sList = tableNode.getPropertyValueAsString("InvisibleColumns");
			// The same setter is called with true for columns and false for rows. The list is the
			// space-separated form written by getObjectNode, for example "2 5".
			_table.setRowOrColumnVisible(true, sList);
		}
		catch (NoSuchPropertyException ex)
		{
		}
		try
		{
			String sList = tableNode.getPropertyValueAsString("InvisibleRows");
			_table.setRowOrColumnVisible(false, sList);
		}
		catch (NoSuchPropertyException ex)
		{
		}

    child = tableNode.getPropertyValueAsObjectNode("PageHeader", true);
    if (child != null)
    {
     	// 5: page header
     	((PagingControlAttributes)_table.getComponentFromID(5)).setXML(child, version, flags);
    }
    child = tableNode.getPropertyValueAsObjectNode("RowHeader", true);
    if (child != null)
    {
     	// 11: row header
     	((GridViewHeaderAttributes)_table.getComponentFromID(11)).setXML(child, version, flags);
    }
    // The rule sizing manager is built against the table itself. As with the other managers, a
    // sizing manager of another type is left untouched.
    child = tableNode.getPropertyValueAsObjectNode("SizingManager", true);
    if (child != null)
    {
      if (null == _table.getTableSizingManager())
        _table.setTableSizingManager(new TableRuleSizing((TableCommon)_table));

		  if (_table.getTableSizingManager() instanceof TableRuleSizing)
        ((TableRuleSizing)_table.getTableSizingManager()).setXML(child);
    }
    // The format counts are applied only when present; otherwise the table keeps its current
    // counts.
    pn = tableNode.getProperty("formatCount");
		if (null != pn)
    {
			_table.setUIFormatCount(pn.getValueAsInteger());
    }
    pn = tableNode.getProperty("toolbarFormatCount");
		if (null != pn)
    {
			_table.setToolbarUIFormatCount(pn.getValueAsInteger());
    }

   	// Each contained node becomes a new UIFormat in document order, and the whole Vector replaces
   	// the table's formats in one call. An empty container yields an empty list.
   	ContainerNode formats = tableNode.getContainer("UIFormats");
   	if (formats != null)
   	{
     	ObjectNode formatNode = null;
   	  Enumeration e = formats.getContainedObject();
   	  Vector vFormats = new Vector();
   	  while (e.hasMoreElements())
   	  {
     		formatNode = (ObjectNode)e.nextElement();

     		UIFormat format = new UIFormat();
     		format.setXML(formatNode);

     		vFormats.addElement(format);
   	  }

   	  _table.setUIFormats(vFormats);
    }

    // The view format is only read into one the table already has; with none, the ViewFormat node
    // is ignored.
    if (_table.getViewFormat() != null)
    {
      child = tableNode.getPropertyValueAsObjectNode("ViewFormat", true);
      if (child != null)
      {
    	  ((BaseViewFormat)_table.getViewFormat()).setXML(child, version, flags);
    	}
   }

	}
 	
	/**
   * Save the properties of this component.
	 *  importance true means all attributes, false only changed attributes
	 *
	 * @param important	true means all table attributes, false only changed ones
	 *
	 * @return An <code>ObjectNode</code> object containing this table's properties.
	 */
	public ObjectNode getObjectNode(boolean important)
	{
		// The version is written whatever important is, so setXML can pass the right version to
		// the sub-components when the node is loaded.
		ObjectNode tableNode = new ObjectNode("Table");
    ((BaseObjectNode)tableNode).addProperty("version", m_version);

		super.getObjectNode(tableNode, important);

    // With important false, each fetch setting is saved only when it differs from its default. For
    // example, a fetch increment equal to d_fetchIncrement is left out.
    if (important || _table.isIncrementalFetchEnabled() != d_incrementalFetchEnabled)
			((BaseObjectNode)tableNode).addProperty(a_incrementalFetchEnabled, _table.isIncrementalFetchEnabled());

    if (important || !d_fetchMessage.equals(_table.getFetchMessage()))
			((BaseObjectNode)tableNode).addProperty(a_fetchMessage, _table.getFetchMessage());

    if (important || _table.getFetchIncrement() != d_fetchIncrement)
			((BaseObjectNode)tableNode).addProperty(a_fetchIncrement, _table.getFetchIncrement());

    // Each sub-component builds its own node from the same important flag; a null result is not
    // added.
    ObjectNode child = ((GridViewHeaderAttributes)(_table.getComponentFromID(10))).getXML(important);
    if (child != null)
		{
 		  tableNode.addProperty(child);
		}

 		child = ((GridViewDatabodyAttributes)(_table.getComponentFromID(9))).getXML(important);
    if (child != null)
		{
	    tableNode.addProperty(child);
		}

		// Only rule-based style managers are saved, which matches what setXML can read back.
		GridViewDatabodyStyleManager m_gridViewDatabodyStyleManager = _table.getGridViewDatabodyStyleManager();
		if (m_gridViewDatabodyStyleManager != null && m_gridViewDatabodyStyleManager instanceof GridViewDatabodyRuleStyles)
		{
			child = ((GridViewDatabodyRuleStyles)m_gridViewDatabodyStyleManager).getXML(important, (GridViewCommon)_table);
			if (child != null)
			{
				tableNode.addProperty(child);
			}
		}


		child = ((BaseTitleAttributes)(_table.getComponentFromID(8))).getXML(important);
    if (child != null)
		{
      tableNode.addProperty(child);
		}

 		child = ((BaseTitleAttributes)(_table.getComponentFromID(7))).getXML(important);
    if (child != null)
		{
     	tableNode.addProperty(child);
		}

		child = ((BaseTitleAttributes)(_table.getComponentFromID(6))).getXML(important);
	  if (child != null)
   	{
		  tableNode.addProperty(child);
   }

		//DrillImagesPaths
		ContainerNode drillImage = new ContainerNode("DrillImagesPaths");

		ObjectNode drillImagePath = null;
		boolean add = false;

		int drillImageCount = _table.getDrillImageCount();

		for (int i = 1; i < drillImageCount; i++)
		{
			drillImagePath = new ObjectNode("ImagePath");
			if (null != drillImagePath)
			{
				String temp = _table.getDrillImagePath(i);
				if (null != temp && temp.length() > 0)
				{
					((BaseObjectNode)drillImagePath).addProperty("index", i);
					((BaseObjectNode)drillImagePath).addProperty("path", temp);
					add = true;

					drillImage.addContainedObject(drillImagePath);
				}
			}
		}
		if (add)
			tableNode.addContainer(drillImage);

   	GridViewFormatManager formatManager = _table.getGridViewFormatManager();
        if (formatManager != null && formatManager instanceof GridViewRuleFormatter)
        {
      	  child = ((GridViewRuleFormatter)formatManager).getXML(important, (GridViewCommon)_table);
      	  if (child != null)
      	  {
		    tableNode.addProperty(child);
      	  }
        }

		//GraphicImagesPaths
		drillImage = new ContainerNode("GraphicImagesPaths");

		add = false;

		drillImageCount = _table.getGraphicImageCount();

		for (int i = 0; i < drillImageCount; i++)
		{
			drillImagePath = new ObjectNode("ImagePath");
			if (null != drillImagePath)
			{
				String temp = _table.getGraphicImagePath(i);
				if (null != temp && temp.length() > 0)
				{
					((BaseObjectNode)drillImagePath).addProperty("index", i);
					((BaseObjectNode)drillImagePath).addProperty("path", temp);
					add = true;

					drillImage.addContainedObject(drillImagePath);
				}
			}
		}
		if (add)
			tableNode.addContainer(drillImage);


    	GridViewHeaderStyleManager styleManager = _table.getGridViewHeaderStyleManager();
      if (styleManager != null && styleManager instanceof GridViewHeaderRuleStyles)
      {
      	child = ((GridViewHeaderRuleStyles)styleManager).getXML(important, (GridViewCommon)_table);
        if (child != null)
        {
          tableNode.addProperty(child);
        }
      }


	  	// Invisible columns are saved as one space-separated string of indexes; a list holding 2
	  	// and 5 gives "2 5". With a null or empty list the property is omitted.
	  	int size = 0;
	  	if (_table.getInvisibleColumn() != null)
		{
			size = _table.getInvisibleColumn().size();
		}
     	if (size > 0)
	  	{
     		int temp = 0;
     		String sList = "";
     		for (int i = 0; i < size; i ++)
     		{
       		temp = ((Integer)_table.getInvisibleColumn().elementAt(i)).intValue();
       		// Only the first index is appended without a leading space.
       		if (sList == "")
       		{
          	sList += temp;
       		}
       		else
       		{
         	sList += " " + temp;
       		}
     		}
     		tableNode.addProperty("InvisibleColumns", sList, false);
	  	}
	  	// Invisible rows use the same encoding under "InvisibleRows", which setXML reads back with
	  	// false.
	  	size = 0;
	  	if (_table.getInvisibleRow() != null)
		{
			size = _table.getInvisibleRow().size();
		}
     	if (size > 0)
	  	{
     		int temp = 0;
     		String sList = "";
     		for (int i = 0; i < size; i ++)
     		{
       		temp = ((Integer)_table.getInvisibleRow().elementAt(i)).intValue();
       		if (sList == "")
       		{
          	sList += temp;
       		}
       		else
       		{
         	sList += " " + temp;
       		}
     		}
     		tableNode.addProperty("InvisibleRows", sList, false);
	  	}

 		child = ((PagingControlAttributes)(_table.getComponentFromID(5))).getXML(important);
    if (child != null)
		{
	    tableNode.addProperty(child);
		}

    child = ((GridViewHeaderAttributes)(_table.getComponentFromID(11))).getXML(important);
    if (child != null)
		{
 		  tableNode.addProperty(child);
		}

    	// Only a TableRuleSizing manager is saved, the same type setXML creates and reads.
    	TableSizingManager sizingManager = _table.getTableSizingManager();
      if (sizingManager != null && sizingManager instanceof TableRuleSizing)
      {
        child = ((TableRuleSizing)sizingManager).getXML(important);
        if (child != null)
        {
   		    tableNode.addProperty(child);
   		  }
      }

    // Format counts are compared with inherited defaults and saved only when they differ, even
    // when important is true.
    if (_table.getUIFormatCount() != d_formatCount)
			((BaseObjectNode)tableNode).addProperty("formatCount", _table.getUIFormatCount());

    if (_table.getToolbarUIFormatCount() != d_toolbarFormatCount)
			((BaseObjectNode)tableNode).addProperty("toolbarFormatCount", _table.getToolbarUIFormatCount());


   	// A non-null format list always produces a UIFormats container, even when it is empty. Formats
   	// whose getObjectNode returns null are skipped.
   	if (_table.getUIFormats() != null)
   	{
   	  ContainerNode formatsContainer = new ContainerNode("UIFormats");
   	  ObjectNode n = null;
      size = _table.getUIFormats().size();
   	  for (int i = 0; i < size; i ++)
   	  {
     		n = ((UIFormat)_table.getUIFormats().elementAt(i)).getObjectNode();
     		if (n != null)
     		{
       		formatsContainer.addContainedObject(n);
     		}
   	  }

   	  tableNode.addContainer(formatsContainer);
    }

    // The view format is saved only when the table has one, mirroring the read in setXML.
    if (_table.getViewFormat() != null)
    {
    	child = ((BaseViewFormat)_table.getViewFormat()).getXML(important);
    	if (child != null)
    	{
	    	tableNode.addProperty(child);
    	}
		}
		return tableNode;
	}

	/**
	 * Restores the fetch settings and the inherited zoom default on the table. Any mode other than
	 * 1 or 2 reuses the d_ values already cached rather than reloading them.
	 */
	public void resetTableXML(int mode)
	{
		// 1 and 2: reset modes that reload the defaults
		if (	mode == 1 ||
				mode == 2)
			initDefaults(new TableDefaultValues());

		_table.setIncrementalFetchEnabled(d_incrementalFetchEnabled);
		_table.setFetchMessage(d_fetchMessage);
		_table.setFetchIncrement(d_fetchIncrement);
		_table.setZoomFactor(d_zoomFactor);
	}
}
