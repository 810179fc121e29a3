/*
 * Configures an X5 web view that must live inside a WebActivity and reports page start, progress,
 * finish and full-screen video changes to an optional LoadListener. The web client decides which
 * URL loads stay in the view: intent URLs may open a matching installed app, other non-http URLs
 * are consumed, and http loads go to the default handling. The chrome client forwards progress.
 * When a page asks for a custom view, it flips the activity to landscape full screen and back,
 * keeping the custom view callback until the view is hidden. Multi-finger touches ask parents to
 * stop intercepting so that pinch zoom reaches the page.
 */
package com.weltatix.jike.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.weltatix.jike.model.manager.AppSchemeManager;
import com.weltatix.jike.ui.activity.WebActivity;
import com.weltatix.jike.util.IntentUtil;
import com.weltatix.jikelib.common.MessageUtil;
import com.weltatix.jikelib.util.ScreenUtil;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URISyntaxException;

public class JikeWebView extends WebView {

    /**
     * Held from onShowCustomView until onHideCustomView hands it back and clears it.
     */
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    private WebActivity activity;
    /**
     * May be null; every client callback checks it before use.
     */
    private LoadListener loadListener;

    public JikeWebView(Context context) {
        super(context);
        initWebView();
    }


    public JikeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public JikeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();
    }

    public void setOnLoadListener(LoadListener listener) {
        loadListener = listener;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // The layout editor preview skips all setup, so activity stays null there.
        if (isInEditMode()) {
            return;
        }
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);

        // 开启 cache
        settings.setAppCachePath(ScreenUtil.getCacheDir().getPath());
        settings.setUseWideViewPort(true);
        // 支持缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);

        settings.setGeolocationEnabled(false);

        if (android.os.Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(false);
        }

        // Only applied when the view underneath is the platform WebView; it stops https pages from
        // loading http content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getView() instanceof android.webkit.WebView) {
            ((android.webkit.WebView) getView()).getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // The host context must be a WebActivity, since any other context makes this cast throw.
        activity = (WebActivity) getContext();
        // 仅在未使用 x5 内核时设置下载监听
        if (getX5WebViewExtension() == null) {
            setDownloadListener(this::onDownload);
        }
        setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                if (loadListener != null) {
                    loadListener.onPageStart();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean shouldOverride = true;
                try {
                    // The intent is rebuilt as browsable with no component or selector, so the
                    // page cannot name a specific activity. It launches only when its scheme
                    // starts with a registered app scheme; for example, registered "foo" matches
                    // "foobar".
                    if (url.startsWith("intent")) {
                        loop:
                        {
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            String intentScheme = intent.getScheme();
                            for (String scheme : AppSchemeManager.getInstance().getSchemes()) {
                                if (intentScheme != null && intentScheme.startsWith(scheme)) {
                                    if (intent.resolveActivity(view.getContext().getPackageManager()) != null) {
                                        view.getContext().startActivity(intent);
                                    } else {
                                        MessageUtil.showToast("应用未安装");
                                    }
                                    // Leaves the block on the first matching scheme, so at most
                                    // one launch or toast happens per URL.
                                    break loop;
                                }
                            }
                            // Whether or not a scheme matched, the web view never loads the intent
                            // URL itself.
                            shouldOverride = true;
                        }
                    } else if (!url.startsWith("http")) {
                        // Non-http schemes are always consumed and never loaded in the page.
                        shouldOverride = true;
                    } else {
                        // Only URLs starting with http reach the default decision.
                        shouldOverride = super.shouldOverrideUrlLoading(view, url);
                    }
                } catch (URISyntaxException e) {
                    // A malformed intent URL is also consumed, because shouldOverride is still
                    // true here.
                    c.a.a_2.a(e, e.toString());
                }
                return shouldOverride;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (loadListener != null) {
                    // A failed load reports 100 so that a progress display can complete, but
                    // onPageFinish is not called from this path.
                    loadListener.onProgress(100);
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (loadListener != null) {
                    loadListener.onProgress(newProgress);
                    // Finish is tied to progress reaching 100, not to a page-finished event.
                    if (newProgress == 100) {
                        loadListener.onPageFinish();
                    }
                }
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                JikeWebView.this.customViewCallback = customViewCallback;

                if (loadListener != null) {
                    loadListener.onCustomViewShown(view);
                }
                // 切换为横屏全屏
                if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    // Orientation and full screen change only when the activity is not already
                    // landscape, so repeated shows do not reapply them.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    setFullScreen(true);
                }
            }

            @Override
            public void onHideCustomView() {
                // Portrait and the window flag are restored only if the activity is not already
                // portrait.
                if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setFullScreen(false);
                }
                // The callback is cleared after use, so a second hide does not repeat
                // onCustomViewHidden to the page or to the listener.
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                    if (loadListener != null) {
                        loadListener.onCustomViewHidden();
                    }
                }
            }
        });
    }

    /* package */ final void onDownload(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Downloads leave the web view and go to IntentUtil.openUrl with only the URL; the other
        // arguments are unused.
        IntentUtil.openUrl(getContext(), url);
    }

    /**
     * The flag change takes effect only once the edited attributes are set back on the window.
     */
    private void setFullScreen(boolean enable) {
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        if (enable) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        activity.getWindow().setAttributes(attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            // A second finger stops parents such as scroll containers from taking the gesture, so
            // pinch zoom stays in the page; lifting that finger gives interception back.
            case MotionEvent.ACTION_POINTER_DOWN:
                requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }

        return super.onTouchEvent(ev);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }

    /**
     * Called from the web and chrome clients; onProgress can also come from a load error with the
     * value 100.
     */
    public interface LoadListener {
        void onPageStart();

        void onProgress(int progress);

        void onPageFinish();

        void onCustomViewShown(View customView);

        void onCustomViewHidden();
    }
}
