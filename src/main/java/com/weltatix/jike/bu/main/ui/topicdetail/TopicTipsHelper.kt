/*
 * Shows a popup tip on a topic page that points at the subscribe button or the post button once
 * the user has stayed long enough and scrolled far enough. A per-second timer started in init
 * updates viewSeconds, and onPagesChanged raises maxPages; both then call showGuideIfNeeded and
 * refresh an optional debug overlay. Each guide object is shown once, no tip is shown while
 * another is visible, and the stored TopicShowInfo caps shows at two per day. Clicking either
 * action button dismisses the popup, and the lifecycle callbacks stop the timer on pause and
 * restart it on resume.
 */
package com.weltatix.jike.bu.main.ui.topicdetail

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.topicdetail.widget.TopicFloatingActionView
import com.weltatix.jike.library.data.server.meta.tips.TopicGuide
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import app.debug.DebugSettings
import app.theme.dipToPx
import app.theme.getColor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.rxlifecycle.bindObservableToContext
import app.services.ServiceLocator
import app.devtools.PopupTipFactory
import app.util.DateUtils2
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * 话题详情页的引导，包括关注和发帖的 tips
 */
class TopicTipsHelper(
        private val activity: RgGenericActivity<*>,
        private val topic: Topic,
        private val floatingActionView: TopicFloatingActionView,
        private val actionHelper: TopicActionButtonHelper,
        private val debugViewContainer: FrameLayout
) : LifecycleObserver {

    /**
     * 统计当前所有子页面总计在当前进页面下查看的时间
     */
    private var viewSeconds = 0L

    /**
     * 当前页面下，已浏览的最大屏数
     */
    private var maxPages = 0

    private val popupTip = PopupTipFactory.create(activity)
            .setDuration(3000L)
    /**
     * Read from the store on first use; a fresh zero-count instance is used when nothing is
     * stored.
     */
    private val showInfo: Lazy<TopicShowInfo> = lazy {
        ServiceLocator.store.get("tips_show_info", TopicShowInfo::class.java)
                ?: TopicShowInfo()
    }
    private var debugView: TextView? = null
    private var paused = false

    private val hostActivity: RgGenericActivity<*> = activity

    private var timerSubscription: Disposable? = null

    init {
        timerSubscription = startTimer()
        hostActivity.lifecycle.addObserver(this)
        actionHelper.onClickAction = {
            popupTip.dismiss()
        }
        floatingActionView.onPostClicked = {
            popupTip.dismiss()
        }
    }

    private fun createDebugView() {
        val view = AppCompatTextView(activity).apply {
            val padding = dipToPx(context, 5f)
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(getColor(context, R.color.alpha50_black))
            setTextColor(getColor(context, R.color.white))
        }

        val margin = dipToPx(view.context, 15f)
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM
            leftMargin = margin
            rightMargin = margin
            topMargin = margin
            bottomMargin = margin
        }
        debugViewContainer.addView(view, layoutParams)
        debugView = view
    }

    private fun startTimer(): Disposable {
        // Emits viewSeconds, then viewSeconds+1 and so on, once per second, for at most 1000
        // values. The first value comes immediately, so a restart at 42 continues from 42. The
        // timer is bound to the host activity's lifecycle.
        val timer = Observable.intervalRange(viewSeconds, 1000, 0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .doOnNext {
                    viewSeconds = it

                    // try show guide
                    showGuideIfNeeded()

                    // update debug view
                    updateDebugView()
                }
                .bindObservableToContext(hostActivity)
                .subscribe()
        return timer
    }

    /**
     * call this function to adjust maxPages
     */
    fun onPagesChanged(index: Int) {
        // Only grows: going back from page 3 to page 1 keeps 3.
        maxPages = max(maxPages, index)
        // try show guide
        showGuideIfNeeded()

        // update debug view
        updateDebugView()
    }

    private fun getShowInfo(): TopicShowInfo = showInfo.value

    private fun shouldShowGuide(guide: TopicGuide?): Boolean {
        // Every threshold must be met. For example, with triggerSeconds 10 and triggerPages 2, the
        // guide shows at 10s only if page 2 has been reached.
        return guide != null
                && viewSeconds >= guide.triggerSeconds
                && maxPages >= guide.triggerPages
                && guide.showed.not()
    }

    private fun showGuideIfNeeded() {
        val guides = topic.guides
                ?.takeIf {
                    // Returns early when the topic has no guides, the daily cap is reached or a
                    // tip is already showing.
                    getShowInfo().canShow() && popupTip.isShowing().not()
                } ?: return
        // The subscribe guide takes priority, and at most one guide is shown per call.
        when {
            // subscribe
            topic.isSubscribed.not() && shouldShowGuide(guides.subscribeGuide) -> {
                showGuide(actionHelper.subscribeButton, guides.subscribeGuide!!, "subscribeGuide", Gravity.LEFT or Gravity.CENTER_VERTICAL)
            }

            // post
            floatingActionView.postView.visibility == View.VISIBLE && shouldShowGuide(guides.postGuide) -> {
                showGuide(floatingActionView.postView, guides.postGuide!!, "postGuide")
            }
        }
    }

    private fun showGuide(view: View, guide: TopicGuide, type: String, gravity: Int = Gravity.LEFT) {
        // A null text is shown as empty text.
        popupTip.setText(guide.text ?: "")
                .setGravity(gravity)
                .showAt(view)

        // Marking the guide as shown stops repeats on this topic, and update counts the show
        // toward the daily cap.
        guide.showed = true
        getShowInfo().update()
    }

    @SuppressLint("SetTextI18n")
    private fun updateDebugView() {
        if (DebugSettings.showTopicInfo) {
            // The overlay is created lazily, only while the debug setting is on.
            if (debugView == null) {
                // create
                createDebugView()
            }
            debugView?.text = "当前最大浏览屏数: $maxPages \n计时：$viewSeconds"
        }
    }

    @Keep
    private class TopicShowInfo(var showCount: Int = 0,
                                var time: Long = 0
    ) {

        fun canShow(): Boolean {
            // A count from an earlier day is reset. For example, a count of 2 from yesterday
            // becomes 0, so tips can show again.
            if (showCount != 0 && !DateUtils2.isToday(this.time)) {
                // last show time is not today
                this.showCount = 0
            }
            // Allows at most two shows per day.
            return showCount < 2
        }

        fun update() {
            showCount += 1
            time = System.currentTimeMillis()

            // Persists this object under the same key the lazy loader reads.
            ServiceLocator.store.put("tips_show_info", this)
        }
    }

    //region Lifecycle
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        paused = true

        // Stops ticking but keeps viewSeconds, so time spent paused is not counted.
        timerSubscription?.dispose()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Restarts from the stored viewSeconds, only after a pause and only once at least one
        // second has been counted.
        if (viewSeconds > 0 && paused) {
            timerSubscription = startTimer()
        }
    }
    //endregion


}
