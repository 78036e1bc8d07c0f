package oracle.dss.thin.laf.browser.graph;

import java.awt.Component;
import java.awt.Polygon;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;

import javax.servlet.ServletResponse;

import oracle.cabo.style.StyleConstants;
import oracle.cabo.style.StyleContext;
import oracle.cabo.style.StyleMap;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseUINode;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.FlowLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.dss.dataView.BaseTitleAttributes;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.GroupComponentHandle;
import oracle.dss.dataView.SeriesComponentHandle;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.graph.Graph;
import oracle.dss.graph.ImagemapComponent;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.FileUtils;
import oracle.dss.thin.beans.graph.GraphBean;
import oracle.dss.thin.beans.graph.ImagemapAction;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.laf.browser.dataView.DataviewRenderer;
import oracle.dss.thin.laf.browser.dataView.PagingControlRenderer;

/**
 * GraphBeanRenderer is the custom Renderer for the GraphBean.  Instead of just
 * rendering an <IMG> tag, this does more complex interaction with the Graph
 * object within the GraphBean to render all the parts of the dataView controlled
 * by the Graph, such as the title, footer, paging control, and clickable
 * region graphics.
 */

public class GraphBeanRenderer implements Renderer
{
  /**
   * The method called to render this node with the given context.
   * @param context The RenderingContext used to render.
   * @param node The UINode to be rendered.
   *
   * @throws IOException if the UINode could not be rendered.
   */
  public void render(
    RenderingContext context,
    UINode  node
    ) throws IOException
  {
    ThinGraph graph = getGraph(context, node);

    // Return immediately if graph is not visible
    if (!graph.isVisible())
      return;

    // if we are in verify mode
    boolean inVerifyMode = CaboUtils.isVerifyMode(context);

    // Get the style map and apply it to the graph
    StyleContext myStyleContext = context.getStyleContext();
    StyleMap myStyleMap = (StyleMap)context.getProperty(
                              "http://xmlns.oracle.com/uix/style",
                              StyleConstants.STYLE_MAP_PROPERTY);

    // applyXSS is paired with restorePreXSSDefaults at the end of render. If an exception is
    // thrown in between, the restore is skipped.
    if ( myStyleMap != null)
    {
       graph.applyXSS(myStyleContext, myStyleMap);
    }


    // Setup for paging control
    boolean isEnabled = graph.isEnabled();
    boolean pagingControlVisible = graph.isPagingControlVisible();
    // Paging is needed when the graph is enabled and either the paging control is shown or
    // drilling is on, because both submit the enclosing form.
    boolean paging = (isEnabled &&
                      ( pagingControlVisible || graph.isDrillingEnabled()));
    String formName = null;

    // Fetch the form bean ID.
    if (paging)
    {
      formName = CaboUtils.getParentFormName(context, node);
      // A missing enclosing form is an error here, because the paging and drill scripts need a
      // form name to submit.
      if (formName == null)
      {
        String msg = graph.getResourceString("19069");
        throw new IOException(
          MessageFormat.format(msg,
                               new String[] {graph.getThinBeanName()}));
      }
    }

    // Flag is used to tell the renderer if the virtual fonts are enabled.
    boolean isVirtualEnabled = CaboUtils.isVirtualFontsEnabled(context,
                                                               graph.getLocale());

    // Determine any default font family from the request.
    String defaultFontFamily = CaboUtils.getDefaultFontFamily(context);

    // Determine the parent's width.  Currently returns the image size width or 100%.
    String parentWidth;
    // The title tables use the image width in pixels when a size is set. For example, a width of
    // 400 gives "400px". Otherwise they use "100%".
    if (graph.getImageSize() != null)
    {
      parentWidth = new StringBuffer().append(String.valueOf(graph.getImageSize().width)).append("px").toString();
    }
    else
    {
      parentWidth = new String("100%");
    }

    TableLayoutBean titleTable = null;
    // Titles shown externally are not rendered here. The null tables are handled by
    // layoutTopViewControls.
    if (!graph.isExternalTitleVisible())
    {
      titleTable = DataviewRenderer.getTitleTable((BaseTitleAttributes)graph.getDataviewTitle(),
                                                  isVirtualEnabled,
                                                  defaultFontFamily,
                                                  parentWidth);
    }

    TableLayoutBean subtitleTable = null;
    if (!graph.isExternalSubtitleVisible())
    {
      subtitleTable = DataviewRenderer.getTitleTable((BaseTitleAttributes)graph.getDataviewSubtitle(),
                                                     isVirtualEnabled,
                                                     defaultFontFamily,
                                                     parentWidth);
    }

    BaseUINode footnoteTable = null;
    if (!graph.isExternalFootnoteVisible())
    {
      footnoteTable = DataviewRenderer.getTitleTable((BaseTitleAttributes)graph.getDataviewFootnote(),
                                                     isVirtualEnabled,
                                                     defaultFontFamily,
                                                     parentWidth);
    }

    MutableUINode messageNode = DataviewRenderer.getInlineMessage(context, graph);

    TableLayoutBean pagingControlTable = null;
    if (pagingControlVisible)
    {
      ViewStyle viewStyle = graph.getPagingControl().getViewStyle();
      boolean pagingControlisEnabled = false;

      // A disabled graph always forces a disabled paging control, whatever the control's own
      // setting.
      if (isEnabled)
      {
        pagingControlisEnabled = graph.getPagingControl().isEnabled();
      }

      pagingControlTable = PagingControlRenderer.getPagingControlUINode(context,
                                                                        graph,
                                                                        graph.getModel(),
                                                                        formName,
                                                                        pagingControlisEnabled,
                                                                        viewStyle,
                                                                        isVirtualEnabled,
                                                                        defaultFontFamily);
    }  // end of if (pagingControlVisible)

    FlowLayoutBean flowLayout = new FlowLayoutBean();

    // Layout above the graphic...
    DataviewRenderer.layoutTopViewControls(graph, flowLayout, titleTable, subtitleTable, messageNode, pagingControlTable);

    // Render any title, subtitle, paging and/or messaging items before the graphic itself.
    flowLayout.render(context);

    // In verify mode, we want to make an exception for our ThinGraph rendering
    if (inVerifyMode)
      context.getOutputMethod().writeComment("NOVERIFY_BEGIN");

    // The IMG start tag must come before renderGraphAttributes, which writes the attributes onto
    // this open element.
    context.getOutputMethod().startElement(IMG);

    // Write out the attributes

    String mapName = getMapName();

    // The map name is chosen before the IMG is written, so the usemap value and the MAP name
    // match.
    renderGraphAttributes(context, node, graph, mapName);

    context.getOutputMethod().endElement(IMG);

    renderImagemap(context,
                   node,
                   graph,
                   formName,
                   mapName,
                   inVerifyMode);

    // Render any footnote item.
    if (footnoteTable != null)
    {
      footnoteTable.render(context);
    }

    // Remove the style defaults that might have been set.
    if ( myStyleMap != null)
    {
       graph.restorePreXSSDefaults(myStyleContext);
    }
  }

