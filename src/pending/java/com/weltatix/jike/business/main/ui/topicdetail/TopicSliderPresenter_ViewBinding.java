/*
 * Binds the slide bar, tab strip and view pager container of a TopicSliderPresenter from a source
 * view, and nulls all three in unbind, which throws if called twice.
 */
package com.weltatix.jike.business.main.ui.topicdetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.main.ui.topicdetail.widget.InterceptFrameLayout;
import com.weltatix.jike.business.main.ui.topicdetail.widget.slider.SlideBarLayout;

public final class TopicSliderPresenter_ViewBinding implements Unbinder {
    private TopicSliderPresenter target;

    public TopicSliderPresenter_ViewBinding(TopicSliderPresenter target, View source) {
        this.target = target;

        // The two typed lookups fail if the layout declares a different class for these ids, while
        // the tab is taken as any View.
        target.laySlideBar = Utils.findRequiredViewAsType(source, R.id.lay_slide_bar, "field 'laySlideBar'", SlideBarLayout.class);
        target.layTab = Utils.findRequiredView(source, R.id.lay_tab, "field 'layTab'");
        target.layViewPagerContainer = Utils.findRequiredViewAsType(source, R.id.lay_view_pager_container, "field 'layViewPagerContainer'", InterceptFrameLayout.class);
    }

    @Override
    public void unbind() {
        TopicSliderPresenter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.laySlideBar = null;
        target.layTab = null;
        // This is the last field cleared; after it, no view reference remains on the presenter.
        target.layViewPagerContainer = null;
    }
}
