/*
 * Holds a list of MediaContext items that can be read or cleared, and listens for list changes.
 */
package media.store

import app.media5.ListChangeListener
import com.weltatix.jike.bu.media.domain.MediaContext

interface MediaContextStore : ListChangeListener<MediaContext> {
    fun getContexts(): List<MediaContext>

    fun clear()
}