  /**
   * Render the graph attributes for the rendered <IMG> tag.
   */

  protected void renderGraphAttributes(
    RenderingContext context,
    UINode node,
    ThinGraph graph,
    String mapName) throws IOException
  {
    // If source is already set then need to embed it!
    if (isSourceSet(context, node))
    {
      // When a src is supplied, no file is written. The image is only exported to memory, and only
      // if that is requested.
      renderAttribute(context, node, "src", UIConstants.SOURCE_ATTR);

      // Check for saving of image in memory.
      if (isSavedInMemory(context, node))
        saveInMemory(context, node, graph);
    }
    else    // Otherwise do local file approach with unique image name setting
    {
      saveAndRenderImage(context, node, graph);
    }

    // Only reference the imagemap if it is rendered
    if (isImagemapRendered(context, node))
      renderAttribute(context, "usemap", "#" + mapName);

    // Render the shortdesc as an "alt"
    renderAttribute(context, node, "alt", UIConstants.SHORT_DESC_ATTR);

    // Always set "border" to 0
    renderAttribute(context, "border", "0");

    renderHAlign(context, node);
  }

  /**
   * Helper method for rendering an attribute value
   */
  protected final void renderAttribute(
    RenderingContext context,
    UINode node,
    String name,
    AttributeKey key
    ) throws IOException
  {
    renderAttribute(context, name,
                    node.getAttributeValue(context, key));
  }

