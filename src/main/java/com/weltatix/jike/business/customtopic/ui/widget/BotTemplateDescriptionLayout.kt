/*
 * A frame layout inflates a title, a description and a button, styles the button, exposes its
 * clicks as an Observable, and lets callers set the two texts. On the first size change with a
 * positive height, it rescales margins, text sizes and button padding through DimenScaler. That
 * scaler is keyed to a reference width dimension and the measured size, and the view then requests
 * another layout pass. A flag limits this scaling to once per instance, and it is skipped in the
 * layout editor.
 */
package com.weltatix.jike.business.customtopic.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.core.da.view.DaFrameLayout
import com.weltatix.jike.core.util.ViewFinder
import animation.SpacingDecoration
import animation.addDecoration
import com.weltatix.jike.widget.view.ViewStyler
import io.reactivex.Observable
import org.jetbrains.anko.dip

class BotTemplateDescriptionLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DaFrameLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView

    @BindView(R.id.tvContent)
    lateinit var tvContent: TextView

    @BindView(R.id.tv_button)
    lateinit var tvButton: TextView

    /**
     * Set once scaling has run, so later size changes keep the first scaled values instead of
     * rescaling.
     */
    private var layoutApplied = false

    init {
        initViews()
    }

    private fun initViews() {
        View.inflate(context, R.layout.layout_bot_template_description, this)
        // In the layout editor the fields are assigned by direct lookup instead of
        // ButterKnife.bind; either way they must be set before the styling below reads tvButton.
        if (isInEditMode) {
            tvTitle = ViewFinder.find(this, R.id.tv_title) as TextView
            tvContent = ViewFinder.find(this, R.id.tvContent) as TextView
            tvButton = ViewFinder.find(this, R.id.tv_button) as TextView
        } else {
            ButterKnife.bind(this)
        }

        ViewStyler.of(R.color.jike_blue)
                .cornerRadius(8f)
                .applyTo(tvButton)

        addDecoration(tvButton, SpacingDecoration(dip(8)))
    }

    /**
     * Valid from construction onward, because the init block has already bound tvButton.
     */
    fun buttonClicks(): Observable<Any> {
        return RxView.clicks(tvButton)
    }

    fun setTitleAndContent(title: String, desc: String) {
        tvTitle.text = title
        tvContent.text = desc
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyLayoutSize(w, h)
    }

    private fun applyLayoutSize(width: Int, height: Int) {
        if (isInEditMode) {
            return
        }

        // A zero height means no real size yet, so scaling waits for a later call. The flag is set
        // before scaling so the onSizeChanged caused by requestLayout does not run it again.
        if (height <= 0 || layoutApplied) {
            return
        }
        layoutApplied = true

        val ds = DimenScaler(R.dimen.template_description_layout_width, width, height)

        val titleLayoutParams = tvTitle.layoutParams as ViewGroup.MarginLayoutParams
        val contentLayoutParams = tvContent.layoutParams as ViewGroup.MarginLayoutParams
        val buttonLayoutParams = tvButton.layoutParams as ViewGroup.MarginLayoutParams

        titleLayoutParams.topMargin = ds.scale(R.dimen.template_description_title_margin_top)
        // Pixel units are used because scale yields a pixel count; the default SP unit would scale
        // it a second time.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ds.scale(R.dimen.template_description_title_text_size).toFloat())

        contentLayoutParams.topMargin = ds.scale(R.dimen.template_description_content_margin_top)
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, ds.scale(R.dimen.template_description_content_text_size).toFloat())

        buttonLayoutParams.bottomMargin = ds.scale(R.dimen.template_description_button_margin_vertical)
        // The button's top and bottom margins share one scaled value.
        buttonLayoutParams.topMargin = buttonLayoutParams.bottomMargin
        tvButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ds.scale(R.dimen.template_description_button_text_size).toFloat())
        val veticalPadding = ds.scale(R.dimen.template_description_button_padding_vertical)
        val horizontalPadding = ds.scale(R.dimen.template_description_button_padding_horizontal)

        tvButton.setPadding(horizontalPadding, veticalPadding, horizontalPadding, veticalPadding)

        // Margins were changed on the existing LayoutParams objects, which only take effect after
        // a new layout pass.
        requestLayout()
    }

}
