/*
 * Live event for a show carrying a LiveEmojiData emoji-and-user payload.
 */
package com.weltatix.jike.bu.live.domain

import androidx.annotation.Keep
import xd.LiveEvent

@Keep
data class LiveEmojiEvent(
    override val showId: String,
    override val data: LiveEmojiData,
) : LiveEvent<LiveEmojiData>
