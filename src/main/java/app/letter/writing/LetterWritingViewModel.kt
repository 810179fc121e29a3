/*
 * Manages writing a letter to one user. It resolves the receiver, restores that user's cached
 * draft into the editor, derives the send state from the text, and sends or saves drafts through
 * the repository. A collector recomputes the send state after every text change. Once a user is
 * set, their cached draft fills the editor and becomes lastSaved. publish and saveDraft do nothing
 * until a user has loaded.
 */
package app.letter.writing

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.letter.model.LetterDraftEntity
import app.letter.model.toLiteUser
import app.letter.widget.Result2
import app.letter2.LetterServices
import app.letter3.LetterRepository
import app.util.Timestamp
import com.weltatix.jike.library.data.server.meta.LetterPermission
import com.weltatix.jike.library.data.server.meta.user.User
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.TextRange

class LetterWritingViewModel(
    private val repository: LetterRepository,
    private val initUser: User?,
    private val targetId: String?
) :
    ViewModel() {
    private val text = MutableStateFlow(TextFieldValue())
    val textFlow = text.asStateFlow()
    private val userState = MutableStateFlow<User?>(null)
    val userFlow = userState.asStateFlow()
    private val loadState = MutableStateFlow<Result2>(Result2.Idle)
    val loadStateFlow = loadState.asStateFlow()
    private val sendState = MutableStateFlow(SendState.DISABLE)
    val sendStateFlow = sendState.asStateFlow()
    /**
     * Cached draft restored for the current user; saveDraft compares new content against it.
     */
    private var lastSaved: LetterDraftEntity? = null

    // Message of the receiver's permission whenever writing to them is not allowed
    val permissionAlerts = userState.filterNotNull()
        .mapLatest { repository.getUserPermission(it) }
        .filter { !it.enabled }
        .mapLatest { it.message }
        .filterNotNull()

    val maxLength = repository.letterLimit

    val draftLimit = repository.pageSize


    init {
        viewModelScope.launch {
            userFlow.filterNotNull().collectLatest { user ->
                lastSaved = repository.loadWritingCache(user.id())?.also {
                    // Places the cursor at the end of the restored content.
                    updateText(TextFieldValue(it.content, TextRange(it.content.length)))
                }
            }
        }
        viewModelScope.launch {
            textFlow.collectLatest {
                sendState.value = sendStateOf(it)
            }
        }
        loadUser()
    }

    /**
     * Whitespace-only text such as "  " gives DISABLE. The length limit is checked on the
     * untrimmed text, so text of maxLength + 1 characters is disabled even with content.
     */
    private fun sendStateOf(value: TextFieldValue) =
        if (value.text.trim().isNotEmpty() && value.text.length <= maxLength) SendState.ENABLE else SendState.DISABLE

    // Saves only when the content changed or the last saved draft failed to send
    private fun saveDraft(status: String) {
        val user = userState.value ?: return
        val content = buildDraft(user, status)
        // Trimmed text is compared with the cached content; with no cached draft, lastSaved is
        // null and any text counts as a change.
        val hasChange = content.content != lastSaved?.content
        val isError = lastSaved?.status == "error"
        if (isError || hasChange) {
            repository.saveDraft(content)
        }
    }

    private fun buildDraft(user: User, status: String): LetterDraftEntity {
        return LetterDraftEntity(user.id(), user.toLiteUser(), text.value.text.trim(), Timestamp.now(), status)
    }


    suspend fun publish() {
        val user = userState.value ?: return
        // LOADING makes updateText ignore edits, so the text sent cannot change mid-send.
        sendState.value = SendState.LOADING
        try {
            repository.publish(buildDraft(user, "normal"))
            sendState.value = SendState.SUCCESS
        } catch (throwable: Throwable) {
            // Recomputes the state from the current text, keeps the letter as an "error" draft,
            // then rethrows to the caller.
            sendState.value = sendStateOf(text.value)
            saveDraft("error")
            throw throwable
        }
    }

    fun onStop() {
        saveDraft("normal")
    }

    fun loadUser() {
        viewModelScope.launch {
            try {
                // The user passed in takes precedence; otherwise it is fetched by id, using an
                // empty id when none was given.
                userState.value = initUser ?: repository.fetchUser(targetId ?: "")
                loadState.value = Result2.Success(false)
            } catch (throwable: Throwable) {
                loadState.value = Result2.Error(throwable)
            }
        }
    }

    fun updateText(content: TextFieldValue) {
        // Edits are dropped while a send is in progress.
        if (sendState.value == SendState.LOADING) {
            return
        }
        text.value = content
    }


    class Factory(private val intent: Intent) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds the view model from the "data" and "id" intent extras.
            return LetterWritingViewModel(
                LetterServices.manager,
                intent.getParcelableExtra("data"),
                intent.getStringExtra("id")
            ) as T
        }
    }

}
