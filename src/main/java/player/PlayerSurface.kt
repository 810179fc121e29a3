/*
 * Declares the rendering surface. It cues or prepares a VideoItem at a position, then pauses,
 * reloads or dismisses it and adjusts mute, volume, fullscreen and index. It also reports
 * readiness, activity, bounds, media state and a PlayPosition, which may be null.
 */
package player

import android.graphics.Rect
import app.feed2.VideoItem
import app.video.controls.ReplayControl

interface PlayerSurface : PlayerLifecycle {

    fun isReady(): Boolean

    fun setMuted(mute: Boolean)

    fun reload()

    fun isActive(): Boolean

    fun cue(mediable: VideoItem, position: Float)

    fun getPlayPosition(): PlayPosition?

    fun getMediaState(): ReplayControl

    fun prepare(mediable: VideoItem, position: Float)

    fun dismiss()

    fun getBounds(): Rect

    fun pause()

    fun setFullscreen(fullscreen: Boolean)

    fun setVolume(volume: Float)

    fun setIndex(index: Int)

}
