/*
 * Hosts a web page inside the app, optionally framed as a feed message with like, comment and
 * share controls. parseIntent picks the URL and optional MessageBean, and onCreate copies the
 * app's stored cookies into the WebView's cookie manager before loadPage starts loading. The
 * JWebView load listener drives a stepped progress bar, the toolbar title, the back button state
 * and a full-screen custom view such as video. When a message is present, the bottom bar is shown
 * and kept in step with other screens through MessageChangedEvent on the event bus. Likes update
 * the UI at once and roll back if the request fails.
 */
package com.weltatix.jike.business.main.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import org.greenrobot.eventbus.Subscribe;

import com.weltatix.jike.R;
import com.weltatix.jike.core.AppLog;
import com.weltatix.jike.core.rx.DefaultSubscriber;
import com.weltatix.jike.core.util.ConfigFlags;
import com.weltatix.jike.core.util.DateFormatter;
import com.weltatix.jike.core.util.StringUtils;
import com.weltatix.jike.bus.event.MessageChangedEvent;
import com.weltatix.jike.model.api.ClickTracker;
import com.weltatix.jike.model.api.EventTracker;
import com.weltatix.jike.model.api.LikeRepository;
import com.weltatix.jike.business.sso.share.ShareBuilder;
import com.weltatix.jike.data.message.MessageBean;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.global.IntentRouter;
import com.weltatix.jike.lib.net.cookie.CookieStore;
import com.weltatix.jike.lib.util.ClipboardUtil;
import com.weltatix.jike.lib.util.DensityUtil;
import com.weltatix.jike.lib.ui.ToastUtil;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.util.ChildRootUtil;
import com.weltatix.jike.util.CountFormatter;
import com.weltatix.jike.util.ImageSaver;
import com.weltatix.jike.view.helper.ActionPanel;
import com.weltatix.jike.view.widget.BottomSlideLayout;
import com.weltatix.jike.view.widget.JWebView;
import com.weltatix.jike.widget.effect.PressEffect;
import com.weltatix.jike.widget.effect.RippleHelper;
import com.weltatix.jike.widget.view.ConvertView;
import com.weltatix.jike.widget.view.action.MessageActionView;
import com.weltatix.jike.widget.view.poptext.PopTextView;

import java.net.HttpCookie;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 网页
 */
public class WebActivity extends JActivity {

