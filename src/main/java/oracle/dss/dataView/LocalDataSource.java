/*
 * Serves an in-memory sample cube to the views through DataDirector objects: each create call
 * builds a CubeDirector or RelationalDirector, registers it so that edited values reach all of
 * them, and remembers it as the one LayoutAccess and getAllMembers describe. A director places
 * dimensions on edges, turns them into slices (one member tuple per row or column) built on first
 * use, and drops those slices whenever drill, pivot, swap, reorder or outline changes the layout.
 * Cell values come from getCellValue, which splits totals recursively down to a formula on leaf
 * members, caching every result and preferring edited values. Editing a value clears the cache and
 * makes every director fire VALUES_CHANGED.
 */
package oracle.dss.dataView;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataDirectorException;
import oracle.dss.util.DataDirectorListener;
import oracle.dss.util.DataException;
import oracle.dss.util.DataMap;
import oracle.dss.util.DataSource;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerMetadataMap;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.LayoutAccess;
import oracle.dss.util.LayoutContext;
import oracle.dss.util.MemberListAccess;
import oracle.dss.util.MetadataMap;
import oracle.dss.util.QDR;
import oracle.dss.util.QDRMember;
import oracle.dss.util.RowOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;

/**
 * The in-memory sample data source that every view falls back to. It holds a small sales cube
 * (dimensions Measures, Time, Geography and Product, the last three with hierarchies) and lays
 * it out through a cube DataDirector (edges 0 columns, 1 rows, 2 page; drill, pivot, swap,
 * reorder, outline, page change, cell editing) or a relational one (one row per combination of
 * leaf members, one column per dimension and per measure, the page dimensions aggregated).
 * <p>
 * Values of leaf cells come from a fixed formula; every other cell is the sum of its children.
 * Edited cells keep the value given to them.
 */
public class LocalDataSource implements DataSource, LayoutContext, MemberListAccess
{
  /** The dimensions of the cube, in cell-key order. */
  protected Vector m_dimensions = new Vector();

  /** Dimension names per edge (0 columns, 1 rows, 2 page) of a new cube director. */
  protected String[][] m_defaultLayout = {{"TIME"}, {"GEOGRAPHY"}, {"MEASURES", "PRODUCT"}};

  /** Dimension names on the page edge of a new relational director. */
  protected String[] m_defaultRelationalPage = {};

  /** Drill keys (see CubeDirector.getDrillKey) of the members a new cube director shows drilled. */
  protected String[] m_defaultDrills = {"WORLD", "Y2001"};

  /** With asymmetric drilling a member is drilled only under the outer members it was drilled under. */
  protected boolean m_asymmetric = false;

  /** Values set through setValue, by cell key. */
  protected Hashtable m_edited = new Hashtable();

  /** Computed cell values, by cell key; cleared when a value is edited. */
  protected Hashtable m_valueCache = new Hashtable();

  /** Every director handed out, so that they all hear about edited values. */
  protected Vector m_directors = new Vector();

  /** The director created last: the layout that LayoutAccess and getAllMembers describe. */
  protected CubeDirector m_lastDirector = null;

  public LocalDataSource()
  {
    // Builds the cube here so that every director's init finds the dimensions it looks up by name.
    buildSampleCube();
  }

  //------------------------------------------------------------------
  // DataSource, LayoutContext, MemberListAccess
  //------------------------------------------------------------------

  public DataDirector createCubeDataDirector()
  {
    // Created without a layout; init must run before the director is handed out, since it fills
    // the edges and drill keys that every other call reads.
    CubeDirector director = new CubeDirector();
    director.init();
    // Registered so that setCellValue, reached from any director's setValue, makes this director
    // fire VALUES_CHANGED too; nothing in this class removes a director from the list.
    m_directors.addElement(director);
    // Replaces the director that createCubeLayoutAccess and getAllMembers describe; a relational
    // director replaces it the same way, since RelationalDirector extends CubeDirector.
    m_lastDirector = director;
    return director;
  }

  public DataDirector createRelationalDataDirector()
  {
    RelationalDirector director = new RelationalDirector();
    // Runs RelationalDirector's own init: page layers from m_defaultRelationalPage, then the
    // columns; the cube's default layout and default drills are not used.
    director.init();
    m_directors.addElement(director);
    m_lastDirector = director;
    return director;
  }

  /**
   * Describes the layout of the director created last (a new cube director if there is none).
   */
  public LayoutAccess createCubeLayoutAccess()
  {
    // Asking before any director exists creates and registers a cube director as a side effect, so
    // that director also starts receiving edit notifications.
    if (m_lastDirector == null)
      createCubeDataDirector();
    // A new LocalLayoutAccess on each call, tied to the director current now; a director created
    // later does not change what an existing one reports.
    return new LocalLayoutAccess(m_lastDirector);
  }

  /**
   * Lists all members of the dimension at the edge and layer of the director created last
   * (for a relational column: the column's value in every row).
   */
  public Object[] getAllMembers(int edge, int layer, String type)
    throws EdgeOutOfRangeException, LayerOutOfRangeException
  {
    if (m_lastDirector == null)
      createCubeDataDirector();
    // Calls the overriding version for a relational director, which lists column values or row
    // labels instead of dimension members.
    return m_lastDirector.getAllMembers(edge, layer, type);
  }

  //------------------------------------------------------------------
  // The sample cube
  //------------------------------------------------------------------

  /**
   * Builds the dimensions and members of the sample cube.
   */
  protected void buildSampleCube()
  {
    // Dimensions are added in a fixed order, MEASURES 0, TIME 1, GEOGRAPHY 2, PRODUCT 3; that
    // index is each dimension's slot in every cell array and cell key, and getLeafValue mixes leaf
    // positions in that order.
    Dimension measures = addDimension("MEASURES", "Measures", "Measures", new String[] {"Measure"});
    // The single measure dimension: a cell whose slot for it is empty has no value, and its member
    // scales the leaf value instead of being mixed into it.
    measures.m_measure = true;
    // m_factor multiplies the leaf base: a base of 460 gives Sales 460, Costs round(285.2) = 285
    // and Units round(18.4) = 18.
    measures.addMember(null, "SALES", "Sales", "Sales").m_factor = 1.0;
    measures.addMember(null, "COSTS", "Costs", "Costs").m_factor = 0.62;
    measures.addMember(null, "UNITS", "Units", "Units").m_factor = 0.04;

    Dimension time = addDimension("TIME", "Time", "Time", new String[] {"Year", "Quarter"});
    // Marks the only dimension that LocalLayoutAccess.isSpecialDimension reports for the type
    // "time".
    time.m_time = true;
    // Two years with four quarters each: the quarters are the eight leaves, Q1 2000 through Q4
    // 2001, with leaf indexes 0 to 7.
    for (int year = 2000; year <= 2001; year++)
    {
      Member y = time.addMember(null, "Y" + year, Integer.toString(year), Integer.toString(year));
      for (int q = 1; q <= 4; q++)
        time.addMember(y, "Q" + q + "_" + year, "Q" + q + " " + year, "Q" + q);
    }

    Dimension geography = addDimension("GEOGRAPHY", "Geography", "Geography",
                                       new String[] {"World", "Region", "Country"});
    // Each first child turns its parent from a leaf into a total, so the geography leaves are the
    // eight countries, indexed USA 0, Canada 1, Brazil 2, UK 3, France 4, Germany 5, Japan 6,
    // China 7.
    Member world = geography.addMember(null, "WORLD", "World", "World");
    Member americas = geography.addMember(world, "AMERICAS", "Americas", "Americas");
    geography.addMember(americas, "USA", "United States", "USA");
    geography.addMember(americas, "CANADA", "Canada", "Canada");
    geography.addMember(americas, "BRAZIL", "Brazil", "Brazil");
    Member europe = geography.addMember(world, "EUROPE", "Europe", "Europe");
    geography.addMember(europe, "UK", "United Kingdom", "UK");
    geography.addMember(europe, "FRANCE", "France", "France");
    geography.addMember(europe, "GERMANY", "Germany", "Germany");
    Member asia = geography.addMember(world, "ASIA", "Asia", "Asia");
    geography.addMember(asia, "JAPAN", "Japan", "Japan");
    geography.addMember(asia, "CHINA", "China", "China");

    Dimension product = addDimension("PRODUCT", "Product", "Product",
                                     new String[] {"Total", "Category", "Product"});
    // The leaves here are Desktops 0, Laptops 1, Office 2 and Games 3; ALL_PRODUCTS is the only
    // root and so the first member a page layer shows.
    Member all = product.addMember(null, "ALL_PRODUCTS", "All Products", "All");
    Member hardware = product.addMember(all, "HARDWARE", "Hardware", "Hardware");
    product.addMember(hardware, "DESKTOPS", "Desktop PCs", "Desktops");
    product.addMember(hardware, "LAPTOPS", "Laptops", "Laptops");
    Member software = product.addMember(all, "SOFTWARE", "Software", "Software");
    product.addMember(software, "OFFICE", "Office Software", "Office");
    product.addMember(software, "GAMES", "Games", "Games");
  }

  protected Dimension addDimension(String name, String longName, String shortName, String[] levels)
  {
    // m_index is taken from the count before the add, so it equals the dimension's position in
    // m_dimensions.
    Dimension dim = new Dimension(name, longName, shortName, levels);
    dim.m_index = m_dimensions.size();
    m_dimensions.addElement(dim);
    return dim;
  }

  protected Dimension getDimension(String name)
  {
    // Linear search on the exact name; null when none matches.
    for (int i = 0; i < m_dimensions.size(); i++)
    {
      Dimension dim = (Dimension)m_dimensions.elementAt(i);
      if (dim.m_name.equals(name))
        return dim;
    }
    return null;
  }

  protected Dimension getMeasureDimension()
  {
    // The first dimension flagged m_measure; in this cube only MEASURES is flagged, so the result
    // is that dimension.
    for (int i = 0; i < m_dimensions.size(); i++)
    {
      Dimension dim = (Dimension)m_dimensions.elementAt(i);
      if (dim.m_measure)
        return dim;
    }
    return null;
  }

  /**
   * The value of a leaf cell (one leaf member per dimension): a fixed mix of the leaf positions,
   * scaled by the measure.
   */
  protected double getLeafValue(Member[] cell)
  {
    // Worked example for Sales, Q1 2000, USA, Desktops (leaf indexes 0, 0, 0): base stays 400
    // while mix goes 1, 8, 57 and weight 35, 60, 85; 57 % 11 = 2 adds 60, giving 460. For Q2 2000,
    // Canada, Laptops (indexes 1, 1, 1): base 400 + 35 + 60 + 85 = 580, mix 2, 16, 114, and 114 %
    // 11 = 4 adds 120, giving 700.
    double base = 400;
    int mix = 0;
    int weight = 35;
    Member measure = null;
    for (int i = 0; i < cell.length; i++)
    {
      Member m = cell[i];
      // The measure member is only remembered, not mixed in; getCellValue returns null before
      // calling here when the measure slot is empty, so measure is never null at the final
      // multiplication.
      if (m.m_dimension.m_measure)
      {
        measure = m;
        continue;
      }
      // Each later dimension weighs its leaf index 25 more than the one before, and mix folds the
      // indexes in base 7, so the same indexes in another dimension order give another value.
      base += weight * m.m_leafIndex;
      mix = mix * 7 + m.m_leafIndex + 1;
      weight += 25;
    }
    base += (mix % 11) * 30;
    // Math.round gives a whole number of the scaled base, widened back to double.
    return Math.round(base * measure.m_factor);
  }

