/*
 * Runs the Weibo login or bind flow. initView sets up the SDK, reads the state extra and starts
 * authorization with an AuthListener, and onActivityResult forwards results to the SsoHandler,
 * which calls back that listener. A valid token becomes an SsoToken that is tracked and then
 * either bound after a bindable check or used to log in, according to state. Failure and cancel
 * post SsoAccountChangedEvent, show a toast and close.
 */
package com.weltatix.jike.business.sso.ui;

import android.content.Intent;

import com.weltatix.jike.R;
import com.weltatix.jike.business.sso.domain.SsoToken;
import com.weltatix.jike.business.sso.event.SsoAccountChangedEvent;
import com.weltatix.jike.business.sso.session.SsoCleaner;
import com.weltatix.jike.core.log.Logger;
import com.weltatix.jike.global.EventTracker;
import com.weltatix.jike.global.event.EventBus;
import com.weltatix.jike.model.api.AccountApi;
import com.weltatix.jike.sdk.SdkInitializer;
import com.weltatix.jike.ui.activity.RgActivity;
import com.weltatix.jike.util.ToastUtils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import io.reactivex.c.f;
import io.reactivex.c.j;

import java.util.Locale;

public class WeiboAuthActivity extends RgActivity {

    private SsoHandler ssoHandler;
    private String state;

    @Override
    public void initView() {
        // The SDK is initialised before the SsoHandler is built, and state is read before
        // authorize because the listener reads it when a token arrives.
        SdkInitializer.init();
        state = getIntent().getStringExtra("state");
        ssoHandler = new SsoHandler(this);
        ssoHandler.authorize(new AuthListener());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once the handler is cleared, onActivityResult has nothing to forward and does nothing.
        ssoHandler = null;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result of the authorization screen arrives here, and authorizeCallBack passes it on
        // to the AuthListener.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void finish() {
        SsoCleaner.clear();
        // RESULT_OK is set on every close, whether authorization succeeded, failed or was
        // cancelled.
        setResult(RESULT_OK);
        super.finish();
    }

    private class AuthListener implements WbAuthListener {

        @Override
        public void onSuccess(Oauth2AccessToken token) {
            // A token whose session is not valid is handled as a cancel. Otherwise the uid and
            // token form an SsoToken tagged weibo, and, as in WXEntryActivity, a state other than
            // bind or login starts no request.
            if (token.isSessionValid()) {
                SsoToken ssoToken = new SsoToken("weibo", token.getUid(), token.getToken());
                EventTracker.getInstance().track(ssoToken);
                if ("bind".equals(state)) {
                    // only bind when the account may be bound
                    AccountApi.checkBindable(ssoToken).a((j<Boolean>) bindable -> bindable).c(bindable -> AccountApi.bindWeibo(ssoToken)).b(WeiboAuthActivity.this::finish).a((f<Throwable>) e -> onAuthFailed()).a(WeiboAuthActivity.this.bindLifecycle()).a();
                } else if ("login".equals(state)) {
                    AccountApi.loginWithWeibo(ssoToken).b(WeiboAuthActivity.this::finish).a((f<Throwable>) e -> onAuthFailed()).a(WeiboAuthActivity.this.bindLifecycle()).a();
                }
            } else {
                cancel();
            }
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            EventBus.post(new SsoAccountChangedEvent());
            Logger.e(String.format(Locale.US, "error code: %s, msg: %s", errorMessage.getErrorCode(), errorMessage.getErrorMessage()));
            ToastUtils.showFailure(R.string.account_login);
            WeiboAuthActivity.this.finish();
        }

        /** A failed bind or login reports the failure and closes the screen, as in WXEntryActivity. */
        private void onAuthFailed() {
            EventBus.post(new SsoAccountChangedEvent());
            ToastUtils.showFailure(R.string.account_login);
            WeiboAuthActivity.this.finish();
        }

        @Override
        public void cancel() {
            EventBus.post(new SsoAccountChangedEvent());
            Logger.d("");
            ToastUtils.showCancel(R.string.account_login);
            WeiboAuthActivity.this.finish();
        }
    }
}
