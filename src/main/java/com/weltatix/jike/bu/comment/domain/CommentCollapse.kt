/*
 * A comment-list entry that stands for a group of collapsed comments, inserted into the feed with
 * insert type 1, while CommentTitle uses 0. It holds the collapsed comments in insertion order and
 * whether the group has been expanded. Read info, dislike and parcel methods delegate to shared
 * helpers.
 */
package com.weltatix.jike.bu.comment.domain

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import app.feed2.DislikeUtils
import app.feed2.ReadInfoUtils
import app.feed2.Retainable
import app.paging.ParcelableHelper
import app.collections.FeedInsertable

@Keep
class CommentCollapse : Comment(), FeedInsertable, Retainable {

    /**
     * A linked set keeps insertion order and drops a comment equal to one already held.
     */
    val collapsedComments = linkedSetOf<Comment>()
    var hasExpanded = false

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
        return 1
    }

    override fun retain(retainable: Retainable) {
        (retainable as? CommentCollapse)?.apply {
            hasExpanded = this@CommentCollapse.hasExpanded
            collapsedComments.clear()
            collapsedComments.addAll(this@CommentCollapse.collapsedComments)
        }
    }
}
