package com.weltatix.jike.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.manager.MsgCenterManager;
import com.weltatix.jike.business.manager.SupportManager;
import com.weltatix.jike.business.sso.session.SsoManager;
import com.weltatix.jike.event.AccountConflictEvent;
import com.weltatix.jike.event.OAuthLoginEvent;
import com.weltatix.jike.event.OAuthLogoutEvent;
import com.weltatix.jike.event.local.AvatarUploadEvent;
import com.weltatix.jike.event.local.NotificationUnreadEvent;
import com.weltatix.jike.event.local.SecretaryUnreadEvent;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.global.Router;
import com.weltatix.jike.lib.helper.DialogUtils;
import com.weltatix.jike.lib.helper.EmptySubscriber;
import com.weltatix.jike.lib.helper.ToastUtils;
import com.weltatix.jike.lib.util.LocalCache;
import com.weltatix.jike.lib.util.RxTransformers;
import com.weltatix.jike.log.AppLogger;
import com.weltatix.jike.model.api.AvatarService;
import com.weltatix.jike.model.api.EventTracker;
import com.weltatix.jike.model.api.RealmHelper;
import com.weltatix.jike.model.bean.sso.OAuthTokenBean;
import com.weltatix.jike.model.bean.sso.OAuthUserBean;
import com.weltatix.jike.model.store.UserDataCleaner;
import com.weltatix.jike.ui.fragment.base.BaseFragment;
import com.weltatix.jike.util.IconLoader;
import com.weltatix.jike.util.ShareTracker;
import com.weltatix.jike.view.widget.PullBezierView;
import com.weltatix.jike.view.widget.UserHeader;
import com.weltatix.jike.view.widget.UserPageItem;
import com.weltatix.jike.view.widget.guide.GuideBuilder;
import com.weltatix.jike.view.widget.guide.GuideListener;
import com.weltatix.jike.view.widget.guide.GuideTip;
import com.weltatix.jike.view.widget.snake.SnakeRelativeLayout;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.net.URI;

public class UserPageFragment extends BaseFragment {

