/*
 * Supplies a possibly null list of MeEntry items and also receives that list's change
 * notifications.
 */
package entries

import app.media5.ListChangeListener
import com.weltatix.jike.library.data.server.meta.configs.MeEntry

interface MeEntryListProvider : ListChangeListener<MeEntry> {
    fun getEntries(): List<MeEntry>?
}
