// Stand-in for the outside web page node framework class oracle.cabo.share.url.URLEncoder: a small working replacement.
package oracle.cabo.share.url;

/**
 * Turns the names of request parameters into the names written in the page. The pages of this
 * replacement keep parameter names unchanged (the browser encodes form fields itself), so the
 * server reads a parameter back under the name it gave.
 */
public class URLEncoder
{
  public URLEncoder()
  {
  }

  public String encodeParameter(String key)
  {
    return key;
  }
}
