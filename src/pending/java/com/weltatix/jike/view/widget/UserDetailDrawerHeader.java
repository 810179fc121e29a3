/*
 * Runs the drawer header that shows the user's avatar and name and switches between a logged-out
 * state, where every click opens the login dialog, and a logged-in state, where the avatar offers
 * a photo change and the name can be edited. After inflation it binds the views, builds a spring
 * and creates a separate ImageView. Later, when an AvatarVisibilityEvent marks the avatar as
 * floating, that ImageView is placed over the activity content as a draggable copy of the avatar.
 * Bus events, delivered only while the view is attached, carry login results, duplicate-account
 * prompts, logout and avatar uploads. Both views are refreshed only through setClickListener.
 */
package com.weltatix.jike.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.weltatix.jike.R;
import com.weltatix.jike.event.ChatClearEvent;
import com.weltatix.jike.event.ChatCountEvent;
import com.weltatix.jike.event.LogoutEvent;
import com.weltatix.jike.event.avatar.AvatarUploadEvent;
import com.weltatix.jike.event.avatar.AvatarVisibilityEvent;
import com.weltatix.jike.business.sso.manager.SsoManager;
import com.weltatix.jike.model.api.FileUploadService;
import com.weltatix.jike.model.api.UserApi;
import com.weltatix.jike.model.local.LocalDataStore;
import com.weltatix.jike.model.bean.OAuthToken;
import com.weltatix.jike.model.bean.OAuthUserInfo;
import com.weltatix.jike.util.ClipboardUtils;
import com.weltatix.jike.util.DialogUtils;
import com.weltatix.jike.util.ImageLoadUtils;
import com.weltatix.jike.util.IntentUtil;
import com.weltatix.jikelib.prefs.PrefsStore;
import com.weltatix.jikelib.common.ActionSubscriber;
import com.weltatix.jikelib.common.DialogUtil;
import com.weltatix.jikelib.common.MessageUtil;
import com.weltatix.jikelib.common.SnackbarUtils;
import com.weltatix.jikelib.framework.EventBus;

import debug.logging.Logger;

import java.io.File;
import java.net.URI;

public class UserDetailDrawerHeader extends RelativeLayout {

    @Bind(R.id.tv_username)
    TextView mTvUsername;
    @Bind(R.id.iv_avatar)
    ImageView mIvAvatar;
    /**
     * One shared instance serves as the header, avatar and name listener in the logged-out state.
     */
    private View.OnClickListener loginClickListener = new LoginClickListener();
    /**
     * Floating copy of the avatar. It is created after inflation, added to contentView on the
     * first floating event and given the same images as mIvAvatar.
     */
    private ImageView dragView;
    private ViewGroup contentView;
    private com.facebook.rebound.Spring spring;
    /**
     * Raw screen position where the current gesture started. Zero means unset, and up or cancel
     * resets it to zero.
     */
    private int touchDownX;
    private int touchDownY;
    /**
     * Finger offset from the touch-down point in pixels. The spring listener scales it back toward
     * zero.
     */
    private int dragX;
    private int dragY;

    public UserDetailDrawerHeader(Context context) {
        super(context);
    }

    public UserDetailDrawerHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserDetailDrawerHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The layout editor preview skips binding, the spring and the Activity cast below.
        if (isInEditMode()) return;
        ButterKnife.bind(this, this);

        // The spring animates the dragged copy back after release. Its listener is handed to it on
        // each release in onTouch.
        spring = com.facebook.rebound.SpringSystem.create().createSpring().setSpringConfig(com.facebook.rebound.SpringConfig.a(30, 3));

        com.facebook.rebound.SimpleSpringListener listener = new com.facebook.rebound.SimpleSpringListener() {
            @Override
            public void a(com.facebook.rebound.Spring spring) {
                // Translation is the drag offset times (1 - value). For example, with dragX 200
                // and value 0.25 the copy sits 150 px out, and at value 1 it is back at its layout
                // position.
                float currentValue = (float) spring.c();
                dragView.setTranslationX(dragX * (1 - currentValue));
                dragView.setTranslationY(dragY * (1 - currentValue));
            }

            @Override
            public void b(com.facebook.rebound.Spring spring) {
                spring.j();
                spring.b(0);
            }
        };

