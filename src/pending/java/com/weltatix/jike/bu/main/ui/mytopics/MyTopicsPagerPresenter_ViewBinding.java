/*
 * Adds the indicator view to the pager presenter binding for MyTopicsPagerPresenter, after the
 * superclass constructor has bound the inherited fields.
 */
package com.weltatix.jike.bu.main.ui.mytopics;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.ui.presenter.PagerFragmentPresenter_ViewBinding;

public final class MyTopicsPagerPresenter_ViewBinding extends PagerFragmentPresenter_ViewBinding {
    private MyTopicsPagerPresenter target;

    public MyTopicsPagerPresenter_ViewBinding(MyTopicsPagerPresenter target, View view) {
        super(target, view);
        this.target = target;
        // Throws at bind time if the view has no child with this id.
        target.indicator = Utils.findRequiredView(view, 2131362166, "field 'indicator'");
    }
}
