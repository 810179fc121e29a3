/*
 * Shows one captured HTTP exchange, with the header text in a TextView and the request or response
 * body in a WebView page loaded from assets. The "is_request" argument picks which side is shown.
 * The capture itself comes from the host activity's intent extra "data", not from the fragment
 * arguments. Once the page finishes loading, the body is pushed into it through a transferJson
 * JavaScript call, and the options menu copies or shares a command string that HttpFormatter
 * builds from the capture.
 */
package com.weltatix.jike.watcher.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.ShareCompat
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import com.weltatix.jike.core.toast.ToastUtils
import com.weltatix.jike.core.util.ActivityUtils
import com.weltatix.jike.core.util.ClipboardUtils
import com.weltatix.jike.core.util.DebugUtils
import com.weltatix.jike.watcher.R
import com.weltatix.jike.watcher.global.util.HttpFormatter
import com.weltatix.jike.watcher.global.room.domain.httpcapture.HttpCapture

import org.json.JSONException
import org.json.JSONObject

class HttpCaptureDetailFragment : Fragment() {

    private var capture: HttpCapture? = null
    /**
     * Read from the arguments in loadCapture and read again later by the WebViewClient callback,
     * so it must be set before the page finishes loading.
     */
    private var requestMode: Boolean = false
    private var curlCommand: String? = null

    private var rootView: View? = null
    private lateinit var webView: WebView
    private lateinit var tvHeader: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_http_detail, container, false)
            rootView?.let {
                tvHeader = it.findViewById(R.id.jwatcher_tv_header)
                webView = it.findViewById(R.id.webview)
            }
        }

        // Runs on every onCreateView, not only on the first inflation, so the page and header are
        // reloaded each time the view is created.
        loadCapture()
        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater!!.inflate(R.menu.menu_capture_detail, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Returns true for the two handled items; other items and a null item fall back to the
        // superclass.
        return item?.run {
            when (itemId) {
                R.id.menu_copy_curl -> {
                    ClipboardUtils.copyToClipboard(curlCommand)
                    ToastUtils showToast curlCommand
                    true
                }
                R.id.menu_share_curl -> {
                    ShareCompat.IntentBuilder.from(activity!!).setText(curlCommand).setType("text/plain").startChooser()
                    true
                }
                else -> super.onOptionsItemSelected(this)
            }
        } ?: super.onOptionsItemSelected(item)
    }

    private fun loadCapture() {
        activity?.let { activity ->
            arguments?.let {
                requestMode = arguments!!.getBoolean("is_request")
                capture = activity.intent.getParcelableExtra("data")
                capture?.let {
                    initWebView()
                    curlCommand = HttpFormatter change it
                    tvHeader.text = Html.fromHtml(if (requestMode) it.getRequestHeadersString() else it.getResponseHeaderString())
                } ?: run {
                    ActivityUtils finish activity
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        webView.apply {
            settings.javaScriptEnabled = true
            settings.setSupportZoom(true)
            if (DebugUtils.isDebug) {
                WebView.setWebContentsDebuggingEnabled(true)
            }
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // A null body becomes an empty string, which then takes the plain-text branch.
                    val data = if (requestMode) capture!!.requestBody ?: "" else capture!!.responseBody ?: ""
                    // Only bodies starting with "{" are tried as JSON objects, so for example
                    // "[1,2]" or " {}" with a leading space is sent as quoted text; a parse
                    // failure also returns null and falls through to the text path.
                    val json = if (data.startsWith("{")) toJsonLiteral(data) else null
                    if (json != null) {// json
                        webView.loadUrl("javascript:transferJson($json)")
                    } else {// plain text
                        // JSONObject.quote turns the text into an escaped JSON string literal,
                        // which can be passed directly as a JavaScript argument.
                        webView.loadUrl("javascript:transferJson(${JSONObject.quote(data)})")
                    }
                }
            }

            loadUrl("file:///android_asset/json.html")
        }
    }

    private fun toJsonLiteral(data: String): String? {
        return try {
            JSONObject(data).toString()
        } catch (e: JSONException) {
            null
        }
    }

}
