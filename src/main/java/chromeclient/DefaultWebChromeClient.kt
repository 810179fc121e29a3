package chromeclient

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import io.belvinor.android.webview.page.FileValueCallbackActivity

/**
 * The chrome client a web view gets when its owner sets none: file inputs of the page open the
 * system document picker, and the picked files go back to the page.
 */
open class DefaultWebChromeClient : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        val intent = runCatching { fileChooserParams.createIntent() }.getOrNull() ?: return false
        FileValueCallbackActivity.launch(webView.context, intent, filePathCallback)
        return true
    }
}
