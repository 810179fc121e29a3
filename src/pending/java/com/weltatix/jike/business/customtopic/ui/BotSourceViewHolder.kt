package com.weltatix.jike.business.customtopic.ui

import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.core.viewholder.BaseViewHolder
import com.weltatix.jike.business.customtopic.domain.BotSourceItem
import com.weltatix.jike.common.ActivityUtils
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.core.util.ActivityUtil
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.widget.helper.PaddingDecoration
import com.weltatix.jike.widget.helper.TrackingHelper
import com.weltatix.jike.widget.transform.CenterCropTransform

class BotSourceViewHolder(itemView: View, host: RecyclerHost<*>) : BaseViewHolder<BotSourceItem>(itemView, host) {

    @BindView(R.id.iv_bot)
    internal lateinit var ivBot: ImageView
    @BindView(R.id.tv_bot_name)
    internal lateinit var tvBotName: TextView
    @BindView(R.id.tv_template_name)
    internal lateinit var tvTemplateName: TextView
    @BindView(R.id.iv_tracking_pic)
    lateinit var ivTrackingPic: ImageView

    override fun setupClicks() {
        super.setupClicks()
        com.b.a.b.b_2.c(itemView)
                .a { this.canClick() }
                .b {
                    // which == 1 means the second entry of R.array.bot_source_menu. It is passed
                    // to editBot as a flag.
                    ActivityUtils.showListDialog(itemView.context, R.array.bot_source_menu, "", DialogInterface.OnClickListener { _, which ->
                        val activity = ActivityUtil.findActivity(itemView.context)
                        // Clicks do nothing unless the hosting activity is
                        // CustomTopicEditActivity.
                        if (activity is CustomTopicEditActivity) {
                            activity.editBot(item, which == 1)
                        }
                    })
                }
                .m()
    }

    override fun bindData(prev: BotSourceItem?, item: BotSourceItem, position: Int) {
        GlideRequests.with(itemView.context)
                .load(item.template().pic.preferMiddleUrl())
                .into(ivBot)
        // Shows the placeholder while loading and the default tracking image if pictureUrl cannot
        // be loaded.
        GlideRequests.with(itemView.context)
                .load(item.bot().pictureUrl)
                .placeholder(R.drawable.circle_placeholder)
                .transform(CenterCropTransform(itemView.context))
                .error(R.drawable.custom_topic_tracking_default)
                .into(ivTrackingPic)
        tvBotName.text = item.bot().name
        tvTemplateName.text = item.template().name
        // Runs on every bind, so each recycled holder is attached to its current picture.
        TrackingHelper.attach(itemView, ivTrackingPic, PaddingDecoration(org.jetbrains.anko.b_2.a(context(), 100)))
    }

    /**
     * The tracking picture is left out; only the bot image and both names are returned.
     */
    fun getBotViews(): List<View> {
        return listOf(ivBot, tvBotName, tvTemplateName)
    }

}