  /**
   * The value of a cell: one member (or null for all members) per dimension, in dimension order.
   * @return null when the cell has no measure
   */
  protected Double getCellValue(Member[] cell)
  {
    // Edited values come first, even before the cache, so a cell that was set directly keeps
    // exactly the value given, whatever its children add up to.
    String key = getCellKey(cell);
    Double value = (Double)m_edited.get(key);
    if (value != null)
      return value;
    value = (Double)m_valueCache.get(key);
    if (value != null)
      return value;

    // the first member that is not a leaf is split into its children (null: into the roots)
    int open = -1;
    // One pass both rejects a cell without a measure and finds the first open slot in dimension
    // order; a null measure slot returns null even when it comes after the open slot.
    for (int i = 0; i < cell.length; i++)
    {
      Dimension dim = (Dimension)m_dimensions.elementAt(i);
      if (cell[i] == null && dim.m_measure)
        return null;
      // A leaf member closes its slot; a total or a null slot opens it. Example: Sales, Y2000,
      // WORLD, ALL_PRODUCTS opens TIME first, each quarter part then opens GEOGRAPHY, and so on
      // until every slot holds a leaf.
      if (open == -1 && (cell[i] == null || !cell[i].m_children.isEmpty()))
        open = i;
    }

    double sum;
    if (open == -1)
      sum = getLeafValue(cell);
    else
    {
      sum = 0;
      // A null slot splits into the dimension's roots in hierarchy order; the member order a
      // director's reorder keeps plays no part in values.
      Vector parts = cell[open] == null ? ((Dimension)m_dimensions.elementAt(open)).m_roots
                                        : cell[open].m_children;
      for (int i = 0; i < parts.size(); i++)
      {
        // Each part is a copy, so the caller's cell and its siblings are unchanged; each part's
        // result lands in the cache, so totals sharing parts reuse them.
        Member[] part = (Member[])cell.clone();
        part[open] = (Member)parts.elementAt(i);
        Double partValue = getCellValue(part);
        if (partValue != null)
          sum += partValue.doubleValue();
      }
    }
    value = new Double(sum);
    // Leaf values are cached as well; setCellValue clears the whole cache, so no cached total
    // outlives an edit.
    m_valueCache.put(key, value);
    return value;
  }

  /**
   * Changes the value of a cell and tells every director.
   * @return false when the value is not a number or the cell has no measure
   */
  protected boolean setCellValue(Member[] cell, Object data)
  {
    Double value;
    // Numbers are taken by doubleValue; anything else goes through toString and Double parsing
    // after trim, so " 12.5 " is 12.5 and "abc" gives false without changing anything.
    if (data instanceof Number)
      value = new Double(((Number)data).doubleValue());
    else if (data != null)
    {
      try
      {
        value = new Double(data.toString().trim());
      }
      catch (NumberFormatException e)
      {
        return false;
      }
    }
    else
      return false;

    // A cell without a measure has no value to edit, matching getCellValue, which returns null for
    // it.
    for (int i = 0; i < cell.length; i++)
    {
      if (cell[i] == null && ((Dimension)m_dimensions.elementAt(i)).m_measure)
        return false;
    }

    // Stored under the exact cell key. A total includes it whenever getCellValue's split reaches
    // that key: always for a leaf cell, but an edited total only for totals that split down
    // through it in dimension order, e.g. Sales, Y2000, USA, Desktops is not part of Sales, Y2000,
    // AMERICAS, Desktops, which splits TIME first.
    m_edited.put(getCellKey(cell), value);
    // Clearing everything rather than the cell's ancestors keeps every cached total consistent
    // with the new value, at the cost of recomputing on the next read.
    m_valueCache.clear();
    // Every director handed out is told, relational ones too through the CubeDirector cast; none
    // marks rows or columns dirty, since the layout did not change.
    for (int i = 0; i < m_directors.size(); i++)
      ((CubeDirector)m_directors.elementAt(i)).fireDataChanged(DataChangedEvent.VALUES_CHANGED, false, false);
    return true;
  }

  protected String getCellKey(Member[] cell)
  {
    // Member values joined with '|' after each, '*' for an empty slot: Sales, Y2000, no geography,
    // Desktops gives "SALES|Y2000|*|DESKTOPS|".
    StringBuffer key = new StringBuffer();
    for (int i = 0; i < cell.length; i++)
    {
      key.append(cell[i] == null ? "*" : cell[i].m_value);
      key.append('|');
    }
    return key.toString();
  }

  /**
   * A cell value formatted for display (the "dataFormatted" type).
   */
  protected static String formatValue(Object value)
  {
    if (value instanceof Number)
    {
      // NumberFormat.getInstance follows the default locale, so separators vary; with at most two
      // fraction digits 1234.567 shows as 1,234.57 in an English locale. Text values, such as the
      // relational director's dimension columns, pass through toString, and null stays null.
      NumberFormat format = NumberFormat.getInstance();
      format.setMaximumFractionDigits(2);
      return format.format(((Number)value).doubleValue());
    }
    return value == null ? null : value.toString();
  }

  //------------------------------------------------------------------
  // Dimensions and members
  //------------------------------------------------------------------

  /**
   * A dimension of the cube with its hierarchy of members.
   */
  protected static class Dimension
  {
    protected String m_name;
    protected String m_longName;
    protected String m_shortName;
    /** Level names, by hierarchy level. */
    protected String[] m_levels;
    /**
     * Set only on MEASURES, by buildSampleCube.
     */
    protected boolean m_measure = false;
    protected boolean m_time = false;
    /**
     * Overwritten by addDimension with the dimension's position in m_dimensions.
     */
    protected int m_index = 0;
    /** Members without parent. */
    protected Vector m_roots = new Vector();
    /** All members, each parent before its children. */
    protected Vector m_all = new Vector();
    /** Members without children. */
    protected Vector m_leaves = new Vector();

    protected Dimension(String name, String longName, String shortName, String[] levels)
    {
      m_name = name;
      m_longName = longName;
      m_shortName = shortName;
      m_levels = levels;
    }

    /**
     * Adds a member under the parent (null: a root). Members are added parent first, so
     * m_all keeps the hierarchy order when children follow their parent's other descendants.
     */
    protected Member addMember(Member parent, String value, String longName, String shortName)
    {
      // The member's level comes from its parent in the Member constructor, so a parent must be
      // added before its children.
      Member member = new Member(this, parent, value, longName, shortName);
      if (parent == null)
        m_roots.addElement(member);
      else
      {
        // A parent stops being a leaf with its first child; the check runs before the child is
        // added.
        if (parent.m_children.isEmpty())
          m_leaves.removeElement(parent);
        parent.m_children.addElement(member);
      }
      // A new member always joins the end of the leaves, until a child of its own removes it.
      m_leaves.addElement(member);
      // m_all is rebuilt depth-first from the roots after every add, so it always lists each
      // parent directly before its subtree, e.g. WORLD, AMERICAS, USA, CANADA, BRAZIL, EUROPE and
      // so on, whatever the add order.
      m_all.removeAllElements();
      addAll(m_roots);
      // Leaf indexes are renumbered after every add, so they always match positions in m_leaves,
      // which getLeafValue mixes into values.
      for (int i = 0; i < m_leaves.size(); i++)
        ((Member)m_leaves.elementAt(i)).m_leafIndex = i;
      return member;
    }

    private void addAll(Vector members)
    {
      for (int i = 0; i < members.size(); i++)
      {
        Member m = (Member)members.elementAt(i);
        m_all.addElement(m);
        addAll(m.m_children);
      }
    }

    /**
     * Answers layer metadata for the dimension; every dimension reports CANPIVOT 1, and unknown
     * types give null.
     */
    protected Object getMetadata(String type)
    {
      if (LayerMetadataMap.LAYER_METADATA_NAME.equals(type))
        return m_name;
      if (LayerMetadataMap.LAYER_METADATA_LONGLABEL.equals(type))
        return m_longName;
      if (LayerMetadataMap.LAYER_METADATA_SHORTLABEL.equals(type))
        return m_shortName;
      if (LayerMetadataMap.LAYER_METADATA_CANPIVOT.equals(type))
        return new Integer(1);
      return null;
    }
  }

  /**
   * A member of a dimension.
   */
  protected static class Member
  {
    protected Dimension m_dimension;
    protected Member m_parent;
    protected Vector m_children = new Vector();
    protected String m_value;
    protected String m_longName;
    protected String m_shortName;
    /** Level in the hierarchy, 0 for a root. */
    protected int m_level;
    /** Position among the leaves of the dimension; -1 for a member with children. */
    protected int m_leafIndex = -1;
    /** For a measure: the scale of its values. */
    protected double m_factor = 1.0;

    protected Member(Dimension dimension, Member parent, String value, String longName, String shortName)
    {
      m_dimension = dimension;
      m_parent = parent;
      m_value = value;
      m_longName = longName;
      m_shortName = shortName;
      // Roots are level 0, so a year or WORLD is 0, a quarter or a region 1, a country 2.
      m_level = parent == null ? 0 : parent.m_level + 1;
    }

    /**
     * Metadata that depends on the member alone.
     */
    protected Object getMetadata(String type)
    {
      if (MetadataMap.METADATA_VALUE.equals(type))
        return m_value;
      if (MetadataMap.METADATA_LONGLABEL.equals(type))
        return m_longName;
      if (MetadataMap.METADATA_SHORTLABEL.equals(type))
        return m_shortName;
      // Indent here is the absolute level; the director works out the relative one itself.
      if (MetadataMap.METADATA_INDENT.equals(type))
        return new Integer(m_level);
      // The level name is picked by level, e.g. USA at level 2 gives "Country"; a member deeper
      // than the level names gives null.
      if (MetadataMap.METADATA_LEVEL.equals(type) || MetadataMap.METADATA_LEVEL_LABEL.equals(type))
        return m_level < m_dimension.m_levels.length ? m_dimension.m_levels[m_level] : null;
      return null;
    }

    /**
     * @return true when this member is the other one or one of its descendants
     */
    protected boolean isUnder(Member other)
    {
      // Walks up the parent chain starting with the member itself: USA is under AMERICAS and
      // WORLD, while WORLD is not under USA.
      for (Member m = this; m != null; m = m.m_parent)
      {
        if (m == other)
          return true;
      }
      return false;
    }
  }

  /**
   * A slice of a cube edge: one member per layer. In outline mode the row edge also has a slice
   * for each outer member, whose inner layers are null.
   */
  protected static class Slice
  {
    /**
     * One entry per layer of the edge; entries after m_outlineLayer are null only in the outline
     * slices that addSlices adds.
     */
    protected Member[] m_members;
    /** The innermost layer with a member (-1 on an edge without layers). */
    protected int m_outlineLayer;

    protected Slice(Member[] members, int outlineLayer)
    {
      m_members = members;
      m_outlineLayer = outlineLayer;
    }
  }

  //------------------------------------------------------------------
  // The cube director
  //------------------------------------------------------------------

  /**
   * Lays the cube out on three edges, and is its own DataAccess.
   */
  protected class CubeDirector implements DataDirector, DataAccess
  {
    protected Vector m_listeners = new Vector();
    /** The dimensions on each edge, outermost layer first. */
    protected Vector[] m_edges = {new Vector(), new Vector(), new Vector()};
    /** Drill keys of the drilled members. */
    protected Hashtable m_drilled = new Hashtable();
    /** The member shown on the page edge, by dimension (kept when the dimension leaves the page). */
    protected Hashtable m_page = new Hashtable();
    protected boolean m_outline = false;
    /** Slices of each edge, built when first asked for. */
    protected Vector[] m_slices = new Vector[3];
    /** Members in the order reorder gave them, by parent member (by dimension for the roots). */
    protected Hashtable m_memberOrder = new Hashtable();

