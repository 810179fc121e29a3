/*
 * Base card for UGC messages. On attach it builds the author presenter, attaches the action layout
 * to its host, binds the divider and the card, and sets content and action margins from the open
 * customization flags. On bind it passes the item to the author presenter and sets the action
 * layout's data from getAbility. Subclasses must supply actionLayoutHost and getAbility. bind
 * needs onViewAttached to have run first, because authorPresenter is lateinit.
 */
package com.weltatix.jike.business.feed.ui.card.post.viewholder

import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.feed.binder.FeedCardBinder
import com.weltatix.jike.business.feed.ui.card.CardViewHolder
import com.weltatix.jike.business.feed.ui.card.post.presenter.UgcAuthorPresenter
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.data.client.ability.AbilityData
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.ktx.common.visibleIf
import com.weltatix.jike.view.widget.action.ActionLayoutPresenter
import com.weltatix.jike.view.widget.action.ActionLayoutStub
import org.jetbrains.anko.a
import org.jetbrains.anko.d

abstract class UgcViewHolder<in T : UgcMessage> constructor(view: View, host: RecyclerHost<*>) : CardViewHolder<T>(view, host) {

    @BindView(R.id.divider_action)
    @JvmField
    var dividerAction: View? = null

    @BindView(R.id.lay_content)
    lateinit var layContent: View
    @BindView(R.id.lay_ugc_header)
    lateinit var layUgcHeader: View
    val ugcHeader: View
        get() = layUgcHeader

    @BindView(R.id.lay_action)
    lateinit var layAction: ActionLayoutStub
    val actionLayout: ActionLayoutStub
        get() = layAction

    private lateinit var authorPresenter: UgcAuthorPresenter<T>

    // region 客制化部分
    protected open val isCompactLayout = false
    protected open val isDividerVisible = false
    protected open val isAvatarHidden = false
    protected open fun showAuthor() = true
    abstract val actionLayoutHost: ActionLayoutStub.ActionHost
    open fun getMessageText(message: T) = ""
    abstract fun getAbility(item: T): AbilityData
    // endregion

    override fun onViewAttached() {
        super.onViewAttached()
        // The lambda defers to getMessageText, which returns an empty string unless a subclass
        // overrides it.
        authorPresenter = UgcAuthorPresenter(this, showAuthor(), isAvatarHidden, isDividerVisible, { this.getMessageText(it) })
        layAction.host = actionLayoutHost
        ActionLayoutPresenter.attach(layAction)
        FeedCardBinder.bindDivider(this, isDividerVisible)
        FeedCardBinder.bind(this)
        // The cast expects layContent's parent to give margin layout params; anything else throws
        // ClassCastException.
        val params = layContent.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = if (isCompactLayout) itemView.context.d(R.dimen.jike_list_margin_15)
        else itemView.context.d(R.dimen.list_item_personal_update_content_margin_left)
        val actionParams = layAction.layoutParams as ViewGroup.MarginLayoutParams
        actionParams.leftMargin = if (isCompactLayout) context().a(5f)
        else itemView.context.d(R.dimen.list_item_personal_update_action_margin_left)
        // dividerAction is nullable, so a missing view is skipped; otherwise its visibility
        // follows isDividerVisible.
        dividerAction?.let { visibleIf(it, { isDividerVisible }) }
    }

    override fun bind(message: T, item: T, position: Int) {
        super.bind(message, item, position)
        authorPresenter.bind(item)
        layAction.data = getAbility(item)
    }
}