    @BindView(R.id.iv_settings)
    View mIvSettings;
    @BindView(R.id.lay_user_header)
    UserHeader mLayUserHeader;
    @BindView(R.id.lay_my_topics)
    View mLayMyTopics;
    @BindView(R.id.lay_my_likes)
    View mLayMyLikes;
    @BindView(R.id.lay_my_secretary)
    UserPageItem mLayMySecretary;
    @BindView(R.id.lay_notification)
    UserPageItem mLayNotification;
    @BindView(R.id.lay_bind_third_account)
    View mLayBindThirdAccount;
    @BindView(R.id.lay_pull_bezier)
    PullBezierView mLayPullBezier;
    @BindView(R.id.sp_avatar)
    View mSpAvatar;
    @BindView(R.id.lay_avatar)
    SnakeRelativeLayout mLayAvatar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_user_page, container, false);
    }

    final void startAvatarAnimation() {
        mLayAvatar.setAnchorView(mSpAvatar);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mSpAvatar.post(this::startAvatarAnimation);

        loadData();
    }

    @Override
    public void loadData() {
        bindEntryClicks();
        updateBindVisibility();
        onEvent(new SecretaryUnreadEvent(SupportManager.getUnreadCount()));
    }

    private void bindEntryClicks() {
        com.c.a.b.a_2.c(mLayMyTopics)
                .b(this::onMyTopicsClicked)
                .b(new EmptySubscriber());
        com.c.a.b.a_2.c(mLayMyLikes)
                .b(this::onMyLikesClicked)
                .b(new EmptySubscriber());
        com.c.a.b.a_2.c(mLayNotification)
                .b(this::onNotificationClicked)
                .b(new EmptySubscriber());
        com.c.a.b.a_2.c(mLayMySecretary)
                .b(this::onSecretaryClicked)
                .b(new EmptySubscriber());
        IconLoader.tint(mIvSettings);
        com.c.a.b.a_2.c(mIvSettings)
                .b(this::openSettings)
                .b(new EmptySubscriber());
        showUserInfo(LocalCache.getInstance().get("oauth2_userinfo", OAuthUserBean.class));
    }

    final void onMyTopicsClicked(Void v) {
        EventTracker.track("MY_TOPICS_ENTRY");
        Router.openMyTopics(getContext());
    }

    final void onMyLikesClicked(Void v) {
        EventTracker.track("MY_LIKES_ENTRY");
        Router.openMyLikes(getContext());
    }

    final void onNotificationClicked(Void v) {
        EventTracker.track("NOTIFICATION_ENTRY");
        Router.openNotifications(getContext());
    }

    final void onSecretaryClicked(Void v) {
        EventTracker.track("SECRETARY_ENTRY");
        Router.openSecretary(getContext());
    }

    final void openSettings(Void v) {
        Router.openSettings(getContext());
    }

    private void showUserInfo(OAuthUserBean user) {
        mLayUserHeader.setClickListener(user);
        mLayAvatar.post(() -> bindAvatar(user));
    }

    private void bindAvatar(OAuthUserBean user) {
        if (user != null) {
            setAvatarUrl(user.avatar);
            mLayAvatar.setTopViewListener(this::showModifyAvatarDialog);
        } else {
            mLayAvatar.setImage(R.drawable.default_avatar);
            mLayAvatar.setTopViewListener(this::hideAvatarPicker);
        }

    }

    private void showModifyAvatarDialog(Void v) {
        ShareTracker.showPopup(mLayAvatar,
                getResources().getString(R.string.modify_avatar),
                this::onAvatarDialogChoice);
    }

    final void onAvatarDialogChoice(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                Router.openCamera(getBaseActivity());
                break;
            case 1:
                Router.openGallery(getBaseActivity());
                break;
        }
    }

    private void hideAvatarPicker(Void v) {
        ShareTracker.dismissPopup(mLayAvatar);
    }

    private void setAvatarUrl(String url) {
        if ("default_avatar_with_jike_login".equals(url)) {
            mLayAvatar.setImage(R.drawable.default_avatar_jike_login);
        } else {
            mLayAvatar.loadImage(url, R.drawable.default_avatar);
        }
    }

    private void updateBindVisibility() {
        OAuthTokenBean token = LocalCache.getInstance().get("oauth2_token", OAuthTokenBean.class);
        setBindThirdAccountVisible(token != null && TextUtils.isEmpty(token.openId));
    }

    @Subscribe
    public void onEvent(OAuthLoginEvent event) {
        setBindThirdAccountVisible(event.token != null
                && TextUtils.isEmpty(event.token.openId));
        if (event.token == null) {
            return;
        }
        OAuthUserBean user = event.user;
        OAuthTokenBean token = event.token;
        if (user != null && user.isValid()) {
            showUserInfo(user);
        } else {
            rx.c.b_2<OAuthUserBean> userAction = this::showUserInfo;
            if ("wechat".equals(token.platform)) {
                RealmHelper.loginWithWechat(token)
                        .a(RxTransformers.bindToLifecycle(lifecycle()))
                        .b(userAction)
                        .b(new EmptySubscriber());
            } else if ("weibo".equals(token.platform)) {
                RealmHelper.loginWithWeibo(token)
                        .a(RxTransformers.bindToLifecycle(lifecycle()))
                        .b(userAction)
                        .b(new EmptySubscriber());
            } else if ("qq".equals(token.platform)) {
                RealmHelper.loginWithQq(token)
                        .a(RxTransformers.bindToLifecycle(lifecycle()))
                        .b(userAction)
                        .b(new EmptySubscriber());
            }
        }
    }


    @Subscribe
    public void onEvent(OAuthLogoutEvent event) {
        showUserInfo(null);
    }

    @Subscribe
    public void onEvent(final AvatarUploadEvent event) {
        postDelayed(() -> uploadAvatar(event), 0L);
    }

    private void uploadAvatar(final AvatarUploadEvent event) {
        try {
            final AlertDialog dialog = ShareTracker.showProgressDialog(getBaseActivity());
            File file = new File(new URI(event.uri.toString()));
            if (file.exists()) {
                AvatarService.getUploader()
                        .a(RxTransformers.bindToLifecycle(lifecycle()))
                        .c(crc -> uploadAvatarFile(file, crc))
                        .c(UserPageFragment::fetchUser)
                        .b(v -> onAvatarUploadSuccess(dialog, event, v))
                        .a(t -> onAvatarUploadError(dialog, t))
                        .b(new EmptySubscriber());
            }
        } catch (Exception e) {
            AppLogger.error(e, e.toString());
            ToastUtils.show("修改头像失败\n" + e.getLocalizedMessage());
        }
    }

    private static rx.l<String> uploadAvatarFile(final File file, final String crc) {
        return AvatarService.uploadFile(crc, file);
    }

    private static rx.l<Void> fetchUser(final String accountId) {
        return RealmHelper.updateUser(null, accountId);
    }

    final void onAvatarUploadSuccess(Dialog dialog, final AvatarUploadEvent event, Void v) {
        dialog.dismiss();
        ToastUtils.show("修改头像成功");
        setAvatarUrl(event.uri.toString());
    }

    private static void onAvatarUploadError(Dialog dialog, Throwable t) {
        dialog.dismiss();
        ToastUtils.show("修改头像失败");
    }

    @Subscribe
    public void onEvent(SecretaryUnreadEvent event) {
        boolean unread = event.count > 0;
        mLayMySecretary.setIcon(unread
                ? R.drawable.ic_secretary_notification_black_24dp
                : R.drawable.ic_secretary_black_24dp);
        mLayMySecretary.setMsgNum(event.count);
        if (unread) {
            mLayPullBezier.showBadge(mLayMySecretary.getMsgNumView(), UserPageFragment::markWelcomeShown);
        } else {
            mLayPullBezier.removeItem(mLayMySecretary.getMsgNumView());
        }
    }

    @Subscribe
    public void onEvent(NotificationUnreadEvent event) {
        boolean unread = event.count > 0;
        mLayNotification.setIcon(unread
                ? R.drawable.ic_notification_unread
                : R.drawable.ic_notification_read);
        mLayNotification.setMsgNum(event.count);
        if (unread) {
            mLayPullBezier.showBadge(mLayNotification.getMsgNumView(), UserPageFragment::markWelcomeShown);
        } else {
            mLayPullBezier.removeItem(mLayNotification.getMsgNumView());
        }
    }

    static void markWelcomeShown() {
        MsgCenterManager.setWelcomeShown(true);
    }

    @Subscribe
    public void onEvent(final AccountConflictEvent event) {
        // A hidden bind entry means the account is offered for login instead of binding
        boolean shouldLogin = mLayBindThirdAccount.getVisibility() != View.VISIBLE;
        AlertDialog.Builder builder = DialogUtils.createBuilder(getContext())
                .setCancelable(false);
        builder.setTitle("提示");
        builder.setMessage(shouldLogin
                ? "我们发现您之前用这个账号登录过, 登录之后将导入之前的数据"
                : "抱歉，想要关联的账号已经在即刻注册过了");
        if (shouldLogin) {
            builder.setPositiveButton("确定登录",
                    (dialog, which) -> unbindThirdAccount(event, dialog, which));
            builder.setNegativeButton("取消登录",
                    UserPageFragment::clearSsoSession);
        } else {
            OAuthTokenBean token = new OAuthTokenBean();
            token.platform = "jike";
            LocalCache.getInstance().put("oauth2_token", token);
            builder.setPositiveButton(getString(R.string.ok), null);
        }
        DialogUtils.showDialog(builder);

    }

    static void unbindThirdAccount(AccountConflictEvent event, DialogInterface dialog, int which) {
        UserDataCleaner.clear();
        rx.l sub = RealmHelper.switchAccount(event.accountId);
        if (sub != null) {
            sub.b(new EmptySubscriber());
        }
    }

    private static void clearSsoSession(DialogInterface dialog, int which) {
        SsoManager.clearSession();
    }

    private void setBindThirdAccountVisible(boolean visible) {
        mLayBindThirdAccount.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            com.c.a.b.a_2.c(mLayBindThirdAccount)
                    .b(this::hideBindThirdAccount)
                    .b(new EmptySubscriber());
        }
    }

    private void hideBindThirdAccount(Void v) {
        ShareTracker.hideView(mLayBindThirdAccount);
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isResumed() || !isVisibleToUser) {
            return;
        }

        boolean shouldShow = !LocalCache.getInstance().get("guide_change_avatar_name", false);
        if (shouldShow && RealmHelper.isLoggedIn()) {
            LocalCache.getInstance().put("guide_change_avatar_name", true);
            postDelayed(this::showAvatarGuide, 0L);
        }
    }

    final void showAvatarGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.target(mSpAvatar)
                .duration(200)
                .gravity(1)
                .enterAnim(R.anim.fade_zoom_in)
                .exitAnim(R.anim.fade_zoom_out);
        builder.setListener(new GuideListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
                showNicknameGuide();
            }
        });
        builder.setTip(new GuideTip() {

            @Override
            protected String getMessage() {
                return "点击这里可以更改头像";
            }

            @Override
            public int getPosition() {
                return 4;
            }

            @Override
            public int getSize() {
                return 32;
            }

            @Override
            public int getAlign() {
                return 0;
            }

            @Override
            public int getOffset() {
                return 10;
            }
        });
        builder.build().show(getBaseActivity());
    }

    final void showNicknameGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.target(mLayUserHeader.getAvatarView())
                .duration(200)
                .padding(5)
                .gravity(0)
                .enterAnim(R.anim.fade_zoom_in)
                .exitAnim(R.anim.fade_zoom_out);
        builder.setTip(new GuideTip() {

            @Override
            protected String getMessage() {
                return "点击这里可以更改昵称";
            }

            @Override
            public int getPosition() {
                return 4;
            }

            @Override
            public int getSize() {
                return 32;
            }

            @Override
            public int getAlign() {
                return 0;
            }

            @Override
            public int getOffset() {
                return 10;
            }
        });
        builder.build().show(getBaseActivity());
    }
}
