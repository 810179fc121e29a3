/*
 * Runs a diagnosis and shows its growing log on screen. parseIntent reads the "data" extra as an
 * error message, and onFirstLoad prints device information with that message before running the
 * network checks. Every line goes through appendLog. When the network checks complete, the whole
 * log is copied to the clipboard and a toast is shown. The toolbar action opens the feedback page.
 */
package com.weltatix.jike.business.debug.ui

import android.content.Intent
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import com.jakewharton.rxbinding2.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.core.toast.ToastUtil
import app.util.ClipboardHelper
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.color
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.util.bindLifecycle

class DiagnoseActivity : RgActivity() {
    private lateinit var throwableMessage: String

    @BindView
    lateinit var scrollView: ScrollView

    @BindView
    lateinit var tvContent: TextView

    @BindView
    lateinit var tvToolbarAction: TextView
    override fun getLayoutId() = R.layout.activity_diagnose

    override fun getPageName() = "DIAGNOSE_DETAIL"

    override fun parseIntent(intent: Intent): Boolean {
        // throwableMessage is lateinit, so it must be set here before onFirstLoad reads it. A
        // missing extra becomes an empty string.
        throwableMessage = intent.getStringExtra("data") ?: ""
        return true
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        tvToolbarAction.text = "去反馈"
        tvToolbarAction.setTextColor(color(R.color.jike_text_dark_gray))
        tvToolbarAction.clicks().bindLifecycle(this).subscribe { Navigator.openFeedback(activity()) }
    }

    override fun onFirstLoad() {
        appendLog("开始诊断")
        DebugHelper.printInfo(this::appendLog, logTag(), throwableMessage)
        DebugHelper.debugNetwork(this::appendLog)
                .doOnComplete {
                    appendLog("\n完成诊断\n")
                    // The copy runs only after completion, so the clipboard gets the full log,
                    // including the closing line.
                    ClipboardHelper.copy(tvContent.text.toString())
                    ToastUtil.show("已经复制到粘贴板了 \uD83D\uDE0F")
                }
                .bindLifecycle(activity())
                .subscribe()
    }


    private fun appendLog(s: String) {
        tvContent.append("$s\n")
        // keep the newest line in view
        scrollView.post {
            val scrollY = tvContent.measuredHeight - scrollView.measuredHeight
            scrollView.scrollTo(0, scrollY)
        }
    }

    override fun isSwipeBackEnabled() = true

}
