/*
 * Wires LoginActivity's fields to views found by id in an inflated layout, all in one constructor
 * pass. The base binding runs first, then each field is looked up from source. The username and
 * password holders and fields are checked against a type, while the rest stay plain views. The
 * target is kept in a field once binding starts.
 */
package com.weltatix.jike.business.main.ui;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public class LoginActivity_ViewBinding extends JActivity_ViewBinding {
    /**
     * Set to the activity whose fields this constructor fills.
     */
    private LoginActivity target;

    /**
     * source is the view tree searched for every id below.
     */
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        // The base binding runs first, before this class assigns its own fields.
        super(target, source);

        this.target = target;

        // findRequiredView fails with the quoted field name when the id is absent. Every id listed
        // here must exist in the inflated layout.
        target.mIvClose = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
        target.mBtnWeiboLogin = Utils.findRequiredView(source, R.id.btn_weibo_login, "field 'mBtnWeiboLogin'");
        target.mBtnWechatLogin = Utils.findRequiredView(source, R.id.btn_wechat_login, "field 'mBtnWechatLogin'");
        target.mBtnQQLogin = Utils.findRequiredView(source, R.id.btn_qq_login, "field 'mBtnQQLogin'");
        target.mBtnLogin = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin'");
        // The AsType lookup also checks that the found view is a TextInputLayout and fails with
        // the field name otherwise, so the layout must use that class for this id.
        target.mLayUsernameHolder = Utils.findRequiredViewAsType(source, R.id.lay_username_holder, "field 'mLayUsernameHolder'", TextInputLayout.class);
        target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUsername'", EditText.class);
        target.mLayPasswordHolder = Utils.findRequiredViewAsType(source, R.id.lay_password_holder, "field 'mLayPasswordHolder'", TextInputLayout.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        target.mLayJikeLogin = Utils.findRequiredView(source, R.id.lay_jike_login, "field 'mLayJikeLogin'");
        target.mTvJikeLogin = Utils.findRequiredView(source, R.id.tv_jike_login, "field 'mTvJikeLogin'");
    }
}
