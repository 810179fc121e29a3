/*
 * Setting row that inflates item_account_setting into itself and fills it with an icon, title,
 * subtitle, action text and checked state read by index from the AccountSettingItem styleable. An
 * integer attribute picks whether the switch, the action text or neither is shown, and the setters
 * never change that choice. The setters update the same child views later; an empty or null
 * subtitle hides the subtitle view.
 */
package com.weltatix.jike.view.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.core.util.ContentParser

class AccountSettingItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GradualRelativeLayout(context, attrs, defStyleAttr) {

    private val icon: ImageView
    private val title: TextView
    private val subtitle: TextView
    private val action: TextView
    private val checkBox: CompoundButton

    init {
        View.inflate(context, R.layout.item_account_setting, this)

        icon = findViewById(R.id.ivIcon)
        title = findViewById(R.id.tvTitle)
        subtitle = findViewById(R.id.tvSubtitle)
        action = findViewById(R.id.tvAction)
        checkBox = findViewById(R.id.sw_check)

        val a = context.obtainStyledAttributes(attrs, R.styleable.AccountSettingItem)
        icon.setImageDrawable(a.getDrawable(2))
        title.text = a.getString(5)
        setSubtitle(a.getString(4))
        // The action string goes through ContentParser.safeString because setAction takes a
        // non-null String.
        val actionS = ContentParser.safeString(a.getString(0))
        setAction(actionS)
        setChecked(a.getBoolean(1, false))

        // 0 shows the switch, 1 shows the action text, anything else hides both
        val istancesLevel = a.getInteger(3, -1)
        when (istancesLevel) {
            0 -> {
                action.visibility = View.GONE
                checkBox.visibility = View.VISIBLE
            }
            1 -> {
                action.visibility = View.VISIBLE
                checkBox.visibility = View.GONE
            }
            else -> {
                action.visibility = View.GONE
                checkBox.visibility = View.GONE
            }

        }

        // Recycled only after every read, since the TypedArray cannot be used afterwards.
        a.recycle()
    }

    fun setIcon(resId: Int) {
        icon.setImageResource(resId)
    }

    fun setTitle(title: String) {
        this.title.text = title
    }

    fun setSubtitle(s: String?) {
        if (TextUtils.isEmpty(s)) {
            subtitle.visibility = View.GONE
        } else {
            subtitle.visibility = View.VISIBLE
            subtitle.text = s
        }
    }

    fun setChecked(checked: Boolean) {
        checkBox.isChecked = checked
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        checkBox.setOnCheckedChangeListener(listener)
    }

    fun setAction(action: String) {
        this.action.text = action
    }
}
