/*
 * A WebView subclass that configures itself as it is built, exposes two JavaScript bridges and
 * reports page events to a single LoadListener. The constructor runs initWebView. It applies
 * settings, registers the bridges and installs the download, WebViewClient and WebChromeClient
 * handlers, which share the fields below: pageLoadedOk, urlHistory, intercepting, currentUrl and
 * customViewCallback. A page load goes through onPageStarted, then possibly onReceivedError, then
 * onPageFinished, which either records the URL in history or swaps in the bundled error page. File
 * upload takes two steps: a chooser callback stores a pending ValueCallback, and the host activity
 * must forward its result to onActivityResult.
 */
package com.weltatix.jike.business.web.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.weltatix.jike.R
import com.weltatix.jike.business.web.hybrid.HybridBridge
import com.weltatix.jike.business.web.hybrid.HybridOpenInterface
import com.weltatix.jike.business.web.hybrid.InternalHybridBridge
import com.weltatix.jike.business.web.hybrid.InternalHybridInterface
import com.weltatix.jike.business.web.hybrid.WebHost
import com.weltatix.jike.core.AppCore
import com.weltatix.jike.core.e.ActionCallback
import com.weltatix.jike.core.f.ActivityHelper
import com.weltatix.jike.core.f.ToastUtils
import com.weltatix.jike.core.log.Logger
import com.weltatix.jike.core.night.NightModeHelper
import com.weltatix.jike.core.util.DebugUtils
import com.weltatix.jike.core.util.ErrorHandlers
import com.weltatix.jike.core.util.FileUtils
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.core.util.ViewFinder
import com.weltatix.jike.d.ChatRouter
import com.weltatix.jike.d.EventBus
import com.weltatix.jike.d.UrlChecker
import com.weltatix.jike.d.b.SaveImageRequest
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.hybrid.HybridAction
import com.weltatix.jike.model.api.Analytics
import com.weltatix.jike.ui.activity.JActivity
import com.weltatix.jike.view.widget.dialog.PictureDialogBuilder
import java.io.File
import java.util.Locale
import java.util.regex.Pattern

/**
 * The context passed in must be an Activity that also implements WebHost. Image downloads
 * additionally cast it to JActivity. A different context fails with a ClassCastException during
 * construction.
 */
class JWebView(context: Context) : WebView(context) {
    /**
     * Drag observers called on every ACTION_MOVE outside full screen. addTouchListener keeps this
     * list free of duplicates, and onDetachedFromWindow empties it.
     */
    private val touchListeners = ArrayList<TouchMoveListener>()
    private var onLoadListener: LoadListener? = null
    /**
     * Non-null only while a full-screen custom view is shown. It suppresses drag dispatch and is
     * released by onHideCustomView.
     */
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private lateinit var activity: Activity
    private var hybridBridge: HybridBridge? = null
    /**
     * Source of the first large image reported by the injected script. It is reset at every page
     * start, so getCurrentUrl returns "" until the new page logs one.
     */
    private var currentUrl: String? = null
    /**
     * Last raw touch position, used to compute per-move deltas. ACTION_UP resets it to zero.
     */
    private var lastTouchX: Int = 0
    private var lastTouchY: Int = 0
    /**
     * Pending upload callbacks, in the single-Uri form and the array form. onFileChosen answers
     * each at most once and then nulls it.
     */
    private var uploadMessage: ValueCallback<Uri>? = null
    private var uploadMessageArray: ValueCallback<Array<Uri>>? = null
    /**
     * Set true at each page start and false by a main-frame error. onPageFinished reads it to
     * decide whether to show the error page.
     */
    private var pageLoadedOk = true
    /**
     * The view's own back stack of finished URLs, kept without duplicates. It replaces the
     * built-in history for canGoBack and goBack.
     */
    private val urlHistory = ArrayList<String>()
    // 弹出第三方应用跳转提示后置为 true
    private var intercepting = false

    /**
     * Zero until onScaleChanged fires. getCurrentScale treats zero as "unknown" and falls back to
     * the built-in scale.
     */
    private var currentScale: Float = 0f

