/*
 * Butterknife binding that fills GuideActivity's four view fields from the inflated layout once
 * the base binding has run.
 */
package com.weltatix.jike.business.main.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public class GuideActivity_ViewBinding<T extends GuideActivity> extends JActivity_ViewBinding<T> {
	public GuideActivity_ViewBinding(T target, View source) {
		super(target, source);

		target.mLayContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", ViewGroup.class);
		target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
		target.mTvScrollViewMore = Utils.findRequiredViewAsType(source, R.id.tv_scroll_view_more, "field 'mTvScrollViewMore'", TextView.class);
		// Fetched as a plain View because the field is typed View; each lookup here fails with an
		// exception naming the field if its id is missing.
		target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'mFakeStatusBar'");
	}
}
