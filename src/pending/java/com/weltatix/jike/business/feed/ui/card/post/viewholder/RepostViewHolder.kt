/*
 * Renders a repost card. The base UgcViewHolder binds the shared parts first, and then
 * RepostContentPresenter binds the reposted content. The action text depends on whether the repost
 * carries its own content.
 */
package com.weltatix.jike.business.feed.ui.card.post.viewholder

import android.view.View
import com.weltatix.jike.business.feed.ui.card.CardActions
import com.weltatix.jike.business.feed.ui.card.model.MessageCard
import com.weltatix.jike.business.feed.ui.card.post.presenter.RepostContentPresenter
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost
import com.weltatix.jike.library.data.server.meta.type.message.Repost
import com.weltatix.jike.view.widget.action.ActionLayoutStub

open class RepostViewHolder(view: View, host: ViewHolderHost<*>) : UgcViewHolder<Repost>(view, host) {

    private lateinit var contentPresenter: RepostContentPresenter

    override fun initPresenter() {
        super.initPresenter()
        // Unlike the other post holders, this presenter gets no header-hidden flag.
        contentPresenter = RepostContentPresenter(this, viewEventDelegate)
    }

    override fun getActionText(message: Repost): String {
        // A repost with its own text shows no action phrase, and a bare repost shows a fixed
        // sharing phrase.
        return if (message.hasContent()) "" else " 分享了"
    }

    override fun bindItem(item: Repost, type: Int) {
        super.bindItem(item, type)
        contentPresenter.bind(item)
    }

    override fun getActionLayout(): ActionLayoutStub.ActionLayout {
        return CardActions.create(this)
    }

    override fun toCardModel(item: Repost): MessageCard {
        return MessageCard(item)
    }

}
