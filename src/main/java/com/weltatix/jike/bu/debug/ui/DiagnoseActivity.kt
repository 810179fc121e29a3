/*
 * Screen that runs network diagnostics against the current API, tracking and CDN hosts, two
 * third-party hosts and a CDN test file URL. Each output chunk is streamed into a scrolling text
 * view. When the stream completes, all accumulated text is copied to the clipboard. Views come
 * from a lazily created binding of activity_scroll_content. Its header's toolbar action opens the
 * help FAQ.
 */
package com.weltatix.jike.bu.debug.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.util.ViewBinder
import com.weltatix.jike.R
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import app.delegate.unsafeLazy
import ui.binding.ScrollContentBinding
import envhost.ApiEnvs
import io.belvinor.android.network.debug.NetworkDiagnostics
import app.logging.LogForest
import app.net.NetworkManager
import app.core.JikeRouter
import app.theme.getColor
import app.util.ClipboardHelper
import app.rxlifecycle.bindObservable

class DiagnoseActivity : RgActivity() {
    // binds the first child of the content view
    private val bindingHolder = unsafeLazy {
        ViewBinder.bind(
            ScrollContentBinding::class.java,
            (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!
        )
    }

    private fun getBinding() = bindingHolder.value
    val scrollView: ScrollView get() = getBinding().scrollView
    val contentText: TextView get() = getBinding().textView
    private val rightActionView
        get() = getBinding().headerBinding.run {
            return@run tvToolbarAction
        }


    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        // Turns the header's toolbar action into a theme-colored "去反馈" button that routes to the
        // help FAQ.
        rightActionView.text = "去反馈"
        rightActionView.setTextColor(getColor(this, R.color.jike_theme))
        rightActionView.setOnClickListener { JikeRouter.openHelpFaq(this) }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_scroll_content
    }

    override fun hasCustomPageName(): Boolean = true

    override fun initViews() {
        // LogForest is reset before the diagnosis starts.
        LogForest.reset()
        // Output chunks reach onDiagnoseOutput as they arrive, and the clipboard copy happens only
        // after completion. bindObservable ties the subscription to this activity's lifecycle.
        NetworkDiagnostics.diagnose(
            this,
            null,
            firstHosts = listOf(
                ApiEnvs.apiEnv.currentHost(),
                ApiEnvs.trackEnv.currentHost(),
                ApiEnvs.cdnEnv.currentHost(),
            ),
            thirdHosts = listOf("weibo.com", "taobao.com"),
            urlMap = mapOf(
                NetworkManager.imageCache to listOf(
                    "https://cdn.example/function_file/cdn_test.txt"
                )
            )
        ).doOnNext {
            onDiagnoseOutput(it)
        }.doOnComplete {
            copyDiagnoseResult()
        }.bindObservable(this).subscribe()
    }

    private fun appendLog(text: String) {
        contentText.append(text)
        // Scrolling is posted so it runs after the appended text has been laid out and
        // measuredHeight includes it.
        scrollView.post { scrollToBottom() }
    }

    private fun scrollToBottom() {
        // The target offset is content height minus viewport height: 2000 and 800 give 1200.
        // Content shorter than the viewport gives a negative offset.
        scrollView.scrollTo(0, contentText.measuredHeight - scrollView.measuredHeight)
    }

    private fun onDiagnoseOutput(text: String) {
        appendLog(text)
    }

    private fun copyDiagnoseResult() {
        // Copies the whole text view content as one string, including every earlier chunk.
        ClipboardHelper.copy(this, contentText.text.toString())
    }
}
