/*
 * Shows push-notification settings as switch rows and saves each change, either to the server or
 * to local preferences. On creation it decides which rows are visible and locks the three
 * server-backed switches. It then loads the user's preferences from the server, or from the
 * locally cached copy if that fails, and only after that unlocks the switches. Each server-backed
 * switch records an analytics event, sends its key to the server, and flips itself back if the
 * request fails. The pure-background and fcm_first switches are stored only in local preferences;
 * the pure-background switch also turns a component on or off, and can return a result to a caller
 * that opened the screen with a specific intent action.
 */
package com.weltatix.jike.business.setting.ui;

import app.api.AccountApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.content.ComponentName;
import android.view.View;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.bu.main.ui.MainActivity;
import com.weltatix.jike.core.AppCore;
import com.weltatix.jike.core.callback.ArgsCallback;
import com.weltatix.jike.core.toast.ToastUtils;
import com.weltatix.jike.core.util.PlayServicesUtils;
import com.weltatix.jike.core.util.StringUtils;
import com.weltatix.jike.core.util.ViewFinder;
import com.weltatix.jike.data.neo.server.meta.user.UserPreferences;
import com.weltatix.jike.data.neo.server.response.user.UserResponse;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.global.AccountManager;
import com.weltatix.jike.global.work.WorkScheduler;
import com.weltatix.jike.model.api.UserApi;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.core.util.ActivityUtils;
import com.weltatix.jike.util.ViewUtils;
import com.weltatix.jike.library.widget.view.RgSettingTab;
import androidx.appcompat.widget.Toolbar;
import app.util.RxUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import kotlin.Unit;

public class PushSettingsActivity extends JActivity {

