/*
 * Renders a question card. The base UgcViewHolder binds the shared parts, and then
 * QuestionContentPresenter binds the question body. Unlike the answer card, the action text
 * ignores the header flag, and the action bar comes from the question-specific CardActions
 * factory.
 */
package com.weltatix.jike.business.feed.ui.card.post.viewholder

import android.view.View
import com.weltatix.jike.business.feed.ui.card.CardActions
import com.weltatix.jike.business.feed.ui.card.model.QuestionCard
import com.weltatix.jike.business.feed.ui.card.post.presenter.QuestionContentPresenter
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost
import com.weltatix.jike.data.server.meta.type.message.Question
import com.weltatix.jike.view.widget.action.ActionLayoutStub

open class QuestionViewHolder(view: View, host: ViewHolderHost<*>) : UgcViewHolder<Question>(view, host) {

    private lateinit var contentPresenter: QuestionContentPresenter

    override fun initPresenter() {
        super.initPresenter()
        contentPresenter = QuestionContentPresenter(this, isHeaderHidden())
    }

    override fun bindItem(item: Question, type: Int) {
        super.bindItem(item, type)

        contentPresenter.bind(item)
    }

    /**
     * This is passed to the presenter once, at init. It is open so that subclasses can hide the
     * header.
     */
    open fun isHeaderHidden() = false

    /**
     * Always the same phrase, even when the header is hidden.
     */
    override fun getActionText(message: Question): String {
        return " 提了问题"
    }

    override fun getActionLayout(): ActionLayoutStub.ActionLayout {
        return CardActions.createForQuestion(this)
    }

    override fun toCardModel(item: Question): QuestionCard {
        return QuestionCard(item)
    }
}
