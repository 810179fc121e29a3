/*
 * Hosts the frame of a bot configuration dialog: a header with a title and close button, a content
 * area, and an OK bar, all inflated, bound and styled when the view is built. Callers put their
 * body in through addContent and listen through closeClicks and okClicks. setOkEnabled controls
 * which OK clicks get through. The content area's maximum height is set once, from the first
 * measurement in which both the header and the footer have a size.
 */
package com.weltatix.jike.business.customtopic.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.core.da.view.DaFrameLayout
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.core.util.ViewFinder
import com.weltatix.jike.view.widget.MaxHeightFrameLayout
import com.weltatix.jike.widget.view.ViewStyler
import io.reactivex.Observable

class BotConfigContainerLayout(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DaFrameLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.iv_close)
    lateinit var ivClose: ImageView
    @BindView(R.id.tv_ok)
    lateinit var tvOk: TextView
    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView
    @BindView(R.id.lay_ok)
    lateinit var layOk: View
    @BindView(R.id.lay_header)
    lateinit var layHeader: View
    @BindView(R.id.lay_content)
    lateinit var layContent: MaxHeightFrameLayout

    private var maxHeightApplied = false

    init {
        initViews()
    }

    private fun initViews() {
        View.inflate(context, R.layout.dialog_bot_config, this)
        // In layout preview ButterKnife is not used. Only ivClose, layOk, layHeader and layContent
        // are looked up, and the other views stay unassigned.
        if (isInEditMode) {
            ivClose = ViewFinder.find(this, R.id.iv_close)
            layOk = ViewFinder.find(this, R.id.lay_ok)
            layHeader = ViewFinder.find(this, R.id.lay_header)
            layContent = ViewFinder.find(this, R.id.lay_content)
        } else {
            ButterKnife.bind(this)
        }
        ViewStyler.background(R.color.jike_background_gray)
                .cornerRadius(8f)
                .elevation(3)
                .applyTo(layHeader)
        // Uses the same background and corner radius as the header, but a higher elevation of 12
        // against the header's 3.
        ViewStyler.background(R.color.jike_background_gray)
                .cornerRadius(8f)
                .elevation(12)
                .applyTo(layOk)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val headerHeight = layHeader.measuredHeight
        val footerHeight = layOk.measuredHeight
        // Cap the content height once, as soon as header and footer have been measured
        if (headerHeight > 0 && footerHeight > 0 && !maxHeightApplied) {
            maxHeightApplied = true
            layContent.setMaxHeight(ScreenUtil.getScreenHeight() - (headerHeight + footerHeight) * 2)
        }
    }

    fun closeClicks(): Observable<Any> {
        return RxView.clicks(ivClose)
    }

    fun okClicks(): Observable<Any> {
        // Clicks are taken from the whole OK bar. While tvOk is disabled through setOkEnabled,
        // they are dropped instead of emitted.
        return RxView.clicks(layOk).filter { _ -> tvOk.isEnabled }
    }

    fun addContent(contentView: View) {
        layContent.addView(contentView)
    }

    fun setTitle(title: String) {
        tvTitle.text = title
    }

    fun setOkEnabled(enabled: Boolean) {
        tvOk.isEnabled = enabled
    }

    fun setOkText(text: String) {
        tvOk.text = text
    }
}
