/*
 * Shows an optional hint, a title and a body, above a comment section, inside a white container
 * with a shadow; with no hint the whole container is hidden.
 */
package com.weltatix.jike.bu.comment.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.message.CommentsSectionHint
import databinding.CommentHintBinding
import app.shape.ShapeBackgrounds

/**
 * 评论声明
 */
class CommentHintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs,
        defStyleAttr) {

    /**
     * The views are inflated into this layout as their parent while it is being built, so the
     * binding is ready before init runs.
     */
    private val binding = CommentHintBinding.inflate(LayoutInflater.from(context), this)

    init {
        ShapeBackgrounds
                .fillBuilderWithColor(R.color.white)
                .withShadowRadius(6f)
                .applyTo(binding.layContainer)
    }

    /**
     * A null hint hides the container. A non-null hint makes it visible again and rebinds both
     * texts, so the same view can show a new hint later.
     */
    fun bindHint(hint: CommentsSectionHint?) {
        if (hint == null) {
            binding.layContainer.visibility = View.GONE
        } else {
            binding.layContainer.visibility = View.VISIBLE
            binding.title.text = hint.title
            binding.content.text = hint.content
        }
    }
}
