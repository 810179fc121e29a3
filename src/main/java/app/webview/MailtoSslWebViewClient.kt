/*
 * Opens a mail chooser for well-formed mailto links and refuses every page with an SSL error after
 * showing a dialog. shouldOverrideUrlLoading tries handleMailto first and falls back to the base
 * behaviour. onReceivedSslError builds the dialog text from the error.
 */
package app.webview

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import java.util.regex.Pattern

open class MailtoSslWebViewClient : WebViewClient() {

    private fun cancelSslError(handler: SslErrorHandler, di: DialogInterface, i: Int) {
        handler.cancel()
    }

    private fun handleMailto(view: WebView, request: WebResourceRequest): Boolean {
        val urlStr = request.url.toString()
        val startMail = urlStr.replace("mailto:", "")
        val mailPattern = Pattern.compile("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$")
        val mailMatch = mailPattern.matcher(startMail)
        if (mailMatch.matches()) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "plain/text"
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(startMail))
            intent.putExtra(Intent.EXTRA_SUBJECT, "")
            intent.putExtra(Intent.EXTRA_TEXT, "")
            view.context.startActivity(Intent.createChooser(intent, "请选择邮件发送软件"))
            return true
        }
        return false
    }


    /**
     * Both buttons and dismissing the dialog cancel the handler, so the page load never proceeds.
     */
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        val sbErrorMessage = StringBuilder()
        // The message is the URL, a line break, a reason chosen from primaryError (other codes get
        // the generic text), then a fixed suffix.
        sbErrorMessage.append(error.url ?: "")
        sbErrorMessage.append("\n")
        when (error.primaryError) {
            SslError.SSL_NOTYETVALID -> sbErrorMessage.append("SSL证书还未生效")
            SslError.SSL_EXPIRED -> sbErrorMessage.append("SSL证书过期")
            SslError.SSL_IDMISMATCH -> sbErrorMessage.append("SSL证书与主机名不匹配")
            SslError.SSL_DATE_INVALID -> sbErrorMessage.append("SSL证书超过有效期")
            SslError.SSL_UNTRUSTED -> sbErrorMessage.append("SSL证书的认证机构不被信任")
            SslError.SSL_INVALID -> sbErrorMessage.append("SSL证书验证错误")
            else -> sbErrorMessage.append("SSL证书错误")
        }
        sbErrorMessage.append("，已停止访问")
        AlertDialog.Builder(view.context).setTitle("提示")
            .setMessage(sbErrorMessage.toString())
            .setPositiveButton("确定") { di, i -> cancelSslError(handler, di, i) }
            .setNegativeButton("取消") { di, i -> cancelSslError(handler, di, i) }
            .setOnCancelListener { handler.cancel() }
            .show()
    }


    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
        // true is returned only when a mailto address was handed off.
        return if (request?.url?.toString() != null && handleMailto(view, request)) {
            true
        } else super.shouldOverrideUrlLoading(view, request)
    }
}
