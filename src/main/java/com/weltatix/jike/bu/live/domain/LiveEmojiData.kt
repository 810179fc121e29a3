/*
 * Pairs an emoji with its user; as a plain class it compares by identity, not by field values.
 */
package com.weltatix.jike.bu.live.domain

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.live.LiveEmoji
import com.weltatix.jike.library.data.server.meta.user.User

@Keep
class LiveEmojiData(
    val emoji: LiveEmoji,
    val user: User,
)
