/*
 * Plays the bundled cat_meow.mp3 asset through a MediaPlayer whose source and listeners are set in
 * onCreate and which is released in onDestroy. The state goes from IDLE to PREPARING on play, to
 * PLAYING when preparation finishes, and back to IDLE on completion.
 */
package com.weltatix.jike.business.setting.ui

import android.content.Context
import android.media.MediaPlayer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class CatPlayer(private val context: Context) : DefaultLifecycleObserver {
    enum class PlayState {
        IDLE, PREPARING, PLAYING
    }

    private val player = MediaPlayer()
    private var state: PlayState = PlayState.IDLE

    private fun onPrepared(mp: MediaPlayer) {
        state = PlayState.PLAYING
        player.start()
    }

    private fun onCompletion(mp: MediaPlayer) {
        player.stop()
        state = PlayState.IDLE
    }

    fun play() {
        // Calls made while preparing or playing are ignored, so the sound is never restarted. Play
        // must come after onCreate, which sets the data source.
        if (state != PlayState.IDLE) return
        player.prepareAsync()
        state = PlayState.PREPARING
    }

    override fun onCreate(owner: LifecycleOwner) {
        val afd = context.assets.openFd("cat_meow.mp3")
        player.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
        afd.close()
        player.setOnPreparedListener(this::onPrepared)
        player.setOnCompletionListener(this::onCompletion)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (state == PlayState.PLAYING) {
            player.stop()
        }
        player.release()
    }
}
