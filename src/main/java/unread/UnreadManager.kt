package unread

import app.bootstrap2.AppServices
import app.init.ServiceRegistry
import app.letter.LetterActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Total unread count of the main screen: notifications, system notifications and letters, kept
 * while the bound scope lives.
 */
object UnreadManager {
    private val total = MutableStateFlow(0)
    val unreadCount: StateFlow<Int> = total.asStateFlow()

    fun bind(scope: CoroutineScope) {
        scope.launch {
            combine(
                AppServices.unreadCounter.flow,
                AppServices.systemUnreadCounter.flow,
                ServiceRegistry.requireService(LetterActions::class).observeUnreadStats(),
            ) { notifications, system, letters ->
                notifications.unreadCount + system.unreadCount + (letters?.unreadCount ?: 0)
            }.collect { total.value = it }
        }
    }
}
