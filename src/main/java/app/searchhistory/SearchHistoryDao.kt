/*
 * Storage contract for search history: reads and deletes by type and scene, plus list-change
 * callbacks.
 */
package app.searchhistory

import app.media5.ListChangeListener
import highlight.SearchHistory

interface SearchHistoryDao : ListChangeListener<SearchHistory> {

    fun getByType(type: String, isMyScene: Boolean): List<SearchHistory>

    fun deleteByType(type: String, isMyScene: Boolean)

    fun clear()
}
