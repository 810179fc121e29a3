package com.weltatix.jike.business.setting.ui;

import com.weltatix.jike.model.api.UserApi;
import app.api.AccountApi;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.core.AppCore;
import com.weltatix.jike.core.util.ErrorHandlers;
import com.weltatix.jike.util.ViewHelper;
import com.weltatix.jike.util.ChatRouter;
import com.weltatix.jike.library.data.server.meta.user.UserPreferences;
import com.weltatix.jike.global.AccountManager;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.model.api.LocationApi;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.video.VideoHelper;
import com.weltatix.jike.video.ui.VideoPlayerManager;
import com.weltatix.jike.view.widget.JSettingTab;

import io.reactivex.functions.Consumer;
import io.reactivex.l;

/**
 * Display preferences stored on the server, plus one setting for multi-surface video that is kept
 * only on the device.
 */
public class DisplaySettingsActivity extends JActivity {
    @BindView(R.id.lay_no_pic_mode)
    JSettingTab mLayNoPicMode;
    @BindView(R.id.lay_enable_video_auto_play)
    JSettingTab mLayEnableVideoAutoPlay;
    @BindView(R.id.lay_disable_multi_surface)
    JSettingTab mLayDisableMultiSurface;
    @BindView(R.id.lay_weather_switch)
    JSettingTab mLayWeatherSwitch;
    @BindView(R.id.lay_launch_to_subscribe_page)
    JSettingTab mLayLaunchToSubscribePage;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_display_settings;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        // Server-backed switches stay disabled until the preferences callback below has set their
        // state and handler.
        mLayWeatherSwitch.setSwEnable(false);
        mLayNoPicMode.setSwEnable(false);
        mLayEnableVideoAutoPlay.setSwEnable(false);
        mLayLaunchToSubscribePage.setSwEnable(false);
        UserPreferences preferences = AccountManager.instance().getPreferences();
        UserApi.fetchUser().c(rsp -> rsp.user.preferences)
                .f(l.b(preferences))
                .b((Consumer<UserPreferences>) preferences1 -> {
                    // Shown as on only when the subscription is set and the weather permission is
                    // also granted.
                    mLayWeatherSwitch.setChecked(preferences1.subscribeWeatherForecast
                            && AppCore.permissions().isGranted(ErrorHandlers.WEATHER_PERMISSION));
                    mLayWeatherSwitch.setSwCheckAction(b -> {
                        if (b) {
                            // Turning the switch on first asks for the permission; a refusal
                            // switches it back off and never reaches the server.
                            AppCore.permissions().request(activity(),
                                    () -> ChatRouter.openPermissionGuide(this, getCurrentPageName()),
                                    ErrorHandlers.WEATHER_PERMISSION_REQUEST)
                                    .b((Consumer<Boolean>) suc -> {
                                        if (suc) {
                                            LocationApi.setWeatherSubscribed(true)
                                                    .a((Consumer<Throwable>) e -> mLayWeatherSwitch.toggleDelayed()).g();
                                        } else {
                                            mLayWeatherSwitch.setChecked(false);
                                        }
                                    })
                                    .g();
                        } else {
                            LocationApi.setWeatherSubscribed(false)
                                    .a((Consumer<Throwable>) e -> mLayWeatherSwitch.toggleDelayed()).g();
                        }
                    });
                    mLayWeatherSwitch.setSwEnable(true);

                    mLayNoPicMode.setChecked(preferences1.saveDataUsageMode);
                    mLayNoPicMode.setSwCheckAction(b -> AccountApi.INSTANCE.updatePreference("saveDataUsageMode", b)
                            .a((Consumer<Throwable>) e -> mLayNoPicMode.toggleDelayed())
                            .g());
                    mLayNoPicMode.setSwEnable(true);

                    mLayEnableVideoAutoPlay.setChecked(preferences1.autoPlayVideo);
                    mLayEnableVideoAutoPlay.setSwCheckAction(b -> {
                        AccountApi.INSTANCE.updatePreference("autoPlayVideo", b)
                                .a((Consumer<Throwable>) e -> mLayEnableVideoAutoPlay.toggleDelayed())
                                .g();
                        // Turning autoplay off also stops any video that is already playing.
                        if (!b) {
                            VideoPlayerManager.instance().stop(true, true);
                        }
                    });
                    mLayEnableVideoAutoPlay.setSwEnable(true);

                    mLayLaunchToSubscribePage.setChecked(preferences1.isLaunchOnSubscribeTab());
                    mLayLaunchToSubscribePage.setSwCheckAction(b -> {
                        Analytics.trackSwitch(Analytics.event("tab_me_settings_launch_tab_subscribe", getCurrentPageName()), b);
                        // The server stores the launch tab as a name, not a boolean: true maps to
                        // "TAB_SUBSCRIBE", false to "TAB_RECOMMEND".
                        AccountApi.INSTANCE.updatePreference("tabOnLaunch", b ? "TAB_SUBSCRIBE" : "TAB_RECOMMEND")
                                .a((Consumer<Throwable>) e -> mLayLaunchToSubscribePage.toggleDelayed())
                                .g();
                    });
                    mLayLaunchToSubscribePage.setSwEnable(true);
                }).a(bindLifecycle()).a();

        // Hidden when autoplay is unavailable; its handler is still registered once preferences
        // arrive.
        if (VideoHelper.isAutoPlayUnavailable()) {
            mLayEnableVideoAutoPlay.setVisibility(View.GONE);
        }

        boolean isMultiSurfaceCapable = VideoHelper.supportsMultiSurface();
        mLayDisableMultiSurface.setVisibility(isMultiSurfaceCapable ? View.VISIBLE : View.GONE);
        // This local preference defaults to false, and its row only appears on devices that
        // support multiple surfaces.
        if (isMultiSurfaceCapable) {
            mLayDisableMultiSurface.setChecked(AppCore.preferences().get("disable_video_multi_surface", false));
            mLayDisableMultiSurface.setSwCheckAction(b -> AppCore.preferences().put("disable_video_multi_surface", b));
        }
    }

    @Override
    protected void applyContainerInsets() {
        super.applyContainerInsets();
        ViewHelper.applyInsets(findViewById(R.id.lay_container));
    }
}
