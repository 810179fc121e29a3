/*
 * Holds one app-wide mute flag as LiveData that starts muted; observers watch mutedState and
 * toggleMute flips it.
 */
package app.story.publish

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.logging.LogForest

object MuteState {
    private val muted = MutableLiveData(true)

    val mutedState: LiveData<Boolean>
        get() = muted

    val isMuted: Boolean
        get() = mutedState.value ?: false

    fun toggleMute() {
        val newState = mutedState.value?.not()
        // LiveData.setValue must run on the main thread, so toggleMute is only callable from
        // there.
        muted.setValue(newState)
        LogForest.debug("video story mute state => $newState")
    }
}
