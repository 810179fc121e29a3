/*
 * Inflates a title-and-description layout into this frame and fills it through setContent, hiding
 * the description view whenever the given description is empty.
 */
package com.weltatix.jike.business.customtopic.ui.widget.botinput

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.core.da.view.DaFrameLayout
import com.weltatix.jike.core.util.find
import io.belvinor.android.sdk.ktx.view.visibleIf

class BotInputTitleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DaFrameLayout(context, attrs, defStyleAttr) {

    init {
        setupViews()
    }

    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView
    @BindView(R.id.tv_description)
    lateinit var tvDescription: TextView

    private fun setupViews() {
        View.inflate(context, R.layout.layout_bot_input_title, this)
        // In the layout editor the views are looked up directly by id instead of through
        // ButterKnife, so both lateinit fields are set on either path before setContent can use
        // them.
        if (isInEditMode) {
            tvTitle = find(R.id.tv_title)
            tvDescription = find(R.id.tv_description)
        } else {
            ButterKnife.bind(this)
        }
    }

    fun setContent(title: String, description: String) {
        tvTitle.text = title
        // An empty description hides its view and leaves the view's previous text untouched.
        val hasDescription = description.isNotEmpty()
        visibleIf(tvDescription) {
            hasDescription
        }
        if (hasDescription) {
            tvDescription.text = description
        }
    }
}