  /**
   * Render the imagemap definition, including the <AREA> tags for the
   * clickable regions.
   */
  protected void renderImagemap(
    RenderingContext context,
    UINode node,
    ThinGraph graph,
    String formName,
    String mapName,
    boolean inVerifyMode
    ) throws IOException
  {
    // If imagemap isn't rendered, close the NOVERIFY section and exit out here
    if (!isImagemapRendered(context, node))
    {
      // The NOVERIFY_END comment must be written on every path, because render opened
      // NOVERIFY_BEGIN before the IMG. Without it the verify section would stay unclosed.
      if (inVerifyMode)
        context.getOutputMethod().writeComment("NOVERIFY_END");

      return;
    }

    // Set when JavaScript tooltips are rendered, so the tooltip script is needed
    boolean useJSToolTips = false;

    // Go and render map!
    context.getOutputMethod().startElement(MAP);
    renderAttribute(context, "name", mapName);

    // Close the NOVERIFY section opened before the image
    if (inVerifyMode)
      context.getOutputMethod().writeComment("NOVERIFY_END");

    // Areas are only rendered if there are marker tooltips, imagemap
    // actions or enabled drilling.
    boolean hasMarkerTooltips = graph.getMarkerTooltipType() != 0;
    boolean hasImagemapActions = graph.hasImagemapActions();
    boolean drillingEnabled = graph.isEnabled() &&
                              graph.isDrillingEnabled() &&
                              (graph.isDrillingSupported());

    // With no tooltips, actions or drilling, the MAP is still written, but it is empty, so the
    // image's usemap reference still resolves.
    if (hasMarkerTooltips || hasImagemapActions || drillingEnabled)
    {
      // Enumerate through all of the imagemap spit back by the ThinGraph
      // to render into the MAP.
      Enumeration areas = graph.getImagemapEnumeration(-1);

      while (areas.hasMoreElements())
      {
        // Get the next element for rendering
        ImagemapComponent currentImagemapComponent = (ImagemapComponent) areas.nextElement();

        Polygon placement = currentImagemapComponent.getPlacement();
        String[] tooltip = currentImagemapComponent.getTooltips();
        ImagemapAction action = null;
        String href = null;

        // Look up the imagemap action for this component, if any
        if (hasImagemapActions)
        {
          // Get the identifying information about this cell and then get
          // the appropriate action (if any) given this information.
          ComponentHandle handle = currentImagemapComponent.getComponentHandle();
          int id = handle.getID();
          // -3 is the placeholder for series or group when the handle does not carry that value. A
          // data handle carries both, a series handle carries only series, and a group handle
          // carries only group.
          int series = -3;
          int group = -3;

          if (handle instanceof DataComponentHandle)
          {
            series = ((DataComponentHandle) handle).getSeries();
            group = ((DataComponentHandle) handle).getGroup();
          }
          else if (handle instanceof SeriesComponentHandle)
          {
            series = ((SeriesComponentHandle) handle).getSeries();
          }
          else if (handle instanceof GroupComponentHandle)
          {
            group = ((GroupComponentHandle) handle).getGroup();
          }

          // The action lookup is keyed by component id together with series and group, so the same
          // id can map to different actions per cell.
          action = graph.getImagemapAction(id,
                                           series,
                                           group);
        }

        if (drillingEnabled)
        {
          int[] drillParameters = graph.getDrillParameters(currentImagemapComponent.getComponentHandle());

          // A null result means this component cannot be drilled, so no drill href is made for it.
          if (drillParameters != null)
          {
            // Drill parameters are edge, layer and slice
            href = CaboUtils.getHRefSubmitFormScript(context,
                                                     formName,
                                                     null,
                                                     null,
                                                     new String[][]
                                                     { { "source", graph.getThinBeanName()},
                                                       { "event", "bi_drill" },
                                                       { "bi_edge", Integer.toString(drillParameters[0]) },
                                                       { "bi_layer", Integer.toString(drillParameters[1]) },
                                                       { "bi_slice", Integer.toString(drillParameters[2]) },
                                                       { "bi_flag", Integer.toString(1) }});
          }
        }

        // If no tooltip, no action and no href, skip this area
        if ((tooltip != null) || (action != null) || (href != null))
        {
          context.getOutputMethod().startElement(AREA);
          renderAttribute(context, "shape", "POLY");

          // Build up the coords given the poly points
          StringBuffer coords = new StringBuffer(200);

          // Coordinates alternate x and y, all separated by ", ". For example, the points (1,2)
          // and (3,4) become "1, 2, 3, 4".
          for (int i = 0; i < placement.npoints; i++)
          {
            if (i != 0)
              coords.append(", ");

            coords.append(placement.xpoints[i]);
            coords.append(", ");
            coords.append(placement.ypoints[i]);
          }

          // Render the imagemap coords
          renderAttribute(context, "coords", coords.toString());

          // ...and render the tooltip (if any)

          String tip = null;
          if (tooltip != null)
          {
            StringBuffer strb = new StringBuffer();

            // build up the tip, separating the lines with a line break
            for (int i = 0; i < tooltip.length; i++)
            {
              // Empty lines are dropped. The separator is added before every non-empty line except
              // index 0, so if line 0 is empty the tip starts with a separator. For example, {"",
              // "A", "B"} on a non-Netscape agent becomes "\nA\nB".
              if (tooltip[i].length() > 0)
              {
                // The separator test uses the array index rather than the count of lines already
                // appended.
                if (i != 0)
                {
                  // Lines are joined with <br> for the Netscape layer tooltip, which is written as
                  // HTML, and with a newline for the plain TITLE attribute.
                  if (isNetscape(context))
                    strb.append("<br>");
                  else
                    strb.append("\n");
                }

                strb.append(tooltip[i]);
              }
            }

            tip = strb.toString();
          }

          // flags set by the AREA attributes tests
          boolean hasAreaFocus = false;
          boolean hasAreaTooltip = false;
          boolean hasAreaOnClick = false;
          boolean hasAreaHREF = false;

          // Render the href first if it's set
          if ((action == null) || (action.getHREF() == null))
          {
            // The explicit href wins over the drill href, so the drill href is written only when
            // the action has none. Because HREF is emitted here first, an action HREF cannot be
            // written a second time for the same area.
            hasAreaHREF = renderOptionalAttribute(context, "HREF", href);
          }

          // ...and now the rest of these in any order
          if (action != null)
          {
            // Only fall back to the action's HREF when no drill href was written, which keeps a
            // single HREF per area.
            if (!hasAreaHREF)
              hasAreaHREF = renderOptionalAttribute(context, "HREF", action.getHREF());
            renderOptionalAttribute(context, "TARGET", action.getTARGET());
            renderOptionalAttribute(context, "TABINDEX", action.getTABINDEX());

            // Add nohref if the tag doesn't have an href
            if (!hasAreaHREF)
            {
              //
              // want to output NOHREF only if it is specified and true
              //
              boolean isNohref = action.getNOHREF();
              if (isNohref)
              {
                renderAttribute(context, "NOHREF", "TRUE");
                // NOHREF counts as having an href, so the tooltip code below will not add an empty
                // HREF or a second NOHREF.
                hasAreaHREF = true;
              }
              //
              // end NOHREF
              //
            } // end if (!hasAreaHREF)

            renderOptionalAttribute(context, "ALT", action.getALT());

            hasAreaTooltip = renderOptionalAttribute(context, "TITLE", action.getTITLE());

            renderOptionalAttribute(context, "OnFocus", action.getOnFocus());

            renderOptionalAttribute(context, "OnBlur", action.getOnBlur());

            renderOptionalAttribute(context, "OnKeyPress", action.getOnKeyPress());

            renderOptionalAttribute(context, "OnKeyDown", action.getOnKeyDown());

            renderOptionalAttribute(context, "OnKeyUp", action.getOnKeyUp());

            renderOptionalAttribute(context, "OnMouseMove", action.getOnMouseMove());

            hasAreaFocus = renderOptionalAttribute(context, "OnMouseOver", action.getOnMouseOver());
            if (renderOptionalAttribute(context, "OnMouseOut", action.getOnMouseOut()))
              hasAreaFocus = true;

            hasAreaOnClick = renderOptionalAttribute(context, "OnClick", action.getOnClick());

            renderOptionalAttribute(context, "OnDblClick", action.getOnDblClick());

            renderOptionalAttribute(context, "OnMouseDown", action.getOnMouseDown());

            renderOptionalAttribute(context, "OnMouseUp", action.getOnMouseUp());
          } // end if (action != null)

          if (tip != null)
          {
            // Render JavaScript tooltips for netscape and tooltips for IE
            if (isNetscape(context))
            {
              // No need to write out the JS tool tips for Netscape if
              // the area element has its own mouse over/out handlers
              if (!hasAreaFocus)
              {
                useJSToolTips = true;

                // The Netscape tooltip handlers need a link target on the area. An empty HREF is
                // supplied, and if nothing else handles clicks, onClick returns false so the page
                // does not navigate.
                if (!hasAreaHREF)
                {
                  renderAttribute(context, "HREF", "");
                  if (!hasAreaOnClick)
                    renderAttribute(context, "onClick", "return false;");
                }

                // The tip is escaped as a string literal because it is inserted between single
                // quotes in the script. Returning true from onMouseOver keeps the handler's result
                // consistent with the JS tooltip.
                String theTip = new StringBuffer().append("showtip(this,event,'").append(CaboUtils.createStringLiteral(tip)).append("');return true;").toString();
                renderAttribute(context, "onMouseOver", theTip);
                renderAttribute(context, "onMouseOut", "hidetip();");
              }
            }
            else
            {
              // no need to render tool tip in IE if TITLE attribute is specified
              if (!hasAreaTooltip)
              {
                // The area has no href at this point, so NOHREF marks it as non-navigating while
                // it still shows the TITLE tooltip.
                if (!hasAreaHREF)
                  renderAttribute(context, "NOHREF", "TRUE");
                renderAttribute(context, "TITLE", tip);
              }
            }
          }

          context.getOutputMethod().endElement(AREA);
        }
        // end if ((tooltip != null) || (action != null) || (href != null))
      }

      // end while (areas.hasMoreElements())
    }
    // end if (hasMarkerTooltips || hasImagemapActions || drillingEnabled)

    context.getOutputMethod().endElement(MAP);

    // The script defining showtip and hidetip is written once, after the map, and only when at
    // least one area uses it.
    if (useJSToolTips)
    {
      // Render the tool tip script; for Netscape only
      renderTooltipScript(context);
    }
  }

