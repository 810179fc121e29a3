/*
 * Holds the pull offset in an Animatable and a refreshing flag backed by Compose state, so reads
 * of either trigger recomposition.
 */
package app.letter.reply

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.mutableStateOf

class PullUpRefreshState {

    private val offsetAnimatable = Animatable(0f)
    private val mutatorMutex = MutatorMutex()
    private val refreshingState = mutableStateOf(false)

    suspend fun animateOffsetTo(offset: Float) {
        mutatorMutex.mutate {
            offsetAnimatable.animateTo(targetValue = offset)
        }
    }

    suspend fun dispatchScrollDelta(delta: Float) {
        // UserInput priority cancels a running default-priority animateOffsetTo, so a new drag
        // takes over; the sum reads the current value inside the lock.
        mutatorMutex.mutate(MutatePriority.UserInput) {
            offsetAnimatable.snapTo(targetValue = offset + delta)
        }
    }

    val offset: Float
        get() = offsetAnimatable.value

    var refreshing: Boolean
        get() = this.refreshingState.value
        set(value) {
            this.refreshingState.value = value
        }
}