    @BindView
    RgSettingTab layManageMyTopicsPush;
    @BindView
    RgSettingTab layFcmFirst;
    @BindView
    RgSettingTab layPureBackground;
    @BindView
    RgSettingTab layFollowPush;
    @BindView
    RgSettingTab layOperationPush;
    @BindView
    RgSettingTab layChatSound;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_settings;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        ViewUtils.applyToolbarStyle(findViewById(R.id.tv_title));
    }

    @Override
    public void onCreateWithLayout(Bundle savedInstanceState) {
        // The fcm_first row is shown here only when no vendor push is present and Play Services is
        // available; applyPureBackground(false) also reveals it later.
        if (!AppCore.pushEnvironment().hasVendorPush(getApplicationContext()) && PlayServicesUtils.isAvailable()) {
            layFcmFirst.setVisibility(View.VISIBLE);
        }
        if (StringUtils.parseVersion("5.8.1").compareTo(StringUtils.parseVersion("5.4.0")) >= 0) {
            layChatSound.setVisibility(View.VISIBLE);
        } else {
            layChatSound.setVisibility(View.GONE);
        }
        // 偏好加载完成前禁止切换
        layFollowPush.setSwEnable(false);
        layOperationPush.setSwEnable(false);
        layChatSound.setSwEnable(false);

        // If the fetch fails, or extractPreferences throws because the response has no user,
        // onErrorResumeNext emits the cached preferences instead, so applyPreferences runs and the
        // switches unlock in both cases; the stream is tied to the activity's destroy through
        // bindUntilDestroy.
        UserApi.fetchUser()
                .map(PushSettingsActivity::extractPreferences)
                .onErrorResumeNext(Observable.just(AccountManager.instance().getPreferences()))
                .doOnNext(this::applyPreferences)
                .as(RxUtils.bindUntilDestroy(this))
                .subscribe();

        RxView.clicks(layManageMyTopicsPush)
                .as(RxUtils.bindUntilDestroy(this))
                .subscribe(this::openManageTopics);

        // True only when the launching intent carries this exact action; it decides whether
        // setResult is called.
        boolean triggerByGreenify = "com.rennotix.greenify.intent.action.REQUEST_LIMITED_BACKGROUND"
                .equals(getIntent().getAction());
        ComponentName pureBackgroundEntranceCmp = new ComponentName(this, "com.weltatix.jike.PureBackground");
        // In a pure-background build the row is hidden, and a request carrying that action gets
        // the component enabled and RESULT_OK at once, with no dialog.
        if (AppCore.pushEnvironment().isPureBackgroundBuild(getApplicationContext())) {
            layPureBackground.setVisibility(View.GONE);
            if (triggerByGreenify) {
                ViewFinder.enableComponent(getApplicationContext(), pureBackgroundEntranceCmp);
                // 由 Greenify 发起的请求，直接返回成功
                setResult(Activity.RESULT_OK);
            }
        } else {
            // The initial state comes from the local "CONDOM_USE_PULL" flag, which is false when
            // it is unset.
            layPureBackground.setChecked(AppCore.preferences().get("CONDOM_USE_PULL", false));
            // Captures the component and the trigger flag, so confirmPureBackground only needs to
            // pass the new value.
            ArgsCallback<Boolean> applyPureBackground =
                    enable -> applyPureBackground(pureBackgroundEntranceCmp, triggerByGreenify, enable);
            layPureBackground.setSwCheckAction(enable ->
                    confirmPureBackground(applyPureBackground, enable));
        }

        layFcmFirst.setChecked(AppCore.preferences().get("fcm_first", false));
        layFcmFirst.setSwCheckAction(PushSettingsActivity::saveFcmFirst);
    }

    /**
     * Throws if response.user is null; inside map that becomes a stream error, which the caller
     * replaces with the cached preferences.
     */
    private static UserPreferences extractPreferences(UserResponse response) throws Exception {
        return response.user.preferences;
    }

    /**
     * Sets each switch's state, then its save action, and enables it last, so the user cannot
     * change a switch before it shows the loaded value.
     */
    private void applyPreferences(UserPreferences preferences) throws Exception {
        layFollowPush.setChecked(preferences.followedNotificationOn);
        layFollowPush.setSwCheckAction(this::saveFollowPush);
        layFollowPush.setSwEnable(true);

        layOperationPush.setChecked(preferences.enableOperationPush);
        layOperationPush.setSwCheckAction(this::saveOperationPush);
        layOperationPush.setSwEnable(true);

        layChatSound.setChecked(preferences.enableChatSound);
        layChatSound.setSwCheckAction(this::saveChatSound);
        layChatSound.setSwEnable(true);
    }

    /**
     * Logs the new value first, then sends "followedNotificationOn" to the server; if the request
     * fails, revertFollowPushSwitch runs, while a success changes nothing on screen.
     */
    private void saveFollowPush(Boolean isOn) throws Exception {
        Analytics.trackSwitch(Analytics.event("push_setting_user_followed", getCurrentPageName()), isOn);
        AccountApi.INSTANCE.updatePreference("followedNotificationOn", isOn)
                .doOnError((Consumer<Throwable>) this::revertFollowPushSwitch)
                .as(RxUtils.bindUntilDestroy(this))
                .subscribe();
    }

    /**
     * toggleDelayed flips the switch again, which returns it to the state it had before the failed
     * update.
     */
    private void revertFollowPushSwitch(Throwable throwable) throws Exception {
        layFollowPush.toggleDelayed();
    }

    /**
     * Same flow as saveFollowPush, for the "enableOperationPush" key.
     */
    private void saveOperationPush(Boolean isOn) throws Exception {
        Analytics.trackSwitch(Analytics.event("push_setting_operation", getCurrentPageName()), isOn);
        AccountApi.INSTANCE.updatePreference("enableOperationPush", isOn)
                .doOnError((Consumer<Throwable>) this::revertOperationPushSwitch)
                .as(RxUtils.bindUntilDestroy(this))
                .subscribe();
    }

    private void revertOperationPushSwitch(Throwable throwable) throws Exception {
        layOperationPush.toggleDelayed();
    }

    /**
     * Same flow as saveFollowPush, for the "enableChatSound" key.
     */
    private void saveChatSound(Boolean isOn) throws Exception {
        Analytics.trackSwitch(Analytics.event("push_setting_enable_chat_sound", getCurrentPageName()), isOn);
        AccountApi.INSTANCE.updatePreference("enableChatSound", isOn)
                .doOnError((Consumer<Throwable>) this::revertChatSoundSwitch)
                .as(RxUtils.bindUntilDestroy(this))
                .subscribe();
    }

    private void revertChatSoundSwitch(Throwable throwable) throws Exception {
        layChatSound.toggleDelayed();
    }


    /**
     * The click value is ignored; this always starts MainActivity through Navigator.
     */
    private void openManageTopics(Object any) throws Exception {
        Navigator.start(this, new Intent(this, MainActivity.class));
    }

    /**
     * Works in this order: local flag, component state, preference sync, then the caller's result
     * and the UI. For example, enable=true from a triggered launch gives RESULT_OK, a toast, and
     * finish(); enable=false gives RESULT_CANCELED, reveals the fcm_first row, and keeps the
     * screen open.
     */
    private void applyPureBackground(ComponentName pureBackgroundEntranceCmp, boolean triggerByGreenify, Boolean enable) {
        AppCore.preferences().put("CONDOM_USE_PULL", enable);
        if (enable) {
            ViewFinder.enableComponent(getApplicationContext(), pureBackgroundEntranceCmp);
        } else {
            ViewFinder.disableComponent(getApplicationContext(), pureBackgroundEntranceCmp);
        }
        UserApi.syncPreferences();
        if (triggerByGreenify) {
            // 回传操作结果
            setResult(enable ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        }
        if (enable) {
            ToastUtils.show("后台纯净模式已开启");
            finish();
        } else {
            layFcmFirst.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turning the option on needs confirmation in a dialog: confirming applies true, and
     * dismissing unchecks the switch again. Turning it off applies at once.
     */
    private void confirmPureBackground(ArgsCallback<Boolean> applyPureBackground, Boolean toEnable) throws Exception {
        if (toEnable) {
            ActivityUtils.showPureBackgroundDialog(this,
                    () -> {
                        applyPureBackground.call(true);
                        return Unit.INSTANCE;
                    },
                    () -> resetPureBackgroundTab());
        } else {
            applyPureBackground.call(false);
        }
    }

    /**
     * Returns Unit.INSTANCE because the dialog takes a Kotlin function that returns Unit.
     */
    private Object resetPureBackgroundTab() {
        layPureBackground.setChecked(false);
        return Unit.INSTANCE;
    }

    /**
     * Static, so it touches no activity state; it calls reschedule after saving so that scheduled
     * work picks up the new fcm_first value.
     */
    private static void saveFcmFirst(Boolean enable) throws Exception {
        AppCore.preferences().put("fcm_first", enable);
        WorkScheduler.reschedule();
    }

    @Override
    public String getCurrentPageName() {
        return "PUSH_SETTINGS";
    }
}
