/*
 * Adapts Butter Knife's ViewBinder interface for TopicPushSelectLayout: each bind call creates a
 * TopicPushSelectLayout_ViewBinding for the target and returns it as the Unbinder.
 */
package com.weltatix.jike.view.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TopicPushSelectLayout$$ViewBinder<T extends TopicPushSelectLayout> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new TopicPushSelectLayout_ViewBinding<>(target, finder, source);
    }
}
