/*
 * Shows the guide's topic list. It requests topics for the chosen ids plus a fixed set of hot ids,
 * then places them in a paged list with a header row inside the hot container. setTopicIds must be
 * called before setupViews, which issues the request once; the reply arrives through
 * onHotTopicsLoaded, which reorders it before setting the data.
 */
package com.weltatix.jike.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.weltatix.jike.R;
import com.weltatix.jike.model.manager.TopicService;
import com.weltatix.jike.model.bean.TopicObject;
import com.weltatix.jike.ui.fragment.base.BaseFragment;
import com.weltatix.jike.view.holder.TopicViewHolder;

import java.util.LinkedList;
import java.util.List;

public class GuideTopicFragment extends BaseFragment {

    @Bind(R.id.container_hot)
    ViewGroup mContainerHot;

    /**
     * Replaces the ids with the given ones followed by the three hot ids, so [a, b] gives [a, b,
     * hot1, hot2, hot3], and an id found in both lists is kept twice.
     */
    public void setTopicIds(List<String> ids) {
        topicIds.clear();
        topicIds.addAll(ids);
        if (topicIds != null) {
            topicIds.addAll(hotTopicIds);
        }
    }

    private List<String> topicIds = new LinkedList<>();
    /**
     * Static, so every instance shares it; sortHotTopicsFirst also reads it to pick out these
     * topics.
     */
    private static List<String> hotTopicIds = new LinkedList<>();

    static {
        hotTopicIds.add("5520fb02e4b0d592785f250c");
        hotTopicIds.add("553870e8e4b0cafb0a1bef68");
        hotTopicIds.add("557ed045e4b0a573eb66b751");
    }

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_guide_topic, null);
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        listView = new GuideTopicFragment$1(this, getActivity());
        listAdapter = new GuideTopicFragment$2(this, getActivity(), R.layout.list_item_guide_topic);

        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_guide_topic, null);
        listAdapter.addHeader(new TopicViewHolder(headerView));
        listView.setAdapter(listAdapter);
        // Asks for every id from index 0 to the list size; on failure only the stack trace is
        // printed and no data is set.
        TopicService.getInstance().getTopics(topicIds, 0, topicIds.size()).subscribe(topics -> onHotTopicsLoaded(topics), Throwable::printStackTrace);
        mContainerHot.addView(listView);
    }

    final void onHotTopicsLoaded(List list) {
        listView.setData(sortHotTopicsFirst(list));
    }

    /**
     * Moves topics whose id is in hotTopicIds to the end and keeps input order within each group,
     * so [A, H, B] gives [A, B, H].
     */
    private List<TopicObject> sortHotTopicsFirst(List<TopicObject> topicList) {
        List<TopicObject> result = new LinkedList<>();
        List<TopicObject> hotTopics = new LinkedList<>();
        for (TopicObject topic : topicList) {
            boolean isHot = false;
            for (String hotTopicId : hotTopicIds) {
                if (hotTopicId.equals(topic.getObjectId())) {
                    isHot = true;
                    hotTopics.add(topic);
                    break;
                }
            }

            if (!isHot) {
                result.add(topic);
            }
        }
        result.addAll(hotTopics);
        return result;
    }
}
