/*
 * Wraps the joining User so the join event carries it as data.
 */
package com.weltatix.jike.bu.live.domain

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.user.User

@Keep
data class LiveUserJoinData(val user: User)
