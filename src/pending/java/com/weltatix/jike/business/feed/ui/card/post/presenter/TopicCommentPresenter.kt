/*
 * Fills a post card's preview area with the message's attached comments. Each comment becomes a
 * two-line `SliceTextView` holding the user slices, the text after a full-width colon, and a
 * picture icon when the comment has pictures. `bindMessage` skips a message equal to the last one.
 * Otherwise, when there are comments, it sets up the container to open the comment page and
 * rebuilds the child list. `createCommentView` relies on `context` and `layCommentsContainer` from
 * `init`, so it must run only after construction.
 */
package com.weltatix.jike.business.feed.ui.card.post.presenter

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.b.a.b.b_2
import com.weltatix.jike.R
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.business.comment.ui.CommentOption
import com.weltatix.jike.business.comment.ui.CommentPage
import com.weltatix.jike.business.core.viewholder.BaseViewHolder
import com.weltatix.jike.business.picture.option.PictureOption
import com.weltatix.jike.business.user.UserSliceBuilder
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.data.client.Neo
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.meta.type.message.Message
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.getColor
import com.weltatix.jike.ktx.common.visibleIf
import com.weltatix.jike.widget.view.slicetext.IconSlice
import io.belvinor.android.widget.slicetext.SliceTextView
import slicetext.TextSlice
import org.jetbrains.anko.dip
import kotlin.math.roundToInt

class TopicCommentPresenter(val viewHolder: BaseViewHolder<*>) {

    companion object {
        /**
         * Read once and shared by all instances; it is a pixel value, since it is applied with
         * `COMPLEX_UNIT_PX`.
         */
        private var commentTextSize = ResourceUtils.getDimen(R.dimen.text_14)
    }

    @BindView(R.id.layCommentsContainer)
    lateinit var layCommentsContainer: ViewGroup
    @BindView(R.id.layComments)
    lateinit var layComments: ViewGroup

    private val context: Context
    private var message: Message? = null

    init {
        ButterKnife.bind(this, viewHolder.itemView)
        this.context = viewHolder.itemView.context
    }

    fun bindMessage(message: Message) {
        // Uses `equals`, so a different object that compares equal also skips the rebuild.
        if (this.message == message) return
        this.message = message

        // When the `let` block is skipped, `layComments` keeps the views from the earlier message.
        layCommentsContainer.visibleIf { message.attachedComments.isNotEmpty() }?.let { layCommentsContainer ->
            b_2.c(layCommentsContainer).e {
                val context = layCommentsContainer.context
                Navigator.openCommentPage(context, CommentPage(message, CommentOption(true, true)))
                // Records "view_comment" for the holder's item, with "with_top_comment" set to
                // true.
                Analytics.track(viewHolder.item() as Neo, "view_comment", "with_top_comment", true)
            }

            // The holder is reused, so old comment views are cleared before the new ones are
            // added.
            layComments.removeAllViews()
            message.attachedComments.forEach { comment ->
                val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                // Only comments after the first get a 5dp top margin. For three comments the
                // margins are 0, 5dp and 5dp, so the space falls only between them.
                lp.topMargin = if (layComments.childCount == 0) 0 else layCommentsContainer.context.dip(5f)
                layComments.addView(createCommentView(comment), lp)
            }
        }
    }

    private fun createCommentView(comment: Comment): SliceTextView {
        val sliceTextView = SliceTextView(context)
        with(sliceTextView) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, commentTextSize.toFloat())
            maxLines = 2
            // Extra spacing is a third of the text size, e.g. 42px text gives 14px between lines.
            setLineSpacing(commentTextSize / 3f, 1f)
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(getColor(context, R.color.jike_text_medium_gray))
            setTag(R.id.slice_text_root_view, layCommentsContainer)
        }


        val slices = mutableListOf<TextSlice>()
        val userSliceBuilder = UserSliceBuilder(comment.user)
        userSliceBuilder.setTextColor(getColor(sliceTextView.context, R.color.jike_text_dark_gray))
        slices.addAll(userSliceBuilder.build(sliceTextView))

        // The full-width colon joins the user slices to the comment text.
        slices += TextSlice("：${comment.textContent}")

        if (comment.hasPic()) {
            val imageSlice = IconSlice(R.drawable.ic_feedback_sendpic)
            imageSlice.context = context
            // The icon is sized to the view's text size in pixels, rounded to an int.
            imageSlice.setSize(sliceTextView.textSize.roundToInt())

            imageSlice.setClickHandler {
                // Opens only the first picture, with the comment attached to the option.
                PictureOption(comment.pictures.first())
                        .message(comment)
                        .let { Navigator.openPicture(imageSlice.context, it) }
            }
            // The icon slices are preceded by a separating slice
            imageSlice.toSlices().toMutableList().let {
                it.add(0, TextSlice.spacer())
                slices.addAll(it)
            }
        }
        // Slice order is user, then text, then an optional spacer and icon; with two lines and an
        // end ellipsis, long text can push the icon out of view.
        sliceTextView.setSlices(slices)
        return sliceTextView
    }
}
