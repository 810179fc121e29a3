/*
 * Shows a message's attached comments as a stacked list of two-line text views inside a shadowed
 * container, and a tap on the container opens the message detail screen. bindMessage is the entry
 * point: it skips a message that is already bound, clears the list, and builds one row per
 * attached comment through createCommentView. The last bound message is the only state kept
 * between calls. The companion holds the shared text size and the navigation helper.
 */
package app.collapse

import com.weltatix.jike.R

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import app.core.UgcStyleType
import app.core.JikeRouter
import app.init.ServiceRegistry
import app.util.StringResUtils
import app.share3.ShareOptionsProvider
import app.shape.ShapeBackgrounds
import app.theme.dipFloatToPx
import app.theme.toBundle
import com.jakewharton.rxbinding4.view.clicks
import com.weltatix.jike.bu.comment.ui.widget.CommentSliceTextBinder
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import comment.ui.CommentToggles
import comment.ui.MessageRouteArgs
import io.belvinor.android.widget.slicetext.SliceTextView
import kotlin.math.roundToInt
import slicetext.ImageSliceBuilder
import slicetext.TextSlice
import ui.binding.GradualLayoutBinding
import view.takeIfVisible

class AttachedCommentsView(
    private val binding: GradualLayoutBinding,
) {
    private val context = binding.root.context

    private val commentsLayout
        get() = binding.listLayout
    private val commentsContainer
        get() = binding.gradualView

    private var message: UgcMessage? = null

    /**
     * The background and shadow are set once per instance, so binding a new message does not
     * repeat this styling.
     */
    init {
        ShapeBackgrounds
            .fillBuilderWithColor(ResUtils.grey_white)
            .withShadowRadius(8f)
            .applyTo(commentsContainer)
    }

    private fun createCommentView(comment: Comment): SliceTextView {
        return SliceTextView(context).apply {
            maxLines = 2
            // The extra line spacing is a third of commentTextSize, with a multiplier of 1. For
            // example, a size of 12 gives 4 extra pixels per line.
            setLineSpacing(commentTextSize / 3f, 1f)
            ellipsize = TextUtils.TruncateAt.END
            setTag(R.id.default_source, commentsContainer)
            CommentSliceTextBinder.bindComment(this, comment)
            // A comment with pictures gets an icon slice sized to the current text size. Tapping
            // the icon shares the first picture, so first() throws if pictures is empty when
            // hasPic is true.
            if (comment.hasPic()) {
                ImageSliceBuilder(
                    textView = this,
                    drawableRes = R.drawable.ic_text_indicator_pic,
                    iconColorRes = ResUtils.grey_strong
                ).run {
                    drawableSize = textSize.roundToInt()
                    onImageClick = {
                        ServiceRegistry.get(ShareOptionsProvider::class).shareLauncher
                            .startSinglePicture(context, comment.pictures.first(), comment = comment)
                    }
                    // A space slice is inserted at index 0, ahead of the built slices, and the
                    // list is then passed to setSlices.
                    buildSlices().toMutableList().apply { add(0, TextSlice.createSpace()) }
                }.let { setSlices(it) }
            }
        }
    }

    fun bindMessage(
        message: UgcMessage,
        styleType: UgcStyleType?,
    ) {
        // The equality check skips the whole rebuild, including the click subscription, when the
        // same message is bound again.
        if (message == this.message) return
        this.message = message

        // The block runs only when takeIfVisible returns the container. Otherwise the list keeps
        // its current rows.
        commentsContainer.takeIfVisible { message.attachedComments.isNotEmpty() }
            ?.also { container ->
                container.clicks().subscribe { openUgcDetail(container, message, styleType) }

                // Old rows are removed first, so a new message does not append to the previous
                // message's comments.
                commentsLayout.removeAllViews()
                message.attachedComments.forEach {
                    val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        // The first row gets no top margin, and each later row gets 5dp converted
                        // to pixels and truncated by toInt. For three comments, the margins are 0,
                        // 5dp and 5dp.
                        topMargin = if (commentsLayout.childCount == 0) 0 else container.context.dipFloatToPx(5f).toInt()
                    }
                    commentsLayout.addView(createCommentView(it), lp)
                }
            }
    }

    companion object {
        private val commentTextSize = StringResUtils.getColorById(com.weltatix.jike.R.dimen.text_size_small)

        private fun openUgcDetail(
            viewGroup: ViewGroup,
            message: UgcMessage,
            styleType: UgcStyleType?,
        ) {
            // Both CommentToggles flags are passed as true. The style type goes in the bundle
            // under SOURCE_UGC_STYLE_TYPE, even when it is null.
            JikeRouter.openMessageWithParam(
                viewGroup.context,
                MessageRouteArgs(message, CommentToggles(true, true)),
                ("SOURCE_UGC_STYLE_TYPE" to styleType).toBundle()
            )
        }
    }
}