    protected DataMap m_dataMap = null;
    protected MetadataMap[] m_metadataMaps = new MetadataMap[3];
    protected LayerMetadataMap m_layerMetadataMap = null;

    /**
     * Places the dimensions as the data source's default layout says and drills its default
     * members.
     */
    protected void init()
    {
      // Each director gets its own edge vectors, drill set, page choices and member order, so
      // pivoting or drilling in one does not touch another, while the dimensions, edited values,
      // value cache and m_asymmetric stay shared.
      for (int edge = 0; edge < 3; edge++)
      {
        for (int i = 0; i < m_defaultLayout[edge].length; i++)
          m_edges[edge].addElement(getDimension(m_defaultLayout[edge][i]));
      }
      // With the default symmetric keys this shows the children of WORLD and of Y2001: columns
      // Y2000, Y2001, Q1 2001 to Q4 2001 (six slices) and rows WORLD, AMERICAS, EUROPE, ASIA
      // (four).
      for (int i = 0; i < m_defaultDrills.length; i++)
        m_drilled.put(m_defaultDrills[i], Boolean.TRUE);
    }

    //--------------------------------------------------- listeners and events

    /**
     * Adds the listener and sends it a DataAvailableEvent with this director's DataAccess.
     */
    public void addDataDirectorListener(DataDirectorListener listener)
    {
      if (listener == null)
        return;
      // A listener already present is not added twice but still receives another
      // DataAvailableEvent.
      if (!m_listeners.contains(listener))
        m_listeners.addElement(listener);
      // The event carries the director both as source and as the DataAccess, the same object
      // getDataAccess returns.
      listener.dataAvailable(new DataAvailableEvent(this, this));
    }

    public void removeDataDirectorListener(DataDirectorListener listener)
    {
      m_listeners.removeElement(listener);
    }

    protected void fireDataChanged(int type, boolean rowDirty, boolean columnDirty)
    {
      // Firing works on a copy, so a listener that adds or removes listeners inside dataChanged
      // does not disturb the loop.
      Vector listeners = (Vector)m_listeners.clone();
      for (int i = 0; i < listeners.size(); i++)
      {
        ((DataDirectorListener)listeners.elementAt(i)).dataChanged(
          new DataChangedEvent(this, this, type, rowDirty, columnDirty));
      }
    }

    /**
     * Forgets the slices of every edge and tells the listeners that the layout changed.
     */
    protected void layoutChanged(int type, boolean rowDirty, boolean columnDirty)
    {
      // Dropping all three caches together keeps edges from mixing old and new layouts; getSlices
      // rebuilds each on its next use, and RelationalDirector drops its rows before calling here.
      m_slices = new Vector[3];
      fireDataChanged(type, rowDirty, columnDirty);
    }

    public DataAccess getDataAccess()
    {
      return this;
    }

    //--------------------------------------------------- maps

    public DataMap getSupportedDataMap()
    {
      // Only the unformatted type is advertised, yet getValue also answers DATA_FORMATTED through
      // formatValue.
      return new DataMap(new String[] {DataMap.DATA_UNFORMATTED});
    }

    public MetadataMap getSupportedMetadataMap()
    {
      return new MetadataMap(new String[] {MetadataMap.METADATA_VALUE, MetadataMap.METADATA_LONGLABEL,
                                           MetadataMap.METADATA_SHORTLABEL, MetadataMap.METADATA_INDENT,
                                           MetadataMap.METADATA_REL_INDENT, MetadataMap.METADATA_DRILLSTATE,
                                           MetadataMap.METADATA_LEVEL, MetadataMap.METADATA_LEVEL_LABEL});
    }

    public LayerMetadataMap getSupportedLayerMetadataMap()
    {
      return new LayerMetadataMap(new String[] {LayerMetadataMap.LAYER_METADATA_NAME,
                                                LayerMetadataMap.LAYER_METADATA_LONGLABEL,
                                                LayerMetadataMap.LAYER_METADATA_SHORTLABEL,
                                                LayerMetadataMap.LAYER_METADATA_CANPIVOT});
    }

    /**
     * Keeps the map; types this director does not supply are read as null.
     */
    public void setDataMap(DataMap map)
    {
      m_dataMap = map;
    }

    public void setMetadataMap(int edge, MetadataMap map)
    {
      // Edges other than 0 to 2 are ignored without an exception.
      if (edge >= 0 && edge < 3)
        m_metadataMaps[edge] = map;
    }

    public void setLayerMetadataMap(LayerMetadataMap map)
    {
      m_layerMetadataMap = map;
    }

    //--------------------------------------------------- checks

    protected void checkEdge(int edge) throws EdgeOutOfRangeException
    {
      if (edge < 0 || edge >= 3)
        throw new EdgeOutOfRangeException(edge, 3);
    }

    protected void checkLayer(int edge, int layer) throws EdgeOutOfRangeException, LayerOutOfRangeException
    {
      checkEdge(edge);
      // getLayerCount is overridable, so a relational director's checks use its own counts: one
      // row layer and one layer per column.
      int count = getLayerCount(edge);
      if (layer < 0 || layer >= count)
        throw new LayerOutOfRangeException(layer, count);
    }

    //--------------------------------------------------- layout

    protected Dimension getLayerDimension(int edge, int layer)
    {
      return (Dimension)m_edges[edge].elementAt(layer);
    }

    /**
     * The key under which a drilled member is remembered: its value, preceded by the values of
     * its outer members when drilling is asymmetric.
     */
    protected String getDrillKey(Member[] tuple, int layer)
    {
      // Symmetric key: the member value, e.g. "AMERICAS". Asymmetric: the outer layers' values
      // first, e.g. rows TIME then GEOGRAPHY give "Y2000/AMERICAS", so drilling AMERICAS under
      // Y2000 leaves it closed under Y2001. m_asymmetric belongs to the data source, so it holds
      // for all its directors.
      StringBuffer key = new StringBuffer();
      if (m_asymmetric)
      {
        for (int i = 0; i < layer; i++)
          key.append(tuple[i].m_value).append('/');
      }
      key.append(tuple[layer].m_value);
      return key.toString();
    }

    /**
     * The members the layer shows under the outer members of the tuple: on the page edge every
     * member of the dimension; elsewhere the roots, each followed by its shown children when it
     * is drilled.
     */
    protected Vector getVisibleMembers(int edge, int layer, Member[] tuple)
    {
      Dimension dim = getLayerDimension(edge, layer);
      // A page layer lists every member in m_all order, drilled or not, so the page can choose
      // totals and leaves alike.
      if (edge == 2)
        return dim.m_all;
      Vector visible = new Vector();
      // path starts as a copy of the outer members with one more slot, which addVisible fills with
      // each candidate to build its drill key.
      Member[] path = new Member[layer + 1];
      System.arraycopy(tuple, 0, path, 0, layer);
      addVisible(visible, getChildren(dim, null), path, layer);
      return visible;
    }

    /**
     * The children of the member (null: the roots of the dimension) in their current order.
     */
    protected Vector getChildren(Dimension dim, Member parent)
    {
      // Reordered children are stored per parent member, or per dimension for the roots, and
      // replace the hierarchy order only in this director.
      Vector order = (Vector)m_memberOrder.get(parent == null ? (Object)dim : parent);
      if (order != null)
        return order;
      return parent == null ? dim.m_roots : parent.m_children;
    }

    private void addVisible(Vector visible, Vector members, Member[] path, int layer)
    {
      for (int i = 0; i < members.size(); i++)
      {
        Member m = (Member)members.elementAt(i);
        // Each member is listed before its children, which follow only when its drill key is set:
        // with WORLD and AMERICAS drilled the layer shows WORLD, AMERICAS, USA, CANADA, BRAZIL,
        // EUROPE, ASIA.
        visible.addElement(m);
        path[layer] = m;
        if (m_drilled.containsKey(getDrillKey(path, layer)))
          addVisible(visible, getChildren(m.m_dimension, m), path, layer);
      }
    }

    protected Vector getSlices(int edge)
    {
      // Built once per edge and reused until layoutChanged clears the cache.
      if (m_slices[edge] == null)
      {
        Vector slices = new Vector();
        int layers = m_edges[edge].size();
        // An edge without layers still has one empty slice, so its extent is 1 and getCell always
        // finds a slice on the row and column edges. Outline mode applies to the row edge alone.
        if (layers == 0)
          slices.addElement(new Slice(new Member[0], -1));
        else
          addSlices(slices, edge, 0, new Member[layers], m_outline && edge == 1);
        m_slices[edge] = slices;
      }
      return m_slices[edge];
    }

    private void addSlices(Vector slices, int edge, int layer, Member[] tuple, boolean outline)
    {
      Vector members = getVisibleMembers(edge, layer, tuple);
      for (int i = 0; i < members.size(); i++)
      {
        // Each member gets its own copy of the tuple, so slices never share an array that a later
        // iteration writes into.
        Member[] t = (Member[])tuple.clone();
        t[layer] = (Member)members.elementAt(i);
        // The innermost layer closes a slice whose outline layer is the last layer.
        if (layer == t.length - 1)
          slices.addElement(new Slice(t, layer));
        else
        {
          // In outline mode an outer member first gets a slice of its own with its inner layers
          // null: rows TIME, GEOGRAPHY give (Y2000, none), (Y2000, WORLD), (Y2000, AMERICAS) and
          // so on.
          if (outline)
            slices.addElement(new Slice((Member[])t.clone(), layer));
          addSlices(slices, edge, layer + 1, t, outline);
        }
      }
    }

    protected Slice getSlice(int edge, int slice) throws EdgeOutOfRangeException, SliceOutOfRangeException
    {
      checkEdge(edge);
      Vector slices = getSlices(edge);
      if (slice < 0 || slice >= slices.size())
        throw new SliceOutOfRangeException(slice, slices.size());
      return (Slice)slices.elementAt(slice);
    }

    /**
     * The layer whose member a request for the layer of the slice means: in outline mode the
     * first row layer stands for the slice's own member, and a layer the slice leaves empty
     * also gives the slice's own member.
     */
    protected int resolveLayer(int edge, int layer, Slice slice)
    {
      // Example: outline slice (Y2000, none) asked for layer 1 resolves to layer 0 and gives
      // Y2000; in outline mode layer 0 of (Y2000, AMERICAS) resolves to 1, AMERICAS, so the first
      // row header column shows each slice's own member.
      if (slice.m_members[layer] == null || (m_outline && edge == 1 && layer == 0))
        return slice.m_outlineLayer;
      return layer;
    }

    protected boolean isOutlineEdge(int edge)
    {
      // With a single row layer an outline adds no slices, so spans are still worked out the
      // normal way.
      return m_outline && edge == 1 && m_edges[1].size() > 1;
    }

    /**
     * The members of the tuple for the layers before memberLayer, found from a hierarchical
     * position.
     */
    protected Member[] getTuple(int edge, int[] hPos, int memberLayer) throws SliceOutOfRangeException
    {
      // Slots from memberLayer on stay null; each earlier slot is the hPos[i]-th member visible
      // under the slots already filled, e.g. hPos {1} on rows TIME, GEOGRAPHY picks Y2001 for
      // layer 0 with the default drills.
      Member[] tuple = new Member[m_edges[edge].size()];
      for (int i = 0; i < memberLayer; i++)
      {
        if (hPos == null || i >= hPos.length)
          throw new SliceOutOfRangeException("no position for layer " + i);
        Vector members = getVisibleMembers(edge, i, tuple);
        if (hPos[i] < 0 || hPos[i] >= members.size())
          throw new SliceOutOfRangeException(hPos[i], members.size());
        tuple[i] = (Member)members.elementAt(hPos[i]);
      }
      return tuple;
    }

