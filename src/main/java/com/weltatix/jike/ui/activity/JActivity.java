/*
 * Base screen that activities subclass. onCreate first checks login and handleIntent and finishes
 * early if either fails. With a layout id it then inflates the layout, binds views, sets up the
 * toolbar and status bar, and calls initViews and onCreateWithLayout; with layout id 0 it calls
 * onCreateWithoutLayout instead. Refresh and scroll-to-top requests go to the activity's own
 * recyclerView when set, otherwise to the hosted fragment. Page names for analytics are resolved
 * from the activity below this one and from the hosted fragment.
 */
package com.weltatix.jike.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.business.sso.SsoCallback;
import com.weltatix.jike.core.AppCore;
import com.weltatix.jike.library.mod_scaffold.CoreActivity;
import com.weltatix.jike.library.utils.arch.AppLifecycle;
import app.util.ContextUtils;
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerCallbacks.ListEvent;
import app.util.DrawableUtils;
import app.util.KeyboardUtils;
import app.util.StatusBarUtils;
import com.weltatix.jike.core.util.ScreenUtils;
import com.weltatix.jike.data.client.ClientData;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.global.PageTrackable;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.bus.event.GlobalEvent;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.network.request.RequestManager;
import com.weltatix.jike.ui.adapter.JAdapter;
import com.weltatix.jike.ui.page.PageInfoProvider;
import com.weltatix.jike.ui.page.PageUtils;
import com.weltatix.jike.ui.fragment.JFragment;
import app.media.VideoUtils;
import com.weltatix.jike.view.JRecyclerView;
import com.weltatix.jike.view.widget.LoadMoreRecyclerView;
import app.util.KeyboardVisibilityObserver;
import kotlin.Unit;
import swipeback.SwipeBackCallback;
import swipeback.SwipeIndicatorAttacher;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public abstract class JActivity<DATA extends ClientData> extends CoreActivity implements SsoCallback, PageTrackable,
        PageInfoProvider, SwipeBackCallback {

    /**
     * Hosted fragment: finishRefresh and refreshContent fall back to it when recyclerView is null,
     * and getParentPage returns it for page-name lookup.
     */
    protected JFragment fragment;
    /**
     * When non-null, this takes precedence over fragment for refresh and scroll-to-top.
     */
    protected JRecyclerView<DATA> recyclerView;
    protected JAdapter adapter;
    /** The older screens' keyed list, which initViews makes and startLoading fills. */
    protected LoadMoreRecyclerView list;
    /**
     * Bound by ButterKnife in onCreate, or looked up by id when usesButterKnife returns false;
     * setTitle goes to the window title while this is null.
     */
    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;
    protected boolean swipeBackEnabled = true;
    /**
     * Told of onRestart while set; setSsoListener and clearSsoListener manage it.
     */
    private SsoCallback.SsoListener ssoCallback;
    /**
     * Guards getCurrentPageName against endless recursion between this activity and its fragment.
     */
    private boolean resolvingTitle;

    /**
     * Set by applyContainerInsets from shouldUseLightStatusBar and read by onCreate to decide
     * whether to call applyStatusBar.
     */
    private boolean lightStatusBar;
    private boolean tintStatusBar;
    /**
     * Result of the last applyStatusBar icon-mode change; false until one succeeds.
     */
    private boolean statusBarApplied;

    /**
     * When true (the default) and no account is logged in, onCreate starts login and closes this
     * screen before any layout is built.
     */
    protected boolean requiresLogin() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Login is checked first, so a logged-out user never reaches handleIntent or any subclass
        // setup hook.
        if (requiresLogin() && !AppCore.accountManager().isLoggedIn()) {
            AppCore.accountManager().startLogin();
            super.finish();
            return;
        }

        // A false result closes the screen before any content is set, letting subclasses reject an
        // intent they cannot show.
        if (!handleIntent(getIntent())) {
            super.finish();
            return;
        }

        // Layout id 0 (the default) means the subclass builds its content itself in
        // onCreateWithoutLayout.
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            if (usesButterKnife()) {
                ButterKnife.bind(this);
            } else {
                mToolbar = (Toolbar) findViewById(R.id.toolbar);
            }
            if (mToolbar != null) {
                setupToolbar(mToolbar);
            }
            // Must run before the check below, because it is what sets lightStatusBar and
            // tintStatusBar.
            applyContainerInsets();
            // Only the light case is applied here; in dark mode the status bar is left as
            // applyContainerInsets set it.
            if (lightStatusBar) {
                applyStatusBar(true);
            }
            // initViews runs before onCreateWithLayout, so the latter can rely on views built
            // there.
            initViews();
            onCreateWithLayout(savedInstanceState);
        } else {
            applyContainerInsets();
            onCreateWithoutLayout(savedInstanceState);
        }

        // On show, VideoUtils gets the subclass base height plus the reported height, e.g. 48 +
        // 800 = 848; both show and hide reach onKeyboardChanged.
        if (shouldListenKeyboard()) {
            KeyboardVisibilityObserver keyboardWatcher = new KeyboardVisibilityObserver(this);
            keyboardWatcher.addListener((keyboardVisible, keyboardHeight) -> {
                if (keyboardVisible) {
                    VideoUtils.setKeyboardHeight(getKeyboardBaseHeight() + keyboardHeight);
                }
                onKeyboardChanged(keyboardVisible, keyboardHeight);
                // The listener is a Kotlin function type, so it must return Unit.
                return Unit.INSTANCE;
            });
        }
        // Paired with the unregister in onDestroy; while registered, any GlobalEvent hides the
        // keyboard.
        EventBusHelper.register(this);
        View contentView = findViewById(android.R.id.content);
        if (contentView != null) {
            // Page names are stored as tags on the content root so code holding only a view can
            // read them.
            contentView.setTag(R.id.source_page_name, getSourcePageName());
            contentView.setTag(R.id.current_page_name, getCurrentPageName());
        }
        // Passes the method itself rather than the current swipeBackEnabled value.
        SwipeIndicatorAttacher.INSTANCE.attachIndicator(this, this::isSwipeBackEnabled);
    }

    @Override
    public void onSwipeBack() {
        onBackPressed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (ssoCallback != null) {
            ssoCallback.onActivityRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume is recorded as a page view.
        Analytics.trackPageView((PageTrackable) this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // Cancels the network requests registered under this activity.
        RequestManager.cancel(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 0 means no menu; true is returned either way.
        if (getMenuResId() != 0) {
            getMenuInflater().inflate(getMenuResId(), menu);
            tintMenuIcons(menu);
        }
        return true;
    }

    public int getMenuResId() {
        return 0;
    }

    public final void tintMenuIcons(Menu menu) {
        tintMenuIcons(menu, getTextColor());
    }

    /**
     * Tints the icon of each top-level item; items inside submenus are not visited.
     */
    public final void tintMenuIcons(Menu menu, int color) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setIcon(DrawableUtils.tintDrawable(item.getIcon(), color));
        }
    }

    @Override
    public boolean isFinishing() {
        return super.isFinishing();
    }

    protected boolean isSwipeBackEnabled() {
        return swipeBackEnabled;
    }

    protected boolean shouldListenKeyboard() {
        return false;
    }

    protected int getKeyboardBaseHeight() {
        return 0;
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        // Up navigation and the tinted back icon appear only when showsBackButton returns true.
        getSupportActionBar().setDisplayHomeAsUpEnabled(showsBackButton());
        if (showsBackButton()) {
            Drawable navIcon = DrawableUtils.getTintedDrawable(this, R.drawable.ic_navbar_back, getTextColor());
            toolbar.setNavigationIcon(navIcon);
            Navigator.setupNavigation(toolbar);
        }
        getSupportActionBar().setTitle(getTitle());
        toolbar.setTitleTextColor(getTextColor());
        // Tapping the toolbar scrolls the list to the top through finishRefresh with no event to
        // complete.
        toolbar.setOnClickListener(view -> finishRefresh(null));
        // The popup menu theme follows dark mode: a dark overlay in dark mode, a light one
        // otherwise.
        toolbar.setPopupTheme(ContextUtils.isDarkMode(this) ? R.style.ThemeOverlay_AppCompat_Dark : R.style.ThemeOverlay_AppCompat_Light);
        StatusBarUtils.applyToolbarInset(toolbar);
    }

    protected void onKeyboardChanged(boolean keyboardVisible, int keyboardHeight) {
    }

    protected boolean usesButterKnife() {
        return true;
    }

    protected boolean showsBackButton() {
        return true;
    }

    public int getTextColor() {
        return ContextCompat.getColor(this, R.color.jike_text_dark_gray);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow finishes the screen, and the item is still passed on to super.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void finishRefresh(ListEvent event) {
        // The activity's own list wins; the event is completed with false right after scrolling.
        if (recyclerView != null) {
            recyclerView.scrollToTop();
            if (event != null) {
                event.onComplete(false);
            }
        } else if (fragment != null) {
            fragment.finishRefreshIfVisible(event);
        }
    }

    public void refreshContent() {
        if (recyclerView != null) {
            recyclerView.reload();
        } else if (fragment != null) {
            fragment.refreshIfVisible();
        }
    }

    @Subscribe
    public void onEvent(GlobalEvent event) {
        // Any GlobalEvent posted on the bus hides the soft keyboard for this screen.
        KeyboardUtils.hideKeyboard((Context) this);
    }

    @Override
    public String getPageId() {
        return null;
    }

    @Override
    public Map<String, Object> getPageProperties() {
        return null;
    }

    /**
     * Besides making the status bar transparent, this caches the two status bar choices that
     * onCreate and applyStatusBar read later.
     */
    protected void applyContainerInsets() {
        StatusBarUtils.setTransparentStatusBar(this);
        lightStatusBar = shouldUseLightStatusBar();
        tintStatusBar = shouldTintStatusBar();
    }

    public void applyStatusBar(boolean lightStatusBar) {
        if (!ScreenUtils.isStatusBarSupported()) {
            return;
        }
        // If the icon-mode change fails and tinting is on, the bar is colored instead: dark gray
        // for a light bar, color value 0 otherwise.
        statusBarApplied = StatusBarUtils.setStatusBarDarkMode(this, lightStatusBar);
        if (!statusBarApplied && tintStatusBar) {
            StatusBarUtils.setStatusBarColor((Activity) this, lightStatusBar ? ContextCompat.getColor(this, R.color.jike_text_dark_gray) : 0);
        }
    }

    protected boolean shouldUseLightStatusBar() {
        // The status bar is light unless the app is in dark mode.
        return !ContextUtils.isDarkMode(this);
    }

    protected boolean shouldTintStatusBar() {
        return true;
    }

    public boolean isLightStatusBar() {
        return lightStatusBar;
    }

    public boolean isTintStatusBar() {
        return tintStatusBar;
    }

    public boolean isStatusBarApplied() {
        return statusBarApplied;
    }

    @Override
    public String getSourcePageName() {
        // Example with tracking on and activity A below this one: if A also tracks, A's own source
        // name is returned, so the name comes from further down the stack; otherwise A's current
        // name is used. With tracking off, or nothing trackable below, this screen is its own
        // source.
        if (isPageTrackingEnabled()) {
            Activity prevActivity = AppLifecycle.INSTANCE.getActivityBelow(this);
            if (prevActivity instanceof PageInfoProvider) {
                return ((PageInfoProvider) prevActivity).isPageTrackingEnabled()
                        ? ((PageInfoProvider) prevActivity).getSourcePageName()
                        : ((PageInfoProvider) prevActivity).getCurrentPageName();
            }
        }
        return getCurrentPageName();
    }

    protected PageInfoProvider getParentPage() {
        return fragment;
    }

    @Override
    public String getCurrentPageName() {
        // If Analytics has no name, getParentPage is asked. The fragment may ask this activity
        // back; resolvingTitle is then true, so the nested call returns the empty analytics name
        // instead of recursing.
        String res = Analytics.getPageName(this);
        if (TextUtils.isEmpty(res) && !resolvingTitle) {
            resolvingTitle = true;
            PageInfoProvider parentProvider = getParentPage();
            if (parentProvider != null) {
                res = parentProvider.getCurrentPageName();
            }
            resolvingTitle = false;
        }
        return res;
    }

    @Override
    public void setTitle(CharSequence title) {
        // With a toolbar, the title is shown there rather than on the window.
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        } else {
            super.setTitle(title);
        }
    }

    public boolean handleIntent(Intent intent) {
        // Returning false makes onCreate close the screen before any layout is built.
        return true;
    }

    public void onCreateWithLayout(Bundle savedInstanceState) {
    }

    /** The older screens build their views here, once the layout is bound. */
    public void initViews() {
    }

    /** Loads the first page of the screen's list. */
    public void startLoading() {
        // list must already be set, normally by initViews in the subclass.
        list.reload();
    }

    public void onCreateWithoutLayout(Bundle savedInstanceState) {
    }

    public final void finishDelayed(int delay) {
        // Finishes after the given delay with no transition animation.
        postDelayed(() -> {
            super.finish();
            overridePendingTransition(0, 0);
        }, delay);
    }

    public final void finishWithAnim(int anim) {
        super.finish();
        // No enter animation; the given resource plays as the exit animation.
        overridePendingTransition(0, anim);
    }

    public final void finishSoon() {
        // Goes through finishDelayed with zero delay rather than finishing directly.
        finishDelayed(0);
    }

    public final void finishWithFadeOut() {
        finishWithAnim(R.anim.fade_zoom_out);
    }

    public final void finishImmediately() {
        // Finishes with the default transition.
        super.finish();
    }

    public void setSsoListener(SsoListener listener) {
        ssoCallback = listener;
    }

    public void clearSsoListener() {
        ssoCallback = null;
    }

    @Override
    public boolean isPageTrackingEnabled() {
        return PageUtils.isPageTrackingEnabled(this);
    }
}
