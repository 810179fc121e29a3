/*
 * Binds GuidePagerActivity's five annotated view fields to views found by ID in the source view,
 * after the base binding has run.
 */
package com.weltatix.jike.business.main.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;
import com.weltatix.jike.view.widget.JViewPager;

public class GuidePagerActivity_ViewBinding extends JActivity_ViewBinding {
    private GuidePagerActivity target;

    public GuidePagerActivity_ViewBinding(GuidePagerActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is required: a missing ID or a view of the wrong type throws here instead of
        // leaving a null field.
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", JViewPager.class);
        target.mLineProgressBar = Utils.findRequiredViewAsType(source, R.id.line_progress_bar, "field 'mLineProgressBar'", ProgressBar.class);
        target.mBtnContainer = Utils.findRequiredView(source, R.id.lay_btn_container, "field 'mBtnContainer'");
        target.mLayBtn = Utils.findRequiredView(source, R.id.lay_btn, "field 'mLayBtn'");
        target.mTvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'mTvBtn'", TextView.class);
    }
}
