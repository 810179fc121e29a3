/*
 * Wraps an Android WebView: a Builder collects the view, clients, configurator, page host and URL
 * filter, and build() passes it to the private constructor, which configures the view, installs
 * wrapped clients and subscribes to the activity's lifecycle. Each loadUrl first re-runs the
 * builder's hybrid registration, which injects two new JavaScript bridges and registers their
 * handlers. It then notifies the page host and loads the page. The built instance keeps the
 * builder, so webView and hybridHost are always read from it. withWebView must be called before
 * build().
 */
package io.belvinor.android.webview

import android.app.Activity
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.webview.hybrid2.HybridWebBridge
import chromeclient.DefaultWebChromeClient
import chromeclient.DelegatingWebChromeClient
import delegate.BridgeInstaller
import delegate.HostWebViewDelegate
import delegate.WebViewDelegate
import hybrid.HybridBridge
import hybrid.HybridHost
import io.belvinor.android.webview.hybrid.HybridHandlerFactory
import io.belvinor.android.webview.hybrid.method.HybridAction
import pagehost.PageHost
import pagehost.PageHostNotifier
import settings.DefaultWebViewConfigurator
import settings.WebViewConfigurator
import app.webview.DelegatingWebViewClient
import app.webview.MailtoSslWebViewClient

class IfWeb private constructor(private val builder: Builder) : LifecycleObserver {

    private val activity: Activity = builder.activity
    val webView: WebView get() = builder.webView
    private val bridge: WebViewConfigurator
    private val pageHost: PageHostNotifier?

    private val hybridHost: HybridHost? get() = builder.hybridHost as HybridHost?

    init {
        // Falls back to the default configurator when setSettings was not called; prepare runs
        // before either client is attached.
        bridge = builder.settings ?: DefaultWebViewConfigurator()
        bridge.prepare(webView)
        bridge.attachChromeClient(webView, createWebChromeClient(builder))
        bridge.attachWebViewClient(webView, createWebViewClient(builder))

        (activity as? LifecycleOwner)?.lifecycle?.addObserver(this)

        // Null when setHost was never called, in which case loadUrl skips the page-host notice.
        pageHost = builder.host?.let { PageHostNotifier(it) }
    }

    private fun createWebChromeClient(builder: Builder): WebChromeClient {
        return DelegatingWebChromeClient(builder.webChromeClient ?: DefaultWebChromeClient())
    }

    private fun createWebViewClient(builder: Builder): WebViewClient {
        return DelegatingWebViewClient(builder.webViewClient ?: MailtoSslWebViewClient())
    }

    private fun notifyUrlLoading(url: String) {
        // Must run before webView.loadUrl, because objects added with addJavascriptInterface
        // become visible to page scripts only from the next page load.
        builder.registerHybridHandlers()
        pageHost?.onUrlLoading(url)
    }

    fun loadUrl(url: String, headers: MutableMap<String, String> = mutableMapOf()) {
        notifyUrlLoading(url)
        webView.loadUrl(url, headers)
    }

    /**
     * Does nothing until the first loadUrl, since hybridHost stays null until
     * registerHybridHandlers sets it; after that it uses the host bridge from the latest load.
     */
    fun dispatchAction(action: HybridAction) {
        hybridHost?.sendResponse(action)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Any exception from removing child views or destroying the view is swallowed, so a
        // failure here never propagates out of the lifecycle callback.
        runCatching {
            webView.apply {
                removeAllViews()
                destroy()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        webView.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        webView.onResume()
        // resumeTimers acts on all WebViews in the process, not only this one.
        webView.resumeTimers()
    }

    companion object {
        fun with(activity: Activity) = Builder(activity)
    }

    class Builder(val activity: Activity) {
        var settings: WebViewConfigurator? = null
            private set

        /**
         * The IfWeb constructor reads this, so build() without withWebView throws
         * UninitializedPropertyAccessException.
         */
        lateinit var webView: WebView

        var webViewClient: WebViewClient? = null
            private set

        var webChromeClient: WebChromeClient? = null
            private set

        var host: PageHost? = null
            private set

        /**
         * Defaults to rejecting every URL. Bridges call it through a lambda that reads this
         * property at call time, so a later setHybridUrlFilter still reaches bridges already
         * created.
         */
        var hybridUrlFilter: (String) -> Boolean = { false }
            private set

        var hybridHost: HybridBridge? = null
            private set

        private var nativeHost: HybridBridge? = null

        fun withWebView(webView: WebView) = this.also { this.webView = webView }

        fun setWebViewClient(webClient: MailtoSslWebViewClient) = this.also { this.webViewClient = webClient }

        fun setWebChromeClient(webChromeClient: DefaultWebChromeClient) = this.also { this.webChromeClient = webChromeClient }

        fun setSettings(settings: WebViewConfigurator) = this.also { this.settings = settings }

        fun setHost(host: PageHost) = this.also { this.host = host }

        fun setHybridUrlFilter(supportHybrid: (String) -> Boolean) = this.also { this.hybridUrlFilter = supportHybrid }

        fun registerHybridHandlers(): Builder {
            val webViewBridge = HybridWebBridge(
                delegate = WebViewDelegate(webView),
                enableCallback = { hybridUrlFilter(it) }
            )
            val hostBridge = HybridWebBridge(
                delegate = HostWebViewDelegate(webView, host),
                enableCallback = { hybridUrlFilter(it) }
            )
            addJsInterface(webViewBridge)
            addJsInterface(hostBridge)
            // A failure in install, in the reflective lookup or in a register call stops the rest
            // of this block and is only logged; hybridHost and nativeHost are still assigned
            // below. Exceptions thrown inside register arrive wrapped in
            // InvocationTargetException.
            kotlin.runCatching {
                BridgeInstaller.install(hostBridge)
                // The handlers are registered through HybridHandlerFactory.register, looked up by reflection
                HybridHandlerFactory::class.java.getMethod("register", HybridBridge::class.java)
                    .apply {
                        for (item in arrayOf(webViewBridge, hostBridge)) {
                            // A null receiver works because register is @JvmStatic. webViewBridge
                            // is registered first, so if its registration throws, hostBridge gets
                            // no handlers.
                            invoke(null, item)
                        }
                    }
            }.onFailure {
                Log.e("IfWeb", "registerHybridHandlers error", it)
            }
            hybridHost = hostBridge
            nativeHost = webViewBridge
            return this
        }

        fun build(): IfWeb = IfWeb(this)

        private fun addJsInterface(bridge: HybridBridge): Builder {
            return this.also { webView.addJavascriptInterface(bridge, bridge.bridgeName) }
        }
    }
}
