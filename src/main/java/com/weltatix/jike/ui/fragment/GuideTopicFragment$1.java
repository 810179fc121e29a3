/*
 * A paged topic list view that keeps a reference to its fragment; GuideTopicFragment creates it in
 * setupViews, fills it through setData and places it in its container.
 */
package com.weltatix.jike.ui.fragment;

import android.content.Context;

import com.weltatix.jike.model.bean.TopicObject;
import com.weltatix.jike.view.PagedListView;

import java.util.List;

class GuideTopicFragment$1 extends PagedListView<TopicObject> {
    final GuideTopicFragment fragment;

    GuideTopicFragment$1(GuideTopicFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected rx.Observable<List<TopicObject>> getLoadMore() {
        return null;
    }
}
