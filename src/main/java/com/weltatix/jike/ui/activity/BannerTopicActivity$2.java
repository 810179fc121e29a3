/*
 * Sorted adapter for topic rows that ranks two topics by the difference of their rank times and
 * leaves the newness check to the topic itself.
 */
package com.weltatix.jike.ui.activity;

import android.app.Activity;

import com.weltatix.jike.model.bean.TopicObject;
import com.weltatix.jike.ui.adapter.SortedObjectAdapter;

class BannerTopicActivity$2
        extends SortedObjectAdapter<TopicObject>
{
    final BannerTopicActivity activity;

    BannerTopicActivity$2(BannerTopicActivity bannertopicactivity, Activity activity1, int i)
    {
        super(activity1, i);
        activity = bannertopicactivity;
    }

    @Override
    public long compareRank(TopicObject topicobject, TopicObject topicobject1)
    {
        // Equal topics rank as 0 whatever their times; otherwise the result is the second rank
        // time minus the first, so times 100 and 200 give 100, positive because the second is
        // later.
        if(topicobject.equals(topicobject1))
            return 0L;
        else
            return topicobject1.getTimeForRank().longValue() - topicobject.getTimeForRank().longValue();
    }

    @Override
    public boolean isNewer(TopicObject topicobject, TopicObject topicobject1)
    {
        return topicobject.isNewerThan(topicobject1);
    }
}
