/*
 * Binds one existing bot in the custom topic editor list: the template icon, the bot's tracking
 * picture and both names. Clicking a bound card opens a menu, and the choice goes to
 * CustomTopicEditActivity. The accessors at the end expose the card, its fading views and its item
 * to callers that work with the card as a whole.
 */
package com.weltatix.jike.business.customtopic.ui

import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import animation.SpacingDecoration as PaddingDecoration
import animation.addDecoration
import app.collections.FeedHost
import app.dialog.DialogUtil
import app.ui.holder2.ItemExposureHolder
import butterknife.ButterKnife
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.business.customtopic.model.BotSourceItem
import com.weltatix.jike.glide.request.GlideApp
import org.jetbrains.anko.dip
import progress.ActivityFinder

class BotSourceViewHolder(itemView: View, host: FeedHost<*>) : ItemExposureHolder<BotSourceItem>(itemView, host) {

    @BindView(R.id.iv_bot)
    internal lateinit var ivBot: ImageView
    @BindView(R.id.tv_bot_name)
    internal lateinit var tvBotName: TextView
    @BindView(R.id.tv_template_name)
    internal lateinit var tvTemplateName: TextView
    @BindView(R.id.iv_tracking_pic)
    lateinit var ivTrackingPic: ImageView

    override fun onCreated() {
        super.onCreated()
        // The add-bot footer shares this holder and has its own click; it holds no bot views.
        if (itemView.findViewById<View>(R.id.iv_bot) == null) return
        ButterKnife.bind(this, itemView)
        // Clicks that arrive before an item is bound are dropped. This is what keeps the item!! in
        // the dialog callback from failing.
        RxView.clicks(itemView)
                .filter { item != null }
                .doOnNext {
                    // which == 1 means the second entry of R.array.bot_source_menu. It is passed
                    // to onBotItemClick as its isDelete flag.
                    DialogUtil.showResourceItems(itemView.context, R.array.bot_source_menu, "") { _: DialogInterface, which: Int ->
                        val activity = ActivityFinder.getActivity(itemView.context)
                        // The activity is looked up from the view's context when the dialog choice
                        // is made. In any other activity the choice is ignored.
                        if (activity is CustomTopicEditActivity) {
                            activity.onBotItemClick(item!!, which == 1)
                        }
                    }
                }
                .subscribe()
    }

    override fun bindItem(oldItem: BotSourceItem?, item: BotSourceItem, position: Int) {
        GlideApp.with(itemView.context)
                .load(item.botTemplate.pic.preferMiddleUrl())
                .into(ivBot)
        // The tracking picture shows a placeholder while it loads and a default drawable when its
        // url fails to load or is null. It is center-cropped to fill the view.
        GlideApp.with(itemView.context)
                .load(item.bot.pictureUrl)
                .placeholder(R.drawable.circle_placeholder)
                .transform(CenterCrop())
                .error(R.drawable.custom_topic_tracking_default)
                .into(ivTrackingPic)
        tvBotName.text = item.bot.name
        tvTemplateName.text = item.botTemplate.name
        // The decoration's size is 100 dp converted to pixels for the current density, for example
        // 300 px at density 3.
        addDecoration(ivTrackingPic, PaddingDecoration(itemView.context.dip(100)))
    }

    /**
     * The tracking picture is not part of this list, unlike the icon and both names.
     */
    fun fadeViews(): List<View> {
        return listOf(ivBot, tvBotName, tvTemplateName)
    }

    /** The card that flies in from the bot's place in the config screen. */
    fun contentView(): View = itemView

    fun hasItem(): Boolean = item != null

    /**
     * Throws a NullPointerException when nothing is bound, so check hasItem before calling it.
     */
    fun boundItem(): BotSourceItem = item!!
}
