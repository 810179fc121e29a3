/*
 * Shows a splash animation while a startup request chain runs, and opens the main screen only once
 * both are finished. Two flags are joined in navigateIfReady. The animation's end sets splashDone,
 * or it is set at once when no splash is wanted. The chain of version fetch, update and startup
 * fetch sets initDone, and a failure of the version fetch or of the update sets it too. When both
 * flags are set, the "need_splash" preference is turned off so later launches skip the splash.
 * Alongside this, each banner's picture is passed to the image loader, and an update dialog
 * appears when the update check reports one.
 */
package com.weltatix.jike.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;

import com.weltatix.jike.R;
import com.weltatix.jike.model.bean.BannerObject;
import com.weltatix.jike.model.response.UpdateResponse;
import com.weltatix.jike.model.api.AppSchemeManager;
import com.weltatix.jike.model.api.MessageApi;
import com.weltatix.jike.model.api.PackageRepository;
import com.weltatix.jike.model.tracking.StartupApi;
import com.weltatix.jike.model.tracking.UserApi;
import com.weltatix.jike.ui.activity.base.JikeActivity;
import com.weltatix.jike.util.AnimUtils;
import com.weltatix.jike.util.ImageLoadUtils;
import com.weltatix.jike.util.IntentUtil;
import com.weltatix.jikelib.util.PrefsStore;
import com.weltatix.jikelib.ui.ActionSubscriber;

import rx.Subscription;

/**
 * 欢迎页面
 */
public class WelcomeActivity extends JikeActivity {

    @Nullable
    @Bind(R.id.iv_splash)
    View mIvSplash;
    private boolean splashDone = false;
    private boolean initDone = false;
    /**
     * Read once when the activity is constructed. It defaults to true, so a launch with nothing
     * stored shows the splash, and only navigateIfReady writes false.
     */
    private boolean needSplash = PrefsStore.getInstance().get("need_splash", true);
    /** The requests that still hold this activity when it is destroyed are unsubscribed then. */
    private Subscription updateCheckSubscription;
    private Subscription updateSubscription;

    @Override
    protected int getLayoutId() {
        // With no splash the layout id is 0, which is why mIvSplash is marked @Nullable.
        return needSplash ? R.layout.activity_welcome : 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (needSplash) {
            // If a splash is wanted but the view is absent, nothing here sets splashDone, so
            // navigateIfReady cannot start the main screen.
            if (mIvSplash != null) {
                // Runs for 2000 ms, and only the end callback marks the splash as done.
                AnimUtils.animate(mIvSplash, 2000, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        splashDone = true;
                        navigateIfReady();
                    }
                });


                // The banner list is flattened so each banner is handled on its own. Its outcome
                // has no effect on navigation.
                PackageRepository.getInstance()
                        .getPackages(0)
                        .flatMapIterable(banners -> banners)
                        .doOnNext(WelcomeActivity::loadBannerImage)
                        .subscribe(new ActionSubscriber());


            }
        } else {
            splashDone = true;
        }


        AppSchemeManager.getInstance().setActive(true);
        // Kept so onDestroy can unsubscribe it. Only responses whose hasUpdate is true reach
        // showUpdateDialog.
        updateCheckSubscription = MessageApi.v1(AppSchemeManager.getInstance().requestUpdate(false))
                .filter(WelcomeActivity::extractHasUpdate)
                .doOnNext(this::showUpdateDialog)
                .subscribe(new ActionSubscriber());

        // Drives initDone. A fetched version continues to requestUpdate, while a fetch error marks
        // the step done directly so navigation is not held up.
        UserApi.getInstance().getVersion()
                .doOnNext(this::requestUpdate)
                .doOnError(this::onFetchFailed)
                .subscribe(new ActionSubscriber());
    }

    @Override
    protected void onDestroy() {
        // Unconditional because onCreate always assigns this field before onDestroy can run.
        updateCheckSubscription.unsubscribe();
        // Null when the version could not be read, so no update was requested.
        if (updateSubscription != null) {
            updateSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private static void loadBannerImage(BannerObject banner) {
        ImageLoadUtils.loadImage(banner.pictureUrl, true);
    }


    static Boolean extractHasUpdate(UpdateResponse updateResponse) {
        return updateResponse.hasUpdate;
    }

    /**
     * The response itself is ignored, and the dialog is always shown with the flag true.
     */
    private void showUpdateDialog(UpdateResponse updateResponse) {
        IntentUtil.showUpdate(this, true);
    }

    private void requestUpdate(String version) {
        // Stored so onDestroy can cancel it. A result continues to fetchStartupData, and an error
        // marks the step done.
        updateSubscription = UserApi.getInstance().update(version)
                .doOnNext(result -> fetchStartupData())
                .doOnError(this::onUpdateFailed)   //静默失败
                .subscribe(new ActionSubscriber());
    }

    /**
     * Starts both requests without waiting for them and marks the step done right away, so
     * navigation never depends on their results.
     */
    final void fetchStartupData() {

        StartupApi.getInstance().fetch().subscribe(new ActionSubscriber());
        UserApi.getInstance().refresh().subscribe(new ActionSubscriber());

        markStepDone();
    }


    /**
     * Like onFetchFailed, this swallows the error and still marks the step done, so the screen
     * does not wait forever.
     */
    private void onUpdateFailed(Throwable e) {
        markStepDone();
    }

    private void onFetchFailed(Throwable e) {
        markStepDone();
    }


    private void markStepDone() {
        initDone = true;
        navigateIfReady();
    }

    /**
     * Called both from the animation end and from markStepDone, so whichever finishes last starts
     * the main screen. For example, if init completes at 800 ms, nothing happens until the 2000 ms
     * animation ends, and navigation then happens from the animation callback.
     */
    private void navigateIfReady() {
        if (splashDone && initDone) {
            PrefsStore.getInstance().put("need_splash", false);
            IntentUtil.startMain(this);
        }
    }
}