    protected int getDrillState(int edge, Member[] tuple, int layer)
    {
      Member member = tuple[layer];
      // Page members and leaves are never drillable; any other member is drilled exactly when its
      // drill key is set.
      if (edge == 2 || member.m_children.isEmpty())
        return DRILLSTATE_NOT_DRILLABLE;
      return m_drilled.containsKey(getDrillKey(tuple, layer)) ? DRILLSTATE_IS_DRILLED : DRILLSTATE_DRILLABLE;
    }

    /**
     * Metadata of the member at the layer of the tuple (the outer layers give its position).
     */
    protected Object getMemberMetadata(int edge, Member[] tuple, int layer, String type)
    {
      Member member = tuple[layer];
      if (MetadataMap.METADATA_DRILLSTATE.equals(type))
        return new Integer(getDrillState(edge, tuple, layer));
      if (MetadataMap.METADATA_REL_INDENT.equals(type))
      {
        // Relative indent is the level minus the smallest level among the members shown beside it:
        // with WORLD drilled, AMERICAS gives 1 - 0 = 1; on the page edge every root is shown, so
        // it equals the absolute level.
        Vector members = getVisibleMembers(edge, layer, tuple);
        int top = member.m_level;
        for (int i = 0; i < members.size(); i++)
          top = Math.min(top, ((Member)members.elementAt(i)).m_level);
        return new Integer(member.m_level - top);
      }
      return member.getMetadata(type);
    }

    /**
     * The member shown on the page edge for the dimension (its first member until one is chosen).
     */
    protected Member getPageMember(Dimension dim)
    {
      Member member = (Member)m_page.get(dim);
      // Until chosen, the page shows the first member of m_all, a root such as SALES or
      // ALL_PRODUCTS. m_page is keyed by dimension, so a dimension that leaves the page and comes
      // back shows its old choice.
      return member != null ? member : (Member)dim.m_all.elementAt(0);
    }

    /**
     * The cell of a data body position: one member per dimension, null for none.
     */
    protected Member[] getCell(int row, int column) throws RowOutOfRangeException, ColumnOutOfRangeException
    {
      Vector rows = getSlices(1);
      if (row < 0 || row >= rows.size())
        throw new RowOutOfRangeException(row, rows.size());
      Vector columns = getSlices(0);
      if (column < 0 || column >= columns.size())
        throw new ColumnOutOfRangeException(column, columns.size());
      // Slots follow m_dimensions; column members go in first, then row members, then page
      // members, and since a dimension sits on a single edge no step overwrites another.
      Member[] cell = new Member[m_dimensions.size()];
      addToCell(cell, (Slice)columns.elementAt(column));
      addToCell(cell, (Slice)rows.elementAt(row));
      addPageToCell(cell);
      return cell;
    }

    protected void addToCell(Member[] cell, Slice slice)
    {
      for (int i = 0; i < slice.m_members.length; i++)
      {
        // Null entries of an outline slice leave their dimensions empty, so (Y2000, none) reads
        // the total over GEOGRAPHY's roots, and an empty measure slot makes the value null.
        if (slice.m_members[i] != null)
          cell[slice.m_members[i].m_dimension.m_index] = slice.m_members[i];
      }
    }

    protected void addPageToCell(Member[] cell)
    {
      for (int i = 0; i < m_edges[2].size(); i++)
      {
        Dimension dim = getLayerDimension(2, i);
        cell[dim.m_index] = getPageMember(dim);
      }
    }

    //--------------------------------------------------- DataAccess: edges and layers

    public int getEdgeCount()
    {
      return 3;
    }

    public int getEdgeExtent(int edge) throws EdgeOutOfRangeException
    {
      checkEdge(edge);
      return getSlices(edge).size();
    }

    public int getLayerCount(int edge) throws EdgeOutOfRangeException
    {
      checkEdge(edge);
      return m_edges[edge].size();
    }

    public Object getLayerMetadata(int edge, int layer, String type)
      throws EdgeOutOfRangeException, LayerOutOfRangeException
    {
      checkLayer(edge, layer);
      return getLayerDimension(edge, layer).getMetadata(type);
    }

    //--------------------------------------------------- DataAccess: members

    public Object getMemberMetadata(int edge, int layer, int slice, String type)
      throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
    {
      checkLayer(edge, layer);
      Slice s = getSlice(edge, slice);
      // The layer is resolved first, so outline slices and empty layers answer for the slice's own
      // member.
      return getMemberMetadata(edge, s.m_members, resolveLayer(edge, layer, s), type);
    }

    public Object getMemberMetadata(int edge, int[] hPos, int memberLayer, int hIndex, String type)
      throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
    {
      checkLayer(edge, memberLayer);
      // The outer members come from hPos, and hIndex picks the member among those shown under
      // them.
      Member[] tuple = getTuple(edge, hPos, memberLayer);
      Vector members = getVisibleMembers(edge, memberLayer, tuple);
      if (hIndex < 0 || hIndex >= members.size())
        throw new SliceOutOfRangeException(hIndex, members.size());
      tuple[memberLayer] = (Member)members.elementAt(hIndex);
      return getMemberMetadata(edge, tuple, memberLayer, type);
    }

    /**
     * @return true when the two slices have the same members up to and including the layer
     */
    protected boolean isSameMember(Slice a, Slice b, int layer)
    {
      for (int i = 0; i <= layer; i++)
      {
        // A null ends the match, so an outline slice never joins a span with its neighbours.
        if (a.m_members[i] == null || a.m_members[i] != b.m_members[i])
          return false;
      }
      return true;
    }

    public int getMemberStartSlice(int edge, int layer, int slice)
      throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
    {
      checkLayer(edge, layer);
      Slice s = getSlice(edge, slice);
      // an outline shows each member on a slice of its own
      if (isOutlineEdge(edge))
        return slice;
      // Walks back while the previous slice shares every member through this layer; outer layers
      // count too, so the same region under another year starts a new span. Rows TIME, GEOGRAPHY
      // with Y2000 closed and WORLD drilled: slice 5, (Y2001, AMERICAS), at layer 0 starts at 4.
      Vector slices = getSlices(edge);
      int start = slice;
      while (start > 0 && isSameMember((Slice)slices.elementAt(start - 1), s, layer))
        start--;
      return start;
    }

    public int getMemberStartLayer(int edge, int layer, int slice)
      throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
    {
      checkLayer(edge, layer);
      // The slice is fetched only to raise SliceOutOfRangeException; every member spans exactly
      // its own layer.
      getSlice(edge, slice);
      return layer;
    }

    public int getMemberExtent(int edge, int layer, int slice)
      throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
    {
      int start = getMemberStartSlice(edge, layer, slice);
      if (isOutlineEdge(edge))
        return 1;
      Vector slices = getSlices(edge);
      Slice s = (Slice)slices.elementAt(start);
      // Runs the same test forward from the start: the Y2001 span above covers slices 4 to 7, so
      // its extent is 4.
      int end = start + 1;
      while (end < slices.size() && isSameMember(s, (Slice)slices.elementAt(end), layer))
        end++;
      return end - start;
    }

    public int getMemberDepth(int edge, int layer, int slice)
      throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
    {
      checkLayer(edge, layer);
      getSlice(edge, slice);
      return 1;
    }

    public int[] getMemberHPos(int edge, int layer, int slice)
      throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
    {
      checkLayer(edge, layer);
      Slice s = getSlice(edge, slice);
      // hPos of the resolved layer; with the layout above, (Y2001, AMERICAS) at layer 1 gives {1,
      // 1}.
      return getHPos(edge, s, resolveLayer(edge, layer, s));
    }

    /**
     * The position of each member of the slice, up to and including the layer, among the members
     * shown under its outer members.
     */
    protected int[] getHPos(int edge, Slice slice, int layer)
    {
      int[] hPos = new int[layer + 1];
      for (int i = 0; i <= layer; i++)
        hPos[i] = getVisibleMembers(edge, i, slice.m_members).indexOf(slice.m_members[i]);
      return hPos;
    }

    public int getMemberSiblingCount(int edge, int[] hPos, int memberLayer)
      throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
    {
      checkLayer(edge, memberLayer);
      return getVisibleMembers(edge, memberLayer, getTuple(edge, hPos, memberLayer)).size();
    }

    public int findMember(int edge, int[] hPos, int memberLayer, String searchString, String type, int flags)
      throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
    {
      checkLayer(edge, memberLayer);
      Member[] tuple = getTuple(edge, hPos, memberLayer);
      Vector members = getVisibleMembers(edge, memberLayer, tuple);
      // The search starts at hPos[memberLayer] when given, so a caller can resume after a hit; the
      // result indexes the visible members, -1 when none matches.
      int start = (hPos != null && hPos.length > memberLayer) ? Math.max(hPos[memberLayer], 0) : 0;
      for (int i = start; i < members.size(); i++)
      {
        tuple[memberLayer] = (Member)members.elementAt(i);
        // Labels are read with the requested metadata type through the same path as header
        // metadata, so drill state and relative indent can be searched too.
        Object label = getMemberMetadata(edge, tuple, memberLayer, type);
        if (label != null && matches(label.toString(), searchString, flags))
          return i;
      }
      return -1;
    }

    protected boolean matches(String label, String searchString, int flags)
    {
      // A null search string never matches. With case insensitive and contains both set, "ame"
      // matches "Americas"; without contains the whole label must be equal.
      if (searchString == null)
        return false;
      if ((flags & FIND_CASE_INSENSITIVE) != 0)
      {
        label = label.toLowerCase();
        searchString = searchString.toLowerCase();
      }
      if ((flags & FIND_CONTAINS) != 0)
        return label.indexOf(searchString) != -1;
      return label.equals(searchString);
    }

    //--------------------------------------------------- DataAccess: slices

    public String getSliceLabel(int edge, int slice, String type)
      throws EdgeOutOfRangeException, SliceOutOfRangeException
    {
      Slice s = getSlice(edge, slice);
      StringBuffer label = new StringBuffer();
      for (int i = 0; i < s.m_members.length; i++)
      {
        // The label stops at the first empty layer, so an outline slice shows only its outer
        // members; (Y2001, AMERICAS) with long labels reads "2001 Americas".
        if (s.m_members[i] == null)
          break;
        Object part = getMemberMetadata(edge, s.m_members, i, type);
        if (part != null)
        {
          if (label.length() > 0)
            label.append(' ');
          label.append(part.toString());
        }
      }
      return label.toString();
    }

    public int getSliceMemberCount(int edge, int slice)
      throws EdgeOutOfRangeException, SliceOutOfRangeException
    {
      // One more than the outline layer: a full slice counts every layer, an outline slice fewer,
      // an edge without layers 0.
      return getSlice(edge, slice).m_outlineLayer + 1;
    }

    public int getSliceOutlineLayer(int edge, int slice)
      throws EdgeOutOfRangeException, SliceOutOfRangeException
    {
      // Clamped so an edge without layers reports 0 rather than -1.
      return Math.max(getSlice(edge, slice).m_outlineLayer, 0);
    }

    //--------------------------------------------------- DataAccess: values

