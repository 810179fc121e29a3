/*
 * Sets up a WebView for in-app browsing and reports page events to one optional OnLoadListener.
 * When a page finishes, an injected script logs the first image of at least 300x300 under a fixed
 * prefix. onConsoleMessage stores that source, and getShareImageUrl returns it until the next page
 * starts. For file uploads, the chrome client saves the page's callback and starts a chooser with
 * request code 101 or 102. The host activity must pass its results to onActivityResult, which
 * answers the callback and then clears it. dispatchTouchEvent turns raw finger movement into
 * deltas for the registered touch listeners.
 */
package com.weltatix.jike.view.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weltatix.jike.R;
import com.weltatix.jike.analytics.tracker.ClickTracker;
import com.weltatix.jike.core.AppLog;
import com.weltatix.jike.core.config.ConfigFlags;
import com.weltatix.jike.global.ErrorReporter;
import com.weltatix.jike.global.IntentRouter;
import com.weltatix.jike.global.JApp;
import com.weltatix.jike.lib.dialog.DialogHelper;
import com.weltatix.jike.lib.util.AppDirs;
import com.weltatix.jike.lib.util.ViewUtils;
import com.weltatix.jike.util.NetworkUtil;
import com.weltatix.jike.view.widget.dialog.MessageDialogBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;

public class JWebView extends WebView {

    /**
     * Raw screen coordinates of the last DOWN or MOVE event, used to work out each move's delta,
     * and set back to 0 on UP.
     */
    private int lastTouchX, lastTouchY;
    /**
     * May be null; every callback site checks it before calling.
     */
    OnLoadListener loadListener;
    /**
     * Move listeners in the order they were registered; addTouchListener skips duplicates, and the
     * list is emptied when the view is detached.
     */
    private List<OnTouchMoveListener> touchListeners = new ArrayList<>();
    /**
     * Pending callback from onShowFileChooser (request code 102); it is kept until
     * onActivityResult answers it and is then nulled.
     */
    private ValueCallback<Uri[]> fileChooserCallbackLollipop;
    /**
     * Pending callback from the openFileChooser methods (request code 101); it is answered once in
     * onActivityResult and then nulled.
     */
    private ValueCallback<Uri> fileChooserCallback;
    /**
     * Non-null while the page shows a custom full-screen view; while set, touch moves are not
     * passed to listeners.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * While true, onShowCustomView and onHideCustomView leave the activity's orientation and
     * full-screen state unchanged.
     */
    private boolean orientationLocked = true;
    private Activity activity;
    /**
     * Image source taken from the injected script's console output; it is cleared in
     * onPageStarted.
     */
    String shareImageUrl;

    public JWebView(Context context) {
        super(context);
        initWebView();
    }

