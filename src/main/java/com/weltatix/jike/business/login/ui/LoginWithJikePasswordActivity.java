/*
 * Gives the shared login base its layout and the tracking page name for logging in by username.
 */
package com.weltatix.jike.business.login.ui;

import com.weltatix.jike.R;

public class LoginWithJikePasswordActivity extends BaseLoginActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_with_jike_password;
    }

    public String getTrackingPageName() {
        return "ACCOUNT_LOG_IN_BY_USERNAME";
    }
}
