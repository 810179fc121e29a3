/*
 * Binds IndustryChooserActivity's pager and toolbar action, after the superclass constructor has
 * bound the shared activity views.
 */
package com.weltatix.jike.business.personal.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager;

public final class IndustryChooserActivity_ViewBinding extends RgGenericActivity_ViewBinding {
    private IndustryChooserActivity target;

    public IndustryChooserActivity_ViewBinding(IndustryChooserActivity target, View source) {
        super(target, source);

        this.target = target;

        // The pager must be an RgViewPager, because the typed lookup throws on any other class at
        // view_pager.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", RgViewPager.class);
        target.mTvToolbarAction = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_action, "field 'mTvToolbarAction'", TextView.class);
    }
}
