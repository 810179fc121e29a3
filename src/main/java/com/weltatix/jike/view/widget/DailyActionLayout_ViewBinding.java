/*
 * Connects DailyActionLayout's four view fields to views found by id in the given source when
 * ButterKnife.bind runs, and clears them again on unbind.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class DailyActionLayout_ViewBinding implements Unbinder {
	private DailyActionLayout target;

	public DailyActionLayout_ViewBinding(DailyActionLayout target, View source) {
		this.target = target;

		// Each lookup fails with an error naming the field if the id is missing or the view has
		// another type.
		target.layBg = Utils.findRequiredViewAsType(source, R.id.lay_bg, "field 'layBg'", RelativeLayout.class);
		target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
		target.pbPercent = Utils.findRequiredViewAsType(source, R.id.pb_percent, "field 'pbPercent'", ProgressBar.class);
		target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
	}

	@Override
	public void unbind() {
		DailyActionLayout target = this.target;
		// A second unbind fails here because the first one already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.layBg = null;
		target.tvAction = null;
		target.pbPercent = null;
		target.tvPercent = null;
	}
}
