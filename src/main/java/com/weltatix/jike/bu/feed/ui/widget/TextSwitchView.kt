/*
 * A TextSwitcher whose text views are single-line and ellipsized, and which slides new text in
 * from the right. The color and size setters update views that already exist as well as ones made
 * later. Assigning res shows its first entry at once.
 */
package com.weltatix.jike.bu.feed.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.children
import com.weltatix.jike.R
import app.theme.getColor
import collections.replace

class TextSwitchView(context: Context, attr: AttributeSet?) : TextSwitcher(context, attr), ViewSwitcher.ViewFactory {

    var index = -1
    var textColor = getColor(context, R.color.gray20)
        set(value) {
            field = value
            children.map { it as TextView }.forEach { it.setTextColor(value) }
        }
    var textSize = 11f
        set(value) {
            field = value
            children.map { it as TextView }.forEach { it.textSize = value }
        }

    /**
     * The setter does not assign field; it hands the new list to replace on the held list, then
     * sets the first entry without animation. An empty list leaves the text unchanged.
     */
    var res = mutableListOf<String>()
        set(value) {
            field.replace(value)
            field.firstOrNull()?.run { setCurrentText(this) }
        }

    /**
     * This block must stay below the property initializers, because setFactory creates the child
     * views at once through makeView, which reads textSize and textColor.
     */
    init {
        inAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_text_slide_in_right)
        outAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_text_slide_out_left)
        setFactory(this)
    }

    override fun makeView(): View = AppCompatTextView(context).also {
        it.ellipsize = TextUtils.TruncateAt.END
        it.setSingleLine()
        it.textSize = textSize
        it.setTextColor(textColor)
    }
}
