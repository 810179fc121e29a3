/*
 * Builds a settings-style row by inflating layout_personal_info into this view, binding its child
 * views, then filling them from XML attributes. The title, description and hint properties write
 * through to their TextViews, and the title and description getters read back from those views
 * rather than from a stored field. Because every setter touches a view, nothing may set these
 * properties before ButterKnife.bind has run in applyAttributes. Tip text, divider visibility and
 * left margins for the title and description are applied once, at construction.
 */
package com.weltatix.jike.business.personal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.ktx.common.color
import com.weltatix.jike.ktx.common.useStyledAttributes
import com.weltatix.jike.ktx.common.visible
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout

class PersonalInfoLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : GradualLinearLayout(context, attrs, defStyle) {

    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView
    @BindView(R.id.tv_description)
    lateinit var tvDescription: TextView
    @BindView(R.id.tv_tip)
    lateinit var tvTip: TextView
    @BindView(R.id.line)
    lateinit var line: View
    @BindView(R.id.tv_hint)
    lateinit var tvHint: TextView

    /**
     * The getter returns whatever tvTitle shows, and the setter ignores null or empty input, so
     * setting "" leaves the previous title on screen.
     */
    private var title: String? = null
        get() = tvTitle.text.toString()
        set(title) {
            if (title.isNullOrEmpty()) return
            this.tvTitle.text = title
            field = title
        }

    /**
     * An empty or null value shows defaultDescription in the view but leaves the stored field
     * unchanged; the getter still reports the view's text, which is then the default.
     */
    var description: String? = null
        get() = tvDescription.text.toString()
        set(description) {
            if (!description.isNullOrEmpty()) {
                this.tvDescription.text = description
                field = description
            } else {
                this.tvDescription.text = defaultDescription
            }
        }

    /**
     * Visibility follows the new value, so null or "" hides tvHint, while a non-empty value
     * updates both the view and the field.
     */
    var hint: String? = null
        get() = field
        set(hint) {
            if (!hint.isNullOrEmpty()) {
                tvHint.text = hint
                field = hint
            }
            tvHint.visible { !hint.isNullOrEmpty() }
        }
    /**
     * Holds the hint read from XML so callers can restore it; only this class can change it.
     */
    var defaultHint: String? = null
        private set

    private var tip: String? = null
    private var lineVisible = true
    private var titleMarginLeft: Int = 0
    private var descriptionMarginLeft: Int = 0
    private var defaultDescription: String? = null

    /**
     * Inflating must come first, since applyAttributes binds to the views it creates.
     */
    init {
        View.inflate(context, R.layout.layout_personal_info, this)
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // In the layout editor the views are never bound, so the lateinit views stay uninitialised
        // and the title, description and hint properties must not be touched there.
        if (isInEditMode)
            return

        // This binding has to precede the attribute block, whose property setters write into the
        // bound views.
        ButterKnife.bind(this)
        setBackgroundColor(context.color(R.color.jike_background_white))
        useStyledAttributes(attrs, R.styleable.PersonalInfoLayout
        ) {
            title = getString(R.styleable.PersonalInfoLayout_title)
            // defaultDescription is read before description is assigned, so the description
            // setter's empty-value fallback already sees the XML default.
            defaultDescription = getString(R.styleable.PersonalInfoLayout_description)
            description = defaultDescription
            defaultHint = getString(R.styleable.PersonalInfoLayout_hint)
            hint = defaultHint
            lineVisible = getBoolean(R.styleable.PersonalInfoLayout_line_visible, true)
            titleMarginLeft = getDimensionPixelSize(R.styleable.PersonalInfoLayout_title_margin_left, titleMarginLeft)
            tip = getString(R.styleable.PersonalInfoLayout_tip)
            descriptionMarginLeft = getDimensionPixelSize(R.styleable.PersonalInfoLayout_description_margin_left, descriptionMarginLeft)
        }

        // With no tip attribute, tvTip keeps whatever visibility the inflated layout gives it.
        if (!tip.isNullOrEmpty()) {
            tvTip.text = tip
            tvTip.visibility = View.VISIBLE
        }

        if (lineVisible) {
            line.visibility = View.VISIBLE
        } else {
            line.visibility = View.GONE
        }

        // Only a positive margin overrides the layout, so 0 (the default) keeps the XML margin;
        // the cast requires tvDescription's parent to be a RelativeLayout.
        if (descriptionMarginLeft > 0) {
            var lp = tvDescription.layoutParams as RelativeLayout.LayoutParams
            lp.leftMargin = descriptionMarginLeft
            tvDescription.layoutParams = lp
        }


        if (titleMarginLeft > 0) {
            var lp = tvTitle.layoutParams as RelativeLayout.LayoutParams
            lp.leftMargin = titleMarginLeft
            tvTitle.layoutParams = lp
        }

    }

    /**
     * 设置容器顶部内边距
     */
    fun setContainerPaddingTop(paddingTop: Int) {
        // Only the top padding is new; left, right and bottom are copied from this layout's own
        // padding onto its first child.
        getChildAt(0).setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    fun setDescriptionTextColor(color: Int) {
        tvDescription.setTextColor(color)
    }


}
