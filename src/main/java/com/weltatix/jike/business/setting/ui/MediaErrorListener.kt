/*
 * Logs MediaPlayer error codes and reports each error as handled.
 */
package com.weltatix.jike.business.setting.ui

import android.media.MediaPlayer
import com.weltatix.jike.core.log.Logger

object MediaErrorListener : MediaPlayer.OnErrorListener {
    override fun onError(mediaPlayer: MediaPlayer, what: Int, extra: Int): Boolean {
        Logger.error("media player error %s %s", what, extra)
        // Returning true stops MediaPlayer from then calling its completion listener.
        return true
    }
}
