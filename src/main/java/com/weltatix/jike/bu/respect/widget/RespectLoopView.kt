package com.weltatix.jike.bu.respect.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import android.widget.ViewFlipper
import com.weltatix.jike.library.data.server.meta.user.Respect

/**
 * Shows the latest respects a user received one after another: each line names the sender and
 * what they wrote. With one respect the line stays; with none the view is empty.
 */
class RespectLoopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewFlipper(context, attrs) {

    init {
        flipInterval = 2500
    }

    fun showRespects(respects: List<Respect>) {
        stopFlipping()
        removeAllViews()
        respects.forEach { respect ->
            addView(TextView(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                text = "${respect.user.screenName()}: ${respect.content}"
            })
        }
        if (respects.size > 1) {
            startFlipping()
        }
    }
}
