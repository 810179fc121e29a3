/*
 * Overlay frame that uses bit flags to show a shutter, an error description, and retry and share
 * buttons over a video. It starts in loading, with only the shutter showing. In normal mode,
 * player state 3 schedules an auto-hide after two seconds. The auto-hide clears the overlay and
 * switches to replay mode. In replay mode, state 3 clears the overlay and state 4 shows the action
 * buttons and notifies the replay listener. showLoading switches back to normal mode. Detaching
 * from the window removes any pending auto-hide.
 */
package com.weltatix.jike.business.video.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.core.da.view.DaFrameLayout
import com.weltatix.jike.core.util.RxUtil
import com.weltatix.jike.view.widget.VerticalIconTextItemLayout
import io.reactivex.Observable

class VideoStatusIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DaFrameLayout(context, attrs, defStyleAttr) {
    @BindView(R.id.v_shutter)
    internal lateinit var shutter: View

    @BindView(R.id.lay_item_retry)
    internal lateinit var layRetryItem: VerticalIconTextItemLayout

    @BindView(R.id.lay_item_share)
    internal lateinit var layShareItem: VerticalIconTextItemLayout

    @BindView(R.id.lay_video_action)
    internal lateinit var layVideoAction: View

    @BindView(R.id.tv_error_desc)
    internal lateinit var tvErrorDescription: TextView

    private var actionVisible = false
    private var replayMode = false
    private var replayVisibleListener: (() -> Unit)? = null

    fun setOnReplayVisibleListener(listener: () -> Unit) {
        replayVisibleListener = listener
    }

    init {
        initView()
    }

    private fun initView() {
        com.weltatix.jike.core.util.ResourceUtils.inflate(context, R.layout.layout_video_status, this)
        if (isInEditMode) {
            return
        }
        ButterKnife.bind(this)
        // Opens in loading, so the shutter shows before any player state arrives.
        showLoading()
    }

    /**
     * Clicks pass only while the action buttons are showing, and each one that passes clears the
     * overlay before it reaches subscribers.
     */
    fun observeRetryClicks(): Observable<Any> = RxUtil.clicks(layRetryItem).filter { actionVisible }.doOnNext { clearStatus() }

    fun observeShareClicks(): Observable<Any> = RxUtil.clicks(layShareItem)!!

    fun showLoading() {
        setStatusFlags(1)
        replayMode = false
    }

    // flag 1 shows the shutter, 2 the error description, 4 the action buttons
    fun setStatusFlags(flags: Int) {
        // Flags 2 or 4 add the dimmed background. For example, 4 gives actions plus background. 1
        // gives the shutter alone with no background. 0 hides everything and sets the color to 0.
        val hasBackground = flags and 6 > 0
        shutter.visibility = if (flags and 1 > 0) View.VISIBLE else View.GONE
        actionVisible = flags and 4 > 0
        layVideoAction.visibility = if (actionVisible) View.VISIBLE else View.GONE
        tvErrorDescription.visibility = if (flags and 2 > 0) View.VISIBLE else View.GONE
        setBackgroundColor(if (hasBackground) com.weltatix.jike.core.util.ResourceUtils.getColor(R.color.black_ar50) else 0)
    }

    fun clearStatus() {
        setStatusFlags(0)
    }

    fun onAutoHide() {
        // Removes the delayed task in case onAutoHide was called directly, so it does not run a
        // second time.
        removeCallbacks(autoHideTask)
        replayMode = true
        clearStatus()
    }

    private val autoHideTask = Runnable { onAutoHide() }

    fun onPlayerState(playerState: Int) {
        if (!replayMode) {
            if (3 == playerState) {
                // Waits 2000 ms and then runs onAutoHide, unless the view is detached before that.
                postDelayed(autoHideTask, 2000)
            }
        } else {
            when (playerState) {
                3 -> clearStatus()
                4 -> {
                    setStatusFlags(4)
                    replayVisibleListener?.invoke()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a pending auto-hide from touching this view after it leaves the window.
        removeCallbacks(autoHideTask)
    }

    companion object {
    }
}
