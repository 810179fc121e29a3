/*
 * Builds a row in code from a 16dp icon, a 4dp gap and a text, both centred vertically. setData
 * puts a TopicRole's text into the text view and loads its picture into the icon.
 */
package com.weltatix.jike.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.image2.ImageLoader
import app.theme.dipToPx
import com.weltatix.jike.library.data.server.meta.user.TopicRole

/**
 * One topic role of a user (personal header "所在圈子" rows): the role's icon and its text.
 */
class UserTopicRoleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    val ivIcon = ImageView(context)
    val tvText = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val size = context.dipToPx(16)
        addView(ivIcon, LayoutParams(size, size).apply { marginEnd = context.dipToPx(4) })
        addView(tvText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setData(role: TopicRole) {
        tvText.text = role.text
        // Unlike UserTagView, the icon is never hidden: picUrl goes to the loader whatever its
        // value.
        ImageLoader.forView(ivIcon).load(role.picUrl).into(ivIcon)
    }
}
