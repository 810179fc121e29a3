/*
 * Shows one live-broadcast notice taken from an OriginalPost: its title, its preset time, a status
 * badge, a cover image and one action button. bind first paints everything from
 * post.liveNoticeInfo and then installs the button's click handler for the same post. The handler
 * picks one of three actions: cancel the notice (the viewer's own post, after a confirm dialog),
 * unsubscribe, or subscribe. Each action goes through LiveNoticeApi. The subscribe and unsubscribe
 * callbacks change post.liveNoticeInfo.isSubscribing in place, relabel the button and post an
 * UpdateCacheEvent carrying the same post object.
 */
package com.weltatix.jike.view.widget

import ak.LiveNoticeLayoutBinding
import an.DialogBuilder
import an.DialogHelper
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import bt.ColorResources
import bt.DensityUtils
import ci.SubscriptionManager
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import ct.ColorTools
import dn.CornerRadiusTransformation
import ei.LiveNoticeEvent
import hm.DateFormatter
import hm.LayoutBinder
import jk.EventDispatcher
import kn.ViewBackgroundBuilder
import pn.LiveNoticeApi
import qk.UpdateCacheEvent
import xk.ImageLoader

/**
 * 直播预告的 view
 */
class LiveNoticeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this FrameLayout as soon as the object is built. Kotlin runs
     * initializers in declaration order, so this must stay above init, which already uses the
     * binding.
     */
    private val binding = LayoutBinder.inflate(LiveNoticeLayoutBinding::class.java, context, this, true)

    /**
     * These are defaults. renderNotice replaces the status label's background and text colour for
     * the three statuses it knows.
     */
    init {
        ViewBackgroundBuilder
                .frameColorRes(R.color.color_ffffff)
                .radius(4f)
                .applyTo(binding.root)
        ViewBackgroundBuilder
                .color(ColorTools.withAlpha(ColorResources.getColor(context, 2131100355), 0.15f))
                .radius(2f)
                .applyTo(binding.tvLiveStatus)
    }

    /**
     * Ownership is checked first, so the author always gets the cancel path even when
     * isSubscribing is true. Because of the == true test, a null isSubscribing is treated as not
     * subscribed and leads to subscribe.
     */
    private fun setupListener(binding: LiveNoticeLayoutBinding, post: OriginalPost) {
        binding.tvSubscribe.setOnClickListener {
            if (SubscriptionManager.instance().isOwnPost(post)) {
                val dialog = DialogBuilder.create(context)
                        .title("撤销直播预告？")
                        .message("预告撤销后，动态也会被删除")
                        .positiveText("撤销")
                        .negativeText("暂不")
                        .onPositive {
                            // Runs only from the dialog's positive button. Its callback posts a
                            // LiveNoticeEvent with the post and does not change this view itself.
                            LiveNoticeApi.cancelLiveNotice(post.liveNoticeInfo.id)
                                    .m { EventDispatcher.post(LiveNoticeEvent(post)) }
                                    .a()
                        }
                        .build()
                DialogHelper.show(dialog)
            } else if (post.liveNoticeInfo.isSubscribing == true) {
                // The UI change is passed as a callback in the request chain, not applied before
                // the request is made.
                LiveNoticeApi.unsubscribeLiveNotice(post.liveNoticeInfo.id)
                        .m { unsubscribe(post, binding) }
                        .a()
            } else {
                LiveNoticeApi.subscribeLiveNotice(post.liveNoticeInfo.id)
                        .m { subscribe(post, binding) }
                        .a()
            }
        }
    }

    /**
     * The button labels here must match the ones renderNotice picks, so that a later bind of the
     * same mutated post shows the same text.
     */
    private fun unsubscribe(post: OriginalPost, binding: LiveNoticeLayoutBinding) {
        post.liveNoticeInfo.isSubscribing = false
        binding.tvSubscribe.text = "订阅"
        EventDispatcher.post(UpdateCacheEvent(post))
    }

    private fun subscribe(post: OriginalPost, binding: LiveNoticeLayoutBinding) {
        post.liveNoticeInfo.isSubscribing = true
        binding.tvSubscribe.text = "已订阅"
        EventDispatcher.post(UpdateCacheEvent(post))
    }

    /**
     * A status other than the three handled leaves the badge text, colours and button visibility
     * as an earlier bind or init left them. For example, "EXPIRED" gives a grey "已过期" badge and a
     * hidden button.
     */
    private fun renderNotice(binding: LiveNoticeLayoutBinding, post: OriginalPost) {
        setLiveTitle(post.liveNoticeInfo.title)
        // For example, a preset time of March 5 at 20:30 local time formats as "03月05号 20:30".
        setNoticeTime(DateFormatter.format(post.liveNoticeInfo.presetTime.millis, "MM月dd号 HH:mm"))
        when (post.liveNoticeInfo.status) {
            "SUBSCRIBABLE" -> {
                //绘制「直播预告」区域
                ViewBackgroundBuilder
                        .color(ColorResources.getColor(context, R.color.colorPrimary))
                        .radius(2f)
                        .applyTo(binding.tvLiveStatus)
                binding.tvLiveStatus.text = "直播预告"

                //绘制订阅按钮
                binding.tvSubscribe.visibility = View.VISIBLE
                binding.tvLiveStatus.setTextColor(ColorResources.getColor(context, 2131100355))
            }
            "EXPIRED", "CANCELED" -> {
                ViewBackgroundBuilder
                        .color(ColorResources.getColor(context, R.color.color_f5f6f7))
                        .radius(2f)
                        .applyTo(binding.tvLiveStatus)
                binding.tvLiveStatus.text = "已过期"
                binding.tvSubscribe.visibility = View.GONE
                binding.tvLiveStatus.setTextColor(ColorResources.getColor(context, R.color.color_969fb1))
            }
            "FULFILLED" -> {
                ViewBackgroundBuilder
                        .color(ColorResources.getColor(context, R.color.color_f5f6f7))
                        .radius(2f)
                        .applyTo(binding.tvLiveStatus)
                binding.tvLiveStatus.text = "已开播"
                binding.tvSubscribe.visibility = View.GONE
                binding.tvLiveStatus.setTextColor(ColorResources.getColor(context, R.color.color_969fb1))
            }
        }

        //支持撤销预告
        ViewBackgroundBuilder.colorRes(R.color.color_f5f6f7).capsule().applyTo(binding.tvSubscribe)
        // The label is chosen whatever the button's visibility is. Its order mirrors
        // setupListener, so the text always names the action a click will take.
        when {
            SubscriptionManager.instance().isOwnPost(post) -> binding.tvSubscribe.text = "撤销"
            post.liveNoticeInfo.isSubscribing == true -> binding.tvSubscribe.text = "已订阅"
            else -> binding.tvSubscribe.text = "订阅"
        }

        //封面
        setLiveCover(post.liveNoticeInfo.picture.preferThumbnailUrl())
    }

    /**
     * The listener captures originalPost, so each bind replaces the handler and points it at the
     * newest post.
     */
    fun bind(originalPost: OriginalPost) {
        val binding = this.binding
        renderNotice(binding, originalPost)
        setupListener(binding, originalPost)
    }

    /**
     * A null URL falls back to the default cover drawable. The 2dp corner radius is converted to
     * pixels for this screen's density.
     */
    fun setLiveCover(coverUrl: String?) {
        ImageLoader.with(context)
                .e(coverUrl ?: R.drawable.ic_default_cover)
                .q0(CornerRadiusTransformation(context, DensityUtils.dpToPxF(context, 2f)))
                .e0(2131099809)
                .K0(binding.ivCover)
    }

    fun setLiveTitle(title: String?) {
        binding.tvLiveTitle.text = title
    }

    fun setNoticeTime(timeStr: String) {
        binding.tvNoticeTime.text = timeStr
    }

    fun setNoticeTimeVisible(show: Boolean) {
        // GONE also removes the row's space from the layout, not just its drawing.
        binding.tvNoticeTime.visibility = if (show) View.VISIBLE else View.GONE
    }
}
