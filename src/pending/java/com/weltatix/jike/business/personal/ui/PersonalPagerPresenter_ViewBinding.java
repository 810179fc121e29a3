/*
 * Binds PersonalPagerPresenter's indicator view, after the superclass has bound the pager
 * presenter's own views.
 */
package com.weltatix.jike.business.personal.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.presenter.PagerFragmentPresenter_ViewBinding;

public final class PersonalPagerPresenter_ViewBinding extends PagerFragmentPresenter_ViewBinding {
    private PersonalPagerPresenter target;

    public PersonalPagerPresenter_ViewBinding(PersonalPagerPresenter target, View source) {
        super(target, source);

        this.target = target;

        // Bound as a plain View, so any view class at the indicator id is accepted.
        target.indicator = Utils.findRequiredView(source, R.id.indicator, "field 'indicator'");
    }
}