  protected static boolean isRightToLeft(
    RenderingContext context
    )
  {
    // A reading direction of 2 is right-to-left
    return context.getLocaleContext().getReadingDirection() == 2;
  }

  // BiDi and locale-specific changes if any should happen in this method!
  protected static void renderHAlign(
    RenderingContext context, 
    UINode           node) throws IOException
  {
    // Values other than "start" and "end" are written through unchanged.
    Object halign = node.getAttributeValue(context, UIConstants.H_ALIGN_ATTR);

    if (halign != null)
    {
      boolean rtl = isRightToLeft(context);

      // In cascading style, we have to map "start"/"end" to either
      // "left" or "right", depending on current direction
      if ("start".equals(halign))
      {
        halign = (rtl ? "right" : "left");
      }
      else if ("end".equals(halign))
      {
        halign = (rtl ? "left" : "right");
      }

      context.getOutputMethod().writeAttribute("align", halign);
    }
  }

  private static String getMapName()
  {
    StringBuffer strb = new StringBuffer(20);

    strb.append(MAPNAME);
    // A counter makes map names distinct within a page. For example, the first map is named
    // "BI_GR0" and the next "BI_GR1". The counter is static, so the numbers keep increasing across
    // renders.
    strb.append(m_sMapCounter++);

    return strb.toString();
  }

