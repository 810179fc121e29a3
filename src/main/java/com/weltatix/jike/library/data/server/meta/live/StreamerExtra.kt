/*
 * Parcelable bundle for a streamer going live: an access token, the addresses to push video to,
 * show statistics and the device ID.
 */
package com.weltatix.jike.library.data.server.meta.live

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class StreamerExtra(
        val token: String,
        // 将视频推到以下地址
        val livePushUrls: List<String>,
        val showData: LiveShowStats,
        // device 的 deviceId 字段
        val deviceId: String,
) : Parcelable
