/*
 * Shows one highlighted comment as a white card with masked corners, holding its picture grid, its
 * sliced text content and its like count. Setup runs once at construction. bindComment then fills
 * all three parts from a Comment. The picture holder is created only outside the layout editor.
 */
package com.weltatix.jike.bu.comment.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout
import com.weltatix.jike.view.widget.grid.GridPicItemView
import comment.ui.CommentPicHolder
import ui.binding.GridPicBinding
import io.belvinor.android.widget.slicetext.SliceTextView
import app.shape.ShapeBackgrounds
import app.theme.dipFloatToPx
import app.util.ViewBinder

class TopCommentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GradualLinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this layout as its parent; the three getters below read their views
     * from this binding.
     */
    private val binding = ViewBinder.inflate(GridPicBinding::class.java, context, this, true)
    private val layPicGrid: GridPicItemView get() = binding.picGrid
    private val stvCommentContent: SliceTextView get() = binding.textView
    private val tvLikeCount: TextView get() = binding.countView

    private lateinit var picHolder: CommentPicHolder
    private var onCommentChangeListener: (() -> Unit)? = null

    init {
        setupViews()
    }

    private fun setupViews() {
        // In the layout editor the background, mask radius and picture holder are skipped, so
        // picHolder stays uninitialized and bindComment must not be called there.
        if (isInEditMode) {
            return
        }
        ShapeBackgrounds
            .fillBuilderWithColor(R.color.white)
            .applyTo(this)
        // The corner mask radius is 4dp, converted to pixels.
        maskRadius = dipFloatToPx(context, 4f)
        picHolder = object : CommentPicHolder(layPicGrid) {}
        // The tag links the comment text view back to this layout under the comment_replyComment
        // key, in the same way as the reply rows in ReplyCommentLayout.
        stvCommentContent.setTag(R.id.comment_replyComment, this)
    }

    @SuppressLint("SetTextI18n")
    fun bindComment(comment: Comment) {
        // The like count gets a fixed suffix, so 12 becomes "12 赞"; SetTextI18n is suppressed for
        // this concatenation.
        tvLikeCount.text = "${comment.likeCount} 赞"
        // Depends on picHolder, which is set only in setupViews outside edit mode.
        picHolder.bindComment(comment)
        CommentSliceTextBinder.bindComment(stvCommentContent, comment)
    }

    fun setOnCommentChangeListener(onCommentChange: (() -> Unit)) {
        onCommentChangeListener = onCommentChange
    }
}
