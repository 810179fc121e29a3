/*
 * Builds a vertical section with a bold header row, showing an optional left icon, and an optional
 * body text below it. The header is created in the constructor from the imageIcon and text
 * attributes. The body view is created lazily on the first call to setContentText and reused after
 * that.
 */
package com.weltatix.jike.business.personal.widget

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.core.da.view.DaLinearLayout
import com.weltatix.jike.core.da.view.DaTextView
import com.weltatix.jike.core.da.view.DrawableDaTextView
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.ktx.common.color
import com.weltatix.jike.ktx.common.setDrawableLeft
import com.weltatix.jike.ktx.common.useStyledAttributes
import org.jetbrains.anko.dip

class PersonalSectionLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : DaLinearLayout(context, attrs, defStyle) {
    private var icon: Drawable? = null
    private var text: String? = null
    private var contentText: TextView? = null

    init {
        orientation = LinearLayout.VERTICAL

        // Missing attributes leave icon and text null, so the header shows no text and no
        // drawable.
        useStyledAttributes(attrs, R.styleable.PersonalSectionLayout) {
            icon = getDrawable(R.styleable.PersonalSectionLayout_imageIcon)
            text = getString(R.styleable.PersonalSectionLayout_text)
        }

        val daTextView = DrawableDaTextView(context)
        daTextView.apply {
            setTextColor(context.color(R.color.jike_text_dark_gray))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.text_14))
            gravity = Gravity.CENTER_VERTICAL
            setPadding(dip(20f), dip(8f), dip(20f), dip(8f))
            setBackgroundColor(context.color(R.color.jike_background_gray))
            // The qualified this is needed because DrawableDaTextView has its own text property
            // inside apply.
            this.text = this@PersonalSectionLayout.text
            setTypeface(null, Typeface.BOLD)
            icon?.let { setDrawableLeft(it, padding = dip(10f)) }
        }

        // Inserting at index 0 with MATCH_PARENT width (-1) and WRAP_CONTENT height (-2) keeps the
        // header above any child added later.
        addView(daTextView, 0, LinearLayout.LayoutParams(-1, -2))
    }

    fun setContentText(contentText: String) {

        // Only the first call builds and appends the body view; later calls just replace its text,
        // so repeated calls never add duplicate rows.
        if (this.contentText == null) {
            val textView = DaTextView(context)
            this.contentText = textView.apply {
                setTextColor(context.color(R.color.jike_text_medium_gray))
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.text_14))
                setLineSpacing(ResourceUtils.getDimension(R.dimen.line_spacing_text_14), 1f)
                setPadding(dip(46f), dip(12f), dip(20f), dip(12f))
                setBackgroundColor(context.color(R.color.jike_background_white))
                gravity = Gravity.CENTER_VERTICAL
            }

            // This overload takes width and height, here MATCH_PARENT and WRAP_CONTENT, and
            // appends the view after the existing children.
            addView(textView, -1, -2)
        }
        this.contentText?.text = contentText
    }

}
