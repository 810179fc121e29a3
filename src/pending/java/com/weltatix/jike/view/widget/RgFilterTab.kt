/*
 * A vertical filter card that inflates a title view, a description view and an action icon. Each
 * of these is made visible only when its matching `tab_title`, `tab_desc` or `tab_drawable`
 * attribute is given. Views without an attribute keep the visibility set in the inflated layout.
 * `setIcon` can show and replace the icon later from code.
 */
package com.weltatix.jike.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.weltatix.jike.R
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout
import ui.binding.ConstraintCardBinding
import app.theme.compatColor
import app.util.ViewBinder

class RgFilterTab @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : GradualLinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the card layout into this view. Because the field initializers run before `init`,
     * all three child views exist by the time `applyAttributes` reads the attributes.
     */
    private val binding = ViewBinder.inflate(ConstraintCardBinding::class.java, context, this, true)
    private val titleView = binding.tvFilterTitle
    private val descView = binding.tvFilterDesc
    private val actionView = binding.ivAction

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(context.compatColor(R.color.daynight_white))

        // Looping over `indexCount` with `getIndex` visits only the attributes that were actually
        // set, so a missing attribute does not touch its view.
        val a = context.obtainStyledAttributes(attrs, R.styleable.RgFilterTab)
        (0 until a.indexCount)
                .forEach {
                    when (val attr = a.getIndex(it)) {
                        R.styleable.RgFilterTab_tab_title -> {
                            titleView.visibility = VISIBLE
                            titleView.text = a.getString(attr)
                        }
                        R.styleable.RgFilterTab_tab_desc -> {
                            descView.visibility = VISIBLE
                            descView.text = a.getString(attr)
                        }
                        R.styleable.RgFilterTab_tab_drawable -> {
                            actionView.visibility = VISIBLE
                            actionView.setImageDrawable(a.getDrawable(attr))
                        }
                    }
                }
        // The typed array must be recycled once reading is done, and it cannot be used again after
        // this call.
        a.recycle()
    }

    fun setIcon(@DrawableRes resId: Int) {
        actionView.visibility = VISIBLE
        actionView.setImageResource(resId)
    }

}
