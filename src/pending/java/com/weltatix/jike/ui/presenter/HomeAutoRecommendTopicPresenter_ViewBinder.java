/*
 * Returns a HomeAutoRecommendTopicPresenter_ViewBinding made from the given target, finder and
 * source.
 */
package com.weltatix.jike.ui.presenter;

import butterknife.Unbinder;

public final class HomeAutoRecommendTopicPresenter_ViewBinder implements butterknife.a.d_2<HomeAutoRecommendTopicPresenter> {
    @Override
    public Unbinder bind(butterknife.a.a_2 finder, HomeAutoRecommendTopicPresenter target, Object source) {
        return new HomeAutoRecommendTopicPresenter_ViewBinding<>(target, finder, source);
    }
}
