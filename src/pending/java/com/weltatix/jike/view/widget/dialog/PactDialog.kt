/*
 * Inflates a dialog layout, binds its views and sizes them from the window height before anything
 * is shown. title and content are delegated to the title and content TextViews. The confirm and
 * cancel blocks each run their callback, then dismiss through DialogUtils. startCountdown shows
 * the dialog as not cancelable; when countdown is positive, confirm stays disabled and its label
 * counts down until the remaining count reaches zero. countdown is read when startCountdown runs,
 * so it must be set before that call.
 */
package com.weltatix.jike.view.widget.dialog

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.core.dialog.DialogUtils
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.core.util.bindLifecycle
import com.weltatix.jike.util.ActivityUtils
import com.weltatix.jike.util.TextViewTextDelegate
import com.weltatix.jike.widget.view.ViewStyler
import java.util.concurrent.TimeUnit

class PactDialog(private val context: Context) {

    @BindView(R.id.tv_title_background)
    lateinit var tvTitleBackground: View

    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView

    @BindView(R.id.tv_content)
    lateinit var tvContent: TextView

    @BindView(R.id.tv_confirm)
    lateinit var tvConfirm: TextView

    @BindView(R.id.tv_cancel)
    lateinit var tvCancel: TextView

    private val rootView = ViewInflater.inflate(context, R.layout.dialog_pact)

    /**
     * Both callbacks may stay null; the dialog is still dismissed when its button block runs.
     */
    var confirmCallback: (() -> Unit)? = null
    var cancelCallback: (() -> Unit)? = null

    private val lazyTitle = TextViewTextDelegate { tvTitle }
    var title by lazyTitle

    private val lazyContent = TextViewTextDelegate { tvContent }
    var content by lazyContent

    /**
     * Zero or less enables confirm straight away in startCountdown.
     */
    var countdown = 0

    init {
        // Binding must come first, because every step below reads the lateinit view fields.
        ButterKnife.bind(this, rootView)
        // The dialog's height is a fixed fraction of the window height, and the content area a
        // fixed fraction of that.
        val height = (ScreenUtil.windowHeight() * 0.76119405f).toInt()
        rootView.layoutParams.height = height
        tvContent.layoutParams.height = (height * 0.6431373f).toInt()
        // The title's width is known only after layout, so the background is matched to it in a
        // posted block.
        tvTitle.post {
            tvTitleBackground.layoutParams.width = tvTitle.width
            tvTitleBackground.requestLayout()
        }
        ViewStyler.withColor(R.color.jike_background_white).radius(8f).applyTo(rootView)

        tvTitle.text = title
        tvContent.text = content
        tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        com.b.a.b.b_2.c(tvConfirm)
                .b {
                    confirmCallback?.invoke()
                    DialogUtils.dismiss(context)
                }
                .m()
        com.b.a.b.b_2.c(tvCancel)
                .b {
                    cancelCallback?.invoke()
                    DialogUtils.dismiss(context)
                }
                .m()
    }

    private fun setConfirmEnabled(enable: Boolean) {
        tvConfirm.isEnabled = enable
        ViewStyler.withColor(if (enable) R.color.jike_blue else R.color.jike_text_light_gray)
                .radius(4f)
                .applyTo(tvConfirm)
    }

    fun startCountdown() {
        val dialog = ActivityUtils.showDialog(context, rootView, org.jetbrains.anko.b_2.a(context, 40f))
        // The safe call skips setCancelable when showDialog returns null.
        dialog?.setCancelable(false)
        if (countdown > 0) {
            setConfirmEnabled(false)
            io.reactivex.v.a(0L, (countdown + 1).toLong(), 0L, 1L, TimeUnit.SECONDS, io.reactivex.a.b.a_2.a())
                    .b {
                        // remain is countdown minus the received value: countdown 5 and value 2
                        // shows (3), and remain 0 re-enables confirm with the plain label.
                        val remain = (countdown - it).toInt()
                        if (remain == 0) {
                            setConfirmEnabled(true)
                            tvConfirm.text = "同意并发送"
                        } else {
                            tvConfirm.run { text = String.format("同意并发送(%d)", remain) }
                        }
                    }
                    .a(context.bindLifecycle())
                    .a()
        } else {
            setConfirmEnabled(true)
            tvConfirm.text = "同意并发送"
        }
    }
}
