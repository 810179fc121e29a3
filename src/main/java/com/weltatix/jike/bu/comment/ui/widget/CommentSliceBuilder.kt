/*
 * Builds the ordered text slices that render one comment in a TextView. The slices are the
 * commenter's name with a click span, a space and placeholder pair for each trailing user icon,
 * and an optional " 回复 " segment with the replied-to user's name. The text follows after ": ", and
 * image slices come last when the comment has a picture. Span colors are resolved through the text
 * view's context, and the caller renders the returned list.
 */
package com.weltatix.jike.bu.comment.ui.widget

import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import app.init.ServiceRegistry
import app.share3.ShareOptionsProvider
import slicetext.ImageSliceBuilder
import slicetext.TextSlice
import text.span.ColorClickSpan
import app.theme.getColor
import spans.SpanFactory
import kotlin.math.roundToInt

object CommentSliceBuilder {
    /**
     * A non-null usernameColor is treated as a color resource id and resolved with getColor. When
     * it is null, the name gets the same trailing-user span, in the timestamp color, that the
     * reply user gets.
     */
    fun Comment.buildSlices(tv: TextView, usernameColor: Int? = null): MutableList<TextSlice> {
        val context = tv.context
        val timestampColor = getColor(context, R.color.jike_timestamp)

        // 评论回复评论
        val isReplyComment = replyToComment != null && level != 2

        // 评论用户昵称
        val commentUser = user
        // Both the commenter and the reply target are tagged with content_type COMMENT before
        // their spans are built.
        commentUser.putEventProperty("content_type", "COMMENT")
        val commentUserName = commentUser.screenName()
        val commentUserNameClickSpan = usernameColor?.let { colorId ->
            ColorClickSpan { it.color = getColor(tv.context, colorId) }
        } ?: SpanFactory.createTrailingUserSpan(timestampColor, commentUser)

        // 评论昵称和评论内容
        val slices = mutableListOf(TextSlice(commentUserName, commentUserNameClickSpan))
        // Each trailing icon adds two slices, so two icons put four slices between the name and
        // whatever follows.
        val userIconSlices = ArrayList<TextSlice>()
        user.trailingIcons
            .forEach {
                userIconSlices.addAll(
                    listOf(
                        TextSlice.createSpace(false),
                        // zero-width placeholder text that carries the icon span
                        TextSlice("\ufeff", SpanFactory.bindTrailingIcon(tv, it))
                    )
                )
            }
        slices.addAll(userIconSlices)
        // The reply segment sits after the icons and before the text. Comments whose level is 2
        // skip it even when replyToComment is set. The !! below relies on this null check.
        if (isReplyComment) {
            slices.add(TextSlice(" 回复 "))
            val replyUser = replyToComment!!.user
            replyUser.putEventProperty("content_type", "COMMENT")
            val replyUserName = replyUser.screenName()
            val replyUserNameClickSpan = SpanFactory.createTrailingUserSpan(timestampColor, replyUser)
            slices.add(TextSlice(replyUserName, replyUserNameClickSpan))
        }
        // The text and its ": " prefix form one slice with no span.
        slices.add(TextSlice(": " + textContent))

        // 评论可能携带的图片
        if (hasPic()) {
            val imageSlices = ImageSliceBuilder(
                tv,
                R.drawable.ic_diffuse_comment,
                R.color.jike_timestamp
            ).apply {
                // The image icon is sized to the text, so a text size of 14.4px gives a 14px
                // drawable.
                drawableSize = tv.textSize.roundToInt()
                // Inside apply, this@buildSlices is the Comment receiver, not the
                // ImageSliceBuilder. The first picture and the comment itself go to the
                // single-picture share launcher.
                onImageClick = {
                    ServiceRegistry.requireService(ShareOptionsProvider::class)
                        .shareLauncher.startSinglePicture(
                            tv.context,
                            this@buildSlices.pictures.first(),
                            comment = this@buildSlices
                        )
                }
            }.buildSlices().run { toMutableList() }
                .apply {
                    // The inserted space keeps the image slices from touching the text.
                    add(0, TextSlice.createSpace())
                }
            slices.addAll(imageSlices)
        }

        return slices
    }
}
