/*
 * Wraps a Callback as an Invokable, so each invoke call runs the callback.
 */
package app.util

import app.core.Callback
import app.core.Invokable

class CallbackForwarder(private val callback: Callback) : Invokable {
    override fun invoke() {
        callback.run()
    }
}
