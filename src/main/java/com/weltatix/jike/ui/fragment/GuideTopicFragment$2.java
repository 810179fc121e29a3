/*
 * Orders topic rows in the guide list by passing the sorted adapter's two hooks on to
 * topic-specific methods: recency goes to TopicObject.isNewerThan and rank goes to getWeightOf.
 */
package com.weltatix.jike.ui.fragment;

import android.app.Activity;

import com.weltatix.jike.model.bean.BaseObject;
import com.weltatix.jike.model.bean.TopicObject;
import com.weltatix.jike.ui.adapter.SortedObjectAdapter;

class GuideTopicFragment$2 extends SortedObjectAdapter {
    final GuideTopicFragment fragment;

    GuideTopicFragment$2(GuideTopicFragment fragment, Activity activity, int layoutId) {
        super(activity, layoutId);
        this.fragment = fragment;
    }

    @Override
    public boolean isNewer(BaseObject object1, BaseObject object2) {
        // Both arguments are cast to TopicObject, so any other kind of object here throws
        // ClassCastException.
        return isNewerTopic((TopicObject) object1, (TopicObject) object2);
    }

    @Override
    public long compareRank(BaseObject object, BaseObject object1) {
        return getWeightOf((TopicObject) object, (TopicObject) object1);
    }

    public long getWeightOf(TopicObject topicObject, TopicObject topicObject1) {
        return 0;
    }

    public boolean isNewerTopic(TopicObject object, TopicObject object1) {
        return object.isNewerThan(object1);
    }
}
