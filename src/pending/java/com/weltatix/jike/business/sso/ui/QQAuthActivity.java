/*
 * Runs a QQ sign-in through the Tencent SDK and hands the result to the app's account API.
 * loadContent starts tencent.login, and the SDK result comes back through onActivityResult into
 * LoginListener. LoginListener stores the openid and token on both an SsoToken and the Tencent
 * instance, then asks for the user's profile. UserInfoListener attaches that profile and calls
 * submitAuth, which binds or logs in according to the state extra. Failures post
 * SsoAccountChangedEvent, show a toast and finish; onDestroy always calls SsoCleaner.clear.
 */
package com.weltatix.jike.business.sso.ui;

import android.content.Intent;

import com.weltatix.jike.R;
import com.weltatix.jike.sdk.TencentManager;
import com.weltatix.jike.business.sso.event.SsoAccountChangedEvent;
import com.weltatix.jike.business.sso.cleanup.SsoCleaner;
import com.weltatix.jike.business.sso.domain.SsoToken;
import com.weltatix.jike.util.ToastUtils;
import com.weltatix.jike.core.json.JsonUtils;
import com.weltatix.jike.core.log.Logger;
import com.weltatix.jike.global.EventTracker;
import com.weltatix.jike.global.bus.AppBus;
import com.weltatix.jike.model.api.AccountApi;
import com.weltatix.jike.ui.activity.RgActivity;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.c.j;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class QQAuthActivity extends RgActivity {

    /**
     * The listener is also held strongly by loginListener; onActivityResult still checks it for
     * null before passing results on.
     */
    private WeakReference<IUiListener> listenerRef;

    private IUiListener loginListener;

    private Tencent tencent;
    /**
     * Created only in LoginListener.onComplete; UserInfoListener and submitAuth run after that
     * point and read it.
     */
    private SsoToken ssoToken;
    /**
     * 登陆，绑定
     */
    private String state;

    @Override
    public boolean parseIntent(Intent intent) {
        return !TencentManager.checkInstalled(true);
    }

    @Override
    protected boolean needsAuth() {
        return false;
    }

    @Override
    public void loadContent() {
        state = getIntent().getStringExtra("state");
        loginListener = new LoginListener();
        listenerRef = new WeakReference<IUiListener>(loginListener);
        tencent = TencentManager.getTencent();
        if (tencent != null) {
            tencent.login(this, "all", listenerRef.get());
        } else {
            // Without a Tencent instance the same failure path runs at once: onError(null) skips
            // logging and calls onLoginFailed.
            listenerRef.get().onError(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code is forwarded to the SDK; super.onActivityResult still runs for
        // every code.
        if (requestCode == 11101) {
            if (listenerRef.get() != null) {
                Tencent.handleResultData(data, listenerRef.get());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private class LoginListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            JSONObject res = (JSONObject) o;
            // The opt reads never throw: a missing ret or openid yields an empty string and a
            // missing expires_in yields 0. For example, a response with ret 0 but no openid
            // finishes without posting the event or showing a toast.
            String errCode = res.optString("ret");
            String openId = res.optString("openid");
            String accessToken = res.optString("access_token");
            long expiresIn = res.optLong("expires_in");

            if ("0".equals(errCode)) {
                if (!openId.isEmpty() && !accessToken.isEmpty()) {
                    ssoToken = new SsoToken("qq", openId, accessToken);
                    tencent.setOpenId(openId);
                    tencent.setAccessToken(accessToken, String.valueOf(expiresIn));
                    UserInfo info = new UserInfo(getActivity(), tencent.getQQToken());
                    info.getUserInfo(new UserInfoListener());
                } else {
                    finish();
                }
            } else {
                Logger.error("qq auth return code: %s", errCode);
                onError(null);
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (uiError != null) {
                Logger.error(uiError.toString());
            }
            onLoginFailed();
        }

        @Override
        public void onCancel() {
            AppBus.post(new SsoAccountChangedEvent());
            Logger.debug("");
            ToastUtils.showLong(R.string.account_login);
            finish();
        }
    }

    private class UserInfoListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            JSONObject obj = (JSONObject) o;
            // optInt defaults to 0, so a reply without ret counts as success.
            if (obj.optInt("ret") == 0) {
                String info = o.toString();
                Logger.info(info);
                ssoToken.userInfo = JsonUtils.fromJson(info, Object.class);
                submitAuth();
            } else {
                onLoginFailed();
            }
        }

        @Override
        public void onError(UiError uiError) {
            // A failed or cancelled profile request still submits, leaving ssoToken.userInfo
            // unset.
            submitAuth();
        }

        @Override
        public void onCancel() {
            submitAuth();
        }
    }

    private void submitAuth() {
        // The login is tracked before the state check, so it is recorded even when state is
        // neither bind nor login and no request starts.
        EventTracker.getInstance().trackLogin(ssoToken);
        if ("bind".equals(state)) {
            // The lambdas pass the Boolean through unchanged and call bindQqAccount with the
            // ssoToken field, ignoring their own argument.
            AccountApi.bindQq(ssoToken)
                    .a((j<Boolean>) token -> token)
                    .c(token -> AccountApi.bindQqAccount(ssoToken))
                    .b(QQAuthActivity.this::finish)
                    .a(bindLifecycle())
                    .a();
        } else if ("login".equals(state)) {
            AccountApi.loginQq(ssoToken)
                    .e(this::finish)
                    .a(bindLifecycle())
                    .a();
        }
    }

    private void onLoginFailed() {
        AppBus.post(new SsoAccountChangedEvent());
        ToastUtils.show(R.string.account_login);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, after success, failure or cancel alike.
        SsoCleaner.clear();
    }
}
