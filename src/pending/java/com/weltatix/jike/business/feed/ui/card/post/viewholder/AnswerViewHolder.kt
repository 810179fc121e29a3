/*
 * Renders an answer card in the feed on top of the shared UgcViewHolder behaviour and hands the
 * answer body to AnswerContentPresenter. The presenter is built once in initPresenter and is then
 * given each bound Answer. When it calls back with an answer, the content layout gets a fresh
 * AnswerCard. The header-hidden flag is read once when the presenter is built, and it also decides
 * the header and the action text.
 */
package com.weltatix.jike.business.feed.ui.card.post.viewholder

import android.view.View
import com.weltatix.jike.business.feed.ui.card.CardActions
import com.weltatix.jike.business.feed.ui.card.model.AnswerCard
import com.weltatix.jike.business.feed.ui.card.post.presenter.AnswerContentPresenter
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.data.server.meta.type.message.Answer
import com.weltatix.jike.view.widget.action.ActionLayoutStub

open class AnswerViewHolder(view: View, host: ViewHolderHost<*>) : UgcViewHolder<Answer>(view, host) {

    /**
     * This is lateinit, so initPresenter must run before bindItem or an action click, or reading
     * it throws.
     */
    private lateinit var contentPresenter: AnswerContentPresenter

    override fun initPresenter() {
        super.initPresenter()
        contentPresenter = AnswerContentPresenter(this, viewEventDelegate, isHeaderHidden()) {
            contentLayout().setData(AnswerCard(it))
        }
    }

    override fun bindItem(item: Answer, type: Int) {
        super.bindItem(item, type)

        contentPresenter.bindAnswer(item)
    }

    override fun isHideHeader(): Boolean {
        return isHeaderHidden()
    }

    protected open fun isHeaderHidden() = false

    /**
     * Returns an empty string when the header is hidden, otherwise a fixed action phrase.
     */
    override fun getActionText(message: Answer): String {
        return if (isHeaderHidden()) "" else " 回答了问题"
    }

    override fun getActionLayout(): ActionLayoutStub.ActionLayout {
        return CardActions.create(this) {
            // Action clicks go to the presenter together with an inflater built from the content
            // layout.
            contentPresenter.onActionClick(ViewInflater.from(contentLayout()))
        }
    }

    override fun toCardModel(item: Answer): AnswerCard {
        return AnswerCard(item)
    }
}
