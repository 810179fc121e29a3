package com.weltatix.jike.bu.comment.ui.presenter.related

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.theme.dipToPx
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage

/**
 * Holds the row under a message's comment header where related messages are shown.
 */
class MessageHorizontalPresenter(val container: ViewGroup) {
    private val row = LinearLayout(container.context)

    init {
        container.addView(HorizontalScrollView(container.context).apply { addView(row) }, 0)
    }

    /**
     * Shows the messages related to [message] side by side, each by its text; the row is hidden
     * when there are none.
     */
    fun bind(message: UgcMessage, relatedMessages: List<UgcMessage>) {
        row.removeAllViews()
        relatedMessages.forEach { related ->
            row.addView(TextView(container.context).apply {
                text = related.content
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
                width = dipToPx(context, 160)
            })
        }
        container.isVisible = relatedMessages.isNotEmpty()
    }
}
