package app.letter3

import app.setup.NetworkModule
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

    /** The run's own server when set (NetworkModule.runServer), else the websocket host. */
    private val url: String
        get() = NetworkModule.runServer ?: ApiEnvs.websocketEnv.baseUrl()
}
