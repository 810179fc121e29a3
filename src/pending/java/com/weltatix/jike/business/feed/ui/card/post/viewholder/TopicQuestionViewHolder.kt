/*
 * Topic-feed version of the question card: it hides the author and turns actions on. It shows the
 * featured badge for featured questions unless a subclass sets isFeaturedVisible to false.
 */
package com.weltatix.jike.business.feed.ui.card.post.viewholder

import android.view.View
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.data.server.meta.type.message.Question

open class TopicQuestionViewHolder constructor(view: View, host: RecyclerHost<*>) : QuestionViewHolder(view, host) {
    @BindView(R.id.tv_featured)
    lateinit var tvFeatured: View

    override fun isAuthorHidden() = true

    override fun bind(question: Question, item: Question, position: Int) {
        super.bind(question, item, position)
        // When false, the badge keeps whatever visibility the layout gives it.
        if (isFeaturedVisible) {
            tvFeatured.visibility = if (item.isFeatured) View.VISIBLE else View.GONE
        }
    }

    open val isFeaturedVisible = true

    override fun isActionsEnabled() = true
}
