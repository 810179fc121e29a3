/*
 * Builds a row in code from a 14dp picture and a text, both centred vertically. setData fills both
 * from a ProfileTag, and it also sets the row's background and whether the picture shows.
 */
package com.weltatix.jike.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.image2.ImageLoader
import app.theme.dipToPx
import com.weltatix.jike.library.data.server.meta.user.ProfileTag

/**
 * One profile tag (personal header tag rows): its picture, when it has one, before its text, on the
 * tag's own label colour.
 */
class UserTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    val ivPic = ImageView(context)
    val tvText = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val size = context.dipToPx(14)
        // A 4dp gap separates the square picture from the text.
        addView(ivPic, LayoutParams(size, size).apply { marginEnd = context.dipToPx(4) })
        addView(tvText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setData(tag: ProfileTag) {
        tvText.text = tag.text
        // backgroundColor() gives a color resource id, which is resolved against this view's
        // context.
        setBackgroundColor(ContextCompat.getColor(context, tag.backgroundColor()))
        // A null or empty URL hides the picture and its margin. The other branch sets VISIBLE
        // again, so a later call on the same view undoes an earlier GONE.
        if (tag.picUrl.isNullOrEmpty()) {
            ivPic.visibility = GONE
        } else {
            ivPic.visibility = VISIBLE
            ImageLoader.forView(ivPic).load(tag.picUrl).into(ivPic)
        }
    }
}
