/*
 * Wraps a live room as a feed item that can be marked read. It reports the room's id under the
 * fixed read type LIVE, with empty extra params.
 */
package com.weltatix.jike.data.server.meta.live

import androidx.annotation.Keep
import com.weltatix.jike.data.common.ability.Markable
import app.feed2.ReadInfoUtils
import app.feed2.StableIdUtils
import com.weltatix.jike.core.domain.ContentsDescriber
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.user.User

@Keep
open class LiveFeed : TypeNeo(), Markable {
    var content: String? = null
    /**
     * Must be assigned before getReadId or anything else reads it, since reading an unset lateinit
     * property throws.
     */
    lateinit var live: LiveRoom

    /**
     * Defaults to an empty list, so callers need no null check.
     */
    var audiences: List<User> = listOf()

    override fun getReadId() = live.id
    override fun getReadType() = "LIVE"
    override fun getReadExtraParams() = ReadInfoUtils.emptyExtraParams(this)

    override fun stableId(): String = StableIdUtils.extractStableId(this)

    override fun describeContents() = ContentsDescriber.describe(this)
}
