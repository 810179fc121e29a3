package com.weltatix.jike.business.setting.ui;

import com.weltatix.jike.model.api.UserApi;
import app.api.AccountApi;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.event.topic.SubscribedTopicsChangedEvent;
import com.weltatix.jike.business.setting.ui.block.BlockListActivity;
import com.weltatix.jike.util.ViewHelper;
import com.weltatix.jike.library.data.server.meta.user.UserPreferences;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.global.AccountManager;
import com.weltatix.jike.global.bus.EventBusHelper;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.view.widget.JSettingTab;

import io.reactivex.functions.Consumer;
import io.reactivex.l;

/**
 * Privacy switches stored on the server, plus a link to the block list for users who are logged
 * in.
 */
public class PrivateSettingsActivity extends JActivity {
    @BindView(R.id.lay_hide_subscribed_topics)
    JSettingTab mLayHideTopics;
    @BindView(R.id.lay_block)
    View mLayBlock;
    @BindView(R.id.lay_hide_phone)
    JSettingTab mLayHidePhone;
    @BindView(R.id.lay_hide_weibo)
    JSettingTab mLayHideWeibo;
    @BindView(R.id.lay_hide_chat)
    JSettingTab mLayHideChat;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_private_settings;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        // The block list only appears for users who are logged in.
        if (!AccountManager.instance().isLoggedIn()) {
            mLayBlock.setVisibility(View.GONE);
        } else {
            com.b.a.b.b_2.c(mLayBlock).b((Consumer<Object>) o -> {
                Navigator.start(this, new Intent(this, BlockListActivity.class));
            }).g();
        }

        // All switches stay disabled until the preferences callback has set their state and
        // handler.
        mLayHideTopics.setSwEnable(false);
        mLayHidePhone.setSwEnable(false);
        mLayHideWeibo.setSwEnable(false);
        mLayHideChat.setSwEnable(false);

        UserApi.fetchUser().c(rsp -> rsp.user.preferences)
                .f(l.b(AccountManager.instance().getPreferences()))
                .b((Consumer<UserPreferences>) preferences -> {
                    mLayHideTopics.setChecked(preferences.privateTopicSubscribe);
                    // On success, a SubscribedTopicsChangedEvent is posted so that listeners learn
                    // the visibility changed.
                    mLayHideTopics.setSwCheckAction(b -> AccountApi.INSTANCE.updatePreference("privateTopicSubscribe", b)
                            .b((Consumer<Object>) o -> EventBusHelper.post(new SubscribedTopicsChangedEvent()))
                            .a((Consumer<Throwable>) e -> mLayHideTopics.toggleDelayed())
                            .g());
                    mLayHideTopics.setSwEnable(true);

                    // Phone and Weibo rows are only set up for accounts that have a phone number
                    // or Weibo linked.
                    if (AccountManager.instance().hasPhoneNumber()) {
                        mLayHidePhone.setVisibility(View.VISIBLE);
                        mLayHidePhone.setChecked(preferences.undiscoverableByPhoneNumber);
                        mLayHidePhone.setSwCheckAction(b -> {
                            AccountApi.INSTANCE.updatePreference("undiscoverableByPhoneNumber", b)
                                    .a((Consumer<Throwable>) e -> mLayHidePhone.toggleDelayed())
                                    .g();
                            Analytics.track(Analytics.event("privacy_setting_hide_phone", getCurrentPageName()).put("type", b ? "on" : "off"));
                        });
                        mLayHidePhone.setSwEnable(true);
                    }

                    if (AccountManager.instance().hasWeibo()) {
                        // A missing value is saved to the server as false.
                        if (preferences.undiscoverableByWeiboUser == null) {
                            AccountApi.INSTANCE.updatePreference("undiscoverableByWeiboUser", false).g();
                        }
                        mLayHideWeibo.setVisibility(View.VISIBLE);
                        mLayHideWeibo.setChecked(preferences.undiscoverableByWeiboUser);
                        mLayHideWeibo.setSwCheckAction(b -> {
                            AccountApi.INSTANCE.updatePreference("undiscoverableByWeiboUser", b)
                                    .a((Consumer<Throwable>) e -> mLayHideWeibo.toggleDelayed())
                                    .g();
                            Analytics.track(Analytics.event("privacy_setting_hide_weibo", getCurrentPageName()).put("type", b ? "on" : "off"));
                        });
                        mLayHideWeibo.setSwEnable(true);
                    }

                    // The switch hides chat, so it is the inverse of enablePrivateChat
                    mLayHideChat.setChecked(!preferences.enablePrivateChat);
                    mLayHideChat.setSwCheckAction(b -> {
                        AccountApi.INSTANCE.updatePreference("enablePrivateChat", !b)
                                .a((Consumer<Throwable>) e -> mLayHideChat.toggleDelayed())
                                .g();
                        // Analytics reports whether chat is enabled, which is the inverse of the
                        // switch.
                        Analytics.track(Analytics.event("privacy_setting_enable_private_chat", getCurrentPageName()).put("type", !b ? "on" : "off"));
                    });
                    mLayHideChat.setSwEnable(true);
                })
                .a(bindLifecycle()).a();
    }

    @Override
    protected void applyContainerInsets() {
        super.applyContainerInsets();
        ViewHelper.applyInsets(findViewById(R.id.lay_container));
    }
}
