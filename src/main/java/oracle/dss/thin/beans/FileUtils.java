package oracle.dss.thin.beans;

import java.io.File;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;

/**
 * Where the files of the thin beans are: the images the renderers refer to, and the graph
 * images written for a page, with the files to delete later.
 *
 * The images are under bi/images/ of the web program. The graph images are written to the
 * folder bi/graphs/ of the web program when it is served from a folder, otherwise to the
 * temporary folder "bigraphs", and are referred to as bi/graphs/ of the web program.
 */
public class FileUtils
{
  private FileUtils()
  {
  }

  /**
   * Returns the URI of the images of the thin beans, ending with '/': an image name such as
   * "t.gif" or "bi/up_e.gif" is appended to it.
   */
  public static String getImageBaseURI(RenderingContext context)
  {
    // Example: context URI "/app" gives "/app/bi/images/", and the image "t.gif" becomes
    // "/app/bi/images/t.gif".
    return context.getContextURI() + IMAGE_PATH;
  }

  /**
   * Returns the URI of the folder of the graph images, without the trailing separator.
   */
  public static String getGraphImageBaseURI(RenderingContext context)
  {
    // Join a file name to this with getURISeparator.
    return context.getContextURI() + GRAPH_IMAGE_PATH;
  }

  /**
   * Returns the separator between a folder URI and a file name.
   */
  public static String getURISeparator()
  {
    return "/";
  }

  /**
   * Returns the path of the folder (on the server) the graph images are written to.
   */
  public static String getGraphImageServerPath(RenderingContext context)
  {
    // The temporary folder is used when the context has no HTTP servlet request or when
    // getRealPath gives null, as for a program not served from a folder.
    Object request = context.getProperty(UIConstants.MARLIN_NAMESPACE, "ServletRequest");
    if (request instanceof HttpServletRequest)
    {
      String path = ((HttpServletRequest)request).getServletContext().getRealPath(GRAPH_IMAGE_PATH);
      if (path != null)
        return path;
    }
    return new File(System.getProperty("java.io.tmpdir"), "bigraphs").getPath();
  }

  /**
   * Registers a file written for a page to be deleted later: the file registered before under
   * the same tag (the image of the same bean on an earlier page) is deleted now, and every
   * registered file is deleted when the program ends.
   *
   * @param file the file
   * @param tag names what the file is for, such as the bean name
   */
  public static void registerForDeletion(RenderingContext context, File file, String tag)
  {
    File old;
    // The lock makes the swap of old and new file for a tag atomic across requests; the deletion
    // happens outside the lock.
    synchronized (s_files)
    {
      // Hashtable rejects nulls, so tag and file must not be null.
      old = (File)s_files.put(tag, file);
    }
    // Registering the same file again under its tag does not delete it.
    if (old != null && !old.equals(file))
      old.delete();
    // Every registration is also kept for deletion when the JVM ends, even for files deleted
    // earlier here.
    file.deleteOnExit();
  }

  /** The images of the thin beans, under the web program's context. */
  public static final String IMAGE_PATH = "/bi/images/";

  /** The graph images, under the web program's context. */
  public static final String GRAPH_IMAGE_PATH = "/bi/graphs";

  private static final Hashtable s_files = new Hashtable();
}
