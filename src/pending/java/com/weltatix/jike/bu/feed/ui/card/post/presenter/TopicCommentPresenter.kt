/*
 * Shows a message's attached comments as a rounded list of two-line text rows inside a card.
 * bindComments skips the work when it gets an equal message again; otherwise it rebuilds the rows
 * from scratch and makes the whole container open the comment page. Each row comes from
 * createCommentView, which also adds a tappable picture icon when the comment has a picture.
 */
package com.weltatix.jike.bu.feed.ui.card.post.presenter

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.bu.comment.ui.CommentArgs
import com.weltatix.jike.bu.comment.ui.CommentPageRequest
import com.weltatix.jike.bu.comment.ui.widget.CommentTextBinder
import com.weltatix.jike.core.util.DimenUtils
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.StyleType
import com.weltatix.jike.lib.list.holder.BaseViewHolder
import com.weltatix.jike.lib.picture.option.PictureOption
import com.weltatix.jike.widget.view.FollowActions
import io.belvinor.android.sdk.ktx.content.bundleOf
import io.belvinor.android.sdk.ktx.content.dp
import io.belvinor.android.sdk.ktx.view.takeIfVisible
import io.belvinor.android.widget.slicetext.PictureSliceBuilder
import io.belvinor.android.widget.slicetext.Slice
import io.belvinor.android.widget.slicetext.SliceTextView
import kotlin.math.roundToInt

class TopicCommentPresenter(private val viewHolder: BaseViewHolder<*>) {
    @BindView(R.id.layComments)
    lateinit var layComments: ViewGroup
    @BindView(R.id.layCommentsContainer)
    lateinit var layCommentsContainer: ViewGroup
    /**
     * Last message bound, compared by equality in bindComments to skip rebuilding rows that are
     * already current.
     */
    private var lastMessage: UgcMessage? = null

    private val context = viewHolder.itemView.context

    init {
        ButterKnife.bind(this, viewHolder.itemView)
        FollowActions.fillColor(R.color.color_pastel_blue_transparent)
                .radius(8f)
                .applyTo(layCommentsContainer)
    }

    companion object {
        /**
         * Shared by all instances; a third of this value is used as extra line spacing in each
         * row.
         */
        private val lineSpacingPx = DimenUtils.px(R.dimen.comment_line_space)
    }

    fun bindComments(message: UgcMessage, styleType: StyleType?) {
        if (lastMessage == message) {
            return
        }
        lastMessage = message
        // Container setup only runs when there are attached comments, and the comment page request
        // carries the style type in the bundle under SOURCE_UGC_STYLE_TYPE.
        layCommentsContainer.takeIfVisible { message.attachedComments.isNotEmpty() }?.let { layCommentsContainer ->
            layCommentsContainer.clicks().subscribe {
                Navigator.openCommentPage(layCommentsContainer.context, CommentPageRequest(message, CommentArgs(true, true)),
                        bundleOf("SOURCE_UGC_STYLE_TYPE" to styleType))
            }
            // Clears the rows from an earlier bind so they don't pile up with the new ones.
            layComments.removeAllViews()
            message.attachedComments.forEach {
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                // Spacing goes between rows only: with three comments the top margins are 0, 5dp
                // and 5dp.
                params.topMargin = if (layComments.childCount == 0) 0 else layCommentsContainer.context.dp(5f)
                layComments.addView(createCommentView(it), params)
            }
        }
    }

    private fun createCommentView(comment: Comment): SliceTextView {
        return SliceTextView(context).apply {
            maxLines = 2
            // The extra spacing is lineSpacingPx / 3 with multiplier 1, so a 12px dimension adds
            // 4px between lines.
            setLineSpacing(lineSpacingPx / 3f, 1f)
            ellipsize = TextUtils.TruncateAt.END
            // Each row keeps the comments container under this tag id.
            setTag(R.id.tribes_id_poster, layCommentsContainer)
            CommentTextBinder.bind(this, comment)
            if (comment.hasPic()) {
                val builder = PictureSliceBuilder(this, R.drawable.ic_post_mask_camera)
                // The icon is sized to the text's pixel size, rounded, so 14.6px gives 15.
                builder.size(textSize.roundToInt())
                builder.onClick {
                    // Only the first picture is previewed, and the comment is attached to the
                    // option.
                    val option = PictureOption(comment.pictures.first())
                            .message(comment)
                    Navigator.openMediaPreview(context, option)
                }
                val slices = builder.build().toMutableList()
                // A placeholder slice at index 0 comes before the picture icon slices.
                slices.add(0, Slice.placeholder())
                setSlices(slices)
            }
        }
    }
}
