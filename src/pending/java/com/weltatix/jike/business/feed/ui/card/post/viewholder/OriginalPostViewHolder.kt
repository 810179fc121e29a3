/*
 * Renders an original post card. Each bound OriginalPost and each payload update goes first to the
 * base UgcViewHolder and then to OriginalPostContentPresenter. The presenter gets the
 * header-hidden flag once, in initPresenter.
 */
package com.weltatix.jike.business.feed.ui.card.post.viewholder

import android.view.View
import com.weltatix.jike.business.feed.ui.card.CardActions
import com.weltatix.jike.business.feed.ui.card.model.MessageCard
import com.weltatix.jike.business.feed.ui.card.post.presenter.OriginalPostContentPresenter
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.view.widget.action.ActionLayoutStub

open class OriginalPostViewHolder(view: View, host: ViewHolderHost<*>) : UgcViewHolder<OriginalPost>(view, host) {

    private lateinit var contentPresenter: OriginalPostContentPresenter

    override fun initPresenter() {
        super.initPresenter()
        contentPresenter = OriginalPostContentPresenter(this, isHeaderHidden(), viewEventDelegate)
    }

    override fun bindItem(item: OriginalPost, type: Int) {
        super.bindItem(item, type)

        contentPresenter.bind(item)
    }

    override fun bindPayload(position: Int, payload: Any?) {
        super.bindPayload(position, payload)

        // Passes the same position and payload to the presenter after the base class has handled
        // them.
        contentPresenter.bindPayload(position, payload)
    }

    /**
     * This is read only once, when the presenter is built, so an override should return a constant
     * value.
     */
    protected open fun isHeaderHidden(): Boolean = false

    override fun getActionLayout(): ActionLayoutStub.ActionLayout {
        return CardActions.create(this)
    }

    /**
     * Original posts use the generic MessageCard model.
     */
    override fun toCardModel(item: OriginalPost): MessageCard {
        return MessageCard(item)
    }

}
