/*
 * Wraps another WebViewClient and forwards each callback overridden here to it with the same
 * arguments, returning its result where there is one. Subclasses can override single callbacks and
 * call super to keep the delegate's behaviour. Callbacks not overridden here, such as the
 * String-URL overload of shouldOverrideUrlLoading, keep the plain WebViewClient defaults and never
 * reach the delegate.
 */
package app.webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

open class DelegatingWebViewClient(private val delegate: WebViewClient): WebViewClient() {
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        delegate.doUpdateVisitedHistory(view, url, isReload)
    }

    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        delegate.onFormResubmission(view, dontResend, resend)
    }

    override fun onLoadResource(view: WebView, url: String) {
        delegate.onLoadResource(view, url)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        delegate.onPageCommitVisible(view, url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        delegate.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        delegate.onPageStarted(view, url, favicon)
    }

    override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
        delegate.onReceivedClientCertRequest(view, request)
    }

    /**
     * Suppresses the lint API-level check for this request-based overload, which only newer
     * platforms call.
     */
    @SuppressLint("NewApi")
    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        delegate.onReceivedError(view, request, error)
    }

    /**
     * The delegate must answer or cancel the auth handler; nothing is done with it here.
     */
    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {
        delegate.onReceivedHttpAuthRequest(view, handler, host, realm)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        response: WebResourceResponse?
    ) {
        delegate.onReceivedHttpError(view, request, response)
    }

    override fun onReceivedLoginRequest(
        view: WebView?,
        realm: String?,
        account: String?,
        args: String?
    ) {
        delegate.onReceivedLoginRequest(view, realm, account, args)
    }

    /**
     * The delegate owns the SSL handler and must call proceed or cancel on it; this class does
     * neither.
     */
    override fun onReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError
    ) {
        delegate.onReceivedSslError(view, handler, error)
    }

    /**
     * The delegate's Boolean tells the system whether the app handled the renderer loss; false
     * lets the system end the app process, so the value is passed back unchanged.
     */
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        return delegate.onRenderProcessGone(view, detail)
    }

    override fun onSafeBrowsingHit(
        view: WebView?,
        request: WebResourceRequest?,
        threatType: Int,
        response: SafeBrowsingResponse?
    ) {
        delegate.onSafeBrowsingHit(view, request, threatType, response)
    }

    override fun onScaleChanged(view: WebView, oldScale: Float, newScale: Float) {
        return delegate.onScaleChanged(view, oldScale, newScale)
    }

    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
        delegate.onUnhandledKeyEvent(view, event)
    }

    /**
     * The delegate's response is returned; null lets WebView fetch the resource itself.
     */
    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        return delegate.shouldInterceptRequest(view, request)
            ?: delegate.shouldInterceptRequest(view, request)
    }

    /**
     * true means the delegate consumes the key event and WebView does not handle it.
     */
    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        return delegate.shouldOverrideKeyEvent(view, event)
    }

    /**
     * true stops WebView from loading the URL; false lets it load normally, as the delegate
     * decides.
     */
    @SuppressLint("NewApi")
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
        return delegate.shouldOverrideUrlLoading(view, request)
    }
}
