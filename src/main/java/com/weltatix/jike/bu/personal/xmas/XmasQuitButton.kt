/*
 * Shows a single borderless, full-width button that lets the user leave the winter campaign. setup
 * must be called to attach the click behaviour. On tap it calls onDismiss first and then opens a
 * confirmation dialog. Only the positive choice sends quitXmasCampaign, and XmasQuitEvent is
 * posted on the bus only when that request completes.
 */
package com.weltatix.jike.bu.personal.xmas

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import app.api.XmasCampaignRequests
import app.common.BusManager
import com.weltatix.jike.R
import app.dialog.DialogManager
import app.theme.dipToPx
import app.theme.getColorCompat
import xmas.XmasQuitEvent

class XmasQuitButton(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0

) : FrameLayout(context, attrs, defStyleAttr) {
    private val button = AppCompatButton(context)

    init {
        button.textSize = 16f
        button.setTextColor(context.getColorCompat(R.color.jike_black_4))
        button.text = "不再参与此活动，并恢复个人主页"
        val px12 = context.dipToPx(12)
        // Only the vertical padding is replaced with 12dp. The left and right padding keep the
        // button's existing values.
        button.setPadding(button.paddingLeft, px12, button.paddingRight, px12)
        button.gravity = Gravity.CENTER
        button.background = null
        addView(button, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun setup(onDismiss: () -> Unit) {
        button.setOnClickListener {
            onDismiss()
            DialogManager.createBuilder(context)
                    .setTitle("退出冬日活动")
                    .setMessage("退出后，个人主页将不再展示可涂鸦区域，如需帮助请与@小秘书 联络。")
                    .setPositiveButton("确认退出") { _, _ ->
                        XmasCampaignRequests.quitXmasCampaign()
                                .doOnComplete { BusManager.post(XmasQuitEvent()) }
                                .subscribe()
                    }
                    .setNegativeButton("再想想") { _, _ -> }
                    .show()
        }
    }
}
