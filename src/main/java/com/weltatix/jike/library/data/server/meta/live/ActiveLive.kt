package com.weltatix.jike.library.data.server.meta.live

import androidx.annotation.Keep

/**
 * 当前直播间
 */
@Keep
data class ActiveLive(val active: Boolean, val live: LiveRoom?)