    public Object getValue(int row, int column, String type)
      throws RowOutOfRangeException, ColumnOutOfRangeException
    {
      // The cell is built first, so a bad row or column throws even for a type that would give
      // null.
      Member[] cell = getCell(row, column);
      if (DataMap.DATA_UNFORMATTED.equals(type))
        return getCellValue(cell);
      if (DataMap.DATA_FORMATTED.equals(type))
        return formatValue(getCellValue(cell));
      return null;
    }

    public boolean setValue(Object data, int row, int column, String type)
      throws RowOutOfRangeException, ColumnOutOfRangeException
    {
      Member[] cell = getCell(row, column);
      // Only the unformatted type is editable; formatted text is refused rather than parsed.
      if (!DataMap.DATA_UNFORMATTED.equals(type))
        return false;
      return setCellValue(cell, data);
    }

    //--------------------------------------------------- DataAccess: QDRs

    /**
     * A QDR of the members of the cell (null entries are left out).
     */
    protected QDR createQDR(Member[] cell)
    {
      Dimension measures = getMeasureDimension();
      // The measure dimension's name goes to the QDR constructor; pairs follow in dimension order,
      // and empty slots are left out.
      QDR qdr = new QDR(measures != null ? measures.m_name : null);
      for (int i = 0; i < cell.length; i++)
      {
        if (cell[i] != null)
          qdr.addDimMemberPair(cell[i].m_dimension.m_name, cell[i].m_value);
      }
      return qdr;
    }

    protected void addPageToCell(Member[] cell, int flags)
    {
      // Any flag other than QDR_WITHOUT_PAGE adds the page members.
      if (flags != QDR_WITHOUT_PAGE)
        addPageToCell(cell);
    }

    public QDR getValueQDR(int row, int column, int flags)
      throws RowOutOfRangeException, ColumnOutOfRangeException
    {
      Member[] cell = getCell(row, column);
      // The page members that getCell put in are taken out again here.
      if (flags == QDR_WITHOUT_PAGE)
      {
        for (int i = 0; i < m_edges[2].size(); i++)
          cell[getLayerDimension(2, i).m_index] = null;
      }
      return createQDR(cell);
    }

    public QDR getSliceQDR(int edge, int slice, int flags)
      throws EdgeOutOfRangeException, SliceOutOfRangeException
    {
      Slice s = getSlice(edge, slice);
      Member[] cell = new Member[m_dimensions.size()];
      // A page slice already holds every page member, so they are not added a second time.
      if (edge != 2)
        addPageToCell(cell, flags);
      addToCell(cell, s);
      return createQDR(cell);
    }

    public QDR getMemberQDR(int edge, int layer, int slice, int flags)
      throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
    {
      checkLayer(edge, layer);
      Slice s = getSlice(edge, slice);
      int member = resolveLayer(edge, layer, s);
      Member[] cell = new Member[m_dimensions.size()];
      if (edge != 2)
        addPageToCell(cell, flags);
      // Only members through the resolved layer: layer 0 of (Y2001, AMERICAS) gives TIME = Y2001
      // plus the page members, without geography.
      for (int i = 0; i <= member; i++)
        cell[s.m_members[i].m_dimension.m_index] = s.m_members[i];
      return createQDR(cell);
    }

    public QDR getLayerQDR(int edge, int layer, int flags)
      throws EdgeOutOfRangeException, LayerOutOfRangeException
    {
      checkLayer(edge, layer);
      // A dimension without a member: the QDR names the layer only.
      return createQDR(getLayerDimension(edge, layer).m_name, null);
    }

    /**
     * A QDR of one dimension, paired with the member value (null: the dimension only).
     */
    protected QDR createQDR(String dimension, String member)
    {
      Dimension measures = getMeasureDimension();
      QDR qdr = new QDR(measures != null ? measures.m_name : null);
      qdr.addDimMemberPair(dimension, member);
      return qdr;
    }

    //--------------------------------------------------- DataAccess: positions

    public int[] getEdgeCurrentHPos(int edge) throws EdgeOutOfRangeException
    {
      checkEdge(edge);
      // Row and column edges report their first slice; the page reports each page member's index
      // in m_all, the same index a page slice's hPos uses.
      if (edge != 2)
        return getFirstHPos(edge);
      int[] hPos = new int[m_edges[2].size()];
      for (int i = 0; i < hPos.length; i++)
      {
        Dimension dim = getLayerDimension(2, i);
        hPos[i] = dim.m_all.indexOf(getPageMember(dim));
      }
      return hPos;
    }

    public int getEdgeCurrentSlice(int edge) throws EdgeOutOfRangeException
    {
      checkEdge(edge);
      if (edge != 2)
        return 0;
      // Finds the page slice whose hPos equals the current one; with MEASURES and PRODUCT on the
      // page there are 3 × 7 = 21 such slices.
      return getSliceOf(edge, getEdgeCurrentHPos(edge));
    }

    /**
     * @return the slice whose hierarchical position is hPos, -1 when none is
     */
    protected int getSliceOf(int edge, int[] hPos)
    {
      Vector slices = getSlices(edge);
      for (int i = 0; i < slices.size(); i++)
      {
        Slice s = (Slice)slices.elementAt(i);
        // Linear search recomputing hPos for every slice; hPos must match exactly, length
        // included.
        if (Arrays.equals(getHPos(edge, s, s.m_outlineLayer), hPos))
          return i;
      }
      return -1;
    }

    public int[] getFirstHPos(int edge) throws EdgeOutOfRangeException
    {
      checkEdge(edge);
      // Slice 0 always exists, because an edge without layers still has its empty slice.
      Slice s = (Slice)getSlices(edge).elementAt(0);
      return getHPos(edge, s, s.m_outlineLayer);
    }

    public int[] getNextHPos(int edge, int[] hPos) throws EdgeOutOfRangeException
    {
      checkEdge(edge);
      int slice = getSliceOf(edge, hPos);
      Vector slices = getSlices(edge);
      // null after the last slice, and also when hPos matches no slice.
      if (slice == -1 || slice + 1 >= slices.size())
        return null;
      Slice s = (Slice)slices.elementAt(slice + 1);
      return getHPos(edge, s, s.m_outlineLayer);
    }

    public int[] getPrevHPos(int edge, int[] hPos) throws EdgeOutOfRangeException
    {
      checkEdge(edge);
      int slice = getSliceOf(edge, hPos);
      // slice <= 0 covers both the first slice and an hPos that matches none (-1).
      if (slice <= 0)
        return null;
      Slice s = (Slice)getSlices(edge).elementAt(slice - 1);
      return getHPos(edge, s, s.m_outlineLayer);
    }

    /**
     * Everything is in memory.
     */
    public boolean isFetched(int[] startSlice, int[] endSlice)
    {
      return true;
    }

    public void forceFetch(int[] startSlice, int[] endSlice)
    {
    }

    //--------------------------------------------------- DataDirector: page

    /**
     * Shows the page of the members of hPos up to maxLayerSpecified; the inner page layers keep
     * their members.
     */
    public boolean changeEdgeCurrentHPos(int edge, int[] hPos, int maxLayerSpecified)
      throws DataDirectorException, EdgeOutOfRangeException
    {
      checkEdge(edge);
      // Only the page edge changes; other edges and a null hPos return false without firing.
      if (edge != 2 || hPos == null)
        return false;
      // The whole new page is built before anything is applied, so an out-of-range entry throws
      // with the page untouched.
      Hashtable page = new Hashtable();
      for (int i = 0; i < m_edges[2].size(); i++)
      {
        Dimension dim = getLayerDimension(2, i);
        Member member = getPageMember(dim);
        // A layer keeps its member when it lies beyond maxLayerSpecified or hPos or is given -1:
        // hPos {2, -1} with maxLayerSpecified 1 sets MEASURES to UNITS and leaves PRODUCT as it
        // was.
        if (i <= maxLayerSpecified && i < hPos.length && hPos[i] != -1)
        {
          if (hPos[i] < 0 || hPos[i] >= dim.m_all.size())
            throw new DataDirectorException("no page member " + hPos[i] + " in layer " + i);
          member = (Member)dim.m_all.elementAt(hPos[i]);
        }
        page.put(dim, member);
      }
      return setPage(page);
    }

    public boolean changeEdgeCurrentSlice(int edge, int slice)
      throws DataDirectorException, EdgeOutOfRangeException, SliceOutOfRangeException
    {
      // The slice is checked on any edge, so a bad slice throws before a non-page edge returns
      // false.
      Slice s = getSlice(edge, slice);
      if (edge != 2)
        return false;
      Hashtable page = new Hashtable();
      for (int i = 0; i < s.m_members.length; i++)
        page.put(s.m_members[i].m_dimension, s.m_members[i]);
      return setPage(page);
    }

    protected boolean setPage(Hashtable page)
    {
      // The event fires only when some dimension's member differs; page slices need no rebuild
      // because they list every member whatever is chosen. True is returned even when nothing
      // changed.
      boolean changed = false;
      Enumeration dims = page.keys();
      while (dims.hasMoreElements())
      {
        Dimension dim = (Dimension)dims.nextElement();
        if (getPageMember(dim) != page.get(dim))
          changed = true;
        m_page.put(dim, page.get(dim));
      }
      if (changed)
        fireDataChanged(DataChangedEvent.PAGE_CHANGED, false, false);
      return true;
    }

    //--------------------------------------------------- DataDirector: outline

    public boolean isOutline()
    {
      return m_outline;
    }

    public void setOutline(boolean outline) throws DataDirectorException
    {
      // Setting the current value does nothing and fires nothing; a change drops the slices and
      // marks rows dirty.
      if (m_outline == outline)
        return;
      m_outline = outline;
      layoutChanged(DataChangedEvent.LAYOUT_CHANGED, true, false);
    }

    //--------------------------------------------------- DataDirector: pivot

    /**
     * The layers of an edge, as pivot moves them.
     */
    protected Vector getEdgeLayers(int edge)
    {
      // Returns the live vector, which pivot and swap edit in place; RelationalDirector returns
      // its columns for edge 0.
      return m_edges[edge];
    }

    /**
     * @return true when the layer object may be placed on the edge
     */
    protected boolean canPlace(Object layer, int edge)
    {
      // The cube allows any dimension on any edge; RelationalDirector narrows this.
      return true;
    }

    public boolean pivotCheck(int fromEdge, int toEdge, int fromLayer, int toLayer, int flags)
      throws DataDirectorException, EdgeOutOfRangeException, LayerOutOfRangeException
    {
      checkEdge(fromEdge);
      checkEdge(toEdge);
      Vector from = getEdgeLayers(fromEdge);
      Vector to = getEdgeLayers(toEdge);
      // Swapping whole edges checks every layer both ways and refuses an edge with itself.
      if (flags == PIVOT_SWAP_EDGES)
      {
        for (int i = 0; i < from.size(); i++)
          if (!canPlace(from.elementAt(i), toEdge))
            return false;
        for (int i = 0; i < to.size(); i++)
          if (!canPlace(to.elementAt(i), fromEdge))
            return false;
        return fromEdge != toEdge;
      }
      if (fromLayer < 0 || fromLayer >= from.size())
        throw new LayerOutOfRangeException(fromLayer, from.size());
      Object layer = from.elementAt(fromLayer);
      switch (flags)
      {
        case PIVOT_SWAP:
          if (toLayer < 0 || toLayer >= to.size())
            throw new LayerOutOfRangeException(toLayer, to.size());
          // Swapping a layer with itself is refused.
          return (fromEdge != toEdge || fromLayer != toLayer)
                 && canPlace(layer, toEdge) && canPlace(to.elementAt(toLayer), fromEdge);
        case PIVOT_MOVE_BEFORE:
          // a target just past the last layer means after the last layer
          if (toLayer < 0 || toLayer > to.size())
            throw new LayerOutOfRangeException(toLayer, to.size());
          return canPlace(layer, toEdge);
        case PIVOT_MOVE_AFTER:
          if (toLayer < 0 || toLayer >= to.size())
            throw new LayerOutOfRangeException(toLayer, to.size());
          return canPlace(layer, toEdge);
        // Move-to checks no target index; pivot clamps it into range.
        case PIVOT_MOVE_TO:
          return canPlace(layer, toEdge);
        default:
          return false;
      }
    }

