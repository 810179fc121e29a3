/*
 * Shows a primary comment's replies as a vertical stack of text rows, each at most three lines, on
 * a themed background. When the reply count is larger than the replies given, a clickable label
 * showing the total comes last. The rows are reused within one inner container: bindReplies
 * removes or adds rows to match the count it needs and then rebinds them. Taps on the layout, and
 * on the label, which forwards to performClick, end in the action set through setOnClickAction.
 * The theme sets the background and text colors and can change after rows exist.
 */
package com.weltatix.jike.bu.comment.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout
import comment.ui.CommentReplyTheme
import functional.Action
import io.belvinor.android.widget.slicetext.SliceTextView
import com.jakewharton.rxbinding2.view.RxView as RxViews
import slicetext.TextSlice
import text.span.ColorClickSpan
import app.theme.dipToPx
import app.theme.getColor
import app.util.StringResUtils

/**
 * 次条评论容器
 */
class ReplyCommentLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : GradualRelativeLayout(context, attrs, defStyleAttr) {

    private val replyContainer = LinearLayout(context)
    private val themeColor = getColor(context, R.color.green)
    /**
     * -1 means the attributes gave no size; createTextView then falls back to a dimension resource
     * the first time it runs.
     */
    private var textSize = -1
    private var onClickAction: Action? = null
    private var theme = CommentReplyTheme.DEFAULT

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ReplyCommentLayout).apply {
            // Indices 0 and 1 are positions in the ReplyCommentLayout styleable array; an
            // attribute that is absent keeps its default value.
            textSize = getDimensionPixelSize(1, textSize)
            val itemMargin = getDimensionPixelSize(0, dipToPx(context, 10f))

            recycle()

            // Runs with the DEFAULT theme at construction; setCommentReplyTheme repaints the
            // background later.
            setBackgroundColor(getColor(context, theme.backgroundColor))

            // 添加子项容器
            addView(replyContainer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            replyContainer.id = R.id.reply_container
            replyContainer.orientation = LinearLayout.VERTICAL
            replyContainer.setPadding(itemMargin, itemMargin, itemMargin, itemMargin)
        }
    }

    private fun createTextView(): SliceTextView {
        // The fallback is resolved once and stored in textSize, so every later row uses the same
        // size.
        if (textSize < 0) {
            textSize = StringResUtils.getColorById(R.dimen.text_size_standard_line_40)
        }
        return SliceTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@ReplyCommentLayout.textSize.toFloat())
            maxLines = 3
            // The extra line spacing is a third of the text size, using integer division; for
            // example, 42px text gets 14px of extra spacing.
            setLineSpacing((this@ReplyCommentLayout.textSize / 3).toFloat(), 1f)
            ellipsize = TextUtils.TruncateAt.END
            setTag(R.id.comment_replyComment, this@ReplyCommentLayout)
            setTextColor(getColor(context, theme.contentTextColor))
        }
    }

    private fun bindMoreLabel(textView: SliceTextView, count: Int) {
        // The label shows the total replyCount, not the number of rows shown. Its click span calls
        // performClick, so a tap on the label acts like a tap on the whole layout.
        textView.setSlices(listOf(TextSlice("共${count}条回复>", ColorClickSpan {
            it.color = themeColor
            it.clickBlock = {
                // 点击转发给整个布局
                performClick()
            }
        })))
    }

    fun bindReplies(primaryComment: Comment, secondaryComments: List<Comment>) {
        val replyCount = primaryComment.replyCount
        // With no replies the method returns before touching any rows or the click handling, so
        // rows bound earlier stay as they were.
        if (replyCount <= 0) {
            return
        }

        // Example: replyCount 5 with 2 replies gives hasMore 1 and displayCount 3, meaning two
        // reply rows plus a label row; replyCount 2 with 2 replies gives no label.
        val hasMore = if (replyCount > secondaryComments.size) 1 else 0
        val displayCount = secondaryComments.size + hasMore

        // 多余的view移除掉
        if (replyContainer.childCount > displayCount) {
            // Extra rows are removed from the end, so the earliest views are kept for reuse.
            replyContainer.removeViews(displayCount, replyContainer.childCount - displayCount)
        }
        // 不足的view补足
        while (replyContainer.childCount < displayCount) {
            replyContainer.addView(createTextView(), LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // The first row has no top margin; each later row sits 5dp below the one before
                // it.
                topMargin = if (replyContainer.childCount == 0) 0 else dipToPx(context, 5f)
            })
        }

        // Only the reply rows are filled here; when hasMore is 1, the last row is kept for the
        // label.
        for (i in 0 until (displayCount - hasMore)) {
            (replyContainer.getChildAt(i) as SliceTextView).run {
                setSlices(with(CommentSliceBuilder) { secondaryComments[i].buildSlices(this@run) })
            }
        }

        // 处理更多回复label
        if (hasMore != 0) {
            bindMoreLabel(replyContainer.getChildAt(replyContainer.childCount - 1) as SliceTextView, replyCount)
        }

        // Taps on this layout go to dispatchClick through an RxBinding click stream subscribed
        // here.
        RxViews.clicks(this).subscribe { dispatchClick() }
    }

    /**
     * Also recolors the rows that already exist; rows created later take the new theme's text
     * color in createTextView.
     */
    fun setCommentReplyTheme(theme: CommentReplyTheme) {
        this.theme = theme
        setBackgroundColor(getColor(context, theme.backgroundColor))
        // reply text
        replyContainer.children.forEach {
            (it as? SliceTextView)?.setTextColor(getColor(context, theme.contentTextColor))
        }
    }

    fun setOnClickAction(onClickAction: Action) {
        this.onClickAction = onClickAction
    }

    private fun dispatchClick() {
        onClickAction?.call()
    }
}
