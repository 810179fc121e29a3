/*
 * Adds the sort toggle container and its label to the pager presenter binding, after the base
 * pager binding has filled its own fields from the same source view.
 */
package com.weltatix.jike.business.main.ui.topicdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.presenter.PagerFragmentPresenter_ViewBinding;

public final class TopicPagerPresenter_ViewBinding extends PagerFragmentPresenter_ViewBinding {
    private TopicPagerPresenter target;

    public TopicPagerPresenter_ViewBinding(TopicPagerPresenter target, View source) {
        super(target, source);

        this.target = target;

        // The toggle container is untyped; only its label must be a TextView.
        target.laySortToggle = Utils.findRequiredView(source, R.id.lay_sort_toggle, "field 'laySortToggle'");
        target.tvSortToggle = Utils.findRequiredViewAsType(source, R.id.tv_sort_toggle, "field 'tvSortToggle'", TextView.class);
    }
}
