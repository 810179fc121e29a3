/*
 * Three push switches, for posts, stories and relationship state, each independently on or off.
 */
package com.weltatix.jike.library.data.server.meta.filter

import androidx.annotation.Keep

@Keep
data class WatchingValue(
    val postPush: Boolean,
    val storyPush: Boolean,
    val relationshipStatePush: Boolean
)