  // Check to see if optional source is set
  private static boolean isSourceSet(RenderingContext context, UINode node)
  {
    Object source = node.getAttributeValue(context, UIConstants.SOURCE_ATTR);

    return source != null;
  }

  // Check to see if saving the image in memory is set
  private static boolean isSavedInMemory(RenderingContext context, UINode node)
  {
    Object result = node.getAttributeValue(context, GraphBean.INMEMORY_ATTR);
    boolean savedInMemory = false;

    // Only a Boolean true enables in-memory saving. Null or any other type leaves it off.
    if (result instanceof Boolean)
      savedInMemory = ((Boolean)result).booleanValue();

    return savedInMemory;
  }

  // Check to see if imagemap rendering is set
  private static boolean isImagemapRendered(RenderingContext context, UINode node)
  {
    Object result = node.getAttributeValue(context, GraphBean.RENDERMAP_ATTR);
    // The map is rendered by default. Only an explicit Boolean false turns it off, and a
    // non-Boolean value is ignored.
    boolean renderImagemap = true;

    if (result instanceof Boolean)
      renderImagemap = ((Boolean)result).booleanValue();

    return renderImagemap;
  }

  // Get the ThinGraph attached to this object
  private static ThinGraph getGraph(
    RenderingContext context,
    UINode node
    )
  {
    // Get graph data from bean
    ThinGraph graph = null;

    Object attr = node.getAttributeValue(context, GraphBean.GRAPH_ATTR);

    // If we have a graph object, proccess it.
    if (attr instanceof ThinGraph)
    {
      graph = (ThinGraph)attr;
    }
    // else just do default rendering
    else if (graph == null)
    {
      // If no graph object is passed in, a blank graph is rendered as a
      // placeholder.  NOTE: this uses the locale from the LocaleContext.
      graph = new ThinGraph();
      graph.setLocale(context.getLocaleContext().getLocale());

      // Set up message of invalid attribute value
      String messageNumber = "19052";
      String errorMessage = graph.getResourceString(messageNumber);

      // Format up the message for logging.  Will be of the form
      // BIB-19052 {0}
      // where the {0} is the resource message.
      String[] objs = new String[] {messageNumber, errorMessage};

      // For example, this produces "BIB-19052 " followed by the resource text.
      String msg = MessageFormat.format("BIB-{0} {1}", objs);

      context.getErrorLog().logMessage(msg);
    }

    return graph;
  }

