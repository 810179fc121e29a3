/*
 * Loads a page in an off-screen WebView and hands its rendered HTML, or an error text, to a
 * LoadCallback. loadUrl and destroy only post work to a main-looper handler, so startLoad and
 * destroyWebView run on the main thread in the order they were posted. Each startLoad tears down
 * the previous WebView first, so webView holds at most one instance. When the page finishes, a
 * script reads documentElement.outerHTML, and decodeUnicode turns the JSON-quoted result into
 * plain text before onResult is called; main-frame load failures and setup exceptions go to
 * onError instead.
 */
package app.web2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import app.logging.LogForest
import app.logging.Logger2
import app.logging.withTag

import java.util.regex.Pattern

/**
 * Headless WebView loader.
 *
 * Behavior:
 * - Loads a URL in a hidden WebView.
 * - Extracts full `documentElement.outerHTML`.
 * - Returns HTML or an error message.
 * - Destroys the previous WebView before each load and on [destroy].
 */
class HeadlessWebViewLoader(
    context: Context,
) {

    companion object {
        private val logger: Logger2 = LogForest.withTag("HeadlessWebViewLoader")
    }

    /**
     * Both callbacks run on the main thread: onResult from the script result, onError from a
     * main-frame load failure or a setup exception.
     */
    interface LoadCallback {
        /** Called when HTML is successfully extracted. */
        fun onResult(html: String?)

        /** Called when an error occurs. */
        fun onError(message: String)
    }

    /**
     * The application context is kept so that a WebView created here does not hold on to an
     * Activity passed in.
     */
    private val context: Context = context.applicationContext
    private var webView: WebView? = null
    /**
     * WebView must be created and used on the main looper's thread, so all work is funneled
     * through this handler.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Fully clean up WebView resources and stop listeners.
     */
    fun destroy() {
        handler.post { destroyWebView() }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadUrl(
        url: String,
        listener: LoadCallback,
    ) {
        // Posting makes loadUrl callable from any thread; the listener stays captured by the new
        // WebViewClient until the next load or destroy.
        handler.post { startLoad(url, listener) }
    }

    private fun startLoad(
        url: String,
        listener: LoadCallback,
    ) {
        try {

            // Stops and destroys any earlier instance first, so its client no longer reports to an
            // older listener.
            destroyWebView()

            logger.debug { "Creating new WebView instance." }
            webView = WebView(context).apply {

                settings.apply {
                    // Required: enable JS for extracting HTML.
                    javaScriptEnabled = true
                    domStorageEnabled = true

                    databaseEnabled = true
                    // Security hardening:
                    allowFileAccess = false
                    allowContentAccess = false

                    // No zoom or viewport scaling:
                    setSupportZoom(false)
                    builtInZoomControls = false
                    displayZoomControls = false

                    loadWithOverviewMode = false
                    useWideViewPort = false
                }

                webViewClient = object : WebViewClient() {

                    /**
                     * JS extracts the full document HTML.
                     * Unicode-escaped strings in the result are decoded.
                     */
                    override fun onPageFinished(
                        view: WebView?,
                        finishedUrl: String?,
                    ) {
                        super.onPageFinished(view, finishedUrl)

                        logger.debug { "Page finished loading: $finishedUrl" }

                        // evaluateJavascript delivers the value as JSON, so a string arrives
                        // wrapped in quotes with escapes, and a null result arrives as the text
                        // null.
                        view?.evaluateJavascript(
                            "javascript:document.documentElement.outerHTML",
                        ){ rawHtml ->
                            logger.debug { "Raw JS result: $rawHtml" }
                            val decodedHtml = decodeUnicode(rawHtml)
                            logger.debug { "Decoded HTML content received (length: ${decodedHtml?.length ?: 0})" }
                            listener.onResult(decodedHtml)
                        }

                    }

                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?,
                    ) {
                        super.onReceivedError(view, request, error)

                        // Only report errors for the main document
                        if (request?.isForMainFrame == true) {

                            val errorCode = (error?.errorCode ?: -1)
                            val description = error?.description ?: "Unknown error"
                            val urlMessage = request.url?.toString() ?: "Unknown URL"

                            val msg = "Error loading page: $description (Code: $errorCode) URL: $urlMessage"
                            logger.error { msg }
                            listener.onError(msg)

                        }

                    }

                    /**
                     * Legacy error handler; only logs the failure.
                     */
                    @Deprecated("Deprecated in Java")
                    override fun onReceivedError(
                        view: WebView?,
                        errorCode: Int,
                        description: String?,
                        failingUrl: String?,
                    ) {
                        // This overload does not call the listener, so a failure reported only
                        // here produces no onError.
                        super.onReceivedError(view, errorCode, description, failingUrl)

                        val msg = "[Deprecated] Error loading page: $description (Code: $errorCode) URL: $failingUrl"
                        logger.error { msg }
                    }

                }

                logger.debug { "Loading URL: $url" }
                loadUrl(url)
            }

        } catch (e: Exception) {

            // Any exception from building or configuring the WebView is reported through onError
            // rather than thrown out of the posted task.
            val msg = "Exception during WebView setup or loading: ${e.message}"
            logger.error(e) { msg }

            listener.onError(msg)
            destroyWebView()
        }
    }

    /**
     * Cleanly stop, strip, and destroy the WebView instance.
     */
    private fun destroyWebView() {
        webView?.let { view ->
            logger.debug { "Destroying WebView instance." }

            view.stopLoading()
            // Replacing the client drops the anonymous one, along with the listener it captured,
            // before destroy runs.
            view.webViewClient = WebViewClient()  // detach callbacks
            view.removeAllViews()
            view.destroy()
        }
        webView = null
    }

    /**
     * Decodes JS string results into plain HTML.
     *
     * Handles JSON-quoted strings returned by evaluateJavascript:
     * simple backslash escapes and `\uXXXX` sequences.
     * Any other input is returned unchanged.
     */
    private fun decodeUnicode(
        input: String?,
    ): String? {

        if (input == null) return null

        // The text null, in any letter case, is mapped to a Kotlin null.
        if (input.equals("null", ignoreCase = true)) return null

        // Anything not wrapped in double quotes, including a lone quote character, is logged and
        // returned as received.
        if (input.length < 2 || !input.startsWith("\"") || !input.endsWith("\"")) {
            logger.warn { "decodeUnicode received non-standard JSON string: $input" }
            return input
        }

        val raw = input
            .substring(1, input.length - 1)
            .replace("\\\\", "\\")
            .replace("\\\"", "\"")
            .replace("\\'", "'")
            .replace("\\/", "/")
            .replace("\\n", "\n")
            .replace("\\r", "\r")
            .replace("\\t", "\t")
            .replace("\\b", "\b")
            .replace("\\f", "\u000C")

        val matcher = Pattern
            .compile("\\\\u([0-9a-fA-F]{4})")
            .matcher(raw)

        // Matcher.appendReplacement copies the text between matches, plus each replacement, into
        // this buffer.
        val sb = StringBuffer(raw.length)

        while (matcher.find()) {

            try {

                val char = matcher.group(1)
                    ?.toInt(16)
                    ?.toChar()

                val replacement = char?.toString() ?: matcher.group(0)

                matcher.appendReplacement(sb, replacement)

            } catch (e: NumberFormatException) {

                logger.warn { "Invalid Unicode escape sequence found: ${matcher.group(0)}" }

                matcher.appendReplacement(sb, matcher.group(0))

            }

        }

        // appendTail adds everything after the last escape; with no matches, the buffer receives
        // raw unchanged.
        matcher.appendTail(sb)

        return sb.toString()

    }

}
