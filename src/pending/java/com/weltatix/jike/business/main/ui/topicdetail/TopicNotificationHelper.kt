/*
 * Drives a topic's notification toggle icon. A click flips the subscribed state at once, redraws
 * the icon and its background, and sends the new status to the server. On success it records the
 * status on the topic and posts an event; on error it reverts the icon. When subscribing, it may
 * open a push-permission prompt and then recheck the system setting on the next ON_RESUME. The
 * helper observes the host activity's lifecycle for that recheck, and clicks do nothing until
 * setTopic is called.
 */
package com.weltatix.jike.business.main.ui.topicdetail

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.support.v7.app.AppCompatActivity
import android.widget.ImageView
import com.b.a.b.b_2
import com.weltatix.jike.R
import com.weltatix.jike.core.AppCore
import com.weltatix.jike.core.callback.Actions
import com.weltatix.jike.core.callback.BundleCallback
import com.weltatix.jike.core.ui.ActivityHelper
import com.weltatix.jike.core.util.ActivityUtil
import com.weltatix.jike.core.util.ViewFinder
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.event.topic.TopicSubscribedEvent
import com.weltatix.jike.global.event.EventBusHelper
import com.weltatix.jike.model.api.SimilarTopicApi
import com.weltatix.jike.route.ChatRouter
import com.weltatix.jike.widget.effect.ClickEffect
import com.weltatix.jike.widget.effect.ViewEffects
import com.weltatix.jike.widget.view.ColorDrawableHelper

/**
 * 话题通知开关的辅助类：切换推送状态并同步图标
 */
class TopicNotificationHelper(ivNotification: ImageView) : LifecycleObserver {
    private val notificationIcon: ImageView = ivNotification
    /**
     * Replaced through setRequestState; onToggle reports true when a request starts and false when
     * it ends.
     */
    private var requestState: BundleCallback<Boolean> = Actions.empty()
    private var topic: Topic? = null

    var isSubscribed = false
        private set
    /**
     * Set only when the push-permission prompt was shown; onResume clears it so the recheck runs
     * once.
     */
    private var checkOnResume = false


    init {
        init()
    }

    private fun init() {
        ViewEffects.attach(notificationIcon, ClickEffect())
        b_2.c(notificationIcon)
            .b { onToggle() }
            .g()
        (hostActivity as AppCompatActivity).lifecycle.addObserver(this)
    }

    fun setTopic(topic: Topic) {
        this.topic = topic
    }

    fun setSubscribed(subscribed: Boolean) {
        this.isSubscribed = subscribed
        // Index 0 holds the "on" drawable and index 1 the "off" drawable.
        notificationIcon.setImageResource(if (subscribed) notificationIcons[0] else notificationIcons[1])
        if (isSubscribed) {
            ColorDrawableHelper.solid(R.color.jike_blue)
                .cornerRadius(Int.MAX_VALUE)
                .applyTo(notificationIcon)
        } else {
            ColorDrawableHelper.stroke(R.color.white)
                .strokeWidth(1f)
                .cornerRadius(Int.MAX_VALUE)
                .applyTo(notificationIcon)
        }
    }

    fun setRequestState(requestStateAction: BundleCallback<Boolean>) {
        this.requestState = requestStateAction
    }

    private fun showTipDialog(subscribedNow: Boolean) {
        // Each direction keeps its own counter, so each tip can appear up to twice.
        val key = if (subscribedNow) "topic_notification_notify_tip_count" else "topic_notification_not_notify_tip_count"
        val count = AppCore.preferences().getInt(key, 0)
        // The dialog cannot be cancelled, so the counter rises only through the button. Counts 0
        // and 1 show the tip; from 2 on it is skipped.
        if (count < 2) {
            val message = if (subscribedNow) "已为你打开本主题的精选信息推送，重要内容将第一时间通知你"
            else "已为你关闭本主题的精选信息推送，重要内容将不再通知你"

            ActivityHelper.dialog(hostActivity)
                .message(message)
                .positiveButton("知道了", { _, _ ->
                    AppCore.preferences().putInt(key, count + 1)
                    ActivityHelper.refresh(hostActivity)
                })
                .cancelable(false)
                .create()
                .show()
        }
    }

    private val hostActivity: Activity
        get() = ActivityUtil.activity(notificationIcon.context)

    private fun onToggle() {
        // Clicks before setTopic are ignored.
        val topic = topic ?: return
        // Stays disabled until the request's last block runs, which prevents overlapping toggles.
        notificationIcon.isEnabled = false
        requestState.setValue(true)
        val subscribe = !isSubscribed
        // In this request 2 means subscribe and 1 means unsubscribe. The same value is stored on
        // the topic after success.
        val status = if (subscribe) 2 else 1
        // The UI changes before the server answers. The Throwable block restores the previous
        // state.
        setSubscribed(subscribe)
        SimilarTopicApi.updateSubscribed(topic, status)
            .c {
                topic.subscribedStatusRawValue = status
                EventBusHelper.post(TopicSubscribedEvent(topic))
            }
            .a { _: Throwable -> setSubscribed(!subscribe) }
            .a { ->
                notificationIcon.isEnabled = true
                requestState.setValue(false)
            }
            .g()
        var portPermissionChanged = false
        if (subscribe) {
            // The callback reverts the icon. A true result means a prompt appeared, so the tip
            // waits for onResume instead of showing now.
            portPermissionChanged = ChatRouter.showPushPermission(notificationIcon.context, { setSubscribed(!subscribe) })
            if (portPermissionChanged) {
                checkOnResume = true
            }

        }
        if (!portPermissionChanged) {
            showTipDialog(subscribe)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (checkOnResume) {
            checkOnResume = false
            // The system setting overrides the state set on click. For example, if notifications
            // stay off, the icon returns to "off" and no tip is shown.
            val enable = ViewFinder.areNotificationsEnabled(hostActivity)
            setSubscribed(enable)
            if (enable) {
                showTipDialog(true)
            }
        }
    }


    companion object {
        private val notificationIcons = intArrayOf(R.drawable.ic_topic_notification_on, R.drawable.ic_topic_notification_off)
    }
}
