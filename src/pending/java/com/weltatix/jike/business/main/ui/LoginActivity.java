/*
 * Lets a user sign in with a username and password or through one of three third-party buttons.
 * initViews wires every control. The close button finishes the screen. Each third-party button
 * shows a toast, calls its platform's auth with "bind" and true, then finishes. The login button
 * checks the trimmed username and then the password, and flags only the first field that fails.
 * Valid input makes the button unclickable and calls AccountApi.login, passing a lambda that
 * finishes the screen and one that makes the button clickable again. Focusing one field hides the
 * other field's error, and tapping mTvJikeLogin reveals the username and password form.
 */
package com.weltatix.jike.business.main.ui;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.d.a.c.c_2;
import com.weltatix.jike.R;
import com.weltatix.jike.business.sso.platform.QqSso;
import com.weltatix.jike.business.sso.platform.WechatSso;
import com.weltatix.jike.business.sso.platform.WeiboSso;
import com.weltatix.jike.data.api.AccountApi;
import com.weltatix.jike.global.JApp;
import com.weltatix.jike.lib.util.ToastHelper;
import com.weltatix.jike.rx.subscriber.DefaultSubscriber;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.util.ChildRootUtil;
import com.weltatix.jike.util.InputValidator;
import com.weltatix.jike.view.widget.ViewAnimHelper;
import com.weltatix.jike.widget.ripple.RippleHelper;
import com.weltatix.jike.widget.ripple.RippleOptions;

public class LoginActivity extends JActivity {
    @BindView(R.id.et_username)
    EditText mEtUsername;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.lay_username_holder)
    TextInputLayout mLayUsernameHolder;
    @BindView(R.id.lay_password_holder)
    TextInputLayout mLayPasswordHolder;
    @BindView(R.id.lay_jike_login)
    View mLayJikeLogin;
    @BindView(R.id.iv_close)
    View mIvClose;
    @BindView(R.id.btn_weibo_login)
    View mBtnWeiboLogin;
    @BindView(R.id.btn_wechat_login)
    View mBtnWechatLogin;
    @BindView(R.id.btn_qq_login)
    View mBtnQQLogin;
    @BindView(R.id.btn_login)
    View mBtnLogin;
    @BindView(R.id.tv_jike_login)
    View mTvJikeLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        ChildRootUtil.adjust(findViewById(R.id.lay_child_root));
        mLayPasswordHolder.setPasswordVisibilityToggleEnabled(true);
        mIvClose.setOnClickListener(view -> finish());
        mBtnWeiboLogin.setOnClickListener(view -> {
            ToastHelper.show("\u6b63\u5728\u542f\u52a8\u5fae\u535a...");
            // finish() runs as soon as the auth call returns, so this screen does not wait for any
            // auth outcome; the WeChat and QQ buttons below do the same.
            WeiboSso.auth(JApp.getInstance(), "bind", true);
            finish();
        });
        mBtnWechatLogin.setOnClickListener(view -> {
            ToastHelper.show("\u6b63\u5728\u542f\u52a8\u5fae\u4fe1...");
            WechatSso.auth("bind", true);
            finish();
        });
        mBtnQQLogin.setOnClickListener(view -> {
            ToastHelper.show("\u6b63\u5728\u542f\u52a8QQ...");
            QqSso.auth(JApp.getInstance(), "bind", true);
            finish();
        });
        c_2.a(mEtUsername).b(text -> mLayUsernameHolder.setErrorEnabled(false))
                .b(new DefaultSubscriber());
        c_2.a(mEtPassword).b(text -> mLayPasswordHolder.setErrorEnabled(false))
                .b(new DefaultSubscriber());
        // showError may have flagged either field, so focusing one field hides the error on the
        // other.
        mEtUsername.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                mLayPasswordHolder.setErrorEnabled(false);
            }
        });
        mEtPassword.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                mLayUsernameHolder.setErrorEnabled(false);
            }
        });
        RippleHelper.attach(mBtnLogin, new RippleOptions());
        mBtnLogin.setOnClickListener(view -> {
            // Both values are trimmed before they are checked and sent, so leading or trailing
            // spaces in the password are dropped as well.
            String username = mEtUsername.getText().toString().trim();
            String password = mEtPassword.getText().toString().trim();
            // The username is checked first, so if both are invalid only the username error shows.
            // For example, a bad username with a good password marks only mLayUsernameHolder.
            if (!InputValidator.isValidUsername(username)) {
                showError(mLayUsernameHolder, getString(R.string.err_msg_username_not_valid));
            } else if (!InputValidator.isValidPassword(password)) {
                showError(mLayPasswordHolder, getString(R.string.err_msg_password_not_valid));
            } else {
                // block repeated taps until the request fails
                mBtnLogin.setClickable(false);
                AccountApi.login(username, password)
                        .b(result -> finish())
                        .a(throwable -> mBtnLogin.setClickable(true))
                        .b(new DefaultSubscriber());
            }
        });
        mTvJikeLogin.setOnClickListener(view -> {
            // Reveals the username and password form and hides the view that was tapped.
            ViewAnimHelper.show(mLayJikeLogin);
            ViewAnimHelper.hide(mTvJikeLogin);
        });
    }

    private void showError(TextInputLayout til, String error) {
        // Error display is turned on before the message is set. The focus listener on the other
        // field turns it off again.
        til.setErrorEnabled(true);
        til.setError(error);
    }
}
