/*
 * A section header entry in a comment list, inserted with type 0. It carries the title, theme,
 * order and collapse-tip flags, and an optional section hint, and delegates read, dislike and
 * parcel calls to shared helpers.
 */
package com.weltatix.jike.bu.comment.domain

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.meta.type.message.CommentsSectionHint
import app.feed2.DislikeUtils
import app.feed2.ReadInfoUtils
import app.paging.ParcelableHelper
import app.collections.FeedInsertable
import comment.ui.CommentTitleTheme

@Keep
class CommentTitle(
        val title: String,
        val theme: CommentTitleTheme,
        val enableOrder: Boolean,
        val enableCollapseTip: Boolean,
        val commentHint: CommentsSectionHint?
) : Comment(), FeedInsertable {

    init {
        // The id is the class name followed by the title's hash code, so two headers with the same
        // title text get the same id.
        id = CommentTitle::class.java.simpleName + title.hashCode()
    }

    override fun describeContents(): Int {
        return ParcelableHelper.describeContents(this)
    }

    override fun getReadId(): String {
        return ReadInfoUtils.extractReadId(this)
    }

    override fun getReadType(): String {
        return ReadInfoUtils.extractReadType(this)
    }

    override fun hasDislikeReason(): Boolean {
        return DislikeUtils.hasDislikeReasons(this)
    }

    override fun insertType(): Int {
        return 0
    }
}
