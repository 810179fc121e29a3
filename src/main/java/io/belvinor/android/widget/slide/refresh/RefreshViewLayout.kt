/*
 * Sizes a frame to a third of the screen height and shows an RgRefreshView along its bottom edge,
 * as tall as the current offset. A caller sets offset as the pull changes; the setter relayouts
 * and, depending on the refresh view's status, updates its progress or its alpha. releaseRefresh
 * moves status 2 to 3 and finishRefresh moves 3 to 4, so calls after the wrong status do nothing.
 * isCompleted reports status 4, and reset hands off to the refresh view.
 */
package io.belvinor.android.widget.slide.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.weltatix.jike.R
import android.widget.FrameLayout
import app.util.ScreenMetrics
import io.belvinor.android.sdk.ktx.res.colorOf
import io.belvinor.android.sdk.ktx.res.useAttrs

class RefreshViewLayout : FrameLayout {

    private val refreshView: RgRefreshView = RgRefreshView(context)

    var offset: Int = 0
        set(value) {
            // Returning early on an unchanged value skips a needless relayout and refresh-view
            // update.
            if (field == value) {
                return
            }
            field = value
            requestLayout()

            val view = refreshView
            when {
                // Progress is offset over TRIGGER_DISTANCE, clamped to 0..1; with a 1600 px
                // screen, TRIGGER_DISTANCE is 200, so offset 100 gives 0.5.
                view.isPulling() -> view.setRefreshBean(RgRefreshView.RefreshBean((offset.toFloat() / TRIGGER_DISTANCE).coerceIn(0f, 1f), 1))
                view.status == 3 -> {
                    // Fades in only past a quarter of the trigger distance: with TRIGGER_DISTANCE
                    // 200, offset 150 gives (150 - 50) / 200 = 0.5, and offset 200 or more gives
                    // 1.
                    view.alpha = if (offset < TRIGGER_DISTANCE) Math.max(offset - TRIGGER_DISTANCE / 4, 0) / TRIGGER_DISTANCE.toFloat() else 1f
                }
            }
        }

    /**
     * The pull at which a release starts a refresh (the progress shown reaches 1 there).
     */
    val heightCanRefresh: Int
        get() = TRIGGER_DISTANCE

    fun getDampFactor(): Float {
        val dampFactor = 1.25f
        return if (offset > TRIGGER_DISTANCE) {
            // offset * 6 / screenHeight is integer division, so the factor only rises in whole
            // steps: offset 300 on a 1600 px screen adds 1800 / 1600 = 1, giving 2.25.
            dampFactor + (offset * 6 / ScreenMetrics.screenHeight)
        } else {
            dampFactor
        }
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        addView(refreshView)
        useAttrs(attrs, R.styleable.RefreshViewLayout) {
            // Attribute index 1 unset or false gives the gray background; index 0 true turns on
            // inverseColor.
            if (!getBoolean(1, false)) {
                setBackgroundColor(context.colorOf(R.color.jike_background_gray))
            }

            val status = getBoolean(0, false)
            if (status) {
                refreshView.inverseColor = true
            }
        }
    }

    fun releaseRefresh(): Boolean {
        // Only status 2 can move to 3 here; the result tells the caller whether that happened.
        val isReleased = refreshView.status == 2
        if (isReleased) {
            refreshView.setRefreshBean(RgRefreshView.RefreshBean(3))
        }
        return isReleased
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The frame's height is forced to refreshHeight exactly, whatever height the parent
        // offers.
        val refreshMeasureSpec = View.MeasureSpec.makeMeasureSpec(refreshHeight, View.MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, refreshMeasureSpec)
        refreshView.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(offset, View.MeasureSpec.EXACTLY))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The refresh view spans the bottom offset pixels: with refreshHeight 533 and offset 200
        // it runs from 333 to 533.
        refreshView.layout(0, refreshHeight - offset, refreshView.measuredWidth, refreshHeight)
        refreshView.setCenter(refreshView.measuredWidth, offset)
    }

    fun finishRefresh() {
        val view = if (refreshView.status == 3) refreshView else null
        view?.setRefreshBean(RgRefreshView.RefreshBean(1f, 4))
    }

    fun reset() {
        refreshView.reset()
    }

    /** Height that the refresh mark centres in until the first pull lays it out. */
    fun setRefreshHeight(height: Int) {
        refreshView.setHeight(height)
    }

    fun isCompleted(): Boolean {
        return refreshView.status == 4
    }

    companion object {
        private val refreshHeight = ScreenMetrics.screenHeight / 3
        val TRIGGER_DISTANCE = ScreenMetrics.screenHeight / 8
    }
}
