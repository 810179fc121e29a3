package com.weltatix.jike.business.chat.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.weltatix.jike.R
import com.weltatix.jike.data.neo.server.meta.Picture
import com.weltatix.jike.glide.request.GlideApp

/**
 * A row of the group chat detail screen, written from its caller (business/chat/ui GroupChatDetailActivity): its [label]
 * (the layout's `label`), then a text, an image or a switch as the row's style is, and an arrow when it opens something.
 */
class GroupChatDetailItemView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val label: String

    private val tvValue: TextView
    private val ivImage: ImageView
    private val switchChecked: SwitchCompat
    private val ivArrow: View

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        LayoutInflater.from(context).inflate(R.layout.chat_view_group_chat_detail_item, this)
        val a = context.obtainStyledAttributes(attrs, R.styleable.GroupChatDetailItemView)
        label = a.getString(R.styleable.GroupChatDetailItemView_label) ?: ""
        a.recycle()
        findViewById<TextView>(R.id.tvLabel).text = label
        tvValue = findViewById(R.id.tvValue)
        ivImage = findViewById(R.id.ivImage)
        switchChecked = findViewById(R.id.switchChecked)
        ivArrow = findViewById(R.id.ivArrow)
    }

    /** The row shows a text. */
    fun useTextStyle() {
        tvValue.visibility = View.VISIBLE
    }

    /** The row shows an image. */
    fun useImageStyle() {
        ivImage.visibility = View.VISIBLE
    }

    fun setText(text: String?) {
        tvValue.text = text
    }

    fun setImage(picture: Picture?) {
        GlideApp.with(this).load(picture?.picUrl).into(ivImage)
    }

    private var settingChecked = false

    /** The row shows a switch; [listener] gets each change the user makes (not those of [setChecked]). */
    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        switchChecked.visibility = View.VISIBLE
        switchChecked.setOnCheckedChangeListener { _, isChecked -> if (!settingChecked) listener(isChecked) }
    }

    fun setChecked(checked: Boolean) {
        settingChecked = true
        switchChecked.isChecked = checked
        settingChecked = false
    }

    fun setArrowVisible(visible: Boolean) {
        ivArrow.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun enableItemClick() {
        isClickable = true
    }

    fun disableItemClick() {
        isClickable = false
    }
}