        // Assumes the hosting context is an Activity, otherwise the cast throws. The content view
        // lets the copy be drawn above the rest of the screen.
        Activity activity = (Activity) getContext();
        contentView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        dragView = new ImageView(getContext());
        dragView.setOnTouchListener((v, event) -> onTouch(listener, v, event));
        // The header starts from user info stored under "oauth2_userinfo". A null result gives the
        // logged-out state.
        OAuthUserInfo userInfo = PrefsStore.getInstance().get("oauth2_userinfo", OAuthUserInfo.class);
        setClickListener(userInfo);
    }

    /**
     * Moves the copy with the finger and treats a release within 10 px on both axes as a tap on
     * the real avatar. It always returns true, so the copy consumes every touch event.
     */
    final boolean onTouch(com.facebook.rebound.SpringListener listener, View v, MotionEvent p) {
        int rawX = (int) p.getRawX();
        int rawY = (int) p.getRawY();

        // Masking drops the pointer index bits, so multi-pointer variants compare against the base
        // actions.
        int action = p.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // When spring.h() is false, the offsets are zeroed between the spring calls, so
                // the new press starts with no leftover drag.
                if (!spring.h()) {
                    spring.j();
                    dragX = 0;
                    dragY = 0;
                    spring.i();
                    spring.b(0);
                }

                // An anchor is taken only when it is still zero, so a repeated down without an up
                // or cancel keeps the first position.
                if (touchDownX == 0) {
                    touchDownX = rawX;
                }
                if (touchDownY == 0) {
                    touchDownY = rawY;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, a down at (100, 300) and a move to (160, 280) give dragX 60 and
                // dragY -20, and the copy shifts by that much.
                dragX = rawX - touchDownX;
                dragY = rawY - touchDownY;
                dragView.setTranslationX(dragX);
                dragView.setTranslationY(dragY);
                break;
            case MotionEvent.ACTION_UP:
                // For example, offsets of 6 and -9 count as a tap, and mIvAvatar runs whatever
                // listener the current login state gave it.
                if (Math.abs(dragX) < 10 && Math.abs(dragY) < 10) {
                    //模拟点击事件
                    mIvAvatar.performClick();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // A tap falls through to here too, so up and cancel share the anchor reset and the
                // spring restart.
                touchDownX = 0;
                touchDownY = 0;
                spring.a(listener);
                spring.b(1d);
                break;
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering only while attached keeps bus events from reaching a detached header.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        spring.a();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Treated as a login result. handleLogin reads token.platform, so an event without a token is
     * dropped here.
     */
    public void onEvent(final ChatClearEvent event) {
        if (event.getToken() == null) {
            return;
        }

        // post runs the UI work on the view's thread, whatever thread delivered the event.
        post(() -> handleLogin(event));
    }

    private void handleLogin(ChatClearEvent event) {
        // Fixed placeholder text stays until user info is bound.
        mTvUsername.setText("已登录");
        // The message joins the register or login string with the success string.
        SnackbarUtils.show(this, String.format("%s%s",
                getResources().getString(event.register ? R.string.register : R.string.login),
                getResources().getString(R.string.success)));
        SsoManager.finish();
        UserApi.getInstance().onLogin(getContext());

        final OAuthUserInfo userInfo = event.getUserInfo();
        final OAuthToken token = event.getToken();
        // Without valid info in the event, the info is fetched from the platform named by the
        // token, and the result feeds setClickListener. An unrecognised platform fetches nothing
        // and leaves the placeholder.
        if (userInfo == null || !userInfo.isValid()) {
            rx.c.b_2<OAuthUserInfo> action = this::setClickListener;
            if ("wechat".equals(token.platform)) {
                UserApi.getInstance()
                        .fetchWeChatUserInfo(token)
                        .b(action)
                        .b(new ActionSubscriber());
            } else if ("weibo".equals(token.platform)) {
                UserApi.getInstance()
                        .fetchWeiboUserInfo(token)
                        .b(action)
                        .b(new ActionSubscriber());
            } else if ("qq".equals(token.platform)) {
                UserApi.getInstance()
                        .fetchQQUserInfo(token)
                        .b(action)
                        .b(new ActionSubscriber());
            }
        } else {
            setClickListener(userInfo);
            if (event.register) {
                // This is posted after setClickListener's own post. The click therefore runs once
                // bindUserInfo has installed the nickname editor, which opens straight after
                // registration.
                mTvUsername.post(() -> clickUsername());
            }
        }
    }

    final void clickUsername() {
        mTvUsername.performClick();
    }

    public void onEvent(ChatCountEvent event) {
        post(() -> showDuplicateAccountDialog(event));
    }

    private void showDuplicateAccountDialog(ChatCountEvent event) {
        final AlertDialog.Builder builder =
                DialogUtil.builder(getContext())
                        .setCancelable(false);
        builder.setTitle("提示");
        builder.setMessage("我们发现您之前用这个账号登录过, 登录之后将导入之前的数据");
        builder.setPositiveButton("确定登录", (dialog, which) -> confirmDuplicateLogin(event, dialog, which));
        builder.setNegativeButton("取消登录", (dialog, which) -> cancelDuplicateLogin(dialog, which));
        DialogUtil.show(builder);
    }

    /**
     * Local data is cleared before the existing account's data is loaded. A null observable means
     * nothing is subscribed.
     */
    private static void confirmDuplicateLogin(ChatCountEvent event, DialogInterface dialog, int which) {
        LocalDataStore.clear();
        rx.Observable observable = UserApi.getInstance().loginWithExistingAccount(event.getData());
        if (observable != null) {
            observable.b(new ActionSubscriber());
        }
    }

    /**
     * Declining only ends the SSO flow. The login that raised the prompt goes no further here.
     */
    private static void cancelDuplicateLogin(DialogInterface dialog, int which) {
        SsoManager.finish();
    }

    public void onEvent(final AvatarVisibilityEvent event) {
        // INVISIBLE keeps the avatar's space in the layout while the copy stands in for it.
        mIvAvatar.setVisibility(event.floating ? View.INVISIBLE : View.VISIBLE);

        if (event.floating) {
            if (dragView.getParent() == null) {
                // On first use the copy takes the avatar's size and its left and top offsets
                // within its parent as margins. Later floating events only show it again.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        mIvAvatar.getLayoutParams().width,
                        mIvAvatar.getLayoutParams().height);
                lp.leftMargin = mIvAvatar.getLeft();
                lp.topMargin = mIvAvatar.getTop();
                dragView.setLayoutParams(lp);
                contentView.addView(dragView);
            } else {
                dragView.setVisibility(View.VISIBLE);
            }
        } else {
            // Leaving floating mode hides the copy and clears its translation, so it reappears at
            // its layout spot.
            dragView.setVisibility(View.GONE);
            spring.j();
            dragX = 0;
            dragY = 0;
            dragView.setTranslationX(dragX);
            dragView.setTranslationY(dragY);
            spring.i();
            spring.b(0);
        }
    }

    public void onEvent(LogoutEvent event) {
        // Null switches both views to the logged-out state.
        setClickListener(null);
    }

    // region upload avatar

    public void onEvent(final AvatarUploadEvent event) {
        post(() -> uploadAvatar(event));
    }

    private void uploadAvatar(AvatarUploadEvent event) {
        try {
            // new File(URI) accepts only file URIs. Other schemes throw and end in the failure
            // snackbar below, while a missing file does nothing at all.
            File avatarFile = new File(new URI(event.getUri().toString()));
            if (avatarFile.exists()) {
                FileUploadService uploadService = FileUploadService.getInstance();
                // The string from prepareUpload goes to uploadAvatarFile, and the next value goes
                // to updateNickname. onAvatarUploaded and onAvatarUploadFailed are attached as
                // handlers on the chain.
                uploadService.prepareUpload()
                        .b((String localPath) -> uploadAvatarFile(avatarFile, localPath))
                        .b(UserDetailDrawerHeader::updateNickname)
                        .a(() -> onAvatarUploaded(event))
                        .a(this::onAvatarUploadFailed)
                        .b(new ActionSubscriber());
            }

        } catch (Exception e) {
            // URI and file errors are logged and shown with their message.
            Logger.error(e, e.toString());
            SnackbarUtils.show(this, "修改头像失败\n" + e.getLocalizedMessage());
        }
    }

    private static rx.Observable uploadAvatarFile(File avatarFile, String localPath) {
        return FileUploadService
                .getInstance()
                .upload(localPath, avatarFile);
    }

    /**
     * Its argument goes in updateUserInfo's second slot with the first null, the reverse of the
     * call in saveNickname.
     */
    static rx.Observable updateNickname(String newNickname) {
        return UserApi.getInstance()
                .updateUserInfo(null, newNickname);
    }

    private void onAvatarUploaded(AvatarUploadEvent event) {
        SnackbarUtils.show(this, "修改头像成功");
        // Reloads from the local URI, so the new picture shows without a fetch.
        loadAvatar(event.getUri().toString());
    }

    private void onAvatarUploadFailed(Object msg) {
        SnackbarUtils.show(this, "修改头像失败");
    }

    // endregion

    final void setClickListener(OAuthUserInfo info) {
        // Posting lets callers such as rx callbacks on any thread use this method.
        post(() -> bindUserInfo(info));
    }

    private void bindUserInfo(OAuthUserInfo info) {
        if (info != null) {
            // When logged in, the header itself stops taking clicks, the avatar opens the photo
            // menu and the name opens the editor.
            setOnClickListener(null);
            mTvUsername.setText(info.getUsername());
            loadAvatar(info.getAvatar());

            mIvAvatar.setOnClickListener(this::showAvatarMenu);
            mTvUsername.setOnClickListener(v -> editNickname(info, v));

        } else {
            // Both the avatar and its floating copy get the default image.
            Glide.with(ImageLoadUtils.getLoadContext(getContext()))
                    .load(R.drawable.default_avatar)
                    .d()
                    .transform(new CircleTransform(getContext()))
                    .into(mIvAvatar);

            Glide.with(ImageLoadUtils.getLoadContext(getContext()))
                    .load(R.drawable.default_avatar)
                    .d()
                    .transform(new CircleTransform(getContext()))
                    .into(dragView);

            mTvUsername.setText(R.string.login_and_sync);
            setOnClickListener(loginClickListener);
            mIvAvatar.setOnClickListener(loginClickListener);
            mTvUsername.setOnClickListener(loginClickListener);
        }

    }

    private void showAvatarMenu(View v) {
        // Option 0 takes a photo and option 1 picks one. Other indexes do nothing.
        DialogUtils.showOptions(mIvAvatar, getResources().getString(R.string.modify_avatar),
                (dialog, which) -> onAvatarOptionSelected(v, dialog, which)
        );
    }

    private static void onAvatarOptionSelected(View view, DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // Casts the clicked view's context to an Activity, which must hold for the intent
                // helpers.
                IntentUtil.takePhoto((Activity) view.getContext());
                break;
            case 1:
                IntentUtil.pickPhoto((Activity) view.getContext());
                break;
            default:
                break;
        }
    }

    private class LoginClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            DialogUtils.showLogin(v);
        }
    }

    private void editNickname(OAuthUserInfo userInfo, View view) {
        // The input starts with the name currently shown.
        DialogUtils.showInput(view, mTvUsername.getText().toString(), newNickname -> saveNickname(userInfo, newNickname));
    }

    private void saveNickname(OAuthUserInfo userInfo, String newNickname) {
        // An unchanged name reports success without a request. A name rejected by
        // ClipboardUtils.isInvalid shows a message instead.
        if (mTvUsername.getText().toString().equals(newNickname)) {
            SnackbarUtils.show(this, "设置成功");
        } else if (!ClipboardUtils.isInvalid(newNickname)) {
            UserApi.getInstance()
                    .updateUserInfo(newNickname, null)
                    .a(() -> onNicknameSaved(newNickname, userInfo))
                    .b(new ActionSubscriber());
        } else {
            MessageUtil.show("昵称不符合规范, 请重新输入");
        }
    }

    /**
     * Updates the text and the info object, then saves it under the key read after inflation, so
     * the new name survives a restart.
     */
    private void onNicknameSaved(String newNickname, OAuthUserInfo userInfo) {
        SnackbarUtils.show(this, "设置成功");
        mTvUsername.setText(newNickname);
        userInfo.setUsername(newNickname);
        PrefsStore.getInstance().put("oauth2_userinfo", userInfo);
    }

    /**
     * The marker string "default_avatar_with_jike_login" maps to a bundled drawable, and any other
     * value loads as given. Both views are updated so the dragged copy matches.
     */
    private void loadAvatar(String url) {
        Glide.with(ImageLoadUtils.getLoadContext(getContext()))
                .load("default_avatar_with_jike_login".equals(url) ? R.drawable.default_avatar_jike_login : url)
                .transform(new CircleTransform(getContext()))
                .into(mIvAvatar);
        Glide.with(ImageLoadUtils.getLoadContext(getContext()))
                .load("default_avatar_with_jike_login".equals(url) ? R.drawable.default_avatar_jike_login : url)
                .transform(new CircleTransform(getContext()))
                .d()
                .into(dragView);
    }
}
