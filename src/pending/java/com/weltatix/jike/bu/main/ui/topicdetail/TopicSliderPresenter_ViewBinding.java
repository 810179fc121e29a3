/*
 * Binds TopicSliderPresenter to a view holding a SlideBarLayout, a tab view and an
 * InterceptFrameLayout container, then releases them in unbind. The constructor needs every id
 * present in the given view, and unbind can run only once.
 */
package com.weltatix.jike.bu.main.ui.topicdetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.bu.main.ui.topicdetail.widget.InterceptFrameLayout;

import io.belvinor.android.widget.slide.SlideBarLayout;

public final class TopicSliderPresenter_ViewBinding implements Unbinder {
    private TopicSliderPresenter target;

    public TopicSliderPresenter_ViewBinding(TopicSliderPresenter target, View view) {
        this.target = target;
        target.laySlideBar = Utils.findRequiredViewAsType(view, 2131362680, "field 'laySlideBar'", SlideBarLayout.class);
        target.layTab = Utils.findRequiredView(view, 2131362553, "field 'layTab'");
        target.layViewPagerContainer = Utils.findRequiredViewAsType(view, 2131362697, "field 'layViewPagerContainer'", InterceptFrameLayout.class);
    }

    @Override
    public void unbind() {
        // The null check turns a double unbind into an IllegalStateException rather than a silent
        // no-op.
        TopicSliderPresenter target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.laySlideBar = null;
        target.layTab = null;
        target.layViewPagerContainer = null;
    }
}
