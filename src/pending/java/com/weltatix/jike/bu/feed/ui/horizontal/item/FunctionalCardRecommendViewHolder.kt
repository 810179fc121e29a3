/*
 * Binds a FunctionalCard to a picture, a title, a subtitle and up to two action buttons. Each
 * button gets its label, its colors and a click that opens its URL and may remove the card.
 * Tapping the container acts only on single-button cards, by replaying a click on the right
 * action. The close button removes the card from the host and sends dismissal tracking.
 */
package com.weltatix.jike.bu.feed.ui.horizontal.item

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import butterknife.BindView
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.base.list.holder.BaseViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.FunctionalCard
import com.weltatix.jike.glide.request.ImageLoader
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.router.ActionRouter
import com.weltatix.jike.network.api.TrackBuilder
import com.weltatix.jike.track.handleContentView
import com.weltatix.jike.track.handleDismissed
import com.weltatix.jike.track.handleTrackView
import com.weltatix.jike.util.mapToItem
import com.weltatix.jike.widget.feedback.FadeIn
import com.weltatix.jike.widget.feedback.TouchFeedback
import com.weltatix.jike.widget.view.FollowActions
import io.belvinor.android.sdk.ktx.content.color
import io.belvinor.android.sdk.ktx.view.visibleIf
import router.lib.core.action.request.ActionRequest

/**
 * Desc: 功能性卡片
 */
abstract class FunctionalCardRecommendViewHolder(view: View, host: RecyclerHost<*>) : BaseViewHolder<FunctionalCard>(view, host) {

    @BindView(R.id.ivClose)
    lateinit var ivClose: View
    @BindView(R.id.layContainer)
    lateinit var layContainer: View
    @BindView(R.id.ivPic)
    lateinit var ivPic: ImageView
    @BindView(R.id.tvTitle)
    lateinit var tvTitle: TextView
    @BindView(R.id.tvContent)
    lateinit var tvContent: TextView
    @BindView(R.id.tvLeftAction)
    lateinit var tvLeftAction: TextView
    @BindView(R.id.tvRightAction)
    lateinit var tvRightAction: TextView
    @BindView(R.id.viewLocationHelper)
    var viewLocationHelper: View? = null

    override fun bindItem(oldItem: FunctionalCard?, newItem: FunctionalCard, position: Int) {
        // Marks the card as tracked once it has been bound.
        if (!newItem.track) {
            newItem.track = true
        }

        // Close is shown only for dismissable cards, and touch feedback is attached only in that
        // case.
        ivClose.visibleIf { newItem.enableDismiss }?.let {
            TouchFeedback.attach(ivClose, FadeIn())
        }

        ImageLoader.with(ivPic)
                .load(newItem.pictureUrl)
                .into(ivPic)
        tvTitle.text = newItem.title
        tvContent.text = newItem.subtitle

        // Button count picks the layout: none hides both actions and the location helper; one
        // shows only the right action as the primary button; two shows both plus the helper, with
        // the left bound to buttons[0] and the right to buttons[1].
        when (newItem.buttons.size) {
            0 -> {
                tvLeftAction.isGone = true
                tvRightAction.isGone = true
                // viewLocationHelper is nullable, so it is updated through ?. and skipped when
                // absent.
                viewLocationHelper?.isGone = true
            }
            1 -> {
                tvLeftAction.isGone = true
                tvRightAction.isVisible = true
                viewLocationHelper?.isGone = true

                configButtonView(tvRightAction, newItem.buttons.last(), true)
            }
            2 -> {
                tvLeftAction.isVisible = true
                tvRightAction.isVisible = true
                viewLocationHelper?.isVisible = true

                listOf(tvLeftAction, tvRightAction)
                        .forEachIndexed { idx, button ->
                            configButtonView(button, newItem.buttons[idx])
                        }
            }
        }

        // Content-view tracking fires on every bind.
        newItem.handleContentView()
    }

    override fun bindListeners() {
        super.bindListeners()

        // Container taps act only for single-button cards: they replay a click on tvRightAction,
        // which carries that button's handler from configButtonView, then record a track view.
        layContainer.clicks()
                .mapToItem { item }
                .filter { it.hasSingleButton() }
                .subscribe { onRightActionClick(it) }


        ivClose.clicks()
                .mapToItem { item }
                .subscribe { onCloseClick(it) }
    }

    private fun FunctionalCard.hasSingleButton() = this.buttons.size == 1

    private fun onRightActionClick(card: FunctionalCard) {
        tvRightAction.performClick()
        card.handleTrackView()
    }

    private fun onCloseClick(card: FunctionalCard) {
        // Removes this card from the host at its current index, then sends the dismiss event and
        // runs the dismissed-tracking hook for the same card.
        host.remove(itemIndex)
        TrackBuilder.dismiss(card).send()
        card.handleDismissed()
    }

    private fun onButtonClick(button: FunctionalCard.Button) {
        // The URL goes to Navigator and also to ActionRouter; only when the router reports it
        // handled is the card removed, otherwise the bound item stores itself in extraTag.
        Navigator.openUrl(context, button.url)
        if (ActionRouter.handler().handle(ActionRequest(context, Uri.parse(button.url)))) {
            this.host.remove(this.itemIndex)
        } else {
            this.item.extraTag = this.item
        }
    }

    private fun configButtonView(view: TextView, button: FunctionalCard.Button, primaryButton: Boolean = false) {
        view.text = button.content
        // The click subscription is set up on each call, along with the text.
        view.clicks().subscribe { onButtonClick(button) }

        // The primary (lone) button is yellow with white_three text; the others are white with
        // jike_text_blue text.
        val bkgColor = if (primaryButton) R.color.jike_yellow else R.color.white
        val textColor = if (primaryButton) R.color.white_three else R.color.jike_text_blue
        view.setTextColor(context.color(textColor))
        FollowActions.withColor(bkgColor)
                .rounded()
                .applyTo(view)
        TouchFeedback.attach(view, FadeIn())
    }
}
