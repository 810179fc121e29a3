package app.letter3

import app.socket.SocketManager
import com.weltatix.jike.library.data.server.meta.LetterUnreadStats
import envhost.ApiEnvs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

/**
 * Letter events pushed over the realtime socket.
 */
class WebsocketDataSource {

    /** New unread stats, sent by the server when a letter arrives or a thread is read. */
    fun observeUnreadStats(): Flow<LetterUnreadStats> =
        SocketManager.observe(url, "/letter", "unreadStats", LetterUnreadStats::class).asFlow()

    /** The system property "jike.api.baseUrl" when set (a run's own server, as NetworkModule.baseUrl), else the websocket host. */
    private val url: String
        get() = System.getProperty("jike.api.baseUrl")?.takeIf { it.isNotEmpty() } ?: ApiEnvs.websocketEnv.baseUrl()
}
