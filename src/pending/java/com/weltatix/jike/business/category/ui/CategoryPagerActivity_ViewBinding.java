/*
 * Binds the category pager screen's tabs, pager, both background image views, the expand view, the
 * icon, the app bar, the scrim and the progress layout into the activity's fields after the base
 * activity binding runs. Every lookup is required, so a layout missing any of these ids fails at
 * bind time instead of leaving a null field for the activity's setup code to hit.
 */
package com.weltatix.jike.business.category.ui;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;
import com.weltatix.jike.view.widget.ExpandView;
import com.weltatix.jike.view.widget.JViewPager;

public class CategoryPagerActivity_ViewBinding<T extends CategoryPagerActivity> extends JActivity_ViewBinding<T> {
    public CategoryPagerActivity_ViewBinding(T target, View source) {
        // The parent binding runs first, so base activity fields such as the toolbar are bound
        // before these screen-specific ones.
        super(target, source);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", JViewPager.class);
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
        target.mIvBg2 = Utils.findRequiredViewAsType(source, R.id.iv_bg_2, "field 'mIvBg2'", ImageView.class);
        target.mExpandView = Utils.findRequiredViewAsType(source, R.id.animView, "field 'mExpandView'", ExpandView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mLayAppbar = Utils.findRequiredViewAsType(source, R.id.lay_appbar, "field 'mLayAppbar'", AppBarLayout.class);
        // The scrim and progress layout are bound as plain Views, since the activity only changes
        // their alpha, background colour and visibility.
        target.mFakeScrim = Utils.findRequiredView(source, R.id.fake_scrim, "field 'mFakeScrim'");
        target.mLayProgress = Utils.findRequiredView(source, R.id.lay_progress, "field 'mLayProgress'");
    }
}
