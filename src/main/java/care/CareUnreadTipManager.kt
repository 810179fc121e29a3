package care

import androidx.annotation.Keep
import app.net.NetworkManager
import app.rxlifecycle.RequestHelper
import com.weltatix.jike.library.data.domain.SingleResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Whether the care ("只看") feed holds posts the user has not seen yet; DiscoveryFragment shows a
 * badge on the care tab while it does.
 */
object CareUnreadTipManager {

    /** The server's answer: [exists] is true while unseen posts wait in the care feed. */
    @Keep
    data class UnreadTip(val exists: Boolean = false)

    @Keep
    class UnreadTipResponse : SingleResponse<UnreadTip>()

    /** Asks the server once per collection; a failed request counts as nothing new. */
    fun getUnreadFlow(): Flow<UnreadTip> = flow {
        val tip = RequestHelper.awaitOrNull(
            NetworkManager.createTypedRequest("/homemadeFeed/unreadTip", UnreadTipResponse::class)
                .data()
                .map { it.data ?: UnreadTip() }
                .firstOrError()
        )
        emit(tip ?: UnreadTip())
    }
}
