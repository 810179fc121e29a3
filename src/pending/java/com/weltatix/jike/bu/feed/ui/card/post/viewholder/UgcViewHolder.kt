/*
 * Abstract base for UGC feed cards. initViews sets margins and divider visibility from the
 * StyleType and creates an author presenter only when the header view exists. bindItem then binds
 * the feed data, author, recommend subtitle, shared parts and action bar, in that order.
 * Subclasses supply the action host and the card item; sourceText and getAuthorTag default to
 * empty strings.
 */
package com.weltatix.jike.bu.feed.ui.card.post.viewholder

import android.view.View
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.bu.feed.ui.base.BaseFeedViewHolder
import com.weltatix.jike.bu.feed.ui.card.post.presenter.UgcAuthorPresenter
import com.weltatix.jike.bu.personalupdate.ui.AuthorHost
import com.weltatix.jike.common.feed.ugc.UgcBindHelper
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.data.client.action.ActionItem2
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.global.StyleType
import com.weltatix.jike.view.widget.action.ActionLayoutPresenter
import com.weltatix.jike.view.widget.action.ActionLayoutStub
import io.belvinor.android.sdk.ktx.content.dimenPx
import io.belvinor.android.sdk.ktx.content.dp2px
import io.belvinor.android.sdk.ktx.content.dp2pxInt
import io.belvinor.android.sdk.ktx.view.updateMargin

abstract class UgcViewHolder<T : UgcMessage>(view: View, host: RecyclerHost<*>, private val styleType: StyleType)
    : BaseFeedViewHolder<T>(view, host) {

    @JvmField
    @BindView(R.id.lay_ugc_header)
    var layUgcHeader: View? = null

    @BindView(R.id.lay_action)
    lateinit var layAction: ActionLayoutStub

    @BindView(R.id.lay_content)
    lateinit var layContent: View

    @JvmField
    @BindView(R.id.divider_line)
    var dividerLine: View? = null

    override fun initViews() {
        super.initViews()

        layUgcHeader?.let {
            // The host is passed only if it implements AuthorHost, otherwise null; the trailing
            // lambda turns a header tap into a click on the whole card.
            authorPresenter = UgcAuthorPresenter(it, host as? AuthorHost, styleType, { getAuthorTag(it) }) {
                itemView.performClick()
            }
        }

        layContent.apply {
            // Card layouts get side_margin on the content; other styles get side_margin_narrow.
            val sideMargin = itemView.context.dimenPx(if (styleType.useCardLayout()) R.dimen.side_margin else R.dimen.side_margin_narrow)
            updateMargin(sideMargin)
        }

        layUgcHeader?.let {
            // The style's header bottom margin is given in dp and converted to whole pixels.
            it.updateMargin(bottom = context().dp2pxInt(styleType.headerBottomMargin()))
        }

        dividerLine?.visibility = if (styleType.showDivider()) View.VISIBLE else View.GONE
    }

    /**
     * Stays null when the layout has no header, so author binding is skipped.
     */
    private var authorPresenter: UgcAuthorPresenter<T>? = null

    override fun bindItem(oldItem: T?, newItem: T, position: Int) {
        // Delegates to bindFeedItem, not to super.bindItem.
        super.bindFeedItem(oldItem, newItem, position)
        authorPresenter?.bind(newItem, sourceText)

        UgcBindHelper.bindRecommendSubtitle(this, styleType, newItem.recommendSubtitle())
        UgcBindHelper.bindCommon(this)

        layAction.apply {
            // The host is assigned first and data last, so the action layout has its host and
            // margins before it receives the card model.
            host = actionHost

            ActionLayoutPresenter.attach(this)

            // Card layouts use a 5dp margin; other styles use side_margin_small.
            updateMargin(if (styleType.useCardLayout()) {
                context().dp2px(5f)
            } else {
                itemView.context.dimenPx(R.dimen.side_margin_small)
            })

            // The card model is built anew by the subclass on every bind.
            data = createCardItem(newItem)
        }
    }

    open val sourceText: String?
        get() = ""

    abstract val actionHost: ActionLayoutStub.ActionLayoutHost

    abstract fun createCardItem(item: T): ActionItem2

    open fun getAuthorTag(message: T) = ""
}
