/*
 * Shows a full-screen retry page whose layout is scaled to the screen height. A tap on the retry
 * text calls the app initializer's retry and closes the page. Swipe-back is disabled and the
 * window is made immersive.
 */
package com.weltatix.jike.business.main.ui

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.f.y

import butterknife.BindView

import com.b.a.b.RxView
import com.weltatix.jike.R
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.util.RxLifecycle
import com.weltatix.jike.util.ViewUtils
import com.weltatix.jike.widget.decoration.PaddingDecoration
import com.weltatix.jike.widget.decoration.TrackingHelper
import com.weltatix.jike.widget.view.ViewStyler

class InitErrorLandActivity : RgActivity() {
    @BindView(R.id.layChildRoot)
    lateinit var layChildRoot: ViewGroup
    @BindView(R.id.tvRetry)
    lateinit var tvRetry: TextView

    override fun layoutResId(): Int {
        return R.layout.activity_init_error_land
    }

    override fun initViews() {
        // Scale margins and text sizes relative to a 640dp reference screen
        val density = ScreenUtil.screenHeight().toFloat() / org.jetbrains.anko.b_2.a(this, 640)
        // Each element from y.b(layChildRoot) must have MarginLayoutParams or the cast throws.
        // With a ratio of 1.5, a top margin of 21px becomes 31 because toInt truncates, and a 14px
        // text becomes 21px.
        y.b(layChildRoot).forEach {
            (it.layoutParams as ViewGroup.MarginLayoutParams).apply { topMargin = (topMargin * density).toInt() }
            if (it is TextView) {
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.textSize * density)
            }
        }
        ViewStyler.color(R.color.jike_yellow).into(tvRetry)
        TrackingHelper.apply(tvRetry, PaddingDecoration(org.jetbrains.anko.b_2.a(this, 4)))
        // The click stream is bound to this activity's lifecycle.
        RxLifecycle.bind(RxView.clicks(tvRetry), this)
                .subscribe {
                    // Retry is requested before finish, so this page closes while initialization
                    // runs again.
                    AppContext.initializer().retry()
                    finish()
                }
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun initWindow() {
        super.initWindow()
        ViewUtils.makeImmersive(this)
    }
}
