/*
 * Shows display settings: four switches that mirror the user's server-side preferences, plus a
 * video multi-surface switch kept only in local preferences. The server-backed switches start
 * disabled. Once preferences arrive from UserApi.fetchUser, or from the cached AccountManager copy
 * if the fetch fails, they get their checked state and handlers and are then enabled. Each handler
 * sends the change through AccountApi.updatePreference and, on failure, toggles the switch again
 * via toggleDelayed.
 */
package com.weltatix.jike.business.setting.ui;

import com.weltatix.jike.model.api.UserApi;
import app.api.AccountApi;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.core.AppCore;
import com.weltatix.jike.core.util.ErrorHandlers;
import com.weltatix.jike.helper.ViewHelper;
import com.weltatix.jike.util.ChatRouter;
import com.weltatix.jike.data.neo.server.meta.user.UserPreferences;
import com.weltatix.jike.global.AccountManager;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.model.api.LocationApi;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.video.VideoHelper;
import video.player.VideoPresenterHolder;
import com.weltatix.jike.library.widget.view.RgSettingTab;

import app.util.RxUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class DisplaySettingsActivity extends JActivity {
    @BindView(R.id.lay_no_pic_mode)
    RgSettingTab mLayNoPicMode;
    @BindView(R.id.lay_enable_video_auto_play)
    RgSettingTab mLayEnableVideoAutoPlay;
    @BindView(R.id.lay_disable_multi_surface)
    RgSettingTab mLayDisableMultiSurface;
    @BindView(R.id.lay_weather_switch)
    RgSettingTab mLayWeatherSwitch;
    @BindView(R.id.lay_launch_to_subscribe_page)
    RgSettingTab mLayLaunchToSubscribePage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_display_settings;
    }

    @Override
    public void onCreateWithLayout(Bundle savedInstanceState) {
        // Disabled until the preference block below installs each handler, so a tap cannot flip a
        // switch that has no action yet.
        mLayWeatherSwitch.setSwEnable(false);
        mLayNoPicMode.setSwEnable(false);
        mLayEnableVideoAutoPlay.setSwEnable(false);
        mLayLaunchToSubscribePage.setSwEnable(false);
        UserPreferences preferences = AccountManager.instance().getPreferences();
        // Any fetch error is replaced by the locally cached preferences, so the setup block still
        // runs when offline.
        UserApi.fetchUser().map(rsp -> rsp.user.preferences)
                .onErrorResumeNext(Observable.just(preferences))
                .doOnNext((Consumer<UserPreferences>) preferences1 -> {
                    // Shown as on only when the subscription flag is set and the weather
                    // permission is granted now; a revoked permission shows off.
                    mLayWeatherSwitch.setChecked(preferences1.subscribeWeatherForecast
                            && AppCore.permissions().isGranted(ErrorHandlers.WEATHER_PERMISSION));
                    mLayWeatherSwitch.setSwCheckAction(b -> {
                        if (b) {
                            // Turning on first asks for the permission, and the lambda argument
                            // opens a permission guide page. Only a granted result subscribes on
                            // the server; a denial unchecks the switch.
                            AppCore.permissions().request(getActivity(),
                                    () -> ChatRouter.openPermissionGuide(this, getCurrentPageName()),
                                    ErrorHandlers.WEATHER_PERMISSION_REQUEST)
                                    .subscribe((Consumer<Boolean>) suc -> {
                                        if (suc) {
                                            // onErrorComplete turns a failed request into
                                            // completion after the switch is toggled back, so the
                                            // bare subscribe() gets no unhandled error.
                                            LocationApi.setWeatherSubscribed(true)
                                                    .doOnError((Consumer<Throwable>) e -> mLayWeatherSwitch.toggleDelayed()).onErrorComplete().subscribe();
                                        } else {
                                            mLayWeatherSwitch.setChecked(false);
                                        }
                                    });
                        } else {
                            LocationApi.setWeatherSubscribed(false)
                                    .doOnError((Consumer<Throwable>) e -> mLayWeatherSwitch.toggleDelayed()).onErrorComplete().subscribe();
                        }
                    });
                    mLayWeatherSwitch.setSwEnable(true);

                    mLayNoPicMode.setChecked(preferences1.saveDataUsageMode);
                    mLayNoPicMode.setSwCheckAction(b -> AccountApi.INSTANCE.updatePreference("saveDataUsageMode", b)
                            .doOnError((Consumer<Throwable>) e -> mLayNoPicMode.toggleDelayed())
                            .onErrorComplete().subscribe());
                    mLayNoPicMode.setSwEnable(true);

                    mLayEnableVideoAutoPlay.setChecked(preferences1.autoPlayVideo);
                    mLayEnableVideoAutoPlay.setSwCheckAction(b -> {
                        AccountApi.INSTANCE.updatePreference("autoPlayVideo", b)
                                .doOnError((Consumer<Throwable>) e -> mLayEnableVideoAutoPlay.toggleDelayed())
                                .onErrorComplete().subscribe();
                        if (!b) {
                            // Playback stops at once and does not wait for the server update to
                            // succeed.
                            VideoPresenterHolder.Companion.getInstance().stop();
                        }
                    });
                    mLayEnableVideoAutoPlay.setSwEnable(true);

                    mLayLaunchToSubscribePage.setChecked(preferences1.isLaunchOnSubscribeTab());
                    mLayLaunchToSubscribePage.setSwCheckAction(b -> {
                        // The analytics event is sent before the update, whatever its result.
                        Analytics.trackSwitch(Analytics.event("tab_me_settings_launch_tab_subscribe", getCurrentPageName()), b);
                        // Example: switching on stores tabOnLaunch=TAB_SUBSCRIBE, switching off
                        // stores TAB_RECOMMEND.
                        AccountApi.INSTANCE.updatePreference("tabOnLaunch", b ? "TAB_SUBSCRIBE" : "TAB_RECOMMEND")
                                .doOnError((Consumer<Throwable>) e -> mLayLaunchToSubscribePage.toggleDelayed())
                                .onErrorComplete().subscribe();
                    });
                    mLayLaunchToSubscribePage.setSwEnable(true);
                }).as(RxUtils.bindUntilDestroy(this)).subscribe();

        // Runs right away, so the row may already be hidden when the asynchronous block configures
        // its switch.
        if (VideoHelper.isAutoPlayUnavailable()) {
            mLayEnableVideoAutoPlay.setVisibility(View.GONE);
        }

        boolean isMultiSurfaceCapable = VideoHelper.supportsMultiSurface();
        // The row shows only when multi-surface is supported; its value defaults to false and is
        // stored locally, never sent to the server.
        mLayDisableMultiSurface.setVisibility(isMultiSurfaceCapable ? View.VISIBLE : View.GONE);
        if (isMultiSurfaceCapable) {
            mLayDisableMultiSurface.setChecked(AppCore.preferences().get("disable_video_multi_surface", false));
            mLayDisableMultiSurface.setSwCheckAction(b -> AppCore.preferences().put("disable_video_multi_surface", b));
        }
    }

    @Override
    protected void applyContainerInsets() {
        super.applyContainerInsets();
        ViewHelper.adjustContainer(findViewById(R.id.lay_container));
    }
}