    public JWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public JWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();
    }

    /**
     * Registering the same listener twice is a no-op, so no listener gets a move twice.
     */
    public void addTouchListener(OnTouchMoveListener listener) {
        if (!touchListeners.contains(listener)) {
            touchListeners.add(listener);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops all load callbacks.
     */
    public void setOnLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Applies the settings, the download handling and both clients; every constructor calls it
     * after super.
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void initWebView() {
        // In the layout editor preview the view is only drawn, so settings, clients and the
        // Activity cast below are skipped.
        if (isInEditMode()) {
            return;
        }

        ClickTracker.attach(this);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(AppDirs.getWebCacheDir().getPath());

        // A wide viewport together with overview mode lays pages out at screen width; pinch zoom
        // is on while the on-screen zoom buttons stay hidden.
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setGeolocationEnabled(false);

        // Keeps the default user agent and appends the app token, giving "<default agent>
        // Jike/3.2.0"; Locale.US keeps the formatting independent of the device locale.
        String userAgent = String.format(Locale.US, "%s Jike/%s", settings.getUserAgentString(), "3.2.0");
        settings.setUserAgentString(userAgent);

        // The debugging switch exists from API 19 and is static, so turning it off applies to
        // every WebView in the process.
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(false);
        }
        // HTTP subresources on HTTPS pages are allowed only when the config flag says so;
        // otherwise the WebView keeps its default mode.
        if (ConfigFlags.allowMixedContent()) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Turns off saved passwords, removes the named JavaScript interfaces so page scripts
        // cannot reach them, and blocks file access, including from file: URLs.
        settings.setSavePassword(false);
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        // The context must be an Activity; any other context makes this cast throw, and the file
        // chooser and orientation code rely on this reference.
        activity = (Activity) getContext();

        // Downloads are not handled inside the view: only the URL is passed to
        // IntentRouter.openInBrowser, and the agent, disposition, MIME type and length are
        // ignored.
        setDownloadListener((url, userAgentString, contentDisposition, mimetype, contentLength) ->
                IntentRouter.openInBrowser(getContext(), url));

        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Cleared at the start of each page, so getShareImageUrl returns "" until the new
                // page's script logs an image.
                shareImageUrl = null;
                if (null != loadListener) {
                    loadListener.onPageStarted();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Flushes cookies to storage after each finished page.
                CookieSyncManager.getInstance().sync();
                // logs the first image of at least 300x300 so onConsoleMessage can pick it up for sharing
                String js = "javascript:" +
                        "var images=document.getElementsByTagName('img');" +
                        " if (images) {for (var i=0; i<images.length;i++) {" +
                        "if (images[i].naturalWidth>=300 && images[i].naturalHeight>=300)" +
                        " {console.log('jike_share_image:' + images[i].src); break; }}}";
                // Loading a javascript: URL runs the script in the current page; its console.log
                // output reaches onConsoleMessage below.
                view.loadUrl(js);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means the WebView does not load the URL itself.
                boolean isTheOne = true;
                // about:blank is swallowed and nothing loads.
                if ("about:blank".equals(url)) {
                    return isTheOne;
                }
                // Any URL not starting with "http" (https included) goes to
                // IntentRouter.openExternal; for example "tel:123" leaves the page as it is.
                if (!url.startsWith("http")) {
                    AppLog.debug("third party jump %s", url);
                    IntentRouter.openExternal(getContext(), url);
                    return isTheOne;
                }
                // For web URLs, the one-time sign-in notice may appear, and the default result
                // lets the WebView load the page itself.
                showWeiboLoginNotify(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // No onPageLoaded is sent here; the listener only gets progress 100, so it can
                // treat the load as ended.
                super.onReceivedError(view, request, error);
                if (null != loadListener) {
                    loadListener.onProgressChanged2(100);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // If a dialog can be shown, the user chooses: OK proceeds, and Cancel cancels and
                // finishes the host activity. Otherwise the request is cancelled at once.
                if (NetworkUtil.canShowDialog(getContext())) {
                    AlertDialog.Builder builder = DialogHelper.create(getContext());
                    builder.setTitle("提示");
                    builder.setMessage("出现Ssl错误，是否继续访问?");
                    builder.setPositiveButton(R.string.ok, (dialog, which) -> handler.proceed());
                    builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                        handler.cancel();
                        if (getContext() instanceof Activity) {
                            ((Activity) getContext()).finish();
                        }
                    });
                    DialogHelper.show(builder);
                } else {
                    handler.cancel();
                }
            }
        });

        setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Every progress step is forwarded, and at 100 onPageLoaded follows right after
                // onProgressChanged2(100).
                if (null != loadListener) {
                    loadListener.onProgressChanged2(newProgress);
                    if (100 == newProgress) {
                        loadListener.onPageLoaded();
                    }
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Kept so onHideCustomView can tell the WebView the view is gone; touch-move
                // dispatch pauses while it is set.
                customViewCallback = callback;
                if (null != loadListener) {
                    loadListener.onCustomViewShown(view);
                }
                // Orientation and full screen change only when not locked and not already in
                // landscape.
                if (orientationLocked || ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE == activity.getRequestedOrientation()) {
                    return;
                }
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                ViewUtils.setFullScreen(activity, true);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                try {
                    // Stored before the chooser starts so onActivityResult(102) can answer it; if
                    // anything throws, it is cleared and the error reported.
                    fileChooserCallbackLollipop = filePathCallback;

                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    String type = (null != fileChooserParams.getAcceptTypes() && fileChooserParams.getAcceptTypes().length > 0)
                            ? fileChooserParams.getAcceptTypes()[0] : "*/*";
                    intent.setType(type);

                    String title = null == fileChooserParams.getTitle() ? null : fileChooserParams.getTitle().toString();
                    if (TextUtils.isEmpty(title)) {
                        String typeCN = "image/*".equals(type) ? "图片" : "文件";
                        title = String.format(Locale.CHINA, "选择%s", typeCN);
                    }
                    // Request code 102 sends the result to the Uri[] branch of onActivityResult.
                    activity.startActivityForResult(Intent.createChooser(intent, title), 102);
                } catch (Exception e) {
                    AppLog.error(e, e.toString(), new Object[0]);
                    fileChooserCallbackLollipop = null;
                    ErrorReporter.report(e);
                }
                // Returns true on both paths, telling the WebView that the app handles the
                // chooser.
                return true;
            }

            // legacy file chooser entry points, not part of the public WebChromeClient API
            public void openFileChooser(ValueCallback valueCallback, String s) {
                // Passes a null capture value on to the three-argument form.
                openFileChooser(valueCallback, s, null);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                openFileChooser(valueCallback, null);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String capture) {
                try {
                    // Answered in onActivityResult under request code 101 with a single Uri.
                    fileChooserCallback = valueCallback;

                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    String type = TextUtils.isEmpty(s) ? "*/*" : s;
                    intent.setType(type);

                    String typeCN = "image/*".equals(type) ? "图片" : "文件";
                    String title = String.format(Locale.CHINA, "选择%s", typeCN);
                    activity.startActivityForResult(Intent.createChooser(intent, title), 101);
                } catch (Exception e) {
                    AppLog.error(e, e.toString(), new Object[0]);
                    fileChooserCallback = null;
                    ErrorReporter.report(e);
                }
            }

            @Override
            public void onHideCustomView() {
                // Callbacks run only if a custom view was shown; clearing the field lets touch
                // moves reach listeners again.
                if (null != customViewCallback) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                    if (null != loadListener) {
                        loadListener.onCustomViewHidden();
                    }
                }
                // Mirrors onShowCustomView: it switches back to portrait and leaves full screen
                // only when not locked and not already portrait.
                if (orientationLocked || ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == activity.getRequestedOrientation()) {
                    return;
                }
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                ViewUtils.setFullScreen(activity, false);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Returning false for a null message leaves it to the WebView's default handling.
                if (null == consoleMessage || null == consoleMessage.message()) {
                    return false;
                }
                String message = consoleMessage.message();
                // Only the injected script's lines carry this prefix, and the text after it is the
                // image source, for example "jike_share_image:<src>" gives "<src>".
                if (message.startsWith("jike_share_image:")) {
                    AppLog.debug(message);
                    shareImageUrl = message.substring("jike_share_image:".length(), message.length());
                }
                // Every non-null message, prefixed or not, is reported as handled.
                return true;
            }
        });
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs before the WebView handles the event. The delta is the previous position minus the
        // current one, so with DOWN at y=500 and MOVE to y=480, deltaY is 20 (the finger moved
        // up).
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = (int) event.getRawX();
                lastTouchY = (int) event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                int deltaX = lastTouchX - x;
                int deltaY = lastTouchY - y;
                lastTouchX = x;
                lastTouchY = y;
                // While a custom full-screen view is showing, listeners get no moves.
                if (null == customViewCallback) {
                    // Calls each listener synchronously, in registration order.
                    Observable.from(touchListeners).forEach(listener -> listener.onTouchMove(deltaX, deltaY));
                }
                break;

            case MotionEvent.ACTION_UP:
                // Resets the stored position; a MOVE with no DOWN before it would measure from 0.
                lastTouchX = 0;
                lastTouchY = 0;
                break;
        }

        // The WebView always gets the event, whatever the listeners do.
        return super.dispatchTouchEvent(event);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // With a second finger down, parents are asked not to intercept, so a scrolling parent
            // does not take over a pinch zoom; when that finger lifts, interception is allowed
            // again.
            case MotionEvent.ACTION_POINTER_DOWN:
                requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                requestDisallowInterceptTouchEvent(false);
                break;
        }

        return super.onTouchEvent(event);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }

    private void showWeiboLoginNotify(String url) {
        // The preference flag limits the notice to once for as long as the stored preference
        // lasts; the URL must contain both "weibo" and "signin".
        boolean shown = JApp.preferences().get("weibo_login_notify_dialog_shown", false);
        if (!shown && null != url && url.contains("weibo") && url.contains("signin")) {
            // The flag is stored before the dialog is built, so later matching URLs skip the
            // notice even if showing it fails.
            JApp.preferences().put("weibo_login_notify_dialog_shown", true);
            new MessageDialogBuilder(getContext())
                    .icon(R.drawable.notify_weibo_login)
                    .title(R.string.notify_weibo_login_title)
                    .content(R.string.notify_weibo_login_content)
                    .positiveButton(R.string.ok, null)
                    .show();
        }
    }

    public String getShareImageUrl() {
        // Never returns null: a null or empty value becomes "".
        return !TextUtils.isEmpty(shareImageUrl) ? shareImageUrl : "";
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching drops all touch listeners, so they must be registered again if the view is
        // attached again.
        touchListeners.clear();
    }

    public interface OnTouchMoveListener {
        void onTouchMove(int deltaX, int deltaY);
    }

    /**
     * During a load the order is onPageStarted, then onProgressChanged2 calls, then onPageLoaded
     * at 100; a load error sends only onProgressChanged2(100).
     */
    public interface OnLoadListener {
        void onPageStarted();

        void onProgressChanged2(int newProgress);

        void onCustomViewShown(View view);

        void onPageLoaded();

        void onCustomViewHidden();
    }

    /**
     * The host activity must call this from its own onActivityResult. Code 101 answers the
     * single-Uri callback and 102 the Uri[] callback. Each pending callback is answered once and
     * then nulled; a cancelled chooser or missing data sends null.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 101:
                if (null != fileChooserCallback) {
                    if (resultCode == Activity.RESULT_OK && null != data && null != data.getData()) {
                        fileChooserCallback.onReceiveValue(data.getData());
                        fileChooserCallback = null;
                    } else {
                        fileChooserCallback.onReceiveValue(null);
                        fileChooserCallback = null;
                    }
                }
                break;
            case 102:
                if (null != fileChooserCallbackLollipop) {
                    if (resultCode == Activity.RESULT_OK && null != data) {
                        Uri[] uris;
                        Uri first = data.getData();
                        ClipData clipData = data.getClipData();

                        // A multi-item ClipData takes precedence and getData is then ignored; an
                        // empty ClipData gives an empty array.
                        if (null != clipData) {
                            uris = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                uris[i] = item.getUri();
                            }
                        } else {
                            // A single result gives a one-element array, and with no data at all
                            // the callback gets null.
                            uris = null != first ? new Uri[]{first} : null;
                        }

                        fileChooserCallbackLollipop.onReceiveValue(uris);
                        fileChooserCallbackLollipop = null;
                    } else {
                        fileChooserCallbackLollipop.onReceiveValue(null);
                        fileChooserCallbackLollipop = null;
                    }
                }
                break;
        }
    }

}
