/*
 * Builds a vertical section whose first child is a bold header text with an optional left icon,
 * both taken from XML attributes in init. The first setContentText call creates a second TextView
 * for the content, and every later call reuses it. Callers can therefore update the text
 * repeatedly without adding views. The header is inserted at index 0, so it stays the first child.
 */
package com.weltatix.jike.bu.personal.widget

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.theme.dipToPx
import app.theme.getColor
import io.belvinor.android.sdk.ktx.res.useAttrs
import app.util.StringResUtils
import com.weltatix.jike.R
import view.setDrawableLeft

class PersonalSectionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var icon: Drawable? = null
    private var label: String? = null
    private var contentView: TextView? = null

    init {
        orientation = VERTICAL
        // The attributes are read before the header is built. The header copies label and icon
        // once and does not pick up later changes to those fields.
        useAttrs(attrs, R.styleable.PersonalSectionLayout) {
            icon = getDrawable(R.styleable.PersonalSectionLayout_icon)
            label = getString(R.styleable.PersonalSectionLayout_label)
        }

        addView(AppCompatTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_14))
            gravity = Gravity.CENTER_VERTICAL
            setPadding(
                dipToPx(context, 15),
                dipToPx(context, 5),
                dipToPx(context, 15),
                dipToPx(context, 5)
            )
            text = label
            setTypeface(null, Typeface.BOLD)
            setTextColor(getColor(context, R.color.textPrimary))
            setBackgroundResource(R.color.white)
            // Without an icon attribute the header has no drawable. With one, 10dp separates the
            // icon from the label.
            icon?.let {
                setDrawableLeft(
                    it,
                    padding = dipToPx(context, 10)
                )
            }
        }, 0, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    fun setContentText(contentText: String) {
        // The view is created and added only once, at the end of the current children, so it sits
        // below the header and below any views added before the first call.
        if (contentView == null) {
            contentView = AppCompatTextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_14))
                // The margin_3 dimension is added as extra space between lines, with the
                // multiplier kept at 1.
                setLineSpacing(resources.getDimension(R.dimen.margin_3), 1f)
                setPadding(
                    dipToPx(context, 41),
                    dipToPx(context, 10),
                    dipToPx(context, 15),
                    dipToPx(context, 10)
                )
                gravity = Gravity.CENTER_VERTICAL
                setBackgroundResource(R.color.white)
                setTextColor(getColor(context, R.color.textSecondary))
            }
            addView(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
        contentView?.text = contentText
    }
}
