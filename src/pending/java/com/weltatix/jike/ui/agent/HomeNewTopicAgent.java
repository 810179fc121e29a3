/*
 * Home-screen agent for newly created topics that hands everything to one compact
 * HomeTopicListPresenter. The presenter is built in onCreate with a cache key, the paging loader
 * fetchNewTopics and an entry ref. The agent's callbacks map onto it one to one: refresh loads,
 * onStop saves and onDestroy detaches. onCreate must run before the others, since they all use the
 * presenter field.
 */
package com.weltatix.jike.ui.agent;

import com.weltatix.jike.R;
import com.weltatix.jike.lib.api.ApiHost;
import com.weltatix.jike.model.api.TopicApi;
import com.weltatix.jike.model.bean.SectionBean;
import com.weltatix.jike.model.bean.option.TopicOptionBean;
import com.weltatix.jike.ui.agent.base.Agent;
import com.weltatix.jike.ui.agent.base.AgentHost;
import com.weltatix.jike.ui.presenter.HomeTopicListPresenter;
import com.weltatix.jike.ui.presenter.HomeTopicListPresenterBuilder;

/**
 * home - new topic
 */
public class HomeNewTopicAgent extends Agent {

    private HomeTopicListPresenter topicPresenter;

    public HomeNewTopicAgent(AgentHost host, SectionBean section) {
        super(host, section);
    }

    @Override
    public void onCreate() {
        topicPresenter = new HomeTopicListPresenterBuilder(host.activity(), getRootView())
                .setCacheKey("home_section_new_topics")
                .setLoader(HomeNewTopicAgent::fetchNewTopics)
                .setEntryRef("HOME_MORE_NEW_TOPIC_ENTRY")
                .setCompact(true)
                .build();
        // Built from the API path, for example "v1" gives
        // "/v1/users/topics/list?ref=NEW_TOPIC_MORE".
        topicPresenter.setCategoryId(String.format("/%s/users/topics/list?ref=NEW_TOPIC_MORE", ApiHost.getApiPath()));
        // The title comes from a string resource, and the flag is always true for this section.
        topicPresenter.setTitle(host.activity().getString(R.string.home_section_new_topics), true);
    }

    @Override
    public void onStop() {
        topicPresenter.saveTopics();
    }

    @Override
    public void onDestroy() {
        topicPresenter.onDetach();
    }

    @Override
    public void refresh() {
        topicPresenter.loadTopics();
    }

    //region action

    static rx.Observable fetchNewTopics(Integer skip) {
        TopicOptionBean option = TopicOptionBean.createBuilder()
                .skip(skip)
                .ref("NEW_TOPIC")
                .build();
        return TopicApi.getTopics(option);
    }
    //endregion

}
