/*
 * Paged list view for one banner's topics that loads each further page by asking the topic service
 * for the banner's topic ids, starting at the count the adapter already holds.
 */
package com.weltatix.jike.ui.activity;

import android.content.Context;

import com.weltatix.jike.model.bean.TopicObject;
import com.weltatix.jike.model.manager.TopicService;
import com.weltatix.jike.view.PagedListView;

import java.util.List;

import rx.Observable;

class BannerTopicActivity$1
        extends PagedListView<TopicObject>
{
    final BannerTopicActivity activity;

    BannerTopicActivity$1(BannerTopicActivity bannertopicactivity, Context context)
    {
        super(context);
        activity = bannertopicactivity;
    }

    @Override
    protected Observable<List<TopicObject>> getLoadMore()
    {
        // The offset is the number of items already loaded, so with 20 topics shown the next
        // request starts at 20; the activity's banner must be set before this runs.
        return TopicService.getInstance().fetchTopics(activity.banner.topicIds, getAdapter().getDataCount());
    }
}
