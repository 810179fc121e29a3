/*
 * Holds the reply screen's state for one letter thread: the draft text, whether sending is
 * allowed, the other participant, the reply permission and a paged list of replies. The pager is
 * rebuilt each time the reply key changes, and rows passing through it can fill in the other
 * participant once. On creation it loads the permission and any cached draft; when cleared, it
 * saves the draft back through the repository. A successful send clears the draft and points the
 * key at the new letter, so the list reloads around it.
 */
package app.letter.reply

import android.content.Intent
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.map
import app.account2.AccountService
import app.chat.items.LetterRow
import app.coroutine.launchTask
import app.init.ServiceRegistry
import app.letter2.LetterServices
import app.letter3.LetterRepository
import app.paging.memory.MemoryCache
import com.weltatix.jike.library.data.server.meta.Letter
import com.weltatix.jike.library.data.server.meta.LetterPermission
import com.weltatix.jike.library.data.server.meta.user.User
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
class LetterReplyViewModel(
    private val accountService: AccountService,
    private val repository: LetterRepository,
    private val threadId: String,
    val letterId: String?
) : ViewModel() {

    /**
     * Builds the view model from the launching intent's extras and from registry services; if the
     * intent has no letterId, the initial reply key is null.
     */
    class LetterReplyViewModelFactory(private val intent: Intent) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val accountService = ServiceRegistry.requireService<AccountService>()
            val repository = LetterServices.manager
            val threadId = intent.getStringExtra("threadId") ?: ""
            val letterId = intent.getStringExtra("letterId")
            return LetterReplyViewModel(
                accountService, repository, threadId, letterId
            ) as T
        }
    }

    /**
     * The pager fills this cache, so refreshReplyKey can search rows that are already loaded for
     * the newest letter.
     */
    private val cache = MemoryCache<LetterRow>()

    private val _user = MutableStateFlow<User?>(null)
    val user = _user.asStateFlow()

    private val _permission = MutableStateFlow<LetterPermission?>(null)
    val permission = _permission.asStateFlow()

    private val _content = MutableStateFlow(TextFieldValue())
    val content = _content.asStateFlow()

    private val _sending = MutableStateFlow(false)

    // Sending needs non-blank text within the letter limit and no reply in flight.
    val sendEnabled = combine(_content, _sending) { content, sending ->
        content.text.trim().isNotEmpty() && content.text.length <= letterLimit && !sending
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * When letterId is present, this starts at page index 0 of that letter; each new value cancels
     * the current pager and starts a new one through flatMapLatest.
     */
    private val _replyKey = MutableStateFlow(letterId?.let { PullUpLoadKey(it, 0, true) })
    val replyKey: PullUpLoadKey?
        get() = _replyKey.value

    val pages = _replyKey
        .flatMapLatest {
            // A null key passes null page index and load key, so the repository decides where
            // loading starts.
            repository.getReplyPager(threadId, it?.pageIndex, it?.loadKey, cache)
        }
        .cachedIn(viewModelScope).map {
            it.map { row ->
                updateUser(row)
                row
            }
        }

    val letterLimit = repository.letterLimit

    val pageSize = repository.pageSize

    init {
        checkReplyPermission()
        loadReplyCache()
    }

    private fun loadReplyCache() {
        viewModelScope.launchTask {
            // A null result leaves the empty field as it is; a restored draft puts the cursor
            // after its last character.
            repository.loadReplyCache(threadId)?.let { cache ->
                _content.value = TextFieldValue(
                    text = cache.content,
                    selection = TextRange(cache.content.length)
                )
            }
        }
    }

    fun updateContent(replyContent: TextFieldValue) {
        _content.value = replyContent
    }

    private fun saveReplyDraft() = repository.saveReply(threadId, _content.value.text)

    // Returns the participant of the letter other than the signed-in account.
    private fun otherUser(letter: Letter): User? {
        val sender = accountService.currentUser
        // If the signed-in account sent the letter, the recipient is returned; any other case,
        // including no signed-in user, returns the sender.
        return if (letter.sender == sender) {
            letter.recipient
        } else letter.sender
    }

    private fun updateUser(row: LetterRow) {
        // Only the first row that carries a letter sets the participant; later rows are ignored
        // once it is set.
        if (_user.value != null) return
        val letter = row.letterOrNull ?: return
        _user.value = otherUser(letter)
    }

    private fun checkReplyPermission() {
        viewModelScope.launchTask {
            _permission.value = repository.getPermissionById(threadId)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Saves whatever text is in the field when the view model is cleared, even if the text is
        // empty.
        saveReplyDraft()
    }

    fun readThread() {
        repository.readThread(threadId)
    }

    fun refreshReplyKey() {
        // findLast picks the last cached row that carries a letter; if no row does, the key stays
        // unchanged.
        val letter = cache.findLast { it.letterOrNull != null }?.letterOrNull ?: return
        _replyKey.value = PullUpLoadKey(letter.id, Int.MAX_VALUE, false)
    }

    suspend fun reply() {
        viewModelScope.launch {
            _sending.value = true
            // Any failure from fetchReply is swallowed, so the draft and the key stay as they
            // were, and _sending is reset in either case.
            runCatching {
                val letter = repository.fetchReply(threadId, _content.value.text)
                _content.value = TextFieldValue()
                _replyKey.value = PullUpLoadKey(letter.id, Int.MAX_VALUE, true)
            }
            _sending.value = false
        }
    }

    fun report(letter: Letter?, category: String) {
        // A null letter reports the whole thread instead of one letter.
        if (letter == null) repository.reportThread(threadId, category)
        else repository.reportLetter(letter, category)
    }

    suspend fun deleteLetter(letter: Letter?) {
        // Falls back to the remembered participant when no letter is given, and returns without a
        // call if neither exists.
        val user = letter?.let { otherUser(letter) } ?: _user.value ?: return
        repository.unblockUser(user)
    }

    fun prepareDelete(letter: Letter?) {
        val user = letter?.let { otherUser(letter) } ?: _user.value ?: return
        repository.blockUser(user)
    }
}
