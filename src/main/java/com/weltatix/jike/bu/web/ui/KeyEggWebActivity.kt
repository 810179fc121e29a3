/*
 * Shows one transparent web view, filling the layout's frame, for the URL in the intent's "url"
 * extra, with the opening and closing animations turned off. initViews loads the URL that
 * isValidIntent stored, so it depends on that check running first and returning true for a
 * non-empty URL. The binding is found lazily on first use, as the first child of the content view.
 * Back presses call releaseIfWeb on the web view instead of the default back handling.
 */
package com.weltatix.jike.bu.web.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.weltatix.jike.R
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import ui.binding.FrameLayoutBinding
import app.delegate.lazyInit
import app.util.ViewBinder

class KeyEggWebActivity : RgActivity() {
    private val binding: FrameLayoutBinding by lazyInit(BindingInitializer(this))
    private lateinit var webView: RgWebView
    private var url: String = ""

    override fun getLayoutResId() = R.layout.frame_layout

    override fun isValidIntent(intent: Intent): Boolean {
        url = intent.getStringExtra("url") ?: ""
        return url.isNotEmpty()
    }

    override fun initViews() {
        super.initViews()
        webView = RgWebView(activity)
        binding.frameLayout.addView(webView)
        webView.alpha = 1f
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.background?.alpha = 0
        webView.loadUrl(url)
    }

    override fun finish() {
        // Closing always skips the exit animation, whoever calls finish.
        finishWithoutAnimation()
    }

    override fun onBackPressed() {
        webView.releaseIfWeb()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the screen appears without an enter animation.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
    }

    private class BindingInitializer(private val activity: Activity) : () -> FrameLayoutBinding {
        override fun invoke(): FrameLayoutBinding {
            // Takes android.R.id.content, casts it to a ViewGroup and binds its first child. If
            // the cast fails or there is no child, the !! throws on first access to binding.
            return activity.findViewById<View>(android.R.id.content).run {
                this@run as? ViewGroup
            }.let { it?.getChildAt(0) }!!.run { ViewBinder.bind(FrameLayoutBinding::class.java, this) }
        }
    }
}
