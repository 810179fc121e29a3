/*
 * Fills a SliceTextView with one comment at text size 14 in the content color. It adds the
 * commenter's name and icons from UserNameWithIcons in the theme color, then a theme-colored ": "
 * separator, then the text. All slices are collected first and handed to setSlices in a single
 * call.
 */
package com.weltatix.jike.bu.comment.ui.widget

import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import io.belvinor.android.widget.slicetext.SliceTextView
import slicetext.TextSlice
import text.span.ColorClickSpan
import app.theme.getColor
import app.user.UserNameWithIcons

object CommentSliceTextBinder {
    fun bindComment(sliceTextView: SliceTextView, comment: Comment) {
        sliceTextView.setTextSize(14f)
        val context = sliceTextView.context
        sliceTextView.setTextColor(getColor(context, R.color.jike_content))

        val slices = mutableListOf<TextSlice>()

        // 评论用户昵称
        val commentUser = comment.user
        val userNameWithIcons = UserNameWithIcons(commentUser).apply {
            setNameColor(getColor(sliceTextView.context, R.color.jike_theme))
        }
        slices.addAll(userNameWithIcons.buildNameAndIcons(sliceTextView))

        // 评论昵称和评论内容
        slices.add(TextSlice(": ", ColorClickSpan { it.color = getColor(sliceTextView.context, R.color.jike_theme) }))
        // This slice has no span, so it shows in the jike_content color set on the view above.
        slices.add(TextSlice(comment.textContent))

        sliceTextView.setSlices(slices)
    }
}
