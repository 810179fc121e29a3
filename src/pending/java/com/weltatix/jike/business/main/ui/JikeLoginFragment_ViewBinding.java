/*
 * Butterknife binding that assigns JikeLoginFragment's five form views from its layout and clears
 * them again on unbind. It keeps the fragment as target until unbind, which may be called only
 * once.
 */
package com.weltatix.jike.business.main.ui;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class JikeLoginFragment_ViewBinding<T extends JikeLoginFragment> implements Unbinder {
	protected T target;

	public JikeLoginFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.mBtnRegisterLogin = Utils.findRequiredViewAsType(source, R.id.btn_register_login, "field 'mBtnRegisterLogin'", Button.class);
		target.mLayUsernameHolder = Utils.findRequiredViewAsType(source, R.id.lay_username_holder, "field 'mLayUsernameHolder'", TextInputLayout.class);
		target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUsername'", EditText.class);
		target.mLayPasswordHolder = Utils.findRequiredViewAsType(source, R.id.lay_password_holder, "field 'mLayPasswordHolder'", TextInputLayout.class);
		target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind finds target already null and throws IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Dropped before the fields are cleared, so afterwards neither the binding nor the
		// fragment keeps a reference to these views.
		this.target = null;

		target.mBtnRegisterLogin = null;
		target.mLayUsernameHolder = null;
		target.mEtUsername = null;
		target.mLayPasswordHolder = null;
		target.mEtPassword = null;
	}
}