    public boolean pivot(int fromEdge, int toEdge, int fromLayer, int toLayer, int flags)
      throws DataDirectorException, EdgeOutOfRangeException, LayerOutOfRangeException
    {
      // Validation runs first, so pivot throws the same range exceptions and changes nothing when
      // refused.
      if (!pivotCheck(fromEdge, toEdge, fromLayer, toLayer, flags))
        return false;
      Vector from = getEdgeLayers(fromEdge);
      Vector to = getEdgeLayers(toEdge);
      if (flags == PIVOT_SWAP_EDGES)
      {
        // Copying the from layers first lets both vectors be refilled in place, which also keeps
        // RelationalDirector's m_columns the same object.
        Vector fromLayers = (Vector)from.clone();
        from.removeAllElements();
        from.addAll(to);
        to.removeAllElements();
        to.addAll(fromLayers);
        layoutChanged(DataChangedEvent.LAYOUT_CHANGED, true, true);
        return true;
      }
      Object layer = from.elementAt(fromLayer);
      if (flags == PIVOT_SWAP)
      {
        // Works within one edge too, since from and to are then the same vector.
        Object other = to.elementAt(toLayer);
        from.setElementAt(other, fromLayer);
        to.setElementAt(layer, toLayer);
      }
      else
      {
        // The target is taken before removal, because removing the moving layer shifts indexes on
        // the same edge: for [A, B, C], moving A after layer 2 takes C, removes A, then inserts at
        // indexOf(C) + 1 = 2, giving [B, C, A].
        Object target = (flags != PIVOT_MOVE_TO && toLayer < to.size()) ? to.elementAt(toLayer) : null;
        from.removeElementAt(fromLayer);
        int at;
        // A layer moved onto itself goes back to fromLayer; move-to clamps its index into the edge
        // as it is after removal; a before-target just past the end is null and appends.
        if (target == layer)
          at = fromLayer;
        else if (target != null)
          at = to.indexOf(target) + (flags == PIVOT_MOVE_AFTER ? 1 : 0);
        else if (flags == PIVOT_MOVE_TO)
          at = Math.min(Math.max(toLayer, 0), to.size());
        else
          at = to.size();
        to.insertElementAt(layer, at);
      }
      // Both dirty flags are set for every pivot, page moves included.
      layoutChanged(DataChangedEvent.LAYOUT_CHANGED, true, true);
      return true;
    }

    /**
     * Moves a member among its siblings: the member of the slice fromSlice changes place with
     * (PIVOT_SWAP), or moves before or after, the sibling found at the same layer of the slice
     * toSlice (toSlice may be the edge extent: after the last slice). The two slices must have the
     * same outer members and differ in members of one parent.
     */
    public boolean reorder(int edge, int fromSlice, int toSlice, int flags)
      throws DataDirectorException, EdgeOutOfRangeException, LayerOutOfRangeException
    {
      checkEdge(edge);
      Vector slices = getSlices(edge);
      // toSlice may equal the extent, meaning past the last slice.
      if (fromSlice < 0 || fromSlice >= slices.size() || toSlice < 0 || toSlice > slices.size())
        throw new DataDirectorException("slice out of range: " + fromSlice + ", " + toSlice);
      // The range is checked even for the page, which then refuses.
      if (edge == 2)
        return false;
      if (toSlice == slices.size())
      {
        // Past the end becomes the last slice: with 6 slices, toSlice 6 before becomes toSlice 5
        // after.
        toSlice--;
        if (flags == PIVOT_MOVE_BEFORE)
          flags = PIVOT_MOVE_AFTER;
      }
      Member[] from = ((Slice)slices.elementAt(fromSlice)).m_members;
      Member[] to = ((Slice)slices.elementAt(toSlice)).m_members;
      // Finds the first layer where the slices differ; the layers before it are shared, so the
      // move stays under the same outer members.
      int layer = 0;
      while (layer < from.length && from[layer] == to[layer])
        layer++;
      // Refused when the slices are the same, differ at an outline gap, or hold members of
      // different parents.
      if (layer == from.length || from[layer] == null || to[layer] == null
          || from[layer].m_parent != to[layer].m_parent)
        return false;

      Member member = from[layer];
      Member target = to[layer];
      // The order is copied because getChildren may return the dimension's own roots or children
      // vector, which values, the other directors and the hierarchy depend on.
      Vector order = (Vector)getChildren(member.m_dimension, member.m_parent).clone();
      if (flags == PIVOT_SWAP)
      {
        int at = order.indexOf(target);
        order.setElementAt(target, order.indexOf(member));
        order.setElementAt(member, at);
      }
      else if (flags == PIVOT_MOVE_BEFORE || flags == PIVOT_MOVE_AFTER)
      {
        // Example with WORLD drilled: moving ASIA before AMERICAS removes ASIA from [AMERICAS,
        // EUROPE, ASIA] and inserts it at indexOf(AMERICAS) = 0, giving [ASIA, AMERICAS, EUROPE].
        order.removeElement(member);
        order.insertElementAt(member, order.indexOf(target) + (flags == PIVOT_MOVE_AFTER ? 1 : 0));
      }
      else
        return false;
      // Stored per parent, so the new order shows wherever that parent's children show in this
      // director, on any edge and under any outer member.
      m_memberOrder.put(member.m_parent == null ? (Object)member.m_dimension : member.m_parent, order);
      // Only the reordered edge is marked dirty.
      layoutChanged(DataChangedEvent.LAYOUT_CHANGED, edge == 1, edge == 0);
      return true;
    }

    public boolean swap(int fromEdge, int toEdge)
      throws DataDirectorException, EdgeOutOfRangeException
    {
      checkEdge(fromEdge);
      checkEdge(toEdge);
      if (fromEdge == toEdge)
        return false;
      Vector from = getEdgeLayers(fromEdge);
      Vector to = getEdgeLayers(toEdge);
      for (int i = 0; i < from.size(); i++)
      {
        if (!canPlace(from.elementAt(i), toEdge))
          return false;
      }
      for (int i = 0; i < to.size(); i++)
      {
        if (!canPlace(to.elementAt(i), fromEdge))
          return false;
      }
      Vector fromLayers = (Vector)from.clone();
      from.removeAllElements();
      from.addAll(to);
      to.removeAllElements();
      to.addAll(fromLayers);
      layoutChanged(DataChangedEvent.LAYOUT_CHANGED, true, true);
      return true;
    }

    //--------------------------------------------------- DataDirector: drill

    /**
     * @return the drill key to add (down) or remove (up) for the request, null when it cannot be done
     */
    protected String getDrillTarget(int edge, int layer, int slice, int flags, boolean[] down)
      throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
    {
      checkLayer(edge, layer);
      Slice s = getSlice(edge, slice);
      // The layer is resolved so that outline slices drill their own member.
      int l = resolveLayer(edge, layer, s);
      int state = getDrillState(edge, s.m_members, l);
      // DRILL_DEFAULT toggles: up for a drilled member, down otherwise.
      if (flags == DRILL_DEFAULT)
        flags = state == DRILLSTATE_IS_DRILLED ? DRILL_UP : DRILL_DOWN;
      // Down only from a member whose children are hidden; page members and leaves never qualify.
      if (flags == DRILL_DOWN && state == DRILLSTATE_DRILLABLE)
      {
        down[0] = true;
        return getDrillKey(s.m_members, l);
      }
      // Up never applies to the page edge; down[0] tells drill whether to add or remove the
      // returned key.
      if (flags == DRILL_UP && edge != 2)
      {
        down[0] = false;
        if (state == DRILLSTATE_IS_DRILLED)
          return getDrillKey(s.m_members, l);
        // drilling up from a child collapses its parent
        Member parent = s.m_members[l].m_parent;
        if (parent != null)
        {
          Member[] tuple = (Member[])s.m_members.clone();
          // The parent replaces the member in a copy of the tuple, so an asymmetric key keeps the
          // same outer members: drilling up on USA removes the key of AMERICAS.
          tuple[l] = parent;
          return getDrillKey(tuple, l);
        }
      }
      return null;
    }

    public boolean drillOK(int edge, int layer, int slice, int flags)
      throws DataDirectorException, EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
    {
      // A dry run: only whether a key exists matters, and the direction flag is thrown away.
      return getDrillTarget(edge, layer, slice, flags, new boolean[1]) != null;
    }

    /**
     * Shows (down) or hides (up) the children of the member; its other slices follow.
     */
    public boolean drill(int edge, int layer, int slice, int flags)
      throws DataDirectorException, EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
    {
      boolean[] down = new boolean[1];
      String key = getDrillTarget(edge, layer, slice, flags, down);
      if (key == null)
        return false;
      if (down[0])
        m_drilled.put(key, Boolean.TRUE);
      else
        m_drilled.remove(key);
      // Every slice showing the member follows, because slices are rebuilt from the drill keys;
      // only the drilled edge is marked dirty.
      layoutChanged(DataChangedEvent.DRILLED, edge == 1, edge == 0);
      return true;
    }

    //--------------------------------------------------- MemberListAccess

    protected Object[] getAllMembers(int edge, int layer, String type)
      throws EdgeOutOfRangeException, LayerOutOfRangeException
    {
      checkLayer(edge, layer);
      // Lists members in m_all order whatever their drill state, reading the requested metadata
      // type of each.
      Vector all = getLayerDimension(edge, layer).m_all;
      Object[] members = new Object[all.size()];
      for (int i = 0; i < members.length; i++)
        members[i] = ((Member)all.elementAt(i)).getMetadata(type);
      return members;
    }
  }

  //------------------------------------------------------------------
  // The relational director
  //------------------------------------------------------------------

  /**
   * Lays the cube out as a table: edge 0 has one layer (and slice) per column, a column for each
   * dimension not on the page and one for each measure; edge 1 has one slice per row, one row for
   * each combination of leaf members of the column dimensions; edge 2, the page, works as in the
   * cube and its members are aggregated into the values.
   * Members of the column and row edges are addressed by their index along the edge, given as
   * the layer or as the slice (the other being 0).
   */
  protected class RelationalDirector extends CubeDirector
  {
    /** The columns: a Dimension (its members' labels) or a measure Member (values). */
    protected Vector m_columns = new Vector();
    /** The rows, built when first asked for: one leaf member per dimension (measure left null). */
    protected Vector m_rows = null;

    /**
     * Replaces the cube init, so no default layout and no drills. With the empty default page the
     * columns are TIME, GEOGRAPHY, PRODUCT, then SALES, COSTS, UNITS, six in all; edges 0 and 1 of
     * m_edges stay empty.
     */
    protected void init()
    {
      for (int i = 0; i < m_defaultRelationalPage.length; i++)
        m_edges[2].addElement(getDimension(m_defaultRelationalPage[i]));
      Dimension measures = getMeasureDimension();
      for (int i = 0; i < m_dimensions.size(); i++)
      {
        Dimension dim = (Dimension)m_dimensions.elementAt(i);
        if (dim != measures && !m_edges[2].contains(dim))
          m_columns.addElement(dim);
      }
      // Each measure becomes a column of its own, taken from m_all; these columns are members, not
      // a dimension.
      if (measures != null)
        m_columns.addAll(measures.m_all);
    }

