package app.dynamicentry

import app.api.ConfigApi
import app.unread.UnreadStatsManager
import com.weltatix.jike.bu.dynamicentries.room.DynamicEntryDatabase
import com.weltatix.jike.library.data.server.meta.configs.Configs
import com.weltatix.jike.library.data.server.meta.configs.MeEntry
import io.reactivex.Observable

/**
 * Fetched entries are persisted through DynamicEntryDatabase in buildEntries, and submitEntries
 * feeds them to the unread "me" state.
 */
object EntryLoader {
    @JvmStatic
    fun loadEntries() {
        ConfigApi
                .getPageMeEntries()
                .flatMap { buildEntries(it) }
                .subscribe { submitEntries(it) }
    }

    private fun buildEntries(configs: Configs): Observable<List<MeEntry>> {
        // A missing entries list is saved as an empty list rather than skipped.
        val entries = configs.pageMeEntries?.entries ?: arrayListOf()
        return DynamicEntryDatabase.saveEntries(entries)
    }

    private fun submitEntries(list: List<MeEntry>) {
        UnreadStatsManager.instance.meState.update(list)
    }

    /**
     * Reads from the local database, not the network.
     */
    fun observeEntries(): Observable<List<MeEntry>> {
        return DynamicEntryDatabase.loadAllEntries()
    }
}
