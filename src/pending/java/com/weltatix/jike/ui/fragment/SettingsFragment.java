/*
 * The settings screen: each row gets a click handler that opens another screen, shows a dialog or
 * runs a background task. The cache size is read and cleared on the io scheduler, and the label is
 * updated on the main thread. The logout row, the share-app divider and the environment row change
 * with the stored user info, with logout and with ChatClearEvent from the EventBus. Lifecycle
 * order matters: onActivityCreated creates the SoundPool that playMeow uses, and onDestroyView
 * releases it.
 */
package com.weltatix.jike.ui.fragment;

import android.content.DialogInterface;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.weltatix.jike.R;
import com.weltatix.jike.event.ChatClearEvent;
import com.weltatix.jike.global.JikeApplication;
import com.weltatix.jike.model.api.UserApi;
import com.weltatix.jike.model.bean.OAuthUserInfo;
import com.weltatix.jike.ui.fragment.base.BaseFragment;
import com.weltatix.jike.util.DialogUtils;
import com.weltatix.jike.util.FileUtils;
import com.weltatix.jike.util.IntentUtil;
import com.weltatix.jike.util.ViewUtils;
import com.weltatix.jike.view.widget.JikeSettingTab;
import com.weltatix.jike.view.widget.PullScrollView;
import com.weltatix.jikelib.framework.EventBus;
import com.weltatix.jikelib.ui.ActionSubscriber;
import com.weltatix.jikelib.ui.DialogUtil;
import com.weltatix.jikelib.ui.MessageUtil;
import com.weltatix.jikelib.ui.SnackbarUtils;
import com.weltatix.jikelib.util.PrefsStore;
import com.weltatix.jikelib.util.ScreenUtil;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingsFragment extends BaseFragment {
    @Bind(R.id.lay_scroll) PullScrollView mLayScroll;
    @Bind(R.id.lay_easter_egg) View mLayEasterEgg;
    @Bind(R.id.lay_push) View mLayPush;
    @Bind(R.id.lay_clear_cache) JikeSettingTab mLayClearCache;
    @Bind(R.id.lay_about) View mLayAbout;
    @Bind(R.id.lay_show) View mLayShow;
    @Bind(R.id.lay_logout) View mLayLogout;
    @Bind(R.id.lay_env) JikeSettingTab mLayEnv;
    @Bind(R.id.lay_share_app) JikeSettingTab mLayShareApp;

    private SoundPool soundPool;
    private int soundId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate until onDestroy, so onEvent can arrive while no view is
        // bound.
        EventBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each onActivityCreated builds a fresh pool, so releasing it when the view goes keeps
        // pools from piling up.
        soundPool.release();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        soundPool = ViewUtils.createSoundPool();
        // The returned id is what playMeow later plays.
        soundId = soundPool.load(JikeApplication.instance(), R.raw.cat_meow, 1);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_settings, null);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The easter-egg view is given to the scroll view as its footer, and its image's click
        // plays the sound.
        mLayScroll.setFooter(mLayEasterEgg);

        // 彩蛋
        mLayEasterEgg.findViewById(R.id.iv_guoguo).setOnClickListener(this::playMeow);

        // push
        mLayPush.setOnClickListener(this::openNotificationSettings);

        // share app
        mLayShareApp.setOnClickListener(this::openShareApp);

        // 清除缓存
        mLayClearCache.setOnClickListener(this::clearCache);
        // The directory size is measured on the io scheduler and written into the clear-cache row
        // on the main thread.
        Observable.create(SettingsFragment::queryCacheSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showCacheSize)
                .subscribe(new ActionSubscriber());

        // 关于即刻
        mLayAbout.setOnClickListener(this::openAbout);

        // 使用帮助
        mLayShow.setOnClickListener(this::openHelp);

        // 退出登录
        final OAuthUserInfo userInfo = PrefsStore.getInstance().getObject("oauth2_userinfo", OAuthUserInfo.class);
        // A stored oauth2_userinfo object means someone is signed in: the logout row is shown and
        // the share-app divider stays on.
        final boolean hasUser = userInfo != null;
        mLayLogout.setVisibility(hasUser ? View.VISIBLE : View.GONE);
        mLayShareApp.setDividerVisible(hasUser);
        mLayLogout.setOnClickListener(this::showLogoutDialog);

        // 环境切换
        final List<String> list = PrefsStore.getInstance().getList("env_list", String.class);
        // The environment row appears only when a non-empty env_list is stored. The label shows
        // the stored env, or "default" when none is stored.
        if (list.isEmpty()) {
            mLayEnv.setVisibility(View.GONE);
        } else {
            mLayEnv.setVisibility(View.VISIBLE);
            mLayEnv.setSettingsValue(PrefsStore.getInstance().getString("env", "default"));

            // Putting "default" at index 0 keeps dialog indexes equal to list indexes: a stored
            // ["test", "staging"] becomes ["default", "test", "staging"], and picking index 2
            // saves "staging".
            list.add(0, "default");
            mLayEnv.setOnClickListener(v -> showEnvDialog(list, v));
        }
    }

    /**
     * 播放喵音
     */
    final void playMeow(View v) {
        // Both channels at full volume, priority 0, no looping (loop 0), normal rate.
        soundPool.play(soundId, 1f, 1f, 0, 0, 1f);
    }

    /**
     * 推送通知管理
     */
    final void openNotificationSettings(View v) {
        IntentUtil.startPushSettings(getActivity());
    }

    final void openShareApp(View v) {
        IntentUtil.startShareApp(getActivity());
    }

    /**
     * 清除缓存
     */
    private void clearCache(final View view) {
        Observable.create(SettingsFragment::clearCacheInBackground)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> onCacheCleared(view))
                .subscribe(new ActionSubscriber());
    }

    private static void clearCacheInBackground(Subscriber<? super Object> subscriber) {
        FileUtils.deleteDir(ScreenUtil.getCacheDir());
        // The emitted null carries no data; only completion is used, and it triggers
        // onCacheCleared.
        subscriber.onNext(null);
        subscriber.onCompleted();
    }

    final void onCacheCleared(View view) {
        // Uses the same "%.1fM" form as showCacheSize.
        mLayClearCache.setSettingsValue("0.0M");
        SnackbarUtils.show(view, "缓存已清除");
    }

    private static void queryCacheSize(Subscriber<? super Double> subscriber) {
        subscriber.onNext(FileUtils.getDirSize(ScreenUtil.getCacheDir()));
        subscriber.onCompleted();
    }

    private void showCacheSize(Double size) {
        // One decimal place, so 12.345 shows as "12.3M".
        mLayClearCache.setSettingsValue(String.format("%.1fM", size));
    }

    /**
     * 关于即刻
     */
    private void openAbout(View v) {
        IntentUtil.startAbout(getActivity());
    }

    /**
     * 使用帮助
     */
    final void openHelp(View v) {
        IntentUtil.startHelp(getActivity());
    }

    /**
     * 退出登录
     */
    private void showLogoutDialog(View view) {
        AlertDialog.Builder builder = DialogUtil.createBuilder(view);
        builder.setTitle(R.string.logout);
        builder.setMessage("退出登录后将回到新用户初始状态，下次登录时将载入保存在账号中的数据。");
        builder.setPositiveButton("退出", this::logout);
        builder.setNegativeButton(R.string.cancel, null);

        DialogUtil.show(builder);
    }

    private void logout(DialogInterface dialog, int which) {
        UserApi.getInstance().logout();
        // Logging out also hides the environment row, which initView shows only when env_list is
        // not empty.
        mLayLogout.setVisibility(View.GONE);
        mLayShareApp.setDividerVisible(false);
        mLayEnv.setVisibility(View.GONE);
        SnackbarUtils.show(mLayAbout, "已退出登录");
    }

    private void showEnvDialog(final List<String> list, View v) {
        DialogUtils.showListDialog(v, list, "选择测试环境", (dialog, which) -> onEnvSelected(list, dialog, which));
    }

    final void onEnvSelected(List<String> list, DialogInterface dialog, int which) {
        // which indexes the list that includes "default" at position 0; the choice is shown, saved
        // under the "env" key and confirmed in a toast.
        final String env = list.get(which);
        mLayEnv.setSettingsValue(env);
        PrefsStore.getInstance().put("env", env);
        MessageUtil.showToast(String.format("已变更为%s环境", env));
    }

    @SuppressWarnings("Unused")
    public void onEvent(ChatClearEvent event) {
        // A null user in the event hides the logout row and the divider; a non-null one shows
        // both.
        mLayLogout.setVisibility(event.getUserInfo() != null ? View.VISIBLE : View.GONE);
        mLayShareApp.setDividerVisible(event.getUserInfo() != null);
    }
}
