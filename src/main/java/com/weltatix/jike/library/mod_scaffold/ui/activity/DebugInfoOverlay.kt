/*
 * Adds a small text overlay to an activity's content view showing build type with API environment,
 * app version name and code, and the current page name. show creates the TextView at most once per
 * content view, finding it again by its tag, and registers an ActivityPollingObserver on the
 * activity lifecycle. That observer refreshes the text every 500 ms between onStart and onStop.
 */
package com.weltatix.jike.library.mod_scaffold.ui.activity

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import com.weltatix.jike.library.mod_scaffold.R
import envhost.ApiEnvs
import ui.graphics.withAlphaFraction
import app.theme.dipToPx
import app.theme.getColor
import app.util.AndroidUtil
import app.util.ContextUtils

internal object DebugInfoOverlay {

    @SuppressLint("SetTextI18n")
    fun show(activity: RgGenericActivity<*>) {
        val contentView = ContextUtils.getContentView(activity)
        // The overlay appears only in debuggable builds or when ApiEnvs is not prod.
        if (AndroidUtil.isDebuggable() || !ApiEnvs.isProd) {
            // The tag makes show idempotent per content view: a second call finds the existing
            // TextView and returns before adding another view or observer.
            val markView = contentView.children.find {
                it.getTag() == "debug_tag"
            }
            if (markView != null) {
                return
            }
            val debugInfoView = createDebugView(contentView)
            // For example, a release build yields "release | " followed by ApiEnvs.currentEnv.
            val env = (if (AndroidUtil.isDebuggable()) "debug" else "release") + " | " + ApiEnvs.currentEnv
            val version = AndroidUtil.getVersionName(activity) + "(" + AndroidUtil.getVersionCode(activity) + ")"
            // Rebuilds the three lines each tick but assigns text only when it differs, so an
            // unchanged page name causes no relayout.
            val pollingObserver = ActivityPollingObserver(500) {
                val newText = listOf(env, version, activity.getCurrentPageName()).joinToString(separator = "\n")
                if (newText != debugInfoView.text) {
                    debugInfoView.text = newText
                }
            }
            activity.lifecycle.addObserver(pollingObserver)
        }
    }

    private fun createDebugView(parent: ViewGroup): TextView {
        val debugInfoView = TextView(parent.context).apply {
            setTextColor(
                getColor(context, R.color.tint_jikeBlue)
                    .withAlphaFraction(0.7f)
            )
            textSize = 10f
            setShadowLayer(4f, 0f, 0f, getColor(context, R.color.tint_jikeBlue).withAlphaFraction(0.3f))
            gravity = Gravity.END or Gravity.CENTER_HORIZONTAL
            tag = "debug_tag"
        }
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            rightMargin = debugInfoView.context.dipToPx(5) // 距离右侧边缘的间距
            gravity = Gravity.BOTTOM or Gravity.END
        }
        parent.addView(debugInfoView, params)
        return debugInfoView
    }

}
