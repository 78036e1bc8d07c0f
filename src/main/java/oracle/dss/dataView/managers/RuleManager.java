/*
 * Keeps a view's rule bundles, and writes the UI bundle to the view's XML and reads it back.
 * getXML walks the UI bundle and writes one Rule node for each discriminator rule whose
 * discriminator and mergeable can both give XML, with their class names under classD and classM.
 * setXML reads the UIBundle container of every manager node, and readRule rebuilds each rule by
 * creating those classes with their no-argument constructors and letting each read its own node. A
 * bundle read from XML replaces the UI bundle only when at least one rule was read.
 */
package oracle.dss.dataView.managers;

import java.util.Enumeration;
import java.util.Vector;

import oracle.dss.dataView.DataviewCommon;
import oracle.dss.rules.ComponentTypeConverter;
import oracle.dss.rules.DiscriminatorRule;
import oracle.dss.rules.Mergeable;
import oracle.dss.rules.MergeableXML;
import oracle.dss.rules.Rule;
import oracle.dss.rules.RuleBundle;
import oracle.dss.rules.discriminator.Discriminator;
import oracle.dss.rules.discriminator.DiscriminatorXML;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Base of the rule-based managers of a view (styles, formats, sizes): the bundles of rules the
 * host sets, which are resolved first, and the one UI bundle of rules made through the view's
 * dialogs and tools, which is resolved last. The UI bundle is saved with the view's XML: every
 * discriminator rule as its discriminator and its mergeable, each named by its class.
 */
public class RuleManager implements oracle.dss.dataView.UIBundle
{
  protected Vector m_bundles = null;
  protected RuleBundle m_uiBundle = null;

  protected static final String a_uiBundle = "UIBundle";
  protected static final String a_rule = "Rule";
  protected static final String a_class = "class";
  protected static final String a_discriminator = "discriminator";
  protected static final String a_mergeable = "mergeable";

  public RuleManager()
  {
  }

  public void setBundles(DataviewCommon view, Vector bundles)
  {
    m_bundles = bundles;
  }

  public Vector getBundles()
  {
    return m_bundles;
  }

  public void setUIBundle(DataviewCommon view, RuleBundle bundle)
  {
    m_uiBundle = bundle;
  }

  public RuleBundle getUIBundle()
  {
    return m_uiBundle;
  }

  /**
   * @return the UI bundle as a node of the given name, or null when it has no rules that can be
   * saved
   */
  public ObjectNode getXML(boolean editable, String name, DataviewCommon view)
  {
    if (m_uiBundle == null || m_uiBundle.getCount() == 0)
      return null;
    // A view that converts component types is passed to the discriminators; any other view gives
    // null.
    ComponentTypeConverter converter = (view instanceof ComponentTypeConverter) ? (ComponentTypeConverter)view : null;
    ContainerNode rules = new ContainerNode(a_uiBundle);
    for (int i = 0; i < m_uiBundle.getCount(); i++)
    {
      Rule rule = m_uiBundle.getRule(i);
      // Rules of other kinds have no discriminator to save, so they are left out of the XML.
      if (!(rule instanceof DiscriminatorRule))
        continue;
      Discriminator d = ((DiscriminatorRule)rule).getDiscriminator();
      Mergeable m = rule.getFixedMergeable();
      if (!(d instanceof DiscriminatorXML) || !(m instanceof MergeableXML))
        continue;
      ObjectNode dNode = ((DiscriminatorXML)d).getXML(true, converter, true);
      ObjectNode mNode = ((MergeableXML)m).getXML(true);
      // A rule whose parts give no node is skipped, so every saved rule has both parts.
      if (dNode == null || mNode == null)
        continue;
      ObjectNode ruleNode = new ObjectNode(a_rule);
      // a_class plus "D" gives the property name "classD", and plus "M" gives "classM"; readRule
      // needs these names to create the same types again.
      ruleNode.addProperty(a_class + "D", d.getClass().getName());
      ruleNode.addProperty(a_class + "M", m.getClass().getName());
      ruleNode.addProperty(a_discriminator, dNode);
      ruleNode.addProperty(a_mergeable, mNode);
      rules.addContainedObject(ruleNode);
    }
    // If every rule was skipped, null is returned instead of an empty container.
    if (!rules.getContainedObject().hasMoreElements())
      return null;
    ObjectNode node = new ObjectNode(name);
    node.addContainer(rules);
    return node;
  }

  /**
   * Rebuilds the UI bundle from the node written by getXML.
   */
  public void setXML(ContainerNode container, DataviewCommon view, String version, int type)
  {
    if (container == null)
      return;
    ComponentTypeConverter converter = (view instanceof ComponentTypeConverter) ? (ComponentTypeConverter)view : null;
    RuleBundle bundle = new RuleBundle();
    Enumeration e = container.getContainedObject();
    while (e.hasMoreElements())
    {
      // Each contained object is cast to ObjectNode, and a manager node without a UIBundle
      // container is skipped.
      ObjectNode managerNode = (ObjectNode)e.nextElement();
      ContainerNode rules = managerNode.getContainer(a_uiBundle);
      if (rules == null)
        continue;
      Enumeration r = rules.getContainedObject();
      while (r.hasMoreElements())
      {
        Rule rule = readRule((ObjectNode)r.nextElement(), converter, version, type, view);
        if (rule != null)
          bundle.addRule(rule);
      }
    }
    // An empty result leaves the current UI bundle as it was instead of clearing it.
    if (bundle.getCount() > 0)
      setUIBundle(view, bundle);
  }

  protected Rule readRule(ObjectNode node, ComponentTypeConverter converter, String version, int type, DataviewCommon view)
  {
    try
    {
      PropertyNode dClass = node.getProperty(a_class + "D");
      PropertyNode mClass = node.getProperty(a_class + "M");
      ObjectNode dNode = node.getPropertyValueAsObjectNode(a_discriminator, true);
      ObjectNode mNode = node.getPropertyValueAsObjectNode(a_mergeable, true);
      if (dClass == null || mClass == null || dNode == null || mNode == null)
        return null;
      // Passing false to Class.forName loads the class without running its static initialisers.
      // asSubclass throws ClassCastException when the named class is not a DiscriminatorXML, and
      // the catch turns that into a null rule.
      DiscriminatorXML d = Class.forName(dClass.getValueAsString(), false, RuleManager.class.getClassLoader()).asSubclass(DiscriminatorXML.class).getDeclaredConstructor().newInstance();
      MergeableXML m = Class.forName(mClass.getValueAsString(), false, RuleManager.class.getClassLoader()).asSubclass(MergeableXML.class).getDeclaredConstructor().newInstance();
      // If either part fails to read its node, the rule is dropped.
      if (!d.setXML(dNode, converter, version, type) || !m.setXML(mNode, version, type))
        return null;
      // A style read here is bound to the view it was read for.
      if (m instanceof ViewStyle && view != null)
        ((ViewStyle)m).setView(view);
      return new DiscriminatorRule(d, m);
    }
    catch (Exception ex)
    {
      // Any failure, such as an unknown class name or a missing no-argument constructor, goes to
      // the view's error handler when there is one, and drops only this rule.
      if (view != null && view.getErrorHandler() != null)
        view.getErrorHandler().error(ex, getClass().getName(), "readRule");
      return null;
    }
  }
}
