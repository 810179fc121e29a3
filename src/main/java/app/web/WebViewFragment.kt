/*
 * Page that shows a nested web view for the url given in its arguments, loading it on first load
 * and again on refresh. onAttach reads the url, and createContentView builds the web view, falling
 * back to an empty frame if that throws. onViewReady hooks a page listener that drives a pulse
 * loading indicator and pageLoadedCallback. The loaded flag, shared by those listener callbacks,
 * keeps the indicator from restarting after the first finished page.
 */
package app.web

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.theme.getDimen
import com.weltatix.jike.R
import com.weltatix.jike.bu.web.ui.RgNestedWebView
import com.weltatix.jike.bu.web.ui.RgWebView
import com.weltatix.jike.library.widget.view.BallPulseView
import page.BasePage
import view.visibleOrGone

open class WebViewFragment : BasePage() {
    var pageLoadedCallback: (() -> Unit)? = null
    protected var webView: RgNestedWebView? = null
        private set
    private var loadingView: BallPulseView? = null
    private var loaded = false
    private var url: String? = null

    override fun onFirstLoad() {
        // With no url in the arguments this loads an empty string; if the web view failed to
        // build, nothing happens.
        webView?.loadUrl(url ?: "")
    }

    override fun isRefreshEnabled(): Boolean {
        // Serves as back handling: while the web view has history, it steps back and returns true;
        // otherwise the base class decides.
        return if (webView?.canGoBack() == true) {
            webView?.goBack()
            true
        } else {
            super.isRefreshEnabled()
        }
    }

    override fun canDisplay(): Boolean {
        return false
    }

    override fun shouldLoadFirst(): Boolean {
        return true
    }

    override fun onRefresh() {
        onFirstLoad()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // If construction throws, webView stays null, so every later web view call in this page is
        // skipped.
        return try {
            RgNestedWebView(coreActivity).apply {
                webView = this
            }
        } catch (e: Exception) {
            FrameLayout(coreActivity)
        }
    }

    override fun setRecyclerVisible(visible: Boolean) {
        super.setRecyclerVisible(visible)
        webView?.setVisibleToUser(visible)
    }

    override fun onViewReady(rootView: View) {
        webView?.run {
            // The null check ensures the listener and indicator are set up only once, even if
            // onViewReady runs again.
            if (loadingView == null) {
                setOnLoadListener(object : RgWebView.PageListener {
                    override fun onPageStarted(url: String) {
                        if (!loaded) {
                            loadingView?.start()
                        }
                    }

                    override fun onPageFinished(url: String) {
                        loaded = true
                        loadingView?.stop()
                        pageLoadedCallback?.invoke()
                    }

                    override fun onProgressChanged2(newProgress: Int) {
                        // Stops the indicator once progress reaches 50, before the page has
                        // finished.
                        if (newProgress >= 50) {
                            loadingView?.stop()
                        }
                    }
                })
                loadingView = BallPulseView(coreActivity).apply {
                    visibleOrGone { false }
                }
                // Posted, so the indicator is added on a later pass of the web view's message
                // queue rather than during view setup.
                post {
                    attachLoadingView(this)
                }
            }
        }
    }

    private fun attachLoadingView(webView: RgNestedWebView) {
        // The indicator spans the full width, with its height taken from the progress_height
        // dimension.
        val loadingViewHeight = webView.context.getDimen(R.dimen.progress_height)
        webView.addView(loadingView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            loadingViewHeight))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            url = it.getString("url")
        }
    }

    companion object {
        fun newInstance(args: Bundle): WebViewFragment {
            val fragment = WebViewFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