  // Do local file approach for saving etc
  private void saveAndRenderImage(
    RenderingContext context,
    UINode node,
    ThinGraph graph
    ) throws IOException
  {
    String path;
    File    tempDir;

    // Get the full image path and the temp directory
    path = FileUtils.getGraphImageServerPath(context);
    tempDir = new File(path);
    boolean directoryExists = tempDir.isDirectory();
    boolean imageRendered = false;

    // Create the directory if nothing exists at the path yet
    if (!directoryExists && !tempDir.exists())
      directoryExists = tempDir.mkdirs();

    // if dir is there, go for it
    if (directoryExists)
    {
      // Temp name follows the following convention:
      //
      // g[timestamp][unique suffix].png
      File imageFile = File.createTempFile("g" + System.currentTimeMillis(), ".png", tempDir);

      if (imageFile != null)
      {
        // Try and export the image
        FilterOutputStream ostr = new BufferedOutputStream(new FileOutputStream(imageFile));

        try
        {
          graph.exportToPNGWithException(ostr);
          // The stream is closed before the file is registered and referenced, so the PNG is
          // complete on disk. If the export fails, the stream is not closed here.
          ostr.close();

          // We can now register the temp file for deletion
          String uniqueTagForReference = graph.getThinBeanName() + "_" + "img";
          // The file is registered for deletion under a tag built from the bean name, for example
          // "graph1_img".
          FileUtils.registerForDeletion(context, imageFile, uniqueTagForReference);

          // Render out the image URI
          StringBuffer strb = new StringBuffer(50);

          // The URI is built as base URI, separator and file name, so it points at the file just
          // written in the image directory.
          strb.append(FileUtils.getGraphImageBaseURI(context));
          strb.append(FileUtils.getURISeparator());
          strb.append(imageFile.getName());

          renderAttribute(context, "src", strb.toString());
          imageRendered = true;
        }
        catch (java.io.IOException iex)
        {
          throw iex;
        }
        catch (Exception e)
        {
          // Non-IO failures are rethrown as an IOException with no message, so the original cause
          // is not carried.
          throw new IOException();
        }
      }

      // end if (imageFile != null)
    }
    // end if (directoryExists)

    // If no image was saved, log a generic "no image saved" error.
    if (!imageRendered)
    {
      ((Dataview)graph).getErrorHandler().log(graph.getResourceString("19250"), this.getClass().getName(), "saveAndRenderImage()");
    }
  }

