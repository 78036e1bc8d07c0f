package oracle.dss.thin.beans.persistence;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.http.HttpServletResponse;

import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinBean;
import oracle.dss.thin.beans.ThinBeanUI;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.dataView.PersistenceUtils;
import oracle.dss.thin.beans.dataView.SaveEvent;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;

/**
 * Saves a thin view for its bi_save event: the view's XML state (all properties) is written
 * to the response as an XML file named after the view, between the view's saving and saved
 * events.
 */
public class PersistenceUtilsAdapter implements PersistenceUtils
{
  public PersistenceUtilsAdapter()
  {
  }

  public int handleSaveEvent(QueryParameterProvider provider, ThinDataviewCommon view)
    throws ThinException
  {
    SaveEvent event = new SaveEvent(view, provider);
    // Listeners get the saving event before the response headers are set.
    view.fireSavingEvent(event);

    HttpServletResponse response = provider.getHttpServletResponse();
    String encoding = view.getExportCharacterEncoding();
    // Without an export encoding, the content type carries no charset.
    response.setContentType(encoding == null ? "text/xml" : "text/xml;charset=" + encoding);
    // The file name is the bean name plus ".xml", and it is not quoted.
    response.setHeader("Content-Disposition",
                       "inline; filename=" + ((ThinBean)view).getThinBeanName() + ".xml");
    try
    {
      OutputStream out = response.getOutputStream();
      view.writeXML(out, true);
      out.flush();
    }
    catch (IOException e)
    {
      // After this failure the saved event does not fire.
      throw new ThinException("19005", ((ThinBeanUI)view).getResourceString("19005"), e);
    }

    view.fireSavedEvent(event);
    // 2: the XML is the response, so no page is rendered.
    return 2;
  }
}
