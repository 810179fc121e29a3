package record

import app.account2.RgUser
import app.api.MiscRequests
import app.util.RxUtils
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.response.message.MessageListResponse
import com.weltatix.jike.library.database.DB
import com.weltatix.jike.library.database.model.MessageRecordEntity
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.d3_2
import kotlinx.coroutines.i1_2
import kotlinx.coroutines.launch

object MessageRecordHelper {
    private val scope = CoroutineScope(d3_2.b() + i1_2.b())

    fun clearIfNeed() {
        scope.launch {
            // Keeps one week of records: 1000 * 60 * 60 * 24 * 7 = 604,800,000 ms, which still
            // fits in an Int; older rows are deleted.
            DB.instance().store.deleteBefore(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 7)
        }
    }

    fun delete(id: String) {
        scope.launch {
            DB.instance().store.deleteByConversation(id)
        }
    }

    fun insert(message: UgcMessage) {
        // Messages sent by the current user are never recorded.
        if (RgUser.instance().isMe(message.user)) {
            return
        }
        scope.launch {
            // Stores the viewer's user id so that loadRecords returns only that user's records.
            DB.instance().store.insertRecord(MessageRecordEntity(message.id(), System.currentTimeMillis(), RgUser.instance().me().userId()))
        }
    }

    fun loadRecords(pageSize: Int, startIndex: Int): Observable<MessageListResponse> {
        return RxUtils.createAsync {
            DB.instance().store.findRecords(pageSize, startIndex, RgUser.instance().me().userId())
        }.flatMap {
            it.toMessageListResponse()
        }

    }

    /**
     * An empty page yields an empty response without calling MiscRequests; otherwise the messages
     * are fetched by their record ids.
     */
    private fun List<MessageRecordEntity>.toMessageListResponse(): Observable<MessageListResponse> {
        if (isEmpty()) {
            return Observable.just(MessageListResponse())
        }
        return MiscRequests.batchGetBrowsingHistory(map { it.id })
    }
}