    protected void layoutChanged(int type, boolean rowDirty, boolean columnDirty)
    {
      // Rows depend on which dimensions are columns, so a pivot to or from the page must rebuild
      // them too.
      m_rows = null;
      super.layoutChanged(type, rowDirty, columnDirty);
    }

    protected Vector getRows()
    {
      if (m_rows == null)
      {
        m_rows = new Vector();
        Vector dims = new Vector();
        for (int i = 0; i < m_columns.size(); i++)
        {
          if (m_columns.elementAt(i) instanceof Dimension)
            dims.addElement(m_columns.elementAt(i));
        }
        // With the default columns: 8 quarters × 8 countries × 4 products = 256 rows.
        addRows(dims, 0, new Member[m_dimensions.size()]);
      }
      return m_rows;
    }

    private void addRows(Vector dims, int index, Member[] cell)
    {
      if (index == dims.size())
      {
        // The same cell array is reused down the recursion, so each finished row is a copy. The
        // last dimension varies fastest: row 0 is Q1 2000, USA, Desktops and row 1 is Q1 2000,
        // USA, Laptops.
        m_rows.addElement(cell.clone());
        return;
      }
      Dimension dim = (Dimension)dims.elementAt(index);
      for (int i = 0; i < dim.m_leaves.size(); i++)
      {
        cell[dim.m_index] = (Member)dim.m_leaves.elementAt(i);
        addRows(dims, index + 1, cell);
      }
    }

    protected Vector getEdgeLayers(int edge)
    {
      // Column layers live in m_columns, so pivot, swap and reorder on edge 0 move columns.
      return edge == 0 ? m_columns : m_edges[edge];
    }

    /**
     * The row edge keeps its single layer; measures stay columns.
     */
    protected boolean canPlace(Object layer, int edge)
    {
      // Anything may become a column; only dimensions may go to the page; nothing may go to the
      // row edge.
      return edge == 0 || (edge == 2 && layer instanceof Dimension);
    }

    /**
     * The index along the column or row edge, from a layer or slice (the other being 0).
     */
    protected int getIndex(int edge, int layer, int slice) throws LayerOutOfRangeException, SliceOutOfRangeException
    {
      // Either layer or slice carries the index and the other is 0, e.g. column 4 asked as layer
      // 4, slice 0 gives 4; the layer and the sum are each checked against the extent.
      int index = layer + slice;
      int extent = edge == 0 ? m_columns.size() : getRows().size();
      if (layer < 0 || layer >= extent)
        throw new LayerOutOfRangeException(layer, extent);
      if (slice < 0 || index >= extent)
        throw new SliceOutOfRangeException(slice, extent);
      return index;
    }

    protected Object getColumnMetadata(Object column, String type)
    {
      // A dimension column answers member label types with its own name and labels, and layer
      // types through the dimension.
      if (column instanceof Dimension)
      {
        Dimension dim = (Dimension)column;
        if (MetadataMap.METADATA_VALUE.equals(type))
          return dim.m_name;
        if (MetadataMap.METADATA_LONGLABEL.equals(type))
          return dim.m_longName;
        if (MetadataMap.METADATA_SHORTLABEL.equals(type))
          return dim.m_shortName;
        return dim.getMetadata(type);
      }
      // A measure column answers both layer and member label types from the measure member.
      Member measure = (Member)column;
      if (LayerMetadataMap.LAYER_METADATA_NAME.equals(type))
        return measure.m_value;
      if (LayerMetadataMap.LAYER_METADATA_LONGLABEL.equals(type))
        return measure.m_longName;
      if (LayerMetadataMap.LAYER_METADATA_SHORTLABEL.equals(type))
        return measure.m_shortName;
      if (LayerMetadataMap.LAYER_METADATA_CANPIVOT.equals(type))
        return new Integer(1);
      if (MetadataMap.METADATA_VALUE.equals(type) || MetadataMap.METADATA_LONGLABEL.equals(type)
          || MetadataMap.METADATA_SHORTLABEL.equals(type))
        return measure.getMetadata(type);
      return null;
    }

    protected Object getIndexMetadata(int edge, int index, String type)
    {
      // No row or column is drillable or indented.
      if (MetadataMap.METADATA_DRILLSTATE.equals(type))
        return new Integer(DRILLSTATE_NOT_DRILLABLE);
      if (MetadataMap.METADATA_INDENT.equals(type) || MetadataMap.METADATA_REL_INDENT.equals(type))
        return new Integer(0);
      if (edge == 0)
        return getColumnMetadata(m_columns.elementAt(index), type);
      // Row labels are 1-based: row 0 is labelled "1".
      if (MetadataMap.METADATA_VALUE.equals(type) || MetadataMap.METADATA_LONGLABEL.equals(type)
          || MetadataMap.METADATA_SHORTLABEL.equals(type))
        return Integer.toString(index + 1);
      return null;
    }

    public DataMap getSupportedDataMap()
    {
      return new DataMap(new String[] {DataMap.DATA_UNFORMATTED});
    }

    public MetadataMap getSupportedMetadataMap()
    {
      // Advertises labels only, though getIndexMetadata also answers drill state and indent.
      return new MetadataMap(new String[] {MetadataMap.METADATA_VALUE, MetadataMap.METADATA_LONGLABEL,
                                           MetadataMap.METADATA_SHORTLABEL});
    }

    public int getEdgeExtent(int edge) throws EdgeOutOfRangeException
    {
      checkEdge(edge);
      if (edge == 0)
        return m_columns.size();
      if (edge == 1)
        return getRows().size();
      return super.getEdgeExtent(edge);
    }

    public int getLayerCount(int edge) throws EdgeOutOfRangeException
    {
      checkEdge(edge);
      if (edge == 0)
        return m_columns.size();
      // The row edge has a single layer whose slices are the rows.
      if (edge == 1)
        return 1;
      return super.getLayerCount(edge);
    }

    public Object getLayerMetadata(int edge, int layer, String type)
      throws EdgeOutOfRangeException, LayerOutOfRangeException
    {
      checkLayer(edge, layer);
      if (edge == 0)
        return getColumnMetadata(m_columns.elementAt(layer), type);
      if (edge == 1)
      {
        // The row layer has a fixed name and label and reports CANPIVOT 0.
        if (LayerMetadataMap.LAYER_METADATA_NAME.equals(type))
          return "ROW";
        if (LayerMetadataMap.LAYER_METADATA_LONGLABEL.equals(type)
            || LayerMetadataMap.LAYER_METADATA_SHORTLABEL.equals(type))
          return "Row";
        if (LayerMetadataMap.LAYER_METADATA_CANPIVOT.equals(type))
          return new Integer(0);
        return null;
      }
      return super.getLayerMetadata(edge, layer, type);
    }

    public Object getMemberMetadata(int edge, int layer, int slice, String type)
      throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
    {
      checkEdge(edge);
      if (edge == 2)
        return super.getMemberMetadata(edge, layer, slice, type);
      // On edges 0 and 1 the index is layer plus slice.
      return getIndexMetadata(edge, getIndex(edge, layer, slice), type);
    }

    public Object getMemberMetadata(int edge, int[] hPos, int memberLayer, int hIndex, String type)
      throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
    {
      checkEdge(edge);
      if (edge == 2)
        return super.getMemberMetadata(edge, hPos, memberLayer, hIndex, type);
      // hIndex alone gives the index; hPos is not read on these edges.
      return getIndexMetadata(edge, getIndex(edge, 0, hIndex), type);
    }

    public int getMemberStartSlice(int edge, int layer, int slice)
      throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
    {
      checkEdge(edge);
      if (edge == 2)
        return super.getMemberStartSlice(edge, layer, slice);
      // Called only to range-check; each row or column is its own single-slice span.
      getIndex(edge, layer, slice);
      return slice;
    }

    public int getMemberStartLayer(int edge, int layer, int slice)
      throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
    {
      checkEdge(edge);
      if (edge == 2)
        return super.getMemberStartLayer(edge, layer, slice);
      getIndex(edge, layer, slice);
      return layer;
    }

    public int getMemberExtent(int edge, int layer, int slice)
      throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
    {
      checkEdge(edge);
      if (edge == 2)
        return super.getMemberExtent(edge, layer, slice);
      getIndex(edge, layer, slice);
      return 1;
    }

    public int getMemberDepth(int edge, int layer, int slice)
      throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
    {
      checkEdge(edge);
      if (edge == 2)
        return super.getMemberDepth(edge, layer, slice);
      getIndex(edge, layer, slice);
      return 1;
    }

    public int[] getMemberHPos(int edge, int layer, int slice)
      throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
    {
      checkEdge(edge);
      if (edge == 2)
        return super.getMemberHPos(edge, layer, slice);
      // A one-entry position: the index along the edge.
      return new int[] {getIndex(edge, layer, slice)};
    }

    public int getMemberSiblingCount(int edge, int[] hPos, int memberLayer)
      throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
    {
      checkEdge(edge);
      if (edge == 2)
        return super.getMemberSiblingCount(edge, hPos, memberLayer);
      // Every row or column counts as a sibling.
      return getEdgeExtent(edge);
    }

    public int findMember(int edge, int[] hPos, int memberLayer, String searchString, String type, int flags)
      throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
    {
      checkEdge(edge);
      if (edge == 2)
        return super.findMember(edge, hPos, memberLayer, searchString, type, flags);
      // Same resume rule as the cube search, with the start index in hPos[0].
      int start = (hPos != null && hPos.length > 0) ? Math.max(hPos[0], 0) : 0;
      for (int i = start; i < getEdgeExtent(edge); i++)
      {
        Object label = getIndexMetadata(edge, i, type);
        if (label != null && matches(label.toString(), searchString, flags))
          return i;
      }
      return -1;
    }

    public String getSliceLabel(int edge, int slice, String type)
      throws EdgeOutOfRangeException, SliceOutOfRangeException
    {
      checkEdge(edge);
      if (edge == 2)
        return super.getSliceLabel(edge, slice, type);
      if (slice < 0 || slice >= getEdgeExtent(edge))
        throw new SliceOutOfRangeException(slice, getEdgeExtent(edge));
      // The label of the index for the type: a column's name or a row's number.
      Object label = getIndexMetadata(edge, slice, type);
      return label == null ? null : label.toString();
    }

    public int getSliceMemberCount(int edge, int slice)
      throws EdgeOutOfRangeException, SliceOutOfRangeException
    {
      checkEdge(edge);
      if (edge == 2)
        return super.getSliceMemberCount(edge, slice);
      if (slice < 0 || slice >= getEdgeExtent(edge))
        throw new SliceOutOfRangeException(slice, getEdgeExtent(edge));
      return 1;
    }

    public int getSliceOutlineLayer(int edge, int slice)
      throws EdgeOutOfRangeException, SliceOutOfRangeException
    {
      checkEdge(edge);
      if (edge == 2)
        return super.getSliceOutlineLayer(edge, slice);
      if (slice < 0 || slice >= getEdgeExtent(edge))
        throw new SliceOutOfRangeException(slice, getEdgeExtent(edge));
      return 0;
    }

