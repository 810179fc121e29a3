/*
 * Looks up the login form's button, two input layouts and two edit texts by id in a view source
 * and stores them in the fragment's fields, then clears those fields on unbind. bind must run on a
 * source that holds all five ids before the fragment uses any of them.
 */
package com.weltatix.jike.ui.fragment;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.weltatix.jike.R;

public class JikeLoginFragment$$ViewBinder<T extends com.weltatix.jike.ui.fragment.JikeLoginFragment> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, when the id is absent, and castView
        // fails when the view is not of the field's type.
        view = finder.findRequiredView(source, R.id.btn_register_login, "field 'mBtnRegisterLogin'");
        target.mBtnRegisterLogin = (Button) finder.castView(view, R.id.btn_register_login, "field 'mBtnRegisterLogin'");
        view = finder.findRequiredView(source, R.id.lay_username_holder, "field 'mLayUsernameHolder'");
        target.mLayUsernameHolder = (TextInputLayout) finder.castView(view, R.id.lay_username_holder, "field 'mLayUsernameHolder'");
        view = finder.findRequiredView(source, R.id.et_username, "field 'mEtUsername'");
        target.mEtUsername = (EditText) finder.castView(view, R.id.et_username, "field 'mEtUsername'");
        view = finder.findRequiredView(source, R.id.lay_password_holder, "field 'mLayPasswordHolder'");
        target.mLayPasswordHolder = (TextInputLayout) finder.castView(view, R.id.lay_password_holder, "field 'mLayPasswordHolder'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
        target.mEtPassword = (EditText) finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the fragment hold no views after teardown.
        target.mBtnRegisterLogin = null;
        target.mLayUsernameHolder = null;
        target.mEtUsername = null;
        target.mLayPasswordHolder = null;
        target.mEtPassword = null;
    }


}
