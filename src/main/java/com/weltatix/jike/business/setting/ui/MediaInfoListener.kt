/*
 * Logs every MediaPlayer info event with its what and extra codes.
 */
package com.weltatix.jike.business.setting.ui

import android.media.MediaPlayer
import com.weltatix.jike.core.log.Logger

object MediaInfoListener : MediaPlayer.OnInfoListener {
    override fun onInfo(player: MediaPlayer, what: Int, extra: Int): Boolean {
        Logger.info("media player info %s %s", what, extra)
        // The returned flag only tells MediaPlayer that the info event was handled.
        return true
    }
}
