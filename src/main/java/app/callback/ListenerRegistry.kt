/*
 * Declares a single hook for registering a MessageTarget as listener.
 */
package app.callback

import com.weltatix.jike.library.data.client.MessageTarget

interface ListenerRegistry {
    fun registerListener(target: MessageTarget)
}
