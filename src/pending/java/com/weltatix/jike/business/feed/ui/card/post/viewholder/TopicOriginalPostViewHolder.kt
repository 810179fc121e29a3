/*
 * Extends the post card for topic feeds: it hides the author and turns comments on. When
 * isCommentPresenterEnabled holds, it creates a TopicCommentPresenter on attach, then hands each
 * bound item to it and sets the featured badge.
 */
package com.weltatix.jike.business.feed.ui.card.post.viewholder

import android.view.View
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.feed.ui.card.post.presenter.TopicCommentPresenter
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost

open class TopicOriginalPostViewHolder constructor(view: View, host: RecyclerHost<*>) : PostViewHolder(view, host) {

    @BindView(R.id.tv_featured)
    lateinit var tvFeatured: View
    private var commentPresenter: TopicCommentPresenter? = null

    override fun onViewAttached() {
        super.onViewAttached()
        actionLayoutPresenter.setUp()
        // Subclasses that set the flag to false get no presenter, so the safe call in bind does
        // nothing.
        if (isCommentPresenterEnabled) {
            commentPresenter = TopicCommentPresenter(this)
        }
    }

    override fun bind(post: OriginalPost, item: OriginalPost, position: Int) {
        super.bind(post, item, position)
        // With the flag off, tvFeatured is never touched by this bind.
        if (!isCommentPresenterEnabled) {
            return
        }
        commentPresenter?.bindMessage(item)
        tvFeatured.visibility = if (item.isFeatured) View.VISIBLE else View.GONE
    }

    override fun isAuthorHidden() = true

    override fun isCommentEnabled() = true

    open val isCommentPresenterEnabled = true
}
