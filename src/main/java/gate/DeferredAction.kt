/*
 * Wraps an action in a Runnable that marks this object completed once the action returns, and
 * keeps a copy of the given read sessions.
 */
package gate

import com.weltatix.jike.library.data.client.ReadSession

class DeferredAction(action: () -> Any?, readList: List<ReadSession>) {
    private var completed = false
    val task: Runnable
    val reads = mutableListOf<ReadSession>()

    val isCompleted get() = completed

    init {
        task = Runnable {
            runAction(action, this)
        }
        reads.addAll(readList)
    }

    private fun runAction(action: () -> Any?, owner: DeferredAction) {
        // If the action throws, the next line never runs and completed stays false.
        action()
        owner.completed = true
    }
}
