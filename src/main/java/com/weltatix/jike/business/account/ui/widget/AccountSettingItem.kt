/*
 * A settings row that inflates its item layout into itself and sets up icon, title, subtitle,
 * action text, checked state and style from XML attributes. The style attribute decides once
 * whether the trailing switch or the action text is shown. The setters then update content at
 * runtime without changing that choice, though the subtitle hides itself when empty.
 */
package com.weltatix.jike.business.account.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.weltatix.jike.business.account.R
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout

class AccountSettingItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GradualRelativeLayout(context, attrs, defStyleAttr) {
    /**
     * These views are assigned in init only after the inflate, because findViewById needs the
     * inflated children.
     */
    private val iconView: ImageView
    private val titleView: TextView
    private val subtitleView: TextView
    private val actionView: TextView
    private val switchView: CompoundButton

    init {
        inflate(context, R.layout.layout_account_setting_item, this)
        iconView = findViewById(R.id.ivIcon)
        titleView = findViewById(R.id.tvTitle)
        subtitleView = findViewById(R.id.tvSubtitle)
        actionView = findViewById(R.id.tvAction)
        switchView = findViewById(R.id.sw_check)

        // With null attrs, every read below falls back to its default: a null drawable, null
        // strings, false and style -1.
        val array = context.obtainStyledAttributes(attrs, R.styleable.AccountSettingItem)
        iconView.setImageDrawable(array.getDrawable(R.styleable.AccountSettingItem_asi_icon))

        titleView.text = array.getString(R.styleable.AccountSettingItem_asi_title)

        // A missing subtitle attribute is null, which setSubtitle turns into a hidden subtitle.
        setSubtitle(array.getString(R.styleable.AccountSettingItem_asi_subtitle))

        val action = array.getString(R.styleable.AccountSettingItem_asi_action)
        // setAction takes a non-null String, so the nullable attribute goes through orEmpty.
        setAction(action.orEmpty())

        setChecked(array.getBoolean(R.styleable.AccountSettingItem_asi_checked, false))

        // 0 shows the switch, 1 shows the action text, any other value hides both
        when (array.getInteger(R.styleable.AccountSettingItem_asi_style, -1)) {
            1 -> {
                actionView.visibility = View.VISIBLE
                switchView.visibility = View.GONE
            }
            0 -> {
                actionView.visibility = View.GONE
                switchView.visibility = View.VISIBLE
            }
            else -> {
                actionView.visibility = View.GONE
                switchView.visibility = View.GONE
            }
        }
        // The TypedArray is recycled only after every attribute is read, and it must not be used
        // after this.
        array.recycle()
    }

    fun setIcon(resid: Int) {
        iconView.setImageResource(resid)
    }

    fun setTitle(title: String) {
        this.titleView.text = title
    }

    fun setSubtitle(text: String?) {
        // Null and "" both collapse the subtitle, which is how updatePlatformItem clears it for an
        // unconnected platform.
        if (text.isNullOrEmpty()) {
            subtitleView.visibility = View.GONE
        } else {
            subtitleView.visibility = View.VISIBLE
            this.subtitleView.text = text
        }
    }

    fun setAction(description: String) {
        this.actionView.text = description
    }

    fun setChecked(checked: Boolean) {
        // Setting the switch calls any attached OnCheckedChangeListener when the state changes, so
        // callers detach it first if they do not want that.
        this.switchView.isChecked = checked
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        // Passing null removes the current listener.
        this.switchView.setOnCheckedChangeListener(listener)
    }

    companion object
}
