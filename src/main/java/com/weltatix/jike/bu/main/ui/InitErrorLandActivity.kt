/*
 * Lays out an error screen whose child margins and text sizes scale with the real screen height. A
 * diagnose button opens the diagnose route, and a retry button reopens the splash screen and
 * closes this activity.
 */
package com.weltatix.jike.bu.main.ui

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import animation.SpacingDecoration
import animation.addDecoration
import app.core.JikeRouter
import app.shape.ShapeBackgrounds
import app.theme.dipToPx
import app.util.ScreenMetrics
import app.util.StatusBarUtils
import com.weltatix.jike.R
import com.weltatix.jike.databinding.ActivityInitErrorLandBinding
import com.weltatix.jike.library.mod_scaffold.ui.binding.RgBindingActivity

class InitErrorLandActivity : RgBindingActivity<ActivityInitErrorLandBinding>(ActivityInitErrorLandBinding::inflate) {
    override fun initWindow() {
        super.initWindow()
        StatusBarUtils.applyContentPadding(this)
    }

    override fun ActivityInitErrorLandBinding.onBindingCreated() {
        // Scale margins and text sizes relative to a 640dp design size
        val ratio = ScreenMetrics.realScreenHeight.toFloat() / dipToPx(640)
        layChildRoot.children.forEach {
            // Every child of layChildRoot must carry margin layout params, or this cast throws
            // ClassCastException.
            val lp = it.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = (lp.topMargin * ratio).toInt()
            if (it is TextView) {
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.textSize * ratio)
            }
        }
        ShapeBackgrounds.strokeBuilderWithColor(R.color.dark_gray).withStrokeWidth(0.5F).withFillColor(R.color.white).applyTo(tvDiagnose)
        addDecoration(tvDiagnose, SpacingDecoration(dipToPx(4)))
        tvDiagnose.setOnClickListener { JikeRouter.openDiagnose(this@InitErrorLandActivity) }
        ShapeBackgrounds.fillBuilderWithColor(R.color.blue_primary).applyTo(tvRetry)
        addDecoration(tvRetry, SpacingDecoration(dipToPx(4)))
        tvRetry.setOnClickListener {
            JikeRouter.openSplash(this@InitErrorLandActivity)
            // Finishing here takes this screen off the back stack, so pressing back on the splash
            // does not return to it.
            finish()
        }
    }
}
