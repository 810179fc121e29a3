package push

import android.content.Context

/**
 * A vendor module of the push SDK. [PushManager2.init] creates each one by its class name and lets
 * it register its [PushClient2].
 */
interface PushInitializer {
    fun initialize(context: Context)
}
