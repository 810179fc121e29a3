/*
 * Turns a Lifecycle into a Flow of booleans. Each collector gets its own observer, which sends
 * true on start and false on stop. The observer is removed once collection ends.
 */
package com.weltatix.jike.business.api.common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun Lifecycle.startedFlow(): Flow<Boolean> = asFlow(this)

// Emits true when the lifecycle starts and false when it stops
private fun asFlow(lifecycle: Lifecycle): Flow<Boolean> = callbackFlow {
    val observer = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            trySend(true)
        }

        override fun onStop(owner: LifecycleOwner) {
            trySend(false)
        }

    }

    // addObserver replays events up to the current state, so an already started lifecycle emits
    // true at once.
    lifecycle.addObserver(observer)
    // callbackFlow requires this suspension; it keeps the flow open until the collector cancels.
    awaitClose {
        lifecycle.removeObserver(observer)
    }
}
