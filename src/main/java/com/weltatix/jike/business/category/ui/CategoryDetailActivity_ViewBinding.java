/*
 * Binds the detail activity's header, pager and tab views: after the base activity binding runs,
 * each field is looked up by its id in the source view. Utils.findRequiredView throws if an id is
 * missing, and the AsType variant also checks the class, naming the field in the message; the
 * scrim and progress views stay plain Views since only their visibility, alpha and color are used.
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

public class CategoryDetailActivity_ViewBinding extends JActivity_ViewBinding
{
    private CategoryDetailActivity target;

    public CategoryDetailActivity_ViewBinding(CategoryDetailActivity target, View source)
    {
        super(target, source);

        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", JViewPager.class);
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
        target.mIvBg2 = Utils.findRequiredViewAsType(source, R.id.iv_bg_2, "field 'mIvBg2'", ImageView.class);
        // mExpandView comes from id animView and mLayAppbar from lay_app_bar, not from ids
        // matching their names.
        target.mExpandView = Utils.findRequiredViewAsType(source, R.id.animView, "field 'mExpandView'", ExpandView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mLayAppbar = Utils.findRequiredViewAsType(source, R.id.lay_app_bar, "field 'mLayAppbar'", AppBarLayout.class);
        target.mFakeScrim = Utils.findRequiredView(source, R.id.fake_scrim, "field 'mFakeScrim'");
        target.mLayProgress = Utils.findRequiredView(source, R.id.lay_progress, "field 'mLayProgress'");
    }
}
