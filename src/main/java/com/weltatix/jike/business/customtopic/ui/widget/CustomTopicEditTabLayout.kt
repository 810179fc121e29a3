/*
 * Shows one labelled field: the title comes from the XML styleable, and the text and hint belong
 * to the content view. The text property and setHint are thin forwards to tvContent. In the layout
 * preview the views are not bound, so both need a real, non-preview instance.
 */
package com.weltatix.jike.business.customtopic.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.weltatix.jike.R
import com.weltatix.jike.core.da.view.DaFrameLayout
import com.weltatix.jike.ktx.common.withStyleable

class CustomTopicEditTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DaFrameLayout(context, attrs, defStyleAttr) {

    @BindView
    lateinit var tvTitle: TextView

    @BindView
    lateinit var tvContent: TextView

    init {
        initView(context, attrs)
    }

    /**
     * Has no backing field; reading it returns the content's current text as a String.
     */
    var text: String
        get() = tvContent.text.toString()
        set(value) {
            tvContent.text = value
        }

    private fun initView(context: Context, attrs: AttributeSet?) {
        View.inflate(getContext(), R.layout.layout_custom_topic_edit_tab, this)
        if (isInEditMode) {
            return
        }
        ButterKnife.bind(this)
        // Reads index 0 of the CustomTopicEditTabLayout styleable. A missing attribute gives null,
        // which keeps the title from the inflated layout.
        withStyleable(attrs, R.styleable.CustomTopicEditTabLayout) {
            // 读取标题属性
            getString(0)?.apply { tvTitle.text = this }
        }
    }

    fun setHint(hintText: String) {
        tvContent.hint = hintText
    }
}
