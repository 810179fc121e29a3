/*
 * Forwards the overridden WebChromeClient callbacks unchanged to the wrapped client and returns
 * its answers. Subclasses can therefore override single callbacks and still fall back on the
 * delegate through super. Callbacks not overridden here keep WebChromeClient's own defaults and
 * never reach the delegate.
 */
package chromeclient

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Hands every callback to [delegate], so the SDK can attach its own client while the owner's
 * client does the work.
 */
open class DelegatingWebChromeClient(private val delegate: WebChromeClient) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        delegate.onProgressChanged(view, newProgress)
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        delegate.onReceivedTitle(view, title)
    }

    override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
        delegate.onReceivedIcon(view, icon)
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        delegate.onShowCustomView(view, callback)
    }

    override fun onHideCustomView() {
        delegate.onHideCustomView()
    }

    /**
     * If the delegate returns true, it has taken on sending resultMsg with the new window's
     * WebView.
     */
    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        return delegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }

    override fun onCloseWindow(window: WebView) {
        delegate.onCloseWindow(window)
    }

    /**
     * The delegate's boolean is passed back as is: true tells the WebView the delegate will
     * confirm or cancel result itself, and false lets the WebView show its own dialog.
     */
    override fun onJsAlert(view: WebView, url: String?, message: String?, result: JsResult): Boolean {
        return delegate.onJsAlert(view, url, message, result)
    }

    override fun onJsConfirm(view: WebView, url: String?, message: String?, result: JsResult): Boolean {
        return delegate.onJsConfirm(view, url, message, result)
    }

    override fun onJsPrompt(view: WebView, url: String?, message: String?, defaultValue: String?, result: JsPromptResult): Boolean {
        return delegate.onJsPrompt(view, url, message, defaultValue, result)
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        delegate.onGeolocationPermissionsShowPrompt(origin, callback)
    }

    /**
     * The request is handed over untouched; the delegate must grant or deny it.
     */
    override fun onPermissionRequest(request: PermissionRequest?) {
        delegate.onPermissionRequest(request)
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return delegate.onConsoleMessage(consoleMessage)
    }

    /**
     * When the delegate returns true it must later call filePathCallback, with null to cancel.
     */
    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        return delegate.onShowFileChooser(webView, filePathCallback, fileChooserParams)
    }
}
