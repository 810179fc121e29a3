/*
 * Shows the splash at launch, then opens either the guide or the main screen. It does so only once
 * two flags are both set: splashAnimationEnded, after the 2000 ms animation or at once when no
 * splash is needed, and requestsDone. requestsDone is set after the startup requests are started,
 * or after a startup or push-token error. needSplash and needGuide come from the local cache in
 * readIntent. getLayoutId depends on needSplash, so it must be set first. Separately, it checks
 * for an upgrade and uploads the push token; fetchStartupData then starts the alias, banner,
 * guide-topic, daily-push and settings requests without waiting for them.
 */
package com.weltatix.jike.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.global.JikeApp;
import com.weltatix.jike.global.Router;
import com.weltatix.jike.lib.framework.SplashPage;
import com.weltatix.jike.lib.helper.LocalCache;
import com.weltatix.jike.lib.helper.RxTransformers;
import com.weltatix.jike.lib.util.EmptySubscriber;
import com.weltatix.jike.lib.util.image.ImageLoader;
import com.weltatix.jike.model.api.FeedApi;
import com.weltatix.jike.model.api.RealmHelper;
import com.weltatix.jike.model.api.TopicApi;
import com.weltatix.jike.model.api.UserApi;
import com.weltatix.jike.model.bean.BannerBean;
import com.weltatix.jike.model.bean.TopicBean;
import com.weltatix.jike.model.response.UpgradeResponse;
import com.weltatix.jike.ui.activity.base.JikeActivity;
import com.weltatix.jike.util.AppUtils;
import com.weltatix.jike.util.IconLoader;

import java.util.List;

import rx.Observable;

public class SplashActivity extends JikeActivity implements SplashPage {

    @Nullable
    @BindView
    ImageView mIvDebut;

    @Nullable
    @BindView
    View mIvSplash;

    /**
     * One of the two conditions goNextIfReady checks. It is set when the splash animation ends, or
     * straight away when no splash is shown.
     */
    boolean splashAnimationEnded = false;
    /**
     * Set only by onRequestsDone, after fetchStartupData has started its requests or after a
     * startup or push-token error.
     */
    private boolean requestsDone = false;

    private boolean needGuide;
    private boolean needSplash;

    @Override
    protected int getLayoutId() {
        // With 0 no splash layout is used, so mIvDebut and mIvSplash may be null and are
        // null-checked in onCreate.
        return needSplash ? R.layout.activity_splash : 0;
    }

