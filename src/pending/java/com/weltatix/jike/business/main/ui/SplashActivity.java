/*
 * Decides the first screen at launch. readIntent sets needSplash from preferences, and that
 * chooses the layout. startSplashFlow picks the splash image (a flash ad, a custom drawable or the
 * debut logo), settles needGuide, then calls initApp. initApp sets up app services and starts both
 * registration and the splash timer. tryFinishSplash is called whenever either finishes and
 * navigates only once time is up and init has ended, then finishes this activity. The routes are:
 * an ad click opens MainActivity with the ad URL; failed init opens InitErrorLandActivity;
 * otherwise GuideActivity or MainActivity.
 */
package com.weltatix.jike.business.main.ui;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.c.a.g;
import com.weltatix.jike.R;
import com.weltatix.jike.business.guide.GuideActivity;
import com.weltatix.jike.business.sso.SsoHelper;
import com.weltatix.jike.business.web.event.WebPageEvent;
import com.weltatix.jike.business.web.ui.WebActivity;
import com.weltatix.jike.launch.AppBootstrap;
import com.weltatix.jike.launch.AppLaunchRecorder;
import com.weltatix.jike.core.AppCore;
import com.weltatix.jike.core.arch.ViewInitializer;
import com.weltatix.jike.core.callback.AnimatorCallbackAdapter;
import com.weltatix.jike.core.util.DebugUtils;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.helper.ChatRouter;
import com.weltatix.jike.helper.DebutUtils;
import com.weltatix.jike.data.server.meta.FlashAd;
import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.ex.RegisterFailException;
import com.weltatix.jike.core.log.Logger;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.model.api.FeedApi;
import com.weltatix.jike.model.api.LocationApi;
import com.weltatix.jike.model.api.NoviceChannelApi;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.view.widget.ViewAnimations;
import com.weltatix.jike.widget.view.ColorDrawableHelper;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends JActivity implements ViewInitializer {

    /**
     * Read in readIntent. It chooses the layout and whether initApp waits on a timer.
     */
    private boolean needSplash;
    private boolean needGuide;
    /**
     * initDone and initFailed are set by the registration observer; tryFinishSplash needs one of
     * them true.
     */
    private boolean initDone;
    private boolean initFailed;
    private boolean splashTimeUp;
    /**
     * Once true, navigation goes to MainActivity with the ad URL whatever the init result, and
     * later clicks are no longer tracked.
     */
    private boolean adClicked;
    /**
     * Set in onDestroy so that late callbacks cannot start navigation.
     */
    private boolean destroyed;
    /**
     * Held so onDestroy can dispose the registration stream.
     */
    private Disposable initDisposable;
    /**
     * Loaded from the "ad_flash" preference. adClicked can only be set by the click handler that
     * showSplashAd installs, so this is non-null whenever tryFinishSplash reads its url.
     */
    private FlashAd splashAd;
    /**
     * All four views are bound as optional and may be null when the layout lacks them.
     */
    @BindView(R.id.iv_splash)
    ImageView mIvSplash;
    @BindView(R.id.iv_debut)
    ImageView mIvDebut;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_skip)
    TextView mTvSkipAd;
    /**
     * Milliseconds, used both for the delayed time-up and for the splash animation.
     */
    private int splashDuration = 3000;
    /**
     * Set only when there is neither a valid ad nor a custom splash drawable;
     * shouldUseTranslucentStatus reads it.
     */
    private boolean useDefaultLogo = false;

    private ArrayList<Topic> topics = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // Returns 0 when no splash is needed; it depends on needSplash, which readIntent fills.
        return needSplash ? R.layout.activity_splash : 0;
    }

    @Override
    protected void readIntent(Intent intent) {
        super.readIntent(intent);
        // A splash is shown while the first-launch flag "need_splash" (default true) is still set,
        // or while an ad has showings left. tryFinishSplash clears the first flag.
        needSplash = AppCore.prefs().get("need_splash", true) || AppCore.prefs().get("ad_need_splash", false);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Fresh and restored creation both run the whole splash flow again.
        startSplashFlow();
    }

    @Override
    public void restoreViews(Bundle savedInstanceState) {
        startSplashFlow();
    }

    private void startSplashFlow() {
        boolean hasValidSplash = false;
        if (needSplash) {
            // These asserts check nothing unless Java assertions are enabled.
            assert mIvSplash != null;
            assert mIvLogo != null;
            assert mIvDebut != null;
            splashAd = AppCore.prefs().getObject("ad_flash", FlashAd.class);
            // Each showing decrements remainingTimes and saves it. For example, 2 left becomes 1
            // and ad_need_splash stays true; 1 left becomes 0 and ad_need_splash turns false, so
            // the next launch skips the splash unless need_splash is set.
            if (splashAd != null && splashAd.isAvailable()) {
                hasValidSplash = true;
                --splashAd.remainingTimes;
                AppCore.prefs().put("ad_flash", splashAd);
                AppCore.prefs().put("ad_need_splash", splashAd.remainingTimes > 0);
                showSplashAd(splashAd);
            } else {
                // 判断有没有自定义的启动页
                int customSplashResId = getResources().getIdentifier("custom_splash_screen", "drawable", "com.weltatix.jike");
                // getIdentifier returns 0 when the package has no drawable named
                // custom_splash_screen.
                if (customSplashResId != 0) {
                    hasValidSplash = true;
                    mIvSplash.setImageResource(customSplashResId);
                } else {
                    useDefaultLogo = true;
                }
            }

            // A real splash image hides both the logo and the debut view. Otherwise the logo
            // stays, unless debut is enabled and its drawable exists.
            if (hasValidSplash) {
                mIvLogo.setVisibility(View.GONE);
                mIvDebut.setVisibility(View.GONE);
            } else {
                if (DebutUtils.isDebutEnabled(this)) {
                    int splashResId = getResources().getIdentifier("ic_debut_logo", "drawable", "com.weltatix.jike");
                    if (splashResId != 0) {
                        assert mIvLogo != null;
                        mIvLogo.setVisibility(View.GONE);
                        mIvDebut.setVisibility(View.VISIBLE);
                        mIvDebut.setImageResource(splashResId);
                    }
                }
            }
        }// needSplash

        // The guide defaults to shown on first run, and DebutUtils can force it off. The server
        // may still turn it off later in handleInitSuccess.
        needGuide = AppCore.prefs().get("need_guide", true);
        if (DebutUtils.shouldSkipGuide(this)) {
            needGuide = false;
        }
        String preAgree = "";
        if (!preAgree.isEmpty() && !AppCore.prefs().get("preinstall_agree", false)) {
            // Accepting stores preinstall_agree and continues with initApp; declining finishes the
            // activity.
            ChatRouter.showPreinstallAgreement(this, () -> {
                AppCore.prefs().put("preinstall_agree", true);
                initApp();
            }, this::finish);
        } else {
            initApp();
        }
    }

    private void initApp() {
        // App-wide setup runs every time the splash flow starts, including after a restore.
        AppCore.initializer().init(getApplication());
        Analytics.init(getApplication());
        AppBootstrap.init(getApplication());
        SsoHelper.init(getApplication());

        Observable<String> initObservable = LocationApi.register();

        // When update_install is set, registration is combined through a(...) with
        // FeedApi.getCentralEntry(). The combiner keeps the registration result and drops the
        // central entry.
        initObservable = AppCore.prefs().get("update_install", false) ?
                initObservable.a(FeedApi.getCentralEntry(), (u1, centralEntry) -> u1)
                : initObservable;
        initObservable.c(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Kept so onDestroy can stop the stream.
                initDisposable = disposable;
            }

            @Override
            public void onNext(String result) {
                handleInitSuccess(result);
            }

            private void handleInitSuccess(String result) {
                AppBootstrap.onInitSuccess();
                // With a splash, initDone waits for the novice-channel call; without one, init
                // counts as done at once.
                if (needSplash) {
                    NoviceChannelApi.getNoviceChannel().b(noviceChannel -> {
                        // The guide stays on only if both the local flag and the server's
                        // noviceGuideOn are true, and the result is saved for later launches.
                        needGuide = needGuide && noviceChannel.noviceGuideOn;
                        AppCore.prefs().put("need_guide", needGuide);
                        AppCore.prefs().put("need_topic_subscription_page", noviceChannel.topicSubscriptionOn);
                        // A non-empty hybrid URL opens WebActivity with extras. Its later
                        // WebPageEvent either finishes the splash or retries navigation.
                        if (!TextUtils.isEmpty(noviceChannel.noviceGuideHybridUrl)) {
                            Intent intent = new Intent(context(), WebActivity.class);
                            intent.putExtra("needInvisible", true);
                            intent.putExtra("needWaitDuration", 3);
                            intent.putExtra("url", noviceChannel.noviceGuideHybridUrl);
                            Navigator.startActivity(context(), intent);
                        }
                    }).d(() -> {
                        // The callback given to d(...) marks init done and retries navigation,
                        // since the timer may already have expired.
                        initDone = true;
                        tryFinishSplash();
                    }).g();
                } else {
                    initDone = true;
                    tryFinishSplash();
                }
            }

            @Override
            public void onError(Throwable tr) {
                Logger.e("init error");
                // Failure still counts as init ended, so tryFinishSplash can route to
                // InitErrorLandActivity once time is up.
                initFailed = true;
                Logger.reporter().report(new RegisterFailException(tr));
                tryFinishSplash();
            }

            @Override
            public void onComplete() {
            }
        });

        // With a splash and a bound splash view, time runs out after splashDuration (3000 ms).
        // Without a splash it is up at once, so only init is awaited. If needSplash holds but
        // mIvSplash is null, this path never sets time up.
        if (needSplash) {
            if (mIvSplash != null) {
                int customSplashResId = getResources().getIdentifier("custom_splash_screen", "drawable", "com.weltatix.jike");
                if (customSplashResId == 0) {
                }
                postDelayed(this::onSplashTimeUp, splashDuration);
            }
        } else {
            onSplashTimeUp();
        }
    }

    final void startSplashAnimation() {
        // Marks time up when the animation of splashDuration length ends.
        ViewAnimations.play(mIvSplash, splashDuration, new AnimatorCallbackAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onSplashTimeUp();
            }
        });
    }


    private void showSplashAd(final FlashAd splashAd) {
        // Runs only when the skip view is bound. The callback handed to the image request installs
        // click and skip handling and the countdown, and records the "receive" event.
        if (mTvSkipAd != null) {
            splashDuration = 3000;
            assert mIvSplash != null;
            com.weltatix.jike.glide.request.g.a(this).a(splashAd.getImageUri().getPath())
                    .a(new g())
                    .a(() -> {
                        com.b.a.b.b_2.c(mIvSplash).e(click -> {
                            // Only the first click is tracked, but every click ends the splash
                            // time and marks the ad clicked.
                            if (!adClicked) {
                                Analytics.trackAd(splashAd.id, "click");
                            }
                            adClicked = true;
                            onSplashTimeUp();
                        });

                        mTvSkipAd.setVisibility(View.VISIBLE);
                        ColorDrawableHelper.of(R.color.black_ar30).cornerRadius(Float.MAX_VALUE).applyTo(mTvSkipAd);

                        // countdown shown on the skip button: 3, 2, 1, then hidden
                        Observable.intervalRange(0L, 4L, 0L, 1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                                .b(counter -> {
                                    // rest is 3 - counter. The ticks 0, 1, 2, 3 give 3, 2, 1, 0,
                                    // so the fourth tick, at 3 s, hides the button instead of
                                    // showing 0.
                                    int rest = (int) (3L - counter);
                                    if (rest == 0) {
                                        mTvSkipAd.setVisibility(View.INVISIBLE);
                                    } else {
                                        mTvSkipAd.setText(ResourceUtils.getString(R.string.skip_time, rest));
                                    }
                                })
                                .a(bindLifecycle())
                                .a();

                        // Skipping ends the time without setting adClicked, so normal routing
                        // follows.
                        mTvSkipAd.setOnClickListener(v -> {
                            Analytics.trackAd(splashAd.id, "skip");
                            onSplashTimeUp();
                        });

                        Analytics.trackAd(splashAd.id, "receive");
                    })
                    .a(mIvSplash);
        }
    }


    private void onSplashTimeUp() {
        // Timer, animation, click and skip can all reach this; only the first tryFinishSplash that
        // passes its check navigates.
        splashTimeUp = true;
        tryFinishSplash();
    }

    private void tryFinishSplash() {
        // Once finish() has run, isFinishing() is true, so later calls do nothing.
        if (!destroyed && !isFinishing() && splashTimeUp && (initDone || initFailed)) {
            // Clearing update_install and need_splash means the next launch skips the
            // central-entry call and the first-launch splash.
            AppCore.prefs().put("update_install", false);
            AppLaunchRecorder.record(getApplication());
            AppCore.prefs().put("need_splash", false);
            Intent intent = new Intent();
            // An ad click overrides the init result: MainActivity opens with the ad URL even if
            // init failed.
            if (!adClicked) {
                if (initDone) {
                    if (needGuide) {
                        intent.setClass(context(), GuideActivity.class);
                        intent.putExtra("data", topics);
                    } else {
                        // Saved so a later launch does not show the guide.
                        AppCore.prefs().put("need_guide", false);
                        intent.setClass(context(), MainActivity.class);
                    }
                    intent.putExtra("appLaunchMethod", "direct");
                } else {
                    intent.setClass(context(), InitErrorLandActivity.class);
                }
            } else {// adClicked
                intent.setClass(context(), MainActivity.class);
                intent.putExtra("url", splashAd.url);
            }
            Navigator.startActivity(context(), intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        // Disposing means the registration observer gets no further callbacks after destroy.
        if (initDisposable != null) {
            initDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back does nothing until time is up and init has failed, so the normal splash cannot be
        // left early.
        if (splashTimeUp && initFailed) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The fade transition applies only on the failure path.
        if (initFailed) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    protected boolean shouldUseTranslucentStatus() {
        // Translucent status needs API 19 or higher and applies only with the default logo.
        return DebugUtils.isSdkAtLeast(19) && useDefaultLogo;
    }

    @Subscribe
    public void onEvent(WebPageEvent event) {
        // Sent from the web guide: shouldFinish closes the splash, and any other event retries
        // navigation.
        if (event.shouldFinish) {
            finish();
        } else {
            tryFinishSplash();
        }
    }
}
