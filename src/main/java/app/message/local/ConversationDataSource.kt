/*
 * Declares the suspending storage contract for conversation drafts and reply records. It covers
 * save, load by uid, list, update, delete and clear operations, plus a Flow of the conversation
 * list.
 */
package app.message.local

import app.letter.model.LetterDraftEntity
import app.letter.model.LetterReplyEntity
import kotlinx.coroutines.flow.Flow

interface ConversationDataSource {

    suspend fun saveMessage(draft: LetterDraftEntity)

    suspend fun loadMessageRecord(uid: String): LetterReplyEntity

    suspend fun loadConversation(uid: String): LetterDraftEntity

    suspend fun getAllConversations(): List<LetterDraftEntity>

    suspend fun updateConversation(draft: LetterDraftEntity)

    suspend fun updateMessageState(reply: LetterReplyEntity)

    suspend fun clearConversations()

    /**
     * This is the only non-suspending member; callers collect the returned Flow to receive lists
     * of drafts.
     */
    fun observeConversations(): Flow<List<LetterDraftEntity>>

    suspend fun deleteConversation(uid: String)

    suspend fun clearAll()
}
