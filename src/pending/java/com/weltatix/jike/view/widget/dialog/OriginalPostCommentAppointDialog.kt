/*
 * Builds a consent dialog whose confirm button stays disabled until show runs a short countdown.
 * The constructor inflates and binds the views, sizes them from the screen width, styles them and
 * attaches blocks to the confirm and cancel buttons. Each block calls its callback and then
 * ActivityHelper.dismiss. The setters replace those callbacks, and show displays the view and
 * updates the confirm label on each tick.
 */
package com.weltatix.jike.view.widget.dialog

import android.app.Activity
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.b.a.b.b_2
import com.weltatix.jike.R
import com.weltatix.jike.core.action.ActionCallback
import com.weltatix.jike.core.action.Actions
import com.weltatix.jike.core.helper.ActivityHelper
import com.weltatix.jike.core.util.AutoDisposeUtils
import com.weltatix.jike.core.util.DisplayUtils
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.dialog.ChatRouter
import com.weltatix.jike.widget.view.ColorDrawableHelper
import io.reactivex.a.b.a_2
import io.reactivex.l
import java.util.concurrent.TimeUnit

class OriginalPostCommentAppointDialog(private val context: Activity) {
    private val rootView: View = ViewInflater.inflate(context, R.layout.dialog_original_post_appoint_comment)
    @BindView(R.id.tvTitle)
    lateinit var tvTitle: View
    @BindView(R.id.tvTitleBackground)
    lateinit var tvTitleBackground: View
    @BindView(R.id.tvContent)
    lateinit var tvContent: TextView
    @BindView(R.id.tvConfirm)
    lateinit var tvConfirm: TextView
    @BindView(R.id.tvCancel)
    lateinit var tvCancel: TextView
    /**
     * Defaults to Actions.empty(), so the confirm block has something to call even if
     * setConfirmAction is never used. The field is read only when the block runs, so a setter
     * called after construction still takes effect.
     */
    private var confirmAction: ActionCallback = Actions.empty()
    private var cancelAction: ActionCallback = Actions.empty()

    fun setConfirmAction(confirmAction: ActionCallback): OriginalPostCommentAppointDialog {
        this.confirmAction = confirmAction
        return this
    }

    fun setCancelAction(cancelAction: ActionCallback): OriginalPostCommentAppointDialog {
        this.cancelAction = cancelAction
        return this
    }

    init {
        ButterKnife.bind(this, rootView)

        // For a 1080-pixel screen width this gives 822, and tvContent's height becomes (822 *
        // 0.6431373).toInt() = 528.
        val width = (ScreenUtil.screenWidth() * 0.76119405f).toInt()
        rootView.layoutParams.height = width
        tvContent.layoutParams.height = (width * 0.6431373f).toInt()
        // This is deferred with post because tvTitle has not been measured yet during init. Read
        // directly here, its width would still be 0.
        tvTitle.post {
            tvTitleBackground.layoutParams.width = tvTitle.width
            tvTitleBackground.requestLayout()
        }
        ColorDrawableHelper.withColor(R.color.jike_background_white)
                .cornerRadius(8f)
                .applyTo(rootView)
        val color = ColorDrawableHelper.withColor(R.color.jike_text_light_gray)
                .cornerRadius(4f)
        color.applyTo(tvConfirm)
        tvContent.text = context.getText(R.string.original_post_comment_appoint)
        tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        // The button stays disabled until the countdown in show reaches zero, so it remains
        // disabled if show is never called.
        tvConfirm.isEnabled = false
        b_2.c(tvConfirm).b {
            confirmAction.call()
            ActivityHelper.dismiss(context)
        }.g()
        b_2.c(tvCancel).b {
            cancelAction.call()
            ActivityHelper.dismiss(context)
        }.g()

    }

    fun show() {
        val dialog = ChatRouter.showDialog(context, rootView, DisplayUtils.dp2px(40f))
        // showDialog may return null, in which case cancelability is left unchanged.
        dialog?.setCancelable(false)
        // The confirm button becomes enabled after a countdown of one tick per second
        val duration: Long = 4
        l.a(0, duration, 0, 1, TimeUnit.SECONDS, a_2.a())
                .b { aLong ->
                    val countDown = (duration - 1 - aLong).toInt()
                    if (countDown == 0) {
                        ColorDrawableHelper.withColor(R.color.jike_blue)
                                .cornerRadius(4f)
                                .applyTo(tvConfirm)
                        tvConfirm.text = "同意并发送"
                        tvConfirm.isEnabled = true
                    } else {
                        tvConfirm.text = String.format("同意并发送(%d)", countDown)
                    }
                }
                .a(AutoDisposeUtils.autoDispose(context))
                .a()
    }

    companion object
}
