/*
 * Fixes ListResponse to LiveEmoji items; @Keep stops minification from removing this class.
 */
package com.weltatix.jike.data.server.response.live

import androidx.annotation.Keep

import com.weltatix.jike.core.domain.ListResponse
import com.weltatix.jike.library.data.server.meta.live.LiveEmoji

@Keep
class LiveEmojiListResponse : ListResponse<LiveEmoji>()
