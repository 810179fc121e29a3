/*
 * Feed post with a user, action description, text, link, attached broadcast and creation time,
 * which also works as a collapsible item. The collapsible interface reads the text through
 * collapsibleContent() and keeps view state in two transient fields that callers set and read
 * back.
 */
package com.weltatix.jike.library.data.server.meta.type

import android.text.SpannableStringBuilder

import androidx.annotation.Keep

import com.weltatix.jike.library.data.server.meta.user.User

import app.feed2.Collapsible
import app.feed2.StableIdUtils

import app.paging.ParcelableHelper

import app.util.Timestamp

@Keep
class TownPost(val user: User,
               val actionDescription: String,
               val content: String,
               val link: String,
               val broadcast: TownBroadcast,
               val createdAt: Timestamp
) : TypeNeo(), Collapsible {

    /**
     * Marked transient so Java-style serializers skip it, and it starts false.
     */
    @Transient
    private var showFloatingButton: Boolean = false

    @Transient
    private var state = 0

    override fun describeContents() = ParcelableHelper.describeContents(this)

    /**
     * A new builder is made on each call, so editing the result never changes content.
     */
    override fun collapsibleContent(): SpannableStringBuilder {
        return SpannableStringBuilder(content)
    }

    override fun isShowFloatingButton() = showFloatingButton

    override fun setShowFloatingButton(show: Boolean) {
        this.showFloatingButton = show
    }

    override fun state() = state

    override fun setState(state: Int) {
        this.state = state
    }

    override fun stableId(): String = StableIdUtils.extractStableId(this)
}
