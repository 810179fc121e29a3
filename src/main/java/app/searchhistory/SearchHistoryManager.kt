/*
 * Wraps a SearchHistoryDao so that each read and write runs through RxUtils.createAsync and comes
 * back as an Observable. Queries and deletes take their type and scene from a UrlBuilder. The
 * companion keeps one shared instance.
 */
package app.searchhistory

import app.limit.Limits
import app.util.RxUtils
import io.reactivex.Observable
import highlight.SearchHistory
import highlight.UrlBuilder
import kotlin.math.min

class SearchHistoryManager private constructor(private val dao: SearchHistoryDao) {

    fun deleteOneType(searchOption: UrlBuilder): Observable<Any> {
        return RxUtils.createAsync {
            dao.deleteByType(searchOption.type.str, searchOption.isMyScene)
        }
    }

    fun getHistoryList(searchOption: UrlBuilder): Observable<List<SearchHistory>> {
        return RxUtils.createAsync {
            val historyType = searchOption.historyType()
            val list = dao.getByType(historyType, searchOption.isMyScene)
            // Keeps at most the default limit: with a limit of 10, 25 rows give the first 10 and 4
            // rows give all 4.
            list.subList(0, min(Limits.getDefaultLimit(), list.size))
        }
    }


    fun delete(item: SearchHistory): Observable<Any> {
        return RxUtils.createAsync {
            dao.onItemRemoved(item)
        }
    }

    fun insert(item: SearchHistory): Observable<Any> {
        return RxUtils.createAsync {
            dao.insert(item)
        }
    }

    companion object {
        private var instance: SearchHistoryManager? = null

        /**
         * The first dao passed in is kept; later calls return the same instance and ignore their
         * argument.
         */
        fun getOrCreate(searchHistoryDao: SearchHistoryDao): SearchHistoryManager {
            var ins = instance
            if (ins == null) {
                ins = SearchHistoryManager(searchHistoryDao)
                instance = ins
            }
            return ins
        }
    }
}
