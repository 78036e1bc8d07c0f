package oracle.dss.thin.beans.dataView;

import java.io.OutputStream;
import java.util.Locale;

import oracle.dss.dataView.DataListener;
import oracle.dss.dataView.DataviewAttributes;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.DataviewTitles;
import oracle.dss.dataView.TokenSubstitution;
import oracle.dss.thin.beans.CheckpointState;
import oracle.dss.thin.beans.ThinBeanUI;
import oracle.dss.util.ErrorHandlerCallback;
import oracle.dss.util.persistence.Persistable;

/**
 * The ThinDataviewCommon interface defines the common methods to be shared
 * between the thin Graph and the thin Crosstab objects.
 *
 */

public interface ThinDataviewCommon extends ThinBeanUI, DataviewCommon, Persistable, ErrorHandlerCallback, DataviewAttributes, CheckpointState
{
    /**
     * An inline message that is an error message.
     */
    public static final int INLINE_ERROR_MSG = 0;
    /**
     * An inline message that is a warning message.
     */
    public static final int INLINE_WARNING_MSG = 1;
    /**
     * An inline message that is an informational message.
     */
    public static final int INLINE_INFO_MSG = 2;


    /**
     * Returns the view type of this dataview.
     *
     * @return the view type
     */
    public int     getViewType();

     /**
      * Returns true if this object is enabled.
      * @return true if this object is enabled. Otherwise, false
      */
    public boolean isEnabled();

     /**
      * Sets whether this object should be enabled.
      * @param b the flag of whether this object should be enabled
      */
    public void setEnabled(boolean b);

    /**
     * Returns the dataview title of this dataview.
     *
     * @return the dataview title of this dataview
     */
     public DataviewTitles getDataviewTitle();

    /**
     * Returns the dataview subtitle of this dataview.
     *
     * @return the dataview subtitle of this dataview
     */
     public DataviewTitles getDataviewSubtitle();

    /**
     * Returns the dataview footnote of this dataview.
     *
     * @return the dataview footnote of this dataview
     */
     public DataviewTitles getDataviewFootnote();

    /**
     * Sets the visibility of the paging controls.
     * @param i the visibility of the paging control
     */
    public void setPagingControlVisible(boolean i);


    /**
     * Returns true if paging controls should be shown.
     * @return <code>true</code> if the built-in paging controls are visible.
     */
    public boolean     isPagingControlVisible();

    /**
     * Sets the position of the paging controls.
     *
     * @param position the position of the built-in paging controls
     */
    public void        setPagingControlPosition(int position);

    /**
     * Returns the position of the paging controls.
     *
     * @return the position of the built-in paging controls
     */
    public int         getPagingControlPosition();

    /**
     * Sets the message type of the inline message to be rendered. You can use 
     * either the ThinDataviewCommon.INLINE_ERROR_MSG, 
     * ThinDataviewCommon.INLINE_WARNING_MSG or the 
     * ThinDataviewCommon.INLINE_INFO_MSG.
     * @param msgType the message type
     */
    public void        setInlineMessageType(int msgType);

    /**
     * Returns the message type of the inline message to be rendered. Possible 
     * return values are ThinDataviewCommon.INLINE_ERROR_MSG, 
     * ThinDataviewCommon.INLINE_WARNING_MSG and the 
     * ThinDataviewCommon.INLINE_INFO_MSG.
     * @return the message type of the inline message
     */
    public int         getInlineMessageType();

    /**
     * Sets the text to be rendered in the inline message box.
     * @param text the text to be displayed in the inline message
     */
    public void        setInlineMessage(String text);

    /**
     * Returns the inline message associated with this object.
     * @return the text to be displayed in the inline message
     */
    public String      getInlineMessage();

    /**
     * Sets the charset encoding to be used in the XML generated when this object is exported.
     *
     * @param charset The charset, like "ISO-8859-1"
     */
    public void setExportCharacterEncoding(String charset);

    /**
     * Returns the charset encoding to be used in the XML generated when this object is exported.
     *
     * @return The charset, like "ISO-8859-1"
     */
    public String getExportCharacterEncoding();

