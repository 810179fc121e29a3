/*
 * Binds GuideActivity's pager and skip text view from the source view after the base activity
 * binding; each lookup throws if the id is missing or the type differs.
 */
package com.weltatix.jike.business.guide;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;
import com.weltatix.jike.view.widget.JViewPager;

public class GuideActivity_ViewBinding extends JActivity_ViewBinding {
    private GuideActivity target;

    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        super(target, source);

        this.target = target;

        // The pager is found under lay_container and must be a JViewPager.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mViewPager'", JViewPager.class);
        target.mTvSkipGuide = Utils.findRequiredViewAsType(source, R.id.tv_skip_guide, "field 'mTvSkipGuide'", TextView.class);
    }
}