  // Export the image into memory and store it as a context property
  private static void saveInMemory(
    RenderingContext context,
    UINode node,
    ThinGraph graph
    ) throws IOException
  {
    try
    {
      // The buffer starts at 10240 bytes and grows as needed. The buffer itself is stored as the
      // property, not a copy of its bytes.
      ByteArrayOutputStream ostr = new ByteArrayOutputStream(10240);

      graph.exportToPNGWithException(ostr);
      ostr.close();
      // The property key is "img_" plus the bean name, so each graph on the page has its own
      // entry.
      context.setProperty("http://xmlns.oracle.com/bibeans",
                          "img_" + graph.getThinBeanName(),
                          ostr);
    }
    catch (Exception e)
    {
      throw new IOException();
    }
  }

  // Is this netscape or not?
  private static boolean isNetscape(RenderingContext context)
  {
    return context.getAgent().getAgentApplication() == 1;
  }

  // Render optional attributes
  private static boolean renderOptionalAttribute(
    RenderingContext context,
    String           name,
    String           value
    ) throws IOException
  {
    boolean rendered = false;

    if (value != null)
    {
      renderAttribute(context, name, value);
      rendered = true;
    }

    return rendered;
  }

  private static void renderTooltipScript(
    RenderingContext context
    ) throws IOException
  {
    String encoding = null;

    // Without a servlet response, no charset is written into the tooltip document.
    ServletResponse response = (ServletResponse) context.getProperty("http://xmlns.oracle.com/uix/ui", "ServletResponse");

    if (response != null)
    {
      encoding = response.getCharacterEncoding();
    }

    // Include the response character encoding in the tooltip document, if known
    context.getOutputMethod().writeRawText(NETSCAPE_TOOLTIP_SCRIPT_PART1);

    if (encoding != null)
    {
      context.getOutputMethod().writeRawText(
        new StringBuffer().append("<head><meta http-equiv=\"content-type\" content=\"text/html; charset=").append(encoding).append("\"></head>").toString());
    }

    context.getOutputMethod().writeRawText(NETSCAPE_TOOLTIP_SCRIPT_PART2);
  }

  private static void renderAttribute(RenderingContext context, String name, Object value) throws IOException
  {
    // Null values are silently skipped, so callers can pass unset attributes directly.
    if (value != null)
      context.getOutputMethod().writeAttribute(name, value);
  }


  // Local data definitions  
  private static int m_sMapCounter = 0;

  // Local tokens
  private final static String IMG = "img";
  private final static String AREA = "area";
  private final static String MAP = "map";
  private final static String MAPNAME = "BI_GR";
  private final static String NETSCAPE_TOOLTIP_SCRIPT_PART1 =
    "<script>" +
    "function showtip(current,e,text){ " +
    "if (document.layers){ " +
    "document.tooltip=new Layer(300);" +
    "document.tooltip.bgColor=\"lightyellow\";" +
    "document.tooltip.document.open();" +
    "document.write('<html>";

  private final static String NETSCAPE_TOOLTIP_SCRIPT_PART2 =
    "<body><span class=\"OraBITooltipText\">'+text+'</span></body></html>" +
    "');" +
    "document.tooltip.document.close(); " +
    "document.tooltip.left=e.pageX+5; " +
    "document.tooltip.top=e.pageY+5; " +
    "document.tooltip.visibility=\"show\"; " +
    "} }" +
    "function hidetip(){ " +
    "if (document.layers && document.tooltip) document.tooltip.visibility=\"hidden\" }" +
    "</script>";
}
