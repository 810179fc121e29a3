/*
 * Filters incoming broadcasts down to the audio-becoming-noisy action and passes it to the
 * subclass's onBecomingNoisy hook. Other actions are ignored.
 */
package com.weltatix.jike.bu.media

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

/**
 * 监听播放音频时，拔掉耳机或断开蓝牙耳机等行为的广播
 */
abstract class BecomingNoisyReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == action) {
            onBecomingNoisy()
        }
    }

    protected abstract fun onBecomingNoisy()
}
