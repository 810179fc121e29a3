/*
 * Warning payload with title and content text, an Int duration and colors that may be null.
 */
package com.weltatix.jike.bu.live.domain

import androidx.annotation.Keep

@Keep
data class LiveRoomWarnData(
    val title: String,
    val content: String,
    val duration: Int,
    val backgroundColor: String?,
    val foregroundColor: String?,
)
