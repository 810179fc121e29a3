/*
 * Lists a primary comment's replies as SliceTextView rows inside a vertical LinearLayout. When the
 * primary comment's replyCount is larger than the number of replies given, a last "共N条回复>" row is
 * added. Rows are reused between binds: extra children are removed from the end and missing ones
 * are created. Text size and padding come from XML attributes read once in init. Clicks on the
 * layout and on the count row both reach onClickAction.
 */
package com.weltatix.jike.business.comment.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.business.picture.option.PictureOption
import com.weltatix.jike.core.callback.NightCallback
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.contextColor
import com.weltatix.jike.view.widget.GradualRelativeLayout
import com.weltatix.jike.view.widget.style.UserNameStyle
import com.weltatix.jike.widget.view.slicetext.IconSlice
import io.belvinor.android.widget.slicetext.SliceTextView
import slicetext.TextSlice
import com.weltatix.jike.widget.view.slicetext.style.ColorStyle
import org.jetbrains.anko.dip
import kotlin.math.roundToInt

/**
 * 回复评论，用于二级评论，三级也在二级中显示
 */

class ReplyCommentLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : GradualRelativeLayout(context, attrs, defStyleAttr) {
    private val nameColor: Int
    private val repliesContainer: LinearLayout
    private var onClickAction: NightCallback? = null
    /**
     * -1 means the attribute was not set. createReplyView replaces it with R.dimen.text_14 the
     * first time a row is created.
     */
    private var textSizePx: Int

    init {
        nameColor = context.contextColor(R.color.jike_dark_blue)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ReplyCommentLayout)
        textSizePx = typedArray.getDimensionPixelSize(R.styleable.ReplyCommentLayout_text_size, -1)
        // Padding defaults to 10dp and is applied to all four sides of the container.
        val padding = typedArray.getDimensionPixelSize(R.styleable.ReplyCommentLayout_padding, context.dip(10f))
        typedArray.recycle()

        setBackgroundColor(context.contextColor(R.color.jike_background_gray))
        repliesContainer = LinearLayout(context)
        addView(repliesContainer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
        repliesContainer.id = R.id.gradual_mask
        repliesContainer.orientation = LinearLayout.VERTICAL
        repliesContainer.setPadding(padding, padding, padding, padding)
    }

    fun setOnClickAction(onClickAction: NightCallback) {
        this.onClickAction = onClickAction
    }

    fun bindReplies(primaryComment: Comment, secondaryComments: List<Comment>) {
        // When replyCount is 0 or less, nothing runs: existing rows stay as they are and no click
        // is bound.
        val replyCount = primaryComment.replyCount
        if (replyCount > 0) {
            // For example, replyCount 5 with 2 replies gives hasMore true and viewCount 3: rows 0
            // and 1 show replies and row 2 shows the count. With replyCount 2 and 2 replies,
            // viewCount is 2.
            val hasMore = replyCount > secondaryComments.size
            val viewCount = secondaryComments.size + if (hasMore) 1 else 0
            if (repliesContainer.childCount > viewCount) {
                repliesContainer.removeViews(viewCount, repliesContainer.childCount - viewCount)
            }
            while (repliesContainer.childCount < viewCount) {
                val sliceTextView = createReplyView()
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Only the first row created gets no top margin; every later one gets 5dp.
                // Trimming happens from the end, so index 0 keeps its zero margin.
                layoutParams.topMargin = if (repliesContainer.childCount == 0) 0 else context.dip(5f)
                repliesContainer.addView(sliceTextView, layoutParams)
            }
            // In both cases the range ends at secondaryComments.size - 1. With no replies and
            // hasMore true, the range 0..-1 is empty and only the count row is bound.
            for (i in 0..viewCount - (if (hasMore) 2 else 1)) {
                bindReplySlices(repliesContainer.getChildAt(i) as SliceTextView, secondaryComments[i])
            }
            if (hasMore) {
                // The count row is always the last child, since the container was just resized to
                // viewCount.
                bindReplyCountSlice(repliesContainer.getChildAt(repliesContainer.childCount - 1) as SliceTextView, replyCount)
            }
            // A new subscription is made on every bind. onClickAction is read at click time, so it
            // may be set after binding.
            RxView.clicks(this).subscribe { onClickAction?.call() }
        }

    }

    private fun createReplyView(): SliceTextView {
        // The text size is resolved lazily so that rows created later use the same value.
        if (textSizePx < 0) {
            textSizePx = ResourceUtils.getDimen(R.dimen.text_14)
        }
        val sliceTextView = SliceTextView(context)
        sliceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx.toFloat())
        sliceTextView.maxLines = 3
        // The extra line spacing is a third of the text size, for example 42px text gives 14px.
        sliceTextView.setLineSpacing((textSizePx / 3).toFloat(), 1f)
        sliceTextView.ellipsize = TextUtils.TruncateAt.END
        sliceTextView.setTag(R.id.slice_text_root_view, this)
        sliceTextView.setTextColor(sliceTextView.context.contextColor(R.color.jike_text_dark_gray))
        return sliceTextView
    }

    private fun bindReplySlices(sliceTextView: SliceTextView, comment: Comment) {
        // Level-2 comments never show "回复", even when replyToComment is set. A deeper comment from
        // A replying to B renders as "A 回复 B: text".
        val showReplyText = comment.replyToComment != null && comment.level != 2 // 二级评论不显示回复字样
        val slices = mutableListOf<TextSlice>()
        val senderUser = comment.user
        slices += TextSlice(senderUser.screenName(), UserNameStyle(nameColor, senderUser))
        if (showReplyText) {
            slices += TextSlice(" 回复 ")
            val replyToUser = comment.replyToComment.user
            slices += TextSlice(replyToUser.screenName(), UserNameStyle(nameColor, replyToUser))
        }
        slices += TextSlice(": ${comment.getTextContent()}")
        if (comment.hasPic()) {
            // The picture icon is sized to the row's text size in pixels. Tapping it opens the
            // first picture together with its comment.
            IconSlice(R.drawable.ic_feedback_sendpic).run {
                attach(this@ReplyCommentLayout.context)
                size = sliceTextView.textSize.roundToInt()
                onClick {
                    // 点击图片跳转单图
                    Navigator.open(context, PictureOption(comment.pictures.first()).message(comment))
                }
                // A blank slice comes before the icon's slices so the icon is set apart from the
                // text.
                slices.addAll(mutableListOf(TextSlice.blankSlice()) + this.slices)
            }
        }
        sliceTextView.setSlices(slices)
    }

    private fun bindReplyCountSlice(sliceTextView: SliceTextView, replyCount: Int) {
        // The count text's click calls this layout's performClick, so it triggers the same handler
        // as a click on the whole layout.
        sliceTextView.setSlices(listOf(TextSlice("共${replyCount}条回复>",
                ColorStyle(nameColor, { performClick() }))))
    }

}