    @BindView(R.id.lay_container)
    ViewGroup mLayContainer;
    @BindView(R.id.web_view)
    JWebView mWebView;
    @BindView(R.id.iv_toolbar_shadow)
    View mIvToolbarShadow;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;
    @BindView(R.id.lay_bottom_bar)
    BottomSlideLayout mLayBottomBar;
    @BindView(R.id.iv_message_like)
    ConvertView mIvMessageLike;
    @BindView(R.id.tv_message_like_count)
    public PopTextView mTvMessageLikeCount;
    @BindView(R.id.iv_message_share)
    MessageActionView mIvMessageShare;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_message_comment)
    MessageActionView mIvMessageComment;
    @BindView(R.id.tv_message_comment_count)
    public TextView mTvMessageCommentCount;

    /**
     * The latest progress reported by the WebView; the bar animates toward this value.
     */
    private int progressTarget;
    /**
     * The value currently shown on the bar. It trails progressTarget by at most 2 per runnable
     * step.
     */
    private int progress;
    ActionPanel actionPanel;
    private URL pageUrl;
    private ConvertView.ConvertResource likeResource = new ConvertView.ConvertResource(R.drawable.ic_like);
    private ConvertView.ConvertResource unlikeResource = new ConvertView.ConvertResource(R.drawable.ic_like_border);
    /**
     * Null means plain web mode: the bottom bar stays hidden and the plain "web" menu is used.
     */
    MessageBean message;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // 初始化 cookie 管理
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().setAcceptCookie(true);

        // Cookies are pushed before loadPage so the first request already carries them. Each one
        // is written as bare name=value, so attributes such as path or expiry are not copied.
        if (pageUrl != null) {
            try {
                List<HttpCookie> cookies = CookieStore.getInstance().get(pageUrl.toURI());
                for (HttpCookie cookie : cookies) {
                    CookieManager.getInstance().setCookie(pageUrl.toString(),
                            String.format("%s=%s", cookie.getName(), cookie.getValue()));
                }

            } catch (URISyntaxException e) {
                // do nothing
            }
        }

        loadPage();

        // 使蒙层内层下移而不是被状态栏遮住
        ChildRootUtil.fitStatusBar(mWebView, true);
        ChildRootUtil.fitStatusBar(mPbLoading, true);
    }

    @Override
    public boolean parseIntent(Intent intent) {
        message = IntentRouter.parseMessage(intent);
        // The URL comes first from the message link, then from the "url" extra. Only when both
        // give null is the intent data used, and only if it starts with "http".
        String pageUrlString = message != null ? message.getLinkUrl() : getIntent().getStringExtra("url");
        if (pageUrlString == null) {
            String dataString = StringUtils.nonNull(getIntent().getDataString());
            if (dataString.startsWith("http")) {
                pageUrlString = dataString;
            }
        }
        // A string that URL rejects finishes the activity, and returning false reports that the
        // intent could not be used.
        try {
            pageUrl = new URL(pageUrlString);
        } catch (MalformedURLException e) {
            AppLog.log(e.toString());
            finish();
            return false;
        }
        return true;
    }

    @Override
    public void initView() {
        mPbLoading.setScaleY(0.6f);
        mLayBottomBar.setVisibility(message != null ? View.VISIBLE : View.GONE);

        actionPanel = new ActionPanel(this);
        // While the action panel is open the bottom bar is hidden, and it slides back when the
        // panel closes. This only applies in message mode.
        actionPanel.setListener((shown, height) -> {
            if (message != null) {
                if (shown) {
                    mLayBottomBar.setVisibility(View.GONE);
                }
                mLayBottomBar.setShown(!shown);
            }
        });
        if (message != null) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().a(message.getTitle());
            }
            bindMessage(message);
            mIvMessageLike.setSid("web_like");
            mIvMessageShare.setSid("web_share");
            mIvMessageComment.setSid("web_comment");
            com.d.a.b.a_2.d(mIvMessageLike).b(v -> updateLikeState()).b(new DefaultSubscriber<>());
            // A tap on a count text is routed to its icon's click, so the icon and its count share
            // one handler.
            com.d.a.b.a_2.d(mTvMessageLikeCount).b(v -> mIvMessageLike.performClick()).b(new DefaultSubscriber<>());
            com.d.a.b.a_2.d(mIvMessageShare).b(v -> IntentRouter.shareMessage(this, message, true))
                    .b(new DefaultSubscriber<>());
            // The bottom back icon steps back through web history only. It never closes the
            // screen.
            com.d.a.b.a_2.d(mIvBack).b(v -> {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
            }).b(new DefaultSubscriber<>());

            mIvMessageComment.setVisibility(View.VISIBLE);
            com.d.a.b.a_2.d(mIvMessageComment).b(v -> {
                EventTracker.trackComment("web");
                IntentRouter.openComments((Context) this, message, true);
            }).b(new DefaultSubscriber<>());
            com.d.a.b.a_2.d(mTvMessageCommentCount).b(v -> mIvMessageComment.performClick())
                    .b(new DefaultSubscriber<>());

            RippleHelper.attach(mIvMessageShare, new PressEffect());
            RippleHelper.attach(mIvMessageLike, new PressEffect());
            RippleHelper.attach(mIvBack, new PressEffect());
            RippleHelper.attach(mIvMessageComment, new PressEffect());
            // The back icon starts dimmed; onPageLoaded re-enables it once there is history.
            setBackEnabled(false);

            mWebView.addTouchListener((dx, dy) -> {
                // Scrolling the page slides the bottom bar by the vertical delta, except while the
                // action panel owns the bottom area.
                if (!actionPanel.isShowing()) {
                    mLayBottomBar.onContentScrolled(dy);
                }
            });
        }

        mWebView.setOnLoadListener(new JWebView.OnLoadListener() {
            @Override
            public void onPageStarted() {
                mPbLoading.setVisibility(View.VISIBLE);
                if (ConfigFlags.hasTransparentStatusBar()) {
                    mIvToolbarShadow.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageLoaded() {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().a(mWebView.getTitle());
                }
                setBackEnabled(mWebView.canGoBack());
            }

            @Override
            public void onProgressChanged2(int progress) {
                // If the bar had already caught up to the old target, no update is pending, so a
                // new one must be started. Otherwise the running chain will pick up the new target
                // by itself.
                int oldTarget = progressTarget;
                progressTarget = progress;
                if (oldTarget == WebActivity.this.progress) {
                    postProgressUpdate();
                }
            }

            @Override
            public void onCustomViewShown(View view) {
                View statusBarLine = findViewById(R.id.status_bar_line);
                if (null != statusBarLine) {
                    statusBarLine.setVisibility(View.INVISIBLE);
                }
                // 去掉工具栏, 就全屏了
                mToolbar.setVisibility(View.GONE);
                // The WebView is swapped out for a black full-screen frame holding the custom
                // view. onCustomViewHidden undoes this by clearing the container and re-adding the
                // WebView.
                mLayContainer.removeView(mWebView);
                FrameLayout frameLayout = new FrameLayout(getBaseContext());
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                frameLayout.setBackgroundColor(Color.BLACK);
                frameLayout.addView(view);
                mLayContainer.addView(frameLayout);
                if (message != null) {
                    mLayBottomBar.setShown(false);
                }
                ChildRootUtil.enterFullScreen(WebActivity.this);
                ChildRootUtil.hideSystemBars((Activity) WebActivity.this);
            }

            @Override
            public void onCustomViewHidden() {
                View statusBarLine = findViewById(R.id.status_bar_line);
                if (null != statusBarLine) {
                    statusBarLine.setVisibility(View.VISIBLE);
                }
                // 恢复工具栏
                mToolbar.setVisibility(View.VISIBLE);
                try {
                    // All children are cleared, not just the frame, so the WebView can be re-added
                    // without a duplicate-parent error.
                    mLayContainer.removeAllViews();
                } catch (Exception ex) {
                }
                mLayContainer.addView(mWebView);
                if (message != null) {
                    mLayBottomBar.setShown(true);
                }
                ChildRootUtil.exitFullScreen(WebActivity.this);
                ChildRootUtil.showSystemBars((Activity) WebActivity.this);
            }
        });

        mWebView.setOnLongClickListener(view -> {
            WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
            // Only image hits are consumed. Returning false for other hits lets the default
            // long-press behaviour run.
            if (hitTestResult != null && hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                String extra = hitTestResult.getExtra();
                // A data URI has its "data:image/...;base64," prefix stripped and the remaining
                // payload saved as base64. Any other image is saved from its URL.
                if (Pattern.compile("data:image/.*;base64,").matcher(extra).find()) {
                    ImageSaver.saveBase64Image(this, extra.replaceAll("data:image/.*;base64,", ""));
                } else {
                    ImageSaver.saveImage(this, hitTestResult.getExtra());
                }
                return true;
            }
            return false;
        });
    }

    private void setBackEnabled(boolean enabled) {
        mIvBack.setEnabled(enabled);
        // A disabled back icon is drawn at half opacity.
        mIvBack.setAlpha(enabled ? 1f : .5f);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onResume() {
        super.onResume();
        // pauseTimers and resumeTimers act on all WebViews in the process, not just this one, so
        // they are paired across onPause and onResume.
        mWebView.resumeTimers();
        mWebView.onResume();
        CookieSyncManager.getInstance().startSync();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onPause() {
        super.onPause();
        CookieSyncManager.getInstance().stopSync();
        mWebView.pauseTimers();
        try {
            // onPause is guarded so that an error thrown by the WebView is logged instead of
            // interrupting the pause.
            mWebView.onPause();
        } catch (Exception e) {
            AppLog.logError(e, e.toString());
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        unregisterForContextMenu(mWebView);
        // The WebView is detached from its parent before destroy is called on it.
        mLayContainer.removeView(mWebView);
        mWebView.removeAllViews();
        // 销毁 webview
        try {
            mWebView.destroy();
        } catch (Exception ex) {
            AppLog.logError(ex, ex.toString());
        }
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close_black_24dp);
        // Tapping the toolbar scrolls the page to the top; onScrollToTop ignores its argument, so
        // null is passed.
        com.d.a.b.a_2.d(toolbar).b(v -> onScrollToTop((android.support.v7.widget.ba.m) null))
                .b(new DefaultSubscriber<>());
    }

    private void loadPage() {
        if (mWebView == null) {
            return;
        }
        if (pageUrl != null) {
            mWebView.loadUrl(pageUrl.toString());
            EventTracker.trackUrl(pageUrl.toString());
        }
    }

    private void postProgressUpdate() {
        // A step is scheduled only while the bar is behind its target, so the chain stops once
        // they are equal.
        if (progressTarget > progress) {
            runDelayed(progressRunnable, 5);
        }
    }

    private Runnable progressRunnable = new Runnable() {

        @Override
        public void run() {
            // Each step advances by at most 2. For example, going from 4 toward a target of 7
            // gives 6, then 7, then stops.
            progress = progress + Math.min(progressTarget - progress, 2);
            mPbLoading.setProgress(progress);
            // Reaching 100 hides the bar and resets both counters to 0, so the postProgressUpdate
            // call that follows schedules nothing.
            if (progress == 100) {
                mPbLoading.setVisibility(View.GONE);
                if (ConfigFlags.hasTransparentStatusBar()) {
                    mIvToolbarShadow.setVisibility(View.VISIBLE);
                }
                resetProgress();
            }
            postProgressUpdate();
        }

    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(message != null ? R.menu.web_message : R.menu.web, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sharing uses the message's origin URL when there is a message, otherwise the WebView's
        // current URL. Copy and open-in-browser always use the current URL.
        String url = message != null ? message.getOriginUrl() : mWebView.getUrl();
        switch (item.getItemId()) {
            case android.R.id.home:
                break;
            case R.id.menu_refresh:
                refresh();
                break;
            case R.id.menu_share:
                // In message mode, sharing reuses the bottom share button's message share. Only
                // plain pages build a generic web share.
                if (message != null) {
                    mIvMessageShare.performClick();
                    break;
                }
                ShareBuilder.ShareBuilderInstance builder = ShareBuilder.create("WEB");
                builder.setTitle(mWebView.getTitle());
                builder.setDescription(mWebView.getTitle());
                builder.setContent(mWebView.getTitle() + " " + url);
                builder.setUrl(url);
                builder.setOriginUrl(url);
                if (!TextUtils.isEmpty(mWebView.getShareImageUrl())) {
                    builder.setImageUrl(mWebView.getShareImageUrl());
                    builder.setImageUrls(Collections.singletonList(mWebView.getShareImageUrl()));
                }
                IntentRouter.share(this, builder.build());
                break;
            case R.id.menu_copy_link:
                ClipboardUtil.copy(mWebView.getUrl());
                ToastUtil.show("已复制链接");
                break;
            case R.id.menu_open_in_browser:
                IntentRouter.openInBrowser(this, mWebView.getUrl());
                break;
            default:
                ClickTracker.trackClick("web_more");
        }
        // Every item, handled or not, still reaches the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first walks web history. Only when there is none does it close the screen, or fall
        // through to the default behaviour.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        if (shouldFinishOnBack()) {
            finish();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Called only from the like icon, which is wired in message mode, so message is non-null here.
     * Example: popularity 5 and not yet collected gives a target of 6, the filled icon and an
     * upward count animation.
     */
    final void updateLikeState() {
        boolean shouldCollect = !message.collected;
        ConvertView.ConvertResource prev = shouldCollect ? unlikeResource : likeResource;
        ConvertView.ConvertResource target = shouldCollect ? likeResource : unlikeResource;
        final int oldPopularity = message.popularity;
        final int targetPopularity = shouldCollect ? oldPopularity + 1 : oldPopularity - 1;
        mIvMessageLike.convert(target, prev);
        // The icon stays disabled until the request finishes, so repeated taps cannot send
        // overlapping toggles.
        mIvMessageLike.setEnabled(false);
        mTvMessageLikeCount.popText(CountFormatter.format(targetPopularity), targetPopularity > oldPopularity);
        LikeRepository.setCollected(message, shouldCollect)
                .b(collectedTime -> {
                    mIvMessageLike.setEnabled(true);
                    message.collected = shouldCollect;
                    // The current time is used when no collected time is returned.
                    message.setCollectedTime(collectedTime == null ? DateFormatter.format(new Date()) : collectedTime);
                    int popularity = message.popularity;
                    // The count is recomputed from the message's current popularity, not from the
                    // value captured before the request.
                    message.popularity = (!shouldCollect ? -1 : 1) + popularity;
                    // The posted event names this activity as source, so onEvent here ignores it
                    // while other screens update.
                    EventBusHelper.post(new MessageChangedEvent(message, this));
                })
                .a(throwable -> {
                    // 请求失败时恢复原来的状态
                    mIvMessageLike.convert(prev, target);
                    mIvMessageLike.setEnabled(true);
                    // Restores the old count with the animation direction reversed, e.g. from 6
                    // back down to 5.
                    mTvMessageLikeCount.popText(CountFormatter.format(oldPopularity), oldPopularity > targetPopularity);
                })
                .b(new DefaultSubscriber<>());
    }

    @Override
    public void onScrollToTop(android.support.v7.widget.ba.m scrollItem) {
        mWebView.scrollTo(0, 0);
    }

    @Override
    public void refresh() {
        resetProgress();
        mWebView.reload();
    }

    /**
     * Also called before reload, so a refresh animates from zero instead of from the last page's
     * value.
     */
    private void resetProgress() {
        mPbLoading.setProgress(0);
        progressTarget = 0;
        progress = 0;
    }

    private void bindMessage(MessageBean newMessage) {
        if (message != null) {
            // Only collected state and popularity are copied into the held message. When called
            // from initView with the same object, this copy changes nothing.
            message.collected = newMessage.collected;
            message.popularity = newMessage.popularity;
            ConvertView.ConvertResource resource = message.collected ? likeResource : unlikeResource;
            mIvMessageLike.setConvertResource(resource);
            mTvMessageLikeCount.setText(CountFormatter.format(message.popularity));
            mTvMessageCommentCount.setText(CountFormatter.format(message.commentCount));
            // When there are neither likes nor comments, both counts are hidden, and a 10dp right
            // margin on the icons takes the place of the text's space.
            if (message.popularity <= 0 && message.commentCount <= 0) {
                mTvMessageLikeCount.setVisibility(View.GONE);
                mTvMessageCommentCount.setVisibility(View.GONE);
                int margin = DensityUtil.dp2px(10f);
                ((ViewGroup.MarginLayoutParams) mIvMessageLike.getLayoutParams()).rightMargin = margin;
                ((ViewGroup.MarginLayoutParams) mIvMessageComment.getLayoutParams()).rightMargin = margin;
            } else {
                ((ViewGroup.MarginLayoutParams) mIvMessageLike.getLayoutParams()).rightMargin = 0;
                ((ViewGroup.MarginLayoutParams) mIvMessageComment.getLayoutParams()).rightMargin = 0;
                mTvMessageLikeCount.setVisibility(View.VISIBLE);
                mTvMessageCommentCount.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe
    public void onEvent(MessageChangedEvent event) {
        // Events posted by this activity are skipped. Other events apply only if their message
        // equals the one shown.
        if (!equals(event.source) && message != null && message.equals(event.message)) {
            bindMessage(event.message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All results are handed to the WebView, for example for a file chooser the page opened.
        mWebView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getPageName() {
        return "WEB";
    }

    @Override
    public Map<String, Object> getAnalyticsParams() {
        Map<String, Object> map;
        // The page URL is reported as "link"; without a URL the superclass parameters are used.
        if (pageUrl != null) {
            map = new HashMap<>();
            map.put("link", pageUrl.toString());
        } else {
            map = super.getAnalyticsParams();
        }
        return map;
    }
}
