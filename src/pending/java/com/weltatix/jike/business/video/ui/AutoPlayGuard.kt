/*
 * Yields false only when VideoStats allows autoplay for the message and VideoManager reports
 * muted; any other combination yields true.
 */
package com.weltatix.jike.business.video.ui

import com.weltatix.jike.library.data.server.meta.type.message.Message
import com.weltatix.jike.video.VideoManager
import com.weltatix.jike.video.data.VideoStats

/**
 * card holder 背景图的点击守卫
 */
class AutoPlayGuard(private val message: Message) : () -> Boolean {

    override fun invoke(): Boolean {
        return !(VideoStats.get().canAutoPlay(message)
                && VideoManager.isMuted())
    }
}
