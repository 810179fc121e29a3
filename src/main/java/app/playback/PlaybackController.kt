/*
 * Playback control contract in which prepare, release and permission checks suspend, while the
 * other calls don't.
 */
package app.playback

import android.content.Context

interface PlaybackController {

    fun isPlaying(): Boolean

    suspend fun prepare()

    fun pause()

    suspend fun release()

    fun setMuted(muted: Boolean)

    fun stop()

    suspend fun checkPermission(context: Context, real: Boolean): Boolean
}