    /**
     * Sets whether the external title defined in the exported view will be displayed in this object.
     *
     * @param i true to display the title; false to hide it
     * @see #isExternalTitleVisible
     */
    public void setExternalTitleVisible(boolean i);

    /**
     * Returns whether the external title defined in the exported view is displayed in this object.
     *
     * @return true if it's displayed; false if it's hidden
     * @see #setExternalTitleVisible
     */
    public boolean isExternalTitleVisible();

    /**
     * Sets whether the external subtitle defined in the exported view will be displayed in this object.
     *
     * @param i true to display the subtitle; false to hide it
     * @see #isExternalSubtitleVisible
     */
    public void setExternalSubtitleVisible(boolean i);

    /**
     * Returns whether the external subtitle defined in the exported view is displayed in this object.
     *
     * @return true if it's displayed; false if it's hidden
     * @see #setExternalSubtitleVisible
     */
    public boolean isExternalSubtitleVisible();

    /**
     * Sets whether the external footnote defined in the exported view will be displayed in this object.
     *
     * @param i true to display the footnote; false to hide it
     * @see #isExternalFootnoteVisible
     */
    public void setExternalFootnoteVisible(boolean i);

    /**
     * Returns whether the external footnote defined in the exported view is displayed in this object.
     *
     * @return true if it's displayed; false if it's hidden
     * @see #setExternalFootnoteVisible
     */
    public boolean isExternalFootnoteVisible();

    /**
     * Sets the token substitution
     * @param ts the token substitution
     * @see #getTokenSubstitution
    */
    public void        setTokenSubstitution(TokenSubstitution ts);

    /**
     * Returns the token substitution associated with this object.
     * @return the token substitution
     */
    public TokenSubstitution getTokenSubstitution();

    /**
     * Set the start row to be used for presentation.
     * @param r start row
     * @see #getStartRow
     */
    public void setStartRow(int r);

    /**
     * Get the start row.
     * @return the value
     */
    public int getStartRow();

    /**
     * Set the start column to be used for presentation.
     * @param c start column
     * @see #getStartColumn
     */
    public void setStartColumn(int c);

    /**
     * Get the initial start column.
     * @return the value
     */
    public int getStartColumn();

    /**
     * Sets the Locale to use, which will be used to determine the
     * language and other values.
     *
     * @param locale The locale to use, like Locale.US
     */
    public void setLocale(Locale locale);

    /**
     * Returns the Locale to use, which will be used to determine the
     * language and other values.
     *
     * @return The locale to use, like Locale.US
     */
    public Locale getLocale();

    /**
     * Persists this view as XML.
     * @param ostr the destination output stream
     * @param bMetadataOnly write out just metadata-information
     */
    void writeXML(OutputStream ostr, boolean bMetadataOnly);

    /**
     * Resets the dataview to the defaults.
     *
     * @param how defines whether we are resetting to the model defaults, the view defaults or the system defaults
     */
    public void resetToDefault(int how);

    /**
     * Cleans up some of the internal data structures so that the object can be reused
     * for another view.
     */
    public void cleanUp();

    /**
     * Adds a listener, to be notified whenever the underlying data model has changed.
     * @param dl the listener to add
     */
    public void addDataListener(DataListener dl);

    /**
     * Removes a listener that is notified whenever the underlying data model has changed.
     * @param dl the listener to remove
     */
    public void removeDataListener(DataListener dl);

    /**
     * Adds an item to this ThinDataview's listener list.
     */
    public void addThinViewListener(ThinViewListener listener);

    /**
     * Removes an item from this ThinDataview's listener list.
     */
    public void removeThinViewListener(ThinViewListener listener);

    /**
     * Fire a save confirmation requested event.
     */
    public void fireSaveConfirmationRequestedEvent(SaveEvent e);

    /**
     * Fire a save event.
     */
    public void fireSavedEvent(SaveEvent e);

    /**
     * Fire a saving event.
     */
    public void fireSavingEvent(SaveEvent e);

    /**
     * Fire an exporting event.
     */
    public void fireExportingEvent(ExportEvent e);

    /**
     * Fire an exported event.
     */
    public void fireExportedEvent(ExportEvent e);
}