    @Override
    protected void readIntent(Intent intent) {
        // need_splash defaults to true, so the first launch shows the splash, and goNextIfReady
        // stores false afterwards. Channels passing shouldAlwaysShowSplash show it every time.
        needSplash = LocalCache.getInstance(this).get("need_splash", true) || shouldAlwaysShowSplash();
        // The guide is shown only while need_guide is unset or true and the user is not logged in.
        needGuide = LocalCache.getInstance(this).get("need_guide", true) && !AppUtils.isLoggedIn(this);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (needSplash) {
            if (AppUtils.isDebutChannel(this) && mIvDebut != null) {
                // Looked up by name at runtime. A 0 id means the drawable is absent, and the logo
                // view is then left as the layout defines it.
                int resId = getResources().getIdentifier("ic_debut_logo", "drawable", "com.weltatix.jike");
                if (resId != 0) {
                    mIvDebut.setVisibility(View.VISIBLE);
                    mIvDebut.setImageResource(resId);
                }
            }
            if (mIvSplash != null) {
                IconLoader.animate(mIvSplash, 2000, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        splashAnimationEnded = true;
                        goNextIfReady();
                    }
                });
            }
        } else {
            // No animation to wait for, so only requestsDone still gates navigation.
            splashAnimationEnded = true;
            goNextIfReady();
        }

        //检查是否需要更新
        UserApi.checkUpgrade(false)
                .b(upgradeResponse -> upgradeResponse.hasUpdate)
                .b(this::showUpgrade)
                .b(new EmptySubscriber<>());

        //获取 push token
        RealmHelper.getPushToken()
                .a(RxTransformers.bindLifecycle(lifecycle()))
                .b(this::sendPushToken)
                .a(this::onUpgradeError)
                .b(new EmptySubscriber<>());
    }

    private void showUpgrade(UpgradeResponse resp) {
        Router.openUpgrade(this, true);
    }

    private static void setPushAlias(String alias) {
        // Sets the alias and then starts the push manager, both with the application instance as
        // context.
        JikeApp.getInstance().getPushManager().setAlias(JikeApp.getInstance(), alias);
        JikeApp.getInstance().getPushManager().start(JikeApp.getInstance());
    }


    private void sendPushToken(String token) {
        RealmHelper.uploadPushToken(token)
                .a(this::fetchStartupData)
                .a(this::onStartupError)
                .b(new EmptySubscriber<>());
    }


    /**
     * 获取首次开屏需要的数据
     */
    final void fetchStartupData() {
        UserApi.fetchPushAlias()
                .b(SplashActivity::setPushAlias)
                .b(new EmptySubscriber<>());
        FeedApi.fetchBanners()
                .c(Observable::from)
                .b(SplashActivity::preloadBannerPicture)
                .b(new EmptySubscriber<>());
        // Guide topics are fetched only when the guide will be shown. handleGuideList stores the
        // list for GuideActivity before the pictures are preloaded.
        if (needGuide) {
            TopicApi.fetchGuideTopics()
                    .d(SplashActivity::handleGuideList)
                    .c(Observable::from)
                    .b(SplashActivity::preloadTopicPicture)
                    .b(new EmptySubscriber<>());
        }
        //打开每日推送 不用每次都执行
        if (!LocalCache.getInstance(SplashActivity.this).get("fix_open_daily_push", false)) {
            RealmHelper.setDailyPushEnabled(true)
                    .b(new EmptySubscriber<>());
            LocalCache.getInstance(SplashActivity.this).put("fix_open_daily_push", true);
        }
        RealmHelper.syncSettings()
                .b(new EmptySubscriber<>());
        // Marks requests done as soon as the requests above are started, not when they complete.
        onRequestsDone();
    }

    private void onStartupError(Throwable throwable) {
        onRequestsDone();
    }

    private void onUpgradeError(Throwable throwable) {
        onRequestsDone();
    }

    private void onRequestsDone() {
        requestsDone = true;
        goNextIfReady();
    }

    /**
     * Both the debut channel and the always_show_splash resource must hold.
     */
    private boolean shouldAlwaysShowSplash() {
        return AppUtils.isDebutChannel(this)
                && getResources().getBoolean(R.bool.always_show_splash);
    }

    /**
     * 根据 splash 动画结束、HTTP 状态设置状态决定跳转到引导页还是首页
     */
    final void goNextIfReady() {
        // Whichever flag is set last triggers navigation; the earlier call falls through with no
        // effect. Storing need_splash as false lets later launches skip the splash, unless
        // shouldAlwaysShowSplash applies.
        if (splashAnimationEnded && requestsDone) {
            LocalCache.getInstance(this).put("need_splash", false);
            if (needGuide) {
                Router.openGuide((Context) this);
                finish();
            } else {
                Router.openMain(this);
                finish();
            }
        }
    }

    private static void preloadBannerPicture(BannerBean banner) {
        ImageLoader.preload(banner.pictureUrl);
    }

    private static void preloadTopicPicture(TopicBean bean) {
        ImageLoader.preload(bean.pictureUrl);
    }

    //把话题列表交给引导页
    private static List<TopicBean> handleGuideList(List<TopicBean> topicBeen) {
        // Stores the list statically on GuideActivity and returns it unchanged so it can still be
        // preloaded.
        GuideActivity.setTopics(topicBeen);
        return topicBeen;
    }
}
