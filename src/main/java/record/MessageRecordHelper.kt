/*
 * Keeps a per-user local record of UGC message ids with timestamps and pages them back as server
 * responses. Inserts and deletions launch on an IO-dispatcher scope whose SupervisorJob keeps one
 * failed job from cancelling the others. Loading reads a page of records through Rx, then fetches
 * the full messages with MiscRequests.batchGetBrowsingHistory.
 */
package record

import app.account2.AccountHelper
import app.api.MiscRequests
import app.util.RxUtils
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.response.message.MessageListResponse
import com.weltatix.jike.library.database.DB
import com.weltatix.jike.library.database.model.MessageRecordEntity
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object MessageRecordHelper {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun clearIfNeed() {
        scope.launch {
            // The cutoff is now minus 604,800,000 ms, which is seven days, and the Int product
            // stays below Int.MAX_VALUE.
            DB.instance.getStore().deleteBefore(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 7)
        }
    }

    fun delete(id: String) {
        scope.launch {
            DB.instance.getStore().deleteByConversation(id)
        }
    }

    fun insert(message: UgcMessage) {
        // Messages sent by the current user are never recorded.
        if (AccountHelper.instance.isMe(message.user)) {
            return
        }
        scope.launch {
            DB.instance.getStore().insertRecord(MessageRecordEntity(message.id(), System.currentTimeMillis(), AccountHelper.instance.me.userId()))
        }
    }

    /**
     * pageSize and startIndex pass straight to findRecords, scoped to the current user's id.
     */
    fun loadRecords(pageSize: Int, startIndex: Int): Observable<MessageListResponse> {
        return RxUtils.createAsync {
            DB.instance.getStore().findRecords(pageSize, startIndex, AccountHelper.instance.me.userId())
        }.flatMap {
            it.toMessageListResponse()
        }

    }

    private fun List<MessageRecordEntity>.toMessageListResponse(): Observable<MessageListResponse> {
        // An empty page returns an empty response without making a network request.
        if (isEmpty()) {
            return Observable.just(MessageListResponse())
        }
        return MiscRequests.batchGetBrowsingHistory(map { it.id })
    }
}
