/*
 * Preview card for a question. It inflates its layout, binds the views, rounds the corners by 4dp,
 * colors tvQuestion yellow and colors the card gray. setData fills in the title, content and
 * pictures, and it hides the content and picture areas when they are empty. Close clicks are
 * exposed as an Observable for the caller to subscribe to.
 */
package com.weltatix.jike.business.question.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.business.personalupdate.domain.QuestionPreviewData
import com.weltatix.jike.ktx.common.visibleIf
import com.weltatix.jike.view.widget.GradualRelativeLayout
import com.weltatix.jike.widget.view.ViewStyler
import io.reactivex.Observable
import org.jetbrains.anko.dip

class QuestionPreviewLayout @JvmOverloads constructor(
        context: Context,
        set: AttributeSet? = null,
        defStyleAttr: Int = 0
) : GradualRelativeLayout(context, set, defStyleAttr) {
    @BindView
    lateinit var tvTitle: TextView
    @BindView
    lateinit var tvContent: TextView
    @BindView
    lateinit var tvQuestion: View
    @BindView
    lateinit var ivClose: View
    @BindView
    lateinit var layPicture: FlowPictureLayout

    init {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.layout_question_preview, this)
        // In the layout editor, binding and styling are skipped, so only the inflated layout is
        // shown.
        if (isInEditMode) return
        ButterKnife.bind(this)

        cornerRadius = context.dip(4)
        ViewStyler.fromColor(R.color.jike_yellow).applyTo(tvQuestion)
        ViewStyler.fromColor(R.color.jike_background_gray).applyTo(this)
    }

    fun setData(data: QuestionPreviewData) {
        tvTitle.text = data.title
        tvContent.text = data.content
        layPicture.setData(data.pics)

        tvContent.visibleIf { !data.content.isNullOrEmpty() }
        // The picture layout has already received the empty list above, so its stored urls are
        // cleared before it is hidden.
        layPicture.visibleIf { data.pics.isNotEmpty() }
    }

    fun observeCloseClicks(): Observable<Any> {
        return RxView.clicks(ivClose)
    }
}
