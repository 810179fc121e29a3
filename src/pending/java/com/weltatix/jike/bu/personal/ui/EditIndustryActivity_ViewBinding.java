/*
 * Binds an EditIndustryActivity's view pager and toolbar action text from a source view, checking
 * each against its expected class, and nulls both fields on unbind.
 */
package com.weltatix.jike.bu.personal.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager;

public final class EditIndustryActivity_ViewBinding implements Unbinder {
    private EditIndustryActivity target;

    public EditIndustryActivity_ViewBinding(EditIndustryActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", RgViewPager.class);
        target.mTvToolbarAction = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_action, "field 'mTvToolbarAction'", TextView.class);
    }

    @Override
    public void unbind() {
        EditIndustryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so calling unbind a second time throws
        // IllegalStateException rather than repeating the work.
        this.target = null;

        target.mViewPager = null;
        target.mTvToolbarAction = null;
    }
}
