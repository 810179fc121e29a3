/*
 * Declares paged lookup, insertion, and deletion of message records, keyed by conversation or by
 * timestamp.
 */
package app.message.local

import com.weltatix.jike.library.database.model.MessageRecordEntity

interface MessageRecordDao {

    /**
     * Unlike the other members, this one does not suspend.
     */
    fun findRecords(offset: Int, limit: Int, draft: String): List<MessageRecordEntity>

    suspend fun deleteBefore(timestamp: Long)

    suspend fun deleteByConversation(draft: String)

    suspend fun insertRecord(record: MessageRecordEntity)
}
