/*
 * Shows privacy settings: a block list entry for signed-in users, and switches for hiding
 * subscribed topics, phone and Weibo discoverability, and private chat. The switches start
 * disabled. They are set up from the fetched user preferences, or the cached AccountManager copy
 * on error, and then enabled. Changes go to AccountApi.updatePreference, failures toggle the
 * switch again via toggleDelayed, and phone, Weibo and chat changes are also sent to Analytics.
 */
package com.weltatix.jike.business.setting.ui;

import com.weltatix.jike.model.api.UserApi;
import app.api.AccountApi;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.event.topic.SubscribedTopicsChangedEvent;
import app.blocklist.BlockListActivity;
import com.weltatix.jike.helper.ViewHelper;
import com.weltatix.jike.data.neo.server.meta.user.UserPreferences;
import route.Navigator;
import com.weltatix.jike.global.AccountManager;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.library.widget.view.RgSettingTab;

import app.util.RxUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class PrivateSettingsActivity extends JActivity {
    @BindView(R.id.lay_hide_subscribed_topics)
    RgSettingTab mLayHideTopics;
    @BindView(R.id.lay_block)
    View mLayBlock;
    @BindView(R.id.lay_hide_phone)
    RgSettingTab mLayHidePhone;
    @BindView(R.id.lay_hide_weibo)
    RgSettingTab mLayHideWeibo;
    @BindView(R.id.lay_hide_chat)
    RgSettingTab mLayHideChat;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_settings;
    }

    @Override
    public void onCreateWithLayout(Bundle savedInstanceState) {
        // Signed-out users get no block list row; for signed-in users each click opens
        // BlockListActivity through the navigator.
        if (!AccountManager.instance().isLoggedIn()) {
            mLayBlock.setVisibility(View.GONE);
        } else {
            RxView.clicks(mLayBlock).subscribe(o -> Navigator.INSTANCE.openFragment(this, BlockListActivity.class, null));
        }

        // Kept disabled until the preference block attaches handlers; the phone and Weibo switches
        // stay disabled if the account lacks a phone number or Weibo link.
        mLayHideTopics.setSwEnable(false);
        mLayHidePhone.setSwEnable(false);
        mLayHideWeibo.setSwEnable(false);
        mLayHideChat.setSwEnable(false);

        UserApi.fetchUser().map(rsp -> rsp.user.preferences)
                .onErrorResumeNext(Observable.just(AccountManager.instance().getPreferences()))
                .doOnNext((Consumer<UserPreferences>) preferences -> {
                    mLayHideTopics.setChecked(preferences.privateTopicSubscribe);
                    // SubscribedTopicsChangedEvent is posted only after the update completes, so
                    // listeners never see a change that failed to save.
                    mLayHideTopics.setSwCheckAction(b -> AccountApi.INSTANCE.updatePreference("privateTopicSubscribe", b)
                            .doOnComplete(() -> EventBusHelper.post(new SubscribedTopicsChangedEvent()))
                            .doOnError((Consumer<Throwable>) e -> mLayHideTopics.toggleDelayed())
                            .onErrorComplete().subscribe());
                    mLayHideTopics.setSwEnable(true);

                    // The phone row is made visible and wired only when the account has a phone
                    // number.
                    if (AccountManager.instance().hasPhoneNumber()) {
                        mLayHidePhone.setVisibility(View.VISIBLE);
                        mLayHidePhone.setChecked(preferences.undiscoverableByPhoneNumber);
                        mLayHidePhone.setSwCheckAction(b -> {
                            AccountApi.INSTANCE.updatePreference("undiscoverableByPhoneNumber", b)
                                    .doOnError((Consumer<Throwable>) e -> mLayHidePhone.toggleDelayed())
                                    .onErrorComplete().subscribe();
                            // Tracked on every toggle, whether or not the update succeeds.
                            Analytics.track(Analytics.event("privacy_setting_hide_phone", getCurrentPageName()).put("type", b ? "on" : "off"));
                        });
                        mLayHidePhone.setSwEnable(true);
                    }

                    if (AccountManager.instance().hasWeibo()) {
                        // A missing server value is set to false on the server. The checked state
                        // below also treats null as false through Boolean.TRUE.equals, which
                        // avoids unboxing a null.
                        if (preferences.undiscoverableByWeiboUser == null) {
                            AccountApi.INSTANCE.updatePreference("undiscoverableByWeiboUser", false).onErrorComplete().subscribe();
                        }
                        mLayHideWeibo.setVisibility(View.VISIBLE);
                        mLayHideWeibo.setChecked(Boolean.TRUE.equals(preferences.undiscoverableByWeiboUser));
                        mLayHideWeibo.setSwCheckAction(b -> {
                            AccountApi.INSTANCE.updatePreference("undiscoverableByWeiboUser", b)
                                    .doOnError((Consumer<Throwable>) e -> mLayHideWeibo.toggleDelayed())
                                    .onErrorComplete().subscribe();
                            Analytics.track(Analytics.event("privacy_setting_hide_weibo", getCurrentPageName()).put("type", b ? "on" : "off"));
                        });
                        mLayHideWeibo.setSwEnable(true);
                    }

                    // The switch hides chat, so it is the inverse of enablePrivateChat
                    mLayHideChat.setChecked(!preferences.enablePrivateChat);
                    mLayHideChat.setSwCheckAction(b -> {
                        // Example: checking the switch (b=true) sends enablePrivateChat=false and
                        // logs type "off", since the event's type describes chat being enabled.
                        AccountApi.INSTANCE.updatePreference("enablePrivateChat", !b)
                                .doOnError((Consumer<Throwable>) e -> mLayHideChat.toggleDelayed())
                                .onErrorComplete().subscribe();
                        Analytics.track(Analytics.event("privacy_setting_enable_private_chat", getCurrentPageName()).put("type", !b ? "on" : "off"));
                    });
                    mLayHideChat.setSwEnable(true);
                })
                .as(RxUtils.bindUntilDestroy(this)).subscribe();
    }

    @Override
    protected void applyContainerInsets() {
        super.applyContainerInsets();
        ViewHelper.adjustContainer(findViewById(R.id.lay_container));
    }
}
