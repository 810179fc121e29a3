package core

import app.sdk.PushManager2
import app.sdk.PushToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The push registration token of this device, from the first one the push client delivers.
 */
object PushTokenRepository {
    val tokenFlow: Flow<PushToken> = PushManager2.tokenFlow.filterNotNull()
}
