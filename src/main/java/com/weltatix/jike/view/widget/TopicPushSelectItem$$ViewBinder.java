/*
 * Adapts Butter Knife's ViewBinder interface for TopicPushSelectItem: each bind call creates a
 * TopicPushSelectItem_ViewBinding for the target and returns it as the Unbinder.
 */
package com.weltatix.jike.view.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TopicPushSelectItem$$ViewBinder<T extends TopicPushSelectItem> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new TopicPushSelectItem_ViewBinding<>(target, finder, source);
    }
}
