/*
 * Butterknife binding for JikeLoginActivity that looks up its six views by id, once the base
 * binding has run, and assigns them to the activity's fields.
 */
package com.weltatix.jike.business.main.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;
import com.weltatix.jike.view.widget.JViewPager;

public class JikeLoginActivity_ViewBinding<T extends JikeLoginActivity> extends JActivity_ViewBinding<T> {
	public JikeLoginActivity_ViewBinding(T target, View source) {
		super(target, source);

		target.mLayLoginAbove = Utils.findRequiredView(source, R.id.lay_login_above, "field 'mLayLoginAbove'");
		target.mTvLogin = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin'");
		target.mTvRegister = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister'");
		// Only the triangle and the pager are cast to a specific type; the other views stay plain
		// View. A missing id fails the lookup with an exception naming the field.
		target.mIvWhiteTriangle = Utils.findRequiredViewAsType(source, R.id.iv_white_triangle, "field 'mIvWhiteTriangle'", ImageView.class);
		target.mJViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mJViewPager'", JViewPager.class);
		target.mIvBack = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
	}
}