    /**
     * The cell of a row (its leaf members and the page members) and, for a measure column,
     * the measure.
     */
    protected Member[] getCell(int row, int column) throws RowOutOfRangeException, ColumnOutOfRangeException
    {
      Vector rows = getRows();
      if (row < 0 || row >= rows.size())
        throw new RowOutOfRangeException(row, rows.size());
      if (column < 0 || column >= m_columns.size())
        throw new ColumnOutOfRangeException(column, m_columns.size());
      // Copied so that page and measure writes don't reach the cached row.
      Member[] cell = (Member[])((Member[])rows.elementAt(row)).clone();
      addPageToCell(cell);
      Object c = m_columns.elementAt(column);
      // A measure column fills the measure slot; a dimension column leaves it null, and getValue
      // reads a label for it instead of a value.
      if (c instanceof Member)
        cell[((Member)c).m_dimension.m_index] = (Member)c;
      return cell;
    }

    public Object getValue(int row, int column, String type)
      throws RowOutOfRangeException, ColumnOutOfRangeException
    {
      Member[] cell = getCell(row, column);
      Object c = m_columns.elementAt(column);
      Object value;
      // A dimension column shows the row's leaf long name, e.g. row 0, column 1 is "United
      // States"; a measure column goes through getCellValue, so with PRODUCT on the page at
      // ALL_PRODUCTS a sales value sums the four products.
      if (c instanceof Dimension)
        value = cell[((Dimension)c).m_index].m_longName;
      else
        value = getCellValue(cell);
      if (DataMap.DATA_UNFORMATTED.equals(type))
        return value;
      // Text passes through formatValue unchanged.
      if (DataMap.DATA_FORMATTED.equals(type))
        return formatValue(value);
      return null;
    }

    public boolean setValue(Object data, int row, int column, String type)
      throws RowOutOfRangeException, ColumnOutOfRangeException
    {
      Member[] cell = getCell(row, column);
      // Dimension columns are read-only; only measure columns edit values.
      if (!DataMap.DATA_UNFORMATTED.equals(type) || m_columns.elementAt(column) instanceof Dimension)
        return false;
      return setCellValue(cell, data);
    }

    public QDR getValueQDR(int row, int column, int flags)
      throws RowOutOfRangeException, ColumnOutOfRangeException
    {
      Member[] cell = getCell(row, column);
      if (flags == QDR_WITHOUT_PAGE)
      {
        for (int i = 0; i < m_edges[2].size(); i++)
          cell[getLayerDimension(2, i).m_index] = null;
      }
      // As the table's rules expect of a cell: the members of the column dimensions are the cell
      // values shown in those columns, and the target is the cell's column.
      QDR qdr = createQDR(cell);
      for (int i = 0; i < m_columns.size(); i++)
      {
        if (m_columns.elementAt(i) instanceof Dimension)
        {
          Dimension dim = (Dimension)m_columns.elementAt(i);
          if (cell[dim.m_index] != null)
            qdr.addDimMemberPair(dim.m_name, cell[dim.m_index].m_longName);
        }
      }
      Object c = m_columns.elementAt(column);
      // e.g. column 3 targets "SALES" and column 1 targets "GEOGRAPHY".
      qdr.setTarget(new QDRMember(c instanceof Dimension ? ((Dimension)c).m_name : ((Member)c).m_value));
      return qdr;
    }

    public QDR getSliceQDR(int edge, int slice, int flags)
      throws EdgeOutOfRangeException, SliceOutOfRangeException
    {
      checkEdge(edge);
      if (edge == 2)
        return super.getSliceQDR(edge, slice, flags);
      if (slice < 0 || slice >= getEdgeExtent(edge))
        throw new SliceOutOfRangeException(slice, getEdgeExtent(edge));
      // Row and column slices share the index path.
      return getIndexQDR(edge, slice, flags);
    }

    public QDR getMemberQDR(int edge, int layer, int slice, int flags)
      throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
    {
      checkEdge(edge);
      if (edge == 2)
        return super.getMemberQDR(edge, layer, slice, flags);
      return getIndexQDR(edge, getIndex(edge, layer, slice), flags);
    }

    public QDR getLayerQDR(int edge, int layer, int flags)
      throws EdgeOutOfRangeException, LayerOutOfRangeException
    {
      // the row header asks with the row as its layer, as in getMemberMetadata
      checkLayer(edge, edge == 1 ? 0 : layer);
      if (edge == 2)
        return super.getLayerQDR(edge, layer, flags);
      // The row layer has no dimension, so its QDR names "ROW".
      if (edge == 1)
        return createQDR("ROW", null);
      Object column = m_columns.elementAt(layer);
      // A measure column pairs the measure dimension with its member, e.g. MEASURES with SALES.
      if (column instanceof Member)
        return createQDR(((Member)column).m_dimension.m_name, ((Member)column).m_value);
      return createQDR(((Dimension)column).m_name, null);
    }

    /**
     * A column's QDR holds its measure; a row's QDR holds the row's members.
     */
    protected QDR getIndexQDR(int edge, int index, int flags)
    {
      Member[] cell;
      // A row gives its leaf members with the measure slot empty; a column gives its measure, or
      // nothing for a dimension column; page members follow the flags.
      if (edge == 1)
        cell = (Member[])((Member[])getRows().elementAt(index)).clone();
      else
      {
        cell = new Member[m_dimensions.size()];
        if (m_columns.elementAt(index) instanceof Member)
        {
          Member measure = (Member)m_columns.elementAt(index);
          cell[measure.m_dimension.m_index] = measure;
        }
      }
      addPageToCell(cell, flags);
      return createQDR(cell);
    }

    public int[] getEdgeCurrentHPos(int edge) throws EdgeOutOfRangeException
    {
      checkEdge(edge);
      if (edge == 2)
        return super.getEdgeCurrentHPos(edge);
      // Rows and columns start at index 0.
      return new int[] {0};
    }

    public int[] getFirstHPos(int edge) throws EdgeOutOfRangeException
    {
      checkEdge(edge);
      if (edge == 2)
        return super.getFirstHPos(edge);
      return new int[] {0};
    }

    public int[] getNextHPos(int edge, int[] hPos) throws EdgeOutOfRangeException
    {
      checkEdge(edge);
      if (edge == 2)
        return super.getNextHPos(edge, hPos);
      // Steps one index; null at either end or for an empty position.
      if (hPos == null || hPos.length == 0 || hPos[0] + 1 >= getEdgeExtent(edge))
        return null;
      return new int[] {hPos[0] + 1};
    }

    public int[] getPrevHPos(int edge, int[] hPos) throws EdgeOutOfRangeException
    {
      checkEdge(edge);
      if (edge == 2)
        return super.getPrevHPos(edge, hPos);
      if (hPos == null || hPos.length == 0 || hPos[0] <= 0)
        return null;
      return new int[] {hPos[0] - 1};
    }

    /**
     * Moves a column among the columns (or a layer among the page layers).
     */
    public boolean reorder(int edge, int fromLayer, int toLayer, int flags)
      throws DataDirectorException, EdgeOutOfRangeException, LayerOutOfRangeException
    {
      // Slices are treated as layers: on edge 0 a column moves through pivot, while edge 1 is
      // refused by pivotCheck; move-to is refused here.
      if (flags == PIVOT_MOVE_TO)
        return false;
      return pivot(edge, edge, fromLayer, toLayer, flags);
    }

    /**
     * A table has no outline.
     */
    public void setOutline(boolean outline) throws DataDirectorException
    {
    }

    public boolean swap(int fromEdge, int toEdge)
      throws DataDirectorException, EdgeOutOfRangeException
    {
      checkEdge(fromEdge);
      checkEdge(toEdge);
      // The row edge never swaps. A column and page swap goes to the cube checks, where canPlace
      // refuses measure columns on the page, so it returns false while measures are columns.
      if (fromEdge == 1 || toEdge == 1)
        return false;
      return super.swap(fromEdge, toEdge);
    }

    public boolean pivotCheck(int fromEdge, int toEdge, int fromLayer, int toLayer, int flags)
      throws DataDirectorException, EdgeOutOfRangeException, LayerOutOfRangeException
    {
      checkEdge(fromEdge);
      checkEdge(toEdge);
      // The row edge takes no part in pivots; other moves use the cube checks with this class's
      // canPlace.
      if (fromEdge == 1 || toEdge == 1)
        return false;
      return super.pivotCheck(fromEdge, toEdge, fromLayer, toLayer, flags);
    }

    /**
     * Table rows have no hierarchy to drill.
     */
    public boolean drillOK(int edge, int layer, int slice, int flags)
      throws DataDirectorException, EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
    {
      // The edge is still range-checked before refusing.
      checkEdge(edge);
      return false;
    }

    public boolean drill(int edge, int layer, int slice, int flags)
      throws DataDirectorException, EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
    {
      checkEdge(edge);
      return false;
    }

    protected Object[] getAllMembers(int edge, int layer, String type)
      throws EdgeOutOfRangeException, LayerOutOfRangeException
    {
      // checkLayer uses this class's counts, so the row edge accepts only layer 0.
      checkLayer(edge, layer);
      if (edge == 2)
        return super.getAllMembers(edge, layer, type);
      Vector rows = getRows();
      Object[] members = new Object[rows.size()];
      for (int i = 0; i < members.length; i++)
      {
        try
        {
          // For a column, its unformatted value in every row (leaf names or numbers); for the row
          // edge, the row labels. A DataException leaves that entry null.
          members[i] = edge == 0 ? getValue(i, layer, DataMap.DATA_UNFORMATTED) : getIndexMetadata(1, i, type);
        }
        catch (DataException e)
        {
          members[i] = null;
        }
      }
      return members;
    }
  }

  //------------------------------------------------------------------
  // LayoutAccess
  //------------------------------------------------------------------

  /**
   * Where the measures sit in a director's layout.
   */
  protected class LocalLayoutAccess implements LayoutAccess
  {
    /**
     * Fixed at construction: the director current when createCubeLayoutAccess ran.
     */
    protected CubeDirector m_director;

    protected LocalLayoutAccess(CubeDirector director)
    {
      m_director = director;
    }

    public int getMeasureEdge()
    {
      for (int edge = 0; edge < 3; edge++)
      {
        // Searches each edge's layers for the measure dimension; a relational director holds
        // measure members as columns, not the dimension, so it reports -1.
        if (m_director.getEdgeLayers(edge).contains(getMeasureDimension()))
          return edge;
      }
      return -1;
    }

    public int getMeasureLayer()
    {
      int edge = getMeasureEdge();
      // Position among that edge's layers, -1 when no edge holds the measures.
      return edge == -1 ? -1 : m_director.getEdgeLayers(edge).indexOf(getMeasureDimension());
    }

    public boolean isSpecialDimension(int edge, int layer, String type)
      throws EdgeOutOfRangeException, LayerOutOfRangeException
    {
      m_director.checkEdge(edge);
      Vector layers = m_director.getEdgeLayers(edge);
      // Checked against the edge's layer vector directly, so for a relational director edge 0
      // counts columns.
      if (layer < 0 || layer >= layers.size())
        throw new LayerOutOfRangeException(layer, layers.size());
      Object dim = layers.elementAt(layer);
      // Only the type "time" is recognised, and only TIME carries m_time; measure columns are not
      // dimensions and give false.
      return "time".equals(type) && dim instanceof Dimension && ((Dimension)dim).m_time;
    }

    public String[] getMeasures(String type)
    {
      Dimension measures = getMeasureDimension();
      if (measures == null)
        return null;
      // One label per measure in m_all order, of the requested metadata type: long labels give
      // Sales, Costs, Units.
      String[] labels = new String[measures.m_all.size()];
      for (int i = 0; i < labels.length; i++)
      {
        Object label = ((Member)measures.m_all.elementAt(i)).getMetadata(type);
        labels[i] = label == null ? null : label.toString();
      }
      return labels;
    }
  }
}
