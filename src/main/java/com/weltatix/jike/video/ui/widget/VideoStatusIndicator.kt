/*
 * A FrameLayout overlay that shows a loading shutter, an error description, retry and share
 * actions, and a dim background, each switched on by one bit of the status passed to updateStatus.
 * reset shows only the loading shutter. While the overlay has not been dismissed, a ready player
 * state schedules dismissStatus two seconds later. After dismissal, ready hides everything and
 * ended shows the actions. Retry clicks get through only while the actions are visible, and each
 * one hides the overlay.
 */
package com.weltatix.jike.video.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.weltatix.jike.video.R
import com.jakewharton.rxbinding3.view.clicks
import app.theme.getColor
import app.util.ViewUtils

/**
 * loading 或者 error描述
 */
class VideoStatusIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var shutter: View
    private lateinit var tvErrorDescription: TextView
    private lateinit var layRetryItem: View
    private lateinit var tvRetry: View
    private lateinit var layShareItem: View
    private lateinit var layVideoAction: View

    /**
     * Set true only by dismissStatus and false only by reset; it picks the branch in
     * onPlayerStateChanged.
     */
    private var statusHidden: Boolean = false
    /**
     * Kept as a single instance so that dismissStatus and onDetachedFromWindow can cancel a
     * pending auto-dismiss.
     */
    private val hideRunnable = Runnable { dismissStatus() }
    private var isActionVisible = false

    init {
        initView()
    }

    private fun initViews() {
        shutter = findViewById(R.id.shutter)
        tvErrorDescription = findViewById(R.id.tvErrorDescription)
        layRetryItem = findViewById(R.id.layRetryItem)
        tvRetry = findViewById(R.id.tvRetry)
        layShareItem = findViewById(R.id.layShareItem)
        layVideoAction = findViewById(R.id.layVideoAction)
    }

    private fun hideIndicator() {
        updateStatus(0)
    }

    private fun initView() {
        ViewUtils.inflateViewAttached(context, R.layout.layout_video_status, this)
        if (isInEditMode) {
            return
        }
        initViews()
        reset()
    }

    /**
     * Clicks that arrive while the actions are hidden are dropped, and an accepted click hides the
     * overlay before subscribers receive it.
     */
    fun getRetryClicks() = layRetryItem.clicks()
            .filter { isActionVisible }
            .doOnNext { hideIndicator() }

    fun reset() {
        updateStatus(STATUS_LOADING)
        statusHidden = false
    }

    /**
     * Each bit works on its own and 0 hides everything; for example, STATUS_ACTIONS (4) shows the
     * actions over a dim background, because 4 and 6 is nonzero, while the shutter and the
     * description stay gone.
     */
    fun updateStatus(status: Int) {
        shutter.visibility = if (status and STATUS_LOADING > 0) VISIBLE else GONE
        isActionVisible = status and STATUS_ACTIONS > 0
        layVideoAction.visibility = if (isActionVisible) VISIBLE else GONE
        tvErrorDescription.visibility = if (status and STATUS_ERROR_DESCRIPTION > 0) VISIBLE else GONE
        setBackgroundColor(if (status and STATUS_BACKGROUND > 0) getColor(context, R.color.black_ar50) else Color.TRANSPARENT)
    }

    /**
     * Only the share item and the retry text are hidden; layRetryItem keeps its visibility, so
     * retry clicks still get through while the actions are shown.
     */
    fun hideRetryItems() {
        layShareItem.visibility = View.GONE
        tvRetry.visibility = View.GONE
    }

    // playbackState 3: ready, 4: ended
    fun onPlayerStateChanged(playbackState: Int) {
        // Every ready state before dismissal posts another delayed hide, and the ended state is
        // ignored on this branch.
        if (!statusHidden) {
            if (3 == playbackState) {
                // 两秒后自动消失
                postDelayed(hideRunnable, 2000L)
            }
        } else {
            when (playbackState) {
                3 -> hideIndicator()
                4 -> updateStatus(STATUS_ACTIONS)
            }
        }
    }

    fun dismissStatus() {
        removeCallbacks(hideRunnable)
        statusHidden = true
        hideIndicator()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(hideRunnable)
    }

    companion object {

        private const val STATUS_LOADING = 1
        /**
         * The values are 1, 2 and 4, and STATUS_BACKGROUND is 6, so the dim background appears
         * whenever the description or the actions are shown.
         */
        private const val STATUS_ERROR_DESCRIPTION = STATUS_LOADING shl 1
        private const val STATUS_ACTIONS = STATUS_LOADING shl 2

        // 黑色背景
        private const val STATUS_BACKGROUND = STATUS_ERROR_DESCRIPTION or STATUS_ACTIONS
    }
}