    /**
     * Runs on each navigation that shouldOverrideUrlLoading lets load inside this view.
     */
    private var onPageChangeAction: (() -> Unit)? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = ev.rawX.toInt()
                lastTouchY = ev.rawY.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val touchX = ev.rawX.toInt()
                val touchY = ev.rawY.toInt()
                // Deltas are the previous position minus the current one. For example, a finger
                // moving from y=500 to y=470 gives dy=30, so a positive dy means an upward drag.
                val dx = lastTouchX - touchX
                val dy = lastTouchY - touchY
                lastTouchX = touchX
                lastTouchY = touchY
                // 全屏播放时不分发滑动事件
                if (customViewCallback == null) {
                    touchListeners.forEach {
                        it.onTouchMove(dx, dy)
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                lastTouchX = 0
                lastTouchY = 0
            }
        }
        // Always delegates to super, so listeners only observe moves and never consume them.
        return super.dispatchTouchEvent(ev)
    }

    @SuppressLint("SetJavaScriptEnabled", "NewApi", "JavascriptInterface")
    private fun initWebView() {
        // Skipped in layout previews, where the Activity casts and app services below are not
        // available.
        if (isInEditMode) {
            return
        }

        Analytics.hookWebView(this)
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.setAppCacheEnabled(true)
        settings.setAppCachePath(FileUtils.cacheDir().path)

        // 响应视图
        settings.useWideViewPort = true
        // 缩放按钮和手势
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false

        // 打开网页时不放大内容,根据手机屏幕分辨率、大小对网页进行缩放
        settings.loadWithOverviewMode = true
        settings.setGeolocationEnabled(false)

        // 注入自定义 ua
        settings.userAgentString = String.format(Locale.US, "%s Jike/%s", settings.userAgentString, "4.10.0")

        initHybridInterfaces()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote content debugging is switched on only for development environments or
            // internal builds.
            WebView.setWebContentsDebuggingEnabled(ScreenUtil.isDevEnv() || ViewFinder.isInternalBuild())
        }

        if (DebugUtils.isDebug()) {
            // 允许混合内容加载
            settings.mixedContentMode = 0
        }
        settings.savePassword = false


        // 高风险接口不向 h5 开放
        removeJavascriptInterface("searchBoxJavaBridge_")
        removeJavascriptInterface("accessibility")
        removeJavascriptInterface("accessibilityTraversal")

        // 禁止文件协议，防止获取本地文件
        settings.allowFileAccess = false
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false

        // Both casts are required. The HybridBridge host must be a WebHost, and the later dialogs,
        // permissions and picker use activity.
        activity = context as Activity
        hybridBridge = HybridBridge(activity as WebHost)

        // 下载文件
        setDownloadListener { url: String,
                              userAgent: String,
                              contentDisposition: String,
                              mimetype: String,
                              contentLength: Long ->
            if (Pattern.compile("data:image/.*;base64,").matcher(url).find()) {
                // For a base64 image data URL, every match of the prefix pattern is stripped. The
                // remaining base64 payload is posted as a save request for the activity to handle.
                EventBus.post(SaveImageRequest(activity as JActivity<*>, url.replace("data:image/.*;base64,".toRegex(), "")))
            } else {
                // Once a third-party prompt has been shown, .apk downloads are ignored. Every
                // other download URL is handed to Navigator.openUrl.
                if (intercepting && url.endsWith(".apk")) {
                    return@setDownloadListener
                }
                Navigator.openUrl(context, url)
            }
        }
        // internal or third party web page
        webViewClient = object : WebViewClient() {
            override fun onScaleChanged(view: WebView, oldScale: Float, newScale: Float) {
                currentScale = newScale
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Cleared so that a share image from the previous page is not reported for the new
                // one.
                currentUrl = null
                // isErrorPage is true only when the page starting is the bundled error page.
                onLoadListener?.onPageStarted2(url, "file:///android_asset/error.html" == url)
                pageLoadedOk = true
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                CookieSyncManager.getInstance().sync()
                // Logs the first img whose natural width and height are both at least 300, with a
                // prefix that onConsoleMessage looks for. A 300x299 image is skipped. The loop
                // stops at the first match.
                view.loadUrl("javascript:var images=document.getElementsByTagName('img');" +
                        " if (images) {for (var i=0; i<images.length;i++) {" +
                        "if (images[i].naturalWidth>=300 && images[i].naturalHeight>=300)" +
                        " {console.log('jike_share_image:' + images[i].src); break; }}}")
                onLoadListener?.onPageFinished2(url)

                // Each URL is recorded once, so reloads and revisits do not grow the back stack.
                if (!urlHistory.contains(url)) {
                    urlHistory.add(url)
                }

                // The load is posted so it runs after this callback. Example: with history [A],
                // loading B fails, so B is added and then the list is cleared. When the error page
                // finishes, pageLoadedOk is true again, so it is removed too and history ends
                // empty.
                if (!pageLoadedOk) {
                    post { loadUrl("file:///android_asset/error.html") }
                    urlHistory.clear()
                } else {
                    urlHistory.remove("file:///android_asset/error.html")
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Logger.info("web url $url")
                // about:blank is swallowed instead of loaded.
                if ("about:blank" == url) {
                    return true
                }
                // URLs the HybridBridge handles are consumed and never loaded.
                if (hybridBridge?.handleUrl(url) == true) {
                    return true
                }

                // After a third-party prompt has appeared, URLs that start with any prefix in
                // trustedOrigins are swallowed.
                if (intercepting && trustedOrigins.any { url.startsWith(it) }) {
                    return true
                }

                // Non-inner URLs never load in this view. Browser schemes open externally. Other
                // URLs open only if an activity resolves for them, and then only after the user
                // confirms the dialog that names the target app. When nothing resolves, the URL is
                // dropped and true is still returned.
                if (!UrlChecker.isInnerUrl(url)) {
                    Logger.info("third party jump %s", url)
                    if (UrlChecker.isBrowserScheme(url)) {
                        Navigator.openExternal(view.context, url)
                    } else {
                        val intent = Navigator.resolveIntent(url)
                        intent?.resolveActivityInfo(context.packageManager, 0)?.also {
                            // Nothing in this class resets this flag, so it stays true for the
                            // rest of the view's life.
                            intercepting = true
                            val targetApp = it.applicationInfo.loadLabel(context.packageManager).toString()
                            val tip = String.format(Locale.CHINA, "即将离开即刻，打开“%s”", targetApp)
                            ChatRouter.showConfirmDialog(view.context, tip, "允许") { Navigator.openExternal(context, url) }
                        }
                    }
                    return true
                }

                // 检查微博登录提示
                showWeiboLoginNotify(url)

                // Only inner URLs reach this point, so the page-change action fires for in-app
                // navigation only.
                onPageChangeAction?.invoke()
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Progress is forced to 100 for every error, including subresource errors.
                super.onReceivedError(view, request, error)

                // 隐藏加载进度条
                onLoadListener?.onProgressChanged2(100)

                // 捕获主框架错误
                if (request.isForMainFrame) {
                    // Only main-frame failures show the toast and mark the load as failed.
                    // Subresource failures leave pageLoadedOk true.
                    ToastUtils.show("网页加载失败，请稍后重试")
                    pageLoadedOk = false
                }
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // Maps the primary SSL error code to a phrase that is inserted into the dialog
                // text. Unlisted codes fall back to a generic word.
                val primaryError = when (error.primaryError) {
                    SslError.SSL_NOTYETVALID -> "还未生效"
                    SslError.SSL_EXPIRED -> "过期"
                    SslError.SSL_IDMISMATCH -> "与主机名不匹配"
                    SslError.SSL_UNTRUSTED -> "的认证机构不被信任"
                    SslError.SSL_DATE_INVALID -> "超过有效期"
                    SslError.SSL_INVALID -> "验证错误"
                    else -> "错误"
                }

                // The user's choice decides the request: ok calls handler.proceed() and cancel
                // calls handler.cancel(). The handler is answered only from these two buttons.
                val builder = ActivityHelper.createDialog(context)
                builder.a(R.string.tip)
                builder.b(String.format(Locale.CHINA, "SSL证书%s，是否继续访问？", primaryError))
                builder.a(R.string.ok) { _, _ -> handler.proceed() }
                builder.b(R.string.cancel) { _, _ -> handler.cancel() }
                ActivityHelper.showDialog(builder)
            }
        }

        webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                // A null title is passed on as an empty string.
                onLoadListener?.onTitleReceived(title ?: "")
            }

            // These openFileChooser overloads override nothing in the shown base class. All of
            // them funnel into the three-argument form.
            fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
                openFileChooser(uploadMsg, null)
            }

            // The unchecked cast assumes the caller passed a ValueCallback of Uri.
            fun openFileChooser(uploadMsg: ValueCallback<*>, acceptType: String?) {
                @Suppress("UNCHECKED_CAST")
                openFileChooser(uploadMsg as ValueCallback<Uri>, acceptType, null)
            }

            fun openFileChooser(uploadFile: ValueCallback<Uri>, acceptType: String?, capture: String?) {
                // The callback is stored only after the permission is granted. On denial it
                // receives null at once, so the page is not left waiting.
                requestPermissionThen({
                    uploadMessage = uploadFile
                }, {
                    uploadFile.onReceiveValue(null)
                })
            }

            override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
                requestPermissionThen({
                    uploadMessageArray = filePathCallback
                }, {
                    filePathCallback.onReceiveValue(null)
                })

                // Returning true claims the request. The selected file arrives later through
                // onActivityResult and onFileChosen.
                return true
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                onLoadListener?.onProgressChanged2(newProgress)
            }

            override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
                // The callback is kept so that onHideCustomView can signal the end of full screen,
                // and while it is set drag events are muted.
                customViewCallback = callback
                onLoadListener?.onCustomViewShown(view)
            }

            override fun onHideCustomView() {
                // Acts only if a custom view is showing, so repeated hide calls do nothing.
                customViewCallback?.let {
                    it.onCustomViewHidden()
                    customViewCallback = null
                    onLoadListener?.onCustomViewHidden()
                }
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                // Every non-null message is consumed. Only messages with the share-image prefix
                // update currentUrl, for example "jike_share_image:/a.png" sets it to "/a.png".
                consoleMessage?.message()?.let {
                    if (it.startsWith("jike_share_image:")) {
                        currentUrl = it.substring("jike_share_image:".length, it.length)
                    }
                    return true
                }
                return false
            }
        }
    }

    /**
     * Assigned by initHybridInterfaces during construction. onResume and onPause depend on it
     * being set.
     */
    private lateinit var internalHybridInterface: InternalHybridInterface

    private fun initHybridInterfaces() {
        // Both bridges share this check, which asks the activity at call time whether hybrid
        // messages may be handled.
        val canHandleMessage = { (activity as WebHost).isHybridEnabled() }
        val internalBridge = InternalHybridBridge(this, canHandleMessage)
        internalHybridInterface = internalBridge
        val openHybridInterface = HybridOpenInterface(
            this,
            canHandleMessage
        )

        // Exposes the two bridge objects to page scripts under these global names.
        addJavascriptInterface(internalBridge, "JikeHybrid")
        addJavascriptInterface(openHybridInterface, "JikeOpenHybrid")
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 多指触摸时禁止父 View 拦截事件
        when (event.actionMasked) {
            // A second finger going down stops ancestors from intercepting, which keeps pinch
            // gestures inside the view.
            MotionEvent.ACTION_POINTER_DOWN -> {
                requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // Lifting any extra finger allows interception again, even if more than one
                // pointer remains down.
                requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onTouchEvent(event)
    }

    private fun showWeiboLoginNotify(url: String?) {
        // A persisted flag limits the prompt to a single showing. The URL must contain both
        // substrings checked below.
        val shown: Boolean = AppCore.storeService().get("weibo_login_notify_dialog_shown", false)
        if (shown || url == null || !url.contains("weibo") || !url.contains("signin")) {
            return
        }
        // The flag is written before the dialog is shown, so it counts as shown even if the dialog
        // is dismissed.
        AppCore.storeService().put("weibo_login_notify_dialog_shown", true)

        PictureDialogBuilder.create(context)
                .setHeaderImage(R.drawable.illustration_weibo_login_header)
                .setTitle(R.string.notify_weibo_login_title)
                .setContent(R.string.notify_weibo_login_content)
                .setPositiveButton(R.string.ok)
                .show()
    }

    fun addTouchListener(listener: TouchMoveListener) {
        // Duplicates are detected with equals, so the same listener is never notified twice per
        // move.
        if (!touchListeners.contains(listener)) {
            touchListeners.add(listener)
        }
    }

    private fun requestPermissionThen(granted: ActionCallback, denied: ActionCallback) {
        // On grant, the callback is stored before the picker opens, so it is in place when the
        // result comes back. On denial, the denied action runs and the permission is requested
        // again without a handler for the result.
        AppCore.permissionHelper().requestPermissions(activity, *ErrorHandlers.storagePermissions)
                .e { aBoolean ->
                    if (aBoolean) {
                        granted.onAction()
                        Navigator.openImagePicker(activity)
                    } else {
                        denied.onAction()

                        // 拒绝后再次请求权限
                        AppCore.permissionHelper().requestPermissions(activity as Context, *ErrorHandlers.storagePermissions)
                    }
                }
    }

    /**
     * The host activity must forward its results here. A result that does not match request code
     * 2, is not RESULT_OK or has no data delivers null, which releases any pending upload
     * callback.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != 2 || resultCode != Activity.RESULT_OK || data == null) {
            // 未选择文件时回传 null
            onFileChosen(null)
        } else {
            // Only the first path in the list is uploaded. An empty or missing list delivers null.
            val paths = data.getStringArrayListExtra("talroLiaList")
            if (paths != null && !paths.isEmpty()) {
                onFileChosen(ViewFinder.fileToUri(File(paths[0])))
            } else {
                onFileChosen(null)
            }
        }
    }

    private fun onFileChosen(uri: Uri?) {
        // Both pending forms are answered and then nulled, so each page callback fires at most
        // once.
        uploadMessage?.let {
            it.onReceiveValue(uri)
            uploadMessage = null
        }
        uploadMessageArray?.let {
            // The array form gets a one-element array, or null when nothing was chosen.
            it.onReceiveValue(if (uri == null) null else arrayOf(uri))
            uploadMessageArray = null
        }
    }

    fun getCurrentUrl(): String {
        return currentUrl?:""
    }

    /**
     * Falls back to the built-in scale until onScaleChanged has recorded a value.
     */
    fun getCurrentScale(): Float = if (currentScale == 0f) scale else currentScale

    interface TouchMoveListener {
        /**
         * touch moved event
         */
        fun onTouchMove(deltaX: Int, deltaY: Int)
    }

    fun setOnLoadListener(onLoadListener: LoadListener) {
        this.onLoadListener = onLoadListener
    }

    fun setOnPageChangeAction(action: () -> Unit) {
        onPageChangeAction = action
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The night-mode overlay is drawn after the page content, so it covers the page.
        NightModeHelper.drawOverlay(context, canvas)
    }

    override fun onResume() {
        super.onResume()
        // Tells the internal bridge about the resume through HybridAction.resolveActive(true).
        // onPause sends the false form.
        internalHybridInterface.updateAction(HybridAction.resolveActive(true))
    }

    override fun onPause() {
        super.onPause()
        internalHybridInterface.updateAction(HybridAction.resolveActive(false))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Listeners are dropped on detach, so the owner must add them again if the view is
        // reattached.
        touchListeners.clear()
    }

    override fun canGoBack(): Boolean {
        // Going back needs at least two entries: the current page and one before it.
        return urlHistory.size > 1
    }

    override fun goBack() {
        if (canGoBack()) {
            val size = urlHistory.size
            // Example: with history [A,B,C], this loads B and shrinks the list to [A,B]. When B
            // finishes, it is already present and is not added again.
            loadUrl(urlHistory[size - 2])
            urlHistory.removeAt(size - 1)
        }
    }

    init {
        // This init block comes after every field initializer, so the lists and pageLoadedOk
        // already hold their initial values when initWebView runs.
        initWebView()
    }

    companion object {
        /**
         * URL prefixes checked only while intercepting is true.
         */
        private val trustedOrigins = hashSetOf(
            "https://oia.zhihu.com"
        )

        /**
         * The branch depends on the debug flag, not on the API level. Debug builds use the newer
         * CookieManager calls, and other builds use the CookieSyncManager sequence. Any exception
         * is swallowed.
         */
        fun clearCookies(context: Context) {
            try {
                if (DebugUtils.isDebug()) {
                    CookieManager.getInstance().removeSessionCookies(null)
                    CookieManager.getInstance().removeAllCookies(null)
                    CookieManager.getInstance().flush()
                } else {
                    val manager = CookieSyncManager.createInstance(context)
                    manager.startSync()
                    val cookieManager = CookieManager.getInstance()
                    cookieManager.removeSessionCookie()
                    cookieManager.removeAllCookie()
                    manager.stopSync()
                    manager.sync()
                }
            } catch (ignored: Exception) {
            }
        }

        /**
         * 页面加载事件
         */
        interface LoadListener {
            /**
             * 页面开始加载
             * @param isErrorPage 是否是错误页面
             */
            fun onPageStarted2(url: String, isErrorPage: Boolean)

            /**
             * Called for every finished URL, including failed ones, before the error page is
             * posted.
             */
            fun onPageFinished2(url: String)

            /**
             * 页面加载进度
             * @param progress 进度
             */
            fun onProgressChanged2(progress: Int)

            /**
             * 标题改变
             * @param title 标题
             */
            fun onTitleReceived(title: String)

            /**
             * @param customView 全屏视图
             */
            fun onCustomViewShown(customView: View)

            /**
             * 退出全屏视图
             */
            fun onCustomViewHidden()
        }
    }
}
