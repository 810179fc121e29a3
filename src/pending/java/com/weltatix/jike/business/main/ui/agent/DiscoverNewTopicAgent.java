/*
 * Section agent that wraps one DiscoverTopicListPresenter for new topics. onCreate builds it,
 * refresh loads, onStop saves the topics and onDestroy destroys the presenter, so onCreate must
 * come before the others.
 */
package com.weltatix.jike.business.main.ui.agent;

import android.support.annotation.Keep;

import com.weltatix.jike.business.main.ui.DiscoverTopicListPresenter;
import com.weltatix.jike.business.main.ui.agent.base.AgentHost;
import com.weltatix.jike.business.main.ui.agent.base.BaseAgent;
import com.weltatix.jike.net.api.TopicApi;
import com.weltatix.jike.net.api.TopicQuery;
import com.weltatix.jike.data.discover.SectionBean;

@Keep
public class DiscoverNewTopicAgent extends BaseAgent {
    private DiscoverTopicListPresenter mTopicsPresenter;

    public DiscoverNewTopicAgent(AgentHost parent, SectionBean data) {
        super(parent, data);
    }

    @Override
    public void onCreate() {
        // The presenter caches under home_section_new_topics and, for each page number it passes
        // to the loader, queries TopicApi for the NEW_TOPIC type at that page.
        mTopicsPresenter = new DiscoverTopicListPresenter.Builder(host.getActivity(), getRootView())
                .setCacheKey("home_section_new_topics")
                .setPageLoader(page -> TopicApi.listTopics(TopicQuery.create()
                        .setPage(page)
                        .setType("NEW_TOPIC")
                        .build()))
                .setTrackingCode("HOME_MORE_NEW_TOPIC_ENTRY")
                .setCompact(true)
                .build();
        // The second argument is passed as true unconditionally, whereas the editor section
        // derives it from its counts.
        mTopicsPresenter.setTitle("新鲜推荐", true);
    }

    @Override
    public void onStop() {
        mTopicsPresenter.saveTopics();
    }

    @Override
    public void onDestroy() {
        mTopicsPresenter.destroy();
    }

    @Override
    public void refresh() {
        mTopicsPresenter.loadTopics();
    }
}
