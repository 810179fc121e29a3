/*
 * Fills Guide1Activity's annotated view fields from the given source view after the superclass
 * binding has run, using ButterKnife's required-view lookups, which fail with the quoted field
 * label when an id is missing. mTvSkipGuide is not bound here; the activity takes it from its list
 * header.
 */
package com.weltatix.jike.business.main.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public class Guide1Activity_ViewBinding extends JActivity_ViewBinding {
    private Guide1Activity target;

    public Guide1Activity_ViewBinding(Guide1Activity target, View source) {
        super(target, source);
        this.target = target;

        target.mLayContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", ViewGroup.class);
        target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
        target.mTvTrySubscribe = Utils.findRequiredViewAsType(source, R.id.tv_try_subscribe, "field 'mTvTrySubscribe'", TextView.class);
        target.mTvScrollViewMore = Utils.findRequiredViewAsType(source, R.id.tv_scroll_view_more, "field 'mTvScrollViewMore'", TextView.class);
        target.mLayGuide = Utils.findRequiredView(source, R.id.lay_guide, "field 'mLayGuide'");
    }
}
