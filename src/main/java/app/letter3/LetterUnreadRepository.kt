package app.letter3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.account2.AccountService
import com.weltatix.jike.library.data.server.meta.LetterUnreadStats
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

/**
 * Unread letters: loaded while the user is logged in and the owner is started, then kept up to
 * date from the socket; null when logged out.
 */
class LetterUnreadRepository(
    private val api: RemoteDataSource,
    private val socket: WebsocketDataSource,
) {
    private val stats = MutableStateFlow<LetterUnreadStats?>(null)
    val flow: StateFlow<LetterUnreadStats?> = stats.asStateFlow()

    suspend fun watch(accountService: AccountService, lifecycleOwner: LifecycleOwner) {
        accountService.loginFlag.collectLatest { loggedIn ->
            if (!loggedIn) {
                stats.value = null
                return@collectLatest
            }
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                runCatching { api.getUnreadStats() }.onSuccess { stats.value = it }
                socket.observeUnreadStats().catch { }.collect { stats.value = it }
            }
        }
    }
}
